/*
 * Shows a fixed membership prompt whose text lives entirely in dialog_membership_alert, so it
 * needs no arguments and no view fields. Tapping btn_start_now or btn_cancel dismisses the dialog
 * under TAG. If a listener was set through the chaining setter, it then calls onConfirm or
 * onCancel.
 */
package com.brarenia.www.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

public class MembershipAlertDialog extends BaseDialog{
    public static final String TAG = "MembershipAlertDialog";


    private OnAlertDismissListener onAlertDismissListener;

    public MembershipAlertDialog() {

    }

    public static MembershipAlertDialog newInstance() {
        // The Bundle is empty; it only makes getArguments non-null.
        Bundle bundle = new Bundle();
        MembershipAlertDialog fragment = new MembershipAlertDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_membership_alert;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_start_now, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Dismissal is requested before the callback runs; an id other than the two buttons does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_start_now:
                dismissDialog(TAG);
                if (this.onAlertDismissListener != null) {
                    onAlertDismissListener.onConfirm();
                }
                break;
            case R.id.btn_cancel:
                dismissDialog(TAG);
                if (this.onAlertDismissListener != null) {
                    onAlertDismissListener.onCancel();
                }
                break;
        }
    }

    /**
     * The listener is held only in this field and is lost if the fragment is recreated.
     */
    public MembershipAlertDialog setOnAlertDismissListener(OnAlertDismissListener listener) {
        this.onAlertDismissListener = listener;
        return this;
    }
    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {

    }

    public interface OnAlertDismissListener {

        void onConfirm();

        void onCancel();
    }
}
