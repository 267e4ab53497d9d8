/*
 * Gives entries in the asset list their own type while adding nothing to TitleItem.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.base.model.entity.TitleItem;

public class AssetsItem extends TitleItem {

}
