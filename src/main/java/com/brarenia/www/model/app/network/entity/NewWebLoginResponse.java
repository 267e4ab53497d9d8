package com.brarenia.www.model.app.network.entity;

/**
 * Reply of newWebLogin; nothing in it is read.
 */
public class NewWebLoginResponse {
}
