/*
 * Builds and runs a chat screen entirely in code. onCreate wires a BTChatModel, an attachment
 * picker, the shared attachment store and a voice recorder to this activity, then buildUi lays out
 * a scrolling message list, a note line, a chips row and a composer, plus two full-screen overlays
 * for the attach menu and the task drawer. The model, store and recorder report back through
 * onChanged, onAttachmentsChanged and onVoiceChanged, which funnel into renderComposer (a keyed
 * rebuild of the composer) and scheduleRender (a full redraw of the message list, at most once per
 * 200 ms). Each message is drawn as a user bubble followed by an answer column holding a running
 * card, an ask card, the answer blocks or a failure card. The drawer lists tasks from
 * BTTaskService, grouped by date and filtered by a search string, with rename and archive actions.
 * Lifecycle hooks resume, suspend and close the chat stream, and onDestroy discards unsent
 * attachments only when leavingBitTool was set.
 */
package com.brarenia.www.bittool.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.auth.BTAuthService;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.core.BTAnswerPackage;
import com.brarenia.www.bittool.core.BTAttachmentView;
import com.brarenia.www.bittool.core.BTBlock;
import com.brarenia.www.bittool.core.BTConfig;
import com.brarenia.www.bittool.core.BTCredits;
import com.brarenia.www.bittool.core.BTCreditsShortfall;
import com.brarenia.www.bittool.core.BTErrorCode;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.core.BTMessage;
import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.core.BTTask;
import com.brarenia.www.bittool.core.BTUser;
import com.brarenia.www.bittool.render.BTBlockRenderer;
import com.brarenia.www.bittool.render.BTCopyGuard;
import com.brarenia.www.bittool.render.BTLinkMovement;
import com.brarenia.www.bittool.render.BTValueFormatter;
import com.brarenia.www.bittool.task.BTAttachmentStore;
import com.brarenia.www.bittool.task.BTChatModel;
import com.brarenia.www.bittool.task.BTTaskService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BitTool's conversation screen. Tasks are browsed through the left drawer,
 * and the top bar's compose button starts a new chat. Feedback reason codes
 * without a translated label show the raw code.
 */
