/*
 * Subclass of AssetsItem that adds no members, so only its type sets it apart.
 */
package com.brarenia.www.ui.main.asset;

public class AssetMoreTxItem extends AssetsItem {
}
