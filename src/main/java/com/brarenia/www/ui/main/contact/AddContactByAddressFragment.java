/*
 * Screen for adding a contact by typing or scanning an address; in whitelist mode it instead
 * returns "address:name" to the host activity. Save runs selectSave, which checks the name. In
 * normal mode the contact presenter checks for a duplicate and reports through isExsistContact. A
 * free name leads to the scan presenter's loadCoinByAddress, whose loadCoinSuccess calls
 * addContact and, on success, addContactSuccess. Whitelist mode calls loadCoinByAddress directly,
 * and loadCoinSuccess sets the result and finishes. The fragment also implements ScanQrcodeMvpView
 * so that presenter's callbacks land here; most transaction callbacks do nothing.
 */
package com.brarenia.www.ui.main.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseLazyFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ContactUpdateEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass. Use the {@link AddContactByAddressFragment#newInstance}
 * factory method to create an instance of this fragment.
 */
public class AddContactByAddressFragment extends BaseLazyFragment<AddContactByAddressMvpPresenter>
        implements AddContactByAddressMvpView, ScanQrcodeMvpView {

    /**
     * Sent as the caller tag to the QR scanner and returned by getFromTag.
     */
    public static final String TAG = "AddContactByAddressFragment";

    @Inject
    AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView> mAddContactByAddressMvpPresenter;
    @Inject
    WalletModel mWalletModel;
    @Inject
    ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> mScanQrcodeMvpPresenter;
    @BindView(R.id.etw_contact_name)
    EditTextWapper mEtwContactName;
    @BindView(R.id.etw_contact_address)
    EditTextWapper mEtwContactAddress;
    @BindView(R.id.etw_contact_remark)
    EditTextWapper mEtwContactRemark;
    /**
     * focusView and cancel are reset in selectSave and set by the require* callbacks; they decide
     * where focus goes after validation fails.
     */
    private View focusView;
    private boolean cancel;
    /**
     * Set only by loadCoinSuccess in normal mode and read by the contact presenter through
     * getCoin.
     */
    private Coin mCoin;
    private String mFromTag;
    /**
     * Read from "arg_parameter_general_1" in onBeforeSetContentLayout. It switches save from
     * adding a contact to returning a whitelist result.
     */
    private boolean addAsWhitelist;

    public AddContactByAddressFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param address        initial contact address.
     * @param fromTag        tag of the calling screen.
     * @param addAsWhitelist whether the result is returned as a whitelist address.
     * @return A new instance of fragment AddContactByAddressFragment.
     */
    public static AddContactByAddressFragment newInstance(String address, String fromTag, boolean addAsWhitelist) {
        // All three values travel in the arguments Bundle, so they survive the fragment being
        // recreated.
        AddContactByAddressFragment fragment = new AddContactByAddressFragment();
        Bundle args = new Bundle();
        args.putString("arg_address", address);
        args.putString("arg_from_tag", fromTag);
        args.putBoolean("arg_parameter_general_1", addAsWhitelist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle args) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        selectSave();
        return true;
    }

    private void selectSave() {
        // Reset errors.
        mEtwContactAddress.removeError();
        mEtwContactName.removeError();

        cancel = false;
        focusView = null;

        hideKeyboard();
        mEtwContactName.clearFocus();
        mEtwContactAddress.clearFocus();
        mEtwContactRemark.clearFocus();


        // Check for a valid name.
        if (StringUtils.isEmpty(getContactName())) {
            mEtwContactName.setError(R.string.error_name_required);
            focusView = mEtwContactName;
            cancel = true;
            return;
        } else if (getContactName().indexOf(":") != -1 || getContactName().indexOf("|") != -1) {
            mEtwContactName.setError(R.string.name_cannot_contain_special_characters);
            focusView = mEtwContactName;
            cancel = true;
            return;
        }
        if (addAsWhitelist) { // 白名单模式：解析地址后在 loadCoinSuccess 中直接回传，不添加联系人
            mScanQrcodeMvpPresenter.loadCoinByAddress();
            return;
        }

        // cancel is only true after this call if requireContactName or requireAddress ran before
        // it returned.
        getMvpPresenter().checkContact();

        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        }
    }

    @Override
    public AddContactByAddressMvpPresenter getMvpPresenter() {
        return mAddContactByAddressMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // Registers the scan presenter with the base fragment in addition to the contact presenter
        // returned by getMvpPresenter.
        addPresenter(mScanQrcodeMvpPresenter);
    }

    @Override
    public void onBeforeSetContentLayout() {
        // Without this, Android never calls onCreateOptionsMenu, and the save action would not
        // appear.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mFromTag = getArguments().getString("arg_from_tag");
            addAsWhitelist = getArguments().getBoolean("arg_parameter_general_1");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_contact_by_address;
    }

    @Override
    public void initView() {
        // 扫码按钮
        getResourceHelper().setTintImageDrawable(mEtwContactAddress.getRightDrawableImageView(), mEtwContactAddress.getRightDrawable(), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white_40 : R.color.bg_night_40));
        mEtwContactAddress.setOnRightImageClickListener(v -> QrCodeNewActivity.startForResult(this, null, null, TAG));
        // The remark is hidden because the whitelist result carries only address and name.
        if (addAsWhitelist) mEtwContactRemark.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == QrCodeNewActivity.REQUEST_SCAN_PURPOSE && resultCode == QrCodeNewActivity.RESULT_SCAN_PURPOSE && data != null) {
            String addressStr;
            String result = data.getStringExtra("extra_scan_result");
            // 去掉 "scheme:" 前缀与 "?" 之后的参数
            int index = result.indexOf(":");
            if (index != -1) {
                addressStr = result.substring(index + 1);
            } else {
                addressStr = result;
            }
            index = addressStr.indexOf("?");
            if (index != -1) {
                addressStr = addressStr.substring(0, index);
            }
            mEtwContactAddress.setText(addressStr);
        }

    }

    @Override
    public void lazyData() {

    }

    @Override
    public void initData() {
        // Reads arguments without a null check, so it relies on the Bundle that newInstance always
        // sets; initView runs again after the address is filled.
        String address = getArguments().getString("arg_address");
        mEtwContactAddress.setText(address);
        initView();
    }

    @Override
    public void isExsistContact(boolean exsist) {
        // A duplicate stops the flow with an error; otherwise the address is resolved to a coin
        // before the contact is added.
        if (exsist) {

            onError(R.string.msg_contact_is_exsist);

        } else {
            mScanQrcodeMvpPresenter.loadCoinByAddress();
        }
    }

    @Override
    public String getAddress() {
        return mEtwContactAddress.getText();
    }

    /**
     * The null check allows calls before the views are bound; in that case the address is silently
     * dropped.
     */
    public void setAddress(String address) {
        if (mEtwContactAddress != null) {
            mEtwContactAddress.setText(address);
        }
    }

    @Override
    public String getContactName() {
        return mEtwContactName.getText();
    }

    @Override
    public void requireContactName() {
        mEtwContactName.setError(R.string.error_name_required);
        focusView = mEtwContactName;
        cancel = true;
    }

    @Override
    public void requireAddress() {
        mEtwContactAddress.setError(R.string.error_contact_address_required);
        focusView = mEtwContactAddress;
        cancel = true;
    }

    @Override
    public String getRemark() {
        return mEtwContactRemark.getText();
    }

    @Override
    public void addContactSuccess() {
        hideLoading();

        // Sticky, so a listener that registers after this post still receives the update.
        EventBus.getDefault().postSticky(new ContactUpdateEvent());
        CompleteDialog.newInstance(getResources().getString(R.string.success_add_contact))
                .setCompleteListener(() -> {
                    // When opened from "SendSuccessActivity", the main screen is started before
                    // the host activity finishes.
                    if (!StringUtils.isEmpty(mFromTag)
                            && mFromTag.equals("SendSuccessActivity")) {
                        MainActivity.start(this.getBaseActivity());
                    }
                    getBaseActivity().finish();
                }).show(getChildFragmentManager());

    }

    @Override
    public void addContactFail(String error) {
        hideLoading();
        // A presenter message wins over the generic failure text when it is non-empty.
        onError(StringUtils.isEmpty(error) ? getString(R.string.fail_add_contact) : error);
    }

    @Override
    public void createWatchWalletSuccess(Wallet wallet) {
        // Add only add contacts
    }

    @Override
    public void createWatchWalletFail(String msg) {
        // Add only add contacts
    }

    @Override
    public void addCoinForWatchWalletSuccess(Wallet selectedWallet) {
        // Add only add contacts
    }

    @Override
    public void addCoinForWatchWalletFail(String errorMsg) {
        // Add only add contacts

    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public Wallet getWallet() {
        return null;
    }

    @Override
    public void getCoinFail() {
        // A failed coin lookup is shown to the user as an invalid address, just like loadCoinFail.
        onInvalidAddress();
    }

    @Override
    public void getWalletFail() {
        // Add only add contacts
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return null;
    }

    @Override
    public void initCoinStrategy() {
        // Add only add contacts
    }

    @Override
    public boolean isValidCoinStrategy() {
        return false;
    }

    @Override
    public boolean notRestrictedOnEnabled() {
        return true;
    }

    @Override
    public String getFromTag() {
        return TAG;
    }

    @Override
    public String getRawAddress() {
        return getAddress();
    }

    @Override
    public void loadCoinSuccess(String addr, Coin coin) {
        // Whitelist mode ends here: the coin is ignored and the host gets "addr:name" with result
        // code 136.
        if (addAsWhitelist) { // 白名单模式：把「地址:联系人名称」作为结果回传并关闭页面
            Intent data = new Intent();
            data.putExtra("extra_add_whitelist_addr_result", addr + ":" + getContactName());
            getActivity().setResult(136, data);
            getActivity().finish();
            return;
        }
        mCoin = coin;
        // A null coin means the address matched no known coin, so no contact is added.
        if (mCoin != null) {
            showLoading();
            getMvpPresenter().addContact();
        } else {
            onInvalidAddress();
        }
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
    public void preOfflineSignTransactionSuccess(Wallet wallet) {
        // Not applicable in add contacts
    }

    @Override
    public void preOfflineSignTransactionFail(String errorMsg) {
        // Not applicable in add contacts
    }

    @Override
    public Coin getTabCoin() {
        // newInstance never stores "extra_tab_coin", so this returns null for fragments created
        // that way.
        return getArguments() == null ? null : (Coin) getArguments().getSerializable("extra_tab_coin");
    }

    @Override
    public void sendOfflineTransactionSuccess(String signedTx, String toAddress, int count, String scResult
            , Coin getfee, String remarks) {
        // Not applicable in add contacts
    }

    @Override
    public void sendOfflineTransactionFail(String errorMsg) {
        // Falls back to the generic offline-send failure text when no message is given.
        onError(errorMsg == null ? getString(R.string.send_offline_transaction_fail) : errorMsg);
    }

    @Override
    public void sendSignResultSuccess() {
        // Not applicable in add contacts
    }
}
