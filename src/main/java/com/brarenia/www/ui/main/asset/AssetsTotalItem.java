/*
 * Holds the coin list behind the total-assets row. buildData keeps one instance and replaces its
 * coins through setCoins on each rebuild.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.List;

/**
 * A model Item : Total assets amount item
 */

public class AssetsTotalItem extends AssetsItem {
    private List<Coin> mCoins;

    public AssetsTotalItem(List<Coin> coins) {
        mCoins = coins;
    }

    public List<Coin> getCoins() {
        return mCoins;
    }

    public void setCoins(List<Coin> coins) {
        mCoins = coins;
    }
}
