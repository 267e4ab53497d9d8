/*
 * Draws one transaction row in a list of TitleItems for a single coin's record screen, using the
 * small record layout. isForViewType accepts only TxRecordTitledItem, and convert unwraps its
 * TxRecordItem and sets the amount text, date, status icon, status label and amount colour. The
 * amount symbol always comes from the delegate's own coin, not the row's coin. On an ETH screen an
 * ERC20 row shows its amount as "0" with no sign. Status picks the branch: 0 pending, -1 failed,
 * -2 cancelled, anything else settled, where the transaction type chooses the icon and label.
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
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TxRecordTitledItemViewDelegate implements ItemViewDelegate<TitleItem> {
    /**
     * Coin of the screen this delegate serves; its type turns on the ERC20 zero-amount rule and
     * its transaction symbol is appended to every amount.
     */
    private final Coin mCoin;
    /**
     * Used as the text colour of the cancel label for pending revocable rows that are not
     * incoming.
     */
    private int mCustomAppBgColor;
    /**
     * Default amount colour, reapplied on every bind before any status branch overrides it.
     */
    private int mCustomMainTextColor;

    public TxRecordTitledItemViewDelegate(Coin coin, int customAppBgColor, int customMainTextColor) {
        mCoin = coin;
        mCustomAppBgColor = customAppBgColor;
        mCustomMainTextColor = customMainTextColor;
    }

    public boolean isETHCoin() {
        // Returns false when no coin was given, so a null coin turns the ERC20 override off.
        return mCoin != null && mCoin.getCoinType() == CoinType.ETH;
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return item instanceof TxRecordTitledItem;
    }

    private Context getContext() {
        // Resources come from the application singleton's context, so the delegate needs no
        // Activity reference.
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
        Coin coin = txRecordItem.getCoin();
        String amount = "";
        String sumAmount = txRecordItem.getSumAmount();
        // Example: on an ETH screen an ERC20 row with sumAmount "12.5" is shown as
        // getPrefixCoinAmount("", coin, "0"). Any other row with type 0 and "12.5" is shown as
        // getPrefixCoinAmount("+", coin, "12.5").
        if (isETHCoin() && CoinType.ERC20.equals(coin.getCoinType())) {
            sumAmount = "0";
        } else {
            amount = exchange;
        }
        holder.setText(R.id.tv_amount,
                BrareniaApp.get().getPrefixCoinAmount(amount, coin, sumAmount) + " " +
                        StringUtils.shortSymbol(mCoin.getTransactionSymbol()));
        holder.setText(R.id.tv_date, DateUtils.formatDateForList(txRecordItem.getCreatedTime()));
        // Row views are recycled, so the cancel label is hidden on every bind and shown again only
        // in the pending revocable branch below.
        holder.setVisible(R.id.tv_cancelable, false);
        holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);

        // Status 0 is pending. Operation records get the setting icon and label and never show the
        // cancel label.
        if (txRecordItem.getStatus() == 0) {
            if (txRecordItem.isOperation()) {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
                holder.setText(R.id.tv_status, getString(R.string.status_item_setting));
            } else {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
                holder.setText(R.id.tv_status, getString(R.string.status_item_unconfirm));
                // A revocable incoming (type 0) row shows the cancel hint on a themed background
                // in red.
                if (txRecordItem.isRevocable()) {
                    holder.setVisible(R.id.tv_cancelable, true);
                    if (txRecordItem.getType() == 0) {
                        holder.setText(R.id.tv_cancelable, getString(R.string.hint_cancelable));
                        MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_cancelable_bg);
                        holder.setTextColorRes(R.id.tv_cancelable, R.color.red);
                    } else {
                        CoinType.USDT.equals(coin.getCoinType());
                        holder.setVisible(R.id.tv_cancelable, false);
                        MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_overridelable_bg);
                        holder.setTextColor(R.id.tv_cancelable, mCustomAppBgColor);
                    }
                } else {
                    holder.setVisible(R.id.tv_cancelable, false);
                }
            }
        } else if (txRecordItem.getStatus() == -1) {
            // Failed transfers override the main amount colour set above with red_fail.
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
            holder.setText(R.id.tv_status, getString(R.string.status_transfer_fail));
            holder.setTextColorRes(R.id.tv_amount,R.color.red_fail);
        } else if (txRecordItem.getStatus() == -2) {
            // Cancelled transfers reuse the failure icon with their own label and a yellow amount
            // colour.
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
            holder.setText(R.id.tv_status, getString(R.string.status_transfer_cancel));
            holder.setTextColorRes(R.id.tv_amount,R.color.yellow_end);
        } else {
            // Any status other than 0, -1 or -2 is treated as settled. There is no default case,
            // so a type outside 0 to 3 leaves the status icon and label as the recycled view last
            // had them.
            switch (txRecordItem.getType()) {
                case 0:// receive
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_receive));
                    holder.setTextColor(R.id.tv_amount, getContext().getResources().getColor(R.color.receive));
                    break;
                case 1:// send
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_send));
                    holder.setTextColor(R.id.tv_amount, getContext().getResources().getColor(R.color.send));
                    break;
                case 2:// transfer
                    // Transfers keep the main text colour set earlier, since this case sets no
                    // amount colour.
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_transfer));
                    break;
                case 3:// setting
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_set));
                    holder.setTextColorRes(R.id.tv_amount,R.color.send);
                    break;
            }
        }

    }

    @Override
    public int getItemViewLayoutId() {
        // Used for every row this delegate accepts.
        return R.layout.item_small_tx_record;
    }
}
