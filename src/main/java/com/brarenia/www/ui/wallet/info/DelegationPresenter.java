/*
 * Fetches staking, leasing, claimable and multisig-policy data from the server and passes the
 * results to the view. Most fetch methods follow the same path: read the wallet and coin from the
 * view, build a request from MD5 strings of the wallet's public keys and the coin wallet's
 * address, run it through applyScheduler, then call the view's matching success or fail callback.
 * ANError failures go to handleApiError instead. Every subscription is added to the shared
 * CompositeDisposable. The ATOM delegation fetch also writes the balance and pending total back to
 * the stored coin wallet row. Send checks inherited from the XRP confirm presenter are overridden
 * so that the nonce and address checks pass.
 */
package com.brarenia.www.ui.wallet.info;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.PolicyMsRequest;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetClaimGasResponse;
import com.brarenia.www.model.xrp.network.entity.GetDelegationsResponse;
import com.brarenia.www.model.xrp.network.entity.GetTrxStakingV20InfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetTxJsonForStakingV20Request;
import com.brarenia.www.model.xrp.network.entity.GetTxJsonForStakingV20Response;
import com.brarenia.www.model.xrp.network.entity.GetWavesLeasingResponse;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Reuses the XRP send-confirm presenter's wallet and coin-strategy checks, its scheduler and its
 * response and error handling. The staking, leasing and claimable calls below go through
 * getModelManager().
 */
