/*
 * Fetches a wallet's CA record from the server, updates or claims it, and copies it into the local
 * EthWallet row. Every server request identifies the device by the MD5 string of the wallet's
 * extended public key, and does nothing if that string is empty. getCaInfo checks the response
 * hash and keeps the accepted record in savedCaInfo. switchCAAddress then writes that saved record
 * into the coin's chain columns, so it must follow a successful getCaInfo. Network calls go
 * through applyScheduler, are tracked in the composite disposable, and report only through view
 * callbacks.
 */
package com.brarenia.www.ui.wallet.ca;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.CaInfoResponse;
import com.brarenia.www.model.eth.network.entity.GetCaInfoRequest;
import com.brarenia.www.model.eth.network.entity.SetCaWalletIdRequest;
import com.brarenia.www.model.eth.network.entity.UpdateCaRequest;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;

public class CaDetailPresenter<M extends EthModel, V extends CaDetailMvpView> extends ModelPresenter<M, V>
        implements CaDetailMvpPresenter<M, V> {

    /**
     * Filled by field injection after the constructor has run, so it is still null inside the
     * constructor. switchCAAddress reads and writes the wallet row through this field rather than
     * through the model manager.
     */
    @Inject
    EthModel mEthModel;

    /**
     * Last CA record that getCaInfo accepted. Each accepted response overwrites it, and this class
     * never clears it.
     */
    private CaInfoResponse savedCaInfo;

    @Inject
    public CaDetailPresenter(M ModelManager,
                      SchedulerProvider schedulerProvider,
                      CompositeDisposable compositeDisposable) {
        super(ModelManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getCaInfo(Wallet wallet, Coin currentCoin) {
        // This MD5 device id is used by all three server calls. An empty result ends the call
        // without any view callback.
        final String deviceID = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        if (StringUtils.isEmpty(deviceID)) {
            return;
        }

        // Adding the subscription to the composite disposable lets it be disposed along with the
        // presenter.
        getCompositeDisposable().add(
                getModelManager().getCaInfo(new GetCaInfoRequest(deviceID), currentCoin)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<CaInfoResponse>>() {

                            @Override
                            public void onNext(ApiResponse<CaInfoResponse> responseApiResponse) {
                                super.onNext(responseApiResponse);
                                // Null data means the server has no CA record for the device; this
                                // is reported as a failure with a null message.
                                if (responseApiResponse.getData() != null) {
                                    // Only a response with an address is hash-checked; with an
                                    // empty address the data is saved and reported as success
                                    // without the check. For address "A" and pubOrAddr "P:Q", the
                                    // hashed input is "A:P:Q" plus the fixed suffix, and its hex
                                    // SHA-256 is compared with caAddressHash ignoring case.
                                    if (StringUtils.isNotEmpty(responseApiResponse.getData().getAddress())) {
                                        // verify the salted hash of address and owner against the server's hash
                                        if (!WalletEncryptUtils.getSHA256Hex(responseApiResponse.getData().getAddress()
                                                + ":" + responseApiResponse.getData().getPubOrAddr() + "YOUR_CA_HASH_SALT")
                                                .equalsIgnoreCase(responseApiResponse.getData().getCaAddressHash())) {
                                            // On a hash mismatch savedCaInfo keeps its previous
                                            // value, so a later switchCAAddress still uses the
                                            // older record.
                                            getMvpView().getCaInfoFail(null);
                                        } else {
                                            savedCaInfo = responseApiResponse.getData();
                                            getMvpView().getCaInfoSuccess(savedCaInfo);
                                        }
                                    } else {
                                        savedCaInfo = responseApiResponse.getData();
                                        getMvpView().getCaInfoSuccess(savedCaInfo);
                                    }
                                } else {
                                    getMvpView().getCaInfoFail(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // An ANError goes to the inherited handleApiError and
                                // getCaInfoFail is not called; any other error reports failure
                                // with a null message.
                                if (e instanceof ANError) {
                                    handleApiError((ANError) e);
                                } else {
                                    getMvpView().getCaInfoFail(null);
                                }
                            }
                        }));

    }

    @Override
    public void setOtherWalletId(Wallet wallet, String mac, Coin currentCoin) {
        final String deviceID = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        if (StringUtils.isEmpty(deviceID)) {
            return;
        }

        getCompositeDisposable().add(
                ((EthModel) getModelManager()).setCaWalletId(new SetCaWalletIdRequest(deviceID, mac), currentCoin)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse>() {

                            @Override
                            public void onNext(ApiResponse responseApiResponse) {
                                super.onNext(responseApiResponse);
                                // Success depends only on data being non-null; its content is
                                // never read. Otherwise the server's message is passed to the
                                // view.
                                if (responseApiResponse.getData() != null) {
                                    getMvpView().setOtherWalletIdSuccess();
                                } else {
                                    getMvpView().setOtherWalletIdFailed(responseApiResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (e instanceof ANError) {
                                    // Same split as getCaInfo: an ANError goes to the shared
                                    // handler, and only other errors reach setOtherWalletIdFailed.
                                    handleApiError((ANError) e);
                                } else {
                                    getMvpView().setOtherWalletIdFailed(null);
                                }
                            }
                        }));
    }

    @Override
    public void updateCa(Wallet wallet, long nonce, String action, Coin currentCoin) {
        final String deviceID = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        if (StringUtils.isEmpty(deviceID)) {
            return;
        }

        getCompositeDisposable().add(
                ((EthModel) getModelManager()).updateCa(new UpdateCaRequest(deviceID, nonce, action), currentCoin)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse>() {

                            @Override
                            public void onNext(ApiResponse responseApiResponse) {
                                super.onNext(responseApiResponse);
                                // For "takecontrol" the data is read as a map and counts as
                                // success only when its "result" entry equals "success"; null data
                                // produces no callback. Every other action reports updateCaSuccess
                                // regardless of the data.
                                if ("takecontrol".equals(action)) {
                                    if (responseApiResponse.getData() != null) {
                                        if (((Map) responseApiResponse.getData()).get("result").equals("success")) {
                                            getMvpView().takeControlSuccess();
                                        } else {
                                            getMvpView().takeControlFailed();
                                        }
                                    }
                                } else {
                                    getMvpView().updateCaSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (e instanceof ANError) {
                                    // Non-ANError failures reach updateCaFailed, also for
                                    // "takecontrol", so takeControlFailed comes only from a result
                                    // other than "success".
                                    handleApiError((ANError) e);
                                } else {
                                    getMvpView().updateCaFailed(null);
                                }
                            }
                        }));
    }

    @Override
    public void switchCAAddress(Wallet wallet, Coin coin, boolean traditionAsset, boolean isActive) {
        // Without a saved record there is nothing to store, so the call returns without a
        // callback.
        if (savedCaInfo == null) {
            return;
        }
        // The row is found by wallet id; if none exists, nothing is written and
        // switchCAAddressSuccess is not called.
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
        if (ethWallet != null) {
            // Deactivating sets only the status of the coin's chain to 0 and leaves its address,
            // ecc id and owner columns unchanged.
            if (!isActive) {
                //set current ca address not active
                if (coin.getCoinType() == CoinType.BTC) {
                    ethWallet.setCaStatusBTC(0L);
                } else if (coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.ERC20) {
                    ethWallet.setCaStatusETH(0L);
                } else if (coin.getCoinType() == CoinType.BSC || coin.getCoinType() == CoinType.BSC20) {
                    ethWallet.setCaStatusBSC(0L);
                } else if (coin.getCoinType() == CoinType.TRX || coin.getCoinType() == CoinType.TRC20) {
                    ethWallet.setCaStatusTRX(0L);
                }

            } else {
                // Status 1 marks the traditional-asset choice and status 2 the other. ERC20 shares
                // the ETH columns, BSC20 the BSC columns and TRC20 the TRX columns. BTC also
                // stores the redeem script, ETH and BSC store an owner, and TRX stores neither.
                if (traditionAsset) {
                    //store the ca info with status 1, owner is the first part of pubOrAddr
                    if (coin.getCoinType() == CoinType.BTC) {
                        ethWallet.setCaAddressBTC(savedCaInfo.getAddress());
                        ethWallet.setCaEccIDBTC(savedCaInfo.getEccID());
                        ethWallet.setCaRedeemScriptBTC(savedCaInfo.getRedeemScript());
                        ethWallet.setCaStatusBTC(1L);
                    } else if (coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.ERC20) {
                        ethWallet.setCaAddressETH(savedCaInfo.getAddress());
                        ethWallet.setCaEccIDETH(savedCaInfo.getEccID());
                        // The owner is the text before the first colon of pubOrAddr; for "P:Q" it
                        // is "P".
                        ethWallet.setCaOwnerETH(savedCaInfo.getPubOrAddr().split(":")[0]);
                        ethWallet.setCaStatusETH(1L);
                    } else if (coin.getCoinType() == CoinType.BSC || coin.getCoinType() == CoinType.BSC20) {
                        ethWallet.setCaAddressBSC(savedCaInfo.getAddress());
                        ethWallet.setCaEccIDBSC(savedCaInfo.getEccID());
                        ethWallet.setCaOwnerBSC(savedCaInfo.getPubOrAddr().split(":")[0]);
                        ethWallet.setCaStatusBSC(1L);
                    } else if (coin.getCoinType() == CoinType.TRX || coin.getCoinType() == CoinType.TRC20) {
                        ethWallet.setCaAddressTRX(savedCaInfo.getAddress());
                        ethWallet.setCaEccIDTRX(savedCaInfo.getEccID());
                        ethWallet.setCaStatusTRX(1L);
                    }
                } else {
                    //store the ca info with status 2, owner is the second part of pubOrAddr
                    if (coin.getCoinType() == CoinType.BTC) {
                        ethWallet.setCaAddressBTC(savedCaInfo.getAddress());
                        ethWallet.setCaEccIDBTC(savedCaInfo.getEccID());
                        ethWallet.setCaRedeemScriptBTC(savedCaInfo.getRedeemScript());
                        ethWallet.setCaStatusBTC(2L);
                    } else if (coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.ERC20) {
                        ethWallet.setCaAddressETH(savedCaInfo.getAddress());
                        ethWallet.setCaEccIDETH(savedCaInfo.getEccID());
                        // Here the owner is the second colon-separated part instead; for "P:Q" it
                        // is "Q".
                        ethWallet.setCaOwnerETH(savedCaInfo.getPubOrAddr().split(":")[1]);
                        ethWallet.setCaStatusETH(2L);
                    } else if (coin.getCoinType() == CoinType.BSC || coin.getCoinType() == CoinType.BSC20) {
                        ethWallet.setCaAddressBSC(savedCaInfo.getAddress());
                        ethWallet.setCaEccIDBSC(savedCaInfo.getEccID());
                        ethWallet.setCaOwnerBSC(savedCaInfo.getPubOrAddr().split(":")[1]);
                        ethWallet.setCaStatusBSC(2L);
                    } else if (coin.getCoinType() == CoinType.TRX || coin.getCoinType() == CoinType.TRC20) {
                        ethWallet.setCaAddressTRX(savedCaInfo.getAddress());
                        ethWallet.setCaEccIDTRX(savedCaInfo.getEccID());
                        ethWallet.setCaStatusTRX(2L);
                    }
                }
            }
            // The row is saved and success is reported even when the coin type matched none of the
            // branches above and nothing changed.
            mEthModel.updateEthWalletRaw(ethWallet);
            getMvpView().switchCAAddressSuccess();
        }

    }
}
