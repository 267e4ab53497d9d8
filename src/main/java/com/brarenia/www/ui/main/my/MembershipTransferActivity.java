/*
 * Screen that shows a QR code and a note, both built from StringUtils.deviceSaltedHash, and lets
 * the user copy that hash. initView formats the note with the hash and asks the injected
 * QrcodeMvpPresenter to encode a prefixed form of it. It also sets a click handler on the note
 * that copies the bare hash. The presenter answers through the QrcodeMvpView callbacks: a bitmap
 * goes into the image view, while a failure or an empty code both show the same error string. The
 * presenter field must already be injected when initView runs, since initView calls it directly.
 */
package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;

import javax.inject.Inject;

public class MembershipTransferActivity extends BaseToolbarActivity<QrcodeMvpPresenter> implements QrcodeMvpView {
    public static final String TAG = MembershipTransferActivity.class.getSimpleName();

    @BindView(R.id.iv_qrcode)
    ImageView mQRCode;

    @BindView(R.id.txt_bottom_note)
    TextView txtBottomNote;


    /**
     * dagger注入mQrcodeMvpPresenter
     */
    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;

    /**
     * The intent carries no extras, and handleIntent only defers to the base class.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MembershipTransferActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.transfer_membership_title;
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_transfer;
    }

    @Override
    public QrcodeMvpPresenter getMvpPresenter() {
        return mQrcodeMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The hash is computed once and captured by the listener, so the copied text matches the
        // value in the note and the encoded code.
        final String deviceHash = StringUtils.deviceSaltedHash();
        txtBottomNote.setText(String.format(getString(R.string.transfer_membership_note), deviceHash));
        // The bb_member: prefix goes only into the QR payload; the note and the clipboard get the
        // bare hash.
        mQrcodeMvpPresenter.createQrcode("bb_member:" + deviceHash);
        txtBottomNote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UIHelper.copy(MembershipTransferActivity.this, deviceHash);
                showMessage(R.string.msg_copied);
            }
        });
    }

    @Override
    public void createQrcodeSuccess(Bitmap qrcode) {
        mQRCode.setImageBitmap(qrcode);
    }

    @Override
    public void createQrcodeFail() {
        onError(R.string.fail_create_qrcode);
    }

    /**
     * An empty QR result is treated like a failed one and shows the same message.
     */
    @Override
    public void qrcodeIsEmpty() {
        onError(R.string.fail_create_qrcode);
    }
}
