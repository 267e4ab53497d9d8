package com.brarenia.www.model.coin;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.coin.db.CoinDb;

/**
 * @see CoinModelManager
 */
public interface CoinModel extends Model, CoinDb {
}
