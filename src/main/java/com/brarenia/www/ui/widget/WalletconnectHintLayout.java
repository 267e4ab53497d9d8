/*
 * Compound hint view that inflates its own layout into itself, binds the ShadowLayout child and
 * reports taps on the whole frame to one registered listener. Every constructor goes through init
 * and then initView, so the child and the click handler exist before a caller can reach the
 * setters. The listener lives in a field read at click time, so it may be set before or after
 * inflation and it survives reinitView.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.widget.shadow.ShadowLayout;

public class WalletconnectHintLayout extends FrameLayout {

    @BindView(R.id.sl_root)
    ShadowLayout mShadowLayout;

    private OnWalletconnectHintClickListener mListener;

    public WalletconnectHintLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public WalletconnectHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WalletconnectHintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BottomHintLayout, defStyle, 0);
        a.recycle();

        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, since the bind looks up sl_root among the
     * freshly added children.
     */
    public void initView() {
        inflate(getContext(), R.layout.layout_walletconnect_hint, this);

        ButterKnife.bind(this);

        // The handler sits on the frame itself, not on a child, so a tap anywhere on the hint
        // counts; with no listener set the tap does nothing.
        setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mListener != null) {
                    mListener.onWalletconnectHintClick();
                }
            }
        });
    }


    /**
     * Removing all children first keeps the second inflate from stacking a duplicate layout; the
     * rebind then points mShadowLayout at the new child.
     */
    public void reinitView() {
        removeAllViews();
        initView();
    }

    /**
     * Relies on mShadowLayout having been bound in initView; returns this so it can be chained
     * with setOnHintClickListener.
     */
    public WalletconnectHintLayout setShadowLayoutBackgroud(ColorStateList drawable) {
        mShadowLayout.setBackgroundColor(drawable);
        return this;
    }


    public WalletconnectHintLayout setOnHintClickListener(OnWalletconnectHintClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnWalletconnectHintClickListener {
        void onWalletconnectHintClick();
    }
}
