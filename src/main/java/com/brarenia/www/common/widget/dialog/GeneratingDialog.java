/*
 * Shows a progress dialog with a fixed layout that the user cannot cancel. newInstance attaches an
 * empty bundle, and show registers the fragment under TAG. onCreateDialog builds a transparent,
 * untitled window sized to its content, then passes it to setCancelable; the overridden
 * isCancelable reports false.
 */
package com.brarenia.www.common.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

public class GeneratingDialog extends BaseDialog {

    public static final String TAG = "GeneratingDialog";

    public static GeneratingDialog newInstance() {
        Bundle args = new Bundle();
        GeneratingDialog fragment = new GeneratingDialog();
        // An empty bundle is attached even though no arguments exist, so getArguments() is not
        // null for code that reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_generating;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void initView() {

    }

    public void show(FragmentManager fm) {
        // A fixed tag lets callers look up or replace the shown instance through the
        // FragmentManager by TAG.
        super.show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Create the main layout
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // The transparent background removes the default dialog frame, so only the inflated
            // layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(dialog);
        return dialog;
    }
}
