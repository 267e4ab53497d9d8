/*
 * Binds four views of the EthDeFiActivity layout to its fields with ButterKnife and clears them
 * again on unbind. The one-argument constructor searches under the activity window's decor view,
 * and the two-argument form searches any given root view.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.EthDeFiDetailView;

public class EthDeFiActivity_ViewBinding implements Unbinder {
  private EthDeFiActivity target;

  public EthDeFiActivity_ViewBinding(EthDeFiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EthDeFiActivity_ViewBinding(EthDeFiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has a different type.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'ivDetail'", EthDeFiDetailView.class);
    target.mTvHintRisks = Utils.findRequiredViewAsType(source, R.id.tv_hint_risks, "field 'mTvHintRisks'", TextView.class);
  }

  @Override
  public void unbind() {
    EthDeFiActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.ivLogo = null;
    target.ivDetail = null;
    target.mTvHintRisks = null;
  }
}
