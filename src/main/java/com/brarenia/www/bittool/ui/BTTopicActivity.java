/*
 * Shows one dashboard topic. It loads the topic through BTDashboardService, rebuilds the whole
 * page from the latest payload, and keeps polling on a timer while the screen is started. onStart
 * triggers load and onStop cancels the pending poll. A successful load stores the payload in last,
 * calls paint and then scheduleNext, which picks the next delay. The field version is the
 * requested version, where null means current, and prev/next/back actions change it before
 * reloading. clockOffset and detailPolls are shared between loading, scheduling and painting.
 */
package com.brarenia.www.bittool.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTAnswerPackage;
import com.brarenia.www.bittool.core.BTBlock;
import com.brarenia.www.bittool.core.BTErrorCode;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.core.BTLocaleMapper;
import com.brarenia.www.bittool.render.BTBlockRenderer;
import com.brarenia.www.bittool.render.BTValueFormatter;
import com.brarenia.www.bittool.task.BTDashboardService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Topic detail: signals → analysis → deep dive card. */
public final class BTTopicActivity extends BTBaseActivity {
    /**
     * The version extra is written only when a version is given, so hasExtra tells "no version"
     * apart from version 0.
     */
    private static final String EXTRA_KEY = "bt_taskKey";
    private static final String EXTRA_VERSION = "bt_version";

    /**
     * A null version opens the current topic rather than a pinned one.
     */
    public static Intent intent(Context c, String taskKey, Integer version) {
        Intent i = new Intent(c, BTTopicActivity.class);
        i.putExtra(EXTRA_KEY, taskKey);
        if (version != null) i.putExtra(EXTRA_VERSION, version.intValue());
        return i;
    }

