/*
 * Builds the common header sent with API requests: an injected API key, a fixed platform value and
 * a device id. ApiHeader wraps one PublicApiHeader and refreshes its device id from
 * StringUtils.deviceSaltedHash() each time the header is fetched. Gson annotations give the JSON
 * field names.
 */
package com.brarenia.www.common.base.model.network.api;

import com.brarenia.www.common.di.qualifier.ApiInfo;
import com.brarenia.www.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.inject.Inject;

/**
 * 接口公共包头
 */
public class ApiHeader {

    private PublicApiHeader mPublicApiHeader;

    @Inject
    public ApiHeader(PublicApiHeader mPublicApiHeader) {
        this.mPublicApiHeader = mPublicApiHeader;
    }

    /**
     * The device id is set on the held instance before returning it, so each call mutates and
     * returns that same object rather than a fresh one.
     */
    public PublicApiHeader getPublicApiHeader() {
        mPublicApiHeader.setDeviceId(StringUtils.deviceSaltedHash());
        return mPublicApiHeader;
    }

    public static final class PublicApiHeader {

        @SerializedName("api_key")
        @Expose
        private String mApiKey;

        @SerializedName("platform")
        @Expose
        private String mPlatform;

        @SerializedName("device_id")
        @Expose
        private String mDeviceId;

        @Inject
        public PublicApiHeader(@ApiInfo String mApiKey) {
            this.mApiKey = mApiKey;
            this.mPlatform = "Android";
        }

        public String getApiKey() {
            return mApiKey;
        }

        public void setApiKey(String mApiKey) {
            this.mApiKey = mApiKey;
        }

        public String getPlatform() {
            return mPlatform;
        }

        public PublicApiHeader setPlatform(String mPlatform) {
            this.mPlatform = mPlatform;
            return this;
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public void setDeviceId(String mDeviceId) {
            this.mDeviceId = mDeviceId;
        }
    }
}
