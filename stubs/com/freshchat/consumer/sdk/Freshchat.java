// Stand-in for the Freshchat SDK and its chat server, which no registry here serves.
// The server's conversations live in this process. A test plays the support agent through
// receiveFromSupport and reads what the user sent with getMessages and getUserProperties.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Freshchat {

    public static final String ACTION_CONVERSATIONS = "com.freshchat.consumer.sdk.CONVERSATIONS";
    public static final String ACTION_FAQS = "com.freshchat.consumer.sdk.FAQS";
    private static final String TAG = "Freshchat";
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> properties = new HashMap<>();
    private final List<FreshchatMessage> messages = new ArrayList<>();

    public static Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
        Log.i(TAG, "init " + config.appId + " " + config.appKey + " " + config.domain);
    }

    private void checkInit() throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("Freshchat is not initialised");
        }
    }

    /**
     * restoreId is ignored here; in Freshchat it restores the user's earlier conversations.
     */
    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        checkInit();
        user.externalId = externalId;
    }

    public FreshchatUser getUser() throws MethodNotAllowedException {
        checkInit();
        return user;
    }

    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        checkInit();
        this.user = user;
    }

    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        checkInit();
        this.properties.putAll(properties);
    }

    public Map<String, String> getUserProperties() {
        return properties;
    }

    public List<FreshchatMessage> getMessages() {
        return messages;
    }

    // The agent's side: the message joins the conversation of its tag, unread.
    public void receiveFromSupport(String tag, String text) {
        FreshchatMessage message = new FreshchatMessage().setTag(tag).setMessage(text);
        message.fromSupport = true;
        messages.add(message);
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        getUnreadCountAsync(callback, null);
    }

    // Null tags count over all conversations.
    public void getUnreadCountAsync(UnreadCountCallback callback, List<String> tags) {
        int count = 0;
        for (FreshchatMessage message : messages) {
            if (message.fromSupport && !message.read && (tags == null || tags.contains(message.getTag()))) {
                count++;
            }
        }
        // The callback runs at once on the caller's thread, whereas Freshchat reports the count
        // asynchronously.
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, count);
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        // The message is only kept in this list; Freshchat sends it to the support agents.
        getInstance(context).messages.add(message);
    }

    public static void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        freshchat.user = new FreshchatUser();
        freshchat.properties.clear();
        freshchat.messages.clear();
    }

    public static void showConversations(Context context) {
        showConversations(context, new ConversationOptions());
    }

    // Opens the conversations screen and marks the shown conversations read.
    public static void showConversations(Context context, ConversationOptions options) {
        for (FreshchatMessage message : getInstance(context).messages) {
            if (options.tags == null || options.tags.contains(message.getTag())) {
                message.read = true;
            }
        }
        context.startActivity(new Intent(ACTION_CONVERSATIONS)
                .putStringArrayListExtra("tags", options.tags)
                .putExtra("title", options.title));
    }

    public static void showFAQs(Context context, FaqOptions options) {
        context.startActivity(new Intent(ACTION_FAQS).putExtras(options.extras));
    }
}
