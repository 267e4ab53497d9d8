/*
 * Drives the confirm step of sending an ETH-family coin or one of its tokens: it fetches gas
 * prices, computes the fee, validates the form, then builds a signed transaction or an
 * offline-signing JSON, and finally posts the signed hex. prepare computes the fee first, then
 * gives a watch wallet the JSON from buildJsonForOfflineSigning or continues to prepareSuccess for
 * wallets that sign locally. Builds go through EthModel's type-2 methods, the
 * EthAccountCoinStrategy or the CA call, chosen by getEthTxType and isCaOn, and all report through
 * getBuildTxJsCallback. Every form value is read from the view on each call; the only value stored
 * here is mFee.
 */
package com.brarenia.www.ui.main.send.account.eth;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eth.network.entity.SendAccountTxRequest;
import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.account.AccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class EthAccountSendConfirmPresenter<M extends EthModel, V extends EthAccountSendConfirmMvpView>
	extends AccountSendConfirmPresenter<M, V> implements
	EthAccountSendConfirmMvpPresenter<M, V> {

	/**
	 * Used for the type-2 builders and for reading the stored EthWallet row by wallet id.
	 */
	@Inject
	EthModel mEthModel;

	@Inject
	CoinModel mCoinModel;

	@Inject
	public EthAccountSendConfirmPresenter(M mvpModel, SchedulerProvider schedulerProvider,
										  CompositeDisposable compositeDisposable) {
		super(mvpModel, schedulerProvider, compositeDisposable);
	}

	@Override
	public void getGasPrice(String txType) {
		// No request is sent unless the wallet, EthWallet and coin checks all pass;
		// isValidEthWallet itself tells the view when the EthWallet is missing.
		if (isValidWallet() && isValidEthWallet() && isValidCoin()) {
			getCompositeDisposable().add(getModelManager()
				.getGasPrice(new GetGasPriceRequest(null, null, txType), getMvpView().getCoin())
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<ApiResponse<GetGasPriceResponse>>() {
					@Override
					public void onNext(ApiResponse<GetGasPriceResponse> response) {
						super.onNext(response);
						if (handleApiResponse(response)) {
							return;
						}
						getMvpView().getGasPriceSuccess(response.getData());
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Errors that arrive after the view has detached are dropped, so no view
						// method runs on a view that is gone.
						if (!isViewAttached()) {
							return;
						}
						// Network-layer ANError goes to the shared handler; any other failure is
						// reported as a gas-price failure.
						if (e instanceof ANError) {
							handleApiError((ANError) e);
						} else {
							getMvpView().getGasPriceFail();
						}
					}
				}));
		}
	}

	@Override
	public void prepare() {
		// The fee is computed before either branch, so mFee is current whether the user signs here
		// or offline.
		computeFee();
		// A watch wallet does not sign here and gets a JSON payload instead; the builder returns
		// an empty string on failure, which is reported as offlineSignJsonStrFail.
		if (getMvpView().getWallet().isWatchWallet()) {
			String ethSignJsonForOfflineStr = buildJsonForOfflineSigning();
			if (ethSignJsonForOfflineStr != null && ethSignJsonForOfflineStr.length() > 0) {
				getMvpView().offlineSignJsonStrSuccess(ethSignJsonForOfflineStr);
			} else {
				getMvpView().offlineSignJsonStrFail();
			}
			return;
		}

		prepareSuccess();
	}

	@Override
	public void refreshFee() {
		// Recomputes from the current gas limit, fee price and tx count before reporting, so the
		// view shows the fee for its latest inputs.
		computeFee();
		getMvpView().refreshFeeSuccess(String.valueOf(getFee()));
	}

	@Override
	protected void computeFee() {
		// The gas limit and fee price are passed as decimal strings; getGasLimit may supply the
		// strategy default when the view's field does not parse.
		mFee = StringUtils.computeEthFeeBalance(String.valueOf(getGasLimit()),
			String.valueOf(getMvpView().getFeePrice()), getMvpView().getTxCount());
	}

	@Override
	public boolean isValidSend() {
		// Checks run in this order and && stops at the first false, so the view hears only about
		// the first problem; for example, a gas limit of 20000 fails isValidGasLimit, and the
		// amount, address and price checks never run.
		return isValidWallet() &&
			isValidEthWallet() &&
			isValidGasLimit() &&
			isValidCoin() &&
			isValidCoinStrategy() &&
			isValidAmount() &&
			isValidSendBalance() &&
			isValidSendAddress() &&
			isValidGasPrice() &&
			isValidEthHexData() &&
			isValidNonce();
	}

	@Override
	public boolean isValidSendAddress() {
		// Only emptiness is checked here; the address format is not validated.
		return StringUtils.isNotEmpty(getMvpView().getSendAddress());
	}

	@Override
	public void buildTxByPrivateKey(String privateKey) {
		// isValidSendBalance calls sendTxFail before it returns false, so that failure does reach
		// the view.
		if (!isValidCoin() || !isValidCoinStrategy() || !isValidSendBalance()) {
			return;
		}

		// 确保非CA钱包 才能调用此方法
		if (getMvpView().isCaOn()) {
			// This return sends no callback to the view.
			return;
		}

		Coin coin = getMvpView().getCoin();
		// The six token coin types take the token path; any other type, including native coins,
		// takes the plain transfer path with optional hex data.
		if (CoinType.ERC20.equals(coin.getCoinType()) || CoinType.BSC20.equals(coin.getCoinType())
			|| CoinType.ARB20.equals(coin.getCoinType()) || CoinType.OP20.equals(coin.getCoinType())
			|| CoinType.BASE20.equals(coin.getCoinType()) || CoinType.AVAX20.equals(coin.getCoinType())) {

			// An empty contract address is reported as a failure with a null message.
			String addressToken = coin.getContractAddress();
			if (StringUtils.isEmpty(addressToken)) {
				sendTxFail(null);
				return;
			}
			int ercType = 0;
			if (coin.getErcType() != null) {
				ercType = coin.getErcType();
			}
			String tokenId = "";
			// A contract address of the form "address_tokenId" carries a token id: "0xabc_7" gives
			// addressToken "0xabc" and tokenId "7". Any other split count, such as "a_b_c", keeps
			// the whole string and an empty id.
			if (addressToken.indexOf("_") != -1) {
				String[] arr = addressToken.split("_");
				if (arr.length == 2) {
					addressToken = arr[0];
					tokenId = arr[1];
				}
			}

			// Type 2 builds through EthModel with gas priority and chain id; other types go
			// through the coin strategy, which takes the from-address but no priority or chain id.
			if (getMvpView().getEthTxType() == 2) {
				mEthModel.buildTokenTransaction_ethtxtype2(privateKey, addressToken,
					getMvpView().getSendAddress(), getSendBalance(),
					getGasLimit(), getMvpView().getGasPrice(), getMvpView().getGasPriority(),
					CoinType.getChainId(coin.getCoinType()), Long.valueOf(getNonce()), tokenId,
					ercType,
					getBuildTxJsCallback());
			} else {
				((EthAccountCoinStrategy) getCoinStrategy()).buildTokenTxByPrivateKey(privateKey,
					getSendBalance() /* 金额*/,
					getMvpView().getSendAddress(), Long.valueOf(getNonce()), getMvpView().getGasPrice() /* gasPrice*/,
					getGasLimit() /* gasLimit*/, addressToken,
					ercType,
					getMvpView().getAddressFrom(), tokenId,
					getBuildTxJsCallback());
			}
		} else {
			// The native path uses the same split by tx type and passes the view's hex data as
			// call data.
			if (getMvpView().getEthTxType() == 2) {
				mEthModel.buildEthTransaction_ethtxtype2(privateKey,
					getMvpView().getSendAddress(), getSendBalance(),
					getGasLimit(), getMvpView().getGasPrice(), getMvpView().getGasPriority(),
					CoinType.getChainId(coin.getCoinType()), Long.valueOf(getNonce()),
					getMvpView().getSendEthHexData(),
					getBuildTxJsCallback());
			} else {
				((EthAccountCoinStrategy) getCoinStrategy()).buildTxByPrivateKey(privateKey,
					getSendBalance() /* 金额*/,
					getMvpView().getSendAddress(), Long.valueOf(getNonce()), getMvpView().getGasPrice() /* gasPrice*/,
					getGasLimit() /* gasLimit*/,
					getMvpView().getSendEthHexData() /* txHexData*/, getBuildTxJsCallback());
			}
		}

	}

	@Override
	public void buildTxBySeedHex(Wallet wallet) {
		if (!isValidCoin() || !isValidCoinStrategy() || !isValidSendBalance()) {
			return;
		}
		// The EthWallet row must exist because getBuilderIndexNo may read its derivation index.
		if (mEthModel.getEthWalletRawByWalletId(getWallet().getId()) == null) {
			sendTxFail("ETH Wallet is missing.");
			return;
		}

		Coin coin = getMvpView().getCoin();

		// The zero address is the default contract for native coins, and only the CA call below
		// receives it.
		String contractAddress = "0x0000000000000000000000000000000000000000";
		int ercType = 0;
		if (CoinType.ERC20.equals(coin.getCoinType()) || CoinType.BSC20.equals(coin.getCoinType())
			|| CoinType.ARB20.equals(coin.getCoinType()) || CoinType.OP20.equals(coin.getCoinType())
			|| CoinType.BASE20.equals(coin.getCoinType()) || CoinType.AVAX20.equals(coin.getCoinType())) {
			contractAddress = coin.getContractAddress();
			if (StringUtils.isEmpty(contractAddress)) {
				sendTxFail(null);
				return;
			}
			if (coin.getErcType() != null) {
				ercType = coin.getErcType();
			}
			// The token address and id are split out as in buildTxByPrivateKey, but
			// contractAddress stays whole, suffix included, for the CA call.
			String tokenAddress = contractAddress;
			String tokenId = "";
			if (contractAddress.indexOf("_") != -1) {
				String[] arr = contractAddress.split("_");
				if (arr.length == 2) {
					tokenAddress = arr[0];
					tokenId = arr[1];
				}
			}
			// With CA on, neither branch builds; the CA block after the if-else does.
			if (!getMvpView().isCaOn()) {


				if (getMvpView().getEthTxType() == 2) {
					mEthModel.buildTokenTxBySeedHex_ethtxtype2(wallet.getSeedHex(), getBuilderIndexNo(),
						tokenAddress, getMvpView().getSendAddress(),
						getSendBalance() /* 金额*/, getGasLimit() /* gasLimit*/, getMvpView().getGasPrice(), getMvpView().getGasPriority(),
						CoinType.getChainId(coin.getCoinType()), Long.valueOf(getNonce()), tokenId, ercType,
						getBuildTxJsCallback());
				} else {
					((EthAccountCoinStrategy) getCoinStrategy()).buildTokenTxBySeedHex(wallet.getSeedHex(),
						getBuilderIndexNo(), getSendBalance() /* 金额*/,
						getMvpView().getSendAddress(), Long.valueOf(getNonce()), getMvpView().getGasPrice() /* gasPrice*/,
						getGasLimit() /* gasLimit*/, tokenAddress, ercType,
						getMvpView().getAddressFrom(), tokenId,
						getBuildTxJsCallback());
				}
			}
		} else {
			if (!getMvpView().isCaOn()) {
				if (getMvpView().getEthTxType() == 2) {
					mEthModel.buildEthTxBySeedHex_ethtxtype2(wallet.getSeedHex(), getBuilderIndexNo(),
						getMvpView().getSendAddress(), getSendBalance() /* 金额*/,
						getGasLimit() /* gasLimit*/, getMvpView().getGasPrice(), getMvpView().getGasPriority(),
						CoinType.getChainId(coin.getCoinType()), Long.valueOf(getNonce()), getMvpView().getSendEthHexData(),
						getBuildTxJsCallback());
				} else {
					((EthAccountCoinStrategy) getCoinStrategy()).buildTxBySeedHex(wallet.getSeedHex(),
						getBuilderIndexNo(), getSendBalance() /* 金额*/,
						getMvpView().getSendAddress(), Long.valueOf(getNonce()), getMvpView().getGasPrice() /* gasPrice*/,
						getGasLimit() /* gasLimit*/, getMvpView().getSendEthHexData(),
						getBuildTxJsCallback());
				}
			}
		}

		// The CA build uses chainId 1 unless the coin is BSC or BSC20, which use 56.
		if (getMvpView().isCaOn()) {
			long chainId = 1;
			if (CoinType.BSC.equals(coin.getCoinType()) || CoinType.BSC20.equals(coin.getCoinType())) {
				chainId = 56;
			}
			getModelManager().buildCallCAContractMdTxBySeedHexV3(getMvpView().getSendAddress(), contractAddress,
				getSendBalance() /* 金额*/, ercType, Long.valueOf(getNonce()), getMvpView().getCaAddress(),
				getGasLimit() /* gasLimit*/, getMvpView().getGasPrice(), wallet.getSeedHex(), 0L, chainId,
				getBuildTxJsCallback());
		}
	}

	@Override
	protected JsWrapperHelper.Callback getBuildTxJsCallback() {
		// The type-2 builds report through the ext page's async handler, so for ethTxType 2 the
		// callback ignores their results; the CA call, built on the eth page, answers here.
		if (getMvpView().getEthTxType() == 2 && !getMvpView().isCaOn()) {
			return (key, result) -> {/* do nothing */};
		}
		return super.getBuildTxJsCallback();
	}

	/**
	 * Prefers a non-negative index from the view; a negative value means none was given, so the
	 * stored EthWallet's index is used.
	 */
	private long getBuilderIndexNo() {
		long indexNo = getMvpView().getBuilderIndexNo();
		if (indexNo >= 0) {
			return indexNo;
		}
		return mEthModel.getEthWalletRawByWalletId(getWallet().getId()).getIndexNo();
	}

	/**
	 * This returns "" when a JSONException occurs or the EthWallet row is missing. prepare treats
	 * that as a failure.
	 */
	protected String buildJsonForOfflineSigning() {
		try {
			Coin coin = getMvpView().getCoin();

			// signDatas holds what a signer needs, and the outer object adds contact ids, master
			// wallet id, symbol and address lists.
			JSONObject signDatas = new JSONObject();
			signDatas.put("decimals", coin.getDecimals());

			if (CoinType.ERC20.equals(coin.getCoinType()) || CoinType.BSC20.equals(coin.getCoinType())
				|| CoinType.ARB20.equals(coin.getCoinType()) || CoinType.OP20.equals(coin.getCoinType())
				|| CoinType.BASE20.equals(coin.getCoinType()) || CoinType.AVAX20.equals(coin.getCoinType())) {
				String contractAddress = coin.getContractAddress();
				int ercType = 0;
				if (coin.getErcType() != null) {
					ercType = coin.getErcType();
				}
				String tokenId = "";
				if (contractAddress.indexOf("_") != -1) {
					String[] arr = contractAddress.split("_");
					if (arr.length == 2) {
						contractAddress = arr[0];
						tokenId = arr[1];
					}
				}
				signDatas.put("contractAddress", contractAddress);
				signDatas.put("tokenId", tokenId);
				signDatas.put("ercType", ercType);
				signDatas.put("addressFrom", getMvpView().getAddressFrom());
			} else {
				signDatas.put("data", getMvpView().getSendEthHexData());
			}
			// Both objects write the coin type as getiOSCoinType, not as the enum name.
			signDatas.put("coinType", coin.getCoinType().getiOSCoinType());
			// The price is written as a string by concatenation, while limit and nonce are written
			// as numbers.
			signDatas.put("price", "" + getMvpView().getGasPrice());
			signDatas.put("priority", getMvpView().getGasPriority());
			signDatas.put("ethTxType", getMvpView().getEthTxType());
			signDatas.put("limit", getGasLimit());
			signDatas.put("nonce", Long.valueOf(getNonce()));
			signDatas.put("amount", getSendBalance());
			signDatas.put("destination", getMvpView().getSendAddress());
			// A view-supplied index means caStatus 0 and no CA fields; otherwise the index and CA
			// data come from the stored EthWallet.
			long indexNo = getMvpView().getBuilderIndexNo();
			if (indexNo >= 0) {
				signDatas.put("indexNo", indexNo);
				signDatas.put("caStatus", 0);
			} else {
				EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
				if (ethWallet == null) {
					return "";
				}
				signDatas.put("indexNo", ethWallet.getIndexNo());

				long caStatus = 0;
				String caAddress = null;
				String caOwner = null;
				// Only ETH/ERC20 and BSC/BSC20 read CA fields; other chains keep caStatus 0 and
				// add no CA keys.
				if (CoinType.ETH.equals(coin.getCoinType()) || CoinType.ERC20.equals(coin.getCoinType())) {
					caStatus = ethWallet.getCaStatusETH();
					caAddress = ethWallet.getCaAddressETH();
					caOwner = ethWallet.getCaOwnerETH();
				} else if (CoinType.BSC.equals(coin.getCoinType()) || CoinType.BSC20.equals(coin.getCoinType())) {
					caStatus = ethWallet.getCaStatusBSC();
					caAddress = ethWallet.getCaAddressBSC();
					caOwner = ethWallet.getCaOwnerBSC();
				}
				signDatas.put("caStatus", caStatus);
				if (caStatus > 0) {
					signDatas.put("caAddress", caAddress);
					signDatas.put("caOwner", caOwner);
					// The hash is the SHA-256 hex of caAddress, ":", caStatus and a fixed suffix;
					// for caStatus 1 the input begins "<caAddress>:1".
					String caAddressHash = WalletEncryptUtils.getSHA256Hex(caAddress + ":" + caStatus + "_8uf_3Jk4Vi_2dnmZc9_09");
					signDatas.put("caAddressHash", caAddressHash);
				}
			}

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("signDatas", signDatas);
			// remark is added only when it is non-empty; the other outer keys are always written.
			if (StringUtils.isNotEmpty(getMvpView().getRemark())) {
				jsonObject.put("remark", getMvpView().getRemark());
			}
			jsonObject.put("sID", getMvpView().getSendContactId());
			jsonObject.put("mID", getMvpView().getWallet().getMasterWalletId());
			jsonObject.put("rID", getMvpView().getReceiveContactId());
			jsonObject.put("symbol", getMvpView().getCoin().getSymbol());
			JSONArray iAdds = new JSONArray();
			iAdds.put(getMvpView().getEthWallet().getAddress());
			jsonObject.put("iAdds", iAdds);
			JSONArray oAdds = new JSONArray();
			oAdds.put(getMvpView().getSendAddress());
			jsonObject.put("oAdds", oAdds);
			jsonObject.put("amount", getSendBalance());
			jsonObject.put("coinType", getMvpView().getCoin().getCoinType().getiOSCoinType());

			return jsonObject.toString();
		} catch (JSONException e) {
			// A JSON failure falls through to the empty string, which prepare reports as
			// offlineSignJsonStrFail.
			System.err.println(e.getMessage());
		}
		return "";
	}

	@Override
	public void sendTransaction(String signedHex, String signedHex2) {
		// Nothing is posted unless all five checks pass; isValidSendBalance reports its failure
		// through sendTxFail.
		if (!isValidWallet() || !isValidEthWallet() || !isValidSendAddress() || !isValidCoin() || !isValidSendBalance()) {
			return;
		}
		// The amount and gas price are converted by ten2Hex from decimal strings before they go to
		// the server.
		String value = StringUtils.ten2Hex(getSendBalance());
		String gasPrice = StringUtils.ten2Hex(String.valueOf(getMvpView().getGasPrice()));
		String contractAddress = getMvpView().getCoin().getContractAddress();
		String tokenId = "";
		// This uses the same address_tokenId split as the builders, with a null check because a
		// coin may have no contract address.
		if (contractAddress != null && contractAddress.indexOf("_") != -1) {
			String[] arr = contractAddress.split("_");
			if (arr.length == 2) {
				contractAddress = arr[0];
				tokenId = arr[1];
			}
		}
		// A nonce that is not a decimal number makes Long.parseLong throw inside the argument
		// list, before any request is made.
		getCompositeDisposable().add(
			getModelManager()
				.sendTransaction(new SendAccountTxRequest(
					null, null,
					getMvpView().getAddressFrom(),
					getMvpView().getSendAddress(),
					signedHex /*txHex*/,
					getMvpView().getSendContactId(),
					getMvpView().getReceiveContactId(),
					signedHex2 /*rawTx*/,
					getMvpView().getRemark(),
					getMvpView().getCoin().getSymbol(),
					value,
					contractAddress,
					Long.parseLong(getNonce()),
					gasPrice,
					tokenId
				), getMvpView().getCoin())
				.compose(applyScheduler())
				.subscribeWith(new BaseSubcriber<ApiResponse>() {
					@Override
					public void onNext(ApiResponse response) {
						super.onNext(response);
						if (response.isSuccess()) {
							// On success, only the first signed hex is passed on.
							sendTxSuccess(signedHex);
						} else {
							// With CA on, status -2 or a message containing "insufficient funds"
							// means not enough amount. Without CA, -2 gets a message naming the
							// chain's native coin, which pays the gas; for example, a BSC20 send
							// gets BSC's display symbol. Any type not listed, ERC20 included,
							// falls back to "ETH".
							if (getMvpView().isCaOn() && (response.getStatus() == -2
								|| (response.getMessage() != null && response.getMessage().contains("insufficient funds")))) {
								getMvpView().amountNoEnough();
							} else if (response.getStatus() == -2) {
								String coinSymbol;

								if (getMvpView().getCoin().getCoinType() == CoinType.ETC) {
									coinSymbol = "ETC";
								} else if (getMvpView().getCoin().getCoinType() == CoinType.GO) {
									coinSymbol = "GO";
								} else if (getMvpView().getCoin().getCoinType() == CoinType.POA) {
									coinSymbol = "POA";
								} else if (getMvpView().getCoin().getCoinType() == CoinType.BSC || getMvpView().getCoin().getCoinType() == CoinType.BSC20) {
									coinSymbol = CoinType.BSC.getDisplaySymbol();
								} else if (getMvpView().getCoin().getCoinType() == CoinType.ARB || getMvpView().getCoin().getCoinType() == CoinType.ARB20) {
									coinSymbol = CoinType.ARB.getDisplaySymbol();
								} else if (getMvpView().getCoin().getCoinType() == CoinType.OP || getMvpView().getCoin().getCoinType() == CoinType.OP20) {
									coinSymbol = CoinType.OP.getDisplaySymbol();
								} else if (getMvpView().getCoin().getCoinType() == CoinType.BASE || getMvpView().getCoin().getCoinType() == CoinType.BASE20) {
									coinSymbol = CoinType.BASE.getDisplaySymbol();
								} else if (getMvpView().getCoin().getCoinType() == CoinType.AVAX || getMvpView().getCoin().getCoinType() == CoinType.AVAX20) {
									coinSymbol = CoinType.AVAX.getDisplaySymbol();
								} else {
									coinSymbol = "ETH";
								}
								sendTxFail(String.format(getString(R.string.msg_dialog_amount_not_enough_with_symbol_ex), coinSymbol));
							} else {
								sendTxFail(response.getMessage());
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (!isViewAttached()) {
							return;
						}
						// As in getGasPrice, ANError goes to the shared handler and any other
						// error becomes a send failure with a null message.
						if (e instanceof ANError) {
							handleApiError((ANError) e);
						} else {
							sendTxFail(null);
						}
					}
				}));
	}

	/**
	 * Left empty, so this presenter resets nothing at this step.
	 */
	@Override
	protected void resetSendParams() {
	}

	@Override
	public boolean isValidEthWallet() {
		EthWallet wallet = getMvpView().getEthWallet();
		// A null EthWallet is reported through getWalletFail, so any caller of this check may
		// cause that callback.
		if (wallet == null) {
			getMvpView().getWalletFail();
			return false;
		}
		return true;
	}

	@Override
	public boolean isValidGasLimit() {
		Long gasLimit = getGasLimit();
		if (gasLimit != null) {
			// The accepted range is 21000 to 10000000 inclusive, and 21000 is the gas a plain
			// transfer costs. A null limit is reported as too low.
			if (gasLimit < 21000) {
				getMvpView().gasLimitLess();
				return false;
			} else if (gasLimit > 10000000) {
				getMvpView().checkGasLimitFail();
				return false;
			} else {
				return true;
			}
		}
		getMvpView().gasLimitLess();
		return false;
	}

	@Override
	public boolean isValidGasPrice() {
		// When a pending transaction is replaced, the new price must be at least the old one: an
		// old price of 20000000000 with a new one of 19000000000 fails. An old price that does not
		// parse is reported the same way. Otherwise the price only has to be above zero.
		if (getMvpView().getOverrideTxItem() != null && StringUtils.isNotEmpty(getMvpView().getOverrideTxItem().getTxHex())) {
			//检查是否为覆盖交易
			ETHTransaction transactionOld = getMvpView().getOverrideTxItem().getEthTransaction();
			if (transactionOld == null) {
				getMvpView().overrideTxFail();
				return false;
			} else {
				try {
					long gasPriceOld = DecimalUtils.parseLong(transactionOld.getGasPrice());
					if (getMvpView().getGasPrice() < gasPriceOld) {
						getMvpView().overrideTxGasPriceLess();
						return false;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					getMvpView().overrideTxGasPriceLess();
					return false;
				}
			}
		} else {
			if (getMvpView().getGasPrice() <= 0) {
				getMvpView().checkGasPriceFail();
				return false;
			}
		}
		return true;
	}

	@Override
	public String getNonce() {
		// The nonce stays the view's string; callers convert it with Long.valueOf or
		// Long.parseLong, so it must be a decimal number.
		return getMvpView().getNonce();
	}

	@Override
	public Long getGasLimit() {
		// If parsing throws, gasLimit is still 0 in the catch, so the strategy's default for
		// isSendAll is returned; for example, an empty field yields getGasLimit(isSendAll) from
		// the strategy.
		long gasLimit = 0;
		try {
			gasLimit = Long.valueOf(getMvpView().getGasLimit());
			return gasLimit;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return gasLimit <= 0
				? ((EthAccountCoinStrategy) getCoinStrategy()).getGasLimit(getMvpView().isSendAll()).longValue()
				: gasLimit;
		}
	}

	public boolean isValidEthHexData() {
		String sendEthHexData = getMvpView().getSendEthHexData();
		if (StringUtils.isNotEmpty(sendEthHexData)) {
			// Empty hex data is allowed. Non-empty data must pass isValidHexData and have an even
			// length so that it is whole bytes; "abc" has length 3 and fails.
			if (!StringUtils.isValidHexData(sendEthHexData) || sendEthHexData.length() % 2 != 0) {
				getMvpView().checkHexDataFail();
				return false;
			}
		}
		return true;
	}

	@Override
	public void sendTxSuccess(String signedHex) {
		getMvpView().sendTransactionSuccess(signedHex);
	}

	@Override
	public void sendTxFail(String msg) {
		getMvpView().sendTransactionFail(msg);
	}

	@Override
	public boolean isValidAmount() {
		// CA sends pass at once. Otherwise an ETH/BSC-like coin with a null or negative native
		// available balance reports amountNoEnough, and every other case defers to the inherited
		// check.
		if (getMvpView().isCaOn()) {
			return true;
		}
		// ETH、BSC钱包需要校验ETH、TBNB可用余额是否足够
		if (CoinType.isEthorBscLike(getMvpView().getCoin()) &&
			(getMvpView().getEthAvailableBalance() == null || DecimalUtils.isNegative(getMvpView().getEthAvailableBalance()))) {
			getMvpView().amountNoEnough();
			return false;
		} else {
			return super.isValidAmount();
		}
	}

	@Override
	public boolean isValidSendBalance() {
		Coin coin = getMvpView().getCoin();
		// 原生币当sendBalance已经减去手续费可能为0，所以只要不是负数就OK
		if (CoinType.ETH.equals(coin.getCoinType()) ||
			CoinType.ETC.equals(coin.getCoinType()) ||
			CoinType.BSC.equals(coin.getCoinType()) ||
			CoinType.ARB.equals(coin.getCoinType()) ||
			CoinType.OP.equals(coin.getCoinType()) ||
			CoinType.BASE.equals(coin.getCoinType()) ||
			CoinType.AVAX.equals(coin.getCoinType())) {
			// For the seven native types, zero passes: "0" is accepted for ETH. Any other coin,
			// ERC20 included, needs a strictly positive amount, so "0" fails below. Both failures
			// call sendTxFail with a null message.
			if (DecimalUtils.isNegative(getSendBalance())) {
				sendTxFail(null);
				return false;
			}
		} else {
			if (!DecimalUtils.isPositive(getSendBalance())) {
				sendTxFail(null);
				return false;
			}
		}
		return true;
	}
}
