/*
 * Holds one option for an integer-level picker: the integer level, the row index it occupies, and
 * a selection flag. Only the flag can change after construction.
 */
package com.brarenia.www.ui.widget.dialog.select;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.base.model.entity.Selectable;

public class GeneralIntLevel extends Entity implements Selectable {
    private boolean mSelected;
    private int level;
    private int index;

    public GeneralIntLevel(boolean mSelected, int level, int index) {
        this.mSelected = mSelected;
        this.level = level;
        this.index = index;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    /**
     * toString returns just the level, so level 5 prints "5"; the index and the flag never appear
     * in the text.
     */
    @Override
    public String toString() {
        return Integer.toString(level);
    }
}
