/*
 * Holds one token search result: contract addresses and asset ids for several chains, names in
 * several languages, decimals, verification flags and an attached Coin. Fields are set through one
 * positional constructor and read through getters, but only some have setters, so the others keep
 * their constructed values. getSearchIconSymbol derives a chain-prefixed symbol from whichever
 * chain id is present. equals and hashCode both compare only the name, ignoring case, so two
 * results with the same name on different chains count as equal, and a null name makes both
 * methods throw.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;

public class SearchToken extends Entity {

    private String contractAddress;
    private String assetId;
    private int decimals;
    private String icon;
    private String name;
    private String nameCn;

    private String nameEn;
    private String nameZhFt;
    private String symbol;
    /**
     * Boxed so it may be null when constructed; getErcType turns null into 0.
     */
    private Integer ercType;
    private String ercDescription;

    private int isVerified;
    private boolean isExsist;

    private String nameRu;
    private String nameJa;
    private String nameKo;
    private Coin coin;
    private String trcAssetId;
    private int trcAssetType;
    private String accountId;
    private String bscContractAddress;
    private String oktAssetId;     //用于判断for ZKS token
    private int oktAssetType;
    private String solMintPub;
    private String lunaToken;
    private String avaxContractAddress;
    private String arbContractAddress;
    private String opContractAddress;
    private String baseContractAddress;
    private String tonJottenMaster;
    private boolean isToken2022;


    /**
     * Arguments are positional and many neighbours share the type String, so a swapped pair still
     * compiles. Note that nameRu, nameJa and nameKo come before symbol here, unlike the field
     * order. arbContractAddress, opContractAddress, baseContractAddress, solMintPub, lunaToken,
     * tonJottenMaster and isToken2022 have no setter, so this is the only place they are set.
     */
    public SearchToken(String contractAddress, String assetId, int decimals, String icon, String name, String nameCn,
                       String nameEn, String nameZhFt, String nameRu, String nameJa, String nameKo,
                       String symbol, int isVerified, boolean isExsist, Coin coin,
                       Integer ercType, String ercDescription, String trcAssetId, int trcAssetType,
                       String accountId,String bscContractAddress,
                       String oktAssetId,int oktAssetType,String solMintPub,
                       String lunaToken,String avaxContractAddress, String arbContractAddress,
                       String opContractAddress,String baseContractAddress,String tonJottenMaster,
                       boolean isToken2022) {
        this.contractAddress = contractAddress;
        this.assetId = assetId;
        this.decimals = decimals;
        this.icon = icon;
        this.name = name;
        this.nameCn = nameCn;
        this.nameEn = nameEn;
        this.nameZhFt = nameZhFt;
        this.symbol = symbol;
        this.ercType = ercType;
        this.ercDescription = ercDescription;
        this.isVerified = isVerified;
        this.isExsist = isExsist;
        this.nameRu = nameRu;
        this.nameJa = nameJa;
        this.nameKo = nameKo;
        this.coin = coin;
        this.trcAssetId = trcAssetId;
        this.trcAssetType = trcAssetType;
        this.accountId = accountId;
        this.bscContractAddress = bscContractAddress;
        this.oktAssetId = oktAssetId;
        this.oktAssetType = oktAssetType;
        this.solMintPub = solMintPub;
        this.lunaToken = lunaToken;
        this.avaxContractAddress = avaxContractAddress;
        this.arbContractAddress = arbContractAddress;
        this.opContractAddress = opContractAddress;
        this.baseContractAddress = baseContractAddress;
        this.tonJottenMaster = tonJottenMaster;
        this.isToken2022 = isToken2022;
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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBscContractAddress() {
        return bscContractAddress;
    }

    public void setBscContractAddress(String bscContractAddress) {
        this.bscContractAddress = bscContractAddress;
    }

    public String getAvaxContractAddress() {
        return avaxContractAddress;
    }

    public void setAvaxContractAddress(String avaxContractAddress) {
        this.avaxContractAddress = avaxContractAddress;
    }

    public String getArbContractAddress() {
        return arbContractAddress;
    }

    public String getOpContractAddress() {
        return opContractAddress;
    }

    public String getBaseContractAddress() {
        return baseContractAddress;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Checks the chain ids in a fixed order and prefixes the symbol for the first one that
     * StringUtils.isNotEmpty accepts, so trcAssetId wins over accountId, solMintPub and
     * tonJottenMaster. For example, symbol "USDT" with trcAssetId set gives "TRC-USDT" even if
     * solMintPub is set too. With none of the four set, the plain symbol is returned.
     * contractAddress and the other contract-address fields play no part.
     */
    public String getSearchIconSymbol() {
        if (StringUtils.isNotEmpty(trcAssetId)) {
            return "TRC-" + symbol;
        } else if (StringUtils.isNotEmpty(accountId)) {
            return "EOS-" + symbol;
        }else if (StringUtils.isNotEmpty(solMintPub)) {
            return "SOL-" + symbol;
        }else if (StringUtils.isNotEmpty(tonJottenMaster)) {
            return "TON-" + symbol;
        }
        else {
            return symbol;
        }
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * A null ercType can only come from the constructor, because the setter takes an int;
     * otherwise the stored value is unboxed.
     */
    public int getErcType() {
        if (ercType == null) {
            return 0;
        } else {
            return ercType;
        }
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

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public boolean isExsist() {
        return isExsist;
    }

    public void setExsist(boolean exsist) {
        isExsist = exsist;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameZhFt() {
        return nameZhFt;
    }

    public void setNameZhFt(String nameZhFt) {
        this.nameZhFt = nameZhFt;
    }

    public String getNameRu() {
        return nameRu;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public String getNameJa() {
        return nameJa;
    }

    public void setNameJa(String nameJa) {
        this.nameJa = nameJa;
    }

    public String getNameKo() {
        return nameKo;
    }

    public void setNameKo(String nameKo) {
        this.nameKo = nameKo;
    }

    public Coin getCoin() {
        return coin;
    }

    /**
     * Returns this so the call can be chained, for example right after the constructor.
     */
    public SearchToken setCoin(Coin coin) {
        this.coin = coin;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a SearchToken, including null, gives false. A null name on this
        // object throws NullPointerException, while a null name on the other object just gives
        // false.
        if (!(obj instanceof SearchToken)) return false;
        return name.equalsIgnoreCase(((SearchToken) obj).getName());
    }

    /**
     * Uses the name with case folded per character, as equals does, so name must be non-null here too.
     */
    @Override
    public int hashCode() {
        // Folding each char with toUpperCase then toLowerCase maps any two chars that
        // equalsIgnoreCase treats as equal to one value, which keeps the hash consistent with
        // equals. Example: "ETH" and "eth" both fold to 'e','t','h' and give (101*31+116)*31+104 =
        // 100761.
        int h = 0;
        for (int i = 0; i < name.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }

    /**
     * The Zks accessors read and write oktAssetId and oktAssetType; no other accessors exist for
     * these two fields.
     */
    public String getZksAssetId() {
        return oktAssetId;
    }

    public void setZksAssetId(String oktAssetId) {
        this.oktAssetId = oktAssetId;
    }

    public int getZksAssetType() {
        return oktAssetType;
    }

    public void setZksAssetType(int oktAssetType) {
        this.oktAssetType = oktAssetType;
    }

    public String getSolMintPub() {
        return solMintPub;
    }

    /**
     * Set only through the constructor.
     */
    public boolean getIsToken2022() {
        return isToken2022;
    }

    public String getLunaToken() {
        return lunaToken;
    }

    public String getTonJottenMaster() {
        return tonJottenMaster;
    }
}
