package com.brarenia.www.model.wallet.network.entity;

public class GetSafeWithdrawAmountRequest {
}
