/*
 * Builds a config request and derives its hash field in the constructor from the equipment and
 * membership values, so the hash always matches the values it was built with.
 */
package com.brarenia.www.model.app.network.entity;

import com.brarenia.www.model.crypto.WalletEncryptUtils;

public class GetConfigRequest {
    private String equipment;
    private String membershipInfo;
    private String hash;
    private String walletIds;
    private String contactKey;

    public GetConfigRequest(String equipment, String membershipInfo, String walletIds, String contactKey) {
        this.equipment = equipment;
        this.membershipInfo = membershipInfo;

        // Joins equipment and membership info with a colon and adds a fixed suffix; a null value
        // becomes the text null here rather than failing.
        String requestStr = this.equipment + ":" + this.membershipInfo + "_8uf_3Jk4Vi_2dnmZc9_09";
        // The digest is stored as hex text; walletIds and contactKey are not part of it.
        this.hash = WalletEncryptUtils.getSHA256Hex(requestStr);
        this.walletIds = walletIds;
        this.contactKey = contactKey;
    }
}
