package com.brarenia.www.model.wallet.db;

public class WalletDbHelper {
}
