/*
 * Builds an Android view tree for one parsed block. render either sends an alert banner straight
 * to its own builder or wraps the block in a frame, and body chooses the inner view from the
 * block's type string. Each body reader takes its fields through BTBlock and BTJson accessors,
 * often trying several keys in order. It formats values with BTValueFormatter and builds views
 * with BTUi helpers, colouring them from the theme. Some bodies reuse others through a synthetic
 * block: holder distribution hands a TABLE block to the table builder, and security simulation
 * builds ALERT_BANNER blocks. Address taps go through BTCopyGuard, and link taps go through
 * openUrl.
 */
package com.brarenia.www.bittool.render;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTBlock;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.ui.BTTheme;
import com.brarenia.www.bittool.ui.BTUi;
import com.brarenia.www.common.base.view.WebActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Renders one BTBlock into an Android View. Dispatches by block type; every block except
 * ALERT_BANNER is wrapped in a common frame (title row, badge, collapse toggle, warning note,
 * sources row).
 *
 * Rendering never throws: a failing block shows a "render failed" card, and unknown or empty
 * blocks fall back to a muted "not supported" row plus the block's fallback text.
 */
public final class BTBlockRenderer {

    /**
     * Used as the Context for every view and resource lookup and for starting activities. Both
     * fields are fixed for the renderer's life, so one instance can render any number of blocks.
     */
    private final Activity host;
    private final BTTheme theme;

    public BTBlockRenderer(Activity host, BTTheme theme) {
        this.host = host;
        this.theme = theme;
    }

    /**
     * The catch covers anything the frame or body throws while building, but it only catches
     * Exception, not Error. An ALERT_BANNER skips framed entirely, so it never gets a title row,
     * badge, warning note or sources row, even when the block carries them.
     */
    public View render(BTBlock block) {
        try {
            if ("ALERT_BANNER".equals(block.type())) return alertBanner(block);
            return framed(block);
        } catch (Exception e) {
            // Never surface a raw malformed-block error to the user.
            LinearLayout card = BTUi.card(host, theme);
            card.addView(BTUi.caption(host, host.getString(R.string.bt_wb_renderFailed), theme.text2));
            return card;
        }
    }

    // ---------- frame ----------

    private View framed(BTBlock block) {
        LinearLayout card = BTUi.card(host, theme);

        // Starts collapsed only when the block is both collapsible and default-collapsed. A
        // default-collapsed flag on a non-collapsible block is ignored, because that block gets no
        // toggle that could reopen it.
        boolean collapsed = block.collapsible() && block.defaultCollapsed();
        // A one-element array so the click lambda can flip the flag, since captured locals must be
        // effectively final. Each card gets its own array, so cards toggle independently.
        final boolean[] state = {collapsed};

        LinearLayout content = BTUi.column(host);

        // Any one of these is enough to build a header. A collapsible block always gets one,
        // because the header row is the tap target for the toggle. badge(block) only reads the
        // block, so it returns the same answer here and at the call below.
        boolean hasHeader = block.title() != null || block.subtitle() != null
                || block.collapsible() || badge(block) != null;
        if (hasHeader) {
            LinearLayout header = BTUi.row(host);
            LinearLayout textCol = BTUi.column(host);
            String t = block.title();
            // An untitled collapsible EVIDENCE_LIST takes a default title from resources, so its
            // header has a label beside the item-count badge and chevron. Every other untitled
            // block keeps an empty text column.
            if (t == null && block.collapsible() && "EVIDENCE_LIST".equals(block.type())) {
                t = host.getString(R.string.bt_block_evidence);
            }
            if (t != null) textCol.addView(BTUi.title(host, t, 15, theme.text));
            if (block.subtitle() != null) textCol.addView(BTUi.micro(host, block.subtitle(), theme.text3));
            header.addView(textCol, BTUi.weight(1));

            String[] badge = badge(block);
            if (badge != null) {
                // badge returns only "warn" or "muted". Anything other than "warn" gets the muted
                // text and surface colours.
                boolean warn = "warn".equals(badge[1]);
                TextView b = BTUi.badge(host, theme, badge[0],
                        warn ? theme.warning : theme.text3, warn ? theme.warningSoft : theme.surface2);
                header.addView(b, BTUi.wrap());
            }
            if (block.collapsible()) {
                final ImageView chevron = BTUi.icon(host, R.drawable.ic_bt_chevron_down, theme.text3, 14);
                // Rotation 0 is the collapsed look and 180 the expanded one. The click handler
                // animates between these same two values, so the first tap always continues from
                // the state drawn here.
                chevron.setRotation(collapsed ? 0 : 180);
                LinearLayout.LayoutParams chp = new LinearLayout.LayoutParams(BTUi.dp(host, 14), BTUi.dp(host, 14));
                chp.leftMargin = BTUi.dp(host, 8);
                header.addView(chevron, chp);
                // Only the content column is hidden. The warning note and sources row are added to
                // the card directly, so they stay visible while the block is collapsed. GONE
                // removes the body from layout, so the card shrinks.
                header.setOnClickListener(v -> {
                    state[0] = !state[0];
                    content.setVisibility(state[0] ? View.GONE : View.VISIBLE);
                    chevron.animate().rotation(state[0] ? 0 : 180).setDuration(180).start();
                });
            }
            header.setMinimumHeight(BTUi.dp(host, 24));
            card.addView(header, BTUi.match());
            // The 12dp gap sits inside content, not in the card, so it hides along with the body
            // and a collapsed card has no empty strip under its header.
            content.addView(BTUi.space(host, 12));
        }

        // If body throws, framed is still inside render's try, so the whole card is replaced by
        // the render-failed card, not just the body.
        content.addView(body(block), BTUi.match());
        // Sets the starting visibility to match the initial collapse state before any tap. The
        // listener only changes it later.
        content.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        card.addView(content, BTUi.match());

        // Single warning note for warnings and truncation.
        String note = noteText(block);
        // noteText joins an empty list when there are no warnings and no truncation, so an empty
        // string means the note is left out.
        if (!note.isEmpty()) {
            card.addView(BTUi.space(host, 12));
            TextView cta = BTUi.micro(host, "⚠ " + note, theme.warning);
            cta.setBackground(BTUi.shape(host, theme.warningSoft, 0, 8));
            cta.setPadding(BTUi.dp(host, 10), BTUi.dp(host, 7), BTUi.dp(host, 10), BTUi.dp(host, 7));
            card.addView(cta, BTUi.match());
        }

        // Sources row.
        List<String> sources = block.sourceProviders();
        // The providers are joined with " · " into the sources string. For example ["A", "B"]
        // becomes "A · B" inside the localized template.
        if (!sources.isEmpty()) {
            card.addView(BTUi.space(host, 8));
            card.addView(BTUi.micro(host,
                    host.getString(R.string.bt_block_sources, TextUtils.join(" · ", sources)), theme.text3));
        }
        return card;
    }

    /** Header badge as {label, tone}, tone "warn" or "muted"; null when there is none. */
    private String[] badge(BTBlock block) {
        // The order sets the priority. PARTIAL, whether it comes from the status badge or the
        // coverage flag, beats STALE, and STALE beats the item count. So a collapsible block with
        // 12 items and a STALE status shows only the stale badge. The count badge needs a
        // collapsible block and a count above zero; a zero or null count shows nothing.
        if ("PARTIAL".equals(block.statusBadge()) || block.isPartialCoverage()) {
            return new String[]{host.getString(R.string.bt_block_partial), "warn"};
        }
        if ("STALE".equals(block.statusBadge())) {
            return new String[]{host.getString(R.string.bt_block_stale), "warn"};
        }
        Integer n = block.itemCount();
        if (block.collapsible() && n != null && n > 0) {
            return new String[]{host.getString(R.string.bt_block_itemCount, n), "muted"};
        }
        return null;
    }

    /**
     * Copies the warnings into a new list so that adding the truncation text never changes the
     * block's own list. For example, warnings ["w1"] plus truncation with total 500 gives "w1 · "
     * followed by the truncated-total string filled with 500. Truncation without a total uses the
     * plain truncated string.
     */
    private String noteText(BTBlock block) {
        List<String> parts = new ArrayList<>(block.warnings());
        if (block.truncated()) {
            Integer total = block.truncatedTotal();
            parts.add(total != null
                    ? host.getString(R.string.bt_block_truncatedTotal, total)
                    : host.getString(R.string.bt_block_truncated));
        }
        return TextUtils.join(" · ", parts);
    }

    // ---------- dispatch ----------

