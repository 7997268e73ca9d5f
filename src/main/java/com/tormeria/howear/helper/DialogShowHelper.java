/*
 * Lazily created singleton that only holds two public flags, which other code sets and reads to
 * track whether the band and Bluetooth earphone connect dialogs are showing; the flags themselves
 * are not synchronized.
 */
package com.tormeria.howear.helper;

public class DialogShowHelper {
    private static String TAG = DialogShowHelper.class.getSimpleName();
    private static volatile DialogShowHelper instance = null;

    private DialogShowHelper() {}
    public static DialogShowHelper getInstance() {
        if (instance == null) {
            synchronized(DialogShowHelper.class) {
                if (instance == null) {
                    instance = new DialogShowHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 追踪是否显示接入手环dialog的状态
     */
    public boolean isShowWatchConnectTip = false;

    /**
     * 追踪是否显示接入蓝牙耳机dialog的状态
     */

    public boolean isShowSoundConnectTip = false;



}
