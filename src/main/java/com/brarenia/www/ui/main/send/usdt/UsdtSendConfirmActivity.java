/*
 * Confirmation screen for sending USDT, built on the UTXO send confirmation screen it extends. A
 * caller launches it through start, which packs the send details into Intent extras; handleIntent
 * reads the USDT address back, and initData asks the presenter for unspent outputs. After the
 * password is confirmed, the USDT address becomes the change address and the presenter sends; the
 * address presenter's loadAddressSuccess callback also sets the change address and sends. Fees are
 * shown in BTC, and a shortfall opens a dialog that offers to copy the USDT address and then
 * closes the screen.
 */
package com.brarenia.www.ui.main.send.usdt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class UsdtSendConfirmActivity extends UtxoSendConfirmActivity
        implements UsdtSendConfirmMvpView, AddressMvpView {

    /**
     * Shares its name with a superclass field; the injector fills both, and getMvpPresenter
     * returns this one.
     */
    @Inject
    UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView> mSendConfirmMvpPresenter;

    @Inject
    AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter;


    /**
     * Read from the launch Intent; it doubles as the change address and appears in the shortfall
     * message.
     */
    private String mUsdtAddress;

    public static void start(Context context, boolean isSendAll, ArrayList<SendMultiItem> sendMultiItems,
                             String coinAmount, String usdtAddress,
                             Wallet wallet, Coin tabCoin,
                             String remark,
                             boolean gasPriceDefaultMin, boolean gasLimitDefaultMin) {

        Intent intent = new Intent(context, UsdtSendConfirmActivity.class);
        intent.putExtra("is_send_all", isSendAll);
        intent.putExtra("extra_send_multi_items", sendMultiItems);
        intent.putExtra("coin_amount", coinAmount);
        // This key must match the one handleIntent reads, or mUsdtAddress stays null.
        intent.putExtra("etra_usdt_address", usdtAddress);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_tab_coin", tabCoin);
        intent.putExtra("extra_remark", remark);
        intent.putExtra("arg_parameter_general_1", gasPriceDefaultMin);
        intent.putExtra("arg_parameter_general_2", gasLimitDefaultMin);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The superclass reads its extras first; only the USDT address is read here.
        super.handleIntent(intent);
        this.mUsdtAddress = intent.getStringExtra("etra_usdt_address");
    }


    @Override
    public UsdtSendConfirmMvpPresenter getMvpPresenter() {
        return mSendConfirmMvpPresenter;
    }


    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // Runs after inject, so the field is already set when the presenter is registered.
        addPresenter(mAddressMvpPresenter);
        super.injectComponent();
    }

    @Override
    public void initData() {
        showLoading();
        getMvpPresenter().requestListUnspent(true);
    }

    @Override
    public void onPwdConfirmed(String pwd) {
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        showLoading();
        // The change goes back to the USDT address itself rather than to a freshly loaded one.
        mLastChangeAddress = getUsdtAddress();
        getMvpPresenter().send();
    }

    @Override
    protected void refreshFeeHintLayout(String fee) {
        String minute = getApp().formatMinuteTime(mFeeTime);
        // The fee arrives in satoshis and is shown in BTC, followed by its converted value.
        String feeBtc = StringUtils.satoshi2btc(fee);
        setFeeHint(minute, feeBtc + " " + CoinType.BTC.getSymbol() + " ≈ " + getApp().getCoverBtcValueWithSymbol(feeBtc));
    }

    @Override
    public void reachAddressIndexLimit(boolean isBtcChangeIndex) {
        // The flag is ignored, so every index limit gives the same error.
        onError(R.string.fail_reach_address_index_limit);
    }

    @Override
    public void loadAddressSuccess(String changeAddress) {
        // The address presenter's result replaces the change address before the send starts.
        mLastChangeAddress = changeAddress;
        getMvpPresenter().send();
    }

    @Override
    public void loadAddressFail(String error) {
        onError(R.string.fail_refresh_change_address);
    }


    @Override
    public String getUsdtAddress() {
        return mUsdtAddress;
    }

    @Override
    public int getOutputCount() {
        // This is a fixed number that does not depend on how many send items were passed in.
        return 3;
    }

    @Override
    public boolean isValidAmount() {
        if (!DecimalUtils.isPositive(mCoinAmount)) {
            return false;
        }
        // Valid only if the amount is positive and at least the send amount, e.g. amount 0.5 and
        // send amount 0.3 give true, while amount 0 returns false early.
        return DecimalUtils.compare(mCoinAmount, getSendAmount()) >= 0;
    }

    @Override
    public void amountNoEnough() {
        hideLoadingForce();

        // The dialog is built once and reused on later shortfalls.
        if (mBalanceNotEnoughDialog == null) {
            mBalanceNotEnoughDialog =
                    MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips),
                            getBalanceNotEnoughMsg(), getString(R.string.btn_copy_address),
                            false)
                            .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button copies the address.
                                    if (which == R.id.dialog_btn_positive) {
                                        UIHelper.copy(UsdtSendConfirmActivity.this, getUsdtAddress());
                                        showMessage(R.string.copy_address);
                                    }
                                    // Either button closes the screen.
                                    finish();
                                }
                            });
        }

        // This check stops a second copy of the dialog from being shown while one is already open.
        if (!mBalanceNotEnoughDialog.isShowing()) {
            mBalanceNotEnoughDialog.show(getSupportFragmentManager(),
                    "MessageConfirmDialog");
        }
    }

    @Override
    public String getBalanceNotEnoughMsg() {
        // 手续费
        String msg1 = String.format(getString(R.string.msg_dialog_amount_not_enough_prefix),
                StringUtils.satoshi2btc(getMvpPresenter().getMaxFee()) + " " + getFeeSymbol());
        // 转账地址
        String msg2 = String.format(getString(R.string.msg_dialog_amount_not_enough_with_symbol_on_address_new),
                getUsdtAddress());

        // The fee sentence and the address sentence are joined with one space.
        return msg1 + " " + msg2;
    }

    @Override
    public void checkedAddress(boolean isCustomAddress) {

    }
}
