/*
 * Provides one shared GLogExcutor for the network module, tagged with the class, module and type
 * names set below. The instance lives in a static holder class, so it is built, and its GLogEntity
 * configured, when the holder class is first initialized, on the first call to getInstance or
 * first read of the public field. The private constructor means the holder's instance is the only
 * one.
 */
package com.tormeria.common.network.logger;

import com.tormeria.common.logger.core.GLogExcutor;
import com.tormeria.common.logger.core.entity.GLogEntity;

public class CommonNetworkLogger extends GLogExcutor{
    public static class CommonNetworkLoggerInstance {
        /**
         * Built once, when the JVM initializes this holder class. Any settings change must go into
         * initGLogEntity before that happens.
         */
        public static CommonNetworkLogger instance = new CommonNetworkLogger(initGLogEntity());


        /**
         * Runs before the constructor, because the finished entity is passed to super.
         */
        private static GLogEntity initGLogEntity(){
            GLogEntity gLogEntity = new GLogEntity();
            gLogEntity.initClassName("CommonNetworkLogger");
            gLogEntity.initModuleName("COMMON");
            gLogEntity.initTypeName("NET");
            gLogEntity.initDefaultLevel(1);
            gLogEntity.initJsonLevel(1);
            gLogEntity.initFormatJson(true);
            gLogEntity.initTraceCount(0);
            gLogEntity.initForceShow(false);
            gLogEntity.initShowDivide(false);
            gLogEntity.initShowAll(true);
            gLogEntity.initMaxLengthCount(3);

            return gLogEntity;
        }
    }

    /**
     * Private, so code outside this class cannot create a second logger with other settings.
     */
    private CommonNetworkLogger(GLogEntity gLogEntity) {
        super(gLogEntity);
    }

    public static CommonNetworkLogger getInstance(){
        return CommonNetworkLoggerInstance.instance;
    }
}
