/*
 * Declares the network calls for account state, UTXOs, nonces, staking, delegation, leasing,
 * claimable amounts, EOS lookups and transaction broadcast across several chains. Each call
 * returns an RxJava Observable of an ApiResponse wrapper. XrpApiHelper implements every method as
 * a JSON POST: where a Coin is a parameter the URL is built from that coin, and the others use
 * fixed paths. Several methods share a request or response type, so the method chosen, not the
 * payload class, decides how a reply is parsed.
 */
package com.brarenia.www.model.xrp.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetAdaUtxoResponse;
import com.brarenia.www.model.xrp.network.entity.GetAtomAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetClaimGasResponse;
import com.brarenia.www.model.xrp.network.entity.GetDelegationsResponse;
import com.brarenia.www.model.xrp.network.entity.GetEosAccountResponse;
import com.brarenia.www.model.xrp.network.entity.GetEosParamsResponse;
import com.brarenia.www.model.xrp.network.entity.GetFilNonceResponse;
import com.brarenia.www.model.xrp.network.entity.GetQtumUtxoResponse;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentRequest;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentResponse;
import com.brarenia.www.model.xrp.network.entity.GetSolAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetTrxStakingV20InfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetTxJsonForStakingV20Request;
import com.brarenia.www.model.xrp.network.entity.GetTxJsonForStakingV20Response;
import com.brarenia.www.model.xrp.network.entity.GetWavesLeasingResponse;
import com.brarenia.www.model.xrp.network.entity.GetZksyncTxFeeRequest;
import com.brarenia.www.model.xrp.network.entity.GetZksyncTxFeeResponse;
import com.brarenia.www.model.xrp.network.entity.SendXrpTransactionRequest;

import io.reactivex.Observable;

public interface XrpApi extends Api {

    /**
     * GetAccountInfoRequest is the body of most calls here, including the UTXO, nonce, delegation,
     * leasing, claimable and EOS lookups.
     */
    Observable<ApiResponse<GetAccountInfoResponse>> getAccountInfo(GetAccountInfoRequest request, Coin coin);

    /**
     * Shares GetAtomAccountInfoResponse with getBnbAccountInfo, getLunaAccountInfo and
     * getXtzAccountInfo. In the helper, all four post to the same coin-built account-info URL.
     */
    Observable<ApiResponse<GetAtomAccountInfoResponse>> getAtomAccountInfo(GetAccountInfoRequest request, Coin coin);

    /**
     * getQtumUtxoInfo and getAdaUtxoInfo both hit the coin-built UTXO URL and differ only in the
     * class the reply is parsed into.
     */
    Observable<ApiResponse<GetQtumUtxoResponse>> getQtumUtxoInfo(GetAccountInfoRequest request, Coin coin);

    Observable<ApiResponse<GetAdaUtxoResponse>> getAdaUtxoInfo(GetAccountInfoRequest request, Coin coin);

    Observable<ApiResponse<GetAtomAccountInfoResponse>> getBnbAccountInfo(GetAccountInfoRequest request, Coin coin);

    Observable<ApiResponse<GetAtomAccountInfoResponse>> getLunaAccountInfo(GetAccountInfoRequest request, Coin coin);

    Observable<ApiResponse<GetSolAccountInfoResponse>> getSolAccountInfo(GetAccountInfoRequest request, Coin coin);

    /**
     * Returns a raw ApiResponse with no payload type, so callers must inspect the untyped payload
     * themselves.
     */
    Observable<ApiResponse> getTrxAddressPermissionInfo(GetAccountInfoRequest request, Coin coin);

    /**
     * The three TRX staking and send-count calls take no Coin, and their URLs are fixed paths
     * under the shared base URL.
     */
    Observable<ApiResponse<GetTrxStakingV20InfoResponse>> getTrxStakingV20Info(GetAccountInfoRequest request);

    Observable<ApiResponse<GetTxJsonForStakingV20Response>> getTrxTxJsonForStakingV20(
            GetTxJsonForStakingV20Request request);

    Observable<ApiResponse<GetSameDestinationCountSentResponse>> getTrxSameDestinationCountSent(
            GetSameDestinationCountSentRequest request);

    Observable<ApiResponse<GetZksyncTxFeeResponse>> getZksyncTxFee(GetZksyncTxFeeRequest request, Coin coin);

    /**
     * getFilNonce, getSTXNonce and getTONNonce all parse into GetFilNonceResponse, so a change to
     * that class affects all three.
     */
    Observable<ApiResponse<GetFilNonceResponse>> getFilNonce(GetAccountInfoRequest request);

    Observable<ApiResponse<GetFilNonceResponse>> getSTXNonce(GetAccountInfoRequest request);

    Observable<ApiResponse<GetFilNonceResponse>> getTONNonce(GetAccountInfoRequest request);

    Observable<ApiResponse<GetAtomAccountInfoResponse>> getXtzAccountInfo(GetAccountInfoRequest request, Coin coin);

    Observable<ApiResponse<GetDelegationsResponse>> getDelegations(GetAccountInfoRequest request, Coin coin);

    Observable<ApiResponse<GetWavesLeasingResponse>> getWavesLeasing(GetAccountInfoRequest request, Coin coin);

    Observable<ApiResponse<GetClaimGasResponse>> getNeoOntClaimable(GetAccountInfoRequest request, Coin coin);

    /**
     * Both EOS calls are keyed only by the request body, with no Coin argument.
     */
    Observable<ApiResponse<GetEosParamsResponse>> getEosParams(GetAccountInfoRequest request);

    Observable<ApiResponse<GetEosAccountResponse>> getEosAccountByPublicKey(GetAccountInfoRequest request);

    /**
     * Broadcasts a transaction and reuses SendTransactionResponse from the btc network package, so
     * the reply shape is shared with that package.
     */
    Observable<ApiResponse<SendTransactionResponse>> sendTransaction(SendXrpTransactionRequest request, Coin coin);
}
