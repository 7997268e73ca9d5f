/*
 * Carries raw byte frames both ways over one TCP socket. connect starts a ConnectThread, which
 * opens the socket and starts a WriteThread that sends queued byte arrays in order and a
 * ReadThread that unpacks received bytes into TransmissionUnpacked items for the receiver. The
 * socket, stream and thread fields are shared, and ConnectThread and disconnect coordinate through
 * the channel's monitor and a cancelled flag, so a connect that is cancelled while opening gives
 * up its new socket. A failing worker reports (0, 3), and a connect that throws reports (0, 2).
 */
package com.telrolin.iot.smartsdk.core.channel;

import android.os.NetworkOnMainThreadException;

import com.telrolin.iot.smartsdk.core.callback.OnStateChanged;
import com.telrolin.iot.smartsdk.core.callback.OnTransmissionReceiver;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;
import com.telrolin.iot.smartsdk.core.pack.TransmissionPacked;
import com.telrolin.iot.smartsdk.core.pack.TransmissionUnpacked;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class TcpChannel {
    private static final int FIFO_SIZE = 2048;

    private static final String TAG = "TcpChannel";

    private String ip = "192.168.0.1";
    private int port = 7150;
    private Socket tcpSocket = null;

    /**
     * Holds at most 5000 entries; offer never blocks, so when the queue is full a frame is dropped
     * with only a log line.
     */
    private final ArrayBlockingQueue<byte[]> writeQueue = new ArrayBlockingQueue<byte[]>(5000);
    private WriteThread mWriteThread = null;
    private ReadThread mReadThread = null;
    /**
     * Kept so that disconnect can flag a connect still in progress as cancelled; it is read and
     * written under this object's lock.
     */
    private ConnectThread mConnectThread = null;
    private InputStream tcpInputStream = null;
    private OutputStream tcpOutputStream = null;

    private OnStateChanged onStateChanged = null;
    private OnTransmissionReceiver onTransmissionReceiver = null;

    public TcpChannel(String ip, int port, OnStateChanged onStateChanged, OnTransmissionReceiver onTransmissionReceiver) {
        this.ip = ip;
        this.port = port;
        this.onStateChanged = onStateChanged;
        this.onTransmissionReceiver = onTransmissionReceiver;
    }

    public void stateChanged(int newState, int error) {
        printD("onStateChanged newState: " + newState);
        if ( onStateChanged == null) {
            return ;
        }
        onStateChanged.onStateChanged(newState, error);
    }

    /**
     * connect
     * Connect server
     *
     * @return none
     */
    public void connect() {
        ConnectThread t = new ConnectThread();
        // Published under the same lock that disconnect uses to cancel, so a disconnect right
        // after connect sees this thread.
        synchronized (this) {
            mConnectThread = t;
        }
        t.start();
        stateChanged(1, 0);
        try {
            // Waits at most 500 ms; the connect result reaches callers only through stateChanged.
            t.join(500);
        } catch (InterruptedException e) {
            stateChanged(0, 2);
            e.printStackTrace();
            return;
        }
    }

    /**
     * write
     * Write data to the tcp server
     *
     * @param transmissionPacker
     * @return none
     */
    public void write(TransmissionPacked transmissionPacker) {
        // Packing happens on the caller's thread, and only the resulting bytes are queued.
        byte[] data = transmissionPacker.pack();
        printD("write transmissionPacker: " + data.length);
        write(data);
    }

    public void write(byte[] data) {
        boolean bret = writeQueue.offer(data);
        if (!bret) {
            printD("Queue buffer full");
            return;
        }
    }

    /**
     * disconnect
     * Disconnect server
     */
    public int disconnect() {
        printD("close write thread +++");

        // Only flags the connect thread; that thread checks the flag under the same lock before
        // and after opening its socket, and it closes a socket opened meanwhile instead of keeping
        // it.
        synchronized (this) {
            if (mConnectThread != null) {
                mConnectThread.cancelled = true;
                mConnectThread = null;
            }
        }

        stateChanged(3, 0);

        if (tcpInputStream != null) {
            try {
                tcpInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tcpInputStream = null;
        }
        if (tcpOutputStream != null) {
            try {
                tcpOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tcpOutputStream = null;
        }
        if (tcpSocket != null) {
            try {
                tcpSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tcpSocket = null;
        }

        // Interrupt wakes a writer blocked in take; every exiting writer reports (0, 3) before the
        // final (0, 0) below.
        if (mWriteThread != null) {
            mWriteThread.close();
            mWriteThread.interrupt();
            try {
                mWriteThread.join(500); //must wait for end
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWriteThread = null;
        }

        printD("close write thread ---");

        printD("close read thread +++");

        if (mReadThread != null) {
            mReadThread.close();
            mReadThread.interrupt();
            try {
                mReadThread.join(500);//must wait for end
            } catch (Exception e) {
                e.printStackTrace();
            }
            mReadThread = null;
        }

        writeQueue.clear();

        printD("close read thread ---");

        stateChanged(0, 0);

        return 0;
    }

    private void printD(String msg) {
        BKSmartLog.INSTANCE.d(TAG,msg);
    }

    /**
     * Runs under the channel lock when either worker has died: it closes the old socket and
     * discards the streams and workers so that the connect which follows builds a new set. The old
     * reader is only flagged; closing its socket is what ends its blocking read.
     */
    private void releaseStale() {
        if (tcpSocket != null) {
            try {
                tcpSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        tcpSocket = null;
        tcpInputStream = null;
        tcpOutputStream = null;
        if (mWriteThread != null) {
            mWriteThread.close();
            mWriteThread.interrupt();
            try {
                mWriteThread.join(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mWriteThread = null;
        }
        if (mReadThread != null) {
            mReadThread.close();
            mReadThread = null;
        }
    }

    class ConnectThread extends Thread {
        boolean ret = false;
        volatile boolean cancelled = false;
        public void run() {
            stateChanged(1, 0);
            try {
                boolean needSocket;
                synchronized (TcpChannel.this) {
                    if (cancelled) {
                        return;
                    }
                    // A dead worker means the connection is broken even when tcpSocket is still
                    // set, so everything is torn down first.
                    if ((mWriteThread != null && !mWriteThread.isAlive())
                            || (mReadThread != null && !mReadThread.isAlive())) {
                        releaseStale();
                    }
                    needSocket = tcpSocket == null;
                }
                // The blocking socket open runs outside the lock so that disconnect is not held up
                // while it waits.
                Socket socket = null;
                if (needSocket) {
                    printD("IP: " + ip + " Port: " + port);
                    socket = new Socket(ip, port);
                }

                synchronized (TcpChannel.this) {
                    // A disconnect during the open wins: the new socket is closed and run returns
                    // before any state report, so neither (2, 0) nor (0, 2) follows the cancel.
                    if (cancelled) {
                        if (socket != null) {
                            socket.close();
                        }
                        return;
                    }
                    if (socket != null) {
                        tcpSocket = socket;
                        tcpInputStream = tcpSocket.getInputStream();
                        tcpOutputStream = tcpSocket.getOutputStream();
                    }

                    if (mWriteThread == null) {
                        mWriteThread = new WriteThread();
                        mWriteThread.start();
                    }

                    if (mReadThread == null) {
                        mReadThread = new ReadThread();
                        mReadThread.start();
                    }
                    ret = true;
                    stateChanged(2, 0);
                }
            } catch (NetworkOnMainThreadException e) {
                e.printStackTrace();
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!ret) {
                stateChanged(0, 2);
            }
        }
    }

    class WriteThread extends Thread {
        private boolean running = true;

        @Override
        public void run() {
            printD("Start WriteThread");
            while (running) {
                try {
                    byte[] data = writeQueue.take();
                    if (data == null) {
                        printD("WriteThread unknown data");
                        continue;
                    }

                    tcpOutputStream.write(data);
                    printD("WriteThread send data complete");
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            writeQueue.clear();
            // Reported whenever the writer exits, including a normal stop by disconnect.
            stateChanged(0, 3);
            this.running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public void close() {
            this.running = false;
        }
    }

    class ReadThread extends Thread {
        private boolean running = true;
        byte[] remain = new byte[0];
        public void run() {
            printD("Start ReadThread");
            while (running) {
                try {
                    byte[] buffer = new byte[FIFO_SIZE];
                    // At end of stream read returns -1, so the allocation below throws and the
                    // loop ends through the catch with (0, 3).
                    int byteCount = tcpInputStream.read(buffer);
                    byte[] data = new byte[byteCount];
                    System.arraycopy(buffer, 0, data, 0, byteCount);
                    onDataReceiver(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    stateChanged(0, 3);
                    break;
                }
            }

            this.running = false;
        }

        public void onDataReceiver(byte[] data) {

            // Without a receiver the chunk is discarded before unpacking, so remain does not take
            // it in.
            if (onTransmissionReceiver == null) {
                printD("onTransmissionReceiver is null");
                return;
            }

            List<TransmissionUnpacked> mList = new ArrayList<TransmissionUnpacked>();

            // remain carries across reads: it goes in with each new chunk and is replaced by what
            // unpack returns.
            remain = TransmissionUnpacked.unpack(mList, remain, data);

            for (int index = 0; index < mList.size(); index++) {
                onTransmissionReceiver.onComplete(mList.get(index));
            }
        }

        public boolean isRunning() {
            return running;
        }

        public void close() {
            this.running = false;
        }
    }
}
