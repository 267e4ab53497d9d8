package com.brarenia.www.model.crypto;

public class WalletSecretCipher {
}
