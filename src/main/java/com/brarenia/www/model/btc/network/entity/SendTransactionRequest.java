package com.brarenia.www.model.btc.network.entity;

public class SendTransactionRequest {
}
