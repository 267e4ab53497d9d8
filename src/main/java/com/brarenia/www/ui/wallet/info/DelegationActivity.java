/*
 * Runs a multi-mode Android screen for staking-style actions on one wallet: delegating and
 * undelegating ATOM, leasing WAVES, claiming GAS or ONG, TRX staking, TRX energy-leasing prepay,
 * and security-admin policy edits on an enterprise multisig. The mode is fixed by the launch
 * extras (coin type, the prepay flag and an optional multisig entity), and every branch in
 * initView, initData and the next-button handler checks these in its own order. Data flows as a
 * request to DelegationMvpPresenter, a success callback that stores the result in fields and fills
 * one detail view, then a button-driven chain of selection and input dialogs. Each chain writes
 * msgType, txAmount and txValidator (plus mTrxRemark for TRX) and then calls send, and the getters
 * near the end of the class read those same fields back. A second presenter for wallet balances is
 * used only by the prepay flow to let the user pick the paying wallet.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetDelegationsResponse;
import com.brarenia.www.model.xrp.network.entity.GetTrxStakingV20InfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetWavesLeasingResponse;
import com.brarenia.www.ui.main.contact.AddContactByAddressActivity;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.widget.DelegationDetailView;
import com.brarenia.www.ui.widget.DelegationNeoDetailView;
import com.brarenia.www.ui.widget.DelegationOntDetailView;
import com.brarenia.www.ui.widget.DelegationWavesDetailView;
import com.brarenia.www.ui.widget.GeneralItemView;
import com.brarenia.www.ui.widget.MultiSigPolicyDetailView;
import com.brarenia.www.ui.widget.TrxPrepayDetailView;
import com.brarenia.www.ui.widget.TrxStakingV20DetailView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements both DelegationMvpView, for the staking presenter, and WalletCoinBalanceMvpView, for
 * the balance presenter added in injectComponent, so many send-related callbacks below are empty
 * or return fixed values that this screen does not use.
 */
public class DelegationActivity extends BaseToolbarActivity<DelegationMvpPresenter> implements DelegationMvpView, WalletCoinBalanceMvpView {
    private static final String TAG = "DelegationActivity";
    /**
     * Request and result codes for the whitelist-address round trip; onActivityResult accepts a
     * result only when both match and the Intent carries EXTRA_ADD_WHITELIST_ADDR_RESULT.
     */
    public static final int REQUEST_ADD_WHITELIST_ADDR_PURPOSE = 119;
    public static final int RESULT_ADD_WHITELIST_ADDR_PURPOSE = 136;
    public static final String EXTRA_ADD_WHITELIST_ADDR_RESULT = "extra_add_whitelist_addr_result";

