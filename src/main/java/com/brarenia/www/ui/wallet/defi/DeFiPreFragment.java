/*
 * Shows a list of DeFi entries as string keys and routes taps on them. initData fills the list
 * with keys; convert maps each key to a title, description and icon; onListItemClick maps the same
 * key to DeFiActivity or to a page in WebActivity. Both methods compare keys with equals, so a new
 * key needs a branch in each, or its row keeps whatever the view already held and a tap on it does
 * nothing. showSearchDialog, called from the host activity's menu, opens any http address the user
 * types into an input dialog.
 */
package com.brarenia.www.ui.wallet.defi;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeFiPreFragment extends BaseListFragment<String, WalletMvpPresenter> implements WalletMvpView {
    public static final String TAG = "DeFiPreFragment";

    /**
     * Both injected fields are set by DeFiPreFragment_MembersInjector when injectComponent runs.
     */
    @Inject
    WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter;
    @Inject
    AppModel mAppModel;

    /**
     * Kept in a field so the confirm callback can show an error on, or dismiss, the same dialog;
     * each showSearchDialog call replaces it.
     */
    private GeneralOneInputDialogFragment inputSearchTextDialogFragment;

    public static DeFiPreFragment newInstance() {
        Bundle args = new Bundle();
        DeFiPreFragment fragment = new DeFiPreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public WalletMvpPresenter getMvpPresenter() {
        return mWalletMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        List<String> coinList = new ArrayList<>();
        // List order is the display order, and every key here must match a branch in convert and
        // onListItemClick.
        coinList.add("compound");


        setDatas(coinList);
    }


    @Override
    public void onListItemClick(String data, int position) {
        // Keys are matched exactly and case-sensitively. The first branch opens the in-app
        // DeFiActivity; every other branch opens a web page in WebActivity with a fixed title.
        if(data.equals("compound")) {
            DeFiActivity.start(getBaseActivity());
        }else if(data.equals("aave")) {

            String str = BrareniaApp.get().getAppModel().getGeneralDoneStr();

            WebActivity.start(getBaseActivity(), "https://app.aave.com", "Aave", false);


        }else if(data.equals("uniswap")) {
            // The only web branch whose address comes from AppModel rather than from a literal.
            WebActivity.start(getBaseActivity(), mAppModel.getUniswapUrl(), "Uniswap", false);
        }else if(data.equals("sushiswap")) {
            WebActivity.start(getBaseActivity(), "https://app.sushi.com/swap", "Sushiswap", false);
        }else if(data.equals("lido")) {
            WebActivity.start(getBaseActivity(), "https://stake.lido.fi", "Lido Eth2", false);
        }else if(data.equals("cream")) {
            WebActivity.start(getBaseActivity(), "https://app.cream.finance/eth2/", "Cream Eth2", false);
        }



    }

    /**
     * Appends AppConstants.GENERAL_DONE_aave_note to the general done string stored in the app
     * model, so later reads of that string contain the marker, then opens the same page as the
     * matching list branch.
     */
    private void onAaveNoteConfirmed(String str, DialogInterface dialog, int which) {
        BrareniaApp.get().getAppModel().setGeneralDoneStr(str + AppConstants.GENERAL_DONE_aave_note);
        WebActivity.start(getBaseActivity(), "https://app.aave.com", "Aave", false);
    }


    @Override
    public void convert(ViewHolder holder, String data, int position) {
        // Titles are literals while descriptions come from string resources, so only the
        // descriptions follow the app's language.
        if(data.equals("compound")) {
            holder.setText(R.id.tv_left, "Compound");
            holder.setText(R.id.tv_right, getString(R.string.compound_market_description));
            holder.setImageDrawable(R.id.iv_leftcoin, getResources().getDrawable(R.drawable.ic_compound));
        }else if(data.equals("aave")) {
            holder.setText(R.id.tv_left, "Aave");
            holder.setText(R.id.tv_right, getString(R.string.defi_description_aave));
            holder.setImageDrawable(R.id.iv_leftcoin, getResources().getDrawable(R.drawable.ic_aave));
        }else if(data.equals("uniswap")) {
            holder.setText(R.id.tv_left, "Uniswap");
            holder.setText(R.id.tv_right, getString(R.string.defi_description_uniswap));
            holder.setImageDrawable(R.id.iv_leftcoin, getResources().getDrawable(R.drawable.ic_uniswap));
        }else if(data.equals("sushiswap")) {
            holder.setText(R.id.tv_left, "Sushiswap");
            holder.setText(R.id.tv_right, getString(R.string.defi_description_sushiswap));
            holder.setImageDrawable(R.id.iv_leftcoin, getResources().getDrawable(R.drawable.ic_sushi));
        }else if(data.equals("lido")) {
            holder.setText(R.id.tv_left, "Lido Eth2");
            holder.setText(R.id.tv_right, getString(R.string.defi_description_lido));
            holder.setImageDrawable(R.id.iv_leftcoin, getResources().getDrawable(R.drawable.ic_lido));
        }else if(data.equals("cream")) {
            holder.setText(R.id.tv_left, "Cream Eth2");
            holder.setText(R.id.tv_right, getString(R.string.defi_description_cream));
            holder.setImageDrawable(R.id.iv_leftcoin, getResources().getDrawable(R.drawable.ic_cream));
        }

        // These run for every key, even one that matched no branch above.
        holder.setVisible(R.id.iv_leftcoin, true);
        // The divider is hidden on the last row; with the single key listed now, that row shows no
        // line.
        holder.setVisible(R.id.v_line_long, !isLastPosition(position));
        holder.setVisible(R.id.iv_lefticon_padding, false);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // No item decoration; rows are separated by the v_line_long view toggled in convert.
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_complex_item_view;
    }

    @Override
    public void loadWalletsSuccess(List<Wallet> result) {

    }

    @Override
    public void loadWalletsFail() {
        // Only a message; this fragment shows no wallet data, so there is nothing to reset.
        showMessage(R.string.msg_get_wallet_info_fail);
    }


    public void showSearchDialog() {
        // A new dialog is built on every call; the field then points to it so the listener below
        // acts on this instance.
        inputSearchTextDialogFragment = GeneralOneInputDialogFragment
                .newInstance(getString(R.string.search_dapp_title),
                        getString(R.string.search_dapp_description),
                        getString(R.string.search_dapp_hint), 0)
                .setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                    @Override
                    public void onConfirmClicked(String text) {
                        // The lower-cased copy is used only for the check; the text the user typed
                        // is what gets opened, with its original case.
                        String lowerCaseStr = text.toLowerCase();
                        // A plain prefix test: input starting with "HTTP" or "https" passes, while
                        // an address without a scheme gets an error and the dialog stays open for
                        // another try.
                        if (!lowerCaseStr.startsWith("http")) {
                            inputSearchTextDialogFragment.showErrorMsg(getString(R.string.not_a_valid_dapp_url));
                            return;
                        }
                        // Dismissed by hand because auto-dismiss is turned off below; that same
                        // setting is what keeps the dialog up on the error path.
                        inputSearchTextDialogFragment.dismiss();
                        WebActivity.start(getBaseActivity(), text, "", false);
                    }

                    @Override
                    public void onDialogCanceled() {

                    }
                });
        // Set after the listener and before show, so confirming never closes the dialog by itself.
        inputSearchTextDialogFragment.setAutoDismiss(false);
        // Shown through the child fragment manager, which ties the dialog to this fragment's
        // lifecycle.
        inputSearchTextDialogFragment.show(getChildFragmentManager());
    }
}
