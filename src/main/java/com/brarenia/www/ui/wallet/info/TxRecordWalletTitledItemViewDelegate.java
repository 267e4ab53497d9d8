/*
 * Draws one transaction row in a list of TitleItems using the BTC record layout. It accepts
 * exactly the same items as TxRecordTitledItemViewDelegate, so which of the two draws a row
 * depends on the adapter it is registered with. Unlike that delegate, the amount and its symbol
 * both come from the row's own coin through getPrefixCoinAmountWithSymbol, with no ERC20 override.
 * The date line also carries a shortened remark. The status and type branches set the icon, label
 * and amount colour the same way, except that receive and send colours are applied by resource id.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TxRecordWalletTitledItemViewDelegate implements ItemViewDelegate<TitleItem> {

    /**
     * Used only as the cancel label's text colour for pending revocable rows that are not
     * incoming.
     */
    private int mCustomAppBgColor;
    /**
     * Default amount colour, reset on each bind before status-specific colours apply.
     */
    private int mCustomMainTextColor;

    public TxRecordWalletTitledItemViewDelegate(int customAppBgColor, int customMainTextColor) {
        mCustomAppBgColor = customAppBgColor;
        mCustomMainTextColor = customMainTextColor;
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return item instanceof TxRecordTitledItem;
    }

    private Context getContext() {
        // Resources come from the application singleton's context rather than from the holder's
        // view.
        return BrareniaApp.get().getApplicationContext();
    }

    private String getString(int id) {
        return getContext().getResources().getString(id);
    }

    @Override
    public void convert(ViewHolder holder, TitleItem item, int position) {
        if (!(item instanceof TxRecordTitledItem)) {
            return;
        }

        TxRecordItem txRecordItem = ((TxRecordTitledItem) item).getTxRecordItem();
        StringUtils.setAmountTypeface(getContext(), (TextView) holder.getView(R.id.tv_amount));

        // type 2 has no sign, type 0 is incoming, every other type is outgoing
        String exchange = txRecordItem.getType() == 2 ? ""
                : txRecordItem.getType() == 0 ? "+" : "-";
        // The amount text is built entirely from the row's coin and sumAmount, with the sign
        // placed in front.
        holder.setText(R.id.tv_amount,
                BrareniaApp.get().getPrefixCoinAmountWithSymbol(exchange, txRecordItem.getCoin(), txRecordItem.getSumAmount()));

        String remarkStr = "";
        // A null or empty remark leaves remarkStr empty, so the date is shown alone.
        if (StringUtils.isNotEmpty(txRecordItem.getRemark())) {
            remarkStr = StringUtils.ellipsizedStrEnd(txRecordItem.getRemark(), 5);
        }

        // The separating space is added only when the shortened remark has text, so a row without
        // a remark has no trailing space after the date.
        if (StringUtils.isNotEmpty(remarkStr))
            remarkStr = " " + remarkStr;
        holder.setText(R.id.tv_date, DateUtils.formatDateForList(txRecordItem.getCreatedTime()) + remarkStr);
        // Recycled rows may still show the cancel label, so it is hidden on every bind before the
        // status branches run.
        holder.setVisible(R.id.tv_cancelable, false);
        holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);

        // Status 0 is pending. Operation records show the setting state, and other records show
        // unconfirmed with an optional cancel label.
        if (txRecordItem.getStatus() == 0) {
            if (txRecordItem.isOperation()) {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
                holder.setText(R.id.tv_status, getString(R.string.status_item_setting));
            } else {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
                holder.setText(R.id.tv_status, getString(R.string.status_item_unconfirm));
                if (txRecordItem.isRevocable()) {
                    holder.setVisible(R.id.tv_cancelable, true);
                    // Only incoming pending rows that can be revoked get the visible red cancel
                    // hint.
                    if (txRecordItem.getType() == 0) {
                        holder.setText(R.id.tv_cancelable, getString(R.string.hint_cancelable));
                        MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_cancelable_bg);
                        holder.setTextColorRes(R.id.tv_cancelable, R.color.red);
                    } else {
                        CoinType.USDT.equals(txRecordItem.getCoin().getCoinType());
                        holder.setVisible(R.id.tv_cancelable, false);
                        MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_overridelable_bg);
                        holder.setTextColor(R.id.tv_cancelable, mCustomAppBgColor);
                    }
                } else {
                    holder.setVisible(R.id.tv_cancelable, false);
                }
            }
        } else if (txRecordItem.getStatus() == -1) {
            // A failed transfer replaces the default amount colour with red_fail.
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
            holder.setText(R.id.tv_status, getString(R.string.status_transfer_fail));
            holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
        } else if (txRecordItem.getStatus() == -2) {
            // A cancelled transfer shares the failure icon but uses a yellow amount colour and its
            // own label.
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
            holder.setText(R.id.tv_status, getString(R.string.status_transfer_cancel));
            holder.setTextColorRes(R.id.tv_amount, R.color.yellow_end);
        } else {
            // Settled rows are styled by type. With no default case, a type outside 0 to 3 keeps
            // whatever icon and label the recycled view held.
            switch (txRecordItem.getType()) {
                case 0:// receive
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_receive));
                    holder.setTextColorRes(R.id.tv_amount, R.color.receive);
                    break;
                case 1:// send
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_send));
                    holder.setTextColorRes(R.id.tv_amount, R.color.send);
                    break;
                case 2:// transfer
                    // The transfer case sets no colour, so the amount keeps mCustomMainTextColor.
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_transfer));
                    break;
                case 3:// setting
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_set));
                    holder.setTextColorRes(R.id.tv_amount, R.color.send);
                    break;
            }
        }

    }

    @Override
    public int getItemViewLayoutId() {
        // Layout shared by every row this delegate accepts.
        return R.layout.item_btc_record;
    }
}
