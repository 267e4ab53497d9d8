/*
 * Turns string keys into full request URLs for the app's server API. Path fragments and
 * precomposed prefixes are appended to a base URL that getUrl reads from the running app's model
 * on every call. The two speed-test keys instead use hosts taken from system properties. Keys are
 * plain strings, each equal to its constant name, and they are matched in one if-else chain by
 * exact equals. A key with no branch gets an empty string. The class holds only constants and
 * static methods and cannot be instantiated.
 */
package com.brarenia.www.common.base.model.network.api;

import com.brarenia.www.app.BrareniaApp;

/**
 * 接口对外路径配置文件
 */
public final class ApiEndPoint {

    /**
     * Path fragments each begin with "/" and have no trailing slash, so chaining them gives single
     * separators. For example, BRARENIA + V2 + ETH + WALLET gives "/brarenia/v2/eth/wallet".
     */
    public static final String MERCHANT = "/merchant";
    public static final String WALLET = "/wallet";
    public static final String WEB = "/web";
    public static final String USDT = "/usdt";
    public static final String BTC = "/btc";
    public static final String DCR = "/dcr";
    public static final String LTC = "/ltc";
    public static final String DOGE = "/doge";
    public static final String ETH = "/eth";
    public static final String ETC = "/etc";
    public static final String BCH = "/bch";
    public static final String NODE = "/node";
    public static final String BITCOIN = "/bitcoin";
    public static final String MULTISIG = "/multiSig";
    public static final String BRARENIA = "/brarenia";

    /**
     * BRARENIA + V2 equals V2_BRARENIA, and both spellings appear in getUrl with the same result.
     */
    public static final String V2 = "/v2";
    public static final String V2_BRARENIA = "/brarenia/v2";

    /**
     * Each precomposed prefix equals BRARENIA followed by the matching fragments. For example,
     * BRARENIA_MULTISIG_BTC is BRARENIA + MULTISIG + BTC, and BRARENIA_WEB_WALLET is BRARENIA +
     * WEB + WALLET, which NEW_WEB_LOGIN and FETCH_QRCODE_CONT build on.
     */
    public static final String BRARENIA_BITCOIN = "/brarenia/bitcoin";
    public static final String BRARENIA_ETH = "/brarenia/eth";
    public static final String BRARENIA_USDT = "/brarenia/usdt";
    public static final String BRARENIA_MULTISIG = "/brarenia/multiSig";
    public static final String BRARENIA_MULTISIG_BTC = "/brarenia/multiSig/btc";
    public static final String BRARENIA_MULTISIG_ETH = "/brarenia/multiSig/eth";
    public static final String BRARENIA_MERCHANT_WALLET = "/brarenia/merchant/wallet";
    public static final String BRARENIA_MULTISIG_WALLET = "/brarenia/multiSig/wallet";
    public static final String BRARENIA_WEB_WALLET = "/brarenia/web/wallet";

    /**
     * Precomposed prefixes. V2_BRARENIA_BITCOIN is the same string as BRARENIA + V2 + BITCOIN.
     */
    public static final String V2_BRARENIA_BITCOIN = "/brarenia/v2/bitcoin";
    /**
     * V2_BRARENIA_ETH equals BRARENIA + V2 + ETH, the same prefix that the GET_GAS_PRICE branch
     * spells out piece by piece.
     */
    public static final String V2_BRARENIA_ETH = "/brarenia/v2/eth";

