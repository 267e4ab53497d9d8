/*
 * Integer codes for push messages: 0 to 5 cover multisig account creation, 6 to 11 outgoing
 * transactions, and 12 to 14 incoming ones.
 */
package com.brarenia.www.model.multisig.utils;

/**
 * Push消息类型
 */
public class MsPush {

    public static final int MS_WAIT_JOIN = 0;
    public static final int MS_WAIT_DEPLOY = 1;
    public static final int MS_WAIT_CONFIRM = 2;
    public static final int MS_CREATE_SUCCESS = 3;
    public static final int MS_CREATE_FAIL = 4;
    public static final int MS_CREATE_REJECT = 5;

    /**
     * Values are consecutive and unique across all groups, so a code alone identifies both its
     * group and its state.
     */
    public static final int MS_TX_SEND_WAIT_SIGN = 6;
    public static final int MS_TX_SEND_WAIT_SEND = 7;
    public static final int MS_TX_SEND_WAIT_CONFIRM = 8;
    public static final int MS_TX_SEND_CONFIRMED = 9;
    public static final int MS_TX_SEND_FAIL = 10;
    public static final int MS_TX_SEND_REJECT = 11;
    public static final int MS_TX_RECV_WAIT_CONFIRM = 12;
    public static final int MS_TX_RECV_CONFIRMED = 13;
    public static final int MS_TX_RECV_FAIL = 14;
}
