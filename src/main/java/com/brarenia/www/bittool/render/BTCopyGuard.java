/*
 * Shows a warning popover before an address or memo is copied, and offers plain clipboard copies
 * for ordinary text. copyAddress builds the dialog by hand, and its Copy button dismisses the
 * dialog, writes the trimmed value through copyPlainSilently and then shows dangerToast. The
 * public static lastTouchX and lastTouchY are read only by copyAddress to place the popover under
 * the finger. When lastTouchY is not positive, the window keeps its default placement.
 */
package com.brarenia.www.bittool.render;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.www.R;
import com.brarenia.www.bittool.ui.BTTheme;
import com.brarenia.www.bittool.ui.BTUi;

/**
 * Risk-aware copy guard: a small warning popover (warning icon + truncated address + Cancel / Copy),
 * anchored near the last recorded touch position over a dimmed screen. Routine UI text uses plain copy.
 */
public final class BTCopyGuard {

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private BTCopyGuard() {}

    /** Last recorded finger position, used to anchor the popover near where the address was copied;
     *  negative when unknown. */
    public static float lastTouchX = -1f;
    /**
     * Only lastTouchY is tested before anchoring. If X is still -1 while Y is known, the x clamp
     * below pushes the popover to the left margin.
     */
    public static float lastTouchY = -1f;

