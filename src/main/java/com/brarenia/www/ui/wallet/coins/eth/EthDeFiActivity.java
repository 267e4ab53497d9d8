/*
 * Screen that lets a user supply a coin to, or withdraw it from, one of ten fixed cToken
 * contracts, either from a single-signature ETH wallet or from a multisig entity passed in the
 * intent. On load it fetches the cToken balance through the DeFi presenter, after loading the ETH
 * wallet in the single-signature case, and shows the held amount, APY, cToken count and pooled
 * value. The chosen operation and amount are kept in txType and txAmount, and the getters that
 * implement the three MVP view interfaces read this state to give the presenters the target
 * address, value, call data, nonce and gas values. Single-signature sends first fetch gas price
 * and nonce, and an ERC20 supply runs as two chained transactions, the second with txType 2 and
 * the next nonce. Multisig sends go straight to the multisig presenter.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.widget.EthDeFiDetailView;
import com.brarenia.www.ui.widget.dialog.GeneralAlertDialog;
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

public class EthDeFiActivity extends BaseToolbarActivity<EthDeFiMvpPresenter> implements EthDeFiMvpView, EthWalletMvpView, MsSendEthMvpView {

    private static final String TAG = "EthDeFiActivity";
    /**
     * Fixed cToken contract addresses: isCompoundContractAddress matches against all ten, and the
     * two coin-to-cToken mappings below return one of them for each recognised coin.
     */
    public static final String cETH_contractAddress = "0x4ddc2d193948926d02f9b1fe9e1daa0718270ed5";
    public static final String cBAT_contractAddress = "0x6c8c6b02e7b2be14d4fa6022dfd6d75921d90e4e";
    public static final String cDAI_contractAddress = "0x5d3a536e4d6dbd6114cc1ead35777bab948e3643";
    public static final String cREP_contractAddress = "0x158079ee67fce2f58472a96584a73c7ab9ac95c1";
    public static final String cUSDC_contractAddress = "0x39aa39c021dfbae8fac545936693ac917d5e7563";
    public static final String cUSDT_contractAddress = "0xf650c3d88d12db855b8bf7d11be6c55a4e07dcc9";
    public static final String cWBTC_contractAddress = "0xc11b1268c1a384e55c48c2391d8d480264a3a7f4";
    public static final String cZRX_contractAddress = "0xb3319f5d18bc0d84dd1b4825dcde5d5f7266d407";
    public static final String cCOMP_contractAddress = "0x70e36f6bf80a52b3b46b3af8e106cc0ed743e8e4";
    public static final String cUNI_contractAddress = "0x35a18000230da775cac24873d00ff85bccded550";

    @Inject
    CoinModel mCoinModel;
    @Inject
    EthModel mEthModel;
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    @Inject
    EthDeFiMvpPresenter<EthModel, EthDeFiMvpView> mEthDeFiPresenter;
    @Inject
    MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> mMsSendEthMvpPresenter;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_hint_risks)
    TextView mTvHintRisks;
    @BindView(R.id.tv_detail)
    EthDeFiDetailView ivDetail;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Set only in loadEthWalletSuccess, so it stays null when a multisig entity was passed,
     * because initData then skips loadEthWallet; getters that read getEthWallet() assume the
     * single-signature path.
     */
    private EthWallet mEthWallet;
    private Wallet mWallet;
    private Coin mCoin;
    /**
     * The ETH coin itself; single-signature sends go out as ETH transactions that carry call data,
     * so getCoin returns this rather than mCoin.
     */
    private Coin mEthCoin;
    private CoinStrategy mCoinStrategy;
    /**
     * Fee options from the gas-price response, sorted by ascending time in getGasPriceSuccess
     * before getBestFeeByte reads them.
     */
    private List<FeesBean> mFees;
    /**
     * Nonce from the gas-price response; it is not fetched again between the two legs of an ERC20
     * supply, so getNonce adds one for the second leg.
     */
    private long mNonce;
    private long mGasPrice;
    private MultiSigEntity mMultiSigEntity;
    private PwdDialogFragment mPwdDialogFragment;
    private GeneralOneInputDialogFragment inputSupplyAmountDialogFragment;
    private GeneralOneInputDialogFragment inputWithdrawAmountDialogFragment;
    private SelectGeneralIntLevelDailog mSelectDeFiOperationTypeDialog;
    /**
     * Plain decimal string from the amount dialog, in coin units for a supply and in cToken units
     * for a withdrawal.
     */
    private String txAmount;
    private int txType;// 0:supply (approve for ERC20), 1:withdraw, 2:supply after approve
    /**
     * Raw integer cToken count from the presenter; the display divides it by 100000000.
     */
    private long cTokenBalance = 0L;

    /**
     * Case-insensitive match against the ten cToken constants; a null or empty address returns
     * false.
     */
    public static boolean isCompoundContractAddress(String contractAddress) {
        if (StringUtils.isEmpty(contractAddress)) {
            return false;
        }
        return contractAddress.equalsIgnoreCase(cETH_contractAddress) ||
                contractAddress.equalsIgnoreCase(cBAT_contractAddress) ||
                contractAddress.equalsIgnoreCase(cDAI_contractAddress) ||
                contractAddress.equalsIgnoreCase(cREP_contractAddress) ||
                contractAddress.equalsIgnoreCase(cUSDC_contractAddress) ||
                contractAddress.equalsIgnoreCase(cUSDT_contractAddress) ||
                contractAddress.equalsIgnoreCase(cWBTC_contractAddress) ||
                contractAddress.equalsIgnoreCase(cZRX_contractAddress) ||
                contractAddress.equalsIgnoreCase(cCOMP_contractAddress) ||
                contractAddress.equalsIgnoreCase(cUNI_contractAddress);
    }

    /**
     * Returns 1 for ETH, 2 for ERC20 and 0 for any other coin type; getWithdrawActionId below uses
     * 3, 4 and 0 the same way.
     */
    public static int getSupplyActionId(Coin coin) {
        if (coin.getCoinType() == CoinType.ETH) {
            return 1;
        } else if (coin.getCoinType() == CoinType.ERC20) {
            return 2;
        }
        return 0;
    }

    public static int getWithdrawActionId(Coin coin) {
        if (coin.getCoinType() == CoinType.ETH) {
            return 3;
        } else if (coin.getCoinType() == CoinType.ERC20) {
            return 4;
        }
        return 0;
    }

    /**
     * Same mapping as getCTokenContractAddress, but static and taking the coin as an argument, and
     * it returns "" instead of null when nothing matches. For ERC20 the coin must carry a contract
     * address, since equalsIgnoreCase is called on it directly.
     */
    public static String getCTokenContractByMultiSig(Coin coin) {
        if (coin.getCoinType() == CoinType.ETH) {
            return cETH_contractAddress;
        } else if (coin.getCoinType() == CoinType.ERC20) {
            if (coin.getContractAddress().equalsIgnoreCase("0xdac17f958d2ee523a2206206994597c13d831ec7")) {
                return cUSDT_contractAddress;
            } else if (coin.getContractAddress().equalsIgnoreCase("0x0d8775f648430679a709e98d2b0cb6250d2887ef")) {
                return cBAT_contractAddress;
            } else if (coin.getContractAddress().equalsIgnoreCase("0x6b175474e89094c44da98b954eedeac495271d0f")) {
                return cDAI_contractAddress;
            } else if (coin.getContractAddress().equalsIgnoreCase("0x1985365e9f78359a9b6ad760e32412f4a445e862")) {
                return cREP_contractAddress;
            } else if (coin.getContractAddress().equalsIgnoreCase("0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48")) {
                return cUSDC_contractAddress;
            } else if (coin.getContractAddress().equalsIgnoreCase("0x2260fac5e5542a773aa44fbcfedf7c193bc2c599")) {
                return cWBTC_contractAddress;
            } else if (coin.getContractAddress().equalsIgnoreCase("0xe41d2489571d322189246dafa5ebde1f4699f498")) {
                return cZRX_contractAddress;
            } else if (coin.getContractAddress().equalsIgnoreCase("0xc00e94cb662c3520282e6f5717214004a7f26888")) {
                return cCOMP_contractAddress;
            } else if (coin.getContractAddress().equalsIgnoreCase("0x1f9840a85d5af5bf1d1762f925bdaddc4201f984")) {
                return cUNI_contractAddress;
            }
        }
        return "";
    }

    /**
     * The three extra keys must match the ones read in handleIntent; entity is null for a
     * single-signature wallet, and that null selects every single-signature branch in this class.
     */
    public static void start(Context context, Wallet wallet, Coin coin, MultiSigEntity entity) {
        Intent intent = new Intent(context, EthDeFiActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_tab_coin", coin);
        intent.putExtra("arg_multi_sig", entity);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
        mMultiSigEntity = (MultiSigEntity) getIntent().getSerializableExtra("arg_multi_sig");
        // The entity arrives as a deserialized copy, so the app's DAO session is set on it before
        // any DAO-backed call.
        if (mMultiSigEntity != null) {
            mMultiSigEntity.__setDaoSession(getApp().getDaoSession());
        }
        // mCoin must be non-null here. Non-ETH coins still need the ETH coin record, because
        // single-signature sends are ETH transactions.
        if (mCoin.getCoinType() == CoinType.ETH) {
            mEthCoin = mCoin;
        } else {
            mEthCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public EthDeFiMvpPresenter getMvpPresenter() {
        return mEthDeFiPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eth_defi;
    }

    /**
     * The DeFi presenter is supplied through getMvpPresenter; the wallet and multisig presenters
     * are registered with addPresenter so the base class manages them as well.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mEthWalletMvpPresenter);
        addPresenter(mMsSendEthMvpPresenter);
    }

    @Override
    public void initView() {
        // The logo tint follows the theme: white in night mode, otherwise bg_night_light.
        getResourceHelper().setTintImageDrawable(ivLogo, getResources().getDrawable(R.drawable.ic_pos_staking),
                getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));
        mTvHintRisks.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                SpringTitleMsgDialog.newInstance(getString(R.string.defi_service_risks_title),
                        getString(R.string.defi_service_risks_content)).show(getSupportFragmentManager());
            }
        });
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSelectDeFiOperationTypeDialog();
            }
        });
        // getCTokenContractAddress returns null for an ERC20 with no mapping and for coin types
        // other than ETH and ERC20, so the button stays disabled in those cases.
        if (StringUtils.isEmpty(getCTokenContractAddress())) {
            // no Compound market for this coin
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
        showRisks();
    }

    /**
     * Shows the risk notice once per install. The app model keeps a string of appended markers,
     * and the notice appears only while the DeFi marker is absent.
     */
    private void showRisks() {
        String str = BrareniaApp.get().getAppModel().getGeneralDoneStr();
        if (!str.contains(AppConstants.GENERAL_DONE_defi_risks)) {
            // Shown 1250 ms after start rather than at once.
            mContentView.postDelayed(() -> {
                GeneralAlertDialog.newInstance(getString(R.string.defi_service_risks_title)
                        , getString(R.string.defi_service_risks_content)
                        , getString(R.string.i_understand_the_risks)
                        , getString(R.string.dialog_btn_cancel))
                        .setOnAlertDismissListener(new GeneralAlertDialog.OnAlertDismissListener() {
                            @Override
                            public void onConfirm() {
                                String mkStr = BrareniaApp.get().getAppModel().getGeneralDoneStr();
                                // Re-reads the marker string at confirm time and appends only if
                                // it is still missing, so the marker is never added twice.
                                if (!mkStr.contains(AppConstants.GENERAL_DONE_defi_risks)) {
                                    BrareniaApp.get().getAppModel().setGeneralDoneStr(mkStr + AppConstants.GENERAL_DONE_defi_risks);
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Declining the risks closes the screen, so no operation can be
                                // started without accepting them.
                                finish();
                            }
                        }).show(getSupportFragmentManager(), "GeneralAlertDialog");
            }, 1250);
        }
    }

    @Override
    public void initData() {
        // Strategy is set on both presenters before any load or send, and getCoin depends on the
        // intent data read in handleIntent, so this must run after handleIntent.
        initCoinStrategy();
        showLoading();
        // A multisig entity already carries its address, so the balance query starts at once;
        // otherwise the ETH wallet must load first and loadEthWalletSuccess continues the chain.
        if (mMultiSigEntity != null) {
            getMvpPresenter().getSafeWithdrawAmount(mMultiSigEntity.getAddress(), mCoin.getSymbol());
        } else {
            mEthWalletMvpPresenter.loadEthWallet();
        }
    }

    @Override
    public void loadEthWalletSuccess(EthWallet raw) {
        this.mEthWallet = raw;
        getMvpPresenter().getSafeWithdrawAmount(getAddressFrom(), mCoin.getSymbol());
    }

    /**
     * Ends the loading started in initData. Worked example: cTokenBalance 250000000 gives 2.5
     * cTokens; with an exchange rate of 0.02 the pooled value is 0.05, then trimmed to at most 8
     * decimals.
     */
    @Override
    public void getCTokenSuccess(long cTokenBalance) {
        hideLoading();
        this.cTokenBalance = cTokenBalance;
        String apy = BrareniaApp.get().getAppModel().getInterestAPY(mCoin.getSymbol());
        String pooled = cTokenBalance / 100000000.0d * BrareniaApp.get().getAppModel().getCTokenExchangeRate(mCoin.getSymbol()) + "";
        ivDetail.setParams(getCoinAmountFormated() + " " + mCoin.getSymbol(), apy
                , getCTokenAmount() + " c" + mCoin.getSymbol(),
                StringUtils.mostDecimalPlaceAfterPoint(pooled, 8) + " " + mCoin.getSymbol());
    }

    @Override
    public void getCTokenFail(String errMsg) {
        // Falls back to a generic API error text when the presenter gives no message.
        if (StringUtils.isNotEmpty(errMsg)) {
            onError(errMsg);
        } else {
            onError(R.string.error_api_default);
        }
    }

    @Override
    public void loadEthWalletFail() {
        onError(getString(R.string.fail_get_wallet_info));
    }

    /**
     * The dialog is rebuilt on every tap, so the null check only guards a failed build.
     */
    private void showSelectDeFiOperationTypeDialog() {
        initSelecDeFiOperationTypelDialog();
        if (mSelectDeFiOperationTypeDialog == null) {
            return;
        }
        mSelectDeFiOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    /**
     * Builds two options with level 0 for supply and level 1 for withdraw; the listener tests
     * level 0 and sends every other level to withdraw. The extra level of -1 passed in matches
     * neither option.
     */
    private void initSelecDeFiOperationTypelDialog() {
        ArrayList<GeneralIntLevel> levels = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> descs = new ArrayList<>();
        titles.add(getString(R.string.supply_assets));
        descs.add(getString(R.string.supply_assets_description));
        levels.add(new GeneralIntLevel(false, 0, 0));
        titles.add(getString(R.string.withdraw_assets));
        descs.add(getString(R.string.withdraw_assets_description));
        levels.add(new GeneralIntLevel(false, 1, 1));

        mSelectDeFiOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels, titles
                , descs, new GeneralIntLevel(false, -1, -1)
                , getString(R.string.operation_type));
        mSelectDeFiOperationTypeDialog.setOnListItemClickListener((item, position) -> {
            if (item.getLevel() == 0) {
                // The amount dialog opens 300 ms after the selection, not inside the click
                // callback.
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInputSupplyAmountDialog();
                    }
                }, 300);
            } else {
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInputWithdrawAmountDialog();
                    }
                }, 300);
            }
        });
    }

    /**
     * Supply is bounded by getCoinAmount, the wallet's or multisig entity's balance of this coin.
     * Auto-dismiss is turned off, so the dialog stays open to show validation errors and closes
     * only through dismissDialog on valid input.
     */
    private void showInputSupplyAmountDialog() {
        inputSupplyAmountDialogFragment = GeneralOneInputDialogFragment
                .newInstance(getString(R.string.supply_assets),
                        getString(R.string.supply_assets_warning),
                        String.format(getString(R.string.input_amount_between_placeholder), StringUtils.mostDecimalPlaceAfterPoint(getCoinAmount(), 8)),
                        2)
                .setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                    @Override
                    public void onConfirmClicked(String text) {
                        BigDecimal max = DecimalUtils.parseOrNull(getCoinAmount());
                        BigDecimal input = DecimalUtils.parseOrNull(text);
                        // Rejects unparseable text and anything below 0.00000001. Against the
                        // maximum, equality passes: with 1.2 available, 1.2 is accepted and 1.21
                        // is refused. An unparseable maximum refuses every input.
                        if (input == null || input.compareTo(new BigDecimal("0.00000001")) < 0) {
                            inputSupplyAmountDialogFragment.showErrorMsg(getString(R.string.input_notanumber));
                        } else if (max == null || input.compareTo(max) > 0) {
                            inputSupplyAmountDialogFragment.showErrorMsg(getString(R.string.input_morethanavailable));
                        } else {
                            inputSupplyAmountDialogFragment.dismissDialog(null);
                            // supply
                            txType = 0;
                            // toPlainString keeps the amount free of exponent notation: the
                            // minimum 1E-8 becomes "0.00000001", which the later string-to-balance
                            // conversions expect.
                            txAmount = input.toPlainString();
                            // clear the wallet's keys
                            mWallet.setSeedHex("");
                            mWallet.setPrivateKey("");
                            // A multisig send goes straight to the multisig presenter; a
                            // single-signature send first needs gas price and nonce, and
                            // getGasPriceSuccess continues the chain.
                            if (mMultiSigEntity != null) {
                                mMsSendEthMvpPresenter.send();
                            } else {
                                getMvpPresenter().getGasPrice(getAddressFrom());
                            }
                        }
                    }

                    @Override
                    public void onDialogCanceled() {
                    }
                });
        inputSupplyAmountDialogFragment.setAutoDismiss(false);
        inputSupplyAmountDialogFragment.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    /**
     * Withdrawal is bounded in cToken units by getCTokenAmount, not by the underlying coin
     * balance; the entered amount is later encoded with 8 decimals in getSendEthHexData.
     */
    private void showInputWithdrawAmountDialog() {
        inputWithdrawAmountDialogFragment = GeneralOneInputDialogFragment
                .newInstance(getString(R.string.withdraw_assets),
                        getString(R.string.withdraw_assets_description),
                        String.format(getString(R.string.input_amount_between_placeholder), getCTokenAmount()),
                        2)
                .setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                    @Override
                    public void onConfirmClicked(String text) {
                        BigDecimal max = DecimalUtils.parseOrNull(getCTokenAmount());
                        BigDecimal input = DecimalUtils.parseOrNull(text);
                        // Same rules as the supply dialog: a minimum of 0.00000001, equality with
                        // the maximum allowed, and no upper bound check that passes when the
                        // maximum cannot be parsed.
                        if (input == null || input.compareTo(new BigDecimal("0.00000001")) < 0) {
                            inputWithdrawAmountDialogFragment.showErrorMsg(getString(R.string.input_notanumber));
                        } else if (max == null || input.compareTo(max) > 0) {
                            inputWithdrawAmountDialogFragment.showErrorMsg(getString(R.string.input_morethanavailable));
                        } else {
                            inputWithdrawAmountDialogFragment.dismissDialog(null);
                            // withdraw
                            txType = 1;
                            txAmount = input.toPlainString();
                            // clear the wallet's keys
                            mWallet.setSeedHex("");
                            mWallet.setPrivateKey("");
                            // send
                            if (mMultiSigEntity != null) {
                                mMsSendEthMvpPresenter.send();
                            } else {
                                getMvpPresenter().getGasPrice(getAddressFrom());
                            }
                        }
                    }

                    @Override
                    public void onDialogCanceled() {
                    }
                });
        inputWithdrawAmountDialogFragment.setAutoDismiss(false);
        inputWithdrawAmountDialogFragment.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    /**
     * A new password fragment is built on every call; isShowing keeps it from being shown twice.
     */
    private void showPwdDialog() {
        initPwdDialog();
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    private void initPwdDialog() {
        String walletId = mWallet.getWalletId();
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd),
                walletId, mWallet);

        // A confirmed password dismisses the dialog, shows loading and calls send again on
        // whichever presenter fits the path. A wrong password does nothing here, and cancelling
        // only ends the loading state.
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                if (mMultiSigEntity != null) {
                    mMsSendEthMvpPresenter.send();
                } else {
                    getMvpPresenter().send();
                }
            }

            @Override
            public void onPwdFail() {

            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void getGasPriceSuccess(GetGasPriceResponse raw) {
        // A null response is treated the same as a failed request.
        if (raw != null) {
            mNonce = raw.getNonce();
            mFees = raw.getFree();
            // Sorted by ascending time; the comparator casts the time difference to int.
            Collections.sort(mFees, (feesBean, t1) -> (int) (feesBean.getTime() - t1.getTime()));
            // Uses the best fee plus 5 percent, truncated to long: a best fee of 20000000000 gives
            // 21000000000.
            mGasPrice = (long) (getBestFeeByte() * 1.05);
            getMvpPresenter().send();
        } else {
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

    /**
     * Routed to the generic send failure with a null message.
     */
    @Override
    public void overrideTxFail() {
        sendTransactionFail(null);
    }

    protected boolean isOnlyOneFee() {
        return ListUtils.isNotEmpty(mFees) && mFees.size() == 1;
    }

    /**
     * Empty or null list gives 0. A single entry is used whatever its best flag. Otherwise the
     * first entry flagged best, in the sorted order, wins, and 0 is returned if none is flagged.
     */
    public long getBestFeeByte() {
        if (StringUtils.isEmpty(mFees)) {
            return 0L;
        }
        if (isOnlyOneFee()) {
            return mFees.get(0).getFee();
        }
        for (FeesBean feesBean : mFees) {
            if (feesBean.isBest()) {
                return feesBean.getFee();
            }
        }
        return 0L;
    }

    @Override
    public String getNonce() {
        // The second leg of an ERC20 supply reuses the nonce fetched for the first leg, so it
        // needs the next value: with mNonce 7 the first leg sends "7" and the second "8".
        if (txType == 2) {
            return mNonce + 1 + "";
        }
        return mNonce + "";
    }

    @Override
    public long getBuilderIndexNo() {
        // Needs mEthWallet, so it only works after loadEthWalletSuccess.
        return getEthWallet().getIndexNo();
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        // The multisig presenter gets exactly one item, built from the same amount and address
        // getters; the single-signature path returns null.
        if (mMultiSigEntity != null) {
            List<SendMultiItem> items = new ArrayList<>();
            items.add(new SendMultiItem(getSendAmount(), getSendAddress(), null));
            return items;
        }
        return null;
    }

    @Override
    public void sendTransactionFail(String errMsg) {
        hideLoading();
        MessageConfirmDialog.newInstance(errMsg, true).show(getSupportFragmentManager());
    }

    @Override
    public void sendTransactionSuccess(String txHash) {
        // The first leg of an ERC20 supply succeeded, so txType switches to 2 and send runs again.
        // Every getter that branches on txType then produces the second transaction. Any other
        // success ends with the completion dialog.
        if (txType == 0 && mCoin.getCoinType() == CoinType.ERC20) {
            txType = 2;
            getMvpPresenter().send();
        } else {
            hideLoading();
            CompleteDialog.newInstance(getString(R.string.title_activity_send_success)).setCompleteListener(() -> {
                doSth();
            }).show(getSupportFragmentManager());
        }
    }

    /**
     * Closes the screen once the user acknowledges the completion dialog.
     */
    private void doSth() {
        finish();
    }

    @Override
    public Coin getCoin() {
        // Multisig sends use the actual coin; single-signature sends always use the ETH coin, with
        // the token action encoded in call data.
        if (mMultiSigEntity != null) {
            return mCoin;
        }
        return mEthCoin;
    }

    @Override
    public String getSendAmount() {
        // Only a single-signature ETH supply carries value. ERC20 legs and withdrawals send "0",
        // because the amount travels inside the call data instead.
        if (mMultiSigEntity != null) {
            return txAmount;
        }
        if (txType == 0 && mCoin.getCoinType() == CoinType.ETH) {
            return txAmount;
        }
        return "0";
    }

    @Override
    public String getSendAddress() {
        // Multisig always targets the coin's cToken contract. For a single-signature ERC20 supply
        // the first leg goes to the token contract itself and the second to the cToken contract. A
        // withdrawal targets the cToken contract. Any other state returns null.
        if (mMultiSigEntity != null) {
            return getCTokenContractByMultiSig(mCoin);
        }
        if (txType == 0) {
            if (mCoin.getCoinType() == CoinType.ETH) {
                return cETH_contractAddress;
            } else if (mCoin.getCoinType() == CoinType.ERC20) {
                return mCoin.getContractAddress();
            }
        } else if (txType == 1) {
            return getCTokenContractAddress();
        } else if (txType == 2) {
            return getCTokenContractAddress();
        }
        return null;
    }

    @Override
    public String getEthAvailableBalance() {
        // Reads the wei balance from mEthWallet, so it is valid only on the single-signature path.
        return getEthWallet().getWei();
    }

    @Override
    public void amountNoEnough() {
        onError(getString(R.string.msg_dialog_amount_not_enough));
    }

    @Override
    public String getRemark() {
        // Both legs of a supply share one remark; a withdrawal gets its own, and any other state
        // returns null.
        if (txType == 0 || txType == 2) {
            return "Supply to Compound";
        } else if (txType == 1) {
            return "Withdraw from Compound";
        }
        return null;
    }

    @Override
    public String getSendContactId() {
        return mWallet != null ? mWallet.getName() : "";
    }

    /**
     * Multisig balances come from the entity. ETH comes from the wallet's wei, and ERC20 from the
     * stored token row for this wallet and coin, with "0" if no row exists or the coin type is
     * anything else.
     */
    @Override
    public String getCoinAmount() {
        if (mMultiSigEntity != null) {
            return StringUtils.balance2Amount(mCoin, mMultiSigEntity.getBalance());
        }
        if (mCoin.getCoinType() == CoinType.ETH) {
            return StringUtils.balance2Amount(mCoin, getEthWallet().getWei());
        } else if (mCoin.getCoinType() == CoinType.ERC20) {
            ERC20Token erC20Token = mEthModel.getERC20TokenRawByEthWalletIdAndCoinId(getEthWallet().getId(), mCoin.getId());
            if (erC20Token == null) {
                return "0";
            }
            return StringUtils.balance2Amount(mCoin, erC20Token.getBalance());
        }
        return "0";
    }

    private String getCoinAmountFormated() {
        return StringUtils.getFormatedAmount(getCoinAmount(), 8);
    }

    /**
     * Converts the raw cTokenBalance using 8 decimals, the same scale as the division in
     * getCTokenSuccess.
     */
    private String getCTokenAmount() {
        return StringUtils.balance2Amount(cTokenBalance + "", 8);
    }

    @Override
    public void requireTradePwd() {
        // The password dialog opens 300 ms later rather than during the presenter's callback.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 300);
    }

    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        // isValidCoinStrategy always returns true in this class, so both presenters always receive
        // the strategy.
        if (!isValidCoinStrategy()) {
            return;
        }
        getMvpPresenter().setCoinStrategy(mCoinStrategy);
        mMsSendEthMvpPresenter.setCoinStrategy(mCoinStrategy);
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
    public void offlineSignJsonStrSuccess(String jsonStr) {
        // Passes mode 1 for multisig and 0 for a single-signature wallet to the QR screen.
        OfflineSignQRCodeActivity.start(this, jsonStr, mMultiSigEntity != null ? 1 : 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public void onError(String msg) {
        // Shows the message 300 ms later. The qualified super call is needed inside the Runnable,
        // because a plain onError would come back to this override and loop.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                EthDeFiActivity.super.onError(msg);
            }
        }, 300);
    }

    /**
     * Builds call data from a fixed 4-byte selector followed by 32-byte words, each written as 64
     * hex characters padded with leading zeros. An ETH supply has the selector only. The first
     * ERC20 supply leg has the cToken address word then the amount word. A withdrawal has the
     * amount in cToken units with 8 decimals. The second ERC20 supply leg has the amount in coin
     * units. Any other state returns "".
     */
    @Override
    public String getSendEthHexData() {
        if (txType == 0) {
            if (mCoin.getCoinType() == CoinType.ETH) {
                return "0x1249c58b";
            } else if (mCoin.getCoinType() == CoinType.ERC20) {
                String weiStr = StringUtils.amount2Balance(mCoin, txAmount);
                BigInteger wei = new BigInteger(weiStr);
                String weiHex = wei.toString(16);
                // Left-pads to one 32-byte word: a balance of 255 gives "ff", preceded by 62
                // zeros.
                while (weiHex.length() < 64) {
                    weiHex = "0" + weiHex;
                }
                String supplyAddress = getCTokenContractAddress();
                // The 40-hex-character address loses its 0x prefix and gains 24 leading zeros, so
                // the whole result is 10 + 64 + 64 = 138 characters.
                if (supplyAddress.startsWith("0x")) {
                    supplyAddress = supplyAddress.substring(2);
                }
                while (supplyAddress.length() < 64) {
                    supplyAddress = "0" + supplyAddress;
                }
                return "0x095ea7b3" + supplyAddress + weiHex;
            }
        } else if (txType == 1) {
            // The withdrawal amount is converted with a fixed 8 decimals, because it is counted in
            // cTokens rather than in the underlying coin.
            String weiStr = StringUtils.amount2Balance(txAmount, 8);
            BigInteger wei = new BigInteger(weiStr);
            String weiHex = wei.toString(16);
            while (weiHex.length() < 64) {
                weiHex = "0" + weiHex;
            }
            return "0xdb006a75" + weiHex;
        } else if (txType == 2) {
            String weiStr = StringUtils.amount2Balance(mCoin, txAmount);
            BigInteger wei = new BigInteger(weiStr);
            String weiHex = wei.toString(16);
            while (weiHex.length() < 64) {
                weiHex = "0" + weiHex;
            }
            return "0xa0712d68" + weiHex;
        }
        return "";
    }

    @Override
    public String getExtraData() {
        // Only for the first leg of an ERC20 supply: returns the cToken address, a colon, and the
        // same call data that getSendEthHexData produces for txType 2. In every other case it
        // returns "".
        if (txType == 0 && mCoin.getCoinType() == CoinType.ERC20) {
            String weiStr = StringUtils.amount2Balance(mCoin, txAmount);
            BigInteger wei = new BigInteger(weiStr);
            String weiHex = wei.toString(16);
            while (weiHex.length() < 64) {
                weiHex = "0" + weiHex;
            }
            return getCTokenContractAddress() + ":" + "0xa0712d68" + weiHex;
        }
        return "";
    }

    /**
     * Instance form of getCTokenContractByMultiSig, which reads mCoin; it returns null instead of
     * "" for an unmatched ERC20 or another coin type, and initView relies on that to disable the
     * button.
     */
    private String getCTokenContractAddress() {
        if (mCoin.getCoinType() == CoinType.ERC20) {
            if (mCoin.getContractAddress().equalsIgnoreCase("0xdac17f958d2ee523a2206206994597c13d831ec7")) {
                return cUSDT_contractAddress;
            } else if (mCoin.getContractAddress().equalsIgnoreCase("0x0d8775f648430679a709e98d2b0cb6250d2887ef")) {
                return cBAT_contractAddress;
            } else if (mCoin.getContractAddress().equalsIgnoreCase("0x6b175474e89094c44da98b954eedeac495271d0f")) {
                return cDAI_contractAddress;
            } else if (mCoin.getContractAddress().equalsIgnoreCase("0x1985365e9f78359a9b6ad760e32412f4a445e862")) {
                return cREP_contractAddress;
            } else if (mCoin.getContractAddress().equalsIgnoreCase("0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48")) {
                return cUSDC_contractAddress;
            } else if (mCoin.getContractAddress().equalsIgnoreCase("0x2260fac5e5542a773aa44fbcfedf7c193bc2c599")) {
                return cWBTC_contractAddress;
            } else if (mCoin.getContractAddress().equalsIgnoreCase("0xe41d2489571d322189246dafa5ebde1f4699f498")) {
                return cZRX_contractAddress;
            } else if (mCoin.getContractAddress().equalsIgnoreCase("0xc00e94cb662c3520282e6f5717214004a7f26888")) {
                return cCOMP_contractAddress;
            } else if (mCoin.getContractAddress().equalsIgnoreCase("0x1f9840a85d5af5bf1d1762f925bdaddc4201f984")) {
                return cUNI_contractAddress;
            }
        } else if (mCoin.getCoinType() == CoinType.ETH) {
            return cETH_contractAddress;
        }
        return null;
    }

    @Override
    public String getAddressFrom() {
        // Needs mEthWallet, so on the multisig path initData never calls it.
        return getEthWallet().getAddress();
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return mMultiSigEntity;
    }

    @Override
    public void getMsEntityFail() {
        onError(R.string.fail_get_ms_entity);
    }

    @Override
    public void addressIsConsistent() {
        onError(R.string.error_receive_send_consistent);
    }

    @Override
    public void sendMsTxSuccess(MsTxRecordItem item) {
        // Same completion flow as a single-signature success, but a multisig send has no second
        // leg.
        hideLoading();
        CompleteDialog.newInstance(getString(R.string.title_activity_send_success)).setCompleteListener(() -> {
            doSth();
        }).show(getSupportFragmentManager());
    }

    /**
     * Maps 1 to 6 to addresses that are all zero except a last digit equal to the argument; any
     * other value returns "".
     */
    public static String getERC20ContractForCompoundSignature(int i) {
        switch (i) {
            case 1:
                return "0x0000000000000000000000000000000000000001";
            case 2:
                return "0x0000000000000000000000000000000000000002";
            case 3:
                return "0x0000000000000000000000000000000000000003";
            case 4:
                return "0x0000000000000000000000000000000000000004";
            case 5:
                return "0x0000000000000000000000000000000000000005";
            case 6:
                return "0x0000000000000000000000000000000000000006";
        }
        return "";
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        // Returns null; this screen gives the presenter no custom text for a low balance.
        return null;
    }

    @Override
    public void getCoinFail() {
    }

    @Override
    public boolean isValidCoinStrategy() {
        // Always true, which keeps initCoinStrategy from returning early.
        return true;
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
    public void checkHexDataFail() {
    }

    @Override
    public void checkGasLimitFail() {
    }

    @Override
    public void isInValidNonce() {
    }

    @Override
    public void checkGasPriceFail() {
    }

    @Override
    public int getEthTxType() {
        // Every transaction from this screen reports ETH transaction type 1.
        return 1;
    }

    @Override
    public boolean isSendAll() {
        // An amount is always entered, so there is never a send-all.
        return false;
    }

    @Override
    public String getFee() {
        // The fee getters return null or 0; the gas price this screen sends comes from
        // getGasPrice, which is filled by getGasPriceSuccess.
        return null;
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
        return 0;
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
    public long getGasPriority() {
        return 0;
    }

    @Override
    public EthTxRecordItem getOverrideTxItem() {
        // There is never a transaction to replace, so the override and pending-transaction getters
        // return null.
        return null;
    }

    @Override
    public boolean isCaOn() {
        return false;
    }

    @Override
    public List<EthTxRecordItem> getUnconfirmEthTxItems() {
        return null;
    }

    @Override
    public int getTxCount() {
        // Fixed at one transaction per send request; the ERC20 supply's second leg is started
        // separately from sendTransactionSuccess.
        return 1;
    }

    @Override
    public String getGasLimit() {
        // Each transaction, approvals and withdrawals included, uses the same fixed gas limit of
        // 400000.
        return "400000";
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.compound_market;
    }

    /**
     * The remaining view callbacks have no effect on this screen: the target address, amount
     * checks and fee display are fixed by the DeFi flow above.
     */
    @Override
    public void requireSendAddress() {

    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void gasLimitLess() {

    }

    @Override
    public void overrideTxGasPriceLess() {

    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public void refreshFeeSuccess(String fee) {

    }

    @Override
    public void setFeeHint(String recommend, String min) {

    }

}
