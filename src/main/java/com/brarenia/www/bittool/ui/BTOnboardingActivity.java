/*
 * Runs a five-page intro pager whose last page starts sign-in. onCreate reads the optional bridge
 * context, builds the pages, jumps straight to the last page for returning users, starts config
 * loading and auth preparation, and handles any callback already in the launching intent. The
 * action button steps through the pages; on the last page it records that onboarding was seen, may
 * warn about a default callback handler package, and then calls signIn with awaitingCallback set.
 * Callback URIs come back through deliverAuthCallback, then onNewIntent, then handleIntent, while
 * onResume without a callback treats the sign-in as abandoned. On success the main activity opens
 * with the pending context and this one finishes.
 */
package com.brarenia.www.bittool.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.auth.BTAuthService;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.core.BTOwnbitMembership;
import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.bittool.core.BTSession;

public final class BTOnboardingActivity extends BTBaseActivity {

    private static final String EXTRA_CONTEXT = "bt_context";
    private static final String EXTRA_CALLBACK = "bt_callback";
    /**
     * Set on this activity's own intent after "continue anyway", so the re-entered
     * finishOnboarding skips the handler dialog.
     */
    private static final String EXTRA_IGNORE_HANDLER = "bt_ignore_handler";
    private static final String PREFS = "bt_ui_prefs";
    private static final String K_SEEN = "onboarding_seen";
    /**
     * Must equal the number of cards added in buildPages; the dot count, the snap clamp and the
     * last-page checks all use it.
     */
    private static final int PAGES = 5;

    /**
     * Null when the launching intent carried no context; it is passed on unchanged to the main
     * activity after sign-in.
     */
    private BTContext pendingContext;
    private HorizontalScrollView scroll;
    private LinearLayout pager;
    private LinearLayout dots;
    private TextView action;
    /**
     * Only assigned when the credits card is built, so fillCreditsFootnote does nothing until
     * then.
     */
    private LinearLayout creditsHolder;
    private String creditsFallback;
    /**
     * Index of the current page, updated by scrollTo before any animated scroll has finished.
     */
    private int page = 0;
    /**
     * While true, next() ignores taps so a second sign-in cannot start.
     */
    private boolean busy;
    // true between starting sign-in and either a callback arriving or the activity resuming
    private boolean awaitingCallback;

    public static Intent intent(Context context, BTContext bridgeContext) {
        Intent intent = new Intent(context, BTOnboardingActivity.class);
        // Without the extra, onCreate's getSerializableExtra returns null and pendingContext stays
        // null.
        if (bridgeContext != null) intent.putExtra(EXTRA_CONTEXT, bridgeContext);
        return intent;
    }

    public static boolean hasBeenSeen(Context context) {
        // Becomes true once finishOnboarding has run, whether or not sign-in succeeded.
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(K_SEEN, false);
    }

    // Routes an auth callback URI back to the onboarding activity.
    public static void deliverAuthCallback(Context context, Uri callback) {
        Intent intent = new Intent(context, BTOnboardingActivity.class);
        intent.putExtra(EXTRA_CALLBACK, callback.toString());
        // SINGLE_TOP with CLEAR_TOP brings an existing instance back to the top, so the callback
        // arrives through onNewIntent instead of a fresh instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android requires NEW_TASK when an activity is started from a non-activity context.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingContext = (BTContext) getIntent().getSerializableExtra(EXTRA_CONTEXT);
        setupBar("BitTool.ai", barButton(" ", null), barButton("×", v -> finish()));
        buildPages();
        // Returning users land on the sign-in page without animation.
        if (hasBeenSeen(this)) scrollTo(PAGES - 1, false);
        BTPublicConfig.shared().loadIfNeeded();
        BTAuthService.shared().prepare(this);
        // Covers the case where deliverAuthCallback created a fresh instance rather than reusing
        // one.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() reads, including the EXTRA_IGNORE_HANDLER check, now see this intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String callback = intent == null ? null : intent.getStringExtra(EXTRA_CALLBACK);
        if (callback == null) return;
        // Removing the extra makes a second handleIntent call on the same intent return early.
        // Clearing awaitingCallback first stops the following onResume from reporting a cancelled
        // sign-in, because onNewIntent runs before onResume.
        intent.removeExtra(EXTRA_CALLBACK);
        awaitingCallback = false;
        BTAuthService.shared().handleCallback(this, Uri.parse(callback));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumed while still waiting for a callback: the sign-in did not complete.
        if (awaitingCallback) {
            // Reset first so a later resume does not report the same sign-in twice.
            awaitingCallback = false;
            BTAuthService.shared().onHostResumedWithoutCallback();
            setBusy(false);
        }
    }

