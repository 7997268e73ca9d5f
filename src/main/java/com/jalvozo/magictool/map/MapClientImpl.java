/*
 * Forwards auth and mapMonitor to the MapRequest singleton, reading client id, secret and device
 * id from the builder at call time; auth also passes the app package name from AppContext.
 */
package com.jalvozo.magictool.map;

import com.jalvozo.du.AppContext;

/**
 * @ClassName : MapClientImpl
 * @Description:     地图
 */
public class MapClientImpl implements IMapClient{

    private MapClientBuilder builder;
    public MapClientImpl(MapClientBuilder builder){
        this.builder = builder;
    }

    @Override
    public void auth(MapCallback callback) {
        MapRequest.INSTANCE.auth(builder.getClientId(),builder.getClientSecret(),AppContext.get().getPackageName(),builder.getDeviceId(),callback);
    }

    @Override
    public void mapMonitor(String yuv) {
        MapRequest.INSTANCE.mapMonitor(yuv,builder.getClientId(),builder.getClientSecret(),builder.getDeviceId());
    }
}
