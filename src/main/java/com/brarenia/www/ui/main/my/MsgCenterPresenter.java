/*
 * Reads stored messages, marks each one new or seen against a saved timestamp, and passes results
 * to the attached view. Every request subscribes an Rx stream through applyScheduler and adds the
 * subscription to the shared CompositeDisposable. Every callback that reaches the view first
 * checks isViewAttached, because results can arrive after the screen has gone. Based on the
 * message type, findTxItem chooses a plain transaction lookup through a per-coin strategy or a
 * multisig lookup through MultiSigModel.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.app.parse.MsMsgBean;
import com.brarenia.www.model.app.parse.MsgType;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.MsgUpdateEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@PerActivity
public class MsgCenterPresenter<M extends AppModel, V extends MsgCenterMvpView>
		extends ModelPresenter<M, V> implements MsgCenterMvpPresenter<M, V> {

	@Inject
	EthModel mEthModel;
	@Inject
	BtcModel mBtcModel;
	@Inject
	MultiSigModel mMultiSigModel;
	@Inject
	CoinModel mCoinModel;

	/**
	 * The injected model fields are assigned only after this constructor returns, so they are
	 * still null here.
	 */
	@Inject
	public MsgCenterPresenter(M modelManager,
	                          SchedulerProvider schedulerProvider,
	                          CompositeDisposable compositeDisposable) {
		super(modelManager, schedulerProvider, compositeDisposable);
	}

	@Override
	public void loadAllMsg() {
		getCompositeDisposable()
				.add(
						getModelManager().getAllMsgs().flatMapIterable(tList -> tList).map(msg -> {
							// The saved timestamp is read for each message. With a saved value of
							// 1000, messages at 900, 1000 and 1200 get new set to false, false and
							// true, because an equal timestamp does not count as new.
							long lastMsgTimestamp = getModelManager().getLastMsgTimestamp();
							boolean isNew = msg.getTimestamp() > lastMsgTimestamp;
							msg.setNew(isNew);
							return msg;
						}).toList().toObservable().compose(applyScheduler())
								.subscribeWith(new BaseSubcriber<List<Msg>>() {
									@Override
									public void onNext(List<Msg> msgList) {
										super.onNext(msgList);
										if (!isViewAttached()) {
											return;
										}

										// 新消息条数
										int newMsgCount = 0;
										// An empty list leaves the count at 0, and the view is
										// still told the load succeeded.
										if (ListUtils.isNotEmpty(msgList)) {
											for (Msg msg : msgList) {
												if (msg.isNew()) {
													newMsgCount++;
												}
											}
										}

										getMvpView().loadMsgsSuccess(msgList, newMsgCount);
										// 更新最新一条时间
										if (ListUtils.isNotEmpty(msgList)) {
											// The last message's timestamp becomes the saved mark,
											// so a value of 1200 makes the next load treat only
											// later messages as new. Nothing is saved and no
											// MsgUpdateEvent is posted for an empty list.
											Msg msg = msgList.get(msgList.size() - 1);
											if (msg != null) {
												getModelManager()
														.setLastMsgTimestamp(msg.getTimestamp());
												// 更新消息通知
												EventBus.getDefault().post(new MsgUpdateEvent());
											}
										}
									}

									@Override
									public void onError(Throwable e) {
										super.onError(e);
										if (!isViewAttached()) {
											return;
										}
										getMvpView().loadMsgsFail();
									}
								}));
	}

	@Override
	public void findTxItem(Msg msg) {
		// A message whose type is neither transaction nor multisig is ignored, and the view gets
		// no callback.
		if (MsgType.isTx(msg.getMsgType())) {
			findTx(msg);
		} else if (MsgType.isMs(msg.getMsgType())) {
			findMs(msg);
		}
	}

	private void findMs(Msg msg) {
		msg.getWalletId();
		// The app's DAO session is attached to the message so that getWallet can resolve its
		// wallet relation. The wallet is captured for both callbacks below.
		msg.__setDaoSession(getApp().getDaoSession());
		final Wallet wallet = msg.getWallet();
		// The message text holds JSON for a MsMsgBean, which carries the multisig id, the multisig
		// transaction id and the transaction hash used by the lookups.
		final MsMsgBean msMsgBean = JsonUtils.deserialize(msg.getText(), MsMsgBean.class);
		long msId = msMsgBean.getMsId();
		msMsgBean.getTxType();
		String txHash = msMsgBean.getTxHash();
		long msTxId = msMsgBean.getMsTxId();
		// Only a multisig-account message or a multisig-transaction message starts a lookup. In
		// both branches, errors go only to the base subscriber and the view is not called.
		if (MsgType.isMsMs(msg.getMsgType())) {
			// 多签查询
			getCompositeDisposable().add(
					mMultiSigModel.getMultiSigEntityByMsId(msId).compose(applyScheduler())
							.subscribeWith(new BaseSubcriber<MultiSigEntity>() {
								@Override
								public void onNext(MultiSigEntity multiSigEntity) {
									super.onNext(multiSigEntity);
									if (!isViewAttached()) {
										return;
									}
									getMvpView().findMultiSigEntity(wallet, multiSigEntity);
								}

								@Override
								public void onError(Throwable e) {
									super.onError(e);
								}
							}));
		} else if (MsgType.isMsTx(msg.getMsgType())) {
			getCompositeDisposable()
					.add(mMultiSigModel.getMsTxEntityByMsIdAndMsTxIdAndTxHash(msId, msTxId, txHash)
							.compose(mMultiSigModel.msTxTransformer()).compose(applyScheduler())
							.subscribeWith(new BaseSubcriber<MsTxRecordItem>() {
								@Override
								public void onNext(MsTxRecordItem msTxEntity) {
									super.onNext(msTxEntity);
									if (!isViewAttached()) {
										return;
									}
									getMvpView().findMsTxRecordItem(wallet, msTxEntity);
								}

								@Override
								public void onError(Throwable e) {
									super.onError(e);
								}
							}));
		}

	}

	private void findTx(Msg msg) {
		Long walletId = msg.getWalletId();
		String symbol = msg.getSymbol();
		String txHash = msg.getTxHash();

		// A lookup needs a symbol, a wallet id that is neither null nor -1, and a transaction
		// hash. If any is missing, the method returns without any view callback.
		if (StringUtils.isEmpty(symbol) || walletId == null || walletId == -1
				|| StringUtils.isEmpty(txHash)) {
			return;
		}
		getCompositeDisposable()
				.add(Observable
						.fromCallable(() -> CoinStrategyManager.of(CoinType.getCoinTypeBySymbol(symbol))
								.getTxItemByWalletIdAndTxHash(walletId, txHash))

						.compose(applyScheduler()).subscribeWith(new BaseSubcriber<TxRecordItem>() {
							@Override
							public void onNext(TxRecordItem item) {
								super.onNext(item);
								if (!isViewAttached()) {
									return;
								}
								getMvpView().findTxItemSuccess(item);
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);

								if (!isViewAttached()) {
									return;
								}
								getMvpView().findTxItemFail();
							}
						}));
	}

	@Override
	public void clearMsg() {
		getCompositeDisposable()
				.add(getModelManager().deleteAllMsg().compose(applyScheduler())
						.subscribeWith(new BaseSubcriber<Boolean>() {
							@Override
							public void onNext(Boolean aBoolean) {
								super.onNext(aBoolean);
								if (!isViewAttached()) {
									return;
								}
								getMvpView().clearMsgSuccess();
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
								if (!isViewAttached()) {
									return;
								}
								getMvpView().clearMsgFail();
							}
						}));
	}
}
