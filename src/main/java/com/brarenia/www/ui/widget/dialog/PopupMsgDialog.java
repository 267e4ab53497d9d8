/*
 * Shows a list of popup messages, each with a title, text and optional date, plus one button that
 * notifies a listener and closes the dialog. The message list travels through the fragment
 * arguments: newInstance stores it, onBeforeSetContentLayout reads it back into mPopupMsgList, and
 * initData hands it to the base list through setDatas, which then calls convert for each row. The
 * click listener is kept only in a field set by setOnKnownClickListener, not in the arguments.
 */
package com.brarenia.www.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.model.app.db.entity.Msg;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopupMsgDialog extends ListDialog<Msg, MvpPresenter> {

	public static final String TAG = "PopupMsgDialog";
	private static final String ARG_POPUP_MSG_LIST = "popup_msg_list";
	@BindView(R.id.dialog_btn_known)
	Button mKnownButton;
	@BindView(R.id.ll_container)
	LinearLayout mContainerLayout;
	private ArrayList<Msg> mPopupMsgList;
	private OnKnownClickListener mOnKnownClickListener;

	public static PopupMsgDialog newInstance(List<Msg> popupMsgList) {
		Bundle args = new Bundle();
		args.putSerializable(ARG_POPUP_MSG_LIST, (Serializable) popupMsgList);

		PopupMsgDialog fragment = new PopupMsgDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_dialog_popup_msg;
	}

	@Override
	public void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		// The value is cast back to ArrayList, so the list given to newInstance must be an
		// ArrayList as well as Serializable, or this cast fails.
		mPopupMsgList = (ArrayList<Msg>) getArguments().getSerializable(ARG_POPUP_MSG_LIST);
	}

	@Override
	public void convert(ViewHolder holder, Msg msg, final int position) {

		holder.setText(R.id.tv_msg_title, getApp().splitLocalStr(msg.getTitle()));
		holder.setText(R.id.tv_msg_text, getApp().splitLocalStr(msg.getText()));

		String modifyDate = msg.getModifyDate();
		// A message without a modify date hides the date view instead of showing empty text.
		if (null != modifyDate)
			holder.setText(R.id.tv_msg_date, DateUtils.formatDateForList(modifyDate));
		else
			holder.setVisible(R.id.tv_msg_date, false);

	}

	@Override
	public void initData() {
		setDatas(mPopupMsgList);
	}

	@Override
	public RecyclerView.ItemDecoration getDecoration() {
		// Returning null means this dialog supplies no divider decoration between message rows.
		return null;
	}

	/**
	 * Empty override, so this dialog adds no action for a tap on the root layout.
	 */
	@Override
	protected void onRootLayoutClick() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_popup_msg;
	}

	@Override
	public void initView() {
		super.initView();

		mKnownButton.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// The listener runs before dismissDialog, and the dialog is dismissed whether or
				// not a listener was set.
				if (mOnKnownClickListener != null)
					mOnKnownClickListener.onKnownClick();
				dismissDialog(TAG);
			}
		});
	}

	public void show(FragmentManager fragmentManager) {
		show(fragmentManager, TAG);
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	protected void setRVBackground() {
		// The rounded background goes on the container layout and is tinted with
		// mCustomDialogBgColorStateList from the base class.
		mContainerLayout.setBackgroundResource(R.drawable.bg_dialog_corner);
		mContainerLayout.setBackgroundTintList(mCustomDialogBgColorStateList);
	}

	public PopupMsgDialog setOnKnownClickListener(OnKnownClickListener listener) {
		mOnKnownClickListener = listener;
		return this;
	}

	public interface OnKnownClickListener {
		void onKnownClick();
	}
}
