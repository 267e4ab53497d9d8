/*
 * Shows an EOS account's resource state (liquid balance, refunds, staking, RAM, NET, CPU) and lets
 * the user buy or sell RAM and stake or unstake NET or CPU. initData sets the coin strategy and
 * asks the presenter for the balance and the chain parameters. The two success callbacks fill the
 * cache fields and the detail view. The next button opens a six-item picker, and each item opens
 * an input dialog that checks the typed values against the cached balance. On success the dialog
 * records the operation in msgType, ramBytes, netAmount, cpuAmount and receiverAccount, then calls
 * the presenter's send. Those fields are exposed to the presenter through getters such as
 * getTxMsgType, getSendAmount and getSendAddress.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.widget.EosResourceDetailView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.input.GeneralTwoInputsDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the presenter's send-view contract. Many of its getters and callbacks return fixed
 * values or do nothing, while the EOS-specific ones expose the operation fields set by the
 * dialogs.
 */
public class EosResourceActivity extends BaseToolbarActivity<EosResourceMvpPresenter>
        implements EosResourceMvpView {

    private static final String TAG = EosResourceActivity.class.getSimpleName();

    /**
     * Filled by injectComponent through the activity component. getMvpPresenter returns it, so
     * every presenter call in this class goes to this one instance.
     */
    @Inject
    EosResourceMvpPresenter<XrpModel, EosResourceMvpView> mEosResourcePresenter;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.iv_cpu_logo)
    ImageView ivCpuLogo;

    /**
     * Receives the formatted strings built in getEosBalanceSuccess, the CPU warning level, and the
     * RAM price line from setRamPrice.
     */
    @BindView(R.id.tv_detail)
    EosResourceDetailView mDetail;

    private CoinStrategy mCoinStrategy;
    private Coin mCoin;
    private Wallet mWallet;


    private PwdDialogFragment mPwdDialogFragment;

    private SelectGeneralIntLevelDailog mSelectOperationTypeDialog;

    /**
     * Pending operation: "buyrambytes", "sellram", "delegatebw" or "undelegatebw". It is null
     * until a confirm handler first sets it. initPwdDialog, getSendAmount and the account-check
     * callbacks call methods on it directly, so they are meant to run only after an operation has
     * been confirmed.
     */
    private String msgType = null;
    /**
     * RAM size in bytes. For a buy it is derived from the typed EOS amount and the cached price;
     * for a sell it is the typed integer.
     */
    private long ramBytes = 0;
    /**
     * After a stake or unstake, exactly one of netAmount and cpuAmount is non-empty and the other
     * is cleared. This tells initPwdDialog and getSendAmount which resource is meant. Buy and sell
     * leave both untouched, but those readers check msgType first.
     */
    private String netAmount = "";
    private String cpuAmount = "";
    /**
     * Typed account for buy and stake; selfAccount for sell and unstake. getSendAddress returns
     * it.
     */
    private String receiverAccount = "";
    /**
     * Account name delivered by getEosBalanceSuccess. While it is empty, the buy and stake dialogs
     * do not open; once set, it pre-fills their receiver input.
     */
    private String selfAccount = "";

    /**
     * Both caches are null until their presenter callbacks arrive. The dialog openers and confirm
     * handlers rely on that null state to refuse work or to fall back to zero.
     */
    private BalanceUtils.EosBalance eosBalanceCache;
    private BalanceUtils.EosParams eosParamsCache;
    /**
     * Kept as fields because the asynchronous account-check callbacks must hide loading on, show
     * errors in, or dismiss the very dialog that started the check.
     */
    private GeneralTwoInputsDialogFragment buyRamDialogFragment;
    private GeneralOneInputDialogFragment sellRamDialogFragment;
    private GeneralTwoInputsDialogFragment stakeNetorCpuDialogFragment;
    private GeneralOneInputDialogFragment unstakeNetOrCpuDialogFragment;

    /**
     * Puts the wallet and coin under the same two keys that handleIntent reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, EosResourceActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_tab_coin", coin);
        context.startActivity(intent);
    }

    /**
     * Runs the base handling first, then restores the wallet and coin passed by start. Both stay
     * null if the activity was launched without those extras.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        this.mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public EosResourceMvpPresenter getMvpPresenter() {
        return mEosResourcePresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    /**
     * Tints the CPU icon white in night theme and with bg_night_light otherwise.
     */
    @Override
    public void initView() {
        getResourceHelper().setTintImageDrawable(ivCpuLogo,
                getResources().getDrawable(R.drawable.ic_cpu),
                getResources().getColorStateList(getApp().isThemeNight() ? R.color.white
                        : R.color.bg_night_light));
        // The next button only opens the operation picker. A NoDoubleClickListener guards it
        // against a rapid second tap.
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectOperationTypeDialog();
            }
        });

        // Stores this activity in the application-wide static field baseActivityForAsyncJs.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    @Override
    public void requireSendAddress() {

    }

    @Override
    public void getSameDestinationCountSentSuccess(long count) {

    }

    @Override
    public void getSameDestinationCountSentFail() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eos_resource;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.eos_resource_title;
    }

    /**
     * The strategy is set before the two requests. Their replies may arrive in either order;
     * setRamPrice waits until both caches are present.
     */
    @Override
    public void initData() {
        initCoinStrategy();
        getMvpPresenter().getEosBalance();
        getMvpPresenter().getEosParams();
    }

    /**
     * Rebuilds the password dialog on every call, so its subtitle always reflects the current
     * pending operation.
     */
    private void showPwdDialog() {
        initPwdDialog();
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    /**
     * Builds the subtitle from the pending operation. Buying 4096 bytes for account myaccount1
     * gives "4096 Bytes → myaccount1"; unstaking 1.5 CPU from that account gives "myaccount1 → 1.5
     * EOS CPU". If msgType matches none of the four, the wallet id is kept.
     */
    private void initPwdDialog() {
        String walletDisplayInfo = mWallet.getWalletId();
        if (msgType.equalsIgnoreCase("buyrambytes")) {
            walletDisplayInfo = ramBytes + " Bytes → " + receiverAccount;
        } else if (msgType.equalsIgnoreCase("sellram")) {
            walletDisplayInfo = receiverAccount + " → " + ramBytes + " Bytes";
        } else if (msgType.equalsIgnoreCase("delegatebw")) {
            if (StringUtils.isNotEmpty(netAmount)) {
                walletDisplayInfo = netAmount + " EOS NET → " + receiverAccount;
            } else if (StringUtils.isNotEmpty(cpuAmount)) {
                walletDisplayInfo = cpuAmount + " EOS CPU → " + receiverAccount;
            }
        } else if (msgType.equalsIgnoreCase("undelegatebw")) {
            if (StringUtils.isNotEmpty(netAmount)) {
                walletDisplayInfo = receiverAccount + " → " + netAmount + " EOS NET";
            } else if (StringUtils.isNotEmpty(cpuAmount)) {
                walletDisplayInfo = receiverAccount + " → " + cpuAmount + " EOS CPU";
            }
        }
        mPwdDialogFragment = PwdDialogFragment
                .newInstance(getString(R.string.dialog_title_wallet_pwd),
                        walletDisplayInfo, mWallet);

        // Confirming dismisses the dialog, shows loading and calls send again. This dialog is
        // reached only through requireTradePwd.
        mPwdDialogFragment.setOnPwdValidatedListener(
                new PwdDialogFragment.OnPwdValidatedListener() {
                    @Override
                    public void onPwdFail() {

                    }

                    @Override
                    public void onPwdConfirmed(String pwd) {
                        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                        showLoading();
                        getMvpPresenter().send();
                    }

                    // Cancelling ends the loading state. hideLoading also closes this dialog if it
                    // is still open.
                    @Override
                    public void onDialogCanceled() {
                        hideLoading();
                    }
                });
    }

    /**
     * Dismisses any open password dialog before the base class hides its loading indicator. Both
     * the send-result callbacks and cancellation use this path.
     */
    @Override
    public void hideLoading() {
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
        super.hideLoading();
    }

    /**
     * Needs both the account name from the balance reply and a usable RAM price from the params
     * reply; otherwise tapping the option silently does nothing.
     */
    private void showBuyRamDialog() {

        if (StringUtils.isEmpty(selfAccount)) {
            return;
        }
        // A price at or near zero is rejected here because the confirm handler divides the EOS
        // amount by it.
        if (eosParamsCache == null || eosParamsCache.ramPrice < 1e-10) {
            return;
        }
        // The second input is pre-filled with selfAccount, so buying RAM for one's own account is
        // the default.
        buyRamDialogFragment = GeneralTwoInputsDialogFragment
                .newInstance(
                        getString(R.string.eos_resource_operation_buyram),
                        getString(R.string.eos_resource_operation_buyram_description),
                        getString(R.string.eos_resource_operation_general_input1),
                        getString(R.string.eos_resource_operation_general_input1_placeholder),
                        2,
                        null,
                        getString(R.string.eos_resource_operation_general_input2),
                        getString(
                                R.string.eos_resource_operation_general_input2_placeholder),
                        0,
                        selfAccount
                )
                .setOnDialogFinishListener(
                        new GeneralTwoInputsDialogFragment.OnDialogFinishListener() {
                            @Override
                            public void onConfirmClicked(String amount,
                                                         String address) {
                                // If the balance cache is null, the exception is swallowed and
                                // availableEos stays 0, so any valid amount fails with the
                                // insufficient-balance message. The same applies to an unparsable
                                // amount, which leaves amountEos at 0.
                                double availableEos = 0, amountEos = 0;
                                try {
                                    availableEos = Double.parseDouble(StringUtils.satoshi2eos(
                                            eosBalanceCache.available + ""));
                                } catch (Exception ignored) {
                                }
                                try {
                                    amountEos = Double.parseDouble(amount);
                                } catch (Exception ignored) {
                                }

                                // Checks run in a fixed order: amount too small or not a number,
                                // then more than the available balance, then an invalid account
                                // name. Only the first failing check's message is shown.
                                if (amountEos < 0.0001) {
                                    buyRamDialogFragment.showErrorMsg(
                                            getString(R.string.input_notanumber));
                                } else if (amountEos > availableEos) {
                                    buyRamDialogFragment.showErrorMsg(getString(
                                            R.string.insufficent_eos_available));
                                } else if (!StringUtils.isValidEosAccount(
                                        address)) {
                                    buyRamDialogFragment
                                            .showErrorMsg(getString(
                                                    R.string.not_a_valid_eos_account));
                                } else {
                                    msgType = "buyrambytes";
                                    // Bytes are the EOS amount divided by the per-byte price,
                                    // truncated toward zero by the cast. For example, 0.5 EOS at
                                    // 0.00005 EOS per byte gives 10000 bytes.
                                    ramBytes = (long) (amountEos / eosParamsCache.ramPrice);
                                    receiverAccount = address;
                                    // Sending to one's own account skips the existence check. Any
                                    // other receiver is looked up first, and the outcome continues
                                    // in eosAccountAlreadyExists, eosAccountNotExists or
                                    // checkEosAccountFail.
                                    if (receiverAccount.equals(selfAccount)) {
                                        buyRamDialogFragment.dismissDialog(null);
                                        // The wallet's seed and private key fields are blanked
                                        // just before every send call in this class.
                                        mWallet.setSeedHex("");
                                        mWallet.setPrivateKey("");
                                        getMvpPresenter().send();
                                    } else {
                                        buyRamDialogFragment.showLoading();
                                        checkReceiverAccount();
                                    }

                                }
                            }

                            @Override
                            public void onDialogCanceled() {
                            }
                        });
        // Auto-dismiss is off. The confirm handler closes the dialog itself only on a successful
        // path and otherwise leaves it open with an error message.
        buyRamDialogFragment.setAutoDismiss(false);
        buyRamDialogFragment.show(getSupportFragmentManager(),
                "GeneralTwoInputsDialogFragment");
    }

    /**
     * Also does nothing while the balance is unloaded, because the sellable amount comes from it.
     */
    private void showSellRamDialog() {
        // balance not loaded yet
        if (eosBalanceCache == null) {
            return;
        }
        // Unused RAM is the upper bound for a sale. With 8000 total and 5000 used bytes, up to
        // 3000 bytes can be sold, and that number appears in the placeholder.
        long avaiRam = eosBalanceCache.ramTotalBytes - eosBalanceCache.ramUsedBytes;
        sellRamDialogFragment = GeneralOneInputDialogFragment.newInstance(
                getString(R.string.eos_resource_operation_sellram),
                getString(R.string.eos_resource_operation_sellram_description),
                String.format(getString(R.string.input_amount_between_placeholder),
                        avaiRam + ""),
                1
        ).setOnDialogFinishListener(
                new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                    @Override
                    public void onDialogCanceled() {
                    }

                    @Override
                    public void onConfirmClicked(String input) {
                        // Only whole numbers parse; "12.5", text and empty input all stay 0 and
                        // are reported as not a valid integer.
                        long inputAmount = 0;
                        try {
                            inputAmount = Long.parseLong(input);
                        } catch (Exception ignored) {
                        }

                        // Zero and negative values are rejected before the upper bound is checked.
                        // A value equal to avaiRam is accepted.
                        if (inputAmount <= 0) {
                            sellRamDialogFragment.showErrorMsg(
                                    getString(R.string.not_a_valid_integer));
                        } else if (inputAmount > avaiRam) {
                            sellRamDialogFragment.showErrorMsg(getString(
                                    R.string.exceed_the_maximum_sell_amount));
                        } else {
                            // Selling has no receiver lookup: the target is always the own
                            // account, so the dialog closes and send is called at once.
                            sellRamDialogFragment.dismissDialog(null);

                            msgType = "sellram";
                            ramBytes = inputAmount;
                            receiverAccount = selfAccount;

                            mWallet.setSeedHex("");
                            mWallet.setPrivateKey("");
                            getMvpPresenter().send();
                        }
                    }
                });
        sellRamDialogFragment.setAutoDismiss(false);
        sellRamDialogFragment.show(getSupportFragmentManager(),
                "GeneralOneInputDialogFragment");
    }

    /**
     * A single dialog serves both resources; net picks the NET or CPU titles and decides which
     * amount field is filled.
     */
    private void showStakeBWDialog(boolean net) {
        if (StringUtils.isEmpty(selfAccount)) {
            return;
        }
        stakeNetorCpuDialogFragment = GeneralTwoInputsDialogFragment
                .newInstance(
                        getString(net ? R.string.eos_resource_operation_stakenet
                                : R.string.eos_resource_operation_stakecpu),
                        getString(
                                net ? R.string.eos_resource_operation_stakenet_description
                                        : R.string.eos_resource_operation_stakecpu_description),
                        getString(R.string.eos_resource_operation_general_input1),
                        getString(R.string.eos_resource_operation_general_input1_placeholder),
                        2,
                        null,
                        getString(R.string.eos_resource_operation_general_input2),
                        getString(
                                R.string.eos_resource_operation_general_input2_placeholder),
                        0,
                        selfAccount
                )
                .setOnDialogFinishListener(
                        new GeneralTwoInputsDialogFragment.OnDialogFinishListener() {
                            @Override
                            public void onConfirmClicked(String amount,
                                                         String address) {
                                double availableEos = 0, amountEos = 0;
                                try {
                                    availableEos = Double.parseDouble(StringUtils.satoshi2eos(
                                            eosBalanceCache.available + ""));
                                } catch (Exception ignored) {
                                }
                                try {
                                    amountEos = Double.parseDouble(amount);
                                } catch (Exception ignored) {
                                }

                                // Uses the same checks, in the same order, as the RAM purchase:
                                // amount too small, balance too low, invalid account.
                                if (amountEos < 0.0001) {
                                    stakeNetorCpuDialogFragment.showErrorMsg(
                                            getString(R.string.input_notanumber));
                                } else if (amountEos > availableEos) {
                                    stakeNetorCpuDialogFragment
                                            .showErrorMsg(
                                                    getString(R.string.insufficent_eos_available));
                                } else if (!StringUtils.isValidEosAccount(address)) {
                                    stakeNetorCpuDialogFragment
                                            .showErrorMsg(getString(
                                                    R.string.not_a_valid_eos_account));
                                } else {
                                    msgType = "delegatebw";
                                    if (net) {
                                        // The amount is stored as the double's string form, so
                                        // typing "2" is kept as "2.0".
                                        netAmount = amountEos + "";
                                        cpuAmount = "";
                                    } else {
                                        netAmount = "";
                                        cpuAmount = amountEos + "";
                                    }
                                    receiverAccount = address;
                                    // As with RAM, only a foreign receiver is checked for
                                    // existence before sending.
                                    if (receiverAccount.equals(selfAccount)) {
                                        stakeNetorCpuDialogFragment.dismissDialog(null);
                                        mWallet.setSeedHex("");
                                        mWallet.setPrivateKey("");
                                        getMvpPresenter().send();
                                    } else {
                                        stakeNetorCpuDialogFragment.showLoading();
                                        checkReceiverAccount();
                                    }

                                }
                            }

                            @Override
                            public void onDialogCanceled() {
                            }
                        });
        stakeNetorCpuDialogFragment.setAutoDismiss(false);
        stakeNetorCpuDialogFragment.show(getSupportFragmentManager(),
                "GeneralTwoInputsDialogFragment");
    }


    /**
     * Only the own self-staked amount can be unstaked, so the dialog waits for the balance cache.
     */
    private void showUnstakeBWDialog(boolean net) {
        // balance not loaded yet
        if (eosBalanceCache == null) {
            return;
        }
        // A fixed part of the own stake is held back (100 units for NET, 10000 for CPU) and the
        // result is floored at 0. For example, a CPU stake of 25000 units leaves 15000 unstakable.
        long availbleNetorCpu = net
                ? eosBalanceCache.selfStakingNet - 100
                : eosBalanceCache.selfStakingCpu - 10000;
        if (availbleNetorCpu < 0) {
            availbleNetorCpu = 0;
        }

        String availbleNetorCpuStr = StringUtils.balance2Amount(
                "" + availbleNetorCpu, 4);
        // A final copy is needed because availbleNetorCpu is reassigned above, and an anonymous
        // class can only capture effectively final locals.
        final long _avaiNetorCpu = availbleNetorCpu;
        unstakeNetOrCpuDialogFragment = GeneralOneInputDialogFragment
                .newInstance(
                        getString(
                                net ? R.string.eos_resource_operation_unstakenet
                                        : R.string.eos_resource_operation_unstakecpu),
                        getString(
                                net ? R.string.eos_resource_operation_unstakenet_description
                                        : R.string.eos_resource_operation_unstakecpu_description),
                        String.format(
                                getString(R.string.input_amount_between_placeholder),
                                availbleNetorCpuStr), 2
                )
                .setOnDialogFinishListener(
                        new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                            @Override
                            public void onDialogCanceled() {
                            }

                            @Override
                            public void onConfirmClicked(String netAmount) {
                                long netAmountLong = 0;
                                try {
                                    // Converts the typed EOS amount to the smallest unit with four
                                    // decimals. "1.5" becomes 15000. "1.23456" has too many
                                    // decimals, so longValueExact throws, the value stays 0, and
                                    // the input is rejected.
                                    netAmountLong = new BigDecimal(
                                            netAmount.trim()).movePointRight(4).longValueExact();
                                } catch (Exception ignored) {
                                }
                                // Compares in the same unit as _avaiNetorCpu. The typed string,
                                // not the converted number, is what gets stored for the send.
                                if (netAmountLong <= 0) {
                                    unstakeNetOrCpuDialogFragment.showErrorMsg(
                                            getString(R.string.not_a_valid_integer));
                                } else if (netAmountLong > _avaiNetorCpu) {
                                    unstakeNetOrCpuDialogFragment.showErrorMsg(
                                            getString(R.string.exceed_the_maximum_unstake_amount));
                                } else {
                                    unstakeNetOrCpuDialogFragment.dismissDialog(null);

                                    msgType = "undelegatebw";
                                    if (net) {
                                        EosResourceActivity.this.netAmount = netAmount;
                                        EosResourceActivity.this.cpuAmount = "";
                                    } else {
                                        EosResourceActivity.this.netAmount = "";
                                        EosResourceActivity.this.cpuAmount = netAmount;
                                    }
                                    // Unstaking always targets the own account, so no existence
                                    // check is made.
                                    receiverAccount = selfAccount;

                                    mWallet.setSeedHex("");
                                    mWallet.setPrivateKey("");
                                    getMvpPresenter().send();
                                }
                            }
                        });
        unstakeNetOrCpuDialogFragment.setAutoDismiss(false);
        unstakeNetOrCpuDialogFragment.show(
                getSupportFragmentManager(),
                "GeneralOneInputDialogFragment");
    }

    /**
     * The reply arrives in one of three view callbacks, which look at msgType to find the dialog
     * that is waiting.
     */
    private void checkReceiverAccount() {
        getMvpPresenter().checkEosAccount(receiverAccount);
    }

    /**
     * Only buy and stake start an account check, so only their dialogs are handled. Loading stops
     * and the dialog stays open so the account can be corrected.
     */
    @Override
    public void eosAccountNotExists(String account) {
        if (msgType.equals("buyrambytes")) {
            buyRamDialogFragment.hideLoading();
            buyRamDialogFragment.showErrorMsg(
                    getString(R.string.the_recipient_eos_account_does_not_exist));
        } else if (msgType.equals("delegatebw")) {
            stakeNetorCpuDialogFragment.hideLoading();
            stakeNetorCpuDialogFragment.showErrorMsg(
                    getString(R.string.the_recipient_eos_account_does_not_exist));
        }
    }

    /**
     * The receiver exists, so the flow continues exactly like a send to oneself: close the dialog,
     * blank the key fields, call send.
     */
    @Override
    public void eosAccountAlreadyExists(String account) {
        if (msgType.equals("buyrambytes")) {
            buyRamDialogFragment.dismissDialog(null);
            mWallet.setSeedHex("");
            mWallet.setPrivateKey("");
            getMvpPresenter().send();
        } else if (msgType.equals("delegatebw")) {
            stakeNetorCpuDialogFragment.dismissDialog(null);
            mWallet.setSeedHex("");
            mWallet.setPrivateKey("");
            getMvpPresenter().send();
        }
    }

    /**
     * Shows the presenter's message if there is one, otherwise a generic check-failure text, and
     * leaves the dialog open for a retry.
     */
    @Override
    public void checkEosAccountFail(String err) {
        if (msgType.equals("buyrambytes")) {
            buyRamDialogFragment.hideLoading();
            buyRamDialogFragment.showErrorMsg(StringUtils
                    .isEmpty(err) ? getString(R.string.error_eos_account_check_fail)
                    : err);
        } else if (msgType.equals("delegatebw")) {
            stakeNetorCpuDialogFragment.hideLoading();
            stakeNetorCpuDialogFragment.showErrorMsg(StringUtils
                    .isEmpty(err) ? getString(R.string.error_eos_account_check_fail)
                    : err);
        }
    }

    private void showSelectOperationTypeDialog() {
        initSelectOperationTypelDialog();
        mSelectOperationTypeDialog.show(getSupportFragmentManager(),
                "SelectGeneralIntLevelDailog");
    }

    /**
     * Builds three parallel lists: entry i of temp0 (title) and temp1 (description) belongs to
     * levels entry i, whose level number is i. The click handler maps those numbers back to
     * dialogs.
     */
    private void initSelectOperationTypelDialog() {

        List<GeneralIntLevel> levels = new ArrayList<>();
        List<String> temp0 = new ArrayList<String>();
        List<String> temp1 = new ArrayList<String>();
        temp0.add(getString(R.string.eos_resource_operation_buyram));
        temp1.add(getString(R.string.eos_resource_operation_buyram_description));
        levels.add(new GeneralIntLevel(false, 0, 0));
        temp0.add(getString(R.string.eos_resource_operation_sellram));
        temp1.add(
                getString(R.string.eos_resource_operation_sellram_description));
        levels.add(new GeneralIntLevel(false, 1, 1));

        temp0.add(getString(R.string.eos_resource_operation_stakenet));
        temp1.add(
                getString(R.string.eos_resource_operation_stakenet_description));
        levels.add(new GeneralIntLevel(false, 2, 2));
        temp0.add(getString(R.string.eos_resource_operation_stakecpu));
        temp1.add(
                getString(R.string.eos_resource_operation_stakecpu_description));
        levels.add(new GeneralIntLevel(false, 3, 3));

        temp0.add(getString(R.string.eos_resource_operation_unstakenet));
        temp1.add(
                getString(R.string.eos_resource_operation_unstakenet_description));
        levels.add(new GeneralIntLevel(false, 4, 4));
        temp0.add(getString(R.string.eos_resource_operation_unstakecpu));
        temp1.add(
                getString(R.string.eos_resource_operation_unstakecpu_description));
        levels.add(new GeneralIntLevel(false, 5, 5));

        // The preset selection has level -1, which matches none of the six operations.
        mSelectOperationTypeDialog = SelectGeneralIntLevelDailog
                .newInstance(
                        levels, temp0, temp1,
                        new GeneralIntLevel(false, -1, -1),
                        getString(R.string.operation_type)
                );
        // The chosen dialog opens 300 ms after the click, on the content view's handler, instead
        // of directly inside the picker's callback.
        mSelectOperationTypeDialog.setOnListItemClickListener(
                (entity, which) -> mContentView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                int level = entity.getLevel();
                                if (level == 0) {// 购买ram
                                    showBuyRamDialog();
                                } else if (level == 1) {// 出售ram
                                    showSellRamDialog();
                                } else if (level == 2) {// 抵押net
                                    showStakeBWDialog(true);
                                } else if (level == 3) {// 抵押cpu
                                    showStakeBWDialog(false);
                                } else if (level == 4) {// 取消抵押net
                                    showUnstakeBWDialog(true);
                                } else if (level == 5) {// 取消抵押cpu
                                    showUnstakeBWDialog(false);
                                }
                            }
                        }, 300));
    }

    /**
     * Falls back to a fixed English message when the presenter gives none.
     */
    @Override
    public void getAccountInfoFail(String err) {
        err = StringUtils
                .isEmpty(err) ? "Failed to get account info, please try again!"
                : err;
        onError(ErrorType.API_ERROR, err);
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    /**
     * hideLoading runs first, so the password dialog and the spinner are gone before the error
     * dialog appears.
     */
    @Override
    public void sendTransactionFail(String msg) {
        hideLoading();
        MessageConfirmDialog.newInstance(msg, true)
                .show(getSupportFragmentManager());
    }

    /**
     * Refreshes only the balance after a successful send; the cached RAM price parameters are
     * kept. The new balance reply recomputes the price line through setRamPrice.
     */
    private void doSth() {
        getMvpPresenter().getEosBalance();
    }

    /**
     * The refresh starts only when the user acknowledges the completion dialog.
     */
    @Override
    public void sendTransactionSuccess(String transactionHash) {
        hideLoading();
        CompleteDialog.newInstance(
                getString(R.string.title_activity_send_success))
                .setCompleteListener(() -> {
                    doSth();

                })
                .show(getSupportFragmentManager());
    }

    /**
     * Returns the RAM byte count for RAM operations, or the stored EOS amount with a resource
     * suffix, for example "2.0 NET" or "1.5 CPU". Any other state returns "0".
     */
    @Override
    public String getSendAmount() {

        if (msgType.equals("buyrambytes") || msgType.equals("sellram")) {
            return ramBytes + "";
        } else if (msgType.equals("delegatebw") || msgType
                .equals("undelegatebw")) {
            if (StringUtils.isNotEmpty(netAmount)) {
                return netAmount + " NET";
            } else if (StringUtils.isNotEmpty(cpuAmount)) {
                return cpuAmount + " CPU";
            }
        }
        return "0";
    }

    @Override
    public void getWalletFail() {

    }

    /**
     * Like the other fee, nonce and multi-send getters here, it returns a fixed neutral value.
     * None of the four EOS operations in this screen sets these.
     */
    @Override
    public long getFeePrice() {
        return 0;
    }

    @Override
    public long getGasPriority() {
        return 0;
    }

    /**
     * The typed account for buy and stake, or the own account for sell and unstake. It is empty
     * before any operation.
     */
    @Override
    public String getSendAddress() {
        return this.receiverAccount;
    }

    @Override
    public long getBuilderIndexNo() {
        return -1;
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
    public List<SendMultiItem> getSendMultiItems() {
        return null;
    }

    @Override
    public void amountNoEnough() {

    }

    @Override
    public void refreshFeeSuccess(String fee) {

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
    public void setFeeHint(String feeHint, String balance) {

    }

    @Override
    public String getNonce() {
        return null;
    }

    @Override
    public void isInValidNonce() {

    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public void toAccountNotActive() {

    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return null;
    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    /**
     * Uses the wallet name, or an empty string when no wallet was passed.
     */
    @Override
    public String getSendContactId() {
        return mWallet != null ? mWallet.getName() : "";
    }

    /**
     * Raw available balance as held in the cache, without satoshi2eos conversion. It is "0" while
     * the balance is unloaded.
     */
    @Override
    public String getCoinAmount() {
        if (eosBalanceCache == null) {
            return "0";
        }
        return eosBalanceCache.available + "";
    }

    /**
     * Opens the password dialog after a 300 ms delay on the content view rather than immediately.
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
    public boolean isValidAmount() {
        return false;
    }

    /**
     * isValidCoinStrategy always returns true here, so the presenter always receives the strategy,
     * even when it is null for an unknown coin.
     */
    @Override
    public void initCoinStrategy() {
        this.mCoinStrategy = CoinStrategyManager.of(getCoin());
        if (!isValidCoinStrategy()) {
            return;
        }
        getMvpPresenter().setCoinStrategy(getCoinStrategy());
    }

    @Override
    public String getOnchainRemarkForTrx() {
        return "";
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

    /**
     * Hands the signed JSON to the QR code screen, passing 0 as its third argument.
     */
    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        OfflineSignQRCodeActivity.start(this, jsonStr, 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    /**
     * Null until an operation has been confirmed; otherwise one of the four operation strings set
     * by the dialogs.
     */
    @Override
    public String getTxMsgType() {
        return msgType;
    }

    @Override
    public String getAddressFrom() {
        return null;
    }

    @Override
    public String getFee() {
        return null;
    }

    @Override
    public boolean getIsTrxEnergyLeasingEnabled() {
        return false;
    }

    @Override
    public boolean canITryEnergyLeasing() {
        return false;
    }

    @Override
    public void getAccountInfoSuccessForTrxEnergyLeasing(String balanceTrx,
                                                         String canUseFreeSendCount, boolean trxCanUseFreeSend) {

    }

    @Override
    public void getAccountInfoSuccess(String name) {

    }

    @Override
    public void getCoinFail() {

    }

    /**
     * The parameter hides the field of the same name, so this.eosParamsCache is required.
     * setRamPrice then fills the price line if the balance is already here.
     */
    @Override
    public void getEosParamsSuccess(BalanceUtils.EosParams eosParamsCache) {
        this.eosParamsCache = eosParamsCache;
        setRamPrice();
    }

    @Override
    public void getEosParamsFail(String err) {
        onError(StringUtils.isEmpty(err) ? getString(R.string.error_api_default)
                : err);
    }

    /**
     * Runs after each of the two replies and returns early until both caches exist, so whichever
     * reply arrives second fills the line.
     */
    private void setRamPrice() {
        if (eosBalanceCache == null || eosParamsCache == null) {
            return;
        }

        // The total multiplies all owned RAM bytes by the per-byte price in floating point. For
        // example, 8192 bytes at 0.00002 gives 0.16384, which is then formatted with four decimals
        // and passed through satoshi2eos.
        String _totalRamPriceStr = StringUtils.amount2Balance(
                eosBalanceCache.ramTotalBytes * eosParamsCache.ramPrice + "", 4);
        String totalRamPriceStr = StringUtils.satoshi2eos(_totalRamPriceStr);
        // The per-KB price is the per-byte price times 1024, run through the same two formatting
        // steps.
        String pricePer1KbStr = StringUtils.amount2Balance(
                (eosParamsCache.ramPrice * 1024d) + "", 4);
        pricePer1KbStr = StringUtils.satoshi2eos(pricePer1KbStr);
        String totalRamPrice = "≈ " + totalRamPriceStr
                + " EOS (" + pricePer1KbStr + " EOS / KB)";
        mDetail.setRamPrice(totalRamPrice);
    }

    /**
     * Stores the account name and balance first, because the dialogs and setRamPrice read them,
     * then builds the display strings.
     */
    @Override
    public void getEosBalanceSuccess(String selfAccount,
                                     BalanceUtils.EosBalance eosBalanceCache) {
        this.selfAccount = selfAccount;
        this.eosBalanceCache = eosBalanceCache;

        String availableStr = StringUtils.satoshi2eos(
                eosBalanceCache.available + "");
        String refundingStr = StringUtils.satoshi2eos(
                eosBalanceCache.refunding + "");
        // Shows the own stake (NET plus CPU) against the total stake, both converted with
        // satoshi2eos.
        String stakingAvail = StringUtils.satoshi2eos((eosBalanceCache
                        .selfStakingNet
                        + eosBalanceCache.selfStakingCpu) + "")
                + " / "
                + StringUtils.satoshi2eos((eosBalanceCache.totalStakingNet
                        + eosBalanceCache.totalStakingCpu) + "");
        // Free RAM uses floating division by 1024, so 2000 bytes become 1.953125 before
        // two-decimal formatting. The total is divided as a long before the cast, so 5000 bytes
        // become 4. The used ratio falls back to 0 when the total is 0, which avoids a division by
        // zero.
        String ramAvail = StringUtils
                .satoshi2Point2(
                        StringUtils
                                .amount2Balance(
                                        ((eosBalanceCache.ramTotalBytes
                                                - eosBalanceCache.ramUsedBytes) / 1024d)
                                                + "", 2)) + " KB / "
                + StringUtils
                .satoshi2Point2(StringUtils
                        .amount2Balance((double) (eosBalanceCache.ramTotalBytes / 1024) + "",
                                2)) + " KB ("
                + StringUtils.amount2Balance(
                (eosBalanceCache.ramTotalBytes > 0
                        ? eosBalanceCache.ramUsedBytes / (double) eosBalanceCache.ramTotalBytes
                        : 0) + "",
                2) + "%"
                + ")";
        // NET uses floating division by 1024 for both the free and the maximum values, and the
        // same zero guard for its used ratio.
        String netAvail = StringUtils
                .satoshi2Point2(
                        StringUtils
                                .amount2Balance(
                                        ((eosBalanceCache.netMaxByts
                                                - eosBalanceCache.netUsedBytes) / 1024d)
                                                + "", 2)) + " KB / "
                + StringUtils
                .satoshi2Point2(StringUtils
                        .amount2Balance((eosBalanceCache.netMaxByts / 1024d) + "", 2))
                + " KB ("
                + StringUtils.amount2Balance(
                (eosBalanceCache.netMaxByts > 0
                        ? eosBalanceCache.netUsedBytes / (double) eosBalanceCache.netMaxByts
                        : 0) + "", 2)
                + "%" + ")";

        // CPU is shown in microseconds without KB conversion; the ratio has the same zero guard as
        // RAM and NET.
        long cpuAvailable = eosBalanceCache.cpuMaxUs - eosBalanceCache.cpuUsedUs;
        String cpuPercent = StringUtils.amount2Balance((eosBalanceCache.cpuMaxUs > 0 ?
                eosBalanceCache.cpuUsedUs / (double) eosBalanceCache.cpuMaxUs : 0) + "", 2);
        String cpuAvailStr = cpuAvailable + " µs / " + eosBalanceCache.cpuMaxUs
                + " µs (" + cpuPercent + "%" + ")";
        // The warning level comes from the free CPU time: below 253 µs gives 2, below 2000 µs
        // gives 1, otherwise 0. For example, 1500 µs free gives level 1.
        int cpuLevel = 0;
        if (cpuAvailable < 253) {
            cpuLevel = 2;
        } else if (cpuAvailable < 2000) {
            cpuLevel = 1;
        }
        mDetail.setParams(availableStr, refundingStr, stakingAvail, ramAvail,
                netAvail, cpuAvailStr);
        mDetail.setCpuLowLevel(cpuLevel);
        setRamPrice();

    }

    @Override
    public void getEosBalanceFail(String err) {
        onError(StringUtils.isEmpty(err) ? getString(R.string.error_api_default)
                : err);
    }

    /**
     * Every onError(String) call in this class, including the balance and params failures, reaches
     * the base class 300 ms later through the content view.
     */
    @Override
    public void onError(String err) {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                EosResourceActivity.super.onError(err);
            }
        }, 300);
    }
}
