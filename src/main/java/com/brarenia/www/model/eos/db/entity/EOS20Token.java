package com.brarenia.www.model.eos.db.entity;

public class EOS20Token {
}
