package com.brarenia.www.model.bsc.db.entity;

public class BSC20Token {
}
