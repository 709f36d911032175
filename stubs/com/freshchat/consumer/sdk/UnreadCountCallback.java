// Stand-in for the Freshchat SDK and its chat server, which no registry here serves.
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {

    void onResult(FreshchatCallbackStatus status, int count);
}
