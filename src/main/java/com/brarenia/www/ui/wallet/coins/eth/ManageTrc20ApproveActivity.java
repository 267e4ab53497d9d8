/*
 * Shows the token approvals held by a wallet's TRX address and, after the wallet password is
 * confirmed, sends one transaction per approval in list order. handleIntent resolves the wallet
 * and coin wallet, initData asks the presenter for the approvals, and getTrc20ApproveSuccess
 * stores and draws them. Confirming the password starts goNext(0), and each sendTransactionSuccess
 * moves currentIndex one step; getSendAddress reads that index to tell the presenter which
 * contract and approved address are current. Once the index passes the last entry, a sticky
 * SendTransactionSuccessEvent is posted and a completion dialog closes the screen.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.entity.ERC20ApproveEntity;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.widget.GeneralItemView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ManageTrc20ApproveActivity extends BaseToolbarActivity<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>> implements ManageTrc20ApproveMvpView {
    private static final String TAG = "ManageTrc20ApproveActivity";


    @Inject
    CoinModel mCoinModel;

    @Inject
    ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView> mManageTrc20ApprovePresenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_details)
    LinearLayout llDetailsContainer;
    @BindView(R.id.btn_next)
    Button btnNext;


    private Wallet mWallet;
    private Coin mCoin;
    private CoinWallet mCoinWallet;
    private CoinStrategy mCoinStrategy;

    private PwdDialogFragment mPwdDialogFragment;

    /**
     * Null until getTrc20ApproveSuccess runs; goNext, getSendAddress and drawDetailView all read
     * it, so the send flow needs the list to have loaded.
     */
    private List<ERC20ApproveEntity> approveEntities;
    /**
     * Index of the approval being sent; set only in goNext, which sendTransactionSuccess calls
     * with the next index.
     */
    private int currentIndex = 0;

    /**
     * Both objects travel as Serializable extras under the keys handleIntent reads back.
     */
    public static void start(Context context, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, ManageTrc20ApproveActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_tab_coin", coin);
        context.startActivity(intent);
    }

    /**
     * 处理intent传值
     *
     * @param intent
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
        // A TRC20 coin is replaced by the TRX coin record, and the coin wallet is looked up with
        // the TRX coin's id, so the address used later is the wallet's TRX address whatever coin
        // was passed.
        Coin coin = mCoinModel.getCoinRawByType(CoinType.TRX);
        if (mCoin.getCoinType() == CoinType.TRC20) {
            mCoin = coin;
        }
        mCoinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), coin.getId());
    }

    /**
     * @return mvp presenter
     */
    @Override
    public ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView> getMvpPresenter() {
        return mManageTrc20ApprovePresenter;
    }

    /**
     * 注入具体组件的Component到App Component中
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // The logo tint follows the app theme: white at night, otherwise bg_night_light.
        getResourceHelper().setTintImageDrawable(ivLogo, getResources().getDrawable(R.drawable.eth_balances), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requireTradePwd();
            }
        });
        // Watch wallets get no send button, so the password flow cannot start from it.
        if (mWallet.isWatchWallet()) {
            btnNext.setVisibility(View.GONE);
        }
        // Makes this activity the instance reached through the static
        // BrareniaApp.baseActivityForAsyncJs field.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The coin strategy is handed to the presenter before the approval request starts.
        initCoinStrategy();
        showLoading();
        getMvpPresenter().getTrc20Approve(CoinType.TRX, mCoinWallet.getPubAddress());
    }

    /**
     * 显示钱包密码框
     */
    private void showPwdDialog() {
        // A new dialog is built on each call, so the isShowing check applies to that fresh
        // instance.
        initPwdDialog();
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    /**
     * 初始化钱包密码框
     */
    private void initPwdDialog() {
        String pwdHint = mWallet.getWalletId();

        mPwdDialogFragment = PwdDialogFragment.newInstance(this
                .getString(R.string.dialog_title_wallet_pwd), pwdHint, mWallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {
                // Confirmation closes the dialog and starts sending from the first approval;
                // onPwdFail does nothing here, and cancelling only clears the loading state.
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                goNext(0);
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
     * Steps the send sequence. Example with two approvals: goNext(0) and then goNext(1) each ask
     * the presenter for account info; goNext(2) reaches the size, so loading is hidden, the event
     * is posted sticky, and the completion dialog's listener finishes the activity.
     */
    private void goNext(int index) {
        currentIndex = index;
        if (index >= approveEntities.size()) {
            hideLoading();
            EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));
            CompleteDialog.newInstance(getString(R.string.title_activity_send_success))
                    .setCompleteListener(() -> finish())
                    .show(getSupportFragmentManager());
            return;
        }
        int i = 0;
        // The loop only locates the entry at index; for that entry alone getAccountInfo(false) is
        // called, and its contract and address are read later through getSendAddress.
        for (ERC20ApproveEntity approveEntity : approveEntities) {

            if (i == index) {
                getMvpPresenter().getAccountInfo(false);
            }
            i++;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    @Override
    public long getBuilderIndexNo() {
        return mCoinWallet.getLastAddressIndex();
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public boolean canITryEnergyLeasing() {
        return false;
    }

    /**
     * A failed send hides loading and shows the message; goNext is not called, so the remaining
     * approvals are not sent.
     */
    @Override
    public void sendTransactionFail(String message) {
        hideLoading();
        MessageConfirmDialog.newInstance(message, true).show(getSupportFragmentManager());
    }

    @Override
    public void sendTransactionSuccess(String txnId) {
        // Continues the sequence from the index that was just sent.
        goNext(currentIndex + 1);
    }


    private String getFromAddress() {
        return mCoinWallet.getPubAddress();
    }

    @Override
    public String getSendContactId() {
        return mWallet != null ? mWallet.getName() : "";
    }

    @Override
    public void requireTradePwd() {
        // The password dialog opens 300 ms later, posted on the content view.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 300);
    }

    @Override
    public void initCoinStrategy() {
        // isValidCoinStrategy always answers true in this class, so the strategy from
        // CoinStrategyManager is always passed to the presenter.
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        if (!isValidCoinStrategy()) {
            return;
        }
        getMvpPresenter().setCoinStrategy(getCoinStrategy());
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
    public void offlineSignJsonStrSuccess(String jsonStr) {
        OfflineSignQRCodeActivity.start(this, jsonStr, 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public void onError(String msg) {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms later and is then handled by the base activity's onError.
                ManageTrc20ApproveActivity.super.onError(msg);
            }
        }, 300);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.approve_check_title_trx;
    }

    /**
     * 获取当前页面布局的id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_trc20approve;
    }

    @Override
    public void getTrc20ApproveSuccess(List<ERC20ApproveEntity> erc20ApproveEntities) {
        approveEntities = erc20ApproveEntities;
        hideLoading();
        drawDetailView();
    }

    private void drawDetailView() {
        llDetailsContainer.removeAllViews();
        for (ERC20ApproveEntity approveEntity : approveEntities) {
            String title = getString(R.string.approve_to);
            String value = StringUtils.shortSymbol(approveEntity.getApproveValue());
            // A value equal to this fixed hex constant is shown as Unlimited instead of being
            // shortened.
            if (approveEntity.getApproveValue().equals("ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff")) {
                value = "Unlimited";
            }
            // Each row reads as the shortened contract followed by the value in parentheses, with
            // the approved address as content; tapping the content copies that address.
            String subTitle = StringUtils.shortSymbol(approveEntity.getContract()) + " (" + value + ")";

            GeneralItemView generalItemView = new GeneralItemView(this);
            generalItemView.setParams(title, subTitle, approveEntity.getApproveTo());
            llDetailsContainer.addView(generalItemView);
            generalItemView.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    UIHelper.copy(ManageTrc20ApproveActivity.this, approveEntity.getApproveTo());
                    showMessage(R.string.msg_copied);
                }
            });
        }

        // The button is enabled only when there is at least one approval to send.
        if (approveEntities.size() > 0) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    public void getTrc20ApproveFail(String errorMsg) {
        hideLoading();
        // A failed load disables the button, so no send sequence can start.
        btnNext.setEnabled(false);
        onError(errorMsg);
    }

    @Override
    public void getAccountInfoSuccess(String address) {

    }


    @Override
    public void getAccountInfoSuccessForTrxEnergyLeasing(String address, String accountAddress, boolean isTrxEnergyLeasingEnabled) {

    }

    @Override
    public void getAccountInfoFail(String errorMsg) {
        String showMsg = errorMsg;
        // An empty message is replaced by a fixed English text before reaching onError.
        if (StringUtils.isEmpty(showMsg)) {
            showMsg = "Failed to get account info, please try again!";
        }
        onError(ErrorType.API_ERROR, showMsg);
    }

    /**
     * This getter and the amount, nonce and fee getters that follow answer with fixed zero, false
     * or null values rather than reading any input.
     */
    @Override
    public String getCoinAmount() {
        return "0";
    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return null;
    }

    @Override
    public String getFee() {
        return null;
    }

    @Override
    public String getSendAmount() {
        return "0";
    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public String getNonce() {
        return "0";
    }

    @Override
    public long getFeeTime() {
        return 0;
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
    public void refreshFeeSuccess(String fee) {

    }

    @Override
    public long getGasPriority() {
        return 0;
    }


    @Override
    public void isInValidNonce() {

    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void requireSendAddress() {

    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public void toAccountNotActive() {

    }

    @Override
    public void getSameDestinationCountSentFail() {

    }

    @Override
    public void getSameDestinationCountSentSuccess(long count) {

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
    public void setFeeHint(String feePrice, String formatFeeTime) {

    }


    @Override
    public long getFeePrice() {
        return 0;
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
    }

    @Override
    public void init(Bundle argParams) {

    }


    @Override
    public String getTxMsgType() {
        // Example: a TRX coin gives TRX, and a TRC20 coin gives TRC10 when isTRC10 is true and
        // TRC20 otherwise; any other type gives an empty string.
        if (getCoin().getCoinType() == CoinType.TRX) {
            return "TRX";
        }

        if (getCoin().getCoinType() == CoinType.TRC20) {
            if (getCoin().isTRC10()) {
                return "TRC10";
            } else {
                return "TRC20";
            }
        }
        return "";
    }

    @Override
    public String getAddressFrom() {
        return getFromAddress();
    }

    @Override
    public String getSendAddress() {
        // Example: with entries A and B and currentIndex 1, the result is B's contract, a colon,
        // then B's approved address; an index past the end gives an empty string.
        int i = 0;
        for (ERC20ApproveEntity approveEntity : approveEntities) {

            if (i == currentIndex) {
                return approveEntity.getContract() + ":" + approveEntity.getApproveTo();
            }
            i++;
        }
        return "";
    }

    @Override
    public void amountNoEnough() {
        onError(getString(R.string.msg_dialog_amount_not_enough));
    }

    /**
     * Passes the transaction JSON and its callback id unchanged to the presenter's
     * sendTransaction.
     */
    public void sendAsyncJsTx(String txJson, String callbackId) {
        getMvpPresenter().sendTransaction(txJson, callbackId);
    }

    /**
     * The JSON is stored on the presenter first, so send() runs with it already set.
     */
    public void callSetTrxTxJson(String txJson) {
        getMvpPresenter().setTrxTxJson(txJson);
        getMvpPresenter().send();
    }

    @Override
    public String getRemark() {
        return "approve:0000000000000000000000000000000000000000000000000000000000000000";
    }

    @Override
    public String getOnchainRemarkForTrx() {
        return "";
    }

}
