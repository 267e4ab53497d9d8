package com.brarenia.www.model.eventbus;

public class AppBackgroundEvent {
}
