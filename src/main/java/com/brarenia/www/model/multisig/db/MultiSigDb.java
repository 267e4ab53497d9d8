/*
 * Declares the storage operations for multisig accounts, their owners, multisig transactions and
 * per-owner transaction records, on top of the base Db contract. Many lookups come in two forms:
 * one wraps its result in an RxJava Observable, and a "Raw" one returns the entity, list, Boolean
 * or long directly. Records are looked up by local ids (localMsId, local owner and transaction
 * ids), by remote keys (msId, msTxId, txHash) or by wallet name, so callers can work from either
 * side.
 */
package com.brarenia.www.model.multisig.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MsTxOwnerEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.List;

public interface MultiSigDb extends Db {

    Observable<Boolean> deleteMultiSigEntity(MultiSigEntity multiSigEntity);

    Observable<List<MultiSigEntity>> getMultiSigEntitysByWalletName(String walletName);

    Observable<List<OwnerEntity>> getOwnerEntitysByLocalMsId(Long msId);

    /**
     * The address alone is not the key here; a primitive coinId must also be supplied, and the
     * entity comes back directly rather than through an Observable.
     */
    MultiSigEntity getMultiSigEntityRawByAddress(String address, long coinId);

    /**
     * The primitive long return means implementations must yield a number even for a wallet with
     * no multisig accounts; a null result is impossible here.
     */
    long getLastMsTimeStampRawByWalletName(String walletName);

    Observable<MultiSigEntity> getMultiSigEntityById(Long localMsId);

    List<MultiSigEntity> getMultiSigEntitysRawByWalletName(String walletName);

    Observable<Boolean> updateMsTxEntity(MsTxEntity msTxEntity);

    MsTxEntity updateMsTxEntityRaw(MsTxEntity msTxEntity);

    Observable<List<MsTxEntity>> getRecentMsTxEntitysByWalletName(String walletName, Long msTxId);

    MsTxEntity getMsTxEntityRawByMsIdAndMsTxIdAndTxHash(Long msId, Long msTxId, String txHash);

    OwnerEntity getOwnerEntityRawByLocalMsIdAndWalletName(Long msId, String walletName);

    List<OwnerEntity> getOwnerEntitysRawByLocalMsId(Long msId);

    List<OwnerEntity> getOwnerEntitysRawByWalletName(String walletName);

    Observable<Boolean> insertMsTxEntitys(List<MsTxEntity> msTxEntities);

    Observable<MsTxEntity> getMsTxEntityByMsIdAndMsTxIdAndTxHash(Long msId, Long msTxId, String txHash);

    Observable<List<OwnerEntity>> getOwnerEntitysByWalletName(String walletName);

    /**
     * The wallet parameter is named walelt here but plays the same role as walletName in the other
     * owner lookups.
     */
    Observable<Boolean> disableOwnerEntityByLocalMsIdAndWalletName(Long msId, String walelt);

    Observable<MsTxOwnerEntity> getMsTxOwnerEntityByLocalOwerIdAndLocalMsTxId(Long ownerId, Long localTxId);

    Observable<List<MsTxOwnerEntity>> getMsTxOwnerEntityByLocalMsTxId(Long msTxId);

    MsTxOwnerEntity getMsTxOwnerEntityRawByLocalOwnerIdAndLocalMsTxId(Long ownerId, Long localTxId);

    Observable<Boolean> updateMsTxOwnerEntity(MsTxOwnerEntity msTxOwnerEntity);

    /**
     * Single inserts wrap a Long in the Observable, while the raw batch inserts of lists return a
     * Boolean instead.
     */
    Observable<Long> insertMultiSigEntity(MultiSigEntity multiSigEntity);

    Boolean insertMultiSigEntitysRaw(List<MultiSigEntity> multiSigEntityList);

    Observable<Long> insertMsTxEntity(MsTxEntity msTxEntity);

    Boolean insertMsTxOwnersRawEntity(List<MsTxOwnerEntity> msTxOwnerEntityList);

    Observable<Long> insertOwnerEntity(OwnerEntity ownerEntity);

    Observable<Long> insertMsTxOwnerEntity(MsTxOwnerEntity msTxOwnerEntity);

    Observable<Boolean> updateMultiSigEntity(MultiSigEntity multiSigEntity);

    Observable<Boolean> hasUnHandledMsTx(MultiSigEntity multiSigEntity);

    /**
     * This overload takes an int limit; the no-argument overload below has no such bound.
     */
    Observable<List<MsTxEntity>> getAllMsTxs(int limit);

    Observable<List<MsTxEntity>> getAllMsTxs();

    Observable<Boolean> updateOwnerEntity(OwnerEntity ownerEntity);

    Observable<MsTxEntity> getMsTxEntityById(Long msTxEntityId);

    Boolean updateMultiSigEntityBalanceRaw(MultiSigEntity multiSigEntity);

    Observable<MultiSigEntity> getMultiSigEntityByMsId(Long msId);

    MultiSigEntity getMultiSigEntityRawByMsId(Long msId);

    List<Wallet> getWalletsRawByMsTxEntity(MsTxEntity msTxEntity);

    Observable<OwnerEntity> getOwnerEntityByLocalOwerId(Long ownerId);

    Observable<OwnerEntity> getOwnerEntityByLocalMsIdAndWalletName(Long msId, String walletName);

    Observable<List<MsTxEntity>> getUnConfirmedMsTxs();

    Observable<List<MsTxEntity>> getMsTxEntityByLocalMsId(Long localMsId);

    /**
     * Paged overload of the single-argument query above, taking currPage and pageSize as plain
     * ints.
     */
    Observable<List<MsTxEntity>> getMsTxEntityByLocalMsId(Long localMsId, int currPage, int pageSize);

    List<MsTxEntity> getMsTxEntitysRawByWalletName(String walletName);

    Observable<List<MsTxEntity>> getMsTxEntitysByWalletName(String walletName);

    MsTxEntity getMsTxEntityRawByKeys(Long msId, Long msTxId, String txHash);

    Observable<MsTxEntity> getMsTxEntityByKeys(Long msId, Long msTxId, String txHash);

    /**
     * Like the multisig timestamp lookup, this returns a primitive long, so callers never see a
     * null result.
     */
    long getLastMsTxEntityTimeStampRawByWalletName(String walletName);

    /**
     * Paged overload of the wallet-name query, taking page and pageSize.
     */
    Observable<List<MsTxEntity>> getMsTxEntitysByWalletName(String walletName, int page, int pageSize);
}
