/*
 * Takes the text form of a QR payload, typed, pasted or prefilled from an intent extra, and turns
 * it into a wallet action. `next()` trims the input, rejects empty text and disables the button.
 * It then picks a parser by prefix: `bb_watch:`, `bb_addcoin:`, `bb_sign:` or `bb_tx:`. Each
 * parser reads the JSON after the prefix and calls one presenter method. The presenter reports
 * back through the matching success or fail callback, which opens the next screen or shows an
 * error. The offline-sign path keeps the parsed text in `qrstr_decoded` between the parse and its
 * success callback.
 */
package com.brarenia.www.ui.wallet.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.SendSuccessActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeTextInputActivity extends BaseToolbarActivity<ScanQrcodeMvpPresenter>
        implements ScanQrcodeMvpView, QRCodeTextInputMvpView {
    public static final String TAG = "QRCodeTextInputActivity";

    @Inject
    ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> mScanQrcodeMvpPresenter;

    @BindView(R.id.et_input_text)
    EditText etInputText;
    @BindView(R.id.ll_hint_qrcode_text)
    LinearLayout llHintQRCodeText;
    @BindView(R.id.tip_current_version)
    TextView tipCurrentVersion;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Written by the sign and send-tx parsers and read by `preOfflineSignTransactionSuccess`, so
     * that callback shows the text from the most recent `bb_sign:` parse.
     */
    private String qrstr_decoded = null;
    private String customize_url_scheme = null;
    private String mFromTag = null;

    /**
     * The scheme is stored as a String extra, and `handleIntent` reads it back with
     * `getSerializableExtra`; the cast works because String is Serializable.
     */
    public static void start(Context context, String from_where, String customizeUrlScheme) {
        Intent starter = new Intent(context, QRCodeTextInputActivity.class);
        starter.putExtra("from_where", from_where);
        starter.putExtra("customize_url_scheme", customizeUrlScheme);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // This reads from `getIntent()`, not from the `intent` parameter, so the values come from
        // the activity's current intent.
        mFromTag = getIntent().getStringExtra("from_where");
        customize_url_scheme = (String) getIntent().getSerializableExtra("customize_url_scheme");
    }

    /**
     * `getCoinStrategy` in this class returns null, so this calls `getCoinFail`, which reaches the
     * empty `onInvalidAddress`, and reports false.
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
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onBeforeSetContentLayout() {
        setTitle(R.string.qrcode_text_input_title);
    }

    @Override
    public Coin getTabCoin() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_text_input;
    }

    @Override
    public void initView() {
        llHintQRCodeText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog.newInstance(getString(R.string.qrcode_text_input_details_title), getString(R.string.qrcode_text_input_details_content))
                        .show(getSupportFragmentManager());
            }
        });
        // The keyboard's Next action runs the same `next()` as the button; returning true consumes
        // the event, and other actions fall through to default handling.
        etInputText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etInputText.setOnEditorActionListener((view, id, event) -> {
            if (id == EditorInfo.IME_ACTION_NEXT) {
                next();
                return true;
            }
            return false;
        });
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                next();
            }
        });

        // The input is prefilled only for a non-empty scheme extra; otherwise the field stays as
        // the layout left it.
        if (null != customize_url_scheme && customize_url_scheme.length() > 0) {
            etInputText.setText(customize_url_scheme);
        }

        // The tip text is replaced only in the offline build; other builds keep the layout's text.
        if (BrareniaApp.isOfflineVersion()) {
            tipCurrentVersion.setText(getString(R.string.tip_current_app_version_offline));
        }
    }

    /**
     * Re-enables the button that `next()` disabled, so any failure reported through this overload
     * lets the user try again.
     */
    @Override
    public void onError(String message) {
        btnNext.setEnabled(true);
        super.onError(message);
    }

    /**
     * For example, `bb_addcoin:{...}` matches the second prefix and goes to
     * `parseAddCoinForWatchWallet`. Input matching none of the prefixes reports an unrecognized
     * format.
     */
    private void next() {
        String whole = getText();
        // Compared after trimming in `getText`, so input containing only whitespace is treated as
        // empty.
        if (whole.equals("")) {
            onError(R.string.your_input_is_empty);
            return;
        }
        // Disabled before dispatch so a repeat tap cannot send a second request while the
        // presenter works.
        btnNext.setEnabled(false);

        // None of the four prefixes is a prefix of another, so at most one branch can match and
        // their order does not change the result.
        if (whole.startsWith("bb_watch:")) {
            parseCreateWatchWallet(whole);
        } else if (whole.startsWith("bb_addcoin:")) {
            parseAddCoinForWatchWallet(whole);
        } else if (whole.startsWith("bb_sign:")) {
            parseOfflineSign(whole);
        } else if (whole.startsWith("bb_tx:")) {
            parseOfflineSendTx(whole);
        } else {
            onError(R.string.qrcode_text_unrecognized_data_format);
        }
    }

    @Override
    public ScanQrcodeMvpPresenter getMvpPresenter() {
        return mScanQrcodeMvpPresenter;
    }

    @Override
    public Wallet getWallet() {
        return null;
    }

    @Override
    public Coin getCoin() {
        return null;
    }

    @Override
    public String getRawAddress() {
        return null;
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return null;
    }

    @Override
    public void initCoinStrategy() {

    }

    @Override
    public boolean notRestrictedOnEnabled() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadCoinSuccess(String address, Coin coin) {

    }

    @Override
    public void onInvalidAddress() {

    }

    @Override
    public void loadCoinFail() {

    }

    @Override
    public void sendSignResultSuccess() {

    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void getCoinFail() {
        onInvalidAddress();
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.qrcode_text_input_title;
    }

    @Override
    public String getText() {
        return etInputText.getText().toString().trim();
    }

    /**
     * Only `walletid`, `btcxpub` and `btcchanxpub` are required. Every other key defaults to "". A
     * missing required key or malformed JSON raises `JSONException`, which becomes a format error.
     * For example, `bb_watch:{"walletid":"w","btcxpub":"x","btcchanxpub":"c"}` passes "" for all
     * eleven optional values.
     */
    private void parseCreateWatchWallet(String wholeStr) {
        // 解析 JSON 数据
        try {
            JSONObject obj = new JSONObject(wholeStr.substring("bb_watch:".length()));
            String sw_d_xpub = obj.has("sw_d_xpub") ? obj.getString("sw_d_xpub") : "";
            String sw_d_chanxpub = obj.has("sw_d_chanxpub") ? obj.getString("sw_d_chanxpub") : "";
            String sw_p_xpub = obj.has("sw_p_xpub") ? obj.getString("sw_p_xpub") : "";
            String sw_p_chanxpub = obj.has("sw_p_chanxpub") ? obj.getString("sw_p_chanxpub") : "";
            String extra = obj.has("extra") ? obj.getString("extra") : "";
            String trxpub = obj.has("trxpub") ? obj.getString("trxpub") : "";
            String trxaddr = obj.has("trxaddr") ? obj.getString("trxaddr") : "";
            String soladdr = obj.has("soladdr") ? obj.getString("soladdr") : "";

            String ethxpub = obj.has("ethxpub") ? obj.getString("ethxpub") : "";
            String ethpub = obj.has("ethpub") ? obj.getString("ethpub") : "";
            String ethaddr = obj.has("ethaddr") ? obj.getString("ethaddr") : "";
            // The arguments are positional strings, so this order has to match the presenter's
            // parameter order exactly.
            mScanQrcodeMvpPresenter.createWatchWallet(
                    obj.getString("walletid"), obj.getString("btcxpub"), obj.getString("btcchanxpub"),
                    ethpub, ethaddr, ethxpub, sw_d_xpub, sw_d_chanxpub, sw_p_xpub, sw_p_chanxpub, trxpub,
                    trxaddr, soladdr, extra
            );
        } catch (JSONException e) {
            onError(getString(R.string.qrcode_format_error));
        }
    }

    /**
     * All five keys are required; if any is missing, `getString` throws and the format error is
     * shown.
     */
    private void parseAddCoinForWatchWallet(String wholeStr) {
        try {
            JSONObject obj = new JSONObject(wholeStr.substring("bb_addcoin:".length()));
            mScanQrcodeMvpPresenter.addCoinForWatchWallet(obj.getString("walletid"),
                    obj.getString("keyhash"), obj.getString("xpuborpub"), obj.getString("chanxpuboraddr"), obj.getString("symbol")
            );
        } catch (JSONException e) {
            onError(getString(R.string.qrcode_format_error));
        }
    }

    private void parseOfflineSign(String wholeStr) {
        // 解析 JSON 数据
        try {
            // The helper returns its argument unchanged, so the stored text is exactly what
            // follows `bb_sign:`.
            qrstr_decoded = getJsonStrFromBeautifiedStr(wholeStr.substring("bb_sign:".length()));
            JSONObject obj = new JSONObject(qrstr_decoded);

            // `sID` is required, while `mID` falls back to "".
            String mID = obj.has("mID") ? obj.getString("mID") : "";
            mScanQrcodeMvpPresenter.preOfflineSignTransaction(obj.getString("sID"), mID);
        } catch (JSONException e) {
            onError(getString(R.string.qrcode_format_error));
        }
    }

    private void parseOfflineSendTx(String wholeStr) {
        // 解析 JSON 数据
        try {
            qrstr_decoded = wholeStr.substring("bb_tx:".length());
            JSONObject obj = new JSONObject(qrstr_decoded);
            // The whole parsed object goes to the presenter, which reports back through
            // `sendOfflineTransactionSuccess` or `sendOfflineTransactionFail`.
            mScanQrcodeMvpPresenter.sendOfflineTransaction(obj, false);
        } catch (JSONException e) {
            onError(getString(R.string.qrcode_format_error));
        }
    }

    @Override
    public String getFromTag() {
        return mFromTag;
    }

    @Override
    public void createWatchWalletSuccess(Wallet wallet) {
        // Only the fourth boolean is true here, while the add-coin callback sets the fifth
        // instead; that position is the only difference between the two screens opened.
        InitWalletSuccessActivity.start(this, wallet,
                false,
                false,
                false,
                true,
                false,
                false,
                false,
                false
        );
    }

    @Override
    public void createWatchWalletFail(String errormsg) {
        // A null message falls back to a fixed string, so `onError` always gets text. The same
        // pattern repeats in the other fail callbacks.
        if (null == errormsg)
            errormsg = getString(R.string.unable_to_create_watch_wallet);
        onError(errormsg);
    }

    @Override
    public void addCoinForWatchWalletSuccess(Wallet wallet) {
        InitWalletSuccessActivity.start(this, wallet,
                false,
                false,
                false,
                false,
                true,
                false,
                false,
                false
        );
    }

    @Override
    public void addCoinForWatchWalletFail(String errormsg) {
        if (null == errormsg)
            errormsg = getString(R.string.unable_to_addcoin_for_watch_wallet);
        onError(errormsg);
    }

    @Override
    public void preOfflineSignTransactionSuccess(Wallet wallet) {
        // Relies on `qrstr_decoded` still holding the text from `parseOfflineSign`.
        OfflineSignActivity.start(this, wallet, qrstr_decoded, 0);
    }

    @Override
    public void preOfflineSignTransactionFail(String errormsg) {
        if (null == errormsg)
            errormsg = getString(R.string.unable_to_sign_this_transaction);
        onError(errormsg);
    }

    @Override
    public void sendOfflineTransactionSuccess(String txHex, String amount, int decimals, String toAddress, Coin coin, String remark) {
        // The raw amount is formatted using the coin's decimals before display, and the result is
        // wrapped as the single entry of the recipient list.
        String stramount = StringUtils.balance2AmountFromat(amount, decimals);
        ArrayList<SendMultiItem> addressList = new ArrayList<>();
        addressList.add(new SendMultiItem(stramount, "", null));
        SendSuccessActivity.start(this,
                addressList,
                txHex,
                coin,
                toAddress,
                true,
                false,
                null,
                false,
                false,
                0,
                null
        );
    }

    @Override
    public void sendOfflineTransactionFail(String errmsg) {
        // A failure opens the same result screen, with null transaction data and the error message
        // in place of `onError`.
        SendSuccessActivity.start(this,
                null,
                null,
                null,
                null,
                true,
                true,
                errmsg,
                false,
                false,
                0,
                null
        );
    }

    // Returns the payload unchanged
    private String getJsonStrFromBeautifiedStr(String str) {
        return str;
    }
}
