/*
 * Shows an offline signing request, builds the JSON payload that goes with the signed result, and
 * runs signing behind a wallet password prompt. start() packs a wallet, a JSON request string and
 * a sign-type integer into the intent. handleIntent unpacks them, and initView calls
 * initViewForSign, which fills the amount header, the detail view and the network pill and
 * assembles resultJson for that sign type and coin. The sign button rejects watch wallets, then
 * opens a password dialog whose confirmation calls the presenter method that matches the sign
 * type. Presenter and JS callbacks come back here, add hashes or hex to resultJson, and open
 * OfflineSignSuccessActivity.
 */
package com.brarenia.www.ui.main.send.offline;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.widget.OfflineSignDetailView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen keeps two presenters. mCoinsMvpPresenter is the one returned as the base presenter.
 * mOfflineSignPresenter is registered as an extra presenter and does the coin lookup and all
 * signing calls. The request fields are read once in initViewForSign and reused when the password
 * is confirmed, so that method must run before any signing.
 */
public class OfflineSignActivity extends BaseToolbarActivity<CoinsMvpPresenter> implements OfflineSignMvpView {

    @BindView(R.id.iv_transfer_status)
    ImageView mIvTransferStatus;
    @BindView(R.id.tv_transfer_amount)
    AutofitTextView mTvTransferAmount;
    @BindView(R.id.tv_detail)
    OfflineSignDetailView mDetail;
    @BindView(R.id.ll_network_pill)
    LinearLayout mLlNetworkPill;
    @BindView(R.id.iv_network_pill)
    ImageView mIvNetworkPill;
    @BindView(R.id.tv_network_pill)
    TextView mTvNetworkPill;
    @BindView(R.id.btn_sign)
    Button btnSign;

    private static final String TAG = "OfflineSignActivity";

    /**
     * Injected; exposed only through getMvpPresenter to satisfy the BaseToolbarActivity type
     * parameter.
     */
    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;

    /**
     * Injected; it must be added with addPresenter after inject(this), because the field is null
     * until injection has run.
     */
    @Inject
    OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView> mOfflineSignPresenter;

    /**
     * Set by the presenter lookup from the request's coinType and symbol, and may stay null. Many
     * branches below then fall back to the raw coinTypeInt.
     */
    private Coin mCoin;
    private Wallet mWallet;

    private PwdDialogFragment mPwdDialogFragment;
    /**
     * The parsed request. It stays null if the extra string fails to parse, and initViewForSign
     * then fails inside its catch-all, which disables the sign button.
     */
    private JSONObject jsonObj;

    /**
     * Integer form of the request's "coinType" string. It drives the fallbacks when mCoin is null
     * and is also passed to signTransaction.
     */
    private int coinTypeInt;
    private String sendingAmount;
    /**
     * Only assigned on the account-based EVM-family path of sign type 0, so it is null for every
     * other request when signTransaction receives it.
     */
    private String toAddress;
    /**
     * Starts empty and is replaced by the request's "remark" when present. On the WAVES path it is
     * overwritten with a Lease or Cancel Lease label, and both resultJson and signTransaction use
     * that final value.
     */
    private String remark = "";
    /**
     * Selects both the payload shape and the presenter call: 0 plain sign, 1 msTxInitiate, 2
     * msTxConfirm, 4 msDeployBySeedHex, 5 msTxExecute. Other values build an empty payload.
     */
    private int signType = 0;

    /**
     * The payload handed back as the success template. It is created fresh in initViewForSign, and
     * later callbacks mutate this same instance.
     */
    private JSONObject resultJson;

    /**
     * The three extra keys must match those read in handleIntent. The JSON travels as a String,
     * and the sign type is autoboxed to an Integer.
     */
    public static void start(Context context, Wallet wallet, String jsonObj, int signType) {
        Intent starter = new Intent(context, OfflineSignActivity.class);
        starter.putExtra("arg_wallet", wallet);
        starter.putExtra("extra_json_str", jsonObj);
        starter.putExtra("arg_parameter_general_1", signType);
        context.startActivity(starter);
    }

