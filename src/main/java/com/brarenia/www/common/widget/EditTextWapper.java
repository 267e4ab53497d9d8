package com.brarenia.www.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.PwdStatusView;

/**
 * A labelled input: title above, the edit text with an optional right image, a line under it,
 * an optional password-strength bar and a hint line under all that which also shows errors.
 * android:text sets the title, android:hint the input's hint and android:inputType its type (a
 * password field). With an edit click listener the field does not take typing and works as a
 * drop-down.
 */
public class EditTextWapper extends LinearLayout {

    TextView tvTitle;
    EditText etText;
    PwdStatusView psvStatus;
    TextView bottomHintTextView;
    View lineView;
    ImageView mIvRight;

    public EditTextWapper(Context context) {
        this(context, null);
    }

    public EditTextWapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_text_wapper, this);
        ButterKnife.bind(this, view);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint,
                android.R.attr.inputType});
        CharSequence title = ta.getText(0);
        CharSequence hint = ta.getText(1);
        if (ta.hasValue(2)) {
            etText.setInputType(ta.getInt(2, 0));
        }
        ta.recycle();
        setTvTitle(title == null ? null : title.toString());
        if (hint != null) {
            etText.setHint(hint);
        }
        psvStatus.setVisibility(GONE);
        bottomHintTextView.setVisibility(GONE);
        mIvRight.setVisibility(GONE);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public EditText getEtText() {
        return etText;
    }

    public String getText() {
        return etText.getText().toString();
    }

    public void setText(String text) {
        etText.setText(text);
    }

    public void addInputTextWatcher(TextWatcher watcher) {
        etText.addTextChangedListener(watcher);
    }

    /**
     * Shows the error under the field and marks the line.
     */
    public void setError(String error) {
        bottomHintTextView.setText(error);
        bottomHintTextView.setTextColor(getResources().getColor(R.color.red));
        bottomHintTextView.setVisibility(VISIBLE);
        setLineView(true);
    }

    public void setError(int resId) {
        setError(getContext().getString(resId));
    }

    public void removeError() {
        bottomHintTextView.setVisibility(GONE);
        setLineView(false);
    }

    /**
     * Marks the line under the field as wrong (true) or back to normal.
     */
    public void setLineView(boolean error) {
        lineView.setBackgroundColor(getResources().getColor(error ? R.color.red : R.color.gray_light));
    }

    /**
     * Turns the field into a drop-down: it takes no typing and a tap calls the listener.
     */
    public void setOnEditClickListener(OnClickListener listener) {
        etText.setFocusable(false);
        etText.setFocusableInTouchMode(false);
        etText.setCursorVisible(false);
        etText.setOnClickListener(listener);
        mIvRight.setOnClickListener(listener);
        if (mIvRight.getDrawable() == null) {
            mIvRight.setImageResource(R.drawable.ic_arrow_down);
        }
        mIvRight.setVisibility(VISIBLE);
    }

    public void setOnRightImageClickListener(OnClickListener listener) {
        mIvRight.setOnClickListener(listener);
        mIvRight.setVisibility(VISIBLE);
    }

    public ImageView getRightDrawableImageView() {
        return mIvRight;
    }

    public Drawable getRightDrawable() {
        return mIvRight.getDrawable();
    }

    public void setRightDrawableVisible(boolean visible) {
        mIvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStrongLevel(PwdStatusView.StrongLevel strongLevel) {
        psvStatus.setVisibility(VISIBLE);
        psvStatus.setStrongLevel(strongLevel);
    }

    public PwdStatusView.StrongLevel getStrongLevel() {
        return psvStatus.getStrongLevel();
    }
}
