/*
 * Lists the addresses of a UTXO coin in pages of 50 rows, grouped into receive and change
 * sections, with balances summed from unspent outputs. initData asks the wallet presenter to load
 * addresses, for BTC also for the two segwit coin types, and each loadAllAddressSuccess callback
 * puts one result into one of three lists, adds the caAddressBTC entry if there is one, rebuilds
 * the rows and requests unspent outputs. getTxElementSuccess sets every balance to zero, adds each
 * output's amount to the address with the same name, and rebuilds again. buildData flattens the
 * lists into mDatas up to currentPage * ADDRESS_PAGE_SIZE address rows, and the scroll listener
 * raises currentPage when the last row of the page comes into view.
 */
package com.brarenia.www.ui.wallet.manage.address;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UtxoAddressFragment extends AddressFragment<TitleItem, WalletAddressMvpPresenter> implements WalletAddressMvpView, AddressMvpView {

    /**
     * Number of address rows per page, not counting headers; buildData shows at most currentPage
     * times this many.
     */
    public static final int ADDRESS_PAGE_SIZE = 50;

    @Inject
    WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView> mWalletAddressMvpPresenter;

    @Inject
    AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter;

    @Inject
    CoinModel mCoinModel;

    @Inject
    EthModel mEthModel;

    /**
     * For BTC, holds the addresses whose first entry starts with neither "3" nor "bc1"; for other
     * coins, holds every loaded address.
     */
    private List<Address> mAddressList;
    /**
     * BTC addresses from a result whose first address starts with "3"; buildData shows them under
     * the compatible segwit titles.
     */
    private List<Address> m_sw_pAddressList;
    /**
     * BTC addresses from a result whose first address starts with "bc1"; buildData shows them
     * under the native segwit titles.
     */
    private List<Address> m_sw_dAddressList;
    /**
     * Header items are kept in fields so that buildData can find them with indexOf and add each
     * header at most once per rebuild.
     */
    private TitleItem mExtendedTitleItem;
    private TitleItem mInternalTitleItem;
    private TitleItem m_sw_pExtendedTitleItem;
    private TitleItem m_sw_pInternalTitleItem;
    private TitleItem m_sw_dExtendedTitleItem;
    private TitleItem m_sw_dInternalTitleItem;
    /**
     * Last list of unspent outputs received; getTxElementSuccess sums balances from it.
     */
    private List<GetTxElementResponse.UtxoBean> mUnspentList;
    /**
     * Extra BTC entry built from the wallet's caAddressBTC; it stays null when that value is empty
     * or missing.
     */
    private Address btcCaAddress = null;
    /**
     * Starts at 1 and only grows, through loadMore; it is not reset when the data reloads.
     */
    private int currentPage = 1;
    private CoinStrategy mCoinStrategy;

    public static UtxoAddressFragment newInstance(Wallet wallet, Coin coin) {
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        // The keys match the ones AddressFragment reads in onBeforeSetContentLayout.
        args.putSerializable("arg_tab_coin", coin);
        UtxoAddressFragment fragment = new UtxoAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public WalletAddressMvpPresenter getMvpPresenter() {
        return mWalletAddressMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Injection must come first, because mAddressMvpPresenter is null until the component
        // fills it.
        getActivityComponent().inject(this);
        // Registers the second presenter with the base fragment besides the one returned by
        // getMvpPresenter.
        addPresenter(mAddressMvpPresenter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The coin strategy is set up after base init, using the coin read from the arguments.
        initCoinStrategy();
    }

    @Override
    public AddressMvpPresenter<CoinModel, AddressMvpView> getAddressMvpPresenter() {
        return mAddressMvpPresenter;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes a LinearLayoutManager; the null check only covers a
                // RecyclerView that has no layout manager yet.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With page 1 this fires when the row at position 49 is the last one visible.
                    // The count includes header rows, so the match is by position and not by
                    // address count.
                    if (lastVisibleItem == currentPage * ADDRESS_PAGE_SIZE - 1) {
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * Counts every loaded address, whether it is shown or not, to decide whether another page
     * exists.
     */
    private void loadMore() {
        int dataSize = 0;
        if (mAddressList != null) {
            dataSize += mAddressList.size();
        }
        if (m_sw_pAddressList != null) {
            dataSize += m_sw_pAddressList.size();
        }
        if (m_sw_dAddressList != null) {
            dataSize += m_sw_dAddressList.size();
        }
        if (btcCaAddress != null) {
            dataSize += 1;
        }
        // For example, 120 addresses on page 1 gives 120 > 50, so the page becomes 2 and up to 100
        // address rows are shown. Posting moves the page change and the rebuild out of the running
        // scroll callback.
        if (dataSize > currentPage * ADDRESS_PAGE_SIZE) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    currentPage++;
                    buildData();
                }
            });
        }
    }

    @Override
    public void initData() {
        // With no coin from the arguments nothing is loaded and the list stays empty.
        if (mCoin == null) return;
        // The lists are reset first, because loadAllAddressSuccess only replaces a BTC list when
        // its result is non-empty; a type that returns nothing is left empty instead of keeping
        // old entries.
        mAddressList = new ArrayList<>();
        m_sw_dAddressList = new ArrayList<>();
        m_sw_pAddressList = new ArrayList<>();
        CoinType coinType = mCoin.getCoinType();
        // BTC makes three separate loads, and each result comes back through its own
        // loadAllAddressSuccess call.
        if (coinType == CoinType.BTC) {
            Coin btcSw_d = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
            Coin btcSw_p = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);
            getMvpPresenter().loadAllAddressesForUTXOCoin(btcSw_d);
            getMvpPresenter().loadAllAddressesForUTXOCoin(btcSw_p);
        }
        getMvpPresenter().loadAllAddressesForUTXOCoin(mCoin);
    }

    private void buildData() {
        // Rows are rebuilt from scratch each time; only the cached header items carry over between
        // rebuilds.
        mDatas.clear();
        // address count shared by all sections for paging
        int pos = 0;
        if (ListUtils.isNotEmpty(mAddressList)) {
            // Each list is scanned twice: first for receive addresses, then for change addresses,
            // so all receive rows come before the change rows of that list.
            for (Address address : mAddressList) {
                if (!address.isChangeAddress()) {
                    pos += 1;
                    if (mExtendedTitleItem == null) {
                        mExtendedTitleItem = new AddressTitleItem(getString(R.string.title_address_balance));
                    }
                    if (mDatas.indexOf(mExtendedTitleItem) == -1) {
                        mDatas.add(mExtendedTitleItem);
                    }
                    // Each row also gets its section's title text through setTitle, besides being
                    // placed after the header.
                    mDatas.add(new AddressItem.ExtendedAddressItem(address.getName(), String.valueOf(address.getBalance()), address.getIndex()).setTitle(getString(R.string.title_address_balance)));
                    // Once the page limit is hit the rebuild stops here, so later sections and the
                    // caAddressBTC entry are not shown until more pages load.
                    if (pos >= currentPage * ADDRESS_PAGE_SIZE) {
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
            for (Address address : mAddressList) {
                if (address.isChangeAddress()) {
                    pos += 1;
                    if (mInternalTitleItem == null) {
                        mInternalTitleItem = new AddressTitleItem(getString(R.string.title_change_address));
                    }
                    if (mDatas.indexOf(mInternalTitleItem) == -1) {
                        mDatas.add(mInternalTitleItem);
                    }
                    mDatas.add(new AddressItem.InternalAddressItem(address.getName(), String.valueOf(address.getBalance()), address.getIndex()).setTitle(getString(R.string.title_change_address)));
                    if (pos >= currentPage * ADDRESS_PAGE_SIZE) {
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
        // Sections appear in a fixed order: the main list, then the list of "3" addresses, then
        // the list of "bc1" addresses.
        if (ListUtils.isNotEmpty(m_sw_pAddressList)) {
            for (Address address : m_sw_pAddressList) {
                if (!address.isChangeAddress()) {
                    pos += 1;
                    if (m_sw_dExtendedTitleItem == null) {
                        m_sw_dExtendedTitleItem = new AddressTitleItem(getString(R.string.title_segwit_address_compatible));
                    }
                    if (mDatas.indexOf(m_sw_dExtendedTitleItem) == -1) {
                        mDatas.add(m_sw_dExtendedTitleItem);
                    }
                    mDatas.add(new AddressItem.ExtendedAddressItem(address.getName(), String.valueOf(address.getBalance()), address.getIndex()).setTitle(getString(R.string.title_segwit_address_compatible)));
                    if (pos >= currentPage * ADDRESS_PAGE_SIZE) {
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
            for (Address address : m_sw_pAddressList) {
                if (address.isChangeAddress()) {
                    pos += 1;
                    if (m_sw_dInternalTitleItem == null) {
                        m_sw_dInternalTitleItem = new AddressTitleItem(getString(R.string.title_segwit_change_address_compatible));
                    }
                    if (mDatas.indexOf(m_sw_dInternalTitleItem) == -1) {
                        mDatas.add(m_sw_dInternalTitleItem);
                    }
                    mDatas.add(new AddressItem.InternalAddressItem(address.getName(), String.valueOf(address.getBalance()), address.getIndex()).setTitle(getString(R.string.title_segwit_change_address_compatible)));
                    if (pos >= currentPage * ADDRESS_PAGE_SIZE) {
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
        //原生隔离
        if (ListUtils.isNotEmpty(m_sw_dAddressList)) {
            for (Address address : m_sw_dAddressList) {
                if (!address.isChangeAddress()) {
                    pos += 1;
                    if (m_sw_pExtendedTitleItem == null) {
                        m_sw_pExtendedTitleItem = new AddressTitleItem(getString(R.string.title_segwit_address_native));
                    }
                    if (mDatas.indexOf(m_sw_pExtendedTitleItem) == -1) {
                        mDatas.add(m_sw_pExtendedTitleItem);
                    }
                    mDatas.add(new AddressItem.ExtendedAddressItem(address.getName(), String.valueOf(address.getBalance()), address.getIndex()).setTitle(getString(R.string.title_segwit_address_native)));
                    if (pos >= currentPage * ADDRESS_PAGE_SIZE) {
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
            for (Address address : m_sw_dAddressList) {
                if (address.isChangeAddress()) {
                    pos += 1;
                    if (m_sw_pInternalTitleItem == null) {
                        m_sw_pInternalTitleItem = new AddressTitleItem(getString(R.string.title_segwit_change_address_native));
                    }
                    if (mDatas.indexOf(m_sw_pInternalTitleItem) == -1) {
                        mDatas.add(m_sw_pInternalTitleItem);
                    }
                    mDatas.add(new AddressItem.InternalAddressItem(address.getName(), String.valueOf(address.getBalance()), address.getIndex()).setTitle(getString(R.string.title_segwit_change_address_native)));
                    if (pos >= currentPage * ADDRESS_PAGE_SIZE) {
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
        // Reached only when every listed address fits in the current pages. The entry always shows
        // index 0, and its header is a new object each time.
        if (btcCaAddress != null) {
            mDatas.add(new AddressTitleItem(getString(R.string.inheritable_address)));
            mDatas.add(new AddressItem.ExtendedAddressItem(btcCaAddress.getName(), String.valueOf(btcCaAddress.getBalance()), 0L).setTitle(getString(R.string.inheritable_address)));
        }
        notifyDataSetChanged();
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        showMessage(R.string.msg_get_wallet_info_fail);
    }

    @Override
    public void loadAllAddressSuccess(List<Address> addresses) {
        // BTC results are routed by the prefix of their first address, so the three loads may come
        // back in any order. In Bitcoin address formats, "3" marks a script-hash address and "bc1"
        // a bech32 address.
        if (getCoin().getCoinType() == CoinType.BTC) {
            if (addresses.size() > 0) {
                String address = addresses.get(0).getAddress();
                if (address.startsWith("3")) {
                    // The "3" result is dropped when isElectrumStd or isElectrumSw holds for the
                    // wallet type; the "bc1" result is dropped only when isElectrumStd holds.
                    if (!AppConstants.WalletType.isElectrumStd(mWallet.getWalletType()) && !AppConstants.WalletType.isElectrumSw(mWallet.getWalletType())) {
                        m_sw_pAddressList = new ArrayList<>();
                        for (Address addData : addresses) {
                            // Balances start at zero; the real amounts are added later from
                            // unspent outputs in getTxElementSuccess.
                            addData.setBalance(0L);
                            m_sw_pAddressList.add(addData);
                        }
                    }
                } else if (address.startsWith("bc1")) {
                    if (!AppConstants.WalletType.isElectrumStd(mWallet.getWalletType())) {
                        m_sw_dAddressList = new ArrayList<>();
                        for (Address addData : addresses) {
                            addData.setBalance(0L);
                            m_sw_dAddressList.add(addData);
                        }
                    }
                } else {
                    mAddressList = new ArrayList<>();
                    for (Address addData : addresses) {
                        addData.setBalance(0L);
                        mAddressList.add(addData);
                    }
                }
            }
        } else {
            // For other coins every address goes to the main list, and the two segwit lists are
            // emptied.
            mAddressList = new ArrayList<>();
            m_sw_pAddressList = new ArrayList<>();
            m_sw_dAddressList = new ArrayList<>();
            for (Address addData : addresses) {
                addData.setBalance(0L);
                mAddressList.add(addData);
            }
        }

        //加载BTC可继承地址
        if (mCoin.getCoinType() == CoinType.BTC) {
            // Looked up by wallet id on each callback; btcCaAddress is set only when the stored
            // value is non-empty and only carries a name.
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            if (ethWallet != (null) && StringUtils.isNotEmpty(ethWallet.getCaAddressBTC())) {
                Address address = new Address();
                address.setName(ethWallet.getCaAddressBTC());
                btcCaAddress = address;
            }
        }
        // The list is rebuilt after each callback, so BTC sections appear one by one as their
        // loads finish.
        buildData();

        // XMR is skipped, and so is any request when there is no network; balances then stay at
        // zero.
        if ((mCoin.getCoinType() != CoinType.XMR) && BrareniaApp.hasNetworkForApp()) {
            getMvpPresenter().requestListUnspent();
        }
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public void refreshAddressFail(boolean isShowLoading, boolean isForceRefresh) {
        onError(R.string.fail_refresh_address);
    }

    @Override
    public void refreshAddressSuccess(String address, boolean isShowLoading, boolean isForceRefresh) {
        // A successful refresh reloads every address list from the start through initData.
        initData();
        showMessage(R.string.successs_address_refresh);
    }

    @Override
    public void reachAddressIndexLimit(boolean isForBuildTx) {
        onError(R.string.fail_reach_address_index_limit);
    }

    @Override
    public void loadAddressFail(String address) {
        hideLoading();
    }

    @Override
    public void getTxElementSuccess(List<GetTxElementResponse.UtxoBean> utxoList, List<FeesBean> feesList) {
        hideLoading();
        // The new output list replaces the old one, even when it is empty.
        mUnspentList = utxoList;
        // Returns before rebuilding when no address list has entries.
        if (StringUtils.isEmpty(mAddressList) && StringUtils.isEmpty(m_sw_pAddressList) && StringUtils.isEmpty(m_sw_dAddressList)) return;
        // Every balance is set to zero before summing, so repeated responses replace the amounts
        // instead of adding to them.
        for (Address address : mAddressList) {
            address.setBalance(0L);
        }
        // The segwit lists and the caAddressBTC entry are only reset for BTC, the only coin that
        // fills them.
        if (getCoin().getCoinType() == CoinType.BTC) {
            for (Address address : m_sw_dAddressList) {
                address.setBalance(0L);
            }
            for (Address address : m_sw_pAddressList) {
                address.setBalance(0L);
            }
            if (btcCaAddress != null) {
                btcCaAddress.setBalance(0L);
            }
        }
        if (!StringUtils.isEmpty(mUnspentList)) {
            // Outputs are matched to addresses by name. For example, outputs of 1000 and 500
            // paying the same address leave that address with a balance of 1500.
            for (GetTxElementResponse.UtxoBean utxo : mUnspentList) {
                String address = utxo.getAddressTxt();
                long value = utxo.getSumOutAmount();
                for (Address data : mAddressList) {
                    if (StringUtils.isNotEmpty(data.getName()) &&
                            data.getName().equals(address)) {
                        data.setBalance(data.getBalance() + value);
                    }
                }
                if (getCoin().getCoinType() == CoinType.BTC) {
                    for (Address data : m_sw_dAddressList) {
                        if (StringUtils.isNotEmpty(data.getName()) &&
                                data.getName().equals(address)) {
                            data.setBalance(data.getBalance() + value);
                        }
                    }
                    for (Address data : m_sw_pAddressList) {
                        if (StringUtils.isNotEmpty(data.getName()) &&
                                data.getName().equals(address)) {
                            data.setBalance(data.getBalance() + value);
                        }
                    }
                    // The inheritable address also gets the sum of its matching outputs.
                    if (btcCaAddress != null && btcCaAddress.getName().equals(address)) {
                        btcCaAddress.setBalance(btcCaAddress.getBalance() + value);
                    }
                }
            }
        }
        // Rebuilds the rows so the new balances are shown, keeping the current page count.
        buildData();
    }

    @Override
    public void getTxElementFail() {
        // On failure only the loading indicator is hidden; the balances keep their last values.
        hideLoading();
    }

    /**
     * These view callbacks are required by the interfaces and do nothing here.
     */
    @Override
    public void checkedAddress(boolean isChecked) {
    }

    @Override
    public void loadAddressSuccess(String address) {
    }

    @Override
    public void loadAllAddressFail() {
    }

    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        // The presenter gets the result of a second CoinStrategyManager.of call for the same coin,
        // not the mCoinStrategy field.
        mAddressMvpPresenter.setCoinStrategy(CoinStrategyManager.of(getCoin()));
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        // A missing strategy is reported through getCoinFail, which shows the coin-info error, and
        // callers get false.
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }
}
