/*
 * Merges MultiSigApi, EthMsApi, UtxoMsApi, TrxMsApi, SolMsApi, MultiSigDb and MsParse with Model
 * into one interface, so a single injected object exposes all their methods. It adds no members of
 * its own.
 */
package com.brarenia.www.model.multisig;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.multisig.network.EthMsApi;
import com.brarenia.www.model.multisig.network.MultiSigApi;
import com.brarenia.www.model.multisig.network.SolMsApi;
import com.brarenia.www.model.multisig.network.TrxMsApi;
import com.brarenia.www.model.multisig.network.UtxoMsApi;
import com.brarenia.www.model.multisig.parse.MsParse;

public interface MultiSigModel extends Model,
        MultiSigApi,
        EthMsApi,
        UtxoMsApi,
        TrxMsApi,
        SolMsApi,
        MultiSigDb,
        MsParse {
}
