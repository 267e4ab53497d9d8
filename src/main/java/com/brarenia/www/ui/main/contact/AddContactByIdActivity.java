package com.brarenia.www.ui.main.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.DrawableEditText;
import com.brarenia.www.model.contact.ContactModel;

import javax.inject.Inject;

/**
 * 通过钱包编号添加联系人: searches a wallet id (or an ENS name) and continues to the result page to
 * name the new contact.
 */
public class AddContactByIdActivity extends BaseToolbarActivity<AddContactByIdMvpPresenter>
        implements AddContactByIdMvpView {

    @BindView(R.id.et_search_id)
    DrawableEditText etSearchId;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;

    @Inject
    AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView> mAddContactByIdMvpPresenter;

    private boolean mIsMsSelect;
    private boolean mIsSearchEns;

    /**
     * @param isMsSelect  the contact is a multisig participant
     * @param isSearchEns the input is an ENS name rather than a wallet id
     */
    public static void start(Context context, boolean isMsSelect, boolean isSearchEns) {
        Intent intent = new Intent(context, AddContactByIdActivity.class);
        intent.putExtra("arg_parameter_general_1", isMsSelect);
        intent.putExtra("arg_parameter_general_2", isSearchEns);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mIsMsSelect = intent.getBooleanExtra("arg_parameter_general_1", false);
        mIsSearchEns = intent.getBooleanExtra("arg_parameter_general_2", false);
    }

    @Override
    public AddContactByIdMvpPresenter getMvpPresenter() {
        return mAddContactByIdMvpPresenter;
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
        return R.layout.activity_add_contact_by_id;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        etSearchId.setHint(getString(mIsSearchEns ? R.string.hint_input_ens_name : R.string.hint_input_wallet_id));
        etSearchId.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchId.setSingleLine(true);
        etSearchId.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        etSearchId.setOnRightDrawableClickListener(view -> search());
        etSearchId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showErrorMsg(null);
            }
        });
    }

    @Override
    public void initData() {
    }

    private void search() {
        hideKeyboard();
        showErrorMsg(null);
        getMvpPresenter().checkWalletId();
    }

    private void showErrorMsg(String msg) {
        tvErrorMsg.setText(msg);
        tvErrorMsg.setVisibility(StringUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isSearchEns() {
        return mIsSearchEns;
    }

    @Override
    public boolean isMsSelect() {
        return mIsMsSelect;
    }

    @Override
    public String getWalletId() {
        return etSearchId.getText().toString();
    }

    @Override
    public void searchNotMsId() {
        showErrorMsg(getString(R.string.msg_cannot_add_own_wallet));
    }

    @Override
    public void requireWalletId() {
        showErrorMsg(getString(mIsSearchEns ? R.string.hint_input_ens_name : R.string.hint_input_wallet_id));
    }

    @Override
    public void contactExsist() {
        showErrorMsg(getString(R.string.msg_contact_is_exsist));
    }

    @Override
    public void searchWalletIdSuccess(String walletId, String ethAddress, String walletType) {
        // A multisig member wallet is a multisig participant wherever it is added from.
        SearchContactResultActivity.start(this, walletId, ethAddress, false,
                mIsMsSelect || "ms".equals(walletType) ? "ms" : null);
        finish();
    }

    @Override
    public void searchEnsNameSuccess(String address) {
        SearchContactResultActivity.start(this, getWalletId().trim(), address, true, null);
        finish();
    }

    @Override
    public void searchWalletIdFail() {
        showErrorMsg(getString(R.string.fail_search_wallet_id));
    }

    @Override
    public void searchEnsNameFail(String msg) {
        showErrorMsg(StringUtils.isEmpty(msg) ? getString(R.string.fail_search_wallet_id) : msg);
    }
}
