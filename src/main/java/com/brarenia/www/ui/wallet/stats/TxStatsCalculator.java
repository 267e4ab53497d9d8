/*
 * Computes wallet transaction statistics from a list of transaction items: fiat totals and counts
 * for money in and out, cash flow per calendar bucket, and the five largest counterparties each
 * way. compute keeps only items with status 1, type 0 (in) or 1 (out), and a creation time inside
 * the period's half-open range. It converts each kept item to fiat with fiatValue and adds it to a
 * month-keyed TreeMap and to one of two address maps. buildBuckets then folds the months into
 * month, quarter or half-year buckets ending at the current date, and topN ranks the address maps.
 * All working state is local to each compute call.
 */
package com.brarenia.www.ui.wallet.stats;

import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 统计引擎（纯计算，无 UI）。
 * <p>
 * 对一组 {@link TxRecordItem} 算出：合计流入/流出、净流入/流出、交易笔数、按时间升序的分桶现金流、
 * 以及 Top5 收款/付款地址。
 * <p>
 * 折合法币值 = 币数量 × 该笔美元价格 × 美元汇率。
 */
public final class TxStatsCalculator {

    private TxStatsCalculator() {
    }

    /**
     * One chart bucket holding the summed fiat value of successful incoming (inFiat) and outgoing
     * (outFiat) transactions; buildBuckets sets granularity 0 for months, 1 for quarters and 2 for
     * half-years.
     */
    public static final class MonthlyFlow implements Serializable {
        /** 年和单位（月 1~12 / 季 1~4 / 半年 1~2）。 */
        public final int year;
        public final int unit;
        /** 0=按月 1=按季 2=按半年，供标签渲染。 */
        public final int granularity;
        public double inFiat;
        public double outFiat;

        public MonthlyFlow(int year, int unit, int granularity) {
            this.year = year;
            this.unit = unit;
            this.granularity = granularity;
        }
    }

    /**
     * Aggregate for one counterparty address; totalFiat and count grow with each matching
     * transaction, and contactId keeps the first non-empty contact id seen for that address.
     */
    public static final class TopAddress implements Serializable {
        public final String address;
        /** 交易对手的联系人 id，无则为空。 */
        public String contactId;
        /** 显示名（本类不填写）。 */
        public String displayName;
        public double totalFiat;
        public int count;

        public TopAddress(String address, String contactId) {
            this.address = address;
            this.contactId = contactId;
        }
    }

    /**
     * When compute returns early, every field keeps its default: zero counts and totals and empty
     * lists, so isEmpty is true.
     */
    public static final class Result implements Serializable {
        public double totalInFiat;
        public double totalOutFiat;
        public int inCount;
        public int outCount;
        /** 参与统计的有效笔数（成功 + 收/付），= inCount + outCount。 */
        public int totalConsidered;
        public List<TopAddress> topRecipients = new ArrayList<>();
        public List<TopAddress> topSenders = new ArrayList<>();
        public List<MonthlyFlow> monthly = new ArrayList<>();

        /**
         * A positive value means more fiat came in than went out in the period.
         */
        public double getNetFiat() {
            return totalInFiat - totalOutFiat;
        }

        public boolean isEmpty() {
            return inCount == 0 && outCount == 0;
        }
    }

