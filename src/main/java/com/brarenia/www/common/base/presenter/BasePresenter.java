package com.brarenia.www.common.base.presenter;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.StringUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every presenter: holds the attached view, the schedulers and the composite disposable
 * that all of the presenter's subscriptions join. Detaching the view disposes them.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final SchedulerProvider mSchedulerProvider;

    private final CompositeDisposable mCompositeDisposable;

    private V mMvpView;

    public BasePresenter(SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        this.mSchedulerProvider = schedulerProvider;
        this.mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mCompositeDisposable.clear();
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public BrareniaApp getApp() {
        return BrareniaApp.get();
    }

    public String getString(int resId) {
        return getApp().getString(resId);
    }

    /**
     * Subscribes upstream on the io scheduler and delivers on the main thread.
     */
    public <T> ObservableTransformer<T, T> applyScheduler() {
        return upstream -> upstream.subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui());
    }

    /**
     * Deals with a reply that cannot be used at all: with no view attached, or with no reply, the
     * caller must stop (true). A missing reply is shown as an error. Any reply that arrived is left
     * to the caller, whose own status checks decide what it means.
     */
    public boolean handleApiResponse(ApiResponse response) {
        if (!isViewAttached()) {
            return true;
        }
        if (response == null) {
            getMvpView().hideLoading();
            getMvpView().onError(ErrorType.API_ERROR, getString(R.string.some_error));
            return true;
        }
        return false;
    }

    /**
     * Shows a failed network request as an API error on the view: the server's message when the
     * error body is a reply envelope carrying one, otherwise the error's own detail.
     */
    public void handleApiError(ANError error) {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        String message = null;
        if (error != null) {
            if (StringUtils.isNotEmpty(error.getErrorBody())) {
                try {
                    ApiResponse response = JsonUtils.deserialize(error.getErrorBody(), ApiResponse.class);
                    if (response != null) {
                        message = response.getMessage();
                    }
                } catch (Exception ignored) {
                    // the body is not a reply envelope
                }
            }
            if (StringUtils.isEmpty(message)) {
                message = StringUtils.isNotEmpty(error.getErrorDetail()) ? error.getErrorDetail() : error.getMessage();
            }
        }
        getMvpView().onError(ErrorType.API_ERROR,
                StringUtils.isEmpty(message) ? getString(R.string.some_error) : message);
    }
}
