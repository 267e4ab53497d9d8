/*
 * Shows a token's name, its type, an identifier row with a changeable title and an optional
 * token-id row. A group of setters fills these; each writes the same three texts and differs in
 * the title it puts above the identifier and in how it treats the token-id row. Only setErc20Param
 * can leave that row visible, and only with a non-empty token id; every other setter hides it. The
 * identifier and token-id text views are exposed so callers can work with them directly.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;

public class NFTDetailView extends CustomViewGroup {
    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;
    @BindView(R.id.tv_coin_type)
    TextView tvCoinType;
    @BindView(R.id.tv_coin_contractAddress)
    TextView tvCoinContractAddress;
    @BindView(R.id.tv_ca_title)
    TextView tvCaTitle;
    @BindView(R.id.ll_coin_tokenId)
    LinearLayout llCoinTokenId;
    @BindView(R.id.tv_coin_tokenId)
    TextView tvCoinTokenId;

    public NFTDetailView(Context context) {
        super(context);
    }

    public NFTDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NFTDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NFTDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_nft_detail_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {

    }

    /**
     * Returned so callers can act on the view directly, for example by adding a listener; the text
     * itself comes from the setters.
     */
    public TextView getTextContractAddress() {
        return tvCoinContractAddress;
    }

    public TextView getTextTokenId() {
        return tvCoinTokenId;
    }

    /**
     * tvCaTitle is left unchanged here, so the identifier title is whatever the layout or an
     * earlier setter put there.
     */
    public void setErc20Param(String coinName, String contractTypeName, String contractAddress, String tokenId) {
        tvCoinName.setText(coinName);
        tvCoinType.setText(contractTypeName);
        tvCoinContractAddress.setText(contractAddress);
        // The row is only ever hidden here. The else branch sets the text without changing
        // visibility, so the row stays hidden if an earlier call hid it.
        if (StringUtils.isEmpty(tokenId)) {
            llCoinTokenId.setVisibility(GONE);
        } else {
            tvCoinTokenId.setText(tokenId);
        }
    }

    public void setMaincoinParam(String coinName, String contractTypeName, String contractAddress) {
        tvCoinName.setText(coinName);
        tvCoinType.setText(contractTypeName);
        // This title is a localized resource, unlike the fixed literals used by the other setters.
        tvCaTitle.setText(BrareniaApp.get().getString(R.string.website));
        tvCoinContractAddress.setText(contractAddress);
        llCoinTokenId.setVisibility(GONE);
    }

    public void setEos20Param(String coinName, String contractTypeName, String contractAddress) {
        tvCoinName.setText(coinName);
        tvCoinType.setText(contractTypeName);
        // Fixed English title, not a string resource, so it is not translated.
        tvCaTitle.setText("Account ID");
        tvCoinContractAddress.setText(contractAddress);
        llCoinTokenId.setVisibility(GONE);
    }

    public void setX20Param(String coinName, String contractTypeName, String contractAddress) {
        tvCoinName.setText(coinName);
        tvCoinType.setText(contractTypeName);
        // Same pattern as the other setters: fixed title, identifier text, token-id row hidden.
        tvCaTitle.setText("Asset ID");
        tvCoinContractAddress.setText(contractAddress);
        llCoinTokenId.setVisibility(GONE);
    }

    public void setSpl20Param(String coinName, String contractTypeName, String contractAddress) {
        tvCoinName.setText(coinName);
        tvCoinType.setText(contractTypeName);
        tvCaTitle.setText("Mint");
        tvCoinContractAddress.setText(contractAddress);
        llCoinTokenId.setVisibility(GONE);
    }

    public void setTon20Param(String coinName, String contractTypeName, String contractAddress) {
        tvCoinName.setText(coinName);
        tvCoinType.setText(contractTypeName);
        tvCaTitle.setText("Jetton Master");
        tvCoinContractAddress.setText(contractAddress);
        llCoinTokenId.setVisibility(GONE);
    }

    public void setCw20Param(String coinName, String contractTypeName, String contractAddress) {
        tvCoinName.setText(coinName);
        tvCoinType.setText(contractTypeName);
        // As above, contractAddress appears under this title and the token-id row is hidden.
        tvCaTitle.setText("Token");
        tvCoinContractAddress.setText(contractAddress);
        llCoinTokenId.setVisibility(GONE);
    }
}
