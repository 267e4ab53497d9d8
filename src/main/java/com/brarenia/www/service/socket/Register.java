package com.brarenia.www.service.socket;

/**
 * Payload of the socket "register" event: the device's wallets (ids joined by "|") and how to reach it.
 */
public class Register {

    private String walletNames;
    private String deviceToken;
    private String deviceName;
    private String platform;
    private String cLocale;
    private String sLocale;
    private String version;

    public Register(String walletNames, String deviceToken, String deviceName, String platform, String cLocale, String sLocale, String version) {
        this.walletNames = walletNames;
        this.deviceToken = deviceToken;
        this.deviceName = deviceName;
        this.platform = platform;
        this.cLocale = cLocale;
        this.sLocale = sLocale;
        this.version = version;
    }
}
