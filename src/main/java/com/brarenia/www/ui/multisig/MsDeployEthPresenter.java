/*
 * Deploys an Ethereum multi-signature contract from the view's deploy wallet. prepare() fetches
 * the contract's server record, stores it and updates the local entity. It then derives the
 * deploying address and asks for gas price and nonce; once these arrive, buildSendTxParams turns
 * the owner list into serialized constructor arguments and calls prepareSuccess. A later build
 * call signs the deployment through the model's JS callback, which stores the hash and raw
 * transaction and submits them with sendTransaction. The fields mNonce, mEthFromAddr,
 * mConstructorArgs, mMultiSigBean, mTxHash and mHexTx carry state between these asynchronous
 * steps, and resetSendParams clears all but mEthFromAddr.
 */
package com.brarenia.www.ui.multisig;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eventbus.UpdateMsEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.OwnersBean;
import com.brarenia.www.model.multisig.network.entity.SendEthMsTxRequest;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.base.SendTxPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@PerActivity
public class MsDeployEthPresenter<M extends EthModel, V extends MsDeployEthMvpView>
        extends SendTxPresenter<M, V>
        implements MsDeployEthMvpPresenter<M, V> {


    /**
     * Compared with ApiResponse.getStatus() in isInsufficientFundsResponse; either code makes a
     * rejected submit call amountNoEnough instead of deployFail.
     */
    public static final int STATUS_INSUFFICIENT_FUNDS = -2;
    public static final int STATUS_INSUFFICIENT_FUNDS_DEPLOY = -107;//部署时余额不足

    @Inject
    MultiSigModel mMultiSigModel;

    @Inject
    CoinModel mCoinModel;

    @Inject
    EthModel mEthModel;

    /**
     * Serialized ConstructorArgs JSON set by buildSendTxParams; while it is null or empty,
     * isValidConstructorArgs reports deployFail and both build methods stop.
     */
    protected String mConstructorArgs;
    /**
     * Hash and raw hex stored by the signing callback; sendTransaction refuses to submit while
     * either is empty.
     */
    protected String mTxHash;
    protected String mHexTx;
    /**
     * Nonce copied from the gas price response and sent to the server as a decimal string.
     */
    protected long mNonce;
    /**
     * Address derived in getGasPrice; it is the from address of the gas request, of the submit
     * request and of the amountNoEnough message.
     */
    protected String mEthFromAddr;
    /**
     * Server record of the contract set in getMsInfo; null until that response arrives, which
     * isValidMsBean rejects.
     */
    private MultiSigBean mMultiSigBean;

    @Inject
    public MsDeployEthPresenter(final M model,
                                final SchedulerProvider schedulerProvider,
                                final CompositeDisposable compositeDisposable) {
        super(model,
                schedulerProvider,
                compositeDisposable);
    }

    @Override
    protected void resetSendParams() {
        // isValidNonce accepts 0 and rejects only negatives, so -1 marks the nonce as not fetched
        // yet and blocks building until the gas response sets it.
        mNonce = -1L;
        mTxHash = null;
        mHexTx = null;

        mConstructorArgs = null;

        mMultiSigBean = null;
    }

    @Override
    protected Wallet getWallet() {
        return getMvpView().getDeployWallet();
    }

    /**
     * Uses the same four guards as buildTxBySeedHex but has no enterprise branch; the chain id
     * comes from the fee coin's type.
     */
    @Override
    public void buildTxByPrivateKey(String seedHex) {
        if (!isValidCoin()
                || !isValidNonce()
                || !isValidConstructorArgs()
                || !isValidAmount()) {
            return;
        }

        String args = getConstructorArgs();

        getModelManager().buildDeployContractTx(args,
                getNonce(),
                getGasLimit(),
                getFeePrice(),
                seedHex,
                CoinType.getChainId(getMvpView().getFeeCoin().getCoinType()),
                getBuildTxJsCallback());
    }


    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        if (!isValidCoin()
                || !isValidNonce()
                || !isValidConstructorArgs()
                || !isValidAmount()) {
            return;
        }

        // Passing isValidConstructorArgs means buildSendTxParams finished, and that required a
        // non-null bean, so getMsBean() is set here.
        if (getMsBean().isEnterprise()) {
            getModelManager().buildDeployEnterpriseContractTxBySeedHex(getConstructorArgs(),
                    getNonce(),
                    getGasLimit(),
                    getFeePrice(),
                    wallet.getSeedHex(),
                    889L,
                    CoinType.getChainId(getMvpView().getFeeCoin().getCoinType()),
                    getBuildTxJsCallback());

        } else {
            getModelManager().buildDeployContractTxBySeedHex(getConstructorArgs(),
                    getNonce(),
                    getGasLimit(),
                    getFeePrice(),
                    wallet.getSeedHex(),
                    889L,
                    CoinType.getChainId(getMvpView().getFeeCoin().getCoinType()),
                    getBuildTxJsCallback());
        }
    }

    @Override
    public boolean isValidWalletCoinBalance() {
        // Balance is not checked locally; a shortfall only surfaces when the server rejects the
        // submit in sendTransaction.
        return true;
    }

    @Override
    public void prepare() {
        getMsInfo();
    }

    @Override
    public void getMsInfo() {
        // Both the wallet and the multisig entity must exist; the request identifies the wallet by
        // the MD5 of its extended public key together with the msId.
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return;
        }

        if (!isValidMsEntity()) {
            return;
        }

        String extPubKeyMd5 = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        MultiSigEntity msEntity = getMvpView().getMsEntity();
        GetMsInfoRequest getMsInfoRequest = new GetMsInfoRequest(extPubKeyMd5,
                msEntity.getMsId(), false);

        getCompositeDisposable().add(mMultiSigModel.getMsInfo(getMsInfoRequest)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
                    @Override
                    public void onNext(ApiResponse<MultiSigBean> apiResponse) {
                        super.onNext(apiResponse);
                        if (handleApiResponse(apiResponse)) {
                            return;
                        }

                        //合约信息
                        mMultiSigBean = apiResponse.getData();
                        if (mMultiSigBean != null) {
                            // Runs before the status check, so the local entity is refreshed even
                            // when the contract turns out to be deployed already.
                            parseAndUpdateMsEntity(mMultiSigBean);

                            int status = mMultiSigBean.getStatus();
                            // Status 0 or 1 goes on to the gas price request; for example status 2
                            // shows error_ms_contract_has_deployed and stops the flow.
                            if (status > 1) {
                                getMvpView().onError(R.string.error_ms_contract_has_deployed);
                                return;
                            }

                            getGasPrice();

                        } else {

                            sendTxFail(null);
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
                            return;
                        }
                        sendTxFail(null);
                    }
                }));

    }

    /**
     * Converts the bean to an entity with the model's transformer and saves it; a true result
     * posts UpdateMsEvent with the view's wallet and entity. Runs alongside the gas price request,
     * and its failure does not stop deployment.
     */
    private void parseAndUpdateMsEntity(MultiSigBean msBean) {
        if (msBean == null) {
            return;
        }

        getCompositeDisposable().add(Observable.just(msBean)
                .compose(mMultiSigModel.msBeanTransformer())
                .concatMap(multiSigEntity -> mMultiSigModel.updateMultiSigEntity(multiSigEntity))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (aBoolean) {
                            EventBus.getDefault().post(new UpdateMsEvent(getMvpView().getWallet(), getMvpView().getMsEntity()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                    }
                }));
    }

    /**
     * Returns silently when the deploy wallet has no EthWallet row. The address is derived from
     * the extended public key at getDeployBuildIndexNo; data[1] becomes mEthFromAddr and feeds the
     * gas request, whose nonce is stored before buildSendTxParams runs.
     */
    @Override
    public void getGasPrice() {

        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
        if (ethWallet == null) {
            return;
        }


        mEthModel.extPubKeyToPubAddr(ethWallet.getExtPubKey(), getDeployBuildIndexNo(ethWallet), (tag, jsResult) -> {
            if (!isViewAttached()) {
                return;
            }

            if (jsResult != null
                    && jsResult.status == 0
                    && jsResult.getData() != null
                    && jsResult.getData().length >= 2) {
                String[] results = jsResult.getData();
                String pubAddr = results[0];
                String fromAddr = mEthFromAddr = results[1];

                getCompositeDisposable().add(((EthModel) getModelManager()).getEthWalletByWalletId(getWallet().getId())
                        .concatMap(ethWallet1 -> getModelManager().getGasPrice(new GetGasPriceRequest(fromAddr), getMvpView().getFeeCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetGasPriceResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetGasPriceResponse> apiResponse) {
                                super.onNext(apiResponse);
                                if (handleApiResponse(apiResponse)) {
                                    return;
                                }

                                GetGasPriceResponse gasPriceResponse = apiResponse.getData();
                                if (gasPriceResponse != null) {
                                    //获取Gas信息成功

                                    mNonce = gasPriceResponse.getNonce();
                                    List<FeesBean> fees = gasPriceResponse.getFree();

                                    if (ListUtils.isNotEmpty(fees)) {
                                        Collections.sort(fees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
                                    }

                                    buildSendTxParams();

                                } else {
                                    //信息获取失败
                                    sendTxFail(null);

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
                                    return;
                                }

                                sendTxFail(null);

                            }
                        }));
            } else {
                // Derivation failures reach deployFail with the JS message, or null when there is
                // no result.
                String errMsg = jsResult != null ? jsResult.getMessage() : null;
                getMvpView().deployFail(errMsg);
            }
        });


    }


    /**
     * Turns the stored bean into constructor arguments. Enterprise contracts split owners by role
     * bits into admin and owner lists with sign weights; other contracts take every owner's
     * address. A count that disagrees with the bean ends in deployFail with "Owner data
     * inconsistent."; otherwise the JSON is stored and prepareSuccess is called.
     */
    protected void buildSendTxParams() {

        if (!isValidNonce()
                || !isValidMsBean()
                || !isValidAmount()) {
            return;
        }

        MultiSigBean msBean = getMsBean();


        List<OwnersBean> owners = msBean.getOwners();

        if (ListUtils.isEmpty(owners)) {
            sendTxFail(null);
            return;
        }

        ConstructorArgs constructorArgsObj;

        if (msBean.isEnterprise()) {

            List<String> adminAddrList = new ArrayList<>();
            List<String> ownerAddrList = new ArrayList<>();
            List<Integer> signWeightList = new ArrayList<>();

            for (OwnersBean ownersBean : owners) {
                // Roles are bit flags: for example roles 3 lands in both lists, roles 2 only in
                // the admin list, roles 1 only in the owner list.
                if ((ownersBean.getRoles() & 2) != 0) {
                    adminAddrList.add(ownersBean.getEthAddress());

                }

                if ((ownersBean.getRoles() & 1) != 0) {
                    ownerAddrList.add(ownersBean.getEthAddress());
                    // Weights are added only alongside owner addresses, so signWeightList stays
                    // index-aligned with ownerAddrList.
                    signWeightList.add(ownersBean.getSignWeight());
                }

            }

            // Example: getMaxOwner 2 and getOwnerNum 3 need exactly two admin entries and three
            // owner entries, or deployment stops.
            if (adminAddrList.size() != msBean.getMaxOwner()
                    || ownerAddrList.size() != msBean.getOwnerNum()) {
                sendTxFail("Owner data inconsistent.");
                return;
            }


            constructorArgsObj = new ConstructorArgs(adminAddrList,
                    ownerAddrList,
                    signWeightList,
                    msBean.getMinOwner(),
                    msBean.getRequiredNum(),
                    3
            );
        } else { //合约多签或者代码事故保险多签

            List<String> ownerAddrList = new ArrayList<>();

            for (OwnersBean ownersBean : owners) {
                ownerAddrList.add(ownersBean.getEthAddress());
            }

            if (ownerAddrList.size() != msBean.getOwnerNum()) {
                sendTxFail("Owner data inconsistent.");
                return;
            }

            constructorArgsObj = new ConstructorArgs(msBean.getRequiredNum(),
                    ownerAddrList,
                    msBean.isAccidentProtectionMultiSig() ? 1 : 0
            );
        }

        mConstructorArgs = JsonUtils.serialize(constructorArgsObj);

        if (!isValidConstructorArgs()) {
            return;
        }

        prepareSuccess();

    }


    private String getConstructorArgs() {
        return mConstructorArgs;
    }


    /**
     * True for either status code, or when the message contains "insufficient funds" in any letter
     * case; for example "Insufficient Funds for gas" matches and a null response gives false.
     * Locale.US keeps lower-casing independent of the device locale.
     */
    public static boolean isInsufficientFundsResponse(ApiResponse response) {
        if (response == null) {
            return false;
        }
        if (response.getStatus() == STATUS_INSUFFICIENT_FUNDS
                || response.getStatus() == STATUS_INSUFFICIENT_FUNDS_DEPLOY) {
            return true;
        }
        String message = response.getMessage();
        return message != null && message.toLowerCase(Locale.US).contains("insufficient funds");
    }

    @Override
    public void sendTxSuccess(String message) {
        getMvpView().deploySuccess();
    }

    @Override
    public void sendTxFail(String message) {
        getMvpView().deployFail(message);
    }


    /**
     * The checks and the hash read the stored fields, not the parameters, so mTxHash and mHexTx
     * must be set first, as getBuildTxJsCallback does. The request goes to the server for the
     * entity's coin with the msId, from address, nonce and wallet MD5.
     */
    @Override
    public void sendTransaction(String txHash, String hexTx) {
        if (!isValidPublicKey()
                || !isValidMsEntity()
                || !isValidTxHash()
                || !isValidHexTx()) {
            return;
        }

        final MultiSigEntity msEntity = getMvpView().getMsEntity();
        final String extPubKeyMd5 = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        SendEthMsTxRequest sendTxMsRequest = new SendEthMsTxRequest(
                msEntity.getMsId(),
                0L,
                "ms",
                getTxHash(),
                hexTx,
                mEthFromAddr,
                "0x0",
                "" + mNonce,
                extPubKeyMd5
        );
        getCompositeDisposable().add(
                mMultiSigModel.sendEthMsTx(sendTxMsRequest, msEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse>() {
                            @Override
                            public void onNext(ApiResponse apiResponse) {
                                super.onNext(apiResponse);
                                // Success calls deploySuccess, an insufficient-funds reply calls
                                // amountNoEnough with the from address, and any other reply passes
                                // the server message to deployFail.
                                if (apiResponse.isSuccess()) {
                                    sendTxSuccess(null);
                                } else if (isInsufficientFundsResponse(apiResponse)) {
                                    getMvpView().amountNoEnough(mEthFromAddr);
                                } else {
                                    sendTxFail(apiResponse.getMessage());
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
                                    return;
                                }

                                sendTxFail(null);

                            }
                        }));


    }

    protected Long getGasLimit() {
        return getMvpView().getGasLimit();
    }


    protected JsWrapperHelper.Callback getBuildTxJsCallback() {
        // A usable result has status 0 and at least two strings: data[0] is stored as the hash and
        // data[1] as the raw transaction before submitting. Any other result calls deployFail with
        // no message.
        return (tag, jsResult1) -> {
            try {
                if (jsResult1 != null
                        && jsResult1.status == 0
                        && jsResult1.getData() != null
                        && jsResult1.getData().length >= 2) {
                    String[] txHash = jsResult1.getData();
                    mTxHash = txHash[0];
                    mHexTx = txHash[1];
                    sendTransaction(getTxHash(), getHexTx());
                } else {

                    String errorMsg = jsResult1 != null ? jsResult1.getMessage() : null;

                    sendTxFail(null);
                }

            } catch (Exception e) {
            }

        };
    }



    public String getTxHash() {
        return mTxHash;
    }

    public String getHexTx() {
        return mHexTx;
    }


    public Long getNonce() {
        return mNonce;
    }


    protected MultiSigBean getMsBean() {
        return mMultiSigBean;
    }

    /**
     * Gas price comes from the view, not from the gas response; getFee passes it with the gas
     * limit to computeEthFeeBalance.
     */
    public long getFeePrice() {
        return getMvpView().getGasPrice();
    }

    @Override
    public String getFee() {
        return StringUtils.computeEthFeeBalance(getGasLimit(), getFeePrice(), 1);
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public boolean isValidMsEntity() {
        if (getMvpView().getMsEntity() == null) {
            getMvpView().getMsEntityFail();
            return false;
        }
        return true;
    }


    public boolean isValidMsBean() {
        if (getMsBean() == null) {
            getMvpView().getMsBeanFail();
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidNonce() {
        // Rejects negatives such as the -1 left by resetSendParams and tells the view through
        // isInValidNonce.
        if (getNonce() == null || getNonce() < 0) {
            getMvpView().isInValidNonce();
            return false;
        }
        return true;
    }

    private boolean isValidConstructorArgs() {
        // A null or empty value ends the deploy through deployFail with no message.
        if (StringUtils.isEmpty(mConstructorArgs)) {

            sendTxFail(null);
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidTxHash() {
        if (StringUtils.isEmpty(mTxHash)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidHexTx() {
        if (StringUtils.isEmpty(mHexTx)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    /**
     * 部署多签合约所用地址的索引
     */
    protected long getDeployBuildIndexNo(EthWallet ethWallet) {
        // getGasPrice derives the from address at this index; subclasses may override it per
        // wallet.
        return 889L;
    }


}
