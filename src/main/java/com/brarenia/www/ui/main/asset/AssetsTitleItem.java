package com.brarenia.www.ui.main.asset;

/**
 * A model Item : section title of the assets list. The key tells the sections apart
 * ("my_wallet", "recent_tx_list"); the title is the text shown.
 */

public class AssetsTitleItem extends AssetsItem {
    private String mKey;

    public AssetsTitleItem(String key, String title) {
        mKey = key;
        setTitle(title);
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }
}
