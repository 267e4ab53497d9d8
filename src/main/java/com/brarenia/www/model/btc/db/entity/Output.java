package com.brarenia.www.model.btc.db.entity;

import com.brarenia.www.common.base.model.entity.Entity;

/**
 * One output of a UTXO transaction record.
 */
public class Output extends Entity {

    private Long id;
    private Long txId;
    private Long walletId;
    private String txHash;
    private Integer txIndex;
    private String address;
    private Long value;

    private transient boolean mine;
    private transient boolean internal;

    public Output(Long id, Long txId, Long walletId, String txHash, Integer txIndex, String address, Long value) {
        this.id = id;
        this.txId = txId;
        this.walletId = walletId;
        this.txHash = txHash;
        this.txIndex = txIndex;
        this.address = address;
        this.value = value;
    }

    public Output() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTxId() {
        return this.txId;
    }

    public void setTxId(Long txId) {
        this.txId = txId;
    }

    public Long getWalletId() {
        return this.walletId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }

    public String getTxHash() {
        return this.txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public Integer getTxIndex() {
        return this.txIndex;
    }

    public void setTxIndex(Integer txIndex) {
        this.txIndex = txIndex;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getValue() {
        return this.value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    /** Whether the output's address belongs to the wallet; worked out for display, never stored. */
    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    /** Whether the output's address is a change address of the wallet; never stored. */
    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }
}
