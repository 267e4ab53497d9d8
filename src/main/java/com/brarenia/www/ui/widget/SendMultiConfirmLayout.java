/*
 * Confirmation panel for a send: it inflates its layout, binds its views, and shows the sending
 * wallet, network, receiving address or receiver count, amount with an approximate value, remark,
 * and an optional address-analysis link. Callers fill it through chained setters.
 * setSendMultiItems is the main entry and picks one of two views: a multi-receiver view that sums
 * the amounts and hands the list to a ReceiveAddressListFragment found in the host activity, or a
 * single-receiver view built from the first item. mCoin is set by setSendAmount and read by the
 * list refresh, so the amount must be set before the list is shown; setSendMultiItems does this
 * itself.
 */
package com.brarenia.www.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.ReceiveAddressListFragment;
import com.brarenia.www.ui.main.send.SendMultiItem;

import java.util.ArrayList;
import java.util.List;

public class SendMultiConfirmLayout extends FrameLayout {
    @BindView(R.id.ll_multi_address)
    LinearLayout mLlMultiAddress;
    @BindView(R.id.ll_single_address)
    LinearLayout mLlSingleAddress;
    @BindView(R.id.tv_send_wallet)
    TextView mTvSendWallet;
    @BindView(R.id.tv_send_network)
    TextView mTvSendNetwork;
    @BindView(R.id.tv_send_address)
    TextView mTvSendAddress;
    @BindView(R.id.tv_send_amount)
    TextView mTvSendAmount;
    @BindView(R.id.tv_send_remark)
    TextView mTvSendRemark;
    @BindView(R.id.tv_show_all)
    TextView mTvShowAll;
    @BindView(R.id.tv_receiver_number)
    TextView mTvReceiverNumber;
    @BindView(R.id.tv_send_value)
    TextView mTvSendValue;
    @BindView(R.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R.id.tv_bittool_link)
    TextView mTvBitToolLink;
    @BindView(R.id.ll_nth_send)
    LinearLayout llNthSend;
    @BindView(R.id.tv_nth_clock)
    ImageView tvNthClock;
    @BindView(R.id.tv_nth_text)
    TextView tvNthText;

    /**
     * Button text from the first styleable attribute, falling back to the confirm-send string when
     * empty.
     */
    private String mConfrimBtnText;
    /**
     * Last address shown, set either directly or from a contact; it is what the address click
     * copies and what getSendAddress returns.
     */
    private String mSendAddress;
    private Contact mSendContact;
    private String mSendRemark;
    /**
     * In multi-receiver mode this holds the sum of all item amounts, not one item's amount.
     */
    private String mSendAmount;
    private List<SendMultiItem> mSendMultiItems;
    private Coin mCoin;

    /**
     * Looked up once in initView and may be null when the host layout has no such fragment; the
     * multi-receiver view is used only when it exists.
     */
    private ReceiveAddressListFragment mReceiveAddressFrg;
    /**
     * Starts false, so the first toggle click expands to the full list.
     */
    private boolean mIsShowAll;

    private Wallet mWallet;

