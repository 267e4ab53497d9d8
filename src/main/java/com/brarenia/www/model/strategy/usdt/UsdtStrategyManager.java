/*
 * Adapts the BTC strategy to USDT, which uses BTC addresses and keys: the coin type and coin
 * symbol report USDT, while the address type, address symbol and fee symbol report BTC.
 * getCoinWallet builds the per-coin wallet view from the parent Wallet's BTC address and key
 * fields, merging them into a stored row when one exists. The amount check compares only the USDT
 * balance with the amount. Transaction building and record lookup go to BtcModel's USDT-specific
 * calls, and build results reach the caller through the JsWrapperHelper callback.
 */
package com.brarenia.www.model.strategy.usdt;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.base.utils.WrapperUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import javax.inject.Inject;

public class UsdtStrategyManager extends BtcStrategyManager implements UsdtStrategy {

    @Inject
    public UsdtStrategyManager(CoinModel coinModel, AppModel appModel, BtcModel mBtcModel) {
        super(coinModel, appModel, mBtcModel);
    }

    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        // 币种不存在则返回null
        final Coin coin = getCoin();
        // Without a configured coin there is no coin id to look up, so no wallet view is produced;
        // wallet must be non-null because its fields are read below.
        if(null == coin) {
            return null;
        }
        // 查找数据库保存的CoinWallet
        CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), getCoin().getId());
        // 获取地址
        final String lastAddress = wallet.getLastAddress();
        // 获取地址索引
        final Long lastAddressIndex = wallet.getLastAddressIndex();
        // 获取扩展公钥
        final String extentedPublicKey = wallet.getExtentedPublicKey();
        // 获取最后找零地址
        final String lastChangeAddress = wallet.getLastChangeAddress();
        // 获取最后找零地址索引
        final Long lastChangeAddressIndex = wallet.getLastChangeAddressIndex();
        // 获取最后找零公钥
        final String internalPublicKey = wallet.getInternalPublicKey();
        // 已保存的CoinWallet不为空则合并数据
        if(null != coinWallet) {
            // 更新地址
            coinWallet.setLastAddress(lastAddress);
            // 更新地址索引
            coinWallet.setLastAddressIndex(lastAddressIndex);
            // 更新扩展公钥
            coinWallet.setExtentedPublicKey(extentedPublicKey);
            // 更新最后找零地址
            coinWallet.setLastChangeAddress(lastChangeAddress);
            // 最后找零地址索引，固定为-1
            coinWallet.setLastChangeAddressIndex(-1L);
            // 更新最后找零公钥
            coinWallet.setChangePublicKey(internalPublicKey);
            // 使用钱包的BTC公钥和地址
            coinWallet.setPublicKey(wallet.getBtcPublicKey());
            // The public address is the wallet's last receive address, the same value stored as
            // lastAddress; the stored row's balance fields are left unchanged.
            coinWallet.setPubAddress(lastAddress);
        } else {
            // 创建一个新的未保存的coinWallet
            coinWallet = new CoinWallet(null, String.valueOf(wallet.getBalance()), String.valueOf(wallet
                    .getUnconfirm()), wallet.getId(), coin.getId(), lastAddressIndex, lastChangeAddressIndex,
                    lastAddress, lastChangeAddress, extentedPublicKey,
                    internalPublicKey,
                    wallet.getBtcPublicKey(), lastAddress);
        }

        // Callers get either the stored row with updated fields, which is not written back here,
        // or a fresh object with a null id; the fresh object takes its change-address index from
        // the wallet rather than the fixed -1.
        return coinWallet;
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.USDT;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.USDT.getSymbol();
    }

    @Override
    public CoinType getAddressCoinType() {
        return CoinType.BTC;
    }

    @Override
    public String getAddressCoinSymbol() {
        return CoinType.BTC.getSymbol();
    }

    @Override
    public String getCoinFeeSymbol() {
        // USDT的手续费使用BTC支付
        return CoinType.BTC.getSymbol();
    }

    @Override
    public String getCoinFeeTimeUnit() {
        return getApp().getString(R.string.hint_time_minutes);
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        // 判断数据有效性
        final Coin coin = getCoin();
        // A null coin or an empty balance or amount fails at once; the fee argument is never read,
        // because getCoinFeeSymbol puts the fee in BTC, not in the USDT balance checked here.
        if(null != coin && !StringUtils.isEmpty(balance) && !StringUtils.isEmpty(amount)) {
            // 当前币种余额不大于0
            if(!DecimalUtils.isPositive(balance)) {
                return false;
            }
            // 发送数量不大于0
            if(!DecimalUtils.isPositive(amount)) {
                return false;
            }
            // 判断发送数量是否大于最小发送数量
            if(DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                return false;
            }
        } else {
            return false;
        }
        // 判断余额是否大于发送数量
        return DecimalUtils.compare(balance, amount) >= 0;
    }

    /**
     * Hands the seed hex, recipient, amount and memo to BtcModel's USDT builder; the outcome
     * reaches the caller only through callback.
     */
    @Override
    public void buildTxBySeedHex(String seedHex, String toAddress, String amount, String memo, JsWrapperHelper.Callback callback) {
        // 构造交易数据
        getBtcModel().buildUSDTTransaction(seedHex, toAddress, amount, memo, callback);
    }

    /**
     * Single-private-key variant: it has no memo parameter, so none is passed on.
     */
    @Override
    public void buildTxByPrivateKey(String privateKey, String toAddress, String amount, JsWrapperHelper.Callback callback) {
        // 构造交易数据
        getBtcModel().buildUSDTTxWithOnePrivateKey(privateKey, toAddress, amount, callback);
    }

    @Override
    public TxRecordItem getTxItemByWalletIdAndTxHash(Long walletId, String txHash) {

        final UsdtTx tx = getBtcModel().getUsdtTxRawByWalletIdAndTxHash(walletId, txHash);

        // A missing record yields null rather than an empty item.
        return null == tx ? null : WrapperUtils.wrapUsdtTxRecord(tx, getCoin());
    }
}
