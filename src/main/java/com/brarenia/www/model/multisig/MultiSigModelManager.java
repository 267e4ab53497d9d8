/*
 * Serves as the multisig data layer behind the MultiSigModel interface by forwarding each call,
 * unchanged, to one of seven injected collaborators: a general multisig API, four transaction APIs
 * chosen by the request type's prefix, a local database and a parser. Network calls return the
 * collaborator's Observable untouched, so subscribing, scheduling and error handling all stay with
 * the caller. Database access comes in two shapes: methods that return an Observable, and Raw
 * methods that return a plain value during the call itself. No method combines two collaborators,
 * so callers decide the order in which they fetch beans, map them through the parser and store the
 * resulting entities.
 */
package com.brarenia.www.model.multisig;

import android.content.Context;

import com.brarenia.www.common.base.model.ModelManager;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MsTxOwnerEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.network.EthMsApi;
import com.brarenia.www.model.multisig.network.MultiSigApi;
import com.brarenia.www.model.multisig.network.SolMsApi;
import com.brarenia.www.model.multisig.network.TrxMsApi;
import com.brarenia.www.model.multisig.network.UtxoMsApi;
import com.brarenia.www.model.multisig.network.entity.AddTokenMsRequest;
import com.brarenia.www.model.multisig.network.entity.ChangeMsRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmMsRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxBatchRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.CreateMsWalletRequest;
import com.brarenia.www.model.multisig.network.entity.DeleteMsRequest;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListResponse;
import com.brarenia.www.model.multisig.network.entity.GetAllMsTxListRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsTxListResponse;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceRequest;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceResponse;
import com.brarenia.www.model.multisig.network.entity.GetMsBalanceRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsContractOwnersResponse;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoBatchRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdateResponse;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsSameDestinationCountBeforeDate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsSameDestinationCountBeforeDateResponse;
import com.brarenia.www.model.multisig.network.entity.GetUtxoMsTxElementRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateMsRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.PolicyMsRequest;
import com.brarenia.www.model.multisig.network.entity.SendEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsCreateRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsTxExecuteRequest;
import com.brarenia.www.model.multisig.network.entity.SendTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.brarenia.www.model.multisig.network.entity.UpdateMsRequest;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;
import com.brarenia.www.model.multisig.parse.MsParse;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.EthCallDataRequest;
import com.brarenia.www.ui.multisig.MsTxRecordItem;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.List;

import javax.inject.Inject;

/**
 * Holds no state of its own beyond the injected references. The fields are filled by field
 * injection after the constructor has run, so no method may be called from the constructor or
 * before injection finishes, because each method dereferences one of these fields.
 */
public class MultiSigModelManager extends ModelManager implements MultiSigModel {
    /**
     * Handles the wallet-level calls: create, initiate, confirm, update, change, cancel change,
     * policy, token, delete, the two list queries, balance, info and the two contract-owner
     * queries. It is also the only source of getApiHeader.
     */
    @Inject
    MultiSigApi mMultiSigApi;

    /**
     * Handles every insert, update, delete and query on MultiSigEntity, MsTxEntity, OwnerEntity
     * and MsTxOwnerEntity rows, as well as hasUnHandledMsTx and the wallet lookup by transaction.
     */
    @Inject
    MultiSigDb mMultiSigDb;

    /**
     * Supplies the bean-to-entity mappers and the Rx transformers, so callers can reach network,
     * storage and mapping through the same MultiSigModel reference.
     */
    @Inject
    MsParse mMsParse;

    /**
     * Handles the Eth-prefixed transaction requests. This API and the three below all take the
     * caller's Coin next to the request and receive it exactly as given.
     */
    @Inject
    EthMsApi mEthMsApi;

    /**
     * Handles the Trx-prefixed requests, including the two batch calls and the permission-update
     * pair.
     */
    @Inject
    TrxMsApi mTrxMsApi;

    /**
     * Handles the Utxo-prefixed requests.
     */
    @Inject
    UtxoMsApi mUtxoMsApi;

    /**
     * Handles the Sol-prefixed requests, whose methods are at the end of the class.
     */
    @Inject
    SolMsApi mSolMsApi;

