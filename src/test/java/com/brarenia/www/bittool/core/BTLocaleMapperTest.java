package com.brarenia.www.bittool.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The answer language the assistant asks for, from the language chosen in the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BTLocaleMapperTest {

    @After
    public void endProcess() {
        Screens.endProcess();
    }

    private static void choose(Locale locale) {
        BrareniaApp.get().getAppModel().setSelectedLocale(locale);
    }

    @Test
    public void chosenLanguageSetsTheAnswerLanguage() {
        choose(Locale.TRADITIONAL_CHINESE);
        assertEquals("zh-Hant", BTLocaleMapper.ownbitLanguageCode());
        assertEquals("zh-TW", BTLocaleMapper.apiLocale());

        choose(Locale.forLanguageTag("zh-Hans-CN"));
        assertEquals("zh-CN", BTLocaleMapper.apiLocale());

        choose(new Locale("pt", "BR"));
        assertEquals("pt", BTLocaleMapper.apiLocale());
        assertTrue(BTLocaleMapper.hasNativeAnswerLanguage());

        // Indonesian has no answer language of its own: answers come in English.
        choose(new Locale("in", "ID"));
        assertEquals("id", BTLocaleMapper.ownbitLanguageCode());
        assertEquals("en", BTLocaleMapper.apiLocale());
        assertFalse(BTLocaleMapper.hasNativeAnswerLanguage());

        // A language the app does not offer falls back to English.
        choose(Locale.forLanguageTag("nl-NL"));
        assertEquals("en", BTLocaleMapper.ownbitLanguageCode());
        assertTrue(BTLocaleMapper.hasNativeAnswerLanguage());
    }
}
