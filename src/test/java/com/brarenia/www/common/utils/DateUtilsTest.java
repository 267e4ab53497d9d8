package com.brarenia.www.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server's transaction dates as the record lists read and group them.
 */
public class DateUtilsTest {

    private TimeZone zone;

    @Before
    public void shanghai() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void serverDatesParseInEveryFormAndGroupByDay() {
        long utcNoon = 1704196800000L; // 2024-01-02T12:00:00Z
        assertEquals(utcNoon, DateUtils.parseDate("2024-01-02T12:00:00Z").getTime());
        assertEquals(utcNoon + 123, DateUtils.parseDate("2024-01-02T12:00:00.123Z").getTime());
        assertEquals(utcNoon, DateUtils.parseDate("2024-01-02T12:00:00").getTime());
        assertEquals(utcNoon, DateUtils.parseDate("1704196800").getTime());
        assertEquals(utcNoon, DateUtils.parseDate("1704196800000").getTime());
        // Forms without a zone are local time.
        assertEquals(utcNoon, DateUtils.parseDate("2024-01-02 20:00:00").getTime());
        assertNull(DateUtils.parseDate("2024-13-45 99:00"));
        assertNull(DateUtils.parseDate(null));

        assertEquals("2024-01-02 20:00", DateUtils.formatDateForList("2024-01-02T12:00:00Z"));
        assertEquals("yesterday", DateUtils.formatDateForList("yesterday"));
        assertEquals("", DateUtils.getDateTitle(new Date()));
        assertEquals("2024-01-02", DateUtils.getDateTitle(new Date(utcNoon)));
        assertEquals(new Date(1704196800000L), DateUtils.getDateTimeBySecond(1704196800999L));
    }
}
