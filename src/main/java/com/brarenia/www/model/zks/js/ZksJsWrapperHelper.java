/*
 * Bridges the wallet to a JavaScript bundle whose file path is injected. The two build methods
 * pack their arguments and hand them to executeJS, and the script reports back through the two
 * @JavascriptInterface handlers. Both handlers reach the UI only through the static
 * BrareniaApp.baseActivityForAsyncJs, so a result goes to whichever activity is registered there
 * when it arrives. It is dropped if that field is null or holds an activity of another type.
 */
package com.brarenia.www.model.zks.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.ZksInfo;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZksJsWrapperHelper extends JsWrapperHelper implements ZksJsWrapper {

    private final static String TAG = "ZksJsWrapperHelper";

    @Inject
    public ZksJsWrapperHelper(@ApplicationContext Context context, @ZksInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    /**
     * JS return handler - success
     */
    @JavascriptInterface
    public void jsSuccessHandler(String id, String result) {

        // Only results tagged "transaction" are forwarded, and only while the registered activity
        // is the account send confirm screen; other ids are dropped.
        if (id.equals("transaction") && BrareniaApp.baseActivityForAsyncJs!=null && BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
            ((XrpAccountSendConfirmActivity)BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(result,"any");
        }
    }

    /**
     * JS return handler - failure
     */
    @JavascriptInterface
    public void jsFailureHandler(String id, String result) {
        // A null result becomes an empty string, so this line neither throws nor puts "null" into
        // the message.
        String res = result != null ? result.toString() : "";

        if (BrareniaApp.baseActivityForAsyncJs!=null && BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
            final BaseToolbarActivity activity = (BaseToolbarActivity)BrareniaApp.baseActivityForAsyncJs;
            // JavascriptInterface calls arrive off the main thread; posting on the content view
            // runs onError on the UI thread 300 ms later. Unlike success, failures are not
            // filtered by id.
            activity.getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.onError("General error: " + res);
                }
            },300);
        }
    }

    @Override
    public void buildZksyncTransfer(String privateKey, String from, String to, String value, Callback cb) {
        // The value argument is used as a symbol: a case-insensitive match of the ZKS symbol is
        // replaced by the ETH symbol, and any other text passes through unchanged. A null value
        // throws here, before the script is called.
        final String symbol = value.equalsIgnoreCase(CoinType.ZKS.getSymbol())?CoinType.ETH.getSymbol():value;
        List<Object> arguments = new ArrayList<>();
        arguments.add(privateKey);
        arguments.add(from);
        arguments.add(to);
        arguments.add(symbol);
        executeJS("buildZksyncTransfer", arguments, cb);
    }

    @Override
    public void buildZksyncWithdraw(String privateKey, String from, String to, String value, Callback cb) {
        final String symbol = value.equalsIgnoreCase(CoinType.ZKS.getSymbol())?CoinType.ETH.getSymbol():value;
        List<Object> arguments = new ArrayList<>();
        arguments.add(privateKey);
        arguments.add(from);
        arguments.add(to);
        arguments.add(symbol);
        executeJS("buildZksyncWithdraw", arguments, cb);
    }
}
