package com.brarenia.www.model.op.db.entity;

public class OP20Token {
}
