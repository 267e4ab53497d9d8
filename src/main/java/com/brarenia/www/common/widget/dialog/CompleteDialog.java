/*
 * Shows a short completion message that closes itself two seconds after it appears. newInstance
 * stores the text in the argument bundle, onBeforeSetContentLayout reads it back into
 * mCompleteText, and initView puts it into the bound text view. When the window is shown, the show
 * listener set in onCreateDialog posts a delayed DISMISS message to mHandler. The handler then
 * dismisses the dialog and calls the optional CompleteListener, but only if the dialog is still
 * showing.
 */
package com.brarenia.www.common.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

public class CompleteDialog extends BaseDialog {
    public static final String TAG = "CompleteDialog";
    /**
     * Delay in milliseconds from the dialog appearing to its self-dismissal, so 2000 means two
     * seconds.
     */
    public static final int DELAY_MILLIS = 2000;

    /**
     * Message code that the handler matches on; only the show listener sends it.
     */
    private static final int DISMISS = 0x33;
    private CompleteListener mCompleteListener;
    private String mCompleteText;
    @BindView(R.id.tv_complete)
    TextView mCompleteTextView;


    /**
     * Receives the delayed DISMISS message and carries out the timed close.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS:
                    // Skips both the dismissal and the callback when the dialog is no longer
                    // showing. For example, if the back key closed it within the two seconds, the
                    // listener does not fire.
                    if (isShowing()) {
                        dismissDialog(TAG);
                        // The listener is optional; with none set, the timer only closes the
                        // dialog.
                        if (mCompleteListener != null) {
                            mCompleteListener.onComplete();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static CompleteDialog newInstance(String complete) {
        Bundle args = new Bundle();
        // The key must match the one read in onBeforeSetContentLayout, or the text view receives
        // null.
        args.putString("arg_complete_text", complete);
        CompleteDialog fragment = new CompleteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_complete;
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
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Requires the instance to come from newInstance; a directly constructed dialog has no
        // arguments, and getArguments() returns null.
        mCompleteText = getArguments().getString("arg_complete_text");
    }

    @Override
    public void initView() {
        mCompleteTextView.setText(mCompleteText);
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
            // Sizes the window to its content rather than the default dialog width.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setWindowAnimations(R.style.SpringAnimationDialog);
        }
        // Taps outside the window do not close it, but the back key does; in either case the
        // delayed message still arrives and is ignored by the isShowing check.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The countdown starts on each show, so the two seconds are timed from display rather than
        // from creation.
        dialog.setOnShowListener(dialog1 ->
                mHandler.sendEmptyMessageDelayed(DISMISS, DELAY_MILLIS));
        return dialog;
    }

    /**
     * Returns this so calls can chain, e.g.
     * newInstance(text).setCompleteListener(listener).show(fm).
     */
    public CompleteDialog setCompleteListener(final CompleteListener completeListener) {
        mCompleteListener = completeListener;
        return this;
    }

    public interface CompleteListener {
        void onComplete();
    }
}
