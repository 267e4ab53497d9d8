/*
 * Turns stored transaction entities from several chain families into list-item objects for the
 * wallet UI. The UTXO, ETH, XRP and USDT wrappers map the record's direction to an item type (0
 * in, 1 out, 2 transfer), derive a status code from a tx-type field or the block height or ledger,
 * and format the fee for the coin. Each item receives the raw entity and the coin, and a null
 * entity yields null. wrapMsTxRecord takes its status as stored and reuses the other wrappers to
 * build a nested item for the multisig entity's local transaction. getTxRecordInOut maps the
 * app-wide direction enum onto TxRecord's own.
 */
package com.brarenia.www.model.base.utils;

import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;

public class WrapperUtils {

    /**
     * Throwing Error rather than only hiding the constructor also stops reflective instantiation,
     * so the class stays a holder of static helpers.
     */
    private WrapperUtils() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * Uses the same 0/1/2 mapping as getType, but switched inline; a direction matching none of
     * the cases leaves the type at 0.
     */
    public static UtxoTxRecordItem wrapUtxoTxRecord(TxRecord txBean, Coin coin) {
        if (txBean == null) {
            return null;

        }

        // item type: 0 in, 1 out, 2 transfer
        int itemType = 0;
        switch (txBean.getInOut()) {
            case IN:
                itemType = 0;
                break;
            case OUT:
                itemType = 1;
                break;
            case TRANSFER:
                itemType = 2;
                break;
        }

        // status: 1 confirmed, 0 pending, -2 failed
        int status = 1;
        boolean isOperation = false;
        // Tx type 1 is pending, 2 confirmed, 3 pending and flagged as an operation, and 4 failed
        // (-2). Any other code, or a null code, falls back to the height: 0 or below is pending,
        // above 0 confirmed. For example, tx type 7 with height 120 gives status 1, and a null tx
        // type with height 0 gives 0.
        Integer txType = txBean.getTxType();
        if (txType != null) {
            if (txType == 1) {
                status = 0;
            } else if (txType == 2) {
                status = 1;
            } else if (txType == 3) {
                status = 0;
                isOperation = true;
            } else if (txType == 4) {
                status = -2;
            } else {
                if (txBean.getHeight() <= 0) {
                    status = 0;
                } else {
                    status = 1;
                }
            }
        } else {
            if (txBean.getHeight() <= 0) {
                status = 0;
            } else {
                status = 1;
            }
        }
        String coinSymbol = null;
        String fee = null;
        // Without a coin, both the symbol and the fee stay null. The numeric fee is turned into a
        // string before the coin-aware formatter sees it.
        if (coin != null) {
            coinSymbol = coin.getSymbol();
            fee = StringUtils.balance2AmountFromat(coin, String.valueOf(txBean.getFee()));
        }

        return new UtxoTxRecordItem(itemType,
                status,
                txBean.getTxHash(),
                String.valueOf(txBean.getSumAmount()),
                txBean.getHeight(),
                txBean.getCreatedTime(),
                txBean.getSendContactId(),
                txBean.getReceiveContactId(),
                txBean.getRemark(),
                coinSymbol,
                fee,
                coin,
                isOperation,
                txBean);
    }

    public static EthTxRecordItem wrapEthTxRecord(ETHTransaction tx, Coin coin) {
        if (tx == null) {
            return null;
        }

        int type = getType(tx.getInOut());
        int status = 1;
        // Status is encoded in the height alone: -1 means failed (-2), any other negative means
        // pending (-1), 0 means not yet sent (0), and positive means confirmed. For a pending
        // record the display height is the magnitude, so height -5 gives status -1 and height 5.
        long height = tx.getHeight();
        if (height == -1) {//失败
            status = -2;
        } else if (height < 0) {//待确认
            status = -1;
            height = Math.abs(height);
        } else if (height == 0) {//待发送
            status = 0;
        } else {//已确认
            status = 1;
        }
        // The fee comes from gas and gas price rather than from the coin, so it is set even when
        // no coin is given. The isOperation argument passed below is fixed at true for every ETH
        // item.
        String fee = StringUtils.computeEthFeeAmount(tx.getGas(), tx.getGasPrice(), 1);
        String coinSymbol = null;
        if (coin != null) {
            coinSymbol = coin.getSymbol();
        }

        return new EthTxRecordItem(type,
                status,
                tx.getTxid(),
                tx.getAmount(),
                height,
                tx.getCreatedTime(),
                tx.getSendContactId(),
                tx.getReceiveContactId(),
                tx.getRemark(),
                coinSymbol,
                fee,
                coin, true,
                tx);
    }

