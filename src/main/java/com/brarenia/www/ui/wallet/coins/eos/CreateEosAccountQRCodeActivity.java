/*
 * Last step of EOS account creation. The screen shows the chosen account name and public key, plus
 * a QR code that encodes a new-account request with them. Both strings arrive as extras written by
 * start(). initView joins them for display and copying, builds the QR payload and asks the QR
 * presenter to render it. The presenter answers through createQrcodeSuccess or one of two failure
 * callbacks. The complete menu action closes both this screen and the account-name screen.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;

import javax.inject.Inject;

public class CreateEosAccountQRCodeActivity extends BaseToolbarActivity<QrcodeMvpPresenter> implements QrcodeMvpView {

    public static final String TAG = "CreateEosAccountQRCodeActivity";

    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;

    @BindView(R.id.iv_qrcode)
    ImageView mQRCode;
    @BindView(R.id.txt_bottom_note)
    TextView txtBottomNote;
    @BindView(R.id.tv_hint_needs_help)
    TextView mTvHintNeedsHelp;

    /**
     * Both are set in handleIntent from the extras that start() writes. If an extra is missing,
     * string concatenation turns the null into the text "null" in the displayed note and in the QR
     * payload.
     */
    private String eosAccount;
    private String eosPubkey;

    public static void start(Context context, String eosAccount, String eosPubkey) {
        Intent starter = new Intent(context, CreateEosAccountQRCodeActivity.class);
        starter.putExtra("arg_parameter_general_1", eosAccount);
        starter.putExtra("arg_parameter_general_2", eosPubkey);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        eosAccount = getIntent().getStringExtra("arg_parameter_general_1");
        eosPubkey = getIntent().getStringExtra("arg_parameter_general_2");

    }

    @Override
    protected int getToolbarTitle() {
        return R.string.create_eos_account;
    }

    @Override
    public QrcodeMvpPresenter getMvpPresenter() {
        return mQrcodeMvpPresenter;
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the complete item is handled here. Every other item goes to the base class.
        if (item.getItemId() == R.id.action_complete) {
            completeAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes the name-entry activity through AppManager first and then this one, so completing
     * does not return the user to the name screen.
     */
    protected void completeAction() {
        AppManager.get().finishActivity(CreateEosAccountActivity.class);
        finish();
    }

    @Override
    public void initView() {
        // A blank line separates account and key. For example, account "abcdefgh1234" and key K
        // give "abcdefgh1234\n\nK", and this same text is copied when the note is tapped.
        final String accountStr = eosAccount + "\n\n" + eosPubkey;
        txtBottomNote.setText(accountStr);

        // 创建二维码（格式：eos:new_eos_account-?accountName=[待创建的账户名]&activeKey=[公钥]&ownerKey=[公钥]）
        String qrcodeStr = "eos:new_eos_account-" + "?accountName=" + eosAccount
                + "&activeKey=" + eosPubkey + "&ownerKey=" + eosPubkey;
        // The bitmap comes back through createQrcodeSuccess. If rendering fails, only an error
        // message is shown and the ImageView stays empty.
        mQrcodeMvpPresenter.createQrcode(qrcodeStr);

        txtBottomNote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copies the combined name-and-key text, not the QR payload.
                UIHelper.copy(CreateEosAccountQRCodeActivity.this, accountStr);
                showMessage(R.string.msg_copied);
            }
        });

        mTvHintNeedsHelp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog
                        .newInstance(getString(R.string.eos_needs_help), getString(R.string.eos_needs_help_content))
                        .show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void createQrcodeSuccess(Bitmap bitmap) {
        mQRCode.setImageBitmap(bitmap);
    }

    /**
     * This callback and qrcodeIsEmpty show the same message, so the user cannot tell an empty
     * payload from a rendering failure.
     */
    @Override
    public void createQrcodeFail() {
        onError(R.string.fail_create_qrcode);
    }

    @Override
    public void qrcodeIsEmpty() {
        onError(R.string.fail_create_qrcode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_eos_account_qrcode;
    }
}