    /** Builds the intro pages in a horizontal scroll view that snaps to the nearest page once a swipe ends. */
    private void buildPages() {
        LinearLayout panel = BTUi.column(this);
        scroll = new HorizontalScrollView(this) {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                boolean result = super.onTouchEvent(ev);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // After a finger lift or cancel, snap runs 60 ms later so the view settles on
                    // a whole page.
                    postDelayed(BTOnboardingActivity.this::snap, 60);
                }
                return result;
            }
        };
        scroll.setHorizontalScrollBarEnabled(false);
        pager = BTUi.row(this);
        pager.setGravity(Gravity.TOP);
        // The row wraps its children, so it is PAGES screen widths wide.
        scroll.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 gives the pager all the space left above the dots and the
        // button.
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        dots = BTUi.row(this);
        dots.setGravity(Gravity.CENTER);
        panel.addView(dots, BTUi.match());

        action = BTUi.primaryButton(this, t, getString(R.string.bt_onboard_continue));
        action.setOnClickListener(v -> next());
        LinearLayout.LayoutParams lp = BTUi.match();
        lp.setMargins(BTUi.dp(this, 16), BTUi.dp(this, 12), BTUi.dp(this, 16), BTUi.dp(this, 20));
        panel.addView(action, lp);
        content.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Each page is exactly one screen width in pixels, the same width snap and scrollTo use to
        // map pages to scroll offsets.
        int width = getResources().getDisplayMetrics().widthPixels;
        // In card arguments, 0 or null drops that section; only the last card uses bullets, note,
        // credits and sign-in note.
        pager.addView(card(R.drawable.ic_bt_intro_sparkles, R.string.bt_intro_1_title, R.string.bt_intro_1_body,
                R.string.bt_intro_1_stats, R.string.bt_intro_1_trust, 0, null, 0, 0, 0), new LinearLayout.LayoutParams(width, -1));
        pager.addView(card(R.drawable.ic_bt_intro_flows, R.string.bt_intro_2_title, R.string.bt_intro_2_body,
                0, 0, R.string.bt_intro_2_tie, null, 0, 0, 0), new LinearLayout.LayoutParams(width, -1));
        pager.addView(card(R.drawable.ic_bt_intro_search, R.string.bt_intro_3_title, R.string.bt_intro_3_body,
                0, 0, R.string.bt_intro_3_tie, null, 0, 0, 0), new LinearLayout.LayoutParams(width, -1));
        pager.addView(card(R.drawable.ic_bt_intro_shield, R.string.bt_intro_4_title, R.string.bt_intro_4_body,
                0, 0, R.string.bt_intro_4_tie, null, 0, 0, 0), new LinearLayout.LayoutParams(width, -1));
        pager.addView(card(R.drawable.ic_bt_intro_lock, R.string.bt_intro_5_title, R.string.bt_intro_5_body,
                0, 0, 0, new int[]{R.string.bt_intro_5_b1, R.string.bt_intro_5_b2, R.string.bt_intro_5_b3},
                R.string.bt_intro_5_note, R.string.bt_intro_5_credits, R.string.bt_intro_5_signinNote), new LinearLayout.LayoutParams(width, -1));

        for (int i = 0; i < PAGES; i++) {
            View dot = new View(this);
            dot.setBackground(BTUi.shape(this, t.border, 0, 3));
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(BTUi.dp(this, 6), BTUi.dp(this, 6));
            dotLp.setMargins(BTUi.dp(this, 3), 0, BTUi.dp(this, 3), 0);
            dots.addView(dot, dotLp);
        }
        // Sets the initial dot highlight and button label for page 0.
        syncPage();
    }

    // Refreshes the tier-credits footnote on the last page from the ownbit membership tiers.
    private void fillCreditsFootnote() {
        if (creditsHolder == null) return;
        // Clearing first lets repeated calls from onEvent replace the footnote instead of
        // appending to it.
        creditsHolder.removeAllViews();
        long[] tiers = BTOwnbitMembership.tierCredits();
        // With no tier data, shows the card's static credits text instead.
        if (tiers == null) {
            creditsHolder.addView(BTUi.micro(this, creditsFallback, t.text3));
            return;
        }
        creditsHolder.addView(BTUi.micro(this, getString(R.string.bt_ownbit_promo_title), t.text3));
        for (int i = 0; i < tiers.length; i++) {
            // Levels are shown from 1, so tiers[0] appears as level 1.
            TextView tier = BTUi.text(this, getString(R.string.bt_ownbit_promo_level, i + 1,
                    BTOwnbitMembership.grouped(tiers[i])), 13, t.text);
            tier.setPadding(0, BTUi.dp(this, 3), 0, 0);
            creditsHolder.addView(tier);
        }
        int[] notes = {R.string.bt_ownbit_promo_note1, R.string.bt_ownbit_promo_note2};
        for (int noteRes : notes) {
            TextView note = BTUi.text(this, getString(noteRes), 12, t.text3);
            note.setPadding(0, BTUi.dp(this, 3), 0, 0);
            creditsHolder.addView(note);
        }
    }

    /**
     * Every int except icon is a string resource id, and 0 skips that section. Sections always
     * appear in this order: stats, bullets, tie box, note, trust line, credits, sign-in note.
     */
    private View card(int icon, int title, int body, int stats, int trust, int tie, int[] bullets, int note, int credits, int signinNote) {
        LinearLayout col = BTUi.column(this);
        int pad = BTUi.dp(this, 24);
        col.setPadding(pad, BTUi.dp(this, 32), pad, pad);

        ImageView iconView = new ImageView(this);
        iconView.setImageResource(icon);
        iconView.setImageTintList(ColorStateList.valueOf(t.accentText));
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setPadding(BTUi.dp(this, 14), BTUi.dp(this, 14), BTUi.dp(this, 14), BTUi.dp(this, 14));
        iconView.setBackground(BTUi.shape(this, t.accentSoft, 0, 14));
        col.addView(iconView, new LinearLayout.LayoutParams(BTUi.dp(this, 56), BTUi.dp(this, 56)));

        col.addView(BTUi.space(this, 20));
        col.addView(BTUi.title(this, getString(title), 24, t.text));
        col.addView(BTUi.space(this, 12));
        col.addView(BTUi.body(this, getString(body), t.text2));

        if (stats != 0) {
            col.addView(BTUi.space(this, 16));
            col.addView(BTUi.numeric(this, getString(stats), 13, t.text3));
        }
        if (bullets != null) {
            col.addView(BTUi.space(this, 16));
            for (int bullet : bullets) {
                LinearLayout line = BTUi.row(this);
                line.setGravity(Gravity.TOP);
                TextView check = BTUi.title(this, "✓", 14, t.success);
                check.setPadding(0, 0, BTUi.dp(this, 10), 0);
                line.addView(check, BTUi.wrap());
                line.addView(BTUi.bodySecondary(this, getString(bullet), t.text), BTUi.weight(1));
                line.setPadding(0, BTUi.dp(this, 5), 0, BTUi.dp(this, 5));
                col.addView(line, BTUi.match());
            }
        }
        if (tie != 0) {
            col.addView(BTUi.space(this, 20));
            TextView card = BTUi.caption(this, getString(tie), t.text2);
            card.setBackground(BTUi.shape(this, t.surface2, t.border, 10));
            card.setPadding(BTUi.dp(this, 12), BTUi.dp(this, 10), BTUi.dp(this, 12), BTUi.dp(this, 10));
            col.addView(card, BTUi.match());
        }
        if (note != 0) {
            col.addView(BTUi.space(this, 16));
            col.addView(BTUi.caption(this, getString(note), t.text3));
        }
        if (trust != 0) {
            col.addView(BTUi.space(this, 20));
            col.addView(BTUi.caption(this, "✓  " + getString(trust), t.text3));
        }
        if (credits != 0) {
            col.addView(BTUi.space(this, 16));
            // Only this resource gets the live tier footnote; any other credits resource is shown
            // as static text.
            if (credits == R.string.bt_intro_5_credits) {
                creditsHolder = BTUi.column(this);
                creditsFallback = getString(credits);
                fillCreditsFootnote();
                col.addView(creditsHolder, BTUi.match());
            } else {
                col.addView(BTUi.micro(this, getString(credits), t.text3));
            }
        }
        if (signinNote != 0) {
            col.addView(BTUi.space(this, 8));
            col.addView(BTUi.micro(this, getString(signinNote), t.text3));
        }
        return scroller(col);
    }

    private void snap() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Example: width 1080 and scrollX 1700 give 1.57, which rounds to page 2; the result is
        // clamped to 0..PAGES-1.
        int nearest = Math.max(0, Math.min(PAGES - 1, Math.round((float) scroll.getScrollX() / width)));
        scrollTo(nearest, true);
    }

    private void scrollTo(int index, boolean animated) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // page changes at once, so dots and label update before the scroll completes.
        page = index;
        if (animated) scroll.smoothScrollTo(width * index, 0);
        else {
            // Posted so the jump happens after layout; in onCreate the pager has no width yet and
            // the scroll position would clamp to 0.
            scroll.post(() -> scroll.scrollTo(width * index, 0));
        }
        syncPage();
    }

    private void syncPage() {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setBackground(BTUi.shape(this, i == page ? t.accent : t.border, 0, 3));
        }
        // The last page's button starts sign-in, the others just advance.
        action.setText(getString(page == PAGES - 1 ? R.string.bt_onboard_signin : R.string.bt_onboard_continue));
    }

    private void next() {
        if (busy) return;
        if (page < PAGES - 1) {
            scrollTo(page + 1, true);
            return;
        }
        // Reached only from the last page.
        finishOnboarding();
    }

    private void finishOnboarding() {
        // Written before any dialog or sign-in, so even an abandoned sign-in makes the next launch
        // open on the last page.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(K_SEEN, true).apply();
        String handlerPackage = BTAuthService.defaultCallbackHandlerPackage(this);
        // "Open settings" leaves onboarding idle for another tap, while "continue anyway" sets the
        // flag and calls this method again, which then skips the dialog.
        if (handlerPackage != null && !getIntent().getBooleanExtra(EXTRA_IGNORE_HANDLER, false)) {
            BTDialogs.confirmWithSecondary(this, "BitTool.ai",
                    getString(R.string.bt_auth_default_handler_hint, handlerPackage),
                    getString(R.string.bt_auth_open_settings),
                    () -> BTAuthService.openAppSettings(this, handlerPackage),
                    getString(R.string.bt_auth_continue_anyway),
                    () -> {
                        getIntent().putExtra(EXTRA_IGNORE_HANDLER, true);
                        finishOnboarding();
                    });
            return;
        }
        setBusy(true);
        // Set before signIn so that, if the activity resumes without any callback, onResume can
        // clear busy and report the abandoned attempt.
        awaitingCallback = true;
        BTAuthService.shared().signIn(this, false, (signedIn, cancelled, error) -> {
            awaitingCallback = false;
            setBusy(false);
            if (signedIn) {
                BTAuthService.shared().fetchMe(null);
                // Carries the bridge context from the launching intent on to the main activity.
                startActivity(BTMainActivity.intent(this, pendingContext, null));
                finish();
            } else if (!cancelled && !TextUtils.isEmpty(error)) {
                toast(error);
            }
        });
    }

    private void setBusy(boolean value) {
        busy = value;
        // The button is both dimmed and disabled while busy, and next() also checks the flag.
        action.setAlpha(value ? 0.6f : 1f);
        action.setEnabled(!value);
    }

    @Override
    public void onEvent(String event) {
        // Rebuilds the tier footnote when the membership config finishes loading, unless the
        // activity is already finishing.
        if ("bt.ownbit.config.loaded".equals(event) && !isFinishing()) fillCreditsFootnote();
    }

    static boolean isLoggedIn() {
        // Package-private check that reads the shared session state.
        return BTSession.shared().isLoggedIn();
    }
}
