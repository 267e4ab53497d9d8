package com.brarenia.www.common.rx;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.common.utils.L;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer the presenters subscribe with. Errors are logged here; when a view was given, its
 * loading indicator is also taken down on an error, so a failed call never leaves it spinning.
 * Subclasses report success and failure to the view themselves.
 */
public class BaseSubcriber<T> extends DisposableObserver<T> {

    private static final String TAG = "BaseSubcriber";

    private final MvpView mMvpView;

    public BaseSubcriber() {
        this(null);
    }

    public BaseSubcriber(MvpView mvpView) {
        mMvpView = mvpView;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        L.e(TAG, "onError: " + e);
        if (mMvpView != null) {
            mMvpView.hideLoading();
        }
    }

    @Override
    public void onComplete() {
    }
}
