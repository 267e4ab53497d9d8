package com.brarenia.www.common.base.model;

/**
 * Marker for the model interfaces presenters work on; each is implemented by a ModelManager.
 */
public interface Model {
}
