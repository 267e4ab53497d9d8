/*
 * Part of the assistant server's stand-in (see AssistantServer): message attachments. The app
 * announces a file (init), puts its bytes to the upload URL given, completes it, and later reads it
 * back through a download URL. The limits and allowed types are those of assistant-data.json.
 */
package com.brarenia.stub.assistant;

import static com.brarenia.stub.assistant.AssistantServer.refuse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Files {

    private final AssistantServer server;
    private final Map<String, Stored> files = new HashMap<>();
    private int seq;

    Files(AssistantServer server) {
        this.server = server;
    }

    static final class Stored {
        String attachmentNo;
        String userNo;
        String fileName;
        String contentType;
        long size;
        byte[] bytes;
        boolean complete;

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("attachmentNo", attachmentNo);
            o.addProperty("fileName", fileName);
            o.addProperty("contentType", contentType);
            o.addProperty("size", size);
            return o;
        }

        boolean isText() {
            String name = fileName.toLowerCase(Locale.ROOT);
            return contentType.startsWith("text/") || name.endsWith(".txt") || name.endsWith(".md")
                    || name.endsWith(".csv") || name.endsWith(".json");
        }
    }

    private static boolean listed(JsonObject upload, String key, String value) {
        for (JsonElement e : upload.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    synchronized JsonObject init(Accounts.User user, JsonObject in) {
        JsonObject upload = server.catalog.upload();
        String name = in.has("fileName") ? in.get("fileName").getAsString() : "file";
        String type = in.has("contentType") ? in.get("contentType").getAsString() : "application/octet-stream";
        long size = in.has("size") ? in.get("size").getAsLong() : 0;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : "";
        // As the app decides: a type or an extension of the lists lets a file in.
        if (!listed(upload, "allowedContentTypes", type.split(";")[0].trim()) && !listed(upload, "allowedExtensions", ext)) {
            throw refusal("unsupported");
        }
        if (size > upload.get("maxFileSize").getAsLong()) throw refusal("tooLarge");
        Stored f = new Stored();
        f.attachmentNo = "F" + (++seq);
        f.userNo = user.userNo;
        f.fileName = name;
        f.contentType = type;
        f.size = size;
        files.put(f.attachmentNo, f);
        JsonObject o = new JsonObject();
        o.addProperty("attachmentNo", f.attachmentNo);
        o.addProperty("uploadUrl", "/attachments/" + f.attachmentNo + "/content");
        o.addProperty("uploadMethod", "PUT");
        return o;
    }

    private static AssistantServer.Refusal refusal(String reason) {
        JsonObject data = new JsonObject();
        data.addProperty("reason", reason);
        return new AssistantServer.Refusal(1002, 200, "the file is refused: " + reason, data);
    }

    synchronized Stored own(Accounts.User user, String no) {
        Stored f = files.get(no);
        if (f == null || !f.userNo.equals(user.userNo)) throw refuse(1404, "no such attachment");
        return f;
    }

    synchronized void upload(Accounts.User user, String no, byte[] bytes) {
        Stored f = own(user, no);
        if (bytes.length > server.catalog.upload().get("maxFileSize").getAsLong()) {
            throw new AssistantServer.Refusal(1002, 413, "too large", null);
        }
        f.bytes = bytes;
        f.size = bytes.length;
    }

    synchronized JsonObject complete(Accounts.User user, String no) {
        Stored f = own(user, no);
        if (f.bytes == null) throw refuse(1002, "nothing was uploaded");
        f.complete = true;
        return f.json();
    }

    synchronized JsonObject downloadUrl(Accounts.User user, String no) {
        Stored f = own(user, no);
        JsonObject o = new JsonObject();
        o.addProperty("url", "/attachments/" + f.attachmentNo + "/content");
        return o;
    }

    synchronized Stored content(Accounts.User user, String no) {
        Stored f = own(user, no);
        if (f.bytes == null) throw refuse(1404, "nothing was uploaded");
        return f;
    }

    synchronized JsonObject delete(Accounts.User user, String no) {
        files.remove(own(user, no).attachmentNo);
        return new JsonObject();
    }

    /** A completed attachment of the user, for a message that names it. */
    synchronized Stored ready(Accounts.User user, String no) {
        Stored f = own(user, no);
        if (!f.complete) throw refuse(1002, "attachment " + no + " is not complete");
        return f;
    }
}
