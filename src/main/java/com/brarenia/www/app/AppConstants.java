package com.brarenia.www.app;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.File;

/**
 * App-wide constants: transfer direction, wallet type strings and the markers kept in the
 * "general done" preference string.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * Folder for files the app writes for sharing (screenshots and the like) inside its cache
     * directory, ending with a slash; the FileProvider shares it (res/xml/file_paths.xml).
     */
    public static final String PREF_FILE_PATH = "brarenia" + File.separator;

    /*
     * Markers appended to the general done string once a one-time notice has been shown.
     */
    public static final String GENERAL_DONE_etc_ms_alert = "[etc_ms_alert]";
    public static final String GENERAL_DONE_defi_risks = "[defi_risks]";
    public static final String GENERAL_DONE_aave_note = "[aave_note]";
    public static final String GENERAL_DONE_no_segwit_for_bch_bsv = "[no_segwit_for_bch_bsv]";
    public static final String GENERAL_DONE_eos_no_confuse_with_ownbit_id = "[eos_no_confuse_with_ownbit_id]";

    /**
     * Direction of a transaction seen from the wallet.
     */
    public enum InOut {
        IN, OUT, TRANSFER
    }

    /**
     * Stores InOut by its ordinal.
     */
    public static class InOutConverter implements PropertyConverter<InOut, Integer> {
        @Override
        public InOut convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (InOut value : InOut.values()) {
                if (value.ordinal() == databaseValue) {
                    return value;
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(InOut entityProperty) {
            return entityProperty == null ? null : entityProperty.ordinal();
        }
    }

    /**
     * Reads the wallet type string. Its first ';'-separated part is the base type: "cm" (mnemonic,
     * with "cm-1" .. "cm-3" for the address strategies), "cm_xxx" (a private key wallet of coin
     * xxx), "ms" (multisig) or "pm..." (merchant). Flags follow: ";electrum_legacy",
     * ";electrum_segwit" and a ";customized_path_start;...;customized_path_end;" path.
     */
    public static final class WalletType {

        public static final String ELECTRUM_STD = "electrum_legacy";
        public static final String ELECTRUM_SW = "electrum_segwit";

        private WalletType() {
        }

        private static String base(String walletType) {
            if (walletType == null) {
                return "";
            }
            int end = walletType.indexOf(';');
            return end < 0 ? walletType : walletType.substring(0, end);
        }

        public static boolean isMS(String walletType) {
            return "ms".equals(base(walletType));
        }

        public static boolean isPM(String walletType) {
            return base(walletType).startsWith("pm");
        }

        /**
         * A mnemonic wallet of any address strategy.
         */
        public static boolean isCM(String walletType) {
            String base = base(walletType);
            return "cm".equals(base) || base.startsWith("cm-");
        }

        public static boolean isCM0(String walletType) {
            String base = base(walletType);
            return "cm".equals(base) || "cm-0".equals(base);
        }

        public static boolean isCM1(String walletType) {
            return "cm-1".equals(base(walletType));
        }

        public static boolean isCM2(String walletType) {
            return "cm-2".equals(base(walletType));
        }

        public static boolean isCM3(String walletType) {
            return "cm-3".equals(base(walletType));
        }

        public static boolean isElectrumStd(String walletType) {
            return walletType != null && walletType.contains(ELECTRUM_STD);
        }

        public static boolean isElectrumSw(String walletType) {
            return walletType != null && walletType.contains(ELECTRUM_SW);
        }

        /**
         * The coin symbol of a private key wallet type: "cm_eth" gives "ETH". Any other type gives
         * "".
         */
        public static String getCoinSymbol(String walletType) {
            String base = base(walletType);
            if (base.startsWith("cm_")) {
                return base.substring(3).toUpperCase(java.util.Locale.ROOT);
            }
            return "";
        }
    }
}
