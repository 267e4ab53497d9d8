/*
 * Shows the private key for one coin of a wallet as text and as a QR code, and lets the user pick
 * the coin and, where there are several, the address whose key is shown. After injection, initData
 * asks the coins presenter for the wallet's mainnet coins. loadCoinsSuccess filters them by wallet
 * kind, builds the coin picker and calls switchToCoin, which rebuilds mAddressList through
 * initDataWhenCoinChanged. That method either fills the address list directly or asks the export
 * presenter for UTXO addresses, which arrive in loadAllAddressesSuccess. readPrivatekeyFromJs then
 * derives the key through asynchronous script callbacks chosen by coin type, and every path ends
 * in loadPrivatekeySuccess, which shows nothing until SetPwdDialogOk(true) has been called.
 */
package com.brarenia.www.ui.wallet.manage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CoinTabsFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.SelectAddressDailog;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;
import com.brarenia.www.ui.widget.dialog.select.SelectableAddress;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExportPrivatekeyFragment
		extends CoinTabsFragment<CoinsMvpPresenter>
		implements ExportPrivatekeyMvpView, QrcodeMvpView {
	/**
	 * Holds the exported key text; the shared copy listener copies exactly this text.
	 */
	@BindView(R.id.tv_privatekey)
	TextView                                                                         mTvPrivatekey;
	@BindView(R.id.tv_privatekey_copynote)
	TextView                                                                         mTvPrivatekeyNote;
	@BindView(R.id.iv_qrcode)
	ImageView                                                                        mQRCode;
	/**
	 * Shows the shortened selected address; tapping it opens the address picker, and its right
	 * drawable is shown only where a choice exists.
	 */
	@BindView(R.id.tv_select_address)
	EditTextWapper                                                                   tvSelectAddress;
	/**
	 * Loads every stored address of a UTXO coin; each load answers through loadAllAddressesSuccess
	 * or loadAllAddressesFail.
	 */
	@Inject
	ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> mExportPrivatekeyMvpPresenter;
	/**
	 * Renders the key string into a bitmap, answered through createQrcodeSuccess, createQrcodeFail
	 * or qrcodeIsEmpty.
	 */
	@Inject
	QrcodeMvpPresenter<AppModel, QrcodeMvpView>                                      mQrcodeMvpPresenter;
	/**
	 * Loads the wallet's mainnet coins; it is handed to the base class through getMvpPresenter and
	 * getCoinMvpPresenter rather than through addPresenter.
	 */
	@Inject
	CoinsMvpPresenter<CoinModel, CoinsMvpView>                                       mCoinsMvpPresenter;
	/**
	 * Supplies the stored Ethereum wallet row (address and index) looked up by wallet id, and one
	 * seed-to-key derivation used for VET.
	 */
	@Inject
	EthModel                                                                         mEthModel;
	/**
	 * Used for the TRX hex-to-base58 address conversion and for FIL key derivation.
	 */
	@Inject
	XrpModel                                                                         mXrpModel;
	@Inject
	CoinModel                                                                        mCoinModel;
	/**
	 * Candidate addresses for the current coin; replaced with an empty list on every coin change
	 * and then filled synchronously or later by callbacks. The picker and the manual-entry dialog
	 * both search it.
	 */
	private ArrayList<Address>                                                       mAddressList;
	/**
	 * The address whose key is derived; readPrivatekeyFromJs reads its index, change flag and
	 * prefix for the UTXO, XLM and Ethereum-family branches.
	 */
	private Address                                                                  mSelectedAddress;
	/**
	 * Rebuilt from mAddressList each time the picker is opened.
	 */
	private SelectAddressDailog                                                      mSelectAddressDialog;
	/**
	 * Manual address entry dialog; recreated in switchToCoin so its hint and error text name the
	 * current coin's symbol.
	 */
	private GeneralOneInputDialogFragment                                            inputAddressDialogFragment;

	/**
	 * The wallet travels in the arguments under "arg_wallet", so the Wallet type must be
	 * Serializable; onBeforeSetContentLayout reads it back under the same key.
	 */
	public static ExportPrivatekeyFragment newInstance(Wallet wallet) {
		Bundle args = new Bundle();
		args.putSerializable("arg_wallet", wallet);
		ExportPrivatekeyFragment fragment = new ExportPrivatekeyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public CoinsMvpPresenter getMvpPresenter() {
		return mCoinsMvpPresenter;
	}

	@Override
	protected CoinsMvpPresenter<CoinModel, CoinsMvpView> getCoinMvpPresenter() {
		return mCoinsMvpPresenter;
	}

	@Override
	public void injectComponent() {
		// Injection must run first, otherwise addPresenter would register null fields.
		getActivityComponent().inject(this);
		addPresenter(mExportPrivatekeyMvpPresenter);
		addPresenter(mQrcodeMvpPresenter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_wallet_export_privatekey;
	}

	@Override
	public void init(Bundle savedInstanceState) {
	}

	@Override
	public void onBeforeSetContentLayout() {
		// Runs before the layout is set, so mWallet is available to initView, initData and every
		// later callback.
		mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
	}

	@Override
	public void initData() {
		// Only starts the load; the coin list arrives later in loadCoinsSuccess.
		getCoinMvpPresenter().loadMainnetCoinsByWallet();
	}

	@Override
	public void initView() {
		super.initView();
		// The picker arrow is tinted white_40 under the night theme and bg_night_40 otherwise.
		getResourceHelper().setTintImageDrawable(tvSelectAddress.getRightDrawableImageView(),
				tvSelectAddress.getRightDrawable(),
				getResources().getColorStateList(
						getApp().isThemeNight() ? R.color.white_40 : R.color.bg_night_40));

		tvSelectAddress.setOnEditClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				//切换地址
				showSelectAddressDialog();
			}
		});

		// One listener serves the key text, its note and the QR image, so a tap on any of them
		// copies the same text.
		NoDoubleClickListener copyListener = new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				String content = mTvPrivatekey.getText().toString();
				// Text of 20 characters or fewer, such as the still-empty view, is not copied and
				// no message is shown.
				if (content != null && content.length() > 20) {
					UIHelper.copy(getBaseActivity(), content);
					showMessage(R.string.msg_copy_privatekey_success);
				}
			}
		};
		mTvPrivatekey.setOnClickListener(copyListener);
		mTvPrivatekeyNote.setOnClickListener(copyListener);
		mQRCode.setOnClickListener(copyListener);
	}

	/**
	 * 载入主网币种列表成功
	 */
	@Override
	public void loadCoinsSuccess(List<Coin> coins) {
		// An empty list returns at once, so the coin picker is never built and no key is derived.
		if (StringUtils.isEmpty(coins)) {
			return;
		}
		//判断并加入ETH主币种
		if (getApp().isMsWallet(getWallet())) {
			boolean hasEthCoin = false;
			for (Coin coin : coins) {
				if (coin.getCoinType() == CoinType.ETH) {
					hasEthCoin = true;
				}
			}
			if (!hasEthCoin) {
				coins.add(mCoinModel.getCoinRawByType(CoinType.ETH));
			}
		}
		//判断并加入TRX主币种
		if (getApp().isMsWallet(getWallet())) {
			boolean hasTrxCoin = false;
			for (Coin coin : coins) {
				if (coin.getCoinType() == CoinType.TRX) {
					hasTrxCoin = true;
				}
			}
			if (!hasTrxCoin) {
				coins.add(mCoinModel.getCoinRawByType(CoinType.TRX));
			}
		}
		// Rules for what is shown: mnemonic MS wallets get ETH, BTC and TRX only; other mnemonic
		// wallets get everything except the listed types; private-key wallets get ETH for types
		// "cm" and "cm_eth", BTC for "cm_btc", and otherwise everything except GAS, ONG and VTHO.
		List<Coin> showCoins = new ArrayList<>();
		if (getApp().isMnemonicWallet(mWallet)) {//助记词钱包
			if (getApp().isMsWallet(mWallet)) {
				//只显示ETH、BTC、TRX
				for (Coin coin : coins) {
					if (CoinType.ETH.equals(coin.getCoinType()) ||
							CoinType.BTC.equals(coin.getCoinType()) ||
							CoinType.TRX.equals(coin.getCoinType())) {
						showCoins.add(coin);
					}
				}
			} else {
				for (Coin coin : coins) {
					// 不支持导出私钥的币
					if (coin.getCoinType() == CoinType.USDT
							|| coin.getCoinType() == CoinType.ATOM
							|| coin.getCoinType() == CoinType.GAS
							|| coin.getCoinType() == CoinType.ONG
							|| coin.getCoinType() == CoinType.VTHO
							|| coin.getCoinType() == CoinType.ADA
							|| coin.getCoinType() == CoinType.TON
							|| coin.getCoinType() == CoinType.ARB
							|| coin.getCoinType() == CoinType.OP
							|| coin.getCoinType() == CoinType.BASE
							|| coin.getCoinType() == CoinType.LUNA
							|| coin.getCoinType() == CoinType.SOL
							|| coin.getCoinType() == CoinType.ZKS
							|| coin.getCoinType() == CoinType.DOT
							|| coin.getCoinType() == CoinType.KSM
					) {
						continue;
					}

					showCoins.add(coin);
				}
			}
		} else {//私钥钱包，显示指定被导入的币
			for (Coin coin : coins) {
				// The wallet type is compared again for every coin, so a "cm_btc" wallet keeps
				// only BTC entries whatever order the list has.
				if (mWallet.getWalletType().equals("cm")
						|| mWallet.getWalletType().equals("cm_eth")) {
					if (coin.getCoinType() == CoinType.ETH) {
						showCoins.add(coin);
					}
				} else if (mWallet.getWalletType().equals("cm_btc")) {
					if (coin.getCoinType() == CoinType.BTC) {
						showCoins.add(coin);
					}
				} else {
					if (coin.getCoinType() == CoinType.GAS
							|| coin.getCoinType() == CoinType.ONG
							|| coin.getCoinType() == CoinType.VTHO) {
						continue;
					}

					showCoins.add(coin);
				}
			}
		}
		// mCoins is replaced by the filtered list, while a coin already chosen earlier in mCoin is
		// kept.
		mCoins = showCoins;

		if (mCoin == null && mCoins.size() > 0) {
			mCoin = mCoins.get(0);
		}
		// Reached only when the filtered list is empty; for example a "cm_btc" wallet whose coins
		// hold no BTC ends up on the first unfiltered coin, which is not in the picker.
		if (mCoin == null) {
			//异常默认取第一个币
			mCoin = coins.get(0);
		}

		// The cast holds because mCoins was just set to an ArrayList.
		mSelectCoinDailog = SelectCoinDialog.newInstance((ArrayList<Coin>) mCoins,
				getString(R.string.dialog_title_select_coin), false);
		mSelectCoinDailog.setOnListItemClickListener((item, position) -> {
			switchToCoin(item);
		});

		if (mCoin != null) {
			switchToCoin(mCoin);
		} else {
			switchToFirst();
		}
	}

	@Override
	protected void switchToCoin(Coin coin) {
		// The base call runs first so that getCoin already returns the new coin when the address
		// data is rebuilt.
		super.switchToCoin(coin);

		initDataWhenCoinChanged();

		// The dialog's hint is formatted with the coin symbol, so a BTC coin yields the
		// enter_xxx_address text filled with "BTC".
		inputAddressDialogFragment = GeneralOneInputDialogFragment.newInstance(getString(
				R.string.enter_address),
				null,
				String.format(getString(R.string.enter_xxx_address), coin.getSymbol()), 0
		).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
			@Override
			public void onConfirmClicked(String content) {
				// Only an exact match on the full address name counts, not the shortened text
				// shown in the field; the first match is switched to and the dialog closes.
				boolean isFinish = false;
				Address findAddress;
				if (mAddressList != null) {
					for (Address address : mAddressList) {
						if (address.getName().equals(content)) {
							isFinish = true;
							findAddress = address;
							changeToAddress(findAddress);
							break;
						}
					}
				}

				// With no match the dialog stays open and shows address_not_found formatted with
				// the coin symbol; this relies on auto-dismiss being off.
				if (!isFinish) {
					inputAddressDialogFragment.showErrorMsg(
							String.format(getString(R.string.address_not_found), coin.getSymbol()));
				} else {
					inputAddressDialogFragment.dismissDialog(null);
				}
			}

			@Override
			public void onDialogCanceled() {

			}
		});
		// Without this the dialog would close on confirm before the not-found error could be
		// shown.
		inputAddressDialogFragment.setAutoDismiss(false);
	}

	/**
	 * Rebuilds the address list and the address field for the current coin, then starts key
	 * derivation either here or after an address load.
	 */
	public void initDataWhenCoinChanged() {
		Coin coin = getCoin();
		mAddressList = new ArrayList<>();
		// Mnemonic wallets derive keys per coin; private-key wallets skip to the stored key at the
		// end.
		if (getApp().isMnemonicWallet(mWallet)) {//助记词钱包
			if (coin.getCoinType() == CoinType.USDT) {
				tvSelectAddress.setVisibility(View.GONE);
				// USDT shows the not-supported text as the key; it still goes through the password
				// gate in loadPrivatekeySuccess.
				loadPrivatekeySuccess(getResources().getString(R.string.export_privatekey_notsupported));
				return;
			} else {

				// Ethereum-family coins have one stored address, taken from the Ethereum wallet
				// row with id 1 and that row's index.
				if (coin.getCoinType() == CoinType.ETH ||
						coin.getCoinType() == CoinType.ETC ||
						coin.getCoinType() == CoinType.BSC ||
						coin.getCoinType() == CoinType.AVAX ||
						coin.getCoinType() == CoinType.GO ||
						coin.getCoinType() == CoinType.POA) {
					EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
					if (ethWallet != null) {
						Address address = new Address();
						address.setId(1L);
						address.setName(ethWallet.getAddress());
						address.setIndex(ethWallet.getIndexNo());
						mAddressList.add(address);
						mSelectedAddress = address;
						tvSelectAddress.setText(StringUtils.shortAddress12(ethWallet.getAddress()));
						tvSelectAddress.setVisibility(View.VISIBLE);

						// Only ETH with a seed gets a picker; a second address at index 889 with
						// id 2 is added when the script call returns at least three values, and
						// its third value is the address.
						String publicKey = getWallet().getSeedHex();
						if (coin.getCoinType() == CoinType.ETH && !StringUtils.isEmpty(publicKey)) {
							tvSelectAddress.setRightDrawableVisible(true);
							BrareniaApp.ethJs.seedHexToPubAddr(publicKey, 889L, (name, data) -> {
								if (data != null) {
									if (data.status == 0) {
										String[] result = data.getData();
										if (result != null && result.length >= 3) {
											Address address1 = new Address();
											address1.setId(2L);
											address1.setName(result[2]);
											address1.setIndex(889L);
											mAddressList.add(address1);
										}
									}
								}
							});
						} else {
							tvSelectAddress.setRightDrawableVisible(false);
						}
					} else {
						tvSelectAddress.setVisibility(View.VISIBLE);
						tvSelectAddress.setRightDrawableVisible(false);
					}

					// Called even when the Ethereum row is missing; the matching branch in
					// readPrivatekeyFromJs then returns because it looks the row up again.
					readPrivatekeyFromJs();
				} else if (coin.getCoinType() == CoinType.TRX) {
					// For MS wallets the TRX address is the Ethereum address converted to base58,
					// and the key is read only after the conversion returns at least two values,
					// the second being shown.
					if (getApp().isMsWallet(getWallet())) {
						EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
						if (ethWallet != null) {
							mXrpModel.getTrxBase58AddrFromHex(ethWallet.getAddress(),
									(name, data) -> {
										if (data != null) {
											if (data.status == 0) {
												if (data.getData() != null && data.getData().length >= 2) {
													String addr = data.getData()[1];
													tvSelectAddress.setText(StringUtils.shortAddress12(addr));
													tvSelectAddress.setVisibility(View.VISIBLE);
													tvSelectAddress.setRightDrawableVisible(false);

													readPrivatekeyFromJs();
												}
											}
										}
									});
						}
					} else {
						// For other wallets the TRX address comes from the stored coin wallet row;
						// the field stays visible even when no row exists.
						Coin trxCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
						CoinWallet coinWallet =
								mCoinModel.getCoinWalletRawByWalletIdAndCoinId(getWallet().getId(), trxCoin.getId());
						if (coinWallet != null) {
							tvSelectAddress.setText(StringUtils.shortAddress12(coinWallet.getPubAddress()));
						}
						tvSelectAddress.setVisibility(View.VISIBLE);
						tvSelectAddress.setRightDrawableVisible(false);

						readPrivatekeyFromJs();
					}
				} else if (coin.getCoinType() == CoinType.XRP ||
						coin.getCoinType() == CoinType.XTZ ||
						coin.getCoinType() == CoinType.BNB ||
						coin.getCoinType() == CoinType.ZIL ||
						coin.getCoinType() == CoinType.EOS ||
						coin.getCoinType() == CoinType.XMR ||
						coin.getCoinType() == CoinType.NEO ||
						coin.getCoinType() == CoinType.VET ||
						coin.getCoinType() == CoinType.ONT ||
						coin.getCoinType() == CoinType.XEM ||
						coin.getCoinType() == CoinType.QTUM ||
						coin.getCoinType() == CoinType.FIL ||
						coin.getCoinType() == CoinType.STX ||
						coin.getCoinType() == CoinType.TON ||
						coin.getCoinType() == CoinType.WAVES) {
					tvSelectAddress.setVisibility(View.GONE);

					readPrivatekeyFromJs();
				} else if (coin.getCoinType() == CoinType.XLM) {//只有2个地址，包含遗留地址
					CoinWallet coinWallet =
							CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.XLM)).getCoinWallet(mWallet);
					Address address = new Address();
					address.setId(1L);
					address.setName(coinWallet.getPubAddress());
					Address address1 = new Address();
					address1.setId(1L);
					address1.setName(getString(R.string.historical_legacy_address));
					mAddressList.add(address);
					mAddressList.add(address1);
					mSelectedAddress = address;
					tvSelectAddress.setText(StringUtils.shortAddress12(address.getName()));
					readPrivatekeyFromJs();

					tvSelectAddress.setVisibility(View.VISIBLE);
					tvSelectAddress.setRightDrawableVisible(true);
				} else {
					tvSelectAddress.setVisibility(View.VISIBLE);
					tvSelectAddress.setRightDrawableVisible(true);
					mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(coin);

					// BTC also loads the BTC_SW_P and BTC_SW_D address sets, so
					// loadAllAddressesSuccess runs up to three times and appends each batch.
					if (coin.getCoinType() == CoinType.BTC) {
						Coin btcCoinBIP44 =
								mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
						Coin btcCoinBIP49 =
								mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);

						mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(btcCoinBIP49);
						mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(btcCoinBIP44);
					}
				}
			}
			// The picker is dropped because its rows no longer match the new list.
			mSelectAddressDialog = null;//选择地址数据有变动，地址弹窗重新初始化
		} else {//私钥钱包
			tvSelectAddress.setVisibility(View.GONE);
			// Private-key wallets show their stored key directly, with no address choice.
			loadPrivatekeySuccess(mWallet.getPrivateKey());
		}
	}

	/**
	 * Derives the key for the current coin and selected address through script callbacks and
	 * passes the result to loadPrivatekeySuccess.
	 */
	public void readPrivatekeyFromJs() {
		String publicKey = getWallet().getSeedHex();
		String mnemonic = getWallet().getMnemonic();

		// Without both the seed hex and the mnemonic nothing is derived and the key view keeps its
		// old text.
		if (StringUtils.isEmpty(publicKey) || StringUtils.isEmpty(mnemonic)) {
			return;
		}
		// Each callback below ignores a null reply, a nonzero status or an empty result, so a
		// failed derivation leaves the previous key on screen.
		if (getCoin().getCoinType() == CoinType.BTC ||
				getCoin().getCoinType() == CoinType.BCH ||
				getCoin().getCoinType() == CoinType.BSV ||
				getCoin().getCoinType() == CoinType.USDT) {
			// MS wallets always take index 0 on the receive chain, whichever address is selected.
			if (getApp().isMsWallet(mWallet)) {
				BrareniaApp.btcJs.getWIFFromSeedHex(publicKey,
						getWallet().getSeedTypePath(), 0, false, (name, data) -> {
							if (data == null) {
								return;
							}
							if (data.status != 0) {
								return;
							}

							String[] result = data.getData();
							if (result == null || result.length == 0) {
								return;
							}

							loadPrivatekeySuccess(result[0]);
						});
			} else {
				// The derivation function is chosen by the address prefix: "1", "3" or "bc1"; any
				// other prefix makes no call at all.
				if (mSelectedAddress.getAddress().startsWith("1")) {
					BrareniaApp.btcJs.getWIFFromSeedHex(publicKey,
							getWallet().getSeedTypePath(),
							(int) mSelectedAddress.getIndex().longValue(),
							mSelectedAddress.isChangeAddress(),
							(name, data) -> {
								if (data == null) {
									return;
								}
								if (data.status != 0) {
									return;
								}

								String[] result = data.getData();
								if (result == null || result.length == 0) {
									return;
								}

								loadPrivatekeySuccess(result[0]);

							});
				} else if (mSelectedAddress.getAddress().startsWith("3")) {
					BrareniaApp.btcJs.getWIFFromSeedHexForBIP49(publicKey,
							getWallet().getSeedTypePath(),
							(int) mSelectedAddress.getIndex().longValue(),
							mSelectedAddress.isChangeAddress(),
							(name, data) -> {
								if (data == null) {
									return;
								}
								if (data.status != 0) {
									return;
								}

								String[] result = data.getData();
								if (result == null || result.length == 0) {
									return;
								}

								loadPrivatekeySuccess(result[0]);
							});
				} else if (mSelectedAddress.getAddress().startsWith("bc1")) {
					BrareniaApp.btcJs.getWIFFromSeedHexForBIP84(publicKey,
							getWallet().getSeedTypePath(),
							(int) mSelectedAddress.getIndex().longValue(),
							mSelectedAddress.isChangeAddress(),
							(name, data) -> {
								if (data == null) {
									return;
								}
								if (data.status != 0) {
									return;
								}

								String[] result = data.getData();
								if (result == null || result.length == 0) {
									return;
								}

								loadPrivatekeySuccess(result[0]);

							});
				}
			}
		} else if (getCoin().getCoinType() == CoinType.LTC) {
			BrareniaApp.ltcJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.DASH) {
			BrareniaApp.dashJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.DOGE) {
			BrareniaApp.dogeJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.DCR) {
			BrareniaApp.dcrJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.DGB) {
			BrareniaApp.dgbJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.RVN) {
			BrareniaApp.rvnJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.XZC) {
			BrareniaApp.xzcJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.ZEC) {
			BrareniaApp.zecJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.XMR) {
			//显示viewkey和spendkey
			BrareniaApp.xmrJs.getXmrAddrAndKey(publicKey, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				// Six values are required; the fifth is shown as the spend key and the sixth as
				// the view key.
				if (result == null || result.length < 6) {
					return;
				}

				//viewKey=>[5] spendKey=>result[4]
				loadPrivatekeySuccess("View key: " + result[5] + "\n\n" + "Spend key: " + result[4]);

			});
		} else if (getCoin().getCoinType() == CoinType.ZEN) {
			BrareniaApp.zenJs.getWIFFromSeedHex(publicKey,
					(int) mSelectedAddress.getIndex().longValue(),
					mSelectedAddress.isChangeAddress(),
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.ETH ||
				getCoin().getCoinType() == CoinType.ETC ||
				getCoin().getCoinType() == CoinType.BSC ||
				getCoin().getCoinType() == CoinType.AVAX ||
				getCoin().getCoinType() == CoinType.GO ||
				getCoin().getCoinType() == CoinType.POA) {
			// A non-mnemonic wallet shows its stored key here as well, but it only reaches this
			// point when both seed and mnemonic are present.
			if (!getApp().isMnemonicWallet(mWallet)) {
				loadPrivatekeySuccess(mWallet.getPrivateKey());
			} else {
				EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
				if (ethWallet == null) {
					return;
				}

				// The index defaults to the row's index and is overridden by the selected address,
				// so choosing the index-889 entry derives at 889.
				long index = ethWallet.getIndexNo();
				if (mSelectedAddress != null && mSelectedAddress.getIndex() != null) {
					index = mSelectedAddress.getIndex().longValue();
				}

				BrareniaApp.ethJs.seedHexToPrivateHex(publicKey, index,
						(name, data) -> {
							if (data == null) {
								return;
							}
							if (data.status != 0) {
								return;
							}

							String[] result = data.getData();
							if (result == null || result.length == 0) {
								return;
							}

							loadPrivatekeySuccess(result[0]);

						});
			}
		} else if (getCoin().getCoinType() == CoinType.STX) {
			if (!getApp().isMnemonicWallet(mWallet)) {
				//非助记词钱包不处理
				return;
			}

			EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
			if (ethWallet == null) {
				return;
			}
			// STX uses the Ethereum-style derivation at a fixed index of 0, but only after
			// confirming that the Ethereum row exists.
			BrareniaApp.ethJs.seedHexToPrivateHex(publicKey, 0L,
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.XRP) {
			// The flag is always true here and is passed straight to the script.
			boolean isAlphabetFamily = true;
			BrareniaApp.xrpJs.getPrivkeyFromSeedHex(publicKey,
					isAlphabetFamily,
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.XTZ) {
			//使用助记词解私钥
			BrareniaApp.xtzJs.getXtzPrivkeyFromMnemonic(mnemonic, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				loadPrivatekeySuccess(result[0]);

			});
		} else if (getCoin().getCoinType() == CoinType.BNB) {
			BrareniaApp.bnbJs.getBnbPrivkeyFromMnemonic(mnemonic, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				loadPrivatekeySuccess(result[0]);

			});
		} else if (getCoin().getCoinType() == CoinType.TRX) {
			if (getApp().isMsWallet(getWallet())) {
				EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
				if (ethWallet == null) {
					return;
				}
				// MS wallets derive TRX at the Ethereum row's index, matching the address shown
				// from that row.
				BrareniaApp.ethJs.seedHexToPrivateHex(publicKey, ethWallet.getIndexNo(),
						(name, data) -> {
							if (data == null) {
								return;
							}
							if (data.status != 0) {
								return;
							}

							String[] result = data.getData();
							if (result == null || result.length == 0) {
								return;
							}

							loadPrivatekeySuccess(result[0]);

						});
			} else {

				Coin trxCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
				CoinWallet coinWallet = CoinStrategyManager.of(trxCoin).getCoinWallet(mWallet);

				// A last address index above 0 derives at that index; for example 3 calls
				// seedHexToPrivateHex with 3, while 0 falls back to seedHexToTrxPrivKey.
				long addrIndex = coinWallet.getLastAddressIndex();
				if (addrIndex > 0) {
					BrareniaApp.ethJs.seedHexToPrivateHex(publicKey, addrIndex,
							(name, data) -> {
								if (data == null) {
									return;
								}
								if (data.status != 0) {
									return;
								}

								String[] result = data.getData();
								if (result == null || result.length == 0) {
									return;
								}

								loadPrivatekeySuccess(result[0]);

							});
				} else {
					BrareniaApp.ethJs.seedHexToTrxPrivKey(publicKey,
							(name, data) -> {
								if (data == null) {
									return;
								}
								if (data.status != 0) {
									return;
								}

								String[] result = data.getData();
								if (result == null || result.length == 0) {
									return;
								}

								loadPrivatekeySuccess(result[0]);

							});
				}
			}
		} else if (getCoin().getCoinType() == CoinType.ZIL) {
			BrareniaApp.ethJs.seedHexToZilPrivKey(publicKey, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				loadPrivatekeySuccess(result[0]);
			});
		} else if (getCoin().getCoinType() == CoinType.EOS) {
			BrareniaApp.eosJs.getEosPubPrivFromSeedHex(publicKey, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				// The second returned value is taken as the private key, so at least two are
				// needed.
				if (result == null || result.length < 2) {
					return;
				}

				loadPrivatekeySuccess(result[1]);
			});
		} else if (getCoin().getCoinType() == CoinType.XLM) {
			// Legacy is chosen purely by the length of the selected entry's name, with 30
			// characters as the cutoff.
			boolean legacy = false;
			if (mSelectedAddress.getName().length() > 30) {
				legacy = true;
			}
			BrareniaApp.xlmJs.getPrivkeyFromSeedHex(publicKey, legacy, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				loadPrivatekeySuccess(result[0]);
			});
		} else if (getCoin().getCoinType() == CoinType.NEO) {
			BrareniaApp.ethJs.seedHexToNeoPrivKey(publicKey, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				// The hex key loses any "0x" prefix in either case, then is converted to WIF by a
				// second call, and both forms are shown together.
				String key = result[0];
				if (key.toLowerCase().startsWith("0x")) {
					key = key.substring(2);
				}
				String finalKey = key;
				BrareniaApp.neoJs.getNeoWifFromPrivKey(key, (name1, data1) -> {
					if (data1 == null) {
						return;
					}
					if (data1.status != 0) {
						return;
					}

					String[] result1 = data1.getData();
					if (result1 == null || result1.length == 0) {
						return;
					}

					loadPrivatekeySuccess(
							"Private Key:\n" + finalKey + "\n\n" + "WIF:\n" + result1[0]);
				});
			});
		} else if (getCoin().getCoinType() == CoinType.ONT) {
			// ONT uses exactly the same two-step derivation and display as NEO.
			BrareniaApp.ethJs.seedHexToNeoPrivKey(publicKey, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				String key = result[0];
				if (key.toLowerCase().startsWith("0x")) {
					key = key.substring(2);
				}
				String finalKey = key;
				BrareniaApp.neoJs.getNeoWifFromPrivKey(key, (name1, data1) -> {
					if (data1 == null) {
						return;
					}
					if (data1.status != 0) {
						return;
					}

					String[] result1 = data1.getData();
					if (result1 == null || result1.length == 0) {
						return;
					}

					loadPrivatekeySuccess(
							"Private Key:\n" + finalKey + "\n\n" + "WIF:\n" + result1[0]);
				});
			});
		} else if (getCoin().getCoinType() == CoinType.VET) {
			// VET derives at index 0 through the model instead of the static script bridge, then
			// strips any "0x" prefix.
			mEthModel.seedHexToPrivateHex(publicKey, 0L, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				String key = result[0];
				if (key.toLowerCase().startsWith("0x")) {
					key = key.substring(2);
				}
				loadPrivatekeySuccess(key);
			});
		} else if (getCoin().getCoinType() == CoinType.XEM) {
			BrareniaApp.ethJs.seedHexToXemPrivKey(publicKey, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				String key = result[0];
				if (key.toLowerCase().startsWith("0x")) {
					key = key.substring(2);
				}
				loadPrivatekeySuccess(key);
			});
		} else if (getCoin().getCoinType() == CoinType.FIL) {
			mXrpModel.getFilPrivKeyFromSeed(publicKey, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				String key = result[0];
				if (key.toLowerCase().startsWith("0x")) {
					key = key.substring(2);
				}

				loadPrivatekeySuccess(key);
			});
		} else if (getCoin().getCoinType() == CoinType.QTUM) {
			// QTUM passes a fixed path string and index 0 instead of the wallet's own path.
			BrareniaApp.btcJs.getWIFFromSeedHexForGeneral(publicKey,
					"m/44'/2301'/0'/0", 0,
					(name, data) -> {
						if (data == null) {
							return;
						}
						if (data.status != 0) {
							return;
						}

						String[] result = data.getData();
						if (result == null || result.length == 0) {
							return;
						}

						loadPrivatekeySuccess(result[0]);

					});
		} else if (getCoin().getCoinType() == CoinType.WAVES) {
			BrareniaApp.wavesJs.getWavesPrivkeyFromMnemonic(mnemonic, (name, data) -> {
				if (data == null) {
					return;
				}
				if (data.status != 0) {
					return;
				}

				String[] result = data.getData();
				if (result == null || result.length == 0) {
					return;
				}

				loadPrivatekeySuccess(result[0]);
			});
		}
	}

	/**
	 * Runs once per presenter load, so for BTC up to three times, each time appending the new
	 * batch to mAddressList.
	 */
	@Override
	public void loadAllAddressesSuccess(List<Address> addressList) {
		// MS wallets need no selected address because their BTC derivation uses index 0, so the
		// field is hidden and the key is derived at once.
		if (getApp().isMsWallet(mWallet)) {
			tvSelectAddress.setVisibility(View.GONE);
			readPrivatekeyFromJs();
			return;
		}
		//BTC按钱包类型过滤地址
		for (Address address : addressList) {
			if (getCoin().getCoinType() == CoinType.BTC) {
				// Electrum standard wallets drop names starting with "3" or "bc1", and Electrum
				// segwit wallets drop names starting with "3".
				if (AppConstants.WalletType.isElectrumStd(mWallet.getWalletType())
						&& (address.getName().startsWith("3")
						|| address.getName().startsWith("bc1"))) {//标准钱包过滤掉bip49/bip84地址
					continue;
				} else if (AppConstants.WalletType.isElectrumSw(mWallet.getWalletType())
						&& address.getName().startsWith("3")) {//隔离见证钱包过滤掉bip49地址
					continue;
				}
			}
			mAddressList.add(address);
		}
		// Picks the first entry of the whole list rather than of this batch, so every BTC batch
		// resets the selection to that entry and derives again.
		for (Address address : mAddressList) {
			mSelectedAddress = address;
			tvSelectAddress.setText(StringUtils.shortAddress12(address.getName()));
			readPrivatekeyFromJs();
			break;
		}
	}
	/**
	 * Password gate: while false, every derived key is discarded rather than stored, and setting
	 * it to true later does not replay a key already discarded.
	 */
	private boolean pwdDialogOk = false;
	public void SetPwdDialogOk(boolean isOK) {
		pwdDialogOk = isOK;
	}

	public void loadPrivatekeySuccess(String privatekey) {
		if(!pwdDialogOk)
			return;
		mQRCode.setVisibility(View.VISIBLE);
		// Only the lowercase "0x" prefix is removed here, so both the text and the QR code hold
		// the bare key.
		if (privatekey.startsWith("0x")) {
			privatekey = privatekey.substring(2);
		}
		mTvPrivatekey.setText(privatekey);
		// The QR bitmap arrives later in createQrcodeSuccess, which also hides the loading
		// indicator.
		mQrcodeMvpPresenter.createQrcode(privatekey);
	}

	@Override
	public void updateCoinsSuccess(List<Coin> coins, boolean isAdd) {
	}

	@Override
	public void updateCoinsFail() {
	}

	@Override
	public void getCoinFail() {
		onError(R.string.fail_get_coin_info);
	}

	@Override
	public void loadAllAddressesFail() {
	}

	@Override
	public Coin getCoin() {
		return super.getCoin();
	}

	@Override
	public void createQrcodeSuccess(Bitmap bitmap) {
		mQRCode.setImageBitmap(bitmap);
		hideLoading();
	}

	@Override
	public void createQrcodeFail() {
		onError(R.string.fail_create_qrcode);
	}

	@Override
	public void qrcodeIsEmpty() {
		onError(R.string.fail_create_qrcode);
	}

	/**
	 * 选择地址Dialog
	 */
	private void showSelectAddressDialog() {
		// These coins have a single address, so the picker is not opened for them; ETH is not in
		// this list because it can carry a second address.
		if (getCoin().getCoinType() == CoinType.ETC ||
				getCoin().getCoinType() == CoinType.GO ||
				getCoin().getCoinType() == CoinType.POA ||
				getCoin().getCoinType() == CoinType.BSC ||
				getCoin().getCoinType() == CoinType.AVAX ||
				getCoin().getCoinType() == CoinType.TRX) {
			return;
		}
		initSelectAddressDialog();
		// 显示弹窗
		mSelectAddressDialog.show(getFragmentManager(), "SelectAddresseDailog");
	}

	/**
	 * Builds picker rows from mAddressList, marking the row whose name equals the selected
	 * address; every BTC prefix group lists its receive addresses before its change addresses.
	 */
	private void initSelectAddressDialog() {
		ArrayList<SelectableAddress> addresses = new ArrayList<>();
		int index = 0;
		// 添加手动的选项
		if (mCoin.getCoinType() != CoinType.XLM && mCoin.getCoinType() != CoinType.ETH) {
			Address manuallyEnter = new Address(Long.valueOf(-1), getString(R.string.manually_enter_the_address),
					Long.valueOf(-1), Long.valueOf(-1), null, null, Long.valueOf(-1), Boolean.valueOf(false),
					Boolean.valueOf(false), Long.valueOf(-1));
			addresses.add(new SelectableAddress(manuallyEnter, false, index));
			index++;
		}

		// 每组最多显示到序号100
		if (mCoin.getCoinType() == CoinType.BTC) {

			// 先显示外部的1开头地址
			for (Address address : mAddressList) {
				// The counter is shared by all groups and the manual row, so once it passes 100
				// each later group adds exactly one row before it breaks.
				if (address.isChangeAddress() || !address.getAddress().startsWith("1")) {
					continue;
				}
				SelectableAddress selectable =
						new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), index);
				addresses.add(selectable);
				index++;
				if (index > 100) {
					break;
				}
			}

			for (Address address : mAddressList) {
				if (!address.isChangeAddress() || !address.getAddress().startsWith("1")) {
					continue;
				}
				SelectableAddress selectable =
						new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), index);
				addresses.add(selectable);
				index++;
				if (index > 100) {
					break;
				}
			}

			for (Address address : mAddressList) {
				if (address.isChangeAddress() || !address.getAddress().startsWith("3")) {
					continue;
				}
				SelectableAddress selectable =
						new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), index);
				addresses.add(selectable);
				index++;
				if (index > 100) {
					break;
				}
			}

			for (Address address : mAddressList) {
				if (!address.isChangeAddress() || !address.getAddress().startsWith("3")) {
					continue;
				}
				SelectableAddress selectable =
						new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), index);
				addresses.add(selectable);
				index++;
				if (index > 100) {
					break;
				}
			}
			for (Address address : mAddressList) {
				if (address.isChangeAddress() || !address.getAddress().startsWith("bc1")) {
					continue;
				}
				SelectableAddress selectable =
						new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), index);
				addresses.add(selectable);
				index++;
				if (index > 100) {
					break;
				}
			}

			for (Address address : mAddressList) {
				if (!address.isChangeAddress() || !address.getAddress().startsWith("bc1")) {
					continue;
				}
				SelectableAddress selectable =
						new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), index);
				addresses.add(selectable);
				index++;
				if (index > 100) {
					break;
				}
			}
		} else {
			// 显示已创建所有外部地址
			for (Address address : mAddressList) {
				// Other coins list receive addresses first, then change addresses, under the same
				// shared cap.
				if (address.isChangeAddress()) {
					continue;
				}
				SelectableAddress selectable =
						new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), index);
				addresses.add(selectable);
				index++;
				if (index > 100) {
					break;
				}
			}
			for (Address address : mAddressList) {
				if (address.isChangeAddress()) {
					SelectableAddress selectable =
							new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), index);
					addresses.add(selectable);
					index++;
					if (index > 100) {
						break;
					}
				}
			}
		}

		mSelectAddressDialog = SelectAddressDailog.newInstance(addresses, getString(R.string.title_select_address));
		mSelectAddressDialog.setOnListItemClickListener((item, position) -> {
			// A negative id marks the manual-entry row, which opens the input dialog instead of
			// switching address.
			if (item.getAddress().getId() < 0) {//手工输入地址
				inputAddressDialogFragment.show(getChildFragmentManager());
			} else {
				changeToAddress(item.getAddress());
			}
		});
	}

	/**
	 * Switches the selected address after a 500 ms delay posted on the address field, then derives
	 * that address's key.
	 */
	private void changeToAddress(final Address address) {
		// 延迟切换地址
		tvSelectAddress.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The selection must be set before readPrivatekeyFromJs, which reads its index,
				// change flag and prefix.
				mSelectedAddress = address;
				String text = StringUtils.shortAddress12(address.getName());
				// Index 889 gets the MS_DEPLOY_INDEX label so that it can be told apart from the
				// default ETH address.
				if (address.getIndex() != null && address.getIndex().longValue() == 889L) {
					text = text + " (MS_DEPLOY_INDEX)";
				}
				tvSelectAddress.setText(text);
				readPrivatekeyFromJs();
			}
		}, 500);
	}
}
