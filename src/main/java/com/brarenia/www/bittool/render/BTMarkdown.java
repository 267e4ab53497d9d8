/*
 * Converts Markdown text into Android spanned text, covering a small set of block and inline
 * syntax, and makes address-shaped strings tappable. The two-argument-longer render walks the
 * input line by line, sorting each line into fence, heading, table row, list item, quote, rule or
 * paragraph, and hands inline text to appendInline; appendInline styles bold, code, link and
 * italic runs and passes the plain runs to decorateAddresses. The tap callback and inline-code
 * background travel through per-thread state that the seven-argument render and inline set and
 * then clear, so calling the five-argument render on its own yields no clickable addresses.
 * segments splits a message into rendered text chunks and Table objects, kept in source order.
 */
package com.brarenia.www.bittool.render;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compact Markdown renderer.
 *
 * Handles a small subset: headings, lists, blockquotes, code spans/fences, bold/italic, links and
 * crypto addresses. Fenced code is kept as-is, so underscores/asterisks inside it are not turned
 * into emphasis.
 */
public final class BTMarkdown {
    private BTMarkdown() {}

    /**
     * At each position the alternatives are tried in order: groups 1–2 bold, 3–4 code, 5–7 link,
     * 8–9 italic. Bold is listed first so that "**x**" is not read as italic, and italic needs a
     * non-space character just inside both stars, so "a * b * c" stays plain.
     */
    private static final Pattern INLINE = Pattern.compile(
            "(\\*\\*(.+?)\\*\\*)" +
            "|(`([^`]+)`)" +
            "|(\\[([^\\]]+)\\]\\(([^)]+)\\))" +
            "|(\\*(?!\\s)(.+?)(?<!\\s)\\*)");
    /**
     * Holds the callback only for the length of a render or inline call that receives one; while
     * it is null, decorateAddresses adds nothing.
     */
    private static final ThreadLocal<AddressTap> TAP = new ThreadLocal<>();
    private static final ThreadLocal<Integer> CODE_BG = new ThreadLocal<>();
    /**
     * Each alternative is bounded by lookarounds so that a match cannot start or end inside a
     * longer alphanumeric run. The shapes are 0x plus 40 hex digits, T plus 33 base58 characters,
     * a bech32-style body after bc1/tb1/ltc1, 1 or 3 plus 25–34 base58 characters, D-prefixed
     * base58, and EQ/UQ plus 46 URL-safe characters.
     */
    private static final Pattern ADDRESS = Pattern.compile(
            "(?<![A-Za-z0-9])0x[0-9a-fA-F]{40}(?![0-9a-fA-F])" +
            "|(?<![A-Za-z0-9])T[1-9A-HJ-NP-Za-km-z]{33}(?![1-9A-HJ-NP-Za-km-z])" +
            "|(?<![A-Za-z0-9])(?:bc1|tb1|ltc1)[ac-hj-np-z02-9]{25,62}(?![a-z0-9])" +
            "|(?<![A-Za-z0-9])[13][1-9A-HJ-NP-Za-km-z]{25,34}(?![1-9A-HJ-NP-Za-km-z])" +
            "|(?<![A-Za-z0-9])D[5-9A-HJ-NP-U][1-9A-HJ-NP-Za-km-z]{32}(?![1-9A-HJ-NP-Za-km-z])" +
            "|(?<![A-Za-z0-9_-])(?:EQ|UQ)[A-Za-z0-9_-]{46}(?![A-Za-z0-9_-])");
    /**
     * The pattern is anchored, so it only tests a whole inline-code body or a whole cell and is
     * never searched for inside running text.
     */
    private static final Pattern SOLANA_CODE = Pattern.compile(
            "^[1-9A-HJ-NP-Za-km-z]{32,44}$");

    public interface AddressTap { void onAddress(String address); }

