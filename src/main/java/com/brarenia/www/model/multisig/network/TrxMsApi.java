/*
 * Declares the Trx multi-signature calls. Each takes a request body plus the Coin that selects
 * where the call goes, and returns an Observable of ApiResponse. Confirmation and info lookup come
 * in single and batch forms, the batch forms returning List<TrxMsTxBean>, and account-permission
 * and destination-count queries sit beside the transaction flow.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxBatchRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoBatchRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdateResponse;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsSameDestinationCountBeforeDate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsSameDestinationCountBeforeDateResponse;
import com.brarenia.www.model.multisig.network.entity.InitiateTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SendTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;

import io.reactivex.Observable;

import java.util.List;

public interface TrxMsApi extends Api {
    /**
     * Returns the started transaction as one TrxMsTxBean.
     */
    Observable<ApiResponse<TrxMsTxBean>> initiateTrxMsTx(InitiateTrxMsTxRequest request, Coin coin);
    /**
     * Confirms a single transaction; confirmTrxMsTxBatch is the form that takes several at once.
     */
    Observable<ApiResponse<TrxMsTxBean>> confirmTrxMsTx(ConfirmTrxMsTxRequest request, Coin coin);
    /**
     * Batch form of confirmTrxMsTx: one request, and the reply carries a list of beans instead of
     * a single one.
     */
    Observable<ApiResponse<List<TrxMsTxBean>>> confirmTrxMsTxBatch(ConfirmTrxMsTxBatchRequest request, Coin coin);
    /**
     * The only call here with an untyped ApiResponse, so no bean is read back from the permission
     * update.
     */
    Observable<ApiResponse> sendAccountPermissionUpdateTx(SendTrxMsAccountPermissionUpdate request, Coin coin);
    /**
     * Takes the same GetMsTxInfoRequest type as SolMsApi.getSolMsTxInfo, but reads the reply as
     * TrxMsTxBean.
     */
    Observable<ApiResponse<TrxMsTxBean>> getTrxMsTxInfo(GetMsTxInfoRequest request, Coin coin);
    /**
     * Batch form of getTrxMsTxInfo, with its own GetMsTxInfoBatchRequest type and a list of beans
     * in the reply.
     */
    Observable<ApiResponse<List<TrxMsTxBean>>> getTrxMsTxInfoBatch(GetMsTxInfoBatchRequest request, Coin coin);
    /**
     * Reads the permission-update query reply as GetTrxMsAccountPermissionUpdateResponse.
     */
    Observable<ApiResponse<GetTrxMsAccountPermissionUpdateResponse>> getTrxAccountPermissionUpdate(GetTrxMsAccountPermissionUpdate request, Coin coin);
    /**
     * Reads the same-destination count reply as GetTrxMsSameDestinationCountBeforeDateResponse.
     */
    Observable<ApiResponse<GetTrxMsSameDestinationCountBeforeDateResponse>> getTrxSameDestinationCountBeforeDate(GetTrxMsSameDestinationCountBeforeDate request, Coin coin);
}
