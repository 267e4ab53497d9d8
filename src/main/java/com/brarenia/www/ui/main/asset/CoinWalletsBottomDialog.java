/*
 * Shows a bottom sheet for one coin that lists the supplied wallets, each with its balance of that
 * coin and a receive pill and a send pill. show() puts the coin, list and listener directly on a
 * new instance. onCreateView reads them to draw the sheet background, the coin header and one
 * inflated row per wallet, and bindRow fills in each row. A tapped pill goes through dispatch,
 * which closes the sheet and then calls the listener. onStart then clears the framework sheet
 * container's background so only the rounded card shows, and opens the sheet fully expanded.
 */
package com.brarenia.www.ui.main.asset;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.widget.CoinNetTag;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * Bottom sheet listing, for one coin, the given wallets (name + that wallet's balance of the
 * coin), with a receive and a send pill per row. Rows use {@code item_coin_wallet_row.xml}.
 */
public class CoinWalletsBottomDialog extends BottomSheetDialogFragment {

    public static final String TAG = "CoinWalletsBottomDialog";

    /** Receiver for the per-row actions; may be null (buttons then no-op). */
    public interface OnWalletActionListener {
        /**
         * Called from dispatch after the sheet has been dismissed, with the row's wallet and the
         * sheet's coin.
         */
        void onReceive(Wallet wallet, Coin coin);

        void onSend(Wallet wallet, Coin coin);
    }

    /**
     * These are set only by show() and are not stored in the fragment arguments. A sheet that the
     * framework recreates therefore starts with them null, and onCreateView closes it.
     */
    private Coin mCoin;
    private List<WalletCoinBalance> mList;
    private OnWalletActionListener mListener;

