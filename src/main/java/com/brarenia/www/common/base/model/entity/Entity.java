package com.brarenia.www.common.base.model.entity;

import com.brarenia.www.common.utils.JsonUtils;

import java.io.Serializable;

/**
 * Base of the app's data objects; serializable so they travel in intents and bundles.
 */
public class Entity implements Serializable {

    /** This object as JSON, with its Gson field names. */
    public String jsonString() {
        return JsonUtils.serialize(this);
    }
}
