/*
 * Builds a card summarising the locally cached membership benefit, and reads everything from
 * BTOwnbitMembership's static accessors without fetching. build first checks visibility, then adds
 * a header with an optional stale marker, an optional hint from the last binding result and an
 * optional sync line, then passes the cached benefit JSON to body. body branches on status:
 * NOT_LINKED shows only a relink row, while any other status shows metrics, balance, next grant,
 * per-source rows and grant history. Every child after the header goes through add, which gives it
 * full width and a 12dp top margin.
 */
package com.brarenia.www.bittool.ui;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTOwnbitMembership;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/** Renders credit and membership state from the locally cached snapshot. */
final class BTOwnbitBenefitCard {
    /**
     * Any expectedEndTime at or above this value is shown by validityText as non-expiring instead
     * of as a date.
     */
    private static final long LIFETIME_END = 4102444800000L;

    private BTOwnbitBenefitCard() {
    }

    /**
     * Returns null when the card is hidden, so callers must check before adding it. relink is only
     * forwarded to body and runs only from the relink row's click.
     */
    static View build(BTBaseActivity activity, BTTheme theme, Runnable relink) {
        if (!BTOwnbitMembership.isCardVisible()) return null;
        // May be null; the header, binding hint and sync line are still built, and only the body
        // is skipped at the end.
        JSONObject benefit = BTOwnbitMembership.cachedBenefit();
        LinearLayout card = BTUi.card(activity, theme);

        LinearLayout header = BTUi.row(activity);
        header.addView(BTUi.micro(activity, activity.getString(R.string.bt_ownbit_card_title), theme.text3),
                BTUi.weight(1));
        if (BTOwnbitMembership.isStale()) {
            header.addView(BTUi.caption(activity, activity.getString(R.string.bt_ownbit_card_stale), theme.text3),
                    BTUi.wrap());
        }
        card.addView(header, BTUi.match());

        String binding = bindingHint(activity);
        if (binding != null) add(activity, card, BTUi.caption(activity, binding, theme.text2));

        // Syncing takes priority over a timed-out sync, so at most one sync message is shown.
        String sync = null;
        if (BTOwnbitMembership.isSyncing()) {
            sync = activity.getString(R.string.bt_ownbit_sync_syncing);
        } else if (BTOwnbitMembership.syncTimedOut()) {
            sync = activity.getString(R.string.bt_ownbit_sync_slow);
        }
        if (sync != null) {
            LinearLayout line = BTUi.row(activity);
            // The spinner appears only with the syncing text; the slow-sync text is shown without
            // one.
            if (BTOwnbitMembership.isSyncing()) {
                ProgressBar spinner = new ProgressBar(activity);
                // A 12dp square spinner with a 6dp gap before the caption.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        BTUi.dp(activity, 12), BTUi.dp(activity, 12));
                p.rightMargin = BTUi.dp(activity, 6);
                line.addView(spinner, p);
            }
            line.addView(BTUi.caption(activity, sync, theme.text2), BTUi.weight(1));
            add(activity, card, line);
        }

        if (benefit != null) body(activity, theme, card, benefit, relink);
        return card;
    }

