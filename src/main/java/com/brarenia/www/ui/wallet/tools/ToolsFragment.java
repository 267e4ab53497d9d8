/*
 * Shows a list of wallet tools and sends each tapped row to its screen. initData asks the
 * presenter for wallets, fills a fixed BTC and ETH coin list, and builds the row labels. The
 * block-information and custom-path-import rows are added only when the app is not offline with
 * all cold wallets. Wallets come back through loadWalletsSuccess, which keeps only wallets that
 * may sign messages in personalWalletList. The sign-message row reads that list, so it shows an
 * error until a success callback has delivered at least one wallet.
 */
package com.brarenia.www.ui.wallet.tools;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicActivity;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ToolsFragment extends BaseListFragment<String, WalletMvpPresenter> implements WalletMvpView {
    public static final String TAG = "ToolsFragment";

    @Inject
    WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter;

    @Inject
    CoinModel mCoinModel;

    /**
     * Replaced with a new list on each successful wallet load, so repeated loads do not pile up
     * duplicates. It stays empty until the first success.
     */
    private List<Wallet> personalWalletList = new ArrayList<>();

    /**
     * Created as an ArrayList, which is what lets the block-information branch cast it to
     * ArrayList for the coin dialog.
     */
    List<Coin> mCoins = new ArrayList<>();

    public static ToolsFragment newInstance() {
        Bundle args = new Bundle();
        ToolsFragment fragment = new ToolsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public WalletMvpPresenter getMvpPresenter() {
        return mWalletMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        getMvpPresenter().loadWallets();

        mCoins.add(mCoinModel.getCoinRawByType(CoinType.BTC));
        mCoins.add(mCoinModel.getCoinRawByType(CoinType.ETH));

        List<String> lists = new ArrayList<>();
        lists.add(getString(R.string.sign_message));
        lists.add(getString(R.string.verify_message_signature));
        // Row positions depend on this check: when it is true only two rows exist, so positions 2
        // and 3 can never be tapped.
        if (!BrareniaApp.get().isOfflineAndAllColdWallets()) {
            lists.add(getString(R.string.block_information));
            lists.add(getString(R.string.customized_path_import));
        }

        setDatas(lists);
    }

    /**
     * Dispatches on row position, not on label text, so the order in which initData adds rows must
     * match these branches.
     */
    @Override
    public void onListItemClick(String data, int pos) {
        if (pos == 0) {//签署信息
            if (personalWalletList.size() == 0) {
                onError(getString(R.string.no_personal_wallet_available));
                return;
            }

            // The wallet chosen in the dialog is handed straight to the sign-message screen as its
            // argument.
            SingleWalletDailog.newInstance(getString(R.string.title_activity_select_wallet), personalWalletList,
                    (position1, value) -> SignMessageActivity.start(getContext(), value))
                    .show(getChildFragmentManager(), SingleWalletDailog.TAG);
        } else if (pos == 1) {//验证签名
            VerifySignMessageActivity.start(getContext());
        } else if (pos == 2) {//链上信息
            SelectCoinDialog dialog = SelectCoinDialog.newInstance((ArrayList<Coin>) mCoins,
                    getString(R.string.dialog_title_select_coin), false, true);
            // The picked coin's type decides which chain the block-information screen opens for.
            dialog.setOnListItemClickListener((value, position1) ->
                    BTCBlockInfoActivity.start(getContext(), value.getCoinType()));
            dialog.show(getChildFragmentManager(), "SelectCoinDailog");
        } else if (pos == 3) {//自定义路径导入
            ImportWalletByMnemonicActivity.start(getContext(), TAG);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_setting_view;
    }

    /**
     * Every row uses the same settings-style layout with the switch hidden and a right arrow
     * shown. The divider line is hidden only on the last row.
     */
    @Override
    public void convert(ViewHolder holder, String data, int pos) {
        holder.setText(R.id.tv_left, data);
        holder.setVisible(R.id.switch_right, false);
        holder.setVisible(R.id.iv_right_arrow, true);
        holder.setImageResource(R.id.iv_right_arrow, R.drawable.ic_right_arrow);
        holder.setVisible(R.id.v_line_long, !isLastPosition(pos));
        holder.setVisible(R.id.iv_lefticon_padding, true);
    }

    @Override
    public void loadWalletsSuccess(List<Wallet> wallets) {
        personalWalletList = new ArrayList<>();
        for (Wallet wallet : wallets) {
            /**
             * 去掉多签钱包和看币钱包,
             * 非助记词的 "cm_" 钱包只保留 BTC 和 ETH
             * */
            if (getApp().isMsWallet(wallet) || wallet.isWatchWallet()) {
                continue;
            }
            if (!getApp().isMnemonicWallet(wallet)) {
                // For example, a non-mnemonic wallet of type cm_ltc passes this prefix test and
                // fails both equality tests, so it is skipped. A cm_eth wallet is kept, and a type
                // without the cm_ prefix skips this check entirely.
                if (wallet.getWalletType().toLowerCase().startsWith("cm_")) {
                    if (!wallet.getWalletType().equals("cm_btc") && !wallet.getWalletType().equals("cm_eth")) {
                        continue;
                    }
                }
            }

            personalWalletList.add(wallet);
        }
    }

    /**
     * Leaves personalWalletList untouched, so after a failure it still holds whatever the last
     * successful load produced.
     */
    @Override
    public void loadWalletsFail() {
        showMessage(R.string.msg_get_wallet_info_fail);
    }
}
