package com.brarenia.www.ui.multisig.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the participants of a multisig grouped by role (owners, signers with their weights,
 * security admins) for a last check before creating it or signing a change of its participants.
 * The target counts are the numbers the new participant set must meet; the current counts, when
 * given, are shown beside them.
 */
public final class MultiSigRolesConfirmDialog extends BaseDialog<MvpPresenter> {

    public static final String TAG = "MultiSigRolesConfirmDialog";

    /** One participant and the roles it takes in the multisig. */
    public static class ParticipantRoleInfo implements Serializable {
        public String walletID;
        public boolean isSigner;
        public boolean isOwner;
        public boolean isSecurityAdmin;
        public int signWeight = 1;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private static final String ARG_SELECTED = "arg_selected";
    private static final String ARG_OTHERS = "arg_others";
    private static final String ARG_MY_WALLET_ID = "arg_my_wallet_id";
    private static final String ARG_TARGET = "arg_target";
    private static final String ARG_CURRENT = "arg_current";
    private static final String ARG_IS_CREATE = "arg_is_create";
    private static final String ARG_IS_ENTERPRISE = "arg_is_enterprise";
    private static final String ARG_MS_VERSION = "arg_ms_version";
    private static final String ARG_SCENE = "arg_scene";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.section_owner)
    LinearLayout ownerSection;
    @BindView(R.id.section_signer)
    LinearLayout signerSection;
    @BindView(R.id.section_secadmin)
    LinearLayout secAdminSection;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private OnConfirmListener onConfirmListener;
    private OnCancelListener onCancelListener;

    private final List<ParticipantRoleInfo> selected = new ArrayList<>();
    /** Participants already in the multisig (a change), or imported addresses (a creation). */
    private final List<Object> others = new ArrayList<>();
    private String myWalletId;
    /** min/max signers, then min/max owners, as the new set must have them. */
    private int[] target = new int[4];
    private int[] current = new int[4];
    private boolean isCreate;
    private boolean isEnterprise;

    /**
     * @param selected     the participants of the new set
     * @param others       current participants ({@link ParticipantRoleInfo}) of a change, or the
     *                     addresses imported into a new multisig (String)
     * @param myWalletId   this wallet's id, marked in the lists
     * @param targetMinS   signatures (weight) required by the new set
     * @param targetMaxS   signers of the new set
     * @param targetMinC   owners required by the new set
     * @param targetMaxC   owners of the new set
     * @param currentMinS  the same four counts of the multisig today; 0 when creating
     * @param isCreate     creating a multisig rather than changing one
     * @param isEnterprise enterprise mode, where owners and security admins are roles of their own
     * @param msVersion    contract version of the multisig
     * @param scene        0 creating, 1 changing owners or signers, 2 signing such a change
     */
    public static MultiSigRolesConfirmDialog newInstance(List<ParticipantRoleInfo> selected,
                                                         List<?> others,
                                                         String myWalletId,
                                                         int targetMinS, int targetMaxS,
                                                         int targetMinC, int targetMaxC,
                                                         int currentMinS, int currentMaxS,
                                                         int currentMinC, int currentMaxC,
                                                         boolean isCreate, boolean isEnterprise,
                                                         int msVersion, int scene) {
        MultiSigRolesConfirmDialog dialog = new MultiSigRolesConfirmDialog();
        Bundle b = new Bundle();
        b.putSerializable(ARG_SELECTED, selected != null ? new ArrayList<>(selected) : new ArrayList<>());
        b.putSerializable(ARG_OTHERS, others != null ? new ArrayList<Object>(others) : new ArrayList<>());
        b.putString(ARG_MY_WALLET_ID, myWalletId);
        b.putIntArray(ARG_TARGET, new int[]{targetMinS, targetMaxS, targetMinC, targetMaxC});
        b.putIntArray(ARG_CURRENT, new int[]{currentMinS, currentMaxS, currentMinC, currentMaxC});
        b.putBoolean(ARG_IS_CREATE, isCreate);
        b.putBoolean(ARG_IS_ENTERPRISE, isEnterprise);
        b.putInt(ARG_MS_VERSION, msVersion);
        b.putInt(ARG_SCENE, scene);
        dialog.setArguments(b);
        return dialog;
    }

    public MultiSigRolesConfirmDialog setOnConfirmListener(OnConfirmListener l) {
        onConfirmListener = l;
        return this;
    }

