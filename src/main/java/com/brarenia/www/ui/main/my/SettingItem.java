/*
 * Data for one row of the settings list: the section title kept by TitleItem, an id matching a
 * SettingFragment row constant, left and right texts, a left icon drawable id, and whether a
 * divider line is drawn below the row.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.model.entity.TitleItem;

public class SettingItem extends TitleItem {

    private String mLeftText;
    private String mRightText;
    /**
     * Compared with the SettingFragment row constants to decide how a row is drawn and what a tap
     * opens.
     */
    private int id;
    /**
     * Drawable resource shown as the row's left icon.
     */
    private int resId;
    /**
     * Controls the visibility of the row's bottom divider in convert.
     */
    private boolean hasBottomLine;

    public SettingItem(String title, int id, String leftText, String rightText, int resId, boolean hasBottomLine) {
        setTitle(title);
        this.id = id;
        mLeftText = leftText;
        mRightText = rightText;
        this.resId = resId;
        this.hasBottomLine = hasBottomLine;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLeftText() {
        return mLeftText;
    }

    public void setLeftText(String leftText) {
        mLeftText = leftText;
    }

    public String getRightText() {
        return mRightText;
    }

    public int getResId() {
        return resId;
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
    }

    public boolean isHasBottomLine() {
        return hasBottomLine;
    }

    public void setHasBottomLine(boolean hasBottomLine) {
        this.hasBottomLine = hasBottomLine;
    }
}
