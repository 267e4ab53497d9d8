package com.brarenia.www.model.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.brarenia.www.common.base.model.ModelManager;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.model.app.db.MsgDb;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.app.network.AppApi;
import com.brarenia.www.model.app.network.entity.CheckInviteCodeRequest;
import com.brarenia.www.model.app.network.entity.CheckInviteCodeResponse;
import com.brarenia.www.model.app.network.entity.DigiIdAuthenticateRequest;
import com.brarenia.www.model.app.network.entity.DigiIdAuthenticateResponse;
import com.brarenia.www.model.app.network.entity.DoMembershipTransferRequest;
import com.brarenia.www.model.app.network.entity.DoMembershipTransferResponse;
import com.brarenia.www.model.app.network.entity.FeedBackRequest;
import com.brarenia.www.model.app.network.entity.FetchQrcodeContRequest;
import com.brarenia.www.model.app.network.entity.FetchQrcodeContResponse;
import com.brarenia.www.model.app.network.entity.GetAllTxListRequest;
import com.brarenia.www.model.app.network.entity.GetAllTxListResponse;
import com.brarenia.www.model.app.network.entity.GetConfigRequest;
import com.brarenia.www.model.app.network.entity.GetConfigResponse;
import com.brarenia.www.model.app.network.entity.GetExchangeRateResponse;
import com.brarenia.www.model.app.network.entity.GetMarketRequest;
import com.brarenia.www.model.app.network.entity.GetMarketResponse;
import com.brarenia.www.model.app.network.entity.GetNewMsgsRequest;
import com.brarenia.www.model.app.network.entity.GetNewMsgsResponse;
import com.brarenia.www.model.app.network.entity.NewWebLoginRequest;
import com.brarenia.www.model.app.network.entity.NewWebLoginResponse;
import com.brarenia.www.model.app.network.entity.PayByOthersRequest;
import com.brarenia.www.model.app.network.entity.PayByOthersResponse;
import com.brarenia.www.model.app.network.entity.PayInviteCodeRequest;
import com.brarenia.www.model.app.network.entity.PayInviteCodeResponse;
import com.brarenia.www.model.app.prefs.AppPreferences;
import com.brarenia.www.model.eth.network.entity.QueryPriceRequest;
import com.brarenia.www.model.eth.network.entity.QueryPriceResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements AppModel by forwarding: server calls go to mAppApi, settings to mAppPrefs and messages to mMsgDb.
 */
public class AppModelManager extends ModelManager implements AppModel {

    @Inject
    AppApi mAppApi;

    @Inject
    AppPreferences mAppPrefs;

    @Inject
    MsgDb mMsgDb;

