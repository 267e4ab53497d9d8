package com.brarenia.www.model.app.network.entity;

/**
 * Reply of payInviteCode; only its presence is checked.
 */
public class PayInviteCodeResponse {
}
