/*
 * Encodes a string into a square QR code bitmap and passes it to the view. createQrcode first
 * checks the input, then runs the ZXing encode and the bitmap conversion inside an observable on
 * the presenter's scheduler. The subscription is held in the composite disposable. The result or a
 * failure is passed to the view only while it is attached.
 */
package com.brarenia.www.presenter;

import android.graphics.Bitmap;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.BarcodeEncoder;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class QrcodePresenter<M extends AppModel,
        V extends QrcodeMvpView>
        extends ModelPresenter<M, V>
        implements QrcodeMvpPresenter<M, V> {


    @Inject
    public QrcodePresenter(M appModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(appModel, schedulerProvider, compositeDisposable);
    }

    @Override
    public void createQrcode(String qrString) {
        // The single-argument form uses 600 as both width and height.
        createQrcode(qrString, 600);
    }

    @Override
    public void createQrcode(String qrString, int dimension) {
        // An empty string reports qrcodeIsEmpty, and no encoding work is started.
        if (!isValidQrcode(qrString)) {
            return;
        }
        // The callable runs when subscribed. Adding the subscription to the composite lets
        // disposing it drop a pending result.
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                //设置二维码尺寸
                BitMatrix bitMatrix = multiFormatWriter.encode(qrString, BarcodeFormat.QR_CODE, dimension, dimension);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                return barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {
                System.err.println(e);
            }
            // RxJava 2 does not accept null items, so returning null here makes fromCallable
            // signal an error, which reaches onError and createQrcodeFail.
            return null;
        }).compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap value) {
                        super.onNext(value);
                        // A result that arrives after the view detaches is dropped.
                        if (!isViewAttached()) {
                            return;
                        }

                        if (value != null) {
                            getMvpView().createQrcodeSuccess(value);
                        } else {
                            getMvpView().createQrcodeFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().createQrcodeFail();
                    }


                }));
    }

    /**
     * Returns false for an empty string and also notifies the view as a side effect.
     */
    private boolean isValidQrcode(String qrString) {
        if (StringUtils.isEmpty(qrString)) {
            getMvpView().qrcodeIsEmpty();
            return false;
        }
        return true;
    }
}
