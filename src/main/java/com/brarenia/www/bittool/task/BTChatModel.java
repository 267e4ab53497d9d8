/*
 * Keeps the client-side state of one task's conversation and drives the network work around it.
 * Server messages go into a list sorted by seq through merge, from full loads, single-message
 * refreshes, send and answer responses. An SSE stream delivers stage, node and terminal events
 * that build each answer's step rows. A 10-second reconciliation loop and a backoff settle loop
 * re-fetch messages that still look active. Sending inserts a local placeholder and then swaps it
 * for the server record. The isSending, isSendLocked and transportNote flags gate the composer,
 * and most mutations end with changed() so the single Observer can redraw.
 */
package com.brarenia.www.bittool.task;

import android.content.Context;
import android.util.Log;

import com.brarenia.www.R;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.core.BTApiResult;
import com.brarenia.www.bittool.core.BTAttachmentView;
import com.brarenia.www.bittool.core.BTCreditsShortfall;
import com.brarenia.www.bittool.core.BTErrorCode;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.core.BTMessage;
import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.bittool.core.BTTask;
import com.brarenia.www.bittool.render.BTValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单个 Task 的对话模型。
 *
 * <p>负责发送、停止、消息加载、SSE 订阅及降级、追问回答、重试。
 * UI 通过 {@link Observer} 获取状态变化。
 */
public final class BTChatModel implements BTSSEClient.Delegate {

    /** 单条 Answer 的视图。 */
    public static final class MessageModel {
        public final String messageNo;
        /**
         * Sort key for the message list; a send placeholder takes the last message's seq plus one.
         */
        public long seq;
        public String status;
        public String text;
        /**
         * Fraction from 0 to 1 that only grows, fed by snapshots and stream events.
         */
        public double progress;
        public boolean isDeep;
        public int queuedAhead;
        public long createdAt;
        /**
         * Rows built from stream events; once the message is terminal, apply drops the rows still
         * RUNNING.
         */
        public final List<Step> steps = new ArrayList<>();
        public boolean panelExpanded = true;
        public final List<BTAttachmentView> attachments = new ArrayList<>();
        /**
         * Last server snapshot applied; hasAnswerBody reads it, and it stays null for a
         * placeholder.
         */
        public BTMessage view;
        /** 气泡展开状态（用户 bubble 的“展开全文”，UI 层可改）。 */
        public boolean bubbleExpanded;

        /**
         * Takes seq and status up front so a new model sorts correctly even before apply fills the
         * rest.
         */
        MessageModel(String messageNo, long seq, String status) {
            this.messageNo = messageNo;
            this.seq = seq;
            this.status = status;
        }

        /** 是否处于活动态。 */
        public boolean isActive() { return BTMessage.isActiveStatus(status); }
        public boolean isTerminal() { return !isActive(); }
        /**
         * Send placeholders get a "local-" id, so reconciliation and settle skip them because they
         * have no server number yet.
         */
        public boolean isLocal() { return messageNo.startsWith("local-"); }

        void apply(BTMessage m) {
            // 终态是粘性的，不能被中途快照倒回活动态。
            if (isTerminal() && m.isActive()) return;
            // Apart from progress and attachments, fields are overwritten wholesale, so a snapshot
            // with null text clears the text.
            this.seq = m.seq;
            this.status = m.status;
            this.text = m.text;
            this.isDeep = m.isDeep();
            this.createdAt = m.createdAt;
            // Values above 1 are read as percentages: 45 becomes 0.45, while 0.3 and exactly 1
            // stay as they are. The max keeps a later snapshot of 30 from pulling 0.45 back down.
            if (m.progress != null) {
                this.progress = Math.max(
                        this.progress, m.progress > 1 ? m.progress / 100.0 : m.progress);
            }
            this.view = m;
            // Attachments are replaced only when the snapshot carries a non-empty array, so a
            // missing or empty array keeps the current list, such as views copied from the
            // composer.
            if (m.attachments != null && m.attachments.length() > 0) {
                attachments.clear();
                for (int i = 0; i < m.attachments.length(); i++) {
                    org.json.JSONObject a = m.attachments.optJSONObject(i);
                    if (a != null) attachments.add(new BTAttachmentView(a));
                }
            }
            // Walks backwards so removing a RUNNING step does not skip the next index; DONE and
            // FAILED rows stay as history.
            if (isTerminal()) {
                for (int i = steps.size() - 1; i >= 0; i--) {
                    if (steps.get(i).state == Step.RUNNING) steps.remove(i);
                }
            }
        }

