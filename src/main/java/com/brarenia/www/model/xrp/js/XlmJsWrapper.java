package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

/**
 * Every result comes back only through the callback. The prefix flag is handed on exactly as
 * given.
 */
public interface XlmJsWrapper extends JsWrapper {
    //validate xlm address
    void isXlmAddress(String address, JsWrapperHelper.Callback callback);

    //seed hex to xlm address
    void getXlmPubAddrFromSeedHex(String seedHex, boolean prefix, JsWrapperHelper.Callback callback);

    //privkey to xlm address
    void getXlmPubAddrFromPrivkey(String seedHex, JsWrapperHelper.Callback callback);

    //seed hex to privkey
    void getPrivkeyFromSeedHex(String seedHex, boolean prefix, JsWrapperHelper.Callback callback);

    //build xlm payment tx data
    void buildXlmPaymentTxWithSeedHex(String seedHex, String accountId, String destination, String amount, JsWrapperHelper.Callback callback);

    /**
     * Private-key form of the payment build. It takes no accountId parameter, unlike the seed-hex
     * form.
     */
    void buildXlmPaymentTxWithPrivKey(String privkey, String destination, String amount, JsWrapperHelper.Callback callback);

    //build xlm account create tx data
    void buildCreateAccountTxWithSeedHex(String seedHex, String accountId, String destination, String amount, JsWrapperHelper.Callback callback);

    /**
     * Private-key form of the account-creation build. It takes no accountId parameter.
     */
    void buildCreateAccountTxWithPrivKey(String privkey, String destination, String amount, JsWrapperHelper.Callback callback);

    //build xlm set inflation tx data
    void buildSetInflationTxWithSeedHex(String seedHex, String accountId, String destination, String amount, JsWrapperHelper.Callback callback);

    /**
     * Private-key form of the set-inflation build. It takes no accountId parameter.
     */
    void buildSetInflationTxWithPrivKey(String privkey, String destination, String amount, JsWrapperHelper.Callback callback);
}
