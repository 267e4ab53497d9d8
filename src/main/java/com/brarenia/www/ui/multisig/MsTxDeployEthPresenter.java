/*
 * Drives the sending of an Ethereum-family multisig proposal. It fetches the proposal from the
 * backend, caches it locally, collects the owners' v/r/s signatures, builds the contract-call
 * transaction and reports the resulting hash and raw tx back to the backend. prepare() checks the
 * wallet and starts getMsTxInfo(). That call stores the fetched EthMsTxBean, which
 * buildSendTxParams(), both build methods and sendTransaction() all read. buildSendTxParams()
 * fills the addresses, amount, Dapp data and signature lists that the build methods validate, so
 * it must run before either of them. The build methods choose among admin-change, Dapp, EIP-1559
 * and legacy calls by multisig version, remark and tx type, and getNonce() fixes the nonce that
 * sendTransaction() later reports.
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
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.OwnersBean;
import com.brarenia.www.model.multisig.network.entity.SendEthMsTxRequest;
import com.brarenia.www.model.multisig.utils.EvmMsSpendSigner;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;
import com.brarenia.www.model.multisig.utils.OwnerStatus;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic over the model and view, so any view implementing MsTxDeployEthMvpView can use it. Gas
 * price, fee, base nonce lookup and success or failure reporting come from the parent chain, since
 * they are not defined here.
 */
@PerActivity
public class MsTxDeployEthPresenter<M extends EthModel, V extends MsTxDeployEthMvpView> extends MsDeployEthPresenter<M, V> implements MsTxDeployEthMvpPresenter<M, V> {
    @Inject
    CoinModel mCoinModel;
    /**
     * Signature v values of the owners that did not reject. Index i here, in mRs and in mSs
     * belongs to the same owner, in the order the backend lists the owners.
     */
    private List<Integer> mVs;
    private List<String> mRs;
    private List<String> mSs;
    /**
     * Multisig contract address, taken from the proposal's address field. It is passed as the
     * contract being called, not as a token contract.
     */
    private String mContractAddress;
    private String mReceiveAddress;
    /**
     * Amount as a decimal string, converted from the proposal's hex amount.
     */
    private String mAmount;
    private EthMsTxBean mEthMsTxBean;
    @Inject
    MultiSigModel mMultiSigModel;
    @Inject
    EthModel mEthModel;
    /**
     * Cleared at the start of each build and set just before each EIP-1559 build call.
     * getBuildTxJsCallback() reads it to choose the callback.
     */
    private boolean usingEthTxType2 = false;
    /**
     * Normalized Dapp call data, or null for an ordinary transfer. When it is set, the gas limit
     * and the build path both change.
     */
    private String mDappHexData;
    /**
     * Nonce of the first transaction in a batch, with -1 meaning not yet recorded.
     * resetSendParams() does not clear it, so it carries across sends of this presenter until a
     * call with offset 0 overwrites it.
     */
    private long mBatchBaseNonce = -1;

    @Inject
    public MsTxDeployEthPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    protected void resetSendParams() {
        mEthMsTxBean = null;
        mVs = null;
        mRs = null;
        mSs = null;
        mContractAddress = null;
        mReceiveAddress = null;
        mAmount = null;
        usingEthTxType2 = false;
        mDappHexData = null;
    }

    @Override
    public void prepare() {
        // Only the wallet is checked here; getMsTxInfo() repeats this check and adds the key and
        // entity checks.
        if (!isValidWallet()) {
            return;
        }
        getMsTxInfo();
    }

