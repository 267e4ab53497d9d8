/*
 * MessageEvent subclass with no state and a no-argument constructor.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class RegisterWalletsOnSocketEvent extends MessageEvent{
    public RegisterWalletsOnSocketEvent(){}
}
