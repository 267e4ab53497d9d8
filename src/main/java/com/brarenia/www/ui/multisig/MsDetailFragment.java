/*
 * Shows one multisig account from the point of view of one member wallet and drives the actions on
 * it: status panels, balance, paged transaction history, joining or rejecting, contract
 * deployment, adding tokens, editing and deleting. The wallet and multisig entity arrive as
 * Serializable arguments from newInstance and are read in onBeforeSetContentLayout; initView and
 * the later handlers dereference mCoin and mMultiSigEntity. initMsView hides every panel and then
 * reveals one set chosen by MsStatus and the wallet's owner status, so it can run again whenever
 * the entity reloads. Several injected presenters report back through the implemented view
 * interfaces, and the EventBus subscribers reload the entity, history or balances when matching
 * events arrive.
 */
package com.brarenia.www.ui.multisig;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eventbus.BalanceRefreshedEvent;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;
import com.brarenia.www.model.eventbus.ParsedMsSuccessEvent;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent;
import com.brarenia.www.model.eventbus.UpdateMsEvent;
import com.brarenia.www.model.eventbus.UpdateMsTxEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.utils.MsStatus;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.ui.base.BaseTxRecordFragment;
import com.brarenia.www.ui.batch.BatchInputActivity;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailActivity;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.info.DelegationActivity;
import com.brarenia.www.ui.wallet.info.NFTViewActivity;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordMSTitledItemViewDelegate;
import com.brarenia.www.ui.wallet.info.TxRecordTitledItem;
import com.brarenia.www.ui.wallet.info.WalletInfoItem;
import com.brarenia.www.ui.wallet.manage.address.AddressTitleItem;
import com.brarenia.www.ui.widget.MsDetailView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TitleItem is the row type of the history list; the fragment itself is also the item view
 * delegate for the date header rows, through isForViewType and convert.
 */
