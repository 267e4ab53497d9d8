/*
 * Fetches remote configuration and decides whether to offer an app update. getConfig sends a
 * device hash, membership info, wallet ids and contact key. On success it copies every returned
 * field into the app model, including versions, APK URLs, rates, providers and membership values,
 * and only then reports to the view. checkUpdate works from those stored values rather than the
 * network. setUpdateCancelTime records the dismissal time that checkUpdate uses to compute
 * canSkip. The static configLoaded flag and the DonationActivity and BrareniaApp statics set here
 * are shared across the whole process.
 */
package com.brarenia.www.presenter;

import android.text.TextUtils;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.bittool.core.BTOwnbitMembership;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.network.entity.EndTime;
import com.brarenia.www.model.app.network.entity.GetConfigRequest;
import com.brarenia.www.model.app.network.entity.GetConfigResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.my.DonationActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

@PerActivity
public class UpdatePresenter<M extends AppModel, V extends UpdateMvpView>
    extends ModelPresenter<M, V> implements UpdateMvpPresenter<M, V> {

    @Inject
    AppModel mAppModel;

    @Inject
    CoinModel mCoinModel;

    @Inject
    EthModel mEthModel;

    /**
     * Set to true by any successful response carrying data. Nothing in this class resets it.
     */
    public static boolean configLoaded = false;

    @Inject
    public UpdatePresenter(
            M model,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable
    ) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getConfig() {
        // A salted hash of the device serves as the token, so the request does not carry the raw
        // device identifier.
        String deviceToken = StringUtils.deviceSaltedHash();
        GetConfigRequest updateRequest = new GetConfigRequest(deviceToken, DonationActivity.getMembershipInfo(mCoinModel), BrareniaApp.get().getWalletIds(), BrareniaApp.get().getContactKey());
        // Registering the subscription in the composite disposable lets the presenter cancel the
        // request when that container is disposed.
        getCompositeDisposable().add(
                ((AppModel) getModelManager()).getConfig(updateRequest)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetConfigResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetConfigResponse> updateResponse) {
                                super.onNext(updateResponse);
                                // A failed response reports getConfigFail. A successful response
                                // with null data saves nothing and calls neither view callback.
                                if (updateResponse.isSuccess()) {
                                    GetConfigResponse updateResponseData = updateResponse.getData();
                                    if (updateResponseData != null) {
                                        configLoaded = true;
                                        String forceVersion = updateResponseData.getAforceVersion();
                                        ((AppModel) getModelManager()).setForceVersion(forceVersion);
                                        String version = updateResponseData.getAversion();
                                        ((AppModel) getModelManager()).setUpdateVersion(version);
                                        ((AppModel) getModelManager()).setNeedUpdateVersion(updateResponseData.getAupdateVersion());
                                        ((AppModel) getModelManager()).setUpdateLog(updateResponseData.getUpdateLog());
                                        ((AppModel) getModelManager()).setApkUrl(updateResponseData.getApkUrl());
                                        ((AppModel) getModelManager()).setApkUrlHttps(updateResponseData.getApkUrlHttps());
                                        ((AppModel) getModelManager()).setContactInfo(updateResponseData.getContactInfo());
                                        ((AppModel) getModelManager()).setFiatUSDRate(updateResponseData.getFiatUSDRate());
                                        // The new-rate string is kept in a local because
                                        // setCurrency parses it further down.
                                        String newRate = updateResponseData.getFiatUSDRateNew();
                                        ((AppModel) getModelManager()).setFiatUSDRateNew(newRate);
                                        ((AppModel) getModelManager()).setSocketURL(updateResponseData.getSocketURL());
                                        ((AppModel) getModelManager()).setTezosProvider(updateResponseData.getTezosProvider());
                                        ((AppModel) getModelManager()).setSolanaProvider(updateResponseData.getSolanaProvider());
                                        ((AppModel) getModelManager()).setTronProvider(updateResponseData.getTronProvider());
                                        ((AppModel) getModelManager()).setEosProvider(updateResponseData.getEosProvider());
                                        ((AppModel) getModelManager()).setUniswapUrl(updateResponseData.getUniswapUrl());
                                        ((AppModel) getModelManager()).setOwnbitWebsite(updateResponseData.getOwnbitWebsite());
                                        // Runs after the rates have been stored, so the currency
                                        // chosen here matches the saved rate data.
                                        setCurrency(newRate);
                                        ((AppModel) getModelManager()).setIconUrlPrefix(updateResponseData.getIconURLPrefix());

                                        // Seeds the BTC height and the membership anchor only
                                        // while the stored height is 0, so a height already known
                                        // locally is never replaced by the server's value.
                                        if (mAppModel.getBlockHeight(CoinType.BTC.getSymbol()) == 0) {
                                            mAppModel.setBlockHeight(CoinType.BTC.getSymbol(), updateResponseData.getCurrentBTCBlock());
                                            BTOwnbitMembership.recordBtcAnchor(updateResponseData.getCurrentBTCBlock());
                                        }
                                        BrareniaApp.membershipAlert = updateResponseData.getMembershipAlert();

                                        ((AppModel) getModelManager()).setMyInviteCode(updateResponseData.getInviteCode());
                                        ((AppModel) getModelManager()).setMyInvitedCount(updateResponseData.getInvitedCount());

                                        // The price is accepted only in the range 1 to 499. For
                                        // example, "99" is saved. "500", "0" and "abc" are
                                        // ignored, because a failed parse leaves price at 0 and
                                        // the range check then rejects it.
                                        String level1Price = updateResponseData.getLevel1Price();
                                        if (StringUtils.isNotEmpty(level1Price)) {
                                            int price = 0;
                                            try{
                                                price = Integer.parseInt(level1Price);
                                            }catch (Exception ignored){

                                            }

                                            if (price > 0 && price < 500) {
                                                ((AppModel) getModelManager()).setLevel1Price(price);
                                                DonationActivity.MEMBERSHIP_LEVEL1_PRICE = price;
                                            }
                                        }

                                        // Unlike the price, this value has no range check. An
                                        // unparsable value is stored as 0 in both the model and
                                        // the DonationActivity static.
                                        String level1Force = updateResponseData.getLevel1Force();
                                        if (StringUtils.isNotEmpty(level1Force)) {
                                            int force = 0;
                                            try{
                                                force = Integer.parseInt(level1Force);
                                            }catch (Exception ignored){

                                            }
                                            ((AppModel) getModelManager()).setLevel1Force(force);
                                            DonationActivity.MEMBERSHIP_LEVEL1_FORCE = force;
                                        }

                                        // Expects the format "endsBlock:level". For example,
                                        // "850000:2" saves ends block 850000 and level 2. Any
                                        // other number of parts is skipped, as is a zero or
                                        // unparsable part. Note that "850000:" splits into a
                                        // single part, because trailing empty strings are dropped.
                                        if (StringUtils.isNotEmpty(updateResponseData.getMembershipInfo())) {
                                            String[] arr = updateResponseData.getMembershipInfo().split(":");
                                            if (arr.length == 2) {
                                                long endsBlock = 0;
                                                int level = 0;
                                                try {
                                                    endsBlock = Long.parseLong(arr[0]);
                                                }catch (Exception ignored) {

                                                }
                                                try {
                                                    level = Integer.parseInt(arr[1]);
                                                }catch (Exception ignored) {

                                                }
                                                if (endsBlock > 0 && level > 0) {
                                                    BrareniaApp.get().getAppModel().setMembershipEndsBlock(endsBlock);
                                                    BrareniaApp.get().getAppModel().setDonationLevel(level);
                                                }
                                            }
                                        }
                                        // Keeps the earliest positive start block. For example,
                                        // with 800 stored, a server value of 750 replaces it but
                                        // 900 does not. A stored 0 is always replaced by any
                                        // positive value.
                                        int appStartedBlock = updateResponseData.getAppStartedBlock();
                                        if (appStartedBlock > 0 &&
                                                (BrareniaApp.get().getAppModel().getAppStartedBlock() == 0 ||
                                                BrareniaApp.get().getAppModel().getAppStartedBlock() > appStartedBlock)) {
                                            BrareniaApp.get().getAppModel().setAppStartedBlock(appStartedBlock);
                                        }
                                        // Runs after all model fields are saved, so the bit tool
                                        // sees the config alongside the updated model.
                                        BitToolEntry.applyRemoteConfig(updateResponseData);
                                        // The force version is passed as the view's second
                                        // argument, named reason.
                                        getMvpView().getConfigSuccess(version, forceVersion);
                                    }
                                } else {
                                    getMvpView().getConfigFail();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Returns early if no view is attached, so the failure callback is
                                // never called on a missing view.
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().getConfigFail();
                            }
                        }));
    }

    /**
     * Picks the currency in this order: the stored type, then the type entered at app level if the
     * stored one is empty, then USD if the rate map lacks it. For example, with nothing stored,
     * EUR entered and no EUR rate, USD is chosen. If no value exists for the chosen currency,
     * nothing is saved.
     */
    private void setCurrency(String newRate)
    {
        //save currency
        String currenyType = ((AppModel) getModelManager()).getCurrencyType();
        Map<String, String> rateMap = StringUtils.getRateMap(newRate);
        if(TextUtils.isEmpty(currenyType)){
            currenyType = getApp().getmEnterCurrencyType();
        }
        if(!rateMap.containsKey(currenyType)){
            // Falls back to USD even if the map has no USD entry. The empty check below then stops
            // the save.
            currenyType = "USD";
        }
        String currencySymbol = StringUtils.getCurrencySymbol(currenyType);

        String currencyValue = rateMap.get(currenyType);

        // rateMap.get returns null for a missing key, and TextUtils.isEmpty treats null as empty,
        // so previously saved currency settings stay unchanged.
        if(TextUtils.isEmpty(currencyValue)){
            return;
        }

        ((AppModel) getModelManager()).setCurrencyType(currenyType);
        ((AppModel) getModelManager()).setCurrencySymbol(currencySymbol);
        ((AppModel) getModelManager()).setCurrencyValue(currencyValue);

    }

    /**
     * Updates each stored coin's end time by matching its contract address against the list. An
     * empty list returns at once and leaves all coins untouched.
     */
    private void updateCoinEndTime(List<EndTime> endTimes) {

        if (StringUtils.isEmpty(endTimes)) {
            return;
        }

        getCompositeDisposable().add(mCoinModel.getCoinsByIndex()
                .flatMapIterable(coins -> coins)
                .map(coin -> {
                    boolean have = false;
                    // The first matching entry wins. Later duplicates for the same token address
                    // are ignored.
                    for (EndTime endTime : endTimes) {
                        if (StringUtils.equals(coin.getContractAddress(), endTime.getTokenAddress())) {
                            coin.setEndTime(new Date(endTime.getEndtime()));
                            have = true;
                            break;
                        }
                    }
                    // Clears the end time on coins that have no matching entry, so an end time
                    // from an earlier list does not persist.
                    if (!have) {
                        coin.setEndTime(null);
                    }
                    return coin;
                })
                .flatMap(coin -> {
                    // Each changed coin is saved separately, so one updateCoin call is made per
                    // stored coin.
                    return mCoinModel.updateCoin(coin);
                })
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean newCoin) {
                        super.onNext(newCoin);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                })
        );
    }

    @Override
    public void checkUpdate(boolean force) {
        String newVersion = ((AppModel) getModelManager()).getUpdateVersion();
        String needUpdateVersion = ((AppModel) getModelManager()).getNeedUpdateVersion();
        String apkUrl = getHttpsApkUrl();
        // Without an https download URL or a stored version, no update can be offered, so the view
        // is told the check failed.
        if (StringUtils.isEmpty(apkUrl) || StringUtils.isEmpty(newVersion)) {
            getMvpView().checkUpdateFail();
            return;
        }

        // Compares the running app version against three stored thresholds: the needed version,
        // the latest version and the force version.
        boolean needUpdate = StringUtils.needUpdate(DeviceUtil.getAppVersion(), needUpdateVersion);
        boolean needSkipUpdate = StringUtils.needUpdate(DeviceUtil.getAppVersion(), newVersion);
        String forceUpdateVersion = ((AppModel) getModelManager()).getForceVersion();
        boolean needForceUpdate = StringUtils.needUpdate(DeviceUtil.getAppVersion(), forceUpdateVersion);
        long cancelTime = ((AppModel) getModelManager()).getUpdateCancelTime();
        // canSkip is true only when the update is not forced and the last dismissal was under 24
        // hours ago, which is 86,400,000 ms. For example, a dismissal two hours ago gives true. A
        // cancel time of 0 gives false.
        boolean canSkip = !needForceUpdate && System.currentTimeMillis() - cancelTime < 24 * 60 * 60 * 1000;


        // The view is prompted when at least one of the three comparisons says an update applies.
        if (!needUpdate && !needForceUpdate && !needSkipUpdate) {
            getMvpView().checkUpdateFail();
            return;
        }

        String updateLog = ((AppModel) getModelManager()).getUpdateLog();
        if (StringUtils.isNotEmpty(updateLog)) {
            // The log is pipe-separated as default, simplified Chinese and traditional Chinese.
            // With fewer than three parts the raw string is kept. For example, "A|B|C" gives B for
            // a simplified Chinese locale and A otherwise. If the chosen part is empty, it falls
            // through to the default part.
            String[] logs = updateLog.split("\\|");
            if (logs != null && logs.length >= 3) {
                Locale locale = ((AppModel) getModelManager()).getSelectedLocale();
                if (StringUtils.isNotEmpty(logs[1]) && StringUtils.isZhCN(locale)) {
                    updateLog = logs[1];
                } else if (StringUtils.isNotEmpty(logs[2]) && StringUtils.isZhFT(locale)) {
                    updateLog = logs[2];
                } else if (StringUtils.isNotEmpty(logs[0])) {
                    updateLog = logs[0];
                }
            }
        } else {
            // With no log, the message is the localized "latest version" string followed by the
            // new version.
            updateLog = getApp().getString(R.string.dialog_msg_latest_version) + newVersion;
        }

        getMvpView().needUpdateApp(needUpdate, needForceUpdate, canSkip, newVersion, apkUrl, updateLog);
    }

    /**
     * Prefers the https field and falls back to the plain field only when that URL is also https.
     * Otherwise it returns an empty string, which makes checkUpdate fail.
     */
    private String getHttpsApkUrl() {
        String httpsUrl = ((AppModel) getModelManager()).getApkUrlHttps();
        if (StringUtils.isHttpsUrl(httpsUrl)) {
            return httpsUrl;
        }
        String httpUrl = ((AppModel) getModelManager()).getApkUrl();
        if (StringUtils.isHttpsUrl(httpUrl)) {
            return httpUrl;
        }
        return "";
    }

    /**
     * Stores the current time as the dismissal moment. checkUpdate measures its 24-hour skip
     * window from this value.
     */
    @Override
    public void setUpdateCancelTime() {
        ((AppModel) getModelManager()).setUpdateCancelTime(System.currentTimeMillis());
    }
}