    public MultiSigRolesConfirmDialog setOnCancelListener(OnCancelListener l) {
        onCancelListener = l;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_multisig_roles_confirm;
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBeforeSetContentLayout() {
        Bundle a = getArguments();
        if (a == null) return;
        List<ParticipantRoleInfo> s = (List<ParticipantRoleInfo>) a.getSerializable(ARG_SELECTED);
        if (s != null) selected.addAll(s);
        List<Object> o = (List<Object>) a.getSerializable(ARG_OTHERS);
        if (o != null) others.addAll(o);
        myWalletId = a.getString(ARG_MY_WALLET_ID);
        int[] t = a.getIntArray(ARG_TARGET);
        if (t != null) target = t;
        int[] c = a.getIntArray(ARG_CURRENT);
        if (c != null) current = c;
        isCreate = a.getBoolean(ARG_IS_CREATE);
        isEnterprise = a.getBoolean(ARG_IS_ENTERPRISE);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.participant));
        tvSubtitle.setText(getString(R.string.multisig_participant_property_subtitle));

        List<ParticipantRoleInfo> owners = new ArrayList<>();
        List<ParticipantRoleInfo> signers = new ArrayList<>();
        List<ParticipantRoleInfo> admins = new ArrayList<>();
        int weightSum = 0;
        for (ParticipantRoleInfo info : selected) {
            if (info.isOwner) owners.add(info);
            if (info.isSigner) {
                signers.add(info);
                weightSum += Math.max(1, info.signWeight);
            }
            if (info.isSecurityAdmin) admins.add(info);
        }
        fillSection(ownerSection, CustomRoleAlertDialog.WalletRole.OWNER.titleRes, owners, false,
                target[2], target[3], current[2], current[3]);
        fillSection(signerSection, CustomRoleAlertDialog.WalletRole.SIGNER.titleRes, signers, true,
                target[0], target[1], current[0], current[1]);
        fillSection(secAdminSection, CustomRoleAlertDialog.WalletRole.SECURITY_ADMIN.titleRes, admins,
                false, 0, 0, 0, 0);
        if (!isEnterprise) {
            // Outside enterprise mode every participant is a plain signer.
            ownerSection.setVisibility(owners.isEmpty() ? View.GONE : View.VISIBLE);
            secAdminSection.setVisibility(admins.isEmpty() ? View.GONE : View.VISIBLE);
        }
        for (Object other : others) {
            if (other instanceof String) {
                signerSection.addView(row(String.valueOf(other), null));
                weightSum += 1;
            }
        }

        // The new set must reach its signature threshold with the weights it has, and have no more
        // owners than it may.
        String error = null;
        if (target[0] > 0 && weightSum < target[0]) {
            error = getString(R.string.multisig_weight_tip);
        } else if (isEnterprise && target[3] > 0 && owners.size() > target[3]) {
            error = getString(R.string.role_people_exceeds_max, CustomRoleAlertDialog.WalletRole.OWNER.titleRes);
        }
        boolean valid = error == null;
        if (!valid) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(error);
        } else {
            tvError.setVisibility(View.GONE);
        }
        btnConfirm.setEnabled(valid);
        btnConfirm.setAlpha(valid ? 1f : 0.4f);

        btnCancel.setText(getString(R.string.dialog_btn_cancel));
        btnConfirm.setText(getString(R.string.btn_confirm));
        // The dialog is dismissed before the callback, on cancel and on confirm alike.
        btnCancel.setOnClickListener(v -> {
            dismissDialog(TAG);
            if (onCancelListener != null) onCancelListener.onCancel();
        });
        btnConfirm.setOnClickListener(v -> {
            dismissDialog(TAG);
            if (onConfirmListener != null) onConfirmListener.onConfirm();
        });
    }

    @Override
    public void initData() {
    }

    private void fillSection(LinearLayout section, String title, List<ParticipantRoleInfo> infos,
                             boolean withWeight, int min, int max, int curMin, int curMax) {
        section.removeAllViews();
        StringBuilder head = new StringBuilder(title).append(" (").append(infos.size()).append(")");
        if (max > 0) {
            head.append("  ").append(min).append("/").append(max);
            if (!isCreate && curMax > 0) {
                head.append("  ← ").append(curMin).append("/").append(curMax);
            }
        }
        TextView header = new TextView(getContext());
        header.setText(head);
        header.setTextSize(13);
        header.setPadding(0, dp(8), 0, dp(4));
        section.addView(header);
        for (ParticipantRoleInfo info : infos) {
            section.addView(row(info.walletID, withWeight ? String.valueOf(Math.max(1, info.signWeight)) : null));
        }
        section.setVisibility(infos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private View row(String id, String weight) {
        TextView tv = new TextView(getContext());
        String label = id;
        if (myWalletId != null && myWalletId.equals(id)) {
            label = "★ " + id;
        }
        if (weight != null) {
            label = label + "  ×" + weight;
        }
        tv.setText(label);
        tv.setTextSize(14);
        tv.setPadding(dp(8), dp(4), 0, dp(4));
        return tv;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