    /**
     * Static entry point. The listener may be null, in which case tapping a pill only closes the
     * sheet.
     */
    public static void show(@NonNull FragmentManager fm,
                            @NonNull Coin coin,
                            @NonNull List<WalletCoinBalance> wallets,
                            OnWalletActionListener listener) {
        CoinWalletsBottomDialog dialog = new CoinWalletsBottomDialog();
        dialog.mCoin = coin;
        dialog.mList = wallets;
        dialog.mListener = listener;
        dialog.show(fm, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable android.view.ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With nothing to show, the sheet dismisses itself allowing state loss and returns a bare
        // placeholder view instead of inflating the layout.
        if (mCoin == null || mList == null || mList.isEmpty()) {
            dismissAllowingStateLoss();
            return new View(getContext());
        }

        View view = inflater.inflate(R.layout.dialog_coin_wallets, container, false);

        MarioResourceHelper helper = MarioResourceHelper.getInstance(getContext());
        final int colorTextMain = helper.getColorByAttr(R.attr.custom_attr_main_text_color);
        int colorTextSub = helper.getColorByAttr(R.attr.custom_attr_sub_text_color);
        // The divider colour below keeps the list-divider colour's RGB and replaces its alpha with
        // 0x33 (51 of 255, about 20 percent). For example, 0xFFCCCCCC becomes 0x33CCCCCC.
        int colorDialog = helper.getColorByAttr(R.attr.custom_attr_dialog_bg_color);
        // Hairline separator = list-divider tone softened; theme-aware.
        int colorDivider = (helper.getColorByAttr(R.attr.custom_attr_dialog_list_div_color)
                & 0x00FFFFFF) | 0x33000000;
        // Read once here and passed to every row, where it picks the muted colours of a disabled
        // send pill.
        boolean isNight = BrareniaApp.get().isThemeNight();

        // --- Sheet chrome: dialog-bg, only top corners rounded ----------------------------
        float radius = dp(22);
        GradientDrawable sheetBg = new GradientDrawable();
        sheetBg.setColor(colorDialog);
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two top corners get the 22dp radius.
        sheetBg.setCornerRadii(new float[]{
                radius, radius, radius, radius, 0, 0, 0, 0});
        view.findViewById(R.id.root_coin_wallets).setBackground(sheetBg);

        // --- Header: coin symbol + network tag -------------------------------------------
        TextView tvSymbol = view.findViewById(R.id.tv_coin_symbol);
        tvSymbol.setText(mCoin.getTransactionSymbol());
        tvSymbol.setTextColor(colorTextMain);
        bindTag(view.findViewById(R.id.tv_coin_tag));

        // --- Wallet rows ------------------------------------------------------------------
        LinearLayout list = view.findViewById(R.id.ll_wallets);
        // Rows use the fragment's own inflater. An entry that is null or has no wallet is skipped
        // and gets no row.
        LayoutInflater rowInflater = getLayoutInflater();
        for (int i = 0; i < mList.size(); i++) {
            WalletCoinBalance wcb = mList.get(i);
            if (wcb == null || wcb.getWallet() == null) {
                continue;
            }
            View row = rowInflater.inflate(R.layout.item_coin_wallet_row, list, false);
            bindRow(row, wcb, colorTextMain, colorTextSub, isNight);
            list.addView(row);

            // Hairline between rows (not under the last).
            if (i < mList.size() - 1) {
                View divider = new View(getContext());
                // The height is half a dp, clamped to at least one pixel. At density 1.0, (int)
                // 0.5 is 0, so the max keeps the line visible; at density 3.0 it is (int) 1.5,
                // which is 1px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, (int) dp(0.5f)));
                // Indent past the avatar.
                lp.leftMargin = (int) dp(72);
                lp.rightMargin = (int) dp(20);
                divider.setLayoutParams(lp);
                divider.setBackgroundColor(colorDivider);
                list.addView(divider);
            }
        }

        // Cap the scroll area height when the rows (estimated at 72dp each) would not fit.
        NestedScrollView scroll = view.findViewById(R.id.sv_wallets);
        // The estimate counts every list entry at 72dp, and the cap is 460dp minus 70dp, or 390dp.
        // At density 1.0, six wallets give 432 > 390, so the scroll view is fixed at 390px; five
        // give 360 and keep their own height.
        int contentHeight = (int) (mList.size() * dp(72));
        int maxHeight = ((int) dp(460)) - (int) dp(70);
        if (contentHeight > maxHeight) {
            ViewGroup.LayoutParams svLp = scroll.getLayoutParams();
            svLp.height = maxHeight;
            scroll.setLayoutParams(svLp);
        }

        return view;
    }

    private void bindRow(View row, WalletCoinBalance wcb, int colorTextMain, int colorTextSub,
                         boolean isNight) {
        // Fills one inflated row from one wallet entry. The colours and the night flag come from
        // onCreateView, so theme lookups happen once per sheet rather than once per row.
        Wallet wallet = wcb.getWallet();

        // Avatar: first letter of the wallet name on a gradient (grey for a watch wallet,
        // blue otherwise).
        TextView tvAvatar = row.findViewById(R.id.tv_avatar);
        String name = wallet.getName() == null ? "" : wallet.getName();
        // A null name and an empty name both fall back to "?". Otherwise the first character is
        // upper-cased with the default locale, so "savings" gives "S".
        String initial = name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        tvAvatar.setText(initial);
        int colorA;
        int colorB;
        if (wallet.isWatchWallet()) {
            colorA = 0xFF9CA3AF;
            colorB = 0xFF6B7280;
        } else {
            colorA = 0xFF2E86F2;
            colorB = 0xFF1565E0;
        }
        GradientDrawable avatarBg = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{colorA, colorB});
        avatarBg.setShape(GradientDrawable.OVAL);
        tvAvatar.setBackground(avatarBg);

        // Wallet name (theme-aware).
        TextView tvName = row.findViewById(R.id.tv_wallet_name);
        tvName.setText(name);
        tvName.setTextColor(colorTextMain);

        TextView tvBalance = row.findViewById(R.id.tv_wallet_balance);
        // A new cold wallet while the app has no network shows no balance and cannot send. Both
        // the balance text and canSend below depend on this flag.
        boolean minimalBalance = wallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp();
        if (minimalBalance) {
            // New cold wallet without network: show the coin's name (or its symbol when it has
            // no name) instead of a balance.
            String coinName = mCoin.getName();
            tvBalance.setText((coinName == null || coinName.isEmpty())
                    ? mCoin.getTransactionSymbol() : coinName);
        } else {
            // The formatted amount gets the coin's transaction symbol appended after a space.
            String amount = BrareniaApp.get().getCoinAmountFormat(mCoin, wcb.getBalance());
            tvBalance.setText(amount + " " + mCoin.getTransactionSymbol());
        }
        tvBalance.setTextColor(colorTextSub);

        float pillR = dp(10);

        // Receive is always enabled.
        TextView tvReceive = row.findViewById(R.id.btn_row_receive);
        GradientDrawable receiveBg = new GradientDrawable();
        receiveBg.setColor(getResources().getColor(R.color.receive));
        receiveBg.setCornerRadius(pillR);
        tvReceive.setBackground(receiveBg);
        // The click captures this row's wallet, and dispatch passes the sheet's coin alongside it.
        tvReceive.setOnClickListener(v -> dispatch(true, wallet));

        // Send is enabled only with a positive balance, never for a new cold wallet without
        // network. Otherwise a greyed, non-clickable pill.
        TextView tvSend = row.findViewById(R.id.btn_row_send);
        boolean canSend;
        if (minimalBalance) {
            canSend = false;
        } else {
            try {
                // The plain amount string is parsed as a double, and send is enabled only when it
                // is above zero: "0.5" enables it, "0" does not. Any exception, including one from
                // a null or non-numeric string, leaves send disabled.
                canSend = Double.parseDouble(BrareniaApp.get().getCoinAmount(
                        mCoin, wcb.getBalance())) > 0;
            } catch (Exception e) {
                canSend = false;
            }
        }
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setCornerRadius(pillR);
        if (canSend) {
            sendBg.setColor(getResources().getColor(R.color.send));
            tvSend.setTextColor(0xFFFFFFFF);
            tvSend.setOnClickListener(v -> dispatch(false, wallet));
        } else {
            // Muted fill + muted text, not clickable.
            sendBg.setColor(isNight ? 0xFF2A2F38 : 0xFFE5E7EB);
            tvSend.setTextColor(isNight ? 0xFF6B7280 : 0xFF9CA3AF);
            // setOnClickListener marks the view clickable even when given null, so
            // setClickable(false) must come after it.
            tvSend.setOnClickListener(null);
            tvSend.setClickable(false);
        }
        tvSend.setBackground(sendBg);
    }

