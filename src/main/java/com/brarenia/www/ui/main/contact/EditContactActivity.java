package com.brarenia.www.ui.main.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eventbus.ContactUpdateEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Renames a contact and edits its remark, or deletes it. The wallet id or address itself cannot
 * be changed.
 */
public class EditContactActivity extends BaseToolbarActivity<EditContactMvpPresenter>
        implements EditContactMvpView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_content)
    TextView tvTopContent;
    @BindView(R.id.etw_contact_name)
    EditTextWapper etwContactName;
    @BindView(R.id.etw_contact_remark)
    EditTextWapper etwContactRemark;

    @Inject
    EditContactMvpPresenter<ContactModel, EditContactMvpView> mEditContactMvpPresenter;

    private Contact mContact;

    public static void start(Context context, Contact contact) {
        Intent intent = new Intent(context, EditContactActivity.class);
        intent.putExtra("extra_contact", contact);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mContact = (Contact) intent.getSerializableExtra("extra_contact");
    }

    @Override
    public EditContactMvpPresenter getMvpPresenter() {
        return mEditContactMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_edit_contact;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_contact;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        if (mContact == null) {
            return;
        }
        boolean byWalletId = StringUtils.isNotEmpty(mContact.getWalletId());
        tvTopTitle.setText(byWalletId ? R.string.wallet_id : R.string.title_tx_contact_address);
        tvTopContent.setText(byWalletId ? mContact.getWalletId() : mContact.getAddress());
        etwContactName.setText(mContact.getContactName());
        etwContactRemark.setText(mContact.getEmail());
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            etwContactName.removeError();
            hideKeyboard();
            getMvpPresenter().updateContact();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_delete) {
            MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                    getString(R.string.msg_confirm_delete_contact), getString(R.string.btn_confirm),
                    getString(R.string.dialog_btn_cancel));
            dialog.setConfirmDialogClickListener((DialogInterface dialogInterface, int which) -> {
                dialogInterface.dismiss();
                if (which == R.id.dialog_btn_positive) {
                    getMvpPresenter().deleteContact();
                }
            });
            dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
        }
    }

    @Override
    public Contact getContact() {
        return mContact;
    }

    @Override
    public String getContactName() {
        return etwContactName.getText();
    }

    @Override
    public String getRemark() {
        return etwContactRemark.getText();
    }

    @Override
    public void requireContactName() {
        etwContactName.setError(R.string.error_name_required);
    }

    @Override
    public void requireContact() {
        onError(R.string.fail_get_contact_info);
    }

    @Override
    public void contactNoEdit() {
        finish();
    }

    @Override
    public void updateContactSuccess() {
        EventBus.getDefault().postSticky(new ContactUpdateEvent());
        finish();
    }

    @Override
    public void updateContactFail(String errorMessage) {
        onError(StringUtils.isEmpty(errorMessage) ? getString(R.string.fail_get_contact_info) : errorMessage);
    }

    @Override
    public void deleteContactSuccess() {
        EventBus.getDefault().postSticky(new ContactUpdateEvent());
        finish();
    }

    @Override
    public void deleteContactFail(String errorMessage) {
        onError(StringUtils.isEmpty(errorMessage) ? getString(R.string.fail_get_contact_info) : errorMessage);
    }
}
