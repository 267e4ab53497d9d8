/*
 * Shows a loading dialog the user cannot cancel, whose message can change at any time.
 * updateLoadingText stores the text in mPendingText and tries to apply it at once. If the dialog
 * or its lv_loading view does not exist yet, onResume applies the stored text later, so a call
 * made before show still takes effect.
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
import com.brarenia.www.common.widget.LoadingView;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

public class LoadingDialog extends BaseDialog {
    public static final String TAG = "LoadingDialog";

    /**
     * Holds the latest requested text until the loading view exists; it is passed to
     * setLoadingText on every resume, even if unchanged.
     */
    private String mPendingText = "";

    public static LoadingDialog newInstance() {
        Bundle args = new Bundle();
        LoadingDialog fragment = new LoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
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
        // Always false, so the dialog stays until code dismisses it.
        return false;
    }

    @Override
    public void initView() {

    }

    public void show(FragmentManager fm) {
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
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(dialog);
        return dialog;
    }

    /**
     * Can be called before or after show; the latest text wins, and an earlier pending value is
     * overwritten.
     */
    public void updateLoadingText(String text) {
        mPendingText = text;
        applyPendingText();
    }

    private void applyPendingText() {
        Dialog dialog = getDialog();
        // Before onCreateDialog or after destruction there is no dialog; the text stays pending
        // for onResume.
        if (dialog == null) {
            return;
        }
        LoadingView loadingView = dialog.findViewById(R.id.lv_loading);
        // The lookup returns null when the content does not contain lv_loading, and the update is
        // then skipped.
        if (loadingView != null) {
            loadingView.setLoadingText(mPendingText);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the pending text once the fragment is resumed, covering updates made while
        // the view was not yet present.
        applyPendingText();
    }
}
