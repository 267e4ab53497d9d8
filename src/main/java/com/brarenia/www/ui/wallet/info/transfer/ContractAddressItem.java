/*
 * Adds no state of its own; the content and subtitle are kept by GeneralSubtitleItem.
 */
package com.brarenia.www.ui.wallet.info.transfer;

/**
 * 合约地址
 */
public class ContractAddressItem extends GeneralSubtitleItem {

    public ContractAddressItem(String content, String subtitle) {
        super(content, subtitle);
    }
}
