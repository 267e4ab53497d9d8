/*
 * Shows a bottom sheet of multisig setup scenarios and, on a tap, writes the chosen preset into
 * the shared creation entity and opens the next screen. show packs the wallet and entity into
 * fragment arguments, and onCreate reads them back. onCreateView builds the fixed row list, binds
 * it through ScenarioAdapter and routes taps through a touch listener to onItemClicked. onStart
 * enlarges, darkens and expands the sheet. onItemClicked changes the entity it received before
 * passing it on, then dismisses the sheet.
 */
package com.brarenia.www.ui.multisig;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多签场景选择弹窗
 */
public class MsScenarioBottomDialog extends BottomSheetDialogFragment {

    /**
     * Also used as the fragment tag when the sheet is shown.
     */
    public static final String TAG = "MsScenarioBottomDialog";

    private static final String ARG_WALLET = "arg_wallet";
    private static final String ARG_ENTITY = "arg_entity";

    /**
     * Selects the branch in onItemClicked; ACTION_CUSTOM and any unknown value share the default
     * branch.
     */
    private static final int ACTION_CUSTOM = 0;
    private static final int ACTION_STANDARD = 1;
    private static final int ACTION_ACCIDENT = 2;
    private static final int ACTION_TEAM_OTHER = 3;
    private static final int ACTION_ENTERPRISE = 4;

    /** 使用 PEOPLE 作为基础小人图标：是多签，左侧头像使用 IC_PEOPLE */
    private static final int ICON_PEOPLE = 0;
    /** 多人 */
    private static final int ICON_GROUP = 1;
    /** 公司 / 企业 */
    private static final int ICON_BUSINESS = 2;
    /** 自定义图标 */
    private static final int ICON_TUNE = 3;

    /**
     * One scenario row. onItemClicked passes n to setRequiredNum and m to setOwnerNum; rows whose
     * action does not read them carry 0 and 0. In buildItems, showBadge is true only on
     * ACTION_ACCIDENT rows.
     */
    private static final class Item implements Serializable {
        final int titleRes;
        final int descRes;
        /** 左侧列表图标 */
        final int iconType;
        final boolean showBadge;
        final int action;
        final int n;
        final int m;

        Item(int titleRes, int descRes, int iconType, boolean showBadge, int action, int n, int m) {
            this.titleRes = titleRes;
            this.descRes = descRes;
            this.iconType = iconType;
            this.showBadge = showBadge;
            this.action = action;
            this.n = n;
            this.m = m;
        }
    }

    /**
     * Both fields come only from the arguments; if the arguments are absent, mBaseEntity stays
     * null and any tap simply dismisses the sheet.
     */
    private Wallet mWallet;
    private CreateMsEntity mBaseEntity;

    /**
     * The same list instance is handed to the adapter, so a tapped adapter position indexes
     * exactly the row that is displayed.
     */
    private final List<Item> mItems = new ArrayList<>();

