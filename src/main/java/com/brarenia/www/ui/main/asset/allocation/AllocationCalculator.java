/*
 * Builds the data for an asset allocation pie chart by merging holdings into one fiat total per
 * normalized symbol. Coin holdings are valued as balance × USD price × the parsed rate, and
 * optional watch amounts are added to the same per-symbol totals as they are. compute sorts the
 * totals in descending order and keeps the first maxSlices as named, colored slices. The rest fold
 * into one trailing OTHER slice. normalizeSymbol supplies both the merge key and the key for the
 * BRAND color lookup.
 */
package com.brarenia.www.ui.main.asset.allocation;

import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 资产配比扇形图数据计算工具。
 * <p>
 * 扇区按 币种(symbol) 合并，并设置了 BTC/ETH/TRX/SOL/USDT 等品牌配色。
 */
public final class AllocationCalculator {

    private AllocationCalculator() {
    }

    // 品牌色（BTC/ETH/TRX/SOL...）
    private static final Map<String, Integer> BRAND = new HashMap<>();

    static {
        BRAND.put("BTC", 0xFFF7931A);
        BRAND.put("ETH", 0xFF627EEA);
        BRAND.put("TRX", 0xFFC4332B);
        BRAND.put("SOL", 0xFF9945FF);
        BRAND.put("USDT", 0xFF009393);
        BRAND.put("USDC", 0xFF2775CA);
        BRAND.put("BNB", 0xFFF0B90B);
        BRAND.put("BSC", 0xFFF0B90B);
        BRAND.put("LTC", 0xFF345D9D);
        BRAND.put("BCH", 0xFF0AC18E);
        BRAND.put("DOGE", 0xFFC2A633);
        BRAND.put("XRP", 0xFF0085C0);
        BRAND.put("ETC", 0xFF328332);
        BRAND.put("DAI", 0xFFF5AC37);
        BRAND.put("POL", 0xFF8247E5);
        BRAND.put("AVAX", 0xFFE84142);
        BRAND.put("XMR", 0xFFFF6600);
        BRAND.put("DOT", 0xFFE6007A);
        BRAND.put("ATOM", 0xFF6F7390);
        BRAND.put("LINK", 0xFF2A5ADA);
        BRAND.put("TON", 0xFF0098EA);
        BRAND.put("EOS", 0xFF443F54);
    }

    // 调色板，用于未知币种兜底（按出现顺序循环取色）。
    private static final int[] FALLBACK = {
            0xFF3C6FF0, 0xFF26A17B, 0xFFD55E00, 0xFF8C5BE6, 0xFFF7931A, 0xFF12925A, 0xFF5B8DEF, 0xFFE0842E, 0xFF9B6BE0
    };
    /** 「其他」灰 #9AA0A6。 */
    public static final int OTHER_COLOR = 0xFF9AA0A6;

    // ====== 计算输出 ======
    public static final class Slice implements Serializable {
        public String symbol;
        public String name;
        public double fiatValue;
        public double fraction;
        public int color;
        public boolean isOther;
        /**
         * Only the aggregated OTHER slice sets isOther and otherCount; named slices keep false and
         * 0.
         */
        public int otherCount;
    }

    /**
     * Slices are ordered largest first, with any OTHER slice last; topSymbol and topFraction copy
     * the first slice.
     */
    public static final class Result implements Serializable {
        public double totalFiat;
        public final List<Slice> slices = new ArrayList<>();
        // 第一个扇区的 symbol 与占比
        public String topSymbol;
        public double topFraction;

        public boolean isEmpty() {
            // True for a freshly created Result, which is what compute returns when there is no
            // input or no positive value.
            return totalFiat <= 0 || slices.isEmpty();
        }
    }

    /**
     * Trims and upper-cases the symbol, then drops a four-character chain prefix, e.g. " trc-usdt
     * " → "TRC-USDT" → "USDT"; other strings are returned upper-cased and unprefixed.
     */
    public static String normalizeSymbol(String s) {
        if (s == null) return null;
        String u = s.trim().toUpperCase();
        if (u.startsWith("TRC-") || u.startsWith("EOS-")
                || u.startsWith("SOL-") || u.startsWith("TON-")) {
            return u.substring(4);
        }
        return u;
    }

    /**
     * Coins-only overload with no watch amounts or names.
     */
    public static Result compute(List<Coin> coinList, String coinUsd2Cny, int maxSlices) {
        return compute(coinList, null, null, coinUsd2Cny, maxSlices);
    }

