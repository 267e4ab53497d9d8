/*
 * Confirm dialog that saves the address passed in as a new contact and asks only for a name. The
 * address and coin come from the arguments, are read before the layout is set, and back the
 * getters the presenter uses. A positive click shows loading and asks the presenter to check for
 * an existing contact. isExsistContact then either reports the duplicate or asks the presenter to
 * add it, and the success or fail callbacks close the dialog or show the error and tell the
 * optional listener.
 */
package com.brarenia.www.ui.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;

import javax.inject.Inject;

public class AddContactDialog extends NewConfirmDialog<AddContactByAddressMvpPresenter>
        implements AddContactByAddressMvpView {

    public static final String TAG = "AddContactDialog";

    /**
     * Argument key for the address; the title and coin use literal keys that newInstance and
     * onBeforeSetContentLayout must keep in step.
     */
    private static final String CONFIRM_ADDRESS = "address";

    @BindView(R.id.etw_contact_name)
    EditTextWapper mEtwContactName;

    @Inject
    AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView> mAddContactByAddressMvpPresenter;

    private OnAddContactListener mOnAddContactListener;

    private String mAddress;
    private Coin mCoin;

    public interface OnAddContactListener {
        void onAddContactSuccess();

        void onDialogCanceled();

        void onAddContactFail(String msg);
    }

    /**
     * Packs the title, address and coin into the arguments bundle, which the fragment keeps when
     * it is re-created. The coin goes in through putSerializable, so Coin must be Serializable.
     */
    public static AddContactDialog newInstance(String title, String address, Coin coin) {
        Bundle bundle = new Bundle();

        bundle.putString("confirm_title", title);
        bundle.putString(AddContactDialog.CONFIRM_ADDRESS, address);
        bundle.putSerializable("arg_tab_coin", coin);

        AddContactDialog dialog = new AddContactDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public AddContactByAddressMvpPresenter getMvpPresenter() {
        return mAddContactByAddressMvpPresenter;
    }

    /**
     * Injection is skipped when there is no activity component, and then the presenter field stays
     * unset.
     */
    @Override
    public void injectComponent() {
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_add_contact_content;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void onBeforeSetContentLayout() {
        // Auto dismiss is off, so the dialog closes only through the explicit dismissDialog calls
        // on cancel and on success.
        setAutoDismiss(false);
        mAddress = getArguments().getString(CONFIRM_ADDRESS);
        mCoin = (Coin) getArguments().getSerializable("arg_tab_coin");
    }

    @Override
    public void initView() {
        setDialogTitleSub(mAddress);
        setConfirmDialogClickListener(new ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the check; any other button id counts as cancel,
                // tells the listener, and closes the dialog.
                if (which == R.id.dialog_btn_positive) {
                    showLoading();
                    getMvpPresenter().checkContact();
                } else {
                    if (mOnAddContactListener != null) {
                        mOnAddContactListener.onDialogCanceled();
                    }
                    dismissDialog(TAG);
                }
            }
        });
        // Keeps the soft keyboard shown so the name can be typed at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void dismissDialog(String tag) {
        // Clears the name before closing so a reused instance starts empty.
        mEtwContactName.setText("");
        super.dismissDialog(tag);
    }

    public AddContactDialog setOnAddContactListener(OnAddContactListener listener) {
        mOnAddContactListener = listener;
        return this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void isExsistContact(boolean isExsist) {
        // A duplicate only shows an error and leaves the dialog open; otherwise the same presenter
        // goes on to add the contact.
        if (isExsist) {
            onError(R.string.msg_contact_is_exsist);
        } else {
            // 添加联系人
            getMvpPresenter().addContact();
        }
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String getRemark() {
        // This dialog collects no remark, so the presenter always receives null here.
        return null;
    }

    @Override
    public String getContactName() {
        return mEtwContactName.getText();
    }

    @Override
    public void requireContactName() {
        hideLoading();
        mEtwContactName.setError(R.string.error_name_required);
    }

    @Override
    public void requireAddress() {
        onError(R.string.error_contact_address_required);
    }

    @Override
    public void addContactSuccess() {
        // The dialog closes before the listener is told, so dismissDialog has already cleared the
        // name field when onAddContactSuccess runs.
        hideLoading();
        dismissDialog(TAG);
        if (mOnAddContactListener != null) {
            mOnAddContactListener.onAddContactSuccess();
        }
    }

    @Override
    public void addContactFail(String message) {
        // The listener is told first, then the message is shown inside the dialog, which stays
        // open.
        if (mOnAddContactListener != null) {
            mOnAddContactListener.onAddContactFail(message);
        }
        onError(message);
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onError(String message) {
        // Every String error, including the message from addContactFail, is written into the
        // dialog's own error text.
        setDialogErrorText(message);
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }
}
