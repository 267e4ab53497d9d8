package com.brarenia.www.ui.batch;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser for the manual "paste rows" input mode in batch transfer.
 * <p>
 * Splits input text by newline, then each line by comma into
 * {@code [target, amount, (optional) memo]}, resolving symbols against the
 * given coins/multisigs.
 * Pure Java, no Android dependency.
 */
public class BatchTxParser {

    /**
     * Only non-blank lines count toward this limit. Going over it rejects the whole input with a
     * single line-0 error and no transactions.
     */
    public static final int MAX_LINES = 500;

    // Error reason keys
    public static final String ERR_EMPTY = "parse_error_empty";
    public static final String ERR_TOO_MANY = "parse_error_too_many_lines";
    public static final String ERR_FORMAT = "parse_error_format";
    public static final String ERR_ADDRESS = "parse_error_address_invalid";
    public static final String ERR_AMOUNT = "parse_error_amount_invalid";
    public static final String ERR_SYMBOL_NOTFOUND = "parse_error_symbol_notfound";
    public static final String ERR_SYMBOL_NFT = "parse_error_symbol_nft";
    public static final String ERR_TARGET_SELF = "parse_error_target_self";

    /**
     * Result of parsing.
     */
    public static class Result {
        /**
         * Lines that parsed cleanly. This can be non-empty while errors is also non-empty, because
         * each bad line is skipped on its own.
         */
        public final List<BatchTx> txs;
        public final List<ParseError> errors;

        public Result(List<BatchTx> txs, List<ParseError> errors) {
            this.txs = txs;
            this.errors = errors;
        }

        public boolean hasErrors() {
            return !ListUtils.isEmpty(errors);
        }
    }

    /**
     * A single parse error.
     */
    public static class ParseError {
        /**
         * 1-based position in the pasted text, with blank lines counted. 0 marks an error about
         * the input as a whole: empty, or too many lines.
         */
        public final int lineNo;
        public final String reasonKey;
        /**
         * Set only for symbol errors, and even then it may be null when neither the line nor
         * defaultSymbol supplied one.
         */
        public final String symbol;

        public ParseError(int lineNo, String reasonKey, String symbol) {
            this.lineNo = lineNo;
            this.reasonKey = reasonKey;
            this.symbol = symbol;
        }
    }

    /**
     * Parse the pasted text (no default symbol, no self check).
     *
     * @param text     pasted text
     * @param wallet   current wallet
     * @param multiSig whether multisig mode
     * @param coins    coins held (non-multisig mode)
     * @param multiSigs multisigs held (multisig mode)
     * @return parse result (txs + errors)
     */
    public static Result parse(String text, Wallet wallet, boolean multiSig,
                               List<Coin> coins, List<MultiSigEntity> multiSigs) {
        return parse(text, wallet, multiSig, coins, multiSigs, null, null, null);
    }

    /**
     * Parse the pasted text (no self check).
     *
     * @param defaultSymbol symbol assumed when the amount column carries no symbol,
     *                      may be null
     */
    public static Result parse(String text, Wallet wallet, boolean multiSig,
                               List<Coin> coins, List<MultiSigEntity> multiSigs,
                               String defaultSymbol) {
        return parse(text, wallet, multiSig, coins, multiSigs, defaultSymbol, null, null);
    }

