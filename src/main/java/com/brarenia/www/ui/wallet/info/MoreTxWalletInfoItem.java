/*
 * Wallet info list entry with no members of its own; it adds only a distinct type to
 * WalletInfoItem.
 */
package com.brarenia.www.ui.wallet.info;

public class MoreTxWalletInfoItem extends WalletInfoItem {
}
