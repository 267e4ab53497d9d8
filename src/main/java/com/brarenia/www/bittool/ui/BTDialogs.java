/*
 * Builds themed dialogs and bottom sheets entirely in code for an Activity: two-button
 * confirmations, a one-button message, a single-line text prompt, an action sheet and a
 * multi-select feedback form. Each public method takes colours from BTTheme.of, builds a card with
 * card(), adds its content and a button row from button() and buttons(), and then hands the card
 * to show(), which sets up and displays the window. Click handlers reach the dialog through a
 * one-element array that is filled with show()'s result after the listeners are attached. Every
 * handler dismisses the dialog before it runs the caller's callback.
 */
package com.brarenia.www.bittool.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.www.R;

import java.util.ArrayList;
import java.util.List;

public final class BTDialogs {
    /**
     * Static helpers only, so the class is never instantiated.
     */
    private BTDialogs() {
    }

    /**
     * Receives the prompt field's text exactly as typed, without trimming.
     */
    public interface OnText {
        void onText(String text);
    }

    /**
     * Gets the selected codes in the same order as the codes array, plus the free text after it
     * has been trimmed and cut to the form's maxLength.
     */
    public interface OnFeedback {
        void onFeedback(List<String> codes, String other);
    }

    /**
     * One tappable row of sheet(). When danger is set, the label is drawn in theme.danger. A null
     * action means the tap only dismisses the sheet.
     */
    public static final class Item {
        public final CharSequence label;
        public final boolean danger;
        public final Runnable action;

        public Item(CharSequence label, boolean danger, Runnable action) {
            this.label = label;
            this.danger = danger;
            this.action = action;
        }
    }

    /**
     * Rounded surface panel with a border. The bottom variant rounds only its top corners with
     * 22dp so it sits flush on the screen's bottom edge; the centred variant rounds all four
     * corners with 18dp. The bottom variant also has less top padding (12dp) because the grabber
     * sits there, and more bottom padding (24dp).
     */
    private static LinearLayout card(Activity host, BTTheme theme, boolean bottom) {
        LinearLayout card = BTUi.column(host);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(theme.surface);
        // Forces a stroke of at least 1px, so the border still shows when the hairline width
        // rounds to 0.
        bg.setStroke(Math.max(1, Math.round(BTUi.hairline(host))), theme.border);
        float radius = BTUi.dp(host, bottom ? 22f : 18f);
        float[] radii;
        if (bottom) {
            // GradientDrawable takes x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so the last four zeros square off the bottom corners.
            radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        } else {
            radii = new float[]{radius, radius, radius, radius,
                    radius, radius, radius, radius};
        }
        bg.setCornerRadii(radii);
        card.setBackground(bg);
        int pad = BTUi.dp(host, 20);
        card.setPadding(pad, BTUi.dp(host, bottom ? 12 : 20), pad, BTUi.dp(host, bottom ? 24 : 16));
        return card;
    }

