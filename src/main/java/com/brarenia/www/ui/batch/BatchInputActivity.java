/*
 * Lets the user type a batch of transfers as text. It resolves a base coin or multisig entity for
 * the wallet, parses the text with BatchTxParser, and on success opens BatchConfirmActivity with
 * the parsed transactions. init reads the intent extras written by the static start methods.
 * initView then resolves the base once, and the cached coin type, own address and default symbol
 * feed both the tips text and every later parse. A fixed multisig ID that matches no entity closes
 * the screen before any input is accepted. When the confirmation screen returns result code 11 for
 * this request, this screen closes too.
 */
package com.brarenia.www.ui.batch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 批量交易输入界面
 */
public class BatchInputActivity extends BaseToolbarActivity<MvpPresenter> {

    /**
     * The wallet and multisig keys are also used when forwarding to BatchConfirmActivity in
     * doParse.
     */
    public static final String EXTRA_WALLET = "extra_wallet";
    public static final String EXTRA_MULTISIG = "extra_multisig";
    public static final String EXTRA_PREFILL = "extra_prefill";
    /**
     * 可选：入口币种符号，用于自动选择基准多签/币种
     */
    public static final String EXTRA_DEFAULT_SYMBOL = "extra_default_symbol";
    /**
     * 多签发起场景：指定固定的协调多签实体 ID，仅允许发起该多签下的交易
     */
    public static final String EXTRA_MS_ID = "extra_ms_id";

