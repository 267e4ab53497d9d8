/*
 * Exposes coin storage to the model layer as a CoinModel by forwarding each call unchanged to an
 * injected CoinDb. Every method passes its arguments straight through and returns the delegate's
 * result as it is, so what happens on null, empty or missing input is decided by CoinDb. Most
 * operations come in pairs: one wraps its result in an RxJava Observable, and a Raw one returns
 * the value directly, which the CoinDb docs mark as synchronous. The constructor only hands the
 * context to ModelManager, and the delegate arrives afterwards through field injection.
 */
package com.brarenia.www.model.coin;

import android.content.Context;

import com.brarenia.www.common.base.model.ModelManager;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.model.coin.db.CoinDb;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class CoinModelManager extends ModelManager implements CoinModel {

    /**
     * This field is set after the constructor has run, not inside it, and it stays null until
     * then. Every method below dereferences it, so the object must come from the injector, or have
     * the field set, before any call is made.
     */
    @Inject
    CoinDb mCoinDb;

    /**
     * Takes the context qualified as ApplicationContext and passes it to ModelManager; no coin
     * state is built here.
     */
    @Inject
    public CoinModelManager(@ApplicationContext Context context) {
        super(context);
    }

    @Override
    public Observable<Long> insertCoin(Coin coin) {
        return mCoinDb.insertCoin(coin);
    }

    /**
     * Inserts the coin and, by CoinDb's contract, also adds it as a token asset to all wallets.
     * The Observable emits the new id.
     */
    @Override
    public Observable<Long> insertCoinAndTokens4AllWallets(Coin coin) {
        return mCoinDb.insertCoinAndTokens4AllWallets(coin);
    }

    /**
     * Does the same work as insertCoinAndTokens4AllWallets but returns the id directly instead of
     * wrapping it.
     */
    @Override
    public Long insertCoinAndTokens4AllWalletsRaw(Coin coin) {
        return mCoinDb.insertCoinAndTokens4AllWalletsRaw(coin);
    }

    @Override
    public Observable<Coin> getCoinById(Long id) {
        return mCoinDb.getCoinById(id);
    }

    /**
     * Returns a primitive long with no Observable counterpart, so the delegate's count comes back
     * unboxed.
     */
    @Override
    public long getCoinCount() {
        return mCoinDb.getCoinCount();
    }

    @Override
    public Coin getCoinRawById(Long id) {
        return mCoinDb.getCoinRawById(id);
    }

    @Override
    public Observable<Coin> getCoinByType(CoinType type) {
        return mCoinDb.getCoinByType(type);
    }

    @Override
    public Observable<List<Coin>> getCoinListByTypes(List<CoinType> types) {
        return mCoinDb.getCoinListByTypes(types);
    }

    @Override
    public List<Coin> getCoinListRawByTypes(List<CoinType> types) {
        return mCoinDb.getCoinListRawByTypes(types);
    }

    @Override
    public Coin getCoinRawByType(CoinType type) {
        return mCoinDb.getCoinRawByType(type);
    }

    @Override
    public Observable<Coin> getCoinByName(String name) {
        return mCoinDb.getCoinByName(name);
    }

    @Override
    public Coin getCoinRawByName(String name) {
        return mCoinDb.getCoinRawByName(name);
    }

    @Override
    public Observable<Boolean> updateCoin(Coin coin) {
        return mCoinDb.updateCoin(coin);
    }

    @Override
    public Boolean updateCoinRaw(Coin coin) {
        return mCoinDb.updateCoinRaw(coin);
    }

    @Override
    public Observable<Boolean> hasCoin() {
        return mCoinDb.hasCoin();
    }

    /**
     * Bulk insert, where the Boolean reports success as CoinDb defines it; insertCoinsRaw below
     * returns the same flag without the Observable.
     */
    @Override
    public Observable<Boolean> insertCoins(List<Coin> coins) {
        return mCoinDb.insertCoins(coins);
    }

    @Override
    public Boolean insertCoinsRaw(List<Coin> coins) {
        return mCoinDb.insertCoinsRaw(coins);
    }

    @Override
    public Observable<List<Coin>> getCoinsByIndex() {
        return mCoinDb.getCoinsByIndex();
    }

    @Override
    public Observable<List<Coin>> getCoinsByRawIndex() {
        return mCoinDb.getCoinsByRawIndex();
    }

    @Override
    public List<Coin> getCoinsRawByIndex() {
        return mCoinDb.getCoinsRawByIndex();
    }

    @Override
    public Observable<List<Coin>> getShownCoinsByIndex() {
        return mCoinDb.getShownCoinsByIndex();
    }

    @Override
    public Observable<List<Coin>> getCoinsByWallet(Wallet wallet) {
        return mCoinDb.getCoinsByWallet(wallet);
    }

    @Override
    public List<Coin> getCoinsRawByWallet(Wallet wallet) {
        return mCoinDb.getCoinsRawByWallet(wallet);
    }

    @Override
    public List<Coin> getCoinsRawByAllWallet(List<Wallet> wallets) {
        return mCoinDb.getCoinsRawByAllWallet(wallets);
    }

    @Override
    public List<Coin> getCoinsRawByAllWalletForAssets(List<Wallet> wallets) {
        return mCoinDb.getCoinsRawByAllWalletForAssets(wallets);
    }

    @Override
    public Observable<List<Coin>> getCoinsByAllWalletForAssets(List<Wallet> wallets) {
        return mCoinDb.getCoinsByAllWalletForAssets(wallets);
    }

    @Override
    public List<Coin> getMainnetCoinsRawByWallet(Wallet wallet) {
        return mCoinDb.getMainnetCoinsRawByWallet(wallet);
    }

    @Override
    public Observable<List<Coin>> getMainnetCoinsByWallet(Wallet wallet) {
        return mCoinDb.getMainnetCoinsByWallet(wallet);
    }

    @Override
    public Observable<List<Coin>> getCoinsByAllWallet(List<Wallet> wallets) {
        return mCoinDb.getCoinsByAllWallet(wallets);
    }

    /**
     * No-argument overload in which CoinDb picks the wallets itself, unlike the version above that
     * receives them from the caller.
     */
    @Override
    public Observable<List<Coin>> getCoinsByAllWallet() {
        return mCoinDb.getCoinsByAllWallet();
    }

    @Override
    public List<Coin> getCoinsRawForTabByWallet(Wallet wallet) {
        return mCoinDb.getCoinsRawForTabByWallet(wallet);
    }

    @Override
    public Observable<List<Coin>> getCoinsForTabByAllWallet(List<Wallet> wallets) {
        return mCoinDb.getCoinsForTabByAllWallet(wallets);
    }

    @Override
    public List<Coin> getShownCoinsRawByIndex() {
        return mCoinDb.getShownCoinsRawByIndex();
    }

    @Override
    public Observable<Boolean> updateCoins(List<Coin> coins) {
        return mCoinDb.updateCoins(coins);
    }

    /**
     * Balance, price and index updates are separate entry points on CoinDb, and of the three only
     * balance also has a Raw form here.
     */
    @Override
    public Observable<Boolean> updateCoinsBalance(List<Coin> coins) {
        return mCoinDb.updateCoinsBalance(coins);
    }

    @Override
    public Boolean updateCoinsBalanceRaw(List<Coin> coins) {
        return mCoinDb.updateCoinsBalanceRaw(coins);
    }

    @Override
    public Observable<Boolean> updateCoinsPrice(List<Coin> coins) {
        return mCoinDb.updateCoinsPrice(coins);
    }

    @Override
    public Observable<Boolean> updateCoinsIndex(List<Coin> coins) {
        return mCoinDb.updateCoinsIndex(coins);
    }

    /**
     * Symbol lookups return a list rather than a single Coin, so callers must handle zero or
     * several matches.
     */
    @Override
    public Observable<List<Coin>> getCoinbySymbol(String symbol) {
        return mCoinDb.getCoinbySymbol(symbol);
    }

    @Override
    public List<Coin> getCoinRawbySymbol(String symbol) {
        return mCoinDb.getCoinRawbySymbol(symbol);
    }

    /**
     * The lookup key is the pair of CoinType and contract address, and both are handed to CoinDb
     * unchanged.
     */
    @Override
    public Observable<Coin> getCoinByContractAddress(CoinType type, String contractAddress) {
        return mCoinDb.getCoinByContractAddress(type, contractAddress);
    }

    @Override
    public Coin getCoinRawByContractAddress(CoinType type, String contractAddress) {
        return mCoinDb.getCoinRawByContractAddress(type, contractAddress);
    }

    /**
     * CoinWallet operations use the same delegation. Inserts exist only in Raw form, while single
     * updates have both forms.
     */
    @Override
    public Boolean insertCoinWalletRaw(CoinWallet wallet) {
        return mCoinDb.insertCoinWalletRaw(wallet);
    }

    @Override
    public Boolean insertCoinWalletsRaw(List<CoinWallet> wallets) {
        return mCoinDb.insertCoinWalletsRaw(wallets);
    }

    @Override
    public Observable<Boolean> updateCoinWallet(CoinWallet wallet) {
        return mCoinDb.updateCoinWallet(wallet);
    }

    @Override
    public Boolean updateCoinWalletRaw(CoinWallet wallet) {
        return mCoinDb.updateCoinWalletRaw(wallet);
    }

    @Override
    public Boolean updateCoinWalletsRaw(List<CoinWallet> wallets) {
        return mCoinDb.updateCoinWalletsRaw(wallets);
    }

    /**
     * Looks up one CoinWallet by the pair of wallet id and coin id; the Raw form below returns it
     * directly.
     */
    @Override
    public Observable<CoinWallet> getCoinWalletByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mCoinDb.getCoinWalletByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public CoinWallet getCoinWalletRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mCoinDb.getCoinWalletRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<CoinWallet> getAllCoinWalletsRawByCoinId(Long coinId) {
        return mCoinDb.getAllCoinWalletsRawByCoinId(coinId);
    }

    @Override
    public Observable<List<CoinWallet>> getCoinWalletListByWalletIdAndCoinTypes(Long walletId, List<CoinType> coinTypes) {
        return mCoinDb.getCoinWalletListByWalletIdAndCoinTypes(walletId, coinTypes);
    }

    /**
     * Per CoinDb's docs, returns every coin from the given type downward, ordered by index.
     */
    @Override
    public List<Coin> getCoinsRawLeTypeByIndex(CoinType type) {
        return mCoinDb.getCoinsRawLeTypeByIndex(type);
    }

    @Override
    public Observable<List<Coin>> getCoinsLeTypeByIndex(CoinType type) {
        return mCoinDb.getCoinsLeTypeByIndex(type);
    }

    @Override
    public List<Coin> getAllERC20CoinsRawByTypeAndIndex() {
        return mCoinDb.getAllERC20CoinsRawByTypeAndIndex();
    }

    /**
     * Keyword search: the query string goes to CoinDb as it is, with no trimming or null check at
     * this layer.
     */
    @Override
    public Observable<List<Coin>> getCoinsbyQuery(String query) {
        return mCoinDb.getCoinsbyQuery(query);
    }

}
