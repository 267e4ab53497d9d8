/*
 * Shows a multisig wallet's details in a collapsible panel. setMsEntity fills it from a
 * MultiSigEntity and an optional Coin: mode, name, version with contract type, description,
 * participant rows, hint and addresses. The choice of layout rests on isSuccess, which is true
 * when the entity status is success and isMyAgreed is true. Finished wallets start collapsed, with
 * the address row and arrow shown and the top hint hidden; other wallets stay expanded, with the
 * hint shown and no address or arrow. The arrow switches between show and hide, tracked by isOpen,
 * and taps on the address go to the registered OnAddressClickListener.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.utils.MsStatus;

import java.util.List;

public class MsDetailView extends CustomViewGroup {
    @Override
    public int getLayoutViewId() {
        return R.layout.layout_ms_detail_view;
    }

    @BindView(R.id.ll_ms_address)
    LinearLayout mLLMsAddress;
    @BindView(R.id.tv_ms_address)
    TextView mTvMsAddress;

    @BindView(R.id.ll_top_hint)
    LinearLayout mLLTopHint;

    /**
     * Collapsible section; hide and show switch this view, and for finished wallets mVLine as
     * well.
     */
    @BindView(R.id.ll_top)
    LinearLayout mLLTop;
    @BindView(R.id.tv_hint)
    TextView mTvHint;


    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.tv_ms_mode)
    TextView mTvMsMode;
    @BindView(R.id.tv_ms_name)
    TextView mTvMsName;
    @BindView(R.id.tv_ms_version)
    TextView mTvMsVersion;
    @BindView(R.id.tv_ms_desc)
    TextView mTvMsDesc;
    @BindView(R.id.tv_parti_title)
    TextView mTvPartiTitle;
    @BindView(R.id.ll_ms_parti_container)
    LinearLayout mLlMsPartiContainer;


    @BindView(R.id.tv_ms_contract_address)
    TextView mTvMsContractAddress;
    @BindView(R.id.ll_ms_contract_address)
    LinearLayout mLLMsContractAddress;


    /**
     * Toggle control, visible only for finished wallets; its icon points down when collapsed and
     * up when expanded.
     */
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    /**
     * Address passed to the address listener; it is set only when a finished wallet is applied, so
     * taps before then do nothing.
     */
    private String mMsAddress;
    private OnAddressClickListener mOnAddressClickListener;
    /**
     * Combined with the entity status in isSuccess; every setMsEntity call replaces it, even one
     * with a null entity.
     */
    private boolean isMyAgreed = true;

    public MsDetailView(Context context) {
        super(context);
    }

    public MsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initView() {
        // Arrow taps flip the panel between collapsed and expanded.
        mIvArrow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toggle();
            }
        });

        mTvMsAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Ignored when no listener is registered or no address has been stored yet.
                if (mOnAddressClickListener != null && StringUtils.isNotEmpty(mMsAddress)) {
                    mOnAddressClickListener.onAddressClicked(mMsAddress);
                }
            }
        });
    }

    public void hide() {
        isOpen = false;

        // The divider follows the panel only for finished wallets; for other wallets its
        // visibility is left as it is.
        if (isSuccess()) {
            mVLine.setVisibility(GONE);
        }

        mLLTop.setVisibility(GONE);
        mIvArrow.setImageResource(R.drawable.ic_arrow_down);
    }

    public void show() {
        isOpen = true;

        if (isSuccess()) {
            mVLine.setVisibility(VISIBLE);
        }

        mLLTop.setVisibility(VISIBLE);
        mIvArrow.setImageResource(R.drawable.ic_arrow_up);
    }

    public void toggle() {
        if (isOpen) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Starts false; only show and hide set it, and toggle reads it to pick the next state.
     */
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    private MultiSigEntity mMsEntity;

    /**
     * Fills the view from entity and returns this for chaining. With a null entity it stores the
     * flag and the null, then returns early, so the previous contents stay on screen.
     */
    public MsDetailView setMsEntity(MultiSigEntity entity, Coin coin, boolean isMyAgreed) {
        this.isMyAgreed = isMyAgreed;

        // Assigned before the steps below because isSuccess reads it to choose arrow visibility,
        // the owner row state and the collapsed or expanded layout.
        this.mMsEntity = entity;

        if(this.mMsEntity == null){
            return this;
        }

        // A null version shows as 0; for example, version 2 of a standard wallet renders as "2 ("
        // + standard contract label + ")".
        int intVersion = 0;
        if (this.mMsEntity.getVersion() != null) {
            intVersion = mMsEntity.getVersion();
        }
        String desc = String.format(getContext().getString(R.string.hint_ms_keep_mnemonic), mMsEntity.getRequiredNum());
        // The checks run in a fixed order, so an entity matching several kinds gets the enterprise
        // text first, then accident protection, then boss mode. If none match, the keep-mnemonic
        // hint with the required count stays.
        if (mMsEntity.isEnterpriseMultiSigByVersion()) {
            desc = getContext().getString(R.string.ms_enterprise_mode_desc);
        } else if (mMsEntity.isAccidentProtectionMultiSig()) {
            desc = String.format(getContext().getString(R.string.ms_security_note_mode2), mMsEntity.getRequiredNum());
        } else if (mMsEntity.isBoosModeMultiSig()) {
            desc = getContext().getString(R.string.multisig_boss_mode_desc);
        }

        // Uses the same precedence as the description to pick the contract label shown after the
        // version.
        String msContract = getContext().getString(R.string.multisig_standard_contract);
        if (mMsEntity.isEnterpriseMultiSigByVersion()) {
            msContract = getContext().getString(R.string.multisig_enterprise_standard_contract);
        } else if (mMsEntity.isAccidentProtectionMultiSig()) {
            msContract = getContext().getString(R.string.multisig_time_contract);
        } else if (mMsEntity.isBoosModeMultiSig()) {
            msContract = getContext().getString(R.string.multisig_boss_mode);
        }

        setMsMode(getMsMode(this.mMsEntity))
                .setMsName(this.mMsEntity.getAlias())
                .setMsVersion(intVersion + " (" + msContract + ")")
                .setMsDesc(this.mMsEntity.getDescription())
                .setMsParti(this.mMsEntity.getOwners())
                .setIvArrowVisiable(isSuccess())
                .setHintText(desc);

        // Only these token coin types reveal the contract address row, which is filled from the
        // coin.
        if ((coin != null && coin.getCoinType() == CoinType.ERC20)
                || (coin != null && coin.getCoinType() == CoinType.TRC20)
                || (coin != null && coin.getCoinType() == CoinType.BSC20)
                || (coin != null && coin.getCoinType() == CoinType.ARB20)
                || (coin != null && coin.getCoinType() == CoinType.OP20)
                || (coin != null && coin.getCoinType() == CoinType.BASE20)
                || (coin != null && coin.getCoinType() == CoinType.AVAX20)) {
            mTvMsContractAddress.setText(coin.getContractAddress());
            mLLMsContractAddress.setVisibility(VISIBLE);
        }

        // Finished wallets collapse and show their address; other wallets expand and show the top
        // hint instead.
        if (isSuccess()) {
            hide();
            setMsAddress(this.mMsEntity.getAddress())
                    .setAddressVisiable(true)
                    .setTopHintVisiable(false);
        } else {
            show();
            setAddressVisiable(false)
                    .setTopHintVisiable(true);

        }


        return this;
    }

    /**
     * Builds, for example, "ETH 2-3" for 2 of 3 required signatures, or "ETH 2-3 (Owner: 1-2)" for
     * an enterprise wallet with owner counts 1 to 2. It then appends " | " and the coin's network
     * tag when that tag is not empty.
     */
    private String getMsMode(MultiSigEntity entity) {
        String mode = entity.getCoin().getTransactionSymbol() + " " + entity.getRequiredNum() + "-" + entity.getOwnerNum();
        if (entity.isEnterpriseMultiSig() && entity.getMinOwnerCount() > 0) {
            mode = mode + " (Owner: " + entity.getMinOwnerCount() + "-" + entity.getMaxOwnerCount() + ")";
        }

        String networkTag = BrareniaApp.getCoinTag(entity.getCoin());
        if (StringUtils.isNotEmpty(networkTag)) {
            mode = mode + " | " + networkTag;
        }

        return mode;
    }

    private MsDetailView setMsAddress(String msAddress) {
        this.mMsAddress = msAddress;

        // An empty address is still stored, but the text view keeps its previous text.
        if (StringUtils.isEmpty(msAddress)) {
            return this;
        }

        mTvMsAddress.setText(msAddress);
        return this;
    }

    private MsDetailView setMsMode(String mode) {
        mTvMsMode.setText(mode);
        return this;
    }

    private MsDetailView setMsName(String name) {

        mTvMsName.setText(name);

        return this;
    }

    private MsDetailView setMsVersion(String version) {
        mTvMsVersion.setText(version);
        return this;
    }

    private MsDetailView setMsDesc(String desc) {
        // A blank description shows the no-remark placeholder.
        mTvMsDesc.setText(StringUtils.isBlank(desc) ? getContext().getString(R.string.hint_remark_none) : desc);
        return this;
    }

    private MsDetailView setMsParti(List<OwnerEntity> owners) {
        // A null or empty list returns without changing the title or the existing rows.
        if (ListUtils.isEmpty(owners)) {
            return this;
        }

        // The title counts every owner, including entries skipped below because they have no role.
        mTvPartiTitle.setText(String.format(getContext().getString(R.string.label_ms_parti), owners.size()));

        // Cleared first so that repeated calls don't stack duplicate rows.
        mLlMsPartiContainer.removeAllViews();
        for (OwnerEntity owner : owners) {
            if (!owner.isOwner() && !owner.isSecurityAdmin() && !owner.isSigner()) {
                continue;
            }

            OwnerView item = new OwnerView(getContext(), owner, isSuccess());
            String role = "";
            String value = "";

            // Builds a short label and a long label side by side, joining roles with ", ". An
            // owner who is also a signer of weight 2 gets "O, w₂" and "Owner, Signer (" + weight
            // label + ": 2)".
            if (owner.isOwner()) {
                role += "O";
                value += "Owner";
            }

            if (owner.isSecurityAdmin()) {
                if (role.length() > 0) {
                    role += ", ";
                    value += ", ";
                }
                role += "SA";
                value += "Security Admin";
            }

            if (owner.isSigner()) {
                if (role.length() > 0) {
                    role += ", ";
                    value += ", ";
                }
                role += getWeightSymbol(owner.getSignWeight());
                value += "Signer (";
                value += getContext().getString(R.string.the_weight);
                value += ": " + owner.getSignWeight() + ")";
            }

            item.getmTvName().setText(owner.getWalletName() + " (" + role + ")");

            // Copied into a final local so the click listener can capture it.
            String finalValue = value;
            item.getmTvName().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String msg = String.format(getContext().getString(R.string.xxx_s_role), finalValue);
                    new AlertDialog.Builder(getContext())
                            .setMessage(msg)
                            .setPositiveButton(getContext().getString(R.string.btn_confirm), null)
                            .show();
                }
            });
            mLlMsPartiContainer.addView(item);
        }

        return this;
    }

    private MsDetailView setAddressVisiable(boolean isVisiable) {
        mLLMsAddress.setVisibility(isVisiable ? VISIBLE : GONE);
        return this;
    }

    private MsDetailView setIvArrowVisiable(boolean isVisiable) {
        mIvArrow.setVisibility(isVisiable ? VISIBLE : GONE);
        return this;
    }

    private MsDetailView setTopHintVisiable(boolean isVisiable) {
        mLLTopHint.setVisibility(isVisiable ? VISIBLE : GONE);
        return this;
    }

    private MsDetailView setHintText(String text) {
        mTvHint.setText(text);
        return this;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.mOnAddressClickListener = listener;
    }

    /**
     * True only when the entity status is success and the caller passed isMyAgreed as true.
     */
    private boolean isSuccess() {
        return MsStatus.isSuccess(mMsEntity) && isMyAgreed;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyle, int defStyleRes) {

    }

    /**
     * Receives the stored address when the address text is tapped.
     */
    public interface OnAddressClickListener {
        void onAddressClicked(String address);
    }

    private FrameLayout mFlBottom;

    public void setBottomLayout(FrameLayout layout) {
        this.mFlBottom = layout;
    }

    // Weight with a subscript digit; values outside 1..9 fall back to w₁.
    public static String getWeightSymbol(int weight) {
        if (weight == 1) {
            return "w₁";
        } else if (weight == 2) {
            return "w₂";
        } else if (weight == 3) {
            return "w₃";
        } else if (weight == 4) {
            return "w₄";
        } else if (weight == 5) {
            return "w₅";
        } else if (weight == 6) {
            return "w₆";
        } else if (weight == 7) {
            return "w₇";
        } else if (weight == 8) {
            return "w₈";
        } else if (weight == 9) {
            return "w₉";
        } else {
            return "w₁";
        }
    }
}