    /**
     * 计算统计。
     *
     * @param usdRate 1 美元 = 多少该法币；无法解析或不大于 0 时折合值为 0。
     */
    public static Result compute(List<TxRecordItem> items, StatsPeriod period, String usdRate,
                                 long nowMillis) {
        Result r = new Result();
        if (items == null || items.isEmpty() || period == null) {
            return r;
        }
        // A null or non-numeric rate is caught and leaves 0, so every fiat value becomes 0 while
        // the counts still accumulate.
        double usdRateVal = 0;
        try {
            usdRateVal = Double.parseDouble(usdRate);
        } catch (Exception ignore) {
        }
        // The range is half-open: a transaction exactly at range[1] is excluded.
        long[] range = period.range(nowMillis);
        long start = range[0];
        long end = range[1];

        Map<String, TopAddress> recvMap = new HashMap<>();
        Map<String, TopAddress> sendMap = new HashMap<>();
        // Keys are year*100+month, so March 2024 becomes 202403; accumBucket rebuilds the same key
        // to look months up.
        Map<Integer, double[]> monthMap = new TreeMap<>(); // 升序
        // Calendar uses the default time zone, so a transaction near midnight on a month boundary
        // is filed by the device's local month.
        Calendar cal = Calendar.getInstance();

        for (TxRecordItem item : items) {
            if (item == null) {
                continue;
            }
            // For multisig items, status, type, price and amount come from the local record, while
            // creation time and counterparty come from the wrapper item itself.
            TxRecordItem base = item;
            if (item instanceof MsTxRecordItem) {
                base = ((MsTxRecordItem) item).getLocalTxRecordItem();
                if (base == null) {
                    continue;
                }
            }
            // 只统计成功的交易
            if (base.getStatus() != 1) {
                continue;
            }
            // 类型 0 = 收款，1 = 付款
            int dir = base.getType();
            boolean isIn = dir == 0;
            boolean isOut = dir == 1;
            if (!isIn && !isOut) {
                continue;
            }
            Date created = item.getCreatedTime();
            if (created == null) {
                continue;
            }
            long t = created.getTime();
            if (t < start || t >= end) {
                continue;
            }

            // A zero fiat value (no price or rate) still counts the transaction in inCount or
            // outCount.
            double fiat = fiatValue(base, usdRateVal);
            r.totalConsidered++;
            if (isIn) {
                r.totalInFiat += fiat;
                r.inCount++;
            } else {
                r.totalOutFiat += fiat;
                r.outCount++;
            }
            cal.setTimeInMillis(t);
            int monthKey = cal.get(Calendar.YEAR) * 100 + (cal.get(Calendar.MONTH) + 1);
            double[] mm = monthMap.get(monthKey);
            if (mm == null) {
                mm = new double[2];
                monthMap.put(monthKey, mm);
            }
            mm[isIn ? 0 : 1] += fiat;

            // For an outgoing transaction the counterparty is the recipient, and for an incoming
            // one it is the sender; with no address the item still counts in the totals and months
            // but not in the top lists.
            String[] cp = counterparty(item, isOut);
            String cpAddr = cp[0];
            if (!notEmpty(cpAddr)) {
                continue;
            }
            // Outgoing transactions feed recvMap, which becomes topRecipients; incoming ones feed
            // sendMap, which becomes topSenders.
            Map<String, TopAddress> map = isOut ? recvMap : sendMap;
            TopAddress ta = map.get(cpAddr);
            if (ta == null) {
                ta = new TopAddress(cpAddr, cp[1]);
                map.put(cpAddr, ta);
            }
            ta.totalFiat += fiat;
            ta.count++;
            if (!notEmpty(ta.contactId) && cp[1] != null) {
                ta.contactId = cp[1];
            }
        }

        r.topRecipients = topN(recvMap, 5);
        r.topSenders = topN(sendMap, 5);
        r.monthly = buildBuckets(monthMap, period, nowMillis);
        return r;
    }

