package com.brarenia.www.model.contact.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressRequest;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressResponse;

import io.reactivex.Observable;

/**
 * Server calls about contacts: a contact's receiving address, and Stellar federation lookups.
 */
public interface ContactApi extends Api {

    /**
     * The last receiving address the server has for the contact's wallet id and coin type.
     */
    Observable<ApiResponse<GetLastAddressResponse>> getContactAddressFromServer(GetLastAddressRequest request);

    /**
     * The text of the domain's stellar.toml.
     */
    Observable<String> getStellarToml(String domain);

    /**
     * The raw reply of a federation server for the given lookup url.
     */
    Observable<String> getAddressByFederationName(String url);
}
