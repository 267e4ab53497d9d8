/*
 * Hosts the fragment for choosing a team or enterprise multisig mode and passes along the wallet
 * and multisig creation data it received. start packs both values into the launching Intent,
 * handleIntent reads them back under the same keys, and getFragment hands them to the fragment.
 * handleIntent must therefore have run before getFragment, or the fragment receives nulls.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class MsOrgnizationTypeActivity extends BaseFragmentActivity {

    private Wallet mWallet;
    private CreateMsEntity mCreateMsEntity;


    /**
     * Both extras are read back with getSerializableExtra, so Wallet and CreateMsEntity must be
     * Serializable, and these key strings must match the ones in handleIntent.
     */
    public static void start(Context context, Wallet wallet,
                             CreateMsEntity createMsEntity) {
        Intent intent = new Intent(context, MsOrgnizationTypeActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_create_ms_entity", createMsEntity);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCreateMsEntity = (CreateMsEntity) intent.getSerializableExtra("extra_create_ms_entity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the toolbar as the action bar and sends its navigation icon to onBackPressed,
        // so the arrow acts like the system back key.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(R.string.title_back);
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Fragment getFragment() {
        return MsOrgnazationTypeFragment.newInstance(mWallet, mCreateMsEntity);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.multisig_team_or_enterprise_mode;
    }

    @Override
    protected boolean hasBigTitle() {
        return true;
    }

    @Override
    protected boolean hasHomeAsUpEnabled() {
        return false;
    }
}
