/*
 * Fills a signing detail panel: sending wallet, recipient, memo or message, network, nonce,
 * locktime, OP_RETURN data, a UTXO warning and a dapp summary with raw call data. Most setters
 * show or hide their own row based only on their argument, so they can be called in any order, and
 * rows nobody sets keep the layout's initial state. setDappHexData and setWcSignEnvelope both
 * write the same summary, calldata and risk rows, so the last call wins. setMemo, setSignMessage
 * and setTag share one text view, and the latter two also retitle it.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfflineSignDetailView extends CustomViewGroup {
    // an address followed by a tag in parentheses, e.g. "addr (tag)"
    private static final Pattern ADDRESS_WITH_TAG = Pattern.compile("^(\\S+) \\((.+)\\)$");

    @BindView(R.id.tv_sending_wallet)
    TextView tvSendingWallet;
    @BindView(R.id.ll_to)
    LinearLayout llTo;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_to_tag)
    TextView tvToTag;
    @BindView(R.id.tv_to_extra)
    TextView tvToExtra;
    @BindView(R.id.iv_copy_to)
    ImageView ivCopyTo;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.tv_memotitle)
    TextView tvMemoTitle;
    @BindView(R.id.tv_network_name)
    TextView tvNetworkName;
    @BindView(R.id.ll_dapp_summary)
    LinearLayout llDappSummary;
    @BindView(R.id.tv_dapp_summary)
    TextView tvDappSummary;
    @BindView(R.id.ll_dapp_calldata)
    LinearLayout llDappCalldata;
    @BindView(R.id.tv_dapp_calldata)
    TextView tvDappCalldata;
    @BindView(R.id.ll_dapp_risk)
    LinearLayout llDappRisk;
    @BindView(R.id.ll_nonce)
    LinearLayout llNonce;
    @BindView(R.id.tv_nonce)
    TextView tvNonce;
    @BindView(R.id.ll_network)
    LinearLayout llNetwork;
    @BindView(R.id.iv_network)
    ImageView ivNetwork;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.ll_toomanyutxo_warning)
    LinearLayout llTooManyUtxoWarning;
    @BindView(R.id.ll_locktime)
    LinearLayout llLocktime;
    @BindView(R.id.tv_locktime)
    TextView tvLocktime;
    @BindView(R.id.ll_opreturn)
    LinearLayout llOpreturn;
    @BindView(R.id.tv_opreturn)
    TextView tvOperation;


    public OfflineSignDetailView(Context context) {
        super(context);
    }

    public OfflineSignDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfflineSignDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OfflineSignDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_offline_sign_detail_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {

    }

    public void setTo(String to) {
        // The copy icon, tag and extra line are first reset to hidden so values from an earlier
        // call don't linger; the branches below only turn them back on.
        ivCopyTo.setVisibility(GONE);
        tvToTag.setVisibility(GONE);
        tvToExtra.setVisibility(GONE);

        if (StringUtils.isEmpty(to)) {
            llTo.setVisibility(GONE);
        } else {
            llTo.setVisibility(VISIBLE);
            // Text containing a blank line is shown whole and unparsed, with no copy icon, tag or
            // extra line.
            if (to.contains("\n\n")) {
                tvTo.setText(to);
            } else {
                // The address is everything before the first newline and the extra text is
                // everything after it, both trimmed. So "0xabc (main)\nfee note" gives addr "0xabc
                // (main)" and extra "fee note".
                int lastIndex = to.indexOf('\n');
                String addr;
                String extra = null;
                if (lastIndex >= 0) {
                    addr = to.substring(0, lastIndex).trim();
                    extra = to.substring(lastIndex + 1).trim();
                } else {
                    addr = to;
                }

                // A match splits "0xabc (main)" into address "0xabc" and tag "main". "0xabc(main)"
                // has no space before the parenthesis, does not match, and is shown as is.
                Matcher matcher = ADDRESS_WITH_TAG.matcher(addr);

                String tag = null;
                if (matcher.matches()) {
                    addr = matcher.group(1);
                    tag = matcher.group(2);
                }
                tvTo.setText(addr);

                // The copy icon appears only for a single space-free token of at least 20
                // characters, so short labels and phrases are not offered for copying. copyAddr
                // exists because the lambda needs an effectively final variable and addr is
                // reassigned above.
                if (!addr.contains(" ") && addr.length() >= 20) {
                    ivCopyTo.setVisibility(VISIBLE);
                    String copyAddr = addr;
                    ivCopyTo.setOnClickListener(v -> {
                        UIHelper.copy(getContext(), copyAddr);
                        Toast toast = Toast.makeText(getContext(), R.string.msg_copied, Toast.LENGTH_SHORT);
                        toast.show();
                    });
                }

                if (StringUtils.isNotEmpty(tag)) {
                    // The tag gets a fresh pill background on each call: the theme's main title
                    // color at alpha 18 of 255 (about 7% opacity), with dp_10 rounded corners.
                    MarioResourceHelper marioResourceHelper = MarioResourceHelper.getInstance(getContext());
                    int mainTitleColor = marioResourceHelper.getColorByAttr(R.attr.custom_attr_main_title_color);
                    GradientDrawable round = new GradientDrawable();
                    round.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_10));
                    int bgColor = ColorUtils.setAlphaComponent(mainTitleColor, 18);
                    round.setColor(bgColor);
                    tvToTag.setBackground(round);
                    tvToTag.setText(tag);
                    tvToTag.setVisibility(VISIBLE);
                }

                if (StringUtils.isNotEmpty(extra)) {
                    tvToExtra.setText(extra);
                    tvToExtra.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void setNonce(String nonce) {
        if (StringUtils.isNotEmpty(nonce)) {
            llNonce.setVisibility(VISIBLE);
            tvNonce.setText(nonce);
        } else {
            llNonce.setVisibility(GONE);
        }

    }

    public void setNetwork(String network) {
        // No icon and no secondary name, so both are hidden whenever the row shows.
        setNetwork(0, network, null);
    }

    public void setNetwork(int icon, String network, String networkName) {
        if (StringUtils.isEmpty(network)) {
            llNetwork.setVisibility(GONE);
        } else {
            llNetwork.setVisibility(VISIBLE);
            tvNetwork.setText(network);
            // 0 means "no icon", since 0 is never a valid resource id.
            if (icon != 0) {
                ivNetwork.setImageResource(icon);
                ivNetwork.setVisibility(VISIBLE);
            } else {
                ivNetwork.setVisibility(GONE);
            }
            // The secondary name shows only when it differs from the network text; network "ETH"
            // with name "ETH" hides it.
            if (StringUtils.isNotEmpty(networkName) && !networkName.equals(network)) {
                tvNetworkName.setText(networkName);
                tvNetworkName.setVisibility(VISIBLE);
            } else {
                tvNetworkName.setVisibility(GONE);
            }
        }
    }

    public void setLocktime(long locktime) {
        // Zero or a negative value hides the row. A positive value is shown as its plain decimal
        // number, with no conversion to a date.
        if (locktime > 0) {
            llLocktime.setVisibility(VISIBLE);
            tvLocktime.setText(locktime + "");
        } else {
            llLocktime.setVisibility(GONE);
        }

    }

    public void setOpreturn(String opreturn) {
        if (StringUtils.isNotEmpty(opreturn)) {
            llOpreturn.setVisibility(VISIBLE);
            tvOperation.setText(opreturn);
        } else {
            llOpreturn.setVisibility(GONE);
        }
    }

    public void setTooManyUtxoWarning(boolean tooManyUtxoWarning) {
        llTooManyUtxoWarning.setVisibility(tooManyUtxoWarning ? VISIBLE : GONE);
    }

    public void setDappHexData(String dappHexData) {
        // A null from normalizeHexData hides all three dapp rows. Otherwise the same normalized
        // string feeds both the summary and the raw calldata text.
        String normalized = MsHexDataUtils.normalizeHexData(dappHexData);
        if (normalized == null) {
            llDappSummary.setVisibility(GONE);
            llDappCalldata.setVisibility(GONE);
            llDappRisk.setVisibility(GONE);
        } else {
            MsHexDataUtils.Summary summary = MsHexDataUtils.summarize(normalized);
            // The localized ms_dapp_unlimited_allowance text is handed to toDisplayString for use
            // in the summary.
            tvDappSummary.setText(summary.toDisplayString(
                    getContext().getString(R.string.ms_dapp_unlimited_allowance)));
            tvDappCalldata.setText(MsHexDataUtils.calldataForDisplay(normalized));
            llDappSummary.setVisibility(VISIBLE);
            llDappCalldata.setVisibility(VISIBLE);
            llDappRisk.setVisibility(VISIBLE);
        }
    }

    public void setWcSignEnvelope(MsWcSignUtils.Envelope envelope) {
        // A null envelope returns without touching the rows, so whatever was there before stays
        // visible.
        if (envelope == null) {
            return;
        }
        // The summary is built line by line. It starts with a title chosen by isTypedData, plus "
        // · " and the dapp name when present. Then come the method, one "label: value" line per
        // summary line, and a deadline when it is positive.
        StringBuilder builder = new StringBuilder();
        builder.append(getContext().getString(
                envelope.isTypedData() ? R.string.ms_wc_sign_eip712_title : R.string.ms_wc_sign_message_title));
        if (StringUtils.isNotEmpty(envelope.dappName)) {
            builder.append(" · ").append(envelope.dappName);
        }
        builder.append('\n').append("method: ").append(envelope.method);
        List<MsWcSignUtils.Line> lines = MsWcSignUtils.summaryLines(envelope);
        for (MsWcSignUtils.Line line : lines) {
            builder.append('\n').append(line.label).append(": ").append(line.value);
        }
        if (envelope.deadline > 0) {
            // deadline is taken as seconds and scaled to the milliseconds Date expects; the L
            // suffix keeps the product in long arithmetic, so 90 becomes 90000 ms.
            builder.append('\n').append("deadline: ")
                    .append(DateUtils.formatDate(new Date(envelope.deadline * 1000L)));
        }
        tvDappSummary.setText(builder.toString());
        // The raw payload goes into the calldata row unchanged.
        tvDappCalldata.setText(envelope.payload);
        llDappSummary.setVisibility(VISIBLE);
        llDappCalldata.setVisibility(VISIBLE);
        llDappRisk.setVisibility(VISIBLE);
    }

    public void setFrom(String from) {
        this.tvSendingWallet.setText(from);
    }

    public void setMemo(String memo) {
        this.tvMemo.setText(memo);
    }

    /**
     * Reuses the memo row for a message and retitles it. The new title stays for later setMemo
     * calls, because setMemo only changes the text.
     */
    public void setSignMessage(String signMessage) {
        this.tvMemo.setText(signMessage);
        this.tvMemoTitle.setText(BrareniaApp.get().getString(R.string.Message));
    }

    /**
     * An overload beside View.setTag(Object), not an override: a String argument selects this
     * method, which writes the memo row under a fixed "Tag" title instead of storing the view's
     * tag object.
     */
    public void setTag(String tag) {
        this.tvMemo.setText(tag);
        this.tvMemoTitle.setText("Tag");
    }
}
