/*
 * Screen for importing a wallet from a typed or scanned private key. The launching intent supplies
 * a caller tag and a wallet type, which set the title, the hint and whether a keystore import link
 * appears. Next stays disabled until a BTC model check of a fixed address comes back true.
 * Pressing Next, or the keyboard's next action, requires network and then hands the trimmed key
 * and the wallet type to the injected presenter. The presenter answers through the view callbacks,
 * which show errors or dialogs that move on to wallet id creation for a new wallet or to wallet
 * initialization for an existing one.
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
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;

import javax.inject.Inject;

public class ImportWalletByPrivateKeyActivity
    extends BaseToolbarActivity<ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>>
    implements ImportWalletPrivatekeyMvpView {
  public static final String TAG = "ImportWalletByPrivateKeyActivity";
  /**
   * The four bound views are filled by the generated view binding from the layout, and its unbind
   * sets them back to null.
   */
  @BindView(R.id.et_input_privatekey) EditText etInputPrivatekey;
  @BindView(R.id.btn_next) Button btnNext;
  @BindView(R.id.ll_import_keystore) LinearLayout llImportKeystore;
  @BindView(R.id.btn_import_keystore) Button btnImportKeystore;

  /**
   * Filled by the generated members injector when injectComponent runs; getMvpPresenter returns
   * this same instance.
   */
  @Inject
  ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>
      importWalletMvpPresenter;
  /**
   * Used only for the startup check in initView that validates a fixed address through the BTC
   * model.
   */
  @Inject
  BtcModel mBtcModel;

  private String mFromTag;
  private String walletType;

  /**
   * fromWhere is passed on unchanged to the next wallet screen. mWalletType selects the coin
   * symbol, decides whether the keystore option is shown, and is the type handed to the presenter.
   */
  public static void start(Context context, String fromWhere, String mWalletType) {
    Intent intent = new Intent(context, ImportWalletByPrivateKeyActivity.class);
    intent.putExtra("from_where", fromWhere);
    intent.putExtra("extra_wallet_type", mWalletType);
    context.startActivity(intent);
  }

  @Override
  public void onBeforeSetContentLayout() {

  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    // Both extras are read from the activity's own intent and are null when the caller omitted
    // them; a null type leaves the keystore link hidden.
    mFromTag = getIntent().getStringExtra("from_where");
    walletType = getIntent().getStringExtra("extra_wallet_type");
  }

  @Override
  public void init(Bundle savedInstanceState) {

  }

  @Override
  protected int getToolbarTitle() {
    return 0;
  }

  @Override
  public void importWalletSuccess(Wallet wallet) {
    // Stops the loading indicator before showing the security tip. Only the positive button
    // continues, opening CreateWalletIdActivity with the imported wallet and then finishing this
    // screen; any other button id runs nothing in this listener.
    hideLoading();
    MessageConfirmDialog.newInstance(getString(R.string.security_tip),
        getString(R.string.security_tip_privatekey_onnetwork),
        getString(R.string.dialog_btn_known), R.color.red, true)
                        .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int btnId) {
                            if (R.id.dialog_btn_positive == btnId) {
                              CreateWalletIdActivity.start(ImportWalletByPrivateKeyActivity.this,
                                  wallet, false, mFromTag,
                                  ImportWalletByPrivateKeyActivity.class.getSimpleName(), false,
                                  false, false, 0, 0);
                              ImportWalletByPrivateKeyActivity.this.finish();
                            }
                          }
                        })
                        .show(getSupportFragmentManager(), MessageConfirmDialog.class.getSimpleName());
  }

  @Override
  public void importWalletFail(String msg) {
    // An empty message falls back to the generic import failure text.
    onError(StringUtils.isEmpty(msg) ?
                    getString(R.string.fail_import_wallet) :
                    msg);
  }

  @Override
  public void requirePrivateKey() {
    onError(R.string.error_privatekey_required);
  }

  @Override
  public void hasExistingPrivateKey(Wallet wallet) {
    // Shown when the key matches a stored wallet. The positive button opens InitWalletActivity
    // with that wallet, and every other button id just closes this screen, so the activity
    // finishes in both branches.
    hideLoading();
    MessageConfirmDialog.newInstance(getString(R.string.title_dialog_wallet_exsist),
        getString(R.string.msg_dialog_reset_pwd), false)
                        .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int btnId) {
                            if (R.id.dialog_btn_positive == btnId) {
                              InitWalletActivity.start(ImportWalletByPrivateKeyActivity.this,
                                  wallet, false, mFromTag, true,
                                  ImportWalletByPrivateKeyActivity.class.getSimpleName(), false,
                                  false, false, false, 0, 0);
                              ImportWalletByPrivateKeyActivity.this.finish();
                            } else {
                              ImportWalletByPrivateKeyActivity.this.finish();
                            }
                          }
                        })
                        .show(getSupportFragmentManager(), MessageConfirmDialog.class.getSimpleName());
  }

  @Override
  public void inValidPrivateKey() {
    onError(R.string.error_invalid_private_key);
  }

  @Override
  public void initData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_import_wallet_by_privatekey;
  }

  @Override
  public void injectComponent() {
    getActivityComponent().inject(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.send_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The scan item opens the QR scanner for a result, and the scanned text comes back through
    // onActivityResult.
    if (id == R.id.action_send_scan) {
      QrCodeNewActivity.startForResult(ImportWalletByPrivateKeyActivity.this, null, null,
          ImportWalletByPrivateKeyActivity.class.getSimpleName());
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a scan result with matching request and result codes and non-null data is accepted. The
    // text replaces the input but does not start the import.
    if (requestCode == QrCodeNewActivity.REQUEST_SCAN_PURPOSE
        && resultCode == QrCodeNewActivity.RESULT_SCAN_PURPOSE && data != null) {
      String result = data.getStringExtra("extra_scan_result");
      etInputPrivatekey.setText(result);
    }
  }
  @Override
  public void initView() {
    // The title and the hint both use the coin symbol of the wallet type taken from the launching
    // intent.
    setTitle(AppConstants.WalletType.getCoinSymbol(walletType) + " "
        + getString(R.string.title_activity_import_privatekey));
    etInputPrivatekey.setHint(String.format(getString(R.string.hint_input_privatekey),
        AppConstants.WalletType.getCoinSymbol(walletType)));
    etInputPrivatekey.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    // The keyboard's next action runs the same next() as the button and consumes the event; other
    // actions fall through to default handling.
    etInputPrivatekey.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        next();
        return true;
      }
      return false;
    });
    // The keystore import option is offered only for the cm_eth wallet type.
    llImportKeystore.setVisibility(
        "cm_eth".equals(walletType) ? View.VISIBLE : View.GONE);
    btnImportKeystore.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        ImportWalletByKeystoreActivity.start(ImportWalletByPrivateKeyActivity.this,
            ImportWalletByPrivateKeyActivity.class.getSimpleName());
      }
    });
    // Next starts disabled and is enabled only by the address validation callback below.
    btnNext.setEnabled(false);
    btnNext.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        next();
      }
    });
    // Validate a known address to make sure the JS engine works before enabling import
    mBtcModel.validateAddress("bc1qhnectqdq8vx37ple5t2fvlvvl644k66xs7jsa8",
        (requestTag, result) -> {
          // A null result, a nonzero status or an empty data array counts as a failed engine
          // check, so an error is shown and Next stays disabled.
          if (result == null || result.status != 0 || result.getData() == null
              || result.getData().length < 1) {
            onError(R.string.js_engine_not_working_properly);
            return;
          }
          String[] jsResult = result.getData();
          // The callback can arrive after the bindings were cleared, because unbind sets btnNext
          // to null, so it returns without touching the view.
          if (btnNext == null) {
            return;
          } else if (jsResult[0].equalsIgnoreCase("true")) {
            btnNext.setEnabled(true);
          } else {
            onError(R.string.js_engine_not_working_properly);
          }
        });
  }

  private void next() {
    // Without network the presenter is never called. Otherwise the trimmed input and the wallet
    // type go to checkPrivateKey, whose outcome arrives through the view callbacks above.
    if (!BrareniaApp.hasNetworkForApp()) {
      onError(R.string.import_privatekey_needs_network);
    } else {
      getMvpPresenter().checkPrivateKey(etInputPrivatekey.getText().toString().trim(), walletType);
    }
  }

  @Override
  public ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>
  getMvpPresenter() {
    return importWalletMvpPresenter;
  }
}