    private View body(BTBlock block) {
        // A switch on a String throws NullPointerException when the value is null. render catches
        // that and shows the failure card. SANKEY and ENTITY_GRAPH share flow, which checks the
        // type again to choose its edge key. Any other type string falls to the unsupported row.
        switch (block.type()) {
            case "MARKDOWN": return markdown(block);
            case "KPI_CARDS": return kpi(block);
            case "TABLE": return table(block);
            case "EVIDENCE_LIST": return evidence(block);
            case "TIMELINE": return timeline(block);
            case "NEWS_CARDS": return news(block);
            case "LINE_CHART": return lineChart(block);
            case "BAR_CHART": return barChart(block);
            case "PIE_CHART": return pieChart(block);
            case "PRICE_CHART": return priceChart(block);
            case "HOLDER_DISTRIBUTION": return holderDistribution(block);
            case "SANKEY":
            case "ENTITY_GRAPH": return flow(block);
            case "SECURITY_SIMULATION": return securitySimulation(block);
            default: return unsupported(block);
        }
    }

    // ---------- MARKDOWN ----------

    /** A MARKDOWN block body, read from "markdown", "content" or "text". */
    public View markdown(BTBlock block) {
        // Keys are tried in this order and the first non-null one wins. A block with none of them
        // renders empty text, not the unsupported row.
        String md = block.string("markdown");
        if (md == null) md = block.string("content");
        if (md == null) md = block.string("text");
        return markdownText(md == null ? "" : md);
    }

    /**
     * Public so callers can render loose markdown without a block; null is treated as empty text.
     */
    public View markdownText(String md) {
        LinearLayout col = BTUi.column(host);
        // The same handler goes both to inline parsing and to table cells, so a tapped address
        // anywhere in the markdown is copied through the copy guard.
        BTMarkdown.AddressTap onTap = addr -> BTCopyGuard.copyAddress(host, addr);
        // The returned list mixes BTMarkdown.Table entries with text. Every non-table entry is
        // cast to CharSequence, so segments must yield only those two kinds.
        List<Object> segments = BTMarkdown.segments(md == null ? "" : md,
                theme.text, theme.text2, theme.text, theme.accentText, theme.codeBg, onTap);
        boolean first = true;
        for (Object seg : segments) {
            View v;
            if (seg instanceof BTMarkdown.Table) {
                v = table((BTMarkdown.Table) seg, onTap);
            } else {
                TextView tv = BTUi.body(host, (CharSequence) seg, theme.text);
                tv.setLineSpacing(BTUi.dp(host, 4), 1.0f);
                // Selectable text and the link movement method are set together so links stay
                // tappable while the text can still be selected.
                tv.setTextIsSelectable(true);
                tv.setMovementMethod(BTLinkMovement.getInstance());
                v = tv;
            }
            col.addView(v, BTUi.match());
            // Every segment except the first gets a 12dp top margin. That spaces the segments
            // apart without a gap above the first one. It is applied after addView, once the child
            // has its layout params.
            if (!first) BTUi.margins(v, host, 0, 12, 0, 0);
            first = false;
        }
        return col;
    }

