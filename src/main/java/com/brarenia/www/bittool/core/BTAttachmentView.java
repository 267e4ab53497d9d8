package com.brarenia.www.bittool.core;

import org.json.JSONObject;

/** One attachment as the backend describes it (in a message, or after an upload completes). */
public final class BTAttachmentView {

    public final JSONObject raw;
    public final String attachmentNo;
    public final String fileName;
    public final String contentType;
    /** Size in bytes, null when not given. */
    public final Long size;

    public BTAttachmentView(JSONObject json) {
        raw = json;
        attachmentNo = BTJson.str(json, "attachmentNo");
        fileName = BTJson.str(json, "fileName");
        contentType = BTJson.str(json, "contentType");
        size = BTJson.lng(json, "size");
    }

    public boolean isImage() {
        return contentType != null && contentType.startsWith("image/");
    }

    /** The file name, else the attachment number. */
    public String displayName() {
        if (fileName != null && !fileName.isEmpty()) return fileName;
        return attachmentNo != null ? attachmentNo : "";
    }
}
