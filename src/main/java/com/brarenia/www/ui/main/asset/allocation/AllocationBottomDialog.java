/*
 * Shows a bottom sheet with a donut chart and a list of rows for precomputed allocation results,
 * and scope chips switch between those results. show() serializes the AllocationBundle and the
 * currency symbol into the fragment arguments, and onCreate reads them back. onCreateView caches
 * theme colours and views, then calls selectScope. selectScope repaints the chips, picks the
 * matching Result through resultFor and passes it to render, which rebuilds the donut segments and
 * rows from its slices. The wallet chip goes through a name picker that sets mSelectedWalletName
 * before selecting that scope.
 */
package com.brarenia.www.ui.main.asset.allocation;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.ui.widget.DonutChartView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom-sheet donut chart of the asset allocation by fiat value. A segmented pill filters the
 * scope: all / personal / multisig / one wallet — the last opens a picker listing the wallets by
 * name and shows only the chosen one. Rows are coin → percentage → value, with an "other" slice
 * folding the long tail.
 *
 * <p>Renders from a prebuilt {@link AllocationBundle} passed in the arguments.
 */
public class AllocationBottomDialog extends BottomSheetDialogFragment {

    public static final String TAG = "AllocationBottomDialog";

    /**
     * Argument keys. The bundle is stored as a Serializable, so it is saved and restored together
     * with the fragment arguments.
     */
    private static final String ARG_BUNDLE = "arg_alloc_bundle";
    private static final String ARG_SYMBOL = "arg_currency_symbol";

    /**
     * Scope ids also serve as indices into mChips, so they must stay 0 to 3 to match that array's
     * length.
     */
    private static final int SCOPE_ALL = 0;
    private static final int SCOPE_PERSONAL = 1;
    private static final int SCOPE_MS = 2;
    private static final int SCOPE_WALLET = 3;

    private AllocationBundle mBundle;
    private String mSymbol = "";

    private DonutChartView mDonut;
    private TextView mTvTotal;
    private LinearLayout mList;

    /** The four scope chips, indexed by SCOPE_*. */
    private final TextView[] mChips = new TextView[4];
    private int mScope = SCOPE_ALL;
    /** Currently-selected wallet name when mScope == SCOPE_WALLET; null → picker not yet chosen. */
    private String mSelectedWalletName;

    /**
     * These colours are filled in onCreateView and read by selectScope and render, so neither of
     * those may run before the view is created.
     */
    private int mChipOffColor;
    private int mChipOnText;
    private int mChipOffText;
    private int mTitleColor;
    private int mSubColor;

