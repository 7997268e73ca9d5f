// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): told whether the navigation engine started.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBEngineInitListener {
    void engineInitSuccess();
    void engineInitFail();
}
