/*
 * A compound view that shows an account's resource summary as text. Six values arrive together
 * through setParams, the RAM price is set on its own, and a CPU warning row takes its color and
 * visibility from an integer level. Its widget fields are filled by
 * EosResourceDetailView_ViewBinding from children with matching ids, so every setter depends on
 * that binding having run and throws on a null field otherwise.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class EosResourceDetailView extends CustomViewGroup {
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_reclaiming)
    TextView tvReclaiming;
    @BindView(R.id.tv_resource_staked)
    TextView tvResourceStaked;
    @BindView(R.id.tv_resource_ram)
    TextView tvResourceRam;
    @BindView(R.id.tv_ram_price)
    TextView tvRamPrice;
    @BindView(R.id.tv_resource_net)
    TextView tvResourceNet;
    @BindView(R.id.tv_resource_cpu)
    TextView tvResourceCpu;
    /**
     * Wraps the CPU warning. setCpuLowLevel shows or hides this whole row, while tvCpuLow only
     * gets its text color.
     */
    @BindView(R.id.ll_cpu_low)
    LinearLayout llCpuLow;
    @BindView(R.id.tv_cpu_low)
    TextView tvCpuLow;

    public EosResourceDetailView(Context context) {
        super(context);
    }

    public EosResourceDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EosResourceDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EosResourceDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each argument is shown exactly as given, in parameter order, with no formatting. Because all
     * six are Strings, a swapped argument lands under the wrong label without any error. The RAM
     * price is not part of this call and keeps its previous text.
     */
    public void setParams(String available, String reclaiming, String resourceStaked, String resourceRam, String resourceNet, String resourceCpu) {
        tvAvailable.setText(available);
        tvReclaiming.setText(reclaiming);
        tvResourceStaked.setText(resourceStaked);
        tvResourceRam.setText(resourceRam);
        tvResourceNet.setText(resourceNet);
        tvResourceCpu.setText(resourceCpu);
    }

    public void setRamPrice(String ramPrice) {
        tvRamPrice.setText(ramPrice);
    }

    /**
     * Level 2 shows the row in red and level 1 shows it in yellow. Any other value, such as 0, -1
     * or 3, hides the row with GONE so it takes no layout space. The warning text itself is never
     * changed here, only its color.
     */
    public void setCpuLowLevel(int level) {
        if (level == 2) {
            tvCpuLow.setTextColor(getResources().getColor(R.color.red_hint));
            llCpuLow.setVisibility(VISIBLE);
        } else if (level == 1) {
            tvCpuLow.setTextColor(getResources().getColor(R.color.yellow_hint));
            llCpuLow.setVisibility(VISIBLE);
        } else {
            llCpuLow.setVisibility(GONE);
        }
    }

    /**
     * Names the layout that must contain every id bound above. A missing id makes the binding
     * throw.
     */
    @Override
    public int getLayoutViewId() {
        return R.layout.layout_eos_resource_detail_view;
    }

    @Override
    public void initView() {

    }

    /**
     * None of the passed attributes are read, so styling beyond the standard view attributes has
     * no effect on this view.
     */
    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {

    }

}
