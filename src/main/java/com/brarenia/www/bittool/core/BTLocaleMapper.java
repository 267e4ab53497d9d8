package com.brarenia.www.bittool.core;

import com.brarenia.www.app.BrareniaApp;

import java.util.Locale;

/**
 * Maps the app's selected locale to the answer language sent to the API. Locales without a
 * mapping fold to en.
 */
public final class BTLocaleMapper {
    private BTLocaleMapper() {}

    /** The app's language bucket (e.g. en, zh-Hans, zh-Hant, pt-BR, id, fil, or the raw language). */
    public static String ownbitLanguageCode() {
        Locale locale = BrareniaApp.get().getSelectedLocale();
        // With no selected locale the bucket is en, so apiLocale is en too.
        if (locale == null) return "en";

        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            // Chinese splits on region or a Hant variant; any other region, or none, is
            // Simplified.
            boolean hant = "TW".equals(country) || "HK".equals(country)
                    || "Hant".equals(locale.getVariant());
            return hant ? "zh-Hant" : "zh-Hans";
        } else if ("pt".equals(language)) {
            return "pt-BR";
        } else if ("in".equals(language)) {
            return "id";
        } else if ("tl".equals(language)) {
            return "fil";
        }
        return language;
    }

    /** The API locale for the app's language; anything unmapped is en. */
    public static String apiLocale() {
        // Buckets not listed, such as id or fil, fall to en, so hasNativeAnswerLanguage is false
        // for them; en and ja give true.
        switch (ownbitLanguageCode()) {
            case "zh-Hans": return "zh-CN";
            case "zh-Hant": return "zh-TW";
            case "ja": return "ja";
            case "ko": return "ko";
            case "de": return "de";
            case "es": return "es";
            case "fr": return "fr";
            case "ru": return "ru";
            case "pt-BR":
            case "pt-PT": return "pt";
            default: return "en";
        }
    }

    /**
     * True when answers come in the user's own language: the UI is English, or the language maps
     * to a non-English API locale.
     */
    public static boolean hasNativeAnswerLanguage() {
        // A non-English language that folds to "en" has no native answer language.
        return "en".equals(ownbitLanguageCode()) || !"en".equals(apiLocale());
    }
}
