package com.brarenia.www;

import static org.junit.Assert.assertTrue;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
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
