/*
 * Stores a CoinType as its enum ordinal through greenDAO and reads it back, mapping null to null
 * both ways, so reordering or inserting CoinType constants changes what stored values decode to.
 */
package com.brarenia.www.model.coin.utils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CoinTypeConverter implements PropertyConverter<CoinType, Integer> {
    @Override
    public CoinType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        for (CoinType coinType : CoinType.values()) {
            if (coinType.ordinal() == databaseValue) {
                return coinType;
            }
        }
        // An ordinal matching no constant, such as 999, decodes as BTC rather than null.
        return CoinType.BTC;
    }

    @Override
    public Integer convertToDatabaseValue(CoinType entityProperty) {
        return entityProperty == null ? null : entityProperty.ordinal();
    }
}
