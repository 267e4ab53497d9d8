package com.brarenia.www.service.socket;

public class Register {
}
