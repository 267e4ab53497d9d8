package com.brarenia.www.model.multisig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarenia.www.Evm;
import com.brarenia.www.model.multisig.utils.EvmMsSpendSigner;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.DynamicBytes;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Bytes32;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

/**
 * The app's multisig and inheritance contracts on a chain (Evm), driven by the eth and ethext
 * pages' functions as the presenters call them: the approvals the pages sign are the messages the
 * app's own EvmMsSpendSigner and MsWcSignUtils state, and the contracts take exactly the approvals
 * their rules allow (threshold, one vote an owner, nonce, accident protection, enterprise weights
 * and admin changes, WalletConnect requests, the inheritor's wait).
 */
public class EvmMultisigContractsTest {

    private static final String ZERO = "0x0000000000000000000000000000000000000000";
    private static final String DEST = "0x7777777777777777777777777777777777777777";
    private static final String ETH = "1000000000000000000";
    private static final String A = "11".repeat(64);
    private static final String B = "22".repeat(64);
    private static final String C = "33".repeat(64);

    private final Evm evm = new Evm("target/assets/eth/eth.bundle.js", "target/assets/eth/ethext.bundle.js");

    @After
    public void close() {
        evm.close();
    }

    @Test
    public void aSpendNeedsTheRequiredOwnersOnceEachAtItsNonce() throws Exception {
        String ms = deploy("buildDeployContractTxBySeedHex", A, "{\"owners\":[\"" + address(A) + "\",\"" + address(B) + "\",\""
                + address(C) + "\"],\"required\":2,\"contractType\":0}");
        evm.fund(ms, new BigInteger(ETH).multiply(BigInteger.TEN));

        // The approval is EvmMsSpendSigner's message with the chain id forced (V4); V3 leaves chain id 1 out.
        String[] a = approve("generateMultiSigBySeedHexV4", A, ms, 0);
        EvmMsSpendSigner.Signature java = EvmMsSpendSigner.sign(ms, DEST, ETH, "0x", 0, 1, true, key(A));
        assertEquals(java.r, a[1]);
        assertEquals(java.s, a[2]);
        assertEquals(String.valueOf(java.v), a[0]);
        String[] v3 = approve("generateMultiSigBySeedHexV3", A, ms, 0);
        assertEquals(address(A).toLowerCase(), EvmMsSpendSigner.recover(ms, DEST, ETH, "", 0, 1, false,
                Integer.parseInt(v3[0]), v3[1], v3[2]));

        String[] b = approve("generateMultiSigBySeedHexV4", B, ms, 0);
        assertFalse("one owner", execute(ms, a).getBoolean("ok"));
        assertFalse("the same owner twice", execute(ms, a, a).getBoolean("ok"));
        assertFalse("an approval in V3's form", execute(ms, v3, b).getBoolean("ok"));
        JSONObject done = execute(ms, a, b);
        assertTrue(done.toString(), done.getBoolean("ok"));
        assertEquals(new BigInteger(ETH), evm.balance(DEST));
        assertFalse("the used nonce", execute(ms, a, b).getBoolean("ok"));
        String[] c = approve("generateMultiSigBySeedHexV4", C, ms, 1);
        assertTrue(execute(ms, approve("generateMultiSigBySeedHexV4", A, ms, 1), c).getBoolean("ok"));
        assertEquals(new BigInteger(ETH).shiftLeft(1), evm.balance(DEST));
    }

    @Test
    public void accidentProtectionLetsTheActiveOwnersSpendAfter416Days() throws Exception {
        String ms = deploy("buildDeployContractTxBySeedHex", A, "{\"owners\":[\"" + address(A) + "\",\"" + address(B)
                + "\"],\"required\":2,\"contractType\":1}");
        evm.fund(ms, new BigInteger(ETH));
        evm.fund(address(A), new BigInteger(ETH));
        assertFalse(execute(ms, approve("generateMultiSigBySeedHexV4", A, ms, 0)).getBoolean("ok"));

        // A keeps active (the app's keep-active call); B does not, and after 416 days A alone spends.
        evm.advance(416L * 24 * 3600);
        JSONObject kept = send(page("buildEthTxBySeedHex", A, 0, "0", ms, evm.nonce(address(A)), 1000000000L, 120000, "0x02fb0c5e", 1));
        assertTrue(kept.toString(), kept.getBoolean("ok"));
        String owner0 = evm.call(ms, FunctionEncoder.encode(new Function("owners", Collections.singletonList(new Uint256(0)),
                Collections.emptyList())));
        assertEquals(address(A).toLowerCase().substring(2), owner0.substring(26, 66));
        assertTrue(execute(ms, approve("generateMultiSigBySeedHexV4", A, ms, 0)).getBoolean("ok"));
    }

