package com.brarenia.www.presenter;

public class DownloadPresenter {
}
