package com.brarenia.www.common.base.model.db;

/**
 * Marker for the database interfaces of the models; each is implemented by a DbHelper.
 */
public interface Db {
}
