/*
 * Implements the Fil operations by calling functions of the script whose path is injected with the
 * FilInfo qualifier. The single-value queries build a JS expression string with the argument
 * escaped and single-quoted. The two transaction builders instead pass a function name and an
 * ordered parameter list to the other executeJS overload. Results reach the caller through the
 * Callback handed to executeJS.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.FilInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilJsWrapperHelper extends JsWrapperHelper implements FilJsWrapper {

  private static final String TAG = FilJsWrapperHelper.class.getSimpleName();

  @Inject
  public FilJsWrapperHelper(@ApplicationContext Context context,
      @FilInfo String jsFilePath) {
    super(context, jsFilePath);
  }

  // Escapes a value for use inside a single-quoted JS string literal
  private static String escapeJs(String value) {
    if (value == null) {
      return null;
    }
    // Backslashes are doubled first, so the backslashes added for quotes and line breaks are not
    // doubled again. For example a'b becomes a\'b and a\b becomes a\\b.
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
  }

  @Override
  public void isFilAddress(String address, Callback callback) {
    String jsCode = "isAddress('" + escapeJs(address) + "')";
    executeJS(jsCode, callback);
  }

  @Override
  public void getFilPubAddrFromSeed(String seed, Callback callback) {
    String jsCode = "getPubAddrFromSeed('" + escapeJs(seed) + "')";
    executeJS(jsCode, callback);
  }

  @Override
  public void getFilPubAddrFromPrivKey(String privateKey, Callback callback) {
    String jsCode = "getPubAddrFromPrivKey('" + escapeJs(privateKey) + "')";
    executeJS(jsCode, callback);
  }

  @Override
  public void getFilPrivKeyFromSeed(String seed, Callback callback) {
    String jsCode = "getPrivKeyFromSeed('" + escapeJs(seed) + "')";
    executeJS(jsCode, callback);
  }

  @Override
  public void buildFilPaymentTxBySeed(String seed, String fromAddr, String toAddr, long amount, Callback callback) {
    String jsFunction = "buildPaymentTxWithSeed";
    // The list order is the order the script function receives its arguments: secret, sender,
    // recipient, amount. The long amount is added as a boxed Long.
    List<Object> params = new ArrayList<>();
    params.add(seed);
    params.add(fromAddr);
    params.add(toAddr);
    params.add(amount);
    executeJS(jsFunction, params, callback);
  }

  @Override
  public void buildFilPaymentTxByPrivKey(String privateKey, String fromAddr, String toAddr, long amount, Callback callback) {
    String jsFunction = "buildPaymentTxWithPrivKey";
    List<Object> params = new ArrayList<>();
    params.add(privateKey);
    params.add(fromAddr);
    params.add(toAddr);
    params.add(amount);
    executeJS(jsFunction, params, callback);
  }

}
