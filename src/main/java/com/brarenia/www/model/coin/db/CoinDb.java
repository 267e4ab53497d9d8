package com.brarenia.www.model.coin.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.List;

/**
 * @see CoinDbHelper
 * @see com.brarenia.www.model.coin.CoinModel
 */
public interface CoinDb extends Db {
    /**
     * 插入币种
     *
     * @param coin 币种信息
     * @return id
     */
    Observable<Long> insertCoin(Coin coin);

    /**
     * 插入币种, 同时为所有钱包添加代币资产
     *
     * @param coin 币种信息
     * @return id
     */
    Observable<Long> insertCoinAndTokens4AllWallets(Coin coin);

    /**
     * 插入币种, 同时为所有钱包添加代币资产(同步)
     *
     * @param coin 币种信息
     * @return id
     */
    Long insertCoinAndTokens4AllWalletsRaw(Coin coin);

    /**
     * 根据ID获取币种信息
     *
     * @param id ID
     * @return 币种信息
     */
    Observable<Coin> getCoinById(Long id);

    /**
     * 获取币种的数目
     *
     * @return 数目
     */
    long getCoinCount();

    /**
     * 根据ID获取币种信息(同步)
     *
     * @param id ID
     * @return 币种信息
     */
    Coin getCoinRawById(Long id);

    /**
     * 根据类型获取币种信息
     *
     * @param type 类型
     * @return 币种信息
     */
    Observable<Coin> getCoinByType(CoinType type);

    /**
     * 根据类型获取币种信息
     *
     * @param types 类型
     * @return 币种信息
     */
    Observable<List<Coin>> getCoinListByTypes(List<CoinType> types);

    /**
     * 根据类型获取币种信息
     *
     * @param types 类型
     * @return 币种信息
     */
    List<Coin> getCoinListRawByTypes(List<CoinType> types);

    /**
     * 根据类型获取币种信息
     *
     * @param type 类型
     * @return 币种信息
     */
    Coin getCoinRawByType(CoinType type);

    /**
     * 根据名称获取币种信息
     *
     * @param name 名称
     * @return 币种信息
     */
    Observable<Coin> getCoinByName(String name);

    /**
     * 根据名称获取币种信息(同步)
     *
     * @param name 名称
     * @return 币种信息
     */
    Coin getCoinRawByName(String name);

    /**
     * 更新币种信息
     *
     * @param coin 币种信息
     * @return 是否更新成功
     */
    Observable<Boolean> updateCoin(Coin coin);

    /**
     * 更新币种信息(同步)
     *
     * @param coin 币种信息
     * @return 是否更新成功
     */
    Boolean updateCoinRaw(Coin coin);

    /**
     * 是否有币种资产
     */
    Observable<Boolean> hasCoin();

    /**
     * Inserts a batch. The single Boolean reports on the list as a whole, not per coin.
     */
    Observable<Boolean> insertCoins(List<Coin> coins);

    /**
     * Direct variant of insertCoins, run on the caller's thread.
     */
    Boolean insertCoinsRaw(List<Coin> coins);

    /**
     * 获取所有币种资产
     *
     * @return 币种资产
     */
    Observable<List<Coin>> getCoinsByIndex();

    /**
     * 获取所有币种资产
     *
     * @return 币种资产
     */
    Observable<List<Coin>> getCoinsByRawIndex();

    /**
     * Direct variant of the ordered coin list; getCoinsByRawIndex above still returns an
     * Observable.
     */
    List<Coin> getCoinsRawByIndex();

    Observable<List<Coin>> getShownCoinsByIndex();

    /**
     * 根据钱包获取所有的币种资产
     *
     * @return 币种资产
     */
    Observable<List<Coin>> getCoinsByWallet(Wallet wallet);

    List<Coin> getCoinsRawByWallet(Wallet wallet);

    List<Coin> getCoinsRawByAllWallet(List<Wallet> wallets);

    List<Coin> getCoinsRawByAllWalletForAssets(List<Wallet> wallets);

