/*
 * A dialog for picking one wallet balance of the selected coin, used in send and non-send modes.
 * Unlike the other selectors, its rows do not come from arguments. The caller supplies the balance
 * list, coin, send amount and an optional preferred balance or wallet through chained setters.
 * Arguments carry only the send flag, the default-selection flag and the remember-selection flag.
 * initData resolves a default balance, flags it and hands the list to the adapter, which is
 * wrapped to show an empty layout when there are no rows. convert dims and disables rows that the
 * send amount exceeds or that are unusable in send mode, and picks a wallet-type icon.
 */
package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public class SelectWalletDailog extends SpringTitleListDialog<WalletCoinBalance, MvpPresenter> {
    public static final String TAG = "SelectWalletDailog";

    private int mSelectedPos = -1;
    /**
     * Wallet given by the caller; initSelectedWallet matches it to a balance by name when no
     * balance was preset.
     */
    private Wallet mWallet;
    private List<WalletCoinBalance> mWalletCoinBalanceList;
    /**
     * Selected balance, which is preset through setWalletCoinBalance, resolved in
     * initSelectedWallet or set by a click.
     */
    private WalletCoinBalance mWalletCoinBalance;
    /**
     * Decimal string compared against each row's balance in convert.
     */
    private String mSendAmount;
    private Coin mSelectCoin;
    /**
     * Send mode adds the invalid-balance, locked and old-cold checks in convert and the
     * availability test in initSelectedWallet.
     */
    private boolean isSend;
    //是否默认选中
    private boolean isDefaultSelect = true;
    //是否保留上次选择的钱包
    private boolean rememberSelection = false;

    public static SelectWalletDailog newInstance(boolean isSend, String title, boolean rememberSelection) {
        Bundle args = new Bundle();
        args.putSerializable("arg_is_send", isSend);
        args.putString("arg_title", title);
        args.putBoolean("arg_parameter_general_1", rememberSelection);
        SelectWalletDailog fragment = new SelectWalletDailog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the shorter overload but with an explicit isDefaultSelect; the shorter one omits it,
     * so onCreate falls back to true.
     */
    public static SelectWalletDailog newInstance(boolean isSend, boolean isDefaultSelect, String title, boolean rememberSelection) {
        Bundle args = new Bundle();
        args.putSerializable("arg_is_send", isSend);
        args.putBoolean("arg_is_default_select", isDefaultSelect);
        args.putString("arg_title", title);
        args.putBoolean("arg_parameter_general_1", rememberSelection);
        SelectWalletDailog fragment = new SelectWalletDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isSend = getArguments().getBoolean("arg_is_send");
            // Missing keys keep their defaults: default selection true, remembered selection
            // false.
            isDefaultSelect = getArguments().getBoolean("arg_is_default_select", true);
            rememberSelection = getArguments().getBoolean("arg_parameter_general_1", false);
        }
    }

    @Override
    public void injectComponent() {
        // Unlike the other selectors, this dialog is injected into the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The adapter is wrapped so an empty data set shows the empty-wallet layout instead of a
        // blank list.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.empty_dialog_wallet_select);
        super.setAdapter(emptyWrapper);
    }

    @Override
    public void convert(ViewHolder holder, WalletCoinBalance walletCoinBalance, final int position) {
        Wallet wallet = walletCoinBalance.getWallet();
        holder.setText(R.id.tv_wallet_name, StringUtils.cutWalletName(wallet.getDisplayWalletId()));
        holder.setText(R.id.tv_wallet_amount, getApp().getCoinAmountWithSymbolSpeical(
                getSelectCoin(), walletCoinBalance.getBalanceWithUnconfirmedSupported()));
        // Without rememberSelection every row binds unchecked, even though the balances' selected
        // flags are still set.
        holder.setChecked(R.id.rb_selector, rememberSelection ? walletCoinBalance.isSelected() : false);
        // The address line is shown only when the selected coin is USDT; convert dereferences
        // getSelectCoin, so the coin must be set before rows bind.
        holder.setVisible(R.id.tv_wallet_address, CoinType.USDT.equals(getSelectCoin().getCoinType()));
        holder.setText(R.id.tv_wallet_address, walletCoinBalance.getBanalceAddress());
        // When compare reports the send amount above this row's balance, converted through
        // getCoinAmount, the row is dimmed to 0.3 and disabled, in any mode.
        if (DecimalUtils.compare(mSendAmount, getApp().getCoinAmount(
                getSelectCoin(), walletCoinBalance.getBalanceWithUnconfirmedSupported())) > 0) {
            holder.itemView.setAlpha(.3f);
            holder.itemView.setEnabled(false);
        } else if (isSend && (!walletCoinBalance.isValidBalance()
                || wallet.isLocked() || wallet.isOldColdWallet())) {
            // In send mode an invalid balance, a locked wallet or an old cold wallet also makes
            // the row unselectable.
            holder.itemView.setAlpha(.3f);
            holder.itemView.setEnabled(false);
        } else {
            // Recycled holders may have been dimmed, so opacity and enabled state are reset.
            holder.itemView.setAlpha(1f);
            holder.itemView.setEnabled(true);
        }
        // Icons in order: watch wallet eye, new cold wallet snow, private-key wallet key;
        // otherwise a lock that is visible only for locked or old cold wallets.
        if (wallet.isWatchWallet()) {
            holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_eye));
            holder.setVisible(R.id.iv_wallet_lock, true);
        } else if (wallet.isNewColdWallet()) {
            holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_snow));
            holder.setVisible(R.id.iv_wallet_lock, true);
        } else if (wallet.isPrivatekeyWallet()) {
            holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_key));
            holder.setVisible(R.id.iv_wallet_lock, true);
        } else {
            holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_lock));
            holder.setVisible(R.id.iv_wallet_lock, wallet.isLocked() || wallet.isOldColdWallet());
        }
    }

    @Override
    public void onListItemClick(WalletCoinBalance walletCoinBalance, int position) {
        if (mSelectedPos != position) {
            if (mSelectedPos != -1) {
                ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mSelectedPos);
                if (holder != null) {
                    holder.setChecked(R.id.rb_selector, false);
                } else {
                    notifyItemChanged(mSelectedPos);
                }
                // The old balance's flag is cleared so that, with rememberSelection, a rebind
                // shows it unchecked.
                getDatas().get(mSelectedPos).setSelected(false);
            }

            mSelectedPos = position;
            getDatas().get(mSelectedPos).setSelected(true);

            ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.setChecked(R.id.rb_selector, true);
            } else {
                notifyItemChanged(position);
            }
            // Stored only when the position changes; the listener still receives every click.
            mWalletCoinBalance = walletCoinBalance;
        }
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(walletCoinBalance, position);
        }

        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
        initSelectedWallet();
    }

    private void initSelectedWallet() {
        // A null or empty list returns before setDatas, so the adapter data is left untouched.
        if (ListUtils.isEmpty(getWalletCoinBalanceList())) {
            return;
        }
        // Choice order: a preset balance, then the balance whose wallet name equals mWallet's,
        // then a mode-based default.
        if (mWalletCoinBalance == null) {
            if (mWallet != null) {
                for (WalletCoinBalance mWalletCoinBalance : getWalletCoinBalanceList()) {
                    // The first name match wins; no match leaves the selection null.
                    if (mWallet.getName().equals(mWalletCoinBalance.getWallet().getName())) {
                        this.mWalletCoinBalance = mWalletCoinBalance;
                        break;
                    }
                }
            } else {
                for (WalletCoinBalance balance : getWalletCoinBalanceList()) {
                    // In send mode the first non-null balance that is not unavailable is taken;
                    // otherwise getItem(0), the adapter's first item, is used.
                    if (isSend) {
                        if (balance != null && !balance.isUnAvailable()) {
                            mWalletCoinBalance = balance;
                            break;
                        }
                    } else {
                        mWalletCoinBalance = getItem(0);
                    }
                }
            }
        }

        // Skipped when default selection is off, so no flag is set and mSelectedPos stays -1.
        if (mWalletCoinBalance != null && isDefaultSelect) {
            for (WalletCoinBalance balance : getWalletCoinBalanceList()) {
                balance.setSelected(false);
            }
            for (WalletCoinBalance balance : getWalletCoinBalanceList()) {
                // The preset is swapped for the list's own equal instance, so the flag set next
                // lands on the object the rows display.
                if (balance.equals(mWalletCoinBalance)) {
                    mWalletCoinBalance = balance;
                    break;
                }
            }
            mWalletCoinBalance.setSelected(true);
            mSelectedPos = getDatas().indexOf(getWalletCoinBalance());
        }
        // The list becomes the adapter data only after the flags are settled.
        setDatas(getWalletCoinBalanceList());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_wallet_select;
    }

    public WalletCoinBalance getWalletCoinBalance() {
        return mWalletCoinBalance;
    }

    public SelectWalletDailog setWalletCoinBalance(WalletCoinBalance walletCoinBalance) {
        mWalletCoinBalance = walletCoinBalance;
        return this;
    }

    public List<WalletCoinBalance> getWalletCoinBalanceList() {
        return mWalletCoinBalanceList;
    }

    public SelectWalletDailog setWalletCoinBalanceList(List<WalletCoinBalance> walletCoinBalanceList) {
        mWalletCoinBalanceList = walletCoinBalanceList;
        return this;
    }

    /**
     * Returns the selected balance, the same value as getWalletCoinBalance, not the Wallet passed
     * to setWallet.
     */
    public WalletCoinBalance getWallet() {
        return mWalletCoinBalance;
    }

    public SelectWalletDailog setWallet(Wallet wallet) {
        mWallet = wallet;
        return this;
    }

    public Coin getSelectCoin() {
        return mSelectCoin;
    }

    public SelectWalletDailog setSelectCoin(Coin selectCoin) {
        mSelectCoin = selectCoin;
        return this;
    }

    /**
     * Kept as a string for DecimalUtils.compare in convert.
     */
    public SelectWalletDailog setSendAmount(String sendAmount) {
        mSendAmount = sendAmount;
        return this;
    }
}
