/*
 * Implements SolMsApi by posting each request as a JSON body with the public headers from the
 * inherited mApiHeader and parsing the reply through a TypeToken into ApiResponse. Unlike
 * MultiSigApiHelper, none of its URLs come from fixed endpoint keys: each is built by a CoinType
 * helper from the Coin argument, so the same method reaches a different path for each coin.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.network.entity.ConfirmSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsCreateRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsTxExecuteRequest;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SolMsApiHelper extends ApiHelper implements SolMsApi {
    @Inject
    public SolMsApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
        super(apiHeader, baseUrl);
    }

    /**
     * The URL comes from CoinType.buildInitMsTxUrl(coin), so the Coin passed in decides where the
     * initiation is sent.
     */
    @Override
    public Observable<ApiResponse<SolMsTxBean>> initiateSolMsTx(InitiateSolMsTxRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildInitMsTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<SolMsTxBean>>() {
                });
    }

    @Override
    public Observable<ApiResponse<SolMsTxBean>> confirmSolMsTx(ConfirmSolMsTxRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildConfirmMsTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<SolMsTxBean>>() {
                });
    }

    /**
     * Posts to the same CoinType.buildSendMSTxUrl(coin) URL as sendSolTxExecute with the same
     * headers, so any difference in how the two are handled can come only from the request body.
     */
    @Override
    public Observable<ApiResponse> sendSolMsCreate(SendSolMsCreateRequest request, Coin coin) {
            return Rx2AndroidNetworking.post(CoinType.buildSendMSTxUrl(coin))
                    .addHeaders(mApiHeader.getPublicApiHeader())
                    .addApplicationJsonBody(request)
                    .build()
                    .getParseObservable(new TypeToken<ApiResponse>(){});
    }

    /**
     * Reads the reply from the shared send URL as ApiResponse<SolMsTxBean>, while sendSolMsCreate
     * reads a reply from that URL as an untyped ApiResponse.
     */
    @Override
    public Observable<ApiResponse<SolMsTxBean>> sendSolTxExecute(SendSolMsTxExecuteRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildSendMSTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<SolMsTxBean>>() {
                });
    }

    /**
     * Takes GetMsTxInfoRequest, the same request type that TrxMsApi uses for its
     * single-transaction lookup.
     */
    @Override
    public Observable<ApiResponse<SolMsTxBean>> getSolMsTxInfo(GetMsTxInfoRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetMSTxInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<SolMsTxBean>>() {
                });
    }

}
