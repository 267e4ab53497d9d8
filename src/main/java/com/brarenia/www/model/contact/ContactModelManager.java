package com.brarenia.www.model.contact;

public class ContactModelManager {
}
