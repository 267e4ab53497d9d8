/*
 * Base for dialogs that rise from the bottom of the screen: it takes the dialog built by the
 * parent class, gives its window the spring animation style and bottom gravity, and reports itself
 * as cancelable.
 */
package com.brarenia.www.common.widget.dialog.spring;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

public abstract class SpringBottomDailog<P extends MvpPresenter> extends BaseDialog<P> {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setWindowAnimations(R.style.SpringAnimationDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
