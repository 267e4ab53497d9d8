/*
 * Merges the base model, the UTXO and USDT network APIs, BTC storage and twelve coin script
 * wrappers into one interface. A single implementation therefore serves all of them, and callers
 * need only this type. Methods with identical signatures in several parent interfaces become one
 * method, which the implementation provides once.
 */
package com.brarenia.www.model.btc;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.btc.js.BCHJsWrapper;
import com.brarenia.www.model.btc.js.BtcJsWrapper;
import com.brarenia.www.model.btc.js.DashJsWrapper;
import com.brarenia.www.model.btc.js.DcrJsWrapper;
import com.brarenia.www.model.btc.js.DgbJsWrapper;
import com.brarenia.www.model.btc.js.DogeJsWrapper;
import com.brarenia.www.model.btc.js.LtcJsWrapper;
import com.brarenia.www.model.btc.js.RvnJsWrapper;
import com.brarenia.www.model.btc.js.XmrJsWrapper;
import com.brarenia.www.model.btc.js.XzcJsWrapper;
import com.brarenia.www.model.btc.js.ZecJsWrapper;
import com.brarenia.www.model.btc.js.ZenJsWrapper;
import com.brarenia.www.model.btc.network.UsdtApi;
import com.brarenia.www.model.btc.network.UtxoApi;

public interface BtcModel
        extends Model, UtxoApi, UsdtApi, BtcDb, BtcJsWrapper, BCHJsWrapper, LtcJsWrapper
        , DcrJsWrapper, DogeJsWrapper, DashJsWrapper, DgbJsWrapper, ZenJsWrapper, RvnJsWrapper
        , XzcJsWrapper, ZecJsWrapper, XmrJsWrapper {
}
