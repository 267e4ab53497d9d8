package com.brarenia.www.model.app.network;

public class AppApiHelper {
}
