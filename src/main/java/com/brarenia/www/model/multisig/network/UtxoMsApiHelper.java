/*
 * Implements UtxoMsApi by posting each request as JSON to a URL that CoinType builds from the
 * Coin, with the public API headers taken from the mApiHeader field inherited from ApiHelper. Each
 * call returns an RxJava Observable that parses the reply into an ApiResponse through a Gson
 * TypeToken. Start, confirm and info replies carry a UtxoMsTxBean, and the element call carries a
 * GetTxElementResponse.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.network.entity.ConfirmUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetUtxoMsTxElementRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UtxoMsApiHelper extends ApiHelper implements UtxoMsApi {

    @Inject
    public UtxoMsApiHelper(ApiHeader apiHeaders, @BaseUrlInfo String baseUrl) {
        super(apiHeaders, baseUrl);
    }

    /**
     * Uses the same CoinType.buildInitMsTxUrl builder as the TRX helper, so the coin alone decides
     * which path is hit. The anonymous TypeToken subclass keeps the generic payload type for Gson.
     */
    @Override
    public Observable<ApiResponse<UtxoMsTxBean>> initiateUtxoMsTx(InitiateUtxoMsTxRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildInitMsTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<UtxoMsTxBean>>() {
                });
    }

    @Override
    public Observable<ApiResponse<UtxoMsTxBean>> confirmUtxoMsTx(ConfirmUtxoMsTxRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildConfirmMsTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<UtxoMsTxBean>>() {
                });
    }

    /**
     * This is the only call here with its own URL builder, buildGetMSTxElementUrl, and its reply
     * type is shared with the btc network entities.
     */
    @Override
    public Observable<ApiResponse<GetTxElementResponse>> getUtxoMsTxElement(GetUtxoMsTxElementRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetMSTxElementUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetTxElementResponse>>() {
                });
    }

    /**
     * Uses the same info URL builder as the TRX helper's getTrxMsTxInfo, but parses the payload as
     * UtxoMsTxBean.
     */
    @Override
    public Observable<ApiResponse<UtxoMsTxBean>> getUtxoMsTxInfo(GetMsTxInfoRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetMSTxInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<UtxoMsTxBean>>() {
                });
    }
}
