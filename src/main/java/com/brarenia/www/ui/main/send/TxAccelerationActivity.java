/*
 * Rebuilds an earlier Bitcoin transaction at a higher fee rate. In normal mode it speeds the
 * transaction up; in cancel mode it sends all of the old inputs back to one of the wallet's own
 * addresses. initData loads the wallet's addresses for three BTC coin types. After the third load,
 * it asks the presenter for unspent outputs and fee rates. getTxElementSuccess then turns the old
 * record's inputs into the UTXO list and its outputs into send items, with the extra fee taken out
 * of them. The presenter reads those fields back through the view getters when send() runs, either
 * directly for watch wallets or after password entry. Tapping the icon changes the fee multiplier,
 * resets the address state and starts the whole load again.
 */
package com.brarenia.www.ui.main.send;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.NetworkUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.widget.TxAccelerationDetailView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * tx优化
 */

public class TxAccelerationActivity extends BaseToolbarActivity<UtxoSendConfirmMvpPresenter>
        implements UtxoSendConfirmMvpView, ExportPrivatekeyMvpView, PwdDialogFragment.OnPwdValidatedListener, BaseConfirmDialog.ConfirmDialogClickListener {

    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.mtdv_detail)
    TxAccelerationDetailView mDetail;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_subtitle)
    TextView ivSubtitle;
    @BindView(R.id.tv_hint_tx_acceleration)
    TextView mTvHint;

    /**
     * Transaction being rebuilt; its hash, signed amount and stored TxRecord inputs and outputs
     * drive every step of this screen.
     */
    private UtxoTxRecordItem mTxRecordItem;

    private Wallet mWallet;
    private Coin mCoin;
    private CoinStrategy mCoinStrategy;
    private PwdDialogFragment mPwdDialogFragment;
    /**
     * Multiplier applied to the best fee rate. Each icon tap adds 1.0 until the value passes 10.0,
     * then wraps: 1.3, 2.3, … 10.3, then back to 1.3.
     */
    private double accelerationLevel = 1.3;
    /**
     * Total fee for the new transaction in smallest units, computed in getTxElementSuccess; shown
     * in the detail view and returned by getFee.
     */
    private long mFee;
    /**
     * Best per-byte fee rate from the server, before the multiplier is applied.
     */
    private long mFeePrice;
    /**
     * Outputs of the new transaction, rebuilt on every getTxElementSuccess; if none survive, the
     * next button is disabled.
     */
    private List<SendMultiItem> mSendMultiItems;
    /**
     * Inputs of the new transaction, rebuilt from the old transaction's inputs that match wallet
     * addresses.
     */
    private List<GetTxElementResponse.UtxoBean> mUnspentList;
    /**
     * Set only when the change output alone absorbs the fee increase; holds the address text with
     * the new change value appended directly after it.
     */
    private String mChangeAddress;
    /**
     * Sum of the kept non-change outputs after fee deduction; zero makes getSendAmount fall back
     * to a fixed minimum.
     */
    private long mSendBalance;
    private List<Address> mAddressList = new ArrayList<>();
    /**
     * When true, the screen replaces the transaction with one paying back to the wallet instead of
     * speeding it up.
     */
    private boolean forCancelTx = false;
    /**
     * Number of address loads answered so far; unspent outputs are requested only when it reaches
     * three.
     */
    private int addressListReturned = 0;

    @Inject
    CoinModel mCoinModel;
    @Inject
    UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> mSendConfirmMvpPresenter;
    @Inject
    ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> mExportPrivatekeyMvpPresenter;


    private static final String TAG = "TxAccelerationActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_acceleration;
    }


    /**
     * The extra keys here must match the ones read back in handleIntent.
     */
    public static void start(Context context, Wallet wallet,
                             UtxoTxRecordItem widgetTxRecordItem, boolean forCancelTx) {
        Intent starter = new Intent(context, TxAccelerationActivity.class);
        starter.putExtra("arg_wallet", wallet);
        starter.putExtra("arg_parameter_general_1", widgetTxRecordItem);
        starter.putExtra("arg_parameter_general_2", forCancelTx);
        context.startActivity(starter);
    }

    @Override
    public long getGasPriority() {
        return 0;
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
    public void setFeeHint(String minFee, String maxFee) {

    }

    /**
     * Fixed answers for the shared send-confirm contract; on this screen the amounts come from the
     * rebuilt outputs, not from user input.
     */
    @Override
    public boolean isSendAll() {
        return true;
    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public String getCoinAmount() {
        return "0";
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads the wallet, the record and the cancel flag that start put into the intent.
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mTxRecordItem = (UtxoTxRecordItem)
                getIntent().getSerializableExtra("arg_parameter_general_1");
        forCancelTx = (Boolean) getIntent().getSerializableExtra("arg_parameter_general_2");

        // The coin is always BTC, whatever the wallet holds; getTxElementSuccess formats every
        // amount with it.
        mCoin = mCoinModel.getCoinRawByType(CoinType.BTC);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // The export presenter is added separately; the send presenter is the one returned by
        // getMvpPresenter.
        addPresenter(mExportPrivatekeyMvpPresenter);
    }

    @Override
    public UtxoSendConfirmMvpPresenter getMvpPresenter() {
        return mSendConfirmMvpPresenter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initCoinStrategy();
    }

    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(CoinType.BTC);
        // The presenter needs the strategy before any request is made through it.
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
    public void initView() {
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });
        ivIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Example: 9.3 plus 1.0 gives 10.3; the next tap sees a value above 10.0 and
                // resets to 1.3.
                if (accelerationLevel > 10.0) {
                    accelerationLevel = 1.3;
                } else {
                    accelerationLevel = accelerationLevel + 1.0;
                }
                mDetail.setLevel("" + accelerationLevel);
                // The counter and list must be cleared before reloading; otherwise the count would
                // pass three and the unspent request would never fire again.
                addressListReturned = 0;
                mAddressList = new ArrayList<>();
                // Re-enables the button, because an earlier rejected level may have disabled it;
                // the new data can disable it again.
                mBtnNext.setEnabled(true);
                initData();
            }
        });
        // Cancel mode only swaps the icon and texts; the actual difference is handled in
        // getTxElementSuccess and getRemark.
        if (forCancelTx) {
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tx_cancel));
            ivTitle.setText(getString(R.string.tx_accelerate_cancel));
            ivSubtitle.setText(getString(R.string.tx_accelerate_cancel_title));
            mBtnNext.setText(getString(R.string.tx_accelerate_cancel));
            mTvHint.setText(getString(R.string.how_does_tx_cancellation_work_title));
        }
        mDetail.setTxHash(mTxRecordItem.getTxHash());
        // Type 2 shows no sign, type 0 shows "+", and every other type shows "-".
        String prefix = mTxRecordItem.getType() == 2 ?
                "" :
                (mTxRecordItem.getType() == 0 ? "+" : "-");
        String sendAmount = mTxRecordItem.getSumAmount();

        mDetail.setAmount(getApp().getPrefixCoinAmountWithSymbol(prefix, mCoin, sendAmount));
        mDetail.setLevel("" + accelerationLevel);
        // Tapping the hash copies it and confirms with a message.
        mDetail.setOnTxHashClickListener(str -> {
                    UIHelper.copy(this, str);
                    showMessage(R.string.copy_tx_hash);
                }
        );
        mTvHint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (forCancelTx) {
                    SpringTitleMsgDialog.newInstance(getString(R.string.how_does_tx_cancellation_work_title),
                            getString(R.string.tx_accelerate_cancel_btc_description)).show(getSupportFragmentManager());
                } else {
                    SpringTitleMsgDialog.newInstance(getString(R.string.how_does_tx_acceleration_work_title),
                            getString(R.string.how_does_tx_acceleration_work_content)).show(getSupportFragmentManager());
                }
            }
        });
    }


    @Override
    public void initData() {
        // The loading indicator stays up until getTxElementSuccess, getTxElementFail or
        // loadAllAddressesFail hides it.
        showLoading();
        // Each load reports back through loadAllAddressesSuccess; the BTC branch below adds the
        // other two loads, making three.
        mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(getCoin());
        if (getCoin().getCoinType() == CoinType.BTC) {
            //加载segwit含一地址
            Coin sgCoin = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
            //加载segwit地址
            Coin sgpCoin = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);
            mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(sgpCoin);
            mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(sgCoin);
        }
    }

    @Override
    public void loadAllAddressesSuccess(List<Address> addressList) {
        // A null list still counts as an answer, so the third response always triggers the request
        // even if some lists are empty.
        addressListReturned += 1;
        if (addressList != null) {
            mAddressList.addAll(addressList);
        }
        if (addressListReturned == 3) {
            // The result arrives in getTxElementSuccess or getTxElementFail.
            getMvpPresenter().requestListUnspent(true);
        }
    }

    @Override
    public void loadAllAddressesFail() {
        // A single failed load stops the flow; the button stays disabled until the level is
        // changed again.
        hideLoading();
        mBtnNext.setEnabled(false);
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public String getSendAddress() {
        return null;
    }

    @Override
    public void amountNoEnough() {

    }

    public void doNext() {
        // isValidAmount always returns true here, so the flow always goes on to
        // beforeShowPwdDialog.
        if (!isValidAmount()) {
            amountNoEnough();
        } else {
            beforeShowPwdDialog();
        }
    }


    protected void beforeShowPwdDialog() {
        // A watch wallet skips the password step and sends straight away.
        if (mWallet.isWatchWallet()) {
            //观察钱包不需要弹出密码输入框
            getMvpPresenter().send();
        } else {
            showPwdDialog();
        }
    }

    protected void showPwdDialog() {
        // The dialog is rebuilt on each call and shown after a 300 ms delay, unless it is already
        // showing.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPwdDialog();
                if (!mPwdDialogFragment.isShowing()) {
                    mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
                }
            }
        }, 300);

    }

    private void hidePwdDialog() {
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
    }

    @Override
    public void hideLoading() {
        // Hiding the loader also closes the password dialog, so every success or failure path
        // dismisses it.
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
        super.hideLoading();
    }

    private void initPwdDialog() {
        mPwdDialogFragment = PwdDialogFragment.newInstance(
                getString(R.string.dialog_title_wallet_pwd), getWallet().getWalletId(),
                getWallet());
        mPwdDialogFragment.setOnPwdValidatedListener(this);
    }

    @Override
    public void onPwdFail() {

    }

    @Override
    public void onPwdConfirmed(String pwd) {
        // The password is not used here; send() runs only after the dialog reports success.
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        showLoading();
        getMvpPresenter().send();
    }

    @Override
    public void onDialogCanceled() {
        hideLoading();
    }


    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return mSendMultiItems;
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void sendTransactionFail(String errorMsg) {
        if (StringUtils.isEmpty(errorMsg)) {
            onError(R.string.fail_send_transaction);
        } else {
            onError(errorMsg);
        }
    }

    @Override
    public void sendTransactionSuccess(String str) {
        // Keeps a colon-joined list of paying hashes. It restarts with only the new hash when the
        // stored value is empty or longer than 10000 characters.
        String payingTx100 = BrareniaApp.get().getAppModel().getPayingTxHash();
        if (payingTx100.length() > 10000 || StringUtils.isEmpty(payingTx100)) {
            BrareniaApp.get().getAppModel().setPayingTxHash(str);
        } else {
            BrareniaApp.get().getAppModel().setPayingTxHash(payingTx100 + ":" + str);
        }
        hideLoading();
        CompleteDialog.newInstance(getResources().getString(R.string.title_activity_send_success))
                .setCompleteListener(() -> {
                    MainActivity.start(this);
                    sendSuccess();
                })
                .show(getSupportFragmentManager());
    }

    private void sendSuccess() {
        // Posted as sticky so that subscribers registering later, such as the main screen, still
        // receive it.
        EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));
        finish();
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
    public long getFeePrice() {
        // The presenter gets the multiplied rate, not the raw best rate.
        return getFeeByteForAccelerate();
    }

    @Override
    public String getRemark() {
        // In cancel mode the fixed remark marks the transaction as a cancel.
        return forCancelTx? "Cancel TX":"";
    }

    @Override
    public void getTxElementFail() {
        hideLoading();
        mBtnNext.setEnabled(false);
    }

    @Override
    public void getXmrTxElementSuccess(ArrayList<GetXmrTxElementResponse.XmrOutput> outs, List<FeesBean> fees) {

    }

    /**
     * Returns the fee of the first entry flagged best, otherwise the first entry's fee, or 0 for
     * an empty list.
     */
    private long getBestFeeByte(List<FeesBean> feesBeans) {
        for (FeesBean item : feesBeans) {
            if (item.isBest()) {
                return item.getFee();
            }
        }
        if (feesBeans.size() > 0) {
            return feesBeans.get(0).getFee();
        }
        return 0;
    }

    private long getFeeByteForAccelerate() {
        // The result is truncated: a rate of 15 at level 1.3 gives 19.5, which becomes 19.
        return (long) (mFeePrice * accelerationLevel);
    }


    @Override
    public void getTxElementSuccess(ArrayList<GetTxElementResponse.UtxoBean> utxoList, List<FeesBean> fees) {
        hideLoading();
        mFeePrice = getBestFeeByte(fees);
        TxRecord txRecord = mTxRecordItem.getTxRecord();
        // The DAO session is attached so that the record's lazy input and output relations can
        // load.
        txRecord.__setDaoSession(getApp().getDaoSession());
        mUnspentList = new ArrayList<>();
        mSendMultiItems = new ArrayList<>();
        mSendBalance = 0L;

        List<Input> inputs = txRecord.getInputs();
        List<Output> outputs = txRecord.getOutputs();
        GetTxElementResponse.UtxoBean utxoBeanItem;
        long sumInput = 0L;

        int countP2pkh = 0;
        int countP2sh = 0;
        int countBc1 = 0;
        for (Input input : inputs) {
            sumInput += input.getValue();
            String str = input.getAddress();
            boolean isSegwit = false;
            int isSegwitInt = 0;
            // Counts inputs by address prefix (legacy, script-hash and bech32); the presenter uses
            // these counts to size the fee.
            if (str.startsWith("1")) {
                countP2pkh++;
            } else if (str.startsWith("3")) {
                countP2sh++;
            } else if (str.startsWith("bc1")) {
                countBc1++;
            }
            // Input hashes are stored as "hash-index". Only two-part values whose hash part is
            // longer than 10 characters become UTXOs.
            String[] txIndex = input.getTxHash().split("-");
            if (txIndex.length == 2) {
                String txHash = txIndex[0];
                if (txHash.length() > 10) {
                    long index = -1L;
                    // If several wallet addresses match, the last match sets the index and the
                    // internal flag; the flag is passed on as the address type.
                    for (Address addressItem : mAddressList) {
                        if (addressItem.getName().equals(str)) {
                            index = addressItem.getIndex();
                            isSegwit = addressItem.getIsInternal();
                        }
                    }
                    isSegwitInt = isSegwit ? 1 : 0;
                    // Inputs that match no wallet address are left out, which later fails the size
                    // check below and disables sending.
                    if (index >= 0) {
                        utxoBeanItem = new GetTxElementResponse.UtxoBean();
                        utxoBeanItem.setTxHash(txHash);
                        utxoBeanItem.setTxid(txHash);
                        utxoBeanItem.setVIndex(input.getTxIndex());
                        utxoBeanItem.setAddress(str);
                        utxoBeanItem.setAddressTxt(str);
                        utxoBeanItem.setAddressIndex((int) index);
                        utxoBeanItem.setAmount(input.getValue());
                        utxoBeanItem.setSumOutAmount(input.getValue());
                        utxoBeanItem.setAddressType(isSegwitInt);
                        mUnspentList.add(utxoBeanItem);
                    }
                }
            }
        }

        long sumOut = 0L;
        Output changeOutput = null;
        int index = 0;
        for (Output output : outputs) {
            sumOut += output.getValue();
            // The change output is the last old output whose address belongs to the wallet; its
            // position is kept so it can be skipped later.
            for (Address addressItem : mAddressList) {
                if (addressItem.getName().equals(output.getAddress())) {
                    changeOutput = new Output();
                    changeOutput.setAddress(output.getAddress());
                    changeOutput.setValue(output.getValue());
                    changeOutput.setTxIndex(index);
                }
            }
            index += 1;
        }

        // The fee already paid equals the old inputs minus the old outputs.
        long payFee = sumInput - sumOut;
        // The new fee is estimated from the multiplied rate, the number of outputs and the input
        // counts by address type.
        mFee = ((UtxoSendConfirmPresenter) mSendConfirmMvpPresenter)
                .getTxFeeForBTC(getFeeByteForAccelerate(), outputs.size(), countP2pkh, countP2sh, countBc1);

        refreshFeeSuccess("" + mFee);
        // Every old input must be re-spendable; otherwise the new transaction could not replace
        // the old one.
        if (inputs.size() != mUnspentList.size()) {
            mBtnNext.setEnabled(false);
            return;
        }
        // Example: an old fee of 2000 and a new fee of 2100 give a ratio of 1.05, which is below
        // 1.1, so the button is disabled.
        if (((double) mFee / (double) payFee) < 1.1) {
            //the new fee must be at least 1.1 times the fee already paid
            mBtnNext.setEnabled(false);
            return;
        } else if (forCancelTx) {
            // The whole input sum minus the new fee goes to the last address in the combined list.
            // It must reach the 546 dust limit.
            long cancelValue = sumInput - mFee;
            if (cancelValue >= 546 && mAddressList.size() > 0) {
                String address = mAddressList.get(mAddressList.size() - 1).getAddress();
                SendMultiItem item = new SendMultiItem(
                        StringUtils.balance2Amount(getCoin(), "" + cancelValue));
                item.setSendAddress(address);
                mSendMultiItems.add(item);
                return;
            } else {
                mBtnNext.setEnabled(false);
                return;
            }
        } else {
            // Only the increase over the old fee has to be taken from the outputs.
            long mFeeRemain = mFee - payFee;
            if (changeOutput != null) {
                // The change output pays first. Example: change of 10000 with 1500 still to cover
                // is sent back as 8500.
                if ((changeOutput.getValue() - mFeeRemain) >= 546) {
                    SendMultiItem valueItem = new SendMultiItem(
                            StringUtils.balance2Amount(getCoin(),
                                    "" + (changeOutput.getValue() - mFeeRemain)
                            )
                    );
                    valueItem.setSendAddress(changeOutput.getAddress());
                    mSendMultiItems.add(valueItem);
                    mChangeAddress = changeOutput.getAddress() + (changeOutput.getValue() - mFeeRemain);
                    mFeeRemain = 0;
                } else {
                    // Change that cannot stay above dust is dropped. If it is smaller than the
                    // remaining fee, its value covers part of it; if not, the rest counts as
                    // covered.
                    if ((changeOutput.getValue() - mFeeRemain) < 0) {
                        //说明已经超出一个utxo才能覆盖的fee
                        mFeeRemain -= changeOutput.getValue();
                        if (mFeeRemain < 0) {
                            mFeeRemain = 0;
                        }
                    } else {
                        mFeeRemain = 0;
                    }
                }
            }
            // A note is shown when the change could not cover the whole increase.
            if (mFeeRemain != 0) {
                mDetail.setNotFulfilledNoteVisible(true);
            }
            index = 0;
            for (Output output : outputs) {
                // Every non-change output is handled in order. The first one that can stay at or
                // above 546 after the deduction pays the rest; later outputs are kept whole.
                if (changeOutput == null || changeOutput.getTxIndex() != index) {
                    if ((output.getValue() - mFeeRemain) >= 546) {
                        SendMultiItem valueItem = new SendMultiItem(
                                StringUtils.balance2Amount(getCoin(), "" + (output.getValue() - mFeeRemain)));
                        valueItem.setSendAddress(output.getAddress());
                        mSendMultiItems.add(valueItem);
                        mSendBalance += (output.getValue() - mFeeRemain);
                        mFeeRemain = 0;
                    } else {
                        // An output too small to cover the rest is dropped and its value
                        // subtracted from what remains. An output below 546 is always dropped,
                        // even when nothing remains to cover.
                        if ((output.getValue() - mFeeRemain) < 0) {
                            mFeeRemain -= output.getValue();
                            if (mFeeRemain < 0) {
                                mFeeRemain = 0;
                            }
                        } else {
                            mFeeRemain = 0;
                        }
                    }
                }
                index += 1;
            }
        }
        // If no output survives, there is nothing to send, so the button is disabled.
        if (mSendMultiItems.size() == 0) {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    public String getTxAccelerationHash() {
        return mTxRecordItem.getTxHash();
    }

    public boolean isValidCoin() {
        if (getCoin() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public String getSendAmount() {
        // With no kept non-change output, the send amount falls back to 546 in the coin's display
        // units, the same dust limit used above.
        if (mSendBalance == 0L) {
            return "0.00000546";
        }
        return StringUtils.balance2Amount(getCoin(), "" + mSendBalance);
    }

    @Override
    public void requireSendAddress() {
        getWalletFail();
    }

    @Override
    public void requireTradePwd() {
        showPwdDialog();
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }


    @Override
    public String getBalanceNotEnoughMsg() {
        return getString(R.string.msg_dialog_amount_not_enough);
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public String getSendContactId() {
        // The wallet name is used as the sender contact; it is empty when there is no wallet.
        return mWallet != null ? mWallet.getName() : "";
    }

    @Override
    public String getFee() {
        return String.valueOf(mFee);
    }

    @Override
    public String getOpHex() {
        return "";
    }

    @Override
    public int getOutputCount() {
        // A constant 1 is reported, whatever number of items getSendMultiItems holds.
        return 1;
    }

    @Override
    public long getLocktime() {
        return 0;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.tx_acceleration_title;
    }


    @Override
    public ArrayList<GetXmrTxElementResponse.XmrOutput> getXmrOutputList() {
        return null;
    }

    @Override
    public void setWalletContainsUSDT(Boolean containUsdt) {

    }

    @Override
    public String getChangeAddress() {
        return mChangeAddress;
    }

    @Override
    public List<GetTxElementResponse.UtxoBean> getUnspentList() {
        return mUnspentList;
    }

    @Override
    public void refreshFeeSuccess(long gasPrice) {
        refreshFeeSuccess("" + gasPrice);
    }

    @Override
    public void refreshFeeSuccess(String gasPrice) {

        // Shows the fee as a coin amount with its symbol, followed by its converted value.
        String feeTemp = getApp().getCoinAmount(getCoin(), gasPrice) + " " +
                getCoin().getSymbol() + " ≈ " + getApp().getCoinValueString(getCoin(), gasPrice);
        mDetail.setFee(feeTemp);
    }


    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        //跳转二维码
        OfflineSignQRCodeActivity.start(this, jsonStr,
                0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // After a dialog button is pressed, the screen closes only when there is no network
        // connection.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            finish();
        }
    }
}