public class DelegationPresenter<M extends XrpModel, V extends DelegationMvpView>
        extends XrpAccountSendConfirmPresenter<M, V>
        implements DelegationMvpPresenter<M, V> {

    /**
     * Local store for coin and coin-wallet rows. It is used to find the TRX coin, to look up the
     * current coin wallet and to save refreshed ATOM balances.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Used only to read the ETH wallet row whose TRX CA address can replace the plain TRX address.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Server access for reading and updating the policy of a multisig account.
     */
    @Inject
    MultiSigModel mMultiSigModel;

    /**
     * Only the model, scheduler and disposable container come through the constructor. The three
     * fields above are set afterward by field injection, so they are still null while the
     * constructor runs.
     */
    @Inject
    public DelegationPresenter(M model, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Overrides the inherited nonce check so that it always passes.
     */
    @Override
    public boolean isValidNonce() {
        return true;
    }

    /**
     * Fetches ATOM delegation totals for the current coin wallet. For any other coin type it
     * returns without making a request. A successful result refreshes the stored balance before
     * the view receives the server values.
     */
    @Override
    public void getDelegations() {
        if (!isValidWallet()) {
            return;
        }
        // The MD5 strings of both public keys identify the wallet to the server. The coin wallet
        // address is added to the request once getCoinWalletObservable emits.
        Wallet wallet = getMvpView().getWallet();
        String encryptedExtendedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String encryptedBtcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        if (getMvpView().getCoin().getCoinType() == CoinType.ATOM) {
            getCompositeDisposable().add(getCoinWalletObservable(wallet)
                    .flatMap(coinWallet -> getModelManager().getDelegations(new GetAccountInfoRequest(encryptedExtendedPublicKeyMd5, encryptedBtcPublicKeyMd5, coinWallet.getPubAddress(), ""), getMvpView().getCoin()))
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<ApiResponse<GetDelegationsResponse>>() {
                        @Override
                        public void onNext(ApiResponse<GetDelegationsResponse> apiResponse) {
                            super.onNext(apiResponse);

                            // When handleApiResponse reports that it has dealt with the response,
                            // the view gets no further callback.
                            if (handleApiResponse(apiResponse)) return;

                            GetDelegationsResponse data = apiResponse.getData();
                            if (apiResponse.isSuccess() && data != null) {
                                Coin coin = getMvpView().getCoin();
                                // The stored row is looked up by wallet id and coin id. It may be
                                // null, and in that case nothing is saved.
                                CoinWallet coinWalletRaw = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                // The pending total is delegation plus undelegating plus rewards,
                                // so "100", "20" and "5" give 125. Parsing stops at the first
                                // value that is null or not a whole number, and the partial sum is
                                // kept: "100", "abc" and "5" give 100.
                                long un_confirm = 0;
                                String balance = data.getBalance();
                                try {
                                    un_confirm = un_confirm + Long.parseLong(data.getDelegation());
                                    un_confirm = un_confirm + Long.parseLong(data.getUndelegating());
                                    un_confirm = un_confirm + Long.parseLong(data.getRewards());
                                } catch (Exception e) {

                                }
                                String strUnConfirm = "" + un_confirm;
                                if (StringUtils.isBlank(strUnConfirm)) {
                                    strUnConfirm = "0";
                                }
                                // The balance and pending total are normalized with processBalance
                                // for this coin. They are saved only when the server sent a
                                // non-blank balance and a stored row exists; otherwise the
                                // database keeps its old values.
                                if (!StringUtils.isBlank(balance)) {
                                    balance = StringUtils.processBalance(coin, DecimalUtils.toBigIntegerString(balance));
                                    strUnConfirm = StringUtils.processBalance(coin, DecimalUtils.toBigIntegerString(strUnConfirm));
                                    if (coinWalletRaw != null) {
                                        coinWalletRaw.setBalance(balance);
                                        coinWalletRaw.setUnConfirm(strUnConfirm);
                                        mCoinModel.updateCoinWalletRaw(coinWalletRaw);
                                    }
                                }
                                // The view receives the raw server strings, not the values
                                // normalized for storage, along with the default validator and the
                                // delegation list.
                                getMvpView().getDelegationsSuccess(data.getDefaultValidatorName(),
                                        data.getDefaultValidatorAddress(),
                                        data.getBalance(), data.getDelegation(),
                                        data.getUndelegating(), data.getRewards(),
                                        data.getDelegations());
                            } else {
                                // The server's message is passed on so the view can show why the
                                // request failed.
                                getMvpView().getDelegationsFail(apiResponse.getMessage());
                            }
                        }

                        // Network errors from the Android networking library go to the shared
                        // handleApiError. Any other exception reports failure with a null message.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (e instanceof ANError) {
                                ANError error = (ANError) e;
                                handleApiError(error);
                            } else {
                                getMvpView().getDelegationsFail(null);
                            }
                        }
                    }));
        }
    }

    /**
     * Fetches the default lease node and the current leasing entries for the current coin wallet.
     * Unlike getDelegations, it runs for every coin type and stores nothing locally.
     */
    @Override
    public void getWavesLeasing() {
        if (!isValidWallet()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        String encryptedExtendedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String encryptedBtcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .flatMap(coinWallet -> getModelManager().getWavesLeasing(new GetAccountInfoRequest(encryptedExtendedPublicKeyMd5, encryptedBtcPublicKeyMd5, coinWallet.getPubAddress(), ""), getMvpView().getCoin()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetWavesLeasingResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GetWavesLeasingResponse> apiResponse) {
                        super.onNext(apiResponse);

                        if (handleApiResponse(apiResponse)) return;

                        GetWavesLeasingResponse data = apiResponse.getData();
                        if (apiResponse.isSuccess() && data != null) {
                            getMvpView().getWavesLeasingSuccess(data.getDefaultLeaseNodeName(),
                                    data.getDefaultLeaseNodeAddress(),
                                    data.getLeasing());
                        } else {
                            // A response that was not successful, or that had no data, reports the
                            // server's message.
                            getMvpView().getWavesLeasingFail(apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().getWavesLeasingFail(null);
                        }
                    }
                }));
    }

    /**
     * Works out which address to query for TRX staking and then requests its info. Precedence from
     * lowest to highest is: the TRX coin wallet's address; the ETH wallet's TRX CA address when
     * its status is above 0; and, when isForTrxPreya() is true, the extended-key MD5 string or, if
     * that is empty, the BTC-key MD5 string.
     */
    @Override
    public void getTrxStakingV20Info() {
        if (!isValidWallet()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        // The TRX coin row is looked up by type instead of being read from the view's coin.
        Coin trx = mCoinModel.getCoinRawByType(CoinType.TRX);
        String address = null;
        // With no stored TRX coin wallet, the address stays null unless the isForTrxPreya branch
        // sets it.
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), trx.getId());
        if (coinWallet != null) {
            address = coinWallet.getPubAddress();
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
            if (ethWallet != null && ethWallet.getCaStatusTRX() > 0) {
                address = ethWallet.getCaAddressTRX();
            }
        }
        if (getMvpView().isForTrxPreya()) {
            String encryptedExtendedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
            String encryptedBtcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
            if (StringUtils.isNotEmpty(encryptedExtendedPublicKeyMd5)) {
                address = encryptedExtendedPublicKeyMd5;
            } else if (StringUtils.isNotEmpty(encryptedBtcPublicKeyMd5)) {
                address = encryptedBtcPublicKeyMd5;
            }
        }
        // The address is copied into an effectively final local so the lambda below can capture
        // it.
        String finalAddress = address;
        // The coin wallet emitted here is not read. The request carries only finalAddress and
        // passes null for both key strings.
        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .flatMap(coinWallet1 -> getModelManager().getTrxStakingV20Info(new GetAccountInfoRequest(null, null, finalAddress, "")))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetTrxStakingV20InfoResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GetTrxStakingV20InfoResponse> apiResponse) {
                        super.onNext(apiResponse);

                        if (handleApiResponse(apiResponse)) return;

                        GetTrxStakingV20InfoResponse data = apiResponse.getData();
                        if (apiResponse.isSuccess() && data != null) {
                            getMvpView().getTrxStakingV20InfoSuccess(data);
                        } else {
                            // Unlike the delegation and leasing fetches, the server message is not
                            // passed on here.
                            getMvpView().getTrxStakingV20InfoFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().getTrxStakingV20InfoFail(null);
                        }
                    }
                }));
    }

    /**
     * Asks the server for the transaction JSON of a TRX freeze, or of an unfreeze when unfreeze is
     * true. No wallet check is made, so the caller supplies both addresses, the amount string and
     * the resource.
     */
    @Override
    public void getTrxTxJsonForStakingV20(String ownerAddress, String receiverAddress, String frozenBalance, String resource, boolean unfreeze) {
        getCompositeDisposable().add(getModelManager().getTrxTxJsonForStakingV20(new GetTxJsonForStakingV20Request(ownerAddress, receiverAddress, frozenBalance, resource, unfreeze))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetTxJsonForStakingV20Response>>() {
                    @Override
                    public void onNext(ApiResponse<GetTxJsonForStakingV20Response> apiResponse) {
                        super.onNext(apiResponse);

                        if (handleApiResponse(apiResponse)) return;

                        GetTxJsonForStakingV20Response data = apiResponse.getData();
                        if (apiResponse.isSuccess() && data != null) {
                            // Only the transaction JSON from the response is handed to the view.
                            getMvpView().getTrxTxJsonForStakingV20Success(data.getTxJson());
                        } else {
                            getMvpView().getTrxTxJsonForStakingV20Fail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().getTrxTxJsonForStakingV20Fail(null);
                        }
                    }
                }));
    }

    /**
     * Loads the daily and monthly limits, the amounts used against them and the whitelist settings
     * of the given multisig account. The request is keyed by its msId and the wallet's
     * extended-key MD5 string.
     */
    @Override
    public void getMultiSigPolicy(MultiSigEntity multiSig) {
        String encryptedExtendedPublicKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        getCompositeDisposable().add(mMultiSigModel.getMsInfo(new GetMsInfoRequest(encryptedExtendedPublicKey, multiSig.getMsId(), false))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
                    @Override
                    public void onNext(ApiResponse<MultiSigBean> apiResponse) {
                        super.onNext(apiResponse);
                        if (handleApiResponse(apiResponse)) return;

                        MultiSigBean multiSigBean = apiResponse.getData();
                        // Success here depends only on data being present; isSuccess is not
                        // checked.
                        if (multiSigBean != null) {
                            getMvpView().getMultiSigPolicySuccess(multiSigBean.getPolicyDailyLimit(),
                                    multiSigBean.getPolicyMonthlyLimit(),
                                    multiSigBean.getPolicyDailyUsed(),
                                    multiSigBean.getPolicyMonthlyUsed(),
                                    multiSigBean.getPolicyWhitelistOn(),
                                    multiSigBean.getPolicyWhitelistAddrs());
                        } else {
                            getMvpView().getMultiSigPolicyFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // If the view has been detached by the time the error arrives, nothing is
                        // reported.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError anError = (ANError) e;
                            handleApiError(anError);
                        } else {
                            getMvpView().getMultiSigPolicyFail(null);
                        }
                    }
                }));
    }

    /**
     * Sends new daily and monthly limit strings for the multisig account. A non-null account in
     * the reply counts as success, and the view is told without any payload.
     */
    @Override
    public void setMultiSigPolicy(MultiSigEntity multiSig, String dailyLimit, String monthlyLimit) {
        final String encryptedExtendedPublicKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        getCompositeDisposable().add(mMultiSigModel.setPolicyMs(new PolicyMsRequest(encryptedExtendedPublicKey, multiSig.getMsId(), dailyLimit, monthlyLimit))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
                    @Override
                    public void onNext(ApiResponse<MultiSigBean> apiResponse) {
                        super.onNext(apiResponse);
                        if (handleApiResponse(apiResponse)) return;

                        MultiSigBean multiSigBean = apiResponse.getData();
                        if (multiSigBean != null) {
                            getMvpView().setMultiSigPolicySuccess();
                        } else {
                            getMvpView().setMultiSigPolicyFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError anError = (ANError) e;
                            handleApiError(anError);
                        } else {
                            getMvpView().setMultiSigPolicyFail(null);
                        }
                    }
                }));
    }

    /**
     * Queries the claimable amount through the same endpoint that getOntClaimable uses. The two
     * differ only in which response fields reach the view: the claimable field here, the unbound
     * and grant fields for ONT.
     */
    @Override
    public void getNeoClaimable() {
        if (!isValidWallet()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        String encryptedExtendedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String encryptedBtcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .flatMap(coinWallet -> getModelManager().getNeoOntClaimable(new GetAccountInfoRequest(encryptedExtendedPublicKeyMd5, encryptedBtcPublicKeyMd5, coinWallet.getPubAddress(), ""), getMvpView().getCoin()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetClaimGasResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GetClaimGasResponse> apiResponse) {
                        super.onNext(apiResponse);

                        if (handleApiResponse(apiResponse)) return;

                        GetClaimGasResponse data = apiResponse.getData();
                        if (apiResponse.isSuccess() && data != null) {
                            // Only the claimable field of the response reaches the view here.
                            getMvpView().getNeoClaimableSuccess(data.getClaimable());
                        } else {
                            getMvpView().getNeoClaimableFail(apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().getNeoClaimableFail(null);
                        }
                    }
                }));
    }

    /**
     * Sends the same request as getNeoClaimable but reads the unbound and grant fields instead.
     */
    @Override
    public void getOntClaimable() {
        if (!isValidWallet()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        String encryptedExtendedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String encryptedBtcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .flatMap(coinWallet -> getModelManager().getNeoOntClaimable(new GetAccountInfoRequest(encryptedExtendedPublicKeyMd5, encryptedBtcPublicKeyMd5, coinWallet.getPubAddress(), ""), getMvpView().getCoin()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetClaimGasResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GetClaimGasResponse> apiResponse) {
                        super.onNext(apiResponse);

                        if (handleApiResponse(apiResponse)) return;

                        GetClaimGasResponse data = apiResponse.getData();
                        if (apiResponse.isSuccess() && data != null) {
                            // The unbound and grant values are passed on as received, with no
                            // normalization.
                            getMvpView().getOntClaimableSuccess(data.getUnbound(), data.getGrant());
                        } else {
                            getMvpView().getOntClaimableFail(apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().getOntClaimableFail(null);
                        }
                    }
                }));
    }

    /**
     * Overridden with an empty body, so nothing is reset.
     */
    @Override
    protected void resetSendParams() {
    }

    /**
     * Overrides the inherited address check so that it always passes.
     */
    @Override
    public boolean isValidSendAddress() {
        return true;
    }

    /**
     * A send is allowed once the wallet and coin-strategy checks pass. The nonce and address
     * checks always pass because of the overrides above.
     */
    @Override
    public boolean isValidSend() {
        return isValidWallet() && isValidCoinStrategy();
    }
}
