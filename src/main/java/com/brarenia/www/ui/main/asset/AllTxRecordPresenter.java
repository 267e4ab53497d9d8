package com.brarenia.www.ui.main.asset;

import android.net.Uri;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.presenter.base.BaseTxTransformPresenter;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads stored BTC, ETH, XRP, USDT and multisig transactions, merges them into one newest-first
 * list kept in mAllTxRecordItemList, and hands it to the view. Loading runs in phases in which
 * every source gets the same limit, and each phase replaces the list rather than appending to it:
 * loadAllTxRecord starts at phase 0, loadNextPhase steps up, and loadFullTxRecord jumps to at
 * least phase 2. Filtering works only on the list already held, so a load has to finish first. CSV
 * export turns a given list into rows on a separate thread and reports the file Uri or the error
 * to the view.
 */
@PerActivity
public class AllTxRecordPresenter<M extends BtcModel, V extends RecentTxRecordMvpView>
		extends BaseTxTransformPresenter<M, V> implements AllTxRecordMvpPresenter<M, V> {

	/**
	 * Keys into the map passed to loadTxRecordByStatusAndType: MS_TX_STATUS holds the allowed
	 * statuses for multisig items, CM_TX_STATUS those for every other item.
	 */
	public static final String MS_TX_STATUS = "ms_tx_status";
	public static final String CM_TX_STATUS = "cm_tx_status";

	/* Record limit for each successive loading phase */
	private static final int[] PHASE_LIMITS = {50, 500, 5000, 50000};
	/* Phase that is loaded at least when the full record list is requested */
	private static final int FILTER_PHASE_INDEX = 2;
	/**
	 * Index into PHASE_LIMITS of the latest load; it only grows, until loadAllTxRecord finds the
	 * list empty and resets it to 0.
	 */
	private int mPhaseIndex = 0;
	/**
	 * Result of the latest load; loadMerged swaps in a fresh list before subscribing and fills it
	 * in onNext, so it stays empty while a load is running.
	 */
	private List<TxRecordItem> mAllTxRecordItemList = new ArrayList<>();
	/**
	 * Handle to the running merged load. It is disposed when a new phase starts, so an older,
	 * smaller result cannot arrive after a newer one.
	 */
	private Disposable mLoadDisposable;

	@Inject
	AppModel mAppModel;
	@Inject
	CoinModel mCoinModel;
	@Inject
	EthModel mEthModel;
	@Inject
	XrpModel mXrpModel;
	@Inject
	MultiSigModel mMultiSigModel;

	@Override
	protected BtcModel getBtcModel() {
		return getModelManager();
	}

	@Override
	protected EthModel getEthModel() {
		return mEthModel;
	}

	@Override
	protected XrpModel getXrpModel() {
		return mXrpModel;
	}

	@Override
	protected CoinModel getCoinModel() {
		return null;
	}

	@Override
	protected WalletModel getWalletModel() {
		return null;
	}

	@Inject
	public AllTxRecordPresenter(M model,
								SchedulerProvider schedulerProvider,
								CompositeDisposable compositeDisposable) {
		super(model, schedulerProvider, compositeDisposable);
	}


	@Override
	public void loadAllTxRecord() {
		if (ListUtils.isNotEmpty(mAllTxRecordItemList)) {
			getMvpView().loadTxRecordSuccess(mAllTxRecordItemList);
			return;
		}
		mPhaseIndex = 0;
		loadMerged(PHASE_LIMITS[0]);
	}

	@Override
	public void loadNextPhase() {
		// At the last phase (index 3, 50000 per source) further calls do nothing.
		if (mPhaseIndex >= PHASE_LIMITS.length - 1) {
			return;
		}
		// Each step queries every source again with the bigger limit and replaces the whole list;
		// going from index 0 to 1 fetches up to 500 per source instead of only records 51 to 500.
		mPhaseIndex++;
		loadMerged(PHASE_LIMITS[mPhaseIndex]);
	}

	@Override
	public void loadFullTxRecord() {
		// Filtering needs at least phase 2 (5000 per source). A list already loaded that far is
		// returned as is; an empty one, still loading or empty, is loaded again at its phase.
		if (mPhaseIndex < FILTER_PHASE_INDEX || ListUtils.isEmpty(mAllTxRecordItemList)) {
			// Example: from phase 0 this moves to 2 and loads 5000 per source; from phase 3 with
			// an empty list it stays at 3 and reloads with 50000.
			mPhaseIndex = Math.max(mPhaseIndex, FILTER_PHASE_INDEX);
			loadMerged(PHASE_LIMITS[mPhaseIndex]);
			return;
		}
		getMvpView().loadTxRecordSuccess(mAllTxRecordItemList);
	}

	private void loadMerged(int limitSize) {
		// The previous load is cancelled before the list is replaced; otherwise its late onNext
		// would add stale records to the new list.
		if (mLoadDisposable != null) {
			mLoadDisposable.dispose();
		}
		mAllTxRecordItemList = new ArrayList<>();
		// mergeArrayDelayError lets all five queries finish before it passes on an error.
		// flatMapIterable and toList then flatten their lists into one, so onNext fires once. If
		// any source fails, toList emits only the error, no partial list reaches the view, and
		// loadTxRecordFail is called. Each source gets the same limit, for example 50 in phase 0.
		getCompositeDisposable().add(mLoadDisposable = Observable.<List<? extends TxRecordItem>>mergeArrayDelayError(
				loadBtcTxRecords(limitSize),
				loadEthTxRecords(limitSize),
				loadXrpTxRecords(limitSize),
				loadUsdtTxRecords(limitSize),
				loadMsTxRecords(limitSize))
				.flatMapIterable(lists -> lists)
				.cast(TxRecordItem.class)
				.toList()
				.toObservable()
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
					@Override
					public void onComplete() {
						super.onComplete();
						// If the view is gone, sorting and delivery are skipped, but the list is
						// already filled and the next loadAllTxRecord returns it.
						if (!isViewAttached()) {
							return;
						}
						// The arguments are compared in reverse, so records come out newest first
						// by creation time.
						Collections.sort(mAllTxRecordItemList, new Comparator<TxRecordItem>() {
							@Override
							public int compare(TxRecordItem blockBean, TxRecordItem txBean) {
								return txBean.getCreatedTime().compareTo(blockBean.getCreatedTime());
							}
						});
						getMvpView().loadTxRecordSuccess(mAllTxRecordItemList);
					}

					@Override
					public void onNext(List<TxRecordItem> txRecordItemList) {
						super.onNext(txRecordItemList);
						mAllTxRecordItemList.addAll(txRecordItemList);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);

						if (!isViewAttached()) {
							return;
						}
						getMvpView().loadTxRecordFail();
					}
				}));
	}

	@Override
	public void loadTxRecordByStatusAndType(Map<String, List<Integer>> statusTypes, int type) {
		// With no loaded list or no status map there is nothing to filter, so the current list,
		// possibly empty, is returned unchanged.
		if (ListUtils.isEmpty(mAllTxRecordItemList) || statusTypes == null) {
			getMvpView().loadTxRecordSuccess(mAllTxRecordItemList);
			return;
		}
		getCompositeDisposable().add(
				Observable.fromIterable(mAllTxRecordItemList)
						.filter(txRecordItem -> {
							List<Integer> statuses;
							// Multisig items are checked against the MS_TX_STATUS list and all
							// others against CM_TX_STATUS; an item whose list is missing or empty
							// is dropped.
							if (txRecordItem instanceof MsTxRecordItem) {
								statuses = statusTypes.get(MS_TX_STATUS);
							} else {
								statuses = statusTypes.get(CM_TX_STATUS);
							}
							if (ListUtils.isNotEmpty(statuses)
									&& statuses.contains(txRecordItem.getStatus())
									&& (type < 0 || type == txRecordItem.getType())) {
								return true;
							} else {
								return false;
							}
						})
						.sorted((lhs, rhs) -> rhs.getCreatedTime().compareTo(lhs.getCreatedTime()))
						.cast(TxRecordItem.class)
						.toList()
						.toObservable()
						.compose(applyScheduler())
						.subscribeWith(
								new BaseSubcriber<List<TxRecordItem>>() {
									@Override
									public void onNext(List<TxRecordItem> txRecordItemList) {
										super.onNext(txRecordItemList);
										if (!isViewAttached()) {
											return;
										}
										getMvpView().loadTxRecordSuccess(txRecordItemList);
									}

									@Override
									public void onError(Throwable e) {
										super.onError(e);
										if (!isViewAttached()) {
											return;
										}
										getMvpView().loadTxRecordFail();
									}
								}));

	}

	/**
	 * Each loader passes pageSize to its model query and turns the results into list items through
	 * the matching transformer; loadMerged calls all five with the same value.
	 */
	private Observable<List<EthTxRecordItem>> loadEthTxRecords(int pageSize) {
		return mEthModel.getETHTransactions(pageSize)
				.compose(ethTxTransformer());
	}

	private Observable<List<XrpTxRecordItem>> loadXrpTxRecords(int pageSize) {
		return mXrpModel.getXrpTransactions(pageSize)
				.compose(xrpTxTransformer());
	}

	private Observable<List<UtxoTxRecordItem>> loadBtcTxRecords(int pageSize) {
		return getModelManager().getTxRecords(pageSize)
				.compose(btcTxTransformer());
	}

	private Observable<List<UsdtTxRecordItem>> loadUsdtTxRecords(int pageSize) {
		return getModelManager().getUsdtTxs(pageSize)
				.compose(usdtTxTransformer());
	}

	public Observable<List<MsTxRecordItem>> loadMsTxRecords(int pageSize) {
		return mMultiSigModel.getAllMsTxs(pageSize)
				.compose(mMultiSigModel.msTxsTransformerNoWallet());
	}

	@Override
	public void createCsvFile(List<? extends TxRecordItem> txRecordList) {
		// Each call starts a new plain thread, and nothing cancels it or ties it to the
		// presenter's disposables.
		new CreateCsvThread(txRecordList).start();
	}

	/**
	 * Fiat value priced with the record's own USD price: amount × USD price × the app's currency
	 * rate. Example: amount 0.5, price 40000 and rate 7 give 140000, returned as the currency
	 * symbol, a space and formatDoubleInEnglish's text.
	 */
	private String getFiatValue(TxRecordItem txRecord) {
		double usd = txRecord.getPriceUsd();
		double cny = 0;
		try {
			cny = Double.parseDouble(mAppModel.getCurrencyValue());
		} catch (Exception e) {

		}
		// A price or rate at or below 1e-10, including zero from a rate that fails to parse, gives
		// an empty Fiat cell.
		if (!(usd > 0.0000000001 && cny > 0.0000000001)) {
			return "";
		}
		String amountString = StringUtils.balance2AmountFromat(txRecord.getCoin(), txRecord.getSumAmount());
		double amount = 0;
		try {
			amount = Double.parseDouble(amountString);
		} catch (Exception e) {

		}
		double fiatValue = amount * usd * cny;
		String fiatString = StringUtils.formatDoubleInEnglish(fiatValue);

		return mAppModel.getCurrencySymbol() + " " + fiatString;
	}

	/**
	 * Same calculation as getFiatValue, but priced with the coin's current USD value; it is used
	 * for multisig rows built without a local record.
	 */
	private String getFiatValueAgainFromCoin(TxRecordItem txRecord) {
		double usd = txRecord.getCoin().getUsd();
		double cny = 0;
		try {
			cny = Double.parseDouble(mAppModel.getCurrencyValue());
		} catch (Exception e) {

		}
		if (!(usd > 0.0000000001 && cny > 0.0000000001)) {
			return "";
		}
		String amountString = StringUtils.balance2AmountFromat(txRecord.getCoin(), txRecord.getSumAmount());
		double amount = 0;
		try {
			amount = Double.parseDouble(amountString);
		} catch (Exception e) {

		}
		double fiatValue = amount * usd * cny;
		String fiatString = StringUtils.formatDoubleInEnglish(fiatValue);

		return mAppModel.getCurrencySymbol() + " " + fiatString;
	}

	/**
	 * Builds one CSV row in header order: Wallet, TX Hash, From, To, Amount, Fiat, Block,
	 * Confirmed, Date, Remark. A null return makes CreateCsvThread skip the row.
	 */
	private String[] getCsvData(TxRecordItem txRecord) {
		if (txRecord == null) {
			return null;
		}
		boolean isRealTime = txRecord instanceof MsTxRecordItem;

		if (isRealTime) {
			MsTxRecordItem txRecordItem = (MsTxRecordItem) txRecord;
			// A multisig item linked to a local record is exported as that record, in the same
			// format as an ordinary transaction.
			TxRecordItem localItem = txRecordItem.getLocalTxRecordItem();
			if (localItem != null) {
				return getCsvData(localItem);
			}
			// Multisig transaction without a local record: build the row from the multisig entity
			Wallet msWallet = txRecordItem.getWallet();
			// Multisig rows may have a null wallet id, and they always report block 0 and
			// confirmed false, whatever the transaction's status.
			String walletId = msWallet != null ? msWallet.getWalletId() : null;
			String msTxId = "" + txRecordItem.getMsTxEntity().getMsTxId();
			String from = txRecordItem.getMsTxEntity().getMultiSigEntity().getAddress();
			String to = txRecordItem.getMsTxEntity().getToAddress();
			String msSymbol;
			// Type 2 gets no sign, type 0 gets a plus and every other type a minus, followed by
			// the converted amount, a space and the coin's symbol.
			if (txRecord.getType() == 2) {
				msSymbol = "";
			} else if (txRecord.getType() != 0) {
				msSymbol = "-";
			} else {
				msSymbol = "+";
			}
			String msAmount = msSymbol + StringUtils.balance2Amount(txRecord.getCoin(), txRecord.getSumAmount()) + " " + txRecord.getCoin().getTransactionSymbol();
			String msDate = DateUtils.formatDate(txRecord.getCreatedTime());
			String msRemark = txRecord.getRemark();
			// Commas become spaces so a remark cannot split into extra CSV columns.
			msRemark = !StringUtils.isEmpty(msRemark) ? msRemark.replaceAll(",", " ") : "";
			return new String[]{walletId, msTxId, from, to, msAmount, getFiatValueAgainFromCoin(txRecord), "0", "false", msDate, msRemark};
		}

		String confimeString = "";
		boolean confirm;
		// Status 0 writes false and status 1 writes true in the Confirmed column; any other status
		// drops the row.
		if (txRecord.getStatus() == 0) {
			confirm = false;
		} else if (txRecord.getStatus() == 1) {
			confirm = true;
		} else {
			return null;
		}
		confimeString = confimeString + confirm;

		long height = txRecord.getHeight();
		// A height of -1 is written as block 0.
		if (height == -1L) {
			height = 0;
		}
		String heightString = "";
		heightString = heightString + height;

		String hash = txRecord.getTxHash();

		String symbol = "";
		if (txRecord.getType() == 2) {
			symbol = "";
		} else if (txRecord.getType() != 0) {
			symbol = "-";
		} else {
			symbol = "+";
		}
		String amount;
		if (isRealTime
				&& EthDeFiActivity.isCompoundContractAddress(((MsTxRecordItem) txRecord).getMsTxEntity().getToAddress())
				&& "Withdraw from Compound".equals(((MsTxRecordItem) txRecord).getMsTxEntity().getRemark())) {
			amount = symbol + StringUtils.balance2Amount(txRecord.getSumAmount(), 8) + " c" + txRecord.getCoin().getTransactionSymbol();
		} else {
			amount = symbol + StringUtils.balance2Amount(txRecord.getCoin(), txRecord.getSumAmount()) + " " + txRecord.getCoin().getTransactionSymbol();
		}
		String date = DateUtils.formatDate(txRecord.getCreatedTime());
		String remark = txRecord.getRemark();
		if (StringUtils.isEmpty(remark)) {
			remark = "";
		} else {
			remark = remark.replaceAll(",", " ");
		}
		if (txRecord instanceof EthTxRecordItem) {
			String from = "";
			String to = "";
			ETHTransaction ethTransaction = ((EthTxRecordItem) txRecord).getEthTransaction();
			from = ethTransaction.getFromAddress();
			to = ethTransaction.getReceiveAddress();

			// Attaches the app's greenDAO session so the detached entity can resolve its lazy
			// wallet relation; a row whose wallet cannot be found is dropped.
			ethTransaction.__setDaoSession(BrareniaApp.get().getDaoSession());
			Wallet wallet = ethTransaction.getEthWallet() != null ? ethTransaction.getEthWallet().getWallet() : null;
			if (wallet == null) {
				return null;
			}

			return new String[]{wallet.getWalletId(), hash, from, to, amount, getFiatValue(txRecord), heightString, confimeString, date, remark};
		} else if (txRecord instanceof UsdtTxRecordItem) {
			String from = "";
			String to = "";
			UsdtTx usdtTx = ((UsdtTxRecordItem) txRecord).getTxRecord();
			from = usdtTx.getSendAddress();
			to = usdtTx.getReceiveAddress();

			usdtTx.__setDaoSession(BrareniaApp.get().getDaoSession());
			Wallet wallet = usdtTx.getWallet();
			if (wallet == null) {
				return null;
			}

			return new String[]{wallet.getWalletId(), hash, from, to, amount, getFiatValue(txRecord), heightString, confimeString, date, remark};
		} else if (txRecord instanceof UtxoTxRecordItem) {
			String inputString = "";
			String outputString = "";
			TxRecord btcTxRecord = ((UtxoTxRecordItem) txRecord).getTxRecord();
			// Inputs and outputs are loaded through the attached session. Each side becomes
			// address:value pairs joined by '|', so two inputs give 'a1:v1|a2:v2' in the From
			// column, with each value converted for the record's coin.
			btcTxRecord.__setDaoSession(BrareniaApp.get().getDaoSession());
			List<Input> inputList = btcTxRecord.getInputs();
			for (Input input : inputList) {
				String address = input.getAddress();
				String value = StringUtils.balance2Amount(btcTxRecord.getCoin(), "" + input.getValue());
				if (inputString.length() > 0) {
					inputString = inputString + "|";
				}
				inputString = inputString + address + ":" + value;
			}
			List<Output> outputList = btcTxRecord.getOutputs();
			for (Output output : outputList) {
				String address = output.getAddress();
				String value = StringUtils.balance2Amount(btcTxRecord.getCoin(), "" + output.getValue());
				if (outputString.length() > 0) {
					outputString = outputString + "|";
				}
				outputString = outputString + address + ":" + value;
			}

			Wallet wallet = btcTxRecord.getWallet();
			if (wallet == null) {
				return null;
			}
			return new String[]{wallet.getWalletId(), hash, inputString, outputString, amount, getFiatValue(txRecord), heightString, confimeString, date, remark};
		} else if (txRecord instanceof XrpTxRecordItem) {
			String from = "";
			String to = "";
			XrpTransaction xrpTransaction = ((XrpTxRecordItem) txRecord).getXrpTransaction();
			from = xrpTransaction.getFromAddress();
			to = xrpTransaction.getToAddress();

			xrpTransaction.__setDaoSession(BrareniaApp.get().getDaoSession());
			Wallet wallet = xrpTransaction.getWallet();
			if (wallet == null) {
				return null;
			}

			return new String[]{wallet.getWalletId(), hash, from, to, amount, getFiatValue(txRecord), heightString, confimeString, date, remark};
		}
		return null;
	}

	public class CreateCsvThread extends Thread {
		List<? extends TxRecordItem> txRecordList;

		public CreateCsvThread(List<? extends TxRecordItem> txRecordList) {
			this.txRecordList = txRecordList;
		}

		@Override
		public void run() {
			// The header row comes first and fixes the column order that every getCsvData row
			// follows.
			List<String[]> data = new ArrayList<>();
			data.add(new String[]{"Wallet", "TX Hash", "From", "To", "Amount", "Fiat", "Block", "Confirmed", "Date", "Remark"});
			for (TxRecordItem item : txRecordList) {
				String[] row = getCsvData(item);
				if (row != null) {
					data.add(row);
				}
			}
			try {
				// Both the file write and the view callbacks run on this worker thread, and any
				// exception is reported with its message.
				Uri uri = BrareniaApp.get().createTxHistoryCsv(data);
				getMvpView().createCsvFileSuccess(uri);
			} catch (Exception e) {
				getMvpView().createCsvFileFail(e.getMessage());
			}
		}
	}
}
