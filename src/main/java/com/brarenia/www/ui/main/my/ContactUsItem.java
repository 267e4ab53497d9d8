package com.brarenia.www.ui.main.my;

/**
 * One "contact us" row: the label and the shown text, the config key it came from, the raw value,
 * and whether the value opens as a link.
 */
public class ContactUsItem {

    String leftString;
    String rightString;
    private String key;
    private String value;
    private boolean isUrl;

    public ContactUsItem(String leftString, String rightString, String key, String value, boolean isUrl) {
        this.leftString = leftString;
        this.rightString = rightString;
        this.key = key;
        this.value = value;
        this.isUrl = isUrl;
    }

    public String getLeftString() {
        return leftString;
    }

    public String getRightString() {
        return rightString;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isUrl() {
        return isUrl;
    }
}
