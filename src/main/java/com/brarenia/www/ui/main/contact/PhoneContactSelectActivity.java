/*
 * Hosts the phone-contact selection fragment and gates its data load on the READ_CONTACTS
 * permission. onResume runs the check on every resume, so it runs again after the system
 * permission prompt closes. If permission is granted, the fragment's contacts are loaded once. The
 * first denial triggers a request, and a later denial shows an explanation dialog that finishes
 * the activity when confirmed.
 */
package com.brarenia.www.ui.main.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;

public class PhoneContactSelectActivity extends BaseFragmentActivity {


    private static final int REQUEST_PERMISSIONS = 1;
    private Fragment theFragment;
    /**
     * Counts permission requests made on denial: at 0 the next denied resume requests again, and
     * above 0 it shows the closing dialog instead.
     */
    private int permission_denied_times = 0;

    /**
     * Keeps the contact query from re-running on every resume once it has succeeded.
     */
    private boolean dataInitialized = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneContactSelectActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }


    @Override
    protected Fragment getFragment() {
        // Created lazily and cached, so onResume's cast always reaches the same fragment instance
        // the base activity shows.
        if (theFragment == null) {
            theFragment = PhoneContactSelectFragment.newInstance();
        }
        return theFragment;
    }

    @Override
    protected void onResume() {

        super.onResume();
        int selfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (selfPermission == PackageManager.PERMISSION_GRANTED) {
            if (!dataInitialized) {
                ((PhoneContactSelectFragment) getFragment()).initDataAfterPermissionGranted();
                dataInitialized = true;
            }
        } else if (selfPermission == PackageManager.PERMISSION_DENIED) {

            // Reaching here with the counter above zero means a request was already made and
            // refused, so the user is told why and the screen closes.
            if (permission_denied_times > 0) {
                MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(getString(R.string.read_contact_permission_title),
                        getString(R.string.read_contact_permission_content),
                        getString(R.string.dialog_btn_known), true);
                dialog.setConfirmDialogClickListener((dialog1, which) -> {
                            dialog1.dismiss();
                            finish();
                        })
                        .show(getSupportFragmentManager(), "MessageConfirmDialog");
            } else {
                // The counter is bumped before requesting, so the resume that follows a refusal
                // takes the dialog branch rather than asking again.
                permission_denied_times++;

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_PERMISSIONS);
            }

        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_PERMISSIONS);
        }

    }

    @Override
    protected int getToolbarTitle() {
        return R.string.invite_friends;
    }
}
