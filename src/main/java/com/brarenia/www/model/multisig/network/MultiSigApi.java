/*
 * Declares the network calls for the life of a multi-signature wallet: creating it, listing
 * wallets and their transactions, reading balance and details, adding tokens, deleting, updating,
 * setting a policy, and initiating, confirming, changing or cancelling a change. Every call
 * returns an Observable of ApiResponse. Unlike EthMsApi, most take only a request object, and the
 * two contract-owner queries also take a CoinType.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.network.entity.AddTokenMsRequest;
import com.brarenia.www.model.multisig.network.entity.ChangeMsRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmMsRequest;
import com.brarenia.www.model.multisig.network.entity.CreateMsWalletRequest;
import com.brarenia.www.model.multisig.network.entity.DeleteMsRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListResponse;
import com.brarenia.www.model.multisig.network.entity.GetAllMsTxListRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsTxListResponse;
import com.brarenia.www.model.multisig.network.entity.GetMsBalanceRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsContractOwnersResponse;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateMsRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.PolicyMsRequest;
import com.brarenia.www.model.multisig.network.entity.UpdateMsRequest;
import com.brarenia.www.model.wallet.network.entity.EthCallDataRequest;

import io.reactivex.Observable;

public interface MultiSigApi extends Api {

    /**
     * Create, balance, add token and delete return an untyped ApiResponse with no payload class.
     */
    Observable<ApiResponse> createMsWallet(CreateMsWalletRequest createMsWalletRequest);

    Observable<ApiResponse<GetAllMsListResponse>> getAllMsList(GetAllMsListRequest getAllMsListRequest);

    Observable<ApiResponse> getMsBalance(GetMsBalanceRequest getMsBalanceRequest);

    Observable<ApiResponse> addTokenMs(AddTokenMsRequest mtwAddTknMsRequest);

    /**
     * Details, update, initiate, policy, confirm and both change calls all reply with a
     * MultiSigBean for the wallet.
     */
    Observable<ApiResponse<MultiSigBean>> getMsInfo(GetMsInfoRequest getMsDetailsRequest);

    Observable<ApiResponse> deleteMs(DeleteMsRequest deleteMsRequest);

    Observable<ApiResponse<MultiSigBean>> updateMs(UpdateMsRequest updateMSRequest);

    Observable<ApiResponse<MultiSigBean>> initiateMs(InitiateMsRequest initiateMsRequest);

    Observable<ApiResponse<MultiSigBean>> setPolicyMs(PolicyMsRequest policyMsRequest);

    Observable<ApiResponse<MultiSigBean>> confirmMs(ConfirmMsRequest confirmMsRequest);

    /**
     * Cancelling a change and making one share the ChangeMsRequest body.
     */
    Observable<ApiResponse<MultiSigBean>> cancelChangeMs(ChangeMsRequest changeMsRequest);

    Observable<ApiResponse<MultiSigBean>> changeMs(ChangeMsRequest changeMsRequest);

    Observable<ApiResponse<GetAllMsTxListResponse>> getAllMsTxList(GetAllMsTxListRequest getAllMsTxListRequest);

    /**
     * Both owner queries take an EthCallDataRequest from the wallet package plus a CoinType, and
     * parse the reply as GetMsContractOwnersResponse.
     */
    Observable<ApiResponse<GetMsContractOwnersResponse>> getMSContractOwners(EthCallDataRequest ethCallDataRequest, CoinType coinType);

    Observable<ApiResponse<GetMsContractOwnersResponse>> getMSContractOwnerBlocks(EthCallDataRequest ethCallDataRequest, CoinType coinType);
}
