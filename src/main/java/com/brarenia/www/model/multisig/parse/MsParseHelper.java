/*
 * Converts multisig wallet and multisig transaction data from the network into local database
 * entities, and turns stored multisig transactions into list items for display. The two bean
 * transformers keep only multisig wallets whose coin resolves to a local Coin row, then build a
 * MultiSigEntity with its owners. Each per-chain mapXxxMsTxBean2MsTxEntity method follows the same
 * path: find the local multisig by its remote msId, resolve the coin, derive the direction, build
 * a chain-specific local transaction record only when the tx hash is valid, keep only owners known
 * locally, and attach chain-specific sign data. The msTx transformers run parseMsTxLocalTx first,
 * which reloads the linked local transaction and overwrites its amount and direction with the
 * multisig values, and only then wrap each entity. All database access goes through the
 * field-injected stores, so none of them can be used from the constructor.
 */
package com.brarenia.www.model.multisig.parse;

import com.brarenia.www.app.AppConstants.InOut;
import com.brarenia.www.common.base.model.parse.ParseHelper;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.network.entity.InputsBean;
import com.brarenia.www.model.btc.network.entity.OutputsBean;
import com.brarenia.www.model.btc.network.entity.TxElement;
import com.brarenia.www.model.coin.db.CoinDb;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.EthTxBean;
import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MsTxOwnerEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.network.entity.BtcMsTxSignData;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.OwnersBean;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.XrpDb;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.model.xrp.network.entity.XrpTxBean;
import com.brarenia.www.ui.multisig.MsTxRecordItem;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import static com.brarenia.www.app.AppConstants.InOut.IN;
import static com.brarenia.www.app.AppConstants.InOut.OUT;
import static com.brarenia.www.app.AppConstants.InOut.TRANSFER;
import static com.brarenia.www.model.base.utils.WrapperUtils.getTxRecordInOut;
import static com.brarenia.www.model.base.utils.WrapperUtils.wrapMsTxRecord;
import static com.brarenia.www.model.coin.utils.CoinType.getMsCoinTypeBySymbol;

/**
 * Implements the MsParse contract; getInputs, getOutputs and getApp used below are not declared in
 * this class and come through the inheritance chain.
 */
public class MsParseHelper extends ParseHelper implements MsParse {

    /**
     * Only the scheduler and disposable container go to the base class; the database fields below
     * are filled by field injection after the constructor returns, so they are still null while it
     * runs.
     */
    @Inject
    public MsParseHelper(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(schedulerProvider, compositeDisposable);
    }

    /**
     * Resolves Coin rows either by native type or by contract address. Every mapping path returns
     * null or drops a record when this lookup finds nothing.
     */
    @Inject
    CoinDb mCoinDb;

    /**
     * Maps remote msId values to local MultiSigEntity rows and remote walletIds to local
     * OwnerEntity rows, and lists the wallets linked to a multisig transaction.
     */
    @Inject
    MultiSigDb mMultiSigDb;

    /**
     * Read only in parseMsTxLocalTx, to reload the TxRecord linked to a UTXO-based multisig
     * transaction.
     */
    @Inject
    BtcDb mBtcDb;

    /**
     * Supplies the EthWallet row whose id is stored on each ETHTransaction, and reloads linked
     * ETH-family transactions in parseMsTxLocalTx.
     */
    @Inject
    EthDb mEthDb;

    /**
     * Reloads the linked XrpTransaction in parseMsTxLocalTx; TRX and SOL transactions are also
     * stored in this form.
     */
    @Inject
    XrpDb mXrpDb;


