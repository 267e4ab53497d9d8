/*
 * Adds no state of its own; the content and subtitle are stored by GeneralSubtitleItem.
 */
package com.brarenia.www.ui.wallet.info.transfer;

/**
 * 我的地址
 */
public class MineAddressItem extends GeneralSubtitleItem{


    public MineAddressItem(String content, String subtitle) {
        super(content, subtitle);
    }
}
