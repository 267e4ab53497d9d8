/*
 * Lets the user sign a text message with the key behind one of the wallet's Bitcoin or Ethereum
 * addresses, then copy the signature. initData builds the coin list and switches to a coin. The
 * switch reloads mAddressList, through the export presenter for BTC or from the stored Ethereum
 * wallet for ETH, and preselects the first address; the address picker and the manual-entry dialog
 * can then change mSelectedAddress. Pressing next needs a non-empty message and opens a password
 * dialog. Once it is confirmed, readPrivatekeyFromJs reads or derives the key and
 * loadPrivatekeySuccess asks the matching model to sign. Every model callback stops silently on a
 * null result, a nonzero status or empty data.
 */
package com.brarenia.www.ui.wallet.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CoinTabsFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.SelectAddressDailog;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;
import com.brarenia.www.ui.widget.dialog.select.SelectableAddress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * mWallet, mCoin, mCoins and mSelectCoinDailog are not declared here and come from
 * CoinTabsFragment. This class fills them in and overrides switchToCoin to reload address state.
 */
public class SignMessageFragment extends CoinTabsFragment<CoinsMvpPresenter>
		implements ExportPrivatekeyMvpView {
	@Inject
	BtcModel mBtcModel;
	@Inject
	EthModel mEthModel;
	@Inject
	CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;
	@Inject
	CoinModel mCoinModel;
	/**
	 * Registered with addPresenter in injectComponent. It is asked for BTC addresses, and
	 * loadAllAddressesSuccess, from the view interface this class implements, appends them.
	 */
	@Inject
	ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>
			mExportPrivatekeyMvpPresenter;

	@BindView(R.id.tv_signature)
	TextView mTvSignature;
	@BindView(R.id.tv_signature_copynote)
	TextView mTvSignatureNote;
	@BindView(R.id.et_input_message)
	TextView etMessage;
	@BindView(R.id.tv_select_address)
	EditTextWapper tvSelectAddress;

	@BindView(R.id.btn_next)
	Button mBtnNext;

	/**
	 * Replaced by an empty list on every coin switch and then appended to. For BTC it gathers
	 * addresses of three coin types, so it can hold "1", "3" and "bc1" addresses together.
	 */
	private ArrayList<Address> mAddressList;
	/**
	 * Built once in initView. Only confirmation matters: the password string is ignored and
	 * readPrivatekeyFromJs runs.
	 */
	private BaseDialog pwdDialogFragment;
	/**
	 * Rebuilt on every showing by initSelectAddressDialog, and cleared on each coin switch.
	 */
	private SelectAddressDailog mSelectAddressDialog;
	/**
	 * Drives both the key derivation (prefix, index, change flag) and which row the picker marks
	 * as selected. It is set by loadAllAddressesSuccess or changeToAddress.
	 */
	private Address mSelectedAddress;
	/**
	 * Recreated on every coin switch so its hint and error text carry the current coin's symbol.
	 */
	private GeneralOneInputDialogFragment inputAddressDialogFragment;

	/**
	 * The wallet travels as a Serializable under "arg_wallet", and onBeforeSetContentLayout reads
	 * it back under the same key, so the two keys must match.
	 */
	public static SignMessageFragment newInstance(Wallet wallet) {
		Bundle args = new Bundle();
		args.putSerializable("arg_wallet", wallet);
		SignMessageFragment fragment = new SignMessageFragment();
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
	public int getLayoutId() {
		return R.layout.fragment_tools_sign_message;
	}

	@Override
	public void injectComponent() {
		// Injection must come first: before it, mExportPrivatekeyMvpPresenter is still null and
		// addPresenter would register nothing.
		getActivityComponent().inject(this);

		addPresenter(mExportPrivatekeyMvpPresenter);
	}

	@Override
	public void onBeforeSetContentLayout() {
		mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
	}

	@Override
	public void init(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		// BTC is always the first entry. ETH is added unless the wallet is a private-key wallet
		// whose type equals "cm_btc"; for such a wallet the list is [BTC] and mCoin defaults to
		// BTC.
		ArrayList<Coin> coins = new ArrayList<>();
		coins.add(mCoinModel.getCoinRawByType(CoinType.BTC));
		if (!(mWallet.isPrivatekeyWallet() && mWallet.getWalletType()
				.equals("cm_btc"))) {
			coins.add(mCoinModel.getCoinRawByType(CoinType.ETH));
		}
		mCoins = coins;
		if (mCoin == null && coins.size() > 0) {
			mCoin = mCoins.get(0);
		}

		// Choosing a coin in this dialog goes through switchToCoin, so the address list, the
		// picker and the manual-entry dialog are all rebuilt for it.
		mSelectCoinDailog = SelectCoinDialog.newInstance((ArrayList<Coin>) mCoins, getString(R.string.dialog_title_select_coin),Boolean.FALSE);
		mSelectCoinDailog.setOnListItemClickListener((data, position) -> {
			switchToCoin(data);
		});

		if (mCoin != null) {
			switchToCoin(mCoin);
		} else {
			switchToFirst();
		}
	}

	@Override
	public void initView() {
		super.initView();
		// Tints the address field's right-hand icon, picking the color by whether the app is in
		// night theme.
		getResourceHelper().setTintImageDrawable(tvSelectAddress.getRightDrawableImageView(), tvSelectAddress
				.getRightDrawable(), getResources().getColorStateList(getApp().isThemeNight() ?
												  R.color.white_40 : R.color.bg_night_40 ));

		tvSelectAddress.setOnEditClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				showSelectAddressDialog();
			}
		});

		// One listener on both the signature and its note, so tapping either copies the signature
		// text and shows a confirmation.
		NoDoubleClickListener copyClick = new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				final String content = mTvSignature.getText().toString();
				UIHelper.copy(getBaseActivity(), content);
				showMessage(R.string.msg_copy_signature_success);
			}
		};
		mTvSignature.setOnClickListener(copyClick);
		mTvSignatureNote.setOnClickListener(copyClick);

		// Cancel and failure callbacks do nothing, so a wrong or dismissed password leaves any
		// earlier signature on screen.
		pwdDialogFragment =
				PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd),
						getWallet().getName(), getWallet())
						.setOnPwdValidatedListener(
								new PwdDialogFragment.OnPwdValidatedListener() {
									@Override
									public void onPwdConfirmed(String pwd) {
										readPrivatekeyFromJs();
									}

									@Override
									public void onDialogCanceled() {

									}

									@Override
									public void onPwdFail() {

									}
								});

		mBtnNext.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				doNext();
			}
		});
	}

	private void doNext() {
		// The message is trimmed first, so input of only spaces counts as empty and shows the
		// placeholder text as the error.
		if (StringUtils.isEmpty(getMessage())) {
			onError(getString(R.string.sign_message_placeholder));
			return;
		}
		etMessage.clearFocus();

		pwdDialogFragment.show(getFragmentManager(), "PwdDialogFragment");
	}

	@Override
	protected void switchToCoin(Coin coin) {
		// The base switch runs first so that getCoin() inside initDataWhenCoinChanged already
		// returns the new coin.
		super.switchToCoin(coin);
		initDataWhenCoinChanged();

		inputAddressDialogFragment =
				GeneralOneInputDialogFragment.newInstance(getString(R.string.enter_address), null,
						String.format(getString(R.string.enter_xxx_address), coin.getSymbol()),
						0)
						.setOnDialogFinishListener(
								new GeneralOneInputDialogFragment.OnDialogFinishListener() {
									@Override
									public void onConfirmClicked(String data) {
										boolean found = false;
										if (mAddressList != null) {
											for (Address address : mAddressList) {
												if (address.getName().equals(data)) {
													changeToAddress(address);
													found = true;
													break;
												}
											}
										}
										if (!found) {
											inputAddressDialogFragment.showErrorMsg(
													String.format(getString(R.string.address_not_found), coin.getSymbol()));
										}else {
											inputAddressDialogFragment.dismissDialog(null);
										}
									}

									@Override
									public void onDialogCanceled() {

									}
								}

						);
		inputAddressDialogFragment.setAutoDismiss(false);

	}

	public void initDataWhenCoinChanged() {
		final Coin coin = getCoin();
		// Each coin switch starts from an empty list, so addresses from the previous coin never
		// appear in the picker.
		mAddressList = new ArrayList<>();
		if (coin.getCoinType() == CoinType.BTC) {
			// Three loads are started: the base coin and both segwit coin types. Each result is
			// appended to mAddressList.
			mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(coin);

			//also add P2SH and Bech32 addresses.
			Coin segwitDCoin = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
			Coin segwitPCoin = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);
			mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(segwitPCoin);
			mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(segwitDCoin);

		} else if (coin.getCoinType() == CoinType.ETH) {
			// ETH has one address per wallet, built from the stored Ethereum wallet. Its id of 1
			// is non-negative, so the picker treats it as a real address rather than the
			// manual-entry row.
			EthWallet wallet = mEthModel.getEthWalletRawByWalletId(mWallet.getId());
			Address address = new Address();
			address.setName(wallet.getAddress());
			address.setIndex(wallet.getIndexNo());
			address.setId(1L);
			ArrayList<Address> list = new ArrayList<>();
			address.setIsInternal(false);
			list.add(address);
			loadAllAddressesSuccess(list);
		}
		// Drops the picker built for the previous coin; showSelectAddressDialog builds a new one
		// before showing.
		mSelectAddressDialog = null;
	}

	public void readPrivatekeyFromJs() {
		// A private-key wallet hands its stored key straight to signing, whatever the coin. Seed
		// wallets derive the key and give up silently when there is no seed hex.
		if (mWallet.isPrivatekeyWallet()) {
			loadPrivatekeySuccess(mWallet.getPrivateKey());
			return;
		}

		String seedHex = getWallet().getSeedHex();
		if (StringUtils.isEmpty(seedHex)) {
			return;
		}

		if (getCoin().getCoinType() == CoinType.BTC) {
			// The selected address's prefix chooses the derivation: "1" uses getWIFFromSeedHex,
			// "3" the BIP49 variant and "bc1" the BIP84 variant. Each gets the seed path, address
			// index and change flag. Any other prefix derives nothing, so no signature appears.
			if (mSelectedAddress.getAddress().startsWith("1")) {
				mBtcModel.getWIFFromSeedHex(
						seedHex,
						getWallet().getSeedTypePath(),
						mSelectedAddress.getIndex().intValue(),
						mSelectedAddress.isChangeAddress(),
						(v, result) -> {
							if (result == null) {
								return;
							}
							if (result.status != 0) {
								return;
							}
							String[] stringResult = result.getData();
							if (stringResult == null || stringResult.length == 0) {
								return;
							}
							loadPrivatekeySuccess(stringResult[0]);
						});
			}else if (mSelectedAddress.getAddress().startsWith("3")){
				mBtcModel.getWIFFromSeedHexForBIP49(
						seedHex,
						getWallet().getSeedTypePath(),
						mSelectedAddress.getIndex().intValue(),
						mSelectedAddress.isChangeAddress(),
						(v, result) -> {
							if (result == null) {
								return;
							}
							if (result.status != 0) {
								return;
							}
							String[] stringResult = result.getData();
							if (stringResult == null || stringResult.length == 0) {
								return;
							}
							loadPrivatekeySuccess(stringResult[0]);
						});
			}else if (mSelectedAddress.getAddress().startsWith("bc1")){
				mBtcModel.getWIFFromSeedHexForBIP84(
						seedHex,
						getWallet().getSeedTypePath(),
						mSelectedAddress.getIndex().intValue(),
						mSelectedAddress.isChangeAddress(),
						(v, result) -> {
							if (result == null) {
								return;
							}
							if (result.status != 0) {
								return;
							}
							String[] stringResult = result.getData();
							if (stringResult == null || stringResult.length == 0) {
								return;
							}
							loadPrivatekeySuccess(stringResult[0]);
						});
			}
		} else if (getCoin().getCoinType() == CoinType.ETH) {
			// The Ethereum key is derived from the stored wallet's index, not from
			// mSelectedAddress. A missing wallet record ends the flow silently.
			EthWallet wallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
			if (wallet == null) {
				return;
			}
			mEthModel.seedHexToPrivateHex(
					seedHex,
					wallet.getIndexNo(),
					(v, result) -> {
						if (result == null) {
							return;
						}
						if (result.status != 0) {
							return;
						}

						String[] stringResult = result.getData();
						if (stringResult == null || stringResult.length == 0) {
							return;
						}
						final String privateKey = stringResult[0];
						// A leading "0x" is removed before signing, so "0xab12" is passed on as
						// "ab12".
						loadPrivatekeySuccess(
								privateKey.startsWith("0x") ? privateKey.substring(2)
										: privateKey);
					});
		}
	}

	@Override
	public Coin getCoin() {
		return super.getCoin();
	}

	@Override
	public void updateCoinsSuccess(List<Coin> coins, boolean isLocal) {

	}

	@Override
	public void updateCoinsFail() {

	}

	@Override
	public void loadAllAddressesSuccess(List<Address> list) {
		// Each call appends and then reselects the list's first entry. After all three BTC loads
		// the selection is the earliest-added address, and any earlier manual choice is lost.
		for (Address address : list) {
			mAddressList.add(address);
		}

		Iterator<Address> iterator = mAddressList.iterator();
		if (iterator.hasNext()) {
			Address address = iterator.next();
			mSelectedAddress = address;
			// Only the shortened form of the address is shown; the full one stays in
			// mSelectedAddress.
			tvSelectAddress.setText(StringUtils.shortAddress12(address.getName()));
		}
	}

	@Override
	public void loadAllAddressesFail() {

	}

	public void loadPrivatekeySuccess(String result) {
		if (getCoin().getCoinType() == CoinType.BTC) {
			// BTC signing takes the key, the selected address and the message. ETH signing takes
			// the message first and then the key, so the argument orders differ.
			mBtcModel.signMessage(result, mSelectedAddress.getAddress(), getMessage(),
					(v, jsresult) -> {
						if (jsresult == null) {
							return;
						}
						if (jsresult.status != 0) {
							return;
						}

						String[] stringResult = jsresult.getData();
						if (stringResult == null || stringResult.length == 0) {
							return;
						}
						String signature = stringResult[0];

						// The signature and its copy note become visible only here, after a
						// successful signing result.
						mTvSignature.setText(signature);
						mTvSignature.setVisibility(View.VISIBLE);
						mTvSignatureNote.setVisibility(View.VISIBLE);
					});
		} else if (getCoin().getCoinType() == CoinType.ETH) {
			mEthModel.signEthereumMessage(getMessage(), result, (v, jsresult) -> {
				if (jsresult == null) {
					return;
				}
				if (jsresult.status != 0) {
					return;
				}

				String[] stringResult = jsresult.getData();
				if (stringResult == null || stringResult.length == 0) {
					return;
				}
				String signature = stringResult[0];

				mTvSignature.setText(signature);
				mTvSignature.setVisibility(View.VISIBLE);
				mTvSignatureNote.setVisibility(View.VISIBLE);
			});
		}
	}

	private String getMessage() {
		return etMessage.getText().toString().trim();
	}

	@Override
	public void getCoinFail() {
		// Reports failure to load coin info as a general error.
		onError(R.string.fail_get_coin_info);
	}

	private void showSelectAddressDialog() {
		initSelectAddressDialog();
		mSelectAddressDialog.show(getFragmentManager(), "SelectAddresseDailog");
	}

	private void initSelectAddressDialog() {
		// Rows carry a running id. For non-ETH coins, row 0 is a manual-entry placeholder whose
		// Address id is -1; the click handler below looks for that negative id.
		ArrayList<SelectableAddress> data = new ArrayList<>();

		int id = 0;

		//1.initialize input field
		if (mCoin.getCoinType() != CoinType.ETH) {
			// ETH 无 manual-input 选项, 因为 ETH 的地址和 WALLET 是一一对应的
			Address newAddress = new Address(-1L, getString(R.string.manually_enter_the_address), -1L,
					-1L, null, null, -1L, false, false, -1L);
			SelectableAddress newSelectableAddress = new SelectableAddress(newAddress, false, 0);
			data.add(newSelectableAddress);
			id = 1;
		}
		if (mCoin.getCoinType() == CoinType.BTC) {
			//2.Normal Address First
			for (Address address : mAddressList) {
				if (!address.isChangeAddress() && address.getAddress().startsWith("1")) {
					SelectableAddress select = new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), id);
					data.add(select);
					id++;
				}else{
					continue;
				}

				// id is shared by all groups and never reset. Once a group pushes it past 100,
				// each later group adds at most one row: that row raises id to 102 or more and the
				// check breaks at once.
				if(id > 100){
					break;
				}
			}

			//3.Change Address
			for (Address address : mAddressList) {
				if (address.isChangeAddress() && address.getAddress().startsWith("1")){
					SelectableAddress select = new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), id);
					data.add(select);
					id++;
				}else{
					continue;
				}
				if(id > 100){
					break;
				}
			}

			//4.Normal Address First
			for (Address address : mAddressList) {
				if (!address.isChangeAddress() && address.getAddress().startsWith("3")) {
					SelectableAddress select = new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), id);
					data.add(select);
					id++;
				}else{
					continue;
				}

				if(id > 100){
					break;
				}

			}

			//5.Change Address
			for (Address address : mAddressList) {
				if (address.isChangeAddress() && address.getAddress().startsWith("3")){
					SelectableAddress select = new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), id);
					data.add(select);
					id++;
				}else{
					continue;
				}
				if(id > 100){
					break;
				}
			}

			//6.Normal Address First
			for (Address address : mAddressList) {
				if (!address.isChangeAddress() && address.getAddress().startsWith("bc1")) {
					SelectableAddress select = new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), id);
					data.add(select);
					id++;
				}else{
					continue;
				}

				if(id > 100){
					break;
				}

			}

			//7.Change Address
			for (Address address : mAddressList) {
				if (address.isChangeAddress() && address.getAddress().startsWith("bc1")){
					SelectableAddress select = new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), id);
					data.add(select);
					id++;
				}else{
					continue;
				}
				if(id > 100){
					break;
				}
			}
		} else if (mCoin.getCoinType() == CoinType.ETH) {
			for (Address address : mAddressList) {
				SelectableAddress select = new SelectableAddress(address, mSelectedAddress.getName().equals(address.getName()), id);
				data.add(select);
				id++;
				if(id > 100){
					break;
				}
			}
		}

		mSelectAddressDialog = SelectAddressDailog.newInstance(data, getString(R.string.title_select_address));
		mSelectAddressDialog.setOnListItemClickListener((data1, position) -> {
			// A negative Address id marks the manual-entry row and opens the input dialog in the
			// child fragment manager. Any other row selects that address.
			if (data1.getAddress().getId() < 0) {
				inputAddressDialogFragment.show(this.getChildFragmentManager());
			} else {
				changeToAddress(data1.getAddress());
			}
		});
	}

	private void changeToAddress(final Address address) {
		// Both the selection and its label change only after 500 ms. Until then, signing still
		// uses the previous address.
		tvSelectAddress.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSelectedAddress = address;
				tvSelectAddress.setText(StringUtils.shortAddress12(address.getName()));
			}
		}, 500L);
	}
}