    /**
     * Adds the status line first, then either the relink row or the full benefit detail, and
     * finally the plan caption, which is added for every status.
     */
    private static void body(BTBaseActivity a, BTTheme t, LinearLayout card, JSONObject b, Runnable relink) {
        String status = b.optString("status");
        TextView status1 = BTUi.body(a, statusText(a, b), t.text);
        status1.setTypeface(status1.getTypeface(), Typeface.BOLD);
        add(a, card, status1);
        // NOT_LINKED skips all metrics, balance, sources and grants.
        if ("NOT_LINKED".equals(status)) {
            // Relink is offered only when a membership id is stored locally; otherwise the status
            // line stands alone.
            if (BTOwnbitMembership.hasLocalMembershipId()) {
                LinearLayout r = BTUi.row(a);
                TextView link = BTUi.caption(a, a.getString(R.string.bt_ownbit_relink_button), t.accentText);
                link.setTypeface(link.getTypeface(), Typeface.BOLD);
                r.addView(link, BTUi.wrap());
                r.addView(BTUi.icon(a, R.drawable.ic_bt_chevron_right, t.accentText, 10));
                r.setOnClickListener(v -> {
                    // A null relink leaves the row clickable but doing nothing.
                    if (relink != null) relink.run();
                });
                add(a, card, r);
            }
        } else {
            LinearLayout metrics = BTUi.row(a);
            metrics.setGravity(Gravity.TOP);
            // optLong yields 0 for missing keys, so absent metrics display as 0 rather than being
            // hidden.
            metrics.addView(metric(a, t, R.string.bt_ownbit_metric_monthly, b.optLong("monthlyCreditsForLevel")),
                    BTUi.weight(1));
            metrics.addView(metric(a, t, R.string.bt_ownbit_metric_granted, b.optLong("grantedThisPeriod")), BTUi.weight(1));
            add(a, card, metrics);

            long balance = b.optLong("ownbitBalance");
            // A missing, zero or negative balance hides the line entirely.
            if (balance > 0L) {
                // With an expiry the localized string combines the amount and the date; without
                // one only the grouped number is shown.
                String text = b.has("ownbitBalanceExpiresAt")
                        ? a.getString(R.string.bt_ownbit_card_balance, grouped(balance),
                        date(b.optLong("ownbitBalanceExpiresAt")))
                        : grouped(balance);
                add(a, card, BTUi.caption(a, text, t.text2));
            }
            String next = nextGrantText(a, b);
            if (next != null) add(a, card, BTUi.caption(a, next, t.text2));

            JSONArray sources = b.optJSONArray("sources");
            if (sources != null) {
                // One row per object in array order; null or non-object entries are skipped.
                for (int i = 0; i < sources.length(); i++) {
                    JSONObject source = sources.optJSONObject(i);
                    if (source != null) add(a, card, sourceRow(a, t, source));
                }
            }

            JSONArray grants = b.optJSONArray("grants");
            if (grants != null) {
                for (int i = 0; i < grants.length(); i++) {
                    JSONObject grant = grants.optJSONObject(i);
                    if (grant == null) continue;
                    LinearLayout row = BTUi.row(a);
                    // The left caption combines the reason label and amount; the date is added on
                    // the right only when grantedAt exists.
                    row.addView(BTUi.caption(a, a.getString(R.string.bt_ownbit_grant_row,
                            reasonText(a, grant.optString("reason")), grouped(grant.optLong("amount"))),
                            t.text2), BTUi.weight(1));
                    if (grant.has("grantedAt")) {
                        row.addView(BTUi.caption(a, date(grant.optLong("grantedAt")), t.text3), BTUi.wrap());
                    }
                    add(a, card, row);
                }
            }
        }

        // Uppercasing with Locale.US keeps the plan text independent of the device locale, for
        // example the Turkish dotted i.
        String plan = b.optString("bittoolPlan", "");
        if (!plan.isEmpty()) {
            add(a, card, BTUi.caption(a, a.getString(R.string.bt_ownbit_card_bittool_plan,
                    plan.toUpperCase(Locale.US)), t.text3));
        }
    }

    /**
     * A label caption above the grouped value in size-20 numeric text.
     */
    private static View metric(BTBaseActivity a, BTTheme t, int label, long value) {
        LinearLayout c = BTUi.column(a);
        c.addView(BTUi.caption(a, a.getString(label), t.text3));
        c.addView(BTUi.numeric(a, grouped(value), 20, t.text));
        return c;
    }

    /**
     * The first line holds the bold provider name, an optional masked id and a level caption; the
     * validity caption goes underneath when one applies.
     */
    private static View sourceRow(BTBaseActivity a, BTTheme t, JSONObject source) {
        LinearLayout c = BTUi.column(a);
        LinearLayout first = BTUi.row(a);
        TextView provider = BTUi.caption(a, sourceName(a, source.optString("provider")), t.text);
        provider.setTypeface(provider.getTypeface(), Typeface.BOLD);
        first.addView(provider, BTUi.wrap());
        // The masked id is added in monospace with a 6dp left pad only when non-empty.
        String suffix = source.optString("maskedId", "");
        if (!suffix.isEmpty()) {
            TextView mono = BTUi.mono(a, suffix, 12.5f, t.text3);
            mono.setPadding(BTUi.dp(a, 6), 0, 0, 0);
            first.addView(mono, BTUi.wrap());
        }
        first.addView(BTUi.spacer(a));
        // The level caption is shown only when the level is positive.
        int level = displayLevel(source);
        if (level > 0) {
            first.addView(BTUi.caption(a, a.getString(R.string.bt_ownbit_source_level, level), t.text2),
                    BTUi.wrap());
        }
        c.addView(first, BTUi.match());
        String validity = validityText(a, source);
        if (validity != null) c.addView(BTUi.caption(a, validity, t.text3));
        c.setPadding(0, BTUi.dp(a, 2), 0, 0);
        return c;
    }

