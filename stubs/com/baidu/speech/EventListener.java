// Stand-in for the Baidu speech SDK (com.baidu.speech), which can't be had: see EventManagerFactory.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
