/*
 * Shows a home dashboard of signal modules fetched through BTDashboardService and keeps it
 * refreshed while the screen is visible. onStart marks the screen visible and calls load. load
 * cancels any pending poll, requests the home data, stores a good response in last, paints it and
 * schedules the next poll; onStop clears the visible flag and cancels the pending poll. paint
 * sorts the modules and builds one card each with moduleCard, which picks a status line and then a
 * placeholder, grouped rows or a flat list of signalRow entries. A clock offset taken from each
 * response feeds the relative-time labels through serverNow.
 */
package com.brarenia.www.bittool.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.render.BTBlockRenderer;
import com.brarenia.www.bittool.render.BTValueFormatter;
import com.brarenia.www.bittool.task.BTDashboardService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/** Home dashboard listing the signal modules. */
public final class BTDashboardActivity extends BTBaseActivity {

    /**
     * Display order used by paint's comparator, where a module id's position in this list is its
     * sort key.
     */
    private static final List<String> MODULE_ORDER = Arrays.asList(
            "MARKET_PULSE", "SMART_MONEY", "TOKEN_SIGNALS", "CATALYST");

    private LinearLayout page;
    /**
     * Most recent successful response; paint reads its "modules" array, so paint must only run
     * after load has set this field.
     */
    private JSONObject last;
    /**
     * Set in onStart and cleared in onStop; load's callback drops any result that arrives while
     * this is false, so a late response neither repaints nor schedules another poll.
     */
    private boolean visible;
    /**
     * Becomes true after the first successful paint; from then on a failed load leaves the earlier
     * cards on screen instead of showing the error and retry button.
     */
    private boolean everPainted;
    /**
     * Server time minus device time from the latest response that carried serverTime; for example,
     * a server 5000 ms ahead gives +5000, so relative labels are measured against the server
     * clock.
     */
    private long clockOffset;

    /**
     * One shared Runnable instance, so BTEvents.cancel can find and remove the same task that
     * postDelayed scheduled.
     */
    private final Runnable pollTask = this::load;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // When requireLogin returns false, the rest of the setup is skipped and no page is built.
        if (!requireLogin()) return;

