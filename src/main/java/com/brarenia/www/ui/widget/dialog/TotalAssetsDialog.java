/*
 * Lists coins with their symbol, network tag and total balance, and lets the user reorder them by
 * long-press drag, reporting the new order when the dialog closes. The coins come in through the
 * arguments, are read in onBeforeSetContentLayout and handed to the list in initData. An
 * ItemTouchHelper attached in initView swaps entries in the backing data and marks isChanged;
 * onDismiss passes getDatas() to the sort listener only if at least one move happened. Swipe flags
 * are declared, but isItemViewSwipeEnabled returns false, so rows cannot be swiped.
 */
package com.brarenia.www.ui.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.common.widget.recyclerview.layoutmanager.MaxSizeLinearLayoutManager;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.ui.widget.CoinNetTag;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TotalAssetsDialog extends SpringTitleListDialog<Coin, MvpPresenter> {

	public static final String TAG = "TotalAssetsDialog";
	private ArrayList<Coin> mCoins;

	private OnSortedItemListener mOnSortedItemListener;
	/**
	 * Set by the first drag move and never reset, so any reordering in this instance triggers the
	 * listener on dismiss, even if the items are dragged back to their starting order.
	 */
	private boolean isChanged;

	public static TotalAssetsDialog newInstance(String title, List<Coin> coins) {
		Bundle args = new Bundle();
		args.putString("arg_title", title);
		args.putSerializable("arg_coin_list", (Serializable) coins);

		TotalAssetsDialog fragment = new TotalAssetsDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_dialog_total_assets;
	}

	@Override
	public void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		// Cast back to ArrayList, so the list passed to newInstance must be an ArrayList.
		mCoins = (ArrayList<Coin>) getArguments().getSerializable("arg_coin_list");
	}

	@Override
	public void convert(ViewHolder holder, Coin coin, final int position) {
		holder.setText(R.id.tv_coin_symbol, StringUtils.shortSymbolEx(coin.getDisplaySymbol()));

		CoinNetTag.bind((TextView) holder.getView(R.id.tv_coin_net_tag), coin.getCoinType());

		StringUtils.setAmountTypeface(getContext(), (TextView) holder.getView(R.id.tv_assets_amount));

		// In cold mode the amount view is set to an empty string instead of the formatted total
		// balance.
		holder.setText(R.id.tv_assets_amount, getApp().isColdMode() ? "" : String.valueOf(getApp().getCoinAmountFormat(coin, coin.getTotalBalance())));
	}

	@Override
	public void initData() {
		setDatas(mCoins);
	}

	@Override
	public void initView() {
		super.initView();

		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
			@Override
			public int getMovementFlags(RecyclerView recyclerView,
			                            RecyclerView.ViewHolder viewHolder) {
				//首先回调的方法 返回int表示是否监听该方向
				int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//拖拽
				int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//侧滑删除
				return makeMovementFlags(dragFlags, swipeFlags);
			}

			@Override
			public boolean onMove(RecyclerView recyclerView,
			                      RecyclerView.ViewHolder viewHolder,
			                      RecyclerView.ViewHolder target) {
				//拖动事件
				//得到拖动ViewHolder的position
				int fromPosition = viewHolder.getAdapterPosition();
				//得到目标ViewHolder的position
				int toPosition = target.getAdapterPosition();

				// Collections.swap exchanges only the two given slots; for example A,B,C with a
				// move from 0 to 1 becomes B,A,C.
				Collections.swap(getDatas(), fromPosition, toPosition);
				// notifyItemMoved tells the adapter about the single move instead of rebinding
				// every row, and returning true tells ItemTouchHelper the move was accepted.
				mAdapter.notifyItemMoved(fromPosition, toPosition);
				isChanged = true;
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
				//侧滑事件
				getDatas().remove(viewHolder.getAdapterPosition());
				mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
			}

			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				//either ItemTouchHelper.ACTION_STATE_DRAG or ItemTouchHelper.ACTION_STATE_SWIPE
				if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
					viewHolder.itemView.setAlpha(0.5f);//拖动时item的透明度变化
				}
				super.onSelectedChanged(viewHolder, actionState);
			}

			@Override
			public void clearView(RecyclerView recyclerView,
			                      RecyclerView.ViewHolder viewHolder) {
				//回复状态
				super.clearView(recyclerView, viewHolder);
				viewHolder.itemView.setAlpha(1f);//完成拖动后item的透明度变化
			}

			@Override
			public boolean isItemViewSwipeEnabled() {
				return false;
			}

			@Override
			public boolean isLongPressDragEnabled() {
				return true;//是否可拖拽
			}
		});

		itemTouchHelper.attachToRecyclerView(getRecyclerView());
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		// Without a listener, or with no move made, nothing is reported after the base dismissal.
		super.onDismiss(dialog);

		if (null != mOnSortedItemListener && isChanged)
			mOnSortedItemListener.onSortedItem(getDatas());
	}

	@Override
	public void injectComponent() {

	}

	public void show(FragmentManager fragmentManager) {
		show(fragmentManager, TAG);
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return new MaxSizeLinearLayoutManager(getContext());
	}

	@Override
	public MvpPresenter getMvpPresenter() {
		// No presenter is supplied for this dialog, and injectComponent is empty as well.
		return null;
	}

	public TotalAssetsDialog setOnSortedItemListener(OnSortedItemListener listener) {
		mOnSortedItemListener = listener;
		return this;
	}

	public interface OnSortedItemListener {
		void onSortedItem(List<Coin> coins);
	}
}
