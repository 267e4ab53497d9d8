/*
 * Holds the app configuration returned by the server: version and update data, download links,
 * contact text, fiat rates, icon and socket addresses, provider strings for several chains, BTC
 * block figures, invite data, membership prices and bittool switches. Most values arrive as
 * Strings, even ones that read as numbers or flags, so callers parse them; appStartedBlock and
 * invitedCount are ints and currentBTCBlock is a long. The earlier groups have getter and setter
 * pairs, while the fields from level1Price on have getters only.
 */
package com.brarenia.www.model.app.network.entity;

import com.google.gson.annotations.SerializedName;

public class GetConfigResponse {
    /**
     * Fields are declared in several blocks spread among the accessors, so search the whole class
     * before adding a field with the same name.
     */
    private String aversion;

    public String getAversion() {
        return aversion;
    }

    public void setAversion(String aversion) {
        this.aversion = aversion;
    }

    public String getAupdateVersion() {
        return aupdateVersion;
    }

    public void setAupdateVersion(String aupdateVersion) {
        this.aupdateVersion = aupdateVersion;
    }

    public String getAforceVersion() {
        return aforceVersion;
    }

    public void setAforceVersion(String aforceVersion) {
        this.aforceVersion = aforceVersion;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkUrlHttps() {
        return apkUrlHttps;
    }

    public void setApkUrlHttps(String apkUrlHttps) {
        this.apkUrlHttps = apkUrlHttps;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Kept as text here, unlike the int end time in EndTime.
     */
    public String getTokenEndtime() {
        return tokenEndtime;
    }

    public void setTokenEndtime(String tokenEndtime) {
        this.tokenEndtime = tokenEndtime;
    }

    private String aupdateVersion;
    private String aforceVersion;
    private String apkUrl;
    /**
     * The wire key keeps its underscore while the Java name is camel case; without this
     * annotation, Gson's default naming would look for apkUrlHttps and leave the field null.
     */
    @SerializedName("apkUrl_https")
    private String apkUrlHttps;
    private String updateLog;
    private String contactInfo;
    private String tokenEndtime;

    /**
     * Both rates are Strings, so a caller must parse them and handle text that is not a number.
     */
    public String getFiatUSDRateNew() {
        return fiatUSDRateNew;
    }

    public void setFiatUSDRateNew(String fiatUSDRateNew) {
        this.fiatUSDRateNew = fiatUSDRateNew;
    }

    public String getFiatUSDRate() {
        return fiatUSDRate;
    }

    public void setFiatUSDRate(String fiatUSDRate) {
        this.fiatUSDRate = fiatUSDRate;
    }

    public String getIconURLPrefix() {
        return iconURLPrefix;
    }

    public void setIconURLPrefix(String iconURLPrefix) {
        this.iconURLPrefix = iconURLPrefix;
    }

    public String getSocketURL() {
        return socketURL;
    }

    public void setSocketURL(String socketURL) {
        this.socketURL = socketURL;
    }

    private String fiatUSDRateNew;
    private String fiatUSDRate;
    private String iconURLPrefix;
    private String socketURL;

    /**
     * Same name as the request field, but this copy holds whatever the server returns.
     */
    public String getMembershipInfo() {
        return membershipInfo;
    }

    public void setMembershipInfo(String membershipInfo) {
        this.membershipInfo = membershipInfo;
    }

    /**
     * appStartedBlock is an int while currentBTCBlock is a long, so comparing the two widens the
     * int.
     */
    public int getAppStartedBlock() {
        return appStartedBlock;
    }

    public void setAppStartedBlock(int appStartedBlock) {
        this.appStartedBlock = appStartedBlock;
    }

    private String membershipInfo;
    private int appStartedBlock;

    public String getTezosProvider() {
        return tezosProvider;
    }

    public void setTezosProvider(String tezosProvider) {
        this.tezosProvider = tezosProvider;
    }

    public String getSolanaProvider() {
        return solanaProvider;
    }

    public void setSolanaProvider(String solanaProvider) {
        this.solanaProvider = solanaProvider;
    }

    /**
     * The accessor is named tronProvider but the field is tronProvider2; Gson maps fields, so the
     * key it reads is tronProvider2.
     */
    public String getTronProvider() {
        return tronProvider2;
    }

    public void setTronProvider(String tronProvider2) {
        this.tronProvider2 = tronProvider2;
    }

    public String getEosProvider() {
        return eosProvider;
    }

    public void setEosProvider(String eosProvider) {
        this.eosProvider = eosProvider;
    }

    public String getUniswapUrl() {
        return uniswapUrl;
    }

    public void setUniswapUrl(String uniswapUrl) {
        this.uniswapUrl = uniswapUrl;
    }

    private  String tezosProvider;
    private  String  solanaProvider;
    private  String tronProvider2;
    private  String eosProvider;
    private  String uniswapUrl;
    public String getOwnbitWebsite() {
        return ownbitWebsite;
    }

    public void setOwnbitWebsite(String ownbitWebsite) {
        this.ownbitWebsite = ownbitWebsite;
    }

    private  String ownbitWebsite;

    public long getCurrentBTCBlock() {
        return currentBTCBlock;
    }

    public void setCurrentBTCBlock(long currentBTCBlock) {
        this.currentBTCBlock = currentBTCBlock;
    }

    private long currentBTCBlock;

    private String inviteCode;
    private int invitedCount;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInvitedCount() {
        return invitedCount;
    }

    public void setInvitedCount(int invitedCount) {
        this.invitedCount = invitedCount;
    }

    /**
     * From here to the end the fields have getters only, so their values can be set only within
     * the class or by reflection, as Gson does.
     */
    private String level1Price;

    public String getLevel1Price() {
        return level1Price;
    }

    private String level1Force;

    public String getLevel1Force() {
        return level1Force;
    }

    private String membershipAlert;

    public String getMembershipAlert() {
        return membershipAlert;
    }

    // bittool 相关
    private String bittoolEnabled;

    /**
     * The flag is text, so its meaning depends on the exact string the server sends; no parsing
     * happens here.
     */
    public String getBittoolEnabled() {
        return bittoolEnabled;
    }

    private String bittoolEntryPoints;

    public String getBittoolEntryPoints() {
        return bittoolEntryPoints;
    }

    private String bittoolMinAndroidVersion;

    /**
     * A version bound kept as text; comparing it with the device version is left to the caller.
     */
    public String getBittoolMinAndroidVersion() {
        return bittoolMinAndroidVersion;
    }

}
