/*
 * Alert with a cancel button and a start-now button, and no text set from code, so everything
 * shown comes from its layout. Each button closes the dialog and then calls the matching method on
 * the optional listener, onCancel or onConfirm. The arguments are an empty bundle, and the
 * lifecycle hooks, presenter and injection are left empty.
 */
package com.brarenia.www.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

public class ColdWalletAlertDialog extends BaseDialog {

    public static final String TAG = "ColdWalletAlertDialog";
    private OnAlertDismissListener onAlertDismissListener;

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cold_wallet;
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

    /**
     * Sets an empty arguments bundle, so code that reads getArguments gets a bundle rather than
     * null.
     */
    public static ColdWalletAlertDialog newInstance() {
        Bundle b = new Bundle();
        ColdWalletAlertDialog coldWalletDialog = new ColdWalletAlertDialog();
        coldWalletDialog.setArguments(b);
        return coldWalletDialog;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_start_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismissDialog(TAG);
                // Without a listener a click only closes the dialog; in both branches the dialog
                // is dismissed before the callback.
                if (onAlertDismissListener != null)
                    onAlertDismissListener.onCancel();
                break;
            case R.id.btn_start_now:
                dismissDialog(TAG);
                if (onAlertDismissListener != null) {
                    onAlertDismissListener.onConfirm();
                }
                break;
        }
    }

    /**
     * 冷钱包提示弹框消失的回调
     */
    public interface OnAlertDismissListener {

        void onCancel();

        void onConfirm();
    }

    /**
     * Returns this so it can follow newInstance in one chain.
     */
    public ColdWalletAlertDialog setOnAlertDismissListener(OnAlertDismissListener onAlertDismissListener) {
        this.onAlertDismissListener = onAlertDismissListener;
        return this;
    }
}
