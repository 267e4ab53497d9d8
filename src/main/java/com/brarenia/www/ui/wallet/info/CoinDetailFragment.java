/*
 * Shows one coin of one wallet: its total and unconfirmed balance, its value in the alternative
 * currency, its logo and label, a staking or setup hint, action buttons, and a paged transaction
 * history grouped under date headers. Wallet and coin item arrive as arguments and are read in
 * onBeforeSetContentLayout. initView then styles the views, and initData starts the wallet,
 * balance and transaction loads. Presenter callbacks (loadEthWalletSuccess, loadTxRecordSuccess,
 * loadCoinItemsSuccess) and EventBus subscribers update the shared fields and re-render. When the
 * wallet is a new cold wallet and the app has no network, amounts and the chart are hidden,
 * sending is disabled, and the empty list shows a cold-wallet panel.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.CheckButtonUtil;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.BalanceRefreshedEvent;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;
import com.brarenia.www.model.eventbus.ParsedTxEvent;
import com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.batch.BatchInputActivity;
import com.brarenia.www.ui.main.receive.ReceiveActivity;
import com.brarenia.www.ui.main.send.SendActivity;
import com.brarenia.www.ui.main.send.ZeroOneActivity;
import com.brarenia.www.ui.wallet.ca.CaDetailActivity;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceActivity;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesActivity;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity;
import com.brarenia.www.ui.wallet.manage.address.AddressTitleItem;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The transaction presenter is the one handed to the base class through getMvpPresenter. The
 * ETH-wallet and wallet-info presenters are registered separately in injectComponent. Their
 * callbacks land in the three view interfaces implemented here.
 */
