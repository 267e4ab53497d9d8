package com.brarenia.www.ui.main.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ContactUpdateEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.SendActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One contact: name, wallet id or address, remark, and a send button. An address contact's coin
 * is resolved from its address before the send screen opens.
 */
public class ContactDetailActivity extends BaseToolbarActivity<ScanQrcodeMvpPresenter>
        implements ScanQrcodeMvpView {

    public static final String TAG = "ContactDetailActivity";

    @BindView(R.id.tv_contact_label)
    TextView mTvContactLabel;
    @BindView(R.id.tv_contact_name)
    TextView mTvContactName;
    @BindView(R.id.tv_wallet_id)
    TextView mTvWalletId;
    @BindView(R.id.tv_wallet_address)
    TextView mTvWalletAddress;
    @BindView(R.id.tv_wallet_remark)
    TextView mTvWalletRemark;
    @BindView(R.id.ll_wallet_id)
    LinearLayout mLLWalletId;
    @BindView(R.id.ll_wallet_address)
    LinearLayout mLLWalletAddress;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    @Inject
    ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> mScanQrcodeMvpPresenter;

    private Contact mContact;

    public static void start(Context context, Contact contact) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("extra_contact", contact);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mContact = (Contact) intent.getSerializableExtra("extra_contact");
    }

    @Override
    public ScanQrcodeMvpPresenter getMvpPresenter() {
        return mScanQrcodeMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_contact_detail;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mBtnSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mContact == null) {
                    return;
                }
                if (StringUtils.isNotEmpty(mContact.getWalletId())) {
                    // The send screen asks the server for the wallet's address of the chosen coin.
                    SendActivity.start(ContactDetailActivity.this, mContact, null, null, null);
                } else {
                    getMvpPresenter().loadCoinByAddress();
                }
            }
        });
        mTvWalletId.setOnClickListener(v -> copy(mContact == null ? null : mContact.getWalletId()));
        mTvWalletAddress.setOnClickListener(v -> copy(mContact == null ? null : mContact.getAddress()));
        showContact();
    }

    @Override
    public void initData() {
    }

    private void copy(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        UIHelper.copy(this, text);
        showMessage(R.string.msg_copied);
    }

    private void showContact() {
        if (mContact == null) {
            return;
        }
        mTvContactLabel.setText(StringUtils.getNameLabel(mContact.getContactName()));
        mTvContactName.setText(mContact.getContactName());
        boolean hasWalletId = StringUtils.isNotEmpty(mContact.getWalletId());
        mLLWalletId.setVisibility(hasWalletId ? View.VISIBLE : View.GONE);
        mTvWalletId.setText(mContact.getWalletId());
        boolean hasAddress = StringUtils.isNotEmpty(mContact.getAddress());
        mLLWalletAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        mTvWalletAddress.setText(mContact.getAddress());
        mTvWalletRemark.setText(mContact.getEmail());
        mTvWalletRemark.setVisibility(StringUtils.isEmpty(mContact.getEmail()) ? View.GONE : View.VISIBLE);
        // Multisig participants are not payees.
        mBtnSend.setVisibility("ms".equals(mContact.getWalletType()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            if (mContact != null) {
                EditContactActivity.start(this, mContact);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After an edit the contact is read again; a deleted contact closes this screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN, priority = 1)
    public void onUpdateContactEvent(ContactUpdateEvent event) {
        if (event == null || mContact == null || mContact.getId() == null) {
            return;
        }
        Contact fresh = getApp().getDaoSession().getContactDao().load(mContact.getId());
        if (fresh == null) {
            finish();
            return;
        }
        mContact = fresh;
        showContact();
    }

    // ---- ScanQrcodeMvpView: resolving the coin of the contact's address ----

    @Override
    public String getRawAddress() {
        return mContact == null ? null : mContact.getAddress();
    }

    @Override
    public String getFromTag() {
        return TAG;
    }

    @Override
    public void loadCoinSuccess(String address, Coin coin) {
        SendActivity.start(this, mContact, address, coin, null);
    }

    @Override
    public void loadCoinFail() {
        onInvalidAddress();
    }

    @Override
    public void onInvalidAddress() {
        onError(R.string.fail_invalid_address);
    }

    @Override
    public boolean notRestrictedOnEnabled() {
        return true;
    }

    @Override
    public Coin getTabCoin() {
        return null;
    }

    @Override
    public Coin getCoin() {
        return null;
    }

    @Override
    public void getCoinFail() {
        onInvalidAddress();
    }

    @Override
    public Wallet getWallet() {
        return null;
    }

    @Override
    public void getWalletFail() {
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return null;
    }

    @Override
    public void initCoinStrategy() {
    }

    @Override
    public boolean isValidCoinStrategy() {
        return false;
    }

    @Override
    public void preOfflineSignTransactionSuccess(Wallet wallet) {
        // Not applicable to a contact
    }

    @Override
    public void preOfflineSignTransactionFail(String txHash) {
        // Not applicable to a contact
    }

    @Override
    public void sendOfflineTransactionSuccess(String address, String txHash, int statusCode, String txFullHash,
                                              Coin coin, String data) {
        // Not applicable to a contact
    }

    @Override
    public void sendOfflineTransactionFail(String txHash) {
        // Not applicable to a contact
    }

    @Override
    public void createWatchWalletSuccess(Wallet wallet) {
        // Not applicable to a contact
    }

    @Override
    public void createWatchWalletFail(String walletHash) {
        // Not applicable to a contact
    }

    @Override
    public void sendSignResultSuccess() {
        // Not applicable to a contact
    }

    @Override
    public void addCoinForWatchWalletSuccess(Wallet wallet) {
        // Not applicable to a contact
    }

    @Override
    public void addCoinForWatchWalletFail(String errorMsg) {
        // Not applicable to a contact
    }
}
