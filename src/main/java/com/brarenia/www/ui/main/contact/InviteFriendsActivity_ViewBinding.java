/*
 * Connects InviteFriendsActivity to its layout: the constructor looks up each bound view under the
 * source root and assigns it to the matching field. It also attaches debounced click listeners to
 * the two share items, and these forward to onViewClicked. The two clickable views are kept so
 * unbind can detach their listeners after nulling the activity's fields. A missing or mistyped
 * view makes the lookup fail with the quoted field description.
 */
package com.brarenia.www.ui.main.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.InviteFriendItemView;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  private View view7f0904f1;

  private View view7f0904f0;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // The single-argument form searches from the window's decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wmiv_invite_twitter, "field 'mWmivInviteTwitter' and method 'onViewClicked'");
    target.mWmivInviteTwitter = Utils.castView(view, R.id.wmiv_invite_twitter, "field 'mWmivInviteTwitter'", InviteFriendItemView.class);
    view7f0904f1 = view;
    // DebouncingOnClickListener ignores repeated clicks fired in quick succession, on top of the
    // isCheckFast check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_invite_sharing, "field 'mWmivInviteSharing' and method 'onViewClicked'");
    target.mWmivInviteSharing = Utils.castView(view, R.id.wmiv_invite_sharing, "field 'mWmivInviteSharing'", InviteFriendItemView.class);
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mNetworkView = Utils.findRequiredViewAsType(source, R.id.inv_network, "field 'mNetworkView'", InviteNetworkView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_invitefriends_description, "field 'mTvDescription'", TextView.class);
    target.mLlInviteCodePill = Utils.findRequiredViewAsType(source, R.id.ll_invite_code_pill, "field 'mLlInviteCodePill'", LinearLayout.class);
    target.mTvInviteCodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_label, "field 'mTvInviteCodeLabel'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mInviteCodeDivider = Utils.findRequiredView(source, R.id.v_invite_code_divider, "field 'mInviteCodeDivider'");
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind throws, because target is cleared here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWmivInviteTwitter = null;
    target.mWmivInviteSharing = null;
    target.mNetworkView = null;
    target.mTvDescription = null;
    target.mLlInviteCodePill = null;
    target.mTvInviteCodeLabel = null;
    target.mTvInviteCode = null;
    target.mInviteCodeDivider = null;

    // Detaching the listeners removes their reference to the activity, which the retained views
    // would otherwise keep.
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
  }
}
