package com.brarenia.www.model.base.entity;

public class TxBean {
}
