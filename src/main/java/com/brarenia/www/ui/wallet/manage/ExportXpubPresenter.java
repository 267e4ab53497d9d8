/*
 * Turns a chosen XpubPath into an extended public key for the view's current coin and wallet.
 * readXpubPathFromCoinWallet reads the coin type from the view, picks the matching app-wide JS
 * bridge, passes it the wallet's seed hex, and in the callback selects one entry of the returned
 * string array by path index before handing it to readXpubSuccess. Every failure inside a callback
 * returns quietly, so the view hears nothing rather than an error. The view must return a non-null
 * coin and wallet when the method is called, and getMvpView is read again inside the callback.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.ui.widget.dialog.select.XpubPath;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ExportXpubPresenter<M extends BtcModel, V extends ExportXpubMvpView>
        extends ModelPresenter<M, V> implements ExportXpubMvpPresenter<M, V> {

    /**
     * Set by field injection after the constructor finishes, so it is still null while the
     * constructor runs.
     */
    @Inject
    CoinModel mCoinModel;

    /**
     * Model, scheduler provider and disposable bag go straight to ModelPresenter; M must be a
     * BtcModel.
     */
    @Inject
    public ExportXpubPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * A coin type that matches none of the branches makes the call return without reaching any
     * bridge or the view. getCoin is called again for each comparison, so it must return the same
     * coin every time.
     */
    @Override
    public void readXpubPathFromCoinWallet(XpubPath path) {
        // Each coin's JS bridge returns its keys in a different order, so the path index maps per coin.
        if (CoinType.BTC.equals(getMvpView().getCoin().getCoinType())
                || CoinType.BCH.equals(getMvpView().getCoin().getCoinType())
                || CoinType.BSV.equals(getMvpView().getCoin().getCoinType())
                ) {

            String seed = getMvpView().getWallet().getSeedHex();
            // BTC, BCH and BSV share one bridge call that also takes the wallet's seed type path,
            // while every later branch passes the seed alone. Here path index 0, 1, 2 maps
            // straight to data[0], data[1], data[2]; for example, index 1 reports data[1].
            BrareniaApp.btcJs.getBitcoinXPublicKeysForAllRoot(seed, getMvpView().getWallet().getSeedTypePath(), (s, result) -> {
                        // A null result, a nonzero status or fewer than three entries ends the
                        // callback with no call to the view, so the screen keeps whatever it
                        // showed before; every branch below repeats these checks.
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        // A path index other than 0, 1 or 2 fails all three tests and nothing is
                        // reported.
                        if (path.getPathIndex() == 0) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[1]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[2]);
                        }
                    }
            );
        } else if (CoinType.LTC.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // LTC rotates the mapping: index 0 reads data[2], index 1 reads data[0], index 2 reads
            // data[1]; the same three-entry minimum applies.
            BrareniaApp.ltcJs.getLtcXpubkeysForAll(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        if (path.getPathIndex() == 0) {
                            getMvpView().readXpubSuccess(data[2]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.DASH.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // DASH starts a mapping shared by every branch through XZC: index 1 reads data[0],
            // index 2 reads data[1], and index 0 reads data[3].
            BrareniaApp.dashJs.getDshXpubkeysAndAddr(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        // Index 0 needs a fourth entry. With exactly three entries this test
                        // fails, the next two do not match index 0, and the view gets nothing;
                        // with four entries, index 0 reports data[3].
                        if (path.getPathIndex() == 0 && data.length > 3) {
                            getMvpView().readXpubSuccess(data[3]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.ZEC.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // Same checks and index mapping as the DASH branch, through the ZEC bridge.
            BrareniaApp.zecJs.getZecXpubkeysAndAddr(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        if (path.getPathIndex() == 0 && data.length > 3) {
                            getMvpView().readXpubSuccess(data[3]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.DOGE.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // Same checks and index mapping as the DASH branch, through the DOGE bridge.
            BrareniaApp.dogeJs.getDogeXpubkeysAndAddr(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        if (path.getPathIndex() == 0 && data.length > 3) {
                            getMvpView().readXpubSuccess(data[3]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.DGB.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // Same checks and index mapping as the DASH branch, through the DGB bridge.
            BrareniaApp.dgbJs.getDgbXpubkeysAndAddr(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        if (path.getPathIndex() == 0 && data.length > 3) {
                            getMvpView().readXpubSuccess(data[3]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.RVN.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // Same checks and index mapping as the DASH branch, through the RVN bridge.
            BrareniaApp.rvnJs.getRvnXpubkeysAndAddr(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        if (path.getPathIndex() == 0 && data.length > 3) {
                            getMvpView().readXpubSuccess(data[3]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.ZEN.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // Same checks and index mapping as the DASH branch, through the ZEN bridge.
            BrareniaApp.zenJs.getZenXpubkeysAndAddr(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        if (path.getPathIndex() == 0 && data.length > 3) {
                            getMvpView().readXpubSuccess(data[3]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.DCR.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // Same checks and index mapping as the DASH branch, through the DCR bridge.
            BrareniaApp.dcrJs.getDcrXpubkeysAndAddr(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        if (path.getPathIndex() == 0 && data.length > 3) {
                            getMvpView().readXpubSuccess(data[3]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.XZC.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // Same checks and index mapping as the DASH branch, through the XZC bridge.
            BrareniaApp.xzcJs.getXzcXpubkeysAndAddr(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 3) {
                            return;
                        }
                        if (path.getPathIndex() == 0 && data.length > 3) {
                            getMvpView().readXpubSuccess(data[3]);
                        } else if (path.getPathIndex() == 1) {
                            getMvpView().readXpubSuccess(data[0]);
                        } else if (path.getPathIndex() == 2) {
                            getMvpView().readXpubSuccess(data[1]);
                        }
                    }
            );
        } else if (CoinType.EOS.equals(getMvpView().getCoin().getCoinType())) {
            String seed = getMvpView().getWallet().getSeedHex();
            // EOS ignores the path: it needs at least two entries instead of three and reports
            // data[0] whatever the path index is.
            BrareniaApp.eosJs.getEosPubPrivFromSeedHex(seed, (s, result) -> {
                        if (result == null) {
                            return;
                        }
                        if (result.status != 0) {
                            return;
                        }
                        String data[] = result.getData();
                        if (data == null || data.length < 2) {
                            return;
                        }
                        // First entry is the public key
                        getMvpView().readXpubSuccess(data[0]);
                    }
            );
        }
    }


    /**
     * Returns false and calls getWalletFail when the view has no wallet, true otherwise; it only
     * reads and notifies, and never loads a wallet.
     */
    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Returns false and calls getCoinFail when the view has no coin, true otherwise.
     */
    private boolean isValidCoin() {
        if (getMvpView().getCoin() == null) {
            getMvpView().getCoinFail();
            return false;
        }
        return true;
    }

}
