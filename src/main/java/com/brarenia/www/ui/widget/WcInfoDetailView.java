/*
 * Shows a name, a wallet id and an address from a single setContent call, and passes the address
 * text to a listener when the address is tapped. Only the address field is clickable; the name and
 * wallet id are for display. The fields are bound from the layout named in getLayoutViewId and
 * must be in place before initView attaches the tap handler.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;

public class WcInfoDetailView extends CustomViewGroup {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wallet_id)
    TextView tvWalletId;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private AnyClickListener mlistener;
    public WcInfoDetailView(Context context) {
        super(context);
    }

    public WcInfoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WcInfoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WcInfoDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_wc_info_detail_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {
       // Forwards the shown address as a String only when a listener is set and the text passes
       // StringUtils.isNotEmpty; otherwise the tap is dropped.
       tvAddress.setOnClickListener(new NoDoubleClickListener() {
           @Override
           public void onNoDoubleClick(View v) {
               if(mlistener!=null && StringUtils.isNotEmpty(tvAddress.getText())){
                   mlistener.onClicked(""+tvAddress.getText());
               }
           }
       });
    }

    /**
     * Sets the three texts as given, with no visibility changes, and returns this for chaining.
     */
    public WcInfoDetailView setContent(String name,
                                       String walletId,
                                       String address) {
        tvName.setText(name);
        tvWalletId.setText(walletId);
        tvAddress.setText(address);
        return this;
    }

    public void setOnAnyClickListener(AnyClickListener listener){
        mlistener = listener;
    }

    public interface AnyClickListener {
        void onClicked(String content);
    }
}
