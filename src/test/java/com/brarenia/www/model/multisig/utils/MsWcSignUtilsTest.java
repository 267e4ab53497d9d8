package com.brarenia.www.model.multisig.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.web3j.crypto.Credentials;
import org.web3j.utils.Numeric;

/**
 * A WalletConnect sign request carried as a multisig proposal: reading it from the proposal and
 * the hash the owners sign for the multisig contract.
 */
public class MsWcSignUtilsTest {

    private static final String CONTRACT = "0x3333333333333333333333333333333333333333";
    private static final String KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    /** The EIP-712 "Mail" example; its typed-data hash is published with the standard. */
    private static final String MAIL = "{\"types\":{\"EIP712Domain\":[{\"name\":\"name\",\"type\":\"string\"},"
            + "{\"name\":\"version\",\"type\":\"string\"},{\"name\":\"chainId\",\"type\":\"uint256\"},"
            + "{\"name\":\"verifyingContract\",\"type\":\"address\"}],\"Person\":[{\"name\":\"name\",\"type\":\"string\"},"
            + "{\"name\":\"wallet\",\"type\":\"address\"}],\"Mail\":[{\"name\":\"from\",\"type\":\"Person\"},"
            + "{\"name\":\"to\",\"type\":\"Person\"},{\"name\":\"contents\",\"type\":\"string\"}]},"
            + "\"primaryType\":\"Mail\",\"domain\":{\"name\":\"Ether Mail\",\"version\":\"1\",\"chainId\":1,"
            + "\"verifyingContract\":\"0xCcCCccccCCCCcCCCCCCcCcCccCcCCCcCcccccccC\"},"
            + "\"message\":{\"from\":{\"name\":\"Cow\",\"wallet\":\"0xCD2a3d9F938E13CD947Ec05AbC7FE734Df8DD826\"},"
            + "\"to\":{\"name\":\"Bob\",\"wallet\":\"0xbBbBBBBbbBBBbbbBbbBbbbbBBbBbbbbBbBbbBBbB\"},\"contents\":\"Hello, Bob!\"}}";

    private static String envelopeHex(String json) {
        return Numeric.toHexString(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void envelopeIsReadOnlyFromMarkedWcSignProposals() throws Exception {
        String hex = envelopeHex("{\"kind\":\"wc-sign\",\"method\":\" personal_sign \",\"chainId\":56,"
                + "\"payload\":\"0x6869\",\"dappName\":\"Dapp\"}");
        MsWcSignUtils.Envelope env = MsWcSignUtils.parseEnvelope("pay -no-broadcast", hex);
        assertEquals("personal_sign", env.method);
        assertEquals(56, env.chainId);
        assertEquals("Dapp", env.dappName);
        assertEquals("pay", MsWcSignUtils.displayRemark("pay -no-broadcast"));

        assertNull(MsWcSignUtils.parseEnvelope("pay", hex));
        assertNull(MsWcSignUtils.parseEnvelope("-no-broadcast",
                envelopeHex("{\"kind\":\"wc-send\",\"method\":\"personal_sign\",\"payload\":\"x\"}")));
        assertNull(MsWcSignUtils.parseEnvelope("-no-broadcast",
                envelopeHex("{\"kind\":\"wc-sign\",\"method\":\" \",\"payload\":\"x\"}")));

        // A typed-data payload sent as an object is kept as its JSON text and hashed as EIP-712.
        String typed = "{\"kind\":\"wc-sign\",\"method\":\"eth_signTypedData_v4\",\"chainId\":1,\"payload\":" + MAIL + "}";
        MsWcSignUtils.Envelope typedEnv = MsWcSignUtils.parseEnvelopeHexData(envelopeHex(typed));
        assertEquals("0xbe609aee343fb3c4b28e1df9e632fca64fcfaede20f02e86244efddf30957bd2",
                Numeric.toHexString(MsWcSignUtils.digest(typedEnv)));
        assertEquals("Ether Mail", MsWcSignUtils.summaryLines(typedEnv).get(0).value);
        assertEquals("Mail", MsWcSignUtils.summaryLines(typedEnv).get(2).value);
    }

    @Test
    public void ownerApprovalRecoversOnlyForTheSameContractAndChain() throws Exception {
        // A hex message signs its bytes, not its text.
        assertArrayEquals(MsWcSignUtils.personalSignDigest("hi"), MsWcSignUtils.personalSignDigest("0x6869"));
        assertNotEquals(Numeric.toHexString(MsWcSignUtils.personalSignDigest("0x686")),
                Numeric.toHexString(MsWcSignUtils.personalSignDigest("hi")));

        JSONObject json = new JSONObject().put("kind", "wc-sign").put("method", "personal_sign")
                .put("chainId", 56).put("payload", "Sign in");
        MsWcSignUtils.Envelope env = MsWcSignUtils.parseEnvelopeHexData(envelopeHex(json.toString()));
        EvmMsSpendSigner.Signature sig = MsWcSignUtils.sign(env, CONTRACT, KEY);
        String owner = Credentials.create(KEY).getAddress().toLowerCase();

        assertEquals(owner, MsWcSignUtils.recover(env, CONTRACT, sig.v, sig.r, sig.s));
        assertNotEquals(owner, MsWcSignUtils.recover(env, "0x4444444444444444444444444444444444444444", sig.v, sig.r, sig.s));
        MsWcSignUtils.Envelope otherChain = MsWcSignUtils.parseEnvelopeHexData(
                envelopeHex(json.put("chainId", 1).toString()));
        assertNotEquals(owner, MsWcSignUtils.recover(otherChain, CONTRACT, sig.v, sig.r, sig.s));
        MsWcSignUtils.Envelope ethSign = MsWcSignUtils.parseEnvelopeHexData(
                envelopeHex(json.put("method", "eth_sign").toString()));
        assertNull(MsWcSignUtils.recover(ethSign, CONTRACT, sig.v, sig.r, sig.s));
    }
}
