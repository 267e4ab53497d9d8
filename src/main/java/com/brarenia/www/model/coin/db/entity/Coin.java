/*
 * Holds one coin record (chain type, contract address, decimals, localized names, symbol, balance
 * and rates) and derives display, transaction, exchange-rate and icon symbols from the coin type.
 * Identity depends on the type. For the token types listed in isTokenType, two coins are equal
 * when their types match and their contract addresses match ignoring case. For every other type,
 * the types and names must match. hashCode folds the same fields, so hashed collections agree with
 * equals. Sorting follows coinIndex, and several predicates classify token variants by coinType,
 * ercType and contract address.
 */
package com.brarenia.www.model.coin.db.entity;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;

import java.util.Date;

public class Coin extends Entity implements Comparable<Coin> {
    private Long id;
    private CoinType coinType;
    private String contractAddress;
    private Integer decimals;
    private String icon;
    /**
     * Sort key read by compareTo; it is unboxed there, so it must be non-null on both coins being
     * compared.
     */
    private Integer coinIndex;
    /**
     * Stored flag only; getIsHidden overrides it for two coin types.
     */
    private Boolean isHidden;
    private String name;

    private String nameCn;
    private String nameEn;

    private String nameZhFt;

    private String nameRu;
    private String nameJa;
    private String nameKo;

    private String symbol;
    private String totalBalance;
    private Double btcRate;
    private Double usd;
    private Date endTime;
    /**
     * Primitive, so it starts false; neither constructor sets it.
     */
    private boolean isSelected;

    private Integer coinRawIndex;


    /**
     * Read by isERC721 (value 1), isERC1155 (value 2) and getIsToken2022 (value 1); a null value
     * makes each of those tests false.
     */
    private Integer ercType;
    private String ercDescription;


    /**
     * Assigns every field except isSelected, which keeps its default false.
     */
    public Coin(Long id, CoinType coinType, String contractAddress,
                Integer decimals, String icon, Integer coinIndex, Boolean isHidden,
                String name, String nameCn, String nameEn, String nameZhFt, String nameRu, String nameJa, String nameKo,
                String symbol, String totalBalance, Double btcRate, Double usd,
                Date endTime, Integer coinRawIndex ,Integer ercType,String ercDescription) {
        this.id = id;
        this.coinType = coinType;
        this.contractAddress = contractAddress;
        this.decimals = decimals;
        this.icon = icon;
        this.coinIndex = coinIndex;
        this.isHidden = isHidden;
        this.name = name;
        this.nameCn = nameCn;
        this.nameEn = nameEn;
        this.nameZhFt = nameZhFt;
        this.nameRu = nameRu;
        this.nameJa = nameJa;
        this.nameKo = nameKo;
        this.symbol = symbol;
        this.totalBalance = totalBalance;
        this.btcRate = btcRate;
        this.usd = usd;
        this.endTime = endTime;
        this.coinRawIndex =coinRawIndex;
        this.ercType = ercType;
        this.ercDescription = ercDescription;

    }

    public Coin() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public CoinType getCoinType() {
        return coinType;
    }

