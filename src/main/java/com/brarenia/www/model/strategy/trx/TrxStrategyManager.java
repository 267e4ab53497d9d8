/*
 * TRX strategy on the shared account base. It finds a wallet's TRX CoinWallet, with a zero-balance
 * fallback. Address checks, private-key-to-address derivation, hex-to-base58 conversion, and
 * payment and contract transaction building go to XrpModel through JsWrapperHelper callbacks. The
 * static shouldUseOldInt picks between XrpModel's current and "Old" call variants. Within this
 * class only isAddress assigns it, by probing once, and the payment builders read it afterwards.
 * An address check therefore has to complete before building a transaction if the old variants are
 * to be chosen. Trc20StrategyManager extends this class.
 */
package com.brarenia.www.model.strategy.trx;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.StringUtils;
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

public class TrxStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {
    private final static String TAG = TrxStrategyManager.class.getSimpleName();
    /**
     * Static and public, so every instance, Trc20StrategyManager ones included, shares one value.
     */
    public static int shouldUseOldInt = 0; // 0: not checked yet, 1: current js calls, -1: old js calls
    @Inject
    public TrxStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.TRX;
    }

    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        // Always the TRX coin row, so TRC20 subclasses share the base coin's wallet record. A
        // missing record gets a zero-balance CoinWallet built here and not stored.
        Coin trx = getCoinModel().getCoinRawByType(CoinType.TRX);
        CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId
                (), trx.getId());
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
        return getCoinWallet(wallet);
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // Once a probe has decided, calls go straight to the chosen variant without probing again.
        if (shouldUseOldInt > 0) {
            getXrpModel().isTrxAddress(address, callback); // do real task
            return;
        }
        if (shouldUseOldInt < 0) {
            getXrpModel().isTrxAddressOld(address, callback); // do real task
            return;
        }
        // probe with a known TRX address to find out whether the current js calls are available
        getXrpModel().isTrxAddress("TAt2XwJ7FEQNKGhTtxRitfmsMsymJU5Fim", (start, result) -> {
            if (result != null && result.status == 0) {
                shouldUseOldInt = 1;
                getXrpModel().isTrxAddress(address, callback); // do real task
                return;
            }
            String msg = result != null? result.getMessage() : null;
            // Only this exact error text selects the old calls. A null result or any other failure
            // falls through to the current calls, so the value is never left at 0 once a probe
            // callback has run.
            if (StringUtils.isNotEmpty(msg) && msg.contains("bridge is not defined")) {
                shouldUseOldInt = -1;
                getXrpModel().isTrxAddressOld(address, callback); // do real task
                return;
            }
            shouldUseOldInt = 1;
            getXrpModel().isTrxAddress(address, callback); // do real task
        });
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKey, JsWrapperHelper.Callback
            callback) {
        getXrpModel().getTrxPubAddrFromPrivKey(privKey, callback);
    }

    public void getPrivkeyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
        //TRX not need
    }

    public void getPubkeyAndAddrFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
        //TRX not need
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long pathIndex, JsWrapperHelper
            .Callback callback) {
        //TRX not need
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
    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddr, String drop,
                                           AccountTxOperationType operationType, JsWrapperHelper
                                                   .Callback callback) {
    }

    public void getTrxBase58AddrFromHex(String hexAddress, JsWrapperHelper.Callback callback) {
        getXrpModel().getTrxBase58AddrFromHex(hexAddress, callback);
    }

    public void buildTrxPaymentTxWithPrivKey(String privKey, String toAddr, JsWrapperHelper.Callback callback) {
        // Only a confirmed -1 picks the old builder. Before any probe has run, the value is 0 and
        // the current builder is used.
        if (shouldUseOldInt < 0) {
            getXrpModel().buildTrxPaymentTxWithPrivKeyOld(privKey, toAddr, callback);
            return;
        }
        getXrpModel().buildTrxPaymentTxWithPrivKey(privKey, toAddr, callback);
    }

    public void buildTrxCaPaymentTxWithPrivKey(String privKey, String param, String jCA, JsWrapperHelper.Callback callback) {
        // This contract call has a single variant and does not consult shouldUseOldInt.
        getXrpModel().buildTrxCaPaymentTxWithPrivKey(privKey, param, jCA, callback);
    }

    public void getTrxTxJson(String privateKey, String contractAddress, String recipient, String amount, int decimal, String extra, JsWrapperHelper.Callback callback) {
        if (shouldUseOldInt < 0) {
            // The old variant has no extra parameter, so extra is dropped on that path. The
            // current call passes it along with a fixed false flag.
            getXrpModel().getTrxTxJsonOld(privateKey, contractAddress, recipient, amount, decimal, callback);
            return;
        }
        getXrpModel().getTrxTxJson(privateKey, contractAddress, recipient, amount, decimal, extra, false, callback);
    }
}
