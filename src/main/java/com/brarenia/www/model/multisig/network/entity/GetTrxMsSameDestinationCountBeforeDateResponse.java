/*
 * Holds one count; with no setter or constructor, it reads 0 unless reflection fills it.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetTrxMsSameDestinationCountBeforeDateResponse {
    private long count;

    public long getCount() {
        return count;
    }
}
