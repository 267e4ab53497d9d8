package com.brarenia.www.model.bnb.db.entity;

public class BEP20Token {
}
