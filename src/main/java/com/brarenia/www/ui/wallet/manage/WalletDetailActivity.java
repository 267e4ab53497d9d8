package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.WalletManagerItemView;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.WalletCountDidChangeEvent;
import com.brarenia.www.model.eventbus.WalletDeletedEvent;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressActivity;
import com.brarenia.www.ui.widget.dialog.pwd.ChangePwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.DoublePwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Management page of one wallet: its id and kind, and the entries that apply to that kind of
 * wallet (backup, addresses, keys, cold/hot mode, address strategy, SegWit, watch wallet code,
 * merchant settings). The menu changes the password or deletes the wallet. The wallet arrives as
 * the "extra_wallet" extra.
 */
public class WalletDetailActivity extends BaseToolbarActivity<WalletDetailMvpPresenter>
        implements WalletDetailMvpView {

    public static final String TAG = "WalletDetailActivity";

    @Inject
    CoinModel mCoinModel;
    @Inject
    WalletModel mWalletModel;
    @Inject
    EthModel mEthModel;
    @Inject
    WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView> mWalletDetailMvpPresenter;

    @BindView(R.id.tv_wallet_id)
    TextView mTvWalletId;
    @BindView(R.id.tv_wallet_type)
    TextView mTvWalletType;
    @BindView(R.id.wmiv_wallet_backup)
    WalletManagerItemView mWmivWalletBackup;
    @BindView(R.id.wmiv_wallet_address)
    WalletManagerItemView mWmivWalletAddress;
    @BindView(R.id.wmiv_wallet_export_privatekey)
    WalletManagerItemView mWmivWalletExportPrivatekey;
    @BindView(R.id.wmiv_wallet_encrypt)
    WalletManagerItemView mWmivWalletEncrypt;
    @BindView(R.id.wmiv_wallet_export_xpub)
    WalletManagerItemView mWmivWalletExportXpub;
    @BindView(R.id.wmiv_wallet_address_strategy)
    WalletManagerItemView mWmivWalletAddressStrategy;
    @BindView(R.id.wmiv_wallet_config_watch_wallet)
    WalletManagerItemView mWmivWalletConfigWatchWallet;
    @BindView(R.id.wmiv_wallet_segwit_option)
    WalletManagerItemView mWmivWalletSegWitOption;
    @BindView(R.id.wmiv_wallet_merchant_options)
    WalletManagerItemView mWmivWalletMerchantOptions;
    @BindView(R.id.wmiv_wallet_merchant_fee)
    WalletManagerItemView mWmivWalletMerchantFee;
    @BindView(R.id.iv_space_line_address)
    ImageView mIvSpaceLineAddress;
    @BindView(R.id.iv_space_line_export_prikey)
    ImageView mIvSpaceLineExportPriKey;
    @BindView(R.id.iv_space_line_export_xpub)
    ImageView mIvSpaceLineExportXpub;
    @BindView(R.id.iv_space_line_segwit)
    ImageView mIvSpaceLineSegwit;
    @BindView(R.id.iv_space_line_merchant)
    ImageView mIvSpaceLineMerchant;
    @BindView(R.id.iv_space1)
    ImageView mIvSpace1;
    @BindView(R.id.iv_space2)
    ImageView mIvSpace2;
    @BindView(R.id.iv_space3)
    ImageView mIvSpace3;
    @BindView(R.id.iv_space4)
    ImageView mIvSpace4;

    private Wallet mWallet;

    private ChangePwdDialogFragment mChangePwdDialog;

    public static void start(Context context, Wallet wallet) {
        Intent starter = new Intent(context, WalletDetailActivity.class);
        starter.putExtra("extra_wallet", wallet);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public WalletDetailMvpPresenter getMvpPresenter() {
        return mWalletDetailMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_wallet_detail;
    }

    @Override
    public void initView() {
        refreshWalletView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screens opened from here may change the stored wallet (backup, cold mode, type).
        if (mWallet != null) {
            Wallet latest = mWalletDetailMvpPresenter.geLatestWalletFromDb();
            if (latest != null) {
                mWallet = latest;
                refreshWalletView();
            }
        }
    }

    /**
     * Shows the entries that apply to this kind of wallet. Watch wallets hold no secret, so they
     * get neither backup, keys nor cold mode; a cold wallet shows its watch wallet's code. A
     * private-key wallet has no mnemonic to back up or xpub to export. Address strategy and SegWit
     * apply to mnemonic wallets, merchant settings to merchant wallets.
     */
    private void refreshWalletView() {
        if (mWallet == null) {
            getWalletInfoFail();
            return;
        }
        mTvWalletId.setText(mWallet.getDisplayWalletId());
        mTvWalletType.setText(getWalletTypeLabel());

        boolean watch = mWallet.isWatchWallet();
        boolean privateKey = mWallet.isPrivatekeyWallet();
        boolean ms = getApp().isMsWallet(mWallet);
        boolean mnemonic = !watch && !privateKey;

        setVisible(mWmivWalletBackup, mnemonic && !Boolean.TRUE.equals(mWallet.getIsBackuped()));
        setVisible(mWmivWalletAddress, true);
        setVisible(mIvSpaceLineAddress, true);
        setVisible(mWmivWalletExportPrivatekey, !watch);
        setVisible(mIvSpaceLineExportPriKey, !watch);
        setVisible(mWmivWalletExportXpub, mnemonic);
        setVisible(mIvSpaceLineExportXpub, mnemonic);
        setVisible(mWmivWalletEncrypt, !watch);
        setVisible(mWmivWalletAddressStrategy, mnemonic && !ms);
        setVisible(mWmivWalletConfigWatchWallet, mWallet.isNewColdWallet());
        setVisible(mWmivWalletSegWitOption, mnemonic && !ms);
        setVisible(mIvSpaceLineSegwit, mnemonic && !ms);
        setVisible(mWmivWalletMerchantOptions, mWallet.isMerchant());
        setVisible(mWmivWalletMerchantFee, mWallet.isMerchant());
        setVisible(mIvSpaceLineMerchant, mWallet.isMerchant());

        // The cold/hot entry names the change it makes.
        if (mWallet.isOldColdWallet() || mWallet.isNewColdWallet()) {
            mWmivWalletEncrypt.setItemName(getString(R.string.unlock_to_hot_wallet));
        } else {
            mWmivWalletEncrypt.setItemName(getString(R.string.title_set_cold_wallet));
        }
    }

    private String getWalletTypeLabel() {
        if (mWallet.isWatchWallet()) {
            return getString(R.string.watch_wallet);
        } else if (mWallet.isNewColdWallet() || mWallet.isOldColdWallet()) {
            return getString(R.string.phone_coldwallet);
        } else if (getApp().isMsWallet(mWallet)) {
            return getString(R.string.title_ms_wallet);
        } else if (mWallet.isPrivatekeyWallet()) {
            return getString(R.string.title_activity_import_privatekey);
        } else if (mWallet.isMerchant()) {
            return getString(R.string.merchant_wallet);
        }
        return getString(R.string.title_cm_wallet);
    }

    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.wmiv_wallet_backup, R.id.wmiv_wallet_address, R.id.wmiv_wallet_export_privatekey,
            R.id.wmiv_wallet_encrypt, R.id.wmiv_wallet_export_xpub, R.id.wmiv_wallet_address_strategy,
            R.id.wmiv_wallet_config_watch_wallet, R.id.wmiv_wallet_segwit_option,
            R.id.wmiv_wallet_merchant_options, R.id.wmiv_wallet_merchant_fee})
    public void onViewClicked(View view) {
        if (mWallet == null) {
            getWalletInfoFail();
            return;
        }
        switch (view.getId()) {
            case R.id.wmiv_wallet_backup:
                BackupWalletActivity.start(this, mWallet, false);
                break;
            case R.id.wmiv_wallet_address:
                WalletAddressActivity.start(this, mWallet);
                break;
            case R.id.wmiv_wallet_export_privatekey:
                ExportPrivatekeyActivity.start(this, mWallet);
                break;
            case R.id.wmiv_wallet_export_xpub:
                ExportXpubActivity.start(this, mWallet);
                break;
            case R.id.wmiv_wallet_encrypt:
                switchColdMode();
                break;
            case R.id.wmiv_wallet_address_strategy:
                SetAddressStrategyActivity.start(this, mWallet);
                break;
            case R.id.wmiv_wallet_config_watch_wallet:
                ConfigWatchWalletActivity.start(this, mWallet, CoinType.BTC.getSymbol());
                break;
            case R.id.wmiv_wallet_segwit_option:
                SegWitOptionActivity.start(this, mWallet);
                break;
            case R.id.wmiv_wallet_merchant_options:
                MerchantOptionsActivity.start(this, mWallet);
                break;
            case R.id.wmiv_wallet_merchant_fee:
                MerchantFeeActivity.start(this, mWallet);
                break;
            default:
                break;
        }
    }

    /**
     * A wallet locked with a cold wallet password needs both passwords to unlock; a phone cold
     * wallet needs the wallet password, which restores the seed the hot mode is derived from. A
     * hot wallet is made cold on its own screen.
     */
    private void switchColdMode() {
        if (mWallet.isOldColdWallet()) {
            DoublePwdDialogFragment dialog = DoublePwdDialogFragment.newInstance(
                    getString(R.string.unlock_to_hot_wallet), mWallet, false);
            dialog.setOnPwdValidatedListener(new DoublePwdDialogFragment.OnDoublePwdValidatedListener() {
                @Override
                public void onPwdConfirmed(String pwd, String coldWalletPwd) {
                    showLoading();
                    mWalletDetailMvpPresenter.unLockWallet(pwd, coldWalletPwd);
                }

                @Override
                public void onPwdFail() {
                }

                @Override
                public void onDialogCanceled() {
                }
            });
            dialog.show(getSupportFragmentManager(), "DoublePwdDialogFragment");
        } else if (mWallet.isNewColdWallet()) {
            PwdDialogFragment dialog = PwdDialogFragment.newInstance(
                    getString(R.string.unlock_to_hot_wallet), mWallet);
            dialog.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                @Override
                public void onPwdConfirmed(String password) {
                    showLoading();
                    mWalletDetailMvpPresenter.unlockToHotWallet();
                }

                @Override
                public void onDialogCanceled() {
                }

                @Override
                public void onPwdFail() {
                }
            });
            dialog.show(getSupportFragmentManager(), PwdDialogFragment.TAG);
        } else {
            SetColdWalletActivity.start(this, mWallet);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_detail_menu, menu);
        // A watch wallet has no password to change.
        MenuItem changePwd = menu.findItem(R.id.action_change_pwd);
        if (changePwd != null && mWallet != null) {
            changePwd.setVisible(!mWallet.isWatchWallet() && !mWallet.isOldColdWallet());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_change_pwd) {
            showChangePwdDialog();
            return true;
        } else if (id == R.id.action_delete_wallet) {
            confirmDeleteWallet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showChangePwdDialog() {
        mChangePwdDialog = ChangePwdDialogFragment.newInstance(
                getString(R.string.title_change_password), mWallet.getDisplayWalletId());
        mChangePwdDialog.setOnChangePwdListener(new ChangePwdDialogFragment.OnChangePwdListener() {
            @Override
            public void onChangeRequested(ChangePwdDialogFragment dialog, String currentPassword, String newPassword) {
                mWalletDetailMvpPresenter.changeWalletPassword(currentPassword, newPassword);
            }

            @Override
            public void onDialogCanceled() {
                mChangePwdDialog = null;
            }
        });
        mChangePwdDialog.show(getSupportFragmentManager(), ChangePwdDialogFragment.TAG);
    }

    /**
     * Deleting is confirmed first; a wallet with a secret also asks for its password, so only its
     * owner can remove it.
     */
    private void confirmDeleteWallet() {
        MessageConfirmDialog.newInstance(getString(R.string.confirm_to_delete),
                getString(R.string.dialog_btn_delete), R.color.red, false)
                .setConfirmDialogClickListener((dialog, which) -> {
                    if (which != R.id.dialog_btn_positive) {
                        return;
                    }
                    // Closed first: closing it later would pop the password dialog shown above it
                    // off the back stack as well.
                    dialog.dismiss();
                    if (mWallet.isWatchWallet()) {
                        showLoading();
                        mWalletDetailMvpPresenter.deleteWallet();
                        return;
                    }
                    PwdDialogFragment pwdDialog = PwdDialogFragment.newInstance(
                            getString(R.string.dialog_btn_delete), mWallet, true);
                    pwdDialog.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                        @Override
                        public void onPwdConfirmed(String password) {
                            showLoading();
                            mWalletDetailMvpPresenter.deleteWallet();
                        }

                        @Override
                        public void onDialogCanceled() {
                        }

                        @Override
                        public void onPwdFail() {
                        }
                    });
                    pwdDialog.show(getSupportFragmentManager(), PwdDialogFragment.TAG);
                }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /*************************************************
     * WalletDetailMvpView
     *************************************************/

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public String getWalletId() {
        return mWallet == null ? null : mWallet.getName();
    }

    @Override
    public void getWalletInfoFail() {
        hideLoading();
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void unLockWalletSuccess() {
        hideLoading();
        refreshWalletView();
        EventBus.getDefault().post(new WalletCountDidChangeEvent(mWallet));
    }

    @Override
    public void unLockWalletFail() {
        hideLoading();
        onError(R.string.msg_dialg_input_correct_pwd);
    }

    @Override
    public void unlockToHotWalletSuccess() {
        hideLoading();
        refreshWalletView();
        EventBus.getDefault().post(new WalletCountDidChangeEvent(mWallet));
    }

    @Override
    public void lockToColdWalletSuccess() {
        hideLoading();
        refreshWalletView();
        EventBus.getDefault().post(new WalletCountDidChangeEvent(mWallet));
    }

    /**
     * With the last wallet gone, every screen closes and the guide opens.
     */
    @Override
    public void deleteWalletSuccess() {
        hideLoading();
        // The presenter drops the wallet from the app's list only after this call.
        getApp().deleteWallet(mWallet);
        EventBus.getDefault().post(new WalletDeletedEvent(mWallet));
        EventBus.getDefault().post(new WalletCountDidChangeEvent());
        if (getApp().getWallets() == null || getApp().getWallets().isEmpty()) {
            com.brarenia.www.common.app.AppManager.get().finishOtherActivity(WalletDetailActivity.class);
            GuideActivity.start(this);
        }
        finish();
    }

    @Override
    public void deleteWalletFail() {
        hideLoading();
        onError(R.string.fail_delete_wallet);
    }

    @Override
    public void changePasswordSuccess() {
        if (mChangePwdDialog != null) {
            mChangePwdDialog.dismissDialog(ChangePwdDialogFragment.TAG);
            mChangePwdDialog = null;
        }
        showMessage(R.string.msg_update_success);
    }

    /**
     * A wrong current password keeps the dialog open with the error; any other failure closes it.
     */
    @Override
    public void changePasswordFail(boolean wrongCurrentPassword) {
        if (mChangePwdDialog != null && wrongCurrentPassword) {
            mChangePwdDialog.showError(R.string.msg_dialg_input_correct_pwd);
            return;
        }
        if (mChangePwdDialog != null) {
            mChangePwdDialog.dismissDialog(ChangePwdDialogFragment.TAG);
            mChangePwdDialog = null;
        }
        onError(R.string.fail_change_password);
    }

    @Override
    public void menmonicAlreadyExistsError() {
        hideLoading();
        onError(R.string.msg_mnemonic_already_exists);
    }

    @Override
    public void getMerchantOptionsSuccess(String shopName, String shopId, String apiKey, String apiSecret,
                                          String notifyUrl, String defaultCrypto, int qrAmountTimeOut) {
    }

    @Override
    public void getMerchantOptionsFail() {
    }
}
