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
import com.brarenia.www.common.widget.dialog.UpdateAppDialog;
import com.brarenia.www.common.widget.dialog.UpdateConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.app.network.entity.GetAllTxListResponse;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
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
import com.brarenia.www.ui.main.asset.AssetsFragment;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.my.SettingFragment;
import com.brarenia.www.ui.pin.PinActivity;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity;
import com.brarenia.www.ui.widget.dialog.PopupMsgDialog;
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
     * there is none.
     */
    public static Wallet wcWallet;
    public static String wcPeerMeta;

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
        String url;
        if (StringUtils.isZhCN(locale)) {
            url = "https://app.example/h5/app/help/v3_0/faq.html";
        } else if (StringUtils.isZhFT(locale)) {
            url = "https://app.example/h5/app/help/v3_0/faq_ft.html";
        } else {
            url = "https://app.example/h5/app/help/v3_0/faq_en.html";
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(WalletConnectConnectedEvent event) {
        registerWalletsOnSocket();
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