    /**
     * Returns null and shows nothing when the host is null or finishing. No button handler can
     * then fire, so callers' null holder entry is never dereferenced.
     */
    private static Dialog show(Activity host, View content, boolean bottom) {
        if (host == null || host.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the card's own rounded drawable form the
            // visible shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.45f);
            if (bottom) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Reuses the platform's input-method window animation for the sheet's entry and
                // exit.
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            } else {
                // Centred dialogs are 340dp wide but keep a 40dp margin in total. For example, on
                // a 360dp-wide screen the width is min(340, 320) = 320dp.
                int width = Math.min(BTUi.dp(host, 340),
                        host.getResources().getDisplayMetrics().widthPixels - BTUi.dp(host, 40));
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Resize the dialog window when the soft keyboard shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.setCanceledOnTouchOutside(true);
        // 关闭弹窗时收起软键盘并清焦点。
        dialog.setOnDismissListener(d -> {
            // Uses the host Activity's current focus, not the dialog's, so a field in the host
            // does not keep focus after the dialog closes.
            View focus = host.getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
            }
            // Any exception from the input-method service is swallowed, so closing the dialog
            // cannot crash.
            try {
                InputMethodManager imm =
                        (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && host.getWindow() != null) {
                    imm.hideSoftInputFromWindow(
                            host.getWindow().getDecorView().getWindowToken(), 0);
                }
            } catch (Exception ignored) {
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Style 0 is neutral (surface2 fill, border stroke, theme text). Style 1 is accent and any
     * other value is danger; both have white text and no stroke. Every button has a pill shape
     * with a 22dp radius.
     */
    private static TextView button(Activity host, BTTheme theme, CharSequence text, int style) {
        TextView btn = BTUi.text(host, text, 15, style == 0 ? theme.text : Color.WHITE);
        btn.setTypeface(Typeface.DEFAULT_BOLD);
        btn.setGravity(Gravity.CENTER);
        btn.setMinHeight(BTUi.dp(host, 44));
        btn.setPadding(BTUi.dp(host, 18), 0, BTUi.dp(host, 18), 0);
        int fill = style == 0 ? theme.surface2 : (style == 1 ? theme.accent : theme.danger);
        int stroke = style == 0 ? theme.border : Color.TRANSPARENT;
        btn.setBackground(BTUi.shape(host, fill, stroke, 22));
        return btn;
    }

    /**
     * Either button may be null. Each button that is present gets weight 1, so a single button
     * fills the row. The 10dp gap is added only when both buttons exist.
     */
    private static LinearLayout buttons(Activity host, BTTheme theme,
                                        TextView cancel, TextView primary) {
        LinearLayout row = BTUi.row(host);
        row.setPadding(0, BTUi.dp(host, 20), 0, 0);
        if (cancel != null) {
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            cp.rightMargin = primary != null ? BTUi.dp(host, 10) : 0;
            row.addView(cancel, cp);
        }
        if (primary != null) {
            row.addView(primary, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    /**
     * Small centred 36x4dp handle bar shown at the top of bottom sheets.
     */
    private static View grabber(Activity host, BTTheme theme) {
        View view = new View(host);
        view.setBackground(BTUi.shape(host, theme.borderStrong, 0, 2));
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                BTUi.dp(host, 36), BTUi.dp(host, 4));
        p.gravity = Gravity.CENTER_HORIZONTAL;
        p.bottomMargin = BTUi.dp(host, 14);
        view.setLayoutParams(p);
        return view;
    }

    /**
     * A null or empty message is left out. A null cancelText leaves only the confirm button. When
     * destructive is set, the confirm button uses the danger style. onConfirm may be null.
     */
    public static void confirm(Activity host, CharSequence title, CharSequence message,
                               CharSequence confirmText, boolean destructive,
                               Runnable onConfirm, CharSequence cancelText) {
        BTTheme theme = BTTheme.of(host);
        LinearLayout card = card(host, theme, false);
        card.addView(BTUi.title(host, title, 17, theme.text));
        if (message != null && message.length() > 0) {
            TextView msg = BTUi.bodySecondary(host, message, theme.text2);
            msg.setLineSpacing(BTUi.dp(host, 3), 1f);
            msg.setPadding(0, BTUi.dp(host, 8), 0, 0);
            card.addView(msg, BTUi.match());
        }
        // The listeners need the dialog, but it exists only after show(); the array lets the
        // lambdas read it once it has been assigned.
        final Dialog[] holder = new Dialog[1];
        TextView cancel = cancelText == null ? null : button(host, theme, cancelText, 0);
        TextView ok = button(host, theme, confirmText,
                destructive ? 2 : 1);
        if (cancel != null) {
            cancel.setOnClickListener(v -> holder[0].dismiss());
        }
        ok.setOnClickListener(v -> {
            holder[0].dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        card.addView(buttons(host, theme, cancel, ok), BTUi.match());
        // Assigned after the listeners are attached. This works because no click can happen before
        // show() returns.
        holder[0] = show(host, card, false);
    }

    /**
     * Always shows both buttons: the secondary one in neutral style on the left and the confirm
     * one in accent style on the right. Either callback may be null.
     */
    public static void confirmWithSecondary(Activity host, CharSequence title,
                                            CharSequence message,
                                            CharSequence confirmText, Runnable onConfirm,
                                            CharSequence secondaryText, Runnable onSecondary) {
        BTTheme theme = BTTheme.of(host);
        LinearLayout card = card(host, theme, false);
        card.addView(BTUi.title(host, title, 17, theme.text));
        TextView msg = BTUi.bodySecondary(host, message, theme.text2);
        msg.setLineSpacing(BTUi.dp(host, 3), 1f);
        msg.setPadding(0, BTUi.dp(host, 8), 0, 0);
        card.addView(msg, BTUi.match());

        final Dialog[] holder = new Dialog[1];
        TextView secondary = button(host, theme, secondaryText, 0);
        TextView ok = button(host, theme, confirmText, 1);
        secondary.setOnClickListener(v -> {
            holder[0].dismiss();
            if (onSecondary != null) {
                onSecondary.run();
            }
        });
        ok.setOnClickListener(v -> {
            holder[0].dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        card.addView(buttons(host, theme, secondary, ok), BTUi.match());
        holder[0] = show(host, card, false);
    }

    /**
     * Single-button notice built on confirm() with no cancel button and no callback, so the button
     * only dismisses the dialog.
     */
    public static void message(Activity host, CharSequence title, CharSequence message,
                               CharSequence okText) {
        confirm(host, title, message, okText, false, null, null);
    }

    /**
     * Single-line text input dialog. A null value starts with an empty field. The cancel label
     * comes from a string resource. callback is called on confirm without a null check, so it must
     * be non-null.
     */
    public static void prompt(Activity host, CharSequence title, String value,
                              CharSequence placeholder, CharSequence confirmText,
                              OnText callback) {
        BTTheme theme = BTTheme.of(host);
        LinearLayout card = card(host, theme, false);
        card.addView(BTUi.title(host, title, 17, theme.text));
        EditText input = new EditText(host);
        input.setText(value == null ? "" : value);
        // Places the cursor after any preset text.
        input.setSelection(input.getText().length());
        if (placeholder != null) {
            input.setHint(placeholder);
        }
        input.setHintTextColor(theme.text3);
        input.setTextColor(theme.text);
        input.setTextSize(15);
        input.setSingleLine(true);
        input.setInputType(0x00004001);
        input.setBackground(BTUi.shape(host, theme.surface2, theme.border, 10));
        input.setPadding(BTUi.dp(host, 12), BTUi.dp(host, 11),
                BTUi.dp(host, 12), BTUi.dp(host, 11));
        LinearLayout.LayoutParams inputParams = BTUi.match();
        inputParams.topMargin = BTUi.dp(host, 14);
        card.addView(input, inputParams);

        final Dialog[] holder = new Dialog[1];
        TextView cancel = button(host, theme, host.getString(R.string.bt_common_cancel), 0);
        TextView ok = button(host, theme, confirmText, 1);
        cancel.setOnClickListener(v -> holder[0].dismiss());
        ok.setOnClickListener(v -> {
            holder[0].dismiss();
            callback.onText(input.getText().toString());
        });
        card.addView(buttons(host, theme, cancel, ok), BTUi.match());
        holder[0] = show(host, card, false);
        // Moves focus to the field after the dialog is on screen. The window's resize mode keeps
        // the card visible above the keyboard.
        input.requestFocus();
    }

    /**
     * Bottom action sheet with one row per item, in list order, followed by a full-width cancel
     * button. An empty list shows only the cancel button; items itself must be non-null. The title
     * caption is skipped when it is null or empty and is cut to two lines.
     */
    public static void sheet(Activity host, CharSequence title, List<Item> items) {
        BTTheme theme = BTTheme.of(host);
        LinearLayout card = card(host, theme, true);
        card.addView(grabber(host, theme));
        if (title != null && title.length() > 0) {
            TextView sub = BTUi.caption(host, title, theme.text3);
            sub.setMaxLines(2);
            sub.setEllipsize(TextUtils.TruncateAt.END);
            sub.setPadding(BTUi.dp(host, 4), 0, BTUi.dp(host, 4), BTUi.dp(host, 8));
            card.addView(sub, BTUi.match());
        }
        final Dialog[] holder = new Dialog[1];
        for (Item item : items) {
            TextView row = BTUi.body(host, item.label,
                    item.danger ? theme.danger : theme.text);
            row.setMinHeight(BTUi.dp(host, 52));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(BTUi.dp(host, 14), 0, BTUi.dp(host, 14), 0);
            row.setBackground(BTUi.shape(host, theme.surface2, 0, 10));
            // Each lambda captures its own item from the loop, so a tap runs that row's action
            // after the sheet has closed.
            row.setOnClickListener(v -> {
                holder[0].dismiss();
                if (item.action != null) {
                    item.action.run();
                }
            });
            LinearLayout.LayoutParams params = BTUi.match();
            params.topMargin = BTUi.dp(host, 8);
            card.addView(row, params);
        }
        TextView cancel = button(host, theme, host.getString(R.string.bt_common_cancel), 0);
        cancel.setOnClickListener(v -> holder[0].dismiss());
        LinearLayout.LayoutParams cp = BTUi.match();
        cp.topMargin = BTUi.dp(host, 16);
        card.addView(cancel, cp);
        holder[0] = show(host, card, true);
    }

    /** Bottom-sheet feedback form (multi-select, cap 4 + optional free text). */
    public static void feedback(Activity host, String[] codes, String[] labels,
                                int maxLength, OnFeedback callback, Runnable onSkip) {
        // Bottom-sheet form with one checkable row per code. labels is read by the same index, so
        // it must be at least as long as codes. Selection state lives in checked. A row whose code
        // is "OTHER" shows or hides the free-text field. Submit gives callback the selected codes
        // and the text; skip dismisses and runs onSkip if it is non-null.
        BTTheme theme = BTTheme.of(host);
        LinearLayout card = card(host, theme, true);
        card.addView(grabber(host, theme));
        card.addView(BTUi.title(host, host.getString(R.string.bt_feedback_title),
                17, theme.text));
        TextView lead = BTUi.caption(host, host.getString(R.string.bt_feedback_lead),
                theme.text2);
        lead.setPadding(0, BTUi.dp(host, 4), 0, BTUi.dp(host, 6));
        card.addView(lead, BTUi.match());

        // One flag per code, indexed the same as codes and labels.
        final boolean[] checked = new boolean[codes.length];
        final List<FrameLayout> checks = new ArrayList<>();
        final List<LinearLayout> rows = new ArrayList<>();

        // Hidden until the "OTHER" row is checked. Its text is still read on submit whatever its
        // visibility.
        final EditText other = new EditText(host);
        other.setHint(host.getString(R.string.bt_feedback_otherPlaceholder));
        other.setHintTextColor(theme.text3);
        other.setTextColor(theme.text);
        other.setTextSize(14);
        other.setMaxLines(4);
        other.setBackground(BTUi.shape(host, theme.surface2, theme.border, 10));
        other.setPadding(BTUi.dp(host, 12), BTUi.dp(host, 10),
                BTUi.dp(host, 12), BTUi.dp(host, 10));
        other.setVisibility(View.GONE);

        ScrollView scroll = new ScrollView(host);
        LinearLayout list = BTUi.column(host);
        for (int i = 0; i < codes.length; i++) {
            final int index = i;
            LinearLayout row = BTUi.row(host);
            row.setMinimumHeight(BTUi.dp(host, 46));
            row.setPadding(BTUi.dp(host, 12), BTUi.dp(host, 6),
                    BTUi.dp(host, 12), BTUi.dp(host, 6));
            row.setBackground(BTUi.shape(host, theme.surface2, theme.border, 10));
            FrameLayout check = BTUi.iconButton(host, R.drawable.ic_bt_check, Color.WHITE,
                    12, 22, Color.TRANSPARENT, null);
            check.setBackground(BTUi.shape(host, Color.TRANSPARENT, theme.borderStrong, 11));
            // The check frame's first child is shown only while the row is checked, so an
            // unchecked row shows an empty ring.
            check.getChildAt(0).setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                    BTUi.dp(host, 22), BTUi.dp(host, 22));
            cp.rightMargin = BTUi.dp(host, 12);
            row.addView(check, cp);
            row.addView(BTUi.bodySecondary(host, labels[i], theme.text),
                    BTUi.weight(1f));
            row.setOnClickListener(v -> {
                // The cap applies only when checking a row; unchecking is always allowed. For
                // example, with 4 rows checked, tapping a fifth shows the toast and changes
                // nothing, while tapping one of the four unchecks it.
                if (!checked[index]) {
                    int count = 0;
                    for (boolean value : checked) {
                        if (value) {
                            count++;
                        }
                    }
                    if (count >= 4) {
                        // The resource text carries a {n} placeholder, which is filled with the
                        // cap of 4.
                        Toast.makeText(host,
                                host.getString(R.string.bt_feedback_capReached)
                                        .replace("{n}", "4"),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                checked[index] = !checked[index];
                check.setBackground(BTUi.shape(host,
                        checked[index] ? theme.accent : Color.TRANSPARENT,
                        checked[index] ? Color.TRANSPARENT : theme.borderStrong, 11));
                check.getChildAt(0).setVisibility(
                        checked[index] ? View.VISIBLE : View.INVISIBLE);
                // The row's fill and border switch to accent colours while it is checked.
                row.setBackground(BTUi.shape(host,
                        checked[index] ? theme.accentSoft : theme.surface2,
                        checked[index] ? theme.accent : theme.border, 10));
                if ("OTHER".equals(codes[index])) {
                    other.setVisibility(checked[index] ? View.VISIBLE : View.GONE);
                }
            });
            checks.add(check);
            rows.add(row);
            LinearLayout.LayoutParams rp = BTUi.match();
            rp.topMargin = BTUi.dp(host, 6);
            list.addView(row, rp);
        }
        LinearLayout.LayoutParams op = BTUi.match();
        op.topMargin = BTUi.dp(host, 10);
        list.addView(other, op);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Scroll area limit of 55% of the screen height; for example, a screen 2000px high gives
        // 1100px.
        int maxHeight = (int) (host.getResources().getDisplayMetrics().heightPixels * 0.55);
        card.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after layout so the measured height is known. A taller list is fixed at maxHeight,
        // so it scrolls and the buttons stay on screen. The check runs once, at first layout.
        scroll.post(() -> {
            if (scroll.getHeight() > maxHeight) {
                scroll.getLayoutParams().height = maxHeight;
                scroll.requestLayout();
            }
        });

        final Dialog[] holder = new Dialog[1];
        TextView skip = button(host, theme, host.getString(R.string.bt_feedback_skip), 0);
        TextView submit = button(host, theme, host.getString(R.string.bt_feedback_submit), 1);
        skip.setOnClickListener(v -> {
            holder[0].dismiss();
            if (onSkip != null) {
                onSkip.run();
            }
        });
        submit.setOnClickListener(v -> {
            // Builds the selected codes in codes order, not in the order they were tapped.
            List<String> selected = new ArrayList<>();
            for (int i = 0; i < codes.length; i++) {
                if (checked[i]) {
                    selected.add(codes[i]);
                }
            }
            String text = other.getText().toString().trim();
            // Cuts the trimmed text to maxLength characters. For example, with maxLength 200, 250
            // characters become the first 200.
            if (text.length() > maxLength) {
                text = text.substring(0, maxLength);
            }
            holder[0].dismiss();
            callback.onFeedback(selected, text);
        });
        card.addView(buttons(host, theme, skip, submit), BTUi.match());
        holder[0] = show(host, card, true);
    }
}
