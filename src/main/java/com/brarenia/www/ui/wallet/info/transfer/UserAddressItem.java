/*
 * Address row that passes the subtitle first and the title second to GeneralSubtitleItem, and adds
 * no state of its own.
 */
package com.brarenia.www.ui.wallet.info.transfer;

public class UserAddressItem extends GeneralSubtitleItem {

	public UserAddressItem(String subtitle, String title) {
		super(subtitle, title);
	}
}