        /**
         * False until a snapshot has been applied; afterwards true when there is non-empty result
         * content or an answer package.
         */
        public boolean hasAnswerBody() {
            return view != null && ((view.resultContent != null && !view.resultContent.isEmpty())
                    || view.answerPackage() != null);
        }
    }

    /** 处理进度的一行。 */
    public static final class Step {
        /**
         * Row states: RUNNING shows work in progress, and DONE and FAILED are final for that row.
         */
        public static final int RUNNING = 0;
        public static final int DONE = 1;
        public static final int FAILED = 2;

        /**
         * Prefixed "stage:", "node:" or "stage:misc:" so a repeated event finds and updates its
         * row instead of adding another.
         */
        public final String id;
        public String label;
        /** 节点进度副标题（已完成/总节点数）。 */
        public String sub;
        public int state;

        Step(String id, String label, int state) {
            this.id = id;
            this.label = label;
            this.state = state;
        }
    }

    /** UI 回调。 */
    public interface Observer {
        void onChanged();

        /** 余额不足（3001）。 */
        void onShortfall(BTCreditsShortfall shortfall);
    }

    /**
     * Kept ascending by seq after each insert through merge or a send response; the placeholder is
     * only appended.
     */
    public final List<MessageModel> messages = new ArrayList<>();

    /** 当前 Task 标题（首条消息预览，或 task 接口结果）。 */
    public String title;

    /** 打开会话时带入的上下文。 */
    public BTContext initialContext;

    /** 首屏加载错误（没有任何消息时）。 */
    public String loadError;

    /** 首屏是否拉取中，用于与「空会话」区分。 */
    public boolean isLoading;

    /** 当前 Task 的 taskNo；为空即空会话。 */
    private String taskNo;
    /** 传输/发送提示；null 为正常。 */
    public String transportNote;

    /** 是否有发送在途。 */
    public boolean isSending;

    /** 队列满导致的发送锁，消息结束后解除。 */
    public boolean isSendLocked;

    /**
     * Non-null while a stream is open; finish, fail and close reset it, which lets subscribe open
     * a new one.
     */
    private BTSSEClient sse;
    /**
     * 活动消息的轮询兜底：SSE 事件可能丢失，每 10 秒把仍活动的消息补刷一次。
     */
    private Runnable reconcileTask;
    private static final long RECONCILE_MS = 10_000L;
    private Observer observer;
    private final Context context;

    /**
     * Settle attempt n waits SETTLE_DELAYS[n] before attempt n+1, so a message that stays active
     * gets five fetches spread over 1+3+8+15 = 27 seconds.
     */
    private static final long[] SETTLE_DELAYS = {1000L, 3000L, 8000L, 15000L};

    public BTChatModel(Context context, String taskNo, BTContext initialContext) {
        // The application context is kept so that a context passed in from a screen is not
        // retained by this long-lived model.
        this.context = context.getApplicationContext();
        this.taskNo = taskNo;
        this.initialContext = initialContext;
    }

    public void setObserver(Observer observer) { this.observer = observer; }
    public String taskNo() { return taskNo; }

    /** 未开始任何会话（既无 taskNo 也无消息）。 */
    public boolean isEmptyState() { return taskNo == null && messages.isEmpty(); }

    /**
     * Does nothing while no observer is set.
     */
    private void changed() {
        if (observer != null) observer.onChanged();
    }

    // ===== queries =====

