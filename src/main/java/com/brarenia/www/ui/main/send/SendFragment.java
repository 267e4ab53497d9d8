/*
 * Drives the send screen: the user gives a recipient (typed, scanned, chosen from contacts or
 * resolved by a server), picks a coin and a source wallet or indexed address, and the recipient
 * passes a chain of checks before the amount screen opens. The recipient lives in two places,
 * mSendContact and the address field, and getSendAddress reads the contact's address first and the
 * field text second. The field's text watcher drops the contact on any user edit, and
 * setSendAddress detaches that watcher while it writes. Arguments are read in
 * onBeforeSetContentLayout, listeners are wired in initView, and initData seeds the recipient and
 * starts the coin load. Presenters report back through the view callbacks further down, which end
 * in SendAmountActivity or an error.
 */
package com.brarenia.www.ui.main.send;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.common.base.view.CoinWalletTabsFragment;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.DrawableEditText;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetMempoolInfoResponse;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.contact.ContactSelectActivity;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletActivity;
import com.brarenia.www.ui.widget.dialog.OfflineVersionDialog;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements three view interfaces so the injected presenters can call back here. Fields such as
 * mCoin, mWallet, mWalletCoinBalance, mWalletCoinBalanceList, mLastAddress, mCoins and the select
 * views come from the base tab fragment.
 */