    @Inject
    public AppModelManager(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Always returns null, as the other model managers do; the api helpers carry the header.
     */
    @Override
    public ApiHeader getApiHeader() {
        return null;
    }

    @Override
    public Observable<ApiResponse<GetMarketResponse>> getMarket(GetMarketRequest request) {
        return mAppApi.getMarket(request);
    }

    @Override
    public Observable<ApiResponse<GetAllTxListResponse>> getAllTxList(GetAllTxListRequest request) {
        return mAppApi.getAllTxList(request);
    }

    @Override
    public Observable<ApiResponse<GetExchangeRateResponse>> getExchangeRate() {
        return mAppApi.getExchangeRate();
    }

    @Override
    public Observable<ApiResponse<GetConfigResponse>> getConfig(GetConfigRequest request) {
        return mAppApi.getConfig(request);
    }

    @Override
    public Observable<ApiResponse<GetNewMsgsResponse>> getNewMsgs(GetNewMsgsRequest request) {
        return mAppApi.getNewMsgs(request);
    }

    @Override
    public Observable<ApiResponse<FetchQrcodeContResponse>> fetchQrcodeCont(FetchQrcodeContRequest request) {
        return mAppApi.fetchQrcodeCont(request);
    }

    @Override
    public Observable<ApiResponse<NewWebLoginResponse>> newWebLogin(NewWebLoginRequest request) {
        return mAppApi.newWebLogin(request);
    }

    @Override
    public Observable<ApiResponse> feeBack(FeedBackRequest request) {
        return mAppApi.feeBack(request);
    }

    @Override
    public Observable<DigiIdAuthenticateResponse> digiIdAuthenticate(DigiIdAuthenticateRequest request, String url) {
        return mAppApi.digiIdAuthenticate(request, url);
    }

    @Override
    public Observable<ApiResponse<CheckInviteCodeResponse>> checkInviteCode(CheckInviteCodeRequest request) {
        return mAppApi.checkInviteCode(request);
    }

    @Override
    public Observable<ApiResponse<PayInviteCodeResponse>> payInviteCode(PayInviteCodeRequest request) {
        return mAppApi.payInviteCode(request);
    }

    @Override
    public Observable<ApiResponse<QueryPriceResponse>> queryPrice(QueryPriceRequest request) {
        return mAppApi.queryPrice(request);
    }

    @Override
    public Observable<ApiResponse<QueryPriceResponse>> testNetSpeedH2(QueryPriceRequest request) {
        return mAppApi.testNetSpeedH2(request);
    }

    @Override
    public Observable<ApiResponse<QueryPriceResponse>> testNetSpeedMain(QueryPriceRequest request) {
        return mAppApi.testNetSpeedMain(request);
    }

    @Override
    public Observable<ApiResponse<PayByOthersResponse>> payByOthers(PayByOthersRequest request) {
        return mAppApi.payByOthers(request);
    }

    @Override
    public Observable<ApiResponse<DoMembershipTransferResponse>> doMembershipTransfer(DoMembershipTransferRequest request) {
        return mAppApi.doMembershipTransfer(request);
    }

    @Override
    public void downloadFile(String dirPath, String fileName, String downloadName, DownloadProgressListener downloadProgressListener, DownloadListener downloadListener) {
        mAppApi.downloadFile(dirPath, fileName, downloadName, downloadProgressListener, downloadListener);
    }

    @Override
    public void setReceiveRemindDialogShown() {
        mAppPrefs.setReceiveRemindDialogShown();
    }

    @Override
    public boolean isReceiveRemindDialogShown() {
        return mAppPrefs.isReceiveRemindDialogShown();
    }

    @Override
    public boolean isShortcutShown() {
        return mAppPrefs.isShortcutShown();
    }

    @Override
    public void setShortcutShown(boolean shown) {
        mAppPrefs.setShortcutShown(shown);
    }

    @Override
    public boolean isSoundEnable() {
        return mAppPrefs.isSoundEnable();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        mAppPrefs.setSoundEnabled(enabled);
    }

    @Override
    public boolean isCashAddrEnabled() {
        return mAppPrefs.isCashAddrEnabled();
    }

    @Override
    public void setCashAddrEnabled(boolean enabled) {
        mAppPrefs.setCashAddrEnabled(enabled);
    }

    @Override
    public boolean isNetAutoSelect() {
        return mAppPrefs.isNetAutoSelect();
    }

    @Override
    public void setNetAutoSelect(boolean enabled) {
        mAppPrefs.setNetAutoSelect(enabled);
    }

    @Override
    public AppPreferences.SelectedAlterCurrency getSelectedAlterCurrency() {
        return mAppPrefs.getSelectedAlterCurrency();
    }

    @Override
    public void setSelectedAlterCurrency(AppPreferences.SelectedAlterCurrency selectedAlterCurrency) {
        mAppPrefs.setSelectedAlterCurrency(selectedAlterCurrency);
    }

    @Override
    public int getSelectRemind() {
        return mAppPrefs.getSelectRemind();
    }

    @Override
    public void setSelectReind(int i) {
        mAppPrefs.setSelectReind(i);
    }

    @Override
    public void setCurrencyType(String type) {
        mAppPrefs.setCurrencyType(type);
    }

    @Override
    public String getCurrencyType() {
        return mAppPrefs.getCurrencyType();
    }

    @Override
    public void setSegWitType(String type) {
        mAppPrefs.setSegWitType(type);
    }

    @Override
    public String getSegWitType() {
        return mAppPrefs.getSegWitType();
    }

    @Override
    public void setRedDotVersion(int version) {
        mAppPrefs.setRedDotVersion(version);
    }

    @Override
    public int getRedDotVersion() {
        return mAppPrefs.getRedDotVersion();
    }

    @Override
    public void setMembershipEndsBlock(long block) {
        mAppPrefs.setMembershipEndsBlock(block);
    }

    @Override
    public long getMembershipEndsBlock() {
        return mAppPrefs.getMembershipEndsBlock();
    }

    @Override
    public void setAppStartedBlock(long block) {
        mAppPrefs.setAppStartedBlock(block);
    }

    @Override
    public long getAppStartedBlock() {
        return mAppPrefs.getAppStartedBlock();
    }

    @Override
    public void setTxSentCount(int count) {
        mAppPrefs.setTxSentCount(count);
    }

    @Override
    public int getTxSentCount() {
        return mAppPrefs.getTxSentCount();
    }

    @Override
    public void setMSTxSentCount(int count) {
        mAppPrefs.setMSTxSentCount(count);
    }

    @Override
    public int getMSTxSentCount() {
        return mAppPrefs.getMSTxSentCount();
    }

    @Override
    public void setPayingTxHash(String txHash) {
        mAppPrefs.setPayingTxHash(txHash);
    }

    @Override
    public String getPayingTxHash() {
        return mAppPrefs.getPayingTxHash();
    }

    @Override
    public void setPaidTxHash(String txHash) {
        mAppPrefs.setPaidTxHash(txHash);
    }

    @Override
    public String getPaidTxHash() {
        return mAppPrefs.getPaidTxHash();
    }

    @Override
    public void setGeneralDoneStr(String doneStr) {
        mAppPrefs.setGeneralDoneStr(doneStr);
    }

    @Override
    public String getGeneralDoneStr() {
        return mAppPrefs.getGeneralDoneStr();
    }

    @Override
    public void setDefaultDAppWallet(String wallet) {
        mAppPrefs.setDefaultDAppWallet(wallet);
    }

    @Override
    public String getDefaultDAppWallet() {
        return mAppPrefs.getDefaultDAppWallet();
    }

    @Override
    public void setLastWalletConnectUri(String uri) {
        mAppPrefs.setLastWalletConnectUri(uri);
    }

    @Override
    public String getLastWalletConnectUri() {
        return mAppPrefs.getLastWalletConnectUri();
    }

    @Override
    public void setLastWalletConnectWallet(String wallet) {
        mAppPrefs.setLastWalletConnectWallet(wallet);
    }

    @Override
    public String getLastWalletConnectWallet() {
        return mAppPrefs.getLastWalletConnectWallet();
    }

    @Override
    public void setLastWalletConnectMetaInfo(String metaInfo) {
        mAppPrefs.setLastWalletConnectMetaInfo(metaInfo);
    }

    @Override
    public String getLastWalletConnectMetaInfo() {
        return mAppPrefs.getLastWalletConnectMetaInfo();
    }

    @Override
    public void setCompoundInterest(String compoundInterest) {
        mAppPrefs.setCompoundInterest(compoundInterest);
    }

    @Override
    public String getCompoundInterest() {
        return mAppPrefs.getCompoundInterest();
    }

    @Override
    public String getInterestAPY(String ct) {
        return mAppPrefs.getInterestAPY(ct);
    }

    @Override
    public double getCTokenExchangeRate(String ct) {
        return mAppPrefs.getCTokenExchangeRate(ct);
    }

    @Override
    public void setFirebaseToken(String token) {
        mAppPrefs.setFirebaseToken(token);
    }

    @Override
    public String getFirebaseToken() {
        return mAppPrefs.getFirebaseToken();
    }

    @Override
    public void setTezosProvider(String url) {
        mAppPrefs.setTezosProvider(url);
    }

    @Override
    public String getTezosProvider() {
        return mAppPrefs.getTezosProvider();
    }

    @Override
    public void setShowAfterValue(int after) {
        mAppPrefs.setShowAfterValue(after);
    }

    @Override
    public int getShowAfterValue() {
        return mAppPrefs.getShowAfterValue();
    }

    @Override
    public void setMyInviteCode(String inviteCode) {
        mAppPrefs.setMyInviteCode(inviteCode);
    }

    @Override
    public String getMyInviteCode() {
        return mAppPrefs.getMyInviteCode();
    }

    @Override
    public void setInputInviteCode(String inviteCode) {
        mAppPrefs.setInputInviteCode(inviteCode);
    }

    @Override
    public String getInputInviteCode() {
        return mAppPrefs.getInputInviteCode();
    }

    @Override
    public void setMyInvitedCount(int count) {
        mAppPrefs.setMyInvitedCount(count);
    }

    @Override
    public int getMyInvitedCount() {
        return mAppPrefs.getMyInvitedCount();
    }

    @Override
    public void setLevel1Price(int price) {
        mAppPrefs.setLevel1Price(price);
    }

    @Override
    public int getLevel1Price() {
        return mAppPrefs.getLevel1Price();
    }

    @Override
    public void setLevel1Force(int force) {
        mAppPrefs.setLevel1Force(force);
    }

    @Override
    public int getLevel1Force() {
        return mAppPrefs.getLevel1Force();
    }

    @Override
    public void setSolanaProvider(String url) {
        mAppPrefs.setSolanaProvider(url);
    }

    @Override
    public String getSolanaProvider() {
        return mAppPrefs.getSolanaProvider();
    }

    @Override
    public void setTronProvider(String url) {
        mAppPrefs.setTronProvider(url);
    }

    @Override
    public String getTronProvider() {
        return mAppPrefs.getTronProvider();
    }

    @Override
    public void setEosProvider(String url) {
        mAppPrefs.setEosProvider(url);
    }

    @Override
    public String getEosProvider() {
        return mAppPrefs.getEosProvider();
    }

    @Override
    public void setUniswapUrl(String url) {
        mAppPrefs.setUniswapUrl(url);
    }

    @Override
    public String getUniswapUrl() {
        return mAppPrefs.getUniswapUrl();
    }

    @Override
    public void setOwnbitWebsite(String url) {
        mAppPrefs.setOwnbitWebsite(url);
    }

    @Override
    public String getOwnbitWebsite() {
        return mAppPrefs.getOwnbitWebsite();
    }

    @Override
    public void setSocketURL(String url) {
        mAppPrefs.setSocketURL(url);
    }

    @Override
    public String getSocketURL() {
        return mAppPrefs.getSocketURL();
    }

    @Override
    public void setBaseUrl(String url) {
        mAppPrefs.setBaseUrl(url);
    }

    @Override
    public String getBaseUrl() {
        return mAppPrefs.getBaseUrl();
    }

    @Override
    public void setBadImportWalletIds(String walletIds) {
        mAppPrefs.setBadImportWalletIds(walletIds);
    }

    @Override
    public String getBadImportWalletIds() {
        return mAppPrefs.getBadImportWalletIds();
    }

    @Override
    public void setXmrNotMeTxHash(String txHashs) {
        mAppPrefs.setXmrNotMeTxHash(txHashs);
    }

    @Override
    public String getXmrNotMeTxHash() {
        return mAppPrefs.getXmrNotMeTxHash();
    }

    @Override
    public void setXmrSpentPubKeys(String pubKeys) {
        mAppPrefs.setXmrSpentPubKeys(pubKeys);
    }

    @Override
    public String getXmrSpentPubKeys() {
        return mAppPrefs.getXmrSpentPubKeys();
    }

    @Override
    public void setRemovedERC20s(String erc20s) {
        mAppPrefs.setRemovedERC20s(erc20s);
    }

    @Override
    public String getRemovedERC20s() {
        return mAppPrefs.getRemovedERC20s();
    }

    @Override
    public void setDonationCount(int count) {
        mAppPrefs.setDonationCount(count);
    }

    @Override
    public int getDonationCount() {
        return mAppPrefs.getDonationCount();
    }

    @Override
    public void setDonationLevel(int level) {
        mAppPrefs.setDonationLevel(level);
    }

    @Override
    public int getDonationLevel() {
        return mAppPrefs.getDonationLevel();
    }

    @Override
    public void setOffTrxEnergyLeasingCount(int count) {
        mAppPrefs.setOffTrxEnergyLeasingCount(count);
    }

    @Override
    public int getOffTrxEnergyLeasingCount() {
        return mAppPrefs.getOffTrxEnergyLeasingCount();
    }

    @Override
    public void setDonationShortId5(int shortid) {
        mAppPrefs.setDonationShortId5(shortid);
    }

    @Override
    public int getDonationShortId5() {
        return mAppPrefs.getDonationShortId5();
    }

    @Override
    public void setDonationShortId4(int shortid) {
        mAppPrefs.setDonationShortId4(shortid);
    }

    @Override
    public int getDonationShortId4() {
        return mAppPrefs.getDonationShortId4();
    }

    @Override
    public void setDonationShortId3(int shortid) {
        mAppPrefs.setDonationShortId3(shortid);
    }

    @Override
    public int getDonationShortId3() {
        return mAppPrefs.getDonationShortId3();
    }

    @Override
    public void setCurrencySymbol(String symbol) {
        mAppPrefs.setCurrencySymbol(symbol);
    }

    @Override
    public String getCurrencySymbol() {
        return mAppPrefs.getCurrencySymbol();
    }

    @Override
    public void setCurrencyValue(String value) {
        mAppPrefs.setCurrencyValue(value);
    }

    @Override
    public String getCurrencyValue() {
        return mAppPrefs.getCurrencyValue();
    }

    @Override
    public String getContactKey() {
        return mAppPrefs.getContactKey();
    }

    @Override
    public void setContactkey(String key) {
        mAppPrefs.setContactkey(key);
    }

    @Override
    public String getUUIDMD5() {
        return mAppPrefs.getUUIDMD5();
    }

    @Override
    public void setUUIDMD5(String md5) {
        mAppPrefs.setUUIDMD5(md5);
    }

    @Override
    public Locale getSelectedLocale() {
        return mAppPrefs.getSelectedLocale();
    }

    @Override
    public void setSelectedLocale(Locale locale) {
        mAppPrefs.setSelectedLocale(locale);
    }

    @Override
    public boolean isAliasSeted() {
        return mAppPrefs.isAliasSeted();
    }

    @Override
    public void setAliasSeted(boolean aliasSeted) {
        mAppPrefs.setAliasSeted(aliasSeted);
    }

    @Override
    public String getForceVersion() {
        return mAppPrefs.getForceVersion();
    }

    @Override
    public void setForceVersion(String forceVersion) {
        mAppPrefs.setForceVersion(forceVersion);
    }

    @Override
    public String getUpdateVersion() {
        return mAppPrefs.getUpdateVersion();
    }

    @Override
    public void setUpdateVersion(String updateVersion) {
        mAppPrefs.setUpdateVersion(updateVersion);
    }

    @Override
    public String getNeedUpdateVersion() {
        return mAppPrefs.getNeedUpdateVersion();
    }

    @Override
    public void setNeedUpdateVersion(String version) {
        mAppPrefs.setNeedUpdateVersion(version);
    }

    @Override
    public String getUpdateLog() {
        return mAppPrefs.getUpdateLog();
    }

    @Override
    public void setUpdateLog(String updateLog) {
        mAppPrefs.setUpdateLog(updateLog);
    }

    @Override
    public long getUpdateCancelTime() {
        return mAppPrefs.getUpdateCancelTime();
    }

    @Override
    public void setUpdateCancelTime(long time) {
        mAppPrefs.setUpdateCancelTime(time);
    }

    @Override
    public double getBtcCnyValue() {
        return mAppPrefs.getBtcCnyValue();
    }

    @Override
    public void setBtcCnyValue(double value) {
        mAppPrefs.setBtcCnyValue(value);
    }

    @Override
    public double getBtcUsdValue() {
        return mAppPrefs.getBtcUsdValue();
    }

    @Override
    public void setBtcUsdValue(double value) {
        mAppPrefs.setBtcUsdValue(value);
    }

    @Override
    public double getEthCnyValue() {
        return mAppPrefs.getEthCnyValue();
    }

    @Override
    public void setEthCnyValue(double value) {
        mAppPrefs.setEthCnyValue(value);
    }

    @Override
    public double getEthUsdValue() {
        return mAppPrefs.getEthUsdValue();
    }

    @Override
    public void setEthUsdValue(double value) {
        mAppPrefs.setEthUsdValue(value);
    }

    @Override
    public String getApkUrl() {
        return mAppPrefs.getApkUrl();
    }

    @Override
    public void setApkUrl(String url) {
        mAppPrefs.setApkUrl(url);
    }

    @Override
    public String getApkUrlHttps() {
        return mAppPrefs.getApkUrlHttps();
    }

    @Override
    public void setApkUrlHttps(String urlHttps) {
        mAppPrefs.setApkUrlHttps(urlHttps);
    }

    @Override
    public long getBlockHeight(String coin) {
        return mAppPrefs.getBlockHeight(coin);
    }

    @Override
    public void setBlockHeight(String coin, long height) {
        mAppPrefs.setBlockHeight(coin, height);
    }

    @Override
    public String getContactInfo() {
        return mAppPrefs.getContactInfo();
    }

    @Override
    public void setContactInfo(String contactInfo) {
        mAppPrefs.setContactInfo(contactInfo);
    }

    @Override
    public void setFiatUSDRate(String rate) {
        mAppPrefs.setFiatUSDRate(rate);
    }

    @Override
    public void setFiatUSDRateNew(String rate) {
        mAppPrefs.setFiatUSDRateNew(rate);
    }

    @Override
    public String getIconUrlPrefix() {
        return mAppPrefs.getIconUrlPrefix();
    }

    @Override
    public void setIconUrlPrefix(String prefix) {
        mAppPrefs.setIconUrlPrefix(prefix);
    }

    @Override
    public String getFiatUsdRate() {
        return mAppPrefs.getFiatUsdRate();
    }

    @Override
    public String getFiatUsdRateNew() {
        return mAppPrefs.getFiatUsdRateNew();
    }

    @Override
    public void setInflationInfo(String type, String inflation) {
        mAppPrefs.setInflationInfo(type, inflation);
    }

    @Override
    public String getInflationInfo(String type) {
        return mAppPrefs.getInflationInfo(type);
    }

    @Override
    public boolean isHideAssets() {
        return mAppPrefs.isHideAssets();
    }

    @Override
    public void setHideAssets(boolean hide) {
        mAppPrefs.setHideAssets(hide);
    }

    @Override
    public void setAssetsBackupIgnoreTime(long time) {
        mAppPrefs.setAssetsBackupIgnoreTime(time);
    }

    @Override
    public long getAssetBackupIgnoreTime() {
        return mAppPrefs.getAssetBackupIgnoreTime();
    }

    @Override
    public String getBtcTotalAmount() {
        return mAppPrefs.getBtcTotalAmount();
    }

    @Override
    public void setBtcTotalAmount(String btcTotalAmount) {
        mAppPrefs.setBtcTotalAmount(btcTotalAmount);
    }

    @Override
    public String getWalletLastBtcAmount(long walletId) {
        return mAppPrefs.getWalletLastBtcAmount(walletId);
    }

    @Override
    public void setWalletLastBtcAmount(long walletId, String btcAmount) {
        mAppPrefs.setWalletLastBtcAmount(walletId, btcAmount);
    }

    @Override
    public boolean isLineViewOpened() {
        return mAppPrefs.isLineViewOpened();
    }

    @Override
    public void setLineViewOpened(boolean isLineViewOpened) {
        mAppPrefs.setLineViewOpened(isLineViewOpened);
    }

    @Override
    public long getLastMsgTimestamp() {
        return mAppPrefs.getLastMsgTimestamp();
    }

    @Override
    public void setLastMsgTimestamp(long lastMsgTimestamp) {
        mAppPrefs.setLastMsgTimestamp(lastMsgTimestamp);
    }

    @Override
    public long getServerTimestamp() {
        return mAppPrefs.getServerTimestamp();
    }

    @Override
    public void setServerTimestamp(long timestamp) {
        mAppPrefs.setServerTimestamp(timestamp);
    }

    @Override
    public int getThemeTag() {
        return mAppPrefs.getThemeTag();
    }

    @Override
    public void setThemeTag(int tag) {
        mAppPrefs.setThemeTag(tag);
    }

    @Override
    public boolean isBkGuideViewed() {
        return mAppPrefs.isBkGuideViewed();
    }

    @Override
    public void setBkGuideViewed(boolean viewed) {
        mAppPrefs.setBkGuideViewed(viewed);
    }

    @Override
    public boolean isColdWalletGuideViewed() {
        return mAppPrefs.isColdWalletGuideViewed();
    }

    @Override
    public void setColdWalletGuideViewed(boolean viewed) {
        mAppPrefs.setColdWalletGuideViewed(viewed);
    }

    @Override
    public boolean isMsGuideViewed() {
        return mAppPrefs.isMsGuideViewed();
    }

    @Override
    public void setMsGuideViewed(boolean viewed) {
        mAppPrefs.setMsGuideViewed(viewed);
    }

    @Override
    public boolean isMembershipAlertShown() {
        return mAppPrefs.isMembershipAlertShown();
    }

    @Override
    public void setMembershipAlertShown(boolean shown) {
        mAppPrefs.setMembershipAlertShown(shown);
    }

    @Override
    public String getAllPersonalAmount() {
        return mAppPrefs.getAllPersonalAmount();
    }

    @Override
    public void setAllPersonalAmount(String amount) {
        mAppPrefs.setAllPersonalAmount(amount);
    }

    @Override
    public String getAllMsBtcAmount() {
        return mAppPrefs.getAllMsBtcAmount();
    }

    @Override
    public void setAllMsBtcAmount(String amount) {
        mAppPrefs.setAllMsBtcAmount(amount);
    }

    @Override
    public void clear() {
        mAppPrefs.clear();
    }

    @Override
    public Observable<Boolean> insertMsgs(List<Msg> msgs) {
        return mMsgDb.insertMsgs(msgs);
    }

    @Override
    public Observable<Boolean> deleteMsgsByWalletId(Long walletId) {
        return mMsgDb.deleteMsgsByWalletId(walletId);
    }

    @Override
    public Observable<List<Msg>> getAllMsgs() {
        return mMsgDb.getAllMsgs();
    }

    @Override
    public Observable<List<Msg>> getNewMessage(long timestamp) {
        return mMsgDb.getNewMessage(timestamp);
    }

    @Override
    public Observable<Boolean> deleteAllMsg() {
        return mMsgDb.deleteAllMsg();
    }

    @Override
    public Observable<List<Msg>> getPopupMsgs() {
        return mMsgDb.getPopupMsgs();
    }

    @Override
    public Observable<Boolean> updateMsgsShown(List<Msg> msgList) {
        return mMsgDb.updateMsgsShown(msgList);
    }

    /**
     * The base context of an activity, set to the locale the user chose in the app (unchanged when
     * none was chosen).
     */
    @Override
    public Context attachBaseContext(Context baseContext) {
        Locale locale = getSelectedLocale();
        if (locale == null) {
            return baseContext;
        }
        Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
        configuration.setLocale(locale);
        return baseContext.createConfigurationContext(configuration);
    }

    /**
     * The device's own locale (its system setting), whatever the app's chosen one.
     */
    @Override
    public Locale getCurrentLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    @Override
    public void updateLocale(Context context) {
        updateLocale(context, context.getResources().getConfiguration());
    }

    /**
     * Applies the chosen locale (if any) to the context's resources, on top of the given
     * configuration.
     */
    @Override
    public void updateLocale(Context context, Configuration newConfig) {
        Locale locale = getSelectedLocale();
        if (locale == null) {
            return;
        }
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(newConfig);
        configuration.setLocale(locale);
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
