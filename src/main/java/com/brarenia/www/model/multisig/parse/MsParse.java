/*
 * Declares the conversions for multisig data: network beans for multisig accounts become stored
 * entities, chain-specific transaction beans become MsTxEntity rows, and stored transaction
 * entities become MsTxRecordItem values for display. The RxJava transformers plug into observable
 * chains through compose. The four map methods each convert a single bean together with the owning
 * Wallet.
 */
package com.brarenia.www.model.multisig.parse;

import com.brarenia.www.common.base.model.parse.Parse;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.multisig.MsTxRecordItem;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface MsParse extends Parse {

    ObservableTransformer<List<MultiSigBean>, List<MultiSigEntity>> msBeanListTransformer();
    /**
     * Of the per-chain mapping methods, only this one also takes a CoinType.
     */
    MsTxEntity mapEthMsTxBean2MsTxEntity(Wallet wallet, EthMsTxBean bean, CoinType coinType);
    MsTxEntity mapUtxoMsTxBean2MsTxEntity(Wallet wallet, UtxoMsTxBean msTxBean);
    MsTxEntity mapSolMsTxBean2MsTxEntity(Wallet wallet, SolMsTxBean msTxBean);
    MsTxEntity mapTrxMsTxBean2MsTxEntity(Wallet wallet, TrxMsTxBean msTxBean);

    /**
     * Single-item and list forms both exist, so callers pick by whether the stream carries one
     * entity or a list.
     */
    ObservableTransformer<MsTxEntity, MsTxRecordItem> msTxTransformer();
    ObservableTransformer<List<MsTxEntity>, List<MsTxRecordItem>> msTxsTransformer();
    ObservableTransformer<MultiSigBean, MultiSigEntity> msBeanTransformer();
    ObservableTransformer<List<MsTxEntity>, List<MsTxRecordItem>> msTxsTransformerNoWallet();
}
