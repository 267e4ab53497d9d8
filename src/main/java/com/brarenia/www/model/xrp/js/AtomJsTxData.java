package com.brarenia.www.model.xrp.js;

public class AtomJsTxData {
}
