package com.brarenia.www.common.widget.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A keypad for a PIN of PIN_LENGTH digits: 1-9, then an empty key, 0 and delete, laid out left to
 * right in three columns. Each key press updates the attached IndicatorDots and the listener;
 * the last digit completes the PIN.
 */
public class PinLockView extends RecyclerView {

    public static final int PIN_LENGTH = 4;

    private static final String DELETE = "\u232B";

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final StringBuilder mPin = new StringBuilder();

    private IndicatorDots mIndicatorDots;

    private PinLockListener mPinLockListener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LTRGridLayoutManager(context, 3));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(new KeyAdapter());
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        mIndicatorDots = indicatorDots;
        mIndicatorDots.initDots(PIN_LENGTH);
        mIndicatorDots.updateDot(mPin.length());
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        mPinLockListener = pinLockListener;
    }

    /**
     * Clears the typed digits.
     */
    public void resetPinLockView() {
        mPin.setLength(0);
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDot(0);
        }
    }

    private void onKey(String key) {
        if (key.isEmpty()) {
            return;
        }
        if (DELETE.equals(key)) {
            if (mPin.length() == 0) {
                return;
            }
            mPin.deleteCharAt(mPin.length() - 1);
            if (mIndicatorDots != null) {
                mIndicatorDots.updateDot(mPin.length());
            }
            if (mPinLockListener != null) {
                if (mPin.length() == 0) {
                    mPinLockListener.onEmpty();
                } else {
                    mPinLockListener.onPinChange(mPin.length(), mPin.toString());
                }
            }
            return;
        }
        if (mPin.length() >= PIN_LENGTH) {
            return;
        }
        mPin.append(key);
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDot(mPin.length());
        }
        if (mPinLockListener != null) {
            if (mPin.length() == PIN_LENGTH) {
                mPinLockListener.onComplete(mPin.toString());
            } else {
                mPinLockListener.onPinChange(mPin.length(), mPin.toString());
            }
        }
    }

    private class KeyAdapter extends Adapter<KeyHolder> {

        @Override
        public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView key = new TextView(parent.getContext());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                    parent.getResources().getDisplayMetrics());
            key.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            return new KeyHolder(key);
        }

        @Override
        public void onBindViewHolder(KeyHolder holder, int position) {
            String key = KEYS[position];
            holder.key.setText(key);
            holder.key.setOnClickListener(key.isEmpty() ? null : v -> onKey(key));
        }

        @Override
        public int getItemCount() {
            return KEYS.length;
        }
    }

    private static class KeyHolder extends ViewHolder {
        final TextView key;

        KeyHolder(TextView itemView) {
            super(itemView);
            key = itemView;
        }
    }
}
