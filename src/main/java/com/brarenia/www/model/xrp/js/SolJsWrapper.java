/*
 * Contract for Solana script operations: checking an address, deriving an address from a seed,
 * building native and token payments, and the multisig steps of creating a wallet, creating a
 * transaction, approving it and executing it. Every transaction builder receives a block hash and
 * block number from its caller. No method returns a value; each result arrives through the
 * JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface SolJsWrapper extends JsWrapper {
    void isSolAddress(String address, JsWrapperHelper.Callback callback);

    void getSolPubAddr(String seed, JsWrapperHelper.Callback callback);

    void buildSolPaymentTx(String from, String fromAddr, String to, long lamports, String blockHash, long blockNumber, JsWrapperHelper.Callback callback);

    void buildSpl20PaymentTx(String from, String fromAddr, boolean isToHasTokenAccount, String mintAddr, String toAddr, int decimals, long amount, String blockHash, long blockNumber, boolean isFromCreateAcc, JsWrapperHelper.Callback callback);

    /**
     * The implementation joins others with colons into a single string, so a colon inside an
     * address could not be told apart from a separator.
     */
    void createSolMultisig(String from, String[] others, int threshold, long accId, String blockHash, long blockNumber, long lamports, JsWrapperHelper.Callback callback);

    void createSolMultisigTransactionForSol(String from, String multiAddr, String inputTokenAccount, String toAddr, long lamports, String blockHash, long blockNumber, long accId, JsWrapperHelper.Callback callback);

    void createSolMultisigTransactionForToken(String from, String multiAddr, String inputTokenAccount, boolean isSpl20, String mintAddr, String toAddr, int decimals, long amount, String blockHash, long blockNumber, long accountId, JsWrapperHelper.Callback callback);

    void approveSolMultisigTransaction(String from, String multiAddr, String inputTokenAccount, long accId, String blockHash, long blockNumber, JsWrapperHelper.Callback callback);

    void executeSolMultisigTransaction(String from, String to, String tokenATA, String destinationOwnerAddress, boolean isSPL20, String mintAddr, boolean forceCreateTokenAccount, long accId, String blockHash, long blockNumber, JsWrapperHelper.Callback callback);
}
