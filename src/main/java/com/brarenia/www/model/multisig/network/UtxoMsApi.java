/*
 * Declares the Utxo multisig calls that UtxoMsApiHelper implements: starting, confirming, fetching
 * transaction elements and fetching transaction info.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.network.entity.ConfirmUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetUtxoMsTxElementRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;

import io.reactivex.Observable;

/**
 * Each method takes a request entity plus the Coin that the implementation uses to choose the
 * endpoint, and returns an Observable of an ApiResponse that wraps the parsed reply.
 */
public interface UtxoMsApi extends Api {

    Observable<ApiResponse<UtxoMsTxBean>> initiateUtxoMsTx(InitiateUtxoMsTxRequest request, Coin coin);

    Observable<ApiResponse<UtxoMsTxBean>> confirmUtxoMsTx(ConfirmUtxoMsTxRequest request, Coin coin);

    /**
     * Unlike the other three methods, this one returns GetTxElementResponse from the btc network
     * package rather than UtxoMsTxBean.
     */
    Observable<ApiResponse<GetTxElementResponse>> getUtxoMsTxElement(GetUtxoMsTxElementRequest request, Coin coin);

    Observable<ApiResponse<UtxoMsTxBean>> getUtxoMsTxInfo(GetMsTxInfoRequest request, Coin coin);
}
