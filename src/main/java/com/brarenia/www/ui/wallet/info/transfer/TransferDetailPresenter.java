/*
 * Builds the rows of a transaction detail screen, and the sender and receiver labels, for several
 * kinds of record: UTXO, ETH-style, XRP-style, USDT, and multisig records that wrap a local
 * record. buidTransferData adds the hash row, then passes one shared list to a type-specific
 * builder that appends address, fee, gas or status rows. Every builder ends in
 * buidTxDetailBottomItems, which adds block, confirmation and date rows and hands the list to the
 * view through buildDataSuccess. UTXO records first have each input and output marked as this
 * wallet's own, or as change, on a background scheduler before their rows are built. getFromAndTo
 * resolves labels off the main thread from this wallet, contacts, wallet ids or raw addresses, and
 * loadUSDTBalanceForAddr fetches a remote balance. Work reads the current record from the view,
 * reports through view callbacks, and keeps its subscriptions in the base presenter's disposable
 * container.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentRequest;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentResponse;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Scoped per activity. The generic model M goes to the base presenter through the constructor,
 * while the coin, contact, ETH and XRP models arrive by field injection, so they are set only
 * after the injector has finished with the constructed object.
 */
@PerActivity
public class TransferDetailPresenter<M extends BtcModel,V extends TransferDetailMvpView>
        extends CoinStrategyPresenter<M,V> implements TransferDetailMvpPresenter<M,V> {

    /**
     * Used only in the plain-BTC branch of the UTXO marking step, to fetch the BTC_SW_P and
     * BTC_SW_D coin records whose ids scope the extra address lookups.
     */
    @Inject
    CoinModel mCoinModel;

    /**
     * Looks up contacts, by wallet id or by address, when getFromAndTo builds the from and to
     * labels.
     */
    @Inject
    ContactModel mContactModel;
    /**
     * Supplies the per-wallet record whose getCaAddressBTC value also counts as one of this
     * wallet's addresses during UTXO marking.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Source of the remote request made in loadUSDTBalanceForAddr.
     */
    @Inject
    XrpModel mXrpModel;


    /**
     * All three dependencies go straight to the base presenter, which exposes them through
     * getModelManager, applyScheduler and getCompositeDisposable for every async call below.
     */
    @Inject
    public TransferDetailPresenter(M model,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Entry point. It checks preconditions, adds the hash row first so it heads the list in every
     * branch, then hands that same list to one type-specific builder that appends the rest.
     */
    @Override
    public void buidTransferData() {
        // Either check can stop the build. isValidTxRecord also tells the view buildDataFail when
        // the record is missing, so no further callback is needed here.
        if (!isValidTxRecord() || !isValidCoinStrategy()) {
            return;
        }
        // The record is read from the view on each call; the presenter keeps no field holding it.
        TxRecordItem txRecordItem = getMvpView().getTxRecord();
        List<TitleItem> itemList = new ArrayList<>();

        // UTXO records take the asynchronous path. The hash row is added now, and the remaining
        // rows are appended after inputs and outputs are marked on a background scheduler.
        if (txRecordItem instanceof UtxoTxRecordItem) {
            itemList.add(new TransferHashItem()
                    .setHash(txRecordItem.getTxHex(), null)
                    .setTitle(getString(R.string.title_tx_hash)));

            buildBtcTxDetailData((UtxoTxRecordItem) txRecordItem, itemList);
        } else if (txRecordItem instanceof EthTxRecordItem) {
            // Suffix shown beside the hash, naming the network. It stays empty when the coin is
            // null or when its type matches none of the pairs below; each pair is a native type
            // and its token type, tested in this order.
            String extra = "";
            if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.BSC ||
                    txRecordItem.getCoin().getCoinType() == CoinType.BSC20)) {
                extra = "(BNB Smart Chain)";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.AVAX ||
                    txRecordItem.getCoin().getCoinType() == CoinType.AVAX20)) {
                extra = "(Polygon POS)";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.ARB ||
                    txRecordItem.getCoin().getCoinType() == CoinType.ARB20)) {
                extra = "(Arbitrum One)";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.OP ||
                    txRecordItem.getCoin().getCoinType() == CoinType.OP20)) {
                extra = "(Optimism network)";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.BASE ||
                    txRecordItem.getCoin().getCoinType() == CoinType.BASE20)) {
                extra = "(Base network)";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.ETH ||
                    txRecordItem.getCoin().getCoinType() == CoinType.ERC20)) {
                extra = "(ETH mainnet)";
            }

            // Unlike the UTXO, USDT and multisig branches, which pass null, this branch passes the
            // computed suffix, which may be empty.
            itemList.add(new TransferHashItem()
                    .setHash(txRecordItem.getTxHex(), extra)
                    .setTitle(getString(R.string.title_tx_hash)));
            buildTxDetailData((EthTxRecordItem) txRecordItem, itemList);
        } else if (txRecordItem instanceof XrpTxRecordItem) {
            // Same pattern for the XRP-style family, with its own set of type pairs. Some labels
            // carry parentheses and some do not, exactly as written.
            String extra = "";
            if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.ZKS ||
                    txRecordItem.getCoin().getCoinType() == CoinType.ZKS20)) {
                extra = "zkSync";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.SOL ||
                    txRecordItem.getCoin().getCoinType() == CoinType.SPL20)) {
                extra = "Solana network";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.TON ||
                    txRecordItem.getCoin().getCoinType() == CoinType.TON20)) {
                extra = "The Open Network";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.TRX ||
                    txRecordItem.getCoin().getCoinType() == CoinType.TRC20)) {
                extra = "(Tron network)";
            } else if (txRecordItem.getCoin() != null && (txRecordItem.getCoin().getCoinType() == CoinType.LUNA ||
                    txRecordItem.getCoin().getCoinType() == CoinType.CW20)) {
                extra = "Terra network";
            }
            itemList.add(new TransferHashItem()
                    .setHash(txRecordItem.getTxHex(), extra)
                    .setTitle(getString(R.string.title_tx_hash)));
            buildTxDetailData((XrpTxRecordItem) txRecordItem, itemList);
        }else if (txRecordItem instanceof UsdtTxRecordItem){
            itemList.add(new TransferHashItem()
                    .setHash(txRecordItem.getTxHex(), null)
                    .setTitle(getString(R.string.title_tx_hash)));

            buildTxDetailData((UsdtTxRecordItem) txRecordItem,itemList);
        } else if (txRecordItem instanceof MsTxRecordItem) {
            // The multisig wrapper supplies the hash itself, but its detail rows come from the
            // wrapped local record. That record is routed to the UTXO, ETH-style or XRP-style
            // builder according to its runtime type.
            itemList.add(new TransferHashItem()
                    .setHash(txRecordItem.getTxHex(), null)
                    .setTitle(getString(R.string.title_tx_hash)));
            TxRecordItem localTxRecordItem = ((MsTxRecordItem) txRecordItem).getLocalTxRecordItem();
            if (localTxRecordItem instanceof UtxoTxRecordItem) {
                buildBtcTxDetailData((UtxoTxRecordItem) localTxRecordItem, itemList);
            } else if (localTxRecordItem instanceof EthTxRecordItem) {
                buildTxDetailData((EthTxRecordItem) localTxRecordItem, itemList);
            } else if (localTxRecordItem instanceof XrpTxRecordItem) {
                buildTxDetailData((XrpTxRecordItem) localTxRecordItem, itemList);
            }
        }
    }


    /**
     * Marks each input and output of a UTXO record as mine or external, and as change or not. The
     * database lookups run inside map, so they execute on the scheduler chosen by applyScheduler.
     * onNext then calls the synchronous UTXO builder with the same list.
     */
    private void buildBtcTxDetailData(final UtxoTxRecordItem utxoTxRecordItem, final List<TitleItem> itemList) {
        getCompositeDisposable().add(Observable.just(utxoTxRecordItem)
                .map(item -> {
                    TxRecord txRecord = item.getTxRecord();
                    // The entity is reattached to the DAO session so its lazy relations can load.
                    // resetInputs clears the cached to-many list, so getInputs reloads it from the
                    // database.
                    txRecord.__setDaoSession(getApp().getDaoSession());
                    txRecord.resetInputs();
                    // RxJava 2 does not allow null values, so returning null from map surfaces in
                    // onError, and the view then receives buildDataFail instead of any rows.
                    Coin addressCoin = getCoinStrategy().getAddressCoin();
                    if (addressCoin == null) {
                        return null;
                    }
                    // The first lookup for each input uses the strategy's address coin. A hit sets
                    // mine, takes the change flag from the stored address, and continue skips the
                    // BTC-only checks.
                    for (Input input : txRecord.getInputs()) {
                        Address addressRaw = getModelManager().getAddressRawByNameWalletIdCoinId(input.getAddress(), txRecord.getWalletId(), addressCoin.getId());
                        if (addressRaw != null) {
                            input.setMine(true);
                            input.setInternal(addressRaw.isChangeAddress());
                            continue;
                        }
                        // Only for plain BTC, an address may also belong to the wallet in other
                        // forms. These are checked in turn: the contract-account BTC address, then
                        // an address under the BTC_SW_P coin, then one under the BTC_SW_D coin.
                        if (addressCoin.getCoinType() == CoinType.BTC) {
                            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(txRecord.getWalletId());
                            // A match marks the input as mine and external. The BTC_SW_P lookup
                            // below still runs, and if it hits, it overwrites the internal flag
                            // with that address's change flag.
                            if (ethWallet != null && StringUtils.isNotEmpty(ethWallet.getCaAddressBTC()) && ethWallet.getCaAddressBTC().equals(input.getAddress())) {
                                input.setMine(true);
                                input.setInternal(false);
                            }

                            // The BTC_SW_P coin record must exist, because getId is called on it
                            // directly. Its id limits the address lookup to that coin within the
                            // same wallet.
                            Coin addressCoin_P2SH = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);
                            Address addressRaw_P2SH = getModelManager().getAddressRawByNameWalletIdCoinId(input.getAddress(), txRecord.getWalletId(), addressCoin_P2SH.getId());
                            if (addressRaw_P2SH != null) {
                                input.setMine(true);
                                input.setInternal(addressRaw_P2SH.isChangeAddress());
                            } else {
                                // Checked only when the BTC_SW_P lookup misses. An address stored
                                // under both coins therefore takes its change flag from BTC_SW_P.
                                Coin addressCoin_D = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
                                Address addressRaw_D = getModelManager().getAddressRawByNameWalletIdCoinId(input.getAddress(), txRecord.getWalletId(), addressCoin_D.getId());
                                if (addressRaw_D != null) {
                                    input.setMine(true);
                                    input.setInternal(addressRaw_D.isChangeAddress());
                                }
                            }
                        }
                    }
                    // Outputs get the same three-stage check in the same order, after their cached
                    // list is reset so it reloads.
                    txRecord.resetOutputs();
                    for (Output output : txRecord.getOutputs()) {
                        Address addressRaw = getModelManager().getAddressRawByNameWalletIdCoinId(output.getAddress(), txRecord.getWalletId(), addressCoin.getId());
                        if (addressRaw != null) {
                            output.setMine(true);
                            output.setInternal(addressRaw.isChangeAddress());
                            continue;
                        }
                        if (addressCoin.getCoinType() == CoinType.BTC) {
                            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(txRecord.getWalletId());
                            if (ethWallet != null && StringUtils.isNotEmpty(ethWallet.getCaAddressBTC()) && ethWallet.getCaAddressBTC().equals(output.getAddress())) {
                                output.setMine(true);
                                output.setInternal(false);
                            }

                            Coin addressCoin_P2SH = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);
                            Address addressRaw_P2SH = getModelManager().getAddressRawByNameWalletIdCoinId(output.getAddress(), txRecord.getWalletId(), addressCoin_P2SH.getId());
                            if (addressRaw_P2SH != null) {
                                output.setMine(true);
                                output.setInternal(addressRaw_P2SH.isChangeAddress());
                            } else {
                                Coin addressCoin_D = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
                                Address addressRaw_D = getModelManager().getAddressRawByNameWalletIdCoinId(output.getAddress(), txRecord.getWalletId(), addressCoin_D.getId());
                                if (addressRaw_D != null) {
                                    output.setMine(true);
                                    output.setInternal(addressRaw_D.isChangeAddress());
                                }
                            }
                        }

                    }
                    // The same item is emitted, now holding the marked input and output entities,
                    // so onNext can build rows from it.
                    return item;
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<UtxoTxRecordItem>(){

                    @Override
                    public void onNext(UtxoTxRecordItem s) {
                        super.onNext(s);
                        // The view may have been detached while the background work ran, and
                        // building rows would call into it, so the callback returns early.
                        if(!isViewAttached()) {
                            return;
                        }
                        // Uses the captured item and list rather than the emitted value. They are
                        // the same object, because map returned its input.
                        buildTxDetailData(utxoTxRecordItem, itemList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(!isViewAttached()) {
                            return;
                        }
                        // A failure in any lookup, or the null returned above, ends with
                        // buildDataFail; the hash row already in the list is never delivered.
                        getMvpView().buildDataFail();
                    }
                }));
    }

    /**
     * USDT detail rows. Addresses come straight from the stored record, with no own-address or
     * contact tagging, followed by status, fee and the shared bottom rows.
     */
    private void buildTxDetailData(final UsdtTxRecordItem usdtTxRecordItem,final List<TitleItem> itemList){

        String from = usdtTxRecordItem.getTxRecord().getSendAddress();
        itemList.add(new TextItem(from)
                .setTitle(getString(R.string.title_tx_send_address)));

        String to = usdtTxRecordItem.getTxRecord().getReceiveAddress();
        itemList.add(new TextItem( to)
                .setTitle(getString(R.string.title_tx_receive_address)));

        // Any status other than the four listed codes adds no status row at all.
        if (usdtTxRecordItem.getStatus() == 1) {//success
            itemList.add(new TextItem(getString(R.string.Success))
                    .setTitle(getString(R.string.Status)));
        } else if (usdtTxRecordItem.getStatus() == -1) {//failed
            itemList.add(new TextItem(getString(R.string.Failed))
                    .setTitle(getString(R.string.Status)));
        } else if (usdtTxRecordItem.getStatus() == -2) {//user cancel
            itemList.add(new TextItem(getString(R.string.status_transfer_cancel))
                    .setTitle(getString(R.string.Status)));
        } else if (usdtTxRecordItem.getStatus() == 0) {// pending
            // The pending age is now minus the creation time, in milliseconds, formatted by the
            // app. For example, a record created 90000 ms ago passes formatTime(90000) into the
            // pending note.
            long current = System.currentTimeMillis();
            long diffTime = current - usdtTxRecordItem.getCreatedTime().getTime();
            String time = getApp().formatTime(diffTime);
            String str = String.format(getString(R.string.pending_note_btc), time);
            itemList.add(new GeneralSubtitleItem(getString(R.string.Pending), str)
                    .setTitle(getString(R.string.Status)));
        }

        // The fee row is added for every status, unlike the ETH-style builder, which omits it for
        // cancelled records.
        itemList.add(new TransferFeeItem(usdtTxRecordItem.getFeeStr())
                        .setTitle(getString(R.string.title_tx_fee)));

        buidTxDetailBottomItems(usdtTxRecordItem,itemList);

    }

    /**
     * ETH-style rows. The stored height doubles as the status: 0 is pending, -1 cancelled, below
     * -1 failed, above 0 the block. That value decides which gas, fee and status rows appear.
     */
    private void buildTxDetailData(final EthTxRecordItem ethTxRecordItem, final List<TitleItem> itemList) {
        final Long status = ethTxRecordItem.getEthTransaction().getHeight();
        String fromName = ethTxRecordItem.getEthTransaction().getEthFromName();
        String toName = ethTxRecordItem.getEthTransaction().getEthReceiveName();
        // Names are wrapped in parentheses only when non-empty, so an empty or null name is passed
        // through unchanged rather than becoming "()".
        fromName = StringUtils.isNotEmpty(fromName) ? ("(" + fromName + ")") : fromName;
        toName = StringUtils.isNotEmpty(toName) ? ("(" + toName + ")") : toName;

        // OUT and TRANSFER mean this wallet sent the funds, so the from row uses the own-address
        // item. For TRANSFER, both address rows end up as own addresses.
        if (ethTxRecordItem.getEthTransaction().getInOut() == AppConstants.InOut.OUT || ethTxRecordItem.getEthTransaction().getInOut() == AppConstants.InOut.TRANSFER) {
            itemList.add(new MineAddressItem(ethTxRecordItem.getEthTransaction().getFromAddress(), fromName)
                    .setTitle(getString(R.string.title_tx_send_address)));
        } else {
            itemList.add(new UserAddressItem(ethTxRecordItem.getEthTransaction().getFromAddress(), fromName)
                    .setTitle(getString(R.string.title_tx_send_address)));
        }

        if (ethTxRecordItem.getEthTransaction().getInOut() == AppConstants.InOut.IN || ethTxRecordItem.getEthTransaction().getInOut() == AppConstants.InOut.TRANSFER) {
            itemList.add(new MineAddressItem(ethTxRecordItem.getEthTransaction().getReceiveAddress(), toName)
                    .setTitle(getString(R.string.title_tx_receive_address)));
        } else {
            itemList.add(new UserAddressItem(ethTxRecordItem.getEthTransaction().getReceiveAddress(), toName)
                    .setTitle(getString(R.string.title_tx_receive_address)));
        }

        // For token transfers, the transaction's to address is the contract, shown with a chain
        // prefix on its title. The prefix stays empty for types not listed, including ERC20.
        if (getApp().isXXX20Tx(ethTxRecordItem.getEthTransaction())) {
            String prefix = "";
            if (ethTxRecordItem.getEthTransaction().getCoinType() == CoinType.BSC20) {
                prefix = "BEP20 ";
            } else if (ethTxRecordItem.getEthTransaction().getCoinType() == CoinType.ARB20) {
                prefix = "Arbitrum ";
            } else if (ethTxRecordItem.getEthTransaction().getCoinType() == CoinType.OP20) {
                prefix = "Optimism ";
            } else if (ethTxRecordItem.getEthTransaction().getCoinType() == CoinType.BASE20) {
                prefix = "Base ";
            } else if (ethTxRecordItem.getEthTransaction().getCoinType() == CoinType.AVAX20) {
                prefix = "Polygon ";
            }
            itemList.add(new ContractAddressItem(ethTxRecordItem.getEthTransaction().getToAddress(), null)
                    .setTitle(prefix + getString(R.string.title_tx_contact_address)));
        }

        // A token id row is added only when one is set.
        if(StringUtils.isNotEmpty(ethTxRecordItem.getEthTransaction().getTokenId())){
            itemList.add(new TextItem(ethTxRecordItem.getEthTransaction().getTokenId())
                    .setTitle("Token ID"));
        }

        // Gas limit and gas used are stored as strings and parsed separately. A parse failure
        // leaves the value at 0.0 without aborting the build.
        final String gasLimit = ethTxRecordItem.getEthTransaction().getGasLimit();
        final String gas = ethTxRecordItem.getEthTransaction().getGas();
        final String gasPercent;
        if (StringUtils.isNotEmpty(gasLimit)) {
            double aDouble = 0.0;
            double limit = 0.0;
            try {
                limit = Long.parseLong(gasLimit);
            } catch (Exception ex) {
            }

            try {
                aDouble = Long.parseLong(gas);
            } catch (Exception ex) {

            }
            // The ratio of gas used to limit is guarded by limit > 0.1, so a zero or unparsable
            // limit gives 0.0 instead of a division by zero. For example, gas 21000 with limit
            // 42000 passes "0.5" to amount2Balance with 2 decimals.
            String percent = StringUtils.amount2Balance((limit > 0.1 ? aDouble / limit : 0.0) + "", 2);
            gasPercent = percent;

            String showGasLimit = StringUtils.handleValueString(gasLimit, gasLimit);
            itemList.add(new TextItem(showGasLimit)
                    .setTitle(getString(R.string.title_send_gas_limit)));
        }else{
            // With no limit there is no ratio; the dash is the marker tested below.
            gasPercent = "-";
        }

        String showGas = StringUtils.handleValueString(gas, gas);
        // The bracketed ratio is appended only when a gas limit was present.
        if(!gasPercent.equals("-")){
            showGas = showGas + " (" + gasPercent + "%)";
        }
        // The gas used row is hidden while pending (0) and when cancelled (-1).
        if(status != 0 && status != -1){
            itemList.add(new TextItem(showGas)
                    .setTitle(getString(R.string.GasUsed)));
        }

        // computeEthGwei converts the raw gas price. handleValueString receives both the converted
        // value and the text labelled with Gwei.
        String gasPrice = StringUtils.computeEthGwei(ethTxRecordItem.getEthTransaction().getGasPrice());
        String showGasPrice = StringUtils.handleValueString(gasPrice, gasPrice + " Gwei");
        itemList.add(new TextItem(showGasPrice)
                .setTitle(getString(R.string.title_tx_gasprice)));

        // The fee row is omitted only for cancelled records.
        if(status != -1){
            itemList.add(new TransferFeeItem(ethTxRecordItem.getFeeStr())
                    .setTitle(getString(R.string.title_tx_fee)));
        }

        // Branch order matters. Values above 0 mean success, -1 is a separate cancel code, and so
        // the failure branch covers only values below -1.
        if (status > 0) {
            itemList.add(new TextItem(getString(R.string.Success))
                    .setTitle(getString(R.string.Status)));
        } else if (status < -1) {
            String reason = ethTxRecordItem.getEthTransaction().getErrorReason();
            if (StringUtils.isNotEmpty(reason)) {
                itemList.add(new GeneralSubtitleItem(getString(R.string.Failed), String.format(getString(R.string.reason_xxx), reason))
                        .setTitle(getString(R.string.Status)));
                // A known phrase in the reason adds a suggested solution row. The match is
                // case-sensitive, and only the first phrase found is used.
                if (reason.indexOf("Out of gas") != -1) {
                    itemList.add(new GeneralSubtitleItem("", getString(R.string.solution_out_of_gas))
                            .setTitle(getString(R.string.Solution)));
                } else if (reason.indexOf("Bad instruction") != -1) {
                    itemList.add(new GeneralSubtitleItem("", getString(R.string.solution_bad_instruction))
                            .setTitle(getString(R.string.Solution)));
                }
            } else {
                itemList.add(new TextItem(getString(R.string.Failed))
                        .setTitle(getString(R.string.Status)));
            }
        }  else if (status == -1) {//user cancel
            itemList.add(new TextItem(getString(R.string.status_transfer_cancel))
                    .setTitle(getString(R.string.Status)));
        }else if (status == 0) {// pending
            // Same pending-age calculation as the other builders, but it fills the ETH pending
            // note.
            long current = System.currentTimeMillis();
            long diffTime = current - ethTxRecordItem.getEthTransaction().getCreatedTime().getTime();
            String time = getApp().formatTime(diffTime);
            String str = String.format(getString(R.string.pending_note_eth), time);
            itemList.add(new GeneralSubtitleItem(getString(R.string.Pending), str)
                    .setTitle(getString(R.string.Status)));
        }

        // The nonce row is added for every status.
        String nonce = ethTxRecordItem.getEthTransaction().getNonce();
        itemList.add(new TextItem(nonce)
                .setTitle(getString(R.string.title_tx_nonce)));


        buidTxDetailBottomItems(ethTxRecordItem, itemList);
    }

    /**
     * XRP-style rows for many chains. These are an optional asset or contract row chosen by token
     * type, an optional operation type for EOS types, then the address rows, and finally fee,
     * sequence and status rows, each applied to its own set of types.
     */
    private void buildTxDetailData(final XrpTxRecordItem xrpTxRecordItem, final List<TitleItem> itemList) {
        // Each token type labels its asset identifier differently. These are separate if
        // statements, but a coin has one type, so at most one of them adds a row.
        if (xrpTxRecordItem.getCoin() != null && xrpTxRecordItem.getCoin().getCoinType() == CoinType.BEP20) {
            itemList.add(new ContractAddressItem(xrpTxRecordItem.getXrpTransaction().getAssetType(), null)
                    .setTitle("Asset ID"));
        }
        if (xrpTxRecordItem.getCoin() != null && xrpTxRecordItem.getCoin().getCoinType() == CoinType.SPL20) {
            itemList.add(new ContractAddressItem(xrpTxRecordItem.getXrpTransaction().getAssetType(), null)
                    .setTitle("Mint"));
        }
        if (xrpTxRecordItem.getCoin() != null && xrpTxRecordItem.getCoin().getCoinType() == CoinType.TON20) {
            itemList.add(new ContractAddressItem(xrpTxRecordItem.getXrpTransaction().getAssetType(), null)
                    .setTitle("Jetton Master"));
        }
        if (xrpTxRecordItem.getCoin() != null && xrpTxRecordItem.getCoin().getCoinType() == CoinType.CW20) {
            itemList.add(new ContractAddressItem(xrpTxRecordItem.getXrpTransaction().getAssetType(), null)
                    .setTitle("Token"));
        }
        // For TRC20 coins the title depends on isTRC10: the contract-address title when it is
        // false, "Asset ID" when it is true.
        if (xrpTxRecordItem.getCoin() != null && xrpTxRecordItem.getCoin().getCoinType() == CoinType.TRC20) {
            itemList.add(new ContractAddressItem(xrpTxRecordItem.getXrpTransaction().getAssetType(), null)
                    .setTitle(!xrpTxRecordItem.getCoin().isTRC10()?getString(R.string.title_tx_contact_address):"Asset ID"));
        }
        if (xrpTxRecordItem.getCoin() != null && xrpTxRecordItem.getCoin().getCoinType() == CoinType.EOS20) {
            itemList.add(new ContractAddressItem(xrpTxRecordItem.getXrpTransaction().getAssetType(), null)
                    .setTitle("Account"));
        }
        // EOS and EOS20 both show the operation type; EOS20 also received the account row above.
        if (xrpTxRecordItem.getCoin() != null && (xrpTxRecordItem.getCoin().getCoinType() == CoinType.EOS
                || xrpTxRecordItem.getCoin().getCoinType() == CoinType.EOS20)) {
            itemList.add(new TextItem(xrpTxRecordItem.getXrpTransaction().getOperationType())
                    .setTitle(getString(R.string.type)));
        }

        String fromTag = xrpTxRecordItem.getXrpTransaction().getFromAddressTag();
        String toTag = xrpTxRecordItem.getXrpTransaction().getToAddressTag();
        // Address tags get the same parenthesis wrapping as ETH names: only non-empty tags are
        // wrapped.
        fromTag = StringUtils.isNotEmpty(fromTag) ? ("(" + fromTag + ")") : fromTag;
        toTag = StringUtils.isNotEmpty(toTag) ? ("(" + toTag + ")") : toTag;

        if (xrpTxRecordItem.getXrpTransaction().getInOut() == AppConstants.InOut.OUT
                || xrpTxRecordItem.getXrpTransaction().getInOut() == AppConstants.InOut.TRANSFER) {//my send transaction
            itemList.add(new MineAddressItem(xrpTxRecordItem.getXrpTransaction().getFromAddress(), fromTag)
                    .setTitle(getString(R.string.title_tx_send_address)));
        } else {
            itemList.add(new UserAddressItem(xrpTxRecordItem.getXrpTransaction().getFromAddress(), fromTag)
                    .setTitle(getString(R.string.title_tx_send_address)));
        }

        if (xrpTxRecordItem.getXrpTransaction().getInOut() == AppConstants.InOut.IN
                || xrpTxRecordItem.getXrpTransaction().getInOut() == AppConstants.InOut.TRANSFER) {//my receive transaction
            itemList.add(new MineAddressItem(xrpTxRecordItem.getXrpTransaction().getToAddress(), toTag)
                    .setTitle(getString(R.string.title_tx_receive_address)));
        } else {
            itemList.add(new UserAddressItem(xrpTxRecordItem.getXrpTransaction().getToAddress(), toTag)
                    .setTitle(getString(R.string.title_tx_receive_address)));
        }

        //fee
        String stakingHint = "";
        // From here on, getCoin is dereferenced without a null check, so a coin is required. For
        // TRX or TRC20 records that are not incoming, a fee above 2.00 adds the staking hint: a
        // fee of "3.5" adds it, while "1.1" or an unparsable fee (read as 0.0) does not.
        if((xrpTxRecordItem.getCoin().getCoinType() == CoinType.TRX || xrpTxRecordItem.getCoin().getCoinType() == CoinType.TRC20) &&
                xrpTxRecordItem.getXrpTransaction().getInOut() != AppConstants.InOut.IN){
            double amt = 0.0;
            try{
                amt = Double.parseDouble(xrpTxRecordItem.getFeeStr());
            }catch (Exception ex){
            }
            if(amt > 2.00){
                stakingHint = getString(R.string.trx_staking_fee_hint);
            }
        }
        itemList.add(new TransferFeeItem(xrpTxRecordItem.getFeeStr())
                .setSubtitle(stakingHint)
                .setTitle(getString(R.string.title_tx_fee)));

        // The sequence row is shown when the coin is null or its type is outside the listed set.
        // Every listed type skips the row.
        final String sequence = xrpTxRecordItem.getXrpTransaction().getSequence();
        if (xrpTxRecordItem.getCoin() == null || (xrpTxRecordItem.getCoin().getCoinType() != CoinType.EOS
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.EOS20
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.TRX
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.TRC20
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.NEO
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.GAS
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.ONT
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.ONG
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.WAVES
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.QTUM
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.DOT
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.KSM
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.ZIL
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.VET
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.VTHO
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.ZKS
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.ZKS20
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.SOL
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.SPL20
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.LUNA
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.CW20
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.ADA
                && xrpTxRecordItem.getCoin().getCoinType() != CoinType.XEM)) {
            itemList.add(new TextItem(sequence)
                    .setTitle(getString(R.string.title_tx_sequence)));
        }
        // For DOT with tx type 5, an amount below the fixed threshold adds a failed status row
        // with a hint. An unparsable amount stays 0, so it always adds the row.
        if (xrpTxRecordItem.getCoin().getCoinType() == CoinType.DOT) {
            if (xrpTxRecordItem.getXrpTransaction().getTxType() == 5) {
                String amt = xrpTxRecordItem.getXrpTransaction().getAmount();
                long dataAmt = 0;
                try {
                    dataAmt = Long.parseLong(amt);
                } catch (Exception e) {
                }
                if (dataAmt < 10000000000L) {
                    itemList.add(new GeneralSubtitleItem(getString(R.string.Failed), getString(R.string.dot_transfer_possible_error))
                            .setTitle(getString(R.string.Status)));
                }
            }
        }
        // Only these types get a status row derived from the tx type: 2 success, 5 failed, 4
        // cancelled, 1 pending. Other types, and other codes, add no status row.
        if (xrpTxRecordItem.getCoin().getCoinType() == CoinType.TRX || xrpTxRecordItem.getCoin().getCoinType() == CoinType.TRC20
                || xrpTxRecordItem.getCoin().getCoinType() == CoinType.FIL ||
                xrpTxRecordItem.getCoin().getCoinType() == CoinType.LUNA
                || xrpTxRecordItem.getCoin().getCoinType() == CoinType.CW20
                || xrpTxRecordItem.getCoin().getCoinType() == CoinType.ZKS
                || xrpTxRecordItem.getCoin().getCoinType() == CoinType.ZKS20) {
            int status = xrpTxRecordItem.getXrpTransaction().getTxType();
            if (status == 2) {//confirmed
                itemList.add(new TextItem(getString(R.string.Success))
                        .setTitle(getString(R.string.Status)));
            } else if (status == 5) {
                String reason = xrpTxRecordItem.getXrpTransaction().getErrorReason();
                if (StringUtils.isNotEmpty(reason)) {
                    itemList.add(new GeneralSubtitleItem(getString(R.string.Failed), String.format(getString(R.string.reason_xxx), reason))
                            .setTitle(getString(R.string.Status)));
                    // Solution hints here apply only to TRX and TRC20, and are chosen by
                    // substrings in the reason. The first match wins.
                    if (xrpTxRecordItem.getCoin().getCoinType() == CoinType.TRX || xrpTxRecordItem.getCoin().getCoinType() == CoinType.TRC20) {
                        if (reason.indexOf("OUT_OF_ENERGY") != -1) {
                            itemList.add(new GeneralSubtitleItem("", getString(R.string.solution_trx_no_energy))
                                    .setTitle(getString(R.string.Solution)));
                        } else if (reason.indexOf("REVERT") != -1) {
                            itemList.add(new GeneralSubtitleItem("", getString(R.string.solution_trx_revert))
                                    .setTitle(getString(R.string.Solution)));
                        }
                    }
                } else {
                    itemList.add(new TextItem(getString(R.string.Failed))
                            .setTitle(getString(R.string.Status)));
                }
            } else if (status == 4) {//user cancel
                itemList.add(new TextItem(getString(R.string.status_transfer_cancel))
                        .setTitle(getString(R.string.Status)));
            } else if (status == 1) {// pending
                itemList.add(new TextItem(getString(R.string.Pending))
                        .setTitle(getString(R.string.Status)));
            }
        }

        buidTxDetailBottomItems(xrpTxRecordItem, itemList);
    }

    /**
     * Synchronous UTXO builder. It adds one send row per input and one receive row per output,
     * each carrying its mine and internal flags, then a status row for plain BTC, a fee row with a
     * rate subtitle, and the bottom rows.
     */
    private void buildTxDetailData(final UtxoTxRecordItem utxoTxRecordItem, final List<TitleItem> itemList) {
        // Declared outside the try so the fee subtitle can still read it. It stays null only if
        // getTxRecord itself throws.
        TxRecord txRecord = null;
        try {
            txRecord = utxoTxRecordItem.getTxRecord();
            // The cached relation is reset before reading, as in the marking step, so the list is
            // reloaded through the session.
            txRecord.resetInputs();
            for (Input input : txRecord.getInputs()) {
                itemList.add(new TransferSendItem(input.getAddress(), input.getValue(),
                        input.isMine(), input.isInternal())
                        .setTitle(getString(R.string.title_tx_send_address)));
            }

            txRecord.resetOutputs();
            for (Output output : txRecord.getOutputs()) {
                itemList.add(new TransferReceiveItem(output.getAddress(),
                        output.getValue(), output.isMine(), output.isInternal())
                        .setTitle(getString(R.string.title_tx_receive_address)));
            }
        } catch (Exception e) {
            // A failure while listing inputs or outputs is only logged. Rows already added stay in
            // the list, and the build continues with status and fee.
            e.printStackTrace();
        }

        // Status rows appear only for plain BTC: -1 failed, -2 cancelled, 0 pending. Any other
        // code, including success, adds no status row.
        Coin addressCoin = getCoinStrategy().getAddressCoin();
        if (addressCoin != null && addressCoin.getCoinType() == CoinType.BTC) {
            int status = utxoTxRecordItem.getStatus();
            if (status == -1) {//failed
                itemList.add(new TextItem(getString(R.string.Failed))
                        .setTitle(getString(R.string.Status)));
            } else if (status == -2) {//user cancel
                itemList.add(new TextItem(getString(R.string.status_transfer_cancel))
                        .setTitle(getString(R.string.Status)));
            } else if (status == 0) {// pending
                long current = System.currentTimeMillis();
                long diffTime = current - utxoTxRecordItem.getCreatedTime().getTime();
                String time = getApp().formatTime(diffTime);
                String str = String.format(getString(R.string.pending_note_btc), time);
                itemList.add(new GeneralSubtitleItem(getString(R.string.Pending), str)
                        .setTitle(getString(R.string.Status)));
            }
        }

        String feeString = utxoTxRecordItem.getFeeStr();
        TransferFeeItem feeItem = new TransferFeeItem(feeString);
        feeItem.setTitle(getString(R.string.title_tx_fee));

        String feeSubtitle = "";
        if (txRecord != null) {
            // The per-byte fee rate is fee divided by size. For example, a fee of 2250 and size
            // 225 give 10 sat/B, and with a vSize of 150 the weight figure is 2250 / 150 / 4.0 =
            // 3.75 sat/WU.
            Long size = txRecord.getTxSize();//bytes
            Long vSize = txRecord.getTxVsize();
            Long fee = txRecord.getFee();
            // A null or zero size skips the whole subtitle, which also prevents a division by
            // zero. The weight part additionally needs a positive vSize.
            if (fee != null && size != null && size > 0) {
                feeSubtitle = StringUtils.mostDecimalPlaceAfterPoint(((double) fee / size) + "", 2);
                feeSubtitle += " sat/B";
                if (vSize != null && vSize > 0) {
                    feeSubtitle += (", " + StringUtils.mostDecimalPlaceAfterPoint(((double) fee / vSize / 4.0) + "", 2) + " sat/WU");
                }
            }
        }
        // An empty subtitle is never set, so the fee item keeps whatever default it has.
        if (StringUtils.isNotEmpty(feeSubtitle)) {
            feeItem.setSubtitle(feeSubtitle);
        }

        itemList.add(feeItem);
        buidTxDetailBottomItems(utxoTxRecordItem, itemList);
    }

    /**
     * Closes every builder. Records that are neither pending (0) nor cancelled (-2) get block and
     * confirmation rows; then the date row is added, and the completed list goes to the view.
     */
    private void buidTxDetailBottomItems(final TxRecordItem txRecordItem, final List<TitleItem> itemList) {
        final Long blockHeight = txRecordItem.getHeight();
        // This uses the item's generic status, not the chain-specific codes read above. A failed
        // record (-1) still gets block and confirmation rows.
        if (txRecordItem.getStatus() != 0 && txRecordItem.getStatus() != -2) {
            itemList.add(new TextItem(blockHeight + "")
                    .setTitle(getString(R.string.title_tx_inblock)));

            // The confirmation text comes from getConfirmCount, which may return "-" instead of a
            // number.
            itemList.add(new TransferConfirmItem(getConfirmCount(blockHeight))
                    .setTitle(getString(R.string.title_tx_confirm)));

        }
        itemList.add(new TransferDateItem()
                .setDate(DateUtils.formatDate(txRecordItem.getCreatedTime()))
                .setTitle(getString(R.string.title_tx_date)));
        // This is the only success callback for a build, reached once at the end of whichever
        // builder ran.
        getMvpView().buildDataSuccess(itemList);
    }

    /**
     * check txRecord
     *
     * @return false if txRecord is null
     */
    public boolean isValidTxRecord() {
        // Reads the record from the view. A null record reports buildDataFail immediately, so a
        // caller that gets false does not need to notify the view itself.
        TxRecordItem txRecord = getMvpView().getTxRecord();
        if (txRecord == null) {
            getMvpView().buildDataFail();
            return false;
        }
        return true;
    }

    /**
     * Confirmations are the current chain height minus the block height plus one. For example, a
     * chain at 800100 and a block at 800000 give 101. A chain height of 0 or less, a block more
     * than one above the chain, or an invalid coin strategy all give "-".
     */
    public String getConfirmCount(Long height) {
        if (!isValidCoinStrategy()) {
            return "-";
        }
        long h = getCoinStrategy().getBlockHeight();
        long r = h - height + 1;
        return (h > 0 && r >= 0) ? String.valueOf(r) : "-";
    }

    @Override
    public String getHeaderString(String format, Coin coin, String symbol, TxRecordItem item) {
        // Calling equals on the constant means a null coin type does not throw here, but coin
        // itself must be non-null.
        if (CoinType.BTC.equals(coin.getCoinType())) {
            UsdtTx usdtTx = getModelManager().getUsdtTxRawByTxHash(item.getTxHex());
            if (usdtTx != null) {
                if(usdtTx.getTxType() == 5){//failed
                    item.setStatus(-1);
                }
                // The USDT amount is formatted with the given coin's settings through
                // balance2AmountFromat and labelled with the USDT unit.
                return format + StringUtils.balance2AmountFromat(coin, usdtTx.getAmount()) + " USDT";
            }
        }
        // Every other coin, and any BTC record with no USDT match, uses the app's standard
        // prefixed amount with its symbol.
        return getApp().getPrefixCoinAmountWithSymbol(format,coin,symbol);
    }

    @Override
    public void getFromAndTo() {
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            TxRecordItem txRecordItem = getMvpView().getTxRecord();
            String contactLabelFrom = null;
            String contactLabelTo = null;
            Wallet selfWallet = null;

            // First this wallet's own record is resolved. Each entity is reattached to the DAO
            // session so its lazy wallet relation can load.
            if (txRecordItem instanceof UtxoTxRecordItem) {
                TxRecord txRecord = ((UtxoTxRecordItem) txRecordItem).getTxRecord();
                txRecord.__setDaoSession(getApp().getDaoSession());
                selfWallet = txRecord.getWallet();

            } else if (txRecordItem instanceof EthTxRecordItem) {
                ETHTransaction ethTransaction = ((EthTxRecordItem) txRecordItem).getEthTransaction();
                ethTransaction.__setDaoSession(getApp().getDaoSession());
                if (ethTransaction.getEthWallet() != null) {
                    selfWallet = ethTransaction.getEthWallet().getWallet();
                }
            } else if (txRecordItem instanceof XrpTxRecordItem) {
                XrpTransaction xrpTransaction = ((XrpTxRecordItem) txRecordItem).getXrpTransaction();
                xrpTransaction.__setDaoSession(getApp().getDaoSession());
                if (xrpTransaction.getWallet() != null) {
                    selfWallet = xrpTransaction.getWallet();
                }
            }else if (txRecordItem instanceof UsdtTxRecordItem){
                UsdtTx usdtTx = ((UsdtTxRecordItem)txRecordItem).getTxRecord();
                usdtTx.__setDaoSession(getApp().getDaoSession());
                if(usdtTx.getWallet() != null){
                    selfWallet = usdtTx.getWallet();
                }
            } else if (txRecordItem instanceof MsTxRecordItem) {
                // continue with the wrapped local record
                txRecordItem = ((MsTxRecordItem) txRecordItem).getLocalTxRecordItem();
                // After unwrapping, txRecordItem refers to the local record, so the type, the
                // wallet ids and the address lookups below all use it instead of the multisig
                // wrapper.
                if (txRecordItem instanceof UtxoTxRecordItem) {
                    TxRecord txRecord = ((UtxoTxRecordItem) txRecordItem).getTxRecord();
                    txRecord.__setDaoSession(getApp().getDaoSession());
                    selfWallet = txRecord.getWallet();
                } else if (txRecordItem instanceof EthTxRecordItem) {
                    ETHTransaction ethTransaction = ((EthTxRecordItem) txRecordItem).getEthTransaction();
                    ethTransaction.__setDaoSession(getApp().getDaoSession());
                    if (ethTransaction.getEthWallet() != null) {
                        selfWallet = ethTransaction.getEthWallet().getWallet();
                    }
                } else if (txRecordItem instanceof XrpTxRecordItem) {
                    XrpTransaction xrpTransaction = ((XrpTxRecordItem) txRecordItem).getXrpTransaction();
                    xrpTransaction.__setDaoSession(getApp().getDaoSession());
                    if (xrpTransaction.getWallet() != null) {
                        selfWallet = xrpTransaction.getWallet();
                    }
                }

            }
            // These ids name the counterpart wallet. They are compared with this wallet's name,
            // ignoring case.
            String receiveWalletId = txRecordItem.getReceiveWalletId();
            String sendWalletId = txRecordItem.getSendWalletId();
            // Type 0 is incoming, so the to label is always this wallet. Type 2 is a send to self,
            // and types 1 and 3 are outgoing, so the from label is this wallet. Any other type
            // leaves both labels null.
            switch (txRecordItem.getType()) {
                case 0:
                    // selfWallet must be non-null for these types, because its name is read
                    // without a check.
                    if (selfWallet.getName().equalsIgnoreCase(sendWalletId)) {
                        contactLabelFrom = getString(R.string.contact_me) + "(" + selfWallet.getName() + ")";
                    }
                    // A counterpart wallet id is resolved to a contact label, falling back to the
                    // id itself when no contact matches.
                    if (StringUtils.isEmpty(contactLabelFrom) && StringUtils.isNotEmpty(sendWalletId)) {
                        Contact contact = mContactModel.getContactRawByWalletId(sendWalletId);
                        if (contact != null) {
                            contactLabelFrom = StringUtils.buildContactLabelIgnoreAddress(contact);
                        } else {
                            contactLabelFrom = sendWalletId;
                        }
                    }
                    if (StringUtils.isEmpty(contactLabelFrom)) {
                        String address = null;
                        // For UTXO records, the sender is the first input whose address is not one
                        // of this wallet's under the address coin. A missing address coin breaks
                        // out of the whole switch, leaving both labels null.
                        if(txRecordItem instanceof UtxoTxRecordItem){
                            Coin addressCoin = getCoinStrategy().getAddressCoin();
                            if(addressCoin == null){
                                break;
                            }
                            //first input address that is not mine
                            TxRecord txRecord = ((UtxoTxRecordItem) txRecordItem).getTxRecord();
                            txRecord.__setDaoSession(getApp().getDaoSession());
                            txRecord.resetInputs();
                            for(Input input : txRecord.getInputs()){
                                Address addressRaw = getModelManager().getAddressRawByNameWalletIdCoinId(input.getAddress(), txRecord.getWalletId(), addressCoin.getId());
                                if(addressRaw == null){
                                    address = input.getAddress();
                                    // This break leaves only the input loop, keeping the first
                                    // foreign address found.
                                    break;
                                }
                            }
                            txRecord.resetOutputs();
                        }else if(txRecordItem instanceof EthTxRecordItem){
                            address = ((EthTxRecordItem)txRecordItem).getEthTransaction().getFromAddress();
                        }else if(txRecordItem instanceof XrpTxRecordItem){
                            address = ((XrpTxRecordItem)txRecordItem).getXrpTransaction().getFromAddress();
                        }else if(txRecordItem instanceof  UsdtTxRecordItem){
                            address = ((UsdtTxRecordItem) txRecordItem).getTxRecord().getSendAddress();
                        }
                        if(StringUtils.isNotEmpty(address)){
                            // An address that matches a contact gives the contact label; otherwise
                            // the raw address becomes the label.
                            Contact contact = mContactModel.getContactRawByAddress(address);
                            if (contact != null) {
                                contactLabelFrom = StringUtils.buildContactLabelIgnoreAddress(contact);
                            }
                            if (StringUtils.isEmpty(contactLabelFrom)) {
                                contactLabelFrom = address;
                            }
                        }
                    }
                    // The last fallback is the wallet id, which may itself be empty or null.
                    if (StringUtils.isEmpty(contactLabelFrom)) {
                        contactLabelFrom = sendWalletId;
                    }
                    contactLabelTo = getString(R.string.contact_me) + "(" + selfWallet.getName() + ")";
                    break;
                case 2://send to self
                    // Both labels name this wallet, in the same "me (name)" form used elsewhere.
                    contactLabelFrom = getString(R.string.contact_me) + "(" + selfWallet.getName() + ")";
                    contactLabelTo = getString(R.string.contact_me) + "(" + selfWallet.getName() + ")";
                    break;
                case 1:
                case 3:
                    // Outgoing case: it mirrors the incoming one, resolving the receiver instead
                    // of the sender.
                    contactLabelFrom = getString(R.string.contact_me) + "(" + selfWallet.getName() + ")";
                    if (selfWallet.getName().equalsIgnoreCase(receiveWalletId)) {
                        contactLabelTo = getString(R.string.contact_me) + "(" + selfWallet.getName() + ")";
                    }
                    if (StringUtils.isEmpty(contactLabelTo) && StringUtils.isNotEmpty(receiveWalletId)) {
                        Contact contact = mContactModel.getContactRawByWalletId(receiveWalletId);
                        if (contact != null) {
                            contactLabelTo = StringUtils.buildContactLabelIgnoreAddress(contact);
                        } else {
                            contactLabelTo = receiveWalletId;
                        }
                    }
                    if (StringUtils.isEmpty(contactLabelTo)) {
                        String address = null;
                        if(txRecordItem instanceof UtxoTxRecordItem){
                            Coin addressCoin = getCoinStrategy().getAddressCoin();
                            if(addressCoin == null){
                                // As in the incoming case, a missing address coin exits the
                                // switch, here leaving the to label null while from is already
                                // set.
                                break;
                            }
                            //first output address that is not mine
                            TxRecord txRecord = ((UtxoTxRecordItem) txRecordItem).getTxRecord();
                            txRecord.__setDaoSession(getApp().getDaoSession());
                            for(Output output : txRecord.getOutputs()){
                                Address addressRaw = getModelManager().getAddressRawByNameWalletIdCoinId(output.getAddress(), txRecord.getWalletId(), addressCoin.getId());
                                if(addressRaw == null){
                                    address = output.getAddress();
                                    break;
                                }
                            }
                        }else if(txRecordItem instanceof EthTxRecordItem){
                            address = ((EthTxRecordItem)txRecordItem).getEthTransaction().getReceiveAddress();
                        }else if(txRecordItem instanceof XrpTxRecordItem){
                            address = ((XrpTxRecordItem)txRecordItem).getXrpTransaction().getToAddress();
                        }else if(txRecordItem instanceof UsdtTxRecordItem){
                            address = ((UsdtTxRecordItem)txRecordItem).getTxRecord().getReceiveAddress();
                        }
                        if(StringUtils.isNotEmpty(address)){
                            Contact contact = mContactModel.getContactRawByAddress(address);
                            if (contact != null) {
                                contactLabelTo = StringUtils.buildContactLabelIgnoreAddress(contact);
                            }
                            if (StringUtils.isEmpty(contactLabelTo)) {
                                contactLabelTo = address;
                            }
                        }
                    }
                    // The last fallback is the receiving wallet id, which may be empty or null.
                    if (StringUtils.isEmpty(contactLabelTo)) {
                        contactLabelTo = receiveWalletId;
                    }
                    break;
                default:
            }
            // The returned array always has two entries, either of which may be null.
            return new String[]{contactLabelFrom, contactLabelTo};
        }).compose(applyScheduler()).subscribeWith(new BaseSubcriber<String[]>() {
            @Override
            public void onNext(String[] strings) {
                super.onNext(strings);
                if (strings != null && strings.length == 2) {
                    String from = strings[0];
                    String to = strings[1];
                    // When the strategy's coin is XMR, empty labels are shown as the hidden text.
                    // Other coins pass the labels through unchanged, even when null.
                    if (getCoinStrategy().getCoin().getCoinType() == CoinType.XMR) {
                        from = StringUtils.isEmpty(from) ? getString(R.string.hidden) : from;
                        to = StringUtils.isEmpty(to) ? getString(R.string.hidden) : to;
                    }
                    getMvpView().getFromAndToSuccess(from, to);
                } else {
                    getMvpView().getFromAndToSuccess(null, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors still call getFromAndToSuccess, with two nulls, so the view receives the
                // same callback whether the work succeeds or fails.
                getMvpView().getFromAndToSuccess(null, null);
            }
        }));
    }

    @Override
    public void loadUSDTBalanceForAddr(String addr) {

        getCompositeDisposable().add(mXrpModel.getTrxSameDestinationCountSent(
                new GetSameDestinationCountSentRequest(
                        addr,
                        "_usdtBalanceAddr",
                        "",
                        ""
                )).compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse<GetSameDestinationCountSentResponse>>(){

            @Override
            public void onNext(ApiResponse<GetSameDestinationCountSentResponse> getSameDestinationCountSentResponseApiResponse) {
                super.onNext(getSameDestinationCountSentResponseApiResponse);
                final GetSameDestinationCountSentResponse resp = getSameDestinationCountSentResponseApiResponse.getData();
                // Success needs both the API success flag and non-null data. A negative raw
                // balance is also reported as a failure.
                if(getSameDestinationCountSentResponseApiResponse.isSuccess() && resp != null){
                    long rawBalance = resp.getUsdtBalance();
                    if(rawBalance >= 0){
                        // The raw balance is formatted by readableUsdtBalance with 6 as the
                        // decimal count, and the view receives it together with the queried
                        // address.
                        String format = StringUtils.readableUsdtBalance(rawBalance,6);
                        getMvpView().loadUSDTBalanceSuccess(addr,format);
                    }else{
                        getMvpView().loadUSDTBalanceFailed(null);
                    }
                }else{
                    getMvpView().loadUSDTBalanceFailed(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors from the networking library go to handleApiError instead of
                // loadUSDTBalanceFailed; any other error reports a failure to the view.
                if (e instanceof ANError) {
                    handleApiError((ANError) e);
                } else {
                    getMvpView().loadUSDTBalanceFailed(null);
                }
            }
        }));
    }
}