    /**
     * The filter and the map stages must pick the same coin table for each bean, because the map
     * calls c.getId() with no null check and relies on the filter having already proven that the
     * Coin row exists.
     */
    @Override
    public ObservableTransformer<MultiSigBean, MultiSigEntity> msBeanTransformer() {
        return upstream -> upstream
                .filter(multiSigBean -> {
                    // A symbol that getMsCoinTypeBySymbol does not know is dropped here instead of
                    // failing later in the map stage.
                    CoinType type = getMsCoinTypeBySymbol(multiSigBean.getCoinType());
                    if (type == null) {
                        return false;
                    } else if (type == CoinType.ERC20) {
                        // EVM token lookups use the contract address with the token id attached,
                        // so a token with an id is matched only against the entry stored with that
                        // id.
                        return StringUtils.isNotEmpty(multiSigBean.getContractAddress()) &&
                                mCoinDb.getCoinRawByContractAddress(CoinType.ERC20,
                                        multiSigBean.getContractAddressWithTokenId()) != null;
                    } else if (type == CoinType.BSC && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        return mCoinDb.getCoinRawByContractAddress(CoinType.BSC20,
                                    multiSigBean.getContractAddressWithTokenId()) != null;
                    } else if (type == CoinType.ARB && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        return mCoinDb.getCoinRawByContractAddress(CoinType.ARB20,
                                    multiSigBean.getContractAddressWithTokenId()) != null;
                    } else if (type == CoinType.OP && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        return mCoinDb.getCoinRawByContractAddress(CoinType.OP20,
                                    multiSigBean.getContractAddressWithTokenId()) != null;
                    } else if (type == CoinType.BASE && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        return mCoinDb.getCoinRawByContractAddress(CoinType.BASE20,
                                    multiSigBean.getContractAddressWithTokenId()) != null;
                    }else if (type == CoinType.AVAX && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        return mCoinDb.getCoinRawByContractAddress(CoinType.AVAX20,
                                        multiSigBean.getContractAddressWithTokenId()) != null;
                    } else if (type == CoinType.TRX && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        // TRX and SOL tokens are looked up by the bare contract address, without
                        // any token id suffix.
                        return mCoinDb.getCoinRawByContractAddress(CoinType.TRC20,
                                        multiSigBean.getContractAddress()) != null;
                    } else if (type == CoinType.SOL && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        return mCoinDb.getCoinRawByContractAddress(CoinType.SPL20,
                                        multiSigBean.getContractAddress()) != null;
                    } else {
                        // Covers native coins on token-capable chains whose bean has no contract
                        // address, as well as every other type, such as UTXO coins.
                        return mCoinDb.getCoinRawByType(type) != null;
                    }
                })
                .map(multiSigBean -> {
                    //币种实体
                    Coin c;
                    // Picks the coin again by comparing the bean's symbol with each CoinType
                    // symbol case-insensitively. The ERC20 branch skips the empty-contract check
                    // only because the filter above already rejected those beans.
                    if (multiSigBean.getCoinType().equalsIgnoreCase(CoinType.ERC20.getSymbol())) {
                        c = mCoinDb.getCoinRawByContractAddress(CoinType.ERC20,
                                multiSigBean.getContractAddressWithTokenId());
                    } else if (multiSigBean.getCoinType().equalsIgnoreCase(CoinType.TRX.getSymbol())
                            && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        c = mCoinDb.getCoinRawByContractAddress(CoinType.TRC20,
                                multiSigBean.getContractAddress());
                    } else if (multiSigBean.getCoinType().equalsIgnoreCase(CoinType.SOL.getSymbol())
                            && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        c = mCoinDb.getCoinRawByContractAddress(CoinType.SPL20,
                                multiSigBean.getContractAddress());
                    } else if (multiSigBean.getCoinType().equalsIgnoreCase(CoinType.BSC.getSymbol())
                            && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        c = mCoinDb.getCoinRawByContractAddress(CoinType.BSC20,
                                multiSigBean.getContractAddressWithTokenId());
                    } else if (multiSigBean.getCoinType().equalsIgnoreCase(CoinType.ARB.getSymbol())
                            && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        c = mCoinDb.getCoinRawByContractAddress(CoinType.ARB20,
                                multiSigBean.getContractAddressWithTokenId());
                    } else if (multiSigBean.getCoinType().equalsIgnoreCase(CoinType.OP.getSymbol())
                            && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        c = mCoinDb.getCoinRawByContractAddress(CoinType.OP20,
                                multiSigBean.getContractAddressWithTokenId());
                    } else if (multiSigBean.getCoinType().equalsIgnoreCase(CoinType.BASE.getSymbol())
                            && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        c = mCoinDb.getCoinRawByContractAddress(CoinType.BASE20,
                                multiSigBean.getContractAddressWithTokenId());
                    } else if (multiSigBean.getCoinType().equalsIgnoreCase(CoinType.AVAX.getSymbol())
                            && StringUtils.isNotEmpty(multiSigBean.getContractAddress())) {
                        c = mCoinDb.getCoinRawByContractAddress(CoinType.AVAX20,
                                multiSigBean.getContractAddressWithTokenId());
                    }  else {
                        // Reached for any bean without a contract, so it must map to the same
                        // native type that the filter checked through getCoinRawByType.
                        c = mCoinDb.getCoinRawByType(getMsCoinTypeBySymbol(multiSigBean.getCoinType()));
                    }

                    //owenerList
                    List<OwnersBean> ownersBeans = multiSigBean.getOwners();
                    List<OwnerEntity> ownerEntities = new ArrayList<>();
                    for (OwnersBean o : ownersBeans) {
                        // Each owner's update time string is turned into a Date with
                        // DateUtils.parseDate; the remaining fields are copied from the bean
                        // unchanged.
                        OwnerEntity ownerEntity = new OwnerEntity(null, null, o.getSignOrder(),
                                o.getSignWeight(), o.getRoles(), o.getWalletId(),
                                o.getStatus(), DateUtils.parseDate(o.getUpdateTime()), o.getEthAddress());
                        ownerEntities.add(ownerEntity);

                    }
                    // The local primary key is null while the remote msId is stored as well. The
                    // transaction mappers below later find this row through
                    // getMultiSigEntityRawByMsId(bean.getMsId()).
                    MultiSigEntity multiSigEntity = new MultiSigEntity(null, c.getId(), multiSigBean.getAddress(),
                            multiSigBean.getAlias(), multiSigBean.getCoinType(), DateUtils.parseDate(multiSigBean.getCreateTime()),
                            multiSigBean.getDescription(), multiSigBean.getInitiator(), multiSigBean.getMsId(),
                            multiSigBean.getOwnerNum(), multiSigBean.getRedeemScript(),
                            multiSigBean.getRequiredNum(), multiSigBean.getStatus(),
                            multiSigBean.getTimestamp(), multiSigBean.getTxHash(),
                            DateUtils.parseDate(multiSigBean.getUpdateTime()),
                            "0",
                            "0", multiSigBean.getVersion(), multiSigBean.isEnterprise(), multiSigBean.getMinOwner(), multiSigBean.getMaxOwner());
                    // Owners are only attached in memory through the setter; this transformer
                    // itself writes nothing to the database.
                    multiSigEntity.setOwners(ownerEntities);
                    return multiSigEntity;

                });
    }

    /**
     * Flattens each emitted list into single beans and runs them through msBeanTransformer. toList
     * then gathers everything into one list, which is emitted only when the upstream completes.
     * Beans with no owners, or with a coin that is not in the local store, are silently dropped,
     * so the result can be shorter than the input. An empty input list gives an empty result.
     */
    @Override
    public ObservableTransformer<List<MultiSigBean>, List<MultiSigEntity>> msBeanListTransformer() {
        return upstream -> upstream
                .flatMapIterable(multiSigBeans -> multiSigBeans)
                .filter(multiSigBean -> ListUtils.isNotEmpty(multiSigBean.getOwners()))
                .compose(msBeanTransformer())
                .filter(multiSigEntity -> multiSigEntity != null)
                .toList()
                .toObservable();
    }

