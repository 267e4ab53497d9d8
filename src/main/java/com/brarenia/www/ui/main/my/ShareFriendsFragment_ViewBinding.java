/*
 * Connects ShareFriendsFragment to its layout: the constructor looks up the app bar and the share
 * button and wires the button's clicks to onViewClicked, and unbind() undoes this before handing
 * off to the base binding.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.WebFragment_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class ShareFriendsFragment_ViewBinding extends WebFragment_ViewBinding {
  private ShareFriendsFragment target;

  private View view7f090138;

  public ShareFriendsFragment_ViewBinding(final ShareFriendsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no appbar view of this type.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_share, "method 'onViewClicked'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareFriendsFragment target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;

    view7f090138.setOnClickListener(null);
    view7f090138 = null;

    super.unbind();
  }
}
