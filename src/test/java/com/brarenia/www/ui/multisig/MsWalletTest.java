package com.brarenia.www.ui.multisig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brarenia.www.MsWallets;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.multisig.dialog.MultiSigRolesConfirmDialog;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.list.ListDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import walletserver.WalletServer;

/**
 * Multisig member wallets from the program's start, on the wallet server's stand-in: made by
 * import and by creation, registered with the multisig service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MsWalletTest {

    private static final String PASSWORD = "Correct-Horse7";
    private WalletServer server;

    @Before
    public void startServer() {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        Steps.endProcess();
        StandIn.stop(server);
    }

    @Test
    public void memberWalletsMadeByCreationAndByImportAreRegistered() {
        // A first run: the guide's "create a multisig wallet", on a phone online.
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, "msw-01-splash");
        Activity guide = Screens.next("msw-02-guide", 10000);
        Screens.click(guide, R.id.btn_create_wallet);
        Activity choice = Screens.next("msw-03-create-or-import", 5000);
        row(choice, 1);
        Activity phone = Screens.next("msw-04-online", 5000);
        row(phone, 0);
        Activity options = Screens.next("msw-05-mnemonic-options", 20000);
        Screens.click(options, R.id.btn_next);
        Activity name = Screens.next("msw-06-name", 5000);
        ((EditTextWapper) name.findViewById(R.id.etw_wallet_name)).setText("alice-ms");
        Screens.click(name, R.id.btn_next);
        password(Screens.next("msw-07-password", 5000));
        Activity created = Screens.next("msw-08-created", 30000);
        assertEquals("registered as a multisig member", "ms", server.wallets.get("alice-ms").type);
        Screens.click(created, R.id.btn_bak_wallet_delay);

        // Bob's member wallet, made on another device, is imported here from its mnemonic.
        MsWallets.register(MsWallets.keys("bob-ms", MsWallets.BOB));
        Activity home = Screens.next("msw-09-home", 10000);
        Steps.await(() -> home.findViewById(R.id.iv_plus) != null && home.findViewById(R.id.iv_plus).isShown());
        home.findViewById(R.id.iv_plus).performClick();
        Screens.settle(200);
        shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.row_import_wallet).performClick();
        pick(home, 0, "msw-10-import-how");
        Activity mnemonic = Screens.next("msw-11-mnemonic", 5000);
        ((EditText) mnemonic.findViewById(R.id.et_input_mnemonic)).setText(MsWallets.BOB);
        Screens.click(mnemonic, R.id.btn_next);
        Activity name2 = Screens.next("msw-12-name", 30000);
        Screens.click(name2, R.id.btn_next);
        password(Screens.next("msw-13-password", 5000));
        Screens.next("msw-14-imported", 30000);
        assertEquals("registered as a multisig member", "ms", server.wallets.get("bob-ms").type);
        Wallet imported = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("bob-ms");
        assertTrue("a multisig member wallet", BrareniaApp.get().isMsWallet(imported));
        assertEquals(EncryptUtils.encryptMD5ToString(imported.getExtentedPublicKey()), server.wallets.get("bob-ms").keysHash);
    }

    private static void password(Activity screen) {
        ((EditTextWapper) screen.findViewById(R.id.etw_trade_pwd)).setText(PASSWORD);
        ((EditTextWapper) screen.findViewById(R.id.etw_trade_pwd_confirm)).setText(PASSWORD);
        Screens.click(screen, R.id.btn_start);
    }

    @Test
    public void aMultisigWalletFoundByIdIsOfferedAsMemberOfA2of2() {
        Screens.launchApp();
        MsWallets.store("alice-ms", StandIn.MNEMONIC);
        // The other member's wallet, on another device.
        Wallet bob = MsWallets.keys("bob-ms", MsWallets.BOB);
        MsWallets.register(bob);
        Screens.endProcess();

        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, "msm-01-splash");
        Activity home = Screens.next("msm-02-home", 10000);
        Screens.click(home, R.id.tab_contact);
        shadowOf(home).clickMenuItem(R.id.action_contact_add);
        pick(home, 1, "msm-03-add-contact");
        Activity search = Screens.next("msm-04-search", 5000);
        TextView id = search.findViewById(R.id.et_search_id);
        id.setText("bob-ms");
        id.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = Screens.next("msm-05-found", 10000);
        ((EditTextWapper) found.findViewById(R.id.etw_contact_name)).setText("Bob");
        Screens.click(found, R.id.btn_confirm_add);
        Screens.save(found, "msm-06-added");
        found.finish();

        // A 2-of-2 BTC multisig from the multisig wallet's screen.
        Screens.click(home, R.id.tab_asset);
        Steps.row(home, R.id.tv_wallet_name, "alice-ms").performClick();
        Activity wallet = Screens.next("msm-07-ms-wallet", 10000);
        Screens.click(wallet, R.id.fab_add);
        Activity create = Screens.next("msm-08-create", 5000);
        ((EditTextWapper) create.findViewById(R.id.etw_ms_name)).setText("Team");
        Screens.click(create, R.id.btn_next);
        androidx.fragment.app.DialogFragment scenarios = Steps.dialog(create, "MsScenarioBottomDialog");
        Screens.save(scenarios, "msm-09-scenarios");
        RecyclerView presets = scenarios.getDialog().findViewById(R.id.rv_scenario);
        MsWallets.tap(presets, presets.findViewHolderForAdapterPosition(2).itemView);
        Activity coin = Screens.next("msm-10-coin", 5000);
        Steps.row(coin, R.id.tv_coin_symbol, "BTC").performClick();
        Screens.click(coin, R.id.btn_next);
        Activity members = Screens.next("msm-11-members", 10000);
        Steps.row(members, R.id.tv_contact_name, "Bob").performClick();
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(members, R.id.btn_complete);
        androidx.fragment.app.DialogFragment roles = Steps.dialog(members, "MultiSigRolesConfirmDialog");
        Screens.save(roles, "msm-12-roles");
        roles.getDialog().findViewById(R.id.btn_confirm).performClick();
        Steps.await(() -> members.isFinishing());
        Screens.save(members, "msm-13-initiated");
        // The app keeps the server's multisig; Bob's device is asked to join it.
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        List<MultiSigEntity> mine = multisigs.getMultiSigEntitysRawByWalletName("alice-ms");
        assertEquals(1, mine.size());
        MultiSigBean invitation = multisigs.getAllMsList(new GetAllMsListRequest(0,
                EncryptUtils.encryptMD5ToString(bob.getExtentedPublicKey()))).blockingFirst().getData().getMsList().get(0);
        assertEquals(mine.get(0).getMsId().longValue(), invitation.getMsId());
        assertEquals("BTC", invitation.getCoinType());
        assertEquals(2, invitation.getRequiredNum());
        assertEquals("alice-ms", invitation.getOwners().get(0).getWalletId());
        assertEquals(1, invitation.getOwners().get(0).getStatus());
        assertEquals("bob-ms", invitation.getOwners().get(1).getWalletId());
        assertEquals(0, invitation.getOwners().get(1).getStatus());
    }

    @Test
    public void theRolesDialogSaysWhichRuleTheParticipantsBreak() {
        Screens.launchApp();
        FragmentActivity screen = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> set = new java.util.ArrayList<>();
        for (String id : new String[] {"alice-ms", "bob-ms", "carol-ms"}) {
            MultiSigRolesConfirmDialog.ParticipantRoleInfo member = new MultiSigRolesConfirmDialog.ParticipantRoleInfo();
            member.walletID = id;
            member.isSigner = member.isOwner = true;
            set.add(member);
        }
        // Three signers of weight 1 for a threshold of 4; three owners where at most 2 may be.
        String[] shown = new String[2];
        int[][] targets = {{4, 3, 1, 3}, {2, 3, 1, 2}};
        for (int i = 0; i < 2; i++) {
            MultiSigRolesConfirmDialog dialog = MultiSigRolesConfirmDialog.newInstance(set, null, "alice-ms",
                    targets[i][0], targets[i][1], targets[i][2], targets[i][3], 0, 0, 0, 0, true, true, 20, 0);
            dialog.show(screen.getSupportFragmentManager(), MultiSigRolesConfirmDialog.TAG);
            Screens.settle(200);
            Screens.save(dialog, "msr-0" + (i + 1) + "-roles");
            shown[i] = ((TextView) dialog.getDialog().findViewById(R.id.tv_error)).getText().toString();
            assertTrue("refused", !dialog.getDialog().findViewById(R.id.btn_confirm).isEnabled());
            dialog.getDialog().findViewById(R.id.btn_cancel).performClick();
            Screens.settle(200);
        }
        assertEquals("The weights of the signers must reach the threshold", shown[0]);
        assertEquals("Too many people have the Owner role", shown[1]);
    }

    @Test
    public void afterAStartTheMultisigWalletShowsTheServersMultisigsAndAnInvitationOpens() {
        Screens.launchApp();
        MsWallets.store("alice-ms", StandIn.MNEMONIC);
        // On another device Bob's wallet invites Alice's to a 2-of-2.
        Wallet bob = MsWallets.keys("bob-ms", MsWallets.BOB);
        MsWallets.register(bob);
        MsWallets.initiateBtc(bob, "alice-ms", "Savings");
        Screens.endProcess();

        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, "msi-01-splash");
        Activity home = Screens.next("msi-02-home", 10000);
        // The home screen's icon buttons read as words (their art holds one): the bar's assistant
        // entry and menu items, the amounts' hide switch and the wallet list's add.
        android.view.ViewGroup bar = home.findViewById(R.id.toolbar);
        List<android.graphics.drawable.Drawable> icons = new java.util.ArrayList<>();
        icons.add(((android.widget.ImageView) home.findViewById(R.id.iv_bittool)).getDrawable());
        icons.add(((android.widget.ImageView) home.findViewById(R.id.iv_eye)).getDrawable());
        icons.add(((android.widget.ImageView) home.findViewById(R.id.iv_plus)).getDrawable());
        androidx.appcompat.widget.ActionMenuView actions = Steps.find(bar, androidx.appcompat.widget.ActionMenuView.class);
        for (int i = 0; i < actions.getChildCount(); i++) {
            icons.add(((androidx.appcompat.view.menu.ActionMenuItemView) actions.getChildAt(i)).getItemData().getIcon());
        }
        assertEquals(6, icons.size());
        // And the assistant's: its bar (menu, dashboard, new chat, close) and its input (add, voice, send).
        for (int art : new int[] {R.drawable.ic_bt_menu, R.drawable.ic_bt_trend, R.drawable.ic_bt_compose,
                R.drawable.ic_bt_close, R.drawable.ic_bt_plus, R.drawable.ic_bt_mic, R.drawable.ic_bt_send}) {
            icons.add(home.getDrawable(art));
        }
        for (android.graphics.drawable.Drawable icon : icons) {
            assertTrue("a word on the button's art", twoColours(icon));
        }

        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> !multisigs.getMultiSigEntitysRawByWalletName("alice-ms").isEmpty());
        Steps.row(home, R.id.tv_wallet_name, "alice-ms").performClick();
        Activity wallet = Screens.next("msi-03-ms-wallet", 10000);
        Steps.await(() -> Steps.find(wallet.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount() > 0);
        Screens.save(wallet, "msi-03-ms-wallet");
        Steps.row(wallet, R.id.tv_ms_symbol, "Savings").performClick();
        Activity detail = Screens.next("msi-04-invitation", 10000);
        Screens.settle(500);
        Screens.save(detail, "msi-04-invitation");
        assertEquals(MsDetailActivity.class, detail.getClass());
        assertTrue("join", detail.findViewById(R.id.btn_to_join).isShown());
    }

    private static void row(Activity activity, int position) {
        Screens.settle(200);
        RecyclerView list = activity.findViewById(R.id.list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        Screens.settle(300);
    }

    /** Whether the art has more than one colour: a plain placeholder is one solid shape. */
    private static boolean twoColours(android.graphics.drawable.Drawable icon) {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) icon).getBitmap();
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            colours.add(bitmap.getPixel(x, bitmap.getHeight() / 2));
        }
        return colours.size() > 1;
    }


    /** Taps a row of the list dialog the screen (or one of its parts) shows. */
    private static void pick(Activity activity, int position, String shot) {
        Screens.settle(200);
        ListDialog<?, ?> dialog = MsWallets.listDialog(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        assertNotNull("no list dialog", dialog);
        Screens.save(dialog, shot);
        dialog.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.settle(300);
    }
}