    /**
     * Returns null when the inputs or outputs are empty, when the multisig address appears in
     * neither, or when the local multisig has no coin. The local MultiSigEntity for the bean's
     * msId must already exist, since its id and address are read without a null check.
     */
    @Override
    public MsTxEntity mapUtxoMsTxBean2MsTxEntity(Wallet wallet, UtxoMsTxBean utxoMsTxBean) {

        MultiSigEntity localMsEntity = mMultiSigDb.getMultiSigEntityRawByMsId(utxoMsTxBean.getMsId());
        Long localMsId = localMsEntity.getId();
        String localAddress = localMsEntity.getAddress();
        List<InputsBean> inputs = utxoMsTxBean.getInputs();
        List<OutputsBean> outputs = utxoMsTxBean.getOutputs();
        if (ListUtils.isEmpty(inputs) || ListUtils.isEmpty(outputs)) {
            return null;
        }
        //解析UtxoMs交易的交易数据
        long myInputAmount = 0;
        long otherInputAmount = 0;
        String otherInputAddress = null;
        for (InputsBean input : inputs) {
            if (StringUtils.equals(localAddress, input.getAddress())) {
                myInputAmount += input.getValue();
            } else {
                otherInputAmount += input.getValue();
                otherInputAddress = input.getAddress();
            }
        }

        // Same split for outputs. otherOutputAddress keeps the last foreign output and is used as
        // the recipient for outgoing transactions.
        String otherOutputAddress = null;
        long myOutputAmount = 0;
        long otherOutputAmount = 0;
        for (OutputsBean output : outputs) {
            if (StringUtils.equals(localAddress, output.getAddress())) {
                myOutputAmount += output.getValue();
            } else {
                otherOutputAmount += output.getValue();
                otherOutputAddress = output.getAddress();
            }
        }
        InOut inOut;
        long sumAmount;
        String fromAddress = otherInputAddress;
        String address;
        // Direction rule with worked numbers. Inputs mine 10000 and others 0, outputs mine 3000
        // and others 6000: myInput is greater than myOutput, so the result is OUT with amount
        // 6000. Inputs mine 0 and others 5000, outputs mine 4000 and others 500: the result is IN
        // with amount 4000. Any transaction with no foreign inputs counts as OUT.
        if (myInputAmount > myOutputAmount || otherInputAmount == 0) {
            inOut = InOut.OUT;
            sumAmount = otherOutputAmount;
            fromAddress = localAddress;
            address = otherOutputAddress;
        } else {
            if (myInputAmount < myOutputAmount) {//in
                inOut = IN;
                sumAmount = myOutputAmount;
                address = localAddress;
            } else if (myInputAmount > 0) {//transfer
                inOut = TRANSFER;
                sumAmount = otherInputAmount;
                fromAddress = localAddress;
                address = localAddress;
            } else {
                // Only reached when the multisig address contributes no input and receives no
                // output while other inputs exist, so there is nothing to record for this wallet.
                return null;
            }

        }

        // Fee equals total inputs minus total outputs. In the OUT example above it is 10000 − 3000
        // − 6000 = 1000; in the IN example it is 5000 − 4500 = 500.
        long fee = myInputAmount + otherInputAmount - myOutputAmount - otherOutputAmount;


        //local tx
        TxRecord txRecord = null;
        String txHash2 = utxoMsTxBean.getTxHash();

        // The coin comes through the local multisig's relation rather than from the bean, and it
        // is checked only after the amounts are computed. A missing coin drops the whole
        // transaction.
        Coin coin = localMsEntity.getCoin();
        if (coin == null) {
            return null;
        }
        // Without a valid hash, txRecord stays null and the entity is returned with no local
        // transaction attached.
        if (!StringUtils.isInValidTxHash(txHash2)) {
            //txRecord
            TxElement txElement = new TxElement(utxoMsTxBean.getCreateTime(),
                    utxoMsTxBean.getHeight(), txHash2, inputs, outputs,
                    utxoMsTxBean.getRemark(), utxoMsTxBean.getMsTxId(),
                    null,
                    utxoMsTxBean.getReceiveContactId(),
                    utxoMsTxBean.getTxType(),
                    utxoMsTxBean.getPriceUsd(),
                    utxoMsTxBean.getTxSize(), utxoMsTxBean.getTxVsize()
            );

            // Passes the precomputed fee, amount and direction, because mapTxElement2TxRecordForMs
            // takes them from its parameters rather than working them out from the element.
            txRecord = mapTxElement2TxRecordForMs(wallet.getId(), coin.getCoinType(), txElement, fee, sumAmount, inOut);

        }


        //owener
        List<MsTxOwnerEntity> msTxOwnerEntities = new ArrayList<>();
        // Only owners that already exist locally for this multisig and walletId are linked, so the
        // owner list can be shorter than the remote one, or empty.
        List<OwnersBean> ownersBeans = utxoMsTxBean.getOwners();
        if (!ListUtils.isEmpty(ownersBeans)) {
            for (OwnersBean o : ownersBeans) {
                OwnerEntity ownerEntityRawByLocalMsIdAndWalletName = mMultiSigDb
                        .getOwnerEntityRawByLocalMsIdAndWalletName(localMsId, o.getWalletId());
                if (ownerEntityRawByLocalMsIdAndWalletName == null) {
                    //跳过本地不存在的owner
                    continue;
                }
                MsTxOwnerEntity msTxOwnerEntity = new MsTxOwnerEntity(null, null,
                        ownerEntityRawByLocalMsIdAndWalletName.getId(),
                        o.getSignOrder(),
                        o.getStatus(),
                        DateUtils.parseDate(o.getUpdateTime())
                );
                msTxOwnerEntities.add(msTxOwnerEntity);

            }
        }

        // This is the only mapper that overrides the remote status from the transaction type; the
        // ETH, TRX and SOL paths store the bean status unchanged.
        int status = utxoMsTxBean.getStatus();
        if (utxoMsTxBean.getTxType() == 2) {
            status = 3;
        }
        // UTXO sign data is the JSON form of the raw inputs and outputs. The other chains use the
        // nonce with hex data, the bean's JSON string, or the transaction account.
        String signData = JsonUtils.serialize(new BtcMsTxSignData(inputs, outputs));
        // The amount is stored as the decimal string of a long. parseMsTxLocalTx later reads it
        // back with Long.valueOf, so this format must stay a plain integer. The address is the
        // foreign output for OUT and the multisig address for IN and TRANSFER.
        MsTxEntity msTxEntity = new MsTxEntity(null,
                localMsId, null, coin.getId(),
                coin.getSymbol(),
                String.valueOf(sumAmount),
                DateUtils.parseDate(utxoMsTxBean.getCreateTime()),
                fromAddress, utxoMsTxBean.getMsId(), utxoMsTxBean.getMsTxId(), utxoMsTxBean.getReceiveContactId(),
                utxoMsTxBean.getRemark(),
                utxoMsTxBean.getHeight(),
                status, utxoMsTxBean.getTimestamp(),
                address, txHash2, DateUtils.parseDate(utxoMsTxBean.getUpdateTime()),
                inOut, signData
        );

        msTxEntity.setOwners(msTxOwnerEntities);
        // Set even when txRecord is null, so the entity always reflects whether a local record was
        // built.
        msTxEntity.setLocalTxEntity(txRecord);
        return msTxEntity;
    }

