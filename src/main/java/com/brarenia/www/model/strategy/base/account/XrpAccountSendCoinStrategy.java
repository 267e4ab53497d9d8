/*
 * Declares building XRP payment transactions from a seed hex or from a private key seed, with
 * results delivered through callbacks.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.strategy.base.SendCoinStrategy;

public interface XrpAccountSendCoinStrategy extends SendCoinStrategy {
    /**
     * The only overload with an explicit fee, sequence, tag and memo; here the operation is an int
     * type rather than an AccountTxOperationType.
     */
    void buildPaymentTxBySeedHex(String seedHex, String fromAddress, long addrIndex, long amount, String toAddress,
                                 long fee, long sequence, long tag, String memo, int type,
                                 JsWrapperHelper.Callback callback);

    void buildPaymentTxByPrivateKey(String seed, String fromAddress, String toAddress, AccountTxOperationType paymentType,
                                JsWrapperHelper.Callback callback);

    /**
     * Seed hex overload told apart by a string amount and an AccountTxOperationType instead of
     * explicit fee and sequence values.
     */
    void buildPaymentTxBySeedHex(String seedHex, String address, String toAddress, String amount, AccountTxOperationType paymentType,
                                        JsWrapperHelper.Callback callback);
}
