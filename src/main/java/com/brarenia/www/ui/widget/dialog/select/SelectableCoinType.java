package com.brarenia.www.ui.widget.dialog.select;

import com.brarenia.www.model.coin.utils.CoinType;

import java.io.Serializable;

/**
 * A coin type row of a picker: the type, whether it is the current choice and its position in
 * the list. Lists of these travel in dialog arguments, so it is Serializable.
 */
public class SelectableCoinType implements Serializable {

    private CoinType coinType;
    private boolean selected;
    private int index;

    public SelectableCoinType(CoinType coinType, boolean selected, int index) {
        this.coinType = coinType;
        this.selected = selected;
        this.index = index;
    }

    public CoinType getCoinType() {
        return coinType;
    }

    public void setCoinType(CoinType coinType) {
        this.coinType = coinType;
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
