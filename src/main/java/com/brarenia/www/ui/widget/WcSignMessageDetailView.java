/*
 * Shows the address and message of a signing request. A hex-encoded message is turned into
 * readable text when its bytes are valid UTF-8; otherwise it is shown as received. Tapping either
 * field passes its shown text to the registered AnyClickListener, so a copied message is the
 * decoded text, not the hex. The fields are bound from the layout named by getLayoutViewId and
 * must be bound before initView uses them.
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

import org.web3j.utils.Numeric;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

public class WcSignMessageDetailView extends CustomViewGroup {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private AnyClickListener mlistener;

    public WcSignMessageDetailView(Context context) {
        super(context);
    }

    public WcSignMessageDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WcSignMessageDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WcSignMessageDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_wc_sign_message_detail_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {
        tvAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mlistener != null && StringUtils.isNotEmpty(tvAddress.getText())) {
                    mlistener.onClicked("" + tvAddress.getText());
                }
            }
        });

        // Passes the displayed message, which after setContent is the output of text, not the raw
        // argument.
        tvMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mlistener != null && StringUtils.isNotEmpty(tvMessage.getText())) {
                    mlistener.onClicked("" + tvMessage.getText());
                }
            }
        });
    }

    public WcSignMessageDetailView setContent(String address, String message) {
        tvAddress.setText(address);
        tvMessage.setText(text(message));
        return this;
    }

    /**
     * A 0x-hex message (as a dApp's personal_sign and eth_sign give it) as the UTF-8 text its bytes
     * spell; bytes that are no such text stay hex.
     */
    private static String text(String message) {
        // Only 0x followed by whole byte pairs qualifies. Null, a string without the prefix, a
        // bare 0x, or an odd digit count such as 0xabc is returned unchanged.
        if (message == null || !message.matches("0x([0-9a-fA-F]{2})+")) {
            return message;
        }
        try {
            // A fresh decoder from newDecoder reports malformed bytes as a
            // CharacterCodingException instead of substituting a replacement character. That
            // exception is what sends undecodable input to the catch below.
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(Numeric.hexStringToByteArray(message))).toString();
        } catch (CharacterCodingException e) {
            return message;
        }
    }

    public void setOnAnyClickListener(AnyClickListener listener) {
        mlistener = listener;
    }

    public interface AnyClickListener {
        void onClicked(String content);
    }
}
