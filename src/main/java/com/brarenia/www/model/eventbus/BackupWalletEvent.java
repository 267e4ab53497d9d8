/*
 * Event carrying a wallet and a cancel flag, both changeable after construction through setters.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class BackupWalletEvent extends MessageEvent {
    private Wallet mWallet;
    private boolean isCanceled;
    /**
     * Leaves isCanceled at its default false, so this form always reports not canceled.
     */
    public BackupWalletEvent(Wallet wallet){
        this.mWallet=wallet;
    }

    public BackupWalletEvent(Wallet wallet, boolean isCanceled) {
        this.mWallet = wallet;
        this.isCanceled = isCanceled;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public void setWallet(Wallet wallet) {
        this.mWallet = wallet;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }
}
