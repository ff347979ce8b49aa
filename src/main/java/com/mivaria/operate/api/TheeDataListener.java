/*
 * Login calls one of the two methods per result, with a numeric code and a text on failure.
 */
package com.mivaria.operate.api;

/**
 * How the game hears the outcome of a call.
 */
public interface TheeDataListener<T> {

    void onSuccess(T data);

    void onFailure(int code, String message);
}