    public static XrpTxRecordItem wrapXrpTxRecord(XrpTransaction tx, Coin coin) {
        if (tx == null) {
            return null;
        }

        int type = getType(tx.getInOut());
        // Status starts at -1. Tx types 1 to 4 map as in the UTXO wrapper, and type 5 keeps -1.
        // Other or null types fall back to the ledger: 0 is pending, positive is confirmed, and
        // negative leaves -1. For example, a null tx type with ledger -3 gives -1, and ledger 40
        // gives 1.
        int status = -1;
        boolean isOperation = false;
        Integer txType = tx.getTxType();
        if (txType != null) {
            if (txType == 1) {
                status = 0;
            } else if (txType == 2) {
                status = 1;
            } else if (txType == 3) {
                status = 0;
                isOperation = true;
            } else if (txType == 4) {
                status = -2;
            } else if (txType == 5) {
                status = -1;
            } else {
                if (tx.getLedger() != 0) {
                    if (tx.getLedger() > 0) {
                        status = 1;
                    }
                } else {
                    status = 0;
                }
            }
        } else {
            if (tx.getLedger() != 0) {
                if (tx.getLedger() > 0) {
                    status = 1;
                }
            } else {
                status = 0;
            }
        }


        String fee;
        // The fee is chosen by coin type. EOS and EOS20 use the stored fee string unchanged; NEO
        // goes through balance2Amount with 8 decimals; ONT, SPL20 and TON20 with 9; CW20 with 6.
        // Every other type is formatted by the app's getCoinAmount for that coin.
        if (coin.getCoinType() == CoinType.EOS || coin.getCoinType() == CoinType.EOS20 ) {
            fee = tx.getFee();
        } else if (coin.getCoinType() == CoinType.NEO) {
            fee = StringUtils.balance2Amount(tx.getFee(), 8);
        } else if (coin.getCoinType() == CoinType.ONT) {
            fee = StringUtils.balance2Amount(tx.getFee(), 9);
        } else if (coin.getCoinType() == CoinType.SPL20) {
            fee = StringUtils.balance2Amount(tx.getFee(), 9);
        }else if (coin.getCoinType() == CoinType.TON20) {
            fee = StringUtils.balance2Amount(tx.getFee(), 9);
        }else if (coin.getCoinType() == CoinType.CW20) {
            fee = StringUtils.balance2Amount(tx.getFee(), 6);
        } else {
            fee = BrareniaApp.get().getCoinAmount(coin, tx.getFee());
        }
        String coinSymbol = null;
        if (coin != null) {
            coinSymbol = coin.getSymbol();
        }

        // This overrides the direction-based type with 3 whenever the entity reports itself as an
        // operation. The isOperation flag passed to the item is separate and is set only by tx
        // type 3.
        if (tx.isOperation()) {// operations get their own item type
            type = 3;
        }

        return new XrpTxRecordItem(type,
                status,
                tx.getTxid(),
                tx.getAmount(),
                tx.getLedger(),
                tx.getCreatedTime(),
                tx.getSendContactId(),
                tx.getReceiveContactId(),
                tx.getMemo(),
                coinSymbol,
                fee,
                coin, isOperation,
                tx);
    }

