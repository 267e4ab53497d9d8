package com.brarenia.www;

import static com.brarenia.www.ServerRoutes.json;
import static com.brarenia.www.ServerRoutes.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.WebFragment;
import com.brarenia.www.common.widget.dialog.UpdateConfirmDialog;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.my.AboutUsActivity;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HeldCertificate;
import walletserver.WalletServer;

/**
 * From the program's start, the jobs that meet the wallet server: the update offer and its
 * install, About's check, the speed race, the socket after a network loss, the cache version,
 * a link the app is started with, the home screen after the first wallet, the cold-wallet
 * guide and the help page. The server is the wallet server's stand-in, its config file saying that version 2.0.0 is
 * out, its socket.io side the socket's server, the update package served from its download folder
 * over its https side (a certificate for localhost that this JVM trusts); the speed race's late
 * answers come from a MockWebServer of the test's. The JVM's own TLS serves the https (Conscrypt,
 * which Robolectric would put first, breaks the JVM's TLS set-up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartServerTest {

    private static final String GET_CONFIG = "POST /brarenia/bitcoin/wallet/getConfig2";
    private static final byte[] APK = "a package signed like the installed app".getBytes(StandardCharsets.UTF_8);
    private static final String[] SETTINGS = {"brarenia.server_config", "brarenia.server_tls", "brarenia.server_tls_password",
            "brarenia.server_downloads"};

    private static WalletServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        // The stand-in's config file: version 2.0.0 is out, its package on the stand-in's https side.
        JsonObject file = JsonParser.parseString(Files.readString(Path.of("stubs/wallet-server/config.json"))).getAsJsonObject();
        JsonObject config = file.getAsJsonObject("config");
        config.addProperty("aversion", "2.0.0");
        config.addProperty("aupdateVersion", "2.0.0");
        config.addProperty("aforceVersion", "0.1");
        config.addProperty("updateLog", "Faster sync");
        config.addProperty("apkUrl_https", "${https}/download/app_2.0.0.apk");
        Path configFile = Files.createTempFile("config", ".json");
        Files.writeString(configFile, file.toString());
        Path downloads = Files.createTempDirectory("downloads");
        Files.write(downloads.resolve("app_2.0.0.apk"), APK);
        // Its https side: a certificate for localhost, which this JVM trusts.
        HeldCertificate localhost = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        KeyStore key = KeyStore.getInstance("PKCS12");
        key.load(null, null);
        key.setKeyEntry("localhost", localhost.keyPair().getPrivate(), "tls".toCharArray(), new Certificate[]{localhost.certificate()});
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("localhost", localhost.certificate());
        File keyFile = File.createTempFile("key", ".p12");
        File trustFile = File.createTempFile("trust", ".p12");
        try (FileOutputStream out = new FileOutputStream(keyFile); FileOutputStream trustOut = new FileOutputStream(trustFile)) {
            key.store(out, "tls".toCharArray());
            trust.store(trustOut, "trust".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "trust");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("brarenia.server_config", configFile.toString());
        System.setProperty("brarenia.server_tls", keyFile.getPath());
        System.setProperty("brarenia.server_tls_password", "tls");
        System.setProperty("brarenia.server_downloads", downloads.toString());
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServers() {
        StandIn.stop(server);
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
    }

    @Before
    public void installedVersion() {
        shadowOf(Screens.app().getPackageManager())
                .getInternalMutablePackageInfo(Screens.app().getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void theHomeOffersTheNewerVersionAndInstallsItsPackageThroughTheFileProvider() throws Exception {
        byte[] apk = APK;
        // The device's package parser reads the same signing certificate from the download as
        // from the installed app.
        File dir = Screens.app().getExternalCacheDir() != null ? Screens.app().getExternalCacheDir() : Screens.app().getCacheDir();
        File file = new File(dir, "app_2.0.0.apk");
        PackageInfo installed = shadowOf(Screens.app().getPackageManager())
                .getInternalMutablePackageInfo(Screens.app().getPackageName());
        installed.signingInfo = signedBy("3082010a0282010100c0ffee");
        PackageInfo downloaded = new PackageInfo();
        downloaded.packageName = Screens.app().getPackageName();
        downloaded.signingInfo = signedBy("3082010a0282010100c0ffee");
        shadowOf(Screens.app().getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), downloaded);

        FragmentActivity home = homeWithAWallet("update");
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(UpdateConfirmDialog.TAG) != null);
        DialogFragment offer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(UpdateConfirmDialog.TAG);
        Screens.settle(100);
        Screens.save(offer, "update-03-offer");
        View offerView = offer.getDialog().getWindow().getDecorView();
        assertTrue(find(offerView, home.getString(R.string.dialog_msg_latest_version) + "2.0.0") != null);
        offerView.findViewById(R.id.dialog_btn_positive).performClick();

        Steps.await(() -> server.calls("GET /download/app_2.0.0.apk") > 0);
        Intent[] installer = {null};
        waitFor(() -> (installer[0] = shadowOf(Screens.app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        Uri uri = installer[0].getData();
        assertEquals("content", uri.getScheme());
        assertEquals(Screens.app().getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue((installer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider serves the downloaded file under that address.
        try (Cursor shared = Screens.app().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("app_2.0.0.apk", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aboutAsksTheServerAndSaysTheAppIsUpToDate() {
        // The installed version is the one the server names.
        shadowOf(Screens.app().getPackageManager())
                .getInternalMutablePackageInfo(Screens.app().getPackageName()).versionName = "2.0.0";
        Activity home = homeWithAWallet("about");
        Screens.click(home, R.id.tab_setting);
        tapRow(home, home.getString(R.string.setting_about_us));
        Activity about = Screens.next("about-03-about", 3000);
        assertEquals(AboutUsActivity.class, about.getClass());
        int asked = server.calls(GET_CONFIG);

        Screens.click(about, R.id.ll_check_update);
        waitFor(() -> about.getString(R.string.dialog_msg_up_to_date).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(asked + 1, server.calls(GET_CONFIG));
    }

    @Test
    public void aLinkTheAppIsStartedWithOpensItsScreen() {
        String link = "bb_watch:{\"walletId\":\"cold1\"}";
        Screens.launchApp();
        storeWatchWallet();
        Intent launch = launcher().setData(Uri.parse(link));
        Screens.start(launch, "link-01-splash");
        Activity home = Screens.next("link-02-home", 10000);
        assertEquals(MainActivity.class, home.getClass());
        Activity input = Screens.next("link-03-text-input", 5000);
        assertEquals(QRCodeTextInputActivity.class, input.getClass());
        assertEquals(link, ((EditText) input.findViewById(R.id.et_input_text)).getText().toString());
    }

    @Test
    public void losingAndRegainingTheNetworkReconnectsTheSocket() {
        Activity home = homeWithAWallet("socket");
        Steps.await(() -> server.devices.followers("watch1") == 1);
        int registered = server.devices.registrations();
        waitFor(() -> socketDot(home).isChecked());
        Screens.save(home, "socket-03-connected");

        // The network goes: the server loses the device, and the system reports the loss.
        ConnectivityManager cm = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        NetworkInfo online = cm.getActiveNetworkInfo();
        server.devices.drop();
        network.setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : network.getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        waitFor(() -> !socketDot(home).isChecked());
        Screens.save(home, "socket-04-offline");

        // It comes back: the socket connects again and registers the wallets.
        network.setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback callback : network.getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        Steps.await(() -> server.devices.registrations() > registered && server.devices.followers("watch1") == 1);
        waitFor(() -> socketDot(home).isChecked());
        Screens.save(home, "socket-05-reconnected");
    }

    @Test
    public void theSpeedRaceOutlivesTheSplashScreen() throws Exception {
        ServerRoutes speedRoutes = new ServerRoutes();
        // Answers that arrive after the splash screen has closed.
        speedRoutes.on("POST /brarenia/eth/rate/query_price", json("{\"status\":0,\"data\":{\"priceList\":"
                + "[{\"symbol\":\"BTC\",\"usd\":\"60000\",\"value\":\"60000\"}]}}").setHeadersDelay(3, TimeUnit.SECONDS));
        MockWebServer fast = new MockWebServer();
        fast.setDispatcher(speedRoutes);
        Screens.launchApp();
        // An earlier test's race leaves its 4 s check behind, which reads the speed settings when
        // it fires: let it fire on the settings it had.
        Thread.sleep(4500);
        fast.start(InetAddress.getLoopbackAddress(), 0);
        String fastUrl = "http://127.0.0.1:" + fast.getPort();
        System.setProperty("brarenia.speed_main_url", fastUrl);
        System.setProperty("brarenia.speed_h2_url", "http://127.0.0.1:1");
        try {
            ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                    Class.forName(launcher().getComponent().getClassName()).asSubclass(Activity.class), launcher()).setup();
            Screens.next("race-02-guide", 10000);
            // The system ends the closed splash screen, as a device does.
            assertTrue(splash.get().isFinishing());
            splash.pause().stop().destroy();
            assertNotEquals(fastUrl, BrareniaApp.get().getAppModel().getBaseUrl());
            long end = System.currentTimeMillis() + 12000;
            while (!fastUrl.equals(BrareniaApp.get().getAppModel().getBaseUrl()) && System.currentTimeMillis() < end) {
                Screens.settle(100);
            }
            assertEquals(fastUrl, BrareniaApp.get().getAppModel().getBaseUrl());
        } finally {
            System.clearProperty("brarenia.speed_main_url");
            System.clearProperty("brarenia.speed_h2_url");
            fast.shutdown();
        }
    }

    @Test
    public void theServersCacheVersionIsStoredWithTheWalletsHistory() {
        // The wallet registered with the server, whose cache version it is.
        Screens.launchApp();
        StandIn.register(storeWatchWallet());
        int asked = server.calls("POST /brarenia/wallet/getAllTxList");
        Screens.start(launcher(), "version-01-splash");
        Screens.next("version-02-home", 10000);
        Steps.await(() -> server.calls("POST /brarenia/wallet/getAllTxList") > asked);
        Steps.await(() -> Long.valueOf(server.wallets.get("watch1").version).equals(
                BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("watch1").getVersion()));
    }

    @Test
    public void backFromTheHomeScreenAfterTheFirstWalletLeavesTheCreationBehind() {
        Screens.launchApp();
        Activity guide = Screens.start(new Intent(Screens.app(), GuideActivity.class), "back-01-guide");
        InitWalletSuccessActivity.start(guide, storeWatchWallet(), true, false, false, false, false, false, false, false);
        Activity created = Screens.next("back-02-created", 5000);
        Screens.click(created, R.id.btn_bak_wallet_delay);
        Activity home = Screens.next("back-03-home", 10000);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(created.isFinishing());
        assertTrue("the guide is closed under the home screen", guide.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theColdWalletGuideOpensItsPage() throws Exception {
        Activity home = homeWithAWallet("guide");
        Screens.click(home, R.id.tab_setting);
        tapRow(home, home.getString(R.string.settings_docs_and_help));
        DialogFragment menu = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("ListMenuDialog");
        Screens.save(menu, "guide-03-menu");
        tapRow(menu.getDialog().getWindow().getDecorView(), home.getString(R.string.how_to_use_cold_wallet));
        Intent web = shadowOf(Screens.app()).getNextStartedActivity();
        String url = null;
        for (String key : web.getExtras().keySet()) {
            Object value = web.getExtras().get(key);
            if (value instanceof String && ((String) value).startsWith("file:///android_asset/")) {
                url = (String) value;
            }
        }
        assertTrue("the guide's page is opened", url != null);
        String asset = Uri.parse(url).getPath().substring("/android_asset/".length());
        try (InputStream page = Screens.app().getAssets().open(asset)) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("<title>" + home.getString(R.string.how_to_use_cold_wallet) + "</title>"));
        }
    }

    @Test
    public void docsAndHelpShowsAHelpPageServedHere() throws Exception {
        Activity home = homeWithAWallet("help");
        Screens.click(home, R.id.tab_setting);
        String title = home.getString(R.string.settings_docs_and_help);
        tapRow(home, title);
        DialogFragment menu = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("ListMenuDialog");
        tapRow(menu.getDialog().getWindow().getDecorView(), title);
        Activity web = Screens.next("help-03-page", 5000);
        String url = shadowOf((WebView) web.findViewById(R.id.base_webview)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/h5/app/help/v3_0/faq_en.html", url);
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("<title>" + title + "</title>"));
        }
    }

    @Test
    public void aPageIsAskedAgainForAWalletAfterThePickerClosesWithoutAChoice() {
        Activity home = homeWithAWallet("dapp");
        StandIn.importedWallet("dapp02", "Correct-Horse7");
        Screens.click(home, R.id.tab_setting);
        String title = home.getString(R.string.settings_docs_and_help);
        tapRow(home, title);
        DialogFragment menu = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("ListMenuDialog");
        tapRow(menu.getDialog().getWindow().getDecorView(), title);
        FragmentActivity web = Screens.next("dapp-03-page", 5000);
        WebFragment page = (WebFragment) web.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebFragment).findFirst().get();
        // The page asks for a wallet; approved, the picker of the two wallets is closed unchosen.
        page.askForWallet("1");
        Screens.settle(200);
        Flows.shownDialog(web).getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(300);
        Flows.shownDialog(web).getDialog().findViewById(R.id.tv_dialog_title).performClick();
        Screens.settle(300);
        assertNull(Flows.shownDialogOrNull(web));
        page.askForWallet("2");
        Screens.settle(200);
        assertNotNull("the page's next request is asked", Flows.shownDialogOrNull(web));
    }

    // ---- helpers ----

    private static Intent launcher() {
        return Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
    }

    /**
     * The first start (which seeds the coin table), a watch wallet stored as a scan stores it,
     * and the launcher again, which opens the home screen.
     */
    private static <T extends Activity> T homeWithAWallet(String shot) {
        Screens.launchApp();
        storeWatchWallet();
        Screens.start(launcher(), shot + "-01-splash");
        return Screens.next(shot + "-02-home", 10000);
    }

    private static Wallet storeWatchWallet() {
        Wallet wallet = new Wallet();
        wallet.setWalletId("watch1");
        wallet.setExtentedPublicKey("xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz");
        wallet.setLastAddress("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA");
        wallet.setLastAddressIndex(0L);
        wallet.setIsBackuped(true);
        wallet.setWalletType("cm");
        BrareniaApp.get().getComponent().getWalletModel().insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        return wallet;
    }

    private static SigningInfo signedBy(String certificateHex) {
        SigningInfo info = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(info)).setSignatures(new Signature[]{new Signature(certificateHex)});
        return info;
    }

    /** The socket state dot of the assets page's wallet title. */
    private static CompoundButton socketDot(Activity home) {
        return home.findViewById(R.id.rb_socket_status);
    }

    private static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown list row with the text. */
    private static void tapRow(View root, String text) {
        View row = find(root, text);
        assertTrue("no row shows " + text, row != null);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(200);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
