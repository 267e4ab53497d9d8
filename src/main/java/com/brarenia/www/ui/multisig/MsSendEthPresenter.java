/*
 * Drives a send from an EVM-family multisig wallet. prepare() fetches the multisig nonce from the
 * server; prepareSuccess() then either gives a watch wallet a JSON payload for offline signing or
 * continues through the base presenter. buildTxBySeedHex picks one of four EthModel signing
 * routines by multisig version, and getBuildTxJsCallback stores the returned recovery id, R and S
 * before calling sendTransaction. sendTransaction validates the stored state and posts the signed
 * proposal, and parseAndUpdateMsTxBean saves the returned record locally before notifying the view
 * and the event bus. The nonce and signature fields are shared across these asynchronous steps, so
 * each step needs the previous one to have filled them.
 */
package com.brarenia.www.ui.multisig;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinConstants;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceRequest;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceResponse;
import com.brarenia.www.model.multisig.network.entity.InitiateEthMsTxRequest;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.base.SendConfirmPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every step reads its inputs through getMvpView(): wallet, coin, multisig entity, send address,
 * amounts, remark and contact ids.
 */
@PerActivity
public class MsSendEthPresenter<M extends MultiSigModel, V extends MsSendEthMvpView> extends
		SendConfirmPresenter<M, V> implements MsSendEthMvpPresenter<M, V> {

	/**
	 * Set by field injection after the constructor runs, so it is null inside the constructor;
	 * only buildTxBySeedHex uses it, for signing.
	 */
	@Inject
	EthModel mEthModel;

	/**
	 * Used to load the multisig's stored local coin, whose token contract and ercType go into the
	 * signature.
	 */
	@Inject
	CoinModel mCoinModel;

	/**
	 * Recovery id from the signing callback; -1 means not signed yet, and isValidV rejects it.
	 */
	private int recoveryId;
	/**
	 * This and signatureS stay null until the signing callback succeeds, and isValidR and isValidS
	 * reject null or empty values.
	 */
	private String signatureR;
	private String signatureS;
	/**
	 * Nonce from getMsNonce; -1 until the server answers, rejected by isValidNonce, then reused
	 * as-is by signing, the offline JSON and the send request.
	 */
	private long mNonce;

	@Inject
	public MsSendEthPresenter(M modelManager, SchedulerProvider schedulerProvider,
							  CompositeDisposable compositeDisposable) {
		super(modelManager, schedulerProvider, compositeDisposable);
	}

	@Override
	protected void resetSendParams() {
		// Puts back the sentinel values that isValidNonce, isValidV, isValidR and isValidS reject,
		// so after this runs a send needs a fresh nonce and signature.
		recoveryId = -1;
		signatureR = null;
		signatureS = null;
		mNonce = -1L;
	}

	@Override
	public void prepareSuccess() {
		computeFee();
		// Watch wallets stop here and receive the offline-signing JSON instead of continuing into
		// the base prepareSuccess.
		if (getMvpView().getWallet().isWatchWallet()) {
			String jsonStr = buildJsonForOfflineSigning();

			// buildJsonForOfflineSigning returns an empty string when JSON building throws, so
			// that case is reported through offlineSignJsonStrFail.
			if (jsonStr == null || jsonStr.length() <= 0) {
				getMvpView().offlineSignJsonStrFail();
			} else {
				getMvpView().offlineSignJsonStrSuccess(jsonStr);
			}
			return;
		}

		super.prepareSuccess();
	}

	/**
	 * Build JSON string for cold wallet offline signing
	 * @return String
	 */
	private String buildJsonForOfflineSigning() {
		// The inner signDatas object holds the multisig address, nonce, amount, destination,
		// decimals, contract and ercType; the outer object adds symbol, contact and wallet ids,
		// remark, coin type and multisig version.
		try {
			Coin coin = getMvpView().getCoin();
			JSONObject mainObj = new JSONObject();
			JSONObject signObj = new JSONObject();
			signObj.put("mAddress", getMvpView().getMsEntity().getAddress());
			signObj.put("nonce", mNonce);
			signObj.put("amount", getSendBalance());
			signObj.put("destination", getMvpView().getSendAddress());

			// These defaults come from the coin; the Compound branch below may replace the
			// decimals, the symbol and the contract.
			int decimals = coin.getDecimals();
			//8 for compound
			String symbol = coin.getSymbol();
			// Stays the contract value for any coin outside the six token types tested below, and
			// ercType then stays 0.
			String ercContractAddress = "0x0000000000000000000000000000000000000000";
			int ercType = 0;
			if (coin.getCoinType() == CoinType.ERC20 || coin.getCoinType() == CoinType.BSC20 || coin.getCoinType() == CoinType.ARB20 || coin.getCoinType() == CoinType.OP20 || coin.getCoinType() == CoinType.BASE20 || coin.getCoinType() == CoinType.AVAX20) {
				ercContractAddress = coin.getContractAddress();
				ercType = coin.getErcType();
			}
			String remark = getMvpView().getRemark();
			if (StringUtils.isNotEmpty(remark) && EthDeFiActivity
					.isCompoundContractAddress(getMvpView().getSendAddress())) {
				// Exactly "Supply to Compound" selects the supply action contract; any other
				// non-empty remark is handled as a withdraw, switching to 8 decimals and a
				// "c"-prefixed symbol, so a symbol X becomes cX.
				if (remark.equals("Supply to Compound")) {
					//供应
					ercContractAddress = EthDeFiActivity
							.getERC20ContractForCompoundSignature(EthDeFiActivity
									.getSupplyActionId(
											coin));
				} else {
					decimals = 8;
					symbol = "c" + symbol;
					ercContractAddress = EthDeFiActivity
							.getERC20ContractForCompoundSignature(EthDeFiActivity
									.getWithdrawActionId(
											coin));
				}
			}
			signObj.put("decimals", decimals);
			signObj.put("erc20Contract", ercContractAddress);
			signObj.put("ercType", ercType);
			mainObj.put("signDatas", signObj);
			mainObj.put("symbol", symbol);
			mainObj.put("amount", getSendBalance());
			mainObj.put("sID",getMvpView().getSendContactId());
			mainObj.put("mID",getMvpView().getWallet().getMasterWalletId());
			mainObj.put("rID",getMvpView().getReceiveContactId());
			mainObj.put("msId",getMvpView().getMsEntity().getMsId());
			mainObj.put("remark", remark);
			mainObj.put("coinType", coin.getCoinType().getiOSCoinType());
			mainObj.put("msVersion", getMvpView().getMsEntity().getVersion());

			return mainObj.toString();
		} catch (JSONException err) {
			// After printing the error the method returns an empty string, which prepareSuccess
			// reports as a failure.
			System.err.println(err.getMessage());
		}
		return "";
	}

	@Override
	public String getSendBalance() {
		// This is the same Compound test as in buildJsonForOfflineSigning. A non-empty remark
		// other than "Supply to Compound" sent to a Compound address converts the amount with 8
		// decimals; otherwise the coin's own decimals are used, so the JSON and the signed amount
		// agree.
		String remark = getMvpView().getRemark();
		if (StringUtils.isNotEmpty(remark) && EthDeFiActivity
				.isCompoundContractAddress(getMvpView().getSendAddress()) && !remark
				.equals("Supply to Compound")) {
			return StringUtils.amount2Balance(getMvpView().getSendAmount(), 8);
		}
		return StringUtils.amount2Balance(getMvpView().getCoin(), getMvpView().getSendAmount());
	}

	@Override
	public void prepare() {
		// Only starts the nonce request; the rest of preparation runs from its onNext through
		// prepareSuccess.
		getMsNonce();
	}

	/**
	 * Get multisig wallet nonce
	 */
	private void getMsNonce() {
		if (!isValidWallet() || !isValidMsEntity()) {
			return;
		}

		MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
		// The request carries the MD5 string of the wallet's extended public key; sendTransaction
		// builds the same value for its request.
		String sign = EncryptUtils
				.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
		GetEthMsNonceRequest request = new GetEthMsNonceRequest(multiSigEntity.getMsId(), sign);

		getCompositeDisposable().add(getModelManager().getEthMsNonce(request, multiSigEntity.getCoin())
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<ApiResponse<GetEthMsNonceResponse>>() {
					@Override
					public void onNext(ApiResponse<GetEthMsNonceResponse> apiResponse) {
						super.onNext(apiResponse);
						// A true result from handleApiResponse ends processing here, before the
						// data is read.
						if (handleApiResponse(apiResponse)) {
							return;
						}
						GetEthMsNonceResponse getEthMsNonceResponse = apiResponse.getData();

						if (getEthMsNonceResponse != null) {
							// A negative nonce from the server fails through isValidNonce and
							// never reaches prepareSuccess.
							mNonce = getEthMsNonceResponse.getNonce();

							if (!isValidNonce()) {
								return;
							}

							prepareSuccess();
						} else {
							// A response without data is reported as a failure with a null
							// message.
							sendTxFail(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// The view may be detached by the time the request fails, and both failure
						// paths below call into it.
						if (!isViewAttached()) {
							return;
						}
						// Network errors go through the base handleApiError; any other throwable
						// becomes a failure with a null message.
						if (e instanceof ANError) {
							handleApiError((ANError) e);
						} else {
							sendTxFail(null);
						}
					}
				}));

	}

	@Override
	public boolean isValidSendBalance() {
		Coin coin = getMvpView().getCoin();
		// Native ETH allows a zero amount, so only a negative balance fails; every other coin type
		// needs a strictly positive amount. For example "0" passes for ETH but fails for an ERC20
		// token.
		if (CoinType.ETH.equals(coin.getCoinType())) {
			if (DecimalUtils.isNegative(getSendBalance())) {
				sendTxFail(null);
				return false;
			}
		} else if (!DecimalUtils.isPositive(getSendBalance())) {
			sendTxFail(null);
			return false;
		}

		return true;
	}

	@Override
	public void buildTxBySeedHex(Wallet wallet) {
		if (!isValidCoin() || !isValidMsEntity() || !isValidSendBalance()) {
			return;
		}

		Coin coin = getMvpView().getCoin();

		// Only these thirteen coin types are signed; for any other type the method returns without
		// signing or reporting a failure.
		if (CoinType.ETH.equals(coin.getCoinType()) || CoinType.ERC20
				.equals(coin.getCoinType()) || CoinType.ETC
				.equals(coin.getCoinType()) || CoinType.BSC.equals(coin.getCoinType()) || CoinType.BSC20.equals(coin.getCoinType()) ||
				CoinType.ARB.equals(coin.getCoinType()) || CoinType.ARB20.equals(coin.getCoinType()) ||
				CoinType.OP.equals(coin.getCoinType()) || CoinType.OP20.equals(coin.getCoinType()) ||
				CoinType.BASE.equals(coin.getCoinType()) || CoinType.BASE20.equals(coin.getCoinType()) ||
				CoinType.AVAX.equals(coin.getCoinType()) || CoinType.AVAX20.equals(coin.getCoinType())) {
			MultiSigEntity multiSigEntity = getMvpView().getMsEntity();

			// Token details come from the multisig's stored local coin, not from the coin in the
			// view; if that coin is missing or is not a token type, the default contract and 0 are
			// used.
			Coin localCoin = mCoinModel.getCoinRawById(multiSigEntity.getLocalCoinId());

			String erc20Contract = "0x0000000000000000000000000000000000000000";
			int decimals = 0;
			if (localCoin != null && (localCoin.getCoinType() == CoinType.ERC20 || localCoin.getCoinType() == CoinType.BSC20 || localCoin.getCoinType() == CoinType.ARB20 || localCoin.getCoinType() == CoinType.OP20 || localCoin.getCoinType() == CoinType.BASE20 || localCoin.getCoinType() == CoinType.AVAX20)) {
				// The contract is lower-cased before signing, and the token's ercType is passed as
				// the decimals argument of the V4 and V3 routines.
				erc20Contract = localCoin.getContractAddress().toLowerCase();
				decimals = localCoin.getErcType();
			}
			// A forced-chain-id version always uses V4. Otherwise version 6 or higher uses V3,
			// versions 3 to 5 use V2 with the Compound override, and null or below 3 uses the
			// routine without chain id or contract. For example, version 4, if not forced, goes to
			// V2.
			if (CoinConstants.isForceChainIdMsVersion(multiSigEntity.getVersion())) {
				//force chainId when create/transfer tx
				mEthModel.generateMultiSigBySeedHexV4(multiSigEntity.getAddress(), erc20Contract,
						decimals, getMvpView().getSendAddress(), getSendBalance(), mNonce, CoinType.getChainId(coin.getCoinType()), wallet.getSeedHex(),
						getBuildTxJsCallback());
			}else if (multiSigEntity.getVersion() != null && multiSigEntity.getVersion() >= 6) {
				mEthModel.generateMultiSigBySeedHexV3(multiSigEntity.getAddress(), erc20Contract,
						decimals, getMvpView().getSendAddress(), getSendBalance(), mNonce, CoinType.getChainId(coin.getCoinType()), wallet.getSeedHex(),
						getBuildTxJsCallback());
			} else if (multiSigEntity.getVersion() != null && multiSigEntity.getVersion() >= 3) {
				// Only the V2 path applies the Compound contract override; V3 and V4 sign with the
				// local coin's contract.
				String remark = getMvpView().getRemark();
				if (StringUtils.isNotEmpty(remark) && EthDeFiActivity
						.isCompoundContractAddress(getMvpView().getSendAddress())) {
					if (remark.equals("Supply to Compound")) {
						//供应
						erc20Contract = EthDeFiActivity.getERC20ContractForCompoundSignature(
								EthDeFiActivity.getSupplyActionId(coin));
					} else {
						erc20Contract = EthDeFiActivity.getERC20ContractForCompoundSignature(
								EthDeFiActivity.getWithdrawActionId(coin));
					}
				}
				mEthModel.generateMultiSigBySeedHexV2(multiSigEntity.getAddress(), erc20Contract,
						getMvpView().getSendAddress(), getSendBalance(), mNonce, CoinType.getChainId(coin.getCoinType()), wallet.getSeedHex(),
						getBuildTxJsCallback());
			} else {
				mEthModel.generateMultiSigBySeedHex(mNonce, multiSigEntity.getAddress(),
						getSendBalance(), getMvpView().getSendAddress(), wallet.getSeedHex(),
						getBuildTxJsCallback());
			}
		}

	}

	@Override
	public void buildTxByPrivateKey(String privateKey) {

	}

	@Override
	public JsWrapperHelper.Callback getBuildTxJsCallback() {
		// Runs when the signing routine finishes; it needs status 0 and at least three strings,
		// read in order as recovery id, R and S.
		return (output, results) -> {
			if (results != null && results.status == 0 && results.getData() != null
					&& results.getData().length >= 3) {
				String[] sig = results.data;
				// The parts are stored on the presenter because sendTransaction, called next with
				// null gas arguments, reads the signature from these fields.
				recoveryId = Integer.parseInt(sig[0]);
				signatureR = sig[1];
				signatureS = sig[2];
				sendTransaction(null, null);
			} else {
				// Passes the signer's message when a result exists, otherwise null.
				sendTxFail(results != null ? results.getMessage() : null);
			}
		};
	}

	@Override
	protected void computeFee() {

	}

	@Override
	public void refreshFee() {

	}

	@Override
	public void sendTransaction(String gasPrice, String gasLimit) {

		// The checks run in order and stop at the first failure; each one reports to the view
		// itself, so only one error is shown.
		if (!isValidWallet() || !isValidMsEntity() || !isValidNonce() || !isValidAmount() || !isValidSendAddress() || !isValidV() || !isValidR() ||
				!isValidS() || !isValidSendBalance()) {
			return;
		}

		MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
		String sign = EncryptUtils
				.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
		String sendBalance = getSendBalance();
		// The amount is sent as a hex string from StringUtils.ten2Hex, together with the nonce, R,
		// S and recovery id stored by the earlier steps.
		InitiateEthMsTxRequest request = new InitiateEthMsTxRequest(sign,
				multiSigEntity.getMsId(), getMvpView().getReceiveContactId(),
				getMvpView().getSendAddress(), StringUtils.ten2Hex(sendBalance), signatureR, signatureS,
				recoveryId, getMvpView().getRemark(),mNonce, 21);

		getCompositeDisposable().add(
				getModelManager().initiateEthMsTx(request, multiSigEntity.getCoin())
						.compose(applyScheduler()).subscribeWith(
						new BaseSubcriber<ApiResponse<EthMsTxBean>>() {
							@Override
							public void onNext(ApiResponse<EthMsTxBean> apiResponse) {
								super.onNext(apiResponse);
								if (handleApiResponse(apiResponse)) {
									return;
								}
								if (apiResponse.isSuccess() && apiResponse.getData() != null) {
									EthMsTxBean ethMsTxBean = apiResponse.getData();
									ethMsTxBean.setTimestamp(0L);
									parseAndUpdateMsTxBean(ethMsTxBean, multiSigEntity.getCoin().getCoinType());
								} else {
									sendTxFail(null);
								}
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
								if (!isViewAttached()) {
									return;
								}
								if (e instanceof ANError) {
									handleApiError((ANError) e);
								} else {
									sendTxFail(null);
								}
							}
						}));
	}

	@Override
	public void sendTxSuccess(String txId) {

	}

	@Override
	public void sendTxFail(String message) {
		getMvpView().sendTransactionFail(message);
	}

	/**
	 * Maps the server record to a local entity, inserts it, reloads it by the returned index and
	 * converts it with msTxTransformer into a list item; concatMap keeps these steps in sequence.
	 */
	public void parseAndUpdateMsTxBean(EthMsTxBean ethMsTxBean, CoinType coinType) {
		getCompositeDisposable().add(Observable.just(ethMsTxBean)
				.map(ethMsTxBean1 -> getModelManager()
						.mapEthMsTxBean2MsTxEntity(getWallet(), ethMsTxBean1, coinType))
				.concatMap(msTxEntity -> getModelManager().insertMsTxEntity(msTxEntity))
				.concatMap(txIndex -> getModelManager().getMsTxEntityById(txIndex))
				.compose(getModelManager().msTxTransformer()).compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<MsTxRecordItem>() {
					@Override
					public void onNext(MsTxRecordItem msTxRecordItem) {
						super.onNext(msTxRecordItem);
						if (!isViewAttached()) {
							return;
						}
						if (msTxRecordItem != null) {
							// Only a non-null item reaches the view and the event bus.
							getMvpView().sendMsTxSuccess(msTxRecordItem);
							EventBus.getDefault()
									.post(new ParsedMsTxSuccessEvent(getWallet()));
						}

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (!isViewAttached()) {
							return;
						}
						// A failure while storing or reloading the record still calls
						// sendMsTxSuccess, with null; this path runs only after the server call
						// has already succeeded.
						getMvpView().sendMsTxSuccess(null);
					}
				}));
	}

	@Override
	public boolean isValidMsEntity() {
		if (getMvpView().getMsEntity() == null) {
			getMvpView().getMsEntityFail();
			return false;
		}
		return true;
	}

	private boolean isValidNonce() {
		// Like isValidV, isValidR and isValidS, this reports through sendTxFail with a null
		// message and returns false for a sentinel value.
		if (mNonce < 0) {
			sendTxFail(null);
			return false;
		}
		return true;
	}

	private boolean isValidV() {
		if (recoveryId < 0) {
			sendTxFail(null);
			return false;
		}
		return true;
	}

	private boolean isValidR() {
		if (StringUtils.isEmpty(signatureR)) {
			sendTxFail(null);
			return false;
		}
		return true;
	}

	private boolean isValidS() {
		if (StringUtils.isEmpty(signatureS)) {
			sendTxFail(null);
			return false;
		}
		return true;
	}

	@Override
	public boolean isValidAmount() {
		// Fails when the held coin amount is less than the requested amount. For example, holding
		// 1.5 and sending 2 gives compare < 0 and calls amountNoEnough; equal amounts pass.
		if (DecimalUtils.compare(getMvpView().getCoinAmount(), getMvpView().getSendAmount()) < 0) {
			getMvpView().amountNoEnough();
			return false;
		}
		return true;
	}

	@Override
	public boolean isValidSendAddress() {
		String address = getMvpView().getSendAddress();
		if (StringUtils.isEmpty(address)) {
			getMvpView().requireSendAddress();
			return false;
		}
		// Sending from the multisig to its own address is refused through addressIsConsistent.
		if (StringUtils.equals(getMvpView().getMsEntity().getAddress(), address)) {
			getMvpView().addressIsConsistent();
			return false;
		}
		return true;
	}
}
