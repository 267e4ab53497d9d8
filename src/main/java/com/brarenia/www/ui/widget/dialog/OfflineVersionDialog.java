/*
 * Shows a two-button notice, with a backup-now and an ignore button, whose title and message come
 * from fragment arguments. newInstance stores both strings and onBeforeSetContentLayout reads them
 * into fields. initView then sets them on the bound TextViews, so that hook must run before
 * initView. Each click dismisses the dialog under TAG and then notifies the nested
 * OnDismissListener if one is set.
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

public class OfflineVersionDialog extends BaseDialog {
    public static final String TAG = "OfflineVersionDialog";

    @BindView(R.id.tv_backup_title)
    TextView tvBackUpTitle;

    @BindView(R.id.tv_backup_msg)
    TextView tvBackUpMsg;

    /**
     * This is the nested interface below, not the platform's dialog dismiss listener, and it has
     * one callback per button.
     */
    private OnDismissListener mOnDismissListener;

    private String mTitle;
    private String mMessage;

    public OfflineVersionDialog() {

    }

    public static OfflineVersionDialog newInstance(String title, String msg) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_title", title);
        bundle.putSerializable("arg_msg", msg);
        OfflineVersionDialog fragment = new OfflineVersionDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        this.mTitle = getArguments().getString("arg_title");
        this.mMessage = getArguments().getString("arg_msg");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_offline_version;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        tvBackUpMsg.setText(mMessage);
        tvBackUpTitle.setText(mTitle);
    }

    @Override
    public void initData() {

    }

    /**
     * btn_backup_now maps to onGotIt and btn_ignore to onDismiss; the callback names do not match
     * the button ids, so check this mapping before renaming either.
     */
    @OnClick({R.id.btn_backup_now, R.id.btn_ignore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_backup_now:
                dismissDialog(TAG);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onGotIt();
                }
                break;
            case R.id.btn_ignore:
                dismissDialog(TAG);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
                break;
        }
    }

    /**
     * Chaining setter; passing null turns off both callbacks, and the buttons still dismiss the
     * dialog.
     */
    public OfflineVersionDialog setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }
    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {

    }

    public interface OnDismissListener {

        void onGotIt();

        void onDismiss();
    }
}
