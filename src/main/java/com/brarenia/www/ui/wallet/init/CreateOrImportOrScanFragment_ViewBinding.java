/*
 * Connects the three scan-row fields of CreateOrImportOrScanFragment to views in an inflated
 * layout and later releases them. The constructor finds each id in the source view and casts it to
 * the field's type. ButterKnife's findRequiredViewAsType throws if a view is missing or has the
 * wrong type. unbind sets the fields back to null and can succeed only once.
 */
package com.brarenia.www.ui.wallet.init;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class CreateOrImportOrScanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound. Set to null by unbind to mark the bindings as cleared.
   */
  private CreateOrImportOrScanFragment target;

  public CreateOrImportOrScanFragment_ViewBinding(CreateOrImportOrScanFragment target,
      View source) {
    this.target = target;

    target.llscanWatchWallet = Utils.findRequiredViewAsType(source, R.id.layout_scan_watch_wallet, "field 'llscanWatchWallet'", LinearLayout.class);
    target.iScanWatchWallet = Utils.findRequiredViewAsType(source, R.id.iv_scan_watch_wallet, "field 'iScanWatchWallet'", ImageView.class);
    target.tScanWatchWallet = Utils.findRequiredViewAsType(source, R.id.tv_scan_watch_wallet, "field 'tScanWatchWallet'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrImportOrScanFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks in initView would skip the icon and text.
    target.llscanWatchWallet = null;
    target.iScanWatchWallet = null;
    target.tScanWatchWallet = null;
  }
}
