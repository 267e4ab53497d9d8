/*
 * Stores app-wide settings and cached values as typed key/value pairs in mPrefs, the store
 * inherited from PreferencesHelper, which the superclass builds from the application context and
 * an injected file name. Most members are matched getter/setter pairs over one fixed key: the
 * getter returns a hardcoded default when the key is absent, and the setter overwrites it, mostly
 * through apply() and in some cases through commit(). A few keys are built from arguments (a coin
 * name, a wallet id, an inflation type). Two lookups parse the packed string saved by
 * setCompoundInterest, and four exchange rates are saved as strings and parsed back into doubles.
 */
package com.brarenia.www.model.app.prefs;

import android.content.Context;

import com.brarenia.www.common.base.model.prefs.PreferencesHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.common.di.qualifier.PrefersAppInfo;
import com.brarenia.www.common.utils.StringUtils;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements AppPreferences by mapping each setting to one key in a single preferences file. Keys
 * are part of the stored data, so renaming one (even a misspelt one such as "currency_symbal" or
 * "is_alias_seted") makes existing installs fall back to the default.
 */
public class AppPreferencesHelper extends PreferencesHelper implements AppPreferences {


    @Inject
    public AppPreferencesHelper(@ApplicationContext Context context,
                                @PrefersAppInfo String prefFileName) {
        super(context, prefFileName);
    }

    /**
     * One-way flag. Nothing in this class writes it back to false, so once set the getter below
     * returns true until the store is cleared.
     */
    @Override
    public void setReceiveRemindDialogShown() {
        mPrefs.edit()
                .putBoolean("is_remind_dialog_shown", true)
                .apply();
    }

    @Override
    public boolean isReceiveRemindDialogShown() {
        return mPrefs.getBoolean("is_remind_dialog_shown", false);
    }

    /**
     * Unlike most boolean flags here, the shortcut, sound, cash-address and network auto-select
     * flags default to true, so a fresh install reports them as on until a setter stores false.
     */
    @Override
    public boolean isShortcutShown() {
        return mPrefs.getBoolean("is_shortcut_shown", true);
    }

    @Override
    public void setShortcutShown(boolean shown) {
        mPrefs.edit()
                .putBoolean("is_shortcut_shown", shown)
                .apply();
    }

    @Override
    public boolean isSoundEnable() {
        return mPrefs.getBoolean("is_sound_enabled", true);
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        mPrefs.edit()
                .putBoolean("is_sound_enabled", enabled)
                .apply();
    }

    @Override
    public boolean isCashAddrEnabled() {
        return mPrefs.getBoolean("is_cashaddr_enabled", true);
    }

    @Override
    public void setCashAddrEnabled(boolean enabled) {
        mPrefs.edit()
                .putBoolean("is_cashaddr_enabled", enabled)
                .apply();
    }

    @Override
    public boolean isNetAutoSelect() {
        return mPrefs.getBoolean("is_net_auto_select", true);
    }

    @Override
    public void setNetAutoSelect(boolean enabled) {
        mPrefs.edit()
                .putBoolean("is_net_auto_select", enabled)
                .apply();
    }

    /**
     * The stored text must be the exact name of an enum constant. valueOf throws
     * IllegalArgumentException for any other text, for example a constant that has since been
     * renamed, so a bad value fails every read until it is overwritten. FIAT is returned only when
     * the key is absent.
     */
    @Override
    public AppPreferences.SelectedAlterCurrency getSelectedAlterCurrency() {
        return AppPreferences.SelectedAlterCurrency.valueOf(mPrefs.getString("selected_alter_currency",
                AppPreferences.SelectedAlterCurrency.FIAT.name()));
    }

    /**
     * Uses commit(), which writes to disk before returning, unlike the apply() used by most
     * setters. A null argument throws NullPointerException at name().
     */
    @Override
    public void setSelectedAlterCurrency(AppPreferences.SelectedAlterCurrency selectedAlterCurrency) {
        mPrefs.edit().putString("selected_alter_currency", selectedAlterCurrency.name())
                .commit();
    }

