/*
 * Declares the storage operations for addresses, transaction records and UsdtTx entries that
 * BtcModelManager receives through its injector. Most queries come in two forms: one returns an
 * Observable that delivers the result to a subscriber, and a Raw one returns the value directly to
 * the calling thread. It extends Db, so an implementation must also provide that interface's
 * members.
 */
package com.brarenia.www.model.btc.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.List;

public interface BtcDb extends Db {

    /**
     * Inserts the addresses and updates the wallet and its coin wallet in one call, and reports
     * the combined outcome as a single Boolean.
     */
    Observable<Boolean> insertAddressListAndUpdatCoinWallet(List<Address> addressList, Wallet wallet, CoinWallet coinWallet);

    Observable<Boolean> updateAddressList(List<Address> addressList);

    Boolean updateAddressListRaw(List<Address> addressList);

    Observable<List<Address>> getAddressListByWalletIdCoinId(Long walletId, Long coinId);

    Address getAddressRawByNameWalletIdCoinId(String name, Long walletId, Long coinId);

    Observable<Address> getAddressByNameWalletIdCoinId(String name, Long walletId, Long coinId);

    List<Address> getAddressListRawByWalletIdCoinId(Long walletId, Long coinId);

    /**
     * The lookup takes the change flag as well as the index, so an index alone does not pick out
     * an address.
     */
    Address getAddressRawByWalletIdCoinIdAndIndex(Long walletId, Long coinId, Long index, boolean change);

    Observable<Address> getAddressByWalletIdCoinIdAndIndex(Long walletId, Long coinId, Long index, boolean change);

    Boolean insertTxRecords(List<TxRecord> txRecordList);

    Observable<List<TxRecord>> getTxRecords();

    Observable<List<TxRecord>> getTxRecords(int limit);

    Observable<List<TxRecord>> getTxRecordsByWalletId(Long walletId, int limit);

    List<TxRecord> getTxRecordsRawByWalletId(Long walletId, int limit);

    Observable<List<TxRecord>> getTxRecordsByWalletIdAndCoinId(Long walletId, Long coinId);

    /**
     * The paged overloads take an offset and a page size, while the others take one limit or no
     * bound at all.
     */
    Observable<List<TxRecord>> getTxRecordsByWalletIdAndCoinId(Long walletId, Long coinId,int pageOffset,int pageSize);

    List<TxRecord> getTxRecordsRawByWalletIdAndCoinId(Long walletId, Long coinId);

    List<TxRecord> getTxRecordsRawByWalletIdAndCoinId(Long walletId, Long coinId,int pageOffset,int pageSize);

    Observable<List<TxRecord>> getRecentTxRecordByWalletId(Long walletId, long minute);

    Observable<List<TxRecord>> getUnConfirmedTxRecord();

    TxRecord getTxRecordRawByWalletIdAndTxHashAndCoinId(Long walletId,String txHash,Long coinId);

    TxRecord getTxRecordRawById(Long id);

    /**
     * Returns a primitive long, so an implementation must produce a number even when the wallet
     * has no records, and callers never receive null here.
     */
    long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType);

    Observable<List<UsdtTx>> insertOrReplaceUsdtTx(List<UsdtTx> usdtTxList);

    List<UsdtTx> getUsdtTxsRaw(Long walletId, int limit);

    List<UsdtTx> getUsdtTxsRaw(Long walletId);

    List<UsdtTx> getUsdtTxsRaw(Long walletId, int pageOffset, int pageSize);

    Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId, int limit);

    Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId, int pageOffset, int pageSize);

    Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId);

    Observable<List<UsdtTx>> getUsdtTxs();

    Observable<List<UsdtTx>> getUsdtTxs(int limit);

    UsdtTx getUsdtTxRawByWalletIdAndTxHash(Long walletId, String txHash);

    UsdtTx getUsdtTxRawByTxHash(String txHash);

    Observable<List<UsdtTx>> getUnconfirmUsdtTx();

    Observable<List<UsdtTx>> getRecentUsdtTxByWalletId(Long walletId, long minute);

    /**
     * Returns a primitive long like getMaxTxTimestampByWalletIdAndCoinType, but is keyed by wallet
     * id alone.
     */
    long getUsdtMaxTxTimestampByWalletId(long walletId);

}
