/*
 * View callbacks for the web page screen: the title, load progress from start to completion or
 * failure, a wallet request, a signing popup built from wallet, coin and ETH transaction,
 * secondary page handling, and control of the title bar close button.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface WebMvpView extends MvpView {

    void setWebTitle(String title);

    void loadStart();

    void loadProgress(int progress);

    void loadComplete(String url);

    void loadFail(int errorCode, String description);

    void askForWallet(String requestUrl);

    void popupSign(Wallet btcWallet, EthWallet ethWallet, Coin coin, ETHTransaction ethTx);

    void switchWalletDone();

    void openSecondaryPage(String url);

    void jsonrpcCalled();

    boolean isSecondaryPage();

    void showTitlebarLeftClose();
}