    /**
     * Resolves the coin again from its type and stores 0 as the coin id when none is found. The
     * fee, amount and direction come from the caller, while every other field is copied from the
     * element.
     */
    protected TxRecord mapTxElement2TxRecordForMs(Long walletId, CoinType coinType,
                                                  TxElement txElement, long fee, long sumAmount, InOut out) {
        Coin coin = mCoinDb.getCoinRawByType(coinType);
        TxRecord txRecord = new TxRecord();
        txRecord.setCoinId(coin == null ? 0 : coin.getId());
        txRecord.setWalletId(walletId);
        txRecord.setSumAmount(sumAmount);
        // The multisig InOut value is converted into the TxRecord's own direction representation
        // through getTxRecordInOut.
        txRecord.setInOut(getTxRecordInOut(out));


        txRecord.setTxHash(txElement.getTxHash());
        txRecord.setHeight(txElement.getHeight());
        txRecord.setCreatedTime(DateUtils.parseDate(txElement.getCreatedTime()));
        txRecord.setRemark(txElement.getRemark());
        txRecord.setElementId(txElement.getTimestamp());
        txRecord.setFee(fee);
        txRecord.setTxType(txElement.getTxType());
        txRecord.setSendContactId(txElement.getSendContactId());
        txRecord.setReceiveContactId(txElement.getReceiveContactId());
        // The inputs and outputs are converted with the record under construction passed in; the
        // scalar fields above are all set before this point.
        txRecord.setInputs(getInputs(txElement.getInputs(), txRecord));
        txRecord.setOutputs(getOutputs(txElement.getOutputs(), txRecord));
        txRecord.setPriceUsd(txElement.getPriceUsd());
        txRecord.setTxSize(txElement.getTxSize());
        txRecord.setTxVsize(txElement.getTxVsize());

        return txRecord;
    }


