/*
 * Fills a compact multisig transaction row. It unwraps the titled item and casts the inner record
 * to MsTxRecordItem. It then writes the signed amount and the date, and picks the status icon, a
 * status text label and the amount colour from the multisig entity's state flags. It looks up no
 * wallet, shows no remark and always hides the cancel badge. The coin given to the constructor is
 * read only by isETHCoin.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TxRecordMSTitledItemViewDelegate implements ItemViewDelegate<TitleItem> {
    private int mCustomAppBgColor;
    /**
     * Default amount colour, reset on each bind before any state colour overrides it.
     */
    private int mCustomMainTextColor;
  /**
   * May be null, in which case isETHCoin returns false.
   */
  private final Coin mCoin;

  public TxRecordMSTitledItemViewDelegate(Coin coin, int customAppBgColor,
                                          int customMainTextColor) {
    mCoin = coin;
    mCustomAppBgColor = customAppBgColor;
        mCustomMainTextColor = customMainTextColor;
    }

  public boolean isETHCoin(){
    return mCoin != null && mCoin.getCoinType() == CoinType.ETH;
  }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_small_tx_record;
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        // Accepts any TxRecordTitledItem, but convert needs its inner record to be an
        // MsTxRecordItem.
        return item instanceof TxRecordTitledItem;
    }

    private Context getContext() {
        return BrareniaApp.get().getApplicationContext();
    }

    private String getString(int id) {
        return getContext().getResources().getString(id);
    }

    @Override
    public void convert(ViewHolder holder, TitleItem txRecordItem,
                        int position) {
        if (!(txRecordItem instanceof TxRecordTitledItem)) {
            return;
        }

        // This cast throws ClassCastException for any non-multisig record, so lists using this
        // delegate must hold only multisig records.
        MsTxRecordItem item = (MsTxRecordItem) ((TxRecordTitledItem) txRecordItem)
                .getTxRecordItem();
        MsTxEntity msTxEntity = item.getMsTxEntity();

        String prefix;
        // Same sign rule as the all-records delegate: transfer gets none, receive gets "+", and
        // any other type gets "-".
        if (item.getType() == TxRecordItem.TYPE_TRANSFER) {
            prefix = "";
        } else if (item.getType() == TxRecordItem.TYPE_RECEIVE) {
            prefix = "+";
        } else {
            prefix = "-";
        }

        // 金额字体
        StringUtils.setAmountTypeface(getContext(), (TextView) holder.getView(R.id.tv_amount));

        //Compound cToken
        if (EthDeFiActivity.isCompoundContractAddress(msTxEntity.getToAddress())
          && "Withdraw from Compound".equals(msTxEntity.getRemark())) {
          // Reached only when the destination is a Compound contract and the remark is exactly
          // "Withdraw from Compound", in which case the cToken formatter is used.
          holder.setText(R.id.tv_amount,
            BrareniaApp.get().getPrefixCoinAmountWithSymbolForCToken(prefix, item.getCoin(), item.getSumAmount()));
        } else {
          holder.setText(R.id.tv_amount,
            BrareniaApp.get().getPrefixCoinAmountWithSymbol(prefix, item.getCoin(), item.getSumAmount()));
        }

        // Shows only the formatted date, with no remark appended.
        holder.setText(R.id.tv_date,
                DateUtils.formatDateForList(item.getCreatedTime()));

        // Reset because views are reused; the state branches below set only what differs.
        holder.setVisible(R.id.tv_cancelable,false);
        holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);

        // The flags are tested in this order: unconfirmed, fail, to-send, to-sign, reject. The
        // first true flag wins, and the record counts as confirmed only when none holds.
        if (msTxEntity.isUnConfirm()) {
            // 未确认
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
            holder.setText(R.id.tv_status, getString(R.string.status_item_unconfirm));
        } else if (msTxEntity.isFail()) {
            // 失败
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
            holder.setText(R.id.tv_status, getString(R.string.status_transfer_fail));
            // Fail and reject are the only states that turn the amount red_fail.
            holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
      } else if (msTxEntity.isToSend()) {
        //待发送
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_send);
        holder.setText(R.id.tv_status, getString(R.string.status_ms_to_send));
      } else if (msTxEntity.isToSign()) {
        //待签名
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_sign);
        holder.setText(R.id.tv_status, getString(R.string.status_ms_to_signed));
      } else if (msTxEntity.isReject()) {
        //交易被拒绝
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_rejected);
        holder.setText(R.id.tv_status, getString(R.string.status_ms_rejected));
        holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
        } else {
            // 已确认
          switch (item.getType()) {
                case TxRecordItem.TYPE_RECEIVE:// 收
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
                    holder.setText(R.id.tv_status,
                            getString(R.string.status_item_receive));
                    holder.setTextColorRes(R.id.tv_amount, R.color.receive);
                    break;
                case TxRecordItem.TYPE_SEND:// 发
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
                    holder.setText(R.id.tv_status,
                            getString(R.string.status_item_send));
                    holder.setTextColorRes(R.id.tv_amount, R.color.send);
                    break;
                case TxRecordItem.TYPE_TRANSFER:// 转账
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
                    holder.setText(R.id.tv_status,
                            getString(R.string.status_item_transfer));
                    break;
            }
        }
    }
}
