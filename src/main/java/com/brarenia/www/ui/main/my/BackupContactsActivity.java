package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eventbus.ContactUpdateEvent;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Backs the address book up to the server under this device's contact key, and recovers a backup
 * from its key.
 */
public class BackupContactsActivity extends BaseToolbarActivity<BackupContactMvpPresenter>
        implements BackupContactMvpView {

    @Inject
    BackupContactMvpPresenter<ContactModel, BackupContactMvpView> mBackupContactMvpPresenter;

    private GeneralOneInputDialogFragment mKeyDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BackupContactsActivity.class));
    }

    @Override
    public BackupContactMvpPresenter getMvpPresenter() {
        return mBackupContactMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.setting_manage_contact;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_backup_contacts;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.sv_backup_contact) {
            showLoading();
            getMvpPresenter().backupContacts();
        } else if (id == R.id.sv_recover_contact) {
            showRecoverDialog();
        }
    }

    private void showRecoverDialog() {
        mKeyDialog = GeneralOneInputDialogFragment.newInstance(getString(R.string.title_recover_contacts),
                getString(R.string.hint_recover_contacts), getString(R.string.hint_contact_key), 0);
        mKeyDialog.setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String key) {
                if (StringUtils.isEmpty(key)) {
                    mKeyDialog.showErrorMsg(getString(R.string.hint_contact_key));
                    return;
                }
                mKeyDialog.dismissDialog(null);
                showLoading();
                getMvpPresenter().recoverContacts(key);
            }

            @Override
            public void onDialogCanceled() {
            }
        });
        mKeyDialog.setAutoDismiss(false);
        mKeyDialog.show(getSupportFragmentManager());
    }

    @Override
    public void backupContactsSuccess(String contactKey) {
        hideLoading();
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.title_backup_contacts_success),
                String.format(getString(R.string.msg_backup_contacts_key), contactKey),
                getString(R.string.copy_text), false);
        dialog.setConfirmDialogClickListener((DialogInterface dialogInterface, int which) -> {
            if (which == R.id.dialog_btn_positive) {
                UIHelper.copy(this, contactKey);
                showMessage(R.string.msg_copied);
            }
            dialogInterface.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void backupContactsFail(String message) {
        hideLoading();
        onError(StringUtils.isEmpty(message) ? getString(R.string.some_error) : message);
    }

    @Override
    public void noContactsToBackup() {
        hideLoading();
        onError(R.string.msg_no_contacts_to_backup);
    }

    @Override
    public void recoverContactsSuccess(int addedCount) {
        hideLoading();
        EventBus.getDefault().postSticky(new ContactUpdateEvent());
        showMessage(String.format(getString(R.string.msg_recover_contacts_success), addedCount));
    }

    @Override
    public void recoverContactsFail(String message) {
        hideLoading();
        onError(StringUtils.isEmpty(message) ? getString(R.string.some_error) : message);
    }
}
