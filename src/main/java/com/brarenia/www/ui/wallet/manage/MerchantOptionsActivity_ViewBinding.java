/*
 * Wires MerchantOptionsActivity's views from its layout. The constructor looks up the API key text
 * view, the three EditTextWapper inputs and the integration-guide button by id, using required
 * lookups that fail when an id is missing from the layout. It also attaches a debouncing click
 * listener that forwards to the activity's onViewClicked. unbind reverses this by clearing the
 * fields and the listener, and it may run only once per binding.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class MerchantOptionsActivity_ViewBinding implements Unbinder {
  private MerchantOptionsActivity target;

  private View btnIntegrationGuide;

  /**
   * With no root view given, the window's decor view is used for every lookup, so the activity's
   * content must already be set when this runs.
   */
  public MerchantOptionsActivity_ViewBinding(MerchantOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantOptionsActivity_ViewBinding(final MerchantOptionsActivity target, View source) {
    this.target = target;

    target.tvApiKey = Utils.findRequiredViewAsType(source, R.id.tv_apikey, "field 'tvApiKey'", TextView.class);
    target.etwMerchantName = Utils.findRequiredViewAsType(source, R.id.etw_merchant_name, "field 'etwMerchantName'", EditTextWapper.class);
    target.etwMerchantWebsite = Utils.findRequiredViewAsType(source, R.id.etw_merchant_website, "field 'etwMerchantWebsite'", EditTextWapper.class);
    target.etwCallbackUrl = Utils.findRequiredViewAsType(source, R.id.etw_callback_url, "field 'etwCallbackUrl'", EditTextWapper.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_integration_guide, "method 'onViewClicked'");
    // The button is kept in this binding rather than on the activity so that unbind can detach its
    // listener later.
    btnIntegrationGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantOptionsActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApiKey = null;
    target.etwMerchantName = null;
    target.etwMerchantWebsite = null;
    target.etwCallbackUrl = null;

    btnIntegrationGuide.setOnClickListener(null);
    btnIntegrationGuide = null;
  }
}
