package com.brarenia.www.ui.wallet.manage.address;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.network.entity.GetTxElement;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of a UTXO wallet's address list. Addresses come from the local store; balances come
 * from the wallet's unspent outputs, which the view sums per address.
 */
@PerActivity
public class WalletAddressPresenter<M extends BtcModel, V extends WalletAddressMvpView>
        extends CoinStrategyPresenter<M, V> implements WalletAddressMvpPresenter<M, V> {

    @Inject
    CoinModel mCoinModel;
    @Inject
    EthModel mEthModel;

    @Inject
    public WalletAddressPresenter(M model, SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadAllAddressesForUTXOCoin(Coin coin) {
        if (!isValidWallet() || coin == null) {
            return;
        }
        long walletId = getMvpView().getWallet().getId();
        long coinIdForAddress;
        // BCH and BSV addresses are stored under the BTC coin.
        if (coin.getCoinType() == CoinType.BCH || coin.getCoinType() == CoinType.BSV) {
            coinIdForAddress = mCoinModel.getCoinRawByType(CoinType.BTC).getId();
        } else {
            coinIdForAddress = coin.getId();
        }

        getCompositeDisposable()
                .add(getModelManager().getAddressListByWalletIdCoinId(walletId, coinIdForAddress)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<List<Address>>() {
                            @Override
                            public void onNext(List<Address> addressList) {
                                super.onNext(addressList);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadAllAddressSuccess(addressList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadAllAddressFail();
                            }
                        }));
    }

    @Override
    public void requestListUnspent() {
        if (!isValidWallet() || !isValidPublicKey() || !isValidCoin()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        Coin coin = getMvpView().getCoin();
        // Each hash is sent only for a key the wallet has.
        String extentedPublicKeyMd5 = null;
        if (StringUtils.isNotEmpty(wallet.getExtentedPublicKey())) {
            extentedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        }
        String btcPublicKeyMd5 = null;
        if (StringUtils.isNotEmpty(wallet.getBtcPublicKey())) {
            btcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        }
        // Only BTC reads the inheritable-address status from the EthWallet; other coins send 0.
        long caStatus = 0L;
        if (coin.getCoinType() == CoinType.BTC) {
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
            if (ethWallet != null && ethWallet.getCaStatusBTC() != null) {
                caStatus = ethWallet.getCaStatusBTC().longValue();
            }
        }

        getCompositeDisposable().add(getModelManager()
                .getTxElement(new GetTxElement(extentedPublicKeyMd5, btcPublicKeyMd5, false, caStatus), coin)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetTxElementResponse>>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse<GetTxElementResponse> response) {
                        super.onNext(response);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (handleApiResponse(response)) {
                            return;
                        }
                        GetTxElementResponse data = response.getData();
                        if (response.isSuccess() && data != null) {
                            getMvpView().getTxElementSuccess(data.getUtxo(), data.getFees());
                        } else {
                            getMvpView().getTxElementFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        }
                        getMvpView().getTxElementFail();
                    }
                }));
    }
}
