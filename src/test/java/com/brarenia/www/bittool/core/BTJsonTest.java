package com.brarenia.www.bittool.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Reading the assistant service's loosely typed answers.
 */
public class BTJsonTest {

    @Test
    public void looseFieldsReadAsTheirIntendedType() throws Exception {
        JSONObject o = BTJson.parseObject("{\"name\":\"\",\"n\":5,\"s\":\" 2.5 \",\"on\":\"TRUE\",\"one\":\"1\","
                + "\"half\":0.5,\"big\":1e12,\"nil\":null}");
        assertNull(BTJson.str(o, "name"));
        assertEquals("5", BTJson.str(o, "n"));
        assertEquals("x", BTJson.strOr(o, "nil", "x"));
        assertEquals(2.5, BTJson.dbl(o, "s"), 0);
        assertEquals(Long.valueOf(2), BTJson.lng(o, "s"));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), BTJson.integer(o, "big"));
        assertNull(BTJson.dbl(o, "nil"));

        assertTrue(BTJson.bool(o, "on"));
        assertFalse(BTJson.bool(o, "one"));
        assertFalse(BTJson.bool(o, "half"));
        assertNull(BTJson.bool(o, "missing"));

        assertEquals(1234.56, BTJson.looseDbl("1,234.56"), 0);
        assertEquals(1234.0, BTJson.looseDbl("1\u00A0234"), 0);
        assertNull(BTJson.looseDbl("n/a"));

        assertEquals(Long.valueOf(1700000000000L), BTJson.millis(1.7e9));
        assertEquals(Long.valueOf(1700000000000L), BTJson.millis("1700000000000"));

        JSONArray arr = new JSONArray("[\"a\",1,{\"k\":1},null,\"b\"]");
        assertEquals(Arrays.asList("a", "b"), BTJson.stringList(arr));
        assertEquals(1, BTJson.objectList(arr).size());
        assertNull(BTJson.parseObject("[1]"));
    }
}
