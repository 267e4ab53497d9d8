/*
 * Builds the ordered row list for the assets screen and sends membership-transfer, invite-code and
 * DigiID requests through the app model. buildData reads coins, unconfirmed transactions, wallets
 * and balances from the view. It assembles total, shortcut, recent-transaction and wallet rows and
 * returns them through buildDataSuccess. Each network method builds a signed request, runs it
 * through applyScheduler and adds the subscription to the shared CompositeDisposable, then reports
 * success or failure to the view. Per-wallet BTC amounts are cached in AppModel, so a wallet
 * without a fresh balance still shows its last stored value.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.network.entity.DigiIdAuthenticateRequest;
import com.brarenia.www.model.app.network.entity.DigiIdAuthenticateResponse;
import com.brarenia.www.model.app.network.entity.DoMembershipTransferRequest;
import com.brarenia.www.model.app.network.entity.DoMembershipTransferResponse;
import com.brarenia.www.model.app.network.entity.PayInviteCodeRequest;
import com.brarenia.www.model.app.network.entity.PayInviteCodeResponse;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class AssetsPresenter<M extends WalletModel, V extends AssetsMvpView> extends ModelPresenter<M, V> implements AssetsMvpPresenter<M, V> {

    @Inject
    AppModel mAppModel;
    @Inject
    EthModel mEthModel;
    @Inject
    BtcModel mBtcModel;
    @Inject
    CoinModel mCoinModel;

    /**
     * The total row and the three title rows are created on the first buildData and reused
     * afterwards, so every rebuilt list holds the same instances for them.
     */
    private AssetsTotalItem mAssetsTotalItem;
    private AssetsTitleItem mAssetsTotalTitleItem;
    private AssetsTitleItem mRecentTxTitleItem;
    private AssetsTitleItem mAssetsWalletTitleItem;

    @Inject
    public AssetsPresenter(M mvpModel, SchedulerProvider SchedulerProvider, CompositeDisposable compositeDisposable) {
        super(mvpModel, SchedulerProvider, compositeDisposable);
    }

    /**
     * Rows always come in this order: total, optional shortcuts, then the recent-transaction title
     * with one row per unconfirmed transaction when there are any, then the wallet title and one
     * row per wallet. The wallet title is added even when there are no wallets.
     */
    @Override
    public void buildData() {
        List<AssetsItem> modelItemList = new ArrayList<AssetsItem>();

        List<Coin> coins = getMvpView().getCoinsforAssets();
        // 添加总资产
        if (null == mAssetsTotalItem) {
            mAssetsTotalItem = new AssetsTotalItem(coins);
        } else {
            // On later rebuilds only the coin list is swapped, so the total row object stays the
            // same.
            mAssetsTotalItem.setCoins(coins);
        }

        modelItemList.add(mAssetsTotalItem);

        // The shortcut bar, when the general settings show it.
        if (mAppModel.isShortcutShown()) {
            modelItemList.add(new AssetsShortCutsItem());
        }

        // 添加未确认的交易
        List<TxRecordItem> unconfrimTxList = getMvpView().getUnconfrimTxItems();
        if (!StringUtils.isEmpty(unconfrimTxList)) {
            // 添加近期交易标题
            if (null == mRecentTxTitleItem) {
                mRecentTxTitleItem = new AssetsTitleItem("recent_tx_list", getApp().getString(R.string.title_recent_transaction));
            }
            modelItemList.add(mRecentTxTitleItem);
            for (int i = 0; i < unconfrimTxList.size(); i++) {
                modelItemList.add(new AssetsUnconfirmsItem(unconfrimTxList.get(i)));
            }
        }

        List<Wallet> walletList = getMvpView().getWallets();
        List<WalletBalance> walletBalanceList = getMvpView().getWalletBalanceList();

        // 添加钱包标题
        if (null == mAssetsWalletTitleItem) {
            mAssetsWalletTitleItem = new AssetsTitleItem("my_wallet", getApp().getString(R.string.title_asset_my_wallet));
        }

        modelItemList.add(mAssetsWalletTitleItem);
        // Balances are matched to wallets by id with a linear scan, so n wallets and m balances
        // cost up to n×m comparisons, and the first matching entry wins.
        if (ListUtils.isNotEmpty(walletList)) {
            for (int i = 0; i < walletList.size(); i++) {
                Wallet wallet = walletList.get(i);
                // 查找该钱包的余额
                boolean findBalance = false;
                if (ListUtils.isNotEmpty(walletBalanceList)) {
                    for (int j = 0; j < walletBalanceList.size(); j++) {
                        WalletBalance walletBalance = walletBalanceList.get(j);
                        Wallet curWallet = walletBalance.getWallet();
                        // A balance entry whose wallet or wallet id is null never matches, so its
                        // wallet falls through to the cached-amount path below.
                        if (null != curWallet && null != curWallet.getId() && curWallet.getId().equals(wallet.getId())) {
                            findBalance = true;
                            String btcAmount = walletBalance.getBtcAmount();
                            modelItemList.add(new AssetsWalletItem(wallet, btcAmount));
                            // Storing the fresh amount here is what the fallback below reads on a
                            // later rebuild when the balance list has no entry for this wallet.
                            mAppModel.setWalletLastBtcAmount(wallet.getId(), btcAmount);
                            break;
                        }
                    }
                }
                if (!findBalance) {
                    // 没有余额数据时使用缓存的余额，缓存为空则使用钱包余额
                    String btcAmount = mAppModel.getWalletLastBtcAmount(wallet.getId());
                    // The cached amount is used first. Only when it is empty is the wallet's
                    // stored balance converted from satoshi by satoshi2btc.
                    if (!StringUtils.isNotEmpty(btcAmount)) {
                        btcAmount = StringUtils.satoshi2btc(wallet.getBalance());
                    }
                    modelItemList.add(new AssetsWalletItem(wallet, btcAmount));
                }
            }
        }

        getMvpView().buildDataSuccess(modelItemList);
    }

    /**
     * These cache accessors only delegate to AppModel, and the presenter keeps no copy of the
     * amounts.
     */
    @Override
    public String getCachedBtcTotalAmount() {
        return mAppModel.getBtcTotalAmount();
    }

    @Override
    public void setBtcTotalAmount(String btcAmount) {
        mAppModel.setBtcTotalAmount(btcAmount);
    }

    @Override
    public String getCachedAllPersonalAmount() {
        return mAppModel.getAllPersonalAmount();
    }

    @Override
    public void setAllPersonalAmount(String btcAmount) {
        mAppModel.setAllPersonalAmount(btcAmount);
    }

    @Override
    public String getCachedAllMsBtcAmount() {
        return mAppModel.getAllMsBtcAmount();
    }

    @Override
    public void setAllMsBtcAmount(String msBtcAmount) {
        mAppModel.setAllMsBtcAmount(msBtcAmount);
    }

    /**
     * Reads the flag from the application object, while setHideAssets writes it through AppModel.
     */
    @Override
    public boolean isHideAssets() {
        return BrareniaApp.get().isHideAssets();
    }

    @Override
    public void setHideAssets(boolean isHideAssets) {
        mAppModel.setHideAssets(isHideAssets);
    }

    /**
     * Signs authInfo with the wallet seed, then posts the returned address and signature to the
     * returned callback. The signer's result must have status 0 and at least three data entries,
     * read in order as address, signature and callback. Anything else fails with the signer's
     * message, or with null when there is no result.
     */
    @Override
    public void digiIdAuthenticate(Wallet wallet, String authInfo) {
        mBtcModel.signMessageForDigiId(wallet.getSeedHex(), authInfo, (value, result) -> {
            if (null == result || result.status != 0 || null == result.getData() || result.getData().length < 3) {
                getMvpView().digiIdAuthenticationFail(null == result ? null : result.getMessage());
                return;
            }
            String address = result.getData()[0];
            String signature = result.getData()[1];
            String callback = result.getData()[2];
            DigiIdAuthenticateRequest request = new DigiIdAuthenticateRequest(address, signature, authInfo);

            // Adding the subscription to the shared CompositeDisposable means disposing that
            // composite also cancels this request.
            getCompositeDisposable().add(mAppModel.digiIdAuthenticate(request, callback)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<DigiIdAuthenticateResponse>() {
                        @Override
                        public void onNext(DigiIdAuthenticateResponse response) {
                            super.onNext(response);
                            getMvpView().digiIdAuthenticationSuccess();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                            // The view may have detached before the error arrives; returning here
                            // keeps the presenter from calling into it.
                            if (!isViewAttached()) {
                                return;
                            }

                            // 响应体无法解析时也视为认证成功
                            String message = t.getMessage();
                            // Matching is done on substrings of the exception message, so any
                            // error whose message names either exception counts as success. Every
                            // other error, including one with a null message, is a failure.
                            if (null != message && message.indexOf("MalformedJsonException") != -1) {
                                getMvpView().digiIdAuthenticationSuccess();
                            } else if (null != message && message.indexOf("EOFException") != -1) {
                                getMvpView().digiIdAuthenticationSuccess();
                            } else {
                                getMvpView().digiIdAuthenticationFail(t.getMessage());
                            }
                        }
                    }));
        });
    }

    /**
     * Signs the device hash, the target device id and the current BTC block height, joined by
     * colons and followed by the fixed suffix, with SHA-256. It then sends those three values with
     * the signature. At height 800000, for example, the signed text is hash:target:800000 plus the
     * suffix.
     */
    @Override
    public void transferMembershipTo(String toDeviceId) {
        // The height comes from the BTC coin strategy, so the signed text, and therefore the
        // signature, changes as the height changes.
        long blockHeight = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC)).getBlockHeight();
        String localMultiAddr = StringUtils.deviceSaltedHash();
        // 签名
        String sname = localMultiAddr + ":" + toDeviceId + ":" + blockHeight + "_SIGN_SALT_PLACEHOLDER";
        String signature = WalletEncryptUtils.getSHA256Hex(sname);
        DoMembershipTransferRequest request = new DoMembershipTransferRequest(localMultiAddr, toDeviceId, blockHeight, signature);

        getCompositeDisposable().add(mAppModel.doMembershipTransfer(request)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<DoMembershipTransferResponse>>() {
                    @Override
                    public void onNext(ApiResponse<DoMembershipTransferResponse> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            DoMembershipTransferResponse entity = response.getData();
                            if (null != entity) {
                                // Result 1 succeeds and clears the locally stored donation level
                                // and membership end block. Results -5 and -3 fail with specific
                                // messages, and any other code fails with no message. A successful
                                // response with a null body notifies the view of nothing.
                                if (entity.getResult() == 1) {
                                    // 成功
                                    BrareniaApp.get().getAppModel().setDonationLevel(0);
                                    BrareniaApp.get().getAppModel().setMembershipEndsBlock(0L);
                                    getMvpView().membershipTransferSuccess();

                                } else if (entity.getResult() == -5) {
                                    getMvpView().membershipTransferFail(getString(R.string.transfer_membership_fail_too_frequent));

                                } else if (entity.getResult() == -3) {
                                    getMvpView().membershipTransferFail(getString(R.string.transfer_membership_fail_receiver_already_member));

                                } else {
                                    getMvpView().membershipTransferFail(null);
                                }
                            }
                        } else {
                            getMvpView().membershipTransferFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().membershipTransferFail(null);
                    }
                }));
    }

    /**
     * Returns at once when no invite code has been entered. Otherwise it signs the device hash,
     * invite code, donation level and membership end block, joined by colons with the fixed
     * suffix, and sends them with the signature.
     */
    @Override
    public void payInviteCode() {

        String inputInviteCode = mAppModel.getInputInviteCode();
        if (StringUtils.isEmpty(inputInviteCode)) {
            return;
        }

        String localMultiAddr = StringUtils.deviceSaltedHash();
        // 签名
        int level = mAppModel.getDonationLevel();
        long endsBlock = mAppModel.getMembershipEndsBlock();
        String sname = localMultiAddr + ":" + inputInviteCode + ":" + level + ":" + endsBlock + "_SIGN_SALT_PLACEHOLDER";
        String signature = WalletEncryptUtils.getSHA256Hex(sname);
        PayInviteCodeRequest request = new PayInviteCodeRequest(localMultiAddr, inputInviteCode, level, (int) endsBlock, signature);

        getCompositeDisposable().add(mAppModel.payInviteCode(request)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<PayInviteCodeResponse>>() {
                    @Override
                    public void onNext(ApiResponse<PayInviteCodeResponse> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            PayInviteCodeResponse entity = response.getData();
                            // A successful response with a null body calls neither view callback,
                            // while an unsuccessful response passes the server's message to
                            // payInviteCodeFailed.
                            if (null != entity) {
                                getMvpView().payInviteCodeSuccess();
                            }
                        } else {
                            getMvpView().payInviteCodeFailed(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().payInviteCodeFailed(t.getMessage());
                    }
                }));
    }
}