    /**
     * msCoinType chooses the chain family. Within each family, a toAddress that is present and
     * differs from receiveAddress means a token transfer, and the coin is then looked up by
     * contract. Returns null when no Coin row matches.
     */
    @Override
    public MsTxEntity mapEthMsTxBean2MsTxEntity(Wallet wallet, EthMsTxBean ethMsTxBean,
                                                CoinType msCoinType) {
        //ms
        MultiSigEntity localMsEntity = mMultiSigDb.getMultiSigEntityRawByMsId(ethMsTxBean.getMsId());
        long localMsId = localMsEntity.getId();


        String fromAddress = ethMsTxBean.getFromAddress();
        String toAddress = ethMsTxBean.getToAddress();
        String receiveAddress = ethMsTxBean.getReceiveAddress();
        String address = ethMsTxBean.getAddress();
        // A non-null normalized value means the transaction carries call data.
        String normalizedHexData = MsHexDataUtils.normalizeHexData(ethMsTxBean.getHexData());


        // With call data present, toAddress and receiveAddress are made equal: the receive address
        // is used if it is set, otherwise the to address. This forces the native-coin branch
        // below. For example, to = C and receive = R both become R, so the native coin is used
        // rather than a token at C.
        if(normalizedHexData != null) {
            toAddress = StringUtils.isEmpty(receiveAddress) ? toAddress : receiveAddress;
            receiveAddress = toAddress;
        }


        String tableName;

        Coin coin;
        // ETC never resolves a token; it always maps to the native ETC coin and table.
        if (msCoinType == CoinType.ETC) {
            coin = mCoinDb.getCoinRawByType(CoinType.ETC);
            tableName = "ETC";
        } else if (msCoinType == CoinType.BSC || msCoinType == CoinType.BSC20) {
            // The contract key is toAddress, with "_" and the token id appended when a token id is
            // present; for example to "0xab" and token id "7" give "0xab_7". This matches the key
            // form that msBeanTransformer looks up.
            if (StringUtils.isNotEmpty(toAddress)
                    && !StringUtils.equals(toAddress, receiveAddress)) {
                //有合约地址
                String contractAddress = StringUtils.isNotEmpty(ethMsTxBean.getTokenId())
                        ? toAddress + "_" + ethMsTxBean.getTokenId() : toAddress;
                coin = mCoinDb.getCoinRawByContractAddress(CoinType.BSC20, contractAddress);
            } else {
                coin = mCoinDb.getCoinRawByType(CoinType.BSC);
            }
            // On these chains the table name is the chain symbol for both native and token
            // transfers, unlike the ETH branch, which separates "ERC20" from "ETH".
            tableName = CoinType.BSC.getSymbol();
        } else if(msCoinType == CoinType.ARB || msCoinType == CoinType.ARB20){
            if (StringUtils.isNotEmpty(toAddress)
                    && !StringUtils.equals(toAddress, receiveAddress)) {
                //有合约地址
                String contractAddress = StringUtils.isNotEmpty(ethMsTxBean.getTokenId())
                        ? toAddress + "_" + ethMsTxBean.getTokenId() : toAddress;
                coin = mCoinDb.getCoinRawByContractAddress(CoinType.ARB20, contractAddress);
            } else {
                coin = mCoinDb.getCoinRawByType(CoinType.ARB);
            }
            tableName = CoinType.ARB.getSymbol();
        } else if (msCoinType == CoinType.OP || msCoinType == CoinType.OP20) {
            if (StringUtils.isNotEmpty(toAddress)
                    && !StringUtils.equals(toAddress, receiveAddress)) {
                //有合约地址
                String contractAddress = StringUtils.isNotEmpty(ethMsTxBean.getTokenId())
                        ? toAddress + "_" + ethMsTxBean.getTokenId() : toAddress;
                coin = mCoinDb.getCoinRawByContractAddress(CoinType.OP20, contractAddress);
            } else {
                coin = mCoinDb.getCoinRawByType(CoinType.OP);
            }
            tableName = CoinType.OP.getSymbol();
        } else if (msCoinType == CoinType.BASE || msCoinType == CoinType.BASE20) {
            if (StringUtils.isNotEmpty(toAddress)
                    && !StringUtils.equals(toAddress, receiveAddress)) {
                //有合约地址
                String contractAddress = StringUtils.isNotEmpty(ethMsTxBean.getTokenId())
                        ? toAddress + "_" + ethMsTxBean.getTokenId() : toAddress;
                coin = mCoinDb.getCoinRawByContractAddress(CoinType.BASE20, contractAddress);
            } else {
                coin = mCoinDb.getCoinRawByType(CoinType.BASE);
            }
            tableName = CoinType.BASE.getSymbol();
        }else if (msCoinType == CoinType.AVAX || msCoinType == CoinType.AVAX20) {
            if (StringUtils.isNotEmpty(toAddress)
                    && !StringUtils.equals(toAddress, receiveAddress)) {
                //有合约地址
                String contractAddress = StringUtils.isNotEmpty(ethMsTxBean.getTokenId())
                        ? toAddress + "_" + ethMsTxBean.getTokenId() : toAddress;
                coin = mCoinDb.getCoinRawByContractAddress(CoinType.AVAX20, contractAddress);
            } else {
                coin = mCoinDb.getCoinRawByType(CoinType.AVAX);
            }
            tableName = CoinType.AVAX.getSymbol();
        }
        else {
            //ETH类型
            if (StringUtils.isNotEmpty(toAddress)
                    && !StringUtils.equals(toAddress, receiveAddress)) {
                //有合约地址
                String contractAddress = StringUtils.isNotEmpty(ethMsTxBean.getTokenId())
                        ? toAddress + "_" + ethMsTxBean.getTokenId() : toAddress;
                coin = mCoinDb.getCoinRawByContractAddress(CoinType.ERC20, contractAddress);
                tableName = "ERC20";
            } else {
                coin = mCoinDb.getCoinRawByType(CoinType.ETH);
                tableName = "ETH";
            }
        }
        if (coin == null) {
            return null;
        }


        String amount;
        try {
            // The amount hex is read as base 16 after dropping "0x", so "0x64" becomes "100". An
            // unparsable value is recorded as "0" instead of failing the mapping.
            amount = new BigInteger(ethMsTxBean.getAmountHex().replace("0x", ""), 16).toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            amount = "0";
        }

        InOut inOut;

        // Direction is relative to the multisig address: both sender and receiver gives TRANSFER,
        // sender only gives OUT, and every other case, including an address on neither side, gives
        // IN.
        if (StringUtils.equals(address, fromAddress) && StringUtils.equals(address, receiveAddress)) {
            inOut = TRANSFER;
        } else if (StringUtils.equals(address, fromAddress)) {
            inOut = InOut.OUT;
        } else {
            inOut = InOut.IN;
        }

        //local tx
        ETHTransaction localTxRecord = null;
        String txHash2 = ethMsTxBean.getTxHash();

        // As in the UTXO path, a local ETHTransaction is built only when the hash is valid.
        if (!StringUtils.isInValidTxHash(txHash2)) {

            EthTxBean ethTxBean = new EthTxBean(
                    ethMsTxBean.getAmountHex(),
                    (int) ethMsTxBean.getHeight(),
                    ethMsTxBean.getCreateTime(),
                    fromAddress,
                    toAddress,
                    ethMsTxBean.getGas(),
                    ethMsTxBean.getGasPrice(),
                    ethMsTxBean.getMsTxId(),
                    String.valueOf(ethMsTxBean.getNonce()),
                    receiveAddress,
                    ethMsTxBean.getReceiveContactId(),
                    ethMsTxBean.getRemark(),
                    ethMsTxBean.getSendContactId(),
                    txHash2,
                    ethMsTxBean.getUpdateTime(),
                    ethMsTxBean.getPriceUsd(), ethMsTxBean.getTokenId(),
                    0, ethMsTxBean.getGasLimit(), ethMsTxBean.getEthFromName(), ethMsTxBean.getEthReceiveName(),
                    ethMsTxBean.getErrorReason(), ethMsTxBean.getHasInput(),
                    null, null, null, null);

            // May still yield null when the multisig address is neither the sender nor the receive
            // address.
            localTxRecord = mapEthTxBean2EthTransactionForMs(wallet.getId(), coin, ethTxBean, address);

        }

        //owener
        List<OwnersBean> ownersBeans = ethMsTxBean.getOwners();
        List<MsTxOwnerEntity> msTxOwnerEntities = new ArrayList<>();
        if (!ListUtils.isEmpty(ownersBeans)) {
            for (OwnersBean o : ownersBeans) {
                // As in the UTXO path, owners whose walletId has no local OwnerEntity for this
                // multisig are skipped.
                OwnerEntity ownerEntityRawByLocalMsIdAndWalletName = mMultiSigDb
                        .getOwnerEntityRawByLocalMsIdAndWalletName(localMsId, o.getWalletId());
                if (ownerEntityRawByLocalMsIdAndWalletName == null) {
                    //跳过本地不存在的owner
                    continue;
                }
                MsTxOwnerEntity msTxOwnerEntity = new MsTxOwnerEntity(null, null,
                        ownerEntityRawByLocalMsIdAndWalletName.getId(),
                        o.getSignOrder(),
                        o.getStatus(),
                        DateUtils.parseDate(o.getUpdateTime())
                );
                msTxOwnerEntities.add(msTxOwnerEntity);

            }
        }

        // The sign data combines the nonce with the normalized call data, which may be null when
        // the bean has no usable hex data.
        String signData = MsHexDataUtils.buildEthSignData(ethMsTxBean.getNonce(), normalizedHexData);


        //ms
        MsTxEntity msTxEntity = new MsTxEntity(null,
                localMsId,
                null, coin.getId(),
                tableName,
                String.valueOf(amount),
                DateUtils.parseDate(ethMsTxBean.getCreateTime()),
                fromAddress, ethMsTxBean.getMsId(), ethMsTxBean.getMsTxId(),
                ethMsTxBean.getReceiveContactId(),
                ethMsTxBean.getRemark(),
                ethMsTxBean.getHeight(),
                ethMsTxBean.getStatus(),
                ethMsTxBean.getTimestamp(), receiveAddress, txHash2,
                DateUtils.parseDate(ethMsTxBean.getUpdateTime()),
                inOut, signData
        );
        msTxEntity.setOwners(msTxOwnerEntities);
        msTxEntity.setLocalTxEntity(localTxRecord);

        return msTxEntity;


    }

