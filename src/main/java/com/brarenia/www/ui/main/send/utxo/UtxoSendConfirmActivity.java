/*
 * Confirms a UTXO-based send (BTC and similar coins) before it is broadcast. On start it asks the
 * presenter for spendable outputs and fee tiers, fills the fee seek bar and the sat/byte box, and
 * lets BTC users set a locktime and OP_RETURN hex. doNext validates these fields and the
 * membership rules, then opens the password dialog. Once the password is confirmed, a change
 * address is fetched (or skipped for send-all) and loadAddressSuccess triggers the presenter's
 * send. Fee rate, seek bar and edit box are kept in step through shared fields (mFeePrice,
 * mBestFeePrice, isBtcFeeRateChanged).
 */
package com.brarenia.www.ui.main.send.utxo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.contact.ContactSelectActivity;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationPreActivity;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves two presenters: the send presenter reads inputs, change address, locktime and hex back
 * through the view getters, and the address presenter delivers change addresses through the
 * AddressMvpView callbacks.
 */
public class UtxoSendConfirmActivity extends SendConfirmActivity<UtxoSendConfirmMvpPresenter>
        implements UtxoSendConfirmMvpView, AddressMvpView {
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.switch_right)
    Switch mSwitch;
    @BindView(R.id.et_btc_feerate)
    EditText etBtcFeeRate;
    @BindView(R.id.ll_advanced_options)
    LinearLayout llAdvancedOptions;
    @BindView(R.id.et_btc_locktime)
    EditText etBtcLocktime;
    @BindView(R.id.et_btc_locktime_currentheight)
    TextView tvBtcLocktimeCurrentHeight;
    @BindView(R.id.et_send_hex_data)
    EditText etSendHexData;
    @BindView(R.id.ll_hint_zero_one)
    LinearLayout llHintZeroOne;
    @BindView(R.id.tv_hint_zero_one)
    TextView tvHintZeroOne;

    @Inject
    UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> mSendConfirmMvpPresenter;
    @Inject
    AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter;
    /**
     * Filled only by getTxElementSuccess and stays null until that callback arrives; it is also
     * the full list handed to the UTXO customize screen.
     */
    private ArrayList<GetTxElementResponse.UtxoBean> mUnspentList;
    private ArrayList<GetXmrTxElementResponse.XmrOutput> mXmrOutputList;
    /**
     * Taken from the launching intent and passed to requestListUnspent, so unconfirmed outputs are
     * fetched only when the caller asked for them.
     */
    private boolean withUnconfirmUtxo = false;
    /**
     * Set by loadAddressSuccess just before send, so getChangeAddress returns null on the send-all
     * path, which never fetches one.
     */
    protected String mLastChangeAddress;

    /**
     * The unconfirmed-fund flag is passed as the string "true" or "false", not a boolean, and
     * handleIntent parses it back.
     */
    public static void start(Context context, boolean isSendAll
            , ArrayList<SendMultiItem> mSendMultiItems, String coinAmount
            , Wallet wallet, Coin coin, String remark, boolean useUnconfirmedFund, boolean isDonationPayment, boolean isMerchantFeePayment) {
        Intent intent = new Intent(context, UtxoSendConfirmActivity.class);
        intent.putExtra("is_send_all", isSendAll);
        intent.putExtra("extra_send_multi_items", mSendMultiItems);
        intent.putExtra("coin_amount", coinAmount);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("extra_remark", remark);
        intent.putExtra("extra_use_unconfirmed_fund", useUnconfirmedFund ? "true" : "false");
        intent.putExtra("arg_parameter_general_1", isDonationPayment);
        intent.putExtra("arg_parameter_general_2", isMerchantFeePayment);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        String useUnconfirmedFund = getIntent().getStringExtra("extra_use_unconfirmed_fund");
        // A missing extra gives null, which is treated as false rather than throwing.
        this.withUnconfirmUtxo = useUnconfirmedFund != null && useUnconfirmedFund.equals("true");
    }

    @Override
    public UtxoSendConfirmMvpPresenter getMvpPresenter() {
        return mSendConfirmMvpPresenter;
    }

    public AddressMvpPresenter<CoinModel, AddressMvpView> getAddressMvpPresenter() {
        return mAddressMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Injection must run first so mAddressMvpPresenter is non-null before it is registered,
        // and both presenters must exist before the base class sets them up.
        getActivityComponent().inject(this);
        addPresenter(mAddressMvpPresenter);
        super.injectComponent();
    }

    @Override
    public void initCoinStrategy() {
        super.initCoinStrategy();
        // With no valid strategy the address presenter gets none, and later change-address
        // requests rely on it.
        if (!isValidCoinStrategy())
            return;
        getAddressMvpPresenter().setCoinStrategy(getCoinStrategy());
    }

    @Override
    public void initView() {
        super.initView();
        // The advanced-options toggle appears only for BTC, but the locktime and hex fields are
        // still read for every coin; they stay empty or "0" unless the toggle exposes them.
        llSwitch.setVisibility(getCoin().getCoinType() == CoinType.BTC ? View.VISIBLE : View.GONE);
        mSwitch.setOnCheckedChangeListener((compound, check) -> {
            llAdvancedOptions.setVisibility(check ? View.VISIBLE : View.GONE);
        });
        // 锁定时间
        long currentHeight = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC)).getBlockHeight();
        // Displays the chain height so the user can pick a locktime above it, which doNext
        // requires.
        tvBtcLocktimeCurrentHeight.setText("Current: " + currentHeight);
        etBtcLocktime.setText("0");
        etBtcLocktime.setInputType(InputType.TYPE_CLASS_NUMBER);
        // This watcher does nothing; the locktime is read only when getLocktime is called.
        etBtcLocktime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Turns typed sat/byte values into mFeePrice and moves the seek bar to match. The flag
        // raised in beforeTextChanged stops refreshFeeHintLayout from overwriting the box
        // mid-edit. For example, "12.7" becomes a fee price of 12. With a best price of 5,
        // anything above 50 shows a warning but is still kept, and text that does not parse sets
        // the price to 0.
        mBtcFeeRateWatcher = new TextWatcher() {
            private String mEtText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mEtText = etBtcFeeRate.getText().toString();
                isBtcFeeRateChanged = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // No change in text (for example, the same value pasted again) means no
                // recalculation and no seek bar move; the flag then stays raised until the next
                // real edit.
                if (StringUtils.equals(mEtText, etBtcFeeRate.getText().toString())) {
                    return;
                }
                try {
                    double feeRate = Double.parseDouble(s.toString());
                    mFeePrice = (long) feeRate;
                    if (mFeePrice > mBestFeePrice * 10) {
                        onError(getString(R.string.satb_more_than_10_times));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mFeePrice = 0L;
                }
                // The seek bar listener is detached while progress is set, so the programmatic
                // move does not fire it and feed a new fee back into the edit box.
                sbSendFee.setOnSeekBarChangeListener(null);
                setSbProgressByFeeByte(mFeePrice);
                sbSendFee.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
                // Clearing the flag lets refreshFeeHintLayout write the box again after this edit.
                isBtcFeeRateChanged = false;
            }
        };
        etBtcFeeRate.addTextChangedListener(mBtcFeeRateWatcher);
    }

    private TextWatcher mBtcFeeRateWatcher;

    /**
     * Returns the OP_RETURN payload without surrounding spaces or a 0x/0X prefix. For example, "
     * 0xAB12 " becomes "AB12", and whitespace-only input trims to "".
     */
    @Override
    public String getOpHex() {
        String hex = etSendHexData.getText().toString();
        if (StringUtils.isEmpty(hex)) {
            return "";
        }
        hex = hex.trim();
        if (hex.toLowerCase().startsWith("0x")) {
            hex = hex.substring(2);
        }
        return hex;
    }

    @Override
    public long getLocktime() {
        String locktimeStr = etBtcLocktime.getText().toString();
        // Both an empty box and "0" mean no locktime.
        if (StringUtils.isEmpty(locktimeStr) || locktimeStr.equals("0")) {
            return 0;
        }
        long locktime = 0;
        try {
            // Text that does not parse falls back to 0. A negative number is returned as is, and
            // doNext's locktime > 0 check then ignores it.
            locktime = Long.parseLong(locktimeStr);
        } catch (Exception e) {
        }
        return locktime;
    }

    @Override
    public void initData() {
        // The loading indicator stays up until one of the tx-element callbacks calls
        // hideLoadingForce.
        showLoading();
        getMvpPresenter().requestListUnspent(withUnconfirmUtxo);
    }

    /**
     * Checks run in a fixed order: amount, hex data, locktime, then wallet and membership rules.
     * Each failure shows an error and stops before the password dialog.
     */
    @Override
    public void doNext() {
        if (!isValidAmount()) {
            amountNoEnough();
            return;
        }
        if (StringUtils.isNotEmpty(getOpHex())) {
            // The stripped payload gets its prefix back for the validator, so "ab" is checked as
            // "0xab".
            if (!StringUtils.isValidHexData("0x" + getOpHex())) {
                onError(R.string.error_hex_data);
                return;
            }
            // The limit is 40 hex characters, i.e. 20 bytes of data.
            if (getOpHex().length() > 40) {
                onError(R.string.opreturn_too_long);
                return;
            }
        }
        long locktime = getLocktime();
        if (locktime > 0) {
            long currentBlockHeight = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC)).getBlockHeight();
            // The locktime must be strictly above the current height. At height 800000, a locktime
            // of 800000 is rejected and 800001 is accepted.
            if (currentBlockHeight >= locktime) {
                onError(R.string.locktime_less_than_current);
                return;
            }
            if (locktime > 6000000) {
                onError(R.string.locktime_too_big);
                return;
            }
        }
        // Clearing focus hides the cursor in the advanced fields before the dialogs appear.
        llAdvancedOptions.clearFocus();
        // Watch wallets skip the password dialog entirely. If allowed, they go straight to
        // fetching a change address; otherwise they only see the membership prompt.
        if (mWallet.isWatchWallet()) {
            if (isDonationPayment) {
                // This global flag is set only on the donation path, before the change address is
                // requested.
                BrareniaApp.isPayingMembershipFee = true;
                getAddressMvpPresenter().getChangeAddressForSend();
                return;
            } else if (isMerchantFeePayment || DonationActivity.isMember() || DonationActivity.isInFreeTrial(mCoinModel)) {
                getAddressMvpPresenter().getChangeAddressForSend();
                return;
            } else {
                // show dialog for watch wallet
                MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                        BrareniaApp.get().getAppModel().getMembershipEndsBlock() == 0 ? getString(R.string.ask_for_membership_general_forsend) : getString(R.string.ask_for_membership_general_forsend_expired),
                        getString(R.string.btn_become_member)
                        , getString(R.string.btn_self_recover_assets));
                dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        if (id == R.id.dialog_btn_positive) {
                            DonationPreActivity.start(UtxoSendConfirmActivity.this);
                            dialogInterface.dismiss();
                        } else {
                            WebActivity.start(UtxoSendConfirmActivity.this, getString(R.string.url_how_to_recover_assets), getString(R.string.title_how_to_recover_assets), true);
                            dialogInterface.dismiss();
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
                return;
            }
        } else if (!isDonationPayment && !isMerchantFeePayment && !DonationActivity.isMember() && !DonationActivity.isInFreeTrial(mCoinModel) && DonationActivity.MEMBERSHIP_LEVEL1_FORCE >= 0) {
            MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                    BrareniaApp.get().getAppModel().getMembershipEndsBlock() == 0 ? getString(R.string.ask_for_membership_general_forsend) : getString(R.string.ask_for_membership_general_forsend_expired),
                    getString(R.string.btn_become_member)
                    , getString(R.string.btn_self_recover_assets));
            dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    if (id == R.id.dialog_btn_positive) {
                        DonationPreActivity.start(UtxoSendConfirmActivity.this);
                        dialogInterface.dismiss();
                    } else {
                        WebActivity.start(UtxoSendConfirmActivity.this, getString(R.string.url_how_to_recover_assets), getString(R.string.title_how_to_recover_assets), true);
                        dialogInterface.dismiss();
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
            return;
        }
        // The dialog's confirmation arrives in onPwdConfirmed.
        showPwdDialog();
    }

    @Override
    public void onPwdConfirmed(String pwd) {
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        showLoading();
        // Send-all sends at once without fetching a change address, because getOutputCount counts
        // no change output in that mode.
        if (isSendAll) {
            getMvpPresenter().send();
        } else if (CoinType.BTC.equals(getCoin().getCoinType())
                && isMnemonicWallet()) {
            // BTC mnemonic wallets first ask whether the wallet holds USDT, and the answer arrives
            // in setWalletContainsUSDT.
            getMvpPresenter().checkWalletContainUSDTorNot();
        } else {
            getAddressMvpPresenter().getChangeAddressForSend();
        }
    }

    @Override
    public void setWalletContainsUSDT(Boolean result) {
        // Wallets imported by a customized path always use a fresh change address, whatever the
        // USDT result.
        if (mWallet.isImportedByCustomizedPath()) {
            getAddressMvpPresenter().getChangeAddressForSend();
            return;
        }

        if (result) {
            // If USDT is present, the index-0 address is requested instead of a new change
            // address.
            getAddressMvpPresenter().getAddressByIndex(0L);
        } else {
            getAddressMvpPresenter().getChangeAddressForSend();
        }
    }

    @Override
    protected void refreshFeeHintLayout(String feeHintText) {
        super.refreshFeeHintLayout(feeHintText);
        // Writes mFeePrice into the edit box only when it differs and the user is not typing. The
        // watcher is removed around setText so the write does not re-enter the fee calculation.
        if (!StringUtils.equals("" + mFeePrice, etBtcFeeRate.getText().toString())) {
            if (!isBtcFeeRateChanged) {
                etBtcFeeRate.removeTextChangedListener(mBtcFeeRateWatcher);
                etBtcFeeRate.setText(mFeePrice + "");
                // Putting the cursor at the end, as in "25|", keeps typing natural after the
                // programmatic update.
                etBtcFeeRate.setSelection((mFeePrice + "").length());
                etBtcFeeRate.addTextChangedListener(mBtcFeeRateWatcher);
            }
        }
    }

    /**
     * Raised by the fee-rate watcher between beforeTextChanged and afterTextChanged, and read by
     * refreshFeeHintLayout.
     */
    private boolean isBtcFeeRateChanged = false;

    @Override
    public void getTxElementFail() {
        hideLoadingForce();
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void getTxElementSuccess(ArrayList<GetTxElementResponse.UtxoBean> utxo, List<FeesBean> fees) {
        hideLoadingForce();
        this.mUnspentList = utxo;
        this.mFees = fees;
        if (!StringUtils.isEmpty(mFees)) {
            // The comparator casts the time difference to int, which gives ascending order by
            // time.
            Collections.sort(mFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
            mFeePrice = getBestFeeByte();
            mBestFeePrice = getBestFeeByte();
            mFeeTime = getBestTime();
            refreshSeekBar();
            getMvpPresenter().refreshFee();
        }
    }

    @Override
    public void getXmrTxElementSuccess(ArrayList<GetXmrTxElementResponse.XmrOutput> outputs, List<FeesBean> fees) {
        // Same fee setup as the UTXO path, but it stores Monero outputs instead of UTXOs.
        hideLoadingForce();
        this.mXmrOutputList = outputs;
        this.mFees = fees;
        if (!StringUtils.isEmpty(mFees)) {
            Collections.sort(mFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
            mFeePrice = getBestFeeByte();
            mBestFeePrice = getBestFeeByte();
            mFeeTime = getBestTime();
            refreshSeekBar();
            getMvpPresenter().refreshFee();
        }
    }

    @Override
    public String getChangeAddress() {
        return mLastChangeAddress;
    }

    @Override
    public ArrayList<GetTxElementResponse.UtxoBean> getUnspentList() {
        return mUnspentList;
    }

    @Override
    public ArrayList<GetXmrTxElementResponse.XmrOutput> getXmrOutputList() {
        return mXmrOutputList;
    }

    @Override
    public int getOutputCount() {
        List<SendMultiItem> items = getSendMultiItems();
        // Counts recipients plus one change output unless sending all. Two recipients in a normal
        // send give 3, and an empty list in send-all gives 1.
        int outputCount = ListUtils.isNotEmpty(items) ? items.size() : 1;
        if (!isSendAll()) {
            outputCount++;
        }
        return outputCount;
    }

    @Override
    public void refreshFeeSuccess(long fee) {
        // After each fee estimate, the hint shows how many inputs the presenter has selected, and
        // the row opens the customize screen.
        super.refreshFeeSuccess(String.valueOf(fee));
        String getText = String.format(getString(R.string.customize_utxo_hint), "" + getMvpPresenter().getSelectedInputs().size());
        tvHintZeroOne.setText(getText);
        // show customize utxo layout
        llHintZeroOne.setVisibility(View.VISIBLE);
        llHintZeroOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Amounts are passed in satoshi, together with the current fee price and output
                // count, so the chooser can size its own fee check.
                UtxoCustomizeActivity.startForResult(UtxoSendConfirmActivity.this, getUnspentList()
                        , getMvpPresenter().getSelectedInputs()
                        , getCoin(), getFeePrice(), isSendAll(), StringUtils.btc2Satoshi(getSendAmount()), StringUtils.btc2Satoshi(getMinimumAmount()), getOutputCount());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the custom UTXO selection screen
        if (requestCode == ContactSelectActivity.REQUEST_SELECT_CONTACT && resultCode == ContactFragment.RESULT_SELECT_CONTACT) {
            if (data != null) {
                ArrayList<GetTxElementResponse.UtxoBean> result = (ArrayList<GetTxElementResponse.UtxoBean>) data.getSerializableExtra("extra_customize_utxo_result");
                getMvpPresenter().setSelectedInputs(result);
                getMvpPresenter().refreshFee();
            }
        }
    }

    @Override
    protected void updateSendAmount() {
        // In send-all with selected inputs, the amount is their total minus the fee. Example:
        // inputs worth 0.0015 and a fee of 0.0001 display 0.0014; with a minimum of 0.00001 the
        // last recipient gets 0.00139. If either value is negative, nothing is updated.
        if (isSendAll) {
            ArrayList<GetTxElementResponse.UtxoBean> selectedUtxoBeans = mSendConfirmMvpPresenter.getSelectedInputs();
            if (selectedUtxoBeans != null) {
                long total = 0;
                for (GetTxElementResponse.UtxoBean utxoBean : selectedUtxoBeans) {
                    total += utxoBean.getSumOutAmount();
                }
                String feeAmt = getApp().getCoinAmount(getCoin(), mFee);
                String sendAmt = StringUtils.balance2Amount("" + total, 8);
                String displayAmt = DecimalUtils.sub(sendAmt, feeAmt);
                String txAmount = DecimalUtils.sub(displayAmt, getMinimumAmount());

                if (DecimalUtils.isNegative(displayAmt) || DecimalUtils.isNegative(txAmount)) {
                    return;
                }
                setTvSendAmount(displayAmt);
                // Only the last recipient item absorbs the remainder. Other items keep their
                // amounts.
                mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(txAmount);
                redrawTheCard();
                return;
            }
        }
        // Reached when not sending all or when no inputs are selected yet.
        super.updateSendAmount();
    }

    @Override
    public void refreshAddressFail(boolean isWhitelistAddress, boolean reachAddrLimit) {
        // Any failure to refresh the change address falls back to the index-0 address.
        getAddressMvpPresenter().getAddressByIndex(0L);
    }

    private void handleChangeAddressFail() {
        sendTransactionFail(getString(R.string.fail_refresh_change_address));
    }

    /**
     * Offers the raw transaction so the user can copy it. Only the positive button copies.
     */
    private void showTxHexCopyAlert(String txhex) {
        hideLoadingForce();
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.transaction_hex),
                txhex, getString(R.string.copy_text), false);
        dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                if (id == R.id.dialog_btn_positive) {
                    UIHelper.copy(UtxoSendConfirmActivity.this, txhex);
                    showMessage(R.string.msg_copied);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void sendTransactionFail(String msg) {
        // A failure message starting with "non-final:" carries the signed hex after the prefix. It
        // is shown for copying instead of as a plain error.
        if (msg.startsWith("non-final:")) {
            String txhex = msg.substring("non-final:".length());
            showTxHexCopyAlert(txhex);
            return;
        }
        super.sendTransactionFail(msg);
    }

    /**
     * The whitelist callbacks of AddressMvpView have no use on this screen and do nothing.
     */
    @Override
    public void getMultiSigWhitelistAddrsFail(String errMsg) {
    }

    @Override
    public void getMultiSigWhitelistAddrsSuccess(String whitelistAddrs,
                                                 boolean fundingWalletRequired) {
    }

    @Override
    public void refreshAddressSuccess(String address, boolean isWhitelistAddress, boolean reachAddrLimit) {
        // An empty address counts as a failure and goes down the index-0 fallback.
        if (StringUtils.isNotEmpty(address)) {
            loadAddressSuccess(address);
        } else {
            refreshAddressFail(isWhitelistAddress, reachAddrLimit);
        }
    }

    @Override
    public void reachAddressIndexLimit(boolean isPrivacy) {
        onError(R.string.fail_reach_address_index_limit);
    }

    @Override
    public void loadAddressSuccess(String addr) {
        // Every change-address path ends here. The address must be stored before send, because the
        // presenter reads it through getChangeAddress.
        mLastChangeAddress = addr;
        getMvpPresenter().send();
    }

    @Override
    public void loadAddressFail(String msg) {
        // A failed address load is reported as a send failure, so the base class's failure
        // handling runs.
        handleChangeAddressFail();
    }

    @Override
    public void checkedAddress(boolean isWhitelistAddress) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_confirm_utxo;
    }

    @Override
    public String getTxAccelerationHash() {
        // No acceleration hash applies to a normal send, so null is returned.
        return null;
    }
}
