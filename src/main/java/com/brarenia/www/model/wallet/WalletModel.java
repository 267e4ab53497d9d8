/*
 * Combines the base model contract with wallet database and network operations under one wallet
 * model type.
 */
package com.brarenia.www.model.wallet;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.wallet.db.WalletDb;
import com.brarenia.www.model.wallet.network.WalletApi;

public interface WalletModel extends Model, WalletDb, WalletApi {
}
