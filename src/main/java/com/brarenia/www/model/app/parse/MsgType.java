/*
 * Defines message-type and transfer-direction codes as string constants, with static checks that
 * classify a raw type string. Every check except isMs compares case-insensitively and returns
 * false for null.
 */
package com.brarenia.www.model.app.parse;

import com.brarenia.www.common.utils.StringUtils;

/**
 * des: 消息的类型
 */
public class MsgType {

    /**
     * 系统消息
     */
    public static final String SYS = "SYS";
    /**
     * 多签和交易消息
     */
    public static final String MS = "MS";
    /**
     * 多签消息
     */
    public static final String MSMS = "MSMS";
    /**
     * 多签交易消息
     */
    public static final String MSTX = "MSTX";

    /**
     * 单签交易
     */
    public static final String TX = "TX";


    /**
     * 转账的多签集合
     */
    public static final String TX_SEND = "SEND";

    /**
     * 收款的多签集合
     */
    public static final String TX_RECEIVE = "RECEIVE";

    public static boolean isSys(String msgType){
        return SYS.equalsIgnoreCase(msgType);
    }

    public static boolean isTx(String msgType){
        return TX.equalsIgnoreCase(msgType);
    }

    /**
     * This is a case-sensitive prefix test, so "MS", "MSMS" and "MSTX" all match, while "ms" does
     * not. The isEmpty guard runs before startsWith.
     */
    public static boolean isMs(String msgType){
        if (StringUtils.isEmpty(msgType)) return false;
        return msgType.startsWith(MS);
    }

    public static boolean isMsMs(String msgType){
        return MSMS.equalsIgnoreCase(msgType);
    }

    public static boolean isMsTx(String msgType){
        return MSTX.equalsIgnoreCase(msgType);
    }

    /**
     * Takes a transfer direction, such as a bean's tx type, rather than a message type.
     */
    public static boolean isTxSend(String txType){
        return TX_SEND.equalsIgnoreCase(txType);
    }

    public static boolean isTxReceive(String txType){
        return TX_RECEIVE.equalsIgnoreCase(txType);
    }

}
