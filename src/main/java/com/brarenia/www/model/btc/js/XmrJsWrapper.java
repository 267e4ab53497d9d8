/*
 * Declares the Xmr operations served by a script: address and key derivation from a seed, key
 * image computation, address decoding and checking, seed to 25mn conversion, and transaction
 * building. Each one answers through a JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

/**
 * js调用接口
 */
public interface XmrJsWrapper extends JsWrapper {

    void getXmrAddrAndKey(String seed, JsWrapperHelper.Callback callback);

    void computeXmrKeyImages(String address, String viewKey, String spendKey, Object outputs,
                             JsWrapperHelper.Callback callback);

    void decodeXmrAddress(String address, JsWrapperHelper.Callback callback);

    void seedToXmr25mn(String seed, JsWrapperHelper.Callback callback);

    void isXmrAddress(String address, JsWrapperHelper.Callback callback);

    /**
     * value, priority and keyPairs are typed Object, so any type compiles here. unlockTime is a
     * String that the implementation converts.
     */
    void buildXmrTransaction(String address, Object value,
                             String paymentId, Object priority, Object keyPairs, String unlockTime,
                             JsWrapperHelper.Callback callback);
}
