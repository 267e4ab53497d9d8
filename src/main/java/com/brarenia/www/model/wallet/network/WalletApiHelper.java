package com.brarenia.www.model.wallet.network;

public class WalletApiHelper {
}
