/*
 * Event grouping a wallet, a MultiSigEntity and an MsTxEntity in final fields with getters only.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class UpdateMsTxEvent extends MessageEvent {
    private final Wallet mWallet;
    private final MsTxEntity mMsTxEntity;
    private final MultiSigEntity mMultiSigEntity;

    /**
     * Parameter order (wallet, MultiSigEntity, MsTxEntity) differs from field order; because the
     * two entity types differ, swapping them fails to compile rather than mixing them up.
     */
    public UpdateMsTxEvent(Wallet wallet, MultiSigEntity multiSigEntity, MsTxEntity msTxEntity) {
        this.mWallet = wallet;
        this.mMsTxEntity = msTxEntity;
        this.mMultiSigEntity = multiSigEntity;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public MsTxEntity getMsTxEntity() {
        return mMsTxEntity;
    }

    public MultiSigEntity getMultiSigEntity() {
        return mMultiSigEntity;
    }
}
