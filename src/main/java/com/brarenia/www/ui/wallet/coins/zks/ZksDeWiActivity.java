/*
 * Drives a deposit/withdraw screen that moves ETH or an ERC20 token between an Ethereum wallet and
 * zkSync. On start it loads the Ethereum wallet, then the gas price and nonce, and for ZKS20 coins
 * the current allowance, before hiding the loading state and filling the detail view. A deposit is
 * sent as an Ethereum contract call: the presenter pulls the target, value, nonce, gas and hex
 * call data back through this class's view getters, all driven by the shared txType field. For a
 * token with no allowance yet, an approve call goes out first, and its success triggers the
 * deposit call. A withdraw is handed over to SendConfirmActivity.
 */
package com.brarenia.www.ui.wallet.coins.zks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;
import com.brarenia.www.ui.wallet.info.CoinDetailActivity;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.widget.ZksDeWiDetailView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for two presenters: the injected ZksDeWi presenter does the gas price,
 * allowance and send work, and the Ethereum wallet presenter only loads the EthWallet.
 */
public class ZksDeWiActivity extends BaseToolbarActivity<ZksDeWiMvpPresenter> implements ZksDeWiMvpView, EthWalletMvpView {
    private static final String TAG = "ZksDeWiActivity";

    /**
     * The wallet and coin are passed as serializable extras under "arg_wallet" and "arg_tab_coin",
     * which handleIntent reads back under the same keys.
     */
    public static void start(Context context, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, ZksDeWiActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_tab_coin", coin);
        context.startActivity(intent);
    }

