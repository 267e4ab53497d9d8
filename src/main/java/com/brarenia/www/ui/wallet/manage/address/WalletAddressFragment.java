package com.brarenia.www.ui.wallet.manage.address;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinTabsFragment;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import java.util.List;

import javax.inject.Inject;

/**
 * A wallet's addresses, one coin at a time: the coin picker on top and below it the address list
 * of the chosen coin, the UTXO list (with balances from unspent outputs) for UTXO coins and the
 * account list otherwise.
 */
public class WalletAddressFragment extends CoinTabsFragment<CoinsMvpPresenter> {

    public static final String TAG = "WalletAddressFragment";

    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;

    public static WalletAddressFragment newInstance(Wallet wallet) {
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        WalletAddressFragment fragment = new WalletAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_address;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public CoinsMvpPresenter getMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    @Override
    protected CoinsMvpPresenter<CoinModel, CoinsMvpView> getCoinMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        getCoinMvpPresenter().loadMainnetCoinsByWallet();
    }

    /**
     * Each coin switch replaces the address list below the picker.
     */
    @Override
    protected void switchToCoin(Coin coin) {
        super.switchToCoin(coin);
        Fragment fragment = coin.getCoinType().isUtxo()
                ? UtxoAddressFragment.newInstance(mWallet, coin)
                : WalletCoinAddressFragment.newInstance(mWallet, coin);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_address_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void updateCoinsSuccess(List<Coin> coinList, boolean gotoInitSuccessAfterAdd) {

    }

    @Override
    public void updateCoinsFail() {

    }
}
