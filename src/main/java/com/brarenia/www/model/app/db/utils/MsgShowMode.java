package com.brarenia.www.model.app.db.utils;

public enum MsgShowMode {
    SHOW_ONLY_MSG(0),//只在msg list显示，不占据弹窗
    SHOW_ONLY_HOME(1),//点击后不在msg list显示
    SHOW_ALL(2),//全部显示 并且在其他地方(比如Msg list)显示
    SHOW_NEVER(-1);//不再显示

    /**
     * Stored column value. The converter matches on it, so values must stay unique.
     */
    private final int mMode;

    private MsgShowMode(int mode) {
        this.mMode = mode;
    }

    public int getMode() {
        return mMode;
    }
}
