/*
 * Bottom list dialog with a title bar, for subclasses to fill with items. Before the content
 * layout is set, it reads the title from the "arg_title" argument, and once the view is ready it
 * shows that title and wires a click on it. The window is animated and anchored at the bottom, as
 * in the plain bottom dialog, and the list uses a size-limited linear layout manager.
 */
package com.brarenia.www.common.widget.dialog.spring;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListControl;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.common.widget.recyclerview.layoutmanager.MaxSizeLinearLayoutManager;

import java.io.Serializable;

public abstract class SpringTitleListDialog<E extends Serializable, P extends MvpPresenter> extends ListDialog<E, P>
        implements BaseListControl<E> {

    public static final String TAG = "SpringTitleListDialog";
    @BindView(R.id.tv_dialog_title)
    TextView mTitleView;

    private String mTitle;
    protected View.OnClickListener mOnTitleClickLisenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setWindowAnimations(R.style.SpringAnimationDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        return dialog;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Arguments must be set before this runs, since getArguments() is dereferenced; a missing
        // key leaves the title null, which the TextView shows as empty text.
        mTitle = getArguments().getString("arg_title");
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();

        mTitleView.setText(mTitle);
        // The listener is read only here, so setOnTitleClickLisenter must be called before
        // initView; without one, tapping the title dismisses the dialog under this class's TAG.
        if (mOnTitleClickLisenter != null) {
            mTitleView.setOnClickListener(mOnTitleClickLisenter);
        } else {
            mTitleView.setOnClickListener(v -> {
                dismissDialog(TAG);
            });
        }
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_title_list;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new MaxSizeLinearLayoutManager(getContext());
    }

    public SpringTitleListDialog setOnTitleClickLisenter(View.OnClickListener lisenter) {
        mOnTitleClickLisenter = lisenter;
        return this;
    }
}