public class CoinDetailFragment extends BaseListFragment<TitleItem, TxRecordMvpPresenter>
        implements TxRecordMvpView, EthWalletMvpView, WalletInfoMvpView {

    /**
     * Records shown per page. loadTxRecordSuccess stops after currentPage * TX_PAGE_SIZE records,
     * not counting headers. loadMore uses the same product to decide whether the cached list
     * already covers the next page.
     */
    public static final int TX_PAGE_SIZE = 20;

    private static final String TAG = "CoinDetailFragment";
    /**
     * Filled by injectComponent. Used here only to look up the raw GAS or ONG coin when the
     * staking hint is tapped on a NEO/GAS or ONT/ONG page.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * loadTxRecord and loadMoreTxRecord on this presenter report back through loadTxRecordSuccess
     * or loadTxRecordFail.
     */
    @Inject
    TxRecordMvpPresenter<BtcModel, TxRecordMvpView> mTxRecordMvpPresenter;
    /**
     * loadEthWallet is called in initData and on every onResume. Its result replaces mEthWallet,
     * which isCaOn reads.
     */
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    /**
     * updateBalance calls loadCoinItems here. The reply arrives in loadCoinItemsSuccess.
     */
    @Inject
    WalletInfoMvpPresenter<EthModel, WalletInfoMvpView> mWalletInfoPresenter;

    @BindView(R.id.tv_coin_unconfirm)
    TextView tvCoinUnconfirm;
    @BindView(R.id.ll_unconfirm)
    LinearLayout llCoinUnconfirm;
    @BindView(R.id.btn_receive)
    Button btnReceive;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * Multi-purpose third button whose text and visibility are set per coin type in
     * initWalletView. Its click is handled in onViewClicked.
     */
    @BindView(R.id.btn_zksync)
    Button btnZksync;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.iv_coin_logo_big)
    ImageView ivCoinLogoBig;
    @BindView(R.id.tv_coin_label)
    TextView tvCoinLabel;
    @BindView(R.id.tv_coin_symbol)
    TextView tvCoinSymbol;
    @BindView(R.id.tv_label_hint)
    TextView tvLabelHint;
    /**
     * Normally shows the alternative-currency value. In cold offline mode applyColdModeUi puts the
     * coin name here instead.
     */
    @BindView(R.id.tv_btc_value)
    TextView tvBtcCny;
    /**
     * Shown only when loadTxRecordSuccess built an empty row list.
     */
    @BindView(R.id.title_tx_record)
    TextView titleTxRecord;
    /**
     * 钱包
     */
    private Wallet mWallet;
    /**
     * 币
     */
    private CoinItem mCoinItem;
    /**
     * 折线图fragment
     */
    LineViewFragment mLineViewFragment;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_config_hint)
    LinearLayout llConfigHint;
    @BindView(R.id.ll_config_hint_content)
    TextView llConfigHintContent;
    @BindView(R.id.ll_config_hint_gray)
    LinearLayout llConfigHintGray;
    @BindView(R.id.ll_config_hint_gray_content)
    TextView llConfigHintGrayContent;
    @BindView(R.id.ll_top_assets)
    LinearLayout llTopAssets;

    /**
     * Set from the host activity in onAttach and cleared in onDetach, so onListItemClick checks it
     * for null.
     */
    private OnTxRecordItemClickListener mListener;
    private CoinStrategy mCoinStrategy;


    private ArrayList<Wallet> mWallets = new ArrayList<>();
    private String mMaskType = "MASK_1D";
    /**
     * Copied from mCoinItem only when the coin item argument is present. Most methods dereference
     * it without a null check, so they assume that argument was supplied.
     */
    private Coin mCoin;
    /**
     * Starts as the wallet's own relation and is replaced by each non-null loadEthWalletSuccess
     * result. When null, isCaOn reports false.
     */
    private EthWallet mEthWallet;
    /**
     * 1-based page count. loadTxRecord resets it to 1 and loadMore increments it before rendering
     * or fetching.
     */
    private int currentPage = 1;
    private int iconClickedCount = 0;
    /**
     * Full list from the last successful load, kept so loadMore can show a further page without
     * asking the presenter when enough records are already held.
     */
    private List<? extends TxRecordItem> txListBackup = null;

    /**
     * Both values go into the arguments as Serializable under the keys that
     * onBeforeSetContentLayout reads back, so both must be serializable.
     */
    public static CoinDetailFragment newInstance(Wallet wallet, CoinItem coinItem) {
        CoinDetailFragment fragment = new CoinDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_tab_coin", coinItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false for a new cold wallet without network. Otherwise returns true for ERC20, ETH,
     * BSC20 and BSC coins. Requires mWallet and mCoin to be set.
     */
    public boolean shouldShowErc20ApproveCheck() {
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            return false;
        }
        return mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ERC20
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ETH
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC20
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC;
    }

    /**
     * Same cold-offline guard as the ERC20 check, but matches TRC20 and TRX. The two type sets do
     * not overlap, so at most one of the two checks is true.
     */
    public boolean shouldShowTrc20ApproveCheck() {
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            return false;
        }
        return mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRC20
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRX;
    }

    /**
     * Each branch needs a mnemonic wallet that is not cold-offline. Because && binds tighter than
     * ||, the first branch means (ERC20 and real ERC20) or ETH, and the second means (BSC20 and
     * real ERC20) or BSC. The last branch accepts TRX or TRC20 with no extra token check.
     */
    public boolean shouldShowManageBalance() {
        if (BrareniaApp.get().isMnemonicWallet(mWallet)
                && !(mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp())
                && (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ERC20 && mCoin.isRealERC20()
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ETH)) {
            return true;
        }
        if (BrareniaApp.get().isMnemonicWallet(mWallet)
                && !(mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp())
                && (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC20 && mCoin.isRealERC20()
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC)) {
            return true;
        }
        return BrareniaApp.get().isMnemonicWallet(mWallet)
                && !(mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp())
                && (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRX
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRC20);
    }

    /**
     * True for non-watch wallets that are not cold-offline, when the coin's type uses BTC-style
     * transactions, with XMR excluded.
     */
    public boolean shouldShowManageUtxo() {
        return !mWallet.isWatchWallet() && !(mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp())
                && mCoin.getCoinType() != com.brarenia.www.model.coin.utils.CoinType.XMR
                && mCoin.getCoinType().isBtcTx();
    }

    /**
     * Same conditions as the TRX/TRC20 branch of shouldShowManageBalance, plus the wallet must not
     * be a watch wallet.
     */
    private boolean shouldShowBatchSend() {
        return BrareniaApp.get().isMnemonicWallet(mWallet)
                && !mWallet.isWatchWallet()
                && !(mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp())
                && (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRX
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRC20);
    }

    /**
     * The menu only shows if setHasOptionsMenu(true) ran in onBeforeSetContentLayout, which skips
     * it when no coin item was passed. Its single action opens the list built in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.more_menu, menu);
    }

    /**
     * True only for real ERC20 tokens or ETH, with no CA enabled and a non-empty interest APY
     * string for the symbol from the app model. A cold offline wallet always gets false.
     */
    private boolean shouldShowDeFiMenu() {
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            return false;
        }
        if ((mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ERC20 && mCoin.isRealERC20()
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ETH)) {
            if (isCaOn()) {
                return false;
            } else {
                return StringUtils.isNotEmpty(BrareniaApp.get().getAppModel().getInterestAPY(mCoin.getSymbol()));
            }
        }
        return false;
    }

    /**
     * Picks the CA status counter on the ETH-wallet record that matches the coin's chain (BTC,
     * ETH/ERC20, BSC/BSC20, TRX/TRC20), and treats any positive value as on. Other coin types and
     * a missing record give false.
     */
    private boolean isCaOn() {
        if (mEthWallet == null) {
            return false;
        }
        if (getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BTC) {
            return mEthWallet.getCaStatusBTC() > 0;
        } else if (getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ETH
                || getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ERC20) {
            return mEthWallet.getCaStatusETH() > 0;
        } else if (getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC
                || getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC20) {
            return mEthWallet.getCaStatusBSC() > 0;
        } else if (getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRX
                || getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRC20) {
            return mEthWallet.getCaStatusTRX() > 0;
        } else {
            return false;
        }
    }

    /**
     * Builds the "more" list fresh on each tap, so it reflects current network and wallet state.
     * The ids are 1001 history, 1003 earn interest, 1002 token info (always present), 1006 approve
     * check, 1004 manage balance and 1005 UTXO tool. Items appear in the order they are added.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            ArrayList<DialogMenuItem> dialogMenuItemList = new ArrayList<>();
            if (!isColdOffline()) {
                dialogMenuItemList.add(new DialogMenuItem(1001, getString(R.string.title_tx_record), 0));
            }
            if (shouldShowDeFiMenu()) {
                dialogMenuItemList.add(new DialogMenuItem(1003, getString(R.string.earn_interest), 0));
            }
            dialogMenuItemList.add(new DialogMenuItem(1002, getString(R.string.token_info), 0));

            // Both variants share id 1006. ERC20 is tested first, and since the type sets are
            // disjoint only one label can be added.
            if (shouldShowErc20ApproveCheck()) {
                dialogMenuItemList.add(new DialogMenuItem(1006, getString(R.string.approve_check_title), 0));
            } else if (shouldShowTrc20ApproveCheck()) {
                dialogMenuItemList.add(new DialogMenuItem(1006, getString(R.string.approve_check_title_trx), 0));
            }

            if (shouldShowManageBalance()) {
                dialogMenuItemList.add(new DialogMenuItem(1004, getString(R.string.manage_balance_title), 0));
            }

            if (shouldShowManageUtxo()) {
                dialogMenuItemList.add(new DialogMenuItem(1005, getString(R.string.text_zero_one), 0));
            }

            ListMenuDialog.newInstance(dialogMenuItemList, true, false)
                    .setOnListItemClickListener((menuItem, position) -> {
                        switch (menuItem.getMenuId()) {
                            case 1001:
                                WalletTxRecordActivity.start(getContext(), mWallet, getCoin());
                                break;
                            case 1003:
                                EthDeFiActivity.start(getActivity(), mWallet, getCoin(), null);
                                break;
                            case 1002:
                                NFTViewActivity.start(getActivity(), getCoin());
                                break;
                            case 1006:
                                // 同一菜单项，按币种区分 ERC20 / TRC20 授权检查
                                if (shouldShowErc20ApproveCheck()) {
                                    ManageErc20ApproveActivity.start(getActivity(), mWallet, getCoin());
                                } else if (shouldShowTrc20ApproveCheck()) {
                                    ManageTrc20ApproveActivity.start(getActivity(), mWallet, getCoin());
                                }
                                break;
                            // TRX and TRC20 use the TRON balance screen. All other types that
                            // passed shouldShowManageBalance use the EVM-style screen.
                            case 1004:
                                if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRX
                                        || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRC20) {
                                    ManageTrxBalancesActivity.start(getActivity(), mWallet, getCoin());
                                } else {
                                    ManageBalancesActivity.start(getActivity(), mWallet, getCoin());
                                }
                                break;
                            case 1005:
                                // Passes balance plus unconfirmed, formatted for the coin. For
                                // example, balance 1.5 and unconfirmed 0.2 give 1.7.
                                String amount = getApp().getCoinAmount(mCoinItem.getCoin(),
                                        DecimalUtils.add(mCoinItem.getBalance(), mCoinItem.getUnconfirm()));
                                ZeroOneActivity.start(getActivity(), mCoin, mWallet, amount);
                                break;
                            default:
                                break;
                        }
                    })
                    .show(getFragmentManager(), "ListMenuDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs when the config hint is tapped and routes by coin type. BTC and the ETH/BSC families
     * open the CA screen, and ATOM, NEO/GAS, ONT/ONG, WAVES and TRX/TRC20 open delegation. XTZ
     * opens inflation setup and EOS opens resources. Any other type does nothing.
     */
    private void gotoStakingOrConfigSth() {
        if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BTC
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ETH
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ERC20
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC20) {
            CaDetailActivity.start(getActivity(), getWallet(), getCoin());
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ATOM) {
            DelegationActivity.start(getActivity(), mWallet, getCoin(), false, null);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.NEO
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.GAS) {
            // NEO and GAS pages both open delegation for the GAS coin, and ONT and ONG pages both
            // open it for ONG, so the raw coin is fetched by type rather than using the current
            // coin.
            Coin coin = mCoinModel.getCoinRawByType(com.brarenia.www.model.coin.utils.CoinType.GAS);
            DelegationActivity.start(getActivity(), mWallet, coin, false, null);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ONT
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ONG) {
            Coin coin = mCoinModel.getCoinRawByType(com.brarenia.www.model.coin.utils.CoinType.ONG);
            DelegationActivity.start(getActivity(), mWallet, coin, false, null);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.WAVES) {
            DelegationActivity.start(getActivity(), mWallet, getCoin(), false, null);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.XTZ) {
            SetInflationActivity.start(getActivity(), mWallet, getCoin());
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.EOS) {
            EosResourceActivity.start(getActivity(), mWallet, getCoin());
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRX
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRC20) {
            DelegationActivity.start(getActivity(), mWallet, getCoin(), false, null);
        }
    }

    /**
     * The host activity must implement OnTxRecordItemClickListener. Otherwise attaching throws
     * immediately instead of failing later on a row tap.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTxRecordItemClickListener) {
            mListener = (OnTxRecordItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTxRecordItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public TxRecordMvpPresenter getMvpPresenter() {
        return mTxRecordMvpPresenter;
    }

    /**
     * Injection must come first because the presenter fields are null until it runs. Only the two
     * secondary presenters are added here.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mEthWalletMvpPresenter);
        addPresenter(mWalletInfoPresenter);
    }

    /**
     * Date header rows are ignored. Record rows forward the wrapped record to the host activity.
     */
    @Override
    public void onListItemClick(TitleItem item, int position) {
        if (!(item instanceof TxRecordTitledItem)) {
            return;
        }
        TxRecordTitledItem titledItem = (TxRecordTitledItem) item;
        if (null != mListener) {
            mListener.OnTxRecordItemClick(titledItem.getTxRecordItem());
        }
    }

    /**
     * The pinned decoration is keyed on the header layout id, so date headers stick at the top
     * while scrolling. setOnScrollListener sets the single listener that drives paging.
     */
    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        final PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration
                .Builder(getItemViewLayoutId())
                .create();
        getRecyclerView().addItemDecoration(decoration);
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // The layout manager can be absent before the list is attached, and then no paging
                // check is made.
                if (linearLayoutManager == null) {
                    return;
                }
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires once the last visible adapter position reaches or passes currentPage *
                // TX_PAGE_SIZE - 1, e.g. position 19 on page 1 and 39 on page 2. Positions count
                // the date header rows as well as the records.
                if (lastVisibleItem >= currentPage * TX_PAGE_SIZE - 1) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Posted to the RecyclerView so it runs after the current scroll callback. Example: with 45
     * cached records, page 1 to 2 gives 45 >= 40, so 40 records are re-rendered locally. Page 3
     * gives 45 < 60, so the presenter fetches more.
     */
    private void loadMore() {
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                if (txListBackup != null && txListBackup.size() >= currentPage * TX_PAGE_SIZE) {
                    loadTxRecordSuccess(txListBackup);
                } else {
                    getMvpPresenter().loadMoreTxRecord();
                }
            }
        });
    }

    /**
     * The incoming adapter must be a MultiItemTypeAdapter because of the cast. The fragment
     * registers itself as the delegate for header rows and a TxRecordTitledItemViewDelegate for
     * record rows. The wrapper's empty view is the cold panel in cold offline mode, otherwise the
     * plain empty layout, chosen once here.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiItemTypeAdapter.addItemViewDelegate(getItemViewLayoutId(), this);

        TxRecordTitledItemViewDelegate txRecordTitledItemViewDelegate;
        txRecordTitledItemViewDelegate = new TxRecordTitledItemViewDelegate(getCoin(),
                mCustomAppBgColor, mCustomMainTextColor);
        multiItemTypeAdapter.addItemViewDelegate(txRecordTitledItemViewDelegate.getItemViewLayoutId(),
                txRecordTitledItemViewDelegate);
        EmptyWrapper emptyWrapper = new EmptyWrapper(multiItemTypeAdapter);
        if (isColdOffline()) {
            emptyWrapper.setEmptyView(buildColdCoinPanel());
        } else {
            emptyWrapper.setEmptyView(R.layout.empty_all_tx_record);
        }
        super.setAdapter(emptyWrapper);
    }

    /**
     * Header rows are the AddressTitleItem instances inserted by loadTxRecordSuccess.
     */
    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return item instanceof AddressTitleItem;
    }

    /**
     * A header row shows its date title.
     */
    @Override
    public void convert(ViewHolder holder, TitleItem titleItem, int position) {
        holder.setText(R.id.tv_txhistory_title, titleItem.getTitle());
    }

    /**
     * Filled in initAllThemeAttrs from theme attributes and handed to the record delegate when
     * setAdapter runs.
     */
    private int mCustomAppBgColor, mCustomMainTextColor;

    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        mCustomAppBgColor = MarioResourceHelper.getInstance(getContext())
                .getColorByAttr(R.attr.custom_attr_input_default_text_color);
        mCustomMainTextColor = MarioResourceHelper.getInstance(getContext())
                .getColorByAttr(R.attr.custom_attr_main_text_color);
    }

    /**
     * Restores the arguments before the layout is set. Attaching the DAO session to the
     * deserialized wallet lets greenDAO relation getters such as getEthWallet load data. Without a
     * coin item, mCoin stays null and no options menu is requested.
     */
    @Override
    public void onBeforeSetContentLayout() {
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
        mCoinItem = (CoinItem) getArguments().getSerializable("arg_tab_coin");
        mWallet.__setDaoSession(getApp().getDaoSession());
        mWallets.add(mWallet);
        mEthWallet = mWallet.getEthWallet();
        if (mCoinItem == null) {
            return;
        }
        mCoin = mCoinItem.getCoin();

        setHasOptionsMenu(true);
    }

    /**
     * initWalletView runs before applyColdModeUi so that, in cold offline mode, the disabled gray
     * send button replaces the normal or unlock styling.
     */
    @Override
    public void initView() {
        super.initView();
        // 设置金额字体
        StringUtils.setAmountTypeface(getBaseActivity(), tvAmount);
        StringUtils.setAmountTypeface(getBaseActivity(), tvBtcCny);

        //显示币种标签
        String label = getApp().getHintLabel(mCoinItem);
        if (StringUtils.isNotEmpty(label)) {
            tvLabelHint.setVisibility(View.VISIBLE);
            tvLabelHint.setText(label);
        } else {
            tvLabelHint.setVisibility(View.GONE);
        }

        initWalletView();

        applyColdModeUi();

        if (mCoin != null) {
            // A coin with a tag gets a 40dp logo and a visible tag label. Otherwise the logo is
            // 50dp and the label is hidden.
            if (StringUtils.isNotEmpty(BrareniaApp.getCoinTag(mCoin))) {
                ivCoinLogoBig.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_40);
                ivCoinLogoBig.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_40);
                BrareniaApp.get().setCoinTagTextAndAppearence(tvCoinLabel, mCoin);
                tvCoinLabel.setVisibility(View.VISIBLE);
            } else {
                ivCoinLogoBig.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_50);
                ivCoinLogoBig.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_50);
                tvCoinLabel.setVisibility(View.GONE);
            }
            String path = getApp().getCoinIcon(mCoin);
            getApp().loadIcon(ivCoinLogoBig, path, mCoin);
            tvCoinSymbol.setText(StringUtils.shortSymbolEx(getCoin().getTransactionSymbol()));
        }
        // ERC721 and ERC1155 coins get a transparent background behind their logo.
        if (mCoin.isERC721() || mCoin.isERC1155()) {
            ivCoinLogoBig.setBackgroundResource(android.R.color.transparent);
        }
        ivCoinLogoBig.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                coinIconClicked();
            }
        });


        String hint = "";
        String hint2 = "";
        // Only ATOM, XTZ, EOS, NEO/GAS, ONT/ONG and WAVES get a hint. For any other type hint
        // stays empty and the hint row keeps its layout default.
        if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ATOM) {
            hint = getString(R.string.cosmos_staking_tips);
            hint2 = getString(R.string.config_staking_in_watch_wallet);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.XTZ) {
            hint = getString(R.string.tezos_staking_hint);
            hint2 = getString(R.string.config_staking_in_watch_wallet);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.EOS) {
            hint = getString(R.string.eos_resource_links);
            hint2 = getString(R.string.eos_resource_links);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.NEO
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.GAS) {
            hint = getString(R.string.claim_gas_tips);
            hint2 = getString(R.string.claim_gas_tips_gray);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ONT
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ONG) {
            hint = getString(R.string.claim_ong_tips);
            hint2 = getString(R.string.claim_ong_tips_gray);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.WAVES) {
            hint = getString(R.string.waves_staking_tips);
            hint2 = getString(R.string.config_staking_in_watch_wallet);
        }
        // In cold offline mode the gray hint is hidden and the tappable hint is left untouched.
        // Otherwise a non-empty hint is shown and a tap routes through gotoStakingOrConfigSth.
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            llConfigHintGray.setVisibility(View.GONE);
        } else if (StringUtils.isNotEmpty(hint)) {
            llConfigHintContent.setText(hint);
            llConfigHint.setVisibility(View.VISIBLE);
            llConfigHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckButtonUtil.isCheckFast()) {//检查方法，加在响应方法的第一行，可防止按钮被快速点击
                        return;
                    }
                    gotoStakingOrConfigSth();
                }
            });
        }
    }

    /**
     * Renders the balance from the argument's coin item right away, adds the alternative-currency
     * value only when a BTC rate exists, and starts the first transaction page.
     */
    @Override
    public void initData() {
        // 拿eth钱包信息
        mEthWalletMvpPresenter.loadEthWallet();
        refreshBalanceLayout();
        if (getApp().hasBtcRate()) {
            setBtcValue();
        }
        loadTxRecord();

        // The chart is a child fragment declared at frg_line. It receives the coin so it can draw
        // that coin's data.
        if (getChildFragmentManager() != null) {
            Fragment lineFrg = getChildFragmentManager().findFragmentById(R.id.frg_line);
            if (lineFrg instanceof LineViewFragment) {
                mLineViewFragment = (LineViewFragment) lineFrg;
                if (mLineViewFragment != null) {
                    mLineViewFragment.setCoin(mCoin);
                }
            }
        }
    }

    /**
     * Opens the same token-info screen as menu item 1002. It does nothing when no coin was passed.
     */
    private void coinIconClicked() {
        if (mCoin == null) {
            return;
        }
        NFTViewActivity.start(getActivity(), getCoin());
    }

    /**
     * Reloading on each resume keeps the CA status in mEthWallet current after returning from
     * other screens.
     */
    @Override
    public void onResume() {
        // 拿eth钱包信息
        mEthWalletMvpPresenter.loadEthWallet();
        super.onResume();
    }

    /**
     * A missing wallet counts as not cold-offline.
     */
    private boolean isColdOffline() {
        return mWallet != null && mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp();
    }

    /**
     * Returns early until views are bound, since it is also called from the network-change
     * subscriber. Going back online re-runs initWalletView and the balance rendering to undo the
     * offline styling. The adapter is notified so rows rebind, but the empty view chosen in
     * setAdapter is not swapped here.
     */
    private void applyColdModeUi() {
        if (getView() == null || tvAmount == null) {
            return;
        }

        boolean coldOffline = isColdOffline();
        View view = getView().findViewById(R.id.frg_line);
        if (view != null) {
            view.setVisibility(coldOffline? View.GONE : View.VISIBLE);
        }
        tvAmount.setVisibility(coldOffline? View.GONE : View.VISIBLE);

        if (coldOffline) {
            // With no coin or an empty name, the value line is cleared rather than keeping a stale
            // amount.
            String coinName = mCoin == null ? null : mCoin.getName();
            tvBtcCny.setText(StringUtils.isEmpty(coinName) ? "" : coinName);
            llCoinUnconfirm.setVisibility(View.GONE);
            llConfigHintGray.setVisibility(View.GONE);
            btnSend.setEnabled(false);
            btnSend.setText(R.string.btn_send);
            btnSend.setTextColor(getResources().getColor(R.color.white));
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(0xFFB8BEC6);
            gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_8));
            btnSend.setBackground(gd);
        } else {
            btnSend.setEnabled(true);
            initWalletView();
            refreshBalanceLayout();
            if (getApp().hasBtcRate()) {
                setBtcValue();
            }
        }

        if (getRecyclerView() != null && getRecyclerView().getAdapter() != null) {
            getRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Inflated against the list without attaching, because EmptyWrapper adds it itself. The coin's
     * transaction symbol (empty if no coin) is formatted into the description and receive texts,
     * and the guide link opens the cold-wallet guide.
     */
    private View buildColdCoinPanel() {
        View panel = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_cold_coin_panel, getRecyclerView(), false);
        String symbol = mCoin == null ? "" : mCoin.getTransactionSymbol();
        TextView tvDesc = panel.findViewById(R.id.tv_cold_panel_desc);
        tvDesc.setText(String.format(getString(R.string.cold_coin_panel_desc), symbol));

        TextView tvReceive = panel.findViewById(R.id.tv_cold_panel_receive);
        tvReceive.setText(String.format(getString(R.string.cold_coin_panel_receive), symbol));

        TextView tvGuide = panel.findViewById(R.id.tv_cold_panel_guide);
        tvGuide.setText(getString(R.string.how_to_use_cold_wallet) + " ›");
        tvGuide.setOnClickListener(v -> getApp().openColdWalletGuide(getBaseActivity()));
        return panel;
    }

    /**
     * On any network change, cold mode is re-applied and the options menu is invalidated, since
     * several menu items depend on network state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedForColdMode(NetworkChangedEvent event) {
        if (event == null || !isAttatched()) {
            return;
        }
        applyColdModeUi();
        if (getBaseActivity() != null) {
            getBaseActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * The main amount is balance plus unconfirmed. The unconfirmed row appears only when that part
     * is positive and the coin is not ATOM. For example, balance 2 and unconfirmed 0.5 show 2.5,
     * with a row giving 0.5, the symbol and its converted value.
     */
    private void refreshBalanceLayout() {
        if (mCoinItem == null) {
            return;
        }
        tvAmount.setText(getApp().getCoinAmountFormat(mCoinItem.getCoin(), DecimalUtils.add(mCoinItem.getBalance(),
                mCoinItem.getUnconfirm())));

        // 未确认余额
        String unconfirm = mCoinItem.getUnconfirm();
        if (DecimalUtils.isPositive(unconfirm) && getCoin().getCoinType() != com.brarenia.www.model.coin.utils.CoinType.ATOM) {
            tvCoinUnconfirm.setText(String.format(getString(R.string.text_coin_unconfirm),
                    getApp().getCoinAmountFormat(mCoin, unconfirm),
                    mCoin.getSymbol(),
                    getApp().getCoverCoinValueString(mCoin, unconfirm)));
            llCoinUnconfirm.setVisibility(View.VISIBLE);
        } else {
            llCoinUnconfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the total (balance plus unconfirmed) to a BTC amount, then formats it in the
     * alternative currency with its symbol. Each caller checks hasBtcRate first.
     */
    private void setBtcValue() {
        tvBtcCny.setText(getApp().getBtcAlterValueWithSymbol(getApp()
                .getBtcAmount(mCoinItem.getCoin(), DecimalUtils.add(mCoinItem.getBalance(), mCoinItem.getUnconfirm()))));
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    /**
     * A null result keeps the previous value, so a failed lookup never clears known CA status.
     */
    @Override
    public void loadEthWalletSuccess(EthWallet ethWallet) {
        if (ethWallet != null) {
            mEthWallet = ethWallet;
        }
    }

    @Override
    public void loadEthWalletFail() {
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Caches the full list, then builds a flat list with a date header before the first record of
     * each title, using the "today" string when the title is empty. Headers are only added for
     * titles not yet seen, so records with the same date are expected to be adjacent. Example on
     * page 1: 25 records over 3 dates give 20 record rows plus the headers met among them.
     */
    @Override
    public void loadTxRecordSuccess(List<? extends TxRecordItem> txRecordItems) {
        if (txRecordItems == null) {
            return;
        }
        txListBackup = txRecordItems;
        Set dateSet = new HashSet();
        List<TitleItem> txTitleDataList = new ArrayList<>();
        int itemCount = 0;
        for (TxRecordItem txRecordItem : txRecordItems) {
            String title = DateUtils.getDateTitle(txRecordItem.getCreatedTime());
            if (title.equals("")) {
                title = getString(R.string.today);
            }
            TitleItem titleItem = new AddressTitleItem(title);
            if (!dateSet.contains(title)) {
                dateSet.add(title);
                txTitleDataList.add(titleItem);
            }
            txTitleDataList.add(new TxRecordTitledItem(txRecordItem).setTitle(title));
            itemCount++;
            if (itemCount >= currentPage * TX_PAGE_SIZE) {
                break;
            }
        }
        // The separate title view is shown only when there are no rows.
        if (txTitleDataList.size() > 0) {
            titleTxRecord.setVisibility(View.GONE);
        } else {
            titleTxRecord.setVisibility(View.VISIBLE);
        }
        setDatas(txTitleDataList);
    }

    /**
     * Reads the coin from the coin item directly, so it requires the coin item argument.
     */
    @Override
    public Coin getCoin() {
        return mCoinItem.getCoin();
    }

    @Override
    public void loadTxRecordFail() {
        onError(R.string.fail_get_tx_record);
    }

    @Override
    public List<CoinItem> getCoinItems() {
        return null;
    }

    @Override
    public void buildDataSuccess(List<WalletInfoItem> walletInfoItems) {

    }

    @Override
    public void getCoinFail() {

    }

    /**
     * Finds the entry with the same coin id and copies its raw balance and unconfirmed amount into
     * mCoinItem, then re-renders. Ids are compared as long values, not as Long objects.
     */
    @Override
    public void loadCoinItemsSuccess(List<CoinItem> coinItems) {
        if (coinItems == null) {
            return;
        }
        for (CoinItem coinItem : coinItems) {
            if (coinItem.getCoin().getId().longValue() == mCoinItem.getCoin().getId().longValue()) {
                mCoinItem.setRawBalance(coinItem.getRawBalance());
                mCoinItem.setUnconfirm(coinItem.getUnconfirm());
            }
        }
        refreshBalanceLayout();
        if (getApp().hasBtcRate()) {
            setBtcValue();
        }
    }

    @Override
    public void loadCoinItemsFail() {

    }

    /**
     * Each balance, exchange-rate and alternative-currency event funnels into this reload, because
     * the shown value depends on both balance and rate.
     */
    private void updateBalance() {
        mWalletInfoPresenter.loadCoinItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBalanceEvent(BalanceRefreshedEvent event) {
        if (event == null) {
            return;
        }
        updateBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExchangeRateEvent(ExchangeRateRefreshedEvent event) {
        if (event == null) {
            return;
        }
        updateBalance();
    }

    /**
     * Being sticky, the event is also delivered if it was posted before this fragment registered.
     * It is removed once seen so it is not redelivered. Records are reloaded only when the event
     * is for this wallet and carries records.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onParsedTxEvent(ParsedTxEvent event) {
        if (event == null) {
            return;
        }
        ParsedTxEvent stickyEvent = EventBus.getDefault().
                getStickyEvent(ParsedTxEvent.class);
        // 粘性事件只消费一次，消费后移除
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(ParsedTxEvent.class);
        }
        if (event != null && getWallet() != null && getWallet().getId().equals(event.getWalletId())
                && ListUtils.isNotEmpty(event.getTxRecords())) {
            loadTxRecord();
        }
    }

    @Override
    public List<TxRecordItem> getRecordItemList() {
        return null;
    }

    @Override
    public void loadRecentTxListSuccess(List<TxRecordItem> txRecordItems) {

    }

    @Override
    public void loadRecentTxListFail() {

    }

    /**
     * The header layout id serves as the header view type and as the key for the pinned
     * decoration.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_txhistory_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_detail_list;
    }

    @Override
    public int getRefreshSchemeColor() {
        return R.color.black;
    }

    @Override
    public void init(Bundle bundle) {

    }

    /**
     * Resets to page 1 before fetching so the result is trimmed to the first page.
     */
    public void loadTxRecord() {
        currentPage = 1;
        getMvpPresenter().loadTxRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAlterCurrencyEvent(UpdateAlterCurrencyEvent event) {
        if (event == null) {
            return;
        }
        updateBalance();
    }

    /**
     * Send is blocked with a tip in cold offline mode. For locked or old cold wallets it opens the
     * wallet detail screen, matching the "unlock" label set in initWalletView. The third button
     * opens a choice list for TRX/TRC20 and ZksDeWiActivity for everything else.
     */
    @OnClick({R.id.btn_receive, R.id.btn_send, R.id.btn_zksync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // 发送按钮
                if (isColdOffline()) {
                    showMessage(getString(R.string.sign_with_offline_wallet_tip));
                    return;
                }
                if (mWallet.isLocked() || mWallet.isOldColdWallet()) {
                    WalletDetailActivity.start(getBaseActivity(), mWallet);
                } else {
                    SendActivity.start(getBaseActivity(), null, null, mCoinItem.getCoin(), mWallet);
                }
                break;
            case R.id.btn_receive:
                // 接收按钮
                ReceiveActivity.start(getBaseActivity(), mCoinItem.getCoin(), mWallet);
                break;
            case R.id.btn_zksync:
                if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRX
                        || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRC20) {
                    List<String> items = new ArrayList<>();
                    items.add(getString(R.string.trx_staking));
                    items.add(getString(R.string.energy_leasing));
                    if (shouldShowBatchSend()) {
                        items.add(getString(R.string.batch_request_cm));
                    }
                    ListSelectDialog dialog = ListSelectDialog.newInstance(items.toArray(new String[]{}));
                    // The choice is matched by its displayed text against the same string
                    // resources. The boolean passed to DelegationActivity is false for staking and
                    // true for energy leasing.
                    dialog.setOnListItemClickListener((text, position) -> {
                        if (text.equals(getString(R.string.trx_staking))) {
                            DelegationActivity.start(getActivity(), mWallet, getCoin(), false, null);
                        } else if (text.equals(getString(R.string.energy_leasing))) {
                            DelegationActivity.start(getActivity(), mWallet, getCoin(), true, null);
                        } else if (text.equals(getString(R.string.batch_request_cm))) {
                            BatchInputActivity.start(getActivity(), mWallet, false, null, getCoin().getTransactionSymbol());
                        }
                    });
                    dialog.show(getChildFragmentManager(), "ListSelectDialog");
                    return;
                }
                ZksDeWiActivity.start(getBaseActivity(), mWallet, mCoinItem.getCoin());
                break;
            default:
                break;
        }
    }

    protected BaseConfirmDialog mBalanceNotEnoughDialog;

    /**
     * Send button text and background follow the lock state. The third button is checked for
     * ZKS/ZKS20 first, then by chain family. Because canHaveCa returns false, BTC, ETH, ERC20, BSC
     * and BSC20 hide it, while TRX/TRC20 show "Advanced" when canHaveTrxOp is true.
     */
    private void initWalletView() {
        if (mWallet.isLocked() || mWallet.isOldColdWallet()) {
            btnSend.setText(R.string.unlock);
            btnSend.setTextColor(getResources().getColor(R.color.white));
            btnSend.setBackgroundResource(R.drawable.bg_unlock_corner_min);
        } else {
            btnSend.setText(R.string.btn_send);
            btnSend.setTextColor(getResources().getColor(R.color.white));
            btnSend.setBackgroundResource(R.drawable.btn_corner_tiny);
        }
        if (mCoinItem.getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ZKS || mCoinItem.getCoin().getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ZKS20) {
            btnZksync.setVisibility(View.VISIBLE);
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BTC
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ETH
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ERC20
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.BSC20) {
            if (canHaveCa()) {
                btnZksync.setText(getString(R.string.advanced));
                btnZksync.setVisibility(View.VISIBLE);
            } else {
                btnZksync.setVisibility(View.GONE);
            }
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRX
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.TRC20) {
            if (canHaveCa() || canHaveTrxOp()) {
                btnZksync.setText(getString(R.string.advanced));
                btnZksync.setVisibility(View.VISIBLE);
            } else {
                btnZksync.setVisibility(View.GONE);
            }
        } else if (mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.ATOM
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.XTZ
                || mCoin.getCoinType() == com.brarenia.www.model.coin.utils.CoinType.WAVES) {
            if (canHaveGeneralStaking()) {
                btnZksync.setText(getString(R.string.Staking));
                btnZksync.setVisibility(View.VISIBLE);
            } else {
                btnZksync.setVisibility(View.GONE);
            }
        } else {
            btnZksync.setVisibility(View.GONE);
        }
    }

    /**
     * False for cold offline wallets and for private-key wallets.
     */
    private boolean canHaveTrxOp() {
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            return false;
        }
        boolean pk = mWallet.isPrivatekeyWallet();
        return !pk;
    }

    private boolean canHaveTrxStaking20() {
        return !(mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp());
    }

    /**
     * False for cold offline wallets and for watch wallets. Used for the ATOM, XTZ and WAVES
     * staking button.
     */
    private boolean canHaveGeneralStaking() {
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            return false;
        }
        boolean watch = mWallet.isWatchWallet();
        return !watch;
    }

    /**
     * Returns false, so each CA-dependent check here falls through to its other conditions.
     */
    private boolean canHaveCa() {
        return false;
    }
}
