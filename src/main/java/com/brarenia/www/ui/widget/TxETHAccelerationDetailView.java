/*
 * Shows one transaction's hash, recipient, amount, nonce and fee, plus a note that appears only
 * when non-empty text is supplied. Taps on the hash go to a caller-supplied listener.
 * TxETHAccelerationDetailView_ViewBinding assigns the fields before initView attaches the click
 * handler. The setters return this for chaining, e.g.
 * setTxHash(h).setNonce(n).setLowerNonceNote(note).
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;

public class TxETHAccelerationDetailView extends CustomViewGroup {

    @BindView(R.id.tv_txhash)
    TextView tvTxHash;

    @BindView(R.id.tv_recipient)
    TextView tvRecipient;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_nonce)
    TextView tvNonce;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.ll_lowernonce_note)
    LinearLayout llLowerNonceNote;

    @BindView(R.id.tv_lowernonce_note)
    TextView tvLowerNonceNote;

    /**
     * Null until setOnTxHashClickListener is called; taps are ignored while it is null.
     */
    private OnTxHashClickListener mOnTxHashClickListener;

    public interface OnTxHashClickListener {
        void onTxHashClicked(String txHash);
    }

    public TxETHAccelerationDetailView(Context context) {
        super(context);
    }

    public TxETHAccelerationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxETHAccelerationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TxETHAccelerationDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {
        // Dereferences tvTxHash, so binding must already have run.
        tvTxHash.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is read at tap time, so one set after initView still fires. The
                // reported value is the current text converted to String by concatenation, and
                // empty text reports nothing.
                if (mOnTxHashClickListener != null && StringUtils.isNotEmpty(tvTxHash.getText())) {
                    mOnTxHashClickListener.onTxHashClicked(tvTxHash.getText() + "");
                }
            }
        });
    }

    public TxETHAccelerationDetailView setTxHash(String txHash) {
        tvTxHash.setText(txHash);
        return this;
    }

    public TxETHAccelerationDetailView setFee(String fee) {
        tvFee.setText(fee);
        return this;
    }

    public TxETHAccelerationDetailView setRecipient(String recipient) {
        tvRecipient.setText(recipient);
        return this;
    }

    public TxETHAccelerationDetailView setAmount(String amount) {
        tvAmount.setText(amount);
        return this;
    }

    public TxETHAccelerationDetailView setNonce(String nonce) {
        tvNonce.setText(nonce);
        return this;
    }

    /**
     * With non-empty text, the note's text is set, its color is forced to red_hint on every call,
     * and its container is shown. Otherwise only the container is hidden, and the previous text
     * stays in tvLowerNonceNote unseen. For example, a non-empty call followed by
     * setLowerNonceNote("") leaves the note hidden.
     */
    public TxETHAccelerationDetailView setLowerNonceNote(String lowerNonceNote) {
        if (StringUtils.isNotEmpty(lowerNonceNote)) {
            tvLowerNonceNote.setText(lowerNonceNote);
            tvLowerNonceNote.setTextColor(getResources().getColor(R.color.red_hint));
            llLowerNonceNote.setVisibility(VISIBLE);
        } else {
            llLowerNonceNote.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Replaces any earlier listener; passing null stops further reports.
     */
    public void setOnTxHashClickListener(OnTxHashClickListener mOnTxHashClickListener) {
        this.mOnTxHashClickListener = mOnTxHashClickListener;
    }

    /**
     * Every id the binding looks up must exist in this layout, or construction of the binding
     * throws.
     */
    @Override
    public int getLayoutViewId() {
        return R.layout.layout_tx_eth_acceleration_detail_view;
    }
}
