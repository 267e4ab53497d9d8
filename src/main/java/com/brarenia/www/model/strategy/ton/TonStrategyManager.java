/*
 * TON strategy on top of the shared account strategy base. It fixes the coin type to TON and finds
 * a wallet's TON CoinWallet record, falling back to a zero-balance record built in memory. Address
 * checks, mnemonic-to-address derivation, and both coin and token payment building are passed to
 * XrpModel, which answers through JsWrapperHelper callbacks. The seed-hex and private-key
 * overrides have empty bodies and never call their callback. TON addresses and transfers are
 * instead offered by the mnemonic-based methods at the end. Ton20StrategyManager extends this
 * class for TON tokens.
 */
package com.brarenia.www.model.strategy.ton;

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

public class TonStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {
    private final static String TAG = TonStrategyManager.class.getSimpleName();

    @Inject
    public TonStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.TON;
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKey, JsWrapperHelper.Callback
            callback) {
        // do nothing
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long pathIndex, JsWrapperHelper
            .Callback callback) {
        //TON not need
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddr, long nonce, long sequenceN,
                                        String changeAddr,
                                        long amountDrop, long feeDrop, long lastLedgerSeq,
                                        String memo, int pathIndex,
                                        JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddr, String amountDrop,
                                        String memo,
                                        AccountTxOperationType operationType,
                                        JsWrapperHelper.Callback callback) {
        //TON not need
    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddr, String drop,
                                           AccountTxOperationType operationType, JsWrapperHelper
                                                   .Callback callback) {
        //TON not need
    }

    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        // The lookup always uses the TON coin row, even when called on Ton20StrategyManager, so
        // tokens resolve to the base coin's wallet record. A null wallet, or a null row from
        // getCoinRawByType, throws on the id calls.
        Coin xrp = getCoinModel().getCoinRawByType(CoinType.TON);
        CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId
                (), xrp.getId());
        // When no record exists, a new CoinWallet is returned, holding "0" in both string fields,
        // the wallet's id and the id from getCoin(). It is not stored by this method, so callers
        // always get a non-null result.
        if (coinWallet == null) {
            coinWallet = new CoinWallet(null, "0", "0",
                    wallet.getId(),
                    getCoin().getId(),
                    0L,
                    -1L,
                    null,
                    null
                    , null
                    , null,
                    null
                    , null);
        }
        return coinWallet;
    }

    @Override
    public CoinWallet getAddressCoinWallet(Wallet wallet) {
        // TON keeps no separate address-level record, so this returns exactly what getCoinWallet
        // returns.
        return getCoinWallet(wallet);
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getXrpModel().isTonAddress(address, callback);
    }

    public void getTonAddressFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
        getXrpModel().getTonPubAddrFromMnemonic(mnemonic, callback);
    }

    public void buildTonPaymentTxWithMnemonic(String mnemonic, String toAddress, String amount, long seqNo, String memo, JsWrapperHelper.Callback callback) {
        getXrpModel().buildTonPaymentTxWithMnemonic(mnemonic, toAddress, amount, seqNo, memo, callback);
    }

    /**
     * Besides the amount, a token transfer needs the jetton master address and the token's decimal
     * count. The memo, seqNo and queryId are passed to XrpModel unchanged.
     */
    public void buildTonTokenPaymentTxWithMnemonic(String mnemonic, String toAddress, String jettonMaster, String amount, int decimal, String memo, long seqNo, String queryId, JsWrapperHelper.Callback callback) {
        getXrpModel().buildTonTokenPaymentTxWithMnemonic(mnemonic, toAddress, jettonMaster, amount, decimal, memo, seqNo, queryId, callback);
    }
}
