/*
 * Holds one constant per supported coin or token type with its static settings: explorer prefix,
 * address schema, derivation path, transaction family, UTXO and multisig flags, and fee and amount
 * defaults. Static helpers turn a Coin's type and symbol into server endpoint paths. Lookups scan
 * values() in declaration order, so ordinals, first-match results and the id lists built from them
 * all depend on the constant order. Token types whose names end in 20 are repeatedly mapped to
 * their base chain: by derivation path or explicit branch in getAddressCoinType, and by explicit
 * branches in the fee-symbol and URL builders. URL builders join ApiEndPoint's base URL with
 * "/brarenia/" segments. Several of them return "" for a null Coin but null when no branch
 * matches.
 */
package com.brarenia.www.model.coin.utils;

import android.content.Context;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each constant passes these arguments in constructor order: symbol, explorer transaction prefix,
 * address schema, derivation path, transaction family, UTXO flag, needInsertCoinWallet, multisig
 * flag, minFee, retain amount and minimum send amount. typeOf and getConvertCoinTypeIds use
 * ordinals as integer ids, so inserting or reordering constants changes the int each type maps to
 * and the type each int resolves to.
 */
public enum CoinType {

    // ****
    // BTC
    // ****
    BTC("BTC", "https://blockchain.info/tx/",
            "bitcoin", "m/44'/0'/0'/0",
            "BTC", true, false, true, 1000, "0", "0.00000546"),

    // ****
    // ETH
    // ****
    ETH("ETH", "https://etherscan.io/tx/", "ethereum",
            "m/44'/60'/0'/0/0", "ETH", false, false, true, 0, "0", "0"),
    /**
     * Identical to ETH in every argument except the symbol, so path checks and family checks treat
     * it like ETH. getCoinTypeByAddressSchema("ethereum") still returns ETH, because ETH is
     * declared first.
     */
    ERC20("ERC20", "https://etherscan.io/tx/",
            "ethereum", "m/44'/60'/0'/0/0",
            "ETH", false, false, true, 0, "0", "0"),

    // ****
    // BCH
    // ****
    BCH("BCH", "https://explorer.bitcoincash.org/tx/", "bitcoincash",
            "m/44'/0'/0'/0",
            "BTC", true, true, true, 0, "0", "0.00000546"),

    // ****
    // LTC
    // ****
    LTC("LTC", "http://live.blockcypher.com/ltc/tx/", "litecoin", "m/44'/2'/0'/0",
            "BTC", true, true, true, 0, "0", "0.00000546"),

    // ****
    // ETC
    // ****
    ETC("ETC", "https://etcblockexplorer.com/tx/", "ethereumclassic",
            "m/44'/60'/0'/0/0", "ETH", false, true, true, 0, "0", "0"),

    // ****
    // DCR
    // ****
    DCR("DCR", "https://explorer.dcrdata.org/tx/", "decred", "m/44'/42'/0'/0",
            "BTC", true, true, false, 0, "0", "0.000603"),
    // ****
    // USDT
    // ****
    USDT("USDT",
            "https://www.omniexplorer.info/tx/", "tetherusd", "m/44'/0'/0'/0",
            "USDT", true, true, false, 0, "0", "0"),

    // ****
    // DASH
    // ****
    DASH("DASH", "https://insight.dash.org/insight/tx/", "dash", "m/44'/5'/0'/0",
            "BTC", true, true, true, 0, "0", "0"),
    // ****
    // DOGE
    // ****
    DOGE("DOGE", "https://dogechain.info/tx/", "dogecoin", "m/44'/3'/0'/0",
            "BTC", true, true, true, 0, "0", "0"),
    // ****
    // DGB
    // ****
    DGB("DGB", "https://digiexplorer.info/tx/", "digibyte", "m/44'/20'/0'/0",
            "BTC", true, true, true, 0, "0", "0.00000546"),
    // ****
    // ZEN
    // ****
    ZEN("ZEN", "https://explorer.zensystem.io/tx/", "horizen",
            "m/44'/121'/0'/0", "BTC", true, true, false, 10000, "0", "0"),
    // ****
    // RVN
    // ****
    RVN("RVN", "https://ravencoin.network/tx/", "raven", "m/44'/175'/0'/0",
            "BTC", true, true, false, 0, "0", "0"),

    // ****
    // XZC
    // ****
    XZC("XZC", "https://explorer.zcoin.io/tx/", "zcoin", "m/44'/136'/0'/0",
            "BTC", true, true, false, 0, "0", "0"),
    // ****
    // GO
    // ****
    GO("GO", "https://explorer.gochain.io/tx/", "gochain", "m/44'/60'/0'/0/0",
            "ETH", false, true, false, 0, "0", "0"),

    // ****
    // POA
    // ****
    POA("POA", "https://blockscout.com/poa/core/tx/", "poanetwork",
            "m/44'/60'/0'/0/0", "ETH", false, true, false, 0, "0", "0"),

    // ****
    // XRP
    // ****
    XRP("XRP", "https://bithomp.com/explorer/", "ripple",
            "m/44'/144'/0'/0", "XRP", false, true, false, 0, "1", "0"),
    /**
     * Uses the XRP transaction family like XRP itself. Its retain amount is "0.5" against XRP's
     * "1".
     */
    XLM("XLM", "https://stellar.expert/explorer/public/tx/", "stellar",
            "m/44'/148'/0'/0", "XRP", false, true, false, 0, "0.5", "0"),
    // ****
    // BSV
    // ****
    BSV("BSV",
            "https://blockchair.com/bitcoin-sv/transaction/", "bitcoinsv", "m/44'/0'/0'/0",
            "BTC", true, true, true, 0, "0", "0.00000546"),
    // ****
    // ZEC
    // ****
    ZEC("ZEC", "https://explorer.zcha.in/transactions/", "zcash", "m/44'/133'/0'/0",
            "BTC", true, true, true, 0, "0", "0"),

    // ****
    // BTC_SW
    // ****
    BTC_SW_P("BTC_SW_P", "https://blockchain.info/tx/",
            "bitcoin", "m/49'/0'/0'/0",
            "BTC", true, true, false, 1000, "0", "0.00000546"),
    /**
     * BTC_SW_P and BTC_SW_D use paths starting m/49' and m/84', which differ from BTC's path. So
     * isBtcAddress is false, getAddressCoinType returns them unchanged and needSyncAddress returns
     * true. Both keep BTC's minFee of 1000 and the schema "bitcoin".
     */
    BTC_SW_D("BTC_SW_D", "https://blockchain.info/tx/",
            "bitcoin", "m/84'/0'/0'/0",
            "BTC", true, true, false, 1000, "0", "0.00000546"),

    // ****
    // XMR
    // ****
    XMR("XMR", "https://localmonero.co/blocks/tx/", "monero", "m/44'/128'/0'/0",
            "BTC", true, true, false, 0, "0", "0.00001668"),

