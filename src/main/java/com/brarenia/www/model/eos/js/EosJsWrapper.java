/*
 * Declares the EOS operations that run in a script engine: address checking, key derivation from a
 * private key or seed hex, payment building, RAM trading, bandwidth staking and account creation.
 * Each method returns nothing and reports its outcome through the given JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.eos.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface EosJsWrapper extends JsWrapper {

    void isEosAddress(String address, JsWrapperHelper.Callback callback);

    void getEosPubPrivFromPrivKey(String privateKey, JsWrapperHelper.Callback callback);

    void getEosPubPrivFromSeedHex(String seedHex, JsWrapperHelper.Callback callback);

    void buildEosPaymentTxWithPrivKey(String privateKey, String fromAccount
            , String toAccount, String quantity, String memo, String symbol, JsWrapperHelper.Callback callback);

    /**
     * RAM amounts here, in sellRam and in createAccount are long byte counts, while token and
     * stake amounts are passed as strings.
     */
    void buyRam(String payer, String receiver, String privateKey, long bytes, JsWrapperHelper.Callback callback);

    void sellRam(String account, String privateKey, long bytes, JsWrapperHelper.Callback callback);

    void stakeBW(String account, String privateKey, String receiver, String cpuQuantity, String netQuantity, JsWrapperHelper.Callback callback);

    void unstakeBW(String account, String privateKey, String receiver, String cpuQuantity, JsWrapperHelper.Callback callback);

    void createAccount(String creator, String newAccount, String ownerKey, String activeKey, long ramBytes, String cpuStake, String netStake, JsWrapperHelper.Callback callback);
}
