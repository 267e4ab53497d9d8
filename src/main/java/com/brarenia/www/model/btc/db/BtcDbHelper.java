package com.brarenia.www.model.btc.db;

public class BtcDbHelper {
}
