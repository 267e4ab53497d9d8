/*
 * Mutable holder for the settings of a multisig wallet being created: name, description, signer
 * counts, coin, version code, enterprise flag, owner range, and whether a scenario preset was
 * applied. Beyond its getters and setters, it derives answers from its state. The version code
 * selects the wallet kind checks, and the coin type decides coinOwnerSupported. CreateMsActivity
 * builds it with only the name and description set.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

public class CreateMsEntity extends Entity {

    private String alias;

    private int requiredNum;

    private int ownerNum;

    private Coin coin;

    private String description;

    /**
     * Version code that isAccidentProtectionMultiSig and isBoosModeMultiSig compare with fixed
     * values; 0, as set by CreateMsActivity, matches neither.
     */
    private int msVersion;

    //是否是企业版
    private boolean isEnterpriseMode;

    private int minOwner;

    private int maxOwner;

    /**
     * Whether a scenario preset was applied to this create flow.
     */
    private boolean scenarioPreset = false;

    /**
     * Sets every field except scenarioPreset, which stays false until setScenarioPreset is called.
     */
    public CreateMsEntity(String alias, int requiredNum, int ownerNum, Coin coin, String description, int msVersion, boolean isEnterpriseMode, int minOwner, int maxOwner) {
        this.alias = alias;
        this.requiredNum = requiredNum;
        this.ownerNum = ownerNum;
        this.coin = coin;
        this.description = description;
        this.msVersion = msVersion;
        this.isEnterpriseMode = isEnterpriseMode;
        this.minOwner = minOwner;
        this.maxOwner = maxOwner;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getRequiredNum() {
        return requiredNum;
    }

    public void setRequiredNum(int requiredNum) {
        this.requiredNum = requiredNum;
    }

    public int getOwnerNum() {
        return ownerNum;
    }

    public void setOwnerNum(int ownerNum) {
        this.ownerNum = ownerNum;
    }

    public Coin getCoin() {
        return coin;
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMsVersion() {
        return msVersion;
    }

    public void setMsVersion(int msVersion) {
        this.msVersion = msVersion;
    }

    public boolean getIsEnterpriseMode() {
        return isEnterpriseMode;
    }

    public void setIsEnterpriseMode(boolean isEnterpriseMode) {
        this.isEnterpriseMode = isEnterpriseMode;
    }

    public boolean isAccidentProtectionMultiSig(){
        // True only for versions 5, 7, 8 and 11; version 9 is false here and true in
        // isBoosModeMultiSig, so the two checks never both hold.
        return (this.msVersion == 5 || this.msVersion == 7 || this.msVersion == 8 || this.msVersion == 11);
    }

    public boolean isBoosModeMultiSig(){
        return (this.msVersion == 9);
    }

    public int getMinOwner() {
        return minOwner;
    }

    public void setMinOwner(int minOwner) {
        this.minOwner = minOwner;
    }

    public int getMaxOwner() {
        return maxOwner;
    }

    public void setMaxOwner(int maxOwner) {
        this.maxOwner = maxOwner;
    }

    public boolean isScenarioPreset() {
        return scenarioPreset;
    }

    public void setScenarioPreset(boolean scenarioPreset) {
        this.scenarioPreset = scenarioPreset;
    }

    /**
     * Returns false when no coin is set, as in the entity CreateMsActivity builds; otherwise true
     * only for the TRX, ETH, BSC, ARB, BASE and AVAX coin types.
     */
    public boolean coinOwnerSupported() {
        if (getCoin() == null) {
            return false;
        }
        return getCoin().getCoinType() == CoinType.TRX
                || getCoin().getCoinType() == CoinType.ETH
                || getCoin().getCoinType() == CoinType.BSC
                || getCoin().getCoinType() == CoinType.ARB
                || getCoin().getCoinType() == CoinType.BASE
                || getCoin().getCoinType() == CoinType.AVAX;
    }
}
