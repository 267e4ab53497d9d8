/*
 * Shows membership and device details: a shortened device hash, membership type, end date and days
 * left, wallet and multisig limits, a short wallet number, and the user's invite code and invite
 * count. setParams takes most values from the caller. It reads the device hash from StringUtils
 * and the invite data from the app-wide model, so it reflects that model at call time.
 * DonationDetailView_ViewBinding fills the nine TextView fields before setParams runs. Only
 * tvInviteCode is public, so code outside the package can reach it.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;

public class DonationDetailView extends CustomViewGroup {

    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.tv_current_membership)
    TextView tvCurrentMembership;
    @BindView(R.id.tv_membership_ends)
    TextView tvMembershipEnds;
    @BindView(R.id.tv_membership_daysleft)
    TextView tvMembershipDaysLeft;
    @BindView(R.id.tv_invite_code)
    public
    TextView tvInviteCode;
    @BindView(R.id.tv_invited_count)
    TextView tvInvitedCount;
    @BindView(R.id.tv_max_wallets)
    TextView tvMaxWallets;
    @BindView(R.id.tv_max_multisigs)
    TextView tvMaxMultiSigs;
    @BindView(R.id.tv_3_character_short_wallet_id)
    TextView tv3CharacterShortWalletId;

    public DonationDetailView(Context context) {
        super(context);
    }

    public DonationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DonationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DonationDetailView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DonationDetailView setParams(boolean blocked
            , String membershipType
            , int membershipLevel
            , String max_wallets
            , String max_multisigs
            , String membershipEnd
            , String membershipDaysleft
            , int short3char_wid) {

        // The hash is cut to its first 10 characters plus three asterisks. For example, a
        // 12-character hash shows 13 characters: 10 kept plus ***. A hash of 10 or fewer
        // characters, or an empty one, leaves the label empty.
        String deviceID = StringUtils.deviceSaltedHash();
        String deviceIDa = "";
        if (StringUtils.isNotEmpty(deviceID) && deviceID.length() > 10) {
            deviceIDa = deviceID.substring(0, 10) + "***";
        }

        tvDeviceId.setText(deviceIDa);

        tvCurrentMembership.setText(membershipType);
        tvMaxWallets.setText(max_wallets);
        tvMaxMultiSigs.setText(max_multisigs);
        tvMembershipEnds.setText(membershipEnd);
        tvMembershipDaysLeft.setText(membershipDaysleft);

        // Ints are turned into strings by concatenation, so 7 displays as 7. Passing the int
        // straight to TextView.setText(int) would treat it as a resource id.
        tv3CharacterShortWalletId.setText(short3char_wid + "");
        tvInviteCode.setText(BrareniaApp.get().getAppModel().getMyInviteCode());
        tvInvitedCount.setText(BrareniaApp.get().getAppModel().getMyInvitedCount() + "");
        return this;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_donation_detail_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {

    }
}
