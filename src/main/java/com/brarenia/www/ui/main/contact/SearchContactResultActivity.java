package com.brarenia.www.ui.main.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eventbus.ContactUpdateEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Names a wallet found by its id (or an address found by an ENS name) and saves it as a contact.
 */
public class SearchContactResultActivity extends BaseToolbarActivity<SearchContactResultMvpPresenter>
        implements SearchContactResultMvpView {

    @BindView(R.id.etw_contact_name)
    EditTextWapper mEtwContactName;
    @BindView(R.id.etw_contact_remark)
    EditTextWapper mEtwContactRemark;
    @BindView(R.id.btn_confirm_add)
    Button mConfirmBtn;

    @Inject
    SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView> mSearchContactResultMvpPresenter;

    private String mWalletId;
    private String mAddress;
    private boolean mIsSearchEns;
    private String mWalletType;

    public static void start(Context context, String walletId, String address, boolean isSearchEns) {
        start(context, walletId, address, isSearchEns, null);
    }

    /**
     * @param walletType "ms" for a multisig participant, null for an ordinary contact
     */
    public static void start(Context context, String walletId, String address, boolean isSearchEns,
                             String walletType) {
        Intent intent = new Intent(context, SearchContactResultActivity.class);
        intent.putExtra("extra_wallet_id", walletId);
        intent.putExtra("address", address);
        intent.putExtra("arg_parameter_general_1", isSearchEns);
        intent.putExtra("arg_parameter_general_2", walletType);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWalletId = intent.getStringExtra("extra_wallet_id");
        mAddress = intent.getStringExtra("address");
        mIsSearchEns = intent.getBooleanExtra("arg_parameter_general_1", false);
        mWalletType = intent.getStringExtra("arg_parameter_general_2");
    }

    @Override
    public SearchContactResultMvpPresenter getMvpPresenter() {
        return mSearchContactResultMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_add_contact;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_contact_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // What was found: the wallet id, or for an ENS name the address it stands for.
        ((TextView) findViewById(R.id.tv_top_title)).setText(mIsSearchEns ? R.string.label_address : R.string.wallet_id);
        ((TextView) findViewById(R.id.tv_top_content)).setText(mIsSearchEns ? mAddress : mWalletId);
        // An ENS contact is named after its ENS name unless the user types another name.
        if (mIsSearchEns) {
            mEtwContactName.setText(mWalletId);
        }
        mConfirmBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mEtwContactName.removeError();
                hideKeyboard();
                getMvpPresenter().checkContact();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public String getContactName() {
        return mEtwContactName.getText();
    }

    @Override
    public String getRemark() {
        return mEtwContactRemark.getText();
    }

    @Override
    public void isExsistContact() {
        onError(R.string.msg_contact_is_exsist);
    }

    @Override
    public void requireContactName() {
        mEtwContactName.setError(R.string.error_name_required);
    }

    @Override
    public void requireWalletId() {
        onError(R.string.fail_get_contact_info);
    }

    @Override
    public String getWalletId() {
        return mWalletId;
    }

    @Override
    public String getWalletType() {
        return mWalletType;
    }

    @Override
    public boolean isSearchEns() {
        return mIsSearchEns;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public void addContactSuccess() {
        EventBus.getDefault().postSticky(new ContactUpdateEvent());
        CompleteDialog.newInstance(getString(R.string.success_add_contact))
                .setCompleteListener(this::finish)
                .show(getSupportFragmentManager());
    }

    @Override
    public void addContactFail(String error) {
        onError(error == null ? getString(R.string.fail_add_contact) : error);
    }
}
