package com.brarenia.www.ui.wallet.importing;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;

/**
 * Hosts ImportCoinTypeFragment, where the user picks the coin whose private key is imported.
 */
public class ImportCoinTypeActivity extends BaseFragmentActivity {

    private String mFromTag;

    /**
     * The caller's tag travels as "from_where" and is passed on to the private-key import.
     */
    public static void start(Context context, String fromTag) {
        Intent starter = new Intent(context, ImportCoinTypeActivity.class);
        starter.putExtra("from_where", fromTag);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mFromTag = intent.getStringExtra("from_where");
    }

    @Override
    protected Fragment getFragment() {
        return ImportCoinTypeFragment.newInstance(mFromTag);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_import_privatekey;
    }

    @Override
    protected boolean hasBigTitle() {
        return true;
    }
}