    /**
     * Read and written under "remind_number" by this getter and by setSelectReind. With nothing
     * stored, the value is 10_000.
     */
    @Override
    public int getSelectRemind() {
        return mPrefs.getInt("remind_number", 10_000);
    }

    @Override
    public void setSelectReind(int i) {
        mPrefs.edit()
                .putInt("remind_number", i)
                .apply();
    }

    /**
     * Currency and SegWit types default to "" when unset, so callers must treat the empty string
     * as meaning that no choice has been made.
     */
    @Override
    public void setCurrencyType(String type) {
        mPrefs.edit()
                .putString("selected_currency", type)
                .apply();
    }

    @Override
    public String getCurrencyType() {
        return mPrefs.getString("selected_currency", "");
    }

    @Override
    public void setSegWitType(String type) {
        mPrefs.edit()
                .putString("segwit_type", type)
                .apply();
    }

    @Override
    public String getSegWitType() {
        return mPrefs.getString("segwit_type", "");
    }

    @Override
    public void setRedDotVersion(int version) {
        mPrefs.edit()
                .putInt("reddot_version", version)
                .apply();
    }

    @Override
    public int getRedDotVersion() {
        return mPrefs.getInt("reddot_version", 0);
    }

    /**
     * Membership end and app start are stored as block numbers and default to 0 when unset. A
     * caller comparing against a current height would therefore treat an unset membership as
     * already ended.
     */
    @Override
    public void setMembershipEndsBlock(long block) {
        mPrefs.edit()
                .putLong("membership_ends_block", block)
                .apply();
    }

    @Override
    public long getMembershipEndsBlock() {
        return mPrefs.getLong("membership_ends_block", 0);
    }

    @Override
    public void setAppStartedBlock(long block) {
        mPrefs.edit()
                .putLong("app_started_block", block)
                .apply();
    }

    @Override
    public long getAppStartedBlock() {
        return mPrefs.getLong("app_started_block", 0);
    }

    /**
     * Counters are stored as given. The caller reads the count, increments it and writes it back,
     * so two interleaved read-modify-write sequences can lose a step.
     */
    @Override
    public void setTxSentCount(int count) {
        mPrefs.edit()
                .putInt("tx_sent_count", count)
                .apply();
    }

    @Override
    public int getTxSentCount() {
        return mPrefs.getInt("tx_sent_count", 0);
    }

    @Override
    public void setMSTxSentCount(int count) {
        mPrefs.edit()
                .putInt("mstx_sent_count", count)
                .apply();
    }

    @Override
    public int getMSTxSentCount() {
        return mPrefs.getInt("mstx_sent_count", 0);
    }

    /**
     * The in-progress and completed transaction hashes live under separate keys. Storing one does
     * not clear the other.
     */
    @Override
    public void setPayingTxHash(String txHash) {
        mPrefs.edit()
                .putString("paying_tx_hash", txHash)
                .apply();
    }

    @Override
    public String getPayingTxHash() {
        return mPrefs.getString("paying_tx_hash", "");
    }

    @Override
    public void setPaidTxHash(String txHash) {
        mPrefs.edit()
                .putString("paid_tx_hash", txHash)
                .apply();
    }

    @Override
    public String getPaidTxHash() {
        return mPrefs.getString("paid_tx_hash", "");
    }

    @Override
    public void setGeneralDoneStr(String doneStr) {
        mPrefs.edit()
                .putString("general_done_str", doneStr)
                .apply();
    }

    @Override
    public String getGeneralDoneStr() {
        return mPrefs.getString("general_done_str", "");
    }

    @Override
    public void setDefaultDAppWallet(String wallet) {
        mPrefs.edit()
                .putString("default_dapp_wallet", wallet)
                .apply();
    }

    @Override
    public String getDefaultDAppWallet() {
        return mPrefs.getString("default_dapp_wallet", "");
    }

    @Override
    public void setLastWalletConnectUri(String uri) {
        mPrefs.edit()
                .putString("last_walletconnect_uri", uri)
                .apply();
    }

    @Override
    public String getLastWalletConnectUri() {
        return mPrefs.getString("last_walletconnect_uri", "");
    }