    /**
     * The coin is chosen by assetId: a non-empty value other than the TRX symbol means a TRC20
     * token looked up by that id, and anything else means native TRX. Returns null when the coin
     * is unknown.
     */
    @Override
    public MsTxEntity mapTrxMsTxBean2MsTxEntity(Wallet wallet, TrxMsTxBean trxMsTxBean) {
        //ms
        MultiSigEntity localMsEntity = mMultiSigDb.getMultiSigEntityRawByMsId(trxMsTxBean.getMsId());
        long localMsId = localMsEntity.getId();

        String fromAddress = trxMsTxBean.getFromAccount();
        String toAddress = trxMsTxBean.getToAccount();
        String assetId = trxMsTxBean.getAssetId();
        String msgType = trxMsTxBean.getMsgType();
        String address = trxMsTxBean.getAddress();

        boolean isTrc20;

        Coin coin;
        if (StringUtils.isNotEmpty(assetId) && !assetId.equalsIgnoreCase(CoinType.TRX.getSymbol())) {
            //TRC20类型
            coin = mCoinDb.getCoinRawByContractAddress(CoinType.TRC20, assetId);
            isTrc20 = true;
        } else {
            //TRX类型
            coin = mCoinDb.getCoinRawByType(CoinType.TRX);
            isTrc20 = false;
        }
        if (coin == null) {
            return null;
        }


        String amount;
        // The amount is copied as the bean's string, with no hex parsing, unlike the ETH path.
        amount = trxMsTxBean.getAmount();


        InOut inOut;

        // Same direction rule as the ETH path, except that toAccount is compared instead of the
        // receive address.
        if (StringUtils.equals(address, fromAddress) && StringUtils.equals(address, toAddress)) {
            inOut = TRANSFER;
        } else if (StringUtils.equals(address, fromAddress)) {
            inOut = InOut.OUT;
        } else {
            inOut = InOut.IN;
        }

        //local tx
        XrpTransaction localTxRecord = null;
        String txHash2 = trxMsTxBean.getTxHash();

        if (!StringUtils.isInValidTxHash(txHash2)) {

            // TRX data is packed into an XrpTxBean so that mapTrxTxBean2XrpTransactionForMs can
            // store it as an XrpTransaction; the message type travels in that bean.
            XrpTxBean ethTxBean = new XrpTxBean(
                    trxMsTxBean.getTxHash(),
                    fromAddress,
                    toAddress,
                    trxMsTxBean.getAmount(),
                    trxMsTxBean.getFee(),
                    trxMsTxBean.getTxType(),
                    assetId,
                    msgType,
                    "",
                    "",
                    trxMsTxBean.getHeight(),
                    "0",
                    trxMsTxBean.getReceiveContactId(),
                    null,
                    trxMsTxBean.getRemark(),
                    "",
                    trxMsTxBean.getCreateTime(),
                    trxMsTxBean.getUpdateTime(),
                    trxMsTxBean.getPriceUsd(),
                    trxMsTxBean.getTrxErrorReason(),
                    trxMsTxBean.getFromAccountTag(),
                    trxMsTxBean.getToAccountTag());

            localTxRecord = mapTrxTxBean2XrpTransactionForMs(wallet.getId(), coin, ethTxBean, address);

        }

        //owener
        List<OwnersBean> ownersBeans = trxMsTxBean.getOwners();
        List<MsTxOwnerEntity> msTxOwnerEntities = new ArrayList<>();
        if (!ListUtils.isEmpty(ownersBeans)) {
            for (OwnersBean o : ownersBeans) {
                // As in the UTXO path, owners whose walletId has no local OwnerEntity for this
                // multisig are skipped.
                OwnerEntity ownerEntityRawByLocalMsIdAndWalletName = mMultiSigDb
                        .getOwnerEntityRawByLocalMsIdAndWalletName(localMsId, o.getWalletId());
                if (ownerEntityRawByLocalMsIdAndWalletName == null) {
                    //跳过本地不存在的owner
                    continue;
                }
                MsTxOwnerEntity msTxOwnerEntity = new MsTxOwnerEntity(null, null,
                        ownerEntityRawByLocalMsIdAndWalletName.getId(),
                        o.getSignOrder(),
                        o.getStatus(),
                        DateUtils.parseDate(o.getUpdateTime())
                );
                msTxOwnerEntities.add(msTxOwnerEntity);

            }
        }

        //ms
        String signData = trxMsTxBean.getJsonStr();
        MsTxEntity msTxEntity = new MsTxEntity(null,
                localMsId,
                null, coin.getId(),
                isTrc20 ? CoinType.TRC20.getSymbol() : coin.getSymbol(),
                String.valueOf(amount),
                DateUtils.parseDate(trxMsTxBean.getCreateTime()),
                fromAddress, trxMsTxBean.getMsId(), trxMsTxBean.getMsTxId(),
                trxMsTxBean.getReceiveContactId(),
                trxMsTxBean.getRemark(),
                trxMsTxBean.getHeight(),
                trxMsTxBean.getStatus(),
                trxMsTxBean.getTimestamp(), toAddress, txHash2,
                DateUtils.parseDate(trxMsTxBean.getUpdateTime()),
                inOut, signData
        );
        msTxEntity.setOwners(msTxOwnerEntities);
        msTxEntity.setLocalTxEntity(localTxRecord);

        return msTxEntity;
    }