    /**
     * These are the keys for getUrl. Each value is the same text as its constant name, and getUrl
     * compares with String.equals, so matching is exact and case-sensitive. A caller may pass the
     * constant or any equal string.
     */
    public static final String CREATE_ETH = "CREATE_ETH";
    public static final String CHECK_EOS_ACCOUNT = "CHECK_EOS_ACCOUNT";
    public static final String SEARCH_WALLETID = "SEARCH_WALLETID";
    public static final String WALLET_CREATE = "WALLET_CREATE";
    public static final String WATCH_WALLET_CREATE = "WATCH_WALLET_CREATE";
    public static final String WALLET_IMPORT = "WALLET_IMPORT";
    public static final String WALLET_DELETE = "WALLET_DELETE";
    public static final String WALLET_ADD_COIN = "WALLET_ADD_COIN";
    public static final String WALLET_ADD_COIN_PRIKEY = "WALLET_ADD_COIN_PRIKEY";
    public static final String WALLET_IMPORT_KEY_STORE = "WALLET_IMPORT_KEY_STORE";
    public static final String WALLET_DELETE_TOKEN = "WALLET_DELETE_TOKEN";
    public static final String XMR_GETRANOUTS = "XMR_GETRANOUTS";
    public static final String NEW_WEB_LOGIN = "NEW_WEB_LOGIN";
    public static final String FETCH_QRCODE_CONT = "FETCH_QRCODE_CONT";


    public static final String CHECK_INVITE_CODE = "CHECK_INVITE_CODE";
    public static final String PAY_INVITE_CODE = "PAY_INVITE_CODE";
    public static final String PAY_BY_OTHERS = "PAY_BY_OTHERS";
    /**
     * QUERY_PRICE resolves to "/brarenia/eth/rate/query_price" on the base URL. The two speed-test
     * keys use that same path on their own hosts.
     */
    public static final String QUERY_PRICE = "QUERY_PRICE";

    public static final String CHECK_WALLETID = "CHECK_WALLETID";
    public static final String GET_WALLETID = "GET_WALLETID";
    public static final String SEND_TRANSACTION = "SEND_TRANSACTION";
    public static final String GET_TX_ELEMENT = "GET_TX_ELEMENT";
    public static final String GET_CONFIG = "GET_CONFIG";
    public static final String DO_MEMBERSHIP_TRANSFER = "DO_MEMBERSHIP_TRANSFER";

    /**
     * These two are URL parts, not getUrl keys, and getUrl has no branch that reads them.
     */
    public static final String GET_STELLAR_TOML_PROTOCOL = "https://";
    public static final String GET_STELLAR_TOML_PATH = "/.well-known/stellar.toml";

    public static final String GET_NEWMSGS = "GET_NEWMSGS";
    public static final String ADD_CONTACTS = "ADD_CONTACTS";
    public static final String UPDATE_CONTACTS = "UPDATE_CONTACTS";//更新联系人
    public static final String RECOVER_CONTACTS = "RECOVER_CONTACTS";//恢复联系人
    public static final String DELETE_CONTACTS = "DELETE_CONTACTS";//删除联系人
    public static final String GET_ETHBALANCES = "GET_ETHBALANCES";//获取所有Tokens Address的余额
    public static final String REFRESH_ADDRESS = "REFRESH_ADDRESS";//刷新地址
    public static final String GET_LAST_ADDRESS = "GET_LAST_ADDRESS";//获取最后地址
    public static final String GET_EXCHANGE_RATE = "GET_EXCHANGE_RATE";
    public static final String FEED_BACK = "FEED_BACK";
    public static final String SEND_ETH_TRANSACTION = "SEND_ETH_TRANSACTION";
    public static final String GET_GAS_PRICE = "GET_GAS_PRICE";
    public static final String QUERY_SYMBOL = "QUERY_SYMBOL";
    public static final String SEARCH_SYMBOL = "SEARCH_SYMBOL";
    public static final String QUERY_WELLKNOWNADDR = "QUERY_WELLKNOWNADDR";
    public static final String EOS_MAPPING = "EOS_MAPPING";
    public static final String GET_MARKET = "GET_MARKET";
    public static final String USDT_SEND_TRANSACTION = "USDT_SEND_TRANSACTION";
    public static final String CREATE_MT_WALLET = "CREATE_MT_WALLET";
    public static final String GET_MERCHANT_OPTIONS = "GET_MERCHANT_OPTIONS";
    public static final String SET_MERCHANT_OPTIONS = "SET_MERCHANT_OPTIONS";
    public static final String GET_NODE_MEMPOOL = "GET_NODE_MEMPOOL";
    public static final String CREATE_MS_WALLET = "CREATE_MS_WALLET";
    public static final String INITIATE_MS = "INITIATE_MS";
    public static final String CONFIRM_MS = "CONFIRM_MS";
    public static final String UPDATE_MS = "UPDATE_MS";
    public static final String CHANGE_MS = "CHANGE_MS";
    public static final String CANCEL_CHANGE_MS = "CANCEL_CHANGE_MS";
    public static final String SET_POLICY_MS = "SET_POLICY_MS";
    public static final String ADDTOKEN_MS = "ADDTOKEN_MS";
    public static final String DELETE_MS = "DELETE_MS";
    public static final String GET_ALL_MS_LIST = "GET_ALL_MS_LIST";
    public static final String GET_ALL_MS_TX_LIST = "GET_ALL_MS_TX_LIST";
    public static final String GET_MS_BALANCE = "GET_MS_BALANCE";
    public static final String GET_MS_INFO = "GET_MS_INFO";
    public static final String GET_CACHE_VERSION = "GET_CACHE_VERSION";
    public static final String GET_ALL_TX_LIST = "GET_ALL_TX_LIST";
    public static final String GET_BALANCE = "GET_BALANCE";
    /**
     * getUrl has no branch for this key, so getUrl(SET_WALLET_MODEL) returns the empty string.
     */
    public static final String SET_WALLET_MODEL = "SET_WALLET_MODEL";

