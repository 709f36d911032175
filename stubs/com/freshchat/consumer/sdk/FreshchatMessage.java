// Stand-in for the Freshchat SDK and its chat server, which no registry here serves.
package com.freshchat.consumer.sdk;

public class FreshchatMessage {

    private String tag;
    private String message;
    boolean fromSupport;
    boolean read;

    public FreshchatMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FreshchatMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
