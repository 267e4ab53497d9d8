/*
 * Integer codes for a multisig owner's join response, with a predicate that tests for the
 * rejection code.
 */
package com.brarenia.www.model.multisig.utils;

public class OwnerStatus {
    public final static int OWNER_TO_JOIN = 0;
    public final static int OWNER_AGGREE = 1;
    public final static int OWNER_REJECT = 2;
    public final static int OWNER_APPROVEPENDING = 3;

    public static boolean isReject(int ownerStatus) {

        return OWNER_REJECT == ownerStatus;
    }}
