package com.brarenia.www.model.arb.db.entity;

public class ARB20Token {
}
