package com.brarenia.www.common.widget.pin;

/**
 * Told about the PIN as it is typed on a PinLockView.
 */
public interface PinLockListener {

    /**
     * All digits entered.
     */
    void onComplete(String pin);

    /**
     * The PIN was deleted down to nothing.
     */
    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
