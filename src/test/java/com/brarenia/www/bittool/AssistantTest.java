package com.brarenia.www.bittool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.stub.assistant.AssistantServer;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.task.BTSSEClient;
import com.brarenia.www.bittool.task.BTTaskEvent;
import com.brarenia.www.bittool.ui.BTOnboardingActivity;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.SendSuccessActivity;
import com.brarenia.www.ui.splash.SplashActivity;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import walletserver.WalletServer;

/**
 * The assistant's jobs from the program's start: the launcher through the real app to the home
 * screen, whose assistant icon leads on. The assistant's server is its stand-in
 * (stubs/assistant-server); the wallet server's stand-in answers the config that opens the
 * assistant (its config file names the released version).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssistantTest {

    private static final String BTC_ADDRESS = "1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA";
    private static final String TX_HASH = "4a5e1e4baab89f3a32518a88c31bc87f618f76673e2cc77ab2127b7afdeda33b";
    private static WalletServer walletServer;
    private AssistantServer assistantServer;

    @BeforeClass
    public static void startWalletServer() {
        // The wallet server's config names the released version, which lets the assistant show.
        walletServer = StandIn.start();
    }

    @AfterClass
    public static void stopWalletServer() {
        StandIn.stop(walletServer);
    }

    /** A stand-in of its own for each test: the app keeps its device id from test to test. */
    @Before
    public void startAssistantServer() {
        assistantServer = AssistantServer.start();
    }

    @After
    public void signOutAndEnd() {
        if (BTSession.shared().isLoggedIn()) {
            boolean[] done = {false};
            BTSession.shared().signOut(() -> done[0] = true);
            until(() -> done[0]);
        }
        assistantServer.stop();
        Screens.endProcess();
    }

    @Test
    public void theHomeScreensAssistantIconOpensSignInAndTheBrowsersRedirectCompletesIt() {
        Activity assistant = signIn(homeScreen());
        assertTrue(BTSession.shared().isLoggedIn());
        assertTrue(BTSession.shared().currentUser().email.endsWith("@localhost"));
        assertNotNull(textView(assistant, "BitTool.ai"));
    }

    @Test
    public void aQuestionAboutTheWalletsBtcAddressIsAnsweredThroughTheEventStream() {
        Activity assistant = signIn(homeScreen());
        List<String> seen = ask(assistant, "What can you tell me about my BTC address " + BTC_ADDRESS + "?",
                "is a Bitcoin legacy (P2PKH) mainnet address; its checksum is valid");
        Screens.save(assistant, "bt-11-answer");
        // The steps of the answer showed while it ran, as its events came in.
        assertTrue(seen.toString(), seen.contains("address-check done"));
        assertNotNull("the evidence is labelled", textView(assistant, "Derived"));
    }

    @Test
    public void anAttachmentIsSentWithTheQuestionAndRead() throws IOException {
        Activity assistant = signIn(homeScreen());
        tapIcon(assistant, R.drawable.ic_bt_plus);
        click(assistant, assistant.getString(R.string.bt_attach_files));
        Intent picker = shadowOf(assistant).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File notes = new File(assistant.getCacheDir(), "wallet-notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write(("Savings address " + BTC_ADDRESS + "\nOpened in 2024\n").getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(assistant).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        until(() -> textView(assistant, "wallet-notes.txt") != null
                && textView(assistant, assistant.getString(R.string.bt_attach_uploading)) == null);
        Screens.save(assistant, "bt-20-attached");
        ask(assistant, "What is in this file?", "2 lines, starting \u201cSavings address " + BTC_ADDRESS);
        Screens.save(assistant, "bt-21-answer");
    }

    @Test
    public void theDashboardATopicAndATokenProfileOpenFromTheAssistant() {
        Activity assistant = signIn(homeScreen());
        tapIcon(assistant, R.drawable.ic_bt_trend);
        Activity dashboard = Screens.next("bt-30-dashboard", 5000);
        until(() -> textView(dashboard, "Exchange net outflow of BTC: 4.2K BTC") != null);
        assertNotNull(textView(dashboard, "Smart money"));
        Screens.save(dashboard, "bt-30-dashboard");

        click(dashboard, "\u25cf BTC");
        Activity topic = Screens.next("bt-31-topic", 5000);
        until(() -> textView(topic, "left exchanges in a day") != null);
        Screens.save(topic, "bt-31-topic");

        View token = find(topic.getWindow().getDecorView(),
                v -> v instanceof TextView && "BTC".contentEquals(((TextView) v).getText()) && v.isClickable());
        assertNotNull("the topic links its asset", token);
        token.performClick();
        Activity profile = Screens.next("bt-32-token", 5000);
        until(() -> textView(profile, "Proof of work") != null && textView(profile, "Website \u2197") != null);
        Screens.save(profile, "bt-32-token");
    }

    @Test
    public void creditsAndUsageShowTheSpendAndTheNextQuestionIsRefusedWhenTheyRunLow() {
        Activity assistant = signIn(homeScreen());
        ask(assistant, "How is BTC today?", "Bitcoin (BTC) is at $64000");
        tapIcon(assistant, R.drawable.ic_bt_menu);
        until(() -> textView(assistant, "95") != null);
        Screens.save(assistant, "bt-40-drawer");
        click(assistant, "95");
        Activity usage = Screens.next("bt-41-usage", 5000);
        until(() -> textView(usage, "Answer") != null && textView(usage, "-25") != null
                && textView(usage, "Welcome credits") != null && textView(usage, "+120") != null);
        Screens.save(usage, "bt-41-usage");
        usage.finish();

        // 95 credits are below the 100 needed to start: the stand-in refuses before planning.
        type(assistant, "And ETH?");
        tapIcon(assistant, R.drawable.ic_bt_send);
        until(() -> ShadowDialog.getLatestDialog() != null && dialogShows(ShadowDialog.getLatestDialog(),
                assistant.getString(R.string.bt_credits_shortBody, 100, 95)));
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), assistant.getString(R.string.bt_credits_nothingCharged)));
    }

    @Test
    public void signingOutFromTheAccountReturnsTheAssistantToSignIn() {
        Activity home = homeScreen();
        Activity assistant = signIn(home);
        tapIcon(assistant, R.drawable.ic_bt_menu);
        click(assistant, BTSession.shared().currentUser().email.split("@")[0]);
        Activity account = Screens.next("bt-50-account", 5000);
        // The sign-in linked this wallet to the account, and the account's benefit says so too.
        until(() -> textView(account, "Wallet linked") != null
                && textView(account, account.getString(R.string.bt_ownbit_status_linked_no_benefit)) != null);
        assertNull(textView(account, account.getString(R.string.bt_ownbit_status_not_linked)));
        Screens.save(account, "bt-50-account");
        click(account, account.getString(R.string.bt_account_signOut));
        clickInDialog(account.getString(R.string.bt_signout_confirm));
        until(() -> !BTSession.shared().isLoggedIn() && account.isFinishing() && assistant.isFinishing());

        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.click(home, R.id.iv_bittool);
        assertEquals(BTOnboardingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTransactionsDetailAndAFailedSendOfferTheAssistantWithTheTransaction() {
        Activity home = homeScreen();
        signIn(home);
        com.brarenia.www.model.coin.db.entity.Coin btc =
                BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.BTC);

        TxRecordItem record = new TxRecordItem(0, 0, TX_HASH, "0.01", 100L, new java.util.Date(),
                "watch1", null, null, "BTC", "0.0001", btc, false, 0);
        TransferDetailsActivity.start(home, record, null, null, null);
        Activity detail = Screens.next("bt-60-tx-detail", 5000);
        analyzeLink(detail, R.string.bt_entry_analyzeTx, TX_HASH);

        SendSuccessActivity.start(home, null, TX_HASH, btc, null, false, true, "fee too low", false, false, 0, null);
        Activity failed = Screens.next("bt-62-failed-send", 5000);
        analyzeLink(failed, R.string.bt_entry_analyzeFailure, "fee too low");
    }

    @Test
    public void theStreamOfATaskThatIsNotThereFailsWithoutReconnecting() {
        signIn(homeScreen());
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        new BTSSEClient("T-none", new BTSSEClient.Delegate() {
            @Override public void sseDidReceiveSnapshot(long r, long l, String m, String s, Integer q) { seen.add("snapshot"); }
            @Override public void sseDidReceiveEvent(BTTaskEvent event) { seen.add("event"); }
            @Override public void sseDidWarn() { seen.add("warn"); }
            @Override public void sseDidFinish() { seen.add("finish"); }
            @Override public void sseDidFail(int code, String message) { seen.add("fail " + code); }
            @Override public void sseDidDegradeToPolling() { seen.add("degrade"); }
        }).start();
        until(() -> !seen.isEmpty());
        // A reconnect would come after about a second and fail again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Screens.settle(300);
        assertEquals(Collections.singletonList("fail 404"), seen);
    }

    // ---- the program's start and sign-in ----

    /** A later start with a stored watch wallet, up to the home screen once its config opened the assistant. */
    private static Activity homeScreen() {
        Screens.launchApp();
        Wallet stored = new Wallet();
        stored.setWalletId("watch1");
        stored.setExtentedPublicKey("xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz");
        stored.setInternalPublicKey(stored.getExtentedPublicKey());
        stored.setLastAddress(BTC_ADDRESS);
        stored.setIsBackuped(true);
        stored.setWalletType("cm");
        BrareniaApp.get().getComponent().getWalletModel().insertCmWalletAndInitMainnetCoin(stored).blockingFirst();
        Intent launcher = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launcher, "bt-00-splash");
        Activity home = Screens.next("bt-00-home", 10000);
        until(() -> home.findViewById(R.id.iv_bittool).isShown());
        Screens.save(home, "bt-00-home");
        shadowOf(Screens.app()).clearNextStartedActivities();
        return home;
    }

    /** The home screen's assistant icon, the intro pages, the browser's sign-in and its redirect back to the app. */
    private static Activity signIn(Activity home) {
        Screens.click(home, R.id.iv_bittool);
        ActivityController<BTOnboardingActivity> onboarding =
                Robolectric.buildActivity(BTOnboardingActivity.class, nextStarted()).setup();
        Screens.save(onboarding.get(), "bt-01-onboarding");
        View action = textView(onboarding.get(), onboarding.get().getString(R.string.bt_onboard_continue));
        for (int i = 0; i < 5; i++) {
            action.performClick(); // four intro pages, then "sign in"
            Screens.settle(50);
        }
        Screens.save(onboarding.get(), "bt-02-sign-in");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Screens.start(browse(browser.getData()), "bt-03-redirect");
        onboarding.newIntent(nextStarted());
        return Screens.next("bt-04-assistant", 5000);
    }

    /**
     * What a browser does with the sign-in page: it follows it to the redirect, which Android
     * hands to the app whose manifest takes it.
     */
    private static Intent browse(Uri page) {
        String location;
        try (Response reply = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page.toString()).build()).execute()) {
            location = reply.header("Location");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = Screens.app().getPackageManager().resolveActivity(redirect, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no screen takes the sign-in redirect", handler);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        return redirect.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
    }

    // ---- the assistant's screens ----

    private static void type(Activity assistant, String text) {
        EditText composer = (EditText) find(assistant.getWindow().getDecorView(), v -> v instanceof EditText
                && assistant.getString(R.string.bt_composer_placeholder).contentEquals(((EditText) v).getHint()));
        composer.setText(text);
        Screens.settle(50);
    }

    /** Sends a question and waits for its answer; gives the texts the screen showed meanwhile. */
    private static List<String> ask(Activity assistant, String question, String answered) {
        type(assistant, question);
        tapIcon(assistant, R.drawable.ic_bt_send);
        List<String> seen = new ArrayList<>();
        until(() -> {
            collectTexts(assistant.getWindow().getDecorView(), seen);
            return textView(assistant, answered) != null;
        });
        return seen;
    }

    /** The analyze link of a wallet screen opens the assistant with the transaction in its question. */
    private static void analyzeLink(Activity screen, int title, String inQuestion) {
        TextView link = screen.findViewById(R.id.tv_bittool_link);
        assertTrue(link.isShown());
        assertTrue(link.getText().toString().contains(screen.getString(title)));
        link.performClick();
        Activity assistant = Screens.next("bt-6x-analyze", 5000);
        EditText composer = (EditText) find(assistant.getWindow().getDecorView(), v -> v instanceof EditText
                && ((EditText) v).getText().toString().contains(TX_HASH));
        assertNotNull("the question names the transaction", composer);
        assertTrue(composer.getText().toString().contains(inQuestion));
        assistant.finish();
    }

    /** Taps the icon button that shows the drawable. */
    private static void tapIcon(Activity activity, int drawable) {
        View icon = find(activity.getWindow().getDecorView(), v -> v instanceof ImageView
                && (int) ReflectionHelpers.getField(v, "mResource") == drawable
                && v.getParent() instanceof FrameLayout && ((View) v.getParent()).isClickable());
        assertNotNull("no button shows " + activity.getResources().getResourceEntryName(drawable), icon);
        ((View) icon.getParent()).performClick();
        Screens.settle(200);
    }

    /** Clicks the shown text (all of a view's text), or the row it sits in. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Screens.settle(200);
    }

    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && v.isClickable() && text.contentEquals(((TextView) v).getText()));
        assertNotNull("the dialog has no button " + text, button);
        button.performClick();
        Screens.settle(200);
    }

    private static boolean dialogShows(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    // ---- views and waiting ----

    /** A shown text view whose text holds the given text. */
    private static TextView textView(Activity activity, String text) {
        return (TextView) find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().contains(text));
    }

    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static Intent nextStarted() {
        Intent[] next = {null};
        until(() -> (next[0] = shadowOf(Screens.app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Lets the main looper's time run on, with real time for the servers and the app's background
     * work, until the condition holds (or fails after 15 s).
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
