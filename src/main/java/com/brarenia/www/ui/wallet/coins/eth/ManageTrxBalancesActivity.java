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
import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.widget.GeneralItemView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the per-index TRX or TRC20 balances of a wallet, leaving out the wallet's own public
 * address. After one password prompt it sends each listed balance in turn to getSendAddress().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ManageTrxBalancesActivity extends BaseToolbarActivity<ManageTrxBalancesMvpPresenter>
        implements ManageTrxBalanceseMvpView {
    private static final String TAG = "ManageTrxBalancesActivity";

    @Inject
    ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView> mManageBalancesPresenter;
    @Inject
    CoinModel mCoinModel;
    @Inject
    EthModel mEthModel;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_details)
    LinearLayout llDetailsContainer;


    private Coin mCoin;
    private Wallet mWallet;
    private CoinWallet mCoinWallet;

    private List<IndexedAddressBalance> trxBalances;
    private List<IndexedAddressBalance> tokenBalances;

    private PwdDialogFragment mPwdDialogFragment;

    private CoinStrategy mCoinStrategy;

    // Position in the active list for the send in progress. getBuilderIndexNo, getSendAmount and
    // getFromAddress all read it, so it must be set before a send starts.
    private int currentIndex = 0;
    // Becomes true once at least one send has been started in the current run. The end-of-list
    // step uses it to pick between success and the insufficient-fee error.
    private boolean realgo = false;


    public static void start(final Context context, final Wallet mWallet, final Coin mCoin) {
        final Intent intent = new Intent(context, ManageTrxBalancesActivity.class);
        intent.putExtra("arg_wallet", mWallet);
        intent.putExtra("arg_tab_coin", mCoin);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // These keys must match the ones written in start().
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");

        // The coin wallet is always the TRX one, even for a TRC20 coin. Its public address is
        // excluded from both lists.
        final Coin coinEth = mCoinModel.getCoinRawByType(CoinType.TRX);
        mCoinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), coinEth.getId());
    }

    @Override
    public ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView> getMvpPresenter() {
        return mManageBalancesPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.manage_balance_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_balances;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        getResourceHelper().setTintImageDrawable(ivLogo,
                getResources().getDrawable(R.drawable.eth_balances),
                getResources().getColorStateList(getApp().isThemeNight() ?
                        R.color.white : R.color.bg_night_light));

        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reset so a new run reports only its own outcome.
                realgo = false;
                requireTradePwd();
            }
        });

        // Hide the send button for watch wallets.
        if (mWallet.isWatchWallet()) {
            btnNext.setVisibility(View.GONE);
        }

        // Stores this activity in a static field of BrareniaApp. sendAsyncJsTx and callSetTrxTxJson
        // are public and are not called from within this class.
        BrareniaApp.baseActivityForAsyncJs = this;

    }

    @Override
    public void initData() {
        initCoinStrategy();
        showLoading();

        // For TRC20, token balances are fetched first. getTrxBalancesSuccess then chains a TRX
        // fetch, so trxBalances is always loaded before the list is drawn.
        if (mCoin.getCoinType() == CoinType.TRC20) {
            getMvpPresenter().getTrxBalances(CoinType.TRX, "trx_" + mCoin.getContractAddress());
        } else if (mCoin.getCoinType() == CoinType.TRX) {
            getMvpPresenter().getTrxBalances(CoinType.TRX, "");
        }
    }

    private void showPwdDialog() {
        initPwdDialog();
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    private void initPwdDialog() {
        final String seedHash = mWallet.getWalletId();
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), seedHash, mWallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdFail() {

            }

            @Override
            public void onPwdConfirmed(String pwd) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                // Every run starts from the first entry of the list.
                goNext(0);
            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }
        });
    }

    // Steps through the active list one entry at a time. A skipped entry calls this again at once.
    // A started send continues here from sendTransactionSuccess. On failure the run stops in
    // sendTransactionFail.
    private void goNext(int currentIdx) {
        currentIndex = currentIdx;
        List<IndexedAddressBalance> currentBalances = trxBalances;
        if (mCoin.getCoinType() == CoinType.TRC20) {
            currentBalances = tokenBalances;
        }

        // Past the last entry: success if any send was started, otherwise every entry was skipped.
        if (currentIdx >= currentBalances.size()) {
            hideLoading();

            if (realgo) {
                EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));

                CompleteDialog.newInstance(getString(R.string.title_activity_send_success))
                        .setCompleteListener(() -> finish()).show(getSupportFragmentManager());
            } else {
                onError(R.string.insufficient_funds_for_transaction_fee);
            }

            return;
        }

        // Walks to the entry at currentIdx, since the list is only iterated and never indexed.
        int c = 0;

        for (IndexedAddressBalance one : currentBalances) {
            if (c != currentIdx) {
                c++;
                continue;
            }

            // Entries with an index of 20000 or more are skipped without sending.
            if (one.getIndex() >= 20000) {
                goNext(currentIdx + 1);
            } else {
                doGo();
            }

            break;
        }
    }


    // Sends the entry at currentIndex, or skips to the next one when it cannot pay.
    private void doGo() {
        if (mCoin.getCoinType() == CoinType.TRC20) {
            boolean ableSend = false;

            // A token send needs TRX for the fee at the same address. If no TRX entry has that
            // address, ableSend stays false and the entry is skipped.
            for (IndexedAddressBalance only : trxBalances) {
                if (!only.getAddress().equalsIgnoreCase(getFromAddress())) {
                    continue;
                }

                long ltrx = 0;
                try {
                    // An unparsable balance counts as 0, so the entry is skipped.
                    ltrx = Long.parseLong(only.getBalance());
                } catch (Exception ex) {
                }

                // Raw TRX units. It must be more than 5000000; exactly 5000000 is not enough.
                // drawDetailView uses the same threshold for its warning.
                if (ltrx > 5000000) {
                    ableSend = true;
                }

                break;
            }

            if (ableSend) {
                realgo = true;
                // Starts the send for the current entry. sendTransactionSuccess then advances the
                // run.
                getMvpPresenter().getAccountInfo(false);
            } else {
                // Insufficient fees, skip
                goNext(currentIndex + 1);
            }
        } else {
            // For TRX, getSendAmount already holds back 10000000 raw units. A balance at or below
            // that gives a non-positive amount, and the entry is skipped.
            if (DecimalUtils.isPositive(getSendAmount())) {
                realgo = true;
                getMvpPresenter().getAccountInfo(false);
            } else {
                // Nothing to send, skip
                goNext(currentIndex + 1);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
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
    public void getAccountInfoSuccess(String contractAddr) {

    }

    @Override
    public long getBuilderIndexNo() {
        int c = 0;

        List<IndexedAddressBalance> currentBalances = trxBalances;
        if (mCoin.getCoinType() == CoinType.TRC20) {
            currentBalances = tokenBalances;
        }

        for (IndexedAddressBalance one : currentBalances) {
            if (c == currentIndex) {
                return one.getIndex();
            }

            c++;
        }

        return -1;
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public void sendTransactionFail(String msg) {
        // Stops the run: nothing advances currentIndex after a failure.
        hideLoading();

        MessageConfirmDialog.newInstance(msg, true).show(getSupportFragmentManager());
    }

    @Override
    public void sendTransactionSuccess(final String hash) {
        // Continues with the next entry only after this send has succeeded.
        goNext(currentIndex + 1);
    }

    @Override
    public void refreshFeeSuccess(String fee) {

    }

    // Returns the amount for the current entry. A TRC20 entry sends its whole balance. A TRX entry
    // keeps 10000000 raw units, for example a balance of 25000000 sends 15000000. Returns "0" when
    // currentIndex is past the end.
    @Override
    public String getSendAmount() {
        int c = 0;

        List<IndexedAddressBalance> currentBalances = trxBalances;
        if (mCoin.getCoinType() == CoinType.TRC20) {
            currentBalances = tokenBalances;
        }

        for (IndexedAddressBalance one : currentBalances) {
            if (c == currentIndex) {
                if (mCoin.getCoinType() == CoinType.TRC20) {
                    return StringUtils.balance2Amount(mCoin, one.getBalance());
                } else {
                    String sval = DecimalUtils.sub(one.getBalance(), "10000000");
                    return StringUtils.balance2Amount(mCoin, sval);
                }
            }

            c++;
        }
        return "0";
    }

    private String getFromAddress() {
        int c = 0;

        List<IndexedAddressBalance> currentBalances = trxBalances;
        if (mCoin.getCoinType() == CoinType.TRC20) {
            currentBalances = tokenBalances;
        }

        for (IndexedAddressBalance one : currentBalances) {
            if (c == currentIndex) {
                return one.getAddress();
            }

            c++;
        }

        return "";
    }

    // The destination is the TRX contract address when its status is above 0, otherwise the
    // wallet's own public address.
    @Override
    public String getSendAddress() {
        final EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
        if (ethWallet != null && ethWallet.getCaStatusTRX() > 0) {
            return ethWallet.getCaAddressTRX();
        }
        return mCoinWallet.getPubAddress();
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
    }

    @Override
    public void setFeeHint(String feeHint, String fee) {

    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void toAccountNotActive() {

    }

    @Override
    public void amountNoEnough() {
        onError(getString(R.string.msg_dialog_amount_not_enough));
    }

    @Override
    public String getSendContactId() {
        return mWallet != null ? mWallet.getName() : "";
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public boolean canITryEnergyLeasing() {
        return false;
    }

    @Override
    public void getAccountInfoSuccessForTrxEnergyLeasing(String from, String to, boolean isLeasing) {

    }

    @Override
    public boolean getIsTrxEnergyLeasingEnabled() {
        return false;
    }

    @Override
    public void getAccountInfoFail(String errMsg) {
        // An empty message from the presenter is replaced by a generic one.
        if (StringUtils.isEmpty(errMsg)) {
            errMsg = "Failed to get account info, please try again!";
        }

        onError(ErrorType.API_ERROR, errMsg);
    }

    @Override
    public void requireTradePwd() {
        // Shows the password dialog 300 ms later, through the content view's queue, instead of at
        // once.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 300);
    }

    @Override
    public void requireSendAddress() {

    }

    @Override
    public String getRemark() {
        return null;
    }


    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public String getReceiveContactId() {
        return null;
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
    public void getCoinFail() {

    }

    @Override
    public void isInValidNonce() {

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
    public long getFeeTime() {
        return 0;
    }

    @Override
    public String getFormatFeeTime() {
        return null;
    }

    @Override
    public String getFee() {
        return null;
    }

    @Override
    public String getCoinAmount() {
        return "0";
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
    public String getNonce() {
        return "0";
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
    public void onError(String msg) {
        // Errors are posted with the same 300 ms delay as the password dialog.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ManageTrxBalancesActivity.super.onError(msg);
            }
        }, 300);
    }

    // A non-empty contractAddress marks the token result, which then triggers the TRX fetch. An
    // empty one marks the TRX result, which ends the load and draws the list. The address is
    // compared without regard to case.
    @Override
    public void getTrxBalancesSuccess(List<IndexedAddressBalance> balances, String contractAddress) {

        if (StringUtils.isNotEmpty(contractAddress)) {
            tokenBalances = new ArrayList<>();

            for (IndexedAddressBalance one : balances) {
                if (one.getAddress().equalsIgnoreCase(mCoinWallet.getPubAddress())) {
                    continue;
                }

                tokenBalances.add(one);
            }

            getMvpPresenter().getTrxBalances(CoinType.TRX, "");
        } else {
            trxBalances = new ArrayList<>();

            for (IndexedAddressBalance one : balances) {
                if (one.getAddress().equalsIgnoreCase(mCoinWallet.getPubAddress())) {
                    continue;
                }

                trxBalances.add(one);
            }

            hideLoading();
            drawDetailView();
        }
    }

    @Override
    public void getTrxBalancesFail(String error) {
        hideLoading();
        onError(error);
    }

    private void drawDetailView() {
        // Summed in raw balance units and formatted once for the title.
        String total = "0";
        if (mCoin.getCoinType() == CoinType.TRX) {
            llDetailsContainer.removeAllViews();

            for (IndexedAddressBalance one : trxBalances) {
                total = DecimalUtils.add(total, one.getBalance());

                String title = getString(R.string.index) + ": " + one.getIndex();
                String value = getApp().getCoinAmountFormat(mCoin, one.getBalance()) + " " + mCoin.getSymbol();
                GeneralItemView vi = new GeneralItemView(this);
                vi.setParams(title, value, one.getAddress());
                llDetailsContainer.addView(vi);

                vi.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(ManageTrxBalancesActivity.this, one.getAddress());
                        showMessage(R.string.msg_copied);
                    }
                });
            }
            // With nothing listed there is nothing to send, so the button is disabled.
            if (trxBalances.size() > 0) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        } else if (mCoin.getCoinType() == CoinType.TRC20) {
            llDetailsContainer.removeAllViews();

            for (IndexedAddressBalance one : tokenBalances) {
                total = DecimalUtils.add(total, one.getBalance());

                String title = getString(R.string.index) + ": " + one.getIndex();
                String value = getApp().getCoinAmountFormat(mCoin, one.getBalance()) + " " + mCoin.getSymbol();

                boolean okfee = false;

                for (IndexedAddressBalance only : trxBalances) {
                    if (!only.getAddress().equalsIgnoreCase(one.getAddress())) {
                        continue;
                    }

                    long ltrx = 0;
                    try {
                        ltrx = Long.parseLong(only.getBalance());
                    } catch (Exception ex) {
                    }

                    if (ltrx > 5000000) {
                        okfee = true;
                    }

                    break;
                }

                // Same test as in doGo: TRX at the same address must be above 5000000 raw units,
                // and a missing or unparsable TRX entry counts as too little.
                if (!okfee) {
                    value += " (TRX " + getString(R.string.insufficient_funds_for_transaction_fee) + ")";
                }

                GeneralItemView vi = new GeneralItemView(this);
                vi.setParams(title, value, one.getAddress());
                llDetailsContainer.addView(vi);

                vi.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(ManageTrxBalancesActivity.this, one.getAddress());
                        showMessage(R.string.msg_copied);
                    }
                });
            }
            if (tokenBalances.size() > 0) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }

        tvTitle.setText(getString(R.string.manage_balance_title) + " (" + getApp().getCoinAmountFormat(mCoin, total) + " " + mCoin.getSymbol() + ")");
    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    @Override
    public String getTxMsgType() {
        if (getCoin().getCoinType() == CoinType.TRX) {
            return "TRX";
        } else if (getCoin().getCoinType() == CoinType.TRC20) {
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
    public String getBalanceNotEnoughMsg() {
        return null;
    }


    public void sendAsyncJsTx(String jsonstr, String type) {
        final String txType = type;
        getMvpPresenter().sendTransaction(jsonstr, txType);
    }

    public void callSetTrxTxJson(String jsonResultString) {
        getMvpPresenter().setTrxTxJson(jsonResultString);
        getMvpPresenter().send();
    }

    @Override
    public void getSameDestinationCountSentSuccess(long count) {

    }

    @Override
    public void getSameDestinationCountSentFail() {

    }

    @Override
    public String getOnchainRemarkForTrx() {
        return "";
    }

}
