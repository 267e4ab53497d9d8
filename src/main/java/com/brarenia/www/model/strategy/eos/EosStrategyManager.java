/*
 * Strategy for the EOS coin, built on XrpAccountStrategyManager. It resolves a wallet's EOS coin
 * entry through CoinModel. It forwards address checks, key derivation, payment building and
 * account resource actions (RAM, bandwidth staking, account creation) to XrpModel. Each forwarding
 * method returns nothing and passes its callback straight through, so results reach the caller
 * only through that callback.
 */
package com.brarenia.www.model.strategy.eos;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class EosStrategyManager extends XrpAccountStrategyManager implements
        XrpStrategy {

    private static final String TAG = EosStrategyManager.class.getSimpleName();

    @Inject
    public EosStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.EOS;
    }

    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        // Looks up the EOS coin by fixed type rather than through getCoinType(), so subclasses
        // such as Eos20StrategyManager resolve to this same EOS entry; a null coin would throw on
        // getId() below.
        Coin coin = getCoinModel().getCoinRawByType(CoinType.EOS);
        // Look up the stored EOS wallet entry; fall back to an empty one
        CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(
                wallet.getId(),
                coin.getId());
        // The fallback is built in memory only and not saved here, holding the wallet and coin
        // ids, "0" for both string values, 0L and -1L, and null for the rest; each miss creates a
        // new object.
        return coinWallet == null ? new CoinWallet(null, "0", "0", wallet.getId(), coin.getId(), 0L, -1L, null, null, null, null, null, null) : coinWallet;
    }

    @Override
    public CoinWallet getAddressCoinWallet(Wallet wallet) {
        // Delegates to getCoinWallet, so both lookups return the same entry for a given wallet.
        return getCoinWallet(wallet);
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // The check itself is done by XrpModel; this method returns nothing and the answer is
        // delivered only through callback.
        getXrpModel().isEosAddress(address, callback);
    }

    /**
     * Derives the key pair from an existing private key; the seed-hex variant below does the same
     * from a seed.
     */
    public void getEosPubPrivFromPrivKey(String privKey, JsWrapperHelper.Callback callback) {
        getXrpModel().getEosPubPrivFromPrivKey(privKey, callback);
    }

    public void getEosPubPrivFromSeedHex(String seedHex, JsWrapperHelper.Callback callback) {
        getXrpModel().getEosPubPrivFromSeedHex(seedHex, callback);
    }

    /**
     * Every argument is passed unchanged and in the same order, so any formatting of amount,
     * interest or memo is left to XrpModel.
     */
    public void buildEosPaymentTxWithPrivKey(String privKey, String from, String to, String amount, String interest, String memo, JsWrapperHelper.Callback callback) {
        getXrpModel().buildEosPaymentTxWithPrivKey(privKey, from, to, amount, interest, memo, callback);
    }

    /**
     * Both quantity and bytes are forwarded without validation; this class does not choose between
     * them.
     */
    public void buyRam(String payer, String receiver, String quantity, long bytes, JsWrapperHelper.Callback callback) {
        getXrpModel().buyRam(payer, receiver, quantity, bytes, callback);
    }

    public void sellRam(String account, String quantity, long bytes, JsWrapperHelper.Callback callback) {
        getXrpModel().sellRam(account, quantity, bytes, callback);
    }

    /**
     * Staking takes separate net and CPU quantities as strings; only stakeBW carries the extra
     * transfer argument, unstakeBW does not.
     */
    public void stakeBW(String from, String receiver, String netQuantity, String cpuQuantity, String transfer, JsWrapperHelper.Callback callback) {
        getXrpModel().stakeBW(from, receiver, netQuantity, cpuQuantity, transfer, callback);
    }

    public void unstakeBW(String from, String receiver, String netQuantity, String cpuQuantity, JsWrapperHelper.Callback callback) {
        getXrpModel().unstakeBW(from, receiver, netQuantity, cpuQuantity, callback);
    }

    /**
     * Account creation forwards the creator, both keys, RAM bytes and the two stake amounts to
     * XrpModel in a single call.
     */
    public void createAccount(String creator, String newAccount, String ownerKey, String activeKey, long ramBytes, String stakeNet, String stakeCpu, JsWrapperHelper.Callback callback) {
        getXrpModel().createAccount(creator, newAccount, ownerKey, activeKey, ramBytes, stakeNet, stakeCpu, callback);
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String from, String to, String tag, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String from, long destinationTag, long lastLedgerSequence, String amount, long index, long address, long drops, String passphrase, int cost, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String from, String destinationTag, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKey, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long account_index, JsWrapperHelper.Callback callback) {

    }
}
