/*
 * Confirms and sends native-coin and token transfers on Ethereum-style chains for an account
 * wallet, including batches sent one transaction after another. initData loads the wallet and
 * pending transactions; loadEthWalletSuccess asks the presenter for gas price and nonce, and
 * getGasPriceSuccess seeds the fee seekbar and starts a fee refresh, whose result feeds
 * refreshFeeHintLayout and updateSendAmount. doNext validates the send, may ask about custom hex
 * data or offer to replace a pending transaction, and then leads to the password dialog and the
 * presenter's send. Gas price, gas limit, hex data, nonce and sender address are exposed through
 * view getters. Each success in a batch advances eth_multisend_index and sends the next item.
 */
package com.brarenia.www.ui.main.send.account.eth;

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

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.strategy.base.account.EthAccountSendCoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.eth.EthTxMvpPresenter;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.SendSuccessActivity;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.widget.dialog.OverrideEthTxDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 以太坊&ERC20 账号模型转账确认页面.
 */
public class EthAccountSendConfirmActivity extends SendConfirmActivity<EthAccountSendConfirmMvpPresenter> implements EthAccountSendConfirmMvpView, EthTxMvpView, EthWalletMvpView {

    /**
     * Fee, nonce and pending-transaction presenter; it supplies loadOverrideEthTxs and
     * loadUnconfirmEthTxFail to this view.
     */
    @Inject
    EthTxMvpPresenter<EthModel, EthTxMvpView> mEthTxMvpPresenter;
    /**
     * Loads the EthWallet, which answers through loadEthWalletSuccess or loadEthWalletFail.
     */
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    /**
     * Main presenter for this screen, returned by getMvpPresenter; it computes gas price,
     * refreshes the fee and sends.
     */
    @Inject
    EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView> mEthAccountSendConfirmMvpPresenter;

