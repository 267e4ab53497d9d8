/*
 * Hosts a PersonalWalletTypeFragment under a toolbar whose title depends on an integer wallet
 * type. start puts an origin tag, a Wallet and the type into extras. handleIntent reads them back,
 * with the type defaulting to -1, and getFragment hands all three to the fragment. onCreate makes
 * the toolbar the action bar and routes its navigation tap to onBackPressed.
 */
package com.brarenia.www.ui.wallet.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class PersonalWalletTypeActivity extends BaseFragmentActivity {

    private String mFromTag;
    private Wallet mWallet;
    /**
     * The value -1 marks a type that was never supplied; getToolbarTitle maps it to 0.
     */
    private int walletType=-1;
    public static void start(Context context, String from, Wallet wallet, int walletType) {
        Intent intent = new Intent(context, PersonalWalletTypeActivity.class);
        intent.putExtra("from_where", from);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("arg_parameter_general_1",walletType);
        context.startActivity(intent);
    }

    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mFromTag = getIntent().getStringExtra("from_where");
        // The wallet is read back as a Serializable, so the Wallet passed to start must travel
        // through the extra in that form.
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
        walletType = getIntent().getIntExtra("arg_parameter_general_1",-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(R.string.title_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean hasBigTitle() {
        return true;
    }

    @Override
    protected Fragment getFragment() {
        return PersonalWalletTypeFragment.newInstance(mFromTag, mWallet,walletType);
    }

    @Override
    protected int getToolbarTitle() {
      // Types 0 and 1 share pm_title and type 2 uses the cold-wallet title; any other value,
      // including the default -1, returns resource id 0.
      switch (walletType){
          case 0:
          case 1:
              return R.string.pm_title;
          case 2:
              return R.string.title_cold_wallet_type;
          default:
              return 0;
      }

    }

    @Override
    protected boolean hasHomeAsUpEnabled() {
        return false;
    }
}
