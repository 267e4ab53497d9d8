/*
 * Selects the transactions that involve one wallet address and fall inside a statistics period,
 * producing the list that TxStatsCalculator.compute consumes. matchesAddress decides membership
 * for each supported transaction type, and filterByAddressAndPeriod applies it together with the
 * same half-open [start, end) time range that compute uses. Because both call period.range, they
 * agree when given the same nowMillis.
 */
package com.brarenia.www.ui.wallet.stats;

import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 交易统计辅助：按"当前地址 + 周期"过滤，并判定一笔交易是否归属于某地址。
 */
public final class TxStatsHelper {

    private TxStatsHelper() {
    }

    /** 该交易是否属于指定地址（当前地址）。 */
    public static boolean matchesAddress(TxRecordItem item, String address) {
        // A null or empty address matches nothing. Account-style types compare case-insensitively,
        // UTXO addresses compare exactly, and any other item type returns false.
        if (item == null || address == null || address.isEmpty()) {
            return false;
        }
        if (item instanceof EthTxRecordItem) {
            ETHTransaction tx = ((EthTxRecordItem) item).getEthTransaction();
            // For ETH, only fromAddress and receiveAddress are checked, not toAddress.
            return tx != null && (address.equalsIgnoreCase(tx.getFromAddress())
                    || address.equalsIgnoreCase(tx.getReceiveAddress()));
        } else if (item instanceof UsdtTxRecordItem) {
            UsdtTx tx = ((UsdtTxRecordItem) item).getTxRecord();
            return tx != null && (address.equalsIgnoreCase(tx.getSendAddress())
                    || address.equalsIgnoreCase(tx.getReceiveAddress()));
        } else if (item instanceof UtxoTxRecordItem) {
            TxRecord tx = ((UtxoTxRecordItem) item).getTxRecord();
            if (tx == null) {
                return false;
            }
            // A UTXO transaction belongs to the address if it appears in any input or any output,
            // so both spends and receipts match.
            List<Input> ins = tx.getInputs();
            if (ins != null) {
                for (Input in : ins) {
                    if (in != null && address.equals(in.getAddress())) {
                        return true;
                    }
                }
            }
            List<Output> outs = tx.getOutputs();
            if (outs != null) {
                for (Output o : outs) {
                    if (o != null && address.equals(o.getAddress())) {
                        return true;
                    }
                }
            }
            return false;
        } else if (item instanceof XrpTxRecordItem) {
            XrpTransaction tx = ((XrpTxRecordItem) item).getXrpTransaction();
            return tx != null && (address.equalsIgnoreCase(tx.getFromAddress())
                    || address.equalsIgnoreCase(tx.getToAddress()));
        } else if (item instanceof MsTxRecordItem) {
            MsTxEntity tx = ((MsTxRecordItem) item).getMsTxEntity();
            return tx != null && (address.equalsIgnoreCase(tx.getFromAddress())
                    || address.equalsIgnoreCase(tx.getToAddress()));
        }
        return false;
    }

    /** 过滤出指定地址 + 周期内的交易快照（交给 Calculator 分类/汇总）。 */
    public static List<TxRecordItem> filterByAddressAndPeriod(List<? extends TxRecordItem> all,
                                                              String address,
                                                              StatsPeriod period,
                                                              long nowMillis) {
        List<TxRecordItem> res = new ArrayList<>();
        // A null list or period gives an empty list; a null address also yields an empty list,
        // because matchesAddress rejects every item.
        if (all == null || period == null) {
            return res;
        }
        long[] range = period.range(nowMillis);
        for (TxRecordItem item : all) {
            if (!matchesAddress(item, address)) {
                continue;
            }
            // Items with no creation time are dropped, the same way compute drops them.
            Date created = item.getCreatedTime();
            if (created == null) {
                continue;
            }
            long t = created.getTime();
            if (t < range[0] || t >= range[1]) {
                continue;
            }
            res.add(item);
        }
        return res;
    }
}
