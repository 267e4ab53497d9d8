/*
 * Part of the assistant server's stand-in (see AssistantServer): tasks and their messages. A
 * question is queued, then worked in the background step by step, each step an event of the task
 * (numbered, kept, sent on its event stream or poll), and answered from its text and the context
 * the app sent (Answers). A completed answer spends the user's credits.
 */
package com.brarenia.stub.assistant;

import static com.brarenia.stub.assistant.AssistantServer.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tasks {

    /** Pause between the steps of an answer, so that a stream shows them one by one. */
    private static final long STEP_MS = 120;
    private static final long KEEPALIVE_MS = 10_000;

    private final AssistantServer server;
    final Files files;
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private int taskSeq;
    private int messageSeq;

    Tasks(AssistantServer server) {
        this.server = server;
        this.files = new Files(server);
    }

    final class Task {
        final String taskNo;
        final String userNo;
        String title;
        final long createdAt = System.currentTimeMillis();
        long updatedAt = createdAt;
        boolean archived;
        final List<Message> messages = new ArrayList<>();
        final List<JsonObject> events = new ArrayList<>();

        Task(String taskNo, String userNo, String title) {
            this.taskNo = taskNo;
            this.userNo = userNo;
            this.title = title;
        }

        Message active() {
            for (Message m : messages) if (m.isActive()) return m;
            return null;
        }

        int queued() {
            int n = 0;
            for (Message m : messages) if ("QUEUED".equals(m.status)) n++;
            return n;
        }

        long lastEventId() {
            return events.isEmpty() ? 0 : events.get(events.size() - 1).get("eventId").getAsLong();
        }

        JsonObject json() {
            synchronized (Tasks.this) {
                JsonObject o = new JsonObject();
                o.addProperty("taskNo", taskNo);
                o.addProperty("title", title);
                o.addProperty("summary", messages.isEmpty() ? "" : messages.get(messages.size() - 1).text);
                o.addProperty("status", archived ? "ARCHIVED" : "ACTIVE");
                Message active = active();
                if (active != null) o.addProperty("activeMessageNo", active.messageNo);
                o.addProperty("createdAt", createdAt);
                o.addProperty("updatedAt", updatedAt);
                o.addProperty("queuedCount", queued());
                return o;
            }
        }
    }

    final class Message {
        final String messageNo;
        final Task task;
        final long seq;
        final String text;
        final String depth;
        final String locale;
        final List<Files.Stored> attachments;
        final long createdAt = System.currentTimeMillis();
        String status = "QUEUED";
        double progress;
        Answers.Answer answer;
        int estimatedCredits;
        Integer actualCredits;
        String feedback;

        Message(String messageNo, Task task, long seq, String text, String depth, String locale,
                List<Files.Stored> attachments) {
            this.messageNo = messageNo;
            this.task = task;
            this.seq = seq;
            this.text = text;
            this.depth = depth;
            this.locale = locale;
            this.attachments = attachments;
        }

        boolean isActive() {
            return "QUEUED".equals(status) || "RUNNING".equals(status);
        }

        JsonObject json() {
            synchronized (Tasks.this) {
                JsonObject o = new JsonObject();
                o.addProperty("messageNo", messageNo);
                o.addProperty("taskNo", task.taskNo);
                o.addProperty("seq", seq);
                o.addProperty("text", text);
                o.addProperty("depth", depth);
                o.addProperty("createdAt", createdAt);
                o.addProperty("status", status);
                o.addProperty("progress", progress);
                JsonArray files = new JsonArray();
                for (Files.Stored f : attachments) files.add(f.json());
                o.add("attachments", files);
                o.addProperty("estimatedCredits", estimatedCredits);
                if (actualCredits != null) o.addProperty("actualCredits", actualCredits);
                if (feedback != null) o.addProperty("feedback", feedback);
                if (answer != null) {
                    o.addProperty("resultContent", answer.markdown);
                    o.addProperty("resultBlocksJson", answer.blocks.toString());
                    o.addProperty("resultJson", answer.result.toString());
                }
                return o;
            }
        }
    }

    synchronized Task task(Accounts.User user, String taskNo) {
        Task t = tasks.get(taskNo);
        if (t == null || t.archived || !t.userNo.equals(user.userNo)) throw refuse(5001, "no such task");
        return t;
    }

    synchronized Message message(Accounts.User user, String taskNo, String messageNo) {
        for (Message m : task(user, taskNo).messages) if (m.messageNo.equals(messageNo)) return m;
        throw refuse(5002, "no such message");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Queues a question; the user must hold the credits needed to start planning. */
    JsonObject post(Accounts.User user, JsonObject in) {
        String text = str(in, "text");
        if (text == null || text.trim().isEmpty()) throw refuse(1001, "text is needed");
        if (text.length() > 8000) throw refuse(5005, "the text is too long");
        List<Files.Stored> attached = new ArrayList<>();
        if (in.has("attachments")) {
            for (JsonElement e : in.getAsJsonArray("attachments")) attached.add(files.ready(user, e.getAsString()));
        }
        int min = server.catalog.credit("minCreditsToStartPlanning");
        if (user.balance() < min) {
            JsonObject data = new JsonObject();
            data.addProperty("balance", user.balance());
            data.addProperty("missingCredits", min - user.balance());
            data.addProperty("minCreditsToStartPlanning", min);
            data.addProperty("phase", "BEFORE_PLANNING");
            throw new AssistantServer.Refusal(3001, 200, "not enough credits", data);
        }
        Message m;
        synchronized (this) {
            Task task = str(in, "taskNo") != null ? task(user, str(in, "taskNo"))
                    : newTask(user, text);
            m = add(task, text, str(in, "depth"), str(in, "locale"), attached);
        }
        return accepted(m);
    }

    private Task newTask(Accounts.User user, String text) {
        String title = text.trim().split("\n")[0];
        Task task = new Task("T" + (++taskSeq), user.userNo, title.length() > 60 ? title.substring(0, 60) : title);
        tasks.put(task.taskNo, task);
        return task;
    }

    private Message add(Task task, String text, String depth, String locale, List<Files.Stored> attached) {
        Message m = new Message("M" + (++messageSeq), task, task.messages.size() + 1, text.trim(),
                "DEEP".equals(depth) ? "DEEP" : "AUTO", locale, attached);
        int cost = server.catalog.credit("perAnswer") + attached.size() * server.catalog.credit("perAttachment");
        m.estimatedCredits = "DEEP".equals(m.depth) ? cost * server.catalog.credit("deepFactor") : cost;
        task.messages.add(m);
        task.updatedAt = System.currentTimeMillis();
        server.background(() -> work(m));
        return m;
    }

    private JsonObject accepted(Message m) {
        synchronized (this) {
            JsonObject o = new JsonObject();
            o.addProperty("taskNo", m.task.taskNo);
            o.addProperty("messageNo", m.messageNo);
            o.addProperty("seq", m.seq);
            o.addProperty("status", m.status);
            o.addProperty("queuedAhead", m.task.queued() - 1);
            return o;
        }
    }

    /** A question that a topic or an asset screen opens, asked in a new task. */
    JsonObject deepDive(Accounts.User user, String taskKey, JsonObject in) {
        String text = "Deep dive into the " + server.catalog.topicTitle(taskKey)
                + (str(in, "text") != null ? ": " + str(in, "text") : ".");
        in.addProperty("text", text);
        in.remove("taskNo");
        return taskOnly(post(user, in));
    }

    JsonObject analyze(Accounts.User user, String slug, JsonObject in) {
        JsonObject asset = server.catalog.asset(slug);
        if (asset == null) throw refuse(1404, "no such asset");
        if (str(in, "text") == null) in.addProperty("text", "Analyze " + asset.get("name").getAsString() + ".");
        in.remove("taskNo");
        return taskOnly(post(user, in));
    }

    private static JsonObject taskOnly(JsonObject accepted) {
        JsonObject o = new JsonObject();
        o.add("taskNo", accepted.get("taskNo"));
        return o;
    }

    synchronized JsonArray list(Accounts.User user, int page, int pageSize) {
        List<Task> mine = new ArrayList<>();
        for (Task t : tasks.values()) if (!t.archived && t.userNo.equals(user.userNo)) mine.add(0, t);
        mine.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < Math.min(mine.size(), from + pageSize); i++) out.add(mine.get(i).json());
        return out;
    }

    synchronized JsonObject rename(Accounts.User user, String taskNo, JsonObject in) {
        Task t = task(user, taskNo);
        if (str(in, "title") == null || str(in, "title").trim().isEmpty()) throw refuse(1001, "title is needed");
        t.title = str(in, "title").trim();
        t.updatedAt = System.currentTimeMillis();
        return t.json();
    }

    synchronized JsonObject archive(Accounts.User user, String taskNo) {
        Task t = task(user, taskNo);
        for (Message m : t.messages) if (m.isActive()) finish(m, "CANCELLED");
        t.archived = true;
        return new JsonObject();
    }

    synchronized JsonArray messages(Accounts.User user, String taskNo, int afterSeq, int limit) {
        JsonArray out = new JsonArray();
        for (Message m : task(user, taskNo).messages) {
            if (m.seq > afterSeq && out.size() < limit) out.add(m.json());
        }
        return out;
    }

    synchronized JsonObject cancel(Accounts.User user, String taskNo, String messageNo) {
        Message m = message(user, taskNo, messageNo);
        if (!m.isActive()) throw refuse(5004, "the message has ended");
        finish(m, "CANCELLED");
        return m.json();
    }

    /** A cancelled question is asked again; the credits rule is that of a new question. */
    JsonObject retry(Accounts.User user, String taskNo, String messageNo) {
        Message old = message(user, taskNo, messageNo);
        if (old.isActive()) throw refuse(5004, "the message is still running");
        JsonObject in = new JsonObject();
        in.addProperty("text", old.text);
        in.addProperty("taskNo", taskNo);
        in.addProperty("depth", old.depth);
        JsonArray attached = new JsonArray();
        for (Files.Stored f : old.attachments) attached.add(f.attachmentNo);
        in.add("attachments", attached);
        return post(user, in);
    }

    synchronized JsonObject feedback(Accounts.User user, String taskNo, String messageNo, JsonObject in) {
        Message m = message(user, taskNo, messageNo);
        String vote = str(in, "vote");
        m.feedback = "UP".equals(vote) || "DOWN".equals(vote) ? vote : null;
        return m.json();
    }

    // ---- working an answer ----

    private synchronized void event(Message m, String type, String stage, JsonObject payload) {
        JsonObject e = new JsonObject();
        e.addProperty("eventId", m.task.lastEventId() + 1);
        e.addProperty("messageNo", m.messageNo);
        e.addProperty("taskNo", m.task.taskNo);
        e.addProperty("eventType", type);
        e.addProperty("status", m.status);
        if (stage != null) e.addProperty("stage", stage);
        e.addProperty("progress", m.progress);
        e.addProperty("eventIndex", m.task.events.size());
        if (payload != null) e.addProperty("payloadJson", payload.toString());
        m.task.events.add(e);
        m.task.updatedAt = System.currentTimeMillis();
        notifyAll();
    }

    private void finish(Message m, String status) {
        m.status = status;
        event(m, status, null, null);
    }

    /** Runs one step unless the message was cancelled meanwhile; false stops the work. */
    private boolean step(Message m, double progress, String type, String stage, JsonObject payload) {
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        synchronized (this) {
            if (!m.isActive()) return false;
            m.status = "RUNNING";
            m.progress = progress;
            event(m, type, stage, payload);
            return true;
        }
    }

    private static JsonObject payload(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Number) o.addProperty((String) keyValues[i], (Number) v);
            else o.addProperty((String) keyValues[i], String.valueOf(v));
        }
        return o;
    }

    private void work(Message m) {
        synchronized (this) {
            // One message of a task runs at a time, in order.
            while (m.isActive() && m.task.active() != m) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        Answers.Answer answer = Answers.answer(server.catalog, m.text, m.locale, m.depth, m.attachments);
        if (!step(m, 0.1, "STAGE", "PLANNED", payload("estimatedCredits", m.estimatedCredits))) return;
        if (!step(m, 0.2, "STAGE", "EXECUTING", null)) return;
        int nodes = answer.steps.size();
        for (int i = 0; i < nodes; i++) {
            String node = "n" + (i + 1);
            if (!step(m, 0.2 + 0.7 * i / nodes, "NODE_STARTED", null,
                    payload("nodeId", node, "workflowId", answer.steps.get(i)))) return;
            if (!step(m, 0.2 + 0.7 * (i + 1) / nodes, "NODE_FINISHED", null,
                    payload("nodeId", node, "workflowId", answer.steps.get(i), "status", "DONE"))) return;
            if (!step(m, 0.2 + 0.7 * (i + 1) / nodes, "PROGRESS", null, payload("nodes", nodes, "finished", i + 1))) return;
        }
        Accounts.User user;
        synchronized (this) {
            if (!m.isActive()) return;
            user = server.accounts.owner(m.task.userNo);
            m.answer = answer;
            m.actualCredits = m.estimatedCredits;
            m.progress = 1.0;
        }
        user.book("TASK_CHARGE", -m.estimatedCredits, m.task.taskNo);
        synchronized (this) {
            finish(m, "COMPLETED");
        }
    }

    // ---- event stream and poll ----

    /**
     * The task's event stream: a snapshot, then each event after the client's Last-Event-ID as it
     * comes, with keepalive comments while a message runs, and "done" once nothing is left to run.
     */
    void stream(AssistantServer.Call call, Accounts.User user) throws IOException {
        Task task = task(user, call.at(1));
        long cursor;
        try {
            cursor = Long.parseLong(String.valueOf(call.header("Last-Event-ID")).trim());
        } catch (NumberFormatException e) {
            cursor = 0;
        }
        call.exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        call.exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        call.exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = call.exchange.getResponseBody()) {
            JsonObject snapshot = new JsonObject();
            synchronized (this) {
                Message active = task.active();
                snapshot.addProperty("resumeFrom", cursor);
                snapshot.addProperty("lastEventId", task.lastEventId());
                if (active != null) {
                    snapshot.addProperty("activeMessageNo", active.messageNo);
                    snapshot.addProperty("activeMessageStatus", active.status);
                }
                snapshot.addProperty("queuedCount", task.queued());
            }
            write(out, "event: snapshot\ndata: " + snapshot + "\n\n");
            // A cursor past the task's last event: the app starts again from 0.
            if (cursor > task.lastEventId()) return;
            while (true) {
                List<JsonObject> next = new ArrayList<>();
                boolean running;
                synchronized (this) {
                    for (JsonObject e : task.events) if (e.get("eventId").getAsLong() > cursor) next.add(e);
                    running = task.active() != null;
                    if (next.isEmpty() && running) {
                        try {
                            wait(KEEPALIVE_MS);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                if (next.isEmpty() && !running) break;
                StringBuilder frames = new StringBuilder();
                for (JsonObject e : next) {
                    cursor = e.get("eventId").getAsLong();
                    frames.append("id: ").append(cursor).append("\ndata: ").append(e).append("\n\n");
                }
                write(out, frames.length() > 0 ? frames.toString() : ": keepalive\n\n");
            }
            write(out, "event: done\ndata: {}\n\n");
        } catch (IOException closedByClient) {
            // The app went away; its next connection resumes from its cursor.
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    synchronized JsonObject poll(Accounts.User user, String taskNo, long after, int limit) {
        Task task = task(user, taskNo);
        JsonArray events = new JsonArray();
        boolean more = false;
        for (JsonObject e : task.events) {
            if (e.get("eventId").getAsLong() <= after) continue;
            if (events.size() < limit) events.add(e);
            else more = true;
        }
        JsonObject o = new JsonObject();
        o.add("events", events);
        Message active = task.active();
        o.addProperty("terminal", active == null && !more);
        if (active != null) o.addProperty("activeMessageStatus", active.status);
        return o;
    }
}
