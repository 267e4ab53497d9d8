package com.brarenia.www.ui.wallet.init;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * One choice row of the wallet type lists: a title, a short label, an icon and whether it is the
 * selected one. The list keeps the holder the row was last bound to, so a selection change can
 * update the row's views without rebinding.
 */
public class WalletTypeItem {

    private String title;
    private String label;
    private int iconId;
    private boolean selected;
    private ViewHolder viewHolder;

    public WalletTypeItem(String title, String label, int iconId, boolean selected) {
        this.title = title;
        this.label = label;
        this.iconId = iconId;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Null until the row has been bound once.
     */
    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
