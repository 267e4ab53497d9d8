package com.brarenia.www.common.bip39;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The offline BIP-39 checks over the app's own word-list asset: what a pasted or scanned phrase is
 * judged to be.
 */
public class Bip39ValidatorTest {

    private static Bip39Wordlist wordlist;

    @BeforeClass
    public static void loadAsset() throws Exception {
        wordlist = Bip39Wordlist.from(new FileInputStream("src/main/assets/bitcoin/mnemonic_words.txt"));
    }

    private static String repeat(String word, int times) {
        return String.join(" ", Collections.nCopies(times, word));
    }

    @Test
    public void validPhrasesPassWhateverTheirPastedForm() {
        // Standard vector (entropy 7f..7f), pasted with capitals, a zero-width space, a tab and a
        // line break.
        Bip39Validator.Result r = Bip39Validator.check(
                "  Legal winner\u200B thank\tyear wave  sausage\nworth useful legal winner thank YELLOW ",
                wordlist);
        assertEquals(Bip39Validator.Problem.NONE, r.problem);
        assertEquals("legal winner thank year wave sausage worth useful legal winner thank yellow", r.normalized);
        assertEquals(Collections.singletonList(Bip39Wordlist.LANGUAGE_ENGLISH), r.languages);

        // 24 words: eight checksum bits (entropy 0 gives "art").
        assertTrue(Bip39Validator.check(repeat("abandon", 23) + " art", wordlist).isValid());

        // Han phrase typed without spaces: one word per character; both Chinese lists hold it.
        Bip39Validator.Result zh = Bip39Validator.check("的的的的的的的的的的的在", wordlist);
        assertEquals(Bip39Validator.Problem.NONE, zh.problem);
        assertEquals(12, zh.words.size());
        assertEquals(Arrays.asList(1, 2), zh.languages);
    }

    @Test
    public void rejectionsNameTheFirstFailingCheck() {
        assertEquals(Bip39Validator.Problem.WORDLIST_UNAVAILABLE, Bip39Validator.check("abandon", null).problem);
        assertEquals(Bip39Validator.Problem.EMPTY, Bip39Validator.check(" \u200B ", wordlist).problem);

        Bip39Validator.Result typo = Bip39Validator.check(repeat("abandon", 11) + " abuot", wordlist);
        assertEquals(Bip39Validator.Problem.INVALID_WORDS, typo.problem);
        assertEquals(Collections.singletonList("abuot"), typo.invalidWords);

        assertEquals(Bip39Validator.Problem.WORD_COUNT,
                Bip39Validator.check(repeat("abandon", 10) + " about", wordlist).problem);
        // Right words and count, wrong last word.
        assertEquals(Bip39Validator.Problem.CHECKSUM, Bip39Validator.check(repeat("abandon", 12), wordlist).problem);
        // Words of two lists (English and Japanese) never checksum together.
        assertEquals(Bip39Validator.Problem.CHECKSUM,
                Bip39Validator.check(repeat("abandon", 11) + " あいさつ", wordlist).problem);
    }

    @Test
    public void scannedTextLooksLikeAPhraseOnlyWhenMostlyWords() {
        // Numbered and comma-listed phrases count.
        assertTrue(Bip39Validator.looksLikeMnemonic(
                "1.legal 2.winner 3.thank 4.year 5.wave 6.sausage 7.worth 8.useful 9.legal 10.winner 11.thank 12.yellow",
                wordlist));
        assertTrue(Bip39Validator.looksLikeMnemonic(
                "legal, winner, thank, year, wave, sausage, worth, useful, legal, winner, thank, yellow", wordlist));
        // 10 of 12 known words pass (80%), 9 of 12 fail when no run of 11 is there.
        assertTrue(Bip39Validator.looksLikeMnemonic(
                "legal winner qqq year wave sausage worth zzz legal winner thank yellow", wordlist));
        assertFalse(Bip39Validator.looksLikeMnemonic(
                "legal winner qqq year wave sausage worth zzz legal xxx thank yellow", wordlist));
        // Payment URIs and addresses are never taken for a phrase.
        assertFalse(Bip39Validator.looksLikeMnemonic(
                "bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT?amount=0.5", wordlist));
        assertFalse(Bip39Validator.looksLikeMnemonic("0x52908400098527886E0F7030069857D2E4169EE7", wordlist));
        assertFalse(Bip39Validator.looksLikeMnemonic(repeat("abandon", 11), wordlist));
    }
}
