package com.brarenia.www.model.app.network.entity;

public class NewWebLoginResponse {
}
