/*
 * Connects a SendMultiFragment to its inflated layout. The constructor looks up each required view
 * by id in the source view, casts it to its field type and stores it on the fragment, and it wires
 * the add row's click to onViewClicked. unbind reverses this and may be called only once.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.HintView;

public class SendMultiFragment_ViewBinding implements Unbinder {
  private SendMultiFragment target;

  /**
   * Holds the add row so unbind can remove its click listener after the fragment's fields are
   * cleared.
   */
  private View view7f0901ec;

  public SendMultiFragment_ViewBinding(final SendMultiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    view7f0901ec = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps on the
    // add row call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llTopView'", LinearLayout.class);
    target.mBMHintView = Utils.findRequiredViewAsType(source, R.id.mu_bm_hintview, "field 'mBMHintView'", HintView.class);
    target.mBMText = Utils.findRequiredViewAsType(source, R.id.mu_bm_text, "field 'mBMText'", EditText.class);
    target.mBMTextnote = Utils.findRequiredViewAsType(source, R.id.mu_bm_textnote, "field 'mBMTextnote'", TextView.class);
  }

  @Override
  public void unbind() {
    SendMultiFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAdd = null;
    target.mTvAdd = null;
    target.mIvAdd = null;
    target.mList = null;
    target.mBtnNext = null;
    target.llTopView = null;
    target.mBMHintView = null;
    target.mBMText = null;
    target.mBMTextnote = null;

    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
  }
}
