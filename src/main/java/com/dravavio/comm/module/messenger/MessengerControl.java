/*
 * Routes log text from any process to the service process over the messenger sockets. In any
 * process, saveLog wraps the text with a two-byte prefix plus a JSON MessageHeader and sends it
 * through MessengerClient. In the service process, init registers a listener for type 0 with
 * MessengerServer. That listener decodes the header on the socket thread and hands the message to
 * this class's own HandlerThread, where onHandleMessage passes the text to LogManger. isService
 * must be true before init is called, or the server side never starts.
 */
package com.dravavio.comm.module.messenger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.dravavio.comm.module.log.LogManger;
import com.dravavio.comm.module.messenger.bean.MessageHeader;
import com.dravavio.comm.util.GsonUtil;

public class MessengerControl implements IMessengerControl {

    /**
     * Carries a decoded header and its payload from the server's receive thread to this class's
     * handler thread.
     */
    private static class ProcessMessage {
        MessageHeader header;
        byte[] data;
        int headerSize;
        int dataSize;

        public MessageHeader getHeader() {
            return header;
        }

        public void setHeader(MessageHeader header) {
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
    }


    private static final String TAG = "MessengerControl";

    /**
     * Value of header byte 0 meaning that everything after byte 1 is JSON.
     */
    private static final byte HEADER_FORMAT_TYPE_JSON = 0;
    /**
     * Header byte 1 and the MessageHeader action; 0 selects the log path and doubles as the
     * MessengerServer listener key and Message.what.
     */
    public static final byte HEADER_TYPE_LOG = 0;


    /**
     * 标记是服务进程
     */
    public static boolean isService;
    private static IMessengerControl sMessengerControl;
    private ServerMsgListener mServerMsgListener;

    public static IMessengerControl getInstance() {
        if (sMessengerControl == null) {
            synchronized (MessengerControl.class) {
                if (sMessengerControl == null) {
                    sMessengerControl = new MessengerControl();
                }
            }
        }
        return sMessengerControl;
    }

    private final HandlerThread messengerThread;
    private final Handler mHandler;

    /**
     * The client socket is set up in every process so saveLog can send from anywhere, and received
     * messages are handled on messengerThread, not on the socket thread.
     */
    private MessengerControl() {
        MessengerClient.getInstance().init();
        messengerThread = new HandlerThread("messengerThread");
        messengerThread.start();
        mHandler = new Handler(messengerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                onHandleMessage(msg);
            }
        };
    }

    @Override
    public void init() {
        // Only the service process opens the server socket; other processes just send.
        if (!isService) return;
        MessengerServer.getInstance().init();
        mServerMsgListener = new ServerMsgListener();
        MessengerServer.getInstance().addMsgListener(HEADER_TYPE_LOG, mServerMsgListener);
    }

    private class ServerMsgListener implements MessengerServer.IMsgListener {

        @Override
        public void onMessage(int listener, byte[] header, int headerSize, byte[] data, int dataSize, String targetAddr) {
            MessageHeader messageHeader = null;
            // Layout from saveLog is format byte, type byte, then JSON, so a 20-byte header yields
            // an 18-byte JSON string read from offset 2. For any other format, messageHeader stays
            // null and onHandleMessage later drops the message.
            byte headerFormatType = header[0];
            if (headerFormatType == HEADER_FORMAT_TYPE_JSON) {
                messageHeader = GsonUtil.fromJson(new String(header, 2, headerSize - 2), MessageHeader.class);
            }

            ProcessMessage obj = new ProcessMessage();
            obj.setHeader(messageHeader);
            obj.setHeaderSize(headerSize);
            obj.setData(data);
            obj.setDataSize(dataSize);

            Message msg = Message.obtain();
            msg.what = listener;
            msg.obj = obj;
            // Moves decoding results and the LogManger call off the socket receive thread.
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void saveLog(String logInfo) {
        // A JSON body of N bytes becomes an N + 2 byte header [0, 0, JSON...]. The text is encoded
        // with the platform default charset, the same one that onHandleMessage decodes with.
        byte[] messageByte = getFormatTypeHeader(
                HEADER_FORMAT_TYPE_JSON,
                HEADER_TYPE_LOG,
                GsonUtil.toJson(createMessageHeader(HEADER_TYPE_LOG))
                        .getBytes());

        byte[] data = logInfo.getBytes();
        Log.i("MessengerControl", "save log");
        sendUDPMessage(messageByte, messageByte.length, data, data.length);
    }

    /**
     * Prepends the format and type bytes; with an empty body the result is just those two bytes.
     */
    private byte[] getFormatTypeHeader(byte headerType, byte type, byte[] header) {

        byte[] newHeader = new byte[header.length + 2];
        newHeader[0] = headerType;
        newHeader[1] = type;
        System.arraycopy(header, 0, newHeader, 2, header.length);

        return newHeader;
    }

    private void sendUDPMessage(byte[] header, int headerSize, byte[] object, int dataSize) {
        MessengerClient.getInstance().sendMessage(header, headerSize, object, dataSize);
    }

    private MessageHeader createMessageHeader(int actionType) {
        MessageHeader header = new MessageHeader();
        header.setAction(actionType);
        return header;
    }

    private void onHandleMessage(Message msg) {
        if (msg == null || !(msg.obj instanceof ProcessMessage)) {
            Log.i(TAG, "message is be null or obj is error data !");
            return;
        }
        if (msg.what == HEADER_TYPE_LOG) {
            ProcessMessage obj = (ProcessMessage) msg.obj;
            MessageHeader header = obj.getHeader();
            byte[] data = obj.getData();
            // Null when the format byte was not JSON.
            if (header == null) return;
            int action = header.getAction();
            if (action == HEADER_TYPE_LOG) {
                LogManger.getInstance().saveLog(new String(data));
            }
        }
    }
}