public class SendFragment extends CoinWalletTabsFragment<SendMvpPresenter<ContactModel, SendMvpView>>
        implements SendMvpView, ValidateAddressMvpView, ReceiveMvpView {

    /**
     * Also serves as the request tag for the QR scanner and as the tag of the offline-build error
     * dialog.
     */
    public static final String TAG = "SendFragment";
    /**
     * The six presenters below the send presenter are attached in injectComponent. The send
     * presenter is reached only through getMvpPresenter.
     */
    @Inject
    WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter;
    @Inject
    ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> mValidateAddressMvpPresenter;
    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;
    @Inject
    AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter;
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    @Inject
    EthModel mEthModel;
    @Inject
    CoinModel mCoinModel;
    @Inject
    BtcModel mBtcModel;
    @Inject
    SendMvpPresenter<ContactModel, SendMvpView> mSendMvpPresenter;
    @Inject
    ReceiveMvpPresenter<AppModel, ReceiveMvpView> mReceiveMvpPresenter;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_send_address)
    DrawableEditText etSendAddress;
    @BindView(R.id.ll_mempool_tip)
    LinearLayout llMempoolTip;
    @BindView(R.id.hint_mempool_tip)
    TextView hintMempoolTip;
    @BindView(R.id.iv_coin_logo_big)
    ImageView ivCoinLogoBig;
    @BindView(R.id.tv_send_multi)
    TextView mTvSendMulti;
    @BindView(R.id.ll_split_merge_option)
    LinearLayout mLlSplitMergeOption;
    @BindView(R.id.tv_zero_one_line)
    View mTvZeroOneLine;
    @BindView(R.id.tv_coin_label)
    TextView tvCoinLabel;
    /**
     * Holds the address from the arguments, or from the last QR scan once onActivityResult has
     * run. It is read only in initData and never reflects later typing.
     */
    private String mSendAddress;
    /**
     * Set from the arguments, the contact picker, a typed wallet ID in next(), or a federation
     * lookup. Set to null by the text watcher on any edit, so a hand-edited field always wins over
     * a stale contact.
     */
    private Contact mSendContact;
    /**
     * Kept in a field so setSendAddress can remove and re-add the same instance around
     * programmatic text changes.
     */
    private TextWatcher mClearContactTextWatcher;
    /**
     * Created once and reused, so a repeated call while the dialog is showing does not stack a
     * second copy.
     */
    private OfflineVersionDialog mOfflineDialog;
    /**
     * Per-coin cache of balances for every indexed address. switchToCoin resets it to null so the
     * next wallet tap fetches balances for the new coin.
     */
    private List<IndexedAddressBalance> ethOrTrxBalances;

    @Override
    protected boolean isSend() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send;
    }

    /**
     * The argument keys must match those read in onBeforeSetContentLayout. Contact, coin and
     * wallet travel as Serializable values, so the fragment gets its own instances back.
     */
    public static SendFragment newInstance(Contact contact, String toAddress, Coin coin, Wallet wallet) {
        SendFragment fragment = new SendFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_contact", contact);
        args.putString("arg_address", toAddress);
        args.putSerializable("arg_tab_coin", coin);
        args.putSerializable("arg_wallet", wallet);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send_menu, menu);
    }

    /**
     * A scan result comes back through onActivityResult with REQUEST_SCAN_PURPOSE, where it
     * replaces both the recipient and, if it differs, the coin.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_send_scan) {
            QrCodeNewActivity.startForResult(this, mWallet, getCoin(), TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public SendMvpPresenter<ContactModel, SendMvpView> getMvpPresenter() {
        return mSendMvpPresenter;
    }

    /**
     * The presenters are registered even when no component exists to inject them, so they are
     * passed in whatever state the fields are in. The send presenter is left out here because the
     * base class gets it from getMvpPresenter.
     */
    @Override
    public void injectComponent() {
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
        }
        addPresenter(mValidateAddressMvpPresenter);
        addPresenter(mCoinsMvpPresenter);
        addPresenter(mWalletCoinBalanceMvpPresenter);
        addPresenter(mAddressMvpPresenter);
        addPresenter(mEthWalletMvpPresenter);
        addPresenter(mReceiveMvpPresenter);
    }

    @Override
    protected CoinsMvpPresenter<CoinModel, CoinsMvpView> getCoinMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    @Override
    protected WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> getWalletCoinBalanceMvpPresenter() {
        return mWalletCoinBalanceMvpPresenter;
    }

    @Override
    protected AddressMvpPresenter<CoinModel, AddressMvpView> getAddressMvpPresenter() {
        return mAddressMvpPresenter;
    }

    /**
     * Runs before the layout is inflated. If no wallet was passed, the default wallet is used only
     * when exactly one wallet exists. With two or more wallets, mWallet stays null and
     * initDefaultSelectWallet later falls back to the first available balance entry.
     */
    @Override
    public void onBeforeSetContentLayout() {
        setHasOptionsMenu(true);
        mSendContact = (Contact) getArguments().getSerializable("arg_contact");
        mSendAddress = getArguments().getString("arg_address");
        mCoin = (Coin) getArguments().getSerializable("arg_tab_coin");
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
        if (mWallet == null && ListUtils.isNotEmpty(getApp().getWallets()) && getApp().getWallets().size() == 1) {
            mWallet = getApp().getDefaultWallet();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    /**
     * On an offline build the method shows the error dialog and returns before any listener is
     * attached. That dialog's confirm button closes the activity, so the screen is never usable.
     */
    @Override
    public void initView() {
        super.initView();
        if (BrareniaApp.isOfflineVersion()) {
            showErrorForOfflineVersion();
            return;
        }
        // Multi-send needs both a loaded coin and a usable selected wallet. Its starting balance
        // comes from getWalletAmount, which yields "0" when either is missing.
        mTvSendMulti.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (getBaseActivity() == null || mCoin == null) {
                    getCoinFail();
                    return;
                }
                if (isInValidWallet()) {
                    getWalletFail();
                    return; // 钱包不可用
                }
                SendMultiActivity.start(getBaseActivity(), mCoin, getWalletCoinBalance().getWallet(), getWalletAmount(), null, 0L);
            }
        });
        // The contact picker's result arrives in onActivityResult as REQUEST_SELECT_CONTACT and
        // goes through setSendContact.
        etSendAddress.setOnRightDrawableClickListener(view -> ContactSelectActivity.startForResult(this, getCoin()));
        // Only afterTextChanged does any work. Clearing the contact there makes getSendAddress
        // fall back to the field text as soon as the user types.
        mClearContactTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSendContact = null;
            }
        };
        etSendAddress.addTextChangedListener(mClearContactTextWatcher);

        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                next();
            }
        });

        // A new-style cold wallet opened without network cannot be used here. The dialog sends the
        // user to watch-wallet setup or closes the screen.
        if (mWallet != null && mWallet.isNewColdWallet()) {
            if (!BrareniaApp.hasNetworkForApp()) {
                showColdWalletSendDialog();
            }
        }

        llMempoolTip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog.newInstance(getString(R.string.how_to_deploy_contract),
                        getString(R.string.how_to_deploy_contract_content))
                        .show(getChildFragmentManager());
            }
        });

        // The coin picker opens from both the selector row and the large logo, and each time it is
        // filtered to fit the current recipient.
        mSelectCoinView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectCoinDialog();
            }
        });
        ivCoinLogoBig.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectCoinDialog();
            }
        });
        // The picker shows nothing unless getCoinTypeForMultiAddr allows indexed addresses for the
        // current wallet and coin.
        mSelectWalletView.setOnWalletClickListener((walletCoinBalance, v) -> showSelectIndexedAddressDialog());
    }

    @Override
    protected void showSelectCoinDialog() {
        if (mCoins == null) {
            return;
        }
        List<Coin> filteredCoinList = new ArrayList<>();

        for (Coin coin : mCoins) {
            // 根据联系人或输入的地址筛选可选的币种
            boolean support = false;
            // A contact wallet ID containing a dot allows only ETH and ERC20. Any other wallet ID
            // allows every coin except EOS and EOS20.
            if (mSendContact != null) {
                if (StringUtils.isNotEmpty(mSendContact.getWalletId())) {
                    if (mSendContact.getWalletId().indexOf(".") != -1) {
                        if (coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.ERC20) {
                            support = true;
                        }
                    } else {
                        if (coin.getCoinType() != CoinType.EOS && coin.getCoinType() != CoinType.EOS20) {
                            support = true;
                        }
                    }
                } else if (StringUtils.isNotEmpty(mSendContact.getAddress())) {
                    // An address containing "*" is treated as a federation name, so only XLM is
                    // offered.
                    if (mSendContact.getAddress().indexOf("*") != -1) {
                        if (coin.getCoinType() == CoinType.XLM) {
                            support = true;
                        }
                    } else {
                        // A stored address that passes the EOS account check limits the choice to
                        // EOS and EOS20. Any other address goes through prefix matching.
                        if (StringUtils.isValidEosAccount(mSendContact.getAddress())) {
                            if (coin.getCoinType() == CoinType.EOS || coin.getCoinType() == CoinType.EOS20) {
                                support = true;
                            }
                        } else {
                            // Each coin type lists prefixes. The "_sol" entry ignores the start of
                            // the string and accepts any length from 32 to 44. Other prefixes must
                            // start the address, and a leading "1" is also split by length: 32–37
                            // chars allows every type except DOT, 44–54 allows only DOT, and other
                            // lengths allow any type. Example: a 48-char address starting with "1"
                            // passes only for DOT, if DOT lists "1" as a prefix.
                            boolean foundPrefix = false;
                            String[] coinPrefixes = coin.getCoinType().getPrefixes();
                            String address = mSendContact.getAddress();
                            for (String prefix : coinPrefixes) {
                                if ("_sol".equals(prefix)) {
                                    if (address.length() >= 32 && address.length() <= 44) {
                                        foundPrefix = true;
                                    }
                                } else if (address.startsWith(prefix)) {
                                    if (address.startsWith("1") && address.length() >= 32 && address.length() <= 37) {
                                        if (coin.getCoinType() != CoinType.DOT) {
                                            foundPrefix = true;
                                        }
                                    } else if (address.startsWith("1") && address.length() >= 44 && address.length() <= 54) {
                                        if (coin.getCoinType() == CoinType.DOT) {
                                            foundPrefix = true;
                                        }
                                    } else {
                                        foundPrefix = true;
                                    }
                                }
                            }
                            support = foundPrefix;
                        }
                    }
                }
            } else {
                // Typed text is checked against the same rules as a stored contact address, except
                // that the EOS check only applies to short or dotted input.
                String sendAddress = getSendAddress();
                if (StringUtils.isEmpty(sendAddress)) {
                    support = true;
                } else {
                    if (sendAddress.indexOf("*") != -1) {
                        if (coin.getCoinType() == CoinType.XLM) {
                            support = true;
                        }
                    } else {
                        // Longer than 20 chars with no dot counts as a plain address. EOS types
                        // are excluded and the rest go through the prefix rules described above.
                        if (sendAddress.length() > 20 && sendAddress.indexOf(".") == -1) {
                            if (coin.getCoinType() != CoinType.EOS && coin.getCoinType() != CoinType.EOS20) {
                                boolean foundPrefix = false;
                                String[] coinPrefixes = coin.getCoinType().getPrefixes();
                                for (String prefix : coinPrefixes) {
                                    if ("_sol".equals(prefix)) {
                                        if (sendAddress.length() >= 32 && sendAddress.length() <= 44) {
                                            foundPrefix = true;
                                        }
                                    } else if (sendAddress.startsWith(prefix)) {
                                        if (sendAddress.startsWith("1") && sendAddress.length() >= 32 && sendAddress.length() <= 37) {
                                            if (coin.getCoinType() != CoinType.DOT) {
                                                foundPrefix = true;
                                            }
                                        } else if (sendAddress.startsWith("1") && sendAddress.length() >= 44 && sendAddress.length() <= 54) {
                                            if (coin.getCoinType() == CoinType.DOT) {
                                                foundPrefix = true;
                                            }
                                        } else {
                                            foundPrefix = true;
                                        }
                                    }
                                }
                                support = foundPrefix;
                            }
                        } else {
                            // Input of 20 chars or fewer, or with a dot, that passes the EOS
                            // account check keeps every coin. Otherwise EOS types are dropped, and
                            // dotted text keeps only ETH and ERC20. Example: a 10-char name with
                            // no dot that fails the EOS check keeps every coin except EOS and
                            // EOS20.
                            if (StringUtils.isValidEosAccount(sendAddress)) {
                                support = true;
                            } else {
                                if ((coin.getCoinType() == CoinType.EOS || coin.getCoinType() == CoinType.EOS20) || (sendAddress.indexOf(".") != -1
                                        && !(coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.ERC20))) {
                                    support = false;
                                } else {
                                    support = true;
                                }
                            }
                        }
                    }
                }
            }

            if (support) {
                filteredCoinList.add(coin);
            }
        }
        // The filtered list must be set before the base method shows the dialog, or the dialog
        // would offer the unfiltered set.
        initSelectCoinDialog(filteredCoinList);
        super.showSelectCoinDialog();
    }

    /**
     * Deferred 500 ms and run on the fragment's view, so it needs the view to exist. Dismissing
     * the dialog finishes the host activity. "Got it" opens watch-wallet setup for mWallet and
     * finishes SendActivity.
     */
    public void showColdWalletSendDialog() {
        getView().postDelayed(() -> {
            if (mOfflineDialog != null && mOfflineDialog.isShowing()) {
                return;
            } else {
                if (mOfflineDialog == null) {
                    mOfflineDialog = OfflineVersionDialog.newInstance(getString(R.string.cold_wallet_sending_title),
                            getString(R.string.cold_wallet_sending_content)).setOnDismissListener(new OfflineVersionDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            getBaseActivity().finish();
                        }

                        @Override
                        public void onGotIt() {
                            ConfigWatchWalletActivity.start(getBaseActivity(), mWallet, null);
                            AppManager.get().finishActivity(SendActivity.class);
                        }
                    });
                }
                mOfflineDialog.show(getChildFragmentManager(), "OfflineVersionDialog");
            }
        }, 500);
    }

    /**
     * The dialog cannot be bypassed, because the only action it offers dismisses it and finishes
     * the host activity.
     */
    private void showErrorForOfflineVersion() {
        MessageConfirmDialog.newInstance(getString(R.string.no_send_for_offline_version), true)
                .setConfirmDialogClickListener((dialog, which) -> {
                    dialog.dismiss();
                    getActivity().finish();
                })
                .show(getChildFragmentManager(), TAG);
    }

    /**
     * After the base records the address, the wallet row shows it. When the coin supports indexed
     * addresses, the row appends the index: a TRX family coin reads it from the TRX CoinWallet's
     * last address index, and any other coin reads it from the wallet's EthWallet record. Example:
     * index 3 shows as the wallet name plus " (Address 3)" in the current language. The right
     * arrow shows only in this multi-address case.
     */
    @Override
    protected void setLastAddress(String lastAddress) {
        super.setLastAddress(lastAddress);
        mSelectWalletView.setWalletAddress(lastAddress);

        if (getWallet() != null) {
            CoinType coinType = getCoinTypeForMultiAddr();
            if (coinType != null) { // 可以选地址，展示地址序号，显示向右图片
                long indexNo = 0;
                if (coinType == CoinType.TRX) {
                    Coin coin = mCoinModel.getCoinRawByType(CoinType.TRX);
                    CoinWallet coinWallet = CoinStrategyManager.of(coin).getCoinWallet(mWallet);
                    if (coinWallet != null) {
                        indexNo = coinWallet.getLastAddressIndex();
                        mSelectWalletView.setWalletName(mWallet.getName(), " (" + getString(R.string.Address) + " " + indexNo + ")");
                    }
                } else {
                    EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
                    if (ethWallet != null) {
                        indexNo = ethWallet.getIndexNo();
                        mSelectWalletView.setWalletName(mWallet.getName(), " (" + getString(R.string.Address) + " " + indexNo + ")");
                    }
                }

                mSelectWalletView.hideRightArrow(false);
            } else {
                mSelectWalletView.hideRightArrow(true);
            }
        }

        setupMultiSendView();
    }

    /**
     * A contact argument wins over an address argument. Loading coins for the tab comes back
     * through loadCoinsSuccess, which lets the base pick the coin and wallet.
     */
    @Override
    public void initData() {
        if (mSendContact != null) {
            setSendContact(mSendContact);
        } else if (StringUtils.isNotEmpty(mSendAddress)) {
            setSendAddress(mSendAddress);
        }
        mCoinsMvpPresenter.loadCoinsforTab();
    }

    /**
     * Returns "0" when no usable wallet or coin is selected. Otherwise it turns the balance,
     * unconfirmed funds included, into an amount string for the current coin.
     */
    public String getWalletAmount() {
        if (isInValidWallet() || isInValidCoin()) {
            return "0";
        }
        return StringUtils.balance2Amount(mCoin, String.valueOf(mWalletCoinBalance.getBalanceWithUnconfirmedSupported()));
    }

    /**
     * Chooses mWalletCoinBalance in three stages. First, a still-valid selection is swapped for
     * the entry in the new list holding the same wallet. Next, the passed-in wallet is matched by
     * name. Last, the first non-null entry not marked unavailable is taken. If nothing matches,
     * the field keeps its old value.
     */
    @Override
    protected void initDefaultSelectWallet() {
        if (!isInValidWallet()) {
            for (WalletCoinBalance walletCoinBalance : mWalletCoinBalanceList) {
                if (getWalletCoinBalance().getWallet().equals(walletCoinBalance.getWallet())) {
                    mWalletCoinBalance = walletCoinBalance;
                    break;
                }
            }
            return;
        }
        if (mWallet != null) {
            for (WalletCoinBalance walletCoinBalance : mWalletCoinBalanceList) {
                if (mWallet.getName().equals(walletCoinBalance.getWallet().getName())) {
                    mWalletCoinBalance = walletCoinBalance;
                    return;
                }
            }
        }
        for (WalletCoinBalance walletCoinBalance : mWalletCoinBalanceList) {
            if (walletCoinBalance != null && !walletCoinBalance.isUnAvailable()) {
                mWalletCoinBalance = walletCoinBalance;
                return;
            }
        }
    }

    /**
     * Each wallet or coin change runs setupMultiSendView again, because the split/merge row
     * depends on both.
     */
    @Override
    public void setWalletCoinBalance(WalletCoinBalance walletCoinBalance) {
        super.setWalletCoinBalance(walletCoinBalance);

        setupMultiSendView();
    }

    @Override
    public void loadCoinsSuccess(List<Coin> coins) {
        super.loadCoinsSuccess(coins);

        setupMultiSendView();
    }

    /**
     * The updated list is not used directly. The tab list is reloaded, which again ends in
     * loadCoinsSuccess.
     */
    @Override
    public void updateCoinsSuccess(List<Coin> coins, boolean latest) {
        mCoinsMvpPresenter.loadCoinsforTab();
    }

    @Override
    public void updateCoinsFail() {
        onError(R.string.fail_update_coins);
    }

    /**
     * Routes the recipient to the right check, in order: the EVM "0x0" shortcut, federation names,
     * contacts known by wallet ID, the one-time EOS tip, stored contact addresses, and finally
     * typed text. Typed text of 1–20 chars, or any text with a dot, is treated as a wallet ID and
     * looked up on the server. Anything else is validated as an address. Example: "alice" on BTC
     * triggers a server lookup, while the same text on EOS is checked as an EOS account.
     */
    public void next() {
        if (isInValidWallet()) {
            getWalletFail();
            return;
        }
        hideKeyboard();
        etSendAddress.clearFocus();

        // 0x0地址直接跳转，不做校验
        String sendAddress = getSendAddress();
        if (getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.BSC
                || getCoin().getCoinType() == CoinType.AVAX || getCoin().getCoinType() == CoinType.OP
                || getCoin().getCoinType() == CoinType.BASE || getCoin().getCoinType() == CoinType.ARB) {
            // Matched without regard to case, and validation is skipped by calling the success
            // callback directly.
            if (sendAddress.equalsIgnoreCase("0x0")) {
                validateAddress(true);
                return;
            }
        }

        if (sendAddress.contains("*")) {
            if (getCoin().getCoinType() == CoinType.XLM) {
                // A space makes the federation name invalid, so the failure callback runs without
                // a network call. Otherwise resolveFederationNameSuccess later stores the resolved
                // address in a contact.
                if (sendAddress.contains(" ")) {
                    resolveFederationNameFail();
                } else {
                    showLoading();
                    getMvpPresenter().resolveFederationName(sendAddress);
                }
            } else {
                // "*"不是地址xlm以外的串,后面校验地址会报错
                validateAddress(false);
            }
            return;
        }
        // A contact known by wallet ID needs its address fetched first. EOS is refused because it
        // has no such lookup here. On success the callback stores the address and calls
        // validateAddress().
        if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getWalletId())) {
            if (getCoin().getCoinType() == CoinType.EOS || getCoin().getCoinType() == CoinType.EOS20) {
                onError(getString(R.string.eos_does_not_support_sending_via_ownbit_id));
                return;
            }
            showLoading();
            getMvpPresenter().getContactAddressFromServer();
            return;
        }
        if (getCoin().getCoinType() == CoinType.EOS || getCoin().getCoinType() == CoinType.EOS20) {
            if (noOwnbitIDForEosSend()) {
                return;
            }
            validateAddress();
        } else if (mSendContact != null) {
            // 使用联系人地址
            validateAddress();
        } else {
            // 输入地址
            String address = sendAddress;
            // The placeholder contact carries the typed text so the presenter can read it through
            // getContactWalletId. getContactAddressFromServerSuccess relies on this contact being
            // non-null.
            if ((address.length() >= 1 && address.length() <= 20) || address.indexOf(".") != -1) {
                // 视为钱包ID，从服务器获取地址
                mSendContact = new Contact(0L, address, "", "", address, "", "");
                showLoading();
                getMvpPresenter().getContactAddressFromServer();
                return;
            }
            validateAddress();
        }
    }

    /**
     * Returns false once the app's done-string contains the EOS marker, letting next() go on.
     * Otherwise it posts a tip 500 ms later and returns true so next() stops. The positive button
     * appends the marker, so the tip appears only once, then validates after 150 ms. Closing the
     * dialog any other way leaves the marker unset, so the next tap shows the tip again.
     */
    private boolean noOwnbitIDForEosSend() {
        if (BrareniaApp.get().getAppModel().getGeneralDoneStr().indexOf(AppConstants.GENERAL_DONE_eos_no_confuse_with_ownbit_id) != -1) {
            return false;
        }
        getView().postDelayed(() -> {
            MessageConfirmDialog
                    .newInstance(getString(R.string.security_tip), getString(R.string.eos_account_not_confuse_with_ownbit_id),
                            getString(R.string.dialog_btn_known), false)
                    .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case R.id.dialog_btn_positive:
                                    String generalDoneMsg = BrareniaApp.get().getAppModel().getGeneralDoneStr();
                                    BrareniaApp.get().getAppModel().setGeneralDoneStr(generalDoneMsg
                                            + AppConstants.GENERAL_DONE_eos_no_confuse_with_ownbit_id);
                                    getView().postDelayed(() -> validateAddress(), 150);
                                    break;
                            }
                        }
                    }).show(getChildFragmentManager(), "MessageConfirmDialog");
        }, 500);
        return true;
    }


    /**
     * For EOS types, the account name is checked locally before the presenter runs, and the
     * loading indicator is shown. The EOS callbacks in this class are where it gets hidden. The
     * presenter's verdict comes back through validateAddress(boolean) or validateAddressForXMR.
     */
    private void validateAddress() {
        if (getCoin().getCoinType() == CoinType.EOS || getCoin().getCoinType() == CoinType.EOS20) {
            if (!StringUtils.isValidEosAccount(getAddress())) {
                onError(getString(R.string.not_a_valid_eos_account));
                return;
            }
            showLoading();
        }
        mValidateAddressMvpPresenter.validateAddress();
    }

    /**
     * The validation presenter must get the new strategy after every switch, or it would check
     * addresses against the previous coin's rules.
     */
    @Override
    public void initCoinStrategy() {
        super.initCoinStrategy();
        mValidateAddressMvpPresenter.setCoinStrategy(getCoinStrategy());
    }

    @Override
    public String getSendAddress() {
        String address = "";
        if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getAddress())) {
            address = mSendContact.getAddress().trim();
        }
        return address.length() == 0 ? etSendAddress.getText().toString().trim() : address;
    }

    /**
     * Skips silently before the view is bound. The watcher is detached while the text is set, so a
     * programmatic update does not clear mSendContact. The cursor is moved to the end of the text.
     */
    public void setSendAddress(String address) {
        if (etSendAddress != null) {
            etSendAddress.removeTextChangedListener(mClearContactTextWatcher);
            etSendAddress.setText(address);
            etSendAddress.setSelection(etSendAddress.getText().length());
            etSendAddress.clearFocus();
            etSendAddress.addTextChangedListener(mClearContactTextWatcher);
        }
    }

    /**
     * After a valid result and a usable coin and wallet, three coin-specific cases are handled
     * before the amount screen opens. BCH with a "3" address needs confirmation first. LTC with a
     * "3" address is converted by address3ToM, and the flow continues only when the status is 0
     * with exactly one result, which also replaces the contact's address. TRX to the wallet's own
     * current address is refused.
     */
    @Override
    public void validateAddress(boolean valid) {
        if (!valid) {
            onError(String.format(getString(R.string.fail_invalid_receive_address), getCoin().getSymbol()));
            return;
        }
        if (isInValidCoin()) {
            getCoinFail();
            return;
        }
        if (isInValidWallet()) {
            getWalletFail();
            return; // 钱包不可用
        }

        if (mCoin.getCoinType() == CoinType.BCH && getSendAddress().startsWith("3")) {
            MessageConfirmDialog.newInstance(getString(R.string.segwit_option_no_bch_title),
                            getString(R.string.segwit_option_no_bch_content), false)
                    .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case R.id.dialog_btn_positive:
                                    SendAmountActivity.start(getBaseActivity(), getSendAddress(), mSendContact, mCoin,
                                            mWalletCoinBalance, null);
                                    break;
                            }
                        }
                    }).show(getChildFragmentManager(), "MessageConfirmDialog");
            return;
        } else if (mCoin.getCoinType() == CoinType.LTC && getSendAddress().startsWith("3")) {
            // Any other outcome of the conversion, including a null result, ends silently with no
            // error message.
            mBtcModel.address3ToM(getSendAddress(), (address, result) -> {
                if (result != null && result.status == 0) {
                    String[] toAddresses = result.getData();
                    if (toAddresses.length == 1) {
                        if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getAddress())) {
                            mSendContact.setAddress(toAddresses[0]);
                        }
                        SendAmountActivity.start(getBaseActivity(), toAddresses[0], mSendContact, mCoin, mWalletCoinBalance, null);
                    }
                }
            });
            return;
        } else if (mCoin.getCoinType() == CoinType.TRX && getSendAddress().equals(mLastAddress)) {
            onError(getString(R.string.you_cannot_send_to_yourself));
            return;
        }
        SendAmountActivity.start(getBaseActivity(), getSendAddress(), mSendContact, mCoin, mWalletCoinBalance, null);
    }

    @Override
    public void eosAccountNotExists(String eosAccount) {
        hideLoading();
        onError(getString(R.string.the_recipient_eos_account_does_not_exist));
    }

    /**
     * An existing EOS account counts as a valid recipient, so the flow continues through
     * validateAddress(true).
     */
    @Override
    public void eosAccountAlreadyExists(String eosAccount) {
        hideLoading();
        validateAddress(true);
    }

    @Override
    public void checkEosAccountFail(String msg) {
        hideLoading();
        // An empty server message falls back to the generic EOS check failure text.
        onError(StringUtils.isEmpty(msg) ? getString(R.string.error_eos_account_check_fail) : msg);
    }

    /**
     * Works like validateAddress(boolean) but forwards the payment ID, and it has none of the BCH,
     * LTC or TRX special cases.
     */
    @Override
    public void validateAddressForXMR(boolean valid, String paymentId) {
        if (!valid) {
            onError(String.format(getString(R.string.fail_invalid_receive_address), getCoin().getSymbol()));
            return;
        }
        if (isInValidCoin()) {
            getCoinFail();
            return;
        }
        if (isInValidWallet()) {
            getWalletFail();
            return; // 钱包不可用
        }
        SendAmountActivity.start(getBaseActivity(), getSendAddress(), mSendContact, mCoin, mWalletCoinBalance, paymentId);
    }

    private boolean isValidSelectedWallet() {
        return mWalletCoinBalance != null;
    }

    private boolean isValidSelectedWalletList() {
        return !ListUtils.isEmpty(mWalletCoinBalanceList);
    }

    @Override
    public void requireAddress() {
        onError(R.string.fail_send_address_null);
    }

    /**
     * The presenters see the same recipient as the rest of the screen, with the contact's address
     * taking priority.
     */
    @Override
    public String getAddress() {
        return getSendAddress();
    }

    @Override
    public Contact getSendContact() {
        return mSendContact;
    }

    /**
     * The field shows the contact's label, not its address. Passing null clears the contact but
     * leaves the field text as it is.
     */
    public void setSendContact(Contact contact) {
        mSendContact = contact;
        if (contact != null) {
            setSendAddress(StringUtils.buildContactLabel(contact));
        }
    }

    /**
     * A scan clears the contact before writing the field, because setSendAddress detaches the
     * watcher that would otherwise do so. The coin switches only when none is set or the scanned
     * coin differs from the current one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ContactSelectActivity.REQUEST_SELECT_CONTACT && resultCode == ContactFragment.RESULT_SELECT_CONTACT) {
            if (data != null) {
                setSendContact((Contact) data.getSerializableExtra("extra_contact"));
            }
        } else if (requestCode == QrCodeNewActivity.REQUEST_SCAN_PURPOSE && resultCode == QrCodeNewActivity.RESULT_SCAN_PURPOSE) {
            if (data != null) {
                mSendAddress = data.getStringExtra("extra_scan_address");
                mSendContact = null;
                setSendAddress(mSendAddress);
                Coin codeCoin = (Coin) data.getSerializableExtra("extra_scan_coin");
                if (this.mCoin == null || !this.mCoin.equals(codeCoin)) {
                    this.mCoin = codeCoin;
                    switchToCoin(this.mCoin);
                }
            }
        }
    }

    @Override
    public String getContactWalletId() {
        return mSendContact == null ? null : mSendContact.getWalletId();
    }

    /**
     * The contact exists here because next() either already had one or built a placeholder before
     * asking the server.
     */
    @Override
    public void getContactAddressFromServerSuccess(String address) {
        mSendContact.setAddress(address);
        validateAddress();
    }

    @Override
    public void getContactAddressFromServerFail(String msg) {
        // A server message is shown as is. Without one, the fallback text names the current coin's
        // symbol.
        onError(StringUtils.isNotEmpty(msg) ? msg : String.format(getString(R.string.fail_get_contact_last_address), getCoin().getSymbol()));
    }

    /**
     * The typed federation name is kept in the new contact, and the resolved address then makes
     * getSendAddress return the address instead of the name.
     */
    @Override
    public void resolveFederationNameSuccess(String address) {
        String walletId = getSendAddress();
        if (mSendContact == null) {
            mSendContact = new Contact(0L, "", "", "", walletId, "", "");
        }
        mSendContact.setAddress(address);
        validateAddress();
    }

    @Override
    public void resolveFederationNameFail() {
        onError(getString(R.string.unable_to_resolve_stellar_federation_address));
    }

    @Override
    public void requireWalletId() {
        onError(R.string.fail_get_contact_info);
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    /**
     * Refreshes everything that depends on the coin: the split/merge row, the large logo, the
     * address hint, the address cache and the wallet row arrow. A coin with a tag gets a 38dp logo
     * plus the tag label, and one without gets a 46dp logo with the label hidden.
     */
    @Override
    protected void switchToCoin(Coin coin) {
        super.switchToCoin(coin);
        setupMultiSendView();

        // 设置左侧大图标
        String iconUrl = getApp().getCoinIcon(coin);
        getApp().loadIcon(ivCoinLogoBig, iconUrl, coin);

        // 代币标记
        if (StringUtils.isNotEmpty(BrareniaApp.getCoinTag(coin))) {
            ivCoinLogoBig.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            ivCoinLogoBig.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            BrareniaApp.get().setCoinTagTextAndAppearence(tvCoinLabel, coin);
            tvCoinLabel.setVisibility(View.VISIBLE);
        } else {
            ivCoinLogoBig.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_46);
            ivCoinLogoBig.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_46);
            tvCoinLabel.setVisibility(View.GONE);
        }

        // The background is cleared only for these NFT types. Other coins keep whatever background
        // the logo already has.
        if (coin.isERC721() || coin.isERC1155()) {
            // ERC721和1155小图标不用底色
            ivCoinLogoBig.setBackgroundResource(android.R.color.transparent);
        }

        // With no network the method returns here, so the hint, the address cache and the arrow
        // keep their earlier state.
        if (!BrareniaApp.hasNetworkForApp()) {
            llMempoolTip.setVisibility(View.GONE);
            return;
        } else {
            if (coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.ERC20) {
                llMempoolTip.setVisibility(View.GONE);
            } else {
                llMempoolTip.setVisibility(View.GONE);
            }
        }

        if (coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.ERC20) {
            etSendAddress.setHint(R.string.hint_receiver_address_eth);
        } else if (coin.getCoinType() == CoinType.EOS || coin.getCoinType() == CoinType.EOS20) {
            etSendAddress.setHint(R.string.eos_account_name);
        } else {
            etSendAddress.setHint(R.string.hint_receiver_address);
        }
        // Clearing the cache makes the next wallet-row tap fetch balances for the new coin instead
        // of reusing the previous coin's list.
        ethOrTrxBalances = null;
        if (getCoinTypeForMultiAddr() == null) {
            mSelectWalletView.hideRightArrow(true);
        } else {
            mSelectWalletView.hideRightArrow(false);
        }
    }

    /**
     * The split/merge row is hidden for XMR, for ETH and ERC20, and for BTC when the wallet's BTC
     * CA status is above zero. Otherwise it shows only for coin types whose isBtcTx is true. A
     * watch wallet on ETH or ERC20 also hides it.
     */
    private void setupMultiSendView() {
        if (getCoin().getCoinType() == CoinType.XMR) {
            mLlSplitMergeOption.setVisibility(View.GONE);
        } else if (getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.ERC20) {
            mLlSplitMergeOption.setVisibility(View.GONE);
        } else {
            boolean caON = false;
            if (getCoin().getCoinType() == CoinType.BTC && getWallet() != null) {
                EthWallet ethWallet2 = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
                if (ethWallet2 != null && ethWallet2.getCaStatusBTC() > 0) {
                    caON = true;
                }
            }
            if (caON) {
                mLlSplitMergeOption.setVisibility(View.GONE);
            } else {
                mLlSplitMergeOption.setVisibility(getCoin().getCoinType().isBtcTx() ? View.VISIBLE : View.GONE);
            }
        }

        if (mWalletCoinBalance != null && mWalletCoinBalance.getWallet() != null && mWalletCoinBalance.getWallet().isWatchWallet()) {
            if (getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.ERC20) {
                mLlSplitMergeOption.setVisibility(View.GONE);
            }
        }
    }

    /**
     * USDT takes its address from the selected balance entry. The listed account-style types ask
     * the address presenter. Every other type reports success with null.
     */
    @Override
    protected void loadAddress() {
        if (CoinType.USDT.equals(mCoin.getCoinType())) {
            loadAddressSuccess(mWalletCoinBalance.getBanalceAddress());
        } else if (mCoin.getCoinType().isEthAddress() ||
                mCoin.getCoinType() == CoinType.TRX ||
                mCoin.getCoinType() == CoinType.TRC20 ||
                mCoin.getCoinType() == CoinType.XRP ||
                mCoin.getCoinType() == CoinType.XLM ||
                mCoin.getCoinType() == CoinType.BNB || mCoin.getCoinType() == CoinType.BEP20 ||
                mCoin.getCoinType() == CoinType.EOS || mCoin.getCoinType() == CoinType.EOS20 ||
                mCoin.getCoinType() == CoinType.XTZ || mCoin.getCoinType() == CoinType.ATOM ||
                mCoin.getCoinType() == CoinType.NEO || mCoin.getCoinType() == CoinType.GAS ||
                mCoin.getCoinType() == CoinType.ONG || mCoin.getCoinType() == CoinType.ONT ||
                mCoin.getCoinType() == CoinType.XEM || mCoin.getCoinType() == CoinType.WAVES) {
            getAddressMvpPresenter().loadAddressGeneral();
        } else {
            loadAddressSuccess(null);
        }
    }

    /**
     * A wallet counts as unusable when none is selected, or when it is locked or an old-style cold
     * wallet. Nearly every send path checks this first.
     */
    @Override
    protected boolean isInValidWallet() {
        return mWalletCoinBalance == null || mWalletCoinBalance.getWallet() == null
                || mWalletCoinBalance.getWallet().isLocked()
                || mWalletCoinBalance.getWallet().isOldColdWallet();
    }

    @Override
    public void mempoolFetchFail(String reason) {

    }

    /**
     * For BTC and USDT, the pending count maps to free at 6,000 or fewer, medium up to 18,000, and
     * busy above that. For ETH and ERC20, 1 maps to free, 2 to medium and anything else to busy.
     * Example: 12,000 pending on BTC reads as medium. Other coins hide the tip.
     */
    @Override
    public void mempoolFetchSuccess(GetMempoolInfoResponse getMempoolInfoResponse) {
        if (getCoin().getCoinType() == CoinType.BTC || getCoin().getCoinType() == CoinType.USDT) {
            if (getMempoolInfoResponse.getPendingTxCount() <= 6_000) {
                hintMempoolTip.setText(getString(R.string.network_state) + ": " + getString(R.string.network_state_free));
            } else if (getMempoolInfoResponse.getPendingTxCount() <= 18_000) {
                hintMempoolTip.setText(getString(R.string.network_state) + ": " + getString(R.string.network_state_medium));
            } else {
                hintMempoolTip.setText(getString(R.string.network_state) + ": " + getString(R.string.network_state_busy));
            }
            llMempoolTip.setVisibility(View.VISIBLE);
        } else if (getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.ERC20) {
            if (getMempoolInfoResponse.getPendingTxCount() == 1) {
                hintMempoolTip.setText(getString(R.string.network_state) + ": " + getString(R.string.network_state_free));
            } else if (getMempoolInfoResponse.getPendingTxCount() == 2) {
                hintMempoolTip.setText(getString(R.string.network_state) + ": " + getString(R.string.network_state_medium));
            } else {
                hintMempoolTip.setText(getString(R.string.network_state) + ": " + getString(R.string.network_state_busy));
            }
            llMempoolTip.setVisibility(View.VISIBLE);
        } else {
            llMempoolTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void toCheckSumSuccess(String checksumAddress) {

    }

    @Override
    public void toCheckSumFail() {

    }

    @Override
    public void buildQrcodeSuccess(String qrcode) {
    }

    @Override
    public void buildQrcodeFail() {
    }

    /**
     * A new indexed address picked in the address dialog becomes the wallet's current address,
     * which redraws the wallet row with the new index.
     */
    @Override
    public void refreshETHAddressSuccess(CoinType coinType, String address) {
        setLastAddress(address);
    }

    @Override
    public void refreshETHAddressFail(CoinType coinType, String result) {
    }

    /**
     * Checks the CA status field that matches the coin family on the wallet's EthWallet record:
     * ETH, BSC, BTC or TRX. It is true only when that value is above zero. A missing wallet, a
     * missing record or any other coin gives false.
     */
    private boolean isCaOn() {
        Wallet walletOfSend = getWallet();
        if (walletOfSend == null) {
            return false;
        }
        if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
            EthWallet ethWallet2 = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            if (ethWallet2 == null || ethWallet2.getCaStatusETH() <= 0) {
                return false;
            }
        } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            EthWallet ethWallet2 = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            if (ethWallet2 == null || ethWallet2.getCaStatusBSC() <= 0) {
                return false;
            }
        } else if (mCoin.getCoinType() == CoinType.BTC) {
            EthWallet ethWallet2 = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            if (ethWallet2 == null || ethWallet2.getCaStatusBTC() <= 0) {
                return false;
            }
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            EthWallet ethWallet2 = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            if (ethWallet2 == null || ethWallet2.getCaStatusTRX() <= 0) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Results are cached in ethOrTrxBalances so later taps on the wallet row open the dialog
     * without another request.
     */
    @Override
    public void getEthOrTrxBalancesSuccess(List<IndexedAddressBalance> result, String tag) {
        hideLoading();
        this.ethOrTrxBalances = result;

        doShowSelectIndexedAddressDialog();
    }

    @Override
    public void getEthOrTrxBalancesFail(String error) {
        onError(error);
    }

    /**
     * Returns the chain family whose indexed addresses can be picked, or null. The exclusions are
     * checked first: no wallet, a private-key wallet, a new cold wallet with no network, or CA
     * switched on for this coin. After that, TRX and TRC20 map to TRX, ETH and ERC20 to ETH, BSC
     * and BSC20 to BSC, and every other coin gives null.
     */
    private CoinType getCoinTypeForMultiAddr() {
        if (mWallet == null) {
            return null; // 无钱包
        } else if (mWallet.isPrivatekeyWallet()) {
            return null; // 私钥钱包
        } else if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            return null; // 新版冷钱包离线状态
        } else if (isCaOn()) {
            return null; // 该币已开启CA
        } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
            return CoinType.TRX;
        } else if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
            return CoinType.ETH;
        } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
            return CoinType.BSC;
        } else {
            return null;
        }
    }

    /**
     * With an empty cache it fetches balances for every indexed address and returns.
     * getEthOrTrxBalancesSuccess then opens the dialog. The token key is "trx_" plus the contract
     * for TRC20, the bare contract for real ERC20, "bsc_" plus the contract for real BSC20, and
     * empty for native coins.
     */
    private void showSelectIndexedAddressDialog() {
        CoinType coinType = getCoinTypeForMultiAddr();
        if (coinType == null) {
            return; // 不支持多地址
        }

        if (ethOrTrxBalances == null || ethOrTrxBalances.size() == 0) {
            showLoading();
            String tokenAddr = "";
            if (mCoin.getCoinType() == CoinType.TRC20) {
                tokenAddr = "trx_" + mCoin.getContractAddress();
            } else if (mCoin.getCoinType() == CoinType.ERC20 && mCoin.isRealERC20()) {
                tokenAddr = mCoin.getContractAddress();
            } else if (mCoin.getCoinType() == CoinType.BSC20 && mCoin.isRealERC20()) {
                tokenAddr = "bsc_" + mCoin.getContractAddress();
            }
            mReceiveMvpPresenter.getEthOrTrxBalancesForAllAddr(coinType, tokenAddr, false);
            return;
        }

        doShowSelectIndexedAddressDialog();
    }

    /**
     * Builds one row per address with a formatted balance line and an "Address N: …" line. Indexes
     * of 20,000 or more are skipped. Zero-balance rows are dropped unless the row matches
     * mLastAddress, which is compared without regard to case and marked selected. indexPre stays
     * -1 when the current address is absent.
     */
    private void doShowSelectIndexedAddressDialog() {
        if (ethOrTrxBalances == null || ethOrTrxBalances.size() == 0) {
            return;
        }
        List<GeneralIntLevel> generalIntLevels = new ArrayList<>();
        List<String> line1 = new ArrayList<>();
        List<String> line2 = new ArrayList<>();

        long indexPre = -1;
        for (IndexedAddressBalance indexedAddressBalance : ethOrTrxBalances) {
            if (indexedAddressBalance.getIndex() >= 20_000) { // 不支持2W以上地址
                continue;
            }

            String line1Item = getApp().getCoinAmountFormat(mCoin, indexedAddressBalance.getBalance()) + " " + mCoin.getSymbol();
            String line2Item = getString(R.string.Address) + " " + indexedAddressBalance.getIndex() + ": " + indexedAddressBalance.getAddress();

            boolean selected = false;
            if (mLastAddress != null && mLastAddress.equalsIgnoreCase(indexedAddressBalance.getAddress())) {
                indexPre = indexedAddressBalance.getIndex();
                selected = true;
            }

            // The balance is compared as a string with "0", so only that exact text counts as
            // empty.
            if (!selected && indexedAddressBalance.getBalance().equals("0")) {
                continue;
            }

            line1.add(line1Item);
            line2.add(line2Item);
            generalIntLevels.add(new GeneralIntLevel(selected, (int) indexedAddressBalance.getIndex(), (int) indexedAddressBalance.getIndex()));
        }

        SelectGeneralIntLevelDailog selectGeneralIntLevelDailog = SelectGeneralIntLevelDailog.newInstance(
                generalIntLevels, line1, line2, new GeneralIntLevel(false, (int) indexPre, (int) indexPre),
                getString(R.string.title_select_address));
        // Only the TRX family refreshes with TRX. Every other coin, BSC included, refreshes with
        // ETH. The new address comes back through refreshETHAddressSuccess.
        selectGeneralIntLevelDailog.setOnListItemClickListener((level, index) -> {
            int selectedIndex = level.getLevel();
            CoinType coinType = CoinType.ETH;
            if (getCoin().getCoinType() == CoinType.TRX || getCoin().getCoinType() == CoinType.TRC20) {
                coinType = CoinType.TRX;
            }

            mReceiveMvpPresenter.refreshETHAddress(coinType, selectedIndex);
        });

        selectGeneralIntLevelDailog.show(getChildFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    @Override
    public void addressHasApproval(boolean hasApproval) {
    }

    @Override
    public void addressPermissionChanged(boolean isApproval, boolean isFrozening, boolean isBlocking) {
    }
}
