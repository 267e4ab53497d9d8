/*
 * Implements the Waves operations over executeJS. The address check and the two mnemonic lookups
 * embed one escaped argument in a call string. The payment, lease and cancel-lease builds send a
 * function name and an ordered list. No JavascriptInterface handlers are defined here, so each
 * method relies on the Callback it hands to executeJS.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.WavesInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Publishes itself in BrareniaApp.wavesJs when constructed, so the most recently built instance is
 * the one reachable there.
 */
public class WavesJsWrapperHelper extends JsWrapperHelper implements WavesJsWrapper {
    private static final String TAG = "WavesJsWrapperHelper";

    @Inject
    public WavesJsWrapperHelper(@ApplicationContext Context context, @WavesInfo String jsFilePath) {
        // The field is set only after the superclass constructor returns. If that constructor
        // throws, BrareniaApp.wavesJs keeps its previous value.
        super(context, jsFilePath);
        BrareniaApp.wavesJs = this;
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Order matters. Because backslashes are doubled before quotes are escaped, a'b becomes
        // a\'b. The reverse order would give a\\'b, which ends the literal early.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void isWavesAddress(String address, Callback callback) {
        // Builds isAddress('...') from the escaped address. A null address becomes the text null
        // inside the quotes.
        executeJS("isAddress('" + escapeJs(address) + "')", callback);
    }

    @Override
    public void getWavesPubAddrFromMnemonic(String mnemonic, Callback callback) {
        executeJS("getPubAddrFromMnemonic('" + escapeJs(mnemonic) + "')", callback);
    }

    @Override
    public void getWavesPrivkeyFromMnemonic(String mnemonic, Callback callback) {
        executeJS("getPrivateKeyFromMnemonic('" + escapeJs(mnemonic) + "')", callback);
    }

    @Override
    public void buildWavesPaymentTxWithMnemonic(String mnemonic, String toAddr, long amountInSatoshi, Callback callback) {
        // The amount is boxed to Long. The payment and lease builds send the same three values in
        // the same order and differ only in the script function they name.
        List<Object> params = new ArrayList<>();
        params.add(mnemonic);
        params.add(toAddr);
        params.add(amountInSatoshi);
        executeJS("buildPaymentTxWithMnemonic", params, callback);
    }

    @Override
    public void buildWavesLeaseTxWithMnemonic(String mnemonic, String toAddr, long amountInSatoshi, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(mnemonic);
        params.add(toAddr);
        params.add(amountInSatoshi);
        executeJS("buildLeaseTxWithMnemonic", params, callback);
    }

    @Override
    public void buildWavesCancelLeaseTxWithMnemonic(String mnemonic, String leaseTx, Callback callback) {
        // Two values, the mnemonic and then the lease transaction text, both added as given.
        List<Object> params = new ArrayList<>();
        params.add(mnemonic);
        params.add(leaseTx);
        executeJS("buildCancelLeaseTxWithMnemonic", params, callback);
    }
}
