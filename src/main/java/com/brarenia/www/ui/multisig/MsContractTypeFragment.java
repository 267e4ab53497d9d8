/*
 * Lists the multisig contract types offered for the coin in the CreateMsEntity, lets the user pick
 * one, writes a numeric contract version onto that entity and then opens MsContactSelectActivity
 * with it. newInstance stores the wallet and entity as arguments, and onBeforeSetContentLayout
 * reads them back; initData and every click need those fields to be set first. initData fills the
 * list according to the coin type, and convert binds each row, wiring its next button to
 * onListItemClick. For TRX, TRC20 and BTC, shouldShowAPforBtcTrx decides whether the second row
 * appears and whether choosing it shows a confirmation dialog first.
 */
package com.brarenia.www.ui.multisig;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.init.WalletTypeItem;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MsContractTypeFragment extends BaseListFragment<WalletTypeItem, MvpPresenter> {
    private static final String TAG = MsContractTypeFragment.class.getSimpleName();

    private Wallet mWallet;
    /**
     * The same entity is changed by a click or by the dialog and is then handed to
     * MsContactSelectActivity, so its version reflects the last choice made.
     */
    private CreateMsEntity mCreateMsEntity;

    @BindView(R.id.ll_hint_know_more)
    LinearLayout llHintKnowMore;

    /**
     * The argument keys must match the ones read in onBeforeSetContentLayout, or both fields stay
     * null.
     */
    public static MsContractTypeFragment newInstance(Wallet wallet, CreateMsEntity createMsEntity) {
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_create_ms_entity", createMsEntity);
        MsContractTypeFragment fragment = new MsContractTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Without arguments, both fields stay null and initData fails on
        // mCreateMsEntity.getCoin().
        if (getArguments() != null) {
            mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
            mCreateMsEntity = (CreateMsEntity) getArguments()
                    .getSerializable("arg_create_ms_entity");
        }
    }

    @Override
    public void onListItemClick(WalletTypeItem o, int position) {
        // Positions follow the order in which initData adds rows: 0 is the standard contract and
        // sets version 6; 1 is the time contract and sets 8, or 9 for TRX/TRC20; 2 sets 9.
        if (position == 0) {
            //普通合约
            mCreateMsEntity.setMsVersion(6);
        } else if (position == 1) {
            //普通时间锁合约
            if (shouldShowAPforBtcTrx()) {
                // When the condition holds, such as BTC 2-of-3, the dialog is shown after 300 ms
                // and the method returns without navigating; only the dialog's confirm handler
                // sets the version and opens the next screen.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAPConfirmforBtcTrx();
                    }
                }, 300);
                return;
            }
            // Reached only when the condition is false, so TRX/TRC20 get version 9 and every other
            // coin gets 8.
            if(mCreateMsEntity.getCoin().getCoinType() == CoinType.TRX
                    || mCreateMsEntity.getCoin().getCoinType() == CoinType.TRC20) {
                mCreateMsEntity.setMsVersion(9);
            } else {
                mCreateMsEntity.setMsVersion(8);
            }
        } else if (position == 2) {
            //紧急时间锁合约
            mCreateMsEntity.setMsVersion(9);
        }
        // Every path except the deferred dialog ends here; a position outside 0 to 2 leaves the
        // version unchanged.
        MsContactSelectActivity.start(getContext(), mWallet, mCreateMsEntity);
    }

    //显示账户抽象锁的提示
    private void showAPConfirmforBtcTrx() {
        int requiredNum = mCreateMsEntity.getRequiredNum();
        int ownerNum = mCreateMsEntity.getOwnerNum();
        // With requiredNum 2 and ownerNum 3, the two format arguments are "2-3" and "2-4", the
        // second showing one more owner.
        String content = String.format(getString(R.string.btc_trx_time_contract_alert),
                (requiredNum + "-" + ownerNum), (requiredNum + "-" + (ownerNum + 1)));
        MessageConfirmDialog
                .newInstance(getString(R.string.title_dialog_please_confirm), content,
                        getString(R.string.btn_confirm), getString(R.string.dialog_btn_cancel))
                .setConfirmDialogClickListener((dialog, id) -> {
                    // Only the positive button sets version 8 and moves on; cancelling leaves the
                    // entity unchanged and stays on this list.
                    if (id == R.id.dialog_btn_positive) {
                        mCreateMsEntity.setMsVersion(8);
                        MsContactSelectActivity.start(getContext(), mWallet, mCreateMsEntity);
                    }
                }).show(getChildFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void initData() {
        // The standard row is always added first and the time row second, because onListItemClick
        // relies on those positions. BSC, ARB, OP, BASE and AVAX families differ only in icons,
        // and unlisted coin types fall back to the eth icons.
        if (mCreateMsEntity.getCoin().getCoinType() == CoinType.BSC
                || mCreateMsEntity.getCoin().getCoinType() == CoinType.BSC20) {
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_standard_contract),
                    getString(R.string.multisig_standard_contract_desc), R.drawable.ic_bsc_contract,
                    false));
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_time_contract),
                    getString(R.string.multisig_time_contract_desc),
                    R.drawable.ic_bsc_time_contract, false));
        } else if (mCreateMsEntity.getCoin().getCoinType() == CoinType.ARB
                || mCreateMsEntity.getCoin().getCoinType() == CoinType.ARB20) {
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_standard_contract),
                    getString(R.string.multisig_standard_contract_desc), R.drawable.ic_arb_contract,
                    false));
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_time_contract),
                    getString(R.string.multisig_time_contract_desc),
                    R.drawable.ic_arb_time_contract, false));
        } else if (mCreateMsEntity.getCoin().getCoinType() == CoinType.OP
                || mCreateMsEntity.getCoin().getCoinType() == CoinType.OP20
                || mCreateMsEntity.getCoin().getCoinType() == CoinType.BASE
                || mCreateMsEntity.getCoin().getCoinType() == CoinType.BASE20) {
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_standard_contract),
                    getString(R.string.multisig_standard_contract_desc), R.drawable.ic_eth_contract,
                    false));
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_time_contract),
                    getString(R.string.multisig_time_contract_desc),
                    R.drawable.ic_eth_time_contract, false));
        } else if (mCreateMsEntity.getCoin().getCoinType() == CoinType.AVAX
                || mCreateMsEntity.getCoin().getCoinType() == CoinType.AVAX20) {
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_standard_contract),
                    getString(R.string.multisig_standard_contract_desc), R.drawable.ic_eth_contract,
                    false));
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_time_contract),
                    getString(R.string.multisig_time_contract_desc),
                    R.drawable.ic_eth_time_contract, false));
        } else if (mCreateMsEntity.getCoin().getCoinType() == CoinType.TRX
                || mCreateMsEntity.getCoin().getCoinType() == CoinType.TRC20) {
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_standard_contract),
                    getString(R.string.multisig_standard_contract_desc), R.drawable.ic_trx_contract,
                    false));
            // For TRX/TRC20 the time row is added only when shouldShowAPforBtcTrx is true, so
            // otherwise the list has one row.
            if (shouldShowAPforBtcTrx()) {
                getDatas().add(new WalletTypeItem(getString(R.string.multisig_time_contract),
                        getString(R.string.multisig_time_contract_desc),
                        R.drawable.ic_trx_time_contract, false));
            }
        } else if (mCreateMsEntity.getCoin().getCoinType() == CoinType.BTC) {
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_standard_contract),
                    getString(R.string.multisig_standard_contract_desc), R.drawable.ic_btc_contract,
                    false));
            if (shouldShowAPforBtcTrx()) {
                getDatas().add(new WalletTypeItem(getString(R.string.multisig_time_contract),
                        getString(R.string.multisig_time_contract_desc),
                        R.drawable.ic_btc_time_contract, false));
            }
        } else if (mCreateMsEntity.getCoin().getCoinType() == CoinType.SOL) {
            // SOL offers only the standard contract, so position 1 never occurs for it.
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_standard_contract),
                    getString(R.string.multisig_standard_contract_desc), R.drawable.ic_sol_contract,
                    false));
        } else {
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_standard_contract),
                    getString(R.string.multisig_standard_contract_desc), R.drawable.ic_eth_contract,
                    false));
            getDatas().add(new WalletTypeItem(getString(R.string.multisig_time_contract),
                    getString(R.string.multisig_time_contract_desc),
                    R.drawable.ic_eth_time_contract, false));
        }
    }

    //TRX(最多4人)和BTC(最多8人)的账户抽象锁窗口显示隐藏逻辑
    private boolean shouldShowAPforBtcTrx() {
        // Returns true when the owner count equals the required count or the required count plus
        // one, the required count is at least 2, and the owner count is at most 4 for TRX/TRC20 or
        // at most 8 for BTC. Examples: TRX 3-of-4 gives true; TRX 2-of-4 gives false because 4 is
        // neither 2 nor 3; BTC 8-of-9 gives false because 9 exceeds 8. Every other coin type gives
        // false.
        if (mCreateMsEntity.getCoin().getCoinType() == CoinType.TRX
                || mCreateMsEntity.getCoin().getCoinType() == CoinType.TRC20) {
            if ((mCreateMsEntity.getOwnerNum() == mCreateMsEntity.getRequiredNum()
                    || mCreateMsEntity.getOwnerNum() == mCreateMsEntity.getRequiredNum() + 1)
                    && mCreateMsEntity.getRequiredNum() >= 2
                    && mCreateMsEntity.getOwnerNum() <= 4) {
                return true;
            }
        } else if (mCreateMsEntity.getCoin().getCoinType() == CoinType.BTC) {
            if ((mCreateMsEntity.getOwnerNum() == mCreateMsEntity.getRequiredNum()
                    || mCreateMsEntity.getOwnerNum() == mCreateMsEntity.getRequiredNum() + 1)
                    && mCreateMsEntity.getRequiredNum() >= 2
                    && mCreateMsEntity.getOwnerNum() <= 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * These lifecycle overrides only pass through to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        // Opens the contract type help page in WebActivity, using the URL and title from string
        // resources.
        llHintKnowMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WebActivity.start(getActivity(), getString(R.string.multisig_contract_type_url),
                        getString(R.string.multisig_contract_type), true);
            }
        });
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // No presenter is returned; this screen does no model work of its own, and injectComponent
        // is empty to match.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ms_contract_type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_personal_wallet_type;
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    /**
     * Every item uses the single row layout given by getItemViewLayoutId.
     */
    @Override
    public boolean isForViewType(WalletTypeItem item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder viewHolder, WalletTypeItem item, int position) {
        // Each row's icon comes from the item's icon id and is tinted with the blue color state
        // list.
        getResourceHelper().setTintImageDrawable((ImageView) viewHolder.getView(R.id.iv_wallet_icon),
                getResources().getDrawable(item.getIconId()),
                getResources().getColorStateList(R.color.blue));
        viewHolder.setText(R.id.tv_wallet_title, item.getTitle());
        viewHolder.setText(R.id.tv_wallet_label, item.getLabel());
        viewHolder.setImageDrawable(R.id.rb_next,
                getResources().getDrawable(R.drawable.ic_next_blue));
        // Only the arrow button is wired here, and it passes the row's position to
        // onListItemClick.
        viewHolder.setOnClickListener(R.id.rb_next,
                view -> onListItemClick(item, position));
        // The item keeps a reference to the holder it was last bound to.
        item.setViewHolder(viewHolder);
    }
}
