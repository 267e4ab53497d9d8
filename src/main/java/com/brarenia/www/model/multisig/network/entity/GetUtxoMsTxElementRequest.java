/*
 * A request body whose four fields have no accessors, so only the constructor or reflection
 * reaches them.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetUtxoMsTxElementRequest {
    private long msId;
    private String extendedKeysHash;
    private boolean withUnconfirmUtxo;
    private boolean skipTxHex;

    public GetUtxoMsTxElementRequest(long msId, String extendedKeysHash, boolean withUnconfirmUtxo) {
        this.msId = msId;
        this.extendedKeysHash = extendedKeysHash;
        this.withUnconfirmUtxo = withUnconfirmUtxo;
        // skipTxHex is always true because no parameter or setter changes it.
        this.skipTxHex = true;
    }

}
