/*
 * Holds one int count, named groups, set in the constructor and offered through no getter or
 * setter.
 */
package com.brarenia.www.model.btc.network.entity;

public class GetXmrRanOuts {
    private int groups;

    public GetXmrRanOuts(int groups) {
        this.groups = groups;
    }
}
