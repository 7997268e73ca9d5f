/*
 * Service-side endpoint that listens on the server address as soon as init runs. Each reassembled
 * message goes to the listener registered for its type byte, and every sender address is
 * remembered so that sendMessage can broadcast to all of them.
 */
package com.dravavio.comm.module.messenger;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MessengerServer extends MessengerSocket {

    /**
     * Keyed by header byte 1; registering a second listener under the same key replaces the first.
     */
    private SparseArray<IMsgListener> listeners = new SparseArray<>();
    private static MessengerServer sMessengerServer;

    public static MessengerServer getInstance() {
        if (sMessengerServer == null) {
            synchronized (MessengerServer.class) {
                if (sMessengerServer == null) {
                    sMessengerServer = new MessengerServer();
                }
            }
        }

        return sMessengerServer;
    }

    /**
     * Sender addresses in first-seen order, without duplicates.
     */
    private List<String> portList;

    public void init() {
        super.init(MessengerConst.SERVER_ADDRESS, "threadMessengerServer", false);
        // Assigned before listening starts, because the receive thread adds to this list on every
        // message.
        portList = new ArrayList<>();
        if (!isStartListener) {
            startSocketListening();
        }
    }

    public void addMsgListener(int listener,
                               IMsgListener msgListener) {
        listeners.put(listener, msgListener);
    }

    @Override
    public void sendMessage(byte[] header, int headerSize, byte[] data, int dataSize) {
        // Both fields are set only by init, so nothing is sent before the server has been
        // initialized.
        if (mHandler == null) {
            Log.i(TAG, "mHandler is not init, Please check process is main process");
            return;
        }

        if (mUDPSocket == null) {
            Log.i(TAG, "mUDPSocket is not init, Please check process is main process");
            return;
        }

        for (String address : portList) {
            super.sendMessage(header, headerSize, data, dataSize, address);
        }
    }

    @Override
    protected void onReceiveData(byte[] header, int headerSize, byte[] data, int dataSize, String targetAddr) {
        if (!portList.contains(targetAddr)) {
            portList.add(targetAddr);
        }
        // The type byte is signed, so keys run from -128 to 127; messages whose type has no
        // listener are dropped.
        int listener = header[1];

        IMsgListener msgListener = listeners.get(listener);
        if (msgListener != null) {
            msgListener.onMessage(listener, header, headerSize, data, dataSize, targetAddr);
        }
    }

    public interface IMsgListener {
        void onMessage(int listener, byte[] header, int headerSize, byte[] data, int dataSize, String targetAddr);
    }
}
