package com.brarenia.www.model.multisig.network.entity;

import com.brarenia.www.common.utils.StringUtils;

import java.util.List;

/**
 * A multi-signature wallet as the server describes it.
 */
public class MultiSigBean {

    private long msId;
    private String address;
    private String alias;
    private String coinType;
    private String contractAddress;
    private String tokenId;
    private String createTime;
    private String updateTime;
    private String description;
    private String initiator;
    private int ownerNum;
    private String redeemScript;
    private int requiredNum;
    private int status;
    private long timestamp;
    private String txHash;
    private Integer version;
    private boolean isEnterprise;
    private Integer minOwner;
    private Integer maxOwner;
    private String msAddressHash;
    private List<OwnersBean> owners;
    private String policyDailyLimit;
    private String policyMonthlyLimit;
    private String policyDailyUsed;
    private String policyMonthlyUsed;
    private String policyWhitelistOn;
    private String policyWhitelistAddrs;

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public int getOwnerNum() {
        return ownerNum;
    }

    public void setOwnerNum(int ownerNum) {
        this.ownerNum = ownerNum;
    }

    public String getRedeemScript() {
        return redeemScript;
    }

    public void setRedeemScript(String redeemScript) {
        this.redeemScript = redeemScript;
    }

    public int getRequiredNum() {
        return requiredNum;
    }

    public void setRequiredNum(int requiredNum) {
        this.requiredNum = requiredNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    public void setEnterprise(boolean isEnterprise) {
        this.isEnterprise = isEnterprise;
    }

    public Integer getMinOwner() {
        return minOwner;
    }

    public void setMinOwner(Integer minOwner) {
        this.minOwner = minOwner;
    }

    public Integer getMaxOwner() {
        return maxOwner;
    }

    public void setMaxOwner(Integer maxOwner) {
        this.maxOwner = maxOwner;
    }

    public String getMsAddressHash() {
        return msAddressHash;
    }

    public void setMsAddressHash(String msAddressHash) {
        this.msAddressHash = msAddressHash;
    }

    public List<OwnersBean> getOwners() {
        return owners;
    }

    public void setOwners(List<OwnersBean> owners) {
        this.owners = owners;
    }

    public String getPolicyDailyLimit() {
        return policyDailyLimit;
    }

    public void setPolicyDailyLimit(String policyDailyLimit) {
        this.policyDailyLimit = policyDailyLimit;
    }

    public String getPolicyMonthlyLimit() {
        return policyMonthlyLimit;
    }

    public void setPolicyMonthlyLimit(String policyMonthlyLimit) {
        this.policyMonthlyLimit = policyMonthlyLimit;
    }

    public String getPolicyDailyUsed() {
        return policyDailyUsed;
    }

    public void setPolicyDailyUsed(String policyDailyUsed) {
        this.policyDailyUsed = policyDailyUsed;
    }

    public String getPolicyMonthlyUsed() {
        return policyMonthlyUsed;
    }

    public void setPolicyMonthlyUsed(String policyMonthlyUsed) {
        this.policyMonthlyUsed = policyMonthlyUsed;
    }

    public String getPolicyWhitelistOn() {
        return policyWhitelistOn;
    }

    public void setPolicyWhitelistOn(String policyWhitelistOn) {
        this.policyWhitelistOn = policyWhitelistOn;
    }

    public String getPolicyWhitelistAddrs() {
        return policyWhitelistAddrs;
    }

    public void setPolicyWhitelistAddrs(String policyWhitelistAddrs) {
        this.policyWhitelistAddrs = policyWhitelistAddrs;
    }

/**
 * The token contract as the coin table keys it: "contract_tokenId" when the server gives a token
 * id, else the contract alone.
 */
public String getContractAddressWithTokenId() {
    return StringUtils.isNotEmpty(tokenId) ? contractAddress + "_" + tokenId : contractAddress;
}

/** Same versions as MultiSigEntity.isAccidentProtectionMultiSig. */
public boolean isAccidentProtectionMultiSig() {
    return version != null && (version == 5 || version == 7 || version == 8 || version == 11);
}
}