    @Override
    public void setLastWalletConnectWallet(String wallet) {
        mPrefs.edit()
                .putString("last_walletconnect_wallet", wallet)
                .apply();
    }

    @Override
    public String getLastWalletConnectWallet() {
        return mPrefs.getString("last_walletconnect_wallet", "");
    }

    @Override
    public void setLastWalletConnectMetaInfo(String metaInfo) {
        mPrefs.edit()
                .putString("last_walletconnect_metainfo", metaInfo)
                .apply();
    }

    @Override
    public String getLastWalletConnectMetaInfo() {
        return mPrefs.getString("last_walletconnect_metainfo", "");
    }

    /**
     * Raw packed string that getInterestAPY and getCTokenExchangeRate parse on every call; its
     * format is described inside getInterestAPY. Nothing checks the format here.
     */
    @Override
    public void setCompoundInterest(String compoundInterest) {
        mPrefs.edit()
                .putString("compound_interest", compoundInterest)
                .apply();
    }

    @Override
    public String getCompoundInterest() {
        return mPrefs.getString("compound_interest", "");
    }

    @Override
    public String getInterestAPY(String ct) {
        // Entries are separated by ':' and each has the form token_apy_exchangeRate
        String[] apys = getCompoundInterest().split(":");
        // Stays "" when no entry matches, so a missing token gives an empty string rather than
        // "0%".
        String apy = "";
        for (String interest : apys) {
            String[] split = interest.split("_");
            // Only entries with exactly three parts are considered. An entry with an extra
            // underscore in the token name splits into four parts and is skipped. An empty stored
            // string splits into one empty entry of length one, which is skipped too.
            if (split.length == 3) {
                // The first matching entry wins and the match ignores case, so "cdai" finds
                // "cDAI". A null ct never matches, because equalsIgnoreCase(null) is false.
                if (split[0].equalsIgnoreCase(ct)) {
                    String s = split[1];
                    // An unparsable rate field leaves v at 0, so the method returns a zero
                    // percentage rather than "".
                    double v = 0;
                    try {
                        v = Double.parseDouble(s);
                    } catch (Exception e) {

                    }
                    // The stored value is a fraction: for the entry "cDAI_0.25_0.02", v is 0.25
                    // and apy becomes "25.0". That text passes through
                    // StringUtils.mostDecimalPlaceAfterPoint with a limit of 3, and "%" is
                    // appended.
                    apy = v * 100 + "";
                    return StringUtils.mostDecimalPlaceAfterPoint(apy, 3) + "%";
                }
            }
        }

        return apy;
    }

    /**
     * Reads the third field of the same packed entries. For "cDAI_0.25_0.02", asking for "cDAI"
     * returns 0.02.
     */
    @Override
    public double getCTokenExchangeRate(String ct) {

        String[] apys = getCompoundInterest().split(":");
        for (String interest : apys) {
            String[] split = interest.split("_");
            if (split.length == 3) {
                // Same first-match, case-insensitive rule as getInterestAPY. Entries that do not
                // split into exactly three parts are skipped.
                if (split[0].equalsIgnoreCase(ct)) {
                    String s = split[2];
                    double v = 0;
                    try {
                        v = Double.parseDouble(s);
                    } catch (Exception e) {

                    }
                    // An unparsable third field returns 0 at once, without looking for a later
                    // entry with the same token.
                    return v;
                }
            }
        }

        // 0 means the token was not found. It looks the same as a parse failure, so callers cannot
        // tell the two apart.
        return 0;
    }

    @Override
    public void setFirebaseToken(String token) {
        mPrefs.edit()
                .putString("firebase_token", token)
                .apply();
    }

    @Override
    public String getFirebaseToken() {
        return mPrefs.getString("firebase_token", "");
    }

    /**
     * Provider and site getters fall back to a built-in URL only while the key is absent. Storing
     * "" keeps an empty URL, while storing null removes the key in the Android preferences editor,
     * which brings the default back.
     */
    @Override
    public void setTezosProvider(String url) {
        mPrefs.edit()
                .putString("tezos_provider", url)
                .apply();
    }

