/*
 * Shows a signing request's sender, recipient, optional recipient name, miner fee and a warning
 * strip, filling them all in one setContent call. A tap on the sender or recipient text passes
 * that text to the single registered AnyClickListener, but only when a listener is set and the
 * text is not empty. The text views are bound fields, so setContent and the click handlers need
 * the views bound first.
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

public class WcSignTxDetailView extends CustomViewGroup {

    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;

    @BindView(R.id.tv_to_name)
    TextView tvToName;

    @BindView(R.id.ll_to_name)
    LinearLayout llToName;

    @BindView(R.id.tv_miner_fee)
    TextView tvMinerFee;

    @BindView(R.id.ll_sign_warning)
    LinearLayout llSignWarning;


    /**
     * Null until setOnAnyClickListener is called; both click handlers check for it, so taps do
     * nothing before then.
     */
    private AnyClickListener mlistener;


    public WcSignTxDetailView(Context context) {
        super(context);
    }

    public WcSignTxDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WcSignTxDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WcSignTxDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {

        tvFrom.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The text is read at click time, so the listener gets whatever setContent last
                // wrote; appending an empty string turns the CharSequence into a String.
                if (mlistener != null && StringUtils.isNotEmpty(tvFrom.getText())) {
                    mlistener.onClicked(tvFrom.getText() + "");
                }
            }
        });
        tvTo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mlistener != null && StringUtils.isNotEmpty(tvTo.getText())) {
                    mlistener.onClicked(tvTo.getText() + "");
                }
            }
        });
    }

    public WcSignTxDetailView setContent(String from, String to, String toName, String warning, String minerFee) {
        tvFrom.setText(from);
        tvTo.setText(to);
        // With a null or empty name the whole name row is hidden, so a name from an earlier call
        // is not shown.
        if (StringUtils.isNotEmpty(toName)) {
            tvToName.setText(toName);
            llToName.setVisibility(VISIBLE);
        } else {
            llToName.setVisibility(GONE);
        }

        tvMinerFee.setText(minerFee);
        // The warning text itself is never displayed; it only decides visibility and must be
        // longer than three characters, e.g. "abcd" shows the strip while "abc" hides it.
        if (StringUtils.isNotEmpty(warning) && warning.length() > 3) {
            llSignWarning.setVisibility(VISIBLE);
        } else {
            llSignWarning.setVisibility(GONE);
        }
        // Returns this so the call can be chained.
        return this;
    }

    public void setOnAnyClickListener(AnyClickListener listener) {
        this.mlistener = listener;
    }


    public interface AnyClickListener {
        void onClicked(String content);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_wc_sign_tx_detail_view;
    }
}
