package com.brarenia.www.common.bip39;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Offline BIP-39 checks.
 *
 * <p>A valid BIP-39 mnemonic has two properties that are checkable with no network and no
 * passphrase:
 * <ul>
 *   <li>every word is in one of the word lists, and</li>
 *   <li>the trailing checksum bits equal the leading bits of {@code SHA256(entropy)}.</li>
 * </ul>
 *
 * <p>A correct checksum does <em>not</em> mean the phrase derives a wallet that actually holds
 * funds.
 */
public final class Bip39Validator {

    /** The only word counts BIP-39 defines. */
    private static final int[] VALID_COUNTS = {12, 15, 18, 21, 24};

    private Bip39Validator() {
    }

    /**
     * Why a mnemonic was rejected, in the order the checks are made.
     */
    public enum Problem {
        /** The offline word list did not load, so the phrase cannot be checked. */
        WORDLIST_UNAVAILABLE,
        EMPTY,
        /** At least one token is not in any of the word lists. */
        INVALID_WORDS,
        /** All words are real but the count is not 12/15/18/21/24. */
        WORD_COUNT,
        /** All words are real and the count is valid, but the checksum does not match. */
        CHECKSUM,
        /** Structurally valid. (This is not a guarantee that the wallet holds funds.) */
        NONE
    }

    /** Result of {@link #check(String, Bip39Wordlist)}. */
    public static final class Result {
        public final Problem problem;
        /** The input, trimmed and normalised. */
        public final String normalized;
        /** The words of the normalised input. */
        public final List<String> words;
        /** Words present in no word list. Empty unless {@code problem} is INVALID_WORDS. */
        public final List<String> invalidWords;
        /** Languages that contain every word and produce a matching checksum. */
        public final List<Integer> languages;

        Result(Problem problem, String normalized, List<String> words,
               List<String> invalidWords, List<Integer> languages) {
            this.problem = problem;
            this.normalized = normalized;
            this.words = Collections.unmodifiableList(words);
            this.invalidWords = Collections.unmodifiableList(invalidWords);
            this.languages = Collections.unmodifiableList(languages);
        }

        public boolean isValid() {
            return problem == Problem.NONE;
        }
    }

    /**
     * Runs the offline checks.
     *
     * @return never {@code null}
     */
    public static Result check(String phrase, Bip39Wordlist wordlist) {
        String normalized = normalize(phrase);
        // "".split(" ") yields one empty word, so empty input must map to an empty list for the
        // EMPTY check to work.
        List<String> words = normalized.isEmpty() ? new ArrayList<>()
                : new ArrayList<>(Arrays.asList(normalized.split(" ")));
        List<String> invalid = new ArrayList<>();
        List<Integer> languages = new ArrayList<>();

        // This check comes before the empty check, so a missing list wins even for blank input;
        // normalized and words are still filled in.
        if (wordlist == null) {
            return new Result(Problem.WORDLIST_UNAVAILABLE, normalized, words, invalid, languages);
        }
        if (words.isEmpty()) {
            return new Result(Problem.EMPTY, normalized, words, invalid, languages);
        }

        // contains() accepts a word from any list, so a phrase that mixes lists passes here and
        // the later per-language step finds no language, reporting CHECKSUM.
        for (String word : words) {
            if (!wordlist.contains(word)) {
                invalid.add(word);
            }
        }
        if (!invalid.isEmpty()) {
            return new Result(Problem.INVALID_WORDS, normalized, words, invalid, languages);
        }
        if (!isValidCount(words.size())) {
            return new Result(Problem.WORD_COUNT, normalized, words, invalid, languages);
        }

        // More than one language can match; each is kept separately, and the phrase is valid if
        // any of them checksums.
        for (int language : wordlist.languagesContainingAll(words)) {
            if (checksumOk(words, language, wordlist)) {
                languages.add(language);
            }
        }
        return new Result(languages.isEmpty() ? Problem.CHECKSUM : Problem.NONE,
                normalized, words, invalid, languages);
    }

