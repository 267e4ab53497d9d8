/*
 * Shows a three-row list for creating a wallet, creating a multisig wallet and restoring a wallet,
 * and sends each tap to the matching flow. initData adds the rows in a fixed order, and both
 * onListItemClick and convert choose by position, so positions 0, 1 and 2 must keep that order.
 * When BrareniaApp reports a network, restore opens a dialog to choose mnemonic or private-key
 * import and a scan row is shown. Without a network, restore goes straight to mnemonic import and
 * the scan row is hidden. The caller's tag travels through the arguments bundle into mFromTag
 * before the layout is set.
 */
package com.brarenia.www.ui.wallet.init;

import android.content.res.Resources;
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
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.wallet.importing.ImportCoinTypeActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CreateOrImportOrScanFragment extends BaseListFragment<WalletTypeItem, MvpPresenter> {

    private static final String TAG = "CreateOrImportOrScanFragment";

    /**
     * Container of the scan row. initView shows or hides it based on the network.
     */
    @BindView(R.id.layout_scan_watch_wallet)
    LinearLayout llscanWatchWallet;

    @BindView(R.id.iv_scan_watch_wallet)
    ImageView iScanWatchWallet;

    @BindView(R.id.tv_scan_watch_wallet)
    TextView tScanWatchWallet;

    /**
     * Caller tag copied from the arguments, under the key written by newInstance.
     */
    private String mFromTag;

    /**
     * The tag goes in the arguments bundle so Android restores it when the fragment is recreated.
     */
    public static CreateOrImportOrScanFragment newInstance(String fromTag) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_from_tag", fromTag);

        CreateOrImportOrScanFragment fragment = new CreateOrImportOrScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        mFromTag = getArguments().getString("arg_from_tag");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_or_import_or_scan;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // No presenter is attached to this screen.
        return null;
    }

    @Override
    public boolean isForViewType(WalletTypeItem item, int position) {
        // Every item uses the one row layout from getItemViewLayoutId.
        return true;
    }

    @Override
    public void onListItemClick(WalletTypeItem item, int position) {
        // Rows 0 and 1 open the same activity and differ only in the last argument, 0 or 1. This
        // screen's TAG is passed, not mFromTag.
        if (position == 0) {
            PersonalWalletTypeActivity.start(getBaseActivity(), TAG, null, 0);
        } else if (position == 1) {
            PersonalWalletTypeActivity.start(getBaseActivity(), TAG, null, 1);
        } else if (position == 2) {
            // With no network, the choice dialog is skipped and mnemonic import is opened
            // directly.
            if (BrareniaApp.hasNetworkForApp()) {
                ListSelectDialog dialog = ListSelectDialog.newInstance(
                        getResources().getStringArray(R.array.dialog_import_wallet));
                // The index follows the order of the dialog_import_wallet array, so index 0 means
                // mnemonic and 1 means private key. Any other index does nothing.
                dialog.setOnListItemClickListener((text, index) -> {
                    switch (index) {
                        case 0:
                            // Import From Mnemonic
                            ImportWalletByMnemonicActivity.start(getBaseActivity(), TAG);
                            break;
                        case 1:
                            // Import From PrivateKey
                            ImportCoinTypeActivity.start(getBaseActivity(), TAG);
                            break;
                        default:
                            break;
                    }
                });
                // The child fragment manager ties the dialog to this fragment's lifecycle.
                dialog.show(getChildFragmentManager(), "ListSelectDialog");
            } else {
                // Import From Mnemonic
                ImportWalletByMnemonicActivity.start(getBaseActivity(), TAG);
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public void initData() {
        // Adding the rows in this order fixes their positions. For example, the restore row added
        // third is position 2, which opens the import choice.
        getDatas().add(new WalletTypeItem(getString(
                R.string.coi_create_wallet_new_title), getString(R.string.coi_create_wallet_new_content),
                R.drawable.system_wallet_hot_24, false));
        getDatas().add(new WalletTypeItem(getString(
                R.string.coi_create_multisig_wallet_new_title), getString(R.string.coi_create_multisig_wallet_new_content),
                R.drawable.system_multisig_team_mode, false));
        getDatas().add(new WalletTypeItem(getString(
                R.string.coi_restore_wallet_new_title), getString(R.string.coi_restore_wallet_new_content),
                R.drawable.system_wallet_import_24, false));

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
    public void initView() {
        super.initView();

        // The scan row starts the QR screen for a result, with this fragment receiving it. The row
        // is visible only when there is a network.
        if (BrareniaApp.hasNetworkForApp()) {
            llscanWatchWallet.setVisibility(View.VISIBLE);
            llscanWatchWallet.setOnClickListener((View view) -> {
                QrCodeNewActivity.startForResult(this, null, null, TAG);
            });
        } else {

            llscanWatchWallet.setVisibility(View.GONE);
        }
        // Uses white_60 in night theme and bg_night_60 otherwise. The icon tint below inverts the
        // condition, so it picks the same colour pair.
        int textColor = getResources().getColor(
                getApp().isThemeNight() ? R.color.white_60 : R.color.bg_night_60);
        // The null checks skip styling if a bound view is absent.
        if (iScanWatchWallet != null) {
            getResourceHelper().setTintImageDrawable(iScanWatchWallet,
                    getResources().getDrawable(R.drawable.system_wallet_scan_24),
                    getResources().getColorStateList(
                            !getApp().isThemeNight() ? R.color.bg_night_60 : R.color.white_60));
        }
        if (tScanWatchWallet != null) {
            tScanWatchWallet.setTextColor(textColor);
        }
    }

    @Override
    public void convert(ViewHolder viewHolder, WalletTypeItem t, int position) {

        viewHolder.setImageResource(R.id.iv_wallet_icon, t.getIconId());
        viewHolder.setText(R.id.tv_wallet_title, t.getTitle());
        viewHolder.setText(R.id.tv_wallet_label, t.getLabel());
        viewHolder.setImageDrawable(R.id.rb_next, getResources().getDrawable(R.drawable.ic_next_blue));

        // Each bind tints the row's icon blue. The drawable chosen by position replaces the one
        // set from the item just above.
        if (position == 0) {// hot wallet
            getResourceHelper().setTintImageDrawable((ImageView) viewHolder.getView(R.id.iv_wallet_icon),
                    getResources().getDrawable(R.drawable.system_wallet_hot_24),
                    getResources().getColorStateList(R.color.blue));
        } else if (position == 1) {// multisig wallet
            getResourceHelper().setTintImageDrawable(((ImageView) viewHolder.getView(R.id.iv_wallet_icon)),
                    getResources().getDrawable(R.drawable.system_multisig_team_mode),
                    getResources().getColorStateList(R.color.blue));
        } else if (position == 2) {// import wallet
            getResourceHelper().setTintImageDrawable(((ImageView) viewHolder.getView(R.id.iv_wallet_icon)),
                    getResources().getDrawable(R.drawable.system_wallet_import_24),
                    getResources().getColorStateList(R.color.blue));
        }


        // Only the arrow view is given a click listener here, and it runs the same position
        // routing as a list tap.
        viewHolder.setOnClickListener(R.id.rb_next, (View v) -> {
            onListItemClick(t, position);
        });
        // Stores the current holder on the item, so the item points at whichever row last showed
        // it.
        t.setViewHolder(viewHolder);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_personal_wallet_type;

    }
}
