package com.brarenia.www.presenter.base;

import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.arb.db.entity.ARB20Token;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;
import com.brarenia.www.model.base.db.entity.BASE20Token;
import com.brarenia.www.model.base.utils.WrapperUtils;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.network.entity.InputsBean;
import com.brarenia.www.model.btc.network.entity.OutputsBean;
import com.brarenia.www.model.btc.network.entity.TxElement;
import com.brarenia.www.model.btc.network.entity.TxXmr;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eos.db.entity.EOS20Token;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.EthTxBean;
import com.brarenia.www.model.eth.network.entity.QuerySymbolRequest;
import com.brarenia.www.model.eth.network.entity.QuerySymbolResponse;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.eventbus.QueryCoinPriceEvent;
import com.brarenia.www.model.luna.db.entity.CW20Token;
import com.brarenia.www.model.op.db.entity.OP20Token;
import com.brarenia.www.model.sol.db.entity.SPL20Token;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.ton.db.entity.TON20Token;
import com.brarenia.www.model.trx.db.entity.TRC20Token;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.model.xrp.network.entity.AtomTxBean;
import com.brarenia.www.model.xrp.network.entity.XrpTxBean;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic over the model and view, so concrete presenters reuse the parsing unchanged. Apart from
 * what ModelPresenter holds, its only instance field is the injected mEthModel; the TRC list is
 * static and shared. Every method reaches storage through the five abstract getters at the end, so
 * a subclass must return working models before any transformer or map method is used.
 */
