package com.brarenia.www.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brarenia.www.ServerRoutes.json;
import static com.brarenia.www.ServerRoutes.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.UpdateAppDialog;
import com.brarenia.www.common.widget.dialog.UpdateConfirmDialog;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;
import com.brarenia.www.ui.wallet.init.MerchantIntegrationGuideActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import walletserver.WalletServer;

/**
 * The wallet app's server calls through the screens, presenters, model and ApiHelpers as the app
 * joins them: the config/update check on the wallet server's stand-in; on a local MockWebServer
 * (brarenia.base_url), a wallet id check with its server error path, and the update download with
 * progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServerJobsTest {

    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    @BeforeClass
    public static void startServer() throws IOException {
        server = routes.serveAsBaseUrl();
        System.setProperty("brarenia.api_key", "key-1");
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.base_url");
        System.clearProperty("brarenia.api_key");
        server.shutdown();
    }

    @Before
    public void installedVersion() {
        routes.reset();
        shadowOf(Screens.app().getPackageManager())
                .getInternalMutablePackageInfo(Screens.app().getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() {
        Screens.dropEventBus();
    }

    @Test
    public void guideLoadsTheConfigAndOffersTheNewerVersion() throws Exception {
        // The stand-in's config tells of version 1.0; this install is older.
        shadowOf(Screens.app().getPackageManager())
                .getInternalMutablePackageInfo(Screens.app().getPackageName()).versionName = "0.9";
        WalletServer standIn = StandIn.start();
        try {
            Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
            Screens.start(launch, "net-01-splash");
            AppCompatActivity guide = Screens.next("net-02-guide", 10000);
            waitFor(() -> guide.getSupportFragmentManager().findFragmentByTag(UpdateConfirmDialog.TAG) != null);
            assertEquals("1.0", BrareniaApp.get().getAppModel().getUpdateVersion());
            assertEquals(standIn.setting("apkUrl_https"), BrareniaApp.get().getAppModel().getApkUrlHttps());
            assertEquals(standIn.socketUrl(), BrareniaApp.get().getAppModel().getSocketURL());
            assertTrue(UpdatePresenter.configLoaded);
        } finally {
            StandIn.stop(standIn);
            System.setProperty("brarenia.base_url", server.url("/").toString().replaceAll("/$", ""));
        }
    }

    @Test
    public void walletIdCheckGoesOnWhenFreeAndReportsAServerError() throws Exception {
        String check = "POST /brarenia/bitcoin/wallet/checkWalletId";
        routes.on(check, new MockResponse().setResponseCode(500).setBody("down"), json("{\"status\":0,\"message\":\"ok\"}"));
        Activity merchantGuide = Screens.start(new Intent(Screens.app(), MerchantIntegrationGuideActivity.class), "net-03-merchant");
        Screens.click(merchantGuide, R.id.btn_next);
        CreateWalletIdActivity screen = Screens.next("net-04-wallet-id", 5000);
        EditTextWapper name = screen.findViewById(R.id.etw_wallet_name);
        name.setText("alice-wallet");

        Screens.click(screen, R.id.btn_next);
        assertEquals("alice-wallet", routes.body(check).getString("walletId"));
        waitFor(() -> screen.getString(R.string.error_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());

        Thread.sleep(1100); // past the double-click guard
        Screens.click(screen, R.id.btn_next);
        routes.take(check);
        Intent next = nextStarted();
        assertEquals(InitWalletActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void updateDownloadReportsProgressWritesTheFileAndRefusesAForeignPackage() throws Exception {
        byte[] apk = new byte[64 * 1024];
        routes.on("GET /app_2.0.0.apk", new MockResponse().setBody(new Buffer().write(apk))
                .throttleBody(16 * 1024, 100, TimeUnit.MILLISECONDS));
        AppCompatActivity host = Screens.start(new Intent(Screens.app(), MerchantIntegrationGuideActivity.class), "net-05-host");
        UpdateAppDialog.newInstance(server.url("/app_2.0.0.apk").toString(), "app_2.0.0.apk")
                .show(host.getSupportFragmentManager(), UpdateAppDialog.TAG);
        routes.take("GET /app_2.0.0.apk");
        File dir = host.getExternalCacheDir() != null ? host.getExternalCacheDir() : host.getCacheDir();
        File file = new File(dir, "app_2.0.0.apk");
        UpdateAppDialog dialog = (UpdateAppDialog) host.getSupportFragmentManager().findFragmentByTag(UpdateAppDialog.TAG);
        assertNotNull(dialog);
        TextView label = dialog.getView().findViewById(R.id.lv_loading).findViewById(R.id.tv_loading);
        String failed = host.getString(R.string.fail_loading);
        java.util.List<String> shown = new java.util.ArrayList<>();
        waitFor(() -> {
            String text = label.getText().toString();
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) shown.add(text);
            return failed.equals(text);
        });
        assertEquals(apk.length, file.length());
        // The progress was shown on the way; as the file is no package signed like the installed
        // app, the installer is never opened: the dialog shows the failure.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("[1-9][0-9]?%")));
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
    }

    // ---- helpers ----

    private static Intent nextStarted() {
        Intent[] intent = {null};
        waitFor(() -> (intent[0] = shadowOf(Screens.app()).getNextStartedActivity()) != null);
        return intent[0];
    }
}
