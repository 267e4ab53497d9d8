/*
 * Copies the tv_complete view from the given root into CompleteDialog.mCompleteTextView, and
 * unbind clears that field again. findRequiredViewAsType fails when the view is missing or has
 * another type.
 */
package com.brarenia.www.common.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class CompleteDialog_ViewBinding implements Unbinder {
    private CompleteDialog target;

    public CompleteDialog_ViewBinding(CompleteDialog target, View source) {
        this.target = target;

        target.mCompleteTextView = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mCompleteTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCompleteTextView = null;
    }
}
