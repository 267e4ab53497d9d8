/*
 * Host activity for the watch-wallet configuration screen. start packs a Wallet and a coin symbol
 * into the intent, handleIntent unpacks them, and getFragment passes both to a new
 * ConfigWatchWalletFragment. The activity has no presenter or injection of its own, and the
 * fragment does the work.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseFragment;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class ConfigWatchWalletActivity extends BaseFragmentActivity {
  private ConfigWatchWalletFragment eFragment;
  private Wallet mWallet;

  private String symbol = "";

  /**
   * The extra keys must match the ones read in handleIntent.
   */
  public static void start(Context context, Wallet wallet, String symbol) {
    Intent starter = new Intent(context, ConfigWatchWalletActivity.class);
    starter.putExtra("extra_wallet", wallet);
    starter.putExtra("arg_parameter_general_1", symbol);
    context.startActivity(starter);
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    // Reads from getIntent() rather than the intent parameter.
    mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
    symbol = (String) getIntent().getSerializableExtra("arg_parameter_general_1");
  }

  @Override
  public void initView() {
    super.initView();
  }

  @Override
  public void initData() {

  }

  @Override
  public void onBackPressed() {
    // Back closes the activity directly with finish().
    finish();
  }

  public Wallet getWallet() {
    return mWallet;
  }

  @Override
  public MvpPresenter getMvpPresenter() {
    // No presenter at this level; the hosted fragment owns its presenters.
    return null;
  }

  @Override
  public void injectComponent() {

  }

  @Override
  protected int getToolbarTitle() {
    return R.string.title_config_watch_wallet;
  }

  @Override
  protected BaseFragment getFragment() {
    // Depends on handleIntent having filled mWallet and symbol already; if not, the fragment gets
    // a null wallet and an empty symbol, which it turns into BTC.
    eFragment = ConfigWatchWalletFragment.newInstance(mWallet, symbol);
    return eFragment;
  }

  @Override
  public void init(Bundle savedInstanceState) {

  }

  @Override
  public void onBeforeSetContentLayout() {
    setTitle(R.string.title_config_watch_wallet);
  }
}
