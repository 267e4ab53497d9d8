/*
 * Base fragment that lets the user pick one coin from a loaded list through a selection dialog,
 * and shows the chosen coin's short symbol in a text view. A coin presenter reports back through
 * loadCoinsSuccess or loadCoinsFail. On success the fragment stores the list, keeps the current
 * coin or defaults to the first one, rebuilds the dialog and applies the coin through
 * switchToCoin. Every pick made in the dialog also goes through switchToCoin, which subclasses
 * override to react to a coin change. mCoins and mCoin are the shared state read by the dialog and
 * the helper methods.
 */
package com.brarenia.www.common.base.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 币种选择基类，有：币种选择对话框
 */
public abstract class CoinTabsFragment<P extends MvpPresenter> extends BaseFragment<P>
        implements CoinsMvpView {

    /**
     * Rebuilt on each successful coin load so that it reflects the latest list; it is created here
     * only if no load has built it yet.
     */
    protected SelectCoinDialog mSelectCoinDailog;

    @BindView(R.id.tv_select_coin)
    protected TextView mSelectCoinView;

    protected List<Coin> mCoins;

    protected Wallet mWallet;


    /**
     * Null until the first non-empty coin list arrives; it is kept across reloads, so a refresh
     * does not reset the user's choice.
     */
    protected Coin mCoin;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_tabs;
    }

    @Override
    public void initView() {
        mSelectCoinView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectCoinDialog();
            }
        });

    }

    @Override
    public void loadCoinsSuccess(List<Coin> coins) {
        // An empty list returns early, leaving the previous coins, selection and dialog unchanged.
        if (StringUtils.isEmpty(coins)) {
            return;
        }
        mCoins = coins;
        // An earlier selection is kept. For example, reloading [BTC, ETH] while ETH is selected
        // stays on ETH, while a first load picks BTC, the first element.
        if (mCoin == null) {
            mCoin = coins.get(0);
        }
        initSelectCoinDialog(mCoins);
        if (mCoin != null) {
            switchToCoin(mCoin);
        } else {
            switchToFirst();
        }

    }

    protected void showSelectCoinDialog() {
        // Nothing is shown when isAttatched reports false or when no coins are loaded.
        if (!isAttatched()) {
            return;
        }

        if (ListUtils.isEmpty(mCoins)) {
            return;
        }


        if (mSelectCoinDailog == null) {
            initSelectCoinDialog(mCoins);

        }

        // Prevents the same dialog fragment from being shown a second time while it is already on
        // screen.
        if (mSelectCoinDailog.isShowing()) {
            return;
        }

        // Marks the current coin as selected, then shows the dialog under the tag
        // "SelectCoinDailog".
        mSelectCoinDailog.setSelectCoin(getCoin())
                .show(getChildFragmentManager(), "SelectCoinDailog");
    }

    protected void initSelectCoinDialog(List<Coin> coins) {
        if (ListUtils.isEmpty(coins)) {
            return;
        }
        // The cast to ArrayList requires the coin list to actually be an ArrayList; any other List
        // type would throw ClassCastException here.
        mSelectCoinDailog = SelectCoinDialog.newInstance((ArrayList) coins,
                getString(R.string.dialog_title_select_coin), true);
        // Dialog picks go through switchToCoin, so subclass overrides also run for these choices.
        mSelectCoinDailog
                .setOnListItemClickListener((item, position) -> switchToCoin(item));
    }

    @Override
    public void loadCoinsFail() {
        onError(R.string.fail_get_coin_info);
    }

    protected void switchToFirst() {
        if (StringUtils.isEmpty(mCoins)) {
            return;
        }
        switchToCoin(mCoins.get(0));
    }

    protected void switchToBTC() {
        // Selects the first coin whose type is BTC and leaves the selection unchanged if there is
        // none. mCoins must already be loaded.
        for (int i = 0; i < mCoins.size(); i++) {
            Coin coin = mCoins.get(i);
             if (CoinType.BTC == coin.getCoinType()) {
                switchToCoin(coin);
                break;
            }
        }

    }

    protected void switchToCoin(Coin coin) {
        mCoin = coin;
        if (ListUtils.isNotEmpty(mCoins)) {
            // With exactly one coin there is nothing to choose, so the click listener and the
            // compound drawables are removed.
            if (mCoins.size() == 1) {//不可切换币种
                mSelectCoinView.setOnClickListener(null);
                mSelectCoinView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        mSelectCoinView.setText(StringUtils.shortSymbolEx(coin.getTransactionSymbol()));
    }

    protected boolean isBTC() {
        // Requires mCoin to be set.
        return CoinType.BTC.equals(mCoin.getCoinType());
    }

    protected void goBackToBtc() {
        switchToBTC();
    }

    protected Coin getCoin() {
        return mCoin;
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * True until a coin is chosen, that is, before the first non-empty coin list arrives.
     */
    public boolean isInValidCoin() {
        return mCoin == null;
    }

    protected abstract CoinsMvpPresenter<CoinModel, CoinsMvpView> getCoinMvpPresenter();

}
