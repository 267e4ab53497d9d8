package com.brarenia.www.bittool.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
    public void aLineOfOnePipeIsPlainText() {
        Spanned out = (Spanned) BTMarkdown.render("Fees\n|\nPaid", 0, 0, 0, 0);

        assertEquals("Fees\n|\nPaid", out.toString());
    }

    @Test
    public void cellAddressTakesOnlyWholeAddresses() {
        String evm = "0x52908400098527886E0F7030069857D2E4169EE7";
        assertEquals(evm, BTMarkdown.cellAddress("`" + evm + "`"));
        assertNull(BTMarkdown.cellAddress("`"));
        assertNull(BTMarkdown.cellAddress(evm + "00"));
    }

    @Test
    public void segmentsLiftTablesOutOfTheTextButNotOutOfCode() {
        String md = "Holdings:\n| Coin | Address |\n|:---|--:|\n| `a|b` | x\\|y |\n| BTC |\nAfter\n"
                + "```\n| k | v |\n|---|---|\n```";
        List<Object> parts = BTMarkdown.segments(md, 0, 0, 0, 0, 0, null);

        assertEquals(3, parts.size());
        assertEquals("Holdings:", parts.get(0).toString());
        BTMarkdown.Table table = (BTMarkdown.Table) parts.get(1);
        assertEquals(Arrays.asList("Coin", "Address"), table.header);
        assertEquals(Arrays.asList(-1, 1), table.align);
        assertEquals(Arrays.asList(Arrays.asList("`a|b`", "x\\|y"), Arrays.asList("BTC", "")), table.rows);
        // The fenced table after the text stays code inside the last text segment.
        assertEquals("After\n| k | v |\n|---|---|", parts.get(2).toString());
    }

    @Test
    public void onlyPlainTextAndCodeAddressesAreTappable() {
        String evm = "0x52908400098527886E0F7030069857D2E4169EE7";
        List<String> tapped = new ArrayList<>();
        Spanned out = (Spanned) BTMarkdown.render("Send to " + evm + " or **" + evm + "**\n"
                + "[docs](ftp://x) [site](https://x.test)\n```\nsnake_case *x* " + evm + "\n```",
                0, 0, 0, 0, 0, tapped::add);

        String text = out.toString();
        assertEquals("Send to " + evm + " or " + evm + "\ndocs site\nsnake_case *x* " + evm, text);
        ClickableSpan[] taps = out.getSpans(0, out.length(), ClickableSpan.class);
        List<Integer> starts = new ArrayList<>();
        for (ClickableSpan span : taps) {
            if (!(span instanceof URLSpan)) {
                starts.add(out.getSpanStart(span));
                span.onClick(null);
            }
        }
        starts.sort(null);
        assertEquals(Arrays.asList(text.indexOf(evm), text.lastIndexOf(evm)), starts);
        assertEquals(Arrays.asList(evm, evm), tapped);

        URLSpan[] links = out.getSpans(0, out.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://x.test", links[0].getURL());
        assertTrue(out.getSpans(0, out.length(), StyleSpan.class).length == 1);
    }
}
