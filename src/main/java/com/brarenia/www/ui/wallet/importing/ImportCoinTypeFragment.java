/*
 * Shows a fixed list of ten coins for key-based import and opens the private-key import screen for
 * the coin the user picks. The row position is the one key used throughout. initData adds one item
 * for each index from 0 to 9. convert uses the same index to choose the icon, symbol and
 * description. A tap turns the index into a wallet type string through getWalletTypeByIndex. The
 * caller's tag arrives in the fragment arguments and is passed on unchanged to the next screen.
 */
package com.brarenia.www.ui.wallet.importing;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.ui.wallet.init.WalletTypeItem;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ImportCoinTypeFragment extends BaseListFragment<WalletTypeItem, MvpPresenter> {

    private static final String TAG = "ImportCoinTypeFragment";

    /**
     * Holds the tag given to newInstance and forwards it with each selection; it stays null until
     * onBeforeSetContentLayout reads the arguments.
     */
    private String mFromTag;
    /**
     * Stores the tag under arg_from_tag, the same key that onBeforeSetContentLayout reads back.
     */
    public static ImportCoinTypeFragment newInstance(String fromTag) {
        Bundle args = new Bundle();
        args.putString("arg_from_tag", fromTag);
        ImportCoinTypeFragment fragment = new ImportCoinTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        mFromTag = getArguments().getString("arg_from_tag");
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // There is no presenter because the list is built locally in initData and a selection goes
        // straight to the next activity.
        return null;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    @Override
    public boolean isForViewType(WalletTypeItem item, int position) {
        // All rows share one item layout, so every item matches this view type.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_import_coin_type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_import_coin_type;
    }

    @Override
    public void onListItemClick(WalletTypeItem walletTypeItem, int position) {
        // The position decides the coin, not the item: position 2 maps to cm_trx, which is handed
        // to the private-key import activity together with the caller's tag.
        ImportWalletByPrivateKeyActivity.start(getBaseActivity(), mFromTag,
                getWalletTypeByIndex(position));
    }

    @Override
    public void initData() {
        // The upper bound of 9 matches the last case of getWalletTypeByIndex, so every item gets a
        // non-empty wallet type. Each item is given the coin symbol as its title, an empty second
        // field, the default wallet icon and false.
        for(int i = 0; i <= 9; i++){
            getDatas().add(new WalletTypeItem(AppConstants.WalletType.getCoinSymbol(
                    getWalletTypeByIndex(i)), "", R.drawable.ic_wallet_normal, false));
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

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void convert(ViewHolder holder, WalletTypeItem walletTypeItem, int pos) {
        // The icon path is built from the lowercased coin symbol. For example, if getCoinSymbol
        // returns DOGE for cm_doge at position 8, the path ends in icon/ic_doge.png under the app
        // assets.
        String iconUrl = "file:///android_asset/icon/ic_" +
                AppConstants.WalletType.getCoinSymbol(
                        getWalletTypeByIndex(pos)).toLowerCase()+
                ".png";
        getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_icon), iconUrl, null);
        // Positions 0 to 9 show a fixed symbol and a localized description, in the same order as
        // getWalletTypeByIndex. Any other position puts the item title, formatted into the
        // private-key string, into both text views.
        if(pos == 0){
            holder.setText(R.id.tv_coin_symbol, "BTC");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_btc_description));
        }else if(pos == 1){
            holder.setText(R.id.tv_coin_symbol, "ETH");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_eth_description));
        }else if(pos == 2){
            holder.setText(R.id.tv_coin_symbol, "TRX");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_trx_description));
        }else if(pos == 3){
            holder.setText(R.id.tv_coin_symbol, "LTC");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_ltc_description));
        }else if(pos == 4){
            holder.setText(R.id.tv_coin_symbol, "DASH");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_dash_description));
        }else if(pos == 5){
            holder.setText(R.id.tv_coin_symbol, "XLM");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_xlm_description));
        }else if(pos == 6){
            holder.setText(R.id.tv_coin_symbol, "XTZ");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_xtz_description));
        }else if(pos == 7){
            holder.setText(R.id.tv_coin_symbol, "ZEC");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_zec_description));
        }
        else if(pos == 8){
            holder.setText(R.id.tv_coin_symbol, "DOGE");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_doge_description));
        }else if(pos == 9){
            holder.setText(R.id.tv_coin_symbol, "DGB");
            holder.setText(R.id.tv_coin_label,
                    getString(R.string.import_coin_dgb_description));
        }else{
            holder.setText(R.id.tv_coin_symbol,
                    String.format(getString(R.string.import_coin_private_key), walletTypeItem.getTitle()));
            holder.setText(R.id.tv_coin_label,
                    String.format(getString(R.string.import_coin_private_key), walletTypeItem.getTitle()));
        }
        // The arrow gets its own listener, which calls the same handler as a row click with the
        // position captured when the row was bound.
        holder.setOnClickListener(R.id.iv_right_arrow, view -> onListItemClick(walletTypeItem, pos));
    }

    /**
     * Maps a row index to a wallet type string; an index outside 0 to 9 gives an empty string.
     */
    private static String getWalletTypeByIndex(int pos){
        switch (pos){
            case 0:
                return "cm_btc";
            case 1:
                return "cm_eth";
            case 2:
                return "cm_trx";
            case 3:
                return "cm_ltc";
            case 4:
                return "cm_dash";
            case 5:
                return "cm_xlm";
            case 6:
                return "cm_xtz";
            case 7:
                return "cm_zec";
            case 8:
                return "cm_doge";
            case 9:
                return "cm_dgb";
            default:
                return "";
        }
    }
}
