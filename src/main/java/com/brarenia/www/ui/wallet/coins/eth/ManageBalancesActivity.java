/*
 * Lists the balances held at a wallet's indexed EVM addresses, leaving out its main address, and
 * after a password prompt sweeps them one address at a time by sending a transaction from each.
 * Loading runs as a callback chain: the wallet record comes first, then token balances, then
 * native balances (for real token coins), or native balances alone; each address then gets a row,
 * and the title shows the total. The sweep is a second callback chain. goNext picks the entry at
 * currentIndex, the presenter fetches gas price and nonce for that address, getGasPriceSuccess
 * either sends or skips, and sendTransactionSuccess moves on to the next entry. The presenter
 * reads the current address, amount, nonce, gas values and index back through this view's getters,
 * and currentIndex is only assigned inside goNext.
 */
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
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.widget.GeneralItemView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for two presenters: the balance presenter returned by getMvpPresenter, and
 * the ETH wallet presenter, which is registered separately through addPresenter in
 * injectComponent.
 */
public class ManageBalancesActivity extends BaseToolbarActivity<ManageBalancesMvpPresenter>
        implements ManageBalanceseMvpView, EthWalletMvpView {
    private static final String TAG = "ManageBalancesActivity";
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_details)
    LinearLayout llDetailsContainer;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Inject
    ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> mManageBalancesPresenter;

    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    @Inject
    EthModel mEthModel;

    // Coin相关
    private Coin mCoin;
    private Wallet mWallet;
    private EthWallet mEthWallet;
    private CoinStrategy mCoinStrategy;
    // 密码框
    private PwdDialogFragment mPwdDialogFragment;
    /**
     * Set before each password prompt by showSelectMinerFeeDialog: a fixed level object for ETH
     * and ERC20, null for every other coin type.
     */
    private GeneralIntLevel currentMinerFeeLevel;
    //当前正在处理第几个地址
    private int currentIndex = 0;
    /**
     * Both lists are rebuilt in getEthBalancesSuccess without the wallet's main address.
     * ethBalances is also kept for token coins, because a token address is only swept when it also
     * appears in this native list.
     */
    private List<IndexedAddressBalance> ethBalances, tokenBalances;
    /**
     * Gas price and priority are the last gas response's best values scaled by 1.22, and the nonce
     * comes from that same response, so all three belong to the address at currentIndex.
     */
    private long mGasPrice, mNonce,mGasPriority;
    /**
     * Reset on each button press and set once any address reaches send(); at the end of the list
     * it chooses between the success dialog and the insufficient-fee error.
     */
    private boolean realgo = false;
    private List<FeesBean> mFees;
    private SelectGeneralIntLevelDailog mSelectMinerFeeDialog;

    /**
     * Wallet and coin go in as serializable extras under the keys handleIntent reads back; later
     * code dereferences both without null checks.
     */
    public static void start(Context context, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, ManageBalancesActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_tab_coin", coin);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public ManageBalancesMvpPresenter getMvpPresenter() {
        return mManageBalancesPresenter;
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
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mEthWalletMvpPresenter);
    }

    @Override
    public void initView() {
        // The tint colour follows the theme: white in night mode, otherwise the light-night
        // background colour.
        getResourceHelper().setTintImageDrawable(ivLogo, getResources().getDrawable(R.drawable.eth_balances), getResources().getColorStateList(
                getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing the flag here keeps sends from an earlier run from marking this run as
                // a success.
                realgo = false;
                showSelectMinerFeeDialog();
            }
        });
        // A watch wallet cannot sign, so no sweep can be started from it.
        if (mWallet.isWatchWallet()) {
            //如果是观察钱包，则不显示下一步按钮
            btnNext.setVisibility(View.GONE);
        }
        // Publishes this activity through a static field of the app class, so code holding that
        // field can reach sendAsyncJsTx.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    @Override
    public void initData() {
        // The strategy is handed to the presenter before any loading starts, so balance and send
        // calls already have it.
        initCoinStrategy();
        showLoading();
        // Loading stays visible until the balance chain ends in getEthBalancesSuccess (native
        // branch) or getEthBalancesFail; loadEthWalletSuccess continues the chain.
        mEthWalletMvpPresenter.loadEthWallet();
    }

    @Override
    public void loadEthWalletSuccess(EthWallet ethWallet) {
        mEthWallet = ethWallet;
        // Chooses the chain and balance key. Real tokens on BSC, ARB, OP, BASE and AVAX pass the
        // contract prefixed with a chain tag (ARB20 with contract 0xabc gives "arb_0xabc"), ERC20
        // passes the bare contract, and native coins pass "". A non-empty key makes
        // getEthBalancesSuccess treat the reply as token balances. Any other type, or a token type
        // whose isRealERC20 is false, falls through to the ETH native request.
        if (mCoin.getCoinType() == CoinType.BSC20 && mCoin.isRealERC20()) {
            getMvpPresenter().getEthBalances(CoinType.BSC, "bsc" + "_" + mCoin.getContractAddress());
        } else if (mCoin.getCoinType() == CoinType.BSC) {
            getMvpPresenter().getEthBalances(CoinType.BSC, "");
        } else if (mCoin.getCoinType() == CoinType.ARB20 && mCoin.isRealERC20()) {
            getMvpPresenter().getEthBalances(CoinType.ARB, "arb" + "_" + mCoin.getContractAddress());
        } else if (mCoin.getCoinType() == CoinType.ARB) {
            getMvpPresenter().getEthBalances(CoinType.ARB, "");
        } else if (mCoin.getCoinType() == CoinType.OP20 && mCoin.isRealERC20()) {
            getMvpPresenter().getEthBalances(CoinType.OP, "op" + "_" + mCoin.getContractAddress());
        } else if (mCoin.getCoinType() == CoinType.OP) {
            getMvpPresenter().getEthBalances(CoinType.OP, "");
        } else if (mCoin.getCoinType() == CoinType.BASE20 && mCoin.isRealERC20()) {
            getMvpPresenter().getEthBalances(CoinType.BASE, "base" + "_" + mCoin.getContractAddress());
        } else if (mCoin.getCoinType() == CoinType.BASE) {
            getMvpPresenter().getEthBalances(CoinType.BASE, "");
        } else if (mCoin.getCoinType() == CoinType.AVAX20 && mCoin.isRealERC20()) {
            getMvpPresenter().getEthBalances(CoinType.AVAX, "avax" + "_" + mCoin.getContractAddress());
        } else if (mCoin.getCoinType() == CoinType.AVAX) {
            getMvpPresenter().getEthBalances(CoinType.AVAX, "");
        } else if (mCoin.getCoinType() == CoinType.ERC20 && mCoin.isRealERC20()) {
            getMvpPresenter().getEthBalances(CoinType.ETH, mCoin.getContractAddress());
        } else {
            getMvpPresenter().getEthBalances(CoinType.ETH, "");
        }

    }

    @Override
    public void loadEthWalletFail() {
        onError(getString(R.string.fail_get_wallet_info));
    }

    @Override
    public void refreshFeeSuccess(String feeBTC) {
    }

    @Override
    public void setFeeHint(String feeHint, String feeTimeHint) {
    }

    @Override
    public String getSendEthHexData() {
        return "";
    }

    @Override
    public int getEthTxType() {
        return 2;
    }

    private void showSelectMinerFeeDialog() {
        // Neither branch shows a fee picker; both go straight to the delayed password prompt and
        // differ only in the level object they store.
        if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20 ) {
            currentMinerFeeLevel = new GeneralIntLevel(true, 1, 0);
            requireTradePwd();
        } else {
            currentMinerFeeLevel = null;
            requireTradePwd();
        }
    }

    private void initSelectMinerFeeDialog() {
        List<GeneralIntLevel> minerFeeLevels = new ArrayList<>();
        List<String> minerFeeTitles = new ArrayList<>();
        List<String> minerFeeDescriptions = new ArrayList<>();
        minerFeeLevels.add(new GeneralIntLevel(false, 1, 0));
        minerFeeLevels.add(new GeneralIntLevel(true, 2, 1));
        minerFeeLevels.add(new GeneralIntLevel(false, 3, 2));
        minerFeeLevels.add(new GeneralIntLevel(false, 4, 3));
        minerFeeLevels.add(new GeneralIntLevel(false, 5, 4));
        minerFeeTitles.add(getString(R.string.miner_fee_level_superfast));
        minerFeeTitles.add(getString(R.string.miner_fee_level_fast));
        minerFeeTitles.add(getString(R.string.miner_fee_level_normal));
        minerFeeTitles.add(getString(R.string.miner_fee_level_economy));
        minerFeeTitles.add(getString(R.string.miner_fee_level_supereconomy));
        minerFeeDescriptions.add(getString(R.string.miner_fee_strategy_eth_superfast_description));
        minerFeeDescriptions.add(getString(R.string.miner_fee_strategy_eth_fast_description));
        minerFeeDescriptions.add(getString(R.string.miner_fee_strategy_eth_normal_description));
        minerFeeDescriptions.add(getString(R.string.miner_fee_strategy_eth_economy_description));
        minerFeeDescriptions.add(getString(R.string.miner_fee_strategy_eth_supereconomy_description));
        mSelectMinerFeeDialog = SelectGeneralIntLevelDailog.newInstance(minerFeeLevels, minerFeeTitles, minerFeeDescriptions, new GeneralIntLevel(false, -1, -1), getString(R.string.title_miner_fee_strategy));
        mSelectMinerFeeDialog.setOnListItemClickListener((level, position) -> {
            currentMinerFeeLevel = level;
            requireTradePwd();
        });
    }

    // 密码确认
    private void showPwdDialog() {
        // The dialog is rebuilt on every call, so its listener always captures the current
        // activity state.
        initPwdDialog();
        // Prevents a second copy from being shown while one is already open.
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    private void initPwdDialog() {
        String walletId = mWallet.getWalletId();
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), walletId, mWallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {
                // After a correct password the dialog closes, loading shows, and the sweep starts
                // from position 0 of the active list.
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                goNext(0);
            }

            @Override
            public void onPwdFail() {

            }

            @Override
            public void onDialogCanceled() {
                // Cancelling only removes the loading indicator; no sweep state is changed.
                hideLoading();
            }
        });
    }

    /**
     * Advances the sweep to the entry at position index. It uses tokenBalances for real tokens and
     * ethBalances otherwise, and each call either ends the run or asks for a gas price, whose
     * callback later calls goNext again.
     */
    private void goNext(int index) {
        currentIndex = index;
        List<IndexedAddressBalance> unDealWithAddresses = ethBalances;
        if (mCoin.isRealERC20()) {
            unDealWithAddresses = tokenBalances;
        }
        // End of the run. With three entries, the third success calls goNext(3) and stops here.
        // With an empty list, goNext(0) stops at once with the insufficient-fee error, because
        // realgo is still false.
        if (index >= unDealWithAddresses.size()) {
            hideLoading();
            if (realgo) { //这证明已经循环一遍了，发送成功
                // The sticky event stays posted for subscribers that register later. The
                // completion dialog finishes this activity when dismissed through its listener.
                EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));
                CompleteDialog.newInstance(getString(R.string.title_activity_send_success)).setCompleteListener(() -> finish()).show(getSupportFragmentManager());
            } else {
                onError(R.string.insufficient_funds_for_transaction_fee);
            }
            return;
        }

        // Walks the list to the element at position index; the break stops after that single
        // element.
        int i = 0;
        for (IndexedAddressBalance balance : unDealWithAddresses) {
            if (i == index) {
                // Entries whose derivation index is 20000 or more are skipped by recursing, so a
                // long run of such entries adds one stack frame per entry.
                if (balance.getIndex() >= 20_000) {
                    // 索引不小于 20000 的地址跳过
                    goNext(index + 1);
                } else {
                    // Continues in getGasPriceSuccess or getGasPriceFail; currentIndex already
                    // points at this entry for the getters the presenter will call.
                    getMvpPresenter().getGasPrice(balance.getAddress());
                }
                break;
            }
            i++;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void getEthBalancesFail(String msg) {
        hideLoading();
        onError(msg);
    }

    @Override
    public void getGasPriceSuccess(GetGasPriceResponse getPriceEvent) {
        // A null response is handled like a failed request. Otherwise the nonce and fee list are
        // replaced by this address's data.
        if (getPriceEvent != null) {
            mNonce = getPriceEvent.getNonce();
            mFees = getPriceEvent.getFree();
            // Sorts fees by ascending time; the long difference is cast to int, so very large time
            // gaps could overflow the comparison.
            Collections.sort(mFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
            // Scaled and truncated: a best fee of 33 gives 33 × 1.22 = 40.26, stored as 40. If no
            // fee is marked best, both values stay 0.
            mGasPrice = (long) (getBestFeeByte() * 1.22);
            mGasPriority = (long) (getBestPriority() * 1.22);
            // For these five token types the only test is whether the current address also has an
            // entry in ethBalances, meaning it can pay gas; no token amount is checked here. Any
            // other type goes to the amount check below.
            if (mCoin.getCoinType() == CoinType.ERC20 || mCoin.getCoinType() == CoinType.BSC20 || mCoin.getCoinType() == CoinType.ARB20 || mCoin.getCoinType() == CoinType.OP20
                    || mCoin.getCoinType() == CoinType.AVAX20) {
                //erc20 判断这个地址是否有eth，如果有就执行
                boolean hasEth = false;
                for (IndexedAddressBalance ad : ethBalances) {
                    if (ad.getAddress().equalsIgnoreCase(getFromAddress())) {
                        hasEth = true;
                        break;
                    }
                }
                if (hasEth) {
                    // Set before sending, so the final goNext reports success even if every later
                    // address is skipped.
                    realgo = true;
                    //执行
                    getMvpPresenter().send();
                } else {
                    goNext(currentIndex + 1);
                }
            } else {
                //eth、bsc、arb
                boolean hasAmount = DecimalUtils.isPositive(getSendAmount());
                if (hasAmount) {
                    realgo = true;
                    //执行
                    getMvpPresenter().send();
                } else {
                    goNext(currentIndex + 1);
                }
            }

        } else {
            // The run stops here: currentIndex does not advance and no further address is tried.
            getGasPriceFail();
        }
    }

    @Override
    public void getGasPriceFail() {
        onError(R.string.fail_get_gas_price);
    }

    @Override
    public Long getGasPrice() {
        return mGasPrice;
    }

    @Override
    public long getGasPriority() {
        return mGasPriority;
    }

    /**
     * 按币种返回 gas limit
     *
     * @return
     */
    @Override
    public String getGasLimit() {
        // Gas limit per coin type. ARB and ARB20 get the largest limits, and plain transfers get
        // 21000. BSC20, BASE, BASE20 and any type not listed fall through to 65800. getSendAmount
        // parses this value to work out the native fee.
        if (mCoin.getCoinType() == CoinType.ARB) {
            return "200000";
        } else if (mCoin.getCoinType() == CoinType.ARB20) {
            return "500000";
        } else if (mCoin.getCoinType() == CoinType.OP) {
            return "21000";
        } else if (mCoin.getCoinType() == CoinType.OP20) {
            return "65800";
        } else if (mCoin.getCoinType() == CoinType.AVAX) {
            return "21000";
        } else if (mCoin.getCoinType() == CoinType.AVAX20) {
            return "65800";
        } else if (mCoin.getCoinType()==CoinType.ETH) {
            return "21000";
        } else if (mCoin.getCoinType() == CoinType.ERC20) {
            return "65800";
        } else if (mCoin.getCoinType() == CoinType.BSC) {
            return "21000";
        }
        return "65800";
    }

    @Override
    public void isInValidNonce() {

    }

    @Override
    public void gasLimitLess() {

    }

    @Override
    public void checkGasPriceFail() {

    }

    @Override
    public void checkGasLimitFail() {

    }

    @Override
    public void checkHexDataFail() {

    }

    @Override
    public EthTxRecordItem getOverrideTxItem() {
        return null;
    }

    @Override
    public void overrideTxFail() {
        sendTransactionFail(null);
    }

    @Override
    public void overrideTxGasPriceLess() {

    }

    /**
     * 是否只有一种收费标准
     */
    protected boolean isOnlyOneFee() {
        // True only for a non-null list with exactly one entry.
        return ListUtils.isNotEmpty(mFees) && mFees.size() == 1;
    }

    /**
     * Returns 0 for an empty fee list. With exactly one entry it returns that fee whether or not
     * the entry is flagged best; otherwise it returns the first fee flagged best, or 0 if none is
     * flagged.
     */
    public long getBestFeeByte() {
        long feeByte = 0;
        if (StringUtils.isEmpty(mFees)) {
            return feeByte;
        }
        //只有一种收费标准时直接取它
        if (isOnlyOneFee()) {
            return mFees.get(0).getFee();
        }

        for (FeesBean feesByte : mFees) {
            if (feesByte.isBest()) {
                feeByte = feesByte.getFee();
                break;
            }
        }
        return feeByte;
    }
    /**
     * Same selection as getBestFeeByte, applied to the priority value instead of the fee.
     */
    public long getBestPriority() {
        long feeByte = 0;
        if (StringUtils.isEmpty(mFees)) {
            return feeByte;
        }
        //只有一种收费标准时直接取它
        if (isOnlyOneFee()) {
            return mFees.get(0).getPriority();
        }

        for (FeesBean feesByte : mFees) {
            if (feesByte.isBest()) {
                feeByte = feesByte.getPriority();
                break;
            }
        }
        return feeByte;
    }

    @Override
    public void requireSendAddress() {

    }

    @Override
    public String getNonce() {
        // The nonce from the last gas response, formatted as a decimal string.
        return mNonce + "";
    }

    @Override
    public long getBuilderIndexNo() {
        // Returns the derivation index of the entry at currentIndex, or -1 when currentIndex is
        // past the end of the active list.
        List<IndexedAddressBalance> unDealWithAddresses = ethBalances;
        if (mCoin.isRealERC20()) {
            unDealWithAddresses = tokenBalances;
        }
        long indexNo=-1l;
        int i = 0;
        for (IndexedAddressBalance balance : unDealWithAddresses) {
            if (i==currentIndex){
                indexNo = balance.getIndex();
                break;
            }
            i++;
        }
        return indexNo;
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public void sendTransactionFail(String msg) {
        // A failed send shows a dialog and stops the run; currentIndex is not advanced, so the
        // remaining addresses are not tried.
        hideLoading();
        MessageConfirmDialog.newInstance(msg, true).show(getSupportFragmentManager());
    }

    @Override
    public void sendTransactionSuccess(String hash) {
        // This callback drives the sweep loop: each confirmed send moves on to the next position.
        goNext(currentIndex + 1);
    }

    /**
     * For a real token, returns the whole token balance converted by balance2Amount. For a native
     * coin, first subtracts gasPrice × gasLimit from the raw balance: balance 5000000 with gas
     * price 100 and limit 21000 gives a fee of 2100000 and leaves 2900000 before conversion.
     * Returns "0" when currentIndex is past the end.
     */
    @Override
    public String getSendAmount() {
        int i = 0;
        List<IndexedAddressBalance> unDealWithAddresses = ethBalances;
        if (mCoin.isRealERC20()) {
            unDealWithAddresses = tokenBalances;
        }
        for (IndexedAddressBalance balance : unDealWithAddresses) {
            if (i == currentIndex) {
                String am = "0";
                if (mCoin.isRealERC20()) { //是token，
                    am = StringUtils.balance2Amount(mCoin, balance.getBalance());
                } else { //是主币币
                    //是以太坊，需要减去gas费
                    long gasFee = 0;
                    // If the gas limit string does not parse, gasFee stays 0 and nothing is
                    // subtracted.
                    try {
                        gasFee = Long.parseLong(getGasLimit());
                    } catch (Exception e) {
                    }
                    // Only the gas price enters the fee; the priority value is not included here.
                    gasFee = mGasPrice * gasFee;
                    String ac = DecimalUtils.sub(balance.getBalance(), gasFee + "");
                    am = StringUtils.balance2Amount(mCoin, ac);
                }
                return am;
            }
            i++;
        }
        return "0";
    }

    /**
     * Address of the entry at currentIndex, or an empty string when currentIndex is past the end.
     */
    private String getFromAddress() {
        int i = 0;
        List<IndexedAddressBalance> unDealWithAddresses = ethBalances;
        if (mCoin.isRealERC20()) {
            unDealWithAddresses = tokenBalances;
        }
        for (IndexedAddressBalance balance : unDealWithAddresses) {
            if (i == currentIndex) {
                return balance.getAddress();
            }
            i++;
        }
        return "";
    }

    @Override
    public String getSendAddress() {
        // Re-reads the ETH wallet row by wallet id. For ETH and ERC20, or BSC and BSC20, the CA
        // address is used when its status is above 0. Otherwise the row's main address is
        // returned, falling back to mEthWallet when no row is found. That main address was
        // filtered out of both balance lists.
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
        if (ethWallet != null) {
            if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
                if (ethWallet.getCaStatusETH() > 0) {
                    return ethWallet.getCaAddressETH();
                }
            } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
                if (ethWallet.getCaStatusBSC() > 0) {
                    return ethWallet.getCaAddressBSC();
                }
            }
        }
        return ethWallet != null ? ethWallet.getAddress() : mEthWallet.getAddress();
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public String getFee() {
        return null;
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

    @Override
    public long getMinFeeByte() {
        return 0;
    }

    @Override
    public long getMaxFeeByte() {
        return 0;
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
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public void requireTradePwd() {
        // The password dialog opens 300 ms later through the content view rather than immediately.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 300);
    }

    @Override
    public void initCoinStrategy() {
        // isValidCoinStrategy always returns true here, so the strategy is always passed to the
        // presenter, even if CoinStrategyManager returns null.
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        if (!isValidCoinStrategy()) {
            return;
        }
        getMvpPresenter().setCoinStrategy(getCoinStrategy());
    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public String getCoinAmount() {
        return "0";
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

    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        OfflineSignQRCodeActivity.start(ManageBalancesActivity.this, jsonStr, 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public void onError(final String msg) {
        // Errors reach the base class 300 ms later on the content view's queue, not in the
        // caller's frame.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ManageBalancesActivity.super.onError(msg);
            }
        }, 300);
    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public void getEthBalancesSuccess(List<IndexedAddressBalance> ethBalances, String contractAddress) {
        //获取到余额之后，关闭对话框
        if (StringUtils.isNotEmpty(contractAddress)) {
            this.tokenBalances = new ArrayList<>();
            for (IndexedAddressBalance ind : ethBalances) {
                if (ind.getAddress().equalsIgnoreCase(mEthWallet.getAddress())) {
                    continue;
                }
                this.tokenBalances.add(ind);
            }
            if (mCoin.getCoinType() == CoinType.ARB20) {
                //获取eth
                getMvpPresenter().getEthBalances(CoinType.ARB, "");
            } else if (mCoin.getCoinType() == CoinType.OP20) {
                //获取eth
                getMvpPresenter().getEthBalances(CoinType.OP, "");
            } else if (mCoin.getCoinType() == CoinType.AVAX20) {
                //获取eth
                getMvpPresenter().getEthBalances(CoinType.AVAX, "");
            } else if (mCoin.getCoinType() == CoinType.BSC20) {
                //获取eth
                getMvpPresenter().getEthBalances(CoinType.BSC, "");
            } else if (mCoin.getCoinType() == CoinType.ERC20) {
                //获取eth
                getMvpPresenter().getEthBalances(CoinType.ETH, "");
            }
        } else {
            // Native reply: the main address is dropped the same way, and the chain ends by hiding
            // loading and drawing the rows.
            this.ethBalances = new ArrayList<>();
            for (IndexedAddressBalance ind : ethBalances) {
                if (ind.getAddress().equalsIgnoreCase(mEthWallet.getAddress())) {
                    continue;
                }
                this.ethBalances.add(ind);
            }
            hideLoading();
            drawDetailView();
        }
    }

    private void drawDetailView() {
        String total = "0";
        // Native coins list ethBalances using the transaction symbol. Real tokens list
        // tokenBalances and mark any address missing from ethBalances. A coin that fits neither
        // branch keeps whatever rows are already there and gets a title total of 0.
        if (mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.AVAX
                || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.ETH) {
            llDetailsContainer.removeAllViews();
            for (IndexedAddressBalance balance : this.ethBalances) {
                total = DecimalUtils.add(total, balance.getBalance());
                String indx = getString(R.string.index) + ": " + balance.getIndex();
                String balan = getApp().getCoinAmountFormat(mCoin, balance.getBalance()) + " " + mCoin.getTransactionSymbol();
                GeneralItemView itemView = new GeneralItemView(this);
                itemView.setParams(indx, balan, balance.getAddress());
                llDetailsContainer.addView(itemView);
                // Tapping the address text copies it to the clipboard and shows a copied message.
                itemView.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(ManageBalancesActivity.this, balance.getAddress());
                        ManageBalancesActivity.this.showMessage(R.string.msg_copied);
                    }
                });
            }
            // The button is only enabled when there is at least one row, so an empty list cannot
            // start a sweep from here.
            if (this.ethBalances.size() > 0) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        } else if (mCoin.isRealERC20()) {
            llDetailsContainer.removeAllViews();
            for (IndexedAddressBalance balance : this.tokenBalances) {
                total = DecimalUtils.add(total, balance.getBalance());
                String indx = getString(R.string.index) + ": " + balance.getIndex();
                String balan = getApp().getCoinAmountFormat(mCoin, balance.getBalance()) + " " + mCoin.getSymbol();
                //是否有主币钱
                boolean hasEth = false;
                // Uses the same presence test as getGasPriceSuccess, so a row shown with this note
                // is skipped during the sweep.
                for (IndexedAddressBalance eth : this.ethBalances) {
                    if (eth.getAddress().equalsIgnoreCase(balance.getAddress())) {
                        hasEth = true;
                        break;
                    }
                }
                // The label reads BNB only for BSC20; every other token type shows ETH.
                String symbol = "ETH";
                if (mCoin.getCoinType() == CoinType.BSC20) {
                    symbol = "BNB";
                }
                if (!hasEth) {
                    balan = balan + " (" + symbol + " " + getString(R.string.insufficient_funds_for_transaction_fee) + ")";
                }
                GeneralItemView itemView = new GeneralItemView(this);
                itemView.setParams(indx, balan, balance.getAddress());
                llDetailsContainer.addView(itemView);
                itemView.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(ManageBalancesActivity.this, balance.getAddress());
                        ManageBalancesActivity.this.showMessage(R.string.msg_copied);
                    }
                });
            }
            if (this.tokenBalances.size() > 0) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }
        // The total adds the raw balance strings before formatting, and the title always uses the
        // transaction symbol, for tokens as well.
        tvTitle.setText(getString(R.string.manage_balance_title) + " (" + getApp().getCoinAmountFormat(mCoin, total) + " " + mCoin.getTransactionSymbol() + ")");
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
    public String getRemark() {
        return null;
    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public String getAddressFrom() {
        return getFromAddress();
    }

    @Override
    public String getEthAvailableBalance() {
        return "1";
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    @Override
    public boolean isCaOn() {
        return false;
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
    public String getBalanceNotEnoughMsg() {
        return null;
    }

    /**
     * Hands a destination and hex data straight to the presenter's sendTransaction, bypassing the
     * sweep loop and currentIndex.
     */
    public void sendAsyncJsTx(String to, String hexData) {
        getMvpPresenter().sendTransaction(to,hexData);
    }
}
