package com.brarenia.www.model.wallet.network;

import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.wallet.network.entity.AddCoinPriKeyRequest;
import com.brarenia.www.model.wallet.network.entity.AddCoinRequest;
import com.brarenia.www.model.wallet.network.entity.BlockchainGeneralRequest;
import com.brarenia.www.model.wallet.network.entity.CheckGeneralAddressRequest;
import com.brarenia.www.model.wallet.network.entity.CheckWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.CreateWalletRequest;
import com.brarenia.www.model.wallet.network.entity.CreateWatchWalletRequest;
import com.brarenia.www.model.wallet.network.entity.DeleteTokenRequest;
import com.brarenia.www.model.wallet.network.entity.DeleteWalletRequest;
import com.brarenia.www.model.wallet.network.entity.EthCallDataRequest;
import com.brarenia.www.model.wallet.network.entity.GeneralMapResultResponse;
import com.brarenia.www.model.wallet.network.entity.GeneralStringResultResponse;
import com.brarenia.www.model.wallet.network.entity.GetBalanceRequest;
import com.brarenia.www.model.wallet.network.entity.GetByCoinTypeRequest;
import com.brarenia.www.model.wallet.network.entity.GetCacheVersionRequest;
import com.brarenia.www.model.wallet.network.entity.GetMempoolInfoResponse;
import com.brarenia.www.model.wallet.network.entity.GetMerchantOptionsRequest;
import com.brarenia.www.model.wallet.network.entity.GetMerchantOptionsResponse;
import com.brarenia.www.model.wallet.network.entity.GetSafeWithdrawAmountRequest;
import com.brarenia.www.model.wallet.network.entity.GetSafeWithdrawAmountResponse;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdResponse;
import com.brarenia.www.model.wallet.network.entity.ImportKeystoreWalletResponse;
import com.brarenia.www.model.wallet.network.entity.ImportPrivateKeyWalletRequest;
import com.brarenia.www.model.wallet.network.entity.ImportWalletRequest;
import com.brarenia.www.model.wallet.network.entity.ImportWalletResponse;
import com.brarenia.www.model.wallet.network.entity.SetMerchantOptionsRequest;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Wallet server calls. Each posts its request as a JSON body with the public api header to the
 * ApiEndPoint url of the same name; getEthBlock, which has no request, is a GET.
 */
public class WalletApiHelper extends ApiHelper implements WalletApi {

    @Inject
    public WalletApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
        super(apiHeader, baseUrl);
    }

    @Override
    public Observable<ApiResponse<GeneralMapResultResponse>> getEthTransactionReceipt(BlockchainGeneralRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_TRANSACTIONRECEIPT))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GeneralMapResultResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GeneralStringResultResponse>> getEthCall(EthCallDataRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_ETHCALL))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GeneralStringResultResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GeneralMapResultResponse>> getEthTransactionByTxHash(BlockchainGeneralRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_TRANSACTIONBYTXHASH))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GeneralMapResultResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GeneralStringResultResponse>> getEthBlock() {
        return Rx2AndroidNetworking.get(ApiEndPoint.getUrl(ApiEndPoint.GET_ETHBLOCK))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GeneralStringResultResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GeneralStringResultResponse>> getEstimateGas(EthCallDataRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_ESTIMATEGAS))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GeneralStringResultResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetMerchantOptionsResponse>> getMerchantOptions(GetMerchantOptionsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_MERCHANT_OPTIONS))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetMerchantOptionsResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse> setMerchantOptions(SetMerchantOptionsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.SET_MERCHANT_OPTIONS))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> getEthBalances(GetBalanceRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_ETHBALANCES))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse<GeneralStringResultResponse>> getEthBalanceForDApp(BlockchainGeneralRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_ETHBALANCEFORDAPP))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GeneralStringResultResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetSafeWithdrawAmountResponse>> getSafeWithdrawAmount(GetSafeWithdrawAmountRequest req) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_SAFEWITHDRAWAMOUNT))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(req)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetSafeWithdrawAmountResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse> getBalancex(GetBalanceRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_BALANCE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> getCacheVersion(GetCacheVersionRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_CACHE_VERSION))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetMempoolInfoResponse>> getMempoolInfo(GetByCoinTypeRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_NODE_MEMPOOL))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetMempoolInfoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse> checkEosAccount(CheckGeneralAddressRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.CHECK_EOS_ACCOUNT))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> createMerchantWallet(CreateWalletRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.CREATE_MT_WALLET))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetWalletIdResponse>> getWalletId(GetWalletIdRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_WALLETID))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetWalletIdResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<ImportKeystoreWalletResponse>> importKeystore(ImportPrivateKeyWalletRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.WALLET_IMPORT_KEY_STORE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<ImportKeystoreWalletResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<ImportWalletResponse>> importWallet(ImportWalletRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.WALLET_IMPORT))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<ImportWalletResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse> addCoin(AddCoinRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.WALLET_ADD_COIN))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> addCoinPriKey(AddCoinPriKeyRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.WALLET_ADD_COIN_PRIKEY))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> deleteWallet(DeleteWalletRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.WALLET_DELETE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> deleteToken(DeleteTokenRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.WALLET_DELETE_TOKEN))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> createWallet(CreateWalletRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.WALLET_CREATE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> createWatchWallet(CreateWatchWalletRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.WATCH_WALLET_CREATE))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse> checkWalletId(CheckWalletIdRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.CHECK_WALLETID))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }
}
