/*
 * Combines the two Eth script wrappers, the EthDb, BscDb, ArbDb, AvaxDb, OpDb and BaseDb stores,
 * and the AccountApi and EthApi network interfaces into one model type, with no methods of its
 * own.
 */
package com.brarenia.www.model.eth;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.arb.db.ArbDb;
import com.brarenia.www.model.avax.db.AvaxDb;
import com.brarenia.www.model.base.db.BaseDb;
import com.brarenia.www.model.bsc.db.BscDb;
import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.eth.js.EthExtJsWrapper;
import com.brarenia.www.model.eth.js.EthJsWrapper;
import com.brarenia.www.model.eth.network.AccountApi;
import com.brarenia.www.model.eth.network.EthApi;
import com.brarenia.www.model.op.db.OpDb;

public interface EthModel extends Model,
        EthJsWrapper,
        EthExtJsWrapper,
        EthDb,
        AccountApi,
        EthApi,
        BscDb,
        ArbDb,
        AvaxDb,
        OpDb,
        BaseDb {
}
