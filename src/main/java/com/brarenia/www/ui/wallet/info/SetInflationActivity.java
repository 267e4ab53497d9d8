/*
 * Shows a staking screen for one wallet and coin. It asks the presenter for the current delegation
 * and the default validator, shows the validator's name and address, and after a password check
 * lets the user send a delegation to it. start() passes the wallet and coin as intent extras,
 * init() reads them back, and initData() builds the password dialog and coin strategy before it
 * asks for delegations. The button handler uses the dialog that initData() creates. Many send
 * callbacks that the inherited view contract requires return null, zero or false here, or do
 * nothing; getSendAddress() gives the default validator address and getCoinAmount() gives "0".
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.CheckButtonUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class SetInflationActivity extends BaseToolbarActivity<SetInflationMvpPresenter>
        implements SetInflationMvpView {

    /**
     * Set by SetInflationActivity_MembersInjector and returned by getMvpPresenter(), so every
     * presenter call in this class goes through it.
     */
    @Inject
    SetInflationMvpPresenter<XrpModel, SetInflationMvpView> mSetInflationMvpPresenter;

    /**
     * mWallet and mCoin are read from the intent in init(). mPwdDialogFragment is declared as
     * NewConfirmDialog but built as a PwdDialogFragment in initPwdDialog(). mCoinStrategy is
     * resolved in initCoinStrategy().
     */
    private Wallet mWallet;
    private Coin mCoin;
    private NewConfirmDialog mPwdDialogFragment;
    private CoinStrategy mCoinStrategy;

    @BindView(R.id.rb_selector)
    RadioButton mRbSelector;
    @BindView(R.id.btn_set_inflation)
    Button mBtnSetInflation;

    @BindView(R.id.default_delegation_name)
    TextView txDefaultDelegationName;
    @BindView(R.id.default_delegation_address)
    TextView txDefaultDelegationAddress;


    /**
     * Filled only by getDelegationSuccess(). Until then they are empty, so the two text views show
     * nothing.
     */
    private String defaultDelegationName = "";
    private String defaultDelegationAddress = "";

    /**
     * The address the account currently delegates to. redrawUI() compares it with
     * defaultDelegationAddress to decide whether the button stays usable.
     */
    private String delegationAddress = "";

    /**
     * The extra keys "arg_wallet" and "arg_tab_coin" must match the ones init() reads, or mWallet
     * and mCoin end up null.
     */
    public static void start(Context context, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, SetInflationActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_tab_coin", coin);
        context.startActivity(intent);
    }

    @Override
    public SetInflationMvpPresenter getMvpPresenter(){
        return mSetInflationMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
    }

    @Override
    public void initView() {
        // Acts only when CheckButtonUtil.isCheckFast() returns false. The balance check then runs
        // before the password dialog can open.
        mBtnSetInflation.setOnClickListener(v -> {
            if (!CheckButtonUtil.isCheckFast()) {
                CoinWallet coinWallet = CoinStrategyManager.of(mCoin).getCoinWallet(mWallet);
                // The balance is read as a whole number. If the coin wallet is null, the balance
                // is null, or the text is not an integer (for example "12.5"), the exception is
                // swallowed and the value stays 0. Example: "3000" passes the 2500 check, while
                // "2499" or "12.5" shows the insufficient-fee message.
                long coinBalance = 0;
                try {
                    coinBalance = Long.parseLong(coinWallet.getBalance());
                } catch (Exception ignored) {
                }
                if (2500 > coinBalance) {
                    onError(getString(R.string.insufficient_funds_for_transaction_fee));
                    return;
                }
                // Keeps the password dialog from being shown a second time while it is already
                // open.
                if (!mPwdDialogFragment.isShowing()) {
                    mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
                }
            }
        });
        // The single radio button is checked and disabled, so the default validator is the only
        // choice offered.
        mRbSelector.setChecked(true);
        mRbSelector.setEnabled(false);
        mBtnSetInflation.setEnabled(true);
        // Records this activity on a static field of the app.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    @Override
    public void initData() {
        // The dialog and the strategy are prepared before the request. The loading indicator shown
        // here is hidden by getDelegationSuccess() or getDelegationFail().
        initPwdDialog();
        initCoinStrategy();
        showLoading();
        getMvpPresenter().getDelegations();
    }

    /**
     * The button is changed only in the "already set" case. Otherwise it keeps the enabled state
     * that initView() gave it.
     */
    private void redrawUI() {
        txDefaultDelegationName.setText(defaultDelegationName);
        txDefaultDelegationAddress.setText(defaultDelegationAddress);
        if (delegationAddress.equals(defaultDelegationAddress)){
            mBtnSetInflation.setText(getString(R.string.already_set));
            mBtnSetInflation.setEnabled(false);
        }
    }

    private void initPwdDialog() {
        // The wallet is passed so the dialog can check the password against it. The entered
        // password is not handed on to send().
        mPwdDialogFragment = PwdDialogFragment.newInstance(
                getString(R.string.dialog_title_wallet_pwd),
                getString(R.string.tezos_staking_note), mWallet);

        ((PwdDialogFragment) mPwdDialogFragment).setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {
                // After the password is confirmed, the dialog closes, loading is shown and the
                // presenter sends. Loading is later hidden by sendTransactionFail() or
                // tezosDelegationSendSuccess().
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                getMvpPresenter().send();
            }

            // Cancelling or failing the password check leaves the screen as it is.
            @Override
            public void onDialogCanceled() { }

            @Override
            public void onPwdFail() {}
        });
    }

    @Override
    public void getAccountInfoFail(String msg) {
        // A null or empty message is replaced with a fixed fallback text before the API error is
        // reported.
        if (StringUtils.isEmpty(msg)) {
            msg = "Failed to get account info, please try again!";
        }
        onError(ErrorType.API_ERROR, msg);
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public void amountNoEnough() {
    }

    @Override
    public void isInValidNonce() {
    }

    @Override
    public void toAccountNotActive() {
    }

    @Override
    public void sendTransactionFail(String errorMsg) {
        // Hides the loading shown by onPwdConfirmed() and shows the error in a message dialog.
        hideLoading();
        MessageConfirmDialog.newInstance(errorMsg, true).show(getSupportFragmentManager());
    }

    /**
     * The send destination is the default validator address that getDelegationSuccess() stored, so
     * the delegation targets that validator.
     */
    @Override
    public String getSendAddress() {
        return defaultDelegationAddress;
    }

    /**
     * The delegation carries no amount.
     */
    @Override
    public String getCoinAmount() {
        return "0";
    }

    @Override
    public String getFee() {
        return null;
    }

    @Override
    public String getNonce() {
        return null;
    }

    @Override
    public String getAddressFrom() {
        return null;
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return null;
    }

    @Override
    public long getGasPriority() {
        return 0;
    }

    @Override
    public long getFeePrice() {
        return 0;
    }

    @Override
    public String getFormatFeeTime() {
        return null;
    }

    @Override
    public long getFeeTime() {
        return 0;
    }

    /**
     * Returns -1, unlike the other numeric getters here, which return 0.
     */
    @Override
    public long getBuilderIndexNo() {
        return -1;
    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public long getMinFeeByte() {
        return 0;
    }

    @Override
    public long getMaxFeeByte() {
        return 0;
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
    }

    @Override
    public String getOnchainRemarkForTrx(){
        return "";
    }

    @Override
    public String getSendContactId() {
        return null;
    }

    @Override
    public String getSendAmount() {
        return null;
    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public boolean isValidAmount() {
        return false;
    }

    @Override
    public void requireSendAddress() {

    }

    @Override
    public void requireTradePwd() {

    }

    @Override
    public boolean canITryEnergyLeasing() {
        return false;
    }

    @Override
    public void setFeeHint(String strFeeHint, String txFeeDetail) {

    }

    @Override
    public boolean getIsTrxEnergyLeasingEnabled() {
        return false;
    }

    @Override
    public void sendTransactionSuccess(String txId) {

    }

    @Override
    public void refreshFeeSuccess(String fee) {

    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void getAccountInfoSuccess(String fee) {

    }

    @Override
    public void getAccountInfoSuccessForTrxEnergyLeasing(String jsonStr, String txFeeDetail, boolean isSendTransaction) {

    }

    @Override
    public void getSameDestinationCountSentFail() { }

    @Override
    public void getSameDestinationCountSentSuccess(long sameDestinationCountSent) { }

    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        // Opens the QR screen with the offline-sign JSON and 0 as its third argument.
        OfflineSignQRCodeActivity.start(this, jsonStr, 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public String getTxMsgType() {

        // Marks the transaction as "delegation" for XTZ coins; every other coin type gets an empty
        // string.
        if (getCoin().getCoinType() == CoinType.XTZ){
            return "delegation";
        }

        return "";
    }

    @Override
    public void getCoinFail() {

    }

    /**
     * After a successful send, this shows the completion dialog and then puts the button into the
     * same disabled "already set" state that redrawUI() uses.
     */
    public void tezosDelegationSendSuccess() {
        hideLoading();
        CompleteDialog.newInstance(getResources().getString(R.string.tezos_staking_success))
                .setCompleteListener(() -> {
                }).show(getSupportFragmentManager());
        mBtnSetInflation.setText(getString(R.string.already_set));
        mBtnSetInflation.setEnabled(false);
    }

    @Override
    public void getDelegationSuccess(String delegationAddress, String defaultDelegationName, String defaultDelegationAddress) {
        hideLoading();
        // All three fields are stored before redrawUI() runs, because it reads them.
        this.delegationAddress = delegationAddress;
        this.defaultDelegationName = defaultDelegationName;
        this.defaultDelegationAddress = defaultDelegationAddress;
        redrawUI();
    }

    @Override
    public void getDelegationFail(String errorMsg) {
        hideLoading();
        // Falls back to the default API error text when the message is null or empty, as it is
        // when the presenter reports a non-network failure.
        onError(StringUtils.isEmpty(errorMsg)? getString(R.string.error_api_default) : errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_inflation;
    }

    @Override
    public void initCoinStrategy() {
        // If no strategy is found, isValidCoinStrategy() calls getCoinFail(), which is empty here,
        // and the presenter never receives a strategy.
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        if (!isValidCoinStrategy()) {
            return;
        }
        getMvpPresenter().setCoinStrategy(getCoinStrategy());
    }

    @Override
    public boolean isValidCoinStrategy() {
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.tezos_staking_title;
    }
}
