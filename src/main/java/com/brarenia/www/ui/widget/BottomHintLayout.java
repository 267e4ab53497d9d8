/*
 * A clickable frame that inflates a hint row (icon, text and shadow background) into itself and
 * reports clicks together with an attached wallet. Construction reads an optional drawable and
 * text from the styled attributes. initView then inflates the layout, binds the child views
 * through ButterKnife and applies those values. The chainable setters write straight into the
 * bound views, so they only work after initView. reinitView discards the children and repeats the
 * inflation, reapplying the stored drawable and the attribute text.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.widget.shadow.ShadowLayout;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class BottomHintLayout extends FrameLayout {

    @BindView(R.id.iv_hint)
    ImageView mHintImageView;
    @BindView(R.id.tv_left)
    TextView mLeftTextView;

    @BindView(R.id.sl_root)
    ShadowLayout mShadowLayout;

    /**
     * Holds only the text from the attributes. setLeftText does not update it, and reinitView
     * reapplies this value.
     */
    private String mLeftText;
    private Drawable mLeftDrawable;

    private OnBottomHintClickListener mOnBottomHintClickListener;

    private Wallet mWallet;

    public BottomHintLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public BottomHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BottomHintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BottomHintLayout, defStyle, 0);

        // Styleable index 1 is the text and index 0 is the drawable. getString returns null when
        // the text attribute is absent.
        mLeftText = a.getString(1);
        if (a.hasValue(0)) {
            mLeftDrawable = a.getDrawable(0);
            // Registering this view as the drawable's callback lets the drawable request redraws
            // of this view.
            mLeftDrawable.setCallback(this);
        }
        a.recycle();

        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.layout_bottom_hint, this);
        // Binding must follow inflate, because it looks up the child ids inside this view. The
        // setters below dereference the bound fields.
        ButterKnife.bind(this);

        setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The wallet is read at click time, so it is null if setWallet was never called.
                if (mOnBottomHintClickListener != null) {
                    mOnBottomHintClickListener.onBottomHintClick(mWallet);
                }
            }
        });

        setLeftDrawable(mLeftDrawable)
                .setLeftText(mLeftText);
    }

    public void reinitView() {
        // Clearing the children first keeps inflate from appending a second copy of the layout.
        removeAllViews();
        initView();
    }

    public BottomHintLayout setWallet(Wallet wallet) {
        this.mWallet = wallet;
        return this;
    }


    public BottomHintLayout setLeftDrawable(Drawable leftDrawable) {
        mLeftDrawable = leftDrawable;
        mHintImageView.setImageDrawable(leftDrawable);
        return this;
    }

    public BottomHintLayout setLeftText(String leftText) {
        mLeftTextView.setText(leftText);
        return this;
    }

    /**
     * 设置背景
     */
    public BottomHintLayout setShadowLayoutBackgroud(ColorStateList color) {
        mShadowLayout.setBackgroundColor(color);
        return this;
    }


    public BottomHintLayout setOnBottomHintClickListener(
            OnBottomHintClickListener onBottomHintClickListener) {
        this.mOnBottomHintClickListener = onBottomHintClickListener;
        return this;
    }

    public BottomHintLayout setLeftTextViewColor(int color) {
        mLeftTextView.setTextColor(color);
        return this;
    }

    public interface OnBottomHintClickListener {
        void onBottomHintClick(Wallet wallet);
    }

}