    /** @param watchMoney symbol -> 法币金额（直接计入，不经币价），可为 null
     *  @param watchName2 symbol -> 名称（用于兜底名），可为 null */
    public static Result compute(List<Coin> coinList, Map<String, Double> watchMoney,
                                 Map<String, String> watchName2, String coinUsd2Cny, int maxSlices) {
        Result r = new Result();
        double rate = 0;
        // A null or non-numeric rate leaves rate at 0, which later excludes every coin, so only
        // watch amounts can still produce slices.
        try { rate = Double.parseDouble(coinUsd2Cny); } catch (Exception ignore) { }
        final boolean hasWatch = watchMoney != null && !watchMoney.isEmpty();
        // With nothing to value, the empty Result (totalFiat 0) is returned at once.
        if ((coinList == null || coinList.isEmpty()) && !hasWatch) return r;
        List<Coin> coins = coinList == null ? new ArrayList<Coin>() : coinList;

        // 按 币种(symbol) 合并，避免同一币种多链被「展开」成多个扇区。
        Map<String, Double> sym2Val = new LinkedHashMap<>();
        Map<String, String> sym2Name = new HashMap<>();
        // sym2Val is a LinkedHashMap, so symbols stay in first-seen order (coins, then watch
        // entries); the stable sort below keeps that order for equal totals.
        for (Coin c : coins) {
            if (c == null) continue;
            String sym = normalizeSymbol(c.getTransactionSymbol());
            if (StringUtils.isEmpty(sym)) continue;
            double usd = c.getUsd() == null ? 0 : c.getUsd();
            if (usd <= 0 || rate <= 0) continue; // 币价或汇率为 0 时排除
            double num;
            // A balance that fails to parse counts as 0 and is dropped by the fiat <= 0 check
            // below.
            try { num = Double.parseDouble(StringUtils.balance2Amount(c, c.getTotalBalance())); } catch (Exception e) { num = 0; }
            // E.g. 2 units at 3 USD with a rate of 7 gives 42 for this symbol, added to any
            // earlier chain of the same symbol.
            double fiat = num * usd * rate;
            if (fiat <= 0) continue;
            Double prev = sym2Val.get(sym);
            sym2Val.put(sym, (prev == null ? 0d : prev) + fiat);
            // The first coin seen for a symbol fixes its name; an empty English name falls back to
            // the symbol.
            if (!sym2Name.containsKey(sym)) {
                sym2Name.put(sym, StringUtils.isEmpty(c.getNameEn()) ? sym : c.getNameEn());
            }
        }

        // 外部金额（不经币价），按 symbol 合并入同一 fiat 池；名称缺失时以 symbol 兜底。
        if (hasWatch) {
            for (Map.Entry<String, Double> e : watchMoney.entrySet()) {
                String sym = normalizeSymbol(e.getKey());
                if (StringUtils.isEmpty(sym) || e.getValue() == null || e.getValue() <= 0) continue;
                Double prev = sym2Val.get(sym);
                sym2Val.put(sym, (prev == null ? 0d : prev) + e.getValue());
                if (!sym2Name.containsKey(sym)) {
                    // Names are looked up with the raw watch key, not the normalized symbol used
                    // for merging.
                    String nm = watchName2 == null ? null : watchName2.get(e.getKey());
                    sym2Name.put(sym, StringUtils.isEmpty(nm) ? sym : nm);
                }
            }
        }

        if (sym2Val.isEmpty()) return r;

        List<Map.Entry<String, Double>> list = new ArrayList<>(sym2Val.entrySet());
        // Sorts by value in descending order; Collections.sort is stable, so ties keep insertion
        // order.
        Collections.sort(list, new Comparator<Map.Entry<String, Double>>() {
            @Override
            public int compare(Map.Entry<String, Double> a, Map.Entry<String, Double> b) {
                return Double.compare(b.getValue(), a.getValue());
            }
        });

        double total = 0;
        for (Map.Entry<String, Double> e : list) total += e.getValue();
        r.totalFiat = total;

        double other = 0;
        int otherCount = 0;
        int fb = 0;
        // Example with maxSlices 2 and totals 60, 30, 10: slices 60 (0.6) and 30 (0.3), then OTHER
        // with 10 (0.1) and otherCount 1. With maxSlices 0 or less, every symbol goes to OTHER.
        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, Double> e = list.get(i);
            if (i < maxSlices) {
                Slice s = new Slice();
                s.symbol = e.getKey();
                s.name = sym2Name.get(e.getKey());
                s.fiatValue = e.getValue();
                s.fraction = total > 0 ? e.getValue() / total : 0;
                Integer brand = BRAND.get(e.getKey());
                if (brand != null) {
                    s.color = brand;
                } else {
                    s.color = FALLBACK[fb % FALLBACK.length];
                    fb++;
                }
                r.slices.add(s);
            } else {
                other += e.getValue();
                otherCount++;
            }
        }
        if (otherCount > 0) {
            Slice o = new Slice();
            o.symbol = "OTHER";
            o.name = null;
            o.isOther = true;
            o.otherCount = otherCount;
            o.fiatValue = other;
            o.fraction = total > 0 ? other / total : 0;
            o.color = OTHER_COLOR;
            r.slices.add(o);
        }
        // 记录第一个扇区
        if (!r.slices.isEmpty()) {
            Slice first = r.slices.get(0);
            r.topSymbol = first.symbol;
            r.topFraction = first.fraction;
        }
        return r;
    }
}