    /** Copy an address/memo. Always shows the warning popover before copying. */
    public static void copyAddress(Activity activity, String value) {
        // Returns with no dialog and no copy. An empty string after trimming still shows the
        // dialog.
        if (activity == null || activity.isFinishing() || value == null) return;
        // The trimmed text is used for both the preview and the clipboard, so stray whitespace is
        // never copied.
        String address = value.trim();
        BTTheme t = BTTheme.of(activity);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = BTUi.column(activity);
        panel.setBackground(BTUi.shape(activity, t.surface, t.border, 16));
        int pad = BTUi.dp(activity, 16);
        panel.setPadding(pad, pad, pad, pad);

        // Header: warning icon + title
        LinearLayout header = BTUi.row(activity);
        header.setGravity(Gravity.TOP);
        ImageView icon = BTUi.icon(activity, R.drawable.ic_bt_warning, t.danger, 18);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(BTUi.dp(activity, 18), BTUi.dp(activity, 18));
        ip.rightMargin = BTUi.dp(activity, 8);
        ip.topMargin = BTUi.dp(activity, 2);
        header.addView(icon, ip);
        header.addView(BTUi.title(activity, activity.getString(R.string.bt_copy_guard_title), 15, t.text),
                BTUi.weight(1));
        panel.addView(header, BTUi.match());

        panel.addView(BTUi.space(activity, 12));

        // Truncated address preview
        TextView preview = BTUi.mono(activity, BTValueFormatter.middleEllipsis(address, 12, 10), 13, t.text);
        // Single-line text keeps the preview's height fixed, which the pre-show measurement of the
        // panel depends on.
        preview.setSingleLine(true);
        preview.setBackground(BTUi.shape(activity, t.surface2, 0, 8));
        preview.setPadding(BTUi.dp(activity, 10), BTUi.dp(activity, 7), BTUi.dp(activity, 10), BTUi.dp(activity, 7));
        panel.addView(preview, BTUi.match());

        panel.addView(BTUi.space(activity, 12));
        panel.addView(BTUi.caption(activity, activity.getString(R.string.bt_copy_guard_note), t.text2), BTUi.match());
        panel.addView(BTUi.space(activity, 16));

        // Action row — secondary Cancel + primary Copy
        LinearLayout actions = BTUi.row(activity);
        actions.setGravity(Gravity.END);

        TextView cancel = BTUi.text(activity, activity.getString(R.string.bt_common_cancel), 14, t.text);
        cancel.setTypeface(Typeface.DEFAULT_BOLD);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackground(BTUi.shape(activity, t.surface2, 0, 18));
        cancel.setPadding(BTUi.dp(activity, 16), 0, BTUi.dp(activity, 16), 0);
        cancel.setMinHeight(BTUi.dp(activity, 36));
        // Cancel only dismisses, so nothing reaches the clipboard.
        cancel.setOnClickListener(v -> dialog.dismiss());

        TextView copy = BTUi.text(activity, activity.getString(R.string.bt_copy_guard_confirm), 14, Color.WHITE);
        copy.setTypeface(Typeface.DEFAULT_BOLD);
        copy.setGravity(Gravity.CENTER);
        copy.setBackground(BTUi.shape(activity, t.danger, 0, 18));
        copy.setPadding(BTUi.dp(activity, 16), 0, BTUi.dp(activity, 16), 0);
        copy.setMinHeight(BTUi.dp(activity, 36));
        // Dismisses first, so the confirmation toast does not appear behind the dialog.
        copy.setOnClickListener(v -> {
            dialog.dismiss();
            copyPlainSilently(activity, address);
            dangerToast(activity, activity.getString(R.string.bt_copy_guard_copiedDanger));
        });

        // The margin goes on Copy only, leaving a 10 dp gap between the two buttons.
        LinearLayout.LayoutParams gap = BTUi.wrap();
        gap.leftMargin = BTUi.dp(activity, 10);
        actions.addView(cancel, BTUi.wrap());
        actions.addView(copy, gap);
        panel.addView(actions, BTUi.match());

        dialog.setContentView(panel);
        Window w = dialog.getWindow();
        if (w != null) {
            // A transparent window background lets the panel's own rounded shape show through.
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int side = BTUi.dp(activity, 16);
            int desiredW = BTUi.dp(activity, 324);
            // At density 2 on a 640 px-wide screen, desiredW is 648 and side is 32, so winW =
            // min(648, 640 - 64) = 576.
            int winW = Math.min(desiredW, dm.widthPixels - side * 2);
            w.setLayout(winW, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setDimAmount(0.28f);
            // Anchor the popover just under the last touch position.
            if (lastTouchY > 0) {
                // The dialog is not shown yet, so the panel is measured by hand at its final width
                // to get the height the placement needs.
                panel.measure(
                        View.MeasureSpec.makeMeasureSpec(winW, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int panelH = panel.getMeasuredHeight();
                int gapPx = BTUi.dp(activity, 6);
                Rect visible = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
                int visTop = visible.top;
                // visBottom is a height, so every y below is relative to the visible frame's top.
                // That is why the touch Y is shifted by visTop.
                int visBottom = visible.height();
                int ty = (int) lastTouchY - visTop;
                int margin = side;
                int x = (int) lastTouchX - winW / 2;
                // Places the panel 20 dp (6 + 14) below the touch point.
                int y = ty + gapPx + BTUi.dp(activity, 14);
                // Flip above the finger if the popover would go off the bottom.
                if (y + panelH + margin > visBottom) {
                    y = ty - gapPx - BTUi.dp(activity, 14) - panelH;
                }
                // Clamps y inside the margins. If the panel is taller than the visible area minus
                // both margins, Math.max wins and y equals margin.
                y = Math.max(margin, Math.min(y, visBottom - panelH - margin));
                x = Math.max(margin, Math.min(x, dm.widthPixels - winW - margin));
                // TOP | START makes lp.x and lp.y plain offsets from the top-left corner.
                w.setGravity(Gravity.TOP | Gravity.START);
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.x = x;
                lp.y = y;
                w.setAttributes(lp);
            }
        }
        // Tapping outside dismisses the dialog the same way as Cancel, without copying.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** Unremarkable UI copies — same plain copy with a simple toast, no dialog. */
    public static void copyPlain(Context context, String value) {
        // Takes the same clipboard path as copyAddress but skips any dialog and uses the stock
        // short toast.
        copyPlainSilently(context, value);
        Toast.makeText(context, R.string.bt_copy_guard_copied, Toast.LENGTH_SHORT).show();
    }

    /** Plain copy with no dialog and no toast; use {@link #copyAddress(Activity, String)} for risk-bearing values. */
    public static void copyText(Context context, String value) {
        // Copies with no feedback at all.
        copyPlainSilently(context, value);
    }

    private static void copyPlainSilently(Context context, String value) {
        // If the clipboard service is null, the copy is silently skipped and callers are not told.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("BitTool.ai", value));
        }
    }

    /** Danger-tinted floating toast. */
    public static void dangerToast(Activity activity, String message) {
        // Builds a custom bubble with a white icon and bold text on the theme's danger color,
        // shown as a long toast.
        BTTheme t = BTTheme.of(activity);
        LinearLayout bubble = BTUi.row(activity);
        bubble.setBackground(BTUi.shape(activity, t.danger, 0, 14));
        bubble.setPadding(BTUi.dp(activity, 16), BTUi.dp(activity, 12), BTUi.dp(activity, 16), BTUi.dp(activity, 12));
        ImageView icon = BTUi.icon(activity, R.drawable.ic_bt_warning, Color.WHITE, 16);
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(BTUi.dp(activity, 16), BTUi.dp(activity, 16));
        ip.rightMargin = BTUi.dp(activity, 8);
        bubble.addView(icon, ip);
        TextView text = BTUi.text(activity, message, 14, Color.WHITE);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        bubble.addView(text, BTUi.wrap());

        // The toast is created from the application context, while the bubble view is still
        // inflated with the activity's theme.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(bubble);
        toast.setDuration(Toast.LENGTH_LONG);
        // Centres the toast horizontally and raises it 40 dp above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, BTUi.dp(activity, 40));
        toast.show();
    }
}
