/*
 * An on-screen keyboard for typing BIP39 mnemonic words, built entirely in code: a scrollable
 * suggestion strip on top, three QWERTY letter rows, then a row with system-keyboard, paste and
 * done keys. Nothing is edited until attach() supplies the target EditText and listener. Every key
 * press goes through insert, deleteBackward or replaceCurrentToken, and each ends in afterEdit.
 * afterEdit rebuilds the suggestions from the wordlist prefix at the cursor and then notifies the
 * listener. Tapping a suggestion replaces the whole word around the cursor.
 */
package com.brarenia.www.common.widget.bip39;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.common.bip39.Bip39Assets;
import com.brarenia.www.common.bip39.Bip39Wordlist;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;

import java.util.List;
import java.util.Locale;

/**
 * 一个由 QWERTY 按键 + 候选词条组成的 BIP39 助词助记词键盘。
 * <p>
 * 它跟随光标位置在候选词条中实时过滤 BIP39 单词表，并在 {@link #attach(EditText, Listener)}
 * 绑定的 {@link EditText} 的当前词尾插入所选单词。
 */
public class Bip39KeyboardView extends LinearLayout {

    /** 展示在候选词条栏里的最大单词数。 */
    private static final int MAX_SUGGESTIONS = 12;

    /**
     * Callbacks run only when a listener was passed to attach; with none, the keys still edit text
     * but report nothing.
     */
    public interface Listener {
        /** 当前正在输入的 EditText 内容因按键而发生变化。 */
        void onKeyboardTextChanged();

        /** 用户点击了“完成”按钮。 */
        void onKeyboardDone();

        /** 用户选择收起助记词键盘，改用系统键盘。 */
        void onSwitchToSystemKeyboard();
    }

    /**
     * Row index 2 also gets the space key before its letters and the backspace key after them, in
     * buildKeyRows.
     */
    private static final String[] ROWS = {
            "qwertyuiop",
            "asdfghjkl",
            "zxcvbnm"
    };

    private MarioResourceHelper mTheme;

    private HorizontalScrollView mSuggestionScroll;
    private LinearLayout mSuggestionRow;
    /**
     * Null until attach(); every editing method and the prefix lookup return early while it is
     * null.
     */
    private EditText mInput;
    private Listener mListener;

    public Bip39KeyboardView(Context context) {
        this(context, null);
    }

    public Bip39KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTheme = MarioResourceHelper.getInstance(context);
        setBackgroundColor(mTheme.getColorByAttr(R.attr.custom_attr_app_content_layout_bg));
        setPadding(dp(4), dp(6), dp(4), dp(8));
        // 吞掉触摸事件，避免点击事件穿透到宿主内容
        setClickable(true);

