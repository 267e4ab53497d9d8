/*
 * Holds a selectable option with two integer counts, requireNum and ownerNum, plus a selection
 * flag. All three have setters, so a caller can change the counts after the option is built.
 */
package com.brarenia.www.ui.widget.dialog.select;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.base.model.entity.Selectable;

public class MsMode extends Entity implements Selectable {
    private boolean mSelected;
    private int requireNum;
    private int ownerNum;
    /**
     * Both counts are stored exactly as given. Nothing checks their sign or how they compare, so
     * any pair of ints is accepted.
     */
    public MsMode(boolean mSelected, int requireNum, int ownerNum) {
        this.mSelected = mSelected;
        this.requireNum = requireNum;
        this.ownerNum = ownerNum;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public int getRequireNum() {
        return requireNum;
    }

    public void setRequireNum(int requireNum) {
        this.requireNum = requireNum;
    }

    public int getOwnerNum() {
        return ownerNum;
    }

    public void setOwnerNum(int ownerNum) {
        this.ownerNum = ownerNum;
    }
}
