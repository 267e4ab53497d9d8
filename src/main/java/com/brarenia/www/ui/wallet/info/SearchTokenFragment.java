/*
 * Lets the user search tokens by keyword and add a chosen result to the wallet passed in. The
 * keyword goes to the search presenter, and its reply fills the list through searchSuccess or
 * tokenNotFound. convert draws each row and picks a chain from whichever contract or asset field
 * is set. Tapping a row's plus button either asks the search presenter to confirm the chain's main
 * coin is present, or stores the token and asks the coin-wallet presenter to check or create that
 * coin's wallet, which may first ask for a password. mCheckingSearchToken carries the chosen token
 * across these asynchronous callbacks until a success event or an error ends the flow.
 */
package com.brarenia.www.ui.wallet.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.eventbus.QueryCoinPriceEvent;
import com.brarenia.www.model.eventbus.SearchTokenAddSuccessEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountActivity;
import com.brarenia.www.ui.widget.dialog.pwd.DoublePwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Search Token Fragment.
 *
 */
public class SearchTokenFragment extends BaseListFragment<SearchToken, SearchTokenMvpPresenter> implements
        SearchTokenMvpView, CheckCoinWalletMvpView {

    /**
     * Bundle keys written by newInstance and read back in onBeforeSetContentLayout, so both sides
     * must use the same constants.
     */
    private static final String ARG_WALLET = "arg_wallet";
    private static final String ARG_FROM_TAG = "arg_from_tag";

    /**
     * Main presenter for searching, checking a token's main coin and adding a token to its coin;
     * getMvpPresenter returns it, so the base class treats it as this fragment's presenter.
     */
    @Inject
    SearchTokenMvpPresenter<EthModel, SearchTokenMvpView> mSearchTokenMvpPresenter;

    /**
     * Second presenter, for coin wallet checks, address generation and adding a token's coin to
     * the wallet; injectComponent hands it to the base class with addPresenter.
     */
    @Inject
    CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView> mCheckCoinWalletMvpPresenter;

    /**
     * Looks up raw coin entries by CoinType, both for the per-chain icon argument in convert and
     * for the coins enabled by the openAsyncCoin methods.
     */
    @Inject
    CoinModel mCoinModel;

    /**
     * Cancel action; its listener in initView goes back through the host activity.
     */
    @BindView(R.id.action_cancel)
    TextView tvCancel;

    /**
     * Area shown before any result arrives; a tap on it leaves the screen only while the list is
     * empty, and both searchSuccess and tokenNotFound hide it.
     */
    @BindView(R.id.v_blank)
    View vBlank;

    /**
     * Keyword input; initView sets its keyboard action and asks for focus after a delay.
     */
    @BindView(R.id.searchView)
    EditText mSearchView;

    /**
     * Empty-state view inflated in initView but attached to the wrapper only in tokenNotFound, so
     * the list shows no empty message before the first search has failed.
     */
    private View mEmptyView;

    /**
     * Token whose add flow is running; it is set when the plus button starts a coin wallet check
     * and when a USDT main-coin check matches, and getCoin, generateCoinAddress and
     * generateCoinAddressSuccess read it.
     */
    private SearchToken mCheckingSearchToken;

    /**
     * Wrapper around the list adapter that can show mEmptyView; the search callbacks notify this
     * wrapper rather than the inner adapter.
     */
    private EmptyWrapper mEmptyWrapper;
    /**
     * Wallet taken from the arguments; initView, initPwdDialog and the add flow all read it.
     */
    private Wallet mWallet;

    // Fragment from tag.
    private String mFromTag;

    // Password dialog.
    private NewConfirmDialog mPwdDialogFragment;

    /**
     * Stores the tag and the wallet in the fragment arguments instead of fields, because arguments
     * are kept when the system recreates the fragment; onBeforeSetContentLayout reads them back.
     */
    public static SearchTokenFragment newInstance(String fromTag, Wallet wallet) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FROM_TAG, fromTag);
        bundle.putSerializable(ARG_WALLET, wallet);
        SearchTokenFragment fragment = new SearchTokenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Read before the layout is built, so getWallet already returns the wallet when initView
        // checks cold-wallet state and initPwdDialog picks a dialog type.
        mWallet = (Wallet) getArguments().getSerializable(ARG_WALLET);
        mFromTag = getArguments().getString(ARG_FROM_TAG);
    }

    /**
     * Gives the base class the search presenter; the coin-wallet presenter is added separately in
     * injectComponent.
     */
    @Override
    public SearchTokenMvpPresenter getMvpPresenter() {
        return mSearchTokenMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_token;
    }

    @Override
    public void injectComponent() {
        // Injection must run first, or addPresenter would receive a null field.
        getActivityComponent().inject(this);
        addPresenter(mCheckCoinWalletMvpPresenter);
    }

    /**
     * Sets up the empty view, the search field, the close actions and the password dialog;
     * super.initView runs first so getRecyclerView is ready to serve as the inflation parent.
     */
    @Override
    public void initView() {
        super.initView();
        // Inflated with the list as parent so layout params match, but not attached; tokenNotFound
        // attaches it through the wrapper.
        mEmptyView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_search_token_empty_view, getRecyclerView(), false);

        TextView tvHowtoAddNft = (TextView) mEmptyView.findViewById(R.id.tv_howto_add_nft);
        // Appends a space and a right-pointing angle mark to the help text so it reads as a link.
        tvHowtoAddNft.setText(getString(R.string.howto_add_nft) + " \u203a");
        tvHowtoAddNft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog.newInstance(getString(R.string.howto_add_nft), getString(R.string.howto_add_nft_content), 1.1f).show(getChildFragmentManager());
            }
        });

        // A new cold wallet with no network gets a different empty-state text and search hint, and
        // the NFT help link is hidden.
        if (getWallet().isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            TextView tvHint = mEmptyView.findViewById(R.id.tv_no_search_result);
            tvHint.setText(getString(R.string.hint_no_search_result_coldwallet));
            mSearchView.setHint(getString(R.string.add_erc20_in_watch_wallet));
            tvHowtoAddNft.setVisibility(View.GONE);
        }

        // The submit-new-token entry opens an explanatory dialog only; no request is sent from
        // here.
        mEmptyView.findViewById(R.id.tv_submit_new_token).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog.newInstance(getString(R.string.text_submit_new_token), getString(R.string.dialog_msg_submit_new_token), 1.1f).show(getChildFragmentManager());

            }
        });
        // Sets the keyboard's action key to search; the listener accepts both SEARCH and DONE, so
        // either one runs the query.
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                // Focus is cleared before searching, and the keyword is trimmed, so "  usdt " is
                // sent as "usdt". An empty keyword is still passed on, and the presenter can reply
                // through requireQueryKey.
                mSearchView.clearFocus();

                String keyword = mSearchView.getText().toString().trim();
                doSearch(keyword);

                // Returning true consumes the action; any other action returns false, so the
                // default editor handling goes on.
                return true;
            }
            return false;
        });

        // Focus is requested 500 ms after setup, and the keyboard opens only if the request
        // actually got focus.
        mSearchView.postDelayed(() -> {
            boolean focus = mSearchView.requestFocus();
            if (focus) {
                showKeyboard();
            }
        }, 500);
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The activity can be null once the fragment is detached, so the back call is
                // guarded.
                if (getBaseActivity() != null) {
                    getBaseActivity().onBackPressed();
                }
            }
        });
        vBlank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With results on screen a tap on the blank area is ignored; only an empty list
                // lets it close the screen.
                if (ListUtils.isNotEmpty(getDatas())) {
                    return;
                }

                if (getBaseActivity() != null) {
                    getBaseActivity().onBackPressed();
                }
            }
        });

        // Init password dialog.
        initPwdDialog();
    }

    /**
     * Left empty because the strategy depends on the token being added and is looked up on demand
     * in getCoinStrategy.
     */
    @Override
    public void initCoinStrategy() {
    }

    /**
     * No initial load; the list stays empty until the first search.
     */
    @Override
    public void initData() {
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Every adapter the base class sets is wrapped, and the RecyclerView gets the wrapper,
        // which is why the search callbacks notify mEmptyWrapper.
        mEmptyWrapper = new EmptyWrapper(adapter);
        super.setAdapter(mEmptyWrapper);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_token;
    }

    /**
     * Binds one result row: contract text, verified badge, plus button state and action, icon and
     * chain label. The contract text, the plus action and the label each use their own else-if
     * chain with a different field order. For example, a token with both assetId and
     * bscContractAddress shows the BSC address but the BEP2 label, and the plus button checks it
     * as BEP20.
     */
    @Override
    public void convert(ViewHolder holder, SearchToken token, int position) {
        // show symbol
        holder.setText(R.id.tv_coin_symbol, StringUtils.shortSymbol(token.getSymbol()));

        // show name
        holder.setText(R.id.tv_coin_name, token.getNameEn());

        // show contract or asset id
        if (StringUtils.isNotEmpty(token.getContractAddress())) {
            // The address is shortened by ellipsizedStr with 7 as its argument, but a tap copies
            // the full address and shows a copied message.
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getContractAddress(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getContractAddress());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getBscContractAddress())) {
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getBscContractAddress(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getBscContractAddress());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getArbContractAddress())) {
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getArbContractAddress(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getArbContractAddress());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getOpContractAddress())) {
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getOpContractAddress(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getOpContractAddress());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getAvaxContractAddress())) {
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getAvaxContractAddress(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getAvaxContractAddress());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getAssetId())) {
            // Asset ids are shown in full, unlike the contract addresses, but copied the same way.
            holder.setText(R.id.tv_coin_contract, token.getAssetId());
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getAssetId());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getTrcAssetId())) {
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getTrcAssetId(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getTrcAssetId());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getLunaToken())) {
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getLunaToken(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getLunaToken());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getZksAssetId())) {
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getZksAssetId(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getZksAssetId());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getSolMintPub())) {
            holder.setText(R.id.tv_coin_contract, StringUtils.ellipsizedStr(token.getSolMintPub(), 7));
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getSolMintPub());
                showMessage(R.string.msg_copied);
            });
        } else if (StringUtils.isNotEmpty(token.getAccountId())) {
            // Account ids are also shown in full.
            holder.setText(R.id.tv_coin_contract, token.getAccountId());
            holder.setVisible(R.id.tv_coin_contract, true);
            holder.setOnClickListener(R.id.tv_coin_contract, v -> {
                UIHelper.copy(getBaseActivity(), token.getAccountId());
                showMessage(R.string.msg_copied);
            });
        } else {
            // Each branch sets visibility explicitly because rows are recycled and may still carry
            // another token's state.
            holder.setVisible(R.id.tv_coin_contract, false);
        }
        // The verified badge shows only when the flag is exactly 1.
        holder.setVisible(R.id.iv_coin_verified, token.getIsVerified() == 1);

        // show plus
        Coin coin = token.getCoin();
        // The plus button is active only when the app allows adding this coin to the wallet and
        // the token is not already present; inactive rows are drawn at 0.2 alpha and lose their
        // listener.
        boolean enable = getApp().isAddCoinSwitchEnable(getWallet(), coin) && !token.isExsist();
        holder.setAlpha(R.id.iv_plus, enable ? 1f : .2f);
        holder.getView(R.id.iv_plus).setEnabled(enable);
        if (enable) {
            holder.setOnClickListener(R.id.iv_plus, v -> {
                // A null coin or any token-type coin goes through the main-coin check first; USDT
                // is checked with its own type; any other coin skips straight to the coin wallet
                // check below.
                if (coin == null
                        || CoinType.ERC20.equals(coin.getCoinType())
                        || CoinType.BEP20.equals(coin.getCoinType())
                        || CoinType.TRC20.equals(coin.getCoinType())
                        || CoinType.ZKS20.equals(coin.getCoinType())
                        || CoinType.SPL20.equals(coin.getCoinType())
                        || CoinType.TON20.equals(coin.getCoinType())
                        || CoinType.BSC20.equals(coin.getCoinType())
                        || CoinType.ARB20.equals(coin.getCoinType())
                        || CoinType.OP20.equals(coin.getCoinType())
                        || CoinType.BASE20.equals(coin.getCoinType())
                        || CoinType.AVAX20.equals(coin.getCoinType())
                        || CoinType.EOS20.equals(coin.getCoinType())) {
                    // Check main coin first.
                    if (StringUtils.isContractAddress(token.getContractAddress())) {
                        // The contract address must pass isContractAddress here, not just be
                        // non-empty, and the order differs from the row display; the TON master is
                        // checked before the BSC address. If no field matches, nothing is sent and
                        // the tap has no effect.
                        getMvpPresenter().checkAddressCoin(token, CoinType.ERC20);
                    } else if (StringUtils.isNotEmpty(token.getAssetId())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.BEP20);
                    } else if (StringUtils.isNotEmpty(token.getTrcAssetId())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.TRC20);
                    } else if (StringUtils.isNotEmpty(token.getLunaToken())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.CW20);
                    } else if (StringUtils.isNotEmpty(token.getZksAssetId())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.ZKS20);
                    } else if (StringUtils.isNotEmpty(token.getSolMintPub())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.SPL20);
                    } else if (StringUtils.isNotEmpty(token.getTonJottenMaster())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.TON20);
                    } else if (StringUtils.isNotEmpty(token.getBscContractAddress())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.BSC20);
                    } else if (StringUtils.isNotEmpty(token.getArbContractAddress())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.ARB20);
                    } else if (StringUtils.isNotEmpty(token.getOpContractAddress())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.OP20);
                    } else if (StringUtils.isNotEmpty(token.getBaseContractAddress())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.BASE20);
                    } else if (StringUtils.isNotEmpty(token.getAvaxContractAddress())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.AVAX20);
                    } else if (StringUtils.isNotEmpty(token.getAccountId())) {
                        getMvpPresenter().checkAddressCoin(token, CoinType.EOS20);
                    }
                } else if (CoinType.USDT.equals(coin.getCoinType())) {
                    // Check main coin first.
                    getMvpPresenter().checkAddressCoin(token, coin.getCoinType());
                } else {
                    // Check main coin first.
                    mCheckingSearchToken = token;
                    // Stores this fragment in a static field of the app class before the check
                    // starts, so code that reads that field can reach this instance.
                    BrareniaApp.baseFragmentFroAsyncJs = this;
                    mCheckCoinWalletMvpPresenter.checkCoinWallet(coin, CoinStrategyManager.of(coin));
                }
            });
        } else {
            // Clears the listener on inactive rows so a recycled row does not keep an earlier
            // token's action.
            holder.setOnClickListener(R.id.iv_plus, null);
        }

        // Icon and label follow one more field order, with the Ethereum contract address first;
        // NFT coins change both the label text and the icon background.
        if (StringUtils.isNotEmpty(token.getContractAddress())) {
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, null);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                // NFT icons get a transparent background instead of the default one.
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }

            // ERC20 label
            holder.setVisible(R.id.tv_coin_label, true);

            // Change label to ERC721
            if (coin != null && coin.isERC1155()) {
                // ERC1155 is checked before ERC721, so a coin reporting both is labelled ERC1155.
                holder.setText(R.id.tv_coin_label, "ERC1155");
            } else if (coin != null && coin.isERC721()) {
                holder.setText(R.id.tv_coin_label, "ERC721");
            } else {
                holder.setText(R.id.tv_coin_label, getString(R.string.label_erc20));
            }

            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_ERC20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_erc20_corner);
        } else if (StringUtils.isNotEmpty(token.getAssetId())) {
            // In each chain branch, bnbCoin holds that chain's own main coin, found by CoinType,
            // and it goes to loadIcon with the token icon; the Ethereum, USDT and fallback
            // branches pass null instead.
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.BNB);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // BEP2 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "BEP2");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_BEP20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_bep20_corner);
        } else if (StringUtils.isNotEmpty(token.getBscContractAddress())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }

            // BSC20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "BEP20 (BSC)");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_BEP20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_bep20_corner);
        } else if (StringUtils.isNotEmpty(token.getArbContractAddress())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.ARB);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }

            // ARB20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "Arbitrum");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_ARB20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_arb20_corner);
        } else if (StringUtils.isNotEmpty(token.getOpContractAddress())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.OP);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }

            // OP20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "Optimism");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_OP20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_op20_corner);
        } else if (StringUtils.isNotEmpty(token.getBaseContractAddress())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.BASE);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }

            // BASE20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "Base");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_BASE20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_base20_corner);
        } else if (StringUtils.isNotEmpty(token.getAvaxContractAddress())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.AVAX);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }

            // AVAX20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "Polygon");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_Omni);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_omni_corner);
        } else if (StringUtils.isNotEmpty(token.getZksAssetId())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.ZKS);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // ZKS20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "zkSync");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_ZKS20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_zks20_corner);
        } else if (StringUtils.isNotEmpty(token.getSolMintPub())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.SOL);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }
            // SPL20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "SPL");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_SPL20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_spl20_corner);
        } else if (StringUtils.isNotEmpty(token.getTonJottenMaster())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.TON);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }
            // TON20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "TON Jetton");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_TON20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_ton20_corner);
        } else if (StringUtils.isNotEmpty(token.getTrcAssetId())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // NFT icons get a transparent background
            if (coin != null && (coin.isERC721() || coin.isERC1155())) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }
            // TRC20 label
            holder.setVisible(R.id.tv_coin_label, true);
            // A TRC asset type of 1 is labelled TRC10; any other value is labelled TRC20.
            holder.setText(R.id.tv_coin_label, token.getTrcAssetType() == 1 ? "TRC10" : "TRC20");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_TRC20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_trc20_corner);
        } else if (StringUtils.isNotEmpty(token.getLunaToken())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.LUNA);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // CW20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "Terra");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_EOS20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_eos20_corner);
        } else if (StringUtils.isNotEmpty(token.getAccountId())) {
            Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.EOS);
            String icon = getCoinIcon(token);
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, bnbCoin);

            // EOS20 label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, "EOS token");
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_EOS20);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_eos20_corner);
        } else if (coin != null && CoinType.USDT.equals(coin.getCoinType())) {
            // USDT with no contract fields uses the token's own icon directly rather than
            // getCoinIcon, so no URL is built for it.
            String icon = token.getIcon();
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, null);

            // USDT label
            holder.setVisible(R.id.tv_coin_label, true);
            holder.setText(R.id.tv_coin_label, getString(R.string.label_omni));
            ((TextView) holder.getView(R.id.tv_coin_label)).setTextAppearance(getBaseActivity(), R.style.HintText_Omni);
            holder.getView(R.id.tv_coin_label).setBackgroundResource(R.drawable.bg_hint_omni_corner);
        } else {
            // Plain coins with none of the fields set show their own icon and no label.
            String icon = token.getIcon();
            getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), icon, null);
            holder.setVisible(R.id.tv_coin_label, false);
        }
    }

    @Override
    public void onListItemClick(SearchToken object, int position) {
    }

    /**
     * Picks the row icon: the token's own icon when both symbol and icon are set, otherwise the
     * icon prefix plus the upper-cased search icon symbol plus ".png". For example, prefix "P/"
     * and search symbol "abc" give "P/ABC.png". Only an empty symbol reaches the bundled local
     * asset, because the built URL is never empty.
     */
    public String getCoinIcon(SearchToken token) {
        String icon = null;
        if (StringUtils.isNotEmpty(token.getSymbol())) {
            if (StringUtils.isNotEmpty(token.getIcon())) {
                icon = token.getIcon();
            } else {
                String iconUrl = getApp().getIconUrlPrefix();
                // The double negation means the app returned no prefix, so a fixed prefix is used
                // instead.
                if (!StringUtils.isNotEmpty(iconUrl)) {
                    iconUrl = "https://assets.example/icons/";
                }
                icon = iconUrl + token.getSearchIconSymbol().toUpperCase() + ".png";
            }
        }
        if (StringUtils.isEmpty(icon)) {
            icon = "file:///android_asset/icon/ic_eth.png";
        }
        return icon;
    }

    /**
     * Returns the wallet read from the arguments; it stays null until onBeforeSetContentLayout has
     * run.
     */
    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void generateCoinAddressSuccess(CoinType coinType, String address) {
        // Loading is hidden first so it is cleared on both paths below.
        hideLoading();

        // An EOS wallet with no address sends the user to CreateEosAccountActivity instead of
        // adding the token, and the flow stops there.
        if (coinType == CoinType.EOS && !StringUtils.isNotEmpty(address)) {
            CreateEosAccountActivity.start(getActivity(), mWallet);
            return;
        }
        // Add the token to its coin.
        getMvpPresenter().addToken2Coin(mCheckingSearchToken);
    }

    @Override
    public void generateCoinAddressFail(CoinType coinType, String error, boolean jumpToNetworkSetting) {
        // An empty or null error falls back to a generic address-generation message.
        error = StringUtils.isNotEmpty(error) ? error : getString(R.string.fail_generate_address);
        onError(error);
        resetCheckCoinItem();
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Builds the password dialog once and reuses it afterwards. A locked wallet gets the
     * double-password dialog, any other wallet the single one, and the last argument is false for
     * cold wallets. Both confirm callbacks post generateCoinAddress 100 ms later rather than
     * calling it inline, a cancel calls resetCheckCoinItem, and a failed password does nothing
     * here. mWallet must already be set, so this runs from initView after the arguments are read.
     */
    public void initPwdDialog() {
        // Init password dialog.
        if (null == mPwdDialogFragment) {
            // Only the double-password dialog receives the two passwords; neither value is used
            // here, as address generation goes through the presenter.
            if (mWallet.isLocked()) {
                // Locked wallet show dialog to input double password.
                mPwdDialogFragment = DoublePwdDialogFragment.newInstance(getString(R.string.title_activity_add_assets), mWallet.getName(), mWallet, false, !mWallet.isOldColdWallet());
                ((DoublePwdDialogFragment) mPwdDialogFragment).setOnPwdValidatedListener(new DoublePwdDialogFragment.OnDoublePwdValidatedListener() {
                    @Override
                    public void onPwdConfirmed(String twoPwd4CommonCrypt, String twoPwd4DoubleCrypt) {
                        // Call to create coin in next step.
                        getView().postDelayed(() -> generateCoinAddress(), 100);
                    }

                    @Override
                    public void onPwdFail() {
                    }

                    @Override
                    public void onDialogCanceled() {
                        resetCheckCoinItem();
                    }
                });
            } else {
                // Show dialog to input single password.
                mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.title_activity_add_assets),
                        getWallet().getName(), getWallet(), false,
                        !(mWallet.isOldColdWallet() || mWallet.isNewColdWallet()));
                ((PwdDialogFragment) mPwdDialogFragment).setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                    @Override
                    public void onPwdConfirmed(String data) {
                        // Call to create coin in next step.
                        getView().postDelayed(() -> generateCoinAddress(),100);
                    }

                    @Override
                    public void onPwdFail() {
                    }

                    @Override
                    public void onDialogCanceled() {
                        resetCheckCoinItem();
                    }
                });
            }
        }
    }

    /**
     * Second step after the password: it does nothing without a chosen token, and otherwise shows
     * loading, which generateCoinAddressSuccess hides again.
     */
    @Override
    public void generateCoinAddress() {
        // Nothing to add without a selected token.
        if (null == mCheckingSearchToken) {
            return;
        }
        showLoading();
        // Call mvp presenter to create coin account.
        mCheckCoinWalletMvpPresenter.generateCoinAddress();
    }

    @Override
    public void showPwdDialog() {
        // Guards against showing the dialog twice; it relies on initPwdDialog having created
        // mPwdDialogFragment.
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getChildFragmentManager(), "PwdDialogFragment");
        }
    }

    @Override
    public void requirePwd() {
        // Called by a presenter that needs the password; it routes to the same dialog.
        showPwdDialog();
    }

    public void doSearch(String query) {
        // Sends the keyword as is; results come back through searchSuccess, tokenNotFound,
        // searchFail or requireQueryKey.
        getMvpPresenter().searchToken(query);
    }

    @Override
    public void searchSuccess(List<SearchToken> tokens) {
        // Replaces earlier results instead of adding to them; an empty view left from an earlier
        // miss stays set, and the wrapper shows it only while the list has no items.
        mDatas.clear();
        mDatas.addAll(tokens);
        mEmptyWrapper.notifyDataSetChanged();
        vBlank.setVisibility(View.GONE);
    }

    @Override
    public void tokenNotFound() {
        mDatas.clear();
        // The empty view is attached only here, so the empty state appears only after a search has
        // found nothing.
        mEmptyWrapper.setEmptyView(mEmptyView);
        mEmptyWrapper.notifyDataSetChanged();
        vBlank.setVisibility(View.GONE);
    }

    @Override
    public void searchFail(String err) {
        // An empty message is turned into null before onError, and the list is still cleared
        // through tokenNotFound.
        err = StringUtils.isNotEmpty(err) ? err : null;
        onError(err);
        tokenNotFound();
    }

    /**
     * First stage done: the token has been added to its coin, and the coin-wallet presenter now
     * adds that coin to the wallet, answering through addCoinTokenSuccess or addCoinTokenFail.
     */
    @Override
    public void addTokenSuccess(SearchToken token) {
        // Check coin account.
        mCheckCoinWalletMvpPresenter.addCoinToken(mWallet, token.getCoin());
    }

    @Override
    public void addTokenFail(String error) {
        // Both null and empty errors fall back to the generic add-token message.
        onError(StringUtils.isEmpty(error) ? getString(R.string.fail_add_token) : error);
        resetCheckCoinItem();
    }

    /**
     * Reply to a search with no usable keyword.
     */
    @Override
    public void requireQueryKey() {
        onError(R.string.error_query_token_required);
    }

    /**
     * The strategy follows the token being added; with no token chosen, getCoin returns null and
     * isValidCoinStrategy reports false.
     */
    @Override
    public CoinStrategy getCoinStrategy() {
        return CoinStrategyManager.of(getCoin());
    }

    @Override
    public boolean isValidCoinStrategy() {
        CoinStrategy strategy = CoinStrategyManager.of(getCoin());
        return strategy != null;
    }

    /**
     * Returns the coin of the token in flight, or null when no add flow has stored one.
     */
    @Override
    public Coin getCoin() {
        if (null != mCheckingSearchToken) {
            return mCheckingSearchToken.getCoin();
        }
        return null;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    /**
     * Answers the main-coin check. For token types, no match shows which main coin to add first; a
     * match removes the token from the removed list and adds it to its coin. For USDT, a match
     * moves on to the coin wallet check. Any other type is ignored.
     */
    @Override
    public void checkAddressCoinSuccess(SearchToken token, CoinType coinType, Boolean match) {
        Coin coin = token.getCoin();
        if (CoinType.ERC20 == coinType || CoinType.BEP20 == coinType || CoinType.BSC20 == coinType || CoinType.ARB20 == coinType || CoinType.OP20 == coinType || CoinType.BASE20 == coinType || CoinType.AVAX20 == coinType || CoinType.TRC20 == coinType || CoinType.ZKS20 == coinType
                || CoinType.SPL20 == coinType || CoinType.TON20 == coinType || CoinType.EOS20 == coinType
                || CoinType.CW20 == coinType) {
            if (!match) {
                if (CoinType.ERC20 == coinType) {
                    onError(R.string.please_add_eth_first);
                } else if (CoinType.BEP20 == coinType) {
                    onError(R.string.please_add_bnb_first);
                } else if (CoinType.BSC20 == coinType) {
                    onError(R.string.please_add_bsc_first);
                } else if (CoinType.ARB20 == coinType) {
                    onError(R.string.please_add_arb_first);
                } else if (CoinType.OP20 == coinType) {
                    onError(R.string.please_add_op_first);
                } else if (CoinType.BASE20 == coinType) {
                    onError(R.string.please_add_base_first);
                } else if (CoinType.AVAX20 == coinType) {
                    onError(R.string.please_add_avax_first);
                } else if (CoinType.TRC20 == coinType) {
                    onError(R.string.please_add_trx_first);
                } else if (CoinType.ZKS20 == coinType) {
                    onError(R.string.please_add_zks_first);
                } else if (CoinType.SPL20 == coinType) {
                    onError(R.string.please_add_sol_first);
                } else if (CoinType.TON20 == coinType) {
                    onError(R.string.please_add_ton_first);
                } else if (CoinType.CW20 == coinType) {
                    onError(R.string.please_add_luna_first);
                } else if (CoinType.EOS20 == coinType) {
                    onError(R.string.please_add_eos_first);
                }
            } else {
                // Token contract address or prefixed asset id
                String erc20address = "";
                // Builds the removed-list key: the lower-cased address for Ethereum contracts,
                // otherwise a chain prefix plus the raw id. For example, assetId "XYZ-1" gives
                // "BNB-ASSET-XYZ-1".
                if (StringUtils.isContractAddress(token.getContractAddress())) {
                    erc20address = StringUtils.toLower(token.getContractAddress());
                } else if (StringUtils.isNotEmpty(token.getAssetId())) {
                    erc20address = "BNB-ASSET-" + token.getAssetId();
                } else if (StringUtils.isNotEmpty(token.getBscContractAddress())) {
                    erc20address = "BSC-ASSET-" + token.getBscContractAddress();
                } else if (StringUtils.isNotEmpty(token.getArbContractAddress())) {
                    erc20address = "ARB-ASSET-" + token.getArbContractAddress();
                } else if (StringUtils.isNotEmpty(token.getOpContractAddress())) {
                    erc20address = "OP-ASSET-" + token.getOpContractAddress();
                } else if (StringUtils.isNotEmpty(token.getBaseContractAddress())) {
                    erc20address = "BASE-ASSET-" + token.getBaseContractAddress();
                } else if (StringUtils.isNotEmpty(token.getAvaxContractAddress())) {
                    erc20address = "AVAX-ASSET-" + token.getAvaxContractAddress();
                } else if (StringUtils.isNotEmpty(token.getTrcAssetId())) {
                    erc20address = "TRX-ASSET-" + token.getTrcAssetId();
                } else if (StringUtils.isNotEmpty(token.getLunaToken())) {
                    erc20address = "LUNA-ASSET-" + token.getLunaToken();
                } else if (StringUtils.isNotEmpty(token.getZksAssetId())) {
                    erc20address = "ZKS-ASSET-" + token.getZksAssetId();
                } else if (StringUtils.isNotEmpty(token.getSolMintPub())) {
                    erc20address = "SOL-ASSET-" + token.getSolMintPub();
                } else if (StringUtils.isNotEmpty(token.getTonJottenMaster())) {
                    erc20address = "TON-ASSET-" + token.getTonJottenMaster();
                } else if (StringUtils.isNotEmpty(token.getAccountId())) {
                    erc20address = "EOS-ASSET-" + token.getAccountId();
                }
                if (StringUtils.isNotEmpty(erc20address)) {
                    // remove from removed token list
                    String removedERC20s = BrareniaApp.get().getAppModel().getRemovedERC20s();
                    // The removed list is one string, so replace drops every occurrence of the key
                    // as a substring and saves the result only when the key was found.
                    int index = removedERC20s.indexOf(erc20address);
                    if (index != -1) {
                        removedERC20s = removedERC20s.replace(erc20address, "");
                        BrareniaApp.get().getAppModel().setRemovedERC20s(removedERC20s);
                    }
                }
                // Runs whether or not the key was in the removed list.
                getMvpPresenter().addToken2Coin(token);
            }
        } else if (CoinType.USDT.equals(coinType)) {
            if (!match) {
                onError(R.string.disable_btc_warn);
            } else {
                // The token is stored before the check so getCoin and generateCoinAddressSuccess
                // can find it later.
                mCheckingSearchToken = token;
                mCheckCoinWalletMvpPresenter.checkCoinWallet(coin, CoinStrategyManager.of(coin));
            }
        }
    }

    @Override
    public void addCoinTokenSuccess(Coin coin) {
        // Add success.
        showMessage(R.string.hint_add_token_success);
        // Posts three events: a price query for the new coin, an add notice for it, and a balance
        // refresh for the whole wallet, with null as the second argument. The rows are then
        // redrawn.
        EventBus.getDefault().post(new QueryCoinPriceEvent(coin));
        EventBus.getDefault().post(new SearchTokenAddSuccessEvent(coin));
        EventBus.getDefault().post(new GetBalanceEvent(getWallet(), null));
        notifyDataSetChanged();
        resetCheckCoinItem();
    }

    /**
     * Only a null error is replaced; an empty string reaches onError as is, unlike addTokenFail,
     * which also replaces empty errors.
     */
    @Override
    public void addCoinTokenFail(String error) {
        // Error.
        error = null == error ? getString(R.string.fail_add_token) : error;
        onError(error);
        resetCheckCoinItem();
    }

    /**
     * Enables the ADA coin with the given hex id and name through the coin-wallet presenter; it
     * does not use mCheckingSearchToken. The three methods below follow the same steps for TON,
     * DOT and KSM.
     */
    public void openAsyncCoin(String coinIdHex, String coinName) {
        // Enable ADA Coin.
        Coin coin = mCoinModel.getCoinRawByType(CoinType.ADA);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        mCheckCoinWalletMvpPresenter.checkCoinWalletWithAddress(coin, coinStrategy, coinIdHex, coinName);
    }

    /**
     * Same steps for TON, passing the hex and plain wallet address.
     */
    public void openAsyncCoinTon(String walletAddressHex, String walletAddress) {
        // Enable TON Coin.
        Coin coin = mCoinModel.getCoinRawByType(CoinType.TON);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        mCheckCoinWalletMvpPresenter.checkCoinWalletWithAddress(coin, coinStrategy, walletAddressHex, walletAddress);
    }

    /**
     * Same steps for DOT with the given address pair.
     */
    public void openAsyncCoinDot(String addressHex, String address) {
        // Enable DOT Coin.
        Coin coin = mCoinModel.getCoinRawByType(CoinType.DOT);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        mCheckCoinWalletMvpPresenter.checkCoinWalletWithAddress(coin, coinStrategy, addressHex, address);
    }

    /**
     * Same steps for KSM with the given address pair.
     */
    public void openAsyncCoinKsm(String addressHex, String address) {
        // Enable KSM Coin.
        Coin coin = mCoinModel.getCoinRawByType(CoinType.KSM);
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
        mCheckCoinWalletMvpPresenter.checkCoinWalletWithAddress(coin, coinStrategy, addressHex, address);
    }

    /**
     * Called at the end of each success, failure and cancel path of the add flow, so cleanup
     * shared by all of them belongs here.
     */
    private void resetCheckCoinItem() {
    }
}
