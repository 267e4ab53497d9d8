package com.brarenia.www.model.multisig.utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * EVM 多签 DApp 交易辅助工具：
 *
 * <ul>
 *   <li>校验 / 规范化 DApp 传入的 {@code hexData}（合约调用 calldata 或 native 转账 "0x"）。</li>
 *   <li>将 {@code hexData} 打包进待签名数据（{@code MsTxEntity.signData}）：
 *       使用 JSON 格式 {@code {"nonce":N,"hexData":"0x..."}}；仅普通转账仍保持纯 nonce 字符串。</li>
 *   <li>对常见 ERC-20 / ERC-721 方法做最小化解码，用于展示“方法 + 参数”，
 *       而不是大段原始十六进制。</li>
 * </ul>
 *
 * 所有方法都是纯函数，不做网络调用。
 */
public final class MsHexDataUtils {

    /**
     * 待签名 JSON 中的字段名，{@code MsTxEntity.signData} 取值时使用。
     */
    private static final String SIGN_DATA_KEY_NONCE = "nonce";
    private static final String SIGN_DATA_KEY_HEXDATA = "hexData";

    /**
     * {@code hexData} 为 {@code 0x} 前缀加偶数个（至少两个）十六进制字符。
     */
    private static final Pattern HEX_DATA_PATTERN = Pattern.compile("^0x([0-9a-fA-F]{2})+$");

    /**
     * 最大允许的 calldata 字节数，防止错误输入导致超大字段。
     */
    public static final int MAX_HEX_DATA_BYTES = 65536;

    /**
     * calldata 原始展示的最大字符数；超出时截断。
     */
    public static final int CALLDATA_DISPLAY_MAX = 200;

    private MsHexDataUtils() {
    }

    /**
     * 归一化传入的 {@code hexData}：
     *
     * <ul>
     *   <li>{@code null} / 空串 → 返回 {@code null}；</li>
     *   <li>非 {@code 0x} 前缀会被拼为 {@code 0x...}；</li>
     *   <li>要求剩余为非空的偶数个 hex 字符，否则返回 {@code null}；</li>
     *   <li>返回小写 {@code 0x...} 形式。</li>
     * </ul>
     */
    public static String normalizeHexData(String hexData) {
        if (hexData == null) {
            return null;
        }
        String trimmed = hexData.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        String body;
        if (trimmed.startsWith("0x") || trimmed.startsWith("0X")) {
            body = trimmed.substring(2);
        } else {
            body = trimmed;
        }
        String normalized = "0x" + body;
        // A bare "0x" or an odd digit count is rejected, so a plain transfer's "0x" normalizes to
        // null.
        if (normalized.length() <= 2 || normalized.length() % 2 != 0) {
            return null;
        }
        // 防止传入超大字段
        if (normalized.length() > (MAX_HEX_DATA_BYTES * 2 + 2)) {
            // The cap is 65536 * 2 + 2 = 131074 characters: 65536 bytes plus the 0x prefix.
            return null;
        }
        // Rejects non-hex characters, including a second 0x inside the body.
        if (!HEX_DATA_PATTERN.matcher(normalized).matches()) {
            return null;
        }
        // Lowercased so selector comparisons match the lowercase SEL_ constants.
        return normalized.toLowerCase();
    }

    /**
     * 判断给定 {@code hexData} 是否为“合法的非空 DApp 调用”。
     */
    public static boolean isDappHexData(String hexData) {
        return normalizeHexData(hexData) != null;
    }

    /**
     * 将 nonce 和 hexData 打包为 {@code MsTxEntity.signData}：
     *
     * <ul>
     *   <li>hexData 为普通转账 "0x" 或无效 → 纯 nonce 字符串；</li>
     *   <li>hexData 为合约调用（DApp）→ JSON 格式 {@code {"nonce":N,"hexData":"0x.."}}。</li>
     * </ul>
     *
     * @param nonce   多签账户 nonce
     * @param hexData 原始 calldata（可为 "0x"/空）
     * @return 用于落库的 signData 字符串
     */
    public static String buildEthSignData(long nonce, String hexData) {
        String normalized = normalizeHexData(hexData);
        if (normalized == null) {
            // A plain transfer keeps the bare nonce form; nonce 5 gives "5".
            return String.valueOf(nonce);
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(SIGN_DATA_KEY_NONCE, nonce);
            obj.put(SIGN_DATA_KEY_HEXDATA, normalized);
            return obj.toString();
        } catch (Exception ignored) {
            // On failure, falls back to the bare nonce and drops the calldata.
            return String.valueOf(nonce);
        }
    }

