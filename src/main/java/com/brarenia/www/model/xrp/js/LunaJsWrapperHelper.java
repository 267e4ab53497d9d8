/*
 * Builds escaped JS expression strings for the address check and the mnemonic lookup. For payment
 * building it passes a function name with an ordered parameter list to executeJS. Results the
 * script pushes back arrive through two JavascriptInterface methods. Success is acted on only for
 * the transaction tag, while failures of any tag are shown as an error.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.LunaInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps the Luna calls onto functions in the injected script. Asynchronous signing results are
 * routed back to the activity stored in BrareniaApp.
 */
public class LunaJsWrapperHelper extends JsWrapperHelper implements LunaJsWrapper {

  private static final String TAG = LunaJsWrapperHelper.class.getSimpleName();

  @Inject
  public LunaJsWrapperHelper(@ApplicationContext Context context,
      @LunaInfo String jsFilePath) {
    super(context, jsFilePath);
  }

  // Escapes a value for use inside a single-quoted JS string literal
  private static String escapeJs(String value) {
    if (value == null) {
      return null;
    }
    // Backslashes are replaced first, so those added for quotes and line breaks are not doubled.
    // For example it's becomes it\'s.
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
  }

  @JavascriptInterface
  public void jsSuccessHandler(String method, String result) {
    // Any other tag, or no stored activity, drops the result without notice.
    if(method.equals("transaction")){
      if (BrareniaApp.baseActivityForAsyncJs != null) {
        if(BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity){
          // Both target activities receive the fixed string any first and the script result
          // second. No other activity type receives it.
          String transactionHex0x = "any";
          ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(transactionHex0x, result);
        }else if(BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
          String transactionHex0x = "any";
          ((OfflineSignActivity)BrareniaApp.baseActivityForAsyncJs).signTransactionSuccessForAsyncJs(transactionHex0x, result);
        }
      }
    }
  }

  @JavascriptInterface
  public void jsFailureHandler(String method, String error) {
    // A null error becomes empty text. The message is posted 300 ms later to the stored
    // BaseToolbarActivity's content view, so onError runs on the UI thread.
    String _e = error != null ? error : "";
    final String e = _e;
    if (BrareniaApp.baseActivityForAsyncJs != null && BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
      final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
      activity.getContentView().postDelayed(new Runnable() {
        @Override
        public void run() {
          activity.onError("General error: " + e);
        }
      }, 300);
    }
  }

  @Override
  public void isLunaAddress(String address, Callback callback) {
    String jsCode = "isAddress('" + escapeJs(address) + "')";
    executeJS(jsCode, callback);
  }

  @Override
  public void getLunaPubAddr(String mnemonic, Callback callback) {
    String jsCode = "getPubAddrFromMnemonic('" + escapeJs(mnemonic) + "')";
    executeJS(jsCode, callback);
  }

  @Override
  public void buildLunaPaymentTx(String mnemonic, String transferInfo, Callback callback) {
    String jsFunction = "buildPaymentTxWithMnemonic";
    // buildPaymentTxWithMnemonic receives the mnemonic first and the transferInfo string second,
    // unchanged.
    List<Object> params = new ArrayList<>();
    params.add(mnemonic);
    params.add(transferInfo);

    executeJS(jsFunction, params, callback);
  }
}