    @Override
    public String getTezosProvider() {
        return mPrefs.getString("tezos_provider", "https://mainnet.tezrpc.me");
    }

    @Override
    public void setShowAfterValue(int after) {
        mPrefs.edit()
                .putInt("show_aftervalue", after)
                .apply();
    }

    @Override
    public int getShowAfterValue() {
        return mPrefs.getInt("show_aftervalue", 0);
    }

    @Override
    public void setMyInviteCode(String inviteCode) {
        mPrefs.edit()
                .putString("my_invite_code", inviteCode)
                .apply();
    }

    @Override
    public String getMyInviteCode() {
        return mPrefs.getString("my_invite_code", "");
    }

    @Override
    public void setInputInviteCode(String inviteCode) {
        mPrefs.edit()
                .putString("input_invite_code", inviteCode)
                .apply();
    }

    @Override
    public String getInputInviteCode() {
        return mPrefs.getString("input_invite_code", "");
    }

    @Override
    public void setMyInvitedCount(int count) {
        mPrefs.edit()
                .putInt("my_invited_count", count)
                .apply();
    }

    @Override
    public int getMyInvitedCount() {
        return mPrefs.getInt("my_invited_count", 0);
    }

    @Override
    public void setLevel1Price(int price) {
        mPrefs.edit()
                .putInt("membership_level1_price", price)
                .apply();
    }

    @Override
    public int getLevel1Price() {
        return mPrefs.getInt("membership_level1_price", 69);
    }

    @Override
    public void setLevel1Force(int force) {
        mPrefs.edit()
                .putInt("membership_level1_force", force)
                .apply();
    }

    @Override
    public int getLevel1Force() {
        return mPrefs.getInt("membership_level1_force", 0);
    }

    @Override
    public void setSolanaProvider(String url) {
        mPrefs.edit()
                .putString("solana_provider", url)
                .apply();
    }

    @Override
    public String getSolanaProvider() {
        return mPrefs.getString("solana_provider", "https://api.mainnet-beta.solana.com");
    }

    @Override
    public void setTronProvider(String url) {
        mPrefs.edit()
                .putString("tron_provider", url)
                .apply();
    }

    @Override
    public String getTronProvider() {
        return mPrefs.getString("tron_provider", "https://api.trongrid.io");
    }

    @Override
    public void setEosProvider(String url) {
        mPrefs.edit()
                .putString("eos_provider", url)
                .apply();
    }

    @Override
    public String getEosProvider() {
        return mPrefs.getString("eos_provider", "https://nodes.get-scatter.com");
    }

    @Override
    public void setUniswapUrl(String url) {
        mPrefs.edit()
                .putString("uniswap_url", url)
                .apply();
    }

    @Override
    public String getUniswapUrl() {
        return mPrefs.getString("uniswap_url", "https://app.uniswap.org/#/swap");
    }

    @Override
    public void setOwnbitWebsite(String url) {
        mPrefs.edit()
                .putString("ownbit_website", url)
                .apply();
    }

    @Override
    public String getOwnbitWebsite() {
        return mPrefs.getString("ownbit_website", "https://wallet-app.example");
    }

    @Override
    public void setSocketURL(String url) {
        mPrefs.edit()
                .putString("socket_url", url)
                .apply();
    }

    @Override
    public String getSocketURL() {
        return mPrefs.getString("socket_url", "");
    }

    @Override
    public void setBaseUrl(String url) {
        mPrefs.edit()
                .putString("base_url", url)
                .apply();
    }

    /**
     * System.getProperty runs on every call, even when "base_url" is stored; its result is used
     * only when the key is absent.
     */
    @Override
    public String getBaseUrl() {
        // The server is a setting (brarenia.base_url), on this machine by default.
        return mPrefs.getString("base_url", System.getProperty("brarenia.base_url", "http://localhost:8080"));
    }