public abstract class BaseParseTxPresenter<M extends Model, V extends MvpView> extends
        ModelPresenter<M, V> {

    /**
     * Set by injection, not by the constructor, so it is null until the injector has run on the
     * concrete presenter. mapTxElement2TxRecord reads this field directly to fetch the EthWallet
     * of a BTC wallet, while every other EthModel call in this class goes through getEthModel().
     */
    @Inject
    EthModel mEthModel;

    /**
     * Identifiers that saveConfigForTRC20Token accepts: only a TRC20 coin whose contract address
     * is in this list gets a token row and is switched on in the wallet config. An incoming
     * transfer of any other TRC20 contract still gets its coin id, but changes no config. The list
     * is static, filled once when the class loads and afterwards only read, through
     * isInTrcWellKnownList.
     */
    private static List<String> TRC_WELLKNOWN_LIST = new ArrayList<>();

    static {
        // Matching uses equalsIgnoreCase against Coin.getContractAddress(), so an entry only has
        // an effect if it equals a stored contract address apart from case. Entries that look like
        // addresses and purely numeric ones are compared the same way.
        TRC_WELLKNOWN_LIST.add("TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t");
        TRC_WELLKNOWN_LIST.add("TMwFHYXLJaRUPeW6421aqXL4ZEzPRFGkGT");
        TRC_WELLKNOWN_LIST.add("TCFLL5dx5ZJdKnWuesXxi1VPwjLVmWZZy9");
        TRC_WELLKNOWN_LIST.add("1002000");
        TRC_WELLKNOWN_LIST.add("TKkeiboTkxXKJpbmVFbv4a8ov5rAfRDMf9");
        TRC_WELLKNOWN_LIST.add("TLa2f6VPqDgRE67v1736s7bJ8Ray5wYjU7");
        TRC_WELLKNOWN_LIST.add("1001090");
        TRC_WELLKNOWN_LIST.add("TVj7RNVHy6thbM7BWdSe9G6gXwKhjhdNZS");
        TRC_WELLKNOWN_LIST.add("TKSLNVrDjb7xCiAySZvjXB9SxxVFieZA7C");
        TRC_WELLKNOWN_LIST.add("1002939");
        TRC_WELLKNOWN_LIST.add("TNo59Khpq46FGf4sD7XSWYFNfYfbc8CqNK");
        TRC_WELLKNOWN_LIST.add("TKfjV9RNKJJCqPvBtK8L7Knykh7DNWvnYt");
        TRC_WELLKNOWN_LIST.add("TKttnV3FSY1iEoAwB4N52WK2DxdV94KpSd");
        TRC_WELLKNOWN_LIST.add("TNUC9Qb1rRpS5CbWLmNMxXBjyFoydXjWFR");
        TRC_WELLKNOWN_LIST.add("TVgAYofpQku5G4zenXnvxhbZxpzzrk8WVK");
        TRC_WELLKNOWN_LIST.add("THb4CqiFdwNHsWsQCs4JhzwjMWys4aqCbF");
        TRC_WELLKNOWN_LIST.add("TN3W4H6rK2ce4vX9YnFQHwKENnHjoxb3m9");
        TRC_WELLKNOWN_LIST.add("TXrUpXtMBiBUs3yMAWgPowaHVR1f9Gt2Gc");
        TRC_WELLKNOWN_LIST.add("TFczxzPhnThNSqr5by8tvxsdCFRRz6cPNq");
        TRC_WELLKNOWN_LIST.add("TSSMHYeV2uE9qYH95DqyoCuNCzEL1NvU3S");
        TRC_WELLKNOWN_LIST.add("TDyvndWuvX5xTBwHPYJi7J3Yq8pq8yh62h");
        TRC_WELLKNOWN_LIST.add("TKfjV9RNKJJCqPvBtK8L7Knykh7DNWvnYt");
        TRC_WELLKNOWN_LIST.add("TXpw8XeWYeTUd4quDskoUqeQPowRh4jY65");
        TRC_WELLKNOWN_LIST.add("TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8");
        TRC_WELLKNOWN_LIST.add("TUpMhErZL2fhh4sVNULAbNKLokS4GjC1F4");
        TRC_WELLKNOWN_LIST.add("THbVQp8kMjStKNnf2iCY6NEzThKMK5aBHg");
        TRC_WELLKNOWN_LIST.add("TDk91SWz2GvwfZwMTGX21d4ngUUH8YZZAv");
        TRC_WELLKNOWN_LIST.add("TMz2SWatiAtZVVcH2ebpsbVtYwUPT9EdjH");
    }

    /**
     * Only forwards to ModelPresenter. mEthModel is not set here.
     */
    public BaseParseTxPresenter(M model, SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds the transformer for histories made of inputs and outputs. Each TxElement of each
     * emitted list goes through mapTxElement2TxRecord with the given wallet id and coin type, null
     * results are dropped, and toList gathers the rest. Because toList waits for the upstream to
     * complete, several lists emitted before completion come out as one combined list, and an
     * upstream that never completes never emits. The mapping calls model methods that return
     * values directly, so that work runs on whatever thread delivers the upstream items.
     */
    protected ObservableTransformer<List<TxElement>, List<TxRecord>> parseTxRecordTransformer(
            Long walletId, CoinType coinType) {
        return upstream -> upstream
                .flatMapIterable(txElements -> txElements)
                .flatMap(txElement -> {
                    // A null record means no CoinStrategy or no address coin exists for this coin
                    // type. Mapping it to an empty Observable removes the element instead of
                    // failing the whole stream, since RxJava does not allow null items.
                    TxRecord txRecord = mapTxElement2TxRecord(walletId, coinType, txElement);
                    if (txRecord == null) {
                        return Observable.empty();
                    }
                    return Observable.just(txRecord);
                }).toList()
                .toObservable();
    }

    /**
     * Same shape as parseTxRecordTransformer, but for TxXmr items. It passes the whole Wallet
     * because mapTxXmr2TxRecord needs both the numeric id and the wallet id string. A null result
     * happens only when no CoinStrategy is registered for CoinType.XMR, and is skipped.
     */
    protected ObservableTransformer<List<TxXmr>, List<TxRecord>> parseXmrTxRecordTransformer(Wallet wallet) {
        return upstream -> upstream
                .flatMapIterable(txElements -> txElements)
                .flatMap(txXmr -> {
                    TxRecord txRecord = mapTxXmr2TxRecord(wallet, txXmr);
                    if (txRecord == null) {
                        return Observable.empty();
                    }
                    return Observable.just(txRecord);
                }).toList()
                .toObservable();
    }

    /**
     * Converts one input/output transaction into a TxRecord. It sums all input values and all
     * output values, then sums only those whose address belongs to this wallet, and compares the
     * four totals. Ownership is looked up per address under the strategy's address coin; for
     * CoinType.BTC it is also looked up under the BTC_SW_P and BTC_SW_D coins and against the
     * EthWallet's caAddressBTC. Matched Address objects are flagged as used and attached to the
     * record. Returns null, which drops the element, when the coin type has no strategy or the
     * strategy has no address coin.
     */
    protected TxRecord mapTxElement2TxRecord(Long walletId, CoinType coinType,
                                             TxElement txElement) {
        List<Address> addresses = new ArrayList<>();

        // Read before the strategy check. Its id becomes the record's coin id, and its type
        // decides whether the extra BTC lookups run, so it must be non-null whenever an input or
        // output is not found under the address coin.
        Coin coin = getCoinModel().getCoinRawByType(coinType);

        CoinStrategy strategy = CoinStrategyManager.of(coinType);

        if (strategy == null) {
            return null;
        }
        // Addresses are stored under the strategy's address coin, which need not be coin itself.
        // Every first lookup in both loops uses this coin's id.
        Coin addressCoin = strategy.getAddressCoin();
        if (addressCoin == null) {
            return null;
        }


        // inputSum totals every input of the transaction; inSum totals only inputs spent from this
        // wallet's addresses. Comparing them with the output sums below is what tells outgoing,
        // incoming and internal transactions apart.
        List<InputsBean> inputsBeans = txElement.getInputs();
        long inputSum = 0L;
        long inSum = 0L;
        for (InputsBean input : inputsBeans) {
            inputSum += input.getValue();
            // First try: the input's address under the address coin for this wallet. A hit counts
            // toward inSum, marks the address used and skips every other lookup for this input.
            Address address = getBtcModel()
                    .getAddressRawByNameWalletIdCoinId(input.getAddress(), walletId, addressCoin.getId());
            if (address != null) {
                inSum += input.getValue();
                address.setIsUsed(true);
                addresses.add(address);
            } else {
                // The extra searches run only for CoinType.BTC, and only for addresses not found
                // under the address coin. For any other coin an unmatched input just does not
                // count toward inSum.
                if (coin.getCoinType() == CoinType.BTC) {
                    EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(walletId);
                    // An input from the EthWallet's non-empty caAddressBTC counts toward inSum. It
                    // has no Address row, so nothing is added to the used list, and the BTC_SW_P
                    // and BTC_SW_D lookups below still run for it.
                    if (ethWallet != null && StringUtils.isNotEmpty(ethWallet.getCaAddressBTC())
                            && ethWallet.getCaAddressBTC().equals(input.getAddress())) {
                        inSum += input.getValue();
                    }
                    // Second try under the BTC_SW_P coin, and only if that misses, a third under
                    // BTC_SW_D. A hit counts toward inSum and is marked used. Each lookup reads
                    // the Coin row's id directly, so the Coin rows for both types must exist.
                    Coin btcSw = getCoinModel().getCoinRawByType(CoinType.BTC_SW_P);
                    address = getBtcModel()
                            .getAddressRawByNameWalletIdCoinId(input.getAddress(), walletId, btcSw.getId());
                    if (address != null) {
                        inSum += input.getValue();
                        address.setIsUsed(true);
                        addresses.add(address);
                    } else {
                        btcSw = getCoinModel().getCoinRawByType(CoinType.BTC_SW_D);
                        address = getBtcModel()
                                .getAddressRawByNameWalletIdCoinId(input.getAddress(), walletId, btcSw.getId());
                        if (address != null) {
                            inSum += input.getValue();
                            address.setIsUsed(true);
                            addresses.add(address);
                        }
                    }
                }
            }
        }
        // Mirror of the input loop. outputSum totals every output; outSum totals only outputs
        // paying this wallet, including value sent back to one of its own addresses, found through
        // the same chain of lookups.
        List<OutputsBean> outputsBeans = txElement.getOutputs();
        long outputSum = 0;
        long outSum = 0L;
        for (OutputsBean outputsBean : outputsBeans) {
            outputSum += outputsBean.getValue();
            Address address = getBtcModel()
                    .getAddressRawByNameWalletIdCoinId(outputsBean.getAddress(), walletId,
                            addressCoin.getId());
            if (address != null) {
                outSum += outputsBean.getValue();
                address.setIsUsed(true);
                addresses.add(address);
            } else {
                // As with inputs, the caAddressBTC check and the BTC_SW_P and BTC_SW_D lookups
                // apply only to CoinType.BTC.
                if (coin.getCoinType() == CoinType.BTC) {
                    EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(walletId);
                    if (ethWallet != null && StringUtils.isNotEmpty(ethWallet.getCaAddressBTC())
                            && ethWallet.getCaAddressBTC().equals(outputsBean.getAddress())) {
                        outSum += outputsBean.getValue();
                    }
                    Coin btcSw = getCoinModel().getCoinRawByType(CoinType.BTC_SW_P);
                    address = getBtcModel()
                            .getAddressRawByNameWalletIdCoinId(outputsBean.getAddress(), walletId,
                                    btcSw.getId());
                    if (address != null) {
                        outSum += outputsBean.getValue();
                        address.setIsUsed(true);
                        addresses.add(address);
                    } else {
                        btcSw = getCoinModel().getCoinRawByType(CoinType.BTC_SW_D);
                        address = getBtcModel()
                                .getAddressRawByNameWalletIdCoinId(outputsBean.getAddress(),
                                        walletId, btcSw.getId());
                        if (address != null) {
                            outSum += outputsBean.getValue();
                            address.setIsUsed(true);
                            addresses.add(address);
                        }
                    }
                }
            }
        }
        // An address hit by several inputs or outputs is added once per hit, so the list is handed
        // to StringUtils.removeDuplicateList here. The same list object is what the record stores
        // as its used address list at the end.
        StringUtils.removeDuplicateList(addresses);
        // miner fee
        long fee = inputSum - outputSum;

        // get amount of inOut
        AppConstants.InOut inOut;
        // Direction and amount come from the four sums and the fee, which is inputSum - outputSum.
        // Example: inputs of 100000 all from this wallet, outputs of 60000 to another address and
        // 39000 back to ours. Then inSum is 100000, outSum 39000, outputSum 99000 and the fee
        // 1000. Not every output is ours and inSum > outSum, so the record is OUT with amount
        // 100000 - 39000 - 1000 = 60000.
        long amount = 0;
        // TRANSFER only when every input and every output belongs to the wallet; the amount then
        // stays 0. A transaction with no inputs and no outputs, where all four sums are 0, also
        // lands here.
        if (inputSum == inSum && outputSum == outSum) {
            inOut = AppConstants.InOut.TRANSFER;
        } else if (inSum > outSum) {
            inOut = AppConstants.InOut.OUT;
            amount = inSum - outSum - fee;
            // A negative result is stored as 0. With inSum 1000, outSum 900 and fee 200, the raw
            // value would be -100.
            if (amount <= 0) {
                amount = 0;
            }
        } else {
            // Reached when inSum <= outSum. Example: another wallet spends 50000, 30000 goes to
            // our address and 19500 elsewhere. Then inSum is 0 and outSum 30000, so the record is
            // IN with amount 30000, and the fee is not subtracted. A transaction touching none of
            // our addresses also lands here, as IN with amount 0.
            inOut = AppConstants.InOut.IN;
            amount = outSum - inSum;
        }

        TxRecord txRecord = new TxRecord();
        txRecord.setCoinId(coin != null ? coin.getId() : 0);
        txRecord.setWalletId(walletId);
        txRecord.setSumAmount(amount);
        txRecord.setInOut(WrapperUtils.getTxRecordInOut(inOut));
        txRecord.setTxHash(txElement.getTxHash());
        txRecord.setHeight(txElement.getHeight());
        // createdTime is parsed from the element's date string by DateUtils.parseDate. elementId
        // takes the element's numeric timestamp; the two are stored separately.
        txRecord.setCreatedTime(DateUtils.parseDate(txElement.getCreatedTime()));
        txRecord.setRemark(txElement.getRemark());
        txRecord.setElementId(txElement.getTimestamp()); //timestamp
        txRecord.setFee(fee);
        txRecord.setTxType(txElement.getTxType());
        txRecord.setSendContactId(txElement.getSendContactId());
        txRecord.setReceiveContactId(txElement.getReceiveContactId());
        // Inputs and outputs are built only after the hash and wallet id are set, because
        // getInputs and getOutputs copy both from this record into every Input and Output row.
        txRecord.setInputs(getInputs(inputsBeans, txRecord));
        txRecord.setOutputs(getOutputs(outputsBeans, txRecord));
        txRecord.setUsedAddressList(addresses);
        txRecord.setPriceUsd(txElement.getPriceUsd());
        txRecord.setTxSize(txElement.getTxSize());
        txRecord.setTxVsize(txElement.getTxVsize());

        return txRecord;
    }

    /**
     * Maps one TxXmr, which carries only sent and received totals, so direction comes from their
     * difference rather than from addresses. The record has no inputs, outputs or used addresses,
     * and its fee is 0. Returns null only when no CoinStrategy is registered for CoinType.XMR; the
     * strategy is not used for anything else.
     */
    protected TxRecord mapTxXmr2TxRecord(Wallet wallet, TxXmr txXmr) {
        CoinType coinType = CoinType.XMR;
        Coin coinXmr = getCoinModel().getCoinRawByType(coinType);

        CoinStrategy strategy = CoinStrategyManager.of(coinType);

        if (strategy == null) {
            return null;
        }

        // get amount of inOut
        long balanceChange = txXmr.getTotalSent() - txXmr.getTotalReceived();
        // balanceChange is totalSent minus totalReceived, so a positive value means the wallet
        // lost funds. Example: sent 5 and received 2 gives 3, which is OUT with sum 3. Sent 0 and
        // received 7 gives -7, which is IN with sum 7 after Math.abs. A change of exactly 0 stays
        // IN.
        AppConstants.InOut inOut;
        inOut = AppConstants.InOut.IN; //受款
        if (balanceChange > 0) {
            inOut = AppConstants.InOut.OUT;//转帐
        }

        TxRecord txRecord = new TxRecord();
        txRecord.setCoinId(coinXmr == null ? 0 : coinXmr.getId());
        txRecord.setWalletId(wallet.getId());
        txRecord.setSumAmount(Math.abs(balanceChange));
        txRecord.setInOut(WrapperUtils.getTxRecordInOut(inOut));
        txRecord.setTxHash(txXmr.getTxHash());
        // Pending transactions are stored with height -1, which keeps them apart from mined ones,
        // whose real height is copied.
        txRecord.setHeight(txXmr.isMempool() ? -1 : txXmr.getHeight());
        // java.sql.Timestamp treats the long as milliseconds since the epoch, and the Date is
        // rebuilt from getTime(), so the created time is exactly that millisecond value. The same
        // number also becomes elementId.
        Timestamp timestamp = new Timestamp(txXmr.getTimestamp());
        txRecord.setCreatedTime(new Date(timestamp.getTime()));
        //xmr
        txRecord.setRemark(txXmr.getPaymentId());
        txRecord.setElementId(txXmr.getTimestamp()); //timestamp
        txRecord.setFee((long) 0);
        //0：mempool 2:confirmed
        txRecord.setTxType(txXmr.isMempool() ? 0 : 2);

        //xmr
        if (inOut == AppConstants.InOut.IN) {
            // Only one side gets a contact id, taken from the wallet's own wallet id string: the
            // receiver for IN, the sender for OUT. The other side is an empty string, not null.
            txRecord.setSendContactId("");
            txRecord.setReceiveContactId(wallet.getWalletId());
        } else {
            txRecord.setSendContactId(wallet.getWalletId());
            txRecord.setReceiveContactId("");
        }

        // Set to null explicitly, so for this coin these fields hold null rather than empty lists.
        txRecord.setInputs(null);
        txRecord.setOutputs(null);
        txRecord.setUsedAddressList(null);

        return txRecord;
    }

    /**
     * Copies each OutputsBean into an Output row tagged with the record's wallet id and hash.
     * txIndex is the position in the list, so outputsBeans must be in the transaction's output
     * order. Returns null for a null record and an empty list when there are no outputs.
     */
    protected List<Output> getOutputs(List<OutputsBean> outputsBeans, TxRecord txRecord) {
        if (txRecord == null) {
            return null;
        }
        List<Output> outputs = new ArrayList<>();
        for (int i = 0; i < outputsBeans.size(); i++) {
            OutputsBean outputsBean = outputsBeans.get(i);
            Output output = new Output();
            output.setAddress(outputsBean.getAddress());
            output.setValue(outputsBean.getValue());
            output.setWalletId(txRecord.getWalletId());
            output.setTxHash(txRecord.getTxHash());
            output.setTxIndex(i);
            outputs.add(output);
        }
        return outputs;
    }

    /**
     * Builds Input rows for the record. Unlike outputs, txIndex comes from the bean's vIndex
     * rather than from the list position. The stored hash joins the bean's hash with the record's:
     * a bean hash a1 and a record hash b2 give a1-b2, so an Input's hash never equals the spending
     * transaction's hash alone.
     */
    protected List<Input> getInputs(List<InputsBean> inputsBeans, TxRecord txRecord) {
        if (txRecord == null) {
            return null;
        }
        List<Input> inputs = new ArrayList<>();
        for (int i = 0; i < inputsBeans.size(); i++) {
            InputsBean inputsBean = inputsBeans.get(i);
            Input input = new Input();
            input.setWalletId(txRecord.getWalletId());
            input.setAddress(inputsBean.getAddress());
            input.setValue(inputsBean.getValue());
            // 注意： txHash = prevTxHash + "-" + txHash
            input.setTxHash(inputsBean.getTxHash() + "-" + txRecord.getTxHash());
            input.setTxIndex(inputsBean.getVIndex());
            inputs.add(input);
        }
        return inputs;
    }

    /**
     * Flattens lists of ETH-family transactions, keeps those tied to this wallet, maps each with
     * mapEthTxBean2EthTransaction and gathers them into one list when the upstream completes. A
     * bean is kept when the EthWallet address equals its sender or receiver, or when its
     * server-side inOut value is above 0, which also admits beans where neither address matches.
     * If the wallet has no EthWallet row, every bean is dropped.
     */
    protected ObservableTransformer<List<EthTxBean>, List<ETHTransaction>> parseEthTxTransformer(
            Wallet wallet, CoinType coinType) {
        return upstream -> upstream
                .flatMapIterable(ethTxBeans -> ethTxBeans)
                .filter(ethTxBean -> {
                    // Looked up again for every bean; nothing is cached between elements.
                    EthWallet ethWallet = getEthModel().getEthWalletRawByWalletId(wallet.getId());
                    if (ethWallet == null) {
                        return false;
                    }
                    final String thisAddr = ethWallet.getAddress();
                    return StringUtils.equals(thisAddr, ethTxBean.getEthFrom()) || StringUtils
                            .equals(thisAddr, ethTxBean.getReceive()) || ethTxBean.getInOut() > 0;
                }).map(ethTxBean -> mapEthTxBean2EthTransaction(wallet, coinType, ethTxBean))
                .toList()
                .toObservable();
    }

    /**
     * Builds an ETHTransaction for one bean. The hex amount becomes a decimal string, direction
     * comes from the wallet address and the server inOut value, and the Coin is either the chain's
     * own coin or a token found by contract address. Mapping has side effects: an unknown token
     * starts an asynchronous query*Symbol chain, and an incoming known token runs saveConfigFor*
     * on the calling thread, so mapping the same bean twice repeats those steps. Needs an
     * EthWallet row for the wallet, since its address and id are read without a null check.
     */
    protected ETHTransaction mapEthTxBean2EthTransaction(Wallet wallet, CoinType coinType,
                                                         EthTxBean ethTxBean) {
        final long walletId = wallet.getId();
        String amount;
        try {
            // The 0x prefix is removed and the rest is parsed in base 16, then written in base 10:
            // 0x1f becomes 31. Text the parser rejects is logged and stored as amount 0 instead of
            // failing the stream.
            amount = new BigInteger(ethTxBean.getAmountValueHex().replace("0x", ""), 16).toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            amount = "0";
        }
        final String nonce = ethTxBean.getNonce();
        final String gas = ethTxBean.getGas();
        final String gasPrice = ethTxBean.getGasPrice();
        // The fee string is derived from the gas and gasPrice strings by
        // StringUtils.computeEthFeeAmount; gas and gasPrice are also stored as given.
        final String fee = StringUtils.computeEthFeeAmount(gas, gasPrice, 1);
        final String from = ethTxBean.getEthFrom();
        final String to = ethTxBean.getReceive();
        final String remark = ethTxBean.getRemark();
        final String contractAddress = ethTxBean.getEthTo();
        final String txid = ethTxBean.getTxHash();
        final Date createdTime = DateUtils.parseDate(ethTxBean.getCreatedTime());
        // The block number is widened from int to long. The next fields are copied unchanged,
        // except that the bean's id, not a time field, becomes the timestamp.
        final Long blockNumber = (long) ethTxBean.getBlockNumberInt();
        final String sendContactId = ethTxBean.getSendContactId();
        final String receiveContactId = ethTxBean.getReceiveContactId();
        final long timestamp = ethTxBean.getId();
        final Double priceUsd = ethTxBean.getPriceUsd();
        final String tokenId = ethTxBean.getTokenId();

        final EthWallet ethWallet = getEthModel().getEthWalletRawByWalletId(walletId);
        final String myAddress = ethWallet.getAddress();

        AppConstants.InOut inOut;
        // TRANSFER when the wallet sent to itself or the server marks the bean with inOut 3.
        // Otherwise OUT when the wallet is the sender or the server value is 2, and IN in every
        // other case, including beans kept only because of a positive server value other than 2 or
        // 3.
        if ((StringUtils.equals(myAddress, from) && StringUtils.equals(myAddress, to)) ||
                // self->self
                ethTxBean.getInOut() == 3) {
            inOut = AppConstants.InOut.TRANSFER;
        } else {
            if (StringUtils.equals(myAddress, from) || ethTxBean.getInOut() == 2) {
                inOut = AppConstants.InOut.OUT;
            } else {
                inOut = AppConstants.InOut.IN;
            }
        }
        // A token transfer is recognised when the bean has a contract address that differs,
        // ignoring case, from the receiver. A bean whose contract field equals its receiver counts
        // as a plain transfer of the chain's own coin.
        boolean isToken =
                StringUtils.isNotEmpty(contractAddress) && !contractAddress.equalsIgnoreCase(to);
        // The lookup key is the lowercased contract address. On the token branches, _ and the
        // token id are appended when a token id is present: contract 0xAbC with token id 7 gives
        // 0xabc_7. This same key is what the symbol query receives when the coin is unknown.
        String contractAddress4QueryCoinId = StringUtils.toLower(contractAddress);
        Coin coin;
        CoinType mCoinType;
        // Each chain maps to its own token coin type: ERC20, BSC20, ARB20, OP20, BASE20 or AVAX20.
        // The branches differ only in that type, so adding a chain means adding a branch here and
        // its query and save blocks below.
        if (coinType == CoinType.ETH && isToken) {
            if (StringUtils.isNotEmpty(tokenId)) {
                contractAddress4QueryCoinId += "_" + tokenId;
            }
            coin = getCoinModel()
                    .getCoinRawByContractAddress(CoinType.ERC20, contractAddress4QueryCoinId);
            mCoinType = CoinType.ERC20;
        } else if (coinType == CoinType.BSC && isToken) {
            if (StringUtils.isNotEmpty(tokenId)) {
                contractAddress4QueryCoinId += "_" + tokenId;
            }
            coin = getCoinModel()
                    .getCoinRawByContractAddress(CoinType.BSC20, contractAddress4QueryCoinId);
            mCoinType = CoinType.BSC20;
        } else if (coinType == CoinType.ARB && isToken) {
            if (StringUtils.isNotEmpty(tokenId)) {
                contractAddress4QueryCoinId += "_" + tokenId;
            }
            coin = getCoinModel()
                    .getCoinRawByContractAddress(CoinType.ARB20, contractAddress4QueryCoinId);
            mCoinType = CoinType.ARB20;
        } else if (coinType == CoinType.OP && isToken) {
            if (StringUtils.isNotEmpty(tokenId)) {
                contractAddress4QueryCoinId += "_" + tokenId;
            }
            coin = getCoinModel()
                    .getCoinRawByContractAddress(CoinType.OP20, contractAddress4QueryCoinId);
            mCoinType = CoinType.OP20;
        } else if (coinType == CoinType.BASE && isToken) {
            if (StringUtils.isNotEmpty(tokenId)) {
                contractAddress4QueryCoinId += "_" + tokenId;
            }
            coin = getCoinModel()
                    .getCoinRawByContractAddress(CoinType.BASE20, contractAddress4QueryCoinId);
            mCoinType = CoinType.BASE20;
        } else if (coinType == CoinType.AVAX && isToken) {
            if (StringUtils.isNotEmpty(tokenId)) {
                contractAddress4QueryCoinId += "_" + tokenId;
            }
            coin = getCoinModel()
                    .getCoinRawByContractAddress(CoinType.AVAX20, contractAddress4QueryCoinId);
            mCoinType = CoinType.AVAX20;
        } else {
            // Plain transfers, and token-looking transfers on any other coin type, use the coin of
            // coinType itself. This path needs a Coin row for coinType, since its type is read
            // directly, so coin can be null further down only after a token lookup.
            coin = getCoinModel().getCoinRawByType(coinType);
            mCoinType = coin.getCoinType();
        }
        // For IN the stored balance is the receiver's coin balance; for OUT and TRANSFER it is the
        // sender's.
        String fromCoinBal = ethTxBean.getFromCoinBal();
        if (inOut == AppConstants.InOut.IN) {
            fromCoinBal = ethTxBean.getRecCoinBal();//转入方变成当前用户
        }

        // The wallet id passed is ethWallet.getId(), not the Wallet's id. The coin id is null for
        // an unknown token until a query chain patches both this object and the stored row.
        ETHTransaction ethTransaction = new ETHTransaction(null,
                amount,
                fee,
                gas,
                gasPrice,
                nonce,
                from,
                to,
                remark,
                contractAddress,
                txid,
                createdTime,
                blockNumber,
                inOut,
                ethWallet.getId(),
                sendContactId,
                receiveContactId,
                coin == null ? null : coin.getId(),
                timestamp,
                priceUsd,
                tokenId,
                ethTxBean.getGasLimit(),
                ethTxBean.getEthFromName(),
                ethTxBean.getEthReceiveName(),
                ethTxBean.getErrorReason()
                , ethTxBean.getHasInput()
                , null
                , mCoinType
                , fromCoinBal
        );
        // Unknown ERC20 token: start the background lookup with the lookup key, passing the amount
        // as initial balance for IN and "0" otherwise. The call returns at once, so the
        // ETHTransaction returned below still has a null coin id until that chain sets it.
        if (coinType == CoinType.ETH && coin == null) {
            queryERC20Symbol(wallet,
                    ethWallet.getId(),
                    contractAddress4QueryCoinId,
                    ethTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //ETH转入ERC20
        if (coinType == CoinType.ETH && inOut == AppConstants.InOut.IN && coin != null
                && coin.getCoinType() == CoinType.ERC20) {
            // Known ERC20 token received: make sure the wallet has a token row and the coin is
            // enabled. ERC20 is the only case that passes the EthWallet id separately, because
            // saveConfigForERC20Token keys the token row by it while it changes config on the
            // Wallet.
            saveConfigForERC20Token(wallet, ethWallet.getId(), coin, amount);
        }
        // The same query-then-save pair repeats for BSC, ARB, OP, BASE and AVAX. Those query and
        // save methods take only the Wallet and read every id they need from it or from the
        // transaction.
        if (coinType == CoinType.BSC && coin == null) {
            queryBSC20Symbol(wallet,
                    contractAddress4QueryCoinId,
                    ethTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //bsc转入bsc20
        if (coinType == CoinType.BSC && inOut == AppConstants.InOut.IN && coin != null
                && coin.getCoinType() == CoinType.BSC20) {
            saveConfigForBSC20Token(wallet, coin, amount);
        }
        if (coinType == CoinType.ARB && coin == null) {
            queryARB20Symbol(wallet,
                    contractAddress4QueryCoinId,
                    ethTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //arb转入arb20
        if (coinType == CoinType.ARB && inOut == AppConstants.InOut.IN && coin != null
                && coin.getCoinType() == CoinType.ARB20) {
            saveConfigForARB20Token(wallet, coin, amount);
        }
        if (coinType == CoinType.OP && coin == null) {
            queryOP20Symbol(wallet,
                    contractAddress4QueryCoinId,
                    ethTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //OP转入OP20
        if (coinType == CoinType.OP && inOut == AppConstants.InOut.IN && coin != null
                && coin.getCoinType() == CoinType.OP20) {
            saveConfigForOP20Token(wallet, coin, amount);
        }
        if (coinType == CoinType.BASE && coin == null) {
            queryBASE20Symbol(wallet,
                    contractAddress4QueryCoinId,
                    ethTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //BASE转入BASE20
        if (coinType == CoinType.BASE && inOut == AppConstants.InOut.IN && coin != null
                && coin.getCoinType() == CoinType.BASE20) {
            saveConfigForBASE20Token(wallet, coin, amount);
        }
        if (coinType == CoinType.AVAX && coin == null) {
            queryAVAX20Symbol(wallet,
                    contractAddress4QueryCoinId,
                    ethTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //avax转入avax20
        if (coinType == CoinType.AVAX && inOut == AppConstants.InOut.IN && coin != null
                && coin.getCoinType() == CoinType.AVAX20) {
            saveConfigForAVAX20Token(wallet, coin, amount);
        }

        return ethTransaction;
    }

    /**
     * Resolves an unknown ERC20 token in the background. It asks the server about contractAddress
     * with the ETH symbol. An answer that succeeds and has a contract address becomes a new ERC20
     * Coin inserted by insertCoinAndTokens4AllWallets; the id it emits is written into
     * ethTransaction and its stored row. Only then does onNext run saveConfigForERC20Token and
     * post a QueryCoinPriceEvent. A failed or empty answer yields -1, which the filter drops, so
     * nothing further happens; errors go to BaseSubcriber.onError.
     */
    protected void queryERC20Symbol(Wallet wallet, Long walletId, String contractAddress,
                                    ETHTransaction ethTransaction, String initBalance) {
        // Returns without doing anything for a null wallet, a null EthWallet id, an empty contract
        // key or a null transaction, so callers may pass values they have not checked.
        if (wallet == null || walletId == null || StringUtils.isEmpty(contractAddress)
                || ethTransaction == null) {
            return;
        }
        // The subscription is added to the presenter's CompositeDisposable, so disposing that
        // container cancels a lookup still running. applyScheduler decides which threads the chain
        // and onNext run on.
        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.ETH.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    // -1L is the sentinel for "no coin created". Both it and the emitted ids are
                    // boxed Long values, which is why the filter below compares them with equals.
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // A response without an ETH contract address cannot form a Coin, so it
                        // also ends with the sentinel.
                        if (StringUtils.isEmpty(response.getContractAddress())) {
                            return Observable.just(coinId);
                        }

                        // The coin is stored with its contract address lowercased, the same way
                        // mapEthTxBean2EthTransaction lowercases its keys. Decimals, icon, the
                        // names in several languages, the symbol, and the ERC type and description
                        // come from the response; the remaining arguments are fixed defaults.
                        Coin coin = new Coin(null,
                                CoinType.ERC20,
                                StringUtils.toLower(response.getContractAddress()),
                                response.getTokenDecimals(),
                                response.getIcon(),
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        // The id that insertCoinAndTokens4AllWallets emits is the one the rest of
                        // the chain writes into the transaction.
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    // The in-memory transaction is updated before the stored row, so a caller
                    // still holding ethTransaction sees the new coin id even if the stored update
                    // fails. The row is found by the EthWallet id in the transaction and its txid.
                    ethTransaction.setCoinId(coinId);
                    return getEthModel()
                            .updateEthTxCoinId(ethTransaction.getEthWalletId(),
                                    ethTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        // The coin is read back by the same key that was sent to the server, not
                        // by the id just emitted. If that read finds nothing, the save step does
                        // nothing, because it returns early on a null coin.
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.ERC20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForERC20Token(wallet,
                                walletId,
                                newCoin,
                                initBalance);

                        // Posted on the default EventBus after the save step, for any subscriber
                        // of QueryCoinPriceEvent.
                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same chain as queryERC20Symbol, for BSC. The request carries CoinType.BSC's symbol, the
     * answer must contain a BSC contract address, the coin is created as BSC20, and
     * saveConfigForBSC20Token runs with the Wallet alone. The stored transaction row is found
     * through the EthWallet id already held by ethTransaction.
     */
    protected void queryBSC20Symbol(Wallet wallet, String contractAddress,
                                    ETHTransaction ethTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || ethTransaction == null) {
            return;
        }
        long walletId = wallet.getId();
        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.BSC.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Only the BSC-specific contract address in the response counts; a
                        // response without it ends with the sentinel even if other address fields
                        // are filled.
                        if (StringUtils.isEmpty(response.getBscContractAddress())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.BSC20,
                                StringUtils.toLower(response.getBscContractAddress()),
                                response.getTokenDecimals(),
                                response.getIcon(),
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    ethTransaction.setCoinId(coinId);
                    return getEthModel()
                            .updateEthTxCoinId(ethTransaction.getEthWalletId(),
                                    ethTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.BSC20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForBSC20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same chain for ARB. The request uses CoinType.ARB's symbol, the ARB contract address from
     * the response becomes a lowercased ARB20 coin, and success runs saveConfigForARB20Token and
     * posts a price event.
     */
    protected void queryARB20Symbol(Wallet wallet, String contractAddress,
                                    ETHTransaction ethTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || ethTransaction == null) {
            return;
        }
        long walletId = wallet.getId();
        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.ARB.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without an ARB contract address in the response, the chain ends at the
                        // filter.
                        if (StringUtils.isEmpty(response.getArbContractAddress())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.ARB20,
                                StringUtils.toLower(response.getArbContractAddress()),
                                response.getTokenDecimals(),
                                response.getIcon(),
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    ethTransaction.setCoinId(coinId);
                    return getEthModel()
                            .updateEthTxCoinId(ethTransaction.getEthWalletId(),
                                    ethTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.ARB20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForARB20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same chain for OP. The OP contract address from the response becomes a lowercased OP20 coin,
     * the transaction row is patched through the EthWallet id it carries, and success runs
     * saveConfigForOP20Token.
     */
    protected void queryOP20Symbol(Wallet wallet, String contractAddress,
                                    ETHTransaction ethTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || ethTransaction == null) {
            return;
        }
        long walletId = wallet.getId();
        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.OP.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without an OP contract address in the response, the chain ends at the
                        // filter.
                        if (StringUtils.isEmpty(response.getOpContractAddress())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.OP20,
                                StringUtils.toLower(response.getOpContractAddress()),
                                response.getTokenDecimals(),
                                response.getIcon(),
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    ethTransaction.setCoinId(coinId);
                    return getEthModel()
                            .updateEthTxCoinId(ethTransaction.getEthWalletId(),
                                    ethTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.OP20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForOP20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same chain for BASE. The BASE contract address from the response becomes a lowercased BASE20
     * coin, and success runs saveConfigForBASE20Token and posts a price event.
     */
    protected void queryBASE20Symbol(Wallet wallet, String contractAddress,
                                   ETHTransaction ethTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || ethTransaction == null) {
            return;
        }
        long walletId = wallet.getId();
        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.BASE.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without a BASE contract address in the response, the chain ends at the
                        // filter.
                        if (StringUtils.isEmpty(response.getBaseContractAddress())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.BASE20,
                                StringUtils.toLower(response.getBaseContractAddress()),
                                response.getTokenDecimals(),
                                response.getIcon(),
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    ethTransaction.setCoinId(coinId);
                    return getEthModel()
                            .updateEthTxCoinId(ethTransaction.getEthWalletId(),
                                    ethTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.BASE20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForBASE20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same chain for AVAX. The AVAX contract address from the response becomes a lowercased AVAX20
     * coin, and success runs saveConfigForAVAX20Token and posts a price event.
     */
    protected void queryAVAX20Symbol(Wallet wallet, String contractAddress,
                                   ETHTransaction ethTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || ethTransaction == null) {
            return;
        }
        long walletId = wallet.getId();
        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.AVAX.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without an AVAX contract address in the response, the chain ends at the
                        // filter.
                        if (StringUtils.isEmpty(response.getAvaxContractAddress())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.AVAX20,
                                StringUtils.toLower(response.getAvaxContractAddress()),
                                response.getTokenDecimals(),
                                response.getIcon(),
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    ethTransaction.setCoinId(coinId);
                    return getEthModel()
                            .updateEthTxCoinId(ethTransaction.getEthWalletId(),
                                    ethTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.AVAX20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForAVAX20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Token lookup for BNB, with the same sentinel-and-filter shape as the ETH-family queries, but
     * it updates an XrpTransaction through XrpModel. The relevant response field is the asset id,
     * stored as the coin's contract address without lowercasing and with no icon. Success runs
     * saveConfigForBEP20Token and posts a QueryCoinPriceEvent.
     */
    protected void queryBEP20Symbol(Wallet wallet, String contractAddress,
                                    XrpTransaction xrpTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || xrpTransaction == null) {
            return;
        }
        // Unlike in the ETH-family queries, this id is used: updateXrpTransactionCoinId is keyed
        // by the Wallet's id, which is also the wallet id that mapAtomTxBean2XrpTransaction gives
        // XrpTransaction objects.
        long walletId = wallet.getId();

        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.BNB.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without an asset id in the response, the chain ends at the filter.
                        if (StringUtils.isEmpty(response.getAssetId())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.BEP20,
                                response.getAssetId(),
                                response.getTokenDecimals(),
                                null,
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    // As in the ETH chains, the in-memory transaction gets the coin id before the
                    // stored row is updated.
                    xrpTransaction.setCoinId(coinId);
                    return getXrpModel()
                            .updateXrpTransactionCoinId(walletId,
                                    xrpTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.BEP20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForBEP20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * TRON token lookup. The TRC asset id from the response becomes a TRC20 coin, stored as given.
     * After the coin id is patched in, saveConfigForTRC20Token still enables the coin only for
     * contracts in TRC_WELLKNOWN_LIST, so other tokens end up with a Coin row and a coin id on the
     * transaction but no token row.
     */
    protected void queryTRC20Symbol(Wallet wallet, String contractAddress,
                                    XrpTransaction xrpTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || xrpTransaction == null) {
            return;
        }
        long walletId = wallet.getId();

        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.TRX.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without a TRC asset id in the response, the chain ends at the filter.
                        if (StringUtils.isEmpty(response.getTrcAssetId())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.TRC20,
                                response.getTrcAssetId(),
                                response.getTokenDecimals(),
                                null,
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    xrpTransaction.setCoinId(coinId);
                    return getXrpModel()
                            .updateXrpTransactionCoinId(walletId,
                                    xrpTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.TRC20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForTRC20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same XrpModel-based chain for ZKS. The response's ZKS asset id becomes a ZKS20 coin, and
     * success runs saveConfigForZKS20Token and posts a price event.
     */
    protected void queryZKS20Symbol(Wallet wallet, String contractAddress,
                                    XrpTransaction xrpTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || xrpTransaction == null) {
            return;
        }
        long walletId = wallet.getId();

        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.ZKS.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without a ZKS asset id in the response, the chain ends at the filter.
                        if (StringUtils.isEmpty(response.getZksAssetId())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.ZKS20,
                                response.getZksAssetId(),
                                response.getTokenDecimals(),
                                null,
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    xrpTransaction.setCoinId(coinId);
                    return getXrpModel()
                            .updateXrpTransactionCoinId(walletId,
                                    xrpTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.ZKS20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForZKS20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same XrpModel-based chain for SOL. The response's SOL mint field becomes the SPL20 coin's
     * contract address.
     */
    protected void querySPL20Symbol(Wallet wallet, String contractAddress,
                                    XrpTransaction xrpTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || xrpTransaction == null) {
            return;
        }
        long walletId = wallet.getId();

        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.SOL.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without a SOL mint value in the response, the chain ends at the filter.
                        if (StringUtils.isEmpty(response.getSolMintPub())) {
                            return Observable.just(coinId);
                        }

                        // Unlike every other query here, the type argument is not the ERC type
                        // from the response but 1 or 0 from getIsToken2022().
                        Coin coin = new Coin(null,
                                CoinType.SPL20,
                                response.getSolMintPub(),
                                response.getTokenDecimals(),
                                null,
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getIsToken2022() ? 1 : 0,
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    xrpTransaction.setCoinId(coinId);
                    return getXrpModel()
                            .updateXrpTransactionCoinId(walletId,
                                    xrpTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.SPL20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForSPL20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same XrpModel-based chain for TON. The response's TON master field becomes the TON20 coin's
     * contract address, and success runs saveConfigForTON20Token.
     */
    protected void queryTON20Symbol(Wallet wallet, String contractAddress,
                                    XrpTransaction xrpTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || xrpTransaction == null) {
            return;
        }
        long walletId = wallet.getId();

        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.TON.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without that TON field in the response, the chain ends at the filter.
                        if (StringUtils.isEmpty(response.getTonJottenMaster())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.TON20,
                                response.getTonJottenMaster(),
                                response.getTokenDecimals(),
                                null,
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    xrpTransaction.setCoinId(coinId);
                    return getXrpModel()
                            .updateXrpTransactionCoinId(walletId,
                                    xrpTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.TON20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForTON20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same XrpModel-based chain for LUNA. The response's LUNA token field becomes the CW20 coin's
     * contract address, and success runs saveConfigForCW20Token.
     */
    protected void queryCW20Symbol(Wallet wallet, String contractAddress,
                                   XrpTransaction xrpTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || xrpTransaction == null) {
            return;
        }
        long walletId = wallet.getId();

        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.LUNA.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without a LUNA token value in the response, the chain ends at the
                        // filter.
                        if (StringUtils.isEmpty(response.getLunaToken())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.CW20,
                                response.getLunaToken(),
                                response.getTokenDecimals(),
                                null,
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    xrpTransaction.setCoinId(coinId);
                    return getXrpModel()
                            .updateXrpTransactionCoinId(walletId,
                                    xrpTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.CW20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForCW20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same XrpModel-based chain for EOS. The response's account id becomes the EOS20 coin's
     * contract address, and success runs saveConfigForEOS20Token.
     */
    protected void queryEOS20Symbol(Wallet wallet, String contractAddress,
                                    XrpTransaction xrpTransaction, String initBalance) {
        if (wallet == null || StringUtils.isEmpty(contractAddress)
                || xrpTransaction == null) {
            return;
        }
        long walletId = wallet.getId();

        getCompositeDisposable().add(getEthModel()
                .querySymbol(new QuerySymbolRequest(contractAddress, CoinType.EOS.getSymbol()))
                .concatMap(querySymbolResponseApiResponse -> {
                    Long coinId = -1L;
                    if (querySymbolResponseApiResponse != null
                            && querySymbolResponseApiResponse.isSuccess()
                            && querySymbolResponseApiResponse.getData() != null) {
                        QuerySymbolResponse response = querySymbolResponseApiResponse
                                .getData();
                        // Without an account id in the response, the chain ends at the filter.
                        if (StringUtils.isEmpty(response.getAccountId())) {
                            return Observable.just(coinId);
                        }

                        Coin coin = new Coin(null,
                                CoinType.EOS20,
                                response.getAccountId(),
                                response.getTokenDecimals(),
                                null,
                                -1,
                                false,
                                response.getId(),
                                response.getCnName(),
                                response.getEnName(),
                                response.getCnftName(),
                                response.getRuName(),
                                response.getJaName(),
                                response.getKoName(),
                                response.getSymbol(),
                                "0",
                                0.0,
                                0.0,
                                null,
                                -1,
                                response.getErcType(),
                                response.getErcDescription());
                        return getCoinModel().insertCoinAndTokens4AllWallets(coin);
                    }
                    return Observable.just(coinId);
                })
                .filter(coinId -> !coinId.equals(-1L))
                .concatMap(coinId -> {
                    xrpTransaction.setCoinId(coinId);
                    return getXrpModel()
                            .updateXrpTransactionCoinId(walletId,
                                    xrpTransaction.getTxid(),
                                    coinId);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long coinId) {
                        super.onNext(coinId);
                        Coin newCoin =
                                BaseParseTxPresenter.this.getCoinModel()
                                        .getCoinRawByContractAddress(CoinType.EOS20,
                                                contractAddress);
                        BaseParseTxPresenter.this.saveConfigForEOS20Token(wallet,
                                newCoin,
                                initBalance);

                        EventBus.getDefault().post(new QueryCoinPriceEvent(newCoin));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Adds an ERC20 token row for the given EthWallet if none exists, then switches the coin on in
     * the owning Wallet's config and asks for a balance refresh. Two ids are used: walletId, the
     * EthWallet id, keys the token row, while wallet.getId() selects the Wallet whose config
     * string changes. Any exception inside is printed and swallowed, so a failed insert leaves the
     * config untouched and posts no event.
     */
    private void saveConfigForERC20Token(Wallet wallet, Long walletId, Coin coin,
                                         String initBalance) {
        // Returns early on null arguments or a coin of another type, so only ERC20 coins ever
        // change config here.
        if (wallet == null || walletId == null || coin == null) {
            return;
        }

        long userWalletId = wallet.getId();
        if (coin.getCoinType() != CoinType.ERC20) {
            return;
        }
        try {
            ERC20Token erc20Token = getEthModel()
                    .getERC20TokenRawByEthWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (erc20Token != null) {
                // With a row already present the method stops here: the config string is not
                // touched and no balance event is posted, so later incoming transfers of the same
                // token do no further work.
                return;
            }

            //保存erc20的子币
            List<ERC20Token> erc20Tokens = new ArrayList<>();
            // The single new row is built from the string "0", the EthWallet id and the coin id;
            // the GetBalanceEvent at the end is the only refresh requested.
            erc20Tokens.add(new ERC20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getEthModel().insertERC20TokensRaw(erc20Tokens);

            // update coin config
            final Wallet walletRaw = getWalletModel().getWalletRawById(userWalletId);
            // Without a Wallet row the token row stays inserted, but the config is not changed and
            // no event is posted.
            if (walletRaw == null) {
                return;
            }

            // The config string holds |id_1 and |id_0 entries, and this step makes sure |id_1 is
            // present. With coin id 12: |3_1|12_0 becomes |3_1|12_1 by replacement, |3_1 becomes
            // |3_1|12_1 by appending, and |3_1|12_1 stays as it is.
            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            // The config is written back even when it did not change, and the balance event
            // follows on every path that reaches this point.
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            // Errors are printed as text to standard error and never reach the caller or the Rx
            // chain.
            System.err.print(e);
        }
    }

    /**
     * Same steps as saveConfigForERC20Token, for BSC20 coins, with one id for both parts: the
     * Wallet's id keys the new BSC20 token row and selects the Wallet whose config gets |id_1. An
     * existing row, a missing Wallet or any exception ends it early.
     */
    private void saveConfigForBSC20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.BSC20) {
            return;
        }
        try {
            BSC20Token bsc20Token = getEthModel()
                    .getBSC20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (bsc20Token != null) {
                return;
            }

            //保存的子币
            List<BSC20Token> bsc20Tokens = new ArrayList<>();
            bsc20Tokens.add(new BSC20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getEthModel().insertBSC20TokensRaw(bsc20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for ARB20 coins, with the token row stored through getEthModel() under the
     * Wallet's id and the same |id_1 config update.
     */
    private void saveConfigForARB20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.ARB20) {
            return;
        }
        try {
            ARB20Token arb20Token = getEthModel()
                    .getARB20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (arb20Token != null) {
                return;
            }

            //保存的子币
            List<ARB20Token> arb20Tokens = new ArrayList<>();
            arb20Tokens.add(new ARB20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getEthModel().insertARB20TokensRaw(arb20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for OP20 coins, with the token row stored through getEthModel() under the
     * Wallet's id.
     */
    private void saveConfigForOP20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.OP20) {
            return;
        }
        try {
            OP20Token op20Token = getEthModel()
                    .getOP20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (op20Token != null) {
                return;
            }

            //保存的子币
            List<OP20Token> op20Tokens = new ArrayList<>();
            op20Tokens.add(new OP20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getEthModel().insertOP20TokensRaw(op20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for BASE20 coins, with the token row stored through getEthModel() under the
     * Wallet's id.
     */
    private void saveConfigForBASE20Token(Wallet wallet, Coin coin,
                                        String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.BASE20) {
            return;
        }
        try {
            BASE20Token base20Token = getEthModel()
                    .getBASE20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (base20Token != null) {
                return;
            }

            //保存的子币
            List<BASE20Token> base20Tokens = new ArrayList<>();
            base20Tokens.add(new BASE20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getEthModel().insertBASE20TokensRaw(base20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for AVAX20 coins, with the token row stored through getEthModel() under the
     * Wallet's id.
     */
    private void saveConfigForAVAX20Token(Wallet wallet, Coin coin,
                                        String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.AVAX20) {
            return;
        }
        try {
            AVAX20Token avax20Token = getEthModel()
                    .getAVAX20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (avax20Token != null) {
                return;
            }

            //保存的子币
            List<AVAX20Token> avax20Tokens = new ArrayList<>();
            avax20Tokens.add(new AVAX20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getEthModel().insertAVAX20TokensRaw(avax20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for BEP20 coins, but the token row is read and inserted through getXrpModel(),
     * under the Wallet's id.
     */
    private void saveConfigForBEP20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.BEP20) {
            return;
        }
        try {
            BEP20Token bep20Token = getXrpModel()
                    .getBEP20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (bep20Token != null) {
                return;
            }

            //保存bep20的子币
            List<BEP20Token> bep20Tokens = new ArrayList<>();
            bep20Tokens.add(new BEP20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getXrpModel().insertBEP20TokensRaw(bep20Tokens);

            // update coin config
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Linear, case-insensitive scan of TRC_WELLKNOWN_LIST. A null argument matches nothing,
     * because equalsIgnoreCase returns false for null, so the result is false. Being public and
     * static, it can be called without a presenter.
     */
    public static boolean isInTrcWellKnownList(String contractAddress) {
        for (String address : TRC_WELLKNOWN_LIST) {
            if (address.equalsIgnoreCase(contractAddress)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Like the other save methods, but gated on the well-known list: a TRC20 coin whose contract
     * address is not listed gets no token row, no config change and no balance event. Token rows
     * go through XrpModel under the Wallet's id.
     */
    private void saveConfigForTRC20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.TRC20) {
            return;
        }

        //汇总favor的列表中的则使用
        if (!isInTrcWellKnownList(coin.getContractAddress())) {
            // Unlisted contracts stop here, before any storage access.
            return;
        }

        try {
            TRC20Token trc20Token = getXrpModel()
                    .getTRC20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (trc20Token != null) {
                return;
            }

            //保存trc20的子币
            List<TRC20Token> trc20Tokens = new ArrayList<>();
            trc20Tokens.add(new TRC20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getXrpModel().insertTRC20TokensRaw(trc20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for ZKS20 coins, with the token row read and inserted through getXrpModel() under
     * the Wallet's id.
     */
    private void saveConfigForZKS20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.ZKS20) {
            return;
        }
        try {
            ZKS20Token zks20Token = getXrpModel()
                    .getZKS20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (zks20Token != null) {
                return;
            }

            //保存的子币
            List<ZKS20Token> zks20Tokens = new ArrayList<>();
            zks20Tokens.add(new ZKS20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getXrpModel().insertZKS20TokensRaw(zks20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for SPL20 coins, through getXrpModel() under the Wallet's id.
     */
    private void saveConfigForSPL20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.SPL20) {
            return;
        }
        try {
            SPL20Token spl20Token = getXrpModel()
                    .getSPL20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (spl20Token != null) {
                return;
            }

            //保存的子币
            List<SPL20Token> spl20Tokens = new ArrayList<>();
            spl20Tokens.add(new SPL20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getXrpModel().insertSPL20TokensRaw(spl20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for TON20 coins, through getXrpModel() under the Wallet's id.
     */
    private void saveConfigForTON20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.TON20) {
            return;
        }
        try {
            TON20Token ton20Token = getXrpModel()
                    .getTON20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (ton20Token != null) {
                return;
            }

            //保存的子币
            List<TON20Token> ton20Tokens = new ArrayList<>();
            ton20Tokens.add(new TON20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getXrpModel().insertTON20TokensRaw(ton20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for CW20 coins, through getXrpModel() under the Wallet's id.
     */
    private void saveConfigForCW20Token(Wallet wallet, Coin coin,
                                        String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.CW20) {
            return;
        }
        try {
            CW20Token cw20Token = getXrpModel()
                    .getCW20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (cw20Token != null) {
                return;
            }

            //保存的子币
            List<CW20Token> cw20Tokens = new ArrayList<>();
            cw20Tokens.add(new CW20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getXrpModel().insertCW20TokensRaw(cw20Tokens);

            // update
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Same steps for EOS20 coins, through getXrpModel() under the Wallet's id.
     */
    private void saveConfigForEOS20Token(Wallet wallet, Coin coin,
                                         String initBalance) {
        if (wallet == null || coin == null) {
            return;
        }

        long walletId = wallet.getId();
        if (coin.getCoinType() != CoinType.EOS20) {
            return;
        }
        try {
            EOS20Token eos20Token = getXrpModel()
                    .getEOS20TokenRawByWalletIdAndCoinId(walletId, coin.getId());
            //已经有记录
            if (eos20Token != null) {
                return;
            }

            //保存eos20的子币
            List<EOS20Token> eos20Tokens = new ArrayList<>();
            eos20Tokens.add(new EOS20Token(null, "0", walletId, coin.getId()));

            // insert tokens
            getXrpModel().insertEOS20TokensRaw(eos20Tokens);

            // update coin config
            final Wallet walletRaw = getWalletModel().getWalletRawById(walletId);
            if (walletRaw == null) {
                return;
            }

            String coinsConfig = walletRaw.getCoinConfig();
            String coinConfig = "|" + coin.getId() + "_1";
            String coinConfigDel = "|" + coin.getId() + "_0";
            if (coinsConfig.indexOf(coinConfig) == -1) {
                if (coinsConfig.indexOf(coinConfigDel) == -1) {
                    coinsConfig += coinConfig;
                } else {
                    coinsConfig = coinsConfig.replace(coinConfigDel, coinConfig);
                }
            }
            getWalletModel().updateWalletCoinConfig(walletRaw, coinsConfig);
            // get balance
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Flattens XRP-style transaction lists, keeps beans whose sender or receiver equals the
     * wallet's public address for this coin, and maps them with mapXrpTxBean2XrpTransaction. A
     * wallet without a CoinWallet row, or with an empty public address, keeps nothing. The Coin
     * for coinType is read for each bean and must exist, since its id is used without a check.
     */
    protected ObservableTransformer<List<XrpTxBean>, List<XrpTransaction>> parseXrpTxTransformer(
            Long walletId, CoinType coinType) {
        return upstream -> upstream
                .flatMapIterable(xrpTxBeans -> xrpTxBeans)
                .filter(xrpTxBean -> {
                    Coin coin = getCoinModel().getCoinRawByType(coinType);
                    CoinWallet coinWallet =
                            getCoinModel()
                                    .getCoinWalletRawByWalletIdAndCoinId(walletId,
                                            coin.getId());
                    if (coinWallet == null) {
                        return false;
                    }
                    final String thisAddr = coinWallet.getPubAddress();
                    if (StringUtils.isEmpty(thisAddr)) {
                        return false;
                    }
                    // Only exact sender or receiver matches are kept; unlike the ETH and TRX
                    // filters there is no server inOut override.
                    return StringUtils.equals(thisAddr, xrpTxBean.getFromAccount()) ||
                            StringUtils.equals(thisAddr, xrpTxBean.getToAccount());
                }).map(xrpTxBean -> mapXrpTxBean2XrpTransaction(walletId,
                        coinType,
                        xrpTxBean))
                .toList()
                .toObservable();
    }

    /**
     * Copies an XRP-style bean into an XrpTransaction, with direction from address comparison
     * alone. The memo holds the destination tag for XRP and the memo for XLM, and stays null for
     * any other coin type. The CoinWallet is read again without a null check, so this method
     * depends on parseXrpTxTransformer having already found it.
     */
    protected XrpTransaction mapXrpTxBean2XrpTransaction(Long walletId, CoinType coinType,
                                                         XrpTxBean xrpTxBean) {
        final String amount = xrpTxBean.getAmount();
        final String sequence = xrpTxBean.getSequence();
        final String fee = xrpTxBean.getFee();
        final String from = xrpTxBean.getFromAccount();
        final String to = xrpTxBean.getToAccount();

        String memo = null;
        if (CoinType.XRP.equals(coinType)){
            memo = xrpTxBean.getDestinationTag();
        }else if (CoinType.XLM.equals(coinType)){
            memo = xrpTxBean.getMemo();
        }

        final String operationType = xrpTxBean.getOperationType();
        final String txid = xrpTxBean.getTxHash();
        final Date createdTime = DateUtils.parseDate(xrpTxBean.getCreatedTime());
        final Long blockNumber = xrpTxBean.getLedger();
        final String sendContactId = xrpTxBean.getSendContactId();
        final String receiveContactId = xrpTxBean.getReceiveContactId();
        final long timestamp = xrpTxBean.getTimestamp();
        final int txType = xrpTxBean.getTxType();
        final String assetType = xrpTxBean.getAssetType();
        final Coin mCoin = getCoinModel().getCoinRawByType(coinType);
        CoinWallet coinWallet =
                getCoinModel()
                        .getCoinWalletRawByWalletIdAndCoinId(walletId, mCoin.getId());
        final String myAddress = coinWallet.getPubAddress();

        AppConstants.InOut inOut;
        // Sender and receiver both ours gives TRANSFER, only the sender gives OUT, and anything
        // else gives IN, including a bean where only the receiver matches.
        if (StringUtils.equals(myAddress, from) && StringUtils.equals(myAddress, to)) {
            inOut = AppConstants.InOut.TRANSFER;
        } else {
            if (StringUtils.equals(myAddress, from)) {
                inOut = AppConstants.InOut.OUT;
            } else {
                inOut = AppConstants.InOut.IN;
            }
        }
        // The same Coin is read a second time. Its id becomes the transaction's coin id, so every
        // transaction from this path carries the coinType's own coin id, whatever assetType says.
        Coin mainCoin = getCoinModel().getCoinRawByType(coinType);


        XrpTransaction xrpTransaction = new XrpTransaction(null,
                amount,
                fee,
                sequence,
                from,
                memo,
                to,
                txid,
                createdTime,
                blockNumber,
                inOut,
                walletId,
                sendContactId,
                receiveContactId,
                mainCoin.getId(),
                txType,
                operationType,
                assetType,
                timestamp,
                xrpTxBean.getPriceUsd(),
                xrpTxBean.getErrorReason(),
                xrpTxBean.getFromAccountTag(),
                xrpTxBean.getToAccountTag());

        return xrpTransaction;
    }

    /**
     * Filter-and-map pipeline shared by several address-based coin types that all produce
     * XrpTransaction objects. The base rule keeps beans whose sender or receiver equals the
     * CoinWallet public address. ZIL also accepts the stored public key without a leading 0x, and
     * TRX also keeps beans whose server inOut value is above 0. Each kept bean goes through
     * mapAtomTxBean2XrpTransaction, which may start token queries or save token config as a side
     * effect.
     */
    protected ObservableTransformer<List<AtomTxBean>, List<XrpTransaction>> parseAtomTxTransformer(
            Wallet wallet, CoinType coinType) {
        return upstream -> upstream
                .flatMapIterable(atomTxBeans -> atomTxBeans)
                .filter(atomTxBean -> {
                    Coin coin = getCoinModel().getCoinRawByType(coinType);
                    CoinWallet coinWallet =
                            getCoinModel()
                                    .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(),
                                            coin.getId());
                    if (coinWallet == null) {
                        return false;
                    }
                    final String thisAddr = coinWallet.getPubAddress();
                    if (StringUtils.isEmpty(thisAddr)) {
                        return false;
                    }
                    //filter ZIL public key
                    if (coinType == CoinType.ZIL) {
                        // For ZIL the public key must be non-null, since startsWith is called on
                        // it directly. Example: a stored key 0xab12 is compared as ab12.
                        String oldZilAddress = coinWallet.getPublicKey();
                        if (oldZilAddress.startsWith("0x")) {
                            oldZilAddress = oldZilAddress.substring(2);
                        }
                        boolean inAddress = StringUtils.equals(thisAddr, atomTxBean.getFromAccount()) ||
                                StringUtils.equals(oldZilAddress, atomTxBean.getFromAccount());
                        boolean outAddress = StringUtils.equals(thisAddr, atomTxBean.getToAccount()) ||
                                StringUtils.equals(oldZilAddress, atomTxBean.getToAccount());

                        return inAddress || outAddress;
                    } else if (coinType == CoinType.TRX) {
                        return StringUtils.equals(thisAddr, atomTxBean.getFromAccount()) ||
                                StringUtils.equals(thisAddr, atomTxBean.getToAccount()) ||
                                atomTxBean.getInOut() > 0; //合约
                    } else {
                        return StringUtils.equals(thisAddr, atomTxBean.getFromAccount()) ||
                                StringUtils.equals(thisAddr, atomTxBean.getToAccount());
                    }
                }).map(atomTxBean -> mapAtomTxBean2XrpTransaction(wallet,
                        coinType,
                        atomTxBean))
                .toList()
                .toObservable();
    }

    /**
     * Converts one bean into an XrpTransaction under the Wallet's own id. Direction starts from
     * address matching and the server inOut value; then the ATOM, XTZ and WAVES message types may
     * override it or fill the memo. The coin is resolved through a chain of token lookups in which
     * only the step for coinType can change the result. That result decides whether a query*Symbol
     * chain starts for an unknown token or saveConfigFor* runs for an incoming known one.
     */
    protected XrpTransaction mapAtomTxBean2XrpTransaction(Wallet wallet,
                                                          CoinType coinType,
                                                          AtomTxBean atomTxBean) {
        final long walletId = wallet.getId();

        final String amount = atomTxBean.getAmount();
        final long sequence = atomTxBean.getSequence();
        final String fee = atomTxBean.getFee();
        String from = atomTxBean.getFromAccount();
        String to = atomTxBean.getToAccount();
        String memo = atomTxBean.getMemo();
        // A null message type becomes an empty string, so the equalsIgnoreCase and equals checks
        // below never run on null.
        String txType = atomTxBean.getMsgType();
        if (txType == null) {
            txType = "";
        }
        final String txid = atomTxBean.getTxHash();
        final Date createdTime = DateUtils.parseDate(atomTxBean.getCreatedTime());
        final Long blockNumber = atomTxBean.getBlock();
        final String sendContactId = atomTxBean.getSendContactId();
        final String receiveContactId = atomTxBean.getReceiveContactId();
        final long timestamp = atomTxBean.getTimestamp();
        final int txTypeInt = atomTxBean.getTxType();
        final String asset = atomTxBean.getAsset();
        // Both the Coin for coinType and its CoinWallet must exist; parseAtomTxTransformer has
        // already dropped beans without a CoinWallet.
        final Coin mCoin = getCoinModel().getCoinRawByType(coinType);
        CoinWallet coinWallet =
                getCoinModel()
                        .getCoinWalletRawByWalletIdAndCoinId(walletId, mCoin.getId());
        final String myAddress = coinWallet.getPubAddress();

        AppConstants.InOut inOut;
        boolean in;
        boolean out;
        // For ZIL a match on either address form counts, and a matching side is rewritten to the
        // current public address, so the stored from or to always uses that form.
        if (coinType == CoinType.ZIL) {
            String oldZilAddress = coinWallet.getPublicKey();
            if (oldZilAddress.startsWith("0x")) {
                oldZilAddress = oldZilAddress.substring(2);
            }
            boolean inAddress = StringUtils.equals(myAddress, from) ||
                    StringUtils.equals(oldZilAddress, from);
            boolean outAddress = StringUtils.equals(myAddress, to) ||
                    StringUtils.equals(oldZilAddress, to);

            in = inAddress;
            out = outAddress;
            if (inAddress) {
                from = myAddress;
            }
            if (outAddress) {
                to = myAddress;
            }
        } else {
            in = StringUtils.equals(myAddress, from);
            out = StringUtils.equals(myAddress, to);
        }

        // TRANSFER for self-sends or server value 3; otherwise OUT when the wallet is the sender
        // or the server value is 2; otherwise IN. Example: a TRX bean kept only because its server
        // value is 1, matching neither address, becomes IN.
        if ((in && out) || atomTxBean.getInOut() == 3) {
            inOut = AppConstants.InOut.TRANSFER;
        } else {
            if (in || atomTxBean.getInOut() == 2) {
                inOut = AppConstants.InOut.OUT;
            } else {
                inOut = AppConstants.InOut.IN;
            }
        }
        //cosmos区分质押和解除质押
        if (coinType == CoinType.ATOM) {
            //解除质押
            if (txType.equalsIgnoreCase("cosmos-sdk/MsgUndelegate")) {
                // For ATOM an undelegate message is always IN, whatever the addresses say, while a
                // delegate message keeps its computed direction. Both fill an empty memo with the
                // message type string.
                inOut = AppConstants.InOut.IN;
                if (StringUtils.isEmpty(memo)) {
                    memo = "cosmos-sdk/MsgUndelegate";
                }
                //质押
            } else if (txType.equalsIgnoreCase("cosmos-sdk/MsgDelegate")) {
                if (StringUtils.isEmpty(memo)) {
                    memo = "cosmos-sdk/MsgDelegate";
                }
            }
        } else if (coinType == CoinType.XTZ) {
            if (txType.equalsIgnoreCase("delegation")) {
                if (StringUtils.isEmpty(memo)) {
                    // For XTZ only the memo changes; a delegation keeps its computed direction.
                    memo = "delegation";
                }
            }
        } else if (coinType == CoinType.WAVES) {
            if (txType.equalsIgnoreCase("lease")) {
                // For WAVES the message type overrides direction: lease is OUT and cancellease is
                // IN, compared ignoring case.
                inOut = AppConstants.InOut.OUT;
            } else if (txType.equalsIgnoreCase("cancellease")) {
                inOut = AppConstants.InOut.IN;
            }
        }
        Coin mainCoin = getCoinModel().getCoinRawByType(coinType);
        // Coin resolution is a chain: each variable starts as the previous one, and only the step
        // whose coinType matches may replace it. So eos20Coin ends up as the native coin, the
        // token Coin for this chain, or null when the token lookup finds nothing. Example: for BNB
        // with asset BNB nothing is replaced; with any other non-empty asset the BEP20 lookup
        // result is used, even if null.
        Coin bep20Coin = mainCoin;
        //bnb
        if (coinType == CoinType.BNB && StringUtils.isNotEmpty(asset)
                && !asset.equals("BNB")) {
            bep20Coin = getCoinModel().getCoinRawByContractAddress(CoinType.BEP20, asset);
        }
        //tron tokens
        Coin trcCoin = bep20Coin; //tron
        // For TRX the same rule applies, with TRX as the native asset and TRC20 as the token type.
        if (coinType == CoinType.TRX && StringUtils.isNotEmpty(asset)
                && !asset.equals("TRX")) {
            trcCoin = getCoinModel().getCoinRawByContractAddress(CoinType.TRC20, asset);
        }

        Coin zksCoin = trcCoin; //zks
        // For ZKS, SOL and TON the asset counts as a token only when longer than 10 characters;
        // shorter asset strings keep the native coin.
        if (coinType == CoinType.ZKS && StringUtils.isNotEmpty(asset)
                && asset.length() > 10) {
            zksCoin = getCoinModel().getCoinRawByContractAddress(CoinType.ZKS20, asset);
        }

        Coin solCoin = zksCoin; //sol
        if (coinType == CoinType.SOL && StringUtils.isNotEmpty(asset)
                && asset.length() > 10) {
            solCoin = getCoinModel().getCoinRawByContractAddress(CoinType.SPL20, asset);
        }

        Coin tonCoin = solCoin; //ton
        if (coinType == CoinType.TON && StringUtils.isNotEmpty(asset)
                && asset.length() > 10) {
            tonCoin = getCoinModel().getCoinRawByContractAddress(CoinType.TON20, asset);
        }

        // LUNA uses a CW20 lookup for any asset other than uluna, compared ignoring case.
        Coin cw20Coin = tonCoin; //luna
        if (coinType == CoinType.LUNA && StringUtils.isNotEmpty(asset)
                && !asset.equalsIgnoreCase("uluna")) {
            cw20Coin = getCoinModel().getCoinRawByContractAddress(CoinType.CW20, asset);
        }

        Coin eos20Coin = cw20Coin; //eos
        // EOS uses an EOS20 lookup only for transfer messages whose asset is not eosio.token; the
        // type check is case-sensitive here.
        if (coinType == CoinType.EOS && txType.equals("transfer") && StringUtils.isNotEmpty(asset)
                && !asset.equals("eosio.token")) {
            eos20Coin = getCoinModel().getCoinRawByContractAddress(CoinType.EOS20, asset);
        }

        // The wallet id stored is the Wallet's own id, the coin id is null when the token lookup
        // failed, and the numeric sequence is stored as its decimal string.
        XrpTransaction atomTransaction = new XrpTransaction(null,
                amount,
                fee,
                sequence + "",
                from,
                memo,
                to,
                txid,
                createdTime,
                blockNumber,
                inOut,
                walletId,
                sendContactId,
                receiveContactId,
                eos20Coin == null ? null : eos20Coin.getId(),
                txTypeInt,
                txType,
                asset,
                timestamp,
                atomTxBean.getPriceUsd(),
                atomTxBean.getErrorReason(),
                atomTxBean.getFromAccountTag(),
                atomTxBean.getToAccountTag());
        //bnb
        if (coinType == CoinType.BNB && eos20Coin == null) {
            // A null coin on BNB starts the background BEP20 lookup keyed by the asset, passing
            // the amount as initial balance for IN and "0" otherwise. With an empty asset,
            // queryBEP20Symbol returns at once.
            queryBEP20Symbol(wallet,
                    asset,
                    atomTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //bnb转入bep20
        if (coinType == CoinType.BNB && inOut == AppConstants.InOut.IN && eos20Coin != null
                && eos20Coin.getCoinType() == CoinType.BEP20) {
            // Each chain then uses the same two steps: an unknown coin starts its query*Symbol
            // chain, and an incoming transfer of a known token of that chain's token type runs its
            // saveConfigFor* method at once. The token-type check keeps the native coin away from
            // the save methods.
            saveConfigForBEP20Token(wallet, eos20Coin, amount);
        }
        //tron tokens
        if (coinType == CoinType.TRX && eos20Coin == null) {
            queryTRC20Symbol(wallet,
                    asset,
                    atomTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //tron转入trc20
        if (coinType == CoinType.TRX && inOut == AppConstants.InOut.IN && eos20Coin != null
                && eos20Coin.getCoinType() == CoinType.TRC20) {
            // For TRX the save step itself also requires the contract to be in TRC_WELLKNOWN_LIST.
            saveConfigForTRC20Token(wallet, eos20Coin, amount);
        }
        //zks
        if (coinType == CoinType.ZKS && eos20Coin == null) {
            queryZKS20Symbol(wallet,
                    asset,
                    atomTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //zks转入zks20
        if (coinType == CoinType.ZKS && inOut == AppConstants.InOut.IN && eos20Coin != null
                && eos20Coin.getCoinType() == CoinType.ZKS20) {
            // ZKS, SOL, TON, LUNA and EOS follow with the same pair, each with its own token type
            // and query method.
            saveConfigForZKS20Token(wallet, eos20Coin, amount);
        }
        //sol
        if (coinType == CoinType.SOL && eos20Coin == null) {
            querySPL20Symbol(wallet,
                    asset,
                    atomTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //sol转入spl20
        if (coinType == CoinType.SOL && inOut == AppConstants.InOut.IN && eos20Coin != null
                && eos20Coin.getCoinType() == CoinType.SPL20) {
            saveConfigForSPL20Token(wallet, eos20Coin, amount);
        }
        //ton
        if (coinType == CoinType.TON && eos20Coin == null) {
            queryTON20Symbol(wallet,
                    asset,
                    atomTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //ton转入ton20
        if (coinType == CoinType.TON && inOut == AppConstants.InOut.IN && eos20Coin != null
                && eos20Coin.getCoinType() == CoinType.TON20) {
            saveConfigForTON20Token(wallet, eos20Coin, amount);
        }
        //luna
        if (coinType == CoinType.LUNA && eos20Coin == null) {
            queryCW20Symbol(wallet,
                    asset,
                    atomTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //luna转入cw20
        if (coinType == CoinType.LUNA && inOut == AppConstants.InOut.IN && eos20Coin != null
                && eos20Coin.getCoinType() == CoinType.CW20) {
            saveConfigForCW20Token(wallet, eos20Coin, amount);
        }
        //eos20
        if (coinType == CoinType.EOS && eos20Coin == null) {
            queryEOS20Symbol(wallet,
                    asset,
                    atomTransaction,
                    inOut == AppConstants.InOut.IN ? amount : "0");
        }
        //eos to eos20
        if (coinType == CoinType.EOS && inOut == AppConstants.InOut.IN && eos20Coin != null
                && eos20Coin.getCoinType() == CoinType.EOS20) {
            saveConfigForEOS20Token(wallet, eos20Coin, amount);
        }

        return atomTransaction;
    }

    /**
     * Stores a new version on the wallet in the background: read the wallet, write the version,
     * and on success read it again. The re-read wallet goes to BaseSubcriber.onNext and is not
     * used otherwise; errors go to BaseSubcriber.onError. The write runs once for each Wallet that
     * getWalletById emits.
     */
    protected void updateWalletVersion(Long walletId, long version) {
        getCompositeDisposable().add(getWalletModel()
                .getWalletById(walletId)
                .concatMap(wallet -> getWalletModel().updateWalletVersion(wallet, version))
                .filter(updateSuccess -> updateSuccess)
                .concatMap(
                        updateSuccess -> getWalletModel().getWalletById(walletId))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        super.onNext(wallet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Same shape as updateWalletVersion, but the write is updateWalletTimestampIfBigger keyed by
     * walletId; the wallet emitted by the first read only triggers it. A false result ends the
     * chain at the filter, so no re-read happens.
     */
    protected void updateWalletTimestampIfBigger(long walletId, long timestamp) {
        getCompositeDisposable().add(getWalletModel()
                .getWalletById(walletId)
                .concatMap(wallet -> getWalletModel()
                        .updateWalletTimestampIfBigger(walletId, timestamp))
                .filter(updateSuccess -> updateSuccess)
                .concatMap(
                        updateSuccess -> getWalletModel().getWalletById(walletId))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        super.onNext(wallet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Supplied by subclasses; used for Wallet reads, coin config writes and the version and
     * timestamp updates.
     */
    protected abstract WalletModel getWalletModel();

    /**
     * Coin lookups by type and by contract address, CoinWallet rows, and inserting newly
     * discovered tokens.
     */
    protected abstract CoinModel getCoinModel();

    /**
     * Address rows for the input/output mapping in mapTxElement2TxRecord.
     */
    protected abstract BtcModel getBtcModel();

    /**
     * EthWallet rows, the symbol query used by every query*Symbol method, the ETH-family token
     * rows and the coin id patch for ETHTransaction rows. It is separate from the injected
     * mEthModel field, which only the BTC mapping reads.
     */
    protected abstract EthModel getEthModel();

    /**
     * Token rows for BEP20, TRC20, ZKS20, SPL20, TON20, CW20 and EOS20, and the coin id patch for
     * XrpTransaction rows.
     */
    protected abstract XrpModel getXrpModel();

}
