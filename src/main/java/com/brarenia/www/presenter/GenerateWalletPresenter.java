/*
 * Derives the public keys and addresses of a Wallet from either its mnemonic or its private key.
 * It fills the entity in place and reports the outcome through the abstract generateWalletSuccess
 * or generateWalletFail hooks. The mnemonic path runs two asynchronous steps: the BTC model turns
 * the mnemonic into a seed hex, extended and internal public keys and a first address, and the ETH
 * model then derives ETH keys from that seed hex before success is reported. The private-key path
 * chooses by wallet type between two ethJs derivations or no derivation at all. Once the view is
 * detached, the callbacks stop without calling either hook.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.base.GetWalletMvpView;
import com.brarenia.www.presenter.base.GetWalletPresenter;

import io.reactivex.disposables.CompositeDisposable;

public abstract class GenerateWalletPresenter<W extends WalletModel, V extends GetWalletMvpView>
        extends GetWalletPresenter<W, V> implements MvpPresenter<V> {
    private static final String TAG = "GenerateWalletPresenter";

    public GenerateWalletPresenter(W model, SchedulerProvider provider, CompositeDisposable disposable) {
        super(model, provider, disposable);
    }

    /**
     * Used for mnemonic validation and BTC key derivation on each mnemonic generation, so it must
     * be available before generateByMnemonic runs.
     */
    protected abstract BtcModel getBtcModel();

    /**
     * Used only by generateEthPubAddrFromSeedHex to derive ETH keys from the seed hex.
     */
    protected abstract EthModel getEthModel();


    /**
     * Receives the same Wallet instance that was passed in, now carrying the derived fields.
     */
    protected abstract void generateWalletSuccess(Wallet wallet);

    /**
     * error is null for local validation failures and the model's result message for model
     * failures, and that message may itself be null.
     */
    protected abstract void generateWalletFail(String error);


    /*************************************************
     * Generate Wallet
     *************************************************/
    protected void generateByPrivateKey(Wallet wallet) {
        // Each guard reports failure itself and returns true, so the caller only returns. The null
        // check comes first because the next guard calls a getter on the wallet.
        if (isInValidWallet(wallet)) return;
        if (isInValidPrivateKey(wallet)) return;
        // No BTC key is derived on this path: the callee re-checks the key and hands straight over
        // to generateEthPubAddrFromPrivkey.
        generateBtcPubAddrFromPrivkey(wallet);
    }

    protected void generateByMnemonic(Wallet wallet) {
        if (isInValidWallet(wallet)) return;
        // Only rejects an empty mnemonic here; the further StringUtils.isValidMnemonic check
        // happens inside generateBtcPubAddrFromMnemonic.
        if (isInValidMnemonic(wallet)) return;
        generateBtcPubAddrFromMnemonic(wallet);
    }

    /**
     * Inverted sense, like the other isInValid guards: true means invalid, with failure already
     * reported using a null message.
     */
    private boolean isInValidMnemonic(Wallet wallet) {
        if (StringUtils.isEmpty(wallet.getMnemonic())) {
            generateWalletFail(null);
            return true;
        }
        return false;
    }

    private boolean isInValidPrivateKey(Wallet wallet) {
        if (StringUtils.isEmpty(wallet.getPrivateKey())) {
            generateWalletFail(null);
            return true;
        }
        return false;
    }

    private boolean isInValidWallet(Wallet wallet) {
        if (null == wallet) {
            generateWalletFail(null);
            return true;
        }
        return false;
    }

    /**
     * Opposite sense to the isInValid guards: returns true when StringUtils.isValidMnemonic
     * accepts the mnemonic, and otherwise reports failure with a null message.
     */
    protected boolean isValidMnemonic(String mnemonic) {
        if (!StringUtils.isValidMnemonic(mnemonic)) {
            generateWalletFail(null);
            return false;
        }
        return true;
    }


    /*************************************************
     * Mnemonic Get Address
     *************************************************/
    protected void generateBtcPubAddrFromMnemonic(Wallet wallet) {
        final String mnemonic = wallet.getMnemonic();
        if (!isValidMnemonic(mnemonic)) return;
        // The raw mnemonic is the one validated, but the app's handleMnemonic result is what the
        // BTC model receives and what is stored on the wallet on success.
        final String handledMnemonic = getApp().handleMnemonic(mnemonic);

        // data: [?, seedHex, extended public key, internal public key, first address]
        getBtcModel().validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(handledMnemonic, wallet.getSeedType(), wallet.getSeedTypePath(),
                (err, result) -> {
                    // The result arrives asynchronously. If the view is gone by then, neither hook
                    // fires and the wallet is left unmodified.
                    if (!isViewAttached()) return;
                    if (null == result) {
                        generateWalletFail(null);
                        return;
                    }
                    // Status 0 means success; any other status fails with the model's message.
                    if (result.status == 0) {
                        String[] datas = result.getData();
                        // length > 4 guarantees index 4 exists; for example, a four-element array
                        // fails with the result message even though status was 0.
                        if (null != datas && datas.length > 4) {
                            final String seedHex = datas[1];
                            final String extnedPublicKey = datas[2];
                            final String firstAddress = datas[4];
                            final String internalPublicKey = datas[3];
                            wallet.setExtentedPublicKey(extnedPublicKey);
                            wallet.setInternalPublicKey(internalPublicKey);
                            wallet.setLastAddress(firstAddress);
                            // lastAddress and lastAddressIndex start at the first derived address,
                            // index 0.
                            wallet.setLastAddressIndex(0L);
                            // The handled mnemonic, not the raw one, replaces the stored mnemonic.
                            wallet.setMnemonic(handledMnemonic);
                            wallet.setSeedHex(seedHex);

                            // Chains to the ETH step, which reads the seed hex just set, so
                            // success is only reported after both steps finish.
                            generateEthPubAddrFromSeedHex(wallet);
                        } else {
                            generateWalletFail(result.getMessage());
                        }
                    } else {
                        generateWalletFail(result.getMessage());
                    }
                });
    }

    /**
     * Reads the seed hex from the wallet, so something must have set it first, as the mnemonic
     * path does; the ETH model is asked for index 0.
     */
    protected void generateEthPubAddrFromSeedHex(Wallet wallet) {
        final String seedHex = wallet.getSeedHex();
        if (StringUtils.isEmpty(seedHex)) {
            generateWalletFail(null);
            return;
        }

        getEthModel().seedHexToPubAddr(seedHex, 0L, (error, result) -> {
            if (!isViewAttached()) return;
            // Rejects every malformed result at once: null, a non-zero status, null data or fewer
            // than three entries all fail, passing the message when a result exists. For example,
            // two entries fail even with status 0.
            if (null == result || result.status != 0 || null == result.getData() || result.getData().length < 3) {
                generateWalletFail(null == result ? null : result.getMessage());
                return;
            }
            // Expected order is extended public key, public key, then address.
            final String[] datas = result.getData();
            final String ethExtPubKey = datas[0];
            final String ethPublickKey = datas[1];
            final String ethAddress = datas[2];

            wallet.setEthExtPubKey(ethExtPubKey);
            wallet.setEthPublicKey(ethPublickKey);
            wallet.setEthAddress(ethAddress);
            generateWalletSuccess(wallet);
        });
    }

    /*************************************************
     * Private Key Get Address
     *************************************************/
    protected void generateBtcPubAddrFromPrivkey(final Wallet wallet) {
        final String privateKey = wallet.getPrivateKey();
        // Rejects an empty key on its own, independent of the guard in generateByPrivateKey.
        if (StringUtils.isEmpty(privateKey)) {
            generateWalletFail(null);
            return;
        }
        generateEthPubAddrFromPrivkey(wallet);
    }

    protected void generateEthPubAddrFromPrivkey(Wallet wallet) {
        String walletType = wallet.getWalletType();
        // A missing type defaults to cm_eth and is written back to the wallet, so the stored
        // entity carries the type afterwards.
        if (StringUtils.isEmpty(walletType)) {
            wallet.setWalletType("cm_eth");
            walletType = wallet.getWalletType();
        }
        final String privateKey = wallet.getPrivateKey();

        // cm_eth sets only the ETH public key and address, and cm_bsc also stores
        // lastChangeAddress. Any other type reports success with nothing derived.
        if (walletType.equals("cm_eth")) {
            BrareniaApp.ethJs.getPubAddrFromPrivate(privateKey, (error, result) -> {
                if (!isViewAttached()) return;
                String[] datas = null;
                // At least two entries are needed: the public key at index 0 and the address at
                // index 1.
                if (null == result || result.status != 0 || null == result.getData() || result.getData().length < 2) {
                    generateWalletFail(null == result ? null : result.getMessage());
                    return;
                }
                datas = result.getData();
                final String ethPublickKey = datas[0];
                final String ethAddress = datas[1];
                wallet.setEthPublicKey(ethPublickKey);
                wallet.setEthAddress(ethAddress);
                generateWalletSuccess(wallet);
            });
        } else if (walletType.equals("cm_bsc")) {
            BrareniaApp.ethJs.getPubAddrFromPrivate(privateKey, (error, result) -> {
                if (!isViewAttached()) return;
                if (null == result || result.status != 0 || null == result.getData() || result.getData().length < 2) {
                    generateWalletFail(null == result ? null : result.getMessage());
                    return;
                }
                final String[] datas = result.getData();
                final String ethPublickKey = datas[0];
                final String ethAddress = datas[1];
                wallet.setEthPublicKey(ethPublickKey);
                wallet.setEthAddress(ethAddress);
                // Joins both values with a colon; for example, public key P and address A give
                // "P:A".
                wallet.setLastChangeAddress(ethPublickKey + ":" + ethAddress);
                generateWalletSuccess(wallet);
            });
        } else {
            // Unlike the two branches above, success here is reported synchronously, before this
            // method returns.
            generateWalletSuccess(wallet);
        }
    }
}