    /**
     * Mirrors the TRX mapper, with tokenMint in place of assetId, so a mint other than the SOL
     * symbol resolves an SPL20 coin.
     */
    @Override
    public MsTxEntity mapSolMsTxBean2MsTxEntity(Wallet wallet, SolMsTxBean solMsTxBean) {
        //ms
        MultiSigEntity localMsEntity = mMultiSigDb.getMultiSigEntityRawByMsId(solMsTxBean.getMsId());
        long localMsId = localMsEntity.getId();

        String fromAddress = solMsTxBean.getFromAccount();
        String toAddress = solMsTxBean.getToAccount();
        String tokenMint = solMsTxBean.getTokenMint();
        String address = solMsTxBean.getAddress();

        Coin coin;
        if (StringUtils.isNotEmpty(tokenMint) && !tokenMint.equalsIgnoreCase(CoinType.SOL.getSymbol())) {
            //SPL20类型
            coin = mCoinDb.getCoinRawByContractAddress(CoinType.SPL20, tokenMint);
        } else {
            //SOL类型
            coin = mCoinDb.getCoinRawByType(CoinType.SOL);
        }
        if (coin == null) {
            return null;
        }


        String amount;
        amount = solMsTxBean.getAmount();


        InOut inOut;

        if (StringUtils.equals(address, fromAddress) && StringUtils.equals(address, toAddress)) {
            inOut = TRANSFER;
        } else if (StringUtils.equals(address, fromAddress)) {
            inOut = InOut.OUT;
        } else {
            inOut = InOut.IN;
        }

        //local tx
        XrpTransaction localTxRecord = null;
        String txHash2 = solMsTxBean.getTxHash();

        if (!StringUtils.isInValidTxHash(txHash2)) {

            // SOL data is likewise packed into an XrpTxBean, with the token mint in the asset
            // position and no message type.
            XrpTxBean ethTxBean = new XrpTxBean(
                    solMsTxBean.getTxHash(),
                    fromAddress,
                    toAddress,
                    solMsTxBean.getAmount(),
                    solMsTxBean.getFee(),
                    solMsTxBean.getTxType(),
                    tokenMint,
                    "",
                    "",
                    "",
                    solMsTxBean.getHeight(),
                    "0",
                    solMsTxBean.getReceiveContactId(),
                    null,
                    solMsTxBean.getRemark(),
                    "",
                    solMsTxBean.getCreateTime(),
                    solMsTxBean.getUpdateTime(),
                    solMsTxBean.getPriceUsd(),
                    solMsTxBean.getSolErrorReason(),
                    solMsTxBean.getFromAccountTag(),
                    solMsTxBean.getToAccountTag());

            localTxRecord = mapTrxTxBean2XrpTransactionForMs(wallet.getId(), coin, ethTxBean, address);

        }

        //owener
        List<OwnersBean> ownersBeans = solMsTxBean.getOwners();
        List<MsTxOwnerEntity> msTxOwnerEntities = new ArrayList<>();
        if (!ListUtils.isEmpty(ownersBeans)) {
            for (OwnersBean o : ownersBeans) {
                // As in the UTXO path, owners whose walletId has no local OwnerEntity for this
                // multisig are skipped.
                OwnerEntity ownerEntityRawByLocalMsIdAndWalletName = mMultiSigDb
                        .getOwnerEntityRawByLocalMsIdAndWalletName(localMsId, o.getWalletId());
                if (ownerEntityRawByLocalMsIdAndWalletName == null) {
                    //跳过本地不存在的owner
                    continue;
                }
                MsTxOwnerEntity msTxOwnerEntity = new MsTxOwnerEntity(null, null,
                        ownerEntityRawByLocalMsIdAndWalletName.getId(),
                        o.getSignOrder(),
                        o.getStatus(),
                        DateUtils.parseDate(o.getUpdateTime())
                );
                msTxOwnerEntities.add(msTxOwnerEntity);

            }
        }

        //ms
        String signData = solMsTxBean.getTransactionAccount();
        MsTxEntity msTxEntity = new MsTxEntity(null,
                localMsId,
                null, coin.getId(),
                CoinType.SOL.getSymbol(),
                String.valueOf(amount),
                DateUtils.parseDate(solMsTxBean.getCreateTime()),
                fromAddress, solMsTxBean.getMsId(), solMsTxBean.getMsTxId(),
                solMsTxBean.getReceiveContactId(),
                solMsTxBean.getRemark(),
                solMsTxBean.getHeight(),
                solMsTxBean.getStatus(),
                solMsTxBean.getTimestamp(), toAddress, txHash2,
                DateUtils.parseDate(solMsTxBean.getUpdateTime()),
                inOut, signData
        );
        msTxEntity.setOwners(msTxOwnerEntities);
        msTxEntity.setLocalTxEntity(localTxRecord);

        return msTxEntity;
    }

    /**
     * Builds an ETHTransaction from the EthTxBean that the ETH mapper assembled, or returns null
     * when myAddress is neither the sender nor the recipient.
     */
    protected ETHTransaction mapEthTxBean2EthTransactionForMs(Long walletId, Coin coin, EthTxBean ethTxBean, String myAddress) {
        String amount;
        try {
            // Same hex-to-decimal conversion as the multisig amount, with "0" used when the value
            // cannot be parsed.
            amount = new BigInteger(
                    ethTxBean.getAmountValueHex().replace("0x", ""), 16).toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            amount = "0";
        }
        String nonce = ethTxBean.getNonce();
        String gasLimit = ethTxBean.getGas();
        String gasPrice = ethTxBean.getGasPrice();
        // The fee is computed from the gas and gas price strings through
        // StringUtils.computeEthFeeAmount.
        String feeAmount = StringUtils.computeEthFeeAmount(gasLimit, gasPrice,
                1);

        String from = ethTxBean.getEthFrom();
        // Here "to" takes the bean's receive address and "receive" takes its to address, which for
        // a token transfer is the contract address used in the coin lookup.
        String to = ethTxBean.getReceive();
        String remark = ethTxBean.getRemark();

        String receive = ethTxBean.getEthTo();

        String txHash = ethTxBean.getTxHash();
        long localId = ethTxBean.getId();

        // The token id is passed in the contract-address position of ETHTransaction.
        String contractAddress = ethTxBean.getTokenId();

        Date createTime = DateUtils.parseDate(ethTxBean.getCreatedTime());

        Long blockHeight = (long) ethTxBean.getBlockNumberInt();
        // The stored wallet reference is the EthWallet row's id, not the generic walletId, so an
        // EthWallet must exist for this wallet.
        EthWallet ethWallet = mEthDb.getEthWalletRawByWalletId(walletId);
        InOut inOut;

        // A transaction that involves myAddress on neither side produces no local record.
        // Otherwise it is TRANSFER when both sides match, OUT when only the sender matches, and IN
        // when only the recipient matches.
        if (StringUtils.equals(myAddress, from) || StringUtils.equals(myAddress, to)) {
            if (StringUtils.equals(myAddress, from) && StringUtils.equals(myAddress, to)) {
                inOut = InOut.TRANSFER;
            } else {
                if (StringUtils.equals(myAddress, from)) {
                    inOut = OUT;
                } else if (StringUtils.equals(myAddress, to)) {
                    inOut = IN;
                } else {
                    inOut = IN;
                }
            }
        } else {
            return null;
        }

        String sendContactId = ethTxBean.getSendContactId();
        String receiveContactId = ethTxBean.getReceiveContactId();

        ETHTransaction ethTransaction = new ETHTransaction(null, amount, feeAmount, gasLimit, gasPrice,
                nonce, from, to, remark, receive, txHash,
                createTime, blockHeight, inOut, ethWallet.getId(), sendContactId,
                receiveContactId, coin != null ? coin.getId() : null,
                localId, ethTxBean.getPriceUsd(), contractAddress,
                ethTxBean.getGasLimit(),
                ethTxBean.getEthFromName(),
                ethTxBean.getEthReceiveName(),
                ethTxBean.getErrorReason(),
                ethTxBean.getHasInput(), null, coin.getCoinType(), null
        );


        return ethTransaction;
    }

