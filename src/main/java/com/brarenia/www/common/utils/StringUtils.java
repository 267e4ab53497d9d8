package com.brarenia.www.common.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.network.entity.QuerySymbolResponse;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * String helpers of the app: emptiness checks, amount conversion between the smallest unit
 * ("balance") and the coin unit ("amount"), display formats, validation, the wallet coin config
 * ("id_flag|id_flag|...", flag 1 shown, 0 hidden), locale checks and a few text view settings.
 */
public final class StringUtils {

    private static final Pattern HEX = Pattern.compile("^[0-9a-fA-F]+$");
    private static final Pattern HEX_DATA = Pattern.compile("^0x[0-9a-fA-F]*$");
    private static final Pattern ETH_ADDRESS = Pattern.compile("^0x[0-9a-fA-F]{40}$");
    private static final Pattern EOS_ACCOUNT = Pattern.compile("^[a-z1-5.]{1,12}$");
    private static final Pattern MNEMONIC = Pattern.compile("^\\p{L}+( \\p{L}+)*$");
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern URL = Pattern.compile("^((https?)://[^\\s/$.?#].[^\\s]*|file:///android_asset/[^\\s]+)$", Pattern.CASE_INSENSITIVE);

    private static final int MS_NAME_MAX = 30;
    private static final int MS_DESC_MAX = 100;

    private StringUtils() {
    }

    /* ******************************** emptiness ******************************** */

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static String toLower(String str) {
        return str == null ? null : str.toLowerCase(Locale.ROOT);
    }

    public static <T> List<T> removeDuplicateList(List<T> list) {
        return ListUtils.removeDuplicateList(list);
    }

    /* ******************************** amounts ******************************** */

