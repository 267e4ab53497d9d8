package com.brarenia.www.model.multisig.db.entity;

public class MsTxOwnerEntity {
}