    public static final String GET_SAFEWITHDRAWAMOUNT = "GET_SAFEWITHDRAWAMOUNT";
    public static final String GET_ETHCALL = "GET_ETHCALL";
    public static final String GET_ESTIMATEGAS = "GET_ESTIMATEGAS";
    public static final String GET_TRANSACTIONBYTXHASH = "GET_TRANSACTIONBYTXHASH";
    public static final String GET_TRANSACTIONRECEIPT = "GET_TRANSACTIONRECEIPT";
    public static final String GET_ETHBALANCEFORDAPP = "GET_ETHBALANCEFORDAPP";
    public static final String GET_ETHBLOCK = "GET_ETHBLOCK";

    /**
     * These resolve against getSpeedMainUrl and getSpeedH2Url rather than the app base URL.
     */
    public static final String TEST_NET_SPEED_MAIN = "TEST_NET_SPEED_MAIN";
    public static final String TEST_NET_SPEED_H2 = "TEST_NET_SPEED_H2";

    /**
     * The two servers the app races for speed (TestNetSpeedPresenter), settings of their own apart
     * from the base URL.
     */
    public static String getSpeedMainUrl() {
        return System.getProperty("brarenia.speed_main_url", "http://localhost:8080");
    }

    /**
     * This has the same default as the main speed host. With neither property set, both speed-test
     * keys give the identical URL.
     */
    public static String getSpeedH2Url() {
        return System.getProperty("brarenia.speed_h2_url", "http://localhost:8080");
    }

    /**
     * The base URL is read from the app model on every call and not cached, so a changed base URL
     * applies to the next getUrl. BrareniaApp.get() must already return the running app.
     */
    public static String getBaseUrl(){
        return BrareniaApp.get().getAppModel().getBaseUrl();
    }

