package com.brarenia.www.common.base.model.entity;

import com.brarenia.www.common.utils.JsonUtils;

import java.io.Serializable;

/**
 * Base of the plain beans parsed from JSON.
 */
public class Bean implements Serializable {

    /** This object as JSON, with its Gson field names. */
    public String jsonString() {
        return JsonUtils.serialize(this);
    }
}
