/*
 * Runs the send screen's asynchronous requests and reports each outcome to the view, adding every
 * subscription to the shared CompositeDisposable after applyScheduler. Contact address lookup
 * validates the wallet id and coin, maps the coin to a chain symbol and checks a salted SHA-256
 * hash of the reply. Federation names take two chained requests: a text lookup on the name's
 * domain, then a query to the server it lists. Mempool data comes from the field-injected
 * WalletModel.
 */
package com.brarenia.www.ui.main.send;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.network.entity.GetByCoinTypeRequest;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressRequest;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressResponse;
import com.brarenia.www.model.wallet.network.entity.GetMempoolInfoResponse;
import com.brarenia.www.presenter.base.GetWalletCoinPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONObject;

@PerActivity
public class SendPresenter<M extends ContactModel, V extends SendMvpView> extends GetWalletCoinPresenter<M, V> implements SendMvpPresenter<M, V> {

  /**
   * Field-injected after the constructor returns, so it is still null while the constructor runs;
   * only fetchMempool uses it.
   */
  @Inject
  WalletModel mWalletModel;

  @Inject
  public SendPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(model, schedulerProvider, compositeDisposable);
  }

  @Override
  public void getContactAddressFromServer() {
    // isValidWalletId runs first and asks the view for a wallet id when it is empty; if it fails,
    // isValidCoin is not called and no request is sent.
    if (isValidWalletId() && isValidCoin()) {
      Coin coin = getMvpView().getCoin();
      // Token and chain types are mapped to the symbol of the chain their addresses belong to;
      // every branch below assigns coinType, so this starting BTC value is always replaced.
      String coinType = CoinType.BTC.getSymbol();
      // For example, ERC20 and the BSC, ARB, OP, BASE, AVAX and ZKS types request ETH; BEP20
      // requests BNB; unlisted types use the coin's own symbol.
      if (CoinType.ERC20 == coin.getCoinType()) {
        coinType = CoinType.ETH.getSymbol();
      } else if (CoinType.BSC20 == coin.getCoinType()
              || CoinType.BSC == coin.getCoinType()
              || CoinType.ARB20 == coin.getCoinType()
              || CoinType.ARB == coin.getCoinType()
              || CoinType.OP20 == coin.getCoinType() || CoinType.OP == coin.getCoinType()
              || CoinType.BASE20 == coin.getCoinType() || CoinType.BASE == coin.getCoinType()
              || CoinType.AVAX20 == coin.getCoinType() || CoinType.AVAX == coin.getCoinType()
              || CoinType.ZKS == coin.getCoinType() || CoinType.ZKS20 == coin.getCoinType()) {
        coinType = CoinType.ETH.getSymbol();
      } else if (CoinType.BEP20 == coin.getCoinType()) {
        coinType = CoinType.BNB.getSymbol();
      } else if (CoinType.TRC20 == coin.getCoinType()) {
        coinType = CoinType.TRX.getSymbol();
      } else if (CoinType.SPL20 == coin.getCoinType()) {
        coinType = CoinType.SOL.getSymbol();
      } else if (CoinType.TON20 == coin.getCoinType()) {
        coinType = CoinType.TON.getSymbol();
      } else if (CoinType.CW20 == coin.getCoinType()) {
        coinType = CoinType.LUNA.getSymbol();
      } else {
        coinType = coin.getSymbol();
      }

      String walletId = getMvpView().getContactWalletId();
      getCompositeDisposable().add(getModelManager().getContactAddressFromServer(new GetLastAddressRequest(walletId, coinType))
              .compose(applyScheduler())
              .subscribeWith(new BaseSubcriber<ApiResponse<GetLastAddressResponse>>() {
                @Override
                public void onNext(ApiResponse<GetLastAddressResponse> getlastAddrResponse) {
                  super.onNext(getlastAddrResponse);
                  // When handleApiResponse reports the response as handled, no success or failure
                  // callback is made here.
                  if (handleApiResponse(getlastAddrResponse)) {
                    return;
                  }

                  // A failed response, missing data or an empty address all end in a failure
                  // callback with a null message.
                  if (getlastAddrResponse.isSuccess() && getlastAddrResponse.getData() != null && StringUtils.isNotEmpty(getlastAddrResponse.getData().getAddress())) {
                    String address = getlastAddrResponse.getData().getAddress();
                    String responseWalletId = getlastAddrResponse.getData().getWalletId();
                    String hash = getlastAddrResponse.getData().getHash();
                    // The address is accepted only if it belongs to the requested wallet and matches the returned hash
                    String sha256Hex = WalletEncryptUtils.getSHA256Hex(responseWalletId + ":" + address + "HASH_SALT_PLACEHOLDER");
                    // Both checks must pass. The digest of the wallet id, a colon, the address and
                    // the salt is compared ignoring hex case, and a mismatch reports
                    // hash_validation_failed.
                    if (responseWalletId.equals(walletId) && sha256Hex.equalsIgnoreCase(hash)) {
                      getMvpView().getContactAddressFromServerSuccess(address);
                    } else {
                      getMvpView().getContactAddressFromServerFail(getString(R.string.hash_validation_failed));
                    }
                  } else {
                    getMvpView().getContactAddressFromServerFail(null);
                  }

                }

                @Override
                public void onError(Throwable e) {
                  super.onError(e);
                  // Errors that arrive after the view has detached are dropped, so no callback
                  // reaches a missing view.
                  if (!isViewAttached()) {
                    return;
                  }

                  // Network errors go to the shared handleApiError; any other throwable becomes a
                  // failure with a null message.
                  if (e instanceof ANError) {
                    handleApiError((ANError) e);
                  } else {
                    getMvpView().getContactAddressFromServerFail(null);
                  }
                }

              }));

    }

  }

  @Override
  public void resolveFederationName(String federationName) {
    // Exactly two star-separated parts are needed: bob*d gives name bob and domain d, while a*b*c
    // fails. split drops trailing empty parts, so bob* fails while *d passes with an empty name.
    String federationNames[] = federationName.trim().split("\\*");
    if (federationNames.length != 2) {
      getMvpView().resolveFederationNameFail();
      return;
    }

    String name = federationNames[0];
    String domain = federationNames[1];

    getCompositeDisposable().add(getModelManager().getStellarToml(domain)
            .compose(applyScheduler())
            .subscribeWith(new BaseSubcriber<String>() {
              @Override
              public void onNext(String response) {
                super.onNext(response);
                // Lines are read as key=value; a line that splits into other than two parts, as
                // with an equals sign inside the value, is skipped.
                String[] lines = response.split("\n");
                boolean findFederationServer = false;
                for (int i = 0; i < lines.length; i++) {
                  String keyValue[] = lines[i].split("=");
                  if (keyValue.length == 2) {
                    String key = keyValue[0];
                    // The key is compared exactly, so spaces around the equals sign keep the line
                    // from matching.
                    if (key.equals("FEDERATION_SERVER")) {
                      findFederationServer = true;
                      String value = keyValue[1];
                      value = value.replace("\"", "");
                      // Quotes are stripped from the value, and %2A is the encoded star: value X
                      // with name bob and domain d gives X?type=name&q=bob%2Ad.
                      String url = value + "?type=name&q=" + name + "%2A" + domain;
                      doResolveFederationName(url);
                      break;
                    }
                  }

                }

                // Also reached for empty text, whose single line has no equals sign.
                if (!findFederationServer) {
                  getMvpView().resolveFederationNameFail();
                }

              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                if (!isViewAttached()) {
                  return;
                }
                getMvpView().resolveFederationNameFail();

              }
            }));

  }

  private void doResolveFederationName(String url) {
    getCompositeDisposable().add(getModelManager().getAddressByFederationName(url)
            .compose(applyScheduler())
            .subscribeWith(new BaseSubcriber<String>() {
              @Override
              public void onNext(String response) {
                super.onNext(response);
                try {
                  JSONObject object = new JSONObject(response);
                  // The account_id field of the JSON reply is reported as the address; when it is
                  // absent, no callback is made.
                  if (object.has("account_id")) {
                    String address = object.getString("account_id");
                    getMvpView().resolveFederationNameSuccess(address);
                  }
                } catch (Exception e) {
                  System.err.print(e.getMessage());
                  getMvpView().resolveFederationNameFail();
                }

              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                if (!isViewAttached()) {
                  return;
                }
                getMvpView().resolveFederationNameFail();

              }
            }));

  }

  /**
   * An empty id makes the view prompt for one through requireWalletId and yields false.
   */
  public boolean isValidWalletId() {
    if (StringUtils.isEmpty(getMvpView().getContactWalletId())) {
      getMvpView().requireWalletId();
      return false;
    }

    return true;
  }

  @Override
  public void updateContact() {
    // The result is ignored beyond the base subscriber's handling; the view gets no callback.
    getCompositeDisposable().add(getModelManager().updateContact(getMvpView().getSendContact())
            .compose(applyScheduler())
            .subscribeWith(new BaseSubcriber<Boolean>() {
              @Override
              public void onNext(Boolean response) {
                super.onNext(response);

              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }
            }));

  }
  @Override
  public void fetchMempool(String coinType) {
    // Uses mWalletModel rather than getModelManager, so it depends on the field injection having
    // happened.
    getCompositeDisposable().add(mWalletModel
            .getMempoolInfo(new GetByCoinTypeRequest(coinType))
            .compose(applyScheduler())
            .subscribeWith(new BaseSubcriber<ApiResponse<GetMempoolInfoResponse>>() {
              @Override
              public void onNext(ApiResponse<GetMempoolInfoResponse> mempoolResponse) {
                super.onNext(mempoolResponse);
                // Success needs both a successful response and non-null data; every other reply
                // falls through to a failure with a null message.
                if (mempoolResponse.isSuccess()) {
                  GetMempoolInfoResponse data = mempoolResponse.getData();
                  if (data != null) {
                    getMvpView().mempoolFetchSuccess(data);
                    return;
                  }
                }
                getMvpView().mempoolFetchFail(null);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                if (!isViewAttached()) {
                  return;
                }
                getMvpView().mempoolFetchFail(null);
              }
            }));
  }
}
