/*
 * Drives sending a transaction. send checks the wallet, trade password and coin strategy, resets
 * the subclass's send parameters and calls prepare. When preparation is done, prepareSuccess
 * re-checks the wallet and password and picks a build path from what the wallet holds. prepare and
 * the build methods are not implemented here, and failures go to the view or to sendTxFail.
 */
package com.brarenia.www.presenter.base;

import android.text.TextUtils;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

public abstract class SendTxPresenter<M extends Model, V extends SendTxMvpView>
        extends CoinStrategyPresenter<M, V> implements SendTxMvpPresenter<M, V> {
    private static final String TAG = "SendTxPresenter";

    public SendTxPresenter(M model, SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * final, so every subclass goes through the same checks before resetSendParams and prepare
     * run. The early return adds no message because isValidWallet and isValidTradePwd already
     * notify the view on failure.
     */
    @Override
    public final void send() {

        if (!isValidSend()) {
            return;
        }
        resetSendParams();
        prepare();
    }

    @Override
    public void prepareSuccess() {
        buildTransaction();
    }

    /**
     * The seed path wins when both kinds of key data exist. For example, a wallet with encryptSeed
     * and seedHex set goes to buildTxBySeedHex even if privateKey is also set. A wallet with
     * neither complete pair gets sendTxFail(null).
     */
    private final void buildTransaction() {
        if (!isValidWallet() || !isValidTradePwd()) {
            return;
        }
        final Wallet wallet = getWallet();
        if (StringUtils.isNotEmpty(wallet.getEncryptSeed())
                && StringUtils.isNotEmpty(wallet.getSeedHex())) {//助记词方式
            buildTxBySeedHex(wallet);
        } else if (StringUtils.isNotEmpty(wallet.getEncryptPrivateKey())
                && StringUtils.isNotEmpty(wallet.getPrivateKey())) {//私钥方式
            buildTxByPrivateKey(wallet.getPrivateKey());
        } else {
            sendTxFail(null);
        }
    }

    /**
     * Watch wallets pass without any key material. Otherwise, if both seedHex and privateKey are
     * empty, the view is asked for the trade password and false is returned.
     */
    @Override
    public boolean isValidTradePwd() {
        if (getWallet().isWatchWallet()) {
            return true;
        }

        if (TextUtils.isEmpty(getWallet().getSeedHex())
                && StringUtils.isEmpty(getWallet().getPrivateKey())) {
            getMvpView().requireTradePwd();
            return false;
        }

        return true;
    }

    @Override
    public boolean isValidWallet() {
        if (getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    @Override
    protected Wallet getWallet() {
        return getMvpView().getWallet();
    }

    /**
     * Order matters: isValidTradePwd dereferences getWallet, so isValidWallet must run first. &&
     * stops at the first failure.
     */
    protected boolean isValidSend() {
        return isValidWallet() && isValidTradePwd() && isValidCoinStrategy();
    }

    protected abstract void resetSendParams();
}
