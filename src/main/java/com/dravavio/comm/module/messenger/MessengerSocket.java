/*
 * Shared UDP endpoint behind MessengerClient and MessengerServer. init creates a HandlerThread and
 * the UdpSocket, and sendMessage queues each message to that thread, where PacketUtil frames it
 * and splits it into chunks that go out one per packet. startSocketListening runs its own thread
 * that receives chunks, reassembles them per sender, splits each frame into header and data, and
 * calls the subclass's onReceiveData on that thread. close closes the socket, clears the listening
 * flag and quits the send thread.
 */
package com.dravavio.comm.module.messenger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.tordabex.udp.UdpPacket;
import com.tordabex.udp.UdpSocket;

import java.util.List;

public abstract class MessengerSocket {

    protected static String TAG = "MessengerSocket";

    private static final int WHAT_SEND_MESSAGE = 1;
    /**
     * Receive buffer size; PacketUtil never builds a chunk larger than 512 bytes, so every chunk
     * fits.
     */
    protected static final int MAX_PACKET_SIZE = 520;


    private HandlerThread messengerThread;

    protected Handler mHandler;

    protected UdpSocket mUDPSocket;

    /**
     * Set by the listener thread itself and cleared by close or when the loop ends; it is volatile
     * so the loop sees a change made on another thread.
     */
    protected volatile boolean isStartListener;

    protected void init(final String address, String threadName, boolean isClient) {

        messengerThread = new HandlerThread(threadName);
        messengerThread.start();
        mHandler = new Handler(messengerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                onHandleMessage(msg);
            }
        };

        try {
            // A repeated init keeps the existing socket but still creates a new HandlerThread and
            // Handler.
            if (mUDPSocket == null) {
                Log.i(TAG, "init socket address:" + address);
                mUDPSocket = new UdpSocket(address, isClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void sendMessage(byte[] header, int headerSize, byte[] data, int dataSize, String targetAddress) {

        if (mUDPSocket == null) {
            return;
        }

        SocketMessage message = new SocketMessage();
        message.setHeader(header);
        message.setHeaderSize(headerSize);
        message.setData(data);
        message.setDataSize(dataSize);
        message.setTargetAddress(targetAddress);
        // Callers only post here; the chunks of one message are all sent before the next queued
        // message.
        mHandler.sendMessage(createMessage(WHAT_SEND_MESSAGE, message));
    }

    protected void startSocketListening() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One buffer and one packet are reused for every receive, and the full 520 bytes
                // are passed on; PacketUtil clones whatever it keeps.
                byte[] data = new byte[MAX_PACKET_SIZE];
                UdpPacket packet = new UdpPacket(data, data.length);
                if (mUDPSocket == null) {
                    return;
                }
                Log.i(TAG, "start listener！~~~~");
                isStartListener = true;
                while (isStartListener) {
                    try {
                        mUDPSocket.receive(packet);
                        String targetAddress = packet.getAddress();
                        List<byte[]> bytes = parser(targetAddress, data, MAX_PACKET_SIZE);
                        // Null means chunks are still missing for this message or the frame failed
                        // validation.
                        if (bytes == null || bytes.size() <= 1) {
                            continue;
                        }
                        byte[] header = bytes.get(0);
                        byte[] resultData = bytes.get(1);

                        onReceiveData(header, header.length, resultData, resultData.length, packet.getAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                isStartListener = false;
            }
        }).start();
    }

    /**
     * Returns [header, data] only when this chunk completes a message from this sender.
     */
    private List<byte[]> parser(String targetAddress, byte[] data, int length) {
        byte[] buf = PacketUtil.getServerPacket(targetAddress, data, length);
        if (buf != null) {
            return PacketUtil.parserServerPacket(buf);
        } else {
            return null;
        }
    }

    private Message createMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;

        return msg;
    }


    /**
     * Runs on messengerThread. A 1,200-byte header plus data becomes a 1,206-byte frame, which at
     * 507 payload bytes per chunk goes out as chunks of 512, 512 and 197 bytes.
     */
    private void onHandleMessage(Message msg) {

        if (msg.what == WHAT_SEND_MESSAGE) {
            try {
                SocketMessage messages = (SocketMessage) msg.obj;
                byte[] header = messages.getHeader();
                byte[] data = messages.getData();
                int headerSize = messages.getHeaderSize();
                int dataSize = messages.getDataSize();
                String targetAddress = messages.getTargetAddress();
                byte[] buf = PacketUtil.getClientPacket(header, headerSize, data, dataSize);
                byte[][] bytes = PacketUtil.disperseClientPacket(buf);
                Log.i(TAG, "client send data to server. port:" + targetAddress);
                for (byte[] message : bytes) {
                    if (message.length > MAX_PACKET_SIZE) {
                        Log.e(TAG, "client data is so much");
                    }
                    UdpPacket packet = new UdpPacket(message, message.length, targetAddress);
                    if (mUDPSocket != null) {
                        mUDPSocket.send(packet);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void sendMessage(byte[] header, int headerSize, byte[] data, int dataSize);

    /**
     * Called on the listener thread with an exact-length header and data.
     */
    protected abstract void onReceiveData(byte[] header, int headerSize, byte[] data, int dataSize, String targetAddress);


    public void close() {
        if (mUDPSocket != null) {
            mUDPSocket.close();
        }
        isStartListener = false;
        if (messengerThread != null) {
            messengerThread.quit();
        }
    }

    /**
     * Holds one queued send until the handler thread picks it up.
     */
    private class SocketMessage {
        byte[] header;
        byte[] data;
        int headerSize;
        int dataSize;
        String targetAddress;

        public byte[] getHeader() {
            return header;
        }

        public void setHeader(byte[] header) {
            this.header = header;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getHeaderSize() {
            return headerSize;
        }

        public void setHeaderSize(int headerSize) {
            this.headerSize = headerSize;
        }

        public int getDataSize() {
            return dataSize;
        }

        public void setDataSize(int dataSize) {
            this.dataSize = dataSize;
        }

        public String getTargetAddress() {
            return targetAddress;
        }

        public void setTargetAddress(String targetAddress) {
            this.targetAddress = targetAddress;
        }
    }
}
