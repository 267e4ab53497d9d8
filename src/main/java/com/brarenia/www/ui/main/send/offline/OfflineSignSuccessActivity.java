/*
 * Shows a compressed JSON payload, or two of them, as a QR code at the end of the offline signing
 * flow. start puts the JSON strings and an integer sign type into the Intent, and handleIntent
 * restores them. initView tints the status icon for the day or night theme, builds the prefixed QR
 * text and asks the injected QrcodeMvpPresenter to render it; the result arrives through the
 * QrcodeMvpView callbacks. Leaving by back or by completeAction starts MainActivity and closes
 * OfflineSignActivity, QrCodeNewActivity and this screen through AppManager.
 */
package com.brarenia.www.ui.main.send.offline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseCompleteActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.MainActivity;

import javax.inject.Inject;

public class OfflineSignSuccessActivity extends BaseCompleteActivity<QrcodeMvpPresenter> implements QrcodeMvpView {

    @BindView(R.id.iv_transfer_status)
    ImageView mIvTransferStatus;

    @BindView(R.id.iv_qrcode)
    ImageView mQRCode;

    @BindView(R.id.hint_how_to_decompress_it)
    LinearLayout llKnowMore;

    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;

    private String jsonstr;

    /**
     * Optional: only the four-argument start sets it, and a non-empty value switches the QR text
     * to the two-payload form.
     */
    private String jsonstr2;

    private int signType = 0;

    /**
     * Uses the same keys handleIntent reads but leaves out the second JSON, so that read yields
     * null and the single-payload branch is used.
     */
    public static void start(Context context, String jsonStr, int signType) {
        Intent starter = new Intent(context, OfflineSignSuccessActivity.class);
        starter.putExtra("extra_json_str", jsonStr);
        starter.putExtra("arg_parameter_general_1", signType);
        context.startActivity(starter);
    }
    public static void start(Context context, String jsonStr, String jsonStr2, int signType) {
        Intent starter = new Intent(context, OfflineSignSuccessActivity.class);
        starter.putExtra("extra_json_str", jsonStr);
        starter.putExtra("arg_parameter_general_2", jsonStr2);
        starter.putExtra("arg_parameter_general_1", signType);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        jsonstr =
                (String) getIntent().getSerializableExtra("extra_json_str");
        jsonstr2 = (String) getIntent().getSerializableExtra("arg_parameter_general_2");
        // The cast unboxes the Integer that start stored under this key.
        signType = (Integer) getIntent().getSerializableExtra("arg_parameter_general_1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_sign_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {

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
    protected int getToolbarTitle() {
        return 0;
    }

    @Override
    protected boolean hasShowTitle() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle("");
        // The icon is tinted white when the app is in night theme and bg_night_light otherwise.
        getResourceHelper().setTintImageDrawable(mIvTransferStatus,
                getResources().getDrawable(R.drawable.ic_ms_tx_to_send), getResources().getColorStateList(getApp().isThemeNight() ? R.color.white : R.color.bg_night_light));


        try {
            // The first payload is turned into UTF-8 bytes, zlib-compressed and Base64-encoded
            // without line breaks, so the QR text stays on one line.
            byte[] src = StringUtils.zlibCompress(jsonstr.getBytes("utf-8"));
            byte[] encode = Base64.encode(src, Base64.NO_WRAP);
            String qrstr = "";
            // A non-empty second JSON takes precedence over signType. The text becomes "bb_tx2:"
            // plus the first encoded payload, a colon and the second payload encoded the same way.
            if(StringUtils.isNotEmpty(jsonstr2)) {
                byte[] src2 = StringUtils.zlibCompress(jsonstr2.getBytes("utf-8"));
                byte[] encode2 = Base64.encode(src2, Base64.NO_WRAP);
                qrstr = "bb_tx2" + ":" + (new String(encode)) + ":" + (new String(encode2));
            }
            else {
                // Sign types 0 to 6 each map to their own prefix, followed by ":" and the encoded
                // first payload; for example, signType 3 gives "bb_signresult:" plus the Base64
                // text. Any other value leaves qrstr as the empty string set above, and that is
                // what createQrcode receives.
                if (signType == 0) {
                    qrstr = "bb_tx" + ":" + (new String(encode));
                } else if (signType == 1) {
                    qrstr = "bb_txmsinitiate" + ":" + (new String(encode));	// 多签发起
                } else if (signType == 2) {
                    qrstr = "bb_txmsconfirm" + ":" + (new String(encode));	// 多签确认
                } else if (signType == 3) {
                    qrstr = "bb_signresult" + ":" + (new String(encode));	// 签名结果
                } else if (signType == 4) {
                    qrstr = "bb_txmsdeploy" + ":" + (new String(encode));	// 多签部署
                } else if (signType == 5) {
                    qrstr = "bb_txmsexecute" + ":" + (new String(encode));	// 多签执行
                }else if (signType == 6) {
                    qrstr = "bb_txca" + ":" + (new String(encode));	// ca
                }
            }
            mQrcodeMvpPresenter.createQrcode(qrstr);
        } catch (Exception e) {
            System.err.print(e.getMessage());
        }

        // Tapping the hint row opens a dialog whose title and message come from string resources,
        // next to a payload that is zlib-compressed and Base64-encoded.
        llKnowMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog.newInstance(getString(R.string.how_to_decompress_it)
                        , getString( R.string.how_to_decompress_it_content))
                        .show(getSupportFragmentManager());
            }
        });
    }

    private void openWatchWalletForBroadcastingByScheme(String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(str);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            onError(R.string.error_msg_no_normal_version_on_this_device);
        }
    }

    private String getFormattedJsonStr() {
        if (jsonstr == null) {
            return "";
        }

        StringBuilder prefix = new StringBuilder();
        prefix.append("bb_tx")
                .append(":");
        return prefix.append(jsonstr)
                .toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back does not just pop this screen; it runs completeAction, so the user goes to MainActivity
     * rather than to the previous screen.
     */
    @Override
    public void onBackPressed() {
        completeAction();
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    protected void completeAction() {
        // MainActivity is started before the earlier flow screens are finished, so there is a
        // screen to land on once they are closed.
        MainActivity.start(OfflineSignSuccessActivity.this);
        finishAbout();
    }

    private void finishAbout() {
        // The signing screen and the scanner are closed by class through AppManager, and finish
        // then closes this activity.
        AppManager.get().finishActivity(OfflineSignActivity.class);
        AppManager.get().finishActivity(QrCodeNewActivity.class);
        finish();
    }

    @Override
    public void createQrcodeSuccess(Bitmap bitmap) {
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