    Observable<List<Coin>> getCoinsByAllWalletForAssets(List<Wallet> wallets);

    /**
     * 根据钱包获取主网币种
     */
    List<Coin> getMainnetCoinsRawByWallet(Wallet wallet);

    /**
     * 根据钱包获取主网币种
     */
    Observable<List<Coin>> getMainnetCoinsByWallet(Wallet wallet);

    /**
     * 根据钱包获取所有的币种资产
     *
     * @return 币种资产
     */
    Observable<List<Coin>> getCoinsByAllWallet(List<Wallet> wallets);

    /**
     * 获取所有的币种资产
     *
     * @return 币种资产
     */
    Observable<List<Coin>> getCoinsByAllWallet();

    /**
     * 获取所有币种资产
     */
    List<Coin> getCoinsRawForTabByWallet(Wallet wallet);

    /**
     * 获取所有币种资产
     */
    Observable<List<Coin>> getCoinsForTabByAllWallet(List<Wallet> wallets);

    List<Coin> getShownCoinsRawByIndex();

    /**
     * 更新币种资产
     *
     * @param coins 币种资产
     * @return 是否更新成功
     */
    Observable<Boolean> updateCoins(List<Coin> coins);

    Observable<Boolean> updateCoinsBalance(List<Coin> coins);

    Boolean updateCoinsBalanceRaw(List<Coin> coins);

    Observable<Boolean> updateCoinsPrice(List<Coin> coins);

    /**
     * 更新币种资产
     *
     * @param coins 币种资产
     * @return 是否更新成功
     */
    Observable<Boolean> updateCoinsIndex(List<Coin> coins);

    /**
     * 根据币种Symbol得到币种资产
     */
    Observable<List<Coin>> getCoinbySymbol(String symbol);

    /**
     * Returns a list, so one symbol may match several coins.
     */
    List<Coin> getCoinRawbySymbol(String symbol);

    /**
     * 根据币种合约地址得到币种资产
     */
    Observable<Coin> getCoinByContractAddress(CoinType type, String contractAddress);

    /**
     * The contract address is matched together with the coin type, so the same address under
     * another type is a separate lookup.
     */
    Coin getCoinRawByContractAddress(CoinType type, String contractAddress);

    /**
     * CoinWallet inserts exist only as direct calls; there is no Observable form.
     */
    Boolean insertCoinWalletRaw(CoinWallet wallet);

    Boolean insertCoinWalletsRaw(List<CoinWallet> wallets);

    Observable<Boolean> updateCoinWallet(CoinWallet wallet);

    Boolean updateCoinWalletRaw(CoinWallet wallet);

    Boolean updateCoinWalletsRaw(List<CoinWallet> wallets);

    /**
     * walletId and coinId together select one CoinWallet.
     */
    Observable<CoinWallet> getCoinWalletByWalletIdAndCoinId(Long walletId, Long coinId);

    CoinWallet getCoinWalletRawByWalletIdAndCoinId(Long walletId, Long coinId);

    /**
     * Returns the CoinWallet rows for this coin across wallets.
     */
    List<CoinWallet> getAllCoinWalletsRawByCoinId(Long coinId);

    /**
     * Filters one wallet's CoinWallet rows by a list of coin types; only an Observable form
     * exists.
     */
    Observable<List<CoinWallet>> getCoinWalletListByWalletIdAndCoinTypes(
            Long walletId, List<CoinType> coinTypes);

    /**
     * 获得此币类型开始其下的所有币
     */
    List<Coin> getCoinsRawLeTypeByIndex(CoinType type);

    /**
     * 获得此币类型开始其下的所有币
     */
    Observable<List<Coin>> getCoinsLeTypeByIndex(CoinType type);

    /**
     * 获得所有ERC20的币种
     */
    List<Coin> getAllERC20CoinsRawByTypeAndIndex();

    /**
     * 根据关键字查询
     */
    Observable<List<Coin>> getCoinsbyQuery(String query);
}
