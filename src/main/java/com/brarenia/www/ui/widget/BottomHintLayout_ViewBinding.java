/*
 * Wires the three child views of a BottomHintLayout to its fields by id and later clears them
 * again. The constructor looks up each id under source and casts it to the field's type. unbind
 * nulls the fields and drops the target, so a second unbind fails fast.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.shadow.ShadowLayout;

public class BottomHintLayout_ViewBinding implements Unbinder {
    private BottomHintLayout target;

    public BottomHintLayout_ViewBinding(BottomHintLayout target) {
        // The target doubles as the view root, because the hint layout inflates its children into
        // itself.
        this(target, target);
    }

    public BottomHintLayout_ViewBinding(BottomHintLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name appears in the message.
        target.mHintImageView = Utils.findRequiredViewAsType(source, R.id.iv_hint,
                "field 'mHintImageView'", ImageView.class);
        target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.tv_left,
                "field 'mLeftTextView'", TextView.class);
        target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_root,
                "field 'mShadowLayout'", ShadowLayout.class);
    }

    @Override
    public void unbind() {
        BottomHintLayout target = this.target;
        // A cleared target means unbind already ran once; this check turns a repeat call into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHintImageView = null;
        target.mLeftTextView = null;
        target.mShadowLayout = null;
    }
}
