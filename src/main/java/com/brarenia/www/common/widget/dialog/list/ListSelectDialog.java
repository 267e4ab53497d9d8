/*
 * Shows a list of strings at the bottom of the screen and lets the user pick one. It has three
 * looks: a settings list with a check icon, a plain centered list, or radio buttons. The strings
 * and the current choice, given as an index or as a value, come from fragment arguments read
 * before the views are set up. A click notifies the listener, marks the new choice and closes the
 * dialog, waiting a little first when the marked row changed so the update can show. On opening,
 * the preselected row is scrolled into view if it lies below the fully visible rows.
 */
package com.brarenia.www.common.widget.dialog.list;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.widget.recyclerview.layoutmanager.MaxSizeLinearLayoutManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;

public class ListSelectDialog extends ListDialog<String,MvpPresenter> {

    public static final String TAG = "ListSelectDialog";
    private static final String IS_SETTING = "is_setting";

    private int mCustomMainTextColor;
    /**
     * -1 means no index was given; a click may set it to the picked position.
     */
    private int mSelectNumber = -1;
    private boolean isSetting = false;
    /**
     * null means no preselected value; when it is set, a row whose text equals it is shown
     * checked.
     */
    private String selectedValue = null;

    public static ListSelectDialog newInstance(String[] datas) {
        Bundle args = new Bundle();
        args.putStringArray("args_datas", datas);
        ListSelectDialog dialog = new ListSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static ListSelectDialog newInstance(String[] datas, int select_number) {
        Bundle args = new Bundle();
        args.putStringArray("args_datas", datas);
        args.putInt("arg_select_number", select_number);
        ListSelectDialog dialog = new ListSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static ListSelectDialog newInstance(String[] datas, String selectedValue) {
        Bundle args = new Bundle();
        args.putStringArray("args_datas", datas);
        args.putString("arg_parameter_general_1", selectedValue);
        ListSelectDialog dialog = new ListSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static ListSelectDialog newInstance(String[] datas, int select_number, boolean isSetting) {
        Bundle args = new Bundle();
        args.putStringArray("args_datas", datas);
        args.putInt("arg_select_number", select_number);
        args.putBoolean(IS_SETTING, isSetting);
        ListSelectDialog dialog = new ListSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // The list is fixed-size and backed by the argument array, so items can be replaced in
        // place but not added or removed.
        mDatas = Arrays.asList(getArguments().getStringArray("args_datas"));
        mSelectNumber = getArguments().getInt("arg_select_number", -1);
        selectedValue = getArguments().getString("arg_parameter_general_1");
        isSetting = getArguments().getBoolean(IS_SETTING, false);
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public void initData() {
        super.initData();
        if (mRecycleView == null) return;
        //回顶
        mRecycleView.scrollToPosition(0);

        // Copied to a local so the posted task uses the value from opening time. Index 0 is
        // skipped because the list has just been scrolled to the top.
        int selectNumber = mSelectNumber;
        if (selectNumber > 0) {
            // Posted to run later on the view's queue; by then the view may have been unbound,
            // hence the null check.
            mRecycleView.post(() -> {
                if (mRecycleView == null) return;
                RecyclerView.LayoutManager manager = mRecycleView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    //获取可以见的最后一个view
                    int lastItem = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                    // -1 means no row is fully visible yet, so nothing is done. Example: with rows
                    // 0 to 7 fully visible, selectNumber 12 scrolls to row 12, while selectNumber
                    // 5 leaves the list at the top.
                    if (lastItem == -1) return;
                    if (selectNumber > lastItem) {
                        //大于最大值，数据移动到当前项
                        mRecycleView.scrollToPosition(selectNumber);
                    }
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setWindowAnimations(R.style.SpringAnimationDialog);
        // Keeps the base dialog, changing only its animation and moving it to the bottom of the
        // screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new MaxSizeLinearLayoutManager(getContext()).setMaxSize(8);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_select_list;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        TextView tvDialogSelect = holder.getView(R.id.tv_dialog_select);
        tvDialogSelect.setText(s);
        tvDialogSelect.setTextColor(mCustomMainTextColor);
        // Settings look: the radio button is hidden and a check icon marks the row at
        // mSelectNumber; selectedValue is not consulted.
        if (isSetting) {
            holder.setVisible(R.id.rb_selector, false);
            if (mSelectNumber == position) {
                holder.setVisible(R.id.iv_setting_select, true);
            } else {
                holder.setVisible(R.id.iv_setting_select, false);
            }
        } else if (mSelectNumber == -1 && selectedValue == null) {
            // No index and no value were given, so this is a plain centered text list without any
            // marker.
            holder.setVisible(R.id.rb_selector, false);
            holder.setVisible(R.id.iv_setting_select, false);
            tvDialogSelect.setGravity(Gravity.CENTER);
        } else {
            // Radio look: a row is checked when its position equals mSelectNumber or its text
            // equals selectedValue, so either way of giving the choice works.
            holder.setVisible(R.id.rb_selector, true);
            holder.setVisible(R.id.iv_setting_select, false);
            tvDialogSelect.setGravity(Gravity.LEFT);
            if (mSelectNumber == position || s.equals(selectedValue)) {
                holder.setChecked(R.id.rb_selector, true);
            } else {
                holder.setChecked(R.id.rb_selector, false);
            }
        }
    }

    @Override
    public void onListItemClick(String data, int position) {
        super.onListItemClick(data, position);
        // Index -1 or the same row: if a value was given and the click picks a different string,
        // the value moves to it, the rows rebind and the close is delayed; otherwise the dialog
        // closes at once. Another row: mSelectNumber moves to it, for example from 2 to 4, so row
        // 4 shows checked before the delayed close.
        if (mSelectNumber == -1 || mSelectNumber == position) {
            if (selectedValue != null && !selectedValue.equals(data)) {
                this.selectedValue = data;
                notifyDataSetChanged();
                dismissDialogDelay(TAG, 100L);
            } else {
                dismissDialog(TAG);
            }
        } else {
            this.mSelectNumber = position;
            notifyDataSetChanged();
            dismissDialogDelay(TAG, 100L);
        }
    }

    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        MarioResourceHelper marioResourceHelper = MarioResourceHelper.getInstance(getContext());
        // Only the text color is added here; the base reads the background and the divider.
        mCustomMainTextColor = marioResourceHelper.getColorByAttr(R.attr.custom_attr_main_text_color);
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }
}