    /**
     * 批量发送：偏移为 0 时记录基础 nonce，否则返回 基础 nonce + 偏移，并写回 mNonce。
     */
    @Override
    public Long getNonce() {
        // Example: with offset 0 and a parent nonce of 12, the base becomes 12 and 12 is used. A
        // later call with offset 2 then gives 14, whatever the parent returns. If the first call
        // already has offset 3 and the parent returns 20, the base is derived as 17 and 20 is
        // used.
        long baseNonce = super.getNonce();
        // Without an attached view the offset counts as 0, so the call behaves as the first of a
        // batch.
        long offset = (isViewAttached() && getMvpView() != null) ? getMvpView().getEthNonceOffset() : 0L;
        long resolved;
        if (offset <= 0L) {
            mBatchBaseNonce = baseNonce;
            resolved = baseNonce;
        } else {
            if (mBatchBaseNonce < 0) {
                mBatchBaseNonce = baseNonce - offset;
            }
            resolved = mBatchBaseNonce + offset;
        }
        // Each build method calls getNonce() in its argument list. Writing mNonce here keeps the
        // nonce that sendTransaction() reports equal to the one the build was given.
        mNonce = resolved;
        return resolved;
    }

    @Override
    protected long getDeployBuildIndexNo(EthWallet wallet) {
        // The signing key index is the EthWallet's own index number.
        return wallet.getIndexNo();
    }

    /**
     * Loads the proposal from the backend. On success it caches the proposal locally and stops if
     * its status is above 1; otherwise it continues with getGasPrice(). An empty body or a
     * non-network error ends in sendTxFail(null).
     */
    public void getMsTxInfo() {
        if (!isValidWallet() || !isValidPublicKey()) {
            return;
        }
        if (!isValidMsTxEntity() || !isValidMsEntity()) {
            return;
        }
        final MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
        final MultiSigEntity msEntity = getMvpView().getMsEntity();
        // The wallet is identified to the backend by the MD5 hex of its extended public key, not
        // by the key itself; sendTransaction() sends the same hash.
        String pubKeyHash = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        GetMsTxInfoRequest request = new GetMsTxInfoRequest(msTxEntity.getMsTxId(), msEntity.getMsId(), pubKeyHash);
        getCompositeDisposable().add(mMultiSigModel.getEthMsTxInfo(request, msEntity.getCoin()).compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<EthMsTxBean>>() {
                    @Override
                    public void onNext(ApiResponse<EthMsTxBean> response) {
                        super.onNext(response);
                        // A true result from handleApiResponse ends processing of this response.
                        if (handleApiResponse(response)) {
                            return;
                        }
                        mEthMsTxBean = response.getData();
                        if (mEthMsTxBean != null) {
                            //更新缓存多签计划
                            parseAndUpdateMsTxBean(msEntity.getCoin().getCoinType());
                            //验证多签计划的状态
                            if (mEthMsTxBean.getStatus() > 1) {
                                // A status above 1 is treated as already sent. The local cache
                                // update above has still been started, but no gas price is
                                // fetched.
                                getMvpView().onError(R.string.error_ms_tx_has_sent);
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
                        // Network errors from the HTTP client go to the shared API error handler;
                        // any other error is a plain send failure.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            sendTxFail(null);
                        }
                    }
                }));
    }