    /**
     * Parse the pasted text.
     *
     * @param text           pasted text
     * @param wallet         current wallet
     * @param multiSig       whether multisig mode
     * @param coins          coins held (non-multisig mode)
     * @param multiSigs      multisigs held (multisig mode)
     * @param defaultSymbol  symbol assumed when the amount column carries no symbol,
     *                       may be null
     * @param coinType       target coin type (family), used to pick the address format
     *                       and the network group (TRX/ETH/BSC/...) for filtering
     * @param selfTargetAddress in-wallet address; lines whose target equals this
     *                       address are treated as errors (ERR_TARGET_SELF).
     *                       Compared case-sensitively for TRX, case-insensitively for
     *                       EVM; in multisig mode it also filters the multisigs by
     *                       address. May be null (no self check).
     * @return parse result (txs + errors)
     */
    public static Result parse(String text, Wallet wallet, boolean multiSig,
                               List<Coin> coins, List<MultiSigEntity> multiSigs,
                               String defaultSymbol, CoinType coinType,
                               String selfTargetAddress) {
        // Resolve the EVM flag + network group once for per-line matching.
        final boolean evmCoinType = isEvmGroup(coinType);
        // networkGroup never returns null, so both resolvers always filter by network. A null
        // coinType means the TRX group and TRON address rules.
        final String targetNetworkGroup = networkGroup(coinType);

        List<BatchTx> txs = new ArrayList<>();
        List<ParseError> errors = new ArrayList<>();

        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(text.trim())) {
            errors.add(new ParseError(0, ERR_EMPTY, null));
            return new Result(txs, errors);
        }

        // Windows line endings leave a trailing \r on each line; the per-line trim below removes
        // it.
        String[] lines = text.split("\n");

        // Process only lines carrying actual content; blank/whitespace lines
        // are skipped without consuming MAX_LINES capacity or producing a
        // parse error.
        int contentLineCount = 0;
        // Counted up front so the limit is enforced before any line is parsed or reported.
        for (String l : lines) {
            if (l != null && StringUtils.isNotEmpty(l.trim())) {
                contentLineCount++;
            }
        }
        if (contentLineCount > MAX_LINES) {
            errors.add(new ParseError(0, ERR_TOO_MANY, null));
            return new Result(txs, errors);
        }