    /** 按周期粒度把按月 map 归并为分桶（升序，空桶为 0）。 */
    private static List<MonthlyFlow> buildBuckets(Map<Integer, double[]> monthMap,
                                                  StatsPeriod period, long nowMillis) {
        // Buckets are always anchored to the month containing nowMillis, not to the months that
        // have data, so empty periods appear as zero buckets.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(nowMillis);
        int y = c.get(Calendar.YEAR);
        int mo = c.get(Calendar.MONTH) + 1;
        List<MonthlyFlow> res = new ArrayList<>();
        switch (period) {
            case THIS_MONTH:
                addMonthBuckets(res, monthMap, y, mo, 1);
                break;
            // January wraps to December of the previous year.
            case LAST_MONTH:
                int pm = mo - 1;
                int py = y;
                if (pm == 0) {
                    pm = 12;
                    py = y - 1;
                }
                addMonthBuckets(res, monthMap, py, pm, 1);
                break;
            case LAST_3_MONTHS:
                addMonthBuckets(res, monthMap, y, mo, 3);
                break;
            case LAST_6_MONTHS:
                addMonthBuckets(res, monthMap, y, mo, 6);
                break;
            case THIS_YEAR:
                // Covers January through the current month, for example five buckets in May.
                addMonthBuckets(res, monthMap, y, mo, mo);
                break;
            case LAST_2_YEARS: // 近 8 季度
                // Example: for May 2024, q=2, and i=7 gives idx=8090, which is 2022 Q3, so the
                // buckets run from 2022 Q3 to 2024 Q2 and each sums months qq*3-2 to qq*3.
                int q = (mo - 1) / 3 + 1;
                for (int i = 7; i >= 0; i--) {
                    int idx = y * 4 + (q - 1) - i;
                    int yy = idx / 4;
                    int qq = idx % 4 + 1;
                    MonthlyFlow f = new MonthlyFlow(yy, qq, 1);
                    int lastMo = qq * 3;
                    for (int m = lastMo - 2; m <= lastMo; m++) {
                        accumBucket(f, monthMap, yy, m);
                    }
                    res.add(f);
                }
                break;
            default: // 近 10 半年
                // Any period not matched above gets ten half-year buckets; for August 2024 (h=2)
                // the first idx=4040 gives 2020 H1 and the last gives 2024 H2, with each half
                // summing months 1-6 or 7-12.
                int h = mo <= 6 ? 1 : 2;
                for (int i = 9; i >= 0; i--) {
                    int idx = y * 2 + (h - 1) - i;
                    int yy = idx / 2;
                    int hh = idx % 2 + 1;
                    MonthlyFlow f = new MonthlyFlow(yy, hh, 2);
                    int startMo = hh == 1 ? 1 : 7;
                    for (int m = startMo; m <= startMo + 5; m++) {
                        accumBucket(f, monthMap, yy, m);
                    }
                    res.add(f);
                }
                break;
        }
        return res;
    }

    /** 近 n 个月桶（按月 1 格）。 */
    private static void addMonthBuckets(List<MonthlyFlow> res, Map<Integer, double[]> monthMap,
                                        int y, int mo, int n) {
        // Counting months as y*12+(mo-1) lets subtraction cross year boundaries: y=2024, mo=2, n=3
        // yields Dec 2023, Jan 2024, Feb 2024 in ascending order.
        for (int i = n - 1; i >= 0; i--) {
            int idx = y * 12 + (mo - 1) - i;
            int yy = idx / 12;
            int mm = idx % 12 + 1;
            MonthlyFlow f = new MonthlyFlow(yy, mm, 0);
            accumBucket(f, monthMap, yy, mm);
            res.add(f);
        }
    }

    /**
     * A month missing from monthMap adds nothing, so its bucket stays at zero.
     */
    private static void accumBucket(MonthlyFlow f, Map<Integer, double[]> monthMap, int yy, int mm) {
        double[] mm2 = monthMap.get(yy * 100 + mm);
        if (mm2 != null) {
            f.inFiat += mm2[0];
            f.outFiat += mm2[1];
        }
    }

    /** 该笔折合法币值。 */
    private static double fiatValue(TxRecordItem item, double usdRate) {
        double priceUsd = item.getPriceUsd();
        // A price or rate at or below 1e-10 (zero, negative, or unparsed) gives 0 instead of a
        // meaningless product.
        if (priceUsd <= 1e-10 || usdRate <= 1e-10) {
            return 0;
        }
        // The amount string comes from StringUtils.balance2Amount for the item's coin; if it
        // cannot be parsed, coin stays 0 and the result is 0.
        String amt = StringUtils.balance2Amount(item.getCoin(), item.getSumAmount());
        double coin = 0;
        try {
            coin = Double.parseDouble(amt);
        } catch (Exception ignore) {
        }
        return coin * priceUsd * usdRate;
    }

