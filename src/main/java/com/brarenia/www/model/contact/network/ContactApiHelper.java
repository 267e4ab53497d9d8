package com.brarenia.www.model.contact.network;

public class ContactApiHelper {
}
