/*
 * Shows an offline-signing payload as a QR code. start packs a JSON string and an integer type
 * into the launching Intent, and handleIntent reads them back into jsonstr and jsontype. initView
 * then picks a text prefix from the type, zlib-compresses the UTF-8 JSON, Base64-encodes it on one
 * line and asks the injected QrcodeMvpPresenter to render the prefix plus the payload. The
 * presenter answers through the QrcodeMvpView callbacks, which either put the bitmap into mQRCode
 * or report a failure message. The toolbar scan action opens the camera QR scanner.
 */
package com.brarenia.www.ui.main.send.offline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.ui.camera.QrCodeNewActivity;

import javax.inject.Inject;

public class OfflineSignQRCodeActivity extends BaseToolbarActivity<QrcodeMvpPresenter> implements QrcodeMvpView {
    public static final String TAG = "OfflineSignQRCodeActivity";

    @BindView(R.id.iv_qrcode)
    ImageView mQRCode;

    @BindView(R.id.btn_goto_offline_to_sign)
    Button gotoOfflineButton;

    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;

    private String jsonstr;
    private int jsontype = 0;

    /**
     * The two extra keys must match the ones read in handleIntent; the int is boxed on the way in
     * and unboxed from the Serializable read on the way out.
     */
    public static void start(Context context, String jsonStr, int jsontype) {
        Intent starter = new Intent(context, OfflineSignQRCodeActivity.class);
        starter.putExtra("extra_json_str", jsonStr);
        starter.putExtra("arg_parameter_general_1", jsontype);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_sign_qrcode;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // initView builds the QR text from jsonstr and jsontype, so both fields are filled here
        // from the launching Intent.
        jsonstr = (String) getIntent().getSerializableExtra("extra_json_str");
        jsontype = (Integer) getIntent().getSerializableExtra("arg_parameter_general_1");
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_send_scan) {
            // Starts the scanner for a result, passing this screen's TAG as the identifying
            // argument and null for the other two.
            QrCodeNewActivity.startForResult(OfflineSignQRCodeActivity.this, null, null, TAG);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.offline_sign));

        // Types 0 and 3, and any value not tested below, keep this default prefix; for example,
        // jsontype 2 produces "bb_msconfirm:" followed by the encoded payload.
        String signprefix = "bb_sign:";		// 默认签名数据
        if(jsontype == 1){
            signprefix = "bb_msinitiate:";	// 多签发起
        }else if(jsontype == 2){
            signprefix = "bb_msconfirm:";	// 多签确认
        }else if(jsontype == 4){
            signprefix = "bb_msdeploy:";	// 多签部署
        }else if(jsontype == 5){
            signprefix = "bb_msexecute:";	// 多签执行
        }
        try {
            // NO_WRAP keeps the Base64 text free of line breaks, so the QR string is a single
            // line. Base64 output is plain ASCII, so turning it into a String with the default
            // charset keeps the same characters.
            byte[] src = StringUtils.zlibCompress(jsonstr.getBytes("utf-8"));
            byte[] encode = Base64.encode(src, Base64.NO_WRAP);
            mQrcodeMvpPresenter.createQrcode(signprefix + (new String(encode)));
        } catch (Exception e) {
            System.err.print(e.getMessage());
        }
    }


    private void openOfflineVersionForSigningByScheme(String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(str);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private String getBeautifiedJsonStr() {
        StringBuilder prefix = new StringBuilder();
        prefix.append("bb_sign")
                .append(":");
        return prefix.append(jsonstr)
                .toString();

    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    protected int getToolbarTitle() {
        return 0;
    }

    @Override
    public void createQrcodeSuccess(Bitmap bitmap) {
        // The loading indicator is hidden only on this success path; both failure callbacks go
        // through onError with the same message.
        mQRCode.setImageBitmap(bitmap);
        hideLoading();
    }

    @Override
    public void createQrcodeFail() {
        onError(R.string.fail_create_qrcode);
    }

    @Override
    public void qrcodeIsEmpty() {
        onError(R.string.fail_create_qrcode);
    }
}
