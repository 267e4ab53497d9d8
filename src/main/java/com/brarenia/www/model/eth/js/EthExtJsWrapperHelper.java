/*
 * Implements EthExtJsWrapper by forwarding each request to a same-named function in the script
 * whose file path is injected, handing the caller's Callback to executeJS from JsWrapperHelper.
 * The single-transfer, token and typed-data methods pass a Java argument list. The multisig and
 * message-signing methods instead assemble the complete call expression as source text, quoting
 * strings with jsString and jsStringArray and printing numbers and Integer or int arrays directly.
 * Two methods annotated @JavascriptInterface let a WebView script report asynchronous signing
 * results back. They reach only the activity stored in BrareniaApp.baseActivityForAsyncJs, so that
 * field must point at the waiting screen before the script reports.
 */
package com.brarenia.www.model.eth.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.EthExtInfo;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Extends JsWrapperHelper for the executeJS overloads used below and implements every
 * EthExtJsWrapper method on top of them.
 */
public class EthExtJsWrapperHelper extends JsWrapperHelper implements EthExtJsWrapper {
    private static final String TAG = "EthExtJsWrapperHelper";

    @Inject
    public EthExtJsWrapperHelper(@ApplicationContext Context context, @EthExtInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    //异步js的交易签名后，发送交易的回调
    @JavascriptInterface
    public void jsSuccessHandler(String type, String datas) {
        // Only "transaction" events are handled, and only while an activity is registered in
        // BrareniaApp.baseActivityForAsyncJs; anything else is ignored without any reply to the
        // script.
        if (BrareniaApp.baseActivityForAsyncJs == null || !type.equals("transaction")) {
            return;
        }
        // datas must be exactly "hash:body", so "0xab:0xf8" gives hash 0xab and body 0xf8. A body
        // that itself contains a colon gives three parts, and "0xab:" gives one because split
        // drops trailing empty strings, so both of those are discarded.
        String[] jsonStringArray = datas.split(":");
        if (jsonStringArray.length != 2) {
            return;
        }
        String txHash = jsonStringArray[0];
        String txBody = jsonStringArray[1];

        // Dispatch is by runtime type and the first matching instanceof wins. OfflineSignActivity
        // receives signTransactionSuccessForAsyncJs instead of sendAsyncJsTx, and a registered
        // activity of any other type gets nothing.
        if (BrareniaApp.baseActivityForAsyncJs instanceof EthAccountSendConfirmActivity) {
            ((EthAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(txHash, txBody);
        } else if (BrareniaApp.baseActivityForAsyncJs instanceof MoreDetailActivity) {
            ((MoreDetailActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(txHash, txBody);
        } else if (BrareniaApp.baseActivityForAsyncJs instanceof TxETHAccelerationActivity) {
            ((TxETHAccelerationActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(txHash, txBody);
        } else if (BrareniaApp.baseActivityForAsyncJs instanceof ManageBalancesActivity) {
            ((ManageBalancesActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(txHash, txBody);
        } else if (BrareniaApp.baseActivityForAsyncJs instanceof ManageErc20ApproveActivity) {
            ((ManageErc20ApproveActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(txHash, txBody);
        } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
            ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).signTransactionSuccessForAsyncJs(txHash, txBody);
        } else if (BrareniaApp.baseActivityForAsyncJs instanceof MsTxDetailActivity) {
            ((MsTxDetailActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(txHash, txBody);
        }
    }

    //异步js的交易签名失败回调
    @JavascriptInterface
    public void jsFailureHandler(String type, Object datas) {
        // A null payload becomes an empty message, so the user then sees only the "General error:
        // " prefix.
        String tStr = datas == null ? "" : datas.toString();
        // Only BaseToolbarActivity subclasses can show the message, because getContentView and
        // onError come from that type; for other activities the failure is silently dropped.
        if (BrareniaApp.baseActivityForAsyncJs != null && BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {

            // The error appears 300 ms later on the activity's content view, on the activity
            // current at the moment of posting.
            String finalTStr = tStr;
            final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
            // postDelayed queues the Runnable on the view's UI thread, so onError runs there
            // rather than on the thread that invoked this handler.
            activity.getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.onError("General error: " + finalTStr);
                }
            }, 300);

        }

    }


    @Override
    public void signTypedData(String msTxData, String dataHash, Callback callback) {
        // Uses the list form of executeJS: the values go in as Java objects, and converting them
        // into the script call is left to JsWrapperHelper.
        List<Object> args = new ArrayList<>();
        args.add(msTxData);
        args.add(dataHash);
        executeJS("signTypedData", args, callback);
    }

    @Override
    public void buildEthTransaction_ethtxtype2(String from, String to, String amount, long limit, long fee, long gfee, long feess, long ftip, String chainId, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(from);
        // to is dereferenced here, so a null to throws NullPointerException before the script
        // runs; "0x0" or "0X0" is sent as null.
        args.add(to.equalsIgnoreCase("0x0") ? null : to);
        args.add(amount);
        args.add(limit);
        args.add(fee);
        args.add(gfee);
        args.add(feess);
        args.add(ftip);
        args.add(chainId);
        executeJS("buildEthTransaction_ethtxtype2", args, callback);
    }

    @Override
    public void buildEthTxBySeedHex_ethtxtype2(String seedHex, long accountIndex, String to, String amount, long limit, long fee, long gfee, long feess, long ftip, String chainId, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(seedHex);
        args.add(accountIndex);

        //to为0x0时传null
        args.add(to.equalsIgnoreCase("0x0") ? null : to);
        args.add(amount);
        args.add(limit);
        args.add(fee);
        args.add(gfee);
        args.add(feess);
        args.add(ftip);
        args.add(chainId);
        executeJS("buildEthTxBySeedHex_ethtxtype2", args, callback);
    }

    @Override
    public void buildTokenTransaction_ethtxtype2(String from, String to, String UnspentTxBodyJson, String value, long limit, long fee, long gfee, long feess, long ftip, String chainId, int decimals, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(from);
        args.add(to);
        // The third argument goes through untouched whatever it holds, and its position in the
        // list is all the script sees of it.
        args.add(UnspentTxBodyJson);
        args.add(value);
        args.add(limit);
        args.add(fee);
        args.add(gfee);
        args.add(feess);
        args.add(ftip);
        args.add(chainId);
        args.add(decimals);
        executeJS("buildTokenTransaction_ethtxtype2", args, callback);
    }

    @Override
    public void buildTokenTxBySeedHex_ethtxtype2(String seedHex, long accountIndex, String from, String to, String UnspentTxBodyJson, long limit, long fee, long gfee, long feess, long ftip, String chainId, int decimals, Callback callback) {
        List<Object> args = new ArrayList<>();
        args.add(seedHex);
        args.add(accountIndex);
        args.add(from);
        args.add(to);
        args.add(UnspentTxBodyJson);
        args.add(limit);
        args.add(fee);
        args.add(gfee);
        args.add(feess);
        args.add(ftip);
        args.add(chainId);
        // decimals is boxed as Integer while the other numbers are boxed as Long; the list keeps
        // each value's own type.
        args.add(decimals);
        executeJS("buildTokenTxBySeedHex_ethtxtype2", args, callback);
    }

    @Override
    public void buildCallMSContractMdTxV3_ethtxtype2(String multiSigContractAddress, String from, String mHash, String signerHash, String amount, Integer[] nonce, String[] mSigData, String[] mPubkeys, int mType, long limit, long fee, long gfee, long feess, long ftip, Callback callback) {
        // Builds the call as source text, for example
        // buildCallMSContractMdTxV3_ethtxtype2("0x1","0x2",...,[3, 4],["a", "b"],...,21000,...)
        // for nonce {3, 4} and mSigData {"a","b"}. Each string goes through jsString, so quotes
        // and line breaks are escaped inside the literal.
        executeJS("buildCallMSContractMdTxV3_ethtxtype2(" + jsString(multiSigContractAddress) + "," +
                jsString(from) + "," +
                jsString(mHash) + "," +
                jsString(signerHash) + "," +
                jsString(amount) + "," +
                Arrays.toString(nonce) + "," +
                jsStringArray(mSigData) + "," +
                jsStringArray(mPubkeys) + "," +
                mType + "," +
                limit + "," +
                fee + "," +
                gfee + "," +
                feess + "," +
                ftip + ")", callback);
    }

    @Override
    public void buildCallMSContractMdTxBySeedHexV3_ethtxtype2(String seedHex, long accountIndex, String multiSigContractAddress, String from, String mHash, String signerHash, Integer[] nonce, String[] mSigData, String[] mPubkeys, int mType, long limit, long fee, long gfee, long feess, long ftip, Callback callback) {
        // Same layout as the method above, with the seed quoted first and accountIndex written as
        // a number; there is no amount argument.
        executeJS("buildCallMSContractMdTxBySeedHexV3_ethtxtype2(" +
                jsString(seedHex) + "," +
                accountIndex + "," +
                jsString(multiSigContractAddress) + "," +
                jsString(from) + "," +
                jsString(mHash) + "," +
                jsString(signerHash) + "," +
                Arrays.toString(nonce) + "," +
                jsStringArray(mSigData) + "," +
                jsStringArray(mPubkeys) + "," +
                mType + "," +
                limit + "," +
                fee + "," +
                gfee + "," +
                feess + "," +
                ftip + ")", callback);
    }

    @Override
    public void buildCallMSContractMdTxV3Generic_ethtxtype2(String mContractAddress, String from, String amount, String abiEncodeByteCode, String paddedBytes32, Integer[] listIdx, String[] owners, String[] signers, long limit, long fee, long gfee, long feess, long ftip, Callback callback) {
        // owners and signers go through jsStringArray, so an empty owners array reaches the script
        // as [""] rather than [].
        executeJS("buildCallMSContractMdTxV3Generic_ethtxtype2(" + jsString(mContractAddress) + "," +
                jsString(from) + "," +
                jsString(amount) + "," +
                jsString(abiEncodeByteCode) + "," +
                jsString(paddedBytes32) + "," +
                Arrays.toString(listIdx) + "," +
                jsStringArray(owners) + "," +
                jsStringArray(signers) + "," +
                limit + "," +
                fee + "," +
                gfee + "," +
                feess + "," +
                ftip + ")", callback);
    }

    @Override
    public void buildCallMSContractMdTxBySeedHexV3Generic_ethtxtype2(String mPrivateKey, long isPrivateKey, String mContractAddress, String amount, String abiEncodeByteCode, String paddedBytes32, Integer[] listIdx, String[] owners, String[] signers, long limit, long fee, long gfee, long feess, long ftip, Callback callback) {
        // The first string is quoted and the long after it is written unquoted as a number, then
        // the remaining values follow in declared order.
        executeJS("buildCallMSContractMdTxBySeedHexV3Generic_ethtxtype2(" +
                jsString(mPrivateKey) + "," +
                isPrivateKey + "," +
                jsString(mContractAddress) + "," +
                jsString(amount) + "," +
                jsString(abiEncodeByteCode) + "," +
                jsString(paddedBytes32) + "," +
                Arrays.toString(listIdx) + "," +
                jsStringArray(owners) + "," +
                jsStringArray(signers) + "," +
                limit + "," +
                fee + "," +
                gfee + "," +
                feess + "," +
                ftip + ")", callback);
    }

    @Override
    public void wcSignMsMessageBySeedHex(String mPrivateKey, long isPrivateKey, String label, long mType, String from, String to, Callback callback) {
        // Only strings are quoted: a null label, from or to becomes an empty string literal, and
        // the two longs are written as plain numbers.
        executeJS("wcSignMsMessageBySeedHex(" +
                jsString(mPrivateKey) + "," +
                isPrivateKey + "," +
                jsString(label) + "," +
                mType + "," +
                jsString(from) + "," +
                jsString(to) + ")", callback);
    }

    /**
     * Same encoding as wcSignMsMessageBySeedHex without the second long, so the script receives
     * five arguments instead of six.
     */
    @Override
    public void wcSignMsMessageByPrivateKey(String mPrivateKey, String label, long mType, String from, String to, Callback callback) {
        executeJS("wcSignMsMessageByPrivateKey(" +
                jsString(mPrivateKey) + "," +
                jsString(label) + "," +
                mType + "," +
                jsString(from) + "," +
                jsString(to) + ")", callback);
    }

    /**
     * JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and control
     * characters. null is treated as empty, so jsString(null) yields just two quote characters.
     */
    private static String jsString(String value) {
        // The replacements make sure U+2028 and U+2029 reach the script escaped even if quote
        // leaves them raw, since older JavaScript engines treat them as line terminators not
        // allowed inside a string literal.
        return JSONObject.quote(value == null ? "" : value)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    private static String jsStringArray(String[] values) {
        // A null or empty array becomes [""], a one-element array holding an empty string, so the
        // script never gets an empty array from here.
        if (values == null || values.length == 0) {
            return "[" + jsString("") + "]";
        }
        // Elements are joined with ", ", so {"a", "b"} becomes ["a", "b"], and a null element
        // becomes an empty string literal through jsString.
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(jsString(values[i]));
        }
        return sb.append("]").toString();
    }

    @Override
    public void buildCallMSContractMdTxV3_changeOwners_ethtxtype2(String contractAddress, String from, String[] delOwners, int SigsRequired, Integer[] nonce, String[] mSigData, String[] mPubkeys, long limit, long fee, long gfee, long feess, long ftip, Callback callback) {
        // The order of these pieces, not the parameter names, binds values to the script's
        // parameters, so reordering the lines silently changes which value lands where.
        executeJS("buildCallMSContractMdTxV3_changeOwners_ethtxtype2" +
                "(" + jsString(contractAddress) +
                "," + jsString(from) +
                "," + jsStringArray(delOwners) +
                "," + SigsRequired +
                "," + Arrays.toString(nonce) +
                "," + jsStringArray(mSigData) +
                "," + jsStringArray(mPubkeys) +
                "," + limit +
                "," + fee +
                "," + gfee +
                "," + feess +
                "," + ftip + ")", callback);
    }

    @Override
    public void buildCallMSContractMdTxBySeedHexV3_changeOwners_ethtxtype2(String seedHex, long accountIndex, String contractAddress, String[] delOwners, int SigsRequired, Integer[] nonce, String[] mSigData, String[] mPubkeys, long limit, long fee, long gfee, long feess, long ftip, Callback callback) {
        // Seed form of the change-owners call: seedHex and accountIndex take the place of from,
        // and the rest keeps the same order.
        executeJS("buildCallMSContractMdTxBySeedHexV3_changeOwners_ethtxtype2" +
                "(" + jsString(seedHex) +
                "," + accountIndex +
                "," + jsString(contractAddress) +
                "," + jsStringArray(delOwners) +
                "," + SigsRequired +
                "," + Arrays.toString(nonce) +
                "," + jsStringArray(mSigData) +
                "," + jsStringArray(mPubkeys) +
                "," + limit +
                "," + fee +
                "," + gfee +
                "," + feess +
                "," + ftip + ")", callback);
    }

    @Override
    public void buildCallMSContractMdTxV3_changeSigners_ethtxtype2(String contractAddress, String from, String[] delSigners, int[] delWeights, int SigsRequired, Integer[] nonce, String[] mSigData, String[] mPubkeys, long limit, long fee, long gfee, long feess, long ftip, Callback callback) {
        // delWeights is printed with Arrays.toString right after delSigners, so {1, 2} becomes [1,
        // 2] and a null array is sent as null. A null or empty delSigners, by contrast, becomes
        // [""].
        executeJS("buildCallMSContractMdTxV3_changeSigners_ethtxtype2" +
                "(" + jsString(contractAddress) +
                "," + jsString(from) +
                "," + jsStringArray(delSigners) +
                "," + Arrays.toString(delWeights) +
                "," + SigsRequired +
                "," + Arrays.toString(nonce) +
                "," + jsStringArray(mSigData) +
                "," + jsStringArray(mPubkeys) +
                "," + limit +
                "," + fee +
                "," + gfee +
                "," + feess +
                "," + ftip + ")", callback);
    }





    @Override
    public void buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2(String seedHex, long accountIndex, String contractAddress, String[] delSigners, int[] delWeights, int SigsRequired, Integer[] nonce, String[] mSigData, String[] mPubkeys, long limit, long fee, long gfee, long feess, long ftip, Callback callback) {
        // Seed form of the change-signers call with the same encoding; the quoted seed and the
        // numeric accountIndex replace from.
        executeJS("buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2" +
                "(" + jsString(seedHex) +
                "," + accountIndex +
                "," + jsString(contractAddress) +
                "," + jsStringArray(delSigners) +
                "," + Arrays.toString(delWeights) +
                "," + SigsRequired +
                "," + Arrays.toString(nonce) +
                "," + jsStringArray(mSigData) +
                "," + jsStringArray(mPubkeys) +
                "," + limit +
                "," + fee +
                "," + gfee +
                "," + feess +
                "," + ftip + ")", callback);
    }


}
