/*
 * Shows a two-row list whose rows and click handling depend on the integer walletType read from
 * the fragment arguments: modes 0 and 1 list an online and an offline phone option, and mode 2
 * lists a common and a multi-signature option. A tap on a row's next button goes through
 * onListItemClick. In modes 0 and 1 that tap only proceeds when the row matches current
 * connectivity, and then BtcModel runs a JS address check before MnemonicOptionActivity opens. A
 * connectivity receiver, registered in onCreate and removed in onDestroy, restyles the rows
 * through the view holders that convert stores on each item.
 */
package com.brarenia.www.ui.wallet.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.NetworkUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.dialog.ColdWalletAlertDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import javax.inject.Inject;

public class PersonalWalletTypeFragment
        extends BaseListFragment<WalletTypeItem, MvpPresenter> {
    private static final String TAG = "PersonalWalletTypeFragment";
    /**
     * Shown only while the app has network in modes 0 and 1, both at setup in initView and on
     * later changes in networkStatusChanged; always hidden in mode 2.
     */
    @BindView(R.id.la_offline_note)
    TextView laOfflineNote;
    /**
     * Filled through PersonalWalletTypeFragment_MembersInjector when injectComponent runs; used
     * here only for validateAddress.
     */
    @Inject
    BtcModel mBtcModel;
    @BindView(R.id.ll_hint_cold_wallet)
    LinearLayout llHintColdWallet;
    private String mFromTag;
    /**
     * Passed unchanged to CreateWalletIdActivity for both rows in mode 2; modes 0 and 1 ignore it.
     */
    private Wallet mWallet;
    /**
     * Mode 2 (existing wallet) is handled as well; any other value leaves the list empty and makes
     * clicks do nothing.
     */
    private int walletType = -1;//0:PersonalMnemonicAdd 1:PersonalMnemonicRestore

    /**
     * The same instance must be handed to unregisterReceiver in onDestroy, so it is kept for the
     * fragment's lifetime.
     */
    private NetWorkReceiver mReceiver;
    //需要用到判断有无网络
    private String mNetWorkType;
    /**
     * Set while validateAddress is pending so that further taps are dropped rather than queued; it
     * is cleared only inside the callback.
     */
    private boolean inJSComputing = false;

    /**
     * The bundle keys must match those read in onBeforeSetContentLayout; the wallet goes in as
     * Serializable and comes back through the same key.
     */
    public static PersonalWalletTypeFragment newInstance(String fromTag, Wallet wallet, int walletType) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_from_tag", fromTag);
        bundle.putSerializable("arg_wallet", wallet);
        bundle.putInt("arg_parameter_general_1", walletType);
        PersonalWalletTypeFragment fragment = new PersonalWalletTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        mFromTag = getArguments().getString("arg_from_tag");
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
        // Bundle.getInt returns 0 when the key is absent, so arguments without this key behave as
        // Add mode.
        walletType = getArguments().getInt("arg_parameter_general_1");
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
        // Positions follow the row order from initData. In modes 0 and 1 a tap only acts when
        // connectivity matches the row: for example, tapping the offline row (position 1) while
        // hasNetworkForApp() is true does nothing. The first flag passed to go2MnemonicOptions is
        // false for Add and true for Restore.
        if (walletType == 0) {//Add Mode
            if (position == 0) {//Phone Online
                if (BrareniaApp.hasNetworkForApp()) {
                    go2MnemonicOptions(false, false);
                }
            } else if (position == 1) {//Phone Offline
                if (!BrareniaApp.hasNetworkForApp()) {
                    go2MnemonicOptions(false, true);
                }
            }
        } else if (walletType == 1) {//Restore Mode
            if (position == 0) {//Phone Online
                if (BrareniaApp.hasNetworkForApp()) {
                    go2MnemonicOptions(true, false);
                }
            } else if (position == 1) {//Phone Offline
                if (!BrareniaApp.hasNetworkForApp()) {
                    go2MnemonicOptions(true, true);
                }
            }
        } else if (walletType == 2) {//Existing Wallet
            // No connectivity check applies here; the two rows start CreateWalletIdActivity with
            // identical arguments except the fifth boolean, which is true only for position 1.
            if (position == 0) {//Common Wallet
                CreateWalletIdActivity.start(getBaseActivity(), mWallet, false,
                        "PersonalWalletTypeFragment",
                        "ImportWalletByMnemonicActivity",
                        true, false, false, 0, 0);
            } else if (position == 1) {//Multi-signature Wallet
                CreateWalletIdActivity.start(getBaseActivity(), mWallet, false,
                        "PersonalWalletTypeFragment",
                        "ImportWalletByMnemonicActivity",
                        true, true, false, 0, 0);
            }
        }
    }

    /**
     * Validates a fixed address string through the JS engine. MnemonicOptionActivity opens only
     * when the result has status 0, a non-empty data array and a first element equal to "true" in
     * any case; every other outcome shows js_engine_not_working_properly. Note that
     * MnemonicOptionActivity.start takes offline before importOption, the reverse of this method's
     * parameters.
     */
    private void go2MnemonicOptions(boolean importOption, boolean offline) {
        // js地址验证
        if (inJSComputing) {
            return;
        }
        inJSComputing = true;
        mBtcModel.validateAddress("bc1qhnectqdq8vx37ple5t2fvlvvl644k66xs7jsa8", (address, result) -> {
            // Cleared before the result is checked, so the error paths also allow the next tap to
            // retry.
            inJSComputing = false;
            if (null == result || result.status != 0 || null == result.getData() || result.getData().length < 1) {
                onError(R.string.js_engine_not_working_properly);
                return;
            }
            // 验证地址是否正确
            if (result.getData()[0].equalsIgnoreCase("true")) {
                MnemonicOptionActivity.start(getBaseActivity(), offline, importOption, false);
            } else {
                onError(R.string.js_engine_not_working_properly);
            }
        });
    }

    private void areYouReadyForColdWallet() {
        ColdWalletAlertDialog dialog = ColdWalletAlertDialog.newInstance();
        dialog.setOnAlertDismissListener(new ColdWalletAlertDialog.OnAlertDismissListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        }).show(getChildFragmentManager(), "GeneralAlertDialog");

    }

    @Override
    public void initData() {
        // Row 0 is the online or common option and row 1 the offline or multi-signature option;
        // onListItemClick, convert and networkStatusChanged all rely on this order. For a
        // walletType outside 0 to 2 no rows are added.
        if (walletType == 0 || walletType == 1) {
            getDatas().add(new WalletTypeItem(getString(R.string.phone_hotwallet), getString(R.string.pm_option1_desc), R.drawable.system_wallet_phone_24, false));
            getDatas().add(new WalletTypeItem(getString(R.string.phone_coldwallet), getString(R.string.pm_option2_desc), R.drawable.system_wallet_lock_24, false));
        } else if (walletType == 2) {
            getDatas().add(new WalletTypeItem(getString(R.string.title_cm_wallet), getString(R.string.label_cm_wallet), R.drawable.ic_wallet_normal, false));
            getDatas().add(new WalletTypeItem(getString(R.string.title_ms_wallet), getString(R.string.label_ms_wallet), R.drawable.ic_wallet_multisig, false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /* 网络变化时的处理 */
    public void networkStatusChanged(boolean hasNet) {
        // Only modes 0 and 1 have connectivity-dependent rows, so mode 2 returns here.
        if (walletType != 0 && walletType != 1) {
            return;
        }
        WalletTypeItem firstWalletItem = getItem(0);
        WalletTypeItem secondWalletItem = getItem(1);
        // The holders come from convert; before row 0 has been bound there is nothing to restyle,
        // so this returns.
        if (null == firstWalletItem || null == firstWalletItem.getViewHolder()) {
            return;
        }
        // Applies the same scheme as convert: the usable row gets a blue icon tint and a blue
        // arrow, and the other gets a dim tint (white_10 in the night theme, bg_night_light_10
        // otherwise) and a gray arrow. A live change therefore looks the same as a fresh bind.
        if (hasNet) {
            getResourceHelper().setTintImageDrawable((ImageView) firstWalletItem.getViewHolder().getView(R.id.iv_wallet_icon), getResources().getDrawable(R.drawable.system_wallet_phone_24), getResources().getColorStateList(R.color.blue));
            firstWalletItem.getViewHolder().setImageDrawable(R.id.rb_next, getResources().getDrawable(R.drawable.ic_next_blue));
            getResourceHelper().setTintImageDrawable((ImageView) secondWalletItem.getViewHolder().getView(R.id.iv_wallet_icon), getResources().getDrawable(R.drawable.system_wallet_lock_24), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white_10 : R.color.bg_night_light_10));
            secondWalletItem.getViewHolder().setImageDrawable(R.id.rb_next, getResources().getDrawable(getApp().isThemeNight() ? R.drawable.ic_next_graydark : R.drawable.ic_next_gray));
            laOfflineNote.setVisibility(View.VISIBLE);
        } else {
            getResourceHelper().setTintImageDrawable((ImageView) firstWalletItem.getViewHolder().getView(R.id.iv_wallet_icon), getResources().getDrawable(R.drawable.system_wallet_phone_24), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white_10 : R.color.bg_night_light_10));
            firstWalletItem.getViewHolder().setImageDrawable(R.id.rb_next, getResources().getDrawable(getApp().isThemeNight() ? R.drawable.ic_next_graydark : R.drawable.ic_next_gray));
            secondWalletItem.getViewHolder().setImageDrawable(R.id.rb_next, getResources().getDrawable(R.drawable.ic_next_blue));
            getResourceHelper().setTintImageDrawable((ImageView) secondWalletItem.getViewHolder().getView(R.id.iv_wallet_icon), getResources().getDrawable(R.drawable.system_wallet_lock_24), getResources().getColorStateList(R.color.blue));
            laOfflineNote.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before the receiver is registered, so a broadcast reporting the same type as at
        // creation triggers no redraw.
        mNetWorkType = NetworkUtils.getNetworkType(getContext());
        mReceiver = new NetWorkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity rather than the fragment; onDestroy unregisters the same
        // instance through getActivity().
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void initView() {
        super.initView();
        llHintColdWallet.setVisibility(View.GONE);
        // The cold-wallet hint is always hidden. The offline note is shown only when the app has
        // network, and mode 2 then hides both.
        laOfflineNote.setVisibility(BrareniaApp.hasNetworkForApp() ? View.VISIBLE : View.GONE);
        if (walletType == 2) {
            laOfflineNote.setVisibility(View.GONE);
            llHintColdWallet.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(ViewHolder holder, WalletTypeItem walletTypeItem, int pos) {
        holder.setImageResource(R.id.iv_wallet_icon, walletTypeItem.getIconId());
        holder.setText(R.id.tv_wallet_title, walletTypeItem.getTitle());
        holder.setText(R.id.tv_wallet_label, walletTypeItem.getLabel());
        // Arrow colours: row 0 is blue when online or in mode 2, and row 1 is blue when offline or
        // in mode 2. For example, mode 0 with no network gives row 0 a gray arrow and row 1 a blue
        // one.
        if (pos == 0) {
            holder.setImageDrawable(R.id.rb_next, (BrareniaApp.hasNetworkForApp() || walletType == 2) ?
                    getResources().getDrawable(R.drawable.ic_next_blue) :
                    getResources().getDrawable(getApp().isThemeNight() ? R.drawable.ic_next_graydark : R.drawable.ic_next_gray));
        } else if (pos == 1) {
            holder.setImageDrawable(R.id.rb_next, (BrareniaApp.hasNetworkForApp() && walletType != 2) ?
                    getResources().getDrawable(getApp().isThemeNight() ? R.drawable.ic_next_graydark : R.drawable.ic_next_gray) :
                    getResources().getDrawable(R.drawable.ic_next_blue));
        }

        // Icon tinting only varies in modes 0 and 1; in mode 2 the icon keeps the plain resource
        // set above.
        if (walletType == 0 || walletType == 1) {
            if (BrareniaApp.hasNetworkForApp()) {
                if (pos == 0) {
                    getResourceHelper().setTintImageDrawable((ImageView) holder.getView(R.id.iv_wallet_icon), getResources().getDrawable(R.drawable.system_wallet_phone_24), getResources().getColorStateList(R.color.blue));
                } else if (pos == 1) {
                    getResourceHelper().setTintImageDrawable((ImageView) holder.getView(R.id.iv_wallet_icon), getResources().getDrawable(R.drawable.system_wallet_lock_24), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white_10 : R.color.bg_night_light_10));
                }
            } else {
                if (pos == 0) {
                    getResourceHelper().setTintImageDrawable((ImageView) holder.getView(R.id.iv_wallet_icon), getResources().getDrawable(R.drawable.system_wallet_phone_24), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white_10 : R.color.bg_night_light_10));
                } else if (pos == 1) {
                    getResourceHelper().setTintImageDrawable((ImageView) holder.getView(R.id.iv_wallet_icon), getResources().getDrawable(R.drawable.system_wallet_lock_24), getResources().getColorStateList(R.color.blue));
                }
            }
        }
        // Only the next button reacts to taps, not the whole row.
        holder.setOnClickListener(R.id.rb_next, v -> {
            onListItemClick(walletTypeItem, pos);
        });
        // Stores the latest bound holder so networkStatusChanged can restyle the row without a
        // rebind.
        walletTypeItem.setViewHolder(holder);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // No divider between rows.
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_personal_wallet_type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_wallet_type;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // The screen has no presenter; the base class receives null.
        return null;
    }

    @Override
    public boolean isForViewType(WalletTypeItem item, int position) {
        // Every row uses the single layout from getItemViewLayoutId.
        return true;
    }

    private class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                String netWorkState = NetworkUtils.getNetworkType(getContext());
                // The type string only gates the update; the direction comes from
                // hasNetworkForApp(). A switch between two types that both count as connected
                // calls networkStatusChanged(true) again, which reapplies the same styling.
                if (!netWorkState.equals(mNetWorkType)) {
                    mNetWorkType = netWorkState;
                    if (BrareniaApp.hasNetworkForApp()) {
                        //网络变为有网
                        networkStatusChanged(true);
                    } else {
                        //网络变为无网
                        networkStatusChanged(false);
                    }
                }
            }
        }
    }

}
