/*
 * Captures a view as a bitmap, compresses it and writes it as a JPEG into the app cache directory,
 * then reports the saved file or a failure to the attached view. The work runs on the schedulers
 * chosen by applyScheduler. The chain is added to the shared CompositeDisposable, so clearing that
 * container cancels a capture that is still in flight.
 */
package com.brarenia.www.presenter;

import android.view.View;

import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.presenter.BasePresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

@PerActivity
public class ShotPresenter<V extends ShotMvpView> extends BasePresenter<V>
        implements ShotMvpPresenter<V> {

    @Inject
    public ShotPresenter(SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(schedulerProvider, compositeDisposable);
    }

    @Override
    public void startShotByView(View view) {
        // fromCallable defers the capture, compression and save until subscription, so an
        // exception thrown by any of those steps reaches onError instead of the caller. Every
        // capture is written to the same tmp_shot.jpg path under the cache directory.
        getCompositeDisposable().add(
                Observable.fromCallable(
                        () -> BitmapUtils.saveBitmapToFile(
                                BitmapUtils.compressBitmap(
                                        BitmapUtils.shotScreen(view),
                                        50, 2),
                                getApp().getCacheDir() + File.separator + AppConstants.PREF_FILE_PATH + "tmp_shot.jpg",
                                80))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<File>() {
                            @Override
                            public void onNext(File file) {
                                super.onNext(file);
                                // The view may have detached while the work ran. In that case the
                                // result is dropped rather than delivered to a view that is gone.
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().getShotSuccess(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // super.onError runs first in both callbacks, so the base
                                // subscriber's handling still happens when no view is attached.
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().getShotFail();
                            }
                        }));
    }
}
