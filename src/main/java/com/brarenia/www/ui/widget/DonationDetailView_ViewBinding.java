/*
 * Assigns the nine TextView fields of a DonationDetailView from the views with matching ids in
 * source, and clears all nine on unbind. The first constructor passes the view as its own source;
 * the second accepts any view tree holding those ids. The quoted field names appear in the
 * exception message when a lookup fails.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class DonationDetailView_ViewBinding implements Unbinder {
  private DonationDetailView target;

  public DonationDetailView_ViewBinding(DonationDetailView target) {
    this(target, target);
  }

  public DonationDetailView_ViewBinding(DonationDetailView target, View source) {
    this.target = target;

    // Lookups run in this order, and each throws on a missing id or a view that is not a TextView.
    // Fields assigned before a failure keep their views.
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvCurrentMembership = Utils.findRequiredViewAsType(source, R.id.tv_current_membership, "field 'tvCurrentMembership'", TextView.class);
    target.tvMembershipEnds = Utils.findRequiredViewAsType(source, R.id.tv_membership_ends, "field 'tvMembershipEnds'", TextView.class);
    target.tvMembershipDaysLeft = Utils.findRequiredViewAsType(source, R.id.tv_membership_daysleft, "field 'tvMembershipDaysLeft'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvInvitedCount = Utils.findRequiredViewAsType(source, R.id.tv_invited_count, "field 'tvInvitedCount'", TextView.class);
    target.tvMaxWallets = Utils.findRequiredViewAsType(source, R.id.tv_max_wallets, "field 'tvMaxWallets'", TextView.class);
    target.tvMaxMultiSigs = Utils.findRequiredViewAsType(source, R.id.tv_max_multisigs, "field 'tvMaxMultiSigs'", TextView.class);
    target.tv3CharacterShortWalletId = Utils.findRequiredViewAsType(source, R.id.tv_3_character_short_wallet_id, "field 'tv3CharacterShortWalletId'", TextView.class);
  }

  @Override
  public void unbind() {
    DonationDetailView target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceId = null;
    target.tvCurrentMembership = null;
    target.tvMembershipEnds = null;
    target.tvMembershipDaysLeft = null;
    target.tvInviteCode = null;
    target.tvInvitedCount = null;
    target.tvMaxWallets = null;
    target.tvMaxMultiSigs = null;
    target.tv3CharacterShortWalletId = null;
  }
}
