/*
 * Declares the app's network calls as RxJava Observables, each taking a request entity and, for
 * most, emitting an ApiResponse envelope typed by the matching response entity. Callers subscribe
 * to the returned Observable to get the result. The interface fixes only signatures, so threading,
 * retries and how requests are sent depend on the implementing class. Three members break the
 * common pattern: feedback returns an untyped envelope, DigiID returns an unwrapped response for a
 * caller-given url, and file download reports through callbacks instead of an Observable.
 */
package com.brarenia.www.model.app.network;

import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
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

import io.reactivex.Observable;

/**
 * Extends Api, so any implementation must also satisfy that base contract alongside the calls
 * below.
 */
public interface AppApi extends Api {

    Observable<ApiResponse<GetMarketResponse>> getMarket(GetMarketRequest request);

    Observable<ApiResponse<GetAllTxListResponse>> getAllTxList(GetAllTxListRequest request);

    Observable<ApiResponse<GetExchangeRateResponse>> getExchangeRate();

    Observable<ApiResponse<GetConfigResponse>> getConfig(GetConfigRequest request);

    Observable<ApiResponse<GetNewMsgsResponse>> getNewMsgs(GetNewMsgsRequest request);

    Observable<ApiResponse<FetchQrcodeContResponse>> fetchQrcodeCont(FetchQrcodeContRequest request);

    Observable<ApiResponse<NewWebLoginResponse>> newWebLogin(NewWebLoginRequest request);

    /**
     * Uses the raw ApiResponse type with no payload parameter, so subscribers receive only the
     * envelope and get no typed body to read.
     */
    Observable<ApiResponse> feeBack(FeedBackRequest request);

    /**
     * Emits the response entity directly rather than inside ApiResponse, and takes its target url
     * from the caller instead of a fixed endpoint, so handling that unwraps the envelope for the
     * other calls does not fit this one.
     */
    Observable<DigiIdAuthenticateResponse> digiIdAuthenticate(DigiIdAuthenticateRequest request, String url);

    Observable<ApiResponse<CheckInviteCodeResponse>> checkInviteCode(CheckInviteCodeRequest request);

    Observable<ApiResponse<PayInviteCodeResponse>> payInviteCode(PayInviteCodeRequest request);

    Observable<ApiResponse<QueryPriceResponse>> queryPrice(QueryPriceRequest request);

    /**
     * Shares QueryPriceRequest and QueryPriceResponse with queryPrice and testNetSpeedMain, so a
     * change to either entity affects all three calls at once.
     */
    Observable<ApiResponse<QueryPriceResponse>> testNetSpeedH2(QueryPriceRequest request);

    Observable<ApiResponse<QueryPriceResponse>> testNetSpeedMain(QueryPriceRequest request);

    Observable<ApiResponse<PayByOthersResponse>> payByOthers(PayByOthersRequest request);

    Observable<ApiResponse<DoMembershipTransferResponse>> doMembershipTransfer(DoMembershipTransferRequest request);

    /**
     * Returns nothing and emits no Observable; progress, completion and failure arrive only
     * through the two Android Networking listeners passed in, so callers must keep those listeners
     * alive until the download ends.
     */
    void downloadFile(String dirPath, String fileName, String downloadName, DownloadProgressListener downloadProgressListener, DownloadListener downloadListener);
}
