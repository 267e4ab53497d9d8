/*
 * BCH strategy that reuses the BTC manager but reports BCH as its coin type and sends transaction
 * building, address checks and signing to the BCH calls on the BTC model. Its coin wallet is built
 * from the wallet's BTC fields, so BCH shares BTC's keys and addresses, and BTC is also what it
 * reports as its address coin type.
 */
package com.brarenia.www.model.strategy.bch;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class BchStrategyManager extends BtcStrategyManager implements BchStrategy {

    /**
     * Filled by field injection after the constructor runs; the build and address methods below
     * use this field, while getSignatureWithSeedHex goes through getBtcModel.
     */
    @Inject
    BtcModel mBtcModel;

    @Inject
    public BchStrategyManager(CoinModel coinModel, AppModel appModel, BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        Coin coin = getCoin();
        // Without a coin record there is no coin id to key on, so no coin wallet is returned.
        if (coin == null) {
            return null;
        }
        CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), getCoin().getId());
        String lastAddress = wallet.getLastAddress();
        Long lastAddressIndex = wallet.getLastAddressIndex();
        String extentedPublicKey = wallet.getExtentedPublicKey();
        String lastChangeAddress = wallet.getLastChangeAddress();
        Long changeAddressIndex = wallet.getLastChangeAddressIndex();
        String changePublicKey = wallet.getInternalPublicKey();
        // A new coin wallet gets a null id, so it is not stored yet, and it takes the balance and
        // unconfirmed amounts as strings; an existing one keeps its balances and only has its keys
        // and addresses refreshed.
        if (coinWallet == null) {
            coinWallet = new CoinWallet(null, String.valueOf(wallet.getBalance()), String.valueOf(wallet.getUnconfirm()), wallet.getId(),
                    coin.getId(), lastAddressIndex, changeAddressIndex, lastAddress, lastChangeAddress, extentedPublicKey,
                    changePublicKey, wallet.getBtcPublicKey(), lastAddress);
        } else {
            coinWallet.setLastAddress(lastAddress);
            coinWallet.setLastAddressIndex(lastAddressIndex);
            coinWallet.setExtentedPublicKey(extentedPublicKey);
            coinWallet.setLastChangeAddress(lastChangeAddress);
            coinWallet.setLastChangeAddressIndex(changeAddressIndex);
            coinWallet.setChangePublicKey(changePublicKey);
            coinWallet.setPublicKey(wallet.getBtcPublicKey());
            // In both branches the pub address is set to the last receive address.
            coinWallet.setPubAddress(lastAddress);
        }
        return coinWallet;
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BCH;
    }

    @Override
    public CoinType getAddressCoinType() {
        return CoinType.BTC;
    }

    @Override
    public String getAddressCoinSymbol() {
        return CoinType.BTC.getSymbol();
    }

    @Override
    public String getCoinFeeTimeUnit() {
        // Fee time is shown in minutes, using the app's localized string.
        return getApp().getString(R.string.hint_time_minutes);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String currency, String toAddress, String amount, JsWrapperHelper.Callback jsCallback) {
        mBtcModel.buildBchTransaction(seedHex, currency, toAddress, jsCallback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String toAddress, String amount, JsWrapperHelper.Callback jsCallback) {
        mBtcModel.buildBchTxWithPrivateKey(privateKey, toAddress, jsCallback);
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback jsCallback) {
        mBtcModel.isBchAddress(address, jsCallback);
    }

    @Override
    public void getSignatureWithSeedHex(String seedHex, String xpubkey, int addressIndex, String address, int inputIndex, String sigHash, JsWrapperHelper.Callback jsCallback) {
        getBtcModel().getBchSignatureWithSeedHex(seedHex, xpubkey, inputIndex, sigHash, jsCallback);
    }
}
