/*
 * Shows a read-only settings card listing the app language code and the answer locale from
 * BTLocaleMapper, followed by an explanatory note, all inside a scroller added to content.
 * onCreate stops before building anything when requireLogin fails.
 */
package com.brarenia.www.bittool.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTLocaleMapper;

/** Account settings screen showing the app language and the answer language. */
public final class BTSettingsActivity extends BTBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is built, not even the bar, if login is required but missing.
        if (!requireLogin()) return;
        setupBar(getString(R.string.bt_account_settings), null, null);
        LinearLayout page = page();
        LinearLayout card = BTUi.card(this, t);
        // Horizontal padding only; each row sets its own minimum height.
        card.setPadding(BTUi.dp(this, 16), 0, BTUi.dp(this, 16), 0);
        addKeyValueRow(card, getString(R.string.bt_settings_language), BTLocaleMapper.ownbitLanguageCode());
        card.addView(BTUi.divider(this, t));
        addKeyValueRow(card, getString(R.string.bt_settings_answerLanguage), BTLocaleMapper.apiLocale());
        page.addView(card, BTUi.match());

        TextView note = BTUi.caption(this, getString(R.string.bt_settings_languageNote), t.text3);
        note.setPadding(BTUi.dp(this, 4), BTUi.dp(this, 8), BTUi.dp(this, 4), 0);
        page.addView(note, BTUi.match());

        content.addView(scroller(page));
    }

    /**
     * The key takes the remaining width and the value wraps on the right. A null value is shown as
     * empty text, and the row is at least 46dp tall.
     */
    private void addKeyValueRow(LinearLayout parent, String key, String value) {
        LinearLayout row = BTUi.row(this);
        row.setMinimumHeight(BTUi.dp(this, 46));
        row.addView(BTUi.bodySecondary(this, key, t.text), BTUi.weight(1));
        row.addView(BTUi.bodySecondary(this, value == null ? "" : value, t.text2), BTUi.wrap());
        parent.addView(row, BTUi.match());
    }
}
