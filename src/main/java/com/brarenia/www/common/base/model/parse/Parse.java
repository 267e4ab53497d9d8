/*
 * Empty marker interface that ParseHelper implements as its parsing type.
 */
package com.brarenia.www.common.base.model.parse;

public interface Parse {
}