    @Inject
    DelegationMvpPresenter<XrpModel, DelegationMvpView> mDelegationPresenter;
    @Inject
    EthModel mEthModel;
    @BindView(R.id.iv_pos_logo)
    ImageView ivPosLogo;
    @BindView(R.id.iv_pos_title)
    TextView ivTitle;
    @BindView(R.id.iv_pos_subtitle)
    TextView ivSubtitle;
    @BindView(R.id.tv_detail_waves)
    DelegationWavesDetailView mDetailWaves;
    @BindView(R.id.tv_detail_atom)
    DelegationDetailView mDetailAtom;
    @BindView(R.id.tv_detail_neo)
    DelegationNeoDetailView mDetailNeo;
    @BindView(R.id.tv_detail_ont)
    DelegationOntDetailView mDetailOnt;
    @BindView(R.id.tv_detail_tron)
    TrxStakingV20DetailView mDetailTron;
    @BindView(R.id.tv_trx_prepay)
    TrxPrepayDetailView mTrxPrepay;
    @BindView(R.id.tv_multisig_policy)
    MultiSigPolicyDetailView mMultiSigPolicyView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_hint_ll)
    LinearLayout llTvHint;
    @BindView(R.id.tv_hint_knowmore)
    TextView mTvHintKnowMore;

    /**
     * Shared transaction state: each action handler overwrites these just before calling send, and
     * getTxMsgType, getSendAmount and getSendAddress return them, so a stale value from an earlier
     * action stays until the next handler replaces it.
     */
    private String msgType = "";
    private String availableAmount = "";
    private String txAmount = "";
    private String txValidator = "";
    private String defaultValidatorName = "";
    private String defaultValidatorAddress = "";
    /**
     * Raw counts from the claimable callbacks; unbound becomes the ONG claim amount after scaling
     * by the coin's decimals.
     */
    private long claimable = 0;
    private long unbound = 0;
    private long grant = 0;
    /**
     * Stays null until the matching success callback runs, and the ATOM and WAVES dialog builders
     * return early while it is null, so the next button does nothing before the data arrives.
     */
    private List<GetDelegationsResponse.DelegationItem> existingDelegations;
    private List<GetWavesLeasingResponse.WavesLeaseItem> existingLeases;
    private PwdDialogFragment mPwdDialogFragment;
    private GeneralOneInputDialogFragment inputDelegateAmountDialogFragment;
    private GeneralOneInputDialogFragment inputWaveLeaseAmountDialogFragment;
    private GeneralOneInputDialogFragment inputTrxStakingAmountDialog;
    private GeneralOneInputDialogFragment inputTrxUnstakingAmountDialog;
    private GeneralOneInputDialogFragment inputTrxDelegationAddressDialog;
    private GeneralOneInputDialogFragment inputTrxDelegationAmountDialog;
    private GeneralOneInputDialogFragment inputTrxPrepayAmountDialog;
    private GeneralOneInputDialogFragment inputDailyLimitAmountDialog;
    private SelectGeneralIntLevelDailog mSelectOperationTypeDialog;
    private SelectGeneralIntLevelDailog mSelectWavesOperationTypeDialog;
    private SelectGeneralIntLevelDailog mSelectNeoOperationTypeDialog;
    private SelectGeneralIntLevelDailog mSelectOntOperationTypeDialog;
    private SelectGeneralIntLevelDailog mSelectTrxOperationTypeDialog;
    private SelectGeneralIntLevelDailog mSelectMultiSigPolicyOperationTypeDialog;
    private Coin mCoin;
    @Inject
    CoinModel mCoinModel;
    private Wallet mWallet;
    private WalletCoinBalance mWalletCoinBalance;
    private CoinStrategy mCoinStrategy;
    /**
     * Filled by getTrxStakingV20InfoSuccess; every TRX branch, including the prepay one and the
     * know-more hint, checks it for null first. Its TRX amounts are in millionths, as the
     * divisions by 1000000 and the six-decimal formatting below show.
     */
    private GetTrxStakingV20InfoResponse trxV20Info;
    /**
     * TRX sending address resolved in handleIntent; it is the from-address of every staking
     * transaction built below and the comparison value for the delegate-to-yourself check.
     */
    private String mTrxAddress;
    private String mTrxRemark;
    /**
     * Set from the launch Intent; when true the screen runs the energy-leasing prepay flow instead
     * of normal TRX staking, and getWallet, getSendAmount, getSendAddress and getRemark all switch
     * their source.
     */
    private boolean forTrxPrepay = false;
    /**
     * Whole-TRX amount entered in the prepay dialog, kept as text; initData resets it to "0" on
     * each reload.
     */
    private String prepaySendAmount = "0";
    /**
     * Non-null switches the whole screen into security-admin policy mode, which takes priority
     * over every coin branch in the button handler.
     */
    private MultiSigEntity policyMultiSig = null;
    /**
     * Policy values from getMultiSigPolicySuccess, normalised from null to empty text;
     * saWhitelistOn is compared with "ON" to decide which toggle the menu offers.
     */
    private String saDailyLimit = "";
    private String saMonthlyLimit = "";
    private String saDailyUsed = "";
    private String saMonthlyUsed = "";
    private String saWhitelistOn = "";
    /**
     * Whitelist entries split from the policy response on "|"; each usable entry has the form
     * address:name, and the delete option appears only when this array is non-empty.
     */
    private String[] existingWhitelists = null;
    @Inject
    XrpModel mXrpModel;
    /**
     * Balance list and wallet picker for the prepay flow; mWalletCoinBalance holds the pick, and
     * getWallet returns its wallet once it is set.
     */
    private List<WalletCoinBalance> mWalletCoinBalanceList;
    private SelectWalletDailog mSelectWalletDialog;
    @Inject
    WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter;


    /**
     * Packs the wallet, coin, prepay flag and optional multisig into the extras that handleIntent
     * reads back under the same keys; both the wallet and coin must be non-null for handleIntent
     * to proceed.
     */
    public static void start(Context context, Wallet wallet, Coin coin, boolean forTrxPrepay, MultiSigEntity policyMultiSig) {
        Intent intent = new Intent(context, DelegationActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_tab_coin", coin);
        intent.putExtra("arg_parameter_general_1", forTrxPrepay);
        intent.putExtra("arg_parameter_general_2", policyMultiSig);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads the extras back with the keys used by start; the prepay flag is unboxed from a
        // Boolean, so it must be present in the Intent.
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
        forTrxPrepay = (Boolean) getIntent().getSerializableExtra("arg_parameter_general_1");
        policyMultiSig = (MultiSigEntity) getIntent().getSerializableExtra("arg_parameter_general_2");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
        // A TRC20 coin is replaced by the TRX coin row, so the rest of the screen runs TRX staking
        // for it.
        if (mCoin.getCoinType() == CoinType.TRC20) {
            mCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
        }
        // For TRX the sending address is the pubAddress of this wallet's TRX coin wallet; when no
        // coin wallet row exists mTrxAddress stays null.
        if (mCoin.getCoinType() == CoinType.TRX) {
            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), mCoin.getId());
            if (coinWallet != null) {
                mTrxAddress = coinWallet.getPubAddress();
                EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(mWallet.getId());
                // When the wallet's EthWallet reports a positive caStatusTRX, its CA address
                // replaces the pubAddress as the TRX sending address.
                if (ethWallet != null && ethWallet.getCaStatusTRX() > 0) {
                    mTrxAddress = ethWallet.getCaAddressTRX();
                }
            }
        }
    }

    @Override
    public DelegationMvpPresenter getMvpPresenter() {
        return mDelegationPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // Registers the balance presenter alongside the main one, so the prepay flow can call
        // getWalletCoinBalance and receive getWalletCoinBalanceSuccess here.
        addPresenter(mWalletCoinBalanceMvpPresenter);
    }

    @Override
    protected int getToolbarTitle() {
        // Title precedence is GAS, ONG, prepay, multisig, then the default staking title; initView
        // and the button handler check these modes in a different order, so changing one list does
        // not change the others.
        if (getCoin().getCoinType() == CoinType.GAS) {
            return R.string.claim_gas;
        }
        if (getCoin().getCoinType() == CoinType.ONG) {
            return R.string.claim_ong;
        }
        if (forTrxPrepay) {
            return R.string.energy_leasing;
        }
        if (policyMultiSig != null) {
            return R.string.security_admin_action;
        }
        return R.string.Staking;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delegation;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Starts from the generic staking icon; only GAS, ONG and the multisig mode replace it,
        // and the chosen drawable is tinted at the end of initView.
        Drawable posDrawable = getResources().getDrawable(R.drawable.ic_pos_staking);
        if (mCoin.getCoinType() == CoinType.GAS) {
            posDrawable = getResources().getDrawable(R.drawable.ic_line_gas);
            ivTitle.setText(getString(R.string.claim_gas));
            ivSubtitle.setText(getString(R.string.claim_gas_description));
            mDetailNeo.setVisibility(View.VISIBLE);
        } else if (mCoin.getCoinType() == CoinType.ONG) {
            posDrawable = getResources().getDrawable(R.drawable.ic_line_ong);
            ivTitle.setText(getString(R.string.claim_ong));
            ivSubtitle.setText(getString(R.string.claim_ong_description));
            mDetailOnt.setVisibility(View.VISIBLE);
        } else if (mCoin.getCoinType() == CoinType.WAVES) {
            ivTitle.setText(getString(R.string.waves_staking));
            ivSubtitle.setText(getString(R.string.waves_staking_description));
            mDetailWaves.setVisibility(View.VISIBLE);
        } else if (mCoin.getCoinType() == CoinType.ATOM) {
            ivTitle.setText(getString(R.string.cosmos_staking));
            ivSubtitle.setText(getString(R.string.cosmos_staking_description));
            mDetailAtom.setVisibility(View.VISIBLE);
        } else if (forTrxPrepay) {
            ivTitle.setText(getString(R.string.energy_leasing));
            ivSubtitle.setText(getString(R.string.energy_leasing_subtitle));
            mTrxPrepay.setVisibility(View.VISIBLE);
        } else if (policyMultiSig != null) {
            posDrawable = getResources().getDrawable(R.drawable.system_settings_icon);
            ivTitle.setText(getString(R.string.security_admin_set_title));
            ivSubtitle.setText(getString(R.string.security_admin_set_desc));
            mMultiSigPolicyView.setVisibility(View.VISIBLE);
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            ivTitle.setText(getString(R.string.trx_staking));
            ivSubtitle.setText(getString(R.string.trx_staking_description));
            mDetailTron.setVisibility(View.VISIBLE);
        }

        // Picks the know-more text by mode; for TRX staking the text is formatted with
        // trxV20Info's TRX-per-free-energy value once it is loaded, and shown unformatted before
        // that.
        if (forTrxPrepay) {
            llTvHint.setVisibility(View.VISIBLE);
            mTvHintKnowMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    String hint = getString(R.string.energy_leasing_prepay_knowmore);
                    SpringTitleMsgDialog.newInstance(getString(R.string.know_more),
                            hint).show(getSupportFragmentManager());
                }
            });
        } else if (policyMultiSig != null) {
            llTvHint.setVisibility(View.VISIBLE);
            mTvHintKnowMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    String hint = getString(R.string.security_admin_know_more);
                    SpringTitleMsgDialog.newInstance(getString(R.string.know_more),
                            hint).show(getSupportFragmentManager());
                }
            });
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            llTvHint.setVisibility(View.VISIBLE);
            mTvHintKnowMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    String hint = getString(R.string.trx_staking_know_more);
                    if (trxV20Info != null) {
                        hint = String.format(hint, trxV20Info.getTrxForOneFreeEnergy() + "");
                    }
                    SpringTitleMsgDialog.newInstance(getString(R.string.know_more),
                            hint).show(getSupportFragmentManager());
                }
            });
        } else {
            llTvHint.setVisibility(View.GONE);
        }
        // Tints the logo white in night theme and with the light background colour otherwise.
        getResourceHelper().setTintImageDrawable(ivPosLogo, posDrawable,
                (getApp().isThemeNight() ? getResources().getColorStateList(R.color.white) : getResources().getColorStateList(R.color.bg_night_light)));
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The multisig mode is checked first here, so a security-admin screen always opens
                // the policy menu whatever the coin; the TRX branches do nothing until trxV20Info
                // has loaded.
                if (policyMultiSig != null) {
                    showSelectMultiSigPolicyOperationTypeDialog();
                } else if (mCoin.getCoinType() == CoinType.GAS) {
                    showSelectNeoOperationTypeDialog();
                } else if (mCoin.getCoinType() == CoinType.ONG) {
                    showSelectOntOperationTypeDialog();
                } else if (mCoin.getCoinType() == CoinType.WAVES) {
                    showSelectWavesOperationTypeDialog();
                } else if (mCoin.getCoinType() == CoinType.ATOM) {
                    showSelectOperationTypeDialog();
                } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
                    if (trxV20Info != null) {
                        if (forTrxPrepay) {
                            showSelectTrxPrepayOperationTypeDialog();
                        } else {
                            showSelectTrxOperationTypeDialog();
                        }
                    }
                }
            }
        });

        // The next button is shown only if the multisig is an enterprise multisig and one of its
        // owners both has this wallet's name (case-insensitive) and is marked security admin; in
        // any other case it is hidden.
        if (policyMultiSig != null) {
            boolean isSecurityAdmin = false;
            if (policyMultiSig.isEnterpriseMultiSig()) {
                List<OwnerEntity> secreAdminOwners = policyMultiSig.getOwners();
                for (OwnerEntity owner :
                        secreAdminOwners) {
                    if (owner.getWalletName().equalsIgnoreCase(mWallet.getName()) && owner.isSecurityAdmin()) {
                        isSecurityAdmin = true;
                    }
                }
            }
            if (isSecurityAdmin) {
                btnNext.setVisibility(View.VISIBLE);
            } else {
                btnNext.setVisibility(View.GONE);
            }
        }
        // Publishes this activity in a static field of the app class so code outside it can reach
        // this instance; public methods such as callSetTrxTxJson and sendAsyncJsTx take calls made
        // that way.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    @Override
    public void initData() {
        // Chooses the first request by mode: multisig fetches the policy, prepay fetches TRX
        // staking info directly, and every other mode fetches account info, whose success callback
        // then runs doInitData. initCoinStrategy runs first in each branch so the presenter has
        // the strategy before the request.
        if (policyMultiSig != null) {
            initCoinStrategy();
            showLoading();
            getMvpPresenter().getMultiSigPolicy(policyMultiSig);
        } else {
            if (forTrxPrepay) {
                // Clears the previous wallet pick, balance list and amount so a reload after a
                // successful prepay starts a fresh selection, and getWallet falls back to mWallet.
                mWalletCoinBalanceList = null;
                mSelectWalletDialog = null;
                mWalletCoinBalance = null;
                prepaySendAmount = "0";
                initCoinStrategy();
                showLoading();
                getMvpPresenter().getTrxStakingV20Info();
            } else {
                initCoinStrategy();
                showLoading();
                getMvpPresenter().getAccountInfo(false);
            }
        }
    }

    private void doInitData() {
        // Issues the coin-specific fetch after account info arrives; each request ends in one of
        // the success or fail callbacks further down, which hide the loading indicator.
        if (mCoin.getCoinType() == CoinType.GAS) {
            getMvpPresenter().getNeoClaimable();
        } else if (mCoin.getCoinType() == CoinType.ONG) {
            getMvpPresenter().getOntClaimable();
        } else if (mCoin.getCoinType() == CoinType.WAVES) {
            getMvpPresenter().getWavesLeasing();
        } else if (mCoin.getCoinType() == CoinType.ATOM) {
            getMvpPresenter().getDelegations();
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            getMvpPresenter().getTrxStakingV20Info();
        }
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    /**
     * Builds a fresh password dialog on every call, then shows it.
     */
    private void showPwdDialog() {
        initPwdDialog();
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    private void initPwdDialog() {
        // The hint defaults to the wallet id; for ATOM it becomes the staking amount text when
        // msgType is a delegate and a warning when it is an undelegate, so msgType must already be
        // set before this runs.
        String pwdHint = getWallet().getWalletId();
        if (getCoin().getCoinType() == CoinType.ATOM) {
            if (msgType.equalsIgnoreCase("cosmos-sdk/MsgDelegate")) {
                pwdHint = String.format(getString(R.string.staking_x), txAmount + " " + getCoin().getSymbol());
            } else if (msgType.equalsIgnoreCase("cosmos-sdk/MsgUndelegate")) {
                pwdHint = getString(R.string.cosmos_undelegate_warning);
            }
        }
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), pwdHint, getWallet());
        // On confirmation the dialog is closed and send is called with loading shown; cancelling
        // only hides the loading indicator, and onPwdFail does nothing.
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                getMvpPresenter().send();
            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }

            @Override
            public void onPwdFail() {

            }
        });
    }

    @Override
    public void hideLoading() {
        // Also closes an open password dialog, so every error or success path that hides loading
        // closes it too.
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
        super.hideLoading();
    }

    private void showSelectOperationTypeDialog() {
        initSelectOperationTypelDialog();
        // The builder leaves the dialog field unchanged when existingDelegations is null, so
        // before delegations load this opens nothing on a first tap.
        if (mSelectOperationTypeDialog == null) {
            return;
        }
        mSelectOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectOperationTypelDialog() {
        if (existingDelegations == null) {
            return;
        }

        List<GeneralIntLevel> levels = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        titles.add(getString(R.string.action_delegate_atoms));
        descriptions.add(getString(R.string.action_delegate_atoms_description));
        // Level 0 is always delegate; each existing delegation i gets level i + 1, which the click
        // handler maps back to the list index. Example: two delegations give levels 0, 1 and 2,
        // and level 2 undelegates existingDelegations.get(1).
        levels.add(new GeneralIntLevel(false, 0, 0));

        for (int i = 0; i < existingDelegations.size(); i++) {
            String formatedBalance = StringUtils.balance2AmountFromat(existingDelegations.get(i).getBalance(), getCoin().getDecimals());
            String options1Title = formatedBalance + " " + getCoin().getSymbol();
            titles.add(String.format(getString(R.string.action_undelegate), options1Title));
            descriptions.add(getString(R.string.action_undelegate_atoms_description));
            levels.add(new GeneralIntLevel(false, i + 1, i + 1));
        }
        mSelectOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels,
                titles, descriptions, new GeneralIntLevel(false, -1, -1),
                getString(R.string.operation_type));
        mSelectOperationTypeDialog.setOnListItemClickListener(new SelectGeneralIntLevelDailog.OnListItemClickListener<GeneralIntLevel>() {
            @Override
            public void onListItemClick(GeneralIntLevel selectedLevel, int clickPosition) {
                // Delegate opens the amount dialog 300 ms later rather than inside the click
                // callback.
                int position = selectedLevel.getLevel();
                if (position == 0) {
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputDelegateAmountDialog();
                        }
                    }, 300);
                } else {
                    // Undelegates the whole balance of the chosen delegation: the amount is its
                    // balance scaled by the coin's decimals and the validator is its validator
                    // address.
                    for (int i = 0; i < existingDelegations.size(); i++) {
                        if ((i + 1) == position) {
                            msgType = "cosmos-sdk/MsgUndelegate";
                            txAmount = StringUtils.balance2Amount(existingDelegations.get(i).getBalance(), getCoin().getDecimals());
                            txValidator = existingDelegations.get(i).getValidator_address();
                            // availableAmount is parsed as a double and an unparsable value counts
                            // as 0; since the fixed fee of 0.0094 is then larger, the user sees
                            // the insufficient-fee error instead of a send. Example: available
                            // "0.005" fails, "0.01" proceeds.
                            double avilableAmountD = 0;
                            try {
                                avilableAmountD = Double.parseDouble(availableAmount);
                            } catch (Exception e) {

                            }
                            double transfeeD = 0.0094;
                            if (transfeeD > avilableAmountD) {
                                onError(getString(R.string.insufficient_funds_for_transaction_fee));
                            } else {
                                // Blanks the wallet object's seed and key fields before handing
                                // off to send, as the other action handlers do; the undelegate
                                // path goes straight to send without an amount dialog.
                                getWallet().setSeedHex("");
                                getWallet().setPrivateKey("");
                                getMvpPresenter().send();
                            }
                        }
                    }
                }
            }
        });
    }

    private void showInputDelegateAmountDialog() {
        // Amount input for an ATOM delegation; auto-dismiss is turned off below, so the dialog
        // stays open on validation errors and is closed only on a valid amount.
        inputDelegateAmountDialogFragment = GeneralOneInputDialogFragment.newInstance(getString(R.string.cosmos_staking),
                getString(R.string.comos_delegate_warning),
                String.format(getString(R.string.input_amount_between_placeholder), availableAmount),
                2
        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String amont) {
                // Both values are parsed as BigDecimal; parseOrNull gives null on bad input, and
                // each null leads to an error message rather than an exception.
                BigDecimal avilableAmount = DecimalUtils.parseOrNull(DelegationActivity.this.availableAmount);
                BigDecimal txAmount = DecimalUtils.parseOrNull(amont);
                // 交易费
                BigDecimal transFee = new BigDecimal(188000L + "").multiply(new BigDecimal("0.05")).movePointLeft(6);
                BigDecimal minTxAmount = new BigDecimal("0.000001");
                // Checks run in order: below the minimum of 0.000001 or unparsable, more than
                // available, then amount plus fee over available. Example: available 1.0 and input
                // 0.995 give 1.0044, so the fee error shows; input 0.99 gives 0.9994 and is
                // accepted.
                if (txAmount == null || txAmount.compareTo(minTxAmount) < 0) {
                    // <0.000001!
                    inputDelegateAmountDialogFragment.showErrorMsg(getString(R.string.input_notanumber));
                } else if (avilableAmount == null || txAmount.compareTo(avilableAmount) > 0) {
                    inputDelegateAmountDialogFragment.showErrorMsg(getString(R.string.input_morethanavailable));
                } else if (txAmount.add(transFee).compareTo(avilableAmount) > 0) {
                    inputDelegateAmountDialogFragment.showErrorMsg(getString(R.string.insufficient_funds_for_transaction_fee));
                } else {
                    inputDelegateAmountDialogFragment.dismissDialog(null);
                    msgType = "cosmos-sdk/MsgDelegate";
                    // Stores the validated amount as plain text, with no exponent, since
                    // getSendAmount returns this string to the presenter.
                    DelegationActivity.this.txAmount = txAmount.toPlainString();
                    // Delegations always go to the default validator from getDelegationsSuccess;
                    // the user does not choose one.
                    txValidator = defaultValidatorAddress;
                    getWallet().setSeedHex("");
                    getWallet().setPrivateKey("");
                    getMvpPresenter().send();
                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputDelegateAmountDialogFragment.setAutoDismiss(false);
        inputDelegateAmountDialogFragment.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    private void showSelectTrxOperationTypeDialog() {
        initSelectTrxOperationTypelDialog();
        if (mSelectTrxOperationTypeDialog == null) {
            return;
        }
        mSelectTrxOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectTrxOperationTypelDialog() {
        // Without staking info there is nothing to build, so showSelectTrxOperationTypeDialog
        // returns without showing.
        if (trxV20Info == null) {
            return;
        }

        List<GeneralIntLevel> levels = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        titles.add(getString(R.string.trx_staking_action_stake));
        descriptions.add(getString(R.string.trx_staking_action_stake_subtitle));
        levels.add(new GeneralIntLevel(false, 0, 0));

        // Stake and delegate are always offered; unstake needs a positive frozen amount, withdraw
        // a positive withdrawable amount and undelegate at least one delegation. The level numbers
        // stay fixed at 0 to 4 even when rows are skipped.
        if (trxV20Info.getFrozenForEnergy() > 0 || trxV20Info.getFrozenForBandwidth() > 0) {
            titles.add(getString(R.string.trx_staking_action_unstake));
            descriptions.add(getString(R.string.trx_staking_action_unstake_subtitle));
            levels.add(new GeneralIntLevel(false, 1, 1));
        }

        if (trxV20Info.getCanWithdraw() > 0) {
            titles.add(getString(R.string.trx_staking_action_withdraw));
            descriptions.add(getString(R.string.trx_staking_action_withdraw_subtitle));
            levels.add(new GeneralIntLevel(false, 2, 2));
        }

        titles.add(getString(R.string.trx_staking_action_delegate));
        descriptions.add(getString(R.string.trx_staking_action_delegate_subtitle));
        levels.add(new GeneralIntLevel(false, 3, 3));

        if (trxV20Info.getDelegations().size() > 0) {
            titles.add(getString(R.string.trx_staking_action_undelegate));
            descriptions.add(getString(R.string.trx_staking_action_undelegate_subtitle));
            levels.add(new GeneralIntLevel(false, 4, 4));
        }

        // The prepay builder writes to this same field, so whichever builder ran last owns the
        // dialog until the next build replaces it.
        mSelectTrxOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels,
                titles, descriptions, new GeneralIntLevel(false, -1, -1),
                getString(R.string.operation_type));
        mSelectTrxOperationTypeDialog.setOnListItemClickListener(new SelectGeneralIntLevelDailog.OnListItemClickListener<GeneralIntLevel>() {
            @Override
            public void onListItemClick(GeneralIntLevel selectedLevel, int clickPosition) {
                // pos is incremented once per else-if, so the branches compare against 0, 1, 2, 3
                // and 4 in turn, matching the fixed level numbers. Example: with nothing frozen
                // and nothing to withdraw the rows carry levels 0 and 3, and tapping the second
                // row reaches the delegate branch on the third increment.
                int position = selectedLevel.getLevel();
                int pos = 0;
                if (position == pos) { // stake
                    final ListSelectDialog mListSelectDialog = ListSelectDialog.newInstance(
                            new String[]{getString(R.string.trx_staking_for_energy), getString(R.string.trx_staking_for_bandwidth)}
                    );
                    mListSelectDialog.setOnListItemClickListener(new ListSelectDialog.OnListItemClickListener<String>() {
                        @Override
                        public void onListItemClick(String selectedValue, int clickPosition) {
                            if (clickPosition == 0) {
                                mContentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputTrxStakingAmountDialog(true);
                                    }
                                }, 300);
                            } else if (clickPosition == 1) {
                                mContentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputTrxStakingAmountDialog(false);
                                    }
                                }, 300);
                            }
                        }
                    });
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListSelectDialog.show(getSupportFragmentManager(), "ListSelectDialog");
                        }
                    }, 300);
                } else if (position == ++pos) { // unstake
                    // The list lists only the resources that are frozen, so its click positions
                    // shift: with only bandwidth frozen there is one row, and position 0 means
                    // bandwidth.
                    boolean isStakeForEnergy = trxV20Info.getFrozenForEnergy() > 0;
                    boolean isStakeForBandwidth = trxV20Info.getFrozenForBandwidth() > 0;
                    String[] items;
                    if (isStakeForEnergy && isStakeForBandwidth) {
                        items = new String[]{getString(R.string.trx_staking_for_energy), getString(R.string.trx_staking_for_bandwidth)};
                    } else if (isStakeForEnergy) {
                        items = new String[]{getString(R.string.trx_staking_for_energy)};
                    } else if (isStakeForBandwidth) {
                        items = new String[]{getString(R.string.trx_staking_for_bandwidth)};
                    } else {
                        return;
                    }

                    final ListSelectDialog mListSelectDialog = ListSelectDialog.newInstance(items);
                    mListSelectDialog.setOnListItemClickListener(new ListSelectDialog.OnListItemClickListener<String>() {
                        @Override
                        public void onListItemClick(String selectedValue, int clickPosition) {
                            // Position 0 means energy unless only bandwidth is frozen; position 1
                            // exists only when both are frozen and then means bandwidth.
                            if (clickPosition == 0) {
                                if (isStakeForEnergy && isStakeForBandwidth) {
                                    mContentView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputTrxUnstakingAmountDialog(true);
                                        }
                                    }, 300);
                                } else if (isStakeForEnergy) {
                                    mContentView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputTrxUnstakingAmountDialog(true);
                                        }
                                    }, 300);
                                } else if (isStakeForBandwidth) {
                                    mContentView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputTrxUnstakingAmountDialog(false);
                                        }
                                    }, 300);
                                }
                            } else if (clickPosition == 1) {
                                mContentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputTrxUnstakingAmountDialog(false);
                                    }
                                }, 300);
                            }
                        }
                    });
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListSelectDialog.show(getSupportFragmentManager(), "ListSelectDialog");
                        }
                    }, 300);
                } else if (position == ++pos) { // withdraw
                    // Withdraw sends no amount and no recipient; the transaction JSON is requested
                    // for the TRX address and arrives in getTrxTxJsonForStakingV20Success, which
                    // then sends it.
                    msgType = "TRX";
                    txAmount = "0";
                    txValidator = mTrxAddress;
                    mTrxRemark = "withdrawexpireunfreeze";
                    getWallet().setSeedHex("");
                    getWallet().setPrivateKey("");
                    getMvpPresenter().getTrxTxJsonForStakingV20("withdrawexpireunfreeze", mTrxAddress, "", "0", true);
                } else if (position == ++pos) { // delegate
                    final ListSelectDialog mListSelectDialog = ListSelectDialog.newInstance(
                            new String[]{getString(R.string.trx_staking_for_energy), getString(R.string.trx_staking_for_bandwidth)}
                    );
                    mListSelectDialog.setOnListItemClickListener(new ListSelectDialog.OnListItemClickListener<String>() {
                        @Override
                        public void onListItemClick(String selectedValue, int clickPosition) {
                            if (clickPosition == 0) {
                                mContentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputTrxDelegationAddressDialog(true);
                                    }
                                }, 300);
                            } else if (clickPosition == 1) {
                                mContentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputTrxDelegationAddressDialog(false);
                                    }
                                }, 300);
                            }
                        }
                    });
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListSelectDialog.show(getSupportFragmentManager(), "ListSelectDialog");
                        }
                    }, 300);
                } else if (position == ++pos) { // undelegate
                    // One row per delegation, labelled with its shortened recipient and bandwidth
                    // when its bandwidth amount is positive, energy otherwise; the same rule picks
                    // the amount and resource on click.
                    int length = trxV20Info.getDelegations().size();
                    String[] items = new String[length];
                    for (int i = 0; i < length; i++) {
                        String type = trxV20Info.getDelegations().get(i).getDelegatedForBandwidth() > 0 ? getString(R.string.trx_staking_for_bandwidth) : getString(R.string.trx_staking_for_energy);
                        items[i] = StringUtils.shortAddress8(trxV20Info.getDelegations().get(i).getTo() + " (" + type + ")");
                    }

                    final ListSelectDialog mListSelectDialog = ListSelectDialog.newInstance(items);
                    mListSelectDialog.setOnListItemClickListener(new ListSelectDialog.OnListItemClickListener<String>() {
                        @Override
                        public void onListItemClick(String selectedValue, int clickPosition) {
                            for (int i = 0; i < length; i++) {
                                if (clickPosition == i) {
                                    msgType = "TRX";
                                    txAmount = "0";
                                    txValidator = mTrxAddress;
                                    // The whole delegated amount is undelegated, in millionths as
                                    // stored. The remark shows it divided by 1000000 with integer
                                    // division, so 1500000 is written as 1TRX.
                                    long amount = trxV20Info.getDelegations().get(i).getDelegatedForEnergy();
                                    boolean isForEnergy = true;
                                    if (trxV20Info.getDelegations().get(i).getDelegatedForBandwidth() > 0) {
                                        amount = trxV20Info.getDelegations().get(i).getDelegatedForBandwidth();
                                        isForEnergy = false;
                                    }
                                    mTrxRemark = "undelegateresource, amount: " + (amount / 1000000) + "TRX";
                                    getWallet().setSeedHex("");
                                    getWallet().setPrivateKey("");
                                    getMvpPresenter().getTrxTxJsonForStakingV20("undelegateresource", mTrxAddress
                                            , trxV20Info.getDelegations().get(i).getTo(), amount + "", isForEnergy);
                                }
                            }
                        }
                    });
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListSelectDialog.show(getSupportFragmentManager(), "ListSelectDialog");
                        }
                    }, 300);
                }
            }
        });
    }

    private void showInputTrxStakingAmountDialog(final boolean isForEnergy) {
        final String message = isForEnergy ?
                String.format(getString(R.string.trx_staking_action_stake_energy_description), trxV20Info.getTrxForOneFreeEnergy() + "") :
                String.format(getString(R.string.trx_staking_action_stake_bandwidth_description), trxV20Info.getTrxForOneFreeBandwidth() + "");
        // The limit is the available balance truncated to whole TRX. Example: 25750000 gives 25.
        final long avilableAmount = trxV20Info.getAvailable() / 1000000;
        inputTrxStakingAmountDialog = GeneralOneInputDialogFragment.newInstance(
                getString(R.string.trx_staking_action_stake),
                message,
                String.format(getString(R.string.input_amount_between_placeholder), avilableAmount + ""),
                1
        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String amont) {
                // Long.parseLong rejects decimals and blank text, leaving txAmount at 0, which the
                // first check reports as not a number; "1.5" is rejected this way.
                long txAmount = 0;
                try {
                    txAmount = Long.parseLong(amont);
                } catch (Exception e) {

                }
                if (txAmount <= 0) {
                    inputTrxStakingAmountDialog.showErrorMsg(getString(R.string.input_notanumber));
                } else if (txAmount > avilableAmount) {
                    inputTrxStakingAmountDialog.showErrorMsg(getString(R.string.input_morethanavailable));
                } else {
                    inputTrxStakingAmountDialog.dismissDialog(null);
                    msgType = "TRX";
                    DelegationActivity.this.txAmount = "0";
                    txValidator = mTrxAddress;
                    // txAmount stays "0" for staking: the real amount goes into the transaction
                    // JSON, converted to millionths (25 becomes "25000000"), and the remark
                    // carries the whole-TRX figure.
                    mTrxRemark = "freezebalancev2, amount: " + txAmount + "TRX";
                    getWallet().setSeedHex("");
                    getWallet().setPrivateKey("");
                    getMvpPresenter().getTrxTxJsonForStakingV20("freezebalancev2", mTrxAddress
                            , "", (txAmount * 1000000) + "", isForEnergy);
                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputTrxStakingAmountDialog.setAutoDismiss(false);
        inputTrxStakingAmountDialog.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    private void showInputTrxUnstakingAmountDialog(final boolean isForEnergy) {
        // The upper bound is the frozen amount for the chosen resource, truncated to whole TRX.
        final long avilableAmount = (isForEnergy ? trxV20Info.getFrozenForEnergy() : trxV20Info.getFrozenForBandwidth()) / 1000000;
        inputTrxUnstakingAmountDialog = GeneralOneInputDialogFragment.newInstance(
                getString(R.string.trx_staking_action_unstake),
                getString(R.string.trx_staking_action_unstake_description),
                String.format(getString(R.string.input_amount_between_placeholder), avilableAmount + ""),
                1
        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String amont) {
                long txAmount = 0;
                try {
                    txAmount = Long.parseLong(amont);
                } catch (Exception e) {
                }
                if (txAmount <= 0) {
                    inputTrxUnstakingAmountDialog.showErrorMsg(getString(R.string.input_notanumber));
                } else if (txAmount > avilableAmount) {
                    inputTrxUnstakingAmountDialog.showErrorMsg(getString(R.string.input_morethanavailable));
                } else {
                    inputTrxUnstakingAmountDialog.dismissDialog(null);
                    msgType = "TRX";
                    DelegationActivity.this.txAmount = "0";
                    txValidator = mTrxAddress;
                    mTrxRemark = "unfreezebalancev2, amount: " + txAmount + "TRX";
                    getWallet().setSeedHex("");
                    getWallet().setPrivateKey("");
                    getMvpPresenter().getTrxTxJsonForStakingV20("unfreezebalancev2", mTrxAddress
                            , "", (txAmount * 1000000) + "", isForEnergy);
                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputTrxUnstakingAmountDialog.setAutoDismiss(false);
        inputTrxUnstakingAmountDialog.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }


    private void showInputTrxDelegationAddressDialog(final boolean isForEnergy) {
        inputTrxDelegationAddressDialog = GeneralOneInputDialogFragment.newInstance(
                getString(R.string.trx_staking_action_delegate),
                getString(R.string.trx_staking_action_delegate_address),
                getString(R.string.Address),
                0
        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(final String txValidator) {
                // Trims the input and validates it asynchronously through the address check; the
                // dialog stays open until the callback decides.
                String txToAddress = txValidator.trim();
                String txFromAddress = mTrxAddress;
                // A result with status 0 and first data element "true" counts as a valid address;
                // any other outcome shows the invalid-address message. A valid address equal to
                // the sending address is refused as a delegation to yourself.
                JsWrapperHelper.Callback callback = (requestCode, result) -> {
                    if (result.status == 0) {
                        String[] jsResult = result.getData();
                        if (jsResult != null && "true".equals(jsResult[0])) {
                            if (txFromAddress.equals(txToAddress)) {
                                inputTrxDelegationAddressDialog.showErrorMsg(getString(R.string.trx_staking_cannot_delegate_to_yourself));
                            } else {
                                inputTrxDelegationAddressDialog.dismissDialog(null);
                                mContentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputTrxDelegationAmountDialog(txToAddress, isForEnergy);
                                    }
                                }, 300);
                            }
                        } else {
                            inputTrxDelegationAddressDialog.showErrorMsg(String.format(getString(R.string.fail_invalid_receive_address), "TRX"));
                        }
                    } else {
                        inputTrxDelegationAddressDialog.showErrorMsg(String.format(getString(R.string.fail_invalid_receive_address), "TRX"));
                    }
                };
                mXrpModel.isTrxAddress(txToAddress, callback);
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputTrxDelegationAddressDialog.setAutoDismiss(false);
        inputTrxDelegationAddressDialog.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    private void showInputTrxDelegationAmountDialog(final String txToAddress, final boolean isForEnergy) {
        // Delegation is limited by the amount already frozen for the chosen resource, in whole
        // TRX; the confirmed amount is sent in millionths to the address checked in the previous
        // dialog.
        final long avilableAmount = (isForEnergy ? trxV20Info.getFrozenForEnergy() : trxV20Info.getFrozenForBandwidth()) / 1000000;
        inputTrxDelegationAmountDialog = GeneralOneInputDialogFragment.newInstance(
                getString(R.string.trx_staking_action_delegate_amount),
                "",
                String.format(getString(R.string.input_amount_between_placeholder), avilableAmount + ""),
                1
        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String amont) {
                long txAmount = 0;
                try {
                    txAmount = Long.parseLong(amont);
                } catch (Exception e) {
                }
                if (txAmount <= 0) {
                    inputTrxDelegationAmountDialog.showErrorMsg(getString(R.string.input_notanumber));
                } else if (txAmount > avilableAmount) {
                    inputTrxDelegationAmountDialog.showErrorMsg(getString(R.string.input_morethanavailable));
                } else {
                    inputTrxDelegationAmountDialog.dismissDialog(null);
                    msgType = "TRX";
                    DelegationActivity.this.txAmount = "0";
                    txValidator = mTrxAddress;
                    mTrxRemark = "delegateresource, amount: " + txAmount + "TRX";
                    getWallet().setSeedHex("");
                    getWallet().setPrivateKey("");
                    getMvpPresenter().getTrxTxJsonForStakingV20("delegateresource", mTrxAddress
                            , txToAddress, (txAmount * 1000000) + "", isForEnergy);
                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputTrxDelegationAmountDialog.setAutoDismiss(false);
        inputTrxDelegationAmountDialog.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    private void showSelectTrxPrepayOperationTypeDialog() {
        initSelectTrxPrepayOperationTypelDialog();
        if (mSelectTrxOperationTypeDialog == null) {
            return;
        }
        mSelectTrxOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectTrxPrepayOperationTypelDialog() {
        // The prepay menu needs staking info carrying a prepay address; without one the builder
        // returns and the previously built dialog, if any, is left in
        // mSelectTrxOperationTypeDialog.
        if (trxV20Info == null || StringUtils.isEmpty(trxV20Info.getTrxPrepayAddr())) {
            return;
        }

        List<GeneralIntLevel> levels = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        titles.add(getString(R.string.prepay_forenergy));
        descriptions.add(getString(R.string.prepay_forenergy_subtitle));
        levels.add(new GeneralIntLevel(false, 0, 0));

        mSelectTrxOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels,
                titles, descriptions, new GeneralIntLevel(false, -1, -1),
                getString(R.string.operation_type));
        mSelectTrxOperationTypeDialog.setOnListItemClickListener(new SelectGeneralIntLevelDailog.OnListItemClickListener<GeneralIntLevel>() {
            @Override
            public void onListItemClick(GeneralIntLevel selectedLevel, int clickPosition) {
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInputTrxPrepayAmountDialog();
                    }
                }, 300);
            }
        });
    }

    private void showInputTrxPrepayAmountDialog() {
        String desc = String.format(getString(R.string.prepay_forenergy_desc), trxV20Info.getTrxPerTx());
        // Prepay amounts are capped at a fixed 5000 whole TRX rather than a wallet balance.
        final long avilableAmount = 5000;
        inputTrxPrepayAmountDialog = GeneralOneInputDialogFragment.newInstance(
                getString(R.string.prepay_forenergy),
                desc,
                String.format(getString(R.string.input_amount_between_placeholder), avilableAmount + ""),
                1
        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String amont) {
                long txAmount = 0;
                try {
                    txAmount = Long.parseLong(amont);
                } catch (Exception e) {
                }
                if (txAmount <= 0) {
                    inputTrxPrepayAmountDialog.showErrorMsg(getString(R.string.input_notanumber));
                } else if (txAmount > avilableAmount) {
                    inputTrxPrepayAmountDialog.showErrorMsg(getString(R.string.input_morethanavailable));
                } else {
                    inputTrxPrepayAmountDialog.dismissDialog(null);
                    // Confirming does not send yet: it stores the amount and requests wallet
                    // balances for this coin, whose success callback opens the wallet picker.
                    prepaySendAmount = txAmount + "";
                    mWalletCoinBalanceMvpPresenter.getWalletCoinBalance(mCoin, false);
                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputTrxPrepayAmountDialog.setAutoDismiss(false);
        inputTrxPrepayAmountDialog.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    private void showSelectMultiSigPolicyOperationTypeDialog() {
        initSelectMultiSigPolicyOperationTypelDialog();
        if (mSelectMultiSigPolicyOperationTypeDialog == null) {
            return;
        }
        mSelectMultiSigPolicyOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    /**
     * Two limit rows are always present, the third row toggles the whitelist to the opposite of
     * saWhitelistOn, adding an address is always offered and deleting needs at least one existing
     * whitelist entry.
     */
    private void initSelectMultiSigPolicyOperationTypelDialog() {
        if (policyMultiSig == null) {
            return;
        }

        List<GeneralIntLevel> levels = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        titles.add(getString(R.string.daily_limit_action));
        descriptions.add(getString(R.string.daily_limit_action_desc));
        levels.add(new GeneralIntLevel(false, 0, 0));

        titles.add(getString(R.string.monthly_limit_action));
        descriptions.add(getString(R.string.monthly_limit_action_desc));
        levels.add(new GeneralIntLevel(false, 1, 1));

        if ("ON".equals(saWhitelistOn)) {
            titles.add(getString(R.string.set_whitelist_off));
            descriptions.add(getString(R.string.set_whitelist_off_desc));
            levels.add(new GeneralIntLevel(false, 2, 2));
        } else {
            titles.add(getString(R.string.set_whitelist_on));
            descriptions.add(getString(R.string.set_whitelist_on_desc));
            levels.add(new GeneralIntLevel(false, 2, 2));
        }

        titles.add(getString(R.string.whitelist_add));
        descriptions.add(getString(R.string.whitelist_add_desc));
        levels.add(new GeneralIntLevel(false, 3, 3));

        if (existingWhitelists != null && existingWhitelists.length > 0) {
            titles.add(getString(R.string.whitelist_delete));
            descriptions.add(getString(R.string.whitelist_delete_desc));
            levels.add(new GeneralIntLevel(false, 4, 4));
        }

        mSelectMultiSigPolicyOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels,
                titles, descriptions, new GeneralIntLevel(false, -1, -1),
                getString(R.string.operation_type));
        mSelectMultiSigPolicyOperationTypeDialog.setOnListItemClickListener(new SelectGeneralIntLevelDailog.OnListItemClickListener<GeneralIntLevel>() {
            @Override
            public void onListItemClick(GeneralIntLevel selectedLevel, int clickPosition) {
                int position = selectedLevel.getLevel();
                if (position == 0) {
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputDailyLimitAmountDialog(true);
                        }
                    }, 300);
                } else if (position == 1) {
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputDailyLimitAmountDialog(false);
                        }
                    }, 300);
                } else if (position == 2) {
                    // Sends the opposite of the current state: "ON" becomes "OFF", and any other
                    // value, including empty, becomes "ON".
                    if ("ON".equals(saWhitelistOn)) {
                        showLoading();
                        getMvpPresenter().setMultiSigPolicy(policyMultiSig, "WHITELIST_ON", "OFF");
                    } else {
                        showLoading();
                        getMvpPresenter().setMultiSigPolicy(policyMultiSig, "WHITELIST_ON", "ON");
                    }
                } else if (position == 3) {
                    // Opens the add-contact screen for a result; the chosen address comes back
                    // through onActivityResult.
                    AddContactByAddressActivity.startForResult(DelegationActivity.this, "", null, TAG, true);
                } else if (position == 4) {
                    int length = existingWhitelists.length;
                    String[] items = new String[length];
                    for (int i = 0; i < length; i++) {
                        // Entries that do not split into exactly two parts on ":" leave their row
                        // text unset, and tapping such a row sends nothing.
                        String[] tmp = existingWhitelists[i].split(":");
                        if (tmp.length == 2) {
                            items[i] = StringUtils.shortAddress8(tmp[0]) + " (" + tmp[1] + ")";
                        }
                    }

                    final ListSelectDialog mListSelectDialog = ListSelectDialog.newInstance(items);
                    mListSelectDialog.setOnListItemClickListener(new ListSelectDialog.OnListItemClickListener<String>() {
                        @Override
                        public void onListItemClick(String selectedValue, int clickPosition) {
                            for (int i = 0; i < length; i++) {
                                if (clickPosition == i) {
                                    // Removal sends "remove:" plus the address plus ":any" as the
                                    // WHITELIST_ADDR value; the name part is not sent.
                                    String[] tmp = existingWhitelists[i].split(":");
                                    if (tmp.length == 2) {
                                        showLoading();
                                        getMvpPresenter().setMultiSigPolicy(policyMultiSig, "WHITELIST_ADDR", "remove:" + tmp[0] + ":any");
                                    }
                                }
                            }
                        }
                    });
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListSelectDialog.show(getSupportFragmentManager(), "ListSelectDialog");
                        }
                    }, 300);
                }
            }
        });
    }

    private void showInputDailyLimitAmountDialog(final boolean isDialy) {
        final String title = getString(isDialy ? R.string.daily_limit_action : R.string.monthly_limit_action);
        final String message = getString(isDialy ? R.string.daily_limit_action_subtitle : R.string.monthly_limit_action_subtitle);
        // Pre-fills the dialog with the current limit, except that a limit of "0" is shown as an
        // empty field.
        String limitExists = isDialy ? saDailyLimit : saMonthlyLimit;
        if (limitExists.equals("0")) limitExists = "";
        // Limits are capped at 1000000000 and, unlike the staking dialogs, zero is allowed, so a
        // limit can be cleared to 0.
        final long avilableAmount = 1000000000L;
        inputDailyLimitAmountDialog = GeneralOneInputDialogFragment.newInstance(
                title,
                message,
                String.format(getString(R.string.input_amount_between_placeholder), avilableAmount + ""),
                limitExists,
                1
        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String amont) {
                long txAmount = 0;
                try {
                    txAmount = Long.parseLong(amont);
                } catch (Exception e) {

                }
                if (txAmount < 0) {
                    // <0!
                    inputDailyLimitAmountDialog.showErrorMsg(getString(R.string.input_notanumber));
                } else if (txAmount > avilableAmount) {
                    inputDailyLimitAmountDialog.showErrorMsg(getString(R.string.input_morethanavailable));
                } else {
                    inputDailyLimitAmountDialog.dismissDialog(null);
                    // The limit goes to the presenter as DAILY_LIMIT or MONTHLY_LIMIT with the
                    // whole number as text; setMultiSigPolicySuccess then reloads the policy.
                    String type = isDialy ? "DAILY_LIMIT" : "MONTHLY_LIMIT";
                    showLoading();
                    getMvpPresenter().setMultiSigPolicy(policyMultiSig, type, txAmount + "");
                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputDailyLimitAmountDialog.setAutoDismiss(false);
        inputDailyLimitAmountDialog.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching result is sent as "add:" plus the returned address as the WHITELIST_ADDR
        // value.
        if (requestCode == REQUEST_ADD_WHITELIST_ADDR_PURPOSE && resultCode == RESULT_ADD_WHITELIST_ADDR_PURPOSE && data != null) {
            String addr = (String) data.getSerializableExtra(EXTRA_ADD_WHITELIST_ADDR_RESULT);
            showLoading();
            getMvpPresenter().setMultiSigPolicy(policyMultiSig, "WHITELIST_ADDR", "add:" + addr);
        }
    }


    @Override
    public void getWalletCoinBalanceSuccess(List<WalletCoinBalance> list) {
        // Only the prepay flow requests balances, so this always leads to the wallet picker or, if
        // the list is null or empty, an error naming the coin.
        mWalletCoinBalanceList = list;
        showSelectWalletDialog();
    }

    protected void showSelectWalletDialog() {
        setupSelectWalletDialog();
        // The picker is rebuilt on every call by setupSelectWalletDialog, so a second call does
        // not see the previous instance.
        if (mSelectWalletDialog.isShowing()) return;
        if ((mWalletCoinBalanceList == null || mWalletCoinBalanceList.size() == 0)
        ) {
            onError(String.format(getString(R.string.no_personal_wallet_for_somecoin), mCoin.getDisplaySymbol()));
        } else {
            // The picker opens 200 ms later, starting with this screen's wallet and no balance
            // preselected.
            mContentView.postDelayed(() -> {
                mSelectWalletDialog
                        .setWallet(mWallet)
                        .setWalletCoinBalance(null)
                        .setWalletCoinBalanceList(mWalletCoinBalanceList)
                        .setSelectCoin(mCoin)
                        .show(getSupportFragmentManager(), "SelectWalletDailog");
            }, 200);
        }
    }

    private void setupSelectWalletDialog() {
        mSelectWalletDialog = SelectWalletDailog.newInstance(true, getString(R.string.title_activity_select_wallet), false);
        mSelectWalletDialog.setOnListItemClickListener((selectedValue, clickPosition) -> {
            // The picked balance becomes the source for getWallet, and account info is fetched
            // again; getAccountInfoSuccess returns straight away in prepay mode instead of running
            // doInitData.
            mWalletCoinBalance = selectedValue;
            getMvpPresenter().getAccountInfo(false);
        });
    }

    @Override
    public void getAccountInfoSuccessForTrxEnergyLeasing(String from, String userInboxContactName, boolean isSendToCaAddress) {

    }

    private void showSelectWavesOperationTypeDialog() {
        initSelectWavesOperationTypelDialog();
        if (mSelectWavesOperationTypeDialog == null) {
            return;
        }
        mSelectWavesOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectWavesOperationTypelDialog() {
        // Same null guard as the ATOM builder: before leases load, tapping the button opens
        // nothing.
        if (existingLeases == null) {
            return;
        }

        List<GeneralIntLevel> levels = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        titles.add(getString(R.string.action_waves_lease));
        descriptions.add(getString(R.string.action_waves_lease_description));
        levels.add(new GeneralIntLevel(false, 0, 0));

        for (int i = 0; i < existingLeases.size(); i++) {
            // Lease amounts are whole counts converted to text and scaled by the coin's decimals
            // for the row title. As with ATOM, lease i gets level i + 1.
            String formatedBalance = StringUtils.balance2AmountFromat(existingLeases.get(i).getLeaseAmount() + "", getCoin().getDecimals());
            String options1Title = formatedBalance + " " + getCoin().getSymbol();
            titles.add(String.format(getString(R.string.action_waves_cancellease), options1Title));
            descriptions.add(getString(R.string.action_undelegate_waves_description));
            levels.add(new GeneralIntLevel(false, i + 1, i + 1));
        }

        mSelectWavesOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels,
                titles, descriptions, new GeneralIntLevel(false, -1, -1),
                getString(R.string.operation_type));
        mSelectWavesOperationTypeDialog.setOnListItemClickListener(new SelectGeneralIntLevelDailog.OnListItemClickListener<GeneralIntLevel>() {
            @Override
            public void onListItemClick(GeneralIntLevel selectedLevel, int clickPosition) {
                int position = selectedLevel.getLevel();
                if (position == 0) {
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputWavesLeaseAmountDialog();
                        }
                    }, 300);
                } else {
                    // Cancelling a lease sends its full amount with the lease id as the target.
                    for (int i = 0; i < existingLeases.size(); i++) {
                        if ((i + 1) == position) {
                            msgType = "cancellease";
                            txAmount = StringUtils.balance2Amount(existingLeases.get(i).getLeaseAmount() + "", getCoin().getDecimals());
                            txValidator = existingLeases.get(i).getLeaseId();
                            getWallet().setSeedHex("");
                            getWallet().setPrivateKey("");
                            getMvpPresenter().send();
                        }
                    }
                }
            }
        });
    }

    private void showInputWavesLeaseAmountDialog() {
        inputWaveLeaseAmountDialogFragment = GeneralOneInputDialogFragment.newInstance(getString(R.string.waves_staking),
                getString(R.string.waves_staking_warning),
                String.format(getString(R.string.input_amount_between_placeholder), availableAmount),
                2
        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String amont) {

                BigDecimal avilableAmount = DecimalUtils.parseOrNull(DelegationActivity.this.availableAmount);
                BigDecimal txAmount = DecimalUtils.parseOrNull(amont);
                // 交易费
                BigDecimal transFee = new BigDecimal("0.001");
                BigDecimal minTxAmount = new BigDecimal("0.00000001");
                if (txAmount == null || txAmount.compareTo(minTxAmount) < 0) {
                    // <0.00000001!
                    inputWaveLeaseAmountDialogFragment.showErrorMsg(getString(R.string.input_notanumber));
                } else if (avilableAmount == null || txAmount.compareTo(avilableAmount) > 0) {
                    inputWaveLeaseAmountDialogFragment.showErrorMsg(getString(R.string.input_morethanavailable));
                } else if (txAmount.add(transFee).compareTo(avilableAmount) > 0) {
                    inputWaveLeaseAmountDialogFragment.showErrorMsg(getString(R.string.insufficient_funds_for_transaction_fee));
                } else {
                    inputWaveLeaseAmountDialogFragment.dismissDialog(null);
                    msgType = "lease";
                    DelegationActivity.this.txAmount = txAmount.toPlainString();
                    // Leases go to the default validator address from getWavesLeasingSuccess.
                    txValidator = defaultValidatorAddress;
                    getWallet().setSeedHex("");
                    getWallet().setPrivateKey("");
                    getMvpPresenter().send();
                }
            }

            @Override
            public void onDialogCanceled() {

            }
        });
        inputWaveLeaseAmountDialogFragment.setAutoDismiss(false);
        inputWaveLeaseAmountDialogFragment.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    private void showSelectNeoOperationTypeDialog() {
        initSelectNeoOperationTypelDialog();
        if (mSelectNeoOperationTypeDialog == null) {
            return;
        }
        mSelectNeoOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectNeoOperationTypelDialog() {
        // A single claim option; the claim is sent with amount "0" and an empty target, and no
        // balance check is made here.
        List<GeneralIntLevel> levels = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        titles.add(getString(R.string.claim_gas));
        descriptions.add(getString(R.string.claim_gas_description));
        levels.add(new GeneralIntLevel(false, 0, 0));

        mSelectNeoOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels,
                titles, descriptions, new GeneralIntLevel(false, -1, -1),
                getString(R.string.operation_type));
        mSelectNeoOperationTypeDialog.setOnListItemClickListener(new SelectGeneralIntLevelDailog.OnListItemClickListener<GeneralIntLevel>() {
            @Override
            public void onListItemClick(GeneralIntLevel selectedLevel, int clickPosition) {
                int position = selectedLevel.getLevel();
                if (position == 0) {
                    msgType = "claimgas";
                    txAmount = "0";
                    txValidator = "";
                    getWallet().setSeedHex("");
                    getWallet().setPrivateKey("");
                    getMvpPresenter().send();
                }
            }
        });
    }

    private void showSelectOntOperationTypeDialog() {
        initSelectOntOperationTypelDialog();
        if (mSelectOntOperationTypeDialog == null) {
            return;
        }
        mSelectOntOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectOntOperationTypelDialog() {
        List<GeneralIntLevel> levels = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        titles.add(getString(R.string.claim_ong));
        descriptions.add(getString(R.string.claim_ong_description));
        levels.add(new GeneralIntLevel(false, 0, 0));

        mSelectOntOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels,
                titles, descriptions, new GeneralIntLevel(false, -1, -1),
                getString(R.string.operation_type));
        mSelectOntOperationTypeDialog.setOnListItemClickListener(new SelectGeneralIntLevelDailog.OnListItemClickListener<GeneralIntLevel>() {
            @Override
            public void onListItemClick(GeneralIntLevel selectedLevel, int clickPosition) {
                int position = selectedLevel.getLevel();
                if (position == 0) {
                    // The claim is refused unless availableAmount, set from the wallet's balance
                    // in getOntClaimableSuccess, is at least 0.01; unparsable text counts as 0 and
                    // is refused.
                    double avilableAmount = 0;
                    try {
                        avilableAmount = Double.parseDouble(availableAmount);
                    } catch (Exception e) {

                    }
                    double zxptransferfee = 0.01;
                    if (zxptransferfee > avilableAmount) {
                        onError(getString(R.string.ont_tx_no_ong));
                    } else {
                        msgType = "claimgas";
                        // Claims the unbound amount scaled by the coin's decimals; txValidator
                        // already holds the wallet's own address from getOntClaimableSuccess, and
                        // msgType is "claimgas" as for GAS.
                        txAmount = StringUtils.balance2Amount(unbound + "", getCoin().getDecimals());
                        getWallet().setSeedHex("");
                        getWallet().setPrivateKey("");
                        getMvpPresenter().send();
                    }
                }
            }
        });
    }

    @Override
    public void getAccountInfoSuccess(String from) {
        // In prepay mode the staking info was already requested by initData, and this callback
        // also follows the wallet pick, so nothing more is fetched.
        if (forTrxPrepay) {
            return;
        }
        doInitData();
    }

    /**
     * Stores the prepared TRX transaction JSON, then sends straight away for a watch wallet or
     * opens the password dialog 200 ms later otherwise. It reads mWalletCoinBalance, so it needs a
     * wallet pick to have been made first.
     */
    public void callSetTrxTxJson(String txJson) {
        getMvpPresenter().setTrxTxJson(txJson);
        if (mWalletCoinBalance.getWallet().isWatchWallet()) {
            getMvpPresenter().send();
            return;
        }
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 200);
    }

    @Override
    public void getAccountInfoFail(String err) {
        // Uses a fixed English message when the presenter gives an empty error.
        err = StringUtils.isEmpty(err) ? "Failed to get account info, please try again!" : err;
        onError(ErrorType.API_ERROR, err);
    }

    @Override
    public void amountNoEnough() {

    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public void initCoinStrategy() {
        // The strategy comes from the coin set in handleIntent; isValidCoinStrategy always returns
        // true, so the presenter always receives it.
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        if (!isValidCoinStrategy()) {
            return;
        }
        getMvpPresenter().setCoinStrategy(getCoinStrategy());
    }

    @Override
    public Wallet getWallet() {
        // In prepay mode the wallet picked in the wallet dialog is used once chosen; mWallet is
        // used before the pick and in every other mode.
        if (forTrxPrepay && mWalletCoinBalance != null) {
            return mWalletCoinBalance.getWallet();
        }
        return mWallet;
    }

    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        OfflineSignQRCodeActivity.start(this, jsonStr, 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public void sendTransactionFail(String errmsg) {
        hideLoading();
        MessageConfirmDialog
                .newInstance(errmsg, true)
                .show(getSupportFragmentManager());
    }

    /**
     * GAS and ONG claims close the screen after success; every other mode reloads through initData
     * so the detail view shows the new state.
     */
    private void doSth() {
        if (mCoin.getCoinType() == CoinType.GAS || mCoin.getCoinType() == CoinType.ONG) {
            finish();
        } else {
            initData();
        }
    }

    @Override
    public void sendTransactionSuccess(String txid) {
        hideLoading();
        // The success dialog's completion callback runs doSth, so the screen closes or reloads
        // only after the user dismisses it.
        CompleteDialog.newInstance(getString(R.string.title_activity_send_success))
                .setCompleteListener(() -> {
                    doSth();
                })
                .show(getSupportFragmentManager());
    }

    public void sendAsyncJsTx(String messageId, String jsonStr) {
        getMvpPresenter().sendTransaction(messageId, jsonStr);
    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public String getAddressFrom() {
        return null;
    }

    @Override
    public String getCoinAmount() {
        return "0";
    }

    @Override
    public String getSendAmount() {
        // Prepay sends the whole-TRX amount from the prepay dialog; other modes send txAmount,
        // which TRX staking sets to "0".
        if (forTrxPrepay) {
            return prepaySendAmount;
        }
        return txAmount;
    }

    @Override
    public String getFee() {
        return null;
    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void getWalletCoinBalanceListFail() {

    }

    @Override
    public String getSendAddress() {
        // Prepay sends to the prepay address from the staking info; other modes send to
        // txValidator.
        if (forTrxPrepay && trxV20Info != null) {
            return trxV20Info.getTrxPrepayAddr();
        }
        return txValidator;
    }

    @Override
    public String getRemark() {
        // The prepay remark names mWallet, the wallet the screen opened with, even when a
        // different paying wallet was picked.
        if (forTrxPrepay) {
            return "Energy Leasing Prepay: " + mWallet.getName();
        }
        if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            return mTrxRemark;
        }
        return null;
    }

    @Override
    public String getSendContactId() {
        // The contact id is the current wallet's name, so in prepay mode it follows the picked
        // wallet.
        if (getWallet() != null) {
            return getWallet().getName();
        }
        return "";
    }

    @Override
    public void isInValidNonce() {

    }

    @Override
    public String getNonce() {
        return null;
    }

    @Override
    public void getSameDestinationCountSentFail() {

    }

    @Override
    public void getSameDestinationCountSentSuccess(long count) {

    }

    @Override
    public boolean isSendAll() {
        return false;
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
    public void requireSendAddress() {

    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public void requireTradePwd() {
        // Presenter-triggered password prompt, opened after 300 ms.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPwdDialog();
            }
        }, 300);
    }

    @Override
    public String getTxMsgType() {
        // ATOM falls back to a delegate message type while msgType is still empty.
        if (mCoin.getCoinType() == CoinType.ATOM && StringUtils.isEmpty(msgType)) {
            return "cosmos-sdk/MsgDelegate";
        }
        return msgType;
    }

    @Override
    public List<Wallet> getWallets() {
        return null;
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return null;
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
    public long getFeePrice() {
        return 0;
    }

    @Override
    public void setFeeHint(String hint1, String hint2) {

    }

    @Override
    public long getBuilderIndexNo() {
        return -1;
    }

    @Override
    public String getOnchainRemarkForTrx() {
        return "";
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
    public boolean isValidAmount() {
        return false;
    }

    @Override
    public void toAccountNotActive() {
    }

    @Override
    public void refreshFeeSuccess(String ffee) {

    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
    }

    @Override
    public void getDelegationsSuccess(String defaultValidatorName, String defaultValidatorAddress, String balance, String delegated, String unbonding, String rewards, List<GetDelegationsResponse.DelegationItem> existDelegations) {
        hideLoading();
        this.existingDelegations = existDelegations;
        this.defaultValidatorName = defaultValidatorName;
        this.defaultValidatorAddress = defaultValidatorAddress;
        // The balance becomes availableAmount, the limit used by the ATOM delegate and undelegate
        // checks.
        availableAmount = StringUtils.balance2Amount(balance, getCoin().getDecimals());
        mDetailAtom.setParams(StringUtils.balance2AmountFromat(balance, getCoin().getDecimals()),
                StringUtils.balance2AmountFromat(delegated, getCoin().getDecimals()),
                StringUtils.balance2AmountFromat(unbonding, getCoin().getDecimals()),
                StringUtils.balance2AmountFromat(rewards, getCoin().getDecimals()));
        mDetailAtom.setValidator(this.defaultValidatorName);
    }

    @Override
    public void getDelegationsFail(String msg) {
        hideLoading();
        onError(StringUtils.isEmpty(msg) ? getString(R.string.error_api_default) : msg);
    }

    @Override
    public void getNeoClaimableSuccess(long u) {
        hideLoading();
        // Stored for reference only; the NEO claim sends amount "0".
        claimable = u;
        mDetailNeo.setParams(StringUtils.balance2AmountFromat(getCoin(), u + ""));

    }

    @Override
    public void getNeoClaimableFail(String msg) {
        getDelegationsFail(msg);
    }

    @Override
    public void getOntClaimableSuccess(long u, long g) {
        hideLoading();
        unbound = u;
        grant = g;
        // Reads the ONT coin wallet's balance for the claim-fee check and uses its address as the
        // claim target.
        CoinWallet coinWallet = mCoinStrategy.getCoinWallet(getWallet());
        availableAmount = StringUtils.balance2Amount(coinWallet.getBalance(), getCoin().getDecimals());
        txValidator = coinWallet.getPubAddress();
        mDetailOnt.setParams(StringUtils.balance2AmountFromat(getCoin(), u + ""), StringUtils.balance2AmountFromat(getCoin(), g + ""));
    }

    @Override
    public void getOntClaimableFail(String msg) {
        getDelegationsFail(msg);
    }

    @Override
    public void getWavesLeasingSuccess(String defaultValidatorName, String defaultValidatorAddress, List<GetWavesLeasingResponse.WavesLeaseItem> existLeases) {
        hideLoading();
        this.defaultValidatorName = defaultValidatorName;
        this.defaultValidatorAddress = defaultValidatorAddress;
        this.existingLeases = existLeases;
        // WAVES availableAmount comes from the local coin wallet balance, not from the lease
        // response.
        availableAmount = StringUtils.balance2Amount(mCoinStrategy.getCoinWallet(getWallet()).getBalance(), getCoin().getDecimals());
        // Sums every lease for the detail view; an empty list shows 0.
        long amount = 0;
        for (GetWavesLeasingResponse.WavesLeaseItem item :
                existLeases) {
            amount += item.getLeaseAmount();
        }
        mDetailWaves.setParams(StringUtils.balance2AmountFromat(getCoin(), amount + ""), defaultValidatorName, defaultValidatorAddress);
    }

    @Override
    public void getWavesLeasingFail(String msg) {
        getDelegationsFail(msg);
    }

    @Override
    public void getTrxStakingV20InfoSuccess(GetTrxStakingV20InfoResponse info) {
        hideLoading();
        this.trxV20Info = info;
        // isForTrxPreya returns forTrxPrepay, so this picks the prepay detail view or the staking
        // detail view.
        if (isForTrxPreya()) {
            // Whole TRX from the prepay value, truncated. The free-count text is that figure over
            // TRX per transaction, two places, half up. Example: 25500000 gives 25, and with 10
            // per transaction shows 2.50.
            long available = info.getTrxValue() / 1000000;
            String scount = "0";
            if (available > 0) {
                BigDecimal onetxfree = new BigDecimal(available);
                scount = onetxfree.divide(new BigDecimal(info.getTrxPerTx()), 2, BigDecimal.ROUND_HALF_UP).toString();
            }
            mTrxPrepay.setParams(mWallet.getWalletId(), available + " TRX", String.format(getString(R.string.energy_leasing_free_for_n), scount), info.getRentCount() + "");
        } else {
            // The available balance is truncated to whole TRX and scaled back before formatting,
            // so the fraction is dropped. Example: 12345678 becomes 12, then 12000000.
            long available = info.getAvailable() / 1000000;
            String avaStr = StringUtils.balance2AmountFromat(available * 1000000 + "", 6);
            String stakeForEnergyStr = StringUtils.balance2AmountFromat(info.getFrozenForEnergy() + "", 6);
            String stakeForBandwidthStr = StringUtils.balance2AmountFromat(info.getFrozenForBandwidth() + "", 6);
            String unstakeStr = StringUtils.balance2AmountFromat(info.getUnfrozenForAll() + "", 6);
            String withdrawStr = StringUtils.balance2AmountFromat(info.getCanWithdraw() + "", 6);
            // Frozen amount over the TRX needed per free unit in millionths; the bandwidth figure
            // then has 2 added. Example: 200000000 frozen at 100 TRX per unit gives 2.0.
            double staking1Res = (double) (info.getFrozenForEnergy()) / (info.getTrxForOneFreeEnergy() * 1000000L);
            double staking2Res = (double) (info.getFrozenForBandwidth()) / (info.getTrxForOneFreeBandwidth() * 1000000L) + 2;
            String staking1Res_free = StringUtils.getFormatedAmount(staking1Res + "", 2);
            String staking2Res_free = StringUtils.getFormatedAmount(staking2Res + "", 2);
            mDetailTron.setParams(getString(R.string.trx_staking_instake) + " (" + getString(R.string.trx_staking_for_energy) + ")",
                    getString(R.string.trx_staking_instake) + " (" + getString(R.string.trx_staking_for_bandwidth) + ")",
                    avaStr + " TRX",
                    stakeForEnergyStr + " TRX",
                    String.format(getString(R.string.trx_staking_free_for_n), staking1Res_free),
                    stakeForBandwidthStr + " TRX",
                    String.format(getString(R.string.trx_staking_free_for_n), staking2Res_free),
                    unstakeStr + " TRX",
                    withdrawStr + " TRX");
            mDetailTron.setResParams(getString(R.string.Available) + ": " + info.getNetAvailable() + " / " + info.getNetTotal(),
                    getString(R.string.Available) + ": " + info.getEnergyAvailable() + " / " + info.getEnergyTotal());
            LinearLayout llDelegationsContainer = mDetailTron.getLlDelegationsContainer();
            // Rebuilds the delegation rows on each load so repeated refreshes do not stack
            // duplicates; only the first row carries the section title, and tapping a row's
            // content copies the recipient address.
            llDelegationsContainer.removeAllViews();
            int i = 0;
            for (GetTrxStakingV20InfoResponse.DelegationItem delegationItem :
                    info.getDelegations()) {
                GeneralItemView itemView = new GeneralItemView(this);
                String type = delegationItem.getDelegatedForBandwidth() > 0 ? getString(R.string.trx_staking_for_bandwidth) : getString(R.string.trx_staking_for_energy);
                String amountStr = StringUtils.balance2AmountFromat(
                        (delegationItem.getDelegatedForBandwidth() > 0 ? delegationItem.getDelegatedForBandwidth() : delegationItem.getDelegatedForEnergy()) + "", 6) + " TRX (" + type + ")";
                String title = i == 0 ? getString(R.string.trx_staking_delegation_to) : "";
                String content = delegationItem.getTo();
                itemView.setParams(title, amountStr, content);
                llDelegationsContainer.addView(itemView);
                itemView.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(DelegationActivity.this, content);
                        showMessage(R.string.msg_copied);
                    }
                });
                i++;
            }
        }
    }

    @Override
    public void getTrxStakingV20InfoFail(String msg) {
        getDelegationsFail(msg);
    }

    @Override
    public void getTrxTxJsonForStakingV20Success(String txJson) {
        // Staking transactions are sent directly with the prepared JSON; no password dialog opens
        // here, unlike callSetTrxTxJson.
        getMvpPresenter().setTrxTxJson(txJson);
        getMvpPresenter().send();
    }

    @Override
    public void getTrxTxJsonForStakingV20Fail(String msg) {
        getDelegationsFail(msg);
    }

    @Override
    public boolean canITryEnergyLeasing() {
        return false;
    }

    @Override
    public boolean getIsTrxEnergyLeasingEnabled() {
        return false;
    }

    @Override
    public boolean isForTrxPreya() {
        return forTrxPrepay;
    }

    @Override
    public void getMultiSigPolicySuccess(String dailyLimit, String monthlyLimit, String dailyUsed, String monthlyUsed, String whitelistOn, String whitelist) {
        hideLoading();
        // Nulls become empty text so the later equals and comparisons on these fields cannot
        // throw.
        saDailyLimit = dailyLimit == null ? "" : dailyLimit;
        saMonthlyLimit = monthlyLimit == null ? "" : monthlyLimit;
        saDailyUsed = dailyUsed == null ? "" : dailyUsed;
        saMonthlyUsed = monthlyUsed == null ? "" : monthlyUsed;
        saWhitelistOn = whitelistOn;
        if (StringUtils.isNotEmpty(whitelist)) {
            // Splits on a literal "|" (escaped, since split takes a regex); an empty or null
            // whitelist leaves the array null, which hides the delete option.
            existingWhitelists = whitelist.split("\\|");
        } else {
            existingWhitelists = null;
        }
        mMultiSigPolicyView.setParams(StringUtils.shortAddress8(policyMultiSig.getAddress()), saDailyLimit, saDailyUsed, saMonthlyLimit, saMonthlyUsed, saWhitelistOn);
        LinearLayout llWhitelistAddrs = mMultiSigPolicyView.getLlWhitelistAddrs();
        llWhitelistAddrs.removeAllViews();
        if (existingWhitelists != null) {
            int i = 0;
            for (String existingWhitelist : existingWhitelists) {
                // Only address:name entries are shown; rows are numbered from 1 over valid entries
                // only, and tapping a row's content copies the address.
                String[] tmp = existingWhitelist.split(":");
                if (tmp.length == 2) {
                    String addr = tmp[0];
                    String name = tmp[1];
                    GeneralItemView itemView = new GeneralItemView(this);
                    i++;
                    String title = i + "";
                    String content = name;
                    itemView.setParams(title, content, addr);
                    llWhitelistAddrs.addView(itemView);
                    itemView.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            UIHelper.copy(DelegationActivity.this, addr);
                            showMessage(R.string.msg_copied);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void getMultiSigPolicyFail(String msg) {
        onError(msg);
    }

    @Override
    public void setMultiSigPolicySuccess() {
        hideLoading();
        // After the user dismisses the success dialog the policy is fetched again, so the view and
        // the menu reflect the new values.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CompleteDialog.newInstance(getString(R.string.successfully_set))
                        .setCompleteListener(() -> {
                            getMvpPresenter().getMultiSigPolicy(policyMultiSig);
                        })
                        .show(getSupportFragmentManager());
            }
        }, 300);
    }

    @Override
    public void setMultiSigPolicyFail(String msg) {
        onError(msg);
    }

    @Override
    public void onError(String message) {
        // Every error display through this method is delayed 300 ms, including the ones raised
        // from dialog click handlers.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DelegationActivity.super.onError(message);
            }
        }, 300);
    }
}
