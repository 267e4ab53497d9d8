/*
 * Lets the user check whether a message signature matches an address for BTC or ETH. initData
 * limits the coin choices to BTC and ETH, selects the current or first coin, and wires the coin
 * dialog to switchToCoin, which refreshes the address hint. The next button runs doNext, which
 * requires an address, a message and a signature, then validates the address through the coin's
 * model. Only if that check reports true does it call verifySignature. BTC signatures are checked
 * by the BTC model directly, while for ETH the signer address is recovered from message and
 * signature and compared with the entered address.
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
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VerifySignMessageFragment extends CoinTabsFragment<CoinsMvpPresenter> implements ExportPrivatekeyMvpView {

    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;

    @Inject
    CoinModel mCoinModel;

    @Inject
    BtcModel mBtcModel;

    @Inject
    EthModel mEthModel;

    @BindView(R.id.et_input_address)
    TextView etAddress;

    @BindView(R.id.et_input_message)
    TextView etMessage;

    @BindView(R.id.et_input_signature)
    TextView etSignature;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    public static VerifySignMessageFragment newInstance() {
        Bundle args = new Bundle();
        VerifySignMessageFragment fragment = new VerifySignMessageFragment();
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
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {

        List<Coin> coinList = new ArrayList<>();
        coinList.add(mCoinModel.getCoinRawByType(CoinType.BTC));
        coinList.add(mCoinModel.getCoinRawByType(CoinType.ETH));
        // mCoins, mCoin and mSelectCoinDailog are not declared here, so they come from
        // CoinTabsFragment; this replaces its coin list with BTC followed by ETH.
        mCoins = coinList;

        // Keeps a coin that was already chosen; otherwise defaults to the first entry, BTC.
        if (null == mCoin && mCoins.size() > 0) {
            mCoin = mCoins.get(0);
        }
        mSelectCoinDailog = SelectCoinDialog.newInstance((ArrayList<Coin>) mCoins, getString(R.string.dialog_title_select_coin), false);
        mSelectCoinDailog.setOnListItemClickListener((value, position) -> {
            switchToCoin(value);
        });

        // switchToFirst runs only when mCoin is still null after the defaulting above.
        if (null != mCoin)
            switchToCoin(mCoin);
        else
            switchToFirst();
    }

    @Override
    public void initView() {
        super.initView();
        // Button taps go through NoDoubleClickListener, and its onNoDoubleClick is what starts
        // doNext.
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });
    }

    private void doNext() {

        // Checks run in the order address, message, signature, and only the first missing one is
        // reported. The inputs are trimmed, so whitespace-only text counts as empty.
        if (StringUtils.isEmpty(getAddress())) {
            onError(String.format(getString(R.string.please_input_x_address), getCoin().getSymbol()));
            return;
        }

        if (StringUtils.isEmpty(getMessage())) {
            onError(getString(R.string.please_input_message));
            return;
        }

        if (StringUtils.isEmpty(getSignature())) {
            onError(getString(R.string.please_input_signature));
            return;
        }

        etAddress.clearFocus();
        etMessage.clearFocus();
        etSignature.clearFocus();
        // Coins other than BTC and ETH match neither branch, so nothing further happens.
        if (getCoin().getCoinType() == CoinType.BTC) {
            mBtcModel.validateAddress(getAddress(), (address, result) -> {
                // A null result, a non-zero status or empty data ends the flow with no error
                // shown. Only a data[0] of true, in any letter case, moves on to signature
                // verification.
                if (null == result) return;

                if (0 != result.status) {
                    return;
                }
                String[] data = result.getData();
                if (data == null || data.length == 0)
                    return;
                if (data[0].equalsIgnoreCase("true")) {
                    verifySignature(getAddress(), getMessage(), getSignature());
                } else {
                    onError(String.format(getString(R.string.fail_invalid_receive_address), getCoin().getSymbol()));
                }
            });
        } else if (getCoin().getCoinType() == CoinType.ETH) {
            mEthModel.validateEthAddress(getAddress(), (address, result) -> {
                // Uses the same result handling as the BTC branch, with the ETH model's address
                // check.
                if (null == result) return;

                if (0 != result.status) {
                    return;
                }
                String[] data = result.getData();
                if (data == null || data.length == 0)
                    return;

                if (data[0].equalsIgnoreCase("true")) {// data[0]为真则地址合法
                    verifySignature(getAddress(), getMessage(), getSignature());
                } else {
                    onError(String.format(getString(R.string.fail_invalid_receive_address), getCoin().getSymbol()));
                }
            });
        }
    }

    @Override
    protected void switchToCoin(Coin coin) {
        super.switchToCoin(coin);
        initDataWhenCoinChanged();
    }

    /**
     * Runs after every coin switch and reads the coin back through getCoin, e.g. a BTC coin gives
     * a hint built from the symbol BTC.
     */
    public void initDataWhenCoinChanged() {
        Coin coin = getCoin();
        etAddress.setHint(String.format(getString(R.string.please_input_x_address), coin.getSymbol()));
    }

    @Override
    public Coin getCoin() {
        return super.getCoin();
    }

    public void verifySignature(String dest, String message, String signature) {

        if (getCoin().getCoinType() == CoinType.BTC) {
            // The model takes message, address, signature in that order, unlike this method's own
            // parameter order.
            mBtcModel.verifyMessageSignature(message, dest, signature, (param, result) -> {
                if (null == result) return;

                if (0 != result.status) {
                    return;
                }
                String[] data = result.getData();
                if (data == null || data.length == 0)
                    return;
                if (data[0].equalsIgnoreCase("true")) {
                    CompleteDialog.newInstance(getResources().getString(R.string.valid_signature)).setCompleteListener(
                            () -> {
                            }).show(getChildFragmentManager());
                } else {
                    onError(getString(R.string.invalid_signature));
                }
            });
        } else if (getCoin().getCoinType() == CoinType.ETH) {
            // Only message and signature go to the model, which returns the recovered signer
            // address in data[0]; the entered address is used only in the comparison below.
            mEthModel.getMessageSignAddress(message, signature, (param, result) -> {
                if (null == result) return;

                if (0 != result.status) {
                    return;
                }
                String[] data = result.getData();
                if (data == null || data.length == 0)
                    return;
                // Compared without regard to case, so an entered 0xAbC1 and a recovered 0xabc1
                // count as a match. Any other recovered address reports an invalid signature.
                if (data[0].toLowerCase().equalsIgnoreCase(dest.toLowerCase())) {
                    // The completion listener does nothing; the dialog only confirms that the
                    // signature is valid.
                    CompleteDialog.newInstance(getResources().getString(R.string.valid_signature)).setCompleteListener(
                            () -> {
                            }).show(getChildFragmentManager());
                } else {
                    onError(getString(R.string.invalid_signature));
                }
            });
        }
    }

    /**
     * Each getter reads the field's current text on every call and trims surrounding whitespace.
     */
    private String getMessage() {
        return etMessage.getText().toString().trim();
    }

    private String getAddress() {
        return etAddress.getText().toString().trim();
    }

    private String getSignature() {
        return etSignature.getText().toString().trim();
    }

    /**
     * Address and coin-list callbacks have empty bodies, so those events change nothing on this
     * screen.
     */
    @Override
    public void loadAllAddressesSuccess(List<Address> addresses) {

    }

    @Override
    public void loadAllAddressesFail() {

    }

    @Override
    public void updateCoinsSuccess(List<Coin> coins, boolean down) {

    }

    @Override
    public void updateCoinsFail() {

    }

    @Override
    public void getCoinFail() {
        // Coin-loading failure is the one callback here that reports an error to the user.
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tools_verify_sign_message;
    }
}