    /**
     * Wallet ids, Monero hashes and keys, and removed tokens are each kept as one opaque string.
     * The separator and encoding are chosen by the callers that build and split it.
     */
    @Override
    public void setBadImportWalletIds(String walletIds) {
        mPrefs.edit()
                .putString("badimportwallet_ids", walletIds)
                .apply();
    }

    @Override
    public String getBadImportWalletIds() {
        return mPrefs.getString("badimportwallet_ids", "");
    }

    @Override
    public void setXmrNotMeTxHash(String txHashs) {
        mPrefs.edit()
                .putString("xmr_notmetxhash", txHashs)
                .apply();
    }

    @Override
    public String getXmrNotMeTxHash() {
        return mPrefs.getString("xmr_notmetxhash", "");
    }

    @Override
    public void setXmrSpentPubKeys(String pubKeys) {
        mPrefs.edit()
                .putString("xmr_spentpubkeys", pubKeys)
                .apply();
    }

    @Override
    public String getXmrSpentPubKeys() {
        return mPrefs.getString("xmr_spentpubkeys", "");
    }

    @Override
    public void setRemovedERC20s(String erc20s) {
        mPrefs.edit()
                .putString("removed_erc20s", erc20s)
                .apply();
    }

    @Override
    public String getRemovedERC20s() {
        return mPrefs.getString("removed_erc20s", "");
    }

    @Override
    public void setDonationCount(int count) {
        mPrefs.edit()
                .putInt("donation_count", count)
                .apply();
    }

    @Override
    public int getDonationCount() {
        return mPrefs.getInt("donation_count", 0);
    }

    @Override
    public void setDonationLevel(int level) {
        mPrefs.edit()
                .putInt("donation_level", level)
                .apply();
    }

    @Override
    public int getDonationLevel() {
        return mPrefs.getInt("donation_level", 0);
    }

    @Override
    public void setOffTrxEnergyLeasingCount(int count) {
        mPrefs.edit()
                .putInt("off_trx_energy_leasing2", count)
                .apply();
    }

    @Override
    public int getOffTrxEnergyLeasingCount() {
        return mPrefs.getInt("off_trx_energy_leasing2", 0);
    }

    /**
     * Three separate int slots. Each defaults to 0, so callers cannot tell an unset slot from a
     * stored 0.
     */
    @Override
    public void setDonationShortId5(int shortid) {
        mPrefs.edit()
                .putInt("donation_shortid5", shortid)
                .apply();
    }

    @Override
    public int getDonationShortId5() {
        return mPrefs.getInt("donation_shortid5", 0);
    }

    @Override
    public void setDonationShortId4(int shortid) {
        mPrefs.edit()
                .putInt("donation_shortid4", shortid)
                .apply();
    }

    @Override
    public int getDonationShortId4() {
        return mPrefs.getInt("donation_shortid4", 0);
    }

    @Override
    public void setDonationShortId3(int shortid) {
        mPrefs.edit()
                .putInt("donation_shortid3", shortid)
                .apply();
    }

    @Override
    public int getDonationShortId3() {
        return mPrefs.getInt("donation_shortid3", 0);
    }

    @Override
    public void setCurrencySymbol(String symbol) {
        mPrefs.edit()
                .putString("currency_symbal", symbol)
                .apply();
    }

    @Override
    public String getCurrencySymbol() {
        return mPrefs.getString("currency_symbal",
                "");
    }

    @Override
    public void setCurrencyValue(String value) {
        mPrefs.edit()
                .putString("currency_value", value)
                .apply();
    }

    @Override
    public String getCurrencyValue() {
        return mPrefs.getString("currency_value",
                "");
    }

    /**
     * The contact key and UUID digest default to null rather than "", so callers must check for
     * null before using the result.
     */
    @Override
    public String getContactKey() {
        return mPrefs.getString("contactkey", null);
    }

    @Override
    public void setContactkey(String key) {
        mPrefs.edit()
                .putString("contactkey", key)
                .apply();
    }

    @Override
    public String getUUIDMD5() {
        return mPrefs.getString("uuid_md5", null);
    }

    @Override
    public void setUUIDMD5(String md5) {
        mPrefs.edit()
                .putString("uuid_md5", md5)
                .apply();
    }

