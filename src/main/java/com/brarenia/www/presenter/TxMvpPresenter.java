package com.brarenia.www.presenter;

public class TxMvpPresenter {
}
