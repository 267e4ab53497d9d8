package com.brarenia.www.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Exact arithmetic on amounts held as text, as the value and send screens use it.
 */
public class DecimalUtilsTest {

    @Test
    public void amountTextIsReadExactlyAndDividedDivisorFirst() {
        // The app converts fiat to BTC as div(rate, value): value / rate.
        assertEquals("0.002", DecimalUtils.div("50000", "100"));
        assertEquals("0.333333333333333333", DecimalUtils.div("3", "1"));
        assertEquals("0", DecimalUtils.div("0", "1"));

        assertEquals("0.3", DecimalUtils.add("0.1", "0.2"));
        assertEquals("1000.5", DecimalUtils.add(" 1,000.5 ", null));
        assertEquals("-0.5", DecimalUtils.sub("1", "1.5"));
        assertEquals("0.00000001", DecimalUtils.mul("0.0000001", "0.1"));
        assertNull(DecimalUtils.parseOrNull("abc"));
        assertTrue(DecimalUtils.isZero("abc"));

        assertEquals(0, DecimalUtils.compare8("0.123456789", "0.12345678"));
        assertEquals(1, DecimalUtils.compare("0.123456789", "0.12345678"));
        assertEquals("12", DecimalUtils.toBigIntegerString("12.9"));
        assertEquals(-12L, DecimalUtils.parseLong("-12.9"));
    }
}
