/*
 * Presents a radio-style list of two wallet kinds and a Next button. Choosing a row records its
 * position and enables the button; pressing the button runs a JS address check through BtcModel
 * and then opens the screen for the chosen row. phoneMode comes from the arguments, or from
 * connectivity when negative, and decides whether MnemonicOptionActivity opens in offline mode.
 * convert keeps each item's view holder so onListItemClick can set each row's radio button
 * directly.
 */
package com.brarenia.www.ui.wallet.init;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.model.btc.BtcModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import javax.inject.Inject;

public class WalletTypeFragment
        extends BaseListFragment<WalletTypeItem, MvpPresenter> {
    private static final String TAG = "WalletTypeFragment";
    private String mFromTag;
    @Inject
    BtcModel mBtcModel;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * -1 until a row is chosen; onResume re-enables Next only when a position has been recorded.
     */
    private int mSelectedPosition = -1;
    private boolean inJSComputing = false;
    /**
     * Only the value 1 is passed on as offline to MnemonicOptionActivity; any other value counts
     * as online.
     */
    private int phoneMode = -1;//0:phone_hotwallet 1:phone_coldwallet

    public static WalletTypeFragment newInstance(String fromTag, int walletType) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_from_tag", fromTag);
        bundle.putInt("arg_parameter_general_1", walletType);
        WalletTypeFragment fragment = new WalletTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        mFromTag = getArguments().getString("arg_from_tag");
        phoneMode = getArguments().getInt("arg_parameter_general_1");
        // A negative mode, such as -1 from WalletTypeActivity, becomes 0 when hasNetworkForApp()
        // is true and 1 otherwise.
        if (phoneMode < 0) {
            if (BrareniaApp.hasNetworkForApp()) {
                phoneMode = 0;
            } else {
                phoneMode = 1;
            }
        }
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    /**
     * menu列表事件：
     *   方式1：Online（有网络连接）
     *   方式2：Offline（无网络连接）
     */
    @Override
    public void onListItemClick(WalletTypeItem item, int position) {
        // Single selection: items are compared by reference, so only the tapped item is marked and
        // every other item's radio is unchecked through its stored holder.
        for (WalletTypeItem currentItem : getDatas()) {
            if (currentItem == item) {
                currentItem.setSelected(true);
                currentItem.getViewHolder().setChecked(R.id.rb_check, true);
            } else {
                currentItem.setSelected(false);
                currentItem.getViewHolder().setChecked(R.id.rb_check, false);
            }
        }
        mSelectedPosition = position;
        // During a pending check the selection still changes, but Next stays disabled. After an
        // error result it stays disabled until a row is tapped again or the fragment resumes.
        if (inJSComputing) {
            return;
        }
        mBtnNext.setEnabled(true);
    }

    @Override
    public void initData() {
        // Clearing first keeps the list at two rows if initData runs again.
        mDatas.clear();
        // menu列表的不同类型，分别添加到数据源
        getDatas().add(new WalletTypeItem(getString(R.string.title_cm_wallet), getString(R.string.label_cm_wallet), R.drawable.ic_wallet_normal, false));
        getDatas().add(new WalletTypeItem(getString(R.string.title_ms_wallet), getString(R.string.label_ms_wallet), R.drawable.ic_wallet_multisig, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the button, for example after returning from MnemonicOptionActivity, since the
        // click handler disabled it.
        if (mSelectedPosition >= 0) {
            mBtnNext.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        super.initView();
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Disabled before the asynchronous check starts, so a second press cannot start
                // another check.
                mBtnNext.setEnabled(false);
                // js地址验证
                inJSComputing = true;
                mBtcModel.validateAddress("bc1qhnectqdq8vx37ple5t2fvlvvl644k66xs7jsa8", (address, result) -> {
                    inJSComputing = false;// JS计算完毕
                    if (null == result || result.status != 0 || null == result.getData()
                            || result.getData().length < 1) {
                        onError(R.string.js_engine_not_working_properly);
                        return;
                    }
                    // 验证地址是否正确
                    if (result.getData()[0].equalsIgnoreCase("true")) {

                        // Position 0 opens MnemonicOptionActivity with importOption false and
                        // position 1 with it true; in both cases offline is phoneMode == 1. For
                        // example, with no argument mode and no network, phoneMode is 1, so
                        // offline is true.
                        if (mSelectedPosition == 0) {
                            MnemonicOptionActivity.start(getBaseActivity(),
                                    phoneMode == 1, false, false);
                        } else if (mSelectedPosition == 1) {
                            MnemonicOptionActivity.start(getBaseActivity(),
                                    phoneMode == 1, true, false);
                        } else if (mSelectedPosition == 2) {
                            MerchantIntegrationGuideActivity.start(getBaseActivity());
                        }
                    } else {
                        onError(R.string.js_engine_not_working_properly);
                    }
                });
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, WalletTypeItem walletTypeItem, int pos) {
        holder.setImageResource(R.id.iv_wallet_icon, walletTypeItem.getIconId());
        holder.setText(R.id.tv_wallet_title, walletTypeItem.getTitle());
        holder.setText(R.id.tv_wallet_label, walletTypeItem.getLabel());
        // Each bind starts unchecked; only onListItemClick checks a radio.
        holder.setChecked(R.id.rb_check, false);
        RadioButton buttonRadio = (RadioButton) holder.getView(R.id.rb_check);
        // 所有选项始终可选
        if (pos == 0) {
            buttonRadio.setEnabled(true);
        } else if (pos == 1) {
            buttonRadio.setEnabled(true);
        } else if (pos == 2) {
            buttonRadio.setEnabled(true);
        }

        // Only the radio button reacts to taps; the tap goes through the same selection logic as
        // onListItemClick.
        holder.setOnClickListener(R.id.rb_check, v -> onListItemClick(walletTypeItem, pos));
        walletTypeItem.setViewHolder(holder);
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
    public RecyclerView.ItemDecoration getDecoration() {
        // No divider between rows.
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        // menu列表的item布局（item_wallet_type）
        return R.layout.item_wallet_type;
    }

    @Override
    public int getLayoutId() {
        // fragment的layout布局（fragment_wallet_type）
        return R.layout.fragment_wallet_type;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // No presenter is used; the base class receives null.
        return null;
    }

    @Override
    public boolean isForViewType(WalletTypeItem item, int position) {
        // All rows share the single item layout.
        return true;
    }
}
