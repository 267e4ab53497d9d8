/*
 * Shows a fixed list of seven network statistics for BTC or ETH. newInstance stores the coin type
 * in the arguments, onBeforeSetContentLayout reads it back, and initData shows a loading state and
 * asks the injected presenter to fetch mempool data for the coin's symbol. mempoolFetchSuccess
 * keeps the response in mempoolInfo and sets seven label strings as the list data. convert then
 * fills each row's right-hand value from mempoolInfo, choosing what to show by row position. A
 * failed fetch is reported through onError.
 */
package com.brarenia.www.ui.wallet.tools;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetMempoolInfoResponse;
import com.brarenia.www.ui.main.send.SendMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class BTCBlockInfoFragment extends BaseListFragment<String, SendMvpPresenter>
        implements SendMvpView {

    @Inject
    SendMvpPresenter<ContactModel, SendMvpView> mSendMvpPresenter;
    /**
     * Set in mempoolFetchSuccess before the rows are set, so convert can read it for every row.
     */
    private GetMempoolInfoResponse mempoolInfo;
    private CoinType mCoinType;

    public static BTCBlockInfoFragment newInstance(CoinType coinType) {
        Bundle args = new Bundle();
        // Same key the activity uses for its intent extra.
        args.putSerializable("arg_parameter_general_1", coinType);
        BTCBlockInfoFragment fragment = new BTCBlockInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        mCoinType = (CoinType) getArguments().getSerializable("arg_parameter_general_1");
    }

    @Override
    public SendMvpPresenter getMvpPresenter() {
        return mSendMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        showLoading();
        // The symbol selects which chain's mempool the presenter requests; the result comes back
        // through mempoolFetchSuccess or mempoolFetchFail.
        getMvpPresenter().fetchMempool(mCoinType.getSymbol());
    }

    @Override
    public void onListItemClick(String item, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        // Each row reuses the settings row layout, with the label on the left text view and the
        // value on the right one.
        return R.layout.item_setting_view;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_left, item);
        // Positions match the order in which labels are added in mempoolFetchSuccess, so adding,
        // removing or reordering a label needs the same change here.
        switch (position) {
            case 0:
                holder.setText(R.id.tv_right, mempoolInfo.getLastBlockHeight() + "");
                break;
            case 1:
                long time = DateUtils.parseDate(mempoolInfo.getLastBlockTime()).getTime();
                // Age of the last block in whole seconds, from the parsed block time to the device
                // clock.
                long lastBlockTimeFromNow = (new Date().getTime() - time) / 1000;
                if (lastBlockTimeFromNow < 60) {
                    holder.setText(R.id.tv_right, getString(R.string.less_than_1_minute));
                } else {
                    // Integer division rounds down: 90 seconds gives 1 and uses the singular
                    // string, while 150 seconds gives 2 and uses the plural one.
                    long lastBlockTimeFromNowMinutes = lastBlockTimeFromNow / 60;
                    if (lastBlockTimeFromNowMinutes == 1) {
                        holder.setText(R.id.tv_right, String.format(getString(R.string.x1_minute_ago), lastBlockTimeFromNowMinutes + ""));
                    } else {
                        holder.setText(R.id.tv_right, String.format(getString(R.string.x_minutes_ago), lastBlockTimeFromNowMinutes + ""));
                    }
                }
                break;
            case 2:
                // The hash is shortened with StringUtils.ellipsizedStr, using 10 as its length
                // argument.
                holder.setText(R.id.tv_right, StringUtils.ellipsizedStr(mempoolInfo.getLastBlockHash(), 10));
                break;
            case 3:
                holder.setText(R.id.tv_right, mempoolInfo.getHashrate());
                break;
            case 4:
                if (mCoinType == CoinType.BTC) {
                    holder.setText(R.id.tv_right, mempoolInfo.getPendingTxCount() + "");
                } else if (mCoinType == CoinType.ETH) {
                    // For ETH, a pending count of 3 or less shows "-" instead of the number.
                    holder.setText(R.id.tv_right, mempoolInfo.getPendingTxCount() > 3 ? mempoolInfo.getPendingTxCount() + "" : "-");
                }
                break;
            case 5:
                if (mCoinType == CoinType.BTC) {
                    // 计算当前交易状况
                    if (mempoolInfo.getPendingTxCount() <= 6000) {
                        holder.setText(R.id.tv_right, getString(R.string.network_state_free));
                        holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.receive));
                    } else if (mempoolInfo.getPendingTxCount() <= 18000) {
                        holder.setText(R.id.tv_right, getString(R.string.network_state_medium));
                        holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.yellow_hint));
                    } else {
                        holder.setText(R.id.tv_right, getString(R.string.network_state_busy));
                        holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.red_hint));
                    }
                } else if (mCoinType == CoinType.ETH) {
                    // The "GWei" unit is removed from the average fee text before parsing; if
                    // parsing fails the value stays 0.
                    String ethAverageFeeStr = mempoolInfo.getAverageFee().replace("GWei", "").trim();
                    double ethAverageFee = 0;
                    try {
                        ethAverageFee = Double.parseDouble(ethAverageFeeStr);
                    } catch (Exception e) {

                    }
                    // Values at or below 0.000001, which includes a failed parse, leave the text
                    // empty. Otherwise 20 is above 15 but not above 35, so it shows medium, and
                    // exactly 35 also shows medium.
                    if (ethAverageFee > 0.000001) {
                        if (ethAverageFee > 35) {
                            holder.setText(R.id.tv_right, getString(R.string.network_state_busy));
                            holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.red_hint));
                        } else if (ethAverageFee > 15) {
                            holder.setText(R.id.tv_right, getString(R.string.network_state_medium));
                            holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.yellow_hint));
                        } else {
                            holder.setText(R.id.tv_right, getString(R.string.network_state_free));
                            holder.setTextColor(R.id.tv_right, getResources().getColor(R.color.receive));
                        }
                    } else {
                        holder.setText(R.id.tv_right, "");
                    }
                }
                break;
            case 6:
                // The average fee is shown as received, unit included.
                holder.setText(R.id.tv_right, mempoolInfo.getAverageFee());
                break;
            default:
                break;
        }
        // Every row hides the switch and arrow and shows the left padding; the divider line is
        // hidden only on the last position.
        holder.setVisible(R.id.switch_right, false);
        holder.setVisible(R.id.iv_right_arrow, false);
        holder.setVisible(R.id.v_line_long, !isLastPosition(position));
        holder.setVisible(R.id.iv_lefticon_padding, true);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    @Override
    public void mempoolFetchSuccess(GetMempoolInfoResponse getMempoolInfoResponse) {
        hideLoading();
        mempoolInfo = getMempoolInfoResponse;
        // Each label is one row; the values come from mempoolInfo in convert, not from this list.
        List<String> entities = new ArrayList<>();
        entities.add(getString(R.string.block_height));
        entities.add(getString(R.string.last_block_time));
        entities.add(getString(R.string.last_block_hash));
        entities.add(getString(R.string.current_hashrate));
        entities.add(getString(R.string.current_unconfirmed));
        entities.add(getString(R.string.network_state));
        entities.add(getString(R.string.average_fee));
        setDatas(entities);
    }

    @Override
    public void mempoolFetchFail(String msg) {
        onError(msg);
    }

    /**
     * The remaining SendMvpView methods return null or have empty bodies here; this screen's
     * values come from the mempool callbacks.
     */
    @Override
    public Coin getCoin() {
        return null;
    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void requireWalletId() {

    }

    @Override
    public Wallet getWallet() {
        return null;
    }

    @Override
    public String getSendAddress() {
        return null;
    }

    @Override
    public void getContactAddressFromServerSuccess(String response) {

    }

    @Override
    public void getContactAddressFromServerFail(String msg) {

    }

    @Override
    public void resolveFederationNameSuccess(String accountId) {
    }

    @Override
    public void resolveFederationNameFail() {
    }

    @Override
    public String getContactWalletId() {
        return null;
    }

    @Override
    public Contact getSendContact() {
        return null;
    }
}
