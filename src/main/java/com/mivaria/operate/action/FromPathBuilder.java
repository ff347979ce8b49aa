/*
 * Joins segments with a slash placed only between them. For example, append("a") then append("b")
 * builds "a/b", and with no appends the result is an empty string.
 */
package com.mivaria.operate.action;

/**
 * Builds the trace path that tells the vending app where a request came from.
 */
public class FromPathBuilder {

    private final StringBuilder path = new StringBuilder();

    public FromPathBuilder append(String segment) {
        if (path.length() > 0) path.append('/');
        path.append(segment);
        return this;
    }

    public String build() {
        return path.toString();
    }
}
