/*
 * Looks up the two buttons of the merchant guide layout and stores them on the activity, and
 * unbind nulls both again. Only field binding happens here, with no click listeners, because the
 * activity attaches its own in initView.
 */
package com.brarenia.www.ui.wallet.init;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MerchantIntegrationGuideActivity_ViewBinding implements Unbinder {
  private MerchantIntegrationGuideActivity target;

  public MerchantIntegrationGuideActivity_ViewBinding(MerchantIntegrationGuideActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantIntegrationGuideActivity_ViewBinding(MerchantIntegrationGuideActivity target,
      View source) {
    this.target = target;

    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mBtnMerchantApi = Utils.findRequiredViewAsType(source, R.id.btn_merchant_api, "field 'mBtnMerchantApi'", Button.class);
  }

  @Override
  public void unbind() {
    MerchantIntegrationGuideActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mBtnMerchantApi = null;
  }
}
