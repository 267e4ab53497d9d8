package com.brarenia.www.service.push.entity;

public class PushContext {
}
