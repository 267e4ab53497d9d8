/*
 * Strategy for the BTC coin type on the UTXO base: it maps a Wallet to CoinWallet records and
 * passes address derivation, validation, transaction building and signing to an injected BtcModel.
 * Results come back through the JsWrapperHelper callback given to each call, not as return values.
 * These methods read the field-injected mBtcModel, which is filled after construction, so they
 * must not be called before injection finishes.
 */
package com.brarenia.www.model.strategy.btc;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class BtcStrategyManager extends UtxoStrategyManager implements BtcStrategy {

    /**
     * Set by field injection after the constructor returns and null until then. A subclass that
     * declares its own mBtcModel hides this field, but the methods here still read this one.
     */
    @Inject
    BtcModel mBtcModel;

    @Inject
    public BtcStrategyManager(CoinModel coinModel, AppModel appModel, BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BTC;
    }

    /**
     * Returns null when getCoin() finds no coin record. Otherwise it copies the wallet's balance
     * and unconfirmed amount as strings through String.valueOf, plus its address indices,
     * addresses and keys. The first argument is null, and the last one repeats getLastAddress().
     */
    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        Coin coin = getCoin();
        if (null == coin) {
            return null;
        }

        return new CoinWallet(
                null,
                String.valueOf(wallet.getBalance()),
                String.valueOf(wallet.getUnconfirm()),
                wallet.getId(),
                coin.getId(),
                wallet.getLastAddressIndex(),
                wallet.getLastChangeAddressIndex(),
                wallet.getLastAddress(),
                wallet.getLastChangeAddress(),
                wallet.getExtentedPublicKey(),
                wallet.getInternalPublicKey(),
                wallet.getBtcPublicKey(),
                wallet.getLastAddress()
        );
    }

    /**
     * Same mapping as getCoinWallet but keyed to the id from getAddressCoin(), so one wallet can
     * give two records that differ only in the coin id.
     */
    @Override
    public CoinWallet getAddressCoinWallet(Wallet wallet) {
        Coin addressCoin = getAddressCoin();
        if (null == addressCoin) {
            return null;
        }

        return new CoinWallet(
                null,
                String.valueOf(wallet.getBalance()),
                String.valueOf(wallet.getUnconfirm()),
                wallet.getId(),
                addressCoin.getId(),
                wallet.getLastAddressIndex(),
                wallet.getLastChangeAddressIndex(),
                wallet.getLastAddress(),
                wallet.getLastChangeAddress(),
                wallet.getExtentedPublicKey(),
                wallet.getInternalPublicKey(),
                wallet.getBtcPublicKey(),
                wallet.getLastAddress()
        );
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        mBtcModel.validateAddress(address, callback);
    }

    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {
        // Mnemonic wallets derive their address from the BTC public key; other wallets take index
        // 0 of the extended public key.
        if (getApp().isMnemonicWallet(wallet)) {
            getAddrFromPubKey(wallet.getBtcPublicKey(), callback);
        } else {
            getAddrFromXpubkey(wallet.getExtentedPublicKey(), 0, callback);
        }
    }

    @Override
    public void getAddrFromPubKey(String publicKey, JsWrapperHelper.Callback callback) {
        mBtcModel.getBitcoinAddressFromPublicKey(publicKey, callback);
    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mBtcModel.getBitcoinAddressByMasterXPublicKey(xpubkey, index, callback);
    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long start, long end, JsWrapperHelper.Callback callback) {
        mBtcModel.getBitcoinContinuousAddressByMasterXPublicKey(xpubkey, start, end, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        mBtcModel.getPublicKeyAndArressFromPrivateKey(privateKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String password, JsWrapperHelper.Callback callback) {
        mBtcModel.getBitcoinXPublicKeysAndAddr(seedHex, password, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String toAddress, String amount, String options, JsWrapperHelper.Callback callback) {
        mBtcModel.buildTransaction(seedHex, toAddress, amount, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String toAddress, String amount, JsWrapperHelper.Callback callback) {
        mBtcModel.buildTransactionWithOnePrivateKey(privateKey, toAddress, callback);
    }

    /**
     * Reorders the arguments for the model call, which takes addressIndex before rawTx.
     */
    @Override
    public void getSignatureWithSeedHex(String seedHex, String rawTx, int addressIndex, String address,int intChangeIndex, String publicKey, JsWrapperHelper.Callback callback) {
        mBtcModel.getSignatureWithSeedHex(seedHex, addressIndex, rawTx, address, callback);
    }

    /**
     * Takes its arguments in the model's own order, addressIndex before rawTx, and passes them
     * straight through.
     */
    public void getSignatureWithSeedHexForCa(String seedHex, int addressIndex, String rawTx, String address, JsWrapperHelper.Callback callback) {
        mBtcModel.getSignatureWithSeedHexForCa(seedHex, addressIndex, rawTx, address, callback);
    }

    @Override
    public String getCoinFeeTimeUnit() {
        // The fee time unit is the localized hours hint string from the app resources.
        return getApp().getString(R.string.hint_time_hours);
    }
}
