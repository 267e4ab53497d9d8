/*
 * Wires the views of an InitWalletSuccessActivity layout to the activity's fields and hooks both
 * backup buttons to the activity's single click handler. The constructor looks up each required
 * view under a root view and stores it on the activity. It also keeps its own references to the
 * two clickable views so unbind can later clear every field and detach those listeners. Binding
 * and unbinding pair one to one, because unbind empties the stored target and refuses a second
 * call.
 */
package com.brarenia.www.ui.wallet.init;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class InitWalletSuccessActivity_ViewBinding implements Unbinder {
  private InitWalletSuccessActivity target;

  private View btnBakWalletView;
  private View btnBakWalletDelayView;

  public InitWalletSuccessActivity_ViewBinding(InitWalletSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InitWalletSuccessActivity_ViewBinding(final InitWalletSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_bak_wallet, "field 'btnBakWallet' and method 'onViewClicked'");
    target.btnBakWallet = Utils.castView(view, R.id.btn_bak_wallet, "field 'btnBakWallet'", Button.class);
    btnBakWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same onViewClicked, so the activity has to tell them apart from
        // the clicked view it receives.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bak_wallet_delay, "field 'btnBakWalletDelay' and method 'onViewClicked'");
    target.btnBakWalletDelay = Utils.castView(view, R.id.btn_bak_wallet_delay, "field 'btnBakWalletDelay'", Button.class);
    btnBakWalletDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", ImageView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHintTitle'", TextView.class);
    target.tvHintTitleDescription = Utils.findRequiredViewAsType(source, R.id.tv_title_description, "field 'tvHintTitleDescription'", TextView.class);
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tvHintContent'", TextView.class);
    target.llBottonBtns = Utils.findRequiredView(source, R.id.ll_bottom_btns, "field 'llBottonBtns'");
  }

  @Override
  public void unbind() {
    InitWalletSuccessActivity target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBakWallet = null;
    target.btnBakWalletDelay = null;
    target.tvImage = null;
    target.tvHintTitle = null;
    target.tvHintTitleDescription = null;
    target.tvHintContent = null;
    target.llBottonBtns = null;

    // Detaching the listeners stops clicks on views still on screen from reaching the unbound
    // activity.
    btnBakWalletView.setOnClickListener(null);
    btnBakWalletView = null;
    btnBakWalletDelayView.setOnClickListener(null);
    btnBakWalletDelayView = null;
  }
}
