/*
 * Process-wide client endpoint that opens the client-address socket through MessengerSocket, and
 * sends every outgoing message only to the server address. Calling init does not start listening;
 * that begins only when startListening is called.
 */
package com.dravavio.comm.module.messenger;

public class MessengerClient extends MessengerSocket {
    protected static String TAG = "MessengerClient";


    private static MessengerClient sMessengerClient;

    public static MessengerClient getInstance() {
        if (sMessengerClient == null) {
            synchronized (MessengerClient.class) {
                if (sMessengerClient == null) {
                    sMessengerClient = new MessengerClient();
                }
            }
        }

        return sMessengerClient;
    }


    public void init() {
        super.init(MessengerConst.CLIENT_ADDRESS, "threadMessengerClient", true);

    }

    public void startListening() {
        // Skips starting a second listener thread once a running one has set isStartListener.
        if (!isStartListener) {
            startSocketListening();
        }
    }

    @Override
    protected void onReceiveData(byte[] header, int headerSize, byte[] data, int dataSize, String targetAddress) {

    }

    @Override
    public void sendMessage(byte[] header, int headerSize, byte[] data, int dataSize) {
        super.sendMessage(header, headerSize, data, dataSize, MessengerConst.SERVER_ADDRESS);
    }
}
