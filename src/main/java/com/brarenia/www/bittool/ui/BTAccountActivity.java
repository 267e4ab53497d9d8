/*
 * Builds the account screen as cards inside one scrolling column: a profile header, the credit
 * balance, an optional Ownbit benefit card, a menu and sign-out. render() rebuilds the whole
 * column from the session's current user and the credits field. It first runs with cached credits,
 * then again when the user fetch returns and when a credits load succeeds. The events
 * "bt.credits.dirty" and "bt.ownbit.benefit.changed" trigger a reload or a re-render. Sign-out
 * goes through a confirmation dialog, then closes the module.
 */
package com.brarenia.www.bittool.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.auth.BTAuthService;
import com.brarenia.www.bittool.core.BTCredits;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTOwnbitMembership;
import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.core.BTUser;
import com.brarenia.www.bittool.render.BTValueFormatter;
import com.brarenia.www.bittool.task.BTTaskService;

/** Account screen: identity, credits/usage, plus menu and sign out. */
public final class BTAccountActivity extends BTBaseActivity {
    /**
     * Starts from the cached credits, so the first render can show the last known balance before
     * the network answers. It can be null.
     */
    private BTCredits credits = BTTaskService.cachedCredits();
    private LinearLayout page;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When login is required and missing, the method returns before page is set. onResume and
        // onEvent test page for null for this reason.
        if (!requireLogin()) return;
        setupBar(getString(R.string.bt_tab_you), null, barIcon(R.drawable.ic_bt_close, v -> closeModule()));
        page = page();
        content.addView(scroller(page));
        // Renders once with cached data, then again when each of the two requests below completes.
        render();
        // The fetched user is ignored here because render() reads the current user from BTSession.
        BTAuthService.shared().fetchMe(user -> render());
        loadCredits();
    }

    @Override protected void onResume() {
        super.onResume();
        // Skipped when onCreate returned early without building the page.
        if (page != null) BTOwnbitMembership.refreshBenefit(null);
    }

    private void loadCredits() {
        BTTaskService.shared().loadCredits(result -> {
            // A failed load returns null and keeps the credits shown so far.
            if (result != null) {
                credits = result;
                render();
            }
        });
    }

    /**
     * Low means the balance is known and below the configured minimum to start planning. For
     * example, with a minimum of 10, a balance of 9 is low and 10 is not.
     */
    private boolean isLow() {
        return credits != null && credits.balance != null
                && credits.balance.intValue() < BTPublicConfig.shared().minCreditsToStartPlanning;
    }

    private void render() {
        // Every render clears and rebuilds all the views, so render() can be called repeatedly.
        page.removeAllViews();
        BTUser user = BTSession.shared().currentUser();
        // Without a user the name falls back to "BitTool.ai". The avatar shows the first char
        // uppercased, or "B" when the name is empty.
        String name = user == null ? "BitTool.ai" : user.displayTitle();
        LinearLayout profile = BTUi.card(this, t); LinearLayout head = BTUi.row(this);
        TextView avatar = BTUi.title(this, name.isEmpty() ? "B" : name.substring(0, 1).toUpperCase(), 22, Color.WHITE);
        avatar.setGravity(Gravity.CENTER);
        android.graphics.drawable.GradientDrawable circle = new android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TL_BR, new int[]{t.brandA, t.brandB});
        circle.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        avatar.setBackground(circle);
        LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(BTUi.dp(this,56), BTUi.dp(this,56));
        avatarLp.rightMargin = BTUi.dp(this,12);
        head.addView(avatar, avatarLp);
        LinearLayout info = BTUi.column(this);
        TextView nameText = BTUi.title(this, name, 18, t.text);
        nameText.setSingleLine(true); nameText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        info.addView(nameText);
        if (user != null) {
            // An Apple hidden-relay address is replaced by a localized label. The email row is
            // left out when there is nothing to show.
            String email = user.isAppleHiddenEmail() ? getString(R.string.bt_account_appleHiddenEmail) : user.email;
            if (email != null && !email.isEmpty()) {
                TextView emailText = BTUi.caption(this, email, t.text2);
                emailText.setSingleLine(true); emailText.setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
                info.addView(emailText);
            }
        }
        head.addView(info, BTUi.weight(1));
        // A non-empty plan from credits wins; otherwise the user's plan is used. When neither
        // exists, no pill is shown.
        String plan = credits != null && credits.plan != null && !credits.plan.isEmpty() ? credits.plan : (user == null ? null : user.plan);
        if (plan != null && !plan.isEmpty()) {
            TextView pill = BTUi.badge(this, t, plan.toUpperCase(), t.text2, t.surface3);
            pill.setBackground(BTUi.shape(this, t.surface3, 0, 12));
            pill.setPadding(BTUi.dp(this,8), BTUi.dp(this,3), BTUi.dp(this,8), BTUi.dp(this,3));
            head.addView(pill, BTUi.wrap());
        }
        profile.addView(head, BTUi.match());
        page.addView(profile, BTUi.match());
        page.addView(BTUi.space(this, 12));

        LinearLayout credit = BTUi.card(this, t); LinearLayout chead = BTUi.row(this);
        chead.addView(BTUi.micro(this, getString(R.string.bt_account_credits), t.text3), BTUi.weight(1));
        LinearLayout usage = BTUi.row(this);
        usage.addView(BTUi.caption(this, getString(R.string.bt_account_usage), t.accentText), BTUi.wrap());
        usage.addView(BTUi.icon(this, R.drawable.ic_bt_chevron_right, t.accentText, 12));
        usage.setOnClickListener(v -> startActivity(new Intent(this, BTUsageActivity.class)));
        chead.addView(usage, BTUi.wrap()); credit.addView(chead, BTUi.match());
        // An unknown balance shows a dash. A known one is grouped and drawn in the warning color
        // when isLow() holds.
        credit.addView(BTUi.numeric(this, credits == null || credits.balance == null ? "—" :
                BTValueFormatter.grouped(credits.balance.intValue()), 36, isLow() ? t.warning : t.text));
        if (credits != null) {
            long now = System.currentTimeMillis();
            String refresh = null;
            // A positive daily refresh time takes priority over the monthly one, and each is shown
            // relative to the same now. When neither is set, no refresh line appears.
            if (credits.nextDailyRefreshAt != null && credits.nextDailyRefreshAt > 0)
                refresh = getString(R.string.bt_usage_refreshDaily, BTValueFormatter.relative(this, credits.nextDailyRefreshAt.longValue(), now));
            else if (credits.nextMonthlyRefreshAt != null && credits.nextMonthlyRefreshAt > 0)
                refresh = getString(R.string.bt_usage_refreshMonthly, BTValueFormatter.relative(this, credits.nextMonthlyRefreshAt.longValue(), now));
            if (refresh != null) credit.addView(BTUi.micro(this, refresh, t.text3));
        }
        credit.setOnClickListener(v -> startActivity(new Intent(this, BTUsageActivity.class)));
        page.addView(credit, BTUi.match()); page.addView(BTUi.space(this, 12));

        // The benefit card is optional. When build returns null, neither it nor its spacer is
        // added. It receives confirmSignOut as a callback.
        View benefit = BTOwnbitBenefitCard.build(this, t, this::confirmSignOut);
        if (benefit != null) { page.addView(benefit, BTUi.match()); page.addView(BTUi.space(this, 12)); }

        LinearLayout menu = BTUi.card(this, t); menu.setPadding(0, 0, 0, 0);
        // Only the last row of each card passes false, so it has no divider below it.
        menuRow(menu, R.drawable.ic_bt_trend, t.info, getString(R.string.bt_account_usage), t.text, v -> startActivity(new Intent(this, BTUsageActivity.class)), true);
        menuRow(menu, R.drawable.ic_bt_credits, t.accent, getString(R.string.bt_account_billingTitle), t.text, v -> startActivity(new Intent(this, BTBillingActivity.class)), true);
        menuRow(menu, R.drawable.ic_bt_layers, t.text2, getString(R.string.bt_account_settings), t.text, v -> startActivity(new Intent(this, BTSettingsActivity.class)), false);
        page.addView(menu, BTUi.match()); page.addView(BTUi.space(this, 12));
        LinearLayout sign = BTUi.card(this, t); sign.setPadding(0, 0, 0, 0);
        menuRow(sign, R.drawable.ic_bt_back, t.danger, getString(R.string.bt_account_signOut), t.danger, v -> confirmSignOut(), false);
        page.addView(sign, BTUi.match());
        TextView footer = BTUi.micro(this, getString(R.string.bt_account_signOutNote), t.text3);
        footer.setPadding(BTUi.dp(this,4), BTUi.dp(this,8), BTUi.dp(this,4), BTUi.dp(this,24));
        page.addView(footer, BTUi.match());
    }

    /**
     * Each row has a 30dp icon square tinted with the color at alpha 31 of 255, then a weighted
     * title, then a chevron. The row and the icon square get rounded backgrounds.
     */
    private void menuRow(LinearLayout parent, int iconRes, int tint, String title, int titleColor,
                         View.OnClickListener click, boolean divider) {
        LinearLayout row = BTUi.row(this); row.setMinimumHeight(BTUi.dp(this,54));
        row.setPadding(BTUi.dp(this,16), 0, BTUi.dp(this,12), 0); row.setBackground(BTUi.shape(this, 0, 0, 16));
        FrameLayout icon = BTUi.iconButton(this, iconRes, tint, 16, 30, BTTheme.withAlpha(tint, 31), null);
        icon.setBackground(BTUi.shape(this, BTTheme.withAlpha(tint, 31), 0, 8));
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(BTUi.dp(this,30), BTUi.dp(this,30));
        iconLp.rightMargin = BTUi.dp(this,12); row.addView(icon, iconLp);
        row.addView(BTUi.body(this, title, titleColor), BTUi.weight(1));
        row.addView(BTUi.icon(this, R.drawable.ic_bt_chevron_right, t.text3, 13));
        row.setOnClickListener(click); parent.addView(row, BTUi.match());
        // The 58dp inset equals the 16dp row padding plus the 30dp icon plus its 12dp margin, so
        // the divider starts under the title text.
        if (divider) { View separator = BTUi.divider(this, t); ((LinearLayout.LayoutParams)separator.getLayoutParams()).leftMargin = BTUi.dp(this,58); parent.addView(separator, (LinearLayout.LayoutParams)separator.getLayoutParams()); }
    }

    private void confirmSignOut() {
        // The event is posted only after signOut completes, and the module closes right after it.
        BTDialogs.confirm(this, getString(R.string.bt_signout_title), getString(R.string.bt_signout_message),
                getString(R.string.bt_signout_confirm), true,
                () -> BTSession.shared().signOut(() -> { BTEvents.post("bt.auth.stateChanged"); closeModule(); }),
                getString(R.string.bt_common_cancel));
    }

    @Override public void onEvent(String name) {
        super.onEvent(name);
        // Credits are reloaded when they are marked dirty and the page exists. The page re-renders
        // when the load returns.
        if ("bt.credits.dirty".equals(name) && page != null) loadCredits();
        // Re-renders only when the page exists and the activity is not finishing, so no views are
        // rebuilt for a screen that is closing.
        if ("bt.ownbit.benefit.changed".equals(name) && page != null && !isFinishing()) render();
    }
}
