/*
 * Drives Solana wallet operations in a script. Single-value lookups send a quoted expression to
 * executeJS. Transaction calls send a list that starts with the configured Solana provider and
 * continues with that method's own arguments. The script's later answers arrive as text strings.
 * The success handler splits multisig answers on colons and chooses a receiver from the number of
 * parts and the type of the current activity. Failures are shown as an error after a short delay.
 * An answer that arrives while no matching activity is current is dropped without any effect.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.di.qualifier.SolInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.multisig.MsDetailActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsWalletTxRecordActivity;
import com.brarenia.www.ui.multisig.MsWalletTxRecordFragment;
import com.brarenia.www.ui.multisig.SendMsActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Bridges the Solana script and the app. Calls go out through executeJS. Asynchronous results come
 * back through jsSuccessHandler and jsFailureHandler, which route them to whatever activity
 * BrareniaApp.baseActivityForAsyncJs holds at that moment.
 */
public class SolJsWrapperHelper extends JsWrapperHelper implements SolJsWrapper {
    private static final String TAG = "SolJsWrapperHelper";

    @Inject
    public SolJsWrapperHelper(@ApplicationContext Context context, @SolInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // A null value stays null, so the concatenating callers then place the text null between
        // the quotes.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * As with any JavascriptInterface method, WebView calls this on its bridge thread and not on
     * the UI thread. A null type throws before any routing happens.
     */
    @JavascriptInterface
    public void jsSuccessHandler(String type, String txStr) {
        // A plain transaction answer is passed through whole. Both possible receivers get the
        // literal "any" as their first argument.
        if (type.equals("transaction")) {
            if (BrareniaApp.baseActivityForAsyncJs != null) {
                if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                    ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("any", txStr);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                    ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).signTransactionSuccessForAsyncJs("any", txStr);
                }
            }
        } else if (type.equals("mstransaction")) {
            if (BrareniaApp.baseActivityForAsyncJs != null) {
                // The part count selects the branch: 2 parts for approve or execute, 3 for a
                // created transaction, 5 for a created multisig. String.split drops trailing empty
                // parts, so approve: yields just one part, and that answer, like any answer with 1
                // or 4 parts, is ignored.
                String[] infoArr = txStr.split(":");
                if (infoArr.length == 2) {
                    String methodName = infoArr[0];
                    String dataStr = infoArr[1];
                    // The approve answer goes to the first matching activity. For the transaction
                    // record activity, it is delivered to that activity's fragment, cast to
                    // MsWalletTxRecordFragment.
                    if (methodName.equals("approve")) {
                        if (BrareniaApp.baseActivityForAsyncJs instanceof MsTxDetailActivity) {
                            ((MsTxDetailActivity) BrareniaApp.baseActivityForAsyncJs).approveTransactionReturnedForSol(dataStr);
                        } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                            ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).approveTransactionReturnedForSol(dataStr);
                        } else if (BrareniaApp.baseActivityForAsyncJs instanceof MsWalletTxRecordActivity) {
                            ((MsWalletTxRecordFragment) ((MsWalletTxRecordActivity) BrareniaApp.baseActivityForAsyncJs).getFragment()).approveTransactionReturnedForSol(dataStr);
                        }
                    } else if (methodName.equals("execute_transaction")) {
                        // Only two activity types receive an execute answer; in any other activity
                        // it is dropped.
                        if (BrareniaApp.baseActivityForAsyncJs instanceof MsTxDetailActivity) {
                            ((MsTxDetailActivity) BrareniaApp.baseActivityForAsyncJs).executeTransactionReturnedForSol(dataStr);
                        } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                            ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).executeTransactionReturnedForSol(dataStr);
                        }
                    }
                } else if (infoArr.length == 3) {
                    // For three parts, name:TX:ACC gives dataStr TX and tokenAccountStr ACC.
                    // Routing here depends only on the activity type.
                    String methodName = infoArr[0];
                    String dataStr = infoArr[1];
                    String tokenAccountStr = infoArr[2];
                    if (BrareniaApp.baseActivityForAsyncJs instanceof SendMsActivity) {
                        ((SendMsActivity) BrareniaApp.baseActivityForAsyncJs).createTransactionReturnedForSol(dataStr, tokenAccountStr);
                    } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                        ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).createTransactionReturnedForSol(dataStr, tokenAccountStr);
                    }
                } else if (infoArr.length == 5) {
                    // For five parts, the second to fifth parts are passed in order as data, pda,
                    // signer and base to the activity that created the multisig.
                    String methodName = infoArr[0];
                    String dataStr = infoArr[1];
                    String pdaStr = infoArr[2];
                    String signerStr = infoArr[3];
                    String baseStr = infoArr[4];
                    if (BrareniaApp.baseActivityForAsyncJs instanceof MsDetailActivity) {
                        ((MsDetailActivity) BrareniaApp.baseActivityForAsyncJs).createMultiSigReturnedForSol(dataStr, pdaStr, signerStr, baseStr);
                    } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                        ((OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs).createMultiSigReturnedForSol(dataStr, pdaStr, signerStr, baseStr);

                    }
                }
            }
        }
    }

    @JavascriptInterface
    public void jsFailureHandler(String type, String error) {
        // error is already a String, so toString returns it unchanged. A null error leaves the
        // message as just the "General error: " prefix.
        String errStr = "";
        if (error != null) {
            errStr = error.toString();
        }

        if (BrareniaApp.baseActivityForAsyncJs != null) {
            if (BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
                String finalErrStr = errStr;
                final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                // Posting through the content view runs onError on the UI thread, which the bridge
                // thread is not, after a 300 ms delay.
                activity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.onError("General error: " + finalErrStr);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void isSolAddress(String address, Callback callback) {
        // The result of isAddress is delivered to the callback by executeJS.
        String js = "isAddress('" + escapeJs(address) + "')";
        executeJS(js, callback);
    }

    @Override
    public void getSolPubAddr(String seedHex, Callback callback) {
        String js = "getPubAddrFromSeed('" + escapeJs(seedHex) + "')";
        executeJS(js, callback);
    }

    @Override
    public void buildSolPaymentTx(String from, String fromAddr, String to, long lamports, String blockHash, long blockNumber, Callback callback) {

        List<Object> args = new ArrayList<>();
        // Every list-based call in this class starts with the provider from the app model, so the
        // script's functions receive it as their first parameter.
        args.add(BrareniaApp.get().getAppModel().getSolanaProvider());
        args.add(from);
        args.add(fromAddr);
        args.add(to);
        args.add(lamports);
        args.add(blockHash);
        args.add(blockNumber);
        executeJS("buildPaymentTxWithSeed", args, callback);
    }

    @Override
    public void buildSpl20PaymentTx(String from, String fromAddr, boolean isToHasTokenAccount, String mintAddr, String toAddr, int decimals, long amount, String blockHash, long blockNumber, boolean isFromCreateAcc, Callback callback) {

        // The eleven values must stay in this order because the script function reads them by
        // position.
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getSolanaProvider());
        args.add(from);
        args.add(fromAddr);
        args.add(isToHasTokenAccount);
        args.add(mintAddr);
        args.add(toAddr);
        args.add(decimals);
        args.add(amount);
        args.add(blockHash);
        args.add(blockNumber);
        args.add(isFromCreateAcc);
        executeJS("buildTokenPaymentTxWithSeed", args, callback);
    }

    @Override
    public void createSolMultisig(String from, String[] others, int threshold, long accId, String blockHash, long blockNumber, long lamports, Callback callback) {

        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getSolanaProvider());
        args.add(from);
        // Join example: others {"A","B"} becomes "A:B", and an empty array becomes an empty
        // string. A null array makes String.join throw.
        args.add(String.join(":", others));
        args.add(threshold);
        args.add(accId);
        args.add(blockHash);
        args.add(blockNumber);
        args.add(lamports);
        executeJS("createMultisig", args, callback);
    }

    @Override
    public void createSolMultisigTransactionForSol(String from, String multiAddr, String inputTokenAccount, String toAddr, long lamports, String blockHash, long blockNumber, long accId, Callback callback) {

        // Here accId comes after blockNumber, while createMultisig places it before blockHash.
        // Each list follows its own script function's parameter order.
        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getSolanaProvider());
        args.add(from);
        args.add(multiAddr);
        args.add(inputTokenAccount);
        args.add(toAddr);
        args.add(lamports);
        args.add(blockHash);
        args.add(blockNumber);
        args.add(accId);
        executeJS("createMultisigTransactionForSol", args, callback);
    }

    @Override
    public void createSolMultisigTransactionForToken(String from, String multiAddr, String inputTokenAccount, boolean isSpl20, String mintAddr, String toAddr, int decimals, long amount, String blockHash, long blockNumber, long accountId, Callback callback) {

        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getSolanaProvider());
        args.add(from);
        args.add(multiAddr);
        args.add(inputTokenAccount);
        args.add(isSpl20);
        args.add(mintAddr);
        args.add(toAddr);
        args.add(decimals);
        args.add(amount);
        args.add(blockHash);
        args.add(blockNumber);
        args.add(accountId);
        executeJS("createMultisigTransactionForToken", args, callback);
    }

    @Override
    public void approveSolMultisigTransaction(String from, String multiAddr, String inputTokenAccount, long accId, String blockHash, long blockNumber, Callback callback) {

        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getSolanaProvider());
        args.add(from);
        args.add(multiAddr);
        args.add(inputTokenAccount);
        args.add(accId);
        args.add(blockHash);
        args.add(blockNumber);
        executeJS("approveMultisigTransaction", args, callback);
    }

    @Override
    public void executeSolMultisigTransaction(String from, String to, String tokenATA, String destinationOwnerAddress, boolean isSPL20, String mintAddr, boolean forceCreateTokenAccount, long accId, String blockHash, long blockNumber, Callback callback) {

        List<Object> args = new ArrayList<>();
        args.add(BrareniaApp.get().getAppModel().getSolanaProvider());
        args.add(from);
        args.add(to);
        args.add(tokenATA);
        // An empty owner address, or one shorter than 10 characters, is replaced by the fixed
        // string of 32 ones. An owner of 5 characters is replaced this way, while one of 44
        // characters passes through unchanged.
        args.add(StringUtils.isEmpty(destinationOwnerAddress) || destinationOwnerAddress.length() < 10 ? "11111111111111111111111111111111" : destinationOwnerAddress);
        args.add(isSPL20);
        args.add(mintAddr);
        args.add(forceCreateTokenAccount);
        args.add(accId);
        args.add(blockHash);
        args.add(blockNumber);

        executeJS("executeMultisigTransaction", args, callback);
    }
}
