/*
 * Screen where the user types a new EOS account name for a wallet. next() runs when the keyboard's
 * next action or the button fires. It validates the name locally, shows a loading state and asks
 * the presenter to check the name remotely. The presenter answers through the three
 * CheckEosAccountMvpView callbacks, and each of them hides the loading state first. When the name
 * is free, the wallet's EOS public key is looked up through CoinModel and the QR code screen opens
 * with the name and the key. mWallet is read from the extra that start() writes.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class CreateEosAccountActivity extends BaseToolbarActivity<CreateEosAccountMvpPresenter>
        implements CheckEosAccountMvpView {

    @Inject
    CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView> mCreateEosAccountMvpPresenter;

    @BindView(R.id.etw_eos_account)
    EditTextWapper etwEosAccount;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Inject
    CoinModel mCoinModel;

    /**
     * Set in handleIntent. Its id picks the CoinWallet whose public key is passed on to the QR
     * screen.
     */
    private Wallet mWallet;

    /**
     * The wallet travels as a Serializable extra under "extra_wallet", which is the key and type
     * that handleIntent reads back with a cast.
     */
    public static void start(Context context, Wallet wallet) {
        Intent starter = new Intent(context, CreateEosAccountActivity.class);
        starter.putExtra("extra_wallet", wallet);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
    }

    @Override
    public CreateEosAccountMvpPresenter getMvpPresenter() {
        return mCreateEosAccountMvpPresenter;
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        etwEosAccount.getEtText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etwEosAccount.getEtText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the next action so the field handles it instead of
                // moving focus. Every other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    CreateEosAccountActivity.this.next();
                    return true;
                }
                return false;
            }
        });
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CreateEosAccountActivity.this.next();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * After loading is hidden, the QR screen opens only if the EOS coin, the wallet's CoinWallet
     * for it and a non-empty public key are all found. If any one is missing, the user stays on
     * this screen with no further message.
     */
    @Override
    public void eosAccountNotExists(String eosAccount) {
        hideLoading();

        Coin coin = mCoinModel.getCoinRawByType(CoinType.EOS);
        if (null != coin) {
            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                    mWallet.getId(), coin.getId());
            if (null != coinWallet) {
                String pubKey = coinWallet.getPublicKey();
                if (StringUtils.isNotEmpty(pubKey)) {
                    CreateEosAccountQRCodeActivity.start(this, eosAccount, pubKey);
                }
            }
        }
    }

    @Override
    public void eosAccountAlreadyExists(String eosAccount) {
        hideLoading();
        // A taken name is shown inline as an error on the input field, not as a general error.
        etwEosAccount.setError(getString(R.string.eos_account_already_exists));
    }

    @Override
    public void checkEosAccountFail(String msg) {
        hideLoading();
        // A null or empty server message is replaced by the generic check-failed string.
        onError(StringUtils.isEmpty(msg) ? getString(R.string.error_eos_account_check_fail) : msg);
    }

    /**
     * Clears the previous error before validating, so an old error does not stay once the name is
     * corrected.
     */
    private void next() {
        etwEosAccount.removeError();
        String eosAccount = etwEosAccount.getText();

        // Two conditions must pass: the character check in StringUtils and a length of exactly 12.
        // An 11-character name is rejected here even if its characters pass, and no request is
        // sent. The placeholder hint is shown as the field error instead.
        if (StringUtils.isValidEosAccount(eosAccount) && eosAccount.length() == 12) {
            showLoading();
            getMvpPresenter().checkEosAccount(eosAccount);
        } else {
            etwEosAccount.setError(getString(R.string.eos_account_placeholder));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_eos_account;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.create_eos_account;
    }
}
