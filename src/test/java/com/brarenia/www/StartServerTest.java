package com.brarenia.www;

import static com.brarenia.www.ServerRoutes.json;
import static com.brarenia.www.ServerRoutes.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.dialog.UpdateConfirmDialog;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.my.AboutUsActivity;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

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
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * From the program's start, the jobs that meet the wallet server: the update offer and its
 * install, About's check, the speed race, the socket after a network loss, the cache version,
 * a link the app is started with, the home screen after the first wallet and the cold-wallet
 * guide. The server is a MockWebServer on loopback (the update package over https), the socket
 * server a socket.io server on loopback. The JVM's own TLS serves the https (Conscrypt, which
 * Robolectric would put first, breaks the JVM's TLS set-up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartServerTest {

    private static final String GET_CONFIG = "POST /brarenia/bitcoin/wallet/getConfig2";

    private static final ServerRoutes routes = new ServerRoutes();
    private static MockWebServer server;
    private static MockWebServer https;
    private static SocketIOServer socketServer;
    private static final AtomicInteger connections = new AtomicInteger();
    private static final List<String> registers = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        server = routes.serveAsBaseUrl();
        // The update package comes over https: a certificate for localhost that this JVM trusts.
        HeldCertificate localhost = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        https = new MockWebServer();
        https.useHttps(new HandshakeCertificates.Builder().heldCertificate(localhost).build().sslSocketFactory(), false);
        https.setDispatcher(routes);
        https.start(InetAddress.getLoopbackAddress(), 0);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("localhost", localhost.certificate());
        File trustFile = File.createTempFile("trust", ".p12");
        trustFile.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, "trust".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "trust");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            config.setPort(free.getLocalPort());
        }
        socketServer = new SocketIOServer(config);
        socketServer.addConnectListener(client -> connections.incrementAndGet());
        socketServer.addEventListener("register", String.class, (client, data, ack) -> registers.add(data));
        socketServer.start();
        System.setProperty("brarenia.socket_url", "http://127.0.0.1:" + config.getPort());
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("brarenia.base_url");
        System.clearProperty("brarenia.socket_url");
        socketServer.stop();
        https.shutdown();
        server.shutdown();
    }

    @Before
    public void installedVersion() {
        routes.reset();
        connections.set(0);
        registers.clear();
        shadowOf(Screens.app().getPackageManager())
                .getInternalMutablePackageInfo(Screens.app().getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void theHomeOffersTheNewerVersionAndInstallsItsPackageThroughTheFileProvider() throws Exception {
        String apkUrl = "https://localhost:" + https.getPort() + "/app_2.0.0.apk";
        routes.on(GET_CONFIG, json("{\"status\":0,\"data\":{\"aversion\":\"2.0.0\",\"aupdateVersion\":\"2.0.0\","
                + "\"aforceVersion\":\"0.1\",\"apkUrl_https\":\"" + apkUrl + "\",\"updateLog\":\"Faster sync\"}}"));
        byte[] apk = "a package signed like the installed app".getBytes(StandardCharsets.UTF_8);
        routes.on("GET /app_2.0.0.apk", new MockResponse().setBody(new Buffer().write(apk)));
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

        routes.take("GET /app_2.0.0.apk");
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
        routes.on(GET_CONFIG, json("{\"status\":0,\"data\":{\"aversion\":\"1.0.0\",\"aupdateVersion\":\"1.0.0\","
                + "\"aforceVersion\":\"0.1\",\"apkUrl_https\":\"https://localhost/app.apk\"}}"));
        Activity home = homeWithAWallet("about");
        Screens.click(home, R.id.tab_setting);
        tapRow(home, home.getString(R.string.setting_about_us));
        Activity about = Screens.next("about-03-about", 3000);
        assertEquals(AboutUsActivity.class, about.getClass());
        int asked = routes.count(GET_CONFIG);

        Screens.click(about, R.id.ll_check_update);
        waitFor(() -> about.getString(R.string.dialog_msg_up_to_date).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(asked + 1, routes.count(GET_CONFIG));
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
        waitFor(() -> registers.size() == 1);
        assertTrue(registers.get(0).contains("watch1"));
        waitFor(() -> socketDot(home).isChecked());
        Screens.save(home, "socket-03-connected");

        // The network goes: the server loses the device, and the system reports the loss.
        ConnectivityManager cm = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        NetworkInfo online = cm.getActiveNetworkInfo();
        for (SocketIOClient client : socketServer.getAllClients()) {
            client.disconnect();
        }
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
        waitFor(() -> connections.get() == 2 && registers.size() == 2);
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
        routes.on("POST /brarenia/wallet/getCacheVersion", json("{\"status\":0,\"data\":{\"version\":7,\"coinMap\":{}}}"));
        routes.on("POST /brarenia/wallet/getAllTxList", json("{\"status\":0,\"data\":{}}"));
        homeWithAWallet("version");
        routes.take("POST /brarenia/wallet/getAllTxList");
        waitFor(() -> Long.valueOf(7).equals(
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
