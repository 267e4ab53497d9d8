/*
 * Shows one wallet's per-coin addresses with their balances. initData asks the injected balance
 * presenter for the current coin's balances, and the answer comes back through the
 * WalletCoinBalanceMvpView callbacks. On success, mDatas is rebuilt as one title row followed by
 * one AddressItem per balance, and the list is then refreshed. For the listed ETH-family types and
 * for TRX, a contract address stored on the wallet's EthWallet replaces the balance address when
 * its status and fields are set; otherwise the balance address is shown with an index number.
 */
package com.brarenia.www.ui.wallet.manage.address;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WalletCoinAddressFragment extends AddressFragment<TitleItem, WalletCoinBalanceMvpPresenter>
    implements WalletCoinBalanceMvpView {

    @Inject
    WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>
        mWalletCoinBalanceMvpPresenter;

    @Inject
    EthModel mEthModel;

    @Inject
    CoinModel mCoinModel;

    /**
     * Created on the first successful load and reused afterwards, so every refresh puts the same
     * title object at the top of mDatas.
     */
    private TitleItem mExtendedTitleItem;

    /**
     * Wallet and coin travel in the argument bundle as Serializable values rather than as
     * constructor state, so they survive when the framework re-creates the fragment.
     */
    public static WalletCoinAddressFragment newInstance(Wallet wallet, Coin coin) {
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_tab_coin", coin);

        WalletCoinAddressFragment fragment = new WalletCoinAddressFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public WalletCoinBalanceMvpPresenter getMvpPresenter() {
        return mWalletCoinBalanceMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        // The false flag goes to the presenter unchanged, and results return through the view
        // callbacks below.
        getMvpPresenter().getWalletCoinBalance(getCoin(), false);
    }

    @Override
    public List<Wallet> getWallets() {
        List<Wallet> wallets = new ArrayList<>();
        if (mWallet != null) {
            wallets.add(mWallet);
        }
        return wallets;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public void getWalletCoinBalanceListFail() {

    }

    @Override
    public void getWalletCoinBalanceSuccess(List<WalletCoinBalance> walletCoinBalanceList) {

        // An empty result leaves the rows already shown in place instead of shrinking the list to
        // a bare title.
        if (ListUtils.isEmpty(walletCoinBalanceList)) {
            return;
        }

        // Rows are rebuilt from scratch on each call, so a second success replaces the earlier
        // rows rather than adding to them.
        mDatas.clear();

        if (mExtendedTitleItem == null) {
            mExtendedTitleItem =
                new AddressTitleItem(getString(R.string.title_address_balance));
        }
        mDatas.add(mExtendedTitleItem);

        for (WalletCoinBalance walletCoinBalance : walletCoinBalanceList) {

            String caAddress = null;
            long indexNo = 0;

            // All these types read address data from the wallet's EthWallet row, but only ETH and
            // BSC have contract fields checked below; every other type in this group falls through
            // to the balance address.
            if (walletCoinBalance.getCoin().getCoinType() == CoinType.ETH
                || walletCoinBalance.getCoin().getCoinType() == CoinType.ETC
                || walletCoinBalance.getCoin().getCoinType() == CoinType.GO
                || walletCoinBalance.getCoin().getCoinType() == CoinType.POA
                || walletCoinBalance.getCoin().getCoinType() == CoinType.BSC
                || walletCoinBalance.getCoin().getCoinType() == CoinType.ARB
                || walletCoinBalance.getCoin().getCoinType() == CoinType.OP
                || walletCoinBalance.getCoin().getCoinType() == CoinType.BASE
                || walletCoinBalance.getCoin().getCoinType() == CoinType.AVAX
                || walletCoinBalance.getCoin().getCoinType() == CoinType.ZKS
                || walletCoinBalance.getCoin().getCoinType() == CoinType.VET
                || walletCoinBalance.getCoin().getCoinType() == CoinType.VTHO) {
                EthWallet ethWallet;
                // The result is used without a null check, so every wallet holding one of these
                // coins needs an EthWallet row.
                ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());

                if (walletCoinBalance.getCoin().getCoinType() == CoinType.ETH) {
                    // A contract address wins only when the status is positive and both the
                    // address and the owner are non-empty; for example, status 1 with an empty
                    // owner falls back to the balance address.
                    if (ethWallet.getCaStatusETH() > 0 && StringUtils.isNotEmpty(ethWallet.getCaAddressETH())
                        && StringUtils.isNotEmpty(ethWallet.getCaOwnerETH())) {
                        caAddress = ethWallet.getCaAddressETH();
                    }
                } else {
                    if (ethWallet.getCaStatusBSC() > 0
                        && walletCoinBalance.getCoin().getCoinType() == CoinType.BSC
                        && StringUtils.isNotEmpty(ethWallet.getCaAddressBSC())
                        && StringUtils.isNotEmpty(ethWallet.getCaOwnerBSC())) {
                        caAddress = ethWallet.getCaAddressBSC();
                    }
                }
                // no contract address: fall back to the HD address and its index
                if (caAddress == null) {
                    caAddress = walletCoinBalance.getBanalceAddress();
                    // indexNo stays 0 when a contract address is chosen; only the fallback address
                    // carries the EthWallet's index.
                    indexNo = ethWallet.getIndexNo();
                }
                mDatas.add(new AddressItem(caAddress, walletCoinBalance.getBalance(), indexNo));
                continue;
            }
            if (walletCoinBalance.getCoin().getCoinType() == CoinType.TRX) {
                // TRX takes its fallback index from the CoinWallet that the TRX coin's strategy
                // returns, while its contract address still comes from the EthWallet.
                final CoinWallet coinWallet = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.TRX))
                    .getCoinWallet(getWallet());
                EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());

                if (walletCoinBalance.getCoin().getCoinType() == CoinType.TRX) {
                    // Unlike ETH and BSC, TRX checks no owner field: a positive status and a
                    // non-empty address are enough.
                    if (ethWallet.getCaStatusTRX() > 0 && StringUtils.isNotEmpty(ethWallet.getCaAddressTRX())) {
                        caAddress = ethWallet.getCaAddressTRX();
                    }
                }
                if (caAddress == null) {
                    caAddress = walletCoinBalance.getBanalceAddress();
                    indexNo = coinWallet.getLastAddressIndex();
                }
                mDatas.add(new AddressItem(caAddress, walletCoinBalance.getBalance(), indexNo));
                continue;
            }
            // Every remaining coin type shows its balance address with index 0.
            mDatas.add(new AddressItem(walletCoinBalance.getBanalceAddress(), walletCoinBalance.getBalance(), 0));
        }
        // The list is refreshed once, after it is complete, so the adapter sees the title plus one
        // row per balance.
        notifyDataSetChanged();
    }

    @Override
    public AddressMvpPresenter getAddressMvpPresenter() {
        return null;
    }
}