    @Test
    public void enterpriseSignersWeighAndItsAdminsChangeThem() throws Exception {
        String ms = deploy("buildDeployEnterpriseContractTxBySeedHex", A, "{\"admins\":[\"" + address(A) + "\",\"" + address(B)
                + "\"],\"owners\":[\"" + address(A) + "\",\"" + address(C) + "\"],\"weights\":[1,2],\"minOwner\":2,\"required\":2,"
                + "\"contractType\":3}");
        evm.fund(ms, new BigInteger(ETH).multiply(BigInteger.TEN));
        assertFalse("weight 1 of 2", execute(ms, approve("generateMultiSigBySeedHexV4", A, ms, 0)).getBoolean("ok"));
        assertFalse("an admin who is no signer", execute(ms, approve("generateMultiSigBySeedHexV4", B, ms, 0)).getBoolean("ok"));
        assertTrue("weight 2", execute(ms, approve("generateMultiSigBySeedHexV4", C, ms, 0)).getBoolean("ok"));

        // The admins make B the only signer (weight 3, 3 required): "admin:changeSigners:".
        String signers = "['" + address(B) + "']";
        String[] byA = array(evm.eval("generateMultiSigBySeedHexV4_changeSigners('" + ms + "'," + signers + ",[3],3,1,1,'" + A + "')"));
        String[] byC = array(evm.eval("generateMultiSigBySeedHexV4_changeSigners('" + ms + "'," + signers + ",[3],3,1,1,'" + C + "')"));
        String[] byB = array(evm.eval("generateMultiSigBySeedHexV4_changeSigners('" + ms + "'," + signers + ",[3],3,1,1,'" + B + "')"));
        assertFalse("a signer who is no admin", changeSigners(ms, signers, byA, byC).getBoolean("ok"));
        assertTrue(changeSigners(ms, signers, byA, byB).getBoolean("ok"));
        assertFalse(execute(ms, approve("generateMultiSigBySeedHexV4", C, ms, 2)).getBoolean("ok"));
        assertTrue(execute(ms, approve("generateMultiSigBySeedHexV4", B, ms, 2)).getBoolean("ok"));
        assertEquals(new BigInteger(ETH).shiftLeft(1), evm.balance(DEST));
    }

    @Test
    public void aWalletConnectRequestIsTheMultisigsOnceEnoughOwnersSigned() throws Exception {
        String ms = deploy("buildDeployContractTxBySeedHex", A, "{\"owners\":[\"" + address(A) + "\",\"" + address(B)
                + "\"],\"required\":2,\"contractType\":0}");
        String[] a = array(evm.eval("wcSignMsMessageBySeedHex('" + A + "',0,'" + ms + "',1,'personal_sign','hello')"));
        String[] b = array(evm.eval("wcSignMsMessageBySeedHex('" + B + "',0,'" + ms + "',1,'personal_sign','hello')"));
        MsWcSignUtils.Envelope envelope = MsWcSignUtils.parseEnvelopeHexData(Numeric.toHexString(
                "{\"kind\":\"wc-sign\",\"method\":\"personal_sign\",\"chainId\":1,\"payload\":\"hello\"}".getBytes(StandardCharsets.UTF_8)));
        assertEquals(address(A).toLowerCase(), MsWcSignUtils.recover(envelope, ms, Integer.parseInt(a[0]), a[1], a[2]));

        byte[] digest = MsWcSignUtils.digest(envelope);
        assertEquals("0xffffffff", isValidSignature(ms, digest, a).substring(0, 10));
        assertEquals("0x1626ba7e", isValidSignature(ms, digest, a, b).substring(0, 10));
    }

    @Test
    public void theInheritorSpendsOnlyOnceTheHolderIsInactive() throws Exception {
        String holder = address(A);
        String ca = deploy("buildDeployContractTxBySeedHex", A, "{\"owners\":[\"" + address(B) + "\"],\"required\":\"" + holder
                + "\",\"accidentProtection\":2}");
        evm.fund(ca, new BigInteger(ETH).multiply(BigInteger.TEN));
        evm.fund(holder, new BigInteger(ETH));
        evm.fund(address(B), new BigInteger(ETH));
        assertTrue(caSend(A, ca).getBoolean("ok"));
        assertFalse(caSend(B, ca).getBoolean("ok"));
        assertTrue(send(page("buildEthTxBySeedHex", A, 0, "0", ca, evm.nonce(holder), 1000000000L, 120000, "0xef9f269d", 1))
                .getBoolean("ok"));
        assertTrue(caSend(B, ca).getBoolean("ok"));
        assertEquals(new BigInteger(ETH).shiftLeft(1), evm.balance(DEST));
    }

