/*
 * Downloads a wallet's multisig accounts and their multisig transactions from the server, checks
 * each account against a salted SHA-256 record hash, and stores the results locally. Control runs
 * requestMs → requestMsList → requestMsTx → updateWalletVersion. Each step starts only from the
 * success callback of the RxJava chain before it, so the account list is saved before its
 * transactions are parsed. When an accepted account names a token that is not yet in the local
 * coin table, the whole batch is held back. The token is then looked up, inserted for all wallets,
 * and the account request is issued again. The Wallet object passed in is shared state: its
 * timestamp and coin config are changed in memory during the sync and written back at the end.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.network.entity.QuerySymbolRequest;
import com.brarenia.www.model.eth.network.entity.QuerySymbolResponse;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsTxListRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsTxListResponse;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter;
import com.brarenia.www.ui.wallet.info.SearchToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Activity-scoped presenter that drives the multisig sync and reports each stage to the attached
 * MultiSigMvpView. The inherited BaseParseTxPresenter reaches the chain models only through the
 * getter overrides below, while this class also uses the injected fields directly for token
 * lookups and transaction back-fills.
 */
@PerActivity
public class MultiSigPresenter<M extends MultiSigModel, V extends MultiSigMvpView>
        extends BaseParseTxPresenter<M, V>
        implements MultiSigMvpPresenter<M, V> {

    /**
     * Field-injected models; they are handed to the base class through the getters below, so they
     * are only usable after injection has finished, not inside the constructor.
     */
    @Inject
    BtcModel mBtcModel;
    @Inject
    CoinModel mCoinModel;
    /**
     * Used here for every token lookup (searchSymbol, whatever the chain) and for back-filling
     * coin ids on EVM-style token transactions after a new token coin is inserted.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Returned by getWalletModel and used by updateWalletVersion to read and persist the wallet
     * row.
     */
    @Inject
    WalletModel mWalletModel;
    /**
     * Used directly in the TRX and SOL token branches to link stored transactions to a newly
     * inserted coin. It is not the value getXrpModel hands to the base class.
     */
    @Inject
    XrpModel mXrpModel;

    /**
     * Constructor injection supplies the multisig model, the schedulers behind applyScheduler, and
     * the CompositeDisposable that holds the top-level subscriptions of this presenter.
     */
    @Inject
    public MultiSigPresenter(M mvpModel,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        // The base class keeps these three objects; getModelManager, applyScheduler and
        // getCompositeDisposable used below all come from it.
        super(mvpModel, schedulerProvider, compositeDisposable);
    }

    @Override
    protected WalletModel getWalletModel() {
        // These overrides are how BaseParseTxPresenter gets its models, so each returns the
        // matching injected field.
        return mWalletModel;
    }

    @Override
    protected XrpModel getXrpModel() {
        // The base class receives no XRP model from this presenter. This class still uses
        // mXrpModel itself in the TRX and SOL back-fills below.
        return null;
    }

    @Override
    protected BtcModel getBtcModel() {
        return mBtcModel;
    }

    @Override
    protected EthModel getEthModel() {
        return mEthModel;
    }

    @Override
    protected CoinModel getCoinModel() {
        return mCoinModel;
    }

    @Override
    public void requestMs(Wallet wallet, int retryMax) {
        requestMsList(wallet, retryMax);
    }

    /**
     * First stage of the sync. It fetches multisig accounts newer than the last stored one and
     * keeps only beans that pass the hash check. It makes sure every referenced token exists
     * locally, then stores the entities, updates the in-memory wallet and moves on to
     * transactions. Token lookups may call this method again, and each rerun starts a fresh
     * network request with the same wallet object.
     */
    private void requestMsList(Wallet wallet, int retryMax) {
        // Any wallet timestamp below 1000 counts as a new wallet. For example, a timestamp of 0,
        // or 1 as written by updateWalletVersion when nothing was found, both force a full
        // download from timestamp 0 here and in requestMsTx.
        boolean isNewImportedOrCreated = wallet.getTimestamp() < 1000;
        // The server is sent the MD5 hex digest of the extended public key, not the key itself.
        // requestMsTx computes the same digest, so both requests identify the wallet the same way.
        String extentedPublicKey = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        // An existing wallet asks only for accounts after the newest locally stored multisig
        // record (see getMsTimestamp). A new wallet ignores local records and asks for everything.
        long msTimestamp = isNewImportedOrCreated ? 0 : getMsTimestamp(wallet);
        // A response that is null, unsuccessful or without data is filtered out. The chain then
        // completes without onNext or onError, so the view hears neither success nor failure for
        // that attempt.
        getCompositeDisposable().add(getModelManager()
                .getAllMsList(new GetAllMsListRequest(msTimestamp, extentedPublicKey))
                .filter(baseApiResponse -> baseApiResponse != null && baseApiResponse.isSuccess() && baseApiResponse.getData() != null)
                .map(baseApiResponse -> baseApiResponse.getData().getMsList())
                .map(multiSigBeans -> {
                    // Beans that survive validation. The list is returned only if no token lookup
                    // was started while walking the batch.
                    List<MultiSigBean> resultBeans = new ArrayList<>();
                    // Cleared as soon as any accepted bean names a token missing from the local
                    // coin table. It is read once after the loop to decide whether this batch is
                    // stored now or dropped in favour of a rerun.
                    AtomicBoolean allValid = new AtomicBoolean(true);
                    // The loop itself is synchronous; each missing token starts its own
                    // asynchronous lookup, and the loop carries on without waiting for it.
                    for (MultiSigBean bean : multiSigBeans) {
                        long msId = bean.getMsId();
                        String address = bean.getAddress();
                        String msAddressHash = bean.getMsAddressHash();
                        long timestamp = bean.getTimestamp();
                        // The hash check applies only to addresses longer than ten characters. A
                        // bean with an empty or short address skips verification entirely and is
                        // accepted as is.
                        if (StringUtils.isNotEmpty(address) && address.length() > 10) {
                            if (StringUtils.isEmpty(msAddressHash)) {
                                // The comparison is >=, so a record exactly at the fixed cutoff is
                                // already rejected. Unhashed records strictly older than the
                                // cutoff pass through to the token step.
                                if (timestamp >= 1584326975000L) {//没有哈希的记录只接受该时间之前的
                                    continue;
                                }
                            } else {
                                // The default hash input is msId, a colon, the address, then the
                                // fixed salt suffix, hashed to hex. For msId 42 and address
                                // "TXabc", the text hashed is "42:TXabc" followed by the suffix.
                                String hashText = WalletEncryptUtils.getSHA256Hex(String.valueOf(msId) + ":" + address + "<HASH_SALT>");
                                // ETC records put the tag "ETC" between id and address, e.g.
                                // "42:ETC:0xabc" plus the suffix. Their expected hash therefore
                                // differs from the default formula for the same id and address.
                                if (bean.getCoinType().equalsIgnoreCase(CoinType.ETC.getSymbol())) {
                                    hashText = WalletEncryptUtils.getSHA256Hex(msId + ":ETC:" + address + "<HASH_SALT>");
                                } else if (bean.getCoinType().equalsIgnoreCase(CoinType.SOL.getSymbol())) {
                                    // SOL records also fold part of the redeem script into the
                                    // hash, after splitting it on ':'. Three parts use the middle
                                    // one, two parts use the first, and any other count adds
                                    // nothing. For msId 42 and address "addr": "a:b:c" hashes
                                    // "42:addr:b", "a:b" hashes "42:addr:a", and "abc" hashes
                                    // "42:addr:".
                                    String[] splits = bean.getRedeemScript().split(":");
                                    hashText = WalletEncryptUtils.getSHA256Hex(msId + ":" + address + ":" + (splits.length == 3 ? splits[1] : (splits.length == 2 ? splits[0] : "")) + "<HASH_SALT>");
                                }
                                // The match is case-insensitive, so upper- or lower-case hex from
                                // the server both pass. A mismatch drops the bean without any
                                // report to the view.
                                if (!hashText.equalsIgnoreCase(msAddressHash)) {
                                    continue;
                                }
                            }
                        }
                        // The bean is kept from this point on even if its token still has to be
                        // fetched. A pending lookup withholds the whole batch, not just this bean.
                        resultBeans.add(bean);
                        //自动添加代币
                        String contractAddressWithTokenId = bean.getContractAddressWithTokenId();
                        // The token is looked up in the local coin table under a token type chosen
                        // by the bean's coin type. In every branch, a hit means there is nothing
                        // to add, and `continue` moves to the next bean, which has already been
                        // added.
                        if (StringUtils.isNotEmpty(contractAddressWithTokenId)) {
                            // TRX accounts use TRC20 coins, keyed by the asset id held in
                            // contractAddressWithTokenId.
                            if (CoinType.TRX.getSymbol().equalsIgnoreCase(bean.getCoinType())) {
                                Coin coinRaw = getCoinModel().getCoinRawByContractAddress(CoinType.TRC20, contractAddressWithTokenId);
                                if (coinRaw != null) {
                                    continue;
                                }
                                // Marking the batch invalid makes the loop's result null, which
                                // the filter after it drops. No account is stored on this pass;
                                // the stored set comes from the rerun that fires once the token
                                // has been inserted.
                                allValid.set(false);
                                // This lookup runs on its own subscription, separate from the
                                // outer chain. Its result emits true only when a matching response
                                // was found and it creates a new coin row.
                                Observable<Boolean> coinAddObservable = mEthModel.searchSymbol(new QuerySymbolRequest(contractAddressWithTokenId, CoinType.TRX.getSymbol()))
                                        .compose(applyScheduler())
                                        .filter(queryResponseApi -> queryResponseApi != null && queryResponseApi.isSuccess() && queryResponseApi.getData() != null)
                                        .map(queryResponseApi -> queryResponseApi.getData())
                                        .map(queryResponse -> queryResponse.getList())
                                        .filter(queryResponseBeans -> ListUtils.isNotEmpty(queryResponseBeans))
                                        .map(querySymbolResponses -> {
                                            for (QuerySymbolResponse querySymbolResponse : querySymbolResponses) {
                                                // A response counts only if
                                                // isValidQuerySymbolResponse accepts it and its TRC
                                                // asset id equals the bean's id exactly
                                                // (case-sensitive). The first such response in the
                                                // list wins, and the rest are not examined.
                                                if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse) && contractAddressWithTokenId.equals(querySymbolResponse.getTrcAssetId())) {
                                                    // SearchToken is only an intermediate holder here:
                                                    // its decimals, icon, names, symbol and type fields
                                                    // are copied into the Coin built below.
                                                    SearchToken searchToken = new SearchToken(
                                                            querySymbolResponse.getContractAddress(),
                                                            null,
                                                            querySymbolResponse.getTokenDecimals(),
                                                            null,
                                                            querySymbolResponse.getId(),
                                                            querySymbolResponse.getCnName(),
                                                            querySymbolResponse.getEnName(),
                                                            querySymbolResponse.getCnftName(),
                                                            querySymbolResponse.getRuName(),
                                                            querySymbolResponse.getJaName(),
                                                            querySymbolResponse.getKoName(),
                                                            querySymbolResponse.getSymbol(),
                                                            0,
                                                            false,
                                                            null,
                                                            querySymbolResponse.getErcType(),
                                                            querySymbolResponse.getErcDescription(),
                                                            querySymbolResponse.getTrcAssetId(),
                                                            querySymbolResponse.getTrcAssetType(),
                                                            querySymbolResponse.getAccountId(),
                                                            querySymbolResponse.getBscContractAddress(),
                                                            querySymbolResponse.getZksAssetId(),
                                                            querySymbolResponse.getZksAssetType(),
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            false);
                                                    // The table is checked again inside the asynchronous
                                                    // step because the coin may have been inserted since
                                                    // the loop ran, for instance by a lookup started for
                                                    // another bean with the same token. Returning false
                                                    // then avoids a second rerun.
                                                    Coin coinRaw2 = getCoinModel().getCoinRawByContractAddress(CoinType.TRC20, searchToken.getTrcAssetId());
                                                    if (coinRaw2 != null) {
                                                        return false;
                                                    }
                                                    String trcAssetIdForTx = searchToken.getTrcAssetId();
                                                    // The asset id fills the contract-address position
                                                    // of a TRC20 coin. The other values come from the
                                                    // lookup (names in each language, symbol, decimals,
                                                    // type), plus fixed zero amounts and -1 markers.
                                                    Coin coin = new Coin(null, CoinType.TRC20, searchToken.getTrcAssetId(), searchToken.getDecimals(),
                                                            searchToken.getIcon(), -1, false,
                                                            searchToken.getName(), searchToken.getNameCn(), searchToken.getNameEn(),
                                                            searchToken.getNameZhFt(), searchToken.getNameRu(), searchToken.getNameJa(),
                                                            searchToken.getNameKo(), searchToken.getSymbol(), "0",
                                                            0d, 0d, null,
                                                            -1, searchToken.getErcType(), searchToken.getErcDescription());
                                                    // A non-negative id is taken as a successful insert.
                                                    // Transactions already stored for this asset with no
                                                    // coin id are then linked to the new row through the
                                                    // XRP model.
                                                    Long coinId = getCoinModel().insertCoinAndTokens4AllWalletsRaw(coin);
                                                    if (coinId >= 0) {
                                                        mXrpModel.updateAllTxNullCoinIdForAssetId(trcAssetIdForTx, coinId);
                                                    }
                                                    // True is returned once this matching response has
                                                    // been handled, whatever the insert id was. It is
                                                    // what drives the rerun in onNext below.
                                                    return true;
                                                }
                                            }
                                            // No response in the list matched the bean's token.
                                            // False means no coin was added and nothing reruns, so
                                            // the held-back batch stays unsaved.
                                            return false;
                                        });
                                // On true, the whole account request is repeated with the same
                                // wallet and retryMax. Because the token now exists, that pass
                                // takes the local-hit path for this bean and can store the batch
                                // if no other token is missing.
                                coinAddObservable.subscribeWith(new BaseSubcriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            requestMsList(wallet, retryMax);
                                        }
                                    }

                                    // Lookup errors only reach the base subscriber. The held-back
                                    // batch stays unsaved until requestMs is called again.
                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                            } else if (CoinType.SOL.getSymbol().equalsIgnoreCase(bean.getCoinType())) {
                                // SOL accounts use SPL20 coins, keyed by the token's mint public
                                // key.
                                Coin coinRaw = getCoinModel().getCoinRawByContractAddress(CoinType.SPL20, contractAddressWithTokenId);
                                if (coinRaw != null) {
                                    continue;
                                }
                                allValid.set(false);
                                Observable<Boolean> coinAddObservable = mEthModel.searchSymbol(new QuerySymbolRequest(contractAddressWithTokenId, CoinType.SOL.getSymbol()))
                                        .compose(applyScheduler())
                                        .filter(queryResponseApi -> queryResponseApi != null && queryResponseApi.isSuccess() && queryResponseApi.getData() != null)
                                        .map(queryResponseApi -> queryResponseApi.getData())
                                        .map(queryResponse -> queryResponse.getList())
                                        .filter(queryResponseBeans -> ListUtils.isNotEmpty(queryResponseBeans))
                                        .map(querySymbolResponses -> {
                                            for (QuerySymbolResponse querySymbolResponse : querySymbolResponses) {
                                                // SOL responses are matched on the mint public key
                                                // rather than the TRC asset id or a contract
                                                // address, again with exact string equality.
                                                if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse) && contractAddressWithTokenId.equals(querySymbolResponse.getSolMintPub())) {
                                                    // Unlike the TRC20 branch, this holder carries the
                                                    // mint key and the isToken2022 flag from the
                                                    // response, and leaves the BSC address empty.
                                                    SearchToken searchToken = new SearchToken(
                                                            querySymbolResponse.getContractAddress(),
                                                            null,
                                                            querySymbolResponse.getTokenDecimals(),
                                                            null,
                                                            querySymbolResponse.getId(),
                                                            querySymbolResponse.getCnName(),
                                                            querySymbolResponse.getEnName(),
                                                            querySymbolResponse.getCnftName(),
                                                            querySymbolResponse.getRuName(),
                                                            querySymbolResponse.getJaName(),
                                                            querySymbolResponse.getKoName(),
                                                            querySymbolResponse.getSymbol(),
                                                            0,
                                                            false,
                                                            null,
                                                            querySymbolResponse.getErcType(),
                                                            querySymbolResponse.getErcDescription(),
                                                            querySymbolResponse.getTrcAssetId(),
                                                            querySymbolResponse.getTrcAssetType(),
                                                            querySymbolResponse.getAccountId(),
                                                            null,
                                                            querySymbolResponse.getZksAssetId(),
                                                            querySymbolResponse.getZksAssetType(),
                                                            querySymbolResponse.getSolMintPub(),
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            querySymbolResponse.getIsToken2022()
                                                            );
                                                    // This second look-up uses the mint key from the
                                                    // response, which equals the bean's value because of
                                                    // the match above.
                                                    Coin coinRaw2 = getCoinModel().getCoinRawByContractAddress(CoinType.SPL20, searchToken.getSolMintPub());
                                                    if (coinRaw2 != null) {
                                                        return false;
                                                    }
                                                    String solMintPubForTx = searchToken.getSolMintPub();
                                                    // The mint key is the coin's address. The
                                                    // isToken2022 flag is stored as 1 or 0 in the
                                                    // position that the other branches fill with
                                                    // ercType.
                                                    Coin coin = new Coin(null, CoinType.SPL20, solMintPubForTx, searchToken.getDecimals(),
                                                            searchToken.getIcon(), -1, false,
                                                            searchToken.getName(), searchToken.getNameCn(), searchToken.getNameEn(),
                                                            searchToken.getNameZhFt(), searchToken.getNameRu(), searchToken.getNameJa(),
                                                            searchToken.getNameKo(), searchToken.getSymbol(), "0",
                                                            0d, 0d, null,
                                                            -1, searchToken.getIsToken2022() ? 1 : 0, searchToken.getErcDescription());
                                                    // A non-negative id links existing SOL token
                                                    // transactions to the new coin through the XRP
                                                    // model, keyed by mint key, as in the TRC20 branch.
                                                    Long coinId = getCoinModel().insertCoinAndTokens4AllWalletsRaw(coin);
                                                    if (coinId >= 0) {
                                                        mXrpModel.updateAllTxNullCoinIdForAssetId(solMintPubForTx, coinId);
                                                    }
                                                    return true;
                                                }
                                            }
                                            return false;
                                        });
                                // Same rerun rule as the TRC20 branch: only a newly created SPL20
                                // coin triggers another account request.
                                coinAddObservable.subscribeWith(new BaseSubcriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            requestMsList(wallet, retryMax);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                            } else if (CoinType.BSC.getSymbol().equalsIgnoreCase(bean.getCoinType())) {
                                // BSC accounts use BSC20 coins, keyed by contract address as given
                                // in the bean.
                                Coin coinRaw = getCoinModel().getCoinRawByContractAddress(CoinType.BSC20, contractAddressWithTokenId);
                                if (coinRaw != null) {
                                    continue;
                                }
                                allValid.set(false);
                                Observable<Boolean> coinAddObservable = mEthModel.searchSymbol(new QuerySymbolRequest(contractAddressWithTokenId, CoinType.BSC.getSymbol()))
                                        .compose(applyScheduler())
                                        .filter(queryResponseApi -> queryResponseApi != null && queryResponseApi.isSuccess() && queryResponseApi.getData() != null)
                                        .map(queryResponseApi -> queryResponseApi.getData())
                                        .map(queryResponse -> queryResponse.getList())
                                        .filter(queryResponseBeans -> ListUtils.isNotEmpty(queryResponseBeans))
                                        .map(querySymbolResponses -> {
                                            for (QuerySymbolResponse querySymbolResponse : querySymbolResponses) {
                                                // The bean's address must equal the response's BSC
                                                // contract address exactly. A difference in letter
                                                // case is enough to skip the response.
                                                if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse) && contractAddressWithTokenId.equals(querySymbolResponse.getBscContractAddress())) {
                                                    SearchToken searchToken = new SearchToken(
                                                            querySymbolResponse.getContractAddress(),
                                                            null,
                                                            querySymbolResponse.getTokenDecimals(),
                                                            querySymbolResponse.getIcon(),
                                                            querySymbolResponse.getId(),
                                                            querySymbolResponse.getCnName(),
                                                            querySymbolResponse.getEnName(),
                                                            querySymbolResponse.getCnftName(),
                                                            querySymbolResponse.getRuName(),
                                                            querySymbolResponse.getJaName(),
                                                            querySymbolResponse.getKoName(),
                                                            querySymbolResponse.getSymbol(),
                                                            0,
                                                            false,
                                                            null,
                                                            querySymbolResponse.getErcType(),
                                                            querySymbolResponse.getErcDescription(),
                                                            querySymbolResponse.getTrcAssetId(),
                                                            querySymbolResponse.getTrcAssetType(),
                                                            querySymbolResponse.getAccountId(),
                                                            querySymbolResponse.getBscContractAddress(),
                                                            querySymbolResponse.getZksAssetId(),
                                                            querySymbolResponse.getZksAssetType(),
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            false);
                                                    // This re-check uses the address exactly as the
                                                    // response gives it, before lower-casing.
                                                    Coin coinRaw2 = getCoinModel().getCoinRawByContractAddress(CoinType.BSC20, searchToken.getBscContractAddress());
                                                    if (coinRaw2 != null) {
                                                        return false;
                                                    }
                                                    // The address is lower-cased both for the stored
                                                    // coin and for the transaction back-fill key, so the
                                                    // two agree whatever case the server used.
                                                    String contractAddressForTx = StringUtils.toLower(searchToken.getBscContractAddress());
                                                    Coin coin = new Coin(null, CoinType.BSC20, StringUtils.toLower(searchToken.getBscContractAddress()), searchToken.getDecimals(),
                                                            searchToken.getIcon(), -1, false,
                                                            searchToken.getName(), searchToken.getNameCn(), searchToken.getNameEn(),
                                                            searchToken.getNameZhFt(), searchToken.getNameRu(), searchToken.getNameJa(),
                                                            searchToken.getNameKo(), searchToken.getSymbol(), "0",
                                                            0d, 0d, null,
                                                            -1, searchToken.getErcType(), searchToken.getErcDescription());
                                                    // The new coin is inserted for all wallets. On
                                                    // success, BSC20 transactions with this lower-cased
                                                    // contract address are linked to it through the ETH
                                                    // model.
                                                    Long coinId = getCoinModel().insertCoinAndTokens4AllWalletsRaw(coin);
                                                    if (coinId >= 0) {
                                                        mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.BSC20, contractAddressForTx, coinId);
                                                    }
                                                    return true;
                                                }
                                            }
                                            return false;
                                        });
                                // Reruns the account request only when a BSC20 coin was newly
                                // created.
                                coinAddObservable.subscribeWith(new BaseSubcriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            requestMsList(wallet, retryMax);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                            } else if (CoinType.ARB.getSymbol().equalsIgnoreCase(bean.getCoinType())) {
                                // ARB accounts follow the BSC pattern with ARB20 coins and the
                                // response's ARB contract address.
                                Coin coinRaw = getCoinModel().getCoinRawByContractAddress(CoinType.ARB20, contractAddressWithTokenId);
                                if (coinRaw != null) {
                                    continue;
                                }
                                allValid.set(false);
                                Observable<Boolean> coinAddObservable = mEthModel.searchSymbol(new QuerySymbolRequest(contractAddressWithTokenId, CoinType.ARB.getSymbol()))
                                        .compose(applyScheduler())
                                        .filter(queryResponseApi -> queryResponseApi != null && queryResponseApi.isSuccess() && queryResponseApi.getData() != null)
                                        .map(queryResponseApi -> queryResponseApi.getData())
                                        .map(queryResponse -> queryResponse.getList())
                                        .filter(queryResponseBeans -> ListUtils.isNotEmpty(queryResponseBeans))
                                        .map(querySymbolResponses -> {
                                            for (QuerySymbolResponse querySymbolResponse : querySymbolResponses) {
                                                // Matched on the ARB contract address; the BSC
                                                // address slot of the holder stays empty in this
                                                // branch.
                                                if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse) && contractAddressWithTokenId.equals(querySymbolResponse.getArbContractAddress())) {
                                                    SearchToken searchToken = new SearchToken(
                                                            querySymbolResponse.getContractAddress(),
                                                            null,
                                                            querySymbolResponse.getTokenDecimals(),
                                                            querySymbolResponse.getIcon(),
                                                            querySymbolResponse.getId(),
                                                            querySymbolResponse.getCnName(),
                                                            querySymbolResponse.getEnName(),
                                                            querySymbolResponse.getCnftName(),
                                                            querySymbolResponse.getRuName(),
                                                            querySymbolResponse.getJaName(),
                                                            querySymbolResponse.getKoName(),
                                                            querySymbolResponse.getSymbol(),
                                                            0,
                                                            false,
                                                            null,
                                                            querySymbolResponse.getErcType(),
                                                            querySymbolResponse.getErcDescription(),
                                                            querySymbolResponse.getTrcAssetId(),
                                                            querySymbolResponse.getTrcAssetType(),
                                                            querySymbolResponse.getAccountId(),
                                                            null,
                                                            querySymbolResponse.getZksAssetId(),
                                                            querySymbolResponse.getZksAssetType(),
                                                            null,
                                                            null,
                                                            null,
                                                            querySymbolResponse.getArbContractAddress(),
                                                            null,
                                                            null,
                                                            null,
                                                            false);
                                                    Coin coinRaw2 = getCoinModel().getCoinRawByContractAddress(CoinType.ARB20, searchToken.getArbContractAddress());
                                                    if (coinRaw2 != null) {
                                                        return false;
                                                    }
                                                    // Lower-cased so that the stored ARB20 coin and the
                                                    // back-fill key for ARB20 transactions use the same
                                                    // form.
                                                    String contractAddressForTx = StringUtils.toLower(searchToken.getArbContractAddress());
                                                    Coin coin = new Coin(null, CoinType.ARB20, StringUtils.toLower(searchToken.getArbContractAddress()), searchToken.getDecimals(),
                                                            searchToken.getIcon(), -1, false,
                                                            searchToken.getName(), searchToken.getNameCn(), searchToken.getNameEn(),
                                                            searchToken.getNameZhFt(), searchToken.getNameRu(), searchToken.getNameJa(),
                                                            searchToken.getNameKo(), searchToken.getSymbol(), "0",
                                                            0d, 0d, null,
                                                            -1, searchToken.getErcType(), searchToken.getErcDescription());
                                                    // The insert and the back-fill are separate calls.
                                                    // If the insert id is negative, existing
                                                    // transactions stay unlinked, but true is still
                                                    // returned below.
                                                    Long coinId = getCoinModel().insertCoinAndTokens4AllWalletsRaw(coin);
                                                    if (coinId >= 0) {
                                                        mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.ARB20, contractAddressForTx, coinId);
                                                    }
                                                    return true;
                                                }
                                            }
                                            return false;
                                        });
                                coinAddObservable.subscribeWith(new BaseSubcriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            requestMsList(wallet, retryMax);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                            } else if (CoinType.OP.getSymbol().equalsIgnoreCase(bean.getCoinType())) {
                                // OP accounts follow the same pattern with OP20 coins and the
                                // response's OP contract address.
                                Coin coinRaw = getCoinModel().getCoinRawByContractAddress(CoinType.OP20, contractAddressWithTokenId);
                                if (coinRaw != null) {
                                    continue;
                                }
                                allValid.set(false);
                                Observable<Boolean> coinAddObservable = mEthModel.searchSymbol(new QuerySymbolRequest(contractAddressWithTokenId, CoinType.OP.getSymbol()))
                                        .compose(applyScheduler())
                                        .filter(queryResponseApi -> queryResponseApi != null && queryResponseApi.isSuccess() && queryResponseApi.getData() != null)
                                        .map(queryResponseApi -> queryResponseApi.getData())
                                        .map(queryResponse -> queryResponse.getList())
                                        .filter(queryResponseBeans -> ListUtils.isNotEmpty(queryResponseBeans))
                                        .map(querySymbolResponses -> {
                                            for (QuerySymbolResponse querySymbolResponse : querySymbolResponses) {
                                                // Exact match on the OP contract address; a response
                                                // for the same token on another chain does not match
                                                // here.
                                                if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse) && contractAddressWithTokenId.equals(querySymbolResponse.getOpContractAddress())) {
                                                    SearchToken searchToken = new SearchToken(
                                                            querySymbolResponse.getContractAddress(),
                                                            null,
                                                            querySymbolResponse.getTokenDecimals(),
                                                            querySymbolResponse.getIcon(),
                                                            querySymbolResponse.getId(),
                                                            querySymbolResponse.getCnName(),
                                                            querySymbolResponse.getEnName(),
                                                            querySymbolResponse.getCnftName(),
                                                            querySymbolResponse.getRuName(),
                                                            querySymbolResponse.getJaName(),
                                                            querySymbolResponse.getKoName(),
                                                            querySymbolResponse.getSymbol(),
                                                            0,
                                                            false,
                                                            null,
                                                            querySymbolResponse.getErcType(),
                                                            querySymbolResponse.getErcDescription(),
                                                            querySymbolResponse.getTrcAssetId(),
                                                            querySymbolResponse.getTrcAssetType(),
                                                            querySymbolResponse.getAccountId(),
                                                            null,
                                                            querySymbolResponse.getZksAssetId(),
                                                            querySymbolResponse.getZksAssetType(),
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            querySymbolResponse.getOpContractAddress(),
                                                            null,
                                                            null,
                                                            false
                                                    );
                                                    Coin coinRaw2 = getCoinModel().getCoinRawByContractAddress(CoinType.OP20, searchToken.getOpContractAddress());
                                                    if (coinRaw2 != null) {
                                                        return false;
                                                    }
                                                    // Lower-cased for both the stored OP20 coin and the
                                                    // transaction back-fill key.
                                                    String contractAddressForTx = StringUtils.toLower(searchToken.getOpContractAddress());
                                                    Coin coin = new Coin(null, CoinType.OP20, StringUtils.toLower(searchToken.getOpContractAddress()), searchToken.getDecimals(),
                                                            searchToken.getIcon(), -1, false,
                                                            searchToken.getName(), searchToken.getNameCn(), searchToken.getNameEn(),
                                                            searchToken.getNameZhFt(), searchToken.getNameRu(), searchToken.getNameJa(),
                                                            searchToken.getNameKo(), searchToken.getSymbol(), "0",
                                                            0d, 0d, null,
                                                            -1, searchToken.getErcType(), searchToken.getErcDescription());
                                                    // The back-fill is scoped to OP20, so transactions
                                                    // of the same address under other token types are
                                                    // not touched.
                                                    Long coinId = getCoinModel().insertCoinAndTokens4AllWalletsRaw(coin);
                                                    if (coinId >= 0) {
                                                        mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.OP20, contractAddressForTx, coinId);
                                                    }
                                                    return true;
                                                }
                                            }
                                            return false;
                                        });
                                coinAddObservable.subscribeWith(new BaseSubcriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            requestMsList(wallet, retryMax);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                            } else if (CoinType.BASE.getSymbol().equalsIgnoreCase(bean.getCoinType())) {
                                // BASE accounts use BASE20 coins and the response's BASE contract
                                // address.
                                Coin coinRaw = getCoinModel().getCoinRawByContractAddress(CoinType.BASE20, contractAddressWithTokenId);
                                if (coinRaw != null) {
                                    continue;
                                }
                                allValid.set(false);
                                Observable<Boolean> coinAddObservable = mEthModel.searchSymbol(new QuerySymbolRequest(contractAddressWithTokenId, CoinType.BASE.getSymbol()))
                                        .compose(applyScheduler())
                                        .filter(queryResponseApi -> queryResponseApi != null && queryResponseApi.isSuccess() && queryResponseApi.getData() != null)
                                        .map(queryResponseApi -> queryResponseApi.getData())
                                        .map(queryResponse -> queryResponse.getList())
                                        .filter(queryResponseBeans -> ListUtils.isNotEmpty(queryResponseBeans))
                                        .map(querySymbolResponses -> {
                                            for (QuerySymbolResponse querySymbolResponse : querySymbolResponses) {
                                                // Exact match on the BASE contract address.
                                                if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse) && contractAddressWithTokenId.equals(querySymbolResponse.getBaseContractAddress())) {
                                                    SearchToken searchToken = new SearchToken(
                                                            querySymbolResponse.getContractAddress(),
                                                            null,
                                                            querySymbolResponse.getTokenDecimals(),
                                                            querySymbolResponse.getIcon(),
                                                            querySymbolResponse.getId(),
                                                            querySymbolResponse.getCnName(),
                                                            querySymbolResponse.getEnName(),
                                                            querySymbolResponse.getCnftName(),
                                                            querySymbolResponse.getRuName(),
                                                            querySymbolResponse.getJaName(),
                                                            querySymbolResponse.getKoName(),
                                                            querySymbolResponse.getSymbol(),
                                                            0,
                                                            false,
                                                            null,
                                                            querySymbolResponse.getErcType(),
                                                            querySymbolResponse.getErcDescription(),
                                                            querySymbolResponse.getTrcAssetId(),
                                                            querySymbolResponse.getTrcAssetType(),
                                                            querySymbolResponse.getAccountId(),
                                                            null,
                                                            querySymbolResponse.getZksAssetId(),
                                                            querySymbolResponse.getZksAssetType(),
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            querySymbolResponse.getBaseContractAddress(),
                                                            null,
                                                            false
                                                    );
                                                    Coin coinRaw2 = getCoinModel().getCoinRawByContractAddress(CoinType.BASE20, searchToken.getBaseContractAddress());
                                                    if (coinRaw2 != null) {
                                                        return false;
                                                    }
                                                    // Lower-cased for both the stored BASE20 coin and
                                                    // the transaction back-fill key.
                                                    String contractAddressForTx = StringUtils.toLower(searchToken.getBaseContractAddress());
                                                    Coin coin = new Coin(null, CoinType.BASE20, StringUtils.toLower(searchToken.getBaseContractAddress()), searchToken.getDecimals(),
                                                            searchToken.getIcon(), -1, false,
                                                            searchToken.getName(), searchToken.getNameCn(), searchToken.getNameEn(),
                                                            searchToken.getNameZhFt(), searchToken.getNameRu(), searchToken.getNameJa(),
                                                            searchToken.getNameKo(), searchToken.getSymbol(), "0",
                                                            0d, 0d, null,
                                                            -1, searchToken.getErcType(), searchToken.getErcDescription());
                                                    // The BASE20 back-fill runs through the ETH model,
                                                    // as for the other EVM-style chains.
                                                    Long coinId = getCoinModel().insertCoinAndTokens4AllWalletsRaw(coin);
                                                    if (coinId >= 0) {
                                                        mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.BASE20, contractAddressForTx, coinId);
                                                    }
                                                    return true;
                                                }
                                            }
                                            return false;
                                        });
                                coinAddObservable.subscribeWith(new BaseSubcriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            requestMsList(wallet, retryMax);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                            } else if (CoinType.AVAX.getSymbol().equalsIgnoreCase(bean.getCoinType())) {
                                // AVAX accounts use AVAX20 coins and the response's AVAX contract
                                // address.
                                Coin coinRaw = getCoinModel().getCoinRawByContractAddress(CoinType.AVAX20, contractAddressWithTokenId);
                                if (coinRaw != null) {
                                    continue;
                                }
                                allValid.set(false);
                                Observable<Boolean> coinAddObservable = mEthModel.searchSymbol(new QuerySymbolRequest(contractAddressWithTokenId, CoinType.AVAX.getSymbol()))
                                        .compose(applyScheduler())
                                        .filter(queryResponseApi -> queryResponseApi != null && queryResponseApi.isSuccess() && queryResponseApi.getData() != null)
                                        .map(queryResponseApi -> queryResponseApi.getData())
                                        .map(queryResponse -> queryResponse.getList())
                                        .filter(queryResponseBeans -> ListUtils.isNotEmpty(queryResponseBeans))
                                        .map(querySymbolResponses -> {
                                            for (QuerySymbolResponse querySymbolResponse : querySymbolResponses) {
                                                // Exact match on the AVAX contract address.
                                                if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse) && contractAddressWithTokenId.equals(querySymbolResponse.getAvaxContractAddress())) {
                                                    SearchToken searchToken = new SearchToken(
                                                            querySymbolResponse.getContractAddress(),
                                                            null,
                                                            querySymbolResponse.getTokenDecimals(),
                                                            querySymbolResponse.getIcon(),
                                                            querySymbolResponse.getId(),
                                                            querySymbolResponse.getCnName(),
                                                            querySymbolResponse.getEnName(),
                                                            querySymbolResponse.getCnftName(),
                                                            querySymbolResponse.getRuName(),
                                                            querySymbolResponse.getJaName(),
                                                            querySymbolResponse.getKoName(),
                                                            querySymbolResponse.getSymbol(),
                                                            0,
                                                            false,
                                                            null,
                                                            querySymbolResponse.getErcType(),
                                                            querySymbolResponse.getErcDescription(),
                                                            querySymbolResponse.getTrcAssetId(),
                                                            querySymbolResponse.getTrcAssetType(),
                                                            querySymbolResponse.getAccountId(),
                                                            null,
                                                            querySymbolResponse.getZksAssetId(),
                                                            querySymbolResponse.getZksAssetType(),
                                                            null,
                                                            null,
                                                            querySymbolResponse.getAvaxContractAddress(),
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            false
                                                    );
                                                    Coin coinRaw2 = getCoinModel().getCoinRawByContractAddress(CoinType.AVAX20, searchToken.getAvaxContractAddress());
                                                    if (coinRaw2 != null) {
                                                        return false;
                                                    }
                                                    // Lower-cased for both the stored AVAX20 coin and
                                                    // the transaction back-fill key.
                                                    String contractAddressForTx = StringUtils.toLower(searchToken.getAvaxContractAddress());
                                                    Coin coin = new Coin(null, CoinType.AVAX20, StringUtils.toLower(searchToken.getAvaxContractAddress()), searchToken.getDecimals(),
                                                            searchToken.getIcon(), -1, false,
                                                            searchToken.getName(), searchToken.getNameCn(), searchToken.getNameEn(),
                                                            searchToken.getNameZhFt(), searchToken.getNameRu(), searchToken.getNameJa(),
                                                            searchToken.getNameKo(), searchToken.getSymbol(), "0",
                                                            0d, 0d, null,
                                                            -1, searchToken.getErcType(), searchToken.getErcDescription());
                                                    // Insert for all wallets, then link AVAX20
                                                    // transactions on success.
                                                    Long coinId = getCoinModel().insertCoinAndTokens4AllWalletsRaw(coin);
                                                    if (coinId >= 0) {
                                                        mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.AVAX20, contractAddressForTx, coinId);
                                                    }
                                                    return true;
                                                }
                                            }
                                            return false;
                                        });
                                coinAddObservable.subscribeWith(new BaseSubcriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            requestMsList(wallet, retryMax);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                            } else {
                                // Any other coin type that names a token, including ETH and ETC,
                                // falls through to ERC20. The lookup then uses the ETH symbol
                                // regardless of the bean's own coin type.
                                Coin coinRaw = getCoinModel().getCoinRawByContractAddress(CoinType.ERC20, contractAddressWithTokenId);
                                if (coinRaw != null) {
                                    continue;
                                }
                                allValid.set(false);
                                Observable<Boolean> coinAddObservable = mEthModel.searchSymbol(new QuerySymbolRequest(contractAddressWithTokenId, CoinType.ETH.getSymbol()))
                                        .compose(applyScheduler())
                                        .filter(queryResponseApi -> queryResponseApi != null && queryResponseApi.isSuccess() && queryResponseApi.getData() != null)
                                        .map(queryResponseApi -> queryResponseApi.getData())
                                        .map(queryResponse -> queryResponse.getList())
                                        .filter(queryResponseBeans -> ListUtils.isNotEmpty(queryResponseBeans))
                                        .map(querySymbolResponses -> {
                                            for (QuerySymbolResponse querySymbolResponse : querySymbolResponses) {
                                                // Unlike every other branch, this match ignores
                                                // letter case, so a mixed-case checksum address
                                                // matches a lower-case one.
                                                if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse) && contractAddressWithTokenId.equalsIgnoreCase(querySymbolResponse.getContractAddress())) {
                                                    SearchToken searchToken = new SearchToken(
                                                            querySymbolResponse.getContractAddress(),
                                                            null,
                                                            querySymbolResponse.getTokenDecimals(),
                                                            querySymbolResponse.getIcon(),
                                                            querySymbolResponse.getId(),
                                                            querySymbolResponse.getCnName(),
                                                            querySymbolResponse.getEnName(),
                                                            querySymbolResponse.getCnftName(),
                                                            querySymbolResponse.getRuName(),
                                                            querySymbolResponse.getJaName(),
                                                            querySymbolResponse.getKoName(),
                                                            querySymbolResponse.getSymbol(),
                                                            0,
                                                            false,
                                                            null,
                                                            querySymbolResponse.getErcType(),
                                                            querySymbolResponse.getErcDescription(),
                                                            querySymbolResponse.getTrcAssetId(),
                                                            querySymbolResponse.getTrcAssetType(),
                                                            querySymbolResponse.getAccountId(),
                                                            querySymbolResponse.getBscContractAddress(),
                                                            querySymbolResponse.getZksAssetId(),
                                                            querySymbolResponse.getZksAssetType(),
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            false
                                                    );
                                                    Coin coinRaw2 = getCoinModel().getCoinRawByContractAddress(CoinType.ERC20, searchToken.getContractAddress());
                                                    if (coinRaw2 != null) {
                                                        return false;
                                                    }
                                                    // Lower-cased for both the stored ERC20 coin and the
                                                    // transaction back-fill key, so a case-insensitive
                                                    // match still produces one canonical address.
                                                    String contractAddressForTx = StringUtils.toLower(searchToken.getContractAddress());
                                                    Coin coin = new Coin(null, CoinType.ERC20, StringUtils.toLower(searchToken.getContractAddress()), searchToken.getDecimals(),
                                                            searchToken.getIcon(), -1, false,
                                                            searchToken.getName(), searchToken.getNameCn(), searchToken.getNameEn(),
                                                            searchToken.getNameZhFt(), searchToken.getNameRu(), searchToken.getNameJa(),
                                                            searchToken.getNameKo(), searchToken.getSymbol(), "0",
                                                            0d, 0d, null,
                                                            -1, searchToken.getErcType(), searchToken.getErcDescription());
                                                    // Back-fills ERC20 transactions with this address
                                                    // once the coin row exists.
                                                    Long coinId = getCoinModel().insertCoinAndTokens4AllWalletsRaw(coin);
                                                    if (coinId >= 0) {
                                                        mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.ERC20, contractAddressForTx, coinId);
                                                    }
                                                    return true;
                                                }
                                            }
                                            return false;
                                        });
                                // Same rerun rule: only a newly created ERC20 coin triggers
                                // another account request.
                                coinAddObservable.subscribeWith(new BaseSubcriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            requestMsList(wallet, retryMax);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                            }
                        }
                    }
                    // Returns either the full validated list or null. Null ends the chain at the
                    // next filter without onNext, so the view gets no callback for a held-back
                    // batch. An empty server list passes through as an empty list.
                    return allValid.get() ? resultBeans : null;
                })
                .filter(multiSigBeans -> multiSigBeans != null)
                .compose(getModelManager().msBeanListTransformer())
                .map(multiSigEntities -> {
                    // This result becomes the value emitted to onNext. It is computed before any
                    // wallet field is changed.
                    boolean insertSuccess = getModelManager().insertMultiSigEntitysRaw(multiSigEntities);
                    for (MultiSigEntity multiSigEntity : multiSigEntities) {
                        // Each stored account enables its local coin in the wallet's coin config
                        // by appending "|<localCoinId>_1". For local coin id 7 that is "|7_1",
                        // which is appended only when indexOf does not already find that text.
                        String coinConfig = "|" + multiSigEntity.getLocalCoinId() + "_1";
                        if (wallet.getCoinConfig().indexOf(coinConfig) == -1) {
                            wallet.setCoinConfig(wallet.getCoinConfig() + coinConfig);
                        }
                    }
                    // The in-memory wallet timestamp only moves forward. The newest account
                    // timestamp (null counted as 0) replaces it only when larger, and it is
                    // persisted later by updateWalletVersion.
                    long timeStamp = getMaxTimestamp(multiSigEntities, 0L);
                    if (wallet.getTimestamp() < timeStamp)
                        wallet.setTimestamp(timeStamp);
                    return insertSuccess;
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        // The emitted insert result is not inspected, so success is reported
                        // whatever the insert returned.
                        super.onNext(value);
                        // With the view detached, the chain stops here: transactions are not
                        // requested and the wallet is never written back for this sync.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().parsedMsSuccess(wallet, retryMax);
                        // The timestamp and coin config passed on are the in-memory values just
                        // updated. requestMsTx only carries them through to updateWalletVersion.
                        requestMsTx(wallet, isNewImportedOrCreated, wallet.getTimestamp(), wallet.getCoinConfig());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // On failure, the transaction stage and the wallet write-back are both
                        // skipped.
                        getMvpView().parsedMsFail(wallet);
                    }
                })
        );
    }

    /**
     * Second stage. It fetches multisig transactions for the same wallet digest and maps them into
     * MsTxEntity rows, only for accounts already stored locally. It inserts them and then writes
     * the wallet state back, on success and on failure alike.
     */
    private void requestMsTx(Wallet wallet, boolean isNewImportedOrCreated, long timestamp, String coinConfig) {
        String extentedPublicKey = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        // An existing wallet asks for transactions from slightly before the newest stored one (see
        // getMsTxTimestamp); a new wallet asks from 0.
        long mstxTimestamp = isNewImportedOrCreated ? 0 : getMsTxTimestamp(wallet);
        // concatMap waits for the insert Observable, so onNext receives the insert result rather
        // than the parsed list. A filtered-out response ends the chain with no view callback and
        // no wallet write.
        getCompositeDisposable().add(getModelManager()
                .getAllMsTxList(new GetAllMsTxListRequest(extentedPublicKey, mstxTimestamp))
                .filter(baseApiResponse -> baseApiResponse != null && baseApiResponse.isSuccess() && baseApiResponse.getData() != null)
                .map(baseApiResponse -> baseApiResponse.getData())
                .map(getAllMsTxListResponse -> parseMsTxList(getAllMsTxListResponse, wallet))
                .concatMap(entities -> getModelManager().insertMsTxEntitys(entities))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (!isViewAttached()) {
                            return;
                        }

                        // The Boolean is the insert result, and it selects which callback the view
                        // gets.
                        if (aBoolean) {
                            getMvpView().parsedMsTxSuccess(wallet);
                        } else {
                            getMvpView().parsedMsTxFail(wallet);
                        }
                        // The wallet is written back after both outcomes, but only while the view
                        // is attached, because of the early return above.
                        updateWalletVersionWhenFinished(wallet, timestamp, coinConfig);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // A network, parse or insert error still commits the wallet version with
                        // the account-stage timestamp and coin config.
                        getMvpView().parsedMsTxFail(wallet);
                        updateWalletVersionWhenFinished(wallet, timestamp, coinConfig);
                    }
                })
        );
    }

    /**
     * Commits the wallet's tmpVersion as its stored version, together with the timestamp and coin
     * config collected during the account stage.
     */
    private void updateWalletVersionWhenFinished(Wallet wallet, long timestamp, String coinConfig) {
        updateWalletVersion(wallet, wallet.getTmpVersion(), timestamp, coinConfig);
    }

    /**
     * Persists version, timestamp and coin config in that order, each step waiting for the
     * previous one. The final re-read wallet is only passed to the base subscriber.
     */
    protected void updateWalletVersion(Wallet wallet, long version, long timestamp, String coinConfig) {
        // A zero timestamp is stored as 1. Since 1 is still below 1000, the next requestMsList
        // again treats the wallet as new and downloads from timestamp 0.
        long newTimestamp = timestamp == 0 ? 1L : timestamp;
        // The version update applies to the row freshly read by id, while the coin-config update
        // uses the in-memory wallet passed in. If the coin-config step emits false, the filter
        // ends the chain before the final read.
        getCompositeDisposable().add(
                getWalletModel().getWalletById(wallet.getId())
                        .concatMap(newWallet -> getWalletModel().updateWalletVersion(newWallet, version))
                        .concatMap(aBoolean -> getWalletModel().updateWalletTimestampIfBigger(wallet.getId(), newTimestamp))
                        .concatMap(aBoolean -> getWalletModel().updateWalletCoinConfigObservable(wallet, coinConfig))
                        .filter(b -> b)
                        .concatMap(aBoolean -> getWalletModel().getWalletById(wallet.getId()))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Wallet>() {
                            @Override
                            public void onNext(Wallet wallet) {
                                super.onNext(wallet);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Turns the server response into entities in a fixed order: BTC, the seven EVM-style chains,
     * TRX, SOL, then the remaining UTXO chains. A null response returns null instead of an empty
     * list.
     */
    private List<MsTxEntity> parseMsTxList(GetAllMsTxListResponse response, Wallet wallet) {
        if (response == null) {
            return null;
        }
        List<MsTxEntity> entities = new ArrayList<>();
        //btc
        parseUtxoMsTxList(wallet, entities, response.getBtcMsTxList());
        // The EVM-style lists share one bean shape. Only the CoinType handed to the mapper tells
        // ETH, ETC, BSC, ARB, OP, BASE and AVAX transactions apart.
        parseEthMsTxList(wallet, entities, response.getEthMsTxList(), CoinType.ETH);
        parseEthMsTxList(wallet, entities, response.getEtcMsTxList(), CoinType.ETC);
        parseEthMsTxList(wallet, entities, response.getBscMsTxList(), CoinType.BSC);
        parseEthMsTxList(wallet, entities, response.getArbMsTxList(), CoinType.ARB);
        parseEthMsTxList(wallet, entities, response.getOpMsTxList(), CoinType.OP);
        parseEthMsTxList(wallet, entities, response.getBaseMsTxList(), CoinType.BASE);
        parseEthMsTxList(wallet, entities, response.getAvaxMsTxList(), CoinType.AVAX);
        // TRX and SOL have their own bean types and mappers, so they use separate helpers.
        parseTrxMsTxList(wallet, entities, response.getTrxMsTxList());
        parseSolMsTxList(wallet, entities, response.getSolMsTxList());
        //utxo
        parseUtxoMsTxList(wallet, entities, response.getLtcMsTxList());
        // The remaining UTXO chains reuse the BTC helper. That helper passes no coin type, so the
        // mapper has to tell the chains apart from the bean itself.
        parseUtxoMsTxList(wallet, entities, response.getDgbMsTxList());
        parseUtxoMsTxList(wallet, entities, response.getBchMsTxList());
        parseUtxoMsTxList(wallet, entities, response.getBsvMsTxList());
        parseUtxoMsTxList(wallet, entities, response.getDashMsTxList());
        parseUtxoMsTxList(wallet, entities, response.getDogeMsTxList());
        parseUtxoMsTxList(wallet, entities, response.getZecMsTxList());
        // The list can be empty; an empty list still goes to insertMsTxEntitys.
        return entities;
    }

    /**
     * Appends mapped UTXO transactions to the shared list. A null or empty input adds nothing, and
     * the list is modified in place rather than returned.
     */
    private void parseUtxoMsTxList(Wallet wallet, List<MsTxEntity> entities, List<GetAllMsTxListResponse.UtxoMsTxListBean> msTxList) {
        if (ListUtils.isNotEmpty(msTxList)) {
            for (GetAllMsTxListResponse.UtxoMsTxListBean mTxList : msTxList) {
                long msId = mTxList.getMsId();
                // Groups whose account is not stored locally are skipped, so transactions for
                // accounts rejected or held back in requestMsList are dropped here.
                MultiSigEntity multiSigEntity = getModelManager().getMultiSigEntityRawByMsId(msId);
                if (multiSigEntity == null) {
                    continue;
                }
                List<UtxoMsTxBean> txList = mTxList.getTxList();
                if (ListUtils.isEmpty(txList)) {
                    continue;
                }
                for (UtxoMsTxBean txBean : txList) {
                    // The group's msId is copied onto each transaction bean because the mapper
                    // receives only the wallet and the bean.
                    txBean.setMsId(msId);
                    MsTxEntity entity = getModelManager().mapUtxoMsTxBean2MsTxEntity(wallet, txBean);
                    // The mapper may return null, and such beans are left out of the batch.
                    if (entity != null) {
                        entities.add(entity);
                    }
                }
            }
        }
    }

    /**
     * Same grouping and filtering as the UTXO helper, with the chain's CoinType passed to the
     * mapper so one bean type serves all seven EVM-style chains.
     */
    private void parseEthMsTxList(Wallet wallet, List<MsTxEntity> entities, List<GetAllMsTxListResponse.EthMsTxListBean> msTxList, CoinType coinType) {
        if (ListUtils.isNotEmpty(msTxList)) {
            for (GetAllMsTxListResponse.EthMsTxListBean mTxList : msTxList) {
                long msId = mTxList.getMsId();
                MultiSigEntity multiSigEntity = getModelManager().getMultiSigEntityRawByMsId(msId);
                if (multiSigEntity == null) {
                    continue;
                }
                long multiSigId = multiSigEntity.getId();
                List<EthMsTxBean> txList = mTxList.getTxList();
                if (ListUtils.isEmpty(txList)) {
                    continue;
                }
                for (EthMsTxBean txBean : txList) {
                    txBean.setMsId(msId);
                    // The coinType argument is the only chain information the mapper gets besides
                    // the bean.
                    MsTxEntity entity = getModelManager().mapEthMsTxBean2MsTxEntity(wallet, txBean, coinType);
                    if (entity != null) {
                        entities.add(entity);
                    }
                }
            }
        }
    }

    /**
     * TRX version of the same flow: skip unknown accounts and empty groups, stamp msId onto each
     * bean, map it, and keep only non-null results.
     */
    private void parseTrxMsTxList(Wallet wallet, List<MsTxEntity> entities, List<GetAllMsTxListResponse.TrxMsTxListBean> msTxList) {
        if (ListUtils.isNotEmpty(msTxList)) {
            for (GetAllMsTxListResponse.TrxMsTxListBean mTxList : msTxList) {
                long msId = mTxList.getMsId();
                MultiSigEntity multiSigEntity = getModelManager().getMultiSigEntityRawByMsId(msId);
                if (multiSigEntity == null) {
                    continue;
                }
                long multiSigId = multiSigEntity.getId();
                List<TrxMsTxBean> txList = mTxList.getTxList();
                if (ListUtils.isEmpty(txList)) {
                    continue;
                }
                for (TrxMsTxBean txBean : txList) {
                    txBean.setMsId(msId);
                    MsTxEntity entity = getModelManager().mapTrxMsTxBean2MsTxEntity(wallet, txBean);
                    if (entity != null) {
                        entities.add(entity);
                    }
                }
            }
        }
    }

    /**
     * SOL version of the same flow, using the SOL mapper.
     */
    private void parseSolMsTxList(Wallet wallet, List<MsTxEntity> entities, List<GetAllMsTxListResponse.SolMsTxListBean> msTxList) {
        if (ListUtils.isNotEmpty(msTxList)) {
            for (GetAllMsTxListResponse.SolMsTxListBean mTxList : msTxList) {
                long msId = mTxList.getMsId();
                MultiSigEntity multiSigEntity = getModelManager().getMultiSigEntityRawByMsId(msId);
                if (multiSigEntity == null) {
                    continue;
                }
                long multiSigId = multiSigEntity.getId();
                List<SolMsTxBean> txList = mTxList.getTxList();
                if (ListUtils.isEmpty(txList)) {
                    continue;
                }
                for (SolMsTxBean txBean : txList) {
                    txBean.setMsId(msId);
                    MsTxEntity entity = getModelManager().mapSolMsTxBean2MsTxEntity(wallet, txBean);
                    if (entity != null) {
                        entities.add(entity);
                    }
                }
            }
        }
    }

    /**
     * Returns the largest account timestamp, starting from currentMax and counting a null
     * timestamp as 0. For timestamps [null, 500, 300] and currentMax 0 it returns 500; an empty
     * list returns currentMax unchanged.
     */
    private long getMaxTimestamp(List<MultiSigEntity> multiSigEntities, long currentMax) {
        for (MultiSigEntity multiSigEntity : multiSigEntities) {
            long time = multiSigEntity.getTimestamp() == null ? 0L : multiSigEntity.getTimestamp();
            if (time > currentMax) {
                currentMax = time;
            }
        }
        return currentMax;
    }

    /**
     * Starts the transaction download 60000 before the newest stored transaction for this wallet
     * name, never below 0. For example, 1000000 gives 940000 and 30000 gives 0, so transactions
     * near the boundary are requested again.
     */
    private long getMsTxTimestamp(Wallet wallet) {
        long timestamp = getModelManager().getLastMsTxEntityTimeStampRawByWalletName(wallet.getName());
        timestamp = Math.max(0L, timestamp - 60000L);
        return timestamp;
    }

    /**
     * Starts the account download one unit after the newest stored multisig record for this wallet
     * name; for example, 5000 gives 5001. Unlike getMsTxTimestamp, there is no overlap window.
     */
    private long getMsTimestamp(Wallet wallet) {
        long timestamp = getModelManager().getLastMsTimeStampRawByWalletName(wallet.getName());
        timestamp = timestamp + 1L;
        return timestamp;
    }

}