    public SendMultiConfirmLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public SendMultiConfirmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SendMultiConfirmLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Every constructor ends here, so the views are inflated and bound before any setter can run.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.SendMultiConfirmLayout, defStyle, 0);

        mConfrimBtnText = typedArray.getString(0);

        // Returns the TypedArray to the framework's pool; the text has already been copied out as
        // a String.
        typedArray.recycle();

        initView();
    }

    /**
     * Requires the view's Context to be a BaseActivity, because both the fragment lookup and the
     * copy message cast it to one.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_send_multi_confirm, this);
        // Fills the @BindView fields via SendMultiConfirmLayout_ViewBinding; the setters below
        // dereference those fields, so this must follow the inflate.
        ButterKnife.bind(this);
        mReceiveAddressFrg = (ReceiveAddressListFragment) (((BaseActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.frg_receive_address_list));
        mConfrimBtnText = StringUtils.isEmpty(mConfrimBtnText) ? getResources().getString(R.string.btn_confirm_send) : mConfrimBtnText;

        mTvShowAll.setVisibility(GONE);
        mTvShowAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mIsShowAll) {
                    showOne();
                    mIsShowAll = false;
                } else {
                    showAll();
                    mIsShowAll = true;
                }
            }
        });
        // Tapping the address copies it and shows a confirmation; nothing happens while no address
        // is set.
        mTvSendAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (StringUtils.isEmpty(mSendAddress)) {
                    return;
                }
                UIHelper.copy(getContext(), mSendAddress);
                ((BaseActivity) getContext()).showMessage(R.string.copy_address);
            }
        });

        StringUtils.setAmountTypeface(getContext(), mTvSendAmount);

    }

    public SendMultiConfirmLayout setSendAddress(String sendAddress) {
        mSendAddress = sendAddress;

        mTvSendAddress.setText(mSendAddress);
        return this;
    }

    /**
     * Shows a link that opens address analysis for the receiver. The link is hidden when the coin,
     * address or host activity is null, or when BitToolEntry finds nothing to analyze. The address
     * is trimmed before the context is built.
     */
    public SendMultiConfirmLayout setBitToolLink(Coin coin, String receiverAddress, Activity hostActivity) {
        if (mTvBitToolLink == null) {
            return this;
        }
        BTContext context = null;
        if (coin != null && receiverAddress != null) {
            context = BitToolEntry.addressContext(coin.getCoinType(), receiverAddress.trim());
        }
        if (context == null || hostActivity == null || !BitToolEntry.canAnalyze(context)) {
            mTvBitToolLink.setVisibility(View.GONE);
            return this;
        }
        mTvBitToolLink.setText(BitToolEntry.linkTitle(
                BitToolEntry.actionTitle(getContext(), context)));
        // The lambda needs an effectively final variable, and context is reassigned above, so it
        // is copied here first.
        final BTContext analyzeContext = context;
        mTvBitToolLink.setOnClickListener(v -> BitToolEntry.analyze(analyzeContext, hostActivity));
        mTvBitToolLink.setVisibility(View.VISIBLE);
        return this;
    }

    public String getSendRemark() {
        return mSendRemark;
    }

    public SendMultiConfirmLayout setSendRemark(String sendRemark) {
        mSendRemark = sendRemark;

        mTvSendRemark.setText(mSendRemark);
        return this;
    }

    /**
     * wallet must be non-null because its name is read straight away.
     */
    public SendMultiConfirmLayout setSendWallet(Wallet wallet) {
        mWallet = wallet;

        mTvSendWallet.setText(wallet.getName());
        return this;
    }

    /**
     * Maps a coin type to a network label, treating each native type and its token type as one
     * network. Any type not listed falls back to the symbol, so a coin with symbol XYZ shows "XYZ
     * mainnet".
     */
    private void setSendNetwork(Coin coin) {
        if (coin.getCoinType() == CoinType.ZKS || coin.getCoinType() == CoinType.ZKS20) {
            mTvSendNetwork.setText("zkSync");
        } else if (coin.getCoinType() == CoinType.TRX || coin.getCoinType() == CoinType.TRC20) {
            mTvSendNetwork.setText("Tron network");
        } else if (coin.getCoinType() == CoinType.BSC || coin.getCoinType() == CoinType.BSC20) {
            mTvSendNetwork.setText("BNB Smart Chain");
        } else if (coin.getCoinType() == CoinType.ARB || coin.getCoinType() == CoinType.ARB20) {
            mTvSendNetwork.setText("Arbitrum One");
        } else if (coin.getCoinType() == CoinType.OP || coin.getCoinType() == CoinType.OP20) {
            mTvSendNetwork.setText("Optimism network");
        } else if (coin.getCoinType() == CoinType.BASE || coin.getCoinType() == CoinType.BASE20) {
            mTvSendNetwork.setText("Base network");
        } else if (coin.getCoinType() == CoinType.AVAX || coin.getCoinType() == CoinType.AVAX20) {
            mTvSendNetwork.setText("Polygon POS");
        } else if (coin.getCoinType() == CoinType.SOL || coin.getCoinType() == CoinType.SPL20) {
            mTvSendNetwork.setText("Solana network");
        } else if (coin.getCoinType() == CoinType.TON || coin.getCoinType() == CoinType.TON20) {
            mTvSendNetwork.setText("The Open Network");
        } else if (coin.getCoinType() == CoinType.LUNA || coin.getCoinType() == CoinType.CW20) {
            mTvSendNetwork.setText("Terra network");
        } else if (coin.getCoinType() == CoinType.EOS || coin.getCoinType() == CoinType.EOS20) {
            mTvSendNetwork.setText("EOS network");
        } else if (coin.getCoinType() == CoinType.BNB || coin.getCoinType() == CoinType.BEP20) {
            mTvSendNetwork.setText("BNB network");
        } else if (coin.getCoinType() == CoinType.USDT) {
            mTvSendNetwork.setText("OmniLayer on BTC network");
        } else if (coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.ERC20) {
            mTvSendNetwork.setText("ETH mainnet");
        } else {
            mTvSendNetwork.setText(coin.getSymbol() + " mainnet");
        }
    }

    /**
     * coin must be non-null. The amount is formatted to the coin's decimals and followed by its
     * transaction symbol. The approximate value is the coin balance for this amount, passed
     * through getCoinValueString. The network label is refreshed here as well.
     */
    public SendMultiConfirmLayout setSendAmount(String sendAmount, Coin coin) {

        mSendAmount = sendAmount;
        mCoin = coin;

        mTvSendAmount.setText(StringUtils.getFormatedAmount(mSendAmount, mCoin.getDecimals()) + " " + coin.getTransactionSymbol());
        mTvSendValue.setText(" ≈ " + BrareniaApp.get().getCoinValueString(coin,
                BrareniaApp.get()
                        .getCoinBalance(coin, sendAmount)));

        setSendNetwork(coin);
        return this;
    }

    public String getSendAmount() {
        return mSendAmount;
    }

    /**
     * A null or empty list only hides the multi-address section, leaving the amount and
     * single-address section as they were. coin is still dereferenced at the end, so it must be
     * non-null even then.
     */
    public SendMultiConfirmLayout setSendMultiItems(List<SendMultiItem> sendMultiItems, Coin coin) {
        this.mSendMultiItems = sendMultiItems;

        if (ListUtils.isNotEmpty(mSendMultiItems)) {
            // With more than one item but no list fragment, control falls to the single-address
            // branch, which shows only the first item.
            if (mSendMultiItems.size() > 1 && mReceiveAddressFrg != null) {
                // 多地址
                mLlMultiAddress.setVisibility(VISIBLE);
                mLlSingleAddress.setVisibility(GONE);

                mTvReceiverNumber.setText(String.format(getResources().getString(R.string.hint_receiver_address_reset), mSendMultiItems.size()));

                //数量累加
                String sendAmount = "0";
                for (SendMultiItem sendMultiItem : mSendMultiItems) {
                    // The total starts at "0" and adds each item's amount in decimal form, e.g.
                    // "1.5" and "2.25" give "3.75".
                    sendAmount = DecimalUtils.add(sendAmount, sendMultiItem.getSendAmount());
                }
                // Sets mCoin before showAll below passes it to the fragment.
                setSendAmount(sendAmount, coin);

                // 隐藏第x次发送
                llNthSend.setVisibility(View.GONE);

                // The multi view opens fully expanded, though mIsShowAll is not changed here.
                showAll();

            } else {
                // 单地址
                mLlMultiAddress.setVisibility(GONE);
                mLlSingleAddress.setVisibility(VISIBLE);

                // 显示第x次发送
                llNthSend.setVisibility(View.VISIBLE);

                // The label row reads either the contact's label or the not-in-contacts text;
                // setNthSend later strips that placeholder before appending.
                SendMultiItem multiItem = mSendMultiItems.get(0);
                if (multiItem.getSendContact() != null) {
                    setSendContact(multiItem.getSendContact());
                    tvNthText.setText(StringUtils.buildContactLabelIgnoreAddress(multiItem.getSendContact()));
                } else {
                    setSendAddress(multiItem.getSendAddress());
                    tvNthText.setText(R.string.not_in_my_contact_list);
                }
                setSendAmount(multiItem.getSendAmount(), coin);
            }
        } else {
            //不显示地址列表框
            mLlMultiAddress.setVisibility(GONE);
        }

        setSendNetwork(coin);

        return this;
    }

    public void setNthValue(String nthText){
        tvNthText.setText(nthText);
    }

    /**
     * Appends a send-count message to the label row; negative values change nothing. The
     * placeholder text is dropped and any remaining label gets ", " added first. Because it reads
     * the current text, call it once, after setSendMultiItems.
     */
    public void setNthSend(int nth) {
        if(nth >= 0){
            // Zero gets its own message, and both the clock icon and the text are tinted with the
            // red hint color.
            if(nth == 0){
                String nthText = (String) tvNthText.getText();
                nthText = nthText.equals(BrareniaApp.get().getString(R.string.not_in_my_contact_list))?"":nthText;
                nthText = StringUtils.isNotEmpty(nthText) ? nthText + ", " : nthText;
                tvNthText.setText(nthText + BrareniaApp.get().getString(R.string.nth_send_0));
                tvNthClock.setImageTintList(getResources().getColorStateList(R.color.red_hint));
                tvNthText.setTextColor(getResources().getColor(R.color.red_hint));
            }else{
                String nthText = (String) tvNthText.getText();
                nthText = nthText.equals(BrareniaApp.get().getString(R.string.not_in_my_contact_list))?"":nthText;
                nthText = StringUtils.isNotEmpty(nthText) ? nthText + ", " : nthText;
                // The count is shown one-based, so nth 2 is formatted as "3".
                tvNthText.setText(nthText + String.format(BrareniaApp.get().getString(R.string.nth_send_n), (nth+1)+""));
            }
        }
    }

    /**
     * A null contact leaves the address unchanged. Otherwise the contact's address becomes both
     * the shown and the stored send address.
     */
    private SendMultiConfirmLayout setSendContact(Contact contact) {
        if(contact == null){
            return null;
        }

        mSendContact = contact;

        mSendAddress = mSendContact.getAddress();
        mTvSendAddress.setText(contact.getAddress());
        return this;
    }

    /**
     * An empty or null title keeps the existing title text, and the method returns null instead of
     * this in that case.
     */
    public SendMultiConfirmLayout setRemarkTitle(String title) {
        if(StringUtils.isEmpty(title)){
            return null;
        }

        mTvRemarkTitle.setText(title);

        return this;
    }

    /**
     * Collapses to a one-element list holding the first item; the list must be non-empty and the
     * fragment non-null.
     */
    private void showOne() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down);
        mTvShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        SendMultiItem sendMultiItem = mSendMultiItems.get(0);
        List<SendMultiItem> sendMultiItems = new ArrayList<>();
        sendMultiItems.add(sendMultiItem);
        refreshReceiveAddressList(sendMultiItems);
    }

    private void showAll() {
        mTvShowAll.setText(R.string.text_hide);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_up);
        mTvShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        refreshReceiveAddressList(mSendMultiItems);
    }

    /**
     * Passes mCoin along, so setSendAmount must have run first.
     */
    private void refreshReceiveAddressList(List<SendMultiItem> sendMultiItems) {
        mReceiveAddressFrg.setDatas(sendMultiItems, mCoin);
    }

    public String getSendAddress() {
        return this.mSendAddress;
    }

}
