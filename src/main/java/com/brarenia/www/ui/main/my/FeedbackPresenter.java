/*
 * Checks the view's feedback text, then sends it with the contact through the model and reports
 * the reply back to the view. sendFeeback runs isValidContent first, and only valid content
 * becomes a FeedBackRequest. That request is observed on the schedulers from applyScheduler and
 * tracked in the inherited CompositeDisposable. A response that handleApiResponse does not consume
 * is split by isSuccess into the success or failure callback. An ANError goes to handleApiError,
 * and any other error goes to sendFeebackFail.
 */
package com.brarenia.www.ui.main.my;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.network.entity.FeedBackRequest;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class FeedbackPresenter<M extends AppModel, V extends FeedbackMvpView> extends ModelPresenter<M, V> implements FeedbackMvpPresenter<M, V> {

    @Inject
    public FeedbackPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }


    @Override
    public void sendFeeback() {
        if (!isValidContent()) {
            return;
        }

        getCompositeDisposable().add(getModelManager()
                .feeBack(new FeedBackRequest(getMvpView().getContent(), getMvpView().getContact()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        // A true result from handleApiResponse stops here, so neither
                        // sendFeebackSuccess nor sendFeebackFail is called for that response.
                        if (handleApiResponse(apiResponse)) {
                            return;
                        } else {
                            if (apiResponse.isSuccess()) {
                                getMvpView().sendFeebackSuccess();
                            } else {
                                getMvpView().sendFeebackFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().sendFeebackFail();
                        }

                    }
                }));
    }

    /**
     * Emptiness is checked before length, so empty text reports requireContent and never
     * tooMuchWords. Text of 200 characters passes and 201 fails. Each failure notifies the view
     * before returning false.
     */
    public boolean isValidContent() {
        if (StringUtils.isEmpty(getMvpView().getContent())) {
            getMvpView().requireContent();
            return false;
        }

        if (getMvpView().getContent().length() > 200) {
            getMvpView().tooMuchWords();
            return false;
        }
        return true;
    }
}
