/*
 * Shows a multisig policy: its address, the daily and monthly limits with the amounts used so far,
 * and whether a whitelist is on. getLayoutViewId names the layout whose child views the annotated
 * fields refer to. setParams fills every text view in one call. The whitelist address container is
 * handed out through getLlWhitelistAddrs for the caller to populate.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;

public class MultiSigPolicyDetailView extends CustomViewGroup {
    @BindView(R.id.tv_ms_address)
    TextView tvMsAddress;
    @BindView(R.id.tv_daily_limit)
    TextView tvDailyLimit;
    @BindView(R.id.tv_daily_used)
    TextView tvDailyUsed;
    @BindView(R.id.tv_monthly_limit)
    TextView tvMonthlyLimit;
    @BindView(R.id.tv_monthly_used)
    TextView tvMonthlyUsed;
    @BindView(R.id.tv_whitelist_on)
    TextView tvWhitelistOn;
    @BindView(R.id.ll_whitelist_addrs)
    LinearLayout llWhitelistAddrs;

    public MultiSigPolicyDetailView(Context context) {
        super(context);
    }

    public MultiSigPolicyDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSigPolicyDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiSigPolicyDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_multisig_policy_view;
    }

    /**
     * No custom attributes are read from XML.
     */
    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {

    }

    /**
     * Amounts are shown exactly as passed in, with no number parsing or rounding; only a unit
     * suffix is appended.
     */
    public void setParams(String msAddress, String dailyLimit, String dailyUsed, String monthlyLimit, String monthlyUsed, String whitelistOn) {
        tvMsAddress.setText(msAddress);
        // An empty value, or exactly "0", means no limit and shows the unlimited text. Otherwise
        // the value gets a " USD" suffix, so "500" becomes "500 USD".
        if (StringUtils.isEmpty(dailyLimit) || dailyLimit.equals("0")) {
            tvDailyLimit.setText(getContext().getString(R.string.unlimited));
        } else {
            tvDailyLimit.setText(dailyLimit + " USD");
        }
        // The used value must have exactly two colon-separated parts, and only the part after the
        // colon is shown, so "x:120" yields "120 USD". An empty input, no colon or more than one
        // colon leaves the default "0".
        String dailHasUsed = "0";
        if (StringUtils.isNotEmpty(dailyUsed)) {
            String[] splits = dailyUsed.split(":");
            if (splits.length == 2) {
                dailHasUsed = splits[1];
            }
        }
        // The amount with its unit is the single format argument of the currently_used string.
        tvDailyUsed.setText(String.format(getContext().getString(R.string.currently_used), dailHasUsed + " USD"));

        if (StringUtils.isEmpty(monthlyLimit) || monthlyLimit.equals("0")) {
            tvMonthlyLimit.setText(getContext().getString(R.string.unlimited));
        } else {
            tvMonthlyLimit.setText(monthlyLimit + " USD");
        }

        // Parsed the same way as the daily value: two colon-separated parts or the default "0".
        String monthHasUsed = "0";
        if (StringUtils.isNotEmpty(monthlyUsed)) {
            String[] splits = monthlyUsed.split(":");
            if (splits.length == 2) {
                monthHasUsed = splits[1];
            }
        }
        tvMonthlyUsed.setText(String.format(getContext().getString(R.string.currently_used), monthHasUsed + " USD"));

        // The comparison ignores case and tolerates null: "on" shows is_on, while anything else,
        // including null, shows is_off.
        if ("ON".equalsIgnoreCase(whitelistOn)) {
            tvWhitelistOn.setText(getContext().getString(R.string.is_on));
        } else {
            tvWhitelistOn.setText(getContext().getString(R.string.is_off));
        }
    }

    /**
     * setParams never touches this container, so the caller adds the whitelist rows.
     */
    public LinearLayout getLlWhitelistAddrs() {
        return llWhitelistAddrs;
    }
}
