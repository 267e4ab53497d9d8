/*
 * Declares the wallet storage contract on top of Db: lookups by mnemonic, private-key or seed
 * hash, by id or by name, two insert paths, field updates and deletion. Most methods return an
 * RxJava Observable that delivers the result later. The raw getters and several update methods
 * instead return their value directly, so the caller blocks until it is ready.
 */
package com.brarenia.www.model.wallet.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.List;

public interface WalletDb extends Db {

    Observable<Wallet> getWalletByMnemonicHash(String mnemonicHash);

    Observable<Wallet> getWalletByPrivateKeyHash(String privateKeyHash);

    Observable<Wallet> getWalletBySeedHash(String seedHash);

    Observable<List<Wallet>> getAllWallets();

    List<Wallet> getRawWallets();

    Observable<Wallet> getWalletById(Long id);

    Wallet getWalletRawById(Long id);

    Wallet getWalletRawByName(String name);

    /**
     * Both insert methods emit a Long through an Observable, unlike the synchronous update
     * methods.
     */
    Observable<Long> insertCmWalletAndInitMainnetCoin(Wallet wallet);

    Observable<Long> insertMsWallet(Wallet wallet);

    Observable<Boolean> updateWalletLastAddress(Wallet wallet);

    Observable<Boolean> updateWalletVersion(Wallet wallet, long version);

    Observable<Boolean> updateWalletTimestampIfBigger(long timestamp, long lastTimestamp);

    Boolean updateWalletBalance(Wallet wallet, Long balance, Long lastBalance);

    Observable<Boolean> updateWalletResetPwd(Wallet wallet);

    Observable<Boolean> updateWalletEncryptFields(Wallet wallet);

    Observable<Boolean> hasWallet();

    Boolean updateWalletType(Wallet wallet, String newType);


    /**
     * This returns the result directly, while the next method takes the same parameters and
     * returns an Observable instead.
     */
    Boolean updateWalletCoinConfig(Wallet wallet, String newConfig);

    Observable<Boolean> updateWalletCoinConfigObservable(Wallet wallet, String newConfig);

    Observable<Boolean> updateBackuped(Wallet wallet);

    /**
     * Takes the seeds as a String array rather than a Wallet field, as does unLockColdWallet.
     */
    Boolean setColdWallet(Wallet wallet, String[] originSeeds);

    Boolean unLockColdWallet(Wallet destWallet, String[] originSeeds);

    Observable<Boolean> deleteWallet(Wallet wallet);

    /**
     * Takes a Wallet and a CoinWallet together and returns a Boolean directly.
     */
    Boolean updateWalletAndInitCoinWallet(Wallet wallet, CoinWallet coinWallet);

    boolean updateWalleEthId(Wallet wallet);
}
