/*
 * Binds thirteen views of a SendMsActivity layout to the activity's fields with ButterKnife and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view.
 * The two-argument constructor looks up each id under the given root and casts it to the field's
 * type. A second unbind call throws, because the first call sets target to null.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.AmountEditText;
import com.brarenia.www.common.widget.DrawableEditText;

public class SendMsActivity_ViewBinding implements Unbinder {
  private SendMsActivity target;

  public SendMsActivity_ViewBinding(SendMsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendMsActivity_ViewBinding(SendMsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type. Every id here must therefore exist in the layout in use.
    target.mTvSelectCoin = Utils.findRequiredViewAsType(source, R.id.tv_select_coin, "field 'mTvSelectCoin'", TextView.class);
    target.mEtSendAddress = Utils.findRequiredViewAsType(source, R.id.et_send_address, "field 'mEtSendAddress'", DrawableEditText.class);
    target.mEtSendAmount = Utils.findRequiredViewAsType(source, R.id.et_send_amount, "field 'mEtSendAmount'", AmountEditText.class);
    target.mTvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol, "field 'mTvCoinSymbol'", TextView.class);
    target.mTvBtcValue = Utils.findRequiredViewAsType(source, R.id.tv_btc_value, "field 'mTvBtcValue'", TextView.class);
    target.mTvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'mTvAllAmount'", TextView.class);
    target.mEtSendMark = Utils.findRequiredViewAsType(source, R.id.et_send_mark, "field 'mEtSendMark'", EditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.tvMsLabel = Utils.findRequiredViewAsType(source, R.id.tv_ms_label, "field 'tvMsLabel'", TextView.class);
    target.ivCoinLogoBig = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo_big, "field 'ivCoinLogoBig'", ImageView.class);
    target.tvCoinLabel = Utils.findRequiredViewAsType(source, R.id.tv_coin_label, "field 'tvCoinLabel'", TextView.class);
    // The id and the field name differ here, so search by id when matching this binding to the
    // layout.
    target.mMultiSendOption = Utils.findRequiredViewAsType(source, R.id.ll_multisend_option, "field 'mMultiSendOption'", LinearLayout.class);
    target.mSendMulti = Utils.findRequiredViewAsType(source, R.id.tv_send_multi, "field 'mSendMulti'", TextView.class);
  }

  @Override
  public void unbind() {
    SendMsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    // Every field bound in the constructor is nulled so the activity drops its view references.
    // Any new binding needs a matching line here.
    target.mTvSelectCoin = null;
    target.mEtSendAddress = null;
    target.mEtSendAmount = null;
    target.mTvCoinSymbol = null;
    target.mTvBtcValue = null;
    target.mTvAllAmount = null;
    target.mEtSendMark = null;
    target.mBtnNext = null;
    target.tvMsLabel = null;
    target.ivCoinLogoBig = null;
    target.tvCoinLabel = null;
    target.mMultiSendOption = null;
    target.mSendMulti = null;
  }
}
