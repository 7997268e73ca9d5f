// Stand-in for React Native's com.facebook.react.JSEngineResolutionAlgorithm (React Native is not
// served): which JavaScript engine a host asks for.
package com.facebook.react;

public enum JSEngineResolutionAlgorithm {
    JSC,
    HERMES
}