    public void setCoinType(CoinType coinType) {
        this.coinType = coinType;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public Integer getDecimals() {
        return decimals;
    }

    public void setDecimals(Integer decimals) {
        this.decimals = decimals;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getCoinIndex() {
        return coinIndex;
    }

    public void setCoinIndex(Integer coinIndex) {
        this.coinIndex = coinIndex;
    }

    /**
     * 取数据库isHidden字段，
     * BTC_SW_D 和 BTC_SW_P 始终返回 true
     */
    public Boolean getIsHidden() {
        if (getCoinType() == CoinType.BTC_SW_D || getCoinType() == CoinType.BTC_SW_P) {
            return true;
        }
        // Other types return the stored flag unchanged, so a null isHidden stays null.
        return isHidden;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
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

    public String getSymbol() {
        return symbol;
    }

    /**
     * For the five native types BSC, ARB, OP, BASE and AVAX, the symbol comes from the CoinType
     * constant instead of the stored symbol. Every other type, including token types such as
     * BSC20, returns the stored symbol.
     */
    public String getDisplaySymbol() {

        if (getCoinType() == CoinType.BSC) {
            return CoinType.BSC.getDisplaySymbol();
        } else if (getCoinType() == CoinType.ARB) {
            return CoinType.ARB.getDisplaySymbol();
        } else if (getCoinType() == CoinType.OP) {
            return CoinType.OP.getDisplaySymbol();
        } else if (getCoinType() == CoinType.BASE) {
            return CoinType.BASE.getDisplaySymbol();
        } else if (getCoinType() == CoinType.AVAX) {
            return CoinType.AVAX.getDisplaySymbol();
        } else {
            return getSymbol();
        }
    }

    /**
     * Covers the same five types as getDisplaySymbol but asks each constant for its transaction
     * symbol; the two methods can therefore differ only for those five types.
     */
    public String getTransactionSymbol() {

        if (getCoinType() == CoinType.BSC) {
            return CoinType.BSC.getTransactionSymbol();
        } else if (getCoinType() == CoinType.ARB) {
            return CoinType.ARB.getTransactionSymbol();
        } else if (getCoinType() == CoinType.OP) {
            return CoinType.OP.getTransactionSymbol();
        } else if (getCoinType() == CoinType.BASE) {
            return CoinType.BASE.getTransactionSymbol();
        }else if (getCoinType() == CoinType.AVAX) {
            return CoinType.AVAX.getTransactionSymbol();
        } else {
            return getSymbol();
        }
    }

    /**
     * TRC20 coins get a TRC- prefix unless their contract address is one of the two listed, and
     * EOS20 coins get EOS-. For example, a TRC20 coin with symbol ABC and any other address yields
     * TRC-ABC. All remaining types, SPL20 and TON20 included, return the bare symbol.
     */
    public String getExchangeRateSymbol() {

        if (coinType == CoinType.TRC20) {
            // isNotEmpty runs before the equals calls, so a null or empty address goes to the
            // prefixed branch.
            if (StringUtils.isNotEmpty(contractAddress) && (contractAddress.equals("TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t") || contractAddress.equals("TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8")))
                return symbol;
            else
                return "TRC-" + symbol;
        } else if (coinType == CoinType.EOS20)
            return "EOS-" + symbol;
        return symbol;
    }

    /**
     * Same rules as getExchangeRateSymbol, plus SOL- for SPL20 and TON- for TON20. For those two
     * types the icon symbol and the rate symbol differ.
     */
    public String getCoinIconSymbol() {
        if (coinType == CoinType.TRC20) {
            if (StringUtils.isNotEmpty(contractAddress) && (contractAddress.equals("TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t") || contractAddress.equals("TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8")))
                return symbol;
            else
                return "TRC-" + symbol;
        } else if (coinType == CoinType.EOS20)
            return "EOS-" + symbol;
        else if (coinType == CoinType.SPL20)
            return "SOL-" + symbol;
        else if (coinType == CoinType.TON20)
            return "TON-" + symbol;
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public Double getBtcRate() {
        return btcRate;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public Coin setBtcRate(Double btcRate) {
        this.btcRate = btcRate;
        return this;
    }

    public Double getUsd() {
        return usd;
    }

    public void setUsd(Double usd) {
        this.usd = usd;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Coin)){
            return false;
        }
        // coinType is compared by reference, so coins of different types are never equal even when
        // their addresses or names match.
        if (coinType != ((Coin) obj).coinType){
            return false;
        }
        // Token coins match on contract address ignoring case, so addresses differing only in
        // letter case count as one coin. This coin's address must be non-null here, and its name
        // must be non-null in the other branch.
        if (isTokenType()){
            return getContractAddress().equalsIgnoreCase(((Coin) obj).getContractAddress());
        }else {
            return name.equals(((Coin) obj).name);
        }
    }

    @Override
    public int hashCode() {
        // The hash follows equals: coinType plus the case-folded contract address for token
        // types, or plus the name for other types.
        int result = 5;
        // Seed 5, multiplier 47. For a null coinType and a non-token name of null, the result is
        // 47 * (47 * 5 + 0) + 0 = 11045.
        result = 47 * result + (coinType != null ? coinType.hashCode() : 0);
        if (isTokenType()) {
            int h = 0;
            if (contractAddress != null) {
                for (char c : contractAddress.toCharArray()) {
                    // Passing each char through upper case and then lower case matches how
                    // equalsIgnoreCase compares characters, so two addresses equal ignoring case
                    // produce the same h.
                    h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
                }
            }
            result = 47 * result + h;
        } else {
            result = 47 * result + (name != null ? name.hashCode() : 0);
        }
        return result;
    }

    /**
     * The thirteen types whose identity is their contract address. equals and hashCode both call
     * this, so changing the list changes both together.
     */
    private boolean isTokenType() {
        CoinType t = getCoinType();
        return t == CoinType.ERC20 || t == CoinType.BEP20 || t == CoinType.TRC20
                || t == CoinType.EOS20 || t == CoinType.BSC20 || t == CoinType.ARB20
                || t == CoinType.OP20 || t == CoinType.BASE20 || t == CoinType.AVAX20
                || t == CoinType.ZKS20 || t == CoinType.SPL20 || t == CoinType.TON20
                || t == CoinType.CW20;
    }

    @Override
    public int compareTo(Coin coin) {
        if (coin == this) {
            return 0;
        }
        // Returns the difference of the two indexes, so the lower index sorts first. For example,
        // indexes 3 and 7 give -4.
        return coinIndex - coin.getCoinIndex();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getCoinRawIndex() {
        return coinRawIndex;
    }

    public void setCoinRawIndex(Integer coinRawIndex) {
        this.coinRawIndex = coinRawIndex;
    }

    public Integer getErcType() {
        return ercType;
    }

    public void setErcType(Integer ercType) {
        this.ercType = ercType;
    }



    public String getErcDescription() {
        return ercDescription;
    }
    /**
     * True only for ERC20, BSC20 and AVAX20 coins whose ercType is 1. ARB20, OP20 and BASE20 never
     * qualify, whatever their ercType.
     */
    public boolean isERC721(){
        return coinType == CoinType.ERC20 && ercType != null && ercType.intValue() == 1
                || coinType == CoinType.BSC20 && ercType != null && ercType.intValue() == 1
                || coinType == CoinType.AVAX20 && ercType != null && ercType.intValue() == 1;
    }

    /**
     * Same three types as isERC721, but with ercType 2; since the values differ, a coin cannot
     * pass both.
     */
    public boolean isERC1155(){
        return coinType == CoinType.ERC20 && ercType != null && ercType.intValue() == 2
                ||  coinType == CoinType.BSC20 && ercType != null && ercType.intValue() == 2
                || coinType == CoinType.AVAX20 && ercType != null && ercType.intValue() == 2;
    }

    /**
     * Covers six token types, excluding coins flagged 721 or 1155. Because those flags apply only
     * to ERC20, BSC20 and AVAX20, every ARB20, OP20 and BASE20 coin passes here regardless of
     * ercType.
     */
    public boolean isRealERC20(){
        return coinType == CoinType.ERC20 && !(isERC721() || isERC1155())
                || coinType == CoinType.BSC20 && (!(isERC721() ||  isERC1155()))
                || coinType == CoinType.ARB20 && (!(isERC721() ||  isERC1155()))
                || coinType == CoinType.OP20 && (!(isERC721() ||  isERC1155()))
                || coinType == CoinType.BASE20 && (!(isERC721() ||  isERC1155()))
                || coinType == CoinType.AVAX20 && (!(isERC721() ||  isERC1155()));
    }

    public void setErcDescription(String ercDescription) {
        this.ercDescription = ercDescription;
    }


    /**
     * Both this and isTRC20 require type TRC20 and then split on whether the address starts with
     * T. && short-circuits, so the address is read only for TRC20 coins, and for those it must be
     * non-null.
     */
    public boolean isTRC10() {
        return getCoinType() == CoinType.TRC20 && !getContractAddress().startsWith("T");
    }

    public boolean isTRC20() {
        return getCoinType() == CoinType.TRC20 && getContractAddress().startsWith("T");
    }

    /**
     * The listed address must match exactly, case included. Without it, the result uses the same
     * ercType value 1 as isERC721 but ignores coinType.
     */
    public boolean getIsToken2022(){
        if(StringUtils.isNotEmpty(contractAddress) && "KHnxpfoPKYo3mPmiXYE8LGZ1uix5PEARTPYrTRi2MGF".equals(contractAddress)){
            return true;
        }
        // Otherwise ercType must equal 1. A null ercType gives false.
        return ercType != null && ercType == 1;
    }
}
