package com.brarenia.www.ui.main.asset.allocation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Bundle of allocation partitions for the allocation sheet: the all-fiat result plus the results
 * for the personal, multisig and by-wallet scopes. Serializable so it can ride in a dialog Bundle.
 *
 * <p>The by-wallet branches share the same {@link AllocationCalculator.Result} shape as the
 * aggregate scopes (slices + totalFiat). {@code byWallet} preserves insertion order.
 */
public final class AllocationBundle implements Serializable {
    /**
     * Has no annotation, but it stays null unless assigned, and the dialog shows an empty chart in
     * that case.
     */
    public AllocationCalculator.Result all;
    @Nullable public AllocationCalculator.Result personal;
    @Nullable public AllocationCalculator.Result ms;
    /** Keyed by wallet name so the picker UI can label each branch. Insertion-ordered. */
    @NonNull public LinkedHashMap<String, AllocationCalculator.Result> byWallet = new LinkedHashMap<>();

    /**
     * A partition counts only when it is present and non-empty. The dialog needs both
     * hasPersonal() and hasMs() before it shows either chip.
     */
    public boolean hasPersonal() {
        return personal != null && !personal.isEmpty();
    }

    public boolean hasMs() {
        return ms != null && !ms.isEmpty();
    }
}
