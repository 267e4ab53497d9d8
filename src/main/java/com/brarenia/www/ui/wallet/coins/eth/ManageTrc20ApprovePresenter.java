/*
 * Looks up permission info for an address through the injected XrpModel, turns the returned map
 * into ERC20ApproveEntity rows and reports them to the view. The request runs through
 * applyScheduler and is added to the composite disposable, so clearing that disposable cancels it.
 * Inherited send validation is overridden so amount and address always pass and a send is valid
 * exactly when the wallet is.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.entity.ERC20ApproveEntity;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageTrc20ApprovePresenter<M extends XrpModel, V extends ManageTrc20ApproveMvpView>
        extends XrpAccountSendConfirmPresenter<M, V> implements ManageTrc20ApproveMvpPresenter<M, V> {
    /**
     * Set by ManageTrc20ApprovePresenter_MembersInjector.injectMXrpModel from its own provider
     * after construction, not from the constructor's model; getTrc20Approve must not run before
     * that injection.
     */
    @Inject
    XrpModel mXrpModel;
    @Inject
    public ManageTrc20ApprovePresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getTrc20Approve(CoinType coinType, String address) {
        // With an invalid wallet the method returns without calling either view callback.
        if (!isValidWallet()) {
            return;
        }
        // The request carries only the address; the coin is read from the attached view, so a view
        // must be attached when this runs.
        getCompositeDisposable().add(mXrpModel.getTrxAddressPermissionInfo(
                new GetAccountInfoRequest(null, null, address, ""), ((ManageTrc20ApproveMvpView)getMvpView()
                ).getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // A true result means the base class has already dealt with this response,
                        // so no parsing is done.
                        if (handleApiResponse(response)) {
                            return;
                        }
                        if (null != response.getData()) {
                            // The data is turned into text and reparsed as JSON; if that parse
                            // fails, jsonObject stays null and the view receives neither success
                            // nor failure.
                            String ret = String.valueOf(response.getData());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(ret);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject != null) {
                                try {
                                    // Any exception from here on, including a non-String value
                                    // hitting the cast below, is caught and reported through
                                    // getTrc20ApproveFail with its message.
                                    Map<String, Object> retMap = (Map<String, Object>) JsonUtils.deserialize(jsonObject.toString(), new TypeToken<Map<String, Object>>() {
                                    }.getType());
                                    List<ERC20ApproveEntity> approveEntityList = new ArrayList<>();
                                    if (retMap != null){
                                        // keys are expected in the form "part_part_part"
                                        for (String key : retMap.keySet()) {
                                            // Example: key "x_y_z" splits into x, y, z and becomes
                                            // an entity whose fourth argument is the key's value;
                                            // keys "x_y" or "w_x_y_z" give two or four parts and
                                            // are skipped.
                                            String[] infos = key.split("_");
                                            if (infos.length == 3) {
                                                approveEntityList.add(new ERC20ApproveEntity(infos[0], infos[1], infos[2], (String) retMap.get(key)));
                                            }
                                        }
                                    }
                                    // An empty map, or one with no three-part keys, still reports
                                    // success with an empty list, ordered as the map's key set
                                    // iterates.
                                    getMvpView().getTrc20ApproveSuccess(approveEntityList);
                                } catch (Exception err) {
                                    getMvpView().getTrc20ApproveFail(err.getMessage());
                                }
                            }
                        } else {
                            // Null data is reported as failure carrying the response message.
                            getMvpView().getTrc20ApproveFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError){
                            // Network errors go to the shared handler; any other error reports
                            // failure with a null message.
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getTrc20ApproveFail(null);
                        }
                    }
                })
        );

    }

    /**
     * Intentionally empty: this screen keeps no send parameters to reset.
     */
    @Override
    protected void resetSendParams() {

    }

    @Override
    public boolean isValidSend() {
        return isValidWallet();
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public boolean isValidSendAddress() {
        return true;
    }
}
