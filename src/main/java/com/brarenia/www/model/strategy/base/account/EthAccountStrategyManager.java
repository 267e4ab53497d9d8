/*
 * Base manager for ETH-style account coins. It hands address validation and key derivation to an
 * EthModel and builds CoinWallet views from the stored ETH wallet. getCoinWallet reuses a
 * persisted coin wallet when one exists and overlays the ETH wallet's key and address on it.
 * getAddressCoinWallet always builds a fresh one. Both fall back to balance "0" and a null key and
 * address when no ETH wallet is stored.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.base.utils.WrapperUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

public abstract class EthAccountStrategyManager extends AccountStrategyManager implements EthAccountCoinStrategy {

    final private static String TAG = EthAccountStrategyManager.class.getSimpleName();
    /**
     * Source of ETH wallets, transactions and address operations; fixed at construction.
     */
    private final EthModel mEthModel;

    public EthAccountStrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel);
        mEthModel = ethModel;
    }

    public EthModel getEthModel() {
        return mEthModel;
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getEthModel().validateEthAddress(address, callback);
    }

    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {
        // Same shape as the parent's method, but getCoinWallet here is the ETH version below, so
        // the address comes from the stored ETH wallet.
        if (this.getCoinWallet(wallet) != null && callback != null) {
            callback.call(TAG, new JsResult(0, new String[]{getCoinWallet(wallet).getPubAddress()}, "success"));
        }
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        getEthModel().getPubAddrFromPrivate(privkey, callback);
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long addrIndex, JsWrapperHelper.Callback callback) {
        getEthModel().seedHexToPubAddr(seedHex, addrIndex, callback);
    }

    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        Coin coin = getCoin();
        // Returns null when no coin is available, before any wallet lookup.
        if (coin == null) return null;
        String pubKey = null;
        String address = null;
        // These defaults stand when no ETH wallet is stored: null key and address, and balance
        // "0".
        String balance = "0";
        EthWallet ethWallet = getEthModel().getEthWalletRawByWalletId(wallet.getId());
        if (ethWallet != null) {
            pubKey = ethWallet.getPublicKey();
            address = ethWallet.getAddress();
            // The balance is the stored getWei value turned into a decimal string, so 25 becomes
            // "25".
            balance = String.valueOf(ethWallet.getWei());
        }
        // A persisted coin wallet for this wallet and coin takes precedence over building a new
        // one.
        CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), getCoin().getId());
        if (coinWallet == null) {
            // Without a persisted row, a new view is built with a null id, the ETH balance, "0" in
            // the following amount field, the numbers 0 and -1, and the ETH key and address.
            coinWallet = new CoinWallet(null,
                    balance,
                    "0",
                    wallet.getId(),
                    coin.getId(),
                    Long.valueOf(0L),
                    Long.valueOf(-1L),
                    null,
                    null,
                    null,
                    null,
                    pubKey,
                    address);
        } else {
            // An existing row keeps its own balance; only the key and address are overwritten, and
            // both become null when no ETH wallet is stored.
            coinWallet.setPublicKey(pubKey);
            coinWallet.setPubAddress(address);
        }
        return coinWallet;
    }

    @Override
    public CoinType getAddressCoinType() {
        return CoinType.ETH;
    }

    @Override
    public String getAddressCoinSymbol() {
        return CoinType.ETH.getSymbol();
    }

    @Override
    public CoinWallet getAddressCoinWallet(Wallet wallet) {
        // Keyed to getAddressCoin instead of getCoin, and it never reads a persisted coin wallet,
        // so the balance always comes from the ETH wallet.
        Coin coin = getAddressCoin();
        if (coin == null) return null;
        String pubKey = null;
        String address = null;
        String balance = "0";
        EthWallet ethWallet = getEthModel().getEthWalletRawByWalletId(wallet.getId());
        if (ethWallet != null) {
            pubKey = ethWallet.getPublicKey();
            address = ethWallet.getAddress();
            balance = String.valueOf(ethWallet.getWei());
        }
        return new CoinWallet(null,
                balance,
                "0",
                wallet.getId(),
                coin.getId(),
                Long.valueOf(0L),
                Long.valueOf(-1L),
                null,
                null,
                null,
                null,
                pubKey,
                address);
    }

    @Override
    public Long getGasLimit(boolean isToken) {
        // A fixed 25600 is returned for both native and token transfers; isToken does not change
        // it.
        return Long.valueOf(25600L);
    }


    @Override
    public TxRecordItem getTxItemByWalletIdAndTxHash(Long walletId, String txHash) {
        ETHTransaction ethTransaction = getEthModel().getETHTransactionRawByWalletIdAndTxHash(walletId,
                txHash);
        if (ethTransaction == null) return null;
        // Attaching the app's DAO session lets the raw entity resolve its related coin through
        // getCoin before wrapping.
        ethTransaction.__setDaoSession(getApp().getDaoSession());
        return WrapperUtils.wrapEthTxRecord(ethTransaction, ethTransaction.getCoin());
    }

    @Override
    public String getFormatFeeTime(long feeTime) {
        // Seconds are scaled by 1000 to milliseconds, so 15 is formatted as 15000.
        return getApp().formatTime(feeTime * 1000L);
    }

    @Override
    public String getCoinFeeTimeUnit() {
        return getApp().getString(R.string.hint_time_second);
    }
}
