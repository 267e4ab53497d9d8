package com.brarenia.www.model.multisig.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The calldata a DApp hands a multisig proposal: how it is stored with the nonce and how it is
 * shown to the owners who approve it.
 */
public class MsHexDataUtilsTest {

    private static final String WORD_ADDR = "000000000000000000000000" + "abcdefabcdefabcdefabcdefabcdefabcdefabcd";
    private static final String WORD_MAX = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";

    @Test
    public void callDataTravelsWithTheNonceAndPlainTransfersStayBare() {
        assertEquals("5", MsHexDataUtils.buildEthSignData(5, "0x"));
        assertEquals("5", MsHexDataUtils.buildEthSignData(5, "0xabc"));
        assertNull(MsHexDataUtils.hexDataFromEthSignData("5"));

        String signData = MsHexDataUtils.buildEthSignData(9, "0XA9059CBB" + WORD_ADDR);
        assertEquals("0xa9059cbb" + WORD_ADDR, MsHexDataUtils.hexDataFromEthSignData(signData));
        assertTrue(signData.contains("\"nonce\":9"));

        assertFalse(MsHexDataUtils.isDappHexData("0x12zz"));
        assertFalse(MsHexDataUtils.isDappHexData("0x0x12"));
    }

    @Test
    public void knownCallsAreShownAsMethodAndArguments() {
        MsHexDataUtils.Summary approve = MsHexDataUtils.summarize(MsHexDataUtils.SEL_APPROVE + WORD_ADDR + WORD_MAX);
        assertEquals("approve\nspender: 0xabcdefabcdefabcdefabcdefabcdefabcdefabcd\namount: UNLIMITED",
                approve.toDisplayString("UNLIMITED"));

        // A missing word shows "?"; any nonzero bool word is true.
        assertEquals("transfer\nto: 0xabcdefabcdefabcdefabcdefabcdefabcdefabcd\namount: ?",
                MsHexDataUtils.summarize(MsHexDataUtils.SEL_TRANSFER + WORD_ADDR).toDisplayString("U"));
        assertEquals("setApprovalForAll\noperator: 0xabcdefabcdefabcdefabcdefabcdefabcdefabcd\napproved: true",
                MsHexDataUtils.summarize(MsHexDataUtils.SEL_SET_APPROVAL_FOR_ALL + WORD_ADDR
                        + String.format("%064x", 2)).toDisplayString("U"));

        assertEquals("call 0x12345678", MsHexDataUtils.summarize("0x12345678" + WORD_ADDR).toDisplayString("U"));
        assertEquals("call 0x1234", MsHexDataUtils.summarize("0x1234").toDisplayString("U"));
        assertEquals("", MsHexDataUtils.summarize("0x").toDisplayString("U"));

        String longData = MsHexDataUtils.SEL_APPROVE + WORD_ADDR + WORD_MAX + WORD_MAX;
        assertEquals(longData.substring(0, MsHexDataUtils.CALLDATA_DISPLAY_MAX) + "…",
                MsHexDataUtils.calldataForDisplay(longData));
    }
}
