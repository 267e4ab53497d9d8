package com.brarenia.www.model.crypto;

import com.brarenia.www.common.utils.StringUtils;

/**
 * Rule for a password the user sets (wallet password change, cold-wallet password).
 */
public final class PasswordPolicy {

    /**
     * The lowest StringUtils.pwdScore that the strength meter still calls WEAK; below it a password
     * is DANGEROUS.
     */
    private static final int MIN_SCORE = 20;

    private PasswordPolicy() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * A new password must be non-empty and score at least WEAK on the strength meter, the same bar
     * SetColdWalletPresenter.isValidPwdLevel sets.
     */
    public static boolean isValidNewPassword(String password) {
        return StringUtils.isNotEmpty(password) && StringUtils.pwdScore(password) >= MIN_SCORE;
    }
}
