/*
 * Shows one multisig transaction and drives what the current wallet can do with it: sign, reject
 * or cancel it, or broadcast it once it has enough signatures. handleIntent unpacks the wallet,
 * the record item and its MsTxEntity, and from then on mCoin picks one detail presenter per chain
 * family (UTXO, EVM, TRON, Solana). Separate presenters handle EVM broadcasting, Solana approve
 * and execute, fee-paying wallet balances and gas prices. initView fills the header and asks the
 * presenter for the owner list, and handledOwnerSuccess then redraws the status line and bottom
 * action bar. The flags isDeployETH and isExecuteSOL and the value mOption are set before each
 * flow and read by the shared password and presenter callbacks, so they decide which flow a
 * callback continues; for EVM chains, ready transactions of one multisig and network can be
 * broadcast as a batch chained from deploySuccess with a growing nonce offset.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.bridge.BTChain;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.di.qualifier.BtcInfo;
import com.brarenia.www.di.qualifier.EthInfo;
import com.brarenia.www.di.qualifier.TrxInfo;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.eventbus.UpdateMsTxEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.utils.EvmMsSpendSigner;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationPreActivity;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.multisig.dialog.MultiSigRolesConfirmDialog;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;
import com.brarenia.www.ui.widget.MsTxDetailView;
import com.brarenia.www.ui.widget.TxOwner;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several view contracts at once, so each injected presenter talks to this same
 * activity. Getters such as getCoin, getMsTxEntity, getWallet and getGasPrice are the values the
 * presenters read, and the success and fail callbacks below are where they report back.
 */
