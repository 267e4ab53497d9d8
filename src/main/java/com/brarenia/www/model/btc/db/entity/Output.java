package com.brarenia.www.model.btc.db.entity;

public class Output {
}
