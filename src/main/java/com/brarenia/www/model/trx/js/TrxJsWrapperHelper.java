/*
 * Gives the app Tron address and transaction operations by calling named functions in the loaded
 * JS through executeJS, with the current Tron provider as the first argument. It also takes
 * asynchronous JS results through two JavascriptInterface handlers. Those results are routed by
 * key and by the runtime type of the screen stored in BrareniaApp.baseActivityForAsyncJs, so a
 * screen must be registered there before the JS answers or the result is ignored. Multi-signing
 * first tries TrxNativeSigner in Java and hands a success to the screens the "multiSigned" key
 * reaches; it falls back to the JS function only when native signing throws.
 */
package com.brarenia.www.model.trx.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.di.qualifier.TrxInfo;
import com.brarenia.www.ui.batch.BatchConfirmActivity;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.multisig.MsDetailActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsWalletTxRecordActivity;
import com.brarenia.www.ui.multisig.MsWalletTxRecordFragment;
import com.brarenia.www.ui.multisig.SendMsActivity;
import com.brarenia.www.ui.wallet.ca.CaDetailActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesActivity;
import com.brarenia.www.ui.wallet.info.DelegationActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Bridges Tron operations to the loaded JS and routes async JS results to the screen held in
 * BrareniaApp.baseActivityForAsyncJs.
 */
public class TrxJsWrapperHelper extends JsWrapperHelper implements TrxJsWrapper {

    private static final String TAG = "TrxJsWrapperHelper";

    /**
     * Dagger builds this through TrxJsWrapperHelper_Factory, and the application context and the
     * trxInfo string go unchanged to JsWrapperHelper.
     */
    @Inject
    public TrxJsWrapperHelper(
            @ApplicationContext Context context,
            @TrxInfo String trxInfo) {
        super(context, trxInfo);
        // Each new instance replaces BrareniaApp.trxJs, so the most recently built helper is the
        // one the rest of the app reaches.
        BrareniaApp.trxJs = this;
    }

