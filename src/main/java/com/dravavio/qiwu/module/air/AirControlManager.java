/*
 * Gives the app one shared entry point for air-conditioner and air-cleaner commands, and forwards
 * every call unchanged to a replaceable IAirControlImpl. The holder class builds the single
 * instance the first time getInstance runs. That instance starts with the broadcast-based
 * implementation until setAirControlImpl swaps it.
 */
package com.dravavio.qiwu.module.air;

public class AirControlManager implements IAirControlManager{

    private static class AirControlManagerHolder {
        private static AirControlManager sInstance = new AirControlManager();
    }

    public static AirControlManager getInstance() {
        return AirControlManagerHolder.sInstance;
    }

    /**
     * This is created together with the singleton, so the default implementation reads its
     * application context during the first getInstance call.
     */
    private IAirControlImpl mAirControlImpl = new HsaeAirControlImpl();

    public void setAirControlImpl(IAirControlImpl airControlImpl) {
        // A null argument is ignored, so the delegate that every forwarding method uses is never
        // null.
        if(airControlImpl != null) {
            mAirControlImpl = airControlImpl;
        }
    }

    @Override
    public void openAir() {
        mAirControlImpl.openAir();
    }

    @Override
    public void closeAir() {
        mAirControlImpl.closeAir();
    }

    @Override
    public void openAirClean() {
        mAirControlImpl.openAirClean();
    }

    @Override
    public void closeAirClean() {
        mAirControlImpl.closeAirClean();
    }

    @Override
    public void changeAirMode(String name) {
        mAirControlImpl.changeAirMode(name);
    }

    @Override
    public void changeAirflow(String name) {
        mAirControlImpl.changeAirflow(name);
    }

    @Override
    public void speedChange(int speed) {
        mAirControlImpl.speedChange(speed);
    }

    @Override
    public void setTemperature(int temperature) {
        mAirControlImpl.setTemperature(temperature);
    }

    @Override
    public void setWindSpeedUp() {
        mAirControlImpl.setWindSpeedUp();
    }

    @Override
    public void setWindSpeedDown() {
        mAirControlImpl.setWindSpeedDown();
    }

    @Override
    public void setACTempUp(int degree) {
        mAirControlImpl.setACTempUp(degree);
    }

    @Override
    public void setACTempDown(int degree) {
        mAirControlImpl.setACTempDown(degree);
    }

}
