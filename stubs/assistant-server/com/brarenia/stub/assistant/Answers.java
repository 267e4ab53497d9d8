/*
 * Part of the assistant server's stand-in (see AssistantServer): the reply to a question, put
 * together from the question's text and the context the app sent with it (its locale, depth and
 * attachments) by plain rules, no AI: addresses and transaction hashes found in the text are named
 * and their format checked, assets of assistant-data.json are looked up, and attachments are read.
 */
package com.brarenia.stub.assistant;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Answers {

    private Answers() {
    }

    static final class Answer {
        final String markdown;
        final JsonArray blocks;
        final JsonObject result;
        /** The workers the answer went through, one event pair each. */
        final List<String> steps;

        Answer(String markdown, JsonArray blocks, JsonObject result, List<String> steps) {
            this.markdown = markdown;
            this.blocks = blocks;
            this.result = result;
            this.steps = steps;
        }
    }

    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final Pattern BTC_BASE58 = Pattern.compile("\\b[13mn2][1-9A-HJ-NP-Za-km-z]{25,34}\\b");
    private static final Pattern BTC_BECH32 = Pattern.compile("\\b(bc1|tb1)[02-9ac-hj-np-z]{8,87}\\b");
    private static final Pattern EVM = Pattern.compile("\\b0x[0-9a-fA-F]{40}\\b");
    private static final Pattern TX_HASH = Pattern.compile("\\b(0x)?[0-9a-fA-F]{64}\\b");

    static Answer answer(Catalog catalog, String question, String locale, String depth, List<Files.Stored> files) {
        List<String> findings = new ArrayList<>();
        JsonArray evidence = new JsonArray();
        List<String> steps = new ArrayList<>();
        steps.add("reader");

        Matcher m = BTC_BASE58.matcher(question);
        while (m.find()) {
            String kind = base58Kind(m.group());
            if (kind != null) {
                findings.add("`" + m.group() + "` is a Bitcoin " + kind + " address; its checksum is valid.");
                evidence.add(item("DERIVED", "Base58Check checksum of " + m.group() + " verified"));
            }
        }
        m = BTC_BECH32.matcher(question);
        while (m.find()) {
            String witness = m.group().length() == 42 ? "P2WPKH" : m.group().length() == 62 ? "P2WSH or P2TR" : "SegWit";
            findings.add("`" + m.group() + "` is a Bitcoin native SegWit (bech32, " + witness + ") address on "
                    + (m.group().startsWith("bc1") ? "mainnet." : "testnet."));
            evidence.add(item("INFERRED", "Address kind of " + m.group() + " read from its prefix and length"));
        }
        m = EVM.matcher(question);
        while (m.find()) {
            JsonObject token = catalog.asset(m.group());
            findings.add("`" + m.group() + "` is an EVM address" + (token != null
                    ? ": the contract of " + token.get("name").getAsString() + " (" + token.get("symbol").getAsString() + ")."
                    : "."));
            evidence.add(item(token != null ? "CONFIRMED" : "INFERRED", "Format of " + m.group()));
        }
        m = TX_HASH.matcher(question);
        while (m.find()) {
            findings.add("`" + m.group() + "` looks like a transaction hash (" + (m.group().startsWith("0x") ? "EVM" : "Bitcoin-style")
                    + "); no chain was queried for it.");
        }
        if (!findings.isEmpty()) steps.add("address-check");

        String upper = " " + question.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]+", " ") + " ";
        for (JsonElement e : catalog.assets()) {
            JsonObject a = e.getAsJsonObject();
            String name = a.get("name").getAsString();
            if (upper.contains(" " + a.get("symbol").getAsString() + " ") || upper.contains(" " + name.toUpperCase(Locale.ROOT) + " ")) {
                findings.add(name + " (" + a.get("symbol").getAsString() + ") is at $" + a.get("price").getAsString()
                        + ", " + a.get("change24hPct").getAsString() + "% over the day (sample data).");
                evidence.add(item("PROVIDER_ASSERTED", name + " price from the sample catalog"));
                if (!steps.contains("market")) steps.add("market");
            }
        }

        List<String> read = new ArrayList<>();
        for (Files.Stored f : files) {
            String line = "`" + f.fileName + "` (" + f.contentType + ", " + f.size + " bytes)";
            if (f.isText() && f.bytes != null) {
                String text = new String(f.bytes, StandardCharsets.UTF_8);
                String[] lines = text.split("\r?\n");
                String first = lines.length == 0 ? "" : lines[0].trim();
                line += ", " + lines.length + (lines.length == 1 ? " line" : " lines")
                        + (first.isEmpty() ? "" : ", starting \u201c" + (first.length() > 80 ? first.substring(0, 80) + "\u2026" : first) + "\u201d");
            }
            read.add(line);
            evidence.add(item("CONFIRMED", "Received " + f.fileName + " (" + f.size + " bytes)"));
        }
        if (!read.isEmpty()) steps.add("files");

        StringBuilder md = new StringBuilder();
        String q = question.trim();
        md.append("You asked: \u201c").append(q.length() > 280 ? q.substring(0, 280) + "\u2026" : q).append("\u201d\n\n");
        md.append("**What the question holds**\n");
        if (findings.isEmpty()) md.append("- No address, transaction hash or known asset in it.\n");
        for (String f : findings) md.append("- ").append(f).append('\n');
        if (!read.isEmpty()) {
            md.append("\n**Attachments**\n");
            for (String r : read) md.append("- ").append(r).append('\n');
        }
        md.append("\nAnswered in ").append(locale == null ? "en" : locale)
                .append("DEEP".equals(depth) ? ", in depth" : "").append(".\n\n")
                .append("Put together by the local stand-in from the question and what the app sent with it; no model was asked.");

        JsonArray blocks = new JsonArray();
        if (evidence.size() > 0) {
            JsonObject block = new JsonObject();
            block.addProperty("type", "EVIDENCE_LIST");
            block.addProperty("title", "How this was found");
            block.addProperty("priority", 60);
            block.addProperty("defaultCollapsed", false);
            block.add("items", evidence);
            blocks.add(block);
        }
        JsonObject result = new JsonObject();
        JsonArray limitations = new JsonArray();
        limitations.add("No chain data was looked up");
        result.add("limitations", limitations);
        return new Answer(md.toString(), blocks, result, steps);
    }

    private static JsonObject item(String type, String statement) {
        JsonObject o = new JsonObject();
        o.addProperty("evidenceType", type);
        o.addProperty("statement", statement);
        o.addProperty("provider", "stand-in");
        return o;
    }

    /** The kind of a Base58Check Bitcoin address from its version byte, or null when its checksum fails. */
    static String base58Kind(String address) {
        BigInteger n = BigInteger.ZERO;
        for (char c : address.toCharArray()) {
            int digit = BASE58.indexOf(c);
            if (digit < 0) return null;
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(digit));
        }
        byte[] raw = n.toByteArray();
        int leading = 0;
        while (leading < address.length() && address.charAt(leading) == '1') leading++;
        int start = raw.length > 1 && raw[0] == 0 ? 1 : 0;
        byte[] bytes = new byte[leading + raw.length - start];
        System.arraycopy(raw, start, bytes, leading, raw.length - start);
        if (bytes.length != 25) return null;
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] check = sha.digest(sha.digest(Arrays.copyOf(bytes, 21)));
            if (!Arrays.equals(Arrays.copyOfRange(check, 0, 4), Arrays.copyOfRange(bytes, 21, 25))) return null;
        } catch (Exception e) {
            return null;
        }
        switch (bytes[0] & 0xff) {
            case 0x00: return "legacy (P2PKH) mainnet";
            case 0x05: return "script (P2SH) mainnet";
            case 0x6f: return "legacy (P2PKH) testnet";
            case 0xc4: return "script (P2SH) testnet";
            default: return null;
        }
    }
}
