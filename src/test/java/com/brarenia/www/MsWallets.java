package com.brarenia.www;

import static org.junit.Assert.assertTrue;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.multisig.network.entity.CreateMsWalletRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateMsRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Multisig member wallets for the tests: keys from the BTC and ETH pages, stored as
 * InitWalletPresenter stores a new multisig wallet and registered with the server in the request
 * its registerWallet sends; and the calls another device's app makes for its own wallet.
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

    /** Another device's wallet initiates a 2-of-2 BTC multisig with the given member. */
    public static MultiSigBean initiateBtc(Wallet from, String member, String alias) {
        ApiResponse<MultiSigBean> reply = BrareniaApp.get().getComponent().getMultiSigModel().initiateMs(
                new InitiateMsRequest(EncryptUtils.encryptMD5ToString(from.getExtentedPublicKey()), "BTC", "", alias, "",
                        2, 2, new String[] {from.getName(), member}, null, null, null, 0, 0, 0,
                        from.getExtentedPublicKey(), from.getEthAddress(), null, 2)).blockingFirst();
        assertTrue(reply.getMessage(), reply.isSuccess());
        return reply.getData();
    }
}