    /**
     * Shared by every counterparty call that has no data; callers only read it.
     */
    private static final String[] EMPTY = new String[]{null, null};

    /** 返回交易对手 [地址, contactId]。 */
    private static String[] counterparty(TxRecordItem item, boolean isOut) {
        if (item instanceof MsTxRecordItem) {
            MsTxEntity e = ((MsTxRecordItem) item).getMsTxEntity();
            if (e == null) {
                return EMPTY;
            }
            return new String[]{isOut ? e.getToAddress() : e.getFromAddress(), e.getReceiveContactId()};
        } else if (item instanceof EthTxRecordItem) {
            ETHTransaction tx = ((EthTxRecordItem) item).getEthTransaction();
            if (tx == null) {
                return EMPTY;
            }
            // Outgoing ETH prefers receiveAddress and falls back to toAddress when it is empty.
            String addr = isOut
                    ? (notEmpty(tx.getReceiveAddress()) ? tx.getReceiveAddress() : tx.getToAddress())
                    : tx.getFromAddress();
            return new String[]{addr, isOut ? tx.getReceiveContactId() : tx.getSendContactId()};
        } else if (item instanceof UsdtTxRecordItem) {
            UsdtTx tx = ((UsdtTxRecordItem) item).getTxRecord();
            if (tx == null) {
                return EMPTY;
            }
            return new String[]{isOut ? tx.getReceiveAddress() : tx.getSendAddress(),
                    isOut ? tx.getReceiveContactId() : tx.getSendContactId()};
        } else if (item instanceof XrpTxRecordItem) {
            XrpTransaction tx = ((XrpTxRecordItem) item).getXrpTransaction();
            if (tx == null) {
                return EMPTY;
            }
            // XRP carries no contact id, so slot 1 is null.
            return new String[]{isOut ? tx.getToAddress() : tx.getFromAddress(), null};
        } else if (item instanceof UtxoTxRecordItem) {
            TxRecord tx = ((UtxoTxRecordItem) item).getTxRecord();
            if (tx == null) {
                return EMPTY;
            }
            if (isOut) {
                // For UTXO, the recipient is taken as the output with the largest value, and the
                // sender as the first input that has an address.
                return new String[]{maxOutputAddress(tx), tx.getReceiveContactId()};
            }
            return new String[]{firstInputAddress(tx), tx.getSendContactId()};
        }
        return EMPTY;
    }

    private static String maxOutputAddress(TxRecord tx) {
        List<Output> outputs = tx.getOutputs();
        String best = null;
        // Starting at -1 lets an output of value 0 (or a null value) still be chosen; on ties the
        // earlier output wins because the comparison is strict.
        long bestVal = -1;
        if (outputs == null || outputs.isEmpty()) {
            return null;
        }
        for (Output o : outputs) {
            if (o == null || o.getAddress() == null) {
                continue;
            }
            long v = o.getValue() == null ? 0 : o.getValue();
            if (v > bestVal) {
                bestVal = v;
                best = o.getAddress();
            }
        }
        return best;
    }

    private static String firstInputAddress(TxRecord tx) {
        List<Input> inputs = tx.getInputs();
        if (inputs == null) {
            return null;
        }
        for (Input in : inputs) {
            if (in != null && notEmpty(in.getAddress())) {
                return in.getAddress();
            }
        }
        return null;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static List<TopAddress> topN(Map<String, TopAddress> map, int n) {
        List<TopAddress> list = new ArrayList<>(map.values());
        // Sorts by totalFiat descending; equal totals keep HashMap iteration order, which is not
        // defined.
        Collections.sort(list, new Comparator<TopAddress>() {
            @Override
            public int compare(TopAddress a, TopAddress b) {
                return Double.compare(b.totalFiat, a.totalFiat);
            }
        });
        if (list.size() > n) {
            // Copies the prefix so the result does not keep a view onto the full sorted list.
            return new ArrayList<>(list.subList(0, n));
        }
        return list;
    }
}