    /**
     * Installs the per-thread state before delegating and removes it in finally, so a later call
     * on the same thread cannot pick up a stale callback or background, even when rendering
     * throws.
     */
    public static CharSequence render(String md,
                                      int textColor,
                                      int bulletColor,
                                      int codeColor,
                                      int linkColor,
                                      int codeBg,
                                      AddressTap tap) {
        TAP.set(tap);
        CODE_BG.set(codeBg);
        try {
            return render(md, textColor, bulletColor, codeColor, linkColor);
        } finally {
            TAP.remove();
            CODE_BG.remove();
        }
    }

    /** One ordinary inline Markdown/table-cell fragment (inline code + links). */
    public static CharSequence inline(String text, int textColor, int codeColor, int linkColor,
                                      int codeBg, AddressTap tap) {
        // Uses the same set-and-clear pattern as render, but without the line-level parsing.
        TAP.set(tap);
        CODE_BG.set(codeBg);
        try {
            SpannableStringBuilder out = new SpannableStringBuilder();
            // A null input renders as empty text. Leading "#", "-" or ">" characters stay literal
            // because only inline syntax is handled here.
            appendInline(out, text == null ? "" : text, textColor, codeColor, linkColor);
            return out;
        } finally {
            TAP.remove();
            CODE_BG.remove();
        }
    }

    /**
     * Returns an address when a cell (optionally wrapped in inline code) is an EVM/Tron/BTC-family/TON
     * address or a Solana-style base58 string.
     */
    public static String cellAddress(String cell) {
        if (cell == null) return null;
        String t = cell.trim();
        // Backticks are stripped only when something lies between them, so a bare "``" is tested
        // as it stands.
        if (t.startsWith("`") && t.endsWith("`") && t.length() > 2) {
            t = t.substring(1, t.length() - 1).trim();
        }
        // matches() needs the entire trimmed cell to be an address, so "send to 0x…" returns null.
        return ADDRESS.matcher(t).matches() || SOLANA_CODE.matcher(t).matches() ? t : null;
    }

