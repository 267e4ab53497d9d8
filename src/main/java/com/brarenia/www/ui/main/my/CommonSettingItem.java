/*
 * A SettingItem subtype that passes all six constructor arguments unchanged to its parent and adds
 * nothing of its own.
 */
package com.brarenia.www.ui.main.my;

public class CommonSettingItem extends SettingItem {
	public CommonSettingItem(String rightStringBtnText, int tabId, String leftString, String rightString, int imageResId, boolean isSub) {
		super(rightStringBtnText, tabId, leftString, rightString, imageResId, isSub);

	}
}
