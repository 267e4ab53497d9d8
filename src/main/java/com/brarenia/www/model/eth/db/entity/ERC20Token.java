package com.brarenia.www.model.eth.db.entity;

public class ERC20Token {
}
