/*
 * Declares the wallet service's remote calls as one interface extending Api. Every method returns
 * an RxJava Observable of ApiResponse, so results arrive through subscription. Most calls take a
 * single request entity, and several request types are shared between calls. Some responses
 * declare a typed body such as GeneralMapResultResponse or GeneralStringResultResponse, while
 * others use the raw ApiResponse and leave the payload untyped for the caller.
 */
package com.brarenia.www.model.wallet.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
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

import io.reactivex.Observable;

public interface WalletApi extends Api {

    /**
     * Shares BlockchainGeneralRequest with getEthTransactionByTxHash and getEthBalanceForDApp, but
     * only the two transaction calls return a map-shaped body.
     */
    Observable<ApiResponse<GeneralMapResultResponse>> getEthTransactionReceipt(BlockchainGeneralRequest request);

    /**
     * Takes the same EthCallDataRequest as getEstimateGas, and both return a
     * GeneralStringResultResponse.
     */
    Observable<ApiResponse<GeneralStringResultResponse>> getEthCall(EthCallDataRequest request);

    Observable<ApiResponse<GeneralMapResultResponse>> getEthTransactionByTxHash(BlockchainGeneralRequest request);

    /**
     * The only call here that takes no request argument.
     */
    Observable<ApiResponse<GeneralStringResultResponse>> getEthBlock();

    Observable<ApiResponse<GeneralStringResultResponse>> getEstimateGas(EthCallDataRequest request);


    Observable<ApiResponse<GetMerchantOptionsResponse>> getMerchantOptions(GetMerchantOptionsRequest request);

    /**
     * No typed body is declared here, unlike getMerchantOptions, which uses its own request type
     * and a typed response.
     */
    Observable<ApiResponse> setMerchantOptions(SetMerchantOptionsRequest request);

    /**
     * getEthBalances and getBalancex both take a GetBalanceRequest and both return a raw
     * ApiResponse, so any body must be read without a declared type.
     */
    Observable<ApiResponse> getEthBalances(GetBalanceRequest request);

    Observable<ApiResponse<GeneralStringResultResponse>> getEthBalanceForDApp(BlockchainGeneralRequest request);

    Observable<ApiResponse<GetSafeWithdrawAmountResponse>> getSafeWithdrawAmount(GetSafeWithdrawAmountRequest req);

    Observable<ApiResponse> getBalancex(GetBalanceRequest request);

    Observable<ApiResponse> getCacheVersion(GetCacheVersionRequest request);

    /**
     * The only call that takes a GetByCoinTypeRequest.
     */
    Observable<ApiResponse<GetMempoolInfoResponse>> getMempoolInfo(GetByCoinTypeRequest request);

    Observable<ApiResponse> checkEosAccount(CheckGeneralAddressRequest request);

    /**
     * Takes the same CreateWalletRequest as createWallet further down.
     */
    Observable<ApiResponse> createMerchantWallet(CreateWalletRequest request);

    /*
     *　钱包接口ｓ
     */
    Observable<ApiResponse<GetWalletIdResponse>> getWalletId(GetWalletIdRequest request);

    Observable<ApiResponse<ImportKeystoreWalletResponse>> importKeystore(ImportPrivateKeyWalletRequest request);

    Observable<ApiResponse<ImportWalletResponse>> importWallet(ImportWalletRequest request);

    /**
     * Unlike the import calls above, every add, delete, create and check call from here down
     * returns a raw ApiResponse.
     */
    Observable<ApiResponse> addCoin(AddCoinRequest request);

    Observable<ApiResponse> addCoinPriKey(AddCoinPriKeyRequest request);

    Observable<ApiResponse> deleteWallet(DeleteWalletRequest request);

    Observable<ApiResponse> deleteToken(DeleteTokenRequest request);

    Observable<ApiResponse> createWallet(CreateWalletRequest request);

    Observable<ApiResponse> createWatchWallet(CreateWatchWalletRequest request);

    Observable<ApiResponse> checkWalletId(CheckWalletIdRequest request);

}
