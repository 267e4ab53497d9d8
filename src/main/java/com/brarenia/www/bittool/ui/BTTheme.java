/*
 * Supplies a fixed light or dark color set for the BitTool analysis views. `of` decides night
 * mode, first from the app's theme flag and otherwise from the context's uiMode, and then hands
 * that flag to the private constructor. The constructor assigns one branch of base colors, then
 * derives the soft tints and the series palette from them. The tint methods map verdict and
 * severity strings onto these finished colors.
 */
package com.brarenia.www.bittool.ui;

import android.content.Context;
import android.graphics.Color;

import com.brarenia.www.app.BrareniaApp;

/**
 * BitTool 分析模块配色。
 *
 * <p>跟随 App 明暗（{@code BrareniaApp.isThemeNight()}），构造时按明/暗取一套固定色值。
 */
public final class BTTheme {
    public final boolean dark;

    public final int bg;
    public final int bgDeep;
    public final int surface;
    public final int surface2;
    public final int surface3;
    public final int text;
    public final int text2;
    public final int text3;
    public final int border;
    public final int borderStrong;
    public final int accent;
    public final int accentText;
    public final int danger;
    public final int success;
    public final int warning;
    public final int info;
    public final int codeBg;

    // 柔和底色（语义色加低透明度）
    public final int accentSoft;
    public final int dangerSoft;
    public final int successSoft;
    public final int warningSoft;
    public final int infoSoft;

    // 品牌渐变
    public final int brandA;
    public final int brandB;

    /** 序列配色盘 */
    public final int[] seriesPalette;

    /**
     * Order matters here: the soft tints and the series palette read accent, info and the other
     * base colors, so they must stay after the light/dark branch that assigns them.
     */
    private BTTheme(boolean dark) {
        this.dark = dark;
        if (!dark) {
            bg = 0xFFF7F7F5;          // #f7f7f5
            bgDeep = 0xFFF1F1EE;      // #f1f1ee
            surface = 0xFFFFFFFF;     // #ffffff
            surface2 = 0xFFF4F4F2;    // #f4f4f2（高 2）
            surface3 = 0xFFECECE9;    // #ecece9（高 3）
            text = 0xFF1C1C21;        // #1c1c21
            text2 = 0xFF5B5B66;       // #5b5b66
            text3 = 0xFF8F8F99;       // #8f8f99
            border = 0xFFE5E5E1;      // #e5e5e1
            borderStrong = 0xFFD6D6D1; // #d6d6d1
            accent = 0xFF5B5BD6;      // #5b5bd6
            accentText = 0xFF4F4FC4;  // #4f4fc4
            danger = 0xFFDC3D43;      // #dc3d43
            success = 0xFF299764;     // #299764
            warning = 0xFFB27C22;     // #b27c22
            info = 0xFF2E7DD1;        // #2e7dd1
            codeBg = 0xFFF1F1EE;      // #f1f1ee（mono 块）
        } else {
            bg = 0xFF0E0E11;          // #0e0e11
            bgDeep = 0xFF0A0A0C;      // #0a0a0c
            surface = 0xFF17171B;     // #17171b
            surface2 = 0xFF1E1E24;    // #1e1e24
            surface3 = 0xFF26262E;    // #26262e
            text = 0xFFECECEF;        // #ececef
            text2 = 0xFFA3A3AD;       // #a3a3ad
            text3 = 0xFF6F6F7A;       // #6f6f7a
            border = 0xFF26262C;      // #26262c
            borderStrong = 0xFF34343C; // #34343c
            accent = 0xFF7B79F0;      // #7b79f0
            accentText = 0xFFA2A0F8;  // #a2a0f8
            danger = 0xFFEB5E63;      // #eb5e63
            success = 0xFF3DBD7D;     // #3dbd7d
            warning = 0xFFD9A452;     // #d9a452
            info = 0xFF5AA7E8;        // #5aa7e8
            codeBg = 0xFF1E1E24;      // #1e1e24
        }
        // Soft alpha is 0x2E (46 of 255) in dark mode and 0x1F (31) in light mode. For example,
        // light accentSoft = withAlpha(0xFF5B5BD6, 0x1F) = 0x1F5B5BD6.
        int a = dark ? 0x2E : 0x1F;
        accentSoft = withAlpha(accent, a);
        dangerSoft = withAlpha(danger, a);
        successSoft = withAlpha(success, a);
        warningSoft = withAlpha(warning, a);
        infoSoft = withAlpha(info, a);

        // The brand gradient ends are the same in both modes.
        brandA = 0xFF6366F1;
        brandB = 0xFF22D3EE;

        // Six entries in a fixed order, taken from the mode-specific base colors, so the palette
        // follows light or dark.
        seriesPalette = new int[]{accent, info, success, warning, danger, text2};
    }

    /** 工厂：优先取 BrareniaApp.isThemeNight()，失败时按 context 的 uiMode 判定 */
    public static BTTheme of(Context context) {
        boolean night;
        // Any Exception from the app lookup falls through to the configuration check below.
        try {
            night = BrareniaApp.get().isThemeNight();
        } catch (Exception ignored) {
            // Masking keeps only the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
            // both give the light palette.
            int nm = context.getResources().getConfiguration().uiMode
                    & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            night = (nm == android.content.res.Configuration.UI_MODE_NIGHT_YES);
        }
        return new BTTheme(night);
    }

    public int transparent() {
        return Color.TRANSPARENT;
    }

    /** 判定/结论文字 → 语义色（正面为 success，负面为 danger，其余 text2） */
    public int verdictTint(String verdict) {
        // Null becomes empty and ends at text2. Matching is by substring, and the positive words
        // are tried first, so "GOOD RISK" yields success.
        String v = verdict == null ? "" : verdict.toUpperCase();
        String[] good = {"GOOD", "HEALTHY", "SAFE", "BULLISH", "POSITIVE"};
        for (String g : good) if (v.contains(g)) return success;
        String[] bad = {"BAD", "RISK", "DANGER", "BEARISH", "NEGATIVE"};
        for (String b : bad) if (v.contains(b)) return danger;
        return text2;
    }

    /** 严重度字符串 → 语义色 */
    public int severityTint(String severity) {
        String s = severity == null ? "" : severity.toUpperCase();
        // Severity needs an exact match after upper-casing, so "high" works but "HIGH RISK" does
        // not. Null, empty and unknown values all return info.
        switch (s) {
            case "CRITICAL": case "HIGH": case "ERROR": case "DANGER": return danger;
            case "MEDIUM": case "WARNING": return warning;
            case "OK": case "SUCCESS": return success;
            case "INFO": default: return info;
        }
    }

    /** 严重度字符串 → 对应柔和底色 */
    public int severitySoft(String severity) {
        // Uses the same case groups as severityTint, so a severity's soft background always
        // matches its text color; change both together.
        String s = severity == null ? "" : severity.toUpperCase();
        switch (s) {
            case "CRITICAL": case "HIGH": case "ERROR": case "DANGER": return dangerSoft;
            case "MEDIUM": case "WARNING": return warningSoft;
            case "OK": case "SUCCESS": return successSoft;
            case "INFO": default: return infoSoft;
        }
    }

    /**
     * Keeps the low 24 RGB bits and replaces the top byte. The alpha is masked to 8 bits first, so
     * 0x12E acts as 0x2E.
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
