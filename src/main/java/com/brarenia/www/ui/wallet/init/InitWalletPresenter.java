package com.brarenia.www.ui.wallet.init;

import android.text.TextUtils;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.PasswordPolicy;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.network.entity.CreateMsWalletRequest;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.CreateWalletRequest;
import com.brarenia.www.model.wallet.network.entity.ImportPrivateKeyWalletRequest;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.GenerateWalletPresenter;
import com.brarenia.www.ui.widget.PwdStatusView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Sets up a wallet once its id is chosen: checks the password form, generates the mnemonic of a
 * new wallet (or re-derives the keys of an imported one), encrypts the secrets with the password,
 * registers the wallet with the server where that is needed and stores it. An existing wallet in
 * reset mode only gets its secrets encrypted again with the new password.
 */
@PerActivity
public class InitWalletPresenter<W extends WalletModel, V extends InitWalletMvpView>
        extends GenerateWalletPresenter<W, V> implements InitWalletMvpPresenter<W, V> {

    /**
     * The server's answers to a create request: the wallet id is already registered (fine for a
     * wallet that was registered before) and the mnemonic already belongs to another wallet.
     */
    private static final int STATUS_WALLET_EXISTS = -40;
    private static final int STATUS_MNEMONIC_EXISTS = -42;

    @Inject
    AppModel mAppModel;
    @Inject
    BtcModel mBtcModel;
    @Inject
    EthModel mEthModel;
    @Inject
    XrpModel mXrpModel;
    @Inject
    CoinModel mCoinModel;
    @Inject
    MultiSigModel mMultiSigModel;
    @Inject
    WalletModel mWalletModel;

    @Inject
    public InitWalletPresenter(W model, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    protected BtcModel getBtcModel() {
        return mBtcModel;
    }

    @Override
    protected EthModel getEthModel() {
        return mEthModel;
    }

    /*************************************************
     * Form
     *************************************************/

    /**
     * Checks in order: password given, password allowed, strong enough, confirmation given and
     * equal. The first failure is reported and stops the check.
     */
    @Override
    public boolean checkInitWallet() {
        String pwd = getMvpView().getTradePwd();
        if (TextUtils.isEmpty(pwd)) {
            getMvpView().requireTradePwd();
            return false;
        }
        if (!PasswordPolicy.isValidNewPassword(pwd)) {
            getMvpView().invalidTradePwd();
            return false;
        }
        if (getMvpView().getTradePwdLevel().ordinal() < PwdStatusView.StrongLevel.WEAK.ordinal()) {
            getMvpView().lowPwdStrongLevel();
            return false;
        }
        String confirm = getMvpView().getConfirmTradePwd();
        if (TextUtils.isEmpty(confirm)) {
            getMvpView().requireTradeConfirmPwd();
            return false;
        }
        if (!TextUtils.equals(pwd, confirm)) {
            getMvpView().isPwdInConsistent();
            return false;
        }
        return true;
    }

    /**
     * Same bands as the cold wallet password: 50 and up STRONG, 40 HEALTH, 30 MEDIUM, 20 WEAK,
     * below that DANGEROUS; an empty field resets the bar.
     */
    @Override
    public void complutePwdStrongLevel(String pwd) {
        if (!isViewAttached()) {
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel.DEFAULT);
            return;
        }
        int p = StringUtils.pwdScore(pwd);
        if (p >= 50) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel.STRONG);
        } else if (p >= 40) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel.HEALTH);
        } else if (p >= 30) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel.MEDIUM);
        } else if (p >= 20) {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel.WEAK);
        } else {
            getMvpView().setPwdStrongLevel(PwdStatusView.StrongLevel.DANGEROUS);
        }
    }

    /*************************************************
     * Init
     *************************************************/

    @Override
    public void initWallet() {
        if (!isValidWallet()) {
            return;
        }
        Wallet wallet = getWallet();
        if (getMvpView().isResetPwd()) {
            resetPassword(wallet);
            return;
        }
        if (getMvpView().isCreate()) {
            generateNewMnemonic(wallet);
        } else if (StringUtils.isNotEmpty(wallet.getMnemonic())) {
            generateByMnemonic(wallet);
        } else {
            generateByPrivateKey(wallet);
        }
    }

    /**
     * A BIP39 mnemonic carries 32 bits of entropy per 3 words: 12 words are 128 bits, 24 are 256.
     * The generated words then go through the same derivation as an imported mnemonic.
     */
    private void generateNewMnemonic(Wallet wallet) {
        int entropyBits = getMvpView().getMnemonicCount() * 32 / 3;
        getBtcModel().generateMnemonicReturnSeedHexAndXPublicKeyAndAddr(entropyBits,
                getMvpView().getMnemonicLanguage(), (err, result) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result == null || result.status != 0 || result.getData() == null
                            || result.getData().length < 1 || StringUtils.isEmpty(result.getData()[0])) {
                        generateWalletFail(result == null ? null : result.getMessage());
                        return;
                    }
                    wallet.setMnemonic(result.getData()[0]);
                    generateByMnemonic(wallet);
                });
    }

    /**
     * The existing wallet's secrets, known in memory, are encrypted with the new password and
     * stored. A mnemonic comes without its seed, which is derived from it first, so that both take
     * the new password.
     */
    private void resetPassword(Wallet wallet) {
        if (StringUtils.isNotEmpty(wallet.getMnemonic()) && StringUtils.isEmpty(wallet.getSeedHex())) {
            getBtcModel().validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(wallet.getMnemonic(),
                    wallet.getSeedType(), wallet.getSeedTypePath(), (err, result) -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result == null || result.status != 0 || result.getData() == null
                                || result.getData().length < 2 || StringUtils.isEmpty(result.getData()[1])) {
                            getMvpView().initWalletFail(result == null ? null : result.getMessage());
                            return;
                        }
                        wallet.setSeedHex(result.getData()[1]);
                        resetPassword(wallet);
                    });
            return;
        }
        if (!WalletEncryptUtils.encryptWallet(getMvpView().getTradePwd(), wallet)) {
            getMvpView().initWalletFail(null);
            return;
        }
        getCompositeDisposable().add(getModelManager().updateWalletResetPwd(wallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (Boolean.TRUE.equals(success)) {
                            getMvpView().initWalletSuccess(wallet);
                        } else {
                            getMvpView().initWalletFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().initWalletFail(null);
                    }
                }));
    }

    /**
     * Keys are known: the wallet gets its kind, its secrets are encrypted, and it is registered
     * (when that is needed) and stored.
     */
    @Override
    protected void generateWalletSuccess(Wallet wallet) {
        if (!isViewAttached()) {
            return;
        }
        if (getMvpView().isMsWallet()) {
            wallet.setWalletType("ms");
        } else if (getMvpView().isCreate()) {
            wallet.setWalletType(getMvpView().isMerchantWallet() ? "pm" : "cm");
        } else if (StringUtils.isEmpty(wallet.getWalletType()) || wallet.getWalletType().startsWith(";")) {
            // An import new to the server has no base type yet, only its Electrum or path parts.
            wallet.setWalletType("cm" + (wallet.getWalletType() == null ? "" : wallet.getWalletType()));
        }

        if (!WalletEncryptUtils.encryptWallet(getMvpView().getTradePwd(), wallet)) {
            getMvpView().initWalletFail(null);
            return;
        }
        long now = System.currentTimeMillis();
        wallet.setCreatedAt(now);
        wallet.setUpdatedAt(now);
        // Whoever imports a mnemonic has it written down already; a new one still needs a backup.
        wallet.setIsBackuped(!getMvpView().isCreate());
        // The first wallet becomes the default one.
        wallet.setIsDefault(ListUtils.isEmpty(BrareniaApp.get().getWallets()));
        // A cold wallet stays offline: locked, and not registered with the server.
        wallet.setLocked(getMvpView().isColdWallet());

        boolean register = !getMvpView().isColdWallet() && BrareniaApp.hasNetworkForApp()
                && (StringUtils.isNotEmpty(wallet.getExtentedPublicKey()) || wallet.isPrivatekeyWallet())
                && (getMvpView().isCreate() || getMvpView().isWalletIdChanged() || getMvpView().isMsWallet());
        if (register) {
            registerWallet(wallet);
        } else {
            insertWallet(wallet);
        }
    }

    @Override
    protected void generateWalletFail(String error) {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().initWalletFail(error);
    }

    /**
     * Multisig wallets are created through the multisig service; personal and merchant wallets
     * through the wallet service, signed with a hash of the id and the BTC extended public key;
     * private-key wallets through the key import, signed the same way with the BTC public key.
     */
    private void registerWallet(Wallet wallet) {
        Observable<ApiResponse> request;
        if (wallet.isPrivatekeyWallet()) {
            String apiHash = WalletEncryptUtils.getSHA256Hex(wallet.getName() + ":" + wallet.getBtcPublicKey()
                    + "SIGN_SALT_PLACEHOLDER");
            request = getModelManager().importKeystore(new ImportPrivateKeyWalletRequest(wallet.getName(),
                    wallet.getBtcPublicKey(), wallet.getLastAddress(), "", "", StringUtils.deviceSaltedHash(), "",
                    wallet.getEthAddress(), wallet.getEthPublicKey(), "Android", apiHash.toLowerCase()))
                    .map(response -> (ApiResponse) response);
        } else if (getMvpView().isMsWallet()) {
            request = mMultiSigModel.createMsWallet(new CreateMsWalletRequest(wallet.getExtentedPublicKey(),
                    wallet.getName(), StringUtils.deviceSaltedHash(), "",
                    "Android", wallet.getEthPublicKey(), wallet.getEthAddress()));
        } else {
            String btcSignMsg = wallet.getName() + ":" + wallet.getExtentedPublicKey();
            String apiHash = WalletEncryptUtils.getSHA256Hex(btcSignMsg + "SIGN_SALT_PLACEHOLDER");
            CreateWalletRequest createWalletRequest = new CreateWalletRequest(wallet.getName(),
                    wallet.getExtentedPublicKey(), wallet.getInternalPublicKey(), wallet.getEthExtPubKey(),
                    wallet.getLastAddress(), StringUtils.deviceSaltedHash(), "", wallet.getEthAddress(),
                    wallet.getEthPublicKey(), CoinType.ETH.getAddressPath(), "Android", apiHash.toLowerCase());
            request = getMvpView().isMerchantWallet()
                    ? getModelManager().createMerchantWallet(createWalletRequest)
                    : getModelManager().createWallet(createWalletRequest);
        }

        getCompositeDisposable().add(request
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (handleApiResponse(response)) {
                            return;
                        }
                        if (response.getStatus() == STATUS_MNEMONIC_EXISTS) {
                            getMvpView().menmonicAlreadyExistsError();
                            return;
                        }
                        if (response.isSuccess() || response.getStatus() == STATUS_WALLET_EXISTS) {
                            insertWallet(wallet);
                        } else {
                            getMvpView().initWalletFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Start can be pressed again.
                        getMvpView().initWalletFail(e instanceof ANError ? getString(R.string.error_connection) : null);
                    }
                }));
    }

    /**
     * A multisig wallet is stored as it is and then gets its SOL coin wallet; any other wallet also
     * gets its BTC coin wallet.
     */
    private void insertWallet(Wallet wallet) {
        Observable<Long> insert = getMvpView().isMsWallet()
                ? mWalletModel.insertMsWallet(wallet)
                : mWalletModel.insertCmWalletAndInitMainnetCoin(wallet);
        getCompositeDisposable().add(insert
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long id) {
                        super.onNext(id);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!StringUtils.isValidInsertId(id)) {
                            getMvpView().initWalletFail(null);
                            return;
                        }
                        wallet.setId(id);
                        BrareniaApp.get().setWallets(mWalletModel.getRawWallets());
                        if (getMvpView().isMsWallet()) {
                            createSolCoinWalletForMs(wallet);
                        } else if (getMvpView().isColdWallet()
                                && StringUtils.isNotEmpty(wallet.getSeedHex())) {
                            insertNativeSegWit(wallet);
                        } else {
                            getMvpView().initWalletSuccess(wallet);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().initWalletFail(null);
                    }
                }));
    }

    /**
     * As ScanQrcodePresenter.createSolCoinWalletForMs does for a scanned one: the member wallet's SOL
     * key and address (its seed's) become its SOL coin wallet, which its SOL multisigs read. The
     * wallet is reported made whether or not they are derived.
     */
    private void createSolCoinWalletForMs(Wallet wallet) {
        mXrpModel.getSolPubAddr(wallet.getSeedHex(), (err, result) -> {
            if (!isViewAttached()) {
                return;
            }
            if (result != null && result.status == 0 && result.getData() != null && result.getData().length > 1) {
                CoinWallet coinWallet = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.SOL)).getCoinWallet(wallet);
                coinWallet.setPublicKey(result.getData()[0]);
                coinWallet.setPubAddress(result.getData()[1]);
                mWalletModel.updateWalletAndInitCoinWallet(wallet, coinWallet);
            }
            getMvpView().initWalletSuccess(wallet);
        });
    }

    /**
     * A phone cold wallet's watch wallet is made from the code it shows offline, which carries its
     * BTC native SegWit keys (ConfigWatchWalletPresenter; ScanQrcodePresenter.insertWallet goes on
     * with them): that coin wallet is made from its seed, as the SegWit option makes it.
     */
    private void insertNativeSegWit(Wallet wallet) {
        getBtcModel().getBitcoinXPublicKeysAndAddrForBIP84(wallet.getSeedHex(), wallet.getSeedTypePath(),
                (err, result) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result != null && result.status == 0 && result.getData() != null
                            && result.getData().length >= 3) {
                        CoinWallet coinWallet = CoinStrategyManager.of(
                                mCoinModel.getCoinRawByType(CoinType.BTC_SW_D)).getCoinWallet(wallet);
                        coinWallet.setExtentedPublicKey(result.getData()[0]);
                        coinWallet.setChangePublicKey(result.getData()[1]);
                        coinWallet.setLastAddress(result.getData()[2]);
                        mWalletModel.updateWalletAndInitCoinWallet(wallet, coinWallet);
                    }
                    getMvpView().initWalletSuccess(wallet);
                });
    }
}
