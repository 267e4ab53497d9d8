/*
 * Exposes a result map with no setter. getResult returns the stored map itself, and it yields null
 * until something outside this class assigns the map.
 */
package com.brarenia.www.model.wallet.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.Map;

public class GeneralMapResultResponse extends Entity {
    private Map<String, Object> result;

    public Map<String, Object> getResult() {
        return result;
    }
}
