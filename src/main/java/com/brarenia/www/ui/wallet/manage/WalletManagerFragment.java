/*
 * Wallet list screen. After injectComponent fills the presenter, initData and every onResume ask
 * it to load wallets, and it answers through loadWalletsSuccess or loadWalletsFail. A non-empty
 * result is stored app-wide and shown as rows, each with a backup prompt that opens the backup
 * screen, while a row click opens the wallet detail. An empty result sends the user to the guide.
 * BackupWalletEvent posts, delivered on the main thread, update one row's backup flag without
 * reloading.
 */
package com.brarenia.www.ui.wallet.manage;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.eventbus.BackupWalletEvent;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletManagerFragment extends BaseListFragment<Wallet, WalletMvpPresenter> implements WalletMvpView {

    /**
     * Set by WalletManagerFragment_MembersInjector during injectComponent; it is null before that,
     * so getMvpPresenter returns null if called earlier.
     */
    @Inject
    WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter;

    public static WalletManagerFragment newInstance() {
        Bundle arguments = new Bundle();
        WalletManagerFragment fragment = new WalletManagerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public WalletMvpPresenter getMvpPresenter() {
        return this.mWalletMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        getMvpPresenter().loadWallets();
    }

    /**
     * The screens opened from the list may delete a wallet: the list is loaded again on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMvpPresenter().loadWallets();
    }

    @Override
    public void onListItemClick(Wallet item, int position) {
        WalletDetailActivity.start(getBaseActivity(), item);
    }

    @Override
    public void convert(ViewHolder holder, Wallet wallet, int position) {
        holder.setText(R.id.tv_left, wallet.getName());
        // Backed-up wallets get empty text, so the always-red hint shows only for wallets not yet
        // backed up.
        holder.setText(R.id.tv_right, wallet.getIsBackuped() ? "" : getString(R.string.hint_back_up_now));
        holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.red_hint));
        holder.setVisible(R.id.switch_right, false);
        holder.setVisible(R.id.iv_right_arrow, true);
        holder.setImageResource(R.id.iv_right_arrow, R.drawable.ic_right_arrow);

        // Tapping the hint opens backup directly, separate from the row click that opens details.
        holder.setOnClickListener(R.id.tv_right, view -> BackupWalletActivity.start(getBaseActivity(), wallet, false));

        // 控制底线
        holder.setVisible(R.id.v_line_long, !isLastPosition(position));
        holder.setVisible(R.id.iv_lefticon_padding, true);
    }

    /*获取钱包信息成功*/
    @Override
    public void loadWalletsSuccess(List<Wallet> wallets) {
        // No return follows, so after starting the guide the empty list is still stored app-wide
        // and set on the adapter.
        if (StringUtils.isEmpty(wallets)) {
            finishAndJumpGuide();
        }
        updateWallets(wallets);
    }

    private void finishAndJumpGuide() {
        // getBaseActivity is needed below, so nothing happens once the fragment is detached.
        if (!isAttatched()) {
            return;
        }
        AppManager.get().finishOtherActivity(WalletManagerActivity.class);
        GuideActivity.start(getBaseActivity());
        getBaseActivity().finish();
    }

    private void updateWallets(List<Wallet> wallets) {
        BrareniaApp.get().setWallets(wallets);
        setDatas(wallets);
    }

    @Override
    public void loadWalletsFail() {
        showMessage(R.string.msg_get_wallet_info_fail);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // No decoration: row dividers come from v_line_long, which convert hides on the last row.
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_setting_view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackupWalletSuccess(BackupWalletEvent event) {
        if (event == null || event.isCanceled()) {
            return;
        }
        Wallet wallet = event.getWallet();
        updateWallet(wallet);
    }

    public void updateWallet(Wallet wallet) {
        //更新显示
        if (isDataEmpty()) {
            return;
        }
        // indexOf matches through Wallet.equals; a wallet not in the list gives -1 and is ignored.
        int index = mDatas.indexOf(wallet);
        if (index == -1) {
            return;
        }
        // Only the backup flag is copied onto the listed object, and notifyItemChanged redraws
        // just that row, e.g. index 2 rebinds row 2 alone.
        mDatas.get(index).setIsBackuped(wallet.getIsBackuped());
        notifyItemChanged(index);
    }
}
