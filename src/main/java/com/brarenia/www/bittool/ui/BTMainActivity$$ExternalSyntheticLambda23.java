/*
 * Click listener that holds an activity, a map, two strings, a list and a text view, and on each
 * click passes all of them plus the clicked view to the activity's
 * _lambda$askCard$35$com_brarenia_www_bittool_ui_BTMainActivity method, so that handler sees the
 * values captured when the listener was made.
 */
package com.brarenia.www.bittool.ui;

import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public final /* synthetic */ class BTMainActivity$$ExternalSyntheticLambda23 implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click; f$1 to f$5 are handed to the activity's
     * handler in the same order as the constructor arguments.
     */
    public final /* synthetic */ BTMainActivity f$0;
    public final /* synthetic */ Map f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ List f$4;
    public final /* synthetic */ TextView f$5;

    public /* synthetic */ BTMainActivity$$ExternalSyntheticLambda23(BTMainActivity activity, Map map, String first, String second, List list, TextView textView) {
        this.f$0 = activity;
        this.f$1 = map;
        this.f$2 = first;
        this.f$3 = second;
        this.f$4 = list;
        this.f$5 = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.f$0._lambda$askCard$35$com_brarenia_www_bittool_ui_BTMainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
    }
}
