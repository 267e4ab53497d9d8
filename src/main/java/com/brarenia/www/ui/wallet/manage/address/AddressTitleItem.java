/*
 * Header row holding only a title, bound by AddressFragment's header delegate.
 */
package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.common.base.model.entity.TitleItem;

public class AddressTitleItem extends TitleItem {

    public AddressTitleItem(String title) {
        setTitle(title);
    }
}
