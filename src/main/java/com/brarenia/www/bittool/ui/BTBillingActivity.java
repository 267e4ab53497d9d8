/*
 * Shows the signed-in user's credit balance and plan on a scrolling page, with a card that opens
 * the website base URL for billing. It starts from cached credits so the page draws at once, then
 * redraws when loadCredits delivers a non-null result. render rebuilds the whole page each time
 * from the current credits and session user.
 */
package com.brarenia.www.bittool.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTConfig;
import com.brarenia.www.bittool.core.BTCredits;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.core.BTUser;
import com.brarenia.www.bittool.render.BTValueFormatter;
import com.brarenia.www.bittool.task.BTTaskService;

/** Read-only plan/credit balance, with a link to the website for billing. */
public final class BTBillingActivity extends BTBaseActivity {

    /**
     * This may be null before credits are first loaded; render then shows a dash.
     */
    private BTCredits credits = BTTaskService.cachedCredits();
    private LinearLayout page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Return at once when requireLogin has finished the screen, before setupBar and page
        // building run.
        if (!requireLogin()) return;
        setupBar(getString(R.string.bt_account_billingTitle), null, null);
        page = page();
        content.addView(scroller(page));
        render();
        // Only non-null results replace the cached credits, so a failed load leaves the earlier
        // figures on screen.
        BTTaskService.shared().loadCredits(c -> {
            if (c != null) { credits = c; render(); }
        });
    }

    private void render() {
        // render runs more than once, so the page is cleared first to avoid duplicate cards.
        page.removeAllViews();
        BTUser user = BTSession.shared().currentUser();

        // Balance card
        LinearLayout balance = BTUi.card(this, t);
        balance.addView(BTUi.micro(this, getString(R.string.bt_account_credits), t.text3));
        LinearLayout row = BTUi.row(this);
        row.setGravity(Gravity.BOTTOM);
        // A missing credits object or balance shows a dash instead of a number.
        row.addView(BTUi.numeric(this,
                credits != null && credits.balance != null
                        ? BTValueFormatter.grouped(credits.balance.intValue()) : "—", 28, t.text), BTUi.wrap());
        // The plan from credits wins when it is not empty; otherwise the session user's plan is
        // used, and no pill is shown if neither is set.
        String plan = credits != null && credits.plan != null && !credits.plan.isEmpty()
                ? credits.plan : (user != null ? user.plan : null);
        if (plan != null && !plan.isEmpty()) {
            TextView planPill = BTUi.caption(this, plan, t.text2);
            planPill.setPadding(BTUi.dp(this, 8), 0, 0, BTUi.dp(this, 4));
            row.addView(planPill, BTUi.wrap());
        }
        balance.addView(row, BTUi.match());
        page.addView(balance, BTUi.match());

        page.addView(BTUi.space(this, 12));

        // Web-only notice
        LinearLayout note = BTUi.card(this, t);
        TextView body = BTUi.bodySecondary(this, getString(R.string.bt_account_billingNote), t.text2);
        body.setLineSpacing(BTUi.dp(this, 3), 1.0f);
        note.addView(body, BTUi.match());

        LinearLayout open = BTUi.row(this);
        open.setGravity(Gravity.CENTER);
        open.setBackground(BTUi.shape(this, t.surface2, 0, 12));
        open.setMinimumHeight(BTUi.dp(this, 46));
        TextView openLabel = BTUi.text(this, getString(R.string.bt_billing_openWeb), 14, t.text);
        openLabel.setTypeface(Typeface.DEFAULT_BOLD);
        open.addView(openLabel, BTUi.wrap());
        open.addView(BTUi.text(this, " ↗", 14, t.text2), BTUi.wrap());
        open.setOnClickListener(v -> {
            // If no app can open the link, the tap does nothing.
            try { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BTConfig.websiteBase()))); }
            catch (Exception ignored) {}
        });
        LinearLayout.LayoutParams lp = BTUi.match();
        lp.topMargin = BTUi.dp(this, 12);
        note.addView(open, lp);
        page.addView(note, BTUi.match());
    }
}
