/*
 * Drives one screen in four modes chosen by ETHAcceleratorPageType: re-sending a pending ETH
 * transaction at a higher gas price (accelerateTx), replacing it with a zero-amount, data-less
 * send to the wallet's own address (cancelTx), showing the live WalletConnect session
 * (walletConnectInfo), and signing a dApp's transaction or message (walletConnectSign).
 * handleIntent reads the extras that start packs, then initView builds that mode's page. Loading
 * then chains through the presenter: for dApp transactions a well-known-address lookup, then the
 * gas price, then refreshFee, each answered by a callback here that fills the detail views. The
 * button runs doNext, which opens a password dialog or goes straight to the presenter's send, and
 * the result comes back through sendTransactionSuccess or sendTransactionFail, which also answer
 * the dApp.
 */
package com.brarenia.www.ui.main.send;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.NetworkUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eventbus.DAppSignSuccessEvent;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.eventbus.TransactionSentOrFailedForDAppEvent;
import com.brarenia.www.model.eventbus.WalletConnectClosedByDappEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpView;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.widget.TxETHAccelerationDetailView;
import com.brarenia.www.ui.widget.WcApproveTxDetailView;
import com.brarenia.www.ui.widget.WcInfoDetailView;
import com.brarenia.www.ui.widget.WcSignMessageDetailView;
import com.brarenia.www.ui.widget.WcSignTxDetailView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view: most getters below hand the presenter transaction fields, and
 * each one switches on wcFor, so every mode builds a different transaction from the same
 * ETHTransaction.
 */
public class TxETHAccelerationActivity extends BaseToolbarActivity<SearchWellknownAddrMvpPresenter> implements SearchWellknownAddrMvpView, PwdDialogFragment.OnPwdValidatedListener, BaseConfirmDialog.ConfirmDialogClickListener {
    private static final String TAG = "TxETHAccelerationActivity";
    private CoinStrategy mCoinStrategy;
    /**
     * Overwritten by handleIntent with the launch extra; getSerializableExtra yields null when the
     * extra is absent, and then none of the mode branches below match.
     */
    private ETHAcceleratorPageType wcFor = ETHAcceleratorPageType.accelerateTx;

    @Inject
    SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView> mSearchWellknownAddrMvpPresenter;

    @Inject
    EthModel mEthModel;

