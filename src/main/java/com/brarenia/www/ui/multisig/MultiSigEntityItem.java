/*
 * Holds the strings shown for one multisig wallet entry together with its Coin and MultiSigEntity,
 * with a plain getter and setter for each field. Two items count as equal when their entity ids
 * are equal and their names match ignoring case. The hash code adds the id hash to the name hash.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.ui.wallet.info.WalletInfoItem;

public class MultiSigEntityItem extends WalletInfoItem {
    private String name;
    private String balance;
    private String label;
    private String unconfirm;
    private Coin coin;
    private MultiSigEntity multiSigEntity;

    /**
     * The arguments put unconfirm before label, unlike the field order, so take care not to swap
     * these two strings at call sites.
     */
    public MultiSigEntityItem(String name, String balance, String unconfirm, String label, Coin coin, MultiSigEntity multiSigEntity) {
        this.name = name;
        this.balance = balance;
        this.unconfirm = unconfirm;
        this.label = label;
        this.coin = coin;
        this.multiSigEntity = multiSigEntity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Coin getCoin() {
        return coin;
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }

    public MultiSigEntity getMultiSigEntity() {
        return multiSigEntity;
    }

    public void setMultiSigEntity(MultiSigEntity multiSigEntity) {
        this.multiSigEntity = multiSigEntity;
    }

    public String getUnconfirm() {
        return unconfirm;
    }

    public void setUnconfirm(String unconfirm) {
        this.unconfirm = unconfirm;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof MultiSigEntityItem)) {
            return false;
        }

        MultiSigEntityItem multiSigEntityItem = (MultiSigEntityItem) o;

        // A null entity or id on either side, or a null name on this side, throws
        // NullPointerException. A null name on the other item only makes equalsIgnoreCase return
        // false.
        return getMultiSigEntity().getId().equals(multiSigEntityItem.getMultiSigEntity().getId()) && name.equalsIgnoreCase(multiSigEntityItem.getName());
    }

    @Override
    public int hashCode() {
        // Int addition wraps on overflow, so large hashes simply roll over. A null entity, id or
        // name throws here as it does in equals.
        return getMultiSigEntity().getId().hashCode() + name.hashCode();
    }
}
