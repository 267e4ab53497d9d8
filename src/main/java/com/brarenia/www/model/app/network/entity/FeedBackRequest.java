package com.brarenia.www.model.app.network.entity;

public class FeedBackRequest {

    private String content;
    private String contact;

    public FeedBackRequest(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }
}