    @Inject
    CoinModel mCoinModel;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.iv_title)
    TextView ivTitle;

    @BindView(R.id.iv_subtitle)
    TextView ivSubtitle;

    @BindView(R.id.iv_bottom_hint)
    TextView ivBottomHint;

    @BindView(R.id.iv_wc_info_detail)
    WcInfoDetailView mWcInfoDetail;

    @BindView(R.id.iv_sign_tx_detail)
    WcSignTxDetailView mSignTxDetail;

    @BindView(R.id.iv_sign_message_detail)
    WcSignMessageDetailView mSignMessageDetail;

    @BindView(R.id.iv_approve_tx_detail)
    WcApproveTxDetailView mApproveTxDetail;

    @BindView(R.id.iv_accelerate_detail)
    TxETHAccelerationDetailView mAccelerateDetail;

    @BindView(R.id.ll_bottom_hint)
    LinearLayout llBottomHint;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Fee tiers from the gas price response, sorted by time in getGasPriceSuccess; getBestFeeByte
     * and getBestPriority read them.
     */
    private List<FeesBean> mFees;
    /**
     * Gas price for the transaction, already scaled by the mode's multiplier; getGasPrice and
     * getFee read it.
     */
    private long mFeePrice;
    /**
     * The account nonce from the gas price response; only walletConnectSign sends with it, while
     * the other modes compare it with the original transaction's nonce.
     */
    private long mNonce;
    private long mGasPriority;
    private EthWallet mEthWallet;
    private Wallet mWallet;
    private ERC20Token mERC20Token;
    private Coin mCoin;
    private PwdDialogFragment mPwdDialogFragment;
    private ETHTransaction transaction;
    /**
     * Name the well-known-address lookup found for the recipient; stays empty when the lookup
     * fails or finds none.
     */
    private String toWellknwonName = "";

    /**
     * The extra keys here must match those read in handleIntent; forDapp picks the page mode.
     */
    public static void start(Context context, Wallet wallet, EthWallet ethWallet, Coin coin,
                             ETHTransaction transaction, ETHAcceleratorPageType forDapp) {
        Intent intent = new Intent(context, TxETHAccelerationActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_parameter_general_1", ethWallet);
        intent.putExtra("arg_parameter_general_2", coin);
        intent.putExtra("arg_parameter_general_3", transaction);
        intent.putExtra("arg_parameter_general_4", forDapp);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mEthWallet = (EthWallet) getIntent().getSerializableExtra("arg_parameter_general_1");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_parameter_general_2");
        transaction = (ETHTransaction) getIntent().getSerializableExtra("arg_parameter_general_3");
        // mCoin must not be null, since its type is read at once; the ERC20 token row is loaded
        // only for token coins, and getCoinAmount relies on it for them.
        if (mCoin.getCoinType() == CoinType.ERC20) {
            mERC20Token = mEthModel.getERC20TokenRawByEthWalletIdAndCoinId(mEthWallet.getId(), mCoin.getId());
        }
        wcFor = (ETHAcceleratorPageType) getIntent().getSerializableExtra("arg_parameter_general_4");
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView> getMvpPresenter() {
        return mSearchWellknownAddrMvpPresenter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Setting the strategy first matters: the presenter uses it, and getGasLimit casts it to
        // EthAccountCoinStrategy.
        initCoinStrategy();
    }

    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(mCoin.getCoinType());
        getMvpPresenter().setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cancel item appears only on the sign page, where the up arrow is hidden and back
        // does nothing, so it and signing are the ways off that page.
        if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            getMenuInflater().inflate(R.menu.cancel_menu, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_cancel) {
            // Refusing the dApp's call before finish keeps the request from being left unanswered.
            dappCallCancelled();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onTransactionSentOrFailedForDAppEvent(TransactionSentOrFailedForDAppEvent event) {
        // A non-empty hash counts as success; an empty one is reported to the dApp as a
        // cancellation.
        if (event == null)
            return;
        String txHash = event.getTxHash();
        if (StringUtils.isNotEmpty(txHash)) {
            dappCallSuccess(txHash);
        } else {
            dappCallCancelled();
        }
    }

    private void dappCallSuccess(String txHash) {
        // The transaction's errorReason field carries an in-app DApp call id here; when present,
        // the result is posted as a DAppSignSuccessEvent, and otherwise it goes over the
        // WalletConnect session.
        String dappID = transaction.getErrorReason();
        if (StringUtils.isNotEmpty(dappID)) {
            EventBus.getDefault().post(new DAppSignSuccessEvent(dappID, txHash));
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign && StringUtils.isNotEmpty(transaction.getSendContactId())
                && MainActivity.wcSession != null) {
            // A WalletConnect call's id travels in sendContactId; its answer goes to the dApp.
            MainActivity.wcSession.answer(Long.parseLong(transaction.getSendContactId()), txHash);
        }
    }

    private void dappCallCancelled() {
        String dappID = transaction.getErrorReason();
        if (StringUtils.isNotEmpty(dappID)) {
            // A null hash in the event marks the call as cancelled rather than signed.
            EventBus.getDefault().post(new DAppSignSuccessEvent(dappID, null));
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign && StringUtils.isNotEmpty(transaction.getSendContactId())
                && MainActivity.wcSession != null) {
            MainActivity.wcSession.refuse(Long.parseLong(transaction.getSendContactId()), "User rejected the request");
        }
    }

    @Override
    protected boolean hasHomeAsUpEnabled() {
        return wcFor != ETHAcceleratorPageType.walletConnectSign;
    }

    @Override
    public void onBackPressed() {
        if (wcFor != ETHAcceleratorPageType.walletConnectSign) super.onBackPressed();
    }

    private boolean isWalletConnectApproveTx() {
        // The length 138 is "0x" plus 8 selector characters plus two 64-character words, so input
        // of any other length is never treated as an approve call.
        return transaction != null && StringUtils.isNotEmpty(transaction.getEthInput()) && transaction.getEthInput().length() == 138 && transaction.getEthInput().toLowerCase().startsWith("0x095ea7b3");
    }

    private String getWalletConnectApproveTo() {
        if (!isWalletConnectApproveTx()) return "";
        // The first word spans characters 10 to 74; taking 34 to 74 keeps its last 40 hex
        // characters, a 20-byte address.
        return "0x" + transaction.getEthInput().substring(32 + 2, 72 + 2);
    }

    private String getWalletConnectApproveAmount() {
        if (!isWalletConnectApproveTx()) return "";
        // Characters 74 to 138 are the whole second 64-character word, the approved amount.
        return "0x" + transaction.getEthInput().substring(72 + 2, 136 + 2);
    }

    private String hexAmountToDecimalString(String hexAmount) {
        // Empty or unparsable input gives "0"; otherwise the 0x prefix is dropped and the rest is
        // parsed in base 16, so "0x3e8" gives "1000".
        if (StringUtils.isEmpty(hexAmount)) return "0";
        try {
            BigInteger v = new BigInteger(hexAmount.replace("0x", ""), 16);
            return v.toString();
        } catch (Exception e) {
            return "0";
        }
    }

    /** The live session's dApp: its peer id, name and URL (MainActivity.wcPeerMeta, one a line). */
    private String[] getWalletConnectMetaInfo() {
        // Splitting with limit -1 keeps trailing empty fields, so a blank URL still leaves three
        // entries; with no session metadata the array is empty and callers fall back to defaults.
        return MainActivity.wcPeerMeta == null ? new String[0] : MainActivity.wcPeerMeta.split("\n", -1);
    }

    private void setupWalletConnectInfoPage() {
        String[] metaInfo = getWalletConnectMetaInfo();
        String title = "";
        // Entry 1 is the dApp name and entry 2 its URL; entry 0 is not shown.
        if (metaInfo.length > 1) {
            title = metaInfo[1];
        }
        String url = "";
        if (metaInfo.length > 2) {
            url = metaInfo[2];
        }

        ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_walletconnect));
        ivTitle.setText(StringUtils.isNotEmpty(title) ? title : getString(R.string.walletconnect));
        ivSubtitle.setText(StringUtils.isNotEmpty(url) ? url : "-");
        mWcInfoDetail.setVisibility(View.VISIBLE);
        // "-" stands in for a missing name, and an empty string for a missing wallet or address.
        mWcInfoDetail.setContent(StringUtils.isNotEmpty(title) ? title : "-",
                mWallet != null ? mWallet.getWalletId() : "",
                mEthWallet != null ? mEthWallet.getAddress() : "");
        mWcInfoDetail.setOnAnyClickListener(text -> {
            UIHelper.copy(this, text);
            showMessage(R.string.msg_copied);
        });

        llBottomHint.setVisibility(View.GONE);
        mBtnNext.setBackgroundResource(R.drawable.btn_red_corner);
        // On the info page the button ends the session (see doNext).
        mBtnNext.setText(getString(R.string.Disconnect));
    }

    private void setupWalletConnectSignPage() {
        // Without a transaction there is nothing to sign, so the screen closes before any view is
        // filled.
        if (transaction == null) {
            finish();
            return;
        }
        String[] metaInfo = getWalletConnectMetaInfo();
        String title = "";
        if (metaInfo.length > 1) {
            title = metaInfo[1];
        }
        String url = "";
        if (metaInfo.length > 2) {
            url = metaInfo[2];
        }

        ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_walletconnect));
        ivTitle.setText((StringUtils.isNotEmpty(title) ? title : getString(R.string.walletconnect)));
        ivSubtitle.setText(StringUtils.isNotEmpty(url) ? url : "-");
        mBtnNext.setText(getString(R.string.btn_sign));
        llBottomHint.setVisibility(View.GONE);

        // A non-empty remark marks a message-signing request, with the remark as the message; no
        // fee lookup starts, since no transaction is sent.
        if (StringUtils.isNotEmpty(transaction.getRemark())) {
            ivTitle.setText(getString(R.string.sign_message));
            mSignMessageDetail.setVisibility(View.VISIBLE);
            mSignMessageDetail.setContent(transaction.getFromAddress(), transaction.getRemark());
            mSignMessageDetail.setOnAnyClickListener(text -> {
                UIHelper.copy(this, text);
                showMessage(R.string.msg_copied);
            });
        } else if (isWalletConnectApproveTx()) {
            String approveToAddress = getWalletConnectApproveTo();
            Coin c = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, transaction.getToAddress());
            String symbolText = c != null ? c.getSymbol() : "?";
            ivTitle.setText(String.format(getString(R.string.approve_xxx_transfer), symbolText));
            showLoading();
            getMvpPresenter().searchWellknownAddr(approveToAddress);
        } else {
            // The hex wei amount becomes a decimal string and is formatted with 18 decimals; a
            // missing coin falls back to the label "ETH".
            String amountString = StringUtils.balance2Amount(hexAmountToDecimalString(transaction.getAmount()), 18);
            String coinLabel = mCoin != null ? mCoin.getTransactionSymbol() : "ETH";
            ivTitle.setText("-" + amountString + " " + coinLabel);
            showLoading();
            getMvpPresenter().searchWellknownAddr(transaction.getToAddress());
        }
    }

    @Override
    protected int getToolbarTitle() {
        // The sign page gets an empty toolbar title because ivTitle already shows the dApp or
        // amount.
        if (wcFor == ETHAcceleratorPageType.walletConnectInfo) {
            return R.string.walletconnect;
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            return R.string.empty;
        } else if (wcFor == ETHAcceleratorPageType.cancelTx) {
            return R.string.tx_accelerate_cancel;
        } else {
            return R.string.tx_acceleration_title;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_eth_acceleration;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Every mode's button runs doNext.
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });

        // Acceleration shows the original hash, recipient, amount and nonce; the button's enabled
        // state is decided later in getGasPriceSuccess.
        if (wcFor == ETHAcceleratorPageType.accelerateTx) {
            mAccelerateDetail.setVisibility(View.VISIBLE);
            mAccelerateDetail.setTxHash(transaction.getTxid());
            mAccelerateDetail.setRecipient(transaction.getReceiveAddress());
            mAccelerateDetail.setAmount(getApp().getPrefixCoinAmountWithSymbol("", mCoin, transaction.getAmount()));
            mAccelerateDetail.setNonce(transaction.getNonce());
            mAccelerateDetail.setOnTxHashClickListener(txHash -> {
                UIHelper.copy(this, txHash);
                showMessage(R.string.copy_tx_hash);
            });

            llBottomHint.setVisibility(View.VISIBLE);
            llBottomHint.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    SpringTitleMsgDialog.newInstance(
                            getString(R.string.how_does_tx_acceleration_work_title),
                            getString(R.string.how_does_ethtx_acceleration_work_content))
                            .show(getSupportFragmentManager());
                }
            });

            mBtnNext.setText(getString(R.string.tx_accelerator));
            showLoading();
            // The loading indicator stays until getGasPriceSuccess or getGasPriceFail hides it.
            getMvpPresenter().getGasPrice(mEthWallet.getAddress());
        } else if (wcFor == ETHAcceleratorPageType.cancelTx) {
            // Cancellation shows the same detail view as acceleration, with its own texts and help
            // dialog.
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tx_cancel));
            ivTitle.setText(getString(R.string.tx_accelerate_cancel));
            ivSubtitle.setText(getString(R.string.tx_accelerate_cancel_title));
            mBtnNext.setText(getString(R.string.tx_accelerate_cancel));
            mAccelerateDetail.setVisibility(View.VISIBLE);
            mAccelerateDetail.setTxHash(transaction.getTxid());
            mAccelerateDetail.setRecipient(transaction.getReceiveAddress());
            mAccelerateDetail.setAmount(getApp().getPrefixCoinAmountWithSymbol("", mCoin, transaction.getAmount()));
            mAccelerateDetail.setNonce(transaction.getNonce());
            mAccelerateDetail.setOnTxHashClickListener(txHash -> {
                UIHelper.copy(this, txHash);
                showMessage(R.string.copy_tx_hash);
            });

            llBottomHint.setVisibility(View.VISIBLE);
            ivBottomHint.setText(getString(R.string.how_does_tx_cancellation_work_title));
            llBottomHint.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    SpringTitleMsgDialog.newInstance(
                            getString(R.string.how_does_tx_cancellation_work_title),
                            getString(R.string.tx_accelerate_cancel_eth_description))
                            .show(getSupportFragmentManager());
                }
            });

            showLoading();
            getMvpPresenter().getGasPrice(mEthWallet.getAddress());
        } else if (wcFor == ETHAcceleratorPageType.walletConnectInfo) {
            setupWalletConnectInfoPage();
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            setupWalletConnectSignPage();
        }

        // Stored in a static field of the application class, so code holding that field can reach
        // this activity and call sendAsyncJsTx.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(WalletConnectClosedByDappEvent event) {
        finish();
    }

    public void doNext() {
        // A watch wallet cannot sign messages, so a message request stops here with an error;
        // watch wallets sending transactions go on to beforeShowPwdDialog.
        if (wcFor == ETHAcceleratorPageType.walletConnectSign && StringUtils.isNotEmpty(transaction.getRemark()) && getWallet().isWatchWallet()) {
            onError(com.brarenia.www.R.string.watch_wallet_not_support_this_operation);
            return;
        }
        // The info page's button reads "Disconnect": it ends the session and closes the screen.
        if (wcFor == ETHAcceleratorPageType.walletConnectInfo) {
            MainActivity.closeWalletConnect();
            finish();
            return;
        }
        // 判断手续费是否够
        if (!isValidAmount()) {
            amountNoEnough();
            return;
        }
        beforeShowPwdDialog();
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    protected void beforeShowPwdDialog() {
        // Watch wallets skip the password dialog and go straight to the presenter's send.
        if (mWallet.isWatchWallet()) {
            getMvpPresenter().send();
        } else {
            showPwdDialog(getString(R.string.dialog_title_wallet_pwd), getWallet().getWalletId());
        }
    }

    protected void showPwdDialog(final String title, final String walletId) {
        // After a 300 ms delay a new dialog is built each time, so the listener is set on the
        // instance that gets shown.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPwdDialog(title, walletId);
                if (!mPwdDialogFragment.isShowing())
                    mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
            }
        }, 300);
    }

    @Override
    public void hideLoading() {
        // Hiding the loading indicator also closes an open password dialog, so a finished send or
        // a cancelled dialog leaves neither on screen.
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
        super.hideLoading();
    }

    private void initPwdDialog(String title, String walletId) {
        mPwdDialogFragment = PwdDialogFragment.newInstance(title, walletId, getWallet());
        mPwdDialogFragment.setOnPwdValidatedListener(this);
    }

    @Override
    public void onPwdFail() {

    }

    @Override
    public void onPwdConfirmed(String pwd) {
        // Message requests are signed here in the activity, while transactions go through the
        // presenter's send with loading shown.
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        if (wcFor == ETHAcceleratorPageType.walletConnectSign && StringUtils.isNotEmpty(transaction.getRemark())) {
            // Mnemonic wallets derive the private key from the seed at the EthWallet's index
            // before signing; other wallets use their stored private key.
            boolean isMnemonicWallet = isMnemonicWallet();
            if (isMnemonicWallet)
                computeMsgSigFromSeed(getWallet().getSeedHex(), transaction.getRemark());
            else
                computeMessageSignature(getWallet().getPrivateKey(), transaction.getRemark());
        } else {
            showLoading();
            getMvpPresenter().send();
        }
    }

    @Override
    public void onDialogCanceled() {
        hideLoading();
    }

    private void computeMsgSigFromSeed(String seedHex, String text) {
        // Status 0 with data means data[0] is the key; its 0x prefix is stripped before signing,
        // and any failure refuses the dApp request without showing an error.
        mEthModel.seedHexToPrivateHex(seedHex, getEthWallet().getIndexNo(), (message, result) -> {
            if (result != null && result.status == 0) {
                String[] data = result.getData();
                if (data != null && data.length != 0) {
                    String privateKeyHex = data[0];
                    if (privateKeyHex.startsWith("0x"))
                        privateKeyHex = privateKeyHex.substring(2);
                    computeMessageSignature(privateKeyHex, text);
                } else {
                    dappCallCancelled();
                }
            } else {
                dappCallCancelled();
            }
        });
    }

    private void computeMessageSignature(String privateKeyHex, String text) {
        // Text starting with "{" and mentioning EIP712Domain is treated as typed-data JSON;
        // anything else is signed as a plain message. The two calls take key and text in opposite
        // order.
        if (text.contains("EIP712Domain") && text.startsWith("{")) {
            mEthModel.signTypedData(privateKeyHex, text, (message, result) -> {
                if (result != null && result.status == 0) {
                    String[] data = result.getData();
                    if (data != null && data.length != 0) {
                        String signature = data[0];
                        // The signature goes to sendTransactionSuccess, which in sign mode passes
                        // it on to the dApp as the call's result.
                        sendTransactionSuccess(signature);
                    } else {
                        dappCallCancelled();
                    }
                } else {
                    dappCallCancelled();
                }
            });
        } else {
            mEthModel.signEthereumMessage(text, privateKeyHex, (message, result) -> {
                if (result != null && result.status == 0) {
                    String[] data = result.getData();
                    if (data != null && data.length != 0) {
                        String signature = data[0];
                        sendTransactionSuccess(signature);
                    } else {
                        dappCallCancelled();
                    }
                } else {
                    dappCallCancelled();
                }
            });
        }
    }

    @Override
    public String getExtraData() {
        // The message text is handed to the presenter only for message requests on the sign page;
        // every other case gives null.
        String remark = transaction.getRemark();
        if (wcFor == ETHAcceleratorPageType.walletConnectSign && StringUtils.isNotEmpty(remark)) {
            return remark;
        }
        return null;
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        // Each send carries one transaction, so no multi-item list is built.
        return new ArrayList<>();
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void sendTransactionFail(String reason) {
        // The dApp is refused before the error shows, so a failed send is never left unanswered.
        if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            dappCallCancelled();
        }
        if (StringUtils.isEmpty(reason)) {
            onError(R.string.fail_send_transaction);
        } else {
            onError(reason);
        }
    }

    @Override
    public void sendTransactionSuccess(final String txHash) {
        // The sign page skips the completion dialog; other modes show it and, when there is no
        // DApp call id, reopen the main screen before sendSuccess closes this one.
        hideLoading();
        if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            sendSuccess(txHash);
            return;
        }
        CompleteDialog.newInstance(getResources().getString(R.string.title_activity_send_success))
                .setCompleteListener(() -> {
                    if (!StringUtils.isNotEmpty(transaction.getErrorReason())) {
                        MainActivity.start(TxETHAccelerationActivity.this);
                    }
                    sendSuccess(txHash);
                })
                .show(getSupportFragmentManager());
    }

    private void sendSuccess(String txHash) {
        // When an accelerated transaction pays the donation address, its hash is added to
        // payingTxHash with ":" between hashes; an empty or over-10000-character store is replaced
        // by the new hash alone, so "a" plus "b" gives "a:b".
        if (wcFor == ETHAcceleratorPageType.accelerateTx) {
            if (getSendAddress().equalsIgnoreCase(DonationActivity.getDonationAddress(CoinType.ETH))) {
                String originData = BrareniaApp.get().getAppModel().getPayingTxHash();
                if (originData.length() > 10000 || StringUtils.isEmpty(originData)) {
                    BrareniaApp.get().getAppModel().setPayingTxHash(txHash);
                } else {
                    BrareniaApp.get().getAppModel().setPayingTxHash(originData + ":" + txHash);
                }
            }
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            // Returns early so the success event is posted only once on this path.
            dappCallSuccess(txHash);
            EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));
            finish();
            return;
        }
        // Posted sticky so a subscriber that registers after this screen closes still gets the
        // event.
        EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));
        finish();
    }

    @Override
    public long getFeePrice() {
        return mFeePrice;
    }

    @Override
    public void refreshFeeSuccess(String feeString) {
        // Fees are shown in ETH, except on the sign page, which uses the launch coin.
        Coin feeCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
        if (wcFor == ETHAcceleratorPageType.walletConnectSign) feeCoin = mCoin;
        String feeTextResult = StringUtils.balance2AmountFromat(feeCoin, feeString) + " " + feeCoin.getSymbol() + " ≈ " + getApp().getCoinValueString(feeCoin, feeString);
        if (wcFor == ETHAcceleratorPageType.cancelTx || wcFor == ETHAcceleratorPageType.accelerateTx) {
            mAccelerateDetail.setFee(feeTextResult);
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            // The same approve test as isWalletConnectApproveTx, with the same spender and amount
            // slices.
            if (StringUtils.isNotEmpty(transaction.getEthInput()) && transaction.getEthInput().length() == 138 && transaction.getEthInput().toLowerCase().startsWith("0x095ea7b3")) {
                String approveToAddress = "0x" + transaction.getEthInput().substring(32 + 2, 72 + 2);
                Coin c = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, transaction.getToAddress());
                String symbolText = c != null ? c.getSymbol() : "?";
                String amountHex = "0x" + transaction.getEthInput().substring(72 + 2, 136 + 2);
                String amountContent = "";
                // An amount holding sixteen f digits in a row is labelled unlimited; otherwise the
                // label stays empty.
                if (amountHex.contains("ffffffffffffffff")) {
                    amountContent = getString(R.string.unlimited);
                }
                mApproveTxDetail.setVisibility(View.VISIBLE);
                mApproveTxDetail.setContent(transaction.getFromAddress(),
                        transaction.getToAddress(),
                        symbolText,
                        approveToAddress,
                        toWellknwonName,
                        amountHex,
                        amountContent,
                        feeTextResult);
                mApproveTxDetail.setOnAnyClickListener(text -> {
                    UIHelper.copy(this, text);
                    showMessage(R.string.msg_copied);
                });
            } else {
                // Any other dApp transaction shows sender, recipient, the recipient's well-known
                // name and the raw input data.
                mSignTxDetail.setVisibility(View.VISIBLE);
                mSignTxDetail.setContent(transaction.getFromAddress(), transaction.getToAddress(), toWellknwonName, transaction.getEthInput(), feeTextResult);
                mSignTxDetail.setOnAnyClickListener(text -> {
                    UIHelper.copy(this, text);
                    showMessage(R.string.msg_copied);
                });
            }
        }
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return getString(R.string.msg_dialog_amount_not_enough);
    }

    @Override
    public String getRemark() {
        // Each mode tags its transaction differently; the sign page names the call id, and an
        // empty string is the fallback.
        if (wcFor == ETHAcceleratorPageType.cancelTx) {
            return "Cancel TX";
        } else if (wcFor == ETHAcceleratorPageType.accelerateTx) {
            return transaction.getRemark();
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            String dappID = transaction.getErrorReason();
            if (StringUtils.isNotEmpty(dappID)) {
                return "DApp call id " + dappID;
            } else if (StringUtils.isNotEmpty(transaction.getSendContactId())) {
                return "Wallet connect call id " + transaction.getSendContactId();
            }
        }
        return "";
    }

    @Override
    public Coin getCoin() {
        // Cancellation sends a zero ETH transfer to the wallet's own address, so it uses the ETH
        // coin even when the original moved a token.
        if (wcFor == ETHAcceleratorPageType.cancelTx) {
            return mCoinModel.getCoinRawByType(CoinType.ETH);
        }
        return mCoin;
    }

    public boolean isValidCoin() {
        // A missing coin reports the coin-info error and returns false.
        if (getCoin() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public String getEthAvailableBalance() {
        // Available ETH is the wallet's wei minus the fee, which getFee computes from gas limit
        // and gas price.
        return DecimalUtils.sub(mEthWallet.getWei(), getFee());
    }

    @Override
    public void getGasPriceSuccess(GetGasPriceResponse response) {
        hideLoading();
        if (response != null) {
            mNonce = response.getNonce();
            mFees = response.getFree();

            // Tiers are sorted by time ascending, so when none is marked best the fallback is the
            // earliest tier.
            Collections.sort(mFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));

            // Multipliers: 1.15 on the sign page, 1.22 for acceleration and 1.5 for cancellation;
            // with a best fee of 100 these give 115, 122 and 150, and the priority fee is scaled
            // the same way.
            double p = 1.15;
            if (wcFor == ETHAcceleratorPageType.cancelTx || wcFor == ETHAcceleratorPageType.accelerateTx) {
                p = 1.22;
                mFeePrice = (long) (getBestFeeByte() * p);
                mGasPriority = (long) (getBestPriority() * p);
                if (wcFor == ETHAcceleratorPageType.cancelTx) {
                    p = 1.5;
                    mFeePrice = (long) (getBestFeeByte() * p);
                    mGasPriority = (long) (getBestPriority() * p);
                }
                // If the original gas price cannot be parsed, the new price itself stands in as
                // the old one.
                long oldGasPrice = mFeePrice;
                try {
                    oldGasPrice = Long.parseLong(transaction.getGasPrice());
                } catch (Exception ignored) {

                }

                // a replacement must pay more than 1.2x the original gas price
                if (wcFor == ETHAcceleratorPageType.cancelTx) {
                    // With a best fee of 100 and an old price of 200, cancellation starts at 150,
                    // which is not above 240, so it becomes 244. Acceleration is never raised this
                    // way, so its price of 122 leaves the button disabled below.
                    if (mFeePrice <= oldGasPrice * 1.2) {
                        mFeePrice = (long) (oldGasPrice * 1.22);
                    }
                }

                long oldNonce = 0;
                try {
                    oldNonce = Long.parseLong(transaction.getNonce());
                } catch (Exception ignored) {

                }

                // The button is disabled when the account's nonce has moved past the original's,
                // or when the price is not above 1.2 times the old one; an unparsable old nonce
                // counts as 0, so any positive nonce disables it.
                if (mNonce > oldNonce || mFeePrice <= oldGasPrice * 1.2) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }

                // A lower account nonce does not disable the button; it only adds a note to the
                // detail view.
                if (mNonce < oldNonce) {
                    mAccelerateDetail.setLowerNonceNote(getString(R.string.ethtx_acceleration_lowernonce_note));
                }

            } else {
                mFeePrice = (long) (getBestFeeByte() * p);
                mGasPriority = (long) (getBestPriority() * p);
            }

            // In every mode, a transaction sent from another address than this wallet's leaves the
            // button disabled; the comparison ignores case.
            if (!mEthWallet.getAddress().equalsIgnoreCase(transaction.getFromAddress())) {
                mBtnNext.setEnabled(false);
            }

            // With price and nonce set, refreshFee leads to refreshFeeSuccess, which fills the fee
            // rows.
            getMvpPresenter().refreshFee();
        } else {
            getGasPriceFail();
        }
    }

    @Override
    public void getGasPriceFail() {
        hideLoading();
        // Without a gas price nothing can be sent, so the button stays disabled.
        mBtnNext.setEnabled(false);
        onError(R.string.fail_get_gas_price);
    }

    /**
     * Takes the first tier marked best, else the first tier after sorting, else 0 when the list is
     * empty.
     */
    private long getBestFeeByte() {
        for (FeesBean feesBean : mFees) {
            if (feesBean.isBest()) {
                return feesBean.getFee();
            }
        }
        if (mFees.size() > 0) {
            return mFees.get(0).getFee();
        }
        return 0;
    }

    private long getBestPriority() {
        for (FeesBean feesBean : mFees) {
            if (feesBean.isBest()) {
                return feesBean.getPriority();
            }
        }
        if (mFees.size() > 0) {
            return mFees.get(0).getPriority();
        }
        return 0;
    }

    @Override
    public Long getGasPrice() {
        return getFeePrice();
    }

    @Override
    public String getGasLimit() {
        // Cancellation always uses 21000. The sign page parses the dApp's hex value, so "0x5208"
        // gives 21000, and an empty, zero or unparsable value gives 400000.
        if (wcFor == ETHAcceleratorPageType.cancelTx) {
            return "21000";
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            long gasLimit = 0;
            try {
                gasLimit = new BigInteger(transaction.getGasLimit().replace("0x", ""), 16).longValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (gasLimit == 0) gasLimit = 400000;
            return gasLimit + "";
        }

        // Acceleration reads the stored limit as decimal; a missing or zero value falls back to
        // the strategy's default.
        long oldGasLimit = 0;
        try {
            oldGasLimit = Long.parseLong(transaction.getGasLimit());
        } catch (Exception ignored) {

        }

        if (oldGasLimit == 0) {
            return ((EthAccountCoinStrategy) getCoinStrategy()).getGasLimit(false) + "";
        } else {
            return oldGasLimit + "";
        }
    }

    @Override
    public String getSendContactId() {
        // The wallet's name is used as the contact id, or an empty string without a wallet.
        return mWallet != null ? mWallet.getName() : "";
    }

    @Override
    public String getFee() {
        // The fee comes from gas limit times gas price, both taken from the getters above, so it
        // follows the mode's rules.
        return StringUtils.computeEthFeeBalance(String.valueOf(getGasLimit()), String.valueOf(getGasPrice()), 1);
    }

    @Override
    public String getNonce() {
        // The sign page sends with the fetched account nonce; acceleration and cancellation reuse
        // the original's nonce, so the new transaction takes the pending one's place.
        if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            return mNonce + "";
        }
        return transaction.getNonce();
    }

    @Override
    public String getSendAmount() {
        // Cancellation sends nothing; the sign page converts the dApp's hex wei, and an unparsable
        // amount leaves an empty string for balance2Amount.
        if (wcFor == ETHAcceleratorPageType.cancelTx) return "0";
        if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            String v = "";
            try {
                v = new BigInteger(transaction.getAmount().replace("0x", ""), 16).toString();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return StringUtils.balance2Amount(v, 18);
        }
        return StringUtils.balance2Amount(mCoin, transaction.getAmount());
    }

    @Override
    public String getSendAddress() {
        if (wcFor == ETHAcceleratorPageType.cancelTx) {
            return getAddressFrom();
        } else if (wcFor == ETHAcceleratorPageType.walletConnectSign) {
            // The fixed marker "signMessage" stands in for the recipient of message requests.
            if (StringUtils.isNotEmpty(transaction.getRemark())) return "signMessage";
            return transaction.getToAddress();
        }
        return transaction.getReceiveAddress();
    }

    @Override
    public void requireSendAddress() {
        getWalletFail();
    }

    @Override
    public void requireTradePwd() {
        showPwdDialog(getString(R.string.dialog_title_wallet_pwd), getWallet().getWalletId());
    }

    @Override
    public void overrideTxFail() {
        // A failed override is reported as a send failure with no reason, which shows the generic
        // error.
        sendTransactionFail(null);
    }

    @Override
    public String getSendEthHexData() {
        // Only dApp transactions carry input data; acceleration and cancellation send an empty
        // string.
        if (wcFor == ETHAcceleratorPageType.walletConnectSign && StringUtils.isNotEmpty(transaction.getEthInput())) {
            return transaction.getEthInput();
        }
        return "";
    }

    @Override
    public void checkGasLimitFail() {
        onError(R.string.error_gas_limit);
    }

    @Override
    public void gasLimitLess() {
        onError(R.string.error_gas_limit_less);
    }

    @Override
    public void isInValidNonce() {
        onError(R.string.error_eth_nonce);
    }

    @Override
    public void checkGasPriceFail() {
        onError(R.string.error_gas_price);
    }

    @Override
    public void checkHexDataFail() {
        onError(R.string.error_hex_data);
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    @Override
    public long getBuilderIndexNo() {
        return -1;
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
    public boolean isCaOn() {
        return false;
    }

    @Override
    public void overrideTxGasPriceLess() {
        // The confirmation appears after a 500 ms delay, telling that the override gas price is
        // too low.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageConfirmDialog.newInstance(getString(R.string.dialog_msg_override_gas_price_less), true)
                        .show(getSupportFragmentManager());
            }
        }, 500);
    }

    @Override
    public String getAddressFrom() {
        return mEthWallet.getAddress();
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void amountNoEnough() {
        onError(R.string.insufficient_funds_for_transaction_fee);
    }

    @Override
    public String getCoinAmount() {
        // Acceleration reports the token balance for ERC20 coins and the wei balance otherwise;
        // cancellation and the sign page report the wei balance of getCoin.
        if (wcFor != ETHAcceleratorPageType.cancelTx && wcFor != ETHAcceleratorPageType.walletConnectSign) {
            if (mCoin.getCoinType() == CoinType.ERC20) {
                return StringUtils.balance2Amount(mCoin, mERC20Token.getBalance());
            }
            return StringUtils.balance2Amount(mCoin, mEthWallet.getWei());
        }
        return StringUtils.balance2Amount(getCoin(), mEthWallet.getWei());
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
    public void onClick(DialogInterface dialog, int which) {
        // Confirming a dialog closes the screen only when there is no network connection.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            finish();
        }
    }

    @Override
    public void getEthWellknownAddrSuccess(String toWellknwonName) {
        // The name is kept for the detail views, then the gas price is requested as the next step
        // of the chain.
        this.toWellknwonName = toWellknwonName;
        getMvpPresenter().getGasPrice(mEthWallet.getAddress());
    }

    @Override
    public void getEthWellknownAddrFail(String message) {
        // A failed lookup continues with an empty name, so the page still loads its fees.
        getEthWellknownAddrSuccess("");
    }

    public void sendAsyncJsTx(String first, String second) {
        // Hands both values unchanged to the presenter's sendTransaction.
        getMvpPresenter().sendTransaction(first, second);
    }

    @Override
    public long getGasPriority() {
        return mGasPriority;
    }

    @Override
    public int getEthTxType() {
        return 2;
    }

    @Override
    public long getFeeTime() {
        return 0;
    }

    @Override
    public String getFormatFeeTime() {
        return null;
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
    public EthTxRecordItem getOverrideTxItem() {
        return null;
    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public int getTxCount() {
        return 1;
    }

    @Override
    public List<EthTxRecordItem> getUnconfirmEthTxItems() {
        return null;
    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public void setFeeHint(String first, String second) {

    }

    /**
     * Chosen by the launcher through start's forDapp argument; wcFor holds it for the screen's
     * lifetime.
     */
    public enum ETHAcceleratorPageType {
        accelerateTx,
        cancelTx,
        walletConnectInfo,
        walletConnectSign
    }
}
