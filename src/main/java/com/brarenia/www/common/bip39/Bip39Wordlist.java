package com.brarenia.www.common.bip39;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The BIP-39 word lists plus a per-language lookup index.
 *
 * <p>Each list is 2048 words at a fixed offset ({@value #LANGUAGE_COUNT} lists ×
 * {@value #WORDS_PER_LANGUAGE} = {@value #TOTAL_WORDS} lines), English first.
 */
public final class Bip39Wordlist {

    public static final int LANGUAGE_ENGLISH = 0;
    public static final int LANGUAGE_COUNT = 8;
    public static final int WORDS_PER_LANGUAGE = 2048;
    public static final int TOTAL_WORDS = LANGUAGE_COUNT * WORDS_PER_LANGUAGE;

    /** All lists, in file order, at {@code language * WORDS_PER_LANGUAGE + index}. */
    private final List<String> words;
    /** NFKD-normalised word → index, per language. */
    private final List<Map<String, Integer>> indexes;

    private Bip39Wordlist(List<String> words) {
        this.words = words;
        List<Map<String, Integer>> built = new ArrayList<>(LANGUAGE_COUNT);
        for (int language = 0; language < LANGUAGE_COUNT; language++) {
            // A capacity of 4096 holds 2048 entries under the default 0.75 load factor (threshold
            // 3072) without rehashing.
            Map<String, Integer> map = new HashMap<>(WORDS_PER_LANGUAGE * 2);
            for (int i = 0; i < WORDS_PER_LANGUAGE; i++) {
                // Keys are NFKD forms, so composed and decomposed input both match. Values are
                // 0..2047 within that language; a word repeated in one list keeps its last index.
                map.put(nfkd(words.get(language * WORDS_PER_LANGUAGE + i)), i);
            }
            built.add(map);
        }
        this.indexes = Collections.unmodifiableList(built);
    }

    /**
     * Parses the asset stream. Returns {@code null} if the stream is missing, unreadable or does
     * not hold exactly {@link #TOTAL_WORDS} words.
     *
     * @param in source of the concatenated word lists; closed by this method.
     */
    public static Bip39Wordlist from(InputStream in) {
        if (in == null) {
            return null;
        }
        List<String> words = new ArrayList<>(TOTAL_WORDS);
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(in, Charset.forName("UTF-8")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim();
                // Blank lines are skipped and lines are trimmed, so neither affects the word count
                // or the offsets.
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        } catch (Exception e) {
            return null;
        }
        // Requiring exactly 16384 non-blank lines guarantees every language * 2048 + i lookup in
        // the constructor is in range.
        if (words.size() != TOTAL_WORDS) {
            return null;
        }
        return new Bip39Wordlist(words);
    }

    /**
     * NFKD normalisation, applied to user input and list words alike so the two agree.
     */
    public static String nfkd(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFKD);
    }

    public String wordAt(int language, int index) {
        // Only the overall list bounds the index; an index outside 0..2047 reads a neighbouring
        // language's word or throws.
        return words.get(language * WORDS_PER_LANGUAGE + index);
    }

    /** @return the index of {@code word} in {@code language}'s list, or {@code -1} if absent. */
    public int indexOf(int language, String word) {
        // Lookup only NFKD-normalises the input; it does not lower-case it, so callers pass
        // lower-cased words.
        Integer index = indexes.get(language).get(nfkd(word));
        return index == null ? -1 : index;
    }

    public boolean contains(String word) {
        for (int language = 0; language < LANGUAGE_COUNT; language++) {
            if (indexOf(language, word) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Languages whose word lists contain <em>every</em> supplied word.
     */
    public List<Integer> languagesContainingAll(List<String> phrase) {
        List<Integer> matches = new ArrayList<>(LANGUAGE_COUNT);
        for (int language = 0; language < LANGUAGE_COUNT; language++) {
            boolean all = true;
            for (String word : phrase) {
                if (indexOf(language, word) < 0) {
                    all = false;
                    break;
                }
            }
            if (all) {
                matches.add(language);
            }
        }
        return matches;
    }

    /**
     * English words starting with {@code prefix}, in list order. Stops after {@code limit} hits.
     */
    public List<String> englishSuggestions(String prefix, int limit) {
        List<String> out = new ArrayList<>();
        if (prefix == null || prefix.isEmpty() || limit <= 0) {
            return out;
        }
        // Only the prefix is lower-cased; list words are compared as stored, without NFKD.
        String needle = prefix.toLowerCase(Locale.ROOT);
        int start = LANGUAGE_ENGLISH * WORDS_PER_LANGUAGE;
        int end = start + WORDS_PER_LANGUAGE;
        for (int i = start; i < end; i++) {
            String word = words.get(i);
            if (word.startsWith(needle)) {
                out.add(word);
                if (out.size() >= limit) {
                    break;
                }
            }
        }
        return out;
    }
}