    private static BigDecimal decimal(String value) {
        BigDecimal decimal = DecimalUtils.parseOrNull(value);
        return decimal == null ? BigDecimal.ZERO : decimal;
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static int decimalsOf(Coin coin) {
        return coin == null || coin.getDecimals() == null ? 0 : coin.getDecimals();
    }

    /**
     * Amount in the coin unit to the smallest unit: "1.5" with 8 decimals gives "150000000".
     * Digits beyond the decimals are dropped.
     */
    public static String amount2Balance(String amount, int decimals) {
        return decimal(amount).movePointRight(decimals).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String amount2Balance(Coin coin, String amount) {
        return amount2Balance(amount, decimalsOf(coin));
    }

    /**
     * Smallest unit to the coin unit: "150000000" with 8 decimals gives "1.5".
     */
    public static String balance2Amount(String balance, int decimals) {
        return plain(decimal(balance).movePointLeft(decimals));
    }

    public static String balance2Amount(Coin coin, String balance) {
        return balance2Amount(balance, decimalsOf(coin));
    }

    /**
     * balance2Amount, formatted with grouping.
     */
    public static String balance2AmountFromat(String balance, int decimals) {
        return getFormatedAmount(balance2Amount(balance, decimals), decimals);
    }

    public static String balance2AmountFromat(Coin coin, String balance) {
        return balance2AmountFromat(balance, decimalsOf(coin));
    }

    /**
     * balance2Amount with at most four decimals, formatted with grouping.
     */
    public static String balance2AmountFormatShort(Coin coin, String balance) {
        return getFormatedAmount(balance2Amount(coin, balance), Math.min(decimalsOf(coin), 4));
    }

    /**
     * A balance from the server as it is stored: in the coin's smallest unit (the callers keep it in
     * wallet rows that are read as such, e.g. the eth wallet's wei).
     */
    public static String processBalance(Coin coin, String balance) {
        return balance;
    }

    public static String readableUsdtBalance(String rawBalance, int decimals) {
        return balance2AmountFromat(rawBalance, decimals);
    }

    public static String readableUsdtBalance(long rawBalance, int decimals) {
        return readableUsdtBalance(String.valueOf(rawBalance), decimals);
    }

    private static DecimalFormat format(int decimals, boolean grouping, Locale locale) {
        StringBuilder pattern = new StringBuilder(grouping ? "#,##0" : "0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('#');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(locale));
        format.setRoundingMode(RoundingMode.DOWN);
        return format;
    }

    /**
     * The amount with grouping and up to 8 decimals, e.g. "1234.5" gives "1,234.5".
     */
    public static String getFormatedAmount(String amount) {
        return getFormatedAmount(amount, 8);
    }

    /**
     * The amount with grouping and up to the given decimals (cut, not rounded).
     */
    public static String getFormatedAmount(String amount, int decimals) {
        return format(decimals, true, Locale.US).format(decimal(amount));
    }

    /**
     * As getFormatedAmount but without grouping, so the text parses back as a number.
     */
    public static String getFormatedAmountNoGrouping(String amount, int decimals) {
        return format(decimals, false, Locale.US).format(decimal(amount));
    }

    /**
     * The amount cut to at most the given decimals, e.g. ("0.123456", 4) gives "0.1234".
     */
    public static String mostDecimalPlaceAfterPoint(String amount, int decimals) {
        return plain(decimal(amount).setScale(decimals, RoundingMode.DOWN));
    }

    /**
     * An amount in wei as ETH, with at most eight decimals (the callers pass fees in wei).
     */
    public static String getEthAmountFormat(String amount) {
        return mostDecimalPlaceAfterPoint(balance2Amount(amount, 18), 8);
    }

    public static String getBnbAmountFormat(String amount) {
        return mostDecimalPlaceAfterPoint(amount, 8);
    }

    public static String getLunaAmountFormat(String amount) {
        return mostDecimalPlaceAfterPoint(amount, 6);
    }

    public static String getOngAmountFormat(String amount) {
        return mostDecimalPlaceAfterPoint(amount, 9);
    }

    public static String getSolAmountFormat(String amount) {
        return mostDecimalPlaceAfterPoint(amount, 9);
    }

    public static String getTrxAmountFormat(String amount) {
        return mostDecimalPlaceAfterPoint(amount, 6);
    }

    /**
     * An EOS amount as the chain wants it: exactly four decimals and the symbol, e.g.
     * "1.5" gives "1.5000 EOS".
     */
    public static String formatEOSAmount(String amount, Coin coin) {
        return decimal(amount).setScale(4, RoundingMode.DOWN).toPlainString() + " " + coin.getSymbol();
    }

    /**
     * The amount cut to the coin's decimals.
     */
    public static double checkAmount(Coin coin, double amount) {
        return BigDecimal.valueOf(amount).setScale(decimalsOf(coin), RoundingMode.DOWN).doubleValue();
    }

    public static String satoshi2btc(long satoshi) {
        return balance2Amount(String.valueOf(satoshi), 8);
    }

    public static String satoshi2btc(String satoshi) {
        return balance2Amount(satoshi, 8);
    }

    /**
     * A value in hundredths to the value with two decimals, e.g. "12345" gives "123.45".
     */
    public static String satoshi2Point2(String balance) {
        return decimal(balance).movePointLeft(2).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static String satoshi2eos(String balance) {
        return balance2Amount(balance, 4);
    }

    public static String satoshi2xmr(String balance) {
        return balance2Amount(balance, 12);
    }

    public static long btc2Satoshi(String btc) {
        return decimal(btc).movePointRight(8).setScale(0, RoundingMode.DOWN).longValue();
    }

    public static long btc2Satoshi6(String amount) {
        return decimal(amount).movePointRight(6).setScale(0, RoundingMode.DOWN).longValue();
    }

    public static long btc2Satoshi7(String amount) {
        return decimal(amount).movePointRight(7).setScale(0, RoundingMode.DOWN).longValue();
    }

    public static long btc2Satoshi12(String amount) {
        return decimal(amount).movePointRight(12).setScale(0, RoundingMode.DOWN).longValue();
    }

    public static long btc2Satoshi18(String amount) {
        return decimal(amount).movePointRight(18).setScale(0, RoundingMode.DOWN).longValue();
    }

    /**
     * The fiat value of an amount at a rate, as a plain number: the callers parse it and format it.
     */
    public static String multiplyValue(String rate, String amount) {
        return DecimalUtils.mul(rate, amount);
    }

    public static String multiplyValue(double rate, String amount) {
        return multiplyValue(BigDecimal.valueOf(rate).toPlainString(), amount);
    }

    public static String formatDouble(double value) {
        return format(2, true, Locale.getDefault()).format(value);
    }

    public static String formatDoubleInEnglish(double value) {
        return format(2, true, Locale.US).format(value);
    }

    /**
     * A ratio as percent with the given decimals, e.g. ("0.1234", 2) gives "12.34%".
     */
    public static String formatPercent(String ratio, int decimals) {
        return decimal(ratio).movePointRight(2).setScale(decimals, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /* ******************************** ETH ******************************** */

    private static BigDecimal number(Object value) {
        return value == null ? BigDecimal.ZERO : decimal(String.valueOf(value));
    }

    /**
     * The fee in wei: gas limit × gas price (wei) × transaction count.
     */
    public static String computeEthFeeBalance(Object gasLimit, Object gasPrice, int count) {
        return number(gasLimit).multiply(number(gasPrice)).multiply(BigDecimal.valueOf(count))
                .setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * The fee in ETH: gas limit × gas price (wei) × transaction count / 10^18.
     */
    public static String computeEthFeeAmount(Object gasLimit, Object gasPrice, int count) {
        return balance2Amount(computeEthFeeBalance(gasLimit, gasPrice, count), 18);
    }

    /**
     * Wei to gwei.
     */
    public static String computeEthGwei(String wei) {
        return balance2Amount(wei, 9);
    }

    /**
     * Gwei to wei.
     */
    public static long computeEthPrice(String gwei) {
        return decimal(gwei).movePointRight(9).setScale(0, RoundingMode.DOWN).longValue();
    }

    /**
     * Decimal text to hex with the 0x prefix, e.g. "255" gives "0xff".
     */
    public static String ten2Hex(String value) {
        return "0x" + decimal(value).toBigInteger().toString(16);
    }

    /**
     * Hex text (with or without 0x) to decimal text; unreadable text gives "0".
     */
    public static String hex2ten(String hex) {
        if (isEmpty(hex)) {
            return "0";
        }
        String digits = hex.startsWith("0x") || hex.startsWith("0X") ? hex.substring(2) : hex;
        if (digits.isEmpty() || !HEX.matcher(digits).matches()) {
            return "0";
        }
        return new BigInteger(digits, 16).toString();
    }

    /**
     * The UTF-8 bytes of the text as hex, without prefix.
     */
    public static String stringToHex(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The value to show, or "-" when it is empty.
     */
    public static String handleValueString(String value, String shown) {
        return isEmpty(value) ? "-" : shown;
    }

    /* ******************************** validation ******************************** */

    public static boolean isValidHexStr(String str) {
        return isNotEmpty(str) && HEX.matcher(str).matches();
    }

    /**
     * "0x" followed by hex digits (possibly none).
     */
    public static boolean isValidHexData(String str) {
        return str != null && HEX_DATA.matcher(str).matches();
    }

    /**
     * An EVM contract address: 0x and 40 hex digits.
     */
    public static boolean isContractAddress(String str) {
        return str != null && ETH_ADDRESS.matcher(str).matches();
    }

    public static boolean isValidCA(String str) {
        return isContractAddress(str);
    }

    public static boolean isInValidTxHash(String txHash) {
        return isBlank(txHash) || "null".equalsIgnoreCase(txHash.trim());
    }

    /**
     * 1 to 12 characters of a-z, 1-5 and '.'.
     */
    public static boolean isValidEosAccount(String account) {
        return account != null && EOS_ACCOUNT.matcher(account).matches();
    }

    /**
     * Well-formed mnemonic text: words of letters separated by single spaces. Word list and word
     * count are checked by the callers.
     */
    public static boolean isValidMnemonic(String mnemonic) {
        return !isBlank(mnemonic) && MNEMONIC.matcher(mnemonic.trim()).matches();
    }

    public static boolean isValidMsName(String name) {
        return !isBlank(name) && name.trim().length() <= MS_NAME_MAX;
    }

    public static boolean isValidMsDesc(String desc) {
        return desc == null || desc.length() <= MS_DESC_MAX;
    }

    /**
     * A database insert returned a real row id.
     */
    public static boolean isValidInsertId(Long id) {
        return id != null && id > 0;
    }

    public static boolean isNumber(CharSequence str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    public static boolean isChineseCharacters(String str) {
        return str != null && CHINESE.matcher(str).matches();
    }

    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }

    public static boolean isHttpsUrl(String url) {
        return isUrl(url) && url.trim().toLowerCase(Locale.ROOT).startsWith("https://");
    }

    /**
     * A token search reply that names a token: a symbol and at least one contract or asset id.
     */
    public static boolean isValidQuerySymbolResponse(QuerySymbolResponse response) {
        if (response == null || isEmpty(response.getSymbol())) {
            return false;
        }
        return isNotEmpty(response.getContractAddress()) || isNotEmpty(response.getAssetId())
                || isNotEmpty(response.getTrcAssetId()) || isNotEmpty(response.getAccountId())
                || isNotEmpty(response.getBscContractAddress()) || isNotEmpty(response.getArbContractAddress())
                || isNotEmpty(response.getOpContractAddress()) || isNotEmpty(response.getBaseContractAddress())
                || isNotEmpty(response.getAvaxContractAddress()) || isNotEmpty(response.getZksAssetId())
                || isNotEmpty(response.getSolMintPub()) || isNotEmpty(response.getTonJottenMaster())
                || isNotEmpty(response.getLunaToken());
    }

    /**
     * Password strength 0..50 on the strength meter's scale (20 WEAK, 30 MEDIUM, 40 HEALTH, 50
     * STRONG): ten points each for length 8+, length 12+, a digit, a letter and another sign.
     */
    public static int pwdScore(String pwd) {
        if (isEmpty(pwd)) {
            return 0;
        }
        int score = pwd.length() >= 8 ? 10 : 0;
        if (pwd.length() >= 12) {
            score += 10;
        }
        if (pwd.matches(".*[0-9].*")) {
            score += 10;
        }
        if (pwd.matches(".*[a-zA-Z].*")) {
            score += 10;
        }
        if (pwd.matches(".*[^0-9a-zA-Z].*")) {
            score += 10;
        }
        return score;
    }

    /**
     * Whether version is older than newVersion, comparing dot-separated numbers, e.g.
     * ("1.2.9", "1.10.0") is true.
     */
    public static boolean needUpdate(String version, String newVersion) {
        if (isEmpty(version) || isEmpty(newVersion)) {
            return false;
        }
        String[] current = version.trim().split("\\.");
        String[] latest = newVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(current.length, latest.length); i++) {
            long a = i < current.length ? DecimalUtils.parseLong(current[i].replaceAll("\\D", "")) : 0;
            long b = i < latest.length ? DecimalUtils.parseLong(latest[i].replaceAll("\\D", "")) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    /* ******************************** short forms ******************************** */

    /**
     * The first and last n characters joined by "...", when the text is longer than 2n.
     */
    public static String ellipsizedStr(String str, int n) {
        if (str == null || str.length() <= n * 2) {
            return str == null ? "" : str;
        }
        return str.substring(0, n) + "..." + str.substring(str.length() - n);
    }

    /**
     * The first n characters and "...", when the text is longer than n.
     */
    public static String ellipsizedStrEnd(String str, int n) {
        if (str == null || str.length() <= n) {
            return str == null ? "" : str;
        }
        return str.substring(0, n) + "...";
    }

    public static String shortAddress5(String address) {
        return ellipsizedStr(address, 5);
    }

    public static String shortAddress8(String address) {
        return ellipsizedStr(address, 8);
    }

    public static String shortAddress10(String address) {
        return ellipsizedStr(address, 10);
    }

    public static String shortAddress12(String address) {
        return ellipsizedStr(address, 12);
    }

    /**
     * A long symbol or value shortened to its ends.
     */
    public static String shortSymbol(String symbol) {
        return ellipsizedStr(symbol, 6);
    }

    /**
     * A symbol of more than 10 characters cut to 10 and "...".
     */
    public static String shortSymbolEx(String symbol) {
        return ellipsizedStrEnd(symbol, 10);
    }

    /**
     * The wallet name as shown in a wallet row: a name of more than 20 characters cut to 20 and
     * "...", or "" without a name.
     */
    public static String cutWalletName(String name) {
        return ellipsizedStrEnd(name, 20);
    }

    /**
     * The first character of a contact's name, upper case, for its avatar.
     */
    public static String getNameLabel(String name) {
        if (isEmpty(name) || name.trim().isEmpty()) {
            return "";
        }
        String trimmed = name.trim();
        return trimmed.substring(0, trimmed.offsetByCodePoints(0, 1)).toUpperCase(Locale.getDefault());
    }

    /* ******************************** contacts ******************************** */

    /**
     * The text that stands for a contact in a send field: its wallet id when it has one (a
     * wallet-id contact is sent to by that id), else "name (address)", or the address alone
     * when it has no name.
     */
    public static String buildContactLabel(Contact contact) {
        if (contact == null) {
            return "";
        }
        if (isNotEmpty(contact.getWalletId())) {
            return contact.getWalletId();
        }
        String address = contact.getAddress() == null ? "" : contact.getAddress();
        return isEmpty(contact.getContactName()) ? address : contact.getContactName() + " (" + address + ")";
    }

    /**
     * The contact's name, else its wallet id; never its address.
     */
    public static String buildContactLabelIgnoreAddress(Contact contact) {
        if (contact == null) {
            return "";
        }
        if (isNotEmpty(contact.getContactName())) {
            return contact.getContactName();
        }
        return contact.getWalletId() == null ? "" : contact.getWalletId();
    }

    /**
     * "name (address)", or the address alone when the contact has no name.
     */
    public static String buildAddressContact(Contact contact) {
        if (contact == null) {
            return "";
        }
        String address = contact.getAddress() == null ? "" : contact.getAddress();
        return isEmpty(contact.getContactName()) ? address : contact.getContactName() + " (" + address + ")";
    }

    /* ******************************** coin config ******************************** */

    public static String[] splitVertialStr(String str) {
        return isEmpty(str) ? new String[0] : str.split("\\|");
    }

    public static String[] splitUnderlineStr(String str) {
        return isEmpty(str) ? new String[0] : str.split("_");
    }

    /**
     * Every coin id of the config, shown or hidden.
     */
    public static List<Long> parseCoinConfigAllCoin(String coinConfig) {
        return parseCoinConfig(coinConfig, false);
    }

    /**
     * The ids of the shown coins of the config.
     */
    public static List<Long> parseCoinConfigEnCoin(String coinConfig) {
        return parseCoinConfig(coinConfig, true);
    }

    private static List<Long> parseCoinConfig(String coinConfig, boolean enabledOnly) {
        List<Long> ids = new ArrayList<>();
        for (String item : splitVertialStr(coinConfig)) {
            String[] parts = splitUnderlineStr(item);
            if (parts.length == 0 || !isNumber(parts[0])) {
                continue;
            }
            if (enabledOnly && !(parts.length > 1 && "1".equals(parts[1]))) {
                continue;
            }
            Long id = Long.valueOf(parts[0]);
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * The config of the coins, each shown unless it is hidden.
     */
    public static String buildCoinConfig(List<Coin> coins) {
        StringBuilder sb = new StringBuilder();
        for (Coin coin : coins) {
            if (coin == null || coin.getId() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('|');
            }
            boolean hidden = Boolean.TRUE.equals(coin.getIsHidden());
            sb.append(coin.getId()).append('_').append(hidden ? '0' : '1');
        }
        return sb.toString();
    }

    /**
     * The config of the coins, all shown.
     */
    public static String buildAllCoinConfig(List<Coin> coins) {
        StringBuilder sb = new StringBuilder();
        for (Coin coin : coins) {
            if (coin == null || coin.getId() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(coin.getId()).append("_1");
        }
        return sb.toString();
    }

    public static boolean isConfigContainsCoinId(Wallet wallet, Long coinId) {
        return wallet != null && coinId != null && parseCoinConfigEnCoin(wallet.getCoinConfig()).contains(coinId);
    }

    /**
     * The symbols to ask prices for: each coin's transaction symbol once.
     */
    public static ArrayList<String> buildCoinsSymbolsForQueryPrice(List<Coin> coins) {
        LinkedHashSet<String> symbols = new LinkedHashSet<>();
        if (coins != null) {
            for (Coin coin : coins) {
                if (coin != null && isNotEmpty(coin.getTransactionSymbol())) {
                    symbols.add(coin.getTransactionSymbol());
                }
            }
        }
        return new ArrayList<>(symbols);
    }

    /**
     * The symbols of the wallet's mainnet coins.
     */
    public static List<String> buildMainnetCoinList(List<Coin> coins) {
        LinkedHashSet<String> symbols = new LinkedHashSet<>();
        if (coins != null) {
            for (Coin coin : coins) {
                if (coin != null && coin.getCoinType() != null && CoinType.isMainnetCoin(coin.getCoinType())) {
                    symbols.add(coin.getCoinType().getSymbol());
                }
            }
        }
        return new ArrayList<>(symbols);
    }

    /**
     * The wallet's tokens: an ERC20 by its contract address, a token of another chain as
     * "chain_contract", e.g. "bsc_0x...".
     */
    public static List<String> buildErc20XTokenList(List<Coin> coins) {
        LinkedHashSet<String> tokens = new LinkedHashSet<>();
        if (coins != null) {
            for (Coin coin : coins) {
                if (coin == null || coin.getCoinType() == null || CoinType.isMainnetCoin(coin.getCoinType())
                        || isEmpty(coin.getContractAddress())) {
                    continue;
                }
                if (coin.getCoinType() == CoinType.ERC20) {
                    tokens.add(coin.getContractAddress());
                } else {
                    CoinType chain = CoinType.getAddressCoinType(coin.getCoinType());
                    String prefix = chain == null || chain == coin.getCoinType()
                            ? coin.getCoinType().getSymbol() : chain.getSymbol();
                    tokens.add(prefix.toLowerCase(Locale.ROOT) + "_" + coin.getContractAddress());
                }
            }
        }
        return new ArrayList<>(tokens);
    }

    /**
     * MD5s of the wallets' extended public keys, joined by "|".
     */
    public static String buildExtendedKeysHash(List<Wallet> wallets) {
        StringBuilder sb = new StringBuilder();
        if (wallets != null) {
            for (Wallet wallet : wallets) {
                if (wallet == null || isEmpty(wallet.getExtentedPublicKey())) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('|');
                }
                sb.append(EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey()));
            }
        }
        return sb.toString();
    }

    /**
     * MD5s of the wallets' BTC public keys, joined by "|".
     */
    public static String buildBtcPublicKeyHash(List<Wallet> wallets) {
        StringBuilder sb = new StringBuilder();
        if (wallets != null) {
            for (Wallet wallet : wallets) {
                if (wallet == null || isEmpty(wallet.getBtcPublicKey())) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('|');
                }
                sb.append(EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey()));
            }
        }
        return sb.toString();
    }

    /* ******************************** maps ******************************** */

    /**
     * "a=1&b=2" to {a=1, b=2}.
     */
    public static Map<String, String> strToMap(String str) {
        Map<String, String> map = new LinkedHashMap<>();
        if (isEmpty(str)) {
            return map;
        }
        for (String pair : str.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            } else if (!pair.trim().isEmpty()) {
                map.put(pair.trim(), "");
            }
        }
        return map;
    }

    /**
     * Currency code to rate against USD, read from the config's rate text: a JSON object
     * ({"USD":1,"CNY":7.1}), "CODE:rate" pairs separated by ';' or ',' ("USD:1;CNY:7.1"), or
     * the older two-value form "cny:usd" ("7.1:1").
     */
    public static Map<String, String> getRateMap(String rates) {
        Map<String, String> map = new LinkedHashMap<>();
        if (isBlank(rates)) {
            return map;
        }
        String text = rates.trim();
        if (text.startsWith("{")) {
            try {
                Map<String, Object> parsed = JsonUtils.deserialize(text,
                        new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                        }.getType());
                if (parsed != null) {
                    for (Map.Entry<String, Object> entry : parsed.entrySet()) {
                        if (entry.getValue() != null) {
                            map.put(entry.getKey(), plain(decimal(String.valueOf(entry.getValue()))));
                        }
                    }
                }
            } catch (Exception e) {
                L.w("StringUtils", "unreadable rates: " + e);
            }
            return map;
        }
        String[] parts = text.split(":");
        if (parts.length == 2 && DecimalUtils.parseOrNull(parts[0]) != null
                && DecimalUtils.parseOrNull(parts[1]) != null) {
            map.put("CNY", parts[0].trim());
            map.put("USD", parts[1].trim());
            return map;
        }
        for (String pair : text.split("[;,]")) {
            String[] kv = pair.split(":");
            if (kv.length == 2 && isNotEmpty(kv[0].trim()) && DecimalUtils.parseOrNull(kv[1]) != null) {
                map.put(kv[0].trim().toUpperCase(Locale.ROOT), kv[1].trim());
            }
        }
        return map;
    }

    /**
     * The currency's symbol in the current locale, e.g. "USD" gives "$"; an unknown code is
     * returned as it is.
     */
    public static String getCurrencySymbol(String currencyCode) {
        if (isEmpty(currencyCode)) {
            return "";
        }
        try {
            return Currency.getInstance(currencyCode).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return currencyCode;
        }
    }

    /* ******************************** ids ******************************** */

    /**
     * A stable anonymous id of this device and app: SHA-256 of the Android id salted with the
     * package name.
     */
    public static String deviceSaltedHash() {
        BrareniaApp app = BrareniaApp.get();
        String androidId = app == null ? "" : Settings.Secure.getString(app.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String salt = app == null ? "" : app.getPackageName();
        return EncryptUtils.encryptSHA256ToString(((androidId == null ? "" : androidId) + salt)
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * MD5 of a new random UUID.
     */
    public static String getUUIDMD5() {
        return EncryptUtils.encryptMD5ToString(UUID.randomUUID().toString());
    }

    /* ******************************** zlib ******************************** */

    public static byte[] zlibCompress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(data.length, 64));
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /**
     * Inflates zlib data; data that is not zlib gives an empty array.
     */
    public static byte[] zlibDecompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(data.length * 2, 64));
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            return new byte[0];
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /* ******************************** locales ******************************** */

    private static boolean language(Locale locale, String language) {
        return locale != null && language.equalsIgnoreCase(locale.getLanguage());
    }

    /**
     * Simplified Chinese (zh outside TW, HK and MO, or script Hans).
     */
    public static boolean isZhCN(Locale locale) {
        return language(locale, "zh") && !isZhFT(locale);
    }

    /**
     * Traditional Chinese (zh in TW, HK or MO, or script Hant).
     */
    public static boolean isZhFT(Locale locale) {
        if (!language(locale, "zh")) {
            return false;
        }
        String country = locale.getCountry();
        return "Hant".equalsIgnoreCase(locale.getScript()) || "TW".equalsIgnoreCase(country)
                || "HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country);
    }

    public static boolean isJapan(Locale locale) {
        return language(locale, "ja");
    }

    public static boolean isKorea(Locale locale) {
        return language(locale, "ko");
    }

    public static boolean isRussian(Locale locale) {
        return language(locale, "ru");
    }

    public static boolean isFrance(Locale locale) {
        return language(locale, "fr");
    }

    public static boolean isGem(Locale locale) {
        return language(locale, "de");
    }

    public static boolean isSpan(Locale locale) {
        return language(locale, "es");
    }

    public static boolean isItaly(Locale locale) {
        return language(locale, "it");
    }

    public static boolean isPortugue(Locale locale) {
        return language(locale, "pt");
    }

    public static boolean isTurkish(Locale locale) {
        return language(locale, "tr");
    }

    public static boolean isThai(Locale locale) {
        return language(locale, "th");
    }

    public static boolean isVietname(Locale locale) {
        return language(locale, "vi");
    }

    /**
     * Indonesian ("in" is Java's old code for "id").
     */
    public static boolean isIndonesian(Locale locale) {
        return language(locale, "in") || language(locale, "id");
    }

    public static boolean isFilipino(Locale locale) {
        return language(locale, "fil") || language(locale, "tl");
    }

    /* ******************************** text views ******************************** */

    /**
     * The face used for amounts.
     */
    public static void setAmountTypeface(Context context, TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }

    /**
     * The face used for values.
     */
    public static void setValueTypeface(Context context, TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        }
    }

    /**
     * Lets the user edit the field or not.
     */
    public static void setEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setLongClickable(editable);
    }

    /**
     * Underlines the text.
     */
    public static void setTextViewUnLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
