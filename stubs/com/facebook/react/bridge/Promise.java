// Stand-in for React Native's com.facebook.react.bridge.Promise (React Native is not served): the
// answer a native method gives back to JavaScript, a value or an error.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, String message, Throwable throwable);
}
