/*
 * Builds the receive QR-code string for the view. The address check runs first, then the inherited
 * coin and coin-strategy checks. Only when all three pass does it ask the app to format the view's
 * address, coin and amount into a string, which goes to the view's success callback. The checks
 * short-circuit left to right, so a missing address is reported through requireAddress and the
 * coin checks never run.
 */
package com.brarenia.www.ui.main.receive;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.wallet.WalletModel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class ScanPayPresenter<M extends BtcModel, V extends ScanPayMvpView>
		extends CoinStrategyPresenter<M, V> implements ScanPayMvpPresenter<M, V> {

	private static final String TAG = "ScanPayPresenter";

	@Inject
	WalletModel mWalletModel;

	@Inject
	EthModel mEthModel;

	@Inject
	public ScanPayPresenter(M model, SchedulerProvider schedulerProvider,
							CompositeDisposable compositeDisposable) {
		super(model, schedulerProvider, compositeDisposable);
	}

	@Override
	public void buildQrcodeString() {

		if (isValidAddress() && isValidCoin() && isValidCoinStrategy()) {
			getMvpView().buildQrcodeSuccess(
					BrareniaApp.getReceiveQRCodeStringForCoin(
							getMvpView().getReceiveAddress(),
							getMvpView().getCoin(),
							getMvpView().getReceiveAmount()));
		}
	}

	/**
	 * Returns false when StringUtils.isEmpty reports the address empty, after asking the view to
	 * prompt for one; buildQrcodeString then stops without building.
	 */
	private boolean isValidAddress() {
		if (StringUtils.isEmpty(getMvpView().getReceiveAddress())) {
			getMvpView().requireAddress();
			return false;
		}
		return true;
	}
}
