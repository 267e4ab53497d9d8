package com.brarenia.www.model.xrp.network.entity;

public class GetSameDestinationCountSentRequest {
}
