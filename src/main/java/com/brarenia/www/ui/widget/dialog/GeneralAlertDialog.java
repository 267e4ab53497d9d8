/*
 * Shows a modal alert whose title, message and two button labels come from fragment arguments, and
 * tells an optional listener which button was pressed. newInstance packs the four strings into a
 * Bundle, and onBeforeSetContentLayout copies them into fields. initView then writes them into the
 * bound TextViews, so that hook must run first. A tap on either button dismisses the dialog under
 * TAG and then calls onConfirm or onCancel if a listener is set.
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

public class GeneralAlertDialog extends BaseDialog {
    public static final String TAG = "GeneralAlertDialog";

    @BindView(R.id.dialog_title)
    TextView tvTitle;

    @BindView(R.id.dialog_content)
    TextView tvContent;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    private OnAlertDismissListener onAlertDismissListener;

    private String mTitle;
    private String mMessage;
    private String mBtn1;
    private String mBtn2;

    /**
     * The fragment manager recreates dialogs through this constructor, so the texts are restored
     * from arguments, not from constructor parameters.
     */
    public GeneralAlertDialog() {

    }

    public static GeneralAlertDialog newInstance(String title, String msg, String btn1, String btn2) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_title", title);
        bundle.putSerializable("arg_msg", msg);
        // btn1 labels the confirm button and btn2 the cancel button, as initView shows.
        bundle.putSerializable("arg_parameter_general_1", btn1);
        bundle.putSerializable("arg_parameter_general_2", btn2);
        GeneralAlertDialog fragment = new GeneralAlertDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        // A String stored with putSerializable comes back through getString because the stored
        // object is a String. getArguments is null for a dialog built with the bare constructor,
        // so newInstance is the expected entry point.
        this.mTitle = getArguments().getString("arg_title");
        this.mMessage = getArguments().getString("arg_msg");
        this.mBtn1 = getArguments().getString("arg_parameter_general_1");
        this.mBtn2 = getArguments().getString("arg_parameter_general_2");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_general_alert;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        tvContent.setText(mMessage);
        tvTitle.setText(mTitle);
        btnConfirm.setText(mBtn1);
        btnCancel.setText(mBtn2);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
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
     * Returns this so the call can be chained onto newInstance; the listener is a plain field and
     * is not restored after recreation.
     */
    public GeneralAlertDialog setOnAlertDismissListener(OnAlertDismissListener listener) {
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
