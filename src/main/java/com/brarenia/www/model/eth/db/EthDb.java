/*
 * Declares the Ethereum storage operations for wallets, ERC20 token rows and transactions. Several
 * reads and writes come in pairs. The Raw method runs at once on the calling thread, and the
 * Observable one does its work only when subscribed. Queries that take a walletId map it to the
 * EthWallet row id first. The exception is updateEthTxCoinId, which matches its id directly.
 */
package com.brarenia.www.model.eth.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;

import io.reactivex.Observable;

import java.util.List;

public interface EthDb extends Db {

    EthWallet getEthWalletRawByWalletId(Long walletId);

    Observable<EthWallet> getEthWalletByWalletId(Long walletId);

    Boolean updateEthWalletRaw(EthWallet ethWallet);

    Observable<Boolean> updateEthWallet(EthWallet ethWallet);

    List<EthWallet> getAllEthWalletRaw();

    /**
     * Sets coinId on this wallet's rows with the given txid whose coinId is null, 0 or already
     * equal, and emits how many rows were written.
     */
    Observable<Long> updateEthTxCoinId(Long walletId, String txid, Long coinId);

    /**
     * contractAddress may carry a token id as address_tokenId; only rows with no coinId are
     * reassigned, and the number of updated rows is returned.
     */
    Long updateAllEthTxCoinIdForContractAddress(CoinType coinType, String contractAddress, Long coinId);

    ERC20Token getERC20TokenRawByEthWalletIdAndCoinId(Long ethWalletId, Long coinId);

    List<ERC20Token> getERC20TokensByCoinIdRaw(Long coinId);

    Observable<Boolean> insertERC20Tokens(List<ERC20Token> tokens);

    Boolean insertERC20TokensRaw(List<ERC20Token> tokens);

    Observable<Boolean> updateERC20Token(ERC20Token token);

    Boolean updateERC20TokenRaw(ERC20Token token);

    Observable<List<ETHTransaction>> insertOrReplaceETHTransactions(List<ETHTransaction> transactions);

    ETHTransaction getETHTransactionRawById(Long id);

    ETHTransaction getETHTransactionRawByWalletIdAndTxHash(Long walletId, String txHash);

    Observable<List<ETHTransaction>> getETHTransactionsByWalletId(Long walletId);

    Observable<List<ETHTransaction>> getETHTransactionsByWalletId(Long walletId, int limit);

    Observable<List<ETHTransaction>> getETHTransactionsByWalletIdAndCoinId(Long walletId, Long coinId, int offset, int limit);

    Observable<List<ETHTransaction>> getETHTransactions();

    Observable<List<ETHTransaction>> getETHTransactions(int limit);

    List<ETHTransaction> getETHTxRawByWalletIdAndCoinIds(Long walletId, List<Long> coinIds);

    List<ETHTransaction> getETHTxRawByWalletIdAndCoinIds(Long walletId, List<Long> coinIds, int offset, int limit);

    /**
     * Returns rows at height 0 of any age plus rows created at or after timeTS, newest first.
     */
    List<ETHTransaction> getRecentEthTxRawByWalletId(Long walletId, long timeTS);

    Observable<List<ETHTransaction>> getOverrideEthTxsByWalletIdAndCoinTypes(Long walletId, CoinType[] coinTypes);

    Observable<List<ETHTransaction>> getUnconfirmEthTx();

    // 查找当前钱包waledId, 对应CoinType币种，表里最大的ElementId
    long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType);

}