    /**
     * Stored as a BCP 47 language tag so the locale survives restarts. For example,
     * Locale.SIMPLIFIED_CHINESE is saved as "zh-CN" and rebuilt by Locale.forLanguageTag.
     */
    @Override
    public Locale getSelectedLocale() {
        String languageTag = mPrefs.getString("selected_locale", null);
        // Treats a missing key and an empty tag the same, and returns null so the caller can use
        // the system locale.
        if (StringUtils.isNotEmpty(languageTag)) {
            return Locale.forLanguageTag(languageTag);
        } else {
            return null;
        }
    }

    @Override
    public void setSelectedLocale(Locale locale) {
        // A null argument is ignored rather than clearing the key, so once a locale is chosen this
        // method cannot reset it to "follow system".
        if (locale == null) {
            return;
        }
        mPrefs.edit()
                .putString("selected_locale", locale.toLanguageTag())
                .apply();
    }

    @Override
    public boolean isAliasSeted() {
        return mPrefs.getBoolean("is_alias_seted", false);
    }

    @Override
    public void setAliasSeted(boolean aliasSeted) {
        mPrefs.edit()
                .putBoolean("is_alias_seted", aliasSeted)
                .apply();
    }

    /**
     * All three version keys default to "0.0.1" when unset. Compared with a real app version, that
     * default presumably never marks the app as outdated or as needing an update.
     */
    @Override
    public String getForceVersion() {
        return mPrefs.getString("force_version", "0.0.1");
    }

    @Override
    public void setForceVersion(String forceVersion) {
        mPrefs.edit()
                .putString("force_version", forceVersion)
                .apply();
    }

    @Override
    public String getUpdateVersion() {
        return mPrefs.getString("update_version", "0.0.1");
    }

    @Override
    public void setUpdateVersion(String updateVersion) {
        mPrefs.edit()
                .putString("update_version", updateVersion)
                .apply();
    }

    @Override
    public String getNeedUpdateVersion() {
        return mPrefs.getString("need_update_version", "0.0.1");
    }

    @Override
    public void setNeedUpdateVersion(String version) {
        mPrefs.edit()
                .putString("need_update_version", version)
                .apply();
    }

    @Override
    public String getUpdateLog() {
        return mPrefs.getString("update_log", "");
    }

    @Override
    public void setUpdateLog(String updateLog) {
        mPrefs.edit()
                .putString("update_log", updateLog)
                .apply();
    }

    /**
     * The update cancel time defaults to 0 when the user has never dismissed an update prompt. Its
     * unit is set by whoever calls the setter.
     */
    @Override
    public long getUpdateCancelTime() {
        return mPrefs.getLong("update_cancel_time", 0);
    }

    @Override
    public void setUpdateCancelTime(long time) {
        mPrefs.edit()
                .putLong("update_cancel_time", time)
                .apply();
    }

    /**
     * Rates are saved as strings, and this getter parses them back. A missing key parses the
     * "0.00" default, so the result is 0.0.
     */
    @Override
    public double getBtcCnyValue() {
        double value = 0.00d;
        try {
            value = Double.parseDouble(mPrefs.getString("btc_cny_value",
                    "0.00"));
        } catch (NumberFormatException e) {
            // Text that does not parse is logged, and the 0.0 starting value is returned, so a bad
            // stored rate looks the same as no rate.
            e.printStackTrace();
        }

        return value;
    }

    /**
     * String.valueOf writes the double's full text, such as "43210.5". Special values such as
     * "NaN" and "Infinity" also parse back under Double.parseDouble.
     */
    @Override
    public void setBtcCnyValue(double value) {
        mPrefs.edit()
                .putString("btc_cny_value", String.valueOf(value))
                .apply();
    }

