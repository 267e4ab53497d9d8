package com.brarenia.www.model.xrp.js;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.xrp.XrpModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The account coins' script pages through the app's own bridge (XrpModel and its helpers, each page
 * run by the ScriptWebView shadow): keys and addresses of the BIP39 test mnemonic against published
 * vectors, key export and import, and the address checks the send screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String SEED = Numeric.toHexStringNoPrefix(MnemonicUtils.generateSeed(MNEMONIC, ""));

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void addressesOfTheWalletSeedAndKeysExportedAndImported() {
        XrpModel xrp = BrareniaApp.get().getComponent().getXrpModel();
        // Published derivations of the test mnemonic: XRP m/44'/144'/0'/0/0, SOL m/44'/501'/0'/0',
        // ATOM m/44'/118'/0'/0/0, LUNA m/44'/330'/0'/0/0.
        assertEquals("rHsMGQEkVNJmpGWs8XUBoTBiAAbwxZN5v3", ask(cb -> xrp.getXrpPubAddrFromSeedHex(SEED, true, cb))[1]);
        assertEquals("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk", ask(cb -> xrp.getSolPubAddr(SEED, cb))[1]);
        assertEquals("cosmos19rl4cm2hmr8afy4kldpxz3fka4jguq0auqdal4", ask(cb -> xrp.getAtomAddrFromSeedHex(SEED, cb))[1]);
        assertEquals("terra1amdttz2937a3dytmxmkany53pp6ma6dy4vsllv", ask(cb -> xrp.getLunaPubAddr(MNEMONIC, cb))[1]);
        // SEP-0005's first vector: m/44'/148'/0' of its 12-word mnemonic.
        String sep5 = Numeric.toHexStringNoPrefix(MnemonicUtils.generateSeed(
                "illness spike retreat truth genius clock brain pass fit cave bargain toe", ""));
        assertArrayEquals(new String[]{"e3726830a0b60cb5f52c844cffcd4eed65eba5c155e89b26411562724e71e544",
                "GDRXE2BQUC3AZNPVFSCEZ76NJ3WWL25FYFK6RGZGIEKWE4SOOHSUJUJ6"}, ask(cb -> xrp.getXlmPubAddrFromSeedHex(sep5, true, cb)));
        assertEquals("SBGWSG6BTNCKCOB3DIFBGCVMUPQFYPA2G4O34RMTB343OYPXU5DJDVMN", ask(cb -> BrareniaApp.xlmJs.getPrivkeyFromSeedHex(sep5, true, cb))[0]);

        // An exported key (as ExportPrivatekeyFragment asks for it), imported again, gives the same public key and address.
        String[] xrpPair = ask(cb -> xrp.getXrpPubAddrFromSeedHex(SEED, true, cb));
        String xrpKey = ask(cb -> BrareniaApp.xrpJs.getPrivkeyFromSeedHex(SEED, true, cb))[0];
        assertArrayEquals(xrpPair, ask(cb -> xrp.getXrpPubAddrFromPrivkey(xrpKey, cb)));
        String[] bnbPair = ask(cb -> xrp.getBnbPubAddrFromMnemonic(MNEMONIC, cb));
        String bnbKey = ask(cb -> xrp.getBnbPrivkeyFromMnemonic(MNEMONIC, cb))[0];
        assertEquals(bnbPair[0], Numeric.toHexStringNoPrefix(org.web3j.crypto.Sign.publicPointFromPrivate(
                Numeric.toBigInt(bnbKey)).getEncoded(true)));
        assertEquals("true", ask(cb -> xrp.isBnbAddress(bnbPair[1], cb))[0]);
    }

    @Test
    public void addressChecks() {
        XrpModel xrp = BrareniaApp.get().getComponent().getXrpModel();
        check(cb -> xrp.isXrpAddress("rHsMGQEkVNJmpGWs8XUBoTBiAAbwxZN5v3", cb), "true");
        check(cb -> xrp.isXrpAddress("rHsMGQEkVNJmpGWs8XUBoTBiAAbwxZN5v4", cb), "false");
        check(cb -> xrp.isXlmAddress("GDRXE2BQUC3AZNPVFSCEZ76NJ3WWL25FYFK6RGZGIEKWE4SOOHSUJUJ6", cb), "true");
        check(cb -> xrp.isXlmAddress("SBGWSG6BTNCKCOB3DIFBGCVMUPQFYPA2G4O34RMTB343OYPXU5DJDVMN", cb), "false");
        check(cb -> xrp.isSolAddress("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk", cb), "true");
        check(cb -> xrp.isSolAddress("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqkk", cb), "false");
        check(cb -> xrp.isAtomAddress("cosmos19rl4cm2hmr8afy4kldpxz3fka4jguq0auqdal4", cb), "true");
        check(cb -> xrp.isAtomAddress("terra1amdttz2937a3dytmxmkany53pp6ma6dy4vsllv", cb), "false");
        check(cb -> xrp.isLunaAddress("terra1amdttz2937a3dytmxmkany53pp6ma6dy4vsllv", cb), "true");
        check(cb -> xrp.isLunaAddress("cosmos19rl4cm2hmr8afy4kldpxz3fka4jguq0auqdal4", cb), "false");
        check(cb -> xrp.isBnbAddress("bnb1rxhz5vdv4fvdjye8gxqvfv0yvg20jtlwf4f38e", cb), "false");
        check(cb -> xrp.isTonAddress("EQCD39VS5jcptHL8vMjEXrzGaRcCVYto7HUn4bpAOg8xqB2N", cb), "true");
        check(cb -> xrp.isTonAddress("EQCD39VS5jcptHL8vMjEXrzGaRcCVYto7HUn4bpAOg8xqB2M", cb), "false");
    }

    private static void check(Consumer<JsWrapperHelper.Callback> call, String expected) {
        assertEquals(expected, ask(call)[0]);
    }

    /** Makes the call and waits for the page's answer, which must be a success. */
    private static String[] ask(Consumer<JsWrapperHelper.Callback> call) {
        List<JsResult> results = new ArrayList<>();
        call.accept((function, result) -> results.add(result));
        long end = System.currentTimeMillis() + 30000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Screens.settle(20);
        }
        assertEquals("one answer", 1, results.size());
        assertEquals(results.get(0).getMessage(), 0, results.get(0).status);
        return results.get(0).getData();
    }
}
