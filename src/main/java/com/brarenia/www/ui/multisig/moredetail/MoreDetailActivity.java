/*
 * Shows the details of one multisig account: its contract type, required-of-owners mode, each
 * participant's roles and address, and, for keep-active contracts, when each owner was last
 * active. handleIntent reads the wallet and multisig entity and swaps token coins for their native
 * chain coin. initData then loads the plain ETH wallet and the multisig record. getMsBeanSuccess
 * either asks the contract for its owners on EVM-like chains, which leads to
 * getMSContractOwnersSuccess scoring them and drawing a status row, or builds the activity string
 * itself; both paths end in drawPanel. The bottom button sends a zero-amount keep-alive
 * transaction through gas lookup, password and send, reusing the fields mCoin, backupMultiSigBean,
 * mFees, mGasPrice and mNonce.
 */
package com.brarenia.www.ui.multisig.moredetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.OwnersBean;
import com.brarenia.www.model.multisig.utils.MsStatus;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.widget.GeneralItemView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen that acts as view for three presenters: the multisig details presenter, the balance/send
 * presenter and the ETH wallet presenter.
 */
public class MoreDetailActivity extends BaseToolbarActivity<MoreDetailMvpPresenter> implements MoreDetailMvpView
        , EthAccountSendConfirmMvpView
        , EthWalletMvpView {

    private static final String TAG = "MoreDetailActivity";

    /**
     * Main presenter; it fetches the multisig record and the contract owner lists, and
     * getMvpPresenter hands it to the base activity.
     */
    @Inject
    MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView> mMoreDetailMvpPresenter;
    @BindView(R.id.ll_details)
    LinearLayout llDetailsContainer;
    @BindView(R.id.btn_next)
    Button btnNext;
    @Inject
    ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> mManageBalancesPresenter;
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    /**
     * Created on first use in sendTransactionFail and kept, so a repeated failure shows the same
     * dialog and never stacks a second one.
     */
    protected BaseConfirmDialog mBalanceNotEnoughDialog;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;
    /**
     * Last record passed to getMsBeanSuccess. It stays null until then, and drawPanel does nothing
     * while it is null.
     */
    private MultiSigBean backupMultiSigBean;
    /**
     * Chain coin used for fees, gas and block height. For a token multisig it holds the native
     * coin of that chain, not the entity's own coin.
     */
    private Coin mCoin;
    @Inject
    CoinModel mCoinModel;
    private CoinStrategy mCoinStrategy;
    /**
     * Plain ETH wallet of the user. It is filled asynchronously by loadEthWalletSuccess and is
     * null until that callback runs.
     */
    private EthWallet mEthWallet;
    private PwdDialogFragment mPwdDialogFragment;
    /**
     * Fee options from the last gas price response, sorted by time; getBestFeeByte and
     * getBestGasPriority read the entry flagged best.
     */
    private List<FeesBean> mFees;
    /**
     * Nonce, gas price and priority from the last getGasPriceSuccess; the send getters below
     * return them.
     */
    private long mNonce;
    private long mGasPrice;
    private long mGasPriority;


    @Override
    protected int getToolbarTitle() {
        return R.string.multisig_details;
    }

    /**
     * Both objects travel as Serializable extras under the keys that handleIntent reads back, so
     * the two places must use the same key names.
     */
    public static void start(Context context, Wallet wallet, MultiSigEntity multiSigEntity) {
        Intent intent = new Intent(context, MoreDetailActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_multi_sig", multiSigEntity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ms_more_details;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mMultiSigEntity = (MultiSigEntity) getIntent().getSerializableExtra("arg_multi_sig");
        // The entity arrives deserialized from the intent, so it gets the app DAO session attached
        // before getCoin resolves its related coin.
        mMultiSigEntity.__setDaoSession(getApp().getDaoSession());
        mCoin = mMultiSigEntity.getCoin();
        // Each token type is replaced by the raw coin of its base chain, for example an ERC20
        // multisig uses the ETH coin. Fees and gas for these chains are paid in the native coin.
        if (mCoin.getCoinType() == CoinType.ERC20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
        }
        if (mCoin.getCoinType() == CoinType.BSC20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
        }
        if (mCoin.getCoinType() == CoinType.ARB20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.ARB);
        }
        if (mCoin.getCoinType() == CoinType.OP20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.OP);
        }
        if (mCoin.getCoinType() == CoinType.BASE20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.BASE);
        }
        if (mCoin.getCoinType() == CoinType.AVAX20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.AVAX);
        }
    }

    @Override
    public MoreDetailMvpPresenter getMvpPresenter() {
        return mMoreDetailMvpPresenter;
    }

    /**
     * Injection runs first so the fields exist. The balance and ETH wallet presenters are then
     * registered beside the main one returned by getMvpPresenter.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);

        addPresenter(mManageBalancesPresenter);
        addPresenter(mEthWalletMvpPresenter);
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The overflow action opens a one-entry list dialog; menu id 1001 is its only item and opens
     * the contract type help page in a web screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            ArrayList<DialogMenuItem> listMenu = new ArrayList<>();
            listMenu.add(new DialogMenuItem(1001, getString(R.string.know_more), 0));
            ListMenuDialog.newInstance(listMenu).setOnListItemClickListener((item1, position) -> {
                int selectId = item1.getMenuId();
                if (selectId == 1001) {
                    WebActivity.start(this, getString(R.string.multisig_contract_type_url), getString(R.string.multisig_contract_type), true);
                }
            }).show(getSupportFragmentManager(), "ListMenuDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The keep-alive button is shown only for keep-active contracts. It works only once the
     * multisig status counts as success; in any other status it stays visible but disabled.
     */
    @Override
    public void initView() {
        getResourceHelper().setTintImageDrawable(ivLogo, getResources().getDrawable(R.drawable.ic_hint_ms_mode), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));
        if (mMultiSigEntity.isAccidentProtectionMultiSig()) {
            if (MsStatus.isSuccess(mMultiSigEntity)) {
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showLoading();
                        // TRX, TRC20 and BTC keep-alives go through the multisig presenter with
                        // the second flag set to true. Every other chain starts the gas price
                        // request from the plain ETH address, which continues in
                        // getGasPriceSuccess.
                        if (mMultiSigEntity.isAccidentProtectionMultiSig() && (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20 || mCoin.getCoinType() == CoinType.BTC)) {
                            getMvpPresenter().getMsInfo(false, true);
                        } else {
                            // getAddressFrom needs loadEthWalletSuccess to have stored the ETH
                            // wallet already, since it reads that wallet's address.
                            mManageBalancesPresenter.getGasPrice(getAddressFrom());
                        }
                    }
                });
            } else {
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setEnabled(false);
            }
        } else {
            btnNext.setVisibility(View.GONE);
        }
        // Publishes this activity through a static field on the application class; sendAsyncJsTx
        // is its entry point for sending.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    /**
     * The coin strategy is set before any request so the balance presenter has it. Loading stays
     * visible until a details callback hides it.
     */
    @Override
    public void initData() {
        initCoinStrategy();
        showLoading();
        mEthWalletMvpPresenter.loadEthWallet();
        getMvpPresenter().getMsInfo(false, false);
    }

    /**
     * True for the EVM chain coins and their tokens, plus ETC. These are the chains where owners
     * are read back from the contract and shown by ETH address.
     */
    private boolean isEthLikeMs() {
        return mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20
                || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20
                || mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20
                || mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20
                || mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20
                || mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20
                || mCoin.getCoinType() == CoinType.ETC;
    }

    private boolean isTrxLikeMs() {
        return mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20;
    }

    private boolean isSolLikeMs() {
        return mCoin.getCoinType() == CoinType.SOL || mCoin.getCoinType() == CoinType.SPL20;
    }

    /**
     * A failed replacement transaction is reported like any send failure, passing null so the
     * default error text is used.
     */
    @Override
    public void overrideTxFail() {
        sendTransactionFail(null);
    }

    @Override
    public void overrideTxGasPriceLess() {

    }

    @Override
    public EthTxRecordItem getOverrideTxItem() {
        return null;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void hasUnHandledMsTx(Boolean hasUnHandledMsTx) {

    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public String getSendAddress() {
        return mMultiSigEntity.getAddress();
    }

    @Override
    public void getWalletFail() {

    }

    /**
     * Returns the wallet name, or an empty string when no wallet was passed in.
     */
    @Override
    public String getSendContactId() {
        return mWallet != null ? mWallet.getName() : "";
    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public void loadTxRecordSuccess(List<? extends TxRecordItem> txRecordItemList) {

    }

    @Override
    public void loadTxRecordFail() {

    }

    /**
     * On success a completion dialog is shown, and closing it finishes the screen.
     */
    @Override
    public void sendTransactionSuccess(String sendResult) {
        CompleteDialog.newInstance(getString(R.string.title_activity_send_success))
                .setCompleteListener(() -> finish())
                .show(getSupportFragmentManager());
    }

    @Override
    public void noSolPubAddrFail() {

    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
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
    public long getBuilderIndexNo() {
        return 0;
    }

    @Override
    public void isInValidNonce() {

    }

    /**
     * The keep-alive transaction carries no value, so the amount is always "0" and is always
     * reported as valid.
     */
    @Override
    public String getCoinAmount() {
        return "0";
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    /**
     * Uses the int resource overload of onError, not the String override defined further down.
     */
    @Override
    public void amountNoEnough() {
        onError(R.string.msg_dialog_amount_not_enough);
    }

    @Override
    public void setFeeHint(String feeHint, String formatFeeTime) {

    }

    @Override
    public boolean isSendAll() {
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
    public long getFeePrice() {
        return 0;
    }

    @Override
    public void refreshFeeSuccess(String fee) {

    }

    @Override
    public String getFee() {
        return null;
    }

    /**
     * Only one transaction is built per keep-alive.
     */
    @Override
    public int getTxCount() {
        return 1;
    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public String getEthAvailableBalance() {
        return "1";
    }

    @Override
    public void addTokenMsSuccess() {

    }

    @Override
    public void addTokenMsFail() {

    }

    @Override
    public void confrimMsSuccess() {

    }

    @Override
    public void confrimMsFail() {

    }

    @Override
    public void deleteMsSuccess() {

    }

    @Override
    public void deleteMsFail() {

    }

    @Override
    public void loadEthWalletSuccess(EthWallet ethWallet) {
        mEthWallet = ethWallet;
    }

    @Override
    public void loadEthWalletFail() {
        onError(getString(R.string.fail_get_wallet_info));
    }

    @Override
    public List<EthTxRecordItem> getUnconfirmEthTxItems() {
        return null;
    }

    /**
     * Called after the keep-alive button asks for a gas price. It stores the nonce and fees and
     * then either sends at once for a watch wallet or asks for the password first. A null response
     * is handled as a failure.
     */
    @Override
    public void getGasPriceSuccess(GetGasPriceResponse getGasPriceResponse) {
        hideLoading();
        if (getGasPriceResponse != null) {
            mNonce = getGasPriceResponse.getNonce();
            mFees = getGasPriceResponse.getFree();
            // Sorts the fee options so that shorter confirmation times come first.
            Collections.sort(mFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
            // Adds 10% to the best fee and priority and truncates to long, for example a best fee
            // of 20000000000 becomes 22000000000. When no entry is flagged best, both end up 0.
            mGasPrice = (long) (getBestFeeByte() * 1.1);
            mGasPriority = (long) (getBestGasPriority() * 1.1);
            if (mWallet.isWatchWallet()) {
                mManageBalancesPresenter.send();
            } else {
                showPwdDialog();
            }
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
    public long getGasPriority() {
        return mGasPriority;
    }

    /**
     * ARB gets 200000 and ARB20 gets 500000; every other chain uses 120000.
     */
    @Override
    public String getGasLimit() {
        if (mCoin.getCoinType() == CoinType.ARB) {
            return "200000";
        }
        if (mCoin.getCoinType() == CoinType.ARB20) {
            return "500000";
        }
        return "120000";
    }

    @Override
    public void checkGasPriceFail() {

    }

    @Override
    public void checkHexDataFail() {
    }

    /**
     * Returns the fee of the first entry flagged best. It returns 0 when the list is empty or no
     * entry has the flag.
     */
    private long getBestFeeByte() {
        if (StringUtils.isEmpty(mFees)) {
            return 0;
        }
        for (FeesBean feesBean : mFees) {
            if (feesBean.isBest()) {
                return feesBean.getFee();
            }
        }
        return 0;
    }

    /**
     * Same search as getBestFeeByte, but returns the priority of the best entry.
     */
    private long getBestGasPriority() {
        if (StringUtils.isEmpty(mFees)) {
            return 0;
        }
        for (FeesBean feesBean : mFees) {
            if (feesBean.isBest()) {
                return feesBean.getPriority();
            }
        }
        return 0;
    }


    @Override
    public int getEthTxType() {
        return 2;
    }

    @Override
    public void gasLimitLess() {

    }

    /**
     * Turns the nonce stored by getGasPriceSuccess into a string; it is 0 if no gas price response
     * has arrived yet.
     */
    @Override
    public String getNonce() {
        return mNonce + "";
    }

    /**
     * Hides loading and chooses a message. On the EVM chains listed, a hint to fund the plain
     * paying address replaces the server text. Other chains show the server message, or the
     * default API error when that message is empty.
     */
    @Override
    public void sendTransactionFail(String resultMessage) {
        hideLoading();
        if (StringUtils.isEmpty(resultMessage)) {
            resultMessage = getString(R.string.error_api_default);
        }
        // chain specific hint asking to fund the plain address that pays the gas
        String balanceNotEnoughMsgPlain = "";
        if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
            balanceNotEnoughMsgPlain = String.format(getString(R.string.insufficient_funds_for_ms_plain_eth_addr), getAddressFrom());
        } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            balanceNotEnoughMsgPlain = String.format(getString(R.string.insufficient_funds_for_ms_plain_bsc_addr), getAddressFrom());
        } else if (mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20) {
            balanceNotEnoughMsgPlain = String.format(getString(R.string.insufficient_funds_for_ms_plain_arb_addr), getAddressFrom());
        } else if (mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20) {
            balanceNotEnoughMsgPlain = String.format(getString(R.string.insufficient_funds_for_ms_plain_op_addr), getAddressFrom());
        } else if (mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20) {
            balanceNotEnoughMsgPlain = String.format(getString(R.string.insufficient_funds_for_ms_plain_base_addr), getAddressFrom());
        } else if (mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20) {
            balanceNotEnoughMsgPlain = String.format(getString(R.string.insufficient_funds_for_ms_plain_avax_addr), getAddressFrom());
        }
        // The positive button copies the paying address, shows a toast and closes the screen.
        if (StringUtils.isNotEmpty(balanceNotEnoughMsgPlain)) {
            if (mBalanceNotEnoughDialog == null) {
                mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getString(
                        R.string.dialog_title_tips), balanceNotEnoughMsgPlain
                        , getString(R.string.btn_copy_address)
                        , false).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.dialog_btn_positive) {
                            UIHelper.copy(MoreDetailActivity.this, getAddressFrom());
                            showMessage(R.string.copy_address);
                            finish();
                        }
                    }
                });
            }
            if (!mBalanceNotEnoughDialog.isShowing()) {
                mBalanceNotEnoughDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
            }
        } else {
            // This fallback dialog is created fresh on each call, unlike the reused funding
            // dialog.
            MessageConfirmDialog.newInstance(resultMessage, true).show(getSupportFragmentManager());
        }
    }

    /**
     * Fixed call data for the keep-alive transaction; the remark below labels it.
     */
    @Override
    public String getSendEthHexData() {
        return "0x02fb0c5e";
    }

    @Override
    public String getSendAmount() {
        return "0";
    }

    /**
     * Paying address is the user's plain ETH wallet address, not the multisig address that
     * getSendAddress returns.
     */
    @Override
    public String getAddressFrom() {
        return getEthWallet().getAddress();
    }

    @Override
    public String getRemark() {
        return "ms keep alive";
    }

    @Override
    public void requireSendAddress() {

    }

    /**
     * Waits 300 ms before opening the password dialog, so it opens after the current UI work has
     * settled.
     */
    @Override
    public void requireTradePwd() {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 300);
    }

    @Override
    public void getMsEntityFail() {

    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return null;
    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    /**
     * The strategy comes from the mapped native coin. isValidCoinStrategy is always true here, so
     * the balance presenter always receives it.
     */
    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        if (!isValidCoinStrategy()) {
            return;
        }
        mManageBalancesPresenter.setCoinStrategy(getCoinStrategy());
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isCaOn() {
        return false;
    }

    /**
     * Without a fresh record, drawPanel still redraws from an earlier record if one exists;
     * otherwise it draws nothing.
     */
    @Override
    public void getMsBeanFail() {
        drawPanel(null);
    }

    /**
     * Stores the record and clears the list before any rows are added. For EVM-like multisigs in
     * success status, the contract is queried and loading stays on until
     * getMSContractOwnersSuccess or getMSContractOwnersFail runs.
     */
    @Override
    public void getMsBeanSuccess(MultiSigBean multiSigBean, boolean isSend) {

        backupMultiSigBean = multiSigBean;

        llDetailsContainer.removeAllViews();

        if (isSend) {
            showMessage(R.string.success_send);
        }

        boolean isNeedGetOwner = false;
        if (isEthLikeMs()) {
            if (MsStatus.isSuccess(mMultiSigEntity)) {
                isNeedGetOwner = true;
            }
        }
        if (isNeedGetOwner) {
            // Keep-active contracts are asked for owner blocks (activity markers); other contracts
            // are asked for their plain owner list.
            if (backupMultiSigBean.isAccidentProtectionMultiSig()) {
                getMvpPresenter().getMSContractOwnerBlocks(mMultiSigEntity.getAddress());
            } else {
                getMvpPresenter().getMSContractOwners(mMultiSigEntity.getAddress());
            }
        } else {
            hideLoading();
            // Off-chain path that builds the same "address_seconds" list the contract path
            // returns, joined by ":". Owners with no update time are left out.
            if (backupMultiSigBean.isAccidentProtectionMultiSig()) {
                StringBuilder stringBuilderAddress = new StringBuilder();
                for (OwnersBean ownersBean : backupMultiSigBean.getOwners()) {
                    String pubOrAddr = "";
                    // Uses the first of TRX address, ETH address or BTC public key that is longer
                    // than 10 characters. If none qualifies, the entry has an empty address part
                    // and cannot match any participant later.
                    if (StringUtils.isNotEmpty(ownersBean.getTrxAddress()) && ownersBean.getTrxAddress().length() > 10) {
                        pubOrAddr = ownersBean.getTrxAddress();
                    } else if (StringUtils.isNotEmpty(ownersBean.getEthAddress()) && ownersBean.getEthAddress().length() > 10) {
                        pubOrAddr = ownersBean.getEthAddress();
                    } else if (StringUtils.isNotEmpty(ownersBean.getBtcPubkey()) && ownersBean.getBtcPubkey().length() > 10) {
                        pubOrAddr = ownersBean.getBtcPubkey();
                    }
                    if (StringUtils.isNotEmpty(ownersBean.getUpdateTime())) {
                        // Converts the update time to epoch seconds, so drawPanel reads it with
                        // the time-based rule for version 8 and later.
                        long updateTime = DateUtils.parseDate(ownersBean.getUpdateTime()).getTime() / 1000L;
                        if (StringUtils.isNotEmpty(stringBuilderAddress.toString())) {
                            stringBuilderAddress.append(":");
                        }
                        stringBuilderAddress.append(pubOrAddr + "_" + updateTime);
                    }
                }
                drawPanel(stringBuilderAddress.toString());
            } else {
                drawPanel(null);
            }
        }

    }

    /**
     * Scores the on-chain owner data against the server record: 0 means everything matches, each
     * mismatch adds 99, and each inactive owner adds 1. drawCheckOk turns the score into the
     * status row, which goes on top of the panel.
     */
    @Override
    public void getMSContractOwnersSuccess(String accidentInfo, String signerAddressInfo, String signerWeightInfo) {
        hideLoading();
        int result = 99;
        // An empty on-chain answer scores 99 (NOT OK), and only the status row is drawn, without
        // the panel.
        if (StringUtils.isEmpty(accidentInfo)) {
            drawCheckOk(result);
            return;
        }
        // Enterprise contracts compare both lists with the record. Signers come from
        // signerAddressInfo and owners from accidentInfo, each split on ":". The counts must match
        // the required, owner, min and max numbers, and every address must be one of the record's
        // ETH addresses.
        if (backupMultiSigBean.isEnterprise()) {
            result = 0;
            String[] signerAddressList = signerAddressInfo.split(":");
            String[] signerWeightList = signerWeightInfo.split(":");
            List<OwnersBean> ownersBeanList = backupMultiSigBean.getOwners();
            String[] ownerAddressList = accidentInfo.split(":");
            if (backupMultiSigBean.getRequiredNum() > signerAddressList.length) {
                result += 99;
            }
            if (backupMultiSigBean.getOwnerNum() != signerAddressList.length) {
                result += 99;
            }
            if (backupMultiSigBean.getMinOwner() > ownerAddressList.length) {
                result += 99;
            }
            if (backupMultiSigBean.getMaxOwner() != ownerAddressList.length) {
                result += 99;
            }
            if (signerAddressList.length != signerWeightList.length) {
                result += 99;
            }
            for (String signerAddress : signerAddressList) {
                boolean find = false;
                for (OwnersBean ownersBean : ownersBeanList) {
                    if (signerAddress.equalsIgnoreCase(ownersBean.getEthAddress())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    result += 99;
                }
            }
            for (String ownerAddress : ownerAddressList) {
                boolean find = false;
                for (OwnersBean ownersBean : ownersBeanList) {
                    if (ownerAddress.equalsIgnoreCase(ownersBean.getEthAddress())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    result += 99;
                }
            }
        } else if (backupMultiSigBean.getOwners().size() == accidentInfo.split(":").length) {
            result = 0;
            List<OwnersBean> ownersBeanList = backupMultiSigBean.getOwners();
            for (OwnersBean ownersBean : ownersBeanList) {
                String ethAddress = ownersBean.getEthAddress();
                if (mMultiSigEntity.isAccidentProtectionMultiSig()) {
                    // For keep-active contracts the entries are scanned until one matches this
                    // owner. A malformed entry adds 99 and stops the scan. An entry whose time is
                    // missing or fails to parse adds 99 each time it is scanned, and a matching
                    // inactive owner adds 1.
                    String ethBlocks[] = accidentInfo.split(":");
                    for (int i = 0; i < ethBlocks.length; i++) {
                        String[] addressTime = ethBlocks[i].split("_");
                        if (addressTime.length != 2) {
                            result = result + 99;
                            break;
                        }
                        String address = addressTime[0];
                        long time = 0;
                        try {
                            time = Long.parseLong(addressTime[1]);
                        } catch (Exception e) {
                        }
                        if (time == 0) {
                            result = result + 99;
                        }
                        if (ethAddress.equalsIgnoreCase(address)) {
                            if (isInactive(time)) {
                                result = result + 1;
                            }
                            break;
                        }
                    }
                }
                // The address must occur somewhere in the on-chain string, compared
                // case-insensitively. The first missing owner adds 99 and stops checking further
                // owners.
                if (accidentInfo.toLowerCase().indexOf(ethAddress.toLowerCase()) == -1) {
                    //invalid
                    result = result + 99;
                    break;
                }
            }
        }
        drawCheckOk(result);
        drawPanel(accidentInfo);
    }

    /**
     * Examples: a score of 0 shows a green OK, 1 shows a gray "inactive owner count: 1", and 99 or
     * more shows a red NOT OK. The row is inserted at index 0, so it sits above the panel rows.
     */
    private void drawCheckOk(int result) {
        GeneralItemView generalItemView = new GeneralItemView(MoreDetailActivity.this);
        if (result == 0) {
            generalItemView.setParams(getString(R.string.title_tx_contact_address), "", "OK");
            generalItemView.setContentColor(Color.GREEN);
        } else if (result >= 99) {
            generalItemView.setParams(getString(R.string.title_tx_contact_address), "", "NOT OK");
            generalItemView.setContentColor(Color.RED);
        } else {
            generalItemView.setParams(getString(R.string.title_tx_contact_address), "", getString(R.string.inactive_owner_count) + ": " + result);
            generalItemView.setContentColor(Color.GRAY);
        }
        llDetailsContainer.addView(generalItemView, 0);
    }

    /**
     * Still draws the panel without activity data, then shows the message or the default API
     * error.
     */
    @Override
    public void getMSContractOwnersFail(String msg) {
        hideLoading();
        drawPanel(null);
        onError(StringUtils.isEmpty(msg) ? getString(R.string.error_api_default) : msg);
    }

    /**
     * Thresholds and block durations in seconds used by isInactive and doGetPassedDaysByBlock.
     * Only BSC has its own block threshold; every other chain uses 3000000 blocks.
     */
    private static final long MAX_INACTIVE_BLOCK_NUMBER = 3000000;
    private static final long MAX_INACTIVE_BSC_BLOCK_NUMBER = 12000000;
    private static final int BLOCK_SECS = 12;
    private static final int BLOCK_SECS_BSC = 3;
    private static final int BLOCK_SECS_ARB = 1;
    private static final int BLOCK_SECS_OP = 2;
    private static final int BLOCK_SECS_BASE = 2;
    private static final int BLOCK_SECS_AVAX = 2;

    /**
     * For version 8 and later, time is epoch seconds and the owner is inactive once time +
     * 35942400 is earlier than now. Older contracts store a block number and are inactive when the
     * chain has moved more than the limit past it. Example: current ETH block 20000000 and owner
     * block 16500000 give a gap of 3500000, which is over 3000000, so the owner is inactive.
     */
    private boolean isInactive(long time) {
        // version 8 and later track activity by timestamp, older contracts by block number
        if (mMultiSigEntity.getVersion() >= 8) {
            long t = time + 35942400L;
            long now = System.currentTimeMillis() / 1000L;
            if (t >= now) {
                return false;
            }
        } else {
            if (getCurrentEthBlock() - time <= getMaxInactiveBlockNumber()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same version split as isInactive, so time is read as seconds or as a block number.
     */
    private long getPassedDays(long time) {
        long days = 0;
        if (mMultiSigEntity.getVersion() >= 8) {
            days = doGetPassedDaysByTime(time);
        } else {
            days = doGetPassedDaysByBlock(time);
        }
        return days;
    }

    /**
     * Days are rounded down, and a time in the future gives 0. Example: 90000 seconds ago divides
     * to 1 day.
     */
    private long doGetPassedDaysByTime(long time) {
        long now = System.currentTimeMillis() / 1000L;
        long t = now - time;
        if (t < 0) {
            return 0;
        }
        long days = t / 3600L / 24L;
        return days;
    }

    /**
     * Turns the block gap into seconds using the chain's block time, then rounds down to days.
     * Example: an ETH gap of 3500000 blocks times 12 s is 42000000 s, which is 486 days.
     */
    private long doGetPassedDaysByBlock(long block) {
        long t = getCurrentEthBlock() - block;
        if (t < 0) {
            return 0;
        }
        long days = (getBlockSecs() * t) / 3600L / 24L;
        return days;
    }

    /**
     * Reads the latest known height for the mapped chain from the application object. ETH is the
     * fallback, so ETC also uses the ETH height.
     */
    private long getCurrentEthBlock() {
        if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            return BrareniaApp.get().getBSCBlockHeight();
        }
        if (mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20) {
            return BrareniaApp.get().getARBBlockHeight();
        }
        if (mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20) {
            return BrareniaApp.get().getOPBlockHeight();
        }
        if (mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20) {
            return BrareniaApp.get().getBASEBlockHeight();
        }
        if (mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20) {
            return BrareniaApp.get().getAVAXBlockHeight();
        }
        return BrareniaApp.get().getETHBlockHeight();
    }

    private long getMaxInactiveBlockNumber() {
        if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            return MAX_INACTIVE_BSC_BLOCK_NUMBER;
        }
        return MAX_INACTIVE_BLOCK_NUMBER;
    }

    private int getBlockSecs() {
        if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            return BLOCK_SECS_BSC;
        }
        if (mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20) {
            return BLOCK_SECS_ARB;
        }
        if (mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20) {
            return BLOCK_SECS_OP;
        }
        if (mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20) {
            return BLOCK_SECS_BASE;
        }
        if (mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20) {
            return BLOCK_SECS_AVAX;
        }
        return BLOCK_SECS;
    }

    /**
     * Appends, in order, a type row, a mode row, an optional SOL data row and one row per
     * participant. Clearing the list is left to getMsBeanSuccess, so calling this twice without
     * that step duplicates the rows.
     */
    private void drawPanel(String accidentInfo) {
        if (backupMultiSigBean == null) {
            return;
        }
        if (mMultiSigEntity.isEnterpriseMultiSigByVersion()) {
            GeneralItemView generalItemView = new GeneralItemView(MoreDetailActivity.this);
            generalItemView.setParams(getString(R.string.type), ""
                    , getString(R.string.multisig_enterprise_standard_contract));
            llDetailsContainer.addView(generalItemView);
        } else if (mMultiSigEntity.isAccidentProtectionMultiSig()) {
            GeneralItemView generalItemView = new GeneralItemView(MoreDetailActivity.this);
            generalItemView.setParams(getString(R.string.type), getString(R.string.ms_keep_active_rule)
                    , getString(R.string.multisig_time_contract));
            llDetailsContainer.addView(generalItemView);
        } else if (mMultiSigEntity.isBoosModeMultiSig()) {
            GeneralItemView generalItemView = new GeneralItemView(MoreDetailActivity.this);
            generalItemView.setParams(getString(R.string.type), ""
                    , getString(R.string.multisig_boss_mode));
            llDetailsContainer.addView(generalItemView);
        } else {
            GeneralItemView generalItemView = new GeneralItemView(MoreDetailActivity.this);
            generalItemView.setParams(getString(R.string.type), ""
                    , getString(R.string.multisig_standard_contract));
            llDetailsContainer.addView(generalItemView);
        }
        GeneralItemView generalItemViewMsMode = new GeneralItemView(MoreDetailActivity.this);
        // Mode reads required-owners, for example "2-3". Enterprise contracts with a minimum owner
        // count above 0 append the owner range, for example " (Owner: 1-2)".
        String msModeMsg = mMultiSigEntity.getRequiredNum() + "-" + mMultiSigEntity.getOwnerNum();
        if (mMultiSigEntity.isEnterpriseMultiSig() && mMultiSigEntity.getMinOwnerCount() > 0) {
            msModeMsg = msModeMsg + " (Owner: " + mMultiSigEntity.getMinOwnerCount() + "-" + mMultiSigEntity.getMaxOwnerCount() + ")";
        }
        generalItemViewMsMode.setParams(getString(R.string.label_ms_mode), "", msModeMsg);
        llDetailsContainer.addView(generalItemViewMsMode);

        // Checks the entity's own coin, not mCoin. SOL and SPL20 are not remapped in handleIntent,
        // so the result is the same here.
        if (mMultiSigEntity.getCoin().getCoinType() == CoinType.SOL || mMultiSigEntity.getCoin().getCoinType() == CoinType.SPL20) {
            if (StringUtils.isNotEmpty(mMultiSigEntity.getRedeemScript())) {
                GeneralItemView generalItemViewRedeemScript = new GeneralItemView(MoreDetailActivity.this);
                String dataType = "data:";
                // For three ":"-separated parts the middle one is shown, for two parts the first
                // one. Any other count shows just "data:".
                String[] addressDataTypes = mMultiSigEntity.getRedeemScript().split(":");
                if (addressDataTypes.length == 3) {
                    dataType = "data:" + addressDataTypes[1];
                } else if (addressDataTypes.length == 2) {
                    dataType = "data:" + addressDataTypes[0];
                }
                generalItemViewRedeemScript.setParams("/multisig data/", "", dataType);
                llDetailsContainer.addView(generalItemViewRedeemScript);
            }
        }

        // Participants are numbered from 1 in the record's order. The remark starts with the
        // wallet id followed by the role list in brackets, with the "me" label first when the id
        // matches the open wallet.
        List<OwnersBean> ownersBeanList = backupMultiSigBean.getOwners();
        int count = 0;
        for (OwnersBean ownersBean : ownersBeanList) {
            ++count;
            String title = getString(R.string.participant) + ": " + count;
            String walletId = ownersBean.getWalletId();
            StringBuilder stringBuilderAddress = new StringBuilder();
            if (walletId.equals(getWallet().getWalletId())) {
                stringBuilderAddress.append(getString(R.string.me));
            }
            // role bits: 2 = owner, 4 = security admin, 1 = signer
            if ((ownersBean.getRoles() & 2) != 0) {
                if (stringBuilderAddress.toString().length() > 0) {
                    stringBuilderAddress.append(", ");
                }
                stringBuilderAddress.append("Owner");
            }
            if ((ownersBean.getRoles() & 4) != 0) {
                if (stringBuilderAddress.toString().length() > 0) {
                    stringBuilderAddress.append(", ");
                }
                stringBuilderAddress.append("Security Admin");
            }
            if ((ownersBean.getRoles() & 1) != 0) {
                if (stringBuilderAddress.toString().length() > 0) {
                    stringBuilderAddress.append(", ");
                }
                stringBuilderAddress.append("Signer");
                // Signers also get their sign weight added, so an owner that is also a signer
                // reads "Owner, Signer, <weight label>: n".
                stringBuilderAddress.append(", " + getString(R.string.the_weight) + ": " + ownersBean.getSignWeight());
            }
            String remark = walletId + "(" + stringBuilderAddress.toString() + ")";
            String pubOrAddr;
            // EVM and SOL multisigs show the ETH address field. TRX shows the TRX address when
            // present and falls back to the ETH address. Any other chain shows the BTC public key.
            if (isEthLikeMs()) {
                pubOrAddr = ownersBean.getEthAddress();
            } else if (isTrxLikeMs()) {
                pubOrAddr = ownersBean.getEthAddress();
                if (StringUtils.isNotEmpty(ownersBean.getTrxAddress())) {
                    pubOrAddr = ownersBean.getTrxAddress();
                }
            } else if (isSolLikeMs()) {
                pubOrAddr = ownersBean.getEthAddress();
            } else {
                pubOrAddr = ownersBean.getBtcPubkey();
            }
            // Finds the activity entry for this address and adds a last-active note, "today" under
            // one day or "x days ago" otherwise. The inactive label is appended last so the
            // endsWith check below can colour the subtitle red.
            if (mMultiSigEntity.isAccidentProtectionMultiSig() && StringUtils.isNotEmpty(accidentInfo)) {
                String[] ethBlocks = accidentInfo.split(":");
                for (int i = 0; i < ethBlocks.length; i++) {
                    String[] addressTime = ethBlocks[i].split("_");
                    if (addressTime.length == 2) {
                        String address = addressTime[0];
                        long time = 0;
                        try {
                            time = Long.parseLong(addressTime[1]);
                        } catch (Exception e) {
                        }
                        if (pubOrAddr.equalsIgnoreCase(address)) {
                            long days = getPassedDays(time);
                            if (days < 1) {
                                remark = remark + ", " + getString(R.string.last_active) + " " + getString(R.string.today);
                            } else {
                                remark = remark + ", " + getString(R.string.last_active) + " " + String.format(getString(R.string.x_days_ago), days + "");
                            }
                            if (isInactive(time)) {
                                remark = remark + ", " + getString(R.string.Inactive);
                            }
                            break;
                        }
                    }
                }
            }
            GeneralItemView generalItemViewPubkey = new GeneralItemView(MoreDetailActivity.this);
            generalItemViewPubkey.setParams(title, remark, pubOrAddr);
            if (remark.endsWith(", " + getString(R.string.Inactive))) {
                generalItemViewPubkey.setSubtitleColor(Color.RED);
            }
            llDetailsContainer.addView(generalItemViewPubkey);
            final String copyPubOrAddr = pubOrAddr;
            // Tapping the address copies the address chosen for this row.
            generalItemViewPubkey.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    UIHelper.copy(MoreDetailActivity.this, copyPubOrAddr);
                    showMessage(R.string.msg_copied);
                }
            });
        }
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return mMultiSigEntity;
    }

    @Override
    public void loadMsEntityFail() {

    }

    @Override
    public void loadMsEntitySuccess(MultiSigEntity multiSigEntity) {

    }

    /**
     * A new password dialog is built on each call, so the isShowing check only tests the fresh
     * instance.
     */
    private void showPwdDialog() {
        initPwdDialog();
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    private void initPwdDialog() {
        String walletId = mWallet.getWalletId();
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), walletId, mWallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {

            // On a confirmed password the dialog is dismissed and loading is shown while the
            // balance presenter sends. Cancelling only hides loading.
            @Override
            public void onPwdConfirmed(String pwd) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                mManageBalancesPresenter.send();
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
     * Delays the base error display by 300 ms. This lets a dialog being dismissed or loading being
     * hidden finish first.
     */
    @Override
    public void onError(String msg) {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MoreDetailActivity.super.onError(msg);
            }
        }, 300);
    }


    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        OfflineSignQRCodeActivity.start(MoreDetailActivity.this, jsonStr, 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public long getMinFeeByte() {
        return 0L;
    }

    @Override
    public long getMaxFeeByte() {
        return 0L;
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    /**
     * Forwards a transaction to the balance presenter with the given target address and hex data;
     * it is reached through the static field set in initView.
     */
    public void sendAsyncJsTx(String toAddress, String jsonDataHex) {
        mManageBalancesPresenter.sendTransaction(toAddress, jsonDataHex);
    }

    @Override
    public void checkGasLimitFail() {

    }

}
