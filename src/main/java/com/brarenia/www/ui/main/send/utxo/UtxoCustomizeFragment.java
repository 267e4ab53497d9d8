/*
 * Shows the spendable outputs of a coin as a checkable list and lets the user choose which ones
 * fund a send. On setup it sorts the outputs by amount, largest first. For USDT it keeps only
 * outputs sharing the first preselected output's address and fixes the send amount. Each toggle or
 * clear recomputes the selected total and the change from a size-times-fee estimate. That result
 * drives the bottom card, and a negative change disables its confirm button. Confirming returns
 * the selected outputs to the hosting activity as its result and finishes it.
 */
package com.brarenia.www.ui.main.send.utxo;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.recyclerview.decoration.DividerDecoration;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.ui.widget.CustomizeUTXOBottomLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * No presenter is used; getMvpPresenter returns null and all logic runs in the fragment against
 * getDatas().
 */
public class UtxoCustomizeFragment extends BaseListFragment<SelectableUTXO, MvpPresenter> {

    public static final String TAG = "UtxoCustomizeFragment";

    private ArrayList<GetTxElementResponse.UtxoBean> unspentList = null;
    private ArrayList<GetTxElementResponse.UtxoBean> selectedUtxos = null;
    private Coin coin = null;
    private long feeByte = 0L;
    private boolean isSendAll = false;
    private long sendAmount = 0L;
    private long minimumAmount = 0L;
    private int outputCount = 0;
    @BindView(R.id.cmbl_bottom)
    CustomizeUTXOBottomLayout mUtxoBottomlayout;

    public UtxoCustomizeFragment() {
    }

