/*
 * Hosts the multisig contact-selection fragment. start puts the wallet and the pending
 * CreateMsEntity into intent extras, handleIntent reads them back under the same keys, and
 * getFragment passes both to the fragment. The key strings must match in start and handleIntent,
 * or the fragment receives nulls.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class MsContactSelectActivity extends BaseFragmentActivity {

    private Wallet mWallet;
    private CreateMsEntity mCreateMsEntity;

    /**
     * Both values go in as Serializable extras, which the casts in handleIntent rely on.
     */
    public static void start(Context context, Wallet wallet, CreateMsEntity createMsEntity) {
        Intent intent = new Intent(context, MsContactSelectActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_create_ms_entity", createMsEntity);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra yields null, which is passed on to the fragment unchanged.
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCreateMsEntity = (CreateMsEntity) intent.getSerializableExtra("extra_create_ms_entity");
    }

    @Override
    protected Fragment getFragment() {
        return MsContactSelectFragment.newInstance(mWallet, mCreateMsEntity);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_ms_contact_select;
    }
}
