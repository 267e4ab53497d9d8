package com.brarenia.www.model.avax.db.entity;

public class AVAX20Token {
}
