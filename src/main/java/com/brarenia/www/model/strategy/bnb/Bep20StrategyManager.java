/*
 * Strategy for BEP20 tokens built on the BNB manager. Address checks, key derivation and
 * mnemonic-based payment building are sent to the XrpModel's BNB calls, and results come back
 * through JsWrapperHelper.Callback. Fees are labelled with BNB's symbol and block height is read
 * under BNB's symbol, so the token shares chain state with BNB. The token's own symbol and minimum
 * send amount come from the coin held in the inherited mCoin/getCoin state, so that coin must be
 * set before those calls give useful answers.
 */
package com.brarenia.www.model.strategy.bnb;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class Bep20StrategyManager extends BnbStrategyManager implements XrpStrategy {

    private static final String TAG = Bep20StrategyManager.class.getSimpleName();

    @Inject
    public Bep20StrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BEP20;
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getXrpModel().isBnbAddress(address, callback);
    }

    /**
     * Returns BNB's symbol rather than the token's, so fee amounts for this token are labelled in
     * the chain's base coin.
     */
    @Override
    public String getCoinFeeSymbol() {
        return CoinType.BNB.getSymbol();
    }

    @Override
    public String getCoinSymbol() {
        // Checks the field and then reads through getCoin(); when no coin has been set yet the
        // symbol is null and callers must cope with that.
        if (mCoin != null) {
            return getCoin().getSymbol();
        }
        return null;
    }

    @Override
    public void getPubkeyAndAddrFromMnemonic(String mnemonic, final JsWrapperHelper.Callback callback) {
        getXrpModel().getBnbPubAddrFromMnemonic(mnemonic, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long addressIndex, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void getPrivkeyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
        getXrpModel().getBnbPrivkeyFromMnemonic(mnemonic, callback);
    }

    @Override
    public void buildBnbPaymentTxWithMnemonic(String mnemonic, String senderAddress, String recipientAddress, long amount, long fee, String symbol, String memo, String asset, String chainId, JsWrapperHelper.Callback callback) {
        getXrpModel().buildBnbPaymentTxWithMnemonic(mnemonic, senderAddress, recipientAddress, amount, fee, symbol, memo, asset, chainId, callback);
    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String fromAddress, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, long amount, long fee, String memo, long sequence, long gasPrice, long gasLimit, String data, int chainId, JsWrapperHelper.Callback callback) {

    }

    @Override
    public long getBlockHeight() {
        // Height is read under BNB's symbol, so this token reports the same block height as the
        // BNB strategy.
        return getAppModel().getBlockHeight(CoinType.BNB.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {
    }

    /**
     * The fee argument is not used: only the balance is compared with the amount. Any missing coin
     * or empty balance or amount gives false. For example, balance "10" with amount "10" passes,
     * amount "0" fails the positivity check, and amount "10.5" fails the final comparison.
     */
    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        Coin coin = getCoin();
        if (coin != null && !StringUtils.isEmpty(balance) && !StringUtils.isEmpty(amount)) {
            if (!DecimalUtils.isPositive(balance)) {
                return false;
            }
            // can't send 0 or negative number
            if (!DecimalUtils.isPositive(amount)) {
                return false;
            }
            // Rejects amounts below the minimum send amount defined by the current coin's
            // CoinType.
            if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                return false;
            }
            // Uses >= so that sending the whole balance is allowed.
            return DecimalUtils.compare(balance, amount) >= 0;
        }
        return false;
    }

}
