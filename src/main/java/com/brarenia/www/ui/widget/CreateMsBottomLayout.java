/*
 * Bottom summary bar for building a multisig setup. It shows the coin and signature rule, the
 * network with the contract type, the organization mode, a selected-member counter and a
 * completion button. The layout comes from getLayoutViewId, and initView and handleAttrs do
 * nothing here. setCreateMsEntity must run before setSelectedCount, because it stores the owner
 * totals the counters compare against; until then both totals are 0.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.ui.multisig.CreateMsEntity;

import me.grantland.widget.AutofitTextView;

public class CreateMsBottomLayout extends CustomViewGroup {

    @BindView(R.id.tv_ms_coin_mode)
    AutofitTextView mTvMsCoinMode;
    @BindView(R.id.tv_ms_contract_type)
    TextView mTvMsContractType;
    @BindView(R.id.tv_coin_network)
    TextView mTvCoinNetwork;
    @BindView(R.id.tv_selected_count)
    TextView mTvSelectedCount;
    @BindView(R.id.tv_orgnization_mode)
    TextView mTvOrgnizationMode;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    /**
     * This is the required member count from the entity. The complete button is enabled only when
     * exactly this many are selected.
     */
    private int mOwnerNum;
    /**
     * This is the upper bound of the variable owner range. A value of 0 means there is no range,
     * and the two-argument setSelectedCount then falls back to the single count.
     */
    private int mMaxOwner;

    public CreateMsBottomLayout(Context context) {
        super(context);
    }

    public CreateMsBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateMsBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CreateMsBottomLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_create_ms_bottom;
    }

    @Override
    public void initView() {

    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    /**
     * 完成按钮点击监听
     */
    public CreateMsBottomLayout setOnCompleteBtnClickLisenter(View.OnClickListener onClickListener) {
        mBtnComplete.setOnClickListener(onClickListener);
        return this;
    }

    public CreateMsBottomLayout setCreateMsEntity(CreateMsEntity entity) {
        // A null entity leaves the earlier text and totals unchanged.
        if (entity == null) {
            return this;
        }
        mOwnerNum = entity.getOwnerNum();
        mMaxOwner = entity.getMaxOwner();
        // 签名设置
        mTvMsCoinMode.setText(entity.getCoin().getTransactionSymbol() +
                " " + entity.getRequiredNum() + "-" + entity.getOwnerNum());
        // 采用何种合约类型
        String contractTypeMode = getContext().getString(R.string.multisig_standard_contract);
        // The checks run in priority order: enterprise mode first, then
        // isAccidentProtectionMultiSig, then isBoosModeMultiSig. When none holds, the standard
        // contract text stays.
        if (entity.getIsEnterpriseMode()) {
            contractTypeMode = getContext().getString(R.string.multisig_enterprise_standard_contract);
        } else if (entity.isAccidentProtectionMultiSig()) {
            contractTypeMode =
                    getContext().getString(R.string.multisig_time_contract);
        } else if (entity.isBoosModeMultiSig()) {
            contractTypeMode =
                    getContext().getString(R.string.multisig_boss_mode);
        }
        // 设置组织模式
        if (entity.getIsEnterpriseMode()) {// 如果是Enterprise企业模式
            mTvOrgnizationMode.setText(getContext().getString(R.string.multisig_enterprise_mode));
            // A positive minimum owner count marks a variable owner range, shown for example as
            // "(Owner: 2-5)" for minimum 2 and maximum 5.
            if (entity.getMinOwner() > 0) {// 如果支持可变owner
                mTvMsContractType.setText("(Owner: " + entity.getMinOwner() + "-" +
                        entity.getMaxOwner() + ")");
            } else {
                mTvMsContractType.setText("");
            }
        } else {
            mTvOrgnizationMode.setText(getContext().getString(R.string.multisig_team_mode));
            mTvMsContractType.setText("");
        }

        // The coin tag is the first choice, and the coin type's symbol is used when that tag is
        // empty.
        String network = BrareniaApp.getCoinTag(entity.getCoin());
        if (StringUtils.isEmpty(network)) {
            network = entity.getCoin().getCoinType().getSymbol();
        }
        // These three coin types override the network name even when the coin tag is non-empty.
        if (entity.getCoin().getCoinType() == CoinType.BTC) {
            network = "Bitcoin";
        } else if (entity.getCoin().getCoinType() == CoinType.ETH ||
                entity.getCoin().getCoinType() == CoinType.ERC20) {
            network = "Ethereum";
        } else if (entity.getCoin().getCoinType() == CoinType.TRX) {
            network = "Tron";
        }
        // 显示网络与合约类型
        mTvCoinNetwork.setText(network + " / " + contractTypeMode);
        return this;
    }

    /**
     * 设置已选成员数量
     */
    public CreateMsBottomLayout setSelectedCount(int selectedCount) {
        // For example, an owner count of 3 with 2 selected shows "2/3" and keeps the button
        // disabled.
        mTvSelectedCount.setText(selectedCount + "/" + mOwnerNum);
        mBtnComplete.setEnabled(selectedCount == mOwnerNum);
        return this;
    }

    /**
     * 设置已选成员数量
     */
    public CreateMsBottomLayout setSelectedCount(int selectedCount, int selectedMaxOwnerCount) {
        // Without a variable range only the first count matters, and selectedMaxOwnerCount is
        // ignored.
        if (mMaxOwner == 0) {// 如果没有可变owner
            return setSelectedCount(selectedCount);
        }

        // For example, 3 required and a maximum of 5, with selections 3 and 4, show "3/3 (4/5)".
        // The button stays disabled until the second count also reaches 5.
        mTvSelectedCount.setText(selectedCount + "/" + mOwnerNum
                + " (" + selectedMaxOwnerCount + "/" + mMaxOwner + ")");
        mBtnComplete.setEnabled(selectedCount == mOwnerNum
                && selectedMaxOwnerCount == mMaxOwner);
        return this;
    }

}
