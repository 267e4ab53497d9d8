/*
 * Lets the user pick one coin network for a new multisig and routes onward based on flags in the
 * creation entity. handleIntent reads the wallet and entity from intent extras. initView builds
 * the adapter over the shared mCoins list, initData asks the presenter to load multisig coins, and
 * loadCoinsSuccess refills that list. Tapping a row stores the selection. Next writes the coin
 * into the entity, then goes to contact selection for presets, with a confirmation first for
 * accident protection on BTC, TRX or TRC20, or to mode selection otherwise.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 新创建多签 — 选择网络
 */
public class MsSelectCoinNetworkActivity extends BaseToolbarActivity<CoinsMvpPresenter>
        implements CoinsMvpView {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Filled in by the Dagger members injector for this activity and returned by getMvpPresenter.
     */
    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;

    private Wallet mWallet;
    private CreateMsEntity mCreateMsEntity;
    /**
     * This same list instance is shown by the adapter, so it is changed in place and then followed
     * by a notify call.
     */
    private final List<Coin> mCoins = new ArrayList<>();
    /**
     * Starts as the coin already stored in the entity, if any, so that coin is shown as selected.
     */
    private Coin mSelectedCoin;

    private MsSelectCoinNetworkAdapter mAdapter;

    public static void start(final Context context, final Wallet wallet, CreateMsEntity createMsEntity) {
        Intent starter = new Intent(context, MsSelectCoinNetworkActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("extra_create_ms_entity", createMsEntity);
        context.startActivity(starter);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.hint_select_coin;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCreateMsEntity = (CreateMsEntity) intent.getSerializableExtra("extra_create_ms_entity");
        if (mCreateMsEntity != null && mCreateMsEntity.getCoin() != null) {
            mSelectedCoin = mCreateMsEntity.getCoin();
        }
    }

    @Override
    public CoinsMvpPresenter getMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ms_select_coin_network;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, selection changes redraw the rows without change animations.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new MsSelectCoinNetworkAdapter(this, mCoins);
        mAdapter.setSelectedCoin(mSelectedCoin);
        // Accident styling needs both the preset flag and accident protection; a missing entity
        // counts as false.
        boolean accidentMode = mCreateMsEntity != null && mCreateMsEntity.isScenarioPreset()
                && mCreateMsEntity.isAccidentProtectionMultiSig();
        mAdapter.setAccidentMode(accidentMode);
        mAdapter.setOnCoinClickListener(coin -> {
            mSelectedCoin = coin;
            mAdapter.setSelectedCoin(coin);
            updateNextButtonState();
        });
        mRecyclerView.setAdapter(mAdapter);
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });
        updateNextButtonState();
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        getMvpPresenter().loadMSCoins();
    }

    private void updateNextButtonState() {
        boolean ok = mSelectedCoin != null;
        // The button is always enabled and only dimmed to 0.45 alpha without a selection; doNext
        // then reports the error instead.
        mBtnNext.setEnabled(true);
        mBtnNext.setAlpha(ok ? 1f : 0.45f);
    }

    private void doNext() {
        if (mSelectedCoin == null) {
            onError(R.string.hint_select_coin);
            return;
        }
        // Needs the entity extra: mCreateMsEntity is dereferenced here without a null check.
        mCreateMsEntity.setCoin(mSelectedCoin);
        if (mCreateMsEntity.isScenarioPreset()) {
            if (mCreateMsEntity.isAccidentProtectionMultiSig() && isBtcOrTrx(mSelectedCoin)) {
                showApConfirmForBtcTrx();
            } else {
                MsContactSelectActivity.start(this, mWallet, mCreateMsEntity);
            }
        } else {
            // Non-preset flows, such as the team and enterprise options in the scenario sheet, go
            // to mode selection instead of contacts.
            MsModeActivity.start(this, mWallet, mCreateMsEntity);
        }
    }

    /** BTC / TRX / TRC20 下的意外保护多签需要先确认 */
    private boolean isBtcOrTrx(Coin coin) {
        // CoinType is compared by identity, so any type other than these three returns false.
        if (coin == null) return false;
        CoinType t = coin.getCoinType();
        return t == CoinType.BTC || t == CoinType.TRX || t == CoinType.TRC20;
    }

    private void showApConfirmForBtcTrx() {
        // For example, with N=2 and M=3, the format arguments become "2-3" and "2-4".
        int N = mCreateMsEntity.getRequiredNum();
        int M = mCreateMsEntity.getOwnerNum();
        String delayStr = String.format(getString(R.string.btc_trx_time_contract_alert),
                N + "-" + M, N + "-" + (M + 1));
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(
                getString(R.string.title_dialog_please_confirm),
                delayStr,
                getString(R.string.btn_confirm),
                getString(R.string.dialog_btn_cancel));
        dialog.setConfirmDialogClickListener((clickedDialog, which) -> {
            // Only the positive button continues; cancelling leaves the user on this screen with
            // the coin already written into the entity.
            if (which == R.id.dialog_btn_positive) {
                MsContactSelectActivity.start(this, mWallet, mCreateMsEntity);
            }
        }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void updateCoinsSuccess(List<Coin> coins, boolean isLoadDefaultCoins) {
    }

    @Override
    public void updateCoinsFail() {
    }

    @Override
    public void loadCoinsSuccess(List<Coin> coins) {
        // A null result leaves the list empty, and the adapter is still refreshed.
        mCoins.clear();
        if (coins != null) {
            mCoins.addAll(coins);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCoinsFail() {
        onError(R.string.fail_get_coin_info);
    }
}
