package com.brarenia.www.common.base.model;

import android.content.Context;

/**
 * Base of the model implementations; holds the application context they were built with.
 */
public class ModelManager implements Model {

    protected final Context mContext;

    public ModelManager(Context context) {
        this.mContext = context;
    }

}
