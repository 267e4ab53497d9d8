/*
 * Shows every coin of one wallet as a list where each row's switch shows or hides that coin or
 * token, and saves the resulting list through a presenter. The arguments are read first, then the
 * component is injected, then initView wires the search box and builds the password dialog, and
 * initData loads coins into loadCoinsSuccess. Each row is drawn by one of two item delegates: this
 * fragment for plain rows, and an inner delegate for tokens that can also be swiped away and
 * deleted. Toggles change Coin.isHidden in the shared list from getDatas() and then call
 * saveCoinConfiguration. Coins that need an address first go through CheckCoinWalletMvpPresenter
 * and the password dialog, with mCheckedCoinItem holding the one pending coin until a success,
 * failure or cancel callback clears it.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.eventbus.QueryCoinPriceEvent;
import com.brarenia.www.model.eventbus.SearchTokenAddSuccessEvent;
import com.brarenia.www.model.eventbus.UpdateWalletCoinsEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountActivity;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletActivity;
import com.brarenia.www.ui.widget.dialog.pwd.DoublePwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays three roles: the list fragment, the item delegate for plain-switch rows (setAdapter
 * registers this object), and the view for two presenters. CoinsMvpPresenter loads and saves the
 * coin configuration. CheckCoinWalletMvpPresenter checks coin wallets, generates addresses and
 * adds or deletes tokens.
 */
