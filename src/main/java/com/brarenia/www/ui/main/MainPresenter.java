/*
 * Drives the main screen's background work: loading pop-up messages, marking messages as shown,
 * logging a web session in with a wallet, and fetching QR code content for that session. Each
 * method builds an RxJava stream from the model returned by getModelManager, runs it through
 * applyScheduler, and adds the subscriber to the shared CompositeDisposable so all can be disposed
 * together. Results go back through MainMvpView callbacks. The only state, mWebSessionId, is
 * written only when webLogin succeeds and is read by fetchQrcodeCont. A QR fetch before a
 * successful login therefore sends an empty session id.
 */
package com.brarenia.www.ui.main;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.app.network.entity.FetchQrcodeContRequest;
import com.brarenia.www.model.app.network.entity.FetchQrcodeContResponse;
import com.brarenia.www.model.app.network.entity.NewWebLoginRequest;
import com.brarenia.www.model.app.network.entity.NewWebLoginResponse;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@PerActivity
public class MainPresenter<M extends AppModel, V extends MainMvpView>
        extends ModelPresenter<M, V> implements MainMvpPresenter<M, V> {

    private static final String TAG = "MainPresenter";
    /**
     * The three models arrive by field injection after the constructor returns (see
     * MainPresenter_Factory.get), so they are still null inside the constructor. They have no
     * access modifier, so MainPresenter_MembersInjector in the same package can assign them.
     */
    @Inject
    EthModel mEthModel;
    @Inject
    XrpModel mXrpModel;
    @Inject
    BtcModel mBtcModel;

    /** The web wallet's session this device logged in to last. */
    private String mWebSessionId = "";

    /**
     * The model, scheduler provider and CompositeDisposable are all handed to ModelPresenter,
     * which getModelManager, applyScheduler and getCompositeDisposable then draw on.
     */
    @Inject
    public MainPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadPopupMsgs() {
        getCompositeDisposable().add(getModelManager()
                .getPopupMsgs()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<Msg>>() {
                    @Override
                    public void onNext(List<Msg> messageEntities) {
                        super.onNext(messageEntities);
                        // The view may have detached before the result arrives, so the list is
                        // dropped instead of being passed to getMvpView().
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadPopupMsgsSuccess(messageEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void updateMsgsShowMode(List<Msg> msgs) {
        getCompositeDisposable().add(getModelManager()
                .updateMsgsShown(msgs)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Only a true result reaches the view. A false result produces no
                        // callback, and an error does nothing beyond BaseSubcriber's own handling.
                        if (aBoolean) {
                            getMvpView().upadteMsgsShownSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void webLogin(Wallet wallet, String sessionId) {
        // The language tag is language-country of the selected locale. For example, en_US gives
        // "en-US", a locale with no country such as plain en gives "en-", and a null locale gives
        // an empty string.
        Locale locale = BrareniaApp.get().getSelectedLocale();
        // wallet must be non-null, because getExtentedPublicKey is called on it before any request
        // exists. The request carries encryptMD5ToString of that key, not the wallet object.
        NewWebLoginRequest request = new NewWebLoginRequest(sessionId,
                EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey()),
                getModelManager().getCurrencyType(),
                locale == null ? "" : locale.getLanguage() + "-" + locale.getCountry());
        getCompositeDisposable().add(getModelManager().newWebLogin(request)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<NewWebLoginResponse>>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse<NewWebLoginResponse> response) {
                        super.onNext(response);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success needs both the server's success flag and a data body. The stored
                        // session id is the one the server returns; it replaces any earlier value
                        // and need not equal the sessionId argument.
                        if (response.isSuccess() && response.getData() != null) {
                            mWebSessionId = response.getData().getSessionId();
                            getMvpView().webLoginSuccess();
                        } else {
                            getMvpView().webLoginFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or stream errors report a null message, while server
                        // rejections pass response.getMessage().
                        super.onError(e);
                        if (isViewAttached()) {
                            getMvpView().webLoginFail(null);
                        }
                    }
                }));
    }

    @Override
    public void fetchQrcodeCont(String qrcodeId) {
        // mWebSessionId is read once, when this request object is built, so a login that completes
        // afterwards does not change the request. Before any successful webLogin it is the empty
        // string.
        getCompositeDisposable().add(getModelManager().fetchQrcodeCont(new FetchQrcodeContRequest(mWebSessionId, qrcodeId))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<FetchQrcodeContResponse>>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse<FetchQrcodeContResponse> response) {
                        super.onNext(response);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Same success rule as webLogin: the QR content is delivered only when the
                        // success flag is set and data is present.
                        if (response.isSuccess() && response.getData() != null) {
                            getMvpView().fetchQrcodeContSuccess(response.getData().getQrcodeCont());
                        } else {
                            getMvpView().fetchQrcodeContFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getMvpView().fetchQrcodeContFail(null);
                        }
                    }
                }));
    }
}