    private String taskKey;
    /**
     * Requested version, null for current; cleared back to null when the server reports the pinned
     * version gone.
     */
    private Integer version;
    /**
     * Last successful payload; once set it stays, so later failed loads keep the old page on
     * screen and only schedule a retry.
     */
    private JSONObject last;
    private BTBlockRenderer renderer;
    private LinearLayout page;
    /**
     * Lets load callbacks that arrive after onStop be dropped.
     */
    private boolean visible;
    /**
     * Consecutive scheduleNext calls while the detail is generating or stale; after 26 of them
     * (about 26 × 7 s ≈ 3 minutes) the page shows a slow message with a retry button.
     */
    private int detailPolls;
    /**
     * Server time minus device time in milliseconds, so relative timestamps follow the server
     * clock; e.g. server 1000 ms ahead gives an offset of 1000.
     */
    private long clockOffset;
    /**
     * A single Runnable instance, so BTEvents.cancel can remove whichever poll is pending.
     */
    private final Runnable pollTask = this::load;

    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Setup stops here when requireLogin returns false.
        if (!requireLogin()) return;
        taskKey = getIntent().getStringExtra(EXTRA_KEY);
        // The 0 default of getIntExtra never applies because hasExtra is checked first.
        if (getIntent().hasExtra(EXTRA_VERSION)) {
            version = getIntent().getIntExtra(EXTRA_VERSION, 0);
        }
        renderer = new BTBlockRenderer(this, t);
        setupBar(getString(R.string.bt_dash_title), null, null);
        page = page();
        content.addView(scroller(page));
        // Loading placeholder; the first paint or error view clears it.
        page.addView(BTUi.caption(this, getString(R.string.bt_common_loading), t.text3));
    }

    @Override protected void onStart() {
        super.onStart();
        visible = true;
        // Loading on every start restarts the polling chain that onStop cut.
        load();
    }

    @Override protected void onStop() {
        super.onStop();
        visible = false;
        // Stops the pending poll so nothing refreshes while the screen is not visible.
        BTEvents.cancel(pollTask);
    }

    private long serverNow() { return System.currentTimeMillis() + clockOffset; }

    private void load() {
        // Manual loads (retry, version switch) would otherwise leave an earlier poll pending and
        // start a second polling chain.
        BTEvents.cancel(pollTask);
        BTDashboardService.shared().loadTopic(taskKey, version, null, r -> {
            // Results arriving after finishing or onStop are ignored; polling resumes from
            // onStart.
            if (isFinishing() || !visible) return;
            // Treated as gone: either not-found code, a 404 with a non-OK code, or PARAM_INVALID
            // while a specific version is requested.
            boolean gone = r.code == BTErrorCode.NOT_FOUND
                    || r.code == BTErrorCode.TASK_NOT_FOUND
                    || (r.httpStatus != null && r.httpStatus == 404 && r.code != BTErrorCode.OK)
                    || (version != null && r.code == BTErrorCode.PARAM_INVALID);
            // A gone pinned version falls back to current and reloads once; the retry has version
            // null, so if it is gone too it takes the finish branch below instead of looping.
            if (gone && version != null) {
                version = null;
                toast(getString(R.string.bt_dash_ver_expired));
                load();
                return;
            }
            if (gone) {
                toast(getString(R.string.bt_dash_notFound));
                finish();
                return;
            }
            if (r.isOK() && r.data != null) {
                Long server = BTJson.lng(r.data, "serverTime");
                // Offset is refreshed only when the payload carries serverTime; otherwise the
                // previous offset is kept.
                if (server != null) clockOffset = server - System.currentTimeMillis();
                last = r.data;
                paint();
                scheduleNext();
                return;
            }
            // With no earlier payload the page is replaced by the error text and a retry button,
            // and no poll is scheduled.
            if (last == null) {
                page.removeAllViews();
                page.addView(BTUi.caption(this, BTErrorCode.localizedMessage(
                                this, r.code, r.message, r.isNetwork), t.danger));
                TextView retry = BTUi.secondaryButton(this, t, getString(R.string.bt_common_retry));
                retry.setOnClickListener(v -> load());
                page.addView(retry, BTUi.wrap());
            } else if (last.optBoolean("current", true)) {
                BTEvents.postDelayed(pollTask, 7000L);
            }
        });
    }

    /**
     * Picks the next poll from last. A preview (current explicitly false) is never polled. While
     * the detail is active, calls 1–26 poll every 7 s; after that a busy headline status polls
     * every 12 s, and otherwise polling stops with a repaint. The repaint is needed because load
     * painted before this increment: on call 27 paint saw detailPolls 26 and showed the generating
     * text, and only now does the counter reach 27, which shows the slow message. An inactive
     * detail resets the counter and refreshes every 60 s.
     */
    private void scheduleNext() {
        Boolean current = BTJson.bool(last, "current");
        if (current != null && !current) return;
        boolean detailActive = "GENERATING".equals(BTJson.str(last, "detailStatus"))
                || Boolean.TRUE.equals(BTJson.bool(last, "detailStale"));
        boolean headgen = BTDashboardService.isBusy(BTJson.str(last, "status"));
        detailPolls = detailActive ? detailPolls + 1 : 0;
        if (detailActive && detailPolls <= 26) BTEvents.postDelayed(pollTask, 7000L);
        else if (headgen) BTEvents.postDelayed(pollTask, 12000L);
        else if (!detailActive) BTEvents.postDelayed(pollTask, 60000L);
        else paint();
    }

    /**
     * Clears and rebuilds every view from last; called after each successful load, after the 27th
     * active poll and after a language switch.
     */
    private void paint() {
        page.removeAllViews();
        String module = BTJson.str(last, "module");
        // Without a module field, the part of taskKey before the first ':' is used, e.g.
        // "CATALYST:abc" gives "CATALYST"; a key without ':' is used whole.
        if (module == null) module = taskKey.split(":")[0];
        String asset = BTJson.str(last, "asset");
        String network = BTJson.str(last, "network");
        String scope = BTJson.str(last, "scope");
        String status = BTJson.strOr(last, "status", "");
        Boolean currentFlag = BTJson.bool(last, "current");
        // Only an explicit current=false marks a preview.
        boolean isPreview = currentFlag != null && !currentFlag;
        String title;
        // SMART_MONEY with no network and an upper-case alphanumeric scope gets the native title
        // (asset, else scope); SMART_MONEY with an asset gets the token title; everything else
        // uses the module title.
        if ("SMART_MONEY".equals(module) && network == null
                && scope != null && scope.matches("^[A-Z0-9]+$")) {
            title = getString(R.string.bt_dash_topic_native).replace("{asset}", asset != null ? asset : scope);
        } else if ("SMART_MONEY".equals(module) && asset != null) {
            title = getString(R.string.bt_dash_topic_token).replace("{asset}", asset);
        } else {
            title = BTSignalRenderer.moduleTitle(this, module);
        }
        // The same title goes to the bar and to the page heading.
        titleView.setText(title);
        page.addView(BTUi.title(this, title, 20f, t.text));
        JSONObject ref = last.optJSONObject("assetRef");
        // The chip appears only when a slug exists; its label is the symbol, else the name, else
        // empty.
        if (ref != null && BTJson.str(ref, "slug") != null) {
            TextView chip = BTUi.chip(this, t, BTJson.strOr(ref, "symbol",
                    BTJson.strOr(ref, "name", "")), false);
            chip.setTextColor(t.accentText);
            chip.setOnClickListener(v -> startActivity(
                    BTTokenProfileActivity.intent(this, BTJson.str(ref, "slug"))));
            LinearLayout.LayoutParams rp = BTUi.wrap();
            rp.topMargin = BTUi.dp(this, 8);
            page.addView(chip, rp);
        }
        Long generatedAt = BTJson.lng(last, "generatedAt");
        Long checkedAt = BTJson.lng(last, "checkedAt");
        // Preview: banner with the generation time plus the current status. Otherwise READY shows
        // the update time (empty without generatedAt), GENERATING and FAILED get their own texts,
        // and any other status shows the updating text.
        String status2 = isPreview
                ? new StringBuilder().append(getString(R.string.bt_dash_ver_banner)
                        .replace("{time}", generatedAt == null ? "" : BTValueFormatter.relative(this, generatedAt, serverNow())))
                    .append(" · ").append(getString(R.string.bt_dash_ver_nowStatus).replace("{status}", status)).toString()
                : "READY".equals(status)
                    ? (generatedAt == null ? "" : getString(R.string.bt_dash_updatedAt)
                        .replace("{time}", BTValueFormatter.relative(this, generatedAt, serverNow())))
                    : "GENERATING".equals(status) ? getString(R.string.bt_dash_status_generating)
                    : "FAILED".equals(status) ? getString(R.string.bt_dash_status_unavailable)
                    : getString(R.string.bt_dash_status_updating);
        // The checked time is appended only outside preview, and only when both timestamps exist
        // and differ.
        TextView statusLine = BTUi.micro(this, !isPreview && checkedAt != null && generatedAt != null
                && !checkedAt.equals(generatedAt)
                ? status2 + " · " + getString(R.string.bt_dash_checkedAt)
                    .replace("{time}", BTValueFormatter.relative(this, checkedAt, serverNow()))
                : status2, t.text3);
        statusLine.setPadding(0, BTUi.dp(this, 4), 0, 0);
        page.addView(statusLine);

        // This local version is the payload's version number and shadows the field; the field is
        // reached as this.version.
        Integer version = BTJson.integer(last, "version");
        // Version navigation is shown only for a positive payload version.
        if (version != null && version > 0) {
            LinearLayout verRow = BTUi.row(this);
            verRow.setPadding(0, BTUi.dp(this, 12), 0, 0);
            Integer prev = BTJson.integer(last, "prevVersion");
            Integer next = BTJson.integer(last, "nextVersion");
            TextView prevBtn = BTUi.badge(this, t, "‹ " + getString(R.string.bt_dash_ver_prev),
                    prev == null ? t.text3 : t.accentText, t.surface2);
            // Pins the previous version and reloads.
            if (prev != null) prevBtn.setOnClickListener(v -> { this.version = prev; load(); });
            verRow.addView(prevBtn, BTUi.wrap());
            TextView cap = BTUi.micro(this,
                    getString(R.string.bt_dash_ver_label) + " " + version
                    + (isPreview ? "" : " · " + getString(R.string.bt_dash_ver_current)), t.text3);
            cap.setGravity(Gravity.CENTER);
            verRow.addView(cap, BTUi.weight(1));
            TextView nextBtn = BTUi.badge(this, t, getString(R.string.bt_dash_ver_next) + " ›",
                    next == null ? t.text3 : t.accentText, t.surface2);
            // When next equals the displayed version number, the request goes back to null
            // (current) instead of pinning it.
            if (next != null) nextBtn.setOnClickListener(v -> {
                this.version = next.equals(version) ? null : next;
                load();
            });
            verRow.addView(nextBtn, BTUi.wrap());
            page.addView(verRow, BTUi.match());
            // The back-to-current link appears only in preview.
            if (isPreview) {
                TextView back = BTUi.caption(this, getString(R.string.bt_dash_ver_backToCurrent), t.accentText);
                back.setPadding(0, BTUi.dp(this, 6), 0, 0);
                back.setOnClickListener(v -> { this.version = null; load(); });
                page.addView(back);
            }
        }

        page.addView(BTUi.space(this, 16));
        page.addView(BTUi.micro(this, getString(R.string.bt_dash_detail_signals).toUpperCase(), t.text3));
        List<JSONObject> signals = BTJson.objectList(last.optJSONArray("signals"));
        LinearLayout sigCard = BTUi.card(this, t);
        if (signals.isEmpty()) {
            // Empty signals: FAILED with no pinned version shows unavailable; CATALYST with a
            // pinned version whose status is neither EXPIRED nor GENERATING shows the
            // catalyst-empty text; every other case shows generating.
            if ("FAILED".equals(status) && this.version == null) {
                sigCard.addView(BTUi.caption(this, getString(R.string.bt_dash_status_unavailable), t.text3));
            } else if ("CATALYST".equals(module) && this.version != null
                    && !"EXPIRED".equals(status) && !"GENERATING".equals(status)) {
                sigCard.addView(BTUi.caption(this, getString(R.string.bt_dash_cat_empty), t.text3));
            } else {
                sigCard.addView(BTUi.caption(this, getString(R.string.bt_dash_status_generating), t.text3));
            }
        } else {
            // Dividers go between rows, never after the last one.
            for (int i = 0; i < signals.size(); i++) {
                sigCard.addView(signalRow(signals.get(i)), BTUi.match());
                if (i < signals.size() - 1) sigCard.addView(BTUi.divider(this, t));
            }
        }
        page.addView(sigCard, BTUi.match());

        page.addView(BTUi.space(this, 16));
        page.addView(BTUi.micro(this, getString(R.string.bt_dash_detail_analysis).toUpperCase(), t.text3));
        // A missing detailStatus defaults to NONE, which reaches the final branch.
        String detailStatus = BTJson.strOr(last, "detailStatus", "NONE");
        String detail = BTJson.str(last, "detailContent");
        Boolean stale = BTJson.bool(last, "detailStale");
        LinearLayout detCard = BTUi.card(this, t);
        // The stale badge comes first and sits above whatever detail content follows.
        if (stale != null && stale) {
            detCard.addView(BTUi.badge(this, t, getString(R.string.bt_dash_detail_stale),
                    t.warning, t.warningSoft), BTUi.wrap());
        }
        // READY without content falls to the next branch and is shown like generating.
        if ("READY".equals(detailStatus) && detail != null) {
            detCard.addView(renderer.markdownText(detail), BTUi.match());
            Long detailAt = BTJson.lng(last, "detailGeneratedAt");
            if (detailAt != null) {
                detCard.addView(BTUi.micro(this, getString(R.string.bt_dash_detail_writtenAt)
                        .replace("{time}", BTValueFormatter.relative(this, detailAt, serverNow())), t.text3));
            }
        } else if ("GENERATING".equals(detailStatus) || "READY".equals(detailStatus)) {
            // Past 26 active polls the text switches to slow, and retry resets the counter so the
            // 7 s polling restarts.
            detCard.addView(BTUi.caption(this, getString(detailPolls > 26
                    ? R.string.bt_dash_detail_slow : R.string.bt_dash_detail_generating), t.text3));
            if (detailPolls > 26) {
                TextView retry = BTUi.secondaryButton(this, t, getString(R.string.bt_common_retry));
                retry.setOnClickListener(v -> { detailPolls = 0; load(); });
                detCard.addView(retry, BTUi.wrap());
            }
        } else if ("FAILED".equals(detailStatus)) {
            detCard.addView(BTUi.caption(this, getString(R.string.bt_dash_detail_failed), t.danger));
            TextView retry = BTUi.secondaryButton(this, t, getString(R.string.bt_common_retry));
            retry.setOnClickListener(v -> load());
            detCard.addView(retry, BTUi.wrap());
        } else {
            // The language comes from the payload, else from the app's API locale; a preview
            // reports missing text in that language, while a current topic reports no version.
            String lang = BTJson.strOr(last, "language", BTLocaleMapper.apiLocale());
            detCard.addView(BTUi.caption(this, isPreview
                    ? getString(R.string.bt_dash_ver_noText).replace("{lang}", lang)
                    : getString(R.string.bt_dash_detail_noVersion), t.text3));
            if (isPreview) {
                // In preview, each available language except the shown one becomes a chip that
                // reloads the same requested version in that language. Only a successful result
                // replaces last and repaints; a failure is ignored, and the polling schedule is
                // not touched.
                List<String> langs = BTJson.stringList(last.optJSONArray("availableLanguages"));
                LinearLayout langRow = BTUi.row(this);
                for (String code : langs) {
                    if (code.equals(BTJson.str(last, "language"))) continue;
                    TextView chip = BTUi.chip(this, t, code, false);
                    chip.setOnClickListener(v -> BTDashboardService.shared().loadTopic(taskKey, this.version, code, r -> {
                        if (r.isOK() && r.data != null) { last = r.data; paint(); }
                    }));
                    LinearLayout.LayoutParams lp = BTUi.wrap();
                    lp.rightMargin = BTUi.dp(this, 6);
                    langRow.addView(chip, lp);
                }
                // The row is added only when at least one chip was made.
                if (langRow.getChildCount() > 0) detCard.addView(langRow, BTUi.match());
            }
        }
        page.addView(detCard, BTUi.match());

        // Structured blocks come from a JSON string field; each parsed block is rendered after a
        // 12 dp spacer.
        BTAnswerPackage pack = BTAnswerPackage.parse(BTJson.str(last, "detailBlocksJson"));
        if (pack != null) {
            for (BTBlock block : pack.blocks) {
                page.addView(BTUi.space(this, 12));
                page.addView(renderer.render(block), BTUi.match());
            }
        }
        List<String> limitations = BTJson.stringList(last.optJSONArray("limitations"));
        if (!limitations.isEmpty()) {
            TextView note = BTUi.micro(this, getString(R.string.bt_answer_limitations) + ": "
                    + TextUtils.join(" · ", limitations), t.text3);
            note.setPadding(0, BTUi.dp(this, 8), 0, 0);
            page.addView(note);
        }

        page.addView(BTUi.space(this, 16));
        LinearLayout deep = BTUi.card(this, t);
        // Gradient ring: the gradient layer sits under the surface shape, which is inset 2 px on
        // each side, so only a 2 px gradient border shows. Alpha 0x66 is about 40% opacity.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{
                BTTheme.withAlpha(t.brandA, 0x66), BTTheme.withAlpha(t.brandB, 0x66)});
        gradient.setCornerRadius(BTUi.dp(this, 16));
        LayerDrawable ld = new LayerDrawable(new Drawable[]{
                gradient, BTUi.shape(this, t.surface, 0, 16)});
        ld.setLayerInset(1, 2, 2, 2, 2);
        deep.setBackground(ld);
        deep.addView(BTUi.title(this, "✦  " + getString(R.string.bt_dash_deepdive_title), 15f, t.text));
        deep.addView(BTUi.caption(this, getString(R.string.bt_dash_deepdive_body), t.text2));
        // Uses the payload version: a missing or zero version means the deep dive is not ready. A
        // preview only explains that deep dives need the current version.
        boolean noVersion = version == null || version == 0;
        if (isPreview) {
            deep.addView(BTUi.micro(this, getString(R.string.bt_dash_ver_deepDiveCurrentOnly), t.text3));
        } else if (noVersion) {
            deep.addView(BTUi.micro(this, getString(R.string.bt_dash_deepdive_notReady), t.text3));
        } else {
            TextView cta = BTUi.primaryButton(this, t, getString(R.string.bt_dash_deepdive_cta));
            LinearLayout.LayoutParams lp = BTUi.match();
            lp.topMargin = BTUi.dp(this, 12);
            cta.setOnClickListener(v -> deepDive());
            deep.addView(cta, lp);
        }
        page.addView(deep, BTUi.match());
        page.addView(BTUi.space(this, 24));
    }

    /**
     * One signal: a badge head, the generated sentence, up to six headline links and an optional
     * provider/time line.
     */
    private View signalRow(JSONObject signal) {
        LinearLayout row = BTUi.column(this);
        row.setPadding(0, BTUi.dp(this, 10), 0, BTUi.dp(this, 8));
        LinearLayout head = BTUi.row(this);
        String severity = BTJson.strOr(signal, "severity", "LOW");
        // HIGH maps to danger, MEDIUM to warning, and anything else, including the LOW default, to
        // text3; the badge background is the same colour at alpha 0x1f.
        int color = "HIGH".equals(severity) ? t.danger
                : "MEDIUM".equals(severity) ? t.warning : t.text3;
        // STATE signals get a neutral kind badge instead of a severity badge.
        if ("STATE".equals(BTJson.str(signal, "kind"))) {
            head.addView(BTUi.badge(this, t, getString(R.string.bt_dash_kind_state),
                    t.text2, t.surface2), BTUi.wrap());
        } else {
            head.addView(BTUi.badge(this, t, BTSignalRenderer.severityLabel(this, severity),
                    color, BTTheme.withAlpha(color, 0x1f)), BTUi.wrap());
        }
        List<String> assets = BTJson.stringList(signal.optJSONArray("assets"));
        if (!assets.isEmpty()) {
            TextView assetChip = BTUi.badge(this, t, TextUtils.join(", ", assets),
                    t.text, t.surface2);
            LinearLayout.LayoutParams rp = BTUi.wrap();
            rp.leftMargin = BTUi.dp(this, 6);
            head.addView(assetChip, rp);
        }
        row.addView(head, BTUi.match());
        TextView line = BTUi.bodySecondary(this, BTSignalRenderer.sentence(this, signal), t.text);
        line.setPadding(0, BTUi.dp(this, 5), 0, 0);
        row.addView(line, BTUi.match());
        int shown = 0;
        for (JSONObject headline : BTJson.objectList(signal.optJSONArray("headlines"))) {
            // shown counts every entry, including skipped untitled ones, so only the first six are
            // looked at; six entries with one missing title show five lines.
            if (shown++ >= 6) break;
            String title = BTJson.str(headline, "title");
            if (title == null) continue;
            TextView item = BTUi.micro(this, "• " + title, t.text2);
            item.setPadding(0, BTUi.dp(this, 3), 0, 0);
            // Only a URL that httpUrl accepts makes the line tappable; otherwise it stays plain
            // text.
            String safe = BTBlockRenderer.httpUrl(BTJson.str(headline, "url"));
            if (safe != null) item.setOnClickListener(v -> renderer.openUrl(safe));
            row.addView(item, BTUi.match());
        }
        List<String> meta = new ArrayList<>();
        String provider = BTJson.str(signal, "provider");
        Long at = BTJson.millis(signal.opt("observedAt"));
        if (provider != null) meta.add(getString(R.string.bt_dash_provider).replace("{p}", provider));
        if (at != null) meta.add(BTValueFormatter.relative(this, at, serverNow()));
        // The meta line is left out when neither provider nor time is present.
        if (!meta.isEmpty()) {
            TextView metaLine = BTUi.micro(this, TextUtils.join(" · ", meta), t.text3);
            metaLine.setPadding(0, BTUi.dp(this, 4), 0, 0);
            row.addView(metaLine, BTUi.match());
        }
        return row;
    }

    /**
     * Asks for a deep-dive question and submits it with mode "AUTO"; the text is sent as typed,
     * even when empty.
     */
    private void deepDive() {
        EditText input = new EditText(this);
        input.setHint(getString(R.string.bt_dash_deepdive_placeholder));
        input.setHintTextColor(t.text3);
        input.setTextColor(t.text);
        new AlertDialog.Builder(this)
                .setTitle(R.string.bt_dash_deepdive_title)
                .setView(input)
                .setPositiveButton(R.string.bt_dash_deepdive_cta, (d, w) ->
                        BTDashboardService.shared().deepDive(taskKey, input.getText().toString(), "AUTO", r -> {
                            if (r.isOK() && r.data != null) {
                                toast(getString(R.string.bt_dash_deepdive_started));
                                // On success, the main screen is opened only when a task number
                                // comes back, and the bt.credits.dirty event is posted in either
                                // case.
                                String taskNo = BTJson.str(r.data, "taskNo");
                                if (taskNo != null) startActivity(BTMainActivity.intent(this, null, taskNo));
                                BTEvents.post("bt.credits.dirty");
                            } else if (r.code == 3001) {
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.bt_credits_shortTitle)
                                        .setMessage(getString(R.string.bt_credits_shortSimple) + "\n\n"
                                                + getString(R.string.bt_account_billingNote))
                                        .setPositiveButton(R.string.bt_common_close, null).show();
                            } else {
                                toast(BTErrorCode.localizedMessage(this, r.code, r.message, r.isNetwork));
                            }
                        }))
                .setNegativeButton(R.string.bt_common_cancel, null)
                .show();
    }
}
