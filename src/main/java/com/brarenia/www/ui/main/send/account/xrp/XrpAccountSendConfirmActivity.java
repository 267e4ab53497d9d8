/*
 * Confirms and submits a single-fee send for several account-style chains and their tokens,
 * switching per-coin rules on the selected coin's CoinType. initData asks the presenter for
 * account info. The presenter then calls back with a plain fee, with TRX energy-leasing fees, with
 * a failure, or with an inactive-destination notice. That callback fills the fee hint and seek
 * bar. doNext runs one funds check per fee coin or resource before the password step. For
 * TRX-family coins, a switch picks between the ordinary fee and a lower leased fee. A persisted
 * counter of sends made with the switch off decides whether the switch starts on for later sends.
 */
package com.brarenia.www.ui.main.send.account.xrp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;
import com.brarenia.www.ui.wallet.info.DelegationActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Confirm screen that the base SendConfirmActivity drives, filling in the chain-specific fee,
 * amount, address and message-type rules, and implementing the view callbacks of its presenter.
 */
public class XrpAccountSendConfirmActivity extends SendConfirmActivity<XrpAccountSendConfirmMvpPresenter>
        implements XrpAccountSendConfirmMvpView {

    /**
     * Presenter returned by getMvpPresenter; every account-info, fee and send request in this
     * class goes through it.
     */
    @Inject
    XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView> mXrpAccountSendConfirmMvpPresenter;

    /**
     * Read only by getAddressFrom, to look up the EthWallet row that holds the TRX
     * contract-account status and address.
     */
    @Inject
    EthModel mEthModel;

    /**
     * Row holding the leasing switch; initView hides it, and only the TRX leasing callback makes
     * it visible.
     */
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;

    /**
     * Leasing toggle; its listener keeps isTrxEnergyLeasingEnabled, userTurnOffEnergyLeasing and
     * the fee hint in step with its checked state.
     */
    @BindView(R.id.switch_right)
    Switch mSwitch;

    /**
     * Read by the TRX fee checks, the not-enough message and the fee hint to decide whether
     * trxNewFee replaces the ordinary fee.
     */
    private boolean isTrxEnergyLeasingEnabled = false;

    /**
     * Ordinary fee from the leasing callback; refreshFeeHintLayout parses it with Long.parseLong,
     * so only an integer string gives a discount percentage.
     */
    private String trxOldFee = null;

    /**
     * Leased fee from the same callback; when it is empty or null, the TRX balance check falls
     * back to getFee().
     */
    private String trxNewFee = null;

    /**
     * When false for a watch wallet, the switch may not be turned on, and the user is offered the
     * delegation screen instead.
     */
    private boolean enoughServersidePrepay = false;

    /**
     * Set true whenever the listener sees the switch go off, including programmatic
     * setChecked(false) calls that change its state. sendTransactionSuccess uses it to grow or
     * reset the stored off-count.
     */
    private boolean userTurnOffEnergyLeasing = false;

    /**
     * Opens this screen with the send data packed as Intent extras under fixed keys; the two
     * general boolean arguments are stored unchanged under the general parameter keys.
     */
    public static void start(Context context,
                             boolean isSendAll,
                             ArrayList<SendMultiItem> sendMultiItems,
                             String coinAmount, Wallet wallet, Coin coin, String remark,
                             boolean arg1, boolean arg2) {
        Intent intent = new Intent(context, XrpAccountSendConfirmActivity.class);
        intent.putExtra("is_send_all", isSendAll);
        intent.putExtra("extra_send_multi_items", sendMultiItems);
        intent.putExtra("coin_amount", coinAmount);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("extra_remark", remark);
        intent.putExtra("arg_parameter_general_1", arg1);
        intent.putExtra("arg_parameter_general_2", arg2);
        context.startActivity(intent);
    }

    @Override
    public XrpAccountSendConfirmMvpPresenter getMvpPresenter() {
        // Returns the injected presenter, so it is only valid after injectComponent has run.
        return mXrpAccountSendConfirmMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Fills this class's injected fields first, then lets the base class run its own injection
        // step.
        getActivityComponent().inject(this);
        super.injectComponent();
    }

    @Override
    public void initData() {
        // The loading indicator stays up until one of the account-info callbacks hides it, or
        // until an error is reported.
        showLoading();
        // The result comes back through getAccountInfoSuccess,
        // getAccountInfoSuccessForTrxEnergyLeasing, getAccountInfoFail or toAccountNotActive.
        getMvpPresenter().getAccountInfo(false);
    }

    @Override
    public void initView() {
        super.initView();
        // CompoundButton fires this only when the checked state actually changes, so programmatic
        // setChecked calls with a new state also pass through here.
        mSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // A watch wallet without enough server-side prepay may not turn leasing on. The switch
            // is forced back off, which re-enters this listener with isChecked false and takes the
            // else branch.
            if (mWallet.isWatchWallet() && !enoughServersidePrepay && isChecked) {
                mSwitch.setChecked(false);
                // The prompt is posted 200 ms later rather than shown inside the listener call,
                // which is still handling the switch change.
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                                getString(R.string.energy_leasing_coldwallet_ask), false)
                                .setConfirmDialogClickListener((dialog, which) -> {
                                    // Only the positive button opens the delegation screen for
                                    // this wallet and coin; any other button just closes the
                                    // prompt.
                                    if (which == R.id.dialog_btn_positive) {
                                        DelegationActivity.start(XrpAccountSendConfirmActivity.this,
                                                mWallet, getCoin(), true, null);
                                    }
                                })
                                .show(getSupportFragmentManager(), "MessageConfirmDialog");
                    }
                }, 200);
            } else {
                // Both the flag and the fee hint follow the switch. For example, on gives the hint
                // built from trxNewFee, and off rebuilds it from trxOldFee.
                isTrxEnergyLeasingEnabled = isChecked;
                // refreshFeeHintLayout calls fee.equals, so trxOldFee or trxNewFee must already be
                // set by the leasing callback before the switch changes.
                refreshFeeHintLayout(isChecked ? trxNewFee : trxOldFee);
                if (!isChecked) {
                    userTurnOffEnergyLeasing = true;
                } else {
                    userTurnOffEnergyLeasing = false;
                }
            }
        });

        llSwitch.setVisibility(View.GONE);
    }

    @Override
    public void doNext() {
        // Checks run in a fixed order, and the first failure shows its dialog and stops. Each fee
        // check returns true for coin types it does not cover, so at most one of them can fail for
        // a given coin.
        if (!isValidAmount()) {
            amountNoEnough();
            return;
        }
        if (!isValidBnbFee()) {
            xxx20FeeNotEnough();
            return;
        }
        if (!isValidTrxFee()) {
            xxx20FeeNotEnough();
            return;
        }
        if (!isValidSolFee()) {
            xxx20FeeNotEnough();
            return;
        }
        if (!isValidTonFee()) {
            xxx20FeeNotEnough();
            return;
        }
        if (!isValidLunaFee()) {
            xxx20FeeNotEnough();
            return;
        }
        if (!isValidOngFee()) {
            xxx20FeeNotEnough();
            return;
        }
        if (!isValidVthoFee()) {
            xxx20FeeNotEnough();
            return;
        }
        // The EOS resource checks come last and pick the net or CPU wording through the boolean
        // passed to eosNetorCpuNotEnough.
        if (!hasEnoughEosNet()) {
            eosNetorCpuNotEnough(true);
            return;
        }
        if (!hasEnoughEosCpu()) {
            eosNetorCpuNotEnough(false);
            return;
        }
        // Reached only when every check passes.
        beforeShowPwdDialog();
    }

    /**
     * Balance of the BNB coin row for this wallet minus getFee(), as a decimal string. With no BNB
     * row it returns the fee negated, for example "-0.002", so isValidBnbFee treats a missing row
     * as too little BNB.
     */
    private String getBnbAvailableBalance() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.BNB);
        // getCoinRawByType is dereferenced without a null check, so the BNB coin row must exist.
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return "-" + getFee();
        }
        return DecimalUtils.sub(coinWallet.getBalance(), getFee());
    }

    /**
     * Same pattern as the BNB version, except that the leased fee replaces getFee() when leasing
     * is on and trxNewFee is non-empty. For example, a balance of 10 with a fee of 5 and a leased
     * fee of 2 gives "8" with leasing on and "5" with it off.
     */
    private String getTrxAvailableBalance() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.TRX);
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return "-" + getFee();
        }
        String feetrx = getFee();
        if (getIsTrxEnergyLeasingEnabled()) {
            if (StringUtils.isNotEmpty(trxNewFee)) {
                feetrx = trxNewFee;
            }
        }
        return DecimalUtils.sub(coinWallet.getBalance(), feetrx);
    }

    /**
     * Balance of the SOL row minus getFee(), or the negated fee when this wallet has no SOL row.
     */
    private String getSolAvailableBalance() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.SOL);
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return "-" + getFee();
        }
        return DecimalUtils.sub(coinWallet.getBalance(), getFee());
    }

    /**
     * Balance of the TON row minus getFee(), or the negated fee when this wallet has no TON row.
     */
    private String getTonAvailableBalance() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.TON);
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return "-" + getFee();
        }
        return DecimalUtils.sub(coinWallet.getBalance(), getFee());
    }

    /**
     * Balance of the LUNA row minus getFee(), or the negated fee when this wallet has no LUNA row.
     */
    private String getLunaAvailableBalance() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.LUNA);
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return "-" + getFee();
        }
        return DecimalUtils.sub(coinWallet.getBalance(), getFee());
    }

    /**
     * Balance of the ONG row minus getFee(), or the negated fee when this wallet has no ONG row.
     */
    private String getOngAvailableBalance() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.ONG);
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return "-" + getFee();
        }
        return DecimalUtils.sub(coinWallet.getBalance(), getFee());
    }

    /**
     * Balance of the VTHO row minus getFee(), or the negated fee when this wallet has no VTHO row.
     */
    private String getVthoAvailableBalance() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.VTHO);
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return "-" + getFee();
        }
        return DecimalUtils.sub(coinWallet.getBalance(), getFee());
    }

    /**
     * Remaining net taken from the EOS balance string, parsed by BalanceUtils.EosBalance as max
     * minus used. With no EOS row it returns 0, which fails the net check.
     */
    private long getEosAvailableNet() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.EOS);
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return 0;
        }
        BalanceUtils.EosBalance b = new BalanceUtils.EosBalance(coinWallet.getBalance());
        return b.netMaxByts - b.netUsedBytes;
    }

    /**
     * Remaining CPU, computed as cpuMaxUs minus cpuUsedUs from the parsed EOS balance, or 0 when
     * this wallet has no EOS row.
     */
    private long getEosAvailableCpu() {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.EOS);
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getWallet().getId(),
                coin.getId()
        );
        if (coinWallet == null) {
            return 0;
        }
        BalanceUtils.EosBalance b = new BalanceUtils.EosBalance(coinWallet.getBalance());
        return b.cpuMaxUs - b.cpuUsedUs;
    }

    /**
     * Only BEP20 tokens are checked here, since their fee is paid from the BNB balance; a result
     * of exactly zero still passes because only a negative result fails.
     */
    private boolean isValidBnbFee() {
        if (getCoin().getCoinType() != CoinType.BEP20) {
            return true;
        }
        if (DecimalUtils.isNegative(getBnbAvailableBalance())) {
            return false;
        }
        return true;
    }

    /**
     * Only TRC20 tokens are checked here, against the TRX balance, with the leased fee applied
     * when leasing is on.
     */
    private boolean isValidTrxFee() {
        if (getCoin().getCoinType() != CoinType.TRC20) {
            return true;
        }
        if (DecimalUtils.isNegative(getTrxAvailableBalance())) {
            return false;
        }
        return true;
    }

    /**
     * Only SPL20 tokens are checked here, against the SOL balance.
     */
    private boolean isValidSolFee() {
        if (getCoin().getCoinType() != CoinType.SPL20) {
            return true;
        }
        if (DecimalUtils.isNegative(getSolAvailableBalance())) {
            return false;
        }
        return true;
    }

    /**
     * Only TON20 tokens are checked here, against the TON balance.
     */
    private boolean isValidTonFee() {
        if (getCoin().getCoinType() != CoinType.TON20) {
            return true;
        }
        if (DecimalUtils.isNegative(getTonAvailableBalance())) {
            return false;
        }
        return true;
    }

    /**
     * Only CW20 tokens are checked here, against the LUNA balance.
     */
    private boolean isValidLunaFee() {
        if (getCoin().getCoinType() != CoinType.CW20) {
            return true;
        }
        if (DecimalUtils.isNegative(getLunaAvailableBalance())) {
            return false;
        }
        return true;
    }

    /**
     * Only ONT sends are checked here, since their fee is drawn from the ONG balance.
     */
    private boolean isValidOngFee() {
        if (getCoin().getCoinType() != CoinType.ONT) {
            return true;
        }
        if (DecimalUtils.isNegative(getOngAvailableBalance())) {
            return false;
        }
        return true;
    }

    /**
     * Only VET sends are checked here, since their fee is drawn from the VTHO balance.
     */
    private boolean isValidVthoFee() {
        if (getCoin().getCoinType() != CoinType.VET) {
            return true;
        }
        if (DecimalUtils.isNegative(getVthoAvailableBalance())) {
            return false;
        }
        return true;
    }

    /**
     * Applies to EOS and EOS20. The send is blocked when fewer than 20 units of net remain.
     */
    private boolean hasEnoughEosNet() {
        if (getCoin().getCoinType() != CoinType.EOS &&
                getCoin().getCoinType() != CoinType.EOS20) {
            return true;
        }
        if (getEosAvailableNet() < 20) {
            return false;
        }
        return true;
    }

    /**
     * Applies to EOS and EOS20. The send is blocked when fewer than 253 units of CPU remain.
     */
    private boolean hasEnoughEosCpu() {
        if (getCoin().getCoinType() != CoinType.EOS &&
                getCoin().getCoinType() != CoinType.EOS20) {
            return true;
        }
        if (getEosAvailableCpu() < 253) {
            return false;
        }
        return true;
    }

    /**
     * Shows the per-coin message from getBalanceNotEnoughMsg; the click listener does nothing, so
     * the user stays on this screen.
     */
    private void xxx20FeeNotEnough() {
        MessageConfirmDialog.newInstance(getBalanceNotEnoughMsg(), true)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * The boolean selects the net alert (true) or the CPU alert (false).
     */
    private void eosNetorCpuNotEnough(boolean isNet) {
        MessageConfirmDialog.newInstance(getString(isNet ? R.string.eos_insufficient_net_alert : R.string.eos_insufficient_cpu_alert), true)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        // Each token branch joins a prefix holding the formatted fee and fee symbol with a postfix
        // naming the fee symbol, so the user sees both the cost and which coin to top up.
        if (CoinType.BEP20.equals(getCoin().getCoinType())) {
            return String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                    (StringUtils.getBnbAmountFormat(getFee()) + " " + getFeeSymbol()))
                    + " " +
                    String.format(getString(R.string.msg_dialog_amount_not_enough_postfix),
                            getFeeSymbol());
        } else if (CoinType.TRC20.equals(getCoin().getCoinType())) {
            // The same leased-fee choice as getTrxAvailableBalance, so the message shows the fee
            // amount that the check actually used.
            String feetrx = getFee();
            if (getIsTrxEnergyLeasingEnabled()) {
                if (StringUtils.isNotEmpty(trxNewFee)) {
                    feetrx = trxNewFee;
                }
            }
            return String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                    (StringUtils.getTrxAmountFormat(feetrx) + " " + getFeeSymbol()))
                    + " " +
                    String.format(getString(R.string.msg_dialog_amount_not_enough_postfix),
                            getFeeSymbol());
        } else if (CoinType.SPL20.equals(getCoin().getCoinType())) {
            return String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                    (StringUtils.getSolAmountFormat(getFee()) + " " + getFeeSymbol()))
                    + " " +
                    String.format(getString(R.string.msg_dialog_amount_not_enough_postfix),
                            getFeeSymbol());
        } else if (CoinType.TON20.equals(getCoin().getCoinType())) {
            return String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                    (StringUtils.getSolAmountFormat(getFee()) + " " + getFeeSymbol()))
                    + " " +
                    String.format(getString(R.string.msg_dialog_amount_not_enough_postfix),
                            getFeeSymbol());
        } else if (CoinType.CW20.equals(getCoin().getCoinType())) {
            return String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                    (StringUtils.getLunaAmountFormat(getFee()) + " " + getFeeSymbol()))
                    + " " +
                    String.format(getString(R.string.msg_dialog_amount_not_enough_postfix),
                            getFeeSymbol());
        } else if (CoinType.ONT.equals(getCoin().getCoinType())) {
            return String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                    (StringUtils.getOngAmountFormat(getFee()) + " " + getFeeSymbol()))
                    + " " +
                    String.format(getString(R.string.msg_dialog_amount_not_enough_postfix),
                            getFeeSymbol());
        } else if (CoinType.VET.equals(getCoin().getCoinType())) {
            // VET has a fixed message instead of a fee amount.
            return getString(R.string.vet_tx_no_vtho);
        }
        // Every other coin type uses the base class message.
        return super.getBalanceNotEnoughMsg();
    }

    @Override
    protected void updateSendAmount() {
        // Only native-coin send-all recalculates the amount here, as balance minus fee. Token
        // types, and native coins when not sending all, keep the entered amount without calling
        // the base class.
        if (getCoin().getCoinType() != CoinType.BNB &&
                getCoin().getCoinType() != CoinType.BEP20) {
            if (getCoin().getCoinType() == CoinType.TRX ||
                    getCoin().getCoinType() == CoinType.TRC20) {
                // With send-all, the last send item's amount becomes the TRX balance minus the fee
                // (the leased fee when leasing is on), converted by balance2Amount with 6.
                if (isSendAll && getCoin().getCoinType() == CoinType.TRX) {
                    String balance = getTrxAvailableBalance();
                    // "-1" is a sentinel: if the balance is negative, val stays negative and
                    // nothing is updated. The amount is also left alone when balance2Amount itself
                    // returns a negative value.
                    String val = "-1";
                    if (!DecimalUtils.isNegative(balance)) {
                        val = StringUtils.balance2Amount(balance, 6);
                    }
                    if (!DecimalUtils.isNegative(val)) {
                        setTvSendAmount(val);
                        // The last entry of mSendMultiItems is updated, so the list must not be
                        // empty.
                        mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(val);
                        redrawTheCard();
                    }
                    return;
                }
            } else if (getCoin().getCoinType() == CoinType.SOL ||
                    getCoin().getCoinType() == CoinType.SPL20) {
                // Same send-all handling for SOL, converted with 9.
                if (isSendAll && getCoin().getCoinType() == CoinType.SOL) {
                    String balance = getSolAvailableBalance();
                    String val = "-1";
                    if (!DecimalUtils.isNegative(balance)) {
                        val = StringUtils.balance2Amount(balance, 9);
                    }
                    if (!DecimalUtils.isNegative(val)) {
                        setTvSendAmount(val);
                        mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(val);
                        redrawTheCard();
                    }
                    return;
                }
            } else if (getCoin().getCoinType() == CoinType.TON ||
                    getCoin().getCoinType() == CoinType.TON20) {
                // Same send-all handling for TON, converted with 9.
                if (isSendAll && getCoin().getCoinType() == CoinType.TON) {
                    String balance = getTonAvailableBalance();
                    String val = "-1";
                    if (!DecimalUtils.isNegative(balance)) {
                        val = StringUtils.balance2Amount(balance, 9);
                    }
                    if (!DecimalUtils.isNegative(val)) {
                        setTvSendAmount(val);
                        mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(val);
                        redrawTheCard();
                    }
                    return;
                }
            } else if (getCoin().getCoinType() == CoinType.LUNA ||
                    getCoin().getCoinType() == CoinType.CW20) {
                // Same send-all handling for LUNA, converted with 6.
                if (isSendAll && getCoin().getCoinType() == CoinType.LUNA) {
                    String balance = getLunaAvailableBalance();
                    String val = "-1";
                    if (!DecimalUtils.isNegative(balance)) {
                        val = StringUtils.balance2Amount(balance, 6);
                    }
                    if (!DecimalUtils.isNegative(val)) {
                        setTvSendAmount(val);
                        mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(val);
                        redrawTheCard();
                    }
                    return;
                }
            } else if (getCoin().getCoinType() == CoinType.ONT) {
                // ONT keeps the entered amount
            } else {
                // Coin types without their own branch use the base class amount update.
                super.updateSendAmount();
                return;
            }

        } else {
            // BNB send-all uses the BNB balance minus the fee, converted with 8; BEP20 and
            // non-send-all BNB leave the amount as entered.
            if (isSendAll && getCoin().getCoinType() == CoinType.BNB) {
                String balance = getBnbAvailableBalance();
                String val = "-1";
                if (!DecimalUtils.isNegative(balance)) {
                    val = StringUtils.balance2Amount(balance, 8);
                }
                if (!DecimalUtils.isNegative(val)) {
                    setTvSendAmount(val);
                    mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(val);
                    redrawTheCard();
                }
                return;
            }
        }
    }

    @Override
    public void isInValidNonce() {
        // Reported as an error with the nonce message resource.
        onError(R.string.error_eth_nonce);
    }

    @Override
    public void getAccountInfoSuccess(String fee) {
        // For TRX and TRC20 the loading indicator is left up here; callSetTrxTxJson is one place
        // in this class that hides it.
        if (getCoin().getCoinType() != CoinType.TRX &&
                getCoin().getCoinType() != CoinType.TRC20) {
            hideLoadingForce();
        }
        // After the fee is refreshed, the seek bar is redrawn to match it.
        getMvpPresenter().refreshFee();
        refreshSeekBar();
    }

    @Override
    public void getAccountInfoSuccessForTrxEnergyLeasing(String fee, String newFee, boolean enoughServersidePrepay) {
        // Both fees are stored before the switch is touched, because setChecked may fire the
        // listener, and the listener rebuilds the hint from these fields.
        trxOldFee = fee;
        trxNewFee = newFee;
        this.enoughServersidePrepay = enoughServersidePrepay;
        llSwitch.setVisibility(View.VISIBLE);
        // Once three or more sends have been made with leasing off, the switch starts off; below
        // that it starts on, except for a watch wallet without enough prepay.
        if (BrareniaApp.get().getAppModel().getOffTrxEnergyLeasingCount() >= 3) {
            mSwitch.setChecked(false);
            isTrxEnergyLeasingEnabled = false;
        } else {
            boolean checked = true;
            if (mWallet.isWatchWallet() && !enoughServersidePrepay) {
                checked = false;
            }
            if (checked) {
                // The flag is also assigned directly, because setChecked fires the listener only
                // when the state changes.
                mSwitch.setChecked(true);
                isTrxEnergyLeasingEnabled = true;
            } else {
                mSwitch.setChecked(false);
                isTrxEnergyLeasingEnabled = false;
            }
        }
        // Continues with the common success path: loading handling, fee refresh and seek bar.
        getAccountInfoSuccess(newFee);
    }

    @Override
    public boolean getIsTrxEnergyLeasingEnabled() {
        return isTrxEnergyLeasingEnabled;
    }

    @Override
    public String getOnchainRemarkForTrx() {
        // The remark is sent on chain only for native TRX; TRC20 and every other type get an empty
        // string.
        if (getCoin().getCoinType() == CoinType.TRX) {
            return getRemark();
        }
        return "";
    }

    @Override
    public void getAccountInfoFail(String message) {
        // An empty or null message is replaced with a generic English retry text before the API
        // error is shown.
        if (StringUtils.isEmpty(message)) {
            message = "Failed to get account info, please try again!";
        }
        onError(ErrorType.API_ERROR, message);
    }

    @Override
    public void toAccountNotActive() {
        // The dialog shows the coin type's retain amount and symbol; clicking either button closes
        // this screen.
        hideLoadingForce();
        MessageConfirmDialog.newInstance(
                String.format(getString(R.string.dialog_msg_to_account_not_active),
                        getCoin().getCoinType().getRetainAmount(), getCoin().getSymbol()), true)
                .setConfirmDialogClickListener((dialog, which) -> {
                    finish();
                })
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public long getFeeTime() {
        // Returns a per-coin constant, used by getFormatFeeTime for the fee hint; coin types
        // without their own branch get 7.
        if (getCoin().getCoinType() == CoinType.XTZ) {
            return 60;
        } else if (getCoin().getCoinType() == CoinType.BNB ||
                getCoin().getCoinType() == CoinType.BEP20) {
            return 2;
        } else if (getCoin().getCoinType() == CoinType.EOS ||
                getCoin().getCoinType() == CoinType.EOS20) {
            return 2;
        } else if (getCoin().getCoinType() == CoinType.TRX ||
                getCoin().getCoinType() == CoinType.TRC20) {
            return 3;
        } else if (getCoin().getCoinType() == CoinType.NEO ||
                getCoin().getCoinType() == CoinType.GAS ||
                getCoin().getCoinType() == CoinType.ONT ||
                getCoin().getCoinType() == CoinType.ONG) {
            return 15;
        } else if (getCoin().getCoinType() == CoinType.XEM) {
            return 180;
        } else if (getCoin().getCoinType() == CoinType.QTUM) {
            return 128;
        } else if (getCoin().getCoinType() == CoinType.SOL ||
                getCoin().getCoinType() == CoinType.SPL20) {
            return 10;
        } else if (getCoin().getCoinType() == CoinType.LUNA ||
                getCoin().getCoinType() == CoinType.CW20) {
            return 7;
        } else if (getCoin().getCoinType() == CoinType.ZKS ||
                getCoin().getCoinType() == CoinType.ZKS20) {
            // A ZKS send with a single item whose extra is "Withdraw" gets 1800 instead of 10,
            // matching the "Withdraw" message type in getTxMsgType.
            if (mSendMultiItems.size() == 1 &&
                    "Withdraw".equalsIgnoreCase(mSendMultiItems.get(0).getExtra())) {
                return 1800;
            }
            return 10;
        } else if (getCoin().getCoinType() == CoinType.WAVES) {
            return 60;
        } else if (getCoin().getCoinType() == CoinType.ADA) {
            return 20;
        } else if (getCoin().getCoinType() == CoinType.VET ||
                getCoin().getCoinType() == CoinType.VTHO ||
                getCoin().getCoinType() == CoinType.DOT ||
                getCoin().getCoinType() == CoinType.KSM) {
            return 10;
        } else if (getCoin().getCoinType() == CoinType.ZIL) {
            return 120;
        } else if (getCoin().getCoinType() == CoinType.FIL) {
            return 30;
        } else if (getCoin().getCoinType() == CoinType.STX) {
            return 600;
        } else if (getCoin().getCoinType() == CoinType.TON ||
                getCoin().getCoinType() == CoinType.TON20) {
            return 5;
        }
        return 7;
    }

    @Override
    protected boolean isOnlyOneFee() {
        // This screen always offers one fee rather than a choice of fee levels.
        return true;
    }

    @Override
    protected void refreshFeeHintLayout(String fee) {
        String feeTime = getFormatFeeTime();
        // Tokens show their fee in the chain's native coin, so the fee coin is swapped for the
        // parent coin row. Coin types not listed keep the selected coin.
        Coin feeCurrencyType = getCoin();
        if (getCoin().getCoinType() == CoinType.BEP20) {
            feeCurrencyType = mCoinModel.getCoinRawByType(CoinType.BNB);
        } else if (getCoin().getCoinType() == CoinType.TRC20) {
            feeCurrencyType = mCoinModel.getCoinRawByType(CoinType.TRX);
        } else if (getCoin().getCoinType() == CoinType.SPL20) {
            feeCurrencyType = mCoinModel.getCoinRawByType(CoinType.SOL);
        } else if (getCoin().getCoinType() == CoinType.TON20) {
            feeCurrencyType = mCoinModel.getCoinRawByType(CoinType.TON);
        } else if (getCoin().getCoinType() == CoinType.CW20) {
            feeCurrencyType = mCoinModel.getCoinRawByType(CoinType.LUNA);
        } else if (getCoin().getCoinType() == CoinType.EOS20) {
            feeCurrencyType = mCoinModel.getCoinRawByType(CoinType.EOS);
        } else if (getCoin().getCoinType() == CoinType.ONT) {
            feeCurrencyType = mCoinModel.getCoinRawByType(CoinType.ONG);
        } else if (getCoin().getCoinType() == CoinType.VET) {
            feeCurrencyType = mCoinModel.getCoinRawByType(CoinType.VTHO);
        }

        String feeMsg;
        // "-1" is the sentinel for a fee that cannot be paid and is shown as the
        // insufficient-funds text; fee must not be null here.
        if (fee.equals("-1")) {
            feeMsg = getString(R.string.insufficient_funds_for_transaction_fee);
        } else if (feeCurrencyType.getCoinType() == CoinType.EOS ||
                feeCurrencyType.getCoinType() == CoinType.NEO ||
                feeCurrencyType.getCoinType() == CoinType.GAS) {
            // Fees paid in EOS, NEO or GAS are shown as free rather than as an amount.
            feeMsg = getString(R.string.Free);
        } else {
            feeMsg = (getApp().getCoinAmount(feeCurrencyType, fee)
                    + " " + getFeeSymbol())
                    + " \u2248 " +
                    (getApp().getCoinValueString(feeCurrencyType, fee));
        }
        setFeeHint(feeTime, feeMsg);

        // With leasing on, the hint is rebuilt from trxNewFee and the saving against trxOldFee is
        // added. For example, an old fee of 1000 and a new fee of 400 give (600 / 1000) × 100 =
        // "60.0%".
        if (isTrxEnergyLeasingEnabled) {
            String offpercent = "";
            // If either fee is missing or not an integer string, the parse throws and is caught,
            // and the plain hint set above stays.
            try {
                long oldfee = Long.parseLong(trxOldFee);
                long newfee = Long.parseLong(trxNewFee);
                offpercent = String.format("%.1f", ((double) (oldfee - newfee) / (double) oldfee * 100.0));
                offpercent += "%";
                // The leased fee amount and its value are both formatted with the fee coin.
                String s = getApp().getCoinAmount(feeCurrencyType, trxNewFee)
                        + " " + getFeeSymbol()
                        + " \u2248 " +
                        getApp().getCoinValueString(feeCurrencyType, trxNewFee);
                setFeeHint(feeTime, s + " (" + String.format(getString(R.string.get_x_off), offpercent) + ")");
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public String getTxMsgType() {
        // Returns the message type string for the transaction; TRC20 splits on isTRC10, and coin
        // types without a branch get an empty string.
        if (getCoin().getCoinType() == CoinType.ATOM) {
            return "cosmos-sdk/MsgSend";
        } else if (getCoin().getCoinType() == CoinType.XTZ) {
            return "transaction";
        } else if (getCoin().getCoinType() == CoinType.BNB ||
                getCoin().getCoinType() == CoinType.BEP20) {
            return "TRANSFER";
        } else if (getCoin().getCoinType() == CoinType.EOS ||
                getCoin().getCoinType() == CoinType.EOS20) {
            return "transfer";
        } else if (getCoin().getCoinType() == CoinType.NEO) {
            return "transfer-neo";
        } else if (getCoin().getCoinType() == CoinType.GAS) {
            return "transfer-gas";
        } else if (getCoin().getCoinType() == CoinType.ONT) {
            return "transfer-ont";
        } else if (getCoin().getCoinType() == CoinType.ONG) {
            return "transfer-ong";
        } else if (getCoin().getCoinType() == CoinType.WAVES) {
            return "transfer";
        } else if (getCoin().getCoinType() == CoinType.VET) {
            return "VET";
        } else if (getCoin().getCoinType() == CoinType.VTHO) {
            return "VTHO";
        } else if (getCoin().getCoinType() == CoinType.TRX) {
            return "TRX";
        } else if (getCoin().getCoinType() == CoinType.TRC20) {
            return getCoin().isTRC10() ? "TRC10" : "TRC20";
        } else if (getCoin().getCoinType() == CoinType.ZKS ||
                getCoin().getCoinType() == CoinType.ZKS20) {
            // Mirrors the ZKS rule in getFeeTime: a single item with extra "Withdraw" is a
            // withdrawal, and anything else is a transfer.
            if (mSendMultiItems.size() == 1 &&
                    "Withdraw".equalsIgnoreCase(mSendMultiItems.get(0).getExtra())) {
                return "Withdraw";
            }
            return "Transfer";
        }
        return "";
    }

    @Override
    public String getAddressFrom() {
        // VET and VTHO share an address, so the VET row is tried first, then the VTHO row. The
        // result is null when neither row exists.
        if (getCoin().getCoinType() == CoinType.VET ||
                getCoin().getCoinType() == CoinType.VTHO) {
            Coin coin = mCoinModel.getCoinRawByType(CoinType.VET);
            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(getWallet().getId(), coin.getId());
            if (coinWallet == null) {
                coin = mCoinModel.getCoinRawByType(CoinType.VTHO);
                coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(getWallet().getId(), coin.getId());
                if (coinWallet == null) {
                    return null;
                }
            }
            return coinWallet.getPubAddress();
        }
        if (getCoin().getCoinType() == CoinType.FIL) {
            Coin coin = mCoinModel.getCoinRawByType(CoinType.FIL);
            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(getWallet().getId(), coin.getId());
            if (coinWallet == null) {
                return null;
            }
            return coinWallet.getPubAddress();
        }
        // A TRX contract-account address takes priority when its status is above 0; otherwise the
        // TRX coin row's address is used. The EthWallet row must exist for this wallet.
        if (getCoin().getCoinType() == CoinType.TRX ||
                getCoin().getCoinType() == CoinType.TRC20) {
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            if ((int) ethWallet.getCaStatusTRX().longValue() > 0) {
                return ethWallet.getCaAddressTRX();
            }
            Coin coin = mCoinModel.getCoinRawByType(CoinType.TRX);
            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(getWallet().getId(), coin.getId());
            if (coinWallet == null) {
                return null;
            }
            return coinWallet.getPubAddress();
        }
        // Coin types without a branch here return null.
        return null;
    }

    /* region XrpAccountSendConfirmMvpView */
    @Override
    public void getSameDestinationCountSentFail() {
    }

    @Override
    public void getSameDestinationCountSentSuccess(long count) {
        // The long count is narrowed to int for the confirm layout's nth-send label.
        mSendMultiConfirmLayout.setNthSend((int) count);
    }
    /* endregion XrpAccountSendConfirmMvpView */

    public void sendAsyncJsTx(String txMsg, String from) {
        // Forwards the built transaction message and sender address to the presenter.
        getMvpPresenter().sendTransaction(txMsg, from);
    }

    public void callSetTrxTxJson(String txJson) {
        // Hides the loading indicator that getAccountInfoSuccess leaves up for TRX-family coins
        // before passing the transaction JSON to the presenter.
        hideLoadingForce();
        getMvpPresenter().setTrxTxJson(txJson);
    }

    @Override
    public void sendTransactionSuccess(String txHash) {
        // track  - trx energy leasing
        if (getCoin().getCoinType() == CoinType.TRC20) {
            // Only TRC20 sends update the stored count. A send with the switch off adds one until
            // the count reaches 10, and a send with it on resets the count to 0.
            // getAccountInfoSuccessForTrxEnergyLeasing compares this count with 3.
            if (userTurnOffEnergyLeasing) {
                if (BrareniaApp.get().getAppModel().getOffTrxEnergyLeasingCount() < 10) {
                    BrareniaApp.get().getAppModel().setOffTrxEnergyLeasingCount(
                            BrareniaApp.get().getAppModel().getOffTrxEnergyLeasingCount() + 1
                    );
                }
            } else {
                BrareniaApp.get().getAppModel().setOffTrxEnergyLeasingCount(0);
            }
        }
        // The base success handling runs after the count is updated, whatever the coin type.
        super.sendTransactionSuccess(txHash);
    }

    @Override
    public long getBuilderIndexNo() {
        // Returns -1 for the builder index.
        return -1;
    }

    @Override
    public int getLayoutId() {
        // Uses the layout that contains ll_switch and switch_right, which the @BindView fields
        // need.
        return R.layout.activity_send_confirm_xrp;
    }

    @Override
    public boolean canITryEnergyLeasing() {
        // Always reports that energy leasing can be tried from this screen.
        return true;
    }

    @Override
    public void getMultiSigWhitelistAddrsFail(String err) {
    }

    @Override
    public void getMultiSigWhitelistAddrsSuccess(String jsonArray, boolean sendMulti) {
    }

    @Override
    public String getNonce() {
        // This screen supplies no nonce, so the method always returns null.
        return null;
    }
}
