/*
 * Renders one multisig transaction: a header with the wallet's mode line and alias, then remark,
 * creation date, id, sender, receiver, optional contract-call or signing-request panels, and a
 * list of participant rows. setMsTxEntity is the main entry point. It stores the coin and
 * transaction, then chains the field setters and ends by calling setMsEntity with the
 * transaction's own wallet. The dapp panels are first set or hidden from the hex data, and
 * setMsTxWcSignEnvelope may then overwrite them, so the order of that chain decides what is shown.
 * setMsParti and isReceive read both stored entities, so they need both set first. Clicks on the
 * sender and receiver fields pass the stored address strings to an optional listener.
 */
package com.brarenia.www.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsTxDetailView extends CustomViewGroup {

    @BindView(R.id.tv_ms_mode)
    TextView tvMsMode;
    @BindView(R.id.tv_ms_name)
    TextView tvMsName;
    @BindView(R.id.tv_ms_tx_send)
    TextView tvMsTxSend;
    @BindView(R.id.tv_ms_tx_receive)
    TextView tvMsTxReceive;
    @BindView(R.id.tv_ms_tx_remark)
    TextView tvMsTxRemark;
    @BindView(R.id.tv_ms_tx_date)
    TextView tvMsTxDate;
    @BindView(R.id.tv_ms_tx_id)
    TextView tvMsTxId;
    @BindView(R.id.tv_parti_title)
    TextView tvPartiTitle;
    @BindView(R.id.ll_ms_tx_parti_container)
    LinearLayout llMsTxPartiContainer;
    @BindView(R.id.tv_ms_tx_ll_totag)
    LinearLayout llMsTxToTag;
    @BindView(R.id.tv_ms_tx_totag)
    TextView tvMsTxToTag;
    @BindView(R.id.tv_ms_tx_receive_title)
    TextView tvMsTxReceiveTitle;
    @BindView(R.id.ll_ms_tx_dapp_summary)
    LinearLayout llMsTxDappSummary;
    @BindView(R.id.tv_ms_tx_dapp_summary)
    TextView tvMsTxDappSummary;
    @BindView(R.id.ll_ms_tx_dapp_calldata)
    LinearLayout llMsTxDappCalldata;
    @BindView(R.id.tv_ms_tx_dapp_calldata)
    TextView tvMsTxDappCalldata;
    @BindView(R.id.ll_ms_tx_dapp_risk)
    LinearLayout llMsTxDappRisk;
    @BindView(R.id.ll_ms_tx_bittool)
    LinearLayout llMsTxBitTool;
    @BindView(R.id.tv_ms_tx_bittool)
    TextView tvMsTxBitTool;

    /**
     * Wallet shown in the header. isReceive dereferences it, so it must be non-null before
     * setMsParti runs.
     */
    private MultiSigEntity mMsEntity;
    /**
     * Transaction last given to setMsTxEntity. setMsParti reads its admin-operation flag, and
     * isReceive reads its to-address.
     */
    private MsTxEntity mMsTxEntity;
    /**
     * Its coin type decides whether setMsTxReceiveAddress shows one address or a list parsed from
     * the outputs. While it is null, that method does nothing.
     */
    private Coin mCoin;
    private OnAddressClickListener mOnAddressClickListener;
    /**
     * Address handed to the listener when the sender field is clicked. It is stored apart from the
     * text, so an empty value turns the click into a no-op.
     */
    private String mMsTxSendAddress;
    /**
     * Address handed to the listener when the receiver field is clicked. setMsTxWcSignEnvelope may
     * replace it with a verifyingContract value or a dapp URL.
     */
    private String mMsTxReceiveAddress;

    public MsTxDetailView(Context context) {
        super(context);
    }

    public MsTxDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsTxDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsTxDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_ms_tx_detail_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyle, int defStyleRes) {
    }

    /**
     * Both handlers check the listener and the stored address at click time. Because of that, the
     * setters and setOnAddressClickListener can be called in any order.
     */
    @Override
    public void initView() {
        tvMsTxReceive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnAddressClickListener != null && StringUtils.isNotEmpty(mMsTxReceiveAddress)) {
                    mOnAddressClickListener.onAddressClicked(mMsTxReceiveAddress);
                }
            }
        });

        tvMsTxSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnAddressClickListener != null && StringUtils.isNotEmpty(mMsTxSendAddress)) {
                    mOnAddressClickListener.onAddressClicked(mMsTxSendAddress);
                }
            }
        });
    }

    /**
     * The wallet is stored even when it is null. In that case the header keeps whatever text it
     * already had.
     */
    public MsTxDetailView setMsEntity(MultiSigEntity msEntity) {
        mMsEntity = msEntity;

        if (mMsEntity == null) {
            return this;
        }

        setMsMode(getMsMode(msEntity)).setMsName(msEntity.getAlias());
        return this;
    }

    /**
     * When coinType is 0, the receiver is always shown as a single address. With a null
     * transaction, the coin and the null are stored and nothing is redrawn.
     */
    public MsTxDetailView setMsTxEntity(MsTxEntity msTxEntity, Coin coin, int coinType) {
        mCoin = coin;
        mMsTxEntity = msTxEntity;
        if (mMsTxEntity == null) {
            return this;
        }

        // Attaches the app's DAO session to the entity before the chain below reads it, which ends
        // by fetching the related multisig wallet.
        mMsTxEntity.__setDaoSession(BrareniaApp.get().getDaoSession());
        // Order matters here. setMsTxDappHexData sets or hides the dapp panels and the receiver
        // title first. Then setMsTxWcSignEnvelope replaces the summary, calldata and receiver text
        // if the remark parses into an envelope. setMsEntity runs last.
        setMsTxRemark(mMsTxEntity.getRemark())
                .setMsTxDate(DateUtils.formatDate(mMsTxEntity.getCreateTime()))
                .setMsTxId("" + mMsTxEntity.getMsTxId())
                .setMsTxSendAddress(mMsTxEntity.getFromAddress())
                .setMsTxReceiveAddress(mMsTxEntity.getFromAddress(),
                        mMsTxEntity.getToAddress(),
                        mMsTxEntity.getSignData(),
                        coinType)
                .setMsTxDappHexData(MsHexDataUtils.hexDataFromEthSignData(mMsTxEntity.getSignData()))
                .setMsTxWcSignEnvelope(MsWcSignUtils.parseEnvelope(mMsTxEntity.getRemark(),
                        MsHexDataUtils.hexDataFromEthSignData(mMsTxEntity.getSignData())))
                .setMsEntity(mMsTxEntity.getMultiSigEntity());
        return this;
    }

    /**
     * A null envelope leaves whatever setMsTxDappHexData showed. Otherwise the summary reads: a
     * title line (typed data or plain message), an optional " · dappName", a "method:" line, one
     * "label: value" line per summary line, and an optional deadline line.
     */
    public MsTxDetailView setMsTxWcSignEnvelope(MsWcSignUtils.Envelope envelope) {
        if (envelope == null) {
            return this;
        }
        StringBuilder summary = new StringBuilder();
        summary.append(getContext().getString(envelope.isTypedData() ?
                R.string.ms_wc_sign_eip712_title : R.string.ms_wc_sign_message_title));
        if (StringUtils.isNotEmpty(envelope.dappName)) {
            summary.append(" · ").append(envelope.dappName);
        }
        summary.append('\n').append("method: ").append(envelope.method);
        String receiveAddress = null;
        // Only the first non-empty verifyingContract line is taken as the receiver. Later ones
        // still appear in the summary text.
        for (MsWcSignUtils.Line line : MsWcSignUtils.summaryLines(envelope)) {
            summary.append('\n').append(line.label).append(": ").append(line.value);
            if (receiveAddress == null
                    && "verifyingContract".equals(line.label)
                    && StringUtils.isNotEmpty(line.value)) {
                receiveAddress = line.value;
            }
        }
        // The deadline is in seconds and Date expects milliseconds, so 60 becomes 60000. The L
        // suffix keeps the multiplication in long arithmetic.
        if (envelope.deadline > 0) {
            summary.append('\n').append("deadline: ")
                    .append(DateUtils.formatDate(new Date(envelope.deadline * 1000L)));
        }
        tvMsTxDappSummary.setText(summary.toString());
        tvMsTxDappCalldata.setText(envelope.payload);
        llMsTxDappSummary.setVisibility(VISIBLE);
        llMsTxDappCalldata.setVisibility(VISIBLE);
        llMsTxDappRisk.setVisibility(VISIBLE);
        // This resets the title to the generic receiver label, even if setMsTxDappHexData had
        // switched it to the contract title.
        tvMsTxReceiveTitle.setText(R.string.title_tx_receive_address);
        // The dapp URL is used only when no verifyingContract was found. If neither exists, the
        // receiver text and stored address stay as they were.
        if (StringUtils.isEmpty(receiveAddress) && StringUtils.isNotEmpty(envelope.dappUrl)) {
            receiveAddress = envelope.dappUrl;
        }
        if (StringUtils.isNotEmpty(receiveAddress)) {
            tvMsTxReceive.setText(receiveAddress);
            mMsTxReceiveAddress = receiveAddress;
        }
        return this;
    }

    /**
     * The row is hidden first, so a failed check never leaves a link from an earlier call. It is
     * shown only for a non-null activity and a non-null address context that BitToolEntry can
     * analyze. The return value tells whether the row is now visible.
     */
    public boolean setBitToolLink(BTContext ctx, Activity activity) {
        llMsTxBitTool.setVisibility(GONE);
        if (ctx == null || activity == null
                || !BitToolEntry.canAnalyze(ctx)
                || !(ctx instanceof BTContext.Address)) {
            return false;
        }
        tvMsTxBitTool.setText(BitToolEntry.linkTitle(BitToolEntry.actionTitle(getContext(), ctx)));
        tvMsTxBitTool.setOnClickListener(v -> BitToolEntry.analyze(ctx, activity));
        llMsTxBitTool.setVisibility(VISIBLE);
        return true;
    }

    /**
     * normalizeHexData returning null means there is nothing to decode. The three dapp panels are
     * then hidden and the title is set to the generic receiver label. Otherwise the decoded
     * summary and the display calldata are shown, and the receiver field is titled as the
     * contract. The unlimited-allowance label is passed into the summary text.
     */
    public MsTxDetailView setMsTxDappHexData(String hexData) {
        String normalized = MsHexDataUtils.normalizeHexData(hexData);
        if (normalized == null) {
            llMsTxDappSummary.setVisibility(GONE);
            llMsTxDappCalldata.setVisibility(GONE);
            llMsTxDappRisk.setVisibility(GONE);
            tvMsTxReceiveTitle.setText(R.string.title_tx_receive_address);
            return this;
        }
        MsHexDataUtils.Summary summary = MsHexDataUtils.summarize(normalized);
        tvMsTxDappSummary.setText(summary.toDisplayString(
                getContext().getString(R.string.ms_dapp_unlimited_allowance)));
        tvMsTxDappCalldata.setText(MsHexDataUtils.calldataForDisplay(normalized));
        llMsTxDappSummary.setVisibility(VISIBLE);
        llMsTxDappCalldata.setVisibility(VISIBLE);
        llMsTxDappRisk.setVisibility(VISIBLE);
        tvMsTxReceiveTitle.setText(R.string.ms_dapp_contract_title);
        return this;
    }

    /**
     * Example: symbol ETH, 2 required of 3 owners gives "ETH 2-3". For an enterprise wallet with
     * minimum 1 and maximum 2 owners, that becomes "ETH 2-3 (Owner: 1-2)". A non-empty coin tag
     * then adds " | " and the tag. The wallet's coin must be non-null.
     */
    private String getMsMode(MultiSigEntity msEntity) {
        String strMsMode = msEntity.getCoin().getTransactionSymbol()
                + " "
                + msEntity.getRequiredNum()
                + "-"
                + msEntity.getOwnerNum();
        if (msEntity.isEnterpriseMultiSig() && msEntity.getMinOwnerCount() > 0) {
            strMsMode += " (Owner: " + msEntity.getMinOwnerCount()
                    + "-" + msEntity.getMaxOwnerCount() + ")";
        }
        String coinTag = BrareniaApp.getCoinTag(msEntity.getCoin());
        if (StringUtils.isNotEmpty(coinTag)) {
            strMsMode += " | " + coinTag;
        }
        return strMsMode;
    }

    /**
     * Needs mCoin, which setMsTxEntity sets before calling this. For the listed account-style coin
     * types, or when coinType is 0, the address is stored and shown as-is, and an empty address
     * leaves the text unchanged. For any other case, signData is read as JSON holding an "outputs"
     * array.
     */
    public MsTxDetailView setMsTxReceiveAddress(String sendAddress, String address, String signData, int coinType) {
        if (mCoin == null) {
            return this;
        }
        if ((mCoin.getCoinType() == CoinType.ETH
                || mCoin.getCoinType() == CoinType.ERC20
                || mCoin.getCoinType() == CoinType.ETC
                || mCoin.getCoinType() == CoinType.TRX
                || mCoin.getCoinType() == CoinType.TRC20
                || mCoin.getCoinType() == CoinType.SOL
                || mCoin.getCoinType() == CoinType.SPL20
                || mCoin.getCoinType() == CoinType.BSC
                || mCoin.getCoinType() == CoinType.BSC20
                || mCoin.getCoinType() == CoinType.ARB
                || mCoin.getCoinType() == CoinType.ARB20
                || mCoin.getCoinType() == CoinType.OP
                || mCoin.getCoinType() == CoinType.OP20
                || mCoin.getCoinType() == CoinType.BASE
                || mCoin.getCoinType() == CoinType.BASE20
                || mCoin.getCoinType() == CoinType.AVAX
                || mCoin.getCoinType() == CoinType.AVAX20) || coinType == 0) {
            mMsTxReceiveAddress = address;
            if (StringUtils.isEmpty(address)) {
                return this;
            }
            tvMsTxReceive.setText(address);
            return this;
        }
        try {
            StringBuilder strAddresses = new StringBuilder();
            JSONArray outputsArray = new JSONObject(signData).getJSONArray("outputs");
            // Example: an output paying A 150000000, plus one paying back to the sender. The text
            // becomes A, a newline, satoshi2btc of 150000000, a space, and the coin symbol. Each
            // further entry starts after a blank line.
            for (int index = 0; index < outputsArray.length(); index++) {
                JSONObject outputs = (JSONObject) outputsArray.get(index);
                String outAddress = outputs.getString("address");
                // an output may carry its amount under "amount" or "value"; the larger one is shown
                long amount = outputs.has("amount") ? outputs.getLong("amount") : 0;
                long value = outputs.has("value") ? outputs.getLong("value") : 0;
                if (amount <= value) {
                    amount = value;
                }
                // Outputs whose address equals the sender exactly (case-sensitive) are treated as
                // change and left out.
                if (!outAddress.equals(sendAddress)) {
                    if (strAddresses.toString().length() > 0) {
                        strAddresses.append("\n\n");
                    }
                    strAddresses.append(outAddress);
                    strAddresses.append("\n");
                    strAddresses.append(StringUtils.satoshi2btc(amount));
                    strAddresses.append(" ");
                    strAddresses.append(mCoin.getSymbol());
                }
            }
            tvMsTxReceive.setText(strAddresses.toString());
        } catch (Exception ex) {
            System.err.print(ex.getMessage());
        }
        return this;
    }

    /**
     * The address is stored even when it is empty, which makes a later click a no-op. An empty
     * value leaves the shown text unchanged.
     */
    public MsTxDetailView setMsTxSendAddress(String address) {
        mMsTxSendAddress = address;
        if (StringUtils.isEmpty(address)) {
            return this;
        }
        tvMsTxSend.setText(address);
        return this;
    }

    /**
     * A null or empty tag hides the whole tag row, and a non-empty one shows it.
     */
    public MsTxDetailView setMsTxToTag(String toTag) {
        if (StringUtils.isEmpty(toTag)) {
            llMsTxToTag.setVisibility(GONE);
            return this;
        }

        tvMsTxToTag.setText(toTag);
        llMsTxToTag.setVisibility(VISIBLE);
        return this;
    }

    public void setMsTxToTagColorRed() {
        MarioResourceHelper.getInstance(getContext());
        tvMsTxToTag.setTextColor(getResources().getColor(R.color.red));
    }

    private MsTxDetailView setMsMode(String msMode) {
        tvMsMode.setText(msMode);
        return this;
    }

    private MsTxDetailView setMsName(String msName) {
        tvMsName.setText(msName);
        return this;
    }


    /**
     * The raw remark goes through displayRemark because the same remark is also parsed for a
     * signing envelope. A blank result is replaced by the "no remark" hint.
     */
    private MsTxDetailView setMsTxRemark(String remark) {
        String displayRemark = MsWcSignUtils.displayRemark(remark);
        String strRemark = StringUtils.isBlank(displayRemark) ?
                getContext().getString(R.string.hint_remark_none) : displayRemark;
        tvMsTxRemark.setText(strRemark);
        return this;
    }

    private MsTxDetailView setMsTxDate(String msTxDate) {
        tvMsTxDate.setText(msTxDate);
        return this;
    }

    /**
     * An empty id or "0" is shown as "-".
     */
    private MsTxDetailView setMsTxId(String msTxId) {
        String strMsTxId = StringUtils.isEmpty(msTxId) || msTxId.equals("0") ? "-" : msTxId;
        tvMsTxId.setText(strMsTxId);
        return this;
    }

    /**
     * A null or empty list leaves the existing rows untouched. Otherwise the title gets the owner
     * count, and the container is cleared first so repeated calls don't stack rows. Both
     * mMsTxEntity and mMsEntity must already be set.
     */
    public MsTxDetailView setMsParti(List<TxOwner> txOwners) {
        if (ListUtils.isEmpty(txOwners)) {
            return this;
        }

        tvPartiTitle.setText(String.format(getContext().getString(R.string.label_ms_parti), txOwners.size()));
        llMsTxPartiContainer.removeAllViews();
        mMsTxEntity.getOwners();

        for (TxOwner txOwner : txOwners) {
            boolean isOwnerNewest = false;
            if (txOwner.getStatus() != null && txOwner.getStatus() == 1) {// signed
                isOwnerNewest = true;
            }
            // the flag is kept only if no owner with another wallet name has an earlier update time
            if (isOwnerNewest) {
                Date dateUpdate = txOwner.getUpdateTime();
                if (dateUpdate == null) {
                    isOwnerNewest = false;
                } else {
                    // Example: A signed at time 5, B updated at time 3, C with no time. A loses
                    // the flag because 3 is before 5. B, if signed, keeps it, because 5 is not
                    // earlier and C's missing time is skipped. Equal times don't clear the flag.
                    for (TxOwner lsOwner : txOwners) {
                        if (txOwner.getWalletName().equalsIgnoreCase(lsOwner.getWalletName())) {
                            // same owner
                            continue;
                        } else {
                            Date dateLsUpdate = lsOwner.getUpdateTime();
                            if (dateLsUpdate == null) {
                                continue;
                            }
                            if (dateLsUpdate.before(dateUpdate)) {
                                isOwnerNewest = false;
                            }
                        }
                    }
                }
            }
            // Each row gets the shared receive flag, its own newest flag and the transaction's
            // admin-operation flag.
            llMsTxPartiContainer.addView(new TxOwnerView(getContext(),
                    txOwner,
                    isReceive(),
                    isOwnerNewest,
                    mMsTxEntity.isAdminOperation()));
        }

        return this;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        mOnAddressClickListener = listener;
    }

    /**
     * True when the wallet address matches the transaction's to-address, ignoring case. mMsEntity
     * and its address must be non-null.
     */
    private boolean isReceive() {
        return mMsEntity.getAddress().equalsIgnoreCase(mMsTxEntity.getToAddress());
    }

    /**
     * Receives the stored address string behind the clicked sender or receiver field.
     */
    public interface OnAddressClickListener {
        void onAddressClicked(String address);
    }
}
