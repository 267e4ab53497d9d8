/*
 * Serves as the process-wide Application object of a multi-coin wallet. onCreate loads the
 * SQLCipher native libraries, builds the Dagger graph and injects the model, database and HTTP
 * objects, configures the networking library and the default EventBus, and starts tracking
 * activity visibility and network changes. Other code reaches it through the static get(), so
 * every helper here assumes onCreate has already run. Wallets are cached in memory after a lazy
 * load from WalletModel, and that cache decides cold mode. Most other methods turn balances into
 * display text: a coin amount goes to BTC through the coin's BTC rate, then to fiat through
 * AppModel's currency value times the BTC USD price, and shown figures pass getCoverAmount or
 * getCoverValue so hidden-asset mode shows placeholders.
 */
package com.brarenia.www.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.MyEventBusIndex;
import com.brarenia.www.R;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.base.view.BaseActivity;
import com.brarenia.www.common.base.view.BaseFragment;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.di.component.ApplicationComponent;
import com.brarenia.www.common.di.component.DaggerApplicationComponent;
import com.brarenia.www.common.di.module.ApplicationModule;
import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.NetworkUtils;
import com.brarenia.www.common.utils.SoundUtils;
import com.brarenia.www.common.utils.SpUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.screen.ViewLayoutUtil;
import com.brarenia.www.di.component.BrareniaComponent;
import com.brarenia.www.di.component.DaggerBrareniaComponent;
import com.brarenia.www.di.module.BrareniaModule;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.prefs.AppPreferences;
import com.brarenia.www.model.bnb.js.BnbJsWrapper;
import com.brarenia.www.model.btc.js.BCHJsWrapper;
import com.brarenia.www.model.btc.js.BtcJsWrapper;
import com.brarenia.www.model.btc.js.DashJsWrapper;
import com.brarenia.www.model.btc.js.DcrJsWrapper;
import com.brarenia.www.model.btc.js.DgbJsWrapper;
import com.brarenia.www.model.btc.js.DogeJsWrapper;
import com.brarenia.www.model.btc.js.LtcJsWrapper;
import com.brarenia.www.model.btc.js.RvnJsWrapper;
import com.brarenia.www.model.btc.js.XmrJsWrapper;
import com.brarenia.www.model.btc.js.XzcJsWrapper;
import com.brarenia.www.model.btc.js.ZecJsWrapper;
import com.brarenia.www.model.btc.js.ZenJsWrapper;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletSecretCipher;
import com.brarenia.www.model.eos.js.EosJsWrapper;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.js.EthJsWrapper;
import com.brarenia.www.model.eventbus.AppBackgroundEvent;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;
import com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.trx.js.TrxJsWrapper;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.WalletDbHelper;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.js.AtomJsWrapper;
import com.brarenia.www.model.xrp.js.NeoJsWrapper;
import com.brarenia.www.model.xrp.js.OntJsWrapper;
import com.brarenia.www.model.xrp.js.QtumJsWrapper;
import com.brarenia.www.model.xrp.js.WavesJsWrapper;
import com.brarenia.www.model.xrp.js.XemJsWrapper;
import com.brarenia.www.model.xrp.js.XlmJsWrapper;
import com.brarenia.www.model.xrp.js.XrpJsWrapper;
import com.brarenia.www.model.xrp.js.XtzJsWrapper;
import com.brarenia.www.service.socket.Register;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.splash.SplashActivity;
import com.brarenia.www.ui.wallet.info.CoinItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class BrareniaApp extends Application {
    private static final String TAG = BrareniaApp.class.getSimpleName();

    /**
     * Assigned once in onCreate. get() returns null before that, so static helpers that call
     * get(), such as hasNetworkForApp, need onCreate to have run first.
     */
    private static BrareniaApp sInstance;

    public static boolean hasEnteredMainActiviy = false;

    public static String newlyCreatedColdWalletId = null;

    public static final String BTC_SYMBOL = "฿";

    public static boolean InitERC20TokensForImportedWalletJustNow = false;

    public static String membershipAlert;

    public static String addressStrategyLocalConfig = "|";

    public static String autoRefreshAddressStr = "";

    public static boolean isPayingMembershipFee = false;

    public int getMembershipState() {
        int state = 0;
        return state;
    }

    @Inject
    AppModel mAppModel;
    @Inject
    WalletModel mWalletModel;
    @Inject
    WalletDbHelper mWalletDbHelper;
    @Inject
    CoinModel mCoinModel;
    @Inject
    OkHttpClient mOkhttpClient;

    private BrareniaComponent mBrareniaComponent;

    /**
     * In-memory wallet cache. getWallets fills it lazily from WalletModel, setWallets replaces the
     * whole reference, and deleteWallet removes entries from this list only.
     */
    private List<Wallet> mWallets;
    private Map<String, SparseBooleanArray> mWalletAddressSyncStatus;

    /**
     * Set and read only through setAssetsCoins and getAssetsCoins; it stays null until the first
     * set call. mUpdateCanceled starts as false and is likewise only passed through its getter and
     * setter.
     */
    private Coin mBtcCoin;
    private List<Coin> mAssetsCoins;
    private boolean mUpdateCanceled;

    /**
     * Script wrappers for each chain, shared statically across the app. Nothing in this class
     * assigns them, so each stays null until other code sets it.
     */
    public static EthJsWrapper ethJs;
    public static BnbJsWrapper bnbJs;
    public static ZecJsWrapper zecJs;
    public static ZenJsWrapper zenJs;
    public static XmrJsWrapper xmrJs;
    public static BtcJsWrapper btcJs;
    public static DashJsWrapper dashJs;
    public static XzcJsWrapper xzcJs;
    public static LtcJsWrapper ltcJs;
    public static BCHJsWrapper bchJs;
    public static DcrJsWrapper dcrJs;
    public static DogeJsWrapper dogeJs;
    public static RvnJsWrapper rvnJs;
    public static DgbJsWrapper dgbJs;
    public static XrpJsWrapper xrpJs;
    public static TrxJsWrapper trxJs;
    public static NeoJsWrapper neoJs;
    public static OntJsWrapper ontJs;
    public static WavesJsWrapper wavesJs;
    public static EosJsWrapper eosJs;
    public static XlmJsWrapper xlmJs;
    public static XtzJsWrapper xtzJs;
    public static XemJsWrapper xemJs;
    public static QtumJsWrapper qtumJs;
    public static AtomJsWrapper atomJs;

    public static BaseActivity baseActivityForAsyncJs;
    public static BaseFragment baseFragmentFroAsyncJs;

    public void updateLocale(Context context) {
        mAppModel.updateLocale(context);
    }

    public String getmEnterCurrencyType() {
        return mEnterCurrencyType;
    }

    /**
     * Currency code of the default locale, captured once in onCreate. A later locale change
     * doesn't refresh it.
     */
    private String mEnterCurrencyType;

    /**
     * Set to true when the last started activity stops and back to false on the next start.
     * setAppBackground can also overwrite it directly.
     */
    private boolean isBackGround = false;

    /**
     * Number of started activities minus stopped ones. It reaching zero or below is what marks the
     * app as backgrounded.
     */
    private int mCount = 0;


    public static BrareniaApp get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The SQLCipher native libraries have to be loaded before any SQLCipher database is
        // opened, so this runs ahead of the injection that supplies the database helper.
        SQLiteDatabase.loadLibs(this);
        // Currency.getInstance(Locale) throws IllegalArgumentException when the default locale's
        // country is not a supported ISO 3166 code, so startup depends on the device locale
        // carrying a country.
        mEnterCurrencyType = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        // Assigned before the Dagger graph is built and before initNetWork, so code running during
        // setup can already call BrareniaApp.get().
        sInstance = this;
        // The outer BrareniaComponent depends on this application-level component, so it has to be
        // built first and passed into the builder below.
        ApplicationComponent applicationComponent =
                DaggerApplicationComponent.builder()
                        .applicationModule(new ApplicationModule(this))
                        .build();
        mBrareniaComponent = DaggerBrareniaComponent.builder()
                .brareniaModule(new BrareniaModule())
                .applicationComponent(applicationComponent)
                .build();

        // Fills the @Inject fields. Every later step that touches mAppModel or mOkhttpClient,
        // including initNetWork and updateLocale, relies on this running first.
        mBrareniaComponent.inject(this);

        // Hands the injected OkHttpClient to the networking library, so it has to follow
        // injection.
        initNetWork();

        // installDefaultEventBus throws if EventBus.getDefault() was already called, so nothing
        // earlier in startup may touch the default bus. With eventInheritance off, subscribers
        // only get events of their exact class. With throwSubscriberException off, a subscriber's
        // exception is not rethrown to the poster. The generated index supplies subscriber methods
        // without a reflection scan.
        EventBus.builder().eventInheritance(false).throwSubscriberException(false).addIndex(new MyEventBusIndex()).installDefaultEventBus();

        // Both collections start empty. getWallets loads the wallet list on first use.
        mWallets = new ArrayList<>();
        mWalletAddressSyncStatus = new HashMap<>();
        // Registered before any activity starts, so mCount sees every start and stop from the
        // first screen on.
        registerActivityLifecycleCallbacks(callbacks);
        mAppModel.updateLocale(this);

        ViewLayoutUtil.initLayout(this, 720, 0);

        // Each process start records is_back as true and back_time as 0. This is the same pair
        // onActivityStopped writes when the app leaves from PinActivity.
        SpUtil.putBoolean(this, "is_back", true);
        SpUtil.putLong(this, "back_time", 0);

        // Creates the notification channel before any code can post to CHANNEL_ID.
        startService();
        registerNetworkCallback();
    }

    /**
     * Posts NetworkChangedEvent (sticky) when the default network comes or goes: the home screen
     * reconnects its socket or reports it offline, and the settings switch their cold-mode rows.
     */
    private void registerNetworkCallback() {
        // Below API 24 no callback is registered, so on those devices NetworkChangedEvent never
        // comes from here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // The event is sticky, so a subscriber that registers later still gets the
                        // last network state. The type comes from NetworkUtils at the moment the
                        // network becomes available.
                        EventBus.getDefault().postSticky(new NetworkChangedEvent(NetworkChangedEvent.NETWORK_AVAILABLE,
                                NetworkUtils.getNetworkType(BrareniaApp.this)));
                    }

                    @Override
                    public void onLost(Network network) {
                        // A lost network always reports NETWORK_NONE, whatever other network may
                        // still be up.
                        EventBus.getDefault().postSticky(new NetworkChangedEvent(NetworkChangedEvent.NETWORK_NOT_AVAILABLE,
                                NetworkUtils.NETWORK_NONE));
                    }
                });
    }

    private static void selfTestWalletSecretCipher() {
        // Only writes the self-test result to the debug log under the WalletSecretCipher tag.
        // Startup never depends on it.
        L.d("WalletSecretCipher", WalletSecretCipher.selfTest());
    }

    /**
     * Keeps visibility state in step with the activity stack, and posts AppBackgroundEvent on each
     * switch between foreground and background.
     */
    Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The locale is applied to both the activity and the application context, so resources
            // resolved through either one follow the selected language.
            updateLocale(activity);
            updateLocale(getApplicationContext());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Increments before the background check, so the first activity to start after
            // backgrounding brings the count back to 1 or more.
            mCount++;
            // The event is posted only on a real return from background, not on every activity
            // start.
            if (isBackGround) {
                isBackGround = false;
                EventBus.getDefault().post(new AppBackgroundEvent(isBackGround));
                L.d(TAG, "onActivityStarted() called with: activity = [" + activity + "],isBackGround = [" + isBackGround + "]");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // With several activities on the stack, stopping one that has others still started
            // leaves mCount above zero, and nothing is posted.
            mCount--;
            // Uses less-than-or-equal so a count that drifted below zero still counts as
            // background.
            if (mCount <= 0) {
                isBackGround = true;
                EventBus.getDefault().post(new AppBackgroundEvent(isBackGround));
                L.d(TAG, "APP遁入后台");
                SpUtil.putBoolean(activity, "is_back", true);
                // Matched by simple class name. Leaving from PinActivity stores back_time 0
                // instead of a timestamp.
                if ("PinActivity".equals(activity.getClass().getSimpleName())) {
                    SpUtil.putLong(activity, "back_time", 0);
                } else {
                    // Wall-clock time of entering the background, stored with is_back for readers
                    // of these preferences.
                    SpUtil.putLong(activity, "back_time", System.currentTimeMillis());
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to AppModel so the locale chosen in the app is reapplied on
        // rotation or a system setting change.
        mAppModel.updateLocale(this, newConfig);
    }

    public BrareniaComponent getComponent() {
        return mBrareniaComponent;
    }

    public static boolean isOfflineVersion() {
        // Returns the constant false, so hasNetworkForApp and startService always take their
        // online paths.
        return false;
    }

    /**
     * Cold mode: no network and every wallet is a new cold wallet. No wallets at all gives false.
     */
    public boolean isOfflineAndAllColdWallets() {
        if (hasNetworkForApp()) {
            return false;
        }
        return allWalletsCold();
    }

    public boolean isColdMode() {
        return isOfflineAndAllColdWallets();
    }

    /**
     * The opposite network case: online, yet every wallet is a new cold wallet.
     */
    public boolean isColdDeviceOnline() {
        if (!hasNetworkForApp()) {
            return false;
        }
        return allWalletsCold();
    }

    /**
     * An empty or missing wallet list gives false, and the first wallet that isn't a new cold
     * wallet ends the scan with false.
     */
    private boolean allWalletsCold() {
        List<Wallet> wallets = getWallets();
        if (ListUtils.isEmpty(wallets)) {
            return false;
        }
        for (Wallet wallet : wallets) {
            if (!wallet.isNewColdWallet()) {
                return false;
            }
        }
        return true;
    }

    public String getColdWalletGuideUrl() {
        // The guide file name comes from a localized string resource, with an English fallback
        // when the resource is empty. The page is a bundled asset under bitcoin/, and the theme
        // query is dark or light to match isThemeNight.
        String fileSuffix = getString(R.string.cold_wallet_guide_url);
        if (StringUtils.isEmpty(fileSuffix)) {
            fileSuffix = "_cold_wallet_guide_en";
        }
        String languageFileSuffix = fileSuffix;
        return "file:///android_asset/bitcoin/" + languageFileSuffix + ".html?theme=" + (isThemeNight() ? "dark" : "light");
    }

    public void openColdWalletGuide(Context context) {
        // A null context is ignored, so callers can pass a context that may already be gone.
        if (context == null) {
            return;
        }
        WebActivity.start(context, getColdWalletGuideUrl(), getString(R.string.how_to_use_cold_wallet), true);
    }

    public String getScreenshotUnsafeTip() {
        // Uses the cold-mode wording of the screenshot warning only while isColdMode holds.
        if (isColdMode()) {
            return getString(R.string.hint_bak_wallet_ban_screenshots_cold);
        }
        return getString(R.string.hint_bak_wallet_ban_screenshots);
    }

    public void setComponent(BrareniaComponent brareniaComponent) {
        mBrareniaComponent = brareniaComponent;
    }

    public List<Wallet> getWallets() {
        // An empty cache triggers a fresh read from WalletModel. If the store also has no wallets,
        // each later call reads it again.
        if (ListUtils.isEmpty(mWallets)) {
            List<Wallet> wallets = mWalletModel.getRawWallets();
            setWallets(wallets);
        }
        return mWallets;
    }

    public String getWalletIds() {
        // Joins wallet names, not other fields, with a vertical bar. For example, wallets named A
        // and B give "A|B", and no wallets give an empty string.
        String walletNames = "";
        List<Wallet> wallets = getWallets();
        for (Wallet wallet : wallets) {
            if (StringUtils.isNotEmpty(walletNames)) {
                walletNames += "|";
            }
            walletNames += wallet.getName();
        }
        return walletNames;
    }

    public void setWallets(List<Wallet> wallets) {
        mWallets = wallets;
    }

    public Wallet getWalletByName(String walletName) {
        // Names are compared ignoring case, and the first match in list order wins. getWallets may
        // reload the cache during the lookup.
        if (ListUtils.isEmpty(getWallets())) {
            return null;
        }
        for (Wallet w : getWallets()) {
            if (w.getName().equalsIgnoreCase(walletName)) {
                return w;
            }
        }
        return null;
    }

    public void postCacheVersionEvent(GetCacheVersionEvent event) {
        EventBus.getDefault().post(event);
    }

    public Wallet getDefaultWallet() {
        // Returns the first wallet flagged as default. If none is flagged it falls back to the
        // first wallet, and it returns null only when there are no wallets.
        if (StringUtils.isEmpty(getWallets())) {
            return null;
        }

        for (Wallet wallet : getWallets()) {
            if (wallet.getIsDefault()) {
                return wallet;
            }
        }
        return getWallets().get(0);
    }

    public boolean hasBtcRate() {
        // Needs both stored BTC prices to be above zero. Until the rates arrive, callers treat
        // conversion as unavailable.
        return getBtcCnyValue() > 0 && getBtcUsdValue() > 0;
    }

    public double getBtcCnyValue() {
        return mAppModel.getBtcCnyValue();
    }

    public double getBtcUsdValue() {
        return mAppModel.getBtcUsdValue();
    }

    public double getEthCnyValue() {
        return mAppModel.getEthCnyValue();
    }

    public double getEthUsdValue() {
        return mAppModel.getEthUsdValue();
    }

    public String getFiatUsdRate() {
        return mAppModel.getFiatUsdRate();
    }

    public boolean isBtcAlterSelectedCurrency() {
        return getSelectedAlterCurrency().equals(AppPreferences.SelectedAlterCurrency.BTC);
    }

    public String getBtcAlterValueWithSymbol(String btcAmount) {
        return getBtcAlterValueWithSymbol(btcAmount, null);
    }

    public String getBtcAlterValueWithSymbol(String btcAmount, String alterValue) {
        // A zero, negative or unparsable BTC amount yields getCoverValue("-"), which is "-"
        // whether or not assets are hidden.
        if (!DecimalUtils.isPositive(btcAmount)) {
            return getCoverValue("-");
        }

        // In BTC mode the two-slot text_cny_value template holds either the BTC sign and the
        // amount, or the formatted amount and the caller's alterValue. formatBtcAmount already
        // masks the amount when assets are hidden.
        if (isBtcAlterSelectedCurrency()) {
            boolean hasLeft = StringUtils.isNotEmpty(alterValue);
            String leftSymbol = hasLeft ? formatBtcAmount(btcAmount) : BTC_SYMBOL;
            String rightSymbol = hasLeft ? alterValue : formatBtcAmount(btcAmount);
            return getCoverValue(String.format(getString(R.string.text_cny_value), leftSymbol, rightSymbol));
        }
        return getCoverBtcValueWithSymbol(btcAmount);
    }

    public String getCoverBtcValueWithSymbol(String btcAmount) {
        // Unlike the other value formatters, a non-positive amount returns a bare "-" without
        // going through getCoverValue.
        if (!DecimalUtils.isPositive(btcAmount)) {
            return "-";
        }
        String btcValue = getBtcValueWithSymbol(btcAmount);
        return getCoverValue(btcValue);
    }

    public String getBtcValueWithSymbol(String btcAmount) {
        // Fills the template with the fiat symbol (empty if none is stored) and the fiat value
        // from getBtcValue. Hiding is left to the caller.
        String moneySymbol = getMoneySymbol();
        String btcValue = getBtcValue(btcAmount);

        String text = getString(R.string.text_cny_value);
        return String.format(text, moneySymbol, btcValue);
    }

    public String getBtcValue(String btcAmount) {
        // Multiplies the fiat BTC price by the amount, then passes the product through
        // formatCoinValue. A missing currency value gives a rate of 0, so the result formats as
        // "0".
        double btcRate = getBtcRate();
        String value = StringUtils.multiplyValue(btcRate, btcAmount);
        value = formatCoinValue(value);
        return value;
    }

    public String getBtcAmountByValue(String value) {
        // Reverse conversion from fiat to BTC. A non-positive value returns "0". A fiat BTC price
        // below 1, which includes the 0 returned when the currency value is missing, returns "-".
        // Otherwise DecimalUtils.div is called with the rate string first and the value second.
        if (!DecimalUtils.isPositive(value)) {
            return "0";
        }
        double btcRate = getBtcRate();
        if (btcRate < 1) {
            return "-";
        }
        String result = DecimalUtils.div(String.valueOf(btcRate), value);
        return result;
    }

    public String getBtcAmountForWallet(String btcAmount, TextView textView) {
        return getBtcAmountForWallet(btcAmount, textView, null);
    }

    public String getBtcAmountForWallet(String btcAmount, TextView textView, AppPreferences.SelectedAlterCurrency selectedAlterCurrency) {
        // An explicit currency choice overrides the stored preference. A null choice falls back to
        // isBtcAlterSelectedCurrency.
        boolean isBtcAlter;
        if (selectedAlterCurrency == null) {
            isBtcAlter = isBtcAlterSelectedCurrency();
        } else {
            isBtcAlter = selectedAlterCurrency == AppPreferences.SelectedAlterCurrency.BTC;
        }
        if (isBtcAlter) {
            // When a label is given, it is set to the currency symbol as a side effect, so the
            // caller's label and the returned number always agree.
            if (textView != null) {
                String symbol = CoinType.BTC.getSymbol();
                textView.setText(symbol);
            }
            String amount = formatBtcAmount(btcAmount);
            return getCoverAmount(amount);
        }
        double btcRate = getBtcRate();
        String symbol = getMoneySymbol();
        if (textView != null) {
            textView.setText(symbol);
        }

        // A zero or negative amount skips the rate math and returns a masked "0".
        if (DecimalUtils.isPositive(btcAmount)) {
            String value = StringUtils.multiplyValue(btcRate, btcAmount);
            value = formatCoinValue(value);
            return getCoverAmount(value);
        }

        return getCoverAmount("0");
    }

    public String getBtcAmountForWallet(String btcAmount) {
        return getBtcAmountForWallet(btcAmount, null);
    }

    public String getBtcAmountForWalletWithSymbol(String btcAmount, String alterValue) {
        // Same layout as getBtcAlterValueWithSymbol, except it masks with "***" through
        // getCoverAmount and has no guard against non-positive amounts.
        if (isBtcAlterSelectedCurrency()) {
            boolean hasLeft = StringUtils.isNotEmpty(alterValue);
            String leftSymbol = hasLeft ? formatBtcAmount(btcAmount) : BTC_SYMBOL;
            String rightSymbol = hasLeft ? alterValue : formatBtcAmount(btcAmount);
            return getCoverAmount(String.format(getString(R.string.text_cny_value), leftSymbol, rightSymbol));
        }
        return getCoverAmount(getBtcValueWithSymbol(btcAmount));
    }

    public String getBtcValueForWallet(String btcAmount) {
        // Shows the currency that is not selected: BTC when fiat is selected and fiat when BTC is
        // selected, so it pairs with a main figure in the selected currency.
        if (!DecimalUtils.isPositive(btcAmount)) {
            return "-";
        }

        if (!isBtcAlterSelectedCurrency()) {
            return getCoverValue(String.format(getString(R.string.text_cny_value), BTC_SYMBOL, formatBtcAmount(btcAmount)));
        }

        return getCoverBtcValueWithSymbol(btcAmount);
    }

    // BTC price in the selected fiat currency
    private double getBtcRate() {
        double btcRate = 0;
        String currencyValueStr = mAppModel.getCurrencyValue();
        if (TextUtils.isEmpty(currencyValueStr)) {
            return 0;
        }
        try {
            double currencyValue = Double.parseDouble(currencyValueStr);
            btcRate = currencyValue * getBtcUsdValue();
        } catch (NumberFormatException e) {
        }
        return btcRate;
    }

    private double getEthRate() {
        if (TextUtils.isEmpty(mAppModel.getCurrencyValue())) {
            return 0;
        }
        return Double.parseDouble(mAppModel.getCurrencyValue()) * getEthUsdValue();
    }

    private String getMoneySymbol() {
        // A missing symbol becomes an empty string, so the template fills with just the number
        // instead of the word null.
        String currencySymbol = mAppModel.getCurrencySymbol();
        if (TextUtils.isEmpty(currencySymbol)) {
            return "";
        }
        return currencySymbol;
    }

    public String formatBtcAmount(String btcAmount) {
        // Formats the BTC amount with StringUtils.getFormatedAmount, then masks it with "***"
        // while assets are hidden.
        String amount = StringUtils.getFormatedAmount(btcAmount);
        return getCoverAmount(amount);
    }

    public String formatBtcBalance(String btcBalance) {
        // Converts a satoshi balance string to BTC before masking.
        String amount = StringUtils.satoshi2btc(btcBalance);
        return getCoverAmount(amount);
    }

    public AppModel getAppModel() {
        return mAppModel;
    }

    public long getBlockHeight(Coin coin) {
        // Reads the height from the coin's strategy. A coin without a strategy reports 0.
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        if (coinStrategy == null) {
            return 0;
        }
        return coinStrategy.getBlockHeight();
    }

    public void setBlockHeight(String symbol, long height) {
        // Looks the coin type up by symbol. A symbol without a strategy makes the call a silent
        // no-op.
        CoinType coinType = CoinType.getCoinTypeBySymbol(symbol);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coinType);
        if (coinStrategy == null) {
            return;
        }
        coinStrategy.setBlockHeight(height);
    }

    public DaoSession getDaoSession() {
        return mWalletDbHelper.getDaoSession();
    }

    /**
     * Key is the first 10 characters of the MD5 string of getUUIDMD5, so it stays stable for as
     * long as the stored value does.
     */
    public String getContactKey() {
        String uuidmd5 = getUUIDMD5();
        String encryptMd52String = EncryptUtils.encryptMD5ToString(uuidmd5);
        int KEY_LEN = 10;
        return encryptMd52String.substring(0, KEY_LEN);
    }

    public String getUUIDMD5() {
        // Returns an empty string until injection has run. After that, a missing value is
        // generated once, saved in AppModel, and reused on later calls.
        if (mAppModel == null) {
            return "";
        }
        String uuidmd5 = mAppModel.getUUIDMD5();
        if (StringUtils.isEmpty(uuidmd5)) {
            uuidmd5 = StringUtils.getUUIDMD5();
            mAppModel.setUUIDMD5(uuidmd5);
        }
        return uuidmd5;
    }

    public boolean isRunningForeground() {
        // Foreground means some running process with this app's process name has
        // IMPORTANCE_FOREGROUND. This is independent of the mCount tracking above.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(getApplicationInfo().processName)) {
                    L.d(TAG, "isRunningForeGround");
                    return true;
                }
            }
        }
        L.d(TAG, "isRunningBackGround");
        return false;
    }

    public void appExit() {
        AppManager.get().appExit(this);
    }

    /**
     * Schedules SplashActivity 1000 ms ahead and then exits the app. FLAG_ONE_SHOT allows the
     * PendingIntent to be used once, FLAG_IMMUTABLE is what a target of Android 12 and later
     * requires, and the RTC alarm does not wake a sleeping device.
     */
    public void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);

        appExit();
    }

    public void startService() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Ownbit", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationChannel.setDescription("Ownbit");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(notificationChannel);
        }

        L.d(TAG, "startService: ");

        // The channel is created even in the offline version; only the sound call below is
        // skipped.
        if (isOfflineVersion()) {
            return;
        }

        try {
            // Any exception from the sound call is swallowed so it can't stop startup.
            SoundUtils.playSound(0);
        } catch (Exception e) {
        }
    }
    /**
     * Channel id that notifications must use to land on the channel created in startService.
     */
    public static String CHANNEL_ID = "OWNBIT_NOTIFICATION";

    public String getCoinName(Coin coin) {
        // Picks the simplified Chinese name, the traditional Chinese name, or the English name by
        // the selected locale. Every other language gets the English name.
        String nameString = "";
        Locale locale = mAppModel.getSelectedLocale();
        if (StringUtils.isZhCN(locale)) {
            nameString = coin.getNameCn();
        } else if (StringUtils.isZhFT(locale)) {
            nameString = coin.getNameZhFt();
        } else {
            nameString = coin.getNameEn();
        }

        return nameString;
    }

    public String getCoinBalance(Coin coin, String amount) {
        // Thin delegates to StringUtils converting between a coin's display amount and its stored
        // balance form.
        return StringUtils.amount2Balance(coin, amount);
    }

    public String getCoinAmount(Coin coin, String coinBalance) {
        return StringUtils.balance2Amount(coin, coinBalance);
    }


    public String getCoinAmountFormat(Coin coin, String coinBalance) {
        // Formats with balance2AmountFromat, then masks with "***" while assets are hidden. The
        // Short variant below differs only in the StringUtils formatter it uses.
        String coinAmount = StringUtils.balance2AmountFromat(coin, coinBalance);
        return getCoverAmount(coinAmount);
    }

    public String getCoinAmountFormatShort(Coin coin, String coinBalance) {
        String coinAmount = StringUtils.balance2AmountFormatShort(coin, coinBalance);
        return getCoverAmount(coinAmount);
    }

    public String getCoinAmountNoHideWithSymbol(Coin coin, String coinBalance) {
        // Never masked, for screens that must show the real amount even in hidden mode. A null
        // coin gives an empty string.
        if (coin == null) {
            return "";
        }
        String coinAmount = StringUtils.balance2AmountFromat(coin, coinBalance);
        return coinAmount + " " + coin.getTransactionSymbol();
    }

    public String getCoinAmountWithSymbol(Coin coin, String coinBalance) {
        // Masked amount followed by a space and the coin's transaction symbol, for example "***"
        // plus the symbol while hidden.
        if (coin == null) {
            return "";
        }
        return getCoinAmountFormat(coin, coinBalance) + " " + coin.getTransactionSymbol();
    }

    public String getCoinAmountWithSymbolSpeical(Coin coin, String coinBalance) {
        // Uses the display symbol instead of the transaction symbol, and masks through
        // getCoinAmountFormatSpecial.
        if (coin == null) {
            return "";
        }
        return getCoinAmountFormatSpecial(coin, coinBalance) + " " + coin.getDisplaySymbol();
    }

    public String getCoinAmountFormatSpecial(Coin coin, String coinBalance) {
        String coinAmount = StringUtils.balance2AmountFromat(coin, coinBalance);
        // Reads the hide flag from AppModel directly, which gives the same "***" that
        // getCoverAmount would.
        if (mAppModel.isHideAssets()) {
            coinAmount = "***";
        }
        return coinAmount;
    }

    public String getPrefixCoinAmount(String prefix, Coin coin, String coinBalance) {
        // The prefix, such as a sign, is masked together with the amount, so hidden mode shows
        // only "***" without the prefix.
        if (coin == null) {
            return "";
        }
        String coinAmount = StringUtils.balance2AmountFromat(coin, coinBalance);
        return getCoverAmount(prefix + coinAmount);
    }

    public String getPrefixCoinAmountWithSymbol(String prefix, Coin coin, String coinBalance) {
        // Adds the transaction symbol shortened by StringUtils.shortSymbol after the masked
        // prefixed amount.
        if (coin == null) {
            return "";
        }
        return getPrefixCoinAmount(prefix, coin, coinBalance) + " " +
                StringUtils.shortSymbol(coin.getTransactionSymbol());
    }


    public String getPrefixCoinAmountWithSymbolForCToken(String prefix, Coin coin, String coinBalance) {
        // Formats with a fixed 8 decimals instead of the coin's own, and puts "c" before the
        // shortened symbol.
        if (coin == null) {
            return "";
        }
        String coinAmount = StringUtils.balance2AmountFromat(coinBalance, 8);
        return getCoverAmount(prefix + coinAmount) + " c" +
                StringUtils.shortSymbol(coin.getTransactionSymbol());
    }

    public String getCoinValueString(Coin rawCoin, String amount) {
        // Expects a raw balance. getBtcAmount multiplies it by the coin's BTC rate and converts
        // the result with balance2Amount, then a BTC amount equal to zero falls back to "-".
        String coinValueStr = "-";
        if (rawCoin == null || StringUtils.isEmpty(amount)) {
            return coinValueStr;
        }
        // BTC value
        String btcAmount = getBtcAmount(rawCoin, amount);
        // A coin without a BTC rate lands here too, because its product is zero.
        if (DecimalUtils.compare(btcAmount, "0") == 0) {
            return coinValueStr;
        }
        coinValueStr = getBtcValueWithSymbol(btcAmount);
        return coinValueStr;
    }

    public String getCoverCoinValueString(Coin rawCoin, String amount) {
        // The result becomes "-" while assets are hidden.
        return getCoverValue(getCoinValueString(rawCoin, amount));
    }


    public String getCoinAlterValueString(Coin rawCoin, String amount) {
        // Same conversion as getCoinValueString, but the output follows the selected alternate
        // currency and is masked.
        String coinValueStr = "-";
        if (rawCoin == null || StringUtils.isEmpty(amount)) {
            return coinValueStr;
        }
        // BTC value
        String btcAmount = getBtcAmount(rawCoin, amount);
        if (DecimalUtils.compare(btcAmount, "0") == 0) {
            return coinValueStr;
        }
        coinValueStr = getBtcAlterValueWithSymbol(btcAmount);
        return coinValueStr;
    }

    public static String convertDecimalSeperator(String valueStr) {
        // In locales whose decimal separator is a comma, commas become dots, for example "1,5"
        // becomes "1.5". Dot and other separators leave the text untouched.
        String formattedValue;
        Locale systemLocale = Locale.getDefault();
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(systemLocale);
        char decimalSeperator = formatSymbols.getDecimalSeparator();

        if (decimalSeperator == '.') {
            formattedValue = valueStr;
        } else {
            if (decimalSeperator == ',') {
                formattedValue = valueStr.replace(",", ".");
            } else {
                formattedValue = valueStr;
            }
        }
        return formattedValue;
    }

    public String getCoinValueByAmount(Coin coin, String strValue) {
        // Unlike getCoinValueString, the input is already a display amount, so it is multiplied by
        // the BTC rate without a balance conversion. The separator is normalized first.
        String coinValueStr = "-";
        strValue = convertDecimalSeperator(strValue);
        if (coin == null || StringUtils.isEmpty(strValue)) {
            return coinValueStr;
        }
        String btcValue = getBtcAmountByCoinAmount(coin, strValue);
        if (DecimalUtils.compare(btcValue, "0") == 0) {
            return coinValueStr;
        }
        coinValueStr = getBtcValueWithSymbol(btcValue);
        return coinValueStr;
    }

    public String getCoinUsdValueByAmount(Coin coin, String strValue) {
        // Plain product of the coin's USD price and the amount, with no formatting or masking.
        String coinValueStr = "-";
        if (coin == null || StringUtils.isEmpty(strValue)) {
            return coinValueStr;
        }
        return DecimalUtils.mul(String.valueOf(coin.getUsd()), strValue);
    }

    public String getCoinAmountWithSymbolByValue(Coin coin, String value) {
        // Fiat to BTC to coin: the fiat value becomes a BTC amount, and DecimalUtils.div is called
        // with the coin's BTC rate first and that BTC amount second. The amount is then formatted
        // to the coin's decimals.
        String coinAmountStr = "-";
        if (coin == null || StringUtils.isEmpty(value)) {
            return coinAmountStr;
        }

        String btcAmount = getBtcAmountByValue(value);
        if (btcAmount.equals("-")) {
            return coinAmountStr;
        }
        String btcRateStr = String.valueOf(coin.getBtcRate());
        // A zero BTC rate, whose string form is "0.0" for a double, returns "0" followed by the
        // coin's plain symbol instead of "-".
        if (btcRateStr.equals("0") || btcRateStr.equals("0.0")) {
            return "0" + " " + coin.getSymbol();
        }
        String coinAmount = DecimalUtils.div(btcRateStr, btcAmount);

        coinAmount = StringUtils.getFormatedAmount(coinAmount, coin.getDecimals());
        coinAmountStr = coinAmount + " " + coin.getTransactionSymbol();
        return coinAmountStr;
    }

    public String getCoinAmountByUsdValue(Coin coin, String value) {
        // USD input is scaled to the selected fiat by the stored currency value, then follows the
        // same fiat, BTC and coin path. For example, 10 with a currency value of 7 becomes 70 in
        // fiat.
        String coinAmountStr = "-";
        String currencyValue = mAppModel.getCurrencyValue();
        if (TextUtils.isEmpty(currencyValue)) {
            return coinAmountStr;
        }
        if (coin == null || StringUtils.isEmpty(value)) {
            return coinAmountStr;
        }

        // Both strings go to Double.parseDouble, so a non-numeric value throws
        // NumberFormatException.
        double cnyValue = Double.parseDouble(value) * Double.parseDouble(currencyValue);

        String btcAmount = getBtcAmountByValue(cnyValue + "");
        if (btcAmount.equals("-")) {
            return coinAmountStr;
        }
        String btcRateStr = String.valueOf(coin.getBtcRate());
        if (btcRateStr.equals("0") || btcRateStr.equals("0.0")) {
            // Here a zero BTC rate returns "-", and the result has no grouping separators so it
            // can go back into an input field.
            return coinAmountStr;
        }
        String coinAmount = DecimalUtils.div(btcRateStr, btcAmount);

        coinAmount = StringUtils.getFormatedAmountNoGrouping(coinAmount, coin.getDecimals());
        coinAmountStr = coinAmount;
        return coinAmountStr;
    }

    public String getBtcAmount(Coin rawCoin, String amount) {
        // Multiplies first and then runs balance2Amount, so amount must be a raw balance in the
        // coin's smallest unit.
        String coinBtcRate = String.valueOf(rawCoin.getBtcRate());
        String btc = DecimalUtils.mul(amount, coinBtcRate);
        btc = StringUtils.balance2Amount(rawCoin, btc);
        return btc;
    }

    public String getBtcAmountByCoinAmount(Coin rawCoin, String amount) {
        // Same multiplication without the balance conversion, for amounts already in display
        // units.
        String coinBtcRate = String.valueOf(rawCoin.getBtcRate());
        String btc = DecimalUtils.mul(amount, coinBtcRate);
        return btc;
    }

    public boolean isMnemonicWallet(Wallet wallet) {
        // A wallet with no encrypted private key counts as a mnemonic wallet.
        if (StringUtils.isEmpty(wallet.getEncryptPrivateKey())) {
            return true;
        }
        return false;
    }

    public String formatMinuteTime(long m) {
        // Uses strict greater-than with integer division. For example, 1500 gives " 1 days", 61
        // gives " 1 hours", and exactly 60 gives " 60 minutes".
        if (m > 1440) {
            return " " + m / 1440 + " " + getString(R.string.hint_time_days);
        } else if (m > 60) {
            return " " + m / 60 + " " + getString(R.string.hint_time_hours);
        } else {
            return " " + m + " " + getString(R.string.hint_time_minutes);
        }
    }

    public String formatTime(long l) {
        // Takes milliseconds and uses the largest unit the value strictly exceeds. For example,
        // 90000 gives "1 minutes" and exactly 60000 gives "60 second".
        String time = " ";
        if (l > 86400 * 1000) {
            time = l / (86400 * 1000) + " " + getString(R.string.hint_time_days);
        } else if (l > 3600 * 1000) {
            time = l / (3600 * 1000) + " " + getString(R.string.hint_time_hours);
        } else if (l > 1 * 60 * 1000) {
            time = l / (60 * 1000) + " " + getString(R.string.hint_time_minutes);
        } else {
            time = l / (1000) + " " + getString(R.string.hint_time_second);
        }

        return time;
    }

    public String formatTimeAgo(long l) {
        // Same thresholds as formatTime, with the "ago" strings for each unit.
        String time = " ";
        if (l > 86400 * 1000) {
            time = l / (86400 * 1000) + " " + getString(R.string.hint_time_days_ago);
        } else if (l > 3600 * 1000) {
            time = l / (3600 * 1000) + " " + getString(R.string.hint_time_hours_ago);
        } else if (l > 1 * 60 * 1000) {
            time = l / (60 * 1000) + " " + getString(R.string.hint_time_minutes_ago);
        } else {
            time = l / (1000) + " " + getString(R.string.hint_time_second_ago);
        }

        return time;
    }

    public long getCoinEndDiffTime(Coin coin) {
        Date startTime = coin.getEndTime();
        long diffTime = 0;
        // Returns 0 when the end time is missing or not positive.
        if (startTime != null && startTime.getTime() > 0) {
            diffTime = (coin.getEndTime().getTime() - System.currentTimeMillis() / 1000);
        }
        return diffTime;
    }

    public boolean hasCoinEndTime(Coin coin) {
        // True only for a coin whose end date exists and is after the epoch.
        if (coin == null) {
            return false;
        }
        Date endTime = coin.getEndTime();
        if (endTime != null && endTime.getTime() > 0) {
            return true;
        }
        return false;
    }

    public String getHintLabel(CoinItem item) {
        // Only EOS rows can carry a hint. Remaining CPU is the maximum minus used microseconds,
        // and below 253 the low-CPU string is shown. Every other case returns null.
        if (item.getCoin().getCoinType() == CoinType.EOS) {
            BalanceUtils.EosBalance eosBalance = new BalanceUtils.EosBalance(item.getRawBalance());
            long remainCpuUs = eosBalance.cpuMaxUs - eosBalance.cpuUsedUs;
            if (remainCpuUs < 253) {
                return getString(R.string.cpu_low);
            }
        }
        return null;
    }

    public int getInitWalletTitleId(boolean isCreate, String initFor, boolean isColdWallet,boolean isMsWallet) {
        // When creating, cold takes precedence over multisig. When importing, initFor names the
        // calling screen, and any unknown name falls back to the private-key title. initFor has to
        // be non-null on the import path.
        if (isCreate) {
            if (isColdWallet) {
                return R.string.title_activity_create_cd_wallet;
            } else if (isMsWallet){
                return R.string.title_activity_create_ms_wallet;
            }else {
                return R.string.title_activity_create_cm_wallet;
            }
        } else {
            if (initFor.equals("ImportWalletByMnemonicActivity")) {
                return R.string.title_activity_import_wallet_by_mnemonic;
            } else if (initFor.equals("ImportWalletByKeystoreActivity")) {
                return R.string.title_activity_import_keystore;
            } else {
                return R.string.title_activity_import_privatekey;
            }
        }
    }

    public String getIconUrlPrefix() {
        return mAppModel.getIconUrlPrefix();
    }

    public String getCoinIcon(Coin coin) {
        // Falls back in order: the coin's own icon, then a remote PNG built from the stored prefix
        // (or a built-in default) plus the upper-cased icon symbol, then a bundled asset icon.
        // Coins without a symbol skip the remote step.
        String icon = null;

        if (coin != null) {
            icon = coin.getIcon();
        }

        if (StringUtils.isEmpty(icon)) {
            if (coin != null && StringUtils.isNotEmpty(coin.getSymbol())) {
                if (StringUtils.isNotEmpty(coin.getIcon())) {
                    icon = coin.getIcon();
                } else {
                    String prefix = getIconUrlPrefix();
                    if (!StringUtils.isNotEmpty(prefix)) {
                        prefix = "https://cdn.example/icons/";
                    }
                    icon = prefix + coin.getCoinIconSymbol().toUpperCase() + ".png";
                }
            }
        }

        if (StringUtils.isEmpty(icon)) {
            icon = "file:///android_asset/icon/ic_eth.png";
        }

        return icon;
    }

    public void setCoinTagTextAndAppearence(TextView tvTag, Coin rawCoin) {
        // The tag text is set only when getCoinTag returns one, so a null tag leaves whatever text
        // the view already holds. The style and background follow the chain, and types not listed
        // keep their current look.
        if (rawCoin == null) {
            return;
        }
        String title = getCoinTag(rawCoin);

        if (StringUtils.isNotEmpty(title)) {
            tvTag.setText(title);
        }

        if (CoinType.USDT == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_Omni);
            tvTag.setBackgroundResource(R.drawable.bg_hint_omni_corner);
        } else if (CoinType.ETH == rawCoin.getCoinType() || CoinType.ERC20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_ERC20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_erc20_corner);
        } else if (CoinType.BEP20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_BEP20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_bep20_corner);
        } else if (CoinType.BSC == rawCoin.getCoinType() || CoinType.BSC20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_BEP20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_bep20_corner);
        } else if (CoinType.ARB == rawCoin.getCoinType() || CoinType.ARB20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_ARB20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_arb20_corner);
        } else if (CoinType.OP == rawCoin.getCoinType() || CoinType.OP20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_OP20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_op20_corner);
        } else if (CoinType.BASE == rawCoin.getCoinType() || CoinType.BASE20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_BASE20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_base20_corner);
        } else if (CoinType.AVAX == rawCoin.getCoinType() || CoinType.AVAX20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_Omni);
            tvTag.setBackgroundResource(R.drawable.bg_hint_omni_corner);
        } else if (CoinType.ZKS == rawCoin.getCoinType() || CoinType.ZKS20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_ZKS20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_zks20_corner);
        } else if (CoinType.SOL == rawCoin.getCoinType() || CoinType.SPL20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_SPL20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_spl20_corner);
        } else if (CoinType.TON == rawCoin.getCoinType() || CoinType.TON20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_TON20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_ton20_corner);
        } else if (CoinType.TRX == rawCoin.getCoinType() || CoinType.TRC20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_TRC20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_trc20_corner);
        } else if (CoinType.CW20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_EOS20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_eos20_corner);
        } else if (CoinType.EOS20 == rawCoin.getCoinType()) {
            tvTag.setTextAppearance(getApplicationContext(), R.style.HintText_EOS20);
            tvTag.setBackgroundResource(R.drawable.bg_hint_eos20_corner);
        }
    }

    public static String getCoinTag(Coin rawCoin) {
        // Types with no tag return null. These include the native ETH, SOL and TRX coins and any
        // type not listed. NFT contracts on EVM chains get an "NFT (chain)" label ahead of their
        // token label.
        if (rawCoin == null) {
            return null;
        }
        String title = null;
        if (CoinType.USDT == rawCoin.getCoinType()) {
            title = "Omni";
        } else if (CoinType.ETH == rawCoin.getCoinType()) {
            title = null;
        } else if (CoinType.ERC20 == rawCoin.getCoinType()) {
            if (rawCoin.isERC1155()) {
                title = "NFT (ETH)";
            } else if (rawCoin.isERC721()) {
                title = "NFT (ETH)";
            } else {
                title = "ERC20";
            }
        } else if (CoinType.BEP20 == rawCoin.getCoinType()) {
            title = "BEP2";
        } else if (CoinType.BSC == rawCoin.getCoinType() || CoinType.BSC20 == rawCoin.getCoinType()) {
            if (rawCoin.isERC1155()) {
                title = "NFT (BSC)";
            } else if (rawCoin.isERC721()) {
                title = "NFT (BSC)";
            } else {
                title = "BEP20 (BSC)";
            }
        } else if (CoinType.ARB == rawCoin.getCoinType() || CoinType.ARB20 == rawCoin.getCoinType()) {
            if (rawCoin.isERC1155()) {
                title = "NFT (Arbitrum)";
            } else if (rawCoin.isERC721()) {
                title = "NFT (Arbitrum)";
            } else {
                title = "Arbitrum";
            }
        } else if (CoinType.OP == rawCoin.getCoinType() || CoinType.OP20 == rawCoin.getCoinType()) {
            if (rawCoin.isERC1155()) {
                title = "NFT (Optimism)";
            } else if (rawCoin.isERC721()) {
                title = "NFT (Optimism)";
            } else {
                title = "Optimism";
            }
        } else if (CoinType.BASE == rawCoin.getCoinType() || CoinType.BASE20 == rawCoin.getCoinType()) {
            if (rawCoin.isERC1155()) {
                title = "NFT (Base)";
            } else if (rawCoin.isERC721()) {
                title = "NFT (Base)";
            } else {
                title = "Base";
            }
        } else if (CoinType.AVAX == rawCoin.getCoinType() || CoinType.AVAX20 == rawCoin.getCoinType()) {
            if (rawCoin.isERC1155()) {
                title = "NFT (Polygon)";
            } else if (rawCoin.isERC721()) {
                title = "NFT (Polygon)";
            } else {
                title = "Polygon";
            }
        } else if (CoinType.ZKS == rawCoin.getCoinType() || CoinType.ZKS20 == rawCoin.getCoinType()) {
            title = "zkSync";
        } else if (CoinType.SOL == rawCoin.getCoinType()) {
            title = null;
        } else if (CoinType.SPL20 == rawCoin.getCoinType()) {
            title = "SPL";
        } else if (CoinType.TON20 == rawCoin.getCoinType()) {
            title = "TON Jetton";
        } else if (CoinType.TRX == rawCoin.getCoinType()) {
            title = null;
        } else if (CoinType.TRC20 == rawCoin.getCoinType()) {
            if (rawCoin.isTRC10()) {
                title = "TRC10";
            } else {
                title = "TRC20";
            }
        } else if (CoinType.CW20 == rawCoin.getCoinType()) {
            title = "Terra";
        } else if (CoinType.EOS20 == rawCoin.getCoinType()) {
            title = "EOS token";
        }
        return title;
    }

    public static String getReceiveQRCodeStringForCoin(String address, Coin coin, String memoString) {
        // Only the address goes into the QR text; the coin and memo arguments don't affect the
        // result.
        return address;
    }

    public static String getAdaFullAddress(String address, String tag) {
        // Appends ":tag" unless the tag is empty or equals the address ignoring case. For example,
        // address a1 with tag 5 gives "a1:5".
        if (StringUtils.isEmpty(tag) || tag.equalsIgnoreCase(address)) {
            return address;
        } else {
            return address + ":" + tag;
        }
    }

    public String getCoverAmount(String amount) {
        // Amounts are masked as "***" and values as "-", so hidden screens tell the two kinds
        // apart.
        return isHideAssets() ? getHideCharacters() : amount;
    }

    public String getHideCharacters() {
        return "***";
    }

    public String getCoverValue(String value) {
        return isHideAssets() ? "-" : value;
    }

    public boolean isHideAssets() {

        if (isOfflineAndAllColdWallets()) {
            return mAppModel.isHideAssets();
        } else if (StringUtils.needUpdate(BrareniaApp.get().getAppModel().getUpdateVersion(), DeviceUtil.getAppVersion())) {
            return mAppModel.isHideAssets();
        }

        return mAppModel.isHideAssets();
    }

    public RequestOptions getIconOption(Coin coin) {

        if (coin != null && (coin.getCoinType() == CoinType.BEP20 || coin.getCoinType() == CoinType.BNB)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_bnb_gray)
                    .error(R.drawable.ic_bnb_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.BSC20 || coin.getCoinType() == CoinType.BSC)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_bsc_gray)
                    .error(R.drawable.ic_bsc_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.ARB20 || coin.getCoinType() == CoinType.ARB)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_arb_gray)
                    .error(R.drawable.ic_arb_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.OP20 || coin.getCoinType() == CoinType.OP)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_op_gray)
                    .error(R.drawable.ic_op_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.BASE20 || coin.getCoinType() == CoinType.BASE)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_base_gray)
                    .error(R.drawable.ic_base_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.AVAX20 || coin.getCoinType() == CoinType.AVAX)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_avax_gray)
                    .error(R.drawable.ic_avax_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.TRC20 || coin.getCoinType() == CoinType.TRX)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_trx_gray)
                    .error(R.drawable.ic_trx_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.EOS20 || coin.getCoinType() == CoinType.EOS)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_eos_gray)
                    .error(R.drawable.ic_eos_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.SPL20 || coin.getCoinType() == CoinType.SOL)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_sol_gray)
                    .error(R.drawable.ic_sol_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.TON20 || coin.getCoinType() == CoinType.TON)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_ton_gray)
                    .error(R.drawable.ic_ton_gray);
            return requestOptions;
        } else if (coin != null && (coin.getCoinType() == CoinType.CW20 || coin.getCoinType() == CoinType.LUNA)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_luna_gray)
                    .error(R.drawable.ic_luna_gray);
            return requestOptions;
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_erc20)
                    .error(R.drawable.ic_erc20);
            return requestOptions;
        }
    }


    public boolean isValidSendAmount(String sendAmount, Coin coin) {
        // A positive amount is always valid. A zero amount is valid only for the native coins of
        // ETH, BSC, ARB, OP, BASE and AVAX. For example, "0" is accepted for ETH but rejected for
        // an ERC20 token, and an empty string or null coin always fails.
        return !StringUtils.isEmpty(sendAmount) && coin != null &&
                (
                        DecimalUtils.isZero(sendAmount) && CoinType.ETH.equals(coin.getCoinType()) ||
                                DecimalUtils.isZero(sendAmount) && CoinType.BSC.equals(coin.getCoinType()) ||
                                DecimalUtils.isZero(sendAmount) && CoinType.ARB.equals(coin.getCoinType()) ||
                                DecimalUtils.isZero(sendAmount) && CoinType.OP.equals(coin.getCoinType()) ||
                                DecimalUtils.isZero(sendAmount) && CoinType.BASE.equals(coin.getCoinType()) ||
                                DecimalUtils.isZero(sendAmount) && CoinType.AVAX.equals(coin.getCoinType()) ||
                                DecimalUtils.isPositive(sendAmount)
                );
    }

    public boolean isSoundEnable() {
        return mAppModel.isSoundEnable();
    }

    public void deleteWallet(Wallet wallet) {
        // Matches by exact name and removes only the last match. Only the in-memory cache changes.
        if (ListUtils.isNotEmpty(mWallets)) {
            Wallet walletToDelete = null;
            for (Wallet localWallet : mWallets) {
                if (localWallet.getName().equals(wallet.getName())) {
                    walletToDelete = localWallet;
                }
            }
            if (walletToDelete != null) {
                mWallets.remove(walletToDelete);
            }
        }
    }

    public boolean isXXX20Tx(ETHTransaction tx) {
        // A transaction counts as a token transfer when its to address differs from its receive
        // address. A null transaction is not one.
        if (tx == null) {
            return false;
        }
        return !StringUtils.equals(tx.getToAddress(), tx.getReceiveAddress());
    }

    public String formatUsdPrice(String usdPrice) {
        // Converts a USD price to the selected fiat by the stored currency value, and formats it
        // to two decimals after the currency symbol.
        return getAppModel().getCurrencySymbol() + " " + StringUtils.getFormatedAmount(
                DecimalUtils.mul(usdPrice, getAppModel().getCurrencyValue()), 2);
    }

    public Locale getSelectedLocale() {
        Locale locale = mAppModel.getSelectedLocale();
        return getHandledLocale(locale);
    }

    public Locale getHandledLocale(Locale locale) {
        // Maps any locale to one of the supported language locales. The Chinese checks come before
        // the others, and null or an unmatched language becomes English.
        if (locale == null) {
            locale = Locale.ENGLISH;
        } else if (StringUtils.isZhCN(locale)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (StringUtils.isZhFT(locale)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (StringUtils.isGem(locale)) {
            locale = Locale.GERMAN;
        } else if (StringUtils.isSpan(locale)) {
            locale = new Locale("es");
        } else if (StringUtils.isRussian(locale)) {
            locale = new Locale("ru");
        } else if (StringUtils.isJapan(locale)) {
            locale = Locale.JAPANESE;
        } else if (StringUtils.isKorea(locale)) {
            locale = Locale.KOREA;
        } else if (StringUtils.isFrance(locale)) {
            locale = Locale.FRANCE;
        } else if (StringUtils.isItaly(locale)) {
            locale = Locale.ITALY;
        } else if (StringUtils.isPortugue(locale)) {
            locale = new Locale("pt");
        } else if (StringUtils.isTurkish(locale)) {
            locale = new Locale("tr");
        } else if (StringUtils.isIndonesian(locale)) {
            locale = new Locale("id");
        } else if (StringUtils.isThai(locale)) {
            locale = new Locale("th");
        } else if (StringUtils.isFilipino(locale)) {
            locale = new Locale("fil");
        } else if (StringUtils.isVietname(locale)) {
            locale = new Locale("vi");
        } else {
            locale = Locale.ENGLISH;
        }
        return locale;
    }

    public String splitLocalStr(String localStr) {
        // Needs at least three parts. Part 1 is used for simplified Chinese, part 2 for
        // traditional Chinese, and part 0 otherwise, each only when non-empty. For example, parts
        // a, b and c give b under simplified Chinese. Fewer parts return the input as-is.
        String[] content = StringUtils.splitVertialStr(localStr);
        if (StringUtils.isEmpty(content) || content.length < 3) {
            return localStr;
        }
        Locale locale = getSelectedLocale();
        if (StringUtils.isNotEmpty(content[1]) && StringUtils.isZhCN(locale)) {
            localStr = content[1];
        } else if (StringUtils.isNotEmpty(content[2]) && StringUtils.isZhFT(locale)) {
            localStr = content[2];
        } else if (StringUtils.isNotEmpty(content[0])) {
            localStr = content[0];
        }
        return localStr;
    }

    public void setAppBackground(boolean isBackGround) {
        this.isBackGround = isBackGround;
    }

    public double getCnyUsd() {
        // Reads the number before the colon. For example, "7.1:1" gives 7.1. A string without a
        // colon, or with an unparsable first part, gives 0.
        String fiatUsdRate = mAppModel.getFiatUsdRate();
        double cnyUsd = 0;
        if (StringUtils.isNotEmpty(fiatUsdRate)) {
            String[] content = fiatUsdRate.split(":");
            if (content.length > 1) {
                try {
                    cnyUsd = Double.parseDouble(content[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cnyUsd;
    }


    public Register buildRegister(List<Wallet> wallets) {
        // Collects the registration payload: wallet names joined by "|", the push token, a salted
        // device hash, the platform, and the selected and current locales as language-country.
        Register register;
        String deviceToken = mAppModel.getFirebaseToken();

        String walletNames = "";
        for (Wallet wallet : wallets) {
            // indexOf finds the first equal element, so only the wallet found at position 0 skips
            // the separator.
            if (wallets.indexOf(wallet) != 0) {
                walletNames += "|";
            }
            walletNames += wallet.getName();
        }
        String deviceName = StringUtils.deviceSaltedHash();
        String platform = "Android";
        Locale cLocal = getSelectedLocale();
        String cLocalStr = null;
        if (cLocal != null) {
            cLocalStr = cLocal.getLanguage() + "-" + cLocal.getCountry();
        }
        Locale sLocal = mAppModel.getCurrentLocale();
        String sLocalStr = null;
        if (sLocal != null) {
            sLocalStr = sLocal.getLanguage() + "-" + sLocal.getCountry();
        }
        String version = DeviceUtil.getAppVersion();
        register = new Register(walletNames, deviceToken, deviceName, platform, cLocalStr, sLocalStr, version);
        return register;
    }

    public boolean isSendMulti(List<SendMultiItem> sendMultiItem) {
        // Counts as a multi-send only with two or more items.
        return ListUtils.isNotEmpty(sendMultiItem) && sendMultiItem.size() > 1;
    }

    public int getThemeTag() {
        return mAppModel.getThemeTag();
    }

    public void setThemTag(int themeTag) {
        mAppModel.setThemeTag(themeTag);
    }

    public boolean isThemeNight() {
        // Theme tag 1 means night. Any other value is treated as day.
        return getThemeTag() == 1;
    }

    public boolean isBkGuideViewed() {
        return mAppModel.isBkGuideViewed();
    }

    public boolean isColdWalletGuideViewed() {
        return mAppModel.isColdWalletGuideViewed();
    }

    public boolean isMsGuideViewed() {
        return mAppModel.isMsGuideViewed();
    }

    // 是否是共管钱包
    public boolean isMsWallet(Wallet wallet) {

        if (wallet == null) {
            return false;
        }

        // Reads the wallet type field and returns false for a null wallet.
        return AppConstants.WalletType.isMS(wallet.getWalletType());
    }


    public String handleMnemonic(String mnemonic) {
        // Normalizes typed or pasted phrases. For example, "  Apple\n\tBanana " becomes "apple
        // banana": trimmed, newline and tab turned into spaces, lower-cased, and runs of spaces
        // collapsed.
        String seed = mnemonic.trim().replaceAll("\n", " ");
        seed = seed.toLowerCase()
                .replaceAll("\t", " ");

        // Repeats until no double space is left, so any run of spaces shrinks to one.
        while (seed.indexOf("  ") != -1) {
            seed = seed.replace("  ", " ");
        }

        // A phrase made only of Chinese characters has its spaces removed and then one space put
        // between characters. For example, four characters typed together come out as four
        // single-character words.
        if (StringUtils.isChineseCharacters(seed.replaceAll(" ", ""))) {
            char[] chars = seed.replaceAll(" ", "").toCharArray();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                builder.append(chars[i]);
                if (i < chars.length - 1) {
                    builder.append(" ");
                }
            }
            seed = builder.toString();
        }

        // A final trim, space collapse and lower-casing, so the result has no leading, trailing or
        // repeated spaces.
        return seed.trim().replaceAll(" {2,}", " ").toLowerCase();
    }


    public String getMsLabel(MultiSigEntity multiSigEntity) {
        if (multiSigEntity == null) {
            return null;
        }
        // Shows the required signatures and the owner count, for example 2 of 3 gives "2-3".
        return multiSigEntity.getRequiredNum() +
                "-" +
                multiSigEntity.getOwnerNum();
    }

    public boolean isValidWalletVersion(Long walletVer, Long newWalletVer) {
        // A null or zero stored version is always valid. Otherwise the stored version must be
        // below the new one, and newWalletVer must then be non-null.
        return walletVer == null || walletVer == 0 || walletVer < newWalletVer;
    }

    public boolean isMsContact(Contact contact) {

        if (contact == null) {
            return false;
        }

        return AppConstants.WalletType.isMS(contact.getWalletType());
    }

    public void switchAlterCurrency() {
        // Flips between fiat and BTC, then posts UpdateAlterCurrencyEvent so screens showing
        // values redraw.
        mAppModel.setSelectedAlterCurrency(isBtcAlterSelectedCurrency() ?
                AppPreferences.SelectedAlterCurrency.FIAT :
                AppPreferences.SelectedAlterCurrency.BTC);
        EventBus.getDefault().post(new UpdateAlterCurrencyEvent());
    }

    public AppPreferences.SelectedAlterCurrency getSelectedAlterCurrency() {
        return mAppModel.getSelectedAlterCurrency();
    }

    public void setSelectedAlterCurrency(AppPreferences.SelectedAlterCurrency selectedAlterCurrency) {
        mAppModel.setSelectedAlterCurrency(selectedAlterCurrency);
    }


    public String getWhySpendEthUrl() {
        // Picks the English, simplified or traditional Chinese variant of the bundled page. Night
        // theme adds theme=1, and day adds no query at all.
        String whySpendEthUrl = "file:///android_asset/bitcoin/_multisig_eth_spend_en.html";
        Locale locale = getSelectedLocale();
        if (StringUtils.isZhCN(locale)) {
            whySpendEthUrl = "file:///android_asset/bitcoin/_multisig_eth_spend_zh.html";
        } else if (StringUtils.isZhFT(locale)) {
            whySpendEthUrl = "file:///android_asset/bitcoin/_multisig_eth_spend_tra.html";
        }

        boolean isNightTheme = getThemeTag() == 1;
        if (isNightTheme) {
            whySpendEthUrl += "?theme=1";
        }

        return whySpendEthUrl;
    }

    public String getMultiSigTxAccUrl() {
        // Same language and theme rules as getWhySpendEthUrl, for the acceleration help page.
        String url = "file:///android_asset/bitcoin/_multisig_tx_accelerate_en.html";
        Locale locale = getSelectedLocale();
        if (StringUtils.isZhCN(locale)) {
            url = "file:///android_asset/bitcoin/_multisig_tx_accelerate_zh.html";
        } else if (StringUtils.isZhFT(locale)) {
            url = "file:///android_asset/bitcoin/_multisig_tx_accelerate_tra.html";
        }

        boolean isNightTheme = getThemeTag() == 1;
        if (isNightTheme) {
            url += "?theme=1";
        }

        return url;
    }

    private String formatCoinValue(String value) {
        // Uses the default locale's grouping and rounds down. For example, 1234.567 gives
        // "1,234.56" in an English locale, 0.012345 gives "0.0123", and anything below 0.000001
        // gives "0". A non-numeric string throws NumberFormatException.
        Locale locale = Locale.getDefault();
        double src = Double.parseDouble(value);
        NumberFormat nf = NumberFormat.getInstance(locale);
        nf.setGroupingUsed(true);
        nf.setRoundingMode(RoundingMode.DOWN);
        if (src >= 1) {
            nf.setMaximumFractionDigits(2);
            return nf.format(src);
        } else if (src >= 0.01) {
            nf.setMaximumFractionDigits(4);
            return nf.format(src);
        } else if (src >= 0.000001) {
            nf.setMaximumFractionDigits(6);
            return nf.format(src);
        } else {
            return "0";
        }
    }

    public String getCoinAvailableAmount(Coin coin, String balance) {
        // Subtracts the amount the coin type keeps in reserve, and clamps a negative result to
        // "0".
        String availableAmount = DecimalUtils.sub(balance, coin.getCoinType().getRetainAmount());
        if (DecimalUtils.isNegative(availableAmount)) {
            availableAmount = "0";
        }
        return availableAmount;
    }

    public boolean isAddCoinSwitchEnable(Wallet wallet, Coin coin) {

        if (wallet == null) {
            return false;
        }

        if (coin == null) {
            return true;
        }

        if (wallet.isWatchWallet() && coin.getCoinType() == CoinType.XMR) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.XMR) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.XLM) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.ATOM) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.BNB) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.BEP20) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.LUNA) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.CW20) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.FIL) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.EOS) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.EOS20) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.WAVES) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.QTUM) {
            return false;
        } else if ((!isMnemonicWallet(wallet) || wallet.isWatchWallet()) && coin.getCoinType() == CoinType.XTZ) {
            return false;
        } else if (!isMnemonicWallet(wallet) && (coin.getCoinType() == CoinType.SOL || coin.getCoinType() == CoinType.SPL20)) {
            return false;
        } else if ((!isMnemonicWallet(wallet) || wallet.isWatchWallet()) && coin.getCoinType() == CoinType.DOT) {
            return false;
        } else if ((!isMnemonicWallet(wallet) || wallet.isWatchWallet()) && coin.getCoinType() == CoinType.KSM) {
            return false;
        } else if (wallet.isWatchWallet() && coin.getCoinType() == CoinType.ZIL) {
            return false;
        } else if (wallet.isWatchWallet() && (coin.getCoinType() == CoinType.EOS || coin.getCoinType() == CoinType.EOS20)) {
            return false;
        } else if (wallet.isWatchWallet() && (coin.getCoinType() == CoinType.NEO || coin.getCoinType() == CoinType.GAS)) {
            return false;
        } else if (wallet.isWatchWallet() && (coin.getCoinType() == CoinType.VET || coin.getCoinType() == CoinType.VTHO)) {
            return false;
        } else if (wallet.isWatchWallet() && (coin.getCoinType() == CoinType.ZKS || coin.getCoinType() == CoinType.ZKS20)) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.ADA) {
            return false;
        } else if (!isMnemonicWallet(wallet) && coin.getCoinType() == CoinType.STX) {
            return false;
        } else if (!isMnemonicWallet(wallet) && (coin.getCoinType() == CoinType.TON || coin.getCoinType() == CoinType.TON20)) {
            return false;
        } else if (wallet.isNewColdWallet() && !hasNetworkForApp() &&
                (coin.getCoinType() == CoinType.EOS || coin.getCoinType() == CoinType.EOS20 ||
                        coin.getCoinType() == CoinType.XMR ||
                        coin.getCoinType() == CoinType.XTZ ||
                        coin.getCoinType() == CoinType.DOT ||
                        coin.getCoinType() == CoinType.KSM ||
                        coin.getCoinType() == CoinType.ZIL ||
                        coin.getCoinType() == CoinType.ZKS || coin.getCoinType() == CoinType.ZKS20 ||
                        coin.getCoinType() == CoinType.NEO || coin.getCoinType() == CoinType.GAS || coin.getCoinType() == CoinType.VET || coin.getCoinType() == CoinType.VTHO
                )
        ) {
            return false;
        }

        return true;
    }

    public Uri createTxHistoryCsv(List<String[]> content) throws IOException {
        // The file goes into the app's private files directory under a dated name, so a second
        // export on the same day overwrites the first.
        File path = new File(getApplicationContext().getFilesDir(), ".");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String text = "ownbit-tx-history(" + sdf.format(new Date()) + ").csv";
        File file = new File(path, text);


        // Opened with append false, so each row in content is written in order into a fresh file.
        CSVWriter writer = new CSVWriter(new FileWriter(file.getAbsolutePath(), false));

        for (String[] s : content) {
            writer.writeNext(s);
        }

        writer.close();

        // The authority must match the FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(BrareniaApp.get().getApplicationContext(), "com.brarenia.www.fileprovider", file);
    }

    public void loadIcon(ImageView imageView, String iconUrl, Coin coin) {
        // Asset paths starting with "file:" are decoded straight from the APK assets. Anything
        // else, including null, goes to Glide with the coin's placeholder options.
        if (iconUrl != null && iconUrl.startsWith("file:")) {
            loadLocalIcon(imageView, iconUrl);
        } else {
            Glide.with(imageView).load(iconUrl).apply(BrareniaApp.get().getIconOption(coin)).into(imageView);
        }
    }

    private void loadLocalIcon(ImageView imageView, String iconUrl) {
        // Clears any Glide request on the view first, so a pending remote load can't overwrite the
        // asset bitmap later.
        Glide.with(imageView).clear(imageView);

        // Removes the asset URL prefix, leaving the relative path AssetManager expects. A missing
        // asset is logged and the view keeps the empty state left by the clear.
        iconUrl = iconUrl.replace("file:///android_asset/", "");
        InputStream inputStream = null;
        try {
            inputStream = imageView.getContext().getAssets().open(iconUrl);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<Coin> getAssetsCoins() {
        return mAssetsCoins;
    }

    public void setAssetsCoins(List<Coin> assetsCoins) {
        mAssetsCoins = assetsCoins;
    }

    public boolean getUpdateCanceled() {
        return mUpdateCanceled;
    }

    public void setUpdateCanceled(boolean updateCanceled) {
        mUpdateCanceled = updateCanceled;
    }

    // 是否有网络连接
    public static boolean hasNetworkForApp() {
        // Static, so it goes through get() for a context and works only after onCreate. The
        // offline version always counts as disconnected.
        if (isOfflineVersion()) {
            return false;
        }
        return NetworkUtils.isNetworkConnected(BrareniaApp.get().getApplicationContext());
    }


    public long getZECBlockHeight() {
        // These read heights stored in AppModel by symbol, which is a separate store from the
        // strategy heights used by getBlockHeight and setBlockHeight.
        return BrareniaApp.get().getAppModel().getBlockHeight("ZEC");
    }

    public long getBTCBlockHeight() {
        return BrareniaApp.get().getAppModel().getBlockHeight("BTC");
    }

    public long getETHBlockHeight() {
        return BrareniaApp.get().getAppModel().getBlockHeight("ETH");
    }

    public long getBSCBlockHeight() {
        return BrareniaApp.get().getAppModel().getBlockHeight("BSC");
    }

    public long getARBBlockHeight() {
        return BrareniaApp.get().getAppModel().getBlockHeight("ARB");
    }

    public long getOPBlockHeight() {
        return BrareniaApp.get().getAppModel().getBlockHeight("OP");
    }

    public long getBASEBlockHeight() {
        return BrareniaApp.get().getAppModel().getBlockHeight("BASE");
    }

    public long getAVAXBlockHeight() {
        return BrareniaApp.get().getAppModel().getBlockHeight("AVAX");
    }

    private void initNetWork() {
        // Longs are serialized as strings by the Gson parser, and the networking library shares
        // the injected OkHttpClient, so injection has to run first.
        AndroidNetworking.setParserFactory(new GsonParserFactory(new GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING).create()));
        AndroidNetworking.initialize(getApplicationContext(), mOkhttpClient);
    }
}
