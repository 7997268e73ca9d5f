/*
 * Declares system-control operations covering apps, Wi-Fi, Bluetooth, GPS, volume, mute,
 * luminance, screen and audio focus, plus registration of listeners for controller callbacks.
 */
package com.dravavio.qiwu.module.system;

public interface ISystemManager {

    boolean openApp(String name);

    boolean closeApp(String name);

    boolean openWifi();

    boolean closeWifi();

    boolean openBluetooth();

    boolean closeBluetooth();

    boolean openGPS();

    boolean closeGPS();

    void volume(int level);

    void volumeIncrease();

    void volumeDecrease();

    boolean mute();

    boolean cancelMute();

    int getSettingVolumeType();

    void backToHomepage();

    void luminance(int level);

    void luminanceIncrease();

    void luminanceDecrease();

    boolean openScreen();

    boolean closeScreen();

    int requestAudioFocus();

    void abandonAllAudioFocus();

    void delayedAbandonAllAudioFocus();

    void abandonAllAudioFocus(long delay);

    void abandonAudioFocus();

    void abandonAudioFocus(long delay);

    /**
     * Listeners extend the Binder Stub, so one listener object can be registered in-process or
     * passed across processes; subclasses supply the six callbacks.
     */
    abstract class OnSystemControllerListener extends IOnSystemControllerListener.Stub {

    }

    void addSystemControllerListener(OnSystemControllerListener listener);

    void removeSystemControllerListener(OnSystemControllerListener listener);
}
