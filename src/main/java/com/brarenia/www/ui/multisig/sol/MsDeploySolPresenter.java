/*
 * Drives the deployment of a SOL multisig account. prepare() collects the signer addresses and
 * threshold from the view's multisig entity, then fetches the fee, recent block hash and height,
 * rent exemption and balance for the wallet's SOL address, caching all of them in fields. On a
 * sufficient balance, prepareSuccess either emits an offline-signing JSON for watch wallets or
 * asks for the trade password. buildTxBySeedHex passes the cached values to createSolMultisig, and
 * callSendMsTxForDeploy submits signed data through the multisig model, reporting through
 * deploySuccess or deployFail. Both the build step and the offline JSON read the cached fields, so
 * prepare must have succeeded first, and resetSendParams clears those fields again.
 */
package com.brarenia.www.ui.multisig.sol;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.network.entity.SendSolMsCreateRequest;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetSolAccountInfoResponse;
import com.brarenia.www.presenter.base.SendTxPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class MsDeploySolPresenter<M extends XrpModel, V extends MsDeploySolMvpView>
        extends SendTxPresenter<M, V>
        implements MsDeploySolMvpPresenter<M, V> {

    /**
     * Bit mask tested against an owner's roles: roles 3 (binary 11) or 1 keep the owner, while
     * roles 2 or 0 drop it.
     */
    private static final int ROLE_SIGNER = 1;

    /**
     * Used only for createSolMultisig; the account-info request goes through getModelManager(),
     * the model passed to the constructor.
     */
    @Inject
    XrpModel mXrpModel;
    @Inject
    MultiSigModel mMulitiSigModel;
    @Inject
    CoinModel mCoinModel;

    /**
     * mOwners and mThreshold are set from the multisig entity before the account-info request; the
     * next four are set only from a successful response.
     */
    private String[] mOwners;
    private int mThreshold;
    private long solFee;
    private String recentBlockHash;
    private long recentBlockHeight;
    private long rentExemption400;

    @Inject
    public MsDeploySolPresenter(M xrpModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(xrpModel, schedulerProvider, compositeDisposable);
    }

    @Override
    protected void resetSendParams() {
        solFee = 0;
        recentBlockHash = null;
        recentBlockHeight = 0;
        rentExemption400 = 0;
        mOwners = null;
        mThreshold = 0;
    }

    @Override
    public void sendTxFail(String errorMsg) {
        getMvpView().deployFail(errorMsg);
    }

    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        if (!isValidCoin()) {
            return;
        }

        if (!isValidMsEntity()) {
            return;
        }

        // False when the account-info response has not arrived or failed, because the hash is
        // still null and the height still 0.
        if (!isValidRecentBlockHash()) {
            return;
        }

        mXrpModel.createSolMultisig(wallet.getSeedHex(), mOwners, mThreshold, solFee, recentBlockHash, recentBlockHeight, rentExemption400,
                getBuildTxJsCallback());
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {

    }

    public JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (fun, result) -> {

            // A result counts only when status is 0 and data is non-null; anything else returns
            // without notifying the view.
            if (result == null || result.status != 0 || result.getData() == null) {
                return;
            }

            final int txSize = result.getData().length;

        };
    }

    /**
     * Caches owners and threshold, then requests account info asynchronously; its outcome decides
     * between showNeed001Sol, prepareSuccess and deployFail.
     */
    private void fetchSolNeededInfo() {
        if (!isValidWallet()) {
            return;
        }
        if (!isValidMsEntity()) {
            return;
        }

        final Wallet wallet = getMvpView().getWallet();
        MultiSigEntity masterEntity = getMvpView().getMsEntity();
        List<OwnerEntity> owners = masterEntity.getOwners();
        List<String> ownerList = new ArrayList<>();
        if (owners != null) {
            for (int i = 0; i < owners.size(); i++) {
                OwnerEntity owner = owners.get(i);
                if (owner == null) {
                    continue;
                }

                // Null owners, owners without the signer bit and empty or null addresses are
                // skipped, and the list order is kept.
                if ((owner.getRoles() & ROLE_SIGNER) != 0) {
                    String address = owner.getEthAddress();
                    if (address != null && address.length() > 0) {
                        ownerList.add(address);
                    }
                }
            }
        }

        // An entity with no qualifying signers yields an empty array, not null.
        mOwners = ownerList.toArray(new String[ownerList.size()]);
        mThreshold = masterEntity.getRequiredNum();

        // fetch fee, recent block and balance of the SOL address
        final String extendedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        final String solAddr = getSolPubAddr();
        // The SOL address is sent as a request parameter and also set as the remark.
        GetAccountInfoRequest request = new GetAccountInfoRequest(extendedPublicKeyMd5, null, solAddr, "");
        request.setRemark(solAddr);
        getCompositeDisposable().add(getModelManager().getSolAccountInfo(request, getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetSolAccountInfoResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GetSolAccountInfoResponse> response) {
                        super.onNext(response);
                        GetSolAccountInfoResponse solAccountInfo = response.getData();
                        // A response without data counts as failure even when marked successful,
                        // and is reported with the server message.
                        if (response.isSuccess() && solAccountInfo != null) {
                            solFee = solAccountInfo.getSolFee();
                            recentBlockHash = solAccountInfo.getBlockHash();
                            recentBlockHeight = solAccountInfo.getLastValidBlockHeight();
                            rentExemption400 = solAccountInfo.getRentExemption400();

                            // at least 0.01 SOL is needed to deploy
                            if (solAccountInfo.getMsSendAddressBalance() < 10000000L) {
                                getMvpView().showNeed001Sol(solAddr);
                            } else {
                                prepareSuccess();
                            }
                        } else {
                            getMvpView().deployFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors go to the inherited handleApiError; any other error
                        // becomes deployFail with no message.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().deployFail(null);
                        }
                    }
                }));
    }

    /**
     * Returns null when the SOL coin strategy finds no coin wallet for the current wallet.
     */
    private String getSolPubAddr() {
        Wallet fromWallet = getMvpView().getWallet();
        Coin mainCoin = mCoinModel.getCoinRawByType(CoinType.SOL);

        CoinWallet coinWallet = CoinStrategyManager.of(mainCoin).getCoinWallet(fromWallet);
        if (coinWallet != null) {
            return coinWallet.getPubAddress();
        }
        return null;
    }

    @Override
    public boolean isValidMsEntity() {
        if (getMvpView().getMsEntity() == null) {
            getMvpView().getMsEntityFail();
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidSend() {
        return true;
    }

    public boolean isValidRecentBlockHash() {
        return recentBlockHash != null && recentBlockHeight >= 1;
    }

    @Override
    public void prepareSuccess() {
        Wallet fromWallet = getMvpView().getWallet();
        if (fromWallet.isWatchWallet()) {
            // 冷钱包签名
            final String jsonStr = buildJsonForOfflineSigning();
            if (jsonStr != null && jsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(jsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }

            return;
        }
        getMvpView().requireTradePwd();
    }

    /**
     * Returns "" instead of null on every failure path, and prepareSuccess treats "" as a failure
     * too. The signDatas object carries the build parameters, and the outer object carries wallet
     * and multisig identifiers.
     */
    private String buildJsonForOfflineSigning() {
        try {
            Coin mainCoin = mCoinModel.getCoinRawByType(CoinType.SOL);

            JSONObject jsonObject = new JSONObject();
            JSONObject signDataJsonObject = new JSONObject();
            // Fails when prepare has not cached owners or threshold; an empty, non-null owner
            // array still passes.
            if (mOwners == null || mThreshold < 1) {
                return "";
            }

            signDataJsonObject.put("amount", "0");
            signDataJsonObject.put("destination", "Create SOL MultiSig");
            signDataJsonObject.put("decimals", mainCoin.getDecimals());
            // Owners become a single colon-joined string, for example "A", "B", "C" gives "A:B:C".
            signDataJsonObject.put("owners", String.join(":", mOwners));
            signDataJsonObject.put("threshold", mThreshold);
            signDataJsonObject.put("solFee", solFee);
            signDataJsonObject.put("recentBlockHash", recentBlockHash);
            signDataJsonObject.put("recentBlockHeight", recentBlockHeight);
            signDataJsonObject.put("rentExemption400", rentExemption400);
            jsonObject.put("signDatas", signDataJsonObject);

            jsonObject.put("symbol", mainCoin.getSymbol());
            jsonObject.put("amount", "0");
            jsonObject.put("sID", getMvpView().getWallet().getWalletId());
            jsonObject.put("mID", getMvpView().getWallet().getMasterWalletId());
            // With org.json, putting null removes the key, so rID does not appear in the output.
            jsonObject.put("rID", null);
            jsonObject.put("msId", getMvpView().getMsEntity().getMsId());
            jsonObject.put("remark", "");
            jsonObject.put("coinType", mainCoin.getCoinType().getiOSCoinType());

            jsonObject.put("msVersion", getMvpView().getMsEntity().getVersion());

            return jsonObject.toString();
        } catch (JSONException e) {
            System.err.println(e.getMessage());
            return "";
        }
    }

    @Override
    public void sendTransaction(String txData, String remark) {

    }

    @Override
    public void sendTxSuccess(String txHash) {
        getMvpView().deploySuccess();
    }

    @Override
    public void prepare() {
        fetchSolNeededInfo();
    }

    @Override
    public void callSendMsTxForDeploy(String data, String sig, int sigCount, String blockHash, String remark) {
        if (!isValidWallet()) {
            return;
        }

        if (!isValidMsEntity()) {
            return;
        }

        // Empty data returns without any callback to the view.
        if (StringUtils.isEmpty(data)) {
            return;
        }

        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();

        // The MD5 string of the wallet's extended public key is sent to identify the wallet, as in
        // the account-info request.
        String md5PublicKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        SendSolMsCreateRequest request = new SendSolMsCreateRequest(multiSigEntity.getMsId(), data, blockHash, sig, sigCount, remark,
                md5PublicKey);
        getCompositeDisposable().add(mMulitiSigModel.sendSolMsCreate(request, multiSigEntity.getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // Success is passed on with a null hash, so the view only learns that
                        // deployment succeeded.
                        if (response.isSuccess()) {
                            sendTxSuccess(null);
                        } else {
                            sendTxFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors that arrive after the view detaches are dropped instead of
                        // touching a missing view.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            sendTxFail(null);
                        }
                    }
                }));
    }
}
