// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): told whether the navigation engine started.
package com.baidu.mapapi.walknavi.adapter;

public interface IWEngineInitListener {
    void engineInitSuccess();
    void engineInitFail();
}
