/*
 * The address check runs an escaped JS expression string. The two transaction builders pass a
 * script function name and an ordered parameter list to the base class's other executeJS overload.
 * Results reach the caller through the Callback handed to executeJS.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.OntInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps the Ontology calls onto functions in the injected script. Each instance also registers
 * itself as BrareniaApp.ontJs.
 */
public class OntJsWrapperHelper extends JsWrapperHelper implements OntJsWrapper {

  private static final String TAG = "OngJsWrapperHelper";

  @Inject
  public OntJsWrapperHelper(@ApplicationContext Context context,
      @OntInfo String jsFilePath) {
    super(context, jsFilePath);
    // Each construction overwrites the static field, so it holds the most recently built helper.
    BrareniaApp.ontJs = this;
  }

  // Escapes a value for use inside a single-quoted JS string literal
  private static String escapeJs(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
  }

  @Override
  public void isOntAddress(String address, Callback callback) {
    String jsCode = "isAddress('" + escapeJs(address) + "')";
    executeJS(jsCode, callback);
  }

  @Override
  public void buildOntPaymentTxWithPrivKey(String privKey, String fromAddr, long amount, String toAddr, Callback callback){
    String jsFunction = "buildPaymentTxWithPrivKey";
    // Parameters go in positional order: key, fromAddr, amount as a boxed Long, then toAddr.
    List<Object> params = new ArrayList<>();
    params.add(privKey);
    params.add(fromAddr);
    params.add(amount);
    params.add(toAddr);
    executeJS(jsFunction, params, callback);
  }

  @Override
  public void buildWithdrawOngTxWithPrivKey(String privKey, long amount, Callback callback){
    String jsFunction = "buildPaymentWithdrawOngTxWithPrivKey";
    // The withdraw builder receives just the key and the long amount, in that order.
    List<Object> params = new ArrayList<>();
    params.add(privKey);
    params.add(amount);
    executeJS(jsFunction, params, callback);
  }
}
