/*
 * Hosts the contract-type step of multisig creation. start() puts the wallet and creation entity
 * into the intent as serializable extras, handleIntent reads them back into fields, and
 * getFragment passes both to MsContractTypeFragment. Both fields stay null until handleIntent has
 * run, and getFragment uses whatever is stored at that point.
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

public class MsContractTypeActivity extends BaseFragmentActivity {

    private CreateMsEntity mCreateMsEntity;
    private Wallet mWallet;

    public static void start(Context context, Wallet wallet,
                             CreateMsEntity createMsEntity) {
        Intent intent = new Intent(context, MsContractTypeActivity.class);
        // These extra keys must match the ones read in handleIntent, or the fields come back null.
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_create_ms_entity", createMsEntity);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intentOld) {
        super.handleIntent(intentOld);

        // Casts assume the extras are a Wallet and a CreateMsEntity; a missing extra gives null.
        mWallet = (Wallet) intentOld.getSerializableExtra("extra_wallet");
        mCreateMsEntity = (CreateMsEntity) intentOld.getSerializableExtra("extra_create_ms_entity");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up the toolbar directly: its back arrow and title are enabled, and clicking it acts
        // like the back button.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        setTitle(R.string.title_back);

        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Fragment getFragment() {
        // The fragment gets the wallet and entity read from the intent, so creation state is
        // passed on to the next step.
        return MsContractTypeFragment.newInstance(mWallet, mCreateMsEntity);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.multisig_contract_type;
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
