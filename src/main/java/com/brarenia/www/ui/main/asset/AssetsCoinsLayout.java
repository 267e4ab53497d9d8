/*
 * Custom view group that shows a horizontal, themed list of coins with a menu button beside it,
 * and reports clicks to a listener. initView caches the app, reads the theme colours, builds the
 * RecyclerView over the mCoins list and wires the menu button. Callers push data through setDatas,
 * which refills mCoins in place and then calls notifyDataSetChanged. That call re-reads every
 * theme attribute, repaints the menu and background and refreshes the adapter, so a theme switch
 * and a data update take the same path.
 */
package com.brarenia.www.ui.main.asset;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.recyclerview.decoration.DividerDecoration;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AssetsCoinsLayout extends CustomViewGroup {

    public static final String TAG = "AssetsCoinsFragment";
    @BindView(R.id.iv_coin_menu)
    ImageView mCoinMenuImageView;
    @BindView(R.id.fl_coin_layout)
    FrameLayout mCoinLayout;
    @BindView(R.id.fl_coin_menu)
    FrameLayout mCoinMenuLayout;
    @BindView(R.id.hrv)
    RecyclerView mRecyclerView;
    /**
     * 币种列表
     */
    private List<Coin> mCoins;
    private CommonAdapter<Coin> mAdapter;

    private BrareniaApp mApp;

    private OnAssetsCoinsLayoutListener mOnAssetsCoinsLayoutListener;

    /**
     * Theme values cached by initAllThemeAttrs and read by the adapter on each bind; they keep the
     * old colours until the next refresh reads them again.
     */
    private int mCustomCoinLayoutBgColor;
    private Drawable mCustomCoinMenuBgDrawable;
    private ColorStateList mCustomCoinMenuIvColor;
    private int mCustomMainTextColor;
    private int mCustomCoinAmountTextColor;

    public AssetsCoinsLayout(Context context) {
        super(context);
    }

    public AssetsCoinsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssetsCoinsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AssetsCoinsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {
        // mApp must be set before any row is bound, because convert reaches the app through getApp
        // for icons, cold mode and amount formatting.
        mApp = BrareniaApp.get();
        initAllThemeAttrs();
        initRecyclerView();
        // The listener may be null or set later, so every callback checks it at click time rather
        // than capturing it here.
        mCoinMenuImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnAssetsCoinsLayoutListener != null) {
                    mOnAssetsCoinsLayoutListener.onCoinMenuClick();
                }
            }
        });
    }

    /**
     * initRecyclerView takes its layout manager, item layout and divider from these public
     * methods, so a subclass can change them by overriding.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void initRecyclerView() {
        mCoins = new ArrayList<>();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(getDecoration());
        // The adapter is built over the same list object as mCoins, which is why setDatas changes
        // that list in place instead of replacing it.
        mAdapter = new CommonAdapter<Coin>(getContext(), getItemViewLayoutId(), mCoins) {
            @Override
            protected void convert(ViewHolder holder, Coin coin, int position) {
                // 显示币种logo
                ImageView ivLogo = holder.getView(R.id.iv_coin_logo);
                String coinIcon = getApp().getCoinIcon(coin);
                getApp().loadIcon(ivLogo, coinIcon, coin);
                // Tokens of the ERC-721 and ERC-1155 non-fungible kinds get a transparent
                // background behind their logo.
                if (coin.isERC721() || coin.isERC1155()) {
                    ivLogo.setBackgroundResource(android.R.color.transparent);
                }
                StringUtils.setAmountTypeface(getContext(), (TextView) holder.getView(R.id.tv_coin_symbol));
                StringUtils.setAmountTypeface(getContext(), (TextView) holder.getView(R.id.tv_coin_amount));
                holder.setText(R.id.tv_coin_symbol, StringUtils.shortSymbolEx(coin.getTransactionSymbol()));
                holder.setTextColor(R.id.tv_coin_symbol, mCustomMainTextColor);

                // In cold mode the amount text is blank, so no balance is shown; otherwise the
                // short formatted total balance appears.
                holder.setText(R.id.tv_coin_amount,
                        getApp().isColdMode() ? "" : getApp().getCoinAmountFormatShort(coin, coin.getTotalBalance()));
                holder.setTextColor(R.id.tv_coin_amount, mCustomCoinAmountTextColor);

                // The row background is set from the theme attribute on every bind, so recycled
                // rows pick up the current theme.
                MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.itemView, R.attr.custom_attr_bg_coin_corner);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks are ignored on an empty list, and any position outside 0 to size minus
                // one is dropped; with three coins, only 0, 1 and 2 reach the listener, while -1
                // does not.
                if (ListUtils.isEmpty(mCoins)) {
                    return;
                }
                if (position >= 0 && position <= mCoins.size() - 1) {
                    if (mOnAssetsCoinsLayoutListener != null) {
                        mOnAssetsCoinsLayoutListener.onCoinItemClick(mCoins.get(position));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled here.
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public int getItemViewLayoutId() {
        return R.layout.item_assets_coins;
    }

    public RecyclerView.ItemDecoration getDecoration() {
        return new DividerDecoration(getContext(), LinearLayoutManager.HORIZONTAL).setDivider(getResources().getDrawable(R.drawable.list_horizontal_divider));
    }

    public BrareniaApp getApp() {
        return mApp;
    }

    /**
     * A null or empty argument, as judged by StringUtils.isEmpty, leaves the list empty; the
     * caller's elements are added into mCoins, so later changes to the caller's list do not reach
     * the view.
     */
    public void setDatas(List<Coin> coins){
        if (mCoins == null) {
            mCoins = new ArrayList<>();
        }
        mCoins.clear();
        if (!StringUtils.isEmpty(coins)) {
            mCoins.addAll(coins);
        }
        notifyDataSetChanged();
    }

    /**
     * A data refresh goes through the theme refresh, so each setDatas call also re-reads and
     * reapplies all theme attributes.
     */
    public void notifyDataSetChanged() {
        notifyByThemeChanged();
    }

    public void notifyByThemeChanged() {
        initAllThemeAttrs();
        mCoinMenuImageView.setImageTintList(mCustomCoinMenuIvColor);
        mCoinMenuLayout.setBackground(mCustomCoinMenuBgDrawable);
        mCoinLayout.setBackgroundColor(mCustomCoinLayoutBgColor);

        // The adapter refresh comes last so that rows bind with the colours just read.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_assets_coins;
    }

    /**
     * Only loads values into fields; nothing visible changes until notifyByThemeChanged applies
     * them or rows are bound again.
     */
    public void initAllThemeAttrs() {
        MarioResourceHelper themeHelper = MarioResourceHelper.getInstance(getContext());
        mCustomCoinLayoutBgColor = themeHelper.getColorByAttr(R.attr.custom_attr_coin_layout_bg_color);
        mCustomCoinMenuBgDrawable = themeHelper.getDrawableByAttr(R.attr.custom_attr_coin_menu_bg_drawable);
        mCustomCoinMenuIvColor = themeHelper.getColorStateListByAttr(R.attr.custom_attr_coin_menu_iv_color);
        mCustomMainTextColor = themeHelper.getColorByAttr(R.attr.custom_attr_main_text_color);
        mCustomCoinAmountTextColor = themeHelper.getColorByAttr(R.attr.custom_attr_coin_amount_text_color);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AssetsCoinsLayout setOnAssetsCoinsLayoutListener(OnAssetsCoinsLayoutListener listener) {
        mOnAssetsCoinsLayoutListener = listener;
        return this;
    }

    public interface OnAssetsCoinsLayoutListener {
        void onCoinMenuClick();
        void onCoinItemClick(Coin coin);
    }
}
