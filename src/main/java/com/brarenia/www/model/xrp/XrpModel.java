/*
 * Declares one interface that merges the base Model contract with the many *JsWrapper interfaces,
 * the XrpApi interface and several per-coin *Db interfaces. It adds no members of its own, so any
 * class implementing it must provide every abstract method those parents declare. Code holding an
 * XrpModel reference can then reach all of those operations through a single object.
 */
package com.brarenia.www.model.xrp;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.bnb.db.BnbDb;
import com.brarenia.www.model.bnb.js.BnbJsWrapper;
import com.brarenia.www.model.eos.db.EosDb;
import com.brarenia.www.model.eos.js.EosJsWrapper;
import com.brarenia.www.model.luna.db.LunaDb;
import com.brarenia.www.model.sol.db.SolDb;
import com.brarenia.www.model.ton.db.TonDb;
import com.brarenia.www.model.trx.db.TrxDb;
import com.brarenia.www.model.trx.js.TrxJsOldWrapper;
import com.brarenia.www.model.trx.js.TrxJsWrapper;
import com.brarenia.www.model.xrp.db.XrpDb;
import com.brarenia.www.model.xrp.js.AdaJsWrapper;
import com.brarenia.www.model.xrp.js.AtomJsWrapper;
import com.brarenia.www.model.xrp.js.DotJsWrapper;
import com.brarenia.www.model.xrp.js.FilJsWrapper;
import com.brarenia.www.model.xrp.js.KsmJsWrapper;
import com.brarenia.www.model.xrp.js.LunaJsWrapper;
import com.brarenia.www.model.xrp.js.NeoJsWrapper;
import com.brarenia.www.model.xrp.js.OntJsWrapper;
import com.brarenia.www.model.xrp.js.QtumJsWrapper;
import com.brarenia.www.model.xrp.js.SolJsWrapper;
import com.brarenia.www.model.xrp.js.StxJsWrapper;
import com.brarenia.www.model.xrp.js.TonJsWrapper;
import com.brarenia.www.model.xrp.js.VetJsWrapper;
import com.brarenia.www.model.xrp.js.WavesJsWrapper;
import com.brarenia.www.model.xrp.js.XemJsWrapper;
import com.brarenia.www.model.xrp.js.XlmJsWrapper;
import com.brarenia.www.model.xrp.js.XrpJsWrapper;
import com.brarenia.www.model.xrp.js.XtzJsWrapper;
import com.brarenia.www.model.xrp.js.ZilJsWrapper;
import com.brarenia.www.model.xrp.network.XrpApi;
import com.brarenia.www.model.zks.db.ZksDb;
import com.brarenia.www.model.zks.js.ZksJsWrapper;

/**
 * If two parents declare the same method signature, one implementation serves both. If two parents
 * supply default methods with the same signature, Java requires this interface to override it, and
 * a signature declared with incompatible return types will not compile, so check every parent when
 * adding another wrapper or Db interface here.
 */
public interface XrpModel extends Model, XrpJsWrapper, XlmJsWrapper, AtomJsWrapper, XtzJsWrapper, BnbJsWrapper, TrxJsWrapper, TrxJsOldWrapper, EosJsWrapper, NeoJsWrapper, OntJsWrapper, XemJsWrapper, QtumJsWrapper, WavesJsWrapper, AdaJsWrapper, StxJsWrapper, TonJsWrapper, VetJsWrapper, DotJsWrapper, KsmJsWrapper, ZilJsWrapper, FilJsWrapper, ZksJsWrapper
        , SolJsWrapper, LunaJsWrapper
        , XrpApi, XrpDb, BnbDb, TrxDb, EosDb, ZksDb, SolDb, LunaDb, TonDb {

}
