/*
 * View side of xpub export: supplies the coin and wallet the presenter reads, and receives either
 * the exported key in readXpubSuccess or a missing-coin or missing-wallet notice.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface ExportXpubMvpView extends MvpView {
    /*
     * 获取 Coin
     * */
    Coin getCoin();


    /*
     * 获取钱包
     * */
    Wallet getWallet();

    /*
     * 获取 coin 失败
     * */
    void getCoinFail();

    /*
     * 获取钱包失败
     * */
    void getWalletFail();

    void readXpubSuccess(String xpub);
}