    public static UsdtTxRecordItem wrapUsdtTxRecord(UsdtTx usdtRecord, Coin coin) {
        if (usdtRecord == null) {
            return null;

        }

        int itemType = getType(usdtRecord.getInOut());

        // Same status rules as the XRP wrapper, read from the height instead of the ledger. For
        // example, tx type 5 gives -1, and a null tx type with height 0 gives 0.
        int status = -1;
        boolean isOperation = false;
        Integer txType = usdtRecord.getTxType();
        if (txType != null) {
            if (txType == 1) {
                status = 0;
            } else if (txType == 2) {
                status = 1;
            } else if (txType == 3) {
                status = 0;
                isOperation = true;
            } else if (txType == 4) {
                status = -2;
            } else if (txType == 5) {
                status = -1;
            } else {
                if (usdtRecord.getHeight() != 0) {
                    if (usdtRecord.getHeight() > 0) {
                        status = 1;
                    }
                } else {
                    status = 0;
                }
            }
        } else {
            if (usdtRecord.getHeight() != 0) {
                if (usdtRecord.getHeight() > 0) {
                    status = 1;
                }
            } else {
                status = 0;
            }
        }


        String coinSymbol = null;
        String fee = null;
        // As in the UTXO wrapper, the fee is formatted only when a coin is given, from the numeric
        // fee as a string.
        if (coin != null) {
            coinSymbol = coin.getSymbol();
            fee = StringUtils.balance2AmountFromat(coin, String.valueOf(usdtRecord.getFee()));
        }

        return new UsdtTxRecordItem(itemType,
                status,
                usdtRecord.getTxHash(),
                String.valueOf(usdtRecord.getAmount()),
                usdtRecord.getHeight(),
                usdtRecord.getCreatedTime(),
                usdtRecord.getSendContactId(),
                usdtRecord.getReceiveContactId(),
                usdtRecord.getRemark(),
                coinSymbol,
                fee,
                coin,
                isOperation,
                usdtRecord);
    }

    public static MsTxRecordItem wrapMsTxRecord(MsTxEntity entity, Coin coin, Wallet wallet) {
        if (entity == null) {
            return null;
        }
        // greenDAO entities reach related rows through their DaoSession, so the session is
        // attached before getLocalTxEntity is read below.
        entity.__setDaoSession(BrareniaApp.get().getDaoSession());
        int type = getType(entity.getInOut());
        // Unlike the other wrappers, the status is taken from the entity as stored, not derived
        // from a type or height.
        int status = entity.getStatus();

        TxRecordItem localTx = null;
        String coinSymbol = null;
        if (coin != null) {
            coinSymbol = coin.getSymbol();
        }
        Entity localTxEntity = entity.getLocalTxEntity();

        // The local entity is cast to the coin family's entity class: BTC-style to TxRecord,
        // ETH-style to ETHTransaction, XRP-style to XrpTransaction. A coin in none of these
        // families leaves localTx null.
        if (localTxEntity != null) {
            if (coin.getCoinType().isBtcTx()) {
                localTx = wrapUtxoTxRecord((TxRecord) localTxEntity, coin);
            } else if (coin.getCoinType().isEthTx()) {
                localTx = wrapEthTxRecord((ETHTransaction) localTxEntity, coin);
            } else if (coin.getCoinType().isXrpTx()) {
                localTx = wrapXrpTxRecord((XrpTransaction) localTxEntity, coin);
            }
        }


        // The send contact id and the fee are passed as null and isOperation as false. The nested
        // local item and the wallet go along with the item.
        return new MsTxRecordItem(type,
                status,
                entity.getTxHash(),
                String.valueOf(entity.getAmount()),
                entity.getHeight(),
                entity.getCreateTime(),
                null,
                entity.getReceiveContactId(),
                entity.getRemark(),
                coinSymbol,
                null,
                coin,
                false,
                entity,
                localTx, wallet);
    }

    // item type: 0 in, 1 out, 2 transfer
    private static int getType(AppConstants.InOut io) {
        int itemType;
        switch (io) {
            case IN:
                itemType = 0;
                break;
            case OUT:
                itemType = 1;
                break;
            case TRANSFER:
                itemType = 2;
                break;
            // Any direction value other than the three listed is shown as incoming.
            default:
                itemType = 0;
                break;
        }
        return itemType;
    }




    /**
     * Maps the values by name. Any value not listed keeps the initial IN.
     */
    public static TxRecord.InOut getTxRecordInOut(AppConstants.InOut inOut){
        TxRecord.InOut result = TxRecord.InOut.IN;
        switch (inOut) {
            case IN:
                result = TxRecord.InOut.IN;
                break;
            case OUT:
                result = TxRecord.InOut.OUT;
                break;
            case TRANSFER:
                result = TxRecord.InOut.TRANSFER;
                break;
            default:
                break;
        }
        return result;
    }


}
