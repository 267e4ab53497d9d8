/*
 * Holds one parsed multi-signature message as an immutable record. Every field is final and set
 * only by the constructor, and each getter returns its field unchanged.
 */
package com.brarenia.www.model.app.parse;

import com.brarenia.www.common.base.model.entity.Bean;

/**
 * des: 多签消息解析
 */
public class MsMsgBean extends Bean {
    /**
     * 消息的币种类型
     */
    private final String mCoinType;
    /**
     * 对应Ms里的状态
     */
    private final int mEventType;
    private final String mMsAlias;
    private final String mMsDescription;
    private final long mMsId;
    private final int mMsStatus;
    private final long mMsTxId;
    private final String mTxHash;
    private final String mTxType;
    private final String mTxAmount;


    /**
     * Arguments are positional, and neighbouring ones often share a type (String, or the long
     * ids), so swapping two still compiles but fills the wrong fields. No argument is checked
     * here.
     */
    public MsMsgBean(String mCoinType, int mEventType, String mMsAlias, String mMsDescription, long mMsId, int mMsStatus, long mMsTxId, String mTxHash, String mTxType, String mTxAmount) {
        this.mCoinType = mCoinType;
        this.mEventType = mEventType;
        this.mMsAlias = mMsAlias;
        this.mMsDescription = mMsDescription;
        this.mMsId = mMsId;
        this.mMsStatus = mMsStatus;
        this.mMsTxId = mMsTxId;
        this.mTxHash = mTxHash;
        this.mTxType = mTxType;
        this.mTxAmount = mTxAmount;
    }


    public String getCoinType() {
        return mCoinType;
    }

    public int getEventType() {
        return mEventType;
    }

    public String getMsAlias() {
        return mMsAlias;
    }

    public String getMsDescription() {
        return mMsDescription;
    }

    public long getMsId() {
        return mMsId;
    }

    public int getMsStatus() {
        return mMsStatus;
    }

    public long getMsTxId() {
        return mMsTxId;
    }

    public String getTxHash() {
        return mTxHash;
    }

    /**
     * Can be classified with MsgType.isTxSend or isTxReceive, which match either direction
     * case-insensitively.
     */
    public String getTxType() {
        return mTxType;
    }

    public String getTxAmount() {
        return mTxAmount;
    }
}
