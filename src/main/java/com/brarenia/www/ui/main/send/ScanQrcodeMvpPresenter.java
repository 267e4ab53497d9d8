/*
 * Operations a scan-QR presenter offers over an Ethereum-family model M and a view V bound to
 * ScanQrcodeMvpView. They cover loading coins, turning IBAN or token inputs into addresses,
 * creating watch wallets and adding coins to them, and sending offline-signed transactions. Each
 * offline send variant takes a Wallet and a JSON payload.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.json.JSONObject;

public interface ScanQrcodeMvpPresenter<M extends EthModel, V extends ScanQrcodeMvpView>
        extends CoinStrategyMvpPresenter<M, V> {

    void loadCoinByAddress();

    void loadCoin();

    void iban2Address(String iban, String address);

    void erc20AdressByContractAddress(CoinType coinType, String address, String name);

    void erc20AdressByToken(String token, String username);

    void sendSignResult(JSONObject json);

    /**
     * Takes fourteen String arguments, so a swapped pair still compiles; callers must keep this
     * exact order.
     */
    void createWatchWallet(String name, String address, String publicKey,
                           String xpub, String fingerprint, String derivationPath, String walletHash,
                           String walletHashSign, String type, String networkType,
                           String addressType,
                           String addressFormat, String fingerType, String sigRule);

    void addCoinForWatchWallet(String address, String password, String xpubKey,
                               String derivationPath, String addressType);

    void preOfflineSignTransaction(String msgHash, String signature);

    /**
     * The flag travels with the JSON payload; only the implementation decides what it changes.
     */
    void sendOfflineTransaction(JSONObject jsonObject, boolean authenticatibilityFlags);

    void sendOfflineBtcCaTransaction(Wallet wallet, JSONObject jsonObject);

    void sendOfflineMsConfirmTransaction(Wallet wallet, JSONObject jsonObject);

    void sendOfflineMsInitiateTransaction(Wallet wallet, JSONObject jsonObject);

    void sendOfflineMsExecuteTransaction(Wallet wallet, JSONObject jsonObject);

    void sendOfflineMsDeployTransaction(Wallet wallet, JSONObject jsonObject);


}
