/*
 * Adds nothing to TitleItem; it is the distinct type that buildDataSuccess receives.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.model.entity.TitleItem;

public class WalletInfoItem extends TitleItem {

}
