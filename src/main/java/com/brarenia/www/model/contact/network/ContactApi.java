package com.brarenia.www.model.contact.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.contact.network.entity.ContactsRequest;
import com.brarenia.www.model.contact.network.entity.ContactsResponse;
import com.brarenia.www.model.wallet.network.entity.GeneralMapResultResponse;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressRequest;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressResponse;
import com.brarenia.www.model.wallet.network.entity.SearchWalletIdRequest;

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

    /**
     * The wallet behind a wallet id (or ENS name): result "walletId" and "ethAddress".
     */
    Observable<ApiResponse<GeneralMapResultResponse>> searchWalletId(SearchWalletIdRequest request);

    /**
     * Stores the address book under the contact key.
     */
    Observable<ApiResponse> addContacts(ContactsRequest request);

    /**
     * The address book stored under the contact key.
     */
    Observable<ApiResponse<ContactsResponse>> recoverContacts(ContactsRequest request);
}
