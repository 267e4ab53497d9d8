package com.brarenia.www.common.utils;

import static org.junit.Assert.assertEquals;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The amount, fee and coin-list rules the wallet screens show and send with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilsTest {

    private static Coin coin(long id, CoinType type, String symbol, int decimals, boolean hidden) {
        Coin coin = new Coin();
        coin.setId(id);
        coin.setCoinType(type);
        coin.setSymbol(symbol);
        coin.setDecimals(decimals);
        coin.setIsHidden(hidden);
        return coin;
    }

    @Test
    public void amountsMoveBetweenUnitsByCuttingNeverRounding() {
        Coin btc = coin(1, CoinType.BTC, "BTC", 8, false);
        assertEquals("112345678", StringUtils.amount2Balance(btc, "1.123456789"));
        assertEquals("100000000000000000", StringUtils.amount2Balance("0.1", 18));
        assertEquals("1.5", StringUtils.balance2Amount(btc, "150000000"));
        assertEquals("0", StringUtils.balance2Amount(btc, ""));
        assertEquals("1,234.56789", StringUtils.balance2AmountFromat(btc, "123456789000"));
        assertEquals("1,234.5678", StringUtils.balance2AmountFormatShort(btc, "123456789000"));
        assertEquals("0.99999999", StringUtils.getFormatedAmount("0.999999999"));
        assertEquals("1234.5", StringUtils.getFormatedAmountNoGrouping("1234.5", 2));
        assertEquals("0.1234", StringUtils.mostDecimalPlaceAfterPoint("0.123456", 4));
        assertEquals("1.5000 EOS", StringUtils.formatEOSAmount("1.5", coin(2, CoinType.EOS, "EOS", 4, false)));
        assertEquals(1L, StringUtils.btc2Satoshi("0.00000001"));
        assertEquals("1", StringUtils.satoshi2btc(100000000L));
        assertEquals("123.45", StringUtils.satoshi2Point2("12345"));
        assertEquals("12.34%", StringUtils.formatPercent("0.12341", 2));
    }

    @Test
    public void ethFeeIsGasTimesPriceTimesCount() {
        assertEquals("0.00042", StringUtils.computeEthFeeAmount(21000, "20000000000", 1));
        assertEquals("840000000000000", StringUtils.computeEthFeeBalance(21000L, 20000000000L, 2));
        assertEquals("20", StringUtils.computeEthGwei("20000000000"));
        assertEquals(1500000000L, StringUtils.computeEthPrice("1.5"));
        assertEquals("0xff", StringUtils.ten2Hex("255"));
        assertEquals("255", StringUtils.hex2ten("0xFF"));
        assertEquals("0", StringUtils.hex2ten("0xzz"));
    }

    @Test
    public void walletCoinConfigKeepsShownAndHiddenCoins() {
        String config = StringUtils.buildCoinConfig(Arrays.asList(
                coin(1, CoinType.BTC, "BTC", 8, false), coin(2, CoinType.ETH, "ETH", 18, true),
                coin(3, CoinType.LTC, "LTC", 8, false)));
        assertEquals("1_1|2_0|3_1", config);
        // Appended the way the add-token screens do, with a repeat and a damaged item.
        config += "|1_1|x_1|9_1";
        assertEquals(Arrays.asList(1L, 3L, 9L), StringUtils.parseCoinConfigEnCoin(config));
        assertEquals(Arrays.asList(1L, 2L, 3L, 9L), StringUtils.parseCoinConfigAllCoin(config));
    }

    @Test
    public void currencyRatesReadInEveryStoredForm() {
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("USD", "1");
        expected.put("CNY", "7.1");
        assertEquals(expected, StringUtils.getRateMap("{\"USD\":1,\"CNY\":7.1}"));
        assertEquals(expected, StringUtils.getRateMap("usd:1; CNY:7.1"));
        Map<String, String> old = StringUtils.getRateMap("7.1:1");
        assertEquals("7.1", old.get("CNY"));
        assertEquals("1", old.get("USD"));
        assertEquals(0, StringUtils.getRateMap("not rates").size());
    }

    @Test
    public void paymentCodeArgumentsSplitIntoPairs() {
        // The query of a scanned "bitcoin:ADDR?amount=0.5&label=My shop&flag" code.
        Map<String, String> args = StringUtils.strToMap("amount=0.5&label=My shop&flag&=x&memo=a=b");
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("amount", "0.5");
        expected.put("label", "My shop");
        expected.put("flag", "");
        expected.put("=x", "");
        expected.put("memo", "a=b");
        assertEquals(expected, args);
    }
}