    public static UtxoCustomizeFragment newInstance(ArrayList<GetTxElementResponse.UtxoBean> unspentList,
                                                    ArrayList<GetTxElementResponse.UtxoBean> selectedUtxos, Coin coin,
                                                    long fee, boolean isSendAll, long sendAmount, long minimumAmount,
                                                    int outputCount) {
        Bundle args = new Bundle();
        // Keys match those UtxoCustomizeActivity uses, so both sides read the same numbered
        // parameters.
        args.putSerializable("arg_parameter_general_1", unspentList);
        args.putSerializable("arg_parameter_general_2", selectedUtxos);
        args.putSerializable("arg_parameter_general_3", coin);
        args.putLong("arg_parameter_general_4", fee);
        args.putBoolean("arg_parameter_general_5", isSendAll);
        args.putLong("arg_parameter_general_6", sendAmount);
        args.putLong("arg_parameter_general_7", minimumAmount);
        args.putInt("arg_parameter_general_8", outputCount);

        UtxoCustomizeFragment utxoSelectFragment = new UtxoCustomizeFragment();
        utxoSelectFragment.setArguments(args);
        return utxoSelectFragment;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            this.unspentList = (ArrayList<GetTxElementResponse.UtxoBean>) getArguments().getSerializable("arg_parameter_general_1");
            this.selectedUtxos = (ArrayList<GetTxElementResponse.UtxoBean>) getArguments().getSerializable("arg_parameter_general_2");
            this.coin = (Coin) getArguments().getSerializable("arg_parameter_general_3");
            this.feeByte = getArguments().getLong("arg_parameter_general_4");
            this.isSendAll = getArguments().getBoolean("arg_parameter_general_5");
            this.sendAmount = getArguments().getLong("arg_parameter_general_6");
            this.minimumAmount = getArguments().getLong("arg_parameter_general_7");
            this.outputCount = getArguments().getInt("arg_parameter_general_8");
            // Sorting happens before the USDT filter, so the filtered list keeps the descending
            // order.
            this.unspentList = orderUnspentList(false);
            if (coin.getCoinType() == CoinType.USDT) {
                // For USDT the send amount used in change calculation is replaced by a fixed 546,
                // whatever the caller passed.
                this.sendAmount = 546L;
                this.unspentList = onlyKeepSameAddress();
            }
        }
    }

    /**
     * order the unspentList with the amount, ascending if flag is set, otherwise descending
     */
    private ArrayList<GetTxElementResponse.UtxoBean> orderUnspentList(final boolean flag) {
        // Sorts the field list in place and returns that same list; Long.compare avoids overflow
        // from subtracting amounts.
        Collections.sort(unspentList, (o1, o2) -> {
            if (flag)
                return Long.compare(o1.getSumOutAmount(), o2.getSumOutAmount());
            return Long.compare(o2.getSumOutAmount(), o1.getSumOutAmount());
        });
        return unspentList;
    }


    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_utxo_select;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_utxo_select_view;
    }


    /**
     * only keep the utxos with the address of the first selected utxo
     */
    private ArrayList<GetTxElementResponse.UtxoBean> onlyKeepSameAddress() {
        // Returns an empty list when either list is null or nothing was preselected. Only the
        // first selected UTXO decides the address.
        if (unspentList == null || selectedUtxos == null || selectedUtxos.size() == 0)
            return new ArrayList<>();
        // Keeps the order of unspentList, so the result stays sorted.
        ArrayList<GetTxElementResponse.UtxoBean> unList = new ArrayList();
        for (GetTxElementResponse.UtxoBean utxoBean : unspentList) {
            if (utxoBean.getAddress().equals(selectedUtxos.get(0).getAddress())) {
                unList.add(utxoBean);
            }
        }
        return unList;
    }

    @Override
    public void onListItemClick(SelectableUTXO model, int position) {
        // Matching is by UtxoBean.equals, so the clicked row toggles. For USDT every other row is
        // cleared, leaving at most one selected; for example, with A selected, clicking B
        // deselects A and selects B.
        for (SelectableUTXO selectableUTXO : getDatas()) {
            if (selectableUTXO.getUtxo().equals(model.getUtxo())) {
                selectableUTXO.setSelected(!selectableUTXO.isSelected());
                notifyDataSetChanged();
                continue;
            }
            if (coin.getCoinType() == CoinType.USDT) {
                selectableUTXO.setSelected(false);
                notifyDataSetChanged();
            }
        }
        notifyDataSetChanged();
        updateBottomCard();
    }

    /**
     * get the new selected datas
     */
    public ArrayList<GetTxElementResponse.UtxoBean> getNewSelectedInputs() {
        // The result follows list order, largest amount first, not the order in which rows were
        // clicked.
        ArrayList<GetTxElementResponse.UtxoBean> newSelectedUtxos = new ArrayList<>();
        for (SelectableUTXO utxoBean : getDatas()) {
            if (utxoBean.isSelected()) {
                newSelectedUtxos.add(utxoBean.getUtxo());
            }
        }
        return newSelectedUtxos;
    }

    /**
     * clear all selected utxo
     */
    private void clearAllData() {
        for (SelectableUTXO selectableUTXO : getDatas()) {
            selectableUTXO.setSelected(false);
        }
        notifyDataSetChanged();
        updateBottomCard();
    }


    @Override
    public void convert(ViewHolder holder, final SelectableUTXO utxo, final int position) {
        // USDT amounts are shown with the BTC symbol, and the same substitution happens in
        // updateBottomCard.
        String symbol = coin.getCoinType() == CoinType.USDT ? "BTC" : coin.getSymbol();
        String amount = StringUtils.satoshi2btc(utxo.getUtxo().getSumOutAmount()) + " " + symbol;
        String errorstr = "";
        // An output is flagged when feeByte times the per-input size for its address prefix
        // exceeds its amount. For example, feeByte 10 on an address starting with "1" gives 1470,
        // so a 1000 output is flagged. The sizes match those in getPerFee.
        if (coin.getCoinType() == CoinType.BTC || coin.getCoinType() == CoinType.USDT) {
            if (utxo.getUtxo().getAddress().startsWith("1")) {
                errorstr = feeByte * 147 > utxo.getUtxo().getSumOutAmount() ? " (" + getString(R.string.utxo_less_than_fee) + ")" : "";
            } else if (utxo.getUtxo().getAddress().startsWith("3")) {
                errorstr = feeByte * 91 > utxo.getUtxo().getSumOutAmount() ? " (" + getString(R.string.utxo_less_than_fee) + ")" : "";
            } else if (utxo.getUtxo().getAddress().startsWith("bc1")) {
                errorstr = feeByte * 68 > utxo.getUtxo().getSumOutAmount() ? " (" + getString(R.string.utxo_less_than_fee) + ")" : "";
            }
        } else if (coin.getCoinType() == CoinType.DCR) {
            errorstr = feeByte * 167 > utxo.getUtxo().getSumOutAmount() ? " (" + getString(R.string.utxo_less_than_fee) + ")" : "";
        } else {
            errorstr = feeByte * 147 > utxo.getUtxo().getSumOutAmount() ? " (" + getString(R.string.utxo_less_than_fee) + ")" : "";
        }
        // The unconfirmed label appears only when there is no fee warning and the block height is
        // negative, while the icon below treats any height not above zero, including zero, as
        // unconfirmed.
        holder.setText(R.id.tv_utxo_amount, amount + (errorstr.length() == 0 && utxo.getUtxo().getBlockHeight() < 0 ? " (" + getString(R.string.utxo_unconfirmed) + ")" : errorstr));
        holder.setText(R.id.tv_utxo_address, utxo.getUtxo().getAddress());
        if (utxo.getUtxo().getBlockHeight() > 0) {
            holder.setImageDrawable(R.id.iv_utxo_icon, getResources().getDrawable(R.drawable.ic_item_confirmed));
        } else {
            holder.setImageDrawable(R.id.iv_utxo_icon, getResources().getDrawable(R.drawable.ic_item_unconfirm));
        }
        // The click is bound to the selector button only, and NoDoubleClickListener guards against
        // rapid repeated toggles.
        holder.setOnClickListener(R.id.rb_selector, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onListItemClick(utxo, position);
            }
        });
        holder.setChecked(R.id.rb_selector, utxo.isSelected());
    }

    /**
     * Estimates the total fee as size times fee rate, with a fixed 10 added for the transaction
     * itself. For BTC with one legacy input, one native SegWit input, 2 outputs and fee 5, the
     * result is (147 + 68 + 35*2 + 10) * 5 = 1475.
     */
    private long getPerFee(long fee, int outputCount, int legacyInputCount, int nestedSegWitInputCount, int nativeSegWitInputCount) {
        int pertxin;
        int pertxout;
        if (coin.getCoinType() == CoinType.DCR) {
            pertxin = 167;
            pertxout = 37;
        } else {
            pertxin = 147;
            pertxout = 35;
        }
        return (pertxin * legacyInputCount + nestedSegWitInputCount * 91 + nativeSegWitInputCount * 68 + pertxout * outputCount + 10) * fee;
    }

    private long computeChangeAmount() {
        long sumin = 0;
        int legacyInputCount = 0;
        int nestedSegWitInputCount = 0;
        int nativeSegWitInputCount = 0;
        // Input counts feed getPerFee, so each selected output must land in exactly one count to
        // be priced. A BTC or USDT address matching none of the three prefixes adds to sumin but
        // is counted nowhere.
        for (SelectableUTXO selectableUTXO : getDatas()) {
            if (selectableUTXO.isSelected()) {
                sumin += selectableUTXO.getUtxo().getSumOutAmount();
                // coins other than BTC and USDT, and addresses starting with "1", count as legacy inputs
                if (coin.getCoinType() != CoinType.BTC && coin.getCoinType() != CoinType.USDT) {
                    legacyInputCount++;
                    continue;
                }
                if (selectableUTXO.getUtxo().getAddress().startsWith("1")) {
                    legacyInputCount++;
                    continue;
                }
                if (selectableUTXO.getUtxo().getAddress().startsWith("3")) {
                    nestedSegWitInputCount++;
                    continue;
                }
                if (selectableUTXO.getUtxo().getAddress().startsWith("bc1")) {
                    nativeSegWitInputCount++;
                }
            }
        }
        long perFee = getPerFee(feeByte, outputCount, legacyInputCount, nestedSegWitInputCount, nativeSegWitInputCount);
        // For example, selected 10000, send 5000 and fee 1475 give change 3525; a negative value
        // means the inputs cannot cover the send.
        long changeAmount = sumin - sendAmount - perFee;
        // When sending all, the caller's minimum plus 546 is reserved and any surplus is clamped
        // to 0. The result is therefore never positive, and it is 0 exactly when the inputs
        // suffice.
        if (isSendAll) {
            changeAmount = sumin - minimumAmount - 546L - perFee;
            if (changeAmount > 0) {
                changeAmount = 0L;
            }
        }
        return changeAmount;
    }

    /**
     * calculate the sum of the all selected input
     */
    public long getSelectedAmount() {
        long sumin = 0;
        for (SelectableUTXO selectableUTXO : getDatas()) {
            if (selectableUTXO.isSelected()) {
                sumin += selectableUTXO.getUtxo().getSumOutAmount();
            }
        }
        return sumin;
    }

    /**
     * update the bottom layout content
     */
    private void updateBottomCard() {
        long changeAmount = computeChangeAmount();
        String symbol = coin.getCoinType() == CoinType.USDT ? "BTC" : (coin.getCoinType().getSymbol());
        String selected = StringUtils.satoshi2btc(getSelectedAmount()) + " " + symbol;
        String selectedcount = "(" + getNewSelectedInputs().size() + ")";
        // Negative change is shown as "0", but the confirm button below stays disabled in that
        // case.
        mUtxoBottomlayout.setSelectedAndChange(selected + " " + selectedcount, changeAmount < 0 ? "0" : (StringUtils.satoshi2btc(changeAmount) + " " + symbol));
        mUtxoBottomlayout.setBtnEnabled(changeAmount >= 0);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // Converts a 55dp left inset to pixels so dividers start after the row icon.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
                getResources().getDisplayMetrics());
        return new DividerDecoration(getBaseActivity(),
                1).setDividerLeftPadding(px);
    }

    @Override
    public void initView() {
        super.initView();

        mUtxoBottomlayout.setOnCompleteBtnClickLisenter(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The result carries a fresh list built from the current selection, keyed by the
                // constants of UtxoCustomizeActivity.
                Intent intent = new Intent();
                intent.putExtra(UtxoCustomizeActivity.EXTRA_CUSTOMIZE_UTXO_RESULT, getNewSelectedInputs());
                getActivity().setResult(UtxoCustomizeActivity.RESULT_CUSTOMIZE_UTXO_PURPOSE, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {

        // Rows follow the order of unspentList after the sorting and filtering in
        // onBeforeSetContentLayout. A row starts selected when any preselected output equals it.
        for (GetTxElementResponse.UtxoBean utxoBean : unspentList) {
            boolean isSelected = false;
            for (GetTxElementResponse.UtxoBean selectedUtxoBean : selectedUtxos) {
                if (selectedUtxoBean.equals(utxoBean)) {
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                SelectableUTXO selectableUTXO = new SelectableUTXO(utxoBean, true);
                getDatas().add(selectableUTXO);
            } else {
                SelectableUTXO selectableUTXO = new SelectableUTXO(utxoBean, false);
                getDatas().add(selectableUTXO);
            }
        }
        // Fills the bottom card once on load so it reflects the preselection before any click.
        updateBottomCard();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.clear_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Manage the button clicks
        switch (item.getItemId()) {
            case R.id.action_msg_clear:
                // Clearing unselects every row and then refreshes the totals, which disables
                // confirm whenever nothing selected can cover the send.
                clearAllData();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void notifyByThemeChanged() {
        super.notifyByThemeChanged();
        // Theme changes that arrive while detached are ignored, since there are no views to
        // refresh.
        if (!isAttatched()) {
            return;
        }
        initAllThemeAttrs();
        notifyDataSetChanged();
        MarioResourceHelper marioResourceHelper = MarioResourceHelper.getInstance(getBaseActivity());
        // Invalidating the menu makes onCreateOptionsMenu run again so the clear item picks up the
        // new theme.
        getBaseActivity().invalidateOptionsMenu();
    }

    @Override
    public void initAllThemeAttrs() {
        MarioResourceHelper marioResourceHelper = MarioResourceHelper.getInstance(getContext());
    }
}
