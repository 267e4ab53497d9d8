package com.brarenia.www.bittool.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BTMarkdownTest {

    @Test
    public void rendersHeadingAndBoldWithoutMarkers() {
        Spanned out = (Spanned) BTMarkdown.render("# Fees\n\nPay **0.1 ETH** now", 0, 0, 0, 0);

        assertEquals("Fees\n\nPay 0.1 ETH now", out.toString());
        StyleSpan[] bold = out.getSpans(11, 14, StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("0.1 ETH", out.subSequence(out.getSpanStart(bold[0]), out.getSpanEnd(bold[0])).toString());
    }

    @Test
    public void cellAddressTakesOnlyWholeAddresses() {
        String evm = "0x52908400098527886E0F7030069857D2E4169EE7";
        assertEquals(evm, BTMarkdown.cellAddress("`" + evm + "`"));
        assertNull(BTMarkdown.cellAddress("`"));
        assertNull(BTMarkdown.cellAddress(evm + "00"));
    }
}
