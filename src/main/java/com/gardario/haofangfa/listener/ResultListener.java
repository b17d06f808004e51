/*
 * Result callbacks keyed by type: a result, or an error with code.
 */
package com.gardario.haofangfa.listener;

public interface ResultListener {
    void onResult(int resultType, Object result);

    void onResultError(int resultType, String error, Object errorCode);
}
