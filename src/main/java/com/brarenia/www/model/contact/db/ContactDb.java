package com.brarenia.www.model.contact.db;

public interface ContactDb {
}