    /**
     * Arguments survive fragment recreation, so onCreate can restore the wallet and entity even
     * after the system rebuilds the fragment.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull Wallet wallet, @NonNull CreateMsEntity baseEntity) {
        MsScenarioBottomDialog sheet = new MsScenarioBottomDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_WALLET, wallet);
        args.putSerializable(ARG_ENTITY, baseEntity);
        sheet.setArguments(args);
        sheet.show(fm, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWallet = (Wallet) getArguments().getSerializable(ARG_WALLET);
            mBaseEntity = (CreateMsEntity) getArguments().getSerializable(ARG_ENTITY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ms_scenario, container, false);
        MarioResourceHelper h = MarioResourceHelper.getInstance(getContext());
        int dialogBg = h.getColorByAttr(R.attr.custom_attr_dialog_bg_color);
        int mainText = h.getColorByAttr(R.attr.custom_attr_main_text_color);
        int subText = h.getColorByAttr(R.attr.custom_attr_sub_text_color);

        // 不透明背景，仅上方圆角
        float top = dp(16f);
        GradientDrawable panelBg = new GradientDrawable();
        panelBg.setColor(dialogBg);
        // Radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // only the top corners are rounded; at density 3, 16dp becomes 48px.
        panelBg.setCornerRadii(new float[]{top, top, top, top, 0, 0, 0, 0});
        view.setBackground(panelBg);

        ((TextView) view.findViewById(R.id.tv_scenario_panel_title)).setTextColor(mainText);

        // Clearing first keeps rows from doubling if the view is created again on the same
        // fragment instance.
        mItems.clear();
        mItems.addAll(buildItems());
        RecyclerView rv = view.findViewById(R.id.rv_scenario);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new ScenarioAdapter(mItems, mainText, subText));

        // Returns true only for a single tap-up, so only taps are intercepted below and scroll
        // gestures still reach the RecyclerView.
        GestureDetector gestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
        rv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
                // A touch outside every row gives a null child and is never intercepted.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    int pos = recyclerView.getChildAdapterPosition(child);
                    // NO_POSITION appears while the row's adapter position is unknown, and the
                    // size check keeps get() within mItems; in either case the tap is still
                    // consumed without an action.
                    if (pos != RecyclerView.NO_POSITION && pos < mItems.size()) {
                        onItemClicked(mItems.get(pos));
                    }
                    return true;
                }
                return false;
            }

            // Left empty because taps are fully handled when they are intercepted.
            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not hosted as a dialog, and then there is nothing
        // to style.
        Dialog d = getDialog();
        if (d == null) {
            return;
        }
        // 加深遮罩色
        if (d.getWindow() != null) {
            d.getWindow().setDimAmount(0.80f);
        }
        // design_bottom_sheet is the Material sheet container; its background is made transparent
        // so the rounded panel drawn in onCreateView shows its corners.
        View sheet = d.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams lp = sheet.getLayoutParams();
            // Fixes the sheet at 62% of the screen height; for example, a 2400px-tall display
            // gives (int)(2400 × 0.62) = 1488px.
            lp.height = (int) (dm.heightPixels * 0.62f);
            sheet.setLayoutParams(lp);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            // 直接展开到目标高度
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With collapsed skipped, dragging the sheet down hides it instead of stopping at the
            // peek height.
            behavior.setSkipCollapsed(true);
        }
    }

    /**
     * Converts dp to pixels using the display density, for example 16dp × 2.0 = 32px.
     */
    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /**
     * Every path that has an entity writes into that same mBaseEntity object and hands it to the
     * next screen; the sheet then always closes.
     */
    private void onItemClicked(Item item) {
        if (mBaseEntity == null) {
            dismissAllowingStateLoss();
            return;
        }
        switch (item.action) {
            case ACTION_STANDARD:
                // Standard rows set msVersion 6 and accident rows set 8; apart from that, the two
                // branches copy n and m the same way.
                mBaseEntity.setScenarioPreset(true);
                mBaseEntity.setIsEnterpriseMode(false);
                mBaseEntity.setRequiredNum(item.n);
                mBaseEntity.setOwnerNum(item.m);
                mBaseEntity.setMsVersion(6);
                MsSelectCoinNetworkActivity.start(getContext(), mWallet, mBaseEntity);
                break;
            case ACTION_ACCIDENT:
                mBaseEntity.setScenarioPreset(true);
                mBaseEntity.setIsEnterpriseMode(false);
                mBaseEntity.setRequiredNum(item.n);
                mBaseEntity.setOwnerNum(item.m);
                mBaseEntity.setMsVersion(8);
                MsSelectCoinNetworkActivity.start(getContext(), mWallet, mBaseEntity);
                break;
            case ACTION_TEAM_OTHER:
                // Team and enterprise clear the preset flag and leave the required and owner
                // counts as they already were in the entity.
                mBaseEntity.setScenarioPreset(false);
                mBaseEntity.setIsEnterpriseMode(false);
                MsSelectCoinNetworkActivity.start(getContext(), mWallet, mBaseEntity);
                break;
            case ACTION_ENTERPRISE:
                mBaseEntity.setScenarioPreset(false);
                mBaseEntity.setIsEnterpriseMode(true);
                MsSelectCoinNetworkActivity.start(getContext(), mWallet, mBaseEntity);
                break;
            case ACTION_CUSTOM:
            default:
                // Custom changes no entity fields and opens the organization-type screen instead
                // of network selection.
                MsOrgnizationTypeActivity.start(getContext(), mWallet, mBaseEntity);
                break;
        }
        // Allowing state loss avoids an exception if the host's state has already been saved by
        // the time the next screen starts.
        dismissAllowingStateLoss();
    }

