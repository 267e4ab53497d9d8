/*
 * Holds one coin's display data: a default name and one name per suffixed field, an icon string, a
 * decimal count, a symbol and two raw integer values. Each field is reached through a plain getter
 * and setter with no validation or conversion, so values come back exactly as they were set.
 */
package com.brarenia.www.model.coin.utils;

import com.brarenia.www.common.base.model.entity.Bean;

public class CoinsJson extends Bean {
    private String name;
    /**
     * A suffixed name that was never set reads as null; nothing here falls back to the default
     * name.
     */
    private String name_cn;
    private String name_en;
    private String name_ko;
    private String name_ja;
    private String name_zh_ft;
    private String name_ru;

    private String icon;
    /**
     * The three int fields default to 0 when never set, so an unset value cannot be told apart
     * from an explicit 0, while unset string fields stay null.
     */
    private int decimal;
    private int coinTypeRawValue;
    private int coinRawIndex;
    private String symbol;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public String getName_zh_ft() {
        return name_zh_ft;
    }

    public void setName_zh_ft(String name_zh_ft) {
        this.name_zh_ft = name_zh_ft;
    }

    public String getName_ru() {
        return name_ru;
    }

    public void setName_ru(String name_ru) {
        this.name_ru = name_ru;
    }

    public String getName_ja() {
        return name_ja;
    }

    public void setName_ja(String name_ja) {
        this.name_ja = name_ja;
    }

    public String getName_ko() {
        return name_ko;
    }

    public void setName_ko(String name_ko) {
        this.name_ko = name_ko;
    }

    public int getCoinTypeRawValue() {
        return coinTypeRawValue;
    }

    public void setCoinTypeRawValue(int coinTypeRawValue) {
        this.coinTypeRawValue = coinTypeRawValue;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getCoinRawIndex() {
        return coinRawIndex;
    }

    public void setCoinRawIndex(int coinRawIndex) {
        this.coinRawIndex = coinRawIndex;
    }

}