    public MessageModel activeMessage() {
        // Scans from the newest message, so when several are active the latest one is returned,
        // and stop() cancels that one.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).isActive()) return messages.get(i);
        }
        return null;
    }

    /**
     * Returns the earliest message in seq order that is waiting for the user, or null.
     */
    public MessageModel waitingMessage() {
        for (MessageModel m : messages) {
            if ("WAITING_USER".equals(m.status)) return m;
        }
        return null;
    }

    public MessageModel find(String messageNo) {
        for (MessageModel m : messages) {
            if (m.messageNo.equals(messageNo)) return m;
        }
        return null;
    }

    // ===== load & sync =====

    /** 首次进入会话页调用。 */
    public void start() {
        // An empty session has nothing to fetch. The title load runs in parallel with the message
        // load, and a failed title load is ignored.
        if (taskNo == null) return;
        isLoading = true;
        changed();
        BTTaskService.shared().loadTask(taskNo, r -> {
            if (!r.isOK() || r.data == null) return;
            title = new BTTask(r.data).displayTitle(context);
            changed();
        });
        reloadMessages();
    }

    public void reloadMessages() {
        // Still clears isLoading, so the UI can tell an empty session apart from a pending load.
        if (taskNo == null) {
            isLoading = false;
            changed();
            return;
        }
        BTTaskService.shared().loadMessages(taskNo, 0, (r, ms) -> {
            isLoading = false;
            if (!r.isOK()) {
                // The error text is shown only when nothing is loaded; with messages already on
                // screen, a failed reload keeps them and just redraws.
                if (messages.isEmpty()) {
                    loadError = BTErrorCode.localizedMessage(context, r.code, r.message, r.isNetwork);
                }
                changed();
                return;
            }
            loadError = null;
            boolean hasActive = false;
            for (BTMessage m : ms) {
                // Each message is merged, and one active message is enough to open the stream and
                // start reconciliation.
                merge(m);
                if (m.isActive()) hasActive = true;
            }
            if (hasActive) subscribe();
            changed();
        });
    }

    private void merge(BTMessage m) {
        // Merges in place when the number is known; otherwise it inserts and re-sorts. Either way
        // the change goes through apply, so a terminal status is never rolled back.
        MessageModel local = find(m.messageNo);
        if (local != null) {
            local.apply(m);
        } else {
            MessageModel model = new MessageModel(m.messageNo, m.seq, m.status);
            model.apply(m);
            messages.add(model);
            sortMessages();
        }
    }

    private void sortMessages() {
        // Collections.sort is stable, so messages with equal seq keep their insertion order.
        Collections.sort(messages, (x, y) -> Long.compare(x.seq, y.seq));
    }

    // ===== send =====

    public void submit(String text, List<String> attachmentIds, String deep) {
        submit(text, attachmentIds, null, deep);
    }

    /**
     * 发送。pending = Composer 本地附件视图；发送前先在本地乐观插入一条 QUEUED 气泡，
     * 应答后换成服务端返回的真身。
     */
    public void submit(String text, List<String> attachmentIds,
                       List<BTAttachmentView> pending, String deep) {
        final String trimmed = text == null ? "" : text.trim();
        // Blank text, a send still in flight or a queue-full lock make the call a silent no-op.
        if (trimmed.isEmpty() || isSending || isSendLocked) return;
        // Text over the configured limit sets a note and inserts no placeholder.
        if (trimmed.length() > BTPublicConfig.shared().maxTextChars) {
            transportNote = context.getString(R.string.bt_err_textTooLong);
            changed();
            return;
        }
        isSending = true;
        // The placeholder sorts last: with the last seq at 7 it gets 8, and on an empty list it
        // gets 1.
        final long seq = messages.isEmpty()
                ? 0 : messages.get(messages.size() - 1).seq;
        final MessageModel placeholder =
                new MessageModel("local-" + UUID.randomUUID(), seq + 1, "QUEUED");
        placeholder.text = trimmed;
        placeholder.createdAt = System.currentTimeMillis();
        placeholder.isDeep = "DEEP".equals(deep);
        if (pending != null) placeholder.attachments.addAll(pending);
        messages.add(placeholder);
        changed();
        // A fresh client request id is generated for each call.
        BTTaskService.shared().send(trimmed, taskNo, BTTaskService.newClientRequestId(),
                attachmentIds, deep, r -> {
                    // Cleared before anything else so the composer unlocks on both the success and
                    // failure paths.
                    isSending = false;
                    // 乐观气泡无论成败都下线：成功由真身顶上，失败时留着只会成为重复项。
                    messages.remove(placeholder);
                    if (r.isOK() && r.data != null) {
                        JSONObject data = r.data;
                        // The server may assign the taskNo for a new session; the current one is
                        // kept when the response has none.
                        this.taskNo = BTJson.strOr(data, "taskNo", taskNo);
                        if (title == null) {
                            // The title falls back to the first 60 characters of the first message
                            // sent, for example a 100-character text gives a 60-character title.
                            title = trimmed.length() > 60
                                    ? trimmed.substring(0, 60) : trimmed;
                        }
                        String no = BTJson.strOr(data, "messageNo", placeholder.messageNo);
                        Long seqValue = BTJson.lng(data, "seq");
                        // Built from the response fields, falling back to the placeholder seq and
                        // QUEUED. Text, flag and attachments are copied from the local inputs
                        // until reloadMessages brings the full record.
                        MessageModel local = new MessageModel(no,
                                seqValue == null ? placeholder.seq : seqValue,
                                BTJson.strOr(data, "status", "QUEUED"));
                        local.text = trimmed;
                        local.createdAt = System.currentTimeMillis();
                        Integer ahead = BTJson.integer(data, "queuedAhead");
                        local.queuedAhead = ahead == null ? 0 : ahead;
                        local.isDeep = "DEEP".equals(deep);
                        if (pending != null) local.attachments.addAll(pending);
                        messages.add(local);
                        sortMessages();
                        // Subscribing now works for a brand-new session because the taskNo was
                        // just set.
                        subscribe();
                        // 回拉一次，以服务端的完整消息为准。
                        reloadMessages();
                        BTEvents.post("bt.tasks.dirty");
                        changed();
                    } else {
                        handleSubmitError(r);
                        changed();
                    }
                });
    }

    /**
     * 3001 goes only to the observer with no note, 5003 locks sending, and any other code becomes
     * a localized transport note.
     */
    private void handleSubmitError(BTApiResult r) {
        switch (r.code) {
            case 3001:
                if (observer != null) observer.onShortfall(BTCreditsShortfall.from(r));
                break;
            case 5003:
                // The lock is cleared by a COMPLETED, FAILED or CANCELLED event, a successful
                // stop, sseDidFinish, or settle or a refresh finding a message finished.
                isSendLocked = true;
                transportNote = context.getString(R.string.bt_err_queueFull);
                break;
            default:
                transportNote = BTErrorCode.localizedMessage(
                        context, r.code, r.message, r.isNetwork);
                break;
        }
    }

    // ===== stop / retry =====

    public void stop() {
        MessageModel msg = activeMessage();
        if (taskNo == null || msg == null) return;
        // Cancels the newest active message; nothing is sent for an empty session or when no
        // message is active.
        BTTaskService.shared().cancel(taskNo, msg.messageNo, r -> {
            if (r.isOK()) {
                // Marked locally so the UI updates before the refresh returns, and RUNNING rows
                // are dropped the same way apply does for terminal states.
                msg.status = "CANCELLED";
                for (int i = msg.steps.size() - 1; i >= 0; i--) {
                    if (msg.steps.get(i).state == Step.RUNNING) msg.steps.remove(i);
                }
                isSendLocked = false;
                changed();
                refresh(msg.messageNo);
            } else {
                Log.w(TAG, "cancel failed: " + r.code + " " + r.message);
                transportNote = BTErrorCode.localizedMessage(
                        context, r.code, r.message, r.isNetwork);
                changed();
            }
        });
    }

    /**
     * Only 3001 is treated specially; any other result, successful or not, refreshes the message
     * and resubscribes.
     */
    public void retry(String messageNo) {
        if (taskNo == null) return;
        BTTaskService.shared().retry(taskNo, messageNo, r -> {
            if (r.code == 3001) {
                if (observer != null) observer.onShortfall(BTCreditsShortfall.from(r));
            } else {
                refresh(messageNo);
                subscribe();
            }
        });
    }

    // ===== ask (questions) =====

    public interface AnswerCallback {
        /**
         * Gets null on success or on a silently resolved state, and an error text otherwise.
         */
        void onDone(String error);
    }

    /** 回答追问题。成功即合并返回的消息；5008/5009 时静默续接。 */
    public void answerAsk(String messageNo, String qid, JSONArray draft,
                          AnswerCallback callback) {
        // For an empty session the callback is never invoked.
        if (taskNo == null) return;
        BTTaskService.shared().answerAsk(taskNo, messageNo, qid, draft, r -> {
            if (r.isOK() && r.data != null) {
                merge(new BTMessage(r.data));
                subscribe();
                changed();
                if (callback != null) callback.onDone(null);
            } else if (r.code == BTErrorCode.ASK_STATE_INVALID
                    || r.code == BTErrorCode.ASK_NOT_FOUND) {
                // These two codes count as success for the caller: the returned message is merged,
                // or the message is re-fetched when the response has none.
                if (r.data != null) {
                    merge(new BTMessage(r.data));
                } else {
                    refresh(messageNo);
                }
                changed();
                if (callback != null) callback.onDone(null);
            } else if (callback != null) {
                // A missing or empty server message is replaced by a generic failure string.
                callback.onDone(r.message == null || r.message.isEmpty()
                        ? context.getString(R.string.bt_ask_answerFailed) : r.message);
            }
        });
    }

    public void refresh(String messageNo) {
        if (taskNo == null) return;
        // A null result is ignored. A result that is no longer active releases the send lock, even
        // one fetched for another reason.
        BTTaskService.shared().refreshMessage(taskNo, messageNo, m -> {
            if (m == null) return;
            merge(m);
            if (!m.isActive()) isSendLocked = false;
            changed();
        });
    }

    // ===== reconciliation =====

    /** 启动活动消息的轮询兜底（幂等）。 */
    private void startReconciliation() {
        // Only one loop runs at a time, so repeated subscribe calls do not stack timers.
        if (reconcileTask != null) return;
        reconcileTask = new Runnable() {
            @Override public void run() {
                // A runnable replaced or stopped after being posted exits here instead of running
                // a second loop.
                if (reconcileTask != this) return;
                boolean active = false;
                for (MessageModel m : messages) {
                    // 本地乐观气泡还没有服务端编号，不补刷。
                    if ("QUEUED".equals(m.status) || "RUNNING".equals(m.status)) {
                        active = true;
                        if (!m.isLocal()) refresh(m.messageNo);
                    }
                }
                // The loop ends itself once nothing is in progress, and a later subscribe or
                // resume starts it again.
                if (!active) {
                    stopReconciliation();
                    return;
                }
                // Reposts the same runnable, so the identity check above keeps working.
                BTEvents.postDelayed(this, RECONCILE_MS);
            }
        };
        BTEvents.postDelayed(reconcileTask, RECONCILE_MS);
    }

    private void stopReconciliation() {
        if (reconcileTask != null) {
            BTEvents.cancel(reconcileTask);
            reconcileTask = null;
        }
    }

    /**
     * 拉取消息真相；仍处于 QUEUED/RUNNING 时按 SETTLE_DELAYS 逐步退避再拉。
     */
    private void settle(String messageNo, int attempt) {
        if (taskNo == null) return;
        // Each attempt re-fetches first, so a message that is already terminal stops the chain
        // after one fetch.
        BTTaskService.shared().refreshMessage(taskNo, messageNo, m -> {
            if (m != null) {
                merge(m);
                if (!m.isActive()) isSendLocked = false;
                changed();
            }
            // Reads the local copy after the merge, so when the fetch returns null the last known
            // status decides whether to retry.
            MessageModel cur = find(messageNo);
            boolean stillActive = cur != null
                    && ("QUEUED".equals(cur.status) || "RUNNING".equals(cur.status));
            // Example: still RUNNING after attempt 0 posts attempt 1 in 1 second, and after
            // attempt 4 the index reaches the array length and the chain stops.
            if (stillActive && attempt < SETTLE_DELAYS.length) {
                BTEvents.postDelayed(() -> settle(messageNo, attempt + 1),
                        SETTLE_DELAYS[attempt]);
            }
        });
    }

    // ===== streaming =====

    public void subscribe() {
        // Reconciliation starts even when a stream is already open or the session is empty; the
        // stream itself is opened only once.
        startReconciliation();
        if (taskNo == null || sse != null) return;
        sse = new BTSSEClient(taskNo, this);
        sse.start();
    }

    /**
     * Keeps the client object so resume can continue the same stream.
     */
    public void suspendStream() {
        if (sse != null) sse.suspend();
        stopReconciliation();
    }

    public void resumeStream() {
        if (sse != null) sse.resume();
        // 后台期间流可能已断：回到前台重读消息，仍有活动消息就重启兜底轮询。
        reloadMessages();
        // Checks the list as it stands now, before the reload callback arrives.
        for (MessageModel m : messages) {
            if ("QUEUED".equals(m.status) || "RUNNING".equals(m.status)) {
                startReconciliation();
                break;
            }
        }
    }

    /** 关闭流并停止兜底轮询。 */
    public void closeStream() {
        // Nulling the client lets a later subscribe open a fresh stream.
        if (sse != null) {
            sse.close();
            sse = null;
        }
        stopReconciliation();
    }

    // ===== SSE delegate =====

    @Override public void sseDidReceiveSnapshot(long minSeq, long maxSeq,
                                                String activeMessageNo, String activeStatus,
                                                Integer queuedAhead) {
        // A snapshot means the stream is healthy, so any warning note is cleared. A message
        // waiting on the user is re-fetched so its question data is loaded.
        transportNote = null;
        if ("WAITING_USER".equals(activeStatus) && activeMessageNo != null) {
            refresh(activeMessageNo);
        }
        changed();
    }

    @Override public void sseDidReceiveEvent(BTTaskEvent event) {
        // An event for an unknown message is dropped after a refresh pulls that message in.
        MessageModel m = find(event.messageNo);
        if (m == null) {
            refresh(event.messageNo);
            return;
        }
        // progress 大于 1 视为百分比，换算成 0–1 的占比；只增不减。
        if (event.progress != null && event.progress > 0.0) {
            m.progress = Math.max(
                    m.progress, event.progress > 1 ? event.progress / 100.0 : event.progress);
        }
        JSONObject payload = event.payload;
        // Event types are matched case-insensitively.
        switch (event.eventType.toUpperCase()) {
            case "STAGE":
                // A new stage marks earlier running stage and misc rows as DONE, but leaves node
                // rows alone. Example: with PLANNING running, an EXECUTING event marks PLANNING
                // done and adds EXECUTING as running.
                m.status = "RUNNING";
                String label = BTStageLabel.stage(context, event);
                if (!label.isEmpty()) {
                    // The stage code keys the row; when it is missing, the label does.
                    String id = "stage:" + (event.stage != null ? event.stage : label);
                    for (Step step : m.steps) {
                        if (step.state == Step.RUNNING && !step.id.startsWith("node:")) {
                            step.state = Step.DONE;
                        }
                    }
                    Step step = step(m, id);
                    if (step != null) {
                        step.label = label;
                        step.state = Step.RUNNING;
                    } else {
                        m.steps.add(new Step(id, label, Step.RUNNING));
                    }
                }
                break;
            case "NODE_STARTED": {
                m.status = "RUNNING";
                // Keyed as "node:" plus the nodeId; without a nodeId only the status changes.
                String nodeId = payload != null ? BTJson.str(payload, "nodeId") : null;
                if (nodeId != null) {
                    String nodeLabel = BTStageLabel.node(context, R.string.bt_stage_nodeRunning, payload);
                    String id = "node:" + nodeId;
                    Step step = step(m, id);
                    if (step != null) {
                        step.label = nodeLabel;
                        step.state = Step.RUNNING;
                    } else {
                        m.steps.add(new Step(id, nodeLabel, Step.RUNNING));
                    }
                }
                break;
            }
            case "NODE_FINISHED": {
                String nodeId = payload != null ? BTJson.str(payload, "nodeId") : null;
                if (nodeId != null) {
                    // Only FAILED gives a FAILED row. PARTIAL, SKIPPED, BLOCKED and any other
                    // status end DONE, with different labels.
                    String status = payload != null
                            ? BTJson.strOr(payload, "status", "").toUpperCase() : "";
                    int ns;
                    switch (status) {
                        case "FAILED":
                            ns = R.string.bt_stage_nodeFailed;
                            break;
                        case "PARTIAL":
                            ns = R.string.bt_stage_nodePartial;
                            break;
                        case "SKIPPED":
                        case "BLOCKED":
                            ns = R.string.bt_stage_nodeSkipped;
                            break;
                        default:
                            ns = R.string.bt_stage_nodeDone;
                            break;
                    }
                    int ds = "FAILED".equals(status) ? Step.FAILED : Step.DONE;
                    String nodeLabel = BTStageLabel.node(context, ns, payload);
                    String id = "node:" + nodeId;
                    Step step = step(m, id);
                    if (step != null) {
                        step.label = nodeLabel;
                        step.state = ds;
                    } else {
                        m.steps.add(new Step(id, nodeLabel, ds));
                    }
                }
                break;
            }
            case "PROGRESS": {
                // Only task-wide progress (no nodeId, nodes > 0) updates the subtitle of the
                // EXECUTING stage rows. Example: finished 12 of nodes 40 fills "done" and "total"
                // from those counts, and a missing finished count reads as 0.
                Integer nodes = payload != null ? BTJson.integer(payload, "nodes") : null;
                if (nodes != null && nodes > 0
                        && (payload == null || BTJson.str(payload, "nodeId") == null)) {
                    Integer finished = payload != null ? BTJson.integer(payload, "finished") : null;
                    for (Step step : m.steps) {
                        if (step.id.startsWith("stage:EXECUTING")) {
                            step.sub = BTStageLabel.interpolate(
                                    context.getString(R.string.bt_msg_nodesDone),
                                    "done", BTValueFormatter.grouped(finished == null ? 0 : finished),
                                    "total", BTValueFormatter.grouped(nodes));
                        }
                    }
                }
                break;
            }
            case "ASK_USER":
                // 不自己造追问卡——重新拉取整条消息，卡片由服务端数据画。
                refresh(event.messageNo);
                break;
            // The event's own data is not applied; the send lock is released, and settle fetches
            // the final message with backoff.
            case "COMPLETED":
            case "FAILED":
            case "CANCELLED":
                isSendLocked = false;
                settle(event.messageNo, 0);
                BTEvents.post("bt.credits.dirty");
                BTEvents.post("bt.tasks.dirty");
                break;
            case "QUEUED":
                m.status = "QUEUED";
                // A missing or null queuedAhead reads as 0.
                m.queuedAhead = payload != null
                        ? BTJson.integer(payload, "queuedAhead") == null
                        ? 0 : BTJson.integer(payload, "queuedAhead") : 0;
                break;
            // These types carry nothing this model uses.
            case "WIDGET":
            case "ARTIFACT":
                break;
            default:
                // Other event types with display text become RUNNING rows keyed by event index or
                // id, so repeats do not duplicate. Because the id starts with "stage:", the next
                // STAGE event marks the row DONE.
                if (event.displayText != null && !event.displayText.isEmpty()) {
                    String id = "stage:misc:"
                            + (event.eventIndex != null ? event.eventIndex : event.eventId);
                    if (step(m, id) == null) {
                        m.steps.add(new Step(id, event.displayText, Step.RUNNING));
                    }
                }
                break;
        }
        changed();
    }

    /**
     * Linear lookup by exact id; null when absent.
     */
    private static Step step(MessageModel m, String id) {
        for (Step step : m.steps) {
            if (step.id.equals(id)) return step;
        }
        return null;
    }

    @Override public void sseDidWarn() {
        transportNote = context.getString(R.string.bt_task_unstable);
        changed();
    }

    @Override public void sseDidDegradeToPolling() {
        transportNote = context.getString(R.string.bt_task_polling);
        changed();
    }

    /**
     * Iterates a copy so a merge arriving during the loop cannot change the list being walked.
     * Settle then confirms each server-known active message.
     */
    @Override public void sseDidFinish() {
        sse = null;
        transportNote = null;
        isSendLocked = false;
        for (MessageModel m : new ArrayList<>(messages)) {
            if (m.isActive() && !m.isLocal()) settle(m.messageNo, 0);
        }
        changed();
    }

    /**
     * Unlike sseDidFinish, this leaves isSendLocked unchanged; settle or refresh release it once a
     * message proves finished. The code and message are not shown to the user.
     */
    @Override public void sseDidFail(int code, String message) {
        sse = null;
        transportNote = null;
        // 流失败后，对所有仍活动的服务端消息拉取真相。
        for (MessageModel m : new ArrayList<>(messages)) {
            if (m.isActive() && !m.isLocal()) {
                settle(m.messageNo, 0);
            }
        }
        changed();
    }

    private static final String TAG = "BitTool";
}
