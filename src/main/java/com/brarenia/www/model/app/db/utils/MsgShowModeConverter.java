/*
 * Maps MsgShowMode to and from its stored integer code for greenDAO, keeping null as null in both
 * directions.
 */
package com.brarenia.www.model.app.db.utils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MsgShowModeConverter implements PropertyConverter<MsgShowMode, Integer> {
    @Override
    public MsgShowMode convertToEntityProperty(Integer databaseValue) {
        if (null == databaseValue) {
            return null;
        }
        // Unknown codes fall back to SHOW_ONLY_MSG: for example 5 matches no constant and yields
        // SHOW_ONLY_MSG, while -1 matches and yields SHOW_NEVER.
        MsgShowMode showMode = MsgShowMode.SHOW_ONLY_MSG;
        for (MsgShowMode tmpShowMode : MsgShowMode.values()) {
            if (tmpShowMode.getMode() == databaseValue) {
                showMode = tmpShowMode;
                break;
            }
        }
        return showMode;
    }

    @Override
    public Integer convertToDatabaseValue(MsgShowMode entityProperty) {
        return entityProperty == null ? null : entityProperty.getMode();
    }
}
