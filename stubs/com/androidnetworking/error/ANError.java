// Small stand-in replacement written for this project: the error that the networking stand-in
// (com.androidnetworking / com.rx2androidnetworking) hands to callers when a request fails.
package com.androidnetworking.error;

/**
 * A failed request. errorCode is the HTTP status (0 when no response arrived), errorBody the
 * response body text, errorDetail one of the constants below. getMessage is the plain exception's:
 * null for a server's error reply, so callers show their own text rather than these details.
 */
public class ANError extends Exception {

    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String PARSE_ERROR = "parseError";
    public static final String REQUEST_CANCELLED_ERROR = "requestCancelledError";

    private int errorCode = 0;
    private String errorBody;
    private String errorDetail;

    public ANError() {
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
