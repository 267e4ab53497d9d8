package com.brarenia.www.model.contact.network;

public interface ContactApi {
}
