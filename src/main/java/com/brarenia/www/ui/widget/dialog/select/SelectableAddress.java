package com.brarenia.www.ui.widget.dialog.select;

import com.brarenia.www.model.btc.db.entity.Address;

import java.io.Serializable;

/**
 * An address row of the address pickers: the address, whether it is the current choice and its
 * position in the list. Lists of these travel in dialog arguments, so it is Serializable.
 */
public class SelectableAddress implements Serializable {

    private Address address;
    private boolean selected;
    private int index;

    public SelectableAddress(Address address, boolean selected, int index) {
        this.address = address;
        this.selected = selected;
        this.index = index;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
