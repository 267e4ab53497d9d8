package com.brarenia.www.model.wallet;

public class WalletModelManager {
}
