package com.brarenia.www.ui.main;

import static com.brarenia.www.ServerRoutes.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eventbus.ContactUpdateEvent;
import com.brarenia.www.model.eventbus.NewMsgCountEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.guide.GuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Jobs of the home screen, each from the program's start: deleting the only wallet through the
 * password dialog (the guide follows), screens taking the sticky events posted before they were shown, adding a
 * contact by wallet id, and the cold-wallet guide from "Docs and help".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeManageTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String XPUB = "xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz";
    private static final String DELETE_WALLET = "POST /brarenia/v2/wallet/deleteWallet";
    private static final String SEARCH_WALLET_ID = "POST /brarenia/bitcoin/wallet/searchWalletId";

    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    /** What subscribers of the app threw while handling an event (the event library drops it). */
    private final List<Throwable> thrown = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = routes.serveAsBaseUrl();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.base_url");
        server.shutdown();
    }

    @Before
    public void openApp() {
        Screens.launchApp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        thrown.add(event.throwable);
    }

    @Test
    public void theOnlyWalletIsDeletedWithItsPassword() {
        Wallet wallet = storeMnemonicWallet("Savings", "Passw0rd!");
        routes.on(DELETE_WALLET, json("{\"status\":0,\"message\":\"\",\"data\":null}"));
        Activity main = home("manage-01-home");
        tapRow(main, "Savings");
        Activity info = Screens.next("manage-02-wallet", 5000);
        shadowOf(info).clickMenuItem(R.id.action_wallet_manager);
        FragmentActivity detail = Screens.next("manage-03-wallet-detail", 5000);
        shadowOf(detail).clickMenuItem(R.id.action_delete_wallet);
        Screens.settle(200);
        DialogFragment confirm = dialog(detail, "MessageConfirmDialog");
        Screens.save(confirm, "manage-04-confirm-delete");
        confirm.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(300);

        // The password dialog stays after the confirm dialog closes; a wrong password keeps the wallet.
        DialogFragment pwd = dialog(detail, "PwdDialogFragment");
        password(pwd, "wrong-one");
        Screens.save(pwd, "manage-05-wrong-password");
        assertEquals(View.VISIBLE, pwd.getDialog().findViewById(R.id.tv_error_msg).getVisibility());
        assertNotNull(BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId()));
        assertEquals(0, routes.count(DELETE_WALLET));

        password(pwd, "Passw0rd!");
        Screens.save(detail, "manage-06-deleted");
        assertTrue(routes.take(DELETE_WALLET) != null);
        assertNull(BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId()));
        assertTrue(detail.isFinishing());
        // With no wallet left, the guide opens.
        assertEquals(GuideActivity.class, Screens.next("manage-07-guide", 5000).getClass());
    }

    @Test
    public void screensTakeTheStickyEventsPostedBeforeTheyWereShown() {
        storeWatchWallet();
        Contact contact = new Contact(null, "carol01", null, "", "Carol", null, null);
        BrareniaApp.get().getDaoSession().getContactDao().insert(contact);
        // Posted by screens shown earlier: the messages page's count, a contact's edit.
        EventBus.getDefault().postSticky(new NewMsgCountEvent(2));
        EventBus.getDefault().postSticky(new ContactUpdateEvent());

        Activity main = home("events-01-home");
        assertTrue("the home screen threw on an event: " + thrown, thrown.isEmpty());
        Screens.click(main, R.id.tab_contact);
        tapRow(main, "Carol");
        Activity detail = Screens.next("events-02-contact-detail", 5000);
        assertEquals("Carol", ((TextView) detail.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals("carol01", ((TextView) detail.findViewById(R.id.tv_wallet_id)).getText().toString());
        assertTrue("subscribers threw: " + thrown, thrown.isEmpty());
    }

    @Test
    public void aWalletFoundByItsIdIsShownAndAdded() throws Exception {
        storeWatchWallet();
        routes.on(SEARCH_WALLET_ID, json("{\"status\":0,\"message\":\"\",\"data\":{\"result\":"
                + "{\"walletId\":\"dave01\",\"ethAddress\":\"0x52908400098527886E0F7030069857D2E4169EE7\"}}}"));
        Activity main = home("search-01-home");
        Screens.click(main, R.id.tab_contact);
        shadowOf(main).clickMenuItem(R.id.action_contact_add);
        Screens.settle(200);
        pickRow((FragmentActivity) main, 1, "search-02-add-menu");
        Activity search = Screens.next("search-03-by-id", 5000);
        TextView field = search.findViewById(R.id.et_search_id);
        field.setText("dave01");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("dave01", routes.body(SEARCH_WALLET_ID).getString("walletId"));

        Activity result = Screens.next("search-04-result", 5000);
        View screen = result.getWindow().getDecorView();
        assertNotNull("the id found", find(screen, "dave01"));
        assertNotNull(find(screen, result.getString(R.string.wallet_id)));
        assertNotNull(find(screen, result.getString(R.string.label_ms_name)));
        assertNotNull(find(screen, result.getString(R.string.label_remark)));
        ((EditTextWapper) result.findViewById(R.id.etw_contact_name)).getEtText().setText("Dave");
        Screens.click(result, R.id.btn_confirm_add);
        Screens.save(result, "search-05-added");
        List<Contact> stored = BrareniaApp.get().getDaoSession().getContactDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("dave01", stored.get(0).getWalletId());
        assertEquals("Dave", stored.get(0).getContactName());
    }

    @Test
    public void docsAndHelpOpensTheColdWalletGuide() {
        storeWatchWallet();
        Activity main = home("guide-01-home");
        Screens.click(main, R.id.tab_setting);
        tapRow(main, main.getString(R.string.settings_docs_and_help));
        pickRow((FragmentActivity) main, 1, "guide-02-docs-menu");
        Activity web = Screens.next("guide-03-page", 5000);
        WebView page = findWebView(web.getWindow().getDecorView());
        assertNotNull(page);
        assertEquals(BrareniaApp.get().getColdWalletGuideUrl(), shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getUrl(), page.getUrl().startsWith("file:///android_asset/bitcoin/_cold_wallet_guide_en.html"));
    }

    // ---- helpers ----

    /** Starts the program from its launcher as a person does and waits for the home screen. */
    private static Activity home(String shot) {
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, shot + "-splash");
        Activity main = Screens.next(shot, 10000);
        assertEquals(MainActivity.class, main.getClass());
        Screens.settle(300);
        return main;
    }

    /** A wallet stored as an import stores it: keys from the bitcoin page, secrets under the password. */
    private static Wallet storeMnemonicWallet(String name, String password) {
        AtomicReference<JsResult> keys = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(MNEMONIC, 0, "", (f, r) -> keys.set(r));
        ServerRoutes.waitFor(() -> keys.get() != null);
        String[] data = keys.get().getData();
        Wallet wallet = new Wallet();
        wallet.setName(name);
        wallet.setWalletType("cm");
        wallet.setMnemonic(MNEMONIC);
        wallet.setSeedHex(data[1]);
        wallet.setExtentedPublicKey(data[2]);
        wallet.setInternalPublicKey(data[3]);
        wallet.setLastAddress(data[4]);
        wallet.setLastAddressIndex(0L);
        assertTrue(WalletEncryptUtils.encryptWallet(password, wallet));
        wallet.setIsBackuped(true);
        wallet.setIsDefault(true);
        wallet.setId(BrareniaApp.get().getComponent().getWalletModel().insertCmWalletAndInitMainnetCoin(wallet).blockingFirst());
        return wallet;
    }

    /** A watch wallet as the scan of a cold wallet's QR code stores it. */
    private static void storeWatchWallet() {
        Wallet wallet = new Wallet();
        wallet.setWalletId("watch1");
        wallet.setExtentedPublicKey(XPUB);
        wallet.setInternalPublicKey(XPUB);
        wallet.setLastAddress("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA");
        wallet.setIsBackuped(true);
        wallet.setWalletType("cm");
        BrareniaApp.get().getComponent().getWalletModel().insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
    }

    /** Types the password into the password dialog (the dialog takes one tap a second) and confirms it. */
    private static void password(DialogFragment dialog, String text) {
        ((EditTextWapper) dialog.getDialog().findViewById(R.id.etw_confirm_pwd)).getEtText().setText(text);
        Screens.settle(1100);
        dialog.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(500);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        assertTrue(tag + " is not shown", dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** Taps the given row of the menu dialog the screen shows. */
    private static void pickRow(FragmentActivity activity, int position, String shot) {
        ListDialog<?, ?> menu = (ListDialog<?, ?>) findListDialog(activity.getSupportFragmentManager().getFragments());
        assertNotNull("no menu shown", menu);
        Screens.save(menu, shot);
        RecyclerView.ViewHolder row = menu.getRecyclerView().findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        Screens.settle(300);
    }

    private static ListDialog<?, ?> findListDialog(List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment fragment : fragments) {
            if (fragment instanceof ListDialog) {
                return (ListDialog<?, ?>) fragment;
            }
            ListDialog<?, ?> child = findListDialog(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Taps the list row that shows the text, as a person does. */
    private static void tapRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(300);
    }

    /** The shown text view with exactly this text. */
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

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
