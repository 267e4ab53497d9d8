/*
 * Holds EOS account figures parsed from a compact text form. EosBalance's string constructor
 * splits the input into six '|' segments and each segment into two '_' values, filling twelve long
 * fields in a fixed order. getTotalBalance then sums the available and refunding amounts.
 * EosParams only carries a RAM price.
 */
package com.brarenia.www.common.utils;

public class BalanceUtils {

    public static final class EosParams {
        public double ramPrice;

        public EosParams(double ramPrice) {
            this.ramPrice = ramPrice;
        }
    }

    public static final class EosBalance {
        // 格式：六段以 "|" 分隔，每段两个数值以 "_" 分隔，依次为
        // 可用/赎回中、自己质押 net/cpu、全部质押 net/cpu、内存总量/已用、net 上限/已用、cpu 上限/已用
        public long available;// 可用
        public long refunding;// 赎回中
        //自己质押的
        public long selfStakingNet;// 质押待用资源（自己质押的资源）
        public long selfStakingCpu;// 质押待用资源（自己质押的资源）
        //总质押
        public long totalStakingNet;// 质押待用资源（全部质押）
        public long totalStakingCpu;// 质押待用资源（全部质押）
        //内存
        public long ramTotalBytes;// 总内存
        public long ramUsedBytes;// 已用内存
        //net 带宽
        public long netMaxByts;//带宽上限
        public long netUsedBytes;//当前已用
        //cpu 算力
        public long cpuMaxUs;//CPU 上限
        public long cpuUsedUs;//当前已用

        public static final String spe2 = "_";

        /**
         * Leaves every field at zero, the same state the string constructor leaves for any input
         * it rejects.
         */
        public EosBalance() {
        }

        /**
         * Null or empty input, or any segment count other than six, leaves all fields zero;
         * otherwise each segment is parsed independently of the others.
         */
        public EosBalance(String raw) {
            if (StringUtils.isNotEmpty(raw)) {
                // The pipe is escaped because split takes a regex, and split drops trailing empty
                // parts, so 'a|b|c|d|e|' yields five segments and is rejected.
                String[] balances = raw.split("\\|");
                if (balances.length != 6) {
                    return;
                }

                // A segment with other than two values is skipped whole, and each value is parsed
                // in its own try so one bad number leaves only that field at zero; for example
                // '12_x' sets available to 12 while refunding stays 0.
                String[] b1 = balances[0].split(spe2);
                if (b1.length == 2) {
                    try {
                        available = Long.parseLong(b1[0]);
                    } catch (Exception e) {
                    }
                    try {
                        refunding = Long.parseLong(b1[1]);
                    } catch (Exception e) {
                    }
                }

                b1 = balances[1].split(spe2);
                if (b1.length == 2) {
                    try {
                        selfStakingNet = Long.parseLong(b1[0]);
                    } catch (Exception e) {
                    }
                    try {
                        selfStakingCpu = Long.parseLong(b1[1]);
                    } catch (Exception e) {
                    }
                }

                b1 = balances[2].split(spe2);
                if (b1.length == 2) {
                    try {
                        totalStakingNet = Long.parseLong(b1[0]);
                    } catch (Exception e) {
                    }
                    try {
                        totalStakingCpu = Long.parseLong(b1[1]);
                    } catch (Exception e) {
                    }
                }

                b1 = balances[3].split(spe2);
                if (b1.length == 2) {
                    try {
                        ramTotalBytes = Long.parseLong(b1[0]);
                    } catch (Exception e) {
                    }
                    try {
                        ramUsedBytes = Long.parseLong(b1[1]);
                    } catch (Exception e) {
                    }

                }

                // net
                b1 = balances[4].split(spe2);
                if (b1.length == 2) {
                    try {
                        netMaxByts = Long.parseLong(b1[0]);
                    } catch (Exception e) {
                    }
                    try {
                        netUsedBytes = Long.parseLong(b1[1]);
                    } catch (Exception e) {
                    }
                }

                b1 = balances[5].split(spe2);
                if (b1.length == 2) {
                    try {
                        cpuMaxUs = Long.parseLong(b1[0]);
                    } catch (Exception e) {
                    }
                    try {
                        cpuUsedUs = Long.parseLong(b1[1]);
                    } catch (Exception e) {
                    }
                }


            }
        }

        /**
         * For input '100_5|1_2|3_4|8192_4096|1000_10|2000_20' this gives 100 + 5 = 105; staked
         * amounts are not included.
         */
        public long getTotalBalance() {
            return available + refunding;

        }
    }
}
