/*
 * A confirm dialog that the user cannot cancel asks for two passwords, a confirm password and a
 * cold-wallet password, and checks them together against the wallet passed in its arguments. The
 * positive button rejects empty fields, rejects an offline device when asked to, and then runs the
 * decryption check. Success passes both passwords to the listener. Failure notifies the listener
 * and shows an error chosen from the wallet's state and a running failure count. The count lives
 * only in this instance, success or cancel resets it, and dismissing wipes both fields.
 */
package com.brarenia.www.ui.widget.dialog.pwd;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.NetworkUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class DoublePwdDialogFragment extends NewConfirmDialog {

  public static final String TAG = DoublePwdDialogFragment.class.getSimpleName();
  /**
   * Arguments key for the serialized Wallet, read back in onBeforeSetContentLayout.
   */
  private static final String CONFIRM_WALLET = "confirm_wallet";
  @BindView(R.id.etw_confirm_pwd)
  EditTextWapper etwConfirmPwd;
  @BindView(R.id.etw_cold_wallet_pwd)
  EditTextWapper etColdWalletPwd;
  /**
   * Receives confirmation, each failed check and cancellation; may be null.
   */
  private OnDoublePwdValidatedListener mOnPwdValidatedListener;
  /**
   *错误次数
   */
  private int mErrorCount = 0;
  /**
   *钱包
   */
  private Wallet mWallet;
  /**
   *是否需要检查网络
   */
  private boolean isCheckNet = false;

  /**
   * 获取DoublePwdDialogFragment的实例
   *
   * @param title 标题
   * @param wallet 钱包
   */
  public static DoublePwdDialogFragment newInstance(String title, Wallet wallet, boolean isRed) {
    // This overload and the next leave check_net unset, so the network check stays off for them.
    Bundle args = new Bundle();
    args.putString("confirm_title", title);
    args.putSerializable(CONFIRM_WALLET, wallet);
    args.putBoolean("confirm_is_red", isRed);
    DoublePwdDialogFragment fragment = new DoublePwdDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 获取DoublePwdDialogFragment的实例
   *
   * @param title 标题
   * @param subTitle 子标题
   * @param wallet 钱包
   */
  public static DoublePwdDialogFragment newInstance(String title, String subTitle, Wallet wallet,
      boolean isRed) {
    Bundle args = new Bundle();
    args.putString("confirm_title", title);
    args.putString("confirm_title_sub", subTitle);
    args.putSerializable(CONFIRM_WALLET, wallet);
    args.putBoolean("confirm_is_red", isRed);
    DoublePwdDialogFragment fragment = new DoublePwdDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 获取DoublePwdDialogFragment的实例
   *
   * @param isCheckNet 是否检查网络
   * @param title 标题
   * @param subTitle 子标题
   * @param wallet 钱包
   */
  public static DoublePwdDialogFragment newInstance(String title, String subTitle, Wallet wallet,
      boolean isRed, boolean isCheckNet) {
    // The only factory that sets check_net.
    Bundle args = new Bundle();
    args.putString("confirm_title", title);
    args.putString("confirm_title_sub", subTitle);
    args.putSerializable(CONFIRM_WALLET, wallet);
    args.putBoolean("confirm_is_red", isRed);
    args.putBoolean("check_net", isCheckNet);
    DoublePwdDialogFragment fragment = new DoublePwdDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Outside touches and the cancel path are disabled, and the key listener consumes only the
    // first release of the back key.
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.setOnKeyListener((dialog1, keyCode, event) -> event.getAction() == KeyEvent.ACTION_UP &&
                                                         keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
    return dialog;
  }

  @Override
  public void onBeforeSetContentLayout() {
    // The wallet and the network flag are read from the arguments here, before the content layout
    // is set, so both are ready for the click handler.
    mWallet = (Wallet) getArguments().getSerializable(CONFIRM_WALLET);
    isCheckNet = getArguments().getBoolean("check_net", false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_confirm_double_pwd_content;
  }

  @Override
  public void init(Bundle savedInstanceState) {

  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    etwConfirmPwd.getEtText().setTypeface(Typeface.DEFAULT);
    setConfirmDialogClickListener(new ConfirmDialogClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        //在处理点击之前，先将自动关闭设为true
        setAutoDismiss(true);

        // The positive path checks in order: confirm password empty, cold-wallet password empty,
        // device offline while isCheckNet is set, then the decryption check. Each early rejection
        // turns auto-dismiss off and returns without touching mErrorCount or the listener.
        if (which == R.id.dialog_btn_positive) {//验证密码
          if(TextUtils.isEmpty(getConfirmPwd())){
            etwConfirmPwd.setLineView(true);
            setAutoDismiss(false);
            return;
          }
          if(TextUtils.isEmpty(getColdWalletPwd())){
            etColdWalletPwd.setLineView(true);
            setAutoDismiss(false);
            return;
          }
          if(isCheckNet && !NetworkUtils.isNetworkConnected(getApp().getApplicationContext())){
            setAutoDismiss(false);
            setDialogErrorText(R.string.error_connection);
            return;
          }
          boolean valid = false;
          // An exception from the check is printed and treated as a wrong password, because valid
          // stays false.
          try {
            valid = WalletEncryptUtils.checkDecryptColdWallet(
                getConfirmPwd(), getColdWalletPwd(), mWallet);
          } catch (Exception e) {
              e.printStackTrace();
          }
          if(valid) {
            // Success resets the failure count and passes both passwords, read fresh from the
            // fields.
            mErrorCount = 0;
            setAutoDismiss(true);
            if (mOnPwdValidatedListener != null) {
              mOnPwdValidatedListener.onPwdConfirmed(getConfirmPwd(), getColdWalletPwd());
            }
          }else{//密码错误
            setAutoDismiss(false);
            // The count rises before the message is chosen. A wallet that needs a device restore
            // always gets the restore message. Otherwise count 1 shows the generic error, and
            // count 2 or more shows the mnemonic-import hint.
            mErrorCount++;
            //钱包需要在本设备重新恢复时给出提示
            if(WalletEncryptUtils.walletRequiresDeviceRestore(mWallet)){
              setDialogErrorText(R.string.msg_dialog_device_restore_required);
            } else {
              if(mErrorCount >= 2){
                //密码错误超过两次提醒使用助记词导入
                setDialogErrorText(R.string.msg_dialg_import_mnemonic_words);
              }else{
                setDialogErrorText(R.string.msg_dialog_pwd_error);
              }
            }
            // The listener hears about every failed decryption check, whichever message is shown.
            if (mOnPwdValidatedListener != null) {
              mOnPwdValidatedListener.onPwdFail();
            }
          }
        } else {//cancel
          // Cancel resets the count, so the next attempt starts again from the generic error.
          mErrorCount = 0;
          if (mOnPwdValidatedListener != null) {
            mOnPwdValidatedListener.onDialogCanceled();
          }
        }
      }
    });
    // Keeps the soft keyboard shown while the dialog is up.
    getDialog().getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    /**
     * 输入时清除错误提示
     * */
    etColdWalletPwd.addInputTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        etColdWalletPwd.setLineView(false);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        setDialogErrorText(null);
      }
    });
    //确认密码为空时按删除键清空冷钱包密码
    etColdWalletPwd.getEtText().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so this runs on both press and release of delete;
        // returning false lets the delete still reach the field.
        if(keyCode == KeyEvent.KEYCODE_DEL){
          if(TextUtils.isEmpty(etwConfirmPwd.getText())){
            etColdWalletPwd.setText("");
            etColdWalletPwd.setLineView(false);
          }
        }
        return false;
      }
    });
    //冷钱包密码为空时按删除键清空确认密码
    etwConfirmPwd.getEtText().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Mirrors the handler above for the confirm-password field, clearing it when the
        // cold-wallet field is empty.
        if(keyCode == KeyEvent.KEYCODE_DEL){
          if(TextUtils.isEmpty(etColdWalletPwd.getText())){
            etwConfirmPwd.setText("");
            etwConfirmPwd.setLineView(false);
          }
        }
        return false;
      }
    });
    // Editing the confirm password drops its highlight and the dialog error, as the cold-wallet
    // watcher does.
    etwConfirmPwd.addInputTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        etwConfirmPwd.setLineView(false);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        setDialogErrorText(null);
      }
    });
  }

  @Override
  public void dismissDialog(String tag) {
    // Both passwords are wiped before the base dismissal, and the null checks cover views that are
    // already unbound.
    if(etwConfirmPwd != null) {
      etwConfirmPwd.setText("");
    }
    if(etColdWalletPwd != null) {
      etColdWalletPwd.setText("");
    }
    super.dismissDialog(tag);
  }

  public void show(FragmentManager manager) {
    super.show(manager, TAG);
  }

  /**
   * Precondition: the views must be bound, since the field is null after unbind.
   */
  public String getConfirmPwd() {
    return etwConfirmPwd.getText();
  }

  /**
   * onPwdFail fires once per failed decryption check, not for empty fields or the offline check.
   */
  public interface OnDoublePwdValidatedListener {

    void onPwdConfirmed(String pwd, String coldWalletPwd);

    void onPwdFail();

    void onDialogCanceled();
  }

  public DoublePwdDialogFragment setOnPwdValidatedListener(OnDoublePwdValidatedListener onPwdValidatedListener) {
    mOnPwdValidatedListener = onPwdValidatedListener;
    return this;
  }

  public String getColdWalletPwd() {
    return etColdWalletPwd.getText();
  }
}
