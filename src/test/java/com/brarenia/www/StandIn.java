package com.brarenia.www;

import static org.junit.Assert.assertTrue;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.CreateWalletRequest;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import walletserver.WalletServer;

/**
 * The wallet server's stand-in (stubs/wallet-server) for a test: started on loopback with the
 * ledger of stubs/wallet-server/ledger.json (unless brarenia.ledger names another), every URL
 * setting of the app pointed at it. Start it in @BeforeClass, stop it in @AfterClass.
 */
public final class StandIn {

    /** The BIP39 test mnemonic, whose first BTC and ETH addresses the ledger pays. */
    public static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String[] SETTINGS = {
            "brarenia.base_url", "brarenia.socket_url", "brarenia.speed_main_url", "brarenia.speed_h2_url",
            "brarenia.script_hosts", "brarenia.help_base"};

    private StandIn() {
    }

    public static WalletServer start() {
        if (System.getProperty("brarenia.ledger") == null) {
            System.setProperty("brarenia.ledger", "stubs/wallet-server/ledger.json");
        }
        return started();
    }

    /** The stand-in with the ledger file given (src/test/resources/ledger-coins.json funds the coin pages' tests). */
    public static WalletServer start(String ledger) {
        System.setProperty("brarenia.ledger", ledger);
        return started();
    }

    private static WalletServer started() {
        try {
            WalletServer server = WalletServer.start(InetAddress.getLoopbackAddress(), 0, 0);
            System.setProperty("brarenia.base_url", server.baseUrl());
            System.setProperty("brarenia.socket_url", server.socketUrl());
            System.setProperty("brarenia.speed_main_url", server.baseUrl());
            System.setProperty("brarenia.speed_h2_url", server.baseUrl());
            System.setProperty("brarenia.help_base", server.baseUrl());
            // the chains' nodes that the DOT, KSM, ZIL, VET and NEO pages hold, and the ZKS page's operator
            System.setProperty("brarenia.script_hosts", "https://rpc.polkadot.io=" + server.baseUrl() + "/node/dot"
                    + " https://kusama-rpc.polkadot.io=" + server.baseUrl() + "/node/ksm"
                    + " https://api.zilliqa.com=" + server.baseUrl() + "/node/zil"
                    + " https://mainnet.vechain.org=" + server.baseUrl() + "/node/vet"
                    + " https://seed1.neo.org:10331=" + server.baseUrl() + "/node/neo"
                    + " https://api.zksync.io=" + server.baseUrl() + "/node/zks");
            return server;
        } catch (Exception e) {
            throw new AssertionError("the stand-in did not start", e);
        }
    }

    public static void stop(WalletServer server) {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
        server.stop();
    }

    /**
     * The test mnemonic as a hot wallet with BTC and ETH, stored as InitWalletPresenter stores an
     * imported mnemonic (keys from the bitcoin and eth pages, secrets under the password) and
     * registered with the server in the request its registerWallet sends. Call after
     * Screens.launchApp(); the app's next start finds it.
     */
    public static Wallet importedWallet(String name, String password) {
        AtomicReference<JsResult> btc = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(MNEMONIC, 0, "", (f, r) -> btc.set(r));
        ServerRoutes.waitFor(() -> btc.get() != null);
        String[] keys = btc.get().getData();
        AtomicReference<JsResult> eth = new AtomicReference<>();
        BrareniaApp.get().getComponent().getEthModel().seedHexToPubAddr(keys[1], 0L, (f, r) -> eth.set(r));
        ServerRoutes.waitFor(() -> eth.get() != null);
        Wallet wallet = new Wallet();
        wallet.setName(name);
        wallet.setWalletType("cm");
        wallet.setMnemonic(MNEMONIC);
        wallet.setSeedHex(keys[1]);
        wallet.setExtentedPublicKey(keys[2]);
        wallet.setInternalPublicKey(keys[3]);
        wallet.setLastAddress(keys[4]);
        wallet.setLastAddressIndex(0L);
        wallet.setEthExtPubKey(eth.get().getData()[0]);
        wallet.setEthPublicKey(eth.get().getData()[1]);
        wallet.setEthAddress(eth.get().getData()[2]);
        assertTrue(WalletEncryptUtils.encryptWallet(password, wallet));
        wallet.setCreatedAt(System.currentTimeMillis());
        wallet.setUpdatedAt(wallet.getCreatedAt());
        wallet.setIsBackuped(true);
        wallet.setIsDefault(true);
        wallet.setLocked(false);
        WalletModel walletModel = BrareniaApp.get().getComponent().getWalletModel();
        register(wallet);
        CoinModel coinModel = BrareniaApp.get().getComponent().getCoinModel();
        long id = walletModel.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        wallet.setId(id);
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(Arrays.asList(
                coinModel.getCoinRawByType(CoinType.BTC), coinModel.getCoinRawByType(CoinType.ETH))));
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        return walletModel.getWalletRawById(id);
    }

    /**
     * Registers a wallet a test stored with the server, in the request InitWalletPresenter's
     * registerWallet sends (-40, registered by an earlier test, is taken as the app takes it).
     */
    public static void register(Wallet wallet) {
        String name = wallet.getName();
        String hash = WalletEncryptUtils.getSHA256Hex(name + ":" + wallet.getExtentedPublicKey() + "SIGN_SALT_PLACEHOLDER");
        ApiResponse<?> registered = BrareniaApp.get().getComponent().getWalletModel().createWallet(new CreateWalletRequest(name,
                wallet.getExtentedPublicKey(), wallet.getInternalPublicKey(), wallet.getEthExtPubKey(), wallet.getLastAddress(),
                StringUtils.deviceSaltedHash(), "", wallet.getEthAddress(), wallet.getEthPublicKey(),
                CoinType.ETH.getAddressPath(), "Android", hash.toLowerCase())).blockingFirst();
        assertTrue(registered.getMessage(), registered.isSuccess() || registered.getStatus() == -40);
    }
}