        // Build order fixes the vertical order of the children: suggestion strip first, letter
        // rows next, bottom row last.
        buildSuggestionRow();
        buildKeyRows();
        buildBottomRow();
    }

    public void attach(EditText input, Listener listener) {
        mInput = input;
        mListener = listener;
        // Refreshing here makes the strip match text already present in the newly attached field.
        refreshSuggestions();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Raises the keyboard above its siblings so it draws over the host content when shown.
        bringToFront();
        refreshSuggestions();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** 根据当前光标处的词尾前缀重建候选词条栏。 */
    public void refreshSuggestions() {
        // The strip is cleared and rebuilt on every call; when there is no wordlist or no match it
        // becomes INVISIBLE rather than GONE, so its height stays reserved.
        mSuggestionRow.removeAllViews();
        String prefix = currentTokenPrefix();
        Bip39Wordlist wordlist = Bip39Assets.get();
        List<String> suggestions = wordlist == null
                ? null
                : wordlist.englishSuggestions(prefix, MAX_SUGGESTIONS);
        if (suggestions == null || suggestions.isEmpty()) {
            mSuggestionScroll.setVisibility(INVISIBLE);
            return;
        }
        mSuggestionScroll.setVisibility(VISIBLE);
        for (final String word : suggestions) {
            TextView chip = new TextView(getContext());
            chip.setText(word);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            chip.setTextColor(mTheme.getColorByAttr(R.attr.custom_attr_main_text_color));
            chip.setPadding(dp(12), dp(7), dp(12), dp(7));
            chip.setBackground(keyBackground());
            // Each chip captures its own word, and tapping it replaces the token at the cursor
            // rather than appending.
            chip.setOnClickListener(v -> replaceCurrentToken(word));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dp(6);
            mSuggestionRow.addView(chip, lp);
        }
    }

    private void buildSuggestionRow() {
        mSuggestionScroll = new HorizontalScrollView(getContext());
        mSuggestionScroll.setHorizontalScrollBarEnabled(false);
        mSuggestionRow = new LinearLayout(getContext());
        mSuggestionRow.setOrientation(HORIZONTAL);
        mSuggestionRow.setPadding(dp(4), dp(2), dp(4), dp(8));
        // The inner row is WRAP_CONTENT wide, so up to 12 chips can run past the screen and scroll
        // sideways.
        mSuggestionScroll.addView(mSuggestionRow, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mSuggestionScroll, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void buildKeyRows() {
        for (int i = 0; i < ROWS.length; i++) {
            LinearLayout row = newRow();
            String letters = ROWS[i];
            // 最后一行：在首个字母前放"空格"、末个字母后放"退格"
            if (i == 2) {
                // Weights make widths proportional: letters weigh 1, so this row's 1.5 + 7 + 1.5
                // totals 10, the same as the ten-letter top row.
                row.addView(functionKey("␣", 1.5f, () -> insert(" ")));
            }
            for (int j = 0; j < letters.length(); j++) {
                final String key = String.valueOf(letters.charAt(j));
                row.addView(letterKey(key));
            }
            if (i == 2) {
                row.addView(functionKey("⌫", 1.5f, this::deleteBackward));
            }
            addView(row, rowParams());
        }
    }

    private void buildBottomRow() {
        LinearLayout row = newRow();
        row.addView(functionKey(getContext().getString(R.string.bip39_keyboard_system), 2.4f, () -> {
            if (mListener != null) {
                mListener.onSwitchToSystemKeyboard();
            }
        }));
        row.addView(functionKey(getContext().getString(R.string.bip39_keyboard_paste), 2f, this::pasteFromClipboard));
        TextView done = functionKey(getContext().getString(R.string.bip39_keyboard_done), 2f, () -> {
            if (mListener != null) {
                mListener.onKeyboardDone();
            }
        });
        // The done key swaps the shared key background for a blue fill with white text.
        GradientDrawable accent = new GradientDrawable();
        accent.setColor(getResources().getColor(R.color.blue));
        accent.setCornerRadius(dp(6));
        done.setBackground(accent);
        done.setTextColor(getResources().getColor(R.color.white));
        row.addView(done);
        addView(row, rowParams());
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private LinearLayout.LayoutParams rowParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(4);
        return lp;
    }

    private TextView letterKey(final String letter) {
        TextView tv = newKey(letter, 18);
        tv.setOnClickListener(v -> insert(letter));
        return tv;
    }

    /**
     * The cast works because newKey always installs LinearLayout.LayoutParams; only the weight is
     * raised, so a function key is 1.5, 2 or 2.4 letter widths wide.
     */
    private TextView functionKey(String label, float weight, final Runnable action) {
        TextView tv = newKey(label, 14);
        tv.setTextColor(mTheme.getColorByAttr(R.attr.custom_attr_third_text_color));
        tv.setOnClickListener(v -> action.run());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lp.weight = weight;
        return tv;
    }

    private TextView newKey(String label, int textSp) {
        TextView tv = new TextView(getContext());
        tv.setText(label);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        tv.setTextColor(mTheme.getColorByAttr(R.attr.custom_attr_main_text_color));
        tv.setBackground(keyBackground());
        tv.setPadding(dp(2), dp(11), dp(2), dp(11));
        // Zero width with weight 1 lets the row share its width among keys by weight instead of by
        // text size.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.leftMargin = dp(2);
        lp.rightMargin = dp(2);
        tv.setLayoutParams(lp);
        return tv;
    }

    private GradientDrawable keyBackground() {
        // A new drawable is built for each key and chip; the 1 in setStroke is raw pixels, not dp.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(mTheme.getColorByAttr(R.attr.custom_attr_card_bg));
        gd.setCornerRadius(dp(6));
        gd.setStroke(1, mTheme.getColorByAttr(R.attr.custom_attr_div_color));
        return gd;
    }

    /**
     * Returns the letters between the previous whitespace and the cursor, lowercased, or "" if any
     * other character is in them; for example, "abandon Ab|" gives "ab", while "ab1|" gives "".
     */
    private String currentTokenPrefix() {
        if (mInput == null || mInput.getText() == null) {
            return "";
        }
        String text = mInput.getText().toString();
        int cursor = clampCursor(mInput.getSelectionStart(), text);
        int start = tokenStart(text, cursor);
        String token = text.substring(start, cursor);
        // 只有字母才贡献助记词候选词前缀
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                return "";
            }
        }
        return token.toLowerCase(Locale.ROOT);
    }

    /**
     * A negative selection, meaning there is none, is treated as the end of the text; larger
     * values are cut to the text length.
     */
    private static int clampCursor(int cursor, String text) {
        if (cursor < 0) {
            return text.length();
        }
        return Math.min(cursor, text.length());
    }

    /**
     * Walks left until whitespace; for "ab cd" with cursor 4 it stops at 3, the start of "cd".
     */
    private static int tokenStart(String text, int cursor) {
        int start = cursor;
        while (start > 0 && !Character.isWhitespace(text.charAt(start - 1))) {
            start--;
        }
        return start;
    }

    /**
     * Walks right to the next whitespace or the end, so a word split by the cursor is taken in
     * full.
     */
    private static int tokenEnd(String text, int cursor) {
        int end = cursor;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        return end;
    }

    /** 将光标之后残留的词尾字符一并替换，再留出一个空格便于继续输入。 */
    private void replaceCurrentToken(String replacement) {
        if (mInput == null || mInput.getText() == null) {
            return;
        }
        Editable editable = mInput.getText();
        String text = editable.toString();
        int cursor = clampCursor(mInput.getSelectionStart(), text);
        int start = tokenStart(text, cursor);
        int end = tokenEnd(text, cursor);
        // Only a literal space counts here; a tab or newline after the word still gets a new space
        // added.
        boolean followedBySpace = end < text.length() && text.charAt(end) == ' ';
        String replacementText = followedBySpace ? replacement : replacement + " ";
        editable.replace(start, end, replacementText);
        mInput.setSelection(Math.min(start + replacementText.length(), mInput.getText().length()));
        afterEdit();
    }

    /**
     * Replaces the selection, or inserts at the caret; a missing selection (-1) becomes position
     * 0.
     */
    private void insert(String text) {
        if (mInput == null || mInput.getText() == null) {
            return;
        }
        Editable editable = mInput.getText();
        int start = Math.max(mInput.getSelectionStart(), 0);
        int end = Math.max(mInput.getSelectionEnd(), 0);
        // Min and max order the range, since a selection can run backwards with start after end.
        editable.replace(Math.min(start, end), Math.max(start, end), text);
        afterEdit();
    }

    private void deleteBackward() {
        if (mInput == null || mInput.getText() == null) {
            return;
        }
        Editable editable = mInput.getText();
        int start = Math.max(mInput.getSelectionStart(), 0);
        int end = Math.max(mInput.getSelectionEnd(), 0);
        // A selected range is deleted whole, otherwise one character before the caret; at position
        // 0 nothing is removed, but afterEdit still runs.
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
        afterEdit();
    }

    private void pasteFromClipboard() {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return;
        }
        // Only the first clip item is used; coerceToText turns non-text items into text, and that
        // text is inserted unfiltered in place of the selection.
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(getContext());
        if (!TextUtils.isEmpty(text)) {
            insert(text.toString());
        }
    }

    /**
     * Runs after every edit: the suggestions are rebuilt first, then the listener is told the text
     * changed.
     */
    private void afterEdit() {
        refreshSuggestions();
        if (mListener != null) {
            mListener.onKeyboardTextChanged();
        }
    }

    /**
     * Rounds to the nearest pixel; at density 2.75, dp(6) is 6 × 2.75 + 0.5 = 17.0, so 17 px.
     */
    private int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }
}
