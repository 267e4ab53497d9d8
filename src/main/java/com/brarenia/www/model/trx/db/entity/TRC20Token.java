package com.brarenia.www.model.trx.db.entity;

public class TRC20Token {
}