    /**
     * endPoint must be non-null, because equals is called on it and a null key throws a
     * NullPointerException. Branches are tested top to bottom and the first match returns. Since
     * all keys are distinct strings, order only affects how many comparisons run.
     */
    public static String getUrl(String endPoint) {

        // The base URL is read before any key is matched. So even the speed-test keys and unknown
        // keys need BrareniaApp.get() to work, although they never use the value.
        String baseUrl = getBaseUrl();
        //bitcoin
        if (endPoint.equals(CREATE_ETH)) {
            // With base "B" this yields "B/brarenia/v2/bitcoin/wallet/createEth".
            return baseUrl + ApiEndPoint.V2_BRARENIA_BITCOIN + ApiEndPoint.WALLET + "/createEth";
        } else if (endPoint.equals(WALLET_DELETE)) {

            // Yields "/brarenia/v2/wallet/deleteWallet", with no coin segment.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.V2 + ApiEndPoint.WALLET + "/deleteWallet";

        } else if (endPoint.equals(CHECK_WALLETID)) {

            // CHECK_WALLETID has no "/v2" and gives "/brarenia/bitcoin/wallet/checkWalletId".
            // GET_WALLETID below includes it and gives "/brarenia/v2/bitcoin/wallet/getWalletId".
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/checkWalletId";

        } else if (endPoint.equals(CHECK_EOS_ACCOUNT)) {
            // The "/eos" segment is a literal here, since no EOS fragment constant exists. The
            // result is "/brarenia/eos/accountExists".
            return baseUrl + ApiEndPoint.BRARENIA + "/eos/accountExists";
        } else if (endPoint.equals(GET_WALLETID)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.V2 + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/getWalletId";
        } else if (endPoint.equals(GET_TX_ELEMENT)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.V2 + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/getTxElement";
        } else if (endPoint.equals(SEND_TRANSACTION)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.V2 + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/sendTransaction";
        } else if (endPoint.equals(GET_CONFIG)) {
            // Yields "/brarenia/bitcoin/wallet/getConfig2" under the unversioned bitcoin wallet
            // prefix.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/getConfig2";
        } else if (endPoint.equals(DO_MEMBERSHIP_TRANSFER)) {
            // Yields "/brarenia/wallet/doMembershipTransfer", with no coin segment, unlike the
            // bitcoin wallet keys around it.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/doMembershipTransfer";
        } else if (endPoint.equals(PAY_BY_OTHERS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/getPayByOthers";
        } else if (endPoint.equals(CHECK_INVITE_CODE)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/checkInviteCode";
        } else if (endPoint.equals(PAY_INVITE_CODE)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/payInviteCode";
        } else if (endPoint.equals(SEARCH_WALLETID)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/searchWalletId";
        } else if (endPoint.equals(ADD_CONTACTS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/addContacts";
        } else if (endPoint.equals(UPDATE_CONTACTS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/updateContacts";
        } else if (endPoint.equals(RECOVER_CONTACTS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/recoverContacts";
        } else if (endPoint.equals(DELETE_CONTACTS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/deleteContacts";
        } else if (endPoint.equals(GET_LAST_ADDRESS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.BITCOIN + ApiEndPoint.WALLET + "/getLastAddress";
        } else if (endPoint.equals(GET_EXCHANGE_RATE)) {
            // Yields "/brarenia/bitcoin/get_exchange_rate", with no wallet segment, the same as
            // FEED_BACK below.
            return baseUrl + ApiEndPoint.BRARENIA+BITCOIN+"/get_exchange_rate";
        } else if (endPoint.equals(FEED_BACK)) {
            return baseUrl + ApiEndPoint.BRARENIA + BITCOIN + "/feed_back";
        } else if (endPoint.equals(SEND_ETH_TRANSACTION)) {//Eth
            // Yields "/brarenia/v2/wallet/sendEthTransaction", with no "/eth" segment, whereas
            // GET_GAS_PRICE below has one.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.V2 + ApiEndPoint.WALLET + "/sendEthTransaction";
        } else if (endPoint.equals(GET_GAS_PRICE)) {//Eth
            // Yields "/brarenia/v2/eth/wallet/getGasPrice".
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.V2 + ApiEndPoint.ETH + ApiEndPoint.WALLET + "/getGasPrice";
        } else if (endPoint.equals(QUERY_SYMBOL)) {//Eth
            // Yields "/brarenia/eth/symbol/query_symbol12". SEARCH_SYMBOL and QUERY_WELLKNOWNADDR
            // share the "/brarenia/eth/symbol" prefix.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.ETH + "/symbol/query_symbol12";
        } else if (endPoint.equals(SEARCH_SYMBOL)) {//Eth
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.ETH + "/symbol/search_symbol12";
        } else if (endPoint.equals(QUERY_WELLKNOWNADDR)) {//Eth
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.ETH + "/symbol/wellknown_addr";
        } else if (endPoint.equals(EOS_MAPPING)) {//Eos
            // This resolves under the eth prefix: "/brarenia/eth/symbol/eos/mapping".
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.ETH + "/symbol/eos/mapping";
        } else if (endPoint.equals(QUERY_PRICE)) {//Eth
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.ETH + "/rate/query_price";
        } else if (endPoint.equals(GET_MARKET)) {
            // Yields "/brarenia/v2/tool/market/getMarket", with no coin or wallet segment.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.V2 + "/tool/market/getMarket";
        } else if (endPoint.equals(GET_NEWMSGS)) {
            // Yields "/brarenia/v2/message/getNewMsgs".
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.V2 + "/message" + "/getNewMsgs";
        } else if (endPoint.equals(USDT_SEND_TRANSACTION)) {
            // Yields "/brarenia/usdt/sendTransaction", with no version or wallet segment. It is
            // separate from SEND_TRANSACTION's "/brarenia/v2/bitcoin/wallet/sendTransaction".
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.USDT + "/sendTransaction";
        } else if (endPoint.equals(CREATE_MT_WALLET)) {
            // CREATE_MT_WALLET and CREATE_MS_WALLET both end in "/createWallet". Only the middle
            // segment, "/merchant" or "/multiSig", tells them apart.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MERCHANT + ApiEndPoint.WALLET + "/createWallet";
        } else if (endPoint.equals(GET_MERCHANT_OPTIONS)) {
            // The merchant option keys sit directly under "/brarenia/merchant", without the wallet
            // segment that CREATE_MT_WALLET uses.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MERCHANT + "/getMerchantInfo";
        } else if (endPoint.equals(SET_MERCHANT_OPTIONS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MERCHANT + "/setMerchantInfo";
        } else if (endPoint.equals(GET_NODE_MEMPOOL)) {
            // Yields "/brarenia/node/mempoolInfo".
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.NODE + "/mempoolInfo";
        }else if (endPoint.equals(CREATE_MS_WALLET)) {
            // Every multisig key from here to GET_MS_INFO shares "/brarenia/multiSig/wallet", the
            // same string as BRARENIA_MULTISIG_WALLET.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/createWallet";
        } else if (endPoint.equals(INITIATE_MS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/initiateMs";
        } else if (endPoint.equals(CONFIRM_MS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/confirmMs";
        } else if (endPoint.equals(UPDATE_MS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/updateMs";
        } else if (endPoint.equals(CHANGE_MS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/changeMs";
        } else if (endPoint.equals(CANCEL_CHANGE_MS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/cancelChangeMs";
        } else if (endPoint.equals(SET_POLICY_MS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/setPolicyMs";
        } else if (endPoint.equals(ADDTOKEN_MS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/addTokenMs";
        } else if (endPoint.equals(DELETE_MS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/deleteMs";
        } else if (endPoint.equals(GET_ALL_MS_LIST)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/getAllMsList";
        } else if (endPoint.equals(GET_ALL_MS_TX_LIST)) {
            // GET_ALL_MS_TX_LIST and GET_ALL_TX_LIST both end in "/getAllTxList", and
            // GET_MS_BALANCE and GET_BALANCE both end in "/getBalance". Only the prefix,
            // "/brarenia/multiSig/wallet" or "/brarenia/wallet", separates each pair.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/getAllTxList";
        } else if (endPoint.equals(GET_MS_BALANCE)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/getBalance";
        } else if (endPoint.equals(GET_MS_INFO)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.MULTISIG + ApiEndPoint.WALLET + "/getMsInfo";
        }else if (endPoint.equals(WALLET_IMPORT_KEY_STORE)){
            // The path's last segment is "/importPrikey", not a keystore name, so go by this
            // string when matching server routes.
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/importPrikey";
        } else if (endPoint.equals(WALLET_CREATE)) {
            // The plain wallet keys from here to REFRESH_ADDRESS resolve under "/brarenia/wallet",
            // with no coin or version segment. For example, WALLET_CREATE gives
            // "/brarenia/wallet/create".
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/create";
        }else if (endPoint.equals(WATCH_WALLET_CREATE)) {
            // WATCH_WALLET_CREATE resolves to "/brarenia/wallet/importWatchNew".
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/importWatchNew";
        } else if (endPoint.equals(WALLET_IMPORT)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/import";
        } else if (endPoint.equals(WALLET_ADD_COIN)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/addCoin";
        } else if (endPoint.equals(WALLET_ADD_COIN_PRIKEY)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/addCoinPrikey";
        } else if (endPoint.equals(GET_CACHE_VERSION)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/getCacheVersion";
        } else if (endPoint.equals(GET_ALL_TX_LIST)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/getAllTxList";
        } else if (endPoint.equals(GET_BALANCE)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/getBalance";

        } else if (endPoint.equals(GET_ETHBALANCES)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/getEthBalances";

        } else if (endPoint.equals(REFRESH_ADDRESS)) {
            return baseUrl + ApiEndPoint.BRARENIA + ApiEndPoint.WALLET + "/refreshAddress";

        } else if (endPoint.equals(XMR_GETRANOUTS)) {
            // The "/" plus "xmr/getRandomOuts" yields "/brarenia/xmr/getRandomOuts".
            return baseUrl + ApiEndPoint.BRARENIA + "/" + "xmr/getRandomOuts";
        } else if (endPoint.equals(NEW_WEB_LOGIN)) {
            // BRARENIA_WEB_WALLET already starts with "/brarenia", so BRARENIA is not added again.
            return baseUrl + BRARENIA_WEB_WALLET + "/newLogin";
        } else if (endPoint.equals(FETCH_QRCODE_CONT)) {
            return baseUrl + BRARENIA_WEB_WALLET + "/fetchQrcodeCont";
        } else if (endPoint.equals(WALLET_DELETE_TOKEN)) {
            // Unqualified BRARENIA and WALLET are the same constants, giving
            // "/brarenia/wallet/deleteToken".
            return baseUrl + BRARENIA + WALLET + "/deleteToken";
        } else if (endPoint.equals(GET_SAFEWITHDRAWAMOUNT)) {
            // BRARENIA_ETH is "/brarenia/eth" with no wallet segment. The DApp keys below share this
            // prefix.
            return baseUrl + BRARENIA_ETH + "/getSafeWithdrawAmount";
        } else if (endPoint.equals(GET_ETHCALL)) {
            return baseUrl + BRARENIA_ETH + "/getEthCall";
        } else if (endPoint.equals(GET_ESTIMATEGAS)) {
            return baseUrl + BRARENIA_ETH + "/estimateGasForDApp";
        } else if (endPoint.equals(GET_TRANSACTIONBYTXHASH)) {
            return baseUrl + BRARENIA_ETH + "/getTransactionByTxHashForDApp";
        } else if (endPoint.equals(GET_TRANSACTIONRECEIPT)) {
            return baseUrl + BRARENIA_ETH + "/getTransactionReceiptForDApp";
        } else if (endPoint.equals(GET_ETHBALANCEFORDAPP)) {
            return baseUrl + BRARENIA_ETH + "/getBalanceForDApp";
        } else if (endPoint.equals(GET_ETHBLOCK)) {
            return baseUrl + BRARENIA_ETH + "/getEthBlockForDApp";
        }else if (endPoint.equals(TEST_NET_SPEED_MAIN)){
            return getSpeedMainUrl() + "/brarenia/eth/rate/query_price";
        }else if (endPoint.equals(TEST_NET_SPEED_H2)){
            // This works like the main speed key but reads the h2 property. With both properties
            // unset, it returns the same string as the branch above.
            return getSpeedH2Url() + "/brarenia/eth/rate/query_price";
        }

        // Any key without a branch ends here. No exception is thrown, so an empty return is the
        // only sign of an unmatched key.
        return "";
    }

    /**
     * A private constructor makes the class static-only.
     */
    private ApiEndPoint() {
        // This class is not publicly instantiable
    }


}
