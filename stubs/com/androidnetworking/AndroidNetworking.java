// Small stand-in replacement written for this project: entry point of the networking stand-in.
// Requests run through the OkHttp client handed to initialize; bodies and replies go through the
// parser factory handed to setParserFactory.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.androidnetworking.interfaces.Parser;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static volatile OkHttpClient sOkHttpClient;
    private static volatile Parser.Factory sParserFactory;

    private AndroidNetworking() {
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        sOkHttpClient = okHttpClient;
    }

    public static void setParserFactory(Parser.Factory parserFactory) {
        sParserFactory = parserFactory;
    }

    /** The client requests run on; a plain one until initialize is called. */
    public static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            synchronized (AndroidNetworking.class) {
                if (sOkHttpClient == null) {
                    sOkHttpClient = new OkHttpClient();
                }
            }
        }
        return sOkHttpClient;
    }

    /** The parser factory in use; a plain Gson one until setParserFactory is called. */
    public static Parser.Factory getParserFactory() {
        if (sParserFactory == null) {
            synchronized (AndroidNetworking.class) {
                if (sParserFactory == null) {
                    sParserFactory = new GsonParserFactory();
                }
            }
        }
        return sParserFactory;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
