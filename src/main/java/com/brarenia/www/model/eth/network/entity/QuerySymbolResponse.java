/*
 * Describes one token or asset: its symbol, several name fields (cnName, ruName, koName, enName,
 * jaName, cnftName), icon, total supply and decimals, type fields, and per-chain identifiers such
 * as contract addresses and asset ids. It is a plain holder with no logic; each accessor reads or
 * writes one field. Fields are declared at the top and also interleaved with accessors further
 * down. arbContractAddress, opContractAddress, baseContractAddress, solMintPub, tonJottenMaster,
 * lunaToken and isToken2022 have only a getter, so they stay null or false unless set by
 * reflection.
 */
package com.brarenia.www.model.eth.network.entity;

public class QuerySymbolResponse {
    private String accountId;
    private String symbol;
    private String cnftName;
    private String cnName;
    private String ruName;
    /**
     * A long caps at 9223372036854775807; this class stores whatever value it is given without any
     * range check.
     */
    private long totalSupply;
    private int tokenDecimals;
    private String koName;
    private String enName;
    /**
     * contractAddress is one of several per-chain address fields; bsc, arb, op, base and avax each
     * have their own field declared further down, and setting one never updates another.
     */
    private String contractAddress;
    private String assetId;
    private String trcAssetId;
    private int trcAssetType;
    /**
     * id is a String here, while EthTxBean's id is a long.
     */
    private String id;
    private String jaName;
    private String icon;
    private int ercType;
    private String ercDescription;
    private boolean isToken2022;

    public String getRuName() {
        return ruName;
    }

    public void setRuName(String ruName) {
        this.ruName = ruName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCnftName() {
        return cnftName;
    }

    public void setCnftName(String cnftName) {
        this.cnftName = cnftName;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public long getTotalSupply() {
        return totalSupply;
    }

    public void setTotalSupply(long totalSupply) {
        this.totalSupply = totalSupply;
    }

    public int getTokenDecimals() {
        return tokenDecimals;
    }

    public void setTokenDecimals(int tokenDecimals) {
        this.tokenDecimals = tokenDecimals;
    }

    public String getKoName() {
        return koName;
    }

    public void setKoName(String koName) {
        this.koName = koName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getTrcAssetId() {
        return trcAssetId;
    }

    public void setTrcAssetId(String trcAssetId) {
        this.trcAssetId = trcAssetId;
    }

    public int getTrcAssetType() {
        return trcAssetType;
    }

    public void setTrcAssetType(int trcAssetType) {
        this.trcAssetType = trcAssetType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJaName() {
        return jaName;
    }

    public void setJaName(String jaName) {
        this.jaName = jaName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getErcType() {
        return ercType;
    }

    public void setErcType(int ercType) {
        this.ercType = ercType;
    }

    public String getErcDescription() {
        return ercDescription;
    }

    public void setErcDescription(String ercDescription) {
        this.ercDescription = ercDescription;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    private String bscContractAddress;

    public String getBscContractAddress() {
        return bscContractAddress;
    }

    /**
     * The parameter is named contractAddress, but only bscContractAddress is written; the
     * contractAddress field is left unchanged.
     */
    public void setBscContractAddress(String contractAddress) {
        this.bscContractAddress = contractAddress;
    }

    private String arbContractAddress;

    public String getArbContractAddress() {
        return arbContractAddress;
    }

    private String opContractAddress;

    public String getOpContractAddress() {
        return opContractAddress;
    }

    private String baseContractAddress;

    public String getBaseContractAddress() {
        return baseContractAddress;
    }

    private String oktAssetId;
    private int oktAssetType;

    private String avaxContractAddress;

    public String getAvaxContractAddress() {
        return avaxContractAddress;
    }

    /**
     * Like setBscContractAddress, this writes only avaxContractAddress despite the parameter name.
     */
    public void setAvaxContractAddress(String contractAddress) {
        this.avaxContractAddress = contractAddress;
    }

    public String getZksAssetId() {
        return oktAssetId;
    }

    public void setZksAssetId(String assetId) {
        this.oktAssetId = assetId;
    }

    public int getZksAssetType() {
        return oktAssetType;
    }

    public void setZksAssetType(int assetType) {
        this.oktAssetType = assetType;
    }

    private String solMintPub;

    public String getSolMintPub() {
        return solMintPub;
    }

    private String tonJottenMaster;

    public String getTonJottenMaster() {
        return tonJottenMaster;
    }

    private String lunaToken;

    public String getLunaToken() {
        return lunaToken;
    }

    /**
     * Uses the get prefix for a boolean, matching getHasInput in EthTxBean rather than an is-
     * accessor.
     */
    public boolean getIsToken2022() {
        return isToken2022;
    }
}
