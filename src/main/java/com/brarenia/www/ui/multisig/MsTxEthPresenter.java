/*
 * Runs the confirm or reject flow for a multi-signature transaction on Ethereum-style chains.
 * prepare calls getMsTxInfo, which fetches the server's EthMsTxBean into mEthMsTxBean and then
 * either dispatches the transaction or persists it as a local entity. Watch wallets get a JSON
 * payload for offline signing in prepareSuccess. Other wallets sign in buildTxBySeedHex, which
 * picks an EthModel script routine by admin command, WalletConnect envelope, DApp hex data or
 * contract version. The script callback stores the recovery id and the r and s parts, then calls
 * sendTransaction, which posts the confirmation and persists the returned bean. The bean and the
 * three signature fields are shared state cleared by resetSendParams, and the bean must be loaded
 * before any signing or sending step reads it.
 */
package com.brarenia.www.ui.multisig;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinConstants;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.network.entity.ConfirmEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the EVM-specific fetching, signing and confirming steps to the shared multi-sig detail
 * presenter, with the model and view types left generic for injection.
 */
@PerActivity
public class MsTxEthPresenter<M extends MultiSigModel, V extends MsTxDetailMvpView>
        extends MsTxDetailPresenter<M, V>
        implements MsTxEthMvpPresenter<M, V> {

    /**
     * The server's copy of the pending transaction. It is null until a getMsTxInfo response
     * arrives, and it is cleared at the start of every fetch and by resetSendParams. getNonce,
     * getSendAddress and getSendBalance read it without a null check, so their callers must run
     * after a successful fetch.
     */
    private EthMsTxBean mEthMsTxBean;
    @Inject
    CoinModel mCoinModel;
    @Inject
    ContactModel mContactModel;
    @Inject
    EthModel mEthModel;
    /**
     * r, s and recovery id from the signing script's callback. recoveryId uses -1 to mean "not
     * signed yet", which isValidV rejects when the user approves.
     */
    private String signatureR;
    private String signatureS;
    private int recoveryId;

    @Inject
    public MsTxEthPresenter(M multiSigModel,
                            SchedulerProvider provider, CompositeDisposable compositeDisposable) {
        super(multiSigModel, provider, compositeDisposable);
    }

    /**
     * Drops the fetched bean and any earlier signature so a new attempt cannot reuse them. Setting
     * recoveryId to -1 keeps isValidV failing until a fresh signature arrives.
     */
    @Override
    protected void resetSendParams() {
        signatureR = null;
        signatureS = null;
        recoveryId = -1;
        mEthMsTxBean = null;
    }

    @Override
    public ContactModel getContactModel() {
        return mContactModel;
    }

    /**
     * Records the approve or reject option before send(), because the request and every failure
     * callback read it back through getOption().
     */
    @Override
    public void confrimMsTx(int option) {
        mOption = option;
        send();
    }

    @Override
    public void prepare() {
        // An invalid option stops here, so no network request is made.
        if (!isValidOption()) {
            return;
        }
        // false selects the confirmation path in getMsTxInfo rather than the entity-persisting
        // path.
        getMsTxInfo(false);
    }

    @Override
    public void prepareSuccess() {
        // A watch wallet holds no seed to sign with, so it gets the unsigned payload for an
        // external signer and never reaches the inherited step.
        if (getMvpView().getWallet().isWatchWallet()) {
            String jsonStr = buildJsonForOfflineSigning();
            // buildJsonForOfflineSigning returns an empty string when the bean is missing or JSON
            // building fails, so both cases are reported as an offline failure.
            if (jsonStr != null && jsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(jsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }
            return;
        }
        super.prepareSuccess();
    }

    /**
     * Builds a two-level JSON object. The inner "signDatas" holds what the signer hashes: contract
     * address, nonce, amount, destination, decimals, token contract and type, plus optional hex
     * data. The outer object adds display and routing data: symbol, wallet ids, contact id,
     * multi-sig ids, remark, coin type and contract version.
     */
    private String buildJsonForOfflineSigning() {
        if (mEthMsTxBean == null) return "";

        try {
            Coin coin = getMvpView().getMsTxEntity().getCoin();
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();

            json.put("mAddress", getMvpView().getMsEntity().getAddress());
            json.put("nonce", mEthMsTxBean.getNonce());
            // Converts the bean's hexadecimal amount to base ten. The inner field falls back to
            // "0" when the result is empty, while the outer "amount" field below stores the raw
            // result.
            String amountHexStr = getSendBalance();
            json.put("amount", StringUtils.isEmpty(amountHexStr) ? "0" : amountHexStr);
            String destination = mEthMsTxBean.getReceiveAddress();
            json.put("destination", destination == null ? "" : destination);
            int decimals = coin.getDecimals();
            String symbol = coin.getSymbol();
            // Native coins keep the all-zero contract address and ercType 0. Only the six token
            // coin types replace them with the coin's own contract and token type.
            String erc20Contract = "0x0000000000000000000000000000000000000000";
            int ercType = 0;
            if (coin.getCoinType() == CoinType.ERC20 || coin.getCoinType() == CoinType.BSC20 || coin.getCoinType() == CoinType.ARB20 || coin.getCoinType() == CoinType.OP20 || coin.getCoinType() == CoinType.BASE20 || coin.getCoinType() == CoinType.AVAX20) {
                erc20Contract = coin.getContractAddress();
                ercType = coin.getErcType();
            }

            // Compound DeFi transactions are recognised by a Compound contract as receiver plus a
            // non-empty remark. "Supply to Compound" signs against the supply action's contract.
            // Any other remark is treated as a withdrawal and signed as the c-token, so a coin
            // with symbol "DAI" is presented as "cDAI".
            String remark = mEthMsTxBean.getRemark();
            if (StringUtils.isNotEmpty(remark)) {
                if (EthDeFiActivity.isCompoundContractAddress(mEthMsTxBean.getReceiveAddress())) {
                    if (remark.equals("Supply to Compound")) {
                        erc20Contract = EthDeFiActivity
                                .getERC20ContractForCompoundSignature(EthDeFiActivity
                                        .getSupplyActionId(coin));
                    } else {
                        // for CERC20 use ERC20 sign
                        decimals = 8;
                        symbol = "c" + symbol;
                        erc20Contract = EthDeFiActivity
                                .getERC20ContractForCompoundSignature(EthDeFiActivity
                                        .getWithdrawActionId(coin));
                    }
                }
            }

            // DApp hex data overrides any token or Compound contract chosen above. The contract
            // and type are reset so the data is signed as a native-currency call.
            String dappHexData = getDappHexData();
            if (dappHexData != null) {
                // hex data transactions are signed against the zero contract
                json.put("hexData", dappHexData);
                erc20Contract = "0x0000000000000000000000000000000000000000";
                ercType = 0;
            }
            json.put("decimals", decimals);
            json.put("erc20Contract", erc20Contract);
            json.put("ercType", ercType);

            jsonObject.put("signDatas", json);
            jsonObject.put("symbol", symbol);
            // getMvpView() values are read again for each field. The wallet, multi-sig entity and
            // transaction entity are assumed non-null here, since getMsTxInfo validated them
            // before fetching.
            jsonObject.put("amount", getSendBalance());
            jsonObject.put("sID", getMvpView().getWallet().getWalletId());
            jsonObject.put("mID", getMvpView().getWallet().getMasterWalletId());
            jsonObject.put("rID", mEthMsTxBean.getReceiveContactId());
            jsonObject.put("msId", mEthMsTxBean.getMsId());
            jsonObject.put("msTxId", getMvpView().getMsTxEntity().getMsTxId());
            jsonObject.put("remark", remark);
            jsonObject.put("coinType", coin.getCoinType().getiOSCoinType());
            jsonObject.put("msVersion", getMvpView().getMsEntity().getVersion());
            // Admin owner or signer changes carry wallet ids in the remark. Each id is matched
            // case-insensitively against owner wallet names, and the matching owners' ETH
            // addresses are joined with ':' in command order into "remarkExt". For example, ids
            // [a, b] matching owners with addresses X and Y give "X:Y". Owners without an ETH
            // address are skipped, and an id matching several owners adds each of their addresses.
            if (StringUtils.isNotEmpty(remark) && (remark.startsWith("admin:changeOwners:") || remark.startsWith("admin:changeSigners:"))) {
                final AdminChangeCommand command = AdminChangeCommand.parse(remark);
                if (command.type == AdminChangeCommand.CmdType.CHANGE_OWNERS
                        || command.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS) {
                    final List<OwnerEntity> owners = getMvpView().getMsEntity().getOwners();
                    final StringBuilder addrSB = new StringBuilder();
                    for (String walletId : command.walletIds) {
                        for (OwnerEntity entity : owners) {
                            if (!walletId.equalsIgnoreCase(entity.getWalletName())) {
                                continue;
                            }
                            String addr = entity.getEthAddress();
                            if (StringUtils.isEmpty(addr)) {
                                continue;
                            }
                            if (addrSB.length() > 0) {
                                addrSB.append(':');
                            }
                            addrSB.append(addr);
                        }
                    }
                    jsonObject.put("remarkExt", addrSB.toString());
                }
            }

            return jsonObject.toString();

        } catch (JSONException e) {
            // Returning an empty string routes the error to offlineSignJsonStrFail in
            // prepareSuccess.
            System.err.println(e.getMessage());
            return "";
        }
    }

    /**
     * Fetches the transaction's EVM details for this wallet, identified to the server by the MD5
     * hash of its extended public key. isNeedMsTxEntity picks what follows a good response: true
     * stores it as a local entity, false continues confirmation through dispatchTx. A missing
     * payload or a non-network error reports failure on the matching path. ANError failures go to
     * the shared handleApiError instead.
     */
    @Override
    public void getMsTxInfo(boolean isNeedMsTxEntity) {
        if (!isValidWallet()
                || !isValidPublicKey()
                || !isValidMsTxEntity()
                || !isValidMsEntity()) {
            return;
        }
        // Cleared before the request so a failed fetch cannot leave an older transaction's nonce
        // or amount to be signed.
        mEthMsTxBean = null;
        MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        String walletPublicKeyHash = EncryptUtils.encryptMD5ToString(getMvpView().getWallet()
                .getExtentedPublicKey());
        GetMsTxInfoRequest request = new GetMsTxInfoRequest(msTxEntity.getMsTxId(),
                msEntity.getMsId(),
                walletPublicKeyHash);
        getCompositeDisposable().add(getModelManager().getEthMsTxInfo(request, msEntity.getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<EthMsTxBean>>() {
                    @Override
                    public void onNext(ApiResponse<EthMsTxBean> ethMsTxResponse) {
                        super.onNext(ethMsTxResponse);

                        // A true result means the base presenter has already dealt with an error
                        // response, so nothing more is done.
                        if (handleApiResponse(ethMsTxResponse)) {
                            return;
                        }

                        mEthMsTxBean = ethMsTxResponse.getData();
                        if (mEthMsTxBean != null) {
                            if (isNeedMsTxEntity) {
                                parseAndUpdateMsTxBean();
                            } else {
                                dispatchTx();
                            }
                        } else {
                            if (isNeedMsTxEntity) {
                                getMvpView().getMsTxEntityFail();
                            } else {
                                getMvpView().confirmMsTxFail(null, getOption());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            if (isNeedMsTxEntity) {
                                getMvpView().getMsTxEntityFail();
                            } else {
                                getMvpView().confirmMsTxFail(null, getOption());
                            }
                        }
                    }
                }));
    }

    /**
     * Converts the current bean into an MsTxEntity using the current wallet and the view coin's
     * type, then writes it through updateMsTxEntity off the main thread. A true result is
     * announced with ParsedMsTxSuccessEvent, so other screens can refresh. It reads mEthMsTxBean
     * at call time, so callers must assign the new bean first.
     */
    @Override
    public void parseAndUpdateMsTxBean() {
        getCompositeDisposable().add(Observable
                .just(mEthMsTxBean)
                .map(msTxBean -> getModelManager().mapEthMsTxBean2MsTxEntity(getWallet(),
                        msTxBean,
                        getMvpView().getCoin().getCoinType()))
                .concatMap(msTxEntity -> getModelManager().updateMsTxEntity(msTxEntity))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);

                        // The database write may finish after the screen is gone, in which case
                        // getMvpView() must not be touched.
                        if (!isViewAttached()) {
                            return;
                        }

                        if (aBoolean) {
                            EventBus.getDefault()
                                    .post(new ParsedMsTxSuccessEvent(getWallet(), getMvpView().getMsTxEntity()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Errors get only the base subscriber's handling. The user sees no failure
                        // for a storage problem.
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                }));
    }

    /**
     * Signs the fetched transaction with the wallet's seed. Cases are tried in a fixed order:
     * admin owner or signer change, WalletConnect message, DApp hex-data call, then a plain
     * transfer chosen by contract version. Every successful path passes getBuildTxJsCallback,
     * which continues into sendTransaction. Coin types outside the EVM list fall through with no
     * callback and no failure report.
     */
    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        if (!isValidCoin()
                || !isValidMsEntity()
                || !isValidMsTxEntity()
                || !isValidNonce()) {
            return;
        }
        Coin coin = getMvpView().getCoin();
        if (CoinType.ETH.equals(coin.getCoinType())
                || CoinType.ERC20.equals(coin.getCoinType())
                || CoinType.ETC.equals(coin.getCoinType())
                || CoinType.BSC.equals(coin.getCoinType())
                || CoinType.BSC20.equals(coin.getCoinType())
                || CoinType.ARB.equals(coin.getCoinType())
                || CoinType.ARB20.equals(coin.getCoinType())
                || CoinType.OP.equals(coin.getCoinType())
                || CoinType.OP20.equals(coin.getCoinType())
                || CoinType.BASE.equals(coin.getCoinType())
                || CoinType.BASE20.equals(coin.getCoinType())
                || CoinType.AVAX.equals(coin.getCoinType())
                || CoinType.AVAX20.equals(coin.getCoinType())) {
            MultiSigEntity msEntity = getMvpView().getMsEntity();
            // The token contract comes from the coin stored for the multi-sig entity's local coin
            // id, not from the view's coin, and is lower-cased before signing.
            Coin ethCoin = mCoinModel.getCoinRawById(msEntity.getLocalCoinId());
            String contractAddress = "0x0000000000000000000000000000000000000000";
            int ercType = 0;
            if (ethCoin != null && (ethCoin.getCoinType() == CoinType.ERC20 || ethCoin.getCoinType() == CoinType.BSC20 || ethCoin.getCoinType() == CoinType.ARB20 || ethCoin.getCoinType() == CoinType.OP20 || ethCoin.getCoinType() == CoinType.BASE20 || ethCoin.getCoinType() == CoinType.AVAX20)) {
                contractAddress = ethCoin.getContractAddress().toLowerCase();
                ercType = ethCoin.getErcType();
            }

            String remark = mEthMsTxBean.getRemark();
            // Admin changes are signed only when the data agrees. The addresses resolved from
            // owners must match the wallet id count, and that count must equal maxCount. For
            // example, maxCount 3 with two ids fails with the refresh message. A remark with the
            // prefix but another parsed type falls through to the normal transfer paths.
            if (StringUtils.isNotEmpty(remark) && (remark.startsWith("admin:changeOwners:") || remark.startsWith("admin:changeSigners:"))) {
                final AdminChangeCommand command = AdminChangeCommand.parse(remark);
                if (command.type == AdminChangeCommand.CmdType.CHANGE_OWNERS
                        || command.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS) {
                    final List<OwnerEntity> owners = msEntity.getOwners();
                    final List<String> addrList = MsTxDeployEthPresenter.resolveEthAddresses(command, owners);
                    if (addrList.size() != command.walletIds.size() || command.walletIds.size() != command.maxCount) {
                        sendTxFail("Data inconsistent, please refresh the wallet.");
                        return;
                    } else {
                        // Contracts that force the chain id use the V4 routines, and all others
                        // use V3. The signer change also passes the per-address weights.
                        boolean isV4 = CoinConstants.isForceChainIdMsVersion(msEntity.getVersion());
                        final String[] addresses = addrList.toArray(new String[0]);
                        L.i("MsAdminSign", "ms admin sign: version=" + msEntity.getVersion() + " forceChainId=" + isV4 + " chainId=" + CoinType.getChainId(coin.getCoinType()) + " configNonce=" + getNonce() + " type=" + command.type);
                        if (command.type == AdminChangeCommand.CmdType.CHANGE_OWNERS) {
                            // change owners
                            if (isV4) {
                                mEthModel.generateMultiSigBySeedHexV4_changeOwners(
                                        msEntity.getAddress(),
                                        addresses,
                                        command.minCount,
                                        getNonce(),
                                        CoinType.getChainId(coin.getCoinType()),
                                        wallet.getSeedHex(),
                                        getBuildTxJsCallback());
                            } else {
                                mEthModel.generateMultiSigBySeedHexV3_changeOwners(
                                        msEntity.getAddress(),
                                        addresses,
                                        command.minCount,
                                        getNonce(),
                                        CoinType.getChainId(coin.getCoinType()),
                                        wallet.getSeedHex(),
                                        getBuildTxJsCallback());
                            }
                        } else if (command.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS) {
                            // change signers and weights
                            if (isV4) {
                                mEthModel.generateMultiSigBySeedHexV4_changeSigners(
                                        msEntity.getAddress(),
                                        addresses,
                                        MsTxDeployEthPresenter.toIntArray(command.weights),
                                        command.minCount,
                                        getNonce(),
                                        CoinType.getChainId(coin.getCoinType()),
                                        wallet.getSeedHex(),
                                        getBuildTxJsCallback());
                            } else {
                                mEthModel.generateMultiSigBySeedHexV3_changeSigners(
                                        msEntity.getAddress(),
                                        addresses,
                                        MsTxDeployEthPresenter.toIntArray(command.weights),
                                        command.minCount,
                                        getNonce(),
                                        CoinType.getChainId(coin.getCoinType()),
                                        wallet.getSeedHex(),
                                        getBuildTxJsCallback());
                            }
                        }
                        return;
                    }
                }
            }

            // Reused by the WalletConnect, DApp and transfer branches below.
            boolean ms40 = CoinConstants.isForceChainIdMsVersion(msEntity.getVersion());
            // A WalletConnect signing request is parsed from the remark and hex data. It fails on
            // an unsupported method or a contract without a forced chain id. Its own chain id is
            // used when positive; otherwise the coin's chain id is used. For example, an envelope
            // chainId of 0 on a BSC coin signs with BSC's chain id.
            final MsWcSignUtils.Envelope wcSignEnvelope = getWcSignEnvelope();
            if (wcSignEnvelope != null) {
                if (!wcSignEnvelope.isSupportedMethod()) {
                    sendTxFail(BrareniaApp.get().getString(R.string.ms_wc_sign_unsupported_method));
                    return;
                }
                // WC DApp signatures are only built for contracts that force the chain id
                if (!ms40) {
                    sendTxFail(BrareniaApp.get().getString(R.string.ms_dapp_version_not_supported));
                    return;
                }
                final long chainId = wcSignEnvelope.chainId > 0 ? wcSignEnvelope.chainId
                        : CoinType.getChainId(coin.getCoinType());
                mEthModel.wcSignMsMessageBySeedHex(
                        wallet.getSeedHex(),
                        0L,
                        msEntity.getAddress(),
                        chainId,
                        wcSignEnvelope.method,
                        wcSignEnvelope.payload,
                        getBuildTxJsCallback());
                return;
            }

            // A generic DApp call is built only for a native coin, where the contract is still the
            // all-zero address. A token coin with hex data skips this branch and signs a plain
            // transfer below.
            String dappHexData = getDappHexData();
            if (dappHexData != null && "0x0000000000000000000000000000000000000000".equalsIgnoreCase(contractAddress)) {
                // dapp generic tx: build custom action hash for native currency only
                if (msEntity.getVersion() == null || msEntity.getVersion() < 6) {
                    // dapp tx not support
                    sendTxFail(BrareniaApp.get().getString(R.string.ms_dapp_version_not_supported));
                    return;
                }
                if (ms40) {
                    mEthModel.generateMultiSigBySeedHexV4Generic(
                            msEntity.getAddress(),
                            getSendAddress(),
                            getSendBalance(),
                            dappHexData,
                            getNonce(),
                            CoinType.getChainId(coin.getCoinType()),
                            wallet.getSeedHex(),
                            getBuildTxJsCallback());
                } else {
                    mEthModel.generateMultiSigBySeedHexV3Generic(
                            msEntity.getAddress(),
                            getSendAddress(),
                            getSendBalance(),
                            dappHexData,
                            getNonce(),
                            CoinType.getChainId(coin.getCoinType()),
                            wallet.getSeedHex(),
                            getBuildTxJsCallback());
                }
                return;
            }

            // Transfer signing by contract version: chain-id-forcing contracts use V4, then
            // version 6 and up use V3, version 3 to 5 uses V2, and anything older or null uses the
            // oldest routine, which takes no contract or chain id. For example, version 4 without
            // a forced chain id goes to V2.
            if (ms40) {
                mEthModel.generateMultiSigBySeedHexV4(
                        msEntity.getAddress(),
                        contractAddress,
                        ercType,
                        getSendAddress(),
                        getSendBalance(),
                        getNonce(),
                        CoinType.getChainId(coin.getCoinType()),
                        wallet.getSeedHex(),
                        getBuildTxJsCallback());
            } else if (msEntity.getVersion() != null && msEntity.getVersion() >= 6) {
                mEthModel.generateMultiSigBySeedHexV3(
                        msEntity.getAddress(),
                        contractAddress,
                        ercType,
                        getSendAddress(),
                        getSendBalance(),
                        getNonce(),
                        CoinType.getChainId(coin.getCoinType()),
                        wallet.getSeedHex(),
                        getBuildTxJsCallback());
            } else if (msEntity.getVersion() != null && msEntity.getVersion() >= 3) {
                // Multi-Sig v3
                if (StringUtils.isNotEmpty(remark)) {
                    if (EthDeFiActivity.isCompoundContractAddress(mEthMsTxBean.getReceiveAddress())) {
                        if (remark.equals("Supply to Compound")) {
                            contractAddress = EthDeFiActivity
                                    .getERC20ContractForCompoundSignature(EthDeFiActivity
                                            .getSupplyActionId(coin));
                        } else {
                            contractAddress = EthDeFiActivity
                                    .getERC20ContractForCompoundSignature(EthDeFiActivity
                                            .getWithdrawActionId(coin));
                        }
                    }
                }
                mEthModel.generateMultiSigBySeedHexV2(
                        msEntity.getAddress(),
                        contractAddress,
                        getSendAddress(),
                        getSendBalance(),
                        getNonce(),
                        CoinType.getChainId(coin.getCoinType()),
                        wallet.getSeedHex(),
                        getBuildTxJsCallback());
            } else {
                // older multi-sig versions
                mEthModel.generateMultiSigBySeedHex(getNonce(),
                        msEntity.getAddress(),
                        getSendBalance(),
                        getSendAddress(),
                        wallet.getSeedHex(),
                        getBuildTxJsCallback());
            }
        }
    }

    /**
     * Like getNonce and getSendBalance, this needs mEthMsTxBean to be loaded.
     */
    private String getSendAddress() {
        return mEthMsTxBean.getReceiveAddress();
    }

    /**
     * Returns null when there is no bean or when normalizeHexData yields null. Callers treat null
     * as "not a DApp call".
     */
    private String getDappHexData() {
        if (mEthMsTxBean == null) {
            return null;
        }
        return MsHexDataUtils.normalizeHexData(mEthMsTxBean.getHexData());
    }

    private MsWcSignUtils.Envelope getWcSignEnvelope() {
        if (mEthMsTxBean == null) {
            return null;
        }
        return MsWcSignUtils.parseEnvelope(mEthMsTxBean.getRemark(),
                mEthMsTxBean.getHexData());
    }

    private long getNonce() {
        return mEthMsTxBean.getNonce();
    }

    /**
     * Turns the bean's hexadecimal amount into the base-ten string the signing routines and
     * offline payload expect.
     */
    private String getSendBalance() {
        return StringUtils.hex2ten(mEthMsTxBean.getAmountHex());
    }

    /**
     * Shared by all signing calls. The script must return status 0 and at least three values:
     * recovery id, r and s, in that order. Otherwise the script's message, if any, is shown as a
     * confirmation failure. On success the stored values let sendTransaction's isValidV/R/S checks
     * pass.
     */
    private JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (event, jsResult) -> {
            if (jsResult == null
                    || jsResult.status != 0
                    || jsResult.getData() == null
                    || jsResult.getData().length < 3) {
                //callback fail.
                String message = jsResult != null ? jsResult.getMessage() : null;
                getMvpView().confirmMsTxFail(message, getOption());
            } else {
                recoveryId = Integer.parseInt(jsResult.getData()[0]);
                signatureR = jsResult.getData()[1];
                signatureS = jsResult.getData()[2];
                // The contact id and signature arguments are not used by this class's
                // sendTransaction; the stored fields carry the signature instead.
                sendTransaction(null, null);
            }
        };
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {

    }

    /**
     * Posts the approve or reject decision with the r, s and recovery id values and the hashed
     * public key. Signature fields are checked only when approving, so a rejection can be sent
     * with them empty and recoveryId at -1. A successful reply replaces the bean before
     * parseAndUpdateMsTxBean runs, so the stored entity reflects the server's updated state.
     */
    @Override
    public void sendTransaction(String contactId, String signature) {
        if (!isValidOption()
                || !isValidWallet()
                || !isValidMsTxBean()
                || !isValidV()
                || !isValidR()
                || !isValidS()) {
            return;
        }
        String walletPublicKeyHash = EncryptUtils.encryptMD5ToString(getMvpView().getWallet()
                .getExtentedPublicKey());
        getCompositeDisposable().add(getModelManager().confirmEthMsTx(new ConfirmEthMsTxRequest(mEthMsTxBean.getMsId(),
                mEthMsTxBean.getMsTxId(),
                walletPublicKeyHash,
                signatureR,
                signatureS,
                recoveryId,
                getOption(),
                21),
                getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<EthMsTxBean>>() {
                    @Override
                    public void onNext(ApiResponse<EthMsTxBean> ethMsTxResponse) {
                        super.onNext(ethMsTxResponse);

                        if (handleApiResponse(ethMsTxResponse)) {
                            return;
                        }

                        // A non-success response that handleApiResponse did not handle is still
                        // shown as a failed confirmation.
                        if (ethMsTxResponse.isSuccess()) {
                            mEthMsTxBean = ethMsTxResponse.getData();
                            parseAndUpdateMsTxBean();
                            sendTxSuccess(null);
                        } else {
                            getMvpView().confirmMsTxFail(null, getOption());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // An error arriving after the screen has detached is dropped, so the view
                        // is not called.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().confirmMsTxFail(null, getOption());
                        }
                    }
                }));
    }

    /**
     * A negative nonce means the fetched data is unusable, so signing is refused.
     */
    private boolean isValidNonce() {
        if (getNonce() < 0) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    /**
     * The signature checks apply only when the user approves. Rejection needs no signature.
     */
    private boolean isValidV() {
        if (isAggree() && recoveryId < 0) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    private boolean isValidR() {
        if (isAggree() && StringUtils.isEmpty(signatureR)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    private boolean isValidS() {
        if (isAggree() && StringUtils.isEmpty(signatureS)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    /**
     * Also fails when the bean has no receive address; it needs the bean to be loaded.
     */
    public boolean isValidSendAddress() {
        if (StringUtils.isEmpty(getSendAddress())) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    /**
     * Guards sendTransaction against a missing bean, which would otherwise break when reading the
     * ms ids.
     */
    private boolean isValidMsTxBean() {
        if (mEthMsTxBean == null) {
            sendTxFail(null);
            return false;
        }
        return true;
    }
}
