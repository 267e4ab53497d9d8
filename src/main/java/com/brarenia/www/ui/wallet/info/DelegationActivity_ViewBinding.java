/*
 * Binds the views of a delegation screen to fields of DelegationActivity through ButterKnife's
 * Unbinder contract. The constructor looks up each required view by resource id under a source
 * view and casts it to the field's type, and unbind() nulls those same fields. The constructor has
 * to run once the layout is in place, and each binding can be unbound only once.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.DelegationDetailView;
import com.brarenia.www.ui.widget.DelegationNeoDetailView;
import com.brarenia.www.ui.widget.DelegationOntDetailView;
import com.brarenia.www.ui.widget.DelegationWavesDetailView;
import com.brarenia.www.ui.widget.MultiSigPolicyDetailView;
import com.brarenia.www.ui.widget.TrxPrepayDetailView;
import com.brarenia.www.ui.widget.TrxStakingV20DetailView;

public class DelegationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs. A null value marks the bindings as already cleared.
   */
  private DelegationActivity target;

  public DelegationActivity_ViewBinding(DelegationActivity target) {
    // Searches from the window's decor view. The activity's content must already be inflated, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public DelegationActivity_ViewBinding(DelegationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type. A binding therefore never leaves a field silently null.
    target.ivPosLogo = Utils.findRequiredViewAsType(source, R.id.iv_pos_logo, "field 'ivPosLogo'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_pos_title, "field 'ivTitle'", TextView.class);
    target.ivSubtitle = Utils.findRequiredViewAsType(source, R.id.iv_pos_subtitle, "field 'ivSubtitle'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.mDetailAtom = Utils.findRequiredViewAsType(source, R.id.tv_detail_atom, "field 'mDetailAtom'", DelegationDetailView.class);
    target.mDetailNeo = Utils.findRequiredViewAsType(source, R.id.tv_detail_neo, "field 'mDetailNeo'", DelegationNeoDetailView.class);
    target.mDetailOnt = Utils.findRequiredViewAsType(source, R.id.tv_detail_ont, "field 'mDetailOnt'", DelegationOntDetailView.class);
    target.mDetailWaves = Utils.findRequiredViewAsType(source, R.id.tv_detail_waves, "field 'mDetailWaves'", DelegationWavesDetailView.class);
    target.mDetailTron = Utils.findRequiredViewAsType(source, R.id.tv_detail_tron, "field 'mDetailTron'", TrxStakingV20DetailView.class);
    target.mTrxPrepay = Utils.findRequiredViewAsType(source, R.id.tv_trx_prepay, "field 'mTrxPrepay'", TrxPrepayDetailView.class);
    target.mMultiSigPolicyView = Utils.findRequiredViewAsType(source, R.id.tv_multisig_policy, "field 'mMultiSigPolicyView'", MultiSigPolicyDetailView.class);
    target.mTvHintKnowMore = Utils.findRequiredViewAsType(source, R.id.tv_hint_knowmore, "field 'mTvHintKnowMore'", TextView.class);
    target.llTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint_ll, "field 'llTvHint'", LinearLayout.class);
  }

  /**
   * Releases the view references so the activity no longer points at its views after teardown.
   */
  @Override
  public void unbind() {
    DelegationActivity target = this.target;
    // A second call fails here, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a repeated call is caught by the check
    // above even if nulling is interrupted.
    this.target = null;

    target.ivPosLogo = null;
    target.ivTitle = null;
    target.ivSubtitle = null;
    target.btnNext = null;
    target.mDetailAtom = null;
    target.mDetailNeo = null;
    target.mDetailOnt = null;
    target.mDetailWaves = null;
    target.mDetailTron = null;
    target.mTrxPrepay = null;
    target.mMultiSigPolicyView = null;
    target.mTvHintKnowMore = null;
    target.llTvHint = null;
  }
}
