package com.brarenia.www.model.strategy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarenia.www.Screens;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Whether the send screen may go on with an amount, as each coin's strategy from the app's own
 * graph decides it against the balance and the fee, and whether an address is the coin's.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinStrategyManagerTest {

    @After
    public void endProcess() {
        Screens.endProcess();
    }

    private static SendCoinStrategy strategy(CoinType type, String symbol) {
        Coin coin = new Coin();
        coin.setCoinType(type);
        coin.setSymbol(symbol);
        return (SendCoinStrategy) CoinStrategyManager.of(coin);
    }

    @Test
    public void amountMustLeaveTheFeeInTheCoinThatPaysIt() {
        SendCoinStrategy btc = strategy(CoinType.BTC, "BTC");
        assertTrue(btc.isValidAmount("1", "0.0001", "0.9999"));
        assertFalse(btc.isValidAmount("1", "0.0001", "0.99991"));
        // Below the dust limit, zero, or with nothing to spend.
        assertFalse(btc.isValidAmount("1", "0.0001", "0.00000545"));
        assertFalse(btc.isValidAmount("1", "0.0001", "0"));
        assertFalse(btc.isValidAmount("0", "0", "0.1"));
        assertEquals("BTC", btc.getCoinFeeSymbol());

        // ETH lets a zero-value contract call through.
        SendCoinStrategy eth = strategy(CoinType.ETH, "ETH");
        assertTrue(eth.isValidAmount("1.0", "0.002", "0.998"));
        assertFalse(eth.isValidAmount("1.0", "0.002", "0.999"));
        assertTrue(eth.isValidAmount("1.0", "0.002", "0"));
        assertFalse(eth.isValidAmount("1.0", "0.002", "-1"));

        // A token's fee is paid in ETH, so only the token balance bounds the amount.
        SendCoinStrategy erc20 = strategy(CoinType.ERC20, "USDC");
        assertEquals("ETH", erc20.getCoinFeeSymbol());
        assertTrue(erc20.isValidAmount("5", "", "5"));
        assertFalse(erc20.isValidAmount("5", "0.01", "5.000001"));
    }

    private static String isAddress(CoinType type, String address) {
        AtomicReference<JsResult> answer = new AtomicReference<>();
        ((CoinStrategy) strategy(type, type.getSymbol())).isAddress(address, (function, result) -> answer.set(result));
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        return answer.get().data[0];
    }

    @Test
    public void segWitCoinsCheckAddressesAsBitcoin() {
        assertEquals("true", isAddress(CoinType.BTC_SW_D, "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4"));
        // A ZEC address is no bitcoin address.
        assertEquals("false", isAddress(CoinType.BTC_SW_D, "t1Hxw6JqWMnhDK5jRCieg5bFHM2qt7UtQvu"));
        assertEquals("true", isAddress(CoinType.BTC_SW_P, "3J98t1WpEZ73CNmQviecrnyiWrnqRhWNLy"));
        assertEquals("false", isAddress(CoinType.BTC_SW_P, "t3Jex1rKwuh1bQFRrKpKGWDcDVZ8bbQuNrB"));
    }
}
