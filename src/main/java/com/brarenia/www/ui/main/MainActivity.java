package com.brarenia.www.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.bittool.core.BTEntryPoint;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.base.view.BaseActivity;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.SpUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.UpdateAppDialog;
import com.brarenia.www.common.widget.dialog.UpdateConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.app.network.entity.GetAllTxListResponse;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.AppBackgroundEvent;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.eventbus.MsgArrivedFromSocketEvent;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;
import com.brarenia.www.model.eventbus.NewMsgCountEvent;
import com.brarenia.www.model.eventbus.ParsedMsSuccessEvent;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.eventbus.ParsedTxEvent;
import com.brarenia.www.model.eventbus.QueryCoinPriceEvent;
import com.brarenia.www.model.eventbus.RegisterWalletsOnSocketEvent;
import com.brarenia.www.model.eventbus.SocketServerStateEvent;
import com.brarenia.www.model.eventbus.WalletConnectClosedByDappEvent;
import com.brarenia.www.model.eventbus.WalletConnectConnectedEvent;
import com.brarenia.www.model.eventbus.WalletCountDidChangeEvent;
import com.brarenia.www.model.eventbus.WalletDeletedEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.GetCacheVersionMvpPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetExchangeRateMvpPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetMsgMvpPresenter;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.ParseTxInfoMvpPresenter;
import com.brarenia.www.presenter.ParseTxInfoMvpView;
import com.brarenia.www.presenter.TxMvpPresenter;
import com.brarenia.www.presenter.TxMvpView;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.presenter.base.SyncAddressMvpPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpView;
import com.brarenia.www.presenter.multisig.MultiSigMvpPresenter;
import com.brarenia.www.presenter.multisig.MultiSigMvpView;
import com.brarenia.www.service.push.entity.PushContext;
import com.brarenia.www.service.socket.SocketEvent;
import com.brarenia.www.service.walletconnect.WalletConnectSession;
import com.brarenia.www.ui.main.asset.AssetsFragment;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.my.SettingFragment;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.pin.PinActivity;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity;
import com.brarenia.www.ui.widget.dialog.PopupMsgDialog;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;
import com.isanwenyu.tabview.TabGroup;
import com.isanwenyu.tabview.TabView;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: three tabs (assets, contacts, "my") over a pager, and the background work
 * that keeps the wallets current while the app runs. It polls coin prices, loads the remote
 * configuration and offers updates, shows pop-up messages, keeps the push socket connected with
 * the wallets registered on it, and runs each wallet's refresh: cache version, address sync,
 * transaction history and its parsing, and the multisig lists. Results go out on the EventBus
 * for the screens that show them.
 */
