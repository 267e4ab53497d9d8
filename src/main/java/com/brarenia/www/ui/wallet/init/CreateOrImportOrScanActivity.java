/*
 * Shows the create, import or scan screen inside a single-fragment activity and passes along the
 * tag of the screen that opened it. start() stores the tag under the "from_where" extra,
 * handleIntent reads it back into mFromTag, and getFragment hands that value to
 * CreateOrImportOrScanFragment.newInstance. onCreate makes the toolbar the action bar and turns
 * its back arrow into a normal back press.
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

public class CreateOrImportOrScanActivity
        extends BaseFragmentActivity {
    /**
     * Tag of the opening screen, or null when the "from_where" extra is absent.
     */
    private String mFromTag;

    /**
     * Writes the extra key that handleIntent reads back, so the two strings must stay the same.
     */
    public static void start(Context activity, String fromTag) {
        Intent intent = new Intent(activity, CreateOrImportOrScanActivity.class);
        intent.putExtra("from_where", fromTag);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The value is read from getIntent() rather than the intent argument.
        mFromTag = getIntent().getStringExtra("from_where");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(R.string.title_back);
        // The back arrow goes through onBackPressed, so it acts the same as the system back key.
        mToolbar.setNavigationOnClickListener((View view) -> {
            onBackPressed();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Fragment getFragment() {
        // The fragment gets a non-null tag only if handleIntent has already run.
        return CreateOrImportOrScanFragment.newInstance(mFromTag);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.create_or_import;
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