    /**
     * The mSwitch listener in initView shows or hides llGasLimit.
     */
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.switch_right)
    Switch mSwitch;
    @BindView(R.id.ll_gas_limit)
    LinearLayout llGasLimit;
    @BindView(R.id.et_send_gas_limit)
    EditText etSendGasLimit;

    @BindView(R.id.et_send_gas_price)
    EditText etSendGasPrice;

    @BindView(R.id.ll_hex_data)
    LinearLayout llHexData;
    @BindView(R.id.et_send_hex_data)
    EditText etSendHexData;

    /**
     * Native-coin balance minus the current fee, recomputed in updateSendAmount; it can go
     * negative when the fee exceeds the balance, which isValidEthFee rejects.
     */
    private String mEthAvalibaleBalance;
    /**
     * Pending transactions sorted by nonce in loadOverrideEthTxs; it stays null until that
     * callback runs.
     */
    private List<EthTxRecordItem> mUnconfirmEthTxItems;
    /**
     * Pending transaction the user chose to replace. Null means a fresh transaction, and
     * doGetNonce then picks a nonce that no pending one uses.
     */
    private EthTxRecordItem mOverrideTxItem;

    /**
     * True while the user is typing a gas price, so refreshFeeHintLayout does not overwrite the
     * field. The gas price watcher sets it in beforeTextChanged and clears it at the end of
     * afterTextChanged.
     */
    private boolean isGasPriceIsChanged;
    /**
     * Kept as a field so refreshFeeHintLayout can detach it before writing the field itself, which
     * keeps a programmatic update from counting as a user edit.
     */
    private TextWatcher mSendGasPriceWatcher;

    /**
     * Account nonce from the gas price response; it is the floor for pending-transaction filtering
     * and nonce picking.
     */
    private long mNonce;
    private EthWallet mEthWallet;

    /**
     * index of mSendMultiItems
     */
    private int eth_multisend_index = 0;

    /**
     * Packs the send arguments into the Intent; the RBF and CPFP flags go under the generic
     * parameter keys.
     */
    public static void start(Context context, boolean isSendAll,
                             ArrayList<SendMultiItem> sendMultiItems,
                             String coinAmount,
                             Wallet wallet,
                             Coin coin,
                             String remark, boolean isRbfPayment, boolean isCpfpPayment) {
        Intent starter = new Intent(context, EthAccountSendConfirmActivity.class);
        starter.putExtra("is_send_all", isSendAll);
        starter.putExtra("extra_send_multi_items", sendMultiItems);
        starter.putExtra("coin_amount", coinAmount);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("extra_tab_coin", coin);
        starter.putExtra("extra_remark", remark);
        starter.putExtra("arg_parameter_general_1", isRbfPayment);
        starter.putExtra("arg_parameter_general_2", isCpfpPayment);
        context.startActivity(starter);
    }

    @Override
    public EthAccountSendConfirmMvpPresenter getMvpPresenter() {
        return mEthAccountSendConfirmMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Injection must come first, because the presenter fields are null until it runs and
        // addPresenter would otherwise register nulls.
        getActivityComponent().inject(this);
        addPresenter(mEthAccountSendConfirmMvpPresenter);
        addPresenter(mEthTxMvpPresenter);
        addPresenter(mEthWalletMvpPresenter);
        super.injectComponent();
    }

    @Override
    public void initView() {
        super.initView();
        // The gas limit row shows only while the switch is on; its value is read either way
        // through getGasLimit.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            llGasLimit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // Hex data can be entered only for native coins of these chains; token types hide the row.
        llHexData.setVisibility(CoinType.ETH.equals(mTabCoin.getCoinType())
                || CoinType.BSC.equals(mTabCoin.getCoinType())
                || CoinType.ARB.equals(mTabCoin.getCoinType())
                || CoinType.OP.equals(mTabCoin.getCoinType())
                || CoinType.BASE.equals(mTabCoin.getCoinType())
                || CoinType.AVAX.equals(mTabCoin.getCoinType())
                || CoinType.ETC.equals(mTabCoin.getCoinType())

                ? View.VISIBLE : View.GONE);

        // With no usable coin strategy, setup stops here: there is no default gas limit and no
        // text watchers, because the cast below needs an EthAccountSendCoinStrategy.
        if (!getMvpPresenter().isValidCoinStrategy()) {
            return;
        }

        // For ETH and BSC the remark is prefilled as hex data. doNext compares the field against
        // this same conversion, so an untouched field needs no extra confirmation.
        if ((CoinType.ETH.equals(mTabCoin.getCoinType())
                || CoinType.BSC.equals(mTabCoin.getCoinType()))
                && StringUtils.isNotEmpty(getRemark())) {
            etSendHexData.setText(StringUtils.stringToHex(getRemark()));
        }

        // The default gas limit comes from the strategy and depends on whether this is a send-all.
        etSendGasLimit.setText(String.valueOf(((EthAccountSendCoinStrategy) getCoinStrategy()).
                getGasLimit(isSendAll())));
        etSendGasLimit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Each edit to the gas limit asks the presenter for a new fee, because the fee depends on
        // the gas limit.
        etSendGasLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getMvpPresenter().refreshFee();
            }
        });

        mSendGasPriceWatcher = new TextWatcher() {
            // Field text captured before the change, so afterTextChanged can ignore events that
            // leave the text the same.
            private String mEtSendGasPriceText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mEtSendGasPriceText = etSendGasPrice.getText().toString();
                //强制从etSendGasPrice设置手续费，以后不再从seekbar同步etSendGasPrice了
                isGasPriceIsChanged = true;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                // Programmatic writes of the same text stop here, so the seekbar and priority stay
                // as they are.
                if (StringUtils.equals(mEtSendGasPriceText, etSendGasPrice.getText().toString())) {
                    return;
                }
                try {
                    String etSendGasPriceString = editable.toString();
                    // accept a comma as decimal separator
                    etSendGasPriceString = etSendGasPriceString.replace(",", ".");
                    // A value that fails to parse lands in the catch and sets the price to zero.
                    mFeePrice = StringUtils.computeEthPrice(etSendGasPriceString);
                    // This only warns: the price is still kept. For example, with a best price of
                    // 20, anything above 200 shows the message.
                    if (mFeePrice > mBestFeePrice * 10) {
                        onError(getString(R.string.gasprice_more_than_10_times));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mFeePrice = 0;
                }
                // Priority scales with the price ratio: a best price of 20 with best priority 2
                // and a typed price of 30 gives percent 1.5 and priority 3. Without a best price
                // the ratio would divide by zero, so priority is left alone.
                if (mBestFeePrice > 0) {
                    double percent = (double) mFeePrice / (double) mBestFeePrice;
                    long tempGasPriority = (long) (mBestGasPriority * percent);
                    mGasPriority = tempGasPriority;
                }

                // The seekbar listener is detached while its position is set from the typed price,
                // so the seekbar callback cannot feed a value back into the price, and then it is
                // attached again.
                sbSendFee.setOnSeekBarChangeListener(null);
                setSbProgressByFeeByte(mFeePrice);
                sbSendFee.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
                isGasPriceIsChanged = false;
            }
        };
        etSendGasPrice.addTextChangedListener(mSendGasPriceWatcher);
    }

    @Override
    public void onDialogCanceled() {
        super.onDialogCanceled();
        // Clears the replacement choice, so a cancelled flow leaves no override for the next send
        // or nonce computation.
        mOverrideTxItem = null;
    }

    @Override
    public void initData() {
        mEthWalletMvpPresenter.loadEthWallet();
        // Pending transactions to replace are loaded only for ETH and ERC20 coins; for other
        // chains mUnconfirmEthTxItems stays null, and the filtered list is then empty.
        if (CoinType.isEthorErc20(getCoin())) {
            mEthTxMvpPresenter.loadOverrideEthTxs();
        }
    }

    @Override
    public void doNext() {
        // Checks run in order: amount, then native-coin fee balance, then the presenter's own
        // rules. The first failure shows its message and stops the send.
        if (!isValidAmount()) {
            amountNoEnough();
            return;
        }
        if (!isValidEthFee()) {
            ethFeeNotEnough();
            return;
        }
        if (!mEthAccountSendConfirmMvpPresenter.isValidSend()) {
            return;
        }
        // Any earlier replacement choice is dropped, so each attempt picks one afresh in realgo.
        mOverrideTxItem = null;
        llGasLimit.clearFocus();
        // Hex data that matches the remark's hex, with or without a 0x prefix, is treated as
        // generated and needs no confirmation; any other non-empty value must be confirmed first.
        if (StringUtils.isNotEmpty(getSendEthHexData())) {
            String hex2ndata = "";
            if (StringUtils.isNotEmpty(getRemark())) {
                hex2ndata = StringUtils.stringToHex(getRemark());
            }
            if (!getSendEthHexData().equalsIgnoreCase(hex2ndata)
                    && !getSendEthHexData().equalsIgnoreCase("0x" + hex2ndata)) {
                // customized hex data, ask the user to confirm
                MessageConfirmDialog.newInstance(
                        getString(R.string.dialog_title_tips),
                        getString(R.string.customized_hex_data_confirm),
                        getString(R.string.btn_confirm), false).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int resId) {
                        if (resId == R.id.dialog_btn_positive) {
                            realgo();
                        } else {
                            dialogInterface.dismiss();
                        }
                    }
                }).show(getSupportFragmentManager(), "MessageConfirmDialog");
                return;
            }
        }
        realgo();
    }

    /**
     * A batch goes straight to the password dialog. A single send that has matching pending
     * transactions first offers to replace one, and otherwise goes to the password dialog.
     */
    private void realgo() {
        if (getTxCount() > 1) {
            // multi send
            beforeShowPwdDialog();
        } else if (ListUtils.isNotEmpty(getFilteredUnconfirmedEthTxItems())) {
            // override tx firstly
            showOverrideTxDialog();
        } else {
            beforeShowPwdDialog();
        }
    }

    @Override
    public boolean isValidAmount() {
        // A contract account skips this check and always passes here; caAmountNoEnough covers its
        // shortfall.
        if (isCaOn()) {
            // contract account amount check.
            return true;
        }
        // Compares the coin balance, the fee converted to coin units and the amount to send, using
        // the strategy; with no strategy the amount is invalid.
        return getCoinStrategy() != null && getCoinStrategy().
                isValidAmount(getCoinAmount(), getApp().getCoinAmount(getCoin(), getFee()), getSendAmount());
    }

    private boolean isValidEthFee() {
        if (isCaOn()) {
            // contract account eth fee check.
            return true;
        }
        // Only chains that isEthorBscLike matches need a non-negative native balance after the
        // fee; for other coins this always passes.
        if (CoinType.isEthorBscLike(getCoin())) {
            return getEthAvailableBalance() != null && !DecimalUtils.isNegative(getEthAvailableBalance());
        } else {
            return true;
        }
    }

    @Override
    public String getEthAvailableBalance() {
        return mEthAvalibaleBalance;
    }

    /**
     * Shows the filtered pending transactions with the current gas price, so each can be weighed
     * against the new price.
     */
    private void showOverrideTxDialog() {
        OverrideEthTxDialog.newInstance(getString(R.string.title_dialog_override_tx),
                (ArrayList<EthTxRecordItem>) getFilteredUnconfirmedEthTxItems(), getGasPrice()).
                setOnListItemClickListener((item, position) -> {
                    // Position 0, a null item or an item with no raw hex all send as a fresh
                    // transaction. Any other item must pass checkOverrideGasPrice; if it fails,
                    // the flow stops and no password dialog opens.
                    if (position == 0 || item == null || StringUtils.isEmpty(item.getTxHex())) {
                        mOverrideTxItem = null;
                        beforeShowPwdDialog();
                    } else if (checkOverrideGasPrice(item)) {
                        mOverrideTxItem = item;
                        beforeShowPwdDialog();
                    }
                }).setOnTitleClickLisenter(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The title opens a help dialog that explains replacing a transaction.
                SpringTitleMsgDialog.newInstance(getString(R.string.dialog_title_override_tx),
                        getString(R.string.dialog_msg_override_tx)).
                        show(getSupportFragmentManager());
            }
        }).show(getSupportFragmentManager(), "OverrideEthTxDialog");
    }

    /**
     * Returns true when there is nothing to check: no item, no raw hex or no stored gas price.
     * Otherwise the new gas price must be at least 1.2 times the old one.
     */
    private boolean checkOverrideGasPrice(EthTxRecordItem item) {
        if (item != null && !StringUtils.isEmpty(item.getTxHex())) {
            ETHTransaction mETHTransaction = item.getEthTransaction();
            // A replacement with no transaction record cannot go ahead and is reported as a failed
            // send.
            if (mETHTransaction == null) {
                overrideTxFail();
                return false;
            } else {
                if (mETHTransaction.getGasPrice() == null) {
                    return true;
                } else {
                    long oldUnconfirmSpeed = 0;
                    try {
                        // An unreadable stored price leaves the old value at 0, so any new price
                        // passes.
                        oldUnconfirmSpeed = Long.parseLong(mETHTransaction.getGasPrice());
                    } catch (Exception e) {
                    }
                    // For example, an old price of 100 gives a threshold of 120.0, so 119 is
                    // rejected and 120 passes. getGasPrice already includes the contract-account
                    // 1.2 factor.
                    if (DecimalUtils.compare(String.valueOf(getGasPrice()), oldUnconfirmSpeed * 1.2 + "") < 0) {
                        overrideTxGasPriceLess();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void getGasPriceSuccess(GetGasPriceResponse getGasPriceResponse) {
        // Clears the loading shown in loadEthWalletSuccess.
        hideLoadingForce();
        if (getGasPriceResponse != null) {
            mNonce = getGasPriceResponse.getNonce();
            mFees = getGasPriceResponse.getFree();
            // Fee options are sorted by ascending time before the best values are read from them.
            Collections.sort(mFees, (bean1, bean2) -> (int) (bean1.getTime() - bean2.getTime()));

            // The current and best price and priority all start from the same best option. Later
            // edits change only the current values, and the best ones stay as the reference for
            // the ten-times warning and priority scaling.
            mFeePrice = getBestFeeByte();
            mGasPriority = getBestGasPriority();

            mBestFeePrice = getBestFeeByte();
            mBestGasPriority = getBestGasPriority();

            mFeeTime = getBestTime();
            refreshSeekBar();

            // Asks for a fee using the new price; the result arrives in refreshFeeSuccess.
            getMvpPresenter().refreshFee();
        } else {
            getGasPriceFail();
        }
    }

    @Override
    public void refreshFeeSuccess(String fee) {
        // The replacement rule is checked again on every refresh, because the price may have
        // dropped under the threshold. When it fails, the fee display is not updated.
        if (!checkOverrideGasPrice(mOverrideTxItem)) {
            return;
        }
        super.refreshFeeSuccess(fee);
    }

    @Override
    protected void refreshFeeHintLayout(String fee) {
        String feeTimeFormat = getFormatFeeTime();
        // The fee string -1 signals that funds do not cover the fee, so the hint shows a message
        // instead of an amount.
        if (fee.equals("-1")) {
            String coinAmount = getString(R.string.insufficient_funds_for_transaction_fee);
            setFeeHint(feeTimeFormat, coinAmount);
        } else {
            // Gwei shown in the hint and in the price field comes from getGasPrice, so a contract
            // account shows the raised price.
            String gasWei = StringUtils.computeEthGwei(String.valueOf(getGasPrice()));
            // For these chains the fee is formatted as a native-coin amount; any other coin
            // formats it with its own coin rules.
            String coinOrEthAmount =
                    (getCoin().getCoinType() == CoinType.ETH ||
                            getCoin().getCoinType() == CoinType.ERC20 ||
                            getCoin().getCoinType() == CoinType.ETC ||
                            getCoin().getCoinType() == CoinType.GO ||
                            getCoin().getCoinType() == CoinType.POA ||

                            getCoin().getCoinType() == CoinType.BSC ||
                            getCoin().getCoinType() == CoinType.BSC20 ||

                            getCoin().getCoinType() == CoinType.ARB ||
                            getCoin().getCoinType() == CoinType.ARB20 ||

                            getCoin().getCoinType() == CoinType.OP ||
                            getCoin().getCoinType() == CoinType.OP20 ||

                            getCoin().getCoinType() == CoinType.BASE ||
                            getCoin().getCoinType() == CoinType.BASE20 ||


                            getCoin().getCoinType() == CoinType.AVAX ||
                            getCoin().getCoinType() == CoinType.AVAX20
                    ) ? StringUtils.getEthAmountFormat(fee) :
                            getApp().getCoinAmount(getCoin(), fee);

            String coinValue;
            // The fee is valued in the chain's native coin even when a token is sent, because the
            // fee is paid in that coin.
            if (CoinType.isEthorErc20(getCoin())) {
                Coin ethCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
                coinValue = getApp().getCoinValueString(ethCoin, fee);
            } else if (CoinType.isBscorBsc20(getCoin())) {
                Coin bscCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
                coinValue = getApp().getCoinValueString(bscCoin, fee);
            } else if (CoinType.isArborArb20(getCoin())) {
                Coin arbCoin = mCoinModel.getCoinRawByType(CoinType.ARB);
                coinValue = getApp().getCoinValueString(arbCoin, fee);
            } else if (CoinType.isOporOp20(getCoin())) {
                Coin opCoin = mCoinModel.getCoinRawByType(CoinType.OP);
                coinValue = getApp().getCoinValueString(opCoin, fee);
            } else if (CoinType.isBaseorBase20(getCoin())) {
                Coin baseCoin = mCoinModel.getCoinRawByType(CoinType.BASE);
                coinValue = getApp().getCoinValueString(baseCoin, fee);
            } else if (CoinType.isAvaxorAvax20(getCoin())) {
                Coin avaxCoin = mCoinModel.getCoinRawByType(CoinType.AVAX);
                coinValue = getApp().getCoinValueString(avaxCoin, fee);
            } else {
                coinValue = getApp().getCoinValueString(getCoin(), fee);
            }

            String coinAmount = coinOrEthAmount + " " + getCoinStrategy().
                    getCoinFeeSymbol() + " (" + gasWei + " Gwei) ≈ " + coinValue;
            setFeeHint(feeTimeFormat, coinAmount);
            // sync the gas price text unless the user is editing it
            if (!StringUtils.equals(gasWei, etSendGasPrice.getText().toString()) && !isGasPriceIsChanged) {
                etSendGasPrice.removeTextChangedListener(mSendGasPriceWatcher);
                if (StringUtils.isEmpty(gasWei)) {
                    etSendGasPrice.setText("");
                } else {
                    etSendGasPrice.setText(gasWei);
                    etSendGasPrice.setSelection(gasWei.length());
                }
                etSendGasPrice.addTextChangedListener(mSendGasPriceWatcher);
            }
        }
    }

    @Override
    protected void updateSendAmount() {
        // Each branch sets the available native balance as that chain's balance minus the fee. A
        // native send-all then fills in the amount, and a token send-all goes through
        // updateTokenSendAllAmount.
        if (CoinType.isEthorErc20(getCoin())) {
            // ETH reads its balance from the loaded EthWallet, so mEthWallet must be set before
            // this runs.
            mEthAvalibaleBalance = DecimalUtils.sub(mEthWallet.getWei(), getFee());
            if (!isCaOn() && isSendAll && CoinType.ETH.equals(mTabCoin.getCoinType())) {
                if (!DecimalUtils.isNegative(getEthAvailableBalance())) {
                    // For a send-all the amount shown is the whole balance after the fee. The last
                    // batch item receives that minus the minimum amount, and only when the result
                    // is not negative.
                    String ethAmount = StringUtils.balance2Amount(mTabCoin, getEthAvailableBalance());
                    String minusAmount = DecimalUtils.sub(ethAmount, getMinimumAmount());
                    if (!DecimalUtils.isNegative(ethAmount)) {
                        setTvSendAmount(ethAmount);
                    }
                    if (!DecimalUtils.isNegative(minusAmount)) {
                        // multi send update ui
                        mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(minusAmount);
                        redrawTheCard();
                    }
                }
            }
            if (!CoinType.ETH.equals(mTabCoin.getCoinType())) {
                updateTokenSendAllAmount();
            }
        } else if (CoinType.isBscorBsc20(getCoin())) {
            Coin bscCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
            // Other chains take the balance from the stored coin wallet of their native coin for
            // this wallet.
            mEthAvalibaleBalance = DecimalUtils.sub(mCoinModel.
                    getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), bscCoin.getId()).getBalance(), getFee());
            if (!isCaOn() && isSendAll && CoinType.BSC.equals(mTabCoin.getCoinType())) {
                if (!DecimalUtils.isNegative(getEthAvailableBalance())) {
                    super.updateSendAmount();
                }
            }
            if (!CoinType.BSC.equals(mTabCoin.getCoinType())) {
                updateTokenSendAllAmount();
            }
        } else if (CoinType.isArborArb20(getCoin())) {
            Coin arbCoin = mCoinModel.getCoinRawByType(CoinType.ARB);
            mEthAvalibaleBalance = DecimalUtils.sub(mCoinModel.
                    getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), arbCoin.getId()).getBalance(), getFee());
            if (isSendAll && CoinType.ARB.equals(mTabCoin.getCoinType())) {
                if (!DecimalUtils.isNegative(getEthAvailableBalance())) {
                    super.updateSendAmount();
                }
            }
            if (!CoinType.ARB.equals(mTabCoin.getCoinType())) {
                updateTokenSendAllAmount();
            }
        } else if (CoinType.isOporOp20(getCoin())) {
            Coin opCoin = mCoinModel.getCoinRawByType(CoinType.OP);
            mEthAvalibaleBalance = DecimalUtils.sub(mCoinModel.
                    getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), opCoin.getId()).getBalance(), getFee());
            if (isSendAll && CoinType.OP.equals(mTabCoin.getCoinType())) {
                if (!DecimalUtils.isNegative(getEthAvailableBalance())) {
                    super.updateSendAmount();
                }
            }
            if (!CoinType.OP.equals(mTabCoin.getCoinType())) {
                updateTokenSendAllAmount();
            }
        } else if (CoinType.isBaseorBase20(getCoin())) {
            Coin baseCoin = mCoinModel.getCoinRawByType(CoinType.BASE);
            mEthAvalibaleBalance = DecimalUtils.sub(mCoinModel.
                    getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), baseCoin.getId()).getBalance(), getFee());
            if (isSendAll && CoinType.BASE.equals(mTabCoin.getCoinType())) {
                if (!DecimalUtils.isNegative(getEthAvailableBalance())) {
                    super.updateSendAmount();
                }
            }
            if (!CoinType.BASE.equals(mTabCoin.getCoinType())) {
                updateTokenSendAllAmount();
            }
        } else if (CoinType.isAvaxorAvax20(getCoin())) {
            Coin avaxCoin = mCoinModel.getCoinRawByType(CoinType.AVAX);
            mEthAvalibaleBalance = DecimalUtils.sub(mCoinModel.
                    getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), avaxCoin.getId()).getBalance(), getFee());
            if (isSendAll && CoinType.AVAX.equals(mTabCoin.getCoinType())) {
                if (!DecimalUtils.isNegative(getEthAvailableBalance())) {
                    super.updateSendAmount();
                }
            }
            if (!CoinType.AVAX.equals(mTabCoin.getCoinType())) {
                updateTokenSendAllAmount();
            }
        } else {
            super.updateSendAmount();
        }
    }

    /**
     * A token send-all shows the whole token balance, because the fee is paid in the native coin.
     * The last batch item gets the balance minus the minimum amount. It does nothing unless this
     * is a send-all with a positive balance.
     */
    private void updateTokenSendAllAmount() {
        if (!isSendAll) {
            return;
        }
        if (!DecimalUtils.isPositive(getCoinAmount())) {
            return;
        }
        String amount = getCoinAmount();
        String minusAmount = DecimalUtils.sub(amount, getMinimumAmount());
        setTvSendAmount(amount);
        if (!DecimalUtils.isNegative(minusAmount)) {
            // multi send update ui
            mSendMultiItems.get(mSendMultiItems.size() - 1).setSendAmount(minusAmount);
            redrawTheCard();
        }
    }

    @Override
    public int getTxCount() {
        // Every batch item is one transaction, so more than one item means a sequential batch.
        return mSendMultiItems.size();
    }

    @Override
    public void getGasPriceFail() {
        hideLoadingForce();
        onError(R.string.fail_get_gas_price);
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
    public void loadEthWalletSuccess(EthWallet ethWallet) {
        showLoading();
        mEthWallet = ethWallet;
        // A contract account gets its gas price and nonce for the owner address; otherwise the
        // wallet address is used. The loading shown here is hidden in getGasPriceSuccess or
        // getGasPriceFail.
        mEthAccountSendConfirmMvpPresenter.getGasPrice(isCaOn() ? getCaOwner() : mEthWallet.getAddress());
        if (isCaOn()) {
            // contract account uses a fixed gas limit
            etSendGasLimit.setText("300000");
        }
    }

    @Override
    public String getCaAddress() {
        // Only ETH/ERC20 and BSC/BSC20 have contract-account data; other types get null here and
        // in getCaOwner, and false from isCaOn.
        if (getCoin().getCoinType() == CoinType.ETH
                || getCoin().getCoinType() == CoinType.ERC20) {
            return getEthWallet().getCaAddressETH();
        } else if (getCoin().getCoinType() == CoinType.BSC
                || getCoin().getCoinType() == CoinType.BSC20) {
            return getEthWallet().getCaAddressBSC();
        }
        return null;
    }

    @Override
    public String getCaOwner() {
        if (getCoin().getCoinType() == CoinType.ETH
                || getCoin().getCoinType() == CoinType.ERC20) {
            return getEthWallet().getCaOwnerETH();
        } else if (getCoin().getCoinType() == CoinType.BSC
                || getCoin().getCoinType() == CoinType.BSC20) {
            return getEthWallet().getCaOwnerBSC();
        }
        return null;
    }

    @Override
    public boolean isCaOn() {
        // A status above zero means the contract account is on. This reads the loaded wallet, so
        // it needs loadEthWalletSuccess to have run for these coin types.
        if (getCoin().getCoinType() == CoinType.ETH
                || getCoin().getCoinType() == CoinType.ERC20) {
            return getEthWallet().getCaStatusETH() > 0;
        } else if (getCoin().getCoinType() == CoinType.BSC
                || getCoin().getCoinType() == CoinType.BSC20) {
            return getEthWallet().getCaStatusBSC() > 0;
        }
        return false;
    }

    @Override
    public void loadEthWalletFail() {
        onError(getString(R.string.fail_get_wallet_info));
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    @Override
    public EthTxRecordItem getOverrideTxItem() {
        return mOverrideTxItem;
    }

    @Override
    public void overrideTxGasPriceLess() {
        // The half-second delay gives the dialog that just took the tap time to close before this
        // message opens.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageConfirmDialog.newInstance(getString(R.string.dialog_msg_override_gas_price_less), true).
                        show(getSupportFragmentManager());
            }
        }, 500);
    }

    @Override
    public void overrideTxFail() {
        // Reported through the normal failure path with no message; in a batch that has already
        // started, this leads to the partial-result screen.
        sendTransactionFail(null);
    }

    @Override
    public Long getGasPrice() {
        if (isCaOn()) {
            // Contract accounts pay 1.2 times the selected price, truncated to a long: 50 becomes
            // 60, and 7 becomes 8 (from 8.4).
            return (long) (getFeePrice() * 1.2);
        } else {
            return getFeePrice();
        }
    }

    @Override
    public String getGasLimit() {
        // Raw field text, not validated here.
        return etSendGasLimit.getText().toString();
    }

    @Override
    public String getSendEthHexData() {
        // Blank input gives an empty string. Otherwise the text is trimmed, given a 0x prefix if
        // it lacks one, and lowercased: " AB12 " becomes "0xab12".
        String rawString = etSendHexData.getText().toString();
        if (StringUtils.isEmpty(rawString)) {
            return "";
        }
        String trimString = rawString.trim();
        if (!trimString.toLowerCase().startsWith("0x")) {
            trimString = "0x" + trimString;// valid hex.
        }
        return trimString.toLowerCase();
    }

    @Override
    public void loadOverrideEthTxs(List<EthTxRecordItem> itemList) {
        // The list is reused and cleared, so a fresh load replaces the old entries and never adds
        // to them.
        if (mUnconfirmEthTxItems == null) {
            mUnconfirmEthTxItems = new ArrayList<>();
        }
        mUnconfirmEthTxItems.clear();
        if (itemList != null && itemList.size() > 0) {
            mUnconfirmEthTxItems.addAll(itemList);
        }
        // Sorted by ascending nonce. A pair where either record is missing, or the right nonce is
        // null, counts as equal and keeps its order.
        Collections.sort(mUnconfirmEthTxItems, (left, right) -> {
            if (left.getEthTransaction() != null && right.getEthTransaction() != null &&
                    right.getEthTransaction().getNonce() != null) {
                return DecimalUtils.compare(left.getEthTransaction().getNonce(),
                        right.getEthTransaction().getNonce());
            }
            return 0;
        });
    }

    /**
     * Keeps pending transactions that have a record, a nonce at or above the account nonce, and a
     * sender that matches getAddressFrom ignoring case. It always returns a new list, which is
     * empty before any load.
     */
    private List<EthTxRecordItem> getFilteredUnconfirmedEthTxItems() {
        List<EthTxRecordItem> txItemList = new ArrayList<>();
        if (mUnconfirmEthTxItems == null) {
            return txItemList;
        }
        for (EthTxRecordItem item : mUnconfirmEthTxItems) {
            // only txs from this address with nonce >= current nonce
            if (item.getEthTransaction() != null
                    && DecimalUtils.parseLong(item.getEthTransaction().getNonce()) >= mNonce
                    && getAddressFrom().equalsIgnoreCase(item.getEthTransaction().getFromAddress())) {
                txItemList.add(item);
            }
        }
        return txItemList;
    }

    @Override
    public void loadUnconfirmEthTxFail() {
        // A failed load leaves no stale entries to offer for replacement.
        if (ListUtils.isNotEmpty(mUnconfirmEthTxItems)) {
            mUnconfirmEthTxItems.clear();
        }
    }

    @Override
    public void onPwdConfirmed(String pwdStr) {
        // The password dialog closes and loading shows before the send; the result comes back
        // through sendTransactionSuccess or sendTransactionFail.
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        showLoading();
        getMvpPresenter().send();
    }

    @Override
    public List<EthTxRecordItem> getUnconfirmEthTxItems() {
        return mUnconfirmEthTxItems;
    }

    @Override
    public void amountNoEnough() {
        // Hides any loading first so the dialog is not covered.
        hideLoadingForce();

        if (isCaOn()) {
            // ca account amount not enough.
            caAmountNoEnough();
        } else {
            super.amountNoEnough();
        }
    }

    /**
     * Only token transfers get a dialog here; a native-coin fee shortfall shows nothing from this
     * method.
     */
    private void ethFeeNotEnough() {
        // token transfer without enough native coin for the fee
        if (CoinType.ERC20.equals(getCoin().getCoinType())
                || CoinType.BSC20.equals(getCoin().getCoinType())
                || CoinType.ARB20.equals(getCoin().getCoinType())
                || CoinType.OP20.equals(getCoin().getCoinType())
                || CoinType.BASE20.equals(getCoin().getCoinType())
                || CoinType.AVAX20.equals(getCoin().getCoinType())) {
            mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(
                    getBalanceNotEnoughMsg(), true).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int resId) {
                }
            });
            // 正在显示的时候，不再显示。
            if (!mBalanceNotEnoughDialog.isShowing()) {
                mBalanceNotEnoughDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
            }
        }
    }

    /**
     * Called only when isCaOn is true, so one of the two branches always supplies the native
     * symbol and the owner address.
     */
    private void caAmountNoEnough() {
        String showMsg = "";
        if (getCoin().getCoinType() == CoinType.ETH
                || getCoin().getCoinType() == CoinType.ERC20) {
            showMsg = String.format(getString(R.string.contract_account_not_enough_fee),
                    CoinType.ETH.getDisplaySymbol(), getCaOwner());
        } else if (getCoin().getCoinType() == CoinType.BSC
                || getCoin().getCoinType() == CoinType.BSC20) {
            showMsg = String.format(getString(R.string.contract_account_not_enough_fee),
                    CoinType.BSC.getDisplaySymbol(), getCaOwner());
        }
        // The dialog is built once and reused, so its message keeps the text from its first
        // display.
        if (mBalanceNotEnoughDialog == null) {
            mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                    showMsg,
                    getString(R.string.btn_copy_address), false).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int resId) {
                    // The confirm button copies the owner address, which is the one that has to
                    // hold the native coin for fees.
                    if (resId == R.id.dialog_btn_positive) {
                        UIHelper.copy(EthAccountSendConfirmActivity.this,
                                getCaOwner());
                        showMessage(R.string.copy_address);
                    }
                }
            });
        }
        // 正在显示的时候，不再显示。
        if (!mBalanceNotEnoughDialog.isShowing()) {
            mBalanceNotEnoughDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
        }
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        if (CoinType.ERC20.equals(getCoin().getCoinType())
                || CoinType.BSC20.equals(getCoin().getCoinType())
                || CoinType.ARB20.equals(getCoin().getCoinType())
                || CoinType.OP20.equals(getCoin().getCoinType())
                || CoinType.BASE20.equals(getCoin().getCoinType())
                || CoinType.AVAX20.equals(getCoin().getCoinType())
        ) {
            // ARB20, OP20 and BASE20 use their chain's native symbol; the other token types keep
            // the strategy's fee symbol.
            String symbol = getFeeSymbol();
            if (CoinType.ARB20.equals(getCoin().getCoinType())) {
                symbol = CoinType.ARB.getDisplaySymbol();
            } else if (CoinType.OP20.equals(getCoin().getCoinType())) {
                symbol = CoinType.OP.getDisplaySymbol();
            } else if (CoinType.BASE20.equals(getCoin().getCoinType())) {
                symbol = CoinType.BASE.getDisplaySymbol();
            }
            // The amount quoted is the best-price fee for the whole batch, not the fee at the
            // user's current price.
            return String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                    StringUtils.getEthAmountFormat(getBestFee()) + " " + symbol) + " " +
                    String.format(getString(R.string.msg_dialog_amount_not_enough_postfix),
                            symbol);
        } else {
            return super.getBalanceNotEnoughMsg();
        }
    }

    private String getBestFee() {
        // Multiplies the gas limit from the field by the best price over getTxCount transactions,
        // through computeEthFeeBalance.
        return StringUtils.computeEthFeeBalance(String.valueOf(getGasLimit()),
                String.valueOf(getBestFeeByte()), getTxCount());
    }

    @Override
    public String getSendAddress() {
        // In a batch the current item gives the address; an index past the end returns null.
        if (getTxCount() > 1) {
            // the index may run past the last item
            if (eth_multisend_index >= mSendMultiItems.size()) {
                return null;
            }
            return mSendMultiItems.get(eth_multisend_index).getSendAddress();
        }
        return super.getSendAddress();
    }

    @Override
    public String getSendAmount() {
        if (getTxCount() > 1) {
            if (eth_multisend_index >= mSendMultiItems.size()) {
                return null;
            }
            return mSendMultiItems.get(eth_multisend_index).getSendAmount();
        }
        return super.getSendAmount();
    }

    @Override
    public String getNonce() {
        if (getTxCount() > 1) {
            // multi send.
            return String.valueOf(doGetNonce() + eth_multisend_index);
        }
        return String.valueOf(doGetNonce());
    }

    /**
     * A replacement reuses the chosen transaction's nonce, falling back to the account nonce if it
     * cannot be parsed. Otherwise it counts up from the account nonce past every pending nonce:
     * with mNonce 5 and pending 5, 6 and 8, the loop moves 5 to 6 to 7 and stops at 7.
     */
    private long doGetNonce() {
        long nonce = mNonce;

        // override tx firstly
        if (getOverrideTxItem() != null && StringUtils.isNotEmpty(getOverrideTxItem().getTxHex())) {
            ETHTransaction out = getOverrideTxItem().getEthTransaction();
            if (out != null) {
                try {
                    nonce = Long.valueOf(out.getNonce());
                } catch (Exception e) {
                }
            }
        } else {
            // check if any item nonce is the same as it, just increase it.
            List<EthTxRecordItem> filterUnconfirmedEthTxItems = getFilteredUnconfirmedEthTxItems();
            boolean dodo = true;
            // Each pass rescans the whole list for the current value, so it ends at the first
            // nonce that no pending transaction uses.
            while (dodo) {
                if (ListUtils.isNotEmpty(filterUnconfirmedEthTxItems)) {
                    dodo = false;
                    for (int i = 0; i < filterUnconfirmedEthTxItems.size(); i++) {
                        if (nonce == DecimalUtils.
                                parseLong(filterUnconfirmedEthTxItems.
                                        get(i).getEthTransaction().getNonce())) {
                            dodo = true;
                        }
                    }
                } else {
                    dodo = false;
                }
                if (dodo) {
                    nonce = nonce + 1;// increase nonce.
                }
            }
        }
        return nonce;
    }

    @Override
    public void sendTransactionSuccess(String txHash) {
        // With 3 items, successes at index 0 and 1 send the next item, and success at index 2
        // opens the result screen. A single send finishes at index 0. The hash is passed only for
        // a single send.
        if (eth_multisend_index >= mSendMultiItems.size() - 1) {
            // eth multi send completion
            SendSuccessActivity.start(this,
                    mSendMultiItems,
                    getTxCount() > 1 ? null : txHash,
                    mTabCoin, null, false, false,null,isDonationPayment,isMerchantFeePayment, eth_multisend_index, null);
            super.doAfterSendSuccess(txHash);
        } else {
            eth_multisend_index++;
            // eth multi send calling
            getMvpPresenter().send();
        }
    }

    @Override
    public void sendTransactionFail(String errorMsg) {
        // eth multi send error process
        if (eth_multisend_index > 0) {
            SendSuccessActivity.start(this,
                    mSendMultiItems,
                    null,
                    mTabCoin, null, false, false,null,
                    isDonationPayment,isMerchantFeePayment,
                    eth_multisend_index,
                    errorMsg);
            // Error in multiple ETH transactions, due to the failure of the transaction, the next
            // transaction will not be sent out and it needs to be resent.
            super.doAfterSendSuccess(null);
        } else {
            super.sendTransactionFail(errorMsg);
        }
    }

    @Override
    public String getAddressFrom() {
        // A contract account sends from its contract address; otherwise the wallet address is
        // used, so mEthWallet must be loaded.
        if (isCaOn()) {
            // ca address.
            return getCaAddress();
        }
        return mEthWallet.getAddress();
    }

    /**
     * Sends a transaction signed on the JS side.
     */
    public void sendAsyncJsTx(String signedTx, String uuid) {
        // Passes the already signed transaction and its id straight to the presenter's
        // sendTransaction, skipping fee and nonce setup.
        getMvpPresenter().sendTransaction(signedTx, uuid);
    }

    @Override
    public int getEthTxType() {
        // Transaction type is 1 for ETC and 2 for every other coin here.
        int ethTxType = 2;
        if (getCoin().getCoinType() == CoinType.ETC) {
            // ETC legacy.
            ethTxType = 1;
        }
        return ethTxType;
    }

    @Override
    public long getBuilderIndexNo() {
        return -1;
    }

    @Override
    public void getMultiSigWhitelistAddrsFail(String errorMsg) {

    }

    @Override
    public void getMultiSigWhitelistAddrsSuccess(String whiteAddrs, boolean isValidWhiteAddr) {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view bound above, or the bindings fail.
        return R.layout.activity_send_confirm_eth;
    }
}
