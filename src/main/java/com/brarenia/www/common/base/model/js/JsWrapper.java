package com.brarenia.www.common.base.model.js;

/**
 * Marker for the interfaces of the coins' script bridges; each is implemented by a
 * JsWrapperHelper subclass.
 */
public interface JsWrapper {
}
