package com.brarenia.www.bittool.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The structured blocks of an answer, decoded from a message's blocks JSON. */
public final class BTAnswerPackage {

    public final List<BTBlock> blocks;

    private BTAnswerPackage(List<BTBlock> blocks) {
        this.blocks = Collections.unmodifiableList(blocks);
    }

    /**
     * Accepts either a bare array of blocks or an object holding them under "blocks". Returns null
     * for empty or unparsable input, or when no block is present.
     */
    public static BTAnswerPackage parse(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        JSONArray array = null;
        try {
            String text = json.trim();
            if (text.startsWith("[")) {
                array = new JSONArray(text);
            } else {
                JSONObject object = new JSONObject(text);
                array = object.optJSONArray("blocks");
            }
        } catch (Exception e) {
            return null;
        }
        if (array == null) return null;
        List<BTBlock> blocks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) blocks.add(new BTBlock(item));
        }
        return blocks.isEmpty() ? null : new BTAnswerPackage(blocks);
    }
}