        int lineNo = 0;
        for (String rawLine : lines) {
            lineNo++;
            if (rawLine == null) {
                continue;
            }
            String line = rawLine.trim();
            if (StringUtils.isEmpty(line)) {
                // Skip blank lines silently
                continue;
            }

            // The limit of 3 keeps commas inside the memo: "T...,1,a,b" gives memo "a,b". A line
            // without any comma fails as ERR_FORMAT.
            String[] parts = line.split(",", 3);
            if (parts.length < 2) {
                errors.add(new ParseError(lineNo, ERR_FORMAT, null));
                continue;
            }

            String target = parts[0].trim();
            String amount = parts[1].trim();
            String memo = parts.length >= 3 ? parts[2].trim() : "";

            // Validate target address (coarse: TRON base58 34 / EVM 0x 42)
            if (StringUtils.isEmpty(target)) {
                errors.add(new ParseError(lineNo, ERR_ADDRESS, null));
                continue;
            }
            // Checks run in a fixed order: address, self, amount, symbol. Each line reports only
            // its first failure.
            if (evmCoinType) {
                // Only the length and prefix are checked (42 = "0x" plus 40 characters).
                // Lowercasing means an "0X" prefix is accepted too.
                if (target.length() != 42 || !target.toLowerCase().startsWith("0x")) {
                    errors.add(new ParseError(lineNo, ERR_ADDRESS, null));
                    continue;
                }
                // Target equal to the own address -> error, EVM case-insensitive
                if (StringUtils.isNotEmpty(selfTargetAddress)
                        && target.equalsIgnoreCase(selfTargetAddress)) {
                    errors.add(new ParseError(lineNo, ERR_TARGET_SELF, null));
                    continue;
                }
            } else {
                if (target.length() != 34 || !target.startsWith("T")) {
                    errors.add(new ParseError(lineNo, ERR_ADDRESS, null));
                    continue;
                }
                // Target equal to the own address -> error, TRON case-sensitive
                if (StringUtils.isNotEmpty(selfTargetAddress)
                        && target.equals(selfTargetAddress)) {
                    errors.add(new ParseError(lineNo, ERR_TARGET_SELF, null));
                    continue;
                }
            }

            // Support optional <amount> <symbol>: when the symbol is present it
            // takes precedence; otherwise fall back to the caller-supplied
            // defaultSymbol.
            String symbol = null;
            // "1.5 USDT" gives amount "1.5" and symbol "USDT", and any further tokens are ignored.
            // A bare "1.5" leaves symbol null until the default below.
            String[] amountParts = amount.split("\\s+");
            if (amountParts.length >= 2) {
                amount = amountParts[0].trim();
                symbol = amountParts[1].trim();
            }
            if (StringUtils.isEmpty(symbol)) {
                symbol = defaultSymbol;
            }

            // Runs after the split, so "0 USDT" or "abc USDT" fail here rather than as symbol
            // errors.
            if (StringUtils.isEmpty(amount) || !DecimalUtils.isPositive(amount)) {
                errors.add(new ParseError(lineNo, ERR_AMOUNT, null));
                continue;
            }

            // Resolve symbol -> coin / multisig
            if (multiSig) {
                // selfTargetAddress also narrows the candidates to the multisig at that address. A
                // symbol held only by another multisig therefore reports ERR_SYMBOL_NOTFOUND.
                MultiSigEntity ms = resolveMultiSig(symbol, multiSigs, targetNetworkGroup, selfTargetAddress);
                if (ms == null) {
                    errors.add(new ParseError(lineNo, ERR_SYMBOL_NOTFOUND, symbol));
                    continue;
                }
                Coin msCoin = ms.getCoin();
                // When no symbol was given, the fallback multisig may itself be an NFT, which
                // yields ERR_SYMBOL_NFT with a null symbol.
                if (msCoin != null && (msCoin.isERC721() || msCoin.isERC1155())) {
                    errors.add(new ParseError(lineNo, ERR_SYMBOL_NFT, symbol));
                    continue;
                }
                String symbolStr = msCoin != null ? msCoin.getSymbol() : symbol;
                BatchTx tx = new BatchTx(target, amount, memo, symbolStr);
                // localCoinId and msId stay unset on the tx when the entity lacks them.
                if (ms.getLocalCoinId() != null) {
                    tx.setLocalCoinId(ms.getLocalCoinId());
                }
                if (ms.getMsId() != null) {
                    tx.setMsId(ms.getMsId());
                }
                txs.add(tx);
            } else {
                Coin coin = resolveCoin(symbol, coins, targetNetworkGroup);
                if (coin == null) {
                    errors.add(new ParseError(lineNo, ERR_SYMBOL_NOTFOUND, symbol));
                    continue;
                }
                // Same as the multisig branch: the no-symbol fallback coin can be an NFT, reported
                // with a null symbol.
                if (coin.isERC721() || coin.isERC1155()) {
                    errors.add(new ParseError(lineNo, ERR_SYMBOL_NFT, symbol));
                    continue;
                }
                // The tx stores the held coin's own symbol rather than the typed text, which may
                // have matched case-insensitively or through transactionSymbol.
                BatchTx tx = new BatchTx(target, amount, memo, coin.getSymbol());
                if (coin.getId() != null) {
                    tx.setLocalCoinId(coin.getId());
                }
                txs.add(tx);
            }
        }

