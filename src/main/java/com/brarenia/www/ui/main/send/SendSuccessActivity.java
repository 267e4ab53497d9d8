package com.brarenia.www.ui.main.send;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.widget.dialog.AddContactDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Result of a send: the amount, the transaction hash with its QR code and explorer link, and an
 * offer to save a recipient that is not a contact yet. A failed send shows its reason instead.
 */
public class SendSuccessActivity extends BaseToolbarActivity<QrcodeMvpPresenter>
        implements QrcodeMvpView, ContactMvpView {

    public static final String TAG = "SendSuccessActivity";

    @BindView(R.id.tv_image)
    ImageView tvImage;
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_txhash)
    TextView tvTxhash;
    @BindView(R.id.et_send_amount)
    TextView tvSendAmount;
    @BindView(R.id.btn_create_contact)
    Button btnCreateContact;
    @BindView(R.id.ll_add_contact)
    LinearLayout llAddContact;
    @BindView(R.id.iv_tx_hash_qrcode)
    ImageView ivTxHashQrcode;
    @BindView(R.id.tx_view_in_blockchain)
    TextView mTxViewInBlockchain;
    @BindView(R.id.ll_qrcode_block)
    LinearLayout mLlQrCodeBlock;

    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;
    @Inject
    ContactMvpPresenter<ContactModel, ContactMvpView> mContactMvpPresenter;

    private ArrayList<SendMultiItem> mSendMultiItems;
    private String mTxHash;
    private Coin mCoin;
    private String mSymbol;
    private boolean isFail;
    private String mFailMsg;
    private boolean isDonationPayment;
    private boolean isOfflineBroadcast;
    private boolean isMerchantFeePayment;
    private int mMultiSendIndex;
    private String mMultiSendErrorMsg;

    /**
     * @param sendMultiItems      the recipients (amounts in coin units); null after a failure
     * @param txHash              hash of the sent transaction; null for a multi-send of several
     * @param coin                the coin sent, null when only the symbol is known
     * @param symbol              symbol shown when no coin is given
     * @param isOfflineBroadcast  a transaction signed elsewhere and broadcast from here; its amount
     *                            is shown only when the scanned transaction told it
     * @param isFail              the broadcast failed with failMsg
     * @param isMerchantFeePayment a merchant fee payment, credited once it is confirmed
     * @param multiSendIndex      index of the last recipient an ETH multi-send reached
     * @param multiSendErrorMsg   why an ETH multi-send stopped early, or null
     */
    public static void start(Context context, ArrayList<SendMultiItem> sendMultiItems, String txHash,
                             Coin coin, String symbol, boolean isOfflineBroadcast, boolean isFail,
                             String failMsg, boolean isDonationPayment, boolean isMerchantFeePayment,
                             int multiSendIndex, String multiSendErrorMsg) {
        Intent intent = new Intent(context, SendSuccessActivity.class);
        intent.putExtra("extra_send_multi_items", sendMultiItems);
        intent.putExtra("extra_tx_hash", txHash);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("extra_symbol", symbol);
        intent.putExtra("extra_is_fail", isFail);
        intent.putExtra("extra_fail_msg", failMsg);
        intent.putExtra("arg_parameter_general_1", isDonationPayment);
        intent.putExtra("arg_parameter_general_2", isOfflineBroadcast);
        intent.putExtra("arg_parameter_general_3", isMerchantFeePayment);
        intent.putExtra("extra_multi_send_index", multiSendIndex);
        intent.putExtra("extra_multi_send_error", multiSendErrorMsg);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mSendMultiItems = (ArrayList<SendMultiItem>) intent.getSerializableExtra("extra_send_multi_items");
        mTxHash = intent.getStringExtra("extra_tx_hash");
        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
        mSymbol = intent.getStringExtra("extra_symbol");
        isFail = intent.getBooleanExtra("extra_is_fail", false);
        mFailMsg = intent.getStringExtra("extra_fail_msg");
        isDonationPayment = intent.getBooleanExtra("arg_parameter_general_1", false);
        isOfflineBroadcast = intent.getBooleanExtra("arg_parameter_general_2", false);
        isMerchantFeePayment = intent.getBooleanExtra("arg_parameter_general_3", false);
        mMultiSendIndex = intent.getIntExtra("extra_multi_send_index", 0);
        mMultiSendErrorMsg = intent.getStringExtra("extra_multi_send_error");
    }

    @Override
    public QrcodeMvpPresenter getMvpPresenter() {
        return mQrcodeMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mContactMvpPresenter);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_send_success;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        boolean failed = isFail || StringUtils.isNotEmpty(mMultiSendErrorMsg);
        tvImage.setImageResource(failed ? R.drawable.ic_item_fail : R.drawable.ic_transfer_success);
        if (isFail) {
            tvHintTitle.setText(StringUtils.isEmpty(mFailMsg) ? getString(R.string.fail_send_transaction) : mFailMsg);
        } else if (StringUtils.isNotEmpty(mMultiSendErrorMsg)) {
            // An ETH multi-send sends one transaction per recipient; those before the index went out.
            tvHintTitle.setText(String.format(getString(R.string.msg_multi_send_stopped),
                    mMultiSendIndex, ListUtils.isEmpty(mSendMultiItems) ? 0 : mSendMultiItems.size())
                    + "\n" + mMultiSendErrorMsg);
        } else if (isMerchantFeePayment) {
            tvHintTitle.setText(getString(R.string.title_activity_send_success) + "\n"
                    + getString(R.string.merchantfee_payment_note));
        } else {
            tvHintTitle.setText(R.string.title_activity_send_success);
        }

        String symbol = mCoin != null ? mCoin.getTransactionSymbol() : (mSymbol == null ? "" : mSymbol);
        if (ListUtils.isNotEmpty(mSendMultiItems)
                && !(isOfflineBroadcast && StringUtils.isEmpty(mSendMultiItems.get(0).getSendAmount()))) {
            String total = "0";
            int sentCount = StringUtils.isNotEmpty(mMultiSendErrorMsg)
                    ? Math.min(mMultiSendIndex, mSendMultiItems.size()) : mSendMultiItems.size();
            for (SendMultiItem item : mSendMultiItems.subList(0, sentCount)) {
                total = DecimalUtils.add(total, item.getSendAmount());
            }
            tvSendAmount.setText(StringUtils.getFormatedAmount(total) + " " + symbol);
            tvSendAmount.setVisibility(View.VISIBLE);
        } else {
            tvSendAmount.setVisibility(View.GONE);
        }

        boolean hasHash = StringUtils.isNotEmpty(mTxHash);
        mLlQrCodeBlock.setVisibility(hasHash ? View.VISIBLE : View.GONE);
        tvTxhash.setText(hasHash ? mTxHash : "");
        mTxViewInBlockchain.setVisibility(hasHash && mCoin != null ? View.VISIBLE : View.GONE);
        BTContext failure = isFail && hasHash && mCoin != null ? BitToolEntry.failedTransactionContext(
                mCoin.getCoinType(), mTxHash, mFailMsg, null) : null;
        if (BitToolEntry.canAnalyze(failure)) {
            TextView link = findViewById(R.id.tv_bittool_link);
            link.setText(BitToolEntry.linkTitle(BitToolEntry.actionTitle(this, failure)));
            link.setOnClickListener(v -> BitToolEntry.analyze(failure, this));
            link.setVisibility(View.VISIBLE);
        }
        llAddContact.setVisibility(View.GONE);
        btnCreateContact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String address = getSingleRecipientAddress();
                if (StringUtils.isNotEmpty(address)) {
                    showAddContactDialog(address);
                }
            }
        });
    }

    /** Saves the recipient under the name typed into the dialog, for the coin that was sent. */
    private void showAddContactDialog(String address) {
        AddContactDialog.newInstance(getString(R.string.btn_create_contact), address, mCoin)
                .setOnAddContactListener(new AddContactDialog.OnAddContactListener() {
                    @Override
                    public void onAddContactSuccess() {
                        llAddContact.setVisibility(View.GONE);
                        showMessage(R.string.success_add_contact);
                    }

                    @Override
                    public void onDialogCanceled() {
                    }

                    @Override
                    public void onAddContactFail(String msg) {
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void initData() {
        if (StringUtils.isNotEmpty(mTxHash)) {
            getMvpPresenter().createQrcode(mTxHash);
        }
        if (!isFail && StringUtils.isNotEmpty(getSingleRecipientAddress())) {
            mContactMvpPresenter.loadContacts();
        }
    }

    /** The address of the only recipient, unless that recipient is a contact already. */
    private String getSingleRecipientAddress() {
        if (mSendMultiItems == null || mSendMultiItems.size() != 1) {
            return null;
        }
        SendMultiItem item = mSendMultiItems.get(0);
        if (item.getSendContact() != null) {
            return null;
        }
        return item.getSendAddress();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_tx_hash_qrcode) {
            UIHelper.copy(this, mTxHash);
            showMessage(R.string.msg_copied);
        } else if (id == R.id.tx_view_in_blockchain) {
            if (mCoin != null && StringUtils.isNotEmpty(mTxHash)) {
                UIHelper.openBrower(this, CoinType.getCoinTxBrowserUrl(mCoin, mTxHash));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The send screens are gone; back leads home, or to the membership page after paying it.
        MainActivity.start(this);
        if (isDonationPayment) {
            DonationActivity.start(this);
        }
        finish();
    }

    @Override
    public void createQrcodeSuccess(Bitmap bitmap) {
        ivTxHashQrcode.setImageBitmap(bitmap);
    }

    @Override
    public void createQrcodeFail() {
        onError(R.string.fail_create_qrcode);
    }

    @Override
    public void qrcodeIsEmpty() {
        mLlQrCodeBlock.setVisibility(View.GONE);
    }

    @Override
    public void loadContactSuccess(List<Contact> contactList) {
        String address = getSingleRecipientAddress();
        if (StringUtils.isEmpty(address)) {
            return;
        }
        if (contactList != null) {
            for (Contact contact : contactList) {
                if (address.equalsIgnoreCase(contact.getAddress())) {
                    return;
                }
            }
        }
        llAddContact.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadContactFail() {
    }

    @Override
    public void getMultiSigWhitelistAddrsSuccess(String whitelistAddrs, boolean flag) {
    }

    @Override
    public void getMultiSigWhitelistAddrsFail(String msg) {
    }
}
