package com.brarenia.www.ui.main.receive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.ParsedTxEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the payment QR code for receiving a given amount at an address. Without an address, an
 * Ethereum-style coin takes its wallet's ETH address.
 */
public class ScanPayActivity extends BaseToolbarActivity<ScanPayMvpPresenter>
        implements ScanPayMvpView, QrcodeMvpView, EthWalletMvpView {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_receive_amount)
    TextView tvReceiveAmount;
    @BindView(R.id.tv_receive_symbol)
    TextView tvReceiveSymbol;

    @Inject
    ScanPayMvpPresenter<BtcModel, ScanPayMvpView> mScanPayMvpPresenter;
    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;

    private String mAddress;
    private String mAmount;
    private Wallet mWallet;
    private Coin mCoin;
    private CoinStrategy mCoinStrategy;

    public static void start(Context context, String address, String amount, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, ScanPayActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("amount", amount);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_tab_coin", coin);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mAddress = intent.getStringExtra("address");
        mAmount = intent.getStringExtra("amount");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
    }

    @Override
    public ScanPayMvpPresenter getMvpPresenter() {
        return mScanPayMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mQrcodeMvpPresenter);
        addPresenter(mEthWalletMvpPresenter);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_receive;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_pay;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initCoinStrategy();
    }

    @Override
    public void initView() {
        tvReceiveAmount.setText(mAmount);
        tvReceiveSymbol.setText(mCoin != null ? mCoin.getSymbol() : "");
        NoDoubleClickListener copy = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtils.isEmpty(mAddress)) {
                    return;
                }
                UIHelper.copy(ScanPayActivity.this, mAddress);
                showMessage(R.string.msg_copy_address_success);
            }
        };
        tvAddress.setOnClickListener(copy);
        ivQrcode.setOnClickListener(copy);
    }

    @Override
    public void initData() {
        if (StringUtils.isEmpty(mAddress) && mCoin != null && mCoin.getCoinType().isEthAddress()) {
            mEthWalletMvpPresenter.loadEthWallet();
            return;
        }
        showAddress();
    }

    private void showAddress() {
        tvAddress.setText(mAddress);
        getMvpPresenter().buildQrcodeString();
    }

    @Override
    public void loadEthWalletSuccess(EthWallet ethWallet) {
        mAddress = ethWallet.getAddress();
        showAddress();
    }

    @Override
    public void loadEthWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public String getReceiveAddress() {
        return mAddress;
    }

    @Override
    public String getReceiveAmount() {
        return mAmount;
    }

    @Override
    public void requireAddress() {
        onError(R.string.fail_create_pay_qrcode);
    }

    @Override
    public void buildQrcodeSuccess(String qrcodeString) {
        mQrcodeMvpPresenter.createQrcode(qrcodeString);
    }

    @Override
    public void buildQrcodeFail() {
        onError(R.string.fail_create_pay_qrcode);
    }

    @Override
    public void createQrcodeSuccess(Bitmap bitmap) {
        ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    public void createQrcodeFail() {
        onError(R.string.fail_create_pay_qrcode);
    }

    @Override
    public void qrcodeIsEmpty() {
        onError(R.string.fail_create_pay_qrcode);
    }

    @Override
    public void initCoinStrategy() {
        mCoinStrategy = mCoin != null ? CoinStrategyManager.of(mCoin) : null;
        getMvpPresenter().setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        if (mCoinStrategy == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Newly parsed transactions of this wallet mean the payment may have arrived: the sticky event
     * is consumed and the screen tells the user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onParsedTxEvent(ParsedTxEvent event) {
        if (event == null) {
            return;
        }
        if (EventBus.getDefault().getStickyEvent(ParsedTxEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(ParsedTxEvent.class);
        }
        if (mWallet != null && mWallet.getId() != null && mWallet.getId().equals(event.getWalletId())
                && event.getTxRecords() != null && !event.getTxRecords().isEmpty()) {
            showMessage(R.string.msg_new_tx_received);
        }
    }
}
