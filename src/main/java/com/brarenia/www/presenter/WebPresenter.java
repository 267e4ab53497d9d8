/*
 * Hosts a WebView and acts as an Ethereum provider bridge for the pages loaded in it. setUpWebView
 * configures the view and registers this presenter as the page's "android" object, and each page
 * start injects a script that defines window.ethereum. Its request, send and sendAsync methods
 * pass "id:json" strings to jsSuccessHandler. That method parses the JSON-RPC method name and then
 * does one of three things: answers with a fixed value, forwards a read to WalletModel through an
 * Rx subscription, or hands a signing request to the view's popupSign. Every answer goes back
 * through executeJS, which calls window.onObMessageReceive with the same id. setUpWebView must run
 * before loadUrl, goBack or any executeJS call, because they rely on mWebView and the history
 * collections it creates.
 */
package com.brarenia.www.presenter;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.BlockchainGeneralRequest;
import com.brarenia.www.model.wallet.network.entity.EthCallDataRequest;
import com.brarenia.www.model.wallet.network.entity.GeneralMapResultResponse;
import com.brarenia.www.model.wallet.network.entity.GeneralStringResultResponse;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

@PerActivity
public class WebPresenter<M extends AppModel, V extends WebMvpView> extends ModelPresenter<M, V>
        implements WebMvpPresenter<M, V> {

    private static final String TAG = "WebPresenter";
    public static final String JAVASCRIPT = "javascript:";
    /**
     * Ids from the injected script are 'm' (promise-based request) or 'f' (callback-based
     * send/sendAsync) followed by 1 to 12 digits. For example, "m12" and "f3" pass, while "m",
     * "x12" and "m1a" fail, so a malformed id drops the message before any handler runs.
     */
    private static final Pattern DAPP_MID = Pattern.compile("^[mf][0-9]{1,12}$");
    /**
     * Requires 0x or 0X followed by exactly 40 hex digits. Used for to, from and the signer, so a
     * shorter or longer value is rejected with -32602.
     */
    private static final Pattern DAPP_ETH_ADDRESS = Pattern.compile("^0[xX][0-9a-fA-F]{40}$");
    /**
     * Requires a whole number of bytes, at least one, so "0x" alone and "0xabc" (odd length) fail.
     * This is why "0x" data is cleared before the check.
     */
    private static final Pattern DAPP_HEX_BYTES = Pattern.compile("^0[xX]([0-9a-fA-F]{2})+$");
    /**
     * Accepts hex with 1 to 64 digits or decimal with 1 to 78 digits. For example, "0x0" and
     * "21000" pass, while "0x", "-1" and "1.5" fail.
     */
    private static final Pattern DAPP_QUANTITY = Pattern.compile("^(0[xX][0-9a-fA-F]{1,64}|[0-9]{1,78})$");

    /**
     * Assigned only by setUpWebView; executeJS, goBack and initializeGlogalJs all dereference it.
     */
    private WebView mWebView;
    /**
     * Set true when a page starts and false on a load error; onPageFinished reports loadComplete
     * only while it is still true.
     */
    private boolean isLoading;
    /**
     * Last URL that passed validation in loadUrl. It is the key for the saved per-page wallet, the
     * basis of the request-count limit, and the URL that shouldOverrideUrlLoading lets load in
     * place.
     */
    private String mUrl;
    @Inject
    WalletModel mWalletModel;
    @Inject
    EthModel mEthModel;
    @Inject
    CoinModel mCoinModel;
    /**
     * Wallet chosen for this presenter through askForWalletSuccess; signing requests show a popup
     * only while this is non-null.
     */
    private Wallet mWallet;
    /**
     * URLs appended each time a title is received; the last entry is treated as the current page,
     * and goBack pops it.
     */
    private List<String> mUrlList;
    /**
     * Page title keyed by URL, read by goBack to restore the previous page's title.
     */
    private HashMap<String, String> mTitleMap;
    /**
     * Counts every non-empty bridge message for the presenter's lifetime; nothing shown resets it,
     * including a page change.
     */
    private long callsReceived = 0;
    /**
     * Last block number fetched, paired with lastEthBlockCacheTime so eth_blockNumber can reuse it
     * for 5000 ms.
     */
    private String lastEthBlock = null;
    private long lastEthBlockCacheTime = 0;
    /**
     * Address given to eth_accounts and eth_requestAccounts; while set, those calls answer at once
     * without asking the user. Cleared by switchWallet.
     */
    private String mEthAddress;
    /**
     * Guards initializeGlogalJs so the provider script is injected once per page; onPageStarted
     * clears it first.
     */
    private boolean globalJsInitialized = false;
    private Map<String, String> mJsMap;

    @Inject
    public WebPresenter(M dataManager,
                        SchedulerProvider schedulerProvider,
                        CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setUpWebView(WebView webView) {
        // Does nothing without an attached view or with a null WebView (isValidWebView reports the
        // error). A repeated call creates fresh history collections, which discards the back
        // history.
        if (!isViewAttached()) {
            return;
        }
        if (!isValidWebView(webView)) {
            return;
        }
        mWebView = webView;
        mUrlList = new ArrayList<>();
        mTitleMap = new HashMap<>();
        mJsMap = new HashMap<>();
        WebSettings webSetting = mWebView.getSettings();
        // JavaScript must be on, or neither the injected provider script nor the bridge calls can
        // run.
        webSetting.setJavaScriptEnabled(true);
        //不允许 file 协议页面中的 js 访问任意源的 url，页面只能按同源策略访问其他源
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setDomStorageEnabled(true);
        // Bridge for JavaScript to Android
        mWebView.setWebViewClient(new CustomWebClient());
        mWebView.setWebChromeClient(new CustomWebChromCLient());
        // Exposes this presenter to page scripts as window.android. Only methods marked
        // @JavascriptInterface, here jsSuccessHandler, can be called, and the injected script
        // calls window.android.jsSuccessHandler('obMessage', ...).
        mWebView.addJavascriptInterface(this, "android");
        // shown again once the page has finished loading
        mWebView.setVisibility(View.INVISIBLE);

    }

    /**
     * Rejects the page's pending request using the JSON-RPC invalid-params code -32602. The mid
     * has already matched DAPP_MID, so it holds only a letter and digits inside the single quotes.
     * methodName serves only as the label passed to parseJsResult.
     */
    private void dappRejectInvalidParams(String methodName, String mid) {
        executeJS(methodName, "window.onObMessageReceive('" + mid + "' , true, {message: 'Invalid params', code: -32602})", getJsCallback());
    }

    /**
     * Called by page scripts on a WebView background thread rather than the main thread, so UI
     * work is posted and replies go through executeJS. For example, data
     * "m3:{\"method\":\"eth_chainId\",\"params\":[]}" gives mid "m3" and method "eth_chainId", and
     * the reply is onObMessageReceive("m3", false, 1). Any parse failure or unknown method returns
     * without replying.
     */
    @JavascriptInterface
    public void jsSuccessHandler(String func, String data) {
        if (StringUtils.isEmpty(data)) return;

        // on sushi.com, ignore calls after the first 1000
        callsReceived++;
        // The counter is incremented before this check. Once more than 1000 messages have arrived
        // and the current URL contains that host, the 1001st and later messages are dropped
        // without a reply, so their promises never settle.
        if (StringUtils.isNotEmpty(mUrl) && mUrl.toLowerCase().indexOf("sushi.com") != -1 && callsReceived > 1000) {
            return;
        }

        System.out.println("func(" + callsReceived + "): " + func + ", data: " + data);

        // Splits only at the first colon, because the JSON after the id can itself contain colons.
        int mid_sep = data.indexOf(":");
        if (mid_sep == -1) return;

        String mid = data.substring(0, mid_sep);
        String jsData = data.substring(mid_sep + 1);
        if (!DAPP_MID.matcher(mid).matches()) return;
        // Removes one surrounding quote on each side, so a plain JSON string such as
        // m1:"eth_accounts" yields the method name eth_accounts.
        if (jsData.startsWith("\"")) {
            jsData = jsData.substring(1);
        }
        if (jsData.endsWith("\"")) {
            jsData = jsData.substring(0, jsData.length() - 1);
        }

        JSONObject jsDataJson = null;
        // data that is not a JSON object is taken as the method name itself
        String methodName = jsData;
        JSONArray jsParams = null;
        String jsonrpcVersion = "";

        // For an object, a parse error or a missing "method" sets methodName to "". That value
        // matches no branch below, so no reply is sent.
        if (jsData.startsWith("{")) {
            try {
                jsDataJson = new JSONObject(jsData);
                methodName = jsDataJson.getString("method");
            } catch (Exception e) {
                methodName = "";
                jsDataJson = null;
            }
            if (jsDataJson != null) {
                try {
                    // params is read before jsonrpc. If params is missing, the exception skips the
                    // jsonrpc read too and the version stays "".
                    jsParams = jsDataJson.getJSONArray("params");
                    jsonrpcVersion = jsDataJson.getString("jsonrpc");
                } catch (Exception e) {
                    // params and jsonrpc are optional
                }
            }
        }
        if (jsonrpcVersion.equals("2.0")) {
        }
        // The injected script only ever sends the func name 'obMessage'; any other name is
        // ignored.
        if (func.equals("obMessage")) {

            // A cached address is returned at once. Otherwise the wallet saved for this URL is
            // used, and failing that the view asks the user. The user's choice returns through
            // askForWalletSuccess or askForWalletFail with the same mid.
            if (methodName.equals("eth_requestAccounts") || methodName.equals("eth_accounts")) {
                if (StringUtils.isNotEmpty(mEthAddress)) {
                    // The raw data is passed as executeJS's label here; it is used only for
                    // logging in parseJsResult.
                    executeJS(data, "window.onObMessageReceive(\"" + mid + "\" , false, [\"" + mEthAddress + "\"])", getJsCallback());
                } else {
                    // automatically use the wallet saved for this page
                    boolean switchToWallet = false;
                    // The saved string is passed to getWallet, which looks it up with
                    // getWalletRawByName. If the lookup returns null, the code falls through to
                    // asking the user.
                    String walletId = getSavedWalletId();
                    if (StringUtils.isNotEmpty(walletId)) {
                        Wallet wallet = getWallet(walletId);
                        if (wallet != null) {
                            askForWalletSuccess(mid, wallet);
                            switchToWallet = true;
                        }
                    }

                    if (!switchToWallet) {
                        String finalMid = mid;
                        // Posted to the WebView's UI queue because askForWallet works with views
                        // and this method runs off the main thread.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                getMvpView().askForWallet(finalMid);
                            }
                        });
                    }
                }
            } else if (methodName.equals("eth_chainId")) {
                // Always answers 1, matching the chainId and networkVersion set in the injected
                // ObEthereum constructor; net_version below gets the same reply.
                executeJS(data, "window.onObMessageReceive(\"" + mid + "\" , false, 1)", getJsCallback());
            } else if (methodName.equals("net_version")) {
                executeJS(data, "window.onObMessageReceive(\"" + mid + "\" , false, 1)", getJsCallback());
            } else if (methodName.equals("eth_getCode")) {
                // Returns "0x" for every address; no lookup is made.
                executeJS(data, "window.onObMessageReceive(\"" + mid + "\" , false, \"0x\")", getJsCallback());
            } else if (methodName.equals("eth_gasPrice")) {
                // Fixed hex gas price, returned without any network call.
                executeJS(data, "window.onObMessageReceive(\"" + mid + "\" , false, \"0x161e70f600\")", getJsCallback());
            } else if (methodName.equals("eth_call")) {
                // Only the first params object is read; missing keys become "". A JSON error is
                // only logged, and the page's request then gets no reply.
                if (jsParams != null && jsParams.length() > 0) {
                    try {
                        JSONObject jsInput = jsParams.getJSONObject(0);
                        String from = "";
                        String to = "";
                        String ethInput = "";
                        String ethValue = "";

                        if (jsInput.has("from")) {
                            from = jsInput.getString("from");
                        }
                        if (jsInput.has("to")) {
                            to = jsInput.getString("to");
                        }
                        if (jsInput.has("data")) {
                            ethInput = jsInput.getString("data");
                        }
                        if (jsInput.has("value")) {
                            ethValue = jsInput.getString("value");
                        }
                        doForEthCall(mid, from, to, ethInput, ethValue);
                    } catch (Exception e) {
                        System.err.println("ex: " + e.getMessage());
                    }
                }
            } else if (methodName.equals("eth_estimateGas")) {
                // Same field extraction as eth_call, but the request goes to the gas-estimate
                // endpoint.
                if (jsParams != null && jsParams.length() > 0) {
                    try {
                        JSONObject jsInput = jsParams.getJSONObject(0);
                        String from = "";
                        String to = "";
                        String ethInput = "";
                        String ethValue = "";
                        if (jsInput.has("from")) {
                            from = jsInput.getString("from");
                        }
                        if (jsInput.has("to")) {
                            to = jsInput.getString("to");
                        }
                        if (jsInput.has("data")) {
                            ethInput = jsInput.getString("data");
                        }
                        if (jsInput.has("value")) {
                            ethValue = jsInput.getString("value");
                        }
                        doForEstimateGas(mid, from, to, ethInput, ethValue);
                    } catch (Exception e) {
                        System.err.println("ex: " + e.getMessage());
                    }
                }
            } else if (methodName.equals("eth_blockNumber")) {
                // May be answered from the 5-second cache inside doForGetEthBlock.
                doForGetEthBlock(mid);
            } else if (methodName.equals("eth_getTransactionByHash")) {
                // The first param must be the transaction hash string; any further params are not
                // read.
                if (jsParams != null && jsParams.length() > 0) {
                    try {
                        String transactionHash = jsParams.getString(0);
                        doForGetEthTransactionByTxHash(mid, transactionHash);

                    } catch (Exception e) {
                        System.err.println("ex: " + e.getMessage());
                    }
                }
            } else if (methodName.equals("eth_getTransactionReceipt")) {
                if (jsParams != null && jsParams.length() > 0) {
                    try {
                        String transactionHash = jsParams.getString(0);
                        doForGetEthTransactionReceipt(mid, transactionHash);
                    } catch (Exception e) {
                        System.err.println("ex: " + e.getMessage());
                    }
                }
            } else if (methodName.equals("eth_sendTransaction") || methodName.equals("eth_signTransaction")) {
                // Sending and signing a transaction take the same path. Both show the sign popup,
                // and the reply comes later through dappSignSuccess under the label
                // eth_sendTransaction.
                if (jsParams != null && jsParams.length() > 0) {
                    try {
                        JSONObject jsInput = jsParams.getJSONObject(0);
                        String from = "";
                        String to = "";
                        String ethInput = "";
                        String ethValue = "";
                        String ethGasLimit = "";

                        if (jsInput.has("from")) {
                            from = jsInput.getString("from");
                        }
                        if (jsInput.has("to")) {
                            to = jsInput.getString("to");
                        }
                        if (jsInput.has("data")) {
                            ethInput = jsInput.getString("data");
                        }
                        if (jsInput.has("value")) {
                            ethValue = jsInput.getString("value");
                        }
                        // The request's "gas" field is carried as the gas limit.
                        if (jsInput.has("gas")) {
                            ethGasLimit = jsInput.getString("gas");
                        }

                        // "0x" data means no input
                        if (ethInput.equalsIgnoreCase("0x")) {
                            ethInput = "";
                        }

                        // to is required and must be an address. from, data, value and gas are
                        // checked only when non-empty. For example, an empty to, or a value of
                        // "0x", is rejected with -32602 before any popup appears.
                        if (!DAPP_ETH_ADDRESS.matcher(to).matches() ||
                                (StringUtils.isNotEmpty(from) && !DAPP_ETH_ADDRESS.matcher(from).matches()) ||
                                (StringUtils.isNotEmpty(ethInput) && !DAPP_HEX_BYTES.matcher(ethInput).matches()) ||
                                (StringUtils.isNotEmpty(ethValue) && !DAPP_QUANTITY.matcher(ethValue).matches()) ||
                                (StringUtils.isNotEmpty(ethGasLimit) && !DAPP_QUANTITY.matcher(ethGasLimit).matches())) {
                            dappRejectInvalidParams(methodName, mid);
                            return;
                        }

                        // ETHTransaction serves as the carrier for popupSign. errorReason holds
                        // the mid so the signing result can be answered to the right request.
                        ETHTransaction t3rawTx = new ETHTransaction();

                        t3rawTx.setErrorReason(mid); // carries the request id
                        t3rawTx.setFromAddress(from);
                        t3rawTx.setToAddress(to);
                        t3rawTx.setAmount(ethValue);
                        t3rawTx.setEthInput(ethInput);
                        t3rawTx.setGasLimit(ethGasLimit);
                        // With no wallet chosen, or no ETH wallet or ETH coin row, no popup is
                        // shown and the request gets no reply.
                        if (mWallet != null) {
                            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(mWallet.getId());
                            final Coin coin = mCoinModel.getCoinRawByType(CoinType.ETH);
                            if (ethWallet != null && coin != null) {
                                ((WebMvpView) getMvpView()).popupSign(mWallet, ethWallet, coin, t3rawTx);
                            }
                        }
                    } catch (Exception e) {
                        System.err.println("ex: " + e.getMessage());
                    }
                }
            } else if (methodName.equals("eth_signTypedData") || methodName.equals("eth_signTypedData_v1") || methodName.equals("eth_signTypedData_v3") || methodName.equals("eth_signTypedData_v4") || methodName.equals("eth_sign") || methodName.equals("personal_sign")) {
                // Needs at least two params, the signer and the message; fewer params get no
                // reply.
                if (jsParams != null && jsParams.length() > 1) {
                    try {
                        String p1 = jsParams.getString(0);
                        String p2 = jsParams.getString(1);

                        // The two params can arrive in either order. If the second equals the
                        // current address and the first does not, they are swapped so p1 is the
                        // signer. For example, ["0x68656c6c6f", mEthAddress] becomes signer
                        // mEthAddress and message "0x68656c6c6f". With mEthAddress null, no swap
                        // happens.
                        if (p2.equalsIgnoreCase(mEthAddress) && !p1.equalsIgnoreCase(mEthAddress)) {
                            p1 = jsParams.getString(1);
                            p2 = jsParams.getString(0);
                        }

                        // After the optional swap the signer must be an address; otherwise the
                        // request is rejected with -32602.
                        if (!DAPP_ETH_ADDRESS.matcher(p1).matches()) {
                            dappRejectInvalidParams(methodName, mid);
                            return;
                        }

                        // Reuses the transaction carrier. The "signMessage" to-address and zero
                        // amount are what tell this case apart from a real transaction.
                        ETHTransaction t3rawTx = new ETHTransaction();

                        t3rawTx.setErrorReason(mid);
                        t3rawTx.setFromAddress(p1); // is signer
                        t3rawTx.setRemark(p2);  // is msg (signed), means remark
                        t3rawTx.setToAddress("signMessage"); // pseudo contract address
                        t3rawTx.setAmount("0x0");
                        if (mWallet != null) {
                            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(mWallet.getId());
                            final Coin coin = mCoinModel.getCoinRawByType(CoinType.ETH);
                            if (ethWallet != null && coin != null) {
                                ((WebMvpView) getMvpView()).popupSign(mWallet, ethWallet, coin, t3rawTx);
                            }

                        }
                    } catch (Exception e) {
                        System.err.println("ex: " + e.getMessage());
                    }


                }
            } else if (methodName.equals("eth_getBalance")) {
                // Only the first param, the address, is used; any second param is not read.
                if (jsParams != null && jsParams.length() > 0) {
                    try {
                        String accounts = jsParams.getString(0);
                        doForGetEthBalance(mid, accounts);
                    } catch (Exception e) {
                        System.err.println("ex: " + e.getMessage());
                    }
                }
            }

        }
    }

    /**
     * Answers with the result as a quoted string. An unsuccessful response, an empty result or an
     * error sends nothing to the page, so its request stays pending. The subscription is added to
     * the composite disposable.
     */
    private void doForEthCall(final String mid, final String from, final String to, final String data, final String value) {
        getCompositeDisposable().add(mWalletModel.getEthCall(new EthCallDataRequest(from, to, data, value))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GeneralStringResultResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GeneralStringResultResponse> apiResponse) {
                        super.onNext(apiResponse);
                        if (apiResponse.isSuccess()) {
                            final String message = apiResponse.getData().getResult();
                            if (StringUtils.isNotEmpty(message)) {
                                executeJS("eth_call", "window.onObMessageReceive(\"" + mid + "\" , false, \"" + message + "\")", getJsCallback());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same flow as doForEthCall, against the gas-estimate endpoint, with replies labelled
     * eth_estimateGas.
     */
    private void doForEstimateGas(final String mid, final String from, final String to, final String data, final String value) {
        getCompositeDisposable().add(mWalletModel.getEstimateGas(new EthCallDataRequest(from, to, data, value))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GeneralStringResultResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GeneralStringResultResponse> apiResponse) {
                        super.onNext(apiResponse);
                        if (apiResponse.isSuccess()) {
                            final String message = apiResponse.getData().getResult();
                            if (StringUtils.isNotEmpty(message)) {
                                executeJS("eth_estimateGas", "window.onObMessageReceive(\"" + mid + "\" , false, \"" + message + "\")", getJsCallback());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    private void doForGetEthBalance(final String mid, final String walletAddress) {
        // A balance request carries only the address; the hash slot is null.
        BlockchainGeneralRequest req = new BlockchainGeneralRequest(null, walletAddress);
        getCompositeDisposable()
                .add(mWalletModel.getEthBalanceForDApp(req)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GeneralStringResultResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GeneralStringResultResponse> apiResponse) {
                                super.onNext(apiResponse);
                                if (apiResponse.isSuccess()) {
                                    final String balance = apiResponse.getData().getResult();
                                    if (StringUtils.isNotEmpty(balance)) {
                                        executeJS("eth_getBalance", "window.onObMessageReceive(\"" + mid + "\" , false, \"" + balance + "\")", getJsCallback());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    /**
     * Reuses the last block for under 5000 ms. For example, after a fetch at t=0, a request at
     * t=4999 ms is answered from cache, while t=5000 ms fetches again. The cache and its time are
     * updated only on a successful, non-empty result.
     */
    private void doForGetEthBlock(final String mid) {
        // sample data:  "result":"0xfaf0f7"
        if (StringUtils.isNotEmpty(lastEthBlock) && System.currentTimeMillis() - lastEthBlockCacheTime < 5000) {
            executeJS("eth_blockNumber", "window.onObMessageReceive(\"" + mid + "\" , false, \"" + lastEthBlock + "\")", getJsCallback());
            return;
        }

        getCompositeDisposable()
                .add(mWalletModel.getEthBlock()
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GeneralStringResultResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GeneralStringResultResponse> apiResponse) {
                                super.onNext(apiResponse);
                                if (apiResponse.isSuccess()) {
                                    final String blockNumber = apiResponse.getData().getResult();
                                    if (StringUtils.isNotEmpty(blockNumber)) {
                                        lastEthBlock = blockNumber;
                                        lastEthBlockCacheTime = System.currentTimeMillis();
                                        executeJS("eth_blockNumber", "window.onObMessageReceive(\"" + mid + "\" , false, \"" + blockNumber + "\")", getJsCallback());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    /**
     * Serializes the result map into a JSON object and inserts it unquoted as a JS object literal.
     * A null or empty map, or a serialization error, sends "{}" instead. An unsuccessful response
     * sends nothing.
     */
    private void doForGetEthTransactionByTxHash(final String mid, final String transactionHash) {
        BlockchainGeneralRequest req = new BlockchainGeneralRequest(transactionHash, null);
        getCompositeDisposable()
                .add(mWalletModel.getEthTransactionByTxHash(req)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GeneralMapResultResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GeneralMapResultResponse> apiResponse) {
                                super.onNext(apiResponse);
                                if (apiResponse.isSuccess()) {
                                    Map<String, Object> resultData = apiResponse.getData().getResult();
                                    String jsonData = "{}";
                                    if (resultData != null && !resultData.isEmpty()) {
                                        try {
                                            jsonData = new JSONObject(resultData).toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            jsonData = "{}";
                                        }
                                    }
                                    executeJS("eth_getTransactionByHash", "window.onObMessageReceive(\"" + mid + "\" , false, " + jsonData + ")", getJsCallback());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    private void doForGetEthTransactionReceipt(final String mid, final String transactionHash) {
        // Same as doForGetEthTransactionByTxHash, using the receipt endpoint; an absent receipt
        // reaches the page as {}.
        BlockchainGeneralRequest req = new BlockchainGeneralRequest(transactionHash, null);
        getCompositeDisposable()
                .add(mWalletModel.getEthTransactionReceipt(req)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GeneralMapResultResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GeneralMapResultResponse> apiResponse) {
                                super.onNext(apiResponse);
                                if (apiResponse.isSuccess()) {
                                    Map<String, Object> resultData = apiResponse.getData().getResult();
                                    String jsonData = "{}";
                                    if (resultData != null && !resultData.isEmpty()) {
                                        try {
                                            jsonData = new JSONObject(resultData).toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            jsonData = "{}";
                                        }
                                    }
                                    executeJS("eth_getTransactionReceipt", "window.onObMessageReceive(\"" + mid + "\" , false, " + jsonData + ")", getJsCallback());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    @Override
    public void dappSignSuccess(String mid, String rawTx) {
        // A non-empty raw result resolves the request. Null or empty means the user declined,
        // which rejects it with code 4001. Message signs use this same label.
        if (StringUtils.isNotEmpty(rawTx)) {
            executeJS("eth_sendTransaction", "window.onObMessageReceive(\"" + mid + "\" , false, \"" + rawTx + "\")", getJsCallback());
        } else {
            executeJS("eth_sendTransaction", "window.onObMessageReceive('" + mid + "' , true, {message: 'Rejected', code: 4001})", getJsCallback());
        }
    }

    @Override
    public void askForWalletSuccess(String mid, Wallet wallet) {
        // mWallet is set even when the wallet has no ETH wallet row. In that case no address is
        // cached, nothing is saved, and the page gets no reply.
        mWallet = wallet;
        // need to get address from ETH wallet
        EthWallet ew = mEthModel.getEthWalletRawByWalletId(wallet.getId());
        if (ew != null) {
            String ethAddress = ew.getAddress();
            mEthAddress = ethAddress;
            // Saves the choice under the current URL's MD5 so the next eth_accounts on that URL
            // can skip the prompt.
            doSavedWalletId(wallet.getWalletId());
            executeJS("eth_requestAccounts", "window.onObMessageReceive(\"" + mid + "\" , false, [\"" + ethAddress + "\"])", getJsCallback());
        }
    }

    @Override
    public void askForWalletFail(String mid) {
        // Rejects the pending account request with code 4001 and leaves the cached wallet and
        // address unchanged.
        executeJS("eth_requestAccounts", "window.onObMessageReceive('" + mid + "' , true, {message: 'Rejected', code: 4001})", getJsCallback());
    }

    /**
     * MD5 of the full URL string, so URLs that differ only in query or fragment get different
     * keys. Returns null before any URL has been loaded.
     */
    private String getCurrentUrlMD5() {
        if (StringUtils.isEmpty(mUrl)) return null;
        return EncryptUtils.encryptMD5ToString(mUrl);
    }

    /**
     * Reads a ";"-separated list of "md5:walletId" entries. For example, "abc:w1;def:w2;" with
     * current key "def" returns "w2". Entries that don't split into exactly two parts are skipped.
     * That includes "def:", which split(":") turns into one part, so a cleared entry reads as
     * null.
     */
    private String getSavedWalletId() {
        String urlMD5 = getCurrentUrlMD5();
        if (StringUtils.isEmpty(urlMD5)) return null;
        String strDefaultDAppWallet = BrareniaApp.get().getAppModel().getDefaultDAppWallet();
        String[] urlWalletArr = strDefaultDAppWallet.split(";");
        for (String strUrlWallet : urlWalletArr) {
            String[] urlWalletDataArr = strUrlWallet.split(":");
            if (urlWalletDataArr.length == 2) {
                String savedUrlMd5 = urlWalletDataArr[0];
                String savedWalletId = urlWalletDataArr[1];
                if (savedUrlMd5.equals(urlMD5)) {
                    return savedWalletId;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the stored list, replacing the entry for the current key or appending one if none
     * exists. For example, stored "abc:w1;" with key "def" and id "w2" becomes "abc:w1;def:w2;".
     * Malformed entries are dropped on rewrite. No URL means nothing is stored.
     */
    private void doSavedWalletId(String walletId) {
        String urlMD5 = getCurrentUrlMD5();
        if (StringUtils.isEmpty(urlMD5)) return;
        String strDefaultDAppWallet = BrareniaApp.get().getAppModel().getDefaultDAppWallet();
        String[] urlWalletArr = strDefaultDAppWallet.split(";");
        boolean save = false;
        String strSavedDAppWallet = "";
        for (String strUrlWallet : urlWalletArr) {
            String[] urlWalletDataArr = strUrlWallet.split(":");
            if (urlWalletDataArr.length == 2) {
                String savedUrlMd5 = urlWalletDataArr[0];
                String oldWalletId = urlWalletDataArr[1];
                if (savedUrlMd5.equals(urlMD5)) {
                    strSavedDAppWallet += urlMD5 + ":" + walletId + ";";
                    save = true;
                } else {
                    strSavedDAppWallet += strUrlWallet + ";";
                }

            }
        }
        if (!save) {
            strSavedDAppWallet += urlMD5 + ":" + walletId + ";";
        }
        BrareniaApp.get().getAppModel().setDefaultDAppWallet(strSavedDAppWallet);
    }

    private Wallet getWallet(String walletName) {
        return mWalletModel.getWalletRawByName(walletName);
    }

    /**
     * Clears the cached wallet and address and saves an empty id for this URL. The next
     * eth_accounts then finds no saved wallet and asks the user again.
     */
    @Override
    public void switchWallet() {
        mEthAddress = null;
        mWallet = null;
        doSavedWalletId("");
        getMvpView().switchWalletDone();
    }

    /**
     * Prefixes "javascript:" and evaluates the script, passing the JS result to parseJsResult
     * under funcName. WebView evaluation must happen on the main thread, so calls from other
     * threads are posted to the WebView's main looper. An empty script throws.
     */
    public void executeJS(final String funcName, final String jsFunction, final JsWrapperHelper.Callback callback) {
        if (StringUtils.isEmpty(jsFunction)) {
            throw new NullPointerException("jsFuction is null");
        }
        final String excuteJs = JAVASCRIPT + jsFunction;
        L.d(TAG, "executeJS() called with: jsFunction = [" + jsFunction + "]" + ", callback = [" + callback + "]");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(mWebView.getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(excuteJs, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            parseJsResult(funcName, callback, value);
                        }
                    });
                }
            });
        } else {
            mWebView.evaluateJavascript(excuteJs, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    parseJsResult(funcName, callback, value);
                }
            });
        }
    }

    /**
     * evaluateJavascript returns the script's value JSON-encoded. This strips one outer quote pair
     * and unescapes \", \' and \\ before deserializing into JsResult; for example, "{\"a\":1}"
     * becomes {"a":1}. A syntax error leaves the result null. The callback always runs on the main
     * thread, and not at all when callback is null.
     */
    protected void parseJsResult(String jsFunctionName, JsWrapperHelper.Callback callback, String value) {
        L.d(TAG, "parseJsResult() called with:jsFunctionName = [" + jsFunctionName + "]" + ", value = [" + value + "]");
        if (callback != null) {
            JsResult jsResult = null;
            if (StringUtils.isNotEmpty(value)) {
                //去除第一个 "  最后一个 "
                if (value.startsWith("\"")) {
                    value = value.substring(1);
                }
                if (value.endsWith("\"")) {
                    value = value.substring(0, value.length() - 1);
                }
                //替换 \" 为 "
                if (value.contains("\\\"")) {
                    value = value.replace("\\\"", "\"");
                }
                //替换 \' 为 '
                if (value.contains("\\'")) {
                    value = value.replace("\\'", "'");
                }
                //对于多层级再次转义  需去除多余的 \  例如：\\" 变为 \"
                if (value.contains("\\\\")) {
                    value = value.replace("\\\\", "\\");
                }

                //反序列化 包装结果
                try {
                    jsResult = JsonUtils.deserialize(value, JsResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            JsResult finalJsResult = jsResult;
            new Handler(Looper.getMainLooper()).post(() -> callback.call(jsFunctionName, finalJsResult));
        }

    }

    @Override
    public void loadUrl(final WebView webView, final String url) {
        if (!isViewAttached()) {
            return;
        }
        if (!isValidWebView(webView)) {
            return;
        }
        if (!isValidUrl(url)) {
            return;
        }

        // Recorded before the load is posted, so the saved-wallet key and the override check
        // already use the new URL.
        mUrl = url;

        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Returns a callback that does nothing, so JS results are only logged. Subclasses can override
     * this to act on them.
     */
    protected JsWrapperHelper.Callback getJsCallback() {
        return (funcName, jsResult) -> {
        };
    }

    @Override
    public boolean goBack() {
        if (!isViewAttached()) {
            return false;
        }
        if (!isValidWebView(mWebView)) {
            return false;
        }

        // Goes back only when at least two history entries exist, so the first page is never
        // popped and false tells the caller to handle back itself. For example, [A, B] becomes [A]
        // and A's title is shown again.
        if (mWebView.canGoBack() && ListUtils.isNotEmpty(mUrlList) && mUrlList.size() > 1) {
            mWebView.goBack();
            if (ListUtils.isNotEmpty(mUrlList)) {
                String url = mUrlList.get(mUrlList.size() - 1);
                mUrlList.remove(mUrlList.size() - 1);
                mTitleMap.remove(url);
                if (ListUtils.isNotEmpty(mUrlList)) {
                    getMvpView().setWebTitle(mTitleMap.get(mUrlList.get(mUrlList.size() - 1)));
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports an empty or malformed URL to the view as an error and returns false.
     */
    public boolean isValidUrl(String url) {
        if (!StringUtils.isNotEmpty(url)) {
            getMvpView().onError(getApp().getString(R.string.text_web_url_null));
            return false;
        }

        if (!StringUtils.isUrl(url)) {
            getMvpView().onError(
                    getApp().getString(R.string.text_web_url_invalid));
            return false;
        }
        return true;
    }

    /**
     * True only for non-empty javascript: scheme URLs.
     */
    public boolean isValidJsUrl(String url) {
        if (!StringUtils.isNotEmpty(url)) {
            return false;
        }
        return URLUtil.isJavaScriptUrl(url);
    }

    /**
     * Reports a null WebView to the view using the same message as an empty URL.
     */
    public boolean isValidWebView(WebView webView) {
        if (webView == null) {
            getMvpView().onError(getApp().getString(R.string.text_web_url_null));
            return false;
        }
        return true;
    }

    /**
     * Defines window.ethereum plus the id counters and handler tables that onObMessageReceive
     * depends on. globalJsInitialized is cleared at each page start, so this script is loaded once
     * per page.
     */
    private void initializeGlogalJs() {
        if (globalJsInitialized) {
            return;
        }
        globalJsInitialized = true;

        // ob_id and ob_if count 'm' and 'f' ids separately. onObMessageReceive routes on the first
        // letter: 'f' calls the stored callback as (error, ObResult), passing true on error, while
        // 'm' resolves or rejects the stored promise. request, send and sendAsync all serialize
        // the payload as "id:" plus JSON. enable is request({method: 'eth_accounts'}).
        String jsString = JAVASCRIPT + "(function() {" +

                "window.ob_id = 1;" +
                "  window.ob_if = 1;" +
                " window.ob_handlers = {};" +
                " window.ob_funcs = {};" +

                " class ObResult { constructor(data) { this.result = data;}};" +
                " window.onObMessageReceive = (handle, error, data) => { if (handle.indexOf('f') == 0) { if (error) {window.ob_funcs[handle](true, null)} else {window.ob_funcs[handle](null, new ObResult(data))} } else { if (error){ window.ob_handlers[handle].reject(data) } else { window.ob_handlers[handle].resolve(data) }} delete window.ob_handlers[handle]; return 0; };" +

                " class ObEthereum { " +
                "constructor() {this.isOwnbit = true; this.networkVersion = 1; this.chainId = 1; }" +
                " request(data) { return new Promise((resolve, reject) => { const handle = 'm'+ window.ob_id++; window.ob_handlers[handle] = {resolve, reject}; var datastr = handle + ':' + JSON.stringify(data); window.android.jsSuccessHandler('obMessage', datastr); }); }" +
                " send(data, func) { const handle = 'f'+ window.ob_if++; window.ob_funcs[handle] = func; var datastr = handle + ':' + JSON.stringify(data); window.android.jsSuccessHandler('obMessage', datastr); }" +
                " sendAsync(data, func) { const handle = 'f'+ window.ob_if++; window.ob_funcs[handle] = func; var datastr = handle + ':' + JSON.stringify(data); window.android.jsSuccessHandler('obMessage', datastr); }" +
                " enable() { return this.request({method: 'eth_accounts'}); }" +
                " } " +
                " window.ethereum = new ObEthereum();" +
                "})()";

        // The javascript: scheme runs the script in the page currently loaded in the WebView.
        mWebView.loadUrl(jsString);
    }

    /**
     * Override the url load
     */
    private class CustomWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url == null) {
                return false;
            }

            if (mUrl != null && mUrl.equalsIgnoreCase(url))
                return false;

            if (getMvpView().isSecondaryPage()) {
                return false;
            }

            getMvpView().openSecondaryPage(url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clears the flag so the provider script is injected again for each new page, before
            // the view is told the load started.
            globalJsInitialized = false;
            initializeGlogalJs();
            super.onPageStarted(view, url, favicon);
            isLoading = true;
            if (!isViewAttached()) {
                return;
            }
            getMvpView().loadStart();
        }

        /**
         * after loadUrl onPageFinished is execute
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isViewAttached()) {
                return;
            }
            // loadComplete is skipped after an error in this load. The WebView is still made
            // visible, so the error page shows.
            if (isLoading) {
                getMvpView().loadComplete(view.getTitle());
            }
            // showing the webview
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            L.i(TAG, "onReceivedError:url:" + failingUrl);
            // Clearing isLoading makes onPageFinished skip loadComplete for this failed load.
            isLoading = false;
            if (!isViewAttached()) {
                return;
            }
            getMvpView().loadFail(errorCode, getApp().getString(R.string.error_web_load_fail));
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels every certificate error, so the load stops with no prompt to the user.
            handler.cancel();
        }

    }

    private class CustomWebChromCLient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title event appends the view's URL, so a page that reports several titles adds
            // several entries, and the map keeps the latest title for a URL. From three entries
            // upward the view shows its close button.
            super.onReceivedTitle(view, title);
            if (!isViewAttached()) {
                return;
            }
            if (!TextUtils.isEmpty(title)) {
                getMvpView().setWebTitle(title);
            }
            mUrlList.add(view.getUrl());
            mTitleMap.put(view.getUrl(), title);
            if (mUrlList != null && mUrlList.size() >= 3) {
                getMvpView().showTitlebarLeftClose();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Forwards progress from 0 to 100 to the view while it is attached.
            super.onProgressChanged(view, newProgress);
            if (!isViewAttached()) {
                return;
            }
            getMvpView().loadProgress(newProgress);
        }
    }
}
