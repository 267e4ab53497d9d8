package com.brarenia.www.common.base.model.entity;

/**
 * A list item with a checked state.
 */
public interface Selectable {

    boolean isSelected();

    void setSelected(boolean selected);
}
