package com.brarenia.www.model.zks.db.entity;

public class ZKS20Token {
}
