/*
 * Carries an extended-keys hash, a public-key hash, the withUnconfirmUtxo flag and a long status
 * number, all set in the constructor. Only the extended-keys hash can be read back or replaced
 * later, since the other three fields have no accessor or setter.
 */
package com.brarenia.www.model.btc.network.entity;

public class GetTxElement {
    private String extendedKeysHash;

    private String btcPublicKeyHash;

    private boolean withUnconfirmUtxo;

    private long caStatus;


    public GetTxElement(String extendedKeysHash, String btcPublicKeyHash, boolean withUnconfirmUtxo, long caStatus) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.withUnconfirmUtxo = withUnconfirmUtxo;
        this.caStatus = caStatus;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }
}
