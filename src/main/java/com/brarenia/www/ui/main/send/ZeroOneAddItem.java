/*
 * Subtype of ZeroOneItem that adds no members; instances differ only by type.
 */
package com.brarenia.www.ui.main.send;

public class ZeroOneAddItem extends ZeroOneItem {
}
