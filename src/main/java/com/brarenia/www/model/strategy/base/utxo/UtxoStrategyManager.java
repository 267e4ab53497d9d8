/*
 * Base strategy manager for UTXO coins: it adds the BTC model, which is used to read transaction
 * records, and fixed fee-sizing constants that subclasses may override.
 */
package com.brarenia.www.model.strategy.base.utxo;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.base.utils.WrapperUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

public abstract class UtxoStrategyManager extends CoinStrategyManager implements UtxoCoinStrategy {
    private final BtcModel mBtcModel;

    public UtxoStrategyManager(CoinModel coinModel, AppModel appModel, BtcModel btcModel) {
        super(coinModel, appModel);
        this.mBtcModel = btcModel;
    }

    public BtcModel getBtcModel() {
        return mBtcModel;
    }

    @Override
    public TxRecordItem getTxItemByWalletIdAndTxHash(Long walletId, String txHash) {
        // Looks the record up by wallet, hash and this strategy's coin id, so the same hash stored
        // under another coin does not match; getCoin must not return null here.
        TxRecord txRecord = getBtcModel().getTxRecordRawByWalletIdAndTxHashAndCoinId(walletId, txHash, getCoin().getId());
        if (txRecord == null) {
            return null;
        }
        return WrapperUtils.wrapUtxoTxRecord(txRecord, getCoin());
    }

    @Override
    public long getCoinDustBalance() {
        // This constant and the two sizes below are the same for every subclass that does not
        // override them.
        return 546;
    }

    @Override
    public int getInputSize() {
        return 147;
    }

    @Override
    public int getOutputSize() {
        return 35;
    }

    @Override
    public void getSignatureWithSeedHex(String seedHex, String xpubkey, int addressIndex, String address, int inputIndex, String sigHash, JsWrapperHelper.Callback jsCallback) {

    }
}