    /**
     * Scans only the range [start, end) of out. Matcher offsets are relative to that subsequence,
     * so start is added back before the spans are placed.
     */
    private static void decorateAddresses(SpannableStringBuilder out, int start, int end, int linkColor) {
        final AddressTap tap = TAP.get();
        if (tap == null || end <= start) return;
        Matcher m = ADDRESS.matcher(out.subSequence(start, end));
        while (m.find()) {
            final String address = m.group();
            int spanStart = start + m.start();
            int spanEnd = start + m.end();
            // The colour span and the ClickableSpan's updateDrawState both apply the supplied
            // colour. The caller chooses it: appendInline passes linkColor and appendCode passes
            // codeColor.
            out.setSpan(new ForegroundColorSpan(linkColor),
                    spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) { tap.onAddress(address); }
                @Override public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                }
            }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static CharSequence render(String md,
                                      int textColor,
                                      int bulletColor,
                                      int codeColor,
                                      int linkColor) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (md == null) return out;
        // Windows line endings are normalised first. The limit of -1 keeps trailing empty strings,
        // so trailing blank lines reach the blank-line branch.
        String[] lines = md.replace("\r\n", "\n").split("\n", -1);
        boolean inFence = false;
        StringBuilder code = new StringBuilder();
        // Set at the start and after a blank line. A blank line emits one newline only when
        // content came before it, so leading blanks produce nothing and a run of blanks collapses
        // to one empty line.
        boolean first = true;
        for (String rawLine : lines) {
            String line = rawLine;
            // Any text after the opening backticks, such as a language tag, is dropped along with
            // the fence line.
            if (line.trim().startsWith("```")) {
                if (inFence) {
                    appendCode(out, code.toString(), codeColor);
                    code.setLength(0);
                    inFence = false;
                } else {
                    inFence = true;
                }
                continue;
            }
            if (inFence) {
                // Fenced lines are kept untrimmed, so their indentation survives, and they are
                // never passed to inline parsing.
                code.append(line).append('\n');
                continue;
            }


            String t = line.trim();
            if (t.isEmpty()) {
                if (!first) out.append('\n');
                first = true;
                continue;
            }
            // Makes sure each block starts at the beginning of a line, whatever the previous
            // branch appended.
            if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') out.append('\n');

            // A space is required after the hashes, so "#tag" falls through to a paragraph. The
            // bold span is set after the inline spans and covers the whole heading.
            Matcher h = Pattern.compile("^(#{1,6})\\s+(.*)$").matcher(t);
            if (h.matches()) {
                int level = h.group(1).length();
                int start = out.length();
                appendInline(out, h.group(2), textColor, codeColor, linkColor);
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Sizes by level: 1 gives 1.18, 2 gives 1.12, and 3 to 6 all give 1.05.
                float scale = level == 1 ? 1.18f : level == 2 ? 1.12f : 1.05f;
                out.setSpan(new RelativeSizeSpan(scale), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.append('\n');
                first = false;
                continue;
            }

            // The table is flattened into lines: the separator row is dropped, and each row
            // becomes its cells joined with a middle dot. Cells lose their "**" markers and get no
            // inline parsing, so links and code inside cells stay as raw text.
            if (t.startsWith("|") && t.endsWith("|") && t.length() > 1) {
                if (t.matches("^\\|?\\s*:?-{2,}.*")) { // GFM separator row
                    first = false;
                    continue;
                }
                int start = out.length();
                String[] cells = t.substring(1, t.length() - 1).split("\\|");
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cells.length; i++) {
                    if (i > 0) row.append("  ·  ");
                    row.append(cells[i].trim().replace("**", ""));
                }
                out.append(row);
                out.setSpan(new TypefaceSpan("monospace"), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new RelativeSizeSpan(0.90f), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.append('\n');
                first = false;
                continue;
            }

            // This check comes before the rule check, but "---" still falls through because a
            // marker must be followed by whitespace. Numbered items keep their marker text, such
            // as "2." or "3)", while bullet items drop the marker and get a BulletSpan with an
            // 18-pixel gap.
            Matcher li = Pattern.compile("^([-*+]|\\d+[.)])\\s+(.*)$").matcher(t);
            if (li.matches()) {
                int start = out.length();
                String marker = li.group(1);
                if (Character.isDigit(marker.charAt(0))) {
                    out.append(marker).append(' ');
                    appendInline(out, li.group(2), textColor, codeColor, linkColor);
                } else {
                    appendInline(out, li.group(2), textColor, codeColor, linkColor);
                    out.setSpan(new BulletSpan(18, bulletColor), start, out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                out.append('\n');
                first = false;
                continue;
            }

            // Only one ">" is stripped, so ">> x" renders as "> x". The quote text is italic and
            // drawn in bulletColor.
            if (t.startsWith(">")) {
                int start = out.length();
                appendInline(out, t.substring(1).trim(), textColor, codeColor, linkColor);
                out.setSpan(new StyleSpan(Typeface.ITALIC), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new ForegroundColorSpan(bulletColor), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.append('\n');
                first = false;
                continue;
            }
            // Rules produce no output, but clearing first lets a following blank line still emit
            // its newline.
            if (t.matches("^(-{3,}|\\*{3,}|_{3,})$")) {
                first = false;
                continue;
            }

            // Each source line becomes its own output line; adjacent paragraph lines are not
            // joined.
            appendInline(out, t, textColor, codeColor, linkColor);
            out.append('\n');
            first = false;
        }
        // A fence left open at the end is still emitted if it collected any lines.
        if (inFence && code.length() > 0) appendCode(out, code.toString(), codeColor);
        // Strips every trailing newline, including the one that each block appends.
        while (out.length() > 0 && out.charAt(out.length() - 1) == '\n') {
            out.delete(out.length() - 1, out.length());
        }
        return out;
    }

    /**
     * Each fenced line was stored with a trailing '\n', so exactly one is dropped: "a\nb\n" is
     * emitted as "a\nb" and then followed by a fresh newline. Addresses inside the fence take
     * codeColor, not linkColor.
     */
    private static void appendCode(SpannableStringBuilder out, String code, int codeColor) {
        if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') out.append('\n');
        int s = out.length();
        out.append(code.endsWith("\n") ? code.substring(0, code.length() - 1) : code);
        out.setSpan(new TypefaceSpan("monospace"), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        out.setSpan(new RelativeSizeSpan(0.88f), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        out.setSpan(new ForegroundColorSpan(codeColor), s, out.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        decorateAddresses(out, s, out.length(), codeColor);
        out.append('\n');
    }

    /**
     * Rows shorter than the header are padded with empty cells. Each align entry comes from one
     * separator cell: 0 when it starts and ends with a colon, 1 when it only ends with one, and -1
     * otherwise.
     */
    public static final class Table {
        public final java.util.List<String> header = new java.util.ArrayList<>();
        public final java.util.List<java.util.List<String>> rows =
                new java.util.ArrayList<>();
        public final java.util.List<Integer> align = new java.util.ArrayList<>();
    }

    /** Splits a message into ordered text/table segments. */
    public static java.util.List<Object> segments(String md,
                                                  int textColor,
                                                  int bulletColor,
                                                  int codeColor,
                                                  int linkColor,
                                                  int codeBg,
                                                  AddressTap tap) {
        // The result holds CharSequence chunks from render and Table objects, in their source
        // order.
        java.util.List<Object> out = new java.util.ArrayList<>();
        if (md == null) return out;
        String[] lines = md.replace("\r\n", "\n").split("\n", -1);
        StringBuilder text = new StringBuilder();
        boolean inFence = false;
        for (int i = 0; i < lines.length; i++) {
            String trimmed = lines[i].trim();
            // The fence flag is toggled before the table test, so pipe lines inside a fence are
            // not read as tables. The fence lines themselves still go to text, so render sees
            // them.
            if (trimmed.startsWith("```")) inFence = !inFence;
            // A table needs a line starting with "|" followed by a separator line. Unlike render,
            // the header line does not need to end with "|".
            if (!inFence && trimmed.startsWith("|") && i + 1 < lines.length
                    && lines[i + 1].trim().matches("^\\|?\\s*:?-{2,}.*")) {
                Table table = new Table();
                for (String cell : splitRow(trimmed)) table.header.add(cell);
                for (String cell : splitRow(lines[i + 1].trim())) {
                    String alignCell = cell.trim();
                    // Example: ":---:" gives 0, "---:" gives 1, and ":---" or "---" gives -1.
                    table.align.add(alignCell.startsWith(":") && alignCell.endsWith(":") ? 0
                            : alignCell.endsWith(":") ? 1 : -1);
                }
                // Skips past the header and separator, then consumes every following line that
                // starts with "|" as a body row.
                i += 2;
                while (i < lines.length && lines[i].trim().startsWith("|")) {
                    java.util.List<String> row = splitRow(lines[i].trim());
                    while (row.size() < table.header.size()) row.add("");
                    table.rows.add(row);
                    i++;
                }
                // Undoes the extra step so that the loop's own increment lands on the first line
                // that is not a row.
                i--;
                // Pending text is rendered before the table is added, which keeps the segments in
                // order. It goes through the full render, so addresses stay tappable.
                if (text.length() > 0) {
                    out.add(render(text.toString(), textColor, bulletColor, codeColor, linkColor,
                            codeBg, tap));
                    text.setLength(0);
                }
                out.add(table);
                continue;
            }
            text.append(lines[i]).append('\n');
        }
        // A trailing chunk made only of whitespace is not added.
        if (text.toString().trim().length() > 0) {
            out.add(render(text.toString(), textColor, bulletColor, codeColor, linkColor,
                    codeBg, tap));
        }
        return out;
    }

    /**
     * Strips one leading and one trailing pipe, then splits on pipes that are neither inside a
     * backtick span nor preceded by a backslash. The backslash stays in the cell: "| `a|b` | c\|d
     * |" gives ["`a|b`", "c\|d"]. An empty body gives one empty cell.
     */
    private static java.util.List<String> splitRow(String line) {
        String body = line;
        if (body.startsWith("|")) body = body.substring(1);
        if (body.endsWith("|")) body = body.substring(0, body.length() - 1);
        java.util.List<String> cells = new java.util.ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean code = false;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c == '`') code = !code;
            if (c == '|' && !code && (i == 0 || body.charAt(i - 1) != '\\')) {
                cells.add(cell.toString().trim());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        cells.add(cell.toString().trim());
        return cells;
    }

    /**
     * Each match is appended without its delimiters. The text between matches is appended plain
     * and then scanned for addresses. Matched contents are not parsed again, so italic or code
     * inside bold stays literal.
     */
    static void appendInline(SpannableStringBuilder out,
                                     String s,
                                     int textColor,
                                     int codeColor,
                                     int linkColor) {
        Matcher m = INLINE.matcher(s);
        int last = 0;
        while (m.find()) {
            int plainStart = out.length();
            out.append(s, last, m.start());
            decorateAddresses(out, plainStart, out.length(), linkColor);
            int spanStart = out.length();
            if (m.group(1) != null) {
                out.append(m.group(2));
                out.setSpan(new StyleSpan(Typeface.BOLD), spanStart, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(3) != null) {
                final String code = m.group(4);
                out.append(code);
                out.setSpan(new TypefaceSpan("monospace"), spanStart, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new RelativeSizeSpan(0.95f), spanStart, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A value of 0, like an unset value, means no background span is added.
                Integer codeBg = CODE_BG.get();
                if (codeBg != null && codeBg != 0) {
                    // Inline-code background, when one is set.
                    out.setSpan(new BackgroundColorSpan(codeBg), spanStart, out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                out.setSpan(new ForegroundColorSpan(codeColor), spanStart, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AddressTap tap = TAP.get();
                // A code body that is wholly base58 of length 32–44 becomes a single tap target
                // whose drawn colour is linkColor. Other bodies are searched for embedded
                // addresses instead: "`0x…`" fails here because '0' is not in the base58 set, so
                // it goes to decorateAddresses.
                if (tap != null && SOLANA_CODE.matcher(code).matches()) {
                    out.setSpan(new ForegroundColorSpan(linkColor), spanStart, out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    out.setSpan(new ClickableSpan() {
                        @Override public void onClick(View widget) { tap.onAddress(code); }
                        @Override public void updateDrawState(TextPaint ds) {
                            ds.setColor(linkColor);
                            ds.setUnderlineText(false);
                        }
                    }, spanStart, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    decorateAddresses(out, spanStart, out.length(), linkColor);
                }
            } else if (m.group(5) != null) {
                String label = m.group(6);
                String url = m.group(7);
                out.append(label);
                out.setSpan(new ForegroundColorSpan(linkColor), spanStart, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only URLs starting with "http" become clickable. Any other target leaves a
                // coloured label that cannot be tapped, and the label itself is never scanned for
                // addresses.
                if (url != null && url.startsWith("http")) {
                    out.setSpan(new URLSpan(url), spanStart, out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (m.group(8) != null) {
                out.append(m.group(9));
                out.setSpan(new StyleSpan(Typeface.ITALIC), spanStart, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Moves past the consumed match so that the next plain run starts after its closing
            // delimiter.
            last = m.end();
        }
        // Text after the last match, or the whole input when nothing matched, is appended and
        // scanned for addresses the same way.
        int plainStart = out.length();
        out.append(s, last, s.length());
        decorateAddresses(out, plainStart, out.length(), linkColor);
    }
}