    /**
     * Receives a JS success as a key naming the kind of result and a message carrying its payload.
     * The screen is read from the shared static field at call time, and only the first instanceof
     * match in each chain is called, so a screen whose class extends another listed one gets
     * whichever branch comes first. Keys other than "signed", "multiSigned" and "pre", and screens
     * not listed under a key, are ignored.
     */
    @JavascriptInterface
    public void jsSuccessHandler(String key, String message) {
        // With no registered screen the result has no receiver and is discarded.
        if (BrareniaApp.baseActivityForAsyncJs == null) {
            return;
        }

        // A signed transaction. Most screens get it through sendAsyncJsTx with an empty first
        // argument, while OfflineSignActivity gets signTransactionSuccessForAsyncJs. These calls
        // run on the thread that invoked the bridge method, not through a posted runnable.
        if (key.equals("signed")) {
            if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("", message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof DelegationActivity) {
                ((DelegationActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("", message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof ManageTrxBalancesActivity) {
                ((ManageTrxBalancesActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("", message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof ManageTrc20ApproveActivity) {
                ((ManageTrc20ApproveActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("", message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).signTransactionSuccessForAsyncJs("", message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof MsDetailActivity) {
                ((MsDetailActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("", message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof CaDetailActivity) {
                ((CaDetailActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("", message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof BatchConfirmActivity) {
                ((BatchConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("", message);
            }
        } else if (key.equals("multiSigned")) {
            // The same five type checks are repeated in dispatchTrxMultiSigReturned for native
            // signing, so a screen added here must also be added there to receive native results.
            // For MsWalletTxRecordActivity the result goes to its fragment, which must be an
            // MsWalletTxRecordFragment or the cast throws.
            if (BrareniaApp.baseActivityForAsyncJs instanceof MsTxDetailActivity) {
                ((MsTxDetailActivity) BrareniaApp.baseActivityForAsyncJs).trxMultiSigReturned(message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof SendMsActivity) {
                ((SendMsActivity) BrareniaApp.baseActivityForAsyncJs).trxMultiSigReturned(message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).trxMultiSigReturned(message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof MsWalletTxRecordActivity) {
                ((MsWalletTxRecordFragment) ((MsWalletTxRecordActivity) BrareniaApp.baseActivityForAsyncJs)
                        .getFragment()).trxMultiSigReturned(message);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof BatchConfirmActivity) {
                ((BatchConfirmActivity) BrareniaApp.baseActivityForAsyncJs).trxMultiSigReturned(message);
            }
        } else if (key.equals("pre")) {
            // A message starting with "obtransaction:" carries transaction JSON. Any other message
            // is shown as an error. The error is posted on the content view to run on the UI
            // thread after 300 ms, on the screen that was registered when the message arrived.
            if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                // 14 is the length of "obtransaction:", so "obtransaction:{...}" yields exactly
                // "{...}".
                if (message.startsWith("obtransaction:")) {
                    String txJson = message.substring(14);
                    ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).callSetTrxTxJson(txJson);
                } else {
                    // The cast assumes the screen is a BaseToolbarActivity. The runnable captures
                    // this final local, so the error still reaches this screen even if another one
                    // registers during the delay.
                    final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.onError("General error: " + message);
                        }
                    }, 300);
                }
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof ManageTrxBalancesActivity) {
                if (message.startsWith("obtransaction:")) {
                    String txJson = message.substring(14);
                    ((ManageTrxBalancesActivity) BrareniaApp.baseActivityForAsyncJs).callSetTrxTxJson(txJson);
                } else {
                    final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.onError("General error: " + message);
                        }
                    }, 300);
                }
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof ManageTrc20ApproveActivity) {
                if (message.startsWith("obtransaction:")) {
                    String txJson = message.substring(14);
                    ((ManageTrc20ApproveActivity) BrareniaApp.baseActivityForAsyncJs).callSetTrxTxJson(txJson);
                } else {
                    final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.onError("General error: " + message);
                        }
                    }, 300);
                }
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof SendMsActivity) {
                // SendMsActivity receives the JSON through txJsonForInitiateTx instead of
                // callSetTrxTxJson.
                if (message.startsWith("obtransaction:")) {
                    String txJson = message.substring(14);
                    ((SendMsActivity) BrareniaApp.baseActivityForAsyncJs).txJsonForInitiateTx(txJson);
                } else {
                    final SendMsActivity activity = (SendMsActivity) BrareniaApp.baseActivityForAsyncJs;
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.onError("General error: " + message);
                        }
                    }, 300);
                }
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof MsDetailActivity) {
                // MsDetailActivity receives the JSON through txJsonForMsDeployReturned.
                if (message.startsWith("obtransaction:")) {
                    String txJson = message.substring(14);
                    ((MsDetailActivity) BrareniaApp.baseActivityForAsyncJs).txJsonForMsDeployReturned(txJson);
                } else {
                    final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.onError("General error: " + message);
                        }
                    }, 300);
                }
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof DelegationActivity) {
                // For DelegationActivity there is no else branch, so a message without the prefix
                // shows no error.
                if (message.startsWith("obtransaction:")) {
                    String txJson = message.substring(14);
                    ((DelegationActivity) BrareniaApp.baseActivityForAsyncJs).callSetTrxTxJson(txJson);
                }
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof BatchConfirmActivity) {
                // BatchConfirmActivity receives the JSON through onTrxTxJsonForBatch.
                if (message.startsWith("obtransaction:")) {
                    String txJson = message.substring(14);
                    ((BatchConfirmActivity) BrareniaApp.baseActivityForAsyncJs).onTrxTxJsonForBatch(txJson);
                } else {
                    final BatchConfirmActivity activity = (BatchConfirmActivity) BrareniaApp.baseActivityForAsyncJs;
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.onError("General error: " + message);
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * Shows a JS failure as "General error" on the registered screen after 300 ms, posted on its
     * content view. The text comes from object, not from error.
     */
    @JavascriptInterface
    public void jsFailureHandler(String error, Object object) {
        // A null object becomes an empty message, so the screen shows "General error: ".
        String msg = (object != null) ? object.toString() : "";
        if (BrareniaApp.baseActivityForAsyncJs == null) {
            return;
        }

        // Screens of other types receive nothing.
        if (BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
            final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
            activity.getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.onError("General error: " + msg);
                }
            }, 300);
        }
    }

    @Override
    public void isTrxAddress(String str, Callback callback) {
        // Each bridge call builds a fresh argument list: the provider from the app model first,
        // then the method's arguments in order. The list goes to executeJS together with the JS
        // function name and the callback.
        List<Object> params = new ArrayList<>();
        params.add(BrareniaApp.get().getAppModel().getTronProvider());
        params.add(str);

        executeJS("isAddress", params, callback);
    }

    /**
     * The private key is handed to getPubAddrFromPrivKey as a plain string in the list.
     */
    @Override
    public void getTrxPubAddrFromPrivKey(String privKey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(BrareniaApp.get().getAppModel().getTronProvider());
        params.add(privKey);

        executeJS("getPubAddrFromPrivKey", params, callback);
    }

    /**
     * Same pattern, with str given to getBase58AddrFromHex.
     */
    @Override
    public void getTrxBase58AddrFromHex(String str, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(BrareniaApp.get().getAppModel().getTronProvider());
        params.add(str);

        executeJS("getBase58AddrFromHex", params, callback);
    }

    /**
     * Eight values follow the provider in a fixed order, and txType and isTRC20 are boxed to
     * Integer and Boolean in the List<Object>. Reordering these adds changes what the JS function
     * receives in each position.
     */
    @Override
    public void getTrxTxJson(String from, String to, String contract, String memo, int txType, String jsonSrc, boolean isTRC20, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(BrareniaApp.get().getAppModel().getTronProvider());
        params.add(from);
        params.add(to);
        params.add(contract);
        params.add(memo);
        params.add(txType);
        params.add(jsonSrc);
        params.add(isTRC20);

        executeJS("getTxJson", params, callback);
    }

    /**
     * The key goes before the transaction JSON in the list given to buildPaymentTxWithPrivKey.
     */
    @Override
    public void buildTrxPaymentTxWithPrivKey(String trxPrivKey, String trxTxJson, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(BrareniaApp.get().getAppModel().getTronProvider());
        params.add(trxPrivKey);
        params.add(trxTxJson);

        executeJS("buildPaymentTxWithPrivKey", params, callback);
    }

    /**
     * Differs from buildTrxPaymentTxWithPrivKey only by calling buildPaymentTxWithPrivKeyCa and
     * appending subOwnerAddr as the last argument.
     */
    @Override
    public void buildTrxCaPaymentTxWithPrivKey(String trxPrivKey, String trxTxJson, String subOwnerAddr, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(BrareniaApp.get().getAppModel().getTronProvider());
        params.add(trxPrivKey);
        params.add(trxTxJson);
        params.add(subOwnerAddr);

        executeJS("buildPaymentTxWithPrivKeyCa", params, callback);
    }

    /**
     * Signs in Java first. On success the signature goes straight to the registered screen through
     * dispatchTrxMultiSigReturned, and callback is not used. Any exception from parsing, key
     * decoding or signing falls through to the JS function buildMultiSigTxWithPrivKey, which does
     * get callback.
     */
    @Override
    public void buildTrxMultiSigTxWithPrivKey(String trxPrivKey, String trxTxJson, Callback callback) {
        // The start time lets the native path's duration be reported alongside its success.
        long start = System.currentTimeMillis();
        try {
            String msg = TrxNativeSigner.multiSign(trxPrivKey, trxTxJson);
            L.d(TAG, "buildTrxMultiSigTxWithPrivKey native success, cost=" + (System.currentTimeMillis() - start) + "ms");
            dispatchTrxMultiSigReturned(msg);
            // Returning here stops the JS fallback from producing a second signature after a
            // native success.
            return;
        } catch (Exception e) {
            // The exception is swallowed here so that the JS path below runs instead.
            L.d(TAG, "buildTrxMultiSigTxWithPrivKey native failed, fallback to JS: " + e.getMessage());
        }

        List<Object> params = new ArrayList<>();
        params.add(BrareniaApp.get().getAppModel().getTronProvider());
        params.add(trxPrivKey);
        params.add(trxTxJson);

        executeJS("buildMultiSigTxWithPrivKey", params, callback);
    }

    /**
     * Delivers a natively made multi-signature on the main thread, using the same type checks as
     * the "multiSigned" branch of jsSuccessHandler.
     */
    private void dispatchTrxMultiSigReturned(String msg) {
        // This null check runs on the caller's thread, but the runnable reads the field again when
        // it runs. The screen registered at that moment receives msg, and if the field has become
        // null by then, no check matches and nothing happens.
        if (BrareniaApp.baseActivityForAsyncJs == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (BrareniaApp.baseActivityForAsyncJs instanceof MsTxDetailActivity) {
                    ((MsTxDetailActivity) BrareniaApp.baseActivityForAsyncJs).trxMultiSigReturned(msg);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof SendMsActivity) {
                    ((SendMsActivity) BrareniaApp.baseActivityForAsyncJs).trxMultiSigReturned(msg);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                    ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).trxMultiSigReturned(msg);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof MsWalletTxRecordActivity) {
                    ((MsWalletTxRecordFragment) ((MsWalletTxRecordActivity) BrareniaApp.baseActivityForAsyncJs)
                            .getFragment()).trxMultiSigReturned(msg);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof BatchConfirmActivity) {
                    ((BatchConfirmActivity) BrareniaApp.baseActivityForAsyncJs).trxMultiSigReturned(msg);
                }
            }
        };

        // On the main thread the screen is updated at once. Otherwise the update is posted to the
        // main looper and arrives after buildTrxMultiSigTxWithPrivKey has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * txBytes is passed to extendTx as given, after the provider.
     */
    @Override
    public void extendTrxTx(String txBytes, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(BrareniaApp.get().getAppModel().getTronProvider());
        params.add(txBytes);

        executeJS("extendTx", params, callback);
    }
}