    @Inject
    ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView> mZksDeWiPresenter;
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    @Inject
    CoinModel mCoinModel;
    @Inject
    AppModel mAppModel;
    @Inject
    EthModel mEthModel;
    @Inject
    XrpModel mXrpModel;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_detail)
    ZksDeWiDetailView ivDetail;
    @BindView(R.id.tv_hint_why)
    TextView mTvHintWhy;
    @BindView(R.id.btn_next)
    Button btnNext;

    private Wallet mWallet;
    private Coin mCoin;
    /**
     * Set only in loadEthWalletSuccess. getAddressFrom, getCoinAmount and getBuilderIndexNo
     * dereference it, so none of them may run before the wallet has loaded.
     */
    private EthWallet mEthWallet;
    private Coin mEthCoin;
    /**
     * Gas price in the units of the fee list, set as 105% of the best fee. getFeeCost multiplies
     * it by a fixed gas count to estimate the deposit fee.
     */
    private long mGasPrice;
    private List<FeesBean> mFees;
    /**
     * Nonce from the gas price response. getNonce adds one to it for a token deposit that follows
     * an approve in the same session.
     */
    private long mNonce;
    private CoinStrategy mCoinStrategy;
    private SelectGeneralIntLevelDailog mSelectDeFiOperationTypeDialog;

    private GeneralOneInputDialogFragment inputSupplyAmountDialogFragment;
    private PwdDialogFragment mPwdDialogFragment;

    /**
     * Allowance string from the zkSync allowance query. Only an exact, case-insensitive match with
     * APPROVE_ALL counts as approved, so the empty default means an approve is sent first.
     */
    private String approveResult = "";
    private GeneralOneInputDialogFragment inputWithdrawAmountDialogFragment;
    /**
     * Chooses what getSendAddress, getSendAmount, getRemark, getNonce and getSendEthHexData
     * return. It must be set before getMvpPresenter().send() is called.
     */
    private int txType;//1:deposit, 2:APPROVE, 3:deposit for ERC20 after APPROVE
    /**
     * Plain decimal string of the confirmed deposit amount. It is used directly as the ETH value,
     * or converted to base units for the token deposit call data.
     */
    private String txAmount;
    /**
     * 0x followed by 64 hex f digits, which is every bit of a 256-bit word set. The approve call
     * data sends the same word as the allowance.
     */
    public static final String APPROVE_ALL = "0xffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";

    @Override
    protected int getToolbarTitle() {
        return R.string.deposit_and_withdraw;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads back the extras written by start(). mEthCoin is looked up here so that fee
        // conversion and getCoin have the ETH coin record no matter which coin was passed in.
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
        mEthCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zks_dewi;
    }

    @Override
    public ZksDeWiMvpPresenter getMvpPresenter() {
        return mZksDeWiPresenter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // Registers the Ethereum wallet presenter next to the main presenter returned by
        // getMvpPresenter, so both are bound to this view.
        addPresenter(mEthWalletMvpPresenter);
    }

    @Override
    public void initView() {

        // The icon and the detail rows are filled from mCoin, which handleIntent has already set.
        String coinIcon = getApp().getCoinIcon(mCoin);
        getApp().loadIcon(ivLogo, coinIcon, mCoin);

        mTvHintWhy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog
                        .newInstance(getString(R.string.zks_whye_use),
                                getString(R.string.zks_whye_use_description))
                        .show(getSupportFragmentManager());
            }
        });

        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectDeWiOperationTypeDialog();
            }
        });
    }


    @Override
    public void initData() {
        // The strategy must be on the presenter before any send. Loading stays visible until
        // getGasPriceSuccess, or the allowance callback for tokens, hides it.
        initCoinStrategy();
        showLoading();
        mEthWalletMvpPresenter.loadEthWallet();
    }

    @Override
    public void loadEthWalletSuccess(EthWallet ethWallet) {
        mEthWallet = ethWallet;
        // Gas price and nonce are queried for the wallet's own address, which exists only once
        // mEthWallet is set just above.
        getMvpPresenter().getGasPrice(getAddressFrom());
    }

    @Override
    public void loadEthWalletFail() {
        onError(getString(R.string.fail_get_wallet_info));
    }

    /**
     * Builds a new selection dialog on every tap rather than reusing the old one, so the strings
     * are read again each time.
     */
    private void showSelectDeWiOperationTypeDialog() {
        initSelectDeFiOperationTypelDialog();
        if (mSelectDeFiOperationTypeDialog == null) {
            return;
        }
        mSelectDeFiOperationTypeDialog.show(getSupportFragmentManager(), SelectGeneralIntLevelDailog.class.getSimpleName());
    }

    /**
     * Two entries are offered, with level 0 for deposit and level 1 for withdraw. The default item
     * uses level -1 so that neither entry starts out selected.
     */
    private void initSelectDeFiOperationTypelDialog() {
        ArrayList<GeneralIntLevel> comboList = new ArrayList<>();
        ArrayList<String> textList = new ArrayList<>();
        ArrayList<String> subTextList = new ArrayList<>();

        //存入资产
        textList.add(getString(R.string.deposit_asset));
        subTextList.add(getString(R.string.zks_deposit_asset_hint));
        comboList.add(new GeneralIntLevel(false, 0, 0));

        //取回资产
        textList.add(getString(R.string.withdraw_asset));
        subTextList.add(getString(R.string.zks_withdraw_asset_hint));
        comboList.add(new GeneralIntLevel(false, 1, 1));

        //默认选择
        GeneralIntLevel defaultItem = new GeneralIntLevel(false, -1, -1);

        mSelectDeFiOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(comboList, textList,
                subTextList, defaultItem, getString(R.string.operation_type));


        mSelectDeFiOperationTypeDialog.setOnListItemClickListener(new SelectGeneralIntLevelDailog.OnListItemClickListener<GeneralIntLevel>() {
            @Override
            public void onListItemClick(GeneralIntLevel level, int selectIndex) {
                // Every level other than 0 opens the withdraw dialog. Each branch waits 500 ms
                // after the pick before opening its amount dialog.
                if (level.getLevel() == 0) {
                    //存入数字资产
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputSupplyAmountDialog();
                        }
                    }, 500);
                } else {
                    //取回数字资产
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputWithdrawAmountDialog();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * The dialog text shows the estimated deposit fee in ETH and, when both rates are known, in
     * fiat. Example: gas price 21,000,000,000 wei × 60,000 gas = 1,260,000,000,000,000 wei, shown
     * as about 0.00126 ETH after balance2Amount.
     */
    private void showInputSupplyAmountDialog() {//存入数字资产
        double currencyRate = 0;

        Coin ethCoin = mEthCoin;
        long feeCost = getFeeCost();
        String feeCostString = "" + feeCost;
        String feeETHBalance = StringUtils.balance2Amount(ethCoin, feeCostString);
        double ethrmbRate = ethCoin.getUsd();

        try {
            // A currency value that cannot be parsed leaves the rate at 0, and the fiat part of
            // the text is then left empty instead of failing.
            currencyRate = Double.parseDouble(mAppModel.getCurrencyValue());
        } catch (Exception e) {
            // 解析失败则保持为0
        }
        String currencyYuan = "";
        // Both rates must exceed 1E-10, so a missing or zero rate skips the fiat value. The text
        // then ends with "≈ " and nothing after it.
        if (ethrmbRate > 1E-10 && currencyRate > 1E-10) {
            double ethBalanceDouble = 0;

            try {
                ethBalanceDouble = Double.parseDouble(feeETHBalance);
            } catch (Exception e) {
                // 解析失败则保持为0
            }
            //计算手续费的法币价值
            double ethCurrency = ethBalanceDouble * ethrmbRate * currencyRate;
            currencyYuan = mAppModel.getCurrencySymbol() + " " + StringUtils.formatDouble(ethCurrency);
        }

        // The fee shows at most 5 decimals, while the placeholder shows the wallet balance with at
        // most 8.
        String description = String.format(getString(R.string.zks_deposit_asset_description), StringUtils.mostDecimalPlaceAfterPoint(feeETHBalance, 5) + " ETH" + " ≈ " + currencyYuan);
        //显示
        inputSupplyAmountDialogFragment = GeneralOneInputDialogFragment.newInstance(getString(R.string.deposit_asset),
                description,
                String.format(getString(R.string.input_amount_between_placeholder),
                        StringUtils.mostDecimalPlaceAfterPoint(getCoinAmount(), 8)), 2);
        inputSupplyAmountDialogFragment.setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String content) {
                //点击确认按钮
                BigDecimal balanceBigDecimal = DecimalUtils.parseOrNull(getCoinAmount());
                BigDecimal transferAmountBigDecimal = DecimalUtils.parseOrNull(content);

                // Empty or unparsable input and anything below 0.00000001 get the not-a-number
                // message. An amount above the current balance gets the more-than-available
                // message, and the dialog stays open for both because auto-dismiss is off.
                if (transferAmountBigDecimal == null || transferAmountBigDecimal.compareTo(new BigDecimal("0.00000001")) < 0) {
                    inputSupplyAmountDialogFragment.showErrorMsg(getString(R.string.input_notanumber));
                } else if (balanceBigDecimal == null || transferAmountBigDecimal.compareTo(balanceBigDecimal) > 0) {
                    inputSupplyAmountDialogFragment.showErrorMsg(getString(R.string.input_morethanavailable));
                } else {
                    inputSupplyAmountDialogFragment.dismissDialog(null);

                    // ZKS deposits ETH directly as type 1. ZKS20 uses type 3 when the allowance
                    // already equals APPROVE_ALL, otherwise type 2 for an approve first. Any other
                    // coin type closes the dialog without sending.
                    if (mCoin.getCoinType() == CoinType.ZKS) {
                        //ETH的存入
                        txType = 1;

                    } else if (mCoin.getCoinType() == CoinType.ZKS20) {
                        //ERC20的存入

                        // APPROVE
                        if (approveResult.equalsIgnoreCase(APPROVE_ALL)) {
                            //已经 APPROVE ,则直接存入
                            txType = 3;
                        } else {
                            //未APPROVE，先发送授权请求
                            txType = 2;
                        }

                    } else {
                        //其他币种不处理
                        return;
                    }
                    txAmount = transferAmountBigDecimal.toPlainString();

                    // The wallet's seed hex and private key are blanked before send(). When the
                    // presenter asks for the password through requireTradePwd, the confirmed
                    // password dialog calls send() again.
                    mWallet.setSeedHex("");
                    mWallet.setPrivateKey("");
                    getMvpPresenter().send();

                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        // With auto-dismiss off, the listener alone closes the dialog, and only after input passes
        // both checks.
        inputSupplyAmountDialogFragment.setAutoDismiss(false);
        inputSupplyAmountDialogFragment.show(getSupportFragmentManager(), GeneralOneInputDialogFragment.class.getSimpleName());
    }

    private void showInputWithdrawAmountDialog() {
        // The maximum shown here is rounded, to 5 decimals for ETH and 4 for tokens. It is read
        // again on confirm so that the check uses the same rounded figure.
        String balance = getAmountAvailableForWithdraw();

        inputWithdrawAmountDialogFragment = GeneralOneInputDialogFragment.newInstance(getString(R.string.withdraw_asset),
                getString(R.string.zks_withdraw_asset_description),
                String.format(getString(R.string.input_amount_between_placeholder),
                        balance), 2);
        inputWithdrawAmountDialogFragment.setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String content) {
                //点击确认按钮
                BigDecimal balanceBigDecimal = DecimalUtils.parseOrNull(getAmountAvailableForWithdraw());
                BigDecimal transferAmountBigDecimal = DecimalUtils.parseOrNull(content);

                if (transferAmountBigDecimal == null || transferAmountBigDecimal.compareTo(new BigDecimal("0.00000001")) < 0) {
                    inputWithdrawAmountDialogFragment.showErrorMsg(getString(R.string.input_notanumber));
                } else if (balanceBigDecimal == null || transferAmountBigDecimal.compareTo(balanceBigDecimal) > 0) {
                    inputWithdrawAmountDialogFragment.showErrorMsg(getString(R.string.input_morethanavailable));
                } else {
                    inputWithdrawAmountDialogFragment.dismissDialog(null);

                    boolean sendAll = false;
                    // sendAll is true only when the input equals the rounded available amount
                    // exactly. Example: with 0.12345 available, entering 0.12345 sets it and
                    // 0.1234 does not.
                    if (transferAmountBigDecimal.compareTo(balanceBigDecimal) == 0) {
                        sendAll = true;
                    }
                    //String amount, String address, String memo
                    ArrayList<SendMultiItem> sendMultiItemList = new ArrayList<>();
                    // The withdraw is addressed to the wallet's own Ethereum address and marked
                    // with the extra "Withdraw". SendConfirmActivity takes over from here, and
                    // txType is not involved.
                    SendMultiItem sendMultiItem = new SendMultiItem(transferAmountBigDecimal.toPlainString(), getAddressFrom(), null);
                    sendMultiItem.setExtra("Withdraw");
                    sendMultiItemList.add(sendMultiItem);
                    SendConfirmActivity.start(com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity.this,
                            sendAll, sendMultiItemList,
                            getAmountAvailableForWithdraw(), getAddressFrom(), mWallet, mCoin,
                            "Withdraw to ETH mainnet", false, false, false);
                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputWithdrawAmountDialogFragment.setAutoDismiss(false);
        inputWithdrawAmountDialogFragment.show(getSupportFragmentManager(), GeneralOneInputDialogFragment.class.getSimpleName());
    }

    private void showPwdDialog() {
        initPwdDialog();

        // A new fragment is created on each call, so the isShowing check only skips show() when
        // that new instance already reports itself as showing.
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), PwdDialogFragment.class.getSimpleName());
        }
    }

    private void initPwdDialog() {
        String walletName = mWallet.getName();
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), walletName, mWallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdFail() {

            }

            @Override
            public void onPwdConfirmed(String pwd) {
                // Once the password is confirmed, send() runs again with the txType chosen
                // earlier. Loading stays visible until a send callback hides it.
                mPwdDialogFragment.dismissDialog(PwdDialogFragment.class.getSimpleName());
                showLoading();

                //发送存入资产交易
                getMvpPresenter().send();
            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }
        });
    }

    /**
     * Fills the two rows of the detail view: the on-chain wallet amount from getCoinAmount and the
     * zkSync balance. Both are cut to at most 8 decimals and carry a symbol.
     */
    private void showTheUI() {

        if (mCoin.getCoinType() == CoinType.ZKS) {

            String amount = getCoinAmount();
            amount = StringUtils.mostDecimalPlaceAfterPoint(amount, 8);
            amount = amount + " " + "ETH";

            // The zkSync ETH balance is read from the CoinWallet row for this wallet and the ZKS
            // coin, then converted with the ETH coin's decimals.
            CoinWallet ethWalletCoinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), mCoin.getId());
            String ethBalanceString = ethWalletCoinWallet.getBalance();
            ethBalanceString = StringUtils.balance2Amount(mEthCoin, ethBalanceString);
            ethBalanceString = StringUtils.mostDecimalPlaceAfterPoint(ethBalanceString, 8);//0.00000

            String ethitem = "ETH";
            com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity.this.ivDetail.setParams(amount, ethBalanceString + " " + ethitem);
        } else if (mCoin.getCoinType() == CoinType.ZKS20) {

            String amount = getCoinAmount();
            amount = StringUtils.mostDecimalPlaceAfterPoint(amount, 8);
            amount = amount + " " + mCoin.getSymbol();

            EthWallet ethWallet = getEthWallet();
            // Token balances are looked up through XrpModel by the Ethereum wallet id and the
            // ZKS20 coin id. A missing row leaves an empty string before rounding.
            ZKS20Token zks20Token = mXrpModel.getZKS20TokenRawByWalletIdAndCoinId(ethWallet.getId(), mCoin.getId());

            String zkBalanceString = "";
            //空值
            if (zks20Token != null) {
                zkBalanceString = StringUtils.balance2Amount(mCoin, zks20Token.getBalance());
            }
            zkBalanceString = StringUtils.mostDecimalPlaceAfterPoint(zkBalanceString, 8);//0.00000

            ivDetail.setParams(amount, zkBalanceString + " " + mCoin.getSymbol());
        }
    }

    /**
     * Uses the same lookups as showTheUI but rounds to 5 decimals for ETH and 4 for tokens. Any
     * other coin type reports "0".
     */
    private String getAmountAvailableForWithdraw() {
        if (mCoin.getCoinType() == CoinType.ZKS) {//取回ETH
            CoinWallet ethWalletCoinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), mCoin.getId());
            String ethBalanceString = ethWalletCoinWallet.getBalance();
            ethBalanceString = StringUtils.balance2Amount(mEthCoin, ethBalanceString);
            ethBalanceString = StringUtils.mostDecimalPlaceAfterPoint(ethBalanceString, 5);//0.00000

            return ethBalanceString;
        } else if (mCoin.getCoinType() == CoinType.ZKS20) {//取回ERC20
            EthWallet ethWallet = getEthWallet();
            ZKS20Token zks20Token = mXrpModel.getZKS20TokenRawByWalletIdAndCoinId(ethWallet.getId(), mCoin.getId());

            String zkBalanceString = "";
            //空值
            if (zks20Token != null) {
                zkBalanceString = StringUtils.balance2Amount(mCoin, zks20Token.getBalance());
            }
            zkBalanceString = StringUtils.mostDecimalPlaceAfterPoint(zkBalanceString, 4);//0.0000

            return zkBalanceString;
        } else {
            return "0";
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * The gas counts are fixed per case: 60,000 for an ETH deposit, 105,000 for a token deposit
     * that is already approved, and 150,000 for approve plus deposit. Other coin types cost 0.
     */
    private long getFeeCost() {
        long feeCost = 0;
        if (mCoin.getCoinType() == CoinType.ZKS) {

            feeCost = mGasPrice * 60000;
        } else if (mCoin.getCoinType() == CoinType.ZKS20) {


            if (approveResult.equalsIgnoreCase(APPROVE_ALL)) {
                //已经 APPROVE，直接存入到Zksync
                feeCost = mGasPrice * 105000;
            } else {
                //未APPROVE，先APPROVE，再存入Zksync
                feeCost = mGasPrice * 150000;
            }
        }
        return feeCost;
    }


    @Override
    public void getGasPriceSuccess(GetGasPriceResponse response) {

        if (response != null) {
            mNonce = response.getNonce();
            mFees = response.getFree();
            // The fee options are sorted by ascending time before the best one is picked.
            // mGasPrice is that fee times 1.05 cut to a long, for example a best fee of 20 gives
            // 21.
            Collections.sort(mFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
            mGasPrice = (long) (getBestFeeByte() * 1.05);

            // For ZKS20 the loading stays up until the allowance reply, which stores approveResult
            // before showTheUI runs. ETH needs no allowance and goes straight to the UI.
            if (mCoin.getCoinType() == CoinType.ZKS20) {
                //异步查询是否已经 APPROVE zksync 合约
                getMvpPresenter().getAllowanceForZksync(mCoin.getContractAddress());
            } else {
                //ETH
                // 结束加载动画
                hideLoading();
                showTheUI();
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
    public void getZksyncAllowanceSuccess(String approveResult) {
        //结束加载动画
        hideLoading();

        // Stored before showTheUI. From then on getFeeCost, getNonce and the deposit branch decide
        // between approve and direct deposit from it.
        this.approveResult = approveResult;

        showTheUI();
    }

    @Override
    public void getZksyncAllowanceFail(String s) {
        if (StringUtils.isNotEmpty(s)) {
            onError(s);
        } else {
            onError(R.string.error_api_default);
        }
    }

    @Override
    public Long getGasPrice() {
        return mGasPrice;
    }

    @Override
    public void refreshFeeSuccess(String feePrice) {
    }

    @Override
    public void overrideTxGasPriceLess() {
    }

    @Override
    public void overrideTxFail() {
        sendTransactionFail(null);
    }

    @Override
    public void setFeeHint(String feeHint, String time) {
    }


    /**
     * True only for a non-empty list with exactly one entry, which getBestFeeByte then uses as the
     * best fee.
     */
    protected boolean isOnlyOneFee() {
        return ListUtils.isNotEmpty(mFees) && mFees.size() == 1;
    }

    @Override
    public String getFee() {
        return null;
    }

    /**
     * Empty or null fees give 0. A single entry is used whether or not it is flagged best.
     * Otherwise the first entry flagged best wins, and 0 when none is.
     */
    public long getBestFeeByte() {
        if (StringUtils.isEmpty(mFees)) {
            return 0L;
        }
        if (isOnlyOneFee()) {
            return mFees.get(0).getFee();
        }
        for (FeesBean each : mFees) {
            if (each.isBest()) {
                return each.getFee();
            }
        }
        return 0L;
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
    public long getFeePrice() {
        return 0;
    }

    @Override
    public long getFeeTime() {
        return 0;
    }

    @Override
    public String getFormatFeeTime() {
        return null;
    }

    /**
     * Example with a fetched nonce of 7: ETH deposit 7; approved token deposit 7; unapproved
     * token: approve 7, then deposit 8. The +1 holds because approveResult is not changed after
     * the approve succeeds.
     */
    @Override
    public String getNonce() {
        if (mCoin.getCoinType() == CoinType.ZKS) {

            return mNonce + "";
        } else if (mCoin.getCoinType() == CoinType.ZKS20) {

            if (approveResult.equalsIgnoreCase(APPROVE_ALL)) {
                //已经 APPROVE，直接存入到Zksync
                return mNonce + "";
            } else {
                //未APPROVE，先APPROVE，再存入Zksync
                if (txType == 3) {//授权后的存入
                    return (mNonce + 1) + "";
                } else {
                    return mNonce + "";
                }
            }
        } else {
            return mNonce + "";
        }
    }

    @Override
    public boolean isCaOn() {
        return false;
    }

    @Override
    public long getBuilderIndexNo() {
        EthWallet ethWallet = getEthWallet();
        return ethWallet.getIndexNo();
    }

    @Override
    public void isInValidNonce() {
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    /**
     * Always a single item built from getSendAmount and getSendAddress, so it follows the current
     * txType.
     */
    @Override
    public List<SendMultiItem> getSendMultiItems() {
        List<SendMultiItem> items = new ArrayList<>();
        SendMultiItem multiItem = new SendMultiItem(getSendAmount(), getSendAddress(), null);
        items.add(multiItem);
        return items;
    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public void offlineSignJsonStrSuccess(String broadData) {
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    /**
     * Every error report goes through here and is shown by the parent class 300 ms later.
     */
    @Override
    public void onError(String msg) {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZksDeWiActivity.super.onError(msg);
            }
        }, 300);
    }

    @Override
    public void checkHexDataFail() {
    }

    @Override
    public void checkGasLimitFail() {
    }

    @Override
    public void checkGasPriceFail() {
    }

    @Override
    public void gasLimitLess() {
    }

    /**
     * A null error, as passed by overrideTxFail, goes to the message dialog as is.
     */
    @Override
    public void sendTransactionFail(String error) {
        hideLoading();
        MessageConfirmDialog.newInstance(error, true)
                .show(getSupportFragmentManager());
    }

    @Override
    public void sendTransactionSuccess(String txHash) {

        // After an approve succeeds, txType switches to 3 and send() runs again, so the deposit
        // call follows under the next nonce. Every other success hides loading and shows the
        // completion dialog.
        if (txType == 2 && mCoin.getCoinType() == CoinType.ZKS20) {

            //授权成功，则执行存入
            txType = 3;
            getMvpPresenter().send();

        } else {

            hideLoading();
            CompleteDialog.newInstance(getString(R.string.title_activity_send_success))
                    .setCompleteListener(() -> doSth()).show(getSupportFragmentManager());
        }

    }

    /**
     * Closes both CoinDetailActivity and this screen after the completion dialog.
     */
    private void doSth() {
        AppManager.get().finishActivity(CoinDetailActivity.class);
        finish();
    }

    @Override
    public Coin getCoin() {
        // Returns the ETH coin even for ZKS20, so the presenter always works in ETH units for fees
        // and value.
        return mEthCoin;
    }

    @Override
    public String getEthAvailableBalance() {
        EthWallet wallet = getEthWallet();
        return wallet.getWei();
    }

    @Override
    public String getAddressFrom() {
        EthWallet wallet = getEthWallet();
        return wallet.getAddress();
    }

    /**
     * The approve goes to the token contract, and every other call goes to the fixed address. That
     * same address, without 0x, is the one approved in getSendEthHexData.
     */
    @Override
    public String getSendAddress() {
        if (txType == 2 && mCoin.getCoinType() == CoinType.ZKS20) {
            return mCoin.getContractAddress();//ERC20合约地址
        }

        return "0xabea9132b05a70803a4e85094fd0e1800777fbef";
    }

    @Override
    public void requireSendAddress() {
    }

    /**
     * Only the ETH deposit carries a value, and the token calls send 0. The token amount travels
     * inside the call data.
     */
    @Override
    public String getSendAmount() {

        if (txType == 1 && mCoin.getCoinType() == CoinType.ZKS) {
            //ETH
            return txAmount;
        } else if (txType == 2 && mCoin.getCoinType() == CoinType.ZKS20) {
            //APPROVE ERC20
            return "0";
        } else if (txType == 3 && mCoin.getCoinType() == CoinType.ZKS20) {
            //ERC20 deposit
            return "0";
        }

        return "0";
    }

    @Override
    public String getRemark() {

        // Type 2 is labelled as an approve, and types 1 and 3 share the deposit remark.
        if (txType == 2) {
            return "Approve action";
        }

        return "Deposit to zkSync";
    }

    @Override
    public String getSendContactId() {
        return mWallet != null ? mWallet.getName() : "";
    }

    @Override
    public void amountNoEnough() {
        onError(getString(R.string.msg_dialog_amount_not_enough));
    }

    @Override
    public void requireTradePwd() {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 300);
    }

    /**
     * ETH deposits use the ETH strategy and tokens the ERC20 strategy. For any other coin type
     * mCoinStrategy stays null but is still passed on, because isValidCoinStrategy always returns
     * true.
     */
    @Override
    public void initCoinStrategy() {
        if (mCoin.getCoinType() == CoinType.ZKS) {
            mCoinStrategy = BrareniaApp.get().getComponent().getEthStrategy();
        } else if (mCoin.getCoinType() == CoinType.ZKS20) {
            mCoinStrategy = BrareniaApp.get().getComponent().getErc20Strategy();
        }

        if (!isValidCoinStrategy()) {
            return;
        }
        getMvpPresenter().setCoinStrategy(mCoinStrategy);
    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    @Override
    public boolean isValidAmount() {
        //不判断
        return true;
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getCoinFail() {
    }

    @Override
    public void getWalletFail() {
        //不判断
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    /**
     * Builds the hex call data as a fixed selector followed by 64-hex-digit words, each
     * left-padded with zeros. A 40-digit address gets 24 zeros in front. A txType and coin pair
     * not listed returns "".
     */
    @Override
    public String getSendEthHexData() {

        String result = "";

        //ETH 存入：方法选择器 + 左补零到64位的本人地址
        if (txType == 1 && mCoin.getCoinType() == CoinType.ZKS) {

            // The wallet address, without 0x, becomes the only argument word of the ETH deposit.
            String pub = getAddressFrom();
            if (pub.startsWith("0x")) {
                pub = pub.substring(2);
            }
            StringBuilder pubBuilder = new StringBuilder(pub);
            while (pubBuilder.length() < 64) {
                pubBuilder.insert(0, "0");
            }
            pub = pubBuilder.toString();
            result = "0x2d2da806" + pub;
        }

        //ERC20 APPROVE ,未授权的，先要APPROVE：被授权地址 + 无限额度
        if (txType == 2 && mCoin.getCoinType() == CoinType.ZKS20) {

            // The spender is the same address that getSendAddress returns, written here without
            // 0x. The strip and pad steps change nothing for a 40-digit address apart from adding
            // the zeros.
            String pub = "abea9132b05a70803a4e85094fd0e1800777fbef";//被授权地址

            if (pub.startsWith("0x")) {
                pub = pub.substring(2);
            }
            StringBuilder pubBuilder = new StringBuilder(pub);
            while (pubBuilder.length() < 64) {
                pubBuilder.insert(0, "0");
            }
            pub = pubBuilder.toString();//被授权地址


            // Already 64 digits, so the padding loop does not run and the word is all f, matching
            // APPROVE_ALL without its 0x.
            String pub2 = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";//FF,无限额度
            if (pub2.startsWith("0x")) {
                pub2 = pub2.substring(2);
            }
            StringBuilder pub2Builder = new StringBuilder(pub2);
            while (pub2Builder.length() < 64) {
                pub2Builder.insert(0, "0");
            }
            pub2 = pub2Builder.toString();//无限额度


            // Selector, spender word and allowance word: 8 + 64 + 64 hex digits after 0x.
            result = "0x095ea7b3" + pub + pub2;

        }

        //ERC20 deposit：合约地址 + 数量 + 本人地址，各左补零到64位
        if (txType == 3 && mCoin.getCoinType() == CoinType.ZKS20) {

            // Three words are built in order: token contract, amount and own address.
            String pub0 = mCoin.getContractAddress();
            if (pub0.startsWith("0x")) {
                pub0 = pub0.substring(2);
            }
            StringBuilder pub0Builder = new StringBuilder(pub0);
            while (pub0Builder.length() < 64) {
                pub0Builder.insert(0, "0");
            }
            pub0 = pub0Builder.toString();//ERC20合约地址

            String amount = txAmount;

            // The amount is turned into base units and written as hex. Example: if amount2Balance
            // gives "1000000", the hex is f4240, padded with 59 zeros to 64 digits.
            String amountNumber = StringUtils.amount2Balance(mCoin, amount);
            BigInteger bigInteger = new BigInteger(amountNumber);
            amount = bigInteger.toString(16);

            StringBuilder amountBuilder = new StringBuilder(amount);
            while (amountBuilder.length() < 64) {
                amountBuilder.insert(0, "0");
            }
            amount = amountBuilder.toString();

            String pub = getAddressFrom();
            if (pub.startsWith("0x")) {
                pub = pub.substring(2);
            }
            StringBuilder pubBuilder = new StringBuilder(pub);
            while (pubBuilder.length() < 64) {
                pubBuilder.insert(0, "0");
            }
            pub = pubBuilder.toString();//本人地址

            // The order is token contract, amount, then own address, after the selector.
            result = "0xe17376b5" + pub0 + amount + pub;
        }

        return result;
    }

    @Override
    public int getEthTxType() {
        // Always type 1 and a single transaction, whatever txType holds.
        return 1;
    }

    @Override
    public int getTxCount() {
        return 1;
    }

    @Override
    public String getCaAddress() {
        return null;
    }

    @Override
    public String getCaOwner() {
        return null;
    }

    @Override
    public List<EthTxRecordItem> getUnconfirmEthTxItems() {
        return null;
    }

    @Override
    public long getGasPriority() {
        return 0;
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return null;
    }

    @Override
    public String getGasLimit() {
        // Fixed at 200000 for every call type, which is more than any gas count used in
        // getFeeCost.
        return "200000";
    }

    @Override
    public EthTxRecordItem getOverrideTxItem() {
        return null;
    }

    @Override
    public String getReceiveContactId() {
        //不需要
        return null;
    }

    /**
     * Returns the on-chain balance in whole units: for ZKS the EthWallet wei balance converted
     * with ETH decimals.
     */
    @Override
    public String getCoinAmount() {

        Coin coin;

        if (mCoin.getCoinType() == CoinType.ZKS) {
            //ETH
            String eth = getEthWallet().getWei();
            coin = mEthCoin;

            //feeETHBalance返回的是Eth的金额 不是wei的数量
            String feeETHBalance = StringUtils.balance2Amount(coin, eth);
            return feeETHBalance;

        } else if (mCoin.getCoinType() == CoinType.ZKS20) {
            //ERC20
            coin = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, mCoin.getContractAddress());

            if (coin == null) {
                return "0";
            }
            ERC20Token erc20Token = mEthModel.getERC20TokenRawByEthWalletIdAndCoinId(getEthWallet().getId(), coin.getId());

            if (erc20Token == null) {
                return "0";
            }

            String feeETHBalance = StringUtils.balance2Amount(coin, erc20Token.getBalance());

            return feeETHBalance;
        }
        return "0";
    }
}
