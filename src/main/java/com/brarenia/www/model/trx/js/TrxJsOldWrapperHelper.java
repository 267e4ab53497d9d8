/*
 * Drives the older TRX script through the JsWrapperHelper base and turns the script's replies into
 * calls on the activity held in BrareniaApp.baseActivityForAsyncJs. Each interface method builds a
 * positional argument list, always led by the app model's Tron provider, and passes it to
 * executeJS under a script function name. The two @JavascriptInterface handlers receive the
 * asynchronous results. Success is routed by action name and by the registered activity's concrete
 * type, while failure is shown as an error after a 300 ms delay. An activity must be registered
 * before the script answers, or the reply is dropped.
 */
package com.brarenia.www.model.trx.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.TrxOldInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.multisig.MsDetailActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.SendMsActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesActivity;
import com.brarenia.www.ui.wallet.info.DelegationActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrxJsOldWrapperHelper extends JsWrapperHelper implements TrxJsOldWrapper {
    private static final String TAG = TrxJsOldWrapperHelper.class.getSimpleName();

    /**
     * Context and script path come from qualified bindings and are handed unchanged to the base
     * class.
     */
    @Inject
    public TrxJsOldWrapperHelper(@ApplicationContext Context context,
                                 @TrxOldInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    /**
     * Called from the script with an action name and a result string. Nothing happens when no
     * activity is registered, when the action is not "signed", "multiSigned" or "pre", or when the
     * activity's type has no branch for that action. Within each action the instanceof checks run
     * in order and the first match wins.
     */
    @JavascriptInterface
    public void jsSuccessHandler(final String action, final String result) {

        if (BrareniaApp.baseActivityForAsyncJs != null) {
            // "signed" passes the result unchanged, with an empty first argument.
            // OfflineSignActivity receives it through signTransactionSuccessForAsyncJs and the
            // other four types through sendAsyncJsTx.
            if (action.equals("signed")) {
                if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                    ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs)
                            .sendAsyncJsTx("", result);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof DelegationActivity) {
                    ((DelegationActivity) BrareniaApp.baseActivityForAsyncJs)
                            .sendAsyncJsTx("", result);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof ManageTrxBalancesActivity) {
                    ((ManageTrxBalancesActivity) BrareniaApp.baseActivityForAsyncJs)
                            .sendAsyncJsTx("", result);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                    ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs)
                            .signTransactionSuccessForAsyncJs("", result);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof MsDetailActivity) {
                    ((MsDetailActivity) BrareniaApp.baseActivityForAsyncJs)
                            .sendAsyncJsTx("", result);
                }

            } else if (action.equals("multiSigned")) {
                // "multiSigned" is handled only by these three activity types, each through
                // trxMultiSigReturned.
                if (BrareniaApp.baseActivityForAsyncJs instanceof MsTxDetailActivity) {
                    ((MsTxDetailActivity) BrareniaApp.baseActivityForAsyncJs)
                            .trxMultiSigReturned(result);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof SendMsActivity) {
                    ((SendMsActivity) BrareniaApp.baseActivityForAsyncJs)
                            .trxMultiSigReturned(result);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                    ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs)
                            .trxMultiSigReturned(result);
                }
            } else if (action.equals("pre")) {
                // A "pre" result is either transaction JSON behind the "obtransaction:" prefix or
                // error text. Each of the four activity types forwards the JSON to its own method.
                if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                    if (result.startsWith("obtransaction:")) {
                        // Only the prefix is cut, so "obtransaction:{\"a\":1}" becomes
                        // "{\"a\":1}". Text without the prefix takes the error branch instead.
                        String _tx = result.substring("obtransaction:".length());
                        ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs)
                                .callSetTrxTxJson(_tx);
                    } else {
                        // The activity is kept in a final local so the delayed Runnable reports to
                        // it even if the registered activity changes meanwhile. Script interface
                        // calls arrive off the UI thread, and View.postDelayed moves the onError
                        // call onto the view's UI thread.
                        final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                        activity.getContentView().postDelayed(new Runnable() {
                            // Runs 300 ms later, on the activity registered when the result
                            // arrived.
                            @Override
                            public void run() {
                                activity.onError("General error: " + result);
                            }
                        }, 300);
                    }
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof ManageTrxBalancesActivity) {
                    if (result.startsWith("obtransaction:")) {
                        String _tx = result.substring("obtransaction:".length());
                        ((ManageTrxBalancesActivity) BrareniaApp.baseActivityForAsyncJs)
                                .callSetTrxTxJson(_tx);
                    } else {
                        // Same delayed error path as above, used for the balances activity.
                        final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                        activity.getContentView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.onError("General error: " + result);
                            }
                        }, 300);
                    }
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof SendMsActivity) {
                    if (result.startsWith("obtransaction:")) {
                        String _tx = result.substring("obtransaction:".length());
                        ((SendMsActivity) BrareniaApp.baseActivityForAsyncJs)
                                .txJsonForInitiateTx(_tx);
                    } else {
                        // Here the cast is to SendMsActivity itself rather than the toolbar base
                        // type; the delayed onError call is otherwise the same.
                        final SendMsActivity activity = (SendMsActivity) BrareniaApp.baseActivityForAsyncJs;
                        activity.getContentView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.onError("General error: " + result);
                            }
                        }, 300);
                    }

                } else if (BrareniaApp.baseActivityForAsyncJs instanceof MsDetailActivity) {
                    // The stripped JSON goes to txJsonForMsDeployReturned; any other text is
                    // reported as an error after 300 ms.
                    if (result.startsWith("obtransaction:")) {
                        String _tx = result.substring("obtransaction:".length());
                        ((MsDetailActivity) BrareniaApp.baseActivityForAsyncJs)
                                .txJsonForMsDeployReturned(_tx);
                    } else {
                        final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                        activity.getContentView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.onError("General error: " + result);
                            }
                        }, 300);
                    }

                }
            }
        }
    }

    /**
     * Called from the script when a call fails; the action name is not inspected. A null error
     * becomes an empty message, so the user sees just "General error: ". Otherwise the error's
     * toString() is appended.
     */
    @JavascriptInterface
    public void jsFailureHandler(String action, Object error) {

        String message = null == error ? "" : error.toString();

        if (BrareniaApp.baseActivityForAsyncJs != null) {
            // Only a BaseToolbarActivity can show the error, because getContentView and onError
            // are reached through that type; any other registered activity ignores the failure.
            if (BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
                // Copied to a final local so the anonymous Runnable can read it.
                final String errorMessage = message;
                final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                activity.getContentView()
                        .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.onError("General error: " + errorMessage);
                    }
                }, 300);
            }
        }
    }

    /**
     * Each method below puts the Tron provider first and then the caller's values in the order the
     * script function expects them. Reordering the adds changes what the script receives; the
     * result comes back only through cb.
     */
    @Override
    public void isTrxAddressOld(String address, Callback cb) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getTronProvider());
        args.add(address);
        // Invokes the script function "isAddress" with [provider, address].
        executeJS("isAddress", args, cb);
    }

    @Override
    public void getTrxPubAddrFromPrivKeyOld(String privKey, Callback cb) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getTronProvider());
        args.add(privKey);
        executeJS("getPubAddrFromPrivKey", args, cb);
    }

    @Override
    public void getTrxBase58AddrFromHexOld(String address, Callback cb) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getTronProvider());
        args.add(address);
        executeJS("getBase58AddrFromHex", args, cb);
    }

    @Override
    public void getTrxTxJsonOld(String owerAddress, String toAddress, String amount, String asset_name, int precision, Callback cb) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getTronProvider());
        args.add(owerAddress);
        args.add(toAddress);
        args.add(amount);
        args.add(asset_name);
        args.add(precision);
        executeJS("getTxJson", args, cb);
    }

    @Override
    public void buildTrxPaymentTxWithPrivKeyOld(String privKey, String unsignedTx, Callback cb) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getTronProvider());
        args.add(privKey);
        args.add(unsignedTx);
        // Sends [provider, privKey, unsignedTx] to "buildPaymentTxWithPrivKey"; the signed output
        // arrives asynchronously through cb.
        executeJS("buildPaymentTxWithPrivKey", args, cb);
    }

    @Override
    public void buildTrxMultiSigTxWithPrivKeyOld(String privKey, String unsignedTx, Callback cb) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getTronProvider());
        args.add(privKey);
        args.add(unsignedTx);
        // Same argument shape as the payment build, but calls "buildMultiSigTxWithPrivKey".
        executeJS("buildMultiSigTxWithPrivKey", args, cb);
    }

    @Override
    public void extendTrxTxOld(String signedTx, Callback cb) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getTronProvider());
        args.add(signedTx);
        // Only the already signed transaction follows the provider here.
        executeJS("extendTx", args, cb);
    }
}
