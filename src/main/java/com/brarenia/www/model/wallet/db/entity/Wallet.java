package com.brarenia.www.model.wallet.db.entity;

public class Wallet {
}