        setupBar(getString(R.string.bt_dash_title), null,
                barTextButton(getString(R.string.bt_tok_title),
                        v -> startActivity(new Intent(this, BTTokenProfileActivity.class))));
        // Initial page shown until the first response; its subtitle and spacing match the top of
        // paint, so the header stays in place when the cards replace the loading caption.
        page = page();
        content.addView(scroller(page));
        page.addView(BTUi.caption(this, getString(R.string.bt_dash_subtitle), t.text2));
        page.addView(BTUi.space(this, 16));
        page.addView(BTUi.caption(this, getString(R.string.bt_common_loading), t.text3));
    }

    @Override
    protected void onStart() {
        super.onStart();
        visible = true;
        // Fetches as soon as the screen becomes visible, which restarts the polling that onStop
        // cancelled.
        load();
    }

    @Override
    protected void onStop() {
        super.onStop();
        visible = false;
        BTEvents.cancel(pollTask);
    }

    private long serverNow() { return System.currentTimeMillis() + clockOffset; }

    private void load() {
        // Cancels the pending poll first, so a call from onStart or the retry button does not
        // leave an older poll running beside the one this call will post.
        BTEvents.cancel(pollTask);
        BTDashboardService.shared().loadHome(result -> {
            // Ignores the result if the activity is finishing or has been stopped, which also ends
            // the polling chain.
            if (isFinishing() || !visible) return;
            // A response counts as a success only when it is OK, has data and contains a "modules"
            // array; anything else takes the failure path below.
            if (result.isOK() && result.data != null
                    && result.data.optJSONArray("modules") != null) {
                Long serverTime = BTJson.lng(result.data, "serverTime");
                // When serverTime is absent, the previous offset is kept.
                if (serverTime != null) clockOffset = serverTime - System.currentTimeMillis();
                last = result.data;
                everPainted = true;
                paint();
                boolean busy = false;
                // If any module's status passes isBusy, the shorter busy interval is used;
                // otherwise the idle interval applies.
                for (JSONObject module : BTJson.objectList(result.data.optJSONArray("modules"))) {
                    if (BTDashboardService.isBusy(BTJson.str(module, "status"))) busy = true;
                }
                BTEvents.postDelayed(pollTask, busy ? BTDashboardService.POLL_BUSY_MS : BTDashboardService.POLL_IDLE_MS);
                return;
            }
            // The error view replaces the page only when nothing has ever been painted.
            if (!everPainted) {
                page.removeAllViews();
                page.addView(BTUi.caption(this, getString(R.string.bt_dash_loadFailed),
                        t.danger));
                TextView retry = BTUi.secondaryButton(this, t,
                        getString(R.string.bt_common_retry));
                retry.setOnClickListener(v -> load());
                page.addView(retry, BTUi.wrap());
            }
            // After a failure, polling retries on a fixed 12-second delay whatever the modules'
            // state.
            BTEvents.postDelayed(pollTask, 12_000L);
        });
    }

    /** Rebuilds the page from the last loaded response. */
    private void paint() {
        page.removeAllViews();
        page.addView(BTUi.caption(this, getString(R.string.bt_dash_subtitle), t.text2));
        page.addView(BTUi.space(this, 16));
        List<JSONObject> modules = BTJson.objectList(last.optJSONArray("modules"));
        // Sort into the canonical module order; unknown modules go last.
        modules.sort((a, b) -> {
            int ia = MODULE_ORDER.indexOf(BTJson.strOr(a, "module", ""));
            int ib = MODULE_ORDER.indexOf(BTJson.strOr(b, "module", ""));
            // indexOf returns -1 for ids not in MODULE_ORDER, and mapping that to 99 puts them
            // after positions 0–3; List.sort is stable, so unknown modules keep their response
            // order among themselves.
            if (ia < 0) ia = 99;
            if (ib < 0) ib = 99;
            return Integer.compare(ia, ib);
        });
        for (JSONObject module : modules) {
            page.addView(moduleCard(module), BTUi.match());
            page.addView(BTUi.space(this, 12));
        }
    }

    private View moduleCard(JSONObject module) {
        String id = BTJson.strOr(module, "module", "");
        String status = BTJson.strOr(module, "status", "");
        String freshness = BTJson.str(module, "freshness");
        List<JSONObject> items = BTJson.objectList(module.optJSONArray("items"));

        LinearLayout card = BTUi.card(this, t);
        LinearLayout head = BTUi.row(this);
        LinearLayout headText = BTUi.column(this);
        headText.addView(BTUi.title(this, BTSignalRenderer.moduleTitle(this, id), 15f, t.text));
        headText.addView(BTUi.micro(this, BTSignalRenderer.moduleDesc(this, id), t.text3));
        head.addView(headText, BTUi.weight(1f));
        card.addView(head, BTUi.match());

        // Status line: relative time + freshness colour.
        Long generatedAt = BTJson.lng(module, "generatedAt");
        String statusLine;
        int statusColor;
        // Branches are checked in order: FAILED with no items, then busy unless the status is
        // STALE, then a timestamp line. A STALE status therefore always reaches the timestamp
        // branch, even if isBusy accepts it.
        if ("FAILED".equals(status) && items.isEmpty()) {
            statusLine = getString(R.string.bt_dash_status_unavailable);
            statusColor = t.danger;
        } else if (BTDashboardService.isBusy(status) && !"STALE".equals(status)) {
            statusLine = getString(R.string.bt_dash_status_updating);
            statusColor = t.warning;
        } else {
            // Without generatedAt the status text is empty, but the coloured dot is still drawn.
            statusLine = generatedAt == null ? ""
                    : getString(R.string.bt_dash_updatedAt).replace("{time}",
                    BTValueFormatter.relative(this, generatedAt, serverNow()));
            // The colour is the warning colour if either the freshness or the status is STALE, and
            // the success colour otherwise.
            statusColor = ("STALE".equals(freshness) || "STALE".equals(status))
                    ? t.warning : t.success;
        }
        LinearLayout statusRow = BTUi.row(this);
        View dot = new View(this);
        dot.setBackground(BTUi.shape(this, statusColor, 0, 3));
        LinearLayout.LayoutParams dotP = new LinearLayout.LayoutParams(
                BTUi.dp(this, 6f), BTUi.dp(this, 6f));
        dotP.rightMargin = BTUi.dp(this, 6f);
        statusRow.addView(dot, dotP);
        statusRow.addView(BTUi.micro(this, statusLine, t.text3), BTUi.wrap());
        statusRow.setPadding(0, BTUi.dp(this, 4f), 0, BTUi.dp(this, 8f));
        card.addView(statusRow, BTUi.match());
        card.addView(BTUi.divider(this, t));

        // EXPIRED, GENERATING, or an empty module whose freshness is NONE gets skeleton bars. The
        // early return skips the item list and the topic chips; only GENERATING shows the
        // generating caption, and every other placeholder case shows the expired text.
        boolean placeholder = "EXPIRED".equals(status) || "GENERATING".equals(status)
                || (items.isEmpty() && "NONE".equals(freshness));
        if (placeholder) {
            for (int i = 0; i < 3; i++) {
                View bar = new View(this);
                bar.setBackground(BTUi.shape(this, t.surface3, 0, 4));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        BTUi.dp(this, 180 + i * 40), BTUi.dp(this, 10f));
                lp.topMargin = BTUi.dp(this, 12f);
                card.addView(bar, lp);
            }
            card.addView(BTUi.space(this, 8));
            card.addView(BTUi.micro(this, getString("GENERATING".equals(status)
                            ? R.string.bt_dash_status_generating
                            : R.string.bt_dash_status_expired), t.text3));
            return card;
        }

        if (items.isEmpty()) {
            // For an empty CATALYST module, its own empty text wins even when the status is
            // FAILED.
            int emptyKey = "CATALYST".equals(id) ? R.string.bt_dash_cat_empty
                    : "FAILED".equals(status) ? R.string.bt_dash_status_unavailable
                    : R.string.bt_dash_noSignals;
            TextView empty = BTUi.caption(this, getString(emptyKey), t.text3);
            empty.setPadding(0, BTUi.dp(this, 10f), 0, 0);
            card.addView(empty);
        } else if ("CATALYST".equals(id)) {
            List<JSONObject> active = new ArrayList<>();
            List<JSONObject> upcoming = new ArrayList<>();
            List<JSONObject> background = new ArrayList<>();
            for (JSONObject item : items) {
                String code = BTJson.strOr(item, "code", "");
                // Catalyst items are sorted into buckets by code; a missing or unrecognised code
                // goes to the background bucket.
                if (code.equals("MACRO_DATA_RELEASE") || code.equals("NEWS_BREAKING")) {
                    active.add(item);
                } else if (code.equals("SCHEDULED_EVENT") || code.equals("EVENT_PROBABILITY")
                        || code.equals("PROBABILITY_SHIFT")) {
                    upcoming.add(item);
                } else {
                    background.add(item);
                }
            }
            // Counts the non-empty buckets. Headings appear only when at least two buckets have
            // items; for example, if only upcoming items exist, they are shown without a heading.
            int populated = (active.isEmpty() ? 0 : 1) + (upcoming.isEmpty() ? 0 : 1)
                    + (background.isEmpty() ? 0 : 1);
            group(card, populated >= 2 ? getString(R.string.bt_dash_cat_group_active) : null,
                    active, generatedAt);
            group(card, populated >= 2 ? getString(R.string.bt_dash_cat_group_upcoming) : null,
                    upcoming, generatedAt);
            group(card, populated >= 2 ? getString(R.string.bt_dash_cat_group_background) : null,
                    background, generatedAt);
        } else {
            // Other modules list their items as compact rows in response order.
            for (JSONObject item : items) card.addView(signalRow(item, true), BTUi.match());
        }

        // Topic chips are added below the items, even when the items list was empty.
        if ("SMART_MONEY".equals(id)) {
            List<JSONObject> topics = BTJson.objectList(module.optJSONArray("topics"));
            if (!topics.isEmpty()) {
                HorizontalScrollView scroll = new HorizontalScrollView(this);
                scroll.setHorizontalScrollBarEnabled(false);
                LinearLayout chips = BTUi.row(this);
                for (JSONObject topic : topics) {
                    String taskKey = BTJson.strOr(topic, "taskKey", "");
                    String assetLabel = BTJson.str(topic, "asset");
                    // The chip label falls back from asset to scope to taskKey, which may be the
                    // empty string.
                    if (assetLabel == null) assetLabel = BTJson.str(topic, "scope");
                    if (assetLabel == null) assetLabel = taskKey;
                    // A filled circle marks topics whose status is READY; all others get a hollow
                    // circle.
                    String prefix = "READY".equals(BTJson.str(topic, "status")) ? "\u25cf " : "\u25cb ";
                    TextView chip = BTUi.chip(this, t, prefix + assetLabel, false);
                    chip.setOnClickListener(v -> openTopic(taskKey));
                    LinearLayout.LayoutParams lp = BTUi.wrap();
                    lp.rightMargin = BTUi.dp(this, 6f);
                    chips.addView(chip, lp);
                }
                scroll.addView(chips);
                LinearLayout.LayoutParams sp = BTUi.match();
                sp.topMargin = BTUi.dp(this, 12f);
                card.addView(scroll, sp);
            }
        }
        return card;
    }

    private void group(LinearLayout parent, String label, List<JSONObject> items, Long generatedAt) {
        // An empty bucket adds nothing, not even its heading.
        if (items.isEmpty()) return;
        if (label != null) {
            // toUpperCase() without arguments uses the device's default locale.
            TextView head = BTUi.micro(this, label.toUpperCase(), t.text3);
            head.setPadding(0, BTUi.dp(this, 10f), 0, 0);
            parent.addView(head);
        }
        for (JSONObject item : items) parent.addView(signalRow(item, true), BTUi.match());
    }

    /**
     * Renders one signal. Compact rows show at most two headlines and open their topic
     * on tap; full rows show up to six headlines plus the provider and observation time.
     */
    View signalRow(JSONObject item, boolean compact) {
        LinearLayout row = BTUi.column(this);
        row.setPadding(0, BTUi.dp(this, 10f), 0, BTUi.dp(this, 6f));

        LinearLayout badges = BTUi.row(this);
        String severity = BTJson.strOr(item, "severity", "LOW");
        // A missing severity defaults to LOW; LOW and any unrecognised value both use the text3
        // colour.
        int sevColor = "HIGH".equals(severity) ? t.danger
                : "MEDIUM".equals(severity) ? t.warning : t.text3;
        // Items of kind STATE get a fixed state badge in place of the severity badge.
        if ("STATE".equals(BTJson.str(item, "kind"))) {
            badges.addView(BTUi.badge(this, t, getString(R.string.bt_dash_kind_state),
                    t.text2, t.surface2), BTUi.wrap());
        } else {
            badges.addView(BTUi.badge(this, t, BTSignalRenderer.severityLabel(this, severity),
                    sevColor, BTTheme.withAlpha(sevColor, 0x1F)), BTUi.wrap());
        }
        List<String> assets = BTJson.stringList(item.optJSONArray("assets"));
        String shownAsset = null;
        Boolean ambiguous = BTJson.bool(item, "ambiguous");
        JSONObject paramsObj = item.optJSONObject("params");
        // When ambiguous is true and params exist, the params name is shown, and a null name means
        // no asset badge at all; otherwise the first listed asset is shown.
        if (ambiguous != null && ambiguous && paramsObj != null) {
            shownAsset = BTJson.str(paramsObj, "name");
        } else if (!assets.isEmpty()) {
            shownAsset = assets.get(0);
        }
        if (shownAsset != null) {
            TextView asset = BTUi.badge(this, t, shownAsset, t.text, t.surface2);
            LinearLayout.LayoutParams ap = BTUi.wrap();
            ap.leftMargin = BTUi.dp(this, 6f);
            String slug = slugFor(item, shownAsset);
            // The asset badge becomes a link to the token profile only when slugFor finds a
            // matching reference.
            if (slug != null) {
                asset.setTextColor(t.accentText);
                asset.setOnClickListener(v -> startActivity(
                        BTTokenProfileActivity.intent(this, slug)));
            }
            badges.addView(asset, ap);
        }
        row.addView(badges, BTUi.match());

        TextView sentence = BTUi.bodySecondary(this, BTSignalRenderer.sentence(this, item),
                t.text);
        sentence.setPadding(0, BTUi.dp(this, 5f), 0, 0);
        row.addView(sentence, BTUi.match());

        // The counter goes up before the limit check and before the null-title skip, so an
        // untitled headline still uses one of the 2 or 6 slots; for example, a compact row whose
        // first headline has no title shows only the second.
        int shown = 0;
        for (JSONObject headline : BTJson.objectList(item.optJSONArray("headlines"))) {
            shown++;
            if (shown > (compact ? 2 : 6)) break;
            String title = BTJson.str(headline, "title");
            if (title == null) continue;
            Boolean breaking = BTJson.bool(headline, "breaking");
            TextView line = BTUi.micro(this,
                    (breaking == null || !breaking ? "\u2022 " : "\ud83d\udd34 ") + title, t.text2);
            line.setPadding(0, BTUi.dp(this, 3f), 0, 0);
            // A headline is tappable only when httpUrl returns a non-null link.
            String link = BTBlockRenderer.httpUrl(BTJson.str(headline, "url"));
            if (link != null) {
                line.setOnClickListener(v -> new BTBlockRenderer(this, t).openUrl(link));
            }
            row.addView(line, BTUi.match());
        }
        // Full rows join the provider text and the relative observation time with a middle dot,
        // and the line is left out when neither value is present.
        if (!compact) {
            List<String> source = new ArrayList<>();
            String provider = BTJson.str(item, "provider");
            Long observedAt = BTJson.millis(item.opt("observedAt"));
            if (provider != null) source.add(getString(R.string.bt_dash_provider)
                    .replace("{p}", provider));
            if (observedAt != null) {
                source.add(BTValueFormatter.relative(this, observedAt, serverNow()));
            }
            if (!source.isEmpty()) {
                TextView sourceLine = BTUi.micro(this, TextUtils.join(" \u00b7 ", source),
                        t.text3);
                sourceLine.setPadding(0, BTUi.dp(this, 4f), 0, 0);
                row.addView(sourceLine, BTUi.match());
            }
        }

        String taskKey = BTJson.str(item, "taskKey");
        // Only compact rows that have a taskKey open the topic screen.
        if (taskKey != null && compact) row.setOnClickListener(v -> openTopic(taskKey));
        return row;
    }

    /**
     * Returns the slug of the first assetRef that has one and whose symbol equals the item's first
     * asset or whose name equals the shown name; returns null when no reference matches.
     */
    private static String slugFor(JSONObject item, String name) {
        List<String> assets = BTJson.stringList(item.optJSONArray("assets"));
        for (JSONObject ref : BTJson.objectList(item.optJSONArray("assetRefs"))) {
            String slug = BTJson.str(ref, "slug");
            if (slug == null) continue;
            String symbol = BTJson.str(ref, "symbol");
            String refName = BTJson.str(ref, "name");
            if ((symbol != null && !assets.isEmpty() && symbol.equals(assets.get(0)))
                    || (refName != null && refName.equals(name))) {
                return slug;
            }
        }
        return null;
    }

    private void openTopic(String taskKey) {
        startActivity(BTTopicActivity.intent(this, taskKey, null));
    }
}
