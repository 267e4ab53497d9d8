/*
 * Hosts the DeFi entry list. initView tints the status bar and toolbar with a themed colour,
 * creates a DeFiPreFragment, keeps it in mFragment and places it into ccview. The activity owns
 * the toolbar search menu and forwards taps on its search item to the fragment's showSearchDialog,
 * which owns the dialog. Of the WalletMvpView callbacks, only loadWalletsFail does anything,
 * showing an error message.
 */
package com.brarenia.www.ui.wallet.defi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class DeFiPreActivity extends BaseToolbarActivity<WalletMvpPresenter> implements WalletMvpView {

    /**
     * The Intent carries no extras, so the screen needs nothing from its caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DeFiPreActivity.class);
        context.startActivity(starter);
    }

    /**
     * Set in initView and read by onOptionsItemSelected; it is null until initView has run, which
     * is why that handler checks it.
     */
    DeFiPreFragment mFragment;

    @Override
    protected void handleIntent(Intent intent) {
        // Defers entirely to the base class; this screen reads nothing from the intent.
        super.handleIntent(intent);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated search menu show in the toolbar.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A search tap is consumed by returning true even when mFragment is still null, in which
        // case nothing happens. Any other item goes to the base handler.
        if (item.getItemId() == R.id.action_search) {
            if (mFragment != null) {
                mFragment.showSearchDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        //状态栏底色改变
        StatusBarUtil.setColor(this, MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_wallet_manager_bg), 0);
        mToolbar.setBackgroundColor(MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_wallet_manager_bg));
        // Created on each initView call and stored before the transaction, so the menu handler
        // always talks to the fragment just placed.
        mFragment = DeFiPreFragment.newInstance();
        // replace removes any fragment already in ccview before adding this one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ccview, mFragment, DeFiFragment.TAG).commit();
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadWalletsSuccess(List<Wallet> result) {

    }

    @Override
    public void loadWalletsFail() {
        showMessage(R.string.msg_get_wallet_info_fail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_defipre_detail;
    }

    @Override
    public WalletMvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.defi;
    }
}
