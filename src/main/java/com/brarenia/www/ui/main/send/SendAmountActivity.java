/*
 * Collects the amount and optional memo for a single-recipient send, checks them against the
 * coin's rules and the spendable balance, then opens the confirm screen. Callers use start to pack
 * the address, contact, coin, wallet balance and default remark into the intent, and handleIntent
 * reads them back before initView builds the screen. The amount field can be read as coin units or
 * as a fiat value: getSendAmount converts the fiat case back to coin units, and updateFiatValue
 * shows the other unit whenever the text, the unit toggle or the exchange rates change.
 * getCoinAmount derives the spendable amount per coin type, and the balance presenter's success
 * callback replaces the wallet balance and refreshes the "all" label. Many interface methods here
 * are empty or return null, zero or false.
 */
package com.brarenia.www.ui.main.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.AmountEditText;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.coin.utils.WellKnowAddress;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters: the injected UTXO confirm presenter, which
 * getMvpPresenter returns, and the wallet-balance presenter, which injectComponent registers
 * through addPresenter.
 */
public class SendAmountActivity extends BaseToolbarActivity<UtxoSendConfirmMvpPresenter>
        implements UtxoSendConfirmMvpView, WalletCoinBalanceMvpView {
    private static final String TAG = "SendAmountActivity";

    /**
     * Set only in handleIntent; its type, decimals and symbols decide most branches in this
     * screen.
     */
    private Coin mCoin;

    @BindView(R.id.et_send_amount)
    AmountEditText etSendAmount;
    @BindView(R.id.et_send_mark)
    EditText etSendMark;
    @BindView(R.id.rbtn_coin_symbol)
    RadioButton rBtnCoinSymbol;
    @BindView(R.id.rbtn_fiat_symbol)
    RadioButton rBtnFiatSymbol;
    @BindView(R.id.rg_switch)
    RadioGroup rgSwitch;
    @BindView(R.id.tv_fiat_value)
    TextView tvFiatValue;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_hint)
    TextView tvWellKnownHint;
    @BindView(R.id.ll_wellknown_hint)
    LinearLayout llWellKnownHint;
    @BindView(R.id.id_unconfirmed_view)
    LinearLayout lUnconfirmedView;
    @BindView(R.id.id_unconfirmed_rb)
    RadioButton rbUnconfirmedRB;
    @BindView(R.id.id_unconfirmed_title)
    TextView tvUnconfirmedTitle;
    @BindView(R.id.id_unconfirmed_line)
    View vUnconfirmedLine;
    @BindView(R.id.v_line)
    View vLine;

    @Inject
    UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>
            mSendConfirmMvpPresenter;

    @Inject
    WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter;

    private String mSendAddress;
    private Contact mSendContact;
    /**
     * Starts as the intent's balance and is replaced by the first entry of each non-empty
     * getWalletCoinBalanceSuccess list.
     */
    private WalletCoinBalance mWalletCoinBalance;
    private CoinType mCoinType;
    /**
     * Set only for XRP-style coins whose destination is in the well-known address map; it makes an
     * empty memo open a confirmation dialog instead of proceeding.
     */
    private boolean isSendWellKnown;
    /**
     * Holds the map value for the destination address, which is used in the hint text and in the
     * no-memo dialog.
     */
    private String mExchange;
    private String mRemarkTitleForXrpTxCoin;
    /**
     * Chooses which wallet amount getCoinAmount uses, and is passed on to the confirm screen.
     */
    private boolean useUnconfirmedFund = false;
    private String defaultRemark = null;

    /**
     * The extra keys must match the ones read in handleIntent; the contact and wallet balance are
     * read back with getSerializableExtra, so both must travel as Serializable.
     */
    public static void start(Context context, String sendAddress, Contact contact, Coin coin, WalletCoinBalance walletBalance, String defaultRemark) {
        Intent intent = new Intent(context, SendAmountActivity.class);
        intent.putExtra("send_address", sendAddress);
        intent.putExtra("send_contact", contact);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("extra_select_wallet", walletBalance);
        intent.putExtra("arg_parameter_general_1", defaultRemark);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mSendAddress = getIntent().getStringExtra("send_address");
        mSendContact = (Contact) getIntent().getSerializableExtra("send_contact");
        mCoin = (Coin) getIntent().getSerializableExtra("extra_tab_coin");
        mWalletCoinBalance = (WalletCoinBalance) getIntent().getSerializableExtra("extra_select_wallet");
        defaultRemark = (String) getIntent().getSerializableExtra("arg_parameter_general_1");
        // The coin extra is required: without it mCoin is null and this line throws a
        // NullPointerException.
        mCoinType = mCoin.getCoinType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_amount;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_send_amount;
    }

    @Override
    public UtxoSendConfirmMvpPresenter getMvpPresenter() {
        return mSendConfirmMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mWalletCoinBalanceMvpPresenter);
    }

    @Override
    public void onBeforeSetContentLayout() {
        setTitle(R.string.title_activity_send_amount);
    }

    @Override
    public void initView() {
        // Reset on every initView, so the unconfirmed toggle always starts off and the label below
        // shows only the confirmed amount.
        useUnconfirmedFund = false;

        setAvailableAmount();

        // Fills the field with the whole spendable amount. The coin unit is forced first, because
        // getSendAmount would otherwise read the text as a fiat value.
        tvAllAmount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                rBtnCoinSymbol.setChecked(true);
                DecimalFormatSymbols symbol = new DecimalFormatSymbols(Locale.getDefault());
                char decimal = symbol.getDecimalSeparator();
                char thousand = symbol.getGroupingSeparator();

                String all = getCoinAmount();
                String formatedAmount = StringUtils.getFormatedAmount(all);
                // Grouping separators are removed before the decimal separator is replaced. In a
                // locale with '.' grouping and ',' decimal, "1.234,5" becomes "1234,5" and then
                // "1234.5"; in the opposite order the new '.' would be stripped as well.
                String allNormal = formatedAmount.replace(thousand + "", "")
                        .replace(decimal + "", ".");
                etSendAmount.setText(allNormal);
                etSendAmount.setSelection(allNormal.length());
            }
        });


        // Each edit recomputes the converted value below the field.
        etSendAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateFiatValue();
            }
        });
        // Passes the coin's decimal count to the amount field.
        etSendAmount.setDecimal(mCoin.getDecimals());

        // XRP-style coins get a memo hint titled for the coin, a notice for well-known or ATOM
        // destinations, and a coin-specific memo input type.
        if (mCoinType.isXrpTx()) {
            mRemarkTitleForXrpTxCoin = CoinType.getRemarkTitleForXrpTxCoin(SendAmountActivity.this, mCoin);
            if (StringUtils.isNotEmpty(mRemarkTitleForXrpTxCoin)) {
                etSendMark.setHint(mRemarkTitleForXrpTxCoin);
                etSendMark.setHintTextColor(MarioResourceHelper.getInstance(this)
                        .getColorByAttr(R.attr.custom_attr_third_text_color));
            }
            // The assignment inside the test stores the map lookup in mExchange even when it is
            // empty. Only a non-empty result flags the send and shows the hint with that value and
            // the memo title.
            if (StringUtils.isNotEmpty(mExchange = WellKnowAddress.wellKnownMap.get(getSendAddress()))) {
                isSendWellKnown = true;
                llWellKnownHint.setVisibility(View.VISIBLE);
                tvWellKnownHint.setText(String.format(getString(R.string.hint_send_wellknown_address), mExchange, mRemarkTitleForXrpTxCoin));
            } else if (mCoin.getCoinType() == CoinType.ATOM) {
                // For ATOM, an unconfirmed value that does not parse stays 0, which hides the
                // notice; a positive value is formatted with the coin's decimals and symbol.
                CoinWallet coinWallet = CoinStrategyManager.of(mCoin).getCoinWallet(mWalletCoinBalance.getWallet());
                long unconfirmValue = 0;
                try {
                    unconfirmValue = Long.parseLong(coinWallet.getUnConfirm());
                } catch (Exception e) {
                }

                if (unconfirmValue > 0) {
                    llWellKnownHint.setVisibility(View.VISIBLE);
                    tvWellKnownHint.setText(String.format(getString(R.string.cosmos_staking_send_note), StringUtils.balance2AmountFromat(unconfirmValue + "", mCoin.getDecimals()) + " " + mCoin.getSymbol()));
                } else {
                    llWellKnownHint.setVisibility(View.GONE);
                }
            } else {
                llWellKnownHint.setVisibility(View.GONE);
            }
            // XRP memos accept digits only, XTZ memos cannot be edited, and other XRP-style coins
            // take free text.
            if (CoinType.XRP.equals(mCoin.getCoinType())) {
                etSendMark.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (CoinType.XTZ.equals(mCoin.getCoinType())) {
                etSendMark.setEnabled(false);
            } else {
                etSendMark.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } else {
            etSendMark.setHint(getString(R.string.hint_remark_option));
            llWellKnownHint.setVisibility(View.GONE);
        }
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sendNext();
            }
        });


        rBtnCoinSymbol.setText(StringUtils.shortSymbol(mCoin.getTransactionSymbol()));

        rgSwitch.setOnCheckedChangeListener((group, checkedId) -> updateFiatValue());

        StringUtils.setAmountTypeface(this, tvFiatValue);

        // The unconfirmed-funds row is offered only when a balance exists and the coin type
        // supports it. An unconfirmed string that does not parse counts as 0, which hides the row.
        if (mWalletCoinBalance != null
                && CoinType.useUnconfirmedFundSupported(mWalletCoinBalance.getCoin().getCoinType())) {
            String unconfirmed = mWalletCoinBalance.getUnconfirmed();
            long u = 0;
            try {
                u = Long.parseLong(unconfirmed);
            } catch (Exception e) {
            }

            tvUnconfirmedTitle.setText(String.format(getString(R.string.use_unconfirmed_amount), StringUtils.satoshi2btc(u) + " " + getCoin().getSymbol()));
            if (u > 0) {
                vUnconfirmedLine.setVisibility(View.VISIBLE);
                lUnconfirmedView.setVisibility(View.VISIBLE);
            } else {
                vUnconfirmedLine.setVisibility(View.GONE);
                lUnconfirmedView.setVisibility(View.GONE);
            }

            // The row and its radio button share the same toggle: each click flips the flag, sets
            // the button to match, and rebuilds the "all" label from the new spendable amount.
            // Setting the checked state explicitly lets the button be cleared again.
            lUnconfirmedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (useUnconfirmedFund) {
                        useUnconfirmedFund = false;
                        rbUnconfirmedRB.setChecked(false);
                    } else {
                        useUnconfirmedFund = true;
                        rbUnconfirmedRB.setChecked(true);
                    }
                    setAvailableAmount();
                }
            });
            rbUnconfirmedRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (useUnconfirmedFund) {
                        useUnconfirmedFund = false;
                        rbUnconfirmedRB.setChecked(false);
                    } else {
                        useUnconfirmedFund = true;
                        rbUnconfirmedRB.setChecked(true);
                    }
                    setAvailableAmount();
                }
            });
        } else {
            vUnconfirmedLine.setVisibility(View.GONE);
            lUnconfirmedView.setVisibility(View.GONE);
        }

        etSendAmount.requestFocus();

        // The keyboard is shown 200 ms after focus is requested.
        etSendAmount.postDelayed(() -> {
            showKeyboard();
        }, 200);

        // The prefill runs before the XMR block, so a prefilled payment id locks the memo field
        // there.
        if (StringUtils.isNotEmpty(defaultRemark)) {
            etSendMark.setText(defaultRemark);
        }

        if (getCoin().getCoinType() == CoinType.XMR) {
            etSendMark.setHint(getString(R.string.payment_id));
            if (StringUtils.isNotEmpty(getRemark())) {
                etSendMark.setEnabled(false);
            } else {
                etSendMark.setEnabled(true);
                etSendMark.setHintTextColor(MarioResourceHelper.getInstance(this)
                        .getColorByAttr(R.attr.custom_attr_third_text_color));
            }
            // part of the balance is still locked: refresh the outputs and show a notice
            if (!getCoinAmount().equals(StringUtils.satoshi2xmr(getWalletCoinBalance().getBalance()))) {
                // Asks the presenter for unspent outputs; getXmrTxElementSuccess then rebuilds the
                // available-amount label.
                mSendConfirmMvpPresenter.requestListUnspent(false);
                llWellKnownHint.setVisibility(View.VISIBLE);
                tvWellKnownHint.setText(getString(R.string.xmr_balance_notice));
            }
        }

        // Fetches a fresh balance; getWalletCoinBalanceSuccess swaps it in and refreshes the
        // label.
        mWalletCoinBalanceMvpPresenter.getWalletCoinBalance(getCoin(), false);
    }

    /**
     * Builds the "all balance" label from getCoinAmount and underlines everything after the first
     * space. If the text were "All 1.5 BTC", "1.5 BTC" would be underlined; with no space, indexOf
     * returns -1 and the whole text is underlined.
     */
    private void setAvailableAmount() {
        String all = getCoinAmount();
        String formatedAmount = StringUtils.getFormatedAmount(all);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                String.format(getString(R.string.hint_all_balance),formatedAmount,StringUtils.shortSymbol(mCoin.getTransactionSymbol()))
        );

        spannableString.setSpan(new UnderlineSpan()
                , spannableString.toString().indexOf(" ") + 1
                , spannableString.toString().length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAllAmount.setText(spannableString);

    }

    /**
     * Checks run in order, and the first failure shows its message and stops: wallet present,
     * amount entered, amount valid, XMR payment id, then the memo rules per coin.
     */
    private void sendNext() {
        if (!isValidSelectedWallet()) {
            getWalletFail();
            return;
        }

        if (StringUtils.isEmpty(getSendAmount())) {
            onError(R.string.msg_input_send_amount);
            return;
        }

        if (!isValidAmount(getSendAmount())) {
            return;
        }

        String remark = getRemark();

        if (getCoin().getCoinType() == CoinType.XMR && StringUtils.isNotEmpty(remark)) {
            // An XMR payment id must be hex and exactly 16 or 64 characters long, so a
            // 20-character hex string is rejected.
            if (!((remark.length() == 16 || remark.length() == 64) && StringUtils.isValidHexStr(remark))) {
                onError(R.string.invalid_payment_id);
                return;
            }
        }

        // An empty memo is rejected only for well-known destinations, through a dialog whose
        // confirm button still proceeds; any other empty memo goes straight on.
        if (StringUtils.isEmpty(remark)) {
            if (isSendWellKnown) {
                showNoMemoConfirmDialog();
                return;
            }
        } else {
            if (CoinType.XLM.equals(mCoinType)) {
                // XLM and ATOM/BNB/BEP20 limits count bytes in the platform default charset, which
                // is UTF-8 on Android. Ten three-byte characters are 30 bytes, over XLM's 28,
                // while the XRP limit counts characters, more than 10.
                if (remark.getBytes().length > 28) {
                    MessageConfirmDialog.newInstance(getString(R.string.dialog_msg_xlm_memo_long), true
                    ).show(getSupportFragmentManager(), "MessageConfirmDialog");
                    return;
                }
            } else if (CoinType.XRP.equals(mCoinType)) {
                if (remark.length() > 10) {
                    MessageConfirmDialog.newInstance(getString(R.string.dialog_msg_xrp_memo_long), true
                    ).show(getSupportFragmentManager(), "MessageConfirmDialog");
                    return;
                }
            } else if (CoinType.ATOM.equals(mCoinType) || CoinType.BNB.equals(mCoinType) || CoinType.BEP20.equals(mCoinType)) {
                if (remark.getBytes().length > 64) {
                    MessageConfirmDialog.newInstance(getString(R.string.dialog_msg_atom_memo_long), true).show(getSupportFragmentManager(),
                            "MessageConfirmDialog");
                    return;
                }
            }
        }

        startSendConfirmActivity();
    }

    /**
     * The send counts as send-all only when compare8 finds the entered amount equal to the whole
     * spendable amount. The single recipient is wrapped in a one-item list together with the
     * spendable amount, the wallet, the coin, the remark and the unconfirmed-funds flag.
     */
    private void startSendConfirmActivity() {
        boolean sendAll = DecimalUtils.compare8(getCoinAmount(), getSendAmount()) == 0 ?
                true : false;

        ArrayList<SendMultiItem> sendMultiItems = new ArrayList<>();
        SendMultiItem item = new SendMultiItem(getSendAmount(), getSendAddress(), getSendContact());
        sendMultiItems.add(item);

        SendConfirmActivity.start(SendAmountActivity.this, sendAll, sendMultiItems,
                getCoinAmount(), getWalletCoinBalance().getBanalceAddress(),
                getWalletCoinBalance().getWallet(), getCoin(), getRemark(), useUnconfirmedFund, false, false);
    }

    /**
     * Only the positive button continues to the confirm screen; any other choice leaves the user
     * here.
     */
    private void showNoMemoConfirmDialog() {
        MessageConfirmDialog.newInstance(String.format(getString(R.string.dialog_msg_send_no_memo), mExchange, mRemarkTitleForXrpTxCoin), false)
                .setConfirmDialogClickListener((dialog, which) -> {
                    if (which == R.id.dialog_btn_positive) {
                        startSendConfirmActivity();
                    }
                }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Trims the memo and removes all double and single quotes, so the input  "ab'c"  becomes abc.
     * Empty input returns "".
     */
    @Override
    public String getRemark() {
        String remark = etSendMark.getText().toString();
        return StringUtils.isEmpty(remark) ? "" : remark.trim().replaceAll("\"", "").replaceAll("'", "");
    }

    /**
     * In coin mode the line under the field shows the fiat value of the typed amount; in fiat mode
     * it shows the coin amount with its symbol.
     */
    private void updateFiatValue() {

        // 法币值
        if (rBtnCoinSymbol.isChecked()) {
            tvFiatValue.setText(BrareniaApp.get().getCoinValueByAmount(mCoin, etSendAmount.getText()
                    .toString()));
        } else {
            tvFiatValue.setText(BrareniaApp.get().getCoinAmountWithSymbolByValue(mCoin, etSendAmount.getText()
                    .toString()));
        }
        Double btcRate = mCoin.getBtcRate();
        // The fiat option and its divider are shown only when the coin has a positive BTC rate; a
        // null or zero rate hides them.
        if (btcRate != null && btcRate > 0) {
            rBtnFiatSymbol.setVisibility(View.VISIBLE);
            rBtnFiatSymbol.setText(getApp().getAppModel().getCurrencyType());
            vLine.setVisibility(View.VISIBLE);
        } else {
            rBtnFiatSymbol.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        updateFiatValue();
    }

    /**
     * Rejects amounts the app calls invalid, then amounts below the coin type's minimum, then
     * amounts above the spendable balance. For example, 0.6 against 0.5 available opens the
     * balance dialog.
     */
    private boolean isValidAmount(String sendAmount) {
        // 最小发送金额
        if (!getApp().isValidSendAmount(sendAmount, mCoin)) {
            onError(R.string.msg_input_gt_zero_amount);
            return false;
        } else if (DecimalUtils.compare(sendAmount, mCoinType.getMinSendAmount()) < 0) {
            onError(String.format(getString(R.string.msg_input_gt_dust_amount), mCoinType.getMinSendAmount()));
            return false;
        }
        // 可用余额
        if (DecimalUtils.isPositive(getCoinAmount())
                && DecimalUtils.compare(getCoinAmount(), sendAmount) >= 0) {
        } else {
            MessageConfirmDialog.newInstance(getString(R.string.msg_balance_not_enough), true
            ).show(getSupportFragmentManager(), "MessageConfirmDialog");
            return false;
        }

        return true;
    }

    private boolean isValidSelectedWallet() {
        return mWalletCoinBalance != null;
    }

    @Override
    public String getSendAmount() {
        if (rBtnCoinSymbol.isChecked()) {
            return etSendAmount.getText().toString();
        } else {
            String coinAmountWithSymbolByValue = BrareniaApp.get().getCoinAmountWithSymbolByValue(mCoin, etSendAmount.getText()
                    .toString());
            int index = coinAmountWithSymbolByValue.indexOf(" ");
            return index != -1 ? coinAmountWithSymbolByValue.substring(0, index) :
                    coinAmountWithSymbolByValue;
        }
    }


    @Override
    public void requireSendAddress() {

    }

    @Override
    public void requireTradePwd() {

    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return null;
    }

    @Override
    public List<Wallet> getWallets() {
        // Wraps the selected wallet in a one-item list, which needs mWalletCoinBalance to be
        // non-null.
        List<Wallet> wallets = new ArrayList<>();
        wallets.add(mWalletCoinBalance.getWallet());
        return wallets;
    }

    @Override
    public String getCoinAmount() {
        if (getCoin().getCoinType() == CoinType.XMR) {
            CoinWallet coinWallet = CoinStrategyManager.of(mCoin)
                    .getCoinWallet(mWalletCoinBalance.getWallet());
            String lastChangeAddress = coinWallet.getLastChangeAddress();
            String[] lastAddresses =
                    lastChangeAddress == null ? null : lastChangeAddress.split(":");
            String outPk;
            String outMask;
            String unlockTime;
            if (lastAddresses != null && lastAddresses.length == 3) {
                outPk = lastAddresses[0];
                outMask = lastAddresses[1];
                unlockTime = lastAddresses[2];
            } else {
                outPk = "";
                outMask = "";
                unlockTime = "";
            }

            return getApp().getCoinAvailableAmount(getCoin(), StringUtils.satoshi2xmr(outPk));
        }  else if (getCoin().getCoinType() == CoinType.EOS) {
            CoinWallet coinWallet = CoinStrategyManager.of(mCoin)
                    .getCoinWallet(mWalletCoinBalance.getWallet());
            BalanceUtils.EosBalance eosBalance = new BalanceUtils.EosBalance(coinWallet.getBalance());
            long balance = eosBalance.available;
            return getApp().getCoinAvailableAmount(getCoin(), StringUtils.satoshi2eos(balance + ""));
        } else {
            if (useUnconfirmedFund) {
                return getApp().getCoinAvailableAmount(getCoin(), mWalletCoinBalance.getAmountWithUnconfirmedSupported());
            } else {
                return getApp().getCoinAvailableAmount(getCoin(), mWalletCoinBalance.getAmount());
            }
        }
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public String getSendAddress() {
        return mSendAddress;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExchangeRateEvent(ExchangeRateRefreshedEvent event) {
        if (event != null) {
            updateFiatValue();
        }
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public String getFee() {
        return null;
    }

    public Contact getSendContact() {
        return mSendContact;
    }

    public WalletCoinBalance getWalletCoinBalance() {
        return mWalletCoinBalance;
    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public boolean isValidAmount() {
        return false;
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return "";
    }

    @Override
    public void refreshFeeSuccess(long fee) {

    }

    @Override
    public void refreshFeeSuccess(String fee) {

    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void initCoinStrategy() {

    }

    @Override
    public boolean isValidCoinStrategy() {
        return false;
    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public long getFeePrice() {
        return 0;
    }

    @Override
    public String getChangeAddress() {
        return null;
    }

    @Override
    public void getTxElementFail() {

    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
    }

    @Override
    public long getGasPriority() {
        return 0;
    }

    @Override
    public String getOpHex() {
        return null;
    }

    @Override
    public long getFeeTime() {
        return 0;
    }

    @Override
    public List<GetTxElementResponse.UtxoBean> getUnspentList() {
        return null;
    }

    @Override
    public String getSendContactId() {
        return null;
    }

    @Override
    public void getTxElementSuccess(ArrayList<GetTxElementResponse.UtxoBean> utxos, List<FeesBean> fees) {

    }

    @Override
    public List<GetXmrTxElementResponse.XmrOutput> getXmrOutputList() {
        return null;
    }

    @Override
    public void sendTransactionSuccess(String txId) {

    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public void sendTransactionFail(String errMsg) {

    }

    @Override
    public boolean isMnemonicWallet() {
        return false;
    }

    @Override
    public void offlineSignJsonStrFail() {

    }

    @Override
    public void offlineSignJsonStrSuccess(String jsonStrToSign) {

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
    public String getFormatFeeTime() {
        return null;
    }

    @Override
    public void setFeeHint(String prompt, String time) {

    }

    @Override
    public String getTxAccelerationHash() {
        return null;
    }

    @Override
    public long getLocktime() {
        return 0;
    }

    @Override
    public int getOutputCount() {
        return 0;
    }

    @Override
    public void getXmrTxElementSuccess(ArrayList<GetXmrTxElementResponse.XmrOutput> outputList, List<FeesBean> fees) {
        setAvailableAmount();
    }

    @Override
    public void getWalletCoinBalanceListFail() {

    }

    @Override
    public void getWalletCoinBalanceSuccess(List<WalletCoinBalance> coinBalances) {
        if (coinBalances != null && coinBalances.size() > 0) {
            mWalletCoinBalance = coinBalances.get(0);
            setAvailableAmount();
        }
    }

    @Override
    public Wallet getWallet() {
        return getWalletCoinBalance().getWallet();
    }

    @Override
    public void setWalletContainsUSDT(Boolean containsUSDT) {

    }

    @Override
    public void amountNoEnough() {

    }

}
