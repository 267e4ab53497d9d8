/*
 * Builds a web login request and computes its hash in the constructor from the session id and the
 * extended keys hash.
 */
package com.brarenia.www.model.app.network.entity;

import com.brarenia.www.model.crypto.WalletEncryptUtils;

public class NewWebLoginRequest {
    private String sessionId;
    private String extendedKeysHash;
    private String hash;
    private String fiatSym;
    private String userLang;

    public NewWebLoginRequest(String sessionId, String extendedKeysHash, String fiatSym,String userLang) {
        this.sessionId = sessionId;
        this.extendedKeysHash = extendedKeysHash;
        this.fiatSym = fiatSym;
        this.userLang= userLang;
        // Only sessionId and extendedKeysHash enter the digest, joined by a colon with the same
        // fixed suffix that GetConfigRequest uses; fiatSym and userLang are left out of it.
        String input = sessionId + ":" + extendedKeysHash + "_8uf_3Jk4Vi_2dnmZc9_09";
        this.hash = WalletEncryptUtils.getSHA256Hex(input);

    }
}