    @BindView(R.id.et_batch_input)
    EditText etInput;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_batch_desc)
    TextView tvDesc;
    @BindView(R.id.tv_batch_tips)
    TextView tvTips;
    @BindView(R.id.iv_batch_title)
    TextView tvTitle;

    @Inject
    CoinModel mCoinModel;
    @Inject
    MultiSigModel mMultiSigModel;

    private Wallet mWallet;
    private boolean mMultisig;
    private String mPrefill;
    private String mDefaultSymbol;
    /**
     * -1 means no fixed multisig. Every check uses mMsId > 0, so 0 and negative values behave the
     * same as absent.
     */
    private long mMsId = -1L;

    /**
     * Filled by ensureBaseResolved: mWalletCoins only in single-signature mode, mMsEntities only
     * in multisig mode. The other list stays null and reaches the parser as null.
     */
    private List<Coin> mWalletCoins;
    private List<MultiSigEntity> mMsEntities;
    /**
     * Stays null when no coin or entity is found, or when the chosen entity has no coin.
     * isEvmGroup and parse receive it unchanged.
     */
    private CoinType mBaseCoinType;
    /**
     * In multisig mode this is the chosen entity's address. In single-signature mode it is set
     * only for TRX and TRC20 and is otherwise null.
     */
    private String mSelfAddress;
    /** 基准钱包/币种是否已解析（避免重复查询） */
    private boolean mBaseResolved;
    /** 指定多签发起时，该多签实体是否不存在。为 true 时拦截继续输入 */
    private boolean mMsNotFound;

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_input;
    }

    /**
     * Passes null prefill and symbol, so neither extra is written and init reads both back as
     * null.
     */
    public static void start(Context context, Wallet wallet, boolean multisig) {
        start(context, wallet, multisig, null, null);
    }

    public static void start(Context context, Wallet wallet, boolean multisig, String prefill) {
        start(context, wallet, multisig, prefill, null);
    }

    /**
     * @param defaultSymbol 入口币种符号，用于自动选择基准；为空则取钱包第一条币/多签
     */
    public static void start(Context context, Wallet wallet, boolean multisig,
                             String prefill, String defaultSymbol) {
        Intent intent = new Intent(context, BatchInputActivity.class);
        intent.putExtra(EXTRA_WALLET, wallet);
        intent.putExtra(EXTRA_MULTISIG, multisig);
        // Null values are skipped rather than stored; getStringExtra returns null for them in init
        // either way.
        if (prefill != null) {
            intent.putExtra(EXTRA_PREFILL, prefill);
        }
        if (defaultSymbol != null) {
            intent.putExtra(EXTRA_DEFAULT_SYMBOL, defaultSymbol);
        }
        context.startActivity(intent);
    }

    /**
     * 多签发起入口：指定固定的协调多签实体 ID
     */
    public static void startForMsInitiate(Context context, Wallet wallet, long msId, String prefill) {
        Intent intent = new Intent(context, BatchInputActivity.class);
        intent.putExtra(EXTRA_WALLET, wallet);
        // Forces multisig mode because the fixed ID is looked up only among multisig entities. No
        // default symbol is sent, so the symbol comes from the matched entity.
        intent.putExtra(EXTRA_MULTISIG, true);
        intent.putExtra(EXTRA_MS_ID, msId);
        if (prefill != null) {
            intent.putExtra(EXTRA_PREFILL, prefill);
        }
        context.startActivity(intent);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing wallet extra leaves mWallet null. ensureBaseResolved then does nothing and
        // doParse reports a wallet error.
        mWallet = (Wallet) getIntent().getSerializableExtra(EXTRA_WALLET);
        mMultisig = getIntent().getBooleanExtra(EXTRA_MULTISIG, false);
        mPrefill = getIntent().getStringExtra(EXTRA_PREFILL);
        mDefaultSymbol = getIntent().getStringExtra(EXTRA_DEFAULT_SYMBOL);
        mMsId = getIntent().getLongExtra(EXTRA_MS_ID, -1L);
    }

    @Override
    protected int getToolbarTitle() {
        return mMultisig ? R.string.batch_request_sm : R.string.batch_request_cm;
    }

    @Override
    public void initView() {
        // 优先解析基准钱包/币种，再渲染与校验
        ensureBaseResolved();

        // 指定多签发起但该多签实体已丢失：禁用发起并关闭页面
        if (mMsId > 0 && mMsNotFound) {
            // Returns before the click listener is attached, so a missing fixed multisig can never
            // reach doParse.
            onError(R.string.ownbit_web_login_no_wallet);
            if (btnNext != null) {
                btnNext.setEnabled(false);
            }
            finish();
            return;
        }

        if (tvTitle != null) {
            tvTitle.setText(mMultisig
                    ? R.string.batch_request_sm : R.string.batch_request_cm);
        }
        if (tvDesc != null) {
            tvDesc.setText(R.string.batch_input_desc);
        }
        if (tvTips != null) {
            // EVM 系列使用单独的输入提示
            tvTips.setText(BatchTxParser.isEvmGroup(mBaseCoinType)
                    ? R.string.batch_input_eth_tips : R.string.batch_input_tips);
        }
        // Prefill only fills the text box; nothing is parsed until the button is pressed.
        if (StringUtils.isNotEmpty(mPrefill) && etInput != null) {
            etInput.setText(mPrefill);
        }
        // Parsing runs only from this click, never automatically.
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                doParse();
            }
        });
    }

    /**
     * 幂等解析基准钱包/币种。首次调用后缓存，重复调用不会二次查询。
     */
    private void ensureBaseResolved() {
        // The flag is set before the queries, so a second call returns early even if the first
        // call found nothing. A null wallet leaves the flag unset.
        if (mBaseResolved || mWallet == null) {
            return;
        }
        mBaseResolved = true;
        if (mMultisig) {
            mMsEntities = mMultiSigModel.getMultiSigEntitysRawByWalletName(mWallet.getName());
            // 指定多签发起：找不到该固定多签实体时不回退到钱包内第一条
            MultiSigEntity fixed = findBaseMs(mMsEntities);
            // Example: mMsId 42 with no entity whose ID is 42 sets mMsNotFound and leaves
            // mBaseCoinType, mSelfAddress and mDefaultSymbol untouched.
            if (mMsId > 0 && fixed == null) {
                mMsNotFound = true;
                return;
            }
            if (fixed != null) {
                mBaseCoinType = (fixed.getCoin() != null) ? fixed.getCoin().getCoinType() : null;
                mSelfAddress = fixed.getAddress();
                // A default symbol from the intent takes priority. Otherwise the entity's
                // transaction symbol becomes the default passed to the parser.
                if (StringUtils.isEmpty(mDefaultSymbol) && fixed.getCoin() != null) {
                    mDefaultSymbol = fixed.getCoin().getTransactionSymbol();
                }
            }
        } else {
            mWalletCoins = mCoinModel.getCoinsRawByWallet(mWallet);
            Coin baseCoin = findBaseCoin(mWalletCoins);
            if (baseCoin != null) {
                mBaseCoinType = baseCoin.getCoinType();
                mSelfAddress = personalSelfAddress(mBaseCoinType);
            }
        }
    }

    /**
     * TRX/TRC20 返回钱包的 TRX 地址，其余币种返回 null。
     */
    private String personalSelfAddress(CoinType baseCoinType) {
        // Both TRX and TRC20 look up the TRX coin's record in this wallet. A missing coin, wallet
        // ID or record gives null.
        if (baseCoinType == CoinType.TRX || baseCoinType == CoinType.TRC20) {
            Coin trxCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
            if (trxCoin != null && mWallet.getId() != null) {
                CoinWallet trxCoinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), trxCoin.getId());
                if (trxCoinWallet != null) {
                    return trxCoinWallet.getPubAddress();
                }
            }
        }
        return null;
    }

    private void doParse() {
        // Checked first because ensureBaseResolved silently does nothing when there is no wallet.
        if (mWallet == null) {
            onError(R.string.fail_get_wallet_info);
            return;
        }
        // initView 已幂等解析；此处确保已解析（不重复查询）
        ensureBaseResolved();
        // A null Editable becomes an empty string. That input then hits either the parser's own
        // errors or the empty-result check below.
        BatchTxParser.Result result = BatchTxParser.parse(
                etInput.getText() == null ? "" : etInput.getText().toString(),
                mWallet, mMultisig, mWalletCoins, mMsEntities,
                mDefaultSymbol, mBaseCoinType, mSelfAddress);
        // Only the first error is shown, even when several lines failed.
        if (result.hasErrors()) {
            onError(formatError(result.errors.get(0)));
            return;
        }
        if (ListUtils.isEmpty(result.txs)) {
            onError(getString(R.string.batch_parse_error_empty));
            return;
        }
        Intent intent = new Intent(this, BatchConfirmActivity.class);
        intent.putExtra(EXTRA_WALLET, mWallet);
        intent.putExtra(EXTRA_MULTISIG, mMultisig);
        // Copied into an ArrayList because putParcelableArrayListExtra requires that type, which
        // also means BatchTx must be Parcelable.
        intent.putParcelableArrayListExtra("extra_txs", new ArrayList<>(result.txs));
        // Request code 177 is the value onActivityResult matches.
        startActivityForResult(intent, 177);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 确认页返回结果码 11 时，关闭输入页
        if (requestCode == 177 && resultCode == 11) {
            finish();
        }
    }

    /**
     * Chooses in this order. When mMsId > 0, it returns the entity with that ID or null, with no
     * fallback. Otherwise it returns the first entity whose coin symbol or transaction symbol
     * equals mDefaultSymbol ignoring case, or else the first entity. Example: default "usdt" picks
     * an entity whose coin symbol is "USDT" over an earlier one with "ETH".
     */
    private MultiSigEntity findBaseMs(List<MultiSigEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        // 指定多签发起：固定该多签实体，且必须存在，否则不回退（交给上层处理）
        if (mMsId > 0) {
            for (MultiSigEntity e : entities) {
                // getMsId() is a boxed Long, so it is null-checked before it is unboxed for the
                // comparison with the primitive mMsId.
                if (e != null && e.getMsId() != null && e.getMsId() == mMsId) {
                    return e;
                }
            }
            return null;
        }
        if (StringUtils.isNotEmpty(mDefaultSymbol)) {
            for (MultiSigEntity e : entities) {
                if (e != null && e.getCoin() != null
                        && (mDefaultSymbol.equalsIgnoreCase(e.getCoin().getSymbol())
                        || mDefaultSymbol.equalsIgnoreCase(e.getCoin().getTransactionSymbol()))) {
                    return e;
                }
            }
        }
        // The first element may itself be null; ensureBaseResolved then sets nothing, just as with
        // no match.
        return entities.get(0);
    }

    /**
     * Same matching as findBaseMs without the fixed-ID step: a case-insensitive symbol or
     * transaction symbol match, or else the first coin.
     */
    private Coin findBaseCoin(List<Coin> coins) {
        if (coins == null || coins.isEmpty()) {
            return null;
        }
        if (StringUtils.isNotEmpty(mDefaultSymbol)) {
            for (Coin c : coins) {
                if (c != null && (mDefaultSymbol.equalsIgnoreCase(c.getSymbol())
                        || mDefaultSymbol.equalsIgnoreCase(c.getTransactionSymbol()))) {
                    return c;
                }
            }
        }
        return coins.get(0);
    }

    /**
     * Maps the parser's reason key to a localized message. Line-specific reasons get a line
     * prefix, while the empty and too-many-lines reasons apply to the whole input and get none.
     * The symbol is filled in only for the NFT and not-found messages, and unknown keys fall back
     * to the format message.
     */
    private String formatError(BatchTxParser.ParseError err) {
        // lineNo 0 or below gives no prefix. lineNo 3 gives the batch_line text filled with "3",
        // followed by ": ".
        String lineTag = (err.lineNo > 0)
                ? (getString(R.string.batch_line, String.valueOf(err.lineNo)) + ": ") : "";
        String symbol = StringUtils.isNotEmpty(err.symbol) ? err.symbol : "";
        // reasonKey must be non-null, because a switch on a null String throws.
        switch (err.reasonKey) {
            case "parse_error_format":
                return lineTag + getString(R.string.batch_parse_error_format);
            case "parse_error_address_invalid":
                return lineTag + getString(R.string.batch_parse_error_address_invalid);
            case "parse_error_target_self":
                return lineTag + getString(R.string.batch_parse_error_target_self);
            case "parse_error_amount_invalid":
                return lineTag + getString(R.string.batch_parse_error_amount_invalid);
            case "parse_error_symbol_nft":
                return lineTag + getString(R.string.batch_parse_error_symbol_nft, symbol);
            case "parse_error_symbol_notfound":
                return lineTag + getString(R.string.batch_parse_error_symbol_notfound, symbol);
            case "parse_error_empty":
                return getString(R.string.batch_parse_error_empty);
            case "parse_error_too_many_lines":
                return getString(R.string.batch_parse_error_too_many_lines);
            default:
                return lineTag + getString(R.string.batch_parse_error_format);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // There is no presenter; this screen calls the models directly.
        return null;
    }
}
