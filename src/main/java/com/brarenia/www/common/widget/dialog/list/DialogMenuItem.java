/*
 * Holds one menu entry for the list dialogs. It carries an identifier that callers compare
 * against, a display title and an icon resource id; the title and icon can be changed after
 * construction.
 */
package com.brarenia.www.common.widget.dialog.list;

import com.brarenia.www.common.base.model.entity.Entity;

public class DialogMenuItem extends Entity {
    /**
     * Distinct ids from 1001 to 1008 that a caller can pass as menuId to tell entries apart after
     * a click.
     */
    public static final int MENUID_A = 1001;
    public static final int MENUID_B = 1002;
    public static final int MENUID_C = 1003;
    public static final int MENUID_D = 1004;
    public static final int MENUID_E = 1005;
    public static final int MENUID_F = 1006;
    public static final int MENUID_G = 1007;
    public static final int MENUID_H = 1008;

    public int menuId;
    private String title;
    /**
     * ListMenuDialog shows the icon only when this value is above zero.
     */
    private int iconId;

    public DialogMenuItem(int menuId, String title, int iconId) {
        this.menuId = menuId;
        this.title = title;
        this.iconId = iconId;
    }

    public int getMenuId() {
        return menuId;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }
    public void setIcon(int iconId) {
        this.iconId = iconId;
    }
}
