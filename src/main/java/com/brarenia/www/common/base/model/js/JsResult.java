package com.brarenia.www.common.base.model.js;

import com.google.gson.annotations.SerializedName;

/**
 * What a script function returns: a status (0 is success), the result strings and a message.
 */
public class JsResult {

    @SerializedName("status")
    public int status;

    @SerializedName("data")
    public String[] data;

    @SerializedName("message")
    public String message;

    public JsResult() {
    }

    public JsResult(int status, String[] data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public String[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