    // ---------------------------------------------------------------- helpers

    private String deploy(String function, String seed, String args) throws Exception {
        String deployer = address(seed, 889);
        evm.fund(deployer, new BigInteger(ETH));
        JSONObject result = send(page(function, args, evm.nonce(deployer), 980000, 1000000000L, seed, 889, 1));
        assertTrue(result.toString(), result.getBoolean("ok"));
        assertTrue("within the app's deploy gas", Long.parseLong(result.getString("gasUsed")) < 980000);
        return result.getString("created");
    }

    private String[] approve(String function, String seed, String ms, long nonce) throws Exception {
        return page(function, ms, ZERO, 0, DEST, ETH, nonce, 1, seed);
    }

    /** The execute MsTxDeployEthPresenter sends (EIP-1559, by A's key at index 0). */
    private JSONObject execute(String ms, String[]... approvals) throws Exception {
        evm.fund(address(A), new BigInteger(ETH));
        evm.eval("globalThis.android = { jsSuccessHandler(k, d) { globalThis.sent = d; }, jsFailureHandler(k, m) { globalThis.sent = 'x:' + m; } }");
        evm.eval("buildCallMSContractMdTxBySeedHexV3_ethtxtype2('" + A + "',0,'" + ms + "','" + ZERO + "','" + DEST + "','" + ETH + "',"
                + votes(approvals) + ",0,300000,2000000000,1000000000,1," + evm.nonce(address(A)) + ")");
        return evm.send(evm.eval("globalThis.sent.split(':')[1]").asString());
    }

    private JSONObject changeSigners(String ms, String signers, String[]... approvals) throws Exception {
        evm.fund(address(A), new BigInteger(ETH));
        evm.eval("buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2('" + A + "',0,'" + ms + "'," + signers + ",[3],3,"
                + votes(approvals) + ",300000,2000000000,1000000000,1," + evm.nonce(address(A)) + ")");
        return evm.send(evm.eval("globalThis.sent.split(':')[1]").asString());
    }

    /** The approvals as the app hands them on: [v…], [r…], [s…]. */
    private static String votes(String[]... approvals) throws Exception {
        JSONArray v = new JSONArray();
        JSONArray r = new JSONArray();
        JSONArray s = new JSONArray();
        for (String[] a : approvals) {
            v.put(Integer.parseInt(a[0]));
            r.put(a[1]);
            s.put(a[2]);
        }
        return v + "," + r + "," + s;
    }

    private JSONObject caSend(String seed, String ca) throws Exception {
        String from = address(seed);
        return send(page("buildCallCAContractMdTxBySeedHexV3", DEST, ZERO, ETH, 0, evm.nonce(from), ca, 120000, 1000000000L, seed, 0, 1));
    }

    private String isValidSignature(String ms, byte[] digest, String[]... approvals) throws Exception {
        StringBuilder sigs = new StringBuilder();
        for (String[] a : approvals) {
            sigs.append(a[1].substring(2)).append(a[2].substring(2)).append(String.format("%02x", Integer.parseInt(a[0]) + 27));
        }
        return evm.call(ms, FunctionEncoder.encode(new Function("isValidSignature", Arrays.asList(new Bytes32(digest),
                new DynamicBytes(Numeric.hexStringToByteArray(sigs.toString()))), Collections.emptyList())));
    }

    private JSONObject send(String[] hashAndRaw) throws Exception {
        return evm.send(hashAndRaw[1]);
    }

    private String address(String seed) throws Exception {
        return address(seed, 0);
    }

    private String address(String seed, int index) throws Exception {
        return page("seedHexToPubAddr", seed, index)[2];
    }

    private String key(String seed) throws Exception {
        return page("seedHexToPrivateHex", seed, 0)[0];
    }

    /** A page function's answer, called with args as the app's helpers write them. */
    private String[] page(String function, Object... args) throws Exception {
        StringBuilder call = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? "," : "").append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        return array(evm.eval(call.append(')').toString()));
    }

    private static String[] array(org.graalvm.polyglot.Value answer) throws Exception {
        JSONObject result = new JSONObject(answer.asString());
        assertEquals(result.optString("message"), 0, result.getInt("status"));
        JSONArray data = result.getJSONArray("data");
        String[] out = new String[data.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = data.getString(i);
        }
        return out;
    }
}
