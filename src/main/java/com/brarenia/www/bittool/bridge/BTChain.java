/*
 * Turns a coin type, or a coin that carries one, into a chain display name plus a flag saying
 * whether that name is only a placeholder. Native coins share a name with their token types, so
 * BTC and USDT both give "Bitcoin". BTContext cases copy the name and the flag when they are
 * built, and BitToolEntry.supports refuses any context whose flag is set.
 */
package com.brarenia.www.bittool.bridge;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

/**
 * Maps a {@link CoinType} (native coin or token) to the chain name shown to the user and quoted in
 * prompts.
 * <p>
 * A {@code null} coin type maps to {@link #UNKNOWN}.
 */
public final class BTChain {

    /** Placeholder name used when the chain is not known. */
    public static final BTChain UNKNOWN = new BTChain("—", true);

    public final String displayName;

    /**
     * True when {@link #displayName} is only a placeholder, not a known chain.
     */
    public final boolean isUnknown;

    /**
     * Private, so the only instance with isUnknown true is UNKNOWN; every instance built through
     * of() has it false.
     */
    private BTChain(String displayName, boolean isUnknown) {
        this.displayName = displayName;
        this.isUnknown = isUnknown;
    }

    /**
     * A chain name supplied verbatim. Never marked unknown.
     */
    public static BTChain of(String displayName) {
        return new BTChain(displayName, false);
    }

    /**
     * Several cases fall through to one return, so ERC20 reaches the ETH branch and yields
     * "Ethereum". Each call builds a new instance, except a null input, which returns the shared
     * UNKNOWN.
     */
    public static BTChain fromCoinType(CoinType coinType) {
        if (coinType == null) return UNKNOWN;
        switch (coinType) {
            case BTC:
            case USDT:
                return of("Bitcoin");
            case ETH:
            case ERC20:
                return of("Ethereum");
            case BSC:
            case BSC20:
                return of("BNB Smart Chain");
            case AVAX:
            case AVAX20:
                return of("Avalanche");
            case ARB:
            case ARB20:
                return of("Arbitrum");
            case OP:
            case OP20:
                return of("Optimism");
            case BASE:
            case BASE20:
                return of("Base");
            case TRX:
            case TRC20:
                return of("Tron");
            case SOL:
            case SPL20:
                return of("Solana");
            case LTC:
                return of("Litecoin");
            case DOGE:
                return of("Dogecoin");
            case TON:
            case TON20:
                return of("TON");
            case BCH:
                return of("Bitcoin Cash");
            case BSV:
                return of("Bitcoin SV");
            case ETC:
                return of("Ethereum Classic");
            case DASH:
                return of("Dash");
            case DGB:
                return of("DigiByte");
            case XRP:
                return of("XRP Ledger");
            case XLM:
                return of("Stellar");
            case ZEC:
                return of("Zcash");
            case ATOM:
                return of("Cosmos");
            case QTUM:
                return of("Qtum");
            case WAVES:
                return of("Waves");
            case EOS:
                return of("EOS");
            default:
                // No display name known for this chain; its enum code is used instead and it is
                // not marked unknown.
                return of(coinType.name().toUpperCase());
        }
    }

    /**
     * Null-safe convenience for callers holding a {@link Coin} rather than a {@link CoinType}.
     */
    public static BTChain fromCoinType(Coin coin) {
        if (coin == null) return UNKNOWN;
        // A coin whose getCoinType() returns null also ends up as UNKNOWN, through the null check
        // in the overload above.
        return fromCoinType(coin.getCoinType());
    }
}
