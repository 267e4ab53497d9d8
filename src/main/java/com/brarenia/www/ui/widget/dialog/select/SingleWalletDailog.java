package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one wallet out of a given list, with no coin or balance attached. The choice goes to the
 * listener passed to newInstance, and the dialog closes.
 */
public class SingleWalletDailog extends SpringTitleListDialog<Wallet, MvpPresenter> {
    public static final String TAG = "SingleWalletDailog";

    private OnWalletSelectedListener mOnWalletSelectedListener;

    public interface OnWalletSelectedListener {
        void onWalletSelected(int position, Wallet wallet);
    }

    /**
     * The wallets go into the arguments, so a re-created dialog still lists them. The listener is
     * held only by this instance.
     */
    public static SingleWalletDailog newInstance(String title, List<Wallet> wallets,
                                                 OnWalletSelectedListener listener) {
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putSerializable("arg_wallet_list", wallets == null ? new ArrayList<Wallet>() : new ArrayList<>(wallets));
        SingleWalletDailog fragment = new SingleWalletDailog();
        fragment.setArguments(args);
        fragment.mOnWalletSelectedListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (ListUtils.isEmpty(mDatas)) {
                mDatas = (List<Wallet>) getArguments().getSerializable("arg_wallet_list");
            }
        }
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void convert(ViewHolder holder, Wallet wallet, int position) {
        holder.setText(R.id.tv_wallet_name, StringUtils.cutWalletName(wallet.getDisplayWalletId()));
        // Only the wallet is picked here: no amount, no address and no selection mark.
        holder.setVisible(R.id.tv_wallet_amount, false);
        holder.setVisible(R.id.tv_wallet_address, false);
        holder.setVisible(R.id.rb_selector, false);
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
    public void onListItemClick(Wallet wallet, int position) {
        if (mOnWalletSelectedListener != null) {
            mOnWalletSelectedListener.onWalletSelected(position, wallet);
        }
        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_wallet_select;
    }
}
