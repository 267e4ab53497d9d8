package com.brarenia.www;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.ConfirmMsRequest;
import com.brarenia.www.model.multisig.network.entity.CreateMsWalletRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateMsRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.CreateWalletRequest;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.MnemonicUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multisig member wallets for the tests: made on the screens; or keys from the BTC and ETH pages,
 * stored as InitWalletPresenter stores a new multisig wallet and registered with the server in the
 * request its registerWallet sends; and the calls another device's app makes for its own wallet.
 */
public final class MsWallets {

    public static final String PASSWORD = "Correct-Horse7";
    public static final String BOB = "legal winner thank year wave sausage worth useful legal winner thank yellow";

    private MsWallets() {
    }

    /** The wallet's keys as the pages derive them from the mnemonic (not stored). */
    public static Wallet keys(String name, String mnemonic) {
        AtomicReference<JsResult> btc = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(mnemonic, 0, "", (f, r) -> btc.set(r));
        Steps.await(() -> btc.get() != null);
        String[] keys = btc.get().getData();
        AtomicReference<JsResult> eth = new AtomicReference<>();
        BrareniaApp.get().getComponent().getEthModel().seedHexToPubAddr(keys[1], 0L, (f, r) -> eth.set(r));
        Steps.await(() -> eth.get() != null);
        Wallet wallet = new Wallet();
        wallet.setName(name);
        wallet.setWalletType("ms");
        wallet.setMnemonic(mnemonic);
        wallet.setSeedHex(keys[1]);
        wallet.setExtentedPublicKey(keys[2]);
        wallet.setInternalPublicKey(keys[3]);
        wallet.setLastAddress(keys[4]);
        wallet.setLastAddressIndex(0L);
        wallet.setEthExtPubKey(eth.get().getData()[0]);
        wallet.setEthPublicKey(eth.get().getData()[1]);
        wallet.setEthAddress(eth.get().getData()[2]);
        return wallet;
    }

    /** Registers the wallet with the multisig service, as the app does when it makes one. */
    public static void register(Wallet wallet) {
        ApiResponse<?> registered = BrareniaApp.get().getComponent().getMultiSigModel().createMsWallet(
                new CreateMsWalletRequest(wallet.getExtentedPublicKey(), wallet.getName(), StringUtils.deviceSaltedHash(),
                        "", "Android", wallet.getEthPublicKey(), wallet.getEthAddress())).blockingFirst();
        assertTrue(registered.getMessage(), registered.isSuccess() || registered.getStatus() == -40);
    }

    /** A multisig member wallet of this device: registered and stored under the password. */
    public static Wallet store(String name, String mnemonic) {
        Wallet wallet = keys(name, mnemonic);
        register(wallet);
        assertTrue(WalletEncryptUtils.encryptWallet(PASSWORD, wallet));
        wallet.setCreatedAt(System.currentTimeMillis());
        wallet.setUpdatedAt(wallet.getCreatedAt());
        wallet.setIsBackuped(true);
        wallet.setIsDefault(BrareniaApp.get().getWallets() == null || BrareniaApp.get().getWallets().isEmpty());
        wallet.setLocked(false);
        WalletModel walletModel = BrareniaApp.get().getComponent().getWalletModel();
        long id = walletModel.insertMsWallet(wallet).blockingFirst();
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        return walletModel.getWalletRawById(id);
    }

