/*
 * Screen shown after a scanned payment request: it shows the destination address and a fixed,
 * read-only amount, lets the user pick a wallet that holds enough of the coin, and hands the
 * payment to SendConfirmActivity. The launch extras select one of four modes in a fixed priority
 * order: donation, merchant fee, EOS account creation (an EOS public key is passed), or plain
 * send. The mode sets the title, the tip banner and what is passed on. initData sets the coin
 * strategy on the EOS resource presenter and asks the wallet-balance presenter for balances, whose
 * success callback builds the wallet selection dialog. In EOS account-creation mode, choosing a
 * wallet opens a dialog for the CPU stake and the new account name; the name is checked through
 * the presenter, and only a free name leads to sending, with getSendAmount packing account, key
 * and CPU into one string.
 */
package com.brarenia.www.ui.main.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.AmountEditText;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.widget.dialog.input.GeneralTwoInputsDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the view for two presenters. The balance presenter is returned by getMvpPresenter, and
 * the EOS resource presenter is registered through addPresenter, so the interface methods below
 * are the queries and callbacks both of them can use. Those returning fixed defaults supply no
 * data from this screen.
 */
public class ScanResultActivity extends BaseToolbarActivity<WalletCoinBalanceMvpPresenter>
        implements WalletCoinBalanceMvpView, ScanResultMvpView {
    private static final String TAG = ScanResultActivity.class.getSimpleName();
    /**
     * Returned by getMvpPresenter, so base-class calls to getMvpPresenter() reach this balance
     * presenter.
     */
    @Inject
    WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter;

    /**
     * Receives the coin strategy in initCoinStrategy and carries out the EOS account check and the
     * send for account creation.
     */
    @Inject
    EosResourceMvpPresenter<XrpModel,EosResourceMvpView> mEosResourcePresenter;

    /**
     * Filled from the intent and made read-only in initView, so getSendAmountRaw reads the scanned
     * amount.
     */
    @BindView(R.id.et_send_amount)
    AmountEditText etSendAmount;
    @BindView(R.id.tv_btc_value)
    TextView tvBtcValue;
    @BindView(R.id.tv_send_token)
    TextView mSendTokenView;

    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;

    @BindView(R.id.ll_donation_tips)
    LinearLayout llDonationTips;

    @BindView(R.id.ll_donation_tips_text)
    TextView llDonationTipsText;

    @BindView(R.id.btn_next)
    Button mSendConfirmBtn;

    /**
     * Created anew by each showNewAccountDialog call; the account-check callbacks later close it
     * or show errors in it.
     */
    private GeneralTwoInputsDialogFragment newAccountDialogFragment;

    /**
     * Starts as the scanned address but is replaced by the typed account name when an EOS account
     * is created, so getSendAddress and getSendAmount then use that name.
     */
    private String mSendAddress;
    private String mAmount;

    private Coin mCoin;
    /**
     * First the wallet from the launch intent, then replaced by the wallet picked in the selection
     * dialog; the password dialog and isMnemonicWallet read it.
     */
    private Wallet mWallet;
    private CoinStrategy mCoinStrategy;

    private SelectWalletDailog mSelectWalletDialog;
    /**
     * Stays null until the balance load succeeds, and until then showSelectWalletDialog reports
     * that no wallet is available.
     */
    private List<WalletCoinBalance> mWalletCoinBalanceList;

    private PwdDialogFragment mPwdDialogFragment;
    private boolean donationTx = false;
    private String merchantFeeWalletId = "";
    private String eosPubkey = "";
    /**
     * Set from the chosen balance only when the coin is EOS and cleared for other coins. While it
     * is null, getCoinAmount returns "0" and showNewAccountDialog returns at once.
     */
    private BalanceUtils.EosBalance eosBalance = null;
    /**
     * Empty until the new-account dialog is confirmed, then "newaccount". The three account-check
     * callbacks act only when it holds that value.
     */
    private String msgType = "";
    /**
     * CPU stake from the new-account dialog, as the string form of a double, e.g. input "1" is
     * stored as "1.0".
     */
    private String cpuAmount="";


    /**
     * Extras use the same keys that handleIntent reads back. Coin and Wallet travel as
     * Serializable extras and are cast back to those types.
     */
    public static void start(Context context, String address, String amount, Coin coin, Wallet wallet, boolean donationTx, String merchantFeeWalletId, String eosPubkey) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("send_address", address);
        intent.putExtra("send_amount", amount);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("arg_parameter_general_1", donationTx);
        intent.putExtra("arg_parameter_general_2", merchantFeeWalletId);
        intent.putExtra("arg_parameter_general_3", eosPubkey);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mSendAddress = getIntent().getStringExtra("send_address");
        mAmount = getIntent().getStringExtra("send_amount");
        mCoin = (Coin) getIntent().getSerializableExtra("extra_tab_coin");
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
        donationTx = getIntent().getBooleanExtra("arg_parameter_general_1", false);
        merchantFeeWalletId = getIntent().getStringExtra("arg_parameter_general_2");
        eosPubkey = getIntent().getStringExtra("arg_parameter_general_3");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public WalletCoinBalanceMvpPresenter getMvpPresenter() {
        return mWalletCoinBalanceMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mEosResourcePresenter);
    }


    @Override
    protected int getToolbarTitle() {
        if(donationTx)return R.string.pay_subject_content;
        if(StringUtils.isNotEmpty(merchantFeeWalletId))return R.string.merchant_fee_title;
        if(StringUtils.isNotEmpty(eosPubkey))return R.string.create_eos_account;
        return R.string.title_activity_scan_result;
    }

    @Override
    public void initView() {
        if(donationTx) {
            llDonationTipsText.setText(getString(R.string.know_more_about_donation_content_postfix));
            llDonationTips.setVisibility(View.VISIBLE);
            tvSendAddress.setText(StringUtils.ellipsizedStr(mSendAddress, 7)+"\n"+getString(R.string.pay_inside_app_only));
        }else if(StringUtils.isNotEmpty(merchantFeeWalletId)){
            llDonationTipsText.setText(getString(R.string.merchantfee_payment_note));
            llDonationTips.setVisibility(View.VISIBLE);
            tvSendAddress.setText(StringUtils.ellipsizedStr(mSendAddress, 7));
        }else if(StringUtils.isNotEmpty(eosPubkey)){
            llDonationTipsText.setText(eosPubkey);
            llDonationTips.setVisibility(View.VISIBLE);
            tvSendAddress.setText(mSendAddress);
        }else {
            llDonationTips.setVisibility(View.GONE);
            tvSendAddress.setText(mSendAddress);
        }
        etSendAmount.setText(mAmount);
        // Copies the full mSendAddress even when the label shows it shortened. An empty address is
        // ignored.
        tvSendAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(StringUtils.isEmpty(mSendAddress))return;
                UIHelper.copy(ScanResultActivity.this, mSendAddress);
                showMessage(R.string.copy_address);
            }
        });

        StringUtils.setEditable(etSendAmount, false);
        if (mCoin != null) {
            mSendTokenView.setText(mCoin.getTransactionSymbol());
        }

        mSendConfirmBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sendNext();
            }
        });

        // The converted value is computed once, because the amount field cannot change afterwards.
        updateBtcValue();

        BrareniaApp.baseActivityForAsyncJs = this;

    }

    /**
     * Reports the coin-info error when no coin came with the intent; sendNext stops on false.
     */
    private boolean isValidCoin(){
        if (mCoin == null) {
            onError(R.string.fail_get_coin_info);
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        initCoinStrategy();
        getMvpPresenter().getWalletCoinBalance(getCoin(), false);
    }

    private void updateBtcValue() {
        tvBtcValue.setText(BrareniaApp.get().getCoinValueByAmount(mCoin, getSendAmountRaw()));
    }

    @Override
    public boolean isValidAmount(){
        if (!getApp().isValidSendAmount(getSendAmountRaw(), getCoin())) {
            onError(R.string.fail_get_send_amount);
            return false;
        }

        if (DecimalUtils.compare(getSendAmountRaw(),
                getCoin().getCoinType().getMinSendAmount()) < 0) {
            onError(String.format(getString(R.string.msg_input_gt_dust_amount),
                    getCoin().getCoinType().getMinSendAmount()));
            return false;
        }
        return true;
    }

    private String getSendAmountRaw(){
        return etSendAmount.getText().toString();
    }

    @Override
    public String getSendAmount() {
        if(StringUtils.isNotEmpty(eosPubkey)){
            return ""+getSendAddress()+"|"+ eosPubkey+"|"+cpuAmount;
        }
        return getSendAmountRaw();
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    /**
     * Shown by sendNext in the offline build in place of wallet selection; its confirm button only
     * closes it.
     */
    private void showErrorForOfflineVersion(){
        MessageConfirmDialog.newInstance(getString(
                R.string.no_send_for_offline_version), true)
                .setConfirmDialogClickListener((dialog, which) -> dialog.dismiss())
                .show(getSupportFragmentManager(), SendFragment.TAG);
    }


    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }


    @Override
    public void getWalletCoinBalanceListFail() {
        getWalletFail();
    }

    @Override
    public void getWalletCoinBalanceSuccess(List<WalletCoinBalance> walletCoinBalanceList) {
        mWalletCoinBalanceList = walletCoinBalanceList;
        initWalletCoinBalanceList();
        setupSelectWalletDialog();
    }

    /**
     * Gives each wallet balance the send amount so the dialog can compare it with what the wallet
     * holds.
     */
    private void initWalletCoinBalanceList(){
        if(ListUtils.isEmpty(mWalletCoinBalanceList))return;
        for(WalletCoinBalance wcb : mWalletCoinBalanceList) {
            wcb.setTargetBalance(getSendAmountRaw());
        }
    }

    /**
     * Needs a non-empty balance list; the dialog itself is normally built in
     * getWalletCoinBalanceSuccess.
     */
    protected void showSelectWalletDialog() {
        if (ListUtils.isEmpty(mWalletCoinBalanceList)) {
            onError(R.string.hint_unavailable_wallet);
            return;
        }

        if (mSelectWalletDialog.isShowing()) {
            return;
        }
        if(mSelectWalletDialog==null){
            setupSelectWalletDialog();
        }
        mSelectWalletDialog.setWallet(mWallet).setSelectCoin(getCoin())
                .setSendAmount(getSendAmountRaw())
                .show(getSupportFragmentManager(), "SelectWalletDailog");
        // 点击弹窗 Item 完成选择钱包

    }

    /**
     * A click is accepted only if the balance is positive and at least the send amount; otherwise
     * nothing happens. E.g. balance 0.5 and amount 0.5 are accepted, while 0.4 against 0.5 is
     * ignored. Unconfirmed funds count as far as getAmountWithUnconfirmedSupported includes them.
     */
    protected void setupSelectWalletDialog() {
        mSelectWalletDialog = SelectWalletDailog.newInstance(false, getString(R.string.title_activity_select_wallet), false);
        mSelectWalletDialog.setWalletCoinBalanceList(mWalletCoinBalanceList);
        mSelectWalletDialog.setOnListItemClickListener((balance, position) -> {
            if(balance!=null) {
                String targetAmount = balance.getAmountWithUnconfirmedSupported();
                if(DecimalUtils.isPositive(targetAmount)
                            && DecimalUtils.compare(targetAmount, getSendAmountRaw())>=0) {
                    mWallet = balance.getWallet();
                    // For EOS the raw balance is kept for getCoinAmount and the CPU limit. In
                    // account-creation mode the new-account dialog opens after 500 ms, and the
                    // return skips SendConfirmActivity.
                    if(getCoin().getCoinType()== CoinType.EOS){
                        eosBalance = new BalanceUtils.EosBalance(balance.getRawBalance());
                        if (StringUtils.isNotEmpty(eosPubkey)) {
                            mContentView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showNewAccountDialog();
                                }
                            },500);
                            return;
                        }
                    }else {
                        eosBalance = null;
                    }

                    boolean sendAll = false;
                    // sendAll becomes true when compare8 reports that the wallet amount equals the
                    // send amount, so the whole balance is being spent.
                    if(DecimalUtils.compare8(balance.getAmountWithUnconfirmedSupported(),
                            getSendAmountRaw())==0){
                        sendAll = true;
                    }
                    ArrayList<SendMultiItem> sendMultiItems =new ArrayList<>();
                    sendMultiItems.add(new SendMultiItem(getSendAmountRaw(), getSendAddress(),null));
                    String tips = getApp().getCoinAvailableAmount( getCoin(), balance.getAmountWithUnconfirmedSupported());
                    // The merchant-fee path passes merchantFeeWalletId in the slot the other path
                    // uses for the remark, and sets the last flag to true.
                    if(StringUtils.isNotEmpty(merchantFeeWalletId)){
                        SendConfirmActivity.start(this, sendAll,
                                sendMultiItems,
                                tips,
                                balance.getBanalceAddress(), balance.getWallet(), getCoin(),
                                merchantFeeWalletId,
                                CoinType.useUnconfirmedFundSupported(getCoin().getCoinType()),
                                donationTx, true);
                    }else {
                        String remark=null;
                        // The donation remark is the first 10 characters of deviceSaltedHash plus
                        // "***", with the invite code appended in parentheses if one exists. E.g.
                        // hash "abcdefghijkl" gives "abcdefghij***". A hash of 10 characters or
                        // fewer leaves the remark null.
                        if(donationTx){
                            String salt = StringUtils.deviceSaltedHash();
                            if(StringUtils.isNotEmpty(salt) && salt.length()>10) {
                                remark = salt.substring(0, 10) + "***";
                                if(StringUtils.isNotEmpty(BrareniaApp.get().getAppModel().getInputInviteCode())){
                                    remark=remark+"("+BrareniaApp.get().getAppModel().getInputInviteCode()+")";
                                }
                            }
                        }

                        SendConfirmActivity.start(this, sendAll,
                                sendMultiItems,
                                tips,
                                balance.getBanalceAddress(), balance.getWallet(), getCoin(), remark,
                                CoinType.useUnconfirmedFundSupported(getCoin().getCoinType()),
                                donationTx, false);
                    }
                }
            }
        });
    }

    @Override
    public String getSendAddress() {
        return mSendAddress;
    }


    @Override
    public void hideLoading() {
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
        super.hideLoading();
    }

    private void showPwdDialog() {
        initPwdDialog();
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    /**
     * Needs mWallet to be set, which happens when a wallet is chosen. A confirmed password
     * dismisses the dialog, shows loading and lets the EOS presenter send; cancelling ends the
     * loading.
     */
    private void initPwdDialog() {
        String walletId = mWallet.getWalletId();
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), walletId, mWallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                mEosResourcePresenter.send();
            }

            @Override
            public void onPwdFail() {

            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }
        });
    }

    /**
     * The first input is the CPU stake, defaulting to "1". The second is the account name,
     * prefilled with the current send address. Nothing opens without an EOS balance.
     */
    private void showNewAccountDialog() {
        if(eosBalance==null)return;
        newAccountDialogFragment = GeneralTwoInputsDialogFragment.newInstance(
                getString(R.string.create_eos_account),
                getString(R.string.create_eos_account_for_friend),
                getString(R.string.eos_resource_operation_stakecpu)+"(EOS)",
                getString(R.string.eos_resource_operation_general_input1_placeholder),
                2,
                "1",
                getString(R.string.eos_resource_operation_general_input2),
                getString(R.string.eos_resource_operation_general_input2_placeholder),
                0,
                getSendAddress());

        newAccountDialogFragment.setOnDialogFinishListener(new GeneralTwoInputsDialogFragment.OnDialogFinishListener() {
                @Override
                public void onConfirmClicked(String number, String account) {
                    // A parse failure leaves the available amount at 0, so any stake is then
                    // rejected as too large. E.g. 0.5 EOS available with stake 1 gives the
                    // insufficient-balance error. A stake passes only if it is from 0.0001 up to
                    // the smaller of the available amount and 1000, and the account name is valid.
                    double amount = 0;
                    try{
                        amount = Double.parseDouble(StringUtils.satoshi2eos(""+eosBalance.available));
                    }catch (Exception e){
                    }

                    double cpu = 0;
                    try{
                        cpu = Double.parseDouble(number);
                    }catch (Exception e){
                    }
                    if(cpu<0.0001){
                        newAccountDialogFragment.showErrorMsg(getString(R.string.input_notanumber));
                        return;
                    }
                    if(cpu>amount){
                        newAccountDialogFragment.showErrorMsg(getString(R.string.insufficent_eos_available));
                        return;
                    }
                    if(cpu>1000){
                        newAccountDialogFragment.showErrorMsg(getString(R.string.exceed_the_maximum_stake_cpu_amount));
                        return;
                    }
                    if(!StringUtils.isValidEosAccount(account)){
                        newAccountDialogFragment.showErrorMsg(getString(R.string.not_a_valid_eos_account));
                        return;
                    }

                    // State is set before the check so that the callbacks recognise this flow and
                    // the send uses the new account name and CPU value.
                    msgType = "newaccount";
                    cpuAmount = ""+cpu;
                    mSendAddress=account;
                    tvSendAddress.setText(mSendAddress);

                    newAccountDialogFragment.showLoading();
                    checkReceiverAccount();

                }
                @Override
                public void onDialogCanceled() {
                }
            });
            // Keeps the dialog open after confirm so check errors can appear in it;
            // eosAccountNotExists closes it.
            newAccountDialogFragment.setAutoDismiss(false);
        newAccountDialogFragment.show(getSupportFragmentManager(), "GeneralTwoInputsDialogFragment");
    }

    private void checkReceiverAccount(){
        mEosResourcePresenter.checkEosAccount(getSendAddress());
    }

    @Override
    public void eosAccountNotExists(String account) {
        if(msgType.equals("newaccount")) {
            newAccountDialogFragment.dismissDialog(null);
            mWallet.setSeedHex("");
            mEosResourcePresenter.send();
        }
    }

    @Override
    public void eosAccountAlreadyExists(String account) {
        if(msgType.equals("newaccount")){
            newAccountDialogFragment.hideLoading();
            newAccountDialogFragment.showErrorMsg(getString(R.string.eos_account_already_exists));
        }
    }

    @Override
    public void checkEosAccountFail(String msg) {
        if(msgType.equals("newaccount")){
            newAccountDialogFragment.hideLoading();
            newAccountDialogFragment.showErrorMsg((StringUtils.isEmpty(msg))?(getString(R.string.error_eos_account_check_fail)):msg);
        }
    }


    @Override
    public void getAccountInfoSuccess(String accountName) {

    }

    @Override
    public void getAccountInfoFail(String msg) {
        if(StringUtils.isEmpty(msg))msg="Failed to get account info, please try again!";
        onError(ErrorType.API_ERROR, msg);
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        OfflineSignQRCodeActivity.start(this,jsonStr,
                0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public String getSendContactId() {
        return mWallet != null ? mWallet.getName() : "";
    }

    @Override
    public String getTxMsgType() {
        return msgType;
    }

    @Override
    public String getCoinAmount() {
        if(eosBalance==null)return "0";
        return ""+eosBalance.available;
    }



    @Override
    public void getEosParamsFail(String msg) {
        onError((StringUtils.isEmpty(msg))?(getString(R.string.error_api_default)):msg);
    }

    @Override
    public void getEosParamsSuccess(BalanceUtils.EosParams params) {
    }

    @Override
    public void refreshFeeSuccess(String value) {

    }

    @Override
    public void getEosBalanceSuccess(String accountName, BalanceUtils.EosBalance eosBalance ) {
    }


    @Override
    public void getEosBalanceFail(String msg) {
        onError((StringUtils.isEmpty(msg))?(getString(R.string.error_api_default)):msg);
    }


    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public String getFee() {
        return null;
    }



    private void sendNext() {
        // Checks run in order: coin present, valid amount, not the offline build. Only then does
        // wallet selection open.
        if(!isValidCoin())return;

        if (!isValidAmount()) {
            return;
        }
        if(BrareniaApp.isOfflineVersion()) {
            showErrorForOfflineVersion();
            return;
        }
        showSelectWalletDialog();
    }

    @Override
    public long getMaxFeeByte() {
        return 0;
    }

    @Override
    public long getMinFeeByte() {
        return 0;
    }

    @Override
    public List<Wallet> getWallets() {
        return null;
    }

    @Override
    public String getReceiveContactId() {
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
    public boolean isSendAll() {
        return false;
    }

    @Override
    public long getBuilderIndexNo() {
        return -1;
    }

    @Override
    public String getOnchainRemarkForTrx() {
        return "";
    }

    @Override
    public String getNonce() {
        return null;
    }


    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        if (!isValidCoinStrategy()) {
            return;
        }
        mEosResourcePresenter.setCoinStrategy(getCoinStrategy());

    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    @Override
    public void requireTradePwd(){
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();;
            }
        },300);
    }


    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Override
    public void isInValidNonce() {
    }

    @Override
    public boolean getIsTrxEnergyLeasingEnabled() {
        return false;
    }



    @Override
    public String getFormatFeeTime() {
        return null;
    }


    @Override
    public long getFeeTime() {
        return 0;
    }


    @Override
    public boolean canITryEnergyLeasing() {
        return false;
    }

    @Override
    public String getAddressFrom(){
        return null;
    }

    @Override
    public void requireSendAddress() {
    }

    @Override
    public void setFeeHint(String feeHint, String gasLimitHint) {

    }

    @Override
    public void getAccountInfoSuccessForTrxEnergyLeasing(String action, String address, boolean activated ) {

    }

    @Override
    public void toAccountNotActive() {

    }

    @Override
    public void amountNoEnough() {

    }


    @Override
    public String getBalanceNotEnoughMsg() {
        return null;
    }

    @Override
    public void onError(String msg){
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanResultActivity.super.onError(msg);
            }
        },300);
    }

    @Override
    public void sendTransactionFail(String msg) {
        hideLoading();
        MessageConfirmDialog.newInstance(msg, true).show(getSupportFragmentManager());
    }

    @Override
    public void sendTransactionSuccess(String msg) {
        hideLoading();
        CompleteDialog.newInstance(
                getString(R.string.title_activity_send_success)
        ).setCompleteListener(() -> doSth()).show(getSupportFragmentManager());
    }

    private void doSth(){
        finish();
    }

    @Override
    public void getSameDestinationCountSentFail() {

    }

    @Override
    public void getSameDestinationCountSentSuccess(long count) {

    }


    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
    }

}
