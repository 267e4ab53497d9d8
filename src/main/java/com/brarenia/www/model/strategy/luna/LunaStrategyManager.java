/*
 * Handles the LUNA coin on top of the XRP-style account strategy base. Chain work goes to
 * XrpModel, and results come back through a JsWrapperHelper callback instead of return values.
 * Address checks, mnemonic key derivation and LUNA transfer building each map to one XrpModel
 * call. Coin wallet lookups always target the LUNA coin row, so subclasses such as the CW20
 * manager get the LUNA coin wallet as well.
 */
package com.brarenia.www.model.strategy.luna;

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

public class LunaStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

    private static final String TAG = LunaStrategyManager.class.getSimpleName();

    @Inject
    public LunaStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.LUNA;
    }

    /**
     * Looks up the LUNA coin row by type, then the coin wallet matching this wallet's id and that
     * coin's id. When no such wallet exists, the method returns a new CoinWallet with "0" for both
     * string values and this wallet's id, so callers never receive null. If no LUNA coin row
     * exists, lunaCoin.getId() throws NullPointerException.
     */
    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        Coin lunaCoin = getCoinModel().getCoinRawByType(CoinType.LUNA);
        CoinWallet lunaCoinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), lunaCoin.getId());
        return lunaCoinWallet != null ? lunaCoinWallet :
                new CoinWallet(null, "0", "0", wallet.getId(),
                getCoin().getId(), (long) 0, (long) -1,
                null, null,
                null, null, null, null);
    }

    @Override
    public CoinWallet getAddressCoinWallet(Wallet wallet) {
        // Address lookups resolve to the same wallet as getCoinWallet, including the same kind of
        // fallback object.
        return getCoinWallet(wallet);
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getXrpModel().isLunaAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String mnemonic, long index, JsWrapperHelper.Callback callback) {
        // Stub
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        // Stub
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String to, long amount, long fee, String memo,
                                        long sequence, long lastLedgerSequence, long flags, String toFillAddress, int signMethod, JsWrapperHelper.Callback callback) {
        // Stub
    }

    @Override
    public void buildPaymentTxBySeedHex(String priv, String to, String amount, String fee, AccountTxOperationType txType,
                                        JsWrapperHelper.Callback callback) {
        // Stub
    }

    @Override
    public void buildPaymentTxByPrivateKey(String priv, String to, String amount,
                                           AccountTxOperationType txType, JsWrapperHelper.Callback callback) {
        // Stub
    }

    /**
     * Derives the public key and address from a mnemonic through XrpModel and delivers the result
     * to callback.
     */
    public void getPubkeyAndAddrFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
        getXrpModel().getLunaPubAddr(mnemonic, callback);
    }

    /**
     * Passes txParams to XrpModel as given; this manager neither parses nor checks it.
     */
    public void buildLunaTransfer(String privKey, String txParams, JsWrapperHelper.Callback callback) {
        getXrpModel().buildLunaPaymentTx(privKey, txParams, callback);
    }

}
