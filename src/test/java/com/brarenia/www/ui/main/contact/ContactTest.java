package com.brarenia.www.ui.main.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.model.db.dao.ContactDao;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.send.SendActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import walletserver.WalletServer;

/**
 * The address book: a contact added by address is stored and listed on the contacts tab, then
 * renamed and deleted from its detail screen; picking a payee lists the contacts for the coin; a
 * contact added by the wallet id another device registered (on the wallet server's stand-in) is
 * listed again after the program's next start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactTest {

    /** A Stellar federation address: recognised as XLM without the coin scripts. */
    private static final String ADDRESS = "alice*example.org";
    /** The other device's wallet key (BIP32 test vector 1). */
    private static final String OTHER_XPUB =
            "xpub661MyMwAqRbcFtXgS5sYJABqqG9YLmC4Q1Rdap9gSE8NqtwybGhePY2gZ29ESFjqJoCu1Rupje8YtGqsefD265TMg7usUDFdp6W1EGMcet8";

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
    public void addByAddressIsStoredAndListed() {
        Activity add = openAddForm("contact-01-add");
        type(add, R.id.etw_contact_name, "Alice");
        type(add, R.id.etw_contact_address, ADDRESS);
        type(add, R.id.etw_contact_remark, "rent");
        save(add, "contact-02-added");
        DialogFragment done = dialog((FragmentActivity) add);
        assertEquals(add.getString(R.string.success_add_contact),
                ((TextView) done.getDialog().findViewById(R.id.tv_complete)).getText().toString());
        ShadowLooper.idleMainLooper(CompleteDialog.DELAY_MILLIS, TimeUnit.MILLISECONDS);
        assertTrue(add.isFinishing());

        List<Contact> stored = contacts();
        assertEquals(1, stored.size());
        Contact contact = stored.get(0);
        assertEquals("Alice", contact.getContactName());
        assertEquals(ADDRESS, contact.getAddress());
        assertEquals("rent", contact.getEmail());
        assertEquals("XLM", contact.getWalletType());

        MainActivity.start(Screens.caller());
        Activity main = Screens.next("contact-03-main", 5000);
        Screens.click(main, R.id.tab_contact);
        Screens.save(main, "contact-04-list");
        assertNotNull("the contact is listed", findText(main.getWindow().getDecorView(), "Alice"));
        assertNotNull(findText(main.getWindow().getDecorView(), ADDRESS));
    }

    @Test
    public void formRefusesMissingOrBadNameAndKnownAddress() {
        Activity add = openAddForm("contact-05-add");
        type(add, R.id.etw_contact_address, ADDRESS);
        save(add, "contact-06-no-name");
        assertEquals(add.getString(R.string.error_name_required), errorOf(add, R.id.etw_contact_name));

        type(add, R.id.etw_contact_name, "a:b");
        save(add, "contact-07-bad-name");
        assertEquals(add.getString(R.string.name_cannot_contain_special_characters),
                errorOf(add, R.id.etw_contact_name));
        type(add, R.id.etw_contact_name, "   ");
        save(add, null);
        assertEquals(add.getString(R.string.error_name_required), errorOf(add, R.id.etw_contact_name));
        assertTrue(contacts().isEmpty());

        type(add, R.id.etw_contact_name, "Bob");
        save(add, null);
        assertEquals(1, contacts().size());

        Activity again = openAddForm("contact-08-add-again");
        type(again, R.id.etw_contact_name, "Bob again");
        type(again, R.id.etw_contact_address, " " + ADDRESS + " ");
        save(again, "contact-08-exists");
        assertEquals(again.getString(R.string.msg_contact_is_exsist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, contacts().size());
    }

    @Test
    public void detailEditsAndDeletesTheContact() {
        Contact contact = new Contact(null, null, null, "rent", "Carol", ADDRESS, "XLM");
        BrareniaApp.get().getDaoSession().getContactDao().insert(contact);

        ContactDetailActivity.start(Screens.caller(), contact);
        Activity detail = Screens.next("contact-09-detail", 3000);
        assertEquals("Carol", ((TextView) detail.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals(ADDRESS, ((TextView) detail.findViewById(R.id.tv_wallet_address)).getText().toString());

        // Send: the coin is read from the address, and the send screen opens for it.
        Screens.click(detail, R.id.btn_send);
        Intent send = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals("com.brarenia.www.ui.main.send.SendActivity", send.getComponent().getClassName());
        assertEquals(ADDRESS, send.getStringExtra("address"));
        assertEquals("XLM", ((Coin) send.getSerializableExtra("extra_tab_coin")).getSymbol());

        shadowOf(detail).clickMenuItem(R.id.action_more);
        Activity edit = Screens.next("contact-10-edit", 3000);
        type(edit, R.id.etw_contact_name, " ");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        Screens.settle(100);
        assertEquals(edit.getString(R.string.error_name_required), errorOf(edit, R.id.etw_contact_name));
        assertEquals("Carol", contacts().get(0).getContactName());
        type(edit, R.id.etw_contact_name, "Carol B");
        type(edit, R.id.etw_contact_remark, "");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        Screens.settle(300);
        assertTrue(edit.isFinishing());
        Contact updated = contacts().get(0);
        assertEquals("Carol B", updated.getContactName());
        assertEquals("", updated.getEmail());
        // The detail screen reads the contact again.
        assertEquals("Carol B", ((TextView) detail.findViewById(R.id.tv_contact_name)).getText().toString());
        Screens.save(detail, "contact-11-detail-renamed");

        shadowOf(detail).clickMenuItem(R.id.action_more);
        Activity edit2 = Screens.next("contact-12-edit", 3000);
        Screens.click(edit2, R.id.btn_delete);
        DialogFragment confirm = dialog((FragmentActivity) edit2);
        Screens.save(edit2, "contact-13-delete-confirm");
        confirm.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(300);
        assertTrue(edit2.isFinishing());
        assertTrue(contacts().isEmpty());
        assertNull(BrareniaApp.get().getDaoSession().getContactDao().load(updated.getId()));
    }

    @Test
    public void pickingAPayeeListsOnlyContactsForTheCoin() {
        ContactDao dao = BrareniaApp.get().getDaoSession().getContactDao();
        dao.insert(new Contact(null, null, null, "", "Alice", ADDRESS, "XLM"));
        dao.insert(new Contact(null, "dave01", null, "", "Dave", null, null));
        dao.insert(new Contact(null, null, null, "", "Erin", "0x52908400098527886E0F7030069857D2E4169EE7", "ETH"));
        Coin eth = CoinStrategyManager.of(CoinType.ETH).getCoin();

        Activity send = Screens.caller();
        ContactSelectActivity.startForResult(send, null, "SendActivity", null, eth, null);
        Activity select = Screens.next("contact-14-select-eth", 3000);
        View list = select.getWindow().getDecorView();
        assertNull("an XLM address cannot receive ETH", findText(list, "Alice"));
        assertNotNull(findText(list, "Dave"));
        View erin = findText(list, "Erin");
        while (!(erin.getParent() instanceof RecyclerView)) {
            erin = (View) erin.getParent();
        }
        erin.performClick();
        assertTrue(select.isFinishing());
        assertEquals(ContactFragment.RESULT_SELECT_CONTACT, shadowOf(select).getResultCode());
        assertEquals("Erin", ((Contact) shadowOf(select).getResultIntent().getSerializableExtra("extra_contact")).getContactName());
    }

    @Test
    public void theSendScreensContactIconPicksThePayee() {
        Wallet wallet = StandIn.importedWallet("Savings", "Passw0rd!");
        BrareniaApp.get().getDaoSession().getContactDao()
                .insert(new Contact(null, null, null, "", "Erin", "0x52908400098527886E0F7030069857D2E4169EE7", "ETH"));
        SendActivity.start(Screens.caller(), null, null, CoinStrategyManager.of(CoinType.ETH).getCoin(), wallet);
        Activity send = Screens.next("contact-20-send", 5000);
        // A tap on the address field's contacts icon, at its right end.
        EditText address = send.findViewById(R.id.et_send_address);
        float x = address.getWidth() - address.getPaddingRight() - 2;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            address.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, address.getHeight() / 2f, 0));
        }
        Activity select = Screens.next("contact-21-select", 3000);
        View erin = findText(select.getWindow().getDecorView(), "Erin");
        while (!(erin.getParent() instanceof RecyclerView)) {
            erin = (View) erin.getParent();
        }
        erin.performClick();
        shadowOf(send).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Screens.settle(100);
        Screens.save(send, "contact-22-picked");
        assertTrue(address.getText().toString(), address.getText().toString().contains("Erin"));
    }

    @Test
    public void addByWalletIdIsFoundAgainAfterARestart() throws Exception {
        // Another device registered its wallet "bob01" with the server.
        String other = "{\"walletId\":\"bob01\",\"extendedKeys\":\"" + OTHER_XPUB + "\",\"extendedChangeKeys\":\""
                + OTHER_XPUB + "\",\"ethAddress\":\"0x2c7536E3605D9C16a7a3D7b1898e529396a65c23\"}";
        try (Response registered = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/brarenia/wallet/create")
                .post(RequestBody.create(other, MediaType.get("application/json"))).build()).execute()) {
            assertTrue(registered.body().string().contains("\"status\":0"));
        }

        AddContactByIdActivity.start(Screens.caller(), false, false);
        Activity search = Screens.next("contact-20-by-id", 3000);
        TextView id = search.findViewById(R.id.et_search_id);
        id.setText("bob01");
        id.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = Screens.next("contact-21-found", 5000);
        type(found, R.id.etw_contact_name, "Bob");
        Screens.click(found, R.id.btn_confirm_add);
        Screens.settle(300);
        Screens.save(found, "contact-22-added");
        assertEquals("bob01", contacts().get(0).getWalletId());

        // The program's next start (with a wallet of this device, so it opens the home screen): the
        // contacts tab lists Bob.
        Wallet mine = new Wallet();
        mine.setWalletId("watch1");
        mine.setExtentedPublicKey(OTHER_XPUB);
        mine.setInternalPublicKey(OTHER_XPUB);
        mine.setWalletType("cm");
        mine.setIsBackuped(true);
        BrareniaApp.get().getComponent().getWalletModel().insertCmWalletAndInitMainnetCoin(mine).blockingFirst();
        Screens.start(Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()),
                "contact-23-restart");
        Activity main = Screens.next("contact-24-main", 10000);
        Screens.click(main, R.id.tab_contact);
        Screens.save(main, "contact-25-list");
        assertNotNull("the contact is listed", findText(main.getWindow().getDecorView(), "Bob"));
    }

    // ---- helpers ----

    private static Activity openAddForm(String shot) {
        AddContactByAddressActivity.start(Screens.caller(), "", null, ContactFragment.TAG);
        return Screens.next(shot, 3000);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditTextWapper) activity.findViewById(id)).getEtText().setText(text);
    }

    private static void save(Activity activity, String shot) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Screens.settle(400);
        if (shot != null) {
            Screens.save(activity, shot);
        }
    }

    private static String errorOf(Activity activity, int id) {
        TextView hint = activity.findViewById(id).findViewById(R.id.tv_etw_bottom_hint);
        return hint.getVisibility() == View.VISIBLE ? hint.getText().toString() : null;
    }

    private static List<Contact> contacts() {
        return BrareniaApp.get().getDaoSession().getContactDao().loadAll();
    }

    /** The dialog the screen shows, from the activity or one of its fragments. */
    private static DialogFragment dialog(FragmentActivity activity) {
        DialogFragment found = dialog(activity.getSupportFragmentManager().getFragments());
        if (found == null) {
            throw new AssertionError("no dialog shown");
        }
        return found;
    }

    private static DialogFragment dialog(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
            DialogFragment child = dialog(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
