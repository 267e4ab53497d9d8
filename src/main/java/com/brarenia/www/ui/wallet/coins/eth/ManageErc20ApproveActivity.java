/*
 * Lists the token approvals held by the wallet's address on the ETH or BSC chain and revokes them
 * one by one, sending each token contract an approve call with a zero amount. After the wallet
 * loads, the presenter fetches the approvals and drawDetailView shows one row per spender.
 * Confirming the password starts goNext, which requests a gas price; then the presenter's send()
 * reads the nonce, target contract, hex data and fees back through this view's getters. Each
 * success advances the shared currentIndex and repeats, and entry n goes out with the starting
 * nonce plus n. After the last entry, a sticky success event is posted and a completion dialog
 * closes the screen.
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
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.widget.GeneralItemView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for two presenters: the approve presenter returned by getMvpPresenter, and
 * the wallet presenter added in injectComponent, which reports back through loadEthWalletSuccess
 * or loadEthWalletFail.
 */
public class ManageErc20ApproveActivity extends BaseToolbarActivity<ManageErc20ApproveMvpPresenter>
        implements ManageErc20ApproveMvpView, EthWalletMvpView {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.ll_details)
    LinearLayout llDetailsContainer;

    private PwdDialogFragment mPwdDialogFragment;//显示密码框

    private CoinStrategy mCoinStrategy;
    private Wallet mWallet;
    private Coin mCoin;
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    private EthWallet mEthWallet;

    @Inject
    CoinModel mCoinModel;

    @Inject
    ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView> mManageErc20ApprovePresenter;

    /**
     * -1 means no starting nonce yet; getGasPriceSuccess sets it from the first response only, so
     * later responses in the chain do not reset it.
     */
    private long mNonce = -1;
    /**
     * Gas price and priority for the next send, each 1.22 times the chosen fee level; the
     * presenter reads them through getGasPrice and getGasPriority.
     */
    private long mGasPrice;
    private long mGasPriority;
    private List<FeesBean> mFees;
    private int currentIndex = 0;//当前的交易索引 从0 开始 最大为 count-1

    /**
     * Approvals fetched for the wallet address; null until getErc20ApproveSuccess, then indexed by
     * currentIndex in getSendAddress and getSendEthHexData.
     */
    private List<ERC20ApproveEntity> approveEntities;

    /**
     * handleIntent reads both extras back with getSerializableExtra, so the keys must match there.
     */
    public static void start(Context context, Wallet mWallet, Coin mCoin) {
        Intent intent = new Intent(context, ManageErc20ApproveActivity.class);
        intent.putExtra("arg_wallet", mWallet);
        intent.putExtra("arg_tab_coin", mCoin);
        context.startActivity(intent);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.approve_check_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_trc20approve;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
        // Token coins are replaced by their chain's base coin, so for these two cases mCoin is the
        // ETH or BSC coin from here on; other types pass through unchanged.
        if (mCoin.getCoinType() == CoinType.ERC20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
        } else if (mCoin.getCoinType() == CoinType.BSC20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
        }
    }

    @Override
    public ManageErc20ApproveMvpPresenter getMvpPresenter() {
        return mManageErc20ApprovePresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // Registered after inject, so the field is already set; this presenter's callbacks land in
        // loadEthWalletSuccess and loadEthWalletFail.
        addPresenter(mEthWalletMvpPresenter);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        getResourceHelper().setTintImageDrawable(ivLogo,
                getResources().getDrawable(R.drawable.eth_balances),
                getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSelectMinerFeeDialog();
            }
        });

        // Watch wallets get no button, so for them the password prompt and the send chain cannot
        // start.
        if (mWallet.isWatchWallet()) {
            btnNext.setVisibility(View.GONE);
        }

        // Keeps a static reference to this activity; sendAsyncJsTx is the public method on it that
        // forwards a target and hex data to the presenter.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    @Override
    public void initData() {
        // The strategy is set on the presenter before any send; loading stays shown until the
        // approval list arrives or a failure hides it.
        initCoinStrategy();
        showLoading();
        mEthWalletMvpPresenter.loadEthWallet();
    }

    @Override
    public void loadEthWalletSuccess(EthWallet w) {
        mEthWallet = w;
        // Each chain queries approvals with its base coin type, so token and base coin of the same
        // chain give the same request.
        if (mCoin.getCoinType() == CoinType.BSC20 || mCoin.getCoinType() == CoinType.BSC) {
            getMvpPresenter().getErc20Approve(CoinType.BSC, mEthWallet.getAddress());
        } else if (mCoin.getCoinType() == CoinType.ERC20 || mCoin.getCoinType() == CoinType.ETH) {
            getMvpPresenter().getErc20Approve(CoinType.ETH, mEthWallet.getAddress());
        }
    }

    @Override
    public void loadEthWalletFail() {
        onError(getString(R.string.fail_get_wallet_info));
    }

    private GeneralIntLevel currentMinerFeeLevel;

    /**
     * Sets a fee level only on the ETH side, then asks for the trade password; the sends begin
     * only after the password is confirmed.
     */
    private void showSelectMinerFeeDialog() {
        if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
            currentMinerFeeLevel = new GeneralIntLevel(true, 1, 0);
        } else {
            currentMinerFeeLevel = null;
        }
        requireTradePwd();

    }

    //申请交易密码
    @Override
    public void requireTradePwd() {
        // Opens the password dialog 300 ms later through the content view.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 300L);
    }

    private void showPwdDialog() {
        // A new dialog instance is built on every call, with its own listener.
        initPwdDialog();
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    private void initPwdDialog() {
        // 密码输入框
        String walletId = mWallet.getWalletId();
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd),
                walletId,
                mWallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {

                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                ManageErc20ApproveActivity.this.showLoading();
                // The password isn't used here; confirming starts the revoke chain at the current
                // entry (the first, or the one that failed), with loading shown until the chain
                // ends or fails.
                goNext(currentIndex);
            }

            @Override
            public void onPwdFail() {

            }

            @Override
            public void onDialogCanceled() {
                ManageErc20ApproveActivity.this.hideLoading();
            }
        });
    }

    private void goNext(int index) {
        // Stored first so that the getters used by send() (nonce, contract, hex data) read this
        // entry.
        currentIndex = index;
        // Nothing is sent before the approval list has loaded.
        if (approveEntities == null) {
            return;
        }
        // Past the last entry; e.g. with 3 approvals, success on index 2 calls goNext(3), which
        // ends the chain here.
        if (index >= approveEntities.size()) {
            hideLoading();
            EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));
            CompleteDialog.newInstance(getString(R.string.title_activity_send_success))
                    .setCompleteListener(() -> finish())
                    .show(getSupportFragmentManager());
            return;
        } else {
            int i = 0;
            // Walks to position index and requests a gas price for it; getGasPriceSuccess then
            // continues the send.
            for (ERC20ApproveEntity item : approveEntities) {
                if (i == index) {
                    getMvpPresenter().getGasPrice(mEthWallet.getAddress());
                    break;
                }
                i++;
            }

        }

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    //获取gas price
    @Override
    public void getGasPriceSuccess(GetGasPriceResponse response) {

        if (response != null) {
            // Only the first response sets the starting nonce; later entries derive theirs from it
            // plus currentIndex.
            if (mNonce < 0) {
                mNonce = response.getNonce();//初始化起始 nonce
            }
            mFees = response.getFree();
            // Sorted by ascending time, so the first level marked best in that order is the one
            // used.
            Collections.sort(mFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
            // Both values are scaled by 1.22 and truncated to long, e.g. a best fee of 101 gives
            // 123.
            mGasPrice = (long) (getBestFeeByte() * 1.22);
            mGasPriority = (long) (getBestGasPriority() * 1.22);
            // The presenter's send reads the target, data, nonce and gas values back through this
            // view's getters.
            getMvpPresenter().send();

        } else {
            getGasPriceFail();
        }
    }

    @Override
    public void getGasPriceFail() {
        onError(R.string.fail_get_gas_price);
    }


    @Override
    public Long getGasPrice() {
        return mGasPrice;
    }

    @Override
    public void overrideTxFail() {
        sendTransactionFail(null);
    }

    /**
     * 是否只有一个费率
     */
    protected boolean isOnlyOneFee() {
        return ListUtils.isNotEmpty(mFees) && mFees.size() == 1;
    }

    /**
     * A null or empty list gives 0; a single level gives its fee whatever its best flag; otherwise
     * the first level flagged best is used, or 0 if none is.
     */
    public long getBestFeeByte() {
        if (StringUtils.isEmpty(mFees)) {
            return 0L;
        }
        if (isOnlyOneFee()) {
            return mFees.get(0).getFee();
        } else {
            for (FeesBean b : mFees) {
                if (b.isBest()) {
                    return b.getFee();
                }
            }
        }
        return 0L;
    }


    /**
     * 获取推荐费率
     */
    public long getBestGasPriority() {
        // Uses the same choice of level as getBestFeeByte, but returns that level's priority.
        if (StringUtils.isEmpty(mFees)) {
            return 0L;
        }

        if (isOnlyOneFee()) {
            return mFees.get(0).getPriority();
        } else {
            for (FeesBean b : mFees) {
                if (b.isBest()) {
                    return b.getPriority();
                }
            }
        }

        return 0L;
    }

    /**
     * 返回起始nonce加当前索引
     */
    @Override
    public String getNonce() {
        // E.g. a starting nonce of 7 and currentIndex 2 give "9", so each approval in the chain
        // uses the next nonce without fetching it again.
        return "" + (mNonce + currentIndex);
    }

    @Override
    public long getBuilderIndexNo() {
        return mEthWallet.getIndexNo();
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public void sendTransactionFail(String error) {
        // A failure stops the chain with currentIndex on the failed entry; a new password
        // confirmation resumes from that entry.
        hideLoading();
        MessageConfirmDialog.newInstance(error, true).show(getSupportFragmentManager());
    }

    @Override
    public void sendTransactionSuccess(String hash) {
        //继续下一笔授权交易
        goNext(currentIndex + 1);
    }

    private String getFromAddress() {
        return mEthWallet.getAddress();
    }


    @Override
    public void getErc20ApproveSuccess(List<ERC20ApproveEntity> data) {
        // hideLoading ends the loading started in initData.
        approveEntities = data;
        hideLoading();
        drawDetailView();
    }

    private void drawDetailView() {
        // Cleared first so that a repeated load does not duplicate rows.
        llDetailsContainer.removeAllViews();
        for (ERC20ApproveEntity b : approveEntities) {
            String left = getString(R.string.approve_to);
            String approveValue = StringUtils.shortSymbol(b.getApproveValue());
            // 最大值表示无限授权
            if (b.getApproveValue().equals("ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff")) {
                approveValue = "Unlimited";
            }
            // The row shows the shortened contract with the amount in parentheses; the spender
            // goes in as the third parameter, and tapping the content copies it.
            String rigth = StringUtils.shortSymbol(b.getContract()) + " (" + approveValue + ")";
            GeneralItemView v = new GeneralItemView(this);
            v.setParams(left, rigth, b.getApproveTo());
            llDetailsContainer.addView(v);
            v.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    UIHelper.copy(ManageErc20ApproveActivity.this, b.getApproveTo());
                    showMessage(R.string.msg_copied);
                }
            });

        }

        // An empty list leaves the button disabled, so a chain cannot start with nothing to
        // revoke.
        if (approveEntities.size() > 0) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }


    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public String getSendAddress() {
        int i = 0;
        // The transaction goes to the current entry's token contract, not to the spender; if
        // currentIndex is past the end, the result is an empty string.
        for (ERC20ApproveEntity item : approveEntities) {
            if (i == currentIndex) {
                return item.getContract();
            }
            i++;
        }

        return "";
    }

    @Override
    public void amountNoEnough() {
        onError(getString(R.string.msg_dialog_amount_not_enough));
    }

    @Override
    public String getCoinAmount() {
        // No coin value is sent; the transaction carries only its data.
        return "0";
    }

    // approve(spender, 0) 的调用数据
    @Override
    public String getSendEthHexData() {
        int i = 0;
        for (ERC20ApproveEntity item : approveEntities) {
            if (i == currentIndex) {
                // The selector comes first, then 24 zeros that pad the spender's 40 hex digits
                // (after the two-character prefix is stripped) to 32 bytes, then a 32-byte zero
                // amount.
                return "0x095ea7b3" + "000000000000000000000000" + item.getApproveTo().substring(2)
                        + "0000000000000000000000000000000000000000000000000000000000000000";
            }
            i++;
        }
        return "";


    }

    @Override
    public String getSendContactId() {
        return mWallet != null ? mWallet.getName() : "";
    }

    @Override
    public String getAddressFrom() {
        return getFromAddress();
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    @Override
    public void initCoinStrategy() {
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
    public void getWalletFail() {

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
        // The error goes to the base class 300 ms later, through the content view.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ManageErc20ApproveActivity.super.onError(msg);
            }
        }, 300L);
    }

    @Override
    public void isInValidNonce() {

    }

    @Override
    public void getErc20ApproveFail(String msg) {
        // Clears the loading from initData before the error is shown.
        hideLoading();
        onError(msg);
    }

    @Override
    public void overrideTxGasPriceLess() {

    }

    @Override
    public long getFeeTime() {
        return 0;
    }

    @Override
    public long getFeePrice() {
        return 0;
    }

    @Override
    public int getTxCount() {
        return 1;
    }

    @Override
    public void setFeeHint(String feeHint, String feeHint2) {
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
    public void refreshFeeSuccess(String feeDesc) {

    }

    @Override
    public boolean isCaOn() {
        return false;
    }

    @Override
    public String getEthAvailableBalance() {
        return "1";
    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public String getFormatFeeTime() {
        return null;
    }

    @Override
    public List<EthTxRecordItem> getUnconfirmEthTxItems() {
        return null;
    }

    @Override
    public EthTxRecordItem getOverrideTxItem() {
        return null;
    }

    @Override
    public void requireSendAddress() {

    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public String getFee() {
        return null;
    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    @Override
    public long getGasPriority() {
        return mGasPriority;
    }

    @Override
    public String getGasLimit() {
        // A fixed gas limit used for every entry in the chain.
        return "65800";
    }

    @Override
    public String getRemark() {

        return "approve:0000000000000000000000000000000000000000000000000000000000000000";
    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return null;

    }

    @Override
    public String getSendAmount() {
        return "0";
    }

    @Override
    public String getCaOwner() {
        return null;
    }

    @Override
    public String getCaAddress() {
        return null;
    }

    @Override
    public int getEthTxType() {
        return 2;
    }

    @Override
    public void gasLimitLess() {

    }

    @Override
    public void checkGasLimitFail() {
    }

    @Override
    public void checkGasPriceFail() {
    }

    @Override
    public void checkHexDataFail() {
    }

    public void sendAsyncJsTx(String to, String hexData) {
        // Sends to the given address with the given hex data through the approve presenter, apart
        // from the approval chain and its currentIndex.
        getMvpPresenter().sendTransaction(to, hexData);
    }
}
