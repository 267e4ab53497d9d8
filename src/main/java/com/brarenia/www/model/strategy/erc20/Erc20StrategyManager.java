/*
 * Strategy for ERC20 tokens, built on EthStrategyManager. The symbol and contract address come
 * from the token record in mCoin, while the fee symbol and block height are tied to ETH. Amount
 * validation checks only the token balance against the amount. getGasLimit picks a gas limit from
 * the token's contract address and falls back to a default when no coin is set or the address is
 * not listed.
 */
package com.brarenia.www.model.strategy.erc20;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.eth.EthStrategyManager;

import javax.inject.Inject;

public class Erc20StrategyManager extends EthStrategyManager implements Erc20Strategy {

    private static final String TAG = Erc20StrategyManager.class.getSimpleName();

    @Inject
    public Erc20StrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ERC20;
    }

    @Override
    public String getCoinSymbol() {
        if (mCoin != null) {
            return getCoin().getSymbol();
        }

        return null;
    }

    @Override
    public String getCoinFeeSymbol() {
        // Gas is paid in ETH, so the fee symbol is ETH's whatever the token.
        return CoinType.ETH.getSymbol();
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        // Checks run in order and stop at the first failure: a missing coin, empty or non-positive
        // strings, an amount under the coin type's minimum, or a balance below the amount each
        // return false.
        Coin coin = getCoin();

        if (null == coin
                || StringUtils.isEmpty(balance)
                || StringUtils.isEmpty(amount)) {
            return false;
        }
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }
        if (!DecimalUtils.isPositive(amount)) {
            return false;
        }
        if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }
        // Example: balance "3" with amount "4" compares negative and returns false; balance "4"
        // passes.
        if (DecimalUtils.compare(balance, amount) < 0) {
            return false;
        }

        return true;
    }

    @Override
    public Long getGasLimit(boolean isFinalEthCustomFee) {
        // Kept when mCoin is null or when the contract address matches none of the cases below.
        Long gasLimit = 120000L;
        if (mCoin != null) {
            String contractAddr = getCoin().getContractAddress();

            // An underscore anywhere in the address takes precedence over the exact matches and
            // selects 150800; the address comparisons ignore letter case, so mixed-case input
            // still matches.
            if (StringUtils.isNotEmpty(contractAddr) && contractAddr.indexOf("_") != -1) {
                gasLimit = 150800L;
            } else if ((StringUtils.isNotEmpty(contractAddr) && contractAddr.equalsIgnoreCase("0xdac17f958d2ee523a2206206994597c13d831ec7"))) {
                gasLimit = 65800L;
            } else if ((StringUtils.isNotEmpty(contractAddr) && contractAddr.equalsIgnoreCase("0x5edc1a266e8b2c5e8086d373725df0690af7e3ea"))) {
                // Example: a coin whose address equals this one in any letter case gets 600800,
                // while an address such as "abc_def" is caught by the underscore branch first and
                // never reaches here.
                gasLimit = 600800L;
            } else if ((StringUtils.isNotEmpty(contractAddr) && contractAddr.equalsIgnoreCase("0x0000000000085d4780B73119b644AE5ecd22b376"))) {
                gasLimit = 120000L;
            } else if ((StringUtils.isNotEmpty(contractAddr) && contractAddr.equalsIgnoreCase("0x056fd409e1d7a124bd7017459dfea2f387b6d5cd"))) {
                gasLimit = 120000L;
            } else if ((StringUtils.isNotEmpty(contractAddr) && contractAddr.equalsIgnoreCase("0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"))) {
                gasLimit = 120000L;
            }
            return gasLimit;
        }
        return gasLimit;
    }

    @Override
    public long getBlockHeight() {
        return this.getAppModel().getBlockHeight(CoinType.ETH.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {
        // Height is read and written under the ETH symbol, so every ERC20 token shares one stored
        // height with ETH, and setting it here changes ETH's value as well.
        this.getAppModel().setBlockHeight(CoinType.ETH.getSymbol(), blockHeight);
    }
}
