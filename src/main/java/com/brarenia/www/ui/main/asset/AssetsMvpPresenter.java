/*
 * Declares what the assets screen may ask of its presenter: building the item list, storing and
 * reading back three amount strings, toggling whether assets are hidden, and three further
 * actions. M is bounded by WalletModel, but no method here uses it.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface AssetsMvpPresenter<M extends WalletModel, V extends AssetsMvpView>
    extends MvpPresenter<V> {

  void buildData();

  /**
   * Amounts are passed in as strings and read back as strings through the matching getCached
   * methods.
   */
  void setBtcTotalAmount(String amount);

  void setAllPersonalAmount(String amount);

  void setAllMsBtcAmount(String amount);

  String getCachedBtcTotalAmount();

  String getCachedAllPersonalAmount();

  String getCachedAllMsBtcAmount();

  boolean isHideAssets();

  void setHideAssets(boolean hide);

  void digiIdAuthenticate(Wallet wallet, String uri);

  void payInviteCode();

  void transferMembershipTo(String btcAddress);

}
