/*
 * Map client contract: auth reports its result through a callback, and mapMonitor sends a yuv
 * string.
 */
package com.jalvozo.magictool.map;

import com.jalvozo.du.IClient;

/**
 * @ClassName : IMapClient
 * @Description: 基础能力
 */
public interface IMapClient extends IClient {

    void auth(MapCallback callback);
    void mapMonitor(String yuv);
}
