/*
 * Shows one asset's profile page and a search box that can switch the page to another asset
 * without leaving the screen. A profile request fills the header and starts separate requests for
 * the snapshot, news and about sections; the market section arrives inside the profile. Each
 * response is stored in the sections or charts maps, and paint() then rebuilds the whole page from
 * that state. Polling uses one delayed runnable per key in timers; onStop cancels them all and
 * onStart restarts the loads. openSeq and searchSeq tag each request so that callbacks from a
 * superseded asset or query are dropped.
 */
package com.brarenia.www.bittool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTApiResult;
import com.brarenia.www.bittool.core.BTErrorCode;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.render.BTBlockRenderer;
import com.brarenia.www.bittool.render.BTChartView;
import com.brarenia.www.bittool.render.BTCopyGuard;
import com.brarenia.www.bittool.render.BTValueFormatter;
import com.brarenia.www.bittool.task.BTAssetService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Token profile screen with search. The profile card renders first; the snapshot, news and about
 * sections load in parallel and poll on their own until terminal. Without a ref only the search
 * box is useful.
 */
public final class BTTokenProfileActivity extends BTBaseActivity {

    /**
     * Intent extra key carrying the asset reference: a slug from search or related chips, or a raw
     * contract address.
     */
    private static final String EXTRA_REF = "bt_ref";

    /**
     * Builds the launch intent; a null ref opens the screen with only the search box working.
     */
    public static Intent intent(Context c, String ref) {
        Intent i = new Intent(c, BTTokenProfileActivity.class);
        i.putExtra(EXTRA_REF, ref);
        return i;
    }

    /**
     * The asset currently shown; replaced in place by open() when the user picks a search result
     * or related asset.
     */
    private String ref;
    private LinearLayout page;
    private LinearLayout results;
    private EditText search;
    private BTBlockRenderer renderer;

    /**
     * Last successful profile payload; null means nothing has loaded yet for the current ref,
     * which paint() and onProfileLoaded treat as the first-load case.
     */
    private JSONObject profile;
    private final Map<String, JSONObject> sections = new HashMap<>(); // market/snapshot/news/about, plus failed chart:<range> placeholders
    /**
     * Consecutive pending responses per section key; loadSection compares it to SECTION_GEN_MAX
     * and textSection reads it to switch to the slow-generation hint.
     */
    private final Map<String, Integer> polls = new HashMap<>();
    /**
     * At most one scheduled runnable per key ("identity", "market", a section name or
     * "chart:<range>"), kept so the runnables can be cancelled on stop, on reopen or on
     * rescheduling.
     */
    private final Map<String, Runnable> timers = new HashMap<>();
    /**
     * Server clock minus device clock in milliseconds, updated from any response carrying
     * serverTime; serverNow() adds it back.
     */
    private long clockOffset;
    /**
     * Number of identity re-polls scheduled for the current ref; open() resets it to zero.
     */
    private int identityPolls;
    /**
     * Chart range selected in the market card; "30d" is drawn from the market section itself, and
     * the others come from separate chart responses.
     */
    private String chartRange = "30d";
    /**
     * Chart responses by "chart:<range>" key; failed first loads go into sections instead, as the
     * placeholder note says.
     */
    private final Map<String, JSONObject> charts = new HashMap<>();

    /**
     * Incremented per search request; a callback whose captured value differs belongs to an older
     * query and is ignored.
     */
    private int searchSeq;
    /**
     * A single Runnable instance, so that BTEvents.cancel in scheduleSearch can find and remove
     * the pending run.
     */
    private final Runnable searchTask = this::runSearch;
    /**
     * True between onStart and onStop; response callbacks return early while it is false, so
     * nothing is painted or rescheduled in the background.
     */
    private boolean visible;
    /**
     * Incremented by open(); load callbacks compare it with the value captured at request time to
     * drop responses meant for the previous asset.
     */
    private int openSeq;

