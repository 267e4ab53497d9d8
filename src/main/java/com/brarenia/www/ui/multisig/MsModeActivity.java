/*
 * Lets the user choose an M-of-N signature mode for a multisig setup, plus an owner signature mode
 * when the CreateMsEntity is in enterprise mode and its coin supports owners, then passes that
 * entity on to the next screen. The wallet and entity arrive as intent extras, and the coin is
 * taken from the entity. Each picker is a SelectMsModeDailog built on first use, whose click
 * listener stores the chosen MsMode and fills in the hint text. doNext checks the selections and
 * applies a five-person limit for TRX and TRC20. It then writes the choices into the entity
 * through getCreateMsEntity and opens MsContractTypeActivity or MsContactSelectActivity. The
 * presenter callbacks only hide loading and report errors.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.widget.dialog.select.MsMode;
import com.brarenia.www.ui.widget.dialog.select.SelectMsModeDailog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MsModeActivity extends BaseToolbarActivity<CoinsMvpPresenter> implements CoinsMvpView {

    /**
     * Set by MsModeActivity_MembersInjector rather than in this class, and handed to the base
     * class through getMvpPresenter.
     */
    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.etw_sig_mode)
    EditTextWapper mEtwSigMode;
    private Wallet mWallet;
    private SelectMsModeDailog mSelectMsModeDialog;
    /**
     * Taken from the entity in handleIntent; doNext stops without a message while it is null, and
     * its coin type picks the hint text, the TRX limit, the msVersion and the next screen.
     */
    private Coin mSelectedCoin;
    /**
     * Null until the user picks an entry in the mode dialog; isValidSelectedMsMode marks the field
     * with an error in that case.
     */
    private MsMode mSelectedMsMode;
    @BindView(R.id.ll_hint)
    LinearLayout mLLHint;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * One object carries the whole setup between screens; getCreateMsEntity fills it in place
     * before it is passed on.
     */
    private CreateMsEntity mCreateMsEntity;


    public MsModeActivity() {
    }

    /**
     * The extra keys must match the ones handleIntent reads back with getSerializableExtra.
     */
    public static void start(Context context, Wallet wallet, CreateMsEntity createMsEntity) {
        Intent intent = new Intent(context, MsModeActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_create_ms_entity", createMsEntity);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCreateMsEntity = (CreateMsEntity) intent.getSerializableExtra("extra_create_ms_entity");

        // Without an entity the coin stays null, so doNext returns at its first check.
        if(mCreateMsEntity!=null) {
            mSelectedCoin=  mCreateMsEntity.getCoin();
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
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {

        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                doNext();
            }
        });

        // Tints the field's right-hand drawable, using a different colour when the app is in night
        // theme.
        getResourceHelper().setTintImageDrawable(mEtwSigMode.getRightDrawableImageView(), mEtwSigMode.getRightDrawable(),
                getResources().getColorStateList(getApp().isThemeNight() ? R.color.white_40 : R.color.bg_night_40));
        mEtwSigMode.setOnEditClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSelectMsModeDialog();
            }
        });

        mEtwOwnerSigMode.setOnEditClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSelectMsOwnerModeDialog();
            }
        });

        mTvHintERC20.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog.newInstance(getString(R.string.multisig_erc20_howto_title), getString(R.string.multisig_erc20_howto_content))
                        .show(getSupportFragmentManager());
            }
        });

        // Runs once the listeners are set, so the owner field and its hints match the incoming
        // entity when the screen opens.
        setOwnerSigMode();
    }

    /**
     * Shows the owner field only for enterprise mode on a coin that supports owners; its hints
     * show only when the entity already holds a minimum owner count above zero.
     */
    private void setOwnerSigMode() {
        if (mCreateMsEntity.getIsEnterpriseMode() && mCreateMsEntity.coinOwnerSupported()) {
            mEtwOwnerSigMode.setVisibility(View.VISIBLE);
            if (mCreateMsEntity.getMinOwner() > 0) {
                mLLHintOwner.setVisibility(View.VISIBLE);
                mTvHintOwner.setVisibility(View.VISIBLE);

            } else {
                mLLHintOwner.setVisibility(View.GONE);
                mTvHintOwner.setVisibility(View.GONE);
            }
        } else {
            mEtwOwnerSigMode.setVisibility(View.GONE);
            mLLHintOwner.setVisibility(View.GONE);
            mTvHintOwner.setVisibility(View.GONE);
        }
    }

    private void showSelectMsModeDialog() {
        // Built on the first tap and then reused, so the mode list and its listener are created
        // once per activity.
        if (mSelectMsModeDialog == null) {
            initSelectMsModeDialog();
        }

        // Keeps a fast repeat tap from showing the same dialog a second time.
        if (mSelectMsModeDialog.isShowing()) {
            return;
        }
        // Passes the current choice so the dialog can mark it, or null before any pick.
        mSelectMsModeDialog.setSelectedMsMode(getSelectedMsMode())
                .show(getSupportFragmentManager(), "SelectMsModeDailog");
    }

    private MsMode getSelectedMsMode() {
        return mSelectedMsMode;
    }

    /**
     * Adds one entry for each pair 1 ≤ j ≤ i with i from 2 to 9, giving 2+3+…+9 = 44 entries,
     * starting with (1,2), (2,2), (1,3).
     */
    private void initSelectMsModeDialog() {
        List<MsMode> msModes = new ArrayList<>();
        // every M-of-N mode for N from 2 to 9
        for (int i = 2; i <= 9; i++) {
            for (int j = 1; j <= i; j++) {
                msModes.add(new MsMode(false, j, i));
            }
        }

        mSelectMsModeDialog = SelectMsModeDailog.newInstance(
                msModes,
                getString(R.string.title_input_select_mode));

        // For UTXO coins the hint asks the user to keep the mnemonic; every other coin, and a null
        // coin, gets the signing hint. Both texts are filled in with the required count.
        mSelectMsModeDialog.setOnListItemClickListener((msMode, position) -> {
            mSelectedMsMode = msMode;
            mEtwSigMode.setText(getMslabel(msMode));
            mLLHint.setVisibility(View.VISIBLE);
            if (mSelectedCoin != null && mSelectedCoin.getCoinType().isUtxo()) {
                mTvHint.setText(String.format(getString(R.string.hint_ms_keep_mnemonic), msMode.getRequireNum()));
            } else {
                mTvHint.setText(String.format(getString(R.string.must_be_signed_by_n_parties_version2), msMode.getRequireNum()));
            }
        });
    }

    /**
     * Formats the mode as required count, a dash, then owner count; a mode needing 2 of 3 shows as
     * "2-3".
     */
    private String getMslabel(MsMode msMode) {
        return msMode.getRequireNum() + "-" + msMode.getOwnerNum();
    }

    private void showSelectMsOwnerModeDialog() {
        if (mSelectMsOwnerModeDialog == null) {
            initSelectMsOwnerModeDialog();
        }

        if (mSelectMsOwnerModeDialog.isShowing()) {
            return;
        }
        mSelectMsOwnerModeDialog.setSelectedMsMode(getSelectedMsOwnerMode())
                .show(getSupportFragmentManager(), "SelectMsModeDailog");
    }

    private MsMode getSelectedMsOwnerMode() {
        return mSelectedMsOwnerMode;
    }

    /**
     * Owner modes run from i = 1 to 7 with 1 ≤ j ≤ i, giving 1+2+…+7 = 28 entries.
     */
    private void initSelectMsOwnerModeDialog() {
        List<MsMode> msModes = new ArrayList<>();
        // every M-of-N mode for N from 1 to 7
        for (int i = 1; i <= 7; i++) {
            for (int j = 1; j <= i; j++) {
                msModes.add(new MsMode(false, j, i));
            }
        }

        mSelectMsOwnerModeDialog = SelectMsModeDailog.newInstance(
                msModes,
                getString(R.string.owner_signature_mode));

        // Once a pick is made the owner hints are always shown, whatever minimum owner count
        // setOwnerSigMode saw.
        mSelectMsOwnerModeDialog.setOnListItemClickListener((msMode, position) -> {
            mSelectedMsOwnerMode = msMode;
            mEtwOwnerSigMode.setText(getMslabel(msMode));
            mLLHintOwner.setVisibility(View.VISIBLE);
            mTvHintOwner.setVisibility(View.VISIBLE);
            mTvHintOwner.setText(String.format(getString(R.string.owner_sign_can_change_participants), msMode.getRequireNum()));
        });
    }

    @BindView(R.id.etw_owner_sig_mode)
    EditTextWapper mEtwOwnerSigMode;

    /**
     * Checks run in order: coin, main mode, owner mode, then the TRX limits. Each failed check
     * returns before the entity is changed or any screen is opened.
     */
    private void doNext() {
        if (!isValidSelectedCoin()) {
            return;
        }

        if (!isValidSelectedMsMode()) {
            return;
        }

        // Drops any owner pick when owner modes don't apply, so a stale choice can't fail the TRX
        // check below.
        if (!mCreateMsEntity.getIsEnterpriseMode() || !mCreateMsEntity.coinOwnerSupported()) {
            mSelectedMsOwnerMode = null;
        }


        if (mCreateMsEntity.getIsEnterpriseMode() && mCreateMsEntity.coinOwnerSupported()) {
            if (!isValidSelectedMsOwnerMode()) {
                return;
            }
        }


        // For TRX and TRC20 both owner counts are capped at five; a 3-6 main mode or a 2-6 owner
        // mode stops here with an error.
        if (mSelectedCoin.getCoinType() == CoinType.TRX || mSelectedCoin.getCoinType() == CoinType.TRC20) {
            if (mSelectedMsMode.getOwnerNum() > 5) {
                onError(R.string.trx_max_5_people);
                return;
            }
            if (mSelectedMsOwnerMode != null && mSelectedMsOwnerMode.getOwnerNum() > 5) {
                onError(R.string.trx_max_5_people);
                return;
            }
        }

        // Enterprise mode always goes to contact selection. Team mode goes to the contract type
        // screen for the listed coin types and to contact selection for any other coin.
        if (mCreateMsEntity.getIsEnterpriseMode()) {
            MsContactSelectActivity.start(this, getWallet(), getCreateMsEntity());
        } else {
            if (mSelectedCoin.getCoinType() == CoinType.ETH
                    || mSelectedCoin.getCoinType() == CoinType.ERC20
                    || mSelectedCoin.getCoinType() == CoinType.BSC
                    || mSelectedCoin.getCoinType() == CoinType.BSC20
                    || mSelectedCoin.getCoinType() == CoinType.ARB
                    || mSelectedCoin.getCoinType() == CoinType.ARB20
                    || mSelectedCoin.getCoinType() == CoinType.OP
                    || mSelectedCoin.getCoinType() == CoinType.OP20
                    || mSelectedCoin.getCoinType() == CoinType.BASE
                    || mSelectedCoin.getCoinType() == CoinType.BASE20
                    || mSelectedCoin.getCoinType() == CoinType.AVAX
                    || mSelectedCoin.getCoinType() == CoinType.AVAX20
                    || mSelectedCoin.getCoinType() == CoinType.TRX
                    || mSelectedCoin.getCoinType() == CoinType.TRC20
                    || mSelectedCoin.getCoinType() == CoinType.BTC
                    || mSelectedCoin.getCoinType() == CoinType.SOL
                    || mSelectedCoin.getCoinType() == CoinType.ETC) {
                MsContractTypeActivity.start(this, getWallet(), getCreateMsEntity());
            } else {
                MsContactSelectActivity.start(this, getWallet(), getCreateMsEntity());
            }
        }


    }

    /**
     * Called only from doNext after validation, so the coin and main mode are non-null here. BTC
     * gets msVersion 2 and every other coin gets 0.
     */
    private CreateMsEntity getCreateMsEntity() {
        int msVersion = 0;
        if (mSelectedCoin.getCoinType() == CoinType.BTC) {
            msVersion = 2;
        } else {
            msVersion = 0;
        }
        mCreateMsEntity.setMsVersion(msVersion);
        mCreateMsEntity.setRequiredNum(mSelectedMsMode.getRequireNum());
        mCreateMsEntity.setOwnerNum(mSelectedMsMode.getOwnerNum());
        mCreateMsEntity.setCoin(mSelectedCoin);

        // The owner bounds are written only in enterprise mode with an owner pick; otherwise the
        // entity keeps whatever values it already had.
        if (mCreateMsEntity.getIsEnterpriseMode()) {
            if (mSelectedMsOwnerMode != null) {
                mCreateMsEntity.setMinOwner(mSelectedMsOwnerMode.getRequireNum());
                mCreateMsEntity.setMaxOwner(mSelectedMsOwnerMode.getOwnerNum());
            }
        }
        return mCreateMsEntity;
    }

    @Override
    public void initData() {

    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        hideLoading();
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * The coin list is ignored, because the coin comes from the entity and not from loading.
     */
    @Override
    public void loadCoinsSuccess(List<Coin> coins) {
        hideLoading();
    }

    @Override
    public void loadCoinsFail() {
        hideLoading();
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public void updateCoinsSuccess(List<Coin> coins, boolean success) {

    }

    @Override
    public void updateCoinsFail() {

    }

    public boolean isValidSelectedCoin() {
        return mSelectedCoin != null;
    }

    public boolean isValidSelectedMsMode() {
        if (mSelectedMsMode == null) {
            mEtwSigMode.setError(R.string.hint_sig_mode);
            return false;
        }
        return true;
    }

    /**
     * Rejects a missing owner mode or one that needs fewer than one signer; it uses the same error
     * text as the main mode field.
     */
    public boolean isValidSelectedMsOwnerMode() {
        if (mSelectedMsOwnerMode == null || mSelectedMsOwnerMode.getRequireNum() < 1) {
            mEtwOwnerSigMode.setError(R.string.hint_sig_mode);
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ms_mode;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_ms_mode;
    }

    /**
     * Like the main dialog, this one is created lazily by showSelectMsOwnerModeDialog.
     */
    private SelectMsModeDailog mSelectMsOwnerModeDialog;


    private MsMode mSelectedMsOwnerMode;
    /**
     * These views are bound in MsModeActivity_ViewBinding together with the fields declared above.
     */
    @BindView(R.id.ll_hint_owner)
    LinearLayout mLLHintOwner;
    @BindView(R.id.tv_hint_owner)
    TextView mTvHintOwner;
    @BindView(R.id.tv_hint_erc20)
    TextView mTvHintERC20;
}