    /**
     * Shared by the TRX and SOL mappers. It uses the same direction rule as the ETH variant, but
     * stores the generic walletId directly instead of looking up a chain-specific wallet row.
     */
    protected XrpTransaction mapTrxTxBean2XrpTransactionForMs(Long walletId, Coin coin, XrpTxBean bean, String myAddress) {
        String from = bean.getFromAccount();
        String to = bean.getToAccount();
        Date createTime = DateUtils.parseDate(bean.getCreatedTime());
        InOut inOut;

        // Returns null when myAddress is neither the from account nor the to account, so the
        // caller attaches no local transaction.
        if (StringUtils.equals(myAddress, from) || StringUtils.equals(myAddress, to)) {
            if (StringUtils.equals(myAddress, from) && StringUtils.equals(myAddress, to)) {
                inOut = InOut.TRANSFER;
            } else {
                if (StringUtils.equals(myAddress, from)) {
                    inOut = OUT;
                } else if (StringUtils.equals(myAddress, to)) {
                    inOut = IN;
                } else {
                    inOut = IN;
                }
            }
        } else {
            return null;
        }

        String sendContactId = bean.getSendContactId();
        String receiveContactId = bean.getReceiveContactId();
        XrpTransaction e = new XrpTransaction(null, bean.getAmount(), bean.getFee(),
                bean.getSequence(), from, bean.getMemo(),
                to, bean.getTxHash(), createTime,
                bean.getLedger(), inOut,
                walletId, sendContactId,
                receiveContactId, coin.getId(), bean.getTxType(), bean.getOperationType(), bean.getAssetType(), bean.getTimestamp(),
                bean.getPriceUsd(), bean.getErrorReason(), bean.getFromAccountTag(),
                bean.getToAccountTag());

        return e;
    }

    /**
     * Flattens the list, refreshes and wraps each entity through msTxTransformer, and emits one
     * gathered list once the upstream completes.
     */
    @Override
    public ObservableTransformer<List<MsTxEntity>, List<MsTxRecordItem>> msTxsTransformer() {
        return upstream -> upstream
                .flatMapIterable(msTxEntities -> msTxEntities)
                .compose(msTxTransformer())
                .toList()
                .toObservable();
    }

    /**
     * parseMsTxLocalTx must run before wrapping so the item is built from a local transaction
     * whose amount and direction already match the multisig entity. The wallet argument is null
     * here.
     */
    @Override
    public ObservableTransformer<MsTxEntity, MsTxRecordItem> msTxTransformer() {
        return upstream -> upstream
                .map(msTxEntity -> {
                    parseMsTxLocalTx(msTxEntity);
                    return msTxEntity;
                })
                .map(msTxEntity -> wrapMsTxRecord(msTxEntity,msTxEntity.getCoin(), null));
    }

    /**
     * Emits one item per wallet linked to each entity, so a transaction shared by two local
     * wallets appears twice, and one with no linked wallets does not appear at all.
     */
    @Override
    public ObservableTransformer<List<MsTxEntity>, List<MsTxRecordItem>> msTxsTransformerNoWallet() {
        return upstream -> upstream
                .map(msTxEntities -> {
                    List<MsTxRecordItem> msTxRecordItems = new ArrayList<>();

                    for (MsTxEntity msTxEntity : msTxEntities) {
                        parseMsTxLocalTx(msTxEntity);
                        List<Wallet> wallets = mMultiSigDb.getWalletsRawByMsTxEntity(msTxEntity);
                        if (!ListUtils.isEmpty(wallets)) {
                            for (Wallet wallet : wallets) {
                                MsTxRecordItem recordItem = wrapMsTxRecord(msTxEntity, msTxEntity.getCoin(), wallet);
                                msTxRecordItems.add(recordItem);
                            }
                        }

                    }
                    return msTxRecordItems;
                });
    }

    /**
     * Does nothing when there is no linked local transaction id. Otherwise it reloads the record
     * from the store that matches the coin type and overwrites its amount and direction in memory
     * with the multisig entity's values. The stored row itself is not updated here.
     */
    private void parseMsTxLocalTx(MsTxEntity msTxEntity) {
        Long localTxId = msTxEntity.getLocalTxId();
        if (localTxId != null) {//有关联的txRecord
            // Attaches the DAO session so that relation getters such as getCoin can load their
            // targets on this entity.
            msTxEntity.__setDaoSession(getApp().getDaoSession());
            if (msTxEntity.getCoin().getCoinType().isBtcTx()) {
                //btc txrecord
                TxRecord txRecord = mBtcDb.getTxRecordRawById(localTxId);
                if (txRecord != null) {
                    // Long.valueOf requires the multisig amount to be a plain decimal integer,
                    // which the UTXO mapper guarantees by writing String.valueOf(long).
                    txRecord.setSumAmount(Long.valueOf(msTxEntity.getAmount()));
                    txRecord.setInOut(getTxRecordInOut(msTxEntity.getInOut()));
                }
                // Assigned even when the reload returned null, so a link to a missing record ends
                // up as no local transaction.
                msTxEntity.setLocalTxEntity(txRecord);
            } else if (msTxEntity.getCoin().getCoinType().isEthTx()) {
                //eth
                ETHTransaction ethTransaction = mEthDb.getETHTransactionRawById(localTxId);
                if (ethTransaction != null) {
                    ethTransaction.setAmount(msTxEntity.getAmount());
                    ethTransaction.setInOut(msTxEntity.getInOut());
                }
                msTxEntity.setLocalTxEntity(ethTransaction);
            } else if (msTxEntity.getCoin().getCoinType().isXrpTx()) {
                // Covers the XRP-style records that the TRX and SOL mappers produce. Coin types
                // that are not BTC, ETH or XRP transaction types keep whatever local entity was
                // already set.
                XrpTransaction xrpTransaction = mXrpDb.getXrpTransactionRawById(localTxId);
                if (xrpTransaction != null) {
                    xrpTransaction.setAmount(msTxEntity.getAmount());
                    xrpTransaction.setInOut(msTxEntity.getInOut());
                }
                msTxEntity.setLocalTxEntity(xrpTransaction);
            }
        }
    }
}
