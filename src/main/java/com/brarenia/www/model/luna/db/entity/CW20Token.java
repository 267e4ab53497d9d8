package com.brarenia.www.model.luna.db.entity;

public class CW20Token {
}
