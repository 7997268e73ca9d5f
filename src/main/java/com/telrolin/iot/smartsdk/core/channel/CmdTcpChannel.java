/*
 * Runs a command-and-reply exchange with a TCP server over one socket that three worker threads
 * share. connect starts a ConnectThread, which opens the socket and launches a WriteThread and a
 * ReadThread. The WriteThread drains writeQueue, records each command in ackList and sends its
 * packed bytes. The ReadThread unpacks incoming events and hands each one either to the pending
 * command with the same opcode or to the notify receiver. Every state change goes out as a (state,
 * error) pair through stateChanged, and disconnect closes the socket, stops both threads and
 * empties the queue and pending list, so the next connect opens a fresh socket.
 */
package com.telrolin.iot.smartsdk.core.channel;

import com.telrolin.iot.smartsdk.core.callback.OnEventReceiver;
import com.telrolin.iot.smartsdk.core.callback.OnNotifyReceiver;
import com.telrolin.iot.smartsdk.core.callback.OnStateChanged;
import com.telrolin.iot.smartsdk.core.callback.OnTimeout;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;
import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst;
import com.telrolin.iot.smartsdk.core.pack.EventTransferConst;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class CmdTcpChannel {
    private static final int FIFO_SIZE = 2048;

    private static final String TAG = "CmdTcpChannel";

    /**
     * Holds at most 5000 entries; write uses offer, so once the queue is full new commands are
     * dropped and logged instead of blocking the caller.
     */
    private final ArrayBlockingQueue<CommandTransferConst> writeQueue = new ArrayBlockingQueue<CommandTransferConst>(5000);
    /**
     * Holds commands already sent and still waiting for replies; the writer thread adds to it and
     * the reader thread looks up and removes, so it is wrapped for access from several threads.
     */
    private final List<CommandTransferConst> ackList = Collections.synchronizedList(new ArrayList<CommandTransferConst>());
    private String ip = "192.168.0.1";
    private int port = 7150;
    private Socket tcpSocket = null;
    private WriteThread mWriteThread = null;
    private ReadThread mReadThread = null;
    private InputStream tcpInputStream = null;
    private OutputStream tcpOutputStream = null;
    private OnStateChanged onStateChanged = null;

    public CmdTcpChannel(String ip, int port, OnStateChanged onStateChanged) {
        this.ip = ip;
        this.port = port;
        this.onStateChanged = onStateChanged;
    }

    /**
     * Forwards to the listener given to the constructor; with no listener every state report is
     * skipped.
     */
    public void stateChanged(int newState, int error) {
        if ( onStateChanged == null) {
            return ;
        }

        onStateChanged.onStateChanged(newState, error);
    }

    /**
     * Given to each command after it is sent; when it fires, the same (0, 3) pair is reported that
     * the reader reports on a read failure.
     */
    public OnTimeout onTimeout = new OnTimeout() {
        @Override
        public void onTimeout() {
            printD("cmd timeout");
            stateChanged(0, 3);
        }
    };

    private OnNotifyReceiver onNotifyReceiver = null;

    /**
     * connect
     * Connect server
     *
     * @return none
     */
    public void connect() {
        ConnectThread t = new ConnectThread();
        stateChanged(1, 0);
        t.start();
        try {
            // Waits at most 500 ms, so connect can return before the socket is open; the outcome
            // arrives only through stateChanged, and (1, 0) is reported here and again from the
            // thread.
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
     * @param ctc
     * @return none
     */
    public void write(CommandTransferConst ctc) {
        boolean bret = writeQueue.offer(ctc);
        if (!bret) {
            printD("Queue buffer full");
            return;
        }
    }

    /**
     * Returns the earliest pending command with this opcode, or null; when opcodes repeat, later
     * commands are matched only after the first is removed. Holding the list's lock keeps size and
     * get consistent while other threads add or remove.
     */
    public CommandTransferConst getAckCmd(int opcode) {
        synchronized (ackList) {
            for (int i = 0; i < ackList.size(); i++) {
                CommandTransferConst ctc = ackList.get(i);
                if (ctc.getOpcode() == opcode) {
                    return ctc;
                }
            }
        }

        return null;
    }

    public void RemoveAckCmd(CommandTransferConst ctc) {
        ackList.remove(ctc);
    }

    /**
     * disconnect
     * Disconnect server
     */
    public int disconnect() {
        printD("close write thread +++");

        stateChanged(3, 0);

        // The streams and socket are closed before the threads are stopped because closing the
        // socket is what breaks a ReadThread out of a blocking read; that reader may then report
        // (0, 3) itself before the final (0, 0) here.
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

        if (mWriteThread != null) {
            // close only takes effect between loop passes; interrupt is what wakes a writer
            // blocked in writeQueue.take.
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

        // Emptied after both threads are gone, so nothing queued or pending during shutdown
        // carries over to the next connection.
        writeQueue.clear();
        ackList.clear();

        printD("close read thread ---");

        stateChanged(0, 0);

        return 0;
    }

    /***===========================================================
     *KeepAlive
     */
    public void keepAlive(final int timeout) {
        CommandTransferConst ctc = new CommandTransferConst(2, timeout, null);
        // On a zero event status the socket read timeout becomes twice the value sent, e.g. 5000
        // gives setSoTimeout(10000) ms, so a read that blocks longer fails and the ReadThread
        // reports (0, 3).
        ctc.setOnEventComplete(new OnEventReceiver() {
            @Override
            public void onComplete(CommandTransferConst ctc) {
                if (ctc.getEventStatus() != 0) {
                    printD("keep alive set failed, error: " + ctc.getEventStatus());
                    return;
                }

                printD("keep alive set success");
                if (tcpSocket == null) {
                    printD("tcpSocket is null");
                    return;
                }
                try {
                    printD("set timeout: " + timeout * 2);
                    tcpSocket.setSoTimeout(timeout*2);
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        });
        write(ctc);
    }

    public void setOnNotifyReceiver(OnNotifyReceiver receiver) {
        onNotifyReceiver = receiver;
    }

    static private void printD(String msg) {
        BKSmartLog.INSTANCE.d(TAG,msg);
    }

    /**
     * Creates the socket only when none exists and each worker only when it is missing, so a
     * repeated connect reuses what is already running.
     */
    class ConnectThread extends Thread {
        boolean ret = false;
        public void run() {
            stateChanged(1, 0);
            try {
                if (tcpSocket == null) {
                    // Makes up to 10 attempts back to back with no delay; if all of them fail,
                    // tcpSocket stays null, getInputStream throws, and the outer catch turns that
                    // into the (0, 2) report.
                    for (int nIndex = 0; nIndex < 10; nIndex++) {
                        printD("IP: " + ip + " Port: " + port + " Index: " + nIndex );
                        try {
                            tcpSocket = new Socket(ip, port);
                        } catch(Exception e) {
                            printD(e.getMessage());
                            continue;
                        }
                        break;
                    }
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
            }
            catch (Exception e) {
                printD(e.getMessage());
            }
            if (ret) {
                stateChanged(2, 0);
            }
            else {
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
                    CommandTransferConst ctc = writeQueue.take();
                    byte[] data = ctc.pack();
                    if (data == null) {
                        printD("WriteThread unknown data");
                        continue;
                    }
                    printD("WriteThread: " + data.length + " opcode: " + ctc.getOpcode());
                    // The command is registered before sending so that a reply arriving right
                    // after the write can already be matched; its timeout starts only once the
                    // bytes are out.
                    ackList.add(ctc);
                    printD("write +++");
                    tcpOutputStream.write(data);
                    ctc.startTimeout(onTimeout);
                    printD("write ---");
                    printD("WriteThread send data complete");
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            writeQueue.clear();
            ackList.clear();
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
        private byte[] remain = new byte[0];
        public void run() {
            printD("Start ReadThread");
            while (running) {
                try {
                    byte[] buffer = new byte[FIFO_SIZE];
                    // read blocks until bytes arrive; at end of stream it returns -1, so the array
                    // allocation below throws and the catch reports (0, 3) and ends the loop.
                    int size = tcpInputStream.read(buffer);
                    printD("GET SIZE: " + size);
                    byte[] data = new byte[size];
                    System.arraycopy(buffer, 0, data, 0, size);
                    eventDataHandle(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    stateChanged(0, 3);
                    break;
                }
            }

            this.running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public void eventDataHandle(byte[] data) {
            List<EventTransferConst> mList = new ArrayList<EventTransferConst>();

            // remain goes in with each chunk and is replaced by what unpackEvt returns, so bytes
            // left from one read are combined with the next.
            remain = EventTransferConst.unpackEvt(mList, remain, data);

            for (int index = 0; index < mList.size(); index++) {
                EventTransferConst mEtc = mList.get(index);

                printD("opcode: " + mEtc.getOpcode() + " seq: " + mEtc.getSequence() + " complete: " + mEtc.isComplete());

                // opcodes with a 0xFF high byte are notifications, all others answer a sent command
                if ((mEtc.getOpcode()&0xFF000000) != 0xFF000000 ) {
                    // A matched reply is appended to its command and stops its timeout; the
                    // command stays pending, and so can match further replies, until an event
                    // marked complete arrives.
                    CommandTransferConst ctc = getAckCmd(mEtc.getOpcode());

                    if (ctc == null) {
                        printD("unknown evt, opcode: " + mEtc.getOpcode() + " complete: " + mEtc.isComplete() + " seq: " + mEtc.getSequence());
                        continue;
                    }

                    ctc.addEvt(mEtc);
                    ctc.cancelTimeout();

                    if (mEtc.isComplete()) {
                        RemoveAckCmd(ctc);
                    }
                }
                else {
                    // Notifications are delivered on the reader thread; without a receiver they
                    // are dropped.
                    if ( onNotifyReceiver != null) {
                        onNotifyReceiver.onComplete(mEtc);
                    }
                    continue;
                }
            }
        }

        public void close() {
            this.running = false;
        }
    }
}
