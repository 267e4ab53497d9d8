/*
 * Shows three address strategies for one wallet as row-and-radio-button pairs and turns a
 * selection into a new wallet type string. The wallet arrives as a Serializable extra set by
 * start(). onResume checks the button that matches the wallet's current type. Each click checks
 * exactly one button, rewrites mWallet's type and asks the presenter to update it; getWallet()
 * exposes that same object.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class SetAddressStrategyActivity extends
    BaseToolbarActivity<SetAddressStrategyMvpPresenter> implements SetAddressStrategyMvpView{

    @Inject
    SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView> mSetAddressStrategyMvpPresenter;

    @BindView(R.id.rb_selector1)
    RadioButton mRbSelector1;
    @BindView(R.id.rb_selector2)
    RadioButton mRbSelector2;
    @BindView(R.id.rb_selector3)
    RadioButton mRbSelector3;
    @BindView(R.id.ll_item1)
    LinearLayout ll_item1;
    @BindView(R.id.ll_item2)
    LinearLayout ll_item2;
    @BindView(R.id.ll_item3)
    LinearLayout ll_item3;

    private Wallet mWallet;

    /**
     * The extra key "arg_wallet" must match the one read in init, which takes the wallet only from
     * that extra.
     */
    public static void start(Context context, Wallet wallet) {
        Intent starter = new Intent(context, SetAddressStrategyActivity.class);
        starter.putExtra("arg_wallet", wallet);
        context.startActivity(starter);
    }

    @Override
    public SetAddressStrategyMvpPresenter getMvpPresenter() {
        return mSetAddressStrategyMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Tapping a row or its radio button has the same effect. Each handler unchecks the other
        // two buttons itself, so only one stays checked.
        ll_item1.setOnClickListener(view -> {
            mRbSelector1.setChecked(true);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(false);
            doUpdateWalletType("cm-1");
        });
        mRbSelector1.setOnClickListener(view -> {
            mRbSelector1.setChecked(true);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(false);
            doUpdateWalletType("cm-1");
        });
        ll_item2.setOnClickListener(view -> {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(true);
            mRbSelector3.setChecked(false);
            doUpdateWalletType("cm-2");
        });
        mRbSelector2.setOnClickListener(view -> {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(true);
            mRbSelector3.setChecked(false);
            doUpdateWalletType("cm-2");
        });
        ll_item3.setOnClickListener(view -> {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(true);
            doUpdateWalletType("cm-3");
        });
        mRbSelector3.setOnClickListener(view -> {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(true);
            doUpdateWalletType("cm-3");
        });
    }

    /**
     * Carries the Electrum and custom-path markers over by appending them to the chosen base type.
     * Example: an Electrum SegWit wallet with seed path "m/0" choosing cm-2 gets
     * "cm-2;electrum_segwit;customized_path_start;m/0;customized_path_end;".
     */
    private void doUpdateWalletType(String walletType) {
        if (AppConstants.WalletType.isElectrumStd(mWallet.getWalletType())) {
            walletType += ";electrum_legacy";
        } else if (AppConstants.WalletType.isElectrumSw(mWallet.getWalletType())) {
            walletType += ";electrum_segwit";
        }


        if (StringUtils.isNotEmpty(mWallet.getSeedTypePath()) &&
                mWallet.getSeedTypePath().startsWith("m")) {
            walletType += ";customized_path_start;" + mWallet.getSeedTypePath() + ";customized_path_end;";
        }
        // The type is set on mWallet before the call because updateWalletType takes no arguments;
        // getWallet() returns this same object.
        mWallet.setWalletType(walletType);
        mSetAddressStrategyMvpPresenter.updateWalletType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncing on every resume keeps the buttons in line with the wallet's type, including
        // when returning to this screen.
        setAddressStrategyValue();
    }

    private void setAddressStrategyValue() {
        // cm-0 shares the second button with cm-2, and a type that matches none of the checks
        // leaves the buttons as they were.
        if (AppConstants.WalletType.isCM1(mWallet.getWalletType())) {
            mRbSelector1.setChecked(true);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(false);
        } else if (AppConstants.WalletType.isCM0(mWallet.getWalletType())
            || AppConstants.WalletType.isCM2(mWallet.getWalletType())) {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(true);
            mRbSelector3.setChecked(false);
        } else if (AppConstants.WalletType.isCM3(mWallet.getWalletType())) {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(true);
        }
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_addressstrategy;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_set_address_strategy;
    }

}
