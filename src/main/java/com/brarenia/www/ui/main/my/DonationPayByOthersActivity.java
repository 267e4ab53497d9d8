/*
 * Shows the symbol, address and amount that the presenter returns for the donation level passed in
 * the intent, and renders the address as a QR code through a second presenter. start writes the
 * level, handleIntent reads it, and initData asks the presenter for data, which the presenter can
 * read back through getLevel. On success the texts are filled, tapping the address or the QR image
 * copies the address, and a QR code is requested; each failure callback shows an error.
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
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;

import javax.inject.Inject;

public class DonationPayByOthersActivity extends BaseToolbarActivity<DonationPayByOthersMvpPresenter> implements
    QrcodeMvpView, DonationPayByOthersMvpView {

  public static final String TAG = "DonationPayByOthersActivity";
  /**
   * Main presenter, returned by getMvpPresenter; getLevel exposes the level to it through the view
   * interface.
   */
  @Inject
  DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView> mPresenter;

  @Inject
  QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodePresenter;

  @Override
  public DonationPayByOthersMvpPresenter getMvpPresenter() {
    return mPresenter;
  }

  @Override
  public void injectComponent() {
    getActivityComponent().inject(this);
    // addPresenter needs mQrcodePresenter to be set already, so it must come after inject.
    addPresenter(mQrcodePresenter);
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    // Reads the extra that start writes under the same key.
    level = (Integer) getIntent().getSerializableExtra("arg_parameter_general_1");
  }

  @BindView(R.id.tv_receive_symbol)
  TextView tvReceiveSymbol;
  @BindView(R.id.tv_receive_amount)
  TextView tvReceiveAmount;
  @BindView(R.id.iv_qrcode)
  ImageView ivQrcode;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_paybyothers_note)
  TextView tvSubtitle;

  /**
   * Stays 0 until handleIntent reads the extra.
   */
  private int level = 0;

  public static void start(Context context, int level) {
    Intent intent = new Intent(context, DonationPayByOthersActivity.class);
    intent.putExtra("arg_parameter_general_1", level);
    context.startActivity(intent);
  }

  @Override
  public void onBeforeSetContentLayout() {
    setTitle(R.string.donation);
  }

  @Override
  public void init(Bundle savedInstanceState) {

  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {
    // Starts the flow; the presenter answers with getAddressAndAmountSuccess or
    // getAddressAndAmountFail.
    getMvpPresenter().getAddressAndAmount();
  }

  @Override
  protected int getToolbarTitle() {
    return R.string.donation;
  }

  @Override
  public int getLevel() {
    return level;
  }

  @Override
  public void getAddressAndAmountSuccess(String symbol, String address, String amount) {
    tvAddress.setText(address);
    tvReceiveAmount.setText(amount);
    tvReceiveSymbol.setText(symbol);
    // One listener is shared by the address text and the QR image, so tapping either one copies
    // the address and shows a message.
    NoDoubleClickListener listener = new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View view) {
        UIHelper.copy(DonationPayByOthersActivity.this, address);
        showMessage(R.string.msg_copy_address_success);
      }
    };
    tvAddress.setOnClickListener(listener);
    ivQrcode.setOnClickListener(listener);
    // 创建二维码
    mQrcodePresenter.createQrcode(address);
  }

  @Override
  public void getAddressAndAmountFail(String message) {
    onError(message);
  }

  @Override
  public void createQrcodeSuccess(Bitmap bitmap) {
    ivQrcode.setImageBitmap(bitmap);
  }

  @Override
  public void createQrcodeFail() {
    // An empty QR request and a failed one show the same error.
    onError(R.string.fail_create_pay_qrcode);
  }

  @Override
  public void qrcodeIsEmpty() {
    onError(R.string.fail_create_pay_qrcode);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pay_by_others;
  }

}