    /** Dismisses the sheet, then runs the action shortly afterwards. */
    private void dispatch(boolean receive, Wallet wallet) {
        // The listener and coin are copied into locals before dismissing, and the delayed lambda
        // uses only these copies, not the fields.
        OnWalletActionListener listener = mListener;
        Coin coin = mCoin;
        // The sheet closes on every tap; when there is no listener, nothing else happens.
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        // The no-argument Handler binds to the calling thread's looper, which is the UI thread for
        // a click. It runs the callback 50 ms later, after the dismissal requested above.
        new Handler().postDelayed(() -> {
            if (receive) {
                listener.onReceive(wallet, coin);
            } else {
                listener.onSend(wallet, coin);
            }
        }, 50);
    }

    /** Shared network tag renderer. */
    private void bindTag(TextView tv) {
        CoinNetTag.bind(tv, mCoin.getCoinType());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        if (dialog.getWindow() != null) {
            // The night theme gets a stronger dim behind the sheet (0.6) than the day theme
            // (0.45).
            dialog.getWindow().setDimAmount(BrareniaApp.get().isThemeNight() ? 0.6f : 0.45f);
        }
        // Make the outer sheet container transparent so only our rounded card shows.
        View sheet = dialog.findViewById(com.brarenia.www.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            // The sheet opens fully expanded. skipCollapsed makes a downward drag hide it rather
            // than stop at the peek height.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }

    /**
     * Converts dp to pixels using the display density; for example, 22dp at density 2.0 is 44px.
     * Callers that need whole pixels cast the result to int, which drops the fraction.
     */
    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }
}
