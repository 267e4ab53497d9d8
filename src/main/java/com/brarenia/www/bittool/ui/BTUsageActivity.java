package com.brarenia.www.bittool.ui;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTCredits;
import com.brarenia.www.bittool.core.BTErrorCode;
import com.brarenia.www.bittool.core.BTLedgerEntry;
import com.brarenia.www.bittool.task.BTTaskService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Credit balance and the credit ledger (newest first), loaded page by page. */
public final class BTUsageActivity extends BTBaseActivity {

    private static final int PAGE_SIZE = 30;

    private LinearLayout page;
    private BTCredits credits = BTTaskService.cachedCredits();
    private final List<BTLedgerEntry> entries = new ArrayList<>();
    private int loadedPage = 0;
    private boolean hasMore = true;
    private boolean loading;
    private String error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!requireLogin()) return;
        setupBar(getString(R.string.bt_account_usage), null, null);
        page = page();
        content.addView(scroller(page));
        render();
        BTTaskService.shared().loadCredits(result -> {
            if (result != null) {
                credits = result;
                render();
            }
        });
        loadNext();
    }

    private void loadNext() {
        if (loading || !hasMore) return;
        loading = true;
        error = null;
        render();
        final int next = loadedPage + 1;
        BTTaskService.shared().loadLedger(next, PAGE_SIZE, r -> {
            loading = false;
            if (isFinishing()) return;
            if (!r.isOK()) {
                error = BTErrorCode.localizedMessage(this, r.code, r.message, r.isNetwork);
                render();
                return;
            }
            JSONArray items = r.dataArray != null ? r.dataArray
                    : (r.data != null ? r.data.optJSONArray("items") : null);
            int count = 0;
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item == null) continue;
                    BTLedgerEntry entry = new BTLedgerEntry(item);
                    count++;
                    if (!entry.isPlaceholder()) entries.add(entry);
                }
            }
            loadedPage = next;
            hasMore = count >= PAGE_SIZE;
            render();
        });
    }

    private void render() {
        if (page == null) return;
        page.removeAllViews();

        LinearLayout balance = BTUi.card(this, t);
        balance.addView(BTUi.micro(this, getString(R.string.bt_account_credits), t.text3));
        String total = credits != null && credits.balance != null ? String.valueOf(credits.balance) : "—";
        balance.addView(BTUi.numeric(this, total, 28, t.text), BTUi.wrap());
        if (credits != null) {
            if (credits.nextDailyRefreshAt != null && credits.nextDailyRefreshAt > 0) {
                balance.addView(BTUi.caption(this, getString(R.string.bt_usage_refreshDaily,
                        date(credits.nextDailyRefreshAt)), t.text2));
            }
            if (credits.nextMonthlyRefreshAt != null && credits.nextMonthlyRefreshAt > 0) {
                balance.addView(BTUi.caption(this, getString(R.string.bt_usage_refreshMonthly,
                        date(credits.nextMonthlyRefreshAt)), t.text2));
            }
        }
        page.addView(balance, BTUi.match());
        page.addView(BTUi.space(this, 12));

        if (!entries.isEmpty()) {
            LinearLayout card = BTUi.card(this, t);
            card.setPadding(BTUi.dp(this, 16), 0, BTUi.dp(this, 16), 0);
            for (int i = 0; i < entries.size(); i++) {
                card.addView(row(entries.get(i)), BTUi.match());
                if (i < entries.size() - 1) card.addView(BTUi.divider(this, t));
            }
            page.addView(card, BTUi.match());
            page.addView(BTUi.space(this, 12));
        } else if (!loading && error == null) {
            page.addView(BTUi.caption(this, getString(R.string.bt_credits_nothingCharged), t.text3), BTUi.match());
        }

        if (loading) {
            page.addView(BTUi.caption(this, getString(R.string.bt_common_loading), t.text3), BTUi.wrap());
        } else if (error != null) {
            page.addView(BTUi.bodySecondary(this, error, t.danger), BTUi.match());
            TextView retry = BTUi.secondaryButton(this, t, getString(R.string.bt_common_retry));
            retry.setOnClickListener(v -> loadNext());
            LinearLayout.LayoutParams lp = BTUi.wrap();
            lp.topMargin = BTUi.dp(this, 8);
            page.addView(retry, lp);
        } else if (hasMore && !entries.isEmpty()) {
            TextView more = BTUi.secondaryButton(this, t, getString(R.string.bt_common_showAll));
            more.setOnClickListener(v -> loadNext());
            page.addView(more, BTUi.match());
        }
    }

    private LinearLayout row(BTLedgerEntry entry) {
        LinearLayout row = BTUi.row(this);
        row.setMinimumHeight(BTUi.dp(this, 56));
        row.setPadding(0, BTUi.dp(this, 8), 0, BTUi.dp(this, 8));
        LinearLayout text = BTUi.column(this);
        String label = entry.description != null && !entry.description.isEmpty()
                ? entry.description : entry.typeLabel(this);
        text.addView(BTUi.bodySecondary(this, label, t.text));
        text.addView(BTUi.caption(this, date(entry.createdAt), t.text3));
        row.addView(text, BTUi.weight(1));
        LinearLayout figures = BTUi.column(this);
        figures.setGravity(android.view.Gravity.END);
        String amount = entry.amount > 0 ? "+" + entry.amount : String.valueOf(entry.amount);
        figures.addView(BTUi.numeric(this, amount, 15, entry.amount > 0 ? t.success : t.text), BTUi.wrap());
        figures.addView(BTUi.numeric(this, String.valueOf(entry.balanceAfter), 11, t.text3), BTUi.wrap());
        row.addView(figures, BTUi.wrap());
        return row;
    }

    private String date(long millis) {
        Date date = new Date(millis);
        return DateFormat.getMediumDateFormat(this).format(date) + " "
                + DateFormat.getTimeFormat(this).format(date);
    }
}
