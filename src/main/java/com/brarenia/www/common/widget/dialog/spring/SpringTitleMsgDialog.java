/*
 * Bottom dialog showing a title and a message, with adjustable line spacing for the message. The
 * factory methods pack the title, the message and optionally a line-spacing multiplier into the
 * arguments; onBeforeSetContentLayout copies them into fields, and initView pushes them into the
 * bound text views. It runs without a presenter, as getMvpPresenter returns null.
 */
package com.brarenia.www.common.widget.dialog.spring;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public class SpringTitleMsgDialog<P extends MvpPresenter> extends SpringBottomDailog<P> {

    public static final String TAG = "SpringTitleMsgDialog";

    private static final String ARG_LINE_SPACE_MULTI = "arg_line_space_multi";
    @BindView(R.id.tv_dialog_title)
    TextView mTitleView;
    @BindView(R.id.tv_dialog_msg)
    TextView mMsgView;
    private String mTitle;
    private String mMsg;
    private float mLineSpaceMulti;

    public SpringTitleMsgDialog() {
        // Default multiplier, kept when the arguments carry no spacing value: newInstance("T",
        // "M") shows the message at 1.1 times normal line height, while newInstance("T", "M",
        // 1.5f) gives 1.5.
        mLineSpaceMulti = 1.1f;
    }

    public static SpringTitleMsgDialog newInstance(String title, String msg) {
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_msg", msg);
        SpringTitleMsgDialog dialog = new SpringTitleMsgDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static SpringTitleMsgDialog newInstance(String title, String msg, float lineSpaceMulti) {
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_msg", msg);
        args.putFloat(ARG_LINE_SPACE_MULTI, lineSpaceMulti);
        SpringTitleMsgDialog dialog = new SpringTitleMsgDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        mTitle = getArguments().getString("arg_title");
        mMsg = getArguments().getString("arg_msg");
        // containsKey protects the default, since getFloat on an absent key returns 0 and a zero
        // multiplier would stack the lines on top of each other.
        if (getArguments().containsKey(ARG_LINE_SPACE_MULTI)) {
            mLineSpaceMulti = getArguments().getFloat(ARG_LINE_SPACE_MULTI);
        }
    }

    @Override
    public void initView() {
        mTitleView.setText(mTitle);
        mMsgView.setText(mMsg);
        // Zero extra pixels plus the multiplier, so the spacing scales with the text size.
        mMsgView.setLineSpacing(0, mLineSpaceMulti);
    }

    @Override
    public P getMvpPresenter() {
        return null;
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_spring_title_msg;
    }


    @Override
    public void initData() {

    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
