package com.brarenia.www.model.eth.db.entity;

public class ETHTransaction {
}
