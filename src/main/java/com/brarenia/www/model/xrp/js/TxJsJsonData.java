/*
 * Empty subclass of Bean with no members; XlmJsTxData extends it.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.entity.Bean;

public class TxJsJsonData extends Bean {

}
