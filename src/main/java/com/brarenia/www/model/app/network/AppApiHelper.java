package com.brarenia.www.model.app.network;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.app.network.entity.CheckInviteCodeRequest;
import com.brarenia.www.model.app.network.entity.CheckInviteCodeResponse;
import com.brarenia.www.model.app.network.entity.DigiIdAuthenticateRequest;
import com.brarenia.www.model.app.network.entity.DigiIdAuthenticateResponse;
import com.brarenia.www.model.app.network.entity.DoMembershipTransferRequest;
import com.brarenia.www.model.app.network.entity.DoMembershipTransferResponse;
import com.brarenia.www.model.app.network.entity.FeedBackRequest;
import com.brarenia.www.model.app.network.entity.FetchQrcodeContRequest;
import com.brarenia.www.model.app.network.entity.FetchQrcodeContResponse;
import com.brarenia.www.model.app.network.entity.GetAllTxListRequest;
import com.brarenia.www.model.app.network.entity.GetAllTxListResponse;
import com.brarenia.www.model.app.network.entity.GetConfigRequest;
import com.brarenia.www.model.app.network.entity.GetConfigResponse;
import com.brarenia.www.model.app.network.entity.GetExchangeRateResponse;
import com.brarenia.www.model.app.network.entity.GetMarketRequest;
import com.brarenia.www.model.app.network.entity.GetMarketResponse;
import com.brarenia.www.model.app.network.entity.GetNewMsgsRequest;
import com.brarenia.www.model.app.network.entity.GetNewMsgsResponse;
import com.brarenia.www.model.app.network.entity.NewWebLoginRequest;
import com.brarenia.www.model.app.network.entity.NewWebLoginResponse;
import com.brarenia.www.model.app.network.entity.PayByOthersRequest;
import com.brarenia.www.model.app.network.entity.PayByOthersResponse;
import com.brarenia.www.model.app.network.entity.PayInviteCodeRequest;
import com.brarenia.www.model.app.network.entity.PayInviteCodeResponse;
import com.brarenia.www.model.eth.network.entity.QueryPriceRequest;
import com.brarenia.www.model.eth.network.entity.QueryPriceResponse;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * App-level server calls. Each posts its request as a JSON body with the public api header to the
 * ApiEndPoint url of the same name; getExchangeRate, which has no request, is a GET.
 */
public class AppApiHelper extends ApiHelper implements AppApi {

    @Inject
    public AppApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
        super(apiHeader, baseUrl);
    }

    @Override
    public Observable<ApiResponse<GetMarketResponse>> getMarket(GetMarketRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_MARKET))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetMarketResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetAllTxListResponse>> getAllTxList(GetAllTxListRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_ALL_TX_LIST))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAllTxListResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetExchangeRateResponse>> getExchangeRate() {
        return Rx2AndroidNetworking.get(ApiEndPoint.getUrl(ApiEndPoint.GET_EXCHANGE_RATE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetExchangeRateResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetConfigResponse>> getConfig(GetConfigRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_CONFIG))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetConfigResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetNewMsgsResponse>> getNewMsgs(GetNewMsgsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_NEWMSGS))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetNewMsgsResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<FetchQrcodeContResponse>> fetchQrcodeCont(FetchQrcodeContRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.FETCH_QRCODE_CONT))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<FetchQrcodeContResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<NewWebLoginResponse>> newWebLogin(NewWebLoginRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.NEW_WEB_LOGIN))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<NewWebLoginResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse> feeBack(FeedBackRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.FEED_BACK))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<DigiIdAuthenticateResponse> digiIdAuthenticate(DigiIdAuthenticateRequest request, String url) {
        // The url comes from the scanned digiid: request, so this call goes to the site that asked
        // for the signature, not to the wallet server, and its reply is not an ApiResponse.
        return Rx2AndroidNetworking.post(url)
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<DigiIdAuthenticateResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse<CheckInviteCodeResponse>> checkInviteCode(CheckInviteCodeRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.CHECK_INVITE_CODE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<CheckInviteCodeResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<PayInviteCodeResponse>> payInviteCode(PayInviteCodeRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.PAY_INVITE_CODE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<PayInviteCodeResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<QueryPriceResponse>> queryPrice(QueryPriceRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.QUERY_PRICE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<QueryPriceResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<QueryPriceResponse>> testNetSpeedH2(QueryPriceRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.TEST_NET_SPEED_H2))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<QueryPriceResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<QueryPriceResponse>> testNetSpeedMain(QueryPriceRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.TEST_NET_SPEED_MAIN))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<QueryPriceResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<PayByOthersResponse>> payByOthers(PayByOthersRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.PAY_BY_OTHERS))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<PayByOthersResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<DoMembershipTransferResponse>> doMembershipTransfer(DoMembershipTransferRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.DO_MEMBERSHIP_TRANSFER))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<DoMembershipTransferResponse>>() {
                });
    }

    @Override
    public void downloadFile(String dirPath, String fileName, String downloadName, DownloadProgressListener downloadProgressListener, DownloadListener downloadListener) {
        // downloadName is the url of the file; it is written to dirPath/fileName.
        AndroidNetworking.download(downloadName, dirPath, fileName)
                .build()
                .setDownloadProgressListener(downloadProgressListener)
                .startDownload(downloadListener);
    }
}