        return new Result(txs, errors);
    }

    // Case-insensitive string equality; null-safe.
    private static boolean eqIgnoreCase(String a, String b) {
        return a != null && b != null && a.equalsIgnoreCase(b);
    }

    // Resolve a coin symbol against coins held in the wallet.
    // Filter by the target network group FIRST (so a same-named token on a
    // different chain never matches), then match case-insensitively against
    // symbol / transactionSymbol. If no symbol was given, fall back to the
    // first coin on the target network.
    private static Coin resolveCoin(String symbol, List<Coin> coins, String targetNetworkGroup) {
        // Empty holdings fail every line with ERR_SYMBOL_NOTFOUND, even when no symbol was given.
        if (ListUtils.isEmpty(coins)) {
            return null;
        }
        Coin firstOnNetwork = null;
        for (Coin coin : coins) {
            if (coin == null) {
                continue;
            }
            // A null target group disables the network filter.
            if (targetNetworkGroup != null && !targetNetworkGroup.equals(networkGroup(coin.getCoinType()))) {
                continue;
            }
            // Recorded before the symbol test, so the fallback is the first on-network coin in
            // list order, whether or not it matches.
            if (firstOnNetwork == null) {
                firstOnNetwork = coin;
            }
            if (StringUtils.isNotEmpty(symbol)
                    && (eqIgnoreCase(symbol, coin.getSymbol())
                        || eqIgnoreCase(symbol, coin.getTransactionSymbol()))) {
                return coin;
            }
        }
        // A symbol that was given but matched nothing never falls back; only an absent symbol
        // does.
        if (StringUtils.isEmpty(symbol)) {
            return firstOnNetwork;
        }
        return null;
    }

    /**
     * CoinType -> network group. TRON family -> "TRX"; the EVM family keys by
     * chain: Ethereum->ETH, BSC->BSC, Arbitrum->ARB, Base->BASE,
     * Avalanche->"MATIC", Optimism->"OP". Unknown CoinType -> its enum name.
     */
    static String networkGroup(CoinType type) {
        // This must agree with isEvmGroup(null) returning false, so a missing type means TRON
        // rules both for addresses and for coin filtering.
        if (type == null) {
            // No coin type given -> default to the TRON group.
            return "TRX";
        }
        switch (type) {
            case TRX:
            case TRC20:
                return "TRX";
            case ETH:
            case ERC20:
                return "ETH";
            case BSC:
            case BSC20:
                return "BSC";
            case ARB:
            case ARB20:
                return "ARB";
            case BASE:
            case BASE20:
                return "BASE";
            case AVAX:
            case AVAX20:
                return "MATIC";
            case OP:
            case OP20:
                return "OP";
            default:
                // Unknown CoinType: return its name, which matches neither the
                // TRON group nor the EVM groups above.
                return type.name();
        }
    }

    // True for the EVM family (0x target addresses) vs TRON family (T base58).
    static boolean isEvmGroup(CoinType type) {
        // Must list the same types that networkGroup maps to EVM groups. A type added to only one
        // switch would be validated as one address family but filtered as another.
        if (type == null) {
            return false;
        }
        switch (type) {
            case ETH:
            case ERC20:
            case BSC:
            case BSC20:
            case ARB:
            case ARB20:
            case BASE:
            case BASE20:
            case AVAX:
            case AVAX20:
            case OP:
            case OP20:
                return true;
            default:
                return false;
        }
    }

    // Resolve a token symbol against the multisigs.
    // Filter by the target network group and the multisig's address FIRST (so
    // the token from a non-target address is never used), then match
    // case-insensitively; if no symbol was given, fall back to the first
    // multisig on that network.
    private static MultiSigEntity resolveMultiSig(String symbol, List<MultiSigEntity> multiSigs,
                                                  String targetNetworkGroup,
                                                  String selfTargetAddress) {
        if (ListUtils.isEmpty(multiSigs)) {
            return null;
        }
        MultiSigEntity firstOnNetwork = null;
        for (MultiSigEntity ms : multiSigs) {
            if (ms == null) {
                continue;
            }
            Coin coin = ms.getCoin();
            if (coin == null) {
                continue;
            }
            // (a) network group filter (null group -> no filter).
            if (targetNetworkGroup != null
                    && !targetNetworkGroup.equals(networkGroup(coin.getCoinType()))) {
                continue;
            }
            // (b) multisig address filter, case-insensitive; only applied when
            // an address is given.
            if (StringUtils.isNotEmpty(selfTargetAddress)
                    && !eqIgnoreCase(selfTargetAddress, ms.getAddress())) {
                continue;
            }
            if (firstOnNetwork == null) {
                firstOnNetwork = ms;
            }
            if (StringUtils.isNotEmpty(symbol)
                    && (eqIgnoreCase(symbol, coin.getSymbol())
                        || eqIgnoreCase(symbol, coin.getTransactionSymbol()))) {
                return ms;
            }
        }
        // As in resolveCoin, only a missing symbol takes the fallback.
        if (StringUtils.isEmpty(symbol)) {
            return firstOnNetwork;
        }
        return null;
    }
}