    /** A bordered markdown table; scrolls horizontally when it has more than three columns. */
    private View table(BTMarkdown.Table t, BTMarkdown.AddressTap onTap) {
        // The header decides the column count. Rows with fewer cells get blank cells, and cells
        // past the header's width are never shown. A table with an empty header renders as an
        // empty View.
        int cols = t.header.size();
        if (cols == 0) return new View(host);
        // More than three columns switches to measured, fixed-width, single-line cells inside a
        // horizontal scroller. Three or fewer share the width equally.
        boolean scrollable = cols > 3;

        float density = host.getResources().getDisplayMetrics().density;
        float scaled = host.getResources().getDisplayMetrics().scaledDensity;
        TextPaint p = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Measures at 13sp, scaled the same way as the 13sp cells, so the measured widths follow
        // the user's font scale just as the rendered text does.
        p.setTextSize(13 * scaled);
        int[] colW = new int[cols];
        int pad = BTUi.dp(host, 12);
        int maxW = BTUi.dp(host, 220);
        if (scrollable) {
            for (int c = 0; c < cols; c++) {
                float w = p.measureText(displayText(t.header.get(c)));
                for (List<String> row : t.rows) {
                    if (c < row.size()) w = Math.max(w, p.measureText(displayText(row.get(c))));
                }
                // Each column's width is its widest header or cell text, plus padding on both
                // sides and 4dp of slack, capped at 220dp; wider text is ellipsized. For example,
                // at density 2 the widest text is 100px, pad is 24px and slack 8px, which gives
                // 156px, under the 440px cap.
                colW[c] = Math.min(maxW, (int) w + pad * 2 + BTUi.dp(host, 4));
            }
        }

        LinearLayout col = BTUi.column(host);
        col.setBackground(BTUi.shape(host, theme.surface, theme.border, 10));
        // Clipping to the outline keeps the square header background inside the rounded 10dp
        // border.
        col.setClipToOutline(true);

        LinearLayout head = BTUi.row(host);
        head.setBackgroundColor(theme.surface2);
        for (int c = 0; c < cols; c++) {
            // Bold markers are stripped from header cells because the header is already bold;
            // other inline markup stays as literal text.
            TextView cell = BTUi.caption(host, t.header.get(c).replace("**", ""), theme.text2);
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            styleCell(cell, c, t, scrollable, colW, pad);
            head.addView(cell);
        }
        col.addView(head, BTUi.match());

        for (List<String> row : t.rows) {
            col.addView(BTUi.divider(host, theme));
            LinearLayout rv = BTUi.row(host);
            rv.setGravity(Gravity.TOP);
            for (int c = 0; c < cols; c++) {
                String raw = c < row.size() ? row.get(c) : "";
                // A cell that BTMarkdown recognises as an address becomes a mono link showing its
                // first 8 and last 6 characters, and a tap copies the full address. Any other cell
                // is parsed as inline markdown.
                String addr = BTMarkdown.cellAddress(raw);
                TextView cell;
                if (addr != null) {
                    cell = BTUi.mono(host, BTValueFormatter.middleEllipsis(addr, 8, 6), 13, theme.accentText);
                    cell.setOnClickListener(v -> onTap.onAddress(addr));
                } else {
                    cell = BTUi.text(host,
                            BTMarkdown.inline(raw, theme.text, theme.text, theme.accentText, theme.codeBg, onTap),
                            13, theme.text);
                    cell.setMovementMethod(BTLinkMovement.getInstance());
                }
                styleCell(cell, c, t, scrollable, colW, pad);
                rv.addView(cell);
            }
            col.addView(rv, BTUi.match());
        }
        // A narrow table is returned as it is. A wide one is wrapped at WRAP_CONTENT width so it
        // can grow past the screen and scroll sideways.
        if (!scrollable) return col;
        HorizontalScrollView h = new HorizontalScrollView(host);
        h.setHorizontalScrollBarEnabled(false);
        h.addView(col, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return h;
    }

    /** The string a cell displays, used to measure its natural width. */
    private static String displayText(String raw) {
        // Mirrors the cell rendering, with the same address shortening and the bold and code
        // markers stripped, so the measured width is close to the text actually shown. Null
        // measures as empty.
        String addr = BTMarkdown.cellAddress(raw);
        if (addr != null) return BTValueFormatter.middleEllipsis(addr, 8, 6);
        return raw == null ? "" : raw.replace("**", "").replace("`", "");
    }

    private void styleCell(TextView cell, int c, BTMarkdown.Table t, boolean scrollable, int[] colW, int pad) {
        cell.setPadding(pad, BTUi.dp(host, 9), pad, BTUi.dp(host, 9));
        // Alignment codes: 0 centres, 1 aligns to the end, and anything else, including a missing
        // entry for this column, aligns to the start.
        int a = c < t.align.size() ? t.align.get(c) : -1;
        cell.setGravity(a == 0 ? Gravity.CENTER_HORIZONTAL : (a == 1 ? Gravity.END : Gravity.START));
        // Scrollable tables give each cell its measured fixed width, on one ellipsized line.
        // Narrow tables use zero width with weight 1, so the columns split the row equally and
        // text wraps.
        if (scrollable) {
            cell.setSingleLine(true);
            cell.setEllipsize(TextUtils.TruncateAt.END);
            cell.setLayoutParams(new LinearLayout.LayoutParams(colW[c], ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    // ---------- ALERT_BANNER ----------

    /** level/severity-tinted inline banner; unknown severity gets the info glyph. */
    public View alertBanner(BTBlock block) {
        // severity wins over level. A null severity is passed to the theme as it is, and the glyph
        // switch below maps it to the default.
        String severity = block.string("severity");
        if (severity == null) severity = block.string("level");
        int tint = theme.severityTint(severity);

        LinearLayout row = BTUi.row(host);
        row.setGravity(Gravity.TOP);
        // The fill comes from the soft severity colour and the border from the severity tint at a
        // fixed partial alpha, so the border and glyph share one hue.
        row.setBackground(BTUi.shape(host, theme.severitySoft(severity), BTTheme.withAlpha(tint, 0x59), 10));
        int pad = BTUi.dp(host, 12);
        row.setPadding(pad, pad, pad, pad);

        String glyph = "i";
        // Null becomes "" so the String switch cannot throw. Uppercasing makes the match
        // case-insensitive. CRITICAL, DANGER, HIGH and ERROR share one glyph and differ only
        // through the tint; every other value keeps the info glyph.
        switch (severity == null ? "" : severity.toUpperCase()) {
            case "CRITICAL":
            case "DANGER": glyph = "⚠"; break;
            case "HIGH":
            case "ERROR": glyph = "⚠"; break;
            case "MEDIUM":
            case "WARNING": glyph = "!"; break;
            case "SUCCESS":
            case "OK": glyph = "✓"; break;
            default: break; // LOW / INFO / unknown
        }
        TextView g = BTUi.title(host, glyph, 15, tint);
        g.setPadding(0, 0, BTUi.dp(host, 12), 0);
        row.addView(g, BTUi.wrap());

        LinearLayout textCol = BTUi.column(host);
        // The title falls back to headline, and the message falls back to body and then text. A
        // banner with none of these shows only its glyph.
        String title = block.string("title"); if (title == null) title = block.string("headline");
        if (title != null) textCol.addView(BTUi.title(host, title, 14, theme.text));
        String message = block.string("message"); if (message == null) message = block.string("body");
        if (message == null) message = block.string("text");
        if (message != null) textCol.addView(BTUi.bodySecondary(host, message, theme.text2));
        row.addView(textCol, BTUi.weight(1));
        return row;
    }

    // ---------- KPI_CARDS ----------

    private View kpi(BTBlock block) {
        // Reads items, and cards only when items is empty. Tiles with emphasis true are drawn full
        // width in hero style above a two-column grid of the rest. Each group keeps its input
        // order.
        List<JSONObject> items = block.dictArray("items");
        if (items.isEmpty()) items = block.dictArray("cards");
        LinearLayout out = BTUi.column(host);
        List<JSONObject> hero = new ArrayList<>();
        List<JSONObject> rest = new ArrayList<>();
        for (JSONObject item : items) {
            Boolean emphasis = BTJson.bool(item, "emphasis");
            if (emphasis != null && emphasis) hero.add(item); else rest.add(item);
        }
        for (JSONObject h : hero) {
            View tile = kpiCard(h, true);
            out.addView(tile, BTUi.match());
            BTUi.margins(tile, host, 0, 0, 0, 8);
        }
        GridLayout grid = new GridLayout(host);
        grid.setColumnCount(2);
        for (int i = 0; i < rest.size(); i++) {
            View tile = kpiCard(rest.get(i), false);
            // Each tile is placed in column i % 2 with weight 1 and zero width, so the two columns
            // always share the width equally. The UNDEFINED row lets GridLayout wrap to a new row.
            // Five tiles lay out as (0,1), (2,3), (4), and the last one sits alone at half width.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(i % 2, 1f));
            lp.width = 0;
            int col0 = i % 2;
            // The left tile gets a 4dp right margin and the right tile a 4dp left margin, which
            // makes an 8dp gutter. Every tile also gets an 8dp bottom gap.
            lp.setMargins(col0 == 0 ? 0 : BTUi.dp(host, 4), 0, col0 == 0 ? BTUi.dp(host, 4) : 0, BTUi.dp(host, 8));
            grid.addView(tile, lp);
        }
        out.addView(grid, BTUi.match());
        return out;
    }

    private View kpiCard(JSONObject raw, boolean hero) {
        LinearLayout card = BTUi.tile(host, theme, hero);

        // The label falls back to title and then to an empty string, so the label row is always
        // present and keeps the card heights even.
        String label = BTJson.str(raw, "label"); if (label == null) label = BTJson.strOr(raw, "title", "");
        TextView lbl = BTUi.micro(host, label, theme.text3);
        lbl.setSingleLine(true);
        lbl.setEllipsize(TextUtils.TruncateAt.END);
        card.addView(lbl, BTUi.match());

        LinearLayout valueRow = BTUi.row(host);
        // valueType falls back to format. The raw value, whatever JSON type it is or null, goes to
        // the formatter together with that hint.
        String valueType = BTJson.str(raw, "valueType");
        if (valueType == null) valueType = BTJson.str(raw, "format");
        Object raw0 = raw.opt("value");
        BTValueFormatter.Formatted f = BTValueFormatter.format(host, raw0, valueType);

        String trend = BTJson.str(raw, "trend");
        if (trend != null) {
            // Compared case-insensitively. Only UP and DOWN draw an arrow; any other trend value
            // is ignored. Hero tiles use a larger arrow.
            String t = trend.toUpperCase();
            if (t.equals("UP") || t.equals("DOWN")) {
                TextView arrow = BTUi.text(host, t.equals("UP") ? "▲" : "▼", hero ? 12 : 10,
                        t.equals("UP") ? theme.success : theme.danger);
                arrow.setPadding(0, 0, BTUi.dp(host, 5), 0);
                valueRow.addView(arrow, BTUi.wrap());
            }
        }
        // Hero values are 24sp and grid values 17sp. Single-line ellipsizing keeps long numbers
        // from wrapping the row.
        TextView value = valueText(f, hero ? 24 : 17, true);
        value.setSingleLine(true);
        value.setEllipsize(TextUtils.TruncateAt.END);
        valueRow.addView(value, BTUi.wrap());

        String unit = BTJson.str(raw, "unit");
        if (unit != null) {
            TextView u = BTUi.micro(host, unit, theme.text3);
            u.setPadding(BTUi.dp(host, 5), 0, 0, 0);
            valueRow.addView(u, BTUi.wrap());
        }
        String verdict = BTJson.str(raw, "verdict");
        if (verdict != null) {
            // The badge text and background both come from the verdict's tint, the background at
            // low alpha.
            TextView vb = BTUi.badge(host, theme, verdict, theme.verdictTint(verdict),
                    BTTheme.withAlpha(theme.verdictTint(verdict), 0x1F));
            LinearLayout.LayoutParams lp = BTUi.wrap();
            lp.leftMargin = BTUi.dp(host, 5);
            valueRow.addView(vb, lp);
        }
        card.addView(valueRow, BTUi.match());
        return card;
    }

    /** Formatted value view; a tap-to-copy mono view when the value has a copy payload. */
    public TextView valueText(BTValueFormatter.Formatted f, float sizeSp, boolean mono) {
        // Maps the formatter's tint to theme colours. POSITIVE and LOW become success, NEGATIVE
        // and HIGH become danger, MEDIUM becomes warning and MUTED becomes text3. A null or any
        // other tint keeps the default text colour.
        int tint = theme.text;
        if (f.tint != null) {
            switch (f.tint) {
                case POSITIVE:
                case LOW: tint = theme.success; break;
                case NEGATIVE:
                case HIGH: tint = theme.danger; break;
                case MEDIUM: tint = theme.warning; break;
                case MUTED: tint = theme.text3; break;
                default: break;
            }
        }
        // When there is a copy payload, the tint is ignored and the value is drawn in the accent
        // colour, 2sp smaller than requested. needsCopyGuard decides whether a tap goes through
        // the address copy path or a plain copy.
        if (f.copyPayload != null) {
            TextView tv = BTUi.mono(host, f.text, sizeSp - 2, theme.accentText);
            tv.setOnClickListener(v -> {
                if (f.needsCopyGuard) BTCopyGuard.copyAddress(host, f.copyPayload);
                else BTCopyGuard.copyPlain(host, f.copyPayload);
            });
            return tv;
        }
        // The mono flag picks a bold numeric view, which KPI tiles use, or plain text, which table
        // cells use.
        TextView tv = mono ? BTUi.numeric(host, f.text, sizeSp, tint) : BTUi.text(host, f.text, sizeSp, tint);
        if (mono) tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    // ---------- TABLE ----------

    private View table(BTBlock block) {
        // Each column object supplies a label, format, align and key. More than three columns
        // switches to fixed widths and a horizontal scroller.
        List<JSONObject> columns = block.dictArray("columns");
        JSONArray rows = block.array("rows");
        boolean scrollable = columns.size() > 3;
        LinearLayout out = BTUi.column(host);

        LinearLayout header = BTUi.row(host);
        for (JSONObject c : columns) {
            String label = BTJson.str(c, "label"); if (label == null) label = BTJson.str(c, "title");
            if (label == null) label = BTJson.strOr(c, "key", "");
            TextView h = BTUi.micro(host, label, theme.text3);
            h.setSingleLine(true);
            h.setGravity(gravity(c));
            header.addView(h, cellParams(c, scrollable));
        }
        header.setPadding(0, 0, 0, BTUi.dp(host, 8));
        out.addView(header, BTUi.match());
        out.addView(BTUi.divider(host, theme));

        // A missing rows array renders the header and its divider only.
        int rowCount = rows == null ? 0 : rows.length();
        for (int ri = 0; ri < rowCount; ri++) {
            // rowValues turns every accepted row shape into a positional list lined up with
            // columns.
            List<Object> values = rowValues(rows.opt(ri), columns);
            LinearLayout r = BTUi.row(host);
            r.setGravity(Gravity.TOP);
            for (int ci = 0; ci < columns.size(); ci++) {
                JSONObject c = columns.get(ci);
                // A row shorter than the column list gives null for its missing cells, and the
                // formatter receives that null.
                Object raw = ci < values.size() ? values.get(ci) : null;
                BTValueFormatter.Formatted f = BTValueFormatter.format(host, raw, BTJson.str(c, "format"));
                TextView cell = valueText(f, 13, false);
                // Tabular figures give every digit the same width, so numbers line up vertically
                // across rows.
                cell.setFontFeatureSettings("tnum");
                cell.setGravity(gravity(c));
                if (scrollable) cell.setSingleLine(true);
                cell.setPadding(0, BTUi.dp(host, 8), 0, BTUi.dp(host, 8));
                r.addView(cell, cellParams(c, scrollable));
            }
            out.addView(r, BTUi.match());
            // Dividers go only between rows. The header already has its own divider, so the last
            // row has none below it.
            if (ri < rowCount - 1) out.addView(BTUi.divider(host, theme));
        }
        if (!scrollable) return out;
        HorizontalScrollView h = new HorizontalScrollView(host);
        h.setHorizontalScrollBarEnabled(true);
        h.addView(out, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return h;
    }

    /**
     * Narrow tables split the width by equal weights. Wide tables take fixed widths by format:
     * 132dp for address and tx_hash, 96dp for date and datetime, 72dp otherwise. For example, one
     * address, one date and three other columns give 132 + 96 + 3 × 72 = 444dp, plus 12dp of right
     * margin per column.
     */
    private LinearLayout.LayoutParams cellParams(JSONObject c, boolean scrollable) {
        if (!scrollable) {
            LinearLayout.LayoutParams p = BTUi.weight(1);
            p.rightMargin = BTUi.dp(host, 12);
            return p;
        }
        String fmt = BTJson.strOr(c, "format", "").toLowerCase();
        int w;
        if (fmt.equals("address") || fmt.equals("tx_hash")) w = 132;
        else if (fmt.equals("date") || fmt.equals("datetime")) w = 96;
        else w = 72;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(BTUi.dp(host, w), ViewGroup.LayoutParams.WRAP_CONTENT);
        p.rightMargin = BTUi.dp(host, 12);
        return p;
    }

    /**
     * Case-insensitive. "right" and "end" align to the end and "center" centres; anything else,
     * including a missing value, aligns to the start.
     */
    private int gravity(JSONObject c) {
        String a = BTJson.strOr(c, "align", "").toLowerCase();
        if (a.equals("right") || a.equals("end")) return Gravity.END;
        if (a.equals("center")) return Gravity.CENTER_HORIZONTAL;
        return Gravity.START;
    }

    /**
     * Accepts three row shapes. A plain array is read by position. An object with a "cells" array
     * is also read by position. Any other object is looked up by each column's key, and a column
     * without a key gets null. For example, columns keyed a and b with row {"b":2} give [null, 2].
     * Any other row type gives an empty list, so every cell is null.
     */
    private List<Object> rowValues(Object row, List<JSONObject> columns) {
        List<Object> values = new ArrayList<>();
        if (row instanceof JSONArray) {
            JSONArray arr = (JSONArray) row;
            for (int i = 0; i < arr.length(); i++) values.add(arr.opt(i));
            return values;
        }
        if (row instanceof JSONObject) {
            JSONObject o = (JSONObject) row;
            JSONArray cells = o.optJSONArray("cells");
            if (cells != null) {
                for (int i = 0; i < cells.length(); i++) values.add(cells.opt(i));
                return values;
            }
            for (JSONObject col : columns) {
                String key = BTJson.str(col, "key");
                values.add(key == null ? null : o.opt(key));
            }
        }
        return values;
    }

    // ---------- EVIDENCE_LIST ----------

    private View evidence(BTBlock block) {
        LinearLayout out = BTUi.column(host);
        for (JSONObject item : block.dictArray("items")) {
            // Uppercasing makes the type case-insensitive. An unrecognised or missing type is
            // renamed UNKNOWN, which also drives the label lookup below.
            String type = BTJson.strOr(item, "evidenceType", "").toUpperCase();
            int tint, soft; String glyph;
            switch (type) {
                case "CONFIRMED": tint = theme.success; soft = theme.successSoft; glyph = "✓"; break;
                case "PROVIDER_ASSERTED": tint = theme.info; soft = theme.infoSoft; glyph = "i"; break;
                case "INFERRED": tint = theme.warning; soft = theme.warningSoft; glyph = "?"; break;
                case "PARTIAL": tint = theme.warning; soft = theme.warningSoft; glyph = "!"; break;
                case "DERIVED": tint = theme.accentText; soft = theme.accentSoft; glyph = "≈"; break;
                default: tint = theme.text3; soft = theme.surface3; glyph = "?"; type = "UNKNOWN"; break;
            }
            LinearLayout r = BTUi.row(host);
            r.setGravity(Gravity.TOP);
            r.setBackground(BTUi.shape(host, theme.surface2, theme.border, 10));
            r.setPadding(BTUi.dp(host, 12), BTUi.dp(host, 10), BTUi.dp(host, 12), BTUi.dp(host, 10));

            TextView g = BTUi.title(host, glyph, 13, tint);
            g.setGravity(Gravity.CENTER);
            g.setBackground(BTUi.shape(host, soft, 0, 7));
            LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(BTUi.dp(host, 26), BTUi.dp(host, 26));
            gp.rightMargin = BTUi.dp(host, 11);
            r.addView(g, gp);

            LinearLayout col = BTUi.column(host);
            String statement = BTJson.str(item, "statement"); if (statement == null) statement = BTJson.strOr(item, "title", "");
            col.addView(BTUi.caption(host, statement, theme.text));
            // Looks up a string resource by name at runtime, for example bt_wb_ev_CONFIRMED. When
            // no such resource exists the id is 0 and the raw type text is shown.
            int typeRes = host.getResources().getIdentifier("bt_wb_ev_" + type, "string", host.getPackageName());
            // The meta line is the type label followed by provider, confidence and observation
            // date, each included only when present and separated by a spaced dot.
            StringBuilder meta = new StringBuilder(typeRes != 0 ? host.getString(typeRes) : type);
            String provider = BTJson.str(item, "provider");
            if (provider != null) meta.append("  ·  ").append(provider);
            String confidence = BTJson.str(item, "confidence");
            if (confidence != null) meta.append("  ·  ").append(confidence);
            Long observedAt = BTJson.millis(item.opt("observedAt"));
            if (observedAt != null) meta.append("  ·  ").append(BTValueFormatter.date(observedAt, true));
            TextView metaView = BTUi.micro(host, meta.toString(), theme.text3);
            metaView.setPadding(0, BTUi.dp(host, 4), 0, 0);
            col.addView(metaView);
            r.addView(col, BTUi.weight(1));
            out.addView(r, BTUi.match());
            BTUi.margins(r, host, 0, 0, 0, 8);
        }
        return out;
    }

    // ---------- TIMELINE ----------

    private View timeline(BTBlock block) {
        // Reads items, and events only when items is empty.
        List<JSONObject> events = block.dictArray("items");
        if (events.isEmpty()) events = block.dictArray("events");
        LinearLayout out = BTUi.column(host);
        for (int i = 0; i < events.size(); i++) {
            JSONObject ev = events.get(i);
            LinearLayout row = BTUi.row(host);
            row.setGravity(Gravity.TOP);
            LinearLayout rail = BTUi.column(host);
            rail.setGravity(Gravity.CENTER_HORIZONTAL);
            View dot = new View(host);
            dot.setBackground(BTUi.shape(host, theme.accent, 0, 4));
            LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(BTUi.dp(host, 7), BTUi.dp(host, 7));
            dp.topMargin = BTUi.dp(host, 5);
            rail.addView(dot, dp);
            // Each dot except the last gets a connector below it, so the rail stops at the final
            // event. The line has a fixed 36dp height and does not stretch with the row.
            if (i < events.size() - 1) {
                View line = new View(host);
                line.setBackgroundColor(theme.border);
                // The hairline width is rounded to whole pixels and never falls below 1px, so the
                // line never vanishes.
                rail.addView(line, new LinearLayout.LayoutParams(Math.max(1, Math.round(BTUi.hairline(host))), BTUi.dp(host, 36)));
            }
            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(BTUi.dp(host, 12), ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.rightMargin = BTUi.dp(host, 8);
            row.addView(rail, rp);

            LinearLayout col = BTUi.column(host);
            // The time comes from at, then timestamp, then date. It is always formatted as
            // datetime, whatever JSON type it arrives as.
            Object at = ev.opt("at");
            if (at == null) at = ev.opt("timestamp");
            if (at == null) at = ev.opt("date");
            if (at != null) {
                BTValueFormatter.Formatted f = BTValueFormatter.format(host, at, "datetime");
                col.addView(BTUi.numeric(host, f.text, 12, theme.text3));
            }
            // The title falls back to label and then to an empty string, so each event keeps a
            // title line under its time.
            String title = BTJson.str(ev, "title"); if (title == null) title = BTJson.strOr(ev, "label", "");
            col.addView(BTUi.bodySecondary(host, title, theme.text));
            String desc = BTJson.str(ev, "description");
            if (desc != null) col.addView(BTUi.caption(host, desc, theme.text2));
            col.setPadding(0, 0, 0, BTUi.dp(host, 12));
            row.addView(col, BTUi.weight(1));
            out.addView(row, BTUi.match());
        }
        return out;
    }

    // ---------- NEWS_CARDS ----------

    private View news(BTBlock block) {
        // Items without a title are skipped and take no slot, and at most five cards are shown.
        // The title check comes before the limit check, so with seven items where the second lacks
        // a title, items 1, 3, 4, 5 and 6 are shown.
        LinearLayout out = BTUi.column(host);
        int count = 0;
        for (JSONObject item : block.dictArray("items")) {
            String title = BTJson.str(item, "title");
            if (title == null) continue;
            if (count >= 5) break;
            View card = newsCard(item, title);
            out.addView(card, BTUi.match());
            // Every card after the first gets an 8dp top margin.
            if (count > 0) BTUi.margins(card, host, 0, 8, 0, 0);
            count++;
        }
        return out;
    }

    /** One news card; tapping it opens the item's URL when that is a plain http(s) URL. */
    public View newsCard(JSONObject item, String title) {
        LinearLayout card = BTUi.column(host);
        card.setBackground(BTUi.shape(host, theme.surface2, theme.border, 10));
        int pad = BTUi.dp(host, 12);
        card.setPadding(pad, pad, pad, pad);

        TextView t = BTUi.title(host, title, 14, theme.text);
        t.setMaxLines(3);
        t.setEllipsize(TextUtils.TruncateAt.END);
        card.addView(t, BTUi.match());

        String snippet = BTJson.str(item, "snippet");
        // A blank snippet is left out. A non-blank one is trimmed and clipped to three lines, like
        // the title.
        if (snippet != null && !snippet.trim().isEmpty()) {
            TextView s = BTUi.caption(host, snippet.trim(), theme.text2);
            s.setMaxLines(3);
            s.setEllipsize(TextUtils.TruncateAt.END);
            s.setPadding(0, BTUi.dp(host, 3), 0, 0);
            card.addView(s, BTUi.match());
        }

        List<String> metaParts = new ArrayList<>();
        // The publisher is read from source first and then from publisher.
        String publisher = BTJson.str(item, "source"); if (publisher == null) publisher = BTJson.str(item, "publisher");
        if (publisher != null) metaParts.add(publisher);
        Long published = BTJson.millis(item.opt("publishedAt"));
        if (published != null) metaParts.add(BTValueFormatter.date(published, false));
        // Any URL that is not http(s) is treated as absent. Then the card gets no read-more link
        // and no tap handler.
        String url = httpUrl(BTJson.str(item, "url"));

        LinearLayout meta = BTUi.row(host);
        if (!metaParts.isEmpty()) {
            meta.addView(BTUi.micro(host, TextUtils.join(" · ", metaParts), theme.text3), BTUi.wrap());
        }
        if (url != null) {
            // The separator goes before "read more" only when publisher or date text sits to its
            // left.
            TextView more = BTUi.micro(host,
                    (metaParts.isEmpty() ? "" : " · ") + host.getString(R.string.bt_news_readMore) + " ↗",
                    theme.accentText);
            more.setOnClickListener(v -> openUrl(url));
            meta.addView(more, BTUi.wrap());
        }
        meta.setPadding(0, BTUi.dp(host, 6), 0, 0);
        card.addView(meta, BTUi.match());
        // The whole card opens the same URL as the read-more label.
        if (url != null) card.setOnClickListener(v -> openUrl(url));
        return card;
    }

    /** An untrusted string is only ever opened when it is a plain http(s) URL. */
    public static String httpUrl(String raw) {
        if (raw == null) return null;
        String s = raw.trim();
        return (s.startsWith("http://") || s.startsWith("https://")) ? s : null;
    }

    /**
     * Checks the URL again so callers can pass raw input. It opens the in-app WebActivity first.
     * If that throws anything, even an Error, it falls back to an ACTION_VIEW intent, and a
     * failure there is dropped without a message.
     */
    public void openUrl(String raw) {
        String url = httpUrl(raw);
        if (url == null) return;
        try {
            WebActivity.start(host, url, "", true);
        } catch (Throwable t) {
            try {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ignored) {
            }
        }
    }

    // ---------- charts ----------

    private BTChartView chart() {
        // Each chart gets its own view and a palette copied from the theme field by field.
        BTChartView chart = new BTChartView(host);
        BTChartView.Palette pal = new BTChartView.Palette();
        pal.series = theme.seriesPalette;
        pal.text = theme.text;
        pal.text2 = theme.text2;
        pal.text3 = theme.text3;
        pal.border = theme.border;
        pal.borderStrong = theme.borderStrong;
        pal.surface = theme.surface;
        pal.success = theme.success;
        pal.danger = theme.danger;
        pal.accent = theme.accent;
        chart.setPalette(pal);
        return chart;
    }

    private View legend(List<String> names) {
        // With zero or one name there is no legend and the chart stands alone. Dot colours cycle
        // through the series palette by index: with a palette of 6, the 8th name uses colour 1.
        if (names.size() <= 1) return null;
        HorizontalScrollView h = new HorizontalScrollView(host);
        h.setHorizontalScrollBarEnabled(false);
        LinearLayout row = BTUi.row(host);
        for (int i = 0; i < names.size(); i++) {
            View dot = new View(host);
            dot.setBackground(BTUi.shape(host, theme.seriesPalette[i % theme.seriesPalette.length], 0, 4));
            LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(BTUi.dp(host, 7), BTUi.dp(host, 7));
            dp.rightMargin = BTUi.dp(host, 5);
            row.addView(dot, dp);
            TextView name = BTUi.micro(host, names.get(i), theme.text2);
            name.setPadding(0, 0, BTUi.dp(host, 12), 0);
            row.addView(name, BTUi.wrap());
        }
        h.addView(row);
        return h;
    }

    private View withLegend(List<String> names, View chart) {
        LinearLayout col = BTUi.column(host);
        View lg = legend(names);
        if (lg != null) {
            col.addView(lg, BTUi.match());
            col.addView(BTUi.space(host, 8));
        }
        col.addView(chart, BTUi.match());
        return col;
    }

    /**
     * A point needs both a millisecond x and a numeric y, and the others are skipped. A series
     * with no valid points is dropped along with its name, so names and series stay index-aligned
     * for the legend. No series at all gives the unsupported row.
     */
    private View lineChart(BTBlock block) {
        List<BTChartView.Series> serieses = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JSONObject s : block.dictArray("series")) {
            BTChartView.Series series = new BTChartView.Series(BTJson.strOr(s, "name", ""), BTJson.str(s, "unit"));
            for (JSONObject point : BTJson.objectList(s.optJSONArray("points"))) {
                Long x = BTJson.millis(point.opt("x"));
                Double y = BTJson.dbl(point, "y");
                if (x == null || y == null) continue;
                series.points.add(new BTChartView.Point(x, y));
            }
            if (!series.points.isEmpty()) {
                serieses.add(series);
                names.add(series.name);
            }
        }
        if (serieses.isEmpty()) return unsupported(block);
        BTChartView chart = chart();
        // The block-level unit is passed next to the per-series units kept on each Series.
        chart.setLine(serieses, block.string("unit"));
        return withLegend(names, chart);
    }

    private View barChart(BTBlock block) {
        // Orientation must be exactly "HORIZONTAL". Stacking is turned on by the stacked flag or
        // by mode "STACKED".
        boolean horizontal = "HORIZONTAL".equals(block.string("orientation"));
        Boolean stackedFlag = block.bool("stacked");
        boolean stacked = (stackedFlag != null && stackedFlag) || "STACKED".equals(block.string("mode"));
        List<String> categories = new ArrayList<>();
        JSONArray catArr = block.array("categories");
        if (catArr != null) for (int i = 0; i < catArr.length(); i++) categories.add(String.valueOf(catArr.opt(i)));
        List<BTChartView.Series> serieses = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<JSONObject> seriesArr = block.dictArray("series");
        // Two input shapes are accepted. One is a series array, each with a values or data list.
        // The other is a flat items list of label and value pairs, used only when series is empty.
        if (!seriesArr.isEmpty()) {
            for (JSONObject s : seriesArr) {
                BTChartView.Series series = new BTChartView.Series(BTJson.strOr(s, "name", ""), null);
                JSONArray values = s.optJSONArray("values"); if (values == null) values = s.optJSONArray("data");
                int n = values == null ? 0 : values.length();
                for (int i = 0; i < n; i++) {
                    // A missing or non-numeric value is plotted as 0 so positions stay aligned
                    // with categories, and x is the index. Missing category names are filled with
                    // 1-based numbers: 2 categories and 4 values add "3" and "4".
                    Double y = BTJson.dbl(values.opt(i));
                    series.points.add(new BTChartView.Point(i, y == null ? 0 : y));
                    if (i >= categories.size()) categories.add(String.valueOf(i + 1));
                }
                serieses.add(series);
                names.add(series.name);
            }
        } else {
            // The items shape becomes a single series named after the block title. Supplied
            // categories are cleared, and labels come from the items instead. Items without a
            // numeric value are skipped, and x is the count of kept points, so labels and points
            // stay paired.
            BTChartView.Series one = new BTChartView.Series(block.title() == null ? "" : block.title(), null);
            categories.clear();
            for (JSONObject item : block.dictArray("items")) {
                Double v = BTJson.dbl(item, "value");
                if (v == null) continue;
                String label = BTJson.str(item, "label"); if (label == null) label = BTJson.strOr(item, "name", "");
                categories.add(label);
                one.points.add(new BTChartView.Point(one.points.size(), v));
            }
            if (!one.points.isEmpty()) {
                serieses.add(one);
                names.add(one.name);
            }
        }
        if (serieses.isEmpty()) return unsupported(block);
        BTChartView chart = chart();
        chart.setBar(serieses, categories, stacked, horizontal, block.string("unit"));
        return withLegend(names, chart);
    }

    private View pieChart(BTBlock block) {
        // Aggregate values by label and sort descending.
        Map<String, Double> totals = new LinkedHashMap<>();
        for (JSONObject item : block.dictArray("items")) {
            Double v = BTJson.dbl(item, "value");
            // Zero, negative and missing values are dropped, and equal labels are summed. An item
            // with no label or name counts under "—". The LinkedHashMap keeps first-seen order,
            // and the stable sort below keeps that order among equal totals.
            if (v == null || v <= 0) continue;
            String label = BTJson.str(item, "label"); if (label == null) label = BTJson.strOr(item, "name", "—");
            totals.put(label, (totals.containsKey(label) ? totals.get(label) : 0.0) + v);
        }
        if (totals.isEmpty()) return unsupported(block);
        List<Map.Entry<String, Double>> sorted = new ArrayList<>(totals.entrySet());
        // Descending by total. The 1% check below relies on this order.
        sorted.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        double total = 0;
        for (Map.Entry<String, Double> e : sorted) total += e.getValue();

        BTChartView.Series slices = new BTChartView.Series("", null);
        List<String> labels = new ArrayList<>();
        double otherV = 0;
        int renderCap = 8;
        for (Map.Entry<String, Double> e : sorted) {
            // A slice is kept while fewer than 8 are kept and it holds at least 1% of the total;
            // everything else folds into Other. For example, totals 50, 30, 10, 9.5 and 0.5 keep
            // four slices and put 0.5 into Other. With 12 labels each over 1%, the 4 smallest are
            // summed, giving 9 slices.
            if (labels.size() < renderCap && e.getValue() / total >= 0.01) {
                labels.add(e.getKey());
                slices.points.add(new BTChartView.Point(labels.size() - 1, e.getValue()));
            } else {
                otherV += e.getValue();
            }
        }
        if (otherV > 0) {
            labels.add(host.getString(R.string.bt_chart_other));
            slices.points.add(new BTChartView.Point(labels.size() - 1, otherV));
        }
        BTChartView chart = chart();
        // Labels are set before the slices, and each point's x is its index into labels, so a
        // slice and its label share a position.
        chart.setPieLabels(labels);
        chart.setPie(slices);
        return chart;
    }

    private View priceChart(BTBlock block) {
        List<BTChartView.Candle> candles = new ArrayList<>();
        // The time is read from time, t or x. Open, high, low and close are all required, and
        // volume is optional.
        for (JSONObject o : block.dictArray("candles")) {
            Object ts = o.opt("time"); if (ts == null) ts = o.opt("t"); if (ts == null) ts = o.opt("x");
            Long time = BTJson.millis(ts);
            Double open = BTJson.dbl(o, "open"), high = BTJson.dbl(o, "high");
            Double low = BTJson.dbl(o, "low"), close = BTJson.dbl(o, "close");
            if (time == null || open == null || high == null || low == null || close == null) continue;
            candles.add(new BTChartView.Candle(time, open, high, low, close, BTJson.dbl(o, "volume")));
        }
        if (candles.isEmpty()) return unsupported(block);

        // The quote is taken from the block, then from asset.quote, and defaults to USD.
        String quote = block.string("quote");
        if (quote == null) {
            JSONObject asset = block.dict("asset");
            quote = asset == null ? null : BTJson.str(asset, "quote");
        }
        if (quote == null) quote = "USD";

        LinearLayout col = BTUi.column(host);
        BTChartView.Candle first = candles.get(0), last = candles.get(candles.size() - 1);
        // The change runs from the first candle's open to the last candle's close in list order;
        // no sorting is done here. A zero open gives 0 so nothing is divided by zero. For example,
        // open 200 and close 230 give +15%. Only non-negative values get a "+", because negative
        // ones carry their own sign.
        double chg = first.open == 0 ? 0 : ((last.close - first.open) / first.open) * 100;
        LinearLayout head = BTUi.row(host);
        head.addView(BTUi.numeric(host, BTValueFormatter.withUnit(last.close, quote), 20, theme.text), BTUi.wrap());
        TextView chgView = BTUi.numeric(host,
                (chg >= 0 ? "+" : "") + BTValueFormatter.trimZeros(chg, 2) + "%", 13,
                chg >= 0 ? theme.success : theme.danger);
        chgView.setPadding(BTUi.dp(host, 8), 0, 0, 0);
        head.addView(chgView, BTUi.wrap());
        col.addView(head, BTUi.match());

        BTChartView chart = chart();
        chart.setPrice(candles, quote);
        col.addView(chart, BTUi.match());
        return col;
    }

    // ---------- HOLDER_DISTRIBUTION ----------

    private View holderDistribution(BTBlock block) {
        // Segments fall back to distribution. The KPI row needs items. The cluster table needs
        // both clusters and clusterColumns to be non-empty.
        List<JSONObject> segments = block.dictArray("segments");
        if (segments.isEmpty()) segments = block.dictArray("distribution");
        boolean hasItems = !block.dictArray("items").isEmpty();
        boolean hasClusterTable = !block.dictArray("clusters").isEmpty()
                && !block.dictArray("clusterColumns").isEmpty();

        List<String> labels = new ArrayList<>();
        List<Double> percents = new ArrayList<>();
        for (JSONObject s : segments) {
            // percent falls back to value. Zero and negative shares are skipped, so they appear in
            // neither the bar nor the legend.
            Double pct = BTJson.dbl(s, "percent"); if (pct == null) pct = BTJson.dbl(s, "value");
            if (pct == null || pct <= 0) continue;
            String label = BTJson.str(s, "label"); if (label == null) label = BTJson.strOr(s, "name", "—");
            labels.add(label);
            percents.add(pct);
        }
        // The unsupported row appears only when segments, items and cluster table are all absent;
        // any one of them is enough to render.
        if (labels.isEmpty() && !hasItems && !hasClusterTable) return unsupported(block);

        LinearLayout col = BTUi.column(host);
        if (hasItems) col.addView(kpi(block), BTUi.match());
        if (!labels.isEmpty()) {
            // Stacked bar plus legend, each segment weighted by its share of the sum.
            double sum = 0;
            for (double p : percents) sum += p;
            LinearLayout bar = BTUi.row(host);
            bar.setBackground(BTUi.shape(host, theme.surface3, 0, 5));
            for (int i = 0; i < percents.size(); i++) {
                View seg = new View(host);
                seg.setBackgroundColor(theme.seriesPalette[i % theme.seriesPalette.length]);
                // Each segment's weight is its share of the sum, so the inputs need not add up to
                // 100. For example, 30 and 10 give weights 0.75 and 0.25. The 1px right margin
                // separates the colours.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, BTUi.dp(host, 10), (float) (percents.get(i) / sum));
                lp.rightMargin = 1;
                bar.addView(seg, lp);
            }
            LinearLayout.LayoutParams bp = BTUi.match();
            bp.topMargin = BTUi.dp(host, 8);
            col.addView(bar, bp);
            for (int i = 0; i < labels.size(); i++) {
                LinearLayout legendRow = BTUi.row(host);
                View dot = new View(host);
                dot.setBackground(BTUi.shape(host, theme.seriesPalette[i % theme.seriesPalette.length], 0, 4));
                LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(BTUi.dp(host, 7), BTUi.dp(host, 7));
                dp.rightMargin = BTUi.dp(host, 6);
                legendRow.addView(dot, dp);
                TextView name = BTUi.caption(host, labels.get(i), theme.text2);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                legendRow.addView(name, BTUi.weight(1));
                // The legend percentage is worked out again from the sum, not taken from the raw
                // input, so the 30 and 10 example reads 75.0% and 25.0%.
                legendRow.addView(BTUi.numeric(host, String.format(Locale.getDefault(), "%.1f%%", percents.get(i) / sum * 100), 11, theme.text), BTUi.wrap());
                legendRow.setPadding(0, BTUi.dp(host, 5), 0, 0);
                col.addView(legendRow, BTUi.match());
            }
        }
        if (hasClusterTable) {
            // Render the cluster table through the generic TABLE renderer.
            JSONObject tableBlock = new JSONObject();
            try {
                tableBlock.put("type", "TABLE");
                tableBlock.put("columns", block.array("clusterColumns"));
                tableBlock.put("rows", block.array("clusters"));
            } catch (Exception ignored) {
            }
            View tbl = table(new BTBlock(tableBlock));
            LinearLayout.LayoutParams tp = BTUi.match();
            tp.topMargin = BTUi.dp(host, 12);
            col.addView(tbl, tp);
        }
        return col;
    }

    // ---------- flow ----------

    private static final class Flow {
        String from, to, fromAddress, toAddress, detail, display;
        Double value;
        boolean tentative;
    }

    private View flow(BTBlock block) {
        // A SANKEY block reads links first and an ENTITY_GRAPH reads edges first; each falls back
        // to the other key when its first key is empty.
        boolean isSankey = "SANKEY".equals(block.type());
        List<JSONObject> nodes = block.dictArray("nodes");
        List<JSONObject> edges = block.dictArray(isSankey ? "links" : "edges");
        if (edges.isEmpty()) edges = block.dictArray(isSankey ? "edges" : "links");
        String unit = block.string("unit");

        List<Flow> flows = new ArrayList<>();
        for (JSONObject edge : edges) {
            Flow flow = new Flow();
            Double usd = BTJson.dbl(edge, "valueUsd");
            Double value = BTJson.dbl(edge, "value");
            Double looseValue = BTJson.looseDbl(edge.opt("amount"));
            List<String> tokens = BTJson.stringList(edge.optJSONArray("tokens"));
            String firstToken = tokens.isEmpty() ? "" : " " + tokens.get(0);
            String display = null;
            // The display text follows this priority. valueUsd is shown as "$" plus a compact
            // signed number. Otherwise value is shown with the block unit. Otherwise the amount,
            // read through BTJson.looseDbl, is grouped and followed by the first token. Otherwise
            // a non-blank raw amount string is trimmed and followed by the first token.
            if (usd != null) display = "$" + BTValueFormatter.compactSigned(usd);
            else if (value != null) display = BTValueFormatter.withUnit(value, unit);
            else if (looseValue != null) display = BTValueFormatter.groupedFull(looseValue) + firstToken;
            else {
                String amount = BTJson.str(edge, "amount");
                if (amount != null && !amount.trim().isEmpty()) display = amount.trim() + firstToken;
            }

            List<String> detailParts = new ArrayList<>();
            Integer txCount = BTJson.integer(edge, "txCount");
            if (txCount != null) detailParts.add(host.getString(R.string.bt_flow_txCount,
                    BTValueFormatter.grouped(txCount)));
            // The detail line is the transaction count, then the display text, or all tokens
            // joined with " / " when there is no display text, then the confidence when tentative.
            // Parts are joined with a spaced dot.
            if (display != null) detailParts.add(display);
            else if (!tokens.isEmpty()) detailParts.add(TextUtils.join(" / ", tokens));

            String confidence = BTJson.strOr(edge, "confidence", "");
            // An empty confidence counts as confirmed, and CONFIRMED matches in any case.
            flow.tentative = !confidence.isEmpty() && !"CONFIRMED".equalsIgnoreCase(confidence);
            if (flow.tentative) detailParts.add(confidence);

            String[] src = endpoint(nodes, edge.opt("source"));
            String[] dst = endpoint(nodes, edge.opt("target"));
            flow.from = src[0];
            flow.fromAddress = src[1];
            flow.to = dst[0];
            flow.toAddress = dst[1];
            // The numeric value uses the same priority as the display text. A flow that has only a
            // raw amount string gets a null value and therefore no bar.
            flow.value = usd != null ? usd : (value != null ? value : looseValue);
            flow.detail = detailParts.isEmpty() ? null : TextUtils.join(" · ", detailParts);
            flows.add(flow);
        }
        if (flows.isEmpty()) return unsupported(block);

        // Largest flows first.
        flows.sort((a, b) -> Double.compare(b.value == null ? 0 : b.value, a.value == null ? 0 : a.value));
        double maxValue = 0;
        // The maximum is taken over non-null values only. If none are positive it stays 0 and no
        // bars are drawn.
        for (Flow f : flows) if (f.value != null) maxValue = Math.max(maxValue, f.value);

        LinearLayout col = BTUi.column(host);
        Integer totalNodes = block.integer("totalNodes");
        // Shows "shown / total" when totalNodes is larger than the nodes supplied. For example, 40
        // nodes with totalNodes 250 gives "40 / 250". The flow count follows. The line is left out
        // when there are no nodes.
        if (!nodes.isEmpty()) {
            String nodesText = (totalNodes != null && totalNodes > nodes.size())
                    ? BTValueFormatter.grouped(nodes.size()) + " / " + BTValueFormatter.grouped(totalNodes)
                    : BTValueFormatter.grouped(nodes.size());
            TextView sum = BTUi.micro(host,
                    host.getString(R.string.bt_flow_summary, nodesText,
                            BTValueFormatter.grouped(flows.size())), theme.text3);
            col.addView(sum);
        }
        LinearLayout flowList = BTUi.column(host);
        for (int i = 0; i < flows.size(); i++) {
            View row = flowRow(flows.get(i), maxValue);
            // Every row is built up front. Rows after the first six start hidden, and the toggle
            // shows them.
            if (i >= 6) row.setVisibility(View.GONE);
            flowList.addView(row, BTUi.match());
        }
        col.addView(flowList, BTUi.match());
        if (flows.size() > 6) {
            TextView toggle = BTUi.caption(host,
                    host.getString(R.string.bt_flow_showAll, flows.size()), theme.accentText);
            toggle.setPadding(0, BTUi.dp(host, 4), 0, 0);
            final boolean[] expanded = {false};
            // Each tap flips every row from index 6 on, and switches the label between collapse
            // and "show all N".
            toggle.setOnClickListener(v -> {
                expanded[0] = !expanded[0];
                for (int i = 6; i < flowList.getChildCount(); i++)
                    flowList.getChildAt(i).setVisibility(expanded[0] ? View.VISIBLE : View.GONE);
                toggle.setText(expanded[0]
                        ? host.getString(R.string.bt_common_collapse)
                        : host.getString(R.string.bt_flow_showAll, flows.size()));
            });
            col.addView(toggle, BTUi.match());
        }
        return col;
    }

    /** {label, address} resolved from `nodes`; the address itself is kept in full. */
    private String[] endpoint(List<JSONObject> nodes, Object ref) {
        // The reference is turned into a string so numeric and string ids match: an edge source of
        // 7 finds a node with id "7". The first matching node wins.
        String ids = ref == null ? "" : String.valueOf(ref);
        JSONObject node = null;
        for (JSONObject n : nodes) {
            if (ids.equals(String.valueOf(n.opt("id")))) {
                node = n;
                break;
            }
        }
        String address = node == null ? null : BTJson.str(node, "address");
        // A node's address comes first. Without one, the reference itself is used when it has an
        // address shape, so edges that point straight at addresses stay copyable.
        if (address == null && looksLikeAddress(ids)) address = ids;
        String label = node == null ? null : BTJson.str(node, "label");
        // A node label wins and keeps any address for copying. Otherwise a shortened address is
        // shown. Otherwise the raw reference is shortened and nothing can be copied.
        if (label != null) return new String[]{label, address};
        if (address != null) return new String[]{BTValueFormatter.middleEllipsis(address), address};
        return new String[]{BTValueFormatter.middleEllipsis(ids), null};
    }

    public static boolean looksLikeAddress(String s) {
        return s != null && (s.matches("^0x[0-9a-fA-F]{40}$")
                || s.matches("^T[1-9A-HJ-NP-Za-km-z]{33}$")
                || s.matches("^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,62}$")
                || s.matches("^[1-9A-HJ-NP-Za-km-z]{32,44}$"));
    }

    private View flowRow(Flow flow, double maxValue) {
        LinearLayout col = BTUi.column(host);
        col.setPadding(0, BTUi.dp(host, 5), 0, BTUi.dp(host, 5));

        LinearLayout route = BTUi.row(host);
        route.addView(tappableAddress(flow.from, flow.fromAddress), BTUi.wrap());
        route.addView(BTUi.micro(host, " → ", theme.text3), BTUi.wrap());
        route.addView(tappableAddress(flow.to, flow.toAddress), BTUi.wrap());
        route.addView(BTUi.spacer(host));
        col.addView(route, BTUi.match());

        // The filled part's weight is value ÷ max with a 2% floor, and an empty view takes the
        // rest, so the weights add up to 1. For example, 25 of 200 gives 0.125 and 0.875, and 1 of
        // 200 is raised to 0.02 and 0.98. Tentative flows get the border colour and others a muted
        // tint.
        if (flow.value != null && maxValue > 0) {
            LinearLayout bar = BTUi.row(host);
            View fill = new View(host);
            fill.setBackground(BTUi.shape(host, flow.tentative ? theme.border
                    : BTTheme.withAlpha(theme.text3, 0x8C), 0, 2));
            bar.addView(fill, new LinearLayout.LayoutParams(0, BTUi.dp(host, 3), (float) Math.max(0.02, flow.value / maxValue)));
            View rest = new View(host);
            bar.addView(rest, new LinearLayout.LayoutParams(0, BTUi.dp(host, 3), (float) (1 - Math.max(0.02, flow.value / maxValue))));
            LinearLayout.LayoutParams bp = BTUi.match();
            bp.topMargin = BTUi.dp(host, 5);
            col.addView(bar, bp);
        }
        if (flow.detail != null) {
            TextView detail = BTUi.micro(host, flow.detail, theme.text3);
            detail.setSingleLine(true);
            detail.setEllipsize(TextUtils.TruncateAt.END);
            col.addView(detail, BTUi.match());
        }
        return col;
    }

    /** A mono label that copies its address (through the copy guard) on tap when one is known. */
    public TextView tappableAddress(String display, String address) {
        // Accent coloured only when there is an address to copy. Middle ellipsis with a 120dp
        // maximum width keeps both ends visible so two endpoints and the arrow fit on one route
        // row.
        TextView tv = BTUi.mono(host, display, 12, address != null ? theme.accentText : theme.text);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tv.setMaxWidth(BTUi.dp(host, 120));
        if (address != null) tv.setOnClickListener(v -> BTCopyGuard.copyAddress(host, address));
        return tv;
    }

    // ---------- SECURITY_SIMULATION ----------

    private View securitySimulation(BTBlock block) {
        // Counts banners and list sections together. If nothing renders, the unsupported row is
        // returned instead of an empty column.
        LinearLayout col = BTUi.column(host);
        int sections = 0;

        // riskFlags → alert banners, supporting both string and object forms.
        JSONArray flags = block.array("riskFlags");
        if (flags != null) {
            for (int i = 0; i < flags.length(); i++) {
                Object flag = flags.opt(i);
                JSONObject banner = new JSONObject();
                try {
                    banner.put("type", "ALERT_BANNER");
                    // A string flag becomes a WARNING banner with that string as its title. An
                    // object flag keeps its own severity, defaulting to WARNING, and uses
                    // description or else message as the body. Any other type is skipped through
                    // continue. The banners come straight from alertBanner, so they are not
                    // framed.
                    if (flag instanceof String) {
                        banner.put("severity", "WARNING");
                        banner.put("title", (String) flag);
                    } else if (flag instanceof JSONObject) {
                        JSONObject o = (JSONObject) flag;
                        banner.put("severity", o.opt("severity") != null ? o.opt("severity") : "WARNING");
                        banner.put("title", o.optString("title", ""));
                        banner.put("message", o.opt("description") != null ? o.opt("description") : o.optString("message", ""));
                    } else {
                        continue;
                    }
                } catch (Exception ignored) {
                }
                View view = alertBanner(new BTBlock(banner));
                col.addView(view, BTUi.match());
                BTUi.margins(view, host, 0, 0, 0, 12);
                sections++;
            }
        }

        // Sections sharing a title key are rendered at most once; a section needs at least one line.
        String[][] order = {
                {"youSend", "bt_sim_youSend", "danger"},
                {"youReceive", "bt_sim_youReceive", "success"},
                {"tokenChanges", "bt_sim_tokenChanges", ""},
                {"nativeBalanceChanges", "bt_sim_nativeChanges", ""},
                {"nativeChanges", "bt_sim_nativeChanges", ""},
                {"approvalChanges", "bt_sim_approvals", "warning"},
        };
        // Each order entry holds a source key, a string resource name and a tone. The first
        // non-empty array claims its resource name, and later entries with the same name are
        // skipped, which is why nativeBalanceChanges and nativeChanges give at most one section.
        Set<String> rendered = new HashSet<>();
        for (String[] entry : order) {
            JSONArray value = block.array(entry[0]);
            if (value == null || value.length() == 0) continue;
            if (!rendered.add(entry[1])) continue;
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < value.length(); i++) {
                String line = simLine(value.opt(i));
                if (line != null) lines.add(line);
            }
            if (lines.isEmpty()) continue;
            // danger, success and warning tones map to their theme colours; an empty tone uses the
            // muted text colour.
            int tier = entry[2].equals("danger") ? theme.danger : entry[2].equals("success") ? theme.success
                    : entry[2].equals("warning") ? theme.warning : theme.text3;
            // The title resource is looked up by name at runtime. If it is missing, the raw key is
            // shown instead, uppercased in the default locale.
            int titleRes = host.getResources().getIdentifier(entry[1], "string", host.getPackageName());
            TextView h = BTUi.micro(host, (titleRes != 0 ? host.getString(titleRes) : entry[0]).toUpperCase(), tier);
            col.addView(h, BTUi.match());
            for (String line : lines) {
                TextView body = BTUi.bodySecondary(host, "•  " + line, theme.text);
                body.setPadding(0, BTUi.dp(host, 3), 0, 0);
                col.addView(body, BTUi.match());
            }
            col.addView(BTUi.space(host, 12));
            sections++;
        }
        return sections == 0 ? unsupported(block) : col;
    }

    /** Flatten one simulation line: a string as-is, or an object as "amount symbol — detail". */
    private String simLine(Object entry) {
        // An empty string gives null, so it adds no bullet. For an object, the amount is written
        // compactly when its size is at least 100,000 and with up to 8 trimmed decimals otherwise.
        // Then comes the symbol, or token, joined by a space. A detail is appended after " — ", or
        // stands alone when there is nothing before it.
        if (entry instanceof String) {
            String s = (String) entry;
            return s.isEmpty() ? null : s;
        }
        if (!(entry instanceof JSONObject)) return null;
        JSONObject o = (JSONObject) entry;
        List<String> parts = new ArrayList<>();
        Double amount = BTJson.dbl(o, "amount");
        if (amount != null) {
            parts.add(Math.abs(amount) >= 100_000 ? BTValueFormatter.compactSigned(amount)
                    : BTValueFormatter.trimZeros(amount, 8));
        }
        String symbol = BTJson.str(o, "symbol"); if (symbol == null) symbol = BTJson.str(o, "token");
        if (symbol != null) parts.add(symbol);
        String line = TextUtils.join(" ", parts);
        String detail = BTJson.str(o, "detail");
        if (detail != null) line = line.isEmpty() ? detail : line + " — " + detail;
        return line.isEmpty() ? null : line;
    }

    // ---------- fallback ----------

    public View unsupported(BTBlock block) {
        // The title and hint are always shown. fallbackText, or else summary, is added as a third
        // line so the user still sees the block's content in text form.
        LinearLayout col = BTUi.column(host);
        col.addView(BTUi.bodySecondary(host, "▢  " + host.getString(R.string.bt_block_unsupported_title), theme.text2));
        col.addView(BTUi.caption(host, host.getString(R.string.bt_block_unsupported_hint), theme.text3));
        String fallback = block.string("fallbackText");
        if (fallback == null) fallback = block.string("summary");
        if (fallback != null) col.addView(BTUi.caption(host, fallback, theme.text2));
        return col;
    }
}
