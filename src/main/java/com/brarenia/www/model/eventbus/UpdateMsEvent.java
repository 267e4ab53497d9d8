/*
 * Event pairing a wallet with a MultiSigEntity; both are final, assigned once by the constructor
 * and readable only through getters, so a posted event cannot be repointed.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class UpdateMsEvent extends MessageEvent {
    private final Wallet mWallet;
    private final MultiSigEntity mMsEntity;

    public UpdateMsEvent(Wallet wallet, MultiSigEntity msEntity) {
        this.mWallet = wallet;
        this.mMsEntity = msEntity;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public MultiSigEntity getMsEntity() {
        return mMsEntity;
    }
}
