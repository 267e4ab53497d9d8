/*
 * Shows one transaction's hash, amount, fee and level plus an optional note, and reports taps on
 * the hash to a caller-supplied listener. TxAccelerationDetailView_ViewBinding assigns the fields,
 * and initView then attaches the click handler, so binding must come first. The setters return
 * this, so values can be chained, e.g. setTxHash(h).setAmount(a).setFee(f).setLevel(l).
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

/**
 * 交易加速-交易详情
 */
public class TxAccelerationDetailView extends CustomViewGroup {

    @BindView(R.id.tv_txhash)
    TextView tvTxHash;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.ll_notfulfilled_note)
    LinearLayout llNotFulfulledNote;

    /**
     * Null until setOnTxHashClickListener is called; taps are ignored while it is null.
     */
    private OnTxHashClickListener mOnTxHashClickListener;

    public interface OnTxHashClickListener {
        void onTxHashClicked(String txHash);
    }

    public TxAccelerationDetailView(Context context) {
        super(context);
    }

    public TxAccelerationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxAccelerationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TxAccelerationDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {
        // Dereferences tvTxHash, which is null unless binding has already run.
        tvTxHash.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is read at tap time, not when the handler is attached, so a
                // listener set after initView still receives clicks. A hash text that
                // StringUtils.isNotEmpty rejects means nothing is reported.
                if (mOnTxHashClickListener != null && StringUtils.isNotEmpty(tvTxHash.getText())) {
                    mOnTxHashClickListener.onTxHashClicked(getTxHash());
                }
            }
        });
    }

    public TxAccelerationDetailView setTxHash(String txHash) {
        tvTxHash.setText(txHash);
        return this;
    }

    /**
     * Concatenating with an empty string turns the displayed CharSequence into a plain String, so
     * the listener gets exactly what setTxHash last put on screen.
     */
    private String getTxHash() {
        return tvTxHash.getText() + "";
    }

    public TxAccelerationDetailView setFee(String fee) {
        tvFee.setText(fee);
        return this;
    }

    public TxAccelerationDetailView setAmount(String amount) {
        tvAmount.setText(amount);
        return this;
    }

    public TxAccelerationDetailView setLevel(String level) {
        tvLevel.setText(level);
        return this;
    }

    /**
     * GONE, unlike INVISIBLE, also removes the note from layout so it takes no space.
     */
    public void setNotFulfilledNoteVisible(boolean visible) {
        llNotFulfulledNote.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Replaces any earlier listener; passing null stops further reports.
     */
    public void setOnTxHashClickListener(OnTxHashClickListener mOnTxHashClickListener) {
        this.mOnTxHashClickListener = mOnTxHashClickListener;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_tx_acceleration_detail_view;
    }
}