    /**
     * A personal wallet of this device: stored with its BTC and ETH coins as InitWalletPresenter
     * stores an imported mnemonic, and registered in the request its registerWallet sends.
     */
    public static Wallet personal(String name, String mnemonic) {
        Wallet wallet = keys(name, mnemonic);
        wallet.setWalletType("cm");
        String hash = WalletEncryptUtils.getSHA256Hex(name + ":" + wallet.getExtentedPublicKey() + "SIGN_SALT_PLACEHOLDER");
        ApiResponse<?> registered = BrareniaApp.get().getComponent().getWalletModel().createWallet(new CreateWalletRequest(
                name, wallet.getExtentedPublicKey(), wallet.getInternalPublicKey(), wallet.getEthExtPubKey(),
                wallet.getLastAddress(), StringUtils.deviceSaltedHash(), "", wallet.getEthAddress(), wallet.getEthPublicKey(),
                CoinType.ETH.getAddressPath(), "Android", hash.toLowerCase())).blockingFirst();
        assertTrue(registered.getMessage(), registered.isSuccess());
        assertTrue(WalletEncryptUtils.encryptWallet(PASSWORD, wallet));
        wallet.setCreatedAt(System.currentTimeMillis());
        wallet.setUpdatedAt(wallet.getCreatedAt());
        wallet.setIsBackuped(true);
        wallet.setIsDefault(BrareniaApp.get().getWallets() == null || BrareniaApp.get().getWallets().isEmpty());
        wallet.setLocked(false);
        WalletModel walletModel = BrareniaApp.get().getComponent().getWalletModel();
        long id = walletModel.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        return walletModel.getWalletRawById(id);
    }

    /**
     * A multisig member wallet made on the screens, from the mnemonic's options on: its name and the
     * password, its backup put off. Returns the home screen it leads to.
     */
    private static Activity create(String name, String shot) {
        Screens.click(Screens.next(shot + "-options", 20000), R.id.btn_next);
        Activity id = Screens.next(shot + "-name", 5000);
        ((EditTextWapper) id.findViewById(R.id.etw_wallet_name)).setText(name);
        Screens.click(id, R.id.btn_next);
        Activity pwd = Screens.next(shot + "-password", 5000);
        ((EditTextWapper) pwd.findViewById(R.id.etw_trade_pwd)).setText(PASSWORD);
        ((EditTextWapper) pwd.findViewById(R.id.etw_trade_pwd_confirm)).setText(PASSWORD);
        Screens.click(pwd, R.id.btn_start);
        Screens.click(Screens.next(shot + "-created", 30000), R.id.btn_bak_wallet_delay);
        return Screens.next(shot + "-home", 10000);
    }

