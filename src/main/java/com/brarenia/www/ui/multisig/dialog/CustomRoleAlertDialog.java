/*
 * Lets the user choose a multisig participant's roles and signing weight, then reports the choice
 * as a weight plus a role bitmask. newInstance packs the inputs into fragment arguments,
 * onBeforeSetContentLayout unpacks them into fields, and initView fills the bound views and wires
 * them to the tap handlers. The tap handlers change selectedRoles and currentWeight, or show an
 * error and shake a view when a rule blocks the change, and then redraw through
 * refreshAllRoleButtons and updateWeightDisplay. Edit mode, keyed by editType, limits which role
 * and whether the weight may change. Confirm checks the final selection before dismissing and
 * calling the listener.
 */
package com.brarenia.www.ui.multisig.dialog;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;

public final class CustomRoleAlertDialog extends BaseDialog<MvpPresenter> {

    /**
     * Both the Cancel and the Confirm paths pass this tag to dismissDialog.
     */
    public static final String TAG = "CustomRoleAlertDialog";

    /* ===================== Bits ===================== */
    public static final int ROLE_SIGNER = 1 << 0;
    /**
     * The flags are distinct powers of two, so buildRoleMask can OR them together; a signer who is
     * also a security admin gives 1 | 4 = 5.
     */
    public static final int ROLE_OWNER = 1 << 1;
    public static final int ROLE_SECURITY_ADMIN = 1 << 2;

    /**
     * titleRes holds a plain display string, not a resource id, and serves both as the chip label
     * and as the value compared against editType; descRes is a string resource resolved with
     * getString.
     */
    public enum WalletRole {
        OWNER("Owner", R.string.role_owner_desc),
        SIGNER("Signer", R.string.role_signer_desc),
        SECURITY_ADMIN("Security Admin", R.string.role_securityadmin_desc);

        public final String titleRes;
        public final int descRes;

        WalletRole(String t, int d) {
            titleRes = t;
            descRes = d;
        }
    }

    /* ===================== Args ===================== */
    private static final String ARG_MY_WEIGHT = "arg_my_weight";
    /**
     * Each selected role is stored as its own boolean rather than as the EnumSet itself.
     */
    private static final String ARG_MAX_WEIGHT = "arg_max_weight";
    private static final String ARG_SEL_SIGNER = "arg_sel_signer";
    private static final String ARG_SEL_OWNER = "arg_sel_owner";
    private static final String ARG_SEL_SECADMIN = "arg_sel_secadmin";
    private static final String ARG_OWNER_SUPPORTED = "arg_owner_supported";
    private static final String ARG_OWNER_REACHED_MAX = "arg_owner_max";
    private static final String ARG_SIGNER_REACHED_MAX = "arg_signer_max";
    private static final String ARG_SECADMIN_REACHED_MAX = "arg_secadmin_max";
    private static final String ARG_IS_EDIT = "arg_is_edit";
    private static final String ARG_EDIT_TYPE = "arg_edit_type";

    /**
     * A null initSelectedRoles stores all three selection flags as false, and a maxWeight below 1
     * is stored as 1 (0 becomes 1). myWeight is stored as given and clamped only when restored.
     * Listeners are not part of the arguments, so they must be set on the returned instance.
     */
    public static CustomRoleAlertDialog newInstance(
            int myWeight,
            int maxWeight,
            EnumSet<WalletRole> initSelectedRoles,
            boolean ownerRoleSupported,
            boolean ownerReachedMax,
            boolean signerReachedMax,
            boolean securityAdminReachedMax,
            boolean isEdit,
            String editType
    ) {
        CustomRoleAlertDialog f = new CustomRoleAlertDialog();
        Bundle b = new Bundle();
        b.putInt(ARG_MY_WEIGHT, myWeight);
        b.putInt(ARG_MAX_WEIGHT, Math.max(1, maxWeight));
        b.putBoolean(ARG_SEL_SIGNER, initSelectedRoles != null && initSelectedRoles.contains(WalletRole.SIGNER));
        b.putBoolean(ARG_SEL_OWNER, initSelectedRoles != null && initSelectedRoles.contains(WalletRole.OWNER));
        b.putBoolean(ARG_SEL_SECADMIN, initSelectedRoles != null && initSelectedRoles.contains(WalletRole.SECURITY_ADMIN));
        b.putBoolean(ARG_OWNER_SUPPORTED, ownerRoleSupported);
        b.putBoolean(ARG_OWNER_REACHED_MAX, ownerReachedMax);
        b.putBoolean(ARG_SIGNER_REACHED_MAX, signerReachedMax);
        b.putBoolean(ARG_SECADMIN_REACHED_MAX, securityAdminReachedMax);
        b.putBoolean(ARG_IS_EDIT, isEdit);
        b.putString(ARG_EDIT_TYPE, editType);
        f.setArguments(b);
        return f;
    }

