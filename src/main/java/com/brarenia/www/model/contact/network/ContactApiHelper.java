package com.brarenia.www.model.contact.network;

import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.contact.network.entity.ContactsRequest;
import com.brarenia.www.model.contact.network.entity.ContactsResponse;
import com.brarenia.www.model.wallet.network.entity.GeneralMapResultResponse;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressRequest;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressResponse;
import com.brarenia.www.model.wallet.network.entity.SearchWalletIdRequest;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * The contact address call goes to GET_LAST_ADDRESS with the public header and a JSON body. The two
 * Stellar calls are plain GETs of other hosts' documents and are read as text.
 */
public class ContactApiHelper extends ApiHelper implements ContactApi {

    @Inject
    public ContactApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
        super(apiHeader, baseUrl);
    }

    @Override
    public Observable<ApiResponse<GetLastAddressResponse>> getContactAddressFromServer(GetLastAddressRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.GET_LAST_ADDRESS))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetLastAddressResponse>>() {
                });
    }

    @Override
    public Observable<String> getStellarToml(String domain) {
        // e.g. "https://example.com/.well-known/stellar.toml"
        return Rx2AndroidNetworking.get(ApiEndPoint.GET_STELLAR_TOML_PROTOCOL + domain + ApiEndPoint.GET_STELLAR_TOML_PATH)
                .build()
                .getStringObservable();
    }

    @Override
    public Observable<String> getAddressByFederationName(String url) {
        return Rx2AndroidNetworking.get(url)
                .build()
                .getStringObservable();
    }

    @Override
    public Observable<ApiResponse<GeneralMapResultResponse>> searchWalletId(SearchWalletIdRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.SEARCH_WALLETID))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GeneralMapResultResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse> addContacts(ContactsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.ADD_CONTACTS))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse<ContactsResponse>> recoverContacts(ContactsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl(ApiEndPoint.RECOVER_CONTACTS))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<ContactsResponse>>() {
                });
    }
}
