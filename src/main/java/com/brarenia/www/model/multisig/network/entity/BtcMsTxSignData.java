package com.brarenia.www.model.multisig.network.entity;

public class BtcMsTxSignData {
}
