/*
 * Presents coins in a titled radio list, in one of two layouts, and reports the tapped coin before
 * closing. newInstance stores the coins and flags in the arguments, and onCreate copies them into
 * mCoins, mShowSubtitle and mDefaultNull. initData then marks the starting coin and hands the list
 * to the adapter through setDatas. convert draws each row from the coin's own selected flag.
 * onListItemClick moves that flag and the check mark, so the Coin objects and mSelectedPos are
 * shared state that must change together.
 */
package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectCoinDialog extends SpringTitleListDialog<Coin, MvpPresenter> {

    public static final String TAG = "SelectCoinDailog";


    private Coin mSelectCoin;
    private int mSelectedPos = -1;
    private List<Coin> mCoins;
    /**
     * Chooses between the two-line layout with a subtitle and tag, and the single-line symbol
     * layout.
     */
    private boolean mShowSubtitle;
    /**
     * When true, no coin is preselected, and every coin starts unchecked unless setSelectCoin
     * supplied one.
     */
    private boolean mDefaultNull;
    private String extra = null;
    /**
     * 选择币种对话框
     * @param showSubtitle 是否显示子标题
     */
    public static SelectCoinDialog newInstance(ArrayList<Coin> coins, String title, boolean showSubtitle) {
        // This overload never writes "arg_set_default", so getBoolean returns false and the first
        // coin becomes the default selection.
        Bundle args = new Bundle();
        args.putSerializable("arg_coin_list", coins);
        args.putString("arg_title", title);
        args.putBoolean("arg_parameter_general_1", showSubtitle);
        SelectCoinDialog fragment = new SelectCoinDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param showSubtitle 是否显示子标题
     * @param isCreateZero0 为true时不默认选中币种
     */
    public static SelectCoinDialog newInstance(ArrayList<Coin> coins, String title, boolean showSubtitle, boolean isCreateZero0) {
        Bundle args = new Bundle();
        args.putSerializable("arg_coin_list", coins);
        args.putString("arg_title", title);
        args.putBoolean("arg_parameter_general_1", showSubtitle);
        args.putBoolean("arg_set_default", isCreateZero0);
        SelectCoinDialog fragment = new SelectCoinDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (ListUtils.isEmpty(mDatas)) {
                // The coins go into mCoins rather than mDatas; they reach the adapter only when
                // initSelectedCoin calls setDatas.
                mCoins = (List<Coin>) getArguments().getSerializable("arg_coin_list");
            }

            // Both flags are read again on every create. A missing key yields false.
            mShowSubtitle = getArguments().getBoolean("arg_parameter_general_1");
            mDefaultNull = getArguments().getBoolean("arg_set_default");
        }
    }

    @Override
    public int getItemViewLayoutId() {
        if (mShowSubtitle) {
            return R.layout.item_dialog_select_ms_mode;
        } else {
            return R.layout.item_dialog_select_coin;
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void convert(ViewHolder holder, Coin coin, int position) {
        if (mShowSubtitle) {
            holder.setChecked(R.id.rb_selector, coin.isSelected());

            // 主标题栏显示币种名称。
            String symbol = coin.getTransactionSymbol();
            // The symbol is shortened with shortSymbolEx unless it equals the pay-by-others title
            // string, which is shown as it is.
            symbol = !symbol.equals(getString(R.string.pay_by_others_title)) ? StringUtils.shortSymbolEx(symbol)
            : symbol;
            holder.setText(R.id.tv_ms_label, symbol);

            // 副标题栏显示币种全称(+合约地址)。
            String subTitle = "";
            // For these token types the contract address is cut with ellipsizedStr at 7. BEP20 and
            // EOS20 show the full address, and any other type gets no address.
            if (coin.getCoinType() == CoinType.ERC20 || coin.getCoinType() == CoinType.TRC20 || coin.getCoinType() == CoinType.BSC20 || coin.getCoinType() == CoinType.ARB20 || coin.getCoinType() == CoinType.OP20 || coin.getCoinType() == CoinType.BASE20
                    || coin.getCoinType() == CoinType.AVAX20 || coin.getCoinType() == CoinType.ZKS20 || coin.getCoinType() == CoinType.CW20 || coin.getCoinType() == CoinType.TON20 || coin.getCoinType() == CoinType.SPL20) {
                subTitle = StringUtils.ellipsizedStr(coin.getContractAddress(), 7);
            } else if (coin.getCoinType() == CoinType.BEP20 || coin.getCoinType() == CoinType.EOS20) {
                subTitle = coin.getContractAddress();
            }
            String runSymbol = getApp().getCoinName(coin);
            // The coin name is always shown; an address, when present, follows it in brackets, for
            // example "Name (address)".
            if (StringUtils.isNotEmpty(subTitle)) {
                subTitle = runSymbol + " (" + subTitle + ")";
            } else {
                subTitle = runSymbol;
            }
            // Only when extra is "ms_coin_type" do native chain coins get their token standard
            // appended; ETH, for instance, gets " / ERC20".
            if ("ms_coin_type".equals(extra)) {
                if (coin.getCoinType() == CoinType.ETH) {
                    subTitle += " / ERC20";
                } else if (coin.getCoinType() == CoinType.BSC) {
                    subTitle += " / BEP20";
                } else if (coin.getCoinType() == CoinType.TRX) {
                    subTitle += " / TRC20";
                } else if (coin.getCoinType() == CoinType.SOL) {
                    subTitle += " / SPL";
                } else if (coin.getCoinType() == CoinType.TON) {
                    subTitle += " / Jetton";
                }
            }
            holder.setText(R.id.tv_ms_hint, subTitle);

            String tag = BrareniaApp.getCoinTag(coin);
            // The tag label is shown and styled only when getCoinTag returns text; otherwise it is
            // hidden, so a recycled row keeps no old tag.
            if (StringUtils.isNotEmpty(tag)) {
                holder.setText(R.id.tv_coin_label, tag);
                BrareniaApp.get().setCoinTagTextAndAppearence((TextView) holder.getView(R.id.tv_coin_label), coin);
                holder.setVisible(R.id.tv_coin_label, true);
            } else {
                holder.setVisible(R.id.tv_coin_label, false);
            }
        } else {
            holder.setChecked(R.id.rb_selector, coin.isSelected());

            String symbol = coin.getTransactionSymbol();
            symbol = !symbol.equals(getString(R.string.pay_by_others_title)) ? StringUtils.shortSymbolEx(symbol)
                    : symbol;
            holder.setText(R.id.tv_coin_symbol, symbol);
        }
    }

    @Override
    public void onListItemClick(Coin coin, int position) {
        // Unlike the address dialogs, a change of row also clears the old coin's selected flag and
        // sets the new one, because convert draws the check from that flag.
        if (mSelectedPos != position) {
            if (mSelectedPos != -1) {
                ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mSelectedPos);
                if (holder != null) {
                    holder.setChecked(R.id.rb_selector, false);
                } else {
                    //holder has scroll out
                    notifyItemChanged(mSelectedPos);
                }

                getDatas().get(mSelectedPos).setSelected(false);
            }

            mSelectedPos = position;
            getDatas().get(mSelectedPos).setSelected(true);
            ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mSelectedPos);
            if (holder != null) {
                holder.setChecked(R.id.rb_selector, true);
            } else {
                //holder has scroll out
                notifyItemChanged(mSelectedPos);
            }
            // mSelectCoin changes only when the position changes; tapping the current row still
            // reports it and closes the dialog after 100 ms.
            mSelectCoin = coin;
        }
        // callback
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(coin, position);
        }
        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
        initSelectedCoin();
    }

    /**
     * An empty or null coin list leaves everything untouched. Otherwise the first coin is the
     * default, unless mDefaultNull is set or a coin was preset. Each coin is then flagged by
     * equals against the chosen one. With coins A, B and C and B chosen, only B is flagged and
     * mSelectedPos becomes 1.
     */
    private void initSelectedCoin() {
        if (ListUtils.isEmpty(getCoins())) {
            return;
        }

        // 初始化默认选中
        if (!mDefaultNull && getSelectCoin() == null) {
            mSelectCoin = getCoins().get(0);
        }

        if (mSelectCoin != null) {
            for (Coin coin : getCoins()) {
                if (coin.equals(mSelectCoin)) {
                    coin.setSelected(true);
                } else {
                    coin.setSelected(false);
                }
            }
            // The chosen coin is flagged even if it is not in the list. In that case indexOf gives
            // -1, so the first tap has nothing to uncheck.
            mSelectCoin.setSelected(true);
            mSelectedPos = getCoins().indexOf(getSelectCoin());
        } else {

            for (Coin coin : getCoins()) {
                coin.setSelected(false);
            }
        }

        setDatas(getCoins());
    }

    /**
     * Reports fail_get_coin_info through onError and returns false when no coin is chosen;
     * otherwise returns true.
     */
    private boolean isValidCoin() {
        if (mSelectCoin == null) {
            onError(R.string.fail_get_coin_info);
            return false;
        }
        return true;
    }

    public Coin getSelectCoin() {
        return mSelectCoin;
    }

    public SelectCoinDialog setSelectCoin(Coin coin) {
        this.mSelectCoin = coin;
        return this;
    }

    public List<Coin> getCoins() {
        return mCoins;
    }

    @Override
    public void injectComponent() {
    }
}
