/*
 * Base manager for account-based coins: it reports a wallet's single public address through a
 * callback and formats fee times given in seconds.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public abstract class AccountStrategyManager extends CoinStrategyManager implements AccountCoinStrategy {

    final private static String TAG = AccountStrategyManager.class.getSimpleName();

    public AccountStrategyManager(CoinModel coinModel, AppModel appModel) {
        super(coinModel, appModel);
    }

    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {
        // Nothing is reported when there is no coin wallet or no callback; otherwise the result
        // has code 0, a one-element address array and the message "success".
        if (this.getCoinWallet(wallet) != null && callback != null) {
            callback.call(TAG, new JsResult(0, new String[]{this.getCoinWallet(wallet).getPubAddress()}, "success"));
        }
    }

    @Override
    public String getFormatFeeTime(long feeTime) {
        // Fee time is taken as seconds and scaled to milliseconds before formatting, so 60 becomes
        // 60000.
        return getApp().formatTime(feeTime * 1000L);
    }

    @Override
    public String getCoinFeeTimeUnit() {
        return getApp().getString(R.string.hint_time_second);
    }
}
