/*
 * Drives the screen that starts an outgoing transfer from a multisig account. The wallet and
 * multisig entity arrive in the intent, and handleIntent derives the coin and its spendable
 * balance from them. next() then runs a chain of checks: the wallet, a non-empty address, the
 * amount, a send-to-self guard and membership or donation-level gating. After that the recipient
 * is resolved, either from a contact's server-side address or by address validation. Once the
 * address is valid, preSend lets the SOL/SPL20 and TRX/TRC20 presenters prepare, while other coins
 * go straight to the password dialog. onPwdConfirmed routes by coin family to the UTXO, EVM-style,
 * TRX or SOL presenter, and those presenters call back through the view interfaces this class
 * implements. The amount, fee, selected contact and balance fields are shared by the validation
 * and send steps.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.AmountEditText;
import com.brarenia.www.common.widget.DrawableEditText;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetMempoolInfoResponse;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.contact.ContactSelectActivity;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationPreActivity;
import com.brarenia.www.ui.main.send.SendMultiActivity;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.wallet.info.DelegationActivity;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements one view interface per injected presenter so that every presenter calls back into
 * this single screen. The shared getters (getCoin, getSendAmount, getFee and others) therefore
 * serve all of them.
 */
public class SendMsActivity extends BaseToolbarActivity<SendMsMvpPresenter> implements
        SendMsMvpView, ValidateAddressMvpView, MsSendUtxoMvpView, MsSendEthMvpView, MsSendTrxMvpView,
        MsTxSendSolMvpView, PwdDialogFragment.OnPwdValidatedListener {

    /**
     * Passed as the origin tag when the QR scanner and the contact picker are started from this
     * screen.
     */
    public static final String TAG = "SendMsActivity";

    @BindView(R.id.et_send_address)
    DrawableEditText mEtSendAddress;
    @BindView(R.id.et_send_amount)
    AmountEditText mEtSendAmount;
    @BindView(R.id.tv_btc_value)
    TextView mTvBtcValue;
    @BindView(R.id.et_send_mark)
    EditText mEtSendMark;

    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_coin_symbol)
    TextView mTvCoinSymbol;
    @BindView(R.id.tv_all_amount)
    TextView mTvAllAmount;

    @BindView(R.id.iv_coin_logo_big)
    ImageView ivCoinLogoBig;
    @BindView(R.id.tv_coin_label)
    TextView tvCoinLabel;
    @BindView(R.id.tv_select_coin)
    TextView mTvSelectCoin;

    @BindView(R.id.tv_ms_label)
    TextView tvMsLabel;

    /**
     * Handles UTXO coins. It lists unspent outputs and fees, refreshes the fee, then sends, with
     * each step reported back through getTxElementSuccess and refreshFeeSuccess.
     */
    @Inject
    MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> mMsSendUtxoMvpPresenter;

    /**
     * Used only after password confirmation, for the EVM-style coin types listed in
     * onPwdConfirmed.
     */
    @Inject
    MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> mMsSendEthMvpPresenter;

    /**
     * Handles TRX and TRC20: prepare in preSend, prepareTxJson after the password, plus the two
     * forwarding methods txJsonForInitiateTx and trxMultiSigReturned.
     */
    @Inject
    MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView> mMsSendTrxMvpPresenter;

    /**
     * Handles SOL and SPL20: prepare in preSend, buildTxBySeedHex after the password, and
     * callSendInitiateMsTx once the signed transaction comes back.
     */
    @Inject
    MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView> mMsTxSendSolMvpPresenter;


    /**
     * Used here only to convert LTC addresses that start with "3" in validateAddress(boolean).
     */
    @Inject
    BtcModel mBtcModel;

    /**
     * Passed to the free-trial check in next().
     */
    @Inject
    protected CoinModel mCoinModel;

    /**
     * Main presenter, returned by getMvpPresenter. It supplies the wallet, coin and entity
     * validity checks and the contact address lookup.
     */
    @Inject
    SendMsMvpPresenter<ContactModel, SendMsMvpView> mSendMsMvpPresenter;
    /**
     * Its result arrives in validateAddress(boolean).
     */
    @Inject
    ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> mValidateAddressMvpPresenter;

    @BindView(R.id.tv_send_multi)
    TextView mSendMulti;

    @BindView(R.id.ll_multisend_option)
    LinearLayout mMultiSendOption;

    /**
     * Filled by getTxElementSuccess and read back by the UTXO presenter through getUnspentList.
     */
    private List<GetTxElementResponse.UtxoBean> mUnspentList;

    /**
     * Sorted by time, ascending, in getTxElementSuccess. The first entry is reported as the max
     * fee and the last as the min fee.
     */
    private List<FeesBean> mFees;

    /**
     * Overwritten with the first fee entry every time transaction elements arrive.
     */
    private long mFeePrice;

    /**
     * Keeps the first fee price ever fetched, because it is only written while still 0. It is
     * handed to the multi-send screen and scaled for the miner-fee descriptions.
     */
    private long mFeePriceBackup = 0;

    /**
     * Raw fee as reported by refreshFeeSuccess. It is converted to coin units with
     * getApp().getCoinAmount before being compared with balances.
     */
    private String mFee;

    /**
     * Holds only the address taken from a QR scan result.
     */
    private String mSendAddress;

    /**
     * The amount used for validation and sending. It is the typed text, or the exact balance when
     * the "all" text is still untouched.
     */
    private String mSendAmount;

    /**
     * Records the exact text written by the "all" button so the amount watcher can tell whether
     * the user has edited it since.
     */
    private String mSendAllFilledText;

    /**
     * Spendable balance in coin units, computed once in handleIntent.
     */
    private String mCoinAmount;

    private Coin mCoin;

    /**
     * The recipient contact, either picked or a placeholder built in next() for wallet names. The
     * address watcher clears it on any edit, so typed text takes over from a contact.
     */
    private Contact mSendContact;

    private Wallet mWallet;

    private MultiSigEntity mMultiSigEntity;

    private PwdDialogFragment mPwdDialogFragment;
    /**
     * Kept in a field so setSendAddress can detach it while writing text programmatically and then
     * reattach it.
     */
    private TextWatcher mClearContactTextWatcher;

    private CoinStrategy mCoinStrategy;

    /**
     * Null until a BTC address passes validation, when it is set to level 0. getTxElementSuccess
     * and the password subtitle both depend on it.
     */
    private GeneralIntLevel currentMinerFeeLevel;
    private SelectGeneralIntLevelDailog mSelectMinerFeeDialog;

    /**
     * The extra keys written here are the ones handleIntent reads back.
     */
    public static void start(Context context, Wallet wallet, MultiSigEntity multiSigEntity) {
        Intent intent = new Intent(context, SendMsActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_multi_sig", multiSigEntity);
        context.startActivity(intent);
    }

    /**
     * Leaves mCoin and mCoinAmount unset when no multisig entity is supplied. The later setup code
     * reads mCoin, so this method must run before init and initView.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
        mMultiSigEntity = (MultiSigEntity) intent.getSerializableExtra("extra_multi_sig");
        if (mMultiSigEntity == null) {
            return;
        }
        // The entity was rebuilt from a Serializable extra. Attaching the session lets greenDAO
        // relation getters such as getCoin load from the database.
        mMultiSigEntity.__setDaoSession(getApp().getDaoSession());
        mCoin = mMultiSigEntity.getCoin();
        // BTC and BCH use the total balance and the other coins use the plain balance. This
        // matches getUseUnconfirmedFund, which lets only those two coins spend unconfirmed
        // outputs.
        if (mCoin.getCoinType() == CoinType.BTC || mCoin.getCoinType() == CoinType.BCH) {
            mCoinAmount = getApp().getCoinAmount(getCoin(), mMultiSigEntity.getTotalBalance());
        } else {
            mCoinAmount = getApp().getCoinAmount(getCoin(), mMultiSigEntity.getBalance());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_send_scan) {
            doScan();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The scan result returns to onActivityResult under REQUEST_SCAN_PURPOSE.
     */
    private void doScan() {
        QrCodeNewActivity.startForResult(this, getWallet(), getCoin(), TAG);
    }

    @Override
    public SendMsMvpPresenter getMvpPresenter() {
        return mSendMsMvpPresenter;
    }

    /**
     * The injected fields are null until inject runs, so the presenters can only be registered
     * after that call.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mValidateAddressMvpPresenter);
        addPresenter(mMsSendUtxoMvpPresenter);
        addPresenter(mMsSendEthMvpPresenter);
        addPresenter(mMsSendTrxMvpPresenter);
        addPresenter(mMsTxSendSolMvpPresenter);
    }

    /**
     * initCoinStrategy reads the coin, so it depends on handleIntent having set mCoin. The
     * app-wide activity reference is set here and again in onResume, so it points back to this
     * screen whenever it returns to the foreground.
     */
    @Override
    public void init(Bundle bundle) {
        initCoinStrategy();
        getApp().baseActivityForAsyncJs = this;
    }

    @Override
    public void initView() {
        initCoinView();
        initMsEntityView();
        tvMsLabel.setText(getApp().getMsLabel(mMultiSigEntity));

        // Opens the contact picker. The entity is passed only for enterprise multisig and null
        // otherwise, and the chosen contact comes back through onActivityResult.
        mEtSendAddress.setOnRightDrawableClickListener(v -> {
            ContactSelectActivity.startForResult(SendMsActivity.this, getString(R.string.btn_ms_send),
                    TAG, mWallet, mMultiSigEntity.getCoin(),
                    mMultiSigEntity.isEnterpriseMultiSig()?mMultiSigEntity:null);
        });

        // Any edit to the address field drops the selected contact, so getSendAddress falls back
        // to the typed text.
        mClearContactTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mSendContact = null;
            }
        };

        mEtSendAddress.addTextChangedListener(mClearContactTextWatcher);
        mEtSendAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null editable counts as "0".
                String amount = editable == null ? "0" : editable.toString();

                // If the field still holds exactly the text the "all" button wrote and the balance
                // is positive, the unformatted balance is used rather than the displayed string.
                // Any edit clears the marker, so from then on the typed text is used as entered.
                if (mSendAllFilledText != null && mSendAllFilledText.equals(amount) && DecimalUtils
                        .isPositive(mCoinAmount)) {
                    mSendAmount = mCoinAmount;
                } else {
                    mSendAllFilledText = null;
                    mSendAmount = amount;
                }

                // Updates the fiat value line on every change. The null check covers the view
                // being unbound.
                if (mTvBtcValue != null) {
                    String coinValue = getApp().getCoinValueByAmount(getCoin(), mSendAmount);
                    mTvBtcValue.setText(coinValue);
                }
            }
        });
        // Limits input to the coin's decimal places.
        mEtSendAmount.setDecimal(mCoin.getDecimals());

        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View paramAnonymousView) {
                next();
            }
        });

        // Fills in the full balance. The grouping separator is removed before the decimal
        // separator is turned into '.'. For example, in a locale that writes "1.234,5", removing
        // '.' first gives "1234,5" and then "1234.5". The reverse order would produce "1.234.5"
        // and then "12345".
        mTvAllAmount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View paramAnonymousView) {
                mEtSendAmount.requestFocus();

                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                char separator = symbols.getDecimalSeparator();
                char mask = symbols.getGroupingSeparator();
                String amountStr = StringUtils.getFormatedAmount(getCoinAmount()).replace("" + mask,
                        "").replace("" + separator, ".");
                // Must be set before setText, because the watcher compares against it during
                // setText.
                mSendAllFilledText = amountStr;
                mEtSendAmount.setText(amountStr);
                mEtSendAmount.setSelection(mEtSendAmount.getText().length());
            }
        });

        // Multi-send is hidden for EVM-style, TRX and SOL coins. For the remaining coins it is
        // offered only to non-enterprise multisig accounts.
        if (getCoin().getCoinType() == CoinType.ETH ||
                getCoin().getCoinType() == CoinType.ERC20 ||
                getCoin().getCoinType() == CoinType.BSC ||
                getCoin().getCoinType() == CoinType.BSC20 ||
                getCoin().getCoinType() == CoinType.ARB ||
                getCoin().getCoinType() == CoinType.ARB20 ||
                getCoin().getCoinType() == CoinType.OP ||
                getCoin().getCoinType() == CoinType.OP20 ||
                getCoin().getCoinType() == CoinType.BASE ||
                getCoin().getCoinType() == CoinType.BASE20 ||
                getCoin().getCoinType() == CoinType.AVAX ||
                getCoin().getCoinType() == CoinType.AVAX20 ||
                getCoin().getCoinType() == CoinType.TRX ||
                getCoin().getCoinType() == CoinType.TRC20 ||
                getCoin().getCoinType() == CoinType.SOL ||
                getCoin().getCoinType() == CoinType.SPL20 ||
                getCoin().getCoinType() == CoinType.ETC) {
            mMultiSendOption.setVisibility(View.GONE);
        } else {
            if (!mMultiSigEntity.isEnterpriseMultiSig()) {
                mSendMulti.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View paramAnonymousView) {
                        gotoMultiSend();
                    }
                });
            } else {
                mMultiSendOption.setVisibility(View.GONE);
            }
        }

        mEtSendAddress.setHint(getCoin().getCoinType() == CoinType.ETH ||
                getCoin().getCoinType() == CoinType.ERC20 ?
                R.string.hint_receiver_address_eth : R.string.hint_receiver_address);

        String url3 = getApp().getCoinIcon(mCoin);
        getApp().loadIcon(ivCoinLogoBig, url3, mCoin);
        // A coin with a tag gets a 38dp logo and a visible tag label. Without a tag the logo is
        // 46dp and the label is hidden.
        if (StringUtils.isNotEmpty(BrareniaApp.getCoinTag(mCoin))) {
            ivCoinLogoBig.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            ivCoinLogoBig.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            BrareniaApp.get().setCoinTagTextAndAppearence(tvCoinLabel, mCoin);
            tvCoinLabel.setVisibility(View.VISIBLE);
        } else {
            ivCoinLogoBig.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_46);
            ivCoinLogoBig.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_46);
            tvCoinLabel.setVisibility(View.GONE);
        }

        // ERC721 and ERC1155 coins get a transparent logo background.
        if (getCoin().isERC721() || getCoin().isERC1155()) {
            ivCoinLogoBig.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getApp().baseActivityForAsyncJs = this;
    }

    /**
     * Builds the tappable "all balance" text from the hint format, the formatted balance and an
     * empty second argument, then underlines from just after the first space to the end. If the
     * text had no space, indexOf would return -1 and the underline would start at 0, covering
     * everything.
     */
    private void initMsEntityView() {
        if (!getMvpPresenter().isValidMsEntity()) {
            return;
        }
        String formatAmountStr = StringUtils.getFormatedAmount(getCoinAmount());
        SpannableStringBuilder builder = new SpannableStringBuilder(
                String.format(getString(R.string.hint_all_balance) + getCoin().getTransactionSymbol() ,
                        formatAmountStr, ""));
        builder.setSpan(new UnderlineSpan(), builder.toString().indexOf(" ") + 1, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvAllAmount.setText(builder);
    }

    private void initCoinView() {
        if (!getMvpPresenter().isValidCoin()) {
            return;
        }
        mTvCoinSymbol.setText(getCoin().getTransactionSymbol());
        mTvSelectCoin.setText(getCoin().getTransactionSymbol());
    }

    /**
     * True only for BTC and BCH. It is passed to every unspent-output request.
     */
    private boolean getUseUnconfirmedFund() {
        return mCoin.getCoinType() == CoinType.BTC || mCoin.getCoinType() == CoinType.BCH;
    }

    /**
     * The password string is not passed on from here; the presenters are called without it. Errors
     * while dismissing the dialog are swallowed so that sending still goes ahead.
     */
    @Override
    public void onPwdConfirmed(String pwd) {
        try {
            if (mPwdDialogFragment != null) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
            }
        } catch (Exception e) {
        }

        showLoading();
        // The UTXO check comes first, so UTXO coin types never reach the account-based branches.
        // The UTXO flow continues in getTxElementSuccess, then refreshFee, then refreshFeeSuccess,
        // which sends.
        if (getCoin().getCoinType().isUtxo()) {
            mMsSendUtxoMvpPresenter.requestListUnspent(getUseUnconfirmedFund());
        } else if (CoinType.ETH.equals(getCoin().getCoinType()) ||
                CoinType.ERC20.equals(getCoin().getCoinType()) ||
                CoinType.BSC.equals(getCoin().getCoinType()) ||
                CoinType.BSC20.equals(getCoin().getCoinType()) ||
                CoinType.ARB.equals(getCoin().getCoinType()) ||
                CoinType.ARB20.equals(getCoin().getCoinType()) ||
                CoinType.OP.equals(getCoin().getCoinType()) ||
                CoinType.OP20.equals(getCoin().getCoinType()) ||
                CoinType.BASE.equals(getCoin().getCoinType()) ||
                CoinType.BASE20.equals(getCoin().getCoinType()) ||
                CoinType.AVAX.equals(getCoin().getCoinType()) ||
                CoinType.AVAX20.equals(getCoin().getCoinType()) ||
                CoinType.ETC.equals(getCoin().getCoinType())
                ) {
            mMsSendEthMvpPresenter.send();
        } else if (CoinType.TRX.equals(getCoin().getCoinType()) ||
                CoinType.TRC20.equals(getCoin().getCoinType())) {
            mMsSendTrxMvpPresenter.prepareTxJson();
        } else if (CoinType.SOL.equals(getCoin().getCoinType()) ||
                CoinType.SPL20.equals(getCoin().getCoinType())) {
            mMsTxSendSolMvpPresenter.buildTxBySeedHex(getWallet());
        }
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return mMultiSigEntity;
    }

    @Override
    public void getMsEntityFail() {
        onError(R.string.fail_get_ms_entity);
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    /**
     * Only BTC prefetches outputs and fees when the screen opens. This sets mFeePriceBackup early.
     * Because no miner-fee level exists yet, getTxElementSuccess only hides the loading indicator.
     */
    @Override
    public void initData() {
        if (getCoin().getCoinType() == CoinType.BTC) {
            showLoading();
            mMsSendUtxoMvpPresenter.requestListUnspent(getUseUnconfirmedFund());
        }
    }

    /**
     * The message differs depending on whether the membership end block is 0 or not. The positive
     * button opens the donation flow and the negative one opens the web guide on recovering
     * multisig assets.
     */
    private void showAskForMembership() {
        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                getString(getApp().getAppModel().getMembershipEndsBlock() == 0 ?
                        R.string.ask_for_membership_general_forsend :
                        R.string.ask_for_membership_general_forsend_expired),
                getString(R.string.btn_become_member),
                getString(R.string.btn_self_recover_assets)
        ).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    DonationPreActivity.start(SendMsActivity.this);
                    dialog.dismiss();
                } else {
                    WebActivity.start(SendMsActivity.this,
                            getString(R.string.url_how_to_recover_multisig_assets),
                            getString(R.string.title_how_to_recover_multisig_assets), true);
                    dialog.dismiss();
                }
            }
        }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Picks the message by node count: 9 or more uses the enterprise text, 4 to 8 uses the level-3
     * text, and anything lower uses the level-2 text. Both buttons dismiss the dialog.
     */
    private void showAskForImproveLevel(int nodes) {
        String displayStr;
        if (nodes >= 9) {
            displayStr = getString(R.string.ask_for_membership_improve_enterprise_level3);
        } else if (nodes >= 4) {
            displayStr = getString(R.string.ask_for_membership_improve_level3);
        } else {
            displayStr = getString(R.string.ask_for_membership_improve_level2);
        }

        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                displayStr,
                getString(R.string.btn_improve_level),
                false
        ).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    DonationPreActivity.start(SendMsActivity.this);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * The checks run in a fixed order, and each failure reports its own error and stops. Gating is
     * skipped entirely during the free trial. A non-member is asked to become a member, or to
     * raise the level when the account is enterprise.
     */
    public void next() {
        if (!getMvpPresenter().isValidWallet()) {
            return;
        }
        if (!isValidAddress()) {
            return;
        }
        if (!isValidAmount()) {
            return;
        }
        if (StringUtils.equals(getMsEntity().getAddress(), getSendAddress())) {
            onError(R.string.error_receive_send_consistent);
            return;
        }

        boolean isMember = DonationActivity.isMember();

        boolean inFreeTrial = DonationActivity.isInFreeTrial(mCoinModel);

        if (!inFreeTrial) {
            if (!isMember) {
                if (mMultiSigEntity.isEnterpriseMultiSig()) {
                    showAskForImproveLevel(9);
                } else {
                    showAskForMembership();
                }
                return;
            } else {
                // Members need donation level 3 for enterprise multisig. For other accounts, the
                // owner count decides the level.
                if (mMultiSigEntity.isEnterpriseMultiSig()) {
                    int donationLevel = getApp().getAppModel().getDonationLevel();
                    if (donationLevel < 3) {
                        showAskForImproveLevel(9);
                        return;
                    }
                } else {
                    // For TRX, TRC20 and BTC accident-protection accounts, one owner is left out
                    // of the count. For example, 4 owners count as 3 nodes, so level 2 is enough
                    // instead of 3. Two or fewer nodes have no level requirement.
                    int numNodes = mMultiSigEntity.getOwnerNum();
                    if ((mMultiSigEntity.getCoin().getCoinType() == CoinType.TRX || mMultiSigEntity.getCoin().getCoinType() == CoinType.TRC20 || mMultiSigEntity.getCoin().getCoinType() == CoinType.BTC)
                            && mMultiSigEntity.isAccidentProtectionMultiSig()) {
                        numNodes = numNodes - 1;
                    }
                    int donationLevel = getApp().getAppModel().getDonationLevel();
                    if (numNodes >= 4) {
                        if (donationLevel < 3) {
                            showAskForImproveLevel(numNodes);
                            return;
                        }
                    } else if (numNodes == 3) {
                        if (donationLevel < 2) {
                            showAskForImproveLevel(numNodes);
                            return;
                        }
                    }
                }
            }

        }
        // A contact with a wallet id needs its address fetched from the server first. A contact
        // without one is validated directly.
        String address = getSendAddress();
        if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getWalletId())) {
            showLoading();
            getMvpPresenter().getContactAddressFromServer();
        } else if (mSendContact != null) {
            validateAddress();
        } else {
            // With no contact, text of 1 to 20 characters, or any text containing '.', is treated
            // as a wallet name. For example, a 5-character name is looked up, a 34-character
            // address without '.' is validated directly, and an empty field never gets here
            // because isValidAddress stops it.
            if ((address.length() < 1 || address.length() > 20)
                    && address.indexOf(".") == -1) { // 识别 1-20个字或有.的为钱包名
            } else {
                // The placeholder contact makes getSendAddress return its address, which stays
                // empty until getContactAddressFromServerSuccess fills it in. The return skips
                // validation until then.
                mSendContact = new Contact(Long.valueOf(0L), address, "",
                        "", address, "", "");
                showLoading();
                getMvpPresenter().getContactAddressFromServer();
                return;
            }
            validateAddress();
        }

    }

    /**
     * The result arrives in validateAddress(boolean).
     */
    private void validateAddress() {
        mValidateAddressMvpPresenter.validateAddress();
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(getWallet());
    }

    /**
     * Always a single item built from the current amount, address and contact.
     */
    @Override
    public List<SendMultiItem> getSendMultiItems() {
        List<SendMultiItem> items = new ArrayList<>();
        items.add(new SendMultiItem(getSendAmount(), getSendAddress(), getSendContact()));
        return items;
    }

    /**
     * ETH only rejects negative amounts. TRX requires the balance to cover the amount plus 1 as a
     * reserve: with a balance of 10 and an amount of 9.5, 10.5 is needed, so the check fails.
     * Every other coin requires a positive amount.
     */
    @Override
    public boolean isValidAmount() {
        if (getCoin().getCoinType() == CoinType.ETH) {
            if (DecimalUtils.isNegative(mSendAmount)) {
                onError(R.string.msg_input_no_negative_amount);
                return false;
            }
        } else if (getCoin().getCoinType() == CoinType.TRX) {
            String needTrxAmount = DecimalUtils.add(mSendAmount, "1");
            if (DecimalUtils.compare(getCoinAmount(), needTrxAmount) < 0) {
                amountNoEnough();
                return false;
            }
        } else if (!DecimalUtils.isPositive(mSendAmount)) {
            onError(R.string.msg_input_gt_zero_amount);
            return false;
        }
        // Amounts below the coin type's minimum send amount are rejected, and the minimum is shown
        // in the message.
        if (DecimalUtils.compare(mSendAmount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            onError(String.format(getString(R.string.msg_input_gt_dust_amount), getCoin().getCoinType().getMinSendAmount()));
            return false;
        }
        // The final check requires balance minus fee to cover getSendAmount. On send-all,
        // getSendAmount is itself balance minus fee, so it passes exactly. For example, a balance
        // of 1.0 and a fee of 0.001 give 0.999 ≥ 0.999.
        String feeStr = getApp().getCoinAmount(getCoin(), mFee);
        if (DecimalUtils.isPositive(getCoinAmount()) &&
                DecimalUtils.compare(DecimalUtils.sub(getCoinAmount(), feeStr), getSendAmount()) >= 0) {
            return true;
        } else {
            amountNoEnough();
            return false;
        }
    }

    @Override
    public void sendTransactionFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            onError(R.string.fail_send_transaction);
        } else {
            onError(msg);
        }
    }

    /**
     * A numeric comparison, so "1.50" and "1.5" count as equal.
     */
    @Override
    public boolean isSendAll() {
        return DecimalUtils.compare(mCoinAmount, mSendAmount) == 0;
    }

    /**
     * On send-all the fee is subtracted from the balance. For example, a balance of 0.5 and a fee
     * of 0.0002 give 0.4998. If the fee exceeds the balance, the raw amount is returned unchanged.
     */
    @Override
    public String getSendAmount() {
        String feeStr = getApp().getCoinAmount(getCoin(), mFee);
        String changeAmount = DecimalUtils.sub(mCoinAmount, feeStr);
        if (isSendAll() && !DecimalUtils.isNegative(changeAmount)) {
            return changeAmount;
        } else {
            return mSendAmount;
        }
    }

    /**
     * A contact's stored address takes priority, because the field then shows display text rather
     * than an address.
     */
    @Override
    public String getSendAddress() {
        if (mSendContact != null) {
            return StringUtils.isNotEmpty(mSendContact.getAddress()) ?
                    mSendContact.getAddress().trim() : "";
        } else {
            return mEtSendAddress.getText().toString().trim();
        }
    }

    /**
     * The watcher is detached while the text is set, so this programmatic write does not clear the
     * selected contact.
     */
    public void setSendAddress(String address) {
        if (mEtSendAddress != null) {
            mEtSendAddress.removeTextChangedListener(mClearContactTextWatcher);
            mEtSendAddress.setText(address);
            mEtSendAddress.setSelection(mEtSendAddress.getText().length());
            mEtSendAddress.clearFocus();
            mEtSendAddress.addTextChangedListener(mClearContactTextWatcher);
        }
    }

    @Override
    public void requireSendAddress() {
        requireAddress();
    }

    /**
     * Returns 0 when no fees have been loaded.
     */
    @Override
    public long getMaxFeeByte() {
        if (StringUtils.isEmpty(mFees)) {
            return 0;
        } else {
            return mFees.get(0).getFee();
        }
    }

    @Override
    public long getMinFeeByte() {
        if (StringUtils.isEmpty(mFees)) {
            return 0;
        } else {
            return mFees.get(mFees.size() - 1).getFee();
        }
    }

    @Override
    public void requireTradePwd() {
        hideLoading();
        showPwdDialog();
    }

    /**
     * Watch wallets skip the dialog and confirm at once with an empty password. Otherwise a new
     * dialog is created each time and stored, so onPwdConfirmed and hidePwdDialog can dismiss it.
     */
    protected void showPwdDialog() {
        if (mWallet.isWatchWallet()){
            onPwdConfirmed("");
        }else{
            mContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), getPwdDialogSub(), getWallet());
                    mPwdDialogFragment.setOnPwdValidatedListener(SendMsActivity.this);
                    mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
                }
            }, 300);
        }

    }

    /**
     * Produces text such as "0.5 BTC → " followed by the shortened address. The strategy line is
     * added only for levels above 0, and the BTC path sets level 0, so it is left out there.
     */
    private String getPwdDialogSub() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.getFormatedAmount(mSendAmount));
        sb.append(" ");
        sb.append(getCoin().getTransactionSymbol());
        sb.append(" ");
        sb.append("→");
        sb.append(" ");
        sb.append(StringUtils.shortAddress5(getSendAddress()));

        if (currentMinerFeeLevel != null && currentMinerFeeLevel.getLevel() > 0) {
            sb.append("\n" + getString(R.string.title_miner_fee_strategy) + ": " + getMinerFeeStragety(currentMinerFeeLevel.getLevel()));
        }

        return sb.toString();
    }

    private void hidePwdDialog() {
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
    }

    /**
     * Validation is rerun because the fee is only known now. isValidAmount has already reported
     * any failure before returning false.
     */
    @Override
    public void refreshFeeSuccess(String fee) {
        mFee = fee;
        if (!isValidAmount()) {
            return;
        }
        mMsSendUtxoMvpPresenter.send();
    }

    /**
     * Hides loading first, then shows the error 300 ms later.
     */
    @Override
    public void amountNoEnough() {
        hideLoading();
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onError(getBalanceNotEnoughMsg());
            }
        }, 300);
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        if (mCoin.getCoinType() == CoinType.BTC) {
            return getString(R.string.insufficient_funds_for_transaction_fee);
        } else if (mCoin.getCoinType() == CoinType.TRX) {
            return String.format(getString(R.string.msg_dialog_amount_not_enough_with_symbol_ex), mCoin.getSymbol());
        } else {
            return getString(R.string.msg_balance_not_enough);
        }
    }

    @Override
    public void addressIsConsistent() {
        onError(R.string.error_receive_send_consistent);
    }

    @Override
    public String getRemark() {
        return mEtSendMark.getText().toString();
    }

    /**
     * Returns the wallet's name, not an id.
     */
    @Override
    public String getSendContactId() {
        return getWallet().getName();
    }

    @Override
    public String getReceiveContactId() {
        return getContactWalletId();
    }

    @Override
    public String getFee() {
        return mFee;
    }

    @Override
    public long getFeePrice() {
        return mFeePrice;
    }

    @Override
    public String getCoinAmount() {
        return mCoinAmount;
    }

    @Override
    public Contact getSendContact() {
        return mSendContact;
    }

    /**
     * Displays text like "name(walletId)", or "name(address)" when the contact has no wallet id.
     * getSendAddress still returns the contact's address.
     */
    public void setSendContact(Contact contact) {
        mSendContact = contact;
        if (contact != null) {
            String walletId = contact.getWalletId();
            setSendAddress(contact.getContactName() + "(" + (StringUtils.isEmpty(walletId) ? contact.getAddress() : walletId) + ")");
        }
    }

    /**
     * For a scan result, setting the amount text also runs the amount watcher, which clears any
     * send-all marker. The contact is cleared so the scanned address is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ContactSelectActivity.REQUEST_SELECT_CONTACT && resultCode == ContactFragment.RESULT_SELECT_CONTACT && data != null) {
            Contact contact = (Contact) data.getSerializableExtra("extra_contact");
            setSendContact(contact);
        } else if (requestCode == QrCodeNewActivity.REQUEST_SCAN_PURPOSE && resultCode == QrCodeNewActivity.RESULT_SCAN_PURPOSE && data != null) {
            mSendAddress = data.getStringExtra("extra_scan_address");
            String amount = data.getStringExtra("extra_scan_amount");
            if (!TextUtils.isEmpty(amount)) {
                if (mEtSendAmount != null) {
                    mSendAmount = amount;
                    mEtSendAmount.setText(amount);
                }
            }
            mSendContact = null;
            setSendAddress(mSendAddress);
        }
    }

    /**
     * Falls back to the contact name when there is no wallet id. Returns "" when there is no
     * contact or the value is null.
     */
    @Override
    public String getContactWalletId() {
        String walletId = "";
        if (mSendContact != null) {
            walletId = mSendContact.getWalletId();
            if (StringUtils.isEmpty(walletId)) {
                walletId = mSendContact.getContactName();
            }
        }
        return walletId == null ? "" : walletId;
    }

    /**
     * Depends on mSendContact having been set before the lookup in next().
     */
    @Override
    public void getContactAddressFromServerSuccess(String address) {
        mSendContact.setAddress(address);
        validateAddress();
    }

    /**
     * When the server gives no message, a formatted default naming the coin symbol is shown.
     */
    @Override
    public void getContactAddressFromServerFail(String errMsg) {
        onError(!StringUtils.isNotEmpty(errMsg) ? String.format(getString(R.string.fail_get_contact_last_address),
                getCoin().getSymbol()) : errMsg);
    }

    @Override
    public void requireWalletId() {
        onError(R.string.fail_get_contact_info);
    }

    /**
     * For BTC, the miner-fee step is entered. For LTC, a receiving address beginning with "3" is
     * first converted, and preSend runs only when the call returns status 0 with exactly one
     * result.
     */
    @Override
    public void validateAddress(boolean valid) {
        if (valid) {
            if (getCoin().getCoinType() == CoinType.BTC) {
                showSelectMinerFeeDialog();
            } else {
                if (mCoin.getCoinType() == CoinType.LTC && getSendAddress().startsWith("3")) {
                    mBtcModel.address3ToM(getSendAddress(), (jsResult, result) -> {
                        if (result != null && result.status == 0) {
                            String[] data = result.getData();
                            if (data.length == 1) {
                                // The converted address goes into the contact if it holds an
                                // address, otherwise into the text field.
                                if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getAddress())) {
                                    mSendContact.setAddress(data[0]);
                                } else {
                                    setSendAddress(data[0]);
                                }
                                preSend();
                            }
                        }
                    });
                } else {
                    preSend();
                }
            }
        } else {
            onError(String.format(getString(R.string.fail_invalid_receive_address), getCoin().getDisplaySymbol()));
        }
    }

    /**
     * SOL and TRX presenters prepare first and show loading. Every other coin goes straight to the
     * password dialog.
     */
    private void preSend() {
        if (CoinType.SOL.equals(getCoin().getCoinType()) ||
                CoinType.SPL20.equals(getCoin().getCoinType())) {
            showLoading();
            mMsTxSendSolMvpPresenter.prepare();
        } else if (CoinType.TRX.equals(getCoin().getCoinType()) ||
                CoinType.TRC20.equals(getCoin().getCoinType())) {
            showLoading();
            mMsSendTrxMvpPresenter.prepare();
        } else {
            showPwdDialog();
        }
    }

    /**
     * Closes this screen after handing the balance and the first fetched fee price to the
     * multi-send screen.
     */
    private void gotoMultiSend() {
        SendMultiActivity.start(this, mCoin, getWallet(), getCoinAmount(), mMultiSigEntity, mFeePriceBackup);
        finish();
    }

    @Override
    public void requireAddress() {
        onError(R.string.fail_send_address_null);
    }

    @Override
    public String getAddress() {
        return getSendAddress();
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
    public void getTxElementFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * An empty fee list is treated as a failure. After sorting by time, the first entry becomes
     * mFeePrice. For BTC, refreshFee runs only once a miner-fee level exists, so the initial fetch
     * from initData just hides loading. Other UTXO coins always refresh.
     */
    @Override
    public void getTxElementSuccess(ArrayList<GetTxElementResponse.UtxoBean> unspentList, List<FeesBean> fees) {
        mUnspentList = unspentList;
        mFees = fees;
        if (StringUtils.isEmpty(fees)) {
            getTxElementFail();
        } else {
            // The comparator casts the time difference to int.
            Collections.sort(mFees, (feesBean, feesBean1) -> (int) (feesBean.getTime() - feesBean1.getTime()));
            mFeePrice = getMaxFeeByte();
            if (mFeePriceBackup == 0) {
                mFeePriceBackup = mFeePrice;
            }

            if ((getCoin().getCoinType() == CoinType.BTC)) {
                if (currentMinerFeeLevel == null) {
                    hideLoading();
                } else {
                    mMsSendUtxoMvpPresenter.refreshFee();
                }
            } else {
                mMsSendUtxoMvpPresenter.refreshFee();
            }
        }
    }

    /**
     * Change goes back to the multisig address itself.
     */
    @Override
    public String getChangeAddress() {
        return getMsEntity().getAddress();
    }

    @Override
    public List<GetTxElementResponse.UtxoBean> getUnspentList() {
        return mUnspentList;
    }

    @Override
    public void refreshFeeSuccess(long fee) {
        refreshFeeSuccess(String.valueOf(fee));
    }

    /**
     * When the completion dialog is closed, the record detail opens if an item was returned, and
     * the screen finishes either way.
     */
    @Override
    public void sendMsTxSuccess(MsTxRecordItem item) {
        hideLoading();
        CompleteDialog.newInstance(getString(R.string.success_sent_ms_tx))
                .setCompleteListener(() -> {
                    if (item != null) {
                        MsTxDetailActivity.start(SendMsActivity.this, getWallet(), item, null);
                    }
                    finish();
                }).show(getSupportFragmentManager());
    }

    /**
     * Checks only the field's text, not the contact. A picked contact passes because its display
     * text fills the field.
     */
    private boolean isValidAddress() {
        if (StringUtils.isEmpty(mEtSendAddress.getText())) {
            requireAddress();
            return false;
        }
        return true;
    }

    /**
     * The strategy is chosen from the coin and shared with the address, UTXO, ETH and TRX
     * presenters.
     */
    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        mValidateAddressMvpPresenter.setCoinStrategy(mCoinStrategy);
        mMsSendUtxoMvpPresenter.setCoinStrategy(mCoinStrategy);
        mMsSendEthMvpPresenter.setCoinStrategy(mCoinStrategy);
        mMsSendTrxMvpPresenter.setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public GeneralIntLevel getCurrentMinerFeeLevel() {
        return currentMinerFeeLevel;
    }

    /**
     * No dialog is shown here. It sets level 0, which hides the strategy line in the password
     * dialog, and continues to preSend.
     */
    private void showSelectMinerFeeDialog() {
        currentMinerFeeLevel = new GeneralIntLevel(true, 0, 0);
        preSend();
    }

    /**
     * Builds five fee levels whose descriptions scale the first fetched fee price. With a price of
     * 7 sat/B, the truncated values are 12, 8, 5, 2 and 1. Choosing a row stores its level and
     * continues to preSend.
     */
    private void initSelectMinerFeeDialog() {
        final List<GeneralIntLevel> rows = new ArrayList<>();
        List<String> title = new ArrayList<>();
        List<String> desc = new ArrayList<>();
        GeneralIntLevel selected = new GeneralIntLevel(false, 0 - 1, -1);

        rows.add(new GeneralIntLevel(false, 1, 0));
        rows.add(new GeneralIntLevel(true, 2, 1));
        rows.add(new GeneralIntLevel(false, 3, 2));
        rows.add(new GeneralIntLevel(false, 4, 3));
        rows.add(new GeneralIntLevel(false, 5, 4));

        title.add(getString(R.string.miner_fee_level_superfast));
        title.add(getString(R.string.miner_fee_level_fast));
        title.add(getString(R.string.miner_fee_level_normal));
        title.add(getString(R.string.miner_fee_level_economy));
        title.add(getString(R.string.miner_fee_level_supereconomy));

        desc.add(getString(R.string.miner_fee_strategy_superfast_description)
                + " (" + (long) (1.8 * mFeePriceBackup) + " sat/B)");
        desc.add(getString(R.string.miner_fee_strategy_fast_description)
                + " (" + (long) (1.2 * mFeePriceBackup) + " sat/B)");
        desc.add(getString(R.string.miner_fee_strategy_normal_description)
                + " (" + (long) (0.8 * mFeePriceBackup) + " sat/B)");
        desc.add(getString(R.string.miner_fee_strategy_economy_description)
                + " (" + (long) (0.4 * mFeePriceBackup) + " sat/B)");
        desc.add(getString(R.string.miner_fee_strategy_supereconomy_description)
                + " (" + (long) (0.2 * mFeePriceBackup) + " sat/B)");

        mSelectMinerFeeDialog = SelectGeneralIntLevelDailog.newInstance(rows, title, desc, selected,
                getString(R.string.title_miner_fee_strategy));
        mSelectMinerFeeDialog
                .setOnListItemClickListener((selectedOne, position) -> {
                    currentMinerFeeLevel = selectedOne;
                    preSend();
                });
    }

    /**
     * Level 0 and any value outside 1 to 5 give an empty string.
     */
    private String getMinerFeeStragety(int level) {
        switch (level) {
            case 0:
                return "";
            case 1:
                return getString(R.string.miner_fee_level_superfast);
            case 2:
                return getString(R.string.miner_fee_level_fast);
            case 3:
                return getString(R.string.miner_fee_level_normal);
            case 4:
                return getString(R.string.miner_fee_level_economy);
            case 5:
                return getString(R.string.miner_fee_level_supereconomy);
            default:
                return "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_ms;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.btn_ms_send;
    }

    /**
     * The interface callbacks that follow are implemented as no-ops or return 0, "" or null.
     */
    @Override
    public void mempoolFetchFail(String errMsg) {

    }

    @Override
    public void mempoolFetchSuccess(GetMempoolInfoResponse respone) {

    }

    @Override
    public long getLocktime() {
        return 0;
    }

    @Override
    public long getFeeTime() {
        return 0;
    }

    @Override
    public String getFormatFeeTime() {
        return null;
    }

    @Override
    public long getGasPriority() {
        return 0;
    }

    @Override
    public String getOpHex() {
        return "";
    }

    @Override
    public void checkEosAccountFail(String errMsg) {

    }

    @Override
    public void eosAccountAlreadyExists(String address) {

    }

    @Override
    public void eosAccountNotExists(String address) {

    }

    @Override
    public void validateAddressForXMR(boolean valid, String errorMsg) {

    }

    @Override
    public void sendTransactionSuccess(String txHash) {

    }

    /**
     * Hides loading before opening the QR screen for the offline-sign result.
     */
    @Override
    public void offlineSignJsonStrSuccess(String result) {
        hideLoading();
        OfflineSignQRCodeActivity.start(this, result, 1);//1表示多签，返回时就close
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public ArrayList<GetXmrTxElementResponse.XmrOutput> getXmrOutputList() {
        return null;
    }

    @Override
    public void getXmrTxElementSuccess(ArrayList<GetXmrTxElementResponse.XmrOutput> targetOutput, List<FeesBean> fees) {

    }

    /**
     * For the one-item list from getSendMultiItems, the first branch gives 1 + 1 = 2.
     */
    @Override
    public int getOutputCount() {
        List<SendMultiItem> multiItems = getSendMultiItems();
        return ListUtils.isNotEmpty(multiItems) ? multiItems.size() + 1 : isSendAll() ? 1 : 2;
    }

    @Override
    public void setWalletContainsUSDT(Boolean containsUSDT) {}

    /**
     * Forwards the TRX transaction JSON to the TRX presenter.
     */
    public void txJsonForInitiateTx(String txJsonStr) {
        mMsSendTrxMvpPresenter.txJsonForInitiateTx(txJsonStr);
    }

    /**
     * Forwards the returned TRX hash string to the TRX presenter.
     */
    public void trxMultiSigReturned(String txHashStr) {
        mMsSendTrxMvpPresenter.trxMultiSigReturned(txHashStr);
    }

    @Override
    public void resolveFederationNameSuccess(String address) {

    }

    @Override
    public void resolveFederationNameFail() {

    }

    @Override
    public void setFeeHint(String feeStr, String remindingBalanceStr){

    }

    /**
     * Shows the multisig address, and the positive button copies it to the clipboard.
     */
    @Override
    public void showNeed10TrxForFee() {
        hideLoading();
        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                String.format(getString(R.string.trx_multisig_needs_10trx_fee), mMultiSigEntity.getAddress()),
                getString(R.string.btn_copy_address),
                false
        ).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    UIHelper.copy(SendMsActivity.this, mMultiSigEntity.getAddress());
                    showMessage(R.string.copy_address);
                }
            }
        }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Divides by 10 to the power of tokenDecimal. That division always ends in a finite decimal,
     * so divide without a MathContext does not throw. For example, 1234567 with 6 decimals and 2
     * fraction digits gives 1.234567, shown as "1.23", or "1,23" in a comma-decimal locale, with
     * no grouping.
     */
    public static String formatTRX(long sunAmount, int tokenDecimal, int fractionDigits) {

        BigDecimal amount = new BigDecimal(sunAmount);
        BigDecimal decimal = BigDecimal.TEN.pow(tokenDecimal);

        BigDecimal tokenAmount = amount.divide(decimal);

        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(tokenAmount);
    }
    /**
     * Uses 6 decimals and 2 fraction digits.
     */
    public static String formatTRX(long sunAmount) {
        return formatTRX(sunAmount, 6, 2);
    }

    /**
     * needed and available are shown through formatTRX. The positive button opens the delegation
     * screen, and "later" carries on to the password dialog.
     */
    @Override
    public void showAskForTrxPrepay(long needed, long available) {
        hideLoading();
        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                String.format(getString(R.string.energy_leasing_multisig_ask), formatTRX(needed), formatTRX(available)),
                getString(R.string.energy_leasing),
                getString(R.string.dialog_btn_later)
        ).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    DelegationActivity.start(SendMsActivity.this, mWallet, getCoin(),
                            true,
                            null);
                } else{
                    showPwdDialog();
                }
            }
        }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Forwards the unsigned transaction and its signature to the SOL presenter.
     */
    public void createTransactionReturnedForSol(String unsignedTxHex, String signatureHex) {
        mMsTxSendSolMvpPresenter.callSendInitiateMsTx(unsignedTxHex, signatureHex);
    }

    /**
     * Shows the given address, and the positive button copies it.
     */
    @Override
    public void showNeed001Sol(String address) {
        hideLoading();
        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                String.format(getString(R.string.trx_multisig_needs_001sol_fee), address),
                getString(R.string.btn_copy_address),
                false
        ).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    UIHelper.copy(SendMsActivity.this, address);
                    showMessage(R.string.copy_address);
                }
            }
        }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void onPwdFail() {

    }

    @Override
    public void onDialogCanceled() {

    }

    @Override
    public String getTxAccelerationHash() {
        return null;
    }
}
