package com.dravavio.qiwu.module.system;

/**
 * How the system manager (SystemManager) reaches the car or device system it runs on: apps,\n * radios, volume, brightness, audio focus and the screen. HsaeSystemControlImpl sends each to\n * the Hsae system by broadcast.
 */
public interface ISystemControlImpl {

    boolean openApp(String name);

    boolean closeApp(String name);

    boolean openWifi();

    boolean closeWifi();

    boolean openBluetooth();

    boolean closeBluetooth();

    boolean openGPS();

    boolean closeGPS();

    void volume(int type);

    void volumeIncrease();

    void volumeDecrease();

    boolean mute();

    boolean cancelMute();

    int getSettingVolumeType();

    void backToHomepage();

    void luminance(int level);

    void luminanceIncrease();

    void luminanceDecrease();

    int requestAudioFocus();

    void abandonAllAudioFocus();

    void delayedAbandonAllAudioFocus();

    void abandonAllAudioFocus(long delay);

    void abandonAudioFocus();

    void abandonAudioFocus(long delay);

    boolean openScreen();

    boolean closeScreen();

    void addSystemControllerListener(ISystemManager.OnSystemControllerListener listener);

    void removeSystemControllerListener(ISystemManager.OnSystemControllerListener listener);
}