public final class BTMainActivity extends BTBaseActivity implements BTChatModel.Observer,
        BTAttachmentStore.Listener, BTVoiceRecorder.Listener {

    /**
     * Intent extra keys. EXTRA_CONTEXT and EXTRA_TASK are written by intent() only when non-null,
     * so onCreate reads null for a plain new chat; EXTRA_FOCUS is set only by newChat and makes
     * onCreate focus the composer.
     */
    private static final String EXTRA_CONTEXT = "bt_context";
    private static final String EXTRA_TASK = "bt_task";
    private static final String EXTRA_FOCUS = "bt_focus";
    /** User bubbles collapse past this many characters. */
    private static final int PREVIEW_LIMIT = 150;

    /**
     * Request codes for the runtime permission prompts; onRequestPermissionsResult compares
     * against these two to decide whether to open the camera or start recording.
     */
    private static final int RC_MIC = 0xB710;
    private static final int RC_CAMERA_PERM = 0xB711;

    /**
     * Colour palette for every view built here; it is assigned before requireLogin runs and is
     * never replaced afterwards.
     */
    private BTTheme theme;
    /**
     * Chat state for one task. Created in onCreate with its observer set to this activity, and
     * read by nearly every render method, so it must exist before buildUi runs.
     */
    private BTChatModel chat;
    /**
     * Turns answer blocks and result markdown into views; shared by every answerRow built during
     * renders.
     */
    private BTBlockRenderer renderer;
    /**
     * Voice recorder that calls back into onVoiceChanged and onVoiceDenied. Released in onDestroy
     * and stopped without a result in onStop.
     */
    private BTVoiceRecorder recorder;
    /**
     * Launches the camera, photo and file pickers; its results come back through onActivityResult
     * and are passed into the store.
     */
    private BTAttachmentPicker picker;
    /**
     * Process-wide attachment store. This activity becomes its listener in onCreate and clears
     * that registration in onDestroy only if it is still the current listener, so a listener set
     * later by another owner is left in place.
     */
    private final BTAttachmentStore store = BTAttachmentStore.shared();

    /**
     * Message area: scroll wraps list, which renderMessages empties and refills on every render.
     */
    private ScrollView scroll;
    private LinearLayout list;
    /**
     * One-line note under the messages. It shows the prefill hint for a context chat or
     * chat.transportNote, and is hidden again by onChanged or doSend.
     */
    private TextView noteView;
    /**
     * Context chips built by showChips; hidden when there are none and once a message is sent.
     */
    private LinearLayout chipsRow;

    /**
     * Composer container. renderComposer strips and rebuilds its children whenever the composer
     * key changes, reusing the single composer EditText across rebuilds.
     */
    private LinearLayout composerBox;
    private EditText composer;
    /**
     * counterView and primarySlot exist only in some composer layouts; renderComposer nulls them
     * before each rebuild so updateCounter and updatePrimary become no-ops when the current layout
     * has none.
     */
    private TextView counterView;
    private FrameLayout primarySlot;

    /**
     * Full-screen overlays stacked above the main column. Each is GONE when closed and has its
     * children removed on close, so every open rebuilds them from current state.
     */
    private FrameLayout menuHost;
    private FrameLayout drawerHost;
    /**
     * Task list inside the drawer. It is non-null only while the drawer is open; renderDrawerList
     * and the bt.tasks.dirty handler test it to skip work when the drawer is closed.
     */
    private LinearLayout drawerList;

    /**
     * Deep-mode toggle, persisted under "depth_deep" in "bt_ui_prefs". doSend turns it into the
     * "DEEP" or "AUTO" mode string, and it is part of the composer key, so toggling it forces a
     * rebuild.
     */
    private boolean deep;
    /**
     * Whether the composer uses the multi-line layout with tray, counter and deep chip instead of
     * the one-row pill; renderComposer derives it from focus, text and pending drafts.
     */
    private boolean composerExpanded;
    /**
     * Set by the close icon and by a back press that leaves the screen, but not by newChat or
     * drawer navigation; onDestroy discards all unsent drafts only when it is true.
     */
    private boolean leavingBitTool;

    /**
     * Seeded from the service cache so the drawer can show rows before loadTasks returns; a
     * successful load replaces it with a page sorted newest first.
     */
    private List<BTTask> tasks = BTTaskService.cachedTasks();
    /**
     * Localized message from the last failed task request, cleared on the next successful load.
     * renderDrawerList shows it in place of the list only when no tasks are held.
     */
    private String tasksError;
    /**
     * Guards loadTasks against overlapping requests and lets renderDrawerList show a loading
     * notice while the list is empty.
     */
    private boolean tasksLoading;
    /**
     * Current drawer search text. It outlives closing the drawer because openDrawer pre-fills the
     * search field with it.
     */
    private String taskSearch = "";
    /**
     * Last known balance and plan, seeded from the service cache and replaced by every non-null
     * loadCredits result.
     */
    private BTCredits credits = BTTaskService.cachedCredits();
    /**
     * Balance label inside the open drawer, updated in place by loadCredits while the drawer is
     * visible.
     */
    private TextView drawerBalance;

    /**
     * Builds the launch intent for this screen. Null arguments are left out rather than stored as
     * null extras, so a call with both null starts an empty chat.
     */
    public static Intent intent(Context context, BTContext biz, String taskNo) {
        Intent intent = new Intent(context, BTMainActivity.class);
        if (biz != null) intent.putExtra(EXTRA_CONTEXT, biz);
        if (taskNo != null) intent.putExtra(EXTRA_TASK, taskNo);
        return intent;
    }

    /**
     * Setup order matters here. When requireLogin() returns false, onCreate returns before any
     * field below is set, which is why onStart, onStop and onDestroy test chat and recorder for
     * null.
     */
    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        theme = t;
        if (!requireLogin()) return;

        // The business context travels as a Serializable extra; a null value means an ordinary
        // chat with no chips, prefilled prompt or custom title.
        BTContext biz = (BTContext) getIntent().getSerializableExtra(EXTRA_CONTEXT);
        String taskNo = getIntent().getStringExtra(EXTRA_TASK);

        renderer = new BTBlockRenderer(this, theme);
        // Restores the last deep-mode choice before buildUi, because the first composer render
        // reads deep for both its key and the chip state.
        deep = getSharedPreferences("bt_ui_prefs", MODE_PRIVATE).getBoolean("depth_deep", false);

        // The model and its observer are created before buildUi because renderComposer reads
        // chat.isSendLocked and renderMessages reads chat.messages during the first layout pass.
        chat = new BTChatModel(this, taskNo, biz);
        chat.setObserver(this);

        picker = new BTAttachmentPicker(this);
        recorder = new BTVoiceRecorder(this, this);
        // Registers for attachment changes before the first render so tray updates reach this
        // screen.
        store.setListener(this);

        // The views are built before the public config load, credits fetch and chat.start(), so
        // every view the callbacks touch already exists when they arrive.
        buildUi();
        BTPublicConfig.shared().loadIfNeeded();
        BTAttachmentStore.sweep(this);
        BTAuthService.shared().fetchMe(null);
        loadCredits();
        chat.start();

        // Focus is requested 150 ms later rather than inline, after the first layout pass; newChat
        // is the only sender of this extra.
        if (getIntent().getBooleanExtra(EXTRA_FOCUS, false)) {
            composer.postDelayed(this::focusComposer, 150);
        }
        // Biz context is pre-filled and NEVER auto-sent.
        if (biz != null) {
            // The cursor is placed after the prefilled prompt so the user can keep typing. Setting
            // the text also fires the composer watcher, which expands the composer because it now
            // holds text.
            composer.setText(biz.prompt(this));
            composer.setSelection(composer.getText().length());
            showChips(biz);
            // The context title replaces the bar title, and onChanged leaves it in place because
            // it skips chat.title while chat.initialContext is set.
            titleView.setText(biz.navigationTitle(this));
            noteView.setText(getString(R.string.bt_context_prefilledHint));
            noteView.setVisibility(View.VISIBLE);
        }
    }

    // === Layout ==========================================================

    private void buildUi() {
        // Top bar actions are dashboard, new chat and close. Close sets leavingBitTool before
        // finish() so onDestroy also discards unsent drafts.
        LinearLayout actions = BTUi.row(this);
        actions.addView(barIcon(R.drawable.ic_bt_trend, v -> startActivity(new Intent(this, BTDashboardActivity.class))));
        actions.addView(barIcon(R.drawable.ic_bt_compose, v -> newChat()));
        actions.addView(barIcon(R.drawable.ic_bt_close, v -> { leavingBitTool = true; finish(); }));
        setupBar("BitTool.ai", barIcon(R.drawable.ic_bt_menu, v -> openDrawer()), actions);

        LinearLayout root = BTUi.column(this);
        // The root can take focus ahead of its children, so root.requestFocus() at the end of
        // buildUi keeps the composer unfocused and the first render shows the collapsed pill.
        root.setFocusableInTouchMode(true);
        root.setDescendantFocusability(android.view.ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        list = BTUi.column(this);
        int pad = BTUi.dp(this, 16);
        // One padding value, 16 dp converted to pixels, is reused for the list, note, chips row
        // and composer margins.
        list.setPadding(pad, pad, pad, pad);
        scroll.addView(list, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        // A touch on the message list drops composer focus and hides the keyboard on the initial
        // DOWN only. Returning false leaves the event to the ScrollView so scrolling still works.
        scroll.setOnTouchListener((v, ev) -> {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && composer != null && composer.hasFocus()) {
                composer.clearFocus();
                hideKeyboard();
            }
            return false;
        });
        // Height 0 with weight 1 lets the message list take all the space left over after the
        // note, chips row and composer.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));

        noteView = BTUi.micro(this, "", theme.text3);
        noteView.setPadding(pad, BTUi.dp(this, 4), pad, BTUi.dp(this, 4));
        noteView.setVisibility(View.GONE);
        root.addView(noteView, BTUi.match());

        chipsRow = BTUi.row(this);
        chipsRow.setPadding(pad, 0, pad, BTUi.dp(this, 6));
        chipsRow.setVisibility(View.GONE);
        root.addView(chipsRow, BTUi.match());

        composerBox = BTUi.column(this);
        composerBox.setBackground(BTUi.shape(this, theme.surface, theme.border, 24));
        composer = new EditText(this);
        composer.setHint(getString(R.string.bt_composer_placeholder));
        composer.setHintTextColor(theme.text3);
        composer.setTextColor(theme.text);
        composer.setTextSize(16);
        composer.setBackground(null);
        composer.setPadding(0, BTUi.dp(this, 8), 0, BTUi.dp(this, 8));
        composer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        composer.setMaxLines(8);
        // Every edit re-runs renderComposer. When the composer key is unchanged this only
        // refreshes the send button and character counter, so typing does not rebuild the layout.
        composer.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { renderComposer(); }
        });
        // Focus changes can switch between the collapsed and expanded layouts. They are ignored
        // while renderComposer is rebuilding, because detaching and re-adding the composer changes
        // focus on its own and would otherwise re-enter the rebuild.
        composer.setOnFocusChangeListener((v, hasFocus) -> { if (!rebuildingComposer) renderComposer(); });

        LinearLayout.LayoutParams boxParams = BTUi.match();
        boxParams.setMargins(pad, 0, pad, pad);
        root.addView(composerBox, boxParams);

        menuHost = new FrameLayout(this);
        menuHost.setVisibility(View.GONE);
        drawerHost = new FrameLayout(this);
        drawerHost.setVisibility(View.GONE);

        // Children added later draw on top, so the drawer overlay covers the attach menu, and both
        // cover the chat column.
        content.addView(root, new android.view.ViewGroup.LayoutParams(-1, -1));
        content.addView(menuHost, new android.view.ViewGroup.LayoutParams(-1, -1));
        content.addView(drawerHost, new android.view.ViewGroup.LayoutParams(-1, -1));

        // Focus goes to the root before the first composer render, so the composer starts
        // collapsed unless text or drafts are already present.
        root.requestFocus();
        renderComposer();
        renderMessages();
    }

    /**
     * From the empty state there is nothing to leave, so the composer is just cleared and focused.
     * Otherwise a fresh instance is started with EXTRA_FOCUS and this one finishes; leavingBitTool
     * stays false, so drafts in the shared store survive the switch.
     */
    private void newChat() {
        if (chat.isEmptyState()) {
            composer.setText("");
            focusComposer();
            return;
        }
        Intent next = intent(this, null, null);
        next.putExtra(EXTRA_FOCUS, true);
        startActivity(next);
        finish();
    }

    /**
     * True when any message is QUEUED or RUNNING. WAITING_USER does not count, so a task waiting
     * on an ask card shows the send button instead of stop.
     */
    private boolean isRunning() {
        for (BTChatModel.MessageModel m : chat.messages) {
            if ("QUEUED".equals(m.status) || "RUNNING".equals(m.status)) return true;
        }
        return false;
    }

    /**
     * Sending needs trimmed, non-empty text no longer than maxTextChars, and no send in flight, no
     * send lock and no upload running. For example "   " fails on emptiness, and text of any
     * length fails while an attachment is still uploading.
     */
    private boolean canSend() {
        String text = composer.getText().toString().trim();
        return !text.isEmpty() && text.length() <= BTPublicConfig.shared().maxTextChars
                && !chat.isSending && !chat.isSendLocked && !store.isUploading();
    }

    // === Composer ========================================================

    private boolean rebuildingComposer;
    /**
     * Signature of the composer structure built last; renderComposer compares against it to choose
     * between a full rebuild and an in-place refresh.
     */
    private String composerKey;
    /**
     * Signature of the primary button built last; updatePrimary compares against it. Set to null
     * on each rebuild so the new empty slot is filled.
     */
    private String primaryKey;

    /** Rebuilds the composer only when its structure changes. */
    private void renderComposer() {
        // Bails out before the first composer exists and on re-entry from listeners fired during a
        // rebuild.
        if (composer == null || rebuildingComposer) return;
        boolean recording = recorder != null && recorder.isRecording();
        boolean locked = chat.isSendLocked;
        // The composer counts as expanded while it has focus, holds any text or the store has
        // drafts; composerExpanded takes that value whenever they differ. For example, blurring an
        // empty composer with no drafts collapses it to the pill.
        boolean expanded = composer.hasFocus() || composer.getText().length() > 0 || !store.isEmpty();
        if (expanded != composerExpanded && (expanded || !composer.hasFocus())) {
            composerExpanded = expanded;
        }

        // The key captures everything that changes the layout: recording, expansion, lock, deep
        // mode, whether the attach menu is open (the plus button rotates), free slots and the
        // coarse draft signature. If it matches the last key, only the button and counter are
        // refreshed.
        String key = recording + "|" + composerExpanded + "|" + locked + "|" + deep + "|"
                + (menuHost.getVisibility() == View.VISIBLE) + "|" + store.remainingSlots()
                + "|" + storeSignature();
        if (key.equals(composerKey)) {
            updatePrimary();
            updateCounter();
            return;
        }
        composerKey = key;
        rebuildingComposer = true;
        // Focus is recorded before the composer is detached, because removing a focused view drops
        // its focus; it is restored once the composer is back in the new layout.
        boolean hadFocus = composer.hasFocus();
        try {
            // The same EditText is reused so its text and cursor survive the rebuild. Android
            // refuses to add a view that still has a parent, so it must be removed from whichever
            // row held it first.
            android.view.ViewGroup oldParent = (android.view.ViewGroup) composer.getParent();
            if (oldParent != null) oldParent.removeView(composer);
            composerBox.removeAllViews();
            // Cleared before building so the recording layout, which has neither view, leaves
            // updateCounter and updatePrimary with nothing to touch.
            counterView = null;
            primarySlot = null;
            composerBox.setBackground(BTUi.shape(this, recording ? theme.surface2 : theme.surface,
                    theme.border, 24));

            // While recording, the composer box holds only the voice bar and the EditText stays
            // detached. The early return still runs the finally block, so the rebuild flag is
            // reset.
            if (recording) {
                composerBox.setPadding(0, 0, 0, 0);
                composerBox.addView(voiceBar(), BTUi.match());
                return;
            }
            int p = BTUi.dp(this, 8);
            // When the send queue is locked, a caption is shown above the controls, and the
            // attach, mic and deep controls are dimmed and disabled through the locked argument.
            if (locked) {
                TextView lock = BTUi.caption(this, getString(R.string.bt_err_queueFull), theme.text2);
                lock.setPadding(BTUi.dp(this, 14), BTUi.dp(this, 8), BTUi.dp(this, 14), 0);
                composerBox.addView(lock, BTUi.match());
            }

            // A new empty slot and a null primaryKey make the updatePrimary call below always add
            // a button to it.
            primarySlot = new FrameLayout(this);
            primaryKey = null;
            LinearLayout.LayoutParams primaryLp = new LinearLayout.LayoutParams(BTUi.dp(this, 36), BTUi.dp(this, 36));
            primaryLp.leftMargin = BTUi.dp(this, 4);

            // Collapsed layout: one row with plus, the field limited to one line, optional mic and
            // the primary button, so the pill keeps a fixed height.
            if (!composerExpanded) {
                // Collapsed pill: inline [plus | field | mic | send], one row.
                composerBox.setPadding(p, p, p, p);
                LinearLayout inline = BTUi.row(this);
                inline.addView(attachButton(locked));
                composer.setMaxLines(1);
                composer.setPadding(BTUi.dp(this, 6), BTUi.dp(this, 6), BTUi.dp(this, 6), BTUi.dp(this, 6));
                inline.addView(composer, BTUi.weight(1));
                if (BTVoiceRecorder.isVoiceEnabled()) inline.addView(micButton(locked));
                inline.addView(primarySlot, primaryLp);
                composerBox.addView(inline, BTUi.match());
            } else {
                // Expanded layout from top to bottom: the draft tray if any drafts exist, the
                // field with up to eight lines, a hidden counter, then a row with plus, spacer,
                // deep chip, optional mic and primary button.
                composerBox.setPadding(BTUi.dp(this, 14), BTUi.dp(this, 10), p, p);
                if (!store.isEmpty()) composerBox.addView(tray(), BTUi.match());
                composer.setMaxLines(8);
                composer.setPadding(0, BTUi.dp(this, 4), BTUi.dp(this, 6), BTUi.dp(this, 6));
                composerBox.addView(composer, BTUi.match());
                counterView = BTUi.numeric(this, "", 11, theme.text3);
                counterView.setGravity(Gravity.END);
                counterView.setPadding(0, 0, BTUi.dp(this, 6), BTUi.dp(this, 2));
                counterView.setVisibility(View.GONE);
                composerBox.addView(counterView, BTUi.match());
                LinearLayout actions = BTUi.row(this);
                actions.addView(attachButton(locked));
                actions.addView(BTUi.spacer(this));
                actions.addView(deepChip(locked));
                if (BTVoiceRecorder.isVoiceEnabled()) actions.addView(micButton(locked));
                actions.addView(primarySlot, primaryLp);
                composerBox.addView(actions, BTUi.match());
            }
            // Fills the new primary slot and sets the counter for the current text before focus is
            // handed back.
            updatePrimary();
            updateCounter();
            if (hadFocus) composer.requestFocus();
        } finally {
            // Always clears the guard, including after the early return in the recording branch
            // and if a builder throws.
            rebuildingComposer = false;
        }
    }

    /**
     * Each draft contributes the first 8 characters of its localId, its state and its progress in
     * twentieths; a localId shorter than 8 characters would make append throw. For example,
     * progress 0.37 gives bucket 7 and 0.40 gives 8, so the tray redraws about every 5 percent.
     */
    private String storeSignature() {
        // Coarse progress bucket so the tray redraws when an attachment changes
        // state without rebuilding on every byte of movement.
        StringBuilder sig = new StringBuilder();
        for (BTAttachmentStore.Draft d : store.items) {
            sig.append(d.localId, 0, 8).append(d.state).append((int) (d.progress * 20)).append(';');
        }
        return sig.toString();
    }

    /** Primary action button, updated in place. */
    private void updatePrimary() {
        // Does nothing when the current layout has no primary slot, which is the case while
        // recording.
        if (primarySlot == null) return;
        // Rebuilds the button only when running state or sendability changes. For example, typing
        // the first character turns "false|false" into "false|true" and swaps the grey send button
        // for the accent one; later keystrokes leave the key as it is.
        String key = isRunning() + "|" + canSend();
        if (key.equals(primaryKey) && primarySlot.getChildCount() > 0) return;
        primaryKey = key;
        primarySlot.removeAllViews();
        primarySlot.addView(primaryButton(), new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Nothing to do in the collapsed pill, which has no counter.
     */
    private void updateCounter() {
        if (counterView == null) return;
        int length = composer.getText().length();
        int limit = BTPublicConfig.shared().maxTextChars;
        // The counter appears once the raw length passes 80 percent of the limit and turns to the
        // danger colour past the limit. With a limit of 2000 it appears at 1601 characters and
        // turns red at 2001.
        boolean show = length > limit * 0.8;
        counterView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            counterView.setText(length + "/" + limit);
            counterView.setTextColor(length > limit ? theme.danger : theme.text3);
        }
    }

    private View attachButton(boolean locked) {
        // Attaching is blocked when the store has no free slots or sending is locked; the button
        // is dimmed to 40 percent and disabled.
        boolean disabled = store.remainingSlots() == 0 || locked;
        FrameLayout button = BTUi.iconButton(this, R.drawable.ic_bt_plus, theme.text, 22, 36, 0,
                v -> { composer.clearFocus(); hideKeyboard(); toggleAttachMenu(); });
        button.setAlpha(disabled ? 0.4f : 1f);
        button.setEnabled(!disabled);
        // A 45-degree turn marks the open menu; menu visibility is part of the composer key, so
        // opening or closing rebuilds this button.
        button.setRotation(menuHost.getVisibility() == View.VISIBLE ? 45 : 0);
        return button;
    }

    private View micButton(boolean locked) {
        FrameLayout button = BTUi.iconButton(this, R.drawable.ic_bt_mic, theme.text, 20, 36, 0,
                v -> startVoice());
        button.setAlpha(locked ? 0.4f : 1f);
        button.setEnabled(!locked);
        // The layout params are set on the button itself because both layouts add it with
        // addView(view) and no params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(BTUi.dp(this, 36), BTUi.dp(this, 36));
        lp.leftMargin = BTUi.dp(this, 2);
        button.setLayoutParams(lp);
        return button;
    }

    /**
     * Builds the deep-mode toggle chip, whose background, border and text colour follow the
     * current deep value.
     */
    private View deepChip(boolean locked) {
        LinearLayout chip = BTUi.row(this);
        chip.setGravity(Gravity.CENTER);
        chip.setMinimumHeight(BTUi.dp(this, 32));
        chip.setPadding(BTUi.dp(this, 11), 0, BTUi.dp(this, 11), 0);
        int color = deep ? theme.accentText : theme.text2;
        chip.setBackground(BTUi.shape(this, deep ? theme.accentSoft : theme.surface2,
                deep ? BTTheme.withAlpha(theme.accent, 89) : theme.border, 16));
        ImageView icon = BTUi.icon(this, R.drawable.ic_bt_layers, color, 13);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(BTUi.dp(this, 13), BTUi.dp(this, 13));
        iconLp.rightMargin = BTUi.dp(this, 5);
        chip.addView(icon, iconLp);
        TextView label = BTUi.caption(this, getString(R.string.bt_depth_deep), color);
        label.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        chip.addView(label, BTUi.wrap());
        chip.setAlpha(locked ? 0.4f : 1f);
        chip.setEnabled(!locked);
        // Flips deep, saves it asynchronously with apply(), and re-renders; deep is in the
        // composer key, so the chip is rebuilt with its new colours.
        chip.setOnClickListener(v -> {
            deep = !deep;
            getSharedPreferences("bt_ui_prefs", MODE_PRIVATE).edit()
                    .putBoolean("depth_deep", deep).apply();
            renderComposer();
        });
        LinearLayout.LayoutParams lp = BTUi.wrap();
        lp.rightMargin = BTUi.dp(this, 4);
        chip.setLayoutParams(lp);
        return chip;
    }

    /**
     * A queued or running message turns the primary button into stop, whatever canSend says.
     * Otherwise it is the send button, coloured accent and enabled only when canSend passes.
     */
    private View primaryButton() {
        if (isRunning()) {
            return BTUi.iconButton(this, R.drawable.ic_bt_stop, theme.bg, 22, 36, theme.text,
                    v -> confirmStop());
        }
        boolean ready = canSend();
        FrameLayout button = BTUi.iconButton(this, R.drawable.ic_bt_send, ready ? 0xFFFFFFFF : theme.text3, 18, 36,
                ready ? theme.accent : theme.surface3, v -> send());
        button.setEnabled(ready);
        return button;
    }

    /**
     * chat.stop() runs only after the user confirms in the dialog; the running card's stop pill
     * uses the same confirmation.
     */
    private void confirmStop() {
        BTDialogs.confirm(this, getString(R.string.bt_stop_title), getString(R.string.bt_stop_message),
                getString(R.string.bt_task_stop), true, () -> chat.stop(), getString(R.string.bt_common_cancel));
    }

    /**
     * Any failure getting or calling the input method manager is swallowed, since hiding the
     * keyboard is cosmetic.
     */
    private void hideKeyboard() {
        try {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(composer.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Moves focus into the composer with the cursor at the end, then asks the input method to show
     * the keyboard with SHOW_IMPLICIT; failures are swallowed.
     */
    private void focusComposer() {
        composer.requestFocus();
        composer.setSelection(composer.getText().length());
        try {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(composer, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }

    // === Attach menu =====================================================

    private void toggleAttachMenu() {
        // A second tap on plus closes the open menu instead of stacking another.
        if (menuHost.getVisibility() == View.VISIBLE) {
            closeAttachMenu();
            return;
        }
        menuHost.removeAllViews();
        // A transparent scrim fills the overlay so a tap anywhere outside the menu closes it.
        View scrim = new View(this);
        scrim.setOnClickListener(v -> closeAttachMenu());
        menuHost.addView(scrim, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout menu = BTUi.column(this);
        menu.setBackground(BTUi.shape(this, theme.surface, theme.border, 22));
        menu.setElevation(BTUi.dp(this, 10));
        menu.setPadding(BTUi.dp(this, 6), BTUi.dp(this, 6), BTUi.dp(this, 6), BTUi.dp(this, 6));
        // The camera row appears only when the picker reports a camera. Each row closes the menu
        // before launching, and the photo and file pickers receive the current free slot count as
        // their limit.
        if (picker.hasCamera()) menuRow(menu, R.drawable.ic_bt_camera, getString(R.string.bt_attach_camera),
                v -> { closeAttachMenu(); openCamera(); });
        menuRow(menu, R.drawable.ic_bt_photos, getString(R.string.bt_attach_photos),
                v -> { closeAttachMenu(); picker.openPhotos(store.remainingSlots()); });
        menuRow(menu, R.drawable.ic_bt_files, getString(R.string.bt_attach_files),
                v -> { closeAttachMenu(); picker.openFiles(store.remainingSlots()); });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(BTUi.dp(this, 240), -2);
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        int[] boxLocation = new int[2];
        composerBox.getLocationInWindow(boxLocation);
        int[] rootLocation = new int[2];
        content.getLocationInWindow(rootLocation);
        lp.leftMargin = BTUi.dp(this, 16);
        // The menu is pinned by its bottom edge to 8 dp above the composer box, using the box's
        // window position relative to content. For example, with content 2000 px tall and the box
        // top 1700 px below content's top, bottomMargin is 300 px plus 8 dp.
        lp.bottomMargin = content.getHeight() - (boxLocation[1] - rootLocation[1]) + BTUi.dp(this, 8);
        menuHost.addView(menu, lp);
        menuHost.setVisibility(View.VISIBLE);
        // Re-rendering picks up the new menu visibility in the key, so the plus button rotates.
        renderComposer();
    }

    /**
     * Hides and empties the overlay, then re-renders so the plus button turns back.
     */
    private void closeAttachMenu() {
        menuHost.setVisibility(View.GONE);
        menuHost.removeAllViews();
        renderComposer();
    }

    /**
     * Adds one tappable row to the menu: a 34 dp icon badge, then the label filling the remaining
     * width.
     */
    private void menuRow(LinearLayout parent, int icon, String text, View.OnClickListener listener) {
        LinearLayout row = BTUi.row(this);
        row.setMinimumHeight(BTUi.dp(this, 52));
        row.setPadding(BTUi.dp(this, 10), 0, BTUi.dp(this, 10), 0);
        row.setBackground(BTUi.shape(this, 0, 0, 14));
        FrameLayout badge = BTUi.iconButton(this, icon, theme.text, 17, 34, theme.surface3, null);
        LinearLayout.LayoutParams badgeLp = new LinearLayout.LayoutParams(BTUi.dp(this, 34), BTUi.dp(this, 34));
        badgeLp.rightMargin = BTUi.dp(this, 12);
        row.addView(badge, badgeLp);
        row.addView(BTUi.body(this, text, theme.text), BTUi.weight(1));
        row.setOnClickListener(listener);
        parent.addView(row, BTUi.match());
    }

    // === Attachment results ==============================================

    @Override protected void onActivityResult(int request, int result, android.content.Intent data) {
        // Only the three request codes below are passed to picker.handleResult; any other result
        // is left to the base class.
        super.onActivityResult(request, result, data);
        if (request != 46849 && request != 46850 && request != 46851) return;
        // The free slot count is read on the main thread before the worker starts, so the worker
        // never touches the store.
        int remaining = store.remainingSlots();
        // Picked results are resolved off the main thread.
        new Thread(() -> {
            // The picked items are resolved on a plain background thread, and only the store
            // update and notice run back on the main thread. The finishing check drops results
            // that arrive after this screen has closed.
            java.util.List picked = picker.handleResult(request, result, data, remaining);
            BTEvents.runOnMain(() -> {
                if (isFinishing()) return;
                store.add(this, picked);
                showAttachNotice();
            });
        }).start();
    }

    /** Shows the store's pending notice, if any. */
    private void showAttachNotice() {
        // takeNotice hands back any pending message and a null means there is none, so each notice
        // is shown once.
        String notice = store.takeNotice();
        if (notice == null) return;
        BTDialogs.message(this, getString(R.string.bt_attach_title), notice, getString(R.string.bt_common_done));
    }

    /**
     * Draft changes refresh the composer, which includes the tray and the slot-dependent attach
     * button, and also schedule a message render, because user bubbles read image thumbnails from
     * the same store.
     */
    @Override public void onAttachmentsChanged() {
        if (isFinishing()) return;
        renderComposer();
        showAttachNotice();
        scheduleRender();
    }

    /** Horizontal tray: thumbnail, name, status, progress, remove. */
    private View tray() {
        // Each draft becomes a chip showing a thumbnail or file icon, the name and a status line,
        // with a remove button and, while uploading, a progress line along the bottom.
        HorizontalScrollView track = new HorizontalScrollView(this);
        track.setHorizontalScrollBarEnabled(false);
        LinearLayout row = BTUi.row(this);
        row.setPadding(0, 0, 0, BTUi.dp(this, 8));
        for (BTAttachmentStore.Draft draft : store.items) {
            FrameLayout chip = new FrameLayout(this);
            // Failures are explicit, never a subtle grey item.
            boolean failed = draft.state == 2;
            chip.setBackground(BTUi.shape(this, theme.surface2, failed ? theme.danger : theme.border, 10));
            LinearLayout inner = BTUi.row(this);
            inner.setPadding(BTUi.dp(this, 6), BTUi.dp(this, 6), BTUi.dp(this, 6), BTUi.dp(this, 8));

            View thumb;
            // A local bitmap is used when the source has one; otherwise a file-type icon is chosen
            // by fileIcon.
            if (draft.source.thumbnail != null) {
                ImageView image = new ImageView(this);
                image.setImageBitmap(draft.source.thumbnail);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setClipToOutline(true);
                image.setBackground(BTUi.shape(this, theme.surface3, 0, 6));
                thumb = image;
            } else {
                thumb = BTUi.iconButton(this, fileIcon(draft.source.fileName, draft.source.contentType),
                        theme.text2, 18, 40, theme.surface3, null);
                thumb.setBackground(BTUi.shape(this, theme.surface3, 0, 6));
            }
            LinearLayout.LayoutParams thumbLp = new LinearLayout.LayoutParams(BTUi.dp(this, 40), BTUi.dp(this, 40));
            thumbLp.rightMargin = BTUi.dp(this, 8);
            inner.addView(thumb, thumbLp);

            LinearLayout text = BTUi.column(this);
            TextView name = BTUi.caption(this, draft.source.fileName, theme.text);
            name.setSingleLine(true);
            // Long names are ellipsized in the middle so both the start and the extension stay
            // visible within 116 dp.
            name.setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
            name.setMaxWidth(BTUi.dp(this, 116));
            text.addView(name);
            String status = draft.state == 0 ? getString(R.string.bt_attach_uploading)
                    : draft.state == 1 ? BTAttachmentStore.bytes(draft.source.size)
                    : getString(R.string.bt_attach_failed);
            TextView statusView = BTUi.micro(this, status, failed ? theme.danger : theme.text3);
            text.addView(statusView);
            LinearLayout.LayoutParams textLp = BTUi.wrap();
            textLp.rightMargin = BTUi.dp(this, 8);
            inner.addView(text, textLp);

            FrameLayout remove = BTUi.iconButton(this, R.drawable.ic_bt_close, theme.bg, 10, 18, theme.text3,
                    v -> store.remove(draft));
            remove.setContentDescription(getString(R.string.bt_attach_remove));
            inner.addView(remove, new LinearLayout.LayoutParams(BTUi.dp(this, 18), BTUi.dp(this, 18)));
            chip.addView(inner, new FrameLayout.LayoutParams(-2, -2));

            if (draft.state == 0) {
                View bar = new View(this);
                bar.setBackground(BTUi.shape(this, theme.accent, 0, 1));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        BTUi.dp(this, (int) (176 * Math.max(0.04, draft.progress))), BTUi.dp(this, 2));
                lp.gravity = Gravity.START | Gravity.BOTTOM;
                lp.leftMargin = BTUi.dp(this, 4);
                lp.bottomMargin = BTUi.dp(this, 3);
                chip.addView(bar, lp);
            }
            LinearLayout.LayoutParams chipLp = BTUi.wrap();
            chipLp.rightMargin = BTUi.dp(this, 8);
            row.addView(chip, chipLp);
        }
        track.addView(row);
        return track;
    }

    /**
     * Picks a file icon. An image MIME type wins first, then the extension, compared in lower
     * case; a null name counts as empty. For example "Report.XLSX" with MIME
     * "application/octet-stream" gets the layers icon.
     */
    private static int fileIcon(String name, String mime) {
        String lower = name == null ? "" : name.toLowerCase();
        if (mime != null && mime.startsWith("image/")) return R.drawable.ic_bt_photos;
        if (lower.endsWith(".pdf")) return R.drawable.ic_bt_doc_search;
        if (lower.endsWith(".xls") || lower.endsWith(".xlsx") || lower.endsWith(".csv")) {
            return R.drawable.ic_bt_layers;
        }
        return R.drawable.ic_bt_files;
    }

    // === Voice ===========================================================

    private void startVoice() {
        // Focus and keyboard are dropped first so the recording bar takes the composer's place
        // cleanly.
        composer.clearFocus();
        hideKeyboard();
        // Without microphone permission, recording waits for the permission result;
        // onRequestPermissionsResult starts it if granted.
        if (!BTVoiceRecorder.hasMicPermission(this)) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.RECORD_AUDIO}, RC_MIC);
            return;
        }
        recorder.start();
    }

    /**
     * Opens the camera, or first asks for camera permission; the picker is launched later from
     * onRequestPermissionsResult when the request is granted.
     */
    private void openCamera() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA}, RC_CAMERA_PERM);
            return;
        }
        picker.openCamera();
    }

    @Override public void onRequestPermissionsResult(int request, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(request, permissions, results);
        // Camera: granted opens the picker, anything else is silently ignored. An empty results
        // array, as when the request is interrupted, counts as not granted.
        if (request == RC_CAMERA_PERM) {
            if (results.length > 0 && results[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                picker.openCamera();
            }
            return;
        }
        // Microphone: granted starts recording; denial or an empty results array goes through the
        // same path as the recorder's own denial, which re-renders and shows a dialog.
        if (request != RC_MIC) return;
        if (results.length > 0 && results[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            recorder.start();
        } else {
            onVoiceDenied(getString(R.string.bt_voice_micDenied));
        }
    }

    /**
     * Views inside the most recently built voice bar. onVoiceChanged updates them in place instead
     * of rebuilding the composer on every level sample.
     */
    private BTVoiceRecorder.WaveformView waveform;
    private TextView voiceTimer;

    /**
     * Builds the recording bar: cancel, waveform, elapsed time and a confirm button.
     */
    private View voiceBar() {
        LinearLayout row = BTUi.row(this);
        row.setMinimumHeight(BTUi.dp(this, 52));
        row.setPadding(BTUi.dp(this, 8), BTUi.dp(this, 6), BTUi.dp(this, 8), BTUi.dp(this, 6));
        // Cancel stops recording with finish(false) and re-renders so the composer comes back.
        row.addView(BTUi.iconButton(this, R.drawable.ic_bt_close, theme.text2, 14, 38, theme.surface3,
                v -> { recorder.finish(false); renderComposer(); }),
                new LinearLayout.LayoutParams(BTUi.dp(this, 38), BTUi.dp(this, 38)));

        waveform = new BTVoiceRecorder.WaveformView(this, theme.text2);
        waveform.setLevels(recorder.levels);
        LinearLayout.LayoutParams waveLp = new LinearLayout.LayoutParams(0, BTUi.dp(this, 30), 1);
        waveLp.leftMargin = BTUi.dp(this, 12);
        waveLp.rightMargin = BTUi.dp(this, 10);
        row.addView(waveform, waveLp);

        voiceTimer = BTUi.numeric(this, timer(recorder.elapsed()), 11, theme.text3);
        LinearLayout.LayoutParams timerLp = BTUi.wrap();
        timerLp.rightMargin = BTUi.dp(this, 12);
        row.addView(voiceTimer, timerLp);

        // Confirm passes the transcript from finish(true) to appendTranscript, which restores the
        // composer even when the transcript is empty.
        row.addView(BTUi.iconButton(this, R.drawable.ic_bt_check, theme.bg, 14, 38, theme.text,
                v -> appendTranscript(recorder.finish(true))),
                new LinearLayout.LayoutParams(BTUi.dp(this, 38), BTUi.dp(this, 38)));
        return row;
    }

    /**
     * Formats whole seconds as minutes and zero-padded seconds, for example 75 to "1:15";
     * Locale.US keeps the digits ASCII.
     */
    private static String timer(int seconds) {
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private void appendTranscript(String text) {
        // Re-rendering comes first so the recording bar is replaced even when there is no text to
        // add.
        renderComposer();
        if (text == null || text.isEmpty()) return;
        String existing = composer.getText().toString();
        // New text joins existing text with one space unless the existing text already ends in
        // one. For example "check" plus "this" gives "check this", and an empty composer takes the
        // transcript as is.
        composer.setText(existing.isEmpty() ? text
                : existing + (existing.endsWith(" ") ? "" : " ") + text);
        focusComposer();
    }

    @Override public void onVoiceChanged() {
        if (isFinishing()) return;
        // A result produced by the recorder on its own, for example when it stops itself, is
        // appended exactly as a confirmed one would be.
        String auto = recorder.takeAutoResult();
        if (auto != null) {
            appendTranscript(auto);
            return;
        }
        // A full re-render handles the change into and out of recording, and also a bar that has
        // not been built yet. Only a live, already-built bar gets the cheap in-place update below.
        if (!recorder.isRecording() || waveform == null || composerBox.getChildCount() == 0
                || voiceTimer == null) {
            renderComposer();
            return;
        }
        // Feed the waveform in place so it animates with the voice level.
        waveform.setLevels(recorder.levels);
        voiceTimer.setText(timer(recorder.elapsed()));
    }

    /**
     * Re-renders to drop any recording layout, then shows the recorder's message in a dialog.
     */
    @Override public void onVoiceDenied(String message) {
        if (isFinishing()) return;
        renderComposer();
        BTDialogs.message(this, getString(R.string.bt_voice_title), message, getString(R.string.bt_common_done));
    }

    // === Chips + send ====================================================

    private void showChips(BTContext biz) {
        // Rebuilds the chip row from the context; an empty chip list hides the row entirely.
        chipsRow.removeAllViews();
        java.util.List<BTContext.Chip> chips = biz.chips();
        if (chips.isEmpty()) {
            chipsRow.setVisibility(View.GONE);
            return;
        }
        for (BTContext.Chip chip : chips) {
            String text = chip.text;
            // Chip text can be a key instead of display text: "bt_context_failed" maps to its
            // string, and "kind:NAME" maps through SigningKind.valueOf("NAME"). An unknown NAME
            // throws, the exception is swallowed, and the raw "kind:NAME" text is shown.
            if ("bt_context_failed".equals(text)) {
                text = getString(R.string.bt_context_failed);
            } else if (text.startsWith("kind:")) {
                try {
                    text = getString(BTContext.SigningKind.valueOf(text.substring(5)).chipRes());
                } catch (Exception ignored) {
                }
            }
            TextView view = BTUi.chip(this, theme, text, chip.emphasized);
            LinearLayout.LayoutParams lp = BTUi.wrap();
            lp.rightMargin = BTUi.dp(this, 6);
            chipsRow.addView(view, lp);
        }
        chipsRow.setVisibility(View.VISIBLE);
    }

    private void send() {
        // The raw text, not the trimmed one, is captured now, so edits made while the dialog is
        // open do not change what is sent.
        if (!canSend()) return;
        String text = composer.getText().toString();
        // When a message is waiting on the user, sending a new one needs confirmation first.
        // canSend is checked only before the dialog opens, not again when it is confirmed.
        if (chat.waitingMessage() != null) {
            BTDialogs.confirm(this, getString(R.string.bt_composer_supersedeTitle),
                    getString(R.string.bt_composer_supersedeMessage),
                    getString(R.string.bt_composer_supersedeConfirm), true,
                    () -> doSend(text), getString(R.string.bt_common_cancel));
            return;
        }
        doSend(text);
    }

    private void doSend(String text) {
        // Ready attachment numbers and views are read before anything is cleared, since
        // clearAfterSend at the end removes them from the store.
        java.util.List<String> fileNos = store.readyNumbers();
        java.util.List<BTAttachmentView> views = store.readyViews();
        // Clearing the text fires the watcher, which re-renders the composer. Chips and the note
        // are hidden because they describe the prefilled context that is now being sent.
        composer.setText("");
        composer.clearFocus();
        hideKeyboard();
        chipsRow.setVisibility(View.GONE);
        noteView.setVisibility(View.GONE);
        // Deep mode travels as the mode string "DEEP", otherwise "AUTO".
        chat.submit(text, fileNos, views, deep ? "DEEP" : "AUTO");
        store.clearAfterSend();
    }

    // === Observer ========================================================

    @Override public void onChanged() {
        // Ignores model changes that arrive while the screen is finishing.
        if (isFinishing()) return;
        // The model's title replaces the bar title only for chats without an initial context, so a
        // context title set in onCreate stays.
        if (chat.title != null && !chat.title.isEmpty() && chat.initialContext == null) {
            titleView.setText(chat.title);
        }
        // A transport note always wins. Otherwise the note is hidden unless this is a context chat
        // with no messages yet, which keeps the prefill hint visible until something is sent.
        if (chat.transportNote != null) {
            noteView.setText(chat.transportNote);
            noteView.setVisibility(View.VISIBLE);
        } else if (chat.initialContext == null || !chat.messages.isEmpty()) {
            noteView.setVisibility(View.GONE);
        }
        renderComposer();
        scheduleRender();
    }

    /** Coalesces rapid updates into one render per 200 ms. */
    private void scheduleRender() {
        // The flag collapses all calls within the 200 ms window into one render. It is cleared
        // before rendering, so a change raised during that render schedules a new one.
        if (renderScheduled) return;
        renderScheduled = true;
        list.postDelayed(() -> {
            renderScheduled = false;
            if (!isFinishing()) renderMessages();
        }, 200);
    }

    /**
     * True while a delayed render is posted and has not yet run.
     */
    private boolean renderScheduled;

    /**
     * Builds the insufficient-credits dialog. Without full numbers a short message is used;
     * otherwise required is missingCredits plus balance, for example 30 missing with a balance of
     * 20 shows 50 required against 20.
     */
    @Override public void onShortfall(BTCreditsShortfall shortfall) {
        String message;
        if (shortfall == null || shortfall.missingCredits == null || shortfall.balance == null) {
            message = getString(R.string.bt_credits_shortSimple);
        } else {
            int required = shortfall.missingCredits + shortfall.balance;
            message = getString(R.string.bt_credits_shortBody, required, shortfall.balance);
        }
        // A null shortfall also gets the nothing-charged line, the same as a shortfall that
        // reports it.
        if (shortfall == null || shortfall.nothingCharged()) {
            message += "\n\n" + getString(R.string.bt_credits_nothingCharged);
        }
        message += "\n\n" + getString(R.string.bt_account_billingNote);
        BTDialogs.confirm(this, getString(R.string.bt_credits_shortTitle), message,
                getString(R.string.bt_billing_openWeb), false,
                () -> openWeb(BTConfig.websiteBase()), getString(R.string.bt_common_close));
    }

    /**
     * Opens the URL with ACTION_VIEW. Any failure, such as no activity able to handle it, is
     * swallowed.
     */
    private void openWeb(String url) {
        try {
            startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }

    // === Rendering =======================================================

    /** Last rendered message count, to tell growth apart from an update. */
    private int renderedCount;

    private void renderMessages() {
        // Scroll state is read before the list is cleared. nearBottom is true when less than 160
        // dp of content lies below the visible area; for example, a 3000 px list in a 1000 px
        // viewport scrolled to 1900 leaves 100 px below.
        int wasAt = scroll.getScrollY();
        boolean nearBottom = (list.getHeight() - (scroll.getHeight() + wasAt)) < BTUi.dp(this, 160);
        // Any change in message count counts as growth and scrolls to the bottom; a same-count
        // update keeps the user's position unless they were already near the bottom.
        boolean grew = chat.messages.size() != renderedCount;
        renderedCount = chat.messages.size();

        // Each render rebuilds the whole list from chat.messages. Per-message toggles such as
        // bubbleExpanded and panelExpanded live on the models, so they survive this.
        list.removeAllViews();
        list.setGravity(Gravity.TOP);

        // Empty conversation: a suggestion deck.
        if (chat.isEmptyState()) {
            renderEmptyState();
            return;
        }

        // The loading and error placeholders appear only while no messages are held; once some
        // exist, they keep rendering through a reload or error.
        if (chat.isLoading && chat.messages.isEmpty()) {
            list.addView(BTUi.caption(this, getString(R.string.bt_common_loading), theme.text3));
            return;
        }
        if (chat.loadError != null && chat.messages.isEmpty()) {
            list.addView(BTUi.caption(this, chat.loadError, theme.danger));
            TextView retry = BTUi.secondaryButton(this, theme, getString(R.string.bt_common_retry));
            // Retry reloads the messages through the model and leaves the screen as it is.
            retry.setOnClickListener(v -> chat.reloadMessages());
            list.addView(retry, BTUi.wrap());
            return;
        }

        // Each message contributes its user bubble, an answer column if answerRow returns one, and
        // a 28 dp gap.
        for (BTChatModel.MessageModel model : chat.messages) {
            list.addView(userBubble(model), BTUi.match());
            View answer = answerRow(model);
            if (answer != null) list.addView(answer, BTUi.match());
            list.addView(BTUi.space(this, 28));
        }

        // Scrolling is posted so it runs after the new children are laid out; scrolling inside
        // this pass would use the old heights.
        if (!grew && !nearBottom) {
            scroll.post(() -> scroll.scrollTo(0, wasAt));
        } else {
            scroll.post(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN));
        }
    }

    /**
     * Suggestion deck for an empty chat. The list gravity is set to bottom so the deck sits just
     * above the composer.
     */
    private void renderEmptyState() {
        LinearLayout deck = BTUi.column(this);
        list.setGravity(Gravity.BOTTOM);
        deck.setPadding(0, 0, 0, BTUi.dp(this, 28));
        // Each row holds an icon, a visible label and the prompt placed into the composer; tapping
        // a row fills and focuses the composer but never sends.
        int[][] suggestions = {
                {R.drawable.ic_bt_branch, R.string.bt_home_suggest_address, R.string.bt_home_prompt_address},
                {R.drawable.ic_bt_doc_search, R.string.bt_home_suggest_tx, R.string.bt_home_prompt_tx},
                {R.drawable.ic_bt_shield, R.string.bt_home_suggest_token, R.string.bt_home_prompt_token},
                {R.drawable.ic_bt_trend, R.string.bt_home_suggest_market, R.string.bt_home_prompt_market},
        };
        for (int[] item : suggestions) {
            LinearLayout row = BTUi.row(this);
            row.setMinimumHeight(BTUi.dp(this, 48));
            row.setPadding(BTUi.dp(this, 4), 0, BTUi.dp(this, 4), 0);
            row.setBackground(BTUi.shape(this, 0, 0, 10));
            ImageView icon = BTUi.icon(this, item[0], theme.text2, 20);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(BTUi.dp(this, 20), BTUi.dp(this, 20));
            iconLp.rightMargin = BTUi.dp(this, 14);
            row.addView(icon, iconLp);
            row.addView(BTUi.body(this, getString(item[1]), theme.text), BTUi.weight(1));
            row.setOnClickListener(v -> { composer.setText(getString(item[2])); focusComposer(); });
            deck.addView(row, BTUi.match());
        }
        list.addView(deck, BTUi.match());
    }

    // === User bubble =====================================================

    private View userBubble(BTChatModel.MessageModel model) {
        // Right-aligned column: an optional DEEP badge, image previews, file chips, the text
        // bubble, then a timestamp and copy row.
        LinearLayout wrap = BTUi.row(this);
        wrap.setGravity(Gravity.END | Gravity.TOP);
        LinearLayout column = BTUi.column(this);
        column.setGravity(Gravity.END);

        if (model.isDeep) {
            TextView badge = BTUi.badge(this, theme, "DEEP", theme.accentText, theme.accentSoft);
            LinearLayout.LayoutParams badgeLp = BTUi.wrap();
            badgeLp.bottomMargin = BTUi.dp(this, 4);
            column.addView(badge, badgeLp);
        }

        // Photos float as plain preview cards above the bubble.
        java.util.List<BTAttachmentView> images = new java.util.ArrayList<>();
        java.util.List<BTAttachmentView> files = new java.util.ArrayList<>();
        // An image shows as a preview only when the store already has its thumbnail. Otherwise it
        // is listed as a chip and store.ensureImage is called; once a thumbnail exists, a later
        // render moves it into the previews.
        for (BTAttachmentView a : model.attachments) {
            if (a.isImage() && store.thumbnail(a.attachmentNo) != null) images.add(a);
            else {
                files.add(a);
                if (a.isImage()) store.ensureImage(this, a);
            }
        }
        if (!images.isEmpty()) {
            LinearLayout thumbs = BTUi.row(this);
            thumbs.setGravity(Gravity.END);
            for (BTAttachmentView att : images) {
                android.graphics.Bitmap bitmap = store.thumbnail(att.attachmentNo);
                ImageView thumb = new ImageView(this);
                thumb.setImageBitmap(bitmap);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setBackground(BTUi.shape(this, theme.surface2, theme.border, 10));
                thumb.setClipToOutline(true);
                int index = images.indexOf(att);
                // Tapping a preview opens the viewer over all previewed images of this message,
                // starting at the tapped one. Files and bitmaps are looked up at tap time, not at
                // render time.
                thumb.setOnClickListener(v -> {
                    java.util.List<java.io.File> filesSnap = new java.util.ArrayList<>();
                    java.util.List<android.graphics.Bitmap> previews = new java.util.ArrayList<>();
                    for (BTAttachmentView a : images) {
                        filesSnap.add(store.imageFile(a.attachmentNo));
                        previews.add(store.thumbnail(a.attachmentNo));
                    }
                    BTImageViewer.show(this, filesSnap, previews, Math.max(0, index));
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(BTUi.dp(this, 88), BTUi.dp(this, 88));
                lp.leftMargin = BTUi.dp(this, 6);
                lp.bottomMargin = BTUi.dp(this, 6);
                thumbs.addView(thumb, lp);
            }
            column.addView(thumbs, BTUi.wrap());
        }
        for (BTAttachmentView att : files) {
            LinearLayout chip = BTUi.row(this);
            chip.setMinimumHeight(BTUi.dp(this, 28));
            chip.setPadding(BTUi.dp(this, 9), 0, BTUi.dp(this, 9), 0);
            chip.setBackground(BTUi.shape(this, theme.surface, theme.border, 8));
            ImageView icon = BTUi.icon(this, att.isImage() ? R.drawable.ic_bt_photos : R.drawable.ic_bt_files,
                    theme.text2, 11);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(BTUi.dp(this, 11), BTUi.dp(this, 11));
            iconLp.rightMargin = BTUi.dp(this, 5);
            chip.addView(icon, iconLp);
            TextView name = BTUi.micro(this, att.displayName(), theme.text2);
            name.setSingleLine(true);
            name.setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
            name.setMaxWidth(BTUi.dp(this, 140));
            chip.addView(name, BTUi.wrap());
            if (att.size != null && att.size > 0) {
                TextView size = BTUi.numeric(this, BTAttachmentStore.bytes(att.size), 11, theme.text3);
                size.setPadding(BTUi.dp(this, 5), 0, 0, 0);
                chip.addView(size, BTUi.wrap());
            }
            LinearLayout.LayoutParams chipLp = BTUi.wrap();
            chipLp.bottomMargin = BTUi.dp(this, 6);
            column.addView(chip, chipLp);
        }
        String content = model.text == null ? "" : model.text;
        TextView bubble = BTUi.body(this, "", theme.text);
        bubble.setLineSpacing(BTUi.dp(this, 4), 1f);
        // Text is selectable and uses the custom link movement; bubbleText adds a show-all or
        // collapse link to long text.
        bubble.setText(bubbleText(content, model));
        bubble.setTextIsSelectable(true);
        bubble.setMovementMethod(BTLinkMovement.getInstance());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(theme.surface3);
        float large = BTUi.dp(this, 16), small = BTUi.dp(this, 6);
        // GradientDrawable radii run top-left, top-right, bottom-right, bottom-left as x,y pairs,
        // so only the bottom-right corner gets the small radius.
        bg.setCornerRadii(new float[]{large, large, large, large, small, small, large, large});
        bubble.setBackground(bg);
        bubble.setPadding(BTUi.dp(this, 16), BTUi.dp(this, 11), BTUi.dp(this, 16), BTUi.dp(this, 11));
        column.addView(bubble, BTUi.wrap());

        LinearLayout stamp = BTUi.row(this);
        stamp.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // A timestamp is shown only for a positive createdAt, formatted as a medium date and short
        // time in the default locale.
        if (model.createdAt > 0) {
            stamp.addView(BTUi.numeric(this, java.text.DateFormat.getDateTimeInstance(
                    java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
                    .format(new java.util.Date(model.createdAt)), 11, theme.text3), BTUi.wrap());
        }
        LinearLayout.LayoutParams copyLp = new LinearLayout.LayoutParams(BTUi.dp(this, 28), BTUi.dp(this, 28));
        copyLp.leftMargin = BTUi.dp(this, 8);
        // The copy button copies the full message text, even when the bubble shows only the
        // collapsed preview.
        stamp.addView(copyButton(content), copyLp);
        LinearLayout.LayoutParams stampLp = BTUi.wrap();
        stampLp.topMargin = BTUi.dp(this, 2);
        column.addView(stamp, stampLp);

        LinearLayout.LayoutParams wrapLp = BTUi.wrap();
        // The 40 dp left margin keeps long bubbles off the left edge so they still read as
        // right-aligned.
        wrapLp.leftMargin = BTUi.dp(this, 40);
        wrap.addView(column, wrapLp);
        return wrap;
    }

    /** Collapsed bubbles are cut at 150 chars and end in a "Show all" link. */
    private CharSequence bubbleText(String content, BTChatModel.MessageModel model) {
        // Text up to 150 characters is returned untouched. Longer text is cut at 150, trimmed and
        // given an ellipsis unless expanded, then a two-space gap and the toggle label are
        // appended.
        boolean long_ = content.length() > PREVIEW_LIMIT;
        if (!long_) return content;
        boolean expanded = model.bubbleExpanded;
        String shown = expanded ? content : content.substring(0, PREVIEW_LIMIT).trim() + "\u2026";
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(shown);
        // start marks where the toggle label begins, so the colour, size and click spans cover
        // only the label and not the message.
        int start = builder.length();
        // In-bubble expansion toggles this single message's layout.
        builder.append("  ").append(getString(expanded
                ? R.string.bt_common_collapse : R.string.bt_common_showAll));
        builder.setSpan(new android.text.style.ForegroundColorSpan(theme.accentText),
                start, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new android.text.style.RelativeSizeSpan(0.87f),
                start, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new android.text.style.ClickableSpan() {
            @Override public void onClick(View view) {
                // Flips the flag on the model and re-renders the whole list; the model keeps the
                // state across later renders.
                model.bubbleExpanded = !model.bubbleExpanded;
                renderMessages();
            }
            // Drops the default underline and link colour so the toggle matches the accent text.
            @Override public void updateDrawState(android.text.TextPaint paint) {
                paint.setColor(theme.accentText);
                paint.setUnderlineText(false);
            }
        }, start, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** A copy button that shows a check for 1.6 s after copying. */
    private View copyButton(String text) {
        // The icon button is built with no listener, then given one that needs the button itself,
        // so the ImageView is read as its first child.
        FrameLayout button = BTUi.iconButton(this, R.drawable.ic_bt_copy, theme.text3, 15, 28, 0, null);
        button.setContentDescription(getString(R.string.bt_common_copy));
        button.setOnClickListener(v -> {
            BTCopyGuard.copyText(this, text);
            android.widget.ImageView icon = (android.widget.ImageView) button.getChildAt(0);
            icon.setImageResource(R.drawable.ic_bt_check);
            icon.setImageTintList(android.content.res.ColorStateList.valueOf(theme.success));
            // After 1600 ms the original icon and tint are restored.
            BTEvents.postDelayed(() -> {
                icon.setImageResource(R.drawable.ic_bt_copy);
                icon.setImageTintList(android.content.res.ColorStateList.valueOf(theme.text3));
            }, 1600);
        });
        return button;
    }

    // === Assistant answer ================================================

    /** Returns the rendered status/answer for one message, or null if there is none yet. */
    private View answerRow(BTChatModel.MessageModel model) {
        // The answer column can hold a running card, an ask card, and then either the answer or a
        // failure card; null means there is nothing to show, so renderMessages adds only the user
        // bubble.
        LinearLayout column = BTUi.column(this);
        column.setPadding(0, BTUi.dp(this, 12), 0, 0);

        // failedTerminal covers every terminal status other than COMPLETED.
        boolean failedTerminal = model.isTerminal() && !"COMPLETED".equals(model.status);
        // The running card shows while the message is active, and also stays for a finished
        // message that has steps, unless it failed. A completed answer therefore keeps its step
        // card above it.
        boolean showRunning = model.isActive() || (!model.steps.isEmpty() && !failedTerminal);
        if (showRunning) {
            View running = runningCard(model);
            column.addView(running, BTUi.match());
            BTUi.margins(running, this, 0, 0, 0, 12);
        }
        if (model.view != null && model.view.shouldShowAskCard()) {
            column.addView(askCard(model), BTUi.match());
        }
        // Final content needs both a view and a terminal status: COMPLETED renders the answer, and
        // any other terminal status renders the failure card.
        if (model.view != null && model.isTerminal()) {
            if ("COMPLETED".equals(model.status)) {
                renderAnswer(column, model);
            } else {
                column.addView(failureCard(model), BTUi.match());
            }
        }
        return column.getChildCount() == 0 ? null : column;
    }

    // === Running card ====================================================

    private View runningCard(BTChatModel.MessageModel model) {
        // Header with a spinner or a star glyph, a status line, an optional stop pill and a
        // chevron, then an optional progress track and step list.
        LinearLayout card = BTUi.card(this, theme);
        LinearLayout header = BTUi.row(this);

        String summary;
        // Status text: a queued message with a positive queuedAhead shows that count (for example
        // 3), otherwise the plain queued text. Waiting and running have their own strings, and any
        // other status leaves the text empty.
        if ("QUEUED".equals(model.status)) {
            // Default only until the runtime reports a real queue position.
            summary = model.queuedAhead > 0
                    ? getString(R.string.bt_task_queuedAhead, model.queuedAhead)
                    : getString(R.string.bt_task_queued);
        } else if ("WAITING_USER".equals(model.status)) {
            summary = getString(R.string.bt_task_status_waiting);
        } else if ("RUNNING".equals(model.status)) {
            summary = getString(R.string.bt_task_working);
        } else {
            summary = "";
        }

        // A spinner replaces the glyph only while the message is active and not waiting on the
        // user.
        if (model.isActive() && !"WAITING_USER".equals(model.status)) {
            ImageView spinner = BTUi.icon(this, R.drawable.ic_bt_spinner, theme.text2, 18);
            LinearLayout.LayoutParams spinnerLp = new LinearLayout.LayoutParams(BTUi.dp(this, 18), BTUi.dp(this, 18));
            spinnerLp.rightMargin = BTUi.dp(this, 10);
            header.addView(spinner, spinnerLp);
            // The start angle comes from the wall clock modulo the 900 ms period, so a card
            // rebuilt by the next render continues the rotation instead of restarting it. For
            // example, a clock at 450 ms into the period starts at 180 degrees.
            float startAngle = (System.currentTimeMillis() % 900L) / 900f * 360f;
            android.view.animation.RotateAnimation spin = new android.view.animation.RotateAnimation(
                    startAngle, startAngle + 360f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(900);
            spin.setRepeatCount(android.view.animation.Animation.INFINITE);
            spin.setInterpolator(new android.view.animation.LinearInterpolator());
            spinner.startAnimation(spin);
        } else {
            TextView glyph = BTUi.title(this, "\u2726", 14, theme.text);
            glyph.setPadding(0, 0, BTUi.dp(this, 10), 0);
            header.addView(glyph, BTUi.wrap());
        }

        header.addView(BTUi.title(this, summary, 15, theme.text), BTUi.weight(1));

        // The stop pill follows the same rule as the spinner and opens the same stop confirmation
        // as the composer's stop button.
        if (model.isActive() && !"WAITING_USER".equals(model.status)) {
            LinearLayout stop = BTUi.row(this);
            stop.setGravity(Gravity.CENTER);
            stop.setMinimumHeight(BTUi.dp(this, 30));
            stop.setPadding(BTUi.dp(this, 10), 0, BTUi.dp(this, 12), 0);
            stop.setBackground(BTUi.shape(this, theme.surface2, theme.border, 15));
            ImageView stopIcon = BTUi.icon(this, R.drawable.ic_bt_stop, theme.text2, 14);
            LinearLayout.LayoutParams stopIconLp = new LinearLayout.LayoutParams(BTUi.dp(this, 14), BTUi.dp(this, 14));
            stopIconLp.rightMargin = BTUi.dp(this, 4);
            stop.addView(stopIcon, stopIconLp);
            stop.addView(BTUi.caption(this, getString(R.string.bt_task_stop), theme.text), BTUi.wrap());
            stop.setOnClickListener(v -> confirmStop());
            LinearLayout.LayoutParams stopLp = BTUi.wrap();
            stopLp.rightMargin = BTUi.dp(this, 8);
            header.addView(stop, stopLp);
        }

        // Expand / collapse goes through the top-right chevron.
        if (!model.steps.isEmpty()) {
            ImageView chevron = BTUi.icon(this, R.drawable.ic_bt_chevron_down, theme.text3, 16);
            chevron.setRotation(model.panelExpanded ? 180 : 0);
            FrameLayout toggle = new FrameLayout(this);
            toggle.addView(chevron, new FrameLayout.LayoutParams(BTUi.dp(this, 16), BTUi.dp(this, 16), Gravity.CENTER));
            toggle.setOnClickListener(v -> {
                model.panelExpanded = !model.panelExpanded;
                renderMessages();
            });
            header.addView(toggle, new LinearLayout.LayoutParams(BTUi.dp(this, 28), BTUi.dp(this, 28)));
        }
        card.addView(header, BTUi.match());

        if (model.isActive()) {
            // Brand-gradient progress track.
            FrameLayout track = new FrameLayout(this);
            track.setBackground(BTUi.shape(this, theme.surface3, 0, 2));
            View bar = new View(this);
            GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{theme.brandA, theme.brandB});
            grad.setCornerRadius(BTUi.dp(this, 2));
            bar.setBackground(grad);
            // Bar width is the screen width minus 64 dp, scaled by progress clamped to 0.04
            // through 1. On a 1080 px screen at density 3, 888 px wide, progress 0.5 gives 444 px
            // and progress 0 gives 35 px.
            int width = getResources().getDisplayMetrics().widthPixels - BTUi.dp(this, 64);
            track.addView(bar, new FrameLayout.LayoutParams((int) (width * Math.max(0.04, Math.min(1, model.progress))),
                    BTUi.dp(this, 3)));
            LinearLayout.LayoutParams trackLp = new LinearLayout.LayoutParams(-1, BTUi.dp(this, 3));
            trackLp.topMargin = BTUi.dp(this, 12);
            card.addView(track, trackLp);
        }

        if (model.panelExpanded) {
            for (BTChatModel.Step step : model.steps) {
                LinearLayout row = BTUi.row(this);
                row.setGravity(Gravity.TOP);
                // Step state 1 shows a green check, 2 a red cross, and anything else an accent
                // bullet. Only state 0 labels use the primary text colour.
                String marker = step.state == 1 ? "\u2713" : step.state == 2 ? "\u2715" : "\u2022";
                int color = step.state == 1 ? theme.success
                        : step.state == 2 ? theme.danger : theme.accentText;
                TextView dot = BTUi.micro(this, marker, color);
                dot.setPadding(0, BTUi.dp(this, 2), BTUi.dp(this, 8), 0);
                row.addView(dot, BTUi.wrap());
                LinearLayout text = BTUi.column(this);
                text.addView(BTUi.caption(this, step.label, step.state == 0 ? theme.text : theme.text2));
                if (step.sub != null) text.addView(BTUi.micro(this, step.sub, theme.text3));
                row.addView(text, BTUi.weight(1));
                row.setPadding(0, BTUi.dp(this, 5), 0, 0);
                card.addView(row, BTUi.match());
            }
        }
        return card;
    }

    // === Answer ==========================================================

    private void renderAnswer(LinearLayout column, BTChatModel.MessageModel model) {
        // answerRow calls this only for a COMPLETED message with a non-null view.
        BTMessage message = model.view;
        java.util.List<String> limitations = message.limitations();
        BTAnswerPackage pack = message.answerPackage();

        // With limitations present, markdown blocks are skipped. Blocks below
        // priority 10 go before the result card, the rest after it.
        java.util.List<BTBlock> leading = new java.util.ArrayList<>();
        java.util.List<BTBlock> trailing = new java.util.ArrayList<>();
        if (pack != null) {
            for (BTBlock block : pack.blocks) {
                // With limitations present, MARKDOWN blocks are dropped; every other block is
                // split by priority around the result card.
                if (!limitations.isEmpty() && "MARKDOWN".equals(block.type())) continue;
                if (block.priority() < 10) leading.add(block);
                else trailing.add(block);
            }
        }
        for (BTBlock block : leading) addBlock(column, block);

        // The result card is added only for non-empty resultContent, and its markdown is rendered
        // by the block renderer.
        if (message.resultContent != null && !message.resultContent.isEmpty()) {
            LinearLayout card = BTUi.card(this, theme);
            card.addView(renderer.markdownText(message.resultContent), BTUi.match());
            column.addView(card, BTUi.match());
            BTUi.margins(card, this, 0, 0, 0, 12);
        }

        for (BTBlock block : trailing) addBlock(column, block);
        // Limitations come last, under an upper-cased heading, one bulleted line each.
        if (!limitations.isEmpty()) {
            LinearLayout panel = BTUi.column(this);
            panel.setBackground(BTUi.shape(this, theme.surface2, 0, 10));
            panel.setPadding(BTUi.dp(this, 12), BTUi.dp(this, 10), BTUi.dp(this, 12), BTUi.dp(this, 10));
            panel.addView(BTUi.micro(this, getString(R.string.bt_answer_limitations).toUpperCase(), theme.text3));
            for (String item : limitations) {
                TextView line = BTUi.caption(this, "\u2022  " + item, theme.text2);
                line.setPadding(0, BTUi.dp(this, 4), 0, 0);
                panel.addView(line);
            }
            column.addView(panel, BTUi.match());
        }

        // Without an answer body the footer is skipped, so no credits, copy or feedback controls
        // appear.
        if (!model.hasAnswerBody()) return;
        // Footer is a single row, credit + feedback fused.
        LinearLayout footer = BTUi.row(this);
        footer.setMinimumHeight(BTUi.dp(this, 28));
        footer.setPadding(0, 0, 0, 0);

        // The credit charge shows only for a positive actualCredits; copy shows only when there is
        // result text to copy.
        if (message.actualCredits != null && message.actualCredits > 0) {
            TextView charge = BTUi.numeric(this,
                    getString(R.string.bt_task_creditsUsed, message.actualCredits), 11, theme.text3);
            charge.setPadding(0, 0, BTUi.dp(this, 6), 0);
            footer.addView(charge, BTUi.wrap());
        }
        if (message.resultContent != null && !message.resultContent.isEmpty()) {
            LinearLayout.LayoutParams copyLp = new LinearLayout.LayoutParams(BTUi.dp(this, 28), BTUi.dp(this, 28));
            copyLp.leftMargin = BTUi.dp(this, 2);
            footer.addView(copyButton(message.resultContent), copyLp);
        }

        // liked and disliked are fixed at render time. Thumbs up toggles between UP and NONE;
        // thumbs down clears an existing DOWN, otherwise opens the reason sheet. The next render
        // after the refresh picks up the new state.
        boolean liked = "UP".equals(message.feedback);
        boolean disliked = "DOWN".equals(message.feedback);
        FrameLayout up = BTUi.iconButton(this, R.drawable.ic_bt_thumb_up,
                liked ? theme.accent : theme.text3, 16, 28, liked ? theme.accentSoft : 0,
                v -> feedback(model, liked ? "NONE" : "UP", null, null));
        FrameLayout down = BTUi.iconButton(this, R.drawable.ic_bt_thumb_down,
                disliked ? theme.accent : theme.text3, 16, 28, disliked ? theme.accentSoft : 0,
                v -> {
                    if (disliked) feedback(model, "NONE", null, null);
                    else showFeedbackSheet(model);
                });
        up.setContentDescription(getString(R.string.bt_a11y_thumbsUp));
        down.setContentDescription(getString(R.string.bt_a11y_thumbsDown));
        LinearLayout.LayoutParams upLp = new LinearLayout.LayoutParams(BTUi.dp(this, 28), BTUi.dp(this, 28));
        upLp.leftMargin = BTUi.dp(this, 6);
        LinearLayout.LayoutParams downLp = new LinearLayout.LayoutParams(BTUi.dp(this, 28), BTUi.dp(this, 28));
        downLp.leftMargin = BTUi.dp(this, 6);
        footer.addView(up, upLp);
        footer.addView(down, downLp);
        footer.addView(BTUi.spacer(this));
        column.addView(footer, BTUi.match());
    }

    /**
     * Renders one block and adds it with a 12 dp bottom margin, so blocks before and after the
     * result card are spaced alike.
     */
    private void addBlock(LinearLayout column, BTBlock block) {
        View view = renderer.render(block);
        column.addView(view, BTUi.match());
        BTUi.margins(view, this, 0, 0, 0, 12);
    }

    // === Failure card ====================================================

    private View failureCard(BTChatModel.MessageModel model) {
        // answerRow calls this only for a non-null view with a terminal status other than
        // COMPLETED. CANCELLED gets the stop icon and neutral title, and every other status gets
        // the warning icon and danger colours.
        BTMessage message = model.view;
        boolean cancelled = "CANCELLED".equals(model.status);
        LinearLayout card = BTUi.column(this);
        card.setBackground(BTUi.shape(this, cancelled ? BTTheme.withAlpha(theme.danger, 20) : theme.dangerSoft,
                BTTheme.withAlpha(theme.danger, 51), 16));
        int p = BTUi.dp(this, 16);
        card.setPadding(p, p, p, p);

        LinearLayout header = BTUi.row(this);
        ImageView icon = BTUi.icon(this, cancelled ? R.drawable.ic_bt_stop_circle : R.drawable.ic_bt_warning,
                cancelled ? theme.text : theme.danger, 18);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(BTUi.dp(this, 18), BTUi.dp(this, 18));
        iconLp.rightMargin = BTUi.dp(this, 8);
        header.addView(icon, iconLp);
        header.addView(BTUi.title(this, getString(cancelled
                        ? R.string.bt_task_cancelled : R.string.bt_task_failed), 16,
                cancelled ? theme.text : theme.danger), BTUi.weight(1));
        card.addView(header, BTUi.match());

        String detail;
        // A credits error gets a localized message; the AFTER_PLANNING phase with an estimate
        // appends the short-credits text after a middle dot. Any other error shows errorMessage,
        // and a missing message leaves out the body line.
        if ("CREDITS_INSUFFICIENT".equals(message.errorCode)) {
            detail = getString(R.string.bt_err_creditsInsufficient);
            if ("AFTER_PLANNING".equals(message.creditsPhase)
                    && message.estimatedCredits != null) {
                detail += " \u00b7 " + getString(R.string.bt_credits_shortSimple);
            }
        } else {
            detail = message.errorMessage == null ? "" : message.errorMessage;
        }
        if (!detail.isEmpty()) {
            TextView body = BTUi.bodySecondary(this, detail, theme.text2);
            body.setPadding(0, BTUi.dp(this, 6), 0, 0);
            card.addView(body, BTUi.match());
        }

        LinearLayout footer = BTUi.row(this);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        TextView retry = BTUi.secondaryButton(this, theme, getString(R.string.bt_common_retry));
        retry.setBackground(BTUi.shape(this, theme.surface, theme.border, 20));
        // Retry passes this message's number to the model; the note beside the button fills the
        // remaining width.
        retry.setOnClickListener(v -> chat.retry(model.messageNo));
        LinearLayout.LayoutParams retryLp = BTUi.wrap();
        retryLp.rightMargin = BTUi.dp(this, 12);
        footer.addView(retry, retryLp);
        footer.addView(BTUi.micro(this, getString(R.string.bt_msg_retryNote), theme.text3), BTUi.weight(1));
        LinearLayout.LayoutParams footerLp = BTUi.match();
        footerLp.topMargin = BTUi.dp(this, 12);
        card.addView(footer, footerLp);
        return card;
    }

    // === ask_user -> answer ==============================================

    private View askCard(BTChatModel.MessageModel model) {
        // answerRow calls this only when the view says the ask card should show; askUser is read
        // without a null check, so it must be present then.
        JSONObject ask = model.view.askUser;
        LinearLayout card = BTUi.card(this, theme);
        card.setBackground(BTUi.shape(this, theme.surface, theme.accent, 16));
        card.addView(BTUi.title(this, getString(R.string.bt_ask_title), 15, theme.text));

        Integer round = BTJson.integer(ask, "round");
        if (round != null) {
            // The round label is a template whose {n} is replaced with the round number; without a
            // round the line is left out.
            card.addView(BTUi.micro(this, getString(R.string.bt_ask_round)
                    .replace("{n}", String.valueOf(round)), theme.text3));
        }

        java.util.List<JSONObject> questions = BTJson.objectList(ask.optJSONArray("questions"));
        // Answers are collected per questionId: selected holds the last tapped option and customs
        // holds the custom input field, if the question allows one.
        java.util.Map<String, String> selected = new java.util.HashMap<>();
        java.util.Map<String, EditText> customs = new java.util.HashMap<>();

        for (JSONObject question : questions) {
            String questionId = BTJson.strOr(question, "questionId", "");
            card.addView(BTUi.space(this, 12));
            card.addView(BTUi.bodySecondary(this, BTJson.strOr(question, "question", ""), theme.text));

            LinearLayout options = BTUi.column(this);
            java.util.List<TextView> rows = new java.util.ArrayList<>();
            for (JSONObject option : BTJson.objectList(question.optJSONArray("options"))) {
                String optionId = BTJson.strOr(option, "id", "");
                String label = BTJson.strOr(option, "label", optionId);
                Boolean recommended = BTJson.bool(option, "recommended");
                // An option flagged recommended gets a suffix after a middle dot, and its
                // description, if any, goes on a second line.
                TextView row = BTUi.caption(this, label
                        + (recommended != null && recommended ? "  \u00b7 " + getString(R.string.bt_ask_recommended) : ""),
                        theme.text);
                row.setBackground(BTUi.shape(this, theme.surface2, theme.border, 10));
                row.setPadding(BTUi.dp(this, 12), BTUi.dp(this, 9), BTUi.dp(this, 12), BTUi.dp(this, 9));
                String description = BTJson.str(option, "description");
                if (description != null) row.append("\n" + description);
                // Tapping an option records it and resets every row of this question before
                // highlighting the tapped one, so only one option per question is marked.
                row.setOnClickListener(v -> {
                    selected.put(questionId, optionId);
                    for (TextView other : rows) other.setBackground(BTUi.shape(this, theme.surface2, theme.border, 10));
                    row.setBackground(BTUi.shape(this, theme.accentSoft, theme.accent, 10));
                });
                rows.add(row);
                options.addView(row, BTUi.match());
                BTUi.margins(row, this, 0, 8, 0, 0);
            }
            Boolean allowCustom = BTJson.bool(question, "allowCustomInput");
            if (allowCustom != null && allowCustom) {
                EditText input = new EditText(this);
                input.setHint(getString(R.string.bt_ask_customPlaceholder));
                input.setHintTextColor(theme.text3);
                input.setTextColor(theme.text);
                input.setTextSize(13);
                input.setBackground(BTUi.shape(this, theme.surface2, theme.border, 10));
                input.setPadding(BTUi.dp(this, 12), BTUi.dp(this, 9), BTUi.dp(this, 12), BTUi.dp(this, 9));
                options.addView(input, BTUi.match());
                BTUi.margins(input, this, 0, 8, 0, 0);
                customs.put(questionId, input);
            }
            card.addView(options, BTUi.match());
        }

        TextView submit = BTUi.primaryButton(this, theme, getString(R.string.bt_ask_submit));
        LinearLayout.LayoutParams submitLp = BTUi.match();
        submitLp.topMargin = BTUi.dp(this, 16);
        // Validation runs over all questions before anything is sent, and any gap shows a toast
        // and ends the handler, so a partial answer is never submitted.
        submit.setOnClickListener(v -> {
            JSONArray answers = new JSONArray();
            for (JSONObject question : questions) {
                String questionId = BTJson.strOr(question, "questionId", "");
                String optionId = selected.get(questionId);
                EditText custom = customs.get(questionId);
                String customText = custom == null ? "" : custom.getText().toString().trim();
                if (optionId == null && customText.isEmpty()) {
                    toast(getString(R.string.bt_ask_missingAnswer));
                    return;
                }
                try {
                    JSONObject answer = new JSONObject();
                    answer.put("questionId", questionId);
                    // A chosen option other than "other" is sent as its id. With no option or
                    // "other" chosen, the answer becomes optionId "other" plus the trimmed custom
                    // text, which must not be empty.
                    if (optionId != null && !"other".equals(optionId)) {
                        answer.put("optionId", optionId);
                    } else {
                        answer.put("optionId", "other");
                        if (customText.isEmpty()) {
                            toast(getString(R.string.bt_ask_missingCustom));
                            return;
                        }
                        answer.put("customInput", customText);
                    }
                    answers.put(answer);
                } catch (Exception ignored) {
                }
            }
            // The button stays disabled while the answer is in flight and is re-enabled in the
            // callback, which shows a non-null message as a toast.
            submit.setEnabled(false);
            chat.answerAsk(model.messageNo, BTJson.strOr(ask, "askNo", ""), answers, message -> {
                submit.setEnabled(true);
                if (message != null) toast(message);
            });
        });
        card.addView(submit, submitLp);
        return card;
    }

    // === Feedback ========================================================

    private void feedback(BTChatModel.MessageModel model, String rating, java.util.List<String> reasons, String note) {
        // Needs both a task number and a view; otherwise nothing is sent. The message is refreshed
        // after every result, success or not, so its feedback state is reloaded.
        if (chat.taskNo() == null || model.view == null) return;
        BTTaskService.shared().feedback(chat.taskNo(), model.messageNo, rating, reasons, note,
                result -> chat.refresh(model.messageNo));
    }

    /**
     * Labels come from resources named after each reason code. Of the two callbacks, the first
     * sends DOWN with the chosen reasons and note, and the second sends DOWN with neither.
     */
    private void showFeedbackSheet(BTChatModel.MessageModel model) {
        String[] codes = {"INACCURATE", "OFF_TOPIC", "UNSUPPORTED", "INSUFFICIENT", "STALE_OR_PARTIAL",
                "PRESENTATION", "OTHER"};
        String[] labels = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            int res = getResources().getIdentifier("bt_feedback_reason_" + codes[i], "string", getPackageName());
            labels[i] = res != 0 ? getString(res) : codes[i];
        }
        BTDialogs.feedback(this, codes, labels, BTPublicConfig.shared().maxFeedbackNoteChars,
                (reasons, note) -> feedback(model, "DOWN", reasons, note),
                () -> feedback(model, "DOWN", null, null));
    }

    // === Drawer ==========================================================

    private static String initials(String name) {
        // Takes the upper-cased first letter of up to two space-separated words, skipping empty
        // parts from repeated spaces. For example "  alpha beta gamma" gives "AB", and a blank
        // name gives "B".
        StringBuilder out = new StringBuilder();
        for (String part : name.trim().split(" ")) {
            if (part.isEmpty()) continue;
            out.append(Character.toUpperCase(part.charAt(0)));
            if (out.length() == 2) break;
        }
        return out.length() == 0 ? "B" : out.toString();
    }

    /**
     * The drawer is rebuilt from scratch on every open: a dim scrim, a panel with brand header,
     * new chat and search, the task list, and a footer with balance and account.
     */
    private void openDrawer() {
        composer.clearFocus();
        hideKeyboard();
        drawerHost.removeAllViews();
        View scrim = new View(this);
        scrim.setBackgroundColor(0x61000000);
        scrim.setOnClickListener(v -> closeDrawer());
        drawerHost.addView(scrim, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout panel = BTUi.column(this);
        panel.setBackgroundColor(theme.bg);
        // The panel is clickable so taps inside it do not reach the scrim below and close the
        // drawer.
        panel.setClickable(true);
        // Width is the smaller of 300 dp and 82 percent of the screen; a 1080 px screen at density
        // 3 gets min(900, 885) = 885 px.
        int width = Math.min(BTUi.dp(this, 300), (int) (getResources().getDisplayMetrics().widthPixels * 0.82));
        drawerHost.addView(panel, new FrameLayout.LayoutParams(width, -1));

        // Brand header.
        LinearLayout brand = BTUi.row(this);
        brand.setPadding(BTUi.dp(this, 14), BTUi.dp(this, 14), BTUi.dp(this, 14), BTUi.dp(this, 12));
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.ic_bittool_logo);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(BTUi.dp(this, 32), BTUi.dp(this, 32));
        logoLp.rightMargin = BTUi.dp(this, 10);
        brand.addView(logo, logoLp);
        String brandText = "BitTool.ai";
        android.text.SpannableStringBuilder styled = new android.text.SpannableStringBuilder(brandText);
        // The first seven characters of the brand text are bold in the main colour, and the rest
        // use the dim colour.
        styled.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, 7,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new android.text.style.ForegroundColorSpan(theme.text), 0, 7,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new android.text.style.ForegroundColorSpan(theme.text3), 7, brandText.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView brandLabel = BTUi.text(this, styled, 21, theme.text);
        brandLabel.setLetterSpacing(-0.02f);
        brand.addView(brandLabel, BTUi.wrap());
        panel.addView(brand, BTUi.match());

        // New chat + task search.
        LinearLayout actions = BTUi.column(this);
        actions.setPadding(BTUi.dp(this, 12), 0, BTUi.dp(this, 12), BTUi.dp(this, 4));
        LinearLayout newChat = BTUi.row(this);
        newChat.setMinimumHeight(BTUi.dp(this, 42));
        newChat.setPadding(BTUi.dp(this, 12), 0, BTUi.dp(this, 12), 0);
        newChat.setBackground(BTUi.shape(this, theme.surface, theme.borderStrong, 10));
        ImageView plus = BTUi.icon(this, R.drawable.ic_bt_plus, theme.text2, 15);
        LinearLayout.LayoutParams plusLp = new LinearLayout.LayoutParams(BTUi.dp(this, 16), BTUi.dp(this, 16));
        plusLp.rightMargin = BTUi.dp(this, 10);
        newChat.addView(plus, plusLp);
        TextView newLabel = BTUi.body(this, getString(R.string.bt_chat_new), theme.text);
        newLabel.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        newChat.addView(newLabel, BTUi.wrap());
        newChat.setOnClickListener(v -> { closeDrawer(); newChat(); });
        actions.addView(newChat, BTUi.match());

        LinearLayout search = BTUi.row(this);
        search.setMinimumHeight(BTUi.dp(this, 38));
        search.setPadding(BTUi.dp(this, 11), 0, BTUi.dp(this, 11), 0);
        search.setBackground(BTUi.shape(this, theme.surface3, theme.border, 10));
        ImageView searchIcon = BTUi.icon(this, R.drawable.ic_bt_search, theme.text3, 14);
        LinearLayout.LayoutParams searchIconLp = new LinearLayout.LayoutParams(BTUi.dp(this, 14), BTUi.dp(this, 14));
        searchIconLp.rightMargin = BTUi.dp(this, 8);
        search.addView(searchIcon, searchIconLp);
        EditText searchField = new EditText(this);
        searchField.setHint(getString(R.string.bt_tasks_search));
        searchField.setHintTextColor(theme.text3);
        searchField.setTextColor(theme.text);
        searchField.setTextSize(14);
        searchField.setBackground(null);
        searchField.setSingleLine(true);
        searchField.setPadding(0, 0, 0, 0);
        // The field starts with the saved query. Every edit stores it and re-renders the list,
        // which filters locally without a new request.
        searchField.setText(taskSearch);
        searchField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) {
                taskSearch = s.toString();
                renderDrawerList();
            }
        });
        search.addView(searchField, BTUi.weight(1));
        LinearLayout.LayoutParams searchLp = BTUi.match();
        searchLp.topMargin = BTUi.dp(this, 6);
        actions.addView(search, searchLp);
        panel.addView(actions, BTUi.match());

        drawerList = BTUi.column(this);
        drawerList.setPadding(BTUi.dp(this, 8), BTUi.dp(this, 6), BTUi.dp(this, 8), BTUi.dp(this, 12));
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        scroll.addView(drawerList, new android.view.ViewGroup.LayoutParams(-1, -2));
        panel.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));

        // Footer: balance pill + account row.
        panel.addView(BTUi.divider(this, theme));
        LinearLayout footer = BTUi.column(this);
        footer.setPadding(BTUi.dp(this, 12), BTUi.dp(this, 10), BTUi.dp(this, 12), BTUi.dp(this, 6));

        // The balance shows in warning colours when it is below the minimum needed to start
        // planning; an unknown balance is shown as a dash and never counts as low.
        boolean low = credits != null && credits.balance != null
                && credits.balance < BTPublicConfig.shared().minCreditsToStartPlanning;
        LinearLayout pill = BTUi.row(this);
        pill.setBackground(BTUi.shape(this, theme.surface, theme.border, 10));
        pill.setPadding(BTUi.dp(this, 11), BTUi.dp(this, 9), BTUi.dp(this, 11), BTUi.dp(this, 9));
        FrameLayout coin = BTUi.iconButton(this, R.drawable.ic_bt_credits,
                low ? theme.warning : theme.accentText, 15, 30,
                low ? theme.warningSoft : theme.accentSoft, null);
        coin.setBackground(BTUi.shape(this, low ? theme.warningSoft : theme.accentSoft, 0, 8));
        LinearLayout.LayoutParams coinLp = new LinearLayout.LayoutParams(BTUi.dp(this, 30), BTUi.dp(this, 30));
        coinLp.rightMargin = BTUi.dp(this, 10);
        pill.addView(coin, coinLp);
        drawerBalance = BTUi.numeric(this, credits != null && credits.balance != null
                ? BTValueFormatter.grouped(credits.balance.intValue()) : "\u2014", 15, theme.text);
        drawerBalance.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        pill.addView(drawerBalance, BTUi.wrap());
        BTUser user = BTSession.shared().currentUser();
        // The plan label falls back from the credits plan to the user's plan to a generic credits
        // label, skipping null and empty values.
        String plan = credits != null && credits.plan != null && !credits.plan.isEmpty() ? credits.plan
                : (user != null && user.plan != null && !user.plan.isEmpty() ? user.plan
                : getString(R.string.bt_account_credits));
        TextView planLabel = BTUi.micro(this, plan, theme.text3);
        planLabel.setSingleLine(true);
        planLabel.setPadding(BTUi.dp(this, 8), 0, 0, 0);
        pill.addView(planLabel, BTUi.weight(1));
        pill.setOnClickListener(v -> { closeDrawer(); startActivity(new android.content.Intent(this, BTUsageActivity.class)); });
        footer.addView(pill, BTUi.match());

        LinearLayout account = BTUi.row(this);
        account.setPadding(BTUi.dp(this, 9), BTUi.dp(this, 7), BTUi.dp(this, 9), BTUi.dp(this, 7));
        account.setBackground(BTUi.shape(this, 0, 0, 10));
        String name = user != null ? user.displayTitle() : "BitTool.ai";
        TextView avatar = BTUi.text(this, initials(name), 12, 0xFFFFFFFF);
        avatar.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        avatar.setGravity(Gravity.CENTER);
        avatar.setBackground(BTUi.shape(this, theme.accent, 0, 15));
        LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(BTUi.dp(this, 30), BTUi.dp(this, 30));
        avatarLp.rightMargin = BTUi.dp(this, 10);
        account.addView(avatar, avatarLp);
        LinearLayout labels = BTUi.column(this);
        TextView nameLabel = BTUi.body(this, name, theme.text);
        nameLabel.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        nameLabel.setSingleLine(true);
        nameLabel.setEllipsize(android.text.TextUtils.TruncateAt.END);
        labels.addView(nameLabel);
        // The email line is shown only when the email is non-empty and the user's hidden-email
        // check returns false.
        if (user != null && user.email != null && !user.email.isEmpty() && !user.isAppleHiddenEmail()) {
            TextView emailLabel = BTUi.micro(this, user.email, theme.text3);
            emailLabel.setSingleLine(true);
            emailLabel.setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
            labels.addView(emailLabel);
        }
        account.addView(labels, BTUi.weight(1));
        account.addView(BTUi.icon(this, R.drawable.ic_bt_chevron_right, theme.text3, 12));
        account.setOnClickListener(v -> { closeDrawer(); startActivity(new android.content.Intent(this, BTAccountActivity.class)); });
        LinearLayout.LayoutParams accountLp = BTUi.match();
        accountLp.topMargin = BTUi.dp(this, 8);
        footer.addView(account, accountLp);
        panel.addView(footer, BTUi.match());

        // The list is drawn from cached tasks first, then fresh tasks and credits are requested
        // and redraw it when they arrive.
        drawerHost.setVisibility(View.VISIBLE);
        renderDrawerList();
        loadTasks();
        loadCredits();
    }

    private void closeDrawer() {
        hideKeyboard();
        drawerHost.setVisibility(View.GONE);
        drawerHost.removeAllViews();
        // Nulling drawerList makes any late task callback skip drawing into the removed views.
        drawerList = null;
    }

    private void loadTasks() {
        // A second call while a request is running is dropped. The loading notice is drawn only
        // when there is nothing cached to show.
        if (tasksLoading) return;
        tasksLoading = true;
        if (tasks.isEmpty()) renderDrawerList();
        // Only page 1 is requested. On failure the old tasks are kept and only the error is
        // stored; on success the page is sorted newest first by sortTime before it replaces them.
        BTTaskService.shared().loadTasks(1, (result, page) -> {
            tasksLoading = false;
            if (!result.isOK()) {
                tasksError = BTErrorCode.localizedMessage(this, result.code, result.message, result.isNetwork);
            } else {
                tasksError = null;
                // Newest first.
                java.util.Collections.sort(page, (a, b) -> Long.compare(b.sortTime(), a.sortTime()));
                tasks = page;
            }
            renderDrawerList();
        });
    }

    /**
     * Case-insensitive substring match on title or summary. A blank query returns the held list
     * itself rather than a copy.
     */
    private java.util.List<BTTask> filteredTasks() {
        String query = taskSearch.trim().toLowerCase();
        if (query.isEmpty()) return tasks;
        java.util.List<BTTask> out = new java.util.ArrayList<>();
        for (BTTask task : tasks) {
            boolean hit = (task.title != null && task.title.toLowerCase().contains(query))
                    || (task.summary != null && task.summary.toLowerCase().contains(query));
            if (hit) out.add(task);
        }
        return out;
    }

    private void renderDrawerList() {
        if (drawerList == null) return;
        drawerList.removeAllViews();
        java.util.List<BTTask> shown = filteredTasks();
        // Notice order: an error with no tasks, loading with no tasks, a search with no hits, then
        // an empty account. Only the error notice offers a retry.
        if (tasksError != null && tasks.isEmpty()) {
            drawerNotice(R.drawable.ic_bt_warning, tasksError, getString(R.string.bt_common_retry),
                    v -> loadTasks());
            return;
        }
        if (tasks.isEmpty() && tasksLoading) {
            drawerNotice(0, getString(R.string.bt_common_loading), null, null);
            return;
        }
        if (shown.isEmpty() && !taskSearch.trim().isEmpty()) {
            drawerNotice(R.drawable.ic_bt_search, getString(R.string.bt_tasks_noSearchResult), null, null);
            return;
        }
        if (tasks.isEmpty()) {
            drawerNotice(R.drawable.ic_bt_files, getString(R.string.bt_home_empty), null, null);
            return;
        }
        // A group header is added whenever a task's date label differs from the previous row's, so
        // groups stay contiguous only while the list is in time order, as loadTasks leaves it.
        String lastGroup = null;
        for (BTTask task : shown) {
            String group = groupLabel(task.sortTime());
            if (!group.equals(lastGroup)) {
                TextView header = BTUi.micro(this, group, theme.text3);
                header.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                header.setPadding(BTUi.dp(this, 10), BTUi.dp(this, 14), 0, BTUi.dp(this, 5));
                drawerList.addView(header);
                lastGroup = group;
            }
            // The open task's row is highlighted and bold and gets a more button; tapping it only
            // closes the drawer, while tapping another task opens that task in a new instance and
            // finishes this one.
            boolean current = task.taskNo.equals(chat.taskNo());
            LinearLayout row = BTUi.row(this);
            row.setMinimumHeight(BTUi.dp(this, 42));
            row.setPadding(BTUi.dp(this, 10), 0, BTUi.dp(this, current ? 4 : 10), 0);
            row.setBackground(BTUi.shape(this, current ? theme.surface3 : 0, 0, 10));

            if (task.isBusy()) {
                // Accent busy dot precedes the title.
                View dot = new View(this);
                dot.setBackground(BTUi.shape(this, theme.accent, 0, 3));
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(BTUi.dp(this, 6), BTUi.dp(this, 6));
                dotLp.rightMargin = BTUi.dp(this, 8);
                row.addView(dot, dotLp);
            }
            TextView label = BTUi.bodySecondary(this, task.displayTitle(this), current ? theme.text : theme.text2);
            if (current) label.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            label.setSingleLine(true);
            label.setEllipsize(android.text.TextUtils.TruncateAt.END);
            row.addView(label, BTUi.weight(1));
            if (current) {
                row.addView(BTUi.iconButton(this, R.drawable.ic_bt_more, theme.text3, 14, 28, 0,
                        v -> taskMenu(task)), new LinearLayout.LayoutParams(BTUi.dp(this, 28), BTUi.dp(this, 28)));
            }
            row.setOnClickListener(v -> {
                closeDrawer();
                if (!current) {
                    startActivity(intent(this, null, task.taskNo));
                    finish();
                }
            });
            // A long press opens the same rename and delete menu on any row, not only the current
            // one.
            row.setOnLongClickListener(v -> { taskMenu(task); return true; });
            drawerList.addView(row, BTUi.match());
        }
        drawerList.addView(BTUi.space(this, 12));
    }

    /**
     * An icon of 0 means no icon; the action line and its listener are optional and added only
     * when action is non-null.
     */
    private void drawerNotice(int icon, String text, String action, View.OnClickListener listener) {
        LinearLayout box = BTUi.column(this);
        box.setGravity(Gravity.CENTER);
        box.setPadding(BTUi.dp(this, 20), BTUi.dp(this, 40), BTUi.dp(this, 20), BTUi.dp(this, 20));
        if (icon != 0) box.addView(BTUi.icon(this, icon, theme.text3, 22));
        TextView message = BTUi.caption(this, text, theme.text2);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, BTUi.dp(this, 8), 0, 0);
        box.addView(message);
        if (action != null) {
            TextView retry = BTUi.caption(this, action, theme.accentText);
            retry.setPadding(0, BTUi.dp(this, 8), 0, 0);
            retry.setOnClickListener(listener);
            box.addView(retry);
        }
        drawerList.addView(box, BTUi.match());
    }

    /**
     * Today and yesterday are measured from local midnight; the 7- and 30-day buckets are rolling
     * windows from now, with 86400000 ms per day. For example, a task from 3 days ago falls in
     * previous 7 days, 10 days in previous 30, and 40 days in older.
     */
    private String groupLabel(long millis) {
        long now = System.currentTimeMillis();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long startOfDay = day.getTimeInMillis();
        if (millis >= startOfDay) return getString(R.string.bt_tasks_today);
        if (millis >= startOfDay - 86400000L) return getString(R.string.bt_tasks_yesterday);
        if (millis > now - 7 * 86400000L) return getString(R.string.bt_tasks_previous7);
        if (millis > now - 30 * 86400000L) return getString(R.string.bt_tasks_previous30);
        return getString(R.string.bt_tasks_older);
    }

    private void taskMenu(BTTask task) {
        java.util.List<BTDialogs.Item> items = new java.util.ArrayList<>();
        items.add(new BTDialogs.Item(getString(R.string.bt_task_rename), false, () ->
                BTDialogs.prompt(this, getString(R.string.bt_task_rename), task.title,
                        getString(R.string.bt_task_untitled), getString(R.string.bt_common_done), name -> {
                    // A rename is trimmed, ignored when empty, and cut to 200 characters.
                    String next = name.trim();
                    if (next.isEmpty()) {
                        return;
                    }
                    if (next.length() > 200) {
                        next = next.substring(0, 200);
                    }
                    final String updated = next;
                    BTTaskService.shared().rename(task.taskNo, updated, result -> {
                        // On success the cached task, and the open chat's title and bar when it is
                        // the same task, take the new name. A failure only sets tasksError, which
                        // shows only when the list is empty.
                        if (result.isOK()) {
                            task.title = updated;
                            if (task.taskNo.equals(chat.taskNo())) {
                                chat.title = updated;
                                titleView.setText(updated);
                            }
                        } else {
                            tasksError = BTErrorCode.localizedMessage(this, result.code, result.message, result.isNetwork);
                        }
                        renderDrawerList();
                    });
                })));
        items.add(new BTDialogs.Item(getString(R.string.bt_task_delete), true, () ->
                BTDialogs.confirm(this, getString(R.string.bt_task_delete_title),
                        getString(R.string.bt_task_delete_message), getString(R.string.bt_task_delete_confirm), true,
                        () -> BTTaskService.shared().archive(task.taskNo, result -> {
                            // A task that is already gone counts as deleted. Deleting the open
                            // task closes the drawer and starts a new chat, returning before the
                            // now-removed drawer list is redrawn.
                            if (result.isOK() || result.code == BTErrorCode.TASK_NOT_FOUND) {
                                tasks.remove(task);
                                if (task.taskNo.equals(chat.taskNo())) {
                                    closeDrawer();
                                    newChat();
                                    return;
                                }
                            } else {
                                tasksError = BTErrorCode.localizedMessage(this, result.code, result.message, result.isNetwork);
                            }
                            renderDrawerList();
                        }), getString(R.string.bt_common_cancel))));
        // The sheet is titled with the task's display title and offers rename and a destructive
        // delete.
        BTDialogs.sheet(this, task.displayTitle(this), items);
    }

    // === Credits =========================================================

    private void loadCredits() {
        // A null result is ignored and the last known credits are kept. The drawer label is
        // updated in place only while the drawer is open; the low-balance colours change on the
        // next open.
        BTTaskService.shared().loadCredits(credits -> {
            if (credits == null) return;
            this.credits = credits;
            if (drawerBalance != null && drawerHost.getVisibility() == View.VISIBLE && credits.balance != null) {
                drawerBalance.setText(BTValueFormatter.grouped(credits.balance.intValue()));
            }
        });
    }

    // === Events ==========================================================

    @Override public void onEvent(String event) {
        super.onEvent(event);
        // Credits reload on any credits-dirty event, tasks only while the drawer is open, and a
        // state change that leaves the user logged out finishes the screen.
        if ("bt.credits.dirty".equals(event)) loadCredits();
        if ("bt.tasks.dirty".equals(event) && drawerList != null) loadTasks();
        if ("bt.auth.stateChanged".equals(event) && !BTSession.shared().isLoggedIn() && !isFinishing()) {
            finish();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // chat is null when onCreate returned early for login, so the stream and credits are
        // handled only for a fully built screen.
        if (chat != null) {
            chat.resumeStream();
            loadCredits();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        // The stream is suspended while the screen is not visible, and an active recording is
        // cancelled without a result before the screen is hidden.
        if (chat != null) chat.suspendStream();
        if (recorder != null && recorder.isRecording()) {
            recorder.finish(false);
            renderComposer();
        }
    }

    @Override protected void onDestroy() {
        // The stream is closed and the recorder released. Drafts are kept unless the user left
        // through close or back, so switching chats keeps them.
        if (chat != null) chat.closeStream();
        if (recorder != null) recorder.release();
        if (store.listener() == this) store.setListener(null);
        // Unsent attachments are discarded when leaving BitTool.
        if (leavingBitTool) store.discardAll();
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        // Back closes the attach menu first, then the drawer, and only otherwise leaves the
        // screen, marking it so onDestroy discards unsent drafts.
        if (menuHost.getVisibility() == View.VISIBLE) closeAttachMenu();
        else if (drawerHost.getVisibility() == View.VISIBLE) closeDrawer();
        else {
            leavingBitTool = true;
            super.onBackPressed();
        }
    }
}
