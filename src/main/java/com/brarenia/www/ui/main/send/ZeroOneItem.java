/*
 * Entity subclass without members of its own, extended by ZeroOneAddItem.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.model.entity.Entity;

public class ZeroOneItem extends Entity {
}
