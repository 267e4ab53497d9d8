/*
 * Shows a merchant API guide screen with two buttons. One opens the API documentation in a
 * browser, and the other moves on to wallet id creation. The base activity drives the lifecycle
 * through the overridden hooks. Only injectComponent and initView do work here, while init,
 * initData and handleIntent add nothing of their own.
 */
package com.brarenia.www.ui.wallet.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;

public class MerchantIntegrationGuideActivity extends BaseToolbarActivity<CoinsMvpPresenter> {
  private static final String TAG = "MerchantIntegrationGuideActivity";
  @BindView(R.id.btn_next)
  Button mBtnNext;
  @BindView(R.id.btn_merchant_api)
  Button mBtnMerchantApi;

  /**
   * Starts the screen with an Intent that carries no extras, so handleIntent has nothing of this
   * screen's own to read.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, MerchantIntegrationGuideActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
  }
  @Override
  public void injectComponent() {
    // Hands this activity to the activity component, which sets its injected members.
    getActivityComponent().inject(this);
  }

  @Override
  public void initView() {
    mBtnNext.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        doNext();
      }
    });
    mBtnMerchantApi.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // Opens the fixed documentation address through UIHelper.openBrower, with this activity as
        // the context.
        UIHelper.openBrower(MerchantIntegrationGuideActivity.this, "https://github.com/example-org/merchantApi/blob/master/README.md");
      }
    });

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_merchant_integration_guide;
  }

  @Override
  public CoinsMvpPresenter getMvpPresenter() {
    return null;
  }

  @Override
  protected int getToolbarTitle() {
    return R.string.merchant_api;
  }

  @Override
  public void init(Bundle savedInstanceState) {

  }

  @Override
  public void initData() {

  }

  public void doNext() {
    // Forwards to CreateWalletIdActivity.start with fixed arguments, including this screen's class
    // name as a string, so every press starts that screen in the same way.
    CreateWalletIdActivity.start(this, null, true, "MerchantIntegrationGuideActivity", null, false,
        false, true, 0, 12);
  }
}
