/*
 * Marker row with no data; adding it to the assets list is what asks for the shortcut bar.
 */
package com.brarenia.www.ui.main.asset;

/**
 * A Model Item : Short cuts of assets
 */

public class AssetsShortCutsItem extends AssetsItem {
    public AssetsShortCutsItem() {
    }
}
