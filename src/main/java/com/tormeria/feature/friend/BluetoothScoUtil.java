package com.tormeria.feature.friend;

import android.content.Context;
import android.media.AudioManager;

import com.tormeria.common.utils.ScoControl;

/**
 * Opens and closes the Bluetooth SCO link that a voice message is recorded over (RecordHelper),
 * through the app's ScoControl.
 */
public class BluetoothScoUtil {

    public interface IBluetoothConnectListener {
        void onError(String error);

        void onSuccess();
    }

    private static BluetoothScoUtil instance;
    private final AudioManager audioManager;

    private BluetoothScoUtil(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized BluetoothScoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothScoUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void openSco(IBluetoothConnectListener listener) {
        if (!audioManager.isBluetoothScoAvailableOffCall()) {
            listener.onError("bluetooth sco not available");
            return;
        }
        ScoControl.startBluetoothSco();
        listener.onSuccess();
    }

    public void closeSco() {
        ScoControl.stopBluetoothSco();
    }
}
