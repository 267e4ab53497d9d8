/*
 * Event holding a final wallet and an optional MsTxEntity; neither has a setter, and the entity
 * stays null with the one-argument form.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class ParsedMsTxSuccessEvent extends MessageEvent {
    private final Wallet mWallet;
    private MsTxEntity mMsTxEntity;

    public ParsedMsTxSuccessEvent(Wallet wallet) {
        this.mWallet = wallet;
    }

    public ParsedMsTxSuccessEvent(Wallet wallet, MsTxEntity msTxEntity) {
        // Chaining to the one-argument constructor assigns the final wallet there, so only the
        // entity is set here.
        this(wallet);
        this.mMsTxEntity = msTxEntity;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public MsTxEntity getMsTxEntity() {
        return mMsTxEntity;
    }
}
