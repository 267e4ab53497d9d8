/*
 * Declares the offline-signing actions a presenter offers. signTransaction works from a wallet,
 * coin, addresses and data. msTxInitiate, msTxExecute, msTxConfirm and msDeployBySeedHex each take
 * a JSON structure. trxMultiSigReturned takes a returned hex, and getCoinByCoinType looks up a
 * coin by type and sender address.
 */
package com.brarenia.www.ui.main.send.offline;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.json.JSONObject;

public interface OfflineSignMvpPresenter<M extends BtcModel, V extends OfflineSignMvpView>
        extends MvpPresenter<V> {
    void signTransaction(Wallet wallet, Coin coin, int wallUid, String from, String to, String contractAddress,
                         String data);

    void msTxInitiate(Wallet wallet, Coin coin, JSONObject structJson);

    void msTxExecute(Wallet wallet, Coin coin, JSONObject structJson);

    void msTxConfirm(Wallet wallet, Coin coin, JSONObject structJson);

    void msDeployBySeedHex(Wallet wallet, Coin coin, JSONObject structJson);

    void trxMultiSigReturned(String txHex);

    Coin getCoinByCoinType(int coinType, String fromAddress);
}
