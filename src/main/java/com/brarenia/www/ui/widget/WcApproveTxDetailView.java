/*
 * Read-only panel for the parts of a token approval request: sender, contract and its symbol,
 * approved spender with an optional name, amount with an optional hint, and miner fee. setContent
 * fills it in one call and hides the name and hint rows when their strings are empty. Tapping the
 * sender, contract or spender field passes that field's current text to a single AnyClickListener.
 * The fields come from the layout named by getLayoutViewId and are used by initView, so they must
 * be bound before initView runs.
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

public class WcApproveTxDetailView extends CustomViewGroup {
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_contract_symbol)
    TextView tvContractSymbol;
    @BindView(R.id.tv_approve_to)
    TextView tvApproveTo;
    @BindView(R.id.tv_approve_to_name)
    TextView tvApproveToName;
    @BindView(R.id.ll_approve_to_name)
    LinearLayout llApproveToName;
    @BindView(R.id.tv_approve_amount)
    TextView tvApproveAmount;
    @BindView(R.id.ll_amount_hint)
    LinearLayout llAmountHint;
    @BindView(R.id.tv_amount_hint)
    TextView tvAmountHint;
    @BindView(R.id.tv_miner_fee)
    TextView tvMinerFee;

    /**
     * Read at click time, so it can be set or replaced after initView; while it is null, taps are
     * ignored.
     */
    private AnyClickListener mlistener;

    public WcApproveTxDetailView(Context context) {
        super(context);
    }

    public WcApproveTxDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WcApproveTxDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WcApproveTxDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_wc_approve_tx_detail_view;
    }

    /**
     * Left empty: this view reads no XML attributes.
     */
    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {
       // A tap reaches the listener only when one is set and the field's text passes
       // StringUtils.isNotEmpty. The CharSequence is turned into a String by concatenating it with
       // an empty string.
       tvFrom.setOnClickListener(new NoDoubleClickListener() {
           @Override
           public void onNoDoubleClick(View v) {
               if(mlistener!=null && StringUtils.isNotEmpty(tvFrom.getText())){
                   mlistener.onClicked(""+tvFrom.getText());
               }
           }
       });
        tvApproveTo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(mlistener!=null && StringUtils.isNotEmpty(tvApproveTo.getText())){
                    mlistener.onClicked(""+tvApproveTo.getText());
                }
            }
        });
        tvContract.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(mlistener!=null && StringUtils.isNotEmpty(tvContract.getText())){
                    mlistener.onClicked(""+tvContract.getText());
                }
            }
        });
    }

    /**
     * Each argument goes straight to its text view. Only approveToName and amountHint decide
     * visibility, so an empty value there hides the whole row instead of showing a blank one. For
     * example, an empty approveToName with a set amountHint shows the hint row and hides the name
     * row. Returns this for chaining.
     */
    public WcApproveTxDetailView setContent(String from,
                                            String contract,
                                            String contractSymbol,
                                            String approveTo,
                                            String approveToName,
                                            String approveAmount,
                                            String amountHint,
                                            String minerFee) {
        tvFrom.setText(from);
        tvContract.setText(contract);
        tvContractSymbol.setText(contractSymbol);
        tvApproveTo.setText(approveTo);
        if(StringUtils.isNotEmpty(approveToName)){
            tvApproveToName.setText(approveToName);
            llApproveToName.setVisibility(VISIBLE);
        }else{
            llApproveToName.setVisibility(GONE);
        }
        tvApproveAmount.setText(approveAmount);
        if(StringUtils.isNotEmpty(amountHint)){
            tvAmountHint.setText(amountHint);
            llAmountHint.setVisibility(VISIBLE);
        }else{
            llAmountHint.setVisibility(GONE);
        }
        tvMinerFee.setText(minerFee);
        return this;
    }

    /**
     * Returns nothing, unlike setContent; the last listener set replaces any earlier one.
     */
    public void setOnAnyClickListener(AnyClickListener listener){
        mlistener = listener;
    }

    public interface AnyClickListener {
        void onClicked(String content);
    }
}
