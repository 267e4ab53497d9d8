package com.brarenia.www.ui.main.send;

/**
 * An amount row of the zero-one send list: the amount of one output, in coin units as typed.
 */
public class ZeroOneAmountItem extends ZeroOneItem {

    private String amount;

    public ZeroOneAmountItem(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
