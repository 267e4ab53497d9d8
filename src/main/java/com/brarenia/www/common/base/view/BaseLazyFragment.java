package com.brarenia.www.common.base.view;

import android.os.Bundle;
import android.view.View;

import com.brarenia.www.common.base.presenter.MvpPresenter;

/**
 * A fragment that loads its data only when it is first shown to the user (for pages of a tab
 * view): lazyData() runs on the first visibility once the view exists, later visibility changes go
 * to onUserVisible / onUserInvisible, and a visible page older than the time interval refreshes
 * itself through onAutoRefresh.
 */
public abstract class BaseLazyFragment<P extends MvpPresenter> extends BaseFragment<P>
        implements LazyFragmentControl {

    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;

    /**
     * Minimum time in ms between automatic refreshes; 0 turns them off.
     */
    private long mTimeInterval;
    private long mLastTime;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstVisible) {
            // A fragment that is not in a pager is visible as soon as it resumes.
            if (isMenuVisible()) {
                isFirstVisible = false;
                onFirstUserVisible();
            }
        } else if (isMenuVisible()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isMenuVisible()) {
            onUserInvisible();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!isResumed()) {
            return;
        }
        if (menuVisible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void setTimeInterval(long timeInterval) {
        mTimeInterval = timeInterval;
    }

    @Override
    public void checkLastTime() {
        if (mTimeInterval <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        if (mLastTime > 0 && now - mLastTime >= mTimeInterval) {
            mLastTime = now;
            onAutoRefresh();
        }
    }

    @Override
    public synchronized void initPrepare() {
        if (isPrepared) {
            return;
        }
        isPrepared = true;
    }

    @Override
    public void onUserVisible() {
        checkLastTime();
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onFirstUserVisible() {
        mLastTime = System.currentTimeMillis();
        lazyData();
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onAutoRefresh() {
        lazyData();
    }
}
