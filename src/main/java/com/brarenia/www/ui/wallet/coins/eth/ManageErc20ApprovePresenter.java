/*
 * Fetches the token approvals recorded for an address and hands them to the view as
 * ERC20ApproveEntity objects. getErc20Approve checks the wallet, requests the approval map through
 * the field-injected mEthModel and parses the response data into a string-keyed map. Each key with
 * exactly three underscore parts becomes one entity. Results reach the view only through
 * getErc20ApproveSuccess and getErc20ApproveFail, while API-level errors go to the inherited
 * handlers.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.entity.ERC20ApproveEntity;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.network.entity.GeneralAddressRequest;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageErc20ApprovePresenter<M extends EthModel, V extends ManageErc20ApproveMvpView> extends EthAccountSendConfirmPresenter<M, V> implements ManageErc20ApproveMvpPresenter<M, V> {

    /**
     * Filled by field injection after the constructor runs and separate from the constructor's
     * model; getErc20Approve uses this one, so it must not be called before injection is done.
     */
    @Inject
    EthModel mEthModel;

    @Inject
    public ManageErc20ApprovePresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Left empty, so a reset of the send parameters changes nothing on this presenter.
     */
    @Override
    protected void resetSendParams() {
    }

    @Override
    public void getErc20Approve(CoinType coinType, String address) {
        // Without a valid wallet no request is made and the view gets no callback.
        if (!isValidWallet()) {
            return;
        }
        // The request pairs the address with the view's current coin, and adding the subscription
        // to the composite disposable ties its lifetime to the others held there.
        getCompositeDisposable().add(mEthModel.getAddressApproval(new GeneralAddressRequest(address), getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // A true result means the inherited handler has taken the response, so
                        // parsing is skipped.
                        if (handleApiResponse(response)) {
                            return;
                        }
                        if (response.getData() != null) {
                            String gsonString = String.valueOf(response.getData());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(gsonString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (jsonObject != null) {

                                try {
                                    // Re-read through JsonUtils as a Map<String, Object> with a
                                    // Gson TypeToken; any exception here, including a non-String
                                    // map value failing the cast below, reaches the view as
                                    // getErc20ApproveFail with its message.
                                    Map<String, Object> items = (Map<String, Object>) JsonUtils.deserialize(jsonObject.toString(), new TypeToken<Map<String, Object>>() {
                                    }.getType());
                                    List<ERC20ApproveEntity> approveEntities  = new ArrayList<>();
                                    if (items != null) {
                                        // keys have the form contract_approveTo_x
                                        for (String key : items.keySet()) {
                                            String[] split = key.split("_");
                                            // Example: a key splitting into a, b and c yields an
                                            // entity built from a, b, c and that key's value, in
                                            // that order; keys with two or four parts are skipped,
                                            // and a null map still reports success with an empty
                                            // list.
                                            if (split.length ==3) {

                                                ERC20ApproveEntity erc20ApproveEntity = new ERC20ApproveEntity(split[0], split[1], split[2], (String) items.get(key));
                                                approveEntities.add(erc20ApproveEntity);
                                            }
                                        }
                                    }
                                    getMvpView().getErc20ApproveSuccess(approveEntities);
                                } catch (Exception e) {
                                    getMvpView().getErc20ApproveFail(e.getMessage());
                                }
                            }
                        } else {
                            getMvpView().getErc20ApproveFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors of the networking library's ANError type go to the inherited
                        // handler; any other error reaches the view as a failure with a null
                        // message.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getErc20ApproveFail(null);
                        }
                    }
                }));

    }

    /**
     * Sending is allowed exactly when the wallet is valid, since isValidAmount below always
     * answers true.
     */
    @Override
    public boolean isValidSend() {
        return isValidWallet();
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

}
