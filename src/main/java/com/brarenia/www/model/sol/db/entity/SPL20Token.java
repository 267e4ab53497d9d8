package com.brarenia.www.model.sol.db.entity;

public class SPL20Token {
}
