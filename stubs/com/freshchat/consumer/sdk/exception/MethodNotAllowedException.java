// Stand-in for the Freshchat SDK and its chat server, which no registry here serves.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