public class MainActivity extends BaseToolbarActivity<MainMvpPresenter>
        implements MainMvpView, UpdateMvpView, GetExchangeRateMvpView, GetCacheVersionMvpView,
        SyncAddressMvpView, TxMvpView, ParseTxInfoMvpView, MultiSigMvpView, GetMsgMvpView {

    public static final String TAG = "MainActivity";

    /**
     * Scanned codes the home screen picks up later (DigiID, WalletConnect, membership transfer,
     * web login and QR code id). The scanner stores them here and closes.
     */
    public static String digiIdUri;
    public static String walletConnectUri;
    public static String membershipTransferUri;
    public static String ownbitWebLoginUri;
    public static String ownbitQrcodeIdUri;

    /**
     * The wallet and the peer description of the live WalletConnect session, both null while
     * there is none. The description is the dApp's peer id, name and URL, one a line.
     */
    public static Wallet wcWallet;
    public static String wcPeerMeta;
    /** The live WalletConnect session (its dApp's calls are answered through it), or null. */
    public static WalletConnectSession wcSession;

    /** The chain a WalletConnect session is approved for: the sign page signs on ETH. */
    private static final long WC_CHAIN_ID = 1;

    private static final int TAB_ASSET = 0;
    private static final int TAB_CONTACT = 1;
    private static final int TAB_SETTING = 2;

    /**
     * Retries the multisig presenter may spend on one wallet's list.
     */
    private static final int MS_RETRY_MAX = 3;

    @Inject
    MainMvpPresenter<AppModel, MainMvpView> mMainMvpPresenter;
    @Inject
    UpdateMvpPresenter<AppModel, UpdateMvpView> mUpdateMvpPresenter;
    @Inject
    CoinModel mCoinModel;
    @Inject
    EthModel mEthModel;
    @Inject
    XrpModel mXrpModel;
    @Inject
    AppModel mAppModel;
    @Inject
    Socket mSocket;
    @Inject
    GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView> mGetExchangeRateMvpPresenter;
    @Inject
    GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView> mGetCacheVersionMvpPresenter;
    @Inject
    SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView> mSyncAddressMvpPresenter;
    @Inject
    TxMvpPresenter<AppModel, TxMvpView> mTxMvpPresenter;
    @Inject
    ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView> mParseTxInfoMvpPresenter;
    @Inject
    MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView> mMultiSigMvpPresenter;
    @Inject
    GetMsgMvpPresenter<AppModel, GetMsgMvpView> mGetMsgMvpPresenter;

    @BindView(R.id.tabs)
    TabGroup mTabLayout;
    @BindView(R.id.tab_asset)
    TabView mTabAsset;
    @BindView(R.id.tab_contact)
    TabView mTabContact;
    @BindView(R.id.tab_setting)
    TabView mTabSetting;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private final List<Fragment> mFragments = new ArrayList<>();

    private String mFromTag;
    /**
     * The URL the app was opened with, handed on from the launcher.
     */
    private String mUrlScheme;

    private final Emitter.Listener mOnConnect = args -> {
        EventBus.getDefault().postSticky(new SocketServerStateEvent(SocketServerStateEvent.ServerState.connected));
        EventBus.getDefault().post(new RegisterWalletsOnSocketEvent());
    };

    private final Emitter.Listener mOnDisconnect = args ->
            EventBus.getDefault().postSticky(new SocketServerStateEvent(SocketServerStateEvent.ServerState.disconnected));

    /**
     * Every wallet event the server pushes carries a JSON push context naming the wallet.
     */
    private final Emitter.Listener mOnWalletMessage = args -> {
        if (args == null || args.length == 0 || args[0] == null) {
            return;
        }
        PushContext context = JsonUtils.deserialize(args[0].toString(), PushContext.class);
        if (context != null) {
            EventBus.getDefault().postSticky(new MsgArrivedFromSocketEvent(context));
        }
    };

    public static void start(Context context) {
        start(context, null, null);
    }

    /**
     * The home screen comes to the front over whatever was opened from it.
     */
    public static void start(Context context, String fromTag, String urlScheme) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("from_where", fromTag);
        starter.putExtra("arg_parameter_general_1", urlScheme);
        context.startActivity(starter);
    }

    /**
     * Offers the help pages: the FAQ for the chosen language and the cold wallet guide.
     */
    public static void showDocsAndHelpDialog(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem(1001, activity.getString(R.string.settings_docs_and_help), 0));
        items.add(new DialogMenuItem(1002, activity.getString(R.string.how_to_use_cold_wallet), 0));
        ListMenuDialog.newInstance(items, true, true)
                .setOnListItemClickListener((dialog, position) -> {
                    switch (dialog.getMenuId()) {
                        case 1001:
                            WebActivity.start(activity, getHelpUrl(activity),
                                    activity.getString(R.string.settings_docs_and_help), true);
                            break;
                        case 1002:
                            activity.getApp().openColdWalletGuide(activity);
                            break;
                        default:
                            break;
                    }
                }).show(activity.getSupportFragmentManager(), "ListMenuDialog");
    }

    private static String getHelpUrl(BaseActivity activity) {
        Locale locale = activity.getApp().getSelectedLocale();
        // The help pages' site is a setting (brarenia.help_base), on this machine by default.
        String url = System.getProperty("brarenia.help_base", "http://localhost:8080");
        if (StringUtils.isZhCN(locale)) {
            url += "/h5/app/help/v3_0/faq.html";
        } else if (StringUtils.isZhFT(locale)) {
            url += "/h5/app/help/v3_0/faq_ft.html";
        } else {
            url += "/h5/app/help/v3_0/faq_en.html";
        }
        if (activity.getApp().getThemeTag() == 1) {
            url = url + "?theme=1";
        }
        return url;
    }

    /**
     * Offers the update the update presenter found and, when accepted, downloads and installs it. A
     * forced update cannot be declined: declining closes the app. An optional one is not offered again within a day of being declined
     * (canSkip).
     */
    public static void showUpdateDialog(BaseActivity activity, UpdateMvpPresenter presenter,
                                        boolean needForceUpdate, boolean canSkip,
                                        String updateVersion, String downloadUrl, String changeLog) {
        if (activity == null || activity.isFinishing() || (!needForceUpdate && canSkip)) {
            return;
        }
        UpdateConfirmDialog dialog = UpdateConfirmDialog.newInstance(
                activity.getString(R.string.dialog_msg_latest_version) + updateVersion, changeLog);
        dialog.setConfirmDialogClickListener((confirmDialog, which) -> {
            if (which == R.id.dialog_btn_positive) {
                // The offer closes first: closing it later would take the download dialog, shown
                // after it on the back stack, with it.
                confirmDialog.dismiss();
                // The package is downloaded and handed to the installer by the download dialog.
                UpdateAppDialog.newInstance(downloadUrl, "app_" + updateVersion + ".apk")
                        .show(activity.getSupportFragmentManager(), UpdateAppDialog.TAG);
            } else if (needForceUpdate) {
                activity.getApp().appExit();
            } else if (presenter != null) {
                presenter.setUpdateCancelTime();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), UpdateConfirmDialog.TAG);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mFromTag = intent.getStringExtra("from_where");
        mUrlScheme = intent.getStringExtra("arg_parameter_general_1");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        openUrlScheme();
        // Coming back to the home screen always shows the assets.
        if (mTabLayout != null) {
            mTabLayout.check(R.id.tab_asset);
        }
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mUpdateMvpPresenter);
        addPresenter(mGetExchangeRateMvpPresenter);
        addPresenter(mGetCacheVersionMvpPresenter);
        addPresenter(mSyncAddressMvpPresenter);
        addPresenter(mTxMvpPresenter);
        addPresenter(mParseTxInfoMvpPresenter);
        addPresenter(mMultiSigMvpPresenter);
        addPresenter(mGetMsgMvpPresenter);
    }

    @Override
    public MainMvpPresenter getMvpPresenter() {
        return mMainMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The bar carries the shown page's menu (the assets page's scan and more, the contacts page's
     * add); each page shows its own title.
     */
    @Override
    protected boolean hasShowTitle() {
        return false;
    }

    @Override
    protected boolean hasHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initView() {
        mFragments.add(AssetsFragment.newInstance());
        mFragments.add(ContactFragment.newInstance());
        mFragments.add(SettingFragment.newInstance());

        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int tabId = position == TAB_CONTACT ? R.id.tab_contact
                        : position == TAB_SETTING ? R.id.tab_setting : R.id.tab_asset;
                if (mTabLayout.getCheckedRadioButtonId() != tabId) {
                    mTabLayout.check(tabId);
                }
            }
        });
        mTabLayout.setOnCheckedChangeListener((group, checkedId) -> {
            int position = checkedId == R.id.tab_contact ? TAB_CONTACT
                    : checkedId == R.id.tab_setting ? TAB_SETTING : TAB_ASSET;
            if (mViewPager.getCurrentItem() != position) {
                mViewPager.setCurrentItem(position, false);
            }
        });
        mTabLayout.check(R.id.tab_asset);
        ImageView assistant = findViewById(R.id.iv_bittool);
        assistant.setImageResource(BitToolEntry.homeIconRes());
        assistant.setOnClickListener(v -> BitToolEntry.openHome(this));
        showAssistantEntry();
    }

    /**
     * The assistant's icon shows while its home entry is open; the remote configuration decides.
     */
    private void showAssistantEntry() {
        findViewById(R.id.iv_bittool).setVisibility(
                BitToolEntry.isEntryEnabled(BTEntryPoint.HOME) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // Opened anew, the home screen is the bottom of the app: the screens that led here (the
        // guide and the wallet creation of a first run) are closed.
        AppManager.get().finishOtherActivity(MainActivity.class);
        openUrlScheme();
        mGetExchangeRateMvpPresenter.startQueryPriceTimer();
        if (BrareniaApp.hasNetworkForApp()) {
            mGetMsgMvpPresenter.getNewMsg();
        }
        mMainMvpPresenter.loadPopupMsgs();
        connectSocket();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handOnScannedCodes();
        resumeWalletConnect();
        if (wcPeerMeta == null && assets().getView() != null) {
            assets().hideWalletConnectFloatingBar();
        }
    }

    private AssetsFragment assets() {
        return (AssetsFragment) mFragments.get(TAB_ASSET);
    }

    /**
     * The codes the scanner left for the home screen (it stores them and closes) go on to their
     * jobs, each once: a membership transfer to the device the code names, a Digi-ID sign-in, a
     * web-wallet login, the content behind a QR code id, a WalletConnect session.
     */
    private void handOnScannedCodes() {
        String code = membershipTransferUri;
        membershipTransferUri = null;
        if (StringUtils.isNotEmpty(code)) {
            assets().transferMembershipTo(code.substring(code.indexOf(':') + 1));
        }
        code = digiIdUri;
        digiIdUri = null;
        if (StringUtils.isNotEmpty(code)) {
            final String uri = code;
            List<Wallet> wallets = new ArrayList<>();
            for (Wallet wallet : getApp().getWallets()) {
                if (!wallet.isWatchWallet() && !getApp().isMsWallet(wallet) && getApp().isMnemonicWallet(wallet)) {
                    wallets.add(wallet);
                }
            }
            chooseWallet(wallets, R.string.no_personal_wallet_available,
                    (position, wallet) -> assets().showPwdDialogForDigiId(wallet, uri));
        }
        code = ownbitWebLoginUri;
        ownbitWebLoginUri = null;
        if (StringUtils.isNotEmpty(code)) {
            final String sessionId = code.substring(code.indexOf(':') + 1);
            List<Wallet> wallets = new ArrayList<>();
            for (Wallet wallet : getApp().getWallets()) {
                if (StringUtils.isNotEmpty(wallet.getExtentedPublicKey())) {
                    wallets.add(wallet);
                }
            }
            chooseWallet(wallets, R.string.ownbit_web_login_no_wallet, (position, wallet) -> {
                showLoading();
                mMainMvpPresenter.webLogin(wallet, sessionId);
            });
        }
        code = ownbitQrcodeIdUri;
        ownbitQrcodeIdUri = null;
        if (StringUtils.isNotEmpty(code)) {
            showLoading();
            mMainMvpPresenter.fetchQrcodeCont(code.substring(code.indexOf(':') + 1));
        }
        code = walletConnectUri;
        walletConnectUri = null;
        if (StringUtils.isNotEmpty(code)) {
            WalletConnectSession session = WalletConnectSession.parse(code, mWalletConnectListener);
            if (session == null) {
                onError(R.string.qrcode_text_unrecognized_data_format);
                return;
            }
            // One session at a time: a new code ends the one before.
            closeWalletConnect();
            wcSession = session;
            session.connect();
        }
    }

    /** The wallet a job runs on: the only one there is, or the one picked from the list. */
    private void chooseWallet(List<Wallet> wallets, int noWallet, SingleWalletDailog.OnWalletSelectedListener chosen) {
        if (wallets.isEmpty()) {
            onError(noWallet);
        } else if (wallets.size() == 1) {
            chosen.onWalletSelected(0, wallets.get(0));
        } else {
            SingleWalletDailog.newInstance(getString(R.string.title_activity_select_wallet), wallets, chosen)
                    .show(getSupportFragmentManager(), SingleWalletDailog.TAG);
        }
    }

    /*************************************************
     * WalletConnect
     *************************************************/

    private final WalletConnectSession.Listener mWalletConnectListener = new WalletConnectSession.Listener() {
        @Override
        public void onSessionRequest(WalletConnectSession session, JSONObject peerMeta) {
            askWalletConnectApproval(session, peerMeta);
        }

        @Override
        public void onCallRequest(WalletConnectSession session, long id, String method, JSONArray params) {
            openWalletConnectCall(session, id, method, params);
        }

        @Override
        public void onClosed(WalletConnectSession session) {
            if (session != wcSession) {
                return;
            }
            wcSession = null;
            forgetWalletConnect();
            assets().hideWalletConnectFloatingBar();
            EventBus.getDefault().post(new WalletConnectClosedByDappEvent());
        }
    };

    /**
     * The dApp asks to connect: approved, with the wallet picked (personal wallets, as the DApp
     * browser offers them), it gets the wallet's ETH account.
     */
    private void askWalletConnectApproval(WalletConnectSession session, JSONObject peerMeta) {
        String name = peerMeta.optString("name", "");
        MessageConfirmDialog.newInstance(
                StringUtils.isNotEmpty(name) ? name : getString(R.string.dapp_request_title),
                getString(R.string.dapp_request_content),
                getString(R.string.btn_approve), getString(R.string.btn_deny))
                .setConfirmDialogClickListener((dialog, which) -> {
                    dialog.dismiss();
                    if (which != R.id.dialog_btn_positive) {
                        session.reject();
                        wcSession = null;
                        return;
                    }
                    List<Wallet> wallets = new ArrayList<>();
                    for (Wallet wallet : getApp().getWallets()) {
                        if (getApp().isMsWallet(wallet) || (wallet.isPrivatekeyWallet() && !"cm_eth".equals(wallet.getWalletType()))) {
                            continue;
                        }
                        wallets.add(wallet);
                    }
                    if (wallets.isEmpty()) {
                        session.reject();
                        wcSession = null;
                    }
                    chooseWallet(wallets, R.string.no_personal_wallet_available,
                            (position, wallet) -> approveWalletConnect(session, wallet, peerMeta));
                })
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    private void approveWalletConnect(WalletConnectSession session, Wallet wallet, JSONObject peerMeta) {
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
        if (ethWallet == null) {
            session.reject();
            wcSession = null;
            onError(R.string.fail_get_wallet_info);
            return;
        }
        JSONObject walletMeta = new JSONObject();
        try {
            walletMeta.put("name", getApplicationInfo().loadLabel(getPackageManager()).toString())
                    .put("description", "").put("url", "").put("icons", new JSONArray());
        } catch (JSONException ignored) {
        }
        session.approve(ethWallet.getAddress(), WC_CHAIN_ID, walletMeta);
        wcWallet = wallet;
        wcPeerMeta = session.getPeerId() + "\n" + peerMeta.optString("name", "") + "\n" + peerMeta.optString("url", "");
        mAppModel.setLastWalletConnectUri(session.uri);
        mAppModel.setLastWalletConnectWallet(wallet.getName());
        mAppModel.setLastWalletConnectMetaInfo(wcPeerMeta);
        EventBus.getDefault().post(new WalletConnectConnectedEvent(true));
    }

    /**
     * The session approved last is joined again when the app starts (or the home screen comes
     * back without a session), while its wallet is there.
     */
    private void resumeWalletConnect() {
        String uri = mAppModel.getLastWalletConnectUri();
        if (wcSession != null || StringUtils.isEmpty(uri)) {
            return;
        }
        String meta = mAppModel.getLastWalletConnectMetaInfo();
        Wallet wallet = findWalletByName(mAppModel.getLastWalletConnectWallet());
        WalletConnectSession session = WalletConnectSession.parse(uri, mWalletConnectListener);
        if (wallet == null || session == null || StringUtils.isEmpty(meta)) {
            forgetWalletConnect();
            return;
        }
        wcSession = session;
        wcWallet = wallet;
        wcPeerMeta = meta;
        session.resume(meta.split("\n", -1)[0]);
        EventBus.getDefault().post(new WalletConnectConnectedEvent(false));
    }

    /**
     * A call of the dApp opens the sign page: a transaction to sign and send, or a message (the
     * remark) to sign. Its answer goes back through the session with the call's id.
     */
    private void openWalletConnectCall(WalletConnectSession session, long id, String method, JSONArray params) {
        EthWallet ethWallet = wcWallet == null ? null : mEthModel.getEthWalletRawByWalletId(wcWallet.getId());
        Coin coin = mCoinModel.getCoinRawByType(CoinType.ETH);
        ETHTransaction call = new ETHTransaction();
        call.setSendContactId(String.valueOf(id));
        try {
            if (session != wcSession || ethWallet == null || coin == null) {
                session.refuse(id, "No session");
                return;
            } else if (method.equals("eth_sendTransaction") || method.equals("eth_signTransaction")) {
                JSONObject tx = params.getJSONObject(0);
                call.setFromAddress(tx.optString("from", ""));
                call.setToAddress(tx.getString("to"));
                call.setAmount(tx.optString("value", "0x0"));
                String data = tx.optString("data", "");
                call.setEthInput(data.equalsIgnoreCase("0x") ? "" : data);
                call.setGasLimit(tx.optString("gas", tx.optString("gasLimit", "")));
            } else if (method.equals("personal_sign") || method.equals("eth_sign") || method.startsWith("eth_signTypedData")) {
                // personal_sign gives the message first, the others the address first.
                int message = method.equals("personal_sign") ? 0 : 1;
                call.setFromAddress(params.getString(1 - message));
                call.setRemark(params.getString(message));
                call.setToAddress("signMessage");
                call.setAmount("0x0");
            } else {
                session.refuse(id, "Method not supported: " + method);
                return;
            }
        } catch (JSONException e) {
            session.refuse(id, "Invalid params");
            return;
        }
        TxETHAccelerationActivity.start(this, wcWallet, ethWallet, coin, call,
                TxETHAccelerationActivity.ETHAcceleratorPageType.walletConnectSign);
    }

    /** Ends the live WalletConnect session, if any, and forgets it. */
    public static void closeWalletConnect() {
        if (wcSession != null) {
            wcSession.kill();
            wcSession = null;
        }
        forgetWalletConnect();
    }

    private static void forgetWalletConnect() {
        wcWallet = null;
        wcPeerMeta = null;
        AppModel appModel = BrareniaApp.get().getAppModel();
        appModel.setLastWalletConnectUri("");
        appModel.setLastWalletConnectWallet("");
        appModel.setLastWalletConnectMetaInfo("");
    }

    /**
     * The URL the app was opened with goes to the text input of QR codes, which reads it.
     */
    private void openUrlScheme() {
        if (StringUtils.isNotEmpty(mUrlScheme)) {
            QRCodeTextInputActivity.start(this, TAG, mUrlScheme);
            mUrlScheme = null;
            getIntent().removeExtra("arg_parameter_general_1");
        }
    }

    /**
     * The page shown: 0 assets, 1 contacts, 2 "my".
     */
    public int getPageIndex() {
        return mViewPager == null ? TAB_ASSET : mViewPager.getCurrentItem();
    }

    /**
     * Loads the remote configuration again, for example after the wallet list changed; the
     * update check follows it.
     */
    public void getConfigFromServer() {
        if (BrareniaApp.hasNetworkForApp()) {
            mUpdateMvpPresenter.getConfig();
        }
    }

    @Override
    protected void onDestroy() {
        disconnectSocket();
        super.onDestroy();
    }

    /*************************************************
     * Socket
     *************************************************/

    private void connectSocket() {
        if (mSocket == null || BrareniaApp.isOfflineVersion()) {
            return;
        }
        // Listeners of an earlier connect are replaced, not doubled.
        removeSocketListeners();
        mSocket.on(Socket.EVENT_CONNECT, mOnConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, mOnDisconnect);
        mSocket.on(SocketEvent.EVENT_UNCONFIRM, mOnWalletMessage);
        mSocket.on(SocketEvent.EVENT_CONFIRM, mOnWalletMessage);
        mSocket.on(SocketEvent.EVENT_MULTISIGN, mOnWalletMessage);
        mSocket.on(SocketEvent.EVENT_RECEIVE_ETH_TX, mOnWalletMessage);
        if (!mSocket.connected() && BrareniaApp.hasNetworkForApp()) {
            mSocket.connect();
        }
    }

    private void disconnectSocket() {
        if (mSocket == null) {
            return;
        }
        removeSocketListeners();
        mSocket.disconnect();
    }

    private void removeSocketListeners() {
        mSocket.off(Socket.EVENT_CONNECT, mOnConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, mOnDisconnect);
        mSocket.off(SocketEvent.EVENT_UNCONFIRM, mOnWalletMessage);
        mSocket.off(SocketEvent.EVENT_CONFIRM, mOnWalletMessage);
        mSocket.off(SocketEvent.EVENT_MULTISIGN, mOnWalletMessage);
        mSocket.off(SocketEvent.EVENT_RECEIVE_ETH_TX, mOnWalletMessage);
    }

    /**
     * Tells the server which wallets this device follows, so their events are pushed here.
     */
    private void registerWalletsOnSocket() {
        if (mSocket == null || !mSocket.connected()) {
            return;
        }
        List<Wallet> wallets = getApp().getWallets();
        if (ListUtils.isEmpty(wallets)) {
            return;
        }
        mSocket.emit(SocketEvent.EVENT_REGISTER, JsonUtils.serialize(getApp().buildRegister(wallets)));
    }

    /*************************************************
     * EventBus
     *************************************************/

    /**
     * Back online the socket reconnects; offline it reports the server as unreachable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedForColdMode(NetworkChangedEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStatus() == NetworkChangedEvent.NETWORK_AVAILABLE) {
            connectSocket();
        } else {
            EventBus.getDefault().postSticky(new SocketServerStateEvent(SocketServerStateEvent.ServerState.disconnected));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletCountChangedForColdMode(WalletCountDidChangeEvent event) {
        registerWalletsOnSocket();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewMsgCountEvent(NewMsgCountEvent event) {
        if (event == null) {
            return;
        }
        mTabSetting.setBadgeCount(event.getImportMsgCount());
    }

    /**
     * A WalletConnect session came up: the session bar shows, and a new one (not a resumed one)
     * is reported approved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(WalletConnectConnectedEvent event) {
        registerWalletsOnSocket();
        // Before the assets page has its view, its own start shows the bar.
        if (assets().getView() == null) {
            return;
        }
        assets().showWalletConnectFloatingBar();
        if (event.getShowSuccess()) {
            assets().walletConnectConnectedSuccess();
        }
    }

    @Subscribe
    public void onRegisterEvent(RegisterWalletsOnSocketEvent event) {
        registerWalletsOnSocket();
    }

    /**
     * Coming back from the background locks the app behind the PIN screen when a PIN is set, and
     * brings the socket back.
     */
    @Subscribe
    public void onAppBackgroundEvent(AppBackgroundEvent event) {
        if (event == null || event.isBackGround()) {
            return;
        }
        runOnUiThread(() -> {
            if (SpUtil.getBoolean(this, "is_open_pin", false)
                    && SpUtil.getLong(this, "back_time", 0) > 0) {
                PinActivity.start(this, false, false, null);
            }
            connectSocket();
        });
    }

    /**
     * Refreshes one wallet, or every wallet when the event names none: the cache version first,
     * which leads on to the address sync and the transaction history.
     */
    @Subscribe
    public void onGetCacheVersionEvent(GetCacheVersionEvent event) {
        if (event == null || !BrareniaApp.hasNetworkForApp()) {
            return;
        }
        List<Wallet> wallets = new ArrayList<>();
        if (event.getWallet() != null) {
            wallets.add(event.getWallet());
        } else if (ListUtils.isNotEmpty(getApp().getWallets())) {
            wallets.addAll(getApp().getWallets());
        }
        for (Wallet wallet : wallets) {
            mGetCacheVersionMvpPresenter.getCacheVersion(event.getCoinSymbol(), wallet.getName(),
                    event.getForceFetching());
        }
    }

    /**
     * A pushed wallet event refreshes the wallet it names and fetches the new messages.
     */
    @Subscribe(sticky = true)
    public void onMsgArrivedFromSocketEvent(MsgArrivedFromSocketEvent event) {
        if (event == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        PushContext context = event.getContext();
        if (context == null) {
            return;
        }
        Wallet wallet = findWalletByName(context.getWalletId());
        if (wallet != null) {
            getApp().postCacheVersionEvent(new GetCacheVersionEvent(wallet, context.getCoinType()));
        }
        mGetMsgMvpPresenter.getNewMsg();
    }

    @Subscribe
    public void onQuerySymbolPriceEvent(QueryCoinPriceEvent event) {
        if (event == null) {
            return;
        }
        if (event.getCoin() != null) {
            mGetExchangeRateMvpPresenter.queryPriceByCoin(event.getCoin());
        } else if (event.getWallet() != null) {
            mGetExchangeRateMvpPresenter.queryPriceByWallet(event.getWallet());
        }
    }

    @Subscribe
    public void onWalletDeletedEvent(WalletDeletedEvent event) {
        registerWalletsOnSocket();
    }

    private Wallet findWalletByName(String name) {
        if (StringUtils.isEmpty(name) || ListUtils.isEmpty(getApp().getWallets())) {
            return null;
        }
        for (Wallet wallet : getApp().getWallets()) {
            if (name.equals(wallet.getName())) {
                return wallet;
            }
        }
        return null;
    }

    /*************************************************
     * MainMvpView
     *************************************************/

    @Override
    public List<Wallet> getWallets() {
        return getApp().getWallets();
    }

    @Override
    public void getWalletsFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Pop-up messages are shown once; closing them marks them as shown.
     */
    @Override
    public void loadPopupMsgsSuccess(List<Msg> msgs) {
        if (ListUtils.isEmpty(msgs)) {
            return;
        }
        PopupMsgDialog.newInstance(msgs)
                .setOnKnownClickListener(() -> mMainMvpPresenter.updateMsgsShowMode(msgs))
                .show(getSupportFragmentManager());
    }

    @Override
    public void upadteMsgsShownSuccess() {
    }

    @Override
    public void webLoginSuccess() {
        hideLoading();
        CompleteDialog.newInstance(getString(R.string.web_login_success)).show(getSupportFragmentManager());
    }

    @Override
    public void webLoginFail(String message) {
        hideLoading();
        onError(StringUtils.isNotEmpty(message) ? message : getString(R.string.error_api_server));
    }

    /** The content goes to the text input of QR codes, which reads it as a scanned code. */
    @Override
    public void fetchQrcodeContSuccess(String qrcodeCont) {
        hideLoading();
        QRCodeTextInputActivity.start(this, TAG, qrcodeCont);
    }

    @Override
    public void fetchQrcodeContFail(String message) {
        hideLoading();
        onError(StringUtils.isNotEmpty(message) ? message : getString(R.string.error_api_server));
    }

    /*************************************************
     * UpdateMvpView
     *************************************************/

    @Override
    public void getConfigSuccess(String updateVersion, String reason) {
        showAssistantEntry();
        mUpdateMvpPresenter.checkUpdate(false);
    }

    @Override
    public void getConfigFail() {
    }

    @Override
    public void needUpdateApp(boolean needUpdate, boolean needForceUpdate, boolean canSkip,
                              String updateVersion, String downloadUrl, String changeLog) {
        showUpdateDialog(this, mUpdateMvpPresenter, needForceUpdate, canSkip, updateVersion,
                downloadUrl, changeLog);
    }

    @Override
    public void checkUpdateFail() {
    }

    /*************************************************
     * GetExchangeRateMvpView
     *************************************************/

    @Override
    public void getExchangeRateSuccess() {
        EventBus.getDefault().post(new ExchangeRateRefreshedEvent());
    }

    /*************************************************
     * GetCacheVersionMvpView / SyncAddressMvpView
     *************************************************/

    /**
     * The server's address indexes for the wallet are synced before its history is fetched.
     */
    @Override
    public void getWalletCacheVersionSuccess(Wallet wallet, List<IndexBean> indexBeans, String version, int pos) {
        mSyncAddressMvpPresenter.syncAddress(indexBeans, wallet, version, pos);
    }

    @Override
    public void startSyncing(Wallet wallet, long totalCount) {
    }

    @Override
    public void syncAddressSuccess(Wallet wallet, String address, int index) {
        refreshWalletHistory(wallet, address);
    }

    @Override
    public void syncAddressSkipped(Wallet wallet, String address, int index) {
        refreshWalletHistory(wallet, address);
    }

    /**
     * Multisig wallets refresh their multisig lists; every wallet fetches its transactions, for
     * one coin when a symbol is given.
     */
    private void refreshWalletHistory(Wallet wallet, String coinSymbol) {
        if (wallet == null) {
            return;
        }
        if (getApp().isMsWallet(wallet)) {
            mMultiSigMvpPresenter.requestMs(wallet, MS_RETRY_MAX);
        }
        mTxMvpPresenter.requestTxRecord(wallet, coinSymbol, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The balance presenter asks only for the wallet of the app's list it is given.
        EventBus.getDefault().post(new GetBalanceEvent(findWalletByName(wallet.getName()), coinSymbol));
    }

    /*************************************************
     * TxMvpView / ParseTxInfoMvpView
     *************************************************/

    @Override
    public void getWalletFail(Long walletId) {
    }

    @Override
    public void getTxRecordSuccess(GetAllTxListResponse response, Long walletId, long tmpVersion) {
        mParseTxInfoMvpPresenter.parseTx(response, walletId, TAG, tmpVersion);
    }

    @Override
    public void getTxRecordFail(Long walletId) {
    }

    /**
     * Parsed records are posted sticky, so a wallet screen opened afterwards still sees them.
     */
    @Override
    public void parsedTxItemListSuccess(List<? extends Entity> parsedTxItemList, Long walletId,
                                        CoinType coinType, String currentAddress) {
        EventBus.getDefault().postSticky(new ParsedTxEvent(walletId, parsedTxItemList));
    }

    @Override
    public void parsedTxItemListFail(Long walletId, CoinType coinType, String currentAddress) {
    }

    @Override
    public void getTxInfoListFail(Long walletId, CoinType coinType, String currentAddress) {
    }

    /*************************************************
     * MultiSigMvpView
     *************************************************/

    @Override
    public void parsedMsTxSuccess(Wallet wallet) {
        EventBus.getDefault().post(new ParsedMsTxSuccessEvent(wallet));
    }

    @Override
    public void parsedMsTxFail(Wallet wallet) {
    }

    @Override
    public void parsedMsSuccess(Wallet wallet, int type) {
        EventBus.getDefault().post(new ParsedMsSuccessEvent(wallet));
    }

    @Override
    public void parsedMsFail(Wallet wallet) {
    }
}