    // ****
    // ATOM
    // ****
    ATOM("ATOM", "https://www.mintscan.io/txs/", "cosmos", "m/44'/118'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    /**
     * An account type (isUtxo false) without multisig. Its explorer prefix has no tx segment, so
     * the txid is appended directly after the site root.
     */
    XTZ("XTZ", "https://tzkt.io/", "tezos", "m/44'/1729'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // Binance coins
    // ****
    BNB("BNB", "https://explorer.binance.org/tx/",
            "binance", "m/44'/714'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),
    /**
     * Matches BNB except for its symbol and a false needInsertCoinWallet, a split repeated for
     * most base-chain and token pairs. getCoinFeeSymbol reports BNB as its fee symbol, and
     * buildSendTxUrl routes it to the bnb path.
     */
    BEP20("BEP20", "https://explorer.binance.org/tx/",
            "binance", "m/44'/714'/0'/0",
            "XRP", false, false, false, 0, "0", "0"),

    // ****
    // Tron coins
    // ****
    TRX("TRX", "https://tronscan.org/#/transaction/",
            "tron", "m/44'/195'/0'/0",
            "XRP", false, true, true, 0, "0", "0"),
    /**
     * Shares TRX's path, so isTrxAddress is true and getAddressCoinType maps it to TRX. Unlike
     * BEP20, it keeps multisig support.
     */
    TRC20("TRC20",
            "https://tronscan.org/#/transaction/", "tron", "m/44'/195'/0'/0",
            "XRP", false, false, true, 0, "0", "0"),

    // ****
    // Eos coins
    // ****
    EOS("EOS",
            "https://www.eosx.io/tx/", "eos", "m/44'/194'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),
    /**
     * Shares EOS's path, so isEosAddress maps it to EOS. getPrefixes returns an empty array for
     * both EOS types.
     */
    EOS20("EOS20",
            "https://www.eosx.io/tx/", "eos", "m/44'/194'/0'/0",
            "XRP", false, false, false, 0, "0", "0"),

    // ****
    // NEO coins
    // ****
    NEO("NEO",
            "https://neoscan.io/transaction/", "neo", "m/44'/888'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),
    /**
     * Shares NEO's explorer, schema and path. getCoinFeeSymbol names GAS as NEO's fee symbol, and
     * both buildSendTxUrl and buildGetClaimbleUrl route GAS to the neo path.
     */
    GAS("GAS",
            "https://neoscan.io/transaction/", "neo", "m/44'/888'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // ONT coins
    // ****
    ONT("ONT",
            "https://explorer.ont.io/transaction/", "ont", "m/44'/888'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),
    /**
     * Shares ONT's settings, and ONT uses the same path as NEO and GAS. No is...Address helper
     * compares against this path, so getAddressCoinType returns each of these four types
     * unchanged.
     */
    ONG("ONG",
            "https://explorer.ont.io/transaction/", "ont", "m/44'/888'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // XEM coins
    // ****
    XEM("XEM",
            "https://explorer.nemtool.com/#/s_tx?hash=", "nem", "m/44'/43'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // QTUM Coins
    // ****
    QTUM("QTUM", "https://qtum.info/tx/", "qtum", "m/44'/2301'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // Waves Coin
    // ****
    WAVES("WAVES", "https://wavesexplorer.com/tx/", "waves", "m/44'/5741564'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // ADA Coin
    // ****
    ADA("ADA", "https://cardanoscan.io/transaction/",
            "ada", "m/44'/1815'/0'/0",
            "XRP", false, true, false, 0, "0", "1"),

    // ****
    // Vechain Coin
    // ****
    VET("VET", "https://explore.vechain.org/transactions/",
            "vechain", "m/44'/60'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),
    /**
     * VET and VTHO use a four-level path without ETH's trailing /0, so isEthAddress is false for
     * them. getCoinFeeSymbol reports VTHO as VET's fee symbol.
     */
    VTHO("VTHO", "https://explore.vechain.org/transactions/",
            "vechain", "m/44'/60'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // Dot Coin
    // ****
    DOT("DOT", "https://polkadot.subscan.io/extrinsic/",
            "polkadot", "m",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // BSC Coin
    // ****
    BSC("BSC", "https://bscscan.com/tx/",
            "bsc", "m/44'/60'/0'/0/0",
            "ETH", false, true, true, 0, "0", "0"),

    /**
     * Identical to BSC except for the symbol and needInsertCoinWallet. getAddressCoinType checks
     * it explicitly so that it resolves to BSC rather than to ETH through the shared path.
     */
    BSC20("BSC20", "https://bscscan.com/tx/",
            "bsc", "m/44'/60'/0'/0/0",
            "ETH", false, false, true, 0, "0", "0"),


    // ****
    // KSM Coin
    // ****
    KSM("KSM", "https://kusama.subscan.io/extrinsic/",
            "kusama", "m",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // Zilliqa Coin
    // ****
    ZIL("ZIL", "https://viewblock.io/zilliqa/tx/",
            "zilliqa", "m/44'/313'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // ZKETH Coin
    // ****
    ZKS("ZKETH", "https://zkscan.io/explorer/transactions/",
            "zksync", "m/44'/60'/0'/0/0",
            "XRP", false, true, false, 0, "0", "0"),

    /**
     * Matches ZKS except for the symbol and needInsertCoinWallet. getAddressCoinType maps it to
     * ZKS explicitly, and buildSendTxUrl sends both ZKS types to the zksync path.
     */
    ZKS20("ZKS20", "https://zkscan.io/explorer/transactions/",
            "zksync", "m/44'/60'/0'/0/0",
            "XRP", false, false, false, 0, "0", "0"),

    // ****
    // FIL Coin
    // ****
    FIL("FIL", "https://filfox.info/en/message/",
            "filecoin", "m/44'/461'/0'/0",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // SOL Coin
    // ****
    SOL("SOL", "https://solscan.io/tx/",
            "solana", "m/44'/501'/0'/0'",
            "XRP", false, true, true, 0, "0", "0"),
    /**
     * SOL and SPL20 use a path whose last level is hardened (0'), which no helper compares
     * against. SPL20 reaches SOL in getAddressCoinType only through its explicit branch.
     */
    SPL20("SPL20", "https://solscan.io/tx/",
            "solana", "m/44'/501'/0'/0'",
            "XRP", false, false, true, 0, "0", "0"),

    // ****
    // Luna Coin
    // ****
    LUNA("LUNA", "https://terrasco.pe/mainnet/tx/",
            "terra", "m",
            "XRP", false, true, false, 0, "0", "0"),

    /**
     * LUNA, CW20, DOT, KSM, STX, TON and TON20 give only "m" as their path. In getAddressCoinType,
     * CW20 and TON20 reach their base chain only through explicit branches; the others map to
     * themselves.
     */
    CW20("CW20", "https://terrasco.pe/mainnet/tx/",
            "terra", "m",
            "XRP", false, false, false, 0, "0", "0"),

    // ****
    // AVAX Coin
    // ****
    AVAX("MATIC", "https://polygonscan.com/tx/",
            "polygon", "m/44'/60'/0'/0/0",
            "ETH", false, true, true, 0, "0", "0"),

    /**
     * The AVAX constants carry the symbols "MATIC" and "MATIC20" and the "polygon" schema. So
     * symbolOf("AVAX") returns null while symbolOf("MATIC") returns AVAX. getChainId gives 137 for
     * both.
     */
    AVAX20("MATIC20", "https://polygonscan.com/tx/",
            "polygon", "m/44'/60'/0'/0/0",
            "ETH", false, false, true, 0, "0", "0"),

    // ****
    // ARB Coin
    // ****
    ARB("ARB", "https://arbiscan.io/tx/",
            "arbitrum", "m/44'/60'/0'/0/0",
            "ETH", false, true, true, 0, "0", "0"),

    /**
     * ARB, OP, BASE and their token types differ only in symbol and needInsertCoinWallet within
     * each pair. All of them use ETH's path and family, each pair gets its own getChainId value,
     * and getTransactionSymbol reports "ETH" for the three base types.
     */
    ARB20("ARB20", "https://arbiscan.io/tx/",
            "arbitrum", "m/44'/60'/0'/0/0",
            "ETH", false, false, true, 0, "0", "0"),

    // ****
    // OP Coin
    // ****
    OP("OP", "https://optimistic.etherscan.io/tx/",
            "optimism", "m/44'/60'/0'/0/0",
            "ETH", false, true, true, 0, "0", "0"),

    OP20("OP20", "https://optimistic.etherscan.io/tx/",
            "optimism", "m/44'/60'/0'/0/0",
            "ETH", false, false, true, 0, "0", "0"),

    // ****
    // STX Coin
    // ****
    STX("STX", "https://explorer.hiro.so/txid/",
            "stacks", "m",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // TON Coin
    // ****
    TON("TON", "https://tonscan.org/tx/",
            "toncoin", "m",
            "XRP", false, true, false, 0, "0", "0"),

    // ****
    // BASE Coin
    // ****
    BASE("BASE", "https://basescan.org/tx/",
            "base", "m/44'/60'/0'/0/0",
           "ETH", false, true, true, 0, "0", "0"),

    /**
     * BASE20 is declared before TON20, so it has the lower ordinal. getiOSCoinType gives BASE20 60
     * and TON20 61.
     */
    BASE20("BASE20", "https://basescan.org/tx/",
            "base", "m/44'/60'/0'/0/0",
            "ETH", false, false, true, 0, "0", "0"),

    /**
     * Last constant. A constant added after it gets the next ordinal without shifting any existing
     * one.
     */
    TON20("TON20", "https://tonscan.org/tx/",
            "toncoin", "m",
            "XRP", false, false, false, 0, "0", "0")
    ;

    /**
     * symbolOf matches this case-insensitively. It can differ from the constant name: ZKS holds
     * "ZKETH" and AVAX holds "MATIC".
     */
    private final String symbol;
    /**
     * getCoinTxBrowserUrl appends the txid to this with no separator, so each prefix ends exactly
     * where the id begins.
     */
    private final String txBrowserUrlPrefix;
    /**
     * Not unique: BTC, BTC_SW_P and BTC_SW_D all hold "bitcoin", so getCoinTypeByAddressSchema
     * returns whichever is declared first.
     */
    private final String addressSchema;
    /**
     * The is...Address helpers compare this by exact string equality. getAddressCoinType folds
     * types sharing BTC's, ETH's, BNB's, TRX's or EOS's path into that chain.
     */
    private final String addressPath;
    /**
     * Family key read by isBtcTx, isEthTx and isXrpTx. The table uses four values, "BTC", "ETH",
     * "XRP" and "USDT", and only USDT holds the last.
     */
    private final String txCoin;
    /**
     * isAccount is its negation. needSyncAddress consults it for every type other than XMR, ETH
     * and TRX.
     */
    private final boolean isUtxo;
    /**
     * False exactly for BTC, ETH and the thirteen types whose names end in 20; true for every
     * other constant.
     */
    private final boolean needInsertCoinWallet;
    /**
     * Selects the types returned by getSupportMsCoins and accepted by getMsCoinTypeBySymbol.
     */
    private final boolean isSupportedMs;
    private final long minFee; // 默认矿工费
    /**
     * Decimal string: XRP holds "1", XLM "0.5" and every other constant "0".
     */
    private final String retainAmount; // retain amount for account transaction
    /**
     * Decimal string kept as text. Most constants give "0", while BTC, BCH, LTC, DGB, BSV and both
     * BTC_SW types give "0.00000546".
     */
    private final String minSendAmount;

    /**
     * Stores each argument unchanged in the field of the same name. Argument order must match the
     * constant table, because the adjacent booleans and strings are told apart only by position.
     */
    CoinType(final String symbol, final String txBrowserUrlPrefix
            , final String addressSchema, final String addressPath
            , final String txCoin, boolean isUtxo, boolean needInsertCoinWallet
            , final boolean isSupportedMs, final long minFee
            , final String retainAmount, final String minSendAmount) {
        this.symbol = symbol;
        this.txBrowserUrlPrefix = txBrowserUrlPrefix;
        this.addressSchema = addressSchema;
        this.addressPath = addressPath;
        this.txCoin = txCoin;
        this.isUtxo = isUtxo;
        this.needInsertCoinWallet = needInsertCoinWallet;
        this.isSupportedMs = isSupportedMs;
        this.minFee = minFee;
        this.retainAmount = retainAmount;
        this.minSendAmount = minSendAmount;
    }

    /**
     * Returns the stored symbol without rewriting, unlike getDisplaySymbol and
     * getTransactionSymbol. For example, BSC gives "BSC" here.
     */
    public String getSymbol() {
        return symbol;
    }

    public String getTxBrowserUrlPrefix() {
        return txBrowserUrlPrefix;
    }

    public String getAddressSchema() {
        return addressSchema;
    }

    public String getTxCoin() {
        return txCoin;
    }

    public boolean isUtxo() {
        return this.isUtxo;
    }

    /**
     * Exact complement of isUtxo, so every type is either UTXO or account, never both.
     */
    public boolean isAccount() {
        return !isUtxo;
    }

    /**
     * True when txCoin equals BTC's "BTC". That includes LTC, DCR and XMR, but not USDT, whose
     * family is "USDT".
     */
    public boolean isBtcTx() {
        return txCoin.equals(CoinType.BTC.getTxCoin());
    }

    /**
     * True for the "ETH" family, for example ETC, GO, BSC20 and BASE. ZKS and ZKS20 return false
     * because their family is "XRP", even though they use ETH's path.
     */
    public boolean isEthTx() {
        return txCoin.equals(CoinType.ETH.getTxCoin());
    }

    /**
     * The coin must be non-null, since getCoinType is called on it directly. A coin with a type
     * gets that type's prefix followed by the txid; for example, DOGE with txid "ab12" gives
     * DOGE's prefix then "ab12".
     */
    public static String getCoinTxBrowserUrl(Coin coin, String txid) {
        CoinType coinType = coin.getCoinType();
        if (null != coinType) {
            return coinType.getTxBrowserUrlPrefix() + txid;
        }else{
            // Fallback prefix for a coin whose type is null; the txid is appended the same way.
            return "https://explorer.example/tx/" + txid;
        }
    }

    /**
     * Only BTC, BCH and BSV return true. Null and every other type return false, including
     * BTC_SW_P and BTC_SW_D.
     */
    public static boolean useUnconfirmedFundSupported(CoinType coinType) {
        return coinType == CoinType.BTC
                || coinType == CoinType.BCH
                || coinType == CoinType.BSV;
    }

    /**
     * True for the types whose path equals BTC's exactly: BTC, BCH, USDT and BSV. Every other UTXO
     * type, both BTC_SW types included, has a different path.
     */
    public boolean isBtcAddress() {
        return this.addressPath.equals(CoinType.BTC.getAddressPath());
    }

    /**
     * True for every type that shares ETH's five-level path, including ETC, GO, POA, BSC, ARB, OP,
     * BASE, AVAX, ZKS and their token types.
     */
    public boolean isEthAddress() {
        return this.addressPath.equals(CoinType.ETH.getAddressPath());
    }

    /**
     * True for BNB and BEP20 only.
     */
    public boolean isBnbAddress() {
        return this.addressPath.equals(CoinType.BNB.getAddressPath());
    }

    /**
     * True for TRX and TRC20 only.
     */
    public boolean isTrxAddress() {
        return this.addressPath.equals(CoinType.TRX.getAddressPath());
    }

    /**
     * True for EOS and EOS20 only.
     */
    public boolean isEosAddress() {
        return this.addressPath.equals(CoinType.EOS.getAddressPath());
    }

    public boolean needInsertCoinWallet() {
        return needInsertCoinWallet;
    }

    public boolean isSupportedMs() {
        return isSupportedMs;
    }

    public String getAddressPath() {
        return addressPath;
    }

    /**
     * Traces: null and XMR give false. ETH and TRX give true. BTC and LTC give true. BCH, USDT and
     * BSV give false because they share BTC's path. BTC_SW_P gives true because its path differs.
     * Every other account type, such as ERC20 or BSC, gives false.
     */
    public static boolean needSyncAddress(CoinType coinType) {
        if (null == coinType) return false;
        // XMR is a UTXO type with its own path, so without this early return the UTXO branch below
        // would return true for it.
        if (coinType == CoinType.XMR) return false;
        if (coinType == CoinType.ETH
                || coinType == CoinType.TRX) {
            return true;
        } else if (coinType.isUtxo()) {
            //与BTC派生路径相同的其它币种不同步，BTC本身除外
            return !coinType.isBtcAddress() || CoinType.BTC.equals(coinType);
        }

        return false;
    }

    public String getMinSendAmount() {
        return minSendAmount;
    }

    /**
     * Returns the literal "Tag" for XRP, the localized memo string for the twelve listed types,
     * and "" for all others. The context is read only in the memo case. The coin must be non-null,
     * because getCoinType is called on it directly.
     */
    public static String getRemarkTitleForXrpTxCoin(Context context, Coin coin) {
        if (coin.getCoinType() == CoinType.XRP) return "Tag";

        if (coin.getCoinType() == CoinType.XLM
                || coin.getCoinType() == CoinType.ATOM
                || coin.getCoinType() == CoinType.BNB
                || coin.getCoinType() == CoinType.STX
                || coin.getCoinType() == CoinType.BEP20
                || coin.getCoinType() == CoinType.LUNA
                || coin.getCoinType() == CoinType.CW20
                || coin.getCoinType() == CoinType.TON
                || coin.getCoinType() == CoinType.TON20
                || coin.getCoinType() == CoinType.EOS
                || coin.getCoinType() == CoinType.EOS20
                || coin.getCoinType() == CoinType.XEM) return context.getString(R.string.memo);

        // Every type not named above, and a null type, gets an empty string; BTC and ETH are
        // examples.
        return "";
    }

    /**
     * The token types sharing ETH's path are checked first, because the later isEthAddress test
     * would otherwise send them to ETH. For example, ARB20 gives ARB. ERC20, ETC and ARB itself
     * reach isEthAddress and give ETH.
     */
    public static CoinType getAddressCoinType(CoinType coinType) {
        if (null == coinType) return null;

        if (coinType == CoinType.BSC20) return CoinType.BSC;

        if (coinType == CoinType.ARB20) return CoinType.ARB;

        if (coinType == CoinType.OP20) return CoinType.OP;

        if (coinType == CoinType.BASE20) return CoinType.BASE;

        if (coinType == CoinType.AVAX20) return CoinType.AVAX;

        if (coinType == CoinType.ZKS20) return CoinType.ZKS;

        // SPL20, TON20 and CW20 use paths that no helper checks, so these explicit branches are
        // their only way to SOL, TON and LUNA.
        if (coinType == CoinType.SPL20) return CoinType.SOL;

        if (coinType == CoinType.TON20) return CoinType.TON;

        if (coinType == CoinType.CW20) return CoinType.LUNA;

        // Path-based fallbacks: BCH, USDT and BSV give BTC; BEP20 gives BNB; TRC20 gives TRX;
        // EOS20 gives EOS.
        if (coinType.isBtcAddress()) return CoinType.BTC;

        if (coinType.isEthAddress()) return CoinType.ETH;

        if (coinType.isBnbAddress()) return CoinType.BNB;

        if (coinType.isTrxAddress()) return CoinType.TRX;

        if (coinType.isEosAddress()) return CoinType.EOS;

        // Types that match no rule map to themselves, for example LTC, VET, DOT or NEO.
        return coinType;
    }

    /**
     * Linear scan for the matching ordinal. typeOf(0) gives BTC and typeOf(1) gives ETH. Any int
     * outside 0 to 63, negatives included, gives null.
     */
    public static CoinType typeOf(int type) {
        for (CoinType tmpType : CoinType.values()) {
            if (tmpType.ordinal() == type) {
                return tmpType;
            }
        }
        return null;
    }

    /**
     * Empty input, as StringUtils.isEmpty judges it, gives null. Otherwise the first constant
     * whose symbol matches ignoring case wins, so "btc" gives BTC and "MATIC" gives AVAX.
     */
    public static CoinType symbolOf(String symbol) {
        if (StringUtils.isEmpty(symbol)) return null;

        for (CoinType tmpType : CoinType.values()) {
            if (symbol.equalsIgnoreCase(tmpType.symbol)) {
                return tmpType;
            }
        }
        return null;
    }

    /**
     * Builds a new mutable list on each call, in the order BTC then ETH.
     */
    public static List<CoinType> getDefaultConfigCoins() {
        List<CoinType> types = new ArrayList<>();
        types.add(CoinType.BTC);
        types.add(CoinType.ETH);
        return types;
    }

    /**
     * Contains only ETH and ERC20. Other chains that use ETH's path, such as BSC or ARB, are not
     * included.
     */
    public static List<CoinType> getEthFamilyCoins() {
        List<CoinType> types = new ArrayList<>();
        types.add(CoinType.ETH);
        types.add(CoinType.ERC20);
        return types;
    }

    /**
     * Collects the multisig types in declaration order, starting BTC, ETH, ERC20, BCH, LTC, ETC. A
     * new list is built on every call.
     */
    public static List<CoinType> getSupportMsCoins() {
        List<CoinType> types = new ArrayList<>();
        for (CoinType tmpType : CoinType.values()) {
            if (tmpType.isSupportedMs()) {
                types.add(tmpType);
            }
        }
        return types;
    }

    /**
     * Applies needSyncAddress to each constant in declaration order. The result begins BTC, ETH,
     * LTC and contains no account type other than ETH and TRX.
     */
    public static List<CoinType> getNeedSyncAddressCoins() {
        List<CoinType> types = new ArrayList<>();
        for (CoinType tmpType : CoinType.values()) {
            if (needSyncAddress(tmpType)) {
                types.add(tmpType);
            }
        }
        return types;
    }

    /**
     * A null coin returns false. A coin with a null type also returns false, because the constant
     * is the receiver of equals; the other pair checks below share this behaviour.
     */
    public static boolean isEthorErc20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.ETH.equals(coinType) || CoinType.ERC20.equals(coinType);
    }

    public static boolean isTrxorTrc20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.TRX.equals(coinType) || CoinType.TRC20.equals(coinType);
    }

    /**
     * True for BTC itself only; BTC_SW_P and BTC_SW_D return false.
     */
    public static boolean isBtc(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.BTC.equals(coinType);
    }

    public static boolean isBscorBsc20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.BSC.equals(coinType) || CoinType.BSC20.equals(coinType);
    }

    public static boolean isArborArb20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.ARB.equals(coinType) || CoinType.ARB20.equals(coinType);
    }

    public static boolean isOporOp20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.OP.equals(coinType) || CoinType.OP20.equals(coinType);
    }

    public static boolean isBaseorBase20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.BASE.equals(coinType) || CoinType.BASE20.equals(coinType);
    }

    public static boolean isAvaxorAvax20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.AVAX.equals(coinType) || CoinType.AVAX20.equals(coinType);
    }

    public static boolean isZksorZks20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.ZKS.equals(coinType) || CoinType.ZKS20.equals(coinType);
    }

    public static boolean isSolorSpl20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.SOL.equals(coinType) || CoinType.SPL20.equals(coinType);
    }

    public static boolean isTonorTon20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.TON.equals(coinType) || CoinType.TON20.equals(coinType);
    }

    public static boolean isLunaorCw20(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.LUNA.equals(coinType) || CoinType.CW20.equals(coinType);
    }

    /**
     * True for the twelve listed types. ETC, GO, POA, ZKS and ZKS20 share ETH's path but return
     * false.
     */
    public static boolean isEthorBscLike(Coin coin) {
        if (null == coin) return false;
        CoinType coinType = coin.getCoinType();
        return CoinType.ETH.equals(coinType)
                || CoinType.ERC20.equals(coinType)
                || CoinType.BSC.equals(coinType)
                || CoinType.BSC20.equals(coinType)
                || CoinType.ARB.equals(coinType)
                || CoinType.ARB20.equals(coinType)
                || CoinType.AVAX.equals(coinType)
                || CoinType.AVAX20.equals(coinType)
                || CoinType.OP.equals(coinType)
                || CoinType.OP20.equals(coinType)
                || CoinType.BASE.equals(coinType)
                || CoinType.BASE20.equals(coinType);
    }

    /**
     * The "XRP" family holds most account types, so this is true not only for XRP but also for
     * XLM, ATOM, SOL, ZKS and DOT, for example.
     */
    public boolean isXrpTx() {
        return txCoin.equals(CoinType.XRP.getTxCoin());
    }

    // 兼容ERC20由ETH为其支付手续费的情况
    public static String getCoinFeeSymbol(Coin coin) {
        // A null coin gives "". Token types report their base chain's fee coin: BSC20 uses BSC's
        // transaction symbol "BNB", and ARB20, OP20 and BASE20 get "ETH". AVAX20 goes through
        // getSymbol and gets "MATIC". USDT reports "BTC", and NEO, ONT and VET report GAS, ONG and
        // VTHO.
        if (null == coin) return "";
        CoinType coinType = coin.getCoinType();
        if (CoinType.ERC20 == coinType) {
            return CoinType.ETH.getSymbol();
        } else if (CoinType.BEP20 == coinType) {
            return CoinType.BNB.getSymbol();
        } else if (CoinType.BSC20 == coinType) {
            return CoinType.BSC.getTransactionSymbol();
        } else if (CoinType.ARB20 == coinType) {
            return CoinType.ARB.getTransactionSymbol();
        } else if (CoinType.OP20 == coinType) {
            return CoinType.OP.getTransactionSymbol();
        } else if (CoinType.BASE20 == coinType) {
            return CoinType.BASE.getTransactionSymbol();
        } else if (CoinType.AVAX20 == coinType) {
            return CoinType.AVAX.getSymbol();
        } else if (CoinType.TRC20 == coinType) {
            return CoinType.TRX.getSymbol();
        } else if (CoinType.SPL20 == coinType) {
            return CoinType.SOL.getSymbol();
        } else if (CoinType.TON20 == coinType) {
            return CoinType.TON.getSymbol();
        } else if (CoinType.CW20 == coinType) {
            return CoinType.LUNA.getSymbol();
        } else if (CoinType.EOS20 == coinType) {
            return CoinType.EOS.getSymbol();
        } else if (CoinType.USDT == coinType) {
            return CoinType.BTC.getSymbol();
        } else if (CoinType.NEO == coinType) {
            return CoinType.GAS.getSymbol();
        } else if (CoinType.ONT == coinType) {
            return CoinType.ONG.getSymbol();
        } else if (CoinType.VET == coinType) {
            return CoinType.VTHO.getSymbol();
        }
        // All other types, including base chains such as BSC, defer to the Coin's own
        // getTransactionSymbol.
        return coin.getTransactionSymbol();
    }

    /**
     * First match in declaration order, ignoring case: "ethereum" gives ETH rather than ERC20,
     * "binance" gives BNB, and "tron" gives TRX. Empty input gives null.
     */
    public static CoinType getCoinTypeByAddressSchema(String addressSchema) {
        if (StringUtils.isEmpty(addressSchema)) return null;
        for (CoinType tmpType : CoinType.values()) {
            if (tmpType.addressSchema.equalsIgnoreCase(addressSchema)) {
                return tmpType;
            }
        }
        return null;
    }

    /**
     * Looks the symbol up with symbolOf and keeps the result only when it supports multisig. For
     * example, "ltc" gives LTC and "xrp" gives null.
     */
    public static CoinType getMsCoinTypeBySymbol(String symbol) {
        CoinType tmpType = symbolOf(symbol);
        if (null != tmpType && tmpType.isSupportedMs()) {
            return tmpType;
        }
        return null;
    }

    /**
     * Delegates to symbolOf, so it shares that method's case-insensitive first-match rule and its
     * null results.
     */
    public static CoinType getCoinTypeBySymbol(String symbol) {
        return symbolOf(symbol);
    }

    public long getMinFee() {
        return minFee;
    }

    /**
     * True for every type except the thirteen listed token types. It is also true for null, since
     * null differs from each constant. For example, BSC gives true and BSC20 gives false.
     */
    public static boolean isMainnetCoin(CoinType coinType) {
        return coinType != ERC20
                && coinType != BEP20
                && coinType != TRC20
                && coinType != EOS20
                && coinType != ZKS20
                && coinType != BSC20
                && coinType != ARB20
                && coinType != OP20
                && coinType != BASE20
                && coinType != AVAX20
                && coinType != SPL20
                && coinType != TON20
                && coinType != CW20;
    }

    /**
     * Checked in order, and the first match wins: BSC or BSC20 gives 56, AVAX or AVAX20 gives 137,
     * and ETC gives 61. Every other type falls through to 1, including ETH, ERC20, ZKS and null.
     */
    public static long getChainId(CoinType coinType) {
        if (coinType == BSC || coinType == BSC20) return 56;
        if (coinType == ARB || coinType == ARB20) return 42161;
        if (coinType == OP || coinType == OP20) return 10;
        if (coinType == BASE || coinType == BASE20) return 8453;
        if (coinType == AVAX || coinType == AVAX20) return 137;
        if (coinType == ETC) return 61;
        return 1;
    }

    /**
     * BTC and USDT use the named endpoint. Other types build the path from the coin's lowercased
     * symbol, so LTC gives base + "/brarenia/ltc/getTxElement".
     */
    public static String buildUtxoTxElementUrl(Coin coin) {
        if (null == coin) return "";
        CoinType coinType = coin.getCoinType();
        if (CoinType.BTC.equals(coinType)
                || CoinType.USDT.equals(coinType)) {
            // BTC and USDT share the endpoint that ApiEndPoint registers under this key, rather
            // than a path built from the symbol.
            return ApiEndPoint.getUrl("GET_TX_ELEMENT");
        }
        return ApiEndPoint.getBaseUrl() + "/brarenia/"
                + coin.getSymbol().toLowerCase()
                + "/getTxElement";
    }

    /**
     * Some token types are routed to their base chain's path: TRC20 goes to
     * "/brarenia/trx/sendTransaction", and ZKS and ZKS20 both go to "/brarenia/zksync/...". Types
     * without a branch, such as ERC20 and EOS20, fall through to the coin's own symbol.
     */
    public static String buildSendTxUrl(Coin coin) {
        // A null coin gives "". Branches run top to bottom and the first match returns. BTC alone
        // uses a named endpoint key, GAS and ONG go to the neo and ont paths, and LUNA shares the
        // luna path with CW20.
        if (null == coin) return "";
        CoinType coinType = coin.getCoinType();
        if (CoinType.BTC.equals(coinType))
            return ApiEndPoint.getUrl("SEND_TRANSACTION");

        if (CoinType.BEP20.equals(coinType))
            return ApiEndPoint.getBaseUrl() + "/brarenia/bnb/sendTransaction";

        if (CoinType.TRC20.equals(coinType))
            return ApiEndPoint.getBaseUrl() + "/brarenia/trx/sendTransaction";

        if (isZksorZks20(coin))
            return ApiEndPoint.getBaseUrl() + "/brarenia/zksync/sendTransaction";

        if (isSolorSpl20(coin))
            return ApiEndPoint.getBaseUrl() + "/brarenia/sol/sendTransaction";

        if (isTonorTon20(coin))
            return ApiEndPoint.getBaseUrl() + "/brarenia/ton/sendTransaction";

        if (isLunaorCw20(coin))
            return ApiEndPoint.getBaseUrl() + "/brarenia/luna/sendTransaction";

        if (CoinType.GAS.equals(coinType))
            return ApiEndPoint.getBaseUrl() + "/brarenia/neo/sendTransaction";

        if (CoinType.ONG.equals(coinType))
            return ApiEndPoint.getBaseUrl() + "/brarenia/ont/sendTransaction";

        // Every other coin, BSC20 and BTC_SW_P included, gets a path built from the Coin's own
        // lowercased symbol.
        return ApiEndPoint.getBaseUrl() + "/brarenia/" + coin.getSymbol().toLowerCase() + "/sendTransaction";
    }

    /**
     * Empty input yields Collections.emptyList(), which cannot be added to. Otherwise each type
     * becomes its ordinal in list order, with duplicates kept; for example, [ETH, BTC] gives [1,
     * 0].
     */
    public static List<Integer> getConvertCoinTypeIds(List<CoinType> coinTypeList) {
        if (ListUtils.isEmpty(coinTypeList)) return Collections.emptyList();

        List<Integer> ids = new ArrayList<>();
        for (CoinType coinType : coinTypeList) {
            ids.add(coinType.ordinal());
        }

        return ids;
    }

    /**
     * A null coin gives "". ETH and ERC20 use the named gas-price endpoint. Each other ETH-path
     * pair gets its base chain's segment, so BSC20 reads from bsc. Anything else uses the Coin's
     * lowercased symbol.
     */
    public static String buildAccountGetGasPriceUrl(Coin coin) {
        if (null == coin) return "";
        if (isEthorErc20(coin))
            return ApiEndPoint.getUrl("GET_GAS_PRICE");

        if (isBscorBsc20(coin))
        //BSC
        return ApiEndPoint.getBaseUrl() + "/brarenia/bsc/getGasPrice";

        if (isArborArb20(coin))
            //ARB
            return ApiEndPoint.getBaseUrl() + "/brarenia/arb/getGasPrice";

        if (isOporOp20(coin))
            //OP
            return ApiEndPoint.getBaseUrl() + "/brarenia/op/getGasPrice";

        if (isBaseorBase20(coin))
            //BASE
            return ApiEndPoint.getBaseUrl() + "/brarenia/base/getGasPrice";

        // The literal "matic" matches the lowercase of AVAX's stored symbol "MATIC".
        if (isAvaxorAvax20(coin))
            //Matic
            return ApiEndPoint.getBaseUrl() + "/brarenia/matic/getGasPrice";

        return ApiEndPoint.getBaseUrl() + "/brarenia/" + coin.getSymbol().toLowerCase() + "/getGasPrice";
    }

    /**
     * Same routing as buildAccountGetGasPriceUrl, with sendTransaction in place of getGasPrice.
     * ETH and ERC20 use the named send endpoint instead.
     */
    public static String buildAccountSendTxUrl(Coin coin) {
        if (null == coin) return "";
        if (isEthorErc20(coin))
            return ApiEndPoint.getUrl("SEND_ETH_TRANSACTION");

        if (isBscorBsc20(coin))
        //BSC
        return ApiEndPoint.getBaseUrl() + "/brarenia/bsc/sendTransaction";

        if (isArborArb20(coin))
            //ARB
            return ApiEndPoint.getBaseUrl() + "/brarenia/arb/sendTransaction";

        if (isOporOp20(coin))
            //OP
            return ApiEndPoint.getBaseUrl() + "/brarenia/op/sendTransaction";

        if (isBaseorBase20(coin))
            //Base
            return ApiEndPoint.getBaseUrl() + "/brarenia/base/sendTransaction";
        if (isAvaxorAvax20(coin))
            //Matic
            return ApiEndPoint.getBaseUrl() + "/brarenia/matic/sendTransaction";

        return ApiEndPoint.getBaseUrl() + "/brarenia/" + coin.getSymbol().toLowerCase() + "/sendTransaction";
    }

    /**
     * Contract-account send path for four groups: ETH/ERC20, BSC/BSC20, TRX/TRC20, and BTC alone.
     * A null coin gives "", but a coin outside these groups, such as SOL or BTC_SW_P, gives null,
     * so callers must handle both.
     */
    public static String buildCaSendTxUrl(Coin coin) {
        if (null == coin) return "";
        String url = null;
        if (isEthorErc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/eth/sendInheritanceContractAccountTx";

        } else if (isBscorBsc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/bsc/sendInheritanceContractAccountTx";

        } else if (isTrxorTrc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/trx/sendInheritanceContractAccountTx";

        } else if (isBtc(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/btc/sendInheritanceContractAccountTx";
        }

        return url;
    }

    /**
     * Same four groups and the same "" versus null results as buildCaSendTxUrl, ending in
     * getInheritanceContractAccount.
     */
    public static String buildCaGetInfoUrl(Coin coin) {
        if (null == coin) return "";
        String url = null;
        if (isEthorErc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/eth/getInheritanceContractAccount";

        } else if (isBscorBsc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/bsc/getInheritanceContractAccount";

        } else if (isTrxorTrc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/trx/getInheritanceContractAccount";

        } else if (isBtc(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/btc/getInheritanceContractAccount";
        }

        return url;
    }

    /**
     * Same grouping and results as buildCaSendTxUrl, ending in setInheritanceContractAccount.
     */
    public static String buildSetCaWalletIdUrl(Coin coin) {
        if (null == coin) return "";
        String url = null;
        if (isEthorErc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/eth/setInheritanceContractAccount";

        } else if (isBscorBsc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/bsc/setInheritanceContractAccount";

        } else if (isTrxorTrc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/trx/setInheritanceContractAccount";

        } else if (isBtc(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/btc/setInheritanceContractAccount";
        }

        return url;
    }

    /**
     * Same grouping and results as buildCaSendTxUrl, ending in updateInheritanceContractAccount.
     */
    public static String buildUpdateCaUrl(Coin coin) {
        if (null == coin) return "";
        String url = null;
        if (isEthorErc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/eth/updateInheritanceContractAccount";

        } else if (isBscorBsc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/bsc/updateInheritanceContractAccount";

        } else if (isTrxorTrc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/trx/updateInheritanceContractAccount";

        } else if (isBtc(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/btc/updateInheritanceContractAccount";
        }

        return url;
    }

    /**
     * Only TRX and TRC20 produce a path; a null coin gives "" and any other coin gives null.
     */
    public static String buildGetTrxCaAccountPermissionUpdateUrl(Coin coin) {
        if (null == coin) return "";

        if (isTrxorTrc20(coin)) {
            return ApiEndPoint.getBaseUrl() + "/brarenia/trx/getInheritanceAccountPermissionUpdate";
        }

        return null;
    }

    /**
     * The approval check path exists only for ETH/ERC20 and BSC/BSC20. Other coins give null, and
     * a null coin gives "".
     */
    public static String buildHasApprovalUrl(Coin coin) {
        if (null == coin) return "";
        String url = null;
        if (isEthorErc20(coin)) {
            url = ApiEndPoint.getBaseUrl() + "/brarenia/eth/checkAddressApprove";

        } else if (isBscorBsc20(coin)) {
            //BSC
            url = ApiEndPoint.getBaseUrl() + "/brarenia/bsc/checkAddressApprove";
        }

        return url;
    }

    /**
     * Token types are swapped for their base chain's symbol before lowercasing. So ERC20 gives
     * ".../multiSig/eth/initiateMsTx" and AVAX20 gives ".../multiSig/matic/initiateMsTx". Other
     * types, base chains included, use the Coin's own symbol.
     */
    public static String buildInitMsTxUrl(Coin coin) {
        if (null == coin) return "";

        String chain = coin.getSymbol().toLowerCase();
        if (coin.getCoinType() == ERC20) {
            chain = ETH.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == TRC20) {
            chain = TRX.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == SPL20) {
            chain = SOL.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BSC20) {
            chain = BSC.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == ARB20) {
            chain = CoinType.ARB.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == OP20) {
            chain = OP.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BASE20) {
            chain = CoinType.BASE.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == AVAX20) {
            chain = CoinType.AVAX.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == CW20) {
            chain = CoinType.LUNA.getSymbol().toLowerCase();
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/multiSig")
                .append("/")
                .append(chain)
                .append("/initiateMsTx")
                .toString();
    }

    /**
     * Uses the same nine token-to-chain swaps as buildInitMsTxUrl, ending in confirmMsTx.
     */
    public static String buildConfirmMsTxUrl(Coin coin) {
        if (null == coin) return "";

        String chain = coin.getSymbol().toLowerCase();
        if (coin.getCoinType() == ERC20) {
            chain = ETH.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == TRC20) {
            chain = TRX.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == SPL20) {
            chain = SOL.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BSC20) {
            chain = BSC.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == ARB20) {
            chain = CoinType.ARB.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == OP20) {
            chain = OP.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BASE20) {
            chain = CoinType.BASE.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == AVAX20) {
            chain = CoinType.AVAX.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == CW20) {
            chain = CoinType.LUNA.getSymbol().toLowerCase();
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/multiSig")
                .append("/")
                .append(chain)
                .append("/confirmMsTx")
                .toString();
    }

    /**
     * No token-to-chain swap here. A token coin's segment comes from its own lowercased symbol,
     * not its base chain's.
     */
    public static String buildGetMSTxElementUrl(Coin coin) {
        if (null == coin) return "";

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/multiSig")
                .append("/")
                .append(coin.getSymbol().toLowerCase())
                .append("/getMsTxElement")
                .toString();
    }

    /**
     * Same nine swaps as buildInitMsTxUrl, ending in getMsTxInfo.
     */
    public static String buildGetMSTxInfoUrl(Coin coin) {
        if (null == coin) return "";

        String chain = coin.getSymbol().toLowerCase();
        if (coin.getCoinType() == ERC20) {
            chain = ETH.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == TRC20) {
            chain = TRX.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == SPL20) {
            chain = SOL.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BSC20) {
            chain = BSC.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == ARB20) {
            chain = CoinType.ARB.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == OP20) {
            chain = OP.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BASE20) {
            chain = CoinType.BASE.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == AVAX20) {
            chain = CoinType.AVAX.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == CW20) {
            chain = CoinType.LUNA.getSymbol().toLowerCase();
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/multiSig")
                .append("/")
                .append(chain)
                .append("/getMsTxInfo")
                .toString();
    }

    /**
     * Swaps only the six ETH-path token types. TRC20, SPL20 and CW20 keep the Coin's own symbol
     * here, unlike in buildInitMsTxUrl.
     */
    public static String buildGetMSNonceUrl(Coin coin) {
        if (null == coin) return "";

        String chain = coin.getSymbol().toLowerCase();

        if (coin.getCoinType() == ERC20) {
            chain = ETH.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BSC20) {
            chain = BSC.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == ARB20) {
            chain = CoinType.ARB.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == OP20) {
            chain = OP.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BASE20) {
            chain = CoinType.BASE.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == AVAX20) {
            chain = CoinType.AVAX.getSymbol().toLowerCase();
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/multiSig")
                .append("/")
                .append(chain)
                .append("/getMsNonce")
                .toString();
    }

    /**
     * Swaps the six ETH-path token types plus SPL20, which goes to sol. TRC20 and CW20 keep the
     * Coin's own symbol.
     */
    public static String buildSendMSTxUrl(Coin coin) {
        if (null == coin) return "";

        String chain = coin.getSymbol().toLowerCase();
        if (coin.getCoinType() == ERC20) {
            chain = ETH.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BSC20) {
            chain = BSC.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == ARB20) {
            chain = CoinType.ARB.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == OP20) {
            chain = OP.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == BASE20) {
            chain = CoinType.BASE.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == AVAX20) {
            chain = CoinType.AVAX.getSymbol().toLowerCase();
        } else if (coin.getCoinType() == SPL20) {
            chain = SOL.getSymbol().toLowerCase();
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/multiSig")
                .append("/")
                .append(chain)
                .append("/sendMsTx")
                .toString();
    }

    /**
     * Takes a CoinType rather than a Coin and has no null guard, so coinType must be non-null. The
     * path omits the multiSig segment: BSC20 gives "/brarenia/bsc/getMSContractOwners" after the
     * base URL.
     */
    public static String buildGetMSContractOwners(CoinType coinType) {

        String chain = coinType.getSymbol().toLowerCase();
        if (coinType == ERC20) {
            chain = ETH.getSymbol().toLowerCase();
        } else if (coinType == BSC20) {
            chain = BSC.getSymbol().toLowerCase();
        } else if (coinType == ARB20) {
            chain = CoinType.ARB.getSymbol().toLowerCase();
        } else if (coinType == OP20) {
            chain = OP.getSymbol().toLowerCase();
        } else if (coinType == BASE20) {
            chain = CoinType.BASE.getSymbol().toLowerCase();
        } else if (coinType == AVAX20) {
            chain = CoinType.AVAX.getSymbol().toLowerCase();
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/")
                .append(chain)
                .append("/getMSContractOwners")
                .toString();
    }

    /**
     * Same six swaps and non-null requirement as buildGetMSContractOwners, ending in
     * getMSContractOwnerBlocks.
     */
    public static String buildGetMSContractOwnerBlocks(CoinType coinType) {

        String chain = coinType.getSymbol().toLowerCase();
        if (coinType == ERC20) {
            chain = ETH.getSymbol().toLowerCase();
        } else if (coinType == BSC20) {
            chain = BSC.getSymbol().toLowerCase();
        } else if (coinType == ARB20) {
            chain = CoinType.ARB.getSymbol().toLowerCase();
        } else if (coinType == OP20) {
            chain = OP.getSymbol().toLowerCase();
        } else if (coinType == BASE20) {
            chain = CoinType.BASE.getSymbol().toLowerCase();
        } else if (coinType == AVAX20) {
            chain = CoinType.AVAX.getSymbol().toLowerCase();
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/")
                .append(chain)
                .append("/getMSContractOwnerBlocks")
                .toString();
    }

    /**
     * BEP20 gives "/brarenia/bnb/getAccountInfo", while SPL20 gives
     * "/brarenia/sol/getAccountInfoForSend".
     */
    public static String buildGetAccountInfoUrl(Coin coin) {
        if (null == coin) return "";

        // The swap uses enum symbols in their stored case; the final lowercasing is what turns
        // "BNB" into "bnb".
        String chain = coin.getSymbol();
        if (coin.getCoinType() == BEP20) {
            chain = CoinType.BNB.getSymbol();
        } else if (coin.getCoinType() == CW20) {
            chain = CoinType.LUNA.getSymbol();
        } else if (coin.getCoinType() == SPL20) {
            chain = CoinType.SOL.getSymbol();
        } else if (coin.getCoinType() == TON20) {
            chain = CoinType.TON.getSymbol();
        }

        String action = "getAccountInfo";
        // Compared ignoring case because the chain may be the Coin's own symbol. SOL and SPL20
        // both get the getAccountInfoForSend action.
        if (SOL.getSymbol().equalsIgnoreCase(chain)) {
            action = "getAccountInfoForSend";
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/")
                .append(chain.toLowerCase())
                .append("/")
                .append(action)
                .toString();
    }

    /**
     * TRC20 is routed to trx. Every other coin, TRX included, uses its own lowercased symbol.
     */
    public static String buildGetTrxAddressPermissionUrl(Coin coin) {
        if (null == coin) return "";

        String chain = coin.getSymbol();
        if (coin.getCoinType() == TRC20) {
            chain = TRX.getSymbol();
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/")
                .append(chain.toLowerCase())
                .append("/checkAddressPermission")
                .toString();
    }

    /**
     * No swap or family check: the Coin's lowercased symbol is the chain segment, so a symbol
     * "LTC" gives ".../brarenia/ltc/getUtxos".
     */
    public static String buildGetUtxosUrl(Coin coin) {
        if (null == coin) return "";

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/")
                .append(coin.getSymbol().toLowerCase())
                .append("/getUtxos")
                .toString();
    }

    /**
     * Same shape as buildGetUtxosUrl, with getDelegations as the action; a null coin gives "".
     */
    public static String buildGetDelegationsUrl(Coin coin) {
        if (null == coin) return "";

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/")
                .append(coin.getSymbol().toLowerCase())
                .append("/getDelegations")
                .toString();
    }

    /**
     * Same shape as buildGetUtxosUrl, with getLeasing as the action; a null coin gives "".
     */
    public static String buildGetLeasingUrl(Coin coin) {
        if (null == coin) return "";

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/")
                .append(coin.getSymbol().toLowerCase())
                .append("/getLeasing")
                .toString();
    }

    /**
     * GAS and ONG go to the lowercase "neo" and "ont" paths. Every other coin's symbol is appended
     * in its existing case, with no lowercasing.
     */
    public static String buildGetClaimbleUrl(Coin coin) {
        if (null == coin) return "";

        String chain = coin.getSymbol();
        if (coin.getCoinType() == GAS) {
            chain = "neo";
        } else if (coin.getCoinType() == ONG) {
            chain = "ont";
        }

        return new StringBuilder(ApiEndPoint.getBaseUrl())
                .append("/brarenia")
                .append("/")
                .append(chain)
                .append("/getClaimable")
                .toString();
    }


    public String getRetainAmount() {
        return retainAmount;
    }

    /**
     * BSC gives "BNB(BSC)", ARB "ETH(Arbitrum)", OP "ETH(Optimism)", BASE "ETH(Base)" and AVAX
     * "POL"; all others give their stored symbol.
     */
    public String getDisplaySymbol() {
        if (this == BSC) {
            return "BNB(BSC)";
        }
        if (this == ARB) {
            return "ETH(Arbitrum)";
        }
        if (this == OP) {
            return "ETH(Optimism)";
        }
        if (this == BASE) {
            return "ETH(Base)";
        }
        if(this == AVAX){
            return "POL";
        }
        return symbol;
    }

    /**
     * BSC gives BNB's "BNB"; ARB, OP and BASE give "ETH"; AVAX gives "POL"; the rest give their
     * own symbol. getCoinFeeSymbol calls this on BSC, ARB, OP and BASE for their token types.
     */
    public String getTransactionSymbol() {
        if (this == BSC) {
            return BNB.symbol;
        }
        if (this == ARB) {
            return ETH.symbol;
        }
        if (this == OP) {
            return ETH.symbol;
        }
        if (this == BASE) {
            return ETH.symbol;
        }
        if(this == AVAX){
            return "POL";
        }
        return symbol;
    }

    /**
     * Numbering separate from the ordinal. Codes 1 to 19 line up with the ordinals of ETH through
     * ZEC, but from ATOM on they diverge: ATOM has ordinal 23 and code 21. No case uses 20.
     */
    public int getiOSCoinType() {
        switch (this) {
            case ETH:
                return 1;
            case ERC20:
                return 2;
            case BCH:
                return 3;
            case LTC:
                return 4;
            case ETC:
                return 5;
            case DCR:
                return 6;
            case USDT:
                return 7;
            case DASH:
                return 8;
            case DOGE:
                return 9;
            case DGB:
                return 10;
            case ZEN:
                return 11;
            case RVN:
                return 12;
            case XZC:
                return 13;
            case GO:
                return 14;
            case POA:
                return 15;
            case XRP:
                return 16;
            case XLM:
                return 17;
            case BSV:
                return 18;
            case ZEC:
                return 19;
            case ATOM:
                return 21;
            case XTZ:
                return 22;
            case BNB:
                return 23;
            case BEP20:
                return 24;
            case TRX:
                return 25;
            case TRC20:
                return 26;
            case EOS:
                return 27;
            case EOS20:
                return 28;
            case NEO:
                return 29;
            case GAS:
                return 30;
            case ONT:
                return 31;
            case ONG:
                return 32;
            case XEM:
                return 33;
            case QTUM:
                return 34;
            case WAVES:
                return 35;
            case ADA:
                return 36;
            case VET:
                return 37;
            case VTHO:
                return 38;
            case DOT:
                return 39;
            case BSC:
                return 40;
            case BSC20:
                return 41;
            case KSM:
                return 42;
            case ZIL:
                return 43;
            case ZKS:
                return 44;
            case ZKS20:
                return 45;
            case FIL:
                return 46;
            case SOL:
                return 47;
            case SPL20:
                return 48;
            case LUNA:
                return 49;
            case CW20:
                return 50;
            case AVAX:
                return 51;
            case AVAX20:
                return 52;
            case ARB:
                return 53;
            case ARB20:
                return 54;
            case OP:
                return 55;
            case OP20:
                return 56;
            case STX:
                return 57;
            case TON:
                return 58;
            case BASE:
                return 59;
            case BASE20:
                return 60;
            case TON20:
                return 61;
        }
        // BTC, BTC_SW_P, BTC_SW_D and XMR have no case above, so they return 0, as would any newly
        // added constant.
        return 0;
    }

    /**
     * Builds a new array on every call, so a caller's changes never reach later calls. Several
     * types share one set; for example, every type on ETH's path returns {"0x"}.
     */
    public String[] getPrefixes() {
        switch (this) {
            case BTC:
                return new String[]{"1", "3", "bc1"};
            case BCH:
                return new String[]{"1", "3", "q"};
            case LTC:
                return new String[]{"L", "M", "3", "ltc1"};
            case ETH:
                return new String[]{"0x"};
            case ERC20:
                return new String[]{"0x"};
            case DCR:
                return new String[]{"D"};
            case ETC:
                return new String[]{"0x"};
            case USDT:
                return new String[]{"1", "3"};
            case DASH:
                return new String[]{"X", "7"};
            case DOGE:
                return new String[]{"D", "A", "9"};
            case DGB:
                return new String[]{"D", "3", "S", "dgb1"};
            case ZEN:
                return new String[]{"zn", "zs"};
            case RVN:
                return new String[]{"R", "r"};
            case XZC:
                return new String[]{"a", "3"};
            case GO:
                return new String[]{"0x"};
            case POA:
                return new String[]{"0x"};
            case XRP:
                return new String[]{"r"};
            case XLM:
                return new String[]{"G"};
            case BSV:
                return new String[]{"1", "3", "q"};
            case ZEC:
                return new String[]{"t"};
            case ATOM:
                return new String[]{"cosmos"};
            case XTZ:
                return new String[]{"tz1", "KT1"};
            case BNB:
                return new String[]{"bnb1"};
            case BEP20:
                return new String[]{"bnb1"};
            case TRX:
                return new String[]{"T"};
            case TRC20:
                return new String[]{"T"};
            case EOS:
                // EOS and EOS20 return an empty array, the same result as the default branch.
                return new String[]{};
            case EOS20:
                return new String[]{};
            case NEO:
                return new String[]{"A"};
            case GAS:
                return new String[]{"A"};
            case ONT:
                return new String[]{"A"};
            case ONG:
                return new String[]{"A"};
            case XEM:
                return new String[]{"N"};
            case QTUM:
                return new String[]{"Q"};
            case WAVES:
                return new String[]{"3"};
            case ADA:
                return new String[]{"A", "D", "addr1"};
            case VET:
                return new String[]{"0x"};
            case VTHO:
                return new String[]{"0x"};
            case DOT:
                return new String[]{"1"};
            case BSC:
                return new String[]{"0x"};
            case BSC20:
                return new String[]{"0x"};
            case KSM:
                // KSM lists all 26 uppercase letters, A through Z.
                return new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            case ZIL:
                return new String[]{"zil1"};
            case ZKS:
                return new String[]{"0x"};
            case ZKS20:
                return new String[]{"0x"};
            case FIL:
                return new String[]{"f1", "f3"};
            case SOL:
                return new String[]{"_sol"};
            case SPL20:
                return new String[]{"_sol"};
            case LUNA:
                return new String[]{"terra1"};
            case CW20:
                return new String[]{"terra1"};
            case AVAX:
                return new String[]{"0x"};
            case AVAX20:
                return new String[]{"0x"};
            case ARB:
                return new String[]{"0x"};
            case ARB20:
                return new String[]{"0x"};
            case OP:
                return new String[]{"0x"};
            case OP20:
                return new String[]{"0x"};
            case STX:
                return new String[]{"S"};
            case TON:
                return new String[]{"EQ", "UQ"};
            case BASE:
                return new String[]{"0x"};
            case BASE20:
                return new String[]{"0x"};
            case TON20:
                return new String[]{"EQ", "UQ"};
            case XMR:
                return new String[]{"4","8"};
            // Among the current constants, only BTC_SW_P and BTC_SW_D reach this branch, and they
            // get an empty array.
            default:
                return new String[]{};
        }
    }
}
