package com.brarenia.www.model.app.network.entity;

/**
 * Reply of the site a Digi-ID signature is posted to; nothing in it is read.
 */
public class DigiIdAuthenticateResponse {
}
