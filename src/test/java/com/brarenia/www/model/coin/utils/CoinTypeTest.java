package com.brarenia.www.model.coin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.Arrays;
import java.util.EnumSet;

import org.junit.Test;

/**
 * The coin table's rules the wallet jobs route by: which chain a token's address and fee belong
 * to, which coins sync addresses, and how scanned schemes and stored symbols find their coin.
 */
public class CoinTypeTest {

    private static Coin coin(CoinType type, String symbol) {
        Coin coin = new Coin();
        coin.setCoinType(type);
        coin.setSymbol(symbol);
        return coin;
    }

    @Test
    public void tokensUseTheirChainsAddressAndPayFeesInItsCoin() {
        assertEquals(CoinType.BSC, CoinType.getAddressCoinType(CoinType.BSC20));
        assertEquals(CoinType.SOL, CoinType.getAddressCoinType(CoinType.SPL20));
        assertEquals(CoinType.LUNA, CoinType.getAddressCoinType(CoinType.CW20));
        assertEquals(CoinType.ETH, CoinType.getAddressCoinType(CoinType.ERC20));
        assertEquals(CoinType.TRX, CoinType.getAddressCoinType(CoinType.TRC20));
        assertEquals(CoinType.BNB, CoinType.getAddressCoinType(CoinType.BEP20));
        assertEquals(CoinType.EOS, CoinType.getAddressCoinType(CoinType.EOS20));
        assertEquals(CoinType.BTC, CoinType.getAddressCoinType(CoinType.USDT));
        assertEquals(CoinType.BTC_SW_D, CoinType.getAddressCoinType(CoinType.BTC_SW_D));
        assertEquals(CoinType.VET, CoinType.getAddressCoinType(CoinType.VET));

        assertEquals("ETH", CoinType.getCoinFeeSymbol(coin(CoinType.ERC20, "USDC")));
        assertEquals("BNB", CoinType.getCoinFeeSymbol(coin(CoinType.BSC20, "CAKE")));
        assertEquals("ETH", CoinType.getCoinFeeSymbol(coin(CoinType.ARB20, "ARB")));
        assertEquals("BTC", CoinType.getCoinFeeSymbol(coin(CoinType.USDT, "USDT")));
        assertEquals("GAS", CoinType.getCoinFeeSymbol(coin(CoinType.NEO, "NEO")));
        assertEquals("BNB", CoinType.getCoinFeeSymbol(coin(CoinType.BSC, "BSC")));
        assertEquals("LTC", CoinType.getCoinFeeSymbol(coin(CoinType.LTC, "LTC")));
    }

    @Test
    public void addressesSyncForOwnPathUtxoCoinsAndEthTrxOnly() {
        // BCH, USDT and BSV share BTC's path, XMR has its own, and no other account coin syncs.
        assertEquals(EnumSet.of(CoinType.BTC, CoinType.ETH, CoinType.LTC, CoinType.DCR, CoinType.DASH,
                        CoinType.DOGE, CoinType.DGB, CoinType.ZEN, CoinType.RVN, CoinType.XZC, CoinType.ZEC,
                        CoinType.TRX, CoinType.BTC_SW_P, CoinType.BTC_SW_D),
                EnumSet.copyOf(CoinType.getNeedSyncAddressCoins()));
    }

    @Test
    public void schemesAndSymbolsFindTheirCoin() {
        assertEquals(CoinType.BTC, CoinType.getCoinTypeByAddressSchema("Bitcoin"));
        assertEquals(CoinType.ETH, CoinType.getCoinTypeByAddressSchema("ethereum"));
        assertNull(CoinType.getCoinTypeByAddressSchema("iban"));
        assertNull(CoinType.getCoinTypeByAddressSchema(""));

        assertEquals(CoinType.AVAX, CoinType.symbolOf("matic"));
        assertEquals(CoinType.ZKS, CoinType.symbolOf("ZKETH"));
        assertNull(CoinType.symbolOf("AVAX"));
        assertEquals(CoinType.LTC, CoinType.getMsCoinTypeBySymbol("ltc"));
        assertNull(CoinType.getMsCoinTypeBySymbol("XRP"));

        // Stored ids are ordinals and must read back as the same type.
        assertEquals(Arrays.asList(0, 1), CoinType.getConvertCoinTypeIds(Arrays.asList(CoinType.BTC, CoinType.ETH)));
        for (CoinType type : CoinType.values()) {
            assertEquals(type, CoinType.typeOf(type.ordinal()));
        }
        assertNull(CoinType.typeOf(CoinType.values().length));
    }
}
