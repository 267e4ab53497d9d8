package com.brarenia.www.model.btc.js;

import static org.junit.Assert.assertEquals;

import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.model.btc.BtcModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The BTC coin script through the app's own bridge: the Dagger graph's BtcModel asks its
 * BtcJsWrapperHelper, whose hidden WebView runs assets/bitcoin/index_android.html (on the host
 * through the ScriptWebView shadow, robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class BtcJsWrapperHelperTest {

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void validateAddressAnswersFromTheScriptPage() {
        BtcModel btc = BrareniaApp.get().getComponent().getBtcModel();
        List<JsResult> results = new ArrayList<>();
        // Calls made before the page has loaded wait for it, and are answered in order.
        btc.validateAddress("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2", (function, result) -> results.add(result));
        btc.validateAddress("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN3", (function, result) -> results.add(result));
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < 2 && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        assertEquals(2, results.size());
        assertEquals(0, results.get(0).status);
        assertEquals("true", results.get(0).data[0]);
        assertEquals("false", results.get(1).data[0]);
    }
}
