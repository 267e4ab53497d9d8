package com.brarenia.www.model.eth.network.entity;

public class QueryPriceResponse {
}
