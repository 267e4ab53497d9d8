/*
 * Carries a change to one multisig entry: an int code for the kind of change, a list of members
 * with a parallel array of weights, and min and max counts. There are no accessors, so all values
 * come from the constructor.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ChangeMsRequest {
    private String extendedKeysHash;
    private long msId;
    private int changeType;
    private String[] whoList;
    private Integer[] weights;
    private int minCount;
    private int maxCount;

    public ChangeMsRequest(String extendedKeysHash, long msId, int changeType, String[] whoList, Integer[] weights, int minCount, int maxCount) {
        this.extendedKeysHash = extendedKeysHash;
        this.msId = msId;
        this.changeType = changeType;
        // Both arrays are stored by reference, not copied, so later edits to the caller's arrays
        // show through here.
        this.whoList = whoList;
        this.weights = weights;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }
}
