// Small stand-in replacement written for this project: the bottom tab bar. It is a RadioGroup of
// TabViews (one checked at a time), laid out horizontally unless the layout says otherwise.
package com.isanwenyu.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class TabGroup extends RadioGroup {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public TabGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(HORIZONTAL);
        }
    }
}
