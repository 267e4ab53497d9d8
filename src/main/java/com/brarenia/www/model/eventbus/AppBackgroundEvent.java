package com.brarenia.www.model.eventbus;

/**
 * Posted when the app goes to the background (true) or comes back (false).
 */
public class AppBackgroundEvent {

    private boolean backGround;

    public AppBackgroundEvent(boolean backGround) {
        this.backGround = backGround;
    }

    public boolean isBackGround() {
        return backGround;
    }
}
