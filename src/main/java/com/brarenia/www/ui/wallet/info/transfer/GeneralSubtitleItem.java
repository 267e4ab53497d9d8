/*
 * Holds a content string and a subtitle string for a titled list row; both are set at construction
 * and can be replaced later.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.base.model.entity.TitleItem;

public class GeneralSubtitleItem extends TitleItem {

    private String content;
    private String subtitle;

    public GeneralSubtitleItem(String content, String subtitle) {
        this.content = content;
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns this, so calls such as setContent(a).setSubtitle(b) can be chained on one item.
     */
    public GeneralSubtitleItem setContent(String content) {
        this.content = content;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public GeneralSubtitleItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }
}
