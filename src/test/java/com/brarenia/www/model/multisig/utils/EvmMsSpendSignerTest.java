package com.brarenia.www.model.multisig.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.web3j.crypto.Credentials;

/**
 * Approving an EVM multisig spend: the signed message, recovering who signed it, and which
 * collected signatures count toward the threshold.
 */
public class EvmMsSpendSignerTest {

    private static final String MS = "0x1111111111111111111111111111111111111111";
    private static final String DEST = "0x2222222222222222222222222222222222222222";
    private static final String AMOUNT = "1000000000000000000";
    private static final String KEY_A = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    private static final String KEY_B = "8da4ef21b864d2cc526dbdb2a120bd2874c36c9d0a1fb7f8c63d7f7a8b41de8f";

    private static String address(String key) {
        return Credentials.create(key).getAddress().toLowerCase();
    }

    private static EvmMsSpendSigner.SignerEntry entry(String claimed, int weight, String key) {
        EvmMsSpendSigner.Signature s = EvmMsSpendSigner.sign(MS, DEST, AMOUNT, "0x", 7, 1, key);
        return new EvmMsSpendSigner.SignerEntry(claimed, weight, s.v, s.r, s.s);
    }

    @Test
    public void signatureRecoversItsSignerOnlyForTheSameMessage() {
        EvmMsSpendSigner.Signature sig = EvmMsSpendSigner.sign(MS, DEST, AMOUNT, "0xa9059cbb", 7, 2, KEY_A);
        assertTrue(sig.v == 0 || sig.v == 1);
        assertEquals(66, sig.r.length());
        assertEquals(address(KEY_A), EvmMsSpendSigner.recover(MS, DEST, AMOUNT, "0xa9059cbb", 7, 2, sig.v, sig.r, sig.s));
        // v as the chain sends it (27/28) is accepted too; anything else is not.
        assertEquals(address(KEY_A), EvmMsSpendSigner.recover(MS, DEST, AMOUNT, "0xa9059cbb", 7, 2, sig.v + 27, sig.r, sig.s));
        assertNull(EvmMsSpendSigner.recover(MS, DEST, AMOUNT, "0xa9059cbb", 7, 2, 29, sig.r, sig.s));

        // Another nonce, amount (hex form of the same amount is the same), data or weight is
        // another message.
        assertNotEquals(address(KEY_A), EvmMsSpendSigner.recover(MS, DEST, AMOUNT, "0xa9059cbb", 8, 2, sig.v, sig.r, sig.s));
        assertEquals(address(KEY_A), EvmMsSpendSigner.recover(MS, DEST, "0xde0b6b3a7640000", "0xa9059cbb", 7, 2, sig.v, sig.r, sig.s));
        assertNotEquals(address(KEY_A), EvmMsSpendSigner.recover(MS, DEST, AMOUNT, "0x", 7, 2, sig.v, sig.r, sig.s));
        assertNotEquals(address(KEY_A), EvmMsSpendSigner.recover(MS, DEST, AMOUNT, "0xa9059cbb", 7, 1, sig.v, sig.r, sig.s));
        // A malformed address makes no message at all.
        assertNull(EvmMsSpendSigner.recover("0x1234", DEST, AMOUNT, "0xa9059cbb", 7, 2, sig.v, sig.r, sig.s));
    }

    @Test
    public void packedMessageLeavesWeightOneOutUnlessForced() {
        assertEquals(104, EvmMsSpendSigner.packMessage(MS, DEST, AMOUNT, "", 7, 1).length);
        assertEquals(136, EvmMsSpendSigner.packMessage(MS, DEST, AMOUNT, "", 7, 2).length);
        assertEquals(136, EvmMsSpendSigner.packMessage(MS, DEST, AMOUNT, "", 7, 1, true).length);
        assertArrayEquals(EvmMsSpendSigner.packMessage(MS, DEST, AMOUNT, null, 7, 1),
                EvmMsSpendSigner.packMessage(MS, DEST, AMOUNT, "0x", 7, 1));
        assertThrows(IllegalArgumentException.class, () -> EvmMsSpendSigner.packMessage(MS, DEST, "-1", "", 7, 1));
        assertThrows(IllegalArgumentException.class, () -> EvmMsSpendSigner.packMessage(MS, DEST, AMOUNT, "0xabc", 7, 1));
    }

    @Test
    public void onlyOneValidSignaturePerListedSignerCounts() {
        String a = address(KEY_A);
        String b = address(KEY_B);
        EvmMsSpendSigner.SignerEntry aFirst = entry(a.toUpperCase().replace("0X", "0x"), 2, KEY_A);
        EvmMsSpendSigner.SignerEntry aAgain = entry(a, 2, KEY_A);
        EvmMsSpendSigner.SignerEntry bClaimsA = entry(a, 1, KEY_B);
        EvmMsSpendSigner.SignerEntry bUnclaimed = entry("", 1, KEY_B);
        EvmMsSpendSigner.SignerEntry unsigned = new EvmMsSpendSigner.SignerEntry(b, 5, 0, "", "");

        List<EvmMsSpendSigner.SignerEntry> valid = EvmMsSpendSigner.filterValidSignatures(MS, DEST, AMOUNT, "0x", 7, 1,
                Arrays.asList(unsigned, aFirst, bClaimsA, aAgain, bUnclaimed),
                Arrays.asList(a.substring(2).toUpperCase(), " " + b + " "));
        assertEquals(Arrays.asList(aFirst, bUnclaimed), valid);
        // A signer missing from the owner list counts for nothing.
        assertTrue(EvmMsSpendSigner.filterValidSignatures(MS, DEST, AMOUNT, "0x", 7, 1,
                Arrays.asList(aFirst, bUnclaimed), Arrays.asList(b)).equals(Arrays.asList(bUnclaimed)));

        assertTrue(EvmMsSpendSigner.isThresholdMet(valid, false, 2));
        assertFalse(EvmMsSpendSigner.isThresholdMet(valid, false, 3));
        assertTrue(EvmMsSpendSigner.isThresholdMet(valid, true, 3));
        assertFalse(EvmMsSpendSigner.isThresholdMet(valid, true, 4));
        assertFalse(EvmMsSpendSigner.isThresholdMet(valid, true, 0));
    }
}
