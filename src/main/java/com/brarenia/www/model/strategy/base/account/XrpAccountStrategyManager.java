/*
 * Base manager for XRP-style account coins that holds an XrpModel and looks up stored XRP
 * transactions for display. Fee times are treated as seconds, as in its parent. A transaction
 * found by wallet id and hash is wrapped into a TxRecordItem, and null is returned when none is
 * stored.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.R;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.base.utils.WrapperUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

public abstract class XrpAccountStrategyManager extends AccountStrategyManager implements XrpAccountCoinStrategy {

    final private static String TAG = XrpAccountStrategyManager.class.getSimpleName();
    /**
     * Source of stored XRP transactions; fixed at construction.
     */
    private final XrpModel mXrpModel;

    public XrpAccountStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel);
        mXrpModel = xrpModel;
    }

    public XrpModel getXrpModel() {
        return mXrpModel;
    }

    @Override
    public String getFormatFeeTime(long feeTime) {
        // Seconds are scaled to milliseconds before formatting, so 10 becomes 10000.
        return getApp().formatTime(feeTime * 1000L);
    }

    @Override
    public String getCoinFeeTimeUnit() {
        return getApp().getString(R.string.hint_time_second);
    }


    @Override
    public TxRecordItem getTxItemByWalletIdAndTxHash(Long walletId, String txHash) {
        XrpTransaction xrpTransaction = getXrpModel().getXrpTransactionRawByWalletIdAndTxHash(walletId,
                txHash);
        if (xrpTransaction == null) return null;
        // Attaching the DAO session lets the entity resolve its related coin through getCoin
        // before it is wrapped.
        xrpTransaction.__setDaoSession(getApp().getDaoSession());
        return WrapperUtils.wrapXrpTxRecord(xrpTransaction, xrpTransaction.getCoin());
    }
}
