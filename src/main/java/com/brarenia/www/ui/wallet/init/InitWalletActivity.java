package com.brarenia.www.ui.wallet.init;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.eventbus.QueryCoinPriceEvent;
import com.brarenia.www.model.eventbus.WalletCountDidChangeEvent;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;
import com.brarenia.www.ui.widget.PwdStatusView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The password step of creating or importing a wallet: the password twice, with a strength bar,
 * and the terms of service. Starting creates (or re-encrypts) the wallet; a personal wallet then
 * goes on to choosing its coins, any other straight to the success page.
 */
public class InitWalletActivity extends BaseToolbarActivity<InitWalletMvpPresenter>
        implements InitWalletMvpView {

    public static final String TAG = "InitWalletActivity";

    @Inject
    InitWalletMvpPresenter<WalletModel, InitWalletMvpView> initWalletMvpPresenter;

    @BindView(R.id.etw_trade_pwd)
    EditTextWapper etwTradePwd;
    @BindView(R.id.etw_trade_pwd_confirm)
    EditTextWapper etwTradePwdConfirm;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.init_wallet_form)
    LinearLayout initWalletForm;
    @BindView(R.id.ll_service_terms)
    LinearLayout llServiceTerms;
    @BindView(R.id.tv_server_rule)
    TextView tvServerRule;

    private Wallet mWallet;
    private boolean isCreate;
    private String mFromTag;
    private boolean isResetPwd;
    private String mInitFor;
    private boolean isCdWallet;
    private boolean isMsWallet;
    private boolean isMtWallet;
    private boolean isWalletIdChanged;
    private int mLanguage;
    private int mMnemonicCount;

    private boolean cancel;
    private EditTextWapper focusView;

    /**
     * @param isResetPwd        an existing wallet that only gets a new password
     * @param isWalletIdChanged the user changed the id an imported wallet came with
     * @see CreateWalletIdActivity#start for the other parameters
     */
    public static void start(Context context, Wallet wallet, boolean isCreate, String fromTag,
                             boolean isResetPwd, String initFor, boolean isCdWallet,
                             boolean isMsWallet, boolean isMtWallet, boolean isWalletIdChanged,
                             int language, int mnemonicCount) {
        Intent starter = new Intent(context, InitWalletActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("is_create_wallet", isCreate);
        starter.putExtra("from_where", fromTag);
        starter.putExtra("is_reset_pwd", isResetPwd);
        starter.putExtra("init_for", initFor);
        starter.putExtra("arg_parameter_general_1", isCdWallet);
        starter.putExtra("arg_parameter_general_2", isMsWallet);
        starter.putExtra("arg_parameter_general_3", isMtWallet);
        starter.putExtra("arg_parameter_general_4", language);
        starter.putExtra("arg_parameter_general_5", mnemonicCount);
        starter.putExtra("arg_parameter_general_6", isWalletIdChanged);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        isCreate = intent.getBooleanExtra("is_create_wallet", true);
        mFromTag = intent.getStringExtra("from_where");
        isResetPwd = intent.getBooleanExtra("is_reset_pwd", false);
        mInitFor = intent.getStringExtra("init_for");
        isCdWallet = intent.getBooleanExtra("arg_parameter_general_1", false);
        // A wallet the server knows as a multisig member (an import of one) stays one.
        isMsWallet = intent.getBooleanExtra("arg_parameter_general_2", false)
                || BrareniaApp.get().isMsWallet(mWallet);
        isMtWallet = intent.getBooleanExtra("arg_parameter_general_3", false);
        mLanguage = intent.getIntExtra("arg_parameter_general_4", 0);
        mMnemonicCount = intent.getIntExtra("arg_parameter_general_5", 12);
        isWalletIdChanged = intent.getBooleanExtra("arg_parameter_general_6", false);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public InitWalletMvpPresenter getMvpPresenter() {
        return initWalletMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_init_wallet;
    }

    @Override
    protected boolean hasBigTitle() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(getApp().getInitWalletTitleId(isCreate, mInitFor, isCdWallet, isMsWallet));
        // The terms are accepted when a wallet is first set up, not when a password is reset.
        llServiceTerms.setVisibility(isResetPwd ? View.GONE : View.VISIBLE);
        tvServerRule.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WebActivity.start(InitWalletActivity.this, GuideActivity.TERMS_OF_USE_URL,
                        getString(R.string.terms_of_use), true);
            }
        });

        etwTradePwd.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                if (e == null) {
                    return;
                }
                initWalletMvpPresenter.complutePwdStrongLevel(e.toString());
            }
        });
        etwTradePwdConfirm.getEtText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        etwTradePwdConfirm.getEtText().setOnEditorActionListener((TextView textView, int id, KeyEvent keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                attemptInitWallet();
                return true;
            }
            return false;
        });
        btnStart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                attemptInitWallet();
            }
        });
    }

    /**
     * The error callbacks set cancel and focusView while the check runs; the field with the
     * error then gets the focus.
     */
    private void attemptInitWallet() {
        etwTradePwd.removeError();
        etwTradePwdConfirm.removeError();
        cancel = false;
        focusView = null;
        if (initWalletMvpPresenter.checkInitWallet()) {
            hideKeyboard();
            showLoading();
            btnStart.setEnabled(false);
            initWalletMvpPresenter.initWallet();
        }
        if (cancel && focusView != null) {
            focusView.requestFocus();
        }
    }

    /*************************************************
     * InitWalletMvpView
     *************************************************/

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public String getTradePwd() {
        return etwTradePwd.getText();
    }

    @Override
    public String getConfirmTradePwd() {
        return etwTradePwdConfirm.getText();
    }

    @Override
    public void requireTradePwd() {
        etwTradePwd.setError(R.string.error_trade_pwd_required);
        focusView = etwTradePwd;
        cancel = true;
    }

    @Override
    public void invalidTradePwd() {
        etwTradePwd.setError(R.string.error_invalid_trade_pwd);
        focusView = etwTradePwd;
        cancel = true;
    }

    @Override
    public void requireTradeConfirmPwd() {
        etwTradePwdConfirm.setError(R.string.error_confirm_trade_pwd_required);
        focusView = etwTradePwdConfirm;
        cancel = true;
    }

    @Override
    public void isPwdInConsistent() {
        etwTradePwdConfirm.setError(R.string.error_trade_pwd_inconsistent);
        focusView = etwTradePwdConfirm;
        cancel = true;
    }

    @Override
    public void lowPwdStrongLevel() {
        etwTradePwd.setError(R.string.error_low_pwd_strong_level);
        focusView = etwTradePwd;
        cancel = true;
    }

    @Override
    public void setPwdStrongLevel(PwdStatusView.StrongLevel level) {
        if (etwTradePwd != null) {
            etwTradePwd.setStrongLevel(level);
        }
    }

    @Override
    public PwdStatusView.StrongLevel getTradePwdLevel() {
        return etwTradePwd.getStrongLevel();
    }

    @Override
    public boolean isCreate() {
        return isCreate;
    }

    @Override
    public boolean isResetPwd() {
        return isResetPwd;
    }

    @Override
    public boolean isColdWallet() {
        return isCdWallet;
    }

    @Override
    public boolean isMsWallet() {
        return isMsWallet;
    }

    @Override
    public boolean isMerchantWallet() {
        return isMtWallet;
    }

    @Override
    public boolean isWalletIdChanged() {
        return isWalletIdChanged;
    }

    @Override
    public int getMnemonicLanguage() {
        return mLanguage;
    }

    @Override
    public int getMnemonicCount() {
        return mMnemonicCount;
    }

    /**
     * The other screens learn of the new wallet; its data is fetched. A personal wallet goes on
     * to choosing its coins, whose completion opens the success page; a multisig, merchant or
     * reset wallet goes to the success page directly.
     */
    @Override
    public void initWalletSuccess(Wallet wallet) {
        hideLoading();
        mWallet = wallet;
        EventBus.getDefault().post(new WalletCountDidChangeEvent(wallet));
        EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
        if (!isCdWallet) {
            BrareniaApp.get().postCacheVersionEvent(new GetCacheVersionEvent(wallet));
            if (!isMsWallet) {
                EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
            }
        } else {
            // The home screen offers its watch wallet's code when it is back (AssetsFragment).
            BrareniaApp.newlyCreatedColdWalletId = wallet.getName();
        }
        if (isResetPwd || isMsWallet || isMtWallet) {
            InitWalletSuccessActivity.start(this, wallet, isCreate, isCdWallet, isMsWallet, false,
                    false, wallet.isPrivatekeyWallet(), isMtWallet, isResetPwd);
        } else {
            AddAssetsActivity.start(this, wallet, isCreate, TAG);
        }
        finish();
    }

    @Override
    public void initWalletFail(String message) {
        hideLoading();
        btnStart.setEnabled(true);
        onError(StringUtils.isEmpty(message) ? getString(R.string.fail_import_wallet) : message);
    }

    @Override
    public void menmonicAlreadyExistsError() {
        hideLoading();
        btnStart.setEnabled(true);
        onError(R.string.msg_mnemonic_already_exists);
    }
}
