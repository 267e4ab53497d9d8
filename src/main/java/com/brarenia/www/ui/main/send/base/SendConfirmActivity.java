package com.brarenia.www.ui.main.send.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationPreActivity;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.SendSuccessActivity;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmActivity;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity;
import com.brarenia.www.ui.widget.SendMultiConfirmLayout;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared part of the send confirmation screens: the recipients card, the fee level seek bar and
 * its hint, the password step (with the membership gate) and the result handling. The subclass per
 * transaction family (UTXO, USDT, ETH-like accounts, other accounts) loads the fee levels and
 * builds the transaction.
 */
public abstract class SendConfirmActivity<P extends SendConfirmMvpPresenter> extends BaseToolbarActivity<P>
        implements SendConfirmMvpView, ContactMvpView, PwdDialogFragment.OnPwdValidatedListener {

    /** Seek bar resolution between the cheapest and the fastest fee level. */
    private static final int SEEK_MAX = 100;

    @BindView(R.id.sb_send_fee)
    protected SeekBar sbSendFee;
    @BindView(R.id.tv_fee_hint)
    protected TextView tvFeeHint;
    @BindView(R.id.tv_time_hint)
    protected TextView tvTimeHint;
    @BindView(R.id.scl_send)
    protected SendMultiConfirmLayout mSendMultiConfirmLayout;
    @BindView(R.id.btn_next)
    protected Button btnNext;
    @BindView(R.id.sv_container)
    protected NestedScrollView mNestedScrollView;

    @Inject
    protected CoinModel mCoinModel;
    @Inject
    protected ContactMvpPresenter<ContactModel, ContactMvpView> mContactMvpPresenter;

    protected boolean isSendAll;
    protected ArrayList<SendMultiItem> mSendMultiItems;
    /** Spendable amount of the coin, in coin units. */
    protected String mCoinAmount;
    protected Wallet mWallet;
    protected Coin mTabCoin;
    protected String mRemark;
    protected boolean isDonationPayment;
    protected boolean isMerchantFeePayment;

    protected CoinStrategy mCoinStrategy;

    /** Fee levels, sorted by expected time (fastest first). */
    protected List<FeesBean> mFees = new ArrayList<>();
    /** Chosen fee per byte / gas price. */
    protected long mFeePrice;
    /** Fee of the recommended level. */
    protected long mBestFeePrice;
    /** Priority fee (EIP-1559) chosen, and that of the recommended level. */
    protected long mGasPriority;
    protected long mBestGasPriority;
    /** Expected confirmation time of the chosen fee, in minutes. */
    protected long mFeeTime;
    /** Total fee of the transaction as computed by the presenter, in the fee coin's base unit. */
    protected String mFee;

    protected PwdDialogFragment mPwdDialogFragment;
    protected MessageConfirmDialog mBalanceNotEnoughDialog;

    protected final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            long min = getMinFeeByte();
            long max = getMaxFeeByte();
            mFeePrice = min + Math.round((max - min) * (progress / (double) SEEK_MAX));
            if (mBestFeePrice > 0) {
                mGasPriority = (long) (mBestGasPriority * ((double) mFeePrice / (double) mBestFeePrice));
            }
            mFeeTime = timeForFee(mFeePrice);
            getMvpPresenter().refreshFee();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Opens the confirmation screen for the coin's transaction family. The two flags travel as
     * "arg_parameter_general_1/2" to every screen.
     */
    public static void start(Context context, boolean isSendAll, ArrayList<SendMultiItem> sendMultiItems,
                             String coinAmount, String balanceAddress, Wallet wallet, Coin coin, String remark,
                             boolean useUnconfirmedFund, boolean isDonationPayment, boolean isMerchantFeePayment) {
        CoinType type = coin.getCoinType();
        if (type == CoinType.USDT) {
            UsdtSendConfirmActivity.start(context, isSendAll, sendMultiItems, coinAmount, balanceAddress,
                    wallet, coin, remark, isDonationPayment, isMerchantFeePayment);
        } else if (type.isEthTx()) {
            EthAccountSendConfirmActivity.start(context, isSendAll, sendMultiItems, coinAmount, wallet,
                    coin, remark, isDonationPayment, isMerchantFeePayment);
        } else if (type.isXrpTx()) {
            XrpAccountSendConfirmActivity.start(context, isSendAll, sendMultiItems, coinAmount, wallet,
                    coin, remark, isDonationPayment, isMerchantFeePayment);
        } else {
            UtxoSendConfirmActivity.start(context, isSendAll, sendMultiItems, coinAmount, wallet, coin,
                    remark, useUnconfirmedFund, isDonationPayment, isMerchantFeePayment);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        isSendAll = intent.getBooleanExtra("is_send_all", false);
        mSendMultiItems = (ArrayList<SendMultiItem>) intent.getSerializableExtra("extra_send_multi_items");
        if (mSendMultiItems == null) {
            mSendMultiItems = new ArrayList<>();
        }
        mCoinAmount = intent.getStringExtra("coin_amount");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mTabCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
        mRemark = intent.getStringExtra("extra_remark");
        isDonationPayment = intent.getBooleanExtra("arg_parameter_general_1", false);
        isMerchantFeePayment = intent.getBooleanExtra("arg_parameter_general_2", false);
    }

    /**
     * Subclasses inject first and then call this, so the contact presenter is set when it is
     * registered.
     */
    @Override
    public void injectComponent() {
        addPresenter(mContactMvpPresenter);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_send_confirm;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initCoinStrategy();
    }

    @Override
    public void initView() {
        mSendMultiConfirmLayout.setSendWallet(mWallet);
        mSendMultiConfirmLayout.setSendRemark(getRemark());
        redrawTheCard();
        mSendMultiConfirmLayout.setBitToolLink(getCoin(), getSendAddress(), this);
        sbSendFee.setMax(SEEK_MAX);
        sbSendFee.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        sbSendFee.setVisibility(isOnlyOneFee() ? View.GONE : View.VISIBLE);
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });
        // Contacts name the recipients on the card.
        mContactMvpPresenter.loadContacts();
        // The script pages that sign asynchronously hand the transaction back to this screen.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    // ---- Card ----

    /** Redraws the recipients card from mSendMultiItems. */
    protected void redrawTheCard() {
        mSendMultiConfirmLayout.setSendMultiItems(mSendMultiItems, getCoin());
    }

    /** Shows a total amount (coin units) on the card. */
    protected void setTvSendAmount(String amount) {
        mSendMultiConfirmLayout.setSendAmount(amount, getCoin());
    }

    @Override
    public void loadContactSuccess(List<Contact> contactList) {
        if (ListUtils.isEmpty(contactList)) {
            return;
        }
        boolean changed = false;
        for (SendMultiItem item : mSendMultiItems) {
            if (item.getSendContact() != null || StringUtils.isEmpty(item.getSendAddress())) {
                continue;
            }
            for (Contact contact : contactList) {
                if (item.getSendAddress().equalsIgnoreCase(contact.getAddress())) {
                    item.setSendContact(contact);
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            redrawTheCard();
        }
    }

    @Override
    public void loadContactFail() {
    }

    @Override
    public void getMultiSigWhitelistAddrsSuccess(String whitelistAddrs, boolean flag) {
    }

    @Override
    public void getMultiSigWhitelistAddrsFail(String msg) {
    }

    // ---- Fee levels ----

    /** A single fixed fee hides the seek bar. */
    protected boolean isOnlyOneFee() {
        return false;
    }

    private FeesBean bestFeesBean() {
        if (ListUtils.isEmpty(mFees)) {
            return null;
        }
        for (FeesBean bean : mFees) {
            if (bean.isBest()) {
                return bean;
            }
        }
        return mFees.get(0);
    }

    protected long getBestFeeByte() {
        FeesBean best = bestFeesBean();
        return best == null ? 0 : best.getFee();
    }

    protected long getBestGasPriority() {
        FeesBean best = bestFeesBean();
        return best == null ? 0 : best.getPriority();
    }

    protected long getBestTime() {
        FeesBean best = bestFeesBean();
        return best == null ? 0 : best.getTime();
    }

    /** The time of the cheapest level that the fee still reaches; slower than all for less. */
    private long timeForFee(long fee) {
        long time = 0;
        long reached = -1;
        for (FeesBean bean : mFees) {
            if (bean.getFee() <= fee && bean.getFee() > reached) {
                reached = bean.getFee();
                time = bean.getTime();
            }
        }
        if (reached < 0) {
            for (FeesBean bean : mFees) {
                time = Math.max(time, bean.getTime());
            }
        }
        return time;
    }

    @Override
    public long getMinFeeByte() {
        long min = Long.MAX_VALUE;
        for (FeesBean bean : mFees) {
            min = Math.min(min, bean.getFee());
        }
        return min == Long.MAX_VALUE ? mFeePrice : min;
    }

    @Override
    public long getMaxFeeByte() {
        long max = 0;
        for (FeesBean bean : mFees) {
            max = Math.max(max, bean.getFee());
        }
        return Math.max(max, getMinFeeByte());
    }

    /** Moves the seek bar to the fee chosen elsewhere (the best level, or a typed fee). */
    protected void refreshSeekBar() {
        sbSendFee.setVisibility(isOnlyOneFee() || ListUtils.isEmpty(mFees) ? View.GONE : View.VISIBLE);
        sbSendFee.setOnSeekBarChangeListener(null);
        setSbProgressByFeeByte(mFeePrice);
        sbSendFee.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    protected void setSbProgressByFeeByte(long feeByte) {
        long min = getMinFeeByte();
        long max = getMaxFeeByte();
        int progress;
        if (max <= min) {
            progress = SEEK_MAX;
        } else {
            progress = (int) Math.round((feeByte - min) * SEEK_MAX / (double) (max - min));
        }
        sbSendFee.setProgress(Math.max(0, Math.min(SEEK_MAX, progress)));
    }

    @Override
    public long getFeePrice() {
        return mFeePrice;
    }

    @Override
    public long getGasPriority() {
        return mGasPriority;
    }

    @Override
    public long getFeeTime() {
        return mFeeTime;
    }

    @Override
    public String getFormatFeeTime() {
        return getApp().formatMinuteTime(getFeeTime());
    }

    @Override
    public String getFee() {
        return mFee;
    }

    protected String getFeeSymbol() {
        return CoinType.getCoinFeeSymbol(getCoin());
    }

    @Override
    public void setFeeHint(String feeTime, String feeValue) {
        tvTimeHint.setText(feeTime);
        tvFeeHint.setText(feeValue);
    }

    /**
     * The presenter computed the total fee: the amounts are updated (send-all takes the fee from
     * the last recipient) and the hint is redrawn.
     */
    @Override
    public void refreshFeeSuccess(String fee) {
        mFee = fee;
        updateSendAmount();
        refreshFeeHintLayout(fee);
    }

    /** "-1" means the balance cannot cover the fee. */
    protected void refreshFeeHintLayout(String fee) {
        String feeMsg;
        if ("-1".equals(fee)) {
            feeMsg = getString(R.string.insufficient_funds_for_transaction_fee);
        } else {
            feeMsg = getApp().getCoinAmount(getCoin(), fee) + " " + getFeeSymbol()
                    + " \u2248 " + getApp().getCoinValueString(getCoin(), fee);
        }
        setFeeHint(getFormatFeeTime(), feeMsg);
    }

    /** Sum of all recipients but the last, who gets the rest on a send-all. */
    protected String getMinimumAmount() {
        String sum = "0";
        for (int i = 0; i < mSendMultiItems.size() - 1; i++) {
            sum = DecimalUtils.add(sum, mSendMultiItems.get(i).getSendAmount());
        }
        return sum;
    }

    /**
     * On a send-all the fee comes out of the amount: the card shows what is left and the last
     * recipient gets that minus what the others receive.
     */
    protected void updateSendAmount() {
        if (!isSendAll || StringUtils.isEmpty(mFee) || "-1".equals(mFee) || mSendMultiItems.isEmpty()) {
            return;
        }
        String feeAmount = getApp().getCoinAmount(getCoin(), mFee);
        String left = DecimalUtils.sub(getCoinAmount(), feeAmount);
        String last = DecimalUtils.sub(left, getMinimumAmount());
        if (DecimalUtils.isNegative(left) || DecimalUtils.isNegative(last)) {
            return;
        }
        setTvSendAmount(left);
        mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(last);
        redrawTheCard();
    }

    // ---- SendConfirmMvpView data ----

    @Override
    public String getSendAddress() {
        if (mSendMultiItems.isEmpty()) {
            return null;
        }
        SendMultiItem item = mSendMultiItems.get(0);
        String address = item.getSendAddress();
        if (StringUtils.isEmpty(address) && item.getSendContact() != null) {
            address = item.getSendContact().getAddress();
        }
        return address == null ? null : address.trim();
    }

    @Override
    public String getReceiveContactId() {
        if (mSendMultiItems.isEmpty() || mSendMultiItems.get(0).getSendContact() == null) {
            return null;
        }
        return mSendMultiItems.get(0).getSendContact().getWalletId();
    }

    @Override
    public String getSendContactId() {
        return mWallet == null ? null : mWallet.getWalletId();
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return mSendMultiItems;
    }

    @Override
    public String getRemark() {
        return mRemark == null ? "" : mRemark;
    }

    /** Total of all recipients, in coin units. */
    @Override
    public String getSendAmount() {
        String sum = "0";
        for (SendMultiItem item : mSendMultiItems) {
            sum = DecimalUtils.add(sum, item.getSendAmount());
        }
        return sum;
    }

    @Override
    public String getCoinAmount() {
        return mCoinAmount;
    }

    @Override
    public boolean isSendAll() {
        return isSendAll;
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public boolean isValidAmount() {
        return getMvpPresenter().isValidAmount();
    }

    @Override
    public Coin getCoin() {
        return mTabCoin;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void initCoinStrategy() {
        mCoinStrategy = mTabCoin == null ? null : CoinStrategyManager.of(mTabCoin);
        getMvpPresenter().setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        if (mCoinStrategy == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public void requireSendAddress() {
        onError(R.string.error_contact_address_required);
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return getString(R.string.msg_balance_not_enough);
    }

    @Override
    public void amountNoEnough() {
        hideLoadingForce();
        if (mBalanceNotEnoughDialog == null) {
            mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getBalanceNotEnoughMsg(), true);
        }
        if (!mBalanceNotEnoughDialog.isShowing()) {
            mBalanceNotEnoughDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
        }
    }

    // ---- Password and send ----

    /** The default next step: check the amount, then go through the membership gate. */
    public void doNext() {
        if (!isValidAmount()) {
            amountNoEnough();
            return;
        }
        beforeShowPwdDialog();
    }

    /**
     * Sending from a watch wallet (signed offline) needs a membership, a free trial, or is itself a
     * membership or merchant fee payment; other wallets need one unless the level-1 gate is off.
     * Then a watch wallet builds its unsigned transaction and any other wallet asks for the
     * password.
     */
    protected void beforeShowPwdDialog() {
        boolean paid = DonationActivity.isMember() || DonationActivity.isInFreeTrial(mCoinModel);
        if (mWallet.isWatchWallet()) {
            if (isDonationPayment) {
                BrareniaApp.isPayingMembershipFee = true;
            } else if (!isMerchantFeePayment && !paid) {
                showMembershipDialog();
                return;
            }
            showLoading();
            getMvpPresenter().send();
            return;
        }
        if (!isDonationPayment && !isMerchantFeePayment && !paid && DonationActivity.MEMBERSHIP_LEVEL1_FORCE >= 0) {
            showMembershipDialog();
            return;
        }
        showPwdDialog();
    }

    private void showMembershipDialog() {
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                getApp().getAppModel().getMembershipEndsBlock() == 0
                        ? getString(R.string.ask_for_membership_general_forsend)
                        : getString(R.string.ask_for_membership_general_forsend_expired),
                getString(R.string.btn_become_member), getString(R.string.btn_self_recover_assets));
        dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                if (id == R.id.dialog_btn_positive) {
                    DonationPreActivity.start(SendConfirmActivity.this);
                } else {
                    WebActivity.start(SendConfirmActivity.this, getString(R.string.url_how_to_recover_assets),
                            getString(R.string.title_how_to_recover_assets), true);
                }
                dialogInterface.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    protected void showPwdDialog() {
        // Built fresh each time, after the keyboard and any dialog have settled.
        mContentView.postDelayed(() -> {
            mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), getWallet());
            mPwdDialogFragment.setOnPwdValidatedListener(this);
            if (!mPwdDialogFragment.isShowing()) {
                mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
            }
        }, 300);
    }

    @Override
    public void requireTradePwd() {
        showPwdDialog();
    }

    @Override
    public void onPwdConfirmed(String password) {
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        showLoading();
        getMvpPresenter().send();
    }

    @Override
    public void onPwdFail() {
    }

    @Override
    public void onDialogCanceled() {
        hideLoadingForce();
    }

    /** Hides the loading view whatever the screen's own hideLoading does. */
    protected void hideLoadingForce() {
        super.hideLoading();
    }

    /**
     * Records the hash among the pending ones, opens the result screen and closes this one.
     */
    @Override
    public void sendTransactionSuccess(String txHash) {
        hideLoadingForce();
        SendSuccessActivity.start(this, mSendMultiItems, txHash, getCoin(), null, false, false, null,
                isDonationPayment, isMerchantFeePayment, 0, null);
        doAfterSendSuccess(txHash);
    }

    /**
     * After a successful send (txHash null after a partial multi-send): the hash joins the pending
     * list the parsers watch, wallets are told to refresh, and this screen closes.
     */
    protected void doAfterSendSuccess(String txHash) {
        if (StringUtils.isNotEmpty(txHash)) {
            String paying = getApp().getAppModel().getPayingTxHash();
            if (StringUtils.isEmpty(paying) || paying.length() > 10000) {
                getApp().getAppModel().setPayingTxHash(txHash);
            } else {
                getApp().getAppModel().setPayingTxHash(paying + ":" + txHash);
            }
        }
        EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));
        finish();
    }

    @Override
    public void sendTransactionFail(String errorMsg) {
        hideLoadingForce();
        onError(StringUtils.isEmpty(errorMsg) ? getString(R.string.fail_send_transaction) : errorMsg);
    }

    @Override
    public void offlineSignJsonStrSuccess(String signedJson) {
        hideLoadingForce();
        OfflineSignQRCodeActivity.start(this, signedJson, 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        hideLoadingForce();
        onError(R.string.offline_sign_jsonstr_fail);
    }
}
