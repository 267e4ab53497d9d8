/*
 * Declares an empty Entity subtype that adds no fields or behaviour.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.model.entity.Entity;

public class SendItem extends Entity {
}
