package com.brarenia.www.model.wallet.network.entity;

/**
 * Reply of importKeystore; nothing in it is read.
 */
public class ImportKeystoreWalletResponse {
}
