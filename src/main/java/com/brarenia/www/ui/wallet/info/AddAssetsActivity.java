/*
 * Hosts the add-assets screen: it reads a wallet, a create-wallet flag and an origin tag from its
 * launch intent and passes all three into the fragment it creates. The origin tag sets how the
 * screen behaves. When the tag matches "WalletInfoActivity", ignoring case, the screen shows an up
 * arrow, allows back presses, and offers a scan button only for watch wallets. For any other tag
 * it shows a big title, ignores back presses, and offers a complete action that asks the fragment
 * to save the coin configuration and then finishes. The fragment is built from the fields
 * handleIntent fills, so those must be set before getFragment is called.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.camera.QrCodeNewActivity;

/**
 * 添加代币页面。<br>
 */
public class AddAssetsActivity extends BaseFragmentActivity {

    public static final String TAG = "AddAssetsActivity";

    /**
     * Kept so the complete action can reach the fragment to save; null until getFragment has run.
     */
    private AddAssetsFragment mAddAssetsFragment;
    private String mFromTag;
    private boolean isCreateWallet;

    private Wallet mWallet;

    /**
     * activity跳转
     */
    public static void start(Context context, Wallet wallet, boolean isCreateWallet, String fromWhere) {
        Intent intent = new Intent(context, AddAssetsActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("is_create_wallet", isCreateWallet);
        context.startActivity(intent);
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mFromTag = intent.getStringExtra("from_where");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        // A missing extra defaults to true, so a caller that omits it is treated as creating a
        // wallet.
        isCreateWallet = intent.getBooleanExtra("is_create_wallet", true);
    }

    @Override
    protected Fragment getFragment() {
        mAddAssetsFragment = AddAssetsFragment.newInstance(mWallet, isCreateWallet, mFromTag);
        return mAddAssetsFragment;
    }

    /**
     * The call is made on the literal, so a null mFromTag returns false instead of throwing; every
     * toolbar, menu and back-press decision below depends on this check.
     */
    private boolean isFromWalletInfo() {
        //区别是否从钱包详情页面进入
        return "WalletInfoActivity".equalsIgnoreCase(mFromTag);
    }

    @Override
    protected boolean hasBigTitle() {
        return !isFromWalletInfo();
    }

    @Override
    protected boolean hasHomeAsUpEnabled() {
        return isFromWalletInfo();
    }

    @Override
    public void onBackPressed() {
        //从钱包详情过来的，才需要调用onBackPressed
        if (isFromWalletInfo()) {
            // For any other origin the back press is dropped, so the complete action, which calls
            // finish, is the exit this class provides.
            super.onBackPressed();
        }
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_add_assets;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isFromWalletInfo()) {
            // Any tag other than the wallet-info one, including null, gets the complete action.
            getMenuInflater().inflate(R.menu.complete_menu, menu);
        } else if (mWallet.isWatchWallet()) {
            //只有观察钱包，才show出现扫描按钮
            getMenuInflater().inflate(R.menu.send_menu, menu);
        }
        // A wallet-info entry with a non-watch wallet inflates no menu items here.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_complete:
                if (mAddAssetsFragment != null) {
                    // Passes true to the fragment's save; the save is skipped if the fragment was
                    // never created, but finish runs either way.
                    mAddAssetsFragment.saveCoinConfiguration(true);
                }
                finish();
                return true;
            case R.id.action_send_scan:
                // Opens the QR scanner for a result, with null for both middle arguments and a
                // fixed origin string.
                QrCodeNewActivity.startForResult(AddAssetsActivity.this, null, null, "OfflineSignQRCodeActivity");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