    /**
     * 解析并更新本地多签计划信息
     */
    public void parseAndUpdateMsTxBean(CoinType coinType) {
        // Maps the stored bean to a MsTxEntity for the current wallet and coin type, writes it
        // through the multisig model, then posts ParsedMsTxSuccessEvent. It runs on its own
        // subscription, so getMsTxInfo() does not wait for it.
        getCompositeDisposable().add(Observable.just(mEthMsTxBean)
                .map(bean -> mMultiSigModel.mapEthMsTxBean2MsTxEntity(getWallet(), bean, coinType))
                .concatMap(msTxEntity -> mMultiSigModel.updateMsTxEntity(msTxEntity)).compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (!isViewAttached()) {
                            return;
                        }
                        // The event carries the entity the view currently holds, not the freshly
                        // mapped one.
                        EventBus.getDefault().post(new ParsedMsTxSuccessEvent(getWallet(), getMvpView().getMsTxEntity()));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Update failures are not shown to the user.
                        super.onError(t);
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                }));
    }

    @Override
    protected void buildSendTxParams() {
        // Fills every value the build methods need from the fetched proposal and ends with
        // prepareSuccess(). Any failed check stops before prepareSuccess() is reached.
        if (!isValidMsTxBean() || !isValidAmount()) {
            return;
        }
        List<OwnersBean> owners = mEthMsTxBean.getOwners();
        if (ListUtils.isEmpty(owners)) {
            sendTxFail(null);
            return;
        }
        if (MsWcSignUtils.isNoBroadcastRemark(mEthMsTxBean.getRemark())) {
            // WC sign-collected tx: only the signatures are collected, it is never broadcast.
            sendTxFail(BrareniaApp.get().getString(R.string.ms_wc_sign_collected));
            return;
        }
        mContractAddress = mEthMsTxBean.getAddress();
        mReceiveAddress = mEthMsTxBean.getReceiveAddress();
        // The hex amount is turned into a base-10 string, which is the form the build methods
        // receive.
        mAmount = StringUtils.hex2ten(mEthMsTxBean.getAmountHex());
        // Resolved after the addresses, so getGasLimit() and the build methods can pick the Dapp
        // path from it.
        mDappHexData = resolveDappHexData();

        //收集未拒绝的签名
        mVs = new ArrayList<>();
        mRs = new ArrayList<>();
        mSs = new ArrayList<>();
        // Rejected owners and owners without both r and s add no signature, so the three lists
        // stay the same length.
        for (OwnersBean ownersBean : owners) {
            if (OwnerStatus.isReject(ownersBean.getStatus())
                    || StringUtils.isEmpty(ownersBean.getR()) || StringUtils.isEmpty(ownersBean.getS())) {
                continue;
            }
            // v is parsed from its string form as a decimal integer.
            mVs.add(Integer.valueOf(ownersBean.getV()));
            if (StringUtils.isNotEmpty(ownersBean.getR())) {
                mRs.add(ownersBean.getR());
            }
            if (StringUtils.isNotEmpty(ownersBean.getS())) {
                mSs.add(ownersBean.getS());
            }
        }
        prepareSuccess();
    }

    // Returns the normalized Dapp hex data of the tx, or null when it has none, the multisig is below
    // version 6, or the coin is a token.
    private String resolveDappHexData() {
        if (mEthMsTxBean == null) {
            return null;
        }
        // A null result from normalization means the proposal carries no call data.
        String hexData = MsHexDataUtils.normalizeHexData(mEthMsTxBean.getHexData());
        if (hexData == null) {
            return null;
        }
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        // A missing version counts as below 6, so older or unknown multisigs never use the Dapp
        // path.
        if (msEntity == null || msEntity.getVersion() == null || msEntity.getVersion() < 6) {
            return null;
        }
        // Only native-coin carriers (no token contract) are supported here.
        com.brarenia.www.model.coin.db.entity.Coin coin = getMvpView().getCoin();
        // A coin with no contract address, or with the all-zero address, counts as native and may
        // carry Dapp data.
        if (coin != null
                && StringUtils.isNotEmpty(coin.getContractAddress())
                && !"0x0000000000000000000000000000000000000000".equalsIgnoreCase(coin.getContractAddress())) {
            return null;
        }
        return hexData;
    }

    /**
     * True only after buildSendTxParams() found usable Dapp data for the current proposal.
     */
    public boolean isDappTx() {
        return mDappHexData != null;
    }

    @Override
    protected Long getGasLimit() {
        if (mDappHexData != null) {
            // Dapp calls: at least the default spend gas limit for the signature count, or the view's limit if higher.
            int n = (mVs == null ? 0 : mVs.size());
            return Math.max(EvmMsSpendSigner.defaultSpendGasLimit(n), getMvpView().getGasLimit());
        }
        return super.getGasLimit();
    }

    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        // Builds the multisig contract call signed with the seed. The address and signature
        // validators shown in this class call sendTxFail(null) themselves, so this method only
        // returns.
        if (!isValidCoin() || !isValidNonce()
                || !isValidReceiveAddress()
                || !isValidContractAddress() || !isValidAmount() || !isValidVs()
                || !isValidRs() || !isValidSs()) {
            return;
        }
        // The EthWallet row supplies the key index that is used together with the seed.
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
        if (ethWallet == null) {
            sendTxFail("ETH Wallet is missing.");
            return;
        }
        // Cleared first, so a flag left over from an earlier EIP-1559 build cannot select the
        // no-op callback for a legacy build.
        usingEthTxType2 = false;
        Coin coin = getMvpView().getCoin();
        long chainId = CoinType.getChainId(coin.getCoinType());
        String erc20ContractAddr = "";
        int ercType = 0;
        // Token coin types carry their own contract address and ERC type; native coins keep an
        // empty address and type 0.
        if (coin.getCoinType() == CoinType.ERC20 || coin.getCoinType() == CoinType.BSC20
                || coin.getCoinType() == CoinType.ARB20 || coin.getCoinType() == CoinType.OP20
                || coin.getCoinType() == CoinType.BASE20 || coin.getCoinType() == CoinType.AVAX20) {
            erc20ContractAddr = coin.getContractAddress();
            ercType = coin.getErcType();
            if (StringUtils.isEmpty(erc20ContractAddr)) {
                sendTxFail("contract address empty for ERC20 types.");
                return;
            }
        }
        //v1-v5创建的多签不支持EIP-1559
        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
        // A missing version falls to the branch for multisigs below version 6.
        if (multiSigEntity.getVersion() != null && multiSigEntity.getVersion() >= 6) {

            //Build Call MSContractMdTx
            if (StringUtils.isEmpty(erc20ContractAddr)) {
                // Version-6 calls use the zero address to mean the native coin.
                erc20ContractAddr = "0x0000000000000000000000000000000000000000";
            }
            String remark = mEthMsTxBean.getRemark();
            // changeOwners/changeSigners 提案：一次性提交全部签名，须早于 Dapp 分支。
            if (StringUtils.isNotEmpty(remark)
                    && (remark.startsWith("admin:changeOwners:")
                    || remark.startsWith("admin:changeSigners:"))) {
                // Example: a remark parsed as changeOwners with three wallet ids and minCount 2
                // passes three addresses and 2 to the builder. A remark that has the prefix but
                // parses to neither type falls through to the Dapp and transfer branches below.
                AdminChangeCommand cmd = AdminChangeCommand.parse(remark);
                boolean isChangeOwners = cmd.type == AdminChangeCommand.CmdType.CHANGE_OWNERS;
                boolean isChangeSigners = cmd.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS;
                if (isChangeOwners || isChangeSigners) {
                    List<String> newAddrs = resolveEthAddresses(cmd, multiSigEntity.getOwners());
                    // Every wallet id must map to an owner address. A single unmatched name means
                    // the local owner list is out of date, so nothing is built.
                    if (newAddrs.size() != cmd.walletIds.size()) {
                        sendTxFail("Data inconsistent, please refresh the wallet.");
                        return;
                    }
                    String[] newOwnerAddrs = newAddrs.toArray(new String[0]);
                    if (isChangeOwners) {
                        // The flag is set before the call because getBuildTxJsCallback() is
                        // evaluated in the argument list and reads it.
                        usingEthTxType2 = true;
                        mEthModel.buildCallMSContractMdTxBySeedHexV3_changeOwners_ethtxtype2(wallet.getSeedHex(),
                                ethWallet.getIndexNo(), getContractAddress(),
                                newOwnerAddrs, cmd.minCount,
                                mVs.toArray(new Integer[]{}), mRs.toArray(new String[]{}),
                                mSs.toArray(new String[]{}), getGasLimit(), getFeePrice(),
                                getMvpView().getGasPriority(), chainId,
                                getNonce(), getBuildTxJsCallback());
                    } else {
                        usingEthTxType2 = true;
                        // changeSigners also passes one weight per address, converted from shorts;
                        // changeOwners passes no weights.
                        mEthModel.buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2(wallet.getSeedHex(),
                                ethWallet.getIndexNo(), getContractAddress(),
                                newOwnerAddrs, toIntArray(cmd.weights), cmd.minCount,
                                mVs.toArray(new Integer[]{}), mRs.toArray(new String[]{}),
                                mSs.toArray(new String[]{}), getGasLimit(), getFeePrice(),
                                getMvpView().getGasPriority(), chainId,
                                getNonce(), getBuildTxJsCallback());
                    }
                    return;
                }
            }
            if (mDappHexData != null) {
                // Dapp tx: call the Dapp target with the backend-provided hex data.
                usingEthTxType2 = true;
                mEthModel.buildCallMSContractMdTxBySeedHexV3Generic_ethtxtype2(wallet.getSeedHex(),
                        ethWallet.getIndexNo(), getContractAddress(),
                        getReceiveAddress(), getSendAmount(), mDappHexData,
                        mVs.toArray(new Integer[]{}), mRs.toArray(new String[]{}),
                        mSs.toArray(new String[]{}), getGasLimit(), getFeePrice(),
                        getMvpView().getGasPriority(), chainId,
                        getNonce(), getBuildTxJsCallback());
                return;
            } else if (getMvpView().getEthTxType() == 2 && ercType < 2) {
                usingEthTxType2 = true;
                mEthModel.buildCallMSContractMdTxBySeedHexV3_ethtxtype2(wallet.getSeedHex(),
                        ethWallet.getIndexNo(), getContractAddress(),
                        erc20ContractAddr, getReceiveAddress(), getSendAmount(),
                        mVs.toArray(new Integer[]{}), mRs.toArray(new String[]{}),
                        mSs.toArray(new String[]{}), ercType, getGasLimit(), getFeePrice(),
                        getMvpView().getGasPriority(), chainId,
                        getNonce(), getBuildTxJsCallback());
                return;
            } else {
                // Legacy path: the signature lists are passed as JSON strings and the flag stays
                // false, so the parent's build callback is used.
                getModelManager().buildCallMSContractMdTxBySeedHexV3(
                        getReceiveAddress(),
                        erc20ContractAddr,
                        getSendAmount(),
                        ercType,
                        JsonUtils.serialize(mVs),
                        JsonUtils.serialize(mRs),
                        JsonUtils.serialize(mSs),
                        getNonce(),
                        getContractAddress(),
                        getGasLimit(),
                        getFeePrice(),
                        wallet.getSeedHex(),
                        ethWallet.getIndexNo(),
                        chainId,
                        getBuildTxJsCallback());
            }

        } else {

            //Build Call MSContractMdTx
            int compoundType = 0;
            String remark = mEthMsTxBean.getRemark();
            // Multisigs below version 6 only special-case Compound. A proposal to a Compound
            // contract that has a remark swaps the token address for the action's signature
            // contract and sets compoundType to 1.
            if (StringUtils.isNotEmpty(remark) && EthDeFiActivity.isCompoundContractAddress(mEthMsTxBean.getReceiveAddress())) {
                if (remark.equals("Supply to Compound")) {
                    // An address of 10 characters or fewer counts as no token contract, which
                    // includes the empty address that native coins have here. In that case the
                    // supply action's contract is used; a token's own address is kept.
                    if (erc20ContractAddr.length() <= 10) {// no contract addr
                        erc20ContractAddr = EthDeFiActivity.getERC20ContractForCompoundSignature(
                                EthDeFiActivity.getSupplyActionId(coin));
                    }
                } else {
                    // Any remark other than the exact supply text is treated as a withdrawal.
                    erc20ContractAddr = EthDeFiActivity.getERC20ContractForCompoundSignature(
                            EthDeFiActivity.getWithdrawActionId(coin));
                }
                compoundType = 1;
            }
            getModelManager().buildCallMSContractMdTxBySeedHex(
                    getReceiveAddress(),
                    erc20ContractAddr,
                    getSendAmount(),
                    compoundType,
                    JsonUtils.serialize(mVs),
                    JsonUtils.serialize(mRs),
                    JsonUtils.serialize(mSs),
                    getNonce(),
                    getContractAddress(),
                    getGasLimit(),
                    getFeePrice(),
                    wallet.getSeedHex(),
                    ethWallet.getIndexNo(),
                    chainId,
                    getBuildTxJsCallback());

        }
    }


    /**
     * 按钱包名将 cmd 中的 walletIds 依次解析为对应 owner 的 ETH 地址；找不到的跳过（数量不匹配由调用方拦截）。
     */
    public static List<String> resolveEthAddresses(AdminChangeCommand cmd, List<OwnerEntity> owners) {
        // Example: owners named "Main" and "Cold" with wallet ids [" main", "COLD", "Spare"] give
        // two addresses in wallet-id order. The caller then sees 2 against 3 ids and stops.
        List<String> addrs = new ArrayList<>();
        if (cmd == null || cmd.walletIds == null || owners == null) {
            return addrs;
        }
        Map<String, String> byName = new HashMap<>();
        for (OwnerEntity o : owners) {
            if (o == null) {
                continue;
            }
            String name = o.getWalletName();
            String ea = o.getEthAddress();
            if (isEmpty(name) || isEmpty(ea)) {
                continue;
            }
            // Names are trimmed and lower-cased for matching, and when two owners share a name the
            // later one wins. The address itself is stored unchanged.
            byName.put(name.trim().toLowerCase(), ea);
        }
        for (String wid : cmd.walletIds) {
            if (isEmpty(wid)) {
                continue;
            }
            String ea = byName.get(wid.trim().toLowerCase());
            if (!isEmpty(ea)) {
                addrs.add(ea);
            }
        }
        return addrs;
    }

    /**
     * Strings made only of whitespace count as empty, just like null.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** List<Short> -> int[]（null 安全），用于 changeSigners 的权重。 */
    public static int[] toIntArray(List<Short> list) {
        // Example: [1, null, 3] becomes {1, 0, 3}, and a null list gives an empty array.
        if (list == null) {
            return new int[0];
        }
        int[] out = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Short s = list.get(i);
            out[i] = s == null ? 0 : s.shortValue();
        }
        return out;
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {
        // Makes the same path choice as buildTxBySeedHex, but signs with the given private key, so
        // no EthWallet lookup or key index is needed.
        if (!isValidCoin() || !isValidNonce()
                || !isValidReceiveAddress()
                || !isValidContractAddress() || !isValidAmount() || !isValidVs()
                || !isValidRs() || !isValidSs()) {
            return;
        }

        // Reset on every build; only the EIP-1559 branches below set it, and always before their
        // build call.
        usingEthTxType2 = false;
        Coin coin = getMvpView().getCoin();
        long chainId = CoinType.getChainId(coin.getCoinType());
        String erc20ContractAddr = "";
        int ercType = 0;
        if (coin.getCoinType() == CoinType.ERC20 || coin.getCoinType() == CoinType.BSC20
                || coin.getCoinType() == CoinType.ARB20 || coin.getCoinType() == CoinType.OP20
                || coin.getCoinType() == CoinType.BASE20 || coin.getCoinType() == CoinType.AVAX20) {
            erc20ContractAddr = coin.getContractAddress();
            ercType = coin.getErcType();
            if (StringUtils.isEmpty(erc20ContractAddr)) {
                sendTxFail("contract address empty for ERC20 types.");
                return;
            }
        }
        //v1-v5创建的多签不支持EIP-1559
        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
        if (multiSigEntity.getVersion() != null && multiSigEntity.getVersion() >= 6) {

            //Build Call MSContractMdTx
            if (StringUtils.isEmpty(erc20ContractAddr)) {
                erc20ContractAddr = "0x0000000000000000000000000000000000000000";
            }
            String remark = mEthMsTxBean.getRemark();
            // changeOwners/changeSigners 提案：一次性提交全部签名，须早于 Dapp 分支。
            if (StringUtils.isNotEmpty(remark)
                    && (remark.startsWith("admin:changeOwners:")
                    || remark.startsWith("admin:changeSigners:"))) {
                AdminChangeCommand cmd = AdminChangeCommand.parse(remark);
                boolean isChangeOwners = cmd.type == AdminChangeCommand.CmdType.CHANGE_OWNERS;
                boolean isChangeSigners = cmd.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS;
                if (isChangeOwners || isChangeSigners) {
                    List<String> newAddrs = resolveEthAddresses(cmd, multiSigEntity.getOwners());
                    if (newAddrs.size() != cmd.walletIds.size()) {
                        sendTxFail("Data inconsistent, please refresh the wallet.");
                        return;
                    }
                    String[] newOwnerAddrs = newAddrs.toArray(new String[0]);
                    if (isChangeOwners) {
                        usingEthTxType2 = true;
                        mEthModel.buildCallMSContractMdTxV3_changeOwners_ethtxtype2(privateKey, getContractAddress(),
                                newOwnerAddrs, cmd.minCount,
                                mVs.toArray(new Integer[]{}), mRs.toArray(new String[]{}),
                                mSs.toArray(new String[]{}), getGasLimit(), getFeePrice(),
                                getMvpView().getGasPriority(), chainId,
                                getNonce(), getBuildTxJsCallback());
                    } else {
                        usingEthTxType2 = true;
                        mEthModel.buildCallMSContractMdTxV3_changeSigners_ethtxtype2(privateKey, getContractAddress(),
                                newOwnerAddrs, toIntArray(cmd.weights), cmd.minCount,
                                mVs.toArray(new Integer[]{}), mRs.toArray(new String[]{}),
                                mSs.toArray(new String[]{}), getGasLimit(), getFeePrice(),
                                getMvpView().getGasPriority(), chainId,
                                getNonce(), getBuildTxJsCallback());
                    }
                    return;
                }
            }
            if (mDappHexData != null) {
                // Dapp tx: call the Dapp target with the backend-provided hex data.
                usingEthTxType2 = true;
                mEthModel.buildCallMSContractMdTxV3Generic_ethtxtype2(privateKey, getContractAddress(),
                        getReceiveAddress(), getSendAmount(), mDappHexData,
                        mVs.toArray(new Integer[]{}), mRs.toArray(new String[]{}),
                        mSs.toArray(new String[]{}), getGasLimit(), getFeePrice(),
                        getMvpView().getGasPriority(), chainId,
                        getNonce(), getBuildTxJsCallback());
                return;
            } else if (getMvpView().getEthTxType() == 2 && ercType < 2) {
                usingEthTxType2 = true;
                mEthModel.buildCallMSContractMdTxV3_ethtxtype2(privateKey, getContractAddress(),
                        erc20ContractAddr, getReceiveAddress(),
                        getSendAmount(), mVs.toArray(new Integer[]{}), mRs.toArray(new String[]{}),
                        mSs.toArray(new String[]{}), ercType, getGasLimit(), getFeePrice(),
                        getMvpView().getGasPriority(), chainId,
                        getNonce(), getBuildTxJsCallback());
                return;
            } else {
                getModelManager().buildCallMSContractMdTxV3(
                        getReceiveAddress(),
                        erc20ContractAddr,
                        getSendAmount(),
                        ercType,
                        JsonUtils.serialize(mVs),
                        JsonUtils.serialize(mRs),
                        JsonUtils.serialize(mSs),
                        getNonce(),
                        getContractAddress(),
                        getGasLimit(),
                        getFeePrice(),
                        privateKey,
                        chainId,
                        getBuildTxJsCallback());
            }
        } else {

            //Build Call MSContractMdTx
            int compoundType = 0;
            String remark = mEthMsTxBean.getRemark();
            if (StringUtils.isNotEmpty(remark) && EthDeFiActivity.isCompoundContractAddress(mEthMsTxBean.getReceiveAddress())) {
                if (remark.equals("Supply to Compound")) {
                    if (erc20ContractAddr.length() <= 10) {// no contract addr
                        erc20ContractAddr = EthDeFiActivity.getERC20ContractForCompoundSignature(
                                EthDeFiActivity.getSupplyActionId(coin));
                    }
                } else {
                    erc20ContractAddr = EthDeFiActivity.getERC20ContractForCompoundSignature(
                            EthDeFiActivity.getWithdrawActionId(coin));
                }
                compoundType = 1;
            }
            // The legacy builder takes the private key in place of the seed and key index.
            getModelManager().buildCallMSContractMdTx(
                    getReceiveAddress(),
                    erc20ContractAddr,
                    getSendAmount(),
                    compoundType,
                    JsonUtils.serialize(mVs),
                    JsonUtils.serialize(mRs),
                    JsonUtils.serialize(mSs),
                    getNonce(),
                    getContractAddress(),
                    getGasLimit(),
                    getFeePrice(),
                    privateKey,
                    chainId,
                    getBuildTxJsCallback());
        }
    }

    /**
     * 不使用 ETH TX2 的场景将引用父类的处理逻辑
     */
    @Override
    protected JsWrapperHelper.Callback getBuildTxJsCallback() {
        // Whatever the JS helper hands back to this callback for an EIP-1559 build is ignored
        // here.
        if (usingEthTxType2) {
            return (data, error) -> {
            };
        } else {
            return super.getBuildTxJsCallback();
        }
    }

    @Override
    public void sendTransaction(String txHash, String hexTx) {
        // Stored before validation, so they stay set even when a check below stops the send.
        this.mTxHash = txHash;
        this.mHexTx = hexTx;
        if (!isValidWallet() || !isValidPublicKey() || !isValidMsTxBean()) {
            return;
        }
        if (!isValidTxHash() || !isValidHexTx()) {
            return;
        }
        String pubKeyHash = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        // The report carries the proposal ids, the type "tx", the hash and raw tx, the sender
        // address, a fixed "0x0", the nonce from the last getNonce() call and the same key hash
        // that the fetch used.
        getCompositeDisposable().add(mMultiSigModel.sendEthMsTx(
                new SendEthMsTxRequest(mEthMsTxBean.getMsId(), mEthMsTxBean.getMsTxId(), "tx",
                        getTxHash(), hexTx, mEthFromAddr, "0x0", "" + mNonce, pubKeyHash), getMvpView().getCoin())
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // Insufficient funds: tell the user instead of a plain failure.
                        if (response != null && !response.isSuccess()
                                && isInsufficientFundsResponse(response)) {
                            getMvpView().amountNoEnough(mEthFromAddr);
                            return;
                        }
                        // Insufficient funds is checked before the generic handler, so the
                        // dedicated amount message takes precedence.
                        if (handleApiResponse(response)) {
                            return;
                        }
                        // Any other unsuccessful response that was not handled above becomes a
                        // plain failure.
                        if (response.isSuccess()) {
                            sendTxSuccess(null);
                        } else {
                            sendTxFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors that arrive after the view is detached are dropped.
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

    /**
     * These getters expose the values set by buildSendTxParams(); all of them are null before it
     * runs and after resetSendParams().
     */
    public String getSendAmount() {
        return mAmount;
    }

    public String getContractAddress() {
        return mContractAddress;
    }

    public List<Integer> getVs() {
        return mVs;
    }

    public List<String> getRs() {
        return mRs;
    }

    public List<String> getSs() {
        return mSs;
    }

    public String getReceiveAddress() {
        return mReceiveAddress;
    }

    @Override
    public boolean isValidMsTxEntity() {
        // Reports a missing view entity through getMsTxEntityFail() and returns false, so callers
        // only need to stop.
        MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
        if (msTxEntity == null) {
            getMvpView().getMsTxEntityFail();
            return false;
        }
        return true;
    }

    public boolean isValidMsTxBean() {
        // A bean that has not been fetched yet is reported with the same callback as a missing
        // entity.
        if (mEthMsTxBean == null) {
            getMvpView().getMsTxEntityFail();
            return false;
        }
        return true;
    }

    public boolean isValidVs() {
        // Each signature-list check treats null and empty the same way and reports a generic
        // failure.
        if (ListUtils.isEmpty(mVs)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    public boolean isValidRs() {
        if (ListUtils.isEmpty(mRs)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    public boolean isValidSs() {
        if (ListUtils.isEmpty(mSs)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    public boolean isValidReceiveAddress() {
        // An empty receive address ends the build with a generic failure; the contract-address
        // check below works the same way.
        if (StringUtils.isEmpty(getReceiveAddress())) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    public boolean isValidContractAddress() {
        if (StringUtils.isEmpty(getContractAddress())) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    @Override
    protected Wallet getWallet() {
        // The wallet comes from the view's wallet-coin balance; null is returned when the view has
        // no balance entry.
        WalletCoinBalance walletCoinBalance = getMvpView().getWalletCoinBalance();
        if (walletCoinBalance == null) {
            return null;
        }
        return walletCoinBalance.getWallet();
    }
}
