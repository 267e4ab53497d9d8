/*
 * Lists two multisig organisation types, team and enterprise. A tap records the choice as the
 * enterprise flag of the CreateMsEntity and opens MsSelectCoinNetworkActivity with the wallet and
 * that entity. Both objects come from the arguments set by newInstance and are read in
 * onBeforeSetContentLayout. The item order built in initData is what the position checks in
 * onListItemClick and convert depend on. The fragment uses no presenter.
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
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.init.WalletTypeItem;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MsOrgnazationTypeFragment extends BaseListFragment<WalletTypeItem, MvpPresenter> {
    private static final String TAG = MsOrgnazationTypeFragment.class.getSimpleName();

    private CreateMsEntity mCreateMsEntity;
    private Wallet mWallet;

    /**
     * The argument keys must match the ones read in onBeforeSetContentLayout.
     */
    public static MsOrgnazationTypeFragment newInstance(Wallet wallet,
                                                              CreateMsEntity createMsEntity) {
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_create_ms_entity", createMsEntity);

        MsOrgnazationTypeFragment fragment = new MsOrgnazationTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // With no arguments the wallet and entity stay null.
        if (getArguments() != null) {
            mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
            mCreateMsEntity = (CreateMsEntity) getArguments()
                    .getSerializable("arg_create_ms_entity");
        }
    }

    /**
     * Position 0 clears the enterprise flag and position 1 sets it. The entity is changed in place
     * and the same object is passed to the next screen.
     */
    @Override
    public void onListItemClick(WalletTypeItem item, int position) {
        if (position == 0) {
            mCreateMsEntity.setIsEnterpriseMode(false);
        } else if (position == 1) {
            mCreateMsEntity.setIsEnterpriseMode(true);
        }
        MsSelectCoinNetworkActivity.start(getContext(), mWallet, mCreateMsEntity);
    }

    @Override
    public void initData() {


        // Order matters: index 0 is team mode and index 1 is enterprise mode, as onListItemClick
        // and convert expect.
        getDatas().add(new WalletTypeItem(getString(R.string.multisig_team_mode),
                getString(R.string.multisig_team_mode_desc),
                R.drawable.system_multisig_team_mode, false));
        getDatas().add(new WalletTypeItem(getString(R.string.multisig_enterprise_mode),
                getString(R.string.multisig_enterprise_mode_desc),
                R.drawable.system_multisig_enterprise_mode,
                false));
    }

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
    public void injectComponent() {

    }

    @Override
    public void initView() {
        super.initView();
        // Opens an explanation dialog on the child fragment manager, so its lifetime follows this
        // fragment.
        llHintKnowMore.setOnClickListener((new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String content = getString(R.string.multisig_enterprise_aboutmore);
                SpringTitleMsgDialog.newInstance(getString(R.string.know_detail), content)
                        .show(getChildFragmentManager());
            }
        }));
    }

    /**
     * Returns true for every item, so one row layout serves both entries.
     */
    @Override
    public boolean isForViewType(WalletTypeItem item, int position) {
        return true;
    }

    /**
     * Loads the icon again by position instead of reading it from the item, and tints it blue;
     * positions other than 0 or 1 get text only.
     */
    @Override
    public void convert(ViewHolder holder, WalletTypeItem bean, int position) {
        holder.setText(R.id.tv_wallet_title, bean.getTitle());
        holder.setText(R.id.tv_wallet_label, bean.getLabel());
        if (position == 0) {
            getResourceHelper().setTintImageDrawable((ImageView) holder.getView(R.id.iv_wallet_icon),
                    getResources().getDrawable(R.drawable.system_multisig_team_mode),
                    getResources().getColorStateList(R.color.blue));
            holder.setImageDrawable(R.id.rb_next,
                    getResources().getDrawable(R.drawable.ic_next_blue));
        } else if (position == 1) {
            getResourceHelper().setTintImageDrawable((ImageView) holder.getView(R.id.iv_wallet_icon),
                    getResources().getDrawable(R.drawable.system_multisig_enterprise_mode),
                    getResources().getColorStateList(R.color.blue));
            holder.setImageDrawable(R.id.rb_next,
                    getResources().getDrawable(R.drawable.ic_next_blue));
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_personal_wallet_type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ms_orgnization_type;
    }

    /**
     * Null because the list needs no presenter; injectComponent is empty as well.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @BindView(R.id.ll_hint_know_more)
    LinearLayout llHintKnowMore;
}