    /**
     * Reads the extras back. The wallet must be Serializable, and the request string is read
     * through getSerializableExtra, which works because String is Serializable.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
        String jsonStr = (String) getIntent().getSerializableExtra("extra_json_str");
        // A parse failure is only printed, so the screen still opens, with jsonObj null.
        try {
            jsonObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            System.err.print(e.getMessage());
        }

        // Unboxing the Integer extra requires the key to be present, as start() always provides
        // it. A launch without it throws here.
        signType = (int) getIntent().getSerializableExtra("arg_parameter_general_1");

    }

    @Override
    protected int getToolbarTitle() {
        return R.string.offline_sign;
    }

    /**
     * Only the coin presenter is returned. The offline-sign presenter is attached separately in
     * injectComponent.
     */
    @Override
    public CoinsMvpPresenter getMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Injection fills both presenter fields, so it has to come before addPresenter.
        getActivityComponent().inject(this);
        addPresenter(mOfflineSignPresenter);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Tints the pending-sign icon white on the night theme and with bg_night_light otherwise.
        getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                getResources().getDrawable(R.drawable.ic_ms_tx_to_sign),
                getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));

        // Everything that depends on the request runs here, after the views are bound.
        initViewForSign();

        // Publishes this instance through a static application field, so the public callbacks at
        // the end of the class can be reached without a direct reference to the activity.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    /**
     * Returns {drawable id, ticker, display name} for the network pill, or null to hide it. The
     * type comes from the coin if there is one. Otherwise it is the first CoinType whose
     * getiOSCoinType equals coinTypeInt. Failing that, a fixed switch covers seven raw codes. For
     * example, a null coin with coinTypeInt 54 and no enum match resolves through the switch to
     * ARB and yields the Arbitrum One entry.
     */
    private static Object[] resolveNetwork(Coin coin, int coinTypeInt) {
        com.brarenia.www.model.coin.utils.CoinType ct = coin != null ? coin.getCoinType() : null;
        if (ct == null) {
            // Scans in enum declaration order and stops at the first match, so if two types shared
            // a code the earlier one would win.
            for (com.brarenia.www.model.coin.utils.CoinType c : com.brarenia.www.model.coin.utils.CoinType.values()) {
                boolean match = false;
                try {
                    // A getter that throws counts as no match, so a single bad enum entry does not
                    // abort the scan.
                    match = (c.getiOSCoinType() == coinTypeInt);
                } catch (Exception ignore) {
                }
                if (match) {
                    ct = c;
                    break;
                }
            }
        }
        // Same raw codes that initViewForSign accepts for the EVM-family and TRX branches when no
        // coin was found. Any other unresolved code returns null and the pill is hidden.
        if (ct == null) {
            switch (coinTypeInt) {
                case 2:
                    ct = com.brarenia.www.model.coin.utils.CoinType.ETH;
                    break;
                case 41:
                    ct = com.brarenia.www.model.coin.utils.CoinType.BSC;
                    break;
                case 26:
                    ct = com.brarenia.www.model.coin.utils.CoinType.TRX;
                    break;
                case 52:
                    ct = com.brarenia.www.model.coin.utils.CoinType.AVAX;
                    break;
                case 54:
                    ct = com.brarenia.www.model.coin.utils.CoinType.ARB;
                    break;
                case 56:
                    ct = com.brarenia.www.model.coin.utils.CoinType.OP;
                    break;
                case 60:
                    ct = com.brarenia.www.model.coin.utils.CoinType.BASE;
                    break;
                default:
                    return null;
            }
        }
        // ct is non-null here, because every path above either assigned it or returned. Token
        // types share their chain's entry, for example ERC20 with ETH and TRC20 with TRX.
        switch (ct) {
            case ETH:
            case ERC20:
                return new Object[]{R.drawable.ic_eth, "ETH", "Ethereum"};
            case BSC:
            case BSC20:
                return new Object[]{R.drawable.ic_bsc, "BSC", "BNB Smart Chain"};
            case AVAX:
            case AVAX20:
                return new Object[]{R.drawable.ic_matic, "MATIC", "Polygon"};
            case ARB:
            case ARB20:
                return new Object[]{R.drawable.ic_arb, "ARB", "Arbitrum One"};
            case OP:
            case OP20:
                return new Object[]{R.drawable.ic_op, "OP", "Optimism"};
            case BASE:
            case BASE20:
                return new Object[]{R.drawable.ic_base, "BASE", "Base"};
            case ETC:
                return new Object[]{R.drawable.ic_etc, "ETC", "Ethereum Classic"};
            case TRX:
            case TRC20:
                return new Object[]{R.drawable.ic_trx, "TRX", "TRON"};
            case SOL:
            case SPL20:
                return new Object[]{R.drawable.ic_sol, "SOL", "Solana"};
            case TON:
            case TON20:
                return new Object[]{R.drawable.ic_ton, "TON", "The Open Network"};
            // The SegWit variants and USDT all display as the BTC network.
            case BTC:
            case BTC_SW_P:
            case BTC_SW_D:
            case USDT:
                return new Object[]{R.drawable.ic_btc, "BTC", "Bitcoin"};
            case BCH:
                return new Object[]{R.drawable.ic_bch, "BCH", "Bitcoin Cash"};
            case BSV:
                return new Object[]{R.drawable.ic_bsv, "BSV", "Bitcoin SV"};
            case LTC:
                return new Object[]{R.drawable.ic_ltc, "LTC", "Litecoin"};
            case DOGE:
                return new Object[]{R.drawable.ic_doge, "DOGE", "Dogecoin"};
            case DASH:
                return new Object[]{R.drawable.ic_dash, "DASH", "Dash"};
            case ZEC:
                return new Object[]{R.drawable.ic_zec, "ZEC", "Zcash"};
            case ZEN:
                return new Object[]{R.drawable.ic_zen, "ZEN", "Horizen"};
            case DGB:
                return new Object[]{R.drawable.ic_dgb, "DGB", "DigiByte"};
            case RVN:
                return new Object[]{R.drawable.ic_rvn, "RVN", "Ravencoin"};
            case QTUM:
                return new Object[]{R.drawable.ic_qtum, "QTUM", "Qtum"};
            case XRP:
                return new Object[]{R.drawable.ic_xrp, "XRP", "XRP Ledger"};
            case XLM:
                return new Object[]{R.drawable.ic_xlm, "XLM", "Stellar"};
            case ADA:
                return new Object[]{R.drawable.ic_ada, "ADA", "Cardano"};
            case DOT:
                return new Object[]{R.drawable.ic_dot, "DOT", "Polkadot"};
            case KSM:
                return new Object[]{R.drawable.ic_ksm, "KSM", "Kusama"};
            case ATOM:
                return new Object[]{R.drawable.ic_atom, "ATOM", "Cosmos Hub"};
            case EOS:
            case EOS20:
                return new Object[]{R.drawable.ic_eos, "EOS", "EOS"};
            case LUNA:
            case CW20:
                return new Object[]{R.drawable.ic_luna, "LUNA", "Terra"};
            case WAVES:
                return new Object[]{R.drawable.ic_waves, "WAVES", "Waves"};
            case VET:
            case VTHO:
                return new Object[]{R.drawable.ic_vet, "VET", "VeChain"};
            case ONT:
            case ONG:
                return new Object[]{R.drawable.ic_ont, "ONT", "Ontology"};
            case XMR:
                return new Object[]{R.drawable.ic_xmr, "XMR", "Monero"};
            case FIL:
                return new Object[]{R.drawable.ic_fil, "FIL", "Filecoin"};
            case BNB:
            case BEP20:
                return new Object[]{R.drawable.ic_bnb, "BNB", "BNB Beacon Chain"};
            // Types without an entry, such as GAS, XEM, STX or POA, get no pill.
            default:
                return null;
        }
    }

    /**
     * Parses the request, fills every visible field and builds resultJson. Any exception, from a
     * missing JSON key to a bad number, lands in the single catch at the end. There the sign
     * button is disabled and no click listener is attached, so a malformed request can be viewed
     * but never signed.
     */
    private void initViewForSign() {
        try {
            // signDatas is mandatory for every sign type; without it nothing below runs.
            JSONObject signDatasJsonObj = jsonObj.getJSONObject("signDatas");

            // Recreated on each call, so values from an earlier request are never carried over.
            resultJson = new JSONObject();

            // coinType arrives as a string; a non-numeric value throws NumberFormatException,
            // which the outer catch also handles.
            coinTypeInt = Integer.parseInt(jsonObj.getString("coinType"));
            mCoin = mOfflineSignPresenter.getCoinByCoinType(coinTypeInt, jsonObj.getString("symbol"));

            // The request symbol is the fallback. A found coin substitutes its transaction symbol
            // for the header.
            String sendCoinSymbol = jsonObj.getString("symbol");
            if (mCoin != null) {
                sendCoinSymbol = mCoin.getTransactionSymbol();
            }

            sendingAmount = jsonObj.getString("amount");
            // decimals is also a string in the request. balance2AmountFromat turns the base-unit
            // amount into a display amount with that many decimals.
            int decimals = Integer.parseInt(signDatasJsonObj.getString("decimals"));
            String displaySendingAmount = StringUtils.balance2AmountFromat(sendingAmount, decimals);

            // Outgoing amounts show with a leading minus. The coin-specific blocks below may
            // replace this text.
            mTvTransferAmount.setText("-" + displaySendingAmount + " " + sendCoinSymbol);

            // For ATOM, delegate and undelegate messages turn the header into staking or
            // undelegate wording. These are compared case-insensitively, and other message types
            // keep the minus amount.
            if ((mCoin != null)) {
                if (mCoin.getCoinType() == CoinType.ATOM) {
                    String msgType = signDatasJsonObj.getString("msgType");

                    if (msgType.equalsIgnoreCase("cosmos-sdk/MsgDelegate")) {
                        mTvTransferAmount.setText(String.format(getString(R.string.staking_x), displaySendingAmount + " " + mCoin.getSymbol()));

                    } else if (msgType.equalsIgnoreCase("cosmos-sdk/MsgUndelegate")) {
                        mTvTransferAmount.setText(String.format(getString(R.string.action_undelegate), displaySendingAmount + " " + mCoin.getSymbol()));
                    }
                }
            }


            // WAVES lease and cancellease map to the same staking and undelegate strings as ATOM.
            if ((mCoin != null)) {
                if (mCoin.getCoinType() == CoinType.WAVES) {
                    String msgType = signDatasJsonObj.getString("msgType");

                    if (msgType.equalsIgnoreCase("lease")) {
                        mTvTransferAmount.setText(String.format(getString(R.string.staking_x), displaySendingAmount + " " + mCoin.getSymbol()));

                    } else if (msgType.equalsIgnoreCase("cancellease")) {
                        mTvTransferAmount.setText(String.format(getString(R.string.action_undelegate), displaySendingAmount + " " + mCoin.getSymbol()));
                    }
                }
            }

            // GAS and ONG claim messages show as "Claim <amount> <symbol>". Both use
            // mCoin.getSymbol rather than the transaction symbol.
            if ((mCoin != null)) {
                if (mCoin.getCoinType() == CoinType.GAS) {
                    String msgType = signDatasJsonObj.getString("msgType");

                    if (msgType.equalsIgnoreCase("claimgas")) {
                        mTvTransferAmount.setText("Claim " + displaySendingAmount + " " + mCoin.getSymbol());
                    }
                }
            }

            if ((mCoin != null)) {
                if (mCoin.getCoinType() == CoinType.ONG) {
                    String msgType = signDatasJsonObj.getString("msgType");

                    if (msgType.equalsIgnoreCase("claimgas")) {
                        mTvTransferAmount.setText("Claim " + displaySendingAmount + " " + mCoin.getSymbol());
                    }
                }
            }

            // The sender line shows the sender contact id ("sID"), which is required, not an
            // address.
            mDetail.setFrom(jsonObj.getString("sID"));



            if (jsonObj.has("remark")) {
                remark = jsonObj.getString("remark");
            }

            // XRP shows the remark as a destination tag. Other coins show it as a memo, with "-"
            // for an empty remark.
            if ((mCoin != null) && (mCoin.getCoinType() == CoinType.XRP)) {
                mDetail.setTag(remark);
            } else {
                //remark为空时 name显示 -
                mDetail.setMemo(remark.equals("") ? "-" : remark);
            }
            // co_md5 marks the change output. An output is hidden when MD5(address + amount)
            // matches it, or when the address itself equals it, ignoring case.
            String hash = "";
            if (jsonObj.has("co_md5")) {
                hash = jsonObj.getString("co_md5");
            }

            String receiveContactId = "";
            if (jsonObj.has("rID")) {
                receiveContactId = jsonObj.getString("rID");
            }

            String toStr = null;
            // Captured now but only shown if the destination turns out to be the signMessage
            // marker further down.
            String signMessageText = signDatasJsonObj.has("extraData") ? signDatasJsonObj.getString("extraData") : null;
            // A single destination in signDatas takes priority over both the USDT and the outputs
            // display paths.
            if (signDatasJsonObj.has("destination")) {
                toStr = signDatasJsonObj.getString("destination");
                if (receiveContactId.length() > 0) {
                    toStr += " (";
                    toStr += receiveContactId + ")";
                }

            } else {
                // USDT shows only the first entry of the top-level oAdds. An empty array leaves
                // the To text as just the optional contact suffix.
                if ((mCoin != null) && (mCoin.getCoinType() == CoinType.USDT)) {
                    //to
                    JSONArray oAddsArray = jsonObj.getJSONArray("oAdds");

                    toStr = "";
                    if (oAddsArray.length() >= 1) {
                        String oAddress = oAddsArray.getString(0);

                        toStr = oAddress;
                    }
                    if (receiveContactId.length() > 0) {
                        toStr += " (";
                        toStr += receiveContactId + ")";
                    }
                } else {
                    //to
                    JSONArray outputs = signDatasJsonObj.getJSONArray("outputs");

                    if (signDatasJsonObj.has("locktime")) {
                        long locktime = signDatasJsonObj.getLong("locktime");
                        mDetail.setLocktime(locktime);
                    }
                    if (signDatasJsonObj.has("ophex")) {
                        String ophex = signDatasJsonObj.getString("ophex");
                        mDetail.setOpreturn(ophex);
                    }


                    JSONArray inputs = signDatasJsonObj.getJSONArray("inputs");
                    // Thirteen or more inputs switch on the too-many-UTXO warning; twelve do not.
                    if (inputs != null && inputs.length() >= 13) {
                        mDetail.setTooManyUtxoWarning(true);
                    }


                    // First pass counts the non-change outputs, so the receiver contact id is
                    // appended only when exactly one recipient remains. With outputs A/100 and
                    // B/50 and co_md5 equal to MD5("B50"), B is skipped, toArrLen is 1, and A gets
                    // the contact suffix.
                    int toArrLen = 0;
                    for (int i = 0; i < outputs.length(); i++) {
                        JSONObject payee = (JSONObject) outputs.get(i);

                        String address = payee.getString("address");
                        // Reads amount first, then satoshis, else an empty string; the same
                        // fallback is repeated in the second pass so the hashes agree.
                        String amount = payee.has("amount") ? payee.getString("amount") : payee.has("satoshis") ? payee.getString("satoshis") : "";

                        String curHash = EncryptUtils.encryptMD5ToString(address + amount);
                        if (!curHash.equalsIgnoreCase(hash) && !address.equalsIgnoreCase(hash)) {
                            toArrLen++;
                        }
                    }


                    // Second pass builds the text: each recipient is its address, an optional
                    // contact suffix and its own amount on the next line, with recipients
                    // separated by a blank line.
                    toStr = "";
                    for (int i = 0; i < outputs.length(); i++) {
                        JSONObject payee = (JSONObject) outputs.get(i);

                        String address = payee.getString("address");
                        String amount = payee.has("amount") ? payee.getString("amount") : payee.has("satoshis") ? payee.getString("satoshis") : "";

                        String curHash = EncryptUtils.encryptMD5ToString(address + amount);
                        if (curHash.equalsIgnoreCase(hash) || address.equalsIgnoreCase(hash)) {
                            continue;
                        } else {
                            if (toStr.length() > 0) {
                                toStr += "\n\n";
                            }

                            toStr += address;

                            if (receiveContactId.length() > 0 && toArrLen == 1) {
                                toStr += " (";
                                toStr += receiveContactId + ")";
                            }
                            decimals = Integer.parseInt(signDatasJsonObj.getString("decimals"));
                            // Overwrites displaySendingAmount per output. The header text has
                            // already been set, so only this line uses the new value.
                            displaySendingAmount = StringUtils.balance2AmountFromat(amount, decimals);
                            toStr += "\n";
                            // Per-output amounts use the request's symbol, not the coin's
                            // transaction symbol used in the header.
                            String tmpTxt = displaySendingAmount + " " + jsonObj.getString("symbol");
                            toStr += tmpTxt;
                        }
                    }
                }
            }

            // Sign type 0 builds a flat payload whose keys depend on the chain family: UTXO coins,
            // EVM-style account chains, or the other account chains.
            if (signType == 0) {
                resultJson.put("sendContactId", jsonObj.getString("sID"));
                resultJson.put("coinType", jsonObj.getString("coinType"));
                resultJson.put("symbol", jsonObj.getString("symbol"));
                resultJson.put("coinType", jsonObj.getString("coinType"));
                // decimals is stored as a number here, although the request carries it as a
                // string.
                resultJson.put("decimals", Integer.parseInt(signDatasJsonObj.getString("decimals")));


                // Input and output address lists are joined with "|", so ["a","b"] becomes "a|b"
                // and an empty array becomes "".
                JSONArray iAdds = jsonObj.getJSONArray("iAdds");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < iAdds.length(); i++) {
                    if (sb.toString().length() > 0) {
                        sb.append("|");
                    }
                    sb.append(iAdds.get(i));
                }
                String inAddresses = sb.toString();

                //to
                JSONArray oAdds = jsonObj.getJSONArray("oAdds");
                sb = new StringBuilder();
                for (int i = 0; i < oAdds.length(); i++) {
                    if (sb.toString().length() > 0) {
                        sb.append("|");
                    }
                    sb.append(oAdds.get(i));
                }
                String outAddresses = sb.toString();


                // getCoinType is only dereferenced after the null check, so an unknown coin skips
                // this branch and is tested against the raw codes below.
                if ((mCoin != null) && (mCoin.getCoinType().isUtxo())) {//utxo
                    resultJson.put("inAddress", inAddresses);
                    resultJson.put("outAddress", outAddresses);
                    resultJson.put("outAmount", sendingAmount);


                    // USDT carries its addresses as fromAddress and toAddress and blanks the
                    // generic in and out fields.
                    if (mCoin.getCoinType() == CoinType.USDT) {
                        resultJson.put("fromAddress", inAddresses);
                        resultJson.put("toAddress", outAddresses);

                        resultJson.put("inAddress", "");
                        resultJson.put("outAddress", "");
                    } else if (mCoin.getCoinType() == CoinType.BTC) {//if BTC
                        int caStatus = 0;
                        if (signDatasJsonObj.has("caStatus")) {
                            caStatus = signDatasJsonObj.getInt("caStatus");
                        }
                        if (caStatus > 0) {
                            resultJson.put("amount", jsonObj.getString("amount"));

                            // These input objects are the same instances stored inside jsonObj's
                            // signDatas. The txId and vout aliases added here therefore also
                            // appear in the signDatas string passed to signTransaction.
                            JSONArray inputs = signDatasJsonObj.getJSONArray("inputs");
                            for (int i = 0; i < inputs.length(); i++) {
                                JSONObject input = (JSONObject) inputs.get(i);
                                input.put("txId", input.getString("txHash"));
                                input.put("vout", input.getLong("index"));
                            }
                            resultJson.put("inputs", inputs);
                            JSONArray outputs = signDatasJsonObj.getJSONArray("outputs");
                            resultJson.put("outputs", outputs);

                            long caEccID = signDatasJsonObj.getLong("caEccID");
                            resultJson.put("msId", caEccID);
                        }
                    }
                } else if (((mCoin == null) && (coinTypeInt == 2)) ||
                        ((mCoin == null) && (coinTypeInt == 41)) ||
                        ((mCoin == null) && (coinTypeInt == 52)) ||
                        ((mCoin == null) && (coinTypeInt == 54)) ||
                        ((mCoin == null) && (coinTypeInt == 56)) ||
                        ((mCoin == null) && (coinTypeInt == 60)) ||
                        ((mCoin != null) && ((mCoin.getCoinType() == CoinType.ETH) ||
                                (mCoin.getCoinType() == CoinType.ERC20) ||
                                (mCoin.getCoinType() == CoinType.BSC) ||
                                (mCoin.getCoinType() == CoinType.BSC20) ||
                                (mCoin.getCoinType() == CoinType.ARB) ||
                                (mCoin.getCoinType() == CoinType.ARB20) ||
                                (mCoin.getCoinType() == CoinType.OP) ||
                                (mCoin.getCoinType() == CoinType.OP20) ||
                                (mCoin.getCoinType() == CoinType.BASE) ||
                                (mCoin.getCoinType() == CoinType.BASE20) ||
                                (mCoin.getCoinType() == CoinType.AVAX) ||
                                (mCoin.getCoinType() == CoinType.AVAX20) ||
                                (mCoin.getCoinType() == CoinType.ETC) ||
                                (mCoin.getCoinType() == CoinType.GO) ||
                                (mCoin.getCoinType() == CoinType.POA)))) {
                    // Reached when the coin is unknown and its raw code is one of the six handled
                    // by resolveNetwork's fallback, or when the coin belongs to the listed
                    // EVM-style types. The joined output list is copied under three recipient
                    // keys.
                    resultJson.put("address", inAddresses);
                    resultJson.put("to", outAddresses);
                    resultJson.put("ethTo", outAddresses);
                    resultJson.put("etcTo", outAddresses);

                    // EVM amounts are sent in hexadecimal, converted from the decimal base-unit
                    // string by StringUtils.ten2Hex. The gas price below uses the same conversion.
                    String sendingAmountHex = StringUtils.ten2Hex(sendingAmount);
                    resultJson.put("amount", sendingAmountHex);

                    // contractAddress and tokenId are copied only when present, so a plain native
                    // transfer carries neither key.
                    if (signDatasJsonObj.has("contractAddress")) {// ERC20 Tokens
                        resultJson.put("contractAddress", signDatasJsonObj.getString("contractAddress"));
                    }
                    if (signDatasJsonObj.has("tokenId")) {// NFT Tokens
                        resultJson.put("tokenId", signDatasJsonObj.getString("tokenId"));
                    }

                    // nonce is stored only when the request has it. Its absence leaves the key out
                    // instead of sending zero.
                    long nonce = 0;
                    String price = "";
                    if (signDatasJsonObj.has("nonce")) {
                        nonce = signDatasJsonObj.getLong("nonce");// int64
                        resultJson.put("nonce", nonce);
                    }
                    if (signDatasJsonObj.has("price")) {
                        price = StringUtils.ten2Hex(signDatasJsonObj.getString("price"));
                        resultJson.put("gasPrice", price);
                    }

                    // Only this branch records toAddress for the later signTransaction call.
                    toAddress = outAddresses;
                } else if (((mCoin == null) && (coinTypeInt == 24)) ||
                        ((mCoin == null) && (coinTypeInt == 26)) ||
                        ((mCoin == null) && (coinTypeInt == 50)) ||
                        ((mCoin == null) && (coinTypeInt == CoinType.SPL20.getiOSCoinType())) ||
                        ((mCoin == null) && (coinTypeInt == CoinType.TON20.getiOSCoinType())) ||
                        ((mCoin != null) && ((mCoin.getCoinType() == CoinType.BNB) ||
                                (mCoin.getCoinType() == CoinType.TRX) ||
                                (mCoin.getCoinType() == CoinType.SOL)||
                                (mCoin.getCoinType() == CoinType.LUNA) ||
                                (mCoin.getCoinType() == CoinType.XRP) ||
                                (mCoin.getCoinType() == CoinType.XLM) ||
                                (mCoin.getCoinType() == CoinType.ATOM) ||
                                (mCoin.getCoinType() == CoinType.ONT) ||
                                (mCoin.getCoinType() == CoinType.ONG) ||
                                (mCoin.getCoinType() == CoinType.XEM) ||
                                (mCoin.getCoinType() == CoinType.QTUM) ||
                                (mCoin.getCoinType() == CoinType.FIL) ||
                                (mCoin.getCoinType() == CoinType.TON) ||
                                (mCoin.getCoinType() == CoinType.STX) ||
                                (mCoin.getCoinType() == CoinType.ADA) ||
                                (mCoin.getCoinType() == CoinType.WAVES)))) {


                    // Reached for the listed account-based coins, or, when the coin is unknown,
                    // for raw codes 24, 26 and 50 or the SPL20 and TON20 codes. It starts from a
                    // default fee of 100 that the per-chain blocks below may replace.
                    resultJson.put("address", inAddresses);
                    resultJson.put("to", outAddresses);
                    resultJson.put("amount", sendingAmount);

                    long fee = 100;
                    // The default fee goes in as a number, while several chains below overwrite it
                    // with a string. Consumers therefore see either form depending on the chain.
                    resultJson.put("fee", fee);
                    String remarkForLuna = "";

                    long nonce = 0;
                    // sequence wins over nonce when both are present, and both go into the same
                    // "nonce" key.
                    if (signDatasJsonObj.has("sequence")) {
                        nonce = signDatasJsonObj.getLong("sequence");
                        resultJson.put("nonce", nonce);
                    } else if (signDatasJsonObj.has("nonce")) {
                        nonce = signDatasJsonObj.getLong("nonce");
                        resultJson.put("nonce", nonce);
                    }

                    // The BNB message type becomes transactionType, and assetId becomes
                    // contractAddress.
                    if (((mCoin == null) && (coinTypeInt == 24)) ||
                            ((mCoin != null) && (mCoin.getCoinType() == CoinType.BNB))) {//BNB MSG
                        remarkForLuna = signDatasJsonObj.getString("msgType");
                        resultJson.put("transactionType", remarkForLuna);
                        resultJson.put("contractAddress", signDatasJsonObj.getString("assetId"));

                        // fixed fee, not taken from the original transaction
                        fee = 37500;

                        resultJson.put("fee", String.valueOf(fee));


                    } else if (((mCoin == null) && (coinTypeInt == 26)) ||
                            ((mCoin != null) && (mCoin.getCoinType() == CoinType.TRX))) {//TRX
                        remarkForLuna = signDatasJsonObj.getString("msgType");
                        resultJson.put("transactionType", remarkForLuna);
                        resultJson.put("contractAddress", signDatasJsonObj.getString("assetId"));
                        resultJson.put("fee", signDatasJsonObj.getString("fee"));

                    } else if (((mCoin == null) && (coinTypeInt == CoinType.SPL20.getiOSCoinType())) ||
                            ((mCoin != null) && (mCoin.getCoinType() == CoinType.SOL))) {//SPL
                        resultJson.put("contractAddress", signDatasJsonObj.getString("assetId"));
                        fee = 5000;
                        resultJson.put("fee", String.valueOf(fee));

                    } else if (((mCoin == null) && (coinTypeInt == CoinType.TON20.getiOSCoinType())) ||
                            ((mCoin != null) && (mCoin.getCoinType() == CoinType.TON))) {//TON
                        resultJson.put("contractAddress", signDatasJsonObj.getString("assetId"));
                        resultJson.put("fee", signDatasJsonObj.getString("fee"));

                    } else if (((mCoin == null) && (coinTypeInt == 50)) ||
                            ((mCoin != null) && (mCoin.getCoinType() == CoinType.LUNA))) {//LUNA
                        resultJson.put("transactionType", "");
                        resultJson.put("contractAddress", signDatasJsonObj.getString("assetId"));
                        fee = 0;
                        resultJson.put("fee", String.valueOf(fee));

                    } else if (((mCoin != null) && (mCoin.getCoinType() == CoinType.XRP))) {//XRP
                        // destinationTag
                        remarkForLuna = remark;
                        resultJson.put("destinationTag", remarkForLuna);
                        resultJson.put("remark", "");
                        fee = 10;
                        resultJson.put("fee", fee);

                    } else if (((mCoin != null) && (mCoin.getCoinType() == CoinType.ATOM))) {//ATOM
                        resultJson.put("transactionType", signDatasJsonObj.getString("msgType"));

                    } else if (((mCoin != null) && ((mCoin.getCoinType() == CoinType.ONT ||
                            mCoin.getCoinType() == CoinType.ONG)))) {//ONT
                        resultJson.put("fee", signDatasJsonObj.getString("fee"));

                        remarkForLuna = signDatasJsonObj.getString("msgType");// transfer-ont transfer-ong claimgas
                        resultJson.put("transactionType", remarkForLuna);
                        if (remarkForLuna.equals("transfer-ont")) {
                            resultJson.put("contractAddress", "ONT");
                        } else if (remarkForLuna.equals("transfer-ong")) {
                            resultJson.put("contractAddress", "ONG");
                        } else if (remarkForLuna.equals("claimgas")) {
                            resultJson.put("contractAddress", "ONG");
                            resultJson.put("address", "SYS");
                        }


                    } else if ((mCoin != null) && ((mCoin.getCoinType() == CoinType.XEM) ||
                            (mCoin.getCoinType() == CoinType.QTUM) ||
                            (mCoin.getCoinType() == CoinType.ADA) ||
                            (mCoin.getCoinType() == CoinType.STX) ||
                            (mCoin.getCoinType() == CoinType.FIL))) {

                        resultJson.put("fee", signDatasJsonObj.getString("fee"));

                    } else if ((mCoin != null) && (mCoin.getCoinType() == CoinType.WAVES)) {//WAVES
                        resultJson.put("fee", signDatasJsonObj.getString("fee"));

                        remarkForLuna = signDatasJsonObj.getString("msgType");// lease cancellease
                        resultJson.put("transactionType", remarkForLuna);
                        if (remarkForLuna.equals("lease")) {
                            remark = "Lease";
                        } else if (remarkForLuna.equals("cancellease")) {
                            remark = "Cancel Lease";
                        }

                    }
                } else {
                    // An unmatched coin still gets the common fields below, but without any
                    // chain-specific keys.
                    System.out.println("no match");
                }

                // Common to every type-0 payload; receiveContactId is an empty string when rID was
                // absent.
                resultJson.put("receiveContactId", receiveContactId);
                resultJson.put("sID", jsonObj.getString("sID"));
                resultJson.put("remark", remark);

            } else if (signType == 1) {

                // Sign type 1 copies destination, amount and outputs from the top-level request,
                // not from signDatas.
                if ((mCoin != null) && (mCoin.getCoinType().isUtxo())) {// UTXO

                    resultJson.put("destination", jsonObj.getString("destination"));
                    resultJson.put("amount", jsonObj.getString("amount"));
                    resultJson.put("outputs", jsonObj.getJSONArray("outputs"));


                    // For BTC, the top-level inputs are joined with the signDatas inputs on txId
                    // equal to txHash and vout equal to index. Each match gives a new input
                    // carrying the txHex, segwit and satoshis of signDatas. Top-level {txId "t1",
                    // vout 0} with signDatas {txHash "t1", index 0, satoshis 5000} yields {txId
                    // "t1", vout 0, txHex "", segwit "", satoshis 5000}. Unmatched inputs are
                    // dropped.
                    if (mCoin.getCoinType() == CoinType.BTC) {// if BTC

                        JSONArray js = jsonObj.getJSONArray("inputs");// this jsonObj
                        JSONArray signDataInputs = jsonObj.getJSONObject("signDatas").getJSONArray("inputs");

                        JSONArray js2 = new JSONArray();
                        for (int i = 0 ; i < js.length() ; i ++){
                            JSONObject originInput = js.getJSONObject(i);
                            for (int j = 0 ; j < signDataInputs.length() ; j ++){
                                JSONObject signDataInput = signDataInputs.getJSONObject(j);

                                // Both sides must carry all four keys; an input missing any of
                                // them is skipped without error.
                                if (originInput.has("txId") && signDataInput.has("txHash") && originInput.has("vout") && signDataInput.has("index")) {
                                    String targetTxId = originInput.optString("txId");
                                    if (targetTxId != null) {
                                        if (targetTxId.equals(signDataInput.getString("txHash"))
                                                && originInput.getLong("vout") == signDataInput.getLong("index")
                                                ) {

                                            String v2txHex = signDataInput.optString("txHex", "");
                                            String v2segwit = signDataInput.optString("segwit", "");
                                            long v2satoshis = signDataInput.optLong("satoshis", 0);

                                            JSONObject jsToAdd = new JSONObject();
                                            jsToAdd.put("txId", originInput.optString("txId"));
                                            jsToAdd.put("vout", originInput.optLong("vout"));
                                            jsToAdd.put("txHex", v2txHex);
                                            jsToAdd.put("segwit", v2segwit);
                                            jsToAdd.put("satoshis", v2satoshis);

                                            js2.put(jsToAdd);

                                        }
                                    }
                                }

                            }
                        }

                        resultJson.put("inputs", js2);

                    } else {
                        resultJson.put("inputs", jsonObj.getJSONArray("inputs"));
                    }

                } else if (((mCoin == null) && (coinTypeInt == 26)) ||
                        ((mCoin != null) && (mCoin.getCoinType() == CoinType.TRX))) {//TRX
                    resultJson.put("destination", signDatasJsonObj.getString("destination"));
                    resultJson.put("jsonStr", signDatasJsonObj.getString("jsonStr"));
                    resultJson.put("amount", signDatasJsonObj.getString("amount"));

                } else if (((mCoin == null) && (coinTypeInt == CoinType.SPL20.getiOSCoinType())) ||
                        ((mCoin != null) && (mCoin.getCoinType() == CoinType.SOL))) {

                    resultJson.put("destination", signDatasJsonObj.getString("destination"));
                    resultJson.put("tokenMint", signDatasJsonObj.getString("tokenMint"));
                    resultJson.put("amount", signDatasJsonObj.getString("amount"));

                } else {

                    resultJson.put("destination", signDatasJsonObj.getString("destination"));
                    resultJson.put("nonce", signDatasJsonObj.getLong("nonce"));
                    resultJson.put("amountHex", StringUtils.ten2Hex(signDatasJsonObj.getString("amount")));
                    String normalizedHexData = MsHexDataUtils.normalizeHexData(
                            signDatasJsonObj.optString("hexData", null)
                    );
                    if (normalizedHexData != null) {
                        resultJson.put("hexData", normalizedHexData);
                    }
                }

                // msId is required for sign type 1; a missing one fails the whole screen through
                // the outer catch.
                resultJson.put("msId", jsonObj.getString("msId"));
                resultJson.put("receiveContactId", receiveContactId);
                resultJson.put("sID", jsonObj.getString("sID"));
                resultJson.put("remark", remark);

            } else if (signType == 2) {

                resultJson.put("sID", jsonObj.getString("sID"));
                resultJson.put("msId", jsonObj.getString("msId"));
                resultJson.put("msTxId", jsonObj.getString("msTxId"));

            } else if (signType == 4) {

                resultJson.put("msId", jsonObj.getString("msId"));
                resultJson.put("receiveContactId", receiveContactId);
                resultJson.put("sID", jsonObj.getString("sID"));
                resultJson.put("amount", jsonObj.getString("amount"));
                resultJson.put("remark", remark);

            } else if (signType == 5) {

                resultJson.put("sID", jsonObj.getString("sID"));
                resultJson.put("msId", jsonObj.getString("msId"));
                resultJson.put("msTxId", jsonObj.getString("msTxId"));

            }


            // Sign-type payloads do not affect this text; it comes only from the display branches
            // above.
            mDetail.setTo(toStr);

            // For types 1 and 2 with hexData, a parsable envelope retitles the header as a
            // typed-data or plain message signature and hands the envelope to the detail view.
            // Otherwise the raw hex is shown as dApp data.
            if ((signType == 1 || signType == 2)
                    && signDatasJsonObj.has("hexData")) {
                String rawWcHexData = signDatasJsonObj.optString("hexData", null);
                MsWcSignUtils.Envelope envelope = MsWcSignUtils.parseEnvelopeHexData(rawWcHexData);
                if (envelope != null) {
                    mTvTransferAmount.setText(getString(envelope.isTypedData()
                            ? R.string.ms_wc_sign_eip712_title
                            : R.string.ms_wc_sign_message_title));
                    mDetail.setWcSignEnvelope(envelope);
                } else {
                    mDetail.setDappHexData(rawWcHexData);
                }
            }

            // A destination equal to "signMessage" marks a message-signing request: the header
            // changes, the extraData text is shown, and the To row is cleared.
            if ("signMessage".equals(toStr)) {
                mTvTransferAmount.setText(getString(R.string.sign_message));
                mDetail.setSignMessage(signMessageText);
                mDetail.setTo(null);
            }

            // Clears any previous network row in the detail view; the network is shown only
            // through the pill.
            mDetail.setNetwork(0, null, null);
            Object[] nw = resolveNetwork(mCoin, coinTypeInt);

            if (nw != null) {
                int accentColor = getResourceHelper().getColorByAttr(R.attr.custom_attr_main_title_color);
                GradientDrawable pillBg = new GradientDrawable();
                pillBg.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_14));
                // Alpha 14 out of 255 gives a faint tint of the title color behind the pill.
                pillBg.setColor(ColorUtils.setAlphaComponent(accentColor, 14));
                mLlNetworkPill.setBackground(pillBg);
                // Only the icon and the display name are used; the ticker at index 1 is not shown.
                mIvNetworkPill.setImageResource((int) nw[0]);
                mTvNetworkPill.setText((String) nw[2]);
                mLlNetworkPill.setVisibility(View.VISIBLE);
            } else {
                mLlNetworkPill.setVisibility(View.GONE);
            }

            // The listener is attached only after every step above has succeeded.
            // NoDoubleClickListener keeps a rapid double tap from opening the dialog twice.
            btnSign.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    signTx();
                }
            });

        } catch (Exception e) {
            System.err.print(e.getMessage());
            // Leaves the screen readable but unsignable, since no listener was attached before the
            // exception.
            btnSign.setEnabled(false);
        }
    }

    /**
     * Returns the live resultJson, not a copy. Each callback below adds its keys to the same
     * object, so a second callback sees the keys of the first.
     */
    @Override
    public JSONObject getSignSuccessJsonTemplate() {
        return resultJson;
    }

    /**
     * Watch wallets stop here with an error and never see the password prompt.
     */
    private void signTx() {
        if (mWallet.isWatchWallet()) {
            onError(getString(R.string.watch_wallet_cannot_sign));
            return;
        }
        showSignPwdDialog();
    }

    /**
     * The dialog is built once and reused; the isShowing check avoids adding the fragment twice.
     */
    private void showSignPwdDialog() {
        if (mPwdDialogFragment == null) {
            initPwdDialog();
        }
        if (!mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");

        }
    }

    private void initPwdDialog() {
        // The wallet id and wallet object are fixed when the dialog is built, which is fine
        // because mWallet does not change after handleIntent.
        mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), mWallet.getWalletId(), mWallet);
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String password) {
                // dismiss dialog.
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");

                showLoading();
                try {
                    // Loading stays visible until a result callback or hideLoading runs. A sign
                    // type outside the five listed makes no call at all.
                    if (signType == 0) {
                        // Type 0 passes the stored signDatas string, which includes the BTC input
                        // aliases added earlier. It also passes sendingAmount, toAddress and the
                        // possibly relabelled remark.
                        mOfflineSignPresenter.signTransaction(mWallet, mCoin, coinTypeInt,
                                jsonObj.getJSONObject("signDatas").toString(), sendingAmount, toAddress, remark);

                    } else if (signType == 1) {
                        mOfflineSignPresenter.msTxInitiate(mWallet, mCoin, jsonObj);

                    } else if (signType == 2) {
                        mOfflineSignPresenter.msTxConfirm(mWallet, mCoin, jsonObj);

                    } else if (signType == 4) {
                        mOfflineSignPresenter.msDeployBySeedHex(mWallet, mCoin, jsonObj);

                    } else if (signType == 5) {
                        mOfflineSignPresenter.msTxExecute(mWallet, mCoin, jsonObj);

                    }

                } catch (JSONException e) {
                    System.err.print(e.getMessage());
                }
            }

            // Cancelling the prompt only hides loading; the screen stays open so the user can try
            // again.
            @Override
            public void onDialogCanceled() {
                hideLoading();
            }

            @Override
            public void onPwdFail() {
            }
        });
    }

    /**
     * Hiding loading also dismisses a password dialog that is still open, so error and success
     * paths do not leave it on screen.
     */
    @Override
    public void hideLoading() {
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
        super.hideLoading();
    }

    /**
     * Back does not return to the previous screen; it always goes to the main screen and closes
     * the scanner.
     */
    @Override
    public void onBackPressed() {
        completeAction();
    }

    protected void completeAction() {
        MainActivity.start(this);
        finishAbout();
    }

    /**
     * Closes the QR scanner activity through AppManager before finishing this one, so it is not
     * left behind this screen.
     */
    private void finishAbout() {
        AppManager.get().finishActivity(QrCodeNewActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_sign;
    }

    /**
     * Passes this screen's sign type through to the success screen.
     */
    @Override
    public void signTransactionSuccess(String signedTx) {
        OfflineSignSuccessActivity.start(this, signedTx, signType);
    }

    /**
     * Forces sign type 6 on the success screen whatever type this request had.
     */
    @Override
    public void signTransactionCaSuccess(String signedTx) {
        int _signType = 6;
        OfflineSignSuccessActivity.start(this, signedTx, _signType);
    }

    @Override
    public void signTransactionSuccess2(String txHash, String hexTx) {
        OfflineSignSuccessActivity.start(this, txHash, hexTx, signType);
    }

    /**
     * Forces sign type 3 on the success screen.
     */
    @Override
    public void signTransactionSuccessRS(String signedTx) {
        int _signType = 3;
        OfflineSignSuccessActivity.start(this, signedTx, _signType);
    }

    /**
     * A null message falls back to the generic unable-to-sign text.
     */
    @Override
    public void signTransactionFail(String msg) {
        onError(msg == null ? getString(R.string.unable_to_sign_this_transaction) : msg);
    }

    /**
     * Adds the JS result's hash and hex to the payload template and reuses the string path. The
     * success screen therefore receives the whole payload JSON, not a bare transaction.
     */
    public void signTransactionSuccessForAsyncJs(String txHash, String hexTx) {
        try {
            JSONObject record = getSignSuccessJsonTemplate();
            record.put("txHash", txHash);
            record.put("hexTx", hexTx);
            signTransactionSuccess(record.toString());
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Only forwards the hex to the presenter; no payload is built here.
     */
    public void trxMultiSigReturned(String hexTx) {
        mOfflineSignPresenter.trxMultiSigReturned(hexTx);
    }

    /**
     * Builds a SOL multisig creation result on the shared template: it marks forcoin "sol" and
     * adds the PDA with a fixed version 2, the owners account and the random value. A JSON failure
     * is reported through signTransactionFail rather than left silent.
     */
    public void createMultiSigReturnedForSol(String hexTx, String multisigPdaAddress,
                                             String multisigOwnersAccount, String randomIntForBlockHash) {
        try {
            JSONObject record = getSignSuccessJsonTemplate();
            record.put("forcoin", "sol");
            record.put("hexTx", hexTx);
            record.put("multisigPda", multisigPdaAddress);
            record.put("multisigPdaVersion", 2);
            record.put("multisig", multisigOwnersAccount);
            record.put("ranInt", randomIntForBlockHash);
            signTransactionSuccess(record.toString());

        } catch (JSONException e) {
            System.err.print(e);
            signTransactionFail(e.getMessage());
        }
    }

    /**
     * Approval results add only forcoin and hexTx to the template before going to the success
     * screen.
     */
    public void approveTransactionReturnedForSol(String hexTx) {
        try {
            JSONObject record = getSignSuccessJsonTemplate();
            record.put("forcoin", "sol");
            record.put("hexTx", hexTx);
            signTransactionSuccess(record.toString());

        } catch (JSONException e) {
            System.err.print(e);
            signTransactionFail(e.getMessage());
        }
    }

    /**
     * Same two keys as approval; the resulting payloads differ only in what the template already
     * held.
     */
    public void executeTransactionReturnedForSol(String hexTx) {
        try {
            JSONObject record = getSignSuccessJsonTemplate();
            record.put("forcoin", "sol");
            record.put("hexTx", hexTx);
            signTransactionSuccess(record.toString());

        } catch (JSONException e) {
            System.err.print(e);
            signTransactionFail(e.getMessage());
        }
    }

    /**
     * Transaction-creation results also record the multisig transaction account under
     * transactionAccount.
     */
    public void createTransactionReturnedForSol(String hexTx, String multisigTxOwnersAccount) {
        try {
            JSONObject record = getSignSuccessJsonTemplate();
            record.put("forcoin", "sol");
            record.put("hexTx", hexTx);
            record.put("transactionAccount", multisigTxOwnersAccount);
            signTransactionSuccess(record.toString());

        } catch (JSONException e) {
            System.err.print(e);
            signTransactionFail(e.getMessage());
        }
    }
}