    /** True if {@code wordCount} is a length BIP-39 defines. */
    public static boolean isValidCount(int wordCount) {
        for (int count : VALID_COUNTS) {
            if (count == wordCount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cheap heuristic for “does this text look like a BIP-39 phrase?”: at least 12 tokens, and
     * either a run of 11 known words or at least 80% known words.
     */
    public static boolean looksLikeMnemonic(String text, Bip39Wordlist wordlist) {
        if (text == null || wordlist == null) {
            return false;
        }
        String t = text.trim();
        // The length cap bounds the work done on large pasted text.
        if (t.isEmpty() || t.length() > 600) {
            return false;
        }
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            // Any of these characters rejects the text at once, before tokenising.
            if ("{}[]\"'/\\=_@<>|&%$^~+*?".indexOf(c) >= 0) {
                return false;
            }
        }
        List<String> tokens = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            boolean sep = Character.isWhitespace(c) || Character.isSpaceChar(c)
                    || c == ',' || c == ';' || c == '，' || c == '；' || c == '、' || c == '。';
            if (sep) {
                if (current.length() > 0) {
                    tokens.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            tokens.add(current.toString());
        }
        // A single unspaced run of 12 or more Han characters is split into one token per
        // character, matching normalize().
        if (tokens.size() == 1 && tokens.get(0).length() >= 12
                && isAllHan(tokens.get(0))) {
            String run = tokens.get(0);
            tokens = new ArrayList<>(run.length());
            for (int i = 0; i < run.length(); i++) {
                tokens.add(String.valueOf(run.charAt(i)));
            }
        }

        int valid;
        int dict;
        int run;
        int bestRun;
        valid = 0;
        dict = 0;
        run = 0;
        bestRun = 0;
        for (String tok : tokens) {
            // Leading and trailing digits and punctuation are stripped so numbered or comma-listed
            // phrases like "1.apple," still count.
            String u = tok.replaceAll("^[0-9\\p{Punct}]+", "")
                    .replaceAll("[0-9\\p{Punct}]+$", "");
            u = u.toLowerCase(Locale.ROOT);
            // Tokens that were only digits or punctuation do not count toward the 12-token
            // minimum.
            if (u.isEmpty()) {
                continue;
            }
            valid++;
            if (wordlist.contains(u)) {
                dict++;
                run++;
                bestRun = Math.max(bestRun, run);
            } else {
                run = 0;
            }
        }
        if (valid < 12) {
            return false;
        }
        // Eleven consecutive known words are enough even if the surrounding text has many unknown
        // tokens.
        if (bestRun >= 11) {
            return true;
        }
        // Integer form of dict/valid >= 80%. With 12 counted tokens, 10 known words pass (1000 >=
        // 960) and 9 fail (900 < 960).
        return dict * 100 >= valid * 80;
    }

    /**
     * Derives ENT+CS bits from the first {@code wordCount * 11} bits of the word indices, then
     * compares the trailing checksum against {@code SHA256(entropy)}.
     *
     * <p>Returns {@code false} rather than throwing if the digest is unavailable.
     */
    private static boolean checksumOk(List<String> words, int language, Bip39Wordlist wordlist) {
        // Each word carries 11 bits; one checksum bit per 32 entropy bits. 12 words: 132 bits =
        // 128 entropy + 4 checksum (16 bytes); 24 words: 264 = 256 + 8.
        int totalBits = words.size() * 11;
        int checksumBits = totalBits / 33;
        int entropyBits = totalBits - checksumBits; // == totalBits * 32 / 33
        // Any count outside the BIP-39 set, e.g. 13 words (143 bits, 139 entropy), leaves a
        // partial byte and is rejected here.
        if (entropyBits % 8 != 0) {
            return false;
        }

        boolean[] bits = new boolean[totalBits];
        int pos = 0;
        for (String word : words) {
            int index = wordlist.indexOf(language, word);
            if (index < 0) {
                return false;
            }
            // Indices are 0..2047, so 11 bits hold each one; bits are written most significant
            // first so the words concatenate in order.
            for (int b = 10; b >= 0; b--) {
                bits[pos++] = ((index >> b) & 1) == 1;
            }
        }

        byte[] entropy = new byte[entropyBits / 8];
        for (int i = 0; i < entropyBits; i++) {
            if (bits[i]) {
                entropy[i / 8] |= (byte) (1 << (7 - (i % 8)));
            }
        }

        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(entropy);
        } catch (Exception e) {
            return false;
        }
        for (int i = 0; i < checksumBits; i++) {
            // The checksum is the leading bits of the hash, most significant first; at most 8
            // bits, so only hash[0] is ever read.
            boolean expected = ((hash[i / 8] >> (7 - (i % 8))) & 1) == 1;
            if (bits[entropyBits + i] != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collapses whitespace, lower-cases, and splits a phrase made only of Han characters into one
     * word per character.
     */
    public static String normalize(String phrase) {
        // Null input becomes "", which check() reports as EMPTY once a list is loaded.
        if (phrase == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(phrase.length());
        for (int i = 0; i < phrase.length(); i++) {
            char c = phrase.charAt(i);
            // Drop BOM / zero-width space; fold any whitespace or space separator into an ASCII
            // space.
            if (c == '\uFEFF' || c == '\u200B') {
                continue;
            }
            if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
                sb.append(' ');
            } else {
                sb.append(c);
            }
        }
        // Locale.ROOT keeps lower-casing independent of the device locale.
        String s = sb.toString().trim().replaceAll(" {2,}", " ").toLowerCase(Locale.ROOT);

        // A phrase of only Han characters is treated as one word per character, whether or not
        // it was typed with spaces.
        String compact = s.replace(" ", "");
        if (!compact.isEmpty() && isAllHan(compact)) {
            StringBuilder spaced = new StringBuilder(compact.length() * 2);
            for (int i = 0; i < compact.length(); i++) {
                if (i > 0) {
                    spaced.append(' ');
                }
                spaced.append(compact.charAt(i));
            }
            return spaced.toString();
        }
        return s;
    }

    private static boolean isAllHan(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.UnicodeScript.of(s.charAt(i)) != Character.UnicodeScript.HAN) {
                return false;
            }
        }
        return true;
    }

    static byte[] utf8(String s) {
        return s.getBytes(Charset.forName("UTF-8"));
    }
}
