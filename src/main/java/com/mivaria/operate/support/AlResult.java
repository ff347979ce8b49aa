/*
 * Immutable outcome. The type parameter carries no value, and the message is looked up from its
 * resource id only when read.
 */
package com.mivaria.operate.support;

/**
 * The outcome of a step: a code, whether it succeeded, and the string resource of its message.
 */
public class AlResult<T> {

    private final int code;
    private final boolean success;
    private final int messageRes;

    public AlResult(int code, boolean success, int messageRes) {
        this.code = code;
        this.success = success;
        this.messageRes = messageRes;
    }

    public int code() {
        return code;
    }

    public boolean success() {
        return success;
    }

    public String message() {
        // Id 0 gives an empty string, as with LoginPresenter's success result.
        return Res.getString(messageRes);
    }
}
