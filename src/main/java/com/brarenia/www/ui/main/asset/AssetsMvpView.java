/*
 * Declares the callbacks and accessors a presenter can use on the assets screen. Four result
 * methods come in success and fail pairs, and every fail variant except buildDataFail takes a
 * message string. The getters let the presenter read the screen's current wallets, coins, total
 * amount, balances and pending transaction items.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import java.util.List;

public interface AssetsMvpView extends MvpView {

  void loadCoinsForAssetsSuccess(List<Coin> rates);

  List<Wallet> getWallets();
  List<Coin> getCoinsforAssets();

  String getTotalBtcAmount();

  List<WalletBalance> getWalletBalanceList();

  List<TxRecordItem> getUnconfrimTxItems();

  /**
   * Receives the finished list of asset items, while buildDataFail below reports failure without
   * any detail.
   */
  void buildDataSuccess(List<AssetsItem> items);

  void buildDataFail();

  void digiIdAuthenticationSuccess();

  void digiIdAuthenticationFail(String mistake);

  void payInviteCodeSuccess();

  void payInviteCodeFailed(String mistake);

  void membershipTransferSuccess();

  void membershipTransferFail(String mistake);

}
