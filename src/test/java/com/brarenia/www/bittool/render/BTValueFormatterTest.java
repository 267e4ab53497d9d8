package com.brarenia.www.bittool.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * How assistant cards show a value from the kind the answer gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BTValueFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Locale locale;

    @Before
    public void english() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    private String text(Object value, String kind) {
        return BTValueFormatter.format(context, value, kind).text;
    }

    @Test
    public void numbersAreShownAsTheirKindSays() {
        assertEquals("$1,234.5", text(1234.5, "USD"));
        assertEquals("-$1.23M", text(-1234567, "usd"));
        assertEquals("$1M", text(999960, "currency"));
        assertEquals("$0.1235", text("0.12345", "usd2"));

        BTValueFormatter.Formatted up = BTValueFormatter.format(context, "1.234", "pct_change");
        assertEquals("+1.23%", up.text);
        assertEquals(BTValueFormatter.Tint.POSITIVE, up.tint);
        assertEquals(BTValueFormatter.Tint.NEGATIVE, BTValueFormatter.format(context, -0.5, "change_percent").tint);
        assertNull(BTValueFormatter.format(context, 0, "percent_change").tint);
        assertEquals("n/a", text("n/a", "pct_change"));

        assertEquals("85%", text(0.85, "confidence"));
        assertEquals("85%", text(85, "confidence"));
        assertEquals("100%", text(1, "confidence"));
        assertEquals("1h", text(5400, "duration"));
        assertEquals("59s", text(59.9, "duration"));
        assertEquals("1,234,567", text("1234567.8", "integer"));
        assertEquals("42", text(42.0, "text"));

        // Seconds, milliseconds and an ISO instant of the same moment show the same date.
        String day = text(1704196800, "date");
        assertEquals(day, text(1704196800000L, "date"));
        assertEquals(day, text("2024-01-02T12:00:00Z", "date"));
        assertEquals("2024-01-02", text("2024-01-02", "date"));
        assertEquals("—", text(JSONObject.NULL, "date"));
    }

    @Test
    public void addressesShortenButCopyWholeAndRiskLevelsAreNamed() throws Exception {
        String address = "0x52908400098527886E0F7030069857D2E4169EE7";
        BTValueFormatter.Formatted a = BTValueFormatter.format(context, address, "address");
        assertEquals("0x529084…169EE7", a.text);
        assertEquals(address, a.copyPayload);
        assertTrue(a.needsCopyGuard);
        assertFalse(BTValueFormatter.format(context, address, "tx_hash").needsCopyGuard);
        assertEquals("12345678901234567", BTValueFormatter.middleEllipsis("12345678901234567"));

        BTValueFormatter.Formatted moderate = BTValueFormatter.format(context, "moderate", "risk");
        assertEquals("Medium risk", moderate.text);
        assertEquals(BTValueFormatter.Tint.MEDIUM, moderate.tint);
        assertEquals(BTValueFormatter.Tint.HIGH, BTValueFormatter.format(context, "CRITICAL", "risk").tint);
        BTValueFormatter.Formatted odd = BTValueFormatter.format(context, "odd", "risk");
        assertEquals("odd", odd.text);
        assertEquals(BTValueFormatter.Tint.MUTED, odd.tint);

        assertEquals("Docs", text(new JSONObject("{\"url\":\"https://x.test\",\"text\":\"Docs\"}"), "link"));
        assertEquals("https://x.test", text(new JSONObject("{\"url\":\"https://x.test\"}"), "url"));
    }
}
