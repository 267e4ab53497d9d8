/*
 * Drives the DeFi send screen in two ways. It asks the wallet model for a safe withdraw amount and
 * passes the parsed cToken value back to the view. It also builds the JSON for offline signing
 * from view state and from send parameters held by the Eth send-confirm presenter it extends. The
 * request runs under applyScheduler and is added to the composite disposable, which ties its
 * lifetime to the presenter's. isValidSend checks the wallet and nothing else.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.network.entity.GetSafeWithdrawAmountRequest;
import com.brarenia.www.model.wallet.network.entity.GetSafeWithdrawAmountResponse;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EthDeFiPresenter<M extends EthModel, V extends EthDeFiMvpView> extends EthAccountSendConfirmPresenter<M, V> implements EthDeFiMvpPresenter<M, V> {

  /**
   * Both models are field-injected after the constructor returns, so they are still null inside
   * the constructor.
   */
  @Inject
  WalletModel mWalletModel;
  /**
   * Filled from its own provider, separately from the Eth model that the superclass injector sets;
   * buildJsonForOfflineSigning reads this one.
   */
  @Inject
  EthModel mEthModel;

  @Inject
  public EthDeFiPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(model, schedulerProvider, compositeDisposable);
  }


  @Override
  public void getSafeWithdrawAmount(String address, String tokenAddress) {
    getCompositeDisposable().add(mWalletModel.getSafeWithdrawAmount(new GetSafeWithdrawAmountRequest(address, tokenAddress))
            .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse<GetSafeWithdrawAmountResponse>>() {
              @Override
              public void onNext(ApiResponse<GetSafeWithdrawAmountResponse> response) {
                super.onNext(response);
                // A non-success response or a null payload triggers no view callback.
                if (response.isSuccess()) {
                  GetSafeWithdrawAmountResponse data = response.getData();
                  if (data != null) {
                    // Defaults to 0 when the text can't be parsed as a long: "1500" yields 1500,
                    // while null or "12.5" leaves 0.
                    long cToken = 0L;
                    try {
                      cToken = Long.parseLong(data.getcToken());
                    } catch (Exception e) {
                    }
                    getMvpView().getCTokenSuccess(cToken);
                  }
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                // Returns early when the view is detached, so no callback reaches a screen that
                // has gone.
                if (!isViewAttached()) {
                  return;
                }
                // Network errors go to the shared handleApiError. Any other throwable reports
                // failure to the view with a null message.
                if (e instanceof ANError) {
                  ANError anError = (ANError) e;
                  handleApiError(anError);

                } else {
                  getMvpView().getCTokenFail(null);
                }
              }

            })
    );

  }

  /**
   * Overrides the reset hook with a no-op, so calling it changes nothing on this screen.
   */
  @Override
  protected void resetSendParams() {

  }

  @Override
  protected String buildJsonForOfflineSigning() {
    // Builds a nested signDatas object with the transaction fields: decimals, hex data, extra
    // data, coin type, gas price as a string, gas limit, nonce as a Long, amount, destination and
    // key index. Around it go the top-level fields: remark, contact and master wallet ids, symbol,
    // one-element input and output address arrays, amount and coin type.
    JSONObject json = null;
    try {
      Coin coinInfo = getMvpView().getCoin();
      JSONObject signDatas = new JSONObject();
      signDatas.put("decimals", coinInfo.getDecimals());
      signDatas.put("data", getMvpView().getSendEthHexData());
      signDatas.put("extraData", getMvpView().getExtraData());
      signDatas.put("coinType", coinInfo.getCoinType().getiOSCoinType());//对接离线签名，需要传递字段
      signDatas.put("price", "" + getMvpView().getGasPrice());
      signDatas.put("limit", getGasLimit());
      signDatas.put("nonce", Long.valueOf(getNonce()));
      signDatas.put("amount", getSendBalance());
      signDatas.put("destination", getMvpView().getSendAddress());
      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
      // Falls back to index 0 when no Eth wallet row matches the current wallet id.
      signDatas.put("indexNo", ethWallet != null ? ethWallet.getIndexNo() : 0L);

      json = new JSONObject();
      json.put("signDatas", signDatas);

      // The remark key is left out entirely, rather than written empty, when the remark is empty.
      if (StringUtils.isNotEmpty(getMvpView().getRemark())) {
        json.put("remark", getMvpView().getRemark());
      }
      json.put("sID",getMvpView().getSendContactId());
      json.put("mID",getMvpView().getWallet().getMasterWalletId());
      json.put("rID",getMvpView().getReceiveContactId());

      json.put("symbol", getMvpView().getCoin().getSymbol());

      JSONArray iAddress = new JSONArray();
      iAddress.put(getMvpView().getEthWallet().getAddress());
      json.put("iAdds", iAddress);
      JSONArray oAddress = new JSONArray();
      oAddress.put(getMvpView().getSendAddress());
      json.put("oAdds", oAddress);
      json.put("amount", getSendBalance());
      json.put("coinType", getMvpView().getCoin().getCoinType().getiOSCoinType());
    } catch (JSONException e) {
      System.err.println(e.getMessage());
      // A JSONException discards the partly built payload, and the method returns an empty string
      // instead of JSON.
      return "";
    }
    return json.toString();
  }

  @Override
  public boolean isValidSend() {
    // The result equals isValidWallet(): false is returned early, otherwise true.
    boolean isValid;
    if (!(isValid = isValidWallet())) {
      return isValid;
    }
    return true;
  }


}
