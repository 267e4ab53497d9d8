/*
 * Hosts a WalletTypeFragment and passes on the caller's tag and an int mode read from the start
 * intent. Toolbar handling depends on whether the app already holds wallets. With none, onCreate
 * installs a toolbar whose navigation icon calls onBackPressed. With some, the options menu
 * instead adds a scan action that opens the QR scanner and a cancel action that goes back.
 */
package com.brarenia.www.ui.wallet.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.ui.camera.QrCodeNewActivity;

public class WalletTypeActivity extends BaseFragmentActivity {
    public static final String TAG = "WalletTypeActivity";
    private String mFromTag;
    /**
     * The mode extra is stored here under this name. It is -1 when the extra is absent, and
     * WalletTypeFragment then replaces a negative value with 0 or 1 based on connectivity.
     */
    private int phoneMode = -1;//0:phone_hotwallet 1:phone_coldwallet


    public static void start(Context context, String fromTag, int walletType) {
        Intent intent = new Intent(context, WalletTypeActivity.class);
        intent.putExtra("from_where", fromTag);//传递参数
        // This key must match the one read in handleIntent; both use "arg_parameter_general_1".
        intent.putExtra("arg_parameter_general_1", walletType);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mFromTag = getIntent().getStringExtra("from_where");
        phoneMode = getIntent().getIntExtra("arg_parameter_general_1", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back-arrow toolbar is only set up when there are no wallets; otherwise
        // hasHomeAsUpEnabled returns false and the menu actions from onCreateOptionsMenu apply
        // instead.
        if(getApp().getWallets().size() == 0) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            setTitle(R.string.title_back);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Mirrors the check in onCreate, so scan and cancel appear only when wallets exist.
        if(getApp().getWallets().size() != 0) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.send_menu, menu); // the scan handled below
            getMenuInflater().inflate(R.menu.cancel_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send_scan:
                // Starts the scanner for a result, tagged with this class's simple name; this
                // class does not read the result itself.
                QrCodeNewActivity.startForResult(WalletTypeActivity.this, null, null,
                    WalletTypeActivity.class.getSimpleName());
                return true;
            case R.id.action_cancel:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Fragment getFragment() {
        // Uses mFromTag and phoneMode as set in handleIntent; a missing mode arrives as -1.
        return WalletTypeFragment.newInstance(mFromTag, phoneMode);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_wallet_type;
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