    /**
     * ACTIVE shows level and monthly credits; any other value, including a missing status
     * (optString gives an empty string), falls to the linked-without-benefit text.
     */
    private static String statusText(BTBaseActivity a, JSONObject b) {
        switch (b.optString("status")) {
            case "NOT_LINKED":
                return a.getString(R.string.bt_ownbit_status_not_linked);
            case "ACTIVE":
                return a.getString(R.string.bt_ownbit_status_active, b.optInt("level"),
                        grouped(b.optLong("monthlyCreditsForLevel")));
            default:
                return a.getString(R.string.bt_ownbit_status_linked_no_benefit);
        }
    }

    /**
     * Returns null, meaning no line, for unknown or missing statuses and for ELIGIBLE when any of
     * its three fields is absent.
     */
    private static String nextGrantText(BTBaseActivity a, JSONObject b) {
        switch (b.optString("nextRegularGrantStatus")) {
            case "ELIGIBLE":
                return b.has("nextRegularGrantAt") && b.has("nextRegularGrantCredits")
                        && b.has("nextRegularGrantLevel")
                        ? a.getString(R.string.bt_ownbit_next_eligible, date(b.optLong("nextRegularGrantAt")),
                        grouped(b.optLong("nextRegularGrantCredits")), b.optInt("nextRegularGrantLevel"))
                        : null;
            case "EXPIRES_BEFORE":
                return a.getString(R.string.bt_ownbit_next_expires_before);
            case "PROGRAM_DISABLED":
            case "NOT_ALLOWLISTED":
                return a.getString(R.string.bt_ownbit_next_disabled);
            case "NO_ACTIVE_MEMBERSHIP":
                return a.getString(R.string.bt_ownbit_next_no_active);
            default:
                return null;
        }
    }

    /**
     * reportedLevel counts only while expectedEndTime is in the future, and the higher level wins.
     * For example, level 1 and reportedLevel 3 with an end time tomorrow gives 3; once that time
     * passes it gives 1.
     */
    private static int displayLevel(JSONObject source) {
        long now = System.currentTimeMillis();
        int sourceLevel = source.optInt("level", 0);
        if (source.has("expectedEndTime") && source.optLong("expectedEndTime") > now
                && source.has("reportedLevel")) {
            return Math.max(sourceLevel, source.optInt("reportedLevel"));
        }
        return sourceLevel;
    }

    /**
     * Checks are made in this order: the nonExpiring flag, then expectedEndTime, then a
     * non-positive display level, then validUntil; null means no validity line.
     */
    private static String validityText(BTBaseActivity activity, JSONObject source) {
        long now = System.currentTimeMillis();
        if (source.optBoolean("nonExpiring")) {
            return activity.getString(R.string.bt_ownbit_source_non_expiring);
        }
        if (source.has("expectedEndTime")) {
            long end = source.optLong("expectedEndTime");
            String origin = null;
            // An origin suffix is produced only for SERVER or LOGIN; other values leave the text
            // bare.
            switch (source.optString("expectedEndTimeSource")) {
                case "SERVER":
                    origin = activity.getString(R.string.bt_ownbit_source_from_server);
                    break;
                case "LOGIN":
                    origin = activity.getString(R.string.bt_ownbit_source_from_login);
                    break;
                default:
                    break;
            }
            String text;
            if (end >= LIFETIME_END) {
                text = activity.getString(R.string.bt_ownbit_source_non_expiring);
            } else if (end > now) {
                // A missing autoRenew counts as on; only an explicit false selects the
                // auto-renew-off wording. The validUntil branch below follows the same rule.
                if (!source.has("autoRenew") || source.optBoolean("autoRenew")) {
                    text = activity.getString(R.string.bt_ownbit_source_valid_until, date(end));
                } else {
                    text = activity.getString(R.string.bt_ownbit_source_autorenew_off, date(end));
                }
            } else {
                text = activity.getString(R.string.bt_ownbit_source_expired_on, date(end));
            }
            // The origin is appended after a middle-dot separator, for example "valid until … ·
            // from server".
            return origin != null ? text + " · " + origin : text;
        }
        // Without an end time, a non-positive display level shows no benefit whatever validUntil
        // says.
        if (displayLevel(source) <= 0) {
            return activity.getString(R.string.bt_ownbit_source_no_benefit);
        }
        if (source.has("validUntil")) {
            long validUntil = source.optLong("validUntil");
            // A past validUntil shows no benefit rather than an expired-on date, unlike the
            // expectedEndTime path.
            if (validUntil <= now) {
                return activity.getString(R.string.bt_ownbit_source_no_benefit);
            }
            return source.has("autoRenew") && !source.optBoolean("autoRenew")
                    ? activity.getString(R.string.bt_ownbit_source_autorenew_off, date(validUntil))
                    : activity.getString(R.string.bt_ownbit_source_valid_until, date(validUntil));
        }
        return null;
    }