    /**
     * Passes only the application-scoped context up to ModelManager; the collaborators are not
     * available at this point.
     */
    @Inject
    public MultiSigModelManager(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Returns a raw ApiResponse with no type argument, so callers get no typed body from the
     * compiler, unlike initiateMs and the calls after it, which carry a MultiSigBean.
     */
    @Override
    public Observable<ApiResponse> createMsWallet(CreateMsWalletRequest createMsWalletRequest) {
        return mMultiSigApi.createMsWallet(createMsWalletRequest);
    }

    /**
     * The MultiSigBean returned here and by the next few calls can be turned into a MultiSigEntity
     * with msBeanTransformer before it is stored with insertMultiSigEntity or
     * updateMultiSigEntity.
     */
    @Override
    public Observable<ApiResponse<MultiSigBean>> initiateMs(InitiateMsRequest initiateMsRequest) {
        return mMultiSigApi.initiateMs(initiateMsRequest);
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> confirmMs(ConfirmMsRequest confirmMsRequest) {
        return mMultiSigApi.confirmMs(confirmMsRequest);
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> updateMs(UpdateMsRequest updateMsRequest) {
        return mMultiSigApi.updateMs(updateMsRequest);
    }

    /**
     * changeMs and cancelChangeMs take the same ChangeMsRequest type. Which remote call runs
     * depends only on the method invoked, not on anything in the request.
     */
    @Override
    public Observable<ApiResponse<MultiSigBean>> changeMs(ChangeMsRequest changeMsRequest) {
        return mMultiSigApi.changeMs(changeMsRequest);
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> cancelChangeMs(ChangeMsRequest changeMsRequest) {
        return mMultiSigApi.cancelChangeMs(changeMsRequest);
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> setPolicyMs(PolicyMsRequest policyMsRequest) {
        return mMultiSigApi.setPolicyMs(policyMsRequest);
    }

    /**
     * addTokenMs and deleteMs also return an untyped ApiResponse. Removing the local row is a
     * separate step through deleteMultiSigEntity.
     */
    @Override
    public Observable<ApiResponse> addTokenMs(AddTokenMsRequest addTokenMsRequest) {
        return mMultiSigApi.addTokenMs(addTokenMsRequest);
    }

    @Override
    public Observable<ApiResponse> deleteMs(DeleteMsRequest deleteMsRequest) {
        return mMultiSigApi.deleteMs(deleteMsRequest);
    }

    /**
     * The two list queries return wrapper responses rather than lists of beans, so callers must
     * read those responses themselves before they can use the list transformer.
     */
    @Override
    public Observable<ApiResponse<GetAllMsListResponse>> getAllMsList(GetAllMsListRequest getAllMsListRequest) {
        return mMultiSigApi.getAllMsList(getAllMsListRequest);
    }

    @Override
    public Observable<ApiResponse<GetAllMsTxListResponse>> getAllMsTxList(GetAllMsTxListRequest getAllMsTxListRequest) {
        return mMultiSigApi.getAllMsTxList(getAllMsTxListRequest);
    }

    @Override
    public Observable<ApiResponse> getMsBalance(GetMsBalanceRequest getMsBalanceRequest) {
        return mMultiSigApi.getMsBalance(getMsBalanceRequest);
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> getMsInfo(GetMsInfoRequest getMsInfoRequest) {
        return mMultiSigApi.getMsInfo(getMsInfoRequest);
    }

    /**
     * Unlike the other chain-specific calls, this pair takes a CoinType instead of a Coin, uses an
     * EthCallDataRequest from the wallet package, and goes to mMultiSigApi rather than mEthMsApi.
     */
    @Override
    public Observable<ApiResponse<GetMsContractOwnersResponse>> getMSContractOwners(EthCallDataRequest getMsContractOwnersRequest, CoinType coinType) {
        return mMultiSigApi.getMSContractOwners(getMsContractOwnersRequest, coinType);
    }

    @Override
    public Observable<ApiResponse<GetMsContractOwnersResponse>> getMSContractOwnerBlocks(EthCallDataRequest getMsContractOwnersRequest, CoinType coinType) {
        return mMultiSigApi.getMSContractOwnerBlocks(getMsContractOwnersRequest, coinType);
    }

    /**
     * The nonce, initiate, confirm, send and info calls for Eth all go to mEthMsApi with the same
     * Coin handed through.
     */
    @Override
    public Observable<ApiResponse<GetEthMsNonceResponse>> getEthMsNonce(GetEthMsNonceRequest getEthMsNonceRequest, Coin coin) {
        return mEthMsApi.getEthMsNonce(getEthMsNonceRequest, coin);
    }

    @Override
    public Observable<ApiResponse<EthMsTxBean>> initiateEthMsTx(InitiateEthMsTxRequest initiateEthMsTxRequest, Coin coin) {
        return mEthMsApi.initiateEthMsTx(initiateEthMsTxRequest, coin);
    }

    @Override
    public Observable<ApiResponse<EthMsTxBean>> confirmEthMsTx(ConfirmEthMsTxRequest confirmEthMsTxRequest, Coin coin) {
        return mEthMsApi.confirmEthMsTx(confirmEthMsTxRequest, coin);
    }

    /**
     * Send returns an untyped ApiResponse, while initiate, confirm and info yield an EthMsTxBean
     * that mapEthMsTxBean2MsTxEntity can map.
     */
    @Override
    public Observable<ApiResponse> sendEthMsTx(SendEthMsTxRequest sendEthMsTxRequest, Coin coin) {
        return mEthMsApi.sendEthMsTx(sendEthMsTxRequest, coin);
    }

    @Override
    public Observable<ApiResponse<EthMsTxBean>> getEthMsTxInfo(GetMsTxInfoRequest getMsTxInfoRequest, Coin coin) {
        return mEthMsApi.getEthMsTxInfo(getMsTxInfoRequest, coin);
    }

    @Override
    public Observable<ApiResponse<TrxMsTxBean>> initiateTrxMsTx(InitiateTrxMsTxRequest initiateTrxMsTxRequest, Coin coin) {
        return mTrxMsApi.initiateTrxMsTx(initiateTrxMsTxRequest, coin);
    }

    @Override
    public Observable<ApiResponse<TrxMsTxBean>> confirmTrxMsTx(ConfirmTrxMsTxRequest confirmTrxMsTxRequest, Coin coin) {
        return mTrxMsApi.confirmTrxMsTx(confirmTrxMsTxRequest, coin);
    }

    /**
     * Returns a list of TrxMsTxBean rather than a single bean. Because mapTrxMsTxBean2MsTxEntity
     * takes one bean at a time, each element needs its own mapping call.
     */
    @Override
    public Observable<ApiResponse<List<TrxMsTxBean>>> confirmTrxMsTxBatch(ConfirmTrxMsTxBatchRequest confirmTrxMsTxBatchRequest, Coin coin) {
        return mTrxMsApi.confirmTrxMsTxBatch(confirmTrxMsTxBatchRequest, coin);
    }

    /**
     * The permission-update query and sendAccountPermissionUpdateTx form a pair of separate calls;
     * this class does not link their results, so the caller carries data from one to the other.
     */
    @Override
    public Observable<ApiResponse<GetTrxMsAccountPermissionUpdateResponse>> getTrxAccountPermissionUpdate(GetTrxMsAccountPermissionUpdate msAccountPermissionUpdate, Coin coin) {
        return mTrxMsApi.getTrxAccountPermissionUpdate(msAccountPermissionUpdate, coin);
    }

    @Override
    public Observable<ApiResponse> sendAccountPermissionUpdateTx(SendTrxMsAccountPermissionUpdate sendTrxMsAccountPermissionUpdate, Coin coin) {
        return mTrxMsApi.sendAccountPermissionUpdateTx(sendTrxMsAccountPermissionUpdate, coin);
    }

    @Override
    public Observable<ApiResponse<TrxMsTxBean>> getTrxMsTxInfo(GetMsTxInfoRequest getMsTxInfoRequest, Coin coin) {
        return mTrxMsApi.getTrxMsTxInfo(getMsTxInfoRequest, coin);
    }

    /**
     * This is the batch form of getTrxMsTxInfo and has the same list-shaped result as
     * confirmTrxMsTxBatch.
     */
    @Override
    public Observable<ApiResponse<List<TrxMsTxBean>>> getTrxMsTxInfoBatch(GetMsTxInfoBatchRequest getMsTxInfoBatchRequest, Coin coin) {
        return mTrxMsApi.getTrxMsTxInfoBatch(getMsTxInfoBatchRequest, coin);
    }

    /**
     * Forwards the count request and the Coin unchanged; any date filtering is defined by the
     * request object, not here.
     */
    @Override
    public Observable<ApiResponse<GetTrxMsSameDestinationCountBeforeDateResponse>> getTrxSameDestinationCountBeforeDate(GetTrxMsSameDestinationCountBeforeDate sameDestinationCount, Coin coin) {
        return mTrxMsApi.getTrxSameDestinationCountBeforeDate(sameDestinationCount, coin);
    }

    /**
     * All Utxo calls go to mUtxoMsApi. The beans returned can be mapped with
     * mapUtxoMsTxBean2MsTxEntity.
     */
    @Override
    public Observable<ApiResponse<UtxoMsTxBean>> initiateUtxoMsTx(InitiateUtxoMsTxRequest initiateUtxoMsTxRequest, Coin coin) {
        return mUtxoMsApi.initiateUtxoMsTx(initiateUtxoMsTxRequest, coin);
    }

    @Override
    public Observable<ApiResponse<UtxoMsTxBean>> confirmUtxoMsTx(ConfirmUtxoMsTxRequest confirmUtxoMsTxRequest, Coin coin) {
        return mUtxoMsApi.confirmUtxoMsTx(confirmUtxoMsTxRequest, coin);
    }

    /**
     * Returns GetTxElementResponse from the btc package. It is the only response type in this
     * class that does not come from the multisig entity package.
     */
    @Override
    public Observable<ApiResponse<GetTxElementResponse>> getUtxoMsTxElement(GetUtxoMsTxElementRequest getUtxoMsTxElementRequest, Coin coin) {
        return mUtxoMsApi.getUtxoMsTxElement(getUtxoMsTxElementRequest, coin);
    }

    @Override
    public Observable<ApiResponse<UtxoMsTxBean>> getUtxoMsTxInfo(GetMsTxInfoRequest getMsTxInfoRequest, Coin coin) {
        return mUtxoMsApi.getUtxoMsTxInfo(getMsTxInfoRequest, coin);
    }

    /**
     * Reads the header from mMultiSigApi only. The four transaction APIs are never asked for
     * theirs.
     */
    @Override
    public ApiHeader getApiHeader() {
        return mMultiSigApi.getApiHeader();
    }

    /**
     * The Observable form returns the new row's id as a Long. The Raw list form below returns a
     * Boolean directly: its work finishes before it returns, so it blocks the calling thread.
     */
    @Override
    public Observable<Long> insertMultiSigEntity(MultiSigEntity multiSigEntity) {
        return mMultiSigDb.insertMultiSigEntity(multiSigEntity);
    }

    @Override
    public Boolean insertMultiSigEntitysRaw(List<MultiSigEntity> multiSigEntityList) {
        return mMultiSigDb.insertMultiSigEntitysRaw(multiSigEntityList);
    }

    /**
     * Delete and update report success as an Observable<Boolean>; a caller who does not subscribe
     * gets no result from them.
     */
    @Override
    public Observable<Boolean> deleteMultiSigEntity(MultiSigEntity multiSigEntity) {
        return mMultiSigDb.deleteMultiSigEntity(multiSigEntity);
    }

    @Override
    public Observable<Boolean> updateMultiSigEntity(MultiSigEntity multiSigEntity) {
        return mMultiSigDb.updateMultiSigEntity(multiSigEntity);
    }

    /**
     * This is a separate Raw update from updateMultiSigEntity. It returns its Boolean
     * synchronously on the caller's thread.
     */
    @Override
    public Boolean updateMultiSigEntityBalanceRaw(MultiSigEntity multiSigEntity) {
        return mMultiSigDb.updateMultiSigEntityBalanceRaw(multiSigEntity);
    }

    /**
     * The lookups by id and by msId take different keys and run different database queries, so
     * passing one kind of id where the other is expected searches the wrong key.
     */
    @Override
    public Observable<MultiSigEntity> getMultiSigEntityById(Long id) {
        return mMultiSigDb.getMultiSigEntityById(id);
    }

    @Override
    public Observable<MultiSigEntity> getMultiSigEntityByMsId(Long msId) {
        return mMultiSigDb.getMultiSigEntityByMsId(msId);
    }

    @Override
    public MultiSigEntity getMultiSigEntityRawByMsId(Long msId) {
        return mMultiSigDb.getMultiSigEntityRawByMsId(msId);
    }

    /**
     * Scopes the address lookup to a walletId given as a primitive long. It cannot be null, unlike
     * the boxed Long ids used elsewhere.
     */
    @Override
    public MultiSigEntity getMultiSigEntityRawByAddress(String address, long walletId) {
        return mMultiSigDb.getMultiSigEntityRawByAddress(address, walletId);
    }

    /**
     * Returns a primitive long. Whatever the database yields when the wallet has no rows is passed
     * through as is.
     */
    @Override
    public long getLastMsTimeStampRawByWalletName(String walletName) {
        return mMultiSigDb.getLastMsTimeStampRawByWalletName(walletName);
    }

    /**
     * The Observable and Raw pairs keyed by wallet name reach separate database methods; the Raw
     * variants return the list synchronously.
     */
    @Override
    public Observable<List<MultiSigEntity>> getMultiSigEntitysByWalletName(String walletName) {
        return mMultiSigDb.getMultiSigEntitysByWalletName(walletName);
    }

    @Override
    public List<MultiSigEntity> getMultiSigEntitysRawByWalletName(String walletName) {
        return mMultiSigDb.getMultiSigEntitysRawByWalletName(walletName);
    }

    /**
     * This is the only query here that returns Wallet objects, resolved from a transaction entity
     * by mMultiSigDb.
     */
    @Override
    public List<Wallet> getWalletsRawByMsTxEntity(MsTxEntity msTxEntity) {
        return mMultiSigDb.getWalletsRawByMsTxEntity(msTxEntity);
    }

    @Override
    public Observable<Long> insertMsTxEntity(MsTxEntity msTxEntity) {
        return mMultiSigDb.insertMsTxEntity(msTxEntity);
    }

    /**
     * The list insert reports one Boolean for the whole batch rather than one id per row, unlike
     * insertMsTxEntity.
     */
    @Override
    public Observable<Boolean> insertMsTxEntitys(List<MsTxEntity> msTxEntities) {
        return mMultiSigDb.insertMsTxEntitys(msTxEntities);
    }

    @Override
    public Observable<Boolean> updateMsTxEntity(MsTxEntity msTxEntity) {
        return mMultiSigDb.updateMsTxEntity(msTxEntity);
    }

    /**
     * The Raw update returns an MsTxEntity rather than a Boolean, handing back whatever the
     * database method returns.
     */
    @Override
    public MsTxEntity updateMsTxEntityRaw(MsTxEntity msTxEntity) {
        return mMultiSigDb.updateMsTxEntityRaw(msTxEntity);
    }

    @Override
    public Observable<MsTxEntity> getMsTxEntityById(Long id) {
        return mMultiSigDb.getMsTxEntityById(id);
    }

    /**
     * The lookups by keys and by msId, msTxId and txHash take the same three arguments but call
     * separate database methods, so switching from one to the other changes which query runs.
     */
    @Override
    public Observable<MsTxEntity> getMsTxEntityByKeys(Long localMsId, Long msTxId, String txHash) {
        return mMultiSigDb.getMsTxEntityByKeys(localMsId, msTxId, txHash);
    }

    @Override
    public MsTxEntity getMsTxEntityRawByMsIdAndMsTxIdAndTxHash(Long localMsId, Long msTxId, String txHash) {
        return mMultiSigDb.getMsTxEntityRawByMsIdAndMsTxIdAndTxHash(localMsId, msTxId, txHash);

    }

    @Override
    public Observable<MsTxEntity> getMsTxEntityByMsIdAndMsTxIdAndTxHash(Long localMsId, Long msTxId, String txHash) {
        return mMultiSigDb.getMsTxEntityByMsIdAndMsTxIdAndTxHash(localMsId, msTxId, txHash);
    }

    @Override
    public MsTxEntity getMsTxEntityRawByKeys(Long localMsId, Long msTxId, String txHash) {
        return mMultiSigDb.getMsTxEntityRawByKeys(localMsId, msTxId, txHash);
    }

    @Override
    public Observable<List<MsTxEntity>> getMsTxEntityByLocalMsId(Long localMsId) {
        return mMultiSigDb.getMsTxEntityByLocalMsId(localMsId);
    }

    @Override
    public Observable<List<MsTxEntity>> getMsTxEntitysByWalletName(String walletName) {
        return mMultiSigDb.getMsTxEntitysByWalletName(walletName);
    }

    /**
     * The overload with type and offset forwards both ints unchanged; paging and the meaning of
     * type are settled inside mMultiSigDb.
     */
    @Override
    public Observable<List<MsTxEntity>> getMsTxEntityByLocalMsId(Long localMsId, int type, int offset) {
        return mMultiSigDb.getMsTxEntityByLocalMsId(localMsId, type, offset);
    }

    @Override
    public Observable<List<MsTxEntity>> getMsTxEntitysByWalletName(String walletName, int type, int offset) {
        // This is the wallet-name counterpart of the paged overload above, with the same
        // pass-through of type and offset.
        return mMultiSigDb.getMsTxEntitysByWalletName(walletName, type, offset);
    }

    /**
     * Returns a primitive long synchronously, matching getLastMsTimeStampRawByWalletName but
     * reading transaction rows instead.
     */
    @Override
    public long getLastMsTxEntityTimeStampRawByWalletName(String walletName) {
        return mMultiSigDb.getLastMsTxEntityTimeStampRawByWalletName(walletName);
    }

    @Override
    public List<MsTxEntity> getMsTxEntitysRawByWalletName(String walletName) {
        return mMultiSigDb.getMsTxEntitysRawByWalletName(walletName);
    }

    /**
     * The submitTime bound is forwarded as a boxed Long; this method does not check it for null.
     */
    @Override
    public Observable<List<MsTxEntity>> getRecentMsTxEntitysByWalletName(String walletName, Long submitTime) {
        return mMultiSigDb.getRecentMsTxEntitysByWalletName(walletName, submitTime);
    }

    @Override
    public Observable<List<MsTxEntity>> getAllMsTxs() {
        return mMultiSigDb.getAllMsTxs();
    }

    /**
     * The page overload leaves the page size and ordering to mMultiSigDb.
     */
    @Override
    public Observable<List<MsTxEntity>> getAllMsTxs(int page) {
        return mMultiSigDb.getAllMsTxs(page);
    }

    /**
     * The selection of unconfirmed rows is defined entirely by the database method.
     */
    @Override
    public Observable<List<MsTxEntity>> getUnConfirmedMsTxs() {
        return mMultiSigDb.getUnConfirmedMsTxs();
    }

    @Override
    public Observable<Long> insertOwnerEntity(OwnerEntity ownerEntity) {
        return mMultiSigDb.insertOwnerEntity(ownerEntity);
    }

    @Override
    public Observable<Boolean> updateOwnerEntity(OwnerEntity ownerEntity) {
        return mMultiSigDb.updateOwnerEntity(ownerEntity);
    }

    /**
     * Forwards localMsId and walletName to a disable operation rather than a delete; the effect on
     * the row is decided by mMultiSigDb.
     */
    @Override
    public Observable<Boolean> disableOwnerEntityByLocalMsIdAndWalletName(Long localMsId, String walletName) {
        return mMultiSigDb.disableOwnerEntityByLocalMsIdAndWalletName(localMsId, walletName);
    }

    /**
     * The lookup keys on a single owner id, spelled LocalOwerId in the delegate's name.
     */
    @Override
    public Observable<OwnerEntity> getOwnerEntityByLocalOwerId(Long id) {
        return mMultiSigDb.getOwnerEntityByLocalOwerId(id);
    }

    @Override
    public Observable<OwnerEntity> getOwnerEntityByLocalMsIdAndWalletName(Long localMsId, String walletName) {
        return mMultiSigDb.getOwnerEntityByLocalMsIdAndWalletName(localMsId, walletName);
    }

    /**
     * The Raw owner lookup returns the entity directly and uses the same localMsId and walletName
     * key pair as the Observable form above.
     */
    @Override
    public OwnerEntity getOwnerEntityRawByLocalMsIdAndWalletName(Long localMsId, String walletName) {
        return mMultiSigDb.getOwnerEntityRawByLocalMsIdAndWalletName(localMsId, walletName);
    }

    @Override
    public Observable<List<OwnerEntity>> getOwnerEntitysByWalletName(String walletName) {
        return mMultiSigDb.getOwnerEntitysByWalletName(walletName);
    }

    @Override
    public List<OwnerEntity> getOwnerEntitysRawByWalletName(String walletName) {
        return mMultiSigDb.getOwnerEntitysRawByWalletName(walletName);
    }

    @Override
    public Observable<List<OwnerEntity>> getOwnerEntitysByLocalMsId(Long localMsId) {
        return mMultiSigDb.getOwnerEntitysByLocalMsId(localMsId);
    }

    @Override
    public List<OwnerEntity> getOwnerEntitysRawByLocalMsId(Long localMsId) {
        return mMultiSigDb.getOwnerEntitysRawByLocalMsId(localMsId);
    }

    @Override
    public Observable<Long> insertMsTxOwnerEntity(MsTxOwnerEntity msTxOwnerEntity) {
        return mMultiSigDb.insertMsTxOwnerEntity(msTxOwnerEntity);
    }

    /**
     * The batch insert of owner links returns a Boolean synchronously, mirroring
     * insertMultiSigEntitysRaw.
     */
    @Override
    public Boolean insertMsTxOwnersRawEntity(List<MsTxOwnerEntity> msTxOwnerEntities) {
        return mMultiSigDb.insertMsTxOwnersRawEntity(msTxOwnerEntities);
    }

    @Override
    public Observable<Boolean> updateMsTxOwnerEntity(MsTxOwnerEntity msTxOwnerEntity) {
        return mMultiSigDb.updateMsTxOwnerEntity(msTxOwnerEntity);
    }

    /**
     * The Observable and Raw link lookups take the same two ids; the method names differ in
     * spelling (LocalOwer versus LocalOwner), and each calls the database method with that exact
     * name.
     */
    @Override
    public Observable<MsTxOwnerEntity> getMsTxOwnerEntityByLocalOwerIdAndLocalMsTxId(Long localOwnerId, Long localMsTxId) {
        return mMultiSigDb.getMsTxOwnerEntityByLocalOwerIdAndLocalMsTxId(localOwnerId, localMsTxId);
    }

    @Override
    public MsTxOwnerEntity getMsTxOwnerEntityRawByLocalOwnerIdAndLocalMsTxId(Long localOwnerId, Long localMsTxId) {
        return mMultiSigDb.getMsTxOwnerEntityRawByLocalOwnerIdAndLocalMsTxId(localOwnerId, localMsTxId);
    }

    @Override
    public Observable<List<MsTxOwnerEntity>> getMsTxOwnerEntityByLocalMsTxId(Long localMsTxId) {
        return mMultiSigDb.getMsTxOwnerEntityByLocalMsTxId(localMsTxId);
    }

    /**
     * Takes the whole MultiSigEntity rather than an id, so callers must already hold the loaded
     * entity.
     */
    @Override
    public Observable<Boolean> hasUnHandledMsTx(MultiSigEntity multiSigEntity) {
        return mMultiSigDb.hasUnHandledMsTx(multiSigEntity);
    }

    /**
     * Only the Eth mapper takes a CoinType alongside the wallet and bean; the Trx, Sol and Utxo
     * mappers take just the wallet and bean.
     */
    @Override
    public MsTxEntity mapEthMsTxBean2MsTxEntity(Wallet wallet, EthMsTxBean bean, CoinType ethType) {
        return mMsParse.mapEthMsTxBean2MsTxEntity(wallet, bean, ethType);
    }

    @Override
    public MsTxEntity mapTrxMsTxBean2MsTxEntity(Wallet wallet, TrxMsTxBean trxMsTxBean) {
        return mMsParse.mapTrxMsTxBean2MsTxEntity(wallet, trxMsTxBean);
    }
    @Override
    public MsTxEntity mapSolMsTxBean2MsTxEntity(Wallet wallet, SolMsTxBean trxMsTxBean) {
        return mMsParse.mapSolMsTxBean2MsTxEntity(wallet, trxMsTxBean);
    }

    /**
     * These transformers are RxJava ObservableTransformer instances, applied to a stream with
     * compose. The list form maps a whole List<MultiSigBean> in one emission.
     */
    @Override
    public ObservableTransformer<List<MultiSigBean>, List<MultiSigEntity>> msBeanListTransformer() {
        return mMsParse.msBeanListTransformer();
    }

    @Override
    public ObservableTransformer<MultiSigBean, MultiSigEntity> msBeanTransformer() {
        return mMsParse.msBeanTransformer();
    }

    @Override
    public MsTxEntity mapUtxoMsTxBean2MsTxEntity(Wallet wallet, UtxoMsTxBean utxoMsTxBean) {
        return mMsParse.mapUtxoMsTxBean2MsTxEntity(wallet, utxoMsTxBean);
    }

    /**
     * Maps transaction entities to MsTxRecordItem, a type from the ui.multisig package, so this
     * model layer depends on that class.
     */
    @Override
    public ObservableTransformer<List<MsTxEntity>, List<MsTxRecordItem>> msTxsTransformer() {
        return mMsParse.msTxsTransformer();
    }

    @Override
    public ObservableTransformer<MsTxEntity, MsTxRecordItem> msTxTransformer() {
        return mMsParse.msTxTransformer();
    }

    /**
     * This variant has the same input and output types as msTxsTransformer; how it differs is
     * defined in MsParse.
     */
    @Override
    public ObservableTransformer<List<MsTxEntity>, List<MsTxRecordItem>> msTxsTransformerNoWallet() {
        return mMsParse.msTxsTransformerNoWallet();
    }

    /**
     * All Sol calls go to mSolMsApi with the Coin forwarded. sendSolMsCreate returns an untyped
     * ApiResponse, while initiate, confirm, execute and info yield a SolMsTxBean for
     * mapSolMsTxBean2MsTxEntity.
     */
    @Override
    public Observable<ApiResponse<SolMsTxBean>> initiateSolMsTx(InitiateSolMsTxRequest initiateSolMsTxRequest, Coin coin) {
        return mSolMsApi.initiateSolMsTx(initiateSolMsTxRequest,coin);
    }

    @Override
    public Observable<ApiResponse<SolMsTxBean>> confirmSolMsTx(ConfirmSolMsTxRequest confirmSolMsTxRequest, Coin coin) {
        return mSolMsApi.confirmSolMsTx(confirmSolMsTxRequest,coin);
    }

    @Override
    public Observable<ApiResponse> sendSolMsCreate(SendSolMsCreateRequest sendSolMsCreateRequest, Coin coin) {
        return mSolMsApi.sendSolMsCreate(sendSolMsCreateRequest,coin);
    }

    /**
     * Unlike sendEthMsTx, the Sol execute call returns a typed SolMsTxBean, which can be mapped
     * and stored directly.
     */
    @Override
    public Observable<ApiResponse<SolMsTxBean>> sendSolTxExecute(SendSolMsTxExecuteRequest sendSolTxExecuteRequest, Coin coin) {
        return mSolMsApi.sendSolTxExecute(sendSolTxExecuteRequest,coin);
    }

    @Override
    public Observable<ApiResponse<SolMsTxBean>> getSolMsTxInfo(GetMsTxInfoRequest getMsTxInfoRequest, Coin coin) {
        return mSolMsApi.getSolMsTxInfo(getMsTxInfoRequest,coin);
    }

}
