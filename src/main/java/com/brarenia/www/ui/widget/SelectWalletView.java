package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.WalletCoinBalance;

/**
 * The wallet bar above send and receive forms: the chosen wallet's name with its kind icon and
 * the address in use. A tap on the bar goes to the wallet click listener, which opens the picker.
 */
public class SelectWalletView extends CustomViewGroup {

    @BindView(R.id.cv_select_wallet)
    FrameLayout cvSelectWallet;
    @BindView(R.id.tv_wallet_label)
    TextView tvWalletLabel;
    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.tv_wallet_address)
    TextView tvWalletAddress;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.iv_wallet_lock)
    ImageView ivWalletLock;

    private WalletCoinBalance mWalletCoinBalance;
    private OnWalletClickListener mOnWalletClickListener;

    public interface OnWalletClickListener {
        void onWalletClick(WalletCoinBalance walletCoinBalance, View v);
    }

    public SelectWalletView(Context context) {
        super(context);
    }

    public SelectWalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectWalletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectWalletView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_select_wallet_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {
        cvSelectWallet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnWalletClickListener != null) {
                    mOnWalletClickListener.onWalletClick(mWalletCoinBalance, v);
                }
            }
        });
    }

    public void setOnWalletClickListener(OnWalletClickListener onWalletClickListener) {
        mOnWalletClickListener = onWalletClickListener;
    }

    public WalletCoinBalance getWalletCoinBalance() {
        return mWalletCoinBalance;
    }

    /**
     * Shows the balance entry's wallet; null shows the prompt to pick one and clears the address.
     */
    public void setWalletCoinBalance(WalletCoinBalance walletCoinBalance) {
        mWalletCoinBalance = walletCoinBalance;
        Wallet wallet = walletCoinBalance == null ? null : walletCoinBalance.getWallet();
        if (wallet == null) {
            tvWalletName.setText(R.string.title_activity_select_wallet);
            ivWalletLock.setVisibility(View.GONE);
            setWalletAddress("");
            return;
        }
        setWalletName(StringUtils.cutWalletName(wallet.getDisplayWalletId()), null);
        // Same icon order as the wallet picker: watch, new cold, private key, then the lock for
        // locked or old cold wallets.
        if (wallet.isWatchWallet()) {
            ivWalletLock.setImageResource(R.drawable.ic_wallet_eye);
            ivWalletLock.setVisibility(View.VISIBLE);
        } else if (wallet.isNewColdWallet()) {
            ivWalletLock.setImageResource(R.drawable.ic_wallet_snow);
            ivWalletLock.setVisibility(View.VISIBLE);
        } else if (wallet.isPrivatekeyWallet()) {
            ivWalletLock.setImageResource(R.drawable.ic_wallet_key);
            ivWalletLock.setVisibility(View.VISIBLE);
        } else {
            ivWalletLock.setImageResource(R.drawable.ic_wallet_lock);
            ivWalletLock.setVisibility(wallet.isLocked() || wallet.isOldColdWallet() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The suffix (an address index, for example) follows the name; null adds nothing.
     */
    public void setWalletName(String name, String suffix) {
        tvWalletName.setText(StringUtils.isEmpty(suffix) ? name : name + suffix);
    }

    /**
     * An empty address hides the address line.
     */
    public void setWalletAddress(String address) {
        tvWalletAddress.setText(address);
        tvWalletAddress.setVisibility(StringUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
    }

    public void hideRightArrow(boolean hide) {
        ivRightArrow.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
