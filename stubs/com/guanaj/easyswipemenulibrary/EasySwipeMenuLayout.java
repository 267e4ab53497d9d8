// Small stand-in replacement written for this project: a list row that slides sideways under the
// finger to reveal a menu. The child with id "right" is the menu revealed by sliding left, laid
// out just past the right edge; the child with id "left" the one revealed by sliding right, laid
// out just before the left edge; the other child is the row's content (full width). Without
// such ids, the first child is the content and the second the right menu. resetStatus() closes.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class EasySwipeMenuLayout extends ViewGroup {

    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mContent;
    private View mRightMenu;
    private View mLeftMenu;

    /** Sorts the children into content, right menu and left menu. */
    private void resolveChildren() {
        mContent = null;
        mRightMenu = null;
        mLeftMenu = null;
        View unnamed = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = idName(child);
            if ("right".equals(name)) {
                mRightMenu = child;
            } else if ("left".equals(name)) {
                mLeftMenu = child;
            } else if (mContent == null) {
                mContent = child;
            } else if (unnamed == null) {
                unnamed = child;
            }
        }
        if (mRightMenu == null) {
            mRightMenu = unnamed;
        }
    }

    private String idName(View child) {
        if (child.getId() == NO_ID) {
            return null;
        }
        try {
            return getResources().getResourceEntryName(child.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static int widthOf(View menu) {
        if (menu == null || menu.getVisibility() == GONE) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
        return menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int rightWidth() {
        return widthOf(mRightMenu);
    }

    private int leftWidth() {
        return widthOf(mLeftMenu);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        resolveChildren();
        View content = mContent;
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        for (View menu : new View[]{mRightMenu, mLeftMenu}) {
            if (menu == null) {
                continue;
            }
            // A menu is as tall as the row and as wide as it asks to be.
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int menuHeight = height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    lp.leftMargin + lp.rightMargin, lp.width);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(menuHeight, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mRightMenu != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mRightMenu.getLayoutParams();
            int left = getWidth() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mRightMenu.layout(left, top, left + mRightMenu.getMeasuredWidth(), top + mRightMenu.getMeasuredHeight());
        }
        if (mLeftMenu != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mLeftMenu.getLayoutParams();
            int right = -lp.rightMargin;
            int top = getPaddingTop() + lp.topMargin;
            mLeftMenu.layout(right - mLeftMenu.getMeasuredWidth(), top, right, top + mLeftMenu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // A tap on the content of an open row closes it instead of reaching the content.
                return (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX())
                        || (getScrollX() < 0 && ev.getX() > -getScrollX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    keepGestureFromParent();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    keepGestureFromParent();
                }
                if (mDragging) {
                    int target = (int) (getScrollX() + (mLastX - ev.getX()));
                    scrollTo(Math.max(-leftWidth(), Math.min(target, rightWidth())), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && getScrollX() != 0) {
                    resetStatus();
                } else {
                    settle();
                }
                mDragging = false;
                if (Math.abs(ev.getX() - mDownX) <= mTouchSlop) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Stops the list around this row from taking over the sideways drag. */
    private void keepGestureFromParent() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Opens the menu that is more than half out, otherwise closes. */
    private void settle() {
        int x = getScrollX();
        int target = 0;
        if (x > 0 && x > rightWidth() / 2) {
            target = rightWidth();
        } else if (x < 0 && -x > leftWidth() / 2) {
            target = -leftWidth();
        }
        scrollSmoothlyTo(target);
    }

    private void scrollSmoothlyTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    /** Slides an open menu shut. */
    public void resetStatus() {
        if (getScrollX() == 0) {
            return;
        }
        scrollSmoothlyTo(0);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
