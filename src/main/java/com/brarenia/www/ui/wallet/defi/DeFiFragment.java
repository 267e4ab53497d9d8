/*
 * Lists ETH and a fixed set of ERC20 tokens and lets the user pick a wallet to use with the tapped
 * coin. initData asks the presenter to load wallets, then builds the coin list from CoinModel and
 * hands it to the base list. When loading succeeds, loadWalletsSuccess filters the result into
 * personalWalletList. Tapping a row opens a wallet picker over that list and starts
 * EthDeFiActivity with the chosen wallet and the coin, so the picker shows whatever the list holds
 * at tap time, which is empty until a load succeeds.
 */
package com.brarenia.www.ui.wallet.defi;

import android.os.Bundle;
import android.widget.ImageView;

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
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeFiFragment extends BaseListFragment<Coin, WalletMvpPresenter> implements WalletMvpView {
    /**
     * DeFiActivity also uses this value as the tag in its fragment transaction.
     */
    public static final String TAG = "DeFiFragment";

    @Inject
    WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter;

    @Inject
    CoinModel mCoinModel;


    /**
     * Starts empty and is replaced with a new list, not appended to, on each successful wallet
     * load.
     */
    private List<Wallet> personalWalletList = new ArrayList<>();


    public static DeFiFragment newInstance() {
        Bundle args = new Bundle();
        DeFiFragment fragment = new DeFiFragment();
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
        // Only starts the load; the results come back later through loadWalletsSuccess or
        // loadWalletsFail.
        getMvpPresenter().loadWallets();

        List<Coin> coinList = new ArrayList<>();
        // The order of the add calls is the display order, with the ETH entry first. Ten add
        // calls, so the list always has ten entries, whatever each lookup returns.
        coinList.add(mCoinModel.getCoinRawByType(CoinType.ETH));
        // Each token is looked up by its contract address; the model's result is added as
        // returned, with no check.
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xdac17f958d2ee523a2206206994597c13d831ec7"));//USDT
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"));//USDC
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x2260fac5e5542a773aa44fbcfedf7c193bc2c599"));//WBTC
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x0d8775f648430679a709e98d2b0cb6250d2887ef"));//BAT
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x6b175474e89094c44da98b954eedeac495271d0f"));//DAI
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xe41d2489571d322189246dafa5ebde1f4699f498"));//ZRX
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x1985365e9f78359a9b6ad760e32412f4a445e862"));//REP
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xc00e94cb662c3520282e6f5717214004a7f26888"));//COMP
        coinList.add(mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x1f9840a85d5af5bf1d1762f925bdaddc4201f984")); //Uniswap


        setDatas(coinList);
    }

    @Override
    public void onListItemClick(Coin data, int position) {

        // The lambda captures data, the coin of the tapped row, and ignores the picker's index
        // argument.
        SingleWalletDailog.newInstance(getString(R.string.title_activity_select_wallet), personalWalletList,
                (which, wallet) -> {
                    EthDeFiActivity.start(getContext(), wallet, data, null);
                })
                .show(getChildFragmentManager(), SingleWalletDailog.TAG);
    }

    @Override
    public void convert(ViewHolder holder, Coin coin, int position) {
        holder.setText(R.id.tv_left, coin.getSymbol());
        // The app resolves the icon source for the coin; the coin is passed as well to loadIcon
        // together with the target view.
        String icon = getApp().getCoinIcon(coin);
        getApp().loadIcon((ImageView) holder.getView(R.id.iv_leftcoin), icon, coin);


        // The right-hand text is the interest APY string the app model returns for the coin's
        // symbol.
        holder.setText(R.id.tv_right,BrareniaApp.get().getAppModel().getInterestAPY(coin.getSymbol()));
        // The row layout has a switch, an arrow and a padding view; this list hides the switch and
        // padding and shows the arrow, since a tap only navigates.
        holder.setVisible(R.id.switch_right, false);
        holder.setVisible(R.id.iv_leftcoin, true);
        holder.setVisible(R.id.iv_right_arrow, true);
        holder.setImageResource(R.id.iv_right_arrow, R.drawable.ic_right_arrow);
        // The divider is hidden only on the last row; with ten coins, only position 9 has no line.
        holder.setVisible(R.id.v_line_long, !isLastPosition(position));
        holder.setVisible(R.id.iv_lefticon_padding, false);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // No item decoration; rows are separated by the v_line_long view that convert toggles.
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_setting_view;
    }

    @Override
    public void loadWalletsSuccess(List<Wallet> result) {
        personalWalletList = new ArrayList<>();
        for (Wallet w : result) {
            // Any wallet that isMsWallet accepts is left out of the picker.
            if (getApp().isMsWallet(w)) {
                continue;
            }
            // Among temporary "cm_" wallets only the BTC and ETH ones are offered
            if (!getApp().isMnemonicWallet(w)
                    && w.getWalletType().toLowerCase().startsWith("cm_")
                    && !w.getWalletType().equals("cm_btc")
                    && !w.getWalletType().equals("cm_eth")) {
                continue;
            }
            // Reached by mnemonic wallets and by non-mnemonic wallets that pass the cm_ rule. The
            // prefix test lower-cases the type but the two equality tests do not, so a
            // non-mnemonic "cm_eth" is kept while "CM_ETH" and "cm_ltc" are skipped.
            personalWalletList.add(w);
        }
    }


    @Override
    public void loadWalletsFail() {
        // Only a message is shown; personalWalletList keeps its earlier contents, which stay empty
        // if no load has succeeded yet.
        showMessage(R.string.msg_get_wallet_info_fail);
    }
}
