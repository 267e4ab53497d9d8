package com.brarenia.www.model.base.db.entity;

public class BASE20Token {
}
