/*
 * Contract for building transfer and withdraw transactions through JavaScript; both methods are
 * void, so results reach the caller only through the given callback.
 */
package com.brarenia.www.model.zks.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface ZksJsWrapper extends JsWrapper {
    void buildZksyncTransfer(String privateKey, String from, String to, String value, JsWrapperHelper.Callback cb);
    void buildZksyncWithdraw(String privateKey, String from, String to, String value, JsWrapperHelper.Callback cb);
}
