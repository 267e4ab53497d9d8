/*
 * Shows a multisig recovery form for a wallet. The user picks one of three coin families (BTC,
 * ETH, TRX), then a network within that family, and fills the fields shown for it. The wallet
 * comes in through the "arg_wallet" argument that newInstance sets. It is read into mWallet before
 * layout, so initView can build the password dialog for it. initData builds the coin list and
 * triggers switchToCoin, and each coin change rebuilds the network list, picks a default network
 * and toggles field visibility. The Next button validates the BTC input, then opens the password
 * dialog, whose confirm calls doMultisigSign.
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
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MultisigRecoveryFragment extends CoinTabsFragment<CoinsMvpPresenter>
        implements  MsSendUtxoMvpView, MsSendEthMvpView, MsSendTrxMvpView
{

    /**
     * One presenter instance is returned by both getMvpPresenter and getCoinMvpPresenter, so the
     * base fragment and the coin-tab logic share it.
     */
    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;

    @Override
    public CoinsMvpPresenter getMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    @Override
    protected CoinsMvpPresenter<CoinModel, CoinsMvpView> getCoinMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    /**
     * The three multisig send presenters are registered with addPresenter in injectComponent,
     * which can only happen after injection has filled these fields.
     */
    @Inject
    MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> mMsSendUtxoMvpPresenter;
    @Inject
    MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> mMsSendEthMvpPresenter;
    @Inject
    MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView> mMsSendTrxMvpPresenter;
    @Inject
    CoinModel mCoinModel;
    @Inject
    BtcModel mBtcModel;
    @Inject
    EthModel mEthModel;

    /**
     * Built once in initView and reused by every Next tap, so it must exist before doNext can run.
     */
    private BaseDialog pwdDialogFragment;

    /**
     * Network choices for the current coin family, replaced on every coin change. It is always
     * built as an ArrayList, which makes the cast in showSelectNetworkDialog valid.
     */
    private List<Coin> networkCoinList = null;

    /**
     * Currently selected network. Only switchToNetwork assigns it, and each coin change resets it
     * to that family's default.
     */
    private Coin networkCoin = null;


    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // Registered after inject(this), because the presenter fields are still null before that
        // call.
        addPresenter(mMsSendUtxoMvpPresenter);
        addPresenter(mMsSendEthMvpPresenter);
        addPresenter(mMsSendTrxMvpPresenter);
    }

    @Override
    public void onBeforeSetContentLayout() {
        // The key must match the one newInstance writes, or the cast yields null and later
        // getWallet() use has no wallet.
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
    }

    public static MultisigRecoveryFragment newInstance(Wallet wallet) {
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        MultisigRecoveryFragment fragment = new MultisigRecoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * The top-level list always has three entries in the order BTC, ETH, TRX. With three entries
     * the size check passes, so a null mCoin becomes index 0 (BTC). The cast to ArrayList holds
     * because the list was created as one.
     */
    @Override
    public void initData() {
        List<Coin> coins = new ArrayList<>();
        coins.add(mCoinModel.getCoinRawByType(CoinType.BTC));
        coins.add(mCoinModel.getCoinRawByType(CoinType.ETH));
        coins.add(mCoinModel.getCoinRawByType(CoinType.TRX));
        mCoins = coins;

        if (mCoin == null && mCoins.size() > 0) {
            mCoin = mCoins.get(0);
        }

        mSelectCoinDailog = SelectCoinDialog.newInstance((ArrayList<Coin>) mCoins, getString(R.string.dialog_title_select_coin), false);
        // Selection goes through switchToCoin rather than only setting the coin, so the network
        // list and visible fields refresh with it.
        mSelectCoinDailog.setOnListItemClickListener(
                (coin, position) -> switchToCoin(coin)
        );

        if (mCoin != null) {
            switchToCoin(mCoin);
        } else {
            switchToFirst();
        }
    }



    @BindView(R.id.tv_select_network)
    EditTextWapper tvSelectNetwork;
    @BindView(R.id.et_input_btcJson)
    TextView etBtcJson;
    @BindView(R.id.et_input_pubkeys)
    TextView etPubkeys;
    @BindView(R.id.et_input_pubkeys_line)
    View etPubkeysLine;
    @BindView(R.id.et_input_minsigners)
    TextView etMinSigners;
    @BindView(R.id.et_input_minsigners_line)
    View etMinSignersLine;

    @BindView(R.id.et_input_trxTxJson)
    TextView etTrxTxJson;

    @BindView(R.id.et_input_msAddress)
    TextView etMsAddress;
    @BindView(R.id.et_input_msAddress_line)
    View etMsAddressLine;

    @BindView(R.id.et_input_destinationAddress)
    TextView etDestinationAddress;
    @BindView(R.id.et_input_destinationAddress_line)
    View etDestinationAddressLine;

    @BindView(R.id.et_input_erc20ContractAddress)
    TextView etErc20ContractAddress;
    @BindView(R.id.et_input_erc20ContractAddress_line)
    View etErc20ContractAddressLine;

    @BindView(R.id.et_input_decimals)
    TextView etDecimals;
    @BindView(R.id.et_input_decimals_line)
    View etDecimalsLine;

    @BindView(R.id.et_input_amount)
    TextView etAmount;
    @BindView(R.id.et_input_amount_line)
    View etAmountLine;

    @BindView(R.id.et_input_spendNonce)
    TextView etSpendNonce;
    @BindView(R.id.et_input_spendNonce_line)
    View etSpendNonceLine;

    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.tv_signature_copynote)
    TextView mTvSignatureNote;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    @Override
    public void initView() {
        super.initView();

        // The arrow tint follows the theme: white_40 in night mode, bg_night_40 otherwise.
        getResourceHelper().setTintImageDrawable(tvSelectNetwork.getRightDrawableImageView(),
                tvSelectNetwork.getRightDrawable(),
                getResources().getColorStateList(getApp().isThemeNight() ? R.color.white_40 : R.color.bg_night_40));
        tvSelectNetwork.setOnEditClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectNetworkDialog();
            }
        });
        // One listener is shared by the signature text and its note, so tapping either copies the
        // same signature text and shows the same toast.
        NoDoubleClickListener signatureClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String sign = mTvSignature.getText().toString();
                UIHelper.copy(getBaseActivity(), sign);
                showMessage(R.string.msg_copy_signature_success);
            }
        };
        mTvSignature.setOnClickListener(signatureClickListener);
        mTvSignatureNote.setOnClickListener(signatureClickListener);

        //交易密码弹窗
        pwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd),
                getWallet().getName(), getWallet())
                .setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                    // The validated password string is not forwarded; doMultisigSign takes no
                    // arguments.
                    @Override
                    public void onPwdConfirmed(String pwd) {
                        doMultisigSign();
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

    /**
     * Its only caller is the password dialog's confirm handler, so it runs only after the password
     * is validated.
     */
    public void doMultisigSign() {
    }

    /**
     * For ETH and TRX no field is checked. For example, with ETH selected and every field blank,
     * the password dialog still opens.
     */
    private void doNext() {
        // The BTC JSON field is checked only when BTC is selected. Whitespace-only input
        // counts as empty because getMessage trims.
        if (getCoin().getCoinType() == CoinType.BTC && StringUtils.isEmpty(getMessage())) {
            onError(getString(R.string.sign_message_placeholder));
            return;
        }

        // The dialog is shown with the fragment manager rather than the child one, under the tag
        // "PwdDialogFragment".
        pwdDialogFragment.show(getFragmentManager(), "PwdDialogFragment");
    }

    private String getMessage(){
        return etBtcJson.getText().toString().trim();
    }


    @Override
    protected void switchToCoin(Coin coin) {
        super.switchToCoin(coin);
        initDataWhenCoinChanged();
    }

    /**
     * Hides every optional field and then shows only the set for the coin's family: BTC gets the
     * JSON, public-key and minimum-signer fields; ETH gets the multisig, destination, contract,
     * decimals, amount and nonce fields; TRX gets only the transaction JSON. Each call also
     * rebuilds networkCoinList and resets the network to the family default, dropping any earlier
     * network pick. A coin type outside these three leaves every field hidden and keeps the
     * previous network list.
     */
    public void initDataWhenCoinChanged() {
        Coin coin = getCoin();

        //先全部隐藏，下面逐个显示
        etBtcJson.setVisibility(View.GONE);
        etPubkeys.setVisibility(View.GONE);
        etPubkeysLine.setVisibility(View.GONE);
        etMinSigners.setVisibility(View.GONE);
        etMinSignersLine.setVisibility(View.GONE);

        etTrxTxJson.setVisibility(View.GONE);

        etMsAddress.setVisibility(View.GONE);
        etMsAddressLine.setVisibility(View.GONE);
        etDestinationAddress.setVisibility(View.GONE);
        etDestinationAddressLine.setVisibility(View.GONE);
        etErc20ContractAddress.setVisibility(View.GONE);
        etErc20ContractAddressLine.setVisibility(View.GONE);
        etDecimals.setVisibility(View.GONE);
        etDecimalsLine.setVisibility(View.GONE);
        etAmount.setVisibility(View.GONE);
        etAmountLine.setVisibility(View.GONE);
        etSpendNonce.setVisibility(View.GONE);
        etSpendNonceLine.setVisibility(View.GONE);

        // Six Bitcoin-style networks. The default is BTC_SW_D, which is also first in the list, so
        // the label starts as the bc1 variant.
        if (coin.getCoinType() == CoinType.BTC) {
            List<Coin> coins = new ArrayList<>();
            coins.add(mCoinModel.getCoinRawByType(CoinType.BTC_SW_D));
            coins.add(mCoinModel.getCoinRawByType(CoinType.BTC));
            coins.add(mCoinModel.getCoinRawByType(CoinType.BCH));
            coins.add(mCoinModel.getCoinRawByType(CoinType.LTC));
            coins.add(mCoinModel.getCoinRawByType(CoinType.DOGE));
            coins.add(mCoinModel.getCoinRawByType(CoinType.DGB));
            networkCoinList = coins;
            switchToNetwork(mCoinModel.getCoinRawByType(CoinType.BTC_SW_D));

            etBtcJson.setVisibility(View.VISIBLE);
            etPubkeys.setVisibility(View.VISIBLE);
            etPubkeysLine.setVisibility(View.VISIBLE);
            etMinSigners.setVisibility(View.VISIBLE);
            etMinSignersLine.setVisibility(View.VISIBLE);

        } else if (coin.getCoinType() == CoinType.ETH) {
            List<Coin> coins = new ArrayList<>();
            coins.add(mCoinModel.getCoinRawByType(CoinType.ETH));
            coins.add(mCoinModel.getCoinRawByType(CoinType.BSC));
            coins.add(mCoinModel.getCoinRawByType(CoinType.BASE));
            coins.add(mCoinModel.getCoinRawByType(CoinType.AVAX));
            coins.add(mCoinModel.getCoinRawByType(CoinType.ARB));
            coins.add(mCoinModel.getCoinRawByType(CoinType.OP));
            networkCoinList = coins;

            switchToNetwork(mCoinModel.getCoinRawByType(CoinType.ETH));

            etMsAddress.setVisibility(View.VISIBLE);
            etMsAddressLine.setVisibility(View.VISIBLE);
            etDestinationAddress.setVisibility(View.VISIBLE);
            etDestinationAddressLine.setVisibility(View.VISIBLE);
            etErc20ContractAddress.setVisibility(View.VISIBLE);
            etErc20ContractAddressLine.setVisibility(View.VISIBLE);
            etDecimals.setVisibility(View.VISIBLE);
            etDecimalsLine.setVisibility(View.VISIBLE);
            etAmount.setVisibility(View.VISIBLE);
            etAmountLine.setVisibility(View.VISIBLE);
            etSpendNonce.setVisibility(View.VISIBLE);
            etSpendNonceLine.setVisibility(View.VISIBLE);

        }else if (coin.getCoinType() == CoinType.TRX) {
            List<Coin> coins = new ArrayList<>();
            coins.add(mCoinModel.getCoinRawByType(CoinType.TRX));
            networkCoinList = coins;

            switchToNetwork(mCoinModel.getCoinRawByType(CoinType.TRX));

            etTrxTxJson.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Creates a new dialog on each call from whatever networkCoinList holds at that moment. A pick
     * only changes the network, not the coin family, so field visibility stays as it is.
     */
    public void showSelectNetworkDialog() {
        SelectCoinDialog mSelectDialog = SelectCoinDialog
                .newInstance((ArrayList<Coin>) networkCoinList, getString(R.string.choose_network), true);
        mSelectDialog.setOnListItemClickListener(
                (coin, position) -> switchToNetwork(coin)
        );
        mSelectDialog.show(getChildFragmentManager(), "");
    }

    /**
     * The label starts as the coin's English name. The two Bitcoin types then overwrite it with
     * fixed labels that tell them apart by address form. For example, BTC_SW_D shows "Bitcoin
     * (P2SWH, address bc1)" and BTC shows the P2SH "3" label, while BCH keeps its English name.
     */
    private void switchToNetwork(Coin coin) {
        networkCoin = coin;
        tvSelectNetwork.setText(networkCoin.getNameEn());
        if (networkCoin.getCoinType() == CoinType.BTC_SW_D) {
            tvSelectNetwork.setText("Bitcoin (P2SWH, address bc1)");
        }else if (networkCoin.getCoinType() == CoinType.BTC) {
            tvSelectNetwork.setText("Bitcoin (P2SH, address 3)");
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_tools_multisig_recovery;
    }

    @Override
    public Coin getCoin() {
        return super.getCoin();
    }

    /**
     * Shows the coin-info error through onError.
     */
    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }


    /**
     * These callbacks meet the three view interfaces with fixed values: empty strings, zero,
     * false, null, empty lists, or no body. None of them reads the form fields, so a presenter
     * that queries them gets none of the user's input.
     */
    @Override
    public void amountNoEnough() {
    }

    @Override
    public String getCoinAmount() {
        return "";
    }

    @Override
    public String getSendAddress() {
        return "";
    }

    @Override
    public String getSendContactId() {
        return "";
    }

    @Override
    public String getSendAmount() {
        return "";
    }

    @Override
    public boolean isSendAll() {
        return false;
    }

    @Override
    public void requireSendAddress() {

    }

    @Override
    public boolean isValidAmount() {
        return false;
    }

    @Override
    public boolean isValidCoinStrategy() {
        return false;
    }

    @Override
    public void initCoinStrategy() {

    }

    @Override
    public void refreshFeeSuccess(String result) {

    }

    @Override
    public void refreshFeeSuccess(long result) {

    }

    @Override
    public void requireTradePwd() {

    }

    /**
     * Returns null, so a caller that dereferences the fee level or coin strategy without a check
     * would throw.
     */
    @Override
    public GeneralIntLevel getCurrentMinerFeeLevel() {
        return null;
    }

    @Override
    public long getFeeTime() {
        return 0;
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return null;
    }

    @Override
    public void getMsEntityFail() {

    }

    @Override
    public String getTxAccelerationHash() {
        return "";
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return null;
    }

    @Override
    public String getRemark() {
        return "";
    }

    @Override
    public String getChangeAddress() {
        return "";
    }

    @Override
    public int getOutputCount() {
        return 0;
    }

    @Override
    public String getReceiveContactId() {
        return "";
    }

    @Override
    public void addressIsConsistent() {

    }

    /**
     * Collections.emptyList() is immutable, so a caller that tries to add to these lists gets
     * UnsupportedOperationException.
     */
    @Override
    public List<GetTxElementResponse.UtxoBean> getUnspentList() {
        return Collections.emptyList();
    }

    @Override
    public long getMaxFeeByte() {
        return 0;
    }

    @Override
    public long getMinFeeByte() {
        return 0;
    }

    @Override
    public long getFeePrice() {
        return 0;
    }

    @Override
    public long getLocktime() {
        return 0;
    }

    @Override
    public String getFormatFeeTime() {
        return "";
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        return "";
    }

    @Override
    public boolean isMnemonicWallet() {
        return false;
    }

    @Override
    public void sendTransactionSuccess(String result) {

    }

    @Override
    public void sendTransactionFail(String error) {

    }

    @Override
    public void getTxElementSuccess(ArrayList<GetTxElementResponse.UtxoBean> unspentList, List<FeesBean> feesBeans) {
    }

    @Override
    public void getTxElementFail() {

    }

    @Override
    public void sendMsTxSuccess(MsTxRecordItem msTxRecordItem) {

    }

    @Override
    public void getXmrTxElementSuccess(ArrayList<GetXmrTxElementResponse.XmrOutput> xmrUnspentList, List<FeesBean> feesBeans) {

    }

    @Override
    public List<GetXmrTxElementResponse.XmrOutput> getXmrOutputList() {
        return Collections.emptyList();
    }

    @Override
    public List<SendMultiItem> getSendMultiItems() {
        return Collections.emptyList();
    }

    @Override
    public void offlineSignJsonStrSuccess(String transactionJsonHex) {

    }

    @Override
    public void offlineSignJsonStrFail() {

    }

    @Override
    public String getOpHex() {
        return "";
    }

    @Override
    public void setFeeHint(String feeHint, String feeDetail) {

    }

    @Override
    public long getGasPriority() {
        return 0;
    }

    @Override
    public String getFee() {
        return "";
    }

    @Override
    public void setWalletContainsUSDT(Boolean isContains) {

    }

    @Override
    public void updateCoinsSuccess(List<Coin> coins, boolean isRefresh) {
    }

    @Override
    public void updateCoinsFail() {

    }

    @Override
    public void showNeed10TrxForFee() {

    }

    @Override
    public void showAskForTrxPrepay(long feePrice, long rentFee) {

    }

}
