package com.brarenia.www.ui.wallet.init;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseCompleteActivity;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.asset.WalletBalance;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The last step of creating, importing or watching a wallet. It says what was done and, for a
 * newly created wallet, offers to back it up now or later. It reloads the remote configuration,
 * which now carries the new wallet, and refreshes the balances of an imported one. Completing
 * goes to the home screen.
 */
public class InitWalletSuccessActivity extends BaseCompleteActivity<UpdateMvpPresenter>
        implements UpdateMvpView, BalanceMvpView {

    public static final String TAG = "InitWalletSuccessActivity";

    @Inject
    BalanceMvpPresenter<WalletModel, BalanceMvpView> mBalanceMvpPresenter;
    @Inject
    UpdateMvpPresenter<AppModel, UpdateMvpView> mUpdateMvpPresenter;

    @BindView(R.id.tv_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_title_description)
    TextView tvHintTitleDescription;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.tv_image)
    ImageView tvImage;
    @BindView(R.id.btn_bak_wallet)
    Button btnBakWallet;
    @BindView(R.id.btn_bak_wallet_delay)
    Button btnBakWalletDelay;
    @BindView(R.id.ll_bottom_btns)
    View llBottonBtns;

    private Wallet mWallet;
    private boolean isCreate;
    private boolean isColdWallet;
    private boolean isMsWallet;
    private boolean isCreateWatchWallet;
    private boolean isAddCoinForWatchWallet;
    private boolean isPrivateKeyWallet;
    private boolean isMerchantWallet;
    private boolean isResetPwd;

    /**
     * The flags say what was done: created (rather than imported), a cold wallet, a multisig
     * wallet, a watch wallet created, coins added to a watch wallet, a private-key wallet, a
     * merchant wallet, or only a new password set on an existing wallet.
     */
    public static void start(Context context, Wallet wallet, boolean isCreate, boolean isColdWallet,
                             boolean isMsWallet, boolean isCreateWatchWallet,
                             boolean isAddCoinForWatchWallet, boolean isPrivateKeyWallet,
                             boolean isMerchantWallet, boolean isResetPwd) {
        Intent starter = new Intent(context, InitWalletSuccessActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("arg_parameter_general_1", isCreate);
        starter.putExtra("arg_parameter_general_2", isColdWallet);
        starter.putExtra("arg_parameter_general_3", isMsWallet);
        starter.putExtra("arg_parameter_general_4", isCreateWatchWallet);
        starter.putExtra("arg_parameter_general_5", isAddCoinForWatchWallet);
        starter.putExtra("arg_parameter_general_6", isPrivateKeyWallet);
        starter.putExtra("arg_parameter_general_7", isMerchantWallet);
        starter.putExtra("arg_parameter_general_8", isResetPwd);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        isCreate = intent.getBooleanExtra("arg_parameter_general_1", false);
        isColdWallet = intent.getBooleanExtra("arg_parameter_general_2", false);
        isMsWallet = intent.getBooleanExtra("arg_parameter_general_3", false);
        isCreateWatchWallet = intent.getBooleanExtra("arg_parameter_general_4", false);
        isAddCoinForWatchWallet = intent.getBooleanExtra("arg_parameter_general_5", false);
        isPrivateKeyWallet = intent.getBooleanExtra("arg_parameter_general_6", false);
        isMerchantWallet = intent.getBooleanExtra("arg_parameter_general_7", false);
        isResetPwd = intent.getBooleanExtra("arg_parameter_general_8", false);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mBalanceMvpPresenter);
    }

    @Override
    public UpdateMvpPresenter getMvpPresenter() {
        return mUpdateMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_init_wallet_success;
    }

    @Override
    public void initView() {
        tvImage.setImageResource(R.drawable.ic_loading_success);
        tvHintTitleDescription.setText(mWallet == null ? "" : mWallet.getDisplayWalletId());
        if (isCreateWatchWallet) {
            tvHintTitle.setText(R.string.title_watch_wallet_created);
        } else if (isAddCoinForWatchWallet) {
            tvHintTitle.setText(R.string.title_watch_wallet_coin_added);
        } else if (isResetPwd) {
            tvHintTitle.setText(R.string.msg_update_success);
        } else if (isCreate) {
            tvHintTitle.setText(R.string.title_wallet_created);
        } else {
            tvHintTitle.setText(R.string.title_wallet_imported);
        }

        // Only a wallet created here has a mnemonic nobody has written down yet.
        boolean needBackup = isCreate && mWallet != null && !mWallet.isWatchWallet()
                && !Boolean.TRUE.equals(mWallet.getIsBackuped());
        llBottonBtns.setVisibility(needBackup ? View.VISIBLE : View.GONE);
        tvHintContent.setVisibility(needBackup ? View.VISIBLE : View.GONE);
        if (needBackup) {
            tvHintContent.setText(getApp().getScreenshotUnsafeTip());
        }
    }

    @Override
    public void initData() {
        if (BrareniaApp.hasNetworkForApp()) {
            mUpdateMvpPresenter.getConfig();
            if (!isCreate) {
                // An imported wallet may hold coins already: the server is asked for its balances.
                mBalanceMvpPresenter.getBalance(mWallet, null);
            }
        }
    }

    @OnClick({R.id.btn_bak_wallet, R.id.btn_bak_wallet_delay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bak_wallet:
                // The backup returns to the home screen when it is done.
                BackupWalletActivity.start(this, mWallet, true);
                finish();
                break;
            case R.id.btn_bak_wallet_delay:
                completeAction();
                break;
            default:
                break;
        }
    }

    @Override
    protected void completeAction() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        completeAction();
    }

    /*************************************************
     * UpdateMvpView
     *************************************************/

    @Override
    public void getConfigSuccess(String updateVersion, String reason) {
    }

    @Override
    public void getConfigFail() {
    }

    @Override
    public void needUpdateApp(boolean needUpdate, boolean needForceUpdate, boolean canSkip,
                              String updateVersion, String downloadUrl, String changeLog) {
    }

    @Override
    public void checkUpdateFail() {
    }

    /*************************************************
     * BalanceMvpView
     *************************************************/

    @Override
    public List<Wallet> getWallets() {
        return getApp().getWallets();
    }

    @Override
    public void getWalletFail() {
    }

    @Override
    public void getBalanceSuccess(List<WalletBalance> walletBalances, String openId, String interval) {
    }

    @Override
    public void getBalanceFail() {
    }
}
