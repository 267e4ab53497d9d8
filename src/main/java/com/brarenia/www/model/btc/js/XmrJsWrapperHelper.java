/*
 * Routes Xmr wallet operations to a JavaScript script through the inherited executeJS. Each method
 * packs its arguments in order into a new list and passes a function name and the callback.
 * buildXmrTransaction is the only method that transforms an argument, turning the unlock time text
 * into a Long. The constructor stores the instance in BrareniaApp.xmrJs.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.XmrInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 封装JS调用帮助类
 */
public class XmrJsWrapperHelper extends JsWrapperHelper implements XmrJsWrapper {

    @Inject
    public XmrJsWrapperHelper(@ApplicationContext Context context, @XmrInfo String jsFilePathXmr) {
        super(context, jsFilePathXmr);
        // Each construction overwrites the static field, so it refers to the most recent helper.
        BrareniaApp.xmrJs = this;
    }

    /**
     * The interface calls this parameter seed. It is sent unchanged as the single argument to
     * getAddrAndKey.
     */
    @Override
    public void getXmrAddrAndKey(String password, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(password);
        executeJS("getAddrAndKey", params, callback);
    }

    /**
     * outputs goes in as the caller's object with no conversion, after address, viewKey and
     * spendKey.
     */
    @Override
    public void computeXmrKeyImages(String address, String viewKey, String spendKey, Object outputs, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(address);
        params.add(viewKey);
        params.add(spendKey);
        params.add(outputs);
        executeJS("computeKeyImages", params, callback);
    }

    @Override
    public void decodeXmrAddress(String address, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(address);
        executeJS("decodeAddress", params, callback);
    }

    @Override
    public void seedToXmr25mn(String seed, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(seed);
        executeJS("seedTo25mn", params, callback);
    }

    @Override
    public void isXmrAddress(String address, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(address);
        executeJS("isAddress", params, callback);
    }

    /**
     * Builds a six-entry list: address, value, paymentId, priority, keyPairs and the unlock time.
     */
    @Override
    public void buildXmrTransaction(String address, Object value,
                                    String paymentId, Object priority, Object keyPairs, String unlockTime, Callback callback) {

        List<Object> params = new ArrayList();
        params.add(address);
        params.add(value);
        params.add(paymentId);
        params.add(priority);
        params.add(keyPairs);

        // unparsable unlock time falls back to 0
        Long unlockTimeValue = 0l;
        // For example, "100" parses to 100L. "abc" or null makes Long.parseLong throw
        // NumberFormatException, which is caught, leaving 0L. A value beyond the long range also
        // throws and falls back to 0.
        try {
            unlockTimeValue = Long.parseLong(unlockTime);
        } catch (Exception e) {
        }
        // The sixth entry is always a Long, never the original string.
        params.add(unlockTimeValue);

        executeJS("buildTransaction", params, callback);
    }

}
