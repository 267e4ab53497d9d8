package com.brarenia.www.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text whose right compound drawable is a button: a tap on it goes to the right drawable
 * click listener instead of placing the cursor.
 */
public class DrawableEditText extends AppCompatEditText {

    private OnClickListener mOnRightDrawableClickListener;

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRightDrawableClickListener(OnClickListener listener) {
        mOnRightDrawableClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnRightDrawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable right = getCompoundDrawables()[2];
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                mOnRightDrawableClickListener.onClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
