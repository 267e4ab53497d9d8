package com.brarenia.www.ui.wallet.init;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.widget.HintView;

import javax.inject.Inject;

/**
 * Names the wallet being created or imported (its wallet id), then hands it on to the password
 * step. A new wallet gets an empty Wallet here; an imported one arrives with its keys and the id
 * the server gave it, which the user may keep or change.
 */
public class CreateWalletIdActivity extends BaseToolbarActivity<CreateWalletIdMvpPresenter>
        implements CreateWalletIdMvpView {

    public static final String TAG = "CreateWalletIdActivity";

    @Inject
    CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView> mCreateWalletIdMvpPresenter;
    @Inject
    WalletModel mWalletModel;
    @Inject
    BtcModel mBtcModel;

    @BindView(R.id.etw_wallet_name)
    EditTextWapper etwWalletName;
    @BindView(R.id.hv_description)
    HintView mHvDescription;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_donate)
    Button btnDonate;

    private Wallet mWallet;
    /**
     * The id the wallet came with (from the server for an imported wallet), null when creating.
     */
    private String mOriginalWalletId;
    private boolean isCreate;
    private String mFromTag;
    private String mInitFor;
    private boolean isCdWallet;
    private boolean isMsWallet;
    private boolean isMtWallet;
    private int mLanguage;
    private int mMnemonicCount;

    /**
     * @param wallet        the imported wallet, or null when creating
     * @param isCreate      a new wallet rather than an imported one
     * @param fromTag       the screen the flow started from, passed along to the end
     * @param initFor       the import screen's name, which picks the title
     * @param isCdWallet    a cold (offline) wallet
     * @param isMsWallet    a multisig wallet
     * @param isMtWallet    a merchant wallet
     * @param language      the word list of the mnemonic to generate
     * @param mnemonicCount the number of words to generate
     */
    public static void start(Context context, Wallet wallet, boolean isCreate, String fromTag,
                             String initFor, boolean isCdWallet, boolean isMsWallet,
                             boolean isMtWallet, int language, int mnemonicCount) {
        Intent starter = new Intent(context, CreateWalletIdActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("is_create_wallet", isCreate);
        starter.putExtra("from_where", fromTag);
        starter.putExtra("init_for", initFor);
        starter.putExtra("arg_parameter_general_1", isCdWallet);
        starter.putExtra("arg_parameter_general_2", isMsWallet);
        starter.putExtra("arg_parameter_general_3", isMtWallet);
        starter.putExtra("arg_parameter_general_4", language);
        starter.putExtra("arg_parameter_general_5", mnemonicCount);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        isCreate = intent.getBooleanExtra("is_create_wallet", true);
        mFromTag = intent.getStringExtra("from_where");
        mInitFor = intent.getStringExtra("init_for");
        isCdWallet = intent.getBooleanExtra("arg_parameter_general_1", false);
        isMsWallet = intent.getBooleanExtra("arg_parameter_general_2", false);
        isMtWallet = intent.getBooleanExtra("arg_parameter_general_3", false);
        mLanguage = intent.getIntExtra("arg_parameter_general_4", 0);
        mMnemonicCount = intent.getIntExtra("arg_parameter_general_5", 12);
        if (mWallet == null) {
            mWallet = new Wallet();
        }
        mOriginalWalletId = mWallet.getName();
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public CreateWalletIdMvpPresenter getMvpPresenter() {
        return mCreateWalletIdMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_wallet_id;
    }

    @Override
    protected boolean hasBigTitle() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(getApp().getInitWalletTitleId(isCreate, mInitFor, isCdWallet, isMsWallet));
        // An imported wallet proposes the id the server gave it.
        if (StringUtils.isNotEmpty(mWallet.getName())) {
            etwWalletName.setText(mWallet.getName());
        }
        etwWalletName.getEtText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etwWalletName.getEtText().setOnEditorActionListener((TextView textView, int id, KeyEvent keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_NEXT) {
                next();
                return true;
            }
            return false;
        });
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                next();
            }
        });
        // Members support the app; the button leads to the membership page.
        btnDonate.setVisibility(DonationActivity.isMember() ? View.GONE : View.VISIBLE);
        btnDonate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DonationActivity.start(CreateWalletIdActivity.this);
            }
        });
    }

    /**
     * A new id is checked with the server; an imported wallet's id only locally.
     */
    private void next() {
        etwWalletName.removeError();
        mCreateWalletIdMvpPresenter.checkWalletId(isCreate);
    }

    @Override
    public String getWalletId() {
        return etwWalletName.getText() == null ? null : etwWalletName.getText().trim();
    }

    @Override
    public void walletIdExists() {
        hideLoading();
        etwWalletName.setError(R.string.title_dialog_wallet_exsist);
        etwWalletName.requestFocus();
    }

    /**
     * The id goes on the wallet, and the password step follows with every flag unchanged. It is
     * told whether the id differs from the one the wallet came with, since a changed id has to
     * be registered.
     */
    @Override
    public void checkWalletIdSuccess() {
        hideLoading();
        String walletId = getWalletId();
        mWallet.setName(walletId);
        InitWalletActivity.start(this, mWallet, isCreate, mFromTag, false, mInitFor, isCdWallet,
                isMsWallet, isMtWallet, !walletId.equals(mOriginalWalletId), mLanguage, mMnemonicCount);
    }

    @Override
    public void checkWalletIdFail(String message) {
        hideLoading();
        etwWalletName.setError(StringUtils.isEmpty(message) ? getString(R.string.error_name_required) : message);
        etwWalletName.requestFocus();
    }

    @Override
    public void checkWalletIdGeneralError(String message) {
        hideLoading();
        onError(StringUtils.isEmpty(message) ? getString(R.string.error_connection) : message);
    }
}
