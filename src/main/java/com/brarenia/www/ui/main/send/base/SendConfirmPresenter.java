/*
 * Shared presenter base for send-confirm screens: it validates a send request against the view and
 * turns the JS side's transaction-build result into a sendTransaction call. isValidSend chains the
 * wallet, trade password, recipient list, recipient address and coin strategy checks with
 * short-circuit &&, so the first failure stops the rest. Most of the checks defined here report
 * their own failure to the view before returning false. mFee is protected so subclasses can store
 * the fee that getFee returns. isValidAmount turns that fee into a coin amount before asking the
 * coin strategy whether the balance covers it.
 */
package com.brarenia.www.ui.main.send.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.ConvertUtils;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;
import com.brarenia.www.presenter.base.SendTxPresenter;
import com.brarenia.www.ui.main.send.SendMultiItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public abstract class SendConfirmPresenter<M extends Model, V extends SendConfirmMvpView> extends
    SendTxPresenter<M, V>
    implements SendConfirmMvpPresenter<M, V>, CoinStrategyMvpPresenter<M, V> {
  private static final String TAG = "SendConfirmPresenter";
  /**
   * Fee text read by getFee and isValidAmount; it stays null until a subclass assigns it.
   */
  protected String mFee;

  public SendConfirmPresenter(M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(model, schedulerProvider, compositeDisposable);
  }

  protected abstract void computeFee();

  @Override
  public boolean isValidSendAddress() {
    // Fails on a missing or empty list, or at the first row whose address is empty, calling
    // sendTransactionFail(null) either way. For rows with addresses [A, "", B] it stops at the
    // second row and never looks at B.
    List<SendMultiItem> sendMultiItems = getMvpView().getSendMultiItems();
    if(ListUtils.isEmpty(sendMultiItems)) {
      getMvpView().sendTransactionFail(null);
      return false;
    } else {
      for (SendMultiItem sendMultiItem : sendMultiItems) {
        if(StringUtils.isEmpty(sendMultiItem.getSendAddress())) {
          getMvpView().sendTransactionFail(null);
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Checks only that the list is non-empty. isValidSend runs it before isValidSendAddress, which
   * repeats this test and then inspects each row.
   */
  protected boolean isValidSendMultiList() {
    if (ListUtils.isEmpty(getMvpView().getSendMultiItems())) {
      getMvpView().sendTransactionFail(null);
      return false;
    }
    return true;
  }

  @Override
  public boolean isValidAmount() {
    if (!isValidCoinStrategy()) {
      return false;
    }

    // Check balance
    String txFee = getApp().getCoinAmount(getMvpView().getCoin(), String.valueOf(getFee()));
    if (!getCoinStrategy().isValidAmount(getMvpView().getCoinAmount(), txFee,
        getMvpView().getSendAmount())) {
      getMvpView().amountNoEnough();
      return false;
    }

    return true;
  }

  @Override
  public boolean isValidSend() {
    // isValidAmount and isValidSendBalance are not part of this chain and must be called
    // separately.
    return isValidWallet() && isValidTradePwd() && isValidSendMultiList() && isValidSendAddress() && isValidCoinStrategy();
  }

  @Override
  public boolean isValidSendBalance() {
    // Sends the amount through StringUtils.amount2Balance; any result that is not positive, zero
    // included, fails through sendTxFail(null).
    if (!DecimalUtils.isPositive(getSendBalance())) {
      sendTxFail(null);// 余额不足
      return false;
    }
    return true;
  }

  public String getSendBalance() {
    return StringUtils.amount2Balance(getMvpView().getCoin(), getMvpView().getSendAmount());
  }

  /**
   * Handles the built transaction returned by the JS side and broadcasts it.
   */
  protected JsWrapperHelper.Callback getBuildTxJsCallback() {
    // Runs when the JS side returns a build result. For any coin type listed below, the body is
    // skipped, so the callback neither sends nor reports a failure for it.
    JsWrapperHelper.Callback callback = (t, result) -> {
      CoinType coinType = getCoinType();

      if (coinType != CoinType.TRX &&
          coinType != CoinType.TRC20 &&
          coinType != CoinType.ADA &&
          coinType != CoinType.STX &&
          coinType != CoinType.TON &&
          coinType != CoinType.TON20 &&
          coinType != CoinType.DOT &&
          coinType != CoinType.KSM &&
          coinType != CoinType.ZIL &&
          coinType != CoinType.EOS &&
          coinType != CoinType.EOS20 &&
          coinType != CoinType.ZKS &&
          coinType != CoinType.ZKS20 &&
          coinType != CoinType.SOL &&
          coinType != CoinType.SPL20 &&
          coinType != CoinType.LUNA &&
          coinType != CoinType.CW20 &&
          coinType != CoinType.VET &&
          coinType != CoinType.VTHO) {
        // Success needs status 0 and at least one data entry. Any other result, including a null
        // one, goes to the else branch, which reports the message or null.
        if (result != null && result.status == 0
            && result.getData() != null && result.getData().length >= 1) {
          String[] buildTxData = result.getData();
          // A single entry is treated as the raw transaction hex, and its hash is computed locally
          // below.
          if (buildTxData.length == 1) {
            // 生成交易txHex
            String txHex = buildTxData[0];
            // 判断txHex合法性
            if (StringUtils.isEmpty(txHex)) {
              // 交易组装失败
              sendTxFail(null);
              return;
            }
            if (txHex.equals("ASYNC")) {
              //异步成功等待回调
              return;
            }
            // 交易hash由签名的hex产出
            byte[] hash = EncryptUtils.encryptSHA256(
                    EncryptUtils.encryptSHA256(ConvertUtils.hexString2Bytes(txHex)));
            // Double SHA-256 followed by a byte reversal gives the reversed byte order used for
            // Bitcoin-style transaction ids; for example, digest bytes 0x01 through 0x20 become
            // 0x20 through 0x01 before hex encoding.
            ConvertUtils.reverse(hash);

            String txHash = ConvertUtils.bytes2HexString(hash);
            if (StringUtils.isEmpty(txHash)) {
              // 交易hash生成失败
              sendTxFail(null);
              return;
            }

            sendTransaction(txHash, txHex);
          } else if (buildTxData.length >= 2) {
            // With two or more entries, the first is taken as the hex and the second as the hash,
            // and any further entries are ignored.
            String txHex = buildTxData[0];

            String txHash = buildTxData[1];

            // For QTUM, XEM, ONT and ONG both emptiness checks are skipped, so an empty hex or
            // hash is passed on unchanged.
            if (coinType != CoinType.QTUM &&
                coinType != CoinType.XEM &&
                coinType != CoinType.ONT &&
                coinType != CoinType.ONG) {
              if (StringUtils.isEmpty(txHash)) {
                // 交易hash生成失败
                sendTxFail(null);
                return;
              }
              if (StringUtils.isEmpty(txHex)) {
                // 交易组装失败
                sendTxFail(null);
                return;
              }
            }

            sendTransaction(txHex, txHash);
          }
        } else {
          // Forwards the JS message to the view when a result object exists, otherwise null.
          sendTxFail(result != null ? result.getMessage() : null);
        }
      }
    };
    return callback;
  }

  public String getFee() {
    return mFee;
  }
}
