package com.brarenia.www.common.base.model.network.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: a status (0 is success), a message and the data.
 */
public class ApiResponse<T> {

    /**
     * Status of a check whose name (wallet id, account) is already taken.
     */
    public static final int STATUS_WALLET_ID_EXIST = -1;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isWalletIdExsist() {
        return status == STATUS_WALLET_ID_EXIST;
    }
}
