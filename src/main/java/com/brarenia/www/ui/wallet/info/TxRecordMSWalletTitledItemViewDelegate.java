/*
 * Binds one multisig transaction row of a titled record list into the shared record layout for the
 * adapter's item-delegate mechanism. isForViewType claims any TxRecordTitledItem. convert unwraps
 * it to the multisig record and its entity, then fills in the signed amount, the date with an
 * optional shortened remark, and the status icon, label and amount color. Status comes from the
 * entity's state checks in a fixed order, and the record type is used only when none of them
 * matches. Strings and the amount typeface are resolved through the application context obtained
 * from BrareniaApp.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TxRecordMSWalletTitledItemViewDelegate implements ItemViewDelegate<TitleItem> {

    private int mCustomAppBgColor;
    /**
     * Default amount color, applied on every bind before a status branch may replace it with a
     * color resource.
     */
    private int mCustomMainTextColor;

    public TxRecordMSWalletTitledItemViewDelegate(int appBgColor, int mainTextColor) {
        mCustomAppBgColor = appBgColor;
        mCustomMainTextColor = mainTextColor;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_btc_record;
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        // Matches on the wrapper type only; convert further assumes the wrapped record is an
        // MsTxRecordItem.
        return item instanceof TxRecordTitledItem;
    }

    /**
     * Uses the application context rather than the row's view context, so strings resolve against
     * the application's resources.
     */
    private Context getContext() {
        return BrareniaApp.get().getApplicationContext();
    }

    private String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    @Override
    public void convert(ViewHolder holder, TitleItem item, int position) {
        // For any other item type, returns without touching the row, leaving whatever a previous
        // bind displayed.
        if (!(item instanceof TxRecordTitledItem)) return;
        final TxRecordItem txRecordItem = ((TxRecordTitledItem) item).getTxRecordItem();
        // Precondition: a TxRecordTitledItem bound here must wrap an MsTxRecordItem, otherwise
        // this cast throws ClassCastException.
        MsTxRecordItem msTxRecordItem = (MsTxRecordItem) txRecordItem;
        MsTxEntity msTxEntity = msTxRecordItem.getMsTxEntity();
        // Attaches the app's greenDAO session to the entity before its state getters are called
        // below.
        msTxEntity.__setDaoSession(BrareniaApp.get().getDaoSession());

        // type 0: receive, 1: send, 2: transfer (no sign)
        String coinLogoSign = "";
        if (msTxRecordItem.getType() == 2) {
            coinLogoSign = "";
        } else if (msTxRecordItem.getType() == 0) {
            coinLogoSign = "+";
        } else {
            // Every type other than 0 and 2 gets a minus, so a type 1 record shows "-" before the
            // amount.
            coinLogoSign = "-";
        }

        StringUtils.setAmountTypeface(getContext(), (TextView) holder.getView(R.id.tv_amount));
        // Only records sent to an address accepted by isCompoundContractAddress and carrying
        // exactly this remark, compared case-sensitively, use the cToken amount formatting.
        if (EthDeFiActivity.isCompoundContractAddress(msTxEntity.getToAddress()) && "Withdraw from Compound".equals(msTxEntity.getRemark())) {
            holder.setText(R.id.tv_amount, BrareniaApp.get().getPrefixCoinAmountWithSymbolForCToken(coinLogoSign, msTxRecordItem.getCoin(), msTxRecordItem.getSumAmount()));
        } else {
            holder.setText(R.id.tv_amount, BrareniaApp.get().getPrefixCoinAmountWithSymbol(coinLogoSign, msTxRecordItem.getCoin(), msTxRecordItem.getSumAmount()));
        }

        String remark = "";
        if (StringUtils.isNotEmpty(txRecordItem.getRemark())) {
            // The raw remark goes through displayRemark and is then cut by ellipsizedStrEnd with a
            // limit of 5.
            remark = StringUtils.ellipsizedStrEnd(MsWcSignUtils.displayRemark(txRecordItem.getRemark()), 5);
        }
        if (StringUtils.isNotEmpty(remark)) {
            // The separating space is added only for a non-empty remark, so date D and remark R
            // give "D R", and a bare date has no trailing space.
            remark = " " + remark;
        }
        holder.setText(R.id.tv_date, DateUtils.formatDateForList(msTxRecordItem.getCreatedTime()) + remark);
        // Both resets are needed because rows are recycled: later branches only show the cancel
        // label or recolor the amount in some states, so values from a previous bind would
        // otherwise persist.
        holder.setVisible(R.id.tv_cancelable, false);
        holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);

        // The first matching state wins, in the order unconfirmed, failed, to send, to sign,
        // rejected; only a record in none of these reaches the type-based switch.
        if (msTxEntity.isUnConfirm()) {
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
            holder.setText(R.id.tv_status, getString(R.string.status_item_unconfirm));
            // The cancel label appears only for unconfirmed records whose coin type is ETH and
            // whose record type is 0.
            if (CoinType.ETH.equals(msTxRecordItem.getCoin().getCoinType())
                    && txRecordItem.getType() == 0) {
                holder.setVisible(R.id.tv_cancelable, true);
            } else {
                holder.setVisible(R.id.tv_cancelable, false);
            }
        } else if (msTxEntity.isFail()) {
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
            holder.setText(R.id.tv_status, getString(R.string.status_transfer_fail));
            holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
        } else if (msTxEntity.isToSend()) {
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_send);
            holder.setText(R.id.tv_status, getString(R.string.status_ms_to_send));
        } else if (msTxEntity.isToSign()) {
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_sign);
            holder.setText(R.id.tv_status, getString(R.string.status_ms_to_signed));
        } else if (msTxEntity.isReject()) {
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_rejected);
            holder.setText(R.id.tv_status, getString(R.string.status_ms_rejected));
            holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
        } else {
            // Type 2 keeps the main text color set above; a type outside 0 to 2 matches no case
            // and leaves the icon and status text as they were.
            switch (msTxRecordItem.getType()) {
                case 0:
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_receive));
                    holder.setTextColorRes(R.id.tv_amount, R.color.receive);
                    break;
                case 1:
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_send));
                    holder.setTextColorRes(R.id.tv_amount, R.color.send);
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_transfer));
                    break;
            }
        }
    }
}
