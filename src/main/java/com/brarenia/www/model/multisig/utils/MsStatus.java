/*
 * Integer codes for a multisig wallet's creation lifecycle, plus predicates that compare a
 * MultiSigEntity's status with them. Each predicate returns false for a null wallet instead of
 * throwing.
 */
package com.brarenia.www.model.multisig.utils;

import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;

public class MsStatus {

    /**
     * The codes run from approval pending (0) through send and block pending to the block results
     * (3 and 4), and then rejection (5).
     */
    public final static int MS_APPROVEPEND = 0;
    public final static int MS_SENDPEND = 1;

    public final static int MS_BLOCKPEND = 2;
    public final static int MS_BLOCKSUCC = 3;
    public final static int MS_BLOCKFAIL = 4;

    public final static int MS_REJECT = 5;

    public static boolean isApprovePend(MultiSigEntity wallet) {
        if (wallet == null) {
            return false;
        }
        return wallet.getStatus() == MS_APPROVEPEND;
    }

    public static boolean isSuccess(MultiSigEntity wallet) {
        if (wallet == null) {
            return false;
        }
        return wallet.getStatus() == MS_BLOCKSUCC;
    }

    public static boolean isGenerating(MultiSigEntity wallet) {
        if (wallet == null) {
            return false;
        }
        // This range check depends on the numeric order above. Approval pending, send pending and
        // block pending (0 to 2) all count as generating, and so would any negative status.
        return wallet.getStatus() <= MS_BLOCKPEND;
    }

    public static boolean isToDeploy(MultiSigEntity wallet) {
        if (wallet == null) {
            return false;
        }
        return wallet.getStatus() == MS_SENDPEND;
    }

    public static boolean isWaitContactConfirm(MultiSigEntity wallet) {
        if (wallet == null) {
            return false;
        }
        return wallet.getStatus() == MS_BLOCKPEND;
    }

    public static boolean isFail(MultiSigEntity wallet) {
        if (wallet == null) {
            return false;
        }
        return wallet.getStatus() == MS_BLOCKFAIL;
    }

    public static boolean isReject(MultiSigEntity wallet) {
        if (wallet == null) {
            return false;
        }
        return wallet.getStatus() == MS_REJECT;
    }
}