    /**
     * Open the sheet. {@code bundle} carries the all/personal/ms partitions plus the per-wallet
     * breakdown. {@code currencySymbol} is the fiat unit prefix.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull AllocationBundle bundle,
                            String currencySymbol) {
        AllocationBottomDialog dialog = new AllocationBottomDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BUNDLE, bundle);
        args.putString(ARG_SYMBOL, currencySymbol);
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Any object that is not an AllocationBundle leaves mBundle null. The sheet then shows
            // an empty chart with a total of zero.
            Object b = getArguments().getSerializable(ARG_BUNDLE);
            if (b instanceof AllocationBundle) {
                mBundle = (AllocationBundle) b;
            }
            // getString with a default returns "" both when the key is absent and when a null
            // symbol was stored.
            mSymbol = getArguments().getString(ARG_SYMBOL, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_allocation, container, false);

        MarioResourceHelper helper = MarioResourceHelper.getInstance(getContext());
        int colorDialog = helper.getColorByAttr(R.attr.custom_attr_dialog_bg_color);
        mTitleColor = helper.getColorByAttr(R.attr.custom_attr_main_text_color);
        mSubColor = helper.getColorByAttr(R.attr.custom_attr_sub_text_color);
        boolean isNight = BrareniaApp.get().isThemeNight();

        // Sheet chrome: dialog-bg with rounded top corners.
        float radius = dp(16);
        GradientDrawable sheetBg = new GradientDrawable();
        sheetBg.setColor(colorDialog);
        sheetBg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        view.findViewById(R.id.root_allocation).setBackground(sheetBg);

        ((TextView) view.findViewById(R.id.tv_alloc_title)).setTextColor(mTitleColor);
        ((TextView) view.findViewById(R.id.tv_alloc_subtitle)).setTextColor(mSubColor);
        mTvTotal = view.findViewById(R.id.tv_alloc_total);
        mTvTotal.setTextColor(mTitleColor);
        ((TextView) view.findViewById(R.id.tv_alloc_total_label)).setTextColor(mSubColor);

        mDonut = view.findViewById(R.id.donut);
        mList = view.findViewById(R.id.ll_alloc_list);

        // Scope pill: 0 all / 1 personal / 2 multisig / 3 wallet (picker). Personal + multisig
        // only appear when the bundle has both, the wallet picker when there are wallets to pick.
        mChipOffColor = isNight ? 0xFF20262F : 0xFFEDEFF3;
        mChipOnText = 0xFFFFFFFF;
        mChipOffText = mSubColor;
        mChips[SCOPE_ALL] = view.findViewById(R.id.scope_all);
        mChips[SCOPE_PERSONAL] = view.findViewById(R.id.scope_personal);
        mChips[SCOPE_MS] = view.findViewById(R.id.scope_ms);
        mChips[SCOPE_WALLET] = view.findViewById(R.id.scope_by_wallet);
        // Only the first three chips select their scope directly. The wallet chip opens the picker
        // instead, and the scope changes only once a wallet is chosen.
        for (int i = 0; i < 3; i++) {
            final int scope = i;
            mChips[i].setOnClickListener(v -> selectScope(scope));
        }
        mChips[SCOPE_WALLET].setOnClickListener(v -> showWalletPicker());

        // The personal and multisig chips show only when both results are non-null and non-empty;
        // for example, a bundle with a personal result but an empty multisig one hides both. The
        // whole scope row is hidden when no chip besides All would be visible.
        boolean hasPersonalAndMs = mBundle != null && mBundle.hasPersonal() && mBundle.hasMs();
        boolean hasWallets = mBundle != null && mBundle.byWallet != null && !mBundle.byWallet.isEmpty();
        mChips[SCOPE_PERSONAL].setVisibility(hasPersonalAndMs ? View.VISIBLE : View.GONE);
        mChips[SCOPE_MS].setVisibility(hasPersonalAndMs ? View.VISIBLE : View.GONE);
        mChips[SCOPE_WALLET].setVisibility(hasWallets ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_alloc_scope).setVisibility(
                (hasPersonalAndMs || hasWallets) ? View.VISIBLE : View.GONE);

        // Initial render of the all-wallets result. It must come after the chips, colours, donut
        // and list above have been assigned.
        selectScope(SCOPE_ALL);
        return view;
    }

    /** Open a sub-picker listing each wallet by name. Selecting one slices the donut to that
     * wallet's distribution. */
    private void showWalletPicker() {
        if (mBundle == null || mBundle.byWallet == null || mBundle.byWallet.isEmpty()) {
            return;
        }
        // Names come in the map's insertion order, and map keys are unique, so each wallet name
        // appears once.
        String[] names = mBundle.byWallet.keySet().toArray(new String[0]);
        // Once a wallet has been chosen, its name is also passed to the picker.
        ListSelectDialog picker = (mSelectedWalletName != null)
                ? ListSelectDialog.newInstance(names, mSelectedWalletName)
                : ListSelectDialog.newInstance(names);
        // Scope and label change only when this callback runs with a chosen name, which
        // selectScope then looks up in byWallet.
        picker.setOnListItemClickListener((content, pos) -> {
            mSelectedWalletName = content;
            selectScope(SCOPE_WALLET);
        });
        picker.show(getChildFragmentManager(), "ListSelectDialog");
    }

    /** Switch the active scope: paint chips, then slice the donut to that bucket's distribution.
     * When the scope is SCOPE_WALLET, the wallet chip's label shows the chosen wallet. */
    private void selectScope(int scope) {
        mScope = scope;
        // Every chip is repainted with a fresh background, so exactly one shows as selected.
        for (int i = 0; i < mChips.length; i++) {
            boolean on = (i == scope);
            mChips[i].setBackground(newChipBg(on));
            mChips[i].setTextColor(on ? mChipOnText : mChipOffText);
            mChips[i].getPaint().setFakeBoldText(on);
        }
        // The wallet chip shows the chosen name plus a trailing marker only while its scope is
        // active. Switching away restores the default label, but mSelectedWalletName is kept for
        // the next picker.
        if (scope == SCOPE_WALLET && mSelectedWalletName != null) {
            mChips[SCOPE_WALLET].setText(mSelectedWalletName + " \u25be");
        } else {
            mChips[SCOPE_WALLET].setText(R.string.allocation_scope_by_wallet);
        }
        render(resultFor(scope));
    }

