/*
 * Stores and queries coin records and their per-wallet links through coin, coin-wallet and wallet
 * DAOs taken from one injected session. Most reads come in pairs: a Raw method that runs the query
 * at once on the calling thread, and an Observable method that wraps the same work in
 * Observable.fromCallable so it runs only when subscribed. A wallet's coins are found by reading
 * coin ids out of the wallet row's coinConfig text, then querying coins by those ids in coinIndex
 * order. Coin inserts and whole-row updates first pass through lowerCoinContractAddress. The
 * insert used for all wallets deduplicates by contract address or by name inside a transaction
 * before it picks index values.
 */
package com.brarenia.www.model.coin.db;

import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.CoinWalletDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class CoinDbHelper extends DbHelper implements CoinDb {

    private final CoinDao mCoinDao;
    private final CoinWalletDao mCoinWalletDao;
    private final WalletDao mWalletDao;

    /**
     * The three DAOs are taken once from the injected session and kept for the helper's lifetime,
     * so every query here goes through that one session.
     */
    @Inject
    public CoinDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mCoinDao = daoSession.getCoinDao();
        mCoinWalletDao = daoSession.getCoinWalletDao();
        mWalletDao = daoSession.getWalletDao();
    }

    @Override
    public Observable<Long> insertCoin(Coin coin) {
        // Both indexes are set to the current row count before insert. With 5 rows the new coin
        // gets coinIndex and coinRawIndex 5, so it sorts after coins indexed 0 to 4.
        return Observable.fromCallable(() -> {
            coin.setCoinIndex((int) mCoinDao.count());
            coin.setCoinRawIndex((int) mCoinDao.count());
            lowerCoinContractAddress(coin);
            return mCoinDao.insert(coin);
        });
    }

    @Override
    public Observable<Long> insertCoinAndTokens4AllWallets(Coin coin) {
        return Observable.fromCallable(() -> insertCoinAndTokens4AllWalletsRaw(coin));
    }

    @Override
    public Long insertCoinAndTokens4AllWalletsRaw(Coin coin) {
        // The whole lookup-then-insert runs in one transaction, so the existence check and the
        // insert are not split by other writes through this session. The recursive retry below
        // joins the same transaction.
        return getDaoSession().callInTxNoException(() -> {
            Long result = -1L;
            // A null coin or one with an empty name is rejected with -1 before anything is read or
            // written.
            if (coin == null || StringUtils.isEmpty(coin.getName())) {
                return result;
            }

            // 将合约地址转小写
            lowerCoinContractAddress(coin);

            // 1.插入coin，合约代币精确判断
            if (coin.getCoinType() == CoinType.ERC20 || coin.getCoinType() == CoinType.BEP20 || coin.getCoinType() == CoinType.TRC20 || coin.getCoinType() == CoinType.EOS20
                    || coin.getCoinType() == CoinType.BSC20 || coin.getCoinType() == CoinType.ARB20 || coin.getCoinType() == CoinType.OP20 || coin
                    .getCoinType() == CoinType.SPL20 || coin.getCoinType() == CoinType.TON20 || coin.getCoinType() == CoinType.BASE20 || coin
                    .getCoinType() == CoinType.AVAX20 || coin.getCoinType() == CoinType.ZKS20
                    || coin.getCoinType() == CoinType.CW20) {
                // Token types are matched on type plus contract address, after the address was
                // lowercased above. If a match exists, its id is returned and nothing is inserted.
                Coin coinRaw = getCoinRawByContractAddress(coin.getCoinType(), coin.getContractAddress());
                if (coinRaw != null) {
                    return coinRaw.getId();
                }
            } else {
                // Every other type is matched on exact name only, so a second coin with the same
                // name returns the first coin's id.
                Coin coinRaw = getCoinRawByName(coin.getName());
                if (coinRaw != null) {
                    return coinRaw.getId();
                }
            }
            // 特殊处理coin index
            if (coin.getCoinIndex() < 0 || coin.getCoinRawIndex() < 0) {
                long coinCount = mCoinDao.count();
                long delta = 0;
                if (coin.getCoinType() == CoinType.ERC20) {
                    delta = 200;
                } else if (coin.getCoinType() == CoinType.BEP20) {
                    delta = 300;
                } else if (coin.getCoinType() == CoinType.TRC20) {
                    delta = 400;
                } else if (coin.getCoinType() == CoinType.BSC20) {
                    delta = 500;
                } else if (coin.getCoinType() == CoinType.SPL20) {
                    delta = 550;
                } else if (coin.getCoinType() == CoinType.TON20) {
                    delta = 600;
                } else if (coin.getCoinType() == CoinType.ARB20) {
                    delta = 650;
                } else if (coin.getCoinType() == CoinType.OP20) {
                    delta = 700;
                } else if (coin.getCoinType() == CoinType.AVAX20) {
                    delta = 800;
                } else if (coin.getCoinType() == CoinType.ZKS20) {
                    delta = 900;
                } else if (coin.getCoinType() == CoinType.CW20) {
                    delta = 1000;
                } else if (coin.getCoinType() == CoinType.EOS20) {
                    delta = 1100;
                }
                // Types with no branch above, such as BASE20 and every type outside the token
                // list, keep delta 0, so their index equals the row count.
                int coinIndex = (int) (coinCount + delta);
                coin.setCoinIndex(coinIndex);
                coin.setCoinRawIndex(coinIndex);
            }
            // Any exception from the insert is caught, so result stays -1 unless the token retry
            // below succeeds; non-token types never retry.
            try {
                result = mCoinDao.insert(coin);
            } catch (Exception e) {
                // 代币合约名字重复，以合约地址作为唯一性判断
                if ((coin.getCoinType() == CoinType.ERC20 || coin.getCoinType() == CoinType.BEP20 || coin.getCoinType() == CoinType.TRC20 || coin.getCoinType() == CoinType.EOS20
                        || coin.getCoinType() == CoinType.SPL20 || coin.getCoinType() == CoinType.TON20
                        || coin.getCoinType() == CoinType.BSC20 || coin.getCoinType() == CoinType.ARB20
                        || coin.getCoinType() == CoinType.OP20 || coin.getCoinType() == CoinType.AVAX20
                        || coin.getCoinType() == CoinType.ZKS20 || coin.getCoinType() == CoinType.CW20
                        || coin.getCoinType() == CoinType.BASE20)) {
                    String contractAddress = coin.getContractAddress();
                    if (StringUtils.isNotEmpty(contractAddress)) {
                        contractAddress = contractAddress.toLowerCase();
                        // The lowercased address is appended to the name only if the name does not
                        // already contain it, which stops the retry after one rename. For example
                        // "USDT" with address "0xAbC" becomes "USDT_0xabc" and is inserted again.
                        // If that insert also fails, the name now contains the address and -1 is
                        // returned.
                        if (coin.getName().toLowerCase().indexOf(contractAddress) == -1) {
                            coin.setName(coin.getName() + "_" + contractAddress);
                            result = insertCoinAndTokens4AllWalletsRaw(coin);
                        }
                    }
                }
            }
            return result;
        });
    }

    @Override
    public Observable<Coin> getCoinById(Long id) {
        // unique() expects at most one row for the id and yields null when none matches.
        return Observable.fromCallable(() -> mCoinDao.queryBuilder().where(CoinDao.Properties.Id.eq(id)).unique());
    }

    @Override
    public long getCoinCount() {
        return mCoinDao.count();
    }

    @Override
    public Coin getCoinRawById(Long id) {
        return mCoinDao.queryBuilder().where(CoinDao.Properties.Id.eq(id)).unique();
    }

    @Override
    public Observable<Coin> getCoinByType(CoinType coinType) {
        // The coin type is stored as the enum ordinal, so reordering CoinType changes which rows
        // match. limit(1) makes this return only the first row of that type.
        return Observable
                .fromCallable(
                        () -> mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(coinType.ordinal()))
                                .limit(1).unique());
    }

    @Override
    public Observable<List<Coin>> getCoinListByTypes(List<CoinType> coinType) {
        return Observable.fromCallable(() -> getCoinListRawByTypes(coinType));
    }

    @Override
    public List<Coin> getCoinListRawByTypes(List<CoinType> coinType) {
        // An empty or missing type list returns an empty list without querying.
        if (ListUtils.isEmpty(coinType)) {
            return Collections.emptyList();
        }
        // 存在别名映射的走别名
        List<Integer> coinTypeIds = CoinType.getConvertCoinTypeIds(coinType);
        return mCoinDao.queryBuilder()
                .where(CoinDao.Properties.CoinType.in(coinTypeIds))
                .list();
    }

    @Override
    public Coin getCoinRawByType(CoinType coinType) {
        // Same query as getCoinByType, run at once on the calling thread.
        return mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(coinType.ordinal())).limit(1).unique();
    }

    @Override
    public Observable<Coin> getCoinByName(String name) {
        // Exact, case-sensitive name match as written in the query; only the first row is
        // returned.
        return Observable.fromCallable(
                () -> mCoinDao.queryBuilder().where(CoinDao.Properties.Name.eq(name)).limit(1).unique());
    }

    @Override
    public Coin getCoinRawByName(String name) {
        return mCoinDao.queryBuilder().where(CoinDao.Properties.Name.eq(name)).limit(1).unique();
    }

    @Override
    public Observable<Boolean> updateCoin(Coin coin) {
        return Observable.fromCallable(() -> {
            lowerCoinContractAddress(coin);
            mCoinDao.update(coin);
            return true;
        });
    }

    /**
     * Only ERC20, BSC20 and EOS20 addresses are lowercased; all other types keep the address as
     * given. A null coin or null address is left unchanged.
     */
    private void lowerCoinContractAddress(Coin coin) {
        if (coin == null) {
            return;
        }
        String contractAddress = coin.getContractAddress();
        // At most one of the three branches can match, since each checks a different type, so the
        // address is lowercased once at most.
        if (contractAddress != null && coin.getCoinType() == CoinType.ERC20) {
            contractAddress = contractAddress.toLowerCase();
            coin.setContractAddress(contractAddress);
        }
        // 小写唯一
        if (contractAddress != null && coin.getCoinType() == CoinType.BSC20) {
            contractAddress = contractAddress.toLowerCase();
            coin.setContractAddress(contractAddress);
        }
        // 小写唯一
        if (contractAddress != null && coin.getCoinType() == CoinType.EOS20) {
            contractAddress = contractAddress.toLowerCase();
            coin.setContractAddress(contractAddress);
        }
    }

    @Override
    public Boolean updateCoinRaw(Coin coin) {
        // The same lowercasing as on insert is applied, so a later lookup by a lowercased address
        // keeps finding the row.
        lowerCoinContractAddress(coin);
        mCoinDao.update(coin);
        return true;
    }

    @Override
    public Observable<Boolean> hasCoin() {
        // Emits true when at least one coin row exists.
        return Observable.fromCallable(() -> mCoinDao.count() > 0);
    }

    @Override
    public Observable<Boolean> insertCoins(List<Coin> coins) {
        return Observable.fromCallable(() -> insertCoinsRaw(coins));
    }

    @Override
    public Boolean insertCoinsRaw(List<Coin> coins) {
        // Addresses are lowercased before the batch insert. insertInTx then writes all coins in
        // one transaction, so a failure leaves none of them inserted.
        if (ListUtils.isNotEmpty(coins)) {
            for (Coin coin : coins) {
                lowerCoinContractAddress(coin);
            }
        }
        mCoinDao.insertInTx(coins);
        return true;
    }

    @Override
    public Observable<List<Coin>> getCoinsByIndex() {
        // Ordered by the user-facing coinIndex. getCoinsByRawIndex orders by coinRawIndex, which
        // only insert paths set.
        return Observable.fromCallable(() -> mCoinDao.queryBuilder().orderAsc(CoinDao.Properties.CoinIndex).list());
    }

    @Override
    public Observable<List<Coin>> getCoinsByRawIndex() {
        return Observable.fromCallable(() -> mCoinDao.queryBuilder().orderAsc(CoinDao.Properties.CoinRawIndex).list());
    }

    @Override
    public List<Coin> getCoinsRawByIndex() {
        return mCoinDao.queryBuilder().orderAsc(CoinDao.Properties.CoinIndex).list();
    }

    @Override
    public Observable<List<Coin>> getShownCoinsByIndex() {
        return Observable.fromCallable(() -> {
            return getShownCoinsRawByIndex();
        });
    }

    @Override
    public List<Coin> getShownCoinsRawByIndex() {
        // Only rows with isHidden equal to 0 are returned, in coinIndex order.
        return mCoinDao.queryBuilder().where(CoinDao.Properties.IsHidden.eq(0)).orderAsc(CoinDao.Properties.CoinIndex)
                .list();
    }

    @Override
    public Observable<List<Coin>> getCoinsByWallet(Wallet wallet) {
        return Observable.fromCallable(
                () -> getCoinsRawByWallet(wallet));
    }

    @Override
    public List<Coin> getCoinsRawByWallet(Wallet wallet) {
        // An empty id list short-circuits to an empty list, so no IN query with zero values is
        // built.
        List<String> coinListByWalletId = getCoinIdsByWallet(wallet);
        if (ListUtils.isEmpty(coinListByWalletId)) {
            return Collections.emptyList();
        }
        return mCoinDao.queryBuilder()
                .where(CoinDao.Properties.Id.in(coinListByWalletId))
                .orderAsc(CoinDao.Properties.CoinIndex).list();
    }


    /**
     * Returns the distinct coin ids a wallet references, in the order they first appear in
     * coinConfig, or null when the wallet is null or holds no usable config.
     */
    private List<String> getCoinIdsByWallet(Wallet wallet) {
        // Detaching all cached wallet entities makes the following load read the stored row, not a
        // cached copy. This runs even when the wallet is null.
        mWalletDao.detachAll();
        if (wallet == null) {
            return null;
        }
        String coinConfig = mWalletDao.load(wallet.getId()).getCoinConfig();
        // The caller's wallet object has its coinConfig replaced with the stored value as a side
        // effect.
        wallet.setCoinConfig(coinConfig);
        if (StringUtils.isEmpty(coinConfig)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        String[] itemCoinConfig = StringUtils.splitVertialStr(coinConfig);
        if (StringUtils.isEmpty(itemCoinConfig)) {
            return null;
        }
        // Each non-empty entry must split into exactly two parts. The first part is used as the
        // coin id, and entries of any other length are skipped.
        for (int i = 0; i < itemCoinConfig.length; i++) {
            String config = itemCoinConfig[i];
            if (StringUtils.isEmpty(config) == false) {
                String split[] = StringUtils.splitUnderlineStr(config);
                if (split.length == 2) {
                    String name = split[0];
                    String address = split[1];
                    // An entry whose second part is "0" is skipped. With the parts "12" and "0"
                    // the id 12 is left out, while "12" and "abc" keep it.
                    if ("0".equals(address) == false) {
                        boolean find = false;
                        // A linear scan keeps each id once. Listing id 12 twice yields a single 12
                        // at its first position.
                        for (String str : list) {
                            if (str.equals(name)) {
                                find = true;
                                break;
                            }
                        }
                        if (find == false) {
                            list.add(name);
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public Observable<List<Coin>> getMainnetCoinsByWallet(Wallet wallet) {
        return Observable.fromCallable(() -> getMainnetCoinsRawByWallet(wallet));
    }

    @Override
    public List<Coin> getMainnetCoinsRawByWallet(Wallet wallet) {
        // Unlike getCoinsRawByWallet, this returns null, not an empty list, when the wallet has no
        // coin ids.
        List<String> coinListByWalletId = getCoinIdsByWallet(wallet);
        if (ListUtils.isEmpty(coinListByWalletId)) {
            return null;
        }
        // All conditions are ANDed, so the result keeps the wallet's coins minus the 13 token
        // types listed, in coinIndex order.
        return mCoinDao.queryBuilder()
                .where(CoinDao.Properties.Id.in(coinListByWalletId),
                        CoinDao.Properties.CoinType.notEq(CoinType.ERC20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.BEP20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.EOS20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.BSC20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.ARB20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.OP20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.BASE20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.AVAX20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.ZKS20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.SPL20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.TON20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.CW20.ordinal()),
                        CoinDao.Properties.CoinType.notEq(CoinType.TRC20.ordinal()))
                .orderAsc(CoinDao.Properties.CoinIndex).list();
    }

    @Override
    public List<Coin> getCoinsRawByAllWallet(List<Wallet> wallet) {
        if (ListUtils.isEmpty(wallet)) {
            return Collections.emptyList();
        }
        // The HashSet merges coins shared by several wallets, according to Coin's equality. The
        // returned list has no defined order.
        Set<Coin> set = new HashSet<Coin>();
        for (Wallet w : wallet) {
            List<Coin> coinListByWalletId = getCoinsRawByWallet(w);
            if (ListUtils.isNotEmpty(coinListByWalletId)) {
                set.addAll(coinListByWalletId);
            }
        }
        List<Coin> allCoin = new ArrayList<Coin>(set);
        return allCoin;
    }

    @Override
    public Observable<List<Coin>> getCoinsByAllWalletForAssets(List<Wallet> wallet) {
        return Observable.fromCallable(() -> getCoinsRawByAllWalletForAssets(wallet));
    }

    @Override
    public List<Coin> getCoinsRawByAllWalletForAssets(List<Wallet> wallet) {
        if (ListUtils.isEmpty(wallet)) {
            return Collections.emptyList();
        }
        Set<Coin> set = new HashSet<Coin>();
        for (Wallet w : wallet) {
            // Wallets for which getApp().isMsWallet returns true contribute no coins.
            if (getApp().isMsWallet(w) == false) {
                List<Coin> coinListByWalletId = getCoinsRawByWallet(w);
                for (Coin s : coinListByWalletId) {
                    // An EOS coin is counted only when its coin-wallet link has a non-empty public
                    // address, so EOS entries with no account set up are left out.
                    if (s.getCoinType() == CoinType.EOS) {
                        CoinWallet coinWallet =
                                getCoinWalletRawByWalletIdAndCoinId(w.getId(), s.getId());
                        if (StringUtils.isNotEmpty(coinWallet.getPubAddress())) {
                            set.add(s);
                        }
                    } else {
                        set.add(s);
                    }
                }
            }
        }
        //有等等于0的时候
        if (ListUtils.isEmpty(set)) {
            // When no wallet contributed a coin, every coin whose type ordinal is at most ETH's is
            // used. That list is ordered by index, but copying it into the set drops the order.
            List<Coin> coinsEth = getCoinsRawLeTypeByIndex(CoinType.ETH);
            set.addAll(coinsEth);
        }
        List<Coin> allCoin = new ArrayList<Coin>(set);
        return allCoin;
    }

    @Override
    public Observable<List<Coin>> getCoinsByAllWallet(List<Wallet> wallet) {
        return Observable.fromCallable(() -> getCoinsRawByAllWallet(wallet));
    }

    @Override
    public Observable<List<Coin>> getCoinsByAllWallet() {

        // Loads every wallet row and merges their coins the same way as the list variant.
        return Observable.fromCallable(() -> getCoinsRawByAllWallet(mWalletDao.loadAll()));
    }

    @Override
    public List<Coin> getCoinsRawForTabByWallet(Wallet wallet) {
        // These wallets yield no tab coins, checked before coinConfig is read.
        if (getApp().isMsWallet(wallet)) {
            return Collections.emptyList();
        }
        List<String> coinListByWalletId = getCoinIdsByWallet(wallet);
        if (ListUtils.isEmpty(coinListByWalletId)) {
            return Collections.emptyList();
        }
        // The id filter and the EndTime group are ANDed. A coin is kept if it has no end time or
        // its end time is later than now, as converted by DateUtils.getDateTimeBySecond.
        return mCoinDao.queryBuilder()
                .where(CoinDao.Properties.Id.in(coinListByWalletId))
                .whereOr(CoinDao.Properties.EndTime.isNull(),
                        CoinDao.Properties.EndTime.gt(DateUtils.getDateTimeBySecond(System.currentTimeMillis())))
                .orderAsc(CoinDao.Properties.CoinIndex).list();
    }


    public List<Coin> getCoinsRawForTabByAllWallet(List<Wallet> wallet) {
        if (ListUtils.isEmpty(wallet)) {
            return Collections.emptyList();
        }
        Set<Coin> set = new HashSet<Coin>();
        for (Wallet w : wallet) {
            List<Coin> coinListByWalletId = getCoinsRawForTabByWallet(w);
            if (ListUtils.isNotEmpty(coinListByWalletId)) {
                set.addAll(coinListByWalletId);
            }
        }
        // If no wallet yields a coin, the coins of CoinType.getDefaultConfigCoins are returned
        // instead.
        if (ListUtils.isEmpty(set)) {
            return getCoinListRawByTypes(CoinType.getDefaultConfigCoins());
        }
        List<Coin> allCoin = new ArrayList<Coin>(set);
        return allCoin;
    }

    @Override
    public Observable<List<Coin>> getCoinsForTabByAllWallet(List<Wallet> wallet) {
        return Observable.fromCallable(() -> getCoinsRawForTabByAllWallet(wallet));
    }

    @Override
    public Observable<Boolean> updateCoins(List<Coin> coins) {
        return Observable.fromCallable(() -> {
            if (ListUtils.isNotEmpty(coins)) {
                for (Coin coin : coins) {
                    lowerCoinContractAddress(coin);
                }
            }
            // Whole objects are written as passed, after lowercasing, in one transaction.
            mCoinDao.updateInTx(coins);
            return true;
        });
    }

    @Override
    public Observable<Boolean> updateCoinsBalance(List<Coin> coins) {
        return Observable.fromCallable(() -> updateCoinsBalanceRaw(coins));
    }

    @Override
    public Boolean updateCoinsBalanceRaw(List<Coin> coins) {
        // Each coin is reloaded by id, and only totalBalance is copied onto the stored row. Other
        // fields of the passed objects are never written.
        List<Coin> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(coins)) {
            for (Coin coin : coins) {
                Coin coinDb = getCoinRawById(coin.getId());
                coinDb.setTotalBalance(coin.getTotalBalance());
                list.add(coinDb);
            }
            mCoinDao.updateInTx(list);
        }
        return true;
    }

    @Override
    public Observable<Boolean> updateCoinsPrice(List<Coin> coins) {
        return Observable.fromCallable(() -> {
            List<Coin> list = new ArrayList<>();
            if (ListUtils.isNotEmpty(coins)) {
                for (Coin coin : coins) {
                    // Same reload-and-copy pattern, copying only btcRate and usd. updateInTx also
                    // runs when the input list is empty.
                    Coin coinDb = getCoinRawById(coin.getId());
                    coinDb.setBtcRate(coin.getBtcRate());
                    coinDb.setUsd(coin.getUsd());
                    list.add(coinDb);
                }
            }
            mCoinDao.updateInTx(list);
            return true;
        });
    }

    @Override
    public Observable<Boolean> updateCoinsIndex(List<Coin> coins) {
        return Observable.fromCallable(() -> {
            List<Coin> list = new ArrayList<>();
            if (ListUtils.isNotEmpty(coins)) {
                for (Coin coin : coins) {
                    // Only coinIndex is copied, so coinRawIndex keeps its insert-time value and
                    // getCoinsByRawIndex order is unchanged by reordering.
                    Coin coinDb = getCoinRawById(coin.getId());
                    coinDb.setCoinIndex(coin.getCoinIndex());
                    list.add(coinDb);
                }
            }
            mCoinDao.updateInTx(list);
            return true;
        });
    }

    @Override
    public Observable<List<Coin>> getCoinbySymbol(String coinSymbol) {
        // Exact symbol match that can return several coins, for example the same symbol on
        // different chains.
        return Observable.fromCallable(() -> mCoinDao.queryBuilder()
                .where(CoinDao.Properties.Symbol.eq(coinSymbol)).list());
    }

    @Override
    public List<Coin> getCoinRawbySymbol(String coinSymbol) {
        return mCoinDao.queryBuilder()
                .where(CoinDao.Properties.Symbol.eq(coinSymbol)).list();
    }

    @Override
    public Observable<Coin> getCoinByContractAddress(CoinType coinType, String contractAddress) {
        // The address is normalised when the method is called, not at subscription. It is
        // lowercased only when StringUtils.isContractAddress accepts it.
        String address = (StringUtils.isContractAddress(contractAddress) ? contractAddress.toLowerCase()
                : contractAddress);
        return Observable.fromCallable(
                () -> mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(coinType.ordinal()),
                        CoinDao.Properties.ContractAddress.eq(address))
                        .limit(1).unique());
    }

    @Override
    public Coin getCoinRawByContractAddress(CoinType coinType, String contractAddress) {
        String address = (StringUtils.isContractAddress(contractAddress) ? contractAddress.toLowerCase()
                : contractAddress);
        return mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(coinType.ordinal()),
                CoinDao.Properties.ContractAddress.eq(address))
                .limit(1).unique();
    }

    @Override
    public Boolean insertCoinWalletRaw(CoinWallet coinWallet) {
        // Coin-wallet links are written as given, with no lowercasing or duplicate check.
        mCoinWalletDao.insert(coinWallet);
        return true;
    }

    @Override
    public Boolean insertCoinWalletsRaw(List<CoinWallet> coinWallets) {
        mCoinWalletDao.insertInTx(coinWallets);
        return true;
    }

    @Override
    public Observable<Boolean> updateCoinWallet(CoinWallet coinWallet) {
        return Observable.fromCallable(() -> updateCoinWalletRaw(coinWallet));
    }

    @Override
    public Boolean updateCoinWalletRaw(CoinWallet coinWallet) {
        mCoinWalletDao.update(coinWallet);
        return true;
    }

    @Override
    public Boolean updateCoinWalletsRaw(List<CoinWallet> coinWallets) {
        mCoinWalletDao.updateInTx(coinWallets);
        return true;
    }

    @Override
    public Observable<CoinWallet> getCoinWalletByWalletIdAndCoinId(Long walletId, Long coinId) {
        // Expects at most one link per wallet and coin pair.
        return Observable.fromCallable(
                () -> mCoinWalletDao.queryBuilder()
                        .where(CoinWalletDao.Properties.WalletId.eq(walletId),
                                CoinWalletDao.Properties.CoinId.eq(coinId)).unique());
    }

    @Override
    public CoinWallet getCoinWalletRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mCoinWalletDao.queryBuilder()
                .where(CoinWalletDao.Properties.WalletId.eq(walletId), CoinWalletDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<CoinWallet> getAllCoinWalletsRawByCoinId(Long coinId) {
        // Returns every link of one coin across all wallets.
        return mCoinWalletDao.queryBuilder().where(CoinWalletDao.Properties.CoinId.eq(coinId)).list();
    }

    @Override
    public Observable<List<CoinWallet>> getCoinWalletListByWalletIdAndCoinTypes(Long walletId,
                                                                                List<CoinType> coinTypeList) {
        // The coin lookup runs synchronously when the method is called, and only the link query is
        // deferred to subscription.
        List<Coin> coinRawList = getCoinListRawByTypes(coinTypeList);
        if (ListUtils.isEmpty(coinRawList)) {
            // Returns null rather than an Observable when none of the types has a coin row.
            return null;
        }
        List<Long> coinIds = new ArrayList<>();
        for (Coin coin : coinRawList) {
            coinIds.add(coin.getId());
        }
        return Observable.fromCallable(
                () -> mCoinWalletDao.queryBuilder()
                        .where(CoinWalletDao.Properties.WalletId.eq(walletId),
                                CoinWalletDao.Properties.CoinId.in(coinIds)).list());
    }

    @Override
    public List<Coin> getCoinsRawLeTypeByIndex(CoinType coinType) {
        // Compares enum ordinals with less-or-equal, so the result depends on CoinType declaration
        // order.
        return mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.le(coinType.ordinal()))
                .orderAsc(CoinDao.Properties.CoinIndex).list();
    }

    @Override
    public Observable<List<Coin>> getCoinsLeTypeByIndex(CoinType coinType) {
        return Observable.fromCallable(
                () -> getCoinsRawLeTypeByIndex(coinType));
    }

    @Override
    public List<Coin> getAllERC20CoinsRawByTypeAndIndex() {
        // Only ERC20 rows, in coinIndex order.
        return mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(CoinType.ERC20.ordinal()))
                .orderAsc(CoinDao.Properties.CoinIndex).list();
    }

    @Override
    public Observable<List<Coin>> getCoinsbyQuery(String query) {
        // Symbol, name and nameEn match anywhere as a substring, and the contract address must
        // match exactly. The conditions are ORed. The query is placed inside LIKE patterns as is,
        // so any % or _ it contains acts as a wildcard.
        return Observable.fromCallable(
                () -> mCoinDao.queryBuilder().whereOr(CoinDao.Properties.Symbol.like("%" + query + "%"),
                        CoinDao.Properties.Name.like("%" + query + "%"),
                        CoinDao.Properties.NameEn.like("%" + query + "%"),
                        CoinDao.Properties.ContractAddress.eq(query)).list());
    }
}
