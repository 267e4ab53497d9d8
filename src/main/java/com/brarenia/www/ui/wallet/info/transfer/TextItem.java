package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.base.model.entity.TitleItem;

/**
 * Title row with one line of text, shown as given.
 */
public class TextItem extends TitleItem {

    private String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public TextItem setText(String text) {
        this.text = text;
        return this;
    }
}
