/*
 * Implements the EOS operations by packing each method's arguments into a positional list and
 * passing it to executeJS, together with a script function name and the caller's callback. The six
 * transaction methods put the EOS provider from the app model at the head of that list, while the
 * address and key methods pass their single input alone. Results that the script reports later
 * arrive through the two WebView bridge methods, which hand them to the activity held in
 * BrareniaApp.baseActivityForAsyncJs. That field must point at the waiting screen when the script
 * reports back, or the report is lost.
 */
package com.brarenia.www.model.eos.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.EosInfo;
import com.brarenia.www.ui.main.send.ScanResultActivity;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EosJsWrapperHelper extends JsWrapperHelper implements EosJsWrapper {
    private static final String TAG = "EosJsWrapperHelper";

    /**
     * Dagger builds this with the application context and the script path bound under the EosInfo
     * qualifier, and the superclass receives both.
     */
    @Inject
    public EosJsWrapperHelper(@ApplicationContext Context context, @EosInfo String jsFilePath) {
        super(context, jsFilePath);
        // The last helper constructed becomes the global BrareniaApp.eosJs and replaces any earlier
        // one.
        BrareniaApp.eosJs = this;
    }

    /**
     * Called from the WebView bridge rather than the UI thread. The result goes to whichever
     * activity is set in BrareniaApp.baseActivityForAsyncJs. If none is set, or it is an unlisted
     * type, nothing happens.
     */
    @JavascriptInterface
    public void jsSuccessHandler(final String requestId, final String result) {
        // With no activity registered the result is dropped, and nothing keeps it for later.
        if (BrareniaApp.baseActivityForAsyncJs != null) {
            // A SendConfirmActivity is called at once on the bridge thread, while the resource and
            // scan screens below get the result posted to their content view 300 ms later.
            if (BrareniaApp.baseActivityForAsyncJs instanceof SendConfirmActivity) {
                ((SendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendTransactionSuccess(result);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof EosResourceActivity) {
                // The activity is captured now, so the delayed call still reaches it even if the
                // global field changes during the 300 ms.
                final EosResourceActivity activity = (EosResourceActivity) BrareniaApp.baseActivityForAsyncJs;
                activity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.sendTransactionSuccess(result);
                    }
                }, 300);

            } else if (BrareniaApp.baseActivityForAsyncJs instanceof ScanResultActivity) {
                final ScanResultActivity activity = (ScanResultActivity) BrareniaApp.baseActivityForAsyncJs;
                activity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.sendTransactionSuccess(result);
                    }
                }, 300);

            }
        }


    }

    /**
     * Unlike the success path, any BaseToolbarActivity receives failures, and delivery is posted
     * 300 ms later on its content view in every case.
     */
    @JavascriptInterface
    public void jsFailureHandler(final String requestId, final String errorText) {
        // A null errorText gives an empty message, so the activity shows just "General error: ".
        final String errorMessage = errorText != null ? errorText.toString() : "";
        if (BrareniaApp.baseActivityForAsyncJs != null
                && BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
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


    /**
     * The script function is named isAddress, so a rename on either side must keep this string in
     * step.
     */
    @Override
    public void isEosAddress(String address, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(address);
        executeJS("isAddress", args, callback);
    }

    @Override
    public void getEosPubPrivFromPrivKey(String privateKey, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(privateKey);
        executeJS("getEosPubPrivFromPrivKey", args, callback);
    }

    @Override
    public void getEosPubPrivFromSeedHex(String seedHex, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(seedHex);
        executeJS("getEosPubPrivFromSeedHex", args, callback);
    }

    @Override
    public void buildEosPaymentTxWithPrivKey(String privateKey, String fromAccount, String toAccount, String quantity, String memo, String symbol, Callback callback) {
        List<Object> args = new ArrayList<>();
        // The provider is read from the app model at call time, so a provider change takes effect
        // on the next call; the remaining values follow in the order the script receives them.
        args.add(BrareniaApp.get().getAppModel().getEosProvider());
        args.add(privateKey);
        args.add(fromAccount);
        args.add(toAccount);
        args.add(quantity);
        args.add(memo);
        args.add(symbol);
        // The script name drops the Eos prefix that the Java method carries.
        executeJS("buildPaymentTxWithPrivKey", args, callback);

    }

    @Override
    public void buyRam(String payer, String receiver, String privateKey, long bytes, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getEosProvider());
        args.add(payer);
        args.add(receiver);
        args.add(privateKey);
        // The long byte count goes into the list as a boxed Long, not as a string.
        args.add(bytes);
        executeJS("buyRam", args, callback);
    }

    @Override
    public void sellRam(String account, String privateKey, long bytes, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getEosProvider());
        args.add(account);
        args.add(privateKey);
        args.add(bytes);
        executeJS("sellRam", args, callback);
    }

    @Override
    public void stakeBW(String account, String privateKey, String receiver, String cpuQuantity, String netQuantity, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getEosProvider());
        args.add(account);
        args.add(privateKey);
        args.add(receiver);
        args.add(cpuQuantity);
        args.add(netQuantity);
        executeJS("stakeBW", args, callback);
    }

    @Override
    public void unstakeBW(String account, String privateKey, String receiver, String cpuQuantity, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getEosProvider());
        args.add(account);
        args.add(privateKey);
        args.add(receiver);
        args.add(cpuQuantity);
        executeJS("unstakeBW", args, callback);
    }

    @Override
    public void createAccount(String creator, String newAccount, String ownerKey, String activeKey, long ramBytes, String cpuStake, String netStake, Callback callback) {
        List<Object> args = new ArrayList<>();
        // Eight values in all: provider, creator, new account name, owner and active keys, RAM
        // bytes, then CPU and net stake.
        args.add(BrareniaApp.get().getAppModel().getEosProvider());
        args.add(creator);
        args.add(newAccount);
        args.add(ownerKey);
        args.add(activeKey);
        args.add(ramBytes);
        args.add(cpuStake);
        args.add(netStake);
        executeJS("createAccount", args, callback);
    }

}
