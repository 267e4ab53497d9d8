/*
 * Builds the text that sets up a watch-only copy of a wallet: a JSON object of public keys and
 * addresses behind a scheme prefix, handed to the view through getQRCodeStrSuccess. The view
 * supplies the wallet. CoinStrategyManager picks each coin's key record, and the injected
 * CoinModel and EthModel fetch coin and Ethereum rows. For BTC the payload covers several chains
 * at once and is split by whether the wallet is multi-signature; for any other coin it describes
 * that one coin. Both injected fields must be set before fetchQRCodeStrByCoinType runs.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigWatchWalletPresenter<M extends BtcModel, V extends ConfigWatchWalletMvpView> extends ModelPresenter<M,
        V> implements ConfigWatchWalletMvpPresenter<M, V> {

    /**
     * Set by field injection after construction, so this and mEthModel stay null until the members
     * injector has run.
     */
    @Inject
    CoinModel mCoinModel;
    @Inject
    EthModel mEthModel;

    @Inject
    public ConfigWatchWalletPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * The view gets nothing at all in three cases: the coin has no address wallet, BTC has no
     * Ethereum row, or a JSONException is thrown. Otherwise it gets a prefixed JSON string, or an
     * empty string for a non-BTC coin with no usable key pair.
     */
    @Override
    public void fetchQRCodeStrByCoinType(CoinType coinType) {
        JSONObject json = new JSONObject();
        Wallet wallet = this.getMvpView().getWallet();
        Coin coin = mCoinModel.getCoinRawByType(coinType);
        // This is the coin's address wallet for the view's wallet; null means the coin is not set
        // up there, and the method returns without calling the view.
        CoinWallet c_wallet = CoinStrategyManager.of(coin).getAddressCoinWallet(wallet);
        if (c_wallet == null) {
            return;
        }
        try {
            // The prefix also acts as the flag read at the end: each branch that finds usable keys
            // sets it, so a prefix that is still empty means nothing was found.
            String prefix = "";
            if (coinType == CoinType.BTC) {
                // A BTC export always carries Ethereum keys, so it needs the Ethereum row; without
                // that row nothing is reported.
                EthWallet ethwallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                if (ethwallet == null) {
                    return;
                }
                // In the multi-signature case the ETH extended key is added only when present,
                // while the plain ETH public key and address are always added and "extra" stays
                // empty.
                if (getApp().isMsWallet(wallet)) { /*多签*/
                    //--BTC for M of N
                    json.put("btcxpub", c_wallet.getExtentedPublicKey());
                    json.put("btcchanxpub", c_wallet.getChangePublicKey());
                    //--ETH
                    if (StringUtils.isNotEmpty(ethwallet.getExtPubKey())) {
                        json.put("ethxpub", ethwallet.getExtPubKey());
                    }
                    json.put("ethpub", ethwallet.getPublicKey());
                    json.put("ethaddr", ethwallet.getAddress());
                    //--wallet name
                    json.put("walletid", wallet.getName());
                    prefix = "bb_mswatch:";
                    json.put("extra", "");
                    //--SOL
                    CoinWallet c_sol_wallet = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.SOL)).getCoinWallet(wallet);
                    String sol_addr = c_sol_wallet.getPubAddress();
                    if (StringUtils.isNotEmpty(sol_addr)) {
                        json.put("soladdr", sol_addr);
                    }

                } else {
                    //--BTC
                    CoinWallet swdbtc = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC_SW_D)).getCoinWallet(wallet);
                    json.put("btcxpub", c_wallet.getExtentedPublicKey());
                    json.put("btcchanxpub", c_wallet.getChangePublicKey());
                    //--ETH
                    if (StringUtils.isNotEmpty(ethwallet.getExtPubKey())) {
                        json.put("ethxpub", ethwallet.getExtPubKey());
                    } else {
                        json.put("ethpub", ethwallet.getPublicKey());
                        json.put("ethaddr", ethwallet.getAddress());
                    }
                    //--wallet name
                    json.put("walletid", wallet.getName());
                    //--BTC-SW-D
                    if (StringUtils.isNotEmpty(swdbtc.getExtentedPublicKey()) && StringUtils.isNotEmpty(swdbtc.getChangePublicKey())) {
                        json.put("sw_d_xpub", swdbtc.getExtentedPublicKey());
                        json.put("sw_d_chanxpub", swdbtc.getChangePublicKey());
                    }
                    //--TRX
                    CoinWallet trxwallet = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.TRX)).getCoinWallet(wallet);
                    //--exist a used trx address
                    if (trxwallet.getLastAddressIndex() > 0 && StringUtils.isNotEmpty(trxwallet.getLastAddress())) {
                        json.put("trxpub", trxwallet.getLastChangeAddress());
                        json.put("trxaddr", trxwallet.getLastAddress());
                    } else if (StringUtils.isNotEmpty(trxwallet.getPubAddress())) { /*No trx address is used*/
                        json.put("trxpub", trxwallet.getPublicKey());
                        json.put("trxaddr", trxwallet.getPubAddress());
                    }
                    //--SOL
                    CoinWallet c_sol_wallet = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.SOL)).getCoinWallet(wallet);
                    String sol_addr = c_sol_wallet.getPubAddress();
                    if (StringUtils.isNotEmpty(sol_addr)) {
                        json.put("soladdr", sol_addr);
                    }

                    // In this case prefix first builds the "extra" text, with a leading semicolon.
                    // For example, an Electrum segwit wallet with seed path "m/0'" gives
                    // ";electrum_segwit;customized_path_start;m/0';customized_path_end;". A seed
                    // path not starting with "m" is left out.
                    if (AppConstants.WalletType.isElectrumStd(wallet.getWalletType())) {
                        prefix = prefix + ";electrum_legacy";
                    } else if (AppConstants.WalletType.isElectrumSw(wallet.getWalletType())) {
                        prefix = prefix + ";electrum_segwit";
                    }
                    //--seedTypePath
                    if (StringUtils.isNotEmpty(wallet.getSeedTypePath()) && wallet.getSeedTypePath().startsWith("m")) {
                        prefix = prefix + ";customized_path_start;" + wallet.getSeedTypePath() + ";customized_path_end;";
                    }
                    json.put("extra", prefix);
                    // The scheme replaces prefix only after "extra" has been stored, so swapping
                    // these two lines would put the scheme into "extra".
                    prefix = "bb_watch:";
                }
            } else {
                // For non-BTC coins a public key and address pair is preferred over an extended
                // key and change key pair; keyhash is the MD5 string of the wallet's own extended
                // public key.
                if (StringUtils.isNotEmpty(c_wallet.getPublicKey()) && StringUtils.isNotEmpty(c_wallet.getPubAddress())) {
                    //--exist a used TRX address
                    if (coinType==CoinType.TRX && c_wallet.getLastAddressIndex() > 0 && StringUtils.isNotEmpty(c_wallet.getLastAddress())) {
                        json.put("keyhash", EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey()));
                        json.put("xpuborpub", c_wallet.getLastChangeAddress());
                        json.put("chanxpuboraddr", c_wallet.getLastAddress());
                        //--wallet_name
                        json.put("walletid", wallet.getName());
                        json.put("symbol", coinType.getSymbol());
                        prefix = "bb_addcoin:";
                        String addcoinstr_new = prefix + json.toString();
                        this.getMvpView().getQRCodeStrSuccess(addcoinstr_new);
                        return;
                    } else { /* New Trx Address or other coins*/
                        json.put("keyhash", EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey()));
                        json.put("xpuborpub", c_wallet.getPublicKey());
                        json.put("chanxpuboraddr", c_wallet.getPubAddress());
                        //--wallet_name
                        json.put("walletid", wallet.getName());
                        json.put("symbol", coinType.getSymbol());
                        prefix = "bb_addcoin:";
                    }
                } else if (StringUtils.isNotEmpty(c_wallet.getExtentedPublicKey()) && StringUtils.isNotEmpty(c_wallet.getChangePublicKey())) {
                    json.put("keyhash", EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey()));
                    json.put("xpuborpub", c_wallet.getExtentedPublicKey());
                    json.put("chanxpuboraddr", c_wallet.getChangePublicKey());
                    //--wallet_name
                    json.put("walletid", wallet.getName());
                    json.put("symbol", coinType.getSymbol());
                    prefix = "bb_addcoin:";
                }
            }
            // no usable keys: report an empty string
            String str = prefix.isEmpty() ? "" : prefix + json.toString();
            this.getMvpView().getQRCodeStrSuccess(str);
        } catch (JSONException e) {
        }
    }

    /**
     * Tells the view getWalletFail and returns false when the view holds no wallet.
     */
    private boolean isValidWallet() {
        Wallet wallet = this.getMvpView().getWallet();
        if (wallet == null) {
            this.getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Tells the view getCoinFail and returns false when the view holds no coin.
     */
    private boolean isValidCoin() {
        Coin coin = this.getMvpView().getCoin();
        if (coin == null) {
            this.getMvpView().getCoinFail();
            return false;
        }
        return true;
    }

}
