package com.brarenia.www.model.ton.db.entity;

public class TON20Token {
}
