// Small stand-in replacement written for this project: base class of list items grouped under an
// index letter (IndexHelper fills the pinyin and the tag; IndexBar jumps between tags).
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {

    /** The group letter shown in the index bar and as section title, e.g. "A" or "#". */
    private String baseIndexTag;
    /** The sort key: the pinyin (Latin letters) of getTarget(). */
    private String baseIndexPinyin;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** The section a row belongs to: its index tag. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    /** Whether the row's section title is shown. */
    public boolean isShowSuspension() {
        return true;
    }

    /** Whether IndexHelper derives the pinyin and tag from getTarget(). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the row is sorted and grouped by. */
    public abstract String getTarget();
}
