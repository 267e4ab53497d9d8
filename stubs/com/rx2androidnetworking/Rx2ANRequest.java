// Small stand-in replacement written for this project: a request of the networking stand-in read
// as an RxJava 2 Observable. The request is sent when the Observable is subscribed to, on the
// subscribing thread; disposing cancels the OkHttp call.
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import okhttp3.Call;

public class Rx2ANRequest extends ANRequest {

    protected Rx2ANRequest(Builder<?> builder) {
        super(builder);
    }

    /**
     * Emits the reply parsed into the token's type and completes, or signals an ANError.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> getParseObservable(final TypeToken<T> typeToken) {
        return Observable.create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try {
                T result = (T) executeAndParse(call, typeToken.getType());
                emitter.onNext(result);
                emitter.onComplete();
            } catch (ANError error) {
                emitter.tryOnError(error);
            }
        });
    }

    /** Emits the reply body as text and completes, or signals an ANError. */
    public Observable<String> getStringObservable() {
        return Observable.create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try {
                String text = executeForText(call);
                emitter.onNext(text);
                emitter.onComplete();
            } catch (ANError error) {
                emitter.tryOnError(error);
            }
        });
    }

    public static class GetRequestBuilder extends ANRequest.Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super("GET", url);
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }

    public static class PostRequestBuilder extends ANRequest.Builder<PostRequestBuilder> {
        public PostRequestBuilder(String url) {
            super("POST", url);
        }

        public PostRequestBuilder addApplicationJsonBody(Object object) {
            return setJsonBody(object);
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }
}
