/*
 * Fills one row of a mixed transaction-history list for every record kind: UTXO, ETH, XRP, USDT
 * and multisig. convert unwraps the TxRecordTitledItem and writes the signed amount. It then finds
 * the owning Wallet by checking the record's concrete subclass, and stops early if none is found.
 * After that it writes the date and remark, resets the amount colour and the cancel badge, and
 * picks the status icon and colour. Multisig records are handled by their entity's state flags;
 * all other records are handled by status code and then by type.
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
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TxRecordAllTitledItemViewDelegate implements ItemViewDelegate<TitleItem> {

  /**
   * Read only in the non-receive revocable branch, where it is used as the cancel badge's text
   * colour.
   */
  private int mCustomAppBgColor;

  /**
   * Default amount colour, applied on each bind before any status or type colour overrides it.
   */
  private int mCustomMainTextColor;

  public TxRecordAllTitledItemViewDelegate(int customAppBgColor, int customMainTextColor) {
    mCustomAppBgColor = customAppBgColor;
    mCustomMainTextColor = customMainTextColor;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_tx_record;
  }

  @Override
  public boolean isForViewType(TitleItem item, int position) {
    // Accepts any TxRecordTitledItem whatever its inner record kind; convert branches on the
    // concrete subclass instead.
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
    // Repeats the isForViewType check, so an item of another kind returns without touching the
    // row.
    if (!(txRecordItem instanceof TxRecordTitledItem)) {
      return;
    }

    TxRecordItem t = ((TxRecordTitledItem) txRecordItem).getTxRecordItem();

    // 金额字体
    StringUtils.setAmountTypeface(getContext(), (TextView) holder.getView(R.id.tv_amount));

    // 设置金额
    String prefix;
    // Transfers get no sign, receives get "+", and every other type, including send, operation and
    // unknown values, gets "-". For example, a receive record with sumAmount "0.5" passes "+" and
    // "0.5" to the app's amount formatter.
    if (t.getType() == TxRecordItem.TYPE_TRANSFER) {
      prefix = "";
    } else if (t.getType() == TxRecordItem.TYPE_RECEIVE) {
      prefix = "+";
    } else {
      prefix = "-";
    }

    // Only a multisig record sent to a Compound contract with the exact remark "Withdraw from
    // Compound" uses the cToken formatter; because equals is called on the literal, a null remark
    // simply fails the test.
    if (t instanceof MsTxRecordItem
      && EthDeFiActivity.isCompoundContractAddress(((MsTxRecordItem) t).getMsTxEntity().getToAddress())
      && "Withdraw from Compound".equals(((MsTxRecordItem) t).getMsTxEntity().getRemark())) {
      holder.setText(R.id.tv_amount,
        BrareniaApp.get().getPrefixCoinAmountWithSymbolForCToken(prefix, t.getCoin(), t.getSumAmount()));
    } else {
      holder.setText(R.id.tv_amount,
        BrareniaApp.get().getPrefixCoinAmountWithSymbol(prefix, t.getCoin(), t.getSumAmount()));
    }

    // 钱包Id
    Wallet wallet = null;
    // Each record kind reaches its wallet by a different route. The DAO session is attached before
    // any relation getter is called, so those getters can load from the database. ETH goes through
    // its ETH wallet, and that ETH wallet may be null.
    if (t instanceof UtxoTxRecordItem) {
      TxRecord txRecord = ((UtxoTxRecordItem) t).getTxRecord();
      txRecord.__setDaoSession(BrareniaApp.get().getDaoSession());
      wallet = txRecord.getWallet();
    } else if (t instanceof EthTxRecordItem) {
      ETHTransaction ethTransaction = ((EthTxRecordItem) t).getEthTransaction();
      ethTransaction.__setDaoSession(BrareniaApp.get().getDaoSession());
      if (ethTransaction.getEthWallet() != null) {
        wallet = ethTransaction.getEthWallet().getWallet();
      }
    } else if (t instanceof XrpTxRecordItem) {
      XrpTransaction xrpTransaction = ((XrpTxRecordItem) t).getXrpTransaction();
      xrpTransaction.__setDaoSession(BrareniaApp.get().getDaoSession());
      if (xrpTransaction.getWallet() != null) {
        wallet = xrpTransaction.getWallet();
      }
    } else if (t instanceof UsdtTxRecordItem) {
      UsdtTx txRecord = ((UsdtTxRecordItem) t).getTxRecord();
      txRecord.__setDaoSession(BrareniaApp.get().getDaoSession());
      if (txRecord.getWallet() != null) {
        wallet = txRecord.getWallet();
      }
    } else if (t instanceof MsTxRecordItem) {
      if (((MsTxRecordItem) t).getWallet() != null) {
        wallet = ((MsTxRecordItem) t).getWallet();
      }
    }

    // With no wallet the binding stops here, and the amount text is the only thing already
    // updated. The date, colours, badge and icon keep whatever the reused view showed last.
    if (wallet == null) return;

    holder.setText(R.id.tv_wallet_id, wallet.getName());

    // The remark is converted for display and shortened by ellipsizedStrEnd with 5. It is prefixed
    // with one space only when non-empty, so the date line reads either "date" or "date remark".
    String remark = "";
    if (StringUtils.isNotEmpty(t.getRemark())) {
      remark = StringUtils.ellipsizedStrEnd(MsWcSignUtils.displayRemark(t.getRemark()), 5);
    }
    remark = StringUtils.isNotEmpty(remark) ? " " + remark : remark;
    holder.setText(R.id.tv_date,
      DateUtils.formatDateForList(t.getCreatedTime()) + remark);

    // Views are reused, so the colour and badge are reset before the branches; each branch then
    // sets only what differs.
    holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);
    holder.setVisible(R.id.tv_cancelable, false);

    if (t instanceof MsTxRecordItem) {
      MsTxRecordItem msTx = (MsTxRecordItem) t;
      MsTxEntity msTxEntity = msTx.getMsTxEntity();

      // An unconfirmed multisig record shows the badge only when it is an ETH receive; every other
      // unconfirmed multisig record hides it.
      if (msTxEntity.isUnConfirm()) {
        if (CoinType.ETH.equals(msTx.getCoin().getCoinType())
          && msTx.getType() == TxRecordItem.TYPE_RECEIVE) {
          holder.setVisible(R.id.tv_cancelable, true);
        } else {
          holder.setVisible(R.id.tv_cancelable, false);
        }
        // 未确认
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
      } else if (msTxEntity.isFail()) {
        // 失败
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
        holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
      } else if (msTxEntity.isToSend()) {
        //待发送
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_send);
      } else if (msTxEntity.isToSign()) {
        //待签名
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_sign);
      } else if (msTxEntity.isReject()) {
        //交易被拒绝
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_rejected);
        holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
      } else {
        // 已确认
        switch (msTx.getType()) {
          case TxRecordItem.TYPE_RECEIVE:// 收
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
            holder.setTextColorRes(R.id.tv_amount, R.color.receive);
            break;
          case TxRecordItem.TYPE_SEND:// 发
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
            holder.setTextColorRes(R.id.tv_amount, R.color.send);
            break;
          case TxRecordItem.TYPE_TRANSFER:// 转账
            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
            break;
        }
      }
    } else if (t.getStatus() == TxRecordItem.STATUS_UNCONFIMED) {
      // An unconfirmed operation record gets the settings icon and leaves the badge hidden. Any
      // other unconfirmed record gets the unconfirmed icon, and its badge depends on isRevocable.
      if (t.isOperation()) {
        // 操作交易
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
      } else {
        // 未确认
        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);

        // 是否可以撤销或覆盖
        if (t.isRevocable()) {
          holder.setVisible(R.id.tv_cancelable, true);

          // A revocable receive shows the badge with the cancel hint, the cancelable background
          // and red text. Other types keep the badge hidden but restyle it with the override
          // background and mCustomAppBgColor text.
          if(t.getType() == TxRecordItem.TYPE_RECEIVE) {
            holder.setText(R.id.tv_cancelable, getString(R.string.hint_cancelable));//'Cancel' or 'Replace By Fee' Button
            MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_cancelable_bg);
            holder.setTextColorRes(R.id.tv_cancelable, R.color.red);
          }else{
            CoinType.USDT.equals(t.getCoin().getCoinType());
            holder.setVisible(R.id.tv_cancelable, false);
            MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_overridelable_bg);
            holder.setTextColor(R.id.tv_cancelable, mCustomAppBgColor);
          }
        } else {
          holder.setVisible(R.id.tv_cancelable, false);
        }
      }
    } else if (t.getStatus() == TxRecordItem.STATUS_FAIL) {
      // Failed and cancelled records share the fail icon and differ only in amount colour: error
      // for failed, yellow_end for cancelled.
      holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
      holder.setTextColor(R.id.tv_amount, getContext().getResources().getColor(R.color.error));
    } else if (t.getStatus() == TxRecordItem.STATUS_CANCEL) {
      holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
      holder.setTextColor(R.id.tv_amount, getContext().getResources().getColor(R.color.yellow_end));
    } else {
      // Every remaining status, including STATUS_CONFIMED, is drawn by type. Transfers keep the
      // main text colour, and an unknown type leaves the icon as the reused view had it.
      switch (t.getType()) {
        case TxRecordItem.TYPE_RECEIVE:// 收
          holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
          holder.setTextColor(R.id.tv_amount, getContext().getResources().getColor(R.color.receive));
          break;
        case TxRecordItem.TYPE_SEND:// 发
          holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
          holder.setTextColor(R.id.tv_amount, getContext().getResources().getColor(R.color.send));
          break;
        case TxRecordItem.TYPE_TRANSFER:// 转账
          holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
          break;
        case TxRecordItem.TYPE_OPERATION:// 操作交易
          holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
          holder.setTextColorRes(R.id.tv_amount, R.color.send);
          break;
      }
    }
  }
}
