/*
 * Shows a backup prompt with a title, a message and two buttons, backup now and ignore. The title
 * and message are read from the arguments into fields before the layout is set, and initView then
 * copies them into the bound text views. Either button closes the dialog and then tells the
 * optional listener which choice was made.
 */
package com.brarenia.www.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

public class BackupDialog extends BaseDialog {
    public static final String TAG = "BackupDialog";

    @BindView(R.id.tv_backup_msg)
    TextView tvBackUpMsg;
    @BindView(R.id.tv_backup_title)
    TextView tvBackUpTitle;
    private String mTitle;
    private String mMessage;
    private OnBackupDialogDismissListener mOnBackupDialogDismissListener;

    /**
     * No presenter and no injection: the dialog's only behaviour is its buttons.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_back_up;
    }

    @Override
    public void initView() {
        tvBackUpMsg.setText(mMessage);
        tvBackUpTitle.setText(mTitle);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    public static BackupDialog newInstance(String title, String msg) {
        Bundle bundle = new Bundle();
        // The strings are put as Serializable values; getString in onBeforeSetContentLayout still
        // reads them back because the stored object is a String.
        bundle.putSerializable("arg_title", title);
        bundle.putSerializable("arg_msg", msg);
        BackupDialog backupDialog = new BackupDialog();
        backupDialog.setArguments(bundle);
        return backupDialog;
    }


    @Override
    public void onBeforeSetContentLayout() {
        mTitle = getArguments().getString("arg_title");
        mMessage = getArguments().getString("arg_msg");
    }

    /**
     * Returns this for chaining after newInstance; without a listener the buttons just close the
     * dialog.
     */
    public BackupDialog setOnBackupDialogDismissListener(OnBackupDialogDismissListener onBackupDialogDismissListener) {
        this.mOnBackupDialogDismissListener = onBackupDialogDismissListener;
        return this;
    }

    /**
     * 备份弹框消失的回调
     */
    public interface OnBackupDialogDismissListener {

        void onDismiss();

        void onBackupNow();
    }

    /**
     * In both branches the dialog is dismissed before the listener is called; a click from any
     * other view id does nothing.
     */
    @OnClick({R.id.btn_backup_now, R.id.btn_ignore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_backup_now:
                dismissDialog(TAG);
                if (mOnBackupDialogDismissListener != null) {
                    mOnBackupDialogDismissListener.onBackupNow();
                }
                break;
            case R.id.btn_ignore:
                dismissDialog(TAG);
                if (mOnBackupDialogDismissListener != null) {
                    mOnBackupDialogDismissListener.onDismiss();
                }
                break;
        }
    }
}
