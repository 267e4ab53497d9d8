package com.brarenia.www.model.contact.db.entity;

public class Contact {
}
