/*
 * Integer status codes for a multisig transaction, from awaiting signatures through sending and
 * confirmation to success, block failure or rejection.
 */
package com.brarenia.www.model.multisig.utils;

public class MsTxStatus {
    public final static int MS_TX_WAIT_SIG = 0;
    public final static int MS_TX_SIGED_WAIT_SEND = 1;
    public final static int MS_TX_SENT_WAIT_CONFIRM = 2;
    public final static int MS_TX_SUCCESS = 3;
    public final static int MS_TX_BLOCK_FIAL = 4;

    public final static int MS_TX_REJECT = 5;

    public final static int MS_TX_BEFORE_WAIT_SIG = 6;
}
