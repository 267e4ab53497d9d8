/*
 * Callbacks for transaction parsing. Each callback carries the wallet id, coin type and address,
 * so the view can match a result to its request.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.utils.CoinType;

import java.util.List;

public interface ParseTxInfoMvpView extends MvpView {
    //parsedTxItemListSuccess表示解析交易成功时，返回解析成功的交易记录
    //parsedTxItemListFail表示解析交易失败
    void parsedTxItemListSuccess(List<? extends Entity> parsedTxItemList, Long walletId, CoinType coinType, String currentAddress);

    void parsedTxItemListFail(Long walletId, CoinType coinType, String currentAddress);

    /**
     * Reports that fetching the transaction list failed, which is separate from a parse failure.
     */
    void getTxInfoListFail(Long walletId, CoinType coinType, String currentAddress);

}
