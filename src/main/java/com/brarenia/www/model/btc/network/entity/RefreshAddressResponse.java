package com.brarenia.www.model.btc.network.entity;

/**
 * 网络返回Bean类
 */

public class RefreshAddressResponse {
}
