package com.brarenia.www.common.base.model.exception;

/**
 * Where an error shown to the user came from.
 */
public enum ErrorType {
    API_ERROR
}
