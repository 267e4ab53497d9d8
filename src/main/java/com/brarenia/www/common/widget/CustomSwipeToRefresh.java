/*
 * Keeps the pull-to-refresh layout from stealing horizontal drags. onInterceptTouchEvent records
 * the X position on ACTION_DOWN. On ACTION_MOVE it declines to intercept once the horizontal
 * distance from that point exceeds mTouchSlop, so a horizontally scrolling child keeps the
 * gesture. All other cases go to SwipeRefreshLayout.
 */
package com.brarenia.www.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float mPrevX;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults to the system's scaled touch slop; setTouchSlop can override it and returns
        // this for chaining.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的横坐标。
                mPrevX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取当前手指位置与按下时的差值
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // 横向拖动超过TouchSlop时不拦截，交给子控件处理
                if (xDiff > mTouchSlop) {
                    return false;
                }
                break;
            default:
                break;
        }

        // 其余情况交给父类处理
        return super.onInterceptTouchEvent(event);
    }

    public int getTouchSlop() {
        return mTouchSlop;
    }

    public CustomSwipeToRefresh setTouchSlop(int touchSlop) {
        mTouchSlop = touchSlop;
        return this;
    }
}
