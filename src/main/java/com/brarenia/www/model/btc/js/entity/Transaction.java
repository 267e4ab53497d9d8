package com.brarenia.www.model.btc.js.entity;

public class Transaction {
}
