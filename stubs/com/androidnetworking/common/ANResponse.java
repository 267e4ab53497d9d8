// Small stand-in replacement written for this project: the outcome of a synchronous request in
// the networking stand-in, holding either the parsed result or the ANError.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

public class ANResponse<T> {

    private final T result;
    private final ANError error;

    private ANResponse(T result, ANError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> ANResponse<T> success(T result) {
        return new ANResponse<>(result, null);
    }

    public static <T> ANResponse<T> failed(ANError error) {
        return new ANResponse<>(null, error);
    }

    /** The parsed reply, or null when the request failed. */
    public T getResult() {
        return result;
    }

    public ANError getError() {
        return error;
    }
}
