/*
 * Presents a title and a list of rule statements, each with a selector, and turns the complete
 * button on only when every rule is checked. newInstance puts the title and rule strings in the
 * arguments; onBeforeSetContentLayout reads the rules and initData wraps each string in an
 * unchecked RuleItem. A tap on a selector goes through onListItemClick, which flips both the row
 * and the item and then rechecks all items through checkRuleComplete. When a listener is set,
 * pressing complete dismisses the dialog and passes the button view on.
 */
package com.brarenia.www.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.common.widget.recyclerview.decoration.DividerDecoration;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class RuleDialog extends SpringTitleListDialog<RuleItem, WalletMvpPresenter> {

	public static final String TAG = "RuleDialog";
	@BindView(R.id.btn_complete)
	Button mBtnComplete;

	private String[] mRuleArray;

	private OnCompleteClickListener mOnCompleteClickListener;

	public static RuleDialog newInstance(String title, String[] rules) {
		Bundle args = new Bundle();
		args.putString("arg_title", title);
		args.putStringArray("arg_rules", rules);

		RuleDialog fragment = new RuleDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_dialog_rule;
	}

	@Override
	public void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		mRuleArray = getArguments().getStringArray("arg_rules");
	}

	@Override
	public void initView() {
		super.initView();
		mBtnComplete.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (null != mOnCompleteClickListener) {
					// With no listener set a tap does nothing; otherwise the dialog is dismissed
					// first and the listener is called after.
					dismissDialog(TAG);
					mOnCompleteClickListener.onCompleteClick(v);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_rule;
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
	}

	@Override
	public void convert(ViewHolder holder, final RuleItem ruleItem, final int position) {

		TextView tvRule = holder.getView(R.id.tv_rule);
		tvRule.setText(ruleItem.getRuleText());

		// size the item to the measured text height plus padding
		tvRule.post(() -> {

			// Reading the height inside post lets it run after layout has measured the wrapped
			// text, rather than using the height from before the new text was laid out.
			int textHeight = tvRule.getHeight();
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
			// Example: a 120px text with dp_36 resolving to 108px gives a row 228px tall.
			int itemHeight = (int) (textHeight + getResources().getDimension(R.dimen.dp_36));
			lp.height = itemHeight;
			holder.itemView.setLayoutParams(lp);
		});

		holder.setChecked(R.id.rb_selector, ruleItem.isChecked());
		// The position captured at bind time is passed on, and onListItemClick uses it to find the
		// row's holder.
		holder.setOnClickListener(R.id.rb_selector, v -> RuleDialog.this.onListItemClick(ruleItem, position));
	}

	@Override
	public void initData() {

		ArrayList<RuleItem> ruleItems = new ArrayList<>();

		for (String ruleStr : mRuleArray) {

			ruleItems.add(new RuleItem(false, ruleStr));
		}

		setDatas(ruleItems);
	}

	@Override
	protected void onRootLayoutClick() {

	}

	@Override
	public void onListItemClick(RuleItem ruleItem, int position) {

		ViewHolder viewHolder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
		// The view gets the negation of the old state before the item itself is flipped, so both
		// end on the same value.
		viewHolder.setChecked(R.id.rb_selector, !ruleItem.isChecked());

		ruleItem.setChecked(!ruleItem.isChecked());

		checkRuleComplete();
	}

	/**
	 * Starts true and turns false at the first unchecked item; an empty or null list also gives
	 * false, so the button cannot be enabled here with no rules. Example: three rules with the
	 * second unchecked stops the loop at index 1 and disables the button.
	 */
	private void checkRuleComplete() {

		boolean completeAll = true;

		if (ListUtils.isNotEmpty(mDatas)) {

			for (RuleItem ruleItem : mDatas) {

				if (!ruleItem.isChecked()) {

					completeAll = false;
					break;
				}
			}
		} else {

			completeAll = false;
		}

		mBtnComplete.setEnabled(completeAll);
	}

	@Override
	public RecyclerView.ItemDecoration getDecoration() {
		// Dividers are 0.6dp lines in mCustomDialogListDivColor with zero left and right padding.
		return new DividerDecoration(getBaseActivity(), 1)
				.setDivider(mCustomDialogListDivColor, (int) getResources().getDimension(R.dimen.dp_0_6))
				.setDividerLeftPadding(0)
				.setDividerRightPadding(0);
	}

	@Override
	protected void setRVBackground() {
		//rules dialog needs no list background
	}

	public RuleDialog setOnCompleteClickListener(OnCompleteClickListener listener) {
		mOnCompleteClickListener = listener;
		return this;
	}

	public interface OnCompleteClickListener {

		void onCompleteClick(View view);
	}
}
