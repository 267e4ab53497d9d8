package com.brarenia.www.model.app;

public class AppModelManager {
}
