/*
 * Handles ZKS coins, whose accounts are backed by the wallet's ETH account. Wallet data and
 * address checks come from EthModel, while zkSync transfers and withdrawals are built through the
 * XrpModel held by the base class. EthModel arrives by field injection after construction, so any
 * method that uses mEthModel needs the Dagger factory or members injector to have run first.
 */
package com.brarenia.www.model.strategy.zks;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

/**
 * @Description: 底层账号策略管理类
 * <p>
 */

public class ZksStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

    private static final String TAG = "ZksStrategyManager";

    @Inject
    EthModel mEthModel;

    @Inject
    public ZksStrategyManager(CoinModel coinModel,
                              AppModel appModel,
                              XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ZKS;
    }

    // Public key, address and balance are taken from the wallet's ETH account
    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        // Returns null when no coin is set; otherwise it merges the ETH account data into this
        // coin's CoinWallet. The wallet must be non-null because its id is read right away.
        Coin coin = getCoin();
        if (coin == null) {
            return null;
        }

        // With no ETH wallet, the key and address stay null and the balance stays "0".
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
        String pubkey = null;
        String pubAddress = null;
        String balance = "0";
        if (ethWallet != null) {
            pubkey = ethWallet.getPublicKey();
            pubAddress = ethWallet.getAddress();
            // The balance is the ETH wallet's wei value turned into text.
            balance = String.valueOf(ethWallet.getWei());
        }

        // Looks for an existing record for this wallet and coin pair.
        CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), getCoin().getId());
        if (coinWallet == null) {
            // With no record, a new CoinWallet is built that carries the ETH balance, public key
            // and address; this method does not save it.
            coinWallet = new CoinWallet(null, balance, "0", wallet.getId(), coin.getId(), 0l, -1l, null, null, null, null, pubkey, pubAddress);
        } else {
            // With a record, only the public key and address are overwritten from the ETH wallet,
            // and the stored balance is kept, so the ETH balance read above is used only for new
            // records. A missing ETH wallet overwrites both with null.
            coinWallet.setPublicKey(pubkey);
            coinWallet.setPubAddress(pubAddress);
        }

        return coinWallet;
    }

    @Override
    public CoinWallet getAddressCoinWallet(Wallet wallet) {
        // Same result as getCoinWallet, so the address view and the full view agree.
        return getCoinWallet(wallet);
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // ZKS addresses are validated as ETH addresses by EthModel, so this needs mEthModel to be
        // injected.
        mEthModel.validateEthAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKeyHex, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String fromAddress, long nonce, long version, String toAddress, long amount, long amountLow, long gasPrice, String fromPubkey, int decimal, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String fromAddress, String fromPrivKey, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxByPrivateKey(String fromPrivKey, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {

    }

    /**
     * Builds a zkSync transfer for the given token through XrpModel; all arguments pass through
     * unchanged and the result arrives via the callback.
     */
    public void buildZksyncTransfer(String privKeyHex, String fromAddress, String amount, String token, JsWrapperHelper.Callback callback) {
        getXrpModel().buildZksyncTransfer(privKeyHex, fromAddress, amount, token, callback);
    }

    /**
     * Same as buildZksyncTransfer but calls XrpModel's withdraw routine.
     */
    public void buildZksyncWithdraw(String privKeyHex, String fromAddress, String amount, String token, JsWrapperHelper.Callback callback) {
        getXrpModel().buildZksyncWithdraw(privKeyHex, fromAddress, amount, token, callback);
    }
}