    /**
     * Maps the last binding's proofStatus to a hint; only "accepted" looks at the per-source
     * results, and unknown statuses give null.
     */
    private static String bindingHint(BTBaseActivity a) {
        JSONObject binding = BTOwnbitMembership.lastBinding();
        if (binding == null) return null;
        switch (binding.optString("proofStatus")) {
            case "rejected":
                return a.getString(R.string.bt_ownbit_bind_rejected);
            case "error":
                return a.getString(R.string.bt_ownbit_bind_error);
            case "binding_disabled":
                return a.getString(R.string.bt_ownbit_bind_disabled);
            case "accepted":
                JSONArray sources = binding.optJSONArray("sources");
                StringBuilder detail = new StringBuilder();
                // When both appear, bound takes precedence over already_bound in the prefix; each
                // conflict adds its own newline-led line.
                boolean bound = false;
                boolean already = false;
                if (sources != null) {
                    for (int i = 0; i < sources.length(); i++) {
                        JSONObject source = sources.optJSONObject(i);
                        if (source == null) continue;
                        switch (source.optString("status")) {
                            case "bound":
                                bound = true;
                                break;
                            case "already_bound":
                                already = true;
                                break;
                            case "ignored_conflict":
                                detail.append('\n').append(a.getString(
                                        R.string.bt_ownbit_bind_ignored_conflict,
                                        sourceName(a, source.optString("provider"))));
                                break;
                            case "account_source_already_bound":
                                detail.append('\n').append(a.getString(
                                        R.string.bt_ownbit_bind_account_source_bound,
                                        "apple".equals(source.optString("provider")) ? "Apple" : "Crypto"));
                                break;
                            default:
                                break;
                        }
                    }
                }
                String prefix = bound ? a.getString(R.string.bt_ownbit_bind_bound)
                        : already ? a.getString(R.string.bt_ownbit_bind_already_bound) : "";
                // trim removes the leading newline when there is no prefix, for example when only
                // conflict lines exist. An entirely empty result returns null so that no caption
                // is added.
                String result = (prefix + detail).trim();
                return result.isEmpty() ? null : result;
            default:
                return null;
        }
    }

    /**
     * Any provider other than "apple", including an empty string, is labelled as crypto.
     */
    private static String sourceName(BTBaseActivity a, String provider) {
        return a.getString("apple".equals(provider) ? R.string.bt_ownbit_source_apple
                : R.string.bt_ownbit_source_crypto);
    }

    private static String reasonText(BTBaseActivity a, String reason) {
        // A null reason is mapped to an empty string because switching on null would throw;
        // unknown reasons fall back to the monthly label.
        switch (reason == null ? "" : reason) {
            case "PURCHASE":
                return a.getString(R.string.bt_ownbit_grant_purchase);
            case "UPGRADE":
                return a.getString(R.string.bt_ownbit_grant_upgrade);
            case "RESTORE":
                return a.getString(R.string.bt_ownbit_grant_restore);
            default:
                return a.getString(R.string.bt_ownbit_grant_monthly);
        }
    }

    /**
     * Gives every body child full width and a 12dp gap above it.
     */
    private static void add(BTBaseActivity a, LinearLayout parent, View view) {
        LinearLayout.LayoutParams p = BTUi.match();
        p.topMargin = BTUi.dp(a, 12);
        parent.addView(view, p);
    }

    private static String grouped(long value) {
        return BTOwnbitMembership.grouped(value);
    }

    /**
     * Formats in the device's default locale with a medium date and a short time; a new formatter
     * is created on each call.
     */
    private static String date(long time) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                .format(new Date(time));
    }
}
