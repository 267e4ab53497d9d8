package com.brarenia.www.ui.widget.dialog.select;

import java.io.Serializable;

/**
 * A derivation path offered for xpub export: whether it is the initial choice, the index of its
 * key in what the coin's bridge returns, and the text shown for it. toString gives that text.
 * Lists of these travel in dialog arguments, so it is Serializable.
 */
public class XpubPath implements Serializable {

    private boolean selected;
    private int pathIndex;
    private String path;

    public XpubPath(boolean selected, int pathIndex, String path) {
        this.selected = selected;
        this.pathIndex = pathIndex;
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPathIndex() {
        return pathIndex;
    }

    public void setPathIndex(int pathIndex) {
        this.pathIndex = pathIndex;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
