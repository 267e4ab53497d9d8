/*
 * Validates and runs the cold-wallet setup for one wallet. checkSetColdWallet reads the inputs
 * from the view and reports only the first rule that fails. setColdWallet does not repeat those
 * checks, so callers validate first. setColdWallet then encrypts the wallet with both passwords
 * inside an Rx chain, saves the result through the model, and reports back only while a view is
 * attached. complutePwdStrongLevel maps a password score to a display level.
 */
package com.brarenia.www.ui.wallet.manage;

import android.text.TextUtils;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.crypto.PasswordPolicy;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.PwdStatusView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@PerActivity
public class SetColdWalletPresenter<M extends WalletModel, V extends SetColdWalletMvpView> extends ModelPresenter<M, V> implements
        SetColdWalletMvpPresenter<M, V> {

    @Inject
    public SetColdWalletPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable
            compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * The checks run in a fixed short-circuit order (wallet, cold password, confirmation,
     * strength), so only the first failing rule calls its view callback and the later rules are
     * never evaluated.
     */
    @Override
    public boolean checkSetColdWallet() {
        return isValidWallet() &&
                isValidColdPwd() &&
                isValidConfirmColdPwd() &&
                isValidPwdLevel();
    }

    @Override
    public void setColdWallet(String tradeConfirmPwd) {
        String coldPwd = getMvpView().getColdPwd();
        Wallet wallet = getMvpView().getWallet();
        // 冷钱包交易密码和登录密码一样
        if (StringUtils.equals(coldPwd, tradeConfirmPwd)) {
            getMvpView().pwdSimilar();
        } else {
            // fromCallable defers the encryption and save until subscription, and the subscription
            // is tracked in the presenter's CompositeDisposable.
            getCompositeDisposable().add(
                    Observable.fromCallable(() -> {
                        String[] coldWallet = WalletEncryptUtils.encryptColdWallet(tradeConfirmPwd, coldPwd, wallet);
                        // If the check on the encrypted output fails, the chain yields false and
                        // nothing is written through the model.
                        if (!WalletEncryptUtils.checkColdWallet(coldWallet)) {
                            return false;
                        }
                        return getModelManager().setColdWallet(wallet, coldWallet);
                    })
                            .delay(1, TimeUnit.SECONDS)
                            .compose(applyScheduler())
                            .subscribeWith(new BaseSubcriber<Boolean>() {
                                @Override
                                public void onNext(Boolean result) {
                                    super.onNext(result);
                                    // The result arrives asynchronously, so the view may have been
                                    // detached meanwhile; in that case the callbacks are skipped.
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    if (result) {
                                        getMvpView().setColdWalletSuccess();
                                        requestSetWalletMode();
                                    } else {
                                        getMvpView().setColdWalletFail();
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    // Any exception from encryption or saving ends here and is
                                    // reported to the view the same way as a false result.
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    getMvpView().setColdWalletFail();
                                }
                            }));
        }

    }

    @Override
    public void complutePwdStrongLevel(String pwd) {

        // Returns early when no view is attached, because every branch below writes to the view.
        if (!isViewAttached()) {
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel
                    .DEFAULT);
            return;
        }
        // Thresholds are tested from the highest down, so each score lands in exactly one band: 45
        // fails the 50 test and passes 40, giving HEALTH, while 19 passes none and falls through
        // to DANGEROUS.
        int p = StringUtils.pwdScore(pwd);
        if (p >= 50) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel
                    .STRONG);
            return;
        }
        if (p >= 40) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel
                    .HEALTH);
            return;
        }
        if (p >= 30) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel
                    .MEDIUM);
            return;
        }
        if (p >= 20) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel
                    .WEAK);
            return;
        }
        getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel
                .DANGEROUS);
    }

    /**
     * Emptiness is checked before the policy, so the user sees the missing-field message rather
     * than a policy error.
     */
    private boolean isValidColdPwd() {
        if (TextUtils.isEmpty(getMvpView().getColdPwd())) {
            getMvpView().requireColdPwd();
            return false;
        }
        if (!PasswordPolicy.isValidNewPassword(getMvpView().getColdPwd())) {
            getMvpView().invalidColdPwd();
            return false;
        }
        return true;
    }

    /**
     * The confirmation is checked for emptiness, then against the same policy, then for equality
     * with the cold password; both the policy failure and the mismatch report through
     * isPwdInConsistent.
     */
    private boolean isValidConfirmColdPwd() {
        if (TextUtils.isEmpty(getMvpView().getConfirmColdPwd())) {
            getMvpView().requireTradeConfirmPwd();
            return false;
        }
        if (!PasswordPolicy.isValidNewPassword(getMvpView().getConfirmColdPwd())) {
            getMvpView().isPwdInConsistent();
            return false;
        }
        if (!isPwdConsistent()) {
            getMvpView().isPwdInConsistent();
            return false;
        }
        return true;
    }

    private boolean isPwdConsistent() {
        return TextUtils.equals(getMvpView().getColdPwd(), getMvpView().getConfirmColdPwd());
    }

    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Compares enum positions, so the result depends on how StrongLevel is declared: any level
     * declared before WEAK is rejected, and WEAK and every later level pass.
     */
    public boolean isValidPwdLevel() {
        if (getMvpView().getColdPwdLevel().ordinal() < PwdStatusView.StrongLevel
                .WEAK.ordinal()) {
            getMvpView().lowPwdStrongLevel();
            return false;
        }
        return true;
    }

    private void requestSetWalletMode() {
    }
}
