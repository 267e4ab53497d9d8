/*
 * Hosts the DeFi coin list screen. start() launches it, and initView tints the status bar and
 * toolbar with a themed colour, then places a new DeFiFragment into the ccview container under
 * that fragment's TAG. Of the WalletMvpView callbacks, only loadWalletsFail does anything, showing
 * an error message.
 */
package com.brarenia.www.ui.wallet.defi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import javax.inject.Inject;

public class DeFiActivity extends BaseToolbarActivity<WalletMvpPresenter> implements WalletMvpView {

    /**
     * Filled by the Dagger component during injectComponent, through DeFiActivity_MembersInjector.
     */
    @Inject
    WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter;

    /**
     * The Intent carries no extras, so this screen takes no arguments from its caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DeFiActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView() {
        //状态栏底色改变
        StatusBarUtil.setColor(this, MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_wallet_manager_bg), 0);
        // Reads the same theme attribute as the status bar call above, so both bars get one
        // colour.
        mToolbar.setBackgroundColor(MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_wallet_manager_bg));

        // replace, not add, so if initView runs again the container still holds only one fragment
        // rather than stacking a second list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ccview, DeFiFragment.newInstance(), DeFiFragment.TAG).commit();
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
        return R.layout.activity_defi_detail;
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
