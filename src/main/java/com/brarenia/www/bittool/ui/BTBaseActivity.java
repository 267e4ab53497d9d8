/*
 * Abstract base for module screens that applies the day or night theme and builds a vertical root
 * of top bar, divider and a content frame that subclasses fill. Subclasses call super.onCreate,
 * then requireLogin, then setupBar, and then add their views to content. Each instance registers
 * for app events in onCreate and unregisters in onDestroy. On the module-close event every
 * registered screen finishes, and on session expiry every screen except onboarding finishes. It
 * also records touch-down positions for BTCopyGuard and resets pooled API connections on every
 * onStart.
 */
package com.brarenia.www.bittool.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.core.BTApiClient;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.render.BTCopyGuard;

/** Module shell: top bar (back · title · trailing action), theme application and
 *  the app-wide event dispatch (cross-module close, session expiry). */
public abstract class BTBaseActivity extends AppCompatActivity implements BTEvents.Listener {

    /**
     * These are set in onCreate, so subclasses may use them only after calling super.onCreate.
     */
    protected LinearLayout root;
    protected LinearLayout topBar;
    protected TextView titleView;
    protected FrameLayout content;
    protected BTTheme t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean night = false;
        // If the app's night setting cannot be read, the day theme is used.
        try { night = BrareniaApp.get().isThemeNight(); } catch (Exception ignored) {}
        // Set the base chrome theme first; setTheme() must precede super.onCreate().
        setTheme(night ? R.style.AppTheme_Night : R.style.AppTheme_Day);
        super.onCreate(savedInstanceState);
        t = BTTheme.of(this);

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(t.bg);
        root.setFitsSystemWindows(true); // keep the top bar below the status bar

        // Top bar
        topBar = BTUi.row(this);
        topBar.setPadding(BTUi.dp(this, 8), BTUi.dp(this, 8), BTUi.dp(this, 8), BTUi.dp(this, 8));
        topBar.setMinimumHeight(BTUi.dp(this, 52));

        titleView = BTUi.title(this, "", 17, t.text);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        root.addView(topBar, BTUi.match());
        root.addView(BTUi.divider(this, t));

        content = new FrameLayout(this);
        // Zero height with weight 1 makes content take all the space below the bar and divider.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        // System bars use the page background; in day mode the light flags switch their icons to
        // dark so they stay visible.
        getWindow().setStatusBarColor(t.bg);
        getWindow().setNavigationBarColor(t.bg);
        if (!night) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // The light navigation-bar flag exists only from API 26.
            if (Build.VERSION.SDK_INT >= 26) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

        BTEvents.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Drop pooled connections whenever a module comes to the foreground.
        BTApiClient.shared().resetConnections();
    }

    @Override
    protected void onDestroy() {
        BTEvents.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is recorded, so the stored raw screen coordinates mark where the
            // latest touch began, not where it moved.
            BTCopyGuard.lastTouchX = ev.getRawX();
            BTCopyGuard.lastTouchY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void setupBar(CharSequence title, @Nullable View leading, @Nullable View trailing) {
        // The bar can be rebuilt by calling this again; clearing it first detaches the reused
        // titleView, because adding a view that already has a parent throws.
        topBar.removeAllViews();
        // With no leading view, a back icon that finishes the screen is used.
        View lead = leading != null ? leading : barIcon(R.drawable.ic_bt_back, v -> finish());
        topBar.addView(lead, BTUi.wrap());
        titleView.setText(title);
        topBar.addView(titleView, BTUi.weight(1)); // title centres between the two buttons
        // With no trailing view, a blank button fills that slot so the weighted title stays
        // centred.
        if (trailing != null) topBar.addView(trailing, BTUi.wrap());
        else topBar.addView(barButton(" ", null), BTUi.wrap());
    }

    protected TextView barButton(CharSequence text, @Nullable View.OnClickListener listener) {
        TextView b = BTUi.title(this, text, 20, t.text);
        b.setGravity(Gravity.CENTER);
        b.setMinWidth(BTUi.dp(this, 40));
        b.setMinHeight(BTUi.dp(this, 36));
        b.setPadding(BTUi.dp(this, 8), 0, BTUi.dp(this, 8), 0);
        if (listener != null) b.setOnClickListener(listener);
        return b;
    }

    protected View barIcon(int drawable, View.OnClickListener listener) {
        FrameLayout b = BTUi.iconButton(this, drawable, t.text, 22, 40, 0, listener);
        b.setLayoutParams(new LinearLayout.LayoutParams(BTUi.dp(this, 40), BTUi.dp(this, 36)));
        return b;
    }

    protected TextView barTextButton(CharSequence text, View.OnClickListener listener) {
        TextView b = BTUi.title(this, text, 14, t.accentText);
        b.setGravity(Gravity.CENTER);
        b.setMinHeight(BTUi.dp(this, 36));
        b.setPadding(BTUi.dp(this, 10), 0, BTUi.dp(this, 10), 0);
        b.setOnClickListener(listener);
        return b;
    }

    protected void toast(CharSequence msg) {
        // Null or empty messages are ignored, so callers can pass optional text directly.
        if (msg != null && msg.length() != 0) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posted to every registered screen, including the sender, so all open module screens close.
     */
    protected void closeModule() { BTEvents.post("bt.module.close"); }

    @Override
    public void onEvent(String event) {
        if ("bt.module.close".equals(event)) {
            // The isFinishing check avoids calling finish twice on a screen already closing.
            if (!isFinishing()) finish(); // the foreground module dismisses itself
        } else if ("bt.session.expired".equals(event)) {
            if (!isFinishing()) {
                toast(getString(R.string.bt_err_sessionExpired));
                // Onboarding stays open; every other screen finishes.
                if (!(this instanceof BTOnboardingActivity)) finish();
            }
        }
    }

    /** Finishes the screen when the session is gone. Call at the top of any
     *  screen that needs auth; returns false if it has been torn down. */
    protected boolean requireLogin() {
        // finish() does not stop the caller's onCreate, so callers must return when this gives
        // false.
        if (BTSession.shared().isLoggedIn()) return true;
        finish();
        return false;
    }

    protected ScrollView scroller(View child) {
        ScrollView sv = new ScrollView(this);
        // fillViewport lets a short page still fill the height, and the child matches the width
        // and wraps its height.
        sv.setFillViewport(true);
        sv.addView(child, new ViewGroup.LayoutParams(-1, -2));
        return sv;
    }

    /** A standard padded vertical column for screen bodies. */
    protected LinearLayout page() {
        LinearLayout col = BTUi.column(this);
        int p = BTUi.dp(this, 16);
        col.setPadding(p, p, p, p);
        return col;
    }
}
