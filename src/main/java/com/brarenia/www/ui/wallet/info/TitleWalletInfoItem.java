/*
 * A WalletInfoItem whose only content is the title set in its constructor.
 */
package com.brarenia.www.ui.wallet.info;

public class TitleWalletInfoItem extends WalletInfoItem {

    public TitleWalletInfoItem(String title) {
        super();
        setTitle(title);
    }
}