public class MsTxDetailActivity
        extends BaseToolbarActivity<MsTxDetailMvpPresenter>
        implements MsTxDetailMvpView, MsTxDeployEthMvpView, MsTxConfirmSolMvpView, MsTxExecuteSolMvpView,
        WalletCoinBalanceMvpView, EthGetGasPriceMvpView {
    public static final String TAG = "MsTxDetailActivity";

    @BindView(R.id.ll_bottom_cancel_signed)
    LinearLayout mLlBottomCancelSigned;
    @BindView(R.id.btn_to_cancel)
    Button mBtnToCancel;
    @BindView(R.id.ll_bottom_reject_sign)
    LinearLayout mLlBottomRejectSign;
    @BindView(R.id.btn_to_reject)
    Button mBtnToReject;
    @BindView(R.id.btn_to_sign)
    Button mBtnToSign;
    @BindView(R.id.mtdv_detail)
    MsTxDetailView mMtdvDetail;
    @BindView(R.id.tv_transfer_status)
    TextView mTvTransferStatus;
    @BindView(R.id.tv_transfer_amount)
    AutofitTextView mTvTransferAmount;
    @BindView(R.id.tv_transfer_localamount)
    TextView mTvTransferLocalAmount;
    @BindView(R.id.btn_view_tx_detail)
    Button mBtnViewTxDetail;
    @BindView(R.id.iv_transfer_status)
    ImageView mIvTransferStatus;
    @BindView(R.id.tv_no_role_hint)
    TextView mTvNoRoleHint;
    @BindView(R.id.ll_bottom_no_role)
    LinearLayout mLlBottomNoRole;
    @BindView(R.id.ll_bottom_rejected)
    LinearLayout mLlBottomRejected;
    @BindView(R.id.btn_rejected)
    Button mBtnRejected;
    @BindView(R.id.ll_bottom_deploy)
    LinearLayout mLlBottomDeploy;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.tv_hint_spend_eth)
    TextView mTvHintSpendEth;
    @BindView(R.id.iv_hint)
    ImageView mIvHint;
    @BindView(R.id.ll_ms_tx_bittool_fixed)
    LinearLayout mLlBitToolFixed;
    @BindView(R.id.tv_ms_tx_bittool_fixed)
    TextView mTvBitToolFixed;
    /**
     * The chain-family detail presenters are injected under qualifiers; getMvpPresenter returns
     * one of them, or the Solana confirm presenter, for the current coin.
     */
    @EthInfo
    @Inject
    MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxEthDetailMvpPresenter;
    @BtcInfo
    @Inject
    MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxUtxoDetailMvpPresenter;
    @TrxInfo
    @Inject
    MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxTrxDetailMvpPresenter;
    @Inject
    MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView> mMsTxDeployEthMvpPresenter;
    @Inject
    MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView> mMsTxConfirmSolMvpPresenter;
    @Inject
    MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView> mMsTxExecuteSolMvpPresenter;
    @Inject
    protected CoinModel mCoinModel;
    @Inject
    WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter;
    /**
     * Wallet that opened this screen; its name is matched against owner names to find this
     * wallet's own sign status and role.
     */
    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;
    private Coin mCoin;
    /**
     * Coin that pays the network fee, set in initView: ERC20 maps to ETH, each other EVM token
     * maps to its chain's native coin, and every other coin pays with itself.
     */
    private Coin mFeeCoin;
    private MsTxEntity mMsTxEntity;
    private MsTxRecordItem mMsTxRecordItem;
    /**
     * Action passed to confrimMsTx: 1 when signing in doSignMsTx, 2 for both reject and cancel;
     * confirmMsTxSuccess shows the completion dialog only for 1.
     */
    private int mOption;
    private PwdDialogFragment mPwdDialogFragment;
    private BaseConfirmDialog mBalanceNotEnoughDialog;
    /**
     * True while the EVM broadcast flow runs; requireTradePwd reads it to open the fee-wallet
     * password dialog instead of the signing one. Each sign, reject and cancel entry resets it.
     */
    private boolean isDeployETH;
    /**
     * True for the Solana execute flow and false for the Solana approve flow; it routes the
     * password callback to the execute or confirm presenter and picks the QR mode in
     * offlineSignJsonStrSuccess.
     */
    private boolean isExecuteSOL;
    private PwdDialogFragment mDeployPwdDialogFragment;
    /**
     * Wallet and balance picked in the wallet dialog to pay the broadcast fee; the deploy password
     * dialog is bound to its wallet.
     */
    private WalletCoinBalance mWalletCoinBalance;
    private List<WalletCoinBalance> mWalletCoinBalanceList;
    private SelectWalletDailog mSelectWalletDialog;

    @Inject
    EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView> mEthGetGasPriceMvpPresenter;
    private List<FeesBean> mFees;
    /**
     * Gas price from the first fee response, kept as the reference for the ten-times cap in the
     * custom gas price dialog.
     */
    private long baseGasprice = 0;
    /**
     * Gas price in wei used by getFee and read by presenters through getGasPrice; it stays 0 until
     * the first gas price response arrives.
     */
    private long mFeePrice = 0;
    private long mGasPriority = 0;
    private GeneralOneInputDialogFragment customizeGasPriceDialogFragment;
    private String coloredText;

    // ETH-family multisig batch deploy: the ready txs of the same multisig and network group
    // are sent one after another in nonce order, each with its position in the batch as the
    // nonce offset.
    private boolean mIsBatchEthSending = false;
    /**
     * Ready transactions of the current batch in ascending nonce order; filled only by
     * prepareBatchEthSending and emptied by clearBatchEthSending.
     */
    private final List<MsTxEntity> mBatchEthMsTxList = new ArrayList<>();
    /**
     * Position of the transaction now being sent; it doubles as the nonce offset and as the "#n"
     * in the loading text, where index 0 shows #1.
     */
    private int mBatchEthMsTxIndex = 0;

    /**
     * Contact label read from the record item; kept so setTxToTagValue can append it again after
     * the count reply arrives.
     */
    private String mContactName = null;

    /**
     * handleIntent reads these extras back by the same keys with getSerializableExtra.
     */
    public static void start(Context context, Wallet wallet, MsTxRecordItem msTxRecord, String coloredText) {
        Intent starter = new Intent(context, MsTxDetailActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("extra_ms_tx_record", msTxRecord);
        starter.putExtra("arg_parameter_general_1", coloredText);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent extra) {
        super.handleIntent(extra);

        mWallet = (Wallet) extra.getSerializableExtra("extra_wallet");
        mMsTxRecordItem = (MsTxRecordItem) extra.getSerializableExtra("extra_ms_tx_record");
        coloredText = (String) extra.getSerializableExtra("arg_parameter_general_1");
        // Each unpacking step returns early on a missing piece, so mMsTxEntity, mMultiSigEntity
        // and mCoin may stay null; later code that reads mCoin expects it to be set.
        if (mMsTxRecordItem == null) {
            return;
        }
        mMsTxEntity = mMsTxRecordItem.getMsTxEntity();
        if (mMsTxEntity == null) {
            return;
        }
        // Attaches the DAO session before the relation getters getMultiSigEntity and getCoin are
        // called, so they can load their targets from the database.
        mMsTxEntity.__setDaoSession(getApp().getDaoSession());

        mMultiSigEntity = mMsTxEntity.getMultiSigEntity();
        if (mMultiSigEntity == null) {
            return;
        }
        mMultiSigEntity.__setDaoSession(getApp().getDaoSession());
        // mCoin comes from the transaction, not from the multisig, and drives the presenter
        // choice, the fee coin and every chain-specific branch.
        mCoin = mMsTxEntity.getCoin();
    }

    /**
     * Chooses by coin family in this order: any UTXO type, then the EVM native and token types,
     * then TRX and TRC20, then SOL and SPL20; any other type gives null. It is evaluated on each
     * call, so it follows mCoin whenever a batch swaps it.
     */
    @Override
    public MsTxDetailMvpPresenter getMvpPresenter() {
        if (getCoin().getCoinType().isUtxo()) {
            return mMsTxUtxoDetailMvpPresenter;
        } else if (CoinType.ETH.equals(getCoin().getCoinType())
                || CoinType.ERC20.equals(getCoin().getCoinType())
                || CoinType.ETC.equals(getCoin().getCoinType())
                || CoinType.BSC.equals(getCoin().getCoinType())
                || CoinType.BSC20.equals(getCoin().getCoinType())
                || CoinType.ARB.equals(getCoin().getCoinType())
                || CoinType.ARB20.equals(getCoin().getCoinType())
                || CoinType.OP.equals(getCoin().getCoinType())
                || CoinType.OP20.equals(getCoin().getCoinType())
                || CoinType.BASE.equals(getCoin().getCoinType())
                || CoinType.BASE20.equals(getCoin().getCoinType())
                || CoinType.AVAX.equals(getCoin().getCoinType())
                || CoinType.AVAX20.equals(getCoin().getCoinType())) {
            return mMsTxEthDetailMvpPresenter;
        } else if(CoinType.TRX.equals(getCoin().getCoinType())||CoinType.TRC20.equals(getCoin().getCoinType())) {
            return mMsTxTrxDetailMvpPresenter;
        } else if(CoinType.SOL.equals(getCoin().getCoinType())||CoinType.SPL20.equals(getCoin().getCoinType())) {
            return mMsTxConfirmSolMvpPresenter;
        }else {
            return null;
        }
    }

    /**
     * Registers the presenters that getMvpPresenter does not choose with the base activity; the
     * Solana confirm presenter is both added here and returned by getMvpPresenter for Solana
     * coins.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mMsTxDeployEthMvpPresenter);
        addPresenter(mWalletCoinBalanceMvpPresenter);
        addPresenter(mEthGetGasPriceMvpPresenter);
        addPresenter(mMsTxConfirmSolMvpPresenter);
        addPresenter(mMsTxExecuteSolMvpPresenter);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_ms_tx_detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ms_tx_detail;
    }

    @Override
    public void initData() {

    }


    /**
     * Runs after handleIntent, because initCoinStrategy reads getCoin; it also stores this
     * activity in an app-wide static field, which initView sets again.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initCoinStrategy();
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    /**
     * Fills the header amount and local value, the detail view and the BitTool link, then asks the
     * presenter to resolve owners; the status line and bottom bar are drawn only once
     * handledOwnerSuccess answers.
     */
    @Override
    public void initView() {
        // Fee coin mapping: ERC20 pays in ETH, each other EVM chain and its tokens pay in that
        // chain's native coin (BSC20 to BSC, ARB20 to ARB, and so on), and ETH, ETC and non-EVM
        // coins pay with themselves.
        if (mCoin.getCoinType() == CoinType.ERC20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
        } else if (mCoin.getCoinType() == CoinType.BSC
                || mCoin.getCoinType() == CoinType.BSC20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
        } else if (mCoin.getCoinType() == CoinType.ARB
                || mCoin.getCoinType() == CoinType.ARB20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.ARB);
        } else if (mCoin.getCoinType() == CoinType.OP
                || mCoin.getCoinType() == CoinType.OP20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.OP);
        } else if (mCoin.getCoinType() == CoinType.BASE
                || mCoin.getCoinType() == CoinType.BASE20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.BASE);
        } else if (mCoin.getCoinType() == CoinType.AVAX
                || mCoin.getCoinType() == CoinType.AVAX20) {
            mFeeCoin = mCoinModel.getCoinRawByType(CoinType.AVAX);
        } else {
            mFeeCoin = mCoin;
        }
        // Sign prefix by record type: 0 gives "+", 2 gives none, every other type "-";
        // initTxStatusView maps the same values to receive, transfer and send.
        String symbol = "-";
        if (mMsTxRecordItem.getType() == 2) {
            symbol = "";
        } else if (mMsTxRecordItem.getType() == 0) {
            symbol = "+";
        }
        String amount = mMsTxRecordItem.getSumAmount();

        // Signature-only entries carry no amount: show the signing kind and the dApp name instead.
        MsWcSignUtils.Envelope env = getWcSignEnvelope();
        // A non-null envelope marks a signature-only entry: its signing title replaces the amount
        // and its dApp name, or the generic dApp title when empty, replaces the local value, and
        // the fiat line below is skipped.
        if (env != null) {
            mTvTransferAmount.setText(getString(env.isTypedData() ? R.string.ms_wc_sign_eip712_title
                    : R.string.ms_wc_sign_message_title));
            mTvTransferLocalAmount.setText(StringUtils.isNotEmpty(env.dappName)
                    ? env.dappName : getString(R.string.ms_wc_sign_dapp_title));
        } else if (EthDeFiActivity.isCompoundContractAddress(mMsTxEntity.getToAddress())
                && "Withdraw from Compound".equals(mMsTxEntity.getRemark())) {
            // Compound withdrawals are matched by contract address and the exact remark text, and
            // their amount is formatted as a cToken amount.
            mTvTransferAmount.setText(getApp().getPrefixCoinAmountWithSymbolForCToken(symbol, getCoin(), amount));
        } else {
            mTvTransferAmount.setText(getApp().getPrefixCoinAmountWithSymbol(symbol, getCoin(), amount));
        }
        // The raw sum is turned into a coin amount and then valued; any parse or pricing failure
        // leaves the local line as it was.
        if (env == null) {
            try {
                String balanceStr = StringUtils.balance2Amount(getCoin(), amount);
                mTvTransferLocalAmount.setText("≈ " + getApp().getCoinValueByAmount(getCoin(), balanceStr));
            } catch (Exception ignored) {
            }
        }

        mMtdvDetail.setMsTxEntity(mMsTxEntity, getCoin(), mMsTxRecordItem.getType());
        bindBitToolLink();

        mMtdvDetail.setOnAddressClickListener(str -> {
            UIHelper.copy(MsTxDetailActivity.this, str);
            showMessage(R.string.copy_address);
        });
        // The answer comes back through handledOwnerSuccess or handledOwnerFail; only the success
        // path draws the status line and bottom bar.
        getMvpPresenter().handleOwners();
        loadContactSuccess();
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    /**
     * Writes the contact tag first, then for qualifying TRX and TRC20 sends asks how many earlier
     * sends went to the same destination; sameDestinationCountBeforeDateReturned later rewrites
     * the tag with that count.
     */
    private void loadContactSuccess() {
        // The receive wallet id of the record is used as the contact label shown after the
        // initiator text.
        mContactName = mMsTxRecordItem.getReceiveWalletId();
        if (StringUtils.isNotEmpty(mContactName)) {
            mMtdvDetail.setMsTxToTag("(" + getString(R.string.initiator_contact) + mContactName + ")");
        } else {
            mMtdvDetail.setMsTxToTag(null);
        }

        if (!shouldFetchSameDestinationCount()) {
            return;
        }
        mMsTxTrxDetailMvpPresenter.getTrxSameDestinationCountBeforeDate();
    }

    /**
     * Only outgoing TRON records that are neither failed nor rejected qualify: record types 0 and
     * 2 are excluded, as is every coin other than TRX and TRC20.
     */
    private boolean shouldFetchSameDestinationCount() {
        if (mMsTxRecordItem.getType() == 0
                || mMsTxRecordItem.getType() == 2
                || mMsTxEntity.isFail()
                || mMsTxEntity.isReject()) {
            return false;
        }

        return CoinType.TRX.equals(getCoin().getCoinType())
                || CoinType.TRC20.equals(getCoin().getCoinType());
    }

    /**
     * nthIndex is the number of earlier sends to the same destination, and a negative count leaves
     * the tag unchanged. Example: a count of 2 formats nth_send_n with "3", so this reads as the
     * third send.
     */
    private void setTxToTagValue(int nthIndex) {
        if (nthIndex < 0) {
            return;
        }

        // First send: the tag also turns red while the transaction is still pending, meaning
        // unconfirmed, waiting to be sent or waiting for signatures.
        if (nthIndex == 0) {
            if (StringUtils.isNotEmpty(mContactName)) {
                mMtdvDetail.setMsTxToTag(getString(R.string.nth_send_0)
                        + " (" + getString(R.string.initiator_contact) + mContactName + ")");
            } else {
                mMtdvDetail.setMsTxToTag(getString(R.string.nth_send_0));
            }
            if (mMsTxEntity.isUnConfirm() || mMsTxEntity.isToSend() || mMsTxEntity.isToSign()) {
                mMtdvDetail.setMsTxToTagColorRed();
            }
            return;
        }

        if (StringUtils.isNotEmpty(mContactName)) {
            mMtdvDetail.setMsTxToTag(String.format(getString(R.string.nth_send_n), "" + (nthIndex + 1))
                    + " (" + getString(R.string.initiator_contact) + mContactName + ")");
        } else {
            mMtdvDetail.setMsTxToTag(String.format(getString(R.string.nth_send_n), "" + (nthIndex + 1)));
        }
    }

    /**
     * Starts by hiding every bottom layout, then checks the states in order: signature-only,
     * unconfirmed, to-send, failed, to-sign, rejected, and finally finished records by type; each
     * branch turns on only the layouts it needs.
     */
    private void initTxStatusView() {
        hideAllBottomLayout();

        // Signature-only entries get no action buttons or fee hint here: success reads as
        // collected, while to-send and unconfirmed read as waiting for signatures.
        if (mMsTxEntity.isNoBroadcast() && (mMsTxEntity.isToSend() || mMsTxEntity.isSuccess() || mMsTxEntity.isUnConfirm())) {
            getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                    getResources().getDrawable(R.drawable.ic_transfer_success),
                    getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night));
            mTvTransferStatus.setText(mMsTxEntity.isSuccess()
                    ? getString(R.string.ms_wc_sign_collected)
                    : getString(R.string.status_ms_before_to_sign));
            mLlHint.setVisibility(View.GONE);
            return;
        }

        // Unconfirmed transactions show the view-details button; record type 0 is labelled as an
        // incoming unconfirmed item, every other type as a sent one.
        if (mMsTxEntity.isUnConfirm()) {
            getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                    getResources().getDrawable(R.drawable.ic_tx_sent_unconfirm),
                    getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));
            if (mMsTxRecordItem.getType() == 0) {
                mTvTransferStatus.setText(getString(R.string.status_item_unconfirm));
            } else {
                mTvTransferStatus.setText(getString(R.string.status_ms_sent_unconfirmed));
            }
            initViewMsTxView();
        } else if (mMsTxEntity.isToSend()) {
            getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                    getResources().getDrawable(R.drawable.ic_ms_tx_to_send),
                    getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));
            mTvTransferStatus.setText(getString(R.string.status_ms_to_send));
            // EVM to-send transactions get the broadcast button and a gas price request;
            // getGasPriceSuccess then fills and shows the fee hint.
            if (CoinType.ETH.equals(getCoin().getCoinType())
                    || CoinType.ERC20.equals(getCoin().getCoinType())
                    || CoinType.ETC.equals(getCoin().getCoinType())
                    || CoinType.BSC.equals(getCoin().getCoinType())
                    || CoinType.BSC20.equals(getCoin().getCoinType())
                    || CoinType.ARB.equals(getCoin().getCoinType())
                    || CoinType.ARB20.equals(getCoin().getCoinType())
                    || CoinType.OP.equals(getCoin().getCoinType())
                    || CoinType.OP20.equals(getCoin().getCoinType())
                    || CoinType.BASE.equals(getCoin().getCoinType())
                    || CoinType.BASE20.equals(getCoin().getCoinType())
                    || CoinType.AVAX.equals(getCoin().getCoinType())
                    || CoinType.AVAX20.equals(getCoin().getCoinType())) {
                mLlBottomDeploy.setVisibility(View.VISIBLE);
                mBtnDeploy.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        beforeDeployMsTx();
                    }
                });

                // Fetch the gas price so the fee hint can be shown.
                mEthGetGasPriceMvpPresenter.getGasPrice();

            } else if (CoinType.SOL.equals(getCoin().getCoinType())
                    || CoinType.SPL20.equals(getCoin().getCoinType())) {
                // Solana to-send transactions are executed instead: the fee hint is hidden and the
                // button sets isExecuteSOL before starting the execute presenter, so the password
                // and QR callbacks follow the execute path.
                mLlBottomDeploy.setVisibility(View.VISIBLE);
                mLlHint.setVisibility(View.GONE);
                mBtnDeploy.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        isExecuteSOL = true;
                        showLoading();
                        mMsTxExecuteSolMvpPresenter.prepare();
                    }
                });
            }
        } else if (mMsTxEntity.isFail()) {
            mIvTransferStatus.setImageResource(R.drawable.ic_ms_tx_fail);
            mTvTransferStatus.setText(getString(R.string.status_transfer_fail));
            initViewMsTxView();
        } else if (mMsTxEntity.isToSign()) {
            getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                    getResources().getDrawable(R.drawable.ic_ms_tx_to_sign),
                    getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));
            // Before-to-sign entries get no reject or sign buttons; otherwise both are shown and
            // wired. handledOwnerSuccess may replace this bar afterwards based on this wallet's
            // own vote.
            if (mMsTxEntity.isBeforeToSign()) {
                mTvTransferStatus.setText(getString(R.string.status_ms_before_to_sign));
                mLlBottomRejectSign.setVisibility(View.GONE);
            } else {
                mTvTransferStatus.setText(getString(R.string.status_ms_to_signed));
                mLlBottomRejectSign.setVisibility(View.VISIBLE);

                mBtnToReject.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        rejectMsTx();
                    }
                });
                mBtnToSign.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        signMsTx();
                    }
                });
            }
            // Enterprise multisigs check roles: the owner is found by wallet name ignoring case,
            // an admin operation needs the owner role and any other transaction the signer role,
            // and lacking it swaps the buttons for a hint naming the missing role. No matching
            // owner or no roles means no check.
            if (mMultiSigEntity.isEnterpriseMultiSig() || mMultiSigEntity.isEnterpriseMultiSigByVersion()) {
                OwnerEntity ownerEntity = null;
                List<OwnerEntity> ownerEntities = mMultiSigEntity.getOwners();
                if (ownerEntities != null) {
                    for (OwnerEntity oe : ownerEntities) {
                        if (oe != null && oe.getWalletName() != null
                                && oe.getWalletName().equalsIgnoreCase(mWallet.getName())) {
                            ownerEntity = oe;
                            break;
                        }
                    }
                }
                if (ownerEntity != null && ownerEntity.getRoles() != null) {
                    boolean isOwnerChange = mMsTxEntity.isAdminOperation();
                    boolean needOwner = isOwnerChange;
                    if (needOwner ? !ownerEntity.isOwner() : !ownerEntity.isSigner()) {
                        mLlBottomRejectSign.setVisibility(View.GONE);
                        mTvNoRoleHint.setText(needOwner ? R.string.ms_no_owner_role_hint : R.string.ms_no_signer_role_hint);
                        mLlBottomNoRole.setVisibility(View.VISIBLE);
                    }
                }
            }


        } else if (mMsTxEntity.isReject()) {
            mIvTransferStatus.setImageResource(R.drawable.ic_ms_tx_reject);
            mTvTransferStatus.setText(getString(R.string.status_ms_rejected));
            mLlBottomRejected.setVisibility(View.VISIBLE);
        } else {
            // other type
            initViewMsTxView();
            // Finished records: type 1 uses the send color, type 0 the receive color, type 2 the
            // theme color; any other type keeps the previous icon and text.
            switch (mMsTxRecordItem.getType()) {
                case 1:
                    getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                            getResources().getDrawable(R.drawable.ic_transfer_success),
                            getResources().getColorStateList(R.color.send));
                    mTvTransferStatus.setText(getString(R.string.status_item_send));
                    break;
                case 0:
                    getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                            getResources().getDrawable(R.drawable.ic_transfer_success),
                            getResources().getColorStateList(R.color.receive));
                    mTvTransferStatus.setText(getString(R.string.status_item_receive));
                    break;
                case 2:
                    getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                            getResources().getDrawable(R.drawable.ic_transfer_success),
                            getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night));
                    mTvTransferStatus.setText(getString(R.string.status_item_transfer));
                    break;
            }

        }
    }

    /**
     * Also hides the view-details button; callers that want it back call initViewMsTxView after
     * this.
     */
    private void hideAllBottomLayout() {
        mLlBottomCancelSigned.setVisibility(View.GONE);
        mLlBottomNoRole.setVisibility(View.GONE);
        mLlBottomDeploy.setVisibility(View.GONE);
        mLlBottomRejected.setVisibility(View.GONE);
        mLlBottomRejectSign.setVisibility(View.GONE);
        mBtnViewTxDetail.setVisibility(View.GONE);
    }

    /**
     * Used when this wallet has already voted; the caller then sets the button label to signed or
     * rejected.
     */
    private void initRejectView() {
        hideAllBottomLayout();
        mLlBottomRejected.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when this wallet may withdraw its lone signature or its signature-only entry;
     * confirming sends option 2, as a reject does.
     */
    private void initCancelView() {
        hideAllBottomLayout();
        mLlBottomCancelSigned.setVisibility(View.VISIBLE);
        mBtnToCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cancelMsTx();
            }
        });
    }

    /**
     * The button shows when a local record exists or the transaction hash is valid; the click
     * handler reads mMsTxEntity at click time, not at setup.
     */
    private void initViewMsTxView() {
        if (mMsTxRecordItem == null) {
            return;
        }
        if (mMsTxRecordItem.getLocalTxRecordItem() != null) {
            mBtnViewTxDetail.setVisibility(View.VISIBLE);
        } else {
            if (mMsTxEntity == null || StringUtils.isInValidTxHash(mMsTxEntity.getTxHash())) {
                mBtnViewTxDetail.setVisibility(View.GONE);
            } else {
                mBtnViewTxDetail.setVisibility(View.VISIBLE);
            }
        }

        StringUtils.setTextViewUnLine(mBtnViewTxDetail);
        mBtnViewTxDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Unconfirmed ETH, ERC20 and BTC transactions first offer a help page on speeding
                // up or cancelling plus the details entry; all other cases open the details
                // directly.
                if (mMsTxEntity.isUnConfirm() && (
                        CoinType.ETH.equals(getCoin().getCoinType())
                                || CoinType.ERC20.equals(getCoin().getCoinType())
                                || CoinType.BTC.equals(getCoin().getCoinType()))) {

                    ListSelectDialog listSelectDialog = ListSelectDialog.newInstance(new String[]{
                            getString(R.string.btn_how_to_acc_or_cancel),
                            getString(R.string.btn_view_tx_detail)});
                    listSelectDialog.setOnListItemClickListener((s, position) -> {
                        switch (position) {
                            case 0:
                                WebActivity.start(MsTxDetailActivity.this,
                                        getApp().getMultiSigTxAccUrl(),
                                        getString(R.string.btn_how_to_acc_or_cancel), true);
                                break;
                            case 1:
                                goToShowOrigTx();
                                break;
                        }
                    });
                    listSelectDialog.show(getSupportFragmentManager(), "ListSelectDialog");

                } else {
                    goToShowOrigTx();
                }
            }
        });
    }

    /**
     * A local record opens the in-app transfer details; otherwise a valid hash opens the coin's
     * block explorer; with neither, nothing happens.
     */
    private void goToShowOrigTx() {
        if (mMsTxRecordItem.getLocalTxRecordItem() != null) {
            TransferDetailsActivity.start(this, mMsTxRecordItem.getLocalTxRecordItem(),
                    mMsTxEntity, coloredText, "MsTxDetailActivity");
        } else if (!(mMsTxEntity == null || StringUtils.isInValidTxHash(mMsTxEntity.getTxHash()))) {
            String url = CoinType.getCoinTxBrowserUrl(mMsTxEntity.getCoin(), mMsTxEntity.getTxHash());
            UIHelper.openBrower(this, url);
        }
    }

    /**
     * Starts the fee-wallet path; isDeployETH is set first so that a later requireTradePwd opens
     * the deploy password dialog. The balance reply lands in getWalletCoinBalanceSuccess, which
     * opens the wallet picker.
     */
    private void deployMsTx() {
        isDeployETH = true;
        mWalletCoinBalanceMvpPresenter.getWalletCoinBalance(mFeeCoin, true);
    }

    /**
     * Signature-only entries stop with a message; admin-change transactions send alone with any
     * earlier batch cleared; everything else first loads the unconfirmed transactions to decide on
     * a batch.
     */
    private void beforeDeployMsTx() {
        if (mMsTxEntity == null) return;
        if (mMsTxEntity.isNoBroadcast()) {
            // Signature-only entries are never broadcast.
            onError(getString(R.string.ms_wc_sign_collected));
            return;
        }
        if (isAdminChangeTx(mMsTxEntity)) {
            // Admin change txs are never batched — one broadcast per confirm tap.
            clearBatchEthSending();
            deployMsTx();
        } else {

            // Batch-aware deploy: fetch the unconfirmed txs, then send the ready ones of the
            // same multisig and network group in nonce order.
            getMvpPresenter().getUnConfirmedMsTxs();
        }
    }

    /**
     * A null list from the builder means it already showed an error and an empty one means nothing
     * is ready; both return quietly. Two or more ready transactions need the user's confirmation
     * with the count shown, while one is sent at once through the same batch path.
     */
    @Override
    public void getUnConfirmedMsTxsSuccess(List<MsTxEntity> unConfirmedMsTxs) {
        hideLoading();
        final List<MsTxEntity> available = buildAvailableEthMsTxList(unConfirmedMsTxs, mMsTxEntity);
        if (available == null || available.isEmpty()) {
            return;
        }
        if (available.size() >= 2) {
            MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(
                    getString(R.string.dialog_title_tips),
                    String.format(getString(R.string.confirm_to_send_multiple_ms_eth_tx),
                            String.valueOf(available.size())),
                    getString(R.string.btn_continue), false);
            dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == R.id.dialog_btn_positive) {
                        dialog.dismiss();
                        prepareBatchEthSending(available);
                        deployMsTx();
                    } else {
                        dialog.dismiss();
                        clearBatchEthSending();
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
        } else {
            prepareBatchEthSending(available);
            deployMsTx();
        }
    }

    @Override
    public void getUnConfirmedMsTxsFail(String error) {
        hideLoading();
        onError(error);
    }

    /**
     * Example: a batch of three sends with offsets 0, 1 and 2; a send outside a batch uses 0.
     */
    @Override
    public long getEthNonceOffset() {
        // Only batch sending offsets the nonce, by the tx's position in the batch.
        return mIsBatchEthSending ? mBatchEthMsTxIndex : 0;
    }

    /**
     * Precondition: msTxs is non-empty, as its first item is read. The screen switches to the
     * lowest-nonce transaction, which need not be the one the user opened.
     */
    private void prepareBatchEthSending(List<MsTxEntity> msTxs) {
        mIsBatchEthSending = true;
        mBatchEthMsTxList.clear();
        mBatchEthMsTxList.addAll(msTxs);
        mBatchEthMsTxIndex = 0;
        switchCurrentMsTxForBatch(mBatchEthMsTxList.get(0));
    }

    /**
     * Called on failure, shortfall, a declined confirmation, an admin-change send or batch
     * completion, so that getEthNonceOffset returns 0 again.
     */
    private void clearBatchEthSending() {
        mIsBatchEthSending = false;
        mBatchEthMsTxList.clear();
        mBatchEthMsTxIndex = 0;
    }

    /**
     * Swaps every per-transaction field the presenters read (entity, multisig, coin, record item)
     * so the next send uses the new transaction; a null multisig or coin keeps the previous one.
     */
    private void switchCurrentMsTxForBatch(MsTxEntity next) {
        if (next == null) return;
        mMsTxEntity = next;
        if (mMsTxEntity.getMultiSigEntity() != null) {
            mMultiSigEntity = mMsTxEntity.getMultiSigEntity();
        }
        if (mMsTxEntity.getCoin() != null) {
            mCoin = mMsTxEntity.getCoin();
        }
        // Rebuild the record item around the new entity, keeping its other fields.
        if (mMsTxRecordItem != null) {
            // Every field except the entity is copied from the previous item, including its amount
            // and type.
            mMsTxRecordItem = new MsTxRecordItem(
                    mMsTxRecordItem.getType(),
                    mMsTxRecordItem.getStatus(),
                    mMsTxRecordItem.getTxHex(),
                    mMsTxRecordItem.getSumAmount(),
                    mMsTxRecordItem.getHeight(),
                    mMsTxRecordItem.getCreatedTime(),
                    mMsTxRecordItem.getSendWalletId(),
                    mMsTxRecordItem.getReceiveWalletId(),
                    mMsTxRecordItem.getRemark(),
                    mMsTxRecordItem.getSymbol(),
                    mMsTxRecordItem.getFeeStr(),
                    mMsTxRecordItem.getCoin(),
                    mMsTxRecordItem.isRevocable(),
                    mMsTxEntity,
                    mMsTxRecordItem.getLocalTxRecordItem(),
                    mMsTxRecordItem.getWallet()
            );
        }
    }

    /**
     * Any remark beginning with "admin:change" counts, which covers both the owner and signer
     * change prefixes checked in signMsTx.
     */
    private boolean isAdminChangeTx(MsTxEntity tx) {
        return tx != null && tx.getRemark() != null && tx.getRemark().startsWith("admin:change");
    }

    // Network group of a coin type; a native EVM coin and its tokens share one group.
    private String evmNetworkGroup(CoinType type) {
        if (type == null) return "";
        if (CoinType.ETH.equals(type) || CoinType.ERC20.equals(type)) return "ETH";
        if (CoinType.BSC.equals(type) || CoinType.BSC20.equals(type)) return "BSC";
        if (CoinType.ARB.equals(type) || CoinType.ARB20.equals(type)) return "ARB";
        if (CoinType.OP.equals(type) || CoinType.OP20.equals(type)) return "OP";
        if (CoinType.BASE.equals(type) || CoinType.BASE20.equals(type)) return "BASE";
        if (CoinType.AVAX.equals(type) || CoinType.AVAX20.equals(type)) return "AVAX";
        if (CoinType.ETC.equals(type)) return "ETC";
        // Non-EVM types fall back to their enum name, which isEthLikeMsTx does not accept; a null
        // type gives the empty string.
        return type.name();
    }

    /**
     * True only for coins whose group is one of the seven EVM groups; example: TRC20 yields
     * "TRC20" and is rejected.
     */
    private boolean isEthLikeMsTx(MsTxEntity tx) {
        if (tx == null || tx.getCoin() == null) return false;
        String group = evmNetworkGroup(tx.getCoin().getCoinType());
        return "ETH".equals(group) || "BSC".equals(group) || "ARB".equals(group)
                || "OP".equals(group) || "BASE".equals(group) || "AVAX".equals(group) || "ETC".equals(group);
    }

    /**
     * -1 marks a missing transaction; callers skip or refuse negative values.
     */
    private long getMsTxNonce(MsTxEntity tx) {
        if (tx == null) return -1L;
        // The ms tx id serves as the nonce for ordering.
        return tx.getMsTxId();
    }

    // Builds the list of ETH-like MsTxs of the same multisig and network group that are ready
    // to send, in nonce order; null (after showing an error) when a lower-nonce tx still
    // awaits signatures.
    private List<MsTxEntity> buildAvailableEthMsTxList(List<MsTxEntity> allMsTxs, MsTxEntity focus) {
        // Missing input yields an empty list, while the checks below yield null after showing an
        // error; the caller treats both as nothing to send.
        if (allMsTxs == null || focus == null || focus.getMultiSigEntity() == null) {
            return Collections.emptyList();
        }
        long focusNonce = getMsTxNonce(focus);
        if (focusNonce < 0) {
            onError(getString(R.string.some_error));
            return null;
        }
        if (focus.getCoin() == null) {
            onError(getString(R.string.some_error));
            return null;
        }
        String targetContract = focus.getMultiSigEntity().getAddress();
        String targetNetwork = evmNetworkGroup(focus.getCoin().getCoinType());
        List<MsTxEntity> sameGroup = new ArrayList<>();
        // Keeps only broadcastable, EVM-like, non-admin transactions whose multisig address
        // matches the focus ignoring case and whose coin is in the same network group; ETH and
        // ERC20 transactions of one multisig are therefore batched together.
        for (MsTxEntity ms : allMsTxs) {
            if (ms == null || ms.getMultiSigEntity() == null || ms.getCoin() == null) continue;
            if (isAdminChangeTx(ms) || ms.isNoBroadcast()) continue;
            if (!isEthLikeMsTx(ms)) continue;
            String contract = ms.getMultiSigEntity().getAddress();
            if (StringUtils.isEmpty(targetContract) || StringUtils.isEmpty(contract)) continue;
            if (!targetContract.equalsIgnoreCase(contract)) continue;
            if (!targetNetwork.equalsIgnoreCase(evmNetworkGroup(ms.getCoin().getCoinType()))) continue;
            sameGroup.add(ms);
        }
        // Stop if any lower-nonce tx is still waiting for signatures.
        for (MsTxEntity ms : sameGroup) {
            long nonce = getMsTxNonce(ms);
            // Only transactions below the focus nonce can block. Example: focus nonce 7 with nonce
            // 5 still to sign shows the error with 5 and returns null, while nonce 9 still to sign
            // would not block.
            if (nonce < 0 || nonce >= focusNonce) continue;
            if (ms.isToSign()) {
                onError(String.format(getString(R.string.eth_ms_lower_nonce_not_ready_to_send),
                        String.valueOf(nonce)));
                return null;
            }
        }
        // Only the txs ready to send, sorted by nonce.
        List<MsTxEntity> toSendSubset = new ArrayList<>();
        for (MsTxEntity ms : sameGroup) {
            if (ms.isToSend()) toSendSubset.add(ms);
        }
        // The result holds every to-send transaction of the group, below and above the focus, in
        // ascending order; the focus is in it only if it is itself to send. Example: to-send
        // nonces 9, 5 and 7 come out as 5, 7, 9.
        Collections.sort(toSendSubset, (a, b) -> Long.compare(getMsTxNonce(a), getMsTxNonce(b)));
        return toSendSubset;
    }

    /**
     * Show "ask for upgrade membership" tips dialog
     */
    private void showAskForMembership() {
        // A membership end block of 0 selects the general text and any other value the expired
        // text; the positive button opens the upgrade screen, the other one the self-recovery
        // guide.
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                BrareniaApp.get().getAppModel().getMembershipEndsBlock() == 0 ?
                        getString(R.string.ask_for_membership_general_forsend)
                        : getString(R.string.ask_for_membership_general_forsend_expired),
                getString(R.string.btn_become_member), getString(R.string.btn_self_recover_assets));
        dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    DonationPreActivity.start(MsTxDetailActivity.this);
                    dialog.dismiss();
                } else {
                    WebActivity.start(MsTxDetailActivity.this,
                            getString(R.string.url_how_to_recover_multisig_assets),
                            getString(R.string.title_how_to_recover_multisig_assets), true);
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Show "ask for improve membership level" tips dialog
     */
    private void showAskForImproveLevel(int ownerCount) {
        // Thresholds: 9 or more owners select the enterprise level-3 text, 4 to 8 the level-3
        // text, fewer the level-2 text; signMsTx passes 9 for every enterprise multisig.
        String confirmMsg;
        if (ownerCount >= 9) {
            confirmMsg = getString(R.string.ask_for_membership_improve_enterprise_level3);
        } else if (ownerCount >= 4) {
            confirmMsg = getString(R.string.ask_for_membership_improve_level3);
        } else {
            confirmMsg = getString(R.string.ask_for_membership_improve_level2);
        }
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                confirmMsg, getString(R.string.btn_improve_level), false);
        dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    DonationPreActivity.start(MsTxDetailActivity.this);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Gates signing on membership first, then routes admin owner or signer changes through a role
     * confirmation dialog; all other transactions go straight to doSignMsTx.
     */
    private void signMsTx() {
        boolean isMembership = DonationActivity.isMember();
        // During the free trial every membership and level check is skipped. Outside it, a
        // non-member sees the enterprise level prompt or the membership prompt, and nothing is
        // signed.
        if (!DonationActivity.isInFreeTrial(mCoinModel)) {
            if (!isMembership) {
                if (mMultiSigEntity.isEnterpriseMultiSig()) {
                    showAskForImproveLevel(9);
                } else {
                    showAskForMembership();
                }
                return;
            }

            // Enterprise multisigs need donation level 3 regardless of owner count.
            if (mMultiSigEntity.isEnterpriseMultiSig()) {
                if (getApp().getAppModel().getDonationLevel() < 3) {
                    showAskForImproveLevel(9);
                    return;
                }
            } else {
                // Ordinary multisigs: 4 or more counted owners need level 3, exactly 3 need level
                // 2, fewer need none. TRX, TRC20 and BTC accident-protection multisigs count one
                // owner less; example: 4 owners count as 3 and need level 2.
                int ownerCount = mMultiSigEntity.getOwnerNum();
                if ((mMultiSigEntity.getCoin().getCoinType() == CoinType.TRX
                        || mMultiSigEntity.getCoin().getCoinType() == CoinType.TRC20
                        || mMultiSigEntity.getCoin().getCoinType() == CoinType.BTC)
                        && mMultiSigEntity.isAccidentProtectionMultiSig()) {
                    ownerCount = ownerCount - 1;
                }

                int donationLevel = getApp().getAppModel().getDonationLevel();
                if (ownerCount >= 4 && donationLevel < 3) {
                    showAskForImproveLevel(ownerCount);
                    return;
                } else if (ownerCount == 3 && donationLevel < 2) {
                    showAskForImproveLevel(ownerCount);
                    return;
                }
            }
        }

        // Admin change remarks are parsed into a command, and only owner or signer changes reach
        // the roles dialog.
        String remark = getMsTxEntity().getRemark();
        if (remark != null
                && (remark.startsWith("admin:changeOwners:")
                || remark.startsWith("admin:changeSigners:"))) {
            AdminChangeCommand cmd = AdminChangeCommand.parse(remark);
            if (cmd.type == AdminChangeCommand.CmdType.CHANGE_OWNERS
                    || cmd.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS) {
                // The proposal must list exactly maxCount wallets with 1 ≤ minCount ≤ maxCount ≤
                // 9; when this check fails the method returns below without any dialog or
                // signature.
                boolean ok = cmd.walletIds.size() == cmd.maxCount
                        && cmd.minCount >= 1
                        && cmd.maxCount >= cmd.minCount
                        && cmd.maxCount <= 9;
                if (ok) {
                    // Only the pair for the changed role is filled from the command; the other
                    // pair stays 0.
                    short targetMinC = 0, targetMaxC = 0;
                    short targetMinS = 0, targetMaxS = 0;
                    if (cmd.type == AdminChangeCommand.CmdType.CHANGE_OWNERS) {
                        targetMinC = cmd.minCount;
                        targetMaxC = cmd.maxCount;
                    } else if (cmd.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS) {
                        targetMinS = cmd.minCount;
                        targetMaxS = cmd.maxCount;
                    }
                    // The dialog shows the proposed participants next to the current owners;
                    // confirming calls doSignMsTx and cancelling does nothing.
                    List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> selected =
                            buildSelectedContactsFromAdminCmd(cmd);
                    MultiSigRolesConfirmDialog
                            .newInstance(
                                    selected,
                                    toParticipantRoleInfos(mMultiSigEntity.getOwners()),
                                    getWallet().getWalletId(),
                                    targetMinS, targetMaxS, targetMinC, targetMaxC,
                                    mMultiSigEntity.getRequiredNum(),
                                    mMultiSigEntity.getOwnerNum(),
                                    mMultiSigEntity.getMinOwnerCount(),
                                    mMultiSigEntity.getMaxOwnerCount(),
                                    false, true,
                                    0,
                                    2
                            )
                            .setOnConfirmListener(() -> doSignMsTx())
                            .setOnCancelListener(() -> { })
                            .show(getSupportFragmentManager(), "MultiSigRolesConfirmDialog");
                }
                // Reached for every owner or signer change, so these never fall through to the
                // direct doSignMsTx call below.
                return;
            }
        }
        doSignMsTx();
    }

    /**
     * Build the participants proposed by an owner or signer change command, with their roles.
     */
    public static List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> buildSelectedContactsFromAdminCmd(
            AdminChangeCommand cmd) {
        // Returns an empty list for a null command, no wallet ids, or a type other than owner or
        // signer change.
        List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> selected = new ArrayList<>();
        if (cmd == null || cmd.walletIds == null || cmd.walletIds.isEmpty()) {
            return selected;
        }

        boolean isOwnerChange = cmd.type == AdminChangeCommand.CmdType.CHANGE_OWNERS;
        boolean isSignerChange = cmd.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS;
        if (!isOwnerChange && !isSignerChange) {
            return selected;
        }

        // A missing weights list counts as empty, so every signer then defaults to weight 1.
        List<Short> weights = cmd.weights != null ? cmd.weights : java.util.Collections.emptyList();

        Set<String> walletIdSet = new HashSet<>();
        // Ids are trimmed, blank ones skipped and repeats dropped, keeping the first; the weight
        // index is the position in the raw list. Example: ids " a", "a", "b" with weights 2, 5, 3
        // give a with weight 2 and b with weight 3.
        for (int i = 0; i < cmd.walletIds.size(); i++) {
            String wid = cmd.walletIds.get(i);
            if (wid == null) continue;
            String trimmed = wid.trim();
            if (trimmed.isEmpty()) continue;
            if (!walletIdSet.add(trimmed)) continue;

            MultiSigRolesConfirmDialog.ParticipantRoleInfo info =
                    newParticipantRoleInfo(trimmed, isOwnerChange, i, weights);
            selected.add(info);
        }
        return selected;
    }

    /**
     * Role info for one proposed participant: an owner change makes an owner with weight 1,
     * a signer change makes a signer weighted by weights[index] (1 when missing or below 1).
     */
    private static MultiSigRolesConfirmDialog.ParticipantRoleInfo newParticipantRoleInfo(
            String trimmed,
            boolean isOwnerChange,
            int index,
            List<Short> weights) {

        MultiSigRolesConfirmDialog.ParticipantRoleInfo info = new MultiSigRolesConfirmDialog.ParticipantRoleInfo();
        info.walletID = trimmed;

        if (isOwnerChange) {
            info.isOwner = true;
            info.isSigner = false;
            info.isSecurityAdmin = false;
            info.signWeight = 1;
        } else {
            info.isOwner = false;
            info.isSigner = true;
            info.isSecurityAdmin = false;
            short signWeight = 1;
            if (index < weights.size() && weights.get(index) != null) {
                signWeight = weights.get(index);
            }
            info.signWeight = signWeight < 1 ? 1 : signWeight;
        }

        return info;
    }

    /**
     * Convert OwnerEntity list to ParticipantRoleInfo list for current multisig contract roles.
     */
    public static List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> toParticipantRoleInfos(List<OwnerEntity> owners) {
        // Current participants are keyed by trimmed wallet name; null entries and blank names are
        // skipped.
        List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> list = new ArrayList<>();
        if (owners == null || owners.isEmpty()) {
            return list;
        }
        for (OwnerEntity owner : owners) {
            if (owner == null) {
                continue;
            }
            String oid = owner.getWalletName();
            if (oid == null || oid.trim().isEmpty()) {
                continue;
            }
            boolean isSignerValue = safeBool(owner.isSigner());
            boolean isOwnerValue = safeBool(owner.isOwner());
            boolean isSecurityAdminValue = safeBool(owner.isSecurityAdmin());
            // The weight falls back to 1 when reading it throws or it is below 1, and non-signers
            // always report 1.
            int weight = 1;
            try {
                weight = owner.getSignWeight();
            } catch (Throwable ignored) {}
            if (weight < 1) {
                weight = 1;
            }

            MultiSigRolesConfirmDialog.ParticipantRoleInfo i = new MultiSigRolesConfirmDialog.ParticipantRoleInfo();
            i.walletID = oid.trim();
            i.isSigner = isSignerValue;
            i.isOwner = isOwnerValue;
            i.isSecurityAdmin = isSecurityAdminValue;
            i.signWeight = isSignerValue ? weight : 1;
            list.add(i);
        }
        return list;
    }

    private static boolean safeBool(boolean value) {
        return value;
    }

    /**
     * Resets both flow flags so shared callbacks treat this as signing, and sets option 1. Watch
     * wallets confirm without a password; Solana coins run the confirm presenter's prepare step
     * under a loading indicator; other coins open the password dialog after a 200 ms delay.
     */
    private void doSignMsTx() {
        isDeployETH = false;
        isExecuteSOL = false;
        mOption = 1;
        if (mWallet.isWatchWallet()) {
            getMvpPresenter().confrimMsTx(mOption);
        } else {
            if (CoinType.SOL.equals(getCoin().getCoinType())
                    || CoinType.SPL20.equals(getCoin().getCoinType())) {
                showLoading();
                mMsTxConfirmSolMvpPresenter.prepare();
            } else {
                mContentView.postDelayed(this::showSignPwdDialog, 200);
            }

        }
    }

    /**
     * reject Multisig tx
     */
    private void rejectMsTx() {
        // Clears the flow flags and sets option 2 before the dialog, so a password request during
        // the confirm opens the signing dialog.
        isDeployETH = false;
        isExecuteSOL = false;
        mOption = 2;
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.title_dialog_please_confirm),
                getString(R.string.msg_dialg_reject_ms_tx),
                getString(R.string.btn_ms_reject),
                R.color.blue, false);
        dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    dialog.dismiss();
                    showLoading();
                    getMvpPresenter().confrimMsTx(mOption);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * cancel Multisig tx
     */
    private void cancelMsTx() {
        // Same as rejectMsTx apart from the texts; both send option 2.
        isDeployETH = false;
        isExecuteSOL = false;
        mOption = 2;
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.title_dialog_please_confirm),
                getString(R.string.msg_dialg_cancel_ms_tx),
                getString(R.string.btn_confirm),
                R.color.blue, false);
        dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    dialog.dismiss();
                    showLoading();
                    getMvpPresenter().confrimMsTx(mOption);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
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
    public MsTxEntity getMsTxEntity() {
        return mMsTxEntity;
    }

    @Override
    public void getMsTxEntityFail() {
        onError(R.string.fail_get_ms_tx_entity);
    }

    /**
     * An empty message leaves both the loading indicator and the screen as they are.
     */
    @Override
    public void confirmMsTxFail(String errdes, int option) {
        if (StringUtils.isNotEmpty(errdes)) {
            hideLoading();
            onError(errdes);
        }
    }

    @Override
    public void confirmMsTxSuccess(int option) {
        hideLoading();
        // Option 2, used by reject and cancel, only hides the loading.
        if (option == 1) {
            // Success message for after signed transaction
            CompleteDialog.newInstance(getString(R.string.success_sign_ms_tx)).show(getSupportFragmentManager());
        }
    }

    @Override
    public void requireTradePwd() {
        // isDeployETH decides whether the fee wallet's password dialog or this wallet's signing
        // dialog opens.
        hideLoading();
        if (isDeployETH) {
            showDeployPwdDialog();
        } else {
            showSignPwdDialog();
        }
    }

    @Override
    public void getMsEntityFail() {

    }

    @Override
    public void getMsBeanFail() {

    }

    /**
     * Replaces the entity, re-runs owner handling so handledOwnerSuccess redraws the status, and
     * posts an UpdateMsTxEvent carrying the wallet, multisig and entity.
     */
    @Override
    public void loadMsTxEntitySuccess(MsTxEntity msTxEntity) {
        mMsTxEntity = msTxEntity;
        getMvpPresenter().handleOwners();
        EventBus.getDefault().post(
                new UpdateMsTxEvent(getWallet(), getMsEntity(), getMsTxEntity()));
    }

    @Override
    public void loadMsTxEntityFail() {

    }

    /**
     * Draws the status first, then may override the bottom bar with this wallet's own state;
     * owners with status 1 or 3 count as signed. Example: owners at 1, 0, 0 with this wallet at 1
     * give a count of 1 and may allow cancelling; another owner at 3 makes it 2 and shows signed.
     */
    @Override
    public void handledOwnerSuccess(List<TxOwner> owners) {
        initTxStatusView();
        mMtdvDetail.setMsParti(owners);
        if (ListUtils.isNotEmpty(owners)) {
            int cntOfSigned = 0;
            for (TxOwner txOwner : owners) {
                if (txOwner.getStatus() == 1 || txOwner.getStatus() == 3) {
                    ++cntOfSigned;
                }
            }
            for (TxOwner txOwner : owners) {
                // Owners are matched to this wallet by exact name.
                if (StringUtils.equals(txOwner.getWalletName(), getWallet().getName())) {
                    if (mMsTxEntity.isNoBroadcast()
                            && !mMsTxEntity.isReject()
                            && 1 == txOwner.getStatus()
                            && isWcSignInitiator(txOwner, owners)) {
                        // The first signer of a signature-only entry may cancel it.
                        initCancelView();
                        continue;
                    }
                    if (mMsTxEntity.isToSign()) {
                        Integer signStatus = txOwner.getStatus();
                        if (1 == signStatus || 3 == signStatus) {
                            // Cancel is offered only when this wallet signed with status 1, is the
                            // sole signer and the entry is past before-to-sign; otherwise status 1
                            // or 3 gets the signed label and status 2 the rejected label.
                            if (!mMsTxEntity.isBeforeToSign() && 1 == signStatus && cntOfSigned == 1) {
                                initCancelView();
                            } else {
                                initRejectView();
                                mBtnRejected.setText(R.string.status_owner_signed);
                            }
                        } else if (2 == signStatus) {
                            initRejectView();
                            mBtnRejected.setText(R.string.status_owner_rejected);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handledOwnerFail() {

    }

    /**
     * Created once and reused, and not shown again while it is already visible.
     */
    private void showSignPwdDialog() {
        if (mPwdDialogFragment == null) {
            initPwdDialog();
        }
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    /**
     * Bound to the opening wallet. On confirm, Solana coins build the signed transaction through
     * the execute or confirm presenter according to isExecuteSOL, and other coins confirm with the
     * current mOption; cancelling only hides the loading.
     */
    private void initPwdDialog() {
        mPwdDialogFragment = PwdDialogFragment.newInstance(
                getString(R.string.dialog_title_wallet_pwd), getWallet().getWalletId(), getWallet());
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {

            @Override
            public void onPwdConfirmed(String pwd) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                if (CoinType.SOL.equals(getCoin().getCoinType())
                        || CoinType.SPL20.equals(getCoin().getCoinType())) {
                    if (isExecuteSOL) {
                        mMsTxExecuteSolMvpPresenter.buildTxBySeedHex(getWallet());
                    } else {
                        mMsTxConfirmSolMvpPresenter.buildTxBySeedHex(getWallet());
                    }

                } else {
                    getMvpPresenter().confrimMsTx(mOption);
                }
            }

            @Override
            public void onPwdFail() {
            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }
        });
    }

    /**
     * Both password dialogs use the tag "PwdDialogFragment", and each visible one is dismissed
     * before the base hides the spinner, so every path that hides loading also closes them.
     */
    @Override
    public void hideLoading() {
        if (mPwdDialogFragment != null
                && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }

        if (mDeployPwdDialogFragment != null && mDeployPwdDialogFragment.isShowing()) {
            mDeployPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }

        super.hideLoading();
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return mMultiSigEntity;
    }

    @Override
    public MultiSigBean getMsBean() {
        return null;
    }

    @Override
    public String getMsTxIdsBatch() {
        return null;
    }

    @Override
    public int getLfetBatchSignCount() {
        return 0;
    }

    @Override
    public List<Wallet> getWallets() {
        return null;
    }

    @Override
    public int getEthTxType() {
        return 2;
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletCoinBalanceSuccess(List<WalletCoinBalance> walletCoinBalances) {
        // Private-key wallets are left out of the fee-wallet picker.
        List<WalletCoinBalance> filteredWallets = new ArrayList<>();
        for (WalletCoinBalance walletCoinBalance : walletCoinBalances) {
            if (walletCoinBalance.getWallet().isPrivatekeyWallet()) {
                continue;
            }
            filteredWallets.add(walletCoinBalance);
        }

        mWalletCoinBalanceList = filteredWallets;
        showSelectWalletDialog();
    }

    @Override
    public void getWalletCoinBalanceFail() {
        getWalletFail();
    }

    /**
     * Builds a new dialog on each call. An empty list shows an error naming the fee coin;
     * otherwise the picker opens after 200 ms with the fee coin preselected.
     */
    protected void showSelectWalletDialog() {
        setupSelectWalletDialog();

        if (mSelectWalletDialog.isShowing()) {
            return;
        }

        boolean isNoPersonalWallet = true;
        if (mWalletCoinBalanceList != null && mWalletCoinBalanceList.size() != 0) {
            isNoPersonalWallet = false;
        }
        if (isNoPersonalWallet) {
            onError(String.format(getString(R.string.no_personal_wallet_for_somecoin), mFeeCoin.getDisplaySymbol()));
            return;
        }
        mContentView.postDelayed(
                () -> mSelectWalletDialog.setWallet(mWallet)
                        .setWalletCoinBalance(null)
                        .setWalletCoinBalanceList(mWalletCoinBalanceList)
                        .setSelectCoin(mFeeCoin)   // The default is feeCoin
                        .show(getSupportFragmentManager(), "SelectWalletDailog")
                , 200);
    }

    /**
     * Picking a wallet stores it, then the deploy presenter validates it; only a valid choice
     * opens the deploy password dialog, after 200 ms.
     */
    private void setupSelectWalletDialog() {
        mSelectWalletDialog = SelectWalletDailog.newInstance(true,
                getString(R.string.title_activity_select_wallet), false);

        mSelectWalletDialog.setOnListItemClickListener((text, pos) -> {
            mWalletCoinBalance = text;
            if (mMsTxDeployEthMvpPresenter.isValidWalletCoinBalance()) {
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDeployPwdDialog();
                    }
                }, 200);
            }
        });
    }

    /**
     * Needs a picked wallet balance. The dialog is created once with the first picked wallet, and
     * setWallet rebinds it to the latest pick each time it opens.
     */
    private void showDeployPwdDialog() {
        if (mDeployPwdDialogFragment == null) {
            initDeployPwdDialog();
        }
        if (!mDeployPwdDialogFragment.isShowing()) {
            mDeployPwdDialogFragment.setWallet(getWalletCoinBalance().getWallet());
            mDeployPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    private void initDeployPwdDialog() {
        mDeployPwdDialogFragment = PwdDialogFragment.newInstance(
                getString(R.string.dialog_title_wallet_pwd),
                getWalletCoinBalance().getWallet().getWalletId(), getWalletCoinBalance().getWallet());
        mDeployPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdFail() {
            }

            @Override
            public void onPwdConfirmed(String pwd) {
                mDeployPwdDialogFragment.dismissDialog("PwdDialogFragment");
                // Shows the one-based batch position; later sends of the batch are chained from
                // deploySuccess without asking for the password again.
                if (mIsBatchEthSending) {
                    // Show which tx of the batch is being sent.
                    showLoading(getString(R.string.btn_send) + "...#" + (mBatchEthMsTxIndex + 1));
                } else {
                    showLoading();
                }
                mMsTxDeployEthMvpPresenter.send();
            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }

        });
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParsedMsTxSuccessEvent(ParsedMsTxSuccessEvent event) {
        // Reloads only for the same wallet id and, when both entity ids are known, the same
        // entity; a missing entity on either side also reloads.
        if (getWallet() != null && event != null && event.getWallet() != null
                && getWallet().getId().equals(event.getWallet().getId())
                && (getMsTxEntity() == null || event.getMsTxEntity() == null
                || getMsTxEntity().getId().equals(event.getMsTxEntity().getId()))) {
            getMvpPresenter().loadMsTxEntity();
        }
    }

    @Override
    public WalletCoinBalance getWalletCoinBalance() {
        return mWalletCoinBalance;
    }

    @Override
    public Coin getFeeCoin() {
        return mFeeCoin;
    }

    @Override
    public void getWalletCoinBalanceListFail() {

    }


    @Override
    public Wallet getDeployWallet() {
        return null;
    }

    @Override
    public void isInValidNonce() {
        onError(R.string.error_eth_nonce);
    }

    @Override
    public void deployFail(String errdes) {
        // A failure ends the whole batch.
        clearBatchEthSending();
        // An empty error shows the generic send-failure text.
        onError(StringUtils.isEmpty(errdes) ? getString(R.string.fail_send_transaction) : errdes);
    }

    /**
     * In a batch, advances the index, switches to the next transaction and sends it with the same
     * picked wallet; after the last one it clears the batch, shows completion once and refreshes.
     * Example: three transactions call send three times and show the dialog once.
     */
    @Override
    public void deploySuccess() {
        if (mIsBatchEthSending) {
            mBatchEthMsTxIndex++;
            if (mBatchEthMsTxIndex < mBatchEthMsTxList.size()) {
                // Chain the next batch tx right away, without asking for the password again.
                switchCurrentMsTxForBatch(mBatchEthMsTxList.get(mBatchEthMsTxIndex));
                showLoading(getString(R.string.btn_send) + "...#" + (mBatchEthMsTxIndex + 1));
                mMsTxDeployEthMvpPresenter.send();
                return;
            }
            hideLoading();
            clearBatchEthSending();
            CompleteDialog.newInstance(getString(R.string.hint_deploy_ms_tx_contract_sent))
                    .show(getSupportFragmentManager());
            getMvpPresenter().getMsTxInfo(true);
            return;
        }
        hideLoading();
        CompleteDialog.newInstance(getString(R.string.hint_deploy_ms_tx_contract_sent))
                .show(getSupportFragmentManager());
        getMvpPresenter().getMsTxInfo(true);
    }

    /**
     * A non-empty address names the contract account that lacks the fee; the dialog gives the fee
     * symbol and offers to copy the address. An empty one falls back to the generic shortfall
     * dialog.
     */
    @Override
    public void amountNoEnough(String coinAddress) {
        if (StringUtils.isEmpty(coinAddress)) {
            amountNoEnough();
            return;
        }

        // A balance-shortfall short-circuits the ones remaining.
        clearBatchEthSending();
        hideLoading();
        String feeCoinSymbol = CoinType.getCoinFeeSymbol(getCoin());
        String amountNoEnoughMsg = String.format(getString(R.string.contract_account_not_enough_fee),
                feeCoinSymbol, coinAddress);
        mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                amountNoEnoughMsg, getString(R.string.btn_copy_address), false)
                .setConfirmDialogClickListener((dialog, which) -> {
                    if (which == R.id.dialog_btn_positive) {
                        UIHelper.copy(MsTxDetailActivity.this, coinAddress);
                        showMessage(R.string.copy_address);
                    }
                });
        if (!mBalanceNotEnoughDialog.isShowing()) {
            mBalanceNotEnoughDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
        }
    }

    /**
     * The generic dialog is built once and reused afterwards, so its text carries the fee from
     * when it was first built.
     */
    @Override
    public void amountNoEnough() {
        clearBatchEthSending();
        hideLoading();
        if (mBalanceNotEnoughDialog == null) {
            mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getBalanceNotEnoughMsg(), true)
                    .setConfirmDialogClickListener((dialog, which) -> {
                    });
        }
        if (!mBalanceNotEnoughDialog.isShowing()) {
            mBalanceNotEnoughDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
        }
    }

    /**
     * Formats the current fee with the fee symbol into the two parts of the shortfall text.
     */
    public String getBalanceNotEnoughMsg() {
        String feeCoinSymbol = CoinType.getCoinFeeSymbol(getCoin());
        return String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                StringUtils.getEthAmountFormat(getFee()) + " " + feeCoinSymbol)
                + " " + String.format(getString(R.string.msg_dialog_amount_not_enough_with_symbol),
                feeCoinSymbol);
    }

    @Override
    public String getFee() {
        // Derived from getGasLimit and the current mFeePrice, which is 0 before any gas price
        // response.
        return StringUtils.computeEthFeeBalance(getGasLimit(), getGasPrice(), 1);
    }

    /**
     * Fees are sorted by time ascending. Price and priority are seeded only while mFeePrice is 0,
     * so later responses keep a custom price, and baseGasprice is seeded at the same moment.
     */
    @Override
    public void getGasPriceSuccess(GetGasPriceResponse getGasPriceResponse) {
        if (getGasPriceResponse != null) {
            mFees = getGasPriceResponse.getFree();
            Collections.sort(mFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));

            if (mFeePrice == 0) {
                mFeePrice = baseGasprice = getMaxFeeByte();
                mGasPriority = getMaxGasPriority();
            }

            refreshFeeHintLayout(getFee());
        } else {
            getGasPriceFail();
        }
    }

    @Override
    public void getGasPriceFail() {
    }

    @Override
    public long getGasPrice() {
        return mFeePrice;
    }

    @Override
    public long getGasPriority() {
        return mGasPriority;
    }

    @Override
    public long getGasLimit() {
        // Spend calls use 300000 gas (500000 on Arbitrum); contract calls carrying data may
        // need more, depending on the owner count.
        long defaultGasLimit = 300000L;
        if (CoinType.ARB.equals(getCoin().getCoinType()) || CoinType.ARB20.equals(getCoin().getCoinType())) {
            defaultGasLimit = 500000L;
        }
        if (isDappMsTx(mMsTxEntity)) {
            // An unknown owner count counts as 0; the larger of the default and the signer's
            // estimate wins, so the limit never drops below the chain default.
            int ownerCount = (mMultiSigEntity != null && mMultiSigEntity.getOwnerNum() != null)
                    ? mMultiSigEntity.getOwnerNum() : 0;
            defaultGasLimit = Math.max(defaultGasLimit, EvmMsSpendSigner.defaultSpendGasLimit(ownerCount));
        }
        return defaultGasLimit;
    }

    /* ---- BitTool ------------------------------------------------------------------------
     * Links this tx to a BitTool analysis. When the detail view does not show the link itself,
     * the fixed row is shown if there is a context that can be analyzed; otherwise it is hidden. */
    private void bindBitToolLink() {
        BTContext context = makeBitToolContext();
        // setBitToolLink returns true when the detail view shows the link itself; the fixed row
        // appears only otherwise and only for a non-null, analyzable context.
        if (!mMtdvDetail.setBitToolLink(context, this)
                && context != null && BitToolEntry.canAnalyze(context)) {
            mTvBitToolFixed.setText(BitToolEntry.linkTitle(BitToolEntry.actionTitle(this, context)));
            mTvBitToolFixed.setOnClickListener(v -> BitToolEntry.analyze(context, this));
            mLlBitToolFixed.setVisibility(View.VISIBLE);
        } else {
            mLlBitToolFixed.setVisibility(View.GONE);
        }
    }

    /** The BitTool context for this multisig tx: the signing envelope if present, else the EVM
     * call data, else — for an outgoing transfer — the recipient address. {@code null} when
     * none of those exists. */
    private BTContext makeBitToolContext() {
        if (mMsTxEntity == null || mMultiSigEntity == null || getCoin() == null) {
            return null;
        }
        // A missing multisig address becomes empty, which drops the from fact and makes the
        // self-transfer check below compare against the empty string.
        String fromAddress = (mMultiSigEntity.getAddress() == null) ? "" : mMultiSigEntity.getAddress();
        String signData = mMsTxEntity.getSignData();
        // rawHex is the call data taken from signData, or null when there is none; both the
        // envelope parse and the call-data path use it.
        String rawHex = MsHexDataUtils.hexDataFromEthSignData(signData);
        String chain = BTChain.fromCoinType(getCoin().getCoinType()).displayName;

        // Signing request (message or typed data): describe it by its summary lines.
        MsWcSignUtils.Envelope env = MsWcSignUtils.parseEnvelope(mMsTxEntity.getRemark(), rawHex);
        if (env != null) {
            List<BTContext.Fact> facts = new ArrayList<>();
            if (!fromAddress.isEmpty()) {
                facts.add(new BTContext.Fact("bt_fact_from", fromAddress));
            }
            BTContext.SigningKind kind;
            String scanPayload;
            // Typed data starts as TYPED_DATA and becomes PERMIT once a spender line appears;
            // labels other than the listed ones add no fact.
            if (env.isTypedData()) {
                kind = BTContext.SigningKind.TYPED_DATA;
                scanPayload = env.payload;
                for (MsWcSignUtils.Line line : MsWcSignUtils.summaryLines(env)) {
                    if ("verifyingContract".equals(line.label)) {
                        facts.add(new BTContext.Fact("bt_fact_verifyingContract", line.value));
                    } else if ("spender".equals(line.label)) {
                        kind = BTContext.SigningKind.PERMIT;
                        facts.add(new BTContext.Fact("bt_fact_spender", line.value));
                    } else if ("token".equals(line.label)) {
                        facts.add(new BTContext.Fact("bt_fact_tokenContract", line.value));
                    } else if ("amount".equals(line.label)) {
                        facts.add(new BTContext.Fact("bt_fact_approvedAmount", line.value));
                    } else if ("sigDeadline".equals(line.label) || "deadline".equals(line.label)) {
                        facts.add(new BTContext.Fact("bt_fact_deadline", line.value));
                    }
                }
            } else {
                kind = BTContext.SigningKind.MESSAGE;
                scanPayload = env.payload;
            }
            return BitToolEntry.multisigBehaviorContext(chain, env.dappName, env.dappUrl, kind,
                    facts, scanPayload);
        }

        // Raw contract call from the EVM signData.
        if (rawHex != null) {
            // The method fact is added only for a known selector, and the value fact is the
            // formatted amount.
            MsHexDataUtils.Summary summary = MsHexDataUtils.summarize(rawHex);
            List<BTContext.Fact> facts = new ArrayList<>();
            if (summary.isKnown()) {
                facts.add(new BTContext.Fact("bt_fact_method", summary.method));
            }
            if (!fromAddress.isEmpty()) {
                facts.add(new BTContext.Fact("bt_fact_from", fromAddress));
            }
            if (StringUtils.isNotEmpty(mMsTxEntity.getToAddress())) {
                facts.add(new BTContext.Fact("bt_fact_to", mMsTxEntity.getToAddress()));
            }
            try {
                facts.add(new BTContext.Fact("bt_fact_value",
                        getApp().getCoinAmountWithSymbol(getCoin(), mMsTxEntity.getAmount())));
            } catch (Exception ignored) {
                // getAmount may be unparsable — just omit the value fact.
            }
            // ERC-20 approve(address,uint256) selector.
            BTContext.SigningKind kind = "0x095ea7b3".equals(summary.selector)
                    ? BTContext.SigningKind.APPROVAL
                    : BTContext.SigningKind.TRANSACTION;
            return BitToolEntry.multisigBehaviorContext(chain, dappNameFromRemark(mMsTxEntity.getRemark()), "",
                    kind, facts, rawHex);
        }

        // No call data: incoming transfers have nothing to analyze.
        MsTxRecordItem item = mMsTxRecordItem;
        // Type 0 records are incoming, so they give no context.
        if (item != null && item.getType() == 0) {
            return null;
        }
        // Plain transfer: analyze the recipient address.
        String to = mMsTxEntity.getToAddress();
        // Empty, multi-line or self-addressed recipients give no context; otherwise the trimmed
        // address is analyzed.
        if (StringUtils.isEmpty(to) || to.contains("\n") || to.equalsIgnoreCase(fromAddress)) {
            return null;
        }
        return BitToolEntry.addressContext(getCoin().getCoinType(), to.trim());
    }

    /** dApp name from a remark: the text before " · " and after the last-found colon; empty when it is just "dapp". */
    private static String dappNameFromRemark(String remark) {
        // Example: a displayed remark "Dapp: Foo · approve" is cut to "Dapp: Foo", then after the
        // colon to "Foo". The colon used is the later of the first ASCII and the first full-width
        // colon, and a result of "dapp" in any case becomes empty.
        if (remark == null) return "";
        String s = MsWcSignUtils.displayRemark(remark).trim();
        int dot = s.indexOf(" · ");
        if (dot >= 0) s = s.substring(0, dot);
        // ASCII or full-width colon.
        int colon = Math.max(s.indexOf(':'), s.indexOf('\uFF1A'));
        if (colon >= 0) s = s.substring(colon + 1);
        s = s.trim();
        return s.equalsIgnoreCase("dapp") ? "" : s;
    }

    /** Whether this multisig tx carries contract call data. */
    private static boolean isDappMsTx(MsTxEntity entity) {
        return entity != null && MsHexDataUtils.hexDataFromEthSignData(entity.getSignData()) != null;
    }

    /** The personal_sign / signTypedData envelope of a signature-only (never broadcast) entry. */
    private MsWcSignUtils.Envelope getWcSignEnvelope() {
        // Only signature-only entries can have an envelope, and parseEnvelope may still return
        // null for them.
        if (mMsTxEntity == null || !mMsTxEntity.isNoBroadcast()) {
            return null;
        }
        return MsWcSignUtils.parseEnvelope(mMsTxEntity.getRemark(),
                MsHexDataUtils.hexDataFromEthSignData(mMsTxEntity.getSignData()));
    }

    /** True when no other signed owner has an earlier update time than this owner. */
    private static boolean isWcSignInitiator(TxOwner owner, List<TxOwner> owners) {
        // A null own time is never the initiator. Only strictly earlier times of owners with
        // status 1 disqualify, so ties count as initiator and owners without a time or status 1
        // are ignored.
        if (owner.getUpdateTime() == null) {
            return false;
        }
        for (TxOwner o : owners) {
            if (o != owner && o.getUpdateTime() != null
                    && o.getStatus() != null && 1 == o.getStatus()
                    && o.getUpdateTime().before(owner.getUpdateTime())) {
                return false;
            }
        }
        return true;
    }

    /**
     * refresh gas fee hint layout
     */
    protected void refreshFeeHintLayout(String feeBalance) {
        // Fees on BASE are shown at 2.5 times the computed value when it parses as a whole number;
        // example: "1000" becomes "2500". A string that does not parse is shown unscaled.
        String feeHint = feeBalance;
        if (mFeeCoin.getCoinType() == CoinType.BASE) {
            try {
                feeHint = "" + ((long) (Long.parseLong(feeBalance) * 2.5));
            } catch (Exception ignored) {
            }
        }
        // The amount is formatted by the app for the fee coin and followed by its display symbol.
        feeHint = getApp().getCoinAmountFormat(mFeeCoin, feeHint) + " " + mFeeCoin.getDisplaySymbol();

        mTvHintSpendEth.setText(String.format(getResources().getString(R.string.hint_need_spend_eth), feeHint));
        mLlHint.setVisibility(View.VISIBLE);
        mLlHint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WebActivity.start(MsTxDetailActivity.this,
                        getApp().getWhySpendEthUrl(),
                        getString(R.string.dialog_title_why_spend_eth), true);
            }
        });
    }

    /**
     * The best fee plus 20 percent, truncated; without a best entry, the first entry after sorting
     * by time; 0 with no fees. Example: a best fee of 20 gwei gives 24 gwei.
     */
    @Override
    public long getMaxFeeByte() {
        if (mFees != null && mFees.size() > 0) {
            for (int i = 0; i < mFees.size(); i++) {
                if (mFees.get(i).isBest()) {
                    return (long) (mFees.get(i).getFee() * 1.2);
                }
            }
            return mFees.get(0).getFee();
        }
        return 0;
    }

    /**
     * Same rule for the priority fee: best entry times 1.2, else the first entry, else 0.
     */
    public long getMaxGasPriority() {
        if (mFees != null && mFees.size() > 0) {
            for (int i = 0; i < mFees.size(); i++) {
                if (mFees.get(i).isBest()) {
                    return (long) (mFees.get(i).getPriority() * 1.2);
                }
            }
            return mFees.get(0).getPriority();
        }
        return 0;
    }

    /**
     * Needs a seeded price and returns at once while mFeePrice is 0.
     */
    private void showCustomizeGasPriceDialog() {
        if (mFeePrice == 0) {
            return;
        }
        // Gas price is entered in gwei.
        long currGasprice = mFeePrice / 1000000000L;
        // The current price is shown in whole gwei, truncated; example: 25,500,000,000 wei shows
        // 25.
        customizeGasPriceDialogFragment = GeneralOneInputDialogFragment.newInstance(
                getString(R.string.adjust_gasprice),
                getString(R.string.adjust_gasprice_des),
                getString(R.string.hint_gas_price), "" + currGasprice, 1);
        customizeGasPriceDialogFragment.setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String gasStr) {
                long gas = 0;
                try {
                    // Unparsable input stays 0 and is refused as not a number. Accepted values are
                    // positive and below ten times baseGasprice; example with a base of 20 gwei:
                    // 199 is accepted and 200 refused.
                    gas = Long.parseLong(gasStr);
                } catch (Exception ignored) {
                }

                long customGasPrice = gas * 1000000000L;
                if (gas <= 0) {
                    customizeGasPriceDialogFragment
                            .showErrorMsg(getString(R.string.input_notanumber));
                } else if (customGasPrice >= baseGasprice * 10) {
                    customizeGasPriceDialogFragment
                            .showErrorMsg(getString(R.string.gasprice_more_than_10_times));
                } else {
                    mFeePrice = customGasPrice;
                    refreshFeeHintLayout(getFee());
                    customizeGasPriceDialogFragment.dismiss();
                }
            }

            @Override
            public void onDialogCanceled() {
            }
        });
        // Dismissal is manual, so an invalid entry keeps the dialog open with its error.
        customizeGasPriceDialogFragment.setAutoDismiss(false);
        customizeGasPriceDialogFragment.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");

    }

    /************    coinStrategy(ms) *************/
    private CoinStrategy mCoinStrategy;

    @Override
    public void initCoinStrategy() {
        // The chosen detail presenter and the deploy presenter share one strategy built from
        // mCoin.
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        getMvpPresenter().setCoinStrategy(mCoinStrategy);
        mMsTxDeployEthMvpPresenter.setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        // A null strategy reports the coin error and returns false.
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    /************    offline signer(ms) *************/

    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        hideLoading();
        // The QR screen gets 5 for the Solana execute flow and 2 for every other flow.
        if (isExecuteSOL) {
            OfflineSignQRCodeActivity.start(this, jsonStr, 5);
        } else {
            OfflineSignQRCodeActivity.start(this, jsonStr, 2);
        }
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public void sameDestinationCountBeforeDateReturned(long count) {
        // The long count is narrowed to int before use.
        setTxToTagValue((int) count);
    }

    @Override
    public void sameDestinationCountBeforeDateFail() {
    }

    /**
     * Forwarded to the TRON presenter; the remaining public forwarders route replies for Solana
     * approve, Solana execute and EVM sends to their presenters in the same way.
     */
    public void trxMultiSigReturned(String jsonstr) {
        mMsTxTrxDetailMvpPresenter.trxMultiSigReturned(jsonstr);
    }

    /**
     * The dialog names a Solana address that needs SOL for the fee, and its positive button copies
     * that address.
     */
    @Override
    public void showNeed001Sol(String address) {
        hideLoading();
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(
                    getString(R.string.dialog_title_tips),
                    String.format(getString(R.string.trx_multisig_needs_001sol_fee), address),
                    getString(R.string.btn_copy_address),
                    false);
        dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    UIHelper.copy(MsTxDetailActivity.this, address);
                    showMessage(R.string.copy_address);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void txExecuteFail(String errdes) {
        // The execute failure is shown as given; unlike confirmMsTxFail, an empty message is not
        // filtered.
        onError(errdes);
    }

    @Override
    public void txExecuteSuccess() {
        // Shows the same sent dialog as an EVM broadcast, but without asking the presenter to
        // refresh the transaction.
        hideLoading();
        CompleteDialog.newInstance(getString(R.string.hint_deploy_ms_tx_contract_sent))
                .show(getSupportFragmentManager());
    }

    public void approveTransactionReturnedForSol(String jsonstr) {
        mMsTxConfirmSolMvpPresenter.callSendApprove(jsonstr);
    }
    public void executeTransactionReturnedForSol(String jsonstr) {
        mMsTxExecuteSolMvpPresenter.callSendExecute(jsonstr);
    }
    public void sendAsyncJsTx(String senderAddress, String methodSignature) {
        mMsTxDeployEthMvpPresenter.sendTransaction(senderAddress, methodSignature);
    }
}
