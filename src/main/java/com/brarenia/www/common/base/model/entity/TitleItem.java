package com.brarenia.www.common.base.model.entity;

/**
 * A list row that carries a title; subclasses add the row's own data.
 */
public class TitleItem extends Entity {

    private String title;

    public TitleItem() {
    }

    public TitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this, typed as the caller's item type, so an item can be built and titled in one
     * expression.
     */
    @SuppressWarnings("unchecked")
    public <T extends TitleItem> T setTitle(String title) {
        this.title = title;
        return (T) this;
    }
}
