package com.brarenia.www.common.base.model.entity;

import java.io.Serializable;

/**
 * Base of the app's data objects; serializable so they travel in intents and bundles.
 */
public class Entity implements Serializable {
}