public class MsDetailFragment extends BaseTxRecordFragment<TitleItem, MsDetailMvpPresenter>
        implements MsDetailMvpView, MsDeployEthMvpView, MsDeployTrxMvpView, MsDeploySolMvpView,
        PwdDialogFragment.OnPwdValidatedListener, EthGetGasPriceMvpView, MsWalletInfoMvpView, WalletMvpView {

    /**
     * Both the scroll trigger in initRecyclerView and the cut-off in loadTxRecordSuccess multiply
     * this by currentPage. Changing it changes how many transactions a page shows and also when
     * the next load fires.
     */
    public final static int TX_PAGE_SIZE = 20;//分页查询交易列表条数

    /**
     * Main presenter, returned by getMvpPresenter. It handles the entity, history, join or reject,
     * delete and add-token calls. The other presenters are registered in injectComponent.
     */
    @Inject
    MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView> mMsDetailMvpPresenter;
    /**
     * Deploys the contract on ETH-like chains. It reads gas price, limit, priority and the deploy
     * wallet back through the getters of this view.
     */
    @Inject
    MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView> mMsDeployEthMvpPresenter;
    @Inject
    MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView> mMsDeployTrxMvpPresenter;
    @Inject
    MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView> mMsDeploySolMvpPresenter;
    @Inject
    EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView> mEthGetGasPriceMvpPresenter;
    @Inject
    MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> mMsWalletInfoPresenter;
    @Inject
    WalletPresenter<WalletModel, WalletMvpView> mWalletPresenter;
    /**
     * Used to look up the raw fee coin records in initView and to check the free-trial state that
     * gates the batch-approve action.
     */
    @Inject
    CoinModel mCoinModel;

    /**
     * In the pending (not fully active) top panel, initCoinView fills this with the coin's English
     * name, not with a value.
     */
    @BindView(R.id.tv_btc_value)
    TextView tvBtcCny;
    @BindView(R.id.tv_coin_symbol)
    TextView tvCoinSymbol;
    @BindView(R.id.tv_btc_value_success)
    TextView tvBtcCnySuccess;
    @BindView(R.id.tv_coin_symbol_success)
    TextView tvCoinSymbolSuccess;
    @BindView(R.id.tv_amount_success)
    TextView tvAmountSuccess;
    @BindView(R.id.tv_coin_unconfirm)
    TextView tvCoinUnconfirm;

    @BindView(R.id.tv_hint_spend_eth)
    TextView tvHintSpendEth;
    /**
     * Gets the bottom frame once in initView and the current entity at the end of every initMsView
     * run.
     */
    @BindView(R.id.msv_detail)
    MsDetailView msvDetail;

    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /*
    hint list
    */
    @BindView(R.id.ll_config_hint)
    LinearLayout llConfigHint;
    @BindView(R.id.ll_config_hint_content)
    TextView llConfigHintContent;

    @BindView(R.id.tv_list_title)
    TextView tvListTitle;

    //top
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    //top not success
    @BindView(R.id.ll_top_assets)
    LinearLayout llTopAssets;

    //top success
    @BindView(R.id.ll_top_success)
    LinearLayout llTopSuccess;
    @BindView(R.id.ll_top_assets_success)
    LinearLayout llTopAssetsSuccess;
    @BindView(R.id.iv_coin_logo)
    ImageView ivCoinLogo;
    @BindView(R.id.tv_ms_label)
    TextView tvMsLabel;

    @BindView(R.id.ll_unconfirm)
    LinearLayout llCoinUnconfirm;

    /**
     * Read in initAllThemeAttrs and passed to the transaction row delegate in setAdapter. If
     * setAdapter ran first, the delegate would get the int default of 0 for both colours.
     */
    private int mCustomAppBgColor;
    private int mCustomMainTextColor;


    @BindView(R.id.btn_advanced)
    Button btnAdvanced;

    @BindView(R.id.btn_receive)
    Button btnReceive;
    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;

    //部署合约
    @BindView(R.id.ll_bottom_deploy)
    LinearLayout mLlBottomDeploy;
    @BindView(R.id.btn_deploy)
    Button btnDeploy;
    private SelectWalletDailog mSelectWalletDialog;

    //申请加入
    @BindView(R.id.ll_bottom_to_join)
    LinearLayout mLlBottomToJoin;
    @BindView(R.id.btn_to_join)
    Button btnToJoin;

    @BindView(R.id.btn_to_reject)
    Button btnToReject;

    //普通操作成功
    @BindView(R.id.ll_bottom_success)
    LinearLayout mLlBottomSuccess;

    //MS状态无效
    @BindView(R.id.ll_bottom_unenable)
    LinearLayout mLlBottomUnenable;
    @BindView(R.id.btn_unenable)
    Button btnUnenable;

    /**
     * Built anew by initPwdDialog on every showPwdDialog call. hideLoading dismisses it when it is
     * showing, so any hideLoading call also closes the password prompt.
     */
    private PwdDialogFragment mPwdDialogFragment;

    /**
     * Replaced by a new dialog instance on every amountNoEnough(String) call.
     */
    private BaseConfirmDialog mBalanceNotEnoughDialog;

    private ArrayList<Wallet> mWallets = new ArrayList<>();//部署钱包
    /**
     * Ceiling reference for a custom gas price: it is set only from the first non-empty gas price
     * response, and a custom value must stay below ten times this.
     */
    private long baseGasprice = 0;
    /**
     * Gas price in wei that the deploy presenter reads through getGasPrice. It stays 0 until
     * getGasPriceSuccess runs, and a 0 here keeps the custom price dialog from opening.
     */
    private long mFeePrice = 0;
    /**
     * Priority value that getGasPriority returns, taken once from the fee list by
     * getMaxGasPriority.
     */
    private long mGasPriority = 0;
    private GeneralOneInputDialogFragment customizeGasPriceDialogFragment;

    /**
     * Wallet whose password guards, and whose keys pay for, an ETH-like deployment.
     * deployMsContact sets it to mWallet when that wallet is not watch-only; otherwise it is the
     * wallet picked in showSelectWallet.
     */
    private Wallet deployWallet;//部署钱包
    /**
     * Fee options from the gas price response, sorted by ascending time in getGasPriceSuccess
     * before the best entry is searched.
     */
    private List<FeesBean> mFees;
    private Coin mCoin;
    /**
     * Coin whose amount format and symbol the fee hint uses. initView chooses it from the family
     * of mCoin.
     */
    private Coin mFeeCoin;//手续费
    private WalletCoinBalance mWalletCoinBalance;
    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;
    private MultiSigBean mMultiSigBean;
    private List<WalletCoinBalance> mWalletCoinBalanceList;

    private CoinStrategy mCoinStrategy;

    private GeneralOneInputDialogFragment addTokenMsDialog = null;

    /**
     * One-based page index. loadTxRecord resets it to 1 and loadMore raises it, so the number of
     * rows shown is currentPage times TX_PAGE_SIZE.
     */
    private int currentPage = 1;//分页加载交易，当前页码

    private int iconClickedCount = 0;

    /**
     * Full list from the last successful history load. loadMore can show another page from it
     * without asking the presenter again.
     */
    private List<? extends TxRecordItem> txListBackup = null;

    /**
     * Stores both objects under the argument keys that onBeforeSetContentLayout reads back; the
     * keys must match on both sides.
     */
    public static MsDetailFragment newInstance(Wallet wallet, MultiSigEntity multiSigEntity) {
        MsDetailFragment detailFragment = new MsDetailFragment();
        Bundle extras = new Bundle();
        extras.putSerializable("arg_wallet", wallet);
        extras.putSerializable("arg_multi_sig", multiSigEntity);
        detailFragment.setArguments(extras);
        return detailFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.more_menu, menu);
    }

    /**
     * Builds the "more" menu each time it is tapped. Which entries appear depends on the coin
     * family, the entity status and whether this wallet is the initiator.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean isSupportToken = true;
        // Adding tokens is offered only for the EVM, TRX and SOL families listed here. Any other
        // coin type, such as BTC, sets this to false and hides the add-token entry.
        if (this.mCoin.getCoinType() != CoinType.ETH && this.mCoin.getCoinType() != CoinType.ETC && this.mCoin.getCoinType() != CoinType.ERC20
                 && this.mCoin.getCoinType() != CoinType.BSC && this.mCoin.getCoinType() != CoinType.BSC20
                && this.mCoin.getCoinType() != CoinType.ARB && this.mCoin.getCoinType() != CoinType.ARB20
                && this.mCoin.getCoinType() != CoinType.OP && this.mCoin.getCoinType() != CoinType.OP20
                && this.mCoin.getCoinType() != CoinType.BASE && this.mCoin.getCoinType() != CoinType.BASE20
                && this.mCoin.getCoinType() != CoinType.AVAX && this.mCoin.getCoinType() != CoinType.AVAX20
                && this.mCoin.getCoinType() != CoinType.TRX && this.mCoin.getCoinType() != CoinType.TRC20
                && this.mCoin.getCoinType() != CoinType.SOL && this.mCoin.getCoinType() != CoinType.SPL20) {
            isSupportToken = false;
        }
        // The initiator check compares wallet names exactly, so only the creator's wallet sees the
        // add-token and edit entries.
        boolean isAdmin = isInitiator();
        if (id == R.id.action_more) {
            ArrayList<DialogMenuItem> dialogItems = new ArrayList<>();
            // These numeric menu ids have meaning only through the matching case labels in the
            // switch below. The history entry is always added first.
            dialogItems.add(new DialogMenuItem(1007,
                    getString(R.string.title_tx_record), 0));
            // The details entry appears only for the statuses listed here; for any other status
            // the menu offers history, the admin entries and delete.
            if (MsStatus.isSuccess(mMultiSigEntity) || MsStatus.isToDeploy(mMultiSigEntity)
                    || MsStatus.isWaitContactConfirm(mMultiSigEntity) || MsStatus.isFail(mMultiSigEntity)) {
                dialogItems.add(new DialogMenuItem(1005,
                        getString(R.string.multisig_details), 0));
            }

            //administrator
            if (isAdmin) {
                if (isSupportToken) {
                    dialogItems.add(new DialogMenuItem(1008,
                            getString(R.string.multisig_addtoken_title), 0));
                }
                dialogItems.add(new DialogMenuItem(1002,
                        getString(R.string.action_edit), 0));
            }
            // Delete is offered to every member, whether or not the wallet is the initiator.
            dialogItems.add(new DialogMenuItem(1003,
                    getString(R.string.btn_delete),
                    0));

            ListMenuDialog listMenuDialog = ListMenuDialog.newInstance(dialogItems);
            // The dispatch goes by menu id and not by list position, because the number of entries
            // and their order change with status and role.
            listMenuDialog.setOnListItemClickListener((item1, pos) -> {
                switch (item1.getMenuId()) {
                    case 1003:
                        deleteMs();
                        break;
                    case 1002:
                        editMs();
                        break;
                    case 1005:
                        MoreDetailActivity.start(getBaseActivity(), mWallet, mMultiSigEntity);
                        break;
                    case 1006:
                        WebActivity.start(getBaseActivity(), getString(R.string.url_how_to_recover_multisig_assets),
                                getString(R.string.title_how_to_recover_multisig_assets), true);
                        break;
                    case 1001:
                        WebActivity.start(getBaseActivity(), getString(R.string.MultiSig_source_code_url),
                                getString(R.string.MultiSig_source_code), true);
                        break;
                    case 1007:
                        MsWalletTxRecordActivity.start(getBaseActivity(), mWallet, mMultiSigEntity, false);
                        break;
                    case 1004:
                        EthDeFiActivity.start(getBaseActivity(), mWallet, mCoin, mMultiSigEntity);
                        break;
                    case 1008:
                        showAddTokenMsDialog();
                        break;


                    default:
                        break;
                }
            });
            // After handling the tap this returns true, which marks the menu event as consumed so
            // the superclass is not asked.
            listMenuDialog.show(getChildFragmentManager(), "ListMenuDialog");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Asks for confirmation twice before calling the presenter. The first dialog is posted 100 ms
     * after the menu tap, and the second 200 ms after the first positive click; both use the same
     * tag. The result comes back through deleteMsSuccess or deleteMsFail.
     */
    private void deleteMs() {
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageConfirmDialog.newInstance(getString(R.string.dialog_msg_delete_ms),
                        getString(R.string.dialog_btn_delete), R.color.red,false)
                        .setConfirmDialogClickListener((dialog, which) -> {
                            if(which == R.id.dialog_btn_positive) {
                                getView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MessageConfirmDialog.newInstance(getString(R.string.confirm_to_delete),
                                                getString(R.string.btn_yes), R.color.red,false)
                                                .setConfirmDialogClickListener((dialog, which) -> {
                                                    if (which == R.id.dialog_btn_positive) {
                                                        // Only the second positive click starts the delete.
                                                        // A negative click on either dialog does nothing.
                                                        getMvpPresenter().deleteMs();

                                                    }
                                                })
                                                .show(getChildFragmentManager(), "MessageConfirmDialog");
                                    }
                                },200);
                            }
                        })
                        .show(getChildFragmentManager(), "MessageConfirmDialog");
            }
        },100);
    }

    private void editMs() {
        // Hands over the current wallet and entity. onUpdateMsEvent reloads the entity when an
        // update event for this wallet arrives.
        EditMsActivity.start(getBaseActivity(), getWallet(), getMsEntity());
    }

    /**
     * 添加token
     */
    private void showAddTokenMsDialog() {
        // Posted 200 ms later, so the menu dialog has been dismissed when this dialog is shown.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a null coin both flags are false, so the generic EVM texts are used. The
                // conditional binds looser than ||, so the whole OR sits in the false branch.
                boolean isSol = mCoin==null?false:mCoin.getCoinType() == CoinType.SOL || mCoin.getCoinType() == CoinType.SPL20;
                boolean isTrx = mCoin==null?false:mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20;
                String content = getString(isSol ? R.string.multisig_addtoken_content_sol :
                        isTrx ? R.string.multisig_addtoken_content_trx : R.string.multisig_addtoken_content);
                String tips = getString(isSol ? R.string.multisig_addtoken_tip_sol : R.string.multisig_addtoken_tip);

                // TRX gets no NFT help link: a null text makes both the link label and its action
                // null below.
                String addNftContent = isTrx ? null : getString(isSol ? R.string.howto_add_nft_content_sol : R.string.howto_add_nft_content);
                addTokenMsDialog = GeneralOneInputDialogFragment.newInstance(getString(R.string.multisig_addtoken_title), content, tips, 0)
                        .setBodyLink(addNftContent == null ? null : (getString(R.string.howto_add_nft) + " ›"),
                                addNftContent == null ? null :() -> {
                                    // The help dialog opens only while the fragment is still
                                    // attached, because the link can be tapped after the fragment
                                    // has gone.
                                    if (isAttatched()) {
                                        SpringTitleMsgDialog.newInstance(getString(R.string.howto_add_nft), addNftContent, 1.1f)
                                                .show(getChildFragmentManager());
                                    }
                                })
                        .setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                            @Override
                            public void onConfirmClicked(String input) {
                                // Puts the dialog into its submitting state before the call.
                                // onError relies on that state (isAddTokenSubmitting) to show a
                                // failure inside the dialog and not as a general error.
                                addTokenMsDialog.startSubmit();
                                // The address is trimmed first, so pasted leading or trailing
                                // spaces do not reach the presenter.
                                getMvpPresenter().addTokenMs(input.trim());
                            }

                            @Override
                            public void onDialogCanceled() {

                            }
                        });
                addTokenMsDialog.setAutoDismiss(true);
                addTokenMsDialog.show(getChildFragmentManager());
            }
        },200);
    }

    @Override
    public MsDetailMvpPresenter getMvpPresenter() {
        return mMsDetailMvpPresenter;
    }

    /**
     * Injection must come first, because every presenter field is null until it runs. The
     * secondary presenters are then registered with the base fragment next to the one from
     * getMvpPresenter.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mMsDeployEthMvpPresenter);
        addPresenter(mMsDeployTrxMvpPresenter);
        addPresenter(mMsDeploySolMvpPresenter);
        addPresenter(mEthGetGasPriceMvpPresenter);
        addPresenter(mMsWalletInfoPresenter);
        addPresenter(mWalletPresenter);
    }

    /**
     * initCoinStrategy reads getCoin and the injected ETH deploy presenter, so the arguments and
     * the injection must both be in place when this runs.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initCoinStrategy();

    }

    /**
     * The pinned header decoration is keyed on the header layout id, so the date title rows stay
     * pinned while the transactions under them scroll.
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

                //找到最后一个显示出来的条目的位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Load-more fires once the last visible adapter position reaches or passes the
                    // last slot of the current page, e.g. position 19 on page 1 and 39 on page 2.
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    //判断是否滑动到底部
                    if (lastPosition >= currentPage * TX_PAGE_SIZE - 1) {
                        //加载更多的数据并更新界面显示
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * Posts the page step to the list's message queue, so it runs after the scroll callback has
     * returned and does not change the adapter during the callback.
     */
    private void loadMore() {
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                // The page counter advances inside the posted runnable, after the scroll callback
                // has returned. Once it has, the position check no longer matches the same
                // position.
                currentPage++;
                // Example: with 25 cached items, going to page 2 needs 40, so the presenter loads
                // more. With 45 cached, 45 >= 40, so the cache is rendered again and
                // loadTxRecordSuccess cuts it at 40 transactions.
                if (txListBackup != null && txListBackup.size() >= currentPage * TX_PAGE_SIZE) {
                    //缓存
                    loadTxRecordSuccess(txListBackup);
                } else {
                    getMvpPresenter().loadMoreTxRecord();
                }
            }
        });
    }

    /**
     * Builds the adapter chain in this order: header delegate, transaction delegate, then an
     * EmptyWrapper that shows the empty-history layout when there are no rows. getCoin and the two
     * theme colours must already be set, because the delegate captures them here.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;

        //TitleItem 布局
        multiItemTypeAdapter.addItemViewDelegate(getItemViewLayoutId(), this);

        //TxRecordTitledItem 布局
        TxRecordMSTitledItemViewDelegate itemViewDelegate = new TxRecordMSTitledItemViewDelegate(getCoin(),
                mCustomAppBgColor, mCustomMainTextColor);
        multiItemTypeAdapter.addItemViewDelegate(itemViewDelegate.getItemViewLayoutId(), itemViewDelegate);

        // The wrapper is what reaches the superclass, so every later setDatas call goes through
        // the empty-state check.
        EmptyWrapper<TxRecordItem> mEmptyWrapperAdapter = new EmptyWrapper(multiItemTypeAdapter);
        mEmptyWrapperAdapter.setEmptyView(R.layout.empty_all_tx_record);
        super.setAdapter(mEmptyWrapperAdapter);
    }

    /**
     * Only AddressTitleItem rows use the date header layout; the transaction delegate registered
     * in setAdapter handles the other rows.
     */
    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return item instanceof AddressTitleItem;
    }

    @Override
    public void convert(ViewHolder holder, TitleItem item, int position) {
        holder.setText(R.id.tv_txhistory_title, item.getTitle());
    }

    /**
     * Resolves the two theme colours from attributes, so the transaction rows follow the active
     * theme.
     */
    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        MarioResourceHelper helper = MarioResourceHelper.getInstance(getContext());
        mCustomAppBgColor = helper.getColorByAttr(R.attr.custom_attr_app_bg);
        mCustomMainTextColor = helper.getColorByAttr(R.attr.custom_attr_main_text_color);
    }

    /**
     * setHasOptionsMenu is needed for onCreateOptionsMenu to be called at all. Without arguments
     * the method returns early and the wallet, entity and coin fields stay null.
     */
    @Override
    public void onBeforeSetContentLayout() {
        // 添加menu
        setHasOptionsMenu(true);

        if (getArguments() == null) {
            return;
        }
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
        mMultiSigEntity = (MultiSigEntity) getArguments().getSerializable("arg_multi_sig");
        // Deserialized greenDAO entities have no session. Attaching one lets relation getters such
        // as getCoin and getOwners load from the database.
        mWallet.__setDaoSession(getApp().getDaoSession());
        mWallets.add(mWallet);
        mMultiSigEntity.__setDaoSession(getApp().getDaoSession());
        // mCoin is taken from the entity once here. loadMsEntitySuccess replaces the entity but
        // does not change mCoin.
        mCoin = mMultiSigEntity.getCoin();
    }

    /**
     * Runs again from confrimMsSuccess and loadMsEntitySuccess. Each run picks the fee coin again
     * and rebinds every panel and listener for the current entity.
     */
    @Override
    public void initView() {
        super.initView();

        // Tokens and chains that have a native fee coin pay in it: ERC20 pays in ETH, TRC20 in
        // TRX, BSC20 in BSC, and so on. Every other type, such as ETH, ETC, SOL or SPL20, uses
        // mCoin itself as the fee coin.
        if (mCoin.getCoinType() == CoinType.ERC20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
        } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
        }else if (mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.ARB);
        } else if (mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.OP);
        } else if (mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.BASE);
        }else if (mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.AVAX);
        }
        else {
            mFeeCoin = mCoin;
        }


        // Passes the bottom action frame to the detail view.
        msvDetail.setBottomLayout(flBottom);


        // Both calls decide on isFullSuccess, so the top panel that initMsView reveals is the same
        // one that initCoinView fills.
        initMsView();
        initCoinView();


        ivCoinLogo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //点击头像
                coinIconClicked();
            }
        });


    }

    /**
     * Opens the NFT view for the multisig's coin. The tap is ignored when no coin is loaded.
     */
    private void coinIconClicked() {
        if(mCoin==null){
            return;
        }

        NFTViewActivity.start(getActivity(), mCoin);
    }

    /**
     * When the multisig is fully active, fills the success panel with the logo, the label and the
     * symbol. Otherwise fills the pending panel with the symbol and the English coin name.
     */
    private void initCoinView() {
        if (mCoin == null) {
            return;
        }

        if (isFullSuccess()) {
            String iconUrl = getApp().getCoinIcon(mCoin);
            getApp().loadIcon(ivCoinLogo, iconUrl, mCoin);
            BrareniaApp.get().setCoinTagTextAndAppearence(tvMsLabel, mCoin);
            tvMsLabel.setText(getCoinLabel());

            tvCoinSymbolSuccess.setText(mCoin.getTransactionSymbol());
        } else {
            tvCoinSymbol.setText(mCoin.getTransactionSymbol());
            tvBtcCny.setText(getCoin().getNameEn());
        }


        // NFT-type coins (ERC721 or ERC1155) get a transparent logo background.
        if (mCoin.isERC721() || mCoin.isERC1155()) {
            ivCoinLogo.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Returns null when there is no coin or when the presenter rejects the entity;
     * tvMsLabel.setText(null) then shows nothing. Otherwise the label is the symbol, a space, and
     * the multisig label.
     */
    private String getCoinLabel() {
        if (mCoin == null) {
            return null;
        }

        if (!getMvpPresenter().isValidMsEntity()) {
            return null;
        }
        String label = mCoin.getTransactionSymbol() + " " + getApp().getMsLabel(mMultiSigEntity);
        return label;
    }

    /**
     * Finds this wallet among the owners by case-insensitive name and returns its status; it
     * returns 0 when the wallet is not an owner. initMsView treats 1 as joined and 2 as rejected.
     */
    private int getMyStatus() {
        List<OwnerEntity> owners = mMultiSigEntity.getOwners();
        for (OwnerEntity owner : owners) {
            if (owner.getWalletName().equalsIgnoreCase(mWallet.getName())) {
                return owner.getStatus();
            }
        }
        return 0;
    }

    /**
     * An enterprise multisig in which this wallet is not an owner also falls through to true.
     */
    private boolean isMeSigner() {
        // 只有企业多签区分签名者，其他多签始终可签名
        if (mMultiSigEntity.isEnterpriseMultiSig()) {
            List<OwnerEntity> owners = mMultiSigEntity.getOwners();
            for (OwnerEntity owner : owners) {
                if (owner.getWalletName().equalsIgnoreCase(mWallet.getName())) {
                    return owner.isSigner();
                }
            }
        }
        return true;
    }

    /**
     * Hides every top, list and bottom section before choosing which to show, so repeated runs
     * after a reload never leave an earlier state visible.
     */
    private void initMsView() {
        if (mMultiSigEntity == null) {
            return;
        }

        llTopSuccess.setVisibility(View.GONE);
        llTop.setVisibility(View.GONE);
        tvListTitle.setVisibility(View.GONE);
        this.getRecyclerView().setVisibility(View.GONE);
        mLlBottomSuccess.setVisibility(View.GONE);
        mLlBottomToJoin.setVisibility(View.GONE);
        mLlBottomUnenable.setVisibility(View.GONE);
        mLlBottomDeploy.setVisibility(View.GONE);

        // Full success means the status is success and, for an enterprise multisig, this wallet
        // has also joined (status 1). Only then are the history list and the send and receive
        // actions shown.
        if (isFullSuccess()) {
            //显示交易列表
            tvListTitle.setVisibility(View.VISIBLE);
            this.getRecyclerView().setVisibility(View.VISIBLE);

            llTopSuccess.setVisibility(View.VISIBLE);
            mLlBottomSuccess.setVisibility(View.VISIBLE);

            StringUtils.setAmountTypeface(getBaseActivity(), tvAmountSuccess);
            StringUtils.setAmountTypeface(getBaseActivity(), tvBtcCnySuccess);
            StringUtils.setAmountTypeface(getBaseActivity(), tvCoinSymbolSuccess);

            //refresh balance
            refreshBalanceLayout();
            // Tapping an address in the detail view copies it and confirms with a short message.
            msvDetail.setOnAddressClickListener(address -> {
                UIHelper.copy(getBaseActivity(), address);
                showMessage(R.string.copy_address);
            });

            // For accident-protection multisigs the advanced button first gets a single "keep
            // active" option. For TRX and TRC20 the block below replaces this listener with a
            // longer list.
            if (mMultiSigEntity.isAccidentProtectionMultiSig()) {
                //安全模式2显示保持禁用选项
                btnAdvanced.setVisibility(View.VISIBLE);
                btnAdvanced.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ListSelectDialog listSelectDialog = ListSelectDialog.newInstance(new String[]{getString(R.string.keep_active)});

                        listSelectDialog.setOnListItemClickListener((item, position) -> {
                            switch (position) {
                                case 0:
                                    //Keep active
                                    MoreDetailActivity.start(getBaseActivity(), mWallet, mMultiSigEntity);
                                    break;
                                default:
                                    break;
                            }

                        });

                        listSelectDialog.show(getChildFragmentManager(), "ListSelectDialog");

                    }
                });
            }

            // The action list for TRX and TRC20 is built item by item. Enterprise multisigs get
            // the two admin items, every wallet gets energy leasing, and wallets that are not
            // watch-only get batch request.
            if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
                List<String> actionItems = new ArrayList<>();
                if (mMultiSigEntity.isEnterpriseMultiSig()) {
                    actionItems.add(getString(R.string.multisig_admin));
                    actionItems.add(getString(R.string.security_admin_action));
                }
                actionItems.add(getString(R.string.energy_leasing));
                if (!mWallet.isWatchWallet()) {
                    actionItems.add(getString(R.string.batch_request_sm));
                }
                // Batch approve is shown only to wallets that are not watch-only. A free trial
                // always shows it; otherwise the wallet must be a member whose donation level fits
                // the owner count.
                boolean batchMenuVisible = false;
                if (!mWallet.isWatchWallet()) {
                    boolean isMember = DonationActivity.isMember();
                    if (DonationActivity.isInFreeTrial(mCoinModel)) {
                        batchMenuVisible = true;
                    } else if (isMember) {
                        // For TRX, TRC20 or BTC in accident-protection mode one owner is not
                        // counted. Example: 4 owners become 3, so donation level 2 is enough and
                        // level 3 is not needed.
                        int owners = mMultiSigEntity.getOwnerNum();
                        if ((mMultiSigEntity.getCoin().getCoinType() == CoinType.TRX
                                || mMultiSigEntity.getCoin().getCoinType() == CoinType.TRC20
                                || mMultiSigEntity.getCoin().getCoinType() == CoinType.BTC)
                                && mMultiSigEntity.isAccidentProtectionMultiSig()) {
                            owners = owners - 1;// 去掉抗事故个数

                        }
                        int memberLevel = (int) getApp().getAppModel().getDonationLevel();
                        // Example thresholds: 5 owners need level 3 or more, 3 owners need level 2
                        // or more, and 2 owners pass at any member level. A member whose level is
                        // too low does not get the item.
                        if (owners >= 4 && memberLevel >= 3) {
                            batchMenuVisible = true;
                        } else if (owners == 3 && memberLevel >= 2) {
                            batchMenuVisible = true;
                        } else if (owners < 3) {
                            batchMenuVisible = true;
                        }
                    }
                }
                if (batchMenuVisible) {
                    actionItems.add(getString(R.string.btn_agree_all));
                }
                if (mMultiSigEntity.isAccidentProtectionMultiSig()) {
                    //安全模式2显示保持禁用选项
                    actionItems.add(getString(R.string.keep_active));
                }
                String[] actionsArray = actionItems.toArray(new String[0]);
                btnAdvanced.setVisibility(View.VISIBLE);
                btnAdvanced.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ListSelectDialog listSelectDialog = ListSelectDialog.newInstance(actionsArray);

                        listSelectDialog.setOnListItemClickListener((item, position) -> {
                            // Taps are matched by label text, not by position, because the list
                            // length changes with the flags above. Each label therefore has to
                            // stay distinct from the others.
                            if (item.equals(getString(R.string.energy_leasing))) {
                                DelegationActivity.start(getActivity(), mWallet, mCoin, true, null);

                            } else if (item.equals(getString(R.string.batch_request_sm))) {
                                BatchInputActivity.start(getBaseActivity(), mWallet, true, null, mCoin.getTransactionSymbol());
                            } else if (item.equals(getString(R.string.btn_agree_all))) {
                                MsWalletTxRecordActivity.start(getBaseActivity(), mWallet, mMultiSigEntity, true);
                            } else if (item.equals(getString(R.string.keep_active))) {
                                //Keep active
                                MoreDetailActivity.start(getBaseActivity(), mWallet, mMultiSigEntity);
                            } else if (item.equals(getString(R.string.security_admin_action))) {
                                DelegationActivity.start(getActivity(), mWallet, mCoin, false, mMultiSigEntity);
                            } else if (item.equals(getString(R.string.multisig_admin))) {
                                // The multisig admin item only shows a note through onError;
                                // nothing else happens.
                                onError(R.string.enterprise_android_note);

                            }
                        });

                        listSelectDialog.show(getChildFragmentManager(), "ListSelectDialog");

                    }
                });
            } else if (mMultiSigEntity.isEnterpriseMultiSig()) {
                List<String> actionItems = new ArrayList<>();

                if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20
                         || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20
                        || mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20
                        || mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20
                        || mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20
                ) {
                    actionItems.add(getString(R.string.multisig_admin));

                }
                actionItems.add(getString(R.string.security_admin_action));

                String[] actionsArray = actionItems.toArray(new String[0]);
                btnAdvanced.setVisibility(View.VISIBLE);
                btnAdvanced.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ListSelectDialog listSelectDialog = ListSelectDialog.newInstance(actionsArray);

                        listSelectDialog.setOnListItemClickListener((item, position) -> {
                            if (item.equals(getString(R.string.security_admin_action))) {
                                DelegationActivity.start(getActivity(), mWallet, mCoin, false, mMultiSigEntity);

                            } else if (item.equals(getString(R.string.multisig_admin))) {
                                onError(R.string.enterprise_android_note);
                            }
                        });

                        listSelectDialog.show(getChildFragmentManager(), "ListSelectDialog");

                    }
                });
            } else if (CoinType.isEthorBscLike(mCoin)) {
                List<String> actionItems = new ArrayList<>();

                boolean batchMenuVisible = false;
                if (!mWallet.isWatchWallet()) {
                    boolean isMember = DonationActivity.isMember();
                    if (DonationActivity.isInFreeTrial(mCoinModel)) {
                        batchMenuVisible = true;
                    } else if (isMember) {
                        int owners = mMultiSigEntity.getOwnerNum();
                        if ((mMultiSigEntity.getCoin().getCoinType() == CoinType.BTC)
                                && mMultiSigEntity.isAccidentProtectionMultiSig()) {
                            owners = owners - 1;// 去掉抗事故个数

                        }
                        int memberLevel = (int) getApp().getAppModel().getDonationLevel();
                        if (owners >= 4 && memberLevel >= 3) {
                            batchMenuVisible = true;
                        } else if (owners == 3 && memberLevel >= 2) {
                            batchMenuVisible = true;
                        } else if (owners < 3) {
                            batchMenuVisible = true;
                        }
                    }
                }
                if (!mWallet.isWatchWallet()) {
                    actionItems.add(getString(R.string.batch_request_sm));
                }
                if (batchMenuVisible) {
                    actionItems.add(getString(R.string.btn_agree_all));
                }
                if (mMultiSigEntity.isAccidentProtectionMultiSig()) {
                    //安全模式2显示保持禁用选项
                    actionItems.add(getString(R.string.keep_active));
                }
                // The button is set up only when at least one action applies. A watch-only wallet
                // without accident protection can end up with an empty list.
                if(!actionItems.isEmpty()) {
                    String[] actionsArray = actionItems.toArray(new String[0]);
                    btnAdvanced.setVisibility(View.VISIBLE);
                    btnAdvanced.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            ListSelectDialog listSelectDialog = ListSelectDialog.newInstance(actionsArray);

                            listSelectDialog.setOnListItemClickListener((item, position) -> {
                                if (item.equals(getString(R.string.batch_request_sm))) {
                                    BatchInputActivity.start(getBaseActivity(), mWallet, true, null, mCoin.getTransactionSymbol());
                                } else if (item.equals(getString(R.string.btn_agree_all))) {
                                    MsWalletTxRecordActivity.start(getBaseActivity(), mWallet, mMultiSigEntity, true);
                                } else if (item.equals(getString(R.string.keep_active))) {
                                    //Keep active
                                    MoreDetailActivity.start(getBaseActivity(), mWallet, mMultiSigEntity);
                                }
                            });

                            listSelectDialog.show(getChildFragmentManager(), "ListSelectDialog");

                        }
                    });
                }
            }

            //attach to onclick listeners
            btnReceive.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    MsReceiveActivity.start(getBaseActivity(), getMsEntity());
                }
            });
            btnSend.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    SendMsActivity.start(getBaseActivity(), getWallet(), getMsEntity());
                }
            });
            // The presenter's answer arrives in hasUnHandledMsTx, which decides whether send is
            // enabled.
            getMvpPresenter().checkSendMsEnable();
        } else {
            //not success
            llTop.setVisibility(View.VISIBLE);
            StringUtils.setAmountTypeface(getBaseActivity(), tvBtcCny);
            StringUtils.setAmountTypeface(getBaseActivity(), tvCoinSymbol);

            //Generating
            if (MsStatus.isGenerating(mMultiSigEntity) || MsStatus.isSuccess(mMultiSigEntity)) {
                if (MsStatus.isToDeploy(mMultiSigEntity)) {
                    //部署合约
                    mLlBottomDeploy.setVisibility(View.VISIBLE);
                    tvStatus.setText(R.string.Waiting_for_deployment_of_MultiSig_contracts);
                    // For TRX and TRC20, and for SOL and SPL20 below, only the initiator's wallet
                    // (name compared without case) may deploy; every other member sees a disabled
                    // button. A help link explains what deployment means.
                    if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
                        //TRX，TRC20
                        boolean isMeInitiator = getWallet().getName().equalsIgnoreCase(mMultiSigEntity.getInitiator());
                        if (isMeInitiator) {
                            btnDeploy.setEnabled(true);
                            btnDeploy.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    deployMsContact();
                                }
                            });

                        } else {
                            btnDeploy.setEnabled(false);
                        }
                        String deployTitle = getString(R.string.trx_multsig_what_is_deploy);
                        tvHintSpendEth.setText(deployTitle);
                        llHint.setVisibility(View.VISIBLE);
                        llHint.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                if (!isAttatched()) {
                                    return;
                                }
                                SpringTitleMsgDialog.newInstance(deployTitle, getString(R.string.trx_multsig_what_is_deploy_content))
                                        .show(getChildFragmentManager());
                            }
                        });
                    } else if (mCoin.getCoinType() == CoinType.SOL || mCoin.getCoinType() == CoinType.SPL20) {
                        //SOL，SPL20
                        boolean isMeInitiator = getWallet().getName().equalsIgnoreCase(mMultiSigEntity.getInitiator());

                        if (isMeInitiator) {
                            btnDeploy.setEnabled(true);
                            btnDeploy.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    deployMsContact();
                                }
                            });

                        } else {
                            btnDeploy.setEnabled(false);
                        }

                        String deploySolTitle = getString(R.string.trx_multsig_what_is_deploysol);
                        tvHintSpendEth.setText(deploySolTitle);
                        llHint.setVisibility(View.VISIBLE);
                        llHint.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                if (!isAttatched()) {
                                    return;
                                }
                                SpringTitleMsgDialog.newInstance(deploySolTitle, getString(R.string.trx_multsig_what_is_deploysol_content))
                                        .show(getChildFragmentManager());
                            }
                        });
                    } else {
                        // On the other chains any member may deploy, paying from its own wallet or
                        // from one it picks. The fee hint appears once getGasPriceSuccess calls
                        // refreshFeeHintLayout, which also makes llHint visible.
                        btnDeploy.setEnabled(true);

                        //其他显示ETH费用
                        btnDeploy.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                deployMsContact();
                            }
                        });
                        llHint.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                if (!isAttatched()) {
                                    return;
                                }
                                WebActivity.start(getBaseActivity(), getApp().getWhySpendEthUrl(),
                                        getString(R.string.dialog_title_why_spend_eth), true);
                            }
                        });


                        //get gasprice
                        mEthGetGasPriceMvpPresenter.getGasPrice();
                    }

                } else if (MsStatus.isApprovePend(mMultiSigEntity) || MsStatus.isSuccess(mMultiSigEntity)) {
                    //waitting to join，检查我自己的账户，如果未操作，显示待加入；如果已加入，显示等待他人；已拒绝，显示拒绝
                    boolean isJoinOrReject = false;
                    int myStatus = 0;
                    List<OwnerEntity> ownerEntityList = mMultiSigEntity.getOwners();
                    for (OwnerEntity ownerEntity : ownerEntityList) {
                        if (StringUtils.equals(ownerEntity.getWalletName(), mWallet.getName())) {
                            myStatus = ownerEntity.getStatus();
                            break;
                        }
                    }
                    if (myStatus == 1) {
                        isJoinOrReject = true;
                        //已加入
                        mLlBottomUnenable.setVisibility(View.VISIBLE);

                        btnUnenable.setText(R.string.status_owner_added);
                    }
                    if (myStatus == 2) {
                        isJoinOrReject = true;
                        //已拒绝
                        mLlBottomUnenable.setVisibility(View.VISIBLE);

                        btnUnenable.setText(R.string.btn_ms_rejected);
                    }

                    // An owner that has neither joined nor rejected, or a wallet not found among
                    // the owners (status 0), gets the join and reject buttons.
                    if (!isJoinOrReject) {
                        //待加入
                        mLlBottomToJoin.setVisibility(View.VISIBLE);

                        //待加入
                        btnToJoin.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // When more than one signature is required, a security notice must
                                // be acknowledged before joining. The text is chosen in this
                                // order: enterprise version, accident-protection, boss mode, then
                                // the default. Example: a normal 2-of-3 multisig shows the default
                                // text formatted with "2".
                                if (mMultiSigEntity.getRequiredNum() > 1) {
                                    String alertString = String.format(getString(R.string.ms_security_alert), mMultiSigEntity.getRequiredNum() + "");
                                    if (mMultiSigEntity.isEnterpriseMultiSigByVersion()) {
                                        // 企业多签提示
                                        alertString = getString(R.string.ms_security_alert_enterprise);
                                    } else if (mMultiSigEntity.isAccidentProtectionMultiSig()) {
                                        alertString = String.format(getString(R.string.ms_security_alert_mode2), mMultiSigEntity.getRequiredNum() + "");
                                    } else if (mMultiSigEntity.isBoosModeMultiSig()) {
                                        alertString = String.format(getString(R.string.ms_security_alert_mode3), mMultiSigEntity.getRequiredNum() + "");
                                    }

                                    MessageConfirmDialog.newInstance(getString(R.string.security_tip), alertString,
                                            getString(R.string.Understood), R.color.red,false)
                                            .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (which == R.id.dialog_btn_positive) {
                                                        // Joining is posted 200 ms after the positive click;
                                                        // a negative click only clears the loading state.
                                                        getView().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                showLoading();
                                                                joinMs();
                                                            }
                                                        }, 200);

                                                    } else {
                                                        hideLoading();
                                                    }
                                                }

                                            })
                                            .show(getChildFragmentManager(), "MessageConfirmDialog");
                                } else {
                                    // With a single required signature the wallet joins at once,
                                    // without the notice.
                                    joinMs();
                                }
                            }
                        });

                        btnToReject.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                rejectMs();
                            }
                        });


                    }
                    tvStatus.setText(R.string.Waiting_for_participants_to_join);

                } else if (MsStatus.isWaitContactConfirm(mMultiSigEntity)) {
                    mLlBottomUnenable.setVisibility(View.VISIBLE);
                    btnUnenable.setText(R.string.btn_ms_generating);
                    tvStatus.setText(R.string.Waiting_for_network_confirmation);
                }
            } else if (MsStatus.isReject(mMultiSigEntity)) {
                //已拒绝
                tvStatus.setText(R.string.status_ms_rejected);
                tvStatus.setBackgroundColor(getResources().getColor(R.color.red_hint));
                Drawable dr_blueloan = getResources().getDrawable(R.drawable.bg_hint_red_corner);
                tvStatus.setBackground(dr_blueloan);

                mLlBottomUnenable.setVisibility(View.VISIBLE);
                btnUnenable.setText(R.string.btn_ms_rejected);

            } else if (MsStatus.isFail(mMultiSigEntity)) {
                tvStatus.setText(R.string.Deployment_contract_failed_waiting_for_redeployment);

            }

        }

        // The wallet cover is hidden only when the status is success but this wallet has not fully
        // joined, which means an enterprise multisig still waiting for it.
        boolean   showWalletCover= true;
        if(isSuccess()&&!isFullSuccess()){
            //如果多签未激活，不显示wallet cover
            showWalletCover=false;
        }
        msvDetail.setMsEntity(mMultiSigEntity, getCoin(), showWalletCover);
        if (getBaseActivity() != null) {
            // The activity title follows the alias on every run, so renames show after a reload.
            getBaseActivity().setTitle(mMultiSigEntity.getAlias());
        }

    }

    /**
     * Status code 1 is the same value initMsView reads as joined; rejectMs sends 2. The result
     * comes back in confrimMsSuccess, which rebuilds the view, or in confrimMsFail.
     */
    private void joinMs() {
        //加入多签
        showLoading();
        getMvpPresenter().confirmMs(1);
    }

    /**
     * Asks for confirmation first. Loading starts and confirmMs(2) is called only on a positive
     * click.
     */
    private void rejectMs() {
        //拒绝多签
        MessageConfirmDialog.newInstance(getString(R.string.title_dialog_please_confirm),
                getString(R.string.dialog_msg_reject_ms), getString(R.string.btn_ms_reject), R.color.red,false)
                .setConfirmDialogClickListener((dialog, which) -> {
                    if (which == R.id.dialog_btn_positive) {
                        showLoading();
                        getMvpPresenter().confirmMs(2);
                    }
                })
                .show(getChildFragmentManager(), "MessageConfirmDialog");

    }


    /**
     * The chains listed here allow several pending multisig transactions, so send depends only on
     * the signer role. Every other type also needs no unhandled transaction: for example, a BTC
     * multisig with a pending transaction gets a disabled send button.
     */
    @Override
    public void hasUnHandledMsTx(Boolean isUnHandled) {
        //hasUnhandled true 发送按钮不可用
        if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20 || mCoin.getCoinType() == CoinType.SOL || mCoin.getCoinType() == CoinType.SPL20
                || mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20
                 || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20
                || mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20
                || mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20
                || mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20
                || mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20
        ) {
            //这些币种允许同时多笔交易
            btnSend.setEnabled(isMeSigner());
        } else {
            //其他多签需要等待之前流程完毕
            btnSend.setEnabled(isMeSigner() && !isUnHandled);
        }

    }

    /**
     * The attachment guard covers a callback that arrives after the fragment is gone. The posted
     * UpdateMsEvent lets screens that subscribe to it refresh before this activity closes.
     */
    @Override
    public void deleteMsSuccess() {
        if (!isAttatched()) {
            return;
        }

        hideLoading();
        EventBus.getDefault().post(new UpdateMsEvent(getWallet(), getMsEntity()));

        //返回列表
        getBaseActivity().finish();

    }

    @Override
    public void deleteMsFail() {
        onError(R.string.fail_delete_ms);
    }

    /**
     * Clears the dialog reference after closing it, so isAddTokenSubmitting is false and later
     * errors go back to the normal onError path.
     */
    @Override
    public void addTokenMsSuccess() {
        hideLoading();

        if (addTokenMsDialog != null) {
            addTokenMsDialog.finishSubmit(null);
            addTokenMsDialog.dismissDialog(null);
            addTokenMsDialog = null;
        }

        CompleteDialog.newInstance(getString(R.string.multisig_addtoken_success))
                .show(getChildFragmentManager());
    }

    /**
     * Goes through onError, so while the add-token dialog is submitting, the message appears
     * inside that dialog.
     */
    @Override
    public void addTokenMsFail() {
        onError(getString(R.string.error_api_default));
    }
    /**
     * True only while the add-token dialog exists, is showing and is between startSubmit and
     * finishSubmit.
     */
    private boolean isAddTokenSubmitting() {
        return addTokenMsDialog != null && addTokenMsDialog.isShowing() && addTokenMsDialog.isSubmitting();
    }

    /**
     * While the add-token dialog is submitting, every error from any presenter ends that
     * submission inside the dialog. An empty message is replaced by the default API error text.
     */
    @Override
    public void onError(String errorMessage) {
        if(isAddTokenSubmitting()) {
            addTokenMsDialog.finishSubmit(StringUtils.isNotEmpty(errorMessage) ? errorMessage :getString(R.string.error_api_default));
        } else {
            super.onError(errorMessage);
        }
    }

    /**
     * TRX needs no wallet choice and sends at once; SOL starts with prepare. The other chains use
     * mWallet when it can sign; a watch-only wallet instead loads wallets, which leads to
     * loadWalletsSuccess, showSelectWallet and then the password dialog.
     */
    private void deployMsContact() {
        if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            //Trx deploy，这里不需要选择钱包
            showLoading();
            mMsDeployTrxMvpPresenter.send();
        } else if (mCoin.getCoinType() == CoinType.SOL || mCoin.getCoinType() == CoinType.SPL20) {
            showLoading();
            //solana
            mMsDeploySolMvpPresenter.prepare();
        } else {
            //部署者、或可用于部署多签合约的钱包
            if (mWallet != null && !mWallet.isWatchWallet()) {
                deployWallet = mWallet;
                showPwdDialog();
            } else {
                mWalletPresenter.loadWallets();
            }
        }

    }

    /**
     * After a join or reject, the status panels are rebuilt from the entity now held by the
     * fragment.
     */
    @Override
    public void confrimMsSuccess() {
        hideLoading();

        initView();
    }

    @Override
    public void confrimMsFail() {
        hideLoading();
    }

    @Override
    public void noSolPubAddrFail() {
        onError(R.string.multisig_sol_needs_newcreate_orimport);
    }

    /**
     * Only the first successful response fills mFeePrice, baseGasprice and mGasPriority. Later
     * responses leave a user-chosen price in place but still refresh the hint with the current
     * fee. A null response is treated as a failure.
     */
    @Override
    public void getGasPriceSuccess(GetGasPriceResponse getGasPriceResponse) {
        if (getGasPriceResponse != null) {
            mFees = getGasPriceResponse.getFree();
            Collections.sort(mFees, (feesBean, t1) -> {
                return (int) (feesBean.getTime() - t1.getTime());
            });

            if (mFeePrice == 0) {
                mFeePrice = getMaxFeeByte();
                baseGasprice = mFeePrice;
                mGasPriority = getMaxGasPriority();
            }

            refreshFeeHintLayout(getFee());
        } else {
            getGasPriceFail();
        }
    }

    /**
     * Shows the current price divided by 10^9, the unit the input dialog uses. Example:
     * 20,000,000,000 wei shows as 20. Nothing opens while no price has been fetched.
     */
    private void showCustomizeGasPriceDialog() {
        if (mFeePrice == 0) {
            return;
        }
        long defaultGasPrice = mFeePrice / (1000000000);
        customizeGasPriceDialogFragment = GeneralOneInputDialogFragment.newInstance(getString(R.string.adjust_gasprice),
                getString(R.string.adjust_gasprice_des), getString(R.string.hint_gas_price), "" + defaultGasPrice,
                1)
                .setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                    @Override
                    public void onConfirmClicked(String input) {
                        // Input that cannot be parsed leaves 0, which fails the positive check and
                        // shows the not-a-number message.
                        long inputPrice = 0;
                        try {
                            inputPrice = Long.parseLong(input);
                        } catch (Exception ex) {

                        }
                        //GasPrice单位转wei
                        long tmpMaxGasPrice = inputPrice * (1000000000);
                        if (inputPrice <= 0) {
                            customizeGasPriceDialogFragment.showErrorMsg(getString(R.string.input_notanumber));
                        } else if (tmpMaxGasPrice >= baseGasprice * 10) {
                            customizeGasPriceDialogFragment.showErrorMsg(getString(R.string.gasprice_more_than_10_times));
                        } else {
                            mFeePrice = (tmpMaxGasPrice);
                            refreshFeeHintLayout(getFee());
                            customizeGasPriceDialogFragment.dismiss();
                        }

                    }

                    @Override
                    public void onDialogCanceled() {

                    }
                });
        // Auto-dismiss is off, so the dialog stays open to show input errors and closes only on an
        // accepted value.
        customizeGasPriceDialogFragment.setAutoDismiss(false);
        customizeGasPriceDialogFragment.show(getChildFragmentManager(), "GeneralOneInputDialogFragment");
    }

    /**
     * The balance is drawn for every status, but the history load starts only when the multisig is
     * fully active, the only case in which the list is visible.
     */
    @Override
    public void initData() {
        refreshBalanceLayout();
        if (isFullSuccess()) {
            //加载tx record
            loadTxRecord();
        }
    }

    /**
     * False when either the wallet or the entity is missing; otherwise a case-sensitive name match
     * against the initiator.
     */
    private boolean isInitiator() {

        if (mWallet != null && mMultiSigEntity != null) {
            return StringUtils.equals(mWallet.getName(), mMultiSigEntity.getInitiator());
        }
        return false;
    }

    /**
     * The shown amount is the confirmed balance plus the unconfirmed part. Example: balance 1.5
     * and unconfirmed 0.2 show 1.7, with an extra line for the 0.2. The fiat value is computed
     * every time but written only in the full-success panel.
     */
    private void refreshBalanceLayout() {
        String alterValue = getApp().getBtcAlterValueWithSymbol(getApp()
                .getBtcAmount(mCoin, DecimalUtils.add(mMultiSigEntity.getBalance(), mMultiSigEntity.getUnConfirm())));

        if (isFullSuccess()) {
            tvAmountSuccess.setText(getApp().getCoinAmountFormat(mCoin, DecimalUtils.add(mMultiSigEntity.getBalance(), mMultiSigEntity.getUnConfirm())));

            String unconfirmBalance = mMultiSigEntity.getUnConfirm();
            // The unconfirmed line appears only for a positive amount; zero or negative values
            // hide it.
            if (DecimalUtils.isPositive(unconfirmBalance)) {
                llCoinUnconfirm.setVisibility(View.VISIBLE);

                tvCoinUnconfirm.setText(String.format(getString(R.string.text_coin_unconfirm),
                        getApp().getCoinAmountFormat(mCoin, unconfirmBalance), mCoin.getSymbol(),
                        getApp().getCoverCoinValueString(mCoin, unconfirmBalance)));
            } else {
                llCoinUnconfirm.setVisibility(View.GONE);
            }
            tvBtcCnySuccess.setText(alterValue);

        }
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Caches the full list, then builds rows: a date header the first time each date title appears
     * in this call, followed by the transaction. It stops after currentPage times TX_PAGE_SIZE
     * transactions, and headers do not count. Example: page 1 with 30 items spread over two days
     * gives 20 transactions and at most 2 headers.
     */
    @Override
    public void loadTxRecordSuccess(List<? extends TxRecordItem> txItems) {
        /**
         *  缓存当前数据
         */
        if (txItems == null) {
            return;
        }
        txListBackup = txItems;

        int count = 0;
        Set<String> titleSet = new HashSet<>();
        List<TitleItem> orignDataList = new ArrayList<>();
        for (TxRecordItem txItem : txItems) {
            String txTitle = DateUtils.getDateTitle(txItem.getCreatedTime());
            // An empty date title is shown as "today".
            if (txTitle.equals("")) {
                txTitle = getString(R.string.today);
            }

            AddressTitleItem titleItem = new AddressTitleItem(txTitle);
            if (!titleSet.contains(txTitle)) {
                titleSet.add(txTitle);
                orignDataList.add(titleItem);
            }

            TxRecordTitledItem txDateItem = new TxRecordTitledItem(txItem).setTitle(txTitle);

            orignDataList.add(txDateItem);
            if (++count >= currentPage * TX_PAGE_SIZE) {
                break;
            }
        }
        // The section title made visible in initMsView is hidden once at least one row exists.
        if (orignDataList.size() > 0) {
            tvListTitle.setVisibility(View.GONE);
        }
        setDatas(orignDataList);
        hideLoading();
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public void buildDataSuccess(List<WalletInfoItem> recentTxItems) {

    }

    @Override
    public void loadTxRecordFail() {
        onError(R.string.fail_get_tx_record);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_txhistory_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ms_detail;
    }

    /**
     * Resetting to page 1 makes a full reload, such as one after an event, show only the first
     * page again.
     */
    public void loadTxRecord() {
        currentPage = 1;//初始化
        getMvpPresenter().loadTxRecord();
    }

    @Override
    public void loadRecentTxListSuccess(List<MsTxRecordItem> items) {

    }

    @Override
    public void loadRecentTxListFail() {

    }

    @Override
    public List<MsTxRecordItem> getMsTxRecordItems() {
        return null;
    }

    @Override
    public List<MultiSigEntityItem> getMultiSigEntityItemList() {
        return null;
    }

    /**
     * The presenter's result goes to loadMsEntitySuccess, which replaces the entity and rebuilds
     * the whole view.
     */
    public void loadMsEntity() {
        getMvpPresenter().loadMsEntity();
    }

    /**
     * Asks for all multisig balances; loadMsEntitysSuccess copies the values for this entity and
     * redraws the balance.
     */
    private void updateBalance() {
        mMsWalletInfoPresenter.loadMultiSigEntitys();
    }


    /**
     * Balance, exchange-rate and currency events refresh only the balance figures, not the status
     * panels or history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBalanceEvent(BalanceRefreshedEvent refreshedEvent) {
        if (refreshedEvent != null) {
            updateBalance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExchangeRateEvent(ExchangeRateRefreshedEvent refreshedEvent) {
        if (refreshedEvent != null) {
            updateBalance();
        }
    }

    /**
     * Only events for the wallet shown here, compared by id, reload the entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParsedMsSuccessEvent(ParsedMsSuccessEvent event) {
        if (mWallet != null && event != null && event.getWallet() != null
                && getWallet().getId().equals(event.getWallet().getId())) {
            //这里更新钱包基础信息，Coin，Tx，值
            loadMsEntity();
        }
    }

    /**
     * A parsed transaction event for this wallet reloads the history and the entity. The entity
     * reload also brings the unhandled-transaction state up to date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParsedMsTxSuccessEvent(ParsedMsTxSuccessEvent event) {
        if (mWallet != null && event != null && event.getWallet() != null
                && getWallet().getId().equals(event.getWallet().getId())) {
            //更新交易列表
            loadTxRecord();

            //更新hasUnhandled
            loadMsEntity();
        }
    }


    /**
     * Also compares the multisig id, so an update to another multisig of the same wallet does not
     * reload this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsTxEvent(UpdateMsTxEvent event) {
        if (mWallet != null && event != null && event.getWallet() != null
                && getWallet().getId().equals(event.getWallet().getId())
                && getMsEntity().getMsId().equals(event.getMultiSigEntity().getMsId())) {
            //更新交易列表
            loadTxRecord();

            //更新hasUnhandled
            loadMsEntity();
        }
    }

    /**
     * Any update event for this wallet reloads the entity, whichever of its multisigs changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsEvent(UpdateMsEvent event) {
        if (mWallet != null && event != null && event.getWallet() != null
                && getWallet().getId().equals(event.getWallet().getId())) {
            //editMs
            loadMsEntity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAlterCurrencyEvent(UpdateAlterCurrencyEvent event) {
        if (event != null) {
            updateBalance();
        }
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return mMultiSigEntity;
    }

    /**
     * Only clears the loading state; the entity held by the fragment stays as it was.
     */
    @Override
    public void getMsEntityFail() {
        hideLoading();
    }


    /**
     * Replaces the entity and runs initView again. The coin is not reloaded, because mCoin was
     * fixed in onBeforeSetContentLayout.
     */
    @Override
    public void loadMsEntitySuccess(MultiSigEntity multiSigEntity) {
        this.mMultiSigEntity = multiSigEntity;
        initView();

    }

    /**
     * Raw status check. isFullSuccess below adds the joined requirement for enterprise multisigs.
     */
    private boolean isSuccess() {
        return MsStatus.isSuccess(mMultiSigEntity);
    }

    private boolean isFullSuccess() {
        // 如果不是企业多签版本，只要返回是成功就能操作，如果是企业多签版本需要企业多签你状态为成功才行
        if (mMultiSigEntity.isEnterpriseMultiSig()) {
            if (getMyStatus() != 1) {
                return false;
            }
        }
        return isSuccess();
    }

    @Override
    public void loadMsEntityFail() {

    }

    @Override
    public MultiSigBean getMsBean() {
        return mMultiSigBean;
    }

    /**
     * Only stores the bean for getMsBean; neither flag changes what happens here.
     */
    @Override
    public void getMsBeanSuccess(MultiSigBean multiSigBean, boolean isFirstRequest) {
        this.mMultiSigBean = multiSigBean;
    }

    @Override
    public void getMsBeanFail() {

    }

    /**
     * An empty error from the deploy presenter is replaced by the generic deployment error text.
     */
    @Override
    public void deployFail(String errMsg) {
        if (StringUtils.isEmpty(errMsg)) {
            errMsg = getString(R.string.error_deploy_ms_contract);
        }
        onError(errMsg);
    }

    /**
     * After a confirmation dialog, multisig info is requested again, so the status can move on
     * from waiting for deployment.
     */
    @Override
    public void deploySuccess() {
        hideLoading();
        CompleteDialog.newInstance(getString(R.string.hint_deploy_ms_contract_sent))
                .show(getChildFragmentManager());

        //刷新信息
        getMvpPresenter().getMsInfo(true, false);
    }

    /**
     * Closing the password dialog here means every path that ends loading, including the start of
     * showPwdDialog, also closes a prompt that is still open.
     */
    @Override
    public void hideLoading() {

        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
        super.hideLoading();
    }

    /**
     * Uses the entry marked best, times 1.2 and truncated; for example, a best fee of 10 gives 12.
     * Without a best entry it returns the first entry after the sort by time, and 0 when there is
     * no list.
     */
    @Override
    public long getMaxFeeByte() {
        if (mFees != null && mFees.size() > 0) {
            for (int i = 0; i < mFees.size(); i++) {
                if (mFees.get(i).isBest()) {
                    double bestF = mFees.get(i).getFee() * 1.2;
                    return (long) bestF;
                }
            }
            //如果没有best
            return mFees.get(0).getFee();
        }
        return 0;
    }
    /**
     * Same choice as getMaxFeeByte, applied to priority. Example: a best priority of 3 gives 3.6,
     * truncated to 3.
     */
    public long getMaxGasPriority() {
        if (mFees != null && mFees.size() > 0) {
            for (int i = 0; i < mFees.size(); i++) {
                if (mFees.get(i).isBest()) {
                    double bestF = mFees.get(i).getPriority() * 1.2;
                    return (long) bestF;
                }
            }
            //如果没有best
            return mFees.get(0).getPriority();
        }
        return 0;
    }

    @Override
    public long getGasPriority() {
        return mGasPriority;
    }

    @Override
    public void amountNoEnough() {

    }
    /**
     * An empty address returns early and leaves the loading state as it is. Otherwise the fee
     * symbol falls back to ETH's display symbol, and the dialog offers to copy the address that
     * needs funding.
     */
    @Override
    public void amountNoEnough(String fromAddr) {
        if (StringUtils.isEmpty(fromAddr)) {
            return;
        }
        hideLoading();
        String feeSymbol = CoinType.getCoinFeeSymbol(mCoin);
        if (StringUtils.isEmpty(feeSymbol)) {
            feeSymbol = CoinType.ETH.getDisplaySymbol();
        }
        String msg = String.format(getString(R.string.contract_account_not_enough_fee), feeSymbol, fromAddr);

        mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips), msg,
                getString(R.string.btn_copy_address), false)
                .setConfirmDialogClickListener((dialog, which) -> {
                    if (which == R.id.dialog_btn_positive) {
                        UIHelper.copy(getBaseActivity(), fromAddr);
                        showMessage(R.string.copy_address);
                    }
                });
        if (!mBalanceNotEnoughDialog.isShowing()) {
            mBalanceNotEnoughDialog.show(getChildFragmentManager(), "MessageConfirmDialog");
        }
    }

    /**
     * Ends loading first, then builds a new password dialog and shows it 300 ms later on the
     * fragment's root view.
     */
    protected void showPwdDialog() {
        hideLoading();
        if (!isAttatched()) {
            return;
        }
        initPwdDialog();
        mView.postDelayed(() -> mPwdDialogFragment.show(getChildFragmentManager(), "PwdDialogFragment"), 300);
    }

    /**
     * The ETH-like types listed here unlock the deploy wallet, which may be a picked wallet. Every
     * other type unlocks the fragment's own wallet, so deployWallet must be set before this runs
     * for those chains.
     */
    private void initPwdDialog() {
        if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ETC || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20
                || mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20
                || mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20
                || mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20
                || mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20
                || mCoin.getCoinType() == CoinType.ERC20) {
            mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd),
                    getDeployWallet().getWalletId(), getDeployWallet());
        } else {
            mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd),
                    getWallet().getWalletId(), getWallet());
        }

        mPwdDialogFragment.setOnPwdValidatedListener(this);
    }

    /**
     * Closes the prompt and starts signing. TRX and SOL build from the fragment's own wallet; the
     * other chains send through the ETH deploy presenter, which reads the deploy wallet.
     */
    @Override
    public void onPwdConfirmed(String pwd) {
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        showLoading();
        //开始发送tx
        if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            mMsDeployTrxMvpPresenter.buildTxBySeedHex(getWallet());
        } else if (mCoin.getCoinType() == CoinType.SOL || mCoin.getCoinType() == CoinType.SPL20) {
            mMsDeploySolMvpPresenter.buildTxBySeedHex(getWallet());
        } else {
            mMsDeployEthMvpPresenter.send();
        }

    }

    @Override
    public long getGasPrice() {
        return mFeePrice;
    }

    /**
     * The deploy presenter always reads the constant 1 as its transaction type.
     */
    @Override
    public int getEthTxType() {
        return 1;
    }

    /**
     * Gas limit for deployment: 1,500,000 on the ARB family and 980,000 on every other chain.
     * getFee combines this with the current gas price.
     */
    @Override
    public long getGasLimit() {
        return (mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20) ? 1500000L : 980000L;
    }

    @Override
    public void requireTradePwd() {
        showPwdDialog();
    }

    @Override
    public Wallet getDeployWallet() {
        return deployWallet;
    }

    @Override
    public void onPwdFail() {

    }

    @Override
    public void onDialogCanceled() {

    }

    @Override
    public void isInValidNonce() {
        onError(R.string.error_eth_nonce);
    }

    @Override
    public void getGasPriceFail() {
    }

    public long getFeePrice() {
        return mFeePrice;
    }

    /**
     * On BASE, a fee string that parses as a whole number is multiplied by 2.5 and truncated; for
     * example, "1000" becomes "2500". A string that does not parse is kept as it is. The hint is
     * then formatted in the fee coin and made visible.
     */
    protected void refreshFeeHintLayout(String feeDisplay) {
        if (mFeeCoin.getCoinType() == CoinType.BASE) {
            try {
                feeDisplay = "" + (long) (Long.parseLong(feeDisplay) * 2.5);
            } catch (Exception ex) {
            }
        }
        String fee = getApp().getCoinAmountFormat(mFeeCoin, feeDisplay) + " " + mFeeCoin.getDisplaySymbol();

        String hintSpendEth = String.format(getResources().getString(R.string.hint_need_spend_eth), fee);
        tvHintSpendEth.setText(hintSpendEth);
        llHint.setVisibility(View.VISIBLE);
    }

    /**
     * Combines the current fee, formatted as an ETH amount, with the chain's fee symbol into a
     * two-part message.
     */
    public String getBalanceNotEnoughMsg() {
        String symbol = CoinType.getCoinFeeSymbol(getCoin());
        String tip1 = String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                StringUtils.getEthAmountFormat(getFee()) + " " + symbol);
        String tip2 = String.format(getString(R.string.msg_dialog_amount_not_enough_with_symbol), symbol);
        return tip1 + " " + tip2;
    }

    /**
     * Derived on every call from getGasLimit and the current gas price, so a custom price shows up
     * in the next hint.
     */
    @Override
    public String getFee() {

        return StringUtils.computeEthFeeBalance(getGasLimit(), getGasPrice(), 1);
    }

    /**
     * The strategy follows the coin fixed at startup. Only the ETH deploy presenter receives it
     * here.
     */
    @Override
    public void initCoinStrategy() {
        CoinStrategy coinStrategy = CoinStrategyManager.of(getCoin());
        mCoinStrategy = coinStrategy;
        mMsDeployEthMvpPresenter.setCoinStrategy(coinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    /**
     * Reports a coin failure through getCoinFail when no strategy was found, then returns false.
     */
    @Override
    public boolean isValidCoinStrategy() {
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public Coin getFeeCoin() {
        return mFeeCoin;
    }

    /**
     * Matches by database id and copies only the balance fields onto the entity already held, then
     * redraws. Status and owners are left as they are.
     */
    @Override
    public void loadMsEntitysSuccess(List<MultiSigEntityItem> mMultiSigEntityItemList) {
        if (mMultiSigEntityItemList == null) {
            return;
        }
        for (MultiSigEntityItem multiSigEntityItem : mMultiSigEntityItemList) {
            if(multiSigEntityItem.getMultiSigEntity().getId().longValue()==mMultiSigEntity.getId().longValue()){
                mMultiSigEntity.setBalance(multiSigEntityItem.getBalance());
                mMultiSigEntity.setUnConfirm(multiSigEntityItem.getUnconfirm());
            }
        }
        refreshBalanceLayout();
    }

    @Override
    public void loadMsEntitysFail() {

    }

    @Override
    public WalletCoinBalance getWalletCoinBalance() {
        return null;
    }

    @Override
    public void getWalletCoinBalanceFail() {

    }

    /**
     * Part of the TRX deploy flow: loading ends, then the JSON that came back is passed on to the
     * presenter.
     */
    public void txJsonForMsDeployReturned(String txJson) {
        hideLoading();

        mMsDeployTrxMvpPresenter.txJsonForDeployTx(txJson);
    }

    /**
     * Only the source hex reaches the presenter; the signHex argument is not passed on.
     */
    public void sendAsyncJsTx(String signHex, String sourceHexForSign) {
        mMsDeployTrxMvpPresenter.trxTxSignReturned(sourceHexForSign);
    }

    /**
     * The current activity is finished and then used as the context that starts the offline-sign
     * QR screen.
     */
    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        getActivity().finish();
        OfflineSignQRCodeActivity.start(getActivity(), jsonStr, 4);

    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    /**
     * Ends loading and shows the contract address with a copy action.
     */
    @Override
    public void showNeed100Trx(String contractAddress) {
        hideLoading();
        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                String.format(getString(R.string.trx_multisig_needs_100trx), contractAddress), getString(R.string.btn_copy_address), false)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.dialog_btn_positive) {
                            UIHelper.copy(getActivity(), contractAddress);
                            showMessage(R.string.copy_address);
                        }
                    }
                }).show(getChildFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Ends loading; the copy action copies the value passed in.
     */
    @Override
    public void showNeed001Sol(String minbalance) {
        hideLoading();
        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                String.format(getString(R.string.trx_multisig_needs_001sol_fee), minbalance), getString(R.string.btn_copy_address), false)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.dialog_btn_positive) {
                            UIHelper.copy(getActivity(), minbalance);
                            showMessage(R.string.copy_address);
                        }
                    }
                }).show(getChildFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Forwards the SOL creation result to the deploy presenter together with a fixed type
     * argument.
     */
    public void createMultiSigReturnedForSol(String signature, String tx, String sourceTxHex, String multiSigAddress) {
        mMsDeploySolMvpPresenter.callSendMsTxForDeploy(signature, tx, 2, sourceTxHex, multiSigAddress);

    }

    /**
     * Watch-only and private-key wallets are dropped. The choice is shown 300 ms later so the
     * loading state can settle first.
     */
    @Override
    public void loadWalletsSuccess(List<Wallet> wallets) {
        List<Wallet> walletList = new ArrayList<>();
        for (Wallet wallet : wallets) {
            if (wallet.isWatchWallet() || wallet.isPrivatekeyWallet()) {
                continue;
            }
            walletList.add(wallet);
        }

        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSelectWallet(walletList);
            }
        }, 300);
    }

    @Override
    public void loadWalletsFail() {

    }

    /**
     * With no usable wallet, shows an error formatted with the fee symbol of the listed chain
     * families. Otherwise a pick stores the wallet as deployWallet and opens the password dialog
     * 300 ms later, which unlocks that wallet.
     */
    private void showSelectWallet(List<Wallet> walletList) {
        if (walletList == null || walletList.size() == 0) {
            String eth = "";
            if (this.mCoin.getCoinType() == CoinType.ETH || this.mCoin.getCoinType() == CoinType.ERC20) {
                eth = CoinType.ETH.getSymbol();
            } else if (this.mCoin.getCoinType() == CoinType.BSC || this.mCoin.getCoinType() == CoinType.BSC20) {
                eth = CoinType.BSC.getDisplaySymbol();
            } else if (this.mCoin.getCoinType() == CoinType.BASE || this.mCoin.getCoinType() == CoinType.BASE20) {
                eth = CoinType.BASE.getSymbol();
            } else if (mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20) {
                eth = CoinType.ARB.getSymbol();
            }   else if (mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20) {
                eth = CoinType.OP.getSymbol();
            }
            else if (mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20) {
                eth = CoinType.AVAX.getSymbol();
            }
            onError(String.format(getString(R.string.no_personal_wallet_alert), eth));
            return;
        }
        SingleWalletDailog.newInstance(getString(R.string.title_activity_select_wallet),
                walletList, (position, wallet) -> {
                    deployWallet = wallet;
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPwdDialog();
                        }
                    }, 300);


                }).show(getChildFragmentManager(), SingleWalletDailog.TAG);
    }


}
