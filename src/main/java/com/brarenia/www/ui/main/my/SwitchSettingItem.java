/*
 * Setting item that carries its own checked flag.
 */
package com.brarenia.www.ui.main.my;

public class SwitchSettingItem extends SettingItem {
    /**
     * Starts false; the constructor passes checked only to SettingItem, and isChecked and
     * setChecked read and write only this field.
     */
    private boolean mChecked;

    public SwitchSettingItem(String itemName,int icon, String title, String summary, int type,boolean checked) {
        super(itemName,icon, title, summary, type,checked);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