    /** 自定义为第一项，其后为多签场景预设 */
    private List<Item> buildItems() {
        // The order here is the display order and the tap order, with custom first; for example,
        // position 3 is the 2-of-2 accident row, with n=2 and m=2.
        List<Item> list = new ArrayList<>();
        list.add(new Item(R.string.ms_tpl_custom, R.string.ms_tpl_custom_desc, ICON_TUNE, false, ACTION_CUSTOM, 0, 0));
        list.add(new Item(R.string.ms_tpl_1_2_std, R.string.ms_tpl_1_2_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 1, 2));
        list.add(new Item(R.string.ms_tpl_2_2_std, R.string.ms_tpl_2_2_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 2, 2));
        list.add(new Item(R.string.ms_tpl_2_2_ap, R.string.ms_tpl_2_2_ap_desc, ICON_PEOPLE, true, ACTION_ACCIDENT, 2, 2));
        list.add(new Item(R.string.ms_tpl_1_3_std, R.string.ms_tpl_1_3_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 1, 3));
        list.add(new Item(R.string.ms_tpl_2_3_std, R.string.ms_tpl_2_3_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 2, 3));
        list.add(new Item(R.string.ms_tpl_3_3_std, R.string.ms_tpl_3_3_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 3, 3));
        list.add(new Item(R.string.ms_tpl_3_3_ap, R.string.ms_tpl_3_3_ap_desc, ICON_PEOPLE, true, ACTION_ACCIDENT, 3, 3));
        list.add(new Item(R.string.ms_tpl_2_4_std, R.string.ms_tpl_2_4_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 2, 4));
        list.add(new Item(R.string.ms_tpl_3_4_std, R.string.ms_tpl_3_4_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 3, 4));
        list.add(new Item(R.string.ms_tpl_3_4_ap, R.string.ms_tpl_3_4_ap_desc, ICON_PEOPLE, true, ACTION_ACCIDENT, 3, 4));
        list.add(new Item(R.string.ms_tpl_2_5_std, R.string.ms_tpl_2_5_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 2, 5));
        list.add(new Item(R.string.ms_tpl_3_5_std, R.string.ms_tpl_3_5_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 3, 5));
        list.add(new Item(R.string.ms_tpl_4_5_std, R.string.ms_tpl_4_5_std_desc, ICON_PEOPLE, false, ACTION_STANDARD, 4, 5));
        list.add(new Item(R.string.ms_tpl_team_other, R.string.ms_tpl_team_other_desc, ICON_GROUP, false, ACTION_TEAM_OTHER, 0, 0));
        list.add(new Item(R.string.ms_tpl_enterprise, R.string.ms_tpl_enterprise_desc, ICON_BUSINESS, false, ACTION_ENTERPRISE, 0, 0));
        return list;
    }

    /**
     * Unknown icon types fall back to the people icon.
     */
    private static int iconRes(int iconType) {
        switch (iconType) {
            case ICON_GROUP:
                return R.drawable.ic_ms_scenario_group;
            case ICON_BUSINESS:
                return R.drawable.ic_ms_scenario_business;
            case ICON_TUNE:
                return R.drawable.ic_ms_scenario_tune;
            case ICON_PEOPLE:
            default:
                return R.drawable.ic_ms_scenario_people;
        }
    }

    /**
     * Keeps a reference to the caller's list instead of a copy, so it always shows what mItems
     * holds.
     */
    private static class ScenarioAdapter extends RecyclerView.Adapter<ScenarioAdapter.VH> {
        private final List<Item> data;
        private final int titleColor;
        private final int descColor;

        ScenarioAdapter(List<Item> data, int titleColor, int descColor) {
            this.data = data;
            this.titleColor = titleColor;
            this.descColor = descColor;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ms_scenario, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            Item item = data.get(position);
            holder.title.setText(item.titleRes);
            holder.title.setTextColor(titleColor);
            holder.desc.setText(item.descRes);
            holder.desc.setTextColor(descColor);
            holder.icon.setImageResource(iconRes(item.iconType));
            // GONE rather than INVISIBLE, so rows without a badge reserve no space for it.
            holder.badge.setVisibility(item.showBadge ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Looks up the child views once per holder, so binding a row only sets values.
         */
        static class VH extends RecyclerView.ViewHolder {
            final ImageView icon;
            final ImageView badge;
            final TextView title;
            final TextView desc;

            VH(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_scenario_icon);
                badge = itemView.findViewById(R.id.iv_scenario_badge);
                title = itemView.findViewById(R.id.tv_scenario_title);
                desc = itemView.findViewById(R.id.tv_scenario_desc);
            }
        }
    }
}
