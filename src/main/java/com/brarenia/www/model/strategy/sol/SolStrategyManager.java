/*
 * Solana coin strategy built on the shared account strategy base. It reports the SOL coin type and
 * looks up, or creates in memory, the wallet's SOL balance row through CoinModel. Address checks,
 * key derivation and transfer building are passed to XrpModel, which reports results through a
 * JsWrapperHelper.Callback rather than return values. The generic payment and private-key hooks
 * from the base have empty bodies, so SOL transactions are built only through the two
 * Solana-specific transfer methods.
 */
package com.brarenia.www.model.strategy.sol;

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

/**
 * Spl20StrategyManager subclasses this and inherits the wallet lookup and the Solana transaction
 * builders.
 */
public class SolStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {
    private static final String TAG = SolStrategyManager.class.getSimpleName();

    @Inject
    public SolStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.SOL;
    }

    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        // Requires a SOL coin row; if getCoinRawByType returns null, coin.getId() on the next line
        // throws a NullPointerException.
        Coin coin = getCoinModel().getCoinRawByType(CoinType.SOL);
        CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (coinWallet == null) {
            // When no stored row exists yet, an unsaved in-memory wallet with "0" for both string
            // amounts is returned, so callers never get null; nothing is persisted here.
            coinWallet = new CoinWallet(null, "0", "0", wallet.getId(), coin.getId(), 0L, -1L, null, null, null, null, null, null);
        }
        return coinWallet;
    }

    @Override
    public CoinWallet getAddressCoinWallet(Wallet wallet) {
        // SOL uses the same row for the address view as for balances.
        return getCoinWallet(wallet);
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getXrpModel().isSolAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {
        // The index argument is not passed on, so every index gives the same key pair and address
        // for a given seed.
        getXrpModel().getSolPubAddr(seedHex, callback);
    }

    /**
     * Amount is given in lamports; the blockhash, memo and dynamicFee are passed unchanged to
     * XrpModel.
     */
    public void buildSolanaTransfer(String privateKey,
                                    String toAddress,
                                    String recentBlockhash,
                                    long lamports,
                                    String memo,
                                    long dynamicFee,
                                    JsWrapperHelper.Callback callback) {
        getXrpModel().buildSolPaymentTx(privateKey, toAddress, recentBlockhash, lamports, memo, dynamicFee, callback);
    }

    /**
     * Token transfer for the given mint; createTokenAccount and payFeeBySelective are passed
     * straight through, and tokenAmount is a long whose scale is given by decimal.
     */
    public void buildSolanaTokenTransfer(String fromPrivateKey,
                                    String toAddress,
                                    boolean createTokenAccount,
                                         String mint,
                                    String recentBlockhash,
                                    int decimal,
                                    long tokenAmount,
                                    String memo,
                                    long dynamicFee,
                                    boolean payFeeBySelective,
                                    JsWrapperHelper.Callback callback) {
        getXrpModel().buildSpl20PaymentTx(fromPrivateKey, toAddress, createTokenAccount, mint, recentBlockhash, decimal, tokenAmount, memo, dynamicFee, payFeeBySelective, callback);
    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddress, String amount,
                                           AccountTxOperationType type, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, long amount, long fee, String memo,
                                        long sequence, long lastLedgerSequence, long index, String extra, int type,
                                        JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, String amount, String memo,
                                        AccountTxOperationType type, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
    }
}
