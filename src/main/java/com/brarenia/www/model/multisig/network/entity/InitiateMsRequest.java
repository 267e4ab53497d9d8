/*
 * Collects the settings for creating an ms wallet into one request. The constructor assigns all
 * eighteen fields, and no accessors exist, so outside reflection the values are fixed once built.
 */
package com.brarenia.www.model.multisig.network.entity;

public class InitiateMsRequest {

    private String extendedKeysHash;
    private String coinType;
    private String contractAddress;
    private String alias;
    private String description;
    /**
     * requireNum, ownerNum, minOwner and maxOwner are plain ints with no relation enforced here;
     * for example, requireNum 3 with ownerNum 2 is stored as given.
     */
    private int requireNum;
    private int ownerNum;
    /**
     * The arrays are stored by reference, so later changes a caller makes to owners, weights,
     * adminOwners or securityAdmins show in this request; elements of the Integer array weights
     * may be null.
     */
    private String[] owners;
    private Integer[] weights;
    private String[] adminOwners;
    private String[] securityAdmins;
    private int minOwner;
    private int maxOwner;
    /**
     * isEnterprise is an int rather than a boolean, so any value passed is kept.
     */
    private int isEnterprise;

    private String extendedPubKey;
    private String ethAddr;
    private String redeemScript;
    private int msVersion;

    public InitiateMsRequest(String extendedKeysHash, String coinType, String contractAddress,
                             String alias, String description, int requireNum, int ownerNum,
                             String[] owners, Integer[] weights, String[] adminOwners,
                             String[] securityAdmins, int minOwner, int maxOwner, int isEnterprise,
                             String extendedPubKey, String ethAddr, String redeemScript, int msVersion) {
        this.extendedKeysHash = extendedKeysHash;
        this.coinType = coinType;
        this.contractAddress = contractAddress;
        this.alias = alias;
        this.description = description;
        this.requireNum = requireNum;
        this.ownerNum = ownerNum;
        this.owners = owners;
        this.weights = weights;
        this.adminOwners = adminOwners;
        this.securityAdmins = securityAdmins;
        this.minOwner = minOwner;
        this.maxOwner = maxOwner;
        this.isEnterprise = isEnterprise;
        this.extendedPubKey = extendedPubKey;
        this.ethAddr = ethAddr;
        this.redeemScript = redeemScript;
        this.msVersion = msVersion;
    }

}
