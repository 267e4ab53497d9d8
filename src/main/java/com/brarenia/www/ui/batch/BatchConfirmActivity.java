/*
 * Shows a confirmation screen for a batch of transfers received through the Intent, with
 * per-symbol totals and a count, and on confirm checks the TRX prepay and the balances before
 * asking for the wallet password. Multisig batches are driven by mInitiatePresenter and ordinary
 * batches by mSendPresenter. Both presenters call back through the view interfaces for coins,
 * multisig entries, progress, prepay value and the final result. Coin and multisig lookups are
 * cached in two maps: the msId index is filled in init, and the coin map fills as it is used. The
 * activity stores itself in BrareniaApp.baseActivityForAsyncJs before the batch and password steps
 * so that tx JSON can reach the forwarding methods, and it clears that reference on destroy only
 * if it still holds this activity.
 */
package com.brarenia.www.ui.batch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.wallet.info.DelegationActivity;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 批量发起交易·确认页。
 * <p>
 * 多签模式经 BatchInitiateMvpPresenter 发起，普通模式经 BatchSendMvpPresenter 发送。
 */
public class BatchConfirmActivity extends BaseToolbarActivity<MvpPresenter> implements
        BatchInitiateMvpView, BatchSendMvpView, PwdDialogFragment.OnPwdValidatedListener {
    /**
     * Used for coin lookup by local id, coin-wallet balances in normal mode and the TRX coin for
     * the prepay screen.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Queried once in resolveLookups for every multisig entry under the selected wallet's name.
     */
    @Inject
    MultiSigModel mMultiSigModel;
    @Inject
    XrpModel mXrpModel;
    /**
     * Used only when mMultisig is true: it loads prepay, starts the batch and receives tx JSON and
     * signatures.
     */
    @Inject
    BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView> mInitiatePresenter;
    /**
     * Used only when mMultisig is false, apart from callSetTrxTxJson and sendAsyncJsTx, which
     * always forward here.
     */
    @Inject
    BatchSendMvpPresenter<XrpModel, BatchSendMvpView> mSendPresenter;

    @BindView(R.id.rv_batch)
    RecyclerView rvBatch;
    @BindView(R.id.tv_wallet_id)
    TextView tvWalletId;
    @BindView(R.id.ll_prepay)
    View llPrepay;
    @BindView(R.id.tv_prepay_value)
    TextView tvPrepayValue;
    @BindView(R.id.ll_ms_name)
    View llMsName;
    @BindView(R.id.tv_ms_name)
    TextView tvMsName;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_batch_extra_fee)
    TextView tvExtraFee;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Read back with getSerializableExtra, so the Wallet must be Serializable.
     */
    public static final String EXTRA_WALLET = "extra_wallet";
    public static final String EXTRA_MULTISIG = "extra_multisig";
    /**
     * Read back with getParcelableArrayListExtra; init replaces a missing list with an empty one.
     */
    public static final String EXTRA_TXS = "extra_txs";

    /** 批量发送成功时的结果码。 */
    public static final int RESULT_BATCH_DONE = 11;

    /**
     * Can be null if the extra is missing; onConfirmClicked reports getWalletFail in that case
     * instead of continuing.
     */
    private Wallet mWallet;
    private boolean mMultisig;
    /**
     * Never null after init, so size() and iteration elsewhere need no null check.
     */
    private List<BatchTx> mTxs;

    /**
     * Created on first use and reused, so one listener registration serves every confirm tap.
     */
    private PwdDialogFragment mPwdDialogFragment;

    /** msId -> MultiSigEntity（按 tx.msId 精确取本 tx 的 coin/balance，ms 模式）。 */
    private final Map<Long, MultiSigEntity> mMsByMsId = new HashMap<>();

    /** localCoinId -> Coin 本地缓存。 */
    private final Map<Long, Coin> mCoinByLocalId = new HashMap<>();

    /** 当前批次是否含 TRX/TRC20（决定是否展示能量余额、是否补拉余额）。 */
    private boolean mAnyTrx = false;

    /** TRX 预付（能量抵押）余额，单位 Sun；-1=尚未取到。 */
    private long mTrxValueSun = -1L;

    /** 去能量抵押界面切回时是否需要刷新能量余额。 */
    private boolean mRefreshPrepayOnResume = false;

    /**
     * Packs the wallet, the mode flag and the batch into the extras that init reads back.
     */
    public static void start(Context context, Wallet wallet, boolean multisig, ArrayList<BatchTx> txs) {
        Intent intent = new Intent(context, BatchConfirmActivity.class);
        intent.putExtra(EXTRA_WALLET, wallet);
        intent.putExtra(EXTRA_MULTISIG, multisig);
        intent.putParcelableArrayListExtra(EXTRA_TXS, txs);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_confirm;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    /**
     * Injection has to run before addPresenter, because both presenter fields are null until
     * inject fills them.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mInitiatePresenter);
        addPresenter(mSendPresenter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mWallet = (Wallet) getIntent().getSerializableExtra(EXTRA_WALLET);
        mMultisig = getIntent().getBooleanExtra(EXTRA_MULTISIG, false);
        mTxs = getIntent().getParcelableArrayListExtra(EXTRA_TXS);
        // An empty list lets the card show a count of 0 and lets confirm report
        // batch_parse_error_empty instead of throwing.
        if (null == mTxs) mTxs = new ArrayList<>();

        resolveLookups();
    }

    /**
     * ms 模式：按所选钱包名取全部 MultiSigEntity，以 msId 建索引，供各 {@link BatchTx#getMsId()} 精确查找。
     */
    private void resolveLookups() {
        if (mMultisig) {
            // Entries with a null msId are skipped; if two entries share an msId, the later one
            // replaces the earlier.
            List<MultiSigEntity> wallets = mMultiSigModel.getMultiSigEntitysRawByWalletName(mWallet.getName());
            if (!ListUtils.isEmpty(wallets)) {
                for (MultiSigEntity multiSigEntity : wallets) {
                    if (null != multiSigEntity && null != multiSigEntity.getMsId()) {
                        mMsByMsId.put(multiSigEntity.getMsId(), multiSigEntity);
                    }
                }
            }
        }
    }

    @Override
    protected int getToolbarTitle() {
        return mMultisig ? R.string.batch_request_sm : R.string.batch_request_cm;
    }

    @Override
    public void initData() {
    }

    /**
     * Reads mTxs and the msId index, so init must already have run.
     */
    @Override
    public void initView() {
        rvBatch.setLayoutManager(new LinearLayoutManager(this));
        rvBatch.setAdapter(new BatchConfirmAdapter(mTxs));

        // TRX/TRC20 手续费末行：仅当批次含 TRX/TRC20 时显示
        mAnyTrx = false;
        // Stops at the first tx whose coin is TRX or TRC20; a tx whose coin cannot be resolved
        // counts as non-TRX.
        for (BatchTx txx : mTxs) {
            final Coin coin = getCoinFor(txx);
            if (null != coin && CoinType.isTrxorTrc20(coin)) {
                mAnyTrx = true;
                break;
            }
        }
        if (null != tvExtraFee) {
            tvExtraFee.setVisibility(mAnyTrx ? View.VISIBLE : View.GONE);
            tvExtraFee.setText(R.string.br_extra_fee);
        }
        // 卡片信息按数据填充；含 TRX 才显能量行（mAnyTrx 需已就绪）。
        populateCard();
        // 含 TRX 才补拉能量（mMultisig 决定所用 presenter）。
        if (mAnyTrx) {
            // The prepay value arrives later through onTrxPrepayInfo; until then mTrxValueSun
            // stays -1 and the prepay check lets the batch through.
            if (mMultisig) mInitiatePresenter.loadTrxPrepayInfo();
            else mSendPresenter.loadTrxPrepayInfo();
        }

        btnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onConfirmClicked();
            }
        });
    }

    /**
     * 用 {@link #mWallet} / {@link #mTxs} 填充顶部卡片：
     * walletId、多签名称（ms 模式，取首笔的 MultiSigEntity 别名）、能量行（mAnyTrx）、各 symbol 合计金额与笔数。
     */
    private void populateCard() {
        // mWallet can be null here; an empty string is shown then.
        if (null != tvWalletId) tvWalletId.setText(null != mWallet ? mWallet.getWalletId() : "");

        if (null != llMsName) {
            // Only the first tx's multisig entry supplies the alias, even if later txs belong to
            // other entries.
            final MultiSigEntity ms = mTxs.isEmpty() ? null : getMsEntityFor(mTxs.get(0));
            if (mMultisig && null != ms && StringUtils.isNotEmpty(ms.getAlias())) {
                llMsName.setVisibility(View.VISIBLE);
                tvMsName.setText(ms.getAlias());
            } else {
                llMsName.setVisibility(View.GONE);
            }
        }

        // TRX 预付（能量抵押）；含 TRX 才显能量行，数值由 onTrxPrepayInfo 填入。
        if (null != llPrepay) llPrepay.setVisibility(mAnyTrx ? View.VISIBLE : View.GONE);

        if (null != tvTotalAmount) tvTotalAmount.setText(buildTotalAmount());
        if (null != tvCount) tvCount.setText(String.valueOf(mTxs.size()));
    }

    /** 各 symbol 累加金额拼接（如「1 TRX」）。 */
    private String buildTotalAmount() {
        // Amounts stay strings and are summed with DecimalUtils.add; the LinkedHashMap keeps
        // symbols in first-seen order, so amounts 1 TRX, 2 USDT and 0.5 TRX give the 1.5 TRX part
        // first and the USDT part second.
        final Map<String, String> sums = new LinkedHashMap<>();
        for (BatchTx txx : mTxs) {
            final String symbol = txx.getSymbol();
            final String prev = sums.get(symbol);
            final String amount = txx.getAmount();
            sums.put(symbol, null == prev ? amount : DecimalUtils.add(prev, amount));
        }
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sums.entrySet()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(StringUtils.getFormatedAmount(entry.getValue())).append(" ").append(entry.getKey());
        }
        return sb.toString();
    }

    /** 「确认发送」：能量预付够 → 余额够 → 密码。 */
    private void onConfirmClicked() {
        // Checks run in a fixed order: wallet present, non-empty batch, TRX prepay (only if the
        // batch has TRX), per-coin balances, and then password. The first failure stops the flow.
        if (null == mWallet) {
            getWalletFail();
            return;
        }
        if (ListUtils.isEmpty(mTxs)) {
            onError(R.string.batch_parse_error_empty);
            return;
        }

        if (mAnyTrx && !checkTrxPrepayEnough()) return;
        if (!checkBalancesEnough()) return;

        // Set before startBatch so that callbacks raised while the batch starts already reach this
        // activity.
        BrareniaApp.baseActivityForAsyncJs = this;
        if (mMultisig) mInitiatePresenter.startBatch();
        else mSendPresenter.startBatch();
        showPwdDialog();
    }

    /** 按币种累加金额与余额比较；余额取不到、非数字或不大于 0 时不拦。 */
    private boolean checkBalancesEnough() {
        // Sums are keyed by the coin's database id, so several txs of one coin are checked against
        // its balance together. txByKeyId keeps only the last tx for each coin, and in multisig
        // mode that tx picks the entry whose balance is used.
        final Map<Long, String> sumByLocalCoinIdId = new HashMap<>();
        final Map<Long, Coin> coinByKeyId = new HashMap<>();
        final Map<Long, BatchTx> txByKeyId = new HashMap<>();
        for (BatchTx txx : mTxs) {
            final Coin coin = getCoinFor(txx);
            if (null == coin || null == coin.getId()) continue;
            final long keyId = coin.getId();
            coinByKeyId.put(keyId, coin);
            txByKeyId.put(keyId, txx);
            final String prev = sumByLocalCoinIdId.get(keyId);
            sumByLocalCoinIdId.put(keyId, null == prev ? txx.getAmount() : DecimalUtils.add(prev, txx.getAmount()));
        }

        for (Map.Entry<Long, String> entry : sumByLocalCoinIdId.entrySet()) {
            final Coin coin = coinByKeyId.get(entry.getKey());
            // Never null here, because only txs with a resolved coin and id were added to the
            // maps.
            final int decimals = null == coin.getDecimals() ? 0 : coin.getDecimals();
            final String balance = balanceBasicFor(txByKeyId.get(entry.getKey()), coin);
            if (StringUtils.isEmpty(balance)) continue; // 无余额 → 不拦
            try {
                // The decimal sum is scaled to basic units; for example, 1.5 with 6 decimals
                // becomes 1500000, which is compared with the stored balance string.
                final BigDecimal toSend = new BigDecimal(entry.getValue()).movePointRight(decimals);
                final BigDecimal balanceBasic = new BigDecimal(balance);
                // A zero or negative balance never blocks; only a positive balance smaller than
                // the total does.
                if (balanceBasic.signum() > 0 && toSend.compareTo(balanceBasic) > 0) {
                    onError(getString(R.string.msg_balance_not_enough));
                    return false;
                }
            } catch (Exception ignored) {
                // 数值非法 → 不拦
            }
        }
        return true;
    }

    /** 当前身份下该 tx 的 basic 单位余额；取不到 → null（不拦）。 */
    private String balanceBasicFor(BatchTx txx, Coin coin) {
        // In multisig mode the balance comes from the tx's multisig entry, and the coin argument
        // is not consulted.
        if (mMultisig) {
            final MultiSigEntity ms = getMsEntityFor(txx);
            return null == ms ? null : ms.getBalance();
        }
        // normal 模式：按「所选 Wallet + Coin」id 取 CoinWallet 余额；
        // walletId 或 coinId 任一为空 → null（不拦）。
        if (null == mWallet || null == mWallet.getId() || null == coin.getId()) return null;
        // Looks up the balance row joining the selected wallet and this coin; no row means no
        // balance and no block.
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), coin.getId());
        return null == coinWallet ? null : coinWallet.getBalance();
    }

    /** TRX 能量预付 ≥ 笔数*1 TRX；未取到数值 → 不拦。 */
    private boolean checkTrxPrepayEnough() {
        // -1 means the prepay value has not arrived yet, so the check passes.
        if (mTrxValueSun < 0) return true;
        // Each tx needs 1 TRX, which is 1,000,000 Sun; 3 txs need 3,000,000, so a value of
        // 2,500,000 opens the not-enough dialog. The cast to long comes before the multiply.
        final long need = (long) mTxs.size() * 1000000L;
        if (mTrxValueSun < need) {
            showTrxPrepayNotEnough(mTrxValueSun, need);
            return false;
        }
        return true;
    }

    private void showPwdDialog() {
        if (null == mPwdDialogFragment) {
            mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), "", mWallet);
            mPwdDialogFragment.setOnPwdValidatedListener(this);
        }
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    @Override
    public void onPwdConfirmed(String password) {
        // Loading stays visible until a success or failure callback, or a dialog cancel, hides it.
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        showLoading();
        // Set again because other callbacks may have replaced the app-wide reference while the
        // dialog was open.
        BrareniaApp.baseActivityForAsyncJs = this;
        if (mMultisig) mInitiatePresenter.onPwdConfirmed();
        else mSendPresenter.onPwdConfirmed();
    }

    @Override
    public void onPwdFail() {
        // no-op
    }

    @Override
    public void onDialogCanceled() {
        hideLoading();
    }

    /** TRX tx json 回传：多签模式交给发起 presenter，普通模式交给发送 presenter。 */
    public void onTrxTxJsonForBatch(String txJson) {
        // Tx JSON is routed by mode: the initiate presenter in multisig mode, setTrxTxJson on the
        // send presenter otherwise.
        if (mMultisig) mInitiatePresenter.txJsonForInitiateTx(txJson);
        else mSendPresenter.setTrxTxJson(txJson);
    }

    /**
     * Always forwards to the initiate presenter, whatever the mode.
     */
    public void txJsonForInitiateTx(String txJson) {
        mInitiatePresenter.txJsonForInitiateTx(txJson);
    }

    public void trxMultiSigReturned(String signedJsonData) {
        mInitiatePresenter.trxMultiSigReturned(signedJsonData);
    }

    /**
     * Always forwards to the send presenter, whatever the mode.
     */
    public void callSetTrxTxJson(String trxTxJsonBase64) {
        mSendPresenter.setTrxTxJson(trxTxJsonBase64);
    }

    public void sendAsyncJsTx(String signedData, String pubKeyData) {
        mSendPresenter.sendAsyncJsTx(signedData, pubKeyData);
    }


    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public List<BatchTx> getBatchTxList() {
        return mTxs;
    }

    /**
     * Checks the cache first and queries the database only for a positive localCoinId. Misses are
     * not cached, so an unknown id is queried again on every call. The multisig fallback coin is
     * returned but not stored in the cache.
     */
    @Override
    public Coin getCoinFor(BatchTx txx) {
        if (null == txx) return null;
        final long localCoinId = txx.getLocalCoinId();
        Coin coin = mCoinByLocalId.get(localCoinId);
        if (null == coin && localCoinId > 0) {
            coin = mCoinModel.getCoinRawById(localCoinId);
            if (null != coin) mCoinByLocalId.put(localCoinId, coin);
        }
        // ms 模式兜底：本地取不到 Coin 时，沿用 MultiSigEntity 自带的 coin
        if (null == coin && mMultisig) {
            final MultiSigEntity ms = getMsEntityFor(txx);
            if (null != ms) coin = ms.getCoin();
        }
        return coin;
    }

    @Override
    public MultiSigEntity getMsEntityFor(BatchTx txx) {
        if (null == txx) return null;
        return mMsByMsId.get(txx.getMsId());
    }

    @Override
    public void showBatchProgress(int index, int total) {
        // 显示当前正在发起的交易编号：「#2...」。
        showLoading("#" + index + "" + "...");
    }

    @Override
    public void onTrxPrepayInfo(long trxValueSun, String freezeInfo) {
        mTrxValueSun = trxValueSun;
        if (null != llPrepay && null != tvPrepayValue && mAnyTrx) {
            llPrepay.setVisibility(View.VISIBLE);
            tvPrepayValue.setText((trxValueSun / 1000000L) + " TRX");
        }
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void batchInitiateSuccess() {
        hideLoading();
        onSuccessDone();
    }

    @Override
    public void batchInitiateFail(int hitIndex, String error) {
        hideLoading();
        showStopError(hitIndex, error);
    }

    @Override
    public void showTrxPrepayNotEnough(long balance, long need) {
        hideLoading();
        // 能量预付不足：确认 → 去能量抵押页补足能量，取消 → 关闭。
        MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                getString(R.string.trx_prepay_balance_not_enough),
                getString(R.string.energy_leasing), getString(R.string.dialog_btn_cancel))
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.dialog_btn_positive) gotoTrxPrepay();
                        dialog.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /** 去能量抵押页补足能量；切回时刷新能量余额。出错则提示。 */
    private void gotoTrxPrepay() {
        // The flag is set before the screen opens, so returning here triggers one reload in
        // onResume.
        try {
            Coin trxCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
            mRefreshPrepayOnResume = true;
            DelegationActivity.start(this, mWallet, trxCoin, true, null);
        } catch (Exception e) {
            onError(R.string.fail_get_wallet_info);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从去能量抵押返回后重新拉取 TRX 能量余额，刷新显示。
        if (mRefreshPrepayOnResume) {
            mRefreshPrepayOnResume = false;
            if (mAnyTrx) {
                if (mMultisig) mInitiatePresenter.loadTrxPrepayInfo();
                else mSendPresenter.loadTrxPrepayInfo();
            }
        }
    }

    @Override
    public void batchSendSuccess() {
        hideLoading();
        onSuccessDone();
    }

    @Override
    public void batchSendFail(int hitIndex, String error) {
        hideLoading();
        showStopError(hitIndex, error);
    }

    /**
     * The result code is set before the dialog appears; the activity finishes only when the
     * dialog's completion listener fires.
     */
    private void onSuccessDone() {
        setResult(RESULT_BATCH_DONE);
        CompleteDialog.newInstance(getString(R.string.success_send))
                .setCompleteListener(this::finish)
                .show(getSupportFragmentManager());
    }

    private void showStopError(int hitIndex, String error) {
        // A non-empty presenter message wins; otherwise hitIndex fills batch_stopped_at, so
        // hitIndex 3 formats the string with "3".
        final String message = StringUtils.isNotEmpty(error) ? error : getString(R.string.batch_stopped_at, hitIndex + "");
        onError(message);
    }

    @Override
    protected void onDestroy() {
        if (BrareniaApp.baseActivityForAsyncJs == this) {
            BrareniaApp.baseActivityForAsyncJs = null;
        }
        super.onDestroy();
    }
}
