/*
 * Binds the four views of the xpub export screen into an ExportXpubFragment's fields on
 * construction and clears them on unbind, building on the coin-tabs binding so the parent's views
 * are bound first and released last.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinTabsFragment_ViewBinding;
import com.brarenia.www.common.widget.EditTextWapper;

public class ExportXpubFragment_ViewBinding extends CoinTabsFragment_ViewBinding {
  private ExportXpubFragment target;

  public ExportXpubFragment_ViewBinding(ExportXpubFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name goes into that error message.
    target.mTvExportXpub = Utils.findRequiredViewAsType(source, R.id.tv_export_xpub, "field 'mTvExportXpub'", TextView.class);
    target.mTvXpubCopynote = Utils.findRequiredViewAsType(source, R.id.tv_xpub_copynote, "field 'mTvXpubCopynote'", TextView.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQRCode'", ImageView.class);
    target.tvSelectXpubPath = Utils.findRequiredViewAsType(source, R.id.tv_select_xpubpath, "field 'tvSelectXpubPath'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    ExportXpubFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExportXpub = null;
    target.mTvXpubCopynote = null;
    target.mQRCode = null;
    target.tvSelectXpubPath = null;

    super.unbind();
  }
}
