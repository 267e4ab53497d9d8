/*
 * Supplies ONT behaviour to the XRP-account strategy base. Address checks, key derivation, ONT
 * payment building and ONG withdrawal building all forward to XrpModel, and their results arrive
 * through a JsWrapperHelper callback. The coin type is ONT but the fee symbol is ONG. Because of
 * that, amount validation compares the balance with the amount and leaves the fee out.
 */
package com.brarenia.www.model.strategy.ont;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class OntStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {
    private static final String TAG = "OntStrategyManager";

    @Inject
    public OntStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ONT;
    }

    @Override
    public String getCoinFeeSymbol() {
        // Fees are named in ONG rather than ONT, and OngStrategyManager inherits this, so both
        // managers report ONG as the fee coin.
        return CoinType.ONG.getSymbol();
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // Returns nothing; the answer reaches the caller only through callback.
        getXrpModel().isOntAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        // ONT private keys go through the model's NEO key routine, and the derived public key and
        // address come back via callback.
        getXrpModel().getNeoPubAddrFromPrivKey(privateKey, callback);
    }

    /**
     * Not an override, so callers need an OntStrategyManager reference rather than the strategy
     * interface to reach it.
     */
    public void buildOntPaymentTxWithPrivKey(
            String privateKey, String addressTo, long balance, String amount, JsWrapperHelper.Callback callback) {
        // balance is a long and amount a String, and both pass unchanged to the model.
        getXrpModel().buildOntPaymentTxWithPrivKey(privateKey, addressTo, balance, amount, callback);
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String sequence, long index, long from, String to, long amount, long balance, long transactionFee, String tag, int type, JsWrapperHelper.Callback callback) {
    }

    public void buildWithdrawOngTxWithPrivKey(String privateKey, long quantity, JsWrapperHelper.Callback callback) {
        // Like the ONT payment builder, this is only reachable through the concrete class;
        // quantity is forwarded as a long.
        getXrpModel().buildWithdrawOngTxWithPrivKey(privateKey, quantity, callback);
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        Coin coin = getCoin();
        if (coin == null
                || StringUtils.isEmpty(balance)
                || StringUtils.isEmpty(amount)) {
            return false;
        }

        //if balance not positive,return false
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }

        //if amount not positive,return false
        if (!DecimalUtils.isPositive(amount)) {
            return false;
        }

        //if amount less than min send amount
        if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }

        //if balance less than amount
        if (DecimalUtils.compare(balance, amount) < 0) {
            return false;
        }
        return true;
    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String addressTo, String amount, AccountTxOperationType type,
            JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String sequence, String addressTo, String amount, AccountTxOperationType type,
            JsWrapperHelper.Callback callback) {
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {
    }
}