    /* ===================== Views ===================== */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_weight_title)
    TextView tvWeightTitle;
    /**
     * Bound as a plain View because only its alpha and its shake are used.
     */
    @BindView(R.id.ll_weight_stepper)
    View weightStepper;
    @BindView(R.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R.id.btn_weight_minus)
    TextView btnWeightMinus;
    @BindView(R.id.btn_weight_plus)
    TextView btnWeightPlus;
    @BindView(R.id.tv_weight_tip)
    TextView weightTipLabel;
    /**
     * Role chips are TextViews whose enabled and selected states drive the role_chip_bg and
     * role_chip_text selectors.
     */
    @BindView(R.id.btn_owner)
    TextView btnOwner;
    @BindView(R.id.btn_signer)
    TextView btnSigner;
    @BindView(R.id.btn_security_admin)
    TextView btnSecAdmin;
    @BindView(R.id.tv_owner_desc)
    TextView tvOwnerDesc;
    @BindView(R.id.tv_signer_desc)
    TextView tvSignerDesc;
    @BindView(R.id.tv_sec_admin_desc)
    TextView tvSecAdminDesc;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * One error line shared by every rule: showError reveals it, and a successful change hides it
     * again.
     */
    @BindView(R.id.tv_error)
    TextView tvError;

    /* ===================== State & callbacks ===================== */
    public interface OnConfirmListener {
        /**
         * weight lies between 1 and maxWeight; roleMask ORs the ROLE_ flags of the chosen roles.
         */
        void onConfirm(int weight, int roleMask);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private OnConfirmListener onConfirmListener;
    private OnCancelListener onCancelListener;

    /**
     * These defaults stay in place when no arguments exist; keeping maxWeight at least 1 gives
     * clamp a valid range.
     */
    private int maxWeight = 1;
    private int currentWeight = 1;

    private boolean ownerRoleSupported = true;
    private boolean ownerReachedMax = false;
    private boolean signerReachedMax = false;
    private boolean securityAdminReachedMax = false;

    private boolean isEdit = false;
    private String editType;

    /**
     * selectedRoles is the only record of the selection. roleButtons maps each role to its chip so
     * onTapRole can shake it, and it is filled in initView.
     */
    private final EnumSet<WalletRole> selectedRoles = EnumSet.noneOf(WalletRole.class);
    private final Map<WalletRole, View> roleButtons = new EnumMap<>(WalletRole.class);

    /* ===================== BaseDialog lifecycle ===================== */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_custom_role;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // No presenter is used, so null is returned.
        return null;
    }

    /**
     * With no arguments the field defaults stay. The weight is clamped into 1..maxWeight, so
     * myWeight 5 with maxWeight 3 restores as 3, and myWeight 0 restores as 1.
     */
    @Override
    public void onBeforeSetContentLayout() {
        Bundle a = getArguments();
        if (a == null) return;

        maxWeight = Math.max(1, a.getInt(ARG_MAX_WEIGHT, 1));
        currentWeight = clamp(a.getInt(ARG_MY_WEIGHT, 1), 1, maxWeight);

        if (a.getBoolean(ARG_SEL_SIGNER)) selectedRoles.add(WalletRole.SIGNER);
        if (a.getBoolean(ARG_SEL_OWNER)) selectedRoles.add(WalletRole.OWNER);
        if (a.getBoolean(ARG_SEL_SECADMIN)) selectedRoles.add(WalletRole.SECURITY_ADMIN);

        ownerRoleSupported = a.getBoolean(ARG_OWNER_SUPPORTED, true);
        ownerReachedMax = a.getBoolean(ARG_OWNER_REACHED_MAX, false);
        signerReachedMax = a.getBoolean(ARG_SIGNER_REACHED_MAX, false);
        securityAdminReachedMax = a.getBoolean(ARG_SECADMIN_REACHED_MAX, false);

        isEdit = a.getBoolean(ARG_IS_EDIT, false);
        editType = a.getString(ARG_EDIT_TYPE, null);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.participant));
        tvSubTitle.setText(getString(R.string.multisig_participant_property_subtitle));

        // Weight
        tvWeightTitle.setText(getString(R.string.the_weight));
        // A locked weight dims the stepper to half alpha, and the tip names editType, falling back
        // to the signer title when editType is empty.
        boolean weightEditable = canModifyWeight();
        weightStepper.setAlpha(weightEditable ? 1f : 0.5f);
        weightTipLabel.setText(
                weightEditable
                        ? getString(R.string.multisig_weight_tip)
                        : getString(R.string.you_cannot_edit_weight_when, !TextUtils.isEmpty(editType) ? editType : WalletRole.SIGNER.titleRes)
        );
        updateWeightDisplay();

        btnWeightMinus.setOnClickListener(v -> onTapWeight(-1));
        btnWeightPlus.setOnClickListener(v -> onTapWeight(+1));

        // Role button labels & descriptions
        btnOwner.setText(WalletRole.OWNER.titleRes);
        btnSigner.setText(WalletRole.SIGNER.titleRes);
        btnSecAdmin.setText(WalletRole.SECURITY_ADMIN.titleRes);

        tvOwnerDesc.setText(getString(WalletRole.OWNER.descRes));
        tvSignerDesc.setText(getString(WalletRole.SIGNER.descRes));
        tvSecAdminDesc.setText(getString(WalletRole.SECURITY_ADMIN.descRes));

        // Styling runs before refreshAllRoleButtons so that the refresh's alpha, clickable and
        // focusable values are the ones that remain.
        ensureRoleChipStyle(btnOwner);
        ensureRoleChipStyle(btnSigner);
        ensureRoleChipStyle(btnSecAdmin);

        // onTapRole returns silently for a role without a mapped chip, so these entries must exist
        // before any tap.
        roleButtons.put(WalletRole.OWNER, btnOwner);
        roleButtons.put(WalletRole.SIGNER, btnSigner);
        roleButtons.put(WalletRole.SECURITY_ADMIN, btnSecAdmin);

        refreshAllRoleButtons();

        btnOwner.setOnClickListener(v -> onTapRole(WalletRole.OWNER));
        btnSigner.setOnClickListener(v -> onTapRole(WalletRole.SIGNER));
        btnSecAdmin.setOnClickListener(v -> onTapRole(WalletRole.SECURITY_ADMIN));

        btnCancel.setText(getString(R.string.dialog_btn_cancel));
        btnConfirm.setText(getString(R.string.btn_confirm));

        // The dialog is dismissed before the optional listener is told.
        btnCancel.setOnClickListener(v -> {
            dismissDialog(TAG);
            if (onCancelListener != null) onCancelListener.onCancel();
        });
        btnConfirm.setOnClickListener(v -> onTapConfirm());
    }

    /* ===================== Public setters ===================== */
    public CustomRoleAlertDialog setOnConfirmListener(OnConfirmListener l) {
        onConfirmListener = l;
        return this;
    }

    public CustomRoleAlertDialog setOnCancelListener(OnCancelListener l) {
        onCancelListener = l;
        return this;
    }

    /* ===================== Behaviors ===================== */
    private void onTapRole(WalletRole role) {
        // Checks run in order: edit-mode lock, owner support, then the per-role max. The max
        // checks apply only when adding, so with signerReachedMax set, a selected Signer can still
        // be removed, but tapping it again to re-add is refused.
        View btn = roleButtons.get(role);
        if (btn == null) return;

        if (!canEdit(role)) {
            showError(getString(R.string.you_cannot_edit_xxx, role.titleRes));
            shake(btn);
            return;
        }

        if (role == WalletRole.OWNER && !ownerRoleSupported) {
            showError(getString(R.string.owner_role_not_supported));
            shake(btn);
            return;
        }

        if (!selectedRoles.contains(role)) {
            if (role == WalletRole.OWNER && ownerReachedMax && !selectedRoles.contains(WalletRole.OWNER)) {
                showError(getString(R.string.role_people_exceeds_max, WalletRole.OWNER.titleRes));
                shake(btn);
                return;
            }
            if (role == WalletRole.SIGNER && signerReachedMax && !selectedRoles.contains(WalletRole.SIGNER)) {
                showError(getString(R.string.role_people_exceeds_max, WalletRole.SIGNER.titleRes));
                shake(btn);
                return;
            }
            if (role == WalletRole.SECURITY_ADMIN && securityAdminReachedMax && !selectedRoles.contains(WalletRole.SECURITY_ADMIN)) {
                showError(getString(R.string.security_admin_exceeds_max));
                shake(btn);
                return;
            }
            selectedRoles.add(role);
        } else {
            selectedRoles.remove(role);
        }

        // The error is cleared and every chip is redrawn, since a capped role's enabled state
        // depends on whether it is selected.
        hideError();
        refreshAllRoleButtons();
    }

    private void onTapConfirm() {
        // An empty selection is refused, as is a weight above 1 without Signer: Owner alone with
        // weight 2 fails, while Owner alone with weight 1 passes. The role mask is built only when
        // a listener is set, after dismissing.
        if (selectedRoles.isEmpty()) {
            showError(getString(R.string.multisig_participant_property_at_least_one_role));
            shake(tvError);
            return;
        }

        if (!selectedRoles.contains(WalletRole.SIGNER) && currentWeight > 1) {
            showError(getString(R.string.weight_cannot_no_signer));
            shake(weightStepper);
            return;
        }

        dismissDialog(TAG);
        if (onConfirmListener != null) {
            int roleMask = buildRoleMask(selectedRoles);
            onConfirmListener.onConfirm(currentWeight, roleMask);
        }
    }

    private void onTapWeight(int delta) {
        // Even with the buttons disabled, a locked weight is guarded here too; the message reuses
        // the tip's editType fallback.
        if (!canModifyWeight()) {
            showError(getString(R.string.you_cannot_edit_weight_when,
                    !TextUtils.isEmpty(editType) ? editType : WalletRole.SIGNER.titleRes));
            shake(weightStepper);
            return;
        }

        // With maxWeight 3 and currentWeight 3, +1 clamps back to 3, and the early return leaves
        // the error and the display untouched.
        int newVal = clamp(currentWeight + delta, 1, maxWeight);
        if (newVal == currentWeight) return;

        currentWeight = newVal;
        hideError();
        updateWeightDisplay();
    }

    private void updateWeightDisplay() {
        // With maxWeight 1, both buttons end disabled at 0.3 alpha, because currentWeight is both
        // the minimum and the maximum.
        tvWeightValue.setText(String.valueOf(currentWeight));
        boolean editable = canModifyWeight();
        boolean canDec = editable && (currentWeight > 1);
        boolean canInc = editable && (currentWeight < maxWeight);

        btnWeightMinus.setEnabled(canDec);
        btnWeightMinus.setAlpha(canDec ? 1f : 0.3f);
        btnWeightPlus.setEnabled(canInc);
        btnWeightPlus.setAlpha(canInc ? 1f : 0.3f);
    }

    /* ===================== Chip look & buttons state ===================== */
    private void ensureRoleChipStyle(TextView tv) {
        // A background from the layout is kept. If loading the colour list throws, the text keeps
        // its current colour. The minimum height (36dp) and padding (6dp vertical, 14dp
        // horizontal) go through dp.
        if (tv.getBackground() == null) {
            tv.setBackgroundResource(R.drawable.role_chip_bg);
        }
        try {
            tv.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.role_chip_text));
        } catch (Throwable ignored) {
        }

        tv.setClickable(true);
        tv.setFocusable(true);
        tv.setAllCaps(false);

        int minH = dp(36);
        if (tv.getHeight() < minH) tv.setMinHeight(minH);

        int padV = dp(6), padH = dp(14);
        tv.setPadding(padH, padV, padH, padV);

        ViewCompat.setAlpha(tv, 1f);
    }

    private void refreshAllRoleButtons() {
        // Owner additionally needs ownerRoleSupported. A capped role stays enabled only while it
        // is selected, so it can still be removed.
        boolean sel0 = selectedRoles.contains(WalletRole.OWNER);
        boolean sel1 = selectedRoles.contains(WalletRole.SIGNER);
        boolean sel2 = selectedRoles.contains(WalletRole.SECURITY_ADMIN);

        // Prevent selection if reach the max, but keep selected ones enabled
        boolean ownerEnabled = ownerRoleSupported && (!ownerReachedMax || sel0);
        boolean signerEnabled = !signerReachedMax || sel1;
        boolean secEnabled = !securityAdminReachedMax || sel2;

        applyRoleState(btnOwner, ownerEnabled, sel0);
        applyRoleState(btnSigner, signerEnabled, sel1);
        applyRoleState(btnSecAdmin, secEnabled, sel2);
    }

    /**
     * The selected state is applied whatever the enabled state, so a chip stays marked even when
     * dimmed to 0.6 alpha.
     */
    private void applyRoleState(View v, boolean enabled, boolean selected) {
        v.setEnabled(enabled);
        v.setSelected(selected);
        v.setClickable(enabled);
        v.setFocusable(enabled);
        ViewCompat.setAlpha(v, enabled ? 1f : 0.6f);
    }

    /* ===================== Helpers ===================== */
    private void showError(String msg) {
        tvError.setText(msg);
        tvError.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        tvError.setVisibility(View.GONE);
    }

    /**
     * The upper bound is applied first, then the lower: clamp(0, 1, 3) gives 1 and clamp(7, 1, 3)
     * gives 3.
     */
    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Outside edit mode, or with an empty editType, any role may be toggled. Otherwise only the
     * role whose title matches editType may be: "securityadmin" matches SECURITY_ADMIN.
     */
    private boolean canEdit(WalletRole role) {
        if (!isEdit) return true;
        if (TextUtils.isEmpty(editType)) return true;
        return strEqIgnoreSpaceCase(editType, role.titleRes);
    }

    /**
     * A null editType becomes "", which never matches "Signer", so a null type locks the weight in
     * edit mode even though canEdit leaves roles open in that case.
     */
    private boolean canModifyWeight() {
        if (!isEdit) return true;
        // While editing, the weight is only editable when the edit type is Signer
        return strEqIgnoreSpaceCase(editType == null ? "" : editType, WalletRole.SIGNER.titleRes);
    }

    /**
     * Spaces are removed and case is folded with a fixed locale, so "Security Admin" and "security
     * admin" both become "securityadmin"; a null on either side gives false.
     */
    private boolean strEqIgnoreSpaceCase(String a, String b) {
        if (a == null || b == null) return false;
        a = a.replace(" ", "").toLowerCase(Locale.US);
        b = b.replace(" ", "").toLowerCase(Locale.US);
        return a.equals(b);
    }

    private void shake(View v) {
        // At density 2, dx is 16px. The view swings ±16, ±12 and ±6 px over the first 150 ms of
        // the 300 ms animation, then eases back to 0 over the rest.
        float dp = v.getResources().getDisplayMetrics().density;
        float dx = 8f * dp;
        Keyframe k0 = Keyframe.ofFloat(0f, -dx);
        Keyframe k1 = Keyframe.ofFloat(0.1f, dx);
        Keyframe k2 = Keyframe.ofFloat(0.2f, -dx * 0.75f);
        Keyframe k3 = Keyframe.ofFloat(0.3f, dx * 0.75f);
        Keyframe k4 = Keyframe.ofFloat(0.4f, -dx * 0.375f);
        Keyframe k5 = Keyframe.ofFloat(0.5f, dx * 0.375f);
        Keyframe k6 = Keyframe.ofFloat(1.0f, 0f);
        PropertyValuesHolder frames = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, k0, k1, k2, k3, k4, k5, k6);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(v, frames);
        anim.setDuration(300L);
        anim.start();
    }

    /**
     * Rounds to the nearest pixel, so 14dp at density 2.75 is 38.5, which rounds to 39.
     * requireContext throws if the dialog is not attached.
     */
    private int dp(int v) {
        return Math.round(v * requireContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Bits are set independently of iteration order: {OWNER, SIGNER} gives 2 | 1 = 3, and an empty
     * set gives 0.
     */
    private int buildRoleMask(EnumSet<WalletRole> roles) {
        int mask = 0;
        if (roles.contains(WalletRole.SIGNER)) mask |= ROLE_SIGNER;
        if (roles.contains(WalletRole.OWNER)) mask |= ROLE_OWNER;
        if (roles.contains(WalletRole.SECURITY_ADMIN)) mask |= ROLE_SECURITY_ADMIN;
        return mask;
    }

    /**
     * No dependencies are injected, and there is no data to load.
     */
    @Override
    public void injectComponent() {
    }

    @Override
    public void initData() {
    }
}
