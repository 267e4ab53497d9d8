package com.brarenia.www.common.base.model.entity;

import java.io.Serializable;

/**
 * Base of the plain beans parsed from JSON.
 */
public class Bean implements Serializable {
}
