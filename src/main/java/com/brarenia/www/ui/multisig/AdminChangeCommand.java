/*
 * Parses and formats a colon-separated admin remark of the form
 * admin:<type>:<min>:<max>:<walletId^weight|...> into an object whose public fields hold the
 * command type, two counts and two parallel lists of wallet ids and weights. parse builds a new
 * object on every call. It reports any rejection by leaving or resetting type to NONE rather than
 * throwing, so callers must check type before using the other fields, which may be partly filled.
 * toString rebuilds the remark text and toShortString builds a one-line summary; both return an
 * empty string for NONE.
 */
package com.brarenia.www.ui.multisig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdminChangeCommand {

    public enum CmdType {
        CHANGE_OWNERS,
        CHANGE_SIGNERS,
        NONE
    }

    /**
     * NONE is both the starting value and the rejection marker that each failure path in parse
     * sets.
     */
    public CmdType type = CmdType.NONE;
    public short minCount = 0;
    public short maxCount = 0;
    public List<String> walletIds = new ArrayList<>();
    public List<Short> weights = new ArrayList<>();

    public static AdminChangeCommand parse(String msg) {
        AdminChangeCommand out = new AdminChangeCommand();
        if (msg == null) {
            return out;
        }

        String remark = msg.trim();
        if (!remark.startsWith("admin:")) {
            return out;
        }

        // The limit of 5 keeps any further colons inside the wallet payload, so
        // "admin:changeOwners:2:3:a^1|b:c^2" gives parts[4] = "a^1|b:c^2"; a remark with fewer
        // than five sections is rejected.
        String[] parts = remark.split(":", 5);
        if (parts.length != 5) {
            return out;
        }

        // Matching ignores case, so "changeOwners" and "CHANGESIGNERS" both match; Locale.ROOT
        // keeps the lowercasing independent of the device locale.
        String cmd = parts[1].trim().toLowerCase(Locale.ROOT);
        switch (cmd) {
            case "changeowners":
                out.type = CmdType.CHANGE_OWNERS;
                break;
            case "changesigners":
                out.type = CmdType.CHANGE_SIGNERS;
                break;
            default:
                out.type = CmdType.NONE;
                return out;
        }

        // Non-numeric text or a value outside the short range rejects the command; minCount may
        // already hold a value when parsing maxCount fails.
        try {
            out.minCount = Short.parseShort(parts[2].trim());
            out.maxCount = Short.parseShort(parts[3].trim());
        } catch (NumberFormatException e) {
            out.type = CmdType.NONE;
            return out;
        }

        String walletPayload = parts[4].trim();
        if (walletPayload.isEmpty()) {
            out.type = CmdType.NONE;
            return out;
        }

        // Items are split on '|' and each item on its first '^' only, so "w1^2|w2^3" gives ids
        // [w1, w2] and weights [2, 3]; an item without '^', with a blank id, or with weight text
        // that is not a short rejects the whole command.
        String[] items = walletPayload.split("\\|");
        List<String> ids = new ArrayList<>(items.length);
        List<Short> list = new ArrayList<>(items.length);
        for (String item : items) {
            String[] kv = item.split("\\^", 2);
            if (kv.length != 2) {
                out.type = CmdType.NONE;
                return out;
            }
            String walletId = kv[0].trim();
            if (walletId.isEmpty()) {
                out.type = CmdType.NONE;
                return out;
            }
            short weight;
            try {
                weight = Short.parseShort(kv[1].trim());
            } catch (NumberFormatException e) {
                out.type = CmdType.NONE;
                return out;
            }
            ids.add(walletId);
            list.add(weight);
        }
        // The lists are assigned only after every item has parsed, so a rejected item leaves both
        // fields as empty lists.
        out.walletIds = ids;
        out.weights = list;

        // basic validation: 1<=min<=max<=9; ids not empty; maxCount==wallet id count; weights size and range
        if (out.minCount < 1 || out.minCount > out.maxCount || out.maxCount > 9
                || out.walletIds.isEmpty() || out.maxCount != out.walletIds.size()) {
            out.type = CmdType.NONE;
            return out;
        }
        // Reaching here requires 1 <= min <= max <= 9 and a wallet count equal to max, e.g. "2:3"
        // with three items passes while "2:3" with two items was rejected above.
        if (out.weights.size() != out.walletIds.size()) {
            out.type = CmdType.NONE;
            return out;
        }
        // Each weight must lie from 1 to 9; the first weight out of range sets NONE and stops the
        // loop, but the parsed counts and lists stay filled.
        for (Short w : out.weights) {
            if (w == null || w < 1 || w > 9) {
                out.type = CmdType.NONE;
                break;
            }
        }

        return out;
    }

    /**
     * Format: admin:<type>:<min>:<max>:<walletId^weight|...>
     */
    @Override
    public String toString() {
        if (type == CmdType.NONE) {
            return "";
        }

        String cmd;
        switch (type) {
            case CHANGE_OWNERS:
                cmd = "changeOwners";
                break;
            case CHANGE_SIGNERS:
                cmd = "changeSigners";
                break;
            default:
                return "";
        }

        StringBuilder payload = new StringBuilder();
        for (int i = 0; i < walletIds.size(); i++) {
            if (i > 0) {
                payload.append('|');
            }
            String walletId = walletIds.get(i);
            // A missing weight at an index defaults to 1, so the lists need not match in length
            // when the fields are set directly.
            short weight = i < weights.size() ? weights.get(i) : 1;
            payload.append(walletId).append('^').append(weight);
        }
        // Type names are written in camelCase and parse lowercases before matching, so parsed
        // output round-trips, e.g. CHANGE_OWNERS, 2, 3, [a, b, c], [1, 1, 2] gives
        // "admin:changeOwners:2:3:a^1|b^1|c^2".
        return "admin:" + cmd + ":" + minCount + ":" + maxCount + ":" + payload;
    }

    /**
     * Build a user-friendly one-line summary for UI display.
     */
    public String toShortString() {
        if (type != CmdType.CHANGE_OWNERS && type != CmdType.CHANGE_SIGNERS) {
            return "";
        }

        // Example output: "Owner 2-3, a (the_weight: 1), c (the_weight: 2)", with the label text
        // coming from localize.
        String kind = type == CmdType.CHANGE_OWNERS ? "Owner" : "Signer";
        StringBuilder out = new StringBuilder();
        out.append(kind).append(' ').append(minCount).append('-').append(maxCount);
        for (int i = 0; i < walletIds.size(); i++) {
            String walletId = walletIds.get(i);
            short weight = i < weights.size() ? weights.get(i) : 1;
            out.append(", ").append(walletId).append(" (")
                    .append(localize("the_weight")).append(": ")
                    .append(weight).append(')');
        }
        return out.toString();
    }

    private static String localize(String key) {
        // Returns the key unchanged.
        return key;
    }
}
