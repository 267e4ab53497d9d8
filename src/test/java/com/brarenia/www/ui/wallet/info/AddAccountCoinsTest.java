package com.brarenia.www.ui.wallet.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;


import com.brarenia.www.AccountChains;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.receive.ReceiveActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import walletserver.WalletServer;
import walletserver.Wallets;

/**
 * Adding the account coins to a wallet as a person does, from the program's start: the wallet's
 * add-assets screen, each coin's switch, the password, its key and address from the coin's script
 * page (TON's answered asynchronously), the coin registered with the wallet server's stand-in, which
 * keeps its key and address, then the coin's receive screen showing the address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddAccountCoinsTest {

    private static WalletServer server;

    @BeforeClass
    public static void startServer() {
        server = StandIn.start("src/test/resources/ledger-coins.json");
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop(server);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void addsEachAccountCoinAndShowsItsReceiveAddress() throws Exception {
        Screens.launchApp();
        Wallet wallet = AccountChains.storeWallet("Savings", AccountChains.MNEMONIC);
        StandIn.register(wallet);
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();

        // Each coin's public key as derived here from the mnemonic, and the published addresses.
        String m = AccountChains.MNEMONIC;
        Map<CoinType, String> keys = new LinkedHashMap<>();
        keys.put(CoinType.XRP, hex(AccountChains.secpPublicKey(m, 144)));
        keys.put(CoinType.XLM, hex(AccountChains.ed25519PublicKey(m, 44, 148, 0)));
        keys.put(CoinType.SOL, hex(AccountChains.ed25519PublicKey(m, 44, 501, 0, 0)));
        keys.put(CoinType.TON, hex(AccountChains.ed25519PublicKey(m, 44, 607, 0)));
        keys.put(CoinType.ATOM, hex(AccountChains.secpPublicKey(m, 118)));
        keys.put(CoinType.LUNA, hex(AccountChains.secpPublicKey(m, 330)));
        keys.put(CoinType.BNB, hex(AccountChains.secpPublicKey(m, 714)));
        Map<CoinType, String> published = Map.of(
                CoinType.XRP, "rHsMGQEkVNJmpGWs8XUBoTBiAAbwxZN5v3",
                CoinType.SOL, "HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk",
                CoinType.ATOM, "cosmos19rl4cm2hmr8afy4kldpxz3fka4jguq0auqdal4",
                CoinType.LUNA, "terra1amdttz2937a3dytmxmkany53pp6ma6dy4vsllv");

        // The add-assets list offers ATOM, LUNA and BNB only to a wallet whose coin settings already
        // have them on (CoinsPresenter), as a wallet restored from an older version has them; such a
        // wallet adds one by switching it off and on again.
        WalletModel walletModel = BrareniaApp.get().getComponent().getWalletModel();
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(Arrays.asList(
                coins.getCoinRawByType(CoinType.BTC), coins.getCoinRawByType(CoinType.ETH), coins.getCoinRawByType(CoinType.ATOM),
                coins.getCoinRawByType(CoinType.LUNA), coins.getCoinRawByType(CoinType.BNB))));
        wallet = walletModel.getWalletRawById(wallet.getId());

        AddAssetsFragment fragment = AccountChains.openAddAssets(wallet, "addcoins-01-list");
        for (CoinType type : keys.keySet()) {
            Coin coin = coins.getCoinRawByType(type);
            Wallets.Coin registered = AccountChains.addCoin(server, wallet, fragment, coin);
            assertTrue(type + " key", keys.get(type).equalsIgnoreCase(registered.publicKey));
            CoinWallet stored = coins.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
            assertTrue(type + " stored key", keys.get(type).equalsIgnoreCase(stored.getPublicKey()));
            assertEquals(registered.addresses.get(0), stored.getPubAddress());
            if (published.containsKey(type)) assertEquals(published.get(type), stored.getPubAddress());
        }
        Screens.save(fragment.getActivity(), "addcoins-02-added");

        Wallet updated = walletModel.getWalletRawById(wallet.getId());
        for (CoinType type : keys.keySet()) {
            Coin coin = coins.getCoinRawByType(type);
            ReceiveActivity.start(Screens.caller(), coin, updated);
            Activity receive = Screens.next("addcoins-receive-" + type.getSymbol(), 20000);
            Screens.settle(300);
            Screens.save(receive, "addcoins-receive-" + type.getSymbol());
            String shown = ((TextView) receive.findViewById(R.id.tv_address)).getText().toString();
            assertEquals(type + " receive address",
                    coins.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId()).getPubAddress(), shown);
        }
    }

    private static String hex(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }
}
