/*
 * Base Api implementation that stores the header and base URL given at construction and returns
 * that header from getApiHeader.
 */
package com.brarenia.www.common.base.model.network.api;

public class ApiHelper implements Api{

    protected final ApiHeader mApiHeader;
    protected final String mBaseUrl;

    public ApiHelper(ApiHeader Header,String BaseUrl) {
        mApiHeader = Header;
        mBaseUrl=BaseUrl;
    }


    @Override
    public ApiHeader getApiHeader() {
        return mApiHeader;
    }
}
