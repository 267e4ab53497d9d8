package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;

/**
 * A wallet card: name, amount and, while the wallet is not backed up, a "back up now" button that
 * opens the backup screen for it.
 */
public class WalletView extends CustomViewGroup {

    @BindView(R.id.tv_wallet_label)
    TextView tvWalletLabel;
    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.tv_wallet_amount)
    TextView tvWalletAmount;
    @BindView(R.id.btn_backup_now)
    Button btnBackupNow;

    private Wallet mWallet;

    public WalletView(Context context) {
        super(context);
    }

    public WalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WalletView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_wallet_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {
        btnBackupNow.setVisibility(View.GONE);
    }

    /**
     * The backup button shows only for a wallet that still needs a backup.
     */
    public void setWallet(Wallet wallet) {
        mWallet = wallet;
        tvWalletName.setText(wallet == null ? "" : StringUtils.cutWalletName(wallet.getDisplayWalletId()));
        btnBackupNow.setVisibility(wallet != null && !Boolean.TRUE.equals(wallet.getIsBackuped()) ? View.VISIBLE : View.GONE);
    }

    public void setWalletAmount(String amount) {
        tvWalletAmount.setText(amount);
    }

    @OnClick(R.id.btn_backup_now)
    void onViewClicked() {
        if (mWallet != null) {
            BackupWalletActivity.start(getContext(), mWallet, false);
        }
    }
}
