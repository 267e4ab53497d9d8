/*
 * Computes a TxStatsCalculator.Result ahead of time for every StatsPeriod from one list of
 * records, so the stats screen can switch periods without recomputing. It is Serializable so it
 * can travel as an Intent extra. build fills byPeriod in StatsPeriod.values() order and, when a
 * resolver is given, writes the resolved names into each period's top recipients and senders.
 */
package com.brarenia.www.ui.wallet.stats;

import com.brarenia.www.ui.wallet.info.TxRecordItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 进入统计时预算好的全量统计包。切换时间维度无需再算，点按瞬间刷新。
 */
public final class TxStatsBundle implements Serializable {

    /** 各维度预算结果 */
    public final Map<StatsPeriod, TxStatsCalculator.Result> byPeriod = new LinkedHashMap<>();
    /** 样本上限条数 */
    public int cap;
    /** 是否封顶 */
    public boolean capped;

    /** 地址 → 显示名 解析器 */
    public interface NameResolver {
        String resolve(String address);
    }

    /** 构建：按每个 StatsPeriod 各预算一份；resolver 非空时把地址备注预解析进 TopAddress.displayName */
    public static TxStatsBundle build(List<TxRecordItem> full, String ownAddress,
                                      long nowMs, int cap, boolean capped, NameResolver resolver) {
        TxStatsBundle b = new TxStatsBundle();
        b.cap = cap;
        b.capped = capped;
        // One cache spans all periods, so an address ranked in several periods is resolved once; a
        // name that fails or resolves to null is cached as null too.
        Map<String, String> cache = new HashMap<>(); // 地址去重，避免重复解析
        for (StatsPeriod p : StatsPeriod.values()) {
            TxStatsCalculator.Result res = TxStatsCalculator.compute(full, p, ownAddress, nowMs);
            resolveNames(res.topRecipients, resolver, cache);
            resolveNames(res.topSenders, resolver, cache);
            b.byPeriod.put(p, res);
        }
        return b;
    }

    private static void resolveNames(List<TxStatsCalculator.TopAddress> list,
                                     NameResolver resolver, Map<String, String> cache) {
        if (list == null || resolver == null) return;
        for (TxStatsCalculator.TopAddress t : list) {
            if (t == null || t.address == null) continue;
            if (cache.containsKey(t.address)) {
                t.displayName = cache.get(t.address);
                continue;
            }
            String name = null;
            try {
                // An exception from the resolver leaves the name null for this address and,
                // through the cache, for every later occurrence of it.
                name = resolver.resolve(t.address);
            } catch (Exception ig) {
                // 解析失败保持无备注，不影响统计本身
            }
            cache.put(t.address, name);
            t.displayName = name;
        }
    }
}
