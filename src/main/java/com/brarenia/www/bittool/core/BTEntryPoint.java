package com.brarenia.www.bittool.core;

/** All entry points from which BitTool can be opened. */
public enum BTEntryPoint {
    HOME("home"),
    ADDRESS("address"),
    TX("tx"),
    TXFAIL("txfail"),
    SIGNING("signing"),
    TOKEN("token"),
    SEND("send"),
    SCAN("scan"),
    MULTISIG("multisig");

    /**
     * raw is matched exactly against the comma-separated bittoolEntryPoints flag.
     */
    public final String raw;

    BTEntryPoint(String raw) {
        this.raw = raw;
    }
}
