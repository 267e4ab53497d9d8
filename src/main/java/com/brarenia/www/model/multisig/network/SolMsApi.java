/*
 * Declares the Sol multi-signature transaction calls. Each one takes a request body plus the Coin
 * that the implementation uses to choose the target URL, and returns an Observable of ApiResponse,
 * typed as SolMsTxBean for every call but sendSolMsCreate.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.network.entity.ConfirmSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsCreateRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsTxExecuteRequest;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;

import io.reactivex.Observable;

public interface SolMsApi extends Api {
    // sol multi sig
    Observable<ApiResponse<SolMsTxBean>> initiateSolMsTx(InitiateSolMsTxRequest request, Coin coin);
    Observable<ApiResponse<SolMsTxBean>> confirmSolMsTx(ConfirmSolMsTxRequest request, Coin coin);
    /**
     * The only call here whose reply is an untyped ApiResponse, so no SolMsTxBean is read back.
     */
    Observable<ApiResponse> sendSolMsCreate(SendSolMsCreateRequest request, Coin coin);
    /**
     * Unlike sendSolMsCreate, this reply is read as a SolMsTxBean.
     */
    Observable<ApiResponse<SolMsTxBean>> sendSolTxExecute(SendSolMsTxExecuteRequest request, Coin coin);
    Observable<ApiResponse<SolMsTxBean>> getSolMsTxInfo(GetMsTxInfoRequest request, Coin coin);
}