    @Override
    public double getBtcUsdValue() {
        double value = 0.00d;
        try {
            value = Double.parseDouble(mPrefs.getString("btc_usd_value",
                    "0.00"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    public void setBtcUsdValue(double value) {
        mPrefs.edit()
                .putString("btc_usd_value", String.valueOf(value))
                .apply();
    }

    @Override
    public double getEthCnyValue() {
        double value = 0.00d;
        try {
            value = Double.parseDouble(mPrefs.getString("eth_cny_value",
                    "0.00"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    public void setEthCnyValue(double value) {
        mPrefs.edit()
                .putString("eth_cny_value", String.valueOf(value))
                .apply();
    }

    @Override
    public double getEthUsdValue() {
        double value = 0.00d;
        try {
            value = Double.parseDouble(mPrefs.getString("eth_usd_value",
                    "0.00"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    public void setEthUsdValue(double value) {
        mPrefs.edit()
                .putString("eth_usd_value", String.valueOf(value))
                .apply();
    }

    @Override
    public String getApkUrl() {
        return mPrefs.getString("apk_url", "");
    }


    @Override
    public void setApkUrl(String url) {
        mPrefs.edit()
                .putString("apk_url", url)
                .apply();
    }

    @Override
    public String getApkUrlHttps() {
        return mPrefs.getString("apk_url_https", "");
    }

    @Override
    public void setApkUrlHttps(String urlHttps) {
        mPrefs.edit()
                .putString("apk_url_https", urlHttps)
                .apply();
    }

    /**
     * One key per coin, formed from the lower-cased coin name, so "BTC" and "btc" share
     * "btc_block_height". The lower-casing uses the default locale, and a null coin throws
     * NullPointerException.
     */
    @Override
    public long getBlockHeight(String coin) {
        return mPrefs.getLong(coin.toLowerCase() + "_block_height", 0);
    }

    @Override
    public void setBlockHeight(String coin, long height) {
        mPrefs.edit()
                .putLong(coin.toLowerCase() + "_block_height", height)
                .apply();
    }

    @Override
    public String getContactInfo() {
        return mPrefs.getString("contact_info", "");
    }

    @Override
    public void setContactInfo(String contactInfo) {
        mPrefs.edit()
                .putString("contact_info", contactInfo)
                .apply();
    }

    /**
     * The fiat rate and the "new" fiat rate are independent strings under separate keys. Their
     * getters are getFiatUsdRate and getFiatUsdRateNew further down, and both default to "".
     */
    @Override
    public void setFiatUSDRate(String rate) {
        mPrefs.edit()
                .putString("fiatUSDRate", rate)
                .apply();
    }

    @Override
    public void setFiatUSDRateNew(String rate) {
        mPrefs.edit()
                .putString("fiatUSDRateNew", rate)
                .apply();
    }

    @Override
    public String getIconUrlPrefix() {
        return mPrefs.getString("icon_url_prefix", "");
    }

    @Override
    public void setIconUrlPrefix(String prefix) {
        mPrefs.edit()
                .putString("icon_url_prefix", prefix)
                .apply();
    }

    @Override
    public String getFiatUsdRate() {
        return mPrefs.getString("fiatUSDRate", "");
    }

    @Override
    public String getFiatUsdRateNew() {
        return mPrefs.getString("fiatUSDRateNew", "");
    }

    @Override
    public void setInflationInfo(String type, String inflation) {
        // The type argument is used as the whole key with no prefix. It therefore shares a
        // namespace with every fixed key in this class, and a type equal to one of them would
        // overwrite that setting.
        mPrefs.edit().putString(type, inflation).apply();
    }

    @Override
    public String getInflationInfo(String type) {
        return mPrefs.getString(type, "");
    }

    @Override
    public boolean isHideAssets() {
        return mPrefs.getBoolean("hide_assets", false);
    }

    @Override
    public void setHideAssets(boolean hide) {
        mPrefs.edit().putBoolean("hide_assets", hide).apply();
    }

    @Override
    public void setAssetsBackupIgnoreTime(long time) {
        mPrefs.edit().putLong("assets_backup_ignore_time", time).apply();
    }

    @Override
    public long getAssetBackupIgnoreTime() {
        return mPrefs.getLong("assets_backup_ignore_time", 0);
    }

    /**
     * BTC totals are decimal strings defaulting to "0", while the per-wallet amount below defaults
     * to "". The two defaults differ, so a caller parsing both must handle the empty case as well.
     */
    @Override
    public String getBtcTotalAmount() {
        return mPrefs.getString("btc_total_amount", "0");
    }

    @Override
    public void setBtcTotalAmount(String btcTotalAmount) {
        mPrefs.edit().putString("btc_total_amount", btcTotalAmount).apply();
    }

    /**
     * One key per wallet id: wallet 42 uses "pref_wallet_last_btc_amount_42". Removing a wallet
     * does not delete its key here.
     */
    @Override
    public String getWalletLastBtcAmount(long walletId) {
        return mPrefs.getString("pref_wallet_last_btc_amount_" + walletId, "");
    }

    @Override
    public void setWalletLastBtcAmount(long walletId, String btcAmount) {
        mPrefs.edit().putString("pref_wallet_last_btc_amount_" + walletId, btcAmount).apply();
    }

    @Override
    public boolean isLineViewOpened() {
        return mPrefs.getBoolean("line_view_opened", false);
    }

    @Override
    public void setLineViewOpened(boolean isLineViewOpened) {
        mPrefs.edit().putBoolean("line_view_opened", isLineViewOpened).apply();
    }

    @Override
    public long getLastMsgTimestamp() {
        return mPrefs.getLong("lastMsgTimestamp", 0);
    }

    /**
     * Timestamps, theme and guide or alert flags use commit(), so the value is on disk before the
     * call returns. The call blocks the calling thread for that write.
     */
    @Override
    public void setLastMsgTimestamp(long lastMsgTimestamp) {
        mPrefs.edit().putLong("lastMsgTimestamp", lastMsgTimestamp).commit();
    }

    @Override
    public long getServerTimestamp() {
        return mPrefs.getLong("serverTimestamp", 0);
    }

    @Override
    public void setServerTimestamp(long timestamp) {
        mPrefs.edit().putLong("serverTimestamp", timestamp).commit();
    }

    @Override
    public int getThemeTag() {
        return mPrefs.getInt("theme_tag", 0);
    }

    @Override
    public void setThemeTag(int tag) {
        mPrefs.edit().putInt("theme_tag", tag).commit();
    }

    @Override
    public boolean isBkGuideViewed() {
        return mPrefs.getBoolean("bk_guide_viewed", false);
    }

    @Override
    public void setBkGuideViewed(boolean viewed) {
        mPrefs.edit().putBoolean("bk_guide_viewed", viewed).commit();
    }

    @Override
    public boolean isColdWalletGuideViewed() {
        return mPrefs.getBoolean("cold_wallet_guide_viewed", false);
    }

    @Override
    public void setColdWalletGuideViewed(boolean viewed) {
        mPrefs.edit().putBoolean("cold_wallet_guide_viewed", viewed).commit();
    }

    @Override
    public boolean isMsGuideViewed() {
        return mPrefs.getBoolean("multi_sig_guide_viewed", false);
    }

    @Override
    public void setMsGuideViewed(boolean viewed) {
        mPrefs.edit().putBoolean("multi_sig_guide_viewed", viewed).commit();
    }

    @Override
    public boolean isMembershipAlertShown() {
        return mPrefs.getBoolean("membership_alert_shown", false);
    }

    @Override
    public void setMembershipAlertShown(boolean shown) {
        mPrefs.edit().putBoolean("membership_alert_shown", shown).commit();
    }

    /**
     * Personal and multi-signature BTC totals are kept apart as strings defaulting to "0", and
     * they are written with apply() rather than commit().
     */
    @Override
    public String getAllPersonalAmount() {
        return mPrefs.getString("all_personal_btc_amount", "0");
    }

    @Override
    public void setAllPersonalAmount(String amount) {
        mPrefs.edit().putString("all_personal_btc_amount", amount).apply();
    }

    @Override
    public String getAllMsBtcAmount() {
        return mPrefs.getString("all_ms_btc_amount", "0");
    }

    @Override
    public void setAllMsBtcAmount(String amount) {
        mPrefs.edit().putString("all_ms_btc_amount", amount).apply();
    }
}
