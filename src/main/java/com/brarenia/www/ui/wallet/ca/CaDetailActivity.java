/*
 * Shows and manages one inheritance (CA) record for the wallet and coin passed in through the
 * intent. Data flows in a chain: initData loads the EthWallet, its success callback fetches the
 * CaInfoResponse, and that success callback redraws the detail rows and may prompt the user. The
 * action button builds a menu from the record's status, from whether this wallet is the main or
 * the inheritor wallet, and from the wallet's current CA status. Each choice goes to one of
 * several injected presenters. Simple changes go straight to the CA presenter. ETH/BSC
 * transactions fetch a gas price, then ask for a password, then send. The shared ethOp string must
 * be set before a transaction starts, because the fee, from-address, hex-data, remark and password
 * callbacks all branch on it.
 */
package com.brarenia.www.ui.wallet.ca;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.CaInfoResponse;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.widget.GeneralItemView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements six view interfaces so that each injected presenter can call back into this one
 * screen. Many of these callbacks return fixed values or do nothing, because this screen only
 * sends zero-amount contract calls.
 */
public class CaDetailActivity extends BaseToolbarActivity<CaDetailMvpPresenter>
        implements CaDetailMvpView, EthAccountSendConfirmMvpView, EthWalletMvpView, CaDeployEthMvpView, CaDeployTrxMvpView, WalletMvpView {

    private static final String TAG = CaDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.ll_details)
    LinearLayout llDetailsContainer;

    /**
     * Returned by getMvpPresenter. It serves getCaInfo, setOtherWalletId, updateCa and
     * switchCAAddress for the current wallet and coin.
     */
    @Inject
    CaDetailMvpPresenter<EthModel, CaDetailMvpView> mCaDetailMvpPresenter;
    /**
     * Filled from the intent in handleIntent. It is read everywhere as "this wallet", so it must
     * be non-null before initData starts the loading chain.
     */
    private Wallet mWallet;
    private Coin mCoin;
    /**
     * Stays null until getCaInfoSuccess runs. drawPanel and the menu builder return early while it
     * is null. The presenter getters (getPubOrAddr, getRedeemScript, getEccID) and getFromAddress
     * assume it is set.
     */
    private CaInfoResponse mCaInfo;
    /**
     * Kept as a field so that setOtherWalletIdSuccess and setOtherWalletIdFailed can dismiss it or
     * show an error in it. It is assigned only in showInputOtherWalletIdDialog, so those callbacks
     * expect that dialog to have been opened first.
     */
    private GeneralOneInputDialogFragment inputOtherWalletIdAddressDialog;

    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Set in loadEthWalletSuccess before getCaInfo is requested. The CA status and address helpers
     * dereference it, and they run only after CA info arrives, which is later in that chain.
     */
    private EthWallet mEthWallet;
    /**
     * Rebuilt on every button press, so the menu always reflects the latest mCaInfo and
     * mEthWallet.
     */
    private SelectGeneralIntLevelDailog mSelectCaOperationTypeDialog;

    /**
     * Routes the shared transaction callbacks. The values set here are "deploy", "trxdeploy",
     * "active" and "inactive". Once set, it keeps its value until another menu choice overwrites
     * it, so later deploy-only checks still see the last operation.
     */
    private String ethOp = "";

    @Inject
    CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView> mCaDeployEthMvpPresenter;

    @Inject
    CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView> mCaDeployTrxMvpPresenter;

    private CoinStrategy mCoinStrategy;
    @Inject
    ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> mManageBalancesPresenter;
    /**
     * Recreated in each showPwdDialog call. hideLoading dismisses it if it is still on screen.
     */
    private PwdDialogFragment mPwdDialogFragment;
    /**
     * Nonce returned with the gas price; getNonce gives it to the presenter as a decimal string.
     */
    private long mNonce;
    /**
     * Gas price actually used: the fee marked best, times 1.2, truncated to a long (see
     * getGasPriceSuccess).
     */
    private long mGasPrice;
    /**
     * Sorted in place by time when it arrives; getBestFeeByte scans it for the entry flagged best.
     */
    private List<FeesBean> mFees;   // gas price list 包含 参考 gas price
    @Inject
    CoinModel mCoinModel;

    /**
     * 416 days in seconds is 416 * 24 * 3600 = 35,942,400. The 24L literal makes the
     * multiplication run in long arithmetic.
     */
    public static final int MAX_INACTIVE_DAYS = 416;

    /**
     * 用户选择的、用来部署合约的钱包
     */
    private Wallet deployWallet = null;
    /**
     * Serves loadWalletsSuccess, which supplies the wallet list for choosing a deploy wallet.
     */
    @Inject
    WalletPresenter<WalletModel, WalletMvpView> mWalletPresenter;

    /**
     * The extra keys must match those read in handleIntent. Wallet and Coin are read back with
     * getSerializableExtra, so they travel as Serializable extras.
     */
    public static void start(Context context, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, CaDetailActivity.class);
        intent.putExtra("arg_wallet", wallet);
        intent.putExtra("arg_tab_coin", coin);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads from getIntent() rather than from the parameter, so the values always come from
        // the intent that launched this activity.
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public CaDetailMvpPresenter getMvpPresenter() {
        return mCaDetailMvpPresenter;
    }

    /**
     * Injection must happen before addPresenter, because the presenter fields are null until
     * inject fills them. The extra presenters are registered with the base activity alongside the
     * main one.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mManageBalancesPresenter);
        addPresenter(mEthWalletMvpPresenter);
        addPresenter(mCaDeployEthMvpPresenter);
        addPresenter(mCaDeployTrxMvpPresenter);
        addPresenter(mWalletPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ca_details;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.manage_inheritance;
    }

    /**
     * Adds the overflow "more" item. Its click is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The only menu entry has id 1001. It opens the how-to web page in a WebActivity using the
        // screen title.
        if (item.getItemId() == R.id.action_more) {
            ArrayList<DialogMenuItem> items = new ArrayList<>();
            items.add(new DialogMenuItem(1001, getString(R.string.know_more), 0));
            ListMenuDialog.newInstance(items)
                    .setOnListItemClickListener((menuItem, position) -> {
                        if (menuItem.getMenuId() == 1001) {
                            WebActivity.start(CaDetailActivity.this, getString(R.string.url_manage_inheritance_howto_url), getString(R.string.manage_inheritance), true);
                        }
                    })
                    .show(getSupportFragmentManager(), "ListMenuDialog");

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        // The logo tint follows the theme: white in night mode, the light night colour otherwise.
        getResourceHelper().setTintImageDrawable(ivLogo, getResources().getDrawable(R.drawable.ic_hint_ms_mode), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));

        btnNext.setVisibility(View.VISIBLE);
        // NoDoubleClickListener guards against repeated taps. The menu it opens is built only once
        // CA info exists.
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectCaOperationTypeDialog();
            }
        });
    }

    /**
     * The order matters. The coin strategy is pushed into the presenters first, then loading
     * starts. loadEthWallet leads to loadEthWalletSuccess, then getCaInfo, then getCaInfoSuccess,
     * then drawPanel. Registering this activity in baseActivityForAsyncJs is what lets the
     * asynchronous TRX signing flow reach sendAsyncJsTx.
     */
    @Override
    public void initData() {
        initCoinStrategy();
        showLoading();
        mEthWalletMvpPresenter.loadEthWallet();
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    @Override
    public Wallet getWallet() {
        // While deploying, the wallet the user picked in showSelectWallet stands in for the
        // screen's wallet. This affects password and signing callbacks that call getWallet.
        return ethOp == "deploy" ? deployWallet : mWallet;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    /**
     * Waits 300 ms before showing the error, so that a dialog still being dismissed (loading or
     * password) does not clash with the error display.
     */
    @Override
    public void onError(String message) {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CaDetailActivity.super.onError(message);
            }
        }, 300);

    }


    @Override
    public void getCaInfoSuccess(CaInfoResponse data) {
        // Hides the loading indicator started by initData or by an action. Drawing follows,
        // because every refresh of CA info comes back through this method.
        hideLoading();

        mCaInfo = data;

        drawPanel();


        // 1. 如果状态是待接受，而且继承人钱包 Id == wallet.name，提示用户接受还是拒绝。
        if (mCaInfo.getEccID() > 0 && mCaInfo.getStatus() == 0 && mWallet.getName().equalsIgnoreCase(mCaInfo.getOtherWalletId())) {
            // Requires a positive EccID, pending status 0, and this wallet named as the inheritor.
            // Only the status-3 check below can also fire, so the two prompts never both appear.
            mContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAskAcceptOrNot();
                }
            }, 300);
        }

        // 2. 如果 ca 状态为 generated，本钱包是主钱包，且从没有设置过 ca 地址，提示自动切换到 ca 地址。
        if (mCaInfo.getEccID() > 0 && mCaInfo.getStatus() == 3 && mWallet.getName().equalsIgnoreCase(mCaInfo.getWalletId()) && !_hasCAEverSet()) {
            // With status 3, when this wallet is the main wallet and no CA address has ever been
            // stored for this coin's family, it offers a one-time switch. _hasCAEverSet reads
            // mEthWallet, which is already loaded here.
            mContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAskAutoSwitch();
                }
            }, 300);
        }
    }

    @Override
    public void getCaInfoFail(String msg) {
        onError(msg);
    }

    /**
     * @param timeStamp 存的时候是秒
     * @return passDays
     */
    private double doGetPassedDaysByTime(long timeStamp) {

        // The timestamp is in seconds, so milliseconds are divided by 1000 first. Example: 129,600
        // seconds elapsed becomes 129,600 / 60 / 60 / 24 = 1.5 days.
        long passedTime = System.currentTimeMillis() / 1000 - timeStamp;

        // A timestamp at or after the current time counts as zero days, so the panel shows "today"
        // instead of a negative count.
        if (passedTime <= 0) {
            return 0;
        }

        return ((double) passedTime) / 60 / 60 / 24;
    }


    private boolean isInactiveCA(long lastActiveTime) {
        // Inactive once the current time in seconds passes lastActiveTime plus 35,942,400 seconds.
        // For example, 416 days plus one second after the last activity gives true, and exactly
        // 416 days gives false.
        boolean ret = (System.currentTimeMillis() / 1000) > lastActiveTime + MAX_INACTIVE_DAYS * 24L * 3600;
        return ret;
    }

    private void drawPanel() {

        if (mCaInfo == null) {
            return;
        }

        // drawPanel runs after every CA info refresh, so old rows are cleared first. Without this,
        // each refresh would append a duplicate set of rows.
        llDetailsContainer.removeAllViews();
        GeneralItemView item = null;
        // 3.1 继承地址
        item = new GeneralItemView(this);
        // A dash stands in for an empty address. Copy-on-tap is attached below only when a real
        // address exists.
        String caAddress = "-";
        if (StringUtils.isNotEmpty(mCaInfo.getAddress())) {
            caAddress = mCaInfo.getAddress();
        }
        item.setParams(getString(R.string.inheritable_address), "", caAddress);
        llDetailsContainer.addView(item);
        if (StringUtils.isNotEmpty(mCaInfo.getAddress())) {
            item.getContentTextView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    UIHelper.copy(CaDetailActivity.this, mCaInfo.getAddress());
                    showMessage(R.string.msg_copied);
                }
            });
        }
        // 3.2 继承关系状态
        item = new GeneralItemView(this);
        // With no inheritor set, the status text says so, whatever the numeric status. Otherwise
        // statuses 0 to 2 show orange texts. Status 3 shows green with "in use" or "not in use",
        // taken from _isCAOn. Any other status adds the row without text.
        if (StringUtils.isEmpty(mCaInfo.getOtherWalletId())) {
            item.setParams(getString(R.string.Status), "", getString(R.string.status_inheritor_wallet_id_not_set));
        } else {
            if (mCaInfo.getStatus() == 0) {
                item.setParams(getString(R.string.Status), "", getString(R.string.status_inheritor_to_accept));
                item.setContentColor(Color.rgb(255, 165, 0));
            } else if (mCaInfo.getStatus() == 1) {
                item.setParams(getString(R.string.Status), "", getString(R.string.status_inheritance_contract_to_be_deployed));
                item.setContentColor(Color.rgb(255, 165, 0));
            } else if (mCaInfo.getStatus() == 2) {
                item.setParams(getString(R.string.Status), "", getString(R.string.status_inheritance_contract_to_be_confirmed));
                item.setContentColor(Color.rgb(255, 165, 0));
            } else if (mCaInfo.getStatus() == 3) {
                String statusGenerated = getString(R.string.status_address_generated);
                String status = statusGenerated + " / " + (_isCAOn() ? getString(R.string.in_use) : getString(R.string.not_in_use));
                item.setParams(getString(R.string.Status), "", status);
                item.setContentColor(Color.GREEN);
            }
        }
        llDetailsContainer.addView(item);
        // 3.3 杠杆钱包ID
        String mainWalletId = mCaInfo.getWalletId();
        // Appends the "me" label when this wallet is the main wallet. The name comparison ignores
        // case, as every other wallet-id check on this screen does.
        if (StringUtils.isEmpty(mainWalletId)) {
            mainWalletId = "-";
        } else if (mainWalletId.equalsIgnoreCase(mWallet.getName())) {
            mainWalletId += " (" + getString(R.string.me) + ")";
        }
        // 3.4 fallback 继承人的杠杆钱包ID
        String inheritorWalletId = mCaInfo.getOtherWalletId();
        // The same labelling rule applies to the inheritor id: a dash when empty, and "me" when it
        // matches this wallet.
        if (!StringUtils.isEmpty(inheritorWalletId)) {
            if (inheritorWalletId.equalsIgnoreCase(mWallet.getName())) {
                inheritorWalletId += " (" + getString(R.string.me) + ")";
            }
        } else {
            inheritorWalletId = "-";
        }
        item = new GeneralItemView(this);
        item.setParams(getString(R.string.main_wallet_id), "", mainWalletId);
        llDetailsContainer.addView(item);

        item = new GeneralItemView(this);
        item.setParams(getString(R.string.inheritor_wallet_id), getString(R.string.inheritor_wallet_id_desc), inheritorWalletId);
        llDetailsContainer.addView(item);

        // The activity rows only make sense once a CA address exists. Both rows use the same
        // last-active timestamp in seconds.
        if (StringUtils.isNotEmpty(mCaInfo.getAddress())) {
            // 5.1 是否活动账户
            boolean isInactiveCA = isInactiveCA(mCaInfo.getLastActiveTime());
            item = new GeneralItemView(this);
            if (isInactiveCA) {
                item.setParams(getString(R.string.main_wallet_state), "", getString(R.string.Inactive));
                item.setContentColor(Color.RED);
            } else {
                item.setParams(getString(R.string.main_wallet_state), "", getString(R.string.Active));
                item.setContentColor(Color.GREEN);
            }
            llDetailsContainer.addView(item);
            // 5.2 上次活动时间
            double passedDays = doGetPassedDaysByTime(mCaInfo.getLastActiveTime());
            String lastActiveTime;
            // Under one day shows "today". Otherwise the fraction is truncated: for example, 2.9
            // days shows "2", with the inactive label added once past the limit.
            if (passedDays < 1) {
                lastActiveTime = getString(R.string.today);
            } else {
                String days = "" + (int) passedDays;
                lastActiveTime = String.format(getString(R.string.x_days_ago), days);
                if (isInactiveCA) {
                    lastActiveTime += ", " + getString(R.string.Inactive);
                }
            }
            item = new GeneralItemView(this);
            item.setParams(getString(R.string.last_active), "", lastActiveTime);
            llDetailsContainer.addView(item);
        }
        // Enabled unless this wallet is the inheritor while the status is below 3. Electrum
        // standard and segwit wallet types always disable the button afterwards.
        btnNext.setEnabled(haveOperationForCA());
        if (AppConstants.WalletType.isElectrumStd(mWallet.getWalletType()) || AppConstants.WalletType.isElectrumSw(mWallet.getWalletType())) {
            btnNext.setEnabled(false);
        }
    }

    /**
     * 修改设置、激活 CA、设置不活跃
     */
    private void showSelectCaOperationTypeDialog() {

        // Rebuilds the menu each time. It returns without building while no CA info has arrived,
        // which leaves the field null.
        _initSelectTrxOperationTypelDialog();

        if (mSelectCaOperationTypeDialog == null) {
            return;
        }
        mSelectCaOperationTypeDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    /**
     * Chooses the menu entries from mCaInfo and the current wallet. Each entry's level number (0
     * to 8) is the key that the click switch below dispatches on.
     */
    private void _initSelectTrxOperationTypelDialog() {
        if (mCaInfo == null) {
            return;
        }
        // The three lists are parallel: each entry adds one label, one sub-label and one level in
        // the same order, so they must grow together.
        ArrayList<GeneralIntLevel> levels = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> subItems = new ArrayList<>();
        // 杠杆账户此时没有被继承人钱包ID，能设置
        if (mCaInfo.getStatus() == 0 && StringUtils.isEmpty(mCaInfo.getOtherWalletId())) {
            items.add(getString(R.string.action_manage_inheritance));
            subItems.add(getString(R.string.action_manage_inheritance_sub));
            levels.add(new GeneralIntLevel(false, 0, 0));
        }
        // 杠杆账户状态是已被接受的，只能当前钱包部署
        if (mCaInfo.getStatus() == 1 && StringUtils.isNotEmpty(mCaInfo.getOtherWalletId()) && mWallet.getName().equalsIgnoreCase(mCaInfo.getWalletId())) {
            items.add(getString(R.string.action_deploy_inheritance_contract));
            subItems.add(getString(R.string.action_deploy_inheritance_contract_sub));
            levels.add(new GeneralIntLevel(false, 1, 1));
        }

        // 合约账户状态为 generated，可以马上激活/切换/设置不活跃
        if (mCaInfo.getStatus() == 3 && StringUtils.isNotEmpty(mCaInfo.getAddress())) {
            // Status 0 means this coin's family is on the normal address, and any other value
            // means the CA address is in use. It decides between the switch-to-CA entries and the
            // switch-back entries.
            long caStatus = getCaStatusInWallet();

            // The main wallet can switch between addresses, refresh its active time, or mark
            // itself inactive. The last two entries are always added once status is 3 and an
            // address exists.
            if (mWallet.getName().equalsIgnoreCase(mCaInfo.getWalletId())) {
                if (caStatus == 0L) {
                    items.add(getString(R.string.action_switch_to_inheritance_address));  // 切换到合约地址
                    subItems.add(getString(R.string.action_switch_to_inheritance_address_sub));
                    levels.add(new GeneralIntLevel(false, 2, 2));
                } else {    // 在当前钱包，且已用继承地址，可以改回普通地址
                    items.add(getString(R.string.action_switch_to_normal_address));
                    subItems.add(getString(R.string.action_switch_to_normal_address_sub));
                    levels.add(new GeneralIntLevel(false, 3, 3));
                }
                items.add(getString(R.string.action_refresh_active));
                subItems.add(getString(R.string.action_refresh_active_sub));
                levels.add(new GeneralIntLevel(false, 4, 4));
                items.add(getString(R.string.action_to_be_inactive));
                subItems.add(getString(R.string.action_to_be_inactive_sub));
                levels.add(new GeneralIntLevel(false, 5, 5));
            } else if (mWallet.getName().equalsIgnoreCase(mCaInfo.getOtherWalletId())) {
                if (caStatus == 0L) {    // 在用普通地址，可以获取控制权/切换到继承地址
                    items.add(getString(R.string.action_take_control));
                    subItems.add(getString(R.string.action_take_control_sub));
                    levels.add(new GeneralIntLevel(false, 6, 6));
                } else {    // 在用继承地址，可以改回普通地址
                    items.add(getString(R.string.action_switch_to_normal_address));
                    subItems.add(getString(R.string.action_switch_to_normal_address_sub));
                    levels.add(new GeneralIntLevel(false, 7, 7));
                }
            }
        }

        // 如果设置过继承人，可以删除继承人
        if (mWallet.getName().equalsIgnoreCase(mCaInfo.getWalletId()) && StringUtils.isNotEmpty(mCaInfo.getOtherWalletId())) {
            // Delete is offered to the main wallet whenever an inheritor id is set, whatever the
            // status.
            items.add(getString(R.string.action_delete_inheritance));
            subItems.add(getString(R.string.action_delete_inheritance_sub));
            levels.add(new GeneralIntLevel(false, 8, 8));
        }

        // The preset level -1 matches no case in the switch below, so it triggers no action.
        mSelectCaOperationTypeDialog = SelectGeneralIntLevelDailog.newInstance(levels, items, subItems, new GeneralIntLevel(false, -1, -1), getString(R.string.operation_type));
        mSelectCaOperationTypeDialog.setOnListItemClickListener((level, positon) -> {
            switch (level.getLevel()) {
                case 0:  // 设置继承人 address
                    // Setting an inheritor requires membership. Both dialog buttons close this
                    // screen, and the positive one first opens the membership page.
                    if (DonationActivity.canManageCa() == false) {
                        mContentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MessageConfirmDialog.newInstance(
                                                getString(R.string.dialog_title_tips),
                                                getString(R.string.only_lv3_can_use_inheritance),
                                                getString(R.string.btn_goto_membership_page),
                                                false)
                                        .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dlg, int which) {
                                                if (which == R.id.dialog_btn_positive) {
                                                    DonationActivity.start(CaDetailActivity.this);
                                                    finish();
                                                } else {
                                                    finish();
                                                }
                                            }
                                        })
                                        .show(getSupportFragmentManager(), "MessageConfirmDialog");

                            }
                        }, 300);

                    } else {
                        mContentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInputOtherWalletIdDialog();
                            }
                        }, 300);
                    }

                    break;
                case 1: // ETH 部署合约账户
                    // The ETH, ERC20, BSC and BSC20 types deploy from a user-chosen wallet, so the
                    // wallet list is loaded first. Every other coin takes the TRX
                    // permission-update path.
                    if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20 || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
                        ethOp = "deploy";
                        mWalletPresenter.loadWallets();
                    } else { // TRX 部署合约账户
                        ethOp = "trxdeploy";
                        mCaDeployTrxMvpPresenter.getTrxCaAccountPermissionUpdate();
                    }
                    break;
                case 2:  // switch case address in app
                    // Cases 2 and 3 differ only in the last flag passed to switchCAAddress. The
                    // menu labels them "switch to inheritance address" and "switch to normal
                    // address".
                    getMvpPresenter().switchCAAddress(mWallet, mCoin, true, true);
                    break;
                case 3:
                    getMvpPresenter().switchCAAddress(mWallet, mCoin, true, false);
                    break;
                case 4:  // set my last active time
                    if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20 || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
                        showLoading();
                        // ethOp must be set before the call, because getFromAddress reads it. Set
                        // to "active", the from-address is the owner part of pubOrAddr; otherwise
                        // it would be empty.
                        ethOp = "active";
                        mManageBalancesPresenter.getGasPrice(getFromAddress());  // 获取 nonce，用于后面发送交易
                    } else {    // trx
                        showLoading();
                        // For non-ETH-family coins, the active refresh is a single presenter call
                        // and needs no gas price or password.
                        getMvpPresenter().updateCa(mWallet, mCaInfo.getEccID(), "active", mCoin);
                    }
                    break;
                case 5: // 设置不活跃
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageConfirmDialog.newInstance(
                                            getString(R.string.dialog_title_tips),
                                            getString(R.string.action_to_be_inactive_ask),
                                            getString(R.string.btn_confirm), R.color.red,
                                            false)
                                    .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dlg, int which) {
                                            if (which == R.id.dialog_btn_positive) {
                                                showLoading();
                                                if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20 || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
                                                    // As in case 4, ethOp is set before getAddressFrom
                                                    // is evaluated, so the owner address is used as the
                                                    // sender.
                                                    ethOp = "inactive";  // 设置不活跃
                                                    mManageBalancesPresenter.getGasPrice(getAddressFrom());
                                                } else {
                                                    getMvpPresenter().updateCa(mWallet, mCaInfo.getEccID(), "inactive", mCoin);
                                                }
                                            }
                                        }
                                    })
                                    .show(getSupportFragmentManager(), "MessageConfirmDialog");
                        }
                    }, 300);
                    break;
                case 6:
                    showLoading();
                    // On success, takeControlSuccess switches this wallet onto the CA address.
                    getMvpPresenter().updateCa(mWallet, mCaInfo.getEccID(), "takecontrol", mCoin);
                    break;
                case 7:
                    // 切回普通地址
                    getMvpPresenter().switchCAAddress(mWallet, mCoin, false, false);
                    break;
                case 8:
                    // 删除继承关系
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageConfirmDialog.newInstance(
                                            getString(R.string.confirm_to_delete),
                                            getString(R.string.action_delete_inheritance_content),
                                            getString(R.string.dialog_btn_delete), R.color.red,
                                            false)
                                    .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dlg, int which) {
                                            if (which == R.id.dialog_btn_positive) {
                                                showLoading();
                                                getMvpPresenter().updateCa(mWallet, mCaInfo.getEccID(), "delete", mCoin);
                                            }
                                        }
                                    })
                                    .show(getSupportFragmentManager(), "MessageConfirmDialog");
                        }
                    }, 300);
                    break;
            }
        });
    }

    /**
     * show dialog for user input wallet id
     */
    private void showInputOtherWalletIdDialog() {
        inputOtherWalletIdAddressDialog = GeneralOneInputDialogFragment.newInstance(
                        getString(R.string.manage_inheritance),
                        getString(R.string.setup_inheritor_wallet_id_dialog),
                        getString(R.string.text_wallet_id),
                        0)
                .setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                    @Override
                    public void onConfirmClicked(String result) {
                        String walletId = result.trim();
                        // The input is trimmed before it is sent. The dialog stays open, since
                        // auto-dismiss is off, until success or failure comes back.
                        getMvpPresenter().setOtherWalletId(mWallet, walletId, mCoin);
                    }

                    @Override
                    public void onDialogCanceled() {

                    }
                });
        // With auto-dismiss off, setOtherWalletIdFailed can show the error inside the still-open
        // dialog.
        inputOtherWalletIdAddressDialog.setAutoDismiss(false);
        inputOtherWalletIdAddressDialog.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }

    @Override
    public void setOtherWalletIdSuccess() {
        // Closes the input dialog that was opened by showInputOtherWalletIdDialog, then confirms.
        // Closing the confirmation reloads the CA info and redraws the panel.
        inputOtherWalletIdAddressDialog.dismissDialog(null);
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CompleteDialog.newInstance(getString(R.string.other_wallet_id_successfully_set))
                        .setCompleteListener(() -> {
                            // refresh wallet data
                            getMvpPresenter().getCaInfo(mWallet, mCoin);
                        })
                        .show(getSupportFragmentManager());
            }
        }, 300);

    }

    @Override
    public void setOtherWalletIdFailed(String errMsg) {
        inputOtherWalletIdAddressDialog.showErrorMsg(errMsg);
    }

    @Override
    public void updateCaSuccess() {
        // Confirms and then refetches CA info only. The EthWallet's CA status is not reloaded
        // here.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CompleteDialog.newInstance(getString(R.string.success_send))
                        .setCompleteListener(() -> {
                            // refresh wallet data
                            getMvpPresenter().getCaInfo(mWallet, mCoin);
                        })
                        .show(getSupportFragmentManager());
            }
        }, 300);
    }

    @Override
    public void updateCaFailed(String errMsg) {
        onError(errMsg);
    }


    @Override
    public void takeControlSuccess() {
        // Taking control is followed immediately by a switch onto the CA address, the same flag
        // combination as the auto-switch prompt.
        getMvpPresenter().switchCAAddress(mWallet, mCoin, false, true);
    }

    @Override
    public void takeControlFailed() {
        onError(getString(R.string.action_take_control_failed_content));
    }

    private long getCaStatusInWallet() {
        // Coin types outside BTC, ETH, BSC and TRX and their token types keep 0, which the menu
        // treats as "not using the CA address".
        long caStatus = 0;
        if (mCoin.getCoinType() == CoinType.BTC) {
            caStatus = mEthWallet.getCaStatusBTC();
        } else if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
            caStatus = mEthWallet.getCaStatusETH();
        } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            caStatus = mEthWallet.getCaStatusBSC();
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            caStatus = mEthWallet.getCaStatusTRX();
        }
        return caStatus;
    }

    private boolean _hasCAEverSet() {
        // True once a CA address has been stored for the coin's family, even if it is not in use
        // now. Other coin types return false.
        if (mCoin.getCoinType() == CoinType.BTC) {
            return StringUtils.isNotEmpty(mEthWallet.getCaAddressBTC());
        } else if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
            return StringUtils.isNotEmpty(mEthWallet.getCaAddressETH());
        } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            return StringUtils.isNotEmpty(mEthWallet.getCaAddressBSC());
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            return StringUtils.isNotEmpty(mEthWallet.getCaAddressTRX());
        }
        return false;
    }

    private boolean _isCAOn() {
        // Any positive status counts as in use. getCaStatusInWallet's zero check is the mirror of
        // this test.
        boolean isUsing = false;
        if (mCoin.getCoinType() == CoinType.BTC) {
            if (mEthWallet.getCaStatusBTC() > 0) {
                isUsing = true;
            }
        } else if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
            if (mEthWallet.getCaStatusETH() > 0) {
                isUsing = true;
            }
        } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            if (mEthWallet.getCaStatusBSC() > 0) {
                isUsing = true;
            }
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            if (mEthWallet.getCaStatusTRX() > 0) {
                isUsing = true;
            }
        }

        return isUsing;
    }

    private boolean haveOperationForCA() {
        // False only when this wallet is the inheritor and the status is below 3. For example,
        // inheritor with status 1 gives false, inheritor with status 3 gives true, and the main
        // wallet gives true at any status.
        return !(mWallet.getName().equalsIgnoreCase(mCaInfo.getOtherWalletId())) || (mCaInfo.getStatus() >= 3);
    }

    private void initPwdDialog() {
        Wallet wallet = mWallet;
        // A deploy is signed by the wallet picked in showSelectWallet, so its wallet id and object
        // go to the password dialog.
        if (ethOp.equals("deploy")) {
            wallet = getDeployWallet();
        }
        String walletId = wallet.getWalletId();
        mPwdDialogFragment = PwdDialogFragment.newInstance(
                getString(R.string.dialog_title_wallet_pwd), walletId, wallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwdDigest) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                // After the password is confirmed, the action depends on ethOp: an ETH deploy, an
                // active/inactive send, or a TRX transaction built for getWallet().
                if (ethOp.equals("deploy")) {   // 部署
                    mCaDeployEthMvpPresenter.send();
                } else if (ethOp.equals("active") || ethOp.equals("inactive")) { //设置不活跃/活跃状态
                    mManageBalancesPresenter.send();
                } else if (ethOp.equals("trxdeploy")) {
                    mCaDeployTrxMvpPresenter.buildTxBySeedHex(getWallet());
                }
            }

            @Override
            public void onDialogCanceled() {
                // Cancelling clears the loading state that was set for the operation, so the
                // screen becomes usable again.
                hideLoading();
            }

            @Override
            public void onPwdFail() {

            }
        });
    }

    @Override
    public void loadEthWalletSuccess(EthWallet data) {
        // The EthWallet must be stored before getCaInfo, because getCaInfoSuccess and drawPanel
        // read CA status from it.
        mEthWallet = data;
        getMvpPresenter().getCaInfo(mWallet, mCoin);
    }

    @Override
    public void loadEthWalletFail() {
        onError(getString(R.string.fail_get_wallet_info));
    }

    @Override
    public void switchCAAddressSuccess() {
        // Closing the confirmation reloads the EthWallet. That chain also refetches CA info, so
        // the "in use" status text updates.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CompleteDialog.newInstance(getString(R.string.switched_successfully))
                        .setCompleteListener(() -> {
                            // refresh wallet data
                            mEthWalletMvpPresenter.loadEthWallet();
                        })
                        .show(getSupportFragmentManager());
            }
        }, 300);

        // refresh assets
        EventBus.getDefault().post(new GetBalanceEvent(getWallet(), null));
    }

    private Wallet getDeployWallet() {
        return deployWallet;
    }


    @Override
    public Wallet getCaWallet() {
        return mWallet;
    }

    @Override
    public String getPubOrAddr() {
        // Requires mCaInfo. The value is passed straight through; getFromAddress splits it on ':'
        // when it needs the owner address.
        return mCaInfo.getPubOrAddr();
    }

    @Override
    public String getRedeemScript() {
        return mCaInfo.getRedeemScript();
    }

    @Override
    public long getEccID() {
        return mCaInfo.getEccID();
    }

    @Override
    public void getGasPriceSuccess(GetGasPriceResponse data) {
        hideLoading();

        // A null response is treated the same as a failed request.
        if (data != null) {
            mNonce = data.getNonce();

            mFees = data.getFree();
            // Sorts the fees in ascending time order. The long difference is cast to int to serve
            // as the comparator result.
            Collections.sort(mFees, (feesBean, t1) -> (int) (feesBean.getTime() - t1.getTime()));
            // Best fee times 1.2, truncated. For example, a best fee of 5,000,000,000 gives
            // 6,000,000,000. With no entry flagged best, the gas price becomes 0.
            mGasPrice = (long) (getBestFeeByte() * 1.2);
            if (ethOp.equals("deploy")) {
                showPwdDialog();
            } else {    // active or inactive
                // A watch wallet sends without a password prompt. A deploy always asks, since it
                // is signed by a picked personal wallet.
                if (mWallet.isWatchWallet()) {
                    mManageBalancesPresenter.send();
                } else {
                    showPwdDialog();
                }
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
    public Long getGasPrice() {
        return mGasPrice;
    }

    @Override
    public String getGasLimit() {
        // A deploy uses a gas limit of 980000 and every other transaction uses 120000. getFee
        // multiplies this by the gas price.
        if (ethOp.equals("deploy")) {
            return "980000";
        }
        return "120000";
    }


    @Override
    public void overrideTxFail() {
        sendTransactionFail(null);
    }

    private long getBestFeeByte() {
        // An empty or null fee list gives 0, as does a list with no entry flagged best. Otherwise
        // the first best entry's fee wins.
        if (StringUtils.isEmpty(mFees)) {
            return 0;
        }
        for (FeesBean feesBean : mFees) {
            if (feesBean.isBest()) {
                return feesBean.getFee();
            }
        }
        return 0;
    }


    @Override
    public String getNonce() {
        // The nonce is passed as a decimal string.
        return "" + mNonce;
    }

    @Override
    public long getBuilderIndexNo() {
        // A deploy returns 888 and every other operation returns 0.
        if (ethOp.equals("deploy")) {
            return 888L;
        }
        return 0;
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(mWallet);
    }

    @Override
    public void sendTransactionFail(String errorMsg) {
        hideLoading();
        // An empty message falls back to the default API error text.
        if (StringUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.error_api_default);
        }
        String amountFrom = "";
        // Matches the substring "insufficient funds". For ETH/ERC20 or BSC/BSC20 it builds a
        // message naming the fee coin and the from-address. Other coins, or other errors, get a
        // plain error dialog.
        if (errorMsg.contains("insufficient funds")) {
            if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
                amountFrom = String.format(getString(R.string.contract_account_not_enough_fee), CoinType.ETH.getDisplaySymbol(), getFromAddress());
            } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
                amountFrom = String.format(getString(R.string.contract_account_not_enough_fee), CoinType.BSC.getDisplaySymbol(), getFromAddress());
            }
        }
        if (StringUtils.isNotEmpty(amountFrom)) {
            // The dialog is created once and reused. Its text is fixed when it is first built, and
            // it is only shown if not already on screen. Copying the address also closes this
            // screen.
            if (mBalanceNotEnoughDialog == null) {
                String finalErrorMsg1 = amountFrom;
                mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips), finalErrorMsg1,
                                getString(R.string.btn_copy_address), false)
                        .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, int which) {
                                if (which == R.id.dialog_btn_positive) {
                                    UIHelper.copy(CaDetailActivity.this, CaDetailActivity.this.getFromAddress());
                                    showMessage(R.string.copy_address);
                                    finish();
                                }
                            }
                        });
            }
            if (!mBalanceNotEnoughDialog.isShowing()) {
                mBalanceNotEnoughDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
            }
        } else {
            MessageConfirmDialog.newInstance(errorMsg, true)
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void sendTransactionSuccess(String txHash) {
        hideLoading();
        // Unlike deploySuccess, closing this confirmation finishes the activity rather than
        // refreshing CA info.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CompleteDialog.newInstance(getString(R.string.title_activity_send_success))
                        .setCompleteListener(() -> {
                            finish();
                        })
                        .show(getSupportFragmentManager());
            }
        }, 300);
    }

    @Override
    public void showNeed100Trx(String fromAddress) {
        hideLoading();
        // Shows the TRX address that needs funding, and offers to copy it to the clipboard.
        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips), String.format(getString(R.string.trx_multisig_needs_100trx), fromAddress),
                        getString(R.string.btn_copy_address), false)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        if (which == R.id.dialog_btn_positive) {
                            UIHelper.copy(CaDetailActivity.this, fromAddress);
                            showMessage(R.string.copy_address);
                        }
                    }
                })
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public String getSendAddress() {
        // The send target is the stored CA address for the coin's family, so the active and
        // inactive calls go to the contract.
        return getCaAddress();
    }

    private String getFromAddress() {
        // A deploy has no from-address here. Active and inactive use the part of pubOrAddr before
        // the first ':'. For example, "A:B" gives "A", and a value without ':' is returned whole.
        if (ethOp.equals("deploy")) {
            return "";
        } else if (ethOp.equals("active") || ethOp.equals("inactive")) {    // 用caowner 激活
            String[] tmp = mCaInfo.getPubOrAddr().split(":");    // 取 ':' 前的第一段
            return tmp[0];
        }
        return "";
    }

    @Override
    public void amountNoEnough() {
        onError(R.string.msg_dialog_amount_not_enough);
    }

    @Override
    public String getSendAmount() {
        // The contract calls carry no value, so the amount is zero. The fee comes from gas limit
        // and gas price instead.
        return "0";
    }

    @Override
    public String getRemark() {
        // The remark follows ethOp: a deploy label, "active" or "inactive", and empty otherwise.
        if (ethOp.equals("deploy")) {
            return "deploy ca contract";
        } else if (ethOp.equals("active")) {
            return "active";
        } else if (ethOp.equals("inactive")) {
            return "inactive";
        }
        return "";
    }

    @Override
    public String getSendContactId() {
        // A deploy reports the picked wallet's name. Otherwise the screen's wallet name is used,
        // or empty if that wallet is null.
        if (ethOp.equals("deploy") && getDeployWallet() != null) {
            return getDeployWallet().getName();
        } else {
            return mWallet != null ? mWallet.getName() : "";
        }
    }

    @Override
    public String getReceiveContactId() {
        return null;
    }

    @Override
    public void requireSendAddress() {

    }

    @Override
    public String getCoinAmount() {
        return "0";
    }

    @Override
    public String getFee() {
        // Derived by StringUtils from the current gas limit, gas price and a multiplier of 1. With
        // a price of 0 and no best fee, the price string is "0".
        return StringUtils.computeEthFeeBalance(getGasLimit(), "" + getGasPrice(), 1);
    }

    @Override
    public long getFeePrice() {
        // The fee callbacks from here on return fixed zero or null values. This screen sets its
        // fee only through getGasPrice and getGasLimit.
        return 0;
    }

    @Override
    public long getFeeTime() {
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
    public String getFormatFeeTime() {
        return null;
    }

    @Override
    public void refreshFeeSuccess(String all) {

    }

    @Override
    public void setFeeHint(String s, String s1) {

    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public EthTxRecordItem getOverrideTxItem() {
        return null;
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
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public Coin getFeeCoin() {
        // BSC and BSC20 pay fees in BSC; every other coin falls back to the ETH coin record.
        if (getCoin().getCoinType() == CoinType.BSC || getCoin().getCoinType() == CoinType.BSC20) {
            return mCoinModel.getCoinRawByType(CoinType.BSC);
        }
        return mCoinModel.getCoinRawByType(CoinType.ETH);
    }

    @Override
    public int getEthTxType() {
        // Always 1 here, whatever the operation.
        return 1;
    }

    @Override
    public boolean isCaOn() {
        return false;
    }

    private void showDeployNoteDialog() {
        // Formats the fee amount with the fee coin's symbol. Auto-dismiss is off, so both buttons
        // dismiss the dialog themselves, and continue then opens the password prompt.
        String feeCoinSymbol = getFeeCoin().getDisplaySymbol();
        String feeAmount = getApp().getCoinAmountFormat(getFeeCoin(), getFee()) + " " + feeCoinSymbol;
        String content = String.format(getString(R.string.contract_account_create_note), feeCoinSymbol, feeAmount);
        MessageConfirmDialog.newInstance(
                        getString(R.string.dialog_title_tips),
                        content,
                        getString(R.string.btn_continue),
                        getString(R.string.dialog_btn_cancel))
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        if (which == R.id.dialog_btn_positive) {
                            dlg.dismiss();
                            showPwdDialog();
                        } else {
                            dlg.dismiss();
                        }
                    }
                }).setAutoDismiss(false)
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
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
    public void amountNoEnough(String from) {
        // An empty from-address returns at once, without hiding the loading indicator.
        if (StringUtils.isEmpty(from)) {
            return;
        }
        hideLoading();
        String feeCoinSymbol = getFeeCoin().getDisplaySymbol();
        String feeAmount = getApp().getCoinAmountFormat(getFeeCoin(), getFee()) + " " + feeCoinSymbol;
        String coinName = "";
        if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
            coinName = CoinType.ETH.getDisplaySymbol();
        } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            coinName = CoinType.BSC.getDisplaySymbol();
        }
        String errorMsg = String.format(getString(R.string.contract_account_not_enough_fee), coinName, from);
        // Shares the reused dialog field with sendTransactionFail. Whichever method creates it
        // first fixes the message text.
        if (mBalanceNotEnoughDialog == null) {
            mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips), errorMsg + " Fee: " + feeAmount,
                            getString(R.string.btn_copy_address), false)
                    .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            if (which == R.id.dialog_btn_positive) {
                                UIHelper.copy(CaDetailActivity.this, from);
                                showMessage(R.string.copy_address);
                            }
                        }
                    });
        }
        if (!mBalanceNotEnoughDialog.isShowing()) {
            mBalanceNotEnoughDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
        }

    }

    /**
     * Shared by both insufficient-balance paths, so only one such dialog exists and it is not
     * stacked.
     */
    protected BaseConfirmDialog mBalanceNotEnoughDialog;

    @Override
    public String getEthAvailableBalance() {
        // Reports a fixed available balance of "1".
        return "1";
    }

    @Override
    public void gasLimitLess() {

    }

    @Override
    public void overrideTxGasPriceLess() {

    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return null;
    }

    @Override
    public void initCoinStrategy() {
        // The strategy comes from the coin passed in. Only the manage-balances and ETH deploy
        // presenters receive it. isValidCoinStrategy always returns true, so the early return is
        // never taken.
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        if (!isValidCoinStrategy()) {
            return;
        }
        mManageBalancesPresenter.setCoinStrategy(getCoinStrategy());
        mCaDeployEthMvpPresenter.setCoinStrategy(getCoinStrategy());
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public void offlineSignJsonStrSuccess(String action) {
        // Opens the offline-signing QR screen with mode 4 for a TRX deploy and 0 otherwise.
        OfflineSignQRCodeActivity.start(this, action, ethOp.equals("trxdeploy") ? 4 : 0);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public boolean isValidCoinStrategy() {
        return true;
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
    public String getSendEthHexData() {
        // Returns fixed call data for the active and inactive operations, and null for anything
        // else, including deploy.
        if (ethOp.equals("active")) {
            return "0x02fb0c5e";    // 设置活跃看得见的状态
        } else if (ethOp.equals("inactive")) {
            return "0xef9f269d";
        }
        return null;
    }

    @Override
    public String getAddressFrom() {
        return getFromAddress();
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    @Override
    public String getCaAddress() {
        // Only the ETH and BSC families have a stored CA address here; other coins return null.
        if (getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.ERC20) {
            return getEthWallet().getCaAddressETH();
        } else if (getCoin().getCoinType() == CoinType.BSC || getCoin().getCoinType() == CoinType.BSC20) {
            return getEthWallet().getCaAddressBSC();
        }
        return null;
    }

    @Override
    public String getCaOwner() {
        if (getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.ERC20) {
            return getEthWallet().getCaOwnerETH();
        } else if (getCoin().getCoinType() == CoinType.BSC || getCoin().getCoinType() == CoinType.BSC20) {
            return getEthWallet().getCaOwnerBSC();
        }
        return null;
    }

    /**
     * 部署完成，刷新继承信息
     */
    @Override
    public void deploySuccess() {
        // After a deploy, closing the confirmation refetches CA info, so the status moves forward
        // on the panel without leaving the screen.
        hideLoading();
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CompleteDialog.newInstance(getString(R.string.title_activity_send_success))
                        .setCompleteListener(() -> {
                            getMvpPresenter().getCaInfo(mWallet, mCoin);
                        })
                        .show(getSupportFragmentManager());
            }
        }, 300);
    }

    @Override
    public void deployFail(String errMsg) {
        onError(errMsg);
    }

    @Override
    public void hideLoading() {
        // 密码框还在显示时先关闭
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
        super.hideLoading();
    }

    protected void showPwdDialog() {
        // hideLoading also dismisses any earlier password dialog before a new one is built.
        // Showing it 300 ms later lets that dismissal finish.
        hideLoading();
        initPwdDialog();
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
            }
        }, 300);
    }

    @Override
    public void requireTradePwd() {
        showPwdDialog();
    }

    private void showAskAcceptOrNot() {
        // 弹出提示：接受或拒绝
        MessageConfirmDialog.newInstance(
                        getString(R.string.btn_confirm),
                        String.format(getString(R.string.accept_inheritance_content), mCaInfo.getWalletId()),
                        getString(R.string.accept), getString(R.string.btn_ms_reject))
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        // Any button other than the positive one is sent as a rejection, so there
                        // is no neutral way out of this prompt.
                        if (which == R.id.dialog_btn_positive) {
                            getMvpPresenter().updateCa(mWallet, mCaInfo.getEccID(), "accept", mCoin);
                        } else {
                            // 直接当作拒绝处理
                            getMvpPresenter().updateCa(mWallet, mCaInfo.getEccID(), "reject", mCoin);
                        }
                    }
                }).setAutoDismiss(true)
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    private void showAskAutoSwitch() {
        // 弹出提示：是否切换到继承地址
        MessageConfirmDialog.newInstance(
                        getString(R.string.action_switch_to_inheritance_address),
                        getString(R.string.auto_switch_to_inheritable_ask),
                        getString(R.string.btn_confirm), getString(R.string.dialog_btn_cancel))
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        // Cancelling does nothing more. The prompt appears again on a later load
                        // only while no CA address has been stored for this coin.
                        if (which == R.id.dialog_btn_positive) {
                            getMvpPresenter().switchCAAddress(mWallet, mCoin, true, true);
                        }
                    }
                }).setAutoDismiss(true)
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }


    @Override
    public void isInValidNonce() {
    }

    @Override
    public void loadWalletsFail() {
    }

    @Override
    public void loadWalletsSuccess(List<Wallet> data) {
        // 排除观察钱包和私钥钱包
        List<Wallet> personalWallets = new ArrayList<>();
        for (Wallet wallet : data) {
            // Watch and private-key wallets are left out, so only the remaining personal wallets
            // can be chosen to deploy the contract.
            if (wallet.isWatchWallet() || wallet.isPrivatekeyWallet()) {
                continue;
            }
            personalWallets.add(wallet);
        }

        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSelectWallet(personalWallets);
            }
        }, 300);
    }

    private void showSelectWallet(List<Wallet> wallets) {
        // A null or empty list shows an error naming the coin family, and the deploy flow stops
        // there.
        if (wallets == null || wallets.size() == 0) {
            String coinSymbol = "";
            if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
                coinSymbol = CoinType.ETH.getSymbol();
            } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
                coinSymbol = CoinType.BSC.getDisplaySymbol();
            }
            String msg = String.format(getString(R.string.no_personal_wallet_alert), coinSymbol);
            onError(msg);
            return;
        }
        SingleWalletDailog.newInstance(getString(R.string.title_activity_select_wallet), wallets, (pos, wallet) -> {
                    // The chosen wallet is stored before the gas request. getGasPriceSuccess's
                    // deploy branch then opens the password prompt for it.
                    deployWallet = wallet;
                    showLoading();
                    mCaDeployEthMvpPresenter.getGasPrice(null);
                })
                .show(getSupportFragmentManager(), SingleWalletDailog.TAG);
    }


    public void sendAsyncJsTx(String address, String msg) {
        // Reached through the app-wide baseActivityForAsyncJs reference set in initData. Only the
        // signed message is forwarded to the TRX presenter.
        mCaDeployTrxMvpPresenter.trxTxSignReturned(msg);
    }
}
