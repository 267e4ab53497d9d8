package com.brarenia.www.ui.main.receive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.AmountEditText;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks for the amount to receive, in coin units or in the fiat currency, and opens the payment QR
 * code for that amount.
 */
public class SpecificReceiveActivity extends BaseToolbarActivity<MvpPresenter> {

    @BindView(R.id.et_input_amount)
    AmountEditText etInputAmount;
    @BindView(R.id.tv_fiat_value)
    TextView tvFiatValue;
    @BindView(R.id.rbtn_coin_symbol)
    RadioButton rBtnCoinSymbol;
    @BindView(R.id.rbtn_fiat_symbol)
    RadioButton rBtnFiatSymbol;
    @BindView(R.id.rg_switch)
    RadioGroup rgSwitch;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.btn_next)
    Button btnNext;

    private String mAddress;
    private Wallet mWallet;
    private Coin mCoin;

    public static void start(Context context, String address, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, SpecificReceiveActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_tab_coin", coin);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mAddress = intent.getStringExtra("address");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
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
        return R.layout.activity_specific_receive;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        etInputAmount.setDecimal(mCoin.getDecimals());
        etInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateFiatValue();
            }
        });
        rBtnCoinSymbol.setText(StringUtils.shortSymbol(mCoin.getTransactionSymbol()));
        // The amount is typed in coin units until the user switches to the fiat currency.
        rgSwitch.check(R.id.rbtn_coin_symbol);
        rgSwitch.setOnCheckedChangeListener((group, checkedId) -> updateFiatValue());
        StringUtils.setAmountTypeface(this, tvFiatValue);
        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String amount = getReceiveAmount();
                if (!getApp().isValidSendAmount(amount, mCoin)) {
                    onError(R.string.msg_input_gt_zero_amount);
                    return;
                }
                ScanPayActivity.start(SpecificReceiveActivity.this, mAddress, amount, mWallet, mCoin);
            }
        });
    }

    @Override
    public void initData() {
        updateFiatValue();
    }

    /**
     * The amount in coin units: typed directly in coin mode, converted from the fiat value
     * otherwise (only the number before the symbol is kept).
     */
    private String getReceiveAmount() {
        String input = etInputAmount.getText().toString();
        if (rBtnCoinSymbol.isChecked()) {
            return input;
        }
        String withSymbol = BrareniaApp.get().getCoinAmountWithSymbolByValue(mCoin, input);
        int index = withSymbol.indexOf(" ");
        return index != -1 ? withSymbol.substring(0, index) : withSymbol;
    }

    private void updateFiatValue() {
        String input = etInputAmount.getText().toString();
        if (rBtnCoinSymbol.isChecked()) {
            tvFiatValue.setText(BrareniaApp.get().getCoinValueByAmount(mCoin, input));
        } else {
            tvFiatValue.setText(BrareniaApp.get().getCoinAmountWithSymbolByValue(mCoin, input));
        }
        // The fiat option and its divider are shown only when the coin has a positive BTC rate.
        Double btcRate = mCoin.getBtcRate();
        if (btcRate != null && btcRate > 0) {
            rBtnFiatSymbol.setVisibility(View.VISIBLE);
            rBtnFiatSymbol.setText(getApp().getAppModel().getCurrencyType());
            vLine.setVisibility(View.VISIBLE);
        } else {
            rBtnFiatSymbol.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExchangeRateEvent(ExchangeRateRefreshedEvent event) {
        if (event != null) {
            updateFiatValue();
        }
    }
}
