/*
 * Collects a keystore JSON and its password, either typed or scanned from a QR code, and hands
 * checking and import to an injected presenter that reports back through the view callbacks here.
 * Both the Next button and the keyboard's next action call next(). next() clears a cancel flag and
 * a focus target, asks the presenter to check the keystore, and then moves focus to whichever
 * field a require callback flagged during that call. A successful import opens wallet setup. A
 * keystore that already exists brings up a confirm dialog, and errors show messages. The tag from
 * the launching intent is passed to each follow-up screen.
 */
package com.brarenia.www.ui.wallet.importing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;

import javax.inject.Inject;

public class ImportWalletByKeystoreActivity extends BaseToolbarActivity<ImportWalletKeystoreMvpPresenter>
        implements ImportWalletKeystoreMvpView {

    public static final String TAG = "ImportWalletByKeystoreActivity";
    /**
     * Supplied by injection in injectComponent and returned by getMvpPresenter, which next() uses
     * to start the check.
     */
    @Inject
    ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView> importWalletMvpPresenter;

    @BindView(R.id.et_input_keystore)
    EditText etInputKeyStore;

    @BindView(R.id.et_keystore_pwd)
    EditText etKeystorePwd;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Set by requireKeystoreJson or requireKeystorePwd and read by next() right after
     * checkKeystore returns, so only callbacks made during that call count; focusView names the
     * field to focus.
     */
    private boolean cancel;
    private EditText focusView;

    private String mFromTag;

    /**
     * The tag goes into the from_where extra, the same key that handleIntent reads.
     */
    public static void start(Context context, String fromTag) {
        Intent starter = new Intent(context, ImportWalletByKeystoreActivity.class);
        starter.putExtra("from_where", fromTag);
        context.startActivity(starter);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_import_keystore;
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public void importWalletSuccess(Wallet wallet) {
        hideLoading();
        // Hides the loading state, then opens wallet setup with the imported wallet, the caller's
        // tag and this class's TAG; the remaining flags and zeros are passed as fixed values.
        CreateWalletIdActivity.start(this, wallet, false, mFromTag, TAG, false, false, false, 0, 0);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mFromTag = getIntent().getStringExtra("from_where");
    }

    @Override
    public void initData() {

    }

    @Override
    public void importWalletFail(String message) {
        // The presenter's message is not shown; the user always sees the fixed import-failure
        // string.
        onError(R.string.fail_import_wallet);
    }

    @Override
    public String getKeystoreJson() {
        // The value is trimmed, so an entry made only of spaces comes back empty.
        return etInputKeyStore.getText().toString().trim();
    }

    @Override
    public void requireKeystoreJson() {
        onError(R.string.error_keystore_not_empty);
        focusView = etInputKeyStore;
        cancel = true;
    }

    @Override
    public String getKeystorePwd() {
        return etKeystorePwd.getText().toString().trim();
    }

    @Override
    public void requireKeystorePwd() {
        onError(R.string.error_keystore_pwd_required);
        focusView = etKeystorePwd;
        cancel = true;
    }

    @Override
    public void getKeyStoreFail(String msg) {
        // Falls back to the generic keystore error text when the message is null or empty, as
        // judged by StringUtils.isNotEmpty.
        onError(StringUtils.isNotEmpty(msg) ? msg : getString(R.string.fail_input_keystore));
    }


    @Override
    public void injectComponent() {

        getActivityComponent().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send_scan:
                // Opens the scanner for a result; onActivityResult then places the scanned text in
                // the keystore field.
                QrCodeNewActivity.startForResult(this, null, null, TAG);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // scan request returning a scanned keystore
        if (requestCode == QrCodeNewActivity.REQUEST_SCAN_PURPOSE && resultCode == QrCodeNewActivity.RESULT_SCAN_PURPOSE && data != null) {
            // Reached only for a matching scan request and result code with non-null data; the
            // scanned text replaces whatever was typed.
            String code = data.getStringExtra("extra_scan_result");
            etInputKeyStore.setText(code);
        }

    }

    @Override
    public void hasExsistKeystore(Wallet wallet) {
        hideLoading();
        MessageConfirmDialog.newInstance(getString(R.string.title_dialog_wallet_exsist),
                getString(R.string.msg_dialog_reset_pwd), false)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The positive button reopens wallet setup for the existing wallet with
                        // the caller's tag and then closes this screen; any other button only
                        // closes it.
                        if (i == R.id.dialog_btn_positive) {
                            InitWalletActivity.start(ImportWalletByKeystoreActivity.this, wallet,
                                    false, mFromTag, true, TAG, false, false, false, false, 0, 0);
                            finish();
                        } else {
                            finish();
                        }
                    }
                }).show(getSupportFragmentManager(), "MessageConfirmDialog");

    }

    @Override
    public void keyStorePwdError() {
        hideLoading();
        // Only hides loading and shows the dialog; the entered text stays in place so the user can
        // try again.
        MessageConfirmDialog.newInstance(getString(R.string.msg_dialog_pwd_error), true)
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void initView() {
        // Setting the keyboard action to next makes the listener below receive IME_ACTION_NEXT and
        // start the check; any other action returns false and keeps the default handling.
        etKeystorePwd.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etKeystorePwd.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                next();
                return true;
            }
            return false;
        });
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                next();
            }
        });
    }

    private void next() {
        // Both values are reset before each check so that a flag left from an earlier attempt
        // cannot move focus this time.
        cancel = false;
        focusView = null;
        getMvpPresenter().checkKeystore();
        if (cancel) {
            focusView.requestFocus();
        }
    }

    @Override
    public ImportWalletKeystoreMvpPresenter getMvpPresenter() {
        return importWalletMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_wallet_by_keystore;
    }
}