    /**
     * 从 {@code signData} 中提取出原始 {@code hexData}（DApp 调用场景）。
     * 对纯 nonce 字符串返回 {@code null}。
     */
    public static String hexDataFromEthSignData(String signData) {
        if (signData == null) {
            return null;
        }
        String trimmed = signData.trim();
        // A bare nonce string never starts with "{", so it returns null without parsing.
        if (!trimmed.startsWith("{")) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(trimmed);
            // The stored value is normalized again, so a stored "0x" or invalid value reads back
            // as null.
            return normalizeHexData(obj.optString(SIGN_DATA_KEY_HEXDATA, null));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 为 UI 展示构造 calldata 原文：超长时取前 {@link #CALLDATA_DISPLAY_MAX} 字符并附加省略号。
     */
    public static String calldataForDisplay(String hexData) {
        String normalized = normalizeHexData(hexData);
        if (normalized == null) {
            return "";
        }
        if (normalized.length() <= CALLDATA_DISPLAY_MAX) {
            return normalized;
        }
        // The 200-character cut includes the 0x prefix, so 99 bytes of calldata are shown.
        return normalized.substring(0, CALLDATA_DISPLAY_MAX) + "…";
    }

    /**
     * 解码出的单个参数：名称、值，以及值是否等于 uint256 最大值（{@code unlimited=true}，
     * 由展示侧改用“无限额”文案而不是直接显示十进制巨数）。
     */
    public static final class Arg {
        public final String name;
        public final String value;
        public final boolean unlimited;

        Arg(String name, String value, boolean unlimited) {
            this.name = name;
            this.value = value;
            this.unlimited = unlimited;
        }
    }

    /**
     * 解码输出封装。
     */
    public static final class Summary {
        public final String method;           // can be null
        public final String selector;         // "0x????????"
        public final List<Arg> args;

        Summary(String method, String selector, List<Arg> args) {
            this.method = method;
            this.selector = selector;
            this.args = args;
        }

        /**
         * True only for the six selectors decoded in summarize.
         */
        public boolean isKnown() {
            return method != null;
        }

        /**
         * 拼接展示文案（含“无限额”替换），返回格式：
         * {@code method\narg1: value1\narg2: value2\n...}。
         *
         * @param unlimitedText 展示用的“无限额”文案
         */
        public String toDisplayString(String unlimitedText) {
            // The selector is null only when hexData was empty or invalid.
            if (selector == null) {
                return "";
            }
            if (method == null) {
                // Unknown or too-short calldata is shown as "call 0x...".
                return "call " + selector;
            }
            StringBuilder sb = new StringBuilder(method);
            for (Arg a : args) {
                sb.append('\n').append(a.name).append(": ")
                        .append(a.unlimited ? unlimitedText : a.value);
            }
            return sb.toString();
        }
    }

    // 0x095ea7b3 = approve(address,uint256)
    public static final String SEL_APPROVE = "0x095ea7b3";
    // 0xa9059cbb = transfer(address,uint256)
    public static final String SEL_TRANSFER = "0xa9059cbb";
    // 0x23b872dd = transferFrom(address,address,uint256)
    public static final String SEL_TRANSFER_FROM = "0x23b872dd";
    // 0xd505accf = permit(address,address,uint256,uint256,uint8,bytes32,bytes32)
    public static final String SEL_PERMIT = "0xd505accf";
    // 0xa22cb465 = setApprovalForAll(address,bool)
    public static final String SEL_SET_APPROVAL_FOR_ALL = "0xa22cb465";
    // 0x39509351 = increaseAllowance(address,uint256)
    public static final String SEL_INCREASE_ALLOWANCE = "0x39509351";

    /**
     * 2^256 - 1, the largest uint256, used to detect unlimited amounts.
     */
    private static final BigInteger UINT256_MAX = BigInteger.ONE.shiftLeft(256).subtract(BigInteger.ONE);

    /**
     * 最小化解码当前 {@code hexData}。
     * <p>
     * 目前支持：
     * <ul>
     *   <li>{@link #SEL_APPROVE}：{@code spender / amount}。</li>
     *   <li>{@link #SEL_TRANSFER}：{@code to / amount}。</li>
     *   <li>{@link #SEL_TRANSFER_FROM}：{@code from / to / amount}。</li>
     *   <li>{@link #SEL_PERMIT}：{@code owner / spender / value / deadline}。</li>
     *   <li>{@link #SEL_SET_APPROVAL_FOR_ALL}：{@code operator / approved(bool)}。</li>
     *   <li>{@link #SEL_INCREASE_ALLOWANCE}：{@code spender / addedValue(uint256)}。</li>
     * </ul>
     * 数值参数等于 uint256 最大值时标注为无限额。
     */
    public static Summary summarize(String hexData) {
        String normalized = normalizeHexData(hexData);
        if (normalized == null) {
            return new Summary(null, null, new ArrayList<>());
        }
        String body = normalized.substring(2); // 去掉 "0x"，只看 payload
        // Under 4 bytes there is no full selector, so the whole body becomes the selector, for
        // example "0x1234".
        if (body.length() < 8) {
            return new Summary(null, "0x" + body, new ArrayList<>());
        }

        String selector = "0x" + body.substring(0, 8);
        String args = body.substring(8);

        List<Arg> out = new ArrayList<>();
        // Compared against lowercase constants; normalizeHexData has already lowercased the input.
        switch (selector) {
            case SEL_APPROVE: {
                out.add(addressArg("spender", args, 0));
                out.add(uintArg("amount", args, 1));
                return new Summary("approve", selector, out);
            }
            case SEL_TRANSFER: {
                out.add(addressArg("to", args, 0));
                out.add(uintArg("amount", args, 1));
                return new Summary("transfer", selector, out);
            }
            case SEL_TRANSFER_FROM: {
                out.add(addressArg("from", args, 0));
                out.add(addressArg("to", args, 1));
                // The same selector carries ERC-20 amounts and ERC-721 token IDs, so the label
                // covers both.
                out.add(uintArg("amount/tokenId", args, 2));
                return new Summary("transferFrom", selector, out);
            }
            case SEL_INCREASE_ALLOWANCE: {
                out.add(addressArg("spender", args, 0));
                out.add(uintArg("addedValue", args, 1));
                return new Summary("increaseAllowance", selector, out);
            }
            case SEL_PERMIT: {
                out.add(addressArg("owner", args, 0));
                out.add(addressArg("spender", args, 1));
                out.add(uintArg("value", args, 2));
                // Only the first four words are shown; v, r and s are not decoded.
                out.add(uintArg("deadline", args, 3));
                return new Summary("permit", selector, out);
            }
            case SEL_SET_APPROVAL_FOR_ALL: {
                out.add(addressArg("operator", args, 0));
                out.add(boolArg("approved", args, 1));
                return new Summary("setApprovalForAll", selector, out);
            }
            default:
                return new Summary(null, selector, out);
        }
    }

    /**
     * Each ABI word is 64 hex characters; word 2 spans characters 128 to 191. A missing or
     * truncated word returns null and is shown as "?".
     */
    private static String word(String args, int index) {
        int start = index * 64;
        int end = start + 64;
        if (args.length() < end) {
            return null;
        }
        return args.substring(start, end);
    }

    private static Arg addressArg(String name, String args, int index) {
        String w = word(args, index);
        if (w == null) {
            return new Arg(name, "?", false);
        }
        // ABI 地址为右对齐，只取低 20 字节
        return new Arg(name, "0x" + w.substring(24), false);
    }

    private static Arg uintArg(String name, String args, int index) {
        String w = word(args, index);
        if (w == null) {
            return new Arg(name, "?", false);
        }
        BigInteger val = new BigInteger(w, 16);
        // Only exactly 2^256 - 1 counts as unlimited; every other value is shown in full decimal.
        boolean unlimited = val.equals(UINT256_MAX);
        return new Arg(name, val.toString(10), unlimited);
    }

    private static Arg boolArg(String name, String args, int index) {
        String w = word(args, index);
        if (w == null) {
            return new Arg(name, "?", false);
        }
        // Any nonzero word reads as true, not only 1.
        boolean v = new BigInteger(w, 16).signum() != 0;
        return new Arg(name, v ? "true" : "false", false);
    }
}
