package com.brarenia.www.model.app.network.entity;

/**
 * Reply of getExchangeRate; nothing in it is read.
 */
public class GetExchangeRateResponse {
}