public class AddAssetsFragment extends BaseListFragment<Coin, CoinsMvpPresenter> implements
        CoinsMvpView,
        CheckCoinWalletMvpView {

    private static final String TAG = "AddAssetsFragment";
    /**
     * Argument keys written by newInstance and read back in onBeforeSetContentLayout. Renaming one
     * side without the other makes the read return null or false.
     */
    private static final String ARG_WALLET = "arg_wallet";
    private static final String ARG_IS_CREATE_WALLET = "arg_is_create_wallet";
    private static final String ARG_FROM_TAG = "arg_from_tag";

    /**
     * Main presenter, returned by getMvpPresenter. It serves both loadAllCoinsByWallet and
     * updateCoinConfigForWallet.
     */
    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;
    /**
     * Second presenter, registered through addPresenter in injectComponent. It reports back
     * through this fragment's CheckCoinWalletMvpView methods, such as generateCoinAddressSuccess,
     * generateCoinAddressFail, addCoinTokenSuccess and requirePwd.
     */
    @Inject
    CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView> mCheckCoinWalletMvpPresenter;
    /**
     * Used directly for raw database lookups. These are the CoinWallet rows that decide whether an
     * EOS coin has an address, and the coins fetched by type in the openAsync methods.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Both the box and the field inside it open SearchTokenActivity. initView turns the field
     * non-editable, so it works only as a tap target.
     */
    @BindView(R.id.ll_search_box)
    LinearLayout mSearchBox;
    @BindView(R.id.iv_search_icon)
    ImageView mSearchIcon;
    @BindView(R.id.searchView)
    EditText mSearchView;

    /**
     * Built once in initPwdDialog, from initView. Its type depends on whether the wallet is
     * locked. showPwdDialog dereferences it without a null check, so it must not be shown before
     * initView has run.
     */
    private NewConfirmDialog mPwdDialogFragment;

    /**
     * Read from the arguments and never reassigned afterwards. It supplies the wallet id for
     * CoinWallet lookups, the lock and cold-wallet flags, and the target for presenter calls and
     * posted events.
     */
    private Wallet mWallet;
    /**
     * Passed on to SearchTokenActivity and compared in isFromWalletInfo. It decides whether the
     * watch-wallet prompt may appear after an address is generated.
     */
    private String mFromTag;
    /**
     * Holds at most one coin at a time. The show branch of the plain switch refuses a second coin
     * while this is non-null. checkCoinItem and resetCheckCoinItem set it back to null after
     * success, failure or a cancelled password dialog.
     */
    private Coin mCheckedCoinItem;// switch on, but need generate coin address later
    /**
     * Read from the arguments and only forwarded to InitWalletSuccessActivity.start when
     * updateCoinsSuccess asks for that screen.
     */
    private boolean isCreateWallet;
    /**
     * Set to true before the hide checks run. When a refusal calls holder.setChecked(true), the
     * listener fires again, sees the flag, clears it and returns at once. If the hide goes
     * through, the flag is cleared without any setChecked call.
     */
    private boolean mRevertingSwitch;// set while a refused hide puts the switch back on

    /**
     * Only this factory fills the arguments bundle. onBeforeSetContentLayout reads it unguarded,
     * so creating the fragment any other way leaves getArguments() null and fails there.
     */
    public static AddAssetsFragment newInstance(Wallet wallet, boolean isCreateWallet,
                                                String fromTag) {
        AddAssetsFragment fragment = new AddAssetsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_WALLET, wallet);
        args.putBoolean(ARG_IS_CREATE_WALLET, isCreateWallet);
        args.putString(ARG_FROM_TAG, fromTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout of the plain-switch row. setAdapter also uses it as the key for registering this
     * fragment as a delegate.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_new_assets;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_assets;
    }

    /**
     * Must run before initView and initData, because both use mWallet. With a missing wallet
     * argument, mWallet stays null and the first wallet call throws.
     */
    @Override
    public void onBeforeSetContentLayout() {
        mFromTag = getArguments().getString(ARG_FROM_TAG);
        mWallet = (Wallet) getArguments().getSerializable(ARG_WALLET);
        isCreateWallet = getArguments().getBoolean(
                ARG_IS_CREATE_WALLET);
    }

    @Override
    public CoinsMvpPresenter getMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    /**
     * Injection has to come first, because addPresenter would otherwise receive the still-null
     * mCheckCoinWalletMvpPresenter field.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mCheckCoinWalletMvpPresenter);
    }

    /**
     * Registers two delegates on the same adapter and chooses between them by their isForViewType
     * tests. Token types whose contract is not one of the listed addresses get the deletable swipe
     * row. Every other coin, including the listed contracts, gets this fragment's plain row.
     * Delegates must be added before super.setAdapter hands the adapter to the list.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        MultiItemTypeAdapter multiTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiTypeAdapter.addItemViewDelegate(R.layout.item_new_assets, this);
        multiTypeAdapter.addItemViewDelegate(R.layout.item_new_assets_deletable,
                new ItemViewDelegate<Coin>() {
                    @Override
                    public int getItemViewLayoutId() {
                        return R.layout.item_new_assets_deletable;
                    }

                    // ARB20, OP20, AVAX20, BEP20, ZKS20, CW20, TON20 and EOS20 coins always match
                    // here. ERC20, SPL20, TRC20, BSC20 and BASE20 coins match unless their
                    // contract equals one of the listed addresses. For example, an ERC20 coin with
                    // any other contract lands here, while a CW20 coin always does. For the five
                    // filtered types, getContractAddress must not return null, or the comparison
                    // throws.
                    @Override
                    public boolean isForViewType(Coin item, int position) {
                        // built-in token contracts are shown with the plain switch, not as deletable
                        return (CoinType.ERC20 == item.getCoinType()
                                && !item.getContractAddress()
                                .equalsIgnoreCase("0xdac17f958d2ee523a2206206994597c13d831ec7")
                                && !item.getContractAddress()
                                .equalsIgnoreCase("0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"))
                                || (CoinType.SPL20 == item.getCoinType()
                                && !item.getContractAddress()
                                .equalsIgnoreCase("EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"))
                                || (CoinType.TRC20 == item.getCoinType()
                                && !item.getContractAddress()
                                .equals("TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t")
                                && !item.getContractAddress()
                                .equals("TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8"))
                                || (CoinType.BSC20 == item.getCoinType()
                                && !item.getContractAddress()
                                .equals("0x55d398326f99059ff775485246999027b3197955"))
                                || (CoinType.BASE20 == item.getCoinType()
                                && !item.getContractAddress()
                                .equals("0x833589fcd6edb6e08f4c7c32d4f71b54bda02913"))
                                || CoinType.ARB20 == item.getCoinType()
                                || CoinType.OP20 == item.getCoinType()
                                || CoinType.AVAX20 == item.getCoinType()
                                || CoinType.BEP20 == item.getCoinType()
                                || CoinType.ZKS20 == item.getCoinType()
                                || CoinType.CW20 == item.getCoinType()
                                || CoinType.TON20 == item.getCoinType()
                                || CoinType.EOS20 == item.getCoinType();
                    }

                    // Binds a deletable token row: logo, shortened symbol, name with contract, the
                    // show/hide switch, the swipe delete action and the tag label. The holder is
                    // recycled, so every view state set here must be set on every bind.
                    @Override
                    public void convert(ViewHolder holder, Coin item,
                                        final int position) {
                        // A recycled row may still have its swipe menu open from the item it
                        // showed before. Resetting keeps the delete button from appearing on the
                        // new item.
                        EasySwipeMenuLayout esml = holder.getView(R.id.es);
                        if (esml != null) {
                            esml.resetStatus();
                        }

                        String logoUrl = getApp().getCoinIcon(item);
                        getApp().loadIcon(holder.<ImageView>getView(R.id.iv_coin_logo), logoUrl,
                                item);
                        // ERC721 and ERC1155 items get a transparent background behind their logo.
                        if (item.isERC721() || item.isERC1155()) {
                            holder.getView(R.id.iv_coin_logo)
                                    .setBackgroundResource(android.R.color.transparent);
                        }
                        // Unlike the plain row, the symbol here passes through
                        // StringUtils.shortSymbolEx before it is shown.
                        holder.setText(R.id.tv_coin_symbol,
                                StringUtils.shortSymbolEx(item.getTransactionSymbol()));
                        // 合约地址
                        String shortAddress = "";
                        // Eleven token types show their contract shortened by
                        // StringUtils.ellipsizedStr with 7. BEP20 and EOS20 show the full contract
                        // string. Any other type shows no contract. For example, an OP20 coin
                        // named N with contract C is displayed as "N (" + ellipsizedStr(C, 7) +
                        // ")".
                        if (item.getCoinType() == CoinType.ERC20
                                || item.getCoinType() == CoinType.ZKS20
                                || item.getCoinType() == CoinType.SPL20
                                || item.getCoinType() == CoinType.TON20
                                || item.getCoinType() == CoinType.CW20
                                || item.getCoinType() == CoinType.BSC20
                                || item.getCoinType() == CoinType.ARB20
                                || item.getCoinType() == CoinType.OP20
                                || item.getCoinType() == CoinType.BASE20
                                || item.getCoinType() == CoinType.AVAX20
                                || item.getCoinType() == CoinType.TRC20) {
                            shortAddress = StringUtils.ellipsizedStr(item.getContractAddress(), 7);
                        } else if (item.getCoinType() == CoinType.BEP20
                                || item.getCoinType() == CoinType.EOS20) {
                            shortAddress = item.getContractAddress();
                        }
                        String coinName = getApp().getCoinName(item);
                        // The suffix is added only when a contract string was found, so an empty
                        // contract leaves the bare coin name.
                        if (StringUtils.isNotEmpty(shortAddress)) {
                            coinName += " (" + shortAddress + ")";
                        }
                        holder.setVisible(R.id.tv_coin_name, true);
                        holder.setText(R.id.tv_coin_name, coinName);
                        // The separate contract line stays hidden, because the contract is already
                        // part of the name text.
                        holder.setVisible(R.id.tv_coin_contract, false);
                        holder.getView(R.id.switch_right_deletable).setEnabled(true);

                        Switch actionSwitch = holder.getView(R.id.switch_right_deletable);
                        // The switch shows the model state: checked means isHidden is false.
                        actionSwitch.setChecked(!item.getIsHidden());

                        // Uses a click listener instead of a checked-change listener, so the
                        // holder.setChecked calls below cannot re-enter it. By the time it runs
                        // the switch has already flipped, so the branch is chosen from
                        // item.getIsHidden(), not from the switch.
                        actionSwitch.setOnClickListener(v -> {
                            if (item.getIsHidden()) {
                                boolean hasEth = false;
                                boolean hasBnb = false;
                                boolean hasZks = false;
                                boolean hasSol = false;
                                boolean hasTon = false;
                                boolean hasLuna = false;
                                boolean hasBsc = false;
                                boolean hasArb = false;
                                boolean hasOp = false;
                                boolean hasBase = false;
                                boolean hasAvax = false;
                                boolean hasEos = false;
                                boolean hasTrx = false;
                                // Scans the whole list once and sets one flag per parent chain
                                // that has at least one visible coin. The flags decide whether the
                                // token may be shown.
                                for (Coin coin2 : getDatas()) {
                                    if (!coin2.getIsHidden() && CoinType.ETH
                                            .equals(coin2.getCoinType())) {
                                        hasEth = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.BNB
                                            .equals(coin2.getCoinType())) {
                                        hasBnb = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.ZKS
                                            .equals(coin2.getCoinType())) {
                                        hasZks = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.SOL
                                            .equals(coin2.getCoinType())) {
                                        hasSol = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.TON
                                            .equals(coin2.getCoinType())) {
                                        hasTon = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.LUNA
                                            .equals(coin2.getCoinType())) {
                                        hasLuna = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.TRX
                                            .equals(coin2.getCoinType())) {
                                        hasTrx = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.BSC
                                            .equals(coin2.getCoinType())) {
                                        hasBsc = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.ARB
                                            .equals(coin2.getCoinType())) {
                                        hasArb = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.OP
                                            .equals(coin2.getCoinType())) {
                                        hasOp = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.BASE
                                            .equals(coin2.getCoinType())) {
                                        hasBase = true;
                                    }
                                    if (!coin2.getIsHidden() && CoinType.AVAX
                                            .equals(coin2.getCoinType())) {
                                        hasAvax = true;
                                    }
                                    // An EOS coin counts only when its CoinWallet row exists and
                                    // has a non-empty public address. That costs one database
                                    // lookup per visible EOS coin.
                                    if (!coin2.getIsHidden() && CoinType.EOS
                                            .equals(coin2.getCoinType())) {
                                        // EOS only counts once it has an address
                                        CoinWallet coinWallet = mCoinModel
                                                .getCoinWalletRawByWalletIdAndCoinId(
                                                        mWallet.getId(), coin2.getId());
                                        if (coinWallet != null && StringUtils
                                                .isNotEmpty(coinWallet.getPubAddress())) {
                                            hasEos = true;
                                        }
                                    }
                                }
                                // Checks run in a fixed order, and the first failing one reports
                                // its error, puts the switch back off and returns with the item
                                // still hidden. For example, a TON20 token with no visible TON
                                // coin stops at please_add_ton_first.
                                if (CoinType.ERC20.equals(item.getCoinType())
                                        && !hasEth) {
                                    onError(R.string.please_add_eth_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.BEP20.equals(item.getCoinType())
                                        && !hasBnb) {
                                    onError(R.string.please_add_bnb_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.ZKS20.equals(item.getCoinType())
                                        && !hasZks) {
                                    onError(R.string.please_add_zks_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.SPL20.equals(item.getCoinType())
                                        && !hasSol) {
                                    onError(R.string.please_add_sol_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.TON20.equals(item.getCoinType())
                                        && !hasTon) {
                                    onError(R.string.please_add_ton_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.CW20.equals(item.getCoinType())
                                        && !hasLuna) {
                                    onError(R.string.please_add_luna_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.BSC20.equals(item.getCoinType())
                                        && !hasBsc) {
                                    onError(R.string.please_add_bsc_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.ARB20.equals(item.getCoinType())
                                        && !hasArb) {
                                    onError(R.string.please_add_arb_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.OP20.equals(item.getCoinType())
                                        && !hasOp) {
                                    onError(R.string.please_add_op_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.BASE20.equals(item.getCoinType())
                                        && !hasBase) {
                                    onError(R.string.please_add_base_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.AVAX20.equals(item.getCoinType())
                                        && !hasAvax) {
                                    onError(R.string.please_add_avax_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.TRC20.equals(item.getCoinType())
                                        && !hasTrx) {
                                    onError(R.string.please_add_trx_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                if (CoinType.EOS20.equals(item.getCoinType())
                                        && !hasEos) {
                                    onError(R.string.please_add_eos_first);
                                    holder.setChecked(R.id.switch_right_deletable, false);
                                    return;
                                }
                                // key of the token in the list of removed tokens
                                String ssUserRemovedFirstKey = "";
                                // Builds the key under which a deleted token is recorded in the
                                // app's removed-token string. ERC20 uses the lower-cased contract
                                // with no prefix. Every other type uses a chain prefix plus the
                                // contract unchanged, so BSC20 contract c becomes "BSC-ASSET-c".
                                // The delete handler below builds the same keys, and both builders
                                // must stay identical for a re-shown token to leave that list.
                                if (item.getCoinType() == CoinType.ERC20) {
                                    ssUserRemovedFirstKey = StringUtils
                                            .toLower(item.getContractAddress());
                                } else if (item.getCoinType() == CoinType.BEP20) {
                                    ssUserRemovedFirstKey =
                                            "BNB-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.ZKS20) {
                                    ssUserRemovedFirstKey =
                                            "ZKS-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.SPL20) {
                                    ssUserRemovedFirstKey =
                                            "SOL-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.TON20) {
                                    ssUserRemovedFirstKey =
                                            "TON-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.CW20) {
                                    ssUserRemovedFirstKey =
                                            "LUNA-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.TRC20) {
                                    ssUserRemovedFirstKey =
                                            "TRX-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.EOS20) {
                                    ssUserRemovedFirstKey =
                                            "EOS-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.BSC20) {
                                    ssUserRemovedFirstKey =
                                            "BSC-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.ARB20) {
                                    ssUserRemovedFirstKey =
                                            "ARB-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.OP20) {
                                    ssUserRemovedFirstKey =
                                            "OP-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.BASE20) {
                                    ssUserRemovedFirstKey =
                                            "BASE-ASSET-" + item.getContractAddress();
                                } else if (item.getCoinType() == CoinType.AVAX20) {
                                    ssUserRemovedFirstKey =
                                            "AVAX-ASSET-" + item.getContractAddress();
                                }
                                // All thirteen deletable types produce a key here. The key is
                                // empty only when the contract string is empty, and then the
                                // removed list is not touched.
                                if (StringUtils.isNotEmpty(ssUserRemovedFirstKey)) {
                                    String ssUserRemoved =
                                            BrareniaApp.get().getAppModel().getRemovedERC20s();
                                    // String.replace removes every occurrence of the key as a
                                    // substring. The ':' separators written by the delete handler
                                    // are left as they are.
                                    int index = ssUserRemoved.indexOf(ssUserRemovedFirstKey);
                                    if (index != -1) {
                                        ssUserRemoved =
                                                ssUserRemoved.replace(ssUserRemovedFirstKey, "");
                                        BrareniaApp.get().getAppModel()
                                                .setRemovedERC20s(ssUserRemoved);
                                    }
                                }
                                // The item is marked shown before the token is added. Saving
                                // happens only in addCoinTokenSuccess, while addCoinTokenFail only
                                // reports the error.
                                item.setIsHidden(false);
                                mCheckCoinWalletMvpPresenter.addCoinToken(mWallet,
                                        item);
                            } else {
                                // Hiding a token needs no dependency checks here. The flag is set,
                                // and the whole list is saved right away.
                                item.setIsHidden(true);
                                saveCoinConfiguration(false);
                            }
                        });

                        // No row in this fragment shows an end time, so the label is hidden on
                        // every bind.
                        holder.setVisible(R.id.tv_coin_end_time, false);
                        EasySwipeMenuLayout es = holder.getView(R.id.es);
                        // The delete action reads the item at the position captured when the row
                        // was bound. For the thirteen token types it removes the item from the
                        // list, saves the list without it and records its key as removed. It then
                        // asks the presenter to delete the token for the chain symbol and
                        // refreshes. The swipe menu is closed whether or not anything was deleted.
                        holder.setOnClickListener(R.id.right, v -> {
                            Coin itemDeletable = getDatas().get(position);
                            if (CoinType.ERC20.equals(itemDeletable.getCoinType())
                                    || CoinType.BEP20.equals(itemDeletable.getCoinType())
                                    || CoinType.ZKS20.equals(itemDeletable.getCoinType())
                                    || CoinType.SPL20.equals(itemDeletable.getCoinType())
                                    || CoinType.TON20.equals(itemDeletable.getCoinType())
                                    || CoinType.CW20.equals(itemDeletable.getCoinType())
                                    || CoinType.TRC20.equals(itemDeletable.getCoinType())
                                    || CoinType.EOS20.equals(itemDeletable.getCoinType())
                                    || CoinType.BSC20.equals(itemDeletable.getCoinType())
                                    || CoinType.ARB20.equals(itemDeletable.getCoinType())
                                    || CoinType.OP20.equals(itemDeletable.getCoinType())
                                    || CoinType.BASE20.equals(itemDeletable.getCoinType())
                                    || CoinType.AVAX20.equals(itemDeletable.getCoinType())) {
                                // The item is removed before saving, so the stored configuration
                                // no longer includes it.
                                getDatas().remove(position);
                                saveCoinConfiguration(false);

                                String ssUserRemovedFirstKey = "";
                                // The chain symbol passed to deleteToken. It is either a string
                                // literal or taken from CoinType.getSymbol, depending on the token
                                // type.
                                String token = "";
                                if (itemDeletable.getCoinType() == CoinType.ERC20) {
                                    ssUserRemovedFirstKey = StringUtils
                                            .toLower(itemDeletable.getContractAddress());
                                    token = "ETH";
                                } else if (itemDeletable.getCoinType() == CoinType.BEP20) {
                                    ssUserRemovedFirstKey =
                                            "BNB-ASSET-" + itemDeletable.getContractAddress();
                                    token = "BNB";
                                } else if (itemDeletable.getCoinType() == CoinType.ZKS20) {
                                    token = CoinType.ZKS.getSymbol();
                                    ssUserRemovedFirstKey =
                                            "ZKS-ASSET-" + itemDeletable.getContractAddress();
                                } else if (itemDeletable.getCoinType() == CoinType.SPL20) {
                                    token = CoinType.SOL.getSymbol();
                                    ssUserRemovedFirstKey =
                                            "SOL-ASSET-" + itemDeletable.getContractAddress();
                                } else if (itemDeletable.getCoinType() == CoinType.TON20) {
                                    token = CoinType.TON.getSymbol();
                                    ssUserRemovedFirstKey =
                                            "TON-ASSET-" + itemDeletable.getContractAddress();
                                } else if (itemDeletable.getCoinType() == CoinType.CW20) {
                                    token = CoinType.LUNA.getSymbol();
                                    ssUserRemovedFirstKey =
                                            "LUNA-ASSET-" + itemDeletable.getContractAddress();
                                } else if (itemDeletable.getCoinType() == CoinType.TRC20) {
                                    ssUserRemovedFirstKey =
                                            "TRX-ASSET-" + itemDeletable.getContractAddress();
                                    token = "TRX";
                                } else if (itemDeletable.getCoinType() == CoinType.EOS20) {
                                    ssUserRemovedFirstKey =
                                            "EOS-ASSET-" + itemDeletable.getContractAddress();
                                    token = "EOS";
                                } else if (itemDeletable.getCoinType() == CoinType.BSC20) {
                                    ssUserRemovedFirstKey =
                                            "BSC-ASSET-" + itemDeletable.getContractAddress();
                                    token = "BSC";
                                } else if (itemDeletable.getCoinType() == CoinType.ARB20) {
                                    ssUserRemovedFirstKey =
                                            "ARB-ASSET-" + itemDeletable.getContractAddress();
                                    token = "ARB";
                                } else if (itemDeletable.getCoinType() == CoinType.OP20) {
                                    ssUserRemovedFirstKey =
                                            "OP-ASSET-" + itemDeletable.getContractAddress();
                                    token = "OP";
                                } else if (itemDeletable.getCoinType() == CoinType.BASE20) {
                                    ssUserRemovedFirstKey =
                                            "BASE-ASSET-" + itemDeletable.getContractAddress();
                                    token = "BASE";
                                } else if (itemDeletable.getCoinType() == CoinType.AVAX20) {
                                    ssUserRemovedFirstKey =
                                            "AVAX-ASSET-" + itemDeletable.getContractAddress();
                                    token = "MATIC";
                                }
                                // The key is appended with a ':' only when it is not already
                                // contained in the string. For example, an existing value "a" and
                                // key k give "a:k", while an empty value gives ":k".
                                if (StringUtils.isNotEmpty(ssUserRemovedFirstKey)) {
                                    String ssUserRemoved =
                                            BrareniaApp.get().getAppModel().getRemovedERC20s();
                                    int index = ssUserRemoved.indexOf(ssUserRemovedFirstKey);
                                    if (index == -1) {
                                        BrareniaApp.get().getAppModel().setRemovedERC20s(
                                                ssUserRemoved + ":" + ssUserRemovedFirstKey);
                                    }
                                }
                                String contractAddress =
                                        itemDeletable.getContractAddress();
                                mCheckCoinWalletMvpPresenter.deleteToken(mWallet, token,
                                        contractAddress);
                                // A full refresh is needed because removing the item shifted the
                                // positions of every row after it.
                                mAdapter.notifyDataSetChanged();
                            }
                            es.resetStatus();
                        });

                        // The label shows only when BrareniaApp.getCoinTag returns text. Otherwise
                        // it is hidden, so a recycled row keeps no stale tag.
                        String coinTag = BrareniaApp.getCoinTag(item);
                        if (StringUtils.isNotEmpty(coinTag)) {
                            holder.setText(R.id.tv_coin_label, coinTag);
                            BrareniaApp.get().setCoinTagTextAndAppearence(
                                    holder.getView(R.id.tv_coin_label), item);
                            holder.setVisible(R.id.tv_coin_label, true);
                        } else {
                            holder.setVisible(R.id.tv_coin_label, false);
                        }
                    }
                });
        // Delegates are all registered by this point, so the base class can attach the adapter.
        super.setAdapter(multiTypeAdapter);
    }

    /**
     * Matches every coin whose type is not one of the thirteen token types, plus tokens whose
     * contract is one of the listed addresses. For example, a BTC coin and an ERC20 coin with the
     * first listed contract match, but an ERC20 coin with any other contract falls to the
     * deletable delegate. The contract comparisons here ignore case for every listed address.
     */
    @Override
    public boolean isForViewType(Coin item, int position) {
        // coins and built-in token contracts use the plain switch
        return (CoinType.ERC20 != item.getCoinType()
                && CoinType.BEP20 != item.getCoinType()
                && CoinType.ZKS20 != item.getCoinType()
                && CoinType.SPL20 != item.getCoinType()
                && CoinType.TON20 != item.getCoinType()
                && CoinType.CW20 != item.getCoinType()
                && CoinType.BSC20 != item.getCoinType()
                && CoinType.ARB20 != item.getCoinType()
                && CoinType.OP20 != item.getCoinType()
                && CoinType.BASE20 != item.getCoinType()
                && CoinType.AVAX20 != item.getCoinType()
                && CoinType.TRC20 != item.getCoinType()
                && CoinType.EOS20 != item.getCoinType())
                || (item.getCoinType() == CoinType.ERC20
                && item.getContractAddress()
                .equalsIgnoreCase("0xdac17f958d2ee523a2206206994597c13d831ec7"))
                || (item.getCoinType() == CoinType.SPL20
                && item.getContractAddress()
                .equalsIgnoreCase("EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"))
                || (item.getCoinType() == CoinType.ERC20
                && item.getContractAddress()
                .equalsIgnoreCase("0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"))
                || (item.getCoinType() == CoinType.TRC20
                && item.getContractAddress()
                .equalsIgnoreCase("TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"))
                || (item.getCoinType() == CoinType.TRC20
                && item.getContractAddress()
                .equalsIgnoreCase("TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8"))
                || (item.getCoinType() == CoinType.BSC20
                && item.getContractAddress()
                .equalsIgnoreCase("0x55d398326f99059ff775485246999027b3197955"))
                || (item.getCoinType() == CoinType.BASE20
                && item.getContractAddress()
                .equalsIgnoreCase("0x833589fcd6edb6e08f4c7c32d4f71b54bda02913"));
    }

    /**
     * Binds a plain row: logo, full symbol, name with shortened contract, and a switch. Whether
     * the switch is enabled is decided by getApp().isAddCoinSwitchEnable for this wallet and coin.
     * Its listener enforces two rules: a chain coin can't be hidden while its tokens are visible,
     * and a token can't be shown without its chain coin. Non-token coins go through address
     * generation before they become visible.
     */
    @Override
    public void convert(ViewHolder holder, Coin item, int position) {
        String logoUrl = getApp().getCoinIcon(item);
        getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), logoUrl, item);
        if (item.isERC721() || item.isERC1155()) {
            holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
        }
        holder.setText(R.id.tv_coin_symbol, item.getTransactionSymbol());
        String shortAddress = "";
        // Same shortening as the deletable row, except that BEP20 and EOS20 are missing from the
        // list and show no contract suffix here.
        if (item.getCoinType() == CoinType.ERC20 || item.getCoinType() == CoinType.TRC20
                || item.getCoinType() == CoinType.ZKS20 || item.getCoinType() == CoinType.SPL20
                || item.getCoinType() == CoinType.TON20 || item.getCoinType() == CoinType.CW20
                || item.getCoinType() == CoinType.BSC20 || item.getCoinType() == CoinType.ARB20
                || item.getCoinType() == CoinType.OP20 || item.getCoinType() == CoinType.BASE20
                || item.getCoinType() == CoinType.AVAX20) {
            shortAddress = StringUtils.ellipsizedStr(item.getContractAddress(), 7);
        }
        String coinName = getApp().getCoinName(item);
        if (StringUtils.isNotEmpty(shortAddress)) {
            coinName += " (" + shortAddress + ")";
        }
        holder.setText(R.id.tv_coin_name, coinName);
        boolean isClickable = getApp().isAddCoinSwitchEnable(getWallet(), item);
        holder.getView(R.id.switch_right).setEnabled(isClickable);

        Switch actionSwitch = holder.getView(R.id.switch_right);
        // Removes the listener left over from the last bind before setting the state. Otherwise
        // setChecked on a recycled row would fire the old listener and change another coin's
        // visibility.
        actionSwitch.setOnCheckedChangeListener(null);
        boolean isHidden = item.getIsHidden();
        // Only the first EOS row bound during this fragment's life gets this check. If the wallet
        // has no CoinWallet with a public address for that coin, the switch is drawn unchecked.
        // The model's isHidden is left unchanged, and later binds of the same row use isHidden
        // directly.
        if (onlyDoOnceEosTurnOff == 0 && item.getCoinType() == CoinType.EOS) {
            onlyDoOnceEosTurnOff = 1;
            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(),
                    item.getId());
            if (coinWallet == null || !StringUtils
                    .isNotEmpty(coinWallet.getPubAddress())) {
                isHidden = true;
            }
        }
        actionSwitch.setChecked(!isHidden);

        // c is the switch's new checked state: true asks to show the coin, false asks to hide it.
        actionSwitch.setOnCheckedChangeListener((buttonView, c) -> {
            // Swallows the single callback caused by a refused hide putting the switch back on,
            // and clears the flag so the next real change is handled.
            if (mRevertingSwitch) {
                mRevertingSwitch = false;
                return;
            }
            // shown coins
            boolean hasBtc = false;
            boolean hasEth = false;
            boolean hasTrx = false;
            boolean hasZks = false;
            boolean hasSol = false;
            boolean hasTon = false;
            boolean hasLuna = false;
            boolean hasBsc = false;
            boolean hasArb = false;
            boolean hasOp = false;
            boolean hasBase = false;
            boolean hasAvax = false;
            // shown tokens
            boolean hasUsdt = false;
            boolean hasErc20 = false;
            boolean hasBep20 = false;
            boolean hasZks20 = false;
            boolean hasSpl20 = false;
            boolean hasTon20 = false;
            boolean hasCw20 = false;
            boolean hasTrc20 = false;
            boolean hasEos20 = false;
            boolean hasBsc20 = false;
            boolean hasArb20 = false;
            boolean hasOp20 = false;
            boolean hasBase20 = false;
            boolean hasAvax20 = false;
            // Counts every visible coin of any type, including this item while its isHidden is
            // still false.
            int count = 0;
            // The chain of else-ifs sets at most one flag per coin, so each type contributes only
            // to its own flag.
            for (Coin coin : getDatas()) {
                if (coin.getIsHidden()) {
                    continue;
                }
                count = count + 1;
                if (CoinType.BTC == coin.getCoinType()) {
                    hasBtc = true;
                } else if (CoinType.USDT == coin.getCoinType()) {
                    hasUsdt = true;
                } else if (CoinType.ERC20 == coin.getCoinType()) {
                    hasErc20 = true;
                } else if (CoinType.BEP20 == coin.getCoinType()) {
                    hasBep20 = true;
                } else if (CoinType.ZKS20 == coin.getCoinType()) {
                    hasZks20 = true;
                } else if (CoinType.SPL20 == coin.getCoinType()) {
                    hasSpl20 = true;
                } else if (CoinType.TON20 == coin.getCoinType()) {
                    hasTon20 = true;
                } else if (CoinType.CW20 == coin.getCoinType()) {
                    hasCw20 = true;
                } else if (CoinType.TRC20 == coin.getCoinType()) {
                    hasTrc20 = true;
                } else if (CoinType.EOS20 == coin.getCoinType()) {
                    hasEos20 = true;
                } else if (CoinType.BSC20 == coin.getCoinType()) {
                    hasBsc20 = true;
                } else if (CoinType.ARB20 == coin.getCoinType()) {
                    hasArb20 = true;
                } else if (CoinType.OP20 == coin.getCoinType()) {
                    hasOp20 = true;
                } else if (CoinType.BASE20 == coin.getCoinType()) {
                    hasBase20 = true;
                } else if (CoinType.AVAX20 == coin.getCoinType()) {
                    hasAvax20 = true;
                } else if (CoinType.ETH == coin.getCoinType()) {
                    hasEth = true;
                } else if (CoinType.TRX == coin.getCoinType()) {
                    hasTrx = true;
                } else if (CoinType.ZKS == coin.getCoinType()) {
                    hasZks = true;
                } else if (CoinType.SOL == coin.getCoinType()) {
                    hasSol = true;
                } else if (CoinType.TON == coin.getCoinType()) {
                    hasTon = true;
                } else if (CoinType.LUNA == coin.getCoinType()) {
                    hasLuna = true;
                } else if (CoinType.BSC == coin.getCoinType()) {
                    hasBsc = true;
                } else if (CoinType.ARB == coin.getCoinType()) {
                    hasArb = true;
                } else if (CoinType.OP == coin.getCoinType()) {
                    hasOp = true;
                } else if (CoinType.BASE == coin.getCoinType()) {
                    hasBase = true;
                } else if (CoinType.AVAX == coin.getCoinType()) {
                    hasAvax = true;
                }
            }
            if (!c) {
                // Set before any of the returns below, because each of them calls
                // setChecked(true), and that callback must be skipped.
                mRevertingSwitch = true;
                // a coin can't be hidden while its tokens are shown
                if (CoinType.BTC.equals(item.getCoinType()) && hasUsdt) {
                    onError(R.string.disable_btc_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.ETH.equals(item.getCoinType()) && hasErc20) {
                    onError(R.string.disable_eth_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.BNB.equals(item.getCoinType()) && hasBep20) {
                    onError(R.string.disable_bnb_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.ZKS.equals(item.getCoinType()) && hasZks20) {
                    onError(R.string.disable_zks_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.SOL.equals(item.getCoinType()) && hasSpl20) {
                    onError(R.string.disable_sol_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.TON.equals(item.getCoinType()) && hasTon20) {
                    onError(R.string.disable_ton_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.LUNA.equals(item.getCoinType()) && hasCw20) {
                    onError(R.string.disable_luna_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.TRX.equals(item.getCoinType()) && hasTrc20) {
                    onError(R.string.disable_trx_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.EOS.equals(item.getCoinType()) && hasEos20) {
                    onError(R.string.disable_eos_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.BSC.equals(item.getCoinType()) && hasBsc20) {
                    onError(R.string.disable_bsc_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.ARB.equals(item.getCoinType()) && hasArb20) {
                    onError(R.string.disable_arb_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.OP.equals(item.getCoinType()) && hasOp20) {
                    onError(R.string.disable_op_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.BASE.equals(item.getCoinType()) && hasBase20) {
                    onError(R.string.disable_base_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                if (CoinType.AVAX.equals(item.getCoinType()) && hasAvax20) {
                    onError(R.string.disable_avax_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }
                // The item itself is still counted as visible, so a count of 1 means it is the
                // last visible coin. Hiding it is refused, which keeps at least one coin shown.
                if (count <= 1) {
                    onError(R.string.disable_only_warn);
                    holder.setChecked(R.id.switch_right, true);
                    return;
                }

                // No setChecked call follows on this path, so the flag is cleared here, or it
                // would swallow the next real toggle.
                mRevertingSwitch = false;
                item.setIsHidden(!c);
                saveCoinConfiguration(false);
            } else {
                // Each token type needs its chain coin visible. The first check that fails stops
                // the show and puts the switch back off.
                if (CoinType.ERC20.equals(item.getCoinType())
                        && !hasEth) {
                    onError(R.string.please_add_eth_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.TRC20.equals(item.getCoinType())
                        && !hasTrx) {
                    onError(R.string.please_add_trx_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.ZKS20.equals(item.getCoinType())
                        && !hasZks) {
                    onError(R.string.please_add_zks_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.SPL20.equals(item.getCoinType())
                        && !hasSol) {
                    onError(R.string.please_add_sol_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.TON20.equals(item.getCoinType())
                        && !hasTon) {
                    onError(R.string.please_add_ton_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.CW20.equals(item.getCoinType())
                        && !hasLuna) {
                    onError(R.string.please_add_luna_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.BSC20.equals(item.getCoinType())
                        && !hasBsc) {
                    onError(R.string.please_add_bsc_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.ARB20.equals(item.getCoinType())
                        && !hasArb) {
                    onError(R.string.please_add_arb_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.OP20.equals(item.getCoinType())
                        && !hasOp) {
                    onError(R.string.please_add_op_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.BASE20.equals(item.getCoinType())
                        && !hasBase) {
                    onError(R.string.please_add_base_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                if (CoinType.AVAX20.equals(item.getCoinType())
                        && !hasAvax) {
                    onError(R.string.please_add_avax_first);
                    holder.setChecked(R.id.switch_right, false);
                    return;
                }
                // tokens are added directly, other coins need an address first
                if (item.getCoinType() != CoinType.ERC20
                        && item.getCoinType() != CoinType.TRC20
                        && item.getCoinType() != CoinType.ZKS20
                        && item.getCoinType() != CoinType.SPL20
                        && item.getCoinType() != CoinType.TON20
                        && item.getCoinType() != CoinType.CW20
                        && item.getCoinType() != CoinType.BSC20
                        && item.getCoinType() != CoinType.ARB20
                        && item.getCoinType() != CoinType.OP20
                        && item.getCoinType() != CoinType.BASE20
                        && item.getCoinType() != CoinType.AVAX20) {
                    // USDT needs a visible BTC coin, and reuses the BTC warning text.
                    if (CoinType.USDT.equals(item.getCoinType()) && !hasBtc) {
                        onError(R.string.disable_btc_warn);
                        holder.setChecked(R.id.switch_right, false);
                        return;
                    }
                    // Only one address request may be pending. A second coin switched on meanwhile
                    // is just put back off.
                    if (mCheckedCoinItem != null) {
                        holder.setChecked(R.id.switch_right, false);
                        return;
                    }
                    // Stored before the check starts, so generateCoinAddress, the success and
                    // failure callbacks and the dialog-cancel path all know which coin to act on.
                    mCheckedCoinItem = item;
                    CoinStrategy coinStrategy = CoinStrategyManager.of(item);
                    // Publishes this fragment through a static field of BrareniaApp before the
                    // check starts.
                    BrareniaApp.baseFragmentFroAsyncJs = this;
                    mCheckCoinWalletMvpPresenter.checkCoinWallet(item, coinStrategy);
                } else {
                    // Tokens need no address step. They are marked shown and handed to
                    // addCoinToken, and addCoinTokenSuccess saves the list afterwards.
                    item.setIsHidden(!c);
                    mCheckCoinWalletMvpPresenter.addCoinToken(mWallet, item);
                }
            }
        });

        holder.setVisible(R.id.tv_coin_end_time, false);
        String coinTag = BrareniaApp.getCoinTag(item);
        if (StringUtils.isNotEmpty(coinTag)) {
            holder.setText(R.id.tv_coin_label, coinTag);
            BrareniaApp.get()
                    .setCoinTagTextAndAppearence(holder.getView(R.id.tv_coin_label), item);
            holder.setVisible(R.id.tv_coin_label, true);
        } else {
            holder.setVisible(R.id.tv_coin_label, false);
        }
    }

    /**
     * Starts at 0. The first bind of an EOS plain row sets it to 1, and nothing in this class sets
     * it back.
     */
    private int onlyDoOnceEosTurnOff = 0;

    /**
     * This view works with no coin strategy of its own: initialisation does nothing, the strategy
     * is null and it always reports itself as invalid.
     */
    @Override
    public void initCoinStrategy() {

    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return null;
    }

    @Override
    public boolean isValidCoinStrategy() {
        return false;
    }

    /**
     * Makes the search field non-editable, so a tap opens SearchTokenActivity. A new cold wallet
     * with no network gets a different hint. Both tap handlers return early if the fragment is no
     * longer attached. The password dialog is built last and relies on mWallet already being set.
     */
    @Override
    public void initView() {
        super.initView();
        StringUtils.setEditable(mSearchView, false);
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            mSearchView.setHint(getString(R.string.add_erc20_in_watch_wallet));
        }
        mSearchView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isAttatched()) {
                    return;
                }
                SearchTokenActivity.start(getBaseActivity(), mSearchBox, mFromTag, mWallet);
            }
        });
        mSearchBox.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isAttatched()) {
                    return;
                }

                SearchTokenActivity.start(getBaseActivity(), mSearchBox, mFromTag, mWallet);
            }
        });

        initPwdDialog();
    }

    /**
     * Pull-to-refresh is off. The list is reloaded only through initData.
     */
    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
    }

    /**
     * Row taps do nothing, because all actions come from the switches and the swipe delete button.
     */
    @Override
    public void onListItemClick(Coin item, int position) {
    }

    /**
     * Compared case-insensitively against the fixed tag, so any casing of "WalletInfoActivity"
     * counts.
     */
    private boolean isFromWalletInfo() {
        return "WalletInfoActivity".equalsIgnoreCase(mFromTag);
    }

    /**
     * Sends the whole current list, with each coin's hidden flag, to the presenter. Every call in
     * this class passes false for group. It does nothing when the fragment is detached.
     */
    public void saveCoinConfiguration(boolean group) {
        if (!isAttatched()) {
            return;
        }
        getMvpPresenter().updateCoinConfigForWallet(getDatas(), group);
    }

    /**
     * Asks the presenter for all coins of the wallet. The result arrives in loadCoinsSuccess or
     * loadCoinsFail. It is also called again after a token is added from search.
     */
    @Override
    public void initData() {
        getMvpPresenter().loadAllCoinsByWallet();
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public Coin getCoin() {
        return null;
    }

    @Override
    public void getCoinFail() {
    }

    /**
     * Copies the coins in order, leaving out the two BTC_SW types, and replaces the list data with
     * the copy. An empty input gives an empty list.
     */
    @Override
    public void loadCoinsSuccess(List<Coin> coins) {
        List<Coin> validCoins = new ArrayList<>();
        for (Coin coin : coins) {
            if (coin.getCoinType() != CoinType.BTC_SW_D
                    && coin.getCoinType() != CoinType.BTC_SW_P
            ) {
                validCoins.add(coin);
            }
        }
        setDatas(validCoins);
    }

    @Override
    public void loadCoinsFail() {
        onError(R.string.fail_get_coin_info);
    }

    /**
     * Broadcasts the saved coin list for this wallet to other screens. When the presenter asks, it
     * also opens the wallet-success screen with isCreateWallet and every other flag false.
     */
    @Override
    public void updateCoinsSuccess(List<Coin> coins, boolean startInitWalletSuccessActivity) {
        EventBus.getDefault().post(new UpdateWalletCoinsEvent(mWallet, coins));
        if (startInitWalletSuccessActivity) {
            // start InitWalletSuccess
            InitWalletSuccessActivity.start(getBaseActivity(), getWallet(), isCreateWallet, false,
                    false,
                    false, false, false, false, false);
        }
    }

    @Override
    public void updateCoinsFail() {
        onError(R.string.fail_update_coins);
    }

    /**
     * Builds the dialog once and does nothing on later calls. A locked wallet gets the
     * two-password dialog, and other wallets the single one. The last argument is false only for
     * old or new cold wallets. In both variants, a confirmed password runs generateCoinAddress, a
     * cancel hides the pending coin again and clears it, and a failed password does nothing.
     */
    public void initPwdDialog() {
        if (mPwdDialogFragment == null) {
            if (mWallet.isLocked()) {
                mPwdDialogFragment = DoublePwdDialogFragment
                        .newInstance(getString(
                                R.string.title_activity_add_assets),
                                mWallet.getName(), mWallet, false,
                                !(mWallet.isOldColdWallet() || mWallet.isNewColdWallet()));
                ((DoublePwdDialogFragment) mPwdDialogFragment)
                        .setOnPwdValidatedListener(
                                new DoublePwdDialogFragment
                                        .OnDoublePwdValidatedListener() {
                                    @Override
                                    public void onPwdConfirmed(final String pwd, final String pwd2) {
                                        // Posts the call to the view's queue to run 100 ms later.
                                        // getView() must still be non-null when the password is
                                        // confirmed.
                                        getView().postDelayed(
                                                () -> generateCoinAddress(), 100);
                                    }

                                    @Override
                                    public void onPwdFail() {
                                    }

                                    @Override
                                    public void onDialogCanceled() {
                                        checkCoinItem(true);
                                    }
                                });
            } else {
                mPwdDialogFragment = PwdDialogFragment.newInstance(getString(
                        R.string.title_activity_add_assets),
                        getWallet().getName(), getWallet(), false,
                        !(mWallet.isOldColdWallet() || mWallet.isNewColdWallet()));
                ((PwdDialogFragment) mPwdDialogFragment)
                        .setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                            @Override
                            public void onPwdConfirmed(final String pwd) {
                                getView().postDelayed(
                                        () -> generateCoinAddress(), 100);
                            }

                            @Override
                            public void onPwdFail() {
                            }

                            @Override
                            public void onDialogCanceled() {
                                checkCoinItem(true);
                            }
                        });
            }
        }
    }

    /**
     * Does nothing when no coin is pending, for example after a cancel or a failure has already
     * cleared it. Otherwise it shows the loading state and lets the presenter generate the
     * address.
     */
    @Override
    public void generateCoinAddress() {
        if (mCheckedCoinItem == null) {
            return;
        }
        showLoading();
        mCheckCoinWalletMvpPresenter.generateCoinAddress();
    }

    @Override
    public void requirePwd() {
        showPwdDialog();
    }

    /**
     * Shows the dialog only when it is not already showing, so repeated requests don't stack
     * several copies.
     */
    @Override
    public void showPwdDialog() {
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getChildFragmentManager(),
                    "PwdDialogFragment");
        }
    }

    /**
     * The argument goes straight into isHidden: true hides the pending coin after a cancel or
     * failure, and false shows it after success. The list is then redrawn and the pending
     * reference is cleared.
     */
    private void checkCoinItem(boolean checked) {
        if (mCheckedCoinItem == null) {
            return;
        }
        mCheckedCoinItem.setIsHidden(checked);
        notifyDataSetChanged();
        resetCheckCoinItem();
    }

    private void resetCheckCoinItem() {
        mCheckedCoinItem = null;
    }

    /**
     * Closing the loading state also closes an open password dialog, so a successful generation
     * leaves neither on screen.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
    }

    /**
     * The steps run in order: request a price for the pending coin, mark it shown, save the list,
     * clear the pending coin. They all happen before the navigation below, and are skipped when
     * nothing was pending. An EOS result with an empty address opens account creation. Otherwise,
     * a new cold wallet that is offline and opened from the wallet info screen gets an offer to
     * add the coin to the watch wallet, unless the type is on the excluded list.
     */
    @Override
    public void generateCoinAddressSuccess(CoinType coinType, String coinAddress) {
        hideLoading();

        if (mCheckedCoinItem != null) {
            EventBus.getDefault().post(new QueryCoinPriceEvent(mCheckedCoinItem));
            checkCoinItem(false);
            saveCoinConfiguration(false);
        }
        resetCheckCoinItem();

        // Create corresponding EOS account
        if (coinType == CoinType.EOS && !StringUtils.isNotEmpty(coinAddress)) {
            // 未创建 EOS account，进入创建页面
            CreateEosAccountActivity.start(getActivity(), mWallet);
        } else {
            // 从钱包详情页触发的添加资产，就显示添加币种的提示。
            if (isFromWalletInfo() &&
                    coinType != CoinType.BTC && coinType != CoinType.ETH && coinType != CoinType.BCH
                    && coinType != CoinType.BSV && coinType != CoinType.USDT
                    && coinType != CoinType.ETC
                    && coinType != CoinType.BSC && coinType != CoinType.ARB
                    && coinType != CoinType.OP && coinType != CoinType.BASE
                    && coinType != CoinType.AVAX && coinType != CoinType.TRX
                    && coinType != CoinType.GO && coinType != CoinType.POA
                    && coinType != CoinType.XMR && coinType != CoinType.XTZ
                    && coinType != CoinType.ONG
                    && mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
                // 是 cold wallet，就提示“也添加到 watch wallet 吧”
                MessageConfirmDialog.newInstance(
                        getString(R.string.add_coin_also_in_watch_wallet_title),
                        getString(R.string.add_coin_also_in_watch_wallet_content),
                        getString(R.string.btn_add_it_now),
                        false).setConfirmDialogClickListener(
                        new BaseConfirmDialog.ConfirmDialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Only the positive button opens ConfigWatchWalletActivity,
                                // passing the coin's symbol. Any other button just closes the
                                // dialog.
                                if (id == R.id.dialog_btn_positive) {
                                    ConfigWatchWalletActivity.start(getActivity(),
                                            mWallet,
                                            coinType.getSymbol());
                                }
                            }
                        }).show(getChildFragmentManager(), "MessageConfirmDialog");
            }
        }
    }

    /**
     * An empty or null message is replaced by the default text. The pending coin is hidden again
     * when there is network or the error can't be recovered from. For example, offline with
     * recoverable true leaves its hidden flag unchanged. In every case the pending reference is
     * cleared.
     */
    @Override
    public void generateCoinAddressFail(CoinType coinType, String msg, boolean recoverable) {
        onError(!StringUtils.isNotEmpty(msg) ? getString(R.string.fail_generate_address) : msg);
        if (BrareniaApp.hasNetworkForApp() || !recoverable) {
            checkCoinItem(true);
        }
        resetCheckCoinItem();
    }

    /**
     * After a token is added: request its price, save the list (the token is already marked shown)
     * and ask for balances of this wallet with a null second argument.
     */
    @Override
    public void addCoinTokenSuccess(Coin coin) {
        EventBus.getDefault().post(new QueryCoinPriceEvent(coin));
        saveCoinConfiguration(false);
        EventBus.getDefault().post(new GetBalanceEvent(getWallet(), null));
    }

    @Override
    public void addCoinTokenFail(String errMsg) {
        // Only null is replaced by the default text. An empty message is shown as it is.
        onError(errMsg == null ? getString(R.string.fail_add_token) : errMsg);
    }

    /**
     * Runs on the main thread. It appends "|" + id + "_1" to the wallet's coin config in memory,
     * so config "a" and coin id 7 become "a|7_1". It then reloads the list and broadcasts an
     * update that holds just the added coin. Null events or coins are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAddAssetsCoinsEvent(SearchTokenAddSuccessEvent event) {
        if (event == null) {
            return;
        }
        Coin coin = event.getCoin();
        if (coin == null) {
            return;
        }
        getWallet().setCoinConfig(getWallet().getCoinConfig() + "|" + coin.getId() + "_1");
        initData();
        List<Coin> coins = new ArrayList<>();
        coins.add(coin);
        EventBus.getDefault()
                .post(new UpdateWalletCoinsEvent(mWallet, coins));
    }

    /**
     * Looks up the coin of this type and runs the check against a given address and tag. Unlike
     * the toggle path, it does not set mCheckedCoinItem, so a successful result skips the price
     * request and the list save in generateCoinAddressSuccess.
     */
    public void openAsyncCoin(String address, String addressTag) {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.ADA);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        mCheckCoinWalletMvpPresenter.checkCoinWalletWithAddress(coin, coinStrategy, address,
                addressTag);
    }

    /**
     * Same as openAsyncCoin, for the TON coin.
     */
    public void openAsyncCoinTon(String address, String addressTag) {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.TON);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        mCheckCoinWalletMvpPresenter.checkCoinWalletWithAddress(coin, coinStrategy, address,
                addressTag);
    }

    /**
     * Same as openAsyncCoin, for the DOT coin.
     */
    public void openAsyncCoinDot(String address, String addressTag) {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.DOT);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        mCheckCoinWalletMvpPresenter.checkCoinWalletWithAddress(coin, coinStrategy, address,
                addressTag);
    }

    /**
     * Same as openAsyncCoin, for the KSM coin.
     */
    public void openAsyncCoinKsm(String address, String addressTag) {
        Coin coin = mCoinModel.getCoinRawByType(CoinType.KSM);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        mCheckCoinWalletMvpPresenter.checkCoinWalletWithAddress(coin, coinStrategy, address,
                addressTag);
    }
}
