/*
 * Presenter for a multisig detail screen. It first checks that the view supplies a multisig
 * entity, a wallet and that wallet's public keys. It then runs remote calls (fetch info, add
 * token, delete, confirm) and local-store reads and writes through the model. Each call is an Rx
 * stream added to the shared CompositeDisposable, and each result is reported through view
 * callbacks. Transaction records are read in pages of PAGE_SIZE into one accumulated list, and a
 * generation counter drops responses from a superseded reload. Confirm and info results can be
 * converted to an entity, stored, and announced with an UpdateMsEvent on the default EventBus.
 */
package com.brarenia.www.ui.multisig;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.UpdateMsEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.AddTokenMsRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmMsRequest;
import com.brarenia.www.model.multisig.network.entity.DeleteMsRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity-scoped. The three coin models are field-injected after construction, so they are still
 * null inside the constructor.
 */
@PerActivity
public class MsDetailPresenter<M extends MultiSigModel, V extends MsDetailMvpView>
		extends ModelPresenter<M, V>
		implements MsDetailMvpPresenter<M, V> {

	@Inject
	EthModel     mEthModel;
	@Inject
	BtcModel     mBtcModel;
	@Inject
	CoinModel    mCoinModel;

	/**
	 * Rows requested per page. A page that returns fewer rows than this ends paging.
	 */
	private static final int PAGE_SIZE = 30;
	/**
	 * Every record loaded since the last loadTxRecord, in page order. The same list instance is
	 * handed to the view after each page.
	 */
	private final List<MsTxRecordItem> mTxAccu = new ArrayList<>();
	/**
	 * Offset for the next page, advanced by the size of each page received. For example, pages of
	 * 30 and then 12 leave it at 42.
	 */
	private int     mNextOffset = 0;
	private boolean mHasMore    = true;
	/**
	 * True while a page request is outstanding, so loadMoreTxRecord does not start an overlapping
	 * one.
	 */
	private boolean mPageLoading = false;
	/**
	 * Incremented by each loadTxRecord. A callback whose captured value differs belongs to an
	 * earlier reload and is ignored.
	 */
	private int mLoadGen = 0;

	@Inject
	public MsDetailPresenter(M model, SchedulerProvider schedulerProvider,
	                         CompositeDisposable compositeDisposable) {
		super(model, schedulerProvider, compositeDisposable);
	}

	protected BtcModel getBtcModel() {
		return mBtcModel;
	}

	protected EthModel getEthModel() {
		return mEthModel;
	}

	protected CoinModel getCoinModel() {
		return mCoinModel;
	}

	@Override
	public void getMsInfo(boolean doUpdate,boolean updateLastActive) {
		if (!isValidMsEntity() || !isValidWallet() || !isValidXPublicKey()) {
			return;
		}
		String walletKeyMd5 = EncryptUtils.encryptMD5ToString(
				getMvpView().getWallet().getExtentedPublicKey());
		MultiSigEntity msEntity = getMvpView().getMsEntity();
		getCompositeDisposable().add(getModelManager().getMsInfo(
				new GetMsInfoRequest(walletKeyMd5, msEntity.getMsId(),updateLastActive))
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
					@Override
					public void onNext(ApiResponse<MultiSigBean> apiResponse) {
						super.onNext(apiResponse);
						// A true result means the base presenter has already handled this
						// response, so the success path is skipped.
						if (handleApiResponse(apiResponse)) {
							return;
						}
						MultiSigBean bean = apiResponse.getData();
						if (null != bean) {
							getMvpView().getMsBeanSuccess(bean,updateLastActive);
							if(doUpdate){
								parseAndUpdateMsEntity(bean);
							}
						}else{
							getMvpView().getMsBeanFail();
						}

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (!isViewAttached()) {
							return;
						}
						// ANError failures go to the shared error handler; any other failure is
						// reported as a plain fetch failure.
						if (e instanceof ANError) {
							ANError anError = (ANError) e;
							handleApiError(anError);
						} else {
							getMvpView().getMsBeanFail();
						}
					}

				}));
	}

	@Override
	public boolean isValidMsEntity(){
		if(null==getMvpView().getMsEntity()){
			getMvpView().getMsEntityFail();
			return false;
		}
		return true;
	}

	@Override
	public boolean isValidWallet(){
		if(null==getMvpView().getWallet()){
			getMvpView().getWalletFail();
			return false;
		}
		return true;
	}

	@Override
	public void loadMsEntity(){
		if(!isValidMsEntity()){
			return;
		}
		MultiSigEntity msEntity = getMvpView().getMsEntity();
		getCompositeDisposable().add(getModelManager().getMultiSigEntityById(msEntity.getId())
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<MultiSigEntity>() {
					@Override
					public void onNext(MultiSigEntity multiSigEntity) {
						super.onNext(multiSigEntity);
						if (!isViewAttached()) {
							return;
						}
						getMvpView().loadMsEntitySuccess(multiSigEntity);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if(!isViewAttached()){
							return;
						}
						getMvpView().loadMsEntityFail();
					}
				}));
	}

	@Override
	public void loadTxRecord() {
		if(!isValidMsEntity()){
			return;
		}
		mNextOffset = 0;
		mHasMore = true;
		mTxAccu.clear();
		mLoadGen++;
		loadTxPage();
	}

	@Override
	public void loadMoreTxRecord() {
		if (!isValidMsEntity()) {
			return;
		}
		// Does nothing once a short page has ended paging, or while a page is still loading.
		if (!mHasMore || mPageLoading) {
			return;
		}
		loadTxPage();
	}

	/**
	 * Offset and generation are captured before the asynchronous call, because both fields can
	 * change before the callback runs. Rows pass through msTxsTransformer to become MsTxRecordItem
	 * values.
	 */
	private void loadTxPage() {
		MultiSigEntity msEntity = getMvpView().getMsEntity();
		final int currentOffset = mNextOffset;
		final int gen = mLoadGen;
		mPageLoading = true;
		getCompositeDisposable().add(
				getModelManager().getMsTxEntityByLocalMsId(msEntity.getId(), currentOffset, PAGE_SIZE)
						.compose(getModelManager().msTxsTransformer())
						.compose(applyScheduler())
						.subscribeWith(new BaseSubcriber<List<MsTxRecordItem>>() {
							@Override
							public void onNext(List<MsTxRecordItem> txRecordItems) {
								super.onNext(txRecordItems);
								// A stale generation returns before touching any state, leaving
								// mPageLoading to the newer load, which has already set it to
								// true.
								if (gen != mLoadGen) {
									return;
								}
								mPageLoading = false;
								if (!isViewAttached()) {
									return;
								}
								if (txRecordItems != null) {
									mTxAccu.addAll(txRecordItems);
									// A full page implies more may follow. With PAGE_SIZE 30, a
									// page of 30 keeps paging on and a page of 12 stops it. If the
									// total is an exact multiple of 30, one extra empty page is
									// fetched before paging ends.
									mHasMore = txRecordItems.size() >= PAGE_SIZE;
									mNextOffset += txRecordItems.size();
								} else {
									// A null result ends paging, but the view still receives the
									// list gathered so far.
									mHasMore = false;
								}
								getMvpView().loadTxRecordSuccess(mTxAccu);
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
								if (gen != mLoadGen) {
									return;
								}
								mPageLoading = false;
								if (!isViewAttached()) {
									return;
								}
								getMvpView().loadTxRecordFail();
							}
						}));
	}

	@Override
	public void checkSendMsEnable(){
		if(!isValidMsEntity()){
			return;
		}
		MultiSigEntity msEntity = getMvpView().getMsEntity();
		getCompositeDisposable().add(getModelManager().hasUnHandledMsTx(msEntity)
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<Boolean>() {
					@Override
					public void onNext(Boolean aBoolean) {
						super.onNext(aBoolean);
						if(!isViewAttached()){
							return;
						}
						getMvpView().hasUnHandledMsTx(aBoolean);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if(!isViewAttached()){
							return;
						}
						getMvpView().hasUnHandledMsTx(false);
					}
				}));
	}


	@Override
	public void addTokenMs(String tokenCode){
		if(!isValidMsEntity() || !isValidWallet() || !isValidXPublicKey()){
			return;
		}
		String walletKeyMd5 = EncryptUtils.encryptMD5ToString(
				getMvpView().getWallet().getExtentedPublicKey());
		MultiSigEntity msEntity = getMvpView().getMsEntity();
		getCompositeDisposable().add(getModelManager().addTokenMs(
				new AddTokenMsRequest(msEntity.getMsId(),walletKeyMd5,tokenCode))
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<ApiResponse>() {
					@Override
					public void onNext(ApiResponse apiResponse) {
						super.onNext(apiResponse);
						if(handleApiResponse(apiResponse)){
							return;
						}
						getMvpView().addTokenMsSuccess();

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (!isViewAttached()) {
							return;
						}
						if (e instanceof ANError) {
							ANError anError = (ANError) e;
							handleApiError(anError);
						} else {
							getMvpView().addTokenMsFail();
						}
					}

				}));
	}

	@Override
	public void deleteMs(){
		if(!isValidMsEntity() || !isValidWallet() || !isValidXPublicKey()){
			return;
		}
		String walletKeyMd5 = EncryptUtils.encryptMD5ToString(
				getMvpView().getWallet().getExtentedPublicKey());
		MultiSigEntity msEntity = getMvpView().getMsEntity();
		getCompositeDisposable().add(getModelManager().deleteMs(
				new DeleteMsRequest(msEntity.getMsId(),walletKeyMd5))
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<ApiResponse>() {
					@Override
					public void onNext(ApiResponse apiResponse) {
						super.onNext(apiResponse);
						if(handleApiResponse(apiResponse)){
							return;
						}
						deleteLocalMs(msEntity);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (!isViewAttached()) {
							return;
						}
						if (e instanceof ANError) {
							ANError anError = (ANError) e;
							handleApiError(anError);
						} else {
							getMvpView().deleteMsFail();
						}
					}

				}));
	}

	/**
	 * Disables, rather than deletes, the owner row that matches the local multisig id and the
	 * current wallet's name. A false result from the model is reported as a delete failure.
	 */
	private void deleteLocalMs(MultiSigEntity msEntity){
		getCompositeDisposable().add(getModelManager().disableOwnerEntityByLocalMsIdAndWalletName(msEntity.getId(),
				getMvpView().getWallet().getName()).compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<Boolean>() {
					@Override
					public void onNext(Boolean disableSuccess) {
						super.onNext(disableSuccess);
						if(disableSuccess){
							getMvpView().deleteMsSuccess();
						}else{
							getMvpView().deleteMsFail();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (!isViewAttached()) {
							return;
						}
						getMvpView().deleteMsFail();
					}
				}));
	}

	@Override
	public void confirmMs(int status){
		if(!isValidMsEntity() || !isValidWallet() || !isValidXPublicKey()){
			return;
		}
		String walletKeyMd5 = EncryptUtils.encryptMD5ToString(
				getMvpView().getWallet().getExtentedPublicKey());
		MultiSigEntity msEntity = getMvpView().getMsEntity();
		// By default the cosigner is the wallet's ETH public address, obtained through the ETH
		// coin strategy.
		String cosigner = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.ETH))
				.getCoinWallet(getMvpView().getWallet()).getPubAddress();
		if(msEntity.getCoin().getCoinType() == CoinType.SOL ||
				msEntity.getCoin().getCoinType() == CoinType.SPL20){
			//solana多签，cosigner是一个组合字段：solAddress + : + 哈希
			String solWalletAddress = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.SOL))
					.getCoinWallet(getMvpView().getWallet()).getPubAddress();
			// Without a SOL address no request is sent, and the view is told through
			// noSolPubAddrFail.
			if(StringUtils.isEmpty(solWalletAddress)){
				getMvpView().noSolPubAddrFail();
				return;
			}
			// The SHA-256 hex is taken over the SOL address followed by this fixed suffix.
			String cosignerPrefix = "_8uf_3Jk4Vi_2dnmZc9_09";
			String sign = WalletEncryptUtils.getSHA256Hex(
					solWalletAddress + cosignerPrefix);
			cosigner = solWalletAddress + ":" + sign;
		}
		getCompositeDisposable().add(getModelManager().confirmMs(new ConfirmMsRequest(walletKeyMd5,
				msEntity.getMsId(),status,getMvpView().getWallet().getExtentedPublicKey(),
				cosigner))
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
					@Override
					public void onNext(ApiResponse<MultiSigBean> apiResponse) {
						super.onNext(apiResponse);
						if(handleApiResponse(apiResponse)){
							return;
						}
						// Success or failure is decided only by whether data is present. The store
						// update that follows does nothing when data is null.
						if(apiResponse.getData()!=null){
							getMvpView().confrimMsSuccess();
						}else {
							getMvpView().confrimMsFail();
						}
						//解析响应数据,更新本地数据项
						parseAndUpdateMsEntity(apiResponse.getData());

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (!isViewAttached()) {
							return;
						}
						if (e instanceof ANError) {
							ANError anError = (ANError) e;
							handleApiError(anError);
						} else {
							getMvpView().confrimMsFail();
						}
					}

				}));
	}

	/**
	 * Converts the bean with msBeanTransformer and writes the result with updateMultiSigEntity;
	 * concatMap keeps the writes in emission order. On success it posts an UpdateMsEvent carrying
	 * the view's current wallet and entity. A failed update posts nothing.
	 */
	private void parseAndUpdateMsEntity(MultiSigBean bean){
		if(null==bean){
			return;
		}
		getCompositeDisposable().add(
				Observable.just(bean)
						.compose(getModelManager().msBeanTransformer())
						.concatMap(msEntity -> getModelManager().updateMultiSigEntity(msEntity))
						.compose(applyScheduler())
						.subscribeWith(new BaseSubcriber<Boolean>() {
							@Override
							public void onNext(Boolean updateSuccess) {
								super.onNext(updateSuccess);
								if(!isViewAttached()){
									return;
								}
								if(updateSuccess){
									EventBus.getDefault().post(
											new UpdateMsEvent(getMvpView().getWallet(),
													getMvpView().getMsEntity()));
								}
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
								isViewAttached();
							}
						})
		);
	}

	/**
	 * Requires both the extended and the internal public keys to be non-empty, and reports
	 * getWalletFail otherwise. It dereferences getWallet() directly, so each caller checks
	 * isValidWallet first, and the short-circuit || in those checks keeps that order.
	 */
	public boolean isValidXPublicKey() {
		if(StringUtils.isEmpty(getMvpView().getWallet().getExtentedPublicKey())
			||
			StringUtils.isEmpty(getMvpView().getWallet().getInternalPublicKey())){
			getMvpView().getWalletFail();
			return false;
		}
		return true;
	}
}
