/*
 * Joins the base model type with the contact database and network contracts under one type.
 */
package com.brarenia.www.model.contact;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.contact.db.ContactDb;
import com.brarenia.www.model.contact.network.ContactApi;

public interface ContactModel extends Model, ContactDb, ContactApi {
}
