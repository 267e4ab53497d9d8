/*
 * Handles ETH on mainnet. It reports the coin type and symbol, builds a CoinWallet view from the
 * stored EthWallet row, and forwards all four transaction-building calls to EthModel with chain id
 * 1 attached. isValidAmount checks a send against balance minus fee, and the two fee-time methods
 * format values through AppModel. Coin lookups go through the inherited getCoin(), so results
 * depend on it returning this coin's entry.
 */
package com.brarenia.www.model.strategy.eth;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.account.EthAccountStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class EthStrategyManager extends EthAccountStrategyManager implements EthStrategy {

    private static final String TAG = "EthStrategyManager";

    /**
     * EIP-155 chain id of Ethereum mainnet, attached to every build call in this class so that
     * signed transactions are bound to that chain.
     */
    public static final int CHAINID_ETH_MAINNET = 1;

    @Inject
    public EthStrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ETH;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.ETH.getSymbol();
    }

    /**
     * Returns null when no coin entry exists. Otherwise it copies wei, index, address, extended
     * public key and public key from the EthWallet row for wallet.getId(), supplying the address
     * in two argument positions.
     */
    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        Coin coin = getCoin();
        if (coin == null) {
            return null;
        }
        // The EthWallet row for this id must exist, because its getters are called directly below.
        EthWallet ethWallet = getEthModel().getEthWalletRawByWalletId(wallet.getId());
        return new CoinWallet(null, ethWallet.getWei(), "0", wallet.getId(),
                coin.getId(), ethWallet.getIndexNo(), -1L,
                ethWallet.getAddress(), null, ethWallet.getExtPubKey(),
                null, ethWallet.getPublicKey(), ethWallet.getAddress());
    }

    @Override
    public void buildTxBySeedHex(String seedHex, long brareniaWallet, String txFromPrivate, String txTo, Long txNonce,
                                 Long gasPrice, Long gasLimit, String txAmount, JsWrapperHelper.Callback callback) {
        getEthModel().buildEthTxBySeedHex(seedHex, brareniaWallet, txFromPrivate, txTo, txNonce, gasPrice,
                gasLimit, txAmount, CHAINID_ETH_MAINNET, callback);

    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String txFromPrivate, String txTo, Long txNonce,
                                    Long gasPrice, Long gasLimit, String txAmount, JsWrapperHelper.Callback callback) {
        getEthModel().buildEthTransaction(privateKey, txFromPrivate, txTo, txNonce, gasPrice, gasLimit,
                txAmount, CHAINID_ETH_MAINNET, callback);
    }

    /**
     * EthModel takes its arguments in a different order: amount first, then gas limit, then gas
     * price. The two gas values are therefore swapped relative to this method's own parameters.
     */
    @Override
    public void buildTokenTxBySeedHex(String seedHex, long walletId, String txFromPrivate, String txTo, Long txNonce,
                                      Long gasPrice, Long gasLimit, String txAmount, int decimals,
                                      String contractAddress, String symbol, JsWrapperHelper.Callback callback) {
        getEthModel().buildTokenTxBySeedHex(seedHex, walletId, txFromPrivate, txTo, txNonce,
                txAmount, gasLimit, gasPrice, decimals, contractAddress,
                symbol, CHAINID_ETH_MAINNET, callback);
    }

    /**
     * Here the sender address leads and the private key moves after gas price. Gas limit still
     * precedes gas price, as in the seed-hex variant.
     */
    @Override
    public void buildTokenTxByPrivateKey(String privateKey, String fromAddress, String toAddress,
                                         Long txNonce, Long gasPrice, Long gasLimit,
                                         String txAmount, int decimals, String contractAddress,
                                         String symbol, JsWrapperHelper.Callback callback) {
        getEthModel().buildTokenTransaction(fromAddress, toAddress, txNonce, txAmount, gasLimit,
                gasPrice, privateKey, decimals, contractAddress,
                symbol, CHAINID_ETH_MAINNET, callback);
    }

    /**
     * Rejects a missing coin, any empty input, a non-positive balance, a negative amount, or an
     * amount below the coin type's minimum send amount. Otherwise the amount must not exceed
     * balance minus fee. Example: balance 1.0 with fee 0.01 leaves 0.99, so 0.99 passes and 0.995
     * fails.
     */
    @Override
    public boolean isValidAmount(String balance, String txFee, String finalAmountStr) {
        Coin coin = getCoin();
        if (coin == null || StringUtils.isEmpty(balance) || StringUtils.isEmpty(txFee) || StringUtils.isEmpty(finalAmountStr)) {
            return false;
        }
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }
        // An amount of zero is not rejected here; only the minimum-send comparison below can turn
        // it away.
        if (DecimalUtils.isNegative(finalAmountStr)) {
            return false;
        }
        if (DecimalUtils.compare(finalAmountStr, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }
        return DecimalUtils.compare(DecimalUtils.sub(balance, txFee), finalAmountStr) >= 0;
    }

    @Override
    public String getFormatFeeTime(long time) {
        return getApp().formatTime(time * 1000L);
    }

    @Override
    public String getCoinFeeTimeUnit() {
        return getApp().getString(R.string.hint_time_minutes);
    }
}
