/*
 * Shows a staking detail panel that callers fill through two setters; callers may also add rows to
 * the delegations container it exposes. TrxStakingV20DetailView_ViewBinding assigns the eleven
 * TextViews and the LinearLayout. Every setter here reads those fields, so setters may run only
 * after binding and before unbind clears them.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class TrxStakingV20DetailView extends CustomViewGroup {

    /**
     * Package-private rather than private because the binding class in the same package assigns
     * this field directly.
     */
    @BindView(R.id.tv_available)
    TextView tvAvailable;

    @BindView(R.id.tv_bandwidth)
    TextView tvBandwidth;

    @BindView(R.id.tv_energy)
    TextView tvEnergy;

    @BindView(R.id.tv_instake_energy)
    TextView tvInstakeEnergy;

    @BindView(R.id.tv_instake_bandwidth)
    TextView tvInstakeBandwidth;

    @BindView(R.id.la_instake_energy)
    TextView laInstakeEnergy;

    @BindView(R.id.la_instake_bandwidth)
    TextView laInstakeBandwidth;

    @BindView(R.id.tv_instake_energy_sub)
    TextView tvInstakeEnergySub;

    @BindView(R.id.tv_instake_bandwidth_sub)
    TextView tvInstakeBandwidthSub;

    @BindView(R.id.tv_inlock)
    TextView tvInLock;

    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;

    @BindView(R.id.ll_delegations)
    LinearLayout llDelegationsContainer;

    public TrxStakingV20DetailView(Context context) {
        super(context);
    }

    public TrxStakingV20DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrxStakingV20DetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TrxStakingV20DetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Empty, so no XML attributes are read and any set on this view in a layout have no effect
     * here.
     */
    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {

    }

    /**
     * Writes each argument straight into one view, in parameter order: for example laEnergy goes
     * into laInstakeEnergy and withdraw into tvCanWithdraw. Nothing is formatted or null-checked,
     * so callers pass display-ready strings. The bandwidth and energy totals are not touched here;
     * setResParams sets them.
     */
    public void setParams(String laEnergy,
                          String laBandwidth,
                          String available,
                          String instakeEnergy,
                          String instakeEnergySub,
                          String instakeBandwidth,
                          String instakeBandwidthSub,
                          String inLock,
                          String withdraw) {
        laInstakeEnergy.setText(laEnergy);
        laInstakeBandwidth.setText(laBandwidth);
        tvAvailable.setText(available);
        tvInstakeEnergy.setText(instakeEnergy);
        tvInstakeEnergySub.setText(instakeEnergySub);
        tvInstakeBandwidth.setText(instakeBandwidth);
        tvInstakeBandwidthSub.setText(instakeBandwidthSub);
        tvInLock.setText(inLock);
        tvCanWithdraw.setText(withdraw);
    }

    public void setResParams(String bandwidth, String energy) {
        tvBandwidth.setText(bandwidth);
        tvEnergy.setText(energy);
    }

    /**
     * Returns the bound container itself, so callers add or remove child views on it directly; the
     * field is null once the binding's unbind has run.
     */
    public LinearLayout getLlDelegationsContainer() {
        return llDelegationsContainer;
    }

    /**
     * Each id bound for this class must exist in this layout, because the binding's required
     * lookups fail otherwise.
     */
    @Override
    public int getLayoutViewId() {
        return R.layout.layout_trx_staking_v20_detail_view;
    }
}
