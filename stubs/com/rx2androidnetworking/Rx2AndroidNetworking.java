// Small stand-in replacement written for this project: the RxJava 2 entry point of the
// networking stand-in. Its requests are the same OkHttp-backed ones as AndroidNetworking's, read
// through Observables.
package com.rx2androidnetworking;

public class Rx2AndroidNetworking {

    private Rx2AndroidNetworking() {
    }

    public static Rx2ANRequest.GetRequestBuilder get(String url) {
        return new Rx2ANRequest.GetRequestBuilder(url);
    }

    public static Rx2ANRequest.PostRequestBuilder post(String url) {
        return new Rx2ANRequest.PostRequestBuilder(url);
    }
}