    /** The first run's guide: "Create a multisig wallet", online; the home screen. */
    public static Activity createFirst(String name, String shot) {
        Screens.start(Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()), shot + "-splash");
        Screens.click(Screens.next(shot + "-guide", 10000), R.id.btn_create_wallet);
        row(Screens.next(shot + "-type", 5000), 1);
        row(Screens.next(shot + "-online", 5000), 0);
        return create(name, shot);
    }

    /** From the home screen: the Assets tab's "+", Create, "Multisig wallet"; the home screen. */
    public static Activity createMore(Activity home, String name, String shot) {
        Steps.await(() -> home.findViewById(R.id.iv_plus) != null && home.findViewById(R.id.iv_plus).isShown());
        home.findViewById(R.id.iv_plus).performClick();
        Screens.settle(200);
        shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.row_create_wallet).performClick();
        Activity type = Screens.next(shot + "-type", 5000);
        row(type, 1);
        Screens.click(type, R.id.btn_next);
        return create(name, shot);
    }

    /** The Contacts tab's "add": the wallet found by its id becomes a contact of that name. */
    public static void addContact(Activity home, String walletId, String name) {
        Screens.click(home, R.id.tab_contact);
        shadowOf(home).clickMenuItem(R.id.action_contact_add);
        Screens.settle(200);
        ListDialog<?, ?> add = listDialog(((FragmentActivity) home).getSupportFragmentManager().getFragments());
        add.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity search = Screens.next(walletId + "-search", 5000);
        TextView id = search.findViewById(R.id.et_search_id);
        id.setText(walletId);
        id.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = Screens.next(walletId + "-found", 10000);
        ((EditTextWapper) found.findViewById(R.id.etw_contact_name)).setText(name);
        Screens.click(found, R.id.btn_confirm_add);
        found.finish();
        Screens.click(home, R.id.tab_asset);
    }

    /**
     * The member wallet's screen (from the Assets tab) makes a 2-of-2 multisig "Team" of the coin
     * (its row's symbol) with the contact on the create-multisig screens; returns the wallet's
     * screen and the multisig the app stored.
     */
    public static MultiSigEntity createMultisig(Activity home, String wallet, String symbol, String contact, String shot) {
        Steps.row(home, R.id.tv_wallet_name, wallet).performClick();
        Activity screen = Screens.next(shot + "-ms-wallet", 10000);
        Screens.click(screen, R.id.fab_add);
        Activity create = Screens.next(shot + "-create", 5000);
        ((EditTextWapper) create.findViewById(R.id.etw_ms_name)).setText("Team");
        Screens.click(create, R.id.btn_next);
        DialogFragment scenarios = Steps.dialog(create, "MsScenarioBottomDialog");
        RecyclerView presets = scenarios.getDialog().findViewById(R.id.rv_scenario);
        tap(presets, presets.findViewHolderForAdapterPosition(2).itemView);
        Activity coin = Screens.next(shot + "-coin", 5000);
        Steps.row(coin, R.id.tv_coin_symbol, symbol).performClick();
        Screens.click(coin, R.id.btn_next);
        Activity members = Screens.next(shot + "-members", 10000);
        Steps.row(members, R.id.tv_contact_name, contact).performClick();
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(members, R.id.btn_complete);
        Steps.dialog(members, "MultiSigRolesConfirmDialog").getDialog().findViewById(R.id.btn_confirm).performClick();
        Steps.await(members::isFinishing);
        screen.finish();
        return BrareniaApp.get().getComponent().getMultiSigModel().getMultiSigEntitysRawByWalletName(wallet).get(0);
    }

    /** The invited member wallet's screen (from the Assets tab): its "Team" invitation, joined. */
    public static void joinTeam(Activity home, String wallet, String shot) {
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> !multisigs.getMultiSigEntitysRawByWalletName(wallet).isEmpty());
        Steps.row(home, R.id.tv_wallet_name, wallet).performClick();
        Activity screen = Screens.next(shot + "-ms-wallet", 10000);
        Steps.await(() -> Steps.find(screen.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount() > 0);
        Steps.row(screen, R.id.tv_ms_symbol, "Team").performClick();
        Activity invitation = Screens.next(shot + "-invitation", 10000);
        Screens.settle(500);
        Screens.click(invitation, R.id.btn_to_join);
        Steps.dialog(invitation, "MessageConfirmDialog").getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Steps.await(() -> multisigs.getMultiSigEntitysRawByWalletName(wallet).get(0).getStatus() != 0);
        invitation.finish();
        screen.finish();
    }

    /** A finger's tap on a child of the list (the scenario list takes taps, not clicks). */
    public static void tap(RecyclerView list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle(300);
    }

    /** The list dialog shown among the fragments, or in their children. */
    public static ListDialog<?, ?> listDialog(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ListDialog) {
                return (ListDialog<?, ?>) fragment;
            }
            ListDialog<?, ?> child = listDialog(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The mnemonic the app made for its wallet, read back with the password. */
    public static String mnemonic(String name) {
        Wallet wallet = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName(name);
        return WalletEncryptUtils.decryptByPwd(wallet.getEncryptMnemonic(), PASSWORD);
    }

    private static void row(Activity screen, int position) {
        Screens.settle(200);
        ((RecyclerView) screen.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.settle(300);
    }

    /** The wallet joins the multisig, as MsDetailPresenter.confirmMs sends it for a BTC one. */
    public static MultiSigBean join(Wallet wallet, long msId) {
        ApiResponse<MultiSigBean> reply = BrareniaApp.get().getComponent().getMultiSigModel().confirmMs(
                new ConfirmMsRequest(EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey()), msId, 1,
                        wallet.getExtentedPublicKey(), wallet.getEthAddress())).blockingFirst();
        assertTrue(reply.getMessage(), reply.isSuccess());
        return reply.getData();
    }

    /** The BTC owner key of a mnemonic's member wallet (m/44'/0'/0'/0/0), derived here apart from the pages. */
    public static Bip32ECKeyPair ownerKey(String mnemonic) {
        return ownerKey(mnemonic, 0);
    }

    /** The mnemonic's BTC receive key m/44'/0'/0'/0/index. */
    public static Bip32ECKeyPair ownerKey(String mnemonic, int index) {
        int h = Bip32ECKeyPair.HARDENED_BIT;
        return Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, "")),
                new int[] {44 | h, h, h, 0, index});
    }

    /** The m-of-n redeem script of the keys in their order, and its P2WSH address (BIP141, BIP173). */
    public static byte[] redeemScript(int m, Bip32ECKeyPair... keys) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(0x50 + m);
        for (Bip32ECKeyPair key : keys) {
            byte[] pub = key.getPublicKeyPoint().getEncoded(true);
            out.write(pub.length);
            out.writeBytes(pub);
        }
        out.write(0x50 + keys.length);
        out.write(0xae);
        return out.toByteArray();
    }

    public static String p2wsh(byte[] redeemScript) {
        byte[] program = Hash.sha256(redeemScript);
        java.util.List<Integer> data = new java.util.ArrayList<>();
        data.add(0);
        int acc = 0;
        int bits = 0;
        for (byte b : program) {
            acc = (acc << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                data.add((acc >> bits) & 31);
            }
        }
        if (bits > 0) {
            data.add((acc << (5 - bits)) & 31);
        }
        int[] values = new int[5 + data.size() + 6];
        int[] hrp = {3, 3, 0, 2, 3};
        System.arraycopy(hrp, 0, values, 0, 5);
        for (int i = 0; i < data.size(); i++) {
            values[5 + i] = data.get(i);
        }
        int chk = 1;
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        for (int v : values) {
            int top = chk >>> 25;
            chk = (chk & 0x1ffffff) << 5 ^ v;
            for (int i = 0; i < 5; i++) {
                chk ^= ((top >>> i) & 1) != 0 ? gen[i] : 0;
            }
        }
        chk ^= 1;
        StringBuilder address = new StringBuilder("bc1");
        String charset = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";
        for (int v : data) {
            address.append(charset.charAt(v));
        }
        for (int i = 0; i < 6; i++) {
            address.append(charset.charAt((chk >>> (5 * (5 - i))) & 31));
        }
        return address.toString();
    }

    /** Another device's wallet initiates a 2-of-2 BTC multisig with the given member. */
    public static MultiSigBean initiateBtc(Wallet from, String member, String alias) {
        return initiate(from, member, alias, "BTC", false);
    }

    /**
     * The wallet initiates a 2-of-2 of the coin with the member, as MsContactSelectPresenter sends it
     * (standard: version 2 for BTC, 10 for ETH; enterprise: both sign, the initiator is its admin and
     * security admin).
     */
    public static MultiSigBean initiate(Wallet from, String member, String alias, String coin, boolean enterprise) {
        String[] owners = {from.getName(), member};
        ApiResponse<MultiSigBean> reply = BrareniaApp.get().getComponent().getMultiSigModel().initiateMs(
                new InitiateMsRequest(EncryptUtils.encryptMD5ToString(from.getExtentedPublicKey()), coin, "", alias, "",
                        2, 2, owners, enterprise ? new Integer[] {1, 1} : null,
                        enterprise ? new String[] {from.getName()} : null, enterprise ? new String[] {from.getName()} : null,
                        0, enterprise ? 1 : 0, enterprise ? 1 : 0, from.getExtentedPublicKey(), from.getEthAddress(), null,
                        enterprise ? 20 : coin.equals("BTC") ? 2 : 10)).blockingFirst();
        assertTrue(reply.getMessage(), reply.isSuccess());
        return reply.getData();
    }
}
