package com.brarenia.www.model.app.prefs;

import com.brarenia.www.common.base.model.prefs.Prefs;

import java.util.Locale;

/**
 * App settings, kept by AppPreferencesHelper in the app's preference file.
 */
public interface AppPreferences extends Prefs {

    /**
     * Which value is shown beside each asset besides the coin amount: its fiat value or its BTC value.
     */
    enum SelectedAlterCurrency {
        FIAT, BTC
    }

    void setReceiveRemindDialogShown();

    boolean isReceiveRemindDialogShown();

    boolean isShortcutShown();

    void setShortcutShown(boolean shown);

    boolean isSoundEnable();

    void setSoundEnabled(boolean enabled);

    boolean isCashAddrEnabled();

    void setCashAddrEnabled(boolean enabled);

    boolean isNetAutoSelect();

    void setNetAutoSelect(boolean enabled);

    AppPreferences.SelectedAlterCurrency getSelectedAlterCurrency();

    void setSelectedAlterCurrency(AppPreferences.SelectedAlterCurrency selectedAlterCurrency);

    int getSelectRemind();

    void setSelectReind(int i);

    void setCurrencyType(String type);

    String getCurrencyType();

    void setSegWitType(String type);

    String getSegWitType();

    void setRedDotVersion(int version);

    int getRedDotVersion();

    void setMembershipEndsBlock(long block);

    long getMembershipEndsBlock();

    void setAppStartedBlock(long block);

    long getAppStartedBlock();

    void setTxSentCount(int count);

    int getTxSentCount();

    void setMSTxSentCount(int count);

    int getMSTxSentCount();

    void setPayingTxHash(String txHash);

    String getPayingTxHash();

    void setPaidTxHash(String txHash);

    String getPaidTxHash();

    void setGeneralDoneStr(String doneStr);

    String getGeneralDoneStr();

    void setDefaultDAppWallet(String wallet);

    String getDefaultDAppWallet();

    void setLastWalletConnectUri(String uri);

    String getLastWalletConnectUri();

    void setLastWalletConnectWallet(String wallet);

    String getLastWalletConnectWallet();

    void setLastWalletConnectMetaInfo(String metaInfo);

    String getLastWalletConnectMetaInfo();

    void setCompoundInterest(String compoundInterest);

    String getCompoundInterest();

    String getInterestAPY(String ct);

    double getCTokenExchangeRate(String ct);

    void setFirebaseToken(String token);

    String getFirebaseToken();

    void setTezosProvider(String url);

    String getTezosProvider();

    void setShowAfterValue(int after);

    int getShowAfterValue();

    void setMyInviteCode(String inviteCode);

    String getMyInviteCode();

    void setInputInviteCode(String inviteCode);

    String getInputInviteCode();

    void setMyInvitedCount(int count);

    int getMyInvitedCount();

    void setLevel1Price(int price);

    int getLevel1Price();

    void setLevel1Force(int force);

    int getLevel1Force();

    void setSolanaProvider(String url);

    String getSolanaProvider();

    void setTronProvider(String url);

    String getTronProvider();

    void setEosProvider(String url);

    String getEosProvider();

    void setUniswapUrl(String url);

    String getUniswapUrl();

    void setOwnbitWebsite(String url);

    String getOwnbitWebsite();

    void setSocketURL(String url);

    String getSocketURL();

    void setBaseUrl(String url);

    String getBaseUrl();

    void setBadImportWalletIds(String walletIds);

    String getBadImportWalletIds();

    void setXmrNotMeTxHash(String txHashs);

    String getXmrNotMeTxHash();

    void setXmrSpentPubKeys(String pubKeys);

    String getXmrSpentPubKeys();

    void setRemovedERC20s(String erc20s);

    String getRemovedERC20s();

    void setDonationCount(int count);

    int getDonationCount();

    void setDonationLevel(int level);

    int getDonationLevel();

    void setOffTrxEnergyLeasingCount(int count);

    int getOffTrxEnergyLeasingCount();

    void setDonationShortId5(int shortid);

    int getDonationShortId5();

    void setDonationShortId4(int shortid);

    int getDonationShortId4();

    void setDonationShortId3(int shortid);

    int getDonationShortId3();

    void setCurrencySymbol(String symbol);

    String getCurrencySymbol();

    void setCurrencyValue(String value);

    String getCurrencyValue();

    String getContactKey();

    void setContactkey(String key);

    String getUUIDMD5();

    void setUUIDMD5(String md5);

    Locale getSelectedLocale();

    void setSelectedLocale(Locale locale);

    boolean isAliasSeted();

    void setAliasSeted(boolean aliasSeted);

    String getForceVersion();

    void setForceVersion(String forceVersion);

    String getUpdateVersion();

    void setUpdateVersion(String updateVersion);

    String getNeedUpdateVersion();

    void setNeedUpdateVersion(String version);

    String getUpdateLog();

    void setUpdateLog(String updateLog);

    long getUpdateCancelTime();

    void setUpdateCancelTime(long time);

    double getBtcCnyValue();

    void setBtcCnyValue(double value);

    double getBtcUsdValue();

    void setBtcUsdValue(double value);

    double getEthCnyValue();

    void setEthCnyValue(double value);

    double getEthUsdValue();

    void setEthUsdValue(double value);

    String getApkUrl();

    void setApkUrl(String url);

    String getApkUrlHttps();

    void setApkUrlHttps(String urlHttps);

    long getBlockHeight(String coin);

    void setBlockHeight(String coin, long height);

    String getContactInfo();

    void setContactInfo(String contactInfo);

    void setFiatUSDRate(String rate);

    void setFiatUSDRateNew(String rate);

    String getIconUrlPrefix();

    void setIconUrlPrefix(String prefix);

    String getFiatUsdRate();

    String getFiatUsdRateNew();

    void setInflationInfo(String type, String inflation);

    String getInflationInfo(String type);

    boolean isHideAssets();

    void setHideAssets(boolean hide);

    void setAssetsBackupIgnoreTime(long time);

    long getAssetBackupIgnoreTime();

    String getBtcTotalAmount();

    void setBtcTotalAmount(String btcTotalAmount);

    String getWalletLastBtcAmount(long walletId);

    void setWalletLastBtcAmount(long walletId, String btcAmount);

    boolean isLineViewOpened();

    void setLineViewOpened(boolean isLineViewOpened);

    long getLastMsgTimestamp();

    void setLastMsgTimestamp(long lastMsgTimestamp);

    long getServerTimestamp();

    void setServerTimestamp(long timestamp);

    int getThemeTag();

    void setThemeTag(int tag);

    boolean isBkGuideViewed();

    void setBkGuideViewed(boolean viewed);

    boolean isColdWalletGuideViewed();

    void setColdWalletGuideViewed(boolean viewed);

    boolean isMsGuideViewed();

    void setMsGuideViewed(boolean viewed);

    boolean isMembershipAlertShown();

    void setMembershipAlertShown(boolean shown);

    String getAllPersonalAmount();

    void setAllPersonalAmount(String amount);

    String getAllMsBtcAmount();

    void setAllMsBtcAmount(String amount);
}