    /**
     * Builds a new rounded fill on each call. A selected chip gets a fixed fill; the others get
     * the theme-based off colour.
     */
    private GradientDrawable newChipBg(boolean on) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(on ? 0xFF1A73E8 : mChipOffColor);
        d.setCornerRadius(dp(16));
        return d;
    }

    private AllocationCalculator.Result resultFor(int scope) {
        // Returns null when there is no bundle, for the wallet scope before any choice, and when
        // personal or ms is unset. render treats null as an empty result.
        if (mBundle == null) {
            return null;
        }
        switch (scope) {
            case SCOPE_PERSONAL:
                return mBundle.personal;
            case SCOPE_MS:
                return mBundle.ms;
            case SCOPE_WALLET:
                return (mSelectedWalletName == null || mBundle.byWallet == null)
                        ? null : mBundle.byWallet.get(mSelectedWalletName);
            case SCOPE_ALL:
            default:
                return mBundle.all;
        }
    }

    /** Render the picked scope's result into the donut + breakdown. Tolerates a missing scope. */
    private void render(@Nullable AllocationCalculator.Result result) {
        // Old rows are cleared first, so switching scopes replaces the list instead of appending
        // to it.
        mList.removeAllViews();
        if (result == null || result.isEmpty()) {
            // A missing or empty result shows an empty donut, no rows, and a total of the symbol
            // followed by 0.
            mDonut.setSegments(new ArrayList<>());
            mTvTotal.setText(mSymbol + " 0");
            return;
        }
        List<DonutChartView.Segment> segs = new ArrayList<>();
        // Segments and rows are built in the same slice order with the same colours, so each row's
        // dot matches its arc.
        for (AllocationCalculator.Slice s : result.slices) {
            segs.add(new DonutChartView.Segment(s.color, s.fiatValue));
        }
        mDonut.setSegments(segs);
        mTvTotal.setText(mSymbol + " " + fmt(result.totalFiat));

        LayoutInflater inflater = getLayoutInflater();
        for (AllocationCalculator.Slice s : result.slices) {
            View row = inflater.inflate(R.layout.item_allocation, mList, false);

            View dot = row.findViewById(R.id.v_dot);
            GradientDrawable dotBg = new GradientDrawable();
            dotBg.setShape(GradientDrawable.OVAL);
            dotBg.setColor(s.color);
            dot.setBackground(dotBg);

            TextView tvCoin = row.findViewById(R.id.tv_coin);
            TextView tvPct = row.findViewById(R.id.tv_pct);
            TextView tvVal = row.findViewById(R.id.tv_value);
            tvCoin.setTextColor(mTitleColor);
            tvPct.setTextColor(mTitleColor);
            tvVal.setTextColor(mSubColor);

            if (s.isOther) {
                // The folded slice is labelled with the "other" string followed by its otherCount
                // in parentheses, for example "(5)".
                tvCoin.setText(getString(R.string.allocation_other) + " (" + s.otherCount + ")");
            } else {
                tvCoin.setText(s.symbol);
            }
            // The fraction is scaled to a percent with one decimal and a dot separator whatever
            // the locale, so 0.4567 gives 45.7%.
            tvPct.setText(String.format(Locale.US, "%.1f%%", s.fraction * 100));
            tvVal.setText(mSymbol + " " + fmt(s.fiatValue));

            mList.addView(row);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        if (dialog.getWindow() != null) {
            // A fixed dim of 0.8 behind the sheet, whatever the theme.
            dialog.getWindow().setDimAmount(0.8f);
        }
        // The framework sheet container is made transparent so only the rounded root background
        // shows. The sheet then opens expanded, with the collapsed state skipped when it hides.
        View sheet = dialog.findViewById(
                com.brarenia.www.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private String fmt(double v) {
        try {
            // The value is first fixed to four decimals with a dot separator, so 1234.5 becomes
            // "1234.5000", and then handed to StringUtils with 2. Any exception yields "0".
            return StringUtils.getFormatedAmount(String.format(Locale.US, "%.4f", v), 2);
        } catch (Exception e) {
            return "0";
        }
    }
}