    @Override protected void onCreate(Bundle s) {
        super.onCreate(s);
        // Stops setup when requireLogin() returns false; none of the views below are created in
        // that case.
        if (!requireLogin()) return;
        // ref may be null here, and onStart and the caption below both check for that.
        ref = getIntent().getStringExtra(EXTRA_REF);
        renderer = new BTBlockRenderer(this, t);
        setupBar(getString(R.string.bt_tok_title), null, null);
        LinearLayout col = BTUi.column(this);
        int pad = BTUi.dp(this, 16);
        search = new EditText(this);
        search.setHint(getString(R.string.bt_tasks_search) + " · " + getString(R.string.bt_tok_title));
        search.setHintTextColor(t.text3);
        search.setTextColor(t.text);
        search.setTextSize(14f);
        search.setSingleLine(true);
        search.setBackground(BTUi.shape(this, t.surface, t.border, 10));
        search.setPadding(BTUi.dp(this, 12), BTUi.dp(this, 10), BTUi.dp(this, 12), BTUi.dp(this, 10));
        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence a, int b, int c, int d) { }
            @Override public void onTextChanged(CharSequence a, int b, int c, int d) { }
            @Override public void afterTextChanged(Editable e) { scheduleSearch(); }
        });
        LinearLayout.LayoutParams sp = BTUi.match();
        sp.setMargins(pad, pad, pad, 0);
        col.addView(search, sp);
        results = BTUi.column(this);
        results.setPadding(pad, BTUi.dp(this, 4), pad, 0);
        col.addView(results, BTUi.match());
        // page holds all profile content and sits in a scroller that gets the remaining height
        // (weight 1), so the search box and results stay fixed above it.
        page = page();
        col.addView(scroller(page), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(col);
        // With no ref, nothing is loaded and the page shows only a hint to search.
        if (ref == null) page.addView(BTUi.caption(this, getString(R.string.bt_home_suggest_token_sub), t.text3));
    }

    /**
     * Begins loading on the first start, and restarts polling on later starts once a profile
     * exists.
     */
    @Override protected void onStart() {
        super.onStart();
        visible = true;
        if (ref != null && profile == null) loadProfile();
        else if (ref != null) resumeLoads();
    }

    @Override protected void onStop() {
        super.onStop();
        visible = false;
        // Cancels the pending runnables but keeps them in the map; resumeLoads cancels again and
        // clears it before issuing fresh loads.
        for (Runnable r : timers.values()) BTEvents.cancel(r);
    }

    /**
     * Reissues a load for every section or chart known so far, plus the three text sections and
     * the selected range. Each response then decides for itself whether polling continues, so
     * sections that were polling before the stop start again.
     */
    private void resumeLoads() {
        for (Runnable r : timers.values()) BTEvents.cancel(r);
        timers.clear();
        // The identity check uses a fixed limit of 17 here, while onProfileLoaded compares against
        // IDENTITY_POLL_LIMIT.
        if ("GENERATING".equals(BTJson.str(profile, "identityStatus")) && identityPolls < 17) loadProfile();
        // Copies the key set, because loadSection callbacks write into sections while this loop is
        // running.
        Set<String> keys = new HashSet<>(sections.keySet());
        keys.addAll(charts.keySet());
        keys.add("snapshot"); keys.add("news"); keys.add("about");
        // Adds a non-default range that is selected but not yet in charts, so a chart that was
        // loading when the screen stopped is requested again.
        if (!"30d".equals(chartRange)) keys.add("chart:" + chartRange);
        for (String k : keys) {
            // Chart keys are split back into their range; for example "chart:90d" becomes
            // loadSection("chart", "90d"), and every other key is loaded as a plain section.
            if (k.startsWith("chart:")) loadSection("chart", k.substring(6)); else loadSection(k, null);
        }
    }

    /**
     * Device time corrected by clockOffset. For example, serverTime 1,000,500 against a local
     * 1,000,000 gives an offset of 500, which is then added to every reading.
     */
    private long serverNow() { return System.currentTimeMillis() + clockOffset; }

    // -------- search --------
    private void scheduleSearch() {
        // Debounces typing: each keystroke cancels the pending search and restarts the 200 ms
        // delay, so only a pause in typing sends a query.
        BTEvents.cancel(searchTask);
        BTEvents.postDelayed(searchTask, 200);
    }

    /**
     * Runs the query currently in the box and fills the results list below it; rows open the asset
     * through open().
     */
    private void runSearch() {
        String q = search.getText().toString().trim();
        results.removeAllViews();
        // An empty query or one longer than 128 characters clears the list and sends nothing.
        if (q.isEmpty() || q.length() > 128) return;
        final int seq = ++searchSeq;
        BTAssetService.shared().search(q, r -> {
            // Drops the response if a newer search started or the box text has changed since, so a
            // slow answer never overwrites fresher results.
            if (seq != searchSeq || !q.equals(search.getText().toString().trim())) return;
            results.removeAllViews();
            if (!r.isOK()) return;
            JSONArray list = r.dataArray;
            // Empty results still offer to open the query directly when it matches ADDRESS_LIKE,
            // so a contract the search doesn't know can be loaded by address.
            if (list == null || list.length() == 0) {
                if (BTAssetService.ADDRESS_LIKE.matcher(q).matches()) {
                    resultRow(getString(R.string.bt_tok_search_openContract), q, null)
                            .setOnClickListener(v -> open(q));
                } else {
                    results.addView(BTUi.caption(this, getString(R.string.bt_tok_search_none), t.text3));
                }
                return;
            }
            for (JSONObject it : BTJson.objectList(list)) {
                String name = BTJson.str(it, "name");
                String symbol = BTJson.str(it, "symbol");
                String slug = BTJson.str(it, "slug");
                // The row title falls back from name to symbol to slug; the subline joins symbol,
                // "#rank" and the match kind, such as "ABC · #12 · contract match · network".
                String title = name != null ? name : (symbol != null ? symbol : slug);
                List<String> subParts = new ArrayList<>();
                if (symbol != null) subParts.add(symbol);
                Integer rank = BTJson.integer(it, "cmcRank");
                if (rank != null) subParts.add("#" + rank);
                String matchType = BTJson.str(it, "matchType");
                if ("CONTRACT".equals(matchType)) {
                    subParts.add(getString(R.string.bt_tok_search_contractMatch)
                            + (BTJson.str(it, "primaryNetwork") == null ? "" : " · " + BTJson.str(it, "primaryNetwork")));
                } else if ("ALIAS".equals(matchType)) {
                    subParts.add(getString(R.string.bt_tok_search_aliasMatch));
                }
                TextView row = resultRow(title, TextUtils.join(" · ", subParts), symbol);
                // Rows without a slug are shown but cannot be tapped.
                if (slug != null) row.setOnClickListener(v -> open(slug));
            }
        });
    }

    /**
     * Adds a bordered two-line row (title, then the subline when it is non-empty) to the results
     * list and returns it so the caller can attach a click action.
     */
    private TextView resultRow(String title, String sub, String symbol) {
        TextView tv = BTUi.bodySecondary(this, title + (sub == null || sub.isEmpty() ? "" : "\n" + sub), t.text);
        tv.setBackground(BTUi.shape(this, t.surface, t.border, 10));
        tv.setPadding(BTUi.dp(this, 12), BTUi.dp(this, 9), BTUi.dp(this, 12), BTUi.dp(this, 9));
        results.addView(tv, BTUi.match());
        BTUi.margins(tv, this, 0, 4, 0, 0);
        return tv;
    }

    /**
     * Switches the screen to another asset in place: clears the search, resets per-asset state,
     * cancels every timer and shows a loading caption until the new profile arrives.
     */
    private void open(String newRef) {
        results.removeAllViews();
        search.setText("");
        // Must change before loadProfile so that callbacks still in flight for the old ref see a
        // different generation and discard themselves.
        openSeq++;
        ref = newRef;
        profile = null;
        sections.clear();
        charts.clear();
        identityPolls = 0;
        for (Runnable r : timers.values()) BTEvents.cancel(r);
        timers.clear();
        page.removeAllViews();
        page.addView(BTUi.caption(this, getString(R.string.bt_common_loading), t.text3));
        loadProfile();
    }

    // -------- fetching --------
    private void loadProfile() {
        // Captures the generation so that a response arriving after open() has switched assets is
        // ignored.
        final int gen = openSeq;
        BTAssetService.shared().loadProfile(ref, r -> { if (gen == openSeq) onProfileLoaded(r); });
    }

    /**
     * Handles both the first profile load and later identity re-polls, told apart by whether
     * profile was already set.
     */
    private void onProfileLoaded(BTApiResult r) {
        if (isFinishing() || !visible) return;
        // Captured before profile is overwritten below; it decides whether to start the section
        // fan-out and which error handling applies.
        boolean first = profile == null;
        if (!r.isOK() || r.data == null) {
            // A failed re-poll keeps the page already shown and only retries in 7 s, unless the
            // server rate-limited the request or the poll limit is reached.
            if (!first) {
                if (r.code != BTErrorCode.RATE_LIMITED && identityPolls < BTAssetService.IDENTITY_POLL_LIMIT) {
                    identityPolls++;
                    timer("identity", this::loadProfile, 7000L);
                }
                return;
            }
            // Only a first-load failure replaces the page with an error state.
            page.removeAllViews();
            // Either the mapped error code or the raw HTTP status selects the message, so a 429 or
            // 404 is recognized even when the code was not mapped.
            if (r.code == BTErrorCode.RATE_LIMITED || (r.httpStatus != null && r.httpStatus == 429)) {
                page.addView(BTUi.title(this, getString(R.string.bt_tok_err_rateLimited), 15f, t.text));
                page.addView(BTUi.caption(this, getString(R.string.bt_tok_err_rateLimitedHint), t.text3));
            } else if (r.code == BTErrorCode.NOT_FOUND || (r.httpStatus != null && r.httpStatus == 404)) {
                page.addView(BTUi.title(this, getString(R.string.bt_tok_err_notFound), 15f, t.text));
                page.addView(BTUi.caption(this, getString(R.string.bt_tok_err_notFoundHint), t.text3));
            } else {
                page.addView(BTUi.caption(this, getString(R.string.bt_dash_loadFailed), t.danger));
                TextView retry = BTUi.secondaryButton(this, t, getString(R.string.bt_common_retry));
                retry.setOnClickListener(v -> loadProfile());
                page.addView(retry, BTUi.wrap());
            }
            return;
        }
        Long st = BTJson.lng(r.data, "serverTime");
        // Keeps relative times such as the quote's "as of" label in line with the server clock.
        if (st != null) clockOffset = st - System.currentTimeMillis();
        profile = r.data;
        if (first) {
            // fan out the three sections in parallel; market comes with the profile and polls on its own timer
            JSONObject m = profile.optJSONObject("market");
            // The market section is seeded from the profile payload instead of a separate request,
            // so the chart card can render on the first paint.
            if (m != null) sections.put("market", m);
            loadSection("snapshot", null);
            loadSection("news", null);
            loadSection("about", null);
            // The market refresh runs through loadSection, whose own rules then decide whether it
            // keeps polling.
            if (m != null) timer("market", () -> loadSection("market", null), BTDashboardServiceInterval(m));
        }
        // Paints on every successful profile, first or re-poll, so header identity updates appear
        // at once.
        paint();
        // While identity is still generating, re-polls the profile every 7 s until the status
        // changes or IDENTITY_POLL_LIMIT polls have run.
        if ("GENERATING".equals(BTJson.str(profile, "identityStatus")) && identityPolls < BTAssetService.IDENTITY_POLL_LIMIT) {
            identityPolls++;
            timer("identity", this::loadProfile, 7000L);
        }
    }

    /**
     * Initial market refresh delay: 7 s while the market data is still generating, 12 s otherwise.
     */
    private long BTDashboardServiceInterval(JSONObject market) {
        return "GENERATING".equals(BTJson.strOr(market, "status", "")) ? 7000L : 12000L;
    }

    /**
     * Schedules task under key and replaces any runnable already pending for it, so a key never
     * has two polls queued.
     */
    private void timer(String key, Runnable task, long delay) {
        Runnable old = timers.get(key);
        if (old != null) BTEvents.cancel(old);
        timers.put(key, task);
        BTEvents.postDelayed(task, delay);
    }

    /**
     * Fetches one section or chart range, stores the result and decides whether and when to fetch
     * again. A null range means a named section; a non-null range is a chart stored under
     * "chart:<range>".
     */
    private void loadSection(String section, String range) {
        // Every chart request is sent under the section name "chart", whatever suffix the caller
        // passed.
        String sec = section.startsWith("chart") ? "chart" : section;
        final int gen = openSeq;
        BTAssetService.shared().loadSection(ref, sec, range, r -> {
            if (isFinishing() || !visible || gen != openSeq) return;
            // Storage key: the section name for plain sections, for example "news", and "chart:7d"
            // for a 7d chart request.
            String key = range == null ? section : "chart:" + range;
            if (!r.isOK() || r.data == null) {
                // network blip mid-poll: keep the current content, back off, retry
                if (sections.containsKey(key) || charts.containsKey(key)) {
                    // Once any content or a failure placeholder is stored under this key, later
                    // failures retry in 12 s instead of being shown.
                    timer(key, () -> loadSection(section, range), 12000L);
                } else {
                    // A first failure stores a FAILED placeholder so the section can show its
                    // error or retry state instead of loading forever.
                    sections.put(key, failedSection()); paint();
                }
                return;
            }
            // Any section response with serverTime also refreshes the clock offset.
            Long st = BTJson.lng(r.data, "serverTime");
            if (st != null) clockOffset = st - System.currentTimeMillis();
            if (range != null) charts.put(key, r.data); else sections.put(key, r.data);
            paint();
            // poll: pending ×7s for up to 26 polls; STALE/REFRESHING/EXPIRED ×12s; anything else stops
            String status = BTJson.strOr(r.data, "status", "");
            String textStatus = BTJson.str(r.data, "textStatus");
            Boolean stale = BTJson.bool(r.data, "textStale");
            // A section counts as pending while either its data or its text is generating, or the
            // text is flagged stale.
            boolean pending = "GENERATING".equals(status) || "GENERATING".equals(textStatus)
                    || (stale != null && stale);
            // A disabled profile stops polling for this key, although its content has already been
            // stored and painted.
            if ("PROFILE_DISABLED".equals(BTJson.str(r.data, "errorMessage"))) return;
            int poll = polls.containsKey(key) ? polls.get(key) : 0;
            // Pending responses increase the counter. Once it passes SECTION_GEN_MAX, polling
            // stops and the page is repainted, because the paint above ran before the counter
            // changed and the slow hint depends on the new value.
            if (pending) {
                polls.put(key, poll + 1);
                if (poll + 1 <= BTAssetService.SECTION_GEN_MAX) timer(key, () -> loadSection(section, range), 7000L);
                else paint();
            } else {
                // A non-pending response resets the counter, so a later generating phase gets a
                // full set of polls again.
                polls.put(key, 0);
                // Finished but refreshable statuses keep polling at 12 s; any other status ends
                // polling for this key.
                if ("STALE".equals(status) || "REFRESHING".equals(status) || "EXPIRED".equals(status))
                    timer(key, () -> loadSection(section, range), 12000L);
            }
        });
    }

    private JSONObject failedSection() {
        JSONObject j = new JSONObject();
        // JSONObject.put declares a checked JSONException, hence the try around fixed keys.
        try { j.put("status", "FAILED"); j.put("_local", true); } catch (Exception ignore) { }
        return j;
    }

    // -------- render --------
    private void paint() {
        // Rebuilds the entire page from stored state on every call; nothing is drawn until a
        // profile exists.
        if (profile == null) return;
        page.removeAllViews();
        // Identity fields such as name, symbol, chips and tags are shown only once identityStatus
        // is READY; before that the header shows the shortened ref and a status line.
        boolean ready = "READY".equals(BTJson.strOr(profile, "identityStatus", ""));
        // primary deployment (drives the analyze prefill)
        List<JSONObject> deployments = BTJson.objectList(profile.optJSONArray("deployments"));
        // The primary deployment is the first one flagged isPrimary, else the first listed, else
        // none.
        JSONObject primary = null;
        for (JSONObject d : deployments) if (Boolean.TRUE.equals(BTJson.bool(d, "isPrimary"))) { primary = d; break; }
        if (primary == null && !deployments.isEmpty()) primary = deployments.get(0);
        // The analyze target prefers the primary's displayAddress, then its contractAddress, and
        // keeps ref when there is no deployment.
        String contractRef = ref;
        if (primary != null) contractRef = BTJson.strOr(primary, "displayAddress",
                BTJson.strOr(primary, "contractAddress", contractRef));

        // header
        LinearLayout header = BTUi.row(this);
        // An empty symbol before READY makes the badge show "◎"; otherwise it shows the symbol's
        // first letter in upper case.
        String symbol = ready ? BTJson.strOr(profile, "displaySymbol", BTJson.strOr(profile, "symbol", "")) : "";
        TextView badge = BTUi.title(this, symbol.isEmpty() ? "◎" : symbol.substring(0, 1).toUpperCase(), 18f, t.accentText);
        badge.setGravity(Gravity.CENTER);
        badge.setBackground(BTUi.shape(this, t.accentSoft, 0, 22));
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(BTUi.dp(this, 44), BTUi.dp(this, 44));
        bp.rightMargin = BTUi.dp(this, 12);
        header.addView(badge, bp);
        LinearLayout meta = BTUi.column(this);
        if (ready) {
            meta.addView(BTUi.title(this, BTJson.strOr(profile, "name", symbol) + (symbol.isEmpty() ? "" : "  " + symbol), 18f, t.text));
            // Also puts the asset name in the screen's title bar once identity is ready.
            titleView.setText(BTJson.strOr(profile, "name", symbol));
        } else {
            // Before READY, the header shows the ref shortened with middleEllipsis and a line
            // saying whether identity generation failed or is still running.
            meta.addView(BTUi.mono(this, BTValueFormatter.middleEllipsis(ref, 10, 8), 15f, t.text));
            meta.addView(BTUi.micro(this, getString("FAILED".equals(BTJson.str(profile, "identityStatus"))
                    ? R.string.bt_tok_identity_failedChip : R.string.bt_tok_identity_generating),
                    "FAILED".equals(BTJson.str(profile, "identityStatus")) ? t.warning : t.text3));
        }
        LinearLayout chips = BTUi.row(this);
        if (ready) {
            // Asset type defaults to TOKEN when missing, so only an explicit "COIN" gets the coin
            // label.
            addChip(chips, getString("COIN".equals(BTJson.strOr(profile, "assetType", "TOKEN")) ? R.string.bt_tok_type_COIN : R.string.bt_tok_type_TOKEN));
            String net = BTJson.str(profile, "primaryNetwork");
            if (net != null) addChip(chips, net);
            Integer rank = BTJson.integer(profile, "cmcRank");
            // The rank label's "{n}" placeholder is replaced with the number.
            if (rank != null) addChip(chips, getString(R.string.bt_tok_cmcRank).replace("{n}", String.valueOf(rank)));
        }
        meta.addView(chips, BTUi.match());
        header.addView(meta, BTUi.weight(1f));
        page.addView(header, BTUi.match());

        if (ready) {
            // tag chips (translated when a string resource exists)
            List<String> tags = BTJson.stringList(profile.optJSONArray("tags"));
            // Tags scroll horizontally in one line instead of wrapping.
            if (!tags.isEmpty()) {
                HorizontalScrollView hs = new HorizontalScrollView(this);
                hs.setHorizontalScrollBarEnabled(false);
                LinearLayout trow = BTUi.row(this);
                for (String tag : tags) addChip(trow, tagLabel(tag));
                hs.addView(trow);
                LinearLayout.LayoutParams hp = BTUi.match();
                hp.topMargin = BTUi.dp(this, 8);
                page.addView(hs, hp);
            }
        }

        // analyze CTA
        page.addView(BTUi.space(this, 16));
        TextView cta = BTUi.primaryButton(this, t, "✦  " + getString(R.string.bt_tok_analyze));
        // Copied into final locals for the click lambda; each paint captures the deployment and
        // address current at that moment.
        final JSONObject fPrimary = primary;
        final String fRef = contractRef;
        cta.setOnClickListener(v -> analyze(fRef, fPrimary));
        page.addView(cta, BTUi.match());
        page.addView(BTUi.space(this, 16));

        // sections
        marketCard(ready);
        // Section order on the page: market card, snapshot, about, news, contracts, links,
        // related.
        textSection("snapshot", R.string.bt_tok_sec_snapshot);
        textSection("about", R.string.bt_tok_sec_about);
        newsSection();
        contractsSection(deployments);
        linksSection();
        relatedSection();
        page.addView(BTUi.space(this, 24));
    }

    /**
     * Appends a non-selected chip with a right gap and a small top margin.
     */
    private void addChip(LinearLayout row, String label) {
        TextView chip = BTUi.chip(this, t, label, false);
        LinearLayout.LayoutParams lp = BTUi.wrap();
        lp.rightMargin = BTUi.dp(this, 6);
        lp.topMargin = BTUi.dp(this, 4);
        row.addView(chip, lp);
    }

    /**
     * Resolves a tag label from a string resource, falling back to a cleaned-up form of the raw
     * tag.
     */
    private String tagLabel(String tag) {
        // Characters outside letters, digits and underscore become "_" to build a valid resource
        // name; for example "layer-1" looks up bt_tok_tag_layer_1, and getIdentifier returns 0
        // when it doesn't exist.
        int id = getResources().getIdentifier("bt_tok_tag_" + tag.replaceAll("[^A-Za-z0-9_]", "_"), "string", getPackageName());
        if (id != 0) return getString(id);
        // Fallback: hyphens and underscores become spaces and the first letter is upper-cased, so
        // "layer-1" becomes "Layer 1".
        String plain = tag.replace('-', ' ').replace('_', ' ');
        return plain.isEmpty() ? plain : Character.toUpperCase(plain.charAt(0)) + plain.substring(1);
    }

    /**
     * Adds an upper-cased small heading with space below it.
     */
    private void sectionTitle(int key) {
        TextView label = BTUi.micro(this, getString(key).toUpperCase(), t.text3);
        label.setPadding(0, 0, 0, BTUi.dp(this, 6));
        page.addView(label);
    }

    /** Chart + KPI grid card. Hidden outright when the market section failed with UNSUPPORTED_ASSET. */
    private void marketCard(boolean ready) {
        // No market section (none came with the profile) means no chart card at all.
        JSONObject m = sections.get("market");
        if (m == null) return;
        String status = BTJson.strOr(m, "status", "");
        if ("FAILED".equals(status) && "UNSUPPORTED_ASSET".equals(BTJson.str(m, "errorMessage"))) return;
        // The market payload is a JSON string in dataJson; a null or unparsable value leaves data
        // null and shows a status caption instead.
        JSONObject data = BTJson.parseObject(BTJson.str(m, "dataJson"));
        sectionTitle(R.string.bt_tok_sec_chart);
        LinearLayout card = BTUi.card(this, t);
        // Without data, a FAILED status reads as unavailable, and anything else reads as still
        // generating.
        if (data == null) {
            card.addView(BTUi.caption(this, getString("FAILED".equals(status) ? R.string.bt_dash_status_unavailable
                    : R.string.bt_dash_status_generating), t.text3));
        } else {
            JSONObject q = data.optJSONObject("quote");
            if (q != null) {
                Double price = BTJson.dbl(q, "priceUsd");
                LinearLayout priceRow = BTUi.row(this);
                // Prices under 1 use the "usd2" format and others use "usd"; a missing price shows
                // an em dash.
                priceRow.addView(BTUi.numeric(this, price == null ? "—" : BTValueFormatter.format(this, price, price < 1 ? "usd2" : "usd").text,
                        26f, t.text), BTUi.wrap());
                Double change = BTJson.dbl(q, "change24hPct");
                if (change != null) {
                    // Non-negative changes get an explicit "+" and the success color, negatives
                    // the danger color; the value is passed through trimZeros with 2 as the
                    // decimals argument.
                    TextView ch = BTUi.numeric(this, (change >= 0 ? "+" : "") + BTValueFormatter.trimZeros(change, 2) + "%",
                            14f, change >= 0 ? t.success : t.danger);
                    ch.setPadding(BTUi.dp(this, 8), 0, 0, 0);
                    priceRow.addView(ch, BTUi.wrap());
                }
                card.addView(priceRow, BTUi.match());
                List<String> fl = new ArrayList<>();
                // The caption line joins a delayed marker when freshness is STALE, the quote
                // provider and a relative age measured against serverNow().
                if ("STALE".equals(BTJson.str(m, "freshness"))) fl.add(getString(R.string.bt_tok_delayed));
                String provider = BTJson.str(q, "provider");
                if (provider != null) fl.add(provider);
                Long asOf = BTJson.millis(q.opt("asOf"));
                if (asOf != null) fl.add(BTValueFormatter.relative(this, asOf, serverNow()));
                if (!fl.isEmpty()) card.addView(BTUi.micro(this, TextUtils.join(" · ", fl), t.text3));
            }
            // range picker; ranges other than 30d are loaded on demand
            LinearLayout ranges = BTUi.row(this);
            // Only the selected range is highlighted; the 30d series already sits in the market
            // data.
            for (String rg : new String[]{"7d", "30d", "90d", "1y"}) {
                TextView b = BTUi.badge(this, t, rg, rg.equals(chartRange) ? t.accentText : t.text3,
                        rg.equals(chartRange) ? t.accentSoft : t.surface2);
                // Selecting a range repaints at once. A range not yet in charts is requested
                // first, and its card shows loading until the response triggers another paint.
                b.setOnClickListener(v -> {
                    chartRange = rg;
                    if (!"30d".equals(rg) && !charts.containsKey("chart:" + rg)) loadSection("chart", rg);
                    paint();
                });
                LinearLayout.LayoutParams rp = BTUi.wrap();
                rp.rightMargin = BTUi.dp(this, 6);
                ranges.addView(b, rp);
            }
            ranges.setPadding(0, BTUi.dp(this, 12), 0, BTUi.dp(this, 8));
            card.addView(ranges, BTUi.match());
            // Chart source: the market payload's own chart for 30d, otherwise the parsed dataJson
            // of the cached range response, or null when that range hasn't arrived.
            JSONObject chart = "30d".equals(chartRange) ? data.optJSONObject("chart")
                    : (charts.containsKey("chart:" + chartRange)
                        ? BTJson.parseObject(BTJson.str(charts.get("chart:" + chartRange), "dataJson")) : null);
            JSONArray pts = chart == null ? null : chart.optJSONArray("points");
            if (pts != null && pts.length() > 0) {
                BTChartView.Series s = new BTChartView.Series("", "USD");
                // Each point is a [timestamp, value] array; entries that are short or have an
                // unreadable timestamp or value are skipped rather than ending the series.
                for (int i = 0; i < pts.length(); i++) {
                    JSONArray pt = pts.optJSONArray(i);
                    if (pt == null || pt.length() < 2) continue;
                    Long ts = BTJson.millis(pt.opt(0));
                    Double v = BTJson.dbl(pt.opt(1));
                    if (ts != null && v != null) s.points.add(new BTChartView.Point(ts, v));
                }
                BTChartView chartView = new BTChartView(this);
                BTChartView.Palette cp = new BTChartView.Palette();
                cp.series = t.seriesPalette; cp.text = t.text; cp.text2 = t.text2; cp.text3 = t.text3;
                cp.border = t.border; cp.borderStrong = t.borderStrong; cp.surface = t.surface;
                cp.success = t.success; cp.danger = t.danger; cp.accent = t.accent;
                chartView.setPalette(cp);
                List<BTChartView.Series> one = new ArrayList<>();
                one.add(s);
                chartView.setLine(one, "USD");
                card.addView(chartView, BTUi.match());
            } else {
                card.addView(BTUi.caption(this, getString(charts.containsKey("chart:" + chartRange) || "30d".equals(chartRange)
                        ? R.string.bt_tok_noHistory : R.string.bt_common_loading), t.text3));
            }
            // KPI tiles
            GridLayout kpi = new GridLayout(this);
            // KPIs are laid out two per row as tiles.
            kpi.setColumnCount(2);
            // Supply figures get the symbol as a unit suffix only once identity is READY.
            String sym = ready ? BTJson.strOr(profile, "symbol", "") : "";
            // Each row is {label resource, value or null, format kind}; rows with a null value are
            // left out.
            Object[][] kpis = {
                    {R.string.bt_tok_kpi_marketCap, BTJson.dbl(data, "marketCapUsd"), "usd"},
                    {R.string.bt_tok_kpi_fdv, BTJson.dbl(data, "fdvUsd"), "usd"},
                    {R.string.bt_tok_kpi_volume, BTJson.dbl(data, "volume24hUsd"), "usd"},
                    {R.string.bt_tok_kpi_circulating, BTJson.dbl(data, "circulatingSupply"), "number"},
                    {R.string.bt_tok_kpi_maxSupply, BTJson.dbl(data, "maxSupply"), "number"},
                    {R.string.bt_tok_kpi_dominance, BTJson.dbl(data, "marketCapDominancePct"), "percent"},
                    {R.string.bt_tok_kpi_pairs, BTJson.dbl(data, "numMarketPairs"), "integer"},
                    // fall back to the profile's cmcRank when the market data doesn't carry one
                    {R.string.bt_tok_kpi_rank, BTJson.dbl(data, "cmcRank") != null ? BTJson.dbl(data, "cmcRank")
                            : (BTJson.integer(profile, "cmcRank") == null ? null : (double) BTJson.integer(profile, "cmcRank")), "integer"},
            };
            // Counts placed tiles, not table rows, so skipped KPIs leave no gaps: the column
            // always alternates 0, 1, 0, 1.
            int shown = 0;
            for (Object[] k : kpis) {
                if (k[1] == null) continue;
                LinearLayout tile = BTUi.tile(this, t, false);
                tile.addView(BTUi.micro(this, getString((Integer) k[0]), t.text3));
                String val = BTValueFormatter.format(this, (Double) k[1], (String) k[2]).text;
                // "number" values are shown with compact() plus the symbol instead of the general
                // formatter's output.
                if ("number".equals(k[2])) val = BTValueFormatter.compact((Double) k[1]) + (sym.isEmpty() ? "" : " " + sym);
                tile.addView(BTUi.numeric(this, val, 15f, t.text));
                // Weight 1 on the column spec together with width 0 makes both columns share the
                // row width equally.
                GridLayout.LayoutParams tp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(shown % 2, 1f));
                tp.width = 0;
                // Left tiles get a 4 dp right margin and right tiles a 4 dp left margin, making an
                // 8 dp gutter between columns.
                tp.setMargins(shown % 2 == 0 ? 0 : BTUi.dp(this, 4), BTUi.dp(this, 4),
                        shown % 2 == 0 ? BTUi.dp(this, 4) : 0, BTUi.dp(this, 4));
                kpi.addView(tile, tp);
                shown++;
            }
            LinearLayout.LayoutParams kp = BTUi.match();
            kp.topMargin = BTUi.dp(this, 8);
            card.addView(kpi, kp);
        }
        page.addView(card, BTUi.match());
        page.addView(BTUi.space(this, 16));
    }

    /**
     * Renders the snapshot or about card from its stored section, choosing between bullets,
     * markdown, a failure with retry, or an in-progress state.
     */
    private void textSection(String section, int titleKey) {
        // Null here means the first response has not arrived yet.
        JSONObject sec = sections.get(section);
        sectionTitle(titleKey);
        LinearLayout card = BTUi.card(this, t);
        if (sec == null) {
            card.addView(BTUi.caption(this, getString(R.string.bt_common_loading), t.text3));
        } else {
            String status = BTJson.strOr(sec, "status", "");
            // A separate textStatus takes priority over the section status; when absent, the
            // section status is used for both.
            String tStatus = BTJson.strOr(sec, "textStatus", status);
            String text = BTJson.str(sec, "textContent");
            JSONObject tj = BTJson.parseObject(BTJson.str(sec, "textJson"));
            Boolean stale = BTJson.bool(sec, "textStale");
            // A stale flag adds a warning badge above whichever content follows.
            if (stale != null && stale) card.addView(BTUi.badge(this, t, getString(R.string.bt_dash_detail_stale), t.warning, t.warningSoft), BTUi.wrap());
            // snapshot → bullets when present
            if ("snapshot".equals(section) && tj != null && tj.optJSONArray("bullets") != null && tj.optJSONArray("bullets").length() > 0) {
                // Snapshot bullets are shown whenever present, even if the text status is not
                // READY.
                for (String b : BTJson.stringList(tj.optJSONArray("bullets")))
                    card.addView(BTUi.bodySecondary(this, "•  " + b, t.text));
            } else if ("READY".equals(tStatus) && text != null) {
                // READY text is rendered as markdown; READY with null text falls through to the
                // in-progress branch below.
                card.addView(renderer.markdownText(text), BTUi.match());
                // citations row (about)
                if ("about".equals(section) && tj != null) {
                    // The about section adds one chip per distinct citation URL accepted by
                    // httpUrl, in first-seen order.
                    LinearLayout cites = BTUi.row(this);
                    // Set.add returns false for a URL already seen, which skips duplicates.
                    Set<String> seen = new HashSet<>();
                    for (JSONObject c : BTJson.objectList(tj.optJSONArray("citations"))) {
                        String url = BTBlockRenderer.httpUrl(BTJson.str(c, "url"));
                        if (url == null || !seen.add(url)) continue;
                        String host = url.replaceFirst("^https?://", "").replaceFirst("^www\\.", "").split("/")[0];
                        TextView cite = BTUi.chip(this, t, host, false);
                        final String fUrl = url;
                        cite.setOnClickListener(v -> renderer.openUrl(fUrl));
                        LinearLayout.LayoutParams cp = BTUi.wrap();
                        cp.rightMargin = BTUi.dp(this, 6);
                        cites.addView(cite, cp);
                    }
                    if (cites.getChildCount() > 0) card.addView(cites, BTUi.match());
                }
            } else if ("FAILED".equals(tStatus) || "FAILED".equals(status)) {
                // This also covers the local FAILED placeholder; retry issues a fresh request for
                // the section.
                card.addView(BTUi.caption(this, getString(R.string.bt_dash_detail_failed), t.danger));
                TextView retry = BTUi.secondaryButton(this, t, getString(R.string.bt_common_retry));
                // Retrying refetches only this section and leaves the others untouched.
                retry.setOnClickListener(v -> loadSection(section, null));
                card.addView(retry, BTUi.wrap());
            } else {
                // non-terminal or READY-but-nothing-yet → show the best available profile text
                String about = "about".equals(section) ? BTJson.str(profile, "description") : null;
                // While waiting, the about card shows the profile's short description, then either
                // the slow hint (after the counter passes SECTION_GEN_MAX) or the generating
                // caption.
                if (about != null) card.addView(BTUi.bodySecondary(this, about, t.text2));
                // generating-slow hint after 26 polls
                if ((polls.containsKey(section) ? polls.get(section) : 0) > BTAssetService.SECTION_GEN_MAX)
                    card.addView(BTUi.caption(this, getString(R.string.bt_dash_detail_slow), t.text3));
                else card.addView(BTUi.caption(this, getString(R.string.bt_dash_status_generating), t.text3));
            }
            // Any limitations listed by the section appear as one joined line at the bottom of the
            // card.
            List<String> lim = BTJson.stringList(sec.optJSONArray("limitations"));
            if (!lim.isEmpty()) card.addView(BTUi.micro(this, getString(R.string.bt_answer_limitations) + ": " + TextUtils.join(" · ", lim), t.text3));
        }
        page.addView(card, BTUi.match());
        page.addView(BTUi.space(this, 16));
    }

    /**
     * Renders the news card; hidden entirely when the news section failed as UNSUPPORTED_ASSET.
     */
    private void newsSection() {
        JSONObject sec = sections.get("news");
        if (sec != null && "FAILED".equals(BTJson.str(sec, "status"))
                && "UNSUPPORTED_ASSET".equals(BTJson.str(sec, "errorMessage"))) return;
        sectionTitle(R.string.bt_tok_sec_news);
        LinearLayout card = BTUi.card(this, t);
        // News items are read from the section's dataJson string.
        JSONObject data = sec == null ? null : BTJson.parseObject(BTJson.str(sec, "dataJson"));
        if (data != null) {
            // n counts only rendered items; it drives both the 12-item cap and the empty-state
            // message.
            int n = 0;
            for (JSONObject item : BTJson.objectList(data.optJSONArray("items"))) {
                String title = BTJson.str(item, "title");
                if (title == null || n >= 12) continue; // drop untitled items, cap at 12
                n++;
                View row = renderer.newsCard(item, title);
                card.addView(row, BTUi.match());
                BTUi.margins(row, this, 0, 8, 0, 0);
            }
            // A payload with no titled items shows a no-news caption instead of an empty card.
            if (n == 0) card.addView(BTUi.caption(this, getString(R.string.bt_tok_noNews), t.text3));
        } else {
            // No section yet shows loading; a section without parseable data shows generating.
            card.addView(BTUi.caption(this, getString(sec == null ? R.string.bt_common_loading : R.string.bt_dash_status_generating), t.text3));
        }
        page.addView(card, BTUi.match());
        page.addView(BTUi.space(this, 16));
    }

    /**
     * Lists every deployment with network, address, token metadata and an explorer link; skipped
     * when there are none.
     */
    private void contractsSection(List<JSONObject> deployments) {
        // A native coin with no deployments therefore shows no contracts card at all.
        if (deployments.isEmpty()) return;
        sectionTitle(R.string.bt_tok_sec_contracts);
        LinearLayout card = BTUi.card(this, t);
        List<JSONObject> sorted = new ArrayList<>(deployments);
        // Comparing b before a puts primary deployments first; List.sort is stable, so the rest
        // keep their server order.
        sorted.sort((a, b) -> Boolean.compare(Boolean.TRUE.equals(BTJson.bool(b, "isPrimary")), Boolean.TRUE.equals(BTJson.bool(a, "isPrimary"))));
        for (int i = 0; i < sorted.size(); i++) {
            JSONObject d = sorted.get(i);
            LinearLayout row = BTUi.column(this);
            row.setPadding(0, BTUi.dp(this, 8), 0, BTUi.dp(this, 8));
            LinearLayout head = BTUi.row(this);
            // The row label falls back from network to platformName to an empty string.
            head.addView(BTUi.caption(this, BTJson.strOr(d, "network",
                    BTJson.strOr(d, "platformName", "")), t.text), BTUi.weight(1f));
            if (Boolean.TRUE.equals(BTJson.bool(d, "isPrimary")))
                head.addView(BTUi.badge(this, t, getString(R.string.bt_tok_primary), t.accentText, t.accentSoft), BTUi.wrap());
            row.addView(head, BTUi.match());
            String address = BTJson.str(d, "displayAddress");
            if (address == null) address = BTJson.str(d, "contractAddress");
            // Native deployments and those without any address show a native-coin line instead of
            // an address, metadata or explorer link.
            if ("NATIVE".equals(BTJson.str(d, "deploymentType")) || address == null) {
                row.addView(BTUi.micro(this, getString(R.string.bt_tok_nativeCoin), t.text3));
            } else {
                TextView addr = BTUi.mono(this, address, 12f, t.accentText);
                final String fAddr = address;
                // Tapping the address hands it to BTCopyGuard.copyAddress.
                addr.setOnClickListener(v -> BTCopyGuard.copyAddress(this, fAddr));
                row.addView(addr, BTUi.match());
                List<String> meta = new ArrayList<>();
                String standard = BTJson.str(d, "standard");
                if (standard != null) meta.add(standard);
                Integer decimals = BTJson.integer(d, "decimals");
                if (decimals != null) meta.add("decimals " + decimals);
                if (!meta.isEmpty()) row.addView(BTUi.micro(this, TextUtils.join(" · ", meta), t.text3));
                // The explorer link appears only when httpUrl accepts the URL.
                String explorer = BTBlockRenderer.httpUrl(BTJson.str(d, "explorerUrl"));
                if (explorer != null) {
                    TextView link = BTUi.micro(this, getString(R.string.bt_tok_explorer) + " ↗", t.accentText);
                    link.setOnClickListener(v -> renderer.openUrl(explorer));
                    row.addView(link);
                }
            }
            card.addView(row, BTUi.match());
            if (i < sorted.size() - 1) card.addView(BTUi.divider(this, t));
        }
        page.addView(card, BTUi.match());
        page.addView(BTUi.space(this, 16));
    }

    /**
     * Builds link chips first so the section can be skipped when no link survives filtering.
     */
    private void linksSection() {
        List<JSONObject> links = BTJson.objectList(profile.optJSONArray("links"));
        List<TextView> chips = new ArrayList<>();
        for (JSONObject link : links) {
            // Links that httpUrl rejects are dropped silently.
            String url = BTBlockRenderer.httpUrl(BTJson.str(link, "url"));
            if (url == null) continue;
            String type = BTJson.strOr(link, "type", "OTHER");
            // The chip label comes from a bt_tok_link_<type> resource when one exists, otherwise
            // the raw type; a missing type counts as "OTHER".
            int id = getResources().getIdentifier("bt_tok_link_" + type, "string", getPackageName());
            TextView chip = BTUi.chip(this, t, (id != 0 ? getString(id) : type) + " ↗", false);
            final String fUrl = url;
            chip.setOnClickListener(v -> renderer.openUrl(fUrl));
            chips.add(chip);
        }
        // No title or card is added when every link was filtered out.
        if (chips.isEmpty()) return;
        sectionTitle(R.string.bt_tok_sec_links);
        LinearLayout card = BTUi.card(this, t);
        LinearLayout row = null;
        for (int i = 0; i < chips.size(); i++) {
            // Starts a new row every three chips; seven chips become rows of 3, 3 and 1.
            if (i % 3 == 0) { row = BTUi.row(this); card.addView(row, BTUi.match()); }
            LinearLayout.LayoutParams lp = BTUi.wrap();
            lp.setMargins(0, BTUi.dp(this, 4), BTUi.dp(this, 6), 0);
            row.addView(chips.get(i), lp);
        }
        page.addView(card, BTUi.match());
        page.addView(BTUi.space(this, 16));
    }

    /**
     * Shows related assets as a horizontal chip strip; tapping one switches this screen to that
     * asset through open().
     */
    private void relatedSection() {
        List<JSONObject> related = BTJson.objectList(profile.optJSONArray("related"));
        if (related.isEmpty()) return;
        sectionTitle(R.string.bt_tok_sec_related);
        LinearLayout card = BTUi.card(this, t);
        LinearLayout row = BTUi.row(this);
        HorizontalScrollView hs = new HorizontalScrollView(this);
        hs.setHorizontalScrollBarEnabled(false);
        for (JSONObject rel : related) {
            String slug = BTJson.str(rel, "slug");
            // Entries without a slug cannot be opened and get no chip.
            if (slug == null) continue;
            TextView chip = BTUi.chip(this, t, BTJson.strOr(rel, "name", BTJson.strOr(rel, "symbol", slug)), false);
            chip.setOnClickListener(v -> open(slug));
            LinearLayout.LayoutParams lp = BTUi.wrap();
            lp.rightMargin = BTUi.dp(this, 6);
            row.addView(chip, lp);
        }
        hs.addView(row);
        card.addView(hs, BTUi.match());
        page.addView(card, BTUi.match());
        page.addView(BTUi.space(this, 16));
    }

    // -------- analyze (prefilled dialog → BTAssetService.analyze) --------
    private void analyze(String contractRef, JSONObject primary) {
        // An explicit supported=false on the primary deployment blocks analysis with a toast; a
        // missing flag or no primary lets the dialog open.
        if (primary != null && Boolean.FALSE.equals(BTJson.bool(primary, "supported"))) {
            toast(getString(R.string.bt_tok_unsupportedNetwork));
            return;
        }
        EditText input = new EditText(this);
        // Before READY the asset is named by its contract reference in both the prefill and the
        // dialog title.
        boolean ready = "READY".equals(BTJson.str(profile, "identityStatus"));
        String name = ready ? BTJson.strOr(profile, "name", "") : contractRef;
        // Fills the {network}, {address} and {name} placeholders; network is empty without a
        // primary deployment.
        String prefill = getString(R.string.bt_tok_analyze_contractPrefill)
                .replace("{network}", primary != null ? BTJson.strOr(primary, "network", "") : "")
                .replace("{address}", contractRef)
                .replace("{name}", name);
        input.setText(prefill);
        input.setTextColor(t.text);
        // The user can edit the prefilled request; the analysis is keyed by the profile slug, or
        // by ref when the profile has none.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.bt_tok_analyze_title).replace("{asset}", name))
                .setView(input)
                .setPositiveButton(R.string.bt_tok_analyze_cta, (d, w) ->
                        BTAssetService.shared().analyze(BTJson.strOr(profile, "slug", ref),
                                input.getText().toString(), r -> {
                            // On success, opens the main screen on the returned task when there is
                            // a task number, and in either case posts an event marking credits as
                            // changed.
                            if (r.isOK() && r.data != null) {
                                String taskNo = BTJson.str(r.data, "taskNo");
                                if (taskNo != null) startActivity(BTMainActivity.intent(this, null, taskNo));
                                BTEvents.post("bt.credits.dirty");
                            } else if (r.code == BTErrorCode.NOT_FOUND) {
                                toast(getString(R.string.bt_tok_analyze_notFound));
                            } else {
                                toast(BTErrorCode.localizedMessage(this, r.code, r.message, r.isNetwork));
                            }
                        }))
                .setNegativeButton(R.string.bt_common_cancel, null)
                .show();
    }
}
