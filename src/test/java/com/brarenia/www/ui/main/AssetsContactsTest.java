package com.brarenia.www.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.MsWallets;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.PolicyMsRequest;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.contact.AddContactByAddressActivity;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.contact.ContactSelectActivity;
import com.brarenia.www.ui.main.my.ShareFriendsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import walletserver.WalletServer;

/**
 * The home screen's wallets and the address book, each job from the program's start: a wallet
 * whose name has a space gets its balance, the wallets keep the order they were dragged into, a
 * transaction's screenshot is shared, invitations open from the contacts tab and the share page from
 * the Me tab, a contact saved for a coin keeps it, and a multisig's payee picker offers only its
 * policy's whitelist.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsContactsTest {

    private static final String XPUB = "xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz";
    private static final String ETH_ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";
    private static final String CAROL = "letter advice cage absurd amount doctor acoustic avoid letter advice cage above";

    private static WalletServer server;

    @BeforeClass
    public static void startServer() {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop(server);
    }

    @Before
    public void openApp() {
        Screens.launchApp();
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void aWalletNamedWithASpaceShowsItsBalance() {
        // The ledger pays the wallet's receive address 1 0.05 BTC.
        Wallet wallet = StandIn.importedWallet("My savings", "Passw0rd!");
        Activity main = home("space-01-home");
        WalletModel wallets = BrareniaApp.get().getComponent().getWalletModel();
        until(() -> Long.valueOf(5000000).equals(wallets.getWalletRawById(wallet.getId()).getBalance()), 20000);
        until(() -> find(main.getWindow().getDecorView(), "0.05") != null, 5000);
        Screens.save(main, "space-02-balance");
    }

    @Test
    public void theWalletsKeepTheOrderTheyWereDraggedInto() throws Exception {
        storeWatchWallet("first");
        storeWatchWallet("second");
        Activity main = home("order-01-home");
        RecyclerView list = listOf(main, "first");
        assertTrue(top(main, "first") < top(main, "second"));

        // A long press drags "second" above "first".
        RecyclerView.ViewHolder second = holderOf(list, "second");
        ItemTouchHelper.Callback drag = dragCallback(list);
        drag.onMove(list, second, holderOf(list, "first"));
        drag.clearView(list, second);
        Screens.settle(300);
        Screens.save(main, "order-02-dragged");

        // The program starts again: the list comes back in the dragged order.
        Activity again = home("order-03-restart");
        assertTrue(top(again, "second") < top(again, "first"));
    }

    @Test
    public void aTransactionsScreenshotIsShared() throws Exception {
        // The ledger's payment of 0.05 BTC to the wallet, mined.
        StandIn.importedWallet("My savings", "Passw0rd!");
        Activity main = home("shot-01-home");
        until(() -> find(main.getWindow().getDecorView(), "+0.05 BTC") != null, 20000);
        tapRow(main, "+0.05 BTC");
        Activity detail = Screens.next("shot-04-detail", 5000);

        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent chooser = nextStarted(5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri shot = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.brarenia.www.fileprovider/shots/tmp_shot.jpg", shot.toString());
        assertTrue(new File(Screens.app().getCacheDir(), "brarenia/tmp_shot.jpg").length() > 0);
    }

    @Test
    public void invitationsOpenFromTheContactsTab() {
        storeWatchWallet("watch1");
        FragmentActivity main = (FragmentActivity) home("invite-01-home");
        Screens.click(main, R.id.tab_contact);
        shadowOf(main).clickMenuItem(R.id.action_contact_add);
        Screens.settle(200);
        pickRow(main, main.getString(R.string.invite_friends), "invite-02-menu");
        Activity phone = Screens.next("invite-03-phone-book", 5000);
        assertEquals("com.brarenia.www.ui.main.contact.PhoneContactSelectActivity", phone.getClass().getName());

        shadowOf(main).clickMenuItem(R.id.action_contact_add);
        Screens.settle(200);
        pickRow(main, main.getString(R.string.invite_friends_via_sharing_links), "invite-04-menu");
        Activity invite = Screens.next("invite-05-invite", 5000);
        assertEquals("com.brarenia.www.ui.main.contact.InviteFriendsActivity", invite.getClass().getName());
        Screens.settle(1100);
        Screens.click(invite, R.id.wmiv_invite_sharing);
        Intent chooser = nextStarted(2000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void theMeTabSharesTheWebsiteTheConfigGives() {
        storeWatchWallet("watch1");
        Activity main = home("share-01-home");
        String website = server.baseUrl() + "/";
        until(() -> website.equals(BrareniaApp.get().getAppModel().getOwnbitWebsite()), 10000);
        Screens.click(main, R.id.tab_setting);
        Screens.settle(500);
        String title = main.getString(R.string.setting_share_friends);
        Screens.save(main, "share-02-me");
        tapRow(main, title);
        Activity page = Screens.next("share-03-page", 5000);
        assertEquals(ShareFriendsActivity.class, page.getClass());
        assertEquals(website, shadowOf((WebView) page.findViewById(R.id.base_webview)).getLastLoadedUrl());
        assertEquals(title, page.getTitle().toString());

        Screens.click(page, R.id.fab_share);
        Intent chooser = nextStarted(2000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title + "\n" + website, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAddressContactSavedForACoinKeepsIt() {
        Coin bsc = CoinStrategyManager.of(CoinType.BSC).getCoin();
        AddContactByAddressActivity.start(Screens.caller(), ETH_ADDRESS, bsc, ContactFragment.TAG);
        Activity add = Screens.next("coin-01-add", 5000);
        ((EditTextWapper) add.findViewById(R.id.etw_contact_name)).getEtText().setText("Erin");
        shadowOf(add).clickMenuItem(R.id.action_save);
        until(() -> !contacts().isEmpty(), 20000);
        Screens.save(add, "coin-02-added");
        assertEquals("BSC", contacts().get(0).getWalletType());
        assertEquals(ETH_ADDRESS, contacts().get(0).getAddress());
    }

    @Test
    public void aMultisigPayeePickerOffersOnlyItsWhitelist() throws Exception {
        BrareniaApp.get().getDaoSession().getContactDao()
                .insert(new Contact(null, null, null, "", "Erin", ETH_ADDRESS, "ETH"));
        // An enterprise ETH multisig whose security admin has put two addresses on its policy's whitelist.
        Wallet wallet = MsWallets.store("org-ms", MsWallets.BOB);
        MsWallets.store("carol-ms", CAROL);
        MultiSigBean bean = MsWallets.initiate(wallet, "carol-ms", "Org", "ETH", true);
        for (String[] policy : new String[][] {{"WHITELIST_ON", "ON"},
                {"WHITELIST_ADDR", "add:0x00000000219ab540356cBB839Cbe05303d7705Fa:Deposit"},
                {"WHITELIST_ADDR", "add:0xdAC17F958D2ee523a2206206994597C13D831ec7:Vault"}}) {
            assertTrue(BrareniaApp.get().getComponent().getMultiSigModel().setPolicyMs(new PolicyMsRequest(
                    EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey()), bean.getMsId(), policy[0], policy[1]))
                    .blockingFirst().isSuccess());
        }
        MultiSigEntity multisig = new MultiSigEntity();
        multisig.setMsId(bean.getMsId());
        Coin eth = CoinStrategyManager.of(CoinType.ETH).getCoin();

        ContactSelectActivity.startForResult(Screens.caller(), "Pay from org", "SendMsActivity", wallet, eth, multisig);
        Activity select = Screens.next("ms-01-select", 5000);
        until(() -> find(select.getWindow().getDecorView(), "Vault") != null, 5000);
        Screens.save(select, "ms-02-whitelist");
        View list = select.getWindow().getDecorView();
        assertNotNull(find(list, "Deposit"));
        assertNull("a contact off the whitelist", find(list, "Erin"));
        assertEquals("Pay from org", select.getTitle().toString());

        tapRow(select, "Vault");
        assertEquals(ContactFragment.RESULT_SELECT_CONTACT, shadowOf(select).getResultCode());
        Contact payee = (Contact) shadowOf(select).getResultIntent().getSerializableExtra("extra_contact");
        assertEquals("0xdAC17F958D2ee523a2206206994597C13D831ec7", payee.getAddress());
    }

    // ---- helpers ----

    private static Activity home(String shot) {
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, shot + "-splash");
        Activity main = Screens.next(shot, 10000);
        assertEquals(MainActivity.class, main.getClass());
        Screens.settle(300);
        return main;
    }

    /** A watch wallet as the scan of a cold wallet's QR code stores it. */
    private static void storeWatchWallet(String id) {
        Wallet wallet = new Wallet();
        wallet.setWalletId(id);
        wallet.setName(id);
        wallet.setExtentedPublicKey(XPUB);
        wallet.setInternalPublicKey(XPUB);
        wallet.setLastAddress("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA");
        wallet.setIsBackuped(true);
        wallet.setWalletType("cm");
        wallet.setCreatedAt(System.currentTimeMillis());
        BrareniaApp.get().getComponent().getWalletModel().insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
    }

    private static List<Contact> contacts() {
        return BrareniaApp.get().getDaoSession().getContactDao().loadAll();
    }

    private static Intent nextStarted(long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent intent;
        while ((intent = shadowOf(Screens.app()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        assertNotNull("nothing was started", intent);
        return intent;
    }

    private static void until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not shown in time", System.currentTimeMillis() < end);
            Screens.settle(50);
        }
    }

    private static RecyclerView listOf(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return (RecyclerView) row.getParent();
    }

    private static RecyclerView.ViewHolder holderOf(RecyclerView list, String text) {
        View row = find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return list.getChildViewHolder(row);
    }

    /** Where on the screen the row showing the text is. */
    private static int top(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The drag handler the home list has, as a long press reaches it. */
    private static ItemTouchHelper.Callback dragCallback(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("the list has no drag");
    }

    private static void tapRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(300);
    }

    /** Taps the row with this text in the menu dialog the screen shows. */
    private static void pickRow(FragmentActivity activity, String text, String shot) {
        ListDialog<?, ?> menu = findListDialog(activity.getSupportFragmentManager().getFragments());
        assertNotNull("no menu shown", menu);
        Screens.save(menu, shot);
        View row = find(menu.getDialog().getWindow().getDecorView(), text);
        assertNotNull("no menu row " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(300);
    }

    private static ListDialog<?, ?> findListDialog(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ListDialog && ((ListDialog<?, ?>) fragment).getDialog() != null
                    && ((ListDialog<?, ?>) fragment).getDialog().isShowing()) {
                return (ListDialog<?, ?>) fragment;
            }
            ListDialog<?, ?> child = findListDialog(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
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
